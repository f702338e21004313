/*
 * Holds display and behaviour flags for one native ad, filled by Gson from the JSON keys named in
 * the annotations. Every parameter has a default, so keys missing from the JSON keep these values.
 */
package piano.vault.hide.photos.videos.privacy.locker.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeConfig(
	@SerializedName("on") var on: Boolean = true,
	@SerializedName("hide") val hide: Boolean = false,
	@SerializedName("reload") val reload: Boolean = false,
	@SerializedName("media") val media: Boolean = false,
	@SerializedName("layout") val layout: Int = 0,
	@SerializedName("elevation") val elevation: Int = 3,
	@SerializedName("radius") val radius: Int = 8,
	@SerializedName("margin") val margin: String? = null,
	@SerializedName("btnColor") val btnColor: String? = null,
)
