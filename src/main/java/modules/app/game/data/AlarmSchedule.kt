/*
 * Chains one-shot alarms a day apart. Each alarm runs the optional task on the main looper and
 * then calls schedule again, so one call keeps the chain going, one alarm at a time.
 */
package modules.app.game.data

import android.app.AlarmManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import modules.app.game.system.SystemHolder

/**
 * The daily alarm set at start. Each alarm runs the task, if any, and sets the next one.
 */
object AlarmSchedule {
    const val INTERVAL = AlarmManager.INTERVAL_DAY
    const val TAG = "game_daily_alarm"

    fun schedule(task: Runnable?) {
        val alarmManager = SystemHolder.instance.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake the device, so an alarm whose time passes during sleep fires at the
        // next wake-up.
        alarmManager.set(
            AlarmManager.RTC, System.currentTimeMillis() + INTERVAL, TAG,
            { task?.run(); schedule(task) }, Handler(Looper.getMainLooper())
        )
    }
}
