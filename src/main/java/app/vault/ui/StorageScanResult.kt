/*
 * Holds a storage scan's file lists and size texts for the SD card and the device.
 */
package app.vault.ui

import app.file.db.FileInfo
import size.SizeText

class StorageScanResult(
    val sdFiles: List<FileInfo>,
    val deviceFiles: List<FileInfo>,
    val deviceInfo: SizeText,
    val sdcardInfo: SizeText
)
