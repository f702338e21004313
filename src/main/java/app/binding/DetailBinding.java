/*
 * Creates or wraps the detail layout and exposes its root and seven child views as final fields.
 * inflate expands ResourceIdsPrimary.detail and hands the new root to bind. bind checks the seven
 * child ids in a fixed order, casts each result and casts the root to LinearLayout. The first id
 * whose lookup returns null is reported by name in a NullPointerException.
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

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class DetailBinding {
  public final LinearLayout root;

  public final FrameLayout container;

  public final MaterialButton button;

  public final AppCompatImageView icon;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView actionText;

  public DetailBinding(LinearLayout root, FrameLayout container, MaterialButton button,
      AppCompatImageView icon, MaterialToolbar toolbar, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView actionText) {
    this.root = root;
    this.container = container;
    this.button = button;
    this.icon = icon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is not in any container and the
   * caller must add it.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here still lets the inflater use parent when one is given, while the addView
    // below is the only place the root gets attached. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(ResourceIdsPrimary.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int i;
    // A null lookup breaks out with i left at the failing id. For example, if container and button
    // resolve but detailIcon does not, the message names detailIcon's resource and toolbar and the
    // later ids are never looked up.
    missingId: {
      i = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewFinder.findView(rootView, i);
      if (container == null) {
        break missingId;
      }

      i = ViewIds.detailButton;
      MaterialButton button = (MaterialButton) ViewFinder.findView(rootView, i);
      if (button == null) {
        break missingId;
      }

      i = ViewIds.detailIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, i);
      if (icon == null) {
        break missingId;
      }

      i = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, i);
      if (toolbar == null) {
        break missingId;
      }

      i = ViewIds.detailTitleText;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (titleText == null) {
        break missingId;
      }

      i = ViewIds.detailSubtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (subtitleText == null) {
        break missingId;
      }

      i = ViewIds.detailActionText;
      MaterialTextView actionText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (actionText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. Any other type throws
      // ClassCastException rather than the NullPointerException used for absent children.
      return new DetailBinding((LinearLayout) rootView, container, button, icon, toolbar, titleText, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
