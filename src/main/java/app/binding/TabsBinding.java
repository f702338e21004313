/*
 * Inflates or wraps the tabs layout, a LinearLayout holding a container, a TabLayout, a toolbar
 * and a ViewPager2, and exposes them as final fields. inflate produces the root from
 * ResourceIdsPrimary.tabs, optionally adds it to parent and calls bind. bind fails with a
 * NullPointerException naming the first id that resolves to null, and otherwise casts the root to
 * LinearLayout and returns the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class TabsBinding {
  public final LinearLayout root;

  public final FrameLayout container;

  public final TabLayout tabs;

  public final MaterialToolbar toolbar;

  public final ViewPager2 pager;

  public TabsBinding(LinearLayout root, FrameLayout container, TabLayout tabs,
      MaterialToolbar toolbar, ViewPager2 pager) {
    this.root = root;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the inflater see parent while
    // attaching the root only when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    int i;
    // Lookup order is container, tabs, toolbar, pager. For example, if the tabs lookup fails, i
    // holds ViewIds.tabs, the toolbar and pager are skipped, and the message names the tabs
    // resource.
    missingId: {
      i = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewFinder.findView(rootView, i);
      if (container == null) {
        break missingId;
      }

      i = ViewIds.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findView(rootView, i);
      if (tabs == null) {
        break missingId;
      }

      i = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, i);
      if (toolbar == null) {
        break missingId;
      }

      i = ViewIds.pager;
      ViewPager2 pager = (ViewPager2) ViewFinder.findView(rootView, i);
      if (pager == null) {
        break missingId;
      }

      return new TabsBinding((LinearLayout) rootView, container, tabs, toolbar, pager);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
