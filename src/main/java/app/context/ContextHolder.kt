package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    /**
     * Copy-on-write lets attachContext iterate while other threads add or remove listeners.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var appContext: Context? = null

    fun addListener(listener: ContextListener){
        // A listener added after a context is attached is notified at once.
        appContext?.let { listener.onContextAttached(it) }
        listeners.add(listener)
    }

    fun clearContext(){
        // Listeners are not told when the context is cleared.
        appContext = null
    }

    fun attachContext(context:Context){
        appContext = context
        listeners.forEach { it.onContextAttached(context) }

    }

    fun getAppContext(): Context?{
        return appContext
    }

    fun removeListener(listener: ContextListener){
        listeners.remove(listener)
    }


}
