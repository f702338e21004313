package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Animation resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class AnimRes {
    public static int enter = R.anim.anim_scale_in;
    public static int exit = R.anim.anim_scale_out;
}
