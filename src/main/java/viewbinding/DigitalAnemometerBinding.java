/*
 * Wraps a LinearLayout-rooted layout holding one image view and two text views, giving callers
 * typed, non-null fields. bind is the only way to build an instance; it resolves the children in a
 * fixed order and either returns a complete binding or throws, so no field is left null.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

public final class DigitalAnemometerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView tvAndUVIndex;

  @NonNull
  public final AppCompatTextView tvDigitalAnemometer;

  private DigitalAnemometerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView tvAndUVIndex,
      @NonNull AppCompatTextView tvDigitalAnemometer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvAndUVIndex = tvAndUVIndex;
    this.tvDigitalAnemometer = tvDigitalAnemometer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalAnemometerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the lookup
    // that failed, which the error path turns into a readable resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the ID.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvAndUVIndex;
      AppCompatTextView tvAndUVIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvAndUVIndex == null) {
        break missingId;
      }

      id = R.id.tvDigitalAnemometer;
      AppCompatTextView tvDigitalAnemometer = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalAnemometer == null) {
        break missingId;
      }

      // The cast happens only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new DigitalAnemometerBinding((LinearLayout) rootView, imageView, tvAndUVIndex,
          tvDigitalAnemometer);
    }
    // Reached only via a break; if tvAndUVIndex is absent, for example, the exception message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
