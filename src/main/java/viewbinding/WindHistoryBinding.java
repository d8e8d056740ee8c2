/*
 * Inflates and binds the activity_wind_history layout: a RelativeLayout holding a custom recycler
 * list plus three included sub-layouts, each wrapped in its own binding. inflate creates the view
 * tree and then defers to bind. bind finds each include's root view by ID, hands it to that
 * sub-binding's bind and collects the results. Nested bind calls run as soon as their container is
 * found, so a failure inside CustomToolbarBinding.bind throws from that call before the outer
 * method finishes.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.evmerel.anemometeruvindex.R;

public final class WindHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the layout IDs: adBanner wraps the view with ID rlAds and
   * toolbarBinding wraps tbCustomeMain.
   */
  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding layoutEmpty;

  @NonNull
  public final CustomToolbarBinding toolbarBinding;

  @NonNull
  public final CustomRecyclerView windHistoryList;

  private WindHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding layoutEmpty, @NonNull AdsBinding adBanner,
      @NonNull CustomRecyclerView windHistoryList, @NonNull CustomToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.layoutEmpty = layoutEmpty;
    this.toolbarBinding = toolbarBinding;
    this.windHistoryList = windHistoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false and the root is added below by hand,
    // so bind receives the layout root itself; attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wind_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include's root is passed to the empty-view binding, which resolves its own children.
      LayoutRecyclerEmptyviewBinding binding_layoutEmpty = LayoutRecyclerEmptyviewBinding.bind(layoutEmpty);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_adBanner = AdsBinding.bind(rlAds);

      id = R.id.rvWindHistoryList;
      CustomRecyclerView windHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (windHistoryList == null) {
        break missingId;
      }

      id = R.id.tbCustomeMain;
      View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomeMain == null) {
        break missingId;
      }
      // Delegates to CustomToolbarBinding.bind, which casts tbCustomeMain to Toolbar and checks
      // its ivAllDelete, ivBack and tvHeader children; a miss there throws with that inner ID
      // rather than one of this layout's.
      CustomToolbarBinding binding_toolbarBinding = CustomToolbarBinding.bind(tbCustomeMain);

      // The constructor takes layoutEmpty before adBanner, matching the order of these locals, not
      // the field declaration order.
      return new WindHistoryBinding((RelativeLayout) rootView, binding_layoutEmpty, binding_adBanner,
          windHistoryList, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
