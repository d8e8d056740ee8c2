/*
 * Holds typed references to the views of activity_app_setting. inflate builds the layout and hands
 * its root to bind, which looks up each required view by id in a fixed order and throws with the
 * name of the first one it cannot find. The toolbar is an included layout and is wrapped in its
 * own binding class, so its views are reached through header.
 */
package com.evmerel.anemometeruvindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

import viewbinding.CustomToolbarBinding;

/**
 * Binds activity_app_setting: toolbar, the widget guide and wind chill rows and the two
 * notification switches.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbarBinding header;

  @NonNull
  public final AppCompatTextView tvWidget;

  @NonNull
  public final AppCompatTextView tvWindChill;

  /**
   * Field and id differ here: windSwitch is found by the id switchWind, and uvSwitch by switchUV.
   */
  @NonNull
  public final SwitchCompat windSwitch;

  @NonNull
  public final SwitchCompat uvSwitch;

  /**
   * Private, so instances come only from bind, which supplies every view non-null.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbarBinding header, @NonNull AppCompatTextView tvWidget,
      @NonNull AppCompatTextView tvWindChill, @NonNull SwitchCompat windSwitch,
      @NonNull SwitchCompat uvSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.tvWidget = tvWidget;
    this.tvWindChill = tvWindChill;
    this.windSwitch = windSwitch;
    this.uvSwitch = uvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      // Attached only after inflating, so bind receives this layout's root and never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that was missed.
    missingId: {
      id = R.id.tbCustomeMain;
      // Found as a plain View and handed to the binding class of the included layout.
      View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomeMain == null) {
        break missingId;
      }
      // The included toolbar's binding, built from its root view.
      CustomToolbarBinding binding_header = CustomToolbarBinding.bind(tbCustomeMain);

      id = R.id.tvWidget;
      AppCompatTextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      id = R.id.tvWindChill;
      AppCompatTextView tvWindChill = ViewBindings.findChildViewById(rootView, id);
      if (tvWindChill == null) {
        break missingId;
      }

      id = R.id.switchWind;
      SwitchCompat windSwitch = ViewBindings.findChildViewById(rootView, id);
      if (windSwitch == null) {
        break missingId;
      }

      id = R.id.switchUV;
      SwitchCompat uvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uvSwitch == null) {
        break missingId;
      }

      // Reached only when all views were found. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityAppSettingBinding((LinearLayout) rootView, binding_header, tvWidget,
          tvWindChill, windSwitch, uvSwitch);
    }
    // getResourceName gives the package:id/name form, so for a missing switchUV the message names
    // switchUV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
