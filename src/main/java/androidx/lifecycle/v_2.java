package androidx.lifecycle;

/**
 * The process lifecycle owner: a started and b resumed activities; c and d mark that pause and
 * stop were sent to the registry f.
 */
public final class v_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final j_2 f = new j_2();
}
