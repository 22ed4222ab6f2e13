/*
 * Carries a code, a trade number and one nested fund record, with plain accessors and no logic.
 * Neither class implements Parcelable, so unlike the other beans in this package they cannot be
 * written into a Parcel as they stand. Several record fields are typed Object, so whatever is
 * stored there comes back untouched, and callers must check its runtime type before they cast it.
 */
package com.example.wby.facaizhu.bean;

public class cz_bean {

    /**
     * Stored as a String, not a number, so checks against it need equals rather than ==.
     */
    private String code;
    /**
     * Null until setFundRecord is called; the getter never creates one, so callers that read its
     * fields must check for null first.
     */
    private FundRecordBean fundRecord;
    private String tradeNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FundRecordBean getFundRecord() {
        return fundRecord;
    }

    public void setFundRecord(FundRecordBean fundRecord) {
        this.fundRecord = fundRecord;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * In this record flowId and money are long and status is int, while operatedWay and txRecordId
     * are Object. The record in deal_detail_bean uses a String flowId and a String status, so
     * copying between the two needs conversion.
     */
    public static class FundRecordBean {

        /**
         * The Object-typed time fields accept any value. Casting one to Long throws
         * ClassCastException if anything else was stored, and unboxing a null one throws
         * NullPointerException.
         */
        private Object accountTime;
        private Object atleastCashTime;
        private Object backTime;
        private String cashBank;
        private Object chargeTime;
        private long flowId;
        private String fromOrderId;
        private String id;
        private long insertTime;
        private Object invTime;
        /**
         * A long, so the amount is held as a whole number and no fractional part can be stored.
         */
        private long money;
        private String note;
        private String operateStatus;
        private Object operatedWay;
        private int status;
        private Object txRecordId;
        private String type;
        private int usersCost;
        private int usersId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getFlowId() {
            return flowId;
        }

        public void setFlowId(long flowId) {
            this.flowId = flowId;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        /**
         * Returns the stored Object as it was set, which is null by default.
         */
        public Object getOperatedWay() {
            return operatedWay;
        }

        public void setOperatedWay(Object operatedWay) {
            this.operatedWay = operatedWay;
        }

        public int getUsersCost() {
            return usersCost;
        }

        public void setUsersCost(int usersCost) {
            this.usersCost = usersCost;
        }

        public Object getTxRecordId() {
            return txRecordId;
        }

        public void setTxRecordId(Object txRecordId) {
            this.txRecordId = txRecordId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getChargeTime() {
            return chargeTime;
        }

        public void setChargeTime(Object chargeTime) {
            this.chargeTime = chargeTime;
        }

        public Object getAccountTime() {
            return accountTime;
        }

        public void setAccountTime(Object accountTime) {
            this.accountTime = accountTime;
        }

        public String getCashBank() {
            return cashBank;
        }

        public void setCashBank(String cashBank) {
            this.cashBank = cashBank;
        }

        public Object getAtleastCashTime() {
            return atleastCashTime;
        }

        public void setAtleastCashTime(Object atleastCashTime) {
            this.atleastCashTime = atleastCashTime;
        }

        public Object getInvTime() {
            return invTime;
        }

        public void setInvTime(Object invTime) {
            this.invTime = invTime;
        }

        public Object getBackTime() {
            return backTime;
        }

        public void setBackTime(Object backTime) {
            this.backTime = backTime;
        }

        public String getFromOrderId() {
            return fromOrderId;
        }

        public void setFromOrderId(String fromOrderId) {
            this.fromOrderId = fromOrderId;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }
    }
}
