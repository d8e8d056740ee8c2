/*
 * Inflates and binds activity_wind_rose_chart: a RelativeLayout with a RoseChart, a day-selection
 * row (container, text view and drop-down image), an included ad block and an included custom
 * toolbar. inflate builds the view tree and hands the root to bind. bind resolves each child in
 * order and wraps the two includes in AdsBinding and CustomToolbarBinding. It returns the finished
 * binding or throws on the first ID it cannot find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daivd.chart.core.RoseChart;
import com.evmerel.anemometeruvindex.R;

public final class WindRoseChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBinding adBanner;

  /**
   * Found by R.id.rvDaySelect; the field name does not match the ID.
   */
  @NonNull
  public final RelativeLayout daySelectLayout;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final CustomToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView tvDaySelect;

  @NonNull
  public final RoseChart windRoseChart;

  /**
   * ivDropDown comes second in the constructor although it is declared after daySelectLayout; bind
   * passes the arguments in this order.
   */
  private WindRoseChartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull AdsBinding adBanner,
      @NonNull RelativeLayout daySelectLayout, @NonNull CustomToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView tvDaySelect, @NonNull RoseChart windRoseChart) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.adBanner = adBanner;
    this.daySelectLayout = daySelectLayout;
    this.toolbarBinding = toolbarBinding;
    this.tvDaySelect = tvDaySelect;
    this.windRoseChart = windRoseChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindRoseChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindRoseChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, so bind
    // always receives the layout root, and true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_wind_rose_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindRoseChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      // The ad container is looked up as a plain View and its children are resolved by
      // AdsBinding.bind.
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_adBanner = AdsBinding.bind(rlAds);

      id = R.id.rvDaySelect;
      RelativeLayout daySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (daySelectLayout == null) {
        break missingId;
      }

      id = R.id.tbCustomeMain;
      View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomeMain == null) {
        break missingId;
      }
      // If tbCustomeMain is not a Toolbar or lacks one of its three children,
      // CustomToolbarBinding.bind throws before tvDaySelect and windRoseChart are checked.
      CustomToolbarBinding binding_toolbarBinding = CustomToolbarBinding.bind(tbCustomeMain);

      id = R.id.tvDaySelect;
      AppCompatTextView tvDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySelect == null) {
        break missingId;
      }

      id = R.id.windRoseChart;
      // The chart is fetched with its concrete RoseChart type, so the view at this ID must be a
      // RoseChart or the assignment throws ClassCastException.
      RoseChart windRoseChart = ViewBindings.findChildViewById(rootView, id);
      if (windRoseChart == null) {
        break missingId;
      }

      return new WindRoseChartBinding((RelativeLayout) rootView, ivDropDown, binding_adBanner,
          daySelectLayout, binding_toolbarBinding, tvDaySelect, windRoseChart);
    }
    // id holds the last ID assigned, e.g. R.id.windRoseChart if every earlier child was found, so
    // the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
