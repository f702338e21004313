// Stand-in for Firebase's Kotlin entry object Firebase, which the Remote Config stand-in extends with
// `remoteConfig`; it has no members of its own.
package com.google.firebase

object Firebase
