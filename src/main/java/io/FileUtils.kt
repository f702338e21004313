/*
 * Static pass-throughs to commons-io FileUtils, plus a move extension on File. The two delete
 * names both call deleteQuietly, which returns false instead of throwing. The two output openers
 * make the same call.
 */
package io

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset

/** File helpers over commons-io, under the names the callers use. */
object FileUtils {
    @JvmStatic
    fun deleteFile(file: File?): Boolean = org.apache.commons.io.FileUtils.deleteQuietly(file)

    @JvmStatic
    fun deleteQuietly(file: File?): Boolean = org.apache.commons.io.FileUtils.deleteQuietly(file)

    /**
     * forceMkdir creates any missing parents and throws IOException if the folder can't be made or
     * a file already stands in its place.
     */
    @JvmStatic
    fun ensureDir(dir: File) = org.apache.commons.io.FileUtils.forceMkdir(dir)

    @JvmStatic
    fun openInputStream(file: File): FileInputStream = org.apache.commons.io.FileUtils.openInputStream(file)

    /**
     * commons-io creates missing parent folders before opening, and truncates an existing file.
     */
    @JvmStatic
    fun openOutputStream(file: File): FileOutputStream = org.apache.commons.io.FileUtils.openOutputStream(file)

    @JvmStatic
    fun newOutputStream(file: File): FileOutputStream = org.apache.commons.io.FileUtils.openOutputStream(file)

    @JvmStatic
    fun writeText(file: File, text: String, charset: Charset) =
        org.apache.commons.io.FileUtils.writeStringToFile(file, text, charset)
}

/** Moves this file onto [target], replacing it; the target's folder is made when missing. */
fun java.io.File.moveTo(target: java.io.File) {
    // The result of mkdirs is not checked; if the folder still doesn't exist, Files.move throws.
    target.parentFile?.mkdirs()
    // REPLACE_EXISTING lets an existing target be overwritten; without it the move would fail when
    // the target exists.
    java.nio.file.Files.move(toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
}
