package d0;

/** The owner that a s0_2 monitor flags (a1) once its counter runs out. */
public final class u0_2 {
    public boolean a1;
}
