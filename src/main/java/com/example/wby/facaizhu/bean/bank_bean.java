/*
 * Holds the supported-bank list; BanksBean is shared with the card reply, so changing its fields
 * changes both.
 */
package com.example.wby.facaizhu.bean;

import java.util.List;

/**
 * The list of supported banks. BanksBean is also the bank inside the user's card reply (bank).
 */
public class bank_bean {

    private List<BanksBean> banks;

    public List<BanksBean> getBanks() {
        return banks;
    }

    /**
     * One bank. The three limits are numeric strings (may be null) that callers pass to
     * new BigDecimal(..); bankUri is a logo address without scheme.
     */
    public static class BanksBean {

        private String bankName;
        private String bankUri;
        /**
         * Kept as strings, in whatever form the server sends them; new BigDecimal(null) throws, so
         * callers have to check for null before converting.
         */
        private String limitSingle;
        private String limitDay;
        private String limitMonth;

        public String getBankName() {
            return bankName;
        }

        public String getBankUri() {
            return bankUri;
        }

        public String getLimitSingle() {
            return limitSingle;
        }

        public String getLimitDay() {
            return limitDay;
        }

        public String getLimitMonth() {
            return limitMonth;
        }
    }
}
