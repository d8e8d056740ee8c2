/*
 * Wraps R.layout.item_widget_info, a ConstraintLayout root with one required image view. inflate
 * always takes a parent and an attach flag, then calls bind. bind looks up ivFrameWidgetInfo and
 * either returns a binding exposing that image as widgetInfoIcon or throws a NullPointerException
 * naming the id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView widgetInfoIcon;

    private WidgetInfoItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView widgetInfoIcon) {
        this.rootView = rootView;
        this.widgetInfoIcon = widgetInfoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent only supplies layout parameters here. With attachToParent true it must also be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_widget_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetInfoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivFrameWidgetInfo;
            AppCompatImageView ivFrameWidgetInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivFrameWidgetInfo == null) {
                break missingId;
            }

            // Reached only when the image was found. The root cast requires a ConstraintLayout at
            // the top of the layout.
            return new WidgetInfoItemBinding((ConstraintLayout) rootView, ivFrameWidgetInfo);
        }
        // With a single lookup, id can only hold R.id.ivFrameWidgetInfo at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
