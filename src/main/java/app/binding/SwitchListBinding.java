/*
 * Gives typed access to a LinearLayout-rooted layout with a header, frame, icon, RecyclerView,
 * switch, toolbar and three text views. inflate builds the tree and passes it to bind, which
 * searches nine child ids in order from the header text to the bottom text. bind builds the
 * binding only when every search returns a view. The first null result ends binding with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import viewutil.ViewFinder;

/**
 * View binding for the {@link ResourceIdsPrimary#switchList} layout.
 */
@SuppressWarnings("all")
public final class SwitchListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSwitch materialSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as AppCompatTextView, unlike the MaterialTextView fields, so the cast in bind expects
   * that class for this id.
   */
  @NonNull
  public final AppCompatTextView switchText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView bottomText;

  /**
   * Stores the views as given without checks; bind is what guarantees they are non-null.
   */
  public SwitchListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView headerText,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSwitch materialSwitch,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView switchText,
      @NonNull MaterialTextView captionText, @NonNull MaterialTextView bottomText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.frame = frame;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.materialSwitch = materialSwitch;
    this.toolbar = toolbar;
    this.switchText = switchText;
    this.captionText = captionText;
    this.bottomText = bottomText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation; attaching is a separate addView
   * call made when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.switchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking from this block bypasses the return and reaches the error path with id naming the
    // failed lookup.
    missingId: {
      // Search order decides the reported id: a layout lacking both recyclerView and bottomText
      // fails at recyclerView, the fourth step.
      id = ViewIds.headerText;
      MaterialTextView headerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.frame;
      FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      // The RecyclerView is required too; the binding only holds it and sets no adapter or layout
      // manager.
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.materialSwitch;
      MaterialSwitch materialSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.switchText;
      AppCompatTextView switchText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      MaterialTextView captionText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.bottomText;
      MaterialTextView bottomText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is cast to LinearLayout here, so a
      // different root class throws ClassCastException.
      return new SwitchListBinding((LinearLayout) rootView, headerText, frame, icon, recyclerView,
          materialSwitch, toolbar, switchText, captionText, bottomText);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
