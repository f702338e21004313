/*
 * Exercises the LoaderDialogs rating flow on a plain activity. maybeShowRateDialog counts its
 * calls in preferences and shows the dialog on the fourth one. chooseStars waits out the dialog's
 * delay, then taps a star and the detail button. The tests then read the intent the activity was
 * asked to start.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.time.Duration

/** The rate prompt: every third count after the first, then 4+ stars → store, fewer → feedback email. */
@RunWith(RobolectricTestRunner::class)
class RatePromptTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Idling 3 s of virtual time runs the delayed show before the dialog is fetched. The view ID
     * passed in picks the star count.
     */
    private fun chooseStars(view: Int): AlertDialog {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the pause, then the icons' animation
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.view.View>(view)!!.performClick()
        dialog.findViewById<android.view.View>(ViewIds.detailButton)!!.performClick()
        return dialog
    }

    @Test
    fun highRatingOpensTheStoreAfterTheThreshold() {
        // With the flag on and the count at 0, calls 1 to 3 return false and the fourth shows the
        // dialog.
        PreferenceStore.putBoolean("canShowRateDialog", true)
        PreferenceStore.putInt("rateCount", 0)
        assertEquals(listOf(false, false, false, true), (1..4).map { LoaderDialogs.maybeShowRateDialog(activity) })
        chooseStars(ViewIds.imageSix) // 4 stars
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        // once answered, never again
        assertFalse((1..6).any { LoaderDialogs.maybeShowRateDialog(activity) })
    }

    @Test
    fun lowRatingAsksForFeedbackByEmail() {
        // The dialog is shown directly, so this test does not depend on the stored count.
        LoaderDialogs.showRateDialog(activity)
        chooseStars(ViewIds.imageFive) // 3 stars
        // Idling lets the feedback dialog that follows a low rating open before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        feedback.findViewById<EditText>(ViewIds.etFeedback)!!.setText("Too slow")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the mail intent in EXTRA_INTENT, so the ACTION_SENDTO intent is read
        // from there.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Too slow", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains(activity.getString(R.string.feedback_email)))
    }
}
