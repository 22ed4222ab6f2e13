/*
 * Parsed holder of the discover page reply, with three lists. Only the news item type can move
 * between screens: it writes its four fields to a Parcel and reads them back in the same order
 * through CREATOR.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "/Views/discover": banners, finance news items and platform notices. banners is an
 * ArrayList because the caller hands it on as one. The holder itself is not Parcelable; only a
 * FinancialAdvisorysBean goes into an Intent.
 */
public class discover_bean {

    private ArrayList<BannersBean> banners;
    private List<FinancialAdvisorysBean> financialAdvisorys;
    private List<PublicNoticeBean> publicNotice;

    public ArrayList<BannersBean> getBanners() {
        return banners;
    }

    public List<FinancialAdvisorysBean> getFinancialAdvisorys() {
        return financialAdvisorys;
    }

    public List<PublicNoticeBean> getPublicNotice() {
        return publicNotice;
    }

    /**
     * One banner: image address and the link opened on a tap, both without scheme.
     */
    public static class BannersBean {

        private String imgUrl;
        private String hdUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }
    }

    /**
     * One finance news item. content is HTML; insertTime is epoch milliseconds. Passed whole to
     * MessageDetailActivity as the "bean" extra.
     */
    public static class FinancialAdvisorysBean implements Parcelable {

        private String title;
        private String titleUrl;
        private String content;
        private long insertTime;

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getContent() {
            return content;
        }

        public long getInsertTime() {
            return insertTime;
        }

        /**
         * Declared because the Parcel constructor would otherwise take away the implicit
         * no-argument constructor.
         */
        public FinancialAdvisorysBean() {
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
            dest.writeString(this.title);
            dest.writeString(this.titleUrl);
            dest.writeString(this.content);
            // insertTime goes last as a long, and the read side expects readLong in this fourth
            // slot.
            dest.writeLong(this.insertTime);
        }

        protected FinancialAdvisorysBean(Parcel in) {
            this.title = in.readString();
            this.titleUrl = in.readString();
            this.content = in.readString();
            // Reads must mirror writeToParcel exactly; a new field has to be added at the same
            // position in both.
            this.insertTime = in.readLong();
        }

        /**
         * Used by Android to rebuild the item from the "bean" extra; newArray serves reads of
         * whole arrays.
         */
        public static final Creator<FinancialAdvisorysBean> CREATOR = new Creator<FinancialAdvisorysBean>() {
            @Override
            public FinancialAdvisorysBean createFromParcel(Parcel source) {
                return new FinancialAdvisorysBean(source);
            }

            @Override
            public FinancialAdvisorysBean[] newArray(int size) {
                return new FinancialAdvisorysBean[size];
            }
        };
    }

    /**
     * One platform notice; only its title is shown on the discover page.
     */
    public static class PublicNoticeBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
