/*
 * Watches the accelerometer while the app is in the foreground and sends the user to the home
 * screen when the phone is laid face down. startLock launches one coroutine on ForegroundTracker's
 * lifecycle scope, but only if MyApplication's faceDown setting is on; stopLock cancels it.
 * Readings pass from a sensor listener through a callbackFlow and a z-axis filter, and reach the
 * collector only while ForegroundTracker's lifecycle is RESUMED.
 */
package app.ixrabex

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat as ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.ForegroundTracker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

object LockController {
    /**
     * The running watcher; when it is null or inactive, startLock may launch a new one.
     */
    private var job: Job? = null

    fun startLock() {
        if (MyApplication.instance.faceDown) {
            // A second call while the job is active does nothing, so watchers never pile up.
            if (job == null || !job!!.isActive) {
                // Shared by producer and collector so that only the first face-down reading per
                // resumed period jumps home.
                val done = AtomicBoolean()
                job = ForegroundTracker.getInstance().lifecycleScope.launch {
                    callbackFlow<SensorEvent> {
                        AppLogger.debug("IxraBex lock started")

                        // flowWithLifecycle reruns this block each time the lifecycle reaches
                        // RESUMED again, so the flag is cleared there.
                        done.set(false)

                        val sensorManager =
                            ServiceLocator.getSystemService(MyApplication.instance, SensorManager::class.java)!!
                        val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

                        val sensorListener = object : SensorEventListener {
                            override fun onSensorChanged(sensorEvent: SensorEvent) {
                                trySend(sensorEvent)
                            }

                            override fun onAccuracyChanged(sensor: Sensor, i: Int) {
                            }
                        }

                        sensorManager.registerListener(
                            sensorListener,
                            rotationSensor,
                            SensorManager.SENSOR_DELAY_NORMAL,
                        )

                        // Runs when collection is cancelled, on leaving RESUMED or on stopLock, so
                        // the listener does not outlive the flow.
                        awaitClose {
                            AppLogger.debug("IxraBex lock stopped")
                            sensorManager.unregisterListener(sensorListener)
                        }
                    }
                        // device lying face down: z axis close to negative gravity
                        .filter { it.values[2] > -10 && it.values[2] < -8.5 }
                        .conflate()
                        .catch {
                            AppLogger.error(it, "IxraBex lock error")
                            // After an upstream error the job is cancelled and becomes inactive,
                            // letting a later startLock launch a fresh one.
                            job?.cancel()
                        }
                        .flowOn(Dispatchers.Default)
                        .flowWithLifecycle(ForegroundTracker.getInstance().lifecycle, Lifecycle.State.RESUMED)
                        .collectLatest {
                            // Readings reach here only with z between -10 and -8.5; for example
                            // -9.8 passes, but -8.0 does not. getAndSet checks and marks in one
                            // step.
                            if (done.getAndSet(true) == false) {
                                // If no activity is on top, nothing starts, but the flag stays
                                // set.
                                val currentActivity = MyApplication.instance.getTopActivity()
                                currentActivity?.let { startHomeActivity(it) }
                            }
                        }
                }
            }
        }
    }

    fun stopLock() {
        job?.cancel()
        // Clearing the field lets the next startLock launch right away.
        job = null
    }

    private fun startHomeActivity(activity: FragmentActivity) {
        try {
            // hide animation of activity
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(startMain)
            // Zero enter and exit animations make the switch instant.
            activity.overridePendingTransition(0, 0)
        } catch (e: Exception) {
            // A launch failure is only logged, so the collector keeps running.
            AppLogger.error(e, "Cannot start home intent")
        }
    }
}
