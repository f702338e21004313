// Stand-in for Play services' GoogleAuthUtil (play-services-auth; the sign-in service can't be had
// here), as google-api-client-android's GoogleAccountCredential calls it: an OAuth token for a
// device account that the GoogleSignIn stand-in has signed in with every scope asked for
// ("oauth2:<scope> <scope>..."); otherwise the user has to sign in again.
package com.google.android.gms.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

object GoogleAuthUtil {

    @JvmStatic
    fun getToken(context: Context, accountName: String, scope: String): String {
        val scopes = scope.removePrefix("oauth2:").split(' ').filter { it.isNotEmpty() }.map { Scope(it) }
        val options = GoogleSignInOptions.Builder().setAccountName(accountName)
        for (s in scopes) options.requestScopes(s)
        val client = GoogleSignIn.getClient(context, options.build())
        val account = GoogleSignInAccount.fromAccount(android.accounts.Account(accountName, "com.google"))
        if (!GoogleSignIn.hasPermissions(account, *scopes.toTypedArray())) {
            throw UserRecoverableAuthException("NeedPermission", Intent(client.signInIntent))
        }
        return "stand-in-token:" + accountName
    }

    @JvmStatic
    fun clearToken(context: Context, token: String) {
    }
}
