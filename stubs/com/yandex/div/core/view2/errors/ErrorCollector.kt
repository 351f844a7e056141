// Stand-in for DivKit (com.yandex.div): error collector.
package com.yandex.div.core.view2.errors

class ErrorCollector
