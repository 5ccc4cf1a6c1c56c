/*
 * Builds plain-text send intents for sharing a verse, sharing the app's store link, or drafting a
 * correction report by email, and opens each one through a system chooser. Every method follows
 * the same order: fill the send intent, wrap it in a chooser titled from a string resource, add
 * the new-task flag, then start it. No state is kept between calls, and the store link is the only
 * value held in the companion object.
 */
package com.dorneria.telugubible.util

import android.content.Context
import android.content.Intent

import com.dorneria.telugubible.R

class ShareVersesUtil {
    fun shareInfo(context: Context, shareText: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "verse to share")
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        // Create a chooser intent to show the title for which action menu
        val chooser = Intent.createChooser(intent, context.resources.getString(R.string.send_to))
        // The new-task flag lets startActivity work when the context is not an Activity, such as
        // an application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun shareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "app link")
        intent.putExtra(Intent.EXTRA_TEXT, appLink)
        // Create the intent chooser
        val chooser = Intent.createChooser(intent, context.resources.getString(R.string.shareApp))
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun sendErrorReport(context: Context, shareBody: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // EXTRA_EMAIL expects an array of recipients, so the single feedback address is wrapped in
        // a one-element array.
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(context.resources.getString(R.string.feedback_email_address))
        )
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.resources.getString(R.string.app_name_telugu) + " Correction Needed"
        )
        // The body puts the reported verse under a heading and leaves placeholder text for the
        // user to replace with the correction.
        val msg =
            "\nCurrent Verse:\n$shareBody\n\n" + "Correction is as follows:\n\n Please type corrected verse here...\n\n\n"
        intent.putExtra(Intent.EXTRA_TEXT, msg)
        // Create the intent chooser
        val chooser = Intent.createChooser(intent, context.resources.getString(R.string.send_to))
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    companion object {
        private val appLink =
            "https://play.google.com/store/apps/details?id=com.dorneria.telugubible"
    }
}
