/*
 * Holds one parsed entry as a control code paired with a URL, and makes it a Parcelable metadata
 * entry so it can be written to and rebuilt from an Android Parcel.
 */
package ait;

import app.adapter.DispatchAdapter;

import metadata.Metadata;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // The string is read first because writeToParcel writes url before controlCode, and
            // changing either order breaks round trips. The getClass call throws if the string
            // read is null.
            String readString = parcel.readString();
            readString.getClass();
            int readInt = parcel.readInt();
            return new AitEntry(readInt, readString);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new AitEntry[i];
        }
    };
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return DispatchAdapter.appendAndBuild(sb, this.url, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
