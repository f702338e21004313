package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Integer resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class IntegerRes {
    public static int column_count = R.integer.column_count;
}
