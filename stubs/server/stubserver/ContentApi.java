/* Local stand-in for the app's backend, written for this build: pages and lists (home, product lists,
 * investors of a product, discover, news, notices, push messages, hot activities, VIP privileges, newbie-task
 * data, crash reports). Seed content comes from seed.json; counters come from the live state. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Investment;
import stubserver.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.auth;
import static stubserver.StubServer.map;
import static stubserver.StubServer.store;

class ContentApi {

    static void routes(Map<String, StubServer.Route> r) {
        r.put("/Views/index", p -> home(null));
        r.put("/Views/indexUser", auth((u, p) -> home(u)));
        r.put("/Views/fixedProducts", ContentApi::fixedProducts);
        r.put("/Views/get/exppro", ContentApi::bainaProducts);
        r.put("/Views/getProInvestors", ContentApi::productInvestors);
        r.put("/Views/discover", p -> map("banners", seed("banners"), "financialAdvisorys", seed("news"),
                "publicNotice", newestFirst(seed("publicNotices"))));
        r.put("/Views/getNews", p -> map("info", Store.page(newestFirst(seed("news")), p)));
        r.put("/Views/getCrashReason", p -> {
            System.out.println("crash report: " + p);
            store.crashReports.add(p);
            return map("code", "success");
        });
        r.put("/Notice/getPublicNotice", p -> map("info", byMonth(Store.page(newestFirst(seed("publicNotices")), p), "publicNoticeOpenList")));
        r.put("/Notice/getPushMessage", ContentApi::pushMessages);
        r.put("/Notice/getHotActivity", p -> map("info", Store.page(seed("hotActivities"), p)));
        r.put("/privilege/list.do", p -> map("info", seed("privileges")));
        r.put("/html5/user/wel/info.do", auth((u, p) -> map("shoutou", u.invested ? "1" : "0", "reg", "1",
                "xinshoubiao", u.buyFreshmanProduct)));
    }

    static List<JsonObject> seed(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("insertTime").getAsLong()).reversed());
        return list;
    }

    static List<JsonObject> first(List<JsonObject> list) {
        return list.subList(0, Math.min(1, list.size()));
    }

    /* the home page: visitor (u == null) or logged in */
    static Map<String, Object> home(User u) {
        JsonObject featured = store.fixedProducts.get(0);
        for (JsonObject p : store.fixedProducts) {
            if ("1".equals(Store.str(p, "isRecommend")) && "0".equals(Store.str(p, "productStatus"))) {
                featured = p;
                break;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (u == null) {
            m.put("product", map("id", Store.str(featured, "id"), "title", Store.str(featured, "title"),
                    "annualEarnings", featured.get("baseEarnings"), "lcqx", featured.get("lcqx"),
                    "atleastMoney", featured.get("atleastMoney"), "feature", Store.str(featured, "feature")));
        } else {
            m.put("users", AccountApi.users(u));
            m.put("usersInfo", AccountApi.usersInfo(u));
            if (u.account != null) m.put("accounts", u.account);
            m.put("img", u.img);
            m.put("address", store.defaultAddress(u));
        }
        m.put("notices", seed("homeNotices"));
        m.put("platNoticeTop", first(newestFirst(seed("publicNotices"))));
        // a user's newest message as his push-message list counts them: from his registration day on
        m.put("pushMessageTop", first(pushMessagesSince(u == null ? 0 : Store.startOfDay(u.insertTime))));
        return m;
    }

    /* type 0 all, 1 up to 3 months, 2 three to 6 months, 3 over 6 months */
    static Object fixedProducts(Map<String, String> p) {
        String type = p.getOrDefault("type", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.fixedProducts) {
            int days = o.get("lcqx").getAsInt();
            if ("0".equals(type) || "1".equals(type) && days <= 90 || "2".equals(type) && days > 90 && days <= 180
                    || "3".equals(type) && days > 180) list.add(o);
        }
        return map("topImg", store.seed.get("earnTopImg"), "product", Store.page(list, p));
    }

    /* price range minMoney <= price < maxMoney, cents; progress = share of the plans' money taken */
    static Object bainaProducts(Map<String, String> p) {
        long min = Store.parseLong(p.get("minMoney"), 0), max = Store.parseLong(p.get("maxMoney"), Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.bainaProducts) {
            long price = o.get("price").getAsLong();
            if (price < min || price >= max) continue;
            long total = 0, has = 0;
            for (JsonElement d : o.getAsJsonArray("detailOpenList")) {
                JsonObject def = d.getAsJsonObject().getAsJsonObject("expectProjectTypeDef");
                total += def.get("totalMoney").getAsLong();
                has += def.get("hasMoney").getAsLong();
            }
            o.addProperty("progress", total == 0 ? 100 : (int) (has * 100 / total));
            o.addProperty("hasCopies", has);
            o.addProperty("allCopies", total);
            o.addProperty("leftCopies", total - has);
            list.add(o);
        }
        return map("topImg", store.seed.get("freeTopImg"), "product", Store.page(list, p));
    }

    static Object productInvestors(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = store.investments.size() - 1; i >= 0; i--) {
            Investment inv = store.investments.get(i);
            if (inv.productId.equals(p.get("productid"))) {
                list.add(map("id", inv.id, "usersId", inv.user.id, "productId", inv.productId, "insertTime", inv.payTime,
                        "copies", inv.copies, "userPhoto", inv.user.img, "usernameHide", Store.hidePhone(inv.user.username)));
            }
        }
        return map("count", list.size(), "Investors", Store.page(list, p));
    }

    /* messages sent since the given day (the user's registration day, or the app's first launch) */
    static Object pushMessages(Map<String, String> p) {
        long since = 0;
        try {
            since = LocalDate.parse(p.getOrDefault("date", "")).atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // no date: every message
        }
        return map("info", byMonth(Store.page(pushMessagesSince(since), p), "pushMessageOpenList"));
    }

    static List<JsonObject> pushMessagesSince(long since) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(seed("pushMessages"))) if (o.get("insertTime").getAsLong() >= since) list.add(o);
        return list;
    }

    /* groups items (newest first) under "yyyy年M月" headers */
    static List<Map<String, Object>> byMonth(List<JsonObject> items, String listKey) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> group = null;
        for (JsonObject o : items) {
            LocalDate d = Store.day(o.get("insertTime").getAsLong());
            String month = d.getYear() + "年" + d.getMonthValue() + "月";
            if (group == null || !month.equals(group.get("yearMonth"))) {
                group = map("yearMonth", month, listKey, new JsonArray());
                groups.add(group);
            }
            ((JsonArray) group.get(listKey)).add(o);
        }
        return groups;
    }
}
