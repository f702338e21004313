/*
 * Builds a typed holder for the progress layout: a divider, a circular progress indicator and
 * three text views under a ConstraintLayout root. Both inflate overloads produce a root from
 * ResourceIdsPrimary.progress and pass it to bind. bind can also be called directly on a view
 * inflated elsewhere. It resolves the five child ids in order and either returns the holder or
 * throws a NullPointerException for the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class ProgressBinding {
  public final ConstraintLayout root;

  public final MaterialDivider divider;

  public final CircularProgressIndicator progress;

  public final MaterialTextView firstText;

  public final MaterialTextView secondText;

  public final MaterialTextView thirdText;

  public ProgressBinding(ConstraintLayout root, MaterialDivider divider,
      CircularProgressIndicator progress, MaterialTextView firstText, MaterialTextView secondText,
      MaterialTextView thirdText) {
    this.root = root;
    this.divider = divider;
    this.progress = progress;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the root is attached at most
    // once, and only on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int i;
    // The labelled block is a single exit for all failed lookups: any break skips the return, and
    // i still holds the id being looked up. For example, i is progressSecondText when the divider,
    // progress indicator and first text resolved but the second text did not.
    missingId: {
      i = ViewIds.divider;
      MaterialDivider divider = (MaterialDivider) ViewFinder.findView(rootView, i);
      if (divider == null) {
        break missingId;
      }

      i = ViewIds.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findView(rootView, i);
      if (progress == null) {
        break missingId;
      }

      i = ViewIds.progressFirstText;
      MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (firstText == null) {
        break missingId;
      }

      i = ViewIds.progressSecondText;
      MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (secondText == null) {
        break missingId;
      }

      i = ViewIds.progressThirdText;
      MaterialTextView thirdText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; the constructor
      // receives the views in the same order they were looked up.
      return new ProgressBinding((ConstraintLayout) rootView, divider, progress, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
