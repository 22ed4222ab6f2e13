/*
 * Holds a transaction record as fourteen plain String fields, each with a getter and setter that
 * store or return the value unchanged. Nothing checks the values: any field is null until set, and
 * dates or codes keep whatever form the sender gave them. Field names keep their underscore
 * spelling, so if a reflection-based mapper such as Gson (wrapped by GsonUtils) parses this class,
 * it binds only JSON keys spelled exactly the same; a renamed field would then stay null after
 * parsing.
 */
package com.example.wby.facaizhu.bean;

public class getcode_error {

    /**
     * 商户号
     */
    private String member_id;
    /**
     * 接入类型
     */
    private String biz_type;
    /**
     * 请求保留域
     */
    private String req_reserved;

    /**
     * 交易类型编号
     */
    private String trans_id;
    /**
     * 商户交易日期
     */
    private String trade_date;
    /**
     * 商户交易流水号
     */
    private String trans_serial_no;

    /**
     * 版本号
     */
    private String version;
    /**
     * 附加信息
     */
    private String additional_info;

    /**
     * 响应码
     */
    private String resp_code;
    /**
     * 交易子类型
     */
    private String txn_sub_type;

    /**
     * 交易类型
     */
    private String txn_type;
    /**
     * The last three fields carry no note; like the others they are only stored and returned, so
     * their meaning comes from whoever fills them.
     */
    private String data_type;
    private String resp_msg;
    private String terminal_id;

    /**
     * Each field has one getter/setter pair with no side effects, so setting a value twice keeps
     * only the later one.
     */
    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getReq_reserved() {
        return req_reserved;
    }

    public void setReq_reserved(String req_reserved) {
        this.req_reserved = req_reserved;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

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

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * Response code and message are separate fields and nothing here ties them together, so a
     * caller filling one must set the other itself.
     */
    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getTxn_sub_type() {
        return txn_sub_type;
    }

    public void setTxn_sub_type(String txn_sub_type) {
        this.txn_sub_type = txn_sub_type;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }
}
