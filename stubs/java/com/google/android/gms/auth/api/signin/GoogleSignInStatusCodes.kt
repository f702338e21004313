// Stand-in for Google Sign-In's status codes (play-services-auth; the sign-in service can't be had
// here).
package com.google.android.gms.auth.api.signin

object GoogleSignInStatusCodes {
    const val SIGN_IN_CANCELLED = 12501
}
