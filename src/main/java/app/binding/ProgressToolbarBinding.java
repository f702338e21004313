/*
 * Gives typed access to a LinearLayout-rooted layout with a frame container, a main button, two
 * linear progress indicators, a toolbar, labels and status text. inflate produces the tree and
 * delegates to bind, which searches thirteen child ids in a fixed order from the frame container
 * to the footer text. bind builds the binding only if every search returns a view. The first
 * search that yields null ends binding with a NullPointerException carrying that view's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#progressToolbar} layout.
 */
@SuppressWarnings("all")
public final class ProgressToolbarBinding {
  /**
   * The view handed to bind, cast to LinearLayout only at the constructor call, after every child
   * lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * A second LinearProgressIndicator looked up by its own id after the first, so a layout missing
   * both reports progressIndicator.
   */
  @NonNull
  public final LinearProgressIndicator secondaryProgressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialTextView fourthLabel;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Assigns the fourteen views as given with no null checks, so only bind guarantees non-null
   * fields.
   */
  public ProgressToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull MaterialButton mainButton, @NonNull MaterialDivider divider,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull LinearProgressIndicator secondaryProgressIndicator,
      @NonNull MaterialToolbar toolbar, @NonNull Barrier barrier,
      @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
      @NonNull MaterialTextView thirdLabel, @NonNull MaterialTextView fourthLabel,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.mainButton = mainButton;
    this.divider = divider;
    this.progressIndicator = progressIndicator;
    this.secondaryProgressIndicator = secondaryProgressIndicator;
    this.toolbar = toolbar;
    this.barrier = barrier;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent for layout parameters and
   * nothing is attached.
   */
  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the parent only informs layout parameters. A true attachToParent
   * then adds the root with addView, so it needs a non-null parent.
   */
  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.progressToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only a fully populated binding or throws; there is no partial result. A found view of
   * the wrong class fails its cast with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and falls through to the error path with id left at
    // the failing lookup.
    missingId: {
      // Lookup order sets which missing view is reported: for a layout lacking both divider and
      // toolbar, the break happens at divider, so divider's name is the one thrown.
      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.mainButton;
      MaterialButton mainButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.secondaryProgressIndicator;
      LinearProgressIndicator secondaryProgressIndicator =
          (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (secondaryProgressIndicator == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The Barrier is required like the visible views; a layout without it cannot be bound.
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      MaterialTextView firstLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      MaterialTextView secondLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      MaterialTextView thirdLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourthLabel;
      MaterialTextView fourthLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      MaterialTextView statusText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several arguments share
      // a type and a swap would still compile.
      return new ProgressToolbarBinding((LinearLayout) rootView, frameContainer, mainButton,
          divider, progressIndicator, secondaryProgressIndicator, toolbar, barrier, firstLabel,
          secondLabel, thirdLabel, fourthLabel, statusText, footerText);
    }
    // Converts the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
