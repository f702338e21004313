package app.torritor

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * Application base of the home screen part; keeps the application context for code that has no
 * other context at hand.
 */
open class TorritorApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
