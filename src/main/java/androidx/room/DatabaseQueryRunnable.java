/*
 * Packages a QueryInterceptorDatabase, a SupportSQLiteQuery and a QueryInterceptorProgram into a
 * Runnable that can be handed to an executor. run() later passes all three to one of two static
 * QueryInterceptorDatabase methods.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class DatabaseQueryRunnable implements Runnable {
  // selects which QueryInterceptorDatabase callback run() forwards to
  public final int c;
  public final QueryInterceptorDatabase d;
  public final QueryInterceptorProgram f;
  public final SupportSQLiteQuery e;

  public DatabaseQueryRunnable(QueryInterceptorDatabase queryInterceptorDatabase,
      SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram,
      int kind) {
    this.c = kind;
    this.d = queryInterceptorDatabase;
    this.e = supportSQLiteQuery;
    this.f = queryInterceptorProgram;
  }

  @Override
  public final void run() {
    // Only kind 0 reaches v; every other value, negatives included, falls through to w.
    switch (c) {
      case 0:
        QueryInterceptorDatabase.v(this.d, this.e, this.f);
        return;
      default:
        QueryInterceptorDatabase.w(this.d, this.e, this.f);
        return;
    }
  }
}
