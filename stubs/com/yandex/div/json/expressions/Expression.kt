// Stand-in for DivKit (com.yandex.div): a constant expression.
package com.yandex.div.json.expressions

class Expression<T>(val value: T)
