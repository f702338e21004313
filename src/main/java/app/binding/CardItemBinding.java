/*
 * Holds typed references to a card item's icon, title and subtitle views, with the card itself as
 * the root. bind looks up each child id in turn. It either builds the holder or throws a
 * NullPointerException naming the first id whose lookup came back null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class CardItemBinding {
  public final MaterialCardView root;

  public final AppCompatImageView icon;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public CardItemBinding(MaterialCardView root, AppCompatImageView icon, MaterialTextView title,
      MaterialTextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int i;
    // Each failed lookup breaks out of this block with i still set to the id just tried, so the
    // throw below names that id. For example, if the icon is found but the title is null, i is
    // ViewIds.cardTitle, the subtitle is never looked up, and the message carries the cardTitle
    // resource name.
    missingId: {
      i = ViewIds.cardIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, i);
      if (icon == null) {
        break missingId;
      }

      i = ViewIds.cardTitle;
      MaterialTextView title = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (title == null) {
        break missingId;
      }

      i = ViewIds.cardSubtitle;
      MaterialTextView subtitle = (MaterialTextView) ViewFinder.findView(rootView, i);
      if (subtitle == null) {
        break missingId;
      }

      return new CardItemBinding((MaterialCardView) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
