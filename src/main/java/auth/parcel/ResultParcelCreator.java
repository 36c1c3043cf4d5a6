/*
 * Parcelable creator that reads one string from the parcel and converts it with zzay.zza, wrapping
 * any zzax from that conversion in a RuntimeException. newArray returns a zzay array of the
 * requested size.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;

public final class ResultParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return zzay.zza(string);
        } catch (zzax e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzay[size];
    }
}
