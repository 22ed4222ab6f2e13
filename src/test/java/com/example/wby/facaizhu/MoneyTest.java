/*
 * Drives the app's money screens through Robolectric the way a logged-in user would: the home
 * page's money block, asset details, my bank card and the bank list, card binding, quick-pay
 * recharge and withdrawal. Each test builds a home screen with homeController and follows the
 * started activities with TestApp.next or nextController. It then checks what is shown against the
 * server's own answers, fetched through post, which waits on the app's ApiClient.
 * BaseApplication's static wayincard and earn_cz and BankGateway's paid answer are shared between
 * tests, so setUp and tearDown put them back to known values. Amounts are in cents on the server
 * and in prefs and in yuan on screen, converted with Screens.yuan.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.content.Intent;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.ProntopagoActivity;
import com.example.wby.facaizhu.activity.homepage.AssetsDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.Bank_List_Activity;
import com.example.wby.facaizhu.activity.homepage.BindingBankCardActivity;
import com.example.wby.facaizhu.activity.homepage.MyBankActivity;
import com.example.wby.facaizhu.activity.homepage.PersonalCenterActivity;
import com.example.wby.facaizhu.activity.homepage.RechargeActivity;
import com.example.wby.facaizhu.activity.homepage.SnappedActivity;
import com.example.wby.facaizhu.activity.homepage.WithdrawActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.deal_detail_bean;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BankGateway;
import stubserver.StubServer;

import static com.example.wby.facaizhu.Screens.findText;
import static com.example.wby.facaizhu.Screens.layOut;
import static com.example.wby.facaizhu.Screens.rowOf;
import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.Screens.texts;
import static com.example.wby.facaizhu.Screens.type;
import static com.example.wby.facaizhu.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Money: asset details, bank card and bank list, binding a card, recharge, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    static {
        // Runs once when the class loads, before any test, so every test finds the server from
        // TestApp already set up.
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
        // wayincard is static and decides where back from my bank card goes; -1 is the value
        // assertBackRoutes expects after every back press, so each test starts from it.
        BaseApplication.wayincard = -1;
        // anUnpaidChargeAddsNothing asserts that earn_cz stays false, which holds only if a paid
        // charge in an earlier test cannot leave it true.
        BaseApplication.earn_cz = false;
    }

    @After
    public void tearDown() {
        // quickPayWithTheSmsCodeAddsToTheBalanceAndTheRecords switches the gateway to paid;
        // resetting it here makes the unpaid answer the one every other test gets.
        BankGateway.answerPaid(false);
    }

    /** The money block of the home page opens the asset details with the home's amounts and the server's holdings. */
    @Test
    public void assetDetailsShowTheHomeAmounts() throws Exception {
        String phone = TestApp.newUser(2000);
        String token = TestApp.httpLogIn(phone, TestApp.SEED_PASSWORD);
        // Buying 100000 cents of product p2 before reading the user info makes the invested totals
        // nonzero, so the assets_invest check compares a real sum rather than two zeros.
        TestApp.assertPaid(TestApp.post("/pay/fixpro", "username", phone, "authorization", token, "proId", "p2", "money", "100000",
                "payPwd", TestApp.TRADE_PASSWORD, "couponType", ""));
        // Fetched after the purchase, so totalInvest and totalInvestWant already include it.
        JsonObject info = TestApp.post("/User/getUserInfo", "username", phone, "authorization", token).getAsJsonObject("usersInfo");
        MainActivity main = home(phone);
        main.findViewById(R.id.money).performClick();
        Activity assets = TestApp.next(main);
        assertTrue(assets instanceof AssetsDetail_Activity);
        assertEquals(text(main, R.id.money_sumhave), text(assets, R.id.assets_total));
        assertEquals(text(main, R.id.money_canuse), text(assets, R.id.assets_left));
        assertEquals(text(main, R.id.money_sumget), text(assets, R.id.assets_profit));
        // The invested line is the sum of the two server totals shown in yuan; for example, 100000
        // + 0 cents reads "1000.00".
        assertEquals(yuan(info.get("totalInvest").getAsLong() + info.get("totalInvestWant").getAsLong()), text(assets, R.id.assets_invest));
    }

    /** The asset details' card line opens my bank card (wayincard 5), its limits the supported banks; back returns to the asset details. */
    @Test
    public void myBankShowsTheCardAndTheSupportedBanks() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        Activity myBank = myBank(main);
        // Waits for the screen's card and limit data to arrive before its text views are read.
        TestApp.settle(1500);
        assertTrue(myBank instanceof MyBankActivity);
        assertEquals("工商银行", text(myBank, R.id.mybank_name));
        assertEquals("6222 **** **** 1234", text(myBank, R.id.mybank_number));
        assertEquals("单笔限额5W 当日2.5W 当月100W ", text(myBank, R.id.mybank_info));

        myBank.findViewById(R.id.mybank_info).performClick();
        Activity banks = TestApp.next(myBank);
        TestApp.settle(1500);
        assertTrue(banks instanceof Bank_List_Activity);
        // Without a measured layout the RecyclerView creates no rows, and texts would find none of
        // the banks.
        layOut(banks);
        List<String> rows = texts(banks.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("建设银行") && rows.contains("单笔限额10000 当日5W 当月50W ")
                && rows.contains("单笔限额5W 当日2.5W 当月100W "));

        // Asset details opened my bank card with wayincard 5, so back starts a new asset details
        // screen, read through TestApp.next.
        myBank.onBackPressed();
        Activity back = TestApp.next(myBank);
        assertTrue(back instanceof AssetsDetail_Activity);
        // The new screen must show the same total as the home page, which shows it loaded the same
        // amounts.
        assertEquals(text(main, R.id.money_sumhave), text(back, R.id.assets_total));
    }

    /** The home's money block → asset details → their card line: my bank card. */
    private static Activity myBank(MainActivity main) throws Exception {
        main.findViewById(R.id.money).performClick();
        Activity assets = TestApp.next(main);
        assets.findViewById(R.id.assets_bank).performClick();
        return TestApp.next(assets);
    }

    /**
     * Rule: back from my bank card, and from the invest screen, opens the screen wayincard names (-1 only
     * closes), and wayincard is -1 again. (My bank card's 2 and 5 are gone through from their screens in the tests
     * of quick pay's card line and of the asset details' card line.)
     */
    @Test
    public void backRoutesFollowWayincard() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        Activity myBank = myBank(main);
        // Routes 2 and 5 are left out here because they need the screens that set them.
        assertBackRoutes(myBank, Map.of(1, PersonalCenterActivity.class, 3, SnappedActivity.class, 4, MainActivity.class));

        // The "gushou" extra opens MainActivity on the invest list, where the product row is
        // looked up.
        Intent gushou = new Intent(TestApp.installed(), MainActivity.class).putExtra("wby", "gushou");
        MainActivity invest = Robolectric.buildActivity(MainActivity.class, gushou).setup().get();
        TestApp.settle(2000);
        layOut(invest);
        // The click is made on the row and not on the text, so rowOf climbs from the matched
        // TextView to the RecyclerView's child before clicking.
        rowOf(findText(invest.getWindow().getDecorView(), "稳盈90天")).performClick();
        Activity detail = TestApp.next(invest);
        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        Activity snapped = TestApp.next(detail);
        // From the purchase screen all five wayincard values start a screen, with 2 leading to
        // quick pay and 5 to the asset details.
        assertBackRoutes(snapped, Map.of(1, PersonalCenterActivity.class, 2, ProntopagoActivity.class, 3, SnappedActivity.class,
                4, MainActivity.class, 5, AssetsDetail_Activity.class));
    }

    /** A user without a card taps 充值, binds a card and goes on to the recharge screen. */
    @Test
    public void bindingACardGoesOnToRecharge() throws Exception {
        // A freshly registered number has no card, which is what makes 充值 lead to the binding form
        // instead of the recharge screen.
        MainActivity main = home(TestApp.register("13900000701"));
        main.findViewById(R.id.chongzhi_btn).performClick();
        Activity binding = TestApp.next(main);
        assertTrue(binding instanceof BindingBankCardActivity);
        bind(binding, "6222021234567890123");
        assertTrue(TestApp.next(binding) instanceof RechargeActivity);
        // Prefs mark the card as bound ("1") and keep its last four digits, which are "0123" for
        // 6222021234567890123.
        assertEquals("1", PrefsUtils.getString("Facai", "isbank"));
        assertEquals("0123", PrefsUtils.getString("Facai", "cardlast"));
    }

    /** Check: the bank refuses a card it does not support; the user stays on the form, still without a card. */
    @Test
    public void aRefusedBindingLeavesTheUserWithoutCard() throws Exception {
        MainActivity main = home(TestApp.register("13900000702"));
        main.findViewById(R.id.tixian_btn).performClick();
        Activity binding = TestApp.next(main);
        // The extra "ha" carries "tx" when the form was reached from 提现.
        assertEquals("tx", binding.getIntent().getStringExtra("ha"));
        bind(binding, "6212345678901234");
        assertEquals("不支持该银行卡", ShadowToast.getTextOfLatestToast());
        // No next screen was started after the refusal.
        assertNull(TestApp.next(binding));
        assertFalse(binding.isFinishing());
        // isbank stays "0", so the app still treats the user as having no card.
        assertEquals("0", PrefsUtils.getString("Facai", "isbank"));
    }

    /** 充值 → amount → quick pay with the SMS code; the paid charge shows in the balance and the records. */
    @Test
    public void quickPayWithTheSmsCodeAddsToTheBalanceAndTheRecords() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        main.findViewById(R.id.chongzhi_btn).performClick();
        // The controller is kept so the recharge screen can be stopped while paying and brought
        // back afterwards.
        ActivityController<?> recharge = nextController(main);
        TestApp.settle(1000);
        // The balance in cents from prefs, read after settling so that it reflects the loaded
        // screen.
        long before = Long.parseLong(PrefsUtils.getString("Facai", "leftmoney"));
        Activity pay = askCode(recharge.get(), "100");
        // Stopping recharge while quick pay is on top lets restart().resume() later replay the
        // return to it.
        recharge.pause().stop();
        // Set only now, after the code was requested, so the charge confirmed below is answered as
        // paid.
        BankGateway.answerPaid(true);
        confirm(pay);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertTrue(BaseApplication.earn_cz && BaseApplication.free_cz);

        recharge.restart().resume();
        TestApp.settle(1000);
        // Typing 100 yuan makes a 10000-cent charge; for example, a balance of 500000 then shows
        // "5100.00".
        assertEquals(yuan(before + 10000), text(recharge.get(), R.id.recharge_balance));
        assertEquals(String.valueOf(before + 10000), PrefsUtils.getString("Facai", "leftmoney"));
        // The newest "cz" record must be this charge, with its amount in cents and its status
        // text.
        deal_detail_bean.InfoBean record = latestRecord("cz");
        assertEquals(10000, record.getMoney());
        assertEquals("充值成功", record.getOperateStatus());
    }

    /** Check: the bank gateway leaves the charge unpaid; nothing reaches the balance, the record says it failed. */
    @Test
    public void anUnpaidChargeAddsNothing() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        main.findViewById(R.id.chongzhi_btn).performClick();
        ActivityController<?> recharge = nextController(main);
        TestApp.settle(1000);
        long before = Long.parseLong(PrefsUtils.getString("Facai", "leftmoney"));
        // The gateway still answers unpaid, because tearDown leaves answerPaid false.
        Activity pay = askCode(recharge.get(), "66");
        recharge.pause().stop();
        confirm(pay);
        assertEquals("充值失败：银行未扣款", ShadowToast.getTextOfLatestToast());
        // Quick pay stays open after the failure, unlike the paid case, which finishes it.
        assertFalse(pay.isFinishing());
        assertFalse(BaseApplication.earn_cz);

        recharge.restart().resume();
        TestApp.settle(1000);
        assertEquals(String.valueOf(before), PrefsUtils.getString("Facai", "leftmoney"));
        deal_detail_bean.InfoBean record = latestRecord("cz");
        // The failed attempt is still recorded: 66 yuan is 6600 cents.
        assertEquals(6600, record.getMoney());
        assertEquals("充值失败", record.getOperateStatus());
    }

    /** wayincard 2: quick pay's card line opens my bank card; back returns to quick pay with the same charge. */
    @Test
    public void quickPayCardLineComesBackToTheSameCharge() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        main.findViewById(R.id.chongzhi_btn).performClick();
        // TestApp.next is enough here because the recharge screen is never brought back.
        Activity recharge = TestApp.next(main);
        Activity pay = askCode(recharge, "88");
        pay.findViewById(R.id.prontopago_bank).performClick();
        Activity myBank = TestApp.next(pay);
        assertTrue(myBank instanceof MyBankActivity);
        // Quick pay's card line sets wayincard to 2 before opening my bank card.
        assertEquals(2, BaseApplication.wayincard);
        myBank.onBackPressed();
        Activity back = TestApp.next(myBank);
        assertTrue(back instanceof ProntopagoActivity);
        // The amount typed before leaving, 88, comes back formatted as "88.00", which shows the
        // same charge was resumed.
        assertEquals("88.00", text(back, R.id.prontopago_money));
    }

    /** 提现 with an amount and the trade password; the balance drops and the records hold the withdrawal. */
    @Test
    public void withdrawalLeavesTheBalanceAndIsRecorded() throws Exception {
        // The controller is kept so the home screen can be cycled through stop and resume after
        // the withdrawal.
        ActivityController<MainActivity> home = homeController(TestApp.SEED_PHONE);
        MainActivity main = home.get();
        main.findViewById(R.id.tixian_btn).performClick();
        Activity withdraw = TestApp.next(main);
        assertTrue(withdraw instanceof WithdrawActivity);
        TestApp.settle(1000);
        long before = Long.parseLong(PrefsUtils.getString("Facai", "leftmoney"));
        // 50 yuan is 5000 cents, the amount expected off the balance and in the record.
        withdraw(withdraw, "50");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        assertEquals(String.valueOf(before - 5000), PrefsUtils.getString("Facai", "leftmoney"));
        // Cycling the lifecycle makes the home screen re-read the balance it shows as
        // money_canuse.
        home.pause().stop().restart().resume();
        TestApp.settle(1000);
        assertEquals("the home shown again has the new balance", yuan(before - 5000), text(main, R.id.money_canuse));
        deal_detail_bean.InfoBean record = latestRecord("tx");
        assertEquals(5000, record.getMoney());
        assertEquals("1", record.getStatus());
    }

    /** Check: an amount over the balance is refused and nothing is withdrawn. */
    @Test
    public void anAmountOverTheBalanceIsRefused() throws Exception {
        MainActivity main = home(TestApp.SEED_PHONE);
        main.findViewById(R.id.tixian_btn).performClick();
        Activity withdraw = TestApp.next(main);
        TestApp.settle(1000);
        long before = Long.parseLong(PrefsUtils.getString("Facai", "leftmoney"));
        // Counted before the attempt so that a refused withdrawal can be shown to add no record.
        int recordCount = records("tx").size();
        // One cent over the balance: a balance of 500000 gives "5000.01", the smallest amount that
        // must be refused.
        withdraw(withdraw, yuan(before + 1));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        // Checked on the server and not only in prefs, so the refusal is known not to have moved
        // money there.
        assertEquals(before, serverBalance());
        assertEquals(recordCount, records("tx").size());
    }

    // ---- the user's steps

    /** the logged-in home page of this user */
    private static MainActivity home(String phone) {
        return homeController(phone).get();
    }

    /**
     * Logs in before building MainActivity so the home page starts as this user, then settles 2000
     * so its amounts have loaded. The controller is returned for tests that cycle the lifecycle.
     */
    private static ActivityController<MainActivity> homeController(String phone) {
        TestApp.logIn(phone, TestApp.SEED_PASSWORD);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle(2000);
        return home;
    }

    /**
     * Fills the form with a fixed name and ID number and the logged-in user's phone from prefs.
     * Only cardNo varies, and it decides whether the bank accepts the card.
     */
    private static void bind(Activity binding, String cardNo) {
        type(binding, R.id.bind_name, "李四");
        type(binding, R.id.bind_idcard, "110101199202023456");
        type(binding, R.id.bind_cardno, cardNo);
        type(binding, R.id.bind_phone, PrefsUtils.getString("Facai", "username"));
        binding.findViewById(R.id.bind_btn).performClick();
        TestApp.settle(1500);
    }

    /** types the amount on the recharge screen and opens quick pay */
    private static Activity askCode(Activity recharge, String yuan) throws Exception {
        // The amount is typed in yuan as the user sees it; for example, "100" becomes a 10000-cent
        // charge.
        type(recharge, R.id.recharge_money, yuan);
        recharge.findViewById(R.id.recharge_next).performClick();
        TestApp.settle(1500);
        Activity pay = TestApp.next(recharge);
        assertTrue(pay instanceof ProntopagoActivity);
        return pay;
    }

    /** types the SMS code the bank sent to the card's phone and confirms */
    private static void confirm(Activity pay) {
        // The code is always looked up for SEED_PHONE, so confirm works only for charges made as
        // the seed user, as in the tests that call it.
        type(pay, R.id.prontopago_code, StubServer.lastCode(TestApp.SEED_PHONE));
        pay.findViewById(R.id.prontopago_confirm).performClick();
        TestApp.settle(1500);
    }

    private static void withdraw(Activity withdraw, String yuan) {
        type(withdraw, R.id.withdraw_money, yuan);
        type(withdraw, R.id.withdraw_pwd, TestApp.TRADE_PASSWORD);
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        TestApp.settle(1500);
    }

    // ---- helpers

    private static void assertBackRoutes(Activity screen, Map<Integer, Class<?>> routes) {
        // Each route is checked on its own: wayincard must be -1 again after every back, so the
        // unspecified order of Map.of does not matter.
        for (Map.Entry<Integer, Class<?>> route : routes.entrySet()) {
            BaseApplication.wayincard = route.getKey();
            screen.onBackPressed();
            // getNextStartedActivity takes the intent off the shadow's queue, so each round reads
            // only the start caused by its own back press.
            assertEquals("wayincard " + route.getKey(), route.getValue().getName(),
                    Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(-1, BaseApplication.wayincard);
            // With a route set, back starts another screen and leaves this one open.
            assertFalse(screen.isFinishing());
        }
        // wayincard is -1 again now, so this last back only closes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** the balance as the server reports it (cents) */
    private static long serverBalance() {
        String json = post(ApiUrls.userInfoPath, map("username", PrefsUtils.getString("Facai", "username"),
                "authorization", PrefsUtils.getString("Facai", "authorization")));
        // Parsed with the app's own user bean, so the value is leftMoney in cents and can be
        // compared with the prefs balance.
        return GsonUtils.fromJson(json, user.class).getUsersInfo().getLeftMoney();
    }

    /** like TestApp.next, but keeps the controller to bring the screen back later */
    private static ActivityController<? extends Activity> nextController(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // A start made through the application context is not queued on the activity's shadow, so
        // the application's shadow is tried next; if both are empty, the dereference below throws.
        if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the intent's component name, and setup() runs create, start and
        // resume, so the screen is ready like one the app started.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** the fund records of this type as /pay/getFundRecord reports them, newest first */
    private static List<deal_detail_bean.InfoBean> records(String type) {
        // One page of up to 100 records, so record counts are exact only while fewer than 100
        // exist.
        String json = post("/pay/getFundRecord", map("username", PrefsUtils.getString("Facai", "username"),
                "authorization", PrefsUtils.getString("Facai", "authorization"), "pageSize", "100", "currentPage", "1", "type", type));
        return GsonUtils.fromJson(json, deal_detail_bean.class).getInfo();
    }

    private static deal_detail_bean.InfoBean latestRecord(String type) {
        // Throws IndexOutOfBoundsException when there are no records of the type.
        return records(type).get(0);
    }

    private static HashMap<String, Object> map(String... kv) {
        HashMap<String, Object> m = new HashMap<>();
        // Keys and values alternate; an odd number of arguments fails on kv[i + 1] with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** posts through the app's client and waits for the answer */
    private static String post(String path, HashMap<String, Object> params) {
        // A one-element array, so the anonymous callback can write the answer that the enclosing
        // method returns.
        final String[] answer = new String[1];
        ApiClient.getInstance().postParameters(path, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            // A failed request leaves the answer null, and post returns that null after its wait.
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onSuccessWithData(String data) {
                answer[0] = data;
            }
        });
        // Polls up to 30 times with settle(100) in between and stops as soon as the callback has
        // written; null is returned if no answer came.
        for (int i = 0; i < 30 && answer[0] == null; i++) TestApp.settle(100);
        return answer[0];
    }
}
