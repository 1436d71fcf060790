/*
 * Round-trips one instance through a Parcel: writes it, rewinds, rebuilds it with the static
 * creator, and expects each of the five constructor arguments back from one accessor.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DhAParcelTest {

    @Test
    public void itsFieldsGoThroughAParcelAndComeBack() {
        dh$a item = new dh$a(3, "name", Arrays.asList("x", "y"), 7, "label");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Reading starts at the current data position, so without this rewind to 0 the creator
        // would read from past the written data.
        parcel.setDataPosition(0);
        dh$a back = dh$a.a.createFromParcel(parcel);
        assertEquals(3, back.e());
        assertEquals("name", back.a());
        assertEquals(Arrays.asList("x", "y"), back.d());
        assertEquals(7, back.b());
        assertEquals("label", back.c());
        parcel.recycle();
    }
}
