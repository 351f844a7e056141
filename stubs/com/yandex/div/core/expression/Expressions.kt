// Stand-in for DivKit (com.yandex.div): expression runtimes and stored values.
package com.yandex.div.core.expression

import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.errors.ErrorCollector

class StoredValue(private val value: Any?) { fun b() = value }

class StoredValuesController {
    val values = HashMap<String, StoredValue>()
    fun a(name: String, errors: ErrorCollector) = values[name]
}

class ExpressionsRuntimeProvider {
    val f = StoredValuesController()
    val views = HashSet<Div2View>()
    fun a(view: Div2View) = views.remove(view)
}
