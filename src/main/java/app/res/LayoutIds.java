/*
 * Holds layout and integer resource ids as public static int fields: some carry literal numbers
 * and are named after them, the rest are copied from the generated R class when this class is
 * first initialized.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Layout resource ids, each field named after the id it holds. */
public abstract class LayoutIds {

    /**
     * The value is a literal, so it keeps exactly these digits whatever R.layout holds, and the
     * name must repeat the value by hand to keep the javadoc rule.
     */
    public static int layout2131427349 = 2131427349;

    public static int layout2131427350 = 2131427350;

    public static int layout2131427351 = 2131427351;

    public static int layout2131427352 = 2131427352;

    public static int layout2131427353 = 2131427353;

    public static int layout2131427354 = 2131427354;

    public static int layout2131427355 = 2131427355;

    public static int layout2131427356 = 2131427356;

    public static int layout2131427363 = 2131427363;

    public static int layout2131427364 = 2131427364;

    public static int layout2131427365 = 2131427365;

    public static int layout2131427366 = 2131427366;
    public static int gallery = R.layout.gallery;
    /**
     * These R.integer fields hold resource ids, not column counts; a caller gets the count by
     * passing the id to Resources.getInteger. itemCover and gridColumnCount take resources whose
     * names differ from the field names.
     */
    public static int gridSpanCount = R.integer.gridSpanCount;
    public static int itemCover = R.layout.card_image_binding2;
    public static int spanCountMode0 = R.integer.spanCountMode0;
    public static int spanCountMode1 = R.integer.spanCountMode1;
    public static int gridColumnCount = R.integer.column_count;
    public static int wallpaperSpanCount = R.integer.wallpaperSpanCount;
}
