/*
 * Defers a call on a QueryInterceptorStatement by capturing the statement with an integer kind.
 * run() later passes it to one of five static QueryInterceptorStatement methods.
 */
package androidx.room;

public final class StatementRunnable implements Runnable {
  // selects which QueryInterceptorStatement callback run() forwards to
  public final int c;
  public final QueryInterceptorStatement d;

  public StatementRunnable(QueryInterceptorStatement queryInterceptorStatement,
      int kind) {
    this.c = kind;
    this.d = queryInterceptorStatement;
  }

  @Override
  public final void run() {
    // Kinds 0 to 3 each select their own method; 4 and any other value, negatives included, select
    // j.
    switch (c) {
      case 0:
        QueryInterceptorStatement.c(this.d);
        return;
      case 1:
        QueryInterceptorStatement.g(this.d);
        return;
      case 2:
        QueryInterceptorStatement.a(this.d);
        return;
      case 3:
        QueryInterceptorStatement.e(this.d);
        return;
      default:
        QueryInterceptorStatement.j(this.d);
        return;
    }
  }
}
