/*
 * Binds the scrollable dialog layout ResourceIdsPrimary.layout_dialog_end1, a ScrollView root with
 * one button and one text view, into typed fields. The inflate overloads build and optionally
 * attach the tree, then call bind. bind resolves the button, then the text, and builds the holder
 * only when both exist. Otherwise it throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class ScrollButtonBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView textView;

  public ScrollButtonBinding(@NonNull ScrollView rootView, @NonNull MaterialButton button,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params. The caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The parent is used here only for layout params,
    // because attachToRoot is false.
    View root = inflater.inflate(ResourceIdsPrimary.layout_dialog_end1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button comes from ViewIds.btnPositive. Its absence is reported before any problem with
      // the text view.
      id = ViewIds.btnPositive;
      MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The same id constant, ViewIds.tv_logo, that CardTextBinding uses for its text view.
      id = ViewIds.tv_logo;
      MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other type throws ClassCastException after both
      // children are found.
      return new ScrollButtonBinding((ScrollView) rootView, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
