package net.mirarex

/**
 * The paths of the Wi-Fi transfer's web API, served by app.server on port 6556.
 */
enum class ApiEndpoint(val path: String) {
    LOGIN("/api/login"),
    HOME_FOLDERS("/api/home-folders"),
    FOLDER_LIST("/api/folders"),
    FILE_LIST("/api/files"),
    DELETE("/api/delete"),
    DOWNLOAD("/download"),
    FOLDER_PLACEHOLDER("/thumb/folder"),
    FILE_PLACEHOLDER("/thumb/file"),
    UPLOAD("/upload"),
    EVENTS("/events")
}
