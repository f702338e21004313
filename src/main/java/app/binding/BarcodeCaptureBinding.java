/*
 * Gives typed, ready-made references to the views of the barcode-capture screen, so callers never
 * look them up by id themselves. Both inflate overloads build the tree from
 * ResourceIdsPrimary.layout_activity_barcode_capture and pass its root to bind. bind resolves the
 * scanner view, the toolbar and two text views, then returns a single immutable holder. bind also
 * works on a tree that was inflated elsewhere. If any of the four views is absent, no holder is
 * built and the lookup fails with an exception naming that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class BarcodeCaptureBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CompoundBarcodeView barcodeView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  public BarcodeCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompoundBarcodeView barcodeView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached to anything, and the layout's own root layout
    // params are not applied, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the explicit
    // addView below does any attaching. Passing attachToParent as true therefore requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.layout_activity_barcode_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.barcodeView;
      // Lookups run in a fixed order and the first null breaks out. If both barcodeView and
      // toolbar5 are absent, the error names barcodeView.
      CompoundBarcodeView barcodeView = (CompoundBarcodeView) ViewFinder.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = ViewIds.toolbar5;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title_text5;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found. It throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new BarcodeCaptureBinding((ConstraintLayout) rootView, barcodeView, toolbar,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
