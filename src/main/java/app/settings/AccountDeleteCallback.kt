/*
 * Runs one action from either an activity result or a fragment result, but only when the incoming
 * value matches a fixed expected code. Any other result is ignored.
 */
package app.settings

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

class AccountDeleteCallback(
    @JvmField val action: () -> Unit
) : ActivityResultCallback<Int>, FragmentResultListener {

    override fun onActivityResult(result: Int) {
        if (result == 1347566) {
            action()
        }
    }

    /**
     * The request key and the "RESULT" integer must both match, and a missing "RESULT" reads as 0.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (requestKey == "REQUEST_ACCOUNT_DELETE"
            && bundle.getInt("RESULT") == 13627834
        ) {
            action()
        }
    }
}
