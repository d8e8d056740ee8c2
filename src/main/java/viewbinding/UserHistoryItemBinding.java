/*
 * Ties one saved wind reading row to its views. inflate builds item_user_history unattached and
 * passes the root to bind, which finds the container, four text views and three icons in that
 * order. Any missing id ends the search and is thrown as a NullPointerException carrying that id's
 * resource name, so a returned binding holds all eight views. The root is a CardView, and the ids
 * clContainer and tvTime are the same ids HourlyUvItemBinding uses, resolved here only within this
 * row's tree.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

/**
 * Binds item_user_history, one saved wind reading. container is a child ConstraintLayout, not the
 * root.
 */
public final class UserHistoryItemBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the root to it; a layout with another root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView bftText;

  @NonNull
  public final AppCompatImageView windIcon;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView removeIcon;

  private UserHistoryItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView cityText,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView bftText,
      @NonNull AppCompatImageView windIcon, @NonNull AppCompatImageView actionIcon,
      @NonNull AppCompatImageView removeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.timeText = timeText;
    this.cityText = cityText;
    this.descText = descText;
    this.bftText = bftText;
    this.windIcon = windIcon;
    this.actionIcon = actionIcon;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the card no LayoutParams from its layout_ attributes; the three-argument
    // form with the list parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryItemBinding bind(@NonNull View rootView) {
    // Always the id of the current lookup; after a break it is the first absent one, so with
    // ivAction and ivRemove both missing, the message names ivAction.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvCity;
      AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvBft;
      AppCompatTextView bftText = ViewBindings.findChildViewById(rootView, id);
      if (bftText == null) {
        break missingId;
      }

      id = R.id.ivWindIcon;
      AppCompatImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Looked up last; even if it is the only view missing, the seven found before it are dropped
      // and nothing is returned.
      id = R.id.ivRemove;
      AppCompatImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      return new UserHistoryItemBinding((CardView) rootView, container, timeText, cityText,
          descText, bftText, windIcon, actionIcon, removeIcon);
    }
    // Reached only by a break; getResourceName can itself throw Resources.NotFoundException if the
    // id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
