// Stand-in for Vungle SDK (com.vungle): persists the ids of ads still open.
package com.vungle.ads.internal.session

import java.io.File

class UnclosedAdDetector(val file: File) {
    val unclosed = mutableListOf<String>()

    companion object { @JvmStatic fun b(d: UnclosedAdDetector) = d.file.writeText(d.unclosed.joinToString("\n")) }
}
