package app.media

/**
 * One source to import: a file path or a content/file uri string, with the MediaStore id when it
 * came from the device's media (-1 otherwise). Title and subtitle are what a chooser shows (a
 * song's name and duration). Every chooser, the share sheet and the file picker hand these to
 * ImportProgressDialog.
 */
open class ScanItem(val id: Long, val title: String?, val path: String, val subtitle: String?) {
    /** The album of a song, for its cover. */
    var albumId: Long = -1

    constructor(path: String) : this(-1, null, path, null)

    override fun toString(): String = "ScanItem(id=$id, path=$path)"
}
