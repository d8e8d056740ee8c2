/*
 * Gives typed access to R.layout.item_viewpage_layout: a CardView, an image view and five text
 * views under a ConstraintLayout root. The class offers no one-argument inflate, so callers always
 * pass a parent (or null) and an attach flag. bind looks up the seven children in a fixed order
 * and stops at the first one absent, reporting it by resource name. Otherwise it builds an
 * instance whose fields are all non-null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView beaufortIcon;

    @NonNull
    public final CardView slideCard;

    @NonNull
    public final AppCompatTextView landCondition;

    @NonNull
    public final AppCompatTextView landDesc;

    @NonNull
    public final AppCompatTextView seaCondition;

    @NonNull
    public final AppCompatTextView seaDesc;

    @NonNull
    public final AppCompatTextView title;

    private ViewPageItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView beaufortIcon, @NonNull CardView slideCard,
                                @NonNull AppCompatTextView landCondition,
                                @NonNull AppCompatTextView landDesc,
                                @NonNull AppCompatTextView seaCondition,
                                @NonNull AppCompatTextView seaDesc,
                                @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.beaufortIcon = beaufortIcon;
        this.slideCard = slideCard;
        this.landCondition = landCondition;
        this.landDesc = landDesc;
        this.seaCondition = seaCondition;
        this.seaDesc = seaDesc;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPageItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent is used here only to build layout parameters. When a container adds the view
        // itself, the flag must stay false, because adding a view that already has a parent throws
        // IllegalStateException.
        View root = inflater.inflate(R.layout.item_viewpage_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPageItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves the block with the id of the view that
        // was not found.
        int id;
        missingId: {
        id = R.id.ivBeaufort;
        AppCompatImageView beaufortIcon = ViewBindings.findChildViewById(rootView, id);
        if (beaufortIcon == null) {
            break missingId;
        }

        id = R.id.slide_screen_card_view;
        // The CardView type is applied at assignment, so a view of another class under this id
        // raises ClassCastException instead of yielding null.
        CardView slideCard = ViewBindings.findChildViewById(rootView, id);
        if (slideCard == null) {
            break missingId;
        }

        id = R.id.tvLandCondition;
        AppCompatTextView landCondition = ViewBindings.findChildViewById(rootView, id);
        if (landCondition == null) {
            break missingId;
        }

        id = R.id.tvLandDesc;
        AppCompatTextView landDesc = ViewBindings.findChildViewById(rootView, id);
        if (landDesc == null) {
            break missingId;
        }

        id = R.id.tvSeaCondition;
        AppCompatTextView seaCondition = ViewBindings.findChildViewById(rootView, id);
        if (seaCondition == null) {
            break missingId;
        }

        id = R.id.tvSeaDesc;
        AppCompatTextView seaDesc = ViewBindings.findChildViewById(rootView, id);
        if (seaDesc == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        // All seven lookups succeeded to get here. The root cast requires the layout's top element
        // to be a ConstraintLayout.
        return new ViewPageItemBinding((ConstraintLayout) rootView, beaufortIcon,
                slideCard, landCondition, landDesc, seaCondition, seaDesc, title);
        }
        // For example, if tvSeaDesc is absent while the five ids before it are present, id still
        // holds R.id.tvSeaDesc and the message ends with id/tvSeaDesc. tvTitle is then never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
