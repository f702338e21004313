package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Transition resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class TransitionRes {
    public static int activityEnter = R.anim.anim_scale_in;
    public static int activityExit = R.anim.no_anim;
}
