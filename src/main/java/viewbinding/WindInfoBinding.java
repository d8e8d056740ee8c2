/*
 * Inflates and binds activity_wind_info, a ConstraintLayout with previous and next image views, a
 * page-number text view, a ViewPager2 and an included custom toolbar. The one-argument inflate
 * forwards to the three-argument one, which inflates the layout and passes the root to bind. bind
 * resolves the children in order and wraps the tbCustomeMain include with CustomToolbarBinding. It
 * either returns a fully populated binding or throws on the first missing ID.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evmerel.anemometeruvindex.R;

public final class WindInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final CustomToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView tvPagerNumber;

  @NonNull
  public final ViewPager2 viewPager;

  private WindInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrev, @NonNull CustomToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView tvPagerNumber, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.toolbarBinding = toolbarBinding;
    this.tvPagerNumber = tvPagerNumber;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and has no parent
    // to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, even though
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_wind_info, parent, false);
    // Attaching after inflation means the returned binding wraps the layout's root whichever way
    // attachToParent is set; parent must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.tbCustomeMain;
      View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomeMain == null) {
        break missingId;
      }
      // The nested bind treats tbCustomeMain as its root, so that view must be a Toolbar with
      // ivAllDelete, ivBack and tvHeader inside it, or an exception is thrown from inside this
      // call.
      CustomToolbarBinding binding_toolbarBinding = CustomToolbarBinding.bind(tbCustomeMain);

      id = R.id.tvPagerNumber;
      AppCompatTextView tvPagerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerNumber == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only the sub-binding is stored for the toolbar, not the raw tbCustomeMain view; callers
      // reach that view through toolbarBinding.getRoot().
      return new WindInfoBinding((ConstraintLayout) rootView, ivNext, ivPrev, binding_toolbarBinding,
          tvPagerNumber, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
