// Stand-in for the launcher host's com.android.launcher3.LauncherState (not available here):
// only the members this app calls, written from its callers.
package com.android.launcher3;

public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState();
    public static final LauncherState ALL_APPS = new LauncherState();
}
