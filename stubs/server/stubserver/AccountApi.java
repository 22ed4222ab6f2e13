/* Local stand-in for the app's backend, written for this build: account paths (login, session check,
 * SMS codes, register, passwords, logout, avatar, shipping addresses). Answers carry "end" + "message".
 *
 * Request keys:
 *   /User/register           username, password, code (SMS type 1)           -> same answer as login
 *   /User/resetPwd           username, password, code (SMS type 2)
 *   /User/resetPayPwd        username, password (6 digits), code (SMS type 3)
 *   /User/updatePwd          username, authorization, oldPassword, password
 *   /User/logout             username, authorization
 *   /User/setImage           username, authorization, img (base64 image)      -> img (scheme-less URL)
 *   /User/getUserAddress     username, authorization                          -> mUsersAddresses[]
 *   /User/addUserAddress     + contractName, phoneOpen, address, addressDetail -> mUsersAddresses[]
 *   /User/updateUserAddress  + id, contractName, phoneOpen, address, addressDetail
 *   /User/delUserAddress, /User/setUserDefaultAddress  + id */
package stubserver;

import stubserver.Store.Address;
import stubserver.Store.Investment;
import stubserver.Store.Order;
import stubserver.Store.User;

import java.util.Base64;
import java.util.Map;

import static stubserver.StubServer.auth;
import static stubserver.StubServer.end;
import static stubserver.StubServer.map;
import static stubserver.StubServer.store;

class AccountApi {

    static void routes(Map<String, StubServer.Route> r) {
        r.put("/User/login", AccountApi::login);
        r.put("/User/checkAuthorization", p -> store.authUser(p) != null ? end(true, "验证成功") : StubServer.rejected());
        r.put("/User/getIdentifyingCode", AccountApi::sendCode);
        r.put("/User/checkIdentifyingCode", p -> store.codeMatches(p.get("username"), p.get("type"), p.get("code"))
                ? end(true, "验证成功") : end(false, "验证码错误"));
        r.put("/User/register", AccountApi::register);
        r.put("/User/resetPwd", AccountApi::resetPwd);
        r.put("/User/resetPayPwd", AccountApi::resetPayPwd);
        r.put("/User/updatePwd", auth(AccountApi::updatePwd));
        r.put("/User/logout", auth((u, p) -> {
            u.token = null;
            return end(true, "已退出登录");
        }));
        r.put("/User/setImage", auth(AccountApi::setImage));
        r.put("/User/getUserAddress", auth((u, p) -> addresses(u, "")));
        r.put("/User/addUserAddress", auth(AccountApi::addAddress));
        r.put("/User/updateUserAddress", auth(AccountApi::updateAddress));
        r.put("/User/delUserAddress", auth(AccountApi::deleteAddress));
        r.put("/User/setUserDefaultAddress", auth(AccountApi::setDefaultAddress));
    }

    static Object login(Map<String, String> p) {
        User u = store.users.get(p.get("username"));
        if (u == null) return end(false, "该手机号未注册");
        if (!u.password.equals(p.get("password"))) return end(false, "密码错误");
        store.settle(u);
        return loginAnswer(u, "登录成功");
    }

    static Map<String, Object> loginAnswer(User u, String message) {
        Map<String, Object> m = end(true, message);
        m.put("authorization", store.login(u));
        m.put("img", u.img);
        m.put("users", users(u));
        m.put("usersInfo", usersInfo(u));
        m.put("address", store.defaultAddress(u));
        return m;
    }

    static Map<String, Object> users(User u) {
        return map("id", u.id, "username", u.username, "payPassword", u.payPassword,
                "buyFreshmanProduct", u.buyFreshmanProduct, "buyFreshmanProductPaid", u.buyFreshmanProductPaid);
    }

    /* the money summary: holdings are the unsettled investments and baina orders */
    static Map<String, Object> usersInfo(User u) {
        long invest = 0, investWant = 0, profitWant = 0;
        for (Investment i : store.investments) {
            if (i.user == u && "1".equals(i.investorStatus)) {
                invest += i.inMoney;
                profitWant += i.clearMoney - i.inMoney;
            }
        }
        for (Order o : store.orders) {
            if (o.user == u && !"4".equals(o.orderstatus)) {
                investWant += o.inMoney;
                profitWant += o.returnMoney - o.inMoney;
            }
        }
        return map("usersId", u.id, "level", u.level, "insertTime", u.insertTime, "birthday", u.birthday,
                "isBindBank", u.account != null ? "1" : "0",
                "totalMoney", u.leftMoney + u.freezeMoney + invest + investWant, "leftMoney", u.leftMoney,
                "totalProfit", u.totalProfit, "totalProfitWant", profitWant,
                "totalInvest", invest, "totalInvestWant", investWant,
                "freezeMoney", u.freezeMoney, "freezeMoneyWant", 0);
    }

    static Object sendCode(Map<String, String> p) {
        String phone = p.getOrDefault("username", ""), type = p.getOrDefault("type", "");
        if (!phone.matches("1\\d{10}")) return end(false, "手机号码有误");
        boolean known = store.users.containsKey(phone);
        if ("1".equals(type) && known) return end(false, "该手机号已注册");
        if (!"1".equals(type) && !known) return end(false, "该手机号未注册");
        store.sendCode(phone, type);
        return end(true, "发送成功");
    }

    static boolean badPassword(String s) {
        return s == null || s.length() < 6 || s.length() > 16;
    }

    static Object register(Map<String, String> p) {
        String phone = p.getOrDefault("username", "");
        if (store.users.containsKey(phone)) return end(false, "该手机号已注册");
        if (badPassword(p.get("password"))) return end(false, "密码须为6-16位");
        if (!store.useCode(phone, "1", p.get("code"))) return end(false, "验证码错误");
        return loginAnswer(store.addUser(phone, p.get("password"), System.currentTimeMillis()), "注册成功");
    }

    static Object resetPwd(Map<String, String> p) {
        User u = store.users.get(p.get("username"));
        if (u == null) return end(false, "该手机号未注册");
        if (badPassword(p.get("password"))) return end(false, "密码须为6-16位");
        if (!store.useCode(u.username, "2", p.get("code"))) return end(false, "验证码错误");
        u.password = p.get("password");
        u.token = null;
        return end(true, "密码重置成功");
    }

    static Object resetPayPwd(Map<String, String> p) {
        User u = store.users.get(p.get("username"));
        if (u == null) return end(false, "该手机号未注册");
        String pwd = p.getOrDefault("password", "");
        if (!pwd.matches("\\d{6}")) return end(false, "交易密码须为6位数字");
        if (!store.useCode(u.username, "3", p.get("code"))) return end(false, "验证码错误");
        u.payPassword = pwd;
        return end(true, "交易密码设置成功");
    }

    static Object updatePwd(User u, Map<String, String> p) {
        if (!u.password.equals(p.get("oldPassword"))) return end(false, "原密码错误");
        if (badPassword(p.get("password"))) return end(false, "密码须为6-16位");
        u.password = p.get("password");
        return end(true, "密码修改成功");
    }

    static Object setImage(User u, Map<String, String> p) {
        String data = p.getOrDefault("img", "");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return end(false, "图片无效");
        String name = "u" + u.id + "-" + store.nextId("") + ".png";
        store.images.put(name, bytes);
        u.img = store.host + "/img/" + name;
        Map<String, Object> m = end(true, "头像已更新");
        m.put("img", u.img);
        return m;
    }

    // ---- shipping addresses

    static Map<String, Object> addresses(User u, String message) {
        Map<String, Object> m = end(true, message);
        m.put("mUsersAddresses", u.addresses);
        return m;
    }

    static Address address(User u, String id) {
        for (Address a : u.addresses) if (String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    static boolean incomplete(Map<String, String> p) {
        for (String k : new String[]{"contractName", "phoneOpen", "address", "addressDetail"}) {
            if (p.getOrDefault(k, "").trim().isEmpty()) return true;
        }
        return false;
    }

    static Object addAddress(User u, Map<String, String> p) {
        if (incomplete(p)) return end(false, "请填写完整的收货信息");
        store.addAddress(u, p.get("contractName"), p.get("phoneOpen"), p.get("address"), p.get("addressDetail"));
        return addresses(u, "添加成功");
    }

    static Object updateAddress(User u, Map<String, String> p) {
        Address a = address(u, p.get("id"));
        if (a == null) return end(false, "地址不存在");
        if (incomplete(p)) return end(false, "请填写完整的收货信息");
        a.contractName = p.get("contractName");
        a.phoneOpen = p.get("phoneOpen");
        a.address = p.get("address");
        a.addressDetail = p.get("addressDetail");
        return addresses(u, "修改成功");
    }

    static Object deleteAddress(User u, Map<String, String> p) {
        Address a = address(u, p.get("id"));
        if (a == null) return end(false, "地址不存在");
        u.addresses.remove(a);
        if ("0".equals(a.type) && !u.addresses.isEmpty()) u.addresses.get(0).type = "0";
        return addresses(u, "删除成功");
    }

    static Object setDefaultAddress(User u, Map<String, String> p) {
        Address a = address(u, p.get("id"));
        if (a == null) return end(false, "地址不存在");
        for (Address x : u.addresses) x.type = x == a ? "0" : "1";
        return addresses(u, "设置成功");
    }
}
