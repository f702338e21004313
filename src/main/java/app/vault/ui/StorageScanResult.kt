package app.vault.ui

import size.SizeText

/**
 * Keeps SD card and device listings together with their size summaries.
 */
class StorageScanResult(
    val sdFiles: List<Any>,
    val deviceFiles: List<Any>,
    val deviceInfo: SizeText,
    val sdcardInfo: SizeText
)
