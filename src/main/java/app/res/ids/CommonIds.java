/*
 * Holds two ints set in a static initializer, not compile-time constants.
 */
package app.res.ids;

public final class CommonIds {

    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131427331;
        secondId = 2131427356;
    }
}
