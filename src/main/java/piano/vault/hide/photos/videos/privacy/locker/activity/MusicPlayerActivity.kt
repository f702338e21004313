/*
 * Plays the view model's list of audio sources in an ExoPlayer that loops the whole playlist, with
 * the toolbar title and icon showing the current track. Each new list from fileData replaces the
 * playlist and restarts playback, and an empty list closes the screen. Later track changes arrive
 * through onPositionDiscontinuity, which refreshes the same title and icon. The player is built in
 * onCreate before the observer is registered, and it is released in onDestroy.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerScreenBinding2
import app.files.viewmodel.FileDetailViewModel
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager
import com.bumptech.glide.Glide
import piano.vault.hide.photos.videos.privacy.R
import size.ThumbnailKey
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@UnstableApi
class MusicPlayerActivity : BaseActivity(), Player.Listener {

    private val viewModel by viewModels<FileDetailViewModel>()

    lateinit var player: ExoPlayer
    lateinit var binding: PlayerScreenBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(this,binding.frame,"musicPlayer")
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        player = ExoPlayer.Builder(this).build()
        // With repeat-all, moving from the last track back to the first still changes the item
        // index, so onPositionDiscontinuity refreshes the info.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)
        binding.playerView.player = player
        observeTracks()
    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException if the activity is destroyed
        // before the player was assigned.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun observeTracks() {
        viewModel.fileData.observe(this) {
            if (it.isNotEmpty()) {
                player.setMediaSources(it)
                // The start index is consumed once so later updates keep the current position
                val start = viewModel.selectedIndex.getAndSet(-1)
                // Index 0 is already the default after setMediaSources, and -1 marks a consumed
                // start. For example, a stored 3 seeks to the fourth track, and the next update
                // gets -1 and does not seek.
                if (start > 0) {
                    player.seekToDefaultPosition(start)
                }
                player.prepare()
                player.play()
                // The first item's info is set directly here.
                updateSongInfo(player.currentMediaItem)
            } else finish()
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Seeks within the same track keep the index, so they do not reload the title or
        // thumbnail.
        if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
            updateSongInfo(newPosition.mediaItem)
        }
    }

    override fun getTheme(): Resources.Theme = super.getTheme().apply {
        // Passing true lets this style override attributes that the base theme already set.
        applyStyle(R.style.MusicPlayerTheme, true)
    }

    private fun updateSongInfo(it: MediaItem?) {
        // Any failure is swallowed. For example, a missing tag leaves the new title but the
        // previous icon.
        try {
            binding.toolbar.title = it!!.mediaMetadata.title
            // The media item's tag holds the stored file id used for the thumbnail
            val id = checkNotNull(checkNotNull(it.localConfiguration).tag) as Long
            Glide.with(this).load(ThumbnailKey(id, 2))
                .error(R.drawable.ic_audio).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                .into(binding.iconView)
        } catch (e: Exception) {
        }
    }
}
