/*
 * Preference item read from JSON, with a counter that lets an action pass once in every count
 * calls.
 */
package piano.vault.hide.photos.videos.privacy.locker.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicInteger

@Keep
data class AdPrefItem(
    @SerializedName("count")
    val count: Int = 1,
    @SerializedName("value")
    val value: Any? = null
) {
    @Transient
    private val internalCount = AtomicInteger()
    fun validateAndIncrement(): Boolean {

        return internalCount.getAndIncrement() % count.coerceAtLeast(1) == 0
    }
}
