/*
 * Gives typed access to the views of R.layout.activity_settings. inflate builds the view tree and
 * hands its root to bind. bind looks up seven LinearLayout rows, an ads view and a toolbar view by
 * id, wraps the last two in AdsBinding and HomeHeaderBinding, and stores everything in final
 * fields. The constructor is private and called only after every lookup has passed, so none of the
 * fields can be null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout checkUpdateLayout;

    @NonNull
    public final LinearLayout consentLayout;

    @NonNull
    public final LinearLayout inAppLayout;

    @NonNull
    public final LinearLayout licensesLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final LinearLayout rateAppLayout;

    @NonNull
    public final LinearLayout shareAppLayout;

    @NonNull
    public final AdsBinding adsBinding;

    @NonNull
    public final HomeHeaderBinding toolbarBinding;

    private SettingsBinding(@NonNull RelativeLayout rootView,
                            @NonNull LinearLayout checkUpdateLayout,
                            @NonNull LinearLayout consentLayout,
                            @NonNull LinearLayout inAppLayout,
                            @NonNull LinearLayout licensesLayout,
                            @NonNull LinearLayout privacyLayout,
                            @NonNull LinearLayout rateAppLayout,
                            @NonNull LinearLayout shareAppLayout,
                            @NonNull AdsBinding adsBinding,
                            @NonNull HomeHeaderBinding toolbarBinding) {
        this.rootView = rootView;
        this.checkUpdateLayout = checkUpdateLayout;
        this.consentLayout = consentLayout;
        this.inAppLayout = inAppLayout;
        this.licensesLayout = licensesLayout;
        this.privacyLayout = privacyLayout;
        this.rateAppLayout = rateAppLayout;
        this.shareAppLayout = shareAppLayout;
        this.adsBinding = adsBinding;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root is created detached, and the caller
        // must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout parameters from parent without
        // attaching. Attaching is left to the check below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root in both cases, so a layout that lacks a required id fails
        // right here.
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // id of the view that was not found.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. If both llConsent and
            // llPrivacy were absent, only llConsent would be reported.
            id = R.id.llCheckUpdate;
            // The generic result is cast to the declared type at assignment. A view of another
            // class under this id raises ClassCastException rather than returning null.
            LinearLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdateLayout == null) {
                break missingId;
            }

            id = R.id.llConsent;
            LinearLayout consentLayout = ViewBindings.findChildViewById(rootView, id);
            if (consentLayout == null) {
                break missingId;
            }

            id = R.id.llInApp;
            LinearLayout inAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (inAppLayout == null) {
                break missingId;
            }

            id = R.id.llLicenses;
            LinearLayout licensesLayout = ViewBindings.findChildViewById(rootView, id);
            if (licensesLayout == null) {
                break missingId;
            }

            id = R.id.llPrivacy;
            LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.llRateApp;
            LinearLayout rateAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (rateAppLayout == null) {
                break missingId;
            }

            id = R.id.llShareApp;
            LinearLayout shareAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareAppLayout == null) {
                break missingId;
            }

            id = R.id.rlAds;
            // The ads view is fetched as a plain View, and AdsBinding.bind does the RelativeLayout
            // cast, so a wrong type fails inside that call.
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }
            AdsBinding adsBinding = AdsBinding.bind(rlAds);

            // Unlike the other ids, this one is taken from com.module.R. The view found under it
            // is passed to HomeHeaderBinding.bind.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }
            HomeHeaderBinding toolbarBinding = HomeHeaderBinding.bind(tbMain);

            // Reaching this line means every lookup above returned non-null. The cast requires the
            // layout's top element to be a RelativeLayout.
            return new SettingsBinding((RelativeLayout) rootView, checkUpdateLayout, consentLayout,
                    inAppLayout, licensesLayout, privacyLayout, rateAppLayout, shareAppLayout,
                    adsBinding, toolbarBinding);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so a missing llRateApp gives a message ending in id/llRateApp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
