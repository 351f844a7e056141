// Stand-in for androidx.fragment: fragments added to an activity (their view into a container), dialogs
// shown from them, fragment results and activity results.
package androidx.fragment.app

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager by lazy { FragmentManager(this) }
}

fun interface FragmentResultListener { fun onFragmentResult(requestKey: String, result: Bundle) }

class FragmentManager(val activity: FragmentActivity) {
    val fragments = mutableListOf<Fragment>()
    private val resultListeners = HashMap<String, FragmentResultListener>()

    /**
     * Creates the fragment and adds its view right away, unlike AndroidX, where adding goes
     * through a FragmentTransaction committed later.
     */
    fun add(fragment: Fragment, tag: String?, containerId: Int = 0) {
        fragment.host = this
        fragment.tag = tag
        fragments += fragment
        fragment.onCreate(null)
        val container = activity.findViewById<ViewGroup>(containerId) ?: return
        fragment.onCreateView(LayoutInflater.from(activity), container, null)?.let { container.addView(it) }
    }

    fun remove(fragment: Fragment) {
        fragments -= fragment
        fragment.host = null
    }

    /**
     * Returns the earliest added match; AndroidX searches from the most recently added.
     */
    fun findFragmentByTag(tag: String?): Fragment? = fragments.firstOrNull { it.tag == tag }

    fun setFragmentResultListener(requestKey: String, listener: FragmentResultListener) {
        resultListeners[requestKey] = listener
    }

    /**
     * A result with no listener is dropped here; AndroidX keeps it until a listener is set.
     */
    fun setFragmentResult(requestKey: String, result: Bundle) {
        resultListeners[requestKey]?.onFragmentResult(requestKey, result)
    }
}

open class Fragment {
    var arguments: Bundle? = null
    var tag: String? = null
    internal var host: FragmentManager? = null

    val parentFragmentManager: FragmentManager
        get() = host ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")

    fun requireActivity(): FragmentActivity = parentFragmentManager.activity

    fun requireContext(): Context = requireActivity()

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = object : ActivityResultLauncher<I>() {
        override fun launch(input: I) = requireActivity().launcherFor(contract, callback).launch(input)
    }
}

open class DialogFragment : Fragment() {
    var dialog: Dialog? = null

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())

    fun show(manager: FragmentManager, tag: String?) {
        manager.add(this, tag)
        dialog = onCreateDialog(null).also { it.show() }
    }

    fun dismissAllowingStateLoss() {
        dialog?.dismiss()
        dialog = null
        host?.remove(this)
    }
}
