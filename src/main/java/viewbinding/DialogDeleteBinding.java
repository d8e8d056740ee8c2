/*
 * Ties the delete dialog's views to typed fields. inflate builds the tree from dialog_delete
 * unattached and passes its root to bind, which looks up the card, the description and the two
 * buttons in that order. The first id that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException, so a built binding always has all four views. The
 * button fields take ids with another prefix: btnCancel, for example, comes from tvCancel.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

/**
 * Binds dialog_delete. The delete button has the id tvDelete, which click handlers compare
 * against.
 */
public final class DialogDeleteBinding implements ViewBinding {
  /**
   * A FrameLayout root; bind casts to it, so the layout must keep a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardDialog;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnCancel;

  private DialogDeleteBinding(@NonNull FrameLayout rootView, @NonNull CardView cardDialog,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.cardDialog = cardDialog;
    this.tvDescription = tvDescription;
    this.btnDelete = btnDelete;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Holds the id under search; when the labeled block breaks, it names the view that was
    // missing, for example R.id.tvCancel when only the cancel button is absent.
    int id;
    missingId: {
      id = R.id.cardDialog;
      CardView cardDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardDialog == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogDeleteBinding((FrameLayout) rootView, cardDialog, tvDescription, btnDelete,
          btnCancel);
    }
    // Reached only through a break; getResourceName itself throws Resources.NotFoundException if
    // the id does not resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
