/*
 * Binds a ScrollView-rooted layout holding three option buttons, an image and a message text.
 * inflate creates the tree and passes the root to bind, which looks up the five children in that
 * order. bind returns a binding only if all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#scrollForm} layout.
 */
@SuppressWarnings("all")
public final class ScrollFormBinding {
  /**
   * The view given to bind, cast to ScrollView when the binding is built; a root of another class
   * throws ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton firstOptionButton;

  @NonNull
  public final MaterialButton secondOptionButton;

  @NonNull
  public final MaterialButton thirdOptionButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView messageText;

  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull MaterialButton firstOptionButton,
      @NonNull MaterialButton secondOptionButton, @NonNull MaterialButton thirdOptionButton,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.thirdOptionButton = thirdOptionButton;
    this.image = image;
    this.messageText = messageText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters during inflation, but the root is added only by the addView
   * below and only if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed; only full success reaches
    // the return.
    missingId: {
      // The three buttons are searched first, so if the first option button and the message text
      // are both missing, only the button's name is reported.
      id = ViewIds.firstOptionButton;
      MaterialButton firstOptionButton =
          (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = ViewIds.secondOptionButton;
      MaterialButton secondOptionButton =
          (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = ViewIds.thirdOptionButton;
      MaterialButton thirdOptionButton =
          (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      id = ViewIds.image;
      AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      MaterialTextView messageText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ScrollFormBinding((ScrollView) rootView, firstOptionButton, secondOptionButton,
          thirdOptionButton, image, messageText);
    }
    // Maps the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
