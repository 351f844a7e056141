// Stand-in for an obfuscated androidx.arch.core executor (core-runtime, a_2): runs each task on the calling thread.
package androidx.arch.core.executor

import java.util.concurrent.Executor

class a_2(kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
