/*
 * Wraps the views of one inflated layout so callers reach them through final fields instead of
 * repeated lookups. Both inflate overloads lead into bind, which looks up the frame container and
 * then the two buttons beneath the given root. It builds the binding only if all three are found,
 * and otherwise throws a NullPointerException naming the first id that returned no view. The root
 * must be a LinearLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#buttonPair} layout.
 */
@SuppressWarnings("all")
public final class ButtonPairBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final MaterialButton endButton;

  public ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull MaterialButton startButton, @NonNull MaterialButton endButton) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.startButton = startButton;
    this.endButton = endButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view, so
    // the addView below is the only attach and happens at most once.
    View root = inflater.inflate(ResourceIdsPrimary.buttonPair, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.startButton;
      MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.endButton;
      MaterialButton endButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      return new ButtonPairBinding((LinearLayout) rootView, frameContainer, startButton,
          endButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
