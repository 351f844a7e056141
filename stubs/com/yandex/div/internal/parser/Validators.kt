// Stand-in for DivKit (com.yandex.div): validators.
package com.yandex.div.internal.parser

interface ValueValidator<T> { fun g(value: T): Boolean }
interface ListValidator<T> { fun isValid(list: List<T>): Boolean }
