/*
 * Collects fourteen required descendants of a FrameLayout root for a list screen: header and body
 * frames, three image views, three linear containers, a card, a linear progress indicator, a
 * recycler view, a toolbar and two text views. Instances come from bind on a view tree the caller
 * has already inflated, or from the public constructor. bind resolves each id in the order the
 * constructor takes them and aborts at the first lookup that returns null, with a
 * NullPointerException naming that id. The root is reachable through the public rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import app.util.ViewFinder;

public final class ListBinding {
  public final FrameLayout rootView;

  public final FrameLayout frameHeader;

  public final FrameLayout frameBody;

  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final AppCompatImageView imageThird;

  public final LinearLayout linearFirst;

  public final MaterialCardView cardView;

  public final LinearLayout linearSecond;

  public final LinearLayout linearThird;

  public final LinearProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public ListBinding(FrameLayout rootView, FrameLayout frameHeader, FrameLayout frameBody,
      AppCompatImageView imageFirst, AppCompatImageView imageSecond, AppCompatImageView imageThird,
      LinearLayout linearFirst, MaterialCardView cardView, LinearLayout linearSecond,
      LinearLayout linearThird, LinearProgressIndicator progressIndicator,
      RecyclerView recyclerView, MaterialToolbar toolbar, MaterialTextView titleText,
      MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.frameHeader = frameHeader;
    this.frameBody = frameBody;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.linearFirst = linearFirst;
    this.cardView = cardView;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The id local always holds the id of the lookup in progress, so at the break it is the first
   * failure. Of the fourteen lookups, a null listCard (the seventh) skips the remaining seven and
   * reports listCard.
   */
  public static ListBinding bind(View rootView) {
    int id;
    missingId: {
      // The header frame is found under ViewIds.frameContainer, the same id GalleryBinding and
      // PhotoToolbarBinding use for their frames. subtitleText below is found under
      // ViewIds.captionText, which PlayerBinding2 uses for its title, so renaming either id
      // affects several bindings.
      id = ViewIds.frameContainer;
      FrameLayout frameHeader = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = ViewIds.listFrame;
      FrameLayout frameBody = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameBody == null) {
        break missingId;
      }

      id = ViewIds.listImageFirst;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds.listImageSecond;
      AppCompatImageView imageSecond =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds.listImageThird;
      AppCompatImageView imageThird = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds.listLinearFirst;
      LinearLayout linearFirst = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      // The card sits between the first and second linear containers in lookup order, matching its
      // place among the constructor arguments.
      id = ViewIds.listCard;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.listLinearSecond;
      LinearLayout linearSecond = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = ViewIds.listLinearThird;
      LinearLayout linearThird = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = ViewIds.progressLinear;
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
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

      id = ViewIds.listTitle;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only after
      // every child has been found.
      return new ListBinding((FrameLayout) rootView, frameHeader, frameBody, imageFirst,
          imageSecond, imageThird, linearFirst, cardView, linearSecond, linearThird,
          progressIndicator, recyclerView, toolbar, titleText, subtitleText);
    }
    // Only the break paths reach this line; it converts the failing id to a package-qualified
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
