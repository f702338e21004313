/*
 * Groups the app's shared helpers in one singleton object: fragment transactions on a
 * HostActivity's manager, enabling, disabling and checking the TorritorLauncher component, toasts
 * and the clipboard, network and Wi-Fi lookups, biometric capability, and formatting of sizes,
 * durations and dates. The object's two properties are read from MyApplication.instance when the
 * object is first used, so the application instance must exist before any member is touched. Many
 * helpers catch their own exceptions and return a fallback such as an empty list, null, false, -1
 * or a toast. The suspend helpers move their work onto Dispatchers.IO, and a top-level extension
 * at the end forwards Context.showShortToast to the object.
 */
package utils

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.VibrationEffect
import android.os.Vibrator
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.torritor.TorritorLauncher
import base.HostActivity
import androidx.core.content.ContextCompat as ServiceLocator
import app.file.db.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vault.ui.TitledCode
import logging.AppLogger
import androidx.core.app.NotificationChannelCompat as NotificationChannelInfo
import androidx.core.app.NotificationManagerCompat as NotificationController
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.log10
import kotlin.math.pow
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.R
import app.cloud.drive.ErrorReporter
import com.google.android.gms.common.AccountPicker
import app.thumbnail.EncryptedFileLoader

@SuppressLint("MissingPermission")
object AppUtils{
    /**
     * Resolved once at object initialization and may be null on devices without the service;
     * performHapticFeedback checks for that before use.
     */
    val vibrator: Vibrator? = ServiceLocator.getSystemService(MyApplication.instance, Vibrator::class.java)
    var websiteUrl: String = MyApplication.instance.getString(R.string.website_url)
    /**
     * Returns only the entry part of the resource name, e.g. "copied" for R.string.copied, and
     * throws Resources.NotFoundException for an unknown id.
     */
    fun getResourceName(context: Context, resourceId: Int): String {
        val packageName = context.resources.getResourceEntryName(resourceId)
        return packageName
    }
    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean {
        val intentFilter = IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
        }

        val resolvedComponents = ArrayList<ComponentName>()
        context.packageManager.getPreferredActivities(
            arrayListOf(intentFilter), resolvedComponents, context.packageName
        )

        return resolvedComponents.isNotEmpty()
    }
    /**
     * DONT_KILL_APP lets the component change take effect without stopping the running process;
     * enableLauncher is the inverse call.
     */
    fun disableLauncher(context: Context) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, TorritorLauncher::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Returns the first non-loopback IPv4 address found across all interfaces, paired with the
     * SSID reported by WifiManager, which is read independently of the interface that supplied the
     * address; null when no such address exists.
     */
    suspend fun getNetworkInfo(): Pair<String, String>? = withContext(Dispatchers.IO) {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val addresses = interfaces.nextElement().inetAddresses
            while (addresses.hasMoreElements()) {
                val address = addresses.nextElement()
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    // The !! means a missing WifiManager throws instead of returning null.
                    val wifiManager = ServiceLocator.getSystemService(MyApplication.instance, WifiManager::class.java)!!
                    val ssid = wifiManager.connectionInfo.ssid
                    return@withContext Pair(address.hostAddress!!, ssid)
                }
            }
        }
        return@withContext null // Return null if no valid address found
    }
    @JvmStatic
    fun showShortToast(context: Context?, @StringRes messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
    fun replaceFragment(
        activity: HostActivity,
        containerViewId: Int,
        fragment: Fragment?
    ) {
        // A null fragment fails at the !! before any transaction is committed.
        activity
            .supportFragmentManager
            .beginTransaction()
            .replace(containerViewId, fragment!!)
            .commit()
    }
    fun addFragment(
        activity: HostActivity,
        containerViewId: Int,
        fragment: Fragment,
        tag: String?
    ) {
        activity
            .supportFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment, tag)
            .commit()
    }
    fun removeFragment(activity: HostActivity, fragment: Fragment){
        activity.supportFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commit()
    }
    /**
     * The isStateSaved check avoids committing after the state has been saved, which would throw;
     * any other failure is ignored, so the call may silently do nothing.
     */
    fun hideFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        try {
            if (!fragmentManager.isStateSaved && !fragment.isHidden) {
                fragmentManager.beginTransaction().hide(fragment).commit()
            }
        } catch (_: Exception) {
        }
    }
    /**
     * Uses isVisible rather than isHidden, so a show is committed whenever the fragment is not
     * currently visible.
     */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        try {
            if (!fragmentManager.isStateSaved && !fragment.isVisible) {
                fragmentManager.beginTransaction().show(fragment).commit()
            }
        } catch (_: Exception) {
        }
    }
    /**
     * A null Editable yields an empty string, so callers never receive null.
     */
    fun getTextOrEmpty(editText: AppCompatEditText): String =
        editText.text?.toString() ?: ""
    @Throws(Exception::class)
    fun findPasswordEnd(array: ByteArray, i: Char): Int {
        for (index in array.indices.reversed()) {
            if (array[index] == i.code.toByte()) return index
        }
        throw Exception("Password end point not detected")
    }
    /**
     * The clip label is the app name; any failure, including a missing clipboard service at the
     * !!, ends in the unknown_error toast instead of the copied one.
     */
    fun copyToClipboard(context: Context, text: String?) {
        try {
            val clipboard = ServiceLocator.getSystemService(context, ClipboardManager::class.java)!!
            val clip = ClipData.newPlainText(context.getString(R.string.app_name), text)
            clipboard.setPrimaryClip(clip)
            showShortToast(context,R.string.copied)
        } catch (e: Exception) {
            showShortToast(context, R.string.unknown_error)
        }
    }

    fun showShortToastText(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context?, @StringRes messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }

    fun isSdkAtLeast(sdkInt : Int) : Boolean{
        return VERSION.SDK_INT >= sdkInt
    }
    fun isSdkBefore(sdkInt : Int) : Boolean{
        return VERSION.SDK_INT < sdkInt
    }
    /**
     * Picks the unit from the base-1024 logarithm, e.g. 1536 bytes gives 1 digit group, 1536 /
     * 1024 = 1.5, formatted as "1.5KB"; zero and negative sizes return "0B".
     */
    fun formatFileSize(sizeInBytes: Long): String {
        if (sizeInBytes <= 0) return "0B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(sizeInBytes.toDouble()) / log10(1024.0)).toInt()

        return DecimalFormat("#,##0.#").format(sizeInBytes / 1024.0.pow(digitGroups.toDouble())) + units[digitGroups]
    }
    /**
     * Vibrates once for 40 ms, using VibrationEffect from API 26 (O) and the older duration
     * overload below it; errors are logged, not thrown.
     */
    fun performHapticFeedback(){
        try {
            AppLogger.debug("Haptic Feedback")
            if (vibrator != null && vibrator.hasVibrator()) {
                if (isSdkAtLeast(VERSION_CODES.O)) {
                    vibrator.vibrate(VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(40L)
                }
            }
        }catch(e:Exception){
            AppLogger.error(e,"Vibrator error :")
        }
    }
    /**
     * Returns a fixed list of thirteen package names in this order.
     */
    fun getSocialAppPackages(): List<String> {
        val socialAppPackages = listOf<String>(
            "com.whatsapp",
            "com.instagram.android",
            "com.facebook.katana",
            "com.google.android.youtube",
            "com.snapchat.android",
            "com.twitter.android",
            "com.ss.android.ugc.trill",
            "com.pinterest",
            "com.linkedin.android",
            "com.whatsapp.w4b",
            "com.reddit.frontpage",
            "com.facebook.orca",
            "org.telegram.messenger"
        )

        return socialAppPackages
    }
    fun isSdkVersion(sdkInt: Int): Boolean {
        return VERSION.SDK_INT == sdkInt
    }
    fun setStatusBarColor2(context: FragmentActivity, color: Int) {
        try {
            context.window.statusBarColor = color
        } catch (_: Exception) {
        }
    }

    fun setNavigationBarColor2(context: FragmentActivity, color: Int) {
        try {
            context.window.navigationBarColor = color
        } catch (_: Exception) {
        }
    }
    /**
     * Looks only at the direct cause: true when it is an ErrnoException with ENOSPC. A missing
     * cause gives false, and a cause of another type fails the cast and also gives false.
     */
    fun isNoSpaceError(error: Throwable): Boolean {
        return try {
            var cause = error.cause ?: return false
            var isNoSpace = false
            if ((cause as ErrnoException).errno == OsConstants.ENOSPC) {
                isNoSpace = true
            }
            isNoSpace
        } catch (_: Exception) {
            false
        }
    }
    fun showLongToastText(context: Context?, message: String?){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A null list throws at the !! and the catch turns that, like any parse failure, into an empty
     * list.
     */
    fun parseUriList(list: List<String>?): List<Uri> {
        return try {
            ArrayList<Uri>().apply {
                for (item in list!!) {
                    add(Uri.parse(item))
                }
            }
        }
        catch (_: Exception){
            ArrayList()
        }
    }
    @JvmStatic
    fun getThemeAttrData(context: Context, attr: Int): Int{
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
    /**
     * Returns a BiometricManager status code for strong, weak or device-credential authentication,
     * or -1 when the check itself throws.
     */
    fun getAuthenticatorResult(context:Context):Int =
        try {
            BiometricManager.from(context)
                .canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                            or BiometricManager.Authenticators.BIOMETRIC_WEAK
                            or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
        }
        catch (_: Exception){
            -1
        }
    /**
     * False when there is no active network or its capabilities are null; if the check throws, it
     * logs and returns true.
     */
    fun hasInternet():Boolean{
        return try{
            val manager = ServiceLocator.getSystemService(MyApplication.instance, ConnectivityManager::class.java)!!
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
              capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        catch (_: Exception){
            AppLogger.debug("Internet check failed")
            true
        }
    }
    fun getLanguageList(): List<TitledCode> {
        // Each entry is built from the English name, the language code and the name written in
        // that language, in this order.
        return buildList {
            add(TitledCode("English","en","English"))
            add(TitledCode("Hindi","hi","हिंदी"))
            add(TitledCode("French","fr","Français"))
            add(TitledCode("German","de","Deutsch"))
            add(TitledCode("Indonesian","in","Indonesia"))
            add(TitledCode("Italian","it","Italiano"))
            add(TitledCode("Japanese","ja","日本語"))
            add(TitledCode("Kannada","kn","ಕನ್ನಡ"))
            add(TitledCode("Korean","ko","한국어"))
            add(TitledCode("Malayalam","ml","മലയാളം"))
            add(TitledCode("Portuguese","pt","Português"))
            add(TitledCode("Russian","ru","русский язык"))
            add(TitledCode("Spanish","es","Español"))
            add(TitledCode("Telugu","te","తెలుగు"))
            add(TitledCode("Tamil","ta","தமிழ்"))
            add(TitledCode("Turkish","tr","Türkçe"))
            add(TitledCode("Chinese","zh","中文"))
        }
    }

    /**
     * Limits the chooser to "com.google" accounts and shows it even when only one account exists;
     * returns null if building the intent throws.
     */
    fun getAccountPickerIntent():Intent?{
        return try {
            AccountPicker.newChooseAccountIntent(
                AccountPicker.AccountChooserOptions.Builder()
                    .setAllowableAccountsTypes(listOf("com.google"))
                    .setAlwaysShowAccountPicker(true)
                    .build())
        }
        catch (_:Exception){
            return null
        }
    }
    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. 16 dp at 480 dpi gives 16 * 3 = 48 px.
     */
    fun dpToPixels(dp:Float,context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * (displayMetrics.densityDpi.toFloat() / 160)
    }
    /**
     * Draws digits from 0 to 8 (nextInt(9) excludes 9) until five are collected; only a zero on
     * the very first draw is dropped.
     */
    fun generateRandomCode(): String {
        val random = SecureRandom()
        val stringBuilder = StringBuilder()
        var counter = 1
        while (true){
            val number = random.nextInt(9)
            if (counter == 1 && number == 0) {
                counter += 1
                continue
            }
            stringBuilder.append(number)
            if (stringBuilder.length >= 5) return stringBuilder.toString()
            counter += 1
        }
    }
    /**
     * Divides by 1024^3, so 2147483648 bytes gives 2.0.
     */
    fun bytesToGigabytes(bytes:Long): Float {
        return try{
            (bytes/1024.0.pow(3.0)).toFloat()
        }
        catch(_:Exception){
            0.0f
        }
    }
    /**
     * The extension is appended unchanged, so the caller must include its leading dot, e.g.
     * ".jpg".
     */
    fun generateUniqueFileName(extension: String): String {
        val uuid = UUID.randomUUID().toString() // Generate a random UUID
        return "$uuid$extension"
    }
    fun isValidFileName(fileName: String): Boolean {
        // The regex is one character class, and a single match anywhere rejects the name: "a#b"
        // fails, while "photo 1.jpg" passes because dots, spaces and hyphens are outside the
        // class.
        val invalidCharacters = "[/,:<>!~@#\$^&+=?\"|\\[]"
        val pattern = Pattern.compile(invalidCharacters)
        val matcher = pattern.matcher(fileName)
        return !matcher.find()
    }
    /**
     * For "Resend" and 3 seconds the button reads "Resend(3)", "Resend(2)" and "Resend(1)" one
     * second apart, then regains its text and is enabled; with 0 seconds it is restored at once.
     * If the owner is destroyed first, the coroutine is cancelled and the restore lines never run.
     */
    fun startButtonCountdown(lifecycleOwner: LifecycleOwner, button:Button, seconds:Long){
        button.isEnabled=false
        val buttonText=button.text.toString()
        lifecycleOwner.lifecycleScope.launch {
            for (i in seconds downTo 1) {
                button.text = buildString {
                    append(buttonText)
                    append("(")
                    append(i)
                    append(")")
                }
                delay(1000) // 1 second
            }
            button.text=buttonText
            button.isEnabled=true
        }
    }
    @JvmStatic
    fun enableLauncher(context:Context){
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, TorritorLauncher::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
    /**
     * Wraps the text in bold and font tags, e.g. ("#FF0000", "Hi") gives <b><font
     * color="#FF0000">Hi</font></b>; the text is inserted as given.
     */
    fun formatColoredHtml(color:String,text:String):String{
        return "<b><font color=\"$color\">$text</font></b>"
    }
    @Suppress("DEPRECATION")
    fun createNotificationChannel(notificationManager: NotificationController){
        try{
            val channelId = "658698"
            val channel = NotificationChannelInfo.Builder(channelId, NotificationManager.IMPORTANCE_MIN)
                .setName("Locker")
                .setShowBadge(false)
                .setVibrationEnabled(false)
                .build()
            notificationManager.createNotificationChannel(channel)
        }catch (e: Exception){
            ErrorReporter.report(e)
        }
    }
    @JvmStatic
    fun inflateLayout(context:Context?,@LayoutRes layout:Int, viewGroup: ViewGroup?): View{
        return LayoutInflater.from(context).inflate(layout,viewGroup,false)
    }
    fun inflateView(context:Context?,@LayoutRes layout:Int): View{
        // With a null root, the layout params declared on the layout's root element are not
        // applied.
        return LayoutInflater.from(context).inflate(layout,null)
    }
    /**
     * Only an explicit ENABLED state counts; the manifest default state
     * (COMPONENT_ENABLED_STATE_DEFAULT) returns false.
     */
    fun isLauncherEnabled(context:Context): Boolean{
        val componentName=ComponentName(
            context, TorritorLauncher::class.java
        )
        val componentStatus= context.packageManager.getComponentEnabledSetting(componentName)
        return componentStatus== PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }
    /**
     * Returns 0 when no drawable has that name.
     */
    fun getDrawableResId(context:Context,resourceName: String?): Int {
        return context.resources.getIdentifier(resourceName,"drawable",context.packageName)
    }
    /**
     * Yields a width and height pair wrapped in Result; any Throwable from decrypting, decoding or
     * reading metadata becomes Result.failure.
     */
    suspend fun getMediaDimensions(file:FileInfo): Result<Pair<Int?,Int?>>{
        return try {
            Result.success(withContext(Dispatchers.IO){
                // Type 0 is read as an image, anything else as a video
                if (file.fileType==0){
                    val imageFile: File = File(file.filePath)
                    // inJustDecodeBounds reads only the header, so no bitmap is allocated, and the
                    // decrypted stream is closed by use; when decoding fails, outWidth and
                    // outHeight are -1.
                    Crypto.openDecryptedStream(MyApplication.instance, imageFile, true).use {
                        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeStream(it, null,options)
                        Pair(options.outWidth,options.outHeight)
                    }
                }
                else{
                    val retriever: MediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        // Missing width or height metadata fails at the !!, and a non-numeric
                        // value fails in toInt; both end in Result.failure, and the retriever is
                        // released either way.
                        EncryptedFileLoader().setFileSource(retriever,file)
                        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        Pair(width!!.toInt(),height!!.toInt())
                    }
                    finally {
                        retriever.release()
                    }
                }
            })
        }
        catch (e:Throwable){
            Result.failure(e)
        }
    }
    @Suppress("DEPRECATION")
    fun formatDuration(durationInMillis: Long,minus: Boolean): String {

        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis)
        return if (hours > 0) {
            String.format(
                Locale.getDefault(), "%s%02d:%02d:%02d",
                (if(minus) "-" else ""),hours,
                minutes - TimeUnit.HOURS.toMinutes(hours),
                seconds - TimeUnit.MINUTES.toSeconds(minutes)
            )
        }
        else {
            String.format(
                Locale.getDefault(),"%s%02d:%02d",
                (if(minus) "-" else ""),
                minutes,
                seconds - TimeUnit.MINUTES.toSeconds(minutes)
            )
        }
    }
    /**
     * Uses the device's default time zone; a null or invalid pattern throws inside the try, so the
     * result is null.
     */
    fun formatDate(timestamp: Long, pattern: String?): String? {
        return try {
            val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp),ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern(pattern)
            formatter.format(dateTime)
        }
        catch (e:Exception){
            AppLogger.error(e,"Format error")
            null
        }
    }
    /**
     * Null or blank input is rejected before the platform email pattern runs.
     */
    fun isValidEmail(value: String?): Boolean {
        return try {
            if (!value.isNullOrBlank()){
                Patterns.EMAIL_ADDRESS.matcher(value).matches()
            } else false
        }
        catch (_: Exception){
            false
        }
    }
    /**
     * When no activity can handle the link, startActivity throws; the failure is logged with the
     * link and shown as the unknown_error toast.
     */
    fun openUrl(context: Context, link: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            AppLogger.error(e, "Unable to open browser intent for url -> %s", link)
            showShortToast(context, R.string.unknown_error)
        }
    }
}

/**
 * Lets any Context call showShortToast(R.string.x) directly.
 */
fun Context.showShortToast(@StringRes messageRes: Int) = AppUtils.showShortToast(this, messageRes)
