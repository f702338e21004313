/*
 * Binds a list screen layout with a LinearLayout root: a frame container, a button, a check box, a
 * header icon, a RecyclerView and three text views. inflate creates the tree from the
 * recycler_list layout and hands the root to bind. bind returns a binding whose eight child fields
 * are all non-null, or throws a NullPointerException with the missing ID. A caller that already
 * holds an inflated view can call bind directly, as long as its root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for the recycler_list layout.
 */
public final class RecyclerListBinding4 {
    public final LinearLayout root;
    public final FrameLayout container;
    /**
     * Looked up under the list_button ID.
     */
    public final MaterialButton button;
    public final MaterialCheckBox checkBox;
    /**
     * Looked up under the header_icon ID.
     */
    public final AppCompatImageView icon;
    public final RecyclerView list;
    /**
     * Looked up under the header_title ID.
     */
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    /**
     * Looked up under the text_label ID.
     */
    public final MaterialTextView label;

    /**
     * Assigns the views without checks, so only bind guarantees that every field is non-null.
     */
    public RecyclerListBinding4(final LinearLayout root, final FrameLayout container, final MaterialButton button,
            final MaterialCheckBox checkBox, final AppCompatImageView icon, final RecyclerView list,
            final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView label) {
        this.root = root;
        this.container = container;
        this.button = button;
        this.checkBox = checkBox;
        this.icon = icon;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Eight children are required, looked up in the order container, list_button, check_box,
     * header_icon, recycler_view, header_title, subtitle_text, text_label. id is reassigned before each
     * lookup, so when several are missing only the first in that order is reported. A null from
     * ViewFinder counts as missing.
     */
    public static RecyclerListBinding4 bind(final View rootView) {
        int id = ViewIds.container;
        final FrameLayout container = (FrameLayout) ViewFinder.findRequiredView(rootView, id);
        if (container != null) {
            id = ViewIds.list_button;
            final MaterialButton button = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
            if (button != null) {
                id = ViewIds.check_box;
                final MaterialCheckBox checkBox = (MaterialCheckBox) ViewFinder.findRequiredView(rootView, id);
                if (checkBox != null) {
                    id = ViewIds.header_icon;
                    final AppCompatImageView icon = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
                    if (icon != null) {
                        id = ViewIds.recycler_view;
                        final RecyclerView list = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
                        if (list != null) {
                            id = ViewIds.header_title;
                            final MaterialTextView titleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                            if (titleText != null) {
                                id = ViewIds.subtitle_text;
                                final MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                                if (subtitleText != null) {
                                    id = ViewIds.text_label;
                                    final MaterialTextView label = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                                    if (label != null) {
                                        // The root is cast only after every child is found, so a
                                        // root that is not a LinearLayout throws
                                        // ClassCastException instead of the missing-view error.
                                        return new RecyclerListBinding4((LinearLayout) rootView, container, button, checkBox,
                                                icon, list, titleText, subtitleText, label);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into the layout's resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the root's layout_ attributes have no parent to build layout params
     * against. Callers that need those attributes should use the three-argument form.
     */
    public static RecyclerListBinding4 inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding4 inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps parent's layout params
        // on the root and returns the root itself rather than the parent. attachToParent true with
        // a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(ResourceIdsPrimary.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
