package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's native interface: it counts what it is asked to do. */
public final class FlutterJNI {
    public int fontManagerPrefetches;

    public void prefetchDefaultFontManager() {
        fontManagerPrefetches++;
    }
}
