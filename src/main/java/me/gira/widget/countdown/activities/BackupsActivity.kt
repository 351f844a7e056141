/*
 * Starts a one-time import of the backed-up countdowns through WorkManager and shows the text of
 * each EventMessage it receives. The button only enqueues the work, and results arrive later as
 * events. Events are delivered only between onStart and onStop, so a message posted while the
 * screen is stopped is not shown.
 */
package me.gira.widget.countdown.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import me.gira.widget.countdown.R
import me.gira.widget.countdown.services.ImportWorker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Imports the backed-up countdowns and shows how it went.
 */
class BackupsActivity : AppCompatActivity() {
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backups)
        message = findViewById<TextView>(R.id.backups_message)!!
        findViewById<View>(R.id.backups_import)!!.setOnClickListener {
            // Each tap enqueues a separate request, so repeated taps queue repeated imports.
            WorkManager.getInstance(this).enqueue(OneTimeWorkRequest(ImportWorker::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) {
        message.text = event.text
    }

    /** A line for the screen, posted by the backup work. */
    class EventMessage(val text: String)
}
