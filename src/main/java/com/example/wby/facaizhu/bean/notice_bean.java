/*
 * Holder for the notice reply in two levels: the outer info list holds one InfoBean per month, and
 * each month holds its notices. Only the innermost notice type is Parcelable. A single notice can
 * therefore be put into an Intent, while a month group cannot be sent that way as it is.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/Notice/getPublicNotice": platform notices grouped by month. Both lists must be
 * non-null, since the caller calls size() on them.
 */
public class notice_bean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One month: its header text and the notices of that month.
     */
    public static class InfoBean {

        private String yearMonth;
        private List<PublicNoticeOpenListBean> publicNoticeOpenList;

        public String getYearMonth() {
            return yearMonth;
        }

        public List<PublicNoticeOpenListBean> getPublicNoticeOpenList() {
            return publicNoticeOpenList;
        }

        /**
         * One notice. id is a String (matched against the stored ids of read notices), content is
         * HTML, insertTime epoch milliseconds. Passed whole to MessageDetailActivity as the
         * "bean" extra.
         */
        public static class PublicNoticeOpenListBean implements Parcelable {

            private String id;
            private String title;
            private String content;
            private long insertTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public PublicNoticeOpenListBean() {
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
                // There are four values, three strings and then one long; the constructor below
                // must read them as three readString calls followed by one readLong.
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.content);
                dest.writeLong(this.insertTime);
            }

            /**
             * Values come back by position, not by name. A mismatch in order or type with
             * writeToParcel yields wrong field values rather than a clear error.
             */
            protected PublicNoticeOpenListBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.content = in.readString();
                this.insertTime = in.readLong();
            }

            /**
             * The Android runtime finds this by name when the "bean" extra is read back, so it
             * must stay public static final and be named CREATOR.
             */
            public static final Creator<PublicNoticeOpenListBean> CREATOR = new Creator<PublicNoticeOpenListBean>() {
                @Override
                public PublicNoticeOpenListBean createFromParcel(Parcel source) {
                    return new PublicNoticeOpenListBean(source);
                }

                @Override
                public PublicNoticeOpenListBean[] newArray(int size) {
                    // This only allocates the array; its elements start as null and are filled by
                    // the caller.
                    return new PublicNoticeOpenListBean[size];
                }
            };
        }
    }
}
