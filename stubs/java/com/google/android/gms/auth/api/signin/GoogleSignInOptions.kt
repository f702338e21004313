// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth; the sign-in service can't
// be had here): the account name and scopes a sign-in asks for.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Scope

class GoogleSignInOptions internal constructor(val accountName: String?, val scopes: Set<Scope>) {

    class Builder {
        private var accountName: String? = null
        private val scopes = LinkedHashSet<Scope>()

        fun requestScopes(scope: Scope, vararg scopes: Scope): Builder {
            this.scopes.add(scope)
            this.scopes.addAll(scopes)
            return this
        }

        fun setAccountName(accountName: String): Builder {
            this.accountName = accountName
            return this
        }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(accountName, scopes)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, emptySet())
    }
}
