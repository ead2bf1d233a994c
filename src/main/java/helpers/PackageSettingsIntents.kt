/*
 * Gives the intro pages' title, content and image resources by page index, and opens this app's
 * store page, policy and terms links and a share sheet. Store and link intents carry NEW_TASK, so
 * any Context can start them. Viewing failures are logged, not thrown.
 */
package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import donttouchmyphone.antitheftalarm.iantitheft.R

/** The intro pages' texts and images, and the intents that leave the app for its store page. */
object PackageSettingsIntents {
    /**
     * Parallel arrays of three entries each, so a page index outside 0..2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private val titles = intArrayOf(R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3)
    private val contents = intArrayOf(R.string.intro_content_1, R.string.intro_content_2, R.string.intro_content_3)
    private val images = intArrayOf(R.drawable.img_intro_1, R.drawable.img_intro_2, R.drawable.img_intro_3)

    /** The screen title of intro page pos (0..2). */
    @StringRes
    fun titleResId(pos: Int): Int = titles[pos]

    /**
     * Reads from the contents array, over the same 0..2 range.
     */
    @StringRes
    fun introTitle(index: Int): Int = contents[index]

    @DrawableRes
    fun introImage(index: Int): Int = images[index]

    private fun storeUrl(context: Context) = "https://play.google.com/store/apps/details?id=${context.packageName}"

    /**
     * When no app can view the Uri, the failure is only logged.
     */
    private fun open(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Opens this app's store page: the store app, else the web page. */
    fun launch(context: Context) {
        // Tries the store app first through the market scheme.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // Reached only when no app handles the market link; the web page then opens through
            // open().
            open(context, Uri.parse(storeUrl(context)))
        }
    }

    /**
     * The link text comes from string resources, so each locale may supply its own URL.
     */
    fun openPrivacyPolicy(context: Context) = open(context, Uri.parse(context.getString(R.string.url_privacy_policy)))

    fun openTerms(context: Context) = open(context, Uri.parse(context.getString(R.string.url_terms)))

    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeUrl(context))
        // The chooser gets no title. The shared text is the web store URL.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
