// Stand-in for androidx.activity (ComponentActivity and the Activity Result API): a launch starts the
// activity for a result, and the result comes back through onActivityResult to the registered callback.
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class ComponentActivity : Activity() {
    private val pending = HashMap<Int, (Int, Intent?) -> Unit>()
    private var nextRequestCode = 1

    fun <I, O> launcherFor(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>) =
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                val code = nextRequestCode++
                pending[code] = { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
                startActivityForResult(contract.createIntent(this@ComponentActivity, input), code)
            }
        }

    @Deprecated("Activity result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pending.remove(requestCode)?.invoke(resultCode, data)
    }
}
