/*
 * Binds the fragment_uv_forecast layout: a ConstraintLayout root holding a CustomRecyclerView list
 * and an included empty-state layout exposed as its own nested binding. inflate delegates to bind,
 * which resolves both children in order and throws NullPointerException naming the first id not
 * found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUvForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding layoutEmpty;

  @NonNull
  public final CustomRecyclerView rvUVForecastList;

  private FragmentUvForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding layoutEmpty,
      @NonNull CustomRecyclerView rvUVForecastList) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvUVForecastList = rvUVForecastList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUvForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_uv_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUvForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      // Fetched as a plain View because the included layout is wrapped by its own binding class in
      // the next step.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include is bound before the list lookup, so anything the nested bind raises surfaces
      // before a missing rvUVForecastList would be reported.
      LayoutRecyclerEmptyviewBinding binding_layoutEmpty = LayoutRecyclerEmptyviewBinding.bind(layoutEmpty);

      id = R.id.rvUVForecastList;
      CustomRecyclerView rvUVForecastList = ViewBindings.findChildViewById(rootView, id);
      if (rvUVForecastList == null) {
        break missingId;
      }

      return new FragmentUvForecastBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          rvUVForecastList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
