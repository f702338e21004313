/*
 * Holds the latest status in one shared instance that both activities observe.
 */
package piano.vault.hide.photos.videos.privacy.locker.ftp

import androidx.lifecycle.LiveData
import net.mirarex.HotspotConfig

class FtpStatusLiveData : LiveData<HotspotConfig>() {

    val statusOrDefault: HotspotConfig
        get() = value ?: HotspotConfig()


    /**
     * postValue can be called from any thread but delivers later on the main thread, so reading
     * value right afterwards may still give the old status.
     */
    fun setStatus(status: HotspotConfig) {
        postValue(status)
    }

    fun stopStatus() {
        // With no status yet this does nothing; otherwise it changes the current object in place
        // and posts it again.
        val status = value ?: return
        status.isEnabled = false
        setStatus(status)
    }

    companion object {
        val instance = FtpStatusLiveData()
    }
}
