/*
 * Holds the server base address and the relative endpoint paths that ApiClient appends to it, all
 * as mutable public statics. baseUrl comes from the system property facaizhu.baseUrl when it is
 * set, otherwise from a built-in default.
 */
package com.example.wby.facaizhu.api;

public class ApiUrls {
    public static String baseUrl = System.getProperty("facaizhu.baseUrl", "http://192.168.0.141:9090");
    /**
     * postParameters compares its path with loginPath to exempt login requests from the
     * auth-failure redirect.
     */
    public static String loginPath = "/User/login";
    public static String identifyingCodePath = "/User/getIdentifyingCode";
    public static String checkIdentifyingCodePath = "/User/checkIdentifyingCode";
    public static String registerPath = "/User/register";
    public static String resetPwdPath = "/User/resetPwd";
    public static String setImagePath = "/User/setImage";
    public static String updatePwdPath = "/User/updatePwd";
    public static String resetPayPwdPath = "/User/resetPayPwd";
    public static String publicNoticePath = "/Notice/getPublicNotice";
    public static String pushMessagePath = "/Notice/getPushMessage";
    public static String getUserAddressPath = "/User/getUserAddress";
    public static String addUserAddressPath = "/User/addUserAddress";
    public static String delUserAddressPath = "/User/delUserAddress";
    public static String updateUserAddressPath = "/User/updateUserAddress";
    public static String setDefaultAddressPath = "/User/setUserDefaultAddress";
    public static String logoutPath = "/User/logout";
    public static String privilegeListPath = "/privilege/list.do";
    public static String indexUserPath = "/Views/indexUser";
    public static String expProPath = "/pay/exppro";
    /**
     * Computed once during class initialization from baseUrl, which is declared above and so
     * already set. Reassigning baseUrl later leaves this full URL unchanged. The paths differ,
     * because ApiClient joins them to baseUrl on each request.
     */
    public static String newbieTaskUrl = baseUrl + "/html5/xinshourenwu/xinshourenwu.html";
    public static String freshProPath = "/pay/freshpro";
    public static String bindUserAccountPath = "/pay/bindUserAccount";
    public static String userInfoPath = "/User/getUserInfo";
    public static String bankListPath = "/pay/getBankList";
    public static String rechargeCodePath = "/pay/getRechargeCode";
    public static String rechargePath = "/pay/recharge";
    public static String withdrawPath = "/pay/withdraw";
    public static String newsPath = "/Views/getNews";
}
