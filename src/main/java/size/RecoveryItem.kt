package size

import java.io.Serializable
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * The stored recovery details (e-mail, security question and answer) handed from the lock screen's
 * trouble screen to the password recovery screen as the "recoveryItem" extra.
 */
class RecoveryItem : Serializable {
    var email: String? = null
    var question: String? = null
    var answer: String? = null

    /** Reads the values saved by the password recovery settings. */
    fun init() {
        email = PreferenceStore.getString("regEmail", null)
        question = PreferenceStore.getString("question", null)
        answer = PreferenceStore.getString("securityAnswer", null)
    }
}
