/*
 * Wraps an already inflated main screen view and gives typed access to its container, app bar,
 * floating action button, list, toolbar and empty-state text. bind only accepts an existing view.
 * It resolves six ids in order, casts each result to its widget type and stops at the first null
 * result, naming that id in a NullPointerException. The root is cast to ConstraintLayout only
 * after every child has been found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class MainBinding {
  public final ConstraintLayout root;

  public final FrameLayout container;

  public final AppBarLayout appBar;

  public final FloatingActionButton fab;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  public final MaterialTextView emptyText;

  public MainBinding(ConstraintLayout root, FrameLayout container, AppBarLayout appBar,
      FloatingActionButton fab, RecyclerView list, MaterialToolbar toolbar,
      MaterialTextView emptyText) {
    this.root = root;
    this.container = container;
    this.appBar = appBar;
    this.fab = fab;
    this.list = list;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int i;
    // i tracks the id being looked up so the code after the block can turn it into a readable
    // name. When every view is present, the return inside the block is reached and that code never
    // runs.
    missingId: {
      i = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewFinder.findView(rootView, i);
      if (container == null) {
        break missingId;
      }

      i = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(rootView, i);
      if (appBar == null) {
        break missingId;
      }

      i = ViewIds.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewFinder.findView(rootView, i);
      if (fab == null) {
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

      i = ViewIds.mainEmptyText;
      MaterialTextView emptyText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (emptyText == null) {
        break missingId;
      }

      // Each lookup result is cast to its widget type, and the root to ConstraintLayout. An id
      // that exists but points at a different kind of view throws ClassCastException at its cast,
      // not the missing-view error.
      return new MainBinding((ConstraintLayout) rootView, container, appBar, fab, list, toolbar, emptyText);
    }
    // getResourceName converts the numeric id into its package:type/name form, which is then
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
