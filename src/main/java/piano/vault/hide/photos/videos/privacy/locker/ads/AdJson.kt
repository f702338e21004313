/*
 * Gson model of the ad configuration: native settings per key, interstitial lists, preference
 * items per key and a debounce value, each read from the JSON key named in its SerializedName.
 */
package piano.vault.hide.photos.videos.privacy.locker.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdJson (
    @SerializedName("native")
    val nativeConfig: Map<String, NativeConfig>? = null,
    @SerializedName("interstitial")
    val interstitialConfig: List<String>? = null,
    @SerializedName("preferences")
    val preferencesChange: Map<String, AdPrefItem>? = null,

    @SerializedName("interstitialFlow")
    val interstitialAdFlow: List<String>?=null,
    @SerializedName("debounce")
    val debounce: Int? = 0,

)
