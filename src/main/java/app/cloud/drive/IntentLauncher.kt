package app.cloud.drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import piano.vault.hide.photos.videos.privacy.R

/** Hands the user over to other apps: the system's home settings, mail, sharing, uninstalling. */
object IntentLauncher {

    /** Opens the system screen where the default home app is chosen. */
    fun openHomeSettings(context: Context) {
        start(context, Intent(Settings.ACTION_HOME_SETTINGS))
    }

    /** Opens a mail app with a message to the app's feedback address, holding [feedback] as text. */
    fun sendFeedbackEmail(context: Context, feedback: String = "") {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_email_subject))
            .putExtra(Intent.EXTRA_TEXT, feedback)
        start(context, Intent.createChooser(intent, context.getString(R.string.feedback_email_chooser)))
    }

    /** Offers the app's store link to any app that takes plain text. */
    fun shareApp(context: Context) {
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, link))
        start(context, Intent.createChooser(intent, context.getString(R.string.share_app_chooser)))
    }

    /** Asks the system to uninstall this app. */
    fun uninstallApp(context: Context) {
        start(context, Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.packageName)))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
