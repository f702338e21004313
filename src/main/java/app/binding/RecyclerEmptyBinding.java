/*
 * Wraps an already inflated FrameLayout that holds a RecyclerView and an empty-state text view.
 * Both are looked up by id in that order, and a NullPointerException names the first one not
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class RecyclerEmptyBinding {
  public final FrameLayout root;

  public final RecyclerView list;

  public final MaterialTextView emptyText;

  public RecyclerEmptyBinding(FrameLayout root, RecyclerView list, MaterialTextView emptyText) {
    this.root = root;
    this.list = list;
    this.emptyText = emptyText;
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    int i;
    // A null result for either id leaves i at that id and jumps to the throw. If the list is
    // absent, emptyText is never looked up and the message names ViewIds.list.
    missingId: {
      i = ViewIds.list;
      RecyclerView list = (RecyclerView) ViewFinder.findView(rootView, i);
      if (list == null) {
        break missingId;
      }

      i = ViewIds.emptyText;
      MaterialTextView emptyText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerEmptyBinding((FrameLayout) rootView, list, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
