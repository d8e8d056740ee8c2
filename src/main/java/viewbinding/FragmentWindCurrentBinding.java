/*
 * Binds the fragment_wind_current layout, rooted in a ConstraintLayout, to twenty typed child
 * views: four ConstraintLayout containers, four image views, a RelativeLayout and eleven text
 * views. inflate creates the tree and calls bind, which walks the ids one by one in field order.
 * Each id is assigned before its lookup, so a miss can be reported by name. Only when all twenty
 * lookups succeed does bind call the private constructor, which stores each view in a final field
 * of the same name; there is no partial binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWindCurrentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it for the caller to place
   * in the view hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompassView;

  @NonNull
  public final ConstraintLayout clWindData;

  @NonNull
  public final ConstraintLayout clWithOutCompassView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageView ivCompass;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivRoseChart;

  @NonNull
  public final AppCompatImageView ivWindFlowArrow;

  /**
   * Declared as a RelativeLayout, so the view carrying the rvRoaseChart id must be one; any other
   * type fails bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rvRoaseChart;

  @NonNull
  public final AppCompatTextView tvBFTDescription;

  @NonNull
  public final AppCompatTextView tvDirc;

  @NonNull
  public final AppCompatTextView tvDirection;

  @NonNull
  public final AppCompatTextView tvDirectionCompass;

  @NonNull
  public final AppCompatTextView tvRoseChart;

  @NonNull
  public final AppCompatTextView tvWCBFTDescription;

  @NonNull
  public final AppCompatTextView tvWCDirection;

  @NonNull
  public final AppCompatTextView tvWCWindSpeed;

  @NonNull
  public final AppCompatTextView tvWind;

  @NonNull
  public final AppCompatTextView tvWindCompass;

  @NonNull
  public final AppCompatTextView tvWindSpeed;

  /**
   * Private; its only caller is bind, which passes views it has already null-checked, so every
   * public field is non-null.
   */
  private FragmentWindCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompassView, @NonNull ConstraintLayout clWindData,
      @NonNull ConstraintLayout clWithOutCompassView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull AppCompatImageView ivCompass, @NonNull AppCompatImageView ivNextArrow,
      @NonNull AppCompatImageView ivRoseChart, @NonNull AppCompatImageView ivWindFlowArrow,
      @NonNull RelativeLayout rvRoaseChart, @NonNull AppCompatTextView tvBFTDescription,
      @NonNull AppCompatTextView tvDirc, @NonNull AppCompatTextView tvDirection,
      @NonNull AppCompatTextView tvDirectionCompass, @NonNull AppCompatTextView tvRoseChart,
      @NonNull AppCompatTextView tvWCBFTDescription, @NonNull AppCompatTextView tvWCDirection,
      @NonNull AppCompatTextView tvWCWindSpeed, @NonNull AppCompatTextView tvWind,
      @NonNull AppCompatTextView tvWindCompass, @NonNull AppCompatTextView tvWindSpeed) {
    this.rootView = rootView;
    this.clCompassView = clCompassView;
    this.clWindData = clWindData;
    this.clWithOutCompassView = clWithOutCompassView;
    this.constraintLayout2 = constraintLayout2;
    this.ivCompass = ivCompass;
    this.ivNextArrow = ivNextArrow;
    this.ivRoseChart = ivRoseChart;
    this.ivWindFlowArrow = ivWindFlowArrow;
    this.rvRoaseChart = rvRoaseChart;
    this.tvBFTDescription = tvBFTDescription;
    this.tvDirc = tvDirc;
    this.tvDirection = tvDirection;
    this.tvDirectionCompass = tvDirectionCompass;
    this.tvRoseChart = tvRoseChart;
    this.tvWCBFTDescription = tvWCBFTDescription;
    this.tvWCDirection = tvWCDirection;
    this.tvWCWindSpeed = tvWCWindSpeed;
    this.tvWind = tvWind;
    this.tvWindCompass = tvWindCompass;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; the binding creates no new views after bind.
    return rootView;
  }

  @NonNull
  public static FragmentWindCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching the root. parent is still used
    // for layout params, and attaching is done by addView only when asked. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_wind_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and direct binding share bind, so a layout missing a required id fails the same
    // way whether it is inflated here or bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentWindCurrentBinding bind(@NonNull View rootView) {
    // Written before each lookup, so it holds the id that was being sought when the block was
    // left.
    int id;
    // Each failed check breaks out of the labelled block, and only the final return leaves it on
    // success, so falling through means an id was not found.
    missingId: {
      id = R.id.clCompassView;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent; that null is the signal for the break.
      ConstraintLayout clCompassView = ViewBindings.findChildViewById(rootView, id);
      if (clCompassView == null) {
        break missingId;
      }

      id = R.id.clWindData;
      ConstraintLayout clWindData = ViewBindings.findChildViewById(rootView, id);
      if (clWindData == null) {
        break missingId;
      }

      id = R.id.clWithOutCompassView;
      ConstraintLayout clWithOutCompassView = ViewBindings.findChildViewById(rootView, id);
      if (clWithOutCompassView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      AppCompatImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivNextArrow;
      AppCompatImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.ivRoseChart;
      AppCompatImageView ivRoseChart = ViewBindings.findChildViewById(rootView, id);
      if (ivRoseChart == null) {
        break missingId;
      }

      id = R.id.ivWindFlowArrow;
      AppCompatImageView ivWindFlowArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindFlowArrow == null) {
        break missingId;
      }

      id = R.id.rvRoaseChart;
      RelativeLayout rvRoaseChart = ViewBindings.findChildViewById(rootView, id);
      if (rvRoaseChart == null) {
        break missingId;
      }

      id = R.id.tvBFTDescription;
      AppCompatTextView tvBFTDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBFTDescription == null) {
        break missingId;
      }

      id = R.id.tvDirc;
      AppCompatTextView tvDirc = ViewBindings.findChildViewById(rootView, id);
      if (tvDirc == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      AppCompatTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvDirectionCompass;
      AppCompatTextView tvDirectionCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionCompass == null) {
        break missingId;
      }

      id = R.id.tvRoseChart;
      AppCompatTextView tvRoseChart = ViewBindings.findChildViewById(rootView, id);
      if (tvRoseChart == null) {
        break missingId;
      }

      id = R.id.tvWCBFTDescription;
      AppCompatTextView tvWCBFTDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWCBFTDescription == null) {
        break missingId;
      }

      id = R.id.tvWCDirection;
      AppCompatTextView tvWCDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWCDirection == null) {
        break missingId;
      }

      id = R.id.tvWCWindSpeed;
      AppCompatTextView tvWCWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWCWindSpeed == null) {
        break missingId;
      }

      id = R.id.tvWind;
      AppCompatTextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tvWindCompass;
      AppCompatTextView tvWindCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvWindCompass == null) {
        break missingId;
      }

      // If several ids are missing, only the earliest in this sequence is reported; fixing it may
      // expose the next one on the following run.
      id = R.id.tvWindSpeed;
      AppCompatTextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all twenty children were found.
      return new FragmentWindCurrentBinding((ConstraintLayout) rootView, clCompassView, clWindData,
          clWithOutCompassView, constraintLayout2, ivCompass, ivNextArrow, ivRoseChart,
          ivWindFlowArrow, rvRoaseChart, tvBFTDescription, tvDirc, tvDirection, tvDirectionCompass,
          tvRoseChart, tvWCBFTDescription, tvWCDirection, tvWCWindSpeed, tvWind, tvWindCompass,
          tvWindSpeed);
    }
    // Yields e.g. "com.evmerel.anemometeruvindex:id/tvDirc". An id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name, so the message identifies the
    // layout entry instead of a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
