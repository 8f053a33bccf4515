/*
 * Carries an upgrade response (version fields, a download path, ad identifiers and an ad count) as
 * an immutable value that can pass between Android components through a Parcel. writeToParcel
 * writes the eleven fields in declaration order, and the nested Creator reads them back in that
 * same order, so the two lists must change together.
 */
package com.selvarix.kazu.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class UpgradeBean(
    val status: Int,
    val version: String,
    val versionStatus: Int,
    val versionNote: String,
    val pathUrl: String,
    val adId: String,
    val splashAd: String,
    val rewardAd: String,
    val feedAd: String,
    val screenAd: String,
    val adNum: Int
) : Parcelable {

    /**
     * Rebuilds an instance by reading ints and strings in exactly the order writeToParcel wrote
     * them; a null string read hits !! and throws NullPointerException.
     */
    class Creator : Parcelable.Creator<UpgradeBean> {
        override fun createFromParcel(parcel: Parcel): UpgradeBean {
            return UpgradeBean(
                status = parcel.readInt(),
                version = parcel.readString()!!,
                versionStatus = parcel.readInt(),
                versionNote = parcel.readString()!!,
                pathUrl = parcel.readString()!!,
                adId = parcel.readString()!!,
                splashAd = parcel.readString()!!,
                rewardAd = parcel.readString()!!,
                feedAd = parcel.readString()!!,
                screenAd = parcel.readString()!!,
                adNum = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpgradeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // 静态字段必须命名为 CREATOR，这是固定写法
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeBean> = Creator()
    }

    // 返回 0，表示当前对象不包含特殊文件描述符等
    override fun describeContents(): Int {
        return 0
    }

    // 写入顺序必须和 createFromParcel 中读取的顺序一致
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(status)
            writeString(version)
            writeInt(versionStatus)
            writeString(versionNote)
            writeString(pathUrl)
            writeString(adId)
            writeString(splashAd)
            writeString(rewardAd)
            writeString(feedAd)
            writeString(screenAd)
            writeInt(adNum)
        }
    }
}
