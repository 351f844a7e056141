@file:JvmMultifileClass
@file:JvmName("ExceptionsCompatKt")

package kotlin

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.compat.PlatformImplementationsKt

/**
 * Добавляет [exception] к подавленным исключениям этого [Throwable], если это не тот же объект.
 */
fun Throwable.a(exception: Throwable) {
    // Identity check, not equals: a throwable is never added to its own suppressed list.
    if(this !== exception) {
        PlatformImplementationsKt.a.a(this, exception)
    }
}

/**
 * Возвращает полный стек выполнения этой [Throwable] как [String].
 */
fun Throwable.b(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // Flushes so all buffered trace text reaches the writer before it is read.
    printWriter.flush()
    return writer.toString()
}
