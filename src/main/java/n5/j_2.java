package n5;

import java.util.Arrays;
import java.util.List;

/** List helpers: h0 makes a list of two items. */
public final class j_2 {
    public static List h0(Object first, Object second) {
        return Arrays.asList(first, second);
    }
}
