/*
 * Binds the fragment_wind_forecast layout, whose root is a RelativeLayout, to a CustomRecyclerView
 * list and an included empty-state layout wrapped in its own binding. inflate delegates to bind,
 * which resolves both children in order and throws NullPointerException naming the first id not
 * found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWindForecastBinding implements ViewBinding {
  /**
   * Unlike in the UV forecast binding, the root here is a RelativeLayout, so the cast in bind
   * expects that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding layoutEmpty;

  @NonNull
  public final CustomRecyclerView rvWindForecastList;

  private FragmentWindForecastBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding layoutEmpty,
      @NonNull CustomRecyclerView rvWindForecastList) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvWindForecastList = rvWindForecastList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWindForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with addView only if asked; with attachToParent true, a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_wind_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include is bound immediately, before rvWindForecastList is checked, so the nested
      // binding's own lookups run first.
      LayoutRecyclerEmptyviewBinding binding_layoutEmpty = LayoutRecyclerEmptyviewBinding.bind(layoutEmpty);

      id = R.id.rvWindForecastList;
      CustomRecyclerView rvWindForecastList = ViewBindings.findChildViewById(rootView, id);
      if (rvWindForecastList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field can be null.
      return new FragmentWindForecastBinding((RelativeLayout) rootView, binding_layoutEmpty,
          rvWindForecastList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
