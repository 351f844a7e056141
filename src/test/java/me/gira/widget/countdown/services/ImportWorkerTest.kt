/*
 * Runs the backup import end to end under Robolectric: Firestore documents are seeded, the import
 * is started by clicking from MainActivity through BackupsActivity, and each test checks the
 * message shown, countdown rows in the content provider, expired flags, work results and scheduled
 * alarms.
 */
package me.gira.widget.countdown.services

import android.app.AlarmManager
import android.view.View
import android.widget.*
import androidx.work.ListenableWorker.Result
import androidx.work.*
import com.google.firebase.firestore.FirebaseFirestore
import me.gira.widget.countdown.*
import me.gira.widget.countdown.activities.BackupsActivity
import me.gira.widget.countdown.utils.*
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImportWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    /**
     * Firestore data and recorded work results live in shared instances, so each test starts with
     * both emptied.
     */
    @Before
    fun reset() {
        FirebaseFirestore.reset()
        WorkManager.getInstance(app).results.clear()
    }

    private fun doc(id: String, vararg data: Pair<String, Any>) =
        FirebaseFirestore.getInstance().collection(BackupWorker.COLLECTION).document(id).set(mapOf(*data))

    private fun insert(id: Int, title: String, date: Long) = app.contentResolver
        .insert(CountdownDate.CONTENT_URI, CountdownDate(mapOf("title" to title, "date" to date)).getContentValues(id))

    /**
     * Rows ordered by _id, each as id, title and date read from the first three columns.
     */
    private fun rows() = app.contentResolver.query(CountdownDate.CONTENT_URI, null, null, null, "_id")!!
        .use { c -> generateSequence { if (c.moveToNext()) "${c.getInt(0)} ${c.getString(1)} ${c.getLong(2)}" else null }.toList() }

    /**
     * Work outcomes in enqueue order, since results is a LinkedHashMap.
     */
    private fun results() = WorkManager.getInstance(app).results.values.map { it.get() }

    /** Main -> Backups -> Import -> back; returns the message shown. */
    private fun import(main: ((MainActivity) -> Unit)? = null): String =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { m ->
            m.get().findViewById<View>(R.id.backups)!!.performClick()
            // Stopping MainActivity lets its shadow return the Intent the backups click started,
            // which then launches BackupsActivity.
            Robolectric.buildActivity(BackupsActivity::class.java, shadowOf(m.pause().stop().get()).nextStartedActivity)
                .setup().use {
                    it.get().findViewById<View>(R.id.backups_import)!!.performClick()
                    it.get().findViewById<TextView>(R.id.backups_message)!!.text.toString()
                }.also { m.restart().resume(); main?.invoke(m.get()) }
        }

    @Test
    fun importInsertsBelowExistingIdsMarksExpiredAndQueuesBackupAndAlarms() {
        insert(-4, "Old", now + day)
        doc("a", "title" to "Trip", "date" to now + 2 * day)
        // An empty document; the completed import below shows it is skipped without failing the
        // import.
        doc("b")
        doc("c", "title" to "Exam", "date" to now - day)
        var listed = 0
        assertEquals("Import completed", import { listed = it.findViewById<ListView>(R.id.countdowns)!!.count })
        assertEquals(3, listed)
        // Imported rows land below the existing -4: a's Trip at -5 and c's Exam at -6.
        assertEquals(listOf("-6 Exam ${now - day}", "-5 Trip ${now + 2 * day}", "-4 Old ${now + day}"), rows())
        assertEquals(listOf(true, false, false), listOf(-6, -5, -4).map { Prefs.isExpired(app, it) })
        assertEquals(List(3) { Result.success() }, results())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Alarms are set only for the two future dates, none for the expired Exam.
        assertEquals(setOf(now + day, now + 2 * day), alarms.map { it.triggerAtMs }.toSet())
    }

    @Test
    fun unreachableStoreOrBadDocumentFailsTheImport() {
        FirebaseFirestore.getInstance().unreachable = true
        assertEquals("Import failed", import())
        FirebaseFirestore.getInstance().unreachable = false
        doc("a", "title" to "No date")
        // A document lacking a date fails the import just as an unreachable store does, and
        // neither leaves a row.
        assertEquals("Import failed", import())
        assertEquals(listOf(Result.failure(), Result.failure()), results())
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun backupThenImportRoundTrips() {
        insert(7, "A", 5)
        insert(8, "B", 9)
        BackupWorker.enqueue(app)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest(ImportWorker::class.java))
        // The originals 7 and 8 stay, and their imported copies get the negative ids -2 and -3.
        assertEquals(listOf("-3 B 9", "-2 A 5", "7 A 5", "8 B 9"), rows())
    }
}
