package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.firebase.firestore.local.SQLitePersistence;

import kotlin.jvm.functions.Function4;

/**
 * Cursor factory whose payload depends on kind. Kind 0 expects a SupportSQLiteQuery and kind 1 a
 * Function4. Any other kind expects an Object[] that is passed to SQLitePersistence.l.
 */
public final class DispatchingCursorFactory implements SQLiteDatabase.CursorFactory {
  // selects how newCursor() builds the cursor
  public final int kind;
  public final Object payload;

  public DispatchingCursorFactory(Object object, int kind) {
    this.kind = kind;
    this.payload = object;
  }

  @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String string,
            SQLiteQuery sQLiteQuery) {
        switch (kind) {
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) payload, sQLiteDatabase, sQLiteCursorDriver,
                        string, sQLiteQuery);
            case 1:
                return FrameworkSQLiteDatabase.c((Function4) payload, sQLiteDatabase, sQLiteCursorDriver, string,
                        sQLiteQuery);
            default:
                // l is applied to the query before the cursor wraps it, so its effect is in place
                // when SQLiteCursor is created.
                SQLitePersistence.l(sQLiteQuery, (Object[]) payload);
                return new SQLiteCursor(sQLiteCursorDriver, string, sQLiteQuery);
        }
    }
}
