/*
 * Same two-level layout as notice_bean, but for push messages: a list of months, each holding its
 * messages. Only the message type is Parcelable, so one message can be passed to another screen.
 * No key mapping is declared, so field names must match the reply keys exactly, including connet.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/Notice/getPushMessage": system push messages grouped by month. Both lists must be
 * non-null, since the caller calls size() on them.
 */
public class notice_mess_bean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One month: its header text and the messages of that month.
     */
    public static class InfoBean {

        private String yearMonth;
        private List<PushMessageOpenListBean> pushMessageOpenList;

        public String getYearMonth() {
            return yearMonth;
        }

        public List<PushMessageOpenListBean> getPushMessageOpenList() {
            return pushMessageOpenList;
        }

        /**
         * One message. Unlike the notices, id is an int and the HTML body is under the key
         * "connet" (sic). insertTime is epoch milliseconds. Passed whole to
         * MessageDetailActivity as the "bean" extra.
         */
        public static class PushMessageOpenListBean implements Parcelable {

            /**
             * Because id is an int here, it is parceled with writeInt/readInt rather than as a
             * string as in notice_bean.
             */
            private int id;
            private String title;
            /**
             * The name matches the reply key; renaming the field to content would leave it null
             * after mapping.
             */
            private String connet;
            private long insertTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getConnet() {
                return connet;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public PushMessageOpenListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order must match the read order in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is int, string, string, long; the constructor below reads the same
                // types in the same order.
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.connet);
                dest.writeLong(this.insertTime);
            }

            /**
             * Rebuilds a message on the receiving side. Each value is taken by position, so
             * inserting a field in only one of the two methods shifts every later value.
             */
            protected PushMessageOpenListBean(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.connet = in.readString();
                this.insertTime = in.readLong();
            }

            /**
             * Android requires a public static final field named CREATOR to rebuild this extra.
             */
            public static final Creator<PushMessageOpenListBean> CREATOR = new Creator<PushMessageOpenListBean>() {
                @Override
                public PushMessageOpenListBean createFromParcel(Parcel source) {
                    return new PushMessageOpenListBean(source);
                }

                @Override
                public PushMessageOpenListBean[] newArray(int size) {
                    return new PushMessageOpenListBean[size];
                }
            };
        }
    }
}
