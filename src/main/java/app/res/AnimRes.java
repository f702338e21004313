package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Animation resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class AnimRes {
    public static int slide_in_up = R.anim.slide_in_up;
    public static int no_anim = R.anim.no_anim;
    public static int finish_enter = R.anim.finish_enter;
    public static int finish_exit = R.anim.finish_exit;
    public static int hold = R.anim.no_anim;
    public static int close_exit = R.anim.finish_exit;
    public static int open_enter = R.anim.open_enter;
    public static int enter = R.anim.anim_scale_in;
    public static int exit = R.anim.anim_scale_out;
}
