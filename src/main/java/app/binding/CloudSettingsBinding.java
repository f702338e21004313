/*
 * Collects typed references to every view of the cloud settings layout: a LinearLayout root with
 * two buttons, two switches, five dividers, four icons, a cloud state image, a Group, a custom
 * progress bar, two Flow helpers, a toolbar and fourteen text views. Both inflate overloads create
 * the layout and pass the root to bind. bind resolves the thirty-three children one at a time in a
 * fixed order, nesting each lookup inside the previous null check. Only when all of them are found
 * does it call the constructor, which just stores them; otherwise it throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.view.ViewFinder;
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.other.CloudStateImage;
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.other.CustomProgressBar;

public final class CloudSettingsBinding {
    /**
     * The root passed to bind, after a cast to LinearLayout; getRoot returns this same instance
     * rather than any child.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The two buttons are the first two lookups in bind, so a layout that lacks both reports
     * cloudFirstButton.
     */
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * Both switches share the MaterialSwitch type and only their ids keep them apart, so swapping
     * the ids in the layout would silently swap the fields.
     */
    @NonNull
    public final MaterialSwitch firstSwitch;

    @NonNull
    public final MaterialSwitch secondSwitch;

    /**
     * A single divider found by cloudDivider, separate from the four separator fields below, which
     * are resolved last.
     */
    @NonNull
    public final MaterialDivider divider;

    /**
     * backIcon, shareIcon, deleteIcon and syncIcon are all AppCompatImageView; syncIcon is looked
     * up after cloudStateImage, not together with the other three.
     */
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView deleteIcon;

    /**
     * A view of the custom CloudStateImage class; bind casts the found view to that class, so the
     * layout must declare it or a subclass under cloudStateImage.
     */
    @NonNull
    public final CloudStateImage cloudStateImage;

    @NonNull
    public final AppCompatImageView syncIcon;

    /**
     * A ConstraintLayout Group, which is a helper view; it is found by id like any other child and
     * is just as required as the visible views.
     */
    @NonNull
    public final Group group;

    /**
     * The custom progress bar resolved by cloudProgressBar; the same cast rule as for
     * cloudStateImage applies.
     */
    @NonNull
    public final CustomProgressBar progressBar;

    /**
     * flow and secondFlow are two separate Flow helpers, looked up at positions thirteen and
     * twenty-nine of the thirty-three lookups.
     */
    @NonNull
    public final Flow flow;

    /**
     * Found by the shared toolbar id that DialogCardsBinding, MainScreenBinding and
     * ToolbarListBinding2 also resolve, not by a cloud-prefixed one.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * titleView through footerView are fourteen MaterialTextView fields; because they share one
     * type, bind relies only on their ids and on argument order to keep each text in its own
     * field.
     */
    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final MaterialTextView summaryView;

    @NonNull
    public final MaterialTextView detailView;

    @NonNull
    public final MaterialTextView valueView;

    @NonNull
    public final MaterialTextView labelView;

    @NonNull
    public final MaterialTextView captionView;

    @NonNull
    public final MaterialTextView hintView;

    @NonNull
    public final MaterialTextView statusView;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final MaterialTextView noteView;

    @NonNull
    public final MaterialTextView infoView;

    @NonNull
    public final MaterialTextView extraView;

    @NonNull
    public final MaterialTextView footerView;

    @NonNull
    public final Flow secondFlow;

    /**
     * The four separators are the final lookups, so a missing one is reported only after every
     * earlier view was found.
     */
    @NonNull
    public final MaterialDivider separatorTop;

    @NonNull
    public final MaterialDivider separatorMiddle;

    @NonNull
    public final MaterialDivider separatorBottom;

    @NonNull
    public final MaterialDivider separatorEnd;

    public CloudSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull MaterialSwitch firstSwitch,
            @NonNull MaterialSwitch secondSwitch, @NonNull MaterialDivider divider,
            @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView deleteIcon, @NonNull CloudStateImage cloudStateImage,
            @NonNull AppCompatImageView syncIcon, @NonNull Group group, @NonNull CustomProgressBar progressBar,
            @NonNull Flow flow, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView summaryView,
            @NonNull MaterialTextView detailView, @NonNull MaterialTextView valueView,
            @NonNull MaterialTextView labelView, @NonNull MaterialTextView captionView,
            @NonNull MaterialTextView hintView, @NonNull MaterialTextView statusView,
            @NonNull MaterialTextView messageView, @NonNull MaterialTextView noteView,
            @NonNull MaterialTextView infoView, @NonNull MaterialTextView extraView,
            @NonNull MaterialTextView footerView, @NonNull Flow secondFlow,
            @NonNull MaterialDivider separatorTop, @NonNull MaterialDivider separatorMiddle,
            @NonNull MaterialDivider separatorBottom, @NonNull MaterialDivider separatorEnd) {
        // The assignments mirror the parameter list one to one; each field is final, so a binding
        // never changes which view it points at after construction.
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.divider = divider;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.cloudStateImage = cloudStateImage;
        this.syncIcon = syncIcon;
        this.group = group;
        this.progressBar = progressBar;
        this.flow = flow;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.captionView = captionView;
        this.hintView = hintView;
        this.statusView = statusView;
        this.messageView = messageView;
        this.noteView = noteView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.secondFlow = secondFlow;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.separatorEnd = separatorEnd;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent: no layout params are derived from a parent and the
        // root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so this returns the new root itself; with a non-null
        // parent, the inflater still uses it to build the root's layout params.
        View root = inflater.inflate(ResourceIdsPrimary.cloudSettings, parent, false);
        // Attaching is done by hand after inflation and before bind, so a true flag with a null
        // parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudSettingsBinding bind(@NonNull View rootView) {
        // id is set before every lookup and never after, so when any null check fails, control
        // falls to the throw with id naming that view. For example, if both switches are missing,
        // id holds cloudFirstSwitch, because the nested blocks stop there.
        int id = ViewIds.cloudFirstButton;
        // Each result is cast straight to the field's type; a view with the right id but a
        // different class throws ClassCastException here, not the missing-view exception.
        MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (firstButton != null) {
            // The lookups short-circuit: the second button is searched only once the first is
            // known to exist, and so on down the chain.
            id = ViewIds.cloudSecondButton;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton != null) {
                // The switches follow the buttons; their casts to MaterialSwitch fail with
                // ClassCastException if the layout puts any other switch class under these ids.
                id = ViewIds.cloudFirstSwitch;
                MaterialSwitch firstSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
                if (firstSwitch != null) {
                    id = ViewIds.cloudSecondSwitch;
                    MaterialSwitch secondSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
                    if (secondSwitch != null) {
                        // cloudDivider is checked before the icons, so a layout lacking both the
                        // divider and an icon reports the divider.
                        id = ViewIds.cloudDivider;
                        MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
                        if (divider != null) {
                            // The three icons are checked separately, so a missing one is reported
                            // by its own id rather than as a group.
                            id = ViewIds.cloudBackIcon;
                            AppCompatImageView backIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                            if (backIcon != null) {
                                id = ViewIds.cloudShareIcon;
                                AppCompatImageView shareIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                if (shareIcon != null) {
                                    id = ViewIds.cloudDeleteIcon;
                                    AppCompatImageView deleteIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                    if (deleteIcon != null) {
                                        // The cast targets the custom CloudStateImage class, so
                                        // the layout must name that class or a subclass for this
                                        // id.
                                        id = ViewIds.cloudStateImage;
                                        CloudStateImage cloudStateImage = (CloudStateImage) ViewFinder.findChildViewById(rootView, id);
                                        if (cloudStateImage != null) {
                                            // syncIcon comes after cloudStateImage even though it
                                            // shares the icons' type; its position only decides
                                            // which id a failure reports.
                                            id = ViewIds.cloudSyncIcon;
                                            AppCompatImageView syncIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                            if (syncIcon != null) {
                                                // Group is a ConstraintLayout helper rather than a
                                                // visible widget, yet it is required here; a layout
                                                // without cloudGroup fails at this step.
                                                id = ViewIds.cloudGroup;
                                                Group group = (Group) ViewFinder.findChildViewById(rootView, id);
                                                if (group != null) {
                                                    // Same cast rule as the state image: the view must
                                                    // be a CustomProgressBar or a subclass.
                                                    id = ViewIds.cloudProgressBar;
                                                    CustomProgressBar progressBar = (CustomProgressBar) ViewFinder.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        // The first of two Flow lookups; the second,
                                                        // cloudSecondFlow, comes after the footer text.
                                                        id = ViewIds.cloudFlow;
                                                        Flow flow = (Flow) ViewFinder.findChildViewById(rootView, id);
                                                        if (flow != null) {
                                                            // ViewIds.toolbar is shared with DialogCardsBinding,
                                                            // MainScreenBinding and ToolbarListBinding2, so
                                                            // renaming that id affects all four bindings.
                                                            id = ViewIds.toolbar;
                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                // The fourteen text lookups run in field order from
                                                                // title to footer, and a failure reports the
                                                                // earliest missing one; for example, missing hint
                                                                // and note reports cloudHint.
                                                                id = ViewIds.cloudTitle;
                                                                MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (titleView != null) {
                                                                    id = ViewIds.cloudSubtitle;
                                                                    MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (subtitleView != null) {
                                                                        id = ViewIds.cloudSummary;
                                                                        MaterialTextView summaryView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (summaryView != null) {
                                                                            id = ViewIds.cloudDetail;
                                                                            MaterialTextView detailView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (detailView != null) {
                                                                                // Here value is resolved before label, the reverse
                                                                                // of DialogCardsBinding, which looks up label first.
                                                                                id = ViewIds.cloudValue;
                                                                                MaterialTextView valueView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                if (valueView != null) {
                                                                                    id = ViewIds.cloudLabel;
                                                                                    MaterialTextView labelView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                    if (labelView != null) {
                                                                                        id = ViewIds.cloudCaption;
                                                                                        MaterialTextView captionView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                        if (captionView != null) {
                                                                                            id = ViewIds.cloudHint;
                                                                                            MaterialTextView hintView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                            if (hintView != null) {
                                                                                                id = ViewIds.cloudStatus;
                                                                                                MaterialTextView statusView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                if (statusView != null) {
                                                                                                    id = ViewIds.cloudMessage;
                                                                                                    MaterialTextView messageView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (messageView != null) {
                                                                                                        id = ViewIds.cloudNote;
                                                                                                        MaterialTextView noteView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                        if (noteView != null) {
                                                                                                            id = ViewIds.cloudInfo;
                                                                                                            MaterialTextView infoView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                            if (infoView != null) {
                                                                                                                id = ViewIds.cloudExtra;
                                                                                                                MaterialTextView extraView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                if (extraView != null) {
                                                                                                                    // footer is the last text lookup; reaching the next
                                                                                                                    // step means all fourteen texts were found.
                                                                                                                    id = ViewIds.cloudFooter;
                                                                                                                    MaterialTextView footerView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                                    if (footerView != null) {
                                                                                                                        // secondFlow is resolved only after all fourteen
                                                                                                                        // texts, so its absence is reported last among the
                                                                                                                        // helpers.
                                                                                                                        id = ViewIds.cloudSecondFlow;
                                                                                                                        Flow secondFlow = (Flow) ViewFinder.findChildViewById(rootView, id);
                                                                                                                        if (secondFlow != null) {
                                                                                                                            // The four separators are the tail of the chain;
                                                                                                                            // when only cloudSeparatorEnd is missing, thirty-two
                                                                                                                            // lookups succeed before the throw.
                                                                                                                            id = ViewIds.cloudSeparatorTop;
                                                                                                                            MaterialDivider separatorTop = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
                                                                                                                            if (separatorTop != null) {
                                                                                                                                id = ViewIds.cloudSeparatorMiddle;
                                                                                                                                MaterialDivider separatorMiddle = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                if (separatorMiddle != null) {
                                                                                                                                    id = ViewIds.cloudSeparatorBottom;
                                                                                                                                    MaterialDivider separatorBottom = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                    if (separatorBottom != null) {
                                                                                                                                        id = ViewIds.cloudSeparatorEnd;
                                                                                                                                        MaterialDivider separatorEnd = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
                                                                                                                                        if (separatorEnd != null) {
                                                                                                                                            // Reached only when all thirty-three lookups
                                                                                                                                            // succeeded. The root cast then requires a
                                                                                                                                            // LinearLayout root. The argument list must keep
                                                                                                                                            // constructor order, because many neighbours share a
                                                                                                                                            // type and a swap would still compile.
                                                                                                                                            return new CloudSettingsBinding((LinearLayout) rootView, firstButton,
                                                                                                                                                    secondButton, firstSwitch, secondSwitch, divider,
                                                                                                                                                    backIcon, shareIcon, deleteIcon, cloudStateImage,
                                                                                                                                                    syncIcon, group, progressBar, flow, toolbar, titleView,
                                                                                                                                                    subtitleView, summaryView, detailView, valueView,
                                                                                                                                                    labelView, captionView, hintView, statusView,
                                                                                                                                                    messageView, noteView, infoView, extraView, footerView,
                                                                                                                                                    secondFlow, separatorTop, separatorMiddle, separatorBottom,
                                                                                                                                                    separatorEnd);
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
        // The shared exit for every failed check. getResourceName turns id into the resource's
        // full name for the message, and would itself throw Resources.NotFoundException for an id
        // the resources lack.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
