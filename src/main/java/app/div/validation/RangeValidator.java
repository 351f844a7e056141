package app.div.validation;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div2.DivAnimationInterpolator;
import com.yandex.div2.DivMatchParentSizeTemplate;
import com.yandex.div2.DivPageTransformationOverlap;
import com.yandex.div2.DivPageTransformationOverlapTemplate;
import com.yandex.div2.DivPageTransformationSlide;
import com.yandex.div2.DivPageTransformationSlideTemplate;
import com.yandex.div2.DivPager;

/**
 * Checks a parsed number against one of four fixed ranges picked by kind: above zero, zero or
 * more, zero to one inclusive, or a long of zero or more.
 */
public final class RangeValidator implements ValueValidator {
    // Selects which range check g() applies.
    public final int kind;

    public RangeValidator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean g(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 exclude zero: 0.0 and -0.0 are rejected, 0.001 is accepted.
            case 0:
                double doubleValue = ((Double) obj).doubleValue();
                RangeValidator rangeValidator = DivMatchParentSizeTemplate.b;
                if (doubleValue > 0.0d) {
                    return true;
                }
                return false;
            case 1:
                double doubleValue2 = ((Double) obj).doubleValue();
                RangeValidator rangeValidator2 = DivMatchParentSizeTemplate.b;
                if (doubleValue2 > 0.0d) {
                    return true;
                }
                return false;
            // Kinds 2, 4, 6, 7, 10, 11, 14, 16, 18, 19, 22, 23 and 26 use the closed range 0 to 1;
            // kinds 3, 5, 8, 9, 12, 13, 15, 17, 20, 21, 24 and 25 accept any value of zero or
            // more.
            case 2:
                double doubleValue3 = ((Double) obj).doubleValue();
                DivPageTransformationOverlap.Companion companion = DivPageTransformationOverlap.h;
                // Inclusive at both ends: 0.0 and 1.0 pass, while 1.0001 and -0.0001 fail.
                if (doubleValue3 >= 0.0d && doubleValue3 <= 1.0d) {
                    return true;
                }
                return false;
            case 3:
                double doubleValue4 = ((Double) obj).doubleValue();
                DivPageTransformationOverlap.Companion companion2 = DivPageTransformationOverlap.h;
                // No upper bound: 0.0, -0.0 and 250.0 all pass, since -0.0 compares equal to 0.0;
                // any negative value fails.
                if (doubleValue4 >= 0.0d) {
                    return true;
                }
                return false;
            case 4:
                double doubleValue5 = ((Double) obj).doubleValue();
                DivPageTransformationOverlap.Companion companion3 = DivPageTransformationOverlap.h;
                if (doubleValue5 >= 0.0d && doubleValue5 <= 1.0d) {
                    return true;
                }
                return false;
            case 5:
                double doubleValue6 = ((Double) obj).doubleValue();
                DivPageTransformationOverlap.Companion companion4 = DivPageTransformationOverlap.h;
                if (doubleValue6 >= 0.0d) {
                    return true;
                }
                return false;
            case 6:
                double doubleValue7 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression = DivPageTransformationOverlapTemplate.g;
                if (doubleValue7 >= 0.0d && doubleValue7 <= 1.0d) {
                    return true;
                }
                return false;
            case 7:
                double doubleValue8 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression2 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue8 >= 0.0d && doubleValue8 <= 1.0d) {
                    return true;
                }
                return false;
            case 8:
                double doubleValue9 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression3 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue9 >= 0.0d) {
                    return true;
                }
                return false;
            case 9:
                double doubleValue10 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression4 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue10 >= 0.0d) {
                    return true;
                }
                return false;
            case 10:
                double doubleValue11 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression5 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue11 >= 0.0d && doubleValue11 <= 1.0d) {
                    return true;
                }
                return false;
            case 11:
                double doubleValue12 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression6 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue12 >= 0.0d && doubleValue12 <= 1.0d) {
                    return true;
                }
                return false;
            case 12:
                double doubleValue13 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression7 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue13 >= 0.0d) {
                    return true;
                }
                return false;
            case 13:
                double doubleValue14 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression8 = DivPageTransformationOverlapTemplate.g;
                if (doubleValue14 >= 0.0d) {
                    return true;
                }
                return false;
            case 14:
                double doubleValue15 = ((Double) obj).doubleValue();
                DivPageTransformationSlide.Companion companion5 = DivPageTransformationSlide.g;
                if (doubleValue15 >= 0.0d && doubleValue15 <= 1.0d) {
                    return true;
                }
                return false;
            case 15:
                double doubleValue16 = ((Double) obj).doubleValue();
                DivPageTransformationSlide.Companion companion6 = DivPageTransformationSlide.g;
                if (doubleValue16 >= 0.0d) {
                    return true;
                }
                return false;
            case 16:
                double doubleValue17 = ((Double) obj).doubleValue();
                DivPageTransformationSlide.Companion companion7 = DivPageTransformationSlide.g;
                if (doubleValue17 >= 0.0d && doubleValue17 <= 1.0d) {
                    return true;
                }
                return false;
            case 17:
                double doubleValue18 = ((Double) obj).doubleValue();
                DivPageTransformationSlide.Companion companion8 = DivPageTransformationSlide.g;
                if (doubleValue18 >= 0.0d) {
                    return true;
                }
                return false;
            case 18:
                double doubleValue19 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression9 = DivPageTransformationSlideTemplate.f;
                if (doubleValue19 >= 0.0d && doubleValue19 <= 1.0d) {
                    return true;
                }
                return false;
            case 19:
                double doubleValue20 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression10 = DivPageTransformationSlideTemplate.f;
                if (doubleValue20 >= 0.0d && doubleValue20 <= 1.0d) {
                    return true;
                }
                return false;
            case 20:
                double doubleValue21 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression11 = DivPageTransformationSlideTemplate.f;
                if (doubleValue21 >= 0.0d) {
                    return true;
                }
                return false;
            case 21:
                double doubleValue22 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression12 = DivPageTransformationSlideTemplate.f;
                if (doubleValue22 >= 0.0d) {
                    return true;
                }
                return false;
            case 22:
                double doubleValue23 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression13 = DivPageTransformationSlideTemplate.f;
                if (doubleValue23 >= 0.0d && doubleValue23 <= 1.0d) {
                    return true;
                }
                return false;
            case 23:
                double doubleValue24 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression14 = DivPageTransformationSlideTemplate.f;
                if (doubleValue24 >= 0.0d && doubleValue24 <= 1.0d) {
                    return true;
                }
                return false;
            case 24:
                double doubleValue25 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression15 = DivPageTransformationSlideTemplate.f;
                if (doubleValue25 >= 0.0d) {
                    return true;
                }
                return false;
            case 25:
                double doubleValue26 = ((Double) obj).doubleValue();
                Expression<DivAnimationInterpolator> expression16 = DivPageTransformationSlideTemplate.f;
                if (doubleValue26 >= 0.0d) {
                    return true;
                }
                return false;
            case 26:
                double doubleValue27 = ((Double) obj).doubleValue();
                DivPager.Companion companion9 = DivPager.M;
                if (doubleValue27 >= 0.0d && doubleValue27 <= 1.0d) {
                    return true;
                }
                return false;
            // Kinds 27, 28 and the default check a Long, so a boxed Double here throws; 0 and
            // Long.MAX_VALUE pass, -1 fails.
            case 27:
                long longValue = ((Long) obj).longValue();
                DivPager.Companion companion10 = DivPager.M;
                if (longValue >= 0) {
                    return true;
                }
                return false;
            case 28:
                long longValue2 = ((Long) obj).longValue();
                DivPager.Companion companion11 = DivPager.M;
                if (longValue2 >= 0) {
                    return true;
                }
                return false;
            // Any kind above 28 or below 0 reaches this branch and is checked like kinds 27 and
            // 28.
            default:
                long longValue3 = ((Long) obj).longValue();
                DivPager.Companion companion12 = DivPager.M;
                if (longValue3 >= 0) {
                    return true;
                }
                return false;
        }
    }
}
