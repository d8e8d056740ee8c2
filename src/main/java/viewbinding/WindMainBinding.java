/*
 * Binds a CardView-rooted main screen layout with seven image views, five LinearLayout sections, a
 * scroll view, a toolbar, three text views and an included ad block wrapped by AdsBinding. bind
 * resolves every child by ID in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names its resource. A completed binding therefore has every public
 * field non-null. The toolbar here is a child found by ID, while the root CardView is exposed
 * twice, through getRoot() and as card. The IDs ivSettings, tbMain and tvToolbarTitle come from
 * com.module.R, so those views must carry that class's IDs.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

public final class WindMainBinding implements ViewBinding {
  /**
   * Same object as card; both are set from the single rootView passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  /**
   * Wraps the view with ID rlAds, not a view with an adBanner ID.
   */
  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final AppCompatImageView ivBackWithDrawer;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateApp;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivUvIndex;

  @NonNull
  public final AppCompatImageView ivWindWings;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Field names change case from their IDs: llUvIndex is found by R.id.llUVIndex and llUvSettings
   * by R.id.llUVSettings.
   */
  @NonNull
  public final LinearLayout llUvIndex;

  @NonNull
  public final LinearLayout llUvSettings;

  @NonNull
  public final LinearLayout llWindHistory;

  @NonNull
  public final LinearLayout llWindSpeed;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ScrollView svMainView;

  /**
   * Found by com.module.R.id.tbMain beneath the card rather than being the root itself.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppNameNext;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Parameter order differs from field declaration order (adBanner sits between llWindSpeed and
   * rlMain), so arguments must be passed positionally as bind does.
   */
  private WindMainBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatImageView ivBackWithDrawer, @NonNull AppCompatImageView ivCenter,
      @NonNull AppCompatImageView ivInApp, @NonNull AppCompatImageView ivRateApp,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivUvIndex,
      @NonNull AppCompatImageView ivWindWings, @NonNull LinearLayout llSettings,
      @NonNull LinearLayout llUvIndex, @NonNull LinearLayout llUvSettings,
      @NonNull LinearLayout llWindHistory, @NonNull LinearLayout llWindSpeed,
      @NonNull AdsBinding adBanner, @NonNull RelativeLayout rlMain,
      @NonNull ScrollView svMainView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvAppNameNext, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivBackWithDrawer = ivBackWithDrawer;
    this.ivCenter = ivCenter;
    this.ivInApp = ivInApp;
    this.ivRateApp = ivRateApp;
    this.ivSettings = ivSettings;
    this.ivUvIndex = ivUvIndex;
    this.ivWindWings = ivWindWings;
    this.llSettings = llSettings;
    this.llUvIndex = llUvIndex;
    this.llUvSettings = llUvSettings;
    this.llWindHistory = llWindHistory;
    this.llWindSpeed = llWindSpeed;
    this.adBanner = adBanner;
    this.rlMain = rlMain;
    this.svMainView = svMainView;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvAppNameNext = tvAppNameNext;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-ID check.
      CardView card = (CardView) rootView;

      id = R.id.ivBackWithDrawer;
      AppCompatImageView ivBackWithDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWithDrawer == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateApp;
      AppCompatImageView ivRateApp = ViewBindings.findChildViewById(rootView, id);
      if (ivRateApp == null) {
        break missingId;
      }

      // This ID comes from com.module.R, so the layout's settings icon must use that class's
      // ivSettings ID.
      id = com.module.R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivUvIndex;
      AppCompatImageView ivUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivUvIndex == null) {
        break missingId;
      }

      id = R.id.ivWindWings;
      AppCompatImageView ivWindWings = ViewBindings.findChildViewById(rootView, id);
      if (ivWindWings == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      // The layout ID uses upper-case UV while the field is llUvIndex; renaming either side must
      // keep them paired.
      id = R.id.llUVIndex;
      LinearLayout llUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (llUvIndex == null) {
        break missingId;
      }

      id = R.id.llUVSettings;
      LinearLayout llUvSettings = ViewBindings.findChildViewById(rootView, id);
      if (llUvSettings == null) {
        break missingId;
      }

      id = R.id.llWindHistory;
      LinearLayout llWindHistory = ViewBindings.findChildViewById(rootView, id);
      if (llWindHistory == null) {
        break missingId;
      }

      id = R.id.llWindSpeed;
      LinearLayout llWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llWindSpeed == null) {
        break missingId;
      }

      // Found as a plain View and wrapped by AdsBinding.bind.
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_adBanner = AdsBinding.bind(rlAds);

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.svMainView;
      ScrollView svMainView = ViewBindings.findChildViewById(rootView, id);
      if (svMainView == null) {
        break missingId;
      }

      // The toolbar is a descendant found by tbMain from com.module.R, not the root, so it may sit
      // anywhere below the card.
      id = com.module.R.id.tbMain;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppNameNext;
      AppCompatTextView tvAppNameNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameNext == null) {
        break missingId;
      }

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Twenty-one arguments are passed in constructor order; rootView and card are the same
      // CardView, cast again here.
      return new WindMainBinding((CardView) rootView, card, ivBackWithDrawer, ivCenter, ivInApp,
          ivRateApp, ivSettings, ivUvIndex, ivWindWings, llSettings, llUvIndex, llUvSettings,
          llWindHistory, llWindSpeed, binding_adBanner, rlMain, svMainView, toolbar, tvAppName,
          tvAppNameNext, tvToolbarTitle);
    }
    // Reached only through a break; with id holding, for example, R.id.svMainView when every
    // earlier child was found, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
