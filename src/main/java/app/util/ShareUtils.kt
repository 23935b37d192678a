package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.Spanned
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings
import com.velsazo.stucommdemo.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * This ShareUtils has functions to help with generating data that can be used in the share functionality.
 */
object ShareUtils : AppContextBase() {
    /**
     * This property can used as a unique identifier for different Android applications on the same physical device.
     * This value that is returned is used to identify the content-provider required to generate an Uri required for the share functionality.
     */
    private val authority: String = "${context.packageName}.utils.provider"

    /**
     * Saves the launcher icon as a PNG file in the external pictures directory and returns
     * a content Uri for that file, so that other apps can use it.
     * Other apps on the Android device have no direct access to our apps storage.
     */
    @JvmStatic
    fun createPublicLauncherIconUri(): Uri {
        // Convert the Bitmap of the given resourceId to an Uri that can be send to other apps
        // 1. Create a Bitmap with the launcher icon.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        // 2. Create path and file to store the Bitmap on the Android device.
        val filePath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/app_launcher_icon.png"
        // The file name is fixed, so each call overwrites the icon written by the previous call.
        val file = File(filePath)
        // 3. Save the Bitmap image to the filesystem
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: IOException) {
            val message = "shareUtilscreatePublicLauncherIconUri: Issue creating a Bitmap for the share functionality. Exception = $e"
            // After an IOException the error is only logged. A Uri is still returned for a file
            // that may be missing or only partly written.
            Logger.logError(message, Exception(message))
        }

        // 4. Convert the File (Bitmap image) to an Uri that can be used by other apps.
        return FileProvider.getUriForFile(context, authority, file)
    }

    /**
     * Returns the url for the App (Android) Store.
     */
    @JvmStatic
    fun getAndroidStoreUrl(): String = ConfigProviderSettings().urlStoreAndroid()

    /**
     * Generates and Uri for the Google Play Store.
     */
    @JvmStatic
    fun getGooglePlayUrl(): String {
        // The template must hold one %s placeholder, which is filled with the package name.
        val urlTemplate = ApplicationContextHolder.getString(R.string.google_play_url)
        val packageName = PackageInfoUtils.getPackageName()
        val url: String = String.format(urlTemplate, packageName)
        // Uri.parse does not validate, so a malformed template still yields a string.
        return Uri.parse(url).toString()
    }

    /**
     * Returns the url for the IOS Store.
     */
    @JvmStatic
    fun getIosStoreUrl(): String = ConfigProviderSettings().urlStoreIOS()

    /**
     * Builds the share title to a presentable and readable text.
     *
     * @param title: Title of the item intended to be shared.
     * @param description: Description of the item intended to be shared.
     *
     * @return Returns the share title in the correct format.
     */
    fun buildShareText(title: String, description: String): Spanned =
        HtmlCompat.fromHtml(
            "${resources.getString(R.string.share_via_header).format(resources.getString(R.string.app_name))}<br><br>" +
                "\"" + title + " " + description + "\"", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
}
