/*
 * Holds three coupon lists plus one integer flag, with a nested bean for each coupon kind. The
 * outer holder only stores and returns references; it does no parsing, copying or checking, and
 * each list stays null until its setter is called. Each nested bean implements Android's
 * Parcelable: writeToParcel writes its fields in one fixed sequence, and a protected constructor
 * reached through CREATOR reads them back in that same sequence. The three kinds share names such
 * as status, isAlways and money but not their types, so values cannot be moved between them
 * unchanged.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class card_bean {

    /**
     * A primitive int, so it reads 0 until set; nothing in this class checks or interprets its
     * value.
     */
    private int buy_freshman_product;
    /**
     * Holds whatever list reference the setter received, null by default; getCoupon returns that
     * same object, so edits made through it change this bean's contents.
     */
    private List<CouponBean> Coupon;
    private List<CouponInterestsBean> CouponInterests;
    /**
     * The element type here uses String status and isAlways and int amounts, unlike CouponBean's
     * int status and double amounts.
     */
    private List<CouponCapitalBean> coupon_capital;

    /**
     * Returns the stored reference as is; no copy is made and null is returned if the setter was
     * never called.
     */
    public List<CouponCapitalBean> getCoupon_capital() {
        return coupon_capital;
    }

    public void setCoupon_capital(List<CouponCapitalBean> coupon_capital) {
        this.coupon_capital = coupon_capital;
    }

    public int getBuy_freshman_product() {
        return buy_freshman_product;
    }

    public void setBuy_freshman_product(int buy_freshman_product) {
        this.buy_freshman_product = buy_freshman_product;
    }

    public List<CouponBean> getCoupon() {
        return Coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        Coupon = coupon;
    }

    public List<CouponInterestsBean> getCouponInterests() {
        return CouponInterests;
    }

    public void setCouponInterests(List<CouponInterestsBean> couponInterests) {
        CouponInterests = couponInterests;
    }

    /**
     * One entry of coupon_capital, flattened into 19 untagged Parcel values. Amounts are int and
     * the four time fields are long, kept as raw numbers with no conversion here.
     */
    public static class CouponCapitalBean implements Parcelable {

        private String id;
        private String productId;
        /**
         * usersId is an int while id, productId and investorsId are Strings, so the identifiers
         * are not of one type.
         */
        private int usersId;
        private String username;
        private String investorsId;
        private String status;
        /**
         * initMoney and money are independent ints; nothing here keeps one at or below the other.
         */
        private int initMoney;
        private int money;
        private long insertTime;
        private long updateTime;
        private long useTime;
        private long overTime;
        private String type;
        private String isAlways;
        private String note;
        private int fromId;
        private int invMoney;

        /**
         * invTermMin is declared before invTerm but is written and read after it; only the writer
         * and the reader must agree, and declaration order does not affect the Parcel.
         */
        private int invTermMin;
        private int invTerm;

        public int getInvTermMin() {
            return invTermMin;
        }

        public void setInvTermMin(int invTermMin) {
            this.invTermMin = invTermMin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getInvestorsId() {
            return investorsId;
        }

        public void setInvestorsId(String investorsId) {
            this.investorsId = investorsId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getInitMoney() {
            return initMoney;
        }

        public void setInitMoney(int initMoney) {
            this.initMoney = initMoney;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public void setIsAlways(String isAlways) {
            this.isAlways = isAlways;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getFromId() {
            return fromId;
        }

        public void setFromId(int fromId) {
            this.fromId = fromId;
        }

        public int getInvMoney() {
            return invMoney;
        }

        public void setInvMoney(int invMoney) {
            this.invMoney = invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public void setInvTerm(int invTerm) {
            this.invTerm = invTerm;
        }


        /**
         * Leaves every String null and every number 0; it is the only way to build an instance
         * other than from a Parcel.
         */
        public CouponCapitalBean() {
        }

        /**
         * Returning 0 declares that none of the written values is a file descriptor; every field
         * is a String or a primitive.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Appends the 19 fields with no names or markers, so the Parcel holds only values whose
         * meaning depends on their position. Null Strings are accepted by writeString and come
         * back as null from readString. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.productId);
            dest.writeInt(this.usersId);
            dest.writeString(this.username);
            dest.writeString(this.investorsId);
            dest.writeString(this.status);
            dest.writeInt(this.initMoney);
            dest.writeInt(this.money);
            dest.writeLong(this.insertTime);
            dest.writeLong(this.updateTime);
            dest.writeLong(this.useTime);
            dest.writeLong(this.overTime);
            dest.writeString(this.type);
            dest.writeString(this.isAlways);
            dest.writeString(this.note);
            dest.writeInt(this.fromId);
            dest.writeInt(this.invMoney);
            // invTerm comes before invTermMin here and in the reader. Swapping them on only one
            // side would exchange the values: invTerm 3 and invTermMin 1 would come back as
            // invTerm 1 and invTermMin 3.
            dest.writeInt(this.invTerm);
            dest.writeInt(this.invTermMin);
        }

        /**
         * Rebuilds the bean by reading values in exactly the writer's order and types; any change
         * to writeToParcel must be repeated here line for line.
         */
        protected CouponCapitalBean(Parcel in) {
            this.id = in.readString();
            this.productId = in.readString();
            this.usersId = in.readInt();
            this.username = in.readString();
            this.investorsId = in.readString();
            this.status = in.readString();
            this.initMoney = in.readInt();
            this.money = in.readInt();
            this.insertTime = in.readLong();
            this.updateTime = in.readLong();
            this.useTime = in.readLong();
            this.overTime = in.readLong();
            this.type = in.readString();
            this.isAlways = in.readString();
            this.note = in.readString();
            this.fromId = in.readInt();
            this.invMoney = in.readInt();
            this.invTerm = in.readInt();
            this.invTermMin = in.readInt();
        }

        /**
         * The Parcel framework looks this field up by the name CREATOR, so it must stay public,
         * static and final under that name, or instances cannot be rebuilt from a Parcel.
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

    /**
     * An element of the Coupon list, written as 10 Parcel values. Here money and initMoney are
     * double and status, type and isAlways are int, which differs from CouponCapitalBean.
     */
    public static class CouponBean implements Parcelable {

        private long overTime;
        private String id;
        private double initMoney;
        private long insertTime;
        /**
         * An int here but a String in CouponCapitalBean, so values of the two kinds cannot be
         * compared directly.
         */
        private int isAlways;
        private double money;
        private String note;
        private int status;
        private int type;
        private int usersId;


        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getInitMoney() {
            return initMoney;
        }

        public void setInitMoney(double initMoney) {
            this.initMoney = initMoney;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public void setIsAlways(int isAlways) {
            this.isAlways = isAlways;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        /**
         * Leaves id and note null and every numeric field 0.
         */
        public CouponBean() {
        }

        /**
         * 0 means no file descriptors are included in the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Starts with overTime, not id. Amounts go through writeDouble, so a fractional value such
         * as 12.5 comes back unchanged, which CouponCapitalBean's int amounts cannot hold.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.overTime);
            dest.writeString(this.id);
            dest.writeDouble(this.initMoney);
            dest.writeLong(this.insertTime);
            dest.writeInt(this.isAlways);
            dest.writeDouble(this.money);
            dest.writeString(this.note);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            dest.writeInt(this.usersId);
        }

        /**
         * Reads the 10 values back in the writer's order: a long, a String, a double, a long, an
         * int, a double, a String, then three ints.
         */
        protected CouponBean(Parcel in) {
            this.overTime = in.readLong();
            this.id = in.readString();
            this.initMoney = in.readDouble();
            this.insertTime = in.readLong();
            this.isAlways = in.readInt();
            this.money = in.readDouble();
            this.note = in.readString();
            this.status = in.readInt();
            this.type = in.readInt();
            this.usersId = in.readInt();
        }

        /**
         * Required by the Parcel framework under this exact name; createFromParcel delegates to
         * the protected constructor.
         */
        public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
    }

    /**
     * An element of CouponInterests. It carries a double interest rate instead of amounts, and its
     * accessors keep the mixed field casing, such as getUsersid and getInserttime beside
     * getOverTime, so callers must use those exact names.
     */
    public static class CouponInterestsBean implements Parcelable {

        private int couponstatus;
        private int coupontype;
        private int fromid;
        private String id;
        private long overTime;
        private long inserttime;
        /**
         * A double, so a rate such as 0.05 is kept as given; no scaling or rounding is applied
         * here.
         */
        private double interestrate;
        private int isAlways;
        private String note;
        private int usersid;

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public int getCouponstatus() {
            return couponstatus;
        }

        public void setCouponstatus(int couponstatus) {
            this.couponstatus = couponstatus;
        }

        public int getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(int coupontype) {
            this.coupontype = coupontype;
        }

        public int getFromid() {
            return fromid;
        }

        public void setFromid(int fromid) {
            this.fromid = fromid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getInserttime() {
            return inserttime;
        }

        public void setInserttime(long inserttime) {
            this.inserttime = inserttime;
        }

        public double getInterestrate() {
            return interestrate;
        }

        public void setInterestrate(double interestrate) {
            this.interestrate = interestrate;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public void setIsAlways(int isAlways) {
            this.isAlways = isAlways;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getUsersid() {
            return usersid;
        }

        public void setUsersid(int usersid) {
            this.usersid = usersid;
        }

        public CouponInterestsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written in field declaration order; the Parcel constructor must mirror it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The first three values are ints and the String id comes fourth; the reader below
            // must consume them in that same order.
            dest.writeInt(this.couponstatus);
            dest.writeInt(this.coupontype);
            dest.writeInt(this.fromid);
            dest.writeString(this.id);
            dest.writeLong(this.overTime);
            dest.writeLong(this.inserttime);
            dest.writeDouble(this.interestrate);
            dest.writeInt(this.isAlways);
            dest.writeString(this.note);
            dest.writeInt(this.usersid);
        }

        /**
         * Mirrors writeToParcel value for value: three ints, a String, two longs, a double, an
         * int, a String and an int.
         */
        protected CouponInterestsBean(Parcel in) {
            this.couponstatus = in.readInt();
            this.coupontype = in.readInt();
            this.fromid = in.readInt();
            this.id = in.readString();
            this.overTime = in.readLong();
            this.inserttime = in.readLong();
            this.interestrate = in.readDouble();
            this.isAlways = in.readInt();
            this.note = in.readString();
            this.usersid = in.readInt();
        }

        /**
         * Required by the Parcel framework under this exact name; newArray returns null-filled
         * arrays of the requested length.
         */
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
}
