// Stand-in for DivKit (com.yandex.div): image load reference.
package com.yandex.div.core.images

interface LoadReference { fun cancel() }
