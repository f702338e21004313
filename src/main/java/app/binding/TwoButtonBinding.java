/*
 * Binds the default two-button dialog layout ResourceIdsPrimary.layout_dialog_default2, a
 * LinearLayout root holding two buttons and a message text, into typed fields. inflate builds the
 * tree, attaches it only on request, and returns the result of bind. bind resolves the two buttons
 * and then the message, and builds the holder only when all three exist. A missing view throws
 * with the name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class TwoButtonBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view whose id is ViewIds.btnNegative. Code that wires clicks should go by this
   * field, since the id constant and the field name differ.
   */
  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Holds the view whose id is ViewIds.btnNeutral.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView messageText;

  public TwoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and the root element's layout params are not applied, because no
    // parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root joins it only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.layout_dialog_default2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is btnNegative, then btnNeutral, then tv_dialog_default2. If both buttons
      // are missing, the error names btnNegative.
      id = ViewIds.btnNegative;
      MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.btnNeutral;
      MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_default2;
      MaterialTextView messageText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Argument order matches the constructor: primary, secondary, message. Swapping them would
      // silently exchange the two button fields, since both are MaterialButton.
      return new TwoButtonBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          messageText);
    }
    // id still holds the failed lookup, so exactly one missing view is named even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
