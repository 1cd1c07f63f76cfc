package q4;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The background-work Flutter API: messenger a, channel suffix b, codec c made on first use. */
public final class u_2 {
    public static final Lazy c = LazyKt.lazy(d5.l_2::new);
    public final BinaryMessenger a;
    public final String b;

    public u_2(BinaryMessenger messenger, String suffix) {
        this.a = messenger;
        this.b = suffix;
    }
}
