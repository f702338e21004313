/*
 * Binds the advanceSettings layout: a LinearLayout root holding a frame, a switch, three row
 * layouts, a toolbar and four labels. Callers either pass an inflated view to bind or call
 * inflate, which inflates detached, adds the view to the parent on request, and then binds. bind
 * looks up ten children in a fixed order and throws a NullPointerException naming the first absent
 * one. On success, every public final field points at a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class SettingsBinding {
    public final LinearLayout root;

    /**
     * Read from contentFrame, the same ID that VaultPlayerBinding binds as its frame.
     */
    public final FrameLayout frame;

    public final MaterialSwitch toggle;

    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final LinearLayout rowThird;

    public final MaterialToolbar toolbar;

    public final MaterialTextView labelFirst;

    public final MaterialTextView labelSecond;

    /**
     * Bound from detailText rather than a settings-prefixed ID. SummaryCardBinding reads that same
     * ID as its noteText.
     */
    public final MaterialTextView labelThird;

    public final MaterialTextView labelFourth;

    /**
     * Arguments are stored as given. The field order matches the lookup order in bind.
     */
    public SettingsBinding(LinearLayout root, FrameLayout frame,
            MaterialSwitch toggle, LinearLayout rowFirst, LinearLayout rowSecond,
            LinearLayout rowThird, MaterialToolbar toolbar, MaterialTextView labelFirst,
            MaterialTextView labelSecond, MaterialTextView labelThird,
            MaterialTextView labelFourth) {
        this.root = root;
        this.frame = frame;
        this.toggle = toggle;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.toolbar = toolbar;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which missing view gets reported. If both the toggle and the
            // toolbar are absent, the message names the toggle because it is tried earlier.
            id = ViewIds.contentFrame;
            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.settingsToggle;
            MaterialSwitch toggle = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = ViewIds.settingsRowFirst;
            LinearLayout rowFirst = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowFirst == null) {
                break missingId;
            }

            id = ViewIds.settingsRowSecond;
            LinearLayout rowSecond = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowSecond == null) {
                break missingId;
            }

            id = ViewIds.settingsRowThird;
            LinearLayout rowThird = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowThird == null) {
                break missingId;
            }

            // The toolbar comes from a plain toolbar ID with no settings prefix.
            id = ViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.settingsLabelFirst;
            MaterialTextView labelFirst = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = ViewIds.settingsLabelSecond;
            MaterialTextView labelSecond = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            // Because this ID is also used by other layouts, a view of another class placed under
            // detailText here fails the MaterialTextView cast.
            id = ViewIds.detailText;
            MaterialTextView labelThird = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = ViewIds.settingsLabelFourth;
            MaterialTextView labelFourth = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so it only fails on a layout whose ten children are
            // all present.
            return new SettingsBinding((LinearLayout) rootView, frame, toggle, rowFirst, rowSecond,
                    rowThird, toolbar, labelFirst, labelSecond, labelThird, labelFourth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries the resolved name, so an unknown ID fails
        // earlier inside getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root its layout params. Adding it
        // only on request keeps bind working on the new root.
        View root = inflater.inflate(ResourceIdsPrimary.advanceSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
