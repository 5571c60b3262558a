/*
 * Models a history of exception log entries that can travel through an Android Parcel. An outer
 * bean holds code, time and message strings around a ResponseJsonBean that holds a list of
 * ExceptionLogListBean entries. Writing flows from the outer writeToParcel into writeParcelable
 * for the payload, then into writeList for the entries. Reading runs back through each CREATOR and
 * protected Parcel constructor. Each constructor has to read in the exact order its writeToParcel
 * writes, since the Parcel carries values by position only.
 */
package com.cydatro.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordHistoryBean implements Parcelable {

    public String code;
    public String time;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable returns null for it.
     */
    public ResponseJsonBean response_json;
    public String message;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.time);
        // Writes the payload's class name and then its own writeToParcel output, passing the flags
        // through unchanged.
        dest.writeParcelable(this.response_json, flags);
        dest.writeString(this.message);
    }

    public RecordHistoryBean() {
    }

    protected RecordHistoryBean(Parcel in) {
        this.code = in.readString();
        this.time = in.readString();
        // This loader resolves the class name written by writeToParcel so that
        // ResponseJsonBean.CREATOR can be found.
        this.response_json = in.readParcelable(ResponseJsonBean.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * Required by the Parcelable contract. The framework looks it up by name to rebuild a
     * RecordHistoryBean, and reading fails without it.
     */
    public static final Creator<RecordHistoryBean> CREATOR = new Creator<RecordHistoryBean>() {
        @Override
        public RecordHistoryBean createFromParcel(Parcel source) {
            return new RecordHistoryBean(source);
        }

        @Override
        public RecordHistoryBean[] newArray(int size) {
            return new RecordHistoryBean[size];
        }
    };

    public static class ResponseJsonBean implements Parcelable {
        public List<ExceptionLogListBean> exceptionLogList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores the size and then each entry through writeValue, which records each
            // entry's class name before its fields so readList can rebuild them.
            dest.writeList(this.exceptionLogList);
        }

        public ResponseJsonBean() {
        }

        protected ResponseJsonBean(Parcel in) {
            // readList appends into an existing list rather than creating one, so the list must be
            // created first.
            this.exceptionLogList = new ArrayList<ExceptionLogListBean>();
            in.readList(this.exceptionLogList, ExceptionLogListBean.class.getClassLoader());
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

        /**
         * The fields are written in declaration order. That order differs from the entry layout in
         * AnomalyBean, so the two entry types do not share a wire layout.
         */
        public static class ExceptionLogListBean implements Parcelable {
            public String teli_exception_img;
            public Integer teli_id;
            public String teli_exception_level;
            public String ti_terminal_ip;
            public String teli_handle_message;
            public String teli_exception_time;
            public String teli_exception_message;
            public String teli_report_user;
            public String pu_account;
            public String teli_handle_time;
            public String ti_terminal_name;
            public String teli_handle_user;
            public Integer teli_exception_state;
            public String ti_terminal_id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is string, Integer, ten strings, Integer, string. For example, teli_id
                // sits in slot two and teli_exception_state in slot thirteen, and the constructor
                // reads them from those same slots.
                dest.writeString(this.teli_exception_img);
                // writeValue tags the boxed Integer with its type and writes null as a null tag,
                // so a missing id reads back as null instead of throwing on unboxing.
                dest.writeValue(this.teli_id);
                dest.writeString(this.teli_exception_level);
                dest.writeString(this.ti_terminal_ip);
                dest.writeString(this.teli_handle_message);
                dest.writeString(this.teli_exception_time);
                dest.writeString(this.teli_exception_message);
                dest.writeString(this.teli_report_user);
                dest.writeString(this.pu_account);
                dest.writeString(this.teli_handle_time);
                dest.writeString(this.ti_terminal_name);
                dest.writeString(this.teli_handle_user);
                dest.writeValue(this.teli_exception_state);
                dest.writeString(this.ti_terminal_id);
            }

            public ExceptionLogListBean() {
            }

            /**
             * Positional read that must stay in step with writeToParcel; adding a field means
             * inserting it at the same slot in both methods.
             */
            protected ExceptionLogListBean(Parcel in) {
                this.teli_exception_img = in.readString();
                this.teli_id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.teli_exception_level = in.readString();
                this.ti_terminal_ip = in.readString();
                this.teli_handle_message = in.readString();
                this.teli_exception_time = in.readString();
                this.teli_exception_message = in.readString();
                this.teli_report_user = in.readString();
                this.pu_account = in.readString();
                this.teli_handle_time = in.readString();
                this.ti_terminal_name = in.readString();
                this.teli_handle_user = in.readString();
                this.teli_exception_state = (Integer) in.readValue(Integer.class.getClassLoader());
                this.ti_terminal_id = in.readString();
            }

            /**
             * Found by reflection when readList in ResponseJsonBean rebuilds each entry from its
             * recorded class name.
             */
            public static final Parcelable.Creator<ExceptionLogListBean> CREATOR = new Parcelable.Creator<ExceptionLogListBean>() {
                @Override
                public ExceptionLogListBean createFromParcel(Parcel source) {
                    return new ExceptionLogListBean(source);
                }

                @Override
                public ExceptionLogListBean[] newArray(int size) {
                    return new ExceptionLogListBean[size];
                }
            };
        }
    }
}
