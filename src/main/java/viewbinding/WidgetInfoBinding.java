/*
 * Gives typed access to R.layout.activity_widget_info under a ConstraintLayout root. The children
 * are a ViewPager2, image views bound as app image, back, next and previous, four circle images, a
 * LinearLayout marker container, finish and skip texts, and an inner ConstraintLayout. inflate
 * creates the tree and calls bind. bind finds the thirteen children in a fixed order and builds
 * the binding only when all are present. The instance exposes the views through public final
 * fields and holds no other state.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appImage;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView firstCircle;

    @NonNull
    public final AppCompatImageView fourthCircle;

    @NonNull
    public final LinearLayout markerContainer;

    @NonNull
    public final AppCompatTextView finishText;

    @NonNull
    public final AppCompatTextView skipText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Parameters follow the same order as the id lookups in bind. Nine of them share the
     * AppCompatImageView type, so swapping two arguments in the call there would still compile but
     * bind the wrong views.
     */
    private WidgetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appImage,
                              @NonNull ConstraintLayout contentView,
                              @NonNull AppCompatImageView backIcon,
                              @NonNull AppCompatImageView firstCircle,
                              @NonNull AppCompatImageView fourthCircle,
                              @NonNull AppCompatImageView nextButton,
                              @NonNull AppCompatImageView prevButton,
                              @NonNull AppCompatImageView secondCircle,
                              @NonNull AppCompatImageView thirdCircle,
                              @NonNull LinearLayout markerContainer,
                              @NonNull AppCompatTextView finishText,
                              @NonNull AppCompatTextView skipText, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.appImage = appImage;
        this.contentView = contentView;
        this.backIcon = backIcon;
        this.firstCircle = firstCircle;
        this.fourthCircle = fourthCircle;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.secondCircle = secondCircle;
        this.thirdCircle = thirdCircle;
        this.markerContainer = markerContainer;
        this.finishText = finishText;
        this.skipText = skipText;
        this.pager = pager;
    }

    /**
     * nextButton, prevButton, secondCircle and thirdCircle are declared after the constructor.
     * Java allows this, and each is still assigned exactly once there as a final field.
     */
    @NonNull
    public final AppCompatImageView nextButton;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final AppCompatImageView secondCircle;

    @NonNull
    public final AppCompatImageView thirdCircle;

    @NonNull
    public static WidgetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root detached. The caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_widget_info, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetInfoBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
        id = R.id.appCompatImageView;
        AppCompatImageView appImage = ViewBindings.findChildViewById(rootView, id);
        if (appImage == null) {
            break missingId;
        }

        id = R.id.clView;
        ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView == null) {
            break missingId;
        }

        id = R.id.ivBack;
        AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            break missingId;
        }

        id = R.id.ivFirstCircle;
        AppCompatImageView firstCircle = ViewBindings.findChildViewById(rootView, id);
        if (firstCircle == null) {
            break missingId;
        }

        // The layout id here is ivFourCircle, bound to the field fourthCircle. On failure the
        // message shows the id's name, not the field's.
        id = R.id.ivFourCircle;
        AppCompatImageView fourthCircle = ViewBindings.findChildViewById(rootView, id);
        if (fourthCircle == null) {
            break missingId;
        }

        id = R.id.ivNext;
        AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
            break missingId;
        }

        id = R.id.ivPrev;
        AppCompatImageView prevButton = ViewBindings.findChildViewById(rootView, id);
        if (prevButton == null) {
            break missingId;
        }

        id = R.id.ivSecondCircle;
        AppCompatImageView secondCircle = ViewBindings.findChildViewById(rootView, id);
        if (secondCircle == null) {
            break missingId;
        }

        id = R.id.ivThirdCircle;
        AppCompatImageView thirdCircle = ViewBindings.findChildViewById(rootView, id);
        if (thirdCircle == null) {
            break missingId;
        }

        id = R.id.ll_marker_container;
        // The LinearLayout type is applied at assignment, so a view of another class under this id
        // throws ClassCastException instead of breaking out.
        LinearLayout markerContainer = ViewBindings.findChildViewById(rootView, id);
        if (markerContainer == null) {
            break missingId;
        }

        id = R.id.tvFinish;
        AppCompatTextView finishText = ViewBindings.findChildViewById(rootView, id);
        if (finishText == null) {
            break missingId;
        }

        id = R.id.tvSettingSkip;
        AppCompatTextView skipText = ViewBindings.findChildViewById(rootView, id);
        if (skipText == null) {
            break missingId;
        }

        id = R.id.viewPager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            break missingId;
        }

        // Every lookup succeeded to reach this line. The root cast requires a ConstraintLayout at
        // the top of the layout.
        return new WidgetInfoBinding((ConstraintLayout) rootView, appImage, contentView,
                backIcon, firstCircle, fourthCircle, nextButton, prevButton, secondCircle,
                thirdCircle, markerContainer, finishText, skipText, pager);
        }
        // For example, a layout lacking tvFinish but holding the ten views before it yields a
        // message ending in id/tvFinish. tvSettingSkip and viewPager are then not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
