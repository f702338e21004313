package app.file.db

/**
 * Row of tbl_folder_cover: the file shown as a folder's cover, with that file's media type. A
 * folder has at most one cover row.
 */
class FolderCover(
    val folderId: Long,
    val coverFileId: Long,
    val coverMediaType: Int,
) {
    var id: Long = 0
}
