/*
 * Holds typed references to the root LinearLayout and ten named children of one inflated form
 * layout, so callers reach the toolbar, inputs, avatar, table and auto-complete field without
 * repeated lookups. Construction normally starts at one of the two inflate methods, which inflate
 * ResourceIdsPrimary.autoCompleteForm, optionally attach the result to a parent and then hand it
 * to bind. bind resolves each child id in a fixed order and builds the instance only once all ten
 * are present. Otherwise it throws, naming the first id that was not found. Every field is final,
 * so a binding keeps pointing at the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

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
public final class AutoCompleteFormBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Found under ViewIds.actionView, not under an id named after the field.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextInputEditText nameInput;

    /**
     * Bound from ViewIds.contactInput. Its wrapping TextInputLayout, emailLayout, comes from
     * ViewIds.contactLayout.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AutoCompleteTextView autoCompleteText;

    public AutoCompleteFormBinding(
                                    @NonNull LinearLayout     viewRoot,
                                    @NonNull FrameLayout     frameLayoutFrameLayout,
                                    @NonNull MaterialButton     buttonActionButton,
                                    @NonNull TextInputEditText     edittextNameInput,
                                    @NonNull TextInputEditText     edittextEmailInput,
                                    @NonNull AppCompatImageView     imageviewAvatarImage,
                                    @NonNull TableLayout     tablelayoutTableLayout,
                                    @NonNull TextInputLayout     textinputlayoutNameLayout,
                                    @NonNull TextInputLayout     textinputlayoutEmailLayout,
                                    @NonNull MaterialToolbar     toolbarToolbar,
                                    @NonNull AutoCompleteTextView     autocompletetextviewAutoCompleteText) {
        this.rootView = viewRoot;
        this.frameLayout = frameLayoutFrameLayout;
        this.actionButton = buttonActionButton;
        this.nameInput = edittextNameInput;
        this.emailInput = edittextEmailInput;
        this.avatarImage = imageviewAvatarImage;
        this.tableLayout = tablelayoutTableLayout;
        this.nameLayout = textinputlayoutNameLayout;
        this.emailLayout = textinputlayoutEmailLayout;
        this.toolbar = toolbarToolbar;
        this.autoCompleteText = autocompletetextviewAutoCompleteText;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }

    @NonNull
    public static AutoCompleteFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root's layout_ attributes therefore
        // get no parent LayoutParams, and the caller must add the root to a container before it is
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoCompleteFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root.
        // attachToRoot stays false so that the inflated root, not the parent, is returned, and
        // attaching is done by the explicit step below.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.autoCompleteForm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static AutoCompleteFormBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. When a lookup fails, it still holds the id that was not
        // found, for the error message below.
        int id;
        // Each null lookup breaks out of this labelled block, skipping the return and falling
        // through to the exception.
        missingId: {
            id = ViewIds.frameContainer;
            // A view that has this id but a different class throws ClassCastException from the
            // cast, instead of taking the missing-view path.
            FrameLayout viewFrameLayout = (FrameLayout) ViewFinder.findChild(rootView, id);
            if (viewFrameLayout == null) {
                break missingId;
            }

            id = ViewIds.actionView;
            MaterialButton viewActionButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewActionButton == null) {
                break missingId;
            }

            id = ViewIds.nameInput;
            TextInputEditText viewNameInput = (TextInputEditText) ViewFinder.findChild(rootView, id);
            if (viewNameInput == null) {
                break missingId;
            }

            id = ViewIds.contactInput;
            TextInputEditText viewEmailInput = (TextInputEditText) ViewFinder.findChild(rootView, id);
            if (viewEmailInput == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            AppCompatImageView viewAvatarImage = (AppCompatImageView) ViewFinder.findChild(rootView, id);
            if (viewAvatarImage == null) {
                break missingId;
            }

            id = ViewIds.tableLayout;
            TableLayout viewTableLayout = (TableLayout) ViewFinder.findChild(rootView, id);
            if (viewTableLayout == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            TextInputLayout viewNameLayout = (TextInputLayout) ViewFinder.findChild(rootView, id);
            if (viewNameLayout == null) {
                break missingId;
            }

            id = ViewIds.contactLayout;
            TextInputLayout viewEmailLayout = (TextInputLayout) ViewFinder.findChild(rootView, id);
            if (viewEmailLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar viewToolbar = (MaterialToolbar) ViewFinder.findChild(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }

            id = ViewIds.autoCompleteText;
            AutoCompleteTextView viewAutoCompleteText = (AutoCompleteTextView) ViewFinder.findChild(rootView, id);
            if (viewAutoCompleteText == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. A missing child is
            // therefore reported even when the root type is also wrong.
            return new AutoCompleteFormBinding(((LinearLayout) rootView), viewFrameLayout, viewActionButton, viewNameInput, viewEmailInput, viewAvatarImage, viewTableLayout, viewNameLayout, viewEmailLayout, viewToolbar, viewAutoCompleteText);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable. An id with no resource entry would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
