/*
 * Ties the skin type dialog's views to fields. inflate builds dialog_skin_tone unattached and
 * hands the root to bind, which finds the card, the header and rlType1 through rlType6 in that
 * order. The six type rows are separate fields, not a list, so code that treats them alike must
 * name each one. A missing id stops bind at the first gap and throws with that id's resource name,
 * so a partly filled binding is never returned.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

/**
 * Binds dialog_skin_tone: a card with a header and six skin type cards.
 */
public final class SkinToneBinding implements ViewBinding {
  /**
   * Root of the dialog; bind casts the given view to FrameLayout, so it must be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  /**
   * Each of rlType1 to rlType6 is typed LinearLayout; findChildViewById is generic, so the
   * assignment in bind casts, and a view of another type under that id throws ClassCastException
   * there.
   */
  @NonNull
  public final LinearLayout rlType1;

  @NonNull
  public final LinearLayout rlType2;

  @NonNull
  public final LinearLayout rlType3;

  @NonNull
  public final LinearLayout rlType4;

  @NonNull
  public final LinearLayout rlType5;

  @NonNull
  public final LinearLayout rlType6;

  private SkinToneBinding(@NonNull FrameLayout rootView, @NonNull CardView cardContainer,
      @NonNull AppCompatTextView tvHeaderText, @NonNull LinearLayout rlType1,
      @NonNull LinearLayout rlType2, @NonNull LinearLayout rlType3, @NonNull LinearLayout rlType4,
      @NonNull LinearLayout rlType5, @NonNull LinearLayout rlType6) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.tvHeaderText = tvHeaderText;
    this.rlType1 = rlType1;
    this.rlType2 = rlType2;
    this.rlType3 = rlType3;
    this.rlType4 = rlType4;
    this.rlType5 = rlType5;
    this.rlType6 = rlType6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_skin_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinToneBinding bind(@NonNull View rootView) {
    // Moves through eight ids; on a break it holds the first one not found, so with rlType4 and
    // rlType5 both missing, the message names rlType4 only.
    int id;
    missingId: {
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.rlType1;
      LinearLayout rlType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlType1 == null) {
        break missingId;
      }

      id = R.id.rlType2;
      LinearLayout rlType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlType2 == null) {
        break missingId;
      }

      id = R.id.rlType3;
      LinearLayout rlType3 = ViewBindings.findChildViewById(rootView, id);
      if (rlType3 == null) {
        break missingId;
      }

      id = R.id.rlType4;
      LinearLayout rlType4 = ViewBindings.findChildViewById(rootView, id);
      if (rlType4 == null) {
        break missingId;
      }

      id = R.id.rlType5;
      LinearLayout rlType5 = ViewBindings.findChildViewById(rootView, id);
      if (rlType5 == null) {
        break missingId;
      }

      id = R.id.rlType6;
      LinearLayout rlType6 = ViewBindings.findChildViewById(rootView, id);
      if (rlType6 == null) {
        break missingId;
      }

      // All eight views were found by this point; only the root's cast can still fail.
      return new SkinToneBinding((FrameLayout) rootView, cardContainer, tvHeaderText, rlType1,
          rlType2, rlType3, rlType4, rlType5, rlType6);
    }
    // Only reached by a break, since the block otherwise returns; the resource name turns the int
    // id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
