/*
 * Binds the card layout that hosts a native ad: the root card itself plus ten child views looked
 * up beneath it, including two MediaView slots and a NativeAdLayout. inflate builds the tree and
 * passes its root to bind. bind casts the root to MaterialCardView, searches each child id in
 * order and throws a NullPointerException naming the first one that yields no view. In a binding
 * built by bind, the root serves as both rootView and adCard, so those two fields refer to one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#nativeAdCard} layout.
 */
@SuppressWarnings("all")
public final class NativeAdCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Set by bind to the root view itself rather than to a looked-up child, so there it duplicates
   * rootView.
   */
  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final LinearLayout adContentLayout;

  @NonNull
  public final MaterialTextView adText;

  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final Barrier adBarrier;

  @NonNull
  public final ConstraintLayout adConstraintLayout;

  @NonNull
  public final MediaView adIconMedia;

  @NonNull
  public final MaterialTextView adTitleText;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MaterialTextView adSubtitleText;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  public NativeAdCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView adCard,
      @NonNull LinearLayout adContentLayout, @NonNull MaterialTextView adText,
      @NonNull MaterialButton adButton, @NonNull Barrier adBarrier,
      @NonNull ConstraintLayout adConstraintLayout, @NonNull MediaView adIconMedia,
      @NonNull MaterialTextView adTitleText, @NonNull MediaView adMedia,
      @NonNull MaterialTextView adSubtitleText, @NonNull NativeAdLayout nativeAdLayout) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.adContentLayout = adContentLayout;
    this.adText = adText;
    this.adButton = adButton;
    this.adBarrier = adBarrier;
    this.adConstraintLayout = adConstraintLayout;
    this.adIconMedia = adIconMedia;
    this.adTitleText = adTitleText;
    this.adMedia = adMedia;
    this.adSubtitleText = adSubtitleText;
    this.nativeAdLayout = nativeAdLayout;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters but never attaches there; addView below does
   * that when asked, and a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.nativeAdCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as adCard, so this cast happens before any lookup, and a non-card root
      // fails with ClassCastException at once, ahead of any missing-view error.
      MaterialCardView adCard = (MaterialCardView) rootView;

      // adCard has no lookup of its own, so it can never be the id named in the missing-view
      // message; reporting starts with adContentLayout.
      id = ViewIds.adContentLayout;
      LinearLayout adContentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = ViewIds.adText;
      MaterialTextView adText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = ViewIds.adButton;
      MaterialButton adButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = ViewIds.adBarrier;
      Barrier adBarrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (adBarrier == null) {
        break missingId;
      }

      id = ViewIds.adConstraintLayout;
      ConstraintLayout adConstraintLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (adConstraintLayout == null) {
        break missingId;
      }

      // The icon and main media are two separate MediaView ids; both must exist for bind to
      // succeed.
      id = ViewIds.adIconMedia;
      MediaView adIconMedia = (MediaView) ViewFinder.findChildViewById(rootView, id);
      if (adIconMedia == null) {
        break missingId;
      }

      id = ViewIds.adTitleText;
      MaterialTextView adTitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = ViewIds.adMedia;
      MediaView adMedia = (MediaView) ViewFinder.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ViewIds.adSubtitleText;
      MaterialTextView adSubtitleText =
          (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (adSubtitleText == null) {
        break missingId;
      }

      // Last lookup: if only nativeAdLayout is missing, its name is reported after the other nine
      // views were found.
      id = ViewIds.nativeAdLayout;
      NativeAdLayout nativeAdLayout = (NativeAdLayout) ViewFinder.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as adCard, already cast in both
      // positions.
      return new NativeAdCardBinding((MaterialCardView) rootView, adCard, adContentLayout, adText,
          adButton, adBarrier, adConstraintLayout, adIconMedia, adTitleText, adMedia,
          adSubtitleText, nativeAdLayout);
    }
    // id here holds the last id assigned before the break, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
