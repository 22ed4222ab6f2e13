/*
 * Parsed holder of the logged-in home page: the account, its totals, the bound card, the default
 * address, activity pictures, and the times of the newest notice and push message. Only
 * UsersInfoBean is Parcelable. It writes its twelve fields in declaration order and reads them
 * back in the same order, so it can go to the asset detail screen as one extra. Several nested
 * types are reused by other replies, so changing a field here changes how those replies parse as
 * well.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/Views/indexUser": the logged-in home page. UsersBean and UsersInfoBean are also the
 * users / usersInfo parts of the login reply (login_bean) and UsersInfoBean the usersInfo of
 * "/User/getUserInfo" (user). NoticesBean, PlatNoticeTopBean and PushMessageTopBean are shared
 * with the visitor home page (visitor_homepage_beanv2). Money amounts are in cents, times in
 * epoch milliseconds.
 */
public class homepage_login_beanv2 {

    private UsersBean users;
    private UsersInfoBean usersInfo;
    private AccountsBean accounts;
    private String img;
    /**
     * Reuses the address-list entry type, so it parses with the same field names and the same "0"
     * default mark.
     */
    private Address.MUsersAddressesBean address;
    private List<NoticesBean> notices;
    private List<PlatNoticeTopBean> platNoticeTop;
    private List<PushMessageTopBean> pushMessageTop;

    public UsersBean getUsers() {
        return users;
    }

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public AccountsBean getAccounts() {
        return accounts;
    }

    public String getImg() {
        return img;
    }

    public Address.MUsersAddressesBean getAddress() {
        return address;
    }

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public List<PlatNoticeTopBean> getPlatNoticeTop() {
        return platNoticeTop;
    }

    public List<PushMessageTopBean> getPushMessageTop() {
        return pushMessageTop;
    }

    /**
     * The account. payPassword is the trade password, empty when none is set.
     * buyFreshmanProduct is "0" while the newbie product has not been bought.
     */
    public static class UsersBean {

        private String username;
        private String payPassword;
        private String buyFreshmanProduct;
        private String buyFreshmanProductPaid;

        public String getUsername() {
            return username;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getBuyFreshmanProduct() {
            return buyFreshmanProduct;
        }

        public String getBuyFreshmanProductPaid() {
            return buyFreshmanProductPaid;
        }
    }

    /**
     * Account totals, passed whole to AssetsDetail_Activity as the "bean" extra. level is the VIP
     * level "0".."4", isBindBank "0"/"1", birthday a string of epoch milliseconds, insertTime the
     * registration time; the other numbers are cents.
     */
    public static class UsersInfoBean implements Parcelable {

        /**
         * Kept as a string, so levels compare as text such as "1", as in VipGrade_Activity's
         * switch on the cached level.
         */
        private String level;
        private long insertTime;
        /**
         * Unlike insertTime, this time arrives as a string, so it must be parsed before it can be
         * used as a number.
         */
        private String birthday;
        private String isBindBank;
        private long totalMoney;
        /**
         * In cents: 12345 shows as "123.45" through RechargeActivity.yuan, and the same number is
         * what loadBalance caches as "leftmoney".
         */
        private long leftMoney;
        private long totalProfit;
        /**
         * Each *Want field comes right after its partner in the Parcel sequence and is also in
         * cents.
         */
        private long totalProfitWant;
        private long totalInvest;
        private long totalInvestWant;
        private long freezeMoney;
        private long freezeMoneyWant;

        public String getLevel() {
            return level;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIsBindBank() {
            return isBindBank;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public long getTotalProfit() {
            return totalProfit;
        }

        public long getTotalProfitWant() {
            return totalProfitWant;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public long getFreezeMoney() {
            return freezeMoney;
        }

        public long getFreezeMoneyWant() {
            return freezeMoneyWant;
        }

        /**
         * Declared so the class keeps a no-argument constructor next to the Parcel one.
         */
        public UsersInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written in field order; the Parcel constructor reads in the same order and types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.level);
            dest.writeLong(this.insertTime);
            dest.writeString(this.birthday);
            dest.writeString(this.isBindBank);
            dest.writeLong(this.totalMoney);
            dest.writeLong(this.leftMoney);
            dest.writeLong(this.totalProfit);
            dest.writeLong(this.totalProfitWant);
            dest.writeLong(this.totalInvest);
            dest.writeLong(this.totalInvestWant);
            dest.writeLong(this.freezeMoney);
            // The twelve slots end here; a new field has to be added at the same position here and
            // in the Parcel constructor.
            dest.writeLong(this.freezeMoneyWant);
        }

        protected UsersInfoBean(Parcel in) {
            // The first read is a string to match the first write; level, birthday and isBindBank
            // are the only strings in the sequence.
            this.level = in.readString();
            this.insertTime = in.readLong();
            this.birthday = in.readString();
            this.isBindBank = in.readString();
            this.totalMoney = in.readLong();
            this.leftMoney = in.readLong();
            this.totalProfit = in.readLong();
            this.totalProfitWant = in.readLong();
            this.totalInvest = in.readLong();
            this.totalInvestWant = in.readLong();
            this.freezeMoney = in.readLong();
            this.freezeMoneyWant = in.readLong();
        }

        /**
         * Used by Android to rebuild the totals from the "bean" extra; newArray serves reads of
         * whole arrays.
         */
        public static final Creator<UsersInfoBean> CREATOR = new Creator<UsersInfoBean>() {
            @Override
            public UsersInfoBean createFromParcel(Parcel source) {
                return new UsersInfoBean(source);
            }

            @Override
            public UsersInfoBean[] newArray(int size) {
                return new UsersInfoBean[size];
            }
        };
    }

    /**
     * The bound bank card; read only when usersInfo.isBindBank is "1".
     */
    public static class AccountsBean {

        private String bankAccountName;
        /**
         * The same first and last digit pair that bank.InfoBean carries.
         */
        private String cardTop;
        private String cardLast;

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getCardTop() {
            return cardTop;
        }

        public String getCardLast() {
            return cardLast;
        }
    }

    /**
     * One activity picture under the home page: image and the link opened on a tap, both without
     * scheme.
     */
    public static class NoticesBean {

        private String titleUrl;
        private String hdUrl;

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }
    }

    /**
     * Newest platform notice; its insertTime tells whether there is a notice not seen yet.
     */
    public static class PlatNoticeTopBean {

        private long insertTime;

        public long getInsertTime() {
            return insertTime;
        }
    }

    /**
     * Newest push message; its insertTime tells whether there is a message not seen yet.
     */
    public static class PushMessageTopBean {

        private long insertTime;

        public long getInsertTime() {
            return insertTime;
        }
    }
}
