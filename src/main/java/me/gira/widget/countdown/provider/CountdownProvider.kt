/*
 * Keeps the countdowns in a SQLite table of id, title and date and serves it through the
 * ContentProvider calls. Query, update and delete act on the whole table with the caller's
 * selection, whatever the URI. Each write then notifies observers of the URI it was given. The
 * helper is built in onCreate and opens the database on first use.
 */
package me.gira.widget.countdown.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Serves the countdown table at CountdownDate.CONTENT_URI.
 */
class CountdownProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, "countdowns.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                // An INTEGER PRIMARY KEY column is the rowid, so an insert without an id gets one
                // assigned, and explicit ids, negative ones included, are accepted.
                db.execSQL("CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, date INTEGER NOT NULL)")
            }

            // With the version fixed at 1, this is never called.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor = helper.readableDatabase.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // insertOrThrow raises on a constraint failure, such as a duplicate id or a missing title,
        // instead of returning -1.
        val id = helper.writableDatabase.insertOrThrow(TABLE, null, values)
        changed(uri)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        helper.writableDatabase.update(TABLE, values, selection, selectionArgs).also { changed(uri) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        helper.writableDatabase.delete(TABLE, selection, selectionArgs).also { changed(uri) }

    override fun getType(uri: Uri): String? = null

    private fun changed(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    private companion object {
        const val TABLE = "countdowns"
    }
}
