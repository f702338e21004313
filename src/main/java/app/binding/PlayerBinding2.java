/*
 * Binds a media player layout: a ConstraintLayout root holding an action button, a Media3
 * PlayerView and a caption text view. inflate builds the tree from ResourceIdsPrimary.playerLayout
 * and delegates to bind. bind resolves the three children in order and throws with the resource
 * name of the first one whose lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class PlayerBinding2 {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final PlayerView playerView;

  public final MaterialTextView titleText;

  public PlayerBinding2(ConstraintLayout rootView, MaterialButton actionButton,
      PlayerView playerView, MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.playerView = playerView;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView lets parent be null when attachToParent is
    // false. When it is true, parent must be non-null.
    View root = inflater.inflate(ResourceIdsPrimary.playerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.playerButton;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The titleText field is filled from ViewIds.captionText, so changing that id affects this
      // binding as well as ListBinding's subtitle.
      id = ViewIds.captionText;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PlayerBinding2((ConstraintLayout) rootView, actionButton, playerView, titleText);
    }
    // Only the break paths reach this line, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
