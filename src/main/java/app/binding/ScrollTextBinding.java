/*
 * Binds a scrolling text layout: a ScrollView root, a LinearLayoutCompat container and five text
 * views. The inflate calls create it from ResourceIdsPrimary.scroll_text and pass the root to
 * bind, which looks up the container and then the texts in order, throwing on the first missing
 * one. The binding keeps final references and does nothing else with them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class ScrollTextBinding {

    /**
     * Must be a ScrollView; bind casts the given root to it.
     */
    public final ScrollView root;

    /**
     * The container is looked up before any text view, so a missing container is reported even if
     * all texts are missing as well.
     */
    public final LinearLayoutCompat container;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    public final MaterialTextView thirdText;

    public final MaterialTextView fourthText;

    public final MaterialTextView fifthText;

    public ScrollTextBinding(
            final ScrollView root,
            final LinearLayoutCompat container,
            final MaterialTextView firstText,
            final MaterialTextView secondText,
            final MaterialTextView thirdText,
            final MaterialTextView fourthText,
            final MaterialTextView fifthText
    ) {
        this.root = root;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Detached inflation without a parent.
     */
    public static ScrollTextBinding inflate(final LayoutInflater inflater) {
        return ScrollTextBinding.inflate(inflater, null, false);
    }

    public static ScrollTextBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Attaching is left off so the inflater returns this layout's root; the parent, when
        // given, still shapes its layout parameters.
        final View root = inflater.inflate(ResourceIdsPrimary.scroll_text, parent, false);
        if (attachToParent) {
            // Fails with a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return ScrollTextBinding.bind(root);
    }

    public static ScrollTextBinding bind(final View root) {
        // The current id is written before each lookup; for instance, with the container and first
        // two texts found, a missing scrollThirdText leaves id at that value and the message names
        // it.
        int id = ViewIds.container;
        final LinearLayoutCompat container = (LinearLayoutCompat) ViewFinder.findView(root, id);
        if (container != null) {
            id = ViewIds.scrollFirstText;
            final MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(root, id);
            if (firstText != null) {
                id = ViewIds.scrollSecondText;
                final MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(root, id);
                if (secondText != null) {
                    id = ViewIds.scrollThirdText;
                    final MaterialTextView thirdText = (MaterialTextView) ViewFinder.findView(root, id);
                    if (thirdText != null) {
                        id = ViewIds.scrollFourthText;
                        final MaterialTextView fourthText = (MaterialTextView) ViewFinder.findView(root, id);
                        if (fourthText != null) {
                            id = ViewIds.scrollFifthText;
                            final MaterialTextView fifthText = (MaterialTextView) ViewFinder.findView(root, id);
                            if (fifthText != null) {
                                return new ScrollTextBinding(
                                        (ScrollView) root,
                                        container,
                                        firstText,
                                        secondText,
                                        thirdText,
                                        fourthText,
                                        fifthText
                                );
                            }
                        }
                    }
                }
            }
        }

        // Only reached after a null lookup; the texts after the missing one are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
