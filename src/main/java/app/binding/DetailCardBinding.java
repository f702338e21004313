/*
 * Holds typed references to the eighteen named child views of one inflated layout, plus its
 * LinearLayout root. inflate creates the view tree and hands it to bind, which looks up each child
 * in a fixed order from the main button to the footer text. bind stops at the first lookup that
 * yields null and throws. The constructor is called only when all eighteen lookups succeed, so
 * every field of a binding built this way holds a view. Callers that already have an inflated tree
 * can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#detailCard} layout.
 */
@SuppressWarnings("all")
public final class DetailCardBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class fails with
   * ClassCastException at the final step of bind, after all lookups have succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final LinearProgressIndicator secondaryProgressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A ConstraintLayout helper held like the visible views; its lookup is as mandatory as theirs,
   * so a layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialTextView fourthLabel;

  @NonNull
  public final MaterialTextView fifthLabel;

  @NonNull
  public final MaterialTextView sixthLabel;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Stores the references and checks nothing, so calling it directly with nulls bypasses the
   * missing-view check that bind performs.
   */
  public DetailCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mainButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView card,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView cardImage,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull LinearProgressIndicator secondaryProgressIndicator,
      @NonNull MaterialToolbar toolbar, @NonNull Barrier barrier,
      @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
      @NonNull MaterialTextView thirdLabel, @NonNull MaterialTextView fourthLabel,
      @NonNull MaterialTextView fifthLabel, @NonNull MaterialTextView sixthLabel,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.constraintLayout = constraintLayout;
    this.card = card;
    this.divider = divider;
    this.cardImage = cardImage;
    this.progressIndicator = progressIndicator;
    this.circularProgressIndicator = circularProgressIndicator;
    this.secondaryProgressIndicator = secondaryProgressIndicator;
    this.toolbar = toolbar;
    this.barrier = barrier;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with a null parent and no attach, so the returned
   * root is not in any view hierarchy.
   */
  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation; attaching is done by addView
   * afterwards, and only when attachToParent is true, which then requires a non-null parent or
   * addView throws NullPointerException.
   */
  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.detailCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below goes through ViewFinder from rootView, and each cast assumes the layout
   * declares that view class for the id; a view found with a different class raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: any break skips the constructor call and lands on the error path, where id
    // still holds the id of the lookup that failed.
    missingId: {
      // The order of these steps decides which id is reported when several views are missing: with
      // both mainButton and footerText absent, only mainButton's name appears in the message.
      id = ViewIds.mainButton;
      MaterialButton mainButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.card;
      MaterialCardView card = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      AppCompatImageView cardImage =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The circular indicator sits between the two linear indicators in the lookup order, so its
      // absence is reported before secondaryProgressIndicator is searched at all.
      id = ViewIds.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator =
          (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = ViewIds.secondaryProgressIndicator;
      LinearProgressIndicator secondaryProgressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (secondaryProgressIndicator == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      MaterialTextView firstLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      MaterialTextView secondLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      MaterialTextView thirdLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourthLabel;
      MaterialTextView fourthLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifthLabel;
      MaterialTextView fifthLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.sixthLabel;
      MaterialTextView sixthLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      MaterialTextView statusText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views, so no field of the new binding is
      // null.
      return new DetailCardBinding((LinearLayout) rootView, mainButton, constraintLayout, card,
          divider, cardImage, progressIndicator, circularProgressIndicator,
          secondaryProgressIndicator, toolbar, barrier, firstLabel, secondLabel, thirdLabel,
          fourthLabel, fifthLabel, sixthLabel, statusText, footerText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers are not forced to handle
    // a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
