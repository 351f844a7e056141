/*
 * Tests MultiplexedRunnable, which takes three values and an integer kind, by running many kinds
 * against targets that log through add into the shared got list. Each test then compares got with
 * one expected list, so the order of the run calls is part of what is checked.
 */
package androidx.room

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.work.*
import androidx.work.impl.*
import androidx.work.impl.utils.futures.SettableFuture
import com.applovin.exoplayer2.v
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.*
import com.google.firebase.firestore.core.*
import com.google.firebase.firestore.local.*
import com.google.firebase.firestore.model.mutation.Mutation
import com.google.firebase.firestore.remote.RemoteStore
import com.vungle.ads.internal.downloader.*
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.*
import com.vungle.ads.internal.util.ImageLoader
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import com.applovin.exoplayer2.b.g as Audio
import com.applovin.exoplayer2.c.h as Eval
import com.applovin.exoplayer2.d.g as Drm
import com.applovin.exoplayer2.h.m as Data
import com.applovin.exoplayer2.h.q as Src
import com.applovin.exoplayer2.m.n as Video
import com.monetization.ads.exo.drm.f_2 as YDrm
import com.monetization.ads.mediation.banner.d as Banner

@RunWith(RobolectricTestRunner::class)
class MultiplexedRunnableTest {
    val got = mutableListOf<Any?>()
    fun run(a: Any?, b: Any?, c: Any?, kind: Int) = MultiplexedRunnable(a, b, c, kind).run()
    /**
     * A lone non-null argument is stored as it is, anything else as a list: add(5) stores 5, while
     * add(5, null) stores [5, null].
     */
    fun add(vararg x: Any?) = got.add(x.singleOrNull() ?: x.toList())

    @Test fun roomWorkAndPlayerKinds() {
        val db = QueryInterceptorDatabase(::add)
        // Kinds 0 and 1 should log the SQL with its arguments, whether they come as an array or a
        // list.
        run(db, "q", arrayOf(1), 0); run(db, "r", arrayListOf(2), 1)
        val (impl, f) = WorkManagerImpl() to SettableFuture<Any?>()
        val req = OneTimeWorkRequest(ListenableWorker::class.java).apply { tags += "t"; impl.specs[id] = setOf() }
        // Kind 2 should complete the future with APPLIED_IMMEDIATELY and replace the empty tag set
        // stored for the request id with the request's tags.
        run(f, impl, req, 2); add(f.get(), impl.specs[req.id])
        val (v, h, x, m) = listOf(v(), Eval(), Exception(), Data())
        val view = View(RuntimeEnvironment.getApplication())
        // Kinds 3 and 6 log the second and third values, kinds 4, 5 and 7 log the number given to
        // the first value together with the third, and kind 8 logs only the view.
        run(Audio.a_2(::add), v, h, 3); run(Drm.a_2(4), Drm(::add), x, 4); run(Src.a_2(5), Src(::add), m, 5)
        run(Video.a_2(::add), v, h, 6); run(YDrm.a_2(7), YDrm(::add), x, 7); run(Banner(), view, Banner.a_2(::add), 8)
        assertEquals(listOf(listOf("q", listOf(1)), listOf("r", listOf(2)), listOf(UpdateResult.APPLIED_IMMEDIATELY, setOf("t")),
            listOf(v, h), listOf(4, x), listOf(5, m), listOf(v, h), listOf(7, x), view), got)
    }

    @Test fun vungleKinds() {
        val dir = File.createTempFile("vng", "").apply { delete(); mkdir() }
        val (src, dest, target) = listOf("s", "d", "m").map { File(dir, it) }
        src.writeText("js")
        val request = DownloadRequest(src.toURI().toString(), dest)
        run(AssetDownloader(), request, AssetDownloadListener(::add), 9)
        val (loader, err) = DefaultAdLoader(::add) to Throwable()
        run(loader, err, Placement(), 10); run(loader, Placement(), Response("ad"), 11)
        // After kinds 12 and 13 run, the target file should hold the source text and the source
        // file should be gone.
        run(dest, File(dir, "t"), target, 12); run(null, request, src, 13); run(TpatSender(::add), "url", "click", 14)
        // The PNG is written after the file kinds run, so the image-loader constructor form
        // decodes it and adds true.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, dest.outputStream())
        MultiplexedRunnable(dest.path, ImageLoader()) { add(it is Bitmap) }.run()
        assertEquals(listOf(listOf(dest, null), listOf(null, err), listOf("ad", null), "url", true, "js", false), got + listOf(target.readText(), src.exists()))
    }

    @Test fun firebaseKinds() {
        val listener = AsyncEventListener(EventListener<Any?> { v, e -> add(v, e) })
        val ex = FirebaseFirestoreException("x")
        // Kind 16 passes the value and the error to the listener; once listener.e is true, the
        // second run adds nothing.
        run(listener, "v", ex, 16); listener.e = true; run(listener, "w", null, 16)
        val store = LocalStore(SQLitePersistence())
        val engine = SyncEngine(store, RemoteStore(store), "me").apply { callback = SyncEngineCallback(::add) }
        val tcs = TaskCompletionSource<Void>()
        run(FirestoreClient(engine), arrayListOf(Mutation("k"), Mutation("k"), Mutation("j")), tcs, 17)
        val service = object : com.google.firebase.messaging.EnhancedIntentService() { override fun c(intent: Intent) { add(intent); error("") } }
        val (intent, done) = Intent() to TaskCompletionSource<Any?>()
        // Kind 18 hands the intent to the service and lets its exception out, yet done must still
        // complete.
        assertThrows(IllegalStateException::class.java) { run(service, intent, done, 18) }
        val config = com.google.firebase.remoteconfig.internal.ConfigContainer()
        run(BiConsumer<Any, Any> { k, c -> add(k, c) }, "key", config, 19)
        assertEquals(listOf(listOf("v", ex), setOf("k", "j"), intent, listOf("key", config)), got)
        assertEquals(listOf(tcs, listOf(1), true), listOf(engine.i["me"]!![1], engine.b.sent, done.task.isComplete))
    }
}
