// Stand-in for Google Sign-In's GoogleSignIn entry point (play-services-auth; the sign-in service
// can't be had here). It signs in the device account the user picked (AccountManager, type
// "com.google") with the scopes the sign-in intent asked for, and signs out.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    internal const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    internal const val EXTRA_ACCOUNT_NAME = "accountName"
    internal const val EXTRA_SCOPES = "scopes"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient {
        SignInStore.remember(context)
        return GoogleSignInClient(context, options)
    }

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, vararg scopes: Scope): Boolean {
        val name = account?.email ?: return false
        val granted = SignInStore.grantedScopes(name)
        return scopes.all { granted.contains(it.scopeUri) }
    }

    /** [data] is the sign-in intent handed back by the consent screen; null means cancelled. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val name = data?.getStringExtra(EXTRA_ACCOUNT_NAME)
            ?: return Tasks.forException(ApiException(Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        if (!SignInStore.isDeviceAccount(name)) {
            return Tasks.forException(ApiException(Status(CommonStatusCodes.INVALID_ACCOUNT)))
        }
        val account = Account(name, SignInStore.ACCOUNT_TYPE)
        val scopes = data.getStringArrayListExtra(EXTRA_SCOPES)?.toSet() ?: emptySet()
        SignInStore.grant(account, scopes)
        return Tasks.forResult(GoogleSignInAccount.fromAccount(account))
    }
}
