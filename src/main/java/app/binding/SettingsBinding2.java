/*
 * Inflates or wraps the settings layout and holds typed references to nineteen child views, one
 * nested binding and the LinearLayout root. inflate expands ResourceIdsPrimary.settings and then
 * calls bind. bind resolves each id in a fixed order, casts the result and stops at the first null
 * lookup with a NullPointerException naming that id. The header is handled differently from the
 * rest: it is stored as a CardBarrierBinding built from the header view, so that sub-layout's
 * binding is created inside this one.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class SettingsBinding2 {
  public final LinearLayout root;

  /**
   * Filled from the view with ViewIds.container, not from an id named after this field.
   */
  public final FrameLayout frame;

  public final MaterialSwitch notifySwitch;

  public final MaterialSwitch darkModeSwitch;

  /**
   * Holds a CardBarrierBinding built from the header view rather than the view itself.
   */
  public final CardBarrierBinding header;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView summaryText;

  public final MaterialTextView hintText;

  public final LinearLayout row2;

  public final MaterialTextView label2;

  public final MaterialTextView value2;

  public final MaterialTextView note2;

  public final LinearLayout row3;

  public final MaterialTextView label3;

  public final MaterialTextView value3;

  public final MaterialTextView note3;

  public final MaterialTextView caption3;

  public final LinearLayout row4;

  public final MaterialToolbar toolbar;

  public final MaterialTextView footerText;

  public SettingsBinding2(LinearLayout root, FrameLayout frame, MaterialSwitch notifySwitch,
      MaterialSwitch darkModeSwitch, CardBarrierBinding header, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView summaryText, MaterialTextView hintText,
      LinearLayout row2, MaterialTextView label2, MaterialTextView value2, MaterialTextView note2,
      LinearLayout row3, MaterialTextView label3, MaterialTextView value3, MaterialTextView note3,
      MaterialTextView caption3, LinearLayout row4, MaterialToolbar toolbar,
      MaterialTextView footerText) {
    this.root = root;
    this.frame = frame;
    this.notifySwitch = notifySwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.hintText = hintText;
    this.row2 = row2;
    this.label2 = label2;
    this.value2 = value2;
    this.note2 = note2;
    this.row3 = row3;
    this.label3 = label3;
    this.value3 = value3;
    this.note3 = note3;
    this.caption3 = caption3;
    this.row4 = row4;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach. A true attachToParent
    // with a null parent throws at that call.
    View root = inflater.inflate(ResourceIdsPrimary.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    int i;
    // Each break leaves i at the id that just failed so the code after the block can report it.
    // Lookups after a failure are skipped, so only the first absent id in this order is ever
    // reported.
    missingId: {
      i = ViewIds.container;
      FrameLayout frame = (FrameLayout) ViewFinder.findView(rootView, i);
      if (frame == null) {
        break missingId;
      }

      i = ViewIds.notifySwitch;
      MaterialSwitch notifySwitch = (MaterialSwitch) ViewFinder.findView(rootView, i);
      if (notifySwitch == null) {
        break missingId;
      }

      i = ViewIds.darkModeSwitch;
      MaterialSwitch darkModeSwitch = (MaterialSwitch) ViewFinder.findView(rootView, i);
      if (darkModeSwitch == null) {
        break missingId;
      }

      // The header is checked only for null here and not cast, because the plain view is handed to
      // CardBarrierBinding.bind rather than stored.
      i = ViewIds.header;
      View _header = ViewFinder.findView(rootView, i);
      if (_header == null) {
        break missingId;
      }
      // This nested bind runs before titleText and every later id are looked up. Any exception it
      // throws therefore surfaces ahead of an absent id further down this list.
      CardBarrierBinding header = CardBarrierBinding.bind(_header);

      i = ViewIds.titleText;
      MaterialTextView titleText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (titleText == null) {
        break missingId;
      }

      i = ViewIds.subtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (subtitleText == null) {
        break missingId;
      }

      i = ViewIds.summaryText;
      MaterialTextView summaryText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (summaryText == null) {
        break missingId;
      }

      i = ViewIds.hintText;
      MaterialTextView hintText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (hintText == null) {
        break missingId;
      }

      // row2 and its label, value and note are each resolved from rootView rather than from row2.
      // The holder keeps both the row container and its text views as separate fields.
      i = ViewIds.row2;
      LinearLayout row2 = (LinearLayout) ViewFinder.findView(rootView, i);
      if (row2 == null) {
        break missingId;
      }

      i = ViewIds.label2;
      MaterialTextView label2 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (label2 == null) {
        break missingId;
      }

      i = ViewIds.value2;
      MaterialTextView value2 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (value2 == null) {
        break missingId;
      }

      i = ViewIds.note2;
      MaterialTextView note2 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (note2 == null) {
        break missingId;
      }

      i = ViewIds.row3;
      LinearLayout row3 = (LinearLayout) ViewFinder.findView(rootView, i);
      if (row3 == null) {
        break missingId;
      }

      i = ViewIds.label3;
      MaterialTextView label3 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (label3 == null) {
        break missingId;
      }

      i = ViewIds.value3;
      MaterialTextView value3 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (value3 == null) {
        break missingId;
      }

      i = ViewIds.note3;
      MaterialTextView note3 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (note3 == null) {
        break missingId;
      }

      i = ViewIds.caption3;
      MaterialTextView caption3 = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (caption3 == null) {
        break missingId;
      }

      i = ViewIds.row4;
      LinearLayout row4 = (LinearLayout) ViewFinder.findView(rootView, i);
      if (row4 == null) {
        break missingId;
      }

      i = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, i);
      if (toolbar == null) {
        break missingId;
      }

      i = ViewIds.footerText;
      MaterialTextView footerText = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (footerText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Because many share the
      // MaterialTextView type, swapping two would still compile but would store views in the wrong
      // fields.
      return new SettingsBinding2((LinearLayout) rootView, frame, notifySwitch, darkModeSwitch, header, titleText, subtitleText, summaryText, hintText, row2, label2, value2, note2, row3, label3, value3, note3, caption3, row4, toolbar, footerText);
    }
    // Reached only through a break; the resource name of the id held in i is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
