/*
 * Gives each screen a view binding and the shared ads, consent and purchase flows. A subclass
 * hands its binding's inflate function to the constructor, and onCreate runs it and sets the root
 * as content, so the binding is null until super.onCreate has run. The static appInBackground flag
 * is set from outside through setAppInBackground and makes the next resumed screen request a
 * start-up ad. Consent and purchase answers are written to AppPref and then reported through
 * getView().onComplete().
 */
package base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.common.module.model.Consent;
import com.common.module.storage.AppPref;
import com.evmerel.anemometeruvindex.R;
import com.evmerel.anemometeruvindex.datalayers.serverad.OnAdLoaded;
import com.google.gson.Gson;
import com.module.ads.AdStandIn;
import com.module.ads.ConsentStandIn;
import com.module.billing.BillingStandIn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.AppSettingView;
import listeners.MainCallbacks;
import viewbinding.DialogUserConsentBinding;
import wind.utils.RefreshSettings;

/**
 * Base of every screen: sets the content from the screen's view binding and holds the ads,
 * consent and purchase flows. Written in Java so Kotlin screens may read the binding either as
 * {@code binding} or as {@code getBinding()}.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Static, so one flag serves every screen in the process. The first screen that resumes after
     * it is set consumes it.
     */
    private static boolean appInBackground = false;

    /**
     * The binding class's inflate method, passed by a subclass as, for example,
     * SplashBinding::inflate.
     */
    private final Function1<LayoutInflater, VB> inflate;
    /**
     * Null until onCreate has run; getBinding returns it as it stands.
     */
    private VB binding;

    /** False skips the start-up ad the next time the app comes back from the background. */
    protected boolean adLoader = true;

    public BaseActivity(Function1<LayoutInflater, VB> inflate) {
        this.inflate = inflate;
    }

    /** The screen's callback for finished consent and purchase flows. */
    public abstract AppSettingView getView();

    public static void setAppInBackground(boolean inBackground) {
        appInBackground = inBackground;
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView. Subclasses may read binding only after their call to
        // super.onCreate.
        binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad request, so only one screen asks per return from the
        // background.
        if (appInBackground) {
            appInBackground = false;
            if (adLoader && RefreshSettings.INSTANCE.isShowAds()) {
                // The load result is ignored: the callback only returns Unit.
                AdStandIn.INSTANCE.loadStartupAd(this, loaded -> Unit.INSTANCE);
            }
        }
        // Reset on every resume, so a screen that cleared adLoader skips just one start-up ad.
        adLoader = true;
    }

    public void openScreen(Intent intent) {
        startActivity(intent);
    }

    public void showMessage(String text, boolean isLong, int yOffset, int gravity) {
        // isLong picks between the two standard toast lengths.
        Toast toast = Toast.makeText(this, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // yOffset moves the toast from the given gravity edge; the horizontal offset is always 0.
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    /** Asks for the start-up ad while ads are on and reports the outcome to listener. */
    public void loadStartupAd(OnAdLoaded listener) {
        if (RefreshSettings.INSTANCE.isShowAds()) {
            // The outcome reaches the listener only once the ad request reports back.
            AdStandIn.INSTANCE.loadStartupAd(this, loaded -> {
                listener.adLoad(loaded);
                return Unit.INSTANCE;
            });
        } else {
            // With ads off, the listener hears false at once, before this method returns.
            listener.adLoad(false);
        }
    }

    /** Fetches the consent record, stores it and shows the consent form. */
    public void requestConsent(MainCallbacks callbacks) {
        // Same request as requestPrivacyConsent. Only the step after storing differs: the form
        // here, the privacy policy callback there.
        ConsentStandIn.INSTANCE.requestConsent(this, consent -> {
            storeConsent(consent);
            showConsentForm(false, callbacks, consent);
            return Unit.INSTANCE;
        });
    }

    /** Fetches the consent record, stores it and opens the privacy policy it names. */
    public void requestPrivacyConsent(MainCallbacks callbacks) {
        // The consent record is stored before the policy is requested, so the handler can read it
        // through getConsent.
        ConsentStandIn.INSTANCE.requestConsent(this, consent -> {
            storeConsent(consent);
            callbacks.onPrivacyPolicyRequested();
            return Unit.INSTANCE;
        });
    }

    public boolean isPrivacyAccepted() {
        // Gives false when the flag was never stored.
        return AppPref.getInstance().getSharedPreferences().getBoolean("IS_PRIVACY_ACCEPTED", false);
    }

    private void storeConsent(Consent consent) {
        // Saved as Gson JSON under CONSENT_DATA; getConsent in utils reads this key back.
        AppPref.getInstance().setValue("CONSENT_DATA", new Gson().toJson(consent));
    }

    /**
     * The ads consent form: personalised or non-personalised ads store that consent was given and
     * complete the screen's flow, the in-app card starts the ad-free purchase, learn more opens the policy.
     * A form reopened from stored consent may be cancelled.
     */
    public void showConsentForm(boolean reopened, MainCallbacks callbacks, Consent consent) {
        // A new dialog is built on every call, so two calls show two forms.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUserConsentBinding form = DialogUserConsentBinding.inflate(getLayoutInflater());
        dialog.setContentView(form.getRoot());
        if (dialog.getWindow() != null) {
            // The window background becomes the transparent colour, leaving only the form's own
            // views drawn.
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
            // Full screen width, with height following the form's content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only a reopened form can be cancelled; the first one must be answered with a button.
        dialog.setCancelable(reopened);
        // Continue and non-personalised ads share this handler, so both store the same consent
        // flag.
        View.OnClickListener consentGiven = v -> {
            dialog.dismiss();
            storeAdsConsent();
        };
        form.tvContinue.setOnClickListener(consentGiven);
        form.cvNonPersonalize.setOnClickListener(consentGiven);
        // The dialog closes before billing starts; the purchase result is handled in
        // startPurchase.
        form.cvInApp.setOnClickListener(v -> {
            dialog.dismiss();
            startPurchase();
        });
        // The dialog stays open while the policy is shown.
        form.tvLearnMore.setOnClickListener(v -> callbacks.onPrivacyPolicyRequested());
        dialog.show();
    }

    private void storeAdsConsent() {
        // Stored before onComplete runs, so the screen's handler already sees the flag.
        AppPref.getInstance().setValue("ADS_CONSENT_SET_KEY", true);
        getView().onComplete();
    }

    /** Buys the ad-free version; a completed purchase removes ads and completes the screen's flow. */
    public void startPurchase() {
        // The billing callback reports only whether the purchase completed.
        BillingStandIn.INSTANCE.launchPurchase(this, purchased -> {
            if (purchased) {
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", true);
                // REMOVE_ADS_KEY is stored before onComplete, so the screen's handler already sees
                // ads as removed.
                getView().onComplete();
            } else {
                // Short toast at the bottom with no offset; nothing is stored.
                showMessage(getString(R.string.purchase_not_completed), false, 0, android.view.Gravity.BOTTOM);
            }
            return Unit.INSTANCE;
        });
    }
}
