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
    public static int icViewGrid = R.drawable.ic_view_grid;
    public static int icViewList = R.drawable.ic_view_list;
    public static int icSelected = R.drawable.ic_browser_selected;
    public static int icDelete = R.drawable.ic_delete;
    public static int defaultFavicon = R.drawable.ic_browser_default_favicon;
    public static int icDuckDuckGo = R.drawable.ic_duckduckgo;
    public static int icGoogle = R.drawable.ic_google;
    public static int icBing = R.drawable.ic_bing;
    public static int icDailyMotion = R.drawable.ic_dailymotion;
    public static int icPexels = R.drawable.ic_pexels;
    public static int icFacebook = R.drawable.ic_facebook;
    public static int icTwitter = R.drawable.ic_twitter;
    public static int icGlobe = R.drawable.ic_globe;
    public static int photosIcon = R.drawable.ic_photos;
    public static int videosIcon = R.drawable.ic_videos;
    public static int gifsIcon = R.drawable.ic_gifs;
    public static int cameraIcon = R.drawable.ic_camera;
    public static int screenshotsIcon = R.drawable.ic_screenshots;
    public static int documentsIcon = R.drawable.ic_documents;
    public static int photosTabIcon = R.drawable.ic_tab_photos;
    public static int filesTabIcon = R.drawable.ic_tab_files;
    public static int photoFoldersTabIcon = R.drawable.ic_folder;
    public static int fileFoldersTabIcon = R.drawable.ic_folder_alt;
}
