// Stand-in for the launcher host's com.android.launcher3.LauncherAppState (not available here):
// only the members this app calls, written from its callers. No launcher program runs here, so
// there is never an instance: getInstanceNoCreate() gives null, as it does before the launcher
// has started.
package com.android.launcher3;

public class LauncherAppState {

    public static LauncherAppState getInstanceNoCreate() {
        return null;
    }

    public Launcher launcher;

    /** The launcher activity's part that AppBridge drives. */
    public static class Launcher {
        public final StateManager stateManager = new StateManager();
    }

    public static class StateManager {
        private LauncherState state = LauncherState.NORMAL;

        public void goToState(LauncherState state) {
            this.state = state;
        }
    }
}
