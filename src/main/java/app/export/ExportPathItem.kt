package app.export

/**
 * One row of the export path dialog. A null [path] stands for the original location.
 */
data class ExportPathItem(val title: String, val subtitle: String?, val path: String?)
