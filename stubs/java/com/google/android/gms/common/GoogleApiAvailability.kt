// Stand-in for Play services' GoogleApiAvailability (play-services-base): Play services on the device
// can't be had here; their sign-in is the GoogleSignIn stand-in, so they count as available.
package com.google.android.gms.common

import android.content.Context

class GoogleApiAvailability private constructor() {

    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
