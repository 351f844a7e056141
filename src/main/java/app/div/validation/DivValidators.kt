/*
 * Checks parsed numeric values and lists against fixed bounds chosen by the integer code given at
 * construction. For most codes g casts the value to Long. For 17, 28 and every unlisted code it
 * casts to Double instead, so a caller must pair each code with the matching number type or get
 * ClassCastException. isValid only needs a non-empty list for any code.
 */
package app.div.validation

import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator

/** Value and list validators, the check is selected by [type]. */
class DivValidators(@JvmField val type: Int) : ValueValidator<Any>, ListValidator<Any> {

    /**
     * Codes 1, 2, 12 and 22 to 27 need a strictly positive Long, so 0 fails. The Double codes need
     * 0.0 to 1.0 inclusive, so 1.0 passes, 1.01 fails and NaN fails both comparisons. Codes 16, 20
     * and 21 fall to the Double rule. The remaining listed codes accept any Long of zero or more.
     */
    override fun g(value: Any): Boolean {
        when (type) {
            0 -> return (value as Long) >= 0L
            1 -> return (value as Long) > 0L
            2 -> return (value as Long) > 0L
            3 -> return (value as Long) >= 0L
            4 -> return (value as Long) >= 0L
            5 -> return (value as Long) >= 0L
            6 -> return (value as Long) >= 0L
            7 -> return (value as Long) >= 0L
            8 -> return (value as Long) >= 0L
            9 -> return (value as Long) >= 0L
            10 -> return (value as Long) >= 0L
            11 -> return (value as Long) >= 0L
            12 -> return (value as Long) > 0L
            13 -> return (value as Long) >= 0L
            14 -> return (value as Long) >= 0L
            15 -> return (value as Long) >= 0L
            17 -> return (value as Double) >= 0.0 && (value as Double) <= 1.0
            18 -> return (value as Long) >= 0L
            19 -> return (value as Long) >= 0L
            22 -> return (value as Long) > 0L
            23 -> return (value as Long) > 0L
            24 -> return (value as Long) > 0L
            25 -> return (value as Long) > 0L
            26 -> return (value as Long) > 0L
            27 -> return (value as Long) > 0L
            28 -> return (value as Double) >= 0.0 && (value as Double) <= 1.0
            else -> return (value as Double) >= 0.0 && (value as Double) <= 1.0
        }
    }

    /**
     * Codes 16 and 20 give the same result as the fallback: a list needs at least one element, so
     * only an empty list fails.
     */
    override fun isValid(list: List<Any>): Boolean {
        when (type) {
            16 -> return list.size >= 1
            20 -> return list.size >= 1
            else -> return list.size >= 1
        }
    }

}
