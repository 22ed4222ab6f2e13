/*
 * Holder for the VIP privilege reply: info lists one InfoBean per level. Each InfoBean carries
 * three gift texts and can be flattened into a Parcel. A level fragment receives it through its
 * arguments Bundle and rebuilds it with CREATOR.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/privilege/list.do": the privileges of each VIP level.
 */
public class power {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * The privilege texts of one level, handed to a level fragment in its arguments as "bean".
     */
    public static class InfoBean implements Parcelable {

        private String upgradeGift;
        private String interestGift;
        private String birthdayGift;

        public String getUpgradeGift() {
            return upgradeGift;
        }

        public String getInterestGift() {
            return interestGift;
        }

        public String getBirthdayGift() {
            return birthdayGift;
        }

        public InfoBean() {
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
            // Only strings are written, so a missing text (null) survives the round trip as null.
            dest.writeString(this.upgradeGift);
            dest.writeString(this.interestGift);
            dest.writeString(this.birthdayGift);
        }

        /**
         * Fields are read as upgradeGift, interestGift, birthdayGift; reordering either side would
         * silently swap a level's texts.
         */
        protected InfoBean(Parcel in) {
            this.upgradeGift = in.readString();
            this.interestGift = in.readString();
            this.birthdayGift = in.readString();
        }

        /**
         * Bundle.getParcelable finds this by name to rebuild the level's texts in the fragment.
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
