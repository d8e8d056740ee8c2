/*
 * Holds typed references to the views of the dialog_user_consent layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id and hands them all to the private
 * constructor; it can also be called directly on a tree inflated elsewhere. The fields are final
 * and set once, so a binding stays tied to the tree it was built from, and a layout lacking any
 * looked-up id fails at bind time rather than later.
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
import androidx.cardview.widget.CardView;

import com.evmerel.anemometeruvindex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUserConsentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvInApp;

  @NonNull
  public final CardView cvNonPersonalize;

  @NonNull
  public final AppCompatImageView eudialogImgAppicon;

  /**
   * The same object as rootView, since bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView tvAskToContinue;

  @NonNull
  public final AppCompatTextView tvCare;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvInApp;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvNonPersonalize;

  @NonNull
  public final AppCompatTextView tvPrivacyTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private DialogUserConsentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvInApp,
      @NonNull CardView cvNonPersonalize, @NonNull AppCompatImageView eudialogImgAppicon,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView tvAskToContinue,
      @NonNull AppCompatTextView tvCare, @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvInApp,
      @NonNull AppCompatTextView tvLearnMore, @NonNull AppCompatTextView tvNonPersonalize,
      @NonNull AppCompatTextView tvPrivacyTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvInApp = cvInApp;
    this.cvNonPersonalize = cvNonPersonalize;
    this.eudialogImgAppicon = eudialogImgAppicon;
    this.relativeLayout = relativeLayout;
    this.tvAskToContinue = tvAskToContinue;
    this.tvCare = tvCare;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvInApp = tvInApp;
    this.tvLearnMore = tvLearnMore;
    this.tvNonPersonalize = tvNonPersonalize;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params and attaching
    // is done below by addView. With attachToParent true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_user_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserConsentBinding bind(@NonNull View rootView) {
    // Records the last id tried, so after a break out of the labelled block it names the first
    // view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss; the code after the block runs only
    // on a break, because the success path returns from inside it.
    missingId: {
      id = R.id.cvInApp;
      // A view found under this id but of another type fails this assignment with
      // ClassCastException rather than yielding null.
      CardView cvInApp = ViewBindings.findChildViewById(rootView, id);
      if (cvInApp == null) {
        break missingId;
      }

      id = R.id.cvNonPersonalize;
      CardView cvNonPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (cvNonPersonalize == null) {
        break missingId;
      }

      id = R.id.eudialog_img_appicon;
      AppCompatImageView eudialogImgAppicon = ViewBindings.findChildViewById(rootView, id);
      if (eudialogImgAppicon == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a RelativeLayout throws ClassCastException here,
      // after the first three views were found.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvAskToContinue;
      AppCompatTextView tvAskToContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvAskToContinue == null) {
        break missingId;
      }

      id = R.id.tvCare;
      AppCompatTextView tvCare = ViewBindings.findChildViewById(rootView, id);
      if (tvCare == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInApp;
      AppCompatTextView tvInApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInApp == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvNonPersonalize;
      AppCompatTextView tvNonPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (tvNonPersonalize == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      AppCompatTextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUserConsentBinding((RelativeLayout) rootView, cvInApp, cvNonPersonalize,
          eudialogImgAppicon, relativeLayout, tvAskToContinue, tvCare, tvContinue, tvDesc, tvInApp,
          tvLearnMore, tvNonPersonalize, tvPrivacyTitle, tvTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "com.evmerel.anemometeruvindex:id/tvTitle"
    // when tvTitle is missing. An id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, not returned, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
