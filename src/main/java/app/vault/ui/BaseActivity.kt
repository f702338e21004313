package app.vault.ui

import android.os.Bundle
import app.cloud.drive.ThemeHelper
import base.HostActivity

/**
 * Base of the vault's screens. The app theme is set before the views are created, unless a
 * screen applies its own theme and returns false from canApplyTheme.
 */
abstract class BaseActivity : HostActivity() {

    open fun canApplyTheme() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (canApplyTheme()) {
            ThemeHelper.applyTheme(this)
        }
        super.onCreate(savedInstanceState)
    }
}
