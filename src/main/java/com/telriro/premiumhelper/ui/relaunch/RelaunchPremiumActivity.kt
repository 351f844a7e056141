package com.telriro.premiumhelper.ui.relaunch

import android.app.Activity
import android.os.Bundle
import com.telriro.premiumhelper.PremiumHelper

/**
 * The premium offer shown when the app is relaunched, in the layout the app configured.
 */
class RelaunchPremiumActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PremiumHelper.getInstance().configuration.settings.relaunchLayouts.first())
    }
}
