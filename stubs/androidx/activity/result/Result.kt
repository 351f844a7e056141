// Stand-in for the androidx.activity Activity Result API types.
package androidx.activity.result

fun interface ActivityResultCallback<O> { fun onActivityResult(result: O) }

abstract class ActivityResultLauncher<I> { abstract fun launch(input: I) }
