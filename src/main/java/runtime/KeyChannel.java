package runtime;

import androidx.lifecycle.a0_2;
import io.flutter.plugin.common.BinaryMessenger;

/** The channel key events go to Dart on. */
public final class KeyChannel {
	public final a0_2 channel;

	public KeyChannel(BinaryMessenger messenger) {
		this.channel = new a0_2(messenger, "flutter/keyevent", new d5.l_2(), 0);
	}
}
