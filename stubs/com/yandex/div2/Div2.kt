// Stand-in for DivKit (com.yandex.div): div2 types.
package com.yandex.div2

class DivCustom
class DivAction
