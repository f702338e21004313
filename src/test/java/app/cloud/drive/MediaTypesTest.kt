/*
 * Checks how MediaTypes maps a name or a given extension to a type number, with case ignored as
 * the JPG and MKV cases show, and OTHER for unknown, absent or null names, and how classifySkipped
 * reduces paths to one shared type or -1.
 */
package app.cloud.drive

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaTypesTest {

    @Test
    fun typeComesFromTheGivenExtensionElseFromTheName() {
        assertEquals(0, MediaTypes.detectType("IMG_1.JPG", null))
        assertEquals(1, MediaTypes.detectType("clip.mp4", null))
        assertEquals(2, MediaTypes.detectType("song.mp3", null))
        assertEquals(7, MediaTypes.detectType("people.vcf", null))
        // The extension argument wins over the name (a lock file name has none of its own).
        assertEquals(8, MediaTypes.detectType("a1b2c3", "apk"))
        assertEquals(MediaTypes.OTHER, MediaTypes.detectType("archive.zip", null))
        assertEquals(MediaTypes.OTHER, MediaTypes.detectType("README", null))
        assertEquals(MediaTypes.OTHER, MediaTypes.detectType(null, null))
    }

    @Test
    fun pathsOfOneTypeShareItAndMixedOnesGiveMinusOne() {
        assertEquals(1, MediaTypes.classifySkipped(listOf("/a/x.mp4", "/b/y.MKV")))
        assertEquals(-1, MediaTypes.classifySkipped(listOf("/a/x.mp4", "/b/y.png")))
        // An empty list has no shared type, so it gives -1, the same as a mixed list.
        assertEquals(-1, MediaTypes.classifySkipped(emptyList()))
    }
}
