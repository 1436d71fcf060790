/*
 * Holds a name, an index, a label, a version code and a list, all set once in the constructor; the
 * list is copied on the way in and on the way out, so callers never share it, and parcel writing
 * is handed to a static helper.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {
    public static final hp a = new hp();
    private final String name;
    private final int index;
    private final int versionCode;
    private final String label;
    private final List list = new ArrayList();

    dh$a(int versionCode, String name, List list, int index, String label) {
        this.versionCode = versionCode;
        this.name = name;
        // A null list throws NullPointerException here.
        this.list.addAll(list);
        this.index = index;
        this.label = label;
    }

    public final String a() {
        return this.name;
    }

    public final int b() {
        return this.index;
    }

    public final String c() {
        return this.label;
    }

    public final List d() {
        // Callers get a fresh copy, so edits to it leave this object unchanged.
        return new ArrayList(this.list);
    }

    @Override
    public final int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    public final int e() {
        return this.versionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        hp.a(this, parcel);
    }
}
