package piano.vault.hide.photos.videos.privacy.locker.dataClasses

import androidx.annotation.Keep
import yj.a_2
import yj.c_2

/**
 * Kept so shrinking does not strip or rename the class or its members; each field carries its own
 * key string.
 */
@Keep
class CommonField(
    @a_2
    @c_2("parentEncryptName")
    var parentEncryptName: String,

    @a_2
    @c_2("parentName")
    var parentName: String,


    @a_2
    @c_2("folderType")
    var folderType: Int,

    @a_2
    @c_2("fileEncryptName")
    var fileEncryptName: String,

    @a_2
    @c_2("fileName")
    var fileName: String
)
