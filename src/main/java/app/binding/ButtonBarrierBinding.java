/*
 * Gives typed access to the views of the button_barrier layout: a LinearLayout root holding a
 * frame container, a constraint Barrier, three material buttons, an image, a toolbar and a text
 * view. The inflate overloads inflate that layout, optionally attach it to a parent, and pass its
 * root to bind; a caller that already has an inflated root can call bind directly. bind builds the
 * instance only if all eight children are found, and otherwise throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class ButtonBarrierBinding {
    /**
     * The exact view passed to bind, cast to LinearLayout; getRoot returns this same reference.
     */
    public final LinearLayout rootView;
    public final FrameLayout frameContainer;
    public final Barrier barrier;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final AppCompatImageView image;
    public final MaterialToolbar toolbar;
    public final MaterialTextView text;

    public ButtonBarrierBinding(LinearLayout linearLayout, FrameLayout frameLayout, Barrier barrier, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, AppCompatImageView appCompatImageView, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        this.rootView = linearLayout;
        this.frameContainer = frameLayout;
        this.barrier = barrier;
        this.button1 = materialButton;
        this.button2 = materialButton2;
        this.button3 = materialButton3;
        this.image = appCompatImageView;
        this.toolbar = materialToolbar;
        this.text = materialTextView;
    }

    /**
     * Lookups run in a fixed order (frame container, barrier, buttons 1 to 3, image, toolbar,
     * text), each nested inside the previous success, so the first null ends the search and later
     * ids are never checked. Example: with barrier_button_2 absent, three lookups succeed, the
     * fourth returns null while id holds ViewIds.barrier_button_2, and the exception names that
     * resource.
     */
    public static ButtonBarrierBinding bind(View view) {
        // id is set before each lookup, not after, which leaves the failing id in place for the
        // throw below.
        int id = ViewIds.frame_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = ViewIds.barrier_button_1;
                MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = ViewIds.barrier_button_2;
                    MaterialButton materialButton2 = ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        id = ViewIds.barrier_button_3;
                        MaterialButton materialButton3 = ViewBindings.findChildViewById(view, id);
                        if (materialButton3 != null) {
                            id = ViewIds.barrier_image;
                            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView != null) {
                                id = ViewIds.toolbar;
                                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, id);
                                if (materialToolbar != null) {
                                    id = ViewIds.barrier_text;
                                    MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                                    if (materialTextView != null) {
                                        // The root is cast only after all eight lookups succeed; a
                                        // root that is not a LinearLayout then fails with
                                        // ClassCastException instead of the missing-view message.
                                        return new ButtonBarrierBinding((LinearLayout)view, frameLayout, barrier, materialButton, materialButton2, materialButton3, appCompatImageView, materialToolbar, materialTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonBarrierBinding inflate(LayoutInflater layoutInflater) {
        return ButtonBarrierBinding.inflate(layoutInflater, null, false);
    }

    public static ButtonBarrierBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is passed false for attaching so that it returns the layout's own root
        // rather than the parent; attaching, when asked for, is done by addView below.
        View view = layoutInflater.inflate(ResourceIdsPrimary.button_barrier, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ButtonBarrierBinding.bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
