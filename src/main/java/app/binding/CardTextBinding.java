/*
 * Wraps a card layout holding a single text view into a typed holder. inflate builds the tree from
 * ResourceIdsPrimary.layout_button_start1 and hands the root to bind. bind finds the text view by
 * ViewIds.tv_logo and casts the root to MaterialCardView. There is no inflate overload without a
 * parent, so callers always pass the parent and attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class CardTextBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textView;

  public CardTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added only by the addView
    // call that follows.
    View root = inflater.inflate(ResourceIdsPrimary.layout_button_start1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_logo;
      MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when tv_logo was found. The cast then requires the layout's root element to
      // be a MaterialCardView.
      return new CardTextBinding((MaterialCardView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
