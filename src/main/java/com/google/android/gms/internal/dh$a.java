package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {
    public static final hp a = new hp();
    private final String c;
    private final int e;
    private final int b;
    private final String f;
    private final List d = new ArrayList();

    dh$a(int versionCode, String name, List list, int index, String label) {
        this.b = versionCode;
        this.c = name;
        // Copies the elements, so later changes to the passed list are not seen; a null list
        // throws NullPointerException.
        this.d.addAll(list);
        this.e = index;
        this.f = label;
    }

    public final String a() {
        return this.c;
    }

    public final int b() {
        return this.e;
    }

    public final String c() {
        return this.f;
    }

    public final List d() {
        // Returns a copy, so caller edits never reach the stored list.
        return new ArrayList(this.d);
    }

    @Override
    public final int describeContents() {
        // No file descriptors in the parceled contents.
        return 0;
    }

    public final int e() {
        return this.b;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        hp.a(this, parcel);
    }
}
