/*
 * Checks that an UpgradeBean written to a Parcel and read back through CREATOR equals the
 * original.
 */
package com.selvarix.kazu.homepage.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpgradeBeanTest {

    @Test
    fun travelsThroughAParcelAndComesBackEqual() {
        val bean = UpgradeBean(1, "2.0.1", 2, "修复问题", "https://docs.example/app.apk", "ad", "splash", "reward", "feed", "screen", 3)
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // Reading has to start from position 0, because writing leaves the position at the end of
        // the data.
        parcel.setDataPosition(0)
        assertEquals(bean, UpgradeBean.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
