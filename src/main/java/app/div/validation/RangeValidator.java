/*
 * Checks one boxed number against a range rule chosen by the int passed to the constructor. The
 * rule is one of: strictly positive double, double in the closed range 0 to 1, non-negative
 * double, or non-negative long. g() is the ValueValidator test and returns true only when the
 * value lies in range. Because kind is final, an instance keeps the same rule for its whole life.
 * Several kinds share each rule, so the switch has 29 explicit cases but only four distinct tests.
 */
package app.div.validation;

import com.yandex.div.internal.parser.ValueValidator;

public final class RangeValidator implements ValueValidator {
    // Selects which range check g() applies.
    public final int kind;

    /**
     * kind is not checked here: any value outside 0 to 28, negatives included, later falls to the
     * default branch of g() and is tested as a long.
     */
    public RangeValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean g(Object obj) {
        // The boxed type must match the branch. Kinds 0 to 26 cast obj to Double and every other
        // kind casts it to Long, so a Long given to kind 3 throws ClassCastException. A null obj
        // throws NullPointerException when unboxed.
        switch (this.kind) {
            // Kinds 0 and 1 exclude zero: 0.0 fails here yet passes kind 3, while 0.000001 passes
            // both.
            case 0:
                double doubleValue = ((Double) obj).doubleValue();
                // NaN makes every comparison false, so this and every other double branch reject
                // it.
                if (doubleValue > 0.0d) {
                    return true;
                }
                return false;
            case 1:
                double doubleValue2 = ((Double) obj).doubleValue();
                if (doubleValue2 > 0.0d) {
                    return true;
                }
                return false;
            // Closed interval with both ends included: 0.0 and 1.0 pass, while 1.000001 and -0.001
            // fail. -0.0 passes because it compares equal to 0.0. Kinds 4, 6, 7, 10, 11, 14, 16,
            // 18, 19, 22, 23 and 26 repeat this test.
            case 2:
                double doubleValue3 = ((Double) obj).doubleValue();
                if (doubleValue3 >= 0.0d && doubleValue3 <= 1.0d) {
                    return true;
                }
                return false;
            // Non-negative with no upper bound: 0.0 and 1e9 pass and -0.5 fails. Positive infinity
            // passes since it exceeds zero. Kinds 5, 8, 9, 12, 13, 15, 17, 20, 21, 24 and 25
            // repeat this test.
            case 3:
                double doubleValue4 = ((Double) obj).doubleValue();
                if (doubleValue4 >= 0.0d) {
                    return true;
                }
                return false;
            case 4:
                double doubleValue5 = ((Double) obj).doubleValue();
                if (doubleValue5 >= 0.0d && doubleValue5 <= 1.0d) {
                    return true;
                }
                return false;
            case 5:
                double doubleValue6 = ((Double) obj).doubleValue();
                if (doubleValue6 >= 0.0d) {
                    return true;
                }
                return false;
            case 6:
                double doubleValue7 = ((Double) obj).doubleValue();
                if (doubleValue7 >= 0.0d && doubleValue7 <= 1.0d) {
                    return true;
                }
                return false;
            case 7:
                double doubleValue8 = ((Double) obj).doubleValue();
                if (doubleValue8 >= 0.0d && doubleValue8 <= 1.0d) {
                    return true;
                }
                return false;
            case 8:
                double doubleValue9 = ((Double) obj).doubleValue();
                if (doubleValue9 >= 0.0d) {
                    return true;
                }
                return false;
            case 9:
                double doubleValue10 = ((Double) obj).doubleValue();
                if (doubleValue10 >= 0.0d) {
                    return true;
                }
                return false;
            case 10:
                double doubleValue11 = ((Double) obj).doubleValue();
                if (doubleValue11 >= 0.0d && doubleValue11 <= 1.0d) {
                    return true;
                }
                return false;
            case 11:
                double doubleValue12 = ((Double) obj).doubleValue();
                if (doubleValue12 >= 0.0d && doubleValue12 <= 1.0d) {
                    return true;
                }
                return false;
            case 12:
                double doubleValue13 = ((Double) obj).doubleValue();
                if (doubleValue13 >= 0.0d) {
                    return true;
                }
                return false;
            case 13:
                double doubleValue14 = ((Double) obj).doubleValue();
                if (doubleValue14 >= 0.0d) {
                    return true;
                }
                return false;
            case 14:
                double doubleValue15 = ((Double) obj).doubleValue();
                if (doubleValue15 >= 0.0d && doubleValue15 <= 1.0d) {
                    return true;
                }
                return false;
            case 15:
                double doubleValue16 = ((Double) obj).doubleValue();
                if (doubleValue16 >= 0.0d) {
                    return true;
                }
                return false;
            case 16:
                double doubleValue17 = ((Double) obj).doubleValue();
                if (doubleValue17 >= 0.0d && doubleValue17 <= 1.0d) {
                    return true;
                }
                return false;
            case 17:
                double doubleValue18 = ((Double) obj).doubleValue();
                if (doubleValue18 >= 0.0d) {
                    return true;
                }
                return false;
            case 18:
                double doubleValue19 = ((Double) obj).doubleValue();
                if (doubleValue19 >= 0.0d && doubleValue19 <= 1.0d) {
                    return true;
                }
                return false;
            case 19:
                double doubleValue20 = ((Double) obj).doubleValue();
                if (doubleValue20 >= 0.0d && doubleValue20 <= 1.0d) {
                    return true;
                }
                return false;
            case 20:
                double doubleValue21 = ((Double) obj).doubleValue();
                if (doubleValue21 >= 0.0d) {
                    return true;
                }
                return false;
            case 21:
                double doubleValue22 = ((Double) obj).doubleValue();
                if (doubleValue22 >= 0.0d) {
                    return true;
                }
                return false;
            case 22:
                double doubleValue23 = ((Double) obj).doubleValue();
                if (doubleValue23 >= 0.0d && doubleValue23 <= 1.0d) {
                    return true;
                }
                return false;
            case 23:
                double doubleValue24 = ((Double) obj).doubleValue();
                if (doubleValue24 >= 0.0d && doubleValue24 <= 1.0d) {
                    return true;
                }
                return false;
            case 24:
                double doubleValue25 = ((Double) obj).doubleValue();
                if (doubleValue25 >= 0.0d) {
                    return true;
                }
                return false;
            case 25:
                double doubleValue26 = ((Double) obj).doubleValue();
                if (doubleValue26 >= 0.0d) {
                    return true;
                }
                return false;
            case 26:
                double doubleValue27 = ((Double) obj).doubleValue();
                if (doubleValue27 >= 0.0d && doubleValue27 <= 1.0d) {
                    return true;
                }
                return false;
            // Kinds 27, 28 and the default use the same long test: 0 and Long.MAX_VALUE pass,
            // while -1 and Long.MIN_VALUE fail.
            case 27:
                // The object is cast straight to Long, so an Integer or Double passed to these
                // kinds throws instead of being converted.
                long longValue = ((Long) obj).longValue();
                if (longValue >= 0) {
                    return true;
                }
                return false;
            case 28:
                long longValue2 = ((Long) obj).longValue();
                if (longValue2 >= 0) {
                    return true;
                }
                return false;
            // Every kind outside 0 to 28 reaches this branch, so a validator built with -1 or 29
            // expects a Long here.
            default:
                long longValue3 = ((Long) obj).longValue();
                if (longValue3 >= 0) {
                    return true;
                }
                return false;
        }
    }
}
