/*
 * Collects five MaterialTextViews under an inflated MaterialCardView into public final fields.
 * bind looks them up starting with summaryTitle and ending with detailText. It throws a
 * NullPointerException naming the first one absent. The card root is cast only after all five are
 * found.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import views.ViewFinder;

public final class SummaryCardBinding {
    public final MaterialCardView root;

    public final MaterialTextView titleText;

    public final MaterialTextView amountText;

    public final MaterialTextView dateText;

    public final MaterialTextView statusText;

    /**
     * Filled from detailText, an ID that SettingsBinding also reads, there as its third label.
     */
    public final MaterialTextView noteText;

    /**
     * The fields are assigned in the order bind looks them up, with the root first.
     */
    public SummaryCardBinding(MaterialCardView root, MaterialTextView titleText,
            MaterialTextView amountText, MaterialTextView dateText, MaterialTextView statusText,
            MaterialTextView noteText) {
        this.root = root;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static SummaryCardBinding bind(View rootView) {
        int id;
        missingId: {
            // Checks run top to bottom. If summaryAmount and summaryDate are both absent, only
            // summaryAmount appears in the error.
            id = ViewIds.summaryTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.summaryAmount;
            MaterialTextView amountText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.summaryDate;
            MaterialTextView dateText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.summaryStatus;
            MaterialTextView statusText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The text for noteText is taken from detailText, not from a summary-prefixed ID, so
            // this layout must define that shared ID as a MaterialTextView.
            id = ViewIds.detailText;
            MaterialTextView noteText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given any view other than a
            // MaterialCardView.
            return new SummaryCardBinding((MaterialCardView) rootView, titleText, amountText,
                    dateText, statusText, noteText);
        }
        // The missing ID's full resource name becomes the message suffix after "Missing required
        // view with ID: ".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
