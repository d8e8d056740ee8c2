/*
 * Binds the fragment_uv_current layout, whose root is a ConstraintLayout, to typed fields for its
 * image views, text views, a nested RelativeLayout and a SunriseSunset view. inflate builds the
 * tree and delegates to bind, which fetches the ten children by id in field order. bind builds the
 * binding only when all of them are present; otherwise it reports the first missing id. Unlike the
 * consent dialog binding there is no one-argument inflate, so callers always pass a parent and an
 * attach flag.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.anemometeruvindex.R;
import com.evmerel.anemometeruvindex.uvindexsun.SunriseSunset;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUvCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeedGraph;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView ivUVArrow;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView tvMaxTime;

  @NonNull
  public final AppCompatTextView tvUV;

  @NonNull
  public final AppCompatTextView tvUVIndex;

  @NonNull
  public final AppCompatTextView tvWeatherDesc;

  /**
   * Typed as SunriseSunset, so the view under this id must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SunriseSunset viewSunriseSunset;

  private FragmentUvCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeedGraph, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView ivUVArrow, @NonNull AppCompatImageView ivWeather,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView tvMaxTime,
      @NonNull AppCompatTextView tvUV, @NonNull AppCompatTextView tvUVIndex,
      @NonNull AppCompatTextView tvWeatherDesc, @NonNull SunriseSunset viewSunriseSunset) {
    this.rootView = rootView;
    this.clSpeedGraph = clSpeedGraph;
    this.imageView2 = imageView2;
    this.ivUVArrow = ivUVArrow;
    this.ivWeather = ivWeather;
    this.relativeLayout = relativeLayout;
    this.tvMaxTime = tvMaxTime;
    this.tvUV = tvUV;
    this.tvUVIndex = tvUVIndex;
    this.tvWeatherDesc = tvWeatherDesc;
    this.viewSunriseSunset = viewSunriseSunset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUvCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // leaving the root detached until the explicit addView below. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_uv_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUvCurrentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view broke out
    // of the block.
    int id;
    missingId: {
      id = R.id.clSpeedGraph;
      ConstraintLayout clSpeedGraph = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedGraph == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivUVArrow;
      AppCompatImageView ivUVArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUVArrow == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      // Here relativeLayout is a real child found by id, not the root, unlike the consent dialog
      // binding, where it is the root cast.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvMaxTime;
      AppCompatTextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tvUV;
      AppCompatTextView tvUV = ViewBindings.findChildViewById(rootView, id);
      if (tvUV == null) {
        break missingId;
      }

      id = R.id.tvUVIndex;
      AppCompatTextView tvUVIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUVIndex == null) {
        break missingId;
      }

      id = R.id.tvWeatherDesc;
      AppCompatTextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.viewSunriseSunset;
      // Last check; reaching the return means all ten lookups returned non-null views.
      SunriseSunset viewSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (viewSunriseSunset == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException, though only after every child lookup succeeds.
      return new FragmentUvCurrentBinding((ConstraintLayout) rootView, clSpeedGraph, imageView2,
          ivUVArrow, ivWeather, relativeLayout, tvMaxTime, tvUV, tvUVIndex, tvWeatherDesc,
          viewSunriseSunset);
    }
    // Produces e.g. "Missing required view with ID: com.evmerel.anemometeruvindex:id/tvUV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
