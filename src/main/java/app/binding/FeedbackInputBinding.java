/*
 * Gives code direct access to the feedback field of the feedback_input layout. inflate builds the
 * views and passes the root to bind. bind finds the field by id and wraps it, or throws with the
 * id's name when the field is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Binding for the feedback_input layout: the multi-line field the feedback is typed into.
 */
public final class FeedbackInputBinding {
  /**
   * bind casts whatever root it gets to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etFeedback;

  /**
   * Accepts the field as given. The existence check happens only in bind.
   */
  public FeedbackInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etFeedback) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that only when asked.
    View root = inflater.inflate(ResourceIdsPrimary.feedbackInput, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.etFeedback;
      // A null result means no view with this id exists under rootView.
      TextInputEditText etFeedback = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      return new FeedbackInputBinding((LinearLayout) rootView, etFeedback);
    }
    // The numeric id becomes its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
