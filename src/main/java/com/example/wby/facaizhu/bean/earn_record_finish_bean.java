/*
 * Holds a count and a list of investment records. Each record links a user and a product id with
 * amounts, rates and several timestamps, and it carries a nested full copy of its product.
 * InvestorsBean and its nested FixedProductOpenBean are Parcelable, so one record can travel
 * through a Parcel with its product attached, but the outer holder with the count cannot. The
 * record writes its product with writeParcelable and reads it back with readParcelable using the
 * nested class's loader, so the write and read orders of both classes must stay matched. No method
 * derives one value from another; each accessor only stores or returns a field.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The fields start at 0 and null until their setters run. The count is stored separately from the
 * list, and nothing here checks that it equals the list's size.
 */
public class earn_record_finish_bean {

    private int count;
    /**
     * The setter keeps the caller's list reference, so changes to that list are visible through
     * getInvestors.
     */
    private List<InvestorsBean> Investors;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InvestorsBean> getInvestors() {
        return Investors;
    }

    public void setInvestors(List<InvestorsBean> Investors) {
        this.Investors = Investors;
    }

    /**
     * Record that can cross a Parcel. Money and rate fields are split between long (couponCapital,
     * couponCapitalProfit, clearMoney) and double (annualEarnings, expectEarnings, inMoney,
     * coupon, couponAnnualRate), and each keeps its type in the Parcel, so changing a field's type
     * means changing its writeX and readX calls together.
     */
    public static class InvestorsBean implements Parcelable {

        private long couponCapital;
        private long couponCapitalProfit;
        private long clearTime;
        private double annualEarnings;
        private String id;
        /**
         * usersId is a long while id and productId are Strings, and writeToParcel writes each with
         * the matching writeLong or writeString.
         */
        private long usersId;
        private String productId;
        private long insertTime;
        private long copies;
        private double expectEarnings;
        private String investorStatus;
        private double inMoney;
        private double coupon;
        private double couponAnnualRate;
        private long clearMoney;
        private long finishTime;
        private long payTime;
        /**
         * The nested product is written as a whole object inside this record's Parcel data. It may
         * be null, and is then read back as null.
         */
        private FixedProductOpenBean fixedProductOpen;
        private String userPhoto;
        private String usernameHide;

        public long getCouponCapital() {
            return couponCapital;
        }

        public void setCouponCapital(long couponCapital) {
            this.couponCapital = couponCapital;
        }

        public long getCouponCapitalProfit() {
            return couponCapitalProfit;
        }

        public void setCouponCapitalProfit(long couponCapitalProfit) {
            this.couponCapitalProfit = couponCapitalProfit;
        }

        public long getClearTime() {
            return clearTime;
        }

        public void setClearTime(long clearTime) {
            this.clearTime = clearTime;
        }

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public void setAnnualEarnings(double annualEarnings) {
            this.annualEarnings = annualEarnings;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getUsersId() {
            return usersId;
        }

        public void setUsersId(long usersId) {
            this.usersId = usersId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getCopies() {
            return copies;
        }

        public void setCopies(long copies) {
            this.copies = copies;
        }

        public double getExpectEarnings() {
            return expectEarnings;
        }

        public void setExpectEarnings(double expectEarnings) {
            this.expectEarnings = expectEarnings;
        }

        public String getInvestorStatus() {
            return investorStatus;
        }

        public void setInvestorStatus(String investorStatus) {
            this.investorStatus = investorStatus;
        }

        public double getInMoney() {
            return inMoney;
        }

        public void setInMoney(double inMoney) {
            this.inMoney = inMoney;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public double getCouponAnnualRate() {
            return couponAnnualRate;
        }

        public void setCouponAnnualRate(double couponAnnualRate) {
            this.couponAnnualRate = couponAnnualRate;
        }

        public long getClearMoney() {
            return clearMoney;
        }

        public void setClearMoney(long clearMoney) {
            this.clearMoney = clearMoney;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public FixedProductOpenBean getFixedProductOpen() {
            return fixedProductOpen;
        }

        public void setFixedProductOpen(FixedProductOpenBean fixedProductOpen) {
            this.fixedProductOpen = fixedProductOpen;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUsernameHide() {
            return usernameHide;
        }

        public void setUsernameHide(String usernameHide) {
            this.usernameHide = usernameHide;
        }

        /**
         * Empty record for callers that fill it through setters; numeric fields start at 0 and
         * references at null.
         */
        public InvestorsBean() {
        }

        /**
         * 0 means the record declares no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 20 fields in declaration order, and the Parcel carries only values, so the
         * Parcel constructor must read the same types in the same sequence. For example,
         * clearMoney 500, finishTime 1000 and payTime 2000 are written as three longs back to
         * back. If a reader skipped the clearMoney read, finishTime would become 500 and payTime
         * 1000, and the 2000 would be misread by the readParcelable call that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.couponCapital);
            dest.writeLong(this.couponCapitalProfit);
            dest.writeLong(this.clearTime);
            dest.writeDouble(this.annualEarnings);
            dest.writeString(this.id);
            dest.writeLong(this.usersId);
            dest.writeString(this.productId);
            dest.writeLong(this.insertTime);
            dest.writeLong(this.copies);
            dest.writeDouble(this.expectEarnings);
            dest.writeString(this.investorStatus);
            dest.writeDouble(this.inMoney);
            dest.writeDouble(this.coupon);
            dest.writeDouble(this.couponAnnualRate);
            dest.writeLong(this.clearMoney);
            dest.writeLong(this.finishTime);
            dest.writeLong(this.payTime);
            // writeParcelable writes the value's class name, or a null marker, and then the
            // value's own writeToParcel output, passing flags down to it.
            dest.writeParcelable(this.fixedProductOpen, flags);
            dest.writeString(this.userPhoto);
            dest.writeString(this.usernameHide);
        }

        /**
         * Reached through CREATOR; it mirrors writeToParcel read for read.
         */
        protected InvestorsBean(Parcel in) {
            this.couponCapital = in.readLong();
            this.couponCapitalProfit = in.readLong();
            this.clearTime = in.readLong();
            this.annualEarnings = in.readDouble();
            this.id = in.readString();
            this.usersId = in.readLong();
            this.productId = in.readString();
            this.insertTime = in.readLong();
            this.copies = in.readLong();
            this.expectEarnings = in.readDouble();
            this.investorStatus = in.readString();
            this.inMoney = in.readDouble();
            this.coupon = in.readDouble();
            this.couponAnnualRate = in.readDouble();
            this.clearMoney = in.readLong();
            this.finishTime = in.readLong();
            this.payTime = in.readLong();
            // The class loader of FixedProductOpenBean resolves the class name that
            // writeParcelable stored. That class's CREATOR then builds the object, so the loader
            // must be able to see the class.
            this.fixedProductOpen = in.readParcelable(FixedProductOpenBean.class.getClassLoader());
            this.userPhoto = in.readString();
            this.usernameHide = in.readString();
        }

        /**
         * Parcel lookup needs this exact public static name. newArray only allocates an array
         * whose slots are all null.
         */
        public static final Parcelable.Creator<InvestorsBean> CREATOR = new Parcelable.Creator<InvestorsBean>() {
            @Override
            public InvestorsBean createFromParcel(Parcel source) {
                return new InvestorsBean(source);
            }

            @Override
            public InvestorsBean[] newArray(int size) {
                return new InvestorsBean[size];
            }
        };

        /**
         * Product data attached to an investment record. Unlike ProductBean in earn_bean,
         * actualEarnings is a double, atleastMoney is a long, there is an extra contractName, and
         * the detail list stays a plain String, so the Parcel layout is 22 single values with no
         * typed list.
         */
        public static class FixedProductOpenBean implements Parcelable {

            private String id;
            private String title;
            private double actualEarnings;
            private int userCount;
            private long atleastMoney;
            private int lcqx;
            private String financingAmount;
            private long allCopies;
            private long hasCopies;
            private long leftCopies;
            private String calcInterestWay;
            private String payInterestWay;
            private long endTime;
            private String cgcpType;
            private String feature;
            private double baseEarnings;
            private String productStatus;
            private String isRecommend;
            private String description;
            private String productImageUrl;
            private String contractName;
            // the server delivers this list as a JSON-encoded string
            private String detailInfoList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getActualEarnings() {
                return actualEarnings;
            }

            public void setActualEarnings(double actualEarnings) {
                this.actualEarnings = actualEarnings;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public long getAtleastMoney() {
                return atleastMoney;
            }

            public void setAtleastMoney(long atleastMoney) {
                this.atleastMoney = atleastMoney;
            }

            public int getLcqx() {
                return lcqx;
            }

            public void setLcqx(int lcqx) {
                this.lcqx = lcqx;
            }

            public String getFinancingAmount() {
                return financingAmount;
            }

            public void setFinancingAmount(String financingAmount) {
                this.financingAmount = financingAmount;
            }

            public long getAllCopies() {
                return allCopies;
            }

            public void setAllCopies(long allCopies) {
                this.allCopies = allCopies;
            }

            public long getHasCopies() {
                return hasCopies;
            }

            public void setHasCopies(long hasCopies) {
                this.hasCopies = hasCopies;
            }

            public long getLeftCopies() {
                return leftCopies;
            }

            public void setLeftCopies(long leftCopies) {
                this.leftCopies = leftCopies;
            }

            public String getCalcInterestWay() {
                return calcInterestWay;
            }

            public void setCalcInterestWay(String calcInterestWay) {
                this.calcInterestWay = calcInterestWay;
            }

            public String getPayInterestWay() {
                return payInterestWay;
            }

            public void setPayInterestWay(String payInterestWay) {
                this.payInterestWay = payInterestWay;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getCgcpType() {
                return cgcpType;
            }

            public void setCgcpType(String cgcpType) {
                this.cgcpType = cgcpType;
            }

            public String getFeature() {
                return feature;
            }

            public void setFeature(String feature) {
                this.feature = feature;
            }

            public double getBaseEarnings() {
                return baseEarnings;
            }

            public void setBaseEarnings(double baseEarnings) {
                this.baseEarnings = baseEarnings;
            }

            public String getProductStatus() {
                return productStatus;
            }

            public void setProductStatus(String productStatus) {
                this.productStatus = productStatus;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }

            public String getContractName() {
                return contractName;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            /**
             * Returns the text as stored. Nothing in this class parses it into detail entries, so
             * callers that need title and description pairs must decode it themselves.
             */
            public String getDetailInfoList() {
                return detailInfoList;
            }

            public void setDetailInfoList(String detailInfoList) {
                this.detailInfoList = detailInfoList;
            }

            /**
             * 0 means no file descriptors or other special contents.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 22 fields in declaration order, ending with contractName and the detail
             * text. Because atleastMoney goes out with writeLong, it must come back with readLong
             * and not readInt, or every later field shifts.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeDouble(this.actualEarnings);
                dest.writeInt(this.userCount);
                dest.writeLong(this.atleastMoney);
                dest.writeInt(this.lcqx);
                dest.writeString(this.financingAmount);
                dest.writeLong(this.allCopies);
                dest.writeLong(this.hasCopies);
                dest.writeLong(this.leftCopies);
                dest.writeString(this.calcInterestWay);
                dest.writeString(this.payInterestWay);
                dest.writeLong(this.endTime);
                dest.writeString(this.cgcpType);
                dest.writeString(this.feature);
                dest.writeDouble(this.baseEarnings);
                dest.writeString(this.productStatus);
                dest.writeString(this.isRecommend);
                dest.writeString(this.description);
                dest.writeString(this.productImageUrl);
                dest.writeString(this.contractName);
                // Written as an ordinary string, so its contents cross the Parcel unchanged and
                // unparsed; null stays null.
                dest.writeString(this.detailInfoList);
            }

            public FixedProductOpenBean() {
            }

            /**
             * CREATOR builds this when InvestorsBean calls readParcelable. It reads exactly what
             * writeToParcel wrote, one call per field.
             */
            protected FixedProductOpenBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.actualEarnings = in.readDouble();
                this.userCount = in.readInt();
                this.atleastMoney = in.readLong();
                this.lcqx = in.readInt();
                this.financingAmount = in.readString();
                this.allCopies = in.readLong();
                this.hasCopies = in.readLong();
                this.leftCopies = in.readLong();
                this.calcInterestWay = in.readString();
                this.payInterestWay = in.readString();
                this.endTime = in.readLong();
                this.cgcpType = in.readString();
                this.feature = in.readString();
                this.baseEarnings = in.readDouble();
                this.productStatus = in.readString();
                this.isRecommend = in.readString();
                this.description = in.readString();
                this.productImageUrl = in.readString();
                this.contractName = in.readString();
                this.detailInfoList = in.readString();
            }

            /**
             * readParcelable looks this up by name when it rebuilds the nested product, so it must
             * stay public, static and named CREATOR.
             */
            public static final Parcelable.Creator<FixedProductOpenBean> CREATOR = new Parcelable.Creator<FixedProductOpenBean>() {
                @Override
                public FixedProductOpenBean createFromParcel(Parcel source) {
                    return new FixedProductOpenBean(source);
                }

                @Override
                public FixedProductOpenBean[] newArray(int size) {
                    return new FixedProductOpenBean[size];
                }
            };
        }
    }
}
