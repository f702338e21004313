/*
 * Binds a photo screen's toolbar area: a root LinearLayout with a frame, an action button, a
 * toolbar and five text views. The inflate overloads build the tree from
 * ResourceIdsPrimary.photoToolbarLayout and delegate to bind. bind resolves the eight children one
 * by one in declaration order and throws at the first absent one, naming its resource. This means
 * bind never returns a binding with a child unresolved. All fields are final and assigned once in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class PhotoToolbarBinding {
  public final LinearLayout rootView;

  public final FrameLayout frameContainer;

  public final MaterialButton actionButton;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView labelText;

  public final MaterialTextView valueText;

  public final MaterialTextView footerText;

  public PhotoToolbarBinding(LinearLayout rootView, FrameLayout frameContainer,
      MaterialButton actionButton, MaterialToolbar toolbar, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView labelText, MaterialTextView valueText,
      MaterialTextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used with attachToRoot false only to give the root layout params. Attachment is done
   * by the explicit addView, which requires a non-null parent when attachToParent is true.
   */
  public static PhotoToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.photoToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups run in a fixed sequence, each overwriting id first. For example, if
   * titleText and subtitleText resolve but labelText does not, valueText and footerText are not
   * searched and the message names labelText.
   */
  public static PhotoToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each of the five text views is cast to MaterialTextView. A view found under one of these
      // ids but of another class throws ClassCastException here, not the missing-ID error.
      id = ViewIds.titleText;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      MaterialTextView labelText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      MaterialTextView valueText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are in hand.
      return new PhotoToolbarBinding((LinearLayout) rootView, frameContainer, actionButton, toolbar,
          titleText, subtitleText, labelText, valueText, footerText);
    }
    // Reached only by break; success returns from inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
