/*
 * Wraps a card layout's root and its six required child views in final fields, built by bind from
 * an existing view tree. bind looks up each child by id in a fixed order and stops at the first
 * lookup that returns null, throwing a NullPointerException that carries that id's resource name.
 * This means bind never returns a binding with an absent child. The constructor sets the fields
 * once, and getRoot returns the card that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import app.util.ViewFinder;

public final class CardBinding {
  public final MaterialCardView rootCard;

  public final MaterialButton primaryButton;

  public final LinearLayout linearContainer;

  public final MaterialButton secondaryButton;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView footerText;

  public CardBinding(MaterialCardView rootCard, MaterialButton primaryButton,
      LinearLayout linearContainer, MaterialButton secondaryButton, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView footerText) {
    this.rootCard = rootCard;
    this.primaryButton = primaryButton;
    this.linearContainer = linearContainer;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public MaterialCardView getRoot() {
    return rootCard;
  }

  /**
   * Each step assigns id before its lookup, so at the break id holds the first one that failed.
   * For example, if the primary button and the button container resolve but secondaryButton's
   * lookup returns null, the title, subtitle and footer are never searched and the message names
   * secondaryButton.
   */
  public static CardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.buttonContainer;
      LinearLayout linearContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.cardTitle;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitle;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.cardFooter;
      MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all six children resolve, so a root that is not a
      // MaterialCardView throws ClassCastException instead of the missing-ID error.
      return new CardBinding((MaterialCardView) rootView, primaryButton, linearContainer,
          secondaryButton, titleText, subtitleText, footerText);
    }
    // Control reaches here only through break, because a full success returns inside the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
