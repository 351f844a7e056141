/*
 * Lets many unrelated deferred callbacks share one Runnable type by bundling up to three untyped
 * objects with an integer kind. The callbacks cover Room query interception, WorkManager updates,
 * media and ad dispatch, Firestore writes, messaging intent handling and remote-config listeners.
 * run() switches on kind, casts d_3, e and f to the types that case expects, and forwards them to
 * a static or instance method. Each kind must be paired with objects of matching types in matching
 * slots, or the casts in run() throw ClassCastException.
 */
package androidx.room;

import android.content.Intent;
import android.view.View;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q;
import com.applovin.exoplayer2.m.n;
import com.applovin.exoplayer2.v;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.SyncEngine;
import com.google.firebase.firestore.local.LocalDocumentsResult;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.i;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MultiplexedRunnable implements Runnable {
  // selects which callback run() forwards to
  public final int c;
  /**
   * First payload slot, whose type depends on kind: for example the database in cases 0 and 1, the
   * future in case 2 and the Firestore client in case 17.
   */
  public final Object d_3;
  public final Object e;
  public final Object f;

  /**
   * The three objects fill d_3, e and f in argument order, and nothing is checked until run()
   * casts them.
   */
  public MultiplexedRunnable(Object obj, Object obj2, Object obj3, int kind) {
    this.c = kind;
    this.d_3 = obj;
    this.e = obj2;
    this.f = obj3;
  }

  /**
   * Fixes kind 15 and stores the url in e, the loader in d_3 and the callback in f, which are the
   * slots case 15 reads, so the argument order here differs from the general constructor.
   */
  public MultiplexedRunnable(String url, ImageLoader imageLoader, Function1 function1) {
    this.c = 15;
    this.e = url;
    this.d_3 = imageLoader;
    this.f = function1;
  }

  @Override
  public final void run() {
    switch (c) {
      // Kinds 0 and 1 both target QueryInterceptorDatabase with a string and differ only in f: an
      // Object[] goes to l, an ArrayList goes to a.
      case 0: {
        QueryInterceptorDatabase queryInterceptorDatabase =
            (QueryInterceptorDatabase)this.d_3;
        String string = (String)this.e;
        Object[] objectArray = (Object[])this.f;
        QueryInterceptorDatabase.l(queryInterceptorDatabase, string, objectArray);
        return;
      }
      case 1: {
        QueryInterceptorDatabase queryInterceptorDatabase =
            (QueryInterceptorDatabase)this.d_3;
        String string = (String)this.e;
        ArrayList arrayList = (ArrayList)this.f;
        QueryInterceptorDatabase.a(queryInterceptorDatabase, string, arrayList);
        return;
      }
      // The future, manager and request are forwarded unchanged to WorkerUpdater.b.
      case 2: {
        SettableFuture settableFuture = (SettableFuture)this.d_3;
        WorkManagerImpl workManagerImpl = (WorkManagerImpl)this.e;
        WorkRequest workRequest = (WorkRequest)this.f;
        WorkerUpdater.b(settableFuture, workManagerImpl, workRequest);
        return;
      }
      // Kinds 3 to 7 each forward a dispatcher held in d_3 and two event arguments to a static
      // helper on that dispatcher's own class.
      case 3: {
        com.applovin.exoplayer2.b.g.a_2 listener =
            (com.applovin.exoplayer2.b.g.a_2)this.d_3;
        v format = (v)this.e;
        com.applovin.exoplayer2.c.h evaluation = (com.applovin.exoplayer2.c.h)this.f;
        com.applovin.exoplayer2.b.g.a_2.d(listener, format, evaluation);
        return;
      }
      case 4: {
        com.applovin.exoplayer2.d.g.a_2 dispatcher =
            (com.applovin.exoplayer2.d.g.a_2)this.d_3;
        com.applovin.exoplayer2.d.g g2 = (com.applovin.exoplayer2.d.g)this.e;
        Exception exception = (Exception)this.f;
        com.applovin.exoplayer2.d.g.a_2.e(dispatcher, g2, exception);
        return;
      }
      case 5: {
        q.a_2 dispatcher = (q.a_2)this.d_3;
        q q2 = (q)this.e;
        m m2 = (m)this.f;
        q.a_2.d(dispatcher, q2, m2);
        return;
      }
      case 6: {
        n.a_2 dispatcher = (n.a_2)this.d_3;
        v format = (v)this.e;
        com.applovin.exoplayer2.c.h evaluation = (com.applovin.exoplayer2.c.h)this.f;
        n.a_2.e(dispatcher, format, evaluation);
        return;
      }
      case 7: {
        com.monetization.ads.exo.drm.f_2.a_2 dispatcher =
            (com.monetization.ads.exo.drm.f_2.a_2)this.d_3;
        com.monetization.ads.exo.drm.f_2 f_2 = (com.monetization.ads.exo.drm.f_2)this.e;
        Exception exception = (Exception)this.f;
        com.monetization.ads.exo.drm.f_2.a_2.d(dispatcher, f_2, exception);
        return;
      }
      // Passes d_3, a View and f to the static b of d_3's class.
      case 8: {
        com.monetization.ads.mediation.banner.d d2 = (com.monetization.ads.mediation.banner.d)this
            .d_3;
        View view = (View)this.e;
        com.monetization.ads.mediation.banner.d.a_2 a_2 =
            (com.monetization.ads.mediation.banner.d.a_2)this.f;
        com.monetization.ads.mediation.banner.d.b(d2, view, a_2);
        return;
      }
      case 9: {
        AssetDownloader downloader = (AssetDownloader)this.d_3;
        DownloadRequest request = (DownloadRequest)this.e;
        AssetDownloadListener listener = (AssetDownloadListener)this.f;
        AssetDownloader.a(downloader, request, listener);
        return;
      }
      // Kinds 10 and 11 both call back into DefaultAdLoader$fetchAdMetadata$1 with the loader: 10
      // with a Throwable and Placement, 11 with a Placement and Response. The Placement sits in f
      // for kind 10 but in e for kind 11.
      case 10: {
        DefaultAdLoader defaultAdLoader = (DefaultAdLoader)this.d_3;
        Throwable throwable = (Throwable)this.e;
        Placement placement = (Placement)this.f;
        DefaultAdLoader$fetchAdMetadata$1.a(defaultAdLoader, throwable, placement);
        return;
      }
      case 11: {
        DefaultAdLoader defaultAdLoader = (DefaultAdLoader)this.d_3;
        Placement placement = (Placement)this.e;
        Response response = (Response)this.f;
        DefaultAdLoader$fetchAdMetadata$1.b(defaultAdLoader, placement, response);
        return;
      }
      // Kinds 12 and 13 both call back into MraidJsLoader$downloadJs$1$2: 12 with three File
      // objects, 13 with a download error, its request and a File.
      case 12: {
        File file = (File)this.d_3;
        File tmp = (File)this.e;
        File target = (File)this.f;
        MraidJsLoader$downloadJs$1$2.b(file, tmp, target);
        return;
      }
      case 13: {
        AssetDownloadListener.DownloadError downloadError =
            (AssetDownloadListener.DownloadError)this.d_3;
        DownloadRequest request = (DownloadRequest)this.e;
        File file = (File)this.f;
        MraidJsLoader$downloadJs$1$2.a(downloadError, request, file);
        return;
      }
      // The two strings are passed in e-then-f order, so swapping them at construction swaps
      // messageType and value.
      case 14: {
        TpatSender tpatSender = (TpatSender)this.d_3;
        String messageType = (String)this.e;
        String value = (String)this.f;
        TpatSender.b(tpatSender, messageType, value);
        return;
      }
      // Reads the slots set by the three-argument constructor: the callback from f, the url from e
      // and the loader from d_3.
      case 15: {
        Function1 function1 = (Function1)this.f;
        String url = (String)this.e;
        ImageLoader imageLoader = (ImageLoader)this.d_3;
        ImageLoader.a(url, imageLoader, function1);
        return;
      }
      case 16: {
        AsyncEventListener asyncEventListener = (AsyncEventListener)this.d_3;
        Object value = this.e;
        FirebaseFirestoreException firebaseFirestoreException = (FirebaseFirestoreException)this.f;
        // The value and exception reach the wrapped listener only while its e flag is false; once
        // the flag is set, the event is dropped without any signal.
        if (!asyncEventListener.e) {
          asyncEventListener.d.onEvent(value, firebaseFirestoreException);
          return;
        }
        return;
      }
      case 17: {
        SyncEngine syncEngine = ((FirestoreClient)this.d_3).f;
        syncEngine.g("writeMutations");
        LocalStore localStore = syncEngine.a;
        Timestamp timestamp = Timestamp.c();
        // Collects each mutation's a field into a HashSet, so equal values are kept once and the
        // set can be smaller than the mutation list.
        HashSet keys = new HashSet();
        ArrayList<Mutation> arrayList = (ArrayList<Mutation>)this.e;
        for (Mutation mutation : arrayList) {
          keys.add(mutation.a);
        }
        // The set, the full mutation list and a single timestamp shared by the whole write are run
        // together through localStore.a.i under a descriptive label.
        i localWrite =
            new i(localStore, keys, arrayList, timestamp);
        LocalDocumentsResult result =
            (LocalDocumentsResult)localStore.a.i("Locally write mutations", localWrite);
        int batchId = result.a;
        HashMap map = syncEngine.i;
        // Completion sources are grouped per syncEngine.l value, and the inner map is created on
        // first use so later writes under the same l reuse it.
        Map userCallbacks = (Map)map.get(syncEngine.l);
        if (userCallbacks == null) {
          userCallbacks = new HashMap();
          map.put(syncEngine.l, userCallbacks);
        }
        // Stores the TaskCompletionSource from f under the result's batch id so it can be
        // completed later; a repeated id would replace the earlier source.
        userCallbacks.put(batchId, (TaskCompletionSource)this.f);
        syncEngine.h(result.b, null);
        syncEngine.b.b();
        return;
      }
      case 18: {
        Intent intent = (Intent)this.e;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.f;
        EnhancedIntentService enhancedIntentService = (EnhancedIntentService)this.d_3;
        // getClass() serves only as a null check, so a null service throws NullPointerException
        // before c runs.
        enhancedIntentService.getClass();
        // The finally block completes the task with null whether c returns or throws, so waiters
        // are released either way, while an exception from c still propagates out of run().
        try {
          enhancedIntentService.c(intent);
          return;
        } finally {
          taskCompletionSource.setResult(null);
        }
      }
      // Kind 19 and any unlisted value treat d_3 as a BiConsumer and give it the string from e and
      // the ConfigContainer from f.
      default: {
        BiConsumer biConsumer = (BiConsumer)this.d_3;
        String string = (String)this.e;
        ConfigContainer configContainer = (ConfigContainer)this.f;
        biConsumer.accept(string, configContainer);
        return;
      }
    }
  }
}
