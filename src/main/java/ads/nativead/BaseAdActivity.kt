/*
 * Sends each finish and startActivity of subclasses through NativeAdManager.showInterstitial and
 * runs the real call from its callback. It also logs a create event keyed by the subclass's simple
 * name.
 */
package ads.nativead

import android.content.Intent
import android.os.Bundle
import base.HostActivity

abstract class BaseAdActivity : HostActivity() {
    private val prefix = this::class.java.simpleName

    override fun finish() {
        NativeAdManager.showInterstitial(this, "${prefix}_finish") {
            super.finish()
        }
    }

    fun startActivityWithCallback(intent: Intent?, callback: AdCallback) {
        try {
            val originName = intent!!.component!!.className
            // The target a.b.DetailActivity gives the key DetailActivity_start. An implicit intent
            // has no component, so it throws and gets onResult(false); startActivity's callback
            // ignores that flag and still launches.
            val className = originName.substring(originName.lastIndexOf(".") + 1) + "_start"
            NativeAdManager.showInterstitial(this, className, callback)
        } catch (e: Exception) {
            callback.onResult(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NativeAdManager.logAdEvent(this, "${prefix}_create")
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        startActivityWithCallback(intent) {
            super.startActivity(intent, options)
        }
    }
}
