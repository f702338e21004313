/*
 * Checks that taps on PianoView's white keys reach its PianoListener, each as the key's
 * customKeyPosition digit plus one onKeyReleased call, and that a tap on a black key adds no
 * digit. The view is built on a plain Application and never attached to a window, so it is
 * measured and laid out at 1000×400 by hand before the touches are dispatched straight to it.
 */
package piano.vault.hide.photos.videos.privacy.player.playerView.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.piano.listener.PianoListener
import app.piano.model.Piano
import app.piano.model.PianoKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PianoViewTest {

    @Test
    fun pinTypedOnTheKeysReachesTheListener() {
        val piano = PianoView(RuntimeEnvironment.getApplication(), null)
        piano.setSoundPollMaxStream(10)
        piano.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        piano.layout(0, 0, 1000, 400)

        val typed = StringBuilder()
        var releases = 0
        piano.setPianoListener(object : PianoListener {
            override fun onKeyPressed(
                type: Piano.KeyType?,
                action: Piano.KeyAction?,
                index: Int,
                id: Int,
                key: PianoKey,
            ) {
                // Only keys that have a custom position add a digit, so any key without one leaves
                // the typed string unchanged.
                if (key.hasCustomKeyPosition()) typed.append(key.customKeyPosition)
            }

            override fun onKeyReleased() {
                releases++
            }
        })

        // Ten white keys of 100 px; below the black keys (60% of the height) only white keys lie.
        for (digit in listOf(2, 5, 8, 0)) tap(piano, digit * 100 + 50f, 350f)
        assertEquals("2580", typed.toString())
        assertEquals(4, releases)

        // A black key (between the first two white keys) types nothing.
        tap(piano, 100f, 100f)
        assertEquals("2580", typed.toString())
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
        view.dispatchTouchEvent(down)
        val up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0)
        view.dispatchTouchEvent(up)
        // After the up event the view must no longer be in its pressed state.
        assertFalse(view.isPressed)
        // recycle() returns both events to MotionEvent's pool once they have been dispatched.
        down.recycle()
        up.recycle()
    }
}
