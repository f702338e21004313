/*
 * Gives typed access to the toolbar_texts layout: a LinearLayout root holding a frame container,
 * four ConstraintLayouts, a Guideline, two image views, a toolbar and thirteen text views. The
 * inflate overloads inflate the layout, optionally add it to a parent, and hand the root to bind.
 * bind looks up all twenty-two children by id in the same order the fields are declared and
 * constructs the instance only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing child's resource, leaving nothing partly bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

/**
 * Each field is public final and set once by the constructor; nothing here changes them
 * afterwards.
 */
public final class ToolbarTextsBinding {
    /**
     * The root passed to bind, cast to LinearLayout once all twenty-two children are found;
     * getRoot returns this same reference.
     */
    public final LinearLayout rootView;
    public final FrameLayout frameContainer;
    /**
     * The four ConstraintLayouts map in order to texts_layout_1 through texts_layout_4.
     */
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    /**
     * Guideline is a ConstraintLayout helper; it is still a View with an id, so bind requires it
     * like any other child.
     */
    public final Guideline guideline;
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final MaterialToolbar toolbar;
    /**
     * text1 to text13 map in order to texts_text_1 through texts_text_13; bind relies on that
     * order when passing constructor arguments.
     */
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final MaterialTextView text4;
    public final MaterialTextView text5;
    public final MaterialTextView text6;
    public final MaterialTextView text7;
    public final MaterialTextView text8;
    public final MaterialTextView text9;
    public final MaterialTextView text10;
    public final MaterialTextView text11;
    public final MaterialTextView text12;
    public final MaterialTextView text13;

    /**
     * Thirteen parameters are MaterialTextView, four ConstraintLayout and two AppCompatImageView,
     * so the compiler cannot catch swapped arguments within those runs; bind passes them in field
     * order and any other caller must do the same.
     */
    public ToolbarTextsBinding(LinearLayout linearLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, Guideline guideline, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialToolbar materialToolbar, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13) {
        this.rootView = linearLayout;
        this.frameContainer = frameLayout;
        this.layout1 = constraintLayout;
        this.layout2 = constraintLayout2;
        this.layout3 = constraintLayout3;
        this.layout4 = constraintLayout4;
        this.guideline = guideline;
        this.image1 = appCompatImageView;
        this.image2 = appCompatImageView2;
        this.toolbar = materialToolbar;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
        this.text3 = materialTextView3;
        this.text4 = materialTextView4;
        this.text5 = materialTextView5;
        this.text6 = materialTextView6;
        this.text7 = materialTextView7;
        this.text8 = materialTextView8;
        this.text9 = materialTextView9;
        this.text10 = materialTextView10;
        this.text11 = materialTextView11;
        this.text12 = materialTextView12;
        this.text13 = materialTextView13;
    }

    /**
     * Each lookup sits inside the previous success, so the first null ends the chain and all later
     * ids stay unchecked. Example: with texts_text_10 absent, the frame container, four layouts,
     * the guideline, two images, the toolbar and texts 1 to 9 are found (eighteen lookups), the
     * nineteenth returns null while id holds ViewIds.texts_text_10, and texts 11 to 13 are never
     * examined.
     */
    public static ToolbarTextsBinding bind(View view) {
        // id is reassigned before each lookup so that, on any failure, it names the view that was
        // not found when control reaches the throw.
        int id = ViewIds.frame_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // The four layout lookups come before the guideline and images, so a missing layout is
            // reported ahead of any missing text view.
            id = ViewIds.texts_layout_1;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = ViewIds.texts_layout_2;
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, id);
                if (constraintLayout2 != null) {
                    id = ViewIds.texts_layout_3;
                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout3 != null) {
                        id = ViewIds.texts_layout_4;
                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, id);
                        if (constraintLayout4 != null) {
                            // A layout without texts_guideline cannot be bound, even if every
                            // visible view is present.
                            id = ViewIds.texts_guideline;
                            Guideline guideline = ViewBindings.findChildViewById(view, id);
                            if (guideline != null) {
                                // Two image lookups follow, texts_image_1 then texts_image_2,
                                // matching the constructor's image1 and image2.
                                id = ViewIds.texts_image_1;
                                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView != null) {
                                    id = ViewIds.texts_image_2;
                                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView2 != null) {
                                        // toolbar is an id this binding shares with
                                        // ButtonBarrierBinding and ToolbarImageBinding; since
                                        // lookups are scoped to the given root, each layout's own
                                        // toolbar is the one found.
                                        id = ViewIds.toolbar;
                                        MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, id);
                                        if (materialToolbar != null) {
                                            // The thirteen text lookups run in numeric order; each
                                            // one walks the tree beneath the root separately, so a
                                            // full bind performs twenty-two searches and is best
                                            // done once per inflated view.
                                            id = ViewIds.texts_text_1;
                                            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                                            if (materialTextView != null) {
                                                id = ViewIds.texts_text_2;
                                                MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, id);
                                                if (materialTextView2 != null) {
                                                    id = ViewIds.texts_text_3;
                                                    MaterialTextView materialTextView3 = ViewBindings.findChildViewById(view, id);
                                                    if (materialTextView3 != null) {
                                                        id = ViewIds.texts_text_4;
                                                        MaterialTextView materialTextView4 = ViewBindings.findChildViewById(view, id);
                                                        if (materialTextView4 != null) {
                                                            // A failure from here on means the frame container,
                                                            // layouts, guideline, images, toolbar and texts 1 to
                                                            // 4 were all found.
                                                            id = ViewIds.texts_text_5;
                                                            MaterialTextView materialTextView5 = ViewBindings.findChildViewById(view, id);
                                                            if (materialTextView5 != null) {
                                                                id = ViewIds.texts_text_6;
                                                                MaterialTextView materialTextView6 = ViewBindings.findChildViewById(view, id);
                                                                if (materialTextView6 != null) {
                                                                    id = ViewIds.texts_text_7;
                                                                    MaterialTextView materialTextView7 = ViewBindings.findChildViewById(view, id);
                                                                    if (materialTextView7 != null) {
                                                                        id = ViewIds.texts_text_8;
                                                                        MaterialTextView materialTextView8 = ViewBindings.findChildViewById(view, id);
                                                                        if (materialTextView8 != null) {
                                                                            id = ViewIds.texts_text_9;
                                                                            MaterialTextView materialTextView9 = ViewBindings.findChildViewById(view, id);
                                                                            if (materialTextView9 != null) {
                                                                                // texts_text_10 is the nineteenth of twenty-two
                                                                                // lookups.
                                                                                id = ViewIds.texts_text_10;
                                                                                MaterialTextView materialTextView10 = ViewBindings.findChildViewById(view, id);
                                                                                if (materialTextView10 != null) {
                                                                                    id = ViewIds.texts_text_11;
                                                                                    MaterialTextView materialTextView11 = ViewBindings.findChildViewById(view, id);
                                                                                    if (materialTextView11 != null) {
                                                                                        id = ViewIds.texts_text_12;
                                                                                        MaterialTextView materialTextView12 = ViewBindings.findChildViewById(view, id);
                                                                                        if (materialTextView12 != null) {
                                                                                            // The last lookup; reaching it means twenty-one
                                                                                            // children were found, and its failure is reported
                                                                                            // as texts_text_13.
                                                                                            id = ViewIds.texts_text_13;
                                                                                            MaterialTextView materialTextView13 = ViewBindings.findChildViewById(view, id);
                                                                                            if (materialTextView13 != null) {
                                                                                                // The LinearLayout cast runs only after all
                                                                                                // twenty-two lookups succeed, so a wrong root type
                                                                                                // fails with ClassCastException rather than the
                                                                                                // missing-view message; the twenty-three arguments
                                                                                                // follow field order.
                                                                                                return new ToolbarTextsBinding((LinearLayout)view, frameLayout, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, guideline, appCompatImageView, appCompatImageView2, materialToolbar, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView8, materialTextView9, materialTextView10, materialTextView11, materialTextView12, materialTextView13);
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
                    }
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    public static ToolbarTextsBinding inflate(LayoutInflater layoutInflater) {
        return ToolbarTextsBinding.inflate(layoutInflater, null, false);
    }

    public static ToolbarTextsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return this layout's own root, which bind requires;
        // with a non-null viewGroup the root still takes its layout params from that parent.
        View view = layoutInflater.inflate(ResourceIdsPrimary.toolbar_texts, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, otherwise addView throws
        // NullPointerException; attaching happens before bind, so a missing child throws after the
        // root is already in the parent.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ToolbarTextsBinding.bind(view);
    }

    /**
     * Returns the same reference as the public rootView field.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
