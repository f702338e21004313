/*
 * Drives the status-bar notification for one FileDownloader task and mirrors each status change
 * into its DownloadItem record. The init block creates the channel and one builder. Each show call
 * then updates the title, status text and progress on that builder, saves the record through the
 * DAO and reposts under the same id.
 */
package app.download

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.DownloadTaskActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

class DownloadNotification(id : Int, title : String?, text: String?, val model: DownloadItem ) : com.liulishuo.filedownloader.notification.BaseNotificationItem( id, title, text) {

 private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(MyApplication.instance)
 private val builder: NotificationCompat.Builder

init {
 val context = MyApplication.instance
 val resultIntent = Intent.makeMainActivity(ComponentName(context, MainBrowserActivity::class.java))
 val intent = Intent(context, DownloadTaskActivity::class.java)

 // Tapping opens MainBrowserActivity with DownloadTaskActivity on top of it, because getActivities
 // starts the array as a back stack. FLAG_IMMUTABLE is required for pending intents on Android 12
 // and later.
 val resultPendingIntent = PendingIntent.getActivities(context, 0,
     arrayOf(resultIntent, intent),
     PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

 // Importance 2 is the low level, so the channel makes no sound. Creating a channel that already
 // exists again leaves it in place.
 val channel = NotificationChannelCompat.Builder("658698", 2).setName(context.getString(ResourceIdsTertiary.downloadChannelName)).build()
 notificationManager.createNotificationChannel(channel)

 // -2: minimum priority
 builder = NotificationCompat.Builder(context, "658698")
     .setOngoing(true).setPriority(-2)
     .setContentTitle(getTitle())
     .setContentText(text).setContentIntent(resultPendingIntent).setSmallIcon(DrawableRes.icDownloadNotification)
}

    override fun show(showBody: Boolean, status: Int, silent: Boolean) {

        // The status label overwrites mimeType, so the record saved below carries the latest
        // state.
        model.mimeType = BrowserUtils.statusToString(status)
        builder.setContentTitle(getTitle()).setContentText(model.mimeType)

        if (showBody) builder.setTicker(getDesc())

        // A silent update shows determinate progress, getSofar out of getTotal; a non-silent one
        // shows an indeterminate bar.
        builder.setProgress(getTotal(), getSofar(), !silent)

        // The record is saved on every call, even when notifications are disabled and nothing is
        // posted.
        BrowserDatabase.getBrowserDao().updateDownloads(model)

        if (NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled())
            notificationManager.notify(getId(), builder.build())
    }
}
