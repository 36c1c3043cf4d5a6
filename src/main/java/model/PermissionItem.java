/*
 * Parcelable record of one guide entry: a type code set at construction, an optional Intent, and
 * strings and ints that callers fill in afterwards. writeToParcel and the Parcel constructor must
 * handle the fields in the same order (type, intentType, intent, target, tag, status, language,
 * guideState) so that CREATOR can rebuild an item passed in a Bundle or Intent.
 */
package model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class PermissionItem implements Parcelable {
    public int type;
    /**
     * Stays -1 until a caller assigns it, and is parcelled like any other int.
     */
    public int intentType = -1;
    public Intent intent;
    public String target;
    public String tag;
    public int status;
    public String language;
    public int guideState;

    public PermissionItem(int type) {
        this.type = type;
    }

    protected PermissionItem(Parcel in) {
        type = in.readInt();
        intentType = in.readInt();
        // Reading with Intent's class loader lets the nested Parcelable be rebuilt. A null intent
        // written on the other side comes back as null.
        intent = in.readParcelable(Intent.class.getClassLoader());
        target = in.readString();
        tag = in.readString();
        status = in.readInt();
        language = in.readString();
        guideState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(intentType);
        dest.writeParcelable(intent, flags);
        dest.writeString(target);
        dest.writeString(tag);
        dest.writeInt(status);
        dest.writeString(language);
        dest.writeInt(guideState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
}
