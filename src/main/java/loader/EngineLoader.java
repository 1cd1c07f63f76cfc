package loader;

import io.flutter.embedding.engine.FlutterJNI;
import java.util.concurrent.ExecutorService;

/** The engine loader's settings: the native interface, the worker pool and the load flags. */
public final class EngineLoader {
	public boolean initialized;
	public boolean started;
	public FlutterJNI flutterJNI;
	public ExecutorService executorService;
}
