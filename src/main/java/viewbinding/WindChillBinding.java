/*
 * Gives typed access to the views of R.layout.activity_wind_chill under a RelativeLayout root.
 * These include temperature and wind chill speed groups (each bound as a ConstraintLayout, an edit
 * text, an icon and a menu text), two header texts, calculate and result texts, an ads view and a
 * toolbar. inflate creates the tree and hands its root to bind. bind looks up fourteen ids in
 * order, wraps the ads and toolbar views in AdsBinding and CustomToolbarBinding, and builds the
 * binding only when every lookup succeeded. Nothing is cached, so each bind call repeats the full
 * search.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WindChillBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final ConstraintLayout temperatureLayout;

    @NonNull
    public final ConstraintLayout windChillSpeedLayout;

    @NonNull
    public final AppCompatEditText temperatureInput;

    @NonNull
    public final AppCompatEditText windChillSpeedInput;

    @NonNull
    public final AppCompatImageView temperatureIcon;

    @NonNull
    public final AppCompatImageView windChillSpeedIcon;

    @NonNull
    public final AdsBinding adsBinding;

    @NonNull
    public final CustomToolbarBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView calculateButton;

    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView temperatureMenuText;

    @NonNull
    public final AppCompatTextView windChillSpeedMenuText;

    /**
     * bind must pass arguments in exactly this order. Many share a type, so swapping
     * calculateButton and resultText, for example, would compile and bind the wrong views.
     */
    private WindChillBinding(@NonNull RelativeLayout rootView,
                             @NonNull AppCompatTextView primaryText,
                             @NonNull AppCompatTextView secondaryText,
                             @NonNull ConstraintLayout temperatureLayout,
                             @NonNull ConstraintLayout windChillSpeedLayout,
                             @NonNull AppCompatEditText temperatureInput,
                             @NonNull AppCompatEditText windChillSpeedInput,
                             @NonNull AppCompatImageView temperatureIcon,
                             @NonNull AppCompatImageView windChillSpeedIcon,
                             @NonNull AdsBinding adsBinding,
                             @NonNull CustomToolbarBinding toolbarBinding,
                             @NonNull AppCompatTextView calculateButton,
                             @NonNull AppCompatTextView resultText,
                             @NonNull AppCompatTextView temperatureMenuText,
                             @NonNull AppCompatTextView windChillSpeedMenuText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.temperatureLayout = temperatureLayout;
        this.windChillSpeedLayout = windChillSpeedLayout;
        this.temperatureInput = temperatureInput;
        this.windChillSpeedInput = windChillSpeedInput;
        this.temperatureIcon = temperatureIcon;
        this.windChillSpeedIcon = windChillSpeedIcon;
        this.adsBinding = adsBinding;
        this.toolbarBinding = toolbarBinding;
        this.calculateButton = calculateButton;
        this.resultText = resultText;
        this.temperatureMenuText = temperatureMenuText;
        this.windChillSpeedMenuText = windChillSpeedMenuText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindChillBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root detached. The caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindChillBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wind_chill, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindChillBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so a break leaves the block holding the id of the
        // view that was not found.
        int id;
        missingId: {
        // The header texts keep the layout ids appCompatTextView and appCompatTextView2 but are
        // exposed as primaryText and secondaryText. A failure message shows the id names.
        id = R.id.appCompatTextView;
        AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText == null) {
            break missingId;
        }

        id = R.id.appCompatTextView2;
        AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
        if (secondaryText == null) {
            break missingId;
        }

        id = R.id.clTemperature;
        ConstraintLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
        if (temperatureLayout == null) {
            break missingId;
        }

        id = R.id.clWindChillSpeed;
        ConstraintLayout windChillSpeedLayout = ViewBindings.findChildViewById(rootView, id);
        if (windChillSpeedLayout == null) {
            break missingId;
        }

        id = R.id.edtTemperature;
        // The edit text type is applied at assignment, so a different view class under this id
        // raises ClassCastException rather than a null.
        AppCompatEditText temperatureInput = ViewBindings.findChildViewById(rootView, id);
        if (temperatureInput == null) {
            break missingId;
        }

        id = R.id.edtWindChillSpeed;
        AppCompatEditText windChillSpeedInput = ViewBindings.findChildViewById(rootView, id);
        if (windChillSpeedInput == null) {
            break missingId;
        }

        id = R.id.ivTemperature;
        AppCompatImageView temperatureIcon = ViewBindings.findChildViewById(rootView, id);
        if (temperatureIcon == null) {
            break missingId;
        }

        id = R.id.ivWindChillSpeed;
        AppCompatImageView windChillSpeedIcon = ViewBindings.findChildViewById(rootView, id);
        if (windChillSpeedIcon == null) {
            break missingId;
        }

        id = R.id.rlAds;
        // The ads view is fetched as a plain View, and AdsBinding.bind performs the RelativeLayout
        // cast.
        View rlAds = ViewBindings.findChildViewById(rootView, id);
        if (rlAds == null) {
            break missingId;
        }
        AdsBinding adsBinding = AdsBinding.bind(rlAds);

        // The view under tbCustomeMain goes to CustomToolbarBinding.bind. This binding is built
        // only after that call returns.
        id = R.id.tbCustomeMain;
        View tbCustomeMain = ViewBindings.findChildViewById(rootView, id);
        if (tbCustomeMain == null) {
            break missingId;
        }
        CustomToolbarBinding toolbarBinding = CustomToolbarBinding.bind(tbCustomeMain);

        id = R.id.tvCalculate;
        AppCompatTextView calculateButton = ViewBindings.findChildViewById(rootView, id);
        if (calculateButton == null) {
            break missingId;
        }

        id = R.id.tvResult;
        AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) {
            break missingId;
        }

        // The layout id tvTempreturePopMenu backs the field temperatureMenuText. A failure here
        // reports that id name.
        id = R.id.tvTempreturePopMenu;
        AppCompatTextView temperatureMenuText = ViewBindings.findChildViewById(rootView, id);
        if (temperatureMenuText == null) {
            break missingId;
        }

        id = R.id.tvWindChillSpeedPopMenu;
        AppCompatTextView windChillSpeedMenuText = ViewBindings.findChildViewById(rootView, id);
        if (windChillSpeedMenuText == null) {
            break missingId;
        }

        // Reaching this line means all fourteen lookups returned non-null. The cast requires the
        // layout's top element to be a RelativeLayout.
        return new WindChillBinding((RelativeLayout) rootView, primaryText, secondaryText,
                temperatureLayout, windChillSpeedLayout, temperatureInput, windChillSpeedInput,
                temperatureIcon, windChillSpeedIcon, adsBinding, toolbarBinding, calculateButton,
                resultText, temperatureMenuText, windChillSpeedMenuText);
        }
        // For example, if clWindChillSpeed is missing, the three ids before it were found and the
        // message ends with id/clWindChillSpeed. No later lookups run, including the ads and
        // toolbar bindings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
