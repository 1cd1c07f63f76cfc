package engine;

/** A dependency handed to the engine; the kind records which one. */
public final class EngineDependency {
	public final int kind;

	public EngineDependency(int kind) {
		this.kind = kind;
	}
}
