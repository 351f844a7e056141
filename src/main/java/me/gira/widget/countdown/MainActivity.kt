/*
 * Shows the countdown titles in date order and opens the backups and settings screens. The list
 * comes from the countdown provider in load(), which runs at each start and whenever an
 * EventRefresh reaches this activity. EventBus delivers it only while the activity is registered,
 * from onStart to onStop.
 */
package me.gira.widget.countdown

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import me.gira.widget.countdown.activities.BackupsActivity
import me.gira.widget.countdown.activities.SettingsActivity
import me.gira.widget.countdown.utils.CountdownDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list of countdowns.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and given a new adapter by load(), so load() must not run before onCreate.
     */
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! makes a view missing from the layout fail here, at creation, instead of later in
        // load().
        list = findViewById<ListView>(R.id.countdowns)!!
        findViewById<View>(R.id.backups)!!.setOnClickListener {
            startActivity(Intent(this, BackupsActivity::class.java))
        }
        findViewById<View>(R.id.settings)!!.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    /** Loads the list on every start: a refresh posted while this screen was stopped reached nobody. */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        load()
    }

    override fun onStop() {
        // Pairs with the register in onStart, so the next start can register again without
        // EventBus rejecting a second registration.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * MAIN mode delivers on the UI thread, which the adapter change in load() needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventRefresh) {
        load()
    }

    /**
     * Reads only the title column, sorted ascending by the date column. A null cursor leaves the
     * list empty, and each call builds a new adapter rather than updating the old one.
     */
    private fun load() {
        val titles = ArrayList<String>()
        contentResolver.query(CountdownDate.CONTENT_URI, arrayOf(CountdownDate.TITLE), null, null, CountdownDate.DATE)
            ?.use { while (it.moveToNext()) titles.add(it.getString(0)) }
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, titles)
    }

    /** Posted when the countdowns changed: the list reloads. */
    class EventRefresh
}
