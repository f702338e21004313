/*
 * Binds a PIN entry layout with a LinearLayout root to typed fields: a barrier, two buttons, two
 * ConstraintLayout Groups, an edit text, a PinEntryView, a toolbar and ten text views. inflate
 * creates the tree from the layout resource and forwards it to bind. bind performs eighteen ID
 * lookups in a fixed order and constructs the binding only when each one finds its view. The first
 * lookup that returns null ends the chain, and the method throws a NullPointerException carrying
 * that view's resource name. All fields are final, so a fresh view tree needs a fresh call to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import piano.vault.hide.photos.videos.privacy.locker.gitLibraries.customViews.PinEntryView;

public final class PinEntryBinding {
    public final LinearLayout rootLayout;
    public final Barrier barrier;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, and those members are listed in the layout XML, not here.
     */
    public final Group keypadGroup;
    public final AppCompatEditText pinInput;
    public final PinEntryView pinEntryView;
    public final Group infoGroup;
    public final MaterialToolbar toolbar;
    /**
     * The ten text views follow a fixed mapping: field keyTextN always comes from ID key_text_N,
     * with N running from 1 to 10.
     */
    public final MaterialTextView keyText1;
    public final MaterialTextView keyText2;
    public final MaterialTextView keyText3;
    public final MaterialTextView keyText4;
    public final MaterialTextView keyText5;
    public final MaterialTextView keyText6;
    public final MaterialTextView keyText7;
    public final MaterialTextView keyText8;
    public final MaterialTextView keyText9;
    public final MaterialTextView keyText10;

    /**
     * Stores arguments without null checks. Ten arguments share the MaterialTextView type and two
     * share Group, so a reordered call compiles and silently binds the wrong views; keep the order
     * matching bind's constructor call.
     */
    public PinEntryBinding(
        LinearLayout rootLayout,
        Barrier barrier,
        MaterialButton primaryButton,
        MaterialButton secondaryButton,
        Group keypadGroup,
        AppCompatEditText pinInput,
        PinEntryView pinEntryView,
        Group infoGroup,
        MaterialToolbar toolbar,
        MaterialTextView keyText1,
        MaterialTextView keyText2,
        MaterialTextView keyText3,
        MaterialTextView keyText4,
        MaterialTextView keyText5,
        MaterialTextView keyText6,
        MaterialTextView keyText7,
        MaterialTextView keyText8,
        MaterialTextView keyText9,
        MaterialTextView keyText10
    ) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.keypadGroup = keypadGroup;
        this.pinInput = pinInput;
        this.pinEntryView = pinEntryView;
        this.infoGroup = infoGroup;
        this.toolbar = toolbar;
        this.keyText1 = keyText1;
        this.keyText2 = keyText2;
        this.keyText3 = keyText3;
        this.keyText4 = keyText4;
        this.keyText5 = keyText5;
        this.keyText6 = keyText6;
        this.keyText7 = keyText7;
        this.keyText8 = keyText8;
        this.keyText9 = keyText9;
        this.keyText10 = keyText10;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    public static PinEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false; otherwise addView is called on
     * null and throws NullPointerException.
     */
    public static PinEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layout = ResourceIdsPrimary.pin_entry;
        // The parent is given to the inflater only for layout params. attachToRoot is false so the
        // explicit addView controls attaching.
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PinEntryBinding bind(View rootView) {
        // Updated before each lookup, so after a failed lookup it identifies the missing view for
        // the error message.
        int id;
        id = ViewIds.barrier;
        final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = ViewIds.primary_button;
            final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = ViewIds.secondary_button;
                final MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = ViewIds.keypad_group;
                    final Group keypadGroup = ViewBindings.findChildViewById(rootView, id);
                    if (keypadGroup != null) {
                        id = ViewIds.pin_input;
                        final AppCompatEditText pinInput = ViewBindings.findChildViewById(rootView, id);
                        if (pinInput != null) {
                            id = ViewIds.pin_entry_view;
                            final PinEntryView pinEntryView = ViewBindings.findChildViewById(rootView, id);
                            if (pinEntryView != null) {
                                id = ViewIds.info_group;
                                final Group infoGroup = ViewBindings.findChildViewById(rootView, id);
                                if (infoGroup != null) {
                                    id = ViewIds.toolbar;
                                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // The text views are fetched in ascending order. If both
                                        // key_text_3 and key_text_7 are missing, the exception
                                        // names key_text_3, because the chain stops at the first
                                        // null.
                                        id = ViewIds.key_text_1;
                                        final MaterialTextView keyText1 = ViewBindings.findChildViewById(rootView, id);
                                        if (keyText1 != null) {
                                            id = ViewIds.key_text_2;
                                            final MaterialTextView keyText2 = ViewBindings.findChildViewById(rootView, id);
                                            if (keyText2 != null) {
                                                id = ViewIds.key_text_3;
                                                final MaterialTextView keyText3 = ViewBindings.findChildViewById(rootView, id);
                                                if (keyText3 != null) {
                                                    id = ViewIds.key_text_4;
                                                    final MaterialTextView keyText4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (keyText4 != null) {
                                                        id = ViewIds.key_text_5;
                                                        final MaterialTextView keyText5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (keyText5 != null) {
                                                            id = ViewIds.key_text_6;
                                                            final MaterialTextView keyText6 = ViewBindings.findChildViewById(rootView, id);
                                                            if (keyText6 != null) {
                                                                id = ViewIds.key_text_7;
                                                                final MaterialTextView keyText7 = ViewBindings.findChildViewById(rootView, id);
                                                                if (keyText7 != null) {
                                                                    id = ViewIds.key_text_8;
                                                                    final MaterialTextView keyText8 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (keyText8 != null) {
                                                                        id = ViewIds.key_text_9;
                                                                        final MaterialTextView keyText9 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (keyText9 != null) {
                                                                            id = ViewIds.key_text_10;
                                                                            final MaterialTextView keyText10 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (keyText10 != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The root is cast last, so a root that is not a
                                                                                // LinearLayout fails here with ClassCastException
                                                                                // rather than with the missing-view error.
                                                                                return new PinEntryBinding((LinearLayout) rootView, barrier, primaryButton, secondaryButton, keypadGroup, pinInput, pinEntryView, infoGroup, toolbar, keyText1, keyText2, keyText3, keyText4, keyText5, keyText6, keyText7, keyText8, keyText9, keyText10);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // String.concat produces the same message as the + operator does in the other bindings:
        // the fixed prefix followed by the resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the LinearLayout root that bind cast and stored.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
