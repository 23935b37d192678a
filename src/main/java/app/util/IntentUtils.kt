package app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens other apps (browser, mail, phone, maps, store, share sheet) from the application context,
 * so view models can do so without an activity.
 */
object IntentUtils {

    /**
     * Starts the intent as a new task; when no app can handle it, the failure is logged.
     */
    @JvmStatic
    fun startActivitySafely(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ApplicationContextHolder.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.logError("IntentUtils_startActivitySafely: no activity for $intent", e)
        }
    }

    /**
     * A null or empty url opens nothing.
     */
    @JvmStatic
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openEmail(emailAddress: String?) {
        if (emailAddress.isNullOrEmpty()) return
        val address = emailAddress.removePrefix("mailto:")
        startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }

    @JvmStatic
    fun dialPhone(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) return
        startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber.removePrefix("tel:")}")))
    }

    /**
     * Shows the address in a maps app.
     */
    @JvmStatic
    fun openAddress(address: String?) {
        if (address.isNullOrEmpty()) return
        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")))
    }

    /**
     * The link is a WhatsApp chat link, which WhatsApp (or else the browser) opens.
     */
    @JvmStatic
    fun openWhatsApp(link: String?) {
        openUrl(link)
    }

    @JvmStatic
    fun openPlayStore() {
        openUrl(ShareUtils.getGooglePlayUrl())
    }

    @JvmStatic
    fun shareText(title: String, text: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, ShareUtils.buildShareText(title, text).toString())
        }
        startActivitySafely(Intent.createChooser(sendIntent, null))
    }

    /**
     * Shares the app: the launcher icon, written to external storage by ShareUtils (hence the
     * storage permission the More menu asks first), with the store links as text.
     */
    @JvmStatic
    fun startDownload() {
        val text = "${ShareUtils.getAndroidStoreUrl()}\n${ShareUtils.getIosStoreUrl()}"
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, ShareUtils.createPublicLauncherIconUri())
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivitySafely(Intent.createChooser(sendIntent, null))
    }
}
