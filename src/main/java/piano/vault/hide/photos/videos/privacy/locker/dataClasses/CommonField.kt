/*
 * Holds the encrypted and plain names of one file and its parent folder, plus a folder type, with
 * each field serialized by Gson under its own name.
 */
package piano.vault.hide.photos.videos.privacy.locker.dataClasses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, which Gson reads by reflection.
 */
@Keep
class CommonField(
    @Expose
    @SerializedName("parentEncryptName")
    var parentEncryptName: String,

    @Expose
    @SerializedName("parentName")
    var parentName: String,


    @Expose
    @SerializedName("folderType")
    var folderType: Int,

    @Expose
    @SerializedName("fileEncryptName")
    var fileEncryptName: String,

    @Expose
    @SerializedName("fileName")
    var fileName: String
)
