/*
 * Binds a tabbed pager layout: a ConstraintLayout root with a card, a TabLayout and a ViewPager2.
 * Either inflate overload builds the tree from ResourceIdsPrimary.tabPagerLayout and returns
 * bind's result. bind resolves the card, the tabs and the pager in that order, throwing at the
 * first lookup that returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class TabPagerBinding2 {
  public final ConstraintLayout rootView;

  public final MaterialCardView cardView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerBinding2(ConstraintLayout rootView, MaterialCardView cardView,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params without attaching
    // it; addView then attaches it only on request.
    View root = inflater.inflate(ResourceIdsPrimary.tabPagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the tab layout is absent, the pager is never looked up and the message names tabLayout,
   * since id was set to it just before the failed lookup.
   */
  public static TabPagerBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tabCard;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens last, after the card, tabs and pager have all resolved.
      return new TabPagerBinding2((ConstraintLayout) rootView, cardView, tabLayout, viewPager);
    }
    // Control reaches here only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
