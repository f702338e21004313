package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Colour resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class ColorRes {
    public static int divider = R.color.divider;
    public static int navigation_bar = R.color.navigation_bar;
}
