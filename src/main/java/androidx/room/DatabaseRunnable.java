/*
 * Defers a call on a QueryInterceptorDatabase by capturing the instance with an integer kind.
 * run() later passes it to one of six static QueryInterceptorDatabase methods.
 */
package androidx.room;

public final class DatabaseRunnable implements Runnable {
  // selects which QueryInterceptorDatabase callback run() forwards to
  public final int c;
  public final QueryInterceptorDatabase d;

  public DatabaseRunnable(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
    this.c = kind;
    this.d = queryInterceptorDatabase;
  }

  @Override
  public final void run() {
    // Kinds 0 to 4 each select their own method; 5 and any unlisted value run m.
    switch (c) {
      case 0:
        QueryInterceptorDatabase.e(this.d);
        return;
      case 1:
        QueryInterceptorDatabase.p(this.d);
        return;
      case 2:
        QueryInterceptorDatabase.j(this.d);
        return;
      case 3:
        QueryInterceptorDatabase.g(this.d);
        return;
      case 4:
        QueryInterceptorDatabase.k(this.d);
        return;
      default:
        QueryInterceptorDatabase.m(this.d);
        return;
    }
  }
}
