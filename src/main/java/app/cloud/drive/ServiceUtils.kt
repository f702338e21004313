package app.cloud.drive

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ServiceUtils {

    /**
     * Starts a service that puts itself in the foreground: from Android 8 on as a foreground
     * service (the app may be in the background then), before that as a plain service.
     */
    fun startServiceCompat(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
