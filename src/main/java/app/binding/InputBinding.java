/*
 * Binds a small input form: a root LinearLayout holding a TextInputLayout and a TextInputEditText.
 * inflate builds the tree from ResourceIdsPrimary.inputLayout and passes it to bind. bind looks up
 * the edit text first and the layout second, and throws with the resource name of the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class InputBinding {
  public final LinearLayout rootView;

  public final TextInputEditText inputEditText;

  public final TextInputLayout inputLayout;

  public InputBinding(LinearLayout rootView, TextInputEditText inputEditText,
      TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the root exactly once.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.inputLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.inputEditText;
      TextInputEditText inputEditText =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // Reached only if the edit text resolved, so a failure here always reports inputLayout.
      id = ViewIds.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new InputBinding((LinearLayout) rootView, inputEditText, inputLayout);
    }
    // Reached only through break, since success returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
