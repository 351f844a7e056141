/*
 * Wraps a RoomTrackingLiveData as a Runnable. run() passes the captured instance to the static b
 * for kind 0 and to a for every other kind.
 */
package androidx.room;

public final class LiveDataRunnable implements Runnable {
  // selects which RoomTrackingLiveData callback run() forwards to
  public final int c;
  public final RoomTrackingLiveData d;

  public LiveDataRunnable(RoomTrackingLiveData roomTrackingLiveData, int kind) {
    this.c = kind;
    this.d = roomTrackingLiveData;
  }

  @Override
  public final void run() {
    switch (c) {
      case 0:
        RoomTrackingLiveData.b(this.d);
        return;
      default:
        RoomTrackingLiveData.a(this.d);
        return;
    }
  }
}
