// Stand-in for the launcher host's com.android.launcher3.util.ComponentKey (not available here):
// only the members this app calls, written from its callers.
package com.android.launcher3.util;

import android.content.ComponentName;

/**
 * Names an app's launcher component. Its string form is the flattened component name.
 */
public class ComponentKey {

    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }

    /**
     * Returns null when the text is not a flattened component name (with or without "#user").
     */
    public static ComponentKey fromString(String text) {
        // The text may end in "#" and the user's hashCode; the component is the part before it.
        int userSeparator = text.indexOf('#');
        ComponentName name = ComponentName.unflattenFromString(
                userSeparator < 0 ? text : text.substring(0, userSeparator));
        return name == null ? null : new ComponentKey(name);
    }

    @Override
    public String toString() {
        return componentName.flattenToString();
    }
}
