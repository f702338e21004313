/*
 * Binds an already inflated zoomable-image layout to typed references. No inflate method is
 * offered, so the caller inflates the layout and passes its root to bind. bind resolves a
 * FrameLayout, a GestureImageView and a plain image view, in that order, and builds the holder
 * only if all three exist. If one is missing, it throws with the name of the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alexvasilkov.gestures.views.GestureImageView;
import app.res.ViewIds;
import views.ViewFinder;

public final class GestureImageBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up by ViewIds.frameLayout through ViewFinder, separately from rootView, which is the
   * cast passed-in root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GestureImageView gestureImage;

  @NonNull
  public final AppCompatImageView imageView;

  public GestureImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull GestureImageView gestureImage,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.gestureImage = gestureImage;
    this.imageView = imageView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here fixes which id an error reports. If frameLayout and ivZoomedImage are both
      // missing, the message names frameLayout.
      id = ViewIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.gesture_image_v_primary;
      GestureImageView gestureImage = (GestureImageView) ViewFinder.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = ViewIds.ivZoomedImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Otherwise this cast throws ClassCastException after the
      // three children have been found.
      return new GestureImageBinding((FrameLayout) rootView, frameLayout, gestureImage, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
