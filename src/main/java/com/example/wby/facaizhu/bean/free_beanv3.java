/*
 * Models a two-part result: one TopImgBean and a list of ProductBean. Each product carries a list
 * of DetailOpenListBean, and each of those holds a field for one ExpectProjectTypeDefBean. The
 * outer class and TopImgBean are plain getter/setter holders, while the three product-related
 * types implement Android's Parcelable so they can be flattened into a Parcel and rebuilt. Writing
 * starts at ProductBean.writeToParcel, which writes its scalar fields and then hands the detail
 * list to writeTypedList; each detail writes its own fields and then its type definition through
 * writeParcelable. Reading runs the same chain in the same order through each CREATOR and
 * protected Parcel constructor, so every writer and its reader must stay field-for-field in step.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Has no writeToParcel of its own; only ProductBean and the two detail types below define how they
 * are written to and read from a Parcel.
 */
public class free_beanv3 {

    /**
     * Null until setTopImg is called; the getter does no lazy creation.
     */
    private TopImgBean topImg;
    /**
     * getProduct hands back this same List instance, so changes a caller makes to the returned
     * list are seen through this bean.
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
     * Holds three strings and has no Parcelable support, unlike the product types beside it.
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
     * Each ProductBean owns its detailOpenList. Writing a product into a Parcel also writes every
     * entry of that list, and reading builds new DetailOpenListBean objects through their CREATOR
     * rather than sharing the originals.
     */
    public static class ProductBean implements Parcelable {

        private String expectProjectTypeDefOpen;
        private String id;
        private String title;
        private int wantProductType;
        private String productImageUrl;
        private String introduction;
        private String recommend;
        private String imgs;
        private String detailUrl;
        private int endType;
        private String productStatus;
        private int isRecommend;
        /**
         * Copy counts, times and price are longs written with writeLong and read with readLong, so
         * they keep their full 64-bit range across a Parcel. The int fields, such as
         * wantProductType and progress, use writeInt and readInt.
         */
        private long allCopies;
        private long hasCopies;
        private long leftCopies;
        private int usersId;
        private long insertTime;
        private long startTime;
        private long endTime;
        private long recommendTime;
        private long updateTime;
        private long productPassTime;
        private int progress;
        private String progressStatus;
        private String qaUrl;
        private int operator;
        private long operatorTime;
        private String status;
        private long price;
        private String description;

        /**
         * Written last in writeToParcel and read last in the Parcel constructor. writeTypedList
         * writes a null list as a -1 length, and createTypedArrayList turns that back into null,
         * so null and empty lists stay distinct after a round trip.
         */
        private List<DetailOpenListBean> detailOpenList;

        public String getExpectProjectTypeDefOpen() {
            return expectProjectTypeDefOpen;
        }

        public void setExpectProjectTypeDefOpen(String expectProjectTypeDefOpen) {
            this.expectProjectTypeDefOpen = expectProjectTypeDefOpen;
        }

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

        public int getWantProductType() {
            return wantProductType;
        }

        public void setWantProductType(int wantProductType) {
            this.wantProductType = wantProductType;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getEndType() {
            return endType;
        }

        public void setEndType(int endType) {
            this.endType = endType;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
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

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(long recommendTime) {
            this.recommendTime = recommendTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getProductPassTime() {
            return productPassTime;
        }

        public void setProductPassTime(long productPassTime) {
            this.productPassTime = productPassTime;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getProgressStatus() {
            return progressStatus;
        }

        public void setProgressStatus(String progressStatus) {
            this.progressStatus = progressStatus;
        }

        public String getQaUrl() {
            return qaUrl;
        }

        public void setQaUrl(String qaUrl) {
            this.qaUrl = qaUrl;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public long getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(long operatorTime) {
            this.operatorTime = operatorTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<DetailOpenListBean> getDetailOpenList() {
            return detailOpenList;
        }

        public void setDetailOpenList(List<DetailOpenListBean> detailOpenList) {
            this.detailOpenList = detailOpenList;
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor; each one goes through
         * writeString, writeInt, writeLong or writeTypedList.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 31 fields in declaration order. A Parcel stores no field names, only values
         * in sequence, so the protected constructor must read the same types in exactly this
         * order. Inserting a field here without the matching read shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: a product with expectProjectTypeDefOpen null, id "7" and title "T" goes in
            // as three strings in that order. writeString accepts null, and readString gives null
            // back for it.
            dest.writeString(this.expectProjectTypeDefOpen);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.wantProductType);
            dest.writeString(this.productImageUrl);
            dest.writeString(this.introduction);
            dest.writeString(this.recommend);
            dest.writeString(this.imgs);
            dest.writeString(this.detailUrl);
            dest.writeInt(this.endType);
            dest.writeString(this.productStatus);
            // isRecommend is an int, not a boolean, so it is written and read as a full int and
            // keeps any value, not just 0 or 1.
            dest.writeInt(this.isRecommend);
            dest.writeLong(this.allCopies);
            dest.writeLong(this.hasCopies);
            dest.writeLong(this.leftCopies);
            dest.writeInt(this.usersId);
            dest.writeLong(this.insertTime);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeLong(this.recommendTime);
            dest.writeLong(this.updateTime);
            dest.writeLong(this.productPassTime);
            dest.writeInt(this.progress);
            dest.writeString(this.progressStatus);
            dest.writeString(this.qaUrl);
            dest.writeInt(this.operator);
            dest.writeLong(this.operatorTime);
            dest.writeString(this.status);
            dest.writeLong(this.price);
            dest.writeString(this.description);
            // The list goes after description, matching the reader's last step; each element is
            // written by DetailOpenListBean.writeToParcel.
            dest.writeTypedList(this.detailOpenList);
        }

        /**
         * Declared explicitly because declaring the Parcel constructor removes the implicit no-arg
         * one, and new ProductBean() would otherwise not compile.
         */
        public ProductBean() {
        }

        /**
         * Reads back exactly what writeToParcel wrote: one call per field, in the same order, with
         * the matching type (readString for writeString, readInt for writeInt, readLong for
         * writeLong). Reading an int where a long was written would throw off every field after
         * it.
         */
        protected ProductBean(Parcel in) {
            this.expectProjectTypeDefOpen = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.wantProductType = in.readInt();
            this.productImageUrl = in.readString();
            this.introduction = in.readString();
            this.recommend = in.readString();
            this.imgs = in.readString();
            this.detailUrl = in.readString();
            this.endType = in.readInt();
            this.productStatus = in.readString();
            this.isRecommend = in.readInt();
            this.allCopies = in.readLong();
            this.hasCopies = in.readLong();
            this.leftCopies = in.readLong();
            this.usersId = in.readInt();
            this.insertTime = in.readLong();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.recommendTime = in.readLong();
            this.updateTime = in.readLong();
            this.productPassTime = in.readLong();
            this.progress = in.readInt();
            this.progressStatus = in.readString();
            this.qaUrl = in.readString();
            this.operator = in.readInt();
            this.operatorTime = in.readLong();
            this.status = in.readString();
            this.price = in.readLong();
            this.description = in.readString();
            // Must use DetailOpenListBean.CREATOR, the element type's creator, to match the
            // writeTypedList call in writeToParcel; each element is rebuilt through that creator's
            // createFromParcel.
            this.detailOpenList = in.createTypedArrayList(DetailOpenListBean.CREATOR);
        }

        /**
         * Android finds this by its exact name, a public static final field called CREATOR, when
         * unparceling a ProductBean. The unqualified Creator resolves to Parcelable.Creator
         * because the class implements Parcelable.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };
    }

    /**
     * Holds its own scalar fields plus one ExpectProjectTypeDefBean, which is parceled as a nested
     * Parcelable object rather than as a typed list.
     */
    public static class DetailOpenListBean implements Parcelable {

        private String id;
        private String expectProjectId;
        private int invTime;
        private long invMoney;
        private String invType;
        private long returnMoney;
        private String typeDefId;

        /**
         * May be null. writeParcelable then writes a null marker and readParcelable returns null,
         * so a missing type definition survives a round trip.
         */
        private ExpectProjectTypeDefBean expectProjectTypeDef;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExpectProjectId() {
            return expectProjectId;
        }

        public void setExpectProjectId(String expectProjectId) {
            this.expectProjectId = expectProjectId;
        }

        public int getInvTime() {
            return invTime;
        }

        public void setInvTime(int invTime) {
            this.invTime = invTime;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public void setInvMoney(long invMoney) {
            this.invMoney = invMoney;
        }

        public String getInvType() {
            return invType;
        }

        public void setInvType(String invType) {
            this.invType = invType;
        }

        public long getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(long returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getTypeDefId() {
            return typeDefId;
        }

        public void setTypeDefId(String typeDefId) {
            this.typeDefId = typeDefId;
        }

        public ExpectProjectTypeDefBean getExpectProjectTypeDef() {
            return expectProjectTypeDef;
        }

        public void setExpectProjectTypeDef(ExpectProjectTypeDefBean expectProjectTypeDef) {
            this.expectProjectTypeDef = expectProjectTypeDef;
        }

        /**
         * Nested inside DetailOpenListBean, so outside code names it as
         * free_beanv3.DetailOpenListBean.ExpectProjectTypeDefBean. It contains only primitives and
         * strings, so its parceling goes no deeper.
         */
        public static class ExpectProjectTypeDefBean implements Parcelable {
            private int id;
            private String name;
            private int invTerm;
            private int typeId;
            private String financeName;
            private String financeCode;
            private String financeContact;
            private String financeAddress;
            private int inserter;
            private long insertTime;
            private int operator;
            private long operateTime;
            /**
             * The two rates are doubles written with writeDouble and read with readDouble, which
             * keeps the exact double value rather than passing it through text.
             */
            private double baseEarnRate;
            private double extraEarnRate;
            private long totalMoney;
            private long hasMoney;
            private String description;
            private String productImageUrl;
            private String status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getInvTerm() {
                return invTerm;
            }

            public void setInvTerm(int invTerm) {
                this.invTerm = invTerm;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getFinanceName() {
                return financeName;
            }

            public void setFinanceName(String financeName) {
                this.financeName = financeName;
            }

            public String getFinanceCode() {
                return financeCode;
            }

            public void setFinanceCode(String financeCode) {
                this.financeCode = financeCode;
            }

            public String getFinanceContact() {
                return financeContact;
            }

            public void setFinanceContact(String financeContact) {
                this.financeContact = financeContact;
            }

            public String getFinanceAddress() {
                return financeAddress;
            }

            public void setFinanceAddress(String financeAddress) {
                this.financeAddress = financeAddress;
            }

            public int getInserter() {
                return inserter;
            }

            public void setInserter(int inserter) {
                this.inserter = inserter;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public int getOperator() {
                return operator;
            }

            public void setOperator(int operator) {
                this.operator = operator;
            }

            public long getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(long operateTime) {
                this.operateTime = operateTime;
            }

            public double getBaseEarnRate() {
                return baseEarnRate;
            }

            public void setBaseEarnRate(double baseEarnRate) {
                this.baseEarnRate = baseEarnRate;
            }

            public double getExtraEarnRate() {
                return extraEarnRate;
            }

            public void setExtraEarnRate(double extraEarnRate) {
                this.extraEarnRate = extraEarnRate;
            }

            public long getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(long totalMoney) {
                this.totalMoney = totalMoney;
            }

            public long getHasMoney() {
                return hasMoney;
            }

            public void setHasMoney(long hasMoney) {
                this.hasMoney = hasMoney;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns 0 for the same reason as ProductBean: only primitives and strings are
             * written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 19 fields in declaration order: ints for id, invTerm, typeId, inserter
             * and operator; longs for the two times and the two money totals; doubles for the
             * rates; and strings for the other eight. The Parcel constructor below mirrors this
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.invTerm);
                dest.writeInt(this.typeId);
                dest.writeString(this.financeName);
                dest.writeString(this.financeCode);
                dest.writeString(this.financeContact);
                dest.writeString(this.financeAddress);
                dest.writeInt(this.inserter);
                dest.writeLong(this.insertTime);
                dest.writeInt(this.operator);
                dest.writeLong(this.operateTime);
                dest.writeDouble(this.baseEarnRate);
                dest.writeDouble(this.extraEarnRate);
                dest.writeLong(this.totalMoney);
                dest.writeLong(this.hasMoney);
                dest.writeString(this.description);
                dest.writeString(this.productImageUrl);
                dest.writeString(this.status);
            }

            /**
             * Needed for plain construction, because the Parcel constructor removes the implicit
             * no-arg one.
             */
            public ExpectProjectTypeDefBean() {
            }

            /**
             * Example: id 3 and name "N" are written as writeInt(3) then writeString("N"), and
             * reading readInt then readString recovers 3 and "N". Swapping those two reads would
             * take an int from the string data and misalign every later field.
             */
            protected ExpectProjectTypeDefBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.invTerm = in.readInt();
                this.typeId = in.readInt();
                this.financeName = in.readString();
                this.financeCode = in.readString();
                this.financeContact = in.readString();
                this.financeAddress = in.readString();
                this.inserter = in.readInt();
                this.insertTime = in.readLong();
                this.operator = in.readInt();
                this.operateTime = in.readLong();
                this.baseEarnRate = in.readDouble();
                this.extraEarnRate = in.readDouble();
                this.totalMoney = in.readLong();
                this.hasMoney = in.readLong();
                this.description = in.readString();
                this.productImageUrl = in.readString();
                this.status = in.readString();
            }

            /**
             * When DetailOpenListBean calls readParcelable, this field is looked up from the class
             * name that writeParcelable stored, so its name and public static final modifiers must
             * stay as they are.
             */
            public static final Creator<ExpectProjectTypeDefBean> CREATOR = new Creator<ExpectProjectTypeDefBean>() {
                @Override
                public ExpectProjectTypeDefBean createFromParcel(Parcel source) {
                    return new ExpectProjectTypeDefBean(source);
                }

                @Override
                public ExpectProjectTypeDefBean[] newArray(int size) {
                    return new ExpectProjectTypeDefBean[size];
                }
            };
        }

        /**
         * Returns 0; the nested type definition is written inline and holds no file descriptors
         * either.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven scalar fields first and the type definition last, passing flags on to
         * writeParcelable; the reading constructor follows the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.expectProjectId);
            dest.writeInt(this.invTime);
            dest.writeLong(this.invMoney);
            dest.writeString(this.invType);
            dest.writeLong(this.returnMoney);
            dest.writeString(this.typeDefId);
            // writeParcelable records the object's class name before its fields, which is how
            // readParcelable later knows which CREATOR to use.
            dest.writeParcelable(this.expectProjectTypeDef, flags);
        }

        public DetailOpenListBean() {
        }

        /**
         * Reads the seven scalars in the order writeToParcel wrote them, then the nested
         * definition, which must come last to match.
         */
        protected DetailOpenListBean(Parcel in) {
            this.id = in.readString();
            this.expectProjectId = in.readString();
            this.invTime = in.readInt();
            this.invMoney = in.readLong();
            this.invType = in.readString();
            this.returnMoney = in.readLong();
            this.typeDefId = in.readString();
            // The class loader given here is used to resolve the class name written by
            // writeParcelable, so ExpectProjectTypeDefBean's own loader lets that nested class be
            // found.
            this.expectProjectTypeDef = in.readParcelable(ExpectProjectTypeDefBean.class.getClassLoader());
        }

        /**
         * Written with the qualified Parcelable.Creator name; it is the same interface that the
         * unqualified Creator names in the classes above.
         */
        public static final Parcelable.Creator<DetailOpenListBean> CREATOR = new Parcelable.Creator<DetailOpenListBean>() {
            @Override
            public DetailOpenListBean createFromParcel(Parcel source) {
                return new DetailOpenListBean(source);
            }

            @Override
            public DetailOpenListBean[] newArray(int size) {
                return new DetailOpenListBean[size];
            }
        };
    }
}
