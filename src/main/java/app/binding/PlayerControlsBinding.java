/*
 * Binds a media player control overlay, with play, navigation, share, favorite, lock and more
 * buttons, a title, a duration text, a time bar, a progress indicator, a toolbar and three bar
 * layouts, to typed references. bind is the only entry point; there is no inflate or getRoot, so
 * the caller inflates the layout and passes its root. Seventeen children are resolved in a fixed
 * order, using ids from both ViewIds and PlayerControlIds. The first absent view aborts with its
 * resource name. The root itself fills both rootView and contentLayout, so those two fields always
 * refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import player.PlayerControlIds;
import app.res.ViewIds;
import views.ViewFinder;

public final class PlayerControlsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton playButton;

  /**
   * bind sets this to the same object as rootView. A change made through either field affects the
   * same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final MaterialTextView durationText;

  @NonNull
  public final AppCompatImageView moreButton;

  /**
   * A media3 DefaultTimeBar. It must be that exact type in the layout, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final AppCompatImageView lockButton;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor accepts rootView and contentLayout separately. bind passes the same object for
   * both.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton playButton, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView favoriteButton,
      @NonNull MaterialTextView durationText, @NonNull AppCompatImageView moreButton,
      @NonNull DefaultTimeBar timeBar, @NonNull AppCompatImageView nextButton,
      @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView lockButton,
      @NonNull LinearLayout topBarLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull LinearLayout centerLayout, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.durationText = durationText;
    this.moreButton = moreButton;
    this.timeBar = timeBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.lockButton = lockButton;
    this.topBarLayout = topBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.centerLayout = centerLayout;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // playButton is checked before the root cast. A missing play button therefore throws
      // NullPointerException even when the root is not a ConstraintLayout.
      id = ViewIds.btnPlay;
      MaterialButton playButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, which is why contentLayout never needs a null
      // check. A non-ConstraintLayout root throws ClassCastException at this step.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.fileTitle;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The back and next buttons take their ids from PlayerControlIds, while every other lookup
      // uses ViewIds. The message still resolves either id through getResourceName.
      id = PlayerControlIds.backButton;
      AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.share;
      AppCompatImageView shareButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.favorite;
      AppCompatImageView favoriteButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ViewIds.txtTime;
      MaterialTextView durationText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.more;
      AppCompatImageView moreButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.timeBar;
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewFinder.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      // Like backButton, this id comes from PlayerControlIds. The previous button below uses
      // ViewIds.previous instead.
      id = PlayerControlIds.nextButton;
      AppCompatImageView nextButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.previous;
      AppCompatImageView previousButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds.lock;
      AppCompatImageView lockButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      // topBar, bottomBar and centerControls must all be LinearLayouts. A different container type
      // fails on the cast, before the null check runs.
      id = ViewIds.topBar;
      LinearLayout topBarLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      LinearLayout bottomBarLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = ViewIds.centerControls;
      LinearLayout centerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // Typed as a material CircularProgressIndicator. Its id is ViewIds.progressBar.
      id = ViewIds.progressBar;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The last lookup. If only toolbar5 is missing, all sixteen earlier finds are discarded and
      // the error names toolbar5.
      id = ViewIds.toolbar5;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout is passed twice, as the root and as the content layout, which gives the two
      // fields the same reference.
      return new PlayerControlsBinding(contentLayout, playButton, contentLayout,
          titleText, backButton, shareButton, favoriteButton, durationText, moreButton, timeBar,
          nextButton, previousButton, lockButton, topBarLayout, bottomBarLayout, centerLayout,
          progressIndicator, toolbar);
    }
    // Reached only through a break. id then holds the single lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
