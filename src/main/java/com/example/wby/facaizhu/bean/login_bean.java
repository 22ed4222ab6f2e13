/*
 * Read-only holder for the login reply, also used for registration: RegistSettingPwdFragment
 * parses the register answer into it, shows getMessage and passes the whole object to
 * LoginActivity.saveUser. The nested user, info and address types come from homepage_login_beanv2
 * and Address, so those types' field names must match this reply's keys too.
 */
package com.example.wby.facaizhu.bean;

/**
 * Reply of "/User/login". end is "ok" on success and message is shown either way. authorization
 * is the session token. users and usersInfo have the shapes of the home-page reply
 * (homepage_login_beanv2), address is the default address (may be missing).
 */
public class login_bean {

    private String end;
    private String message;
    private String authorization;
    private String img;
    private homepage_login_beanv2.UsersBean users;
    private homepage_login_beanv2.UsersInfoBean usersInfo;
    private Address.MUsersAddressesBean address;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getImg() {
        return img;
    }

    public homepage_login_beanv2.UsersBean getUsers() {
        return users;
    }

    public homepage_login_beanv2.UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public Address.MUsersAddressesBean getAddress() {
        return address;
    }
}
