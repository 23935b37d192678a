package app.text;

/**
 * Null-safe checks on texts that the screens show.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** The text, or defaultValue when the text is null or empty. */
    public static String valueOrDefault(String text, String defaultValue) {
        return isEmpty(text) ? defaultValue : text;
    }
}
