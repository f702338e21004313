/*
 * Resolves the gallery screen's twelve required descendants of a ConstraintLayout root, plus one
 * included header, and keeps them in final fields. bind walks the ids in a fixed order, casting
 * each found view to its widget type and breaking out at the first lookup that returns null. A
 * shared exit then turns the id held at that moment into a resource name and throws. The header is
 * handled differently: its view is found like the others but then wrapped by
 * SummaryCardBinding.bind, so this binding exposes a nested binding instead of a raw view.
 * Instances come from bind on a tree the caller has already inflated, or from the public
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import app.util.ViewFinder;

public final class GalleryBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frameContainer;

  public final AppBarLayout appBar;

  public final MaterialCheckBox checkBox;

  /**
   * Nested binding for the included header, produced by SummaryCardBinding.bind from the view
   * found at ViewIds.headerInclude.
   */
  public final SummaryCardBinding headerBinding;

  public final FloatingActionButton floatingButton;

  public final AppCompatImageView imageView;

  public final LinearLayout linearContainer;

  public final LottieAnimationView animationView;

  public final CircularProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public GalleryBinding(ConstraintLayout rootView, FrameLayout frameContainer, AppBarLayout appBar,
      MaterialCheckBox checkBox, SummaryCardBinding headerBinding,
      FloatingActionButton floatingButton, AppCompatImageView imageView,
      LinearLayout linearContainer, LottieAnimationView animationView,
      CircularProgressIndicator progressIndicator, RecyclerView recyclerView,
      MaterialToolbar toolbar, MaterialTextView titleText, MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.appBar = appBar;
    this.checkBox = checkBox;
    this.headerBinding = headerBinding;
    this.floatingButton = floatingButton;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
    this.animationView = animationView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for the error, because id is set before each lookup and the message names the
   * first absent view. For example, with the header absent the method stops right after checkBox
   * and reports headerInclude, without looking up the floating button or anything after it.
   */
  public static GalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewFinder.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The header is fetched as a plain View and null-checked here, so an absent include reports
      // headerInclude. Only a found view reaches SummaryCardBinding.bind, and anything that call
      // throws for the header's own children propagates unchanged out of this method.
      id = ViewIds.headerInclude;
      View headerView = ViewFinder.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      SummaryCardBinding headerBinding = SummaryCardBinding.bind(headerView);

      id = ViewIds.floatingButton;
      FloatingActionButton floatingButton =
          (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = ViewIds.galleryImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.galleryContainer;
      LinearLayout linearContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.animationView;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.progressCircular;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.galleryTitle;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.gallerySubtitle;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another type throws
      // ClassCastException instead of a missing-ID error.
      return new GalleryBinding((ConstraintLayout) rootView, frameContainer, appBar, checkBox,
          headerBinding, floatingButton, imageView, linearContainer, animationView,
          progressIndicator, recyclerView, toolbar, titleText, subtitleText);
    }
    // Only break paths reach this line. getResourceName gives the package-qualified name of the
    // failing id, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
