/*
 * Captures a QueryInterceptorDatabase and a string so the pair can run later as a Runnable. run()
 * hands both to the static n for kind 0 and to c for anything else.
 */
package androidx.room;

public final class DatabaseSqlRunnable implements Runnable {
  // selects which QueryInterceptorDatabase callback run() forwards to
  public final int c;
  public final QueryInterceptorDatabase d;
  public final String e;

  public DatabaseSqlRunnable(QueryInterceptorDatabase queryInterceptorDatabase,
      String string, int kind) {
    this.c = kind;
    this.d = queryInterceptorDatabase;
    this.e = string;
  }

  @Override
  public final void run() {
    // Any kind other than 0, negatives included, selects c.
    switch (c) {
      case 0:
        QueryInterceptorDatabase.n(this.d, this.e);
        return;
      default:
        QueryInterceptorDatabase.c(this.d, this.e);
        return;
    }
  }
}
