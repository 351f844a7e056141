/*
 * Handles preference clicks in a settings fragment. Action 0 shares the app, and any other action
 * launches account deletion with the configured URL.
 */
package app.settings

import androidx.preference.Preference
import com.telriro.premiumhelper.Premium
import com.telriro.premiumhelper.ui.settings.SettingsFragment

class SettingsClickListener(
    @JvmField val fragment: SettingsFragment,
    @JvmField val action: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                Premium.getSettingsApi()
                val context = fragment.requireContext()
                Premium.Utils.shareApp(context)
            }
            else -> fragment.config?.accountDeletionUrl?.let { url ->
                fragment.deleteAccountLauncher.launch(url)
            }
        }
        // Returning true marks the click as consumed for every action.
        return true
    }
}
