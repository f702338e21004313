/*
 * Gives typed access to a form screen: a LinearLayout root with a container FrameLayout, an app
 * bar with a toolbar, two text fields with their TextInputLayouts, and a submit button. inflate
 * builds the tree from ResourceIdsPrimary.formScreen and passes it to bind. bind resolves eight
 * ids in order and either returns a complete binding or throws on the first one absent. Fields are
 * final, so each instance stays tied to the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class FormScreenBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up with ViewIds.frameContainer, the same id AutoCompleteFormBinding and
     * LoadingCardBinding use for their FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * The edit field and its TextInputLayout are separate references. The layout is a different
     * view, found by ViewIds.emailLayout.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes the root first, then the eight children in the order bind finds them. No argument is
     * checked.
     */
    public FormScreenBinding(
                              @NonNull LinearLayout     viewRoot,
                              @NonNull FrameLayout     frameLayoutFragmentContainer,
                              @NonNull AppBarLayout     appbarlayoutAppBar,
                              @NonNull MaterialButton     buttonSubmitButton,
                              @NonNull TextInputEditText     edittextEmailInput,
                              @NonNull TextInputEditText     edittextPasswordInput,
                              @NonNull TextInputLayout     textinputlayoutEmailLayout,
                              @NonNull TextInputLayout     textinputlayoutPasswordLayout,
                              @NonNull MaterialToolbar     toolbarToolbar) {
        this.rootView = viewRoot;
        this.fragmentContainer = frameLayoutFragmentContainer;
        this.appBar = appbarlayoutAppBar;
        this.submitButton = buttonSubmitButton;
        this.emailInput = edittextEmailInput;
        this.passwordInput = edittextPasswordInput;
        this.emailLayout = textinputlayoutEmailLayout;
        this.passwordLayout = textinputlayoutPasswordLayout;
        this.toolbar = toolbarToolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout_ attributes become LayoutParams. attachToRoot
        // false keeps the return value the inflated root itself.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.formScreen, parent, false);
        // Needs a non-null parent when true. addView then places the root as the parent's last
        // child.
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the throw below can name it.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. With both frameContainer
            // and appBar absent, only frameContainer is reported.
            id = ViewIds.frameContainer;
            FrameLayout viewFragmentContainer = (FrameLayout) ViewFinder.findChild(rootView, id);
            if (viewFragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.appBar;
            AppBarLayout viewAppBar = (AppBarLayout) ViewFinder.findChild(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            MaterialButton viewSubmitButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewSubmitButton == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            TextInputEditText viewEmailInput = (TextInputEditText) ViewFinder.findChild(rootView, id);
            if (viewEmailInput == null) {
                break missingId;
            }

            id = ViewIds.passwordInput;
            TextInputEditText viewPasswordInput = (TextInputEditText) ViewFinder.findChild(rootView, id);
            if (viewPasswordInput == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout viewEmailLayout = (TextInputLayout) ViewFinder.findChild(rootView, id);
            if (viewEmailLayout == null) {
                break missingId;
            }

            id = ViewIds.passwordLayout;
            TextInputLayout viewPasswordLayout = (TextInputLayout) ViewFinder.findChild(rootView, id);
            if (viewPasswordLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar viewToolbar = (MaterialToolbar) ViewFinder.findChild(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }

            // The root cast happens last, so a wrong root type surfaces only after all eight
            // children resolve.
            return new FormScreenBinding(((LinearLayout) rootView), viewFragmentContainer, viewAppBar, viewSubmitButton, viewEmailInput, viewPasswordInput, viewEmailLayout, viewPasswordLayout, viewToolbar);
        }
        // The message is the fixed prefix followed by the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
