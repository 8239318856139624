/*
 * Writes an Updata to a Parcel, rewinds it and rebuilds it through CREATOR, expecting the same
 * toString.
 */
package com.pelmetia.leguyu;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdataTest {

    @Test
    public void parcelReadsBackWhatWasWritten() {
        Updata updata = new Updata();
        updata.setU("http://m.gamecenter.example/leguyu.apk");
        updata.setD("修复若干问题");
        updata.setV(12);
        updata.setF(1);
        Parcel parcel = Parcel.obtain();
        updata.writeToParcel(parcel, 0);
        // Without rewinding, reading would start after the written data, and the rebuilt object
        // would not match.
        parcel.setDataPosition(0);
        assertEquals(updata.toString(), Updata.CREATOR.createFromParcel(parcel).toString());
    }
}
