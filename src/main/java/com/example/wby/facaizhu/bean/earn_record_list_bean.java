/*
 * Holds a count and a list of slim investment records. Each record carries only ids, a user id, an
 * insert time, a copy count and two display strings. None of these classes implement Parcelable,
 * and no method computes anything: each accessor stores or returns one field, and every field
 * stays at 0 or null until its setter runs.
 */
package com.example.wby.facaizhu.bean;

import java.util.List;

public class earn_record_list_bean {

    private int count;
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
     * Same seven names and types as the matching fields of InvestorsBean in
     * earn_record_finish_bean, but without the amount, rate, other timestamp and product fields.
     */
    public static class InvestorsBean {

        private String id;
        private long usersId;
        private String productId;
        private long insertTime;
        private long copies;
        private String userPhoto;
        private String usernameHide;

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
    }
}
