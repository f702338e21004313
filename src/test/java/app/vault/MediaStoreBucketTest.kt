/*
 * Runs MediaViewModel against a ContentProvider registered under the authority media and checks
 * the bucket listing it builds. FakeMediaStore records the selection arguments of each query and
 * returns two rows only when the last argument is camera. The test registers the provider, builds
 * the view model with bucketId and mediaType in its SavedStateHandle, then polls mediaState on the
 * main looper until a SuccessState arrives. Finally it checks the row order, the paths and the
 * arguments the view model passed.
 */
package app.vault

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.vault.ui.UiState
import app.media.ScanItem
import media.MediaViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gallery chooser's bucket view lists the device's pictures of one bucket from MediaStore (a stand-in "media" provider). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaStoreBucketTest {
    class FakeMediaStore : ContentProvider() {
        /**
         * Holds only the arguments of the latest query, because each query overwrites it.
         */
        var lastSelectionArgs: Array<out String>? = null
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            lastSelectionArgs = selectionArgs
            // The columns use MediaStore's names; each row gives an id, a display name and a file
            // path.
            val cursor = MatrixCursor(arrayOf("_id", "_display_name", "_data"))
            // Only bucket "camera" has files.
            if (selectionArgs?.last() == "camera") {
                // Rows go in with id 11 before 10, and the assert below expects that same order
                // back.
                cursor.addRow(arrayOf(11L, "b.jpg", "/sdcard/DCIM/b.jpg"))
                cursor.addRow(arrayOf(10L, "a.jpg", "/sdcard/DCIM/a.jpg"))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun listsTheBucketsPictures() {
        // MediaStore URIs use the authority media, so the view model's MediaStore queries reach
        // this provider.
        val provider = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val vm = MediaViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle(mapOf("bucketId" to "camera", "mediaType" to 0)))
        var state: UiState? = null
        // Up to 100 rounds with 20 ms of sleep, about 2 s in all. Each round runs pending
        // main-looper work and then reads the state. If no SuccessState arrives, the cast below
        // fails the test.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = vm.mediaState().value
            if (state is UiState.SuccessState) break
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        val items = (state as UiState.SuccessState).data as List<ScanItem>
        assertEquals(listOf(11L, 10L), items.map { it.id })
        assertEquals("/sdcard/DCIM/b.jpg", items[0].path)
        // Images only (MediaStore media_type 1), in the asked bucket.
        assertEquals(listOf("1", "camera"), provider.lastSelectionArgs!!.toList())
    }
}
