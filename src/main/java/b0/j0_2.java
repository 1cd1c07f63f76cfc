package b0;

import android.content.Context;

/** The internal player: its context f and audio session state D. */
public final class j0_2 {
    public final Context f;
    public final x.c_2 D;

    public j0_2(Context context, x.c_2 sessionState) {
        this.f = context;
        this.D = sessionState;
    }
}
