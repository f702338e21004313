/*
 * Binds the filter screen: a root LinearLayout with an action button, a GPUImageView, two seek
 * bars and a toolbar. inflate builds the tree from ResourceIdsPrimary.filterLayout and always ends
 * in bind. bind checks the five children in declaration order and throws a NullPointerException
 * naming the first one whose lookup returns null. The resulting fields are final and set once by
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class FilterBinding {
  public final LinearLayout rootView;

  public final MaterialButton actionButton;

  public final GPUImageView gpuImageView;

  public final AppCompatSeekBar firstSeekBar;

  public final AppCompatSeekBar secondSeekBar;

  public final MaterialToolbar toolbar;

  public FilterBinding(LinearLayout rootView, MaterialButton actionButton,
      GPUImageView gpuImageView, AppCompatSeekBar firstSeekBar, AppCompatSeekBar secondSeekBar,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.gpuImageView = gpuImageView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null and only shapes the inflated root's layout params.
   */
  public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.filterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. If firstSeekBar is absent, secondSeekBar and toolbar are never
   * searched, and the message carries firstSeekBar's resource name because id was set to it just
   * before the failed lookup.
   */
  public static FilterBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.filterButton;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.gpuImageView;
      GPUImageView gpuImageView = (GPUImageView) ViewFinder.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      id = ViewIds.firstSeekBar;
      AppCompatSeekBar firstSeekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = ViewIds.secondSeekBar;
      AppCompatSeekBar secondSeekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all children resolve, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-ID error.
      return new FilterBinding((LinearLayout) rootView, actionButton, gpuImageView, firstSeekBar,
          secondSeekBar, toolbar);
    }
    // Control reaches here only through break; success returns from inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
