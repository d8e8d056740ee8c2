/*
 * Ties one hourly UV row to its views. inflate builds the row from item_hourly_uv without
 * attaching it, then bind finds the container, the time, the UV value and the level text in that
 * order. A missing id stops the search and is reported by name through a NullPointerException;
 * otherwise the fields are set once and never change.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

/**
 * Binds item_hourly_uv, one hour of the UV index forecast. container is a child ConstraintLayout,
 * not the root.
 */
public final class HourlyUvItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView uviText;

  @NonNull
  public final AppCompatTextView levelText;

  private HourlyUvItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView uviText,
      @NonNull AppCompatTextView levelText) {
    this.rootView = rootView;
    this.container = container;
    this.timeText = timeText;
    this.uviText = uviText;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyUvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes; a list row
    // keeps them only through the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyUvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hourly_uv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyUvItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that was not found; if
    // tvUvi is absent, the exception names tvUvi even though clContainer and tvTime were found.
    int id;
    missingId: {
      id = R.id.clContainer;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id is not matched here.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvUvi;
      AppCompatTextView uviText = ViewBindings.findChildViewById(rootView, id);
      if (uviText == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if the layout's root changes type.
      return new HourlyUvItemBinding((FrameLayout) rootView, container, timeText, uviText,
          levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
