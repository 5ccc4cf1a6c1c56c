/*
 * Builds and posts the daily "Verse of the Day" notification when the alarm broadcast arrives. The
 * verse comes from VerseOfDayUtil for today's date. Its reference becomes the title, and its text,
 * with "--" markers turned into spaces, fills an inbox-style body. Tapping the notification opens
 * MainActivity. Each post first clears the app's earlier notifications and then bumps the shared
 * Constants.NOTIFICATION_ID counter, so only the newest verse stays visible.
 */
package com.dorneria.telugubible.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dorneria.telugubible.R
import com.dorneria.telugubible.activity.MainActivity
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.util.GeneralUtil
import com.dorneria.telugubible.verseofday.VerseOfDayUtil

import org.apache.commons.lang3.StringUtils
import org.joda.time.LocalDate

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationTime = System.currentTimeMillis()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there; older versions use FLAG_UPDATE_CURRENT instead.
        val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val verseOfDayUtil = VerseOfDayUtil()
        val verseOfDayData = verseOfDayUtil.getVerseOfDay(context.assets, LocalDate.now())
        // The result destructures into two strings. The first holds the reference and the second
        // the verse text, both using "--" as a separator.
        val (verseOfDayTitle, verseOfDayText) = verseOfDayData
        val verseRef = verseOfDayTitle.split("--")
        // The part after the first "--" is the displayed reference. This assumes the first string
        // contains at least one "--"; otherwise index 1 is out of bounds and the receiver throws.
        var title = verseRef[1]
        var contentText = verseOfDayText.replace("--", " ")
        val defaultTitle = "కీర్తన Psalm 48"
        val defaultText = "ఈ దేవుడు సదాకాలము మనకు దేవుడై యున్నాడు. మరణము వరకు ఆయన మనలను నడిపించును. కీర్తన Psalm 48"
        // The fixed fallback title and text above replace a blank reference or verse, so the
        // notification is never empty.
        if (StringUtils.isBlank(title))
            title = defaultTitle
        if (StringUtils.isBlank(contentText))
            contentText = defaultText
        val name = context.getString(R.string.channel_name_verseOfDay)
        val description = context.getString(R.string.channel_description_verseOfDay)
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not recreate it, so calling this on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("TeluguBibleVerseOfDayChannel", name, importance)
            channel.description = description
            channel.enableLights(true)
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(context, "TeluguBibleVerseOfDayChannel")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setContentTitle("Verse of the Day")
            .setContentText(title)
            .setChannelId("TeluguBibleVerseOfDayChannel")
            .setAutoCancel(true)
            // The notification should be auto removed after the user taps it
            .setWhen(notificationTime)
            // Sets the time for the notification
            .setColor(Color.CYAN)
            .setContentIntent(contentIntent)

        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.setBigContentTitle(title)
        // GeneralUtil.splitStringBySize breaks the verse by the size 35, and each piece becomes
        // one line of the expanded inbox view.
        val list = GeneralUtil.splitStringBySize(contentText, 35)
        for (i in list.indices) {
            inboxStyle.addLine(list[i])
        }
        builder.setStyle(inboxStyle)
        val notification = builder.build()
        // FLAG_AUTO_CANCEL is also set on the built Notification, alongside setAutoCancel on the
        // builder.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // Because the id changes on every post, earlier verse notifications would otherwise pile
        // up. Clearing them first leaves only today's.
        notificationManager.cancelAll()

        notificationManager.notify(Constants.NOTIFICATION_ID, notification)
        // The counter lives in Constants and is shared process-wide. It is incremented only after
        // a post.
        Constants.NOTIFICATION_ID++
        builder.setContentIntent(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
