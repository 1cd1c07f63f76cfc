package support;

import app.core.KeyResult;
import callbacks.Reply;
import java.util.Map;

/**
 * Hands a reply on in the form its receiver takes; the kind picks the form. Kind 11 reads the key
 * channel's answer (a map whose "handled" is true, or anything else) as a Boolean, and kind 23
 * gives that Boolean to a KeyResult.
 */
public final class ReplyAdapter implements Reply {
	public final int kind;
	public final Object target;

	public ReplyAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void reply(Object reply) {
		switch (kind) {
			case 11:
				((Reply) target).reply(reply instanceof Map && Boolean.TRUE.equals(((Map) reply).get("handled")));
				return;
			default:
				((KeyResult) target).reply((Boolean) reply);
		}
	}
}
