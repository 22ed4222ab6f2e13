/*
 * Holds fifteen String fields, each read and written through its own getter and setter, with no
 * parsing, checking or other logic between them.
 */
package com.example.wby.facaizhu.bean;

/**
 * No constructor is declared, so the implicit no-arg one creates an instance with every field null
 * until its setter is called.
 */
public class error_message {

    /**
     * Every field is a String, including those named for dates, codes and ids. Values therefore
     * keep their exact text, such as leading zeros, and nothing here compares or converts them.
     */
    private String biz_type;
    private String terminal_id;
    private String additional_info;
    private String req_reserved;
    private String trans_serial_no;
    private String resp_msg;
    private String version;
    private String member_id;
    private String txn_sub_type;
    private String business_no;
    private String trade_date;
    private String trans_id;
    private String data_type;
    private String resp_code;
    private String txn_type;

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getReq_reserved() {
        return req_reserved;
    }

    public void setReq_reserved(String req_reserved) {
        this.req_reserved = req_reserved;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    /**
     * Returns the stored value unchanged, or null if setTrans_serial_no was never called.
     */
    public String getTrans_serial_no() {
        return trans_serial_no;

    }

    public void setTrans_serial_no(String trans_serial_no) {
        this.trans_serial_no = trans_serial_no;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getTxn_sub_type() {
        return txn_sub_type;
    }

    public void setTxn_sub_type(String txn_sub_type) {
        this.txn_sub_type = txn_sub_type;
    }

    public String getBusiness_no() {
        return business_no;
    }

    public void setBusiness_no(String business_no) {
        this.business_no = business_no;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * resp_code and resp_msg are independent fields, and setting one never updates the other, so a
     * caller must set both to keep them consistent.
     */
    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }
}
