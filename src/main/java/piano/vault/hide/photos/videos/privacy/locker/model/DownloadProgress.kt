package piano.vault.hide.photos.videos.privacy.locker.model

/** Progress of a batch download: the status line and the percent of items finished. */
class DownloadProgress {
    var text: String = ""
    var percent: Int = 0
}
