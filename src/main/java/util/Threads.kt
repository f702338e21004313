package util

import android.os.Handler
import android.os.Looper

object Threads {
    private val mainHandler = Handler(Looper.getMainLooper())

    // Runs the block on the main thread (at once when already there).
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
