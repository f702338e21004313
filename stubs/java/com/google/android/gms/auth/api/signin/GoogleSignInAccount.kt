// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth; the sign-in service can't
// be had here): a device account with the scopes granted to it.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import com.google.android.gms.common.api.Scope

class GoogleSignInAccount internal constructor(val account: Account?, val grantedScopes: Set<Scope>) {

    val email: String?
        get() = account?.name

    companion object {
        @JvmStatic
        fun fromAccount(account: Account): GoogleSignInAccount =
            GoogleSignInAccount(account, SignInStore.grantedScopes(account.name).map { Scope(it) }.toSet())
    }
}
