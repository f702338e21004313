// Stand-in for Play services' GoogleAuthException (play-services-auth; the sign-in service can't be
// had here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
