/*
 * Gives typed access to R.layout.activity_splash: an image view and two text views under a
 * RelativeLayout root. Both inflate overloads build the tree and pass its root to bind. bind finds
 * the three children by id and constructs a binding only when all three are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView splashIcon;

    @NonNull
    public final AppCompatTextView appVersion;

    @NonNull
    public final AppCompatTextView splashName;

    private SplashBinding(@NonNull RelativeLayout rootView,
                          @NonNull AppCompatImageView splashIcon,
                          @NonNull AppCompatTextView appVersion,
                          @NonNull AppCompatTextView splashName) {
        this.rootView = rootView;
        this.splashIcon = splashIcon;
        this.appVersion = appVersion;
        this.splashName = splashName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that creates the root detached. The caller adds getRoot() to a window or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException. False leaves
        // attaching to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so after a break id names the missing view. For example, it
        // is tvAppVersion when ivSplash was found but the version text was not.
        missingId: {
            id = R.id.ivSplash;
            AppCompatImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
            if (splashIcon == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.tvSplashName;
            AppCompatTextView splashName = ViewBindings.findChildViewById(rootView, id);
            if (splashName == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new SplashBinding((RelativeLayout) rootView, splashIcon, appVersion, splashName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
