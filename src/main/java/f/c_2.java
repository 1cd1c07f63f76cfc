package f;

import java.util.Map;

/** An entry of f_2: key i, value j, next k, previous l. */
public class c_2 implements Map.Entry {
    public final Object i;
    public final Object j;
    public c_2 k;
    public c_2 l;

    public c_2(Object key, Object value) {
        this.i = key;
        this.j = value;
    }

    @Override
    public Object getKey() {
        return this.i;
    }

    @Override
    public Object getValue() {
        return this.j;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
