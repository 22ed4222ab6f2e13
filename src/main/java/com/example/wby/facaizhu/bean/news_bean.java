/*
 * Holder for one page of news whose items can move between screens. Each InfoBean is written to a
 * Parcel and rebuilt from it field by field in a fixed order. CREATOR is the entry point Android
 * uses to rebuild an item on the receiving side.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of finance news items.
 */
public class news_bean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One news item. content is HTML; insertTime is epoch milliseconds. Passed whole to
     * MessageDetailActivity as the "bean" extra.
     */
    public static class InfoBean implements Parcelable {

        private String title;
        private String content;
        /**
         * This is a long, not an int, because epoch milliseconds are well beyond the int range.
         */
        private long insertTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public InfoBean() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * Write order must match the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeLong(this.insertTime);
        }

        /**
         * Adding a field means adding it at the same position here and in writeToParcel; otherwise
         * every later value is read into the wrong field.
         */
        protected InfoBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.insertTime = in.readLong();
        }

        /**
         * Android looks this public static field up by name to rebuild the item from the "bean"
         * extra, so it must keep this name and stay public static final.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
