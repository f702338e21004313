/*
 * Checks the feedback screens under Robolectric: FeedbackActivity's button composes an email, and
 * tapping a question opens FeedbackAnswerActivity with that question's title and a non-blank
 * answer. The answer screen's card composes the same email, and the answer screen closes when its
 * intent names no question. assertFeedbackEmail holds the rule both screens must meet.
 */
package piano.vault.hide.photos.videos.privacy.locker.feedback

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import org.junit.Assert.assertArrayEquals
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

/** Settings → feedback: a question opens its answer, and both screens compose the feedback email. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * The started intent must be a chooser wrapping an ACTION_SENDTO "mailto:" intent whose only
     * recipient is the feedback_email string.
     */
    private fun assertFeedbackEmail(started: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val mail = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(RuntimeEnvironment.getApplication().getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun questionOpensAnswerAndBothScreensSendEmail() {
        TestHost.start()
        val list = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        list.findViewById<View>(ViewIds.detailButton).performClick()
        assertFeedbackEmail(shadowOf(list).nextStartedActivity)

        // The tapped item is expected to be the question whose title is feedback_question_type4.
        list.findViewById<View>(ViewIds.detailFirstText).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(FeedbackAnswerActivity::class.java.name, opened.component!!.className)
        // The answer screen is built with the very intent the list started, so it sees the same
        // extras.
        val answer = Robolectric.buildActivity(FeedbackAnswerActivity::class.java, opened).setup().get()
        assertEquals(answer.getString(ResourceIdsTertiary.feedback_question_type4),
            answer.findViewById<TextView>(ViewIds.mainThirdText).text.toString())
        assertTrue(answer.findViewById<TextView>(ViewIds.mainFirstText).text.isNotBlank())

        answer.findViewById<View>(ViewIds.secondCard).performClick()
        assertFeedbackEmail(shadowOf(answer).nextStartedActivity)

        // without a question the answer screen closes
        val none = Robolectric.buildActivity(FeedbackAnswerActivity::class.java).setup().get()
        assertTrue(none.isFinishing)
    }
}
