/*
 * Holds fixed int literals and ids copied from R.style as public static fields of an abstract
 * holder class; Java assigns each field once, in declaration order, when the class first
 * initializes.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Simulation of R class
 */
@SuppressWarnings("unused")
public abstract class ResourceIdsQuaternary {
    /**
     * By value the literals rise from ida (2132017210) to idi (2132017687), and they change only
     * when edited here.
     */
    public static int ida = 2132017210;
    public static int idb = 2132017511;
    public static int idc = 2132017520;
    public static int idd = 2132017521;
    public static int ide = 2132017530;
    public static int idf = 2132017568;
    public static int idg = 2132017572;
    public static int idh = 2132017588;
    public static int idi = 2132017687;

    public static int Theme_App_Full = R.style.Theme_App_Full;
    public static int app_theme = R.style.app_theme;
    public static int imageViewer = R.style.imageViewer;
    public static int scanner_theme = R.style.scanner_theme;
    public static int bottom_dialog = R.style.bottom_dialog;
    public static int bottom_dialog_animation = R.style.bottom_dialog_animation;
}
