/*
 * Models a set of anomaly reports that can travel through an Android Parcel. An outer bean holds
 * code, time and message strings around a ResponseJsonBean, which holds a list of
 * ExceptionListBean entries. Writing starts at AnomalyBean.writeToParcel: it writes the strings
 * and hands the payload to writeParcelable, which calls ResponseJsonBean.writeToParcel, which
 * writes the list entry by entry. Reading runs the same path back through each CREATOR and
 * protected Parcel constructor. Each constructor must read fields in exactly the order its
 * writeToParcel writes them, because the Parcel carries values by position only.
 */
package com.cydatro.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable. The four-argument constructor only assigns them, and the
 * no-argument one leaves every field null.
 */
public class AnomalyBean implements Parcelable {

    public String code;
    public String time;
    /**
     * May be null: writeParcelable writes a null marker for it and readParcelable returns null, so
     * a missing payload survives a round trip as null.
     */
    public ResponseJsonBean response_json;
    public String message;

    public AnomalyBean(String code, String time, ResponseJsonBean response_json, String message) {
        this.code = code;
        this.time = time;
        this.response_json = response_json;
        this.message = message;
    }

    public AnomalyBean() {
    }

    /**
     * Wraps the entry list in its own Parcelable so that the outer bean can write it with a single
     * writeParcelable call.
     */
    public static class ResponseJsonBean implements Parcelable {
        public List<ExceptionListBean> exceptionList;

        public ResponseJsonBean(List<ExceptionListBean> exceptionList) {
            this.exceptionList = exceptionList;
        }

        public ResponseJsonBean() {
        }

        public static class ExceptionListBean implements Parcelable {
            public String tei_exception_level;     // 异常级别
            public String tei_handle_time;         // 异常的处理时间
            public String tei_handle_user;         // 异常的处理人
            public String tei_handle_message;      // 异常的处理消息
            public String ti_terminal_ip;          // 异常的终端Ip
            public String tei_report_user;         // 异常的上报人
            public Integer tei_exception_state;    // 异常的状态码
            public Integer tei_id;                 // 异常的id
            public String tei_exception_img;       // 异常的图片
            public String tei_exception_time;      // 异常的时间
            public String tei_exception_message;   // 异常的情况说明
            public String pu_account;              // 异常的上报人的账户
            public String ti_terminal_name;        // 异常的上报的终端名称
            public String ti_terminal_id;          // 异常的上报的终端id


            public ExceptionListBean(String tei_exception_level, String tei_handle_time, String tei_handle_user
                    , String tei_handle_message, String ti_terminal_ip, String tei_report_user, Integer tei_exception_state, Integer tei_id, String tei_exception_img
                    , String tei_exception_time, String tei_exception_message, String pu_account, String ti_terminal_name, String ti_terminal_id) {
                this.tei_exception_level = tei_exception_level;
                this.tei_handle_time = tei_handle_time;
                this.tei_handle_user = tei_handle_user;
                this.tei_handle_message = tei_handle_message;
                this.ti_terminal_ip = ti_terminal_ip;
                this.tei_report_user = tei_report_user;
                this.tei_exception_state = tei_exception_state;
                this.tei_id = tei_id;
                this.tei_exception_img = tei_exception_img;
                this.tei_exception_time = tei_exception_time;
                this.tei_exception_message = tei_exception_message;
                this.pu_account = pu_account;
                this.ti_terminal_name = ti_terminal_name;
                this.ti_terminal_id = ti_terminal_id;
            }

            public ExceptionListBean() {
            }

            @Override
            public int describeContents() {
                // Nothing written here is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is
                // reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Wire order is six strings, then two boxed Integers, then six strings. Because
                // most slots are strings, swapping two writes would not fail; it would silently
                // put, for example, tei_handle_time into tei_exception_level on the reading side.
                dest.writeString(this.tei_exception_level);
                dest.writeString(this.tei_handle_time);
                dest.writeString(this.tei_handle_user);
                dest.writeString(this.tei_handle_message);
                dest.writeString(this.ti_terminal_ip);
                dest.writeString(this.tei_report_user);
                // The Integer fields are boxed and may be null. writeValue records a type tag and
                // writes null as a null tag, whereas writeInt would unbox and throw on null.
                dest.writeValue(this.tei_exception_state);
                dest.writeValue(this.tei_id);
                dest.writeString(this.tei_exception_img);
                dest.writeString(this.tei_exception_time);
                dest.writeString(this.tei_exception_message);
                dest.writeString(this.pu_account);
                dest.writeString(this.ti_terminal_name);
                dest.writeString(this.ti_terminal_id);
            }

            /**
             * Reads positionally, mirroring writeToParcel one slot at a time; no field names are
             * stored, so this sequence alone ties each value to its field.
             */
            protected ExceptionListBean(Parcel in) {
                this.tei_exception_level = in.readString();
                this.tei_handle_time = in.readString();
                this.tei_handle_user = in.readString();
                this.tei_handle_message = in.readString();
                this.ti_terminal_ip = in.readString();
                this.tei_report_user = in.readString();
                // The cast holds because writeValue wrote an Integer or null into this slot;
                // readValue hands back that same type.
                this.tei_exception_state = (Integer) in.readValue(Integer.class.getClassLoader());
                this.tei_id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.tei_exception_img = in.readString();
                this.tei_exception_time = in.readString();
                this.tei_exception_message = in.readString();
                this.pu_account = in.readString();
                this.ti_terminal_name = in.readString();
                this.ti_terminal_id = in.readString();
            }

            /**
             * The framework finds this field by reflection when readList in ResponseJsonBean
             * rebuilds an entry. Without it, reading the list would fail.
             */
            public static final Creator<ExceptionListBean> CREATOR = new Creator<ExceptionListBean>() {
                @Override
                public ExceptionListBean createFromParcel(Parcel source) {
                    return new ExceptionListBean(source);
                }

                @Override
                public ExceptionListBean[] newArray(int size) {
                    // Used when a typed array of entries is read; the returned slots start as null
                    // and are filled by the caller.
                    return new ExceptionListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores the size and then each element through writeValue. For a Parcelable
            // element this records the class name before the fields, and that name lets readList
            // rebuild ExceptionListBean objects.
            dest.writeList(exceptionList);
        }

        protected ResponseJsonBean(Parcel in) {
            // readList appends into the list it is given rather than creating one, so the list has
            // to exist before the call.
            this.exceptionList = new ArrayList<>();
            // This loader resolves the element class names that writeList recorded.
            in.readList(exceptionList, ExceptionListBean.class.getClassLoader());
        }

        public static final Creator<ResponseJsonBean> CREATOR = new Creator<ResponseJsonBean>() {
            @Override
            public ResponseJsonBean createFromParcel(Parcel source) {
                return new ResponseJsonBean(source);
            }

            @Override
            public ResponseJsonBean[] newArray(int size) {
                return new ResponseJsonBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.time);
        // writeParcelable writes the payload's class name followed by its own writeToParcel
        // output, passing the flags through unchanged.
        dest.writeParcelable(this.response_json, flags);
        dest.writeString(this.message);
    }

    protected AnomalyBean(Parcel in) {
        this.code = in.readString();
        this.time = in.readString();
        // readParcelable resolves the class name written by writeToParcel with this loader and
        // then calls ResponseJsonBean.CREATOR.
        this.response_json = in.readParcelable(ResponseJsonBean.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * Required by the Parcelable contract. The framework looks it up by name to rebuild an
     * AnomalyBean, and without it reading fails.
     */
    public static final Creator<AnomalyBean> CREATOR = new Creator<AnomalyBean>() {
        @Override
        public AnomalyBean createFromParcel(Parcel source) {
            return new AnomalyBean(source);
        }

        @Override
        public AnomalyBean[] newArray(int size) {
            return new AnomalyBean[size];
        }
    };
}
