/*
 * Plays one video, taken from the url intent extra, with a Media3 ExoPlayer. If the extra is
 * absent it shows a toast and closes instead. The player is built and prepared once in onCreate. A
 * lifecycle observer then starts playback on resume, pauses it on pause, and detaches and releases
 * it on destroy, so playback follows the activity's foreground state. The overlay layout shares
 * its visibility with the player's controls.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.activity

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.binding.PlayerBinding
import utils.AppUtils
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class BrowserPlayVideoActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = PlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val url = intent.getStringExtra("url")
		if (url == null) {
			AppUtils.showShortToast(this, ResourceIdsTertiary.noUrlMessage)
			finish()
			return
		}

		// The title is guessed from the URL alone, without a content disposition or MIME type; a
		// URL ending in /clip.mp4 gives clip.mp4.
		binding.label.text = URLUtil.guessFileName(url, null, null)
		binding.image.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

		val player = ExoPlayer.Builder(this).build()
		binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility: Int ->
			setControlsVisibility(binding, visibility)
		})
		binding.playerView.player = player
		binding.playerView.setShowNextButton(false)
		binding.playerView.setShowPreviousButton(false)
		player.setMediaItem(MediaItem.fromUri(url))
		player.prepare()
		lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onResume(owner: LifecycleOwner) {
				player.playWhenReady = true
			}

			override fun onPause(owner: LifecycleOwner) {
				player.playWhenReady = false
			}

			override fun onDestroy(owner: LifecycleOwner) {
				// The view is detached before release so it holds no reference to a released
				// player.
				binding.playerView.player = null
				player.release()
			}
		})
	}

	private fun setControlsVisibility(binding: PlayerBinding, visibility: Int) {
		// The overlay is hidden and shown using the same visibility value the controller reports.
		binding.layout.visibility = visibility
	}
}
