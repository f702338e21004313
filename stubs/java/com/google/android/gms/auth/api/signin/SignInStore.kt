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

    // Play services answer for the app that runs: the running application, else the last context
    // handed in.
    private fun context(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull() ?: appContext

    private fun prefs(): SharedPreferences? =
        context()?.getSharedPreferences("gms_sign_in_stand_in", Context.MODE_PRIVATE)

    fun isDeviceAccount(name: String): Boolean {
        val context = context() ?: return false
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
