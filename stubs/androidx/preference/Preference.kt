// Stand-in for androidx.preference: a preference with key, title and click listener, and a fragment that
// lists its preferences as clickable rows.
package androidx.preference

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

open class Preference(val context: Context) {
    var key: String? = null
    var title: CharSequence? = null
    var onPreferenceClickListener: OnPreferenceClickListener? = null

    /**
     * Calls the listener even for a disabled preference and ignores its return value, unlike
     * AndroidX, which skips disabled ones and otherwise falls back to the preference's intent.
     */
    fun performClick() {
        onPreferenceClickListener?.onPreferenceClick(this)
    }

    fun interface OnPreferenceClickListener { fun onPreferenceClick(preference: Preference): Boolean }
}

abstract class PreferenceFragmentCompat : Fragment() {
    val preferences = mutableListOf<Preference>()

    abstract fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?)

    override fun onCreate(savedInstanceState: Bundle?) = onCreatePreferences(savedInstanceState, null)

    @Suppress("UNCHECKED_CAST")
    fun <T : Preference> findPreference(key: CharSequence): T? = preferences.firstOrNull { it.key == key } as T?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            preferences.forEach { p ->
                addView(TextView(context).apply { text = p.title; setOnClickListener { p.performClick() } })
            }
        }
}
