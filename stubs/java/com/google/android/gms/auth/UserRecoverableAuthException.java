// Stand-in for Play services' UserRecoverableAuthException (play-services-auth; the sign-in service
// can't be had here): the user has to sign in again; the intent opens that sign-in.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
