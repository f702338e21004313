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
    public static int ic_folder = R.drawable.ic_folder;
    public static int ic_folder_alt = R.drawable.ic_folder_alt;
    public static int ic_folder_add = R.drawable.ic_folder_add;
    public static int ic_cloud_off = R.drawable.ic_cloud_off;
    public static int ic_cloud_upload = R.drawable.ic_cloud_upload;
    public static int ic_cloud_done = R.drawable.ic_cloud_done;
    public static int ic_cloud_pending = R.drawable.ic_cloud_pending;
    public static int ic_hidden = R.drawable.ic_hidden;
    public static int folderTypeOnePlaceholder = R.drawable.wifi_folder_placeholder_type_one;
    public static int defaultFolderPlaceholder = R.drawable.wifi_folder_placeholder;
    public static int icClose = R.drawable.ic_close;
    public static int icBack = R.drawable.ic_back;
    public static int icSelectedAll = R.drawable.ic_check_selected;
    public static int icSelectedPartial = R.drawable.ic_selected_partial;
    public static int icCloudOff = R.drawable.ic_cloud_off;
    public static int icCloudPending = R.drawable.ic_cloud_pending;
    public static int icCloudUpload = R.drawable.ic_cloud_upload;
    public static int ic_sync_notification = R.drawable.ic_sync_notification;
    public static int feedback_step1 = R.drawable.feedback_step1;
    public static int feedback_step2 = R.drawable.feedback_step2;
    public static int notificationIcon = R.drawable.ic_notification;
    public static int ic_notification = R.drawable.ic_notification;
}
