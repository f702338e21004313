// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth; the sign-in service can't be
// had here). The sign-in intent names the account and scopes asked for; handed back as the result
// of the consent screen, GoogleSignIn.getSignedInAccountFromIntent signs that account in.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(
    private val context: Context,
    private val options: GoogleSignInOptions
) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN)
            .setPackage(context.packageName)
            .putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, options.accountName)
            .putExtra(GoogleSignIn.EXTRA_SCOPES, ArrayList(options.scopes.map { it.scopeUri }))

    fun signOut(): Task<Void> {
        SignInStore.signOutAll()
        return Tasks.forResult(null)
    }
}
