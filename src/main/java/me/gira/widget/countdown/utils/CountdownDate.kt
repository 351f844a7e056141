package me.gira.widget.countdown.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns

/**
 * A countdown as a backup document holds it: a title and the date it counts down to (ms).
 */
class CountdownDate(data: Map<String, Any?>) {
    val title = data[TITLE] as String
    val date = (data[DATE] as Number).toLong()

    /**
     * An id below every row's id, so ids counted down from it stay free. It is also below -1,
     * which the importer takes for "no id yet".
     */
    fun getAvailableId(context: Context): Int {
        val lowest = context.contentResolver
            .query(CONTENT_URI, arrayOf("MIN(${BaseColumns._ID})"), null, null, null)!!
            .use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else -1 }
        return minOf(lowest, -1) - 1
    }

    fun getContentValues(id: Int) = ContentValues().apply {
        put(BaseColumns._ID, id)
        put(TITLE, title)
        put(DATE, date)
    }

    fun isExpired() = date <= System.currentTimeMillis()

    companion object {
        const val TITLE = "title"
        const val DATE = "date"

        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://me.gira.widget.countdown.provider/countdowns")
    }
}
