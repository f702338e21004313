/*
 * The same adapter as FtpObserver but a separate type, so an FtpObserver and a ScannerObserver
 * never compare equal, even around the same function.
 */
package piano.vault.hide.photos.videos.privacy.locker.ftp

import androidx.lifecycle.Observer
import net.mirarex.HotspotConfig

class ScannerObserver(private val function: (HotspotConfig) -> Unit) : Observer<HotspotConfig> {
    override fun onChanged(value: HotspotConfig) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is ScannerObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
