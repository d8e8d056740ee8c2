/*
 * Ties one city search row to its two text views. inflate builds the row from item_city_search and
 * passes its root to bind, which finds tvCityName and then tvCountryName and returns them with the
 * root. If either is absent, bind throws at once and names that id, so a binding never holds a
 * null field.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.anemometeruvindex.R;

/**
 * Binds item_city_search, one row of the city search list.
 */
public final class CitySearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final AppCompatTextView countryName;

  private CitySearchItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cityName,
      @NonNull AppCompatTextView countryName) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row's layout_ attributes give it no LayoutParams; the
    // three-argument form with the list as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and the first missing id ends the block; with neither view present,
    // the error names tvCityName.
    missingId: {
      id = R.id.tvCityName;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CitySearchItemBinding((LinearLayout) rootView, cityName, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
