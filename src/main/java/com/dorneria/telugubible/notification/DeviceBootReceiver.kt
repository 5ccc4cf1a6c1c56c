/*
 * Re-arms the daily verse alarm after the device finishes booting. Alarms set with AlarmManager
 * are lost on reboot, so this receiver recomputes the start time from Constants and schedules a
 * daily inexact repeating broadcast to AlarmReceiver.
 */
package com.dorneria.telugubible.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.dorneria.telugubible.setup.Constants

import java.util.Calendar

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Re-schedule the daily verse alarm after a reboot.
        if (intent != null && intent.action != null && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Constants.setAlarmStartTime fills the shared alarmStartTime calendar. If that time
            // today has already passed, it moves to tomorrow. An alarm set in the past fires at
            // once, which would post a verse straight after boot.
            Constants.setAlarmStartTime()
            if (Calendar.getInstance().after(Constants.alarmStartTime)) {
                Constants.alarmStartTime.add(Calendar.DATE, 1)
            }
            val alarmReceiverIntent = Intent(context, AlarmReceiver::class.java)
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(context, 0, alarmReceiverIntent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getBroadcast(context, 0, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (pendingIntent != null) {
                // RTC_WAKEUP wakes the device at wall-clock time. The inexact repeat lets the
                // system batch deliveries, so the verse arrives near, not exactly at, the start
                // time each day.
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    Constants.alarmStartTime.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent
                )
            }
        }
    }
}
