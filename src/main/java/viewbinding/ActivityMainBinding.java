/*
 * Holds typed references to the views of activity_main for the home screen. inflate builds the
 * layout and hands its root to bind, which looks up every required view by id in a fixed order and
 * throws with the name of the first one it cannot find. Two ids point at included layouts, which
 * are wrapped in their own binding classes, and the drawer is the root itself rather than a child.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_main: a DrawerLayout holding the sliding home content and a NavigationView whose
 * header and rows are plain child views.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout, typed for getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding of the included anemometer layout; its views are reached through it.
   */
  @NonNull
  public final DigitalAnemometerBinding digitalAnemometer;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Found by the id flSlideContent, so field and id differ.
   */
  @NonNull
  public final FrameLayout slideContent;

  /**
   * The drawer rows are found from the root like any other child, since the lookup also searches
   * inside the navigation view.
   */
  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llInApp;

  @NonNull
  public final LinearLayout llLicenses;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final WindMainBinding windMain;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Private, so instances come only from bind, which supplies every field non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DigitalAnemometerBinding digitalAnemometer, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout slideContent, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llConsent, @NonNull LinearLayout llInApp,
      @NonNull LinearLayout llLicenses, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llShareApp,
      @NonNull WindMainBinding windMain, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.digitalAnemometer = digitalAnemometer;
    this.drawerLayout = drawerLayout;
    this.slideContent = slideContent;
    this.llCheckUpdate = llCheckUpdate;
    this.llConsent = llConsent;
    this.llInApp = llInApp;
    this.llLicenses = llLicenses;
    this.llPrivacy = llPrivacy;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.windMain = windMain;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attached only after inflating, so bind receives this layout's root and never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that was missed.
    missingId: {
      id = R.id.digitalAnemometer;
      // Found as a plain View and handed to the binding class of the included layout.
      View digitalAnemometerView = ViewBindings.findChildViewById(rootView, id);
      if (digitalAnemometerView == null) {
        break missingId;
      }
      // Wraps the included anemometer layout in its own binding, which looks up that layout's
      // views in turn.
      DigitalAnemometerBinding binding_digitalAnemometer = DigitalAnemometerBinding.bind(digitalAnemometerView);

      // The root itself, cast rather than looked up: findChildViewById searches only the children.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flSlideContent;
      // Each lookup below follows the same pattern: set id, search, break on null.
      FrameLayout slideContent = ViewBindings.findChildViewById(rootView, id);
      if (slideContent == null) {
        break missingId;
      }

      id = R.id.llCheckUpdate;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.llConsent;
      LinearLayout llConsent = ViewBindings.findChildViewById(rootView, id);
      if (llConsent == null) {
        break missingId;
      }

      id = R.id.llInApp;
      LinearLayout llInApp = ViewBindings.findChildViewById(rootView, id);
      if (llInApp == null) {
        break missingId;
      }

      id = R.id.llLicenses;
      LinearLayout llLicenses = ViewBindings.findChildViewById(rootView, id);
      if (llLicenses == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.windMain;
      // Found as a plain View and handed to the binding class of the included layout.
      View windMainView = ViewBindings.findChildViewById(rootView, id);
      if (windMainView == null) {
        break missingId;
      }
      // The included wind layout gets its own binding, just as the anemometer one does.
      WindMainBinding binding_windMain = WindMainBinding.bind(windMainView);

      id = R.id.navigationView;
      // Looked up last; a layout without it fails only after every earlier view was found.
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView is passed twice, so root and drawerLayout name the same DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_digitalAnemometer,
          drawerLayout, slideContent, llCheckUpdate, llConsent, llInApp, llLicenses, llPrivacy,
          llRateApp, llShareApp, binding_windMain, navigationView);
    }
    // getResourceName gives the package:id/name form; if llPrivacy is absent, id still holds
    // R.id.llPrivacy and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
