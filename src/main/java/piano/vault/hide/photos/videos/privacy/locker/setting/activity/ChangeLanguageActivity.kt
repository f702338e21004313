package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.os.Bundle
import android.widget.FrameLayout
import app.vault.ui.BaseActivity
import piano.vault.hide.photos.videos.privacy.locker.fragment.LanguagePickerFragment

/**
 * Language screen opened from the advanced settings: hosts LanguagePickerFragment, which saves the
 * choice and finishes this activity.
 */
class ChangeLanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.R.id.content + 1
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, LanguagePickerFragment(), "languageFragmentTag")
                .commit()
        }
    }
}
