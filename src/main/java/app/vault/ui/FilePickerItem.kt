/*
 * Wraps a picker entry, which is a file plus an optional list, and toString prints the two
 * together.
 */
package app.vault.ui

import java.io.File

class FilePickerItem(val file: File, val list: List<Any>?) {

    // Items are identified by their file only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance never equals a plain
        // FilePickerItem.
        if (javaClass != other?.javaClass) return false

        other as FilePickerItem
        if (file != other.file) return false
        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun toString(): String {
        return "FilePickerItem(file=$file, list=$list)"
    }
}
