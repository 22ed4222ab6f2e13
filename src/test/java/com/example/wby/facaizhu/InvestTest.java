package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.earn.EarnDetail_Activity;
import com.example.wby.facaizhu.activity.earn.Earn_card;
import com.example.wby.facaizhu.activity.homepage.PaySuccessActivity;
import com.example.wby.facaizhu.activity.homepage.SnappedActivity;
import com.example.wby.facaizhu.bean.earn_bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import stubserver.BankGateway;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33 product detail, J34 invest (amount rules, coupon picker, trade password), J35 pay success. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
    private static final String TRADE_PASSWORD = "123456";

    static {
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.installed().getSharedPreferences("Facai", 0).edit().putString("isfrist", "1").commit();
    }

    /** J33: summary, details with the image pager and zoom, the records tab, buy opens the invest screen. */
    @Test
    public void detailShowsTheProductAndItsRecordsAndBuyOpensTheInvestScreen() throws Exception {
        TestApp.logIn();
        Activity detail = openProduct("新手专享30天");
        assertTrue(detail instanceof EarnDetail_Activity);
        assertEquals("30", text(detail, R.id.ti));
        assertEquals("100", text(detail, R.id.beagin));
        assertEquals("到期还本付息", text(detail, R.id.payway));
        assertEquals("T (购买日期)+1", text(detail, R.id.type));
        assertNotNull(findText(detail.findViewById(R.id.gs_detail), "还款来源"));

        ViewPager pictures = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.getChildAt(0).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.vp));
        zoom.dismiss();

        ((TabHost) detail.findViewById(R.id.detail_tabhost)).setCurrentTab(1);
        TestApp.settle(1500);
        assertTrue(text(detail, R.id.person).matches("已有\\d+人投资"));

        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        Activity snapped = TestApp.next(detail);
        assertTrue(snapped instanceof SnappedActivity);
        assertEquals("p1", ((earn_bean.ProductBean) snapped.getIntent().getParcelableExtra("bean")).getId());
    }

    /** J34: amount, VIP rate, a cash coupon from Earn_card, the trade password, /pay/fixpro. */
    @Test
    public void investsWithACouponAndTheTradePassword() throws Exception {
        String phone = newUser(20000);
        assertPaid(post("/pay/fixpro", "username", phone, "authorization", httpLogIn(phone), "proId", "p3",
                "money", "1000000", "couponId", "", "couponType", "", "payPwd", TRADE_PASSWORD));   // now VIP 1
        TestApp.logIn(phone, TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        assertEquals("0.1%", text(snapped, R.id.snapped_vip));
        type(snapped, "1000");
        // (9.5% + 0.1% VIP) over 90 days on 1000元
        assertEquals("23.67元", text(snapped, R.id.snapped_earnings));
        assertEquals("您有3张可用卡券", text(snapped, R.id.snapped_kajuan));

        Activity card = pickCoupon(snapped, "满1000元可用");
        assertEquals(50, Shadows.shadowOf(card).getResultCode());
        assertEquals("已选20元现金券", text(snapped, R.id.snapped_kajuan));
        assertEquals("980", text(snapped, R.id.snapper_jine_text));

        Dialog pay = payDialog(snapped, TRADE_PASSWORD);
        pay.findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);
        assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
        Activity success = TestApp.next(snapped);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("0", success.getIntent().getStringExtra("label"));
        assertEquals("980", success.getIntent().getStringExtra("money"));
        assertTrue(snapped.isFinishing());
        JsonObject after = post("/User/getUserInfo", "username", phone, "authorization", httpLogIn(phone));
        assertEquals("paid 980元 of 10000元", 902000, after.getAsJsonObject("usersInfo").get("leftMoney").getAsLong());
        assertFalse("the coupon is used", after.getAsJsonArray("Coupons").toString().contains("满1000元可用"));
    }

    /** J35: a first investment of 10000元 that reaches VIP 1: the gift dialog, then the upgrade; hot activities; back to main. */
    @Test
    public void paySuccessShowsTheDialogsAndHotActivitiesAndGoesBackToMain() throws Exception {
        TestApp.logIn(newUser(10000), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "10000");
        payDialog(snapped, TRADE_PASSWORD).findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);
        Activity success = TestApp.next(snapped);
        assertTrue(success instanceof PaySuccessActivity);

        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("1000", ((TextView) gift.findViewById(R.id.qian)).getText().toString());
        gift.findViewById(R.id.cash_coupon_close).performClick();
        TestApp.settle(200);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("恭喜您升级成为白银会员", ((TextView) upgrade.findViewById(R.id.middle)).getText().toString());
        upgrade.findViewById(R.id.close).performClick();

        TestApp.settle(1500);
        layOut(success);
        RecyclerView list = recycler(success.findViewById(R.id.content_view));
        assertEquals(2, ((RecyclerArrayAdapter) list.getAdapter()).getCount());
        list.getChildAt(1).performClick();
        Intent link = Shadows.shadowOf(success.getApplication()).getNextStartedActivity();
        assertTrue(link.getStringExtra("url").endsWith("/h5/h1.html"));

        success.findViewById(R.id.pay_success_exit_btn).performClick();
        TestApp.settle(200);
        Intent back = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    /** J34 rules: a multiple of 50, the minimum, the balance. */
    @Test
    public void amountRules() throws Exception {
        TestApp.logIn(newUser(2000), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("长盈365天");   // from 1000元
        type(snapped, "1020");
        tapPay(snapped);
        assertEquals("请输入50整数倍的金额", ShadowToast.getTextOfLatestToast());
        type(snapped, "500");
        tapPay(snapped);
        assertEquals("未达到起投金额", ShadowToast.getTextOfLatestToast());
        type(snapped, "1000000");
        tapPay(snapped);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("no pay dialog", latest == null || latest.findViewById(R.id.dialog_pwd_edit) == null);
    }

    /** J34 rule: a cash coupon needs its minimum amount (满5000元可用), so it is offered only from 5000元. */
    @Test
    public void couponNeedsItsMinimumAmount() throws Exception {
        TestApp.logIn(newUser(0), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "1000");
        assertEquals("您有3张可用卡券", text(snapped, R.id.snapped_kajuan));
        Activity card = openCoupons(snapped);
        assertNull(findText(card.getWindow().getDecorView(), "满5000元可用"));
        card.onBackPressed();
        assertEquals(30, Shadows.shadowOf(card).getResultCode());

        type(snapped, "5000");
        assertEquals("您有4张可用卡券", text(snapped, R.id.snapped_kajuan));
        assertNotNull(findText(openCoupons(snapped).getWindow().getDecorView(), "满5000元可用"));
    }

    /** J34 rule: a wrong trade password shakes the error text and pays nothing. */
    @Test
    public void wrongTradePasswordPaysNothing() throws Exception {
        TestApp.logIn(newUser(2000), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "1000");
        Dialog pay = payDialog(snapped, "654321");
        pay.findViewById(R.id.positiveButton).performClick();
        assertNotNull(pay.findViewById(R.id.dialog_error_text).getAnimation());
        TestApp.settle(1000);
        assertTrue(pay.isShowing());
        assertNull(Shadows.shadowOf(snapped).getNextStartedActivity());
        assertFalse(snapped.isFinishing());
    }

    // ---- the user's steps

    /** Main screen on the fixed-income tab, a tap on the product's row: the detail screen. */
    private static Activity openProduct(String title) throws Exception {
        Intent start = new Intent(TestApp.installed(), MainActivity.class).putExtra("wby", "gushou");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TestApp.settle(2000);
        layOut(main);
        rowOf(findText(main.getWindow().getDecorView(), title)).performClick();
        Activity detail = TestApp.next(main);
        TestApp.settle(1500);
        layOut(detail);
        return detail;
    }

    /** The detail's buy button: the invest screen, with the balance and coupons loaded. */
    private static Activity investScreen(String title) throws Exception {
        Activity detail = openProduct(title);
        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        Activity snapped = TestApp.next(detail);
        TestApp.settle(1500);
        return snapped;
    }

    /** 立即支付 (a butterknife click: it takes the next click only after the main looper has run). */
    private static void tapPay(Activity snapped) {
        snapped.findViewById(R.id.lijizhifu_btn).performClick();
        TestApp.settle(200);
    }

    private static void type(Activity snapped, String amount) {
        ((EditText) snapped.findViewById(R.id.snapper_investment_edit)).setText(amount);
    }

    /** Taps the coupon line: Earn_card, started for result 90 with the usable coupons. */
    private static Activity openCoupons(Activity snapped) throws Exception {
        snapped.findViewById(R.id.ohcard).performClick();
        assertEquals(90, Shadows.shadowOf(snapped).peekNextStartedActivityForResult().requestCode);
        Activity card = TestApp.next(snapped);
        assertTrue(card instanceof Earn_card);
        layOut(card);
        return card;
    }

    /** Picks the coupon with this note and hands the picker's answer back as the system does. */
    private static Activity pickCoupon(Activity snapped, String note) throws Exception {
        Activity card = openCoupons(snapped);
        rowOf(findText(card.getWindow().getDecorView(), note)).performClick();
        assertTrue(card.isFinishing());
        Shadows.shadowOf(snapped).receiveResult(Shadows.shadowOf(snapped).peekNextStartedActivityForResult().intent,
                Shadows.shadowOf(card).getResultCode(), Shadows.shadowOf(card).getResultIntent());
        return card;
    }

    /** 立即支付, then the six digits typed into the pay dialog. */
    private static Dialog payDialog(Activity snapped, String password) {
        tapPay(snapped);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(password);
        assertTrue(pay.findViewById(R.id.positiveButton).isEnabled());
        return pay;
    }

    // ---- views

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- setting up the server's side, as other devices of the user would

    /** A newly registered user (login password as the seed user's, trade password set), with a bound card and this many yuan recharged. */
    private static String newUser(long yuan) throws Exception {
        String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        post("/User/getIdentifyingCode", "username", phone, "type", "1");
        post("/User/register", "username", phone, "password", TestApp.SEED_PASSWORD, "code", StubServer.lastCode(phone));
        post("/User/getIdentifyingCode", "username", phone, "type", "3");
        post("/User/resetPayPwd", "username", phone, "password", TRADE_PASSWORD, "code", StubServer.lastCode(phone));
        if (yuan > 0) {
            String token = httpLogIn(phone);
            post("/pay/bindUserAccount", "username", phone, "authorization", token, "cardNo", "6222020000001234",
                    "realName", "李四", "idCard", "110101199202023456", "mobile", phone);
            String id = post("/pay/getRechargeCode", "username", phone, "authorization", token, "money", yuan * 100 + "")
                    .getAsJsonObject("czRecord").get("id").getAsString();
            BankGateway.answerPaid(true);
            try {
                assertPaid(post("/pay/recharge", "username", phone, "authorization", token, "id", id, "code", StubServer.lastCode(phone)));
            } finally {
                BankGateway.answerPaid(false);
            }
        }
        return phone;
    }

    private static String httpLogIn(String phone) throws Exception {
        return post("/User/login", "username", phone, "password", TestApp.SEED_PASSWORD).get("authorization").getAsString();
    }

    private static void assertPaid(JsonObject answer) {
        assertEquals(answer.toString(), "success", answer.get("code").getAsString());
    }

    /** A POST as the app sends it: one "parameters" field holding flat JSON. */
    private static JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i > 0 ? "," : "").append('"').append(keysAndValues[i]).append("\":\"").append(keysAndValues[i + 1]).append('"');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("parameters=" + URLEncoder.encode(json.append('}').toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
