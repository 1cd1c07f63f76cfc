package x;

/** The device's current network type a, as its connectivity observer last saw it. */
public final class NetworkTypeSource {
    public int a;

    public final int b() {
        return this.a;
    }
}
