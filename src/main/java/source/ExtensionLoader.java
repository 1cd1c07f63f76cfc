package source;

import extractor.ContainerExtractor;
import java.lang.reflect.Constructor;

/** Finds an optional extension's extractor class by name and the constructor it is made with. */
public final class ExtensionLoader {
	public final String className;
	public final Class[] parameterTypes;

	public ExtensionLoader(String className, Class... parameterTypes) {
		this.className = className;
		this.parameterTypes = parameterTypes;
	}

	public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
		return Class.forName(className).asSubclass(ContainerExtractor.class).getConstructor(parameterTypes);
	}
}
