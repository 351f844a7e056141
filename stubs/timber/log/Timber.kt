// Stand-in for Timber (com.jakewharton.timber): a logger that hands each line to the planted trees.
package timber.log

import android.util.Log

object Timber {
    private val forest = java.util.concurrent.CopyOnWriteArrayList<Tree>()

    @JvmStatic
    fun plant(tree: Tree) {
        forest += tree
    }

    @JvmStatic
    fun uprootAll() = forest.clear()

    @JvmStatic
    fun treeCount() = forest.size

    @JvmStatic
    fun tag(tag: String): Tree = object : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
            forest.forEach { it.log(priority, tag ?: "", message, t) }
    }.also { it.tag = tag }

    /** Debug line. */
    @JvmStatic
    fun a(message: String) = forest.forEach { it.log(Log.DEBUG, null, message, null) }

    /** Warning line. */
    @JvmStatic
    fun b(message: String) = forest.forEach { it.log(Log.WARN, null, message, null) }

    abstract class Tree {
        internal var tag: String? = null

        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        fun g(message: String) = log(Log.INFO, tag, message, null)

        fun e(message: String) = log(Log.ERROR, tag, message, null)
    }

    open class DebugTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Untagged lines get "Timber"; Timber's DebugTree uses the calling class's name and
            // splits messages over 4000 characters.
            Log.println(priority, tag ?: "Timber", message + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
