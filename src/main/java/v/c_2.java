package v;

/** The becoming-noisy manager: i while it has its receiver registered. */
public final class c_2 {
    public boolean i;
}
