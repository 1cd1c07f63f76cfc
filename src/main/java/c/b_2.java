package c;

import android.os.IInterface;

/** A result receiver reached through a binder; b is its interface descriptor. */
public interface b_2 extends IInterface {
    String b = "c.b_2";
}
