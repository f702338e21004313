package app.download

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import k3.o_2
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.DownloadTaskActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

class DownloadNotification(id : Int, title : String?, text: String?, val model: DownloadItem ) : dm.a_2( id, title, text) {

 private val notificationManager: o_2 = o_2.d(MyApplication.instance)
 private val builder: k3.l_2.e_2

init {
 val context = MyApplication.instance
 val resultIntent = Intent.makeMainActivity(ComponentName(context, MainBrowserActivity::class.java))
 val intent = Intent(context, DownloadTaskActivity::class.java)

 // Opens the main browser with the task screen on top of it. Android 12 and later require a
 // mutability flag.
 val resultPendingIntent = PendingIntent.getActivities(context, 0,
     arrayOf(resultIntent, intent),
     PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

 // The builder below must use this same channel id.
 val channel = k3.k_2.c_2("658698", 2).c(context.getString(ResourceIdsTertiary.downloadChannelName)).a()
 notificationManager.c(channel)

 // -2: minimum priority
 builder = k3.l_2.e_2(context, "658698")
     .s(true).t(-2)
     .k(g())
     .j(text).i(resultPendingIntent).w(DrawableRes.icDownloadNotification)
}

    override fun k(showBody: Boolean, status: Int, silent: Boolean) {

        // The status label is kept in mimeType, so the database row records the readable status.
        model.mimeType = BrowserUtils.statusToString(status)
        builder.k(g()).j(model.mimeType)

        if (showBody) builder.z(b())

        builder.u(h(), e(), !silent)

        // The row is updated even when the notification below isn't posted.
        BrowserDatabase.getBrowserDao().updateDownloads(model)

        if (o_2.d(MyApplication.instance).a())
            notificationManager.f(c(), builder.c())
    }
}
