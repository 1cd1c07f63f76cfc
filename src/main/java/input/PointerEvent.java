package input;

/** Names a saved motion event by the id it was tracked under. */
public final class PointerEvent {
	public final long motionEventId;

	public PointerEvent(long motionEventId) {
		this.motionEventId = motionEventId;
	}
}
