/*
 * Gives typed access to one row built from R.layout.item_wind_forecast: two image views, a text
 * bound as beaufortText and a title text under a ConstraintLayout root. inflate takes a parent and
 * an attach flag and calls bind. bind finds the four children in order and throws on the first
 * missing one. The root is exposed twice, through getRoot() and the public container field, and
 * both refer to the same object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WindForecastItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView windDirectionIcon;

    @NonNull
    public final AppCompatImageView windDirectionBackground;

    @NonNull
    public final AppCompatTextView beaufortText;

    @NonNull
    public final AppCompatTextView itemTitle;

    private WindForecastItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout container,
                                    @NonNull AppCompatImageView windDirectionIcon,
                                    @NonNull AppCompatImageView windDirectionBackground,
                                    @NonNull AppCompatTextView beaufortText,
                                    @NonNull AppCompatTextView itemTitle) {
        this.rootView = rootView;
        this.container = container;
        this.windDirectionIcon = windDirectionIcon;
        this.windDirectionBackground = windDirectionBackground;
        this.beaufortText = beaufortText;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindForecastItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent only supplies layout parameters here. With attachToParent true it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_wind_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindForecastItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is set before each lookup, so after a break it names the view that was absent.
        int id;
        missingId: {
            id = R.id.ivWindDirection;
            AppCompatImageView windDirectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (windDirectionIcon == null) {
                break missingId;
            }

            id = R.id.ivWindDirectionBG;
            AppCompatImageView windDirectionBackground = ViewBindings.findChildViewById(rootView, id);
            if (windDirectionBackground == null) {
                break missingId;
            }

            id = R.id.tvBft;
            // The text view type is applied at assignment, so a view of another class under tvBft
            // throws ClassCastException.
            AppCompatTextView beaufortText = ViewBindings.findChildViewById(rootView, id);
            if (beaufortText == null) {
                break missingId;
            }

            id = R.id.tvItemTitle;
            AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // rootView and container receive the same object, so a change made through either
            // field, such as padding or a click listener, affects one view.
            return new WindForecastItemBinding((ConstraintLayout) rootView, container,
                    windDirectionIcon, windDirectionBackground, beaufortText, itemTitle);
        }
        // For example, a layout without tvItemTitle reports a message ending in id/tvItemTitle
        // after the other three lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
