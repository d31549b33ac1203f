/*
 * Holds one int, set by a static initializer rather than inlined.
 */
package app.res.ids;

public final class ThemeIds {

    public static final int themeId;

    static {
        themeId = 2131820546;
    }
}
