/*
 * Holds the user's address list as parsed from JSON. The nested address type is reused as the
 * single default address of the login and home-page replies. Its checked flag is the only field
 * the client changes.
 */
package com.example.wby.facaizhu.bean;

import java.util.List;

/**
 * The user's delivery addresses. MUsersAddressesBean is also the shape of the single default
 * address in the login and home-page replies (login_bean, homepage_login_beanv2).
 */
public class Address {

    private List<MUsersAddressesBean> mUsersAddresses;

    public List<MUsersAddressesBean> getMUsersAddresses() {
        return mUsersAddresses;
    }

    /**
     * One address. type "0" marks the default address. checked is the row's selection mark in
     * the address list; it is false unless the reply or the list sets it.
     */
    public static class MUsersAddressesBean {

        private int id;
        private String contractName;
        private String phoneOpen;
        private String address;
        private String addressDetail;
        private String type;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public String getPhoneOpen() {
            return phoneOpen;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The only setter; every other field is set by parsing alone.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
