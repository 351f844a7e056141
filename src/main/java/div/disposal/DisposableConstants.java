/*
 * Holds NO_FLAGS as zero, assigned in a static initializer rather than inline.
 */
package div.disposal;

public final class DisposableConstants {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
