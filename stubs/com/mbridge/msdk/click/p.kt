// Stand-in for an obfuscated task continuation (Mintegral SDK, com.mbridge.msdk.click.p): gives the FCM bind-fallback code 403 whatever the kind.
package com.mbridge.msdk.click

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class p(kind: Int) : Continuation<Int, Int> {
    override fun then(task: Task<Int>) = 403
}
