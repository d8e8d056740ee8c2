/*
 * Binds a Toolbar-rooted header with three image views and a title text view. bind looks the
 * children up in order, stops at the first one that is missing and reports it by resource name. On
 * success the root Toolbar is kept both as the private getRoot result and as the public toolbar
 * field. Two of the IDs come from com.module.R rather than the app's own R class, so the inflated
 * layout must contain views carrying those IDs.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private HomeHeaderBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivInApp,
      @NonNull AppCompatImageView ivRateHome, @NonNull AppCompatImageView ivSettings,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      // ivSettings and tvToolbarTitle are looked up with com.module.R IDs; a view using an
      // app-level ID of the same name would not be found here.
      id = com.module.R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root itself serves as the toolbar, so it must be a Toolbar or this cast throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new HomeHeaderBinding((Toolbar) rootView, ivInApp, ivRateHome, ivSettings, toolbar,
          tvToolbarTitle);
    }
    // Here id names the first lookup that failed, e.g. com.module.R.id.ivSettings if ivInApp and
    // ivRateHome were found but ivSettings was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
