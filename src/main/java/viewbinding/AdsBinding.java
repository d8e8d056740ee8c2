/*
 * Wraps an already inflated RelativeLayout as a binding without any child lookups. bind casts the
 * given view once and stores it as both the private root and the public container field, so both
 * name the same object.
 */
package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class AdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    private AdsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a RelativeLayout throws ClassCastException here. SettingsBinding and
        // WindChillBinding pass in the view they found under R.id.rlAds.
        RelativeLayout container = (RelativeLayout) view;

        return new AdsBinding((RelativeLayout) view, container);
    }
}
