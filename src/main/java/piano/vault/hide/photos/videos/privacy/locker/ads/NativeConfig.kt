package piano.vault.hide.photos.videos.privacy.locker.ads

import androidx.annotation.Keep
import yj.c_2

/**
 * Only on is a var; every other setting is fixed once the object is built.
 */
@Keep
data class NativeConfig(
	@c_2("on") var on: Boolean = true,
	@c_2("hide") val hide: Boolean = false,
	@c_2("reload") val reload: Boolean = false,
	@c_2("media") val media: Boolean = false,
	@c_2("layout") val layout: Int = 0,
	@c_2("elevation") val elevation: Int = 3,
	@c_2("radius") val radius: Int = 8,
	@c_2("margin") val margin: String? = null,
	@c_2("btnColor") val btnColor: String? = null,
)
