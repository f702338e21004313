/*
 * Wraps the views of the app_bar_detail layout so callers get typed references instead of repeated
 * lookups. Either inflate call builds the view tree from ResourceIdsPrimary.app_bar_detail and
 * hands its root to bind. bind looks up the app bar, the button, the toolbar and six text views in
 * a fixed order, and builds the binding only when every one is found. The first lookup that comes
 * back null ends the search and raises an exception naming that view's resource. Once built, the
 * binding holds final references and never looks anything up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class AppBarDetailBinding {

    /**
     * The inflated layout's top view; bind casts the given root to ConstraintLayout, so a layout
     * whose top view is of another type fails there with a ClassCastException.
     */
    public final ConstraintLayout root;

    public final AppBarLayout appBar;

    /**
     * Found under ViewIds.detailButton rather than a generic button id.
     */
    public final MaterialButton button;

    public final MaterialToolbar toolbar;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    public final MaterialTextView thirdText;

    public final MaterialTextView fourthText;

    public final MaterialTextView fifthText;

    public final MaterialTextView sixthText;

    /**
     * Stores the references as given without checking them; only bind guarantees that none is
     * null, so code constructing a binding directly takes on that check.
     */
    public AppBarDetailBinding(
            final ConstraintLayout root,
            final AppBarLayout appBar,
            final MaterialButton button,
            final MaterialToolbar toolbar,
            final MaterialTextView firstText,
            final MaterialTextView secondText,
            final MaterialTextView thirdText,
            final MaterialTextView fourthText,
            final MaterialTextView fifthText,
            final MaterialTextView sixthText
    ) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and stays
     * detached until the caller adds it.
     */
    public static AppBarDetailBinding inflate(final LayoutInflater inflater) {
        return AppBarDetailBinding.inflate(inflater, null, false);
    }

    public static AppBarDetailBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Always passes false so the inflater never attaches the view itself; the inflated root,
        // not the parent, is what comes back and what bind needs. A non-null parent still lets the
        // inflater supply fitting layout parameters.
        final View root = inflater.inflate(ResourceIdsPrimary.app_bar_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return AppBarDetailBinding.bind(root);
    }

    public static AppBarDetailBinding bind(final View root) {
        // id is reassigned just before each lookup, so when a lookup fails it still holds that
        // view's id for the exception message. For example, if the app bar and button are found
        // but the toolbar is not, id equals ViewIds.toolbar and the thrown message names the
        // toolbar's resource.
        int id = ViewIds.appBar;
        final AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(root, id);
        if (appBar != null) {
            id = ViewIds.detailButton;
            final MaterialButton button = (MaterialButton) ViewFinder.findView(root, id);
            if (button != null) {
                id = ViewIds.toolbar;
                final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(root, id);
                if (toolbar != null) {
                    id = ViewIds.detailFirstText;
                    final MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(root, id);
                    if (firstText != null) {
                        id = ViewIds.detailSecondText;
                        final MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(root, id);
                        if (secondText != null) {
                            id = ViewIds.detailThirdText;
                            final MaterialTextView thirdText = (MaterialTextView) ViewFinder.findView(root, id);
                            if (thirdText != null) {
                                id = ViewIds.detailFourthText;
                                final MaterialTextView fourthText = (MaterialTextView) ViewFinder.findView(root, id);
                                if (fourthText != null) {
                                    id = ViewIds.detailFifthText;
                                    final MaterialTextView fifthText = (MaterialTextView) ViewFinder.findView(root, id);
                                    if (fifthText != null) {
                                        id = ViewIds.detailSixthText;
                                        final MaterialTextView sixthText = (MaterialTextView) ViewFinder.findView(root, id);
                                        if (sixthText != null) {
                                            return new AppBarDetailBinding(
                                                    (ConstraintLayout) root,
                                                    appBar,
                                                    button,
                                                    toolbar,
                                                    firstText,
                                                    secondText,
                                                    thirdText,
                                                    fourthText,
                                                    fifthText,
                                                    sixthText
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; the lookups run in a fixed order, so the
        // message names the first missing view even when later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
