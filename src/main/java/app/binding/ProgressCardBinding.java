/*
 * Binds a MaterialCardView with a title, a linear progress indicator and two further text views.
 * It is inflated from ResourceIdsPrimary.progressCard through its one inflate method, which takes
 * a parent and an attach flag. bind resolves four ids in order and throws, naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class ProgressCardBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Looked up with ViewIds.actionView. AutoCompleteFormBinding binds that id to a
     * MaterialButton, but here the cast is to MaterialTextView, so this layout must hold a text
     * view under that id.
     */
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Bound from ViewIds.labelText.
     */
    @NonNull
    public final MaterialTextView valueText;

    /**
     * The third parameter, named rootView, is the progress indicator and goes to progressBar. The
     * card root arrives as viewRoot.
     */
    public ProgressCardBinding(
                                @NonNull MaterialCardView     viewRoot,
                                @NonNull MaterialTextView     textViewTitleText,
                                @NonNull LinearProgressIndicator     rootView,
                                @NonNull MaterialTextView     textViewSubtitleText,
                                @NonNull MaterialTextView     textViewValueText) {
        this.rootView = viewRoot;
        this.titleText = textViewTitleText;
        this.progressBar = rootView;
        this.subtitleText = textViewSubtitleText;
        this.valueText = textViewValueText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated card is returned. Attaching is done by the
        // explicit addView step, which needs a non-null parent.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.progressCard, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so the failure path reports the one that
            // returned null.
            id = ViewIds.actionView;
            MaterialTextView viewTitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTitleText == null) {
                break missingId;
            }

            id = ViewIds.progressIndicator;
            LinearProgressIndicator viewProgressBar = (LinearProgressIndicator) ViewFinder.findChild(rootView, id);
            if (viewProgressBar == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            MaterialTextView viewSubtitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewSubtitleText == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            MaterialTextView viewValueText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewValueText == null) {
                break missingId;
            }

            // The root cast comes after the four lookups, so absent children are reported before a
            // wrong root type.
            return new ProgressCardBinding(((MaterialCardView) rootView), viewTitleText, viewProgressBar, viewSubtitleText, viewValueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
