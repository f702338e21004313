/*
 * Inflates or wraps a toolbar-and-list layout and keeps typed references to its container,
 * RecyclerView, toolbar and empty-state text. The inflate overloads build the root from
 * ResourceIdsPrimary.toolbarList and pass it to bind. bind resolves the four ids in order, casts
 * the root to LinearLayout, and throws a NullPointerException naming the first id that resolves to
 * null.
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

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class ToolbarListBinding3 {
  public final LinearLayout root;

  public final FrameLayout container;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  public final MaterialTextView emptyText;

  public ToolbarListBinding3(LinearLayout root, FrameLayout container, RecyclerView list,
      MaterialToolbar toolbar, MaterialTextView emptyText) {
    this.root = root;
    this.container = container;
    this.list = list;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below is the only attach. The inflater uses parent
    // when one is given, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.toolbarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding3 bind(@NonNull View rootView) {
    int i;
    // A break leaves i at the failing id. For example, with container and list found but no
    // toolbar, i is ViewIds.toolbar and emptyText is never looked up.
    missingId: {
      i = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewFinder.findView(rootView, i);
      if (container == null) {
        break missingId;
      }

      i = ViewIds.list;
      RecyclerView list = (RecyclerView) ViewFinder.findView(rootView, i);
      if (list == null) {
        break missingId;
      }

      i = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, i);
      if (toolbar == null) {
        break missingId;
      }

      i = ViewIds.emptyText;
      MaterialTextView emptyText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast and each child cast assume the layout's widget types. A mismatch throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new ToolbarListBinding3((LinearLayout) rootView, container, list, toolbar, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
