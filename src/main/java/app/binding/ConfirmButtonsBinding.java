/*
 * Gives code direct access to the two buttons of the confirm_buttons layout. inflate turns the
 * layout into views and passes the root to bind. bind looks up each required button by id and
 * builds the binding, or throws with the name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Binding for the confirm_buttons layout: a message with a cancel (first) and an OK (second) button.
 */
public final class ConfirmButtonsBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Takes views that were already found. Only bind checks that they exist.
   */
  public ConfirmButtonsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not applied until the root is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflater never attaches the root, so
    // addView below is the one place it joins the parent.
    View root = inflater.inflate(ResourceIdsPrimary.confirmButtons, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.firstButton;
      // The search runs under rootView, and a null result means the layout lacks this button.
      MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new ConfirmButtonsBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // getResourceName turns the numeric id into a readable package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
