// Stand-in for the launcher host's com.android.launcher3.model.data.ItemInfo (not available
// here): only the members this app calls, written from its callers.
package com.android.launcher3.model.data;

import android.content.ComponentName;
import android.os.UserHandle;

public class ItemInfo {
    public ComponentName targetComponent;
    public UserHandle user;
}
