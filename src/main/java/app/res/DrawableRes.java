package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** Drawable resource ids, each field named as the code reads it (not final: read at run time). */
@SuppressWarnings("unused")
public abstract class DrawableRes {
    public static int apk_placeholder = R.drawable.apk_placeholder;
    public static int contact_placeholder = R.drawable.contact_placeholder;
    public static int document_placeholder = R.drawable.document_placeholder;
    public static int file_placeholder = R.drawable.file_placeholder;
    public static int icCloud = R.drawable.ic_cloud;
    public static int icCloudCancelled = R.drawable.ic_cloud_cancelled;
    public static int icCloudDone = R.drawable.ic_cloud_done;
    public static int icCloudError = R.drawable.ic_cloud_error;
    public static int icCloudQueued = R.drawable.ic_cloud_queued;
    public static int icCloudSyncing = R.drawable.ic_cloud_syncing;
    public static int icMenuCloud = R.drawable.ic_menu_cloud;
    public static int icMenuCloudDone = R.drawable.ic_menu_cloud_done;
    public static int icMenuCloudFailed = R.drawable.ic_menu_cloud_failed;
    public static int icMenuCloudPaused = R.drawable.ic_menu_cloud_paused;
    public static int icMenuCloudSyncing = R.drawable.ic_menu_cloud_syncing;
    public static int icSyncArrows = R.drawable.ic_sync_arrows;
    public static int image_placeholder = R.drawable.image_placeholder;
    public static int music_placeholder = R.drawable.music_placeholder;
    public static int note_placeholder = R.drawable.note_placeholder;
    public static int pdf_placeholder = R.drawable.pdf_placeholder;
    public static int spreadsheet_placeholder = R.drawable.spreadsheet_placeholder;
    public static int video_placeholder = R.drawable.video_placeholder;
    public static int ic_import_images = R.drawable.ic_import_images;
    public static int ic_import_videos = R.drawable.ic_import_videos;
    public static int ic_import_files = R.drawable.ic_import_files;
    public static int ic_import_ftp = R.drawable.ic_import_ftp;
    public static int ic_import_browser = R.drawable.ic_import_browser;
    public static int ic_import_camera = R.drawable.ic_import_camera;
    public static int ic_import_audio = R.drawable.ic_import_audio;
    public static int ic_import_note = R.drawable.ic_import_note;
    public static int ic_import_contact = R.drawable.ic_import_contact;
    public static int launcher_icon = R.drawable.launcher_icon;
    public static int iconSelected = R.drawable.ic_check_selected;
    public static int iconUnselected = R.drawable.ic_check_unselected;
    public static int pick_images = R.drawable.pick_images;
    public static int pick_videos = R.drawable.pick_videos;
    public static int ic_close = R.drawable.ic_close;
    public static int ic_back = R.drawable.ic_back;
    public static int icDownloadNotification = R.drawable.ic_download_notification;
    public static int addImage = R.drawable.ic_add;
}
