/*
 * Holds a notification about a terminal as four strings (two image addresses, a message and a
 * terminal id) and lets it travel through an Android Parcel. writeToParcel and the protected
 * Parcel constructor handle the same four fields in the same order.
 */
package com.cydatro.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {

    //图片地址
    public String imgUrl;

    //终端信息
    public String message;

    //终端id
    public String terminalId;


    //展示的终端照片
    public String imgUrlShow;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four slots are strings, so writing them in an order different from the Parcel
        // constructor would not fail; it would swap values, for example putting imgUrl into
        // message.
        dest.writeString(this.imgUrl);
        dest.writeString(this.message);
        dest.writeString(this.terminalId);
        dest.writeString(this.imgUrlShow);
    }

    public NotificationBean() {
    }

    protected NotificationBean(Parcel in) {
        this.imgUrl = in.readString();
        this.message = in.readString();
        this.terminalId = in.readString();
        this.imgUrlShow = in.readString();
    }

    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel source) {
            return new NotificationBean(source);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}
