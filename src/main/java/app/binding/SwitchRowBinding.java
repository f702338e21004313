/*
 * Binds a frame layout row around a single Material switch. bind is the only way to build it, and
 * it needs a root the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.res.ViewIds;
import util.ViewFinder;

public final class SwitchRowBinding {
    public final FrameLayout root;
    public final MaterialSwitch toggleSwitch;

    public SwitchRowBinding(FrameLayout root, MaterialSwitch toggleSwitch) {
        this.root = root;
        this.toggleSwitch = toggleSwitch;
    }

    public static SwitchRowBinding bind(View view) {
        int id = ViewIds.toggleSwitch;
        MaterialSwitch toggleSwitch = (MaterialSwitch) ViewFinder.findViewById(view, id);
        // A missing switch ends binding here with a NullPointerException naming the switch id.
        if (toggleSwitch == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new SwitchRowBinding((FrameLayout) view, toggleSwitch);
    }
}
