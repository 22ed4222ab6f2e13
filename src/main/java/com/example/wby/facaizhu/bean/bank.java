/*
 * Holds the bound-card reply. Its bank reuses bank_bean.BanksBean, so the card carries the same
 * name, logo and limit fields as an entry of the bank list.
 */
package com.example.wby.facaizhu.bean;

/**
 * Reply of "/pay/getUserAccount": the user's bound bank card.
 */
public class bank {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The card: first and last digits of the number and the bank it belongs to.
     */
    public static class InfoBean {

        private String cardTop;
        private String cardLast;
        private bank_bean.BanksBean bank;

        public String getCardTop() {
            return cardTop;
        }

        public String getCardLast() {
            return cardLast;
        }

        public bank_bean.BanksBean getBank() {
            return bank;
        }
    }
}
