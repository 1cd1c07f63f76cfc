package v0;

import java.util.ArrayList;

/** The bandwidth sample window: samples a, next index c, total weight d and sample count e. */
public final class r_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c = -1;
    public int d;
    public int e;
}
