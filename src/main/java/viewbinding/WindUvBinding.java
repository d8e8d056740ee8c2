/*
 * Inflates and binds activity_wind_uv: a RelativeLayout with a TabLayout, a ViewPager2, an
 * included ad block and an included header bar. bind wraps the ad container in AdsBinding and the
 * tbMain view in WindHeaderBinding. This binding therefore exposes the header's controls through
 * headerBinding rather than as direct fields. Lookups run in order, and the first missing ID ends
 * the method with a NullPointerException naming it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evmerel.anemometeruvindex.R;

public final class WindUvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final WindHeaderBinding headerBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private WindUvBinding(@NonNull RelativeLayout rootView, @NonNull AdsBinding adBanner,
      @NonNull TabLayout tabLayout, @NonNull WindHeaderBinding headerBinding,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.tabLayout = tabLayout;
    this.headerBinding = headerBinding;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindUvBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, as with inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindUvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added below only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_wind_uv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindUvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_adBanner = AdsBinding.bind(rlAds);

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // tbMain uses the com.module.R ID; WindHeaderBinding.bind then casts it to Toolbar and
      // checks seven children of its own, any of which can end binding with an exception naming
      // the inner view.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      WindHeaderBinding binding_headerBinding = WindHeaderBinding.bind(tbMain);

      // The field viewPager is found by R.id.viewPagerWind, and tabLayout above by R.id.tab.
      id = R.id.viewPagerWind;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor takes tabLayout before headerBinding, the reverse of the field declaration
      // order.
      return new WindUvBinding((RelativeLayout) rootView, binding_adBanner, tabLayout,
          binding_headerBinding, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
