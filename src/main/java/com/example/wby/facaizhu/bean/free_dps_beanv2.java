/*
 * Parsed holder for one page of free-gift orders. Each order is Parcelable, so a tapped row can be
 * handed whole to the detail screen. Its twenty fields are written and read in one fixed sequence,
 * and that sequence is the only link between the two sides.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of "/User/getExpProSend": one page of the user's baina (free-gift) orders. info must be
 * non-null, since the caller calls size() on it.
 */
public class free_dps_beanv2 {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One baina order. It has the same fields as calendar_beanv2's ExpectProjectSendOpenBean,
     * the other order shape OrderDetailActivity receives: all Strings except insert_time and
     * finish_time (epoch milliseconds). Passed whole to OrderDetailActivity as the "bean" extra.
     */
    public static class InfoBean implements Parcelable {

        /**
         * Ids, status and the order's money values are kept as strings, as the reply carries them,
         * so nothing here does arithmetic on them.
         */
        private String id;
        private String invest_id;
        private String orderid;
        private String orderstatus;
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
         * inv_money and return_money are plain strings, so their units and format are whatever the
         * reply holds.
         */
        private String inv_money;
        private String return_money;
        private String inv_type;
        private String note;
        private long finish_time;

        public String getId() {
            return id;
        }

        public String getInvest_id() {
            return invest_id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getProduct_image_url() {
            return product_image_url;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getContract_name() {
            return contract_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getInv_time() {
            return inv_time;
        }

        public String getInv_money() {
            return inv_money;
        }

        public String getReturn_money() {
            return return_money;
        }

        public String getInv_type() {
            return inv_type;
        }

        public String getNote() {
            return note;
        }

        public long getFinish_time() {
            return finish_time;
        }

        /**
         * Declared so the class keeps a no-argument constructor next to the Parcel one.
         */
        public InfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written in field order; the Parcel constructor reads in the same order, with readLong at
         * insert_time and finish_time.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.invest_id);
            dest.writeString(this.orderid);
            dest.writeString(this.orderstatus);
            // Slot five is a long; reading it as a string on the other side would shift every
            // later field.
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
            // Last slot; a field added to the class must be written here and read at the same
            // place in the constructor, or the extra decodes into the wrong fields.
            dest.writeLong(this.finish_time);
        }

        protected InfoBean(Parcel in) {
            this.id = in.readString();
            this.invest_id = in.readString();
            this.orderid = in.readString();
            this.orderstatus = in.readString();
            // Mirrors the write in slot five; both timestamps use readLong.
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
            // note is the last string before finish_time, matching the write sequence.
            this.note = in.readString();
            this.finish_time = in.readLong();
        }

        /**
         * Used by Android to rebuild an order from the "bean" extra; createFromParcel runs the
         * Parcel constructor above.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                // Sized array for Parcel array reads; its entries start out null.
                return new InfoBean[size];
            }
        };
    }
}
