/* Local stand-in for the app's backend, written for this build: money paths (balance and usable
 * coupons, investing in a fixed-income product, the experience product, a baina order, bank card,
 * supported banks, recharge, withdrawal, fund records, my coupons, my investments, my baina orders,
 * repayment calendar).
 * Payments answer "code" + "msg" (success_bean). A recharge charges the card through the bank
 * gateway, an outside billing service: its stand-in (BankGateway) answers unpaid unless a test says
 * otherwise. Bank-card and recharge refusals answer "resp_code" + "resp_msg" like that gateway.
 *
 * Request keys:
 *   /pay/exppro           username, authorization, detailId (free_beanv3 DetailOpenListBean.id),
 *                         addressId (optional, default address otherwise), payPwd
 *   /pay/bindUserAccount  username, authorization, cardNo (its first digits name the bank: seed
 *                         banks' cardBin), realName, idCard, mobile (the phone the bank holds)
 *   /pay/getBankList      (nothing)                                 -> banks[] (bank_bean)
 *   /pay/getRechargeCode  username, authorization, money (cents)    -> czRecord (getcode); SMS type 4
 *                         to the card's phone
 *   /pay/recharge         username, authorization, id (czRecord.id), code -> code, tradeNo, fundRecord
 *   /pay/withdraw         username, authorization, money (cents), payPwd */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.Store.Address;
import stubserver.Store.Charge;
import stubserver.Store.Coupon;
import stubserver.Store.Fund;
import stubserver.Store.Investment;
import stubserver.Store.Order;
import stubserver.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.auth;
import static stubserver.StubServer.code;
import static stubserver.StubServer.end;
import static stubserver.StubServer.map;
import static stubserver.StubServer.store;

class PayApi {
    static final Map<String, String> COUPON_KINDS = Map.of("1", "cash", "2", "interest", "3", "capital");

    static void routes(Map<String, StubServer.Route> r) {
        r.put("/User/getUserInfo", auth(PayApi::userInfo));
        r.put("/pay/fixpro", auth(PayApi::fixpro));
        r.put("/pay/freshpro", auth(PayApi::freshpro));
        r.put("/pay/exppro", auth(PayApi::exppro));
        r.put("/pay/getUserAccount", auth(PayApi::account));
        r.put("/pay/bindUserAccount", auth(PayApi::bindAccount));
        r.put("/pay/getBankList", p -> map("banks", ContentApi.seed("banks")));
        r.put("/pay/getRechargeCode", auth(PayApi::rechargeCode));
        r.put("/pay/recharge", auth(PayApi::recharge));
        r.put("/pay/withdraw", auth(PayApi::withdraw));
        r.put("/pay/getFundRecord", auth(PayApi::fundRecords));
        r.put("/User/getCoupons", auth(PayApi::coupons));
        r.put("/User/getInvestors", auth(PayApi::investments));
        r.put("/User/getExpProSend", auth(PayApi::orders));
        r.put("/User/getInterestDetails", auth(PayApi::calendar));
    }

    // ---- coupons

    /* a coupon as the app's coupon beans spell it for its kind */
    static Map<String, Object> couponJson(User u, Coupon c, long now) {
        int status = c.status(now);
        if ("interest".equals(c.kind)) {
            return map("id", c.id, "interestrate", c.interestrate, "note", c.note, "isAlways", c.isAlways,
                    "overTime", c.overTime, "invMoney", c.invMoney, "invTerm", c.invTerm, "couponstatus", status,
                    "coupontype", 2, "fromid", 0, "usersid", c.usersId, "inserttime", c.insertTime);
        }
        Map<String, Object> m = map("id", c.id, "money", c.money, "initMoney", c.money, "note", c.note,
                "overTime", c.overTime, "invMoney", c.invMoney, "invTerm", c.invTerm, "usersId", c.usersId,
                "insertTime", c.insertTime);
        if ("cash".equals(c.kind)) {
            m.put("isAlways", c.isAlways);
            m.put("status", status);
            m.put("type", 1);
        } else {
            m.put("isAlways", String.valueOf(c.isAlways));
            m.put("status", String.valueOf(status));
            m.put("type", "3");
            m.put("invTermMin", c.invTermMin);
            m.put("productId", c.productId);
            m.put("username", u.username);
            m.put("investorsId", c.investorsId);
            m.put("fromId", 0);
            m.put("updateTime", c.useTime);
            m.put("useTime", c.useTime);
        }
        return m;
    }

    static List<Map<String, Object>> couponList(User u, String kind, int status) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : u.coupons) if (c.kind.equals(kind) && c.status(now) == status) list.add(couponJson(u, c, now));
        return list;
    }

    /* balance and the usable coupons */
    static Object userInfo(User u, Map<String, String> p) {
        return map("usersInfo", AccountApi.usersInfo(u), "Coupons", couponList(u, "cash", 0),
                "CouponInterests", couponList(u, "interest", 0), "coupon_capital", couponList(u, "capital", 0));
    }

    /* type 0 usable, 2 used, 3 expired */
    static Object coupons(User u, Map<String, String> p) {
        int type = Store.parseInt(p.get("type"), 0);
        return map("buy_freshman_product", Store.parseInt(u.buyFreshmanProduct, 0),
                "Coupon", Store.page(couponList(u, "cash", type), p),
                "CouponInterests", Store.page(couponList(u, "interest", type), p),
                "coupon_capital", Store.page(couponList(u, "capital", type), p));
    }

    /* the same conditions the invest screen applies (SnappedActivity) */
    static boolean usable(Coupon c, int lcqx, long copies, long paid) {
        if ("cash".equals(c.kind)) return c.invTerm <= lcqx && c.invMoney <= copies;
        if ("capital".equals(c.kind)) {
            return (c.invTermMin == 0 || c.invTermMin <= lcqx) && (c.invTerm == 0 || c.invTerm >= lcqx)
                    && c.invMoney <= paid;
        }
        return true;
    }

    // ---- paying

    static Object fixpro(User u, Map<String, String> p) {
        long now = System.currentTimeMillis();
        JsonObject prod = store.fixedProduct(p.getOrDefault("proId", ""));
        long money = Store.parseLong(p.get("money"), -1);
        if (prod == null || money < 0 || prod.get("endTime").getAsLong() < now) return code(false, "项目参数错误");
        if (u.payPassword.isEmpty() || !u.payPassword.equals(p.get("payPwd"))) return code(false, "交易密码错误");
        int lcqx = prod.get("lcqx").getAsInt();
        Coupon c = null;
        String couponType = p.getOrDefault("couponType", "");
        if (!couponType.isEmpty()) {
            for (Coupon x : u.coupons) {
                if (x.id.equals(p.get("couponId")) && x.kind.equals(COUPON_KINDS.get(couponType)) && x.status(now) == 0) c = x;
            }
            if (c == null) return code(false, "卡券不可用");
        }
        long couponMoney = c != null && !"interest".equals(c.kind) ? c.money : 0;
        long copies = money + couponMoney, left = prod.get("leftCopies").getAsLong();
        if (c != null && !usable(c, lcqx, copies, money)) return code(false, "卡券不满足使用条件");
        if (!"0".equals(Store.str(prod, "productStatus")) || copies > left) return code(false, "超出可投金额");
        if (copies <= 0 || copies < prod.get("atleastMoney").getAsLong() && copies != left) return code(false, "未达到起投金额");
        if (money > u.leftMoney) return code(false, "余额不足");

        Investment inv = new Investment();
        inv.id = store.nextId("i");
        inv.user = u;
        inv.product = prod;
        inv.productId = Store.str(prod, "id");
        inv.copies = copies;
        inv.payTime = now;
        inv.annualEarnings = prod.get("baseEarnings").getAsDouble() + Store.parseInt(u.level, 0) * 0.1;
        if (c != null) {
            c.useTime = now;
            c.productId = inv.productId;
            c.investorsId = inv.id;
            if ("cash".equals(c.kind)) inv.coupon = c.money;
            if ("interest".equals(c.kind)) inv.couponAnnualRate = c.interestrate;
            if ("capital".equals(c.kind)) inv.couponCapital = c.money;
        }
        long interest = interest(copies, inv.annualEarnings + inv.couponAnnualRate, lcqx);
        inv.couponCapitalProfit = interest(inv.couponCapital, inv.annualEarnings + inv.couponAnnualRate, lcqx);
        inv.inMoney = copies - inv.couponCapital;        // a principal coupon's money is not paid back
        inv.clearMoney = inv.inMoney + interest;
        inv.clearTime = Store.startOfDay(now) + (Store.parseLong(Store.str(prod, "calcInterestWay"), 0) + lcqx) * Store.DAY;

        boolean firstInProduct = true;
        for (Investment i : store.investments) if (i.user == u && i.productId.equals(inv.productId)) firstInProduct = false;
        store.investments.add(inv);
        u.leftMoney -= money;
        prod.addProperty("hasCopies", prod.get("hasCopies").getAsLong() + copies);
        prod.addProperty("leftCopies", left - copies);
        if (firstInProduct) prod.addProperty("userCount", prod.get("userCount").getAsInt() + 1);
        if (left == copies) prod.addProperty("productStatus", "1");
        store.fund(u, "tz", "1", money, "投资：" + Store.str(prod, "title"), "投资成功");
        return invested(u, copies, "投资成功");
    }

    /* after an investment: first-investment gift coupons and the VIP level */
    static Map<String, Object> invested(User u, long amount, String msg) {
        boolean fresh = !u.invested;
        u.invested = true;
        if (fresh) {
            JsonObject gift = null;
            for (var e : store.seed.getAsJsonArray("firstInvestGifts")) {
                if (amount >= e.getAsJsonObject().get("minInvest").getAsLong()) gift = e.getAsJsonObject();
            }
            if (gift != null) store.grantCoupons(u, gift.getAsJsonArray("coupons"));
        }
        u.investedTotal += amount;
        String level = store.levelFor(u.investedTotal);
        boolean up = Integer.parseInt(level) > Store.parseInt(u.level, 0);
        if (up) u.level = level;
        Map<String, Object> m = code(true, msg);
        m.put("uplevel", String.valueOf(up));
        m.put("toLevel", up ? Integer.parseInt(level) : 0);
        m.put("isFresh", String.valueOf(fresh));
        return m;
    }

    /* fen earned at an annual rate (percent) over the days, rounded down to the fen as SnappedActivity shows it */
    static long interest(long fen, double annualRate, long days) {
        return BigDecimal.valueOf(annualRate).multiply(BigDecimal.valueOf(fen * days))
                .divide(BigDecimal.valueOf(36500), 0, RoundingMode.DOWN).longValue();
    }

    /* the experience money (体验金) works for the user once; only the interest is paid out */
    static Object freshpro(User u, Map<String, String> p) {
        if (u.payPassword.isEmpty() || !u.payPassword.equals(p.get("payPwd"))) return code(false, "交易密码错误");
        if (!"0".equals(u.buyFreshmanProduct)) return code(false, "您已体验过新手体验金");
        JsonObject fresh = store.seed.getAsJsonObject("freshProduct");
        long now = System.currentTimeMillis(), money = fresh.get("money").getAsLong();
        int lcqx = fresh.get("lcqx").getAsInt();
        Investment inv = new Investment();
        inv.id = store.nextId("i");
        inv.user = u;
        inv.product = fresh;
        inv.productId = "-1";
        inv.copies = money;
        inv.coupon = money;
        inv.payTime = now;
        inv.annualEarnings = fresh.get("baseEarnings").getAsDouble();
        inv.clearMoney = Math.round(money * inv.annualEarnings / 100 * lcqx / 365);
        inv.clearTime = Store.startOfDay(now) + (Store.parseLong(Store.str(fresh, "calcInterestWay"), 0) + lcqx) * Store.DAY;
        store.investments.add(inv);
        u.buyFreshmanProduct = "1";
        return map("code", "success", "msg", "体验成功", "uplevel", "false", "toLevel", 0, "isFresh", "false");
    }

    /* baina: pay the plan's deposit, the product is sent to the address, the money comes back at the end */
    static Object exppro(User u, Map<String, String> p) {
        long now = System.currentTimeMillis();
        JsonObject[] found = store.bainaPlan(p.getOrDefault("detailId", ""));
        if (found == null) return code(false, "项目参数错误");
        JsonObject plan = found[0], prod = found[1], def = plan.getAsJsonObject("expectProjectTypeDef");
        if (u.payPassword.isEmpty() || !u.payPassword.equals(p.get("payPwd"))) return code(false, "交易密码错误");
        Address a = p.containsKey("addressId") ? AccountApi.address(u, p.get("addressId")) : store.defaultAddress(u);
        if (a == null) return code(false, "请选择收货地址");
        long money = plan.get("invMoney").getAsLong();
        if (!"0".equals(Store.str(prod, "productStatus")) || def.get("totalMoney").getAsLong() - def.get("hasMoney").getAsLong() < money) {
            return code(false, "超出可投金额");
        }
        if (money > u.leftMoney) return code(false, "余额不足");

        Order o = new Order();
        o.id = store.nextId("o");
        o.invest_id = store.nextId("i");
        o.orderid = "BN" + now;
        o.user = u;
        o.productId = Store.str(prod, "id");
        o.title = Store.str(prod, "title");
        o.introduction = Store.str(prod, "introduction");
        o.product_image_url = Store.str(prod, "productImageUrl");
        o.contract_name = a.contractName;
        o.phone = a.phoneOpen;
        o.address = a.address;
        o.address_detail = a.addressDetail;
        o.inMoney = money;
        o.returnMoney = plan.get("returnMoney").getAsLong();
        o.inv_time = Store.str(plan, "invTime");
        o.inv_money = String.valueOf(money);
        o.return_money = String.valueOf(o.returnMoney);
        o.inv_type = Store.str(plan, "invType");
        o.insert_time = now;
        o.clearTime = Store.day(now).plusMonths(plan.get("invTime").getAsInt()).atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
        store.orders.add(o);
        u.leftMoney -= money;
        def.addProperty("hasMoney", def.get("hasMoney").getAsLong() + money);
        store.fund(u, "tz", "1", money, "白拿：" + o.title, "投资成功");
        return invested(u, money, "白拿成功");
    }

    // ---- bank card

    static JsonObject bank(String id) {
        for (JsonObject b : ContentApi.seed("banks")) if (Store.str(b, "id").equals(id)) return b;
        return null;
    }

    static Object account(User u, Map<String, String> p) {
        if (u.account == null) return map("info", null);
        Map<String, Object> info = map("cardTop", Store.str(u.account, "cardTop"), "cardLast", Store.str(u.account, "cardLast"),
                "bankAccountName", Store.str(u.account, "bankAccountName"), "bank", bank(Store.str(u.account, "bankId")));
        return map("info", info);
    }

    /* the supported bank that issued this card number, by its first digits */
    static JsonObject bankOfCard(String card) {
        for (JsonObject b : ContentApi.seed("banks")) {
            for (var bin : b.getAsJsonArray("cardBin")) if (card.startsWith(bin.getAsString())) return b;
        }
        return null;
    }

    /* a refusal as the bank gateway words it */
    static Map<String, Object> refused(String msg) {
        return map("resp_code", "9999", "resp_msg", msg);
    }

    static Object bindAccount(User u, Map<String, String> p) {
        String card = p.getOrDefault("cardNo", "").replace(" ", "");
        if (u.account != null) return refused("已绑定银行卡");
        if (!card.matches("\\d{12,19}")) return refused("银行卡号有误");
        JsonObject bank = bankOfCard(card);
        if (bank == null) return refused("不支持该银行卡");
        if (p.getOrDefault("realName", "").isEmpty() || !p.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]")) {
            return refused("请填写正确的姓名和身份证号");
        }
        if (!p.getOrDefault("mobile", "").matches("1\\d{10}")) return refused("手机号码有误");
        u.account = new JsonObject();
        u.account.addProperty("bankId", Store.str(bank, "id"));
        u.account.addProperty("bankAccountName", p.get("realName"));
        u.account.addProperty("cardTop", card.substring(0, 4));
        u.account.addProperty("cardLast", card.substring(card.length() - 4));
        u.account.addProperty("idCard", p.get("idCard"));
        u.account.addProperty("mobile", p.get("mobile"));
        Map<String, Object> m = end(true, "绑定成功");
        m.put("resp_code", "0000");
        m.put("resp_msg", "绑定成功");
        m.put("bind_id", store.nextId("b"));
        return m;
    }

    // ---- recharge and withdrawal

    /* a recharge waits for the SMS code sent to the card's phone; the bank's single limit is in yuan */
    static Object rechargeCode(User u, Map<String, String> p) {
        long money = Store.parseLong(p.get("money"), -1);
        if (u.account == null) return refused("请先绑定银行卡");
        if (money <= 0) return refused("请输入正确的充值金额");
        JsonObject bank = bank(Store.str(u.account, "bankId"));
        if (money > Store.parseLong(Store.str(bank, "limitSingle"), 0) * 100) return refused("超过银行单笔限额");
        Charge c = new Charge();
        c.id = store.nextId("r");
        c.user = u;
        c.usersId = u.id;
        c.money = money;
        c.insertTime = System.currentTimeMillis();
        c.recordNumber = "CZ" + c.insertTime;
        c.ybOrderId = store.nextId("YB");
        c.accNo = Store.str(u.account, "cardTop") + "********" + Store.str(u.account, "cardLast");
        c.idHolder = Store.str(u.account, "bankAccountName");
        c.idCard = Store.str(u.account, "idCard");
        c.mobile = Store.hidePhone(Store.str(u.account, "mobile"));
        store.charges.put(c.id, c);
        store.sendCode(Store.str(u.account, "mobile"), "4");
        return map("czRecord", c);
    }

    /* with the right SMS code the bank gateway charges the card; only a paid charge adds to the balance */
    static Object recharge(User u, Map<String, String> p) {
        Charge c = store.charges.get(p.getOrDefault("id", ""));
        if (c == null || c.user != u || !"0".equals(c.status)) return refused("充值订单不存在");
        if (!store.useCode(Store.str(u.account, "mobile"), "4", p.get("code"))) return refused("验证码错误");
        boolean paid = BankGateway.charge(Store.str(u.account, "cardTop"), Store.str(u.account, "cardLast"), c.money);
        c.status = paid ? "1" : "2";
        Fund f = store.fund(u, "cz", "0", c.money, "充值", paid ? "充值成功" : "充值失败");
        f.cashBank = Store.str(bank(Store.str(u.account, "bankId")), "bankName");
        f.fromOrderId = c.ybOrderId;
        if (paid) {
            u.leftMoney += c.money;
        } else {
            f.accountTime = 0;
        }
        Map<String, Object> m = paid ? map("resp_code", "0000", "resp_msg", "充值成功") : refused("充值失败：银行未扣款");
        m.put("code", paid ? "success" : "error");
        m.put("tradeNo", c.ybOrderId);
        m.put("fundRecord", f);
        return m;
    }

    /* the money leaves the balance at once; the bank's payout is not part of this stand-in */
    static Object withdraw(User u, Map<String, String> p) {
        long money = Store.parseLong(p.get("money"), -1);
        if (u.account == null) return code(false, "请先绑定银行卡");
        if (u.payPassword.isEmpty() || !u.payPassword.equals(p.get("payPwd"))) return code(false, "交易密码错误");
        if (money <= 0) return code(false, "请输入正确的提现金额");
        if (money > u.leftMoney) return code(false, "余额不足");
        u.leftMoney -= money;
        Fund f = store.fund(u, "tx", "1", money, "提现", "提现申请已提交");
        f.cashBank = Store.str(bank(Store.str(u.account, "bankId")), "bankName");
        return code(true, "提现申请已提交");
    }

    // ---- records

    /* type all, cz, tx, tz or back; newest first */
    static Object fundRecords(User u, Map<String, String> p) {
        String type = p.getOrDefault("type", "all");
        List<Fund> list = new ArrayList<>();
        for (int i = store.funds.size() - 1; i >= 0; i--) {
            Fund f = store.funds.get(i);
            if (f.usersId == u.id && ("all".equals(type) || type.equals(f.type))) list.add(f);
        }
        return map("info", Store.page(list, p));
    }

    static Map<String, Object> productOpen(Investment i) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (var e : i.product.entrySet()) if (!"detailInfoList".equals(e.getKey())) m.put(e.getKey(), e.getValue());
        m.put("id", i.productId);
        return m;   // detailInfoList is a String in these beans: left out
    }

    static Map<String, Object> investmentJson(Investment i) {
        return map("id", i.id, "usersId", i.user.id, "productId", i.productId, "investorStatus", i.investorStatus,
                "insertTime", i.payTime, "payTime", i.payTime, "finishTime", i.finishTime, "clearTime", i.clearTime,
                "copies", i.copies, "inMoney", i.inMoney, "clearMoney", i.clearMoney, "expectEarnings", i.clearMoney - i.inMoney,
                "annualEarnings", i.annualEarnings, "coupon", i.coupon, "couponAnnualRate", i.couponAnnualRate,
                "couponCapital", i.couponCapital, "couponCapitalProfit", i.couponCapitalProfit,
                "fixedProductOpen", productOpen(i), "userPhoto", i.user.img, "usernameHide", Store.hidePhone(i.user.username));
    }

    /* type 1 holding, 3 settled; newest first */
    static Object investments(User u, Map<String, String> p) {
        String type = p.getOrDefault("type", "1");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = store.investments.size() - 1; k >= 0; k--) {
            Investment i = store.investments.get(k);
            if (i.user == u && type.equals(i.investorStatus)) list.add(investmentJson(i));
        }
        return map("count", list.size(), "Investors", Store.page(list, p));
    }

    /* type 0 awaiting delivery, 3 delivered, 4 settled; newest first */
    static Object orders(User u, Map<String, String> p) {
        List<Order> list = new ArrayList<>();
        for (int k = store.orders.size() - 1; k >= 0; k--) {
            Order o = store.orders.get(k);
            if (o.user == u && o.orderstatus.equals(p.getOrDefault("type", "0"))) list.add(o);
        }
        return map("info", Store.page(list, p));
    }

    /* the repayments of the month of the given day ("2017-3-5"), grouped by day */
    static Object calendar(User u, Map<String, String> p) {
        String[] ymd = p.getOrDefault("date", "").split("-");
        YearMonth month = ymd.length >= 2 ? YearMonth.of(Store.parseInt(ymd[0], 2000), Store.parseInt(ymd[1], 1)) : YearMonth.now(Store.ZONE);
        Map<String, List<Object>> fix = new TreeMap<>(), exp = new TreeMap<>();
        for (Investment i : store.investments) {
            LocalDate d = Store.day(i.clearTime);
            if (i.user == u && YearMonth.from(d).equals(month)) fix.computeIfAbsent(d.toString(), k -> new ArrayList<>()).add(investmentJson(i));
        }
        for (Order o : store.orders) {
            LocalDate d = Store.day(o.clearTime);
            if (o.user == u && YearMonth.from(d).equals(month)) {
                exp.computeIfAbsent(d.toString(), k -> new ArrayList<>()).add(map("id", o.invest_id, "usersId", u.id,
                        "productId", o.productId, "investorStatus", "4".equals(o.orderstatus) ? "3" : "1",
                        "insertTime", o.insert_time, "payTime", o.insert_time, "finishTime", o.finish_time, "clearTime", o.clearTime,
                        "inMoney", o.inMoney, "clearMoney", String.valueOf(o.returnMoney), "copies", o.inMoney,
                        "expectEarnings", o.returnMoney - o.inMoney, "expectProjectSendOpen", o,
                        "userPhoto", u.img, "usernameHide", Store.hidePhone(u.username)));
            }
        }
        return map("InvestorsExp", days(exp), "InvestorsFix", days(fix));
    }

    static List<Map<String, Object>> days(Map<String, List<Object>> byDay) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (var e : byDay.entrySet()) list.add(map("yearMonthDay", e.getKey(), "investorsOpens", e.getValue()));
        return list;
    }
}
