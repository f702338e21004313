/*
 * Drives the wallpaper flow in Robolectric in two parts. First, a PNG saved in the wallpaper
 * directory is chosen in the list, previewed and set, and is then shown behind the home screen's
 * items. Second, a new image is picked, cropped into the wallpaper directory and passed on to the
 * edit screen. Results between activities are passed by hand with receiveResult, using the intents
 * taken from the shadow's queue of starts made for a result. The helpers write test images, reach
 * each layout root and bring a list tile on screen.
 */
package piano.vault.hide.photos.videos.privacy.home.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.AppBarImageBinding
import app.binding.CropBinding
import app.binding.RecyclerListBinding3
import app.cloud.drive.StorageUtils
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import com.bumptech.glide.R.id as GlideIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.home.root.MALUtilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wallpaperIsPreviewedAndSetOrPickedAndCropped() {
        TestHost.start()
        grantAllFilesAccess()
        // Written into the wallpaper directory, where the list finds its saved wallpapers; its
        // path is what the preview extra and the "wallpaper" preference are checked against.
        val saved = png(File(StorageUtils.getWallpaperDir(), "1"))
        val prefs = MALUtilities.getPrefs(app)

        // An earlier wallpaper: preview, then set.
        var list = Robolectric.buildActivity(CusListWallpaperActivity::class.java).setup().get()
        // The test takes the path's index in the activity's wallpapers list as the tile's adapter
        // position; an index of -1 would make tile fail on a null holder.
        tile(list, list.wallpapers.indexOf(saved.path)).performClick()
        val preview = shadowOf(list).nextStartedActivityForResult
        assertEquals(saved.path, preview.intent.getStringExtra("path"))
        val shown = Robolectric.buildActivity(CusWallpaperPreviewActivity::class.java, preview.intent).setup().get()
        // The preview's app-bar action button sets the wallpaper; the preference read next must
        // then hold the saved file's path.
        AppBarImageBinding.bind(content(shown)).actionButton.performClick()
        assertEquals(saved.path, prefs.getString("wallpaper", null))
        // The preview's result code is handed back to the list by hand, and the list is then
        // expected to finish.
        shadowOf(list).receiveResult(preview.intent, shadowOf(shown).resultCode, null)
        assertTrue(list.isFinishing)
        // The home shows it behind its items.
        val home = Robolectric.buildActivity(MALMainLauncher::class.java).setup().get()
        val background = home.findViewById<ViewGroup>(R.id.blur_background).getChildAt(0) as ImageView
        // Glide loads off the main thread, so the drawable is polled until it is set.
        idleUntil { background.drawable != null }
        // Glide's request on the view names the image it shows.
        assertTrue(background.getTag(GlideIds.glide_custom_view_target_tag).toString().contains("model=${saved.path},"))

        // A new image: pick, crop, then on to the edit.
        val photo = png(File(app.cacheDir, "photo.png"))
        list = Robolectric.buildActivity(CusListWallpaperActivity::class.java).setup().get()
        // Position 0 is the pick-new tile; it starts the image picker for a result instead of a
        // preview.
        tile(list, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(list).nextStartedActivityForResult
        // The picker answers RESULT_OK with a file URI to the PNG in the cache directory, and the
        // list then starts the crop screen for a result.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropIntent = shadowOf(list).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CusCropActivity::class.java, cropIntent).setup().get()
        val cropBinding = CropBinding.bind(content(crop))
        // The crop view's image loads asynchronously, so confirming before it is drawn would have
        // nothing to crop.
        idleUntil { cropBinding.gestureImage.drawable != null }
        // Clicking the frame container confirms the crop; the activity finishes with the output
        // path in its "path" extra.
        cropBinding.frameContainer.performClick()
        idleUntil { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent.getStringExtra("path")!!
        assertEquals(StorageUtils.getWallpaperDir().path, File(cropped).parent)
        // The crop's own code and intent are passed on, so the list gets the cropped path and goes
        // on to start the edit screen.
        shadowOf(list).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val editIntent = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(cropped, editIntent.getStringExtra("path"))
        assertEquals(CusEditWallpaperActivity::class.java.name, editIntent.component!!.className)
        // The blur edit draws through OpenGL ES (GPUImage), which Robolectric does not run.
    }

    private fun png(file: File): File {
        // A 64×64 bitmap filled with blue gives a small valid image; PNG is lossless, so the
        // quality value 100 does not change the output.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The first child of android.R.id.content is the root that setContentView inflated, which is
     * what the binding classes bind to.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The list's tile at [position]: 0 picks a new image, then the bundled and the saved wallpapers. */
    private fun tile(list: CusListWallpaperActivity, position: Int): View {
        val recycler = RecyclerListBinding3.bind(content(list)).recyclerView
        // Scrolling and then idling makes the RecyclerView bind a holder at the position;
        // findViewHolderForAdapterPosition returns null for an unbound position, hence the !!.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
