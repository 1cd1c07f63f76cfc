package x4;

/** Holds the engine b whose fonts are prefetched. */
public final class c_2 {
    public final io.flutter.embedding.engine.FlutterEngine b;

    public c_2(io.flutter.embedding.engine.FlutterEngine engine) {
        this.b = engine;
    }
}
