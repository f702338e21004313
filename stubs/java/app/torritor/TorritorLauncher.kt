// Stand-in for the home-screen (launcher) host activity, whose code can't be had here: only its
// class, which the app names as the component it enables or disables as the HOME handler.
package app.torritor

import android.app.Activity

class TorritorLauncher : Activity()
