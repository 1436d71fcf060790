// Stand-in for the Play Services parcel writer and creator of dh$a: it writes the fields of dh$a
// in one order and reads them back in the same order.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class hp implements Parcelable.Creator<dh$a> {

    static void a(dh$a item, Parcel parcel) {
        parcel.writeInt(item.e());
        parcel.writeString(item.a());
        parcel.writeList(item.d());
        parcel.writeInt(item.b());
        parcel.writeString(item.c());
    }

    @Override
    public dh$a createFromParcel(Parcel parcel) {
        int versionCode = parcel.readInt();
        String name = parcel.readString();
        List list = new ArrayList();
        parcel.readList(list, hp.class.getClassLoader());
        int index = parcel.readInt();
        String label = parcel.readString();
        return new dh$a(versionCode, name, list, index, label);
    }

    @Override
    public dh$a[] newArray(int size) {
        return new dh$a[size];
    }
}
