package me.gira.widget.countdown.utils

import android.content.Context
import me.gira.widget.countdown.services.SetAlarmsWorker

object WidgetUtils {
    /** Sets the alarms that keep the countdown widgets current. */
    @JvmStatic
    fun initialize(context: Context) = SetAlarmsWorker.enqueue(context)
}
