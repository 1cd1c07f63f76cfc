package androidx.lifecycle;

/** The audio output's listener; j is the renderer it reports to. */
public final class u_2 {
  public final Object j;

  public u_2(Object renderer) {
    this.j = renderer;
  }
}
