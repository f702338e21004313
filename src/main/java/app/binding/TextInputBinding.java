/*
 * Binds the text-entry dialog layout ResourceIdsPrimary.layout_dialog_custom_listesnik, a
 * LinearLayout root containing a material text field, into typed references. The inflate overloads
 * inflate and optionally attach, then delegate to bind. bind looks up the edit text and its
 * TextInputLayout wrapper by id, in that order. It builds the holder when both are present and
 * otherwise throws, naming the first missing id.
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

public final class TextInputBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The editable field itself, separate from the TextInputLayout wrapper, which carries the hint
   * and error display.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout textInputLayout;

  public TextInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is controlled only by attachToParent through addView below. attachToRoot stays
    // false regardless.
    View root = inflater.inflate(ResourceIdsPrimary.layout_dialog_custom_listesnik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The inner edit text is resolved before its wrapper. If both are missing,
      // field_input_text11 is the id reported.
      id = ViewIds.field_input_text11;
      TextInputEditText inputField = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Looked up from rootView like the field, not through the field's parent, so either view can
      // sit anywhere under the root that ViewFinder reaches.
      id = ViewIds.layout_input_field2;
      TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only once both children have been found.
      return new TextInputBinding((LinearLayout) rootView, inputField, textInputLayout);
    }
    // The message uses the resource entry name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
