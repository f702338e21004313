/*
 * Inflates or wraps a text input layout, exposing a TextInputEditText and a TextInputLayout under
 * a LinearLayout root. inflate runs ResourceIdsPrimary.textInput through the inflater and calls
 * bind. bind checks the input id first and the layout id second, and throws a NullPointerException
 * naming whichever one resolves to null first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class TextInputBinding2 {
  public final LinearLayout root;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public TextInputBinding2(LinearLayout root, TextInputEditText input, TextInputLayout inputLayout) {
    this.root = root;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(ResourceIdsPrimary.textInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding2 bind(@NonNull View rootView) {
    int i;
    // If the input lookup returns null, i stays at ViewIds.input and the message names that id;
    // inputLayout is then never looked up.
    missingId: {
      i = ViewIds.input;
      TextInputEditText input = (TextInputEditText) ViewFinder.findView(rootView, i);
      if (input == null) {
        break missingId;
      }

      i = ViewIds.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findView(rootView, i);
      if (inputLayout == null) {
        break missingId;
      }

      return new TextInputBinding2((LinearLayout) rootView, input, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
