package app.sync

/**
 * One queued cloud operation as the sync summary shows it: its sync type and the file's names.
 */
class SummaryItem(val type: Int, val fileName: String, val displayName: String?)
