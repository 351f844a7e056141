/*
 * PHSettingsActivity hands its intent extras to a new SettingsFragment as arguments. The fragment
 * turns them into a Settings.Config with fromBundle, the reverse of Config.toBundle. It then adds
 * seven preferences, taking the support emails and links from the app configuration and the
 * account deletion page from that config. Account deletion ends through accountDeleteCallback,
 * which finishes the host activity and is reached both by the browser launcher and by the
 * "REQUEST_ACCOUNT_DELETE" fragment result.
 */
package com.telriro.premiumhelper.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.AccountDeleteCallback
import app.settings.SettingsClickListener
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.telriro.premiumhelper.ui.preferences.common.SafeClickPreference

/**
 * The settings-screen API that PremiumHelper exposes.
 */
class SettingsApi

object Settings {
    /**
     * What a settings screen is opened with: the support emails [supportEmail] and [supportEmailVip], and
     * the account deletion page [accountDeletionUrl]. Only these and [C] are kept; the other slots are
     * positional placeholders.
     */
    @Suppress("UNUSED_PARAMETER")
    class Config(
        val supportEmail: String?,
        val supportEmailVip: String?,
        c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?,
        i: Any?, j: Any?, k: Any?, l: Any?, m: Any?, n: Any?,
        o: Any?, p: Any?, q: Any?, r: Any?, s: Any?, t: Any?,
        u: Any?, v: Any?, w: Any?, x: Any?, y: Any?, z: Any?,
        A: Any?, B: Any?,
        val C: Boolean,
        val accountDeletionUrl: String?
    ) {
        /** The extras that carry this config; [fromBundle] reads them back. */
        fun toBundle() = Bundle().apply {
            // These keys must stay in step with fromBundle below, which reads the same four.
            putString("a", supportEmail)
            putString("b", supportEmailVip)
            putBoolean("C", C)
            putString("D", accountDeletionUrl)
        }

        class Builder {
            /** The account deletion page. */
            @JvmField
            var accountDeletionUrl: String? = null
        }

        companion object {
            /**
             * The key C marks a bundle written by toBundle; a null bundle, or one without C such
             * as empty extras, yields a null config.
             */
            fun fromBundle(bundle: Bundle?) = bundle?.takeIf { it.containsKey("C") }?.let {
                // The twenty-six placeholder slots are filled with null, since Config keeps none
                // of them.
                Config(
                    it.getString("a"), it.getString("b"),
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    it.getBoolean("C"), it.getString("D")
                )
            }
        }
    }
}

/**
 * PremiumHelper's settings: share, account deletion, premium, settings, support and the links.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    /** The config the screen was opened with. */
    @JvmField
    var config: Settings.Config? = null

    /**
     * One instance is passed both to the launcher below and to the fragment result listener in
     * onCreatePreferences, so both paths end by finishing the activity.
     */
    private val accountDeleteCallback = AccountDeleteCallback { requireActivity().finish() }

    /** Opens the account deletion page; the result code it returns goes to the delete callback. */
    @JvmField
    val deleteAccountLauncher: ActivityResultLauncher<String> = registerForActivityResult(object : ActivityResultContract<String, Int>() {
        override fun createIntent(context: Context, input: String) = Intent(Intent.ACTION_VIEW, Uri.parse(input))

        // Passes the raw result code on and ignores the returned intent, e.g. RESULT_CANCELED
        // arrives as 0.
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode
    }, accountDeleteCallback)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Read before the preferences are built, because the settings row below takes its
        // accountDeletionUrl from it.
        config = Settings.Config.fromBundle(arguments)
        parentFragmentManager.setFragmentResultListener("REQUEST_ACCOUNT_DELETE", accountDeleteCallback)
        val context = requireContext()
        val settings = PremiumHelper.getInstance().configuration.settings
        // Sets the key, sets the title from a string resource, then adds the row, so every row is
        // set up the same way.
        fun add(preference: Preference, key: String, title: Int) {
            preference.key = key
            preference.title = context.getString(title)
            preferences += preference
        }
        add(Preference(context).apply { onPreferenceClickListener = SettingsClickListener(this@SettingsFragment, 0) },
            "share", R.string.ph_settings_share)
        add(Preference(context).apply { onPreferenceClickListener = SettingsClickListener(this@SettingsFragment, 1) },
            "delete_account", R.string.ph_settings_delete_account)
        add(PremiumPreference(context), "premium", R.string.ph_settings_premium)
        add(OpenSettingsPreference(context).apply {
            // The emails come from the app configuration; the URL is null when the arguments held
            // no config.
            supportEmail = settings.supportEmail; supportEmailVip = settings.supportEmailVip; accountDeletionUrl = config?.accountDeletionUrl
        },
            "settings", R.string.ph_settings_more)
        add(PremiumSupportPreference(context).apply { supportEmail = settings.supportEmail; supportEmailVip = settings.supportEmailVip },
            "support", R.string.ph_settings_support)
        // Each link row goes through SafeClickPreference, which passes clicks on to a listener
        // that opens the configured URL.
        add(SafeClickPreference(context, link(settings.privacyLink)), "privacy_policy", R.string.ph_settings_privacy_policy)
        add(SafeClickPreference(context, link(settings.termsLink)), "terms", R.string.ph_settings_terms)
    }

    private fun link(url: String) = Preference.OnPreferenceClickListener {
        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Returning true tells the preference framework the click was handled.
        true
    }
}

/**
 * PremiumHelper's settings screen, opened with the Settings.Config in its extras.
 */
open class PHSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's arguments are the activity's extras as they are, so the intent needs a
        // Config.toBundle result for fromBundle to find a config.
        supportFragmentManager.add(SettingsFragment().apply { arguments = intent.extras }, "settings", android.R.id.content)
    }
}
