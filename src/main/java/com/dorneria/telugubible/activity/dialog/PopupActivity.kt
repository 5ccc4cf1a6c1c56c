/*
 * Shows a centred popup window with the app version, a list of recently added features, links to
 * other apps and a list of lesser-known tips. onCreate first sizes and places the window from the
 * display metrics. It then fills three LinearLayouts by handing each string from the list getters
 * to displayFeature or displayAppLinks, which build one white, centred TextView per string. The
 * list getters and the version getter build fresh values on every read and share no state, so each
 * loop only touches its own container.
 */
package com.dorneria.telugubible.activity.dialog

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.setup.Constants

class PopupActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup)
        val constraintLayout = findViewById<ConstraintLayout>(R.id.popup_layout)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val deviceWidth = metrics.widthPixels
        val deviceHeight = metrics.heightPixels
        // The window takes 70% of the display width and 60% of its height, truncated to whole
        // pixels; a 1080 by 1920 display gives a 756 by 1152 window.
        window.setLayout((deviceWidth * 0.70).toInt(), (deviceHeight * 0.60).toInt())
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        windowAttributes.x = 0
        // With centre gravity, x and y act as offsets from the centred spot, so x of 0 keeps it
        // horizontally centred and y shifts it 20 pixels off centre vertically.
        windowAttributes.y = -20
        // The attributes object is assigned back so the window applies the changed gravity and
        // offsets.
        window.attributes = windowAttributes
        constraintLayout.findViewById<TextView>(R.id.version).text = version
        val recentAddedFeaturesView = findViewById<LinearLayout>(R.id.recent_added_features)
        // Each string becomes its own row, in list order.
        for (recentAddedFeature in recentAddedFeatures) {
            displayFeature(recentAddedFeaturesView, recentAddedFeature)
        }
        val appsView = findViewById<LinearLayout>(R.id.other_app_links_list)
        for (appLink in appLinks) {
            displayAppLinks(appsView, appLink)
        }
        val lessKnownFeaturesView = findViewById<LinearLayout>(R.id.less_known_features)
        for (lessKnownFeature in lessKnownFeatures) {
            displayFeature(lessKnownFeaturesView, lessKnownFeature)
        }
    }

    /**
     * Turns one HTML anchor string into a clickable, centred row; when linearLayout is null the
     * TextView is built but never added.
     */
    private fun displayAppLinks(linearLayout: LinearLayout?, link: String) {
        val textView = TextView(this)
        // LinkMovementMethod is what makes taps on the link spans in the text open them; without
        // it the label would show but not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        textView.isClickable = true
        textView.setLinkTextColor(Color.WHITE)
        textView.setTextColor(Color.WHITE)
        textView.textSize = 18f
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setPadding(20, 10, 20, 10)
        // API 24 and above use the flags overload, and older releases only have the one-argument
        // form. Both turn the anchor tag into a link span that shows only its label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.text = Html.fromHtml(link, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            textView.text = Html.fromHtml(link)
        }
        linearLayout?.addView(textView)
    }

    /**
     * Plain-text counterpart of displayAppLinks, with the same colour, size, centring and padding
     * but no link handling; a null layout also skips the add.
     */
    private fun displayFeature(linearLayout: LinearLayout?, feature: String) {
        val textView = TextView(this)
        textView.text = feature
        textView.setTextColor(Color.WHITE)
        textView.textSize = 18f
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setPadding(20, 10, 20, 10)
        linearLayout?.addView(textView)
    }

    /**
     * Each entry is an anchor whose label is shown and whose href points at another app's store
     * page; the list is rebuilt on every read.
     */
    private val appLinks: List<String>
        get() {
            val appLinks: MutableList<String> = ArrayList()
            appLinks.add("<a href=\"https://play.google.com/store/apps/details?id=com.dorneria.faithscheckbook\">Faith's Checkbook</a>")
            appLinks.add("<a href=\"https://play.google.com/store/apps/details?id=com.dorneria.seeyonugeetamulu\">Zion Songs Telugu</a>")
            appLinks.add("<a href=\"https://play.google.com/store/apps/details?id=com.dorneria.seeyongeethangal\">Zion Songs Tamil</a>")
            return appLinks
        }

    /**
     * Rebuilt on every read like the other list getters; entries appear on screen in this order.
     */
    private val recentAddedFeatures: List<String>
        get() {
            val recentAddedFeatures: MutableList<String> = ArrayList()
            recentAddedFeatures.add("- Verse of the Day Notification each day")
            recentAddedFeatures.add("- Touch Welcome Verse to read the whole chapter")
            recentAddedFeatures.add("- Copy or Share Welcome Verse")
            recentAddedFeatures.add("- Verses of the Day History")
            recentAddedFeatures.add("- Settings to change day/night background")
            recentAddedFeatures.add("- Settings to change Telugu Font")
            return recentAddedFeatures
        }

    private val lessKnownFeatures: List<String>
        get() {
            val lessKnownFeatures: MutableList<String> = ArrayList()
            lessKnownFeatures.add("- While reading a chapter to change book and chapter, touch Top Green Bar")
            lessKnownFeatures.add("- Touch Welcome Verse of Day to read the whole chapter")
            lessKnownFeatures.add("- Touch any item in Verse of Day History to read the whole chapter")
            return lessKnownFeatures
        }

    /**
     * Looks up the package named by Constants.packageName. If the lookup throws
     * NameNotFoundException the exception is swallowed and the number falls back to 1.00, so the
     * returned text always starts with "App version: ".
     */
    private val version: String
        get() {
            var pInfo: PackageInfo? = null
            try {
                pInfo = packageManager.getPackageInfo(Constants.packageName, 0)
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            val version = if (pInfo != null) pInfo.versionName.toString() else "1.00"
            return "App version: $version"
        }
}
