// Stand-in for the account state that Google Play services keeps for Google Sign-In (not to be had
// here): which device account (AccountManager, type "com.google") has been signed in with which
// scopes. Kept in the app's shared preferences "gms_sign_in_stand_in".
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences

internal object SignInStore {
    const val ACCOUNT_TYPE = "com.google"

    @Volatile
    private var appContext: Context? = null

    fun remember(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun prefs(): SharedPreferences? =
        appContext?.getSharedPreferences("gms_sign_in_stand_in", Context.MODE_PRIVATE)

    fun isDeviceAccount(name: String): Boolean {
        val context = appContext ?: return false
        return AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).any { it.name == name }
    }

    fun grant(account: Account, scopes: Set<String>) {
        val prefs = prefs() ?: return
        val granted = HashSet(prefs.getStringSet(account.name, emptySet())!!)
        granted.addAll(scopes)
        prefs.edit().putStringSet(account.name, granted).apply()
    }

    fun grantedScopes(name: String): Set<String> = prefs()?.getStringSet(name, emptySet()) ?: emptySet()

    fun signOutAll() {
        prefs()?.edit()?.clear()?.apply()
    }
}
