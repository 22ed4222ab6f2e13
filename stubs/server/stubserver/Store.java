/* Local stand-in for the app's backend, written for this build: the server's state (users, tokens,
 * SMS codes, products, coupons, investments, baina orders, recharges, fund records, crash reports), loaded
 * from seed.json.
 * Money is in cents, times in epoch ms, days counted in GMT+8 like the app. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final long DAY = 86400000L;
    static final SecureRandom RANDOM = new SecureRandom();

    final String host;          // "127.0.0.1:<port>", put before every image and link, no scheme
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<JsonObject> fixedProducts = new ArrayList<>();
    final List<JsonObject> bainaProducts = new ArrayList<>();
    final List<Investment> investments = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Fund> funds = new ArrayList<>();
    final Map<String, Charge> charges = new LinkedHashMap<>();    // recharges by id, from the SMS code request on
    final Map<String, String> smsCodes = new LinkedHashMap<>();   // "<phone>/<type>" -> code waiting to be used
    final Map<String, String> lastCodes = new LinkedHashMap<>();  // phone -> last code sent
    final Map<String, byte[]> images = new LinkedHashMap<>();     // uploaded avatars, served under /img/
    final List<Map<String, String>> crashReports = new ArrayList<>();   // what the app's crash handler posted
    private int seq = 1000;

    static class User {
        int id;
        String username, password, payPassword = "", img, level = "0", birthday = "";
        String buyFreshmanProduct = "0", buyFreshmanProductPaid = "0", token;
        long leftMoney, freezeMoney, insertTime, investedTotal, totalProfit;
        boolean invested;
        JsonObject account;     // bound bank card: bankId, bankAccountName, cardTop, cardLast, idCard, mobile
        final List<Coupon> coupons = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
    }

    /* kind: cash (couponType 1), interest (2), capital (3) */
    static class Coupon {
        String id, kind, note, productId = "", investorsId = "";
        long money, invMoney, insertTime, overTime, useTime;
        double interestrate;
        int invTerm, invTermMin, isAlways, usersId;

        boolean used() { return useTime != 0; }
        boolean expired(long now) { return !used() && isAlways != 1 && overTime < now; }
        /* the status the coupon lists ask by: 0 usable, 2 used, 3 expired */
        int status(long now) { return used() ? 2 : expired(now) ? 3 : 0; }
    }

    /* field names as in the app's address bean */
    static class Address {
        int id;
        String contractName, phoneOpen, address, addressDetail, type = "1";   // type "0" = default
        boolean checked;
    }

    /* a fixed-income investment (productId "-1" = the experience product) */
    static class Investment {
        String id, productId, investorStatus = "1";    // "1" holding, "3" settled
        JsonObject product;
        User user;
        long copies, inMoney, clearMoney, couponCapital, couponCapitalProfit, payTime, clearTime, finishTime;
        double coupon, couponAnnualRate, annualEarnings;
    }

    /* a baina order; the non-transient fields are the JSON the app reads */
    static class Order {
        String id, invest_id, orderid, orderstatus = "0", express_company = "", product_image_url, express_code = "",
                contract_name, phone, address, address_detail, title, introduction, inv_time, inv_money,
                return_money, inv_type, note = "";
        long insert_time, finish_time;
        transient User user;
        transient String productId;
        transient long inMoney, returnMoney, clearTime;
    }

    /* a fund record; the non-transient fields are the JSON the app reads */
    static class Fund {
        String id, flowId, status, type, note, cashBank = "", fromOrderId = "", operateStatus;
        long money, insertTime, chargeTime, accountTime, invTime, backTime;
        int usersId;
    }

    /* a recharge: status "0" waiting for its SMS code, "1" paid, "2" unpaid; the non-transient fields are
     * the JSON the app reads (getcode.CzRecordBean) */
    static class Charge {
        String id, recordNumber, ybOrderId, status = "0", productName = "充值", accNo, idHolder, mobile, idCard;
        long usersId, money, insertTime;
        transient User user;
    }

    Store(String host, String seedText) {
        this.host = host;
        this.seed = JsonParser.parseString(seedText).getAsJsonObject();
        withHost(seed);
        for (JsonElement e : seed.getAsJsonArray("fixedProducts")) fixedProducts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("bainaProducts")) bainaProducts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = addUser(str(s, "username"), str(s, "password"), s.get("insertTime").getAsLong());
            u.payPassword = str(s, "payPassword");
            u.level = str(s, "level");
            u.birthday = str(s, "birthday");
            u.img = str(s, "img");
            u.account = s.has("account") ? s.getAsJsonObject("account") : null;
            grantCoupons(u, seed.getAsJsonArray("coupons"));   // seed users' coupons; registering gives only the 体验金 card
            for (JsonElement a : s.getAsJsonArray("addresses")) {
                JsonObject o = a.getAsJsonObject();
                addAddress(u, str(o, "contractName"), str(o, "phoneOpen"), str(o, "address"), str(o, "addressDetail"));
            }
            long money = s.get("leftMoney").getAsLong();
            if (money > 0) {
                u.leftMoney = money;
                fund(u, "cz", "0", money, "充值", "充值成功");
            }
        }
    }

    /* "/img/..." and "/h5/..." (also after a ';') become "<host>/img/..." */
    private void withHost(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    m.setValue(new JsonPrimitive(v.getAsString().replaceAll("(^|;)/(img|h5)/", "$1" + host + "/$2/")));
                } else {
                    withHost(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) withHost(v);
        }
    }

    // ---- users, tokens, SMS codes

    User addUser(String phone, String password, long insertTime) {
        User u = new User();
        u.id = users.size() + 1;
        u.username = phone;
        u.password = password;
        u.insertTime = insertTime;
        u.img = host + "/img/avatar.png";
        users.put(phone, u);
        return u;
    }

    String login(User u) {
        u.token = randomHex(16);
        return u.token;
    }

    /* the user whose token matches, or null */
    User authUser(Map<String, String> p) {
        User u = users.get(p.get("username"));
        String token = p.get("authorization");
        return u != null && u.token != null && u.token.equals(token) ? u : null;
    }

    /* the stand-in for the SMS gateway (an outside service): it only prints the message */
    String sendCode(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + " type " + type + ": " + code);
        return code;
    }

    boolean codeMatches(String phone, String type, String code) {
        return code != null && code.equals(smsCodes.get(phone + "/" + type));
    }

    /* checks and uses up a code: a code is good for one action */
    boolean useCode(String phone, String type, String code) {
        return codeMatches(phone, type, code) && smsCodes.remove(phone + "/" + type) != null;
    }

    // ---- coupons, addresses, records

    void grantCoupons(User u, JsonArray templates) {
        long now = System.currentTimeMillis();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = nextId("c");
            c.kind = str(t, "kind");
            c.note = str(t, "note");
            c.money = t.has("money") ? t.get("money").getAsLong() : 0;
            c.interestrate = t.has("interestrate") ? t.get("interestrate").getAsDouble() : 0;
            c.invMoney = t.get("invMoney").getAsLong();
            c.invTerm = t.get("invTerm").getAsInt();
            c.invTermMin = t.has("invTermMin") ? t.get("invTermMin").getAsInt() : 0;
            c.isAlways = t.get("isAlways").getAsInt();
            c.insertTime = now;
            c.overTime = c.isAlways == 1 ? 0 : startOfDay(now) + (t.get("days").getAsLong() + 1) * DAY - 1;
            c.usersId = u.id;
            u.coupons.add(c);
        }
    }

    Address addAddress(User u, String name, String phone, String address, String detail) {
        Address a = new Address();
        a.id = ++seq;
        a.contractName = name;
        a.phoneOpen = phone;
        a.address = address;
        a.addressDetail = detail;
        if (u.addresses.isEmpty()) a.type = "0";
        u.addresses.add(a);
        return a;
    }

    Address defaultAddress(User u) {
        for (Address a : u.addresses) if ("0".equals(a.type)) return a;
        return null;
    }

    /* status "0" money in (+), "1" money out (-) */
    Fund fund(User u, String type, String status, long money, String note, String operateStatus) {
        Fund f = new Fund();
        f.id = nextId("f");
        f.flowId = String.valueOf(System.currentTimeMillis()) + seq;
        f.usersId = u.id;
        f.type = type;
        f.status = status;
        f.money = money;
        f.note = note;
        f.operateStatus = operateStatus;
        f.insertTime = System.currentTimeMillis();
        if ("tz".equals(type)) f.invTime = f.insertTime;
        if ("back".equals(type)) f.backTime = f.insertTime;
        if ("cz".equals(type)) f.chargeTime = f.accountTime = f.insertTime;
        funds.add(f);
        return f;
    }

    /* pays back every investment and baina order of the user that reached its repayment day */
    void settle(User u) {
        long now = System.currentTimeMillis();
        for (Investment i : investments) {
            if (i.user == u && "1".equals(i.investorStatus) && i.clearTime <= now) {
                i.investorStatus = "3";
                i.finishTime = now;
                u.leftMoney += i.clearMoney;
                u.totalProfit += i.clearMoney - i.inMoney;
                if ("-1".equals(i.productId)) u.buyFreshmanProductPaid = "1";
                fund(u, "back", "0", i.clearMoney, "回款：" + str(i.product, "title"), "回款成功");
            }
        }
        for (Order o : orders) {
            if (o.user == u && !"4".equals(o.orderstatus) && o.clearTime <= now) {
                o.orderstatus = "4";
                o.finish_time = now;
                u.leftMoney += o.returnMoney;
                u.totalProfit += o.returnMoney - o.inMoney;
                fund(u, "back", "0", o.returnMoney, "白拿返款：" + o.title, "返款成功");
            }
        }
    }

    // ---- products

    JsonObject fixedProduct(String id) {
        for (JsonObject p : fixedProducts) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    /* the baina plan (detailOpenList entry) with this id, and its product */
    JsonObject[] bainaPlan(String id) {
        for (JsonObject p : bainaProducts) {
            for (JsonElement d : p.getAsJsonArray("detailOpenList")) {
                if (d.getAsJsonObject().get("id").getAsString().equals(id)) return new JsonObject[]{d.getAsJsonObject(), p};
            }
        }
        return null;
    }

    /* VIP level reached by the total ever invested, from the seed privileges */
    String levelFor(long investedTotal) {
        String level = "0";
        for (JsonElement e : seed.getAsJsonArray("privileges")) {
            if (investedTotal >= e.getAsJsonObject().get("minInvest").getAsLong()) level = str(e.getAsJsonObject(), "level");
        }
        return level;
    }

    // ---- helpers

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static long startOfDay(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static String hidePhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = parseInt(p.get("pageSize"), 10), current = Math.max(1, parseInt(p.get("currentPage"), 1));
        int from = Math.min(all.size(), (current - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static long parseLong(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
