// Stand-in for DivKit (com.yandex.div): histogram configuration.
package com.yandex.div.histogram

class HistogramConfiguration(val reportingEnabled: Boolean) {
    companion object { val a = HistogramConfiguration(false) }
}
