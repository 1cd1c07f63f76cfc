package n5;

/** Map sizing: b0 gives a capacity that holds the count without growing. */
public final class u_2 {
    public static int b0(int count) {
        return (int) (count / 0.75f) + 1;
    }
}
