/*
 * Binds a settings layout with a LinearLayout root to typed fields: a FrameLayout container, an
 * action button, a switch, three image views, two LinearLayout sections, a toolbar and seven text
 * views. inflate builds the tree from the layout resource and forwards it to bind. bind runs
 * sixteen ID lookups in a fixed order and builds the binding only if every one succeeds. The first
 * missing child stops the chain with a NullPointerException naming that child's resource. Fields
 * are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class SettingsBinding3 {
    public final LinearLayout rootLayout;
    public final FrameLayout container;
    public final MaterialButton actionButton;
    public final MaterialSwitch toggle;
    public final AppCompatImageView iconPrimary;
    public final AppCompatImageView iconSecondary;
    public final AppCompatImageView iconTertiary;
    /**
     * Both sections share the LinearLayout type with rootLayout, but they are children found by
     * ID; only rootLayout is the inflated root.
     */
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final MaterialToolbar toolbar;
    /**
     * The seven labels follow a fixed mapping: labelTextN always comes from ID label_text_N, with
     * N running from 1 to 7.
     */
    public final MaterialTextView labelText1;
    public final MaterialTextView labelText2;
    public final MaterialTextView labelText3;
    public final MaterialTextView labelText4;
    public final MaterialTextView labelText5;
    public final MaterialTextView labelText6;
    public final MaterialTextView labelText7;

    /**
     * Arguments are stored without checks. Three LinearLayouts, three AppCompatImageViews and
     * seven MaterialTextViews share types, so swapping any two of the same type compiles but binds
     * the wrong views; the order must match bind's constructor call.
     */
    public SettingsBinding3(
        LinearLayout rootLayout,
        FrameLayout container,
        MaterialButton actionButton,
        MaterialSwitch toggle,
        AppCompatImageView iconPrimary,
        AppCompatImageView iconSecondary,
        AppCompatImageView iconTertiary,
        LinearLayout sectionOne,
        LinearLayout sectionTwo,
        MaterialToolbar toolbar,
        MaterialTextView labelText1,
        MaterialTextView labelText2,
        MaterialTextView labelText3,
        MaterialTextView labelText4,
        MaterialTextView labelText5,
        MaterialTextView labelText6,
        MaterialTextView labelText7
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.actionButton = actionButton;
        this.toggle = toggle;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.toolbar = toolbar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
    }

    /**
     * Inflates with no parent: the root is detached and gets no container layout params.
     */
    public static SettingsBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, since addView is called on it.
     */
    public static SettingsBinding3 inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent shapes only the layout params here; attachToRoot is false so that attaching
        // is handled by the explicit addView.
        View layout = inflater.inflate(ResourceIdsPrimary.ftpSettings, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static SettingsBinding3 bind(View rootView) {
        // Holds the ID of the lookup in progress, so the exception reports the first view the
        // chain failed to find.
        int id;
        id = ViewIds.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // The action button is looked up with settings_action_button, an ID distinct from the
            // action button IDs used by the other bindings here.
            id = ViewIds.settings_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds.toggle;
                MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
                if (toggle != null) {
                    // The three icons are fetched primary, secondary, tertiary; if the secondary
                    // and tertiary icons are both absent, the message names icon_secondary.
                    id = ViewIds.icon_primary;
                    AppCompatImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
                    if (iconPrimary != null) {
                        id = ViewIds.icon_secondary;
                        AppCompatImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
                        if (iconSecondary != null) {
                            id = ViewIds.icon_tertiary;
                            AppCompatImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
                            if (iconTertiary != null) {
                                id = ViewIds.section_one;
                                LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                                if (sectionOne != null) {
                                    id = ViewIds.section_two;
                                    LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionTwo != null) {
                                        id = ViewIds.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The labels are fetched from label_text_1 upward, so
                                            // a missing label_text_2 is reported even if
                                            // label_text_6 is also missing.
                                            id = ViewIds.label_text_1;
                                            MaterialTextView labelText1 = ViewBindings.findChildViewById(rootView, id);
                                            if (labelText1 != null) {
                                                id = ViewIds.label_text_2;
                                                MaterialTextView labelText2 = ViewBindings.findChildViewById(rootView, id);
                                                if (labelText2 != null) {
                                                    id = ViewIds.label_text_3;
                                                    MaterialTextView labelText3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelText3 != null) {
                                                        id = ViewIds.label_text_4;
                                                        MaterialTextView labelText4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelText4 != null) {
                                                            id = ViewIds.label_text_5;
                                                            MaterialTextView labelText5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelText5 != null) {
                                                                id = ViewIds.label_text_6;
                                                                MaterialTextView labelText6 = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelText6 != null) {
                                                                    id = ViewIds.label_text_7;
                                                                    MaterialTextView labelText7 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelText7 != null) {
                                                                        // Reached only after all sixteen lookups succeeded.
                                                                        // The root is cast here, so a root that is not a
                                                                        // LinearLayout throws ClassCastException instead of
                                                                        // the missing-view error.
                                                                        return new SettingsBinding3(
                                                                            (LinearLayout) rootView,
                                                                            container,
                                                                            actionButton,
                                                                            toggle,
                                                                            iconPrimary,
                                                                            iconSecondary,
                                                                            iconTertiary,
                                                                            sectionOne,
                                                                            sectionTwo,
                                                                            toolbar,
                                                                            labelText1,
                                                                            labelText2,
                                                                            labelText3,
                                                                            labelText4,
                                                                            labelText5,
                                                                            labelText6,
                                                                            labelText7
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // When this line runs, id equals the failed lookup's ID. For example, if toggle is absent,
        // id equals the toggle ID and getResourceName gives its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the cast root stored by bind, not the container or either section.
     */
    public LinearLayout getRoot() { return rootLayout; }
}
