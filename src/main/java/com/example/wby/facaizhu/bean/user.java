/*
 * Holder for the user-info reply used by the invest screen: a balance part taken from
 * homepage_login_beanv2, plus one list for each coupon kind. Each coupon kind is Parcelable on its
 * own, so a chosen coupon can be passed between screens. Every kind writes and reads its fields in
 * one fixed order with matching primitive types. The kinds differ in ways callers must respect:
 * the rate coupon keeps its rate as text, and the principal coupon keeps isAlways as a String and
 * adds a lower term bound.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/User/getUserInfo": the balance and the coupons usable on the invest screen. The
 * three coupon lists must be non-null, since the caller calls size() on them. Their keys follow
 * the coupon reply (card_bean): "Coupons" and "CouponInterests" start with a capital letter,
 * "coupon_capital" does not. Money amounts are cents, times epoch milliseconds.
 */
public class user {

    private homepage_login_beanv2.UsersInfoBean usersInfo;
    /**
     * These field names keep the reply's capitals; renaming Coupons or CouponInterests to lower
     * case would leave them null after mapping.
     */
    private List<CouponsBean> Coupons;
    private List<CouponInterestsBean> CouponInterests;
    private List<CouponCapitalBean> coupon_capital;

    public homepage_login_beanv2.UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public List<CouponsBean> getCoupons() {
        return Coupons;
    }

    public List<CouponInterestsBean> getCouponInterests() {
        return CouponInterests;
    }

    public List<CouponCapitalBean> getCoupon_capital() {
        return coupon_capital;
    }

    /**
     * Cash coupon. Usable when the amount reaches invMoney and the product term is at least
     * invTerm days. isAlways 1 means it never expires.
     */
    public static class CouponsBean implements Parcelable {

        private String id;
        /**
         * The coupon value in cents, held in a long; for example, 500 means 5.00.
         */
        private long money;
        /**
         * The minimum investment in cents. With invMoney 100000, an amount of 100000 qualifies and
         * 99999 does not.
         */
        private long invMoney;
        /**
         * A term in days. With invTerm 30, a 30-day product qualifies and a 29-day product does
         * not.
         */
        private int invTerm;
        private String note;
        /**
         * This is an int flag, so compare it with the number 1, not with the text "1" that
         * CouponCapitalBean uses.
         */
        private int isAlways;
        /**
         * The expiry as epoch milliseconds; it only matters when isAlways is not 1.
         */
        private long overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        public CouponsBean() {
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
            // The order is string, long, long, int, string, int, long; the Parcel constructor
            // reads the same sequence.
            dest.writeString(this.id);
            dest.writeLong(this.money);
            dest.writeLong(this.invMoney);
            dest.writeInt(this.invTerm);
            dest.writeString(this.note);
            dest.writeInt(this.isAlways);
            dest.writeLong(this.overTime);
        }

        /**
         * Rebuilds a cash coupon by position. Changing a field's type means changing both its
         * write call and its read call.
         */
        protected CouponsBean(Parcel in) {
            this.id = in.readString();
            this.money = in.readLong();
            this.invMoney = in.readLong();
            this.invTerm = in.readInt();
            this.note = in.readString();
            this.isAlways = in.readInt();
            this.overTime = in.readLong();
        }

        /**
         * Must stay public static final under this name for Android to rebuild a cash coupon from
         * a Parcel.
         */
        public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
            @Override
            public CouponsBean createFromParcel(Parcel source) {
                return new CouponsBean(source);
            }

            @Override
            public CouponsBean[] newArray(int size) {
                return new CouponsBean[size];
            }
        };
    }

    /**
     * Rate-boost coupon. interestrate is a percent kept as the numeric text sent, so
     * new BigDecimal(..) gets it exactly. isAlways 1 means it never expires.
     */
    public static class CouponInterestsBean implements Parcelable {

        private String id;
        /**
         * For example, the text "0.5" becomes exactly 0.5 in BigDecimal, whereas parsing it to a
         * double first would carry binary error into later sums.
         */
        private String interestrate;
        private String note;
        private int isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public String getInterestrate() {
            return interestrate;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        public CouponInterestsBean() {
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
            // The order is string, string, string, int, long, mirrored by the constructor below.
            dest.writeString(this.id);
            dest.writeString(this.interestrate);
            dest.writeString(this.note);
            dest.writeInt(this.isAlways);
            dest.writeLong(this.overTime);
        }

        /**
         * The rate is parceled as a string too, so the exact text the reply sent survives the
         * trip.
         */
        protected CouponInterestsBean(Parcel in) {
            this.id = in.readString();
            this.interestrate = in.readString();
            this.note = in.readString();
            this.isAlways = in.readInt();
            this.overTime = in.readLong();
        }

        public static final Creator<CouponInterestsBean> CREATOR = new Creator<CouponInterestsBean>() {
            @Override
            public CouponInterestsBean createFromParcel(Parcel source) {
                return new CouponInterestsBean(source);
            }

            @Override
            public CouponInterestsBean[] newArray(int size) {
                return new CouponInterestsBean[size];
            }
        };
    }

    /**
     * Principal coupon. invMoney 0 means no minimum amount; invTermMin..invTerm is the allowed
     * product term in days, 0 meaning unbounded. Here isAlways is the String "1" for a coupon
     * that never expires.
     */
    public static class CouponCapitalBean implements Parcelable {

        private String id;
        private long money;
        private long invMoney;
        /**
         * Together with invTermMin: 30 and 90 allow terms from 30 to 90 days, 0 and 90 allow any
         * term up to 90, and 0 and 0 allow any term.
         */
        private int invTerm;
        private int invTermMin;
        private String note;
        /**
         * This is a String, unlike the int flag of the other two kinds, so it is parceled with
         * writeString/readString.
         */
        private String isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getNote() {
            return note;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        public CouponCapitalBean() {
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
            // There are eight values: string, long, long, int, int, string, string, long. invTerm
            // is written before invTermMin and must be read back in that order.
            dest.writeString(this.id);
            dest.writeLong(this.money);
            dest.writeLong(this.invMoney);
            dest.writeInt(this.invTerm);
            dest.writeInt(this.invTermMin);
            dest.writeString(this.note);
            dest.writeString(this.isAlways);
            dest.writeLong(this.overTime);
        }

        /**
         * Both term bounds are ints, so swapping their two reads would silently exchange the lower
         * and upper limits.
         */
        protected CouponCapitalBean(Parcel in) {
            this.id = in.readString();
            this.money = in.readLong();
            this.invMoney = in.readLong();
            this.invTerm = in.readInt();
            this.invTermMin = in.readInt();
            this.note = in.readString();
            this.isAlways = in.readString();
            this.overTime = in.readLong();
        }

        /**
         * Android uses this public static final CREATOR to rebuild a principal coupon from a
         * Parcel.
         */
        public static final Creator<CouponCapitalBean> CREATOR = new Creator<CouponCapitalBean>() {
            @Override
            public CouponCapitalBean createFromParcel(Parcel source) {
                return new CouponCapitalBean(source);
            }

            @Override
            public CouponCapitalBean[] newArray(int size) {
                return new CouponCapitalBean[size];
            }
        };
    }
}
