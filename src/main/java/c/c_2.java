package c;

import android.os.Binder;
import android.os.IBinder;

/** A b_2 in this process: its binder hands itself out as the local interface. */
public class c_2 extends Binder implements b_2 {
    // the binder code of a result sent to the receiver
    public static int f = IBinder.FIRST_CALL_TRANSACTION;

    public c_2() {
        attachInterface(this, b);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
