// Stand-in for the Play Services marker of classes that hp-style creators parcel.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
