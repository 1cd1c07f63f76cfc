package w4;

import java.util.Locale;

/** Text helpers: g gives a country code in upper case. */
public final class e_2 {
    public static String g(String text) {
        return text.toUpperCase(Locale.US);
    }
}
