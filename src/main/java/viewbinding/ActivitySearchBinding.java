/*
 * Ties the search screen's views to typed fields in one pass over the inflated tree. Either
 * inflate builds the tree from activity_search and hands its root to bind, or bind is called
 * directly on a tree that already exists. bind looks up each view id in turn and either returns a
 * binding holding all of them or throws on the first id it cannot find. The toolbar and empty
 * state are included layouts, so their fields hold nested bindings rather than views, and no field
 * changes once the binding is built.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.evmerel.anemometeruvindex.R;

/**
 * Binds activity_search: toolbar, search field, current-location row and the city list with its
 * empty state.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The layout's own root, private and reached through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id tbCustomeMain, not from a view named toolbar; its inner views are reached
   * through this nested binding.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearchClose;

  @NonNull
  public final AppCompatTextView tvCurrentLocation;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyState;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivSearchClose, @NonNull AppCompatTextView tvCurrentLocation,
      @NonNull CustomRecyclerView recyclerView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etSearch = etSearch;
    this.ivSearchClose = ivSearchClose;
    this.tvCurrentLocation = tvCurrentLocation;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing; if
    // etSearch is absent, the block exits with id equal to R.id.etSearch, after the toolbar lookup
    // has already passed.
    int id;
    missingId: {
      id = R.id.tbCustomeMain;
      // Found as a plain View and handed to the binding class of the included layout.
      View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomeMain == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(tbCustomeMain);

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchClose;
      AppCompatImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocation;
      AppCompatTextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Found as a plain View and handed to the binding class of the included layout.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyState = LayoutRecyclerEmptyviewBinding.bind(layoutEmpty);

      return new ActivitySearchBinding((LinearLayout) rootView, binding_toolbar, etSearch,
          ivSearchClose, tvCurrentLocation, recyclerView, binding_emptyState);
    }
    // getResourceName gives the full name, such as package:id/etSearch, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
