/*
 * Wraps a single CzRecordBean whose nineteen fields mix strings, longs and plain Object values,
 * each reached only through a getter and setter with no checks or conversion.
 */
package com.example.wby.facaizhu.bean;

/**
 * No constructor is declared, so the implicit public no-arg one leaves czRecord null until
 * setCzRecord is called.
 */
public class getcode{

    private CzRecordBean czRecord;

    public CzRecordBean getCzRecord() {
        return czRecord;
    }

    public void setCzRecord(CzRecordBean czRecord) {
        this.czRecord = czRecord;
    }

    /**
     * Static nested, so a CzRecordBean can be created without an enclosing getcode instance.
     */
    public static class CzRecordBean {

        private String id;
        private String recordNumber;
        /**
         * usersId is a long here, whereas free_beanv3.ProductBean stores usersId as an int, so
         * moving a value from this record into a product narrows it and needs an explicit cast.
         */
        private long usersId;
        /**
         * money and insertTime are longs with no unit conversion applied; whatever number is set
         * is returned as is.
         */
        private long money;
        private String status;
        private long insertTime;
        /**
         * checkTime, orderId, errorCode, note, type and errCause are declared Object, so they
         * accept any value, including null. Their getters hand back that same reference, and a
         * caller must test it with instanceof before casting or risk a ClassCastException.
         */
        private Object checkTime;
        private String ybOrderId;
        private Object orderId;
        private Object errorCode;
        private String productName;
        private Object note;
        private Object type;
        private Object errCause;
        private String accNo;
        private String payCode;
        private String idHolder;
        private String mobile;
        private String idCard;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecordNumber() {
            return recordNumber;
        }

        public void setRecordNumber(String recordNumber) {
            this.recordNumber = recordNumber;
        }

        public long getUsersId() {
            return usersId;
        }

        public void setUsersId(long usersId) {
            this.usersId = usersId;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public String getYbOrderId() {
            return ybOrderId;
        }

        public void setYbOrderId(String ybOrderId) {
            this.ybOrderId = ybOrderId;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        /**
         * Returns the stored type field as an Object; it is unrelated to getClass() and says
         * nothing about the record's Java class.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getErrCause() {
            return errCause;
        }

        public void setErrCause(Object errCause) {
            this.errCause = errCause;
        }

        public String getAccNo() {
            return accNo;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public String getIdHolder() {
            return idHolder;
        }

        public void setIdHolder(String idHolder) {
            this.idHolder = idHolder;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns null when setIdCard was never called, since String fields default to null.
         */
        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
