/*
 * Binds the barcode-scan layout, whose top element is a LinearLayout, into one holder of typed
 * view references. The inflate overloads build the tree from
 * ResourceIdsPrimary.layout_activity_barcode_scan, optionally attach it, and delegate to bind.
 * bind resolves four children by id in a fixed order and constructs the holder only when every one
 * is present. Otherwise it throws with the resource name of the first id that was not found. The
 * fields are final and set once, so a holder always reflects the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class BarcodeScanBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompoundBarcodeView barcodeView;

  /**
   * Comes from the child with id ViewIds.main_container, which is a separate view inside the
   * LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  public BarcodeScanBinding(@NonNull LinearLayout rootView,
      @NonNull CompoundBarcodeView barcodeView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, because attachToRoot is false. The addView
    // call is what actually inserts the root when attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.layout_activity_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.barcodeView;
      CompoundBarcodeView barcodeView = (CompoundBarcodeView) ViewFinder.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so when the break happens id still holds the
      // id that failed. That value is what the message below reports.
      id = ViewIds.main_container;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar5;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title_text8;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all children have been located.
      return new BarcodeScanBinding((LinearLayout) rootView, barcodeView, contentLayout, toolbar,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
