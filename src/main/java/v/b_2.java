package v;

/** Hands becoming-noisy to the player a. */
public final class b_2 {
    public final b0.r0_2 a;

    public b_2(b0.r0_2 player) {
        this.a = player;
    }
}
