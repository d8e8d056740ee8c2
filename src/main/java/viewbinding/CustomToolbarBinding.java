/*
 * Holds typed references to a toolbar layout whose root is itself the Toolbar. bind looks up the
 * two image views and the header text view under the root, and fails at once if any of them is
 * absent. The root is cast to Toolbar and stored twice: once as the private root that getRoot
 * returns, and once as the public toolbar field, so both refer to the same object.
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

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivAllDelete;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivAllDelete,
      @NonNull AppCompatImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.ivAllDelete = ivAllDelete;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found; if ivBack is absent, id equals R.id.ivBack and the
    // message names it.
    missingId: {
      id = R.id.ivAllDelete;
      AppCompatImageView ivAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDelete == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is done for the toolbar; the root view is cast, so a root that is not a Toolbar
      // throws ClassCastException here before tvHeader is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new CustomToolbarBinding((Toolbar) rootView, ivAllDelete, ivBack, toolbar, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
