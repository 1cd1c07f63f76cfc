package android.support.v4.media.session;

import java.util.ArrayList;
import java.util.List;

/** Static helpers shared by the plug-ins. */
public final class a_2 {

    // wraps one value in a reply list
    public static List M(Object value) {
        List list = new ArrayList(1);
        list.add(value);
        return list;
    }
}
