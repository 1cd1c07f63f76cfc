// Stands in for androidx.versionedparcelable.ParcelImpl: the served one is an AAR whose
// ParcelImpl(Parcel) is protected. It carries the parcelled fields as a Bundle.
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.a_2(10);
    public final Bundle a;

    public ParcelImpl(Parcel parcel) {
        this.a = parcel.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.a);
    }
}
