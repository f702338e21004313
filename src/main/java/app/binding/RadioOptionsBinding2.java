/*
 * Binds a LinearLayout that holds two buttons, two RadioGroups and five radio buttons. Callers use
 * bind on an existing view or inflate on the radioOptions layout. bind runs nine lookups in the
 * same order as the fields, and the first absent view ends the search, so later IDs are never
 * checked. Its resource name goes into a NullPointerException. inflate creates the view detached,
 * adds it to the parent if asked, and relies on bind for every check. A layout that lacks any of
 * the nine IDs therefore fails right after inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class RadioOptionsBinding2 {
    public final LinearLayout root;

    public final MaterialButton buttonFirst;

    public final MaterialButton buttonSecond;

    /**
     * Each radio button below is looked up by its own ID rather than through a group. So a
     * button's field does not record which of the two groups holds it.
     */
    public final RadioGroup groupFirst;

    public final RadioGroup groupSecond;

    public final MaterialRadioButton radioFirst;

    public final MaterialRadioButton radioSecond;

    public final MaterialRadioButton radioThird;

    public final MaterialRadioButton radioFourth;

    public final MaterialRadioButton radioFifth;

    /**
     * The constructor stores its arguments without null checks. bind calls it only after all nine
     * lookups have returned non-null views.
     */
    public RadioOptionsBinding2(LinearLayout root, MaterialButton buttonFirst,
            MaterialButton buttonSecond, RadioGroup groupFirst, RadioGroup groupSecond,
            MaterialRadioButton radioFirst, MaterialRadioButton radioSecond,
            MaterialRadioButton radioThird, MaterialRadioButton radioFourth,
            MaterialRadioButton radioFifth) {
        this.root = root;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RadioOptionsBinding2 bind(View rootView) {
        int id;
        // Every step writes its ID into id before searching, so a break leaves id naming exactly
        // the view that was absent. For example, if optionsGroupSecond is absent, the message
        // names that ID, and the five radio buttons after it are never looked for.
        missingId: {
            id = ViewIds.optionsButtonFirst;
            MaterialButton buttonFirst = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = ViewIds.optionsButtonSecond;
            MaterialButton buttonSecond = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = ViewIds.optionsGroupFirst;
            RadioGroup groupFirst = (RadioGroup) ViewFinder.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = ViewIds.optionsGroupSecond;
            RadioGroup groupSecond = (RadioGroup) ViewFinder.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = ViewIds.optionsRadioFirst;
            // A view that has the right ID but a different class throws ClassCastException on this
            // cast, not the missing-view error.
            MaterialRadioButton radioFirst = (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }

            id = ViewIds.optionsRadioSecond;
            MaterialRadioButton radioSecond = (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }

            id = ViewIds.optionsRadioThird;
            MaterialRadioButton radioThird = (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
            if (radioThird == null) {
                break missingId;
            }

            id = ViewIds.optionsRadioFourth;
            MaterialRadioButton radioFourth = (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
            if (radioFourth == null) {
                break missingId;
            }

            id = ViewIds.optionsRadioFifth;
            MaterialRadioButton radioFifth = (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
            if (radioFifth == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a wrong root type surfaces only
            // on layouts that are otherwise complete.
            return new RadioOptionsBinding2((LinearLayout) rootView, buttonFirst, buttonSecond,
                    groupFirst, groupSecond, radioFirst, radioSecond, radioThird, radioFourth,
                    radioFifth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioOptionsBinding2 inflate(LayoutInflater inflater) {
        // A null parent means no layout params come from a container, and the view is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static RadioOptionsBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is created detached even when attachToParent is true. That way bind always
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(ResourceIdsPrimary.radioOptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
