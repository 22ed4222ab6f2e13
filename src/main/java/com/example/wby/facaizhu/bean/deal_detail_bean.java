/*
 * Wraps a list of transaction records, each an InfoBean that implements Parcelable, so single
 * records or arrays of them can be passed through a Parcel. The outer class only stores and
 * returns the list reference and is not Parcelable itself. Each InfoBean writes its 19 fields in
 * one fixed sequence, and the protected constructor, reached through CREATOR, reads them back in
 * that sequence, so the two must change together.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class deal_detail_bean {

    /**
     * Null by default; getInfo returns the same list object, so callers can tell a missing list
     * from an empty one.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Amounts and all time fields are long, while flowId and status are Strings; nothing here
     * converts or validates them.
     */
    public static class InfoBean implements Parcelable {
        private String id;
        private String flowId;
        private long money;
        private String status;
        private String type;
        private long insertTime;
        private int usersId;
        /**
         * operatedWay and txRecordId are primitive ints, so an unset value reads 0 and cannot be
         * told apart from a real 0.
         */
        private int operatedWay;
        private long usersCost;
        private int txRecordId;
        private String note;
        private long chargeTime;
        private long accountTime;
        private String cashBank;
        private long atleastCashTime;
        private long invTime;
        private long backTime;
        private String fromOrderId;
        private String operateStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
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

        public int getOperatedWay() {
            return operatedWay;
        }

        public void setOperatedWay(int operatedWay) {
            this.operatedWay = operatedWay;
        }

        public long getUsersCost() {
            return usersCost;
        }

        public void setUsersCost(long usersCost) {
            this.usersCost = usersCost;
        }

        public int getTxRecordId() {
            return txRecordId;
        }

        public void setTxRecordId(int txRecordId) {
            this.txRecordId = txRecordId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public void setChargeTime(long chargeTime) {
            this.chargeTime = chargeTime;
        }

        public long getAccountTime() {
            return accountTime;
        }

        public void setAccountTime(long accountTime) {
            this.accountTime = accountTime;
        }

        public String getCashBank() {
            return cashBank;
        }

        public void setCashBank(String cashBank) {
            this.cashBank = cashBank;
        }

        public long getAtleastCashTime() {
            return atleastCashTime;
        }

        public void setAtleastCashTime(long atleastCashTime) {
            this.atleastCashTime = atleastCashTime;
        }

        public long getInvTime() {
            return invTime;
        }

        public void setInvTime(long invTime) {
            this.invTime = invTime;
        }

        public long getBackTime() {
            return backTime;
        }

        public void setBackTime(long backTime) {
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

        /**
         * 0 means none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mixes writeString, writeLong and writeInt with no markers, so each value's position and
         * width decide how it is read back. Changing money from writeLong to writeInt here alone
         * would leave the constructor's readLong out of step with what was written and shift every
         * field after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.flowId);
            dest.writeLong(this.money);
            dest.writeString(this.status);
            dest.writeString(this.type);
            dest.writeLong(this.insertTime);
            dest.writeInt(this.usersId);
            dest.writeInt(this.operatedWay);
            dest.writeLong(this.usersCost);
            dest.writeInt(this.txRecordId);
            dest.writeString(this.note);
            dest.writeLong(this.chargeTime);
            dest.writeLong(this.accountTime);
            dest.writeString(this.cashBank);
            dest.writeLong(this.atleastCashTime);
            dest.writeLong(this.invTime);
            dest.writeLong(this.backTime);
            dest.writeString(this.fromOrderId);
            dest.writeString(this.operateStatus);
        }

        /**
         * Leaves the Strings null and all numbers 0, the same state as a record whose fields were
         * never set.
         */
        public InfoBean() {
        }

        /**
         * Reads the 19 values back in the writer's exact order. Strings written as null come back
         * as null, and every long or int field gets the exact value that was written.
         */
        protected InfoBean(Parcel in) {
            this.id = in.readString();
            this.flowId = in.readString();
            this.money = in.readLong();
            this.status = in.readString();
            this.type = in.readString();
            this.insertTime = in.readLong();
            this.usersId = in.readInt();
            this.operatedWay = in.readInt();
            this.usersCost = in.readLong();
            this.txRecordId = in.readInt();
            this.note = in.readString();
            this.chargeTime = in.readLong();
            this.accountTime = in.readLong();
            this.cashBank = in.readString();
            this.atleastCashTime = in.readLong();
            this.invTime = in.readLong();
            this.backTime = in.readLong();
            this.fromOrderId = in.readString();
            this.operateStatus = in.readString();
        }

        /**
         * Required by the Parcel framework under this exact name and as a public static final
         * field; createFromParcel delegates to the protected constructor.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
