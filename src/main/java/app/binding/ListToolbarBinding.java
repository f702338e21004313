/*
 * Binds the list screen layout ResourceIdsPrimary.layout_activity_list into one holder. The holder
 * has a FrameLayout for the empty state, an action button, the RecyclerView, a toolbar and a
 * title. The inflate overloads produce the tree and pass it to bind. bind looks up five children
 * in a fixed order, constructs the holder once all are found, and otherwise throws with the first
 * missing id's resource name. Fields are final, so the references stay tied to the tree bound at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class ListToolbarBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the view with id ViewIds.emptyView, not from an id named frameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  public ListToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MaterialButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned with no parent and unattached, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attachment happens only through addView when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.layout_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.emptyView;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // MaterialButton is the expected type. A view with this id of another type throws
      // ClassCastException rather than reaching the null check.
      id = ViewIds.create_button;
      MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.rv_addLT;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // toolbar5 is the same id constant used by the barcode and player bindings, so every layout
      // bound this way names its toolbar identically.
      id = ViewIds.toolbar5;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title_text9;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The root cast requires a LinearLayout.
      return new ListToolbarBinding((LinearLayout) rootView, frameLayout, actionButton,
          recyclerView, toolbar, titleText);
    }
    // id holds whichever lookup failed last, so the message names exactly one missing view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
