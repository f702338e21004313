/*
 * Holds a crop screen's root LinearLayout and six required child views, including a crop area, a
 * gesture image view and a circular progress indicator. Either inflate overload builds the view
 * tree from ResourceIdsPrimary.cropLayout and hands it to bind. bind resolves each child by id in
 * a fixed order and throws at the first lookup that returns null, so callers never get a partly
 * filled binding. The one-argument inflate passes a null parent and false, so the root is neither
 * attached nor given layout params from a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.alexvasilkov.gestures.commons.CropAreaView;
import com.alexvasilkov.gestures.views.GestureImageView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class CropBinding {
  public final LinearLayout rootView;

  public final CropAreaView cropArea;

  public final FrameLayout frameContainer;

  public final GestureImageView gestureImage;

  public final AppCompatImageView imageView;

  public final CircularProgressIndicator progressIndicator;

  public final MaterialToolbar toolbar;

  public CropBinding(LinearLayout rootView, CropAreaView cropArea, FrameLayout frameContainer,
      GestureImageView gestureImage, AppCompatImageView imageView,
      CircularProgressIndicator progressIndicator, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cropArea = cropArea;
    this.frameContainer = frameContainer;
    this.gestureImage = gestureImage;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent goes in with attachToRoot false, so the root gets layout params from it but is
    // not added to it. Attachment, when requested, happens only through the explicit addView
    // below. A true attachToParent with a null parent throws at that addView call.
    View root = inflater.inflate(ResourceIdsPrimary.cropLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup so that, at the break, it names the first child not found.
   * For example, if cropArea and cropFrame resolve but gestureImage does not, the remaining three
   * lookups are skipped and gestureImage's resource name is reported.
   */
  public static CropBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cropArea;
      CropAreaView cropArea = (CropAreaView) ViewFinder.findChildViewById(rootView, id);
      if (cropArea == null) {
        break missingId;
      }

      id = ViewIds.cropFrame;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.gestureImage;
      GestureImageView gestureImage = (GestureImageView) ViewFinder.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = ViewIds.cropImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.progressCircular;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a LinearLayout fails with
      // ClassCastException, and only after every child has been found.
      return new CropBinding((LinearLayout) rootView, cropArea, frameContainer, gestureImage,
          imageView, progressIndicator, toolbar);
    }
    // Only the break paths reach this line; getResourceName turns the failing numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
