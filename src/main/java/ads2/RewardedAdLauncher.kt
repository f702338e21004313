/*
 * Shows one rewarded video for a caller and reports whether the reward was earned. Each call
 * replaces the SDK's rewarded listener with a new one bound to this call's activity, result
 * callback and loader callback, each held by SoftReference. If a video is already available it is
 * shown at once. Otherwise a load starts and onAdReady shows the video. cancelHandler lets the
 * caller suppress the show and any result after giving up, but the loader is still dismissed in
 * every case.
 */
package ads2

import androidx.fragment.app.FragmentActivity
import app.vault.ui.Callback
import ads2.ResultCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

object RewardedAdLauncher {

    fun showRewardedAd(
        activity: FragmentActivity,
        cancelHandler: AtomicBoolean,
        onResult: ResultCallback,
        dismissLoader: Callback
    ) {

        // Soft references let these objects be collected under memory pressure; a callback whose
        // target is gone is skipped.
        val activityRef = SoftReference(activity)
        val onResultRef = SoftReference(onResult)
        val dismissLoaderRef = SoftReference(dismissLoader)

        IronSource.setLevelPlayRewardedVideoManualListener(object : LevelPlayRewardedVideoManualListener{
            override fun onAdClicked(p0: com.ironsource.mediationsdk.model.Placement?, p1: AdInfo?) {

            }

            // Closing without a reward reports nothing, because only reward, load failure and show
            // failure call onResult.
            override fun onAdClosed(p0: AdInfo?) {

            }

            override fun onAdLoadFailed(p0: IronSourceError?) {
                dismissLoaderRef.get()?.invoke()
                if (!cancelHandler.get()) {
                    onResultRef.get()?.invoke(false)
                }
            }

            override fun onAdOpened(p0: AdInfo?) {

            }

            override fun onAdReady(p0: AdInfo?) {
                dismissLoaderRef.get()?.invoke()
                if (!cancelHandler.get()) {
                    val currentActivity = activityRef.get()
                    // If the activity has been collected, the SDK is asked to show without one.
                    if (currentActivity != null) {
                        IronSource.showRewardedVideo(currentActivity)
                    } else {
                        IronSource.showRewardedVideo()
                    }
                }
            }

            override fun onAdRewarded(p0: com.ironsource.mediationsdk.model.Placement?, p1: AdInfo?) {
                dismissLoaderRef.get()?.invoke()
                if (!cancelHandler.get()) {
                    // true is reported only here, when the reward is granted.
                    onResultRef.get()?.invoke(true)
                }
            }

            override fun onAdShowFailed(p0: IronSourceError?, p1: AdInfo?) {
                dismissLoaderRef.get()?.invoke()
                if (!cancelHandler.get()) {
                    onResultRef.get()?.invoke(false)
                }
            }
        })


        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(activity)
        } else {
            IronSource.loadRewardedVideo()
        }
    }
}
