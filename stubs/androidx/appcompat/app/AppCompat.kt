// Stand-in for androidx.appcompat: AppCompatActivity (a FragmentActivity) and the process-wide night mode.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()

abstract class AppCompatDelegate {
    companion object {
        const val MODE_NIGHT_FOLLOW_SYSTEM = -1
        private var defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM

        @JvmStatic
        fun setDefaultNightMode(mode: Int) {
            defaultNightMode = mode
        }

        @JvmStatic
        fun getDefaultNightMode() = defaultNightMode
    }
}
