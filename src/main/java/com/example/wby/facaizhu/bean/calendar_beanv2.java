/*
 * Holds a calendar-style payload made of two lists of day groups. Each group pairs a yearMonthDay
 * string with a list of investment records. The outer holder and both day-group classes only store
 * fields and expose getters and setters. The innermost record classes, and the product or order
 * objects nested in them, implement Android's Parcelable, so one record can be flattened into a
 * Parcel and rebuilt from it. Each Parcelable writes its fields in a fixed sequence in
 * writeToParcel and reads them back in the same sequence in its Parcel constructor, which its
 * static CREATOR calls.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder with no logic beyond field access. It is not Parcelable, and neither are its
 * day groups, so in the code shown only the nested record objects can be written to a Parcel.
 */
public class calendar_beanv2 {

    /**
     * Day groups whose records are InvestorsExpBean.InvestorsOpensBean, the variant that nests an
     * ExpectProjectSendOpenBean. There is no initializer, so this is null until a setter runs.
     */
    private List<InvestorsExpBean> InvestorsExp;
    /**
     * Day groups whose records are InvestorsFixBean.InvestorsOpensBean, the variant that nests a
     * FixedProductOpenBean. Like the other list, it is null until set.
     */
    private List<InvestorsFixBean> InvestorsFix;

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this holder's contents. It returns null if nothing was ever set.
     */
    public List<InvestorsExpBean> getInvestorsExp() {
        return InvestorsExp;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up through getInvestorsExp.
     */
    public void setInvestorsExp(List<InvestorsExpBean> InvestorsExp) {
        this.InvestorsExp = InvestorsExp;
    }

    /**
     * Returns the same list object that setInvestorsFix stored, or null if none was set; no
     * defensive copy is made.
     */
    public List<InvestorsFixBean> getInvestorsFix() {
        return InvestorsFix;
    }

    /**
     * Keeps the given reference as is; passing null clears the Fix list back to its initial state.
     */
    public void setInvestorsFix(List<InvestorsFixBean> InvestorsFix) {
        this.InvestorsFix = InvestorsFix;
    }

    /**
     * One calendar day in the Fix list: a date string plus that day's records. It is not
     * Parcelable, so a day travels through a Parcel only as its separate records.
     */
    public static class InvestorsFixBean {

        /**
         * Date key kept as a raw string. Nothing here parses it or checks its format, so any
         * sorting or lookup by day depends on the calling code.
         */
        private String yearMonthDay;
        /**
         * Records for this day. Inside this class the type name resolves to the nested class
         * below, not to the same-named class inside InvestorsExpBean.
         */
        private List<InvestorsOpensBean> investorsOpens;

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public void setYearMonthDay(String yearMonthDay) {
            this.yearMonthDay = yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        public void setInvestorsOpens(List<InvestorsOpensBean> investorsOpens) {
            this.investorsOpens = investorsOpens;
        }

        /**
         * Single record in the Fix list. Its parcel layout is the exact sequence of writes in
         * writeToParcel, and the Parcel constructor must read the same types in the same
         * positions. Adding a field therefore means adding one write and one read at matching
         * places in both methods, or every later value is read from the wrong slot.
         */
        public static class InvestorsOpensBean implements Parcelable {

            /**
             * Written with writeInt and read with readInt, so this field and the next take
             * int-sized slots. Widening either to long on only one side shifts every field after
             * it.
             */
            private int couponCapital;
            private int couponCapitalProfit;
            /**
             * Time values in this record are longs and travel through writeLong and readLong. The
             * unit is whatever the setter was given; no conversion happens here.
             */
            private long clearTime;
            private String id;
            private long usersId;
            private String productId;
            private String investorStatus;
            private long insertTime;
            private long payTime;
            private long finishTime;
            /**
             * Here the money values inMoney and clearMoney are both long. In the Exp record
             * clearMoney is a String, so copying between the two variants needs a conversion.
             */
            private long inMoney;
            private long clearMoney;
            /**
             * Kept as a String in this variant, while the Exp record holds expectEarnings as a
             * double. Code that treats both record types alike must handle the type difference.
             */
            private String expectEarnings;
            /**
             * Rates and coupon values are doubles, written and read with writeDouble and
             * readDouble, so their full precision survives the parcel round trip.
             */
            private double annualEarnings;
            private double coupon;
            private double couponAnnualRate;
            private long copies;
            /**
             * A plain String in this variant. Under the same name, the Exp record stores a nested
             * ExpectProjectSendOpenBean object.
             */
            private String expectProjectSendOpen;
            /**
             * Nested Parcelable object written with writeParcelable. A null here is recorded as
             * null and comes back as null after reading, so callers must check before using it.
             */
            private FixedProductOpenBean fixedProductOpen;
            private String usernameHide;
            private String userPhoto;

            public long getClearTime() {
                return clearTime;
            }

            public void setClearTime(long clearTime) {
                this.clearTime = clearTime;
            }

            public int getCouponCapital() {
                return couponCapital;
            }

            public void setCouponCapital(int couponCapital) {
                this.couponCapital = couponCapital;
            }

            public int getCouponCapitalProfit() {
                return couponCapitalProfit;
            }

            public void setCouponCapitalProfit(int couponCapitalProfit) {
                this.couponCapitalProfit = couponCapitalProfit;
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

            public String getInvestorStatus() {
                return investorStatus;
            }

            public void setInvestorStatus(String investorStatus) {
                this.investorStatus = investorStatus;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public long getInMoney() {
                return inMoney;
            }

            public void setInMoney(long inMoney) {
                this.inMoney = inMoney;
            }

            public long getClearMoney() {
                return clearMoney;
            }

            public void setClearMoney(long clearMoney) {
                this.clearMoney = clearMoney;
            }

            public String getExpectEarnings() {
                return expectEarnings;
            }

            public void setExpectEarnings(String expectEarnings) {
                this.expectEarnings = expectEarnings;
            }

            public double getAnnualEarnings() {
                return annualEarnings;
            }

            public void setAnnualEarnings(double annualEarnings) {
                this.annualEarnings = annualEarnings;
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

            public long getCopies() {
                return copies;
            }

            public void setCopies(long copies) {
                this.copies = copies;
            }

            public String getExpectProjectSendOpen() {
                return expectProjectSendOpen;
            }

            public void setExpectProjectSendOpen(String expectProjectSendOpen) {
                this.expectProjectSendOpen = expectProjectSendOpen;
            }

            public FixedProductOpenBean getFixedProductOpen() {
                return fixedProductOpen;
            }

            public void setFixedProductOpen(FixedProductOpenBean fixedProductOpen) {
                this.fixedProductOpen = fixedProductOpen;
            }

            public String getUsernameHide() {
                return usernameHide;
            }

            public void setUsernameHide(String usernameHide) {
                this.usernameHide = usernameHide;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }

            /**
             * Returns 0 because no field holds a file descriptor, so the parcel needs no special
             * content flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields one after another; ints take 4 bytes, and longs and doubles take
             * 8. The read side must use the matching type at each position. For example, reading
             * the first slot with readLong would consume both couponCapital and
             * couponCapitalProfit as one value and misalign every read after it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.couponCapital);
                dest.writeInt(this.couponCapitalProfit);
                dest.writeLong(this.clearTime);
                // writeString accepts null, so an unset String field round-trips as null rather
                // than as an empty string.
                dest.writeString(this.id);
                dest.writeLong(this.usersId);
                dest.writeString(this.productId);
                dest.writeString(this.investorStatus);
                dest.writeLong(this.insertTime);
                dest.writeLong(this.payTime);
                dest.writeLong(this.finishTime);
                dest.writeLong(this.inMoney);
                dest.writeLong(this.clearMoney);
                dest.writeString(this.expectEarnings);
                dest.writeDouble(this.annualEarnings);
                dest.writeDouble(this.coupon);
                dest.writeDouble(this.couponAnnualRate);
                dest.writeLong(this.copies);
                dest.writeString(this.expectProjectSendOpen);
                // writeParcelable first records the nested object's class name and then lets the
                // object write itself with the same flags. That is what lets readParcelable later
                // find FixedProductOpenBean's CREATOR.
                dest.writeParcelable(this.fixedProductOpen, flags);
                dest.writeString(this.usernameHide);
                dest.writeString(this.userPhoto);
            }

            /**
             * Explicit no-arg constructor. Declaring the Parcel constructor removes Java's
             * implicit default one, so code that creates an empty record and fills it with setters
             * needs this one.
             */
            public InvestorsOpensBean() {
            }

            /**
             * Rebuilds a record from data produced by writeToParcel. Each read takes the next
             * value from the parcel's current position, so these statements mirror the writes one
             * for one. Being protected, it can be called from outside the package only through
             * CREATOR.
             */
            protected InvestorsOpensBean(Parcel in) {
                this.couponCapital = in.readInt();
                this.couponCapitalProfit = in.readInt();
                this.clearTime = in.readLong();
                this.id = in.readString();
                this.usersId = in.readLong();
                this.productId = in.readString();
                this.investorStatus = in.readString();
                this.insertTime = in.readLong();
                this.payTime = in.readLong();
                this.finishTime = in.readLong();
                this.inMoney = in.readLong();
                this.clearMoney = in.readLong();
                this.expectEarnings = in.readString();
                this.annualEarnings = in.readDouble();
                this.coupon = in.readDouble();
                this.couponAnnualRate = in.readDouble();
                this.copies = in.readLong();
                this.expectProjectSendOpen = in.readString();
                // Uses FixedProductOpenBean's class loader to resolve the class name that
                // writeParcelable stored. It yields null when null was written.
                this.fixedProductOpen = in.readParcelable(FixedProductOpenBean.class.getClassLoader());
                this.usernameHide = in.readString();
                this.userPhoto = in.readString();
            }

            /**
             * Android looks up this field by name on the class being unparcelled, so it has to
             * stay public, static, final and named CREATOR.
             */
            public static final Creator<InvestorsOpensBean> CREATOR = new Creator<InvestorsOpensBean>() {
                // Delegates to the Parcel constructor. The parcel's read position must already be
                // at the start of this record's data.
                public InvestorsOpensBean createFromParcel(Parcel source) {
                    return new InvestorsOpensBean(source);
                }

                // Allocates an array of the requested length with every slot null. The Parcelable
                // machinery uses it when reading an array of these records.
                public InvestorsOpensBean[] newArray(int size) {
                    return new InvestorsOpensBean[size];
                }
            };

            /**
             * Product details nested inside a Fix record. It follows the same contract as its
             * parent: writeToParcel and the Parcel constructor handle the same 22 fields, with the
             * same types, in the same order.
             */
            public static class FixedProductOpenBean implements Parcelable {

                /**
                 * Identifiers in this class are Strings, while counters and amounts are ints or
                 * longs; the parcel methods pick writeString, writeInt or writeLong to match each
                 * type.
                 */
                private String id;
                private String title;
                private double actualEarnings;
                private int userCount;
                /**
                 * A long that is only stored and parcelled. No comparison against any investment
                 * amount happens in this class.
                 */
                private long atleastMoney;
                private int lcqx;
                /**
                 * Held as a String, unlike the long amount fields around it, so it is parcelled
                 * with writeString and any numeric use needs parsing by the caller.
                 */
                private String financingAmount;
                /**
                 * allCopies, hasCopies and leftCopies are set and parcelled independently. Nothing
                 * here keeps leftCopies equal to allCopies minus hasCopies, so values such as 100,
                 * 30 and 50 would be stored without complaint.
                 */
                private long allCopies;
                private long hasCopies;
                private long leftCopies;
                private String calcInterestWay;
                private String payInterestWay;
                private long endTime;
                private String cgcpType;
                private String feature;
                /**
                 * Stored next to actualEarnings as a separate double. Neither value is derived
                 * from the other in this class.
                 */
                private double baseEarnings;
                private String productStatus;
                private String isRecommend;
                private String description;
                private String productImageUrl;
                private String contractName;
                /**
                 * Held as one String; nothing here splits it into items.
                 */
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

                public String getDetailInfoList() {
                    return detailInfoList;
                }

                public void setDetailInfoList(String detailInfoList) {
                    this.detailInfoList = detailInfoList;
                }

                /**
                 * Returns 0 because no file descriptors are written, same as the parent record.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the 22 fields in a fixed order. It runs inside the parent's
                 * writeToParcel, after the class name that writeParcelable records, so its bytes
                 * sit in the middle of the parent record's data.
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
                    dest.writeString(this.detailInfoList);
                }

                /**
                 * No-arg constructor, kept alongside the Parcel constructor so an empty product
                 * can be created and filled with setters.
                 */
                public FixedProductOpenBean() {
                }

                /**
                 * Reads back exactly what writeToParcel wrote, in the same order and with the same
                 * types. Any mismatch here also corrupts the parent record's remaining fields
                 * (usernameHide and userPhoto), because they are read from the same parcel right
                 * after this one.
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
                 * Looked up by readParcelable through the class name written by writeParcelable,
                 * so its name and modifiers must not change.
                 */
                public static final Creator<FixedProductOpenBean> CREATOR = new Creator<FixedProductOpenBean>() {
                    // Builds the product from the parcel at its current position; the parent's
                    // Parcel constructor depends on this consuming exactly the product's 22
                    // values.
                    public FixedProductOpenBean createFromParcel(Parcel source) {
                        return new FixedProductOpenBean(source);
                    }

                    public FixedProductOpenBean[] newArray(int size) {
                        return new FixedProductOpenBean[size];
                    }
                };
            }
        }
    }

    /**
     * One calendar day in the Exp list, with the same shape as InvestorsFixBean. Its records are
     * the separately defined nested class below, and the two record classes are not
     * interchangeable.
     */
    public static class InvestorsExpBean {

        private String yearMonthDay;
        /**
         * Inside this class the name resolves to InvestorsExpBean.InvestorsOpensBean. Code outside
         * must qualify it to avoid picking the Fix variant.
         */
        private List<InvestorsOpensBean> investorsOpens;

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public void setYearMonthDay(String yearMonthDay) {
            this.yearMonthDay = yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        public void setInvestorsOpens(List<InvestorsOpensBean> investorsOpens) {
            this.investorsOpens = investorsOpens;
        }

        /**
         * Single record in the Exp list. It has no couponCapital fields and its parcel data starts
         * with clearTime, so its layout differs from the Fix record's. A parcel written by one
         * variant cannot be read with the other's CREATOR.
         */
        public static class InvestorsOpensBean implements Parcelable {

            private long clearTime;
            private String id;
            private long usersId;
            private String productId;
            private String investorStatus;
            private long insertTime;
            private long payTime;
            private long finishTime;
            private long inMoney;
            /**
             * A String in this variant, whereas the Fix record stores clearMoney as a long. It is
             * parcelled with writeString accordingly.
             */
            private String clearMoney;
            /**
             * A double here but a String in the Fix record. It travels through writeDouble and
             * readDouble.
             */
            private double expectEarnings;
            private double annualEarnings;
            private double coupon;
            private double couponAnnualRate;
            private long copies;
            //期望数据
            private ExpectProjectSendOpenBean expectProjectSendOpen;
            /**
             * A plain String here, while the Fix record nests a FixedProductOpenBean under the
             * same name.
             */
            private String fixedProductOpen;
            private String usernameHide;
            private String userPhoto;

            public long getClearTime() {
                return clearTime;
            }

            public void setClearTime(long clearTime) {
                this.clearTime = clearTime;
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

            public String getInvestorStatus() {
                return investorStatus;
            }

            public void setInvestorStatus(String investorStatus) {
                this.investorStatus = investorStatus;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public long getInMoney() {
                return inMoney;
            }

            public void setInMoney(long inMoney) {
                this.inMoney = inMoney;
            }

            public String getClearMoney() {
                return clearMoney;
            }

            public void setClearMoney(String clearMoney) {
                this.clearMoney = clearMoney;
            }

            public double getExpectEarnings() {
                return expectEarnings;
            }

            public void setExpectEarnings(double expectEarnings) {
                this.expectEarnings = expectEarnings;
            }

            public double getAnnualEarnings() {
                return annualEarnings;
            }

            public void setAnnualEarnings(double annualEarnings) {
                this.annualEarnings = annualEarnings;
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

            public long getCopies() {
                return copies;
            }

            public void setCopies(long copies) {
                this.copies = copies;
            }

            /**
             * Returns the nested order object, which is null whenever none was set or a null was
             * parcelled.
             */
            public ExpectProjectSendOpenBean getExpectProjectSendOpen() {
                return expectProjectSendOpen;
            }

            public void setExpectProjectSendOpen(ExpectProjectSendOpenBean expectProjectSendOpen) {
                this.expectProjectSendOpen = expectProjectSendOpen;
            }

            public String getFixedProductOpen() {
                return fixedProductOpen;
            }

            public void setFixedProductOpen(String fixedProductOpen) {
                this.fixedProductOpen = fixedProductOpen;
            }

            public String getUsernameHide() {
                return usernameHide;
            }

            public void setUsernameHide(String usernameHide) {
                this.usernameHide = usernameHide;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }

            /**
             * Returns 0 because no file descriptors are among the written fields.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 19 fields in a fixed order that differs from the Fix record's. The Parcel
             * constructor of this class is the only matching reader.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.clearTime);
                dest.writeString(this.id);
                dest.writeLong(this.usersId);
                dest.writeString(this.productId);
                dest.writeString(this.investorStatus);
                dest.writeLong(this.insertTime);
                dest.writeLong(this.payTime);
                dest.writeLong(this.finishTime);
                dest.writeLong(this.inMoney);
                // Written with writeString because clearMoney is a String in this variant.
                // Switching it to a long would require changing the read side in the same
                // position.
                dest.writeString(this.clearMoney);
                dest.writeDouble(this.expectEarnings);
                dest.writeDouble(this.annualEarnings);
                dest.writeDouble(this.coupon);
                dest.writeDouble(this.couponAnnualRate);
                dest.writeLong(this.copies);
                // Records the nested order object's class name followed by its own data, or a null
                // marker when the field is null.
                dest.writeParcelable(this.expectProjectSendOpen, flags);
                dest.writeString(this.fixedProductOpen);
                dest.writeString(this.usernameHide);
                dest.writeString(this.userPhoto);
            }

            /**
             * Explicit no-arg constructor, needed because the Parcel constructor below removes the
             * implicit default one.
             */
            public InvestorsOpensBean() {
            }

            /**
             * Mirrors writeToParcel read by read. The nested order object is read in the middle of
             * the sequence, so its own read count has to match its write count for
             * fixedProductOpen and the fields after it to line up.
             */
            protected InvestorsOpensBean(Parcel in) {
                this.clearTime = in.readLong();
                this.id = in.readString();
                this.usersId = in.readLong();
                this.productId = in.readString();
                this.investorStatus = in.readString();
                this.insertTime = in.readLong();
                this.payTime = in.readLong();
                this.finishTime = in.readLong();
                this.inMoney = in.readLong();
                this.clearMoney = in.readString();
                this.expectEarnings = in.readDouble();
                this.annualEarnings = in.readDouble();
                this.coupon = in.readDouble();
                this.couponAnnualRate = in.readDouble();
                this.copies = in.readLong();
                // Uses ExpectProjectSendOpenBean's class loader to resolve the stored class name,
                // and returns null when null was written.
                this.expectProjectSendOpen = in.readParcelable(ExpectProjectSendOpenBean.class.getClassLoader());
                this.fixedProductOpen = in.readString();
                this.usernameHide = in.readString();
                this.userPhoto = in.readString();
            }

            /**
             * Public static final and named CREATOR so Android can find it when rebuilding this
             * record type.
             */
            public static final Creator<InvestorsOpensBean> CREATOR = new Creator<InvestorsOpensBean>() {
                // Delegates to the Parcel constructor, which expects the read position at the
                // start of this record's data.
                public InvestorsOpensBean createFromParcel(Parcel source) {
                    return new InvestorsOpensBean(source);
                }

                // Returns an array of the given length filled with nulls.
                public InvestorsOpensBean[] newArray(int size) {
                    return new InvestorsOpensBean[size];
                }
            };

            /**
             * Order details nested inside an Exp record. writeToParcel and the Parcel constructor
             * handle the same 20 fields in the same order, and only insert_time and finish_time
             * are longs.
             */
            public static class ExpectProjectSendOpenBean implements Parcelable {

                private String id;
                /**
                 * Held as a String, while the enclosing record's id is also a String; this class
                 * does not check that the two values match.
                 */
                private String invest_id;
                private String orderid;
                private String orderstatus;
                /**
                 * One of only two long fields in this class; the other is finish_time, the last
                 * value in the parcel layout.
                 */
                private long insert_time;
                private String express_company;
                private String product_image_url;
                private String express_code;
                private String contract_name;
                private String phone;
                private String address;
                private String address_detail;
                private String title;
                private String introduction;
                private String inv_time;
                /**
                 * The amounts inv_money and return_money are Strings, so arithmetic on them needs
                 * parsing by the caller.
                 */
                private String inv_money;
                private String return_money;
                private String inv_type;
                private String note;
                private long finish_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInvest_id() {
                    return invest_id;
                }

                public void setInvest_id(String invest_id) {
                    this.invest_id = invest_id;
                }

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public String getOrderstatus() {
                    return orderstatus;
                }

                public void setOrderstatus(String orderstatus) {
                    this.orderstatus = orderstatus;
                }

                public long getInsert_time() {
                    return insert_time;
                }

                public void setInsert_time(long insert_time) {
                    this.insert_time = insert_time;
                }

                public String getExpress_company() {
                    return express_company;
                }

                public void setExpress_company(String express_company) {
                    this.express_company = express_company;
                }

                public String getProduct_image_url() {
                    return product_image_url;
                }

                public void setProduct_image_url(String product_image_url) {
                    this.product_image_url = product_image_url;
                }

                public String getExpress_code() {
                    return express_code;
                }

                public void setExpress_code(String express_code) {
                    this.express_code = express_code;
                }

                public String getContract_name() {
                    return contract_name;
                }

                public void setContract_name(String contract_name) {
                    this.contract_name = contract_name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getAddress_detail() {
                    return address_detail;
                }

                public void setAddress_detail(String address_detail) {
                    this.address_detail = address_detail;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getInv_time() {
                    return inv_time;
                }

                public void setInv_time(String inv_time) {
                    this.inv_time = inv_time;
                }

                public String getInv_money() {
                    return inv_money;
                }

                public void setInv_money(String inv_money) {
                    this.inv_money = inv_money;
                }

                public String getReturn_money() {
                    return return_money;
                }

                public void setReturn_money(String return_money) {
                    this.return_money = return_money;
                }

                public String getInv_type() {
                    return inv_type;
                }

                public void setInv_type(String inv_type) {
                    this.inv_type = inv_type;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public long getFinish_time() {
                    return finish_time;
                }

                public void setFinish_time(long finish_time) {
                    this.finish_time = finish_time;
                }

                /**
                 * Returns 0 because none of the fields is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes 18 Strings and 2 longs. insert_time comes fifth and finish_time last, and
                 * the reader must use readLong at exactly those positions.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.invest_id);
                    dest.writeString(this.orderid);
                    dest.writeString(this.orderstatus);
                    dest.writeLong(this.insert_time);
                    dest.writeString(this.express_company);
                    dest.writeString(this.product_image_url);
                    dest.writeString(this.express_code);
                    dest.writeString(this.contract_name);
                    dest.writeString(this.phone);
                    dest.writeString(this.address);
                    dest.writeString(this.address_detail);
                    dest.writeString(this.title);
                    dest.writeString(this.introduction);
                    dest.writeString(this.inv_time);
                    dest.writeString(this.inv_money);
                    dest.writeString(this.return_money);
                    dest.writeString(this.inv_type);
                    dest.writeString(this.note);
                    dest.writeLong(this.finish_time);
                }

                /**
                 * No-arg constructor for creating an empty order object and filling it through
                 * setters.
                 */
                public ExpectProjectSendOpenBean() {
                }

                /**
                 * Reads the 20 values back in write order. Because this runs inside the enclosing
                 * record's constructor, a miscount here shifts that record's remaining fields:
                 * fixedProductOpen, usernameHide and userPhoto.
                 */
                protected ExpectProjectSendOpenBean(Parcel in) {
                    this.id = in.readString();
                    this.invest_id = in.readString();
                    this.orderid = in.readString();
                    this.orderstatus = in.readString();
                    this.insert_time = in.readLong();
                    this.express_company = in.readString();
                    this.product_image_url = in.readString();
                    this.express_code = in.readString();
                    this.contract_name = in.readString();
                    this.phone = in.readString();
                    this.address = in.readString();
                    this.address_detail = in.readString();
                    this.title = in.readString();
                    this.introduction = in.readString();
                    this.inv_time = in.readString();
                    this.inv_money = in.readString();
                    this.return_money = in.readString();
                    this.inv_type = in.readString();
                    this.note = in.readString();
                    this.finish_time = in.readLong();
                }

                /**
                 * Found by readParcelable through the class name that writeParcelable recorded, so
                 * it must stay public, static, final and named CREATOR.
                 */
                public static final Creator<ExpectProjectSendOpenBean> CREATOR = new Creator<ExpectProjectSendOpenBean>() {
                    public ExpectProjectSendOpenBean createFromParcel(Parcel source) {
                        return new ExpectProjectSendOpenBean(source);
                    }

                    public ExpectProjectSendOpenBean[] newArray(int size) {
                        return new ExpectProjectSendOpenBean[size];
                    }
                };
            }
        }
    }
}
