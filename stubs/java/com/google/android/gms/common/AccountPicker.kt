// Stand-in for Google Play services' account picker (com.google.android.gms.common.AccountPicker),
// which can't be had here: only what the app calls. The intent it gives names the picker's action;
// no activity answers it on a machine without Play services.
package com.google.android.gms.common

import android.content.Intent

object AccountPicker {

    @JvmStatic
    fun newChooseAccountIntent(options: AccountChooserOptions): Intent {
        return Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT")
            .putExtra("allowableAccountTypes", options.allowableAccountTypes?.toTypedArray())
            .putExtra("alwaysPromptForAccount", options.alwaysShowAccountPicker)
    }

    class AccountChooserOptions private constructor(
        val allowableAccountTypes: List<String>?,
        val alwaysShowAccountPicker: Boolean
    ) {
        class Builder {
            private var allowableAccountTypes: List<String>? = null
            private var alwaysShowAccountPicker = false

            fun setAllowableAccountsTypes(types: List<String>?) = apply { allowableAccountTypes = types }

            fun setAlwaysShowAccountPicker(always: Boolean) = apply { alwaysShowAccountPicker = always }

            fun build() = AccountChooserOptions(allowableAccountTypes, alwaysShowAccountPicker)
        }
    }
}
