/*
 * Binds the main screen layout, whose root is a ConstraintLayout, to fields for its app bar, two
 * cards, a button, a toolbar and a text view. Both inflate overloads end in bind. bind finds the
 * six children one by one and aborts with an exception naming the first missing id; the
 * constructor only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.view.ViewFinder;

public final class MainScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView textView;

    public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
            @NonNull MaterialButton button, @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.button = button;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params for
        // the root from that parent. The child is added afterward only if attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // The lookups run in this order: app bar, first card, second card, button, toolbar, text.
        // If both the app bar and the button were missing, the message names mainAppBar, since id
        // stops at the first failure.
        int id = ViewIds.mainAppBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ViewIds.mainFirstCard;
            MaterialCardView firstCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (firstCard != null) {
                id = ViewIds.mainSecondCard;
                MaterialCardView secondCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
                if (secondCard != null) {
                    id = ViewIds.mainButton;
                    MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
                    if (button != null) {
                        id = ViewIds.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds.mainText;
                            // The text is typed AppCompatTextView here, not MaterialTextView as in
                            // the other bindings; the cast still succeeds for any subclass of
                            // AppCompatTextView.
                            AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
                            if (textView != null) {
                                // The root cast requires a ConstraintLayout root; a layout with
                                // another root type throws ClassCastException after every child
                                // was found.
                                return new MainScreenBinding((ConstraintLayout) rootView, appBarLayout, firstCard,
                                        secondCard, button, toolbar, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
