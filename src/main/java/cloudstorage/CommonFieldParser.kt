package cloudstorage

import com.google.gson.Gson
import piano.vault.hide.photos.videos.privacy.locker.dataClasses.CommonField

/** Reads the CommonField JSON that a backup stores in each zip entry's extra field. */
object CommonFieldParser {
    private val gson = Gson()

    fun parse(json: String): CommonField = gson.fromJson(json, CommonField::class.java)
}
