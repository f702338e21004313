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
import b5.h0_2
import i5.n_2

class BrowserPlayVideoActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = PlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val url = intent.getStringExtra("url")
		// With no url there is nothing to play, so the screen closes; return keeps setup from
		// running after finish().
		if (url == null) {
			AppUtils.showShortToast(this, ResourceIdsTertiary.noUrlMessage)
			finish()
			return
		}

		// The title is only the file name guessed from the URL.
		binding.text.text = URLUtil.guessFileName(url, null, null)
		binding.image.setOnClickListener { onBackPressedDispatcher.l() }

		val player = n_2.b_2(this).e()
		binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility: Int ->
			setControlsVisibility(binding, visibility)
		})
		binding.playerView.player = player
		binding.playerView.setShowNextButton(false)
		binding.playerView.setShowPreviousButton(false)
		player.g(h0_2.f(url))
		player.d()
		lifecycle.a(object : DefaultLifecycleObserver {
			override fun n(owner: LifecycleOwner) {
				player.r(true)
			}

			override fun p(owner: LifecycleOwner) {
				player.r(false)
			}

			override fun onDestroy(owner: LifecycleOwner) {
				// The view lets go of the player before it is released, so it never holds a
				// released player.
				binding.playerView.player = null
				player.release()
			}
		})
	}

	private fun setControlsVisibility(binding: PlayerBinding, visibility: Int) {
		// The overlay hides and shows together with the player controls.
		binding.linearLayout.visibility = visibility
	}
}
