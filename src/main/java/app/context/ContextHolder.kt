/*
 * Keeps one optional Context and passes it to registered listeners: attachContext stores the
 * context and then calls every listener, while clearContext only drops it and notifies no one.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    /**
     * A copy-on-write set, so attachContext iterates a snapshot; adding the same listener twice
     * keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    @Volatile
    private var appContext: Context? = null

    fun addListener(listener: OnContextAvailableListener){
        // A listener added after an attach is called at once, before it joins the set.
        appContext?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun clearContext(){
        appContext = null
    }

    fun attachContext(context:Context){
        appContext = context
        listeners.forEach { it.onContextAvailable(context) }

    }

    fun getAppContext(): Context?{
        return appContext
    }

    fun removeListener(listener: OnContextAvailableListener){
        listeners.remove(listener)
    }


}
