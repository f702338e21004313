/*
 * Caches one LiveData per ad key and throttles reloads with one timestamp that all keys share.
 * getOrLoadAd fills an entry once. reloadAd refills an existing entry so current observers get the
 * new ad, and onCleared releases every cached ad.
 */
package ads.nativead

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import piano.vault.hide.photos.videos.privacy.locker.ads.NativeConfig
import logging.AppLogger

class NativeAdViewModel : ViewModel() {

    val adCache = ConcurrentHashMap<String, MutableLiveData<Any?>>()
    var lastReloadTime = 0L

    override fun onCleared() {
        try {
            for ((_, value) in adCache) {
                // A value that is not a NativeAdItem throws here, ending the loop; the error is
                // logged below.
                val item = value.value as NativeAdItem?
                AdManager.releaseNativeAd(item?.nativeAd)
            }
        } catch (e: Exception) {
            AppLogger.logException(e, "Queue object clear failed")
        }

        super.onCleared()
    }

    @Synchronized
    fun getOrLoadAd(key: String, config: NativeConfig, force: Boolean): LiveData<Any?> {
        var liveData = adCache[key]
        if (liveData == null) {
            // A reloadAd call right after this first load falls inside the debounce window.
            lastReloadTime = System.currentTimeMillis()
            liveData = MutableLiveData()
            AdManager.loadNativeAd(config, force, liveData)
            adCache[key] = liveData
        }
        return liveData
    }

    // True while the last load is more recent than the remote-configured debounce window.
    fun isReloadDebounced(): Boolean {
        val timePassed = System.currentTimeMillis() - lastReloadTime
        AppLogger.log("Checking time: %s", timePassed)
        // With the default, a last load at 0 ms checked at 8000 ms gives 8000 <= 10000, so true.
        return timePassed <= NativeAdManager2.getRemoteLong("nativeReloadDebounce", 10000L)
    }

    @Synchronized
    fun reloadAd(key: String, config: NativeConfig, force: Boolean) {
        if (isReloadDebounced()) return

        AppLogger.log("Reloading native ad...")
        // Stamped before the lookup, so even an uncached key restarts the window.
        lastReloadTime = System.currentTimeMillis()

        val liveData = adCache[key]
        if (liveData != null) {
            AdManager.loadNativeAd(config, force, liveData)
        }
    }
}
