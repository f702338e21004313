/*
 * Wraps an existing LinearLayout with two text views, resolving firstText and then secondText. It
 * fails with a NullPointerException that names whichever id came back null first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.res.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class TwoTextBinding {
  public final LinearLayout root;

  public final MaterialTextView firstText;

  public final MaterialTextView secondText;

  public TwoTextBinding(LinearLayout root, MaterialTextView firstText,
      MaterialTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    int i;
    // i keeps the id being looked up so the message can name it. When both views resolve, the
    // block returns and the throw is skipped.
    missingId: {
      i = ViewIds.firstText;
      MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (firstText == null) {
        break missingId;
      }

      i = ViewIds.secondText;
      MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
