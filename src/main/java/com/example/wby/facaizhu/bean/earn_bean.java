/*
 * Holds one earnings page: a header image record and a list of products, each product carrying its
 * own list of title and description pairs. Callers fill the objects through setters and read them
 * back through getters, and no method here computes or checks a value. Only ProductBean and its
 * nested DetailInfoListBean implement Parcelable, so a single product and its details can be put
 * into a Parcel and rebuilt, while the outer holder and TopImgBean cannot. Rebuilding works only
 * because each Parcel constructor reads values in exactly the order its writeToParcel wrote them.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * There is no constructor logic, so both fields stay null until their setters run, and either
 * getter can return null on a bean that was never filled.
 */
public class earn_bean {

    private TopImgBean topImg;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list are seen
     * through getProduct.
     */
    private List<ProductBean> product;

    public TopImgBean getTopImg() {
        return topImg;
    }

    public void setTopImg(TopImgBean topImg) {
        this.topImg = topImg;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * Header image record with three String fields. It does not implement Parcelable, so unlike
     * ProductBean it cannot be passed through a Parcel.
     */
    public static class TopImgBean {

        private String id;
        private String titleUrl;
        private String hdUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }
    }

    /**
     * Product record that can cross a Parcel. The field types fix the Parcel layout: Strings,
     * three ints, three longs for the copy counts, a long endTime, a double baseEarnings and a
     * typed list, so any type change here must be made in writeToParcel and in the Parcel
     * constructor at the same time.
     */
    public static class ProductBean implements Parcelable {

        private String id;
        private String title;
        /**
         * Kept as a String here, while FixedProductOpenBean in earn_record_finish_bean holds
         * actualEarnings as a double and atleastMoney as a long, so values cannot move between the
         * two classes without conversion.
         */
        private String actualEarnings;
        private int userCount;
        private int atleastMoney;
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
        /**
         * The setter keeps the given reference. This is the only field written with a typed-list
         * call rather than a single value.
         */
        private List<DetailInfoListBean> detailInfoList;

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

        public String getActualEarnings() {
            return actualEarnings;
        }

        public void setActualEarnings(String actualEarnings) {
            this.actualEarnings = actualEarnings;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getAtleastMoney() {
            return atleastMoney;
        }

        public void setAtleastMoney(int atleastMoney) {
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

        public List<DetailInfoListBean> getDetailInfoList() {
            return detailInfoList;
        }

        public void setDetailInfoList(List<DetailInfoListBean> detailInfoList) {
            this.detailInfoList = detailInfoList;
        }

        /**
         * 0 means the object declares no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order, and the Parcel carries no field names, so the
         * Parcel constructor must read the same types in the same sequence. For example, userCount
         * 5 and atleastMoney 100 go out as int 5 then int 100; a reader that swapped the two
         * readInt calls would rebuild userCount 100 and atleastMoney 5 without raising any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.actualEarnings);
            dest.writeInt(this.userCount);
            dest.writeInt(this.atleastMoney);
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
            // Writes the element count, then each element through its own writeToParcel; a null
            // list is written as a count of -1.
            dest.writeTypedList(this.detailInfoList);
        }

        /**
         * Empty instance for callers that fill it through setters. References start at null and
         * numbers at 0.
         */
        public ProductBean() {
        }

        /**
         * Reached through CREATOR. Reads values in the exact order writeToParcel wrote them, and a
         * single mismatch shifts every later field.
         */
        protected ProductBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.actualEarnings = in.readString();
            this.userCount = in.readInt();
            this.atleastMoney = in.readInt();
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
            // Pairs with writeTypedList above and uses DetailInfoListBean.CREATOR to rebuild each
            // element. A count of -1 gives back null, so a product sent with no detail list
            // arrives with detailInfoList null, not empty.
            this.detailInfoList = in.createTypedArrayList(DetailInfoListBean.CREATOR);
        }

        /**
         * Android uses this to rebuild a ProductBean from a Parcel and to size arrays of it.
         * Parcel lookups only find it while it stays public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };

        /**
         * Title and description pair nested under a product. It is Parcelable so that ProductBean
         * can write its detail list with writeTypedList.
         */
        public static class DetailInfoListBean implements Parcelable {

            private String title;
            private String des;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.des);
            }

            public DetailInfoListBean() {
            }

            protected DetailInfoListBean(Parcel in) {
                this.title = in.readString();
                this.des = in.readString();
            }

            public static final Parcelable.Creator<DetailInfoListBean> CREATOR = new Parcelable.Creator<DetailInfoListBean>() {
                @Override
                public DetailInfoListBean createFromParcel(Parcel source) {
                    return new DetailInfoListBean(source);
                }

                @Override
                public DetailInfoListBean[] newArray(int size) {
                    return new DetailInfoListBean[size];
                }
            };
        }
    }
}
