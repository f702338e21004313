/*
 * Holds one fixed int literal and the id of the selection_more_menu menu resource as public static
 * fields.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Simulation of R class
 */
@SuppressWarnings("unused")
public abstract class ResourceIdsSingle {
    public static int ida = 2131689481;
    public static int selectionMoreMenu = R.menu.selection_more_menu;
}
