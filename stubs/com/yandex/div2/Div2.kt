// Stand-in for DivKit (com.yandex.div): div2 types and statics read at class init.
package com.yandex.div2

import app.div.validation.RangeValidator
import com.yandex.div.json.expressions.Expression

enum class DivAnimationInterpolator { EASE_IN_OUT }
class DivCustom
class DivAction
class DivMatchParentSizeTemplate { companion object { @JvmField val b = RangeValidator(0) } }
class DivPageTransformationOverlap { companion object { @JvmField val h = this } }
class DivPageTransformationOverlapTemplate { companion object { @JvmField val g = Expression(DivAnimationInterpolator.EASE_IN_OUT) } }
class DivPageTransformationSlide { companion object { @JvmField val g = this } }
class DivPageTransformationSlideTemplate { companion object { @JvmField val f = Expression(DivAnimationInterpolator.EASE_IN_OUT) } }
class DivPager { companion object { @JvmField val M = this } }
