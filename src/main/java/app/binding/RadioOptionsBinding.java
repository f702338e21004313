/*
 * Binds a LinearLayout holding two buttons, two RadioGroups and five radio buttons. The root is
 * either inflated from ResourceIdsPrimary.radioOptionsFile or bound from a view the caller already
 * has. bind looks up nine ids in a fixed order and builds the binding only when all are found. The
 * first absent id is reported by its resource name in a NullPointerException. The binding records
 * no grouping of options: which RadioGroup each option belongs to is set by the layout, not by
 * this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class RadioOptionsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * From ViewIds.firstRadioGroup, while groupTwo comes from ViewIds.secondRadioGroup.
     */
    @NonNull
    public final RadioGroup groupOne;

    @NonNull
    public final RadioGroup groupTwo;

    /**
     * The five options are independent fields. bind does not check that they are children of
     * either group.
     */
    @NonNull
    public final MaterialRadioButton option1;

    @NonNull
    public final MaterialRadioButton option2;

    @NonNull
    public final MaterialRadioButton option3;

    @NonNull
    public final MaterialRadioButton option4;

    @NonNull
    public final MaterialRadioButton option5;

    /**
     * Takes the root and the nine children in field order and stores them without checks.
     */
    public RadioOptionsBinding(
                                @NonNull LinearLayout     viewRoot,
                                @NonNull MaterialButton     buttonFirstButton,
                                @NonNull MaterialButton     buttonSecondButton,
                                @NonNull RadioGroup     radiogroupGroupOne,
                                @NonNull RadioGroup     radiogroupGroupTwo,
                                @NonNull MaterialRadioButton     materialradiobuttonOption1,
                                @NonNull MaterialRadioButton     materialradiobuttonOption2,
                                @NonNull MaterialRadioButton     materialradiobuttonOption3,
                                @NonNull MaterialRadioButton     materialradiobuttonOption4,
                                @NonNull MaterialRadioButton     materialradiobuttonOption5) {
        this.rootView = viewRoot;
        this.firstButton = buttonFirstButton;
        this.secondButton = buttonSecondButton;
        this.groupOne = radiogroupGroupOne;
        this.groupTwo = radiogroupGroupTwo;
        this.option1 = materialradiobuttonOption1;
        this.option2 = materialradiobuttonOption2;
        this.option3 = materialradiobuttonOption3;
        this.option4 = materialradiobuttonOption4;
        this.option5 = materialradiobuttonOption5;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs LayoutParams here. The explicit addView below is what attaches
        // the root.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.radioOptionsFile, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static RadioOptionsBinding bind(@NonNull View rootView) {
        // Holds whichever id is being resolved. After a break, it names the view that was not
        // found.
        int id;
        missingId: {
            id = ViewIds.firstButton;
            MaterialButton viewFirstButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewFirstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            MaterialButton viewSecondButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewSecondButton == null) {
                break missingId;
            }

            id = ViewIds.firstRadioGroup;
            RadioGroup viewGroupOne = (RadioGroup) ViewFinder.findChild(rootView, id);
            if (viewGroupOne == null) {
                break missingId;
            }

            id = ViewIds.secondRadioGroup;
            RadioGroup viewGroupTwo = (RadioGroup) ViewFinder.findChild(rootView, id);
            if (viewGroupTwo == null) {
                break missingId;
            }

            // Options are resolved 1 to 5. If option3 and option5 are both absent, the error names
            // option3's id.
            id = ViewIds.option1;
            MaterialRadioButton viewOption1 = (MaterialRadioButton) ViewFinder.findChild(rootView, id);
            if (viewOption1 == null) {
                break missingId;
            }

            id = ViewIds.option2;
            MaterialRadioButton viewOption2 = (MaterialRadioButton) ViewFinder.findChild(rootView, id);
            if (viewOption2 == null) {
                break missingId;
            }

            id = ViewIds.option3;
            MaterialRadioButton viewOption3 = (MaterialRadioButton) ViewFinder.findChild(rootView, id);
            if (viewOption3 == null) {
                break missingId;
            }

            id = ViewIds.option4;
            MaterialRadioButton viewOption4 = (MaterialRadioButton) ViewFinder.findChild(rootView, id);
            if (viewOption4 == null) {
                break missingId;
            }

            id = ViewIds.option5;
            MaterialRadioButton viewOption5 = (MaterialRadioButton) ViewFinder.findChild(rootView, id);
            if (viewOption5 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine lookups succeed.
            return new RadioOptionsBinding(((LinearLayout) rootView), viewFirstButton, viewSecondButton, viewGroupOne, viewGroupTwo, viewOption1, viewOption2, viewOption3, viewOption4, viewOption5);
        }
        // The resource name of the failed id becomes the tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
