package a;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers: t copies a map. */
public final class a_2 {
    public static Map t(Map map) {
        return new LinkedHashMap(map);
    }
}
