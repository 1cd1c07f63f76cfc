package c;

import android.os.IBinder;

/** A b_2 in another process, reached through its binder e. */
public final class a_2 implements b_2 {
    public IBinder e;

    @Override
    public final IBinder asBinder() {
        return this.e;
    }
}
