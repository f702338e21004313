/*
 * Gives code direct access to the image and close button of the image_sheet layout. inflate
 * creates the views and passes the root to bind. bind finds the image first and then the button,
 * and returns a binding only when both exist. Otherwise it throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Binding for the image_sheet layout: a bottom sheet with an image and a close button.
 */
public final class ImageSheetBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Stores views that are already found. bind is the path that checks they are present.
   */
  public ImageSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.image = image;
    this.closeButton = closeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens in the addView below.
    View root = inflater.inflate(ResourceIdsPrimary.imageSheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.image;
      // The image is checked before the close button, so if both are missing the message names the
      // image.
      AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      MaterialButton closeButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded.
      return new ImageSheetBinding((LinearLayout) rootView, image, closeButton);
    }
    // getResourceName gives a readable package:id/name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
