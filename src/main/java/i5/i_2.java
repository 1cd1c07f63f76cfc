package i5;

/** A one-shot task: pending while d, done once c; j() does the work, counted in a. */
public final class i_2 {
    public boolean c;
    public boolean d;
    public int a;

    public final void j() {
        this.a++;
    }
}
