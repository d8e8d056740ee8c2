/*
 * Binds a Toolbar-rooted header bar with five image views and two text views, and is used as the
 * header nested in WindUvBinding. bind checks each child in declaration order and aborts at the
 * first absent one with a NullPointerException naming that view's resource. Otherwise it returns a
 * binding whose fields are all non-null. The root Toolbar is reused as the toolbar field, so
 * getRoot() and toolbar return the same object.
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

public final class WindHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivApiRefresh;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCitySelectArrow;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivMapPin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvCurrentDate;

  private WindHeaderBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivApiRefresh,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCitySelectArrow,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivMapPin,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvCurrentDate) {
    this.rootView = rootView;
    this.ivApiRefresh = ivApiRefresh;
    this.ivBack = ivBack;
    this.ivCitySelectArrow = ivCitySelectArrow;
    this.ivInfo = ivInfo;
    this.ivMapPin = ivMapPin;
    this.toolbar = toolbar;
    this.tvCityName = tvCityName;
    this.tvCurrentDate = tvCurrentDate;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WindHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; because it is assigned before each lookup, it
    // still names the failing view when control breaks out of the block.
    int id;
    missingId: {
      id = R.id.ivApiRefresh;
      AppCompatImageView ivApiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivApiRefresh == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCitySelectArrow;
      AppCompatImageView ivCitySelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCitySelectArrow == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMapPin;
      AppCompatImageView ivMapPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPin == null) {
        break missingId;
      }

      // The root itself is the toolbar, taken by cast rather than by lookup, so a root that is not
      // a Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvCityName;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      AppCompatTextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      // The same root object is passed twice, as the root and as toolbar, so the two fields refer
      // to the same view.
      return new WindHeaderBinding((Toolbar) rootView, ivApiRefresh, ivBack, ivCitySelectArrow,
          ivInfo, ivMapPin, toolbar, tvCityName, tvCurrentDate);
    }
    // getResourceName turns the integer ID into its full resource name so the exception message
    // identifies which view the layout lacks, e.g. tvCurrentDate if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
