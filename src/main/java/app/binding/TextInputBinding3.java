/*
 * Gives code direct access to the edit field and input layout of the text_input3 layout. inflate
 * creates the views and passes the root to bind. bind finds the edit field, then the input layout,
 * and builds the binding only if both exist. Otherwise it throws with the name of the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Binding for the text_input3 layout: the edit field of the typed delete confirmation and its input layout.
 */
public final class TextInputBinding3 {
  /**
   * bind casts the root it receives to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Holds views found elsewhere. Only bind checks that they exist.
   */
  public TextInputBinding3(@NonNull LinearLayout rootView, @NonNull TextInputEditText editText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root stay unapplied until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root joins the parent only through the addView
    // below.
    View root = inflater.inflate(ResourceIdsPrimary.textInput3, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.editText;
      // The edit field is looked up first, so when both views are missing the exception names
      // editText.
      TextInputEditText editText = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Both lookups succeeded, so every field of the binding is non-null.
      return new TextInputBinding3((LinearLayout) rootView, editText, textInputLayout);
    }
    // The failing numeric id is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
