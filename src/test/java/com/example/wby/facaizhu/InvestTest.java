/*
 * Takes a product from its detail screen through the invest screen, SnappedActivity, to the pay
 * result under Robolectric, against the server that TestApp starts. Each test logs in through
 * TestApp, reaches the invest screen through the main screen's fixed-income tab, types an amount
 * and checks the screen's rules, coupon picker and trade-password dialog. The picker Earn_card is
 * started for a result, and pickCoupon hands its answer back to the invest screen by hand, because
 * Robolectric does not deliver it. Balances and used coupons are read back over HTTP afterwards.
 * started drains the queue of started intents, so each call sees only what was started since the
 * previous one.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.earn.EarnDetail_Activity;
import com.example.wby.facaizhu.activity.earn.Earn_card;
import com.example.wby.facaizhu.activity.homepage.PaySuccessActivity;
import com.example.wby.facaizhu.activity.homepage.SnappedActivity;
import com.example.wby.facaizhu.bean.earn_bean;

import com.example.wby.facaizhu.util.GsonUtils;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.example.wby.facaizhu.Screens.findText;
import static com.example.wby.facaizhu.Screens.layOut;
import static com.example.wby.facaizhu.Screens.recycler;
import static com.example.wby.facaizhu.Screens.rowOf;
import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.TestApp.TRADE_PASSWORD;
import static com.example.wby.facaizhu.TestApp.assertPaid;
import static com.example.wby.facaizhu.TestApp.httpLogIn;
import static com.example.wby.facaizhu.TestApp.newUser;
import static com.example.wby.facaizhu.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Product detail, invest (amount rules, coupon picker, trade password), pay success. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
    static {
        // Runs once per class, before any test.
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
    }

    /** Summary, details with the image pager and zoom, the records tab, buy opens the invest screen. */
    @Test
    public void detailShowsTheProductAndItsRecordsAndBuyOpensTheInvestScreen() throws Exception {
        // The seed user, whose detail screens show the seed products.
        TestApp.logIn();
        Activity detail = openProduct("新手专享30天");
        assertTrue(detail instanceof EarnDetail_Activity);
        assertEquals("30", text(detail, R.id.ti));
        assertEquals("100", text(detail, R.id.beagin));
        assertEquals("到期还本付息", text(detail, R.id.payway));
        assertEquals("T (购买日期)+1", text(detail, R.id.type));
        assertNotNull(findText(detail.findViewById(R.id.gs_detail), "还款来源"));

        ViewPager pictures = (ViewPager) detail.findViewById(R.id.view_pager);
        // Two pictures in the pager. Tapping the first opens a zoom dialog with its own pager, vp.
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.getChildAt(0).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.vp));
        zoom.dismiss();

        ((TabHost) detail.findViewById(R.id.detail_tabhost)).setCurrentTab(1);
        // The records tab loads its count from the server, so it is settled before person is read.
        TestApp.settle(1500);
        assertTrue(text(detail, R.id.person).matches("已有\\d+人投资"));
        ((TabHost) detail.findViewById(R.id.detail_tabhost)).setCurrentTab(0);
        TestApp.settle(200);
        // Switching back to the details must not add the pictures again, so the count must still
        // be 2.
        assertEquals("back on the details, each picture once", 2,
                ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());

        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        Activity snapped = TestApp.next(detail);
        assertTrue(snapped instanceof SnappedActivity);
        // The invest screen gets the product as the Parcelable extra "bean", and its id must be
        // that of the product opened.
        assertEquals("p1", ((earn_bean.ProductBean) snapped.getIntent().getParcelableExtra("bean")).getId());
    }

    /**
     * Amount, VIP rate, the coupons from Earn_card (it answers 10 for a principal coupon, 40 for a rate coupon,
     * 50 for cash), the trade password, /pay/fixpro.
     */
    @Test
    public void investsWithACouponAndTheTradePassword() throws Exception {
        // COUPON_USER is the only user whose coupons this test spends, so the other tests can
        // count on them.
        String phone = COUPON_USER;
        TestApp.logIn(phone, TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        assertEquals("0.1%", text(snapped, R.id.snapped_vip));
        type(snapped, "1000");
        // (9.5% + 0.1% VIP) over 90 days on 1000元
        assertEquals("23.67元", text(snapped, R.id.snapped_earnings));
        assertEquals("您有3张可用卡券", text(snapped, R.id.snapped_kajuan));

        // Each pick returns the picker's result code: 10 for a principal coupon and 40 for a rate
        // coupon. The last pick replaces the one before.
        assertEquals(10, Shadows.shadowOf(pickCoupon(snapped, "本金券1000元")).getResultCode());
        assertEquals("已选1000元本金券", text(snapped, R.id.snapped_kajuan));
        assertEquals(40, Shadows.shadowOf(pickCoupon(snapped, "加息1.5%")).getResultCode());
        assertEquals("已选1.5%加息券", text(snapped, R.id.snapped_kajuan));
        Activity card = pickCoupon(snapped, "满1000元可用");
        assertEquals(50, Shadows.shadowOf(card).getResultCode());
        assertEquals("已选20元现金券", text(snapped, R.id.snapped_kajuan));
        // A 20元 cash coupon takes 20 off the 1000 typed, so 980 is paid.
        assertEquals("980", text(snapped, R.id.snapper_jine_text));

        Dialog pay = payDialog(snapped, TRADE_PASSWORD);
        pay.findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);
        assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
        Activity success = TestApp.next(snapped);
        assertTrue(success instanceof PaySuccessActivity);
        // Label "0" tells the success screen the payment was an investment. The experience card
        // uses "2".
        assertEquals("0", success.getIntent().getStringExtra("label"));
        assertEquals("980", success.getIntent().getStringExtra("money"));
        assertTrue(snapped.isFinishing());
        JsonObject after = post("/User/getUserInfo", "username", phone, "authorization", httpLogIn(phone, TestApp.SEED_PASSWORD));
        // The user had 10000元 and paid 980, which leaves 9020元. leftMoney counts in hundredths, so
        // it must read 902000.
        assertEquals("paid 980元 of 10000元", 902000, after.getAsJsonObject("usersInfo").get("leftMoney").getAsLong());
        assertFalse("the coupon is used", after.getAsJsonArray("Coupons").toString().contains("满1000元可用"));
    }

    /**
     * A first investment of 10000元 that reaches VIP 1: the gift dialog, then the upgrade; hot activities; back to
     * main (label "0"). Either dialog's 去看看 opens the main screen, the label's route and 我的卡券 on top.
     */
    @Test
    public void paySuccessShowsTheDialogsAndHotActivitiesAndGoesBackToMain() throws Exception {
        // A new user with 10000 who invests all of it makes a first investment that reaches VIP 1.
        // The success screen then shows the gift dialog, and after it the upgrade.
        TestApp.logIn(newUser(10000), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "10000");
        payDialog(snapped, TRADE_PASSWORD).findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);
        Activity success = TestApp.next(snapped);
        assertTrue(success instanceof PaySuccessActivity);

        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("1000", ((TextView) gift.findViewById(R.id.qian)).getText().toString());
        // The upgrade only appears once the gift dialog is closed, so the close comes first and is
        // settled.
        gift.findViewById(R.id.cash_coupon_close).performClick();
        TestApp.settle(200);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("恭喜您升级成为白银会员", ((TextView) upgrade.findViewById(R.id.middle)).getText().toString());
        upgrade.findViewById(R.id.close).performClick();

        TestApp.settle(1500);
        layOut(success);
        RecyclerView list = recycler(success.findViewById(R.id.content_view));
        // Two hot activities, from the adapter's count. The second row's tap starts a web page
        // through the application context, so its intent is read from the application's shadow.
        assertEquals(2, ((RecyclerArrayAdapter) list.getAdapter()).getCount());
        list.getChildAt(1).performClick();
        Intent link = Shadows.shadowOf(success.getApplication()).getNextStartedActivity();
        assertTrue(link.getStringExtra("url").endsWith("/h5/h1.html"));

        success.findViewById(R.id.pay_success_exit_btn).performClick();
        TestApp.settle(200);
        // The exit starts MainActivity and closes the success screen.
        Intent back = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(success.isFinishing());

        List<String> toMyCards = List.of("MainActivity shouye", "MainActivity", "MyCard_Activity");
        // Drains what the first success screen started, so the next call sees only what the next
        // screen starts.
        started(success);
        // A new success screen built from the same intent shows the gift dialog again. Its 去看看
        // must start the main screen twice, with 我的卡券 on top.
        Activity again = Robolectric.buildActivity(PaySuccessActivity.class, success.getIntent()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cash_coupon_btn).performClick();
        assertEquals(toMyCards, started(again));
        assertTrue(again.isFinishing());
        TestApp.settle(200);
        // After that screen has finished, the upgrade dialog must not come up.
        assertFalse("no upgrade over the screen that has left", ShadowDialog.getLatestDialog().isShowing());

        // A third screen checks the same route from the upgrade dialog's gotosee.
        Activity third = Robolectric.buildActivity(PaySuccessActivity.class, success.getIntent()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cash_coupon_close).performClick();
        TestApp.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.gotosee).performClick();
        assertEquals(toMyCards, started(third));
    }

    /** Rule: a sold-out product's buy button says so and does not open the invest screen. */
    @Test
    public void soldOutProductIsNotBought() throws Exception {
        TestApp.logIn();
        // The product list is fetched over HTTP and parsed with the app's own bean, so the product
        // passed to the screen is shaped as the app's list would pass it.
        earn_bean products = GsonUtils.fromJson(post("/Views/fixedProducts", "pageSize", "20", "currentPage", "1", "type", "0")
                .toString(), earn_bean.class);
        earn_bean.ProductBean soldOut = null;
        // The last product whose status is "1" is the one this test treats as sold out.
        for (earn_bean.ProductBean p : products.getProduct()) if ("1".equals(p.getProductStatus())) soldOut = p;
        Intent start = new Intent(TestApp.installed(), EarnDetail_Activity.class).putExtra("bean", soldOut);
        Activity detail = Robolectric.buildActivity(EarnDetail_Activity.class, start).setup().get();
        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        assertEquals("该产品已售罄", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the invest screen never opened.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    /** Rules: a multiple of 50, the minimum, the balance. */
    @Test
    public void amountRules() throws Exception {
        TestApp.logIn(newUser(2000), TestApp.SEED_PASSWORD);
        // This product's minimum is 1000元, and the new user has less than 1000000. Each amount
        // below breaks exactly one rule.
        Activity snapped = investScreen("长盈365天");   // from 1000元
        // 1020 is not a multiple of 50, because 1020 / 50 = 20.4.
        type(snapped, "1020");
        tapPay(snapped);
        assertEquals("请输入50整数倍的金额", ShadowToast.getTextOfLatestToast());
        // 500 is a multiple of 50 but below the 1000 minimum.
        type(snapped, "500");
        tapPay(snapped);
        assertEquals("未达到起投金额", ShadowToast.getTextOfLatestToast());
        type(snapped, "1000000");
        tapPay(snapped);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // After the refusals, either no dialog has ever opened or the latest one is not the pay
        // dialog.
        assertTrue("no pay dialog", latest == null || latest.findViewById(R.id.dialog_pwd_edit) == null);
    }

    /** Rule: a cash coupon needs its minimum amount (满5000元可用), so it is offered only from 5000元. */
    @Test
    public void couponNeedsItsMinimumAmount() throws Exception {
        TestApp.logIn();
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "1000");
        assertEquals("您有3张可用卡券", text(snapped, R.id.snapped_kajuan));
        // The coupon offer is checked against the amount typed. At 1000 the 满5000元可用 coupon is
        // left out of the picker.
        Activity card = openCoupons(snapped);
        assertNull(findText(card.getWindow().getDecorView(), "满5000元可用"));
        card.onBackPressed();
        // Leaving the picker with back answers 30, so no coupon is picked.
        assertEquals(30, Shadows.shadowOf(card).getResultCode());

        type(snapped, "5000");
        // At 5000 the 满5000元可用 coupon becomes usable, and the count goes from 3 to 4.
        assertEquals("您有4张可用卡券", text(snapped, R.id.snapped_kajuan));
        assertNotNull(findText(openCoupons(snapped).getWindow().getDecorView(), "满5000元可用"));
    }

    /** Rule: a wrong trade password shakes the error text and pays nothing. */
    @Test
    public void wrongTradePasswordPaysNothing() throws Exception {
        TestApp.logIn(newUser(2000), TestApp.SEED_PASSWORD);
        Activity snapped = investScreen("稳盈90天");
        type(snapped, "1000");
        Dialog pay = payDialog(snapped, "654321");
        pay.findViewById(R.id.positiveButton).performClick();
        // A non-null animation on the error text means the refusal happens on the device, before
        // any answer.
        assertNotNull(pay.findViewById(R.id.dialog_error_text).getAnimation());
        TestApp.settle(1000);
        assertTrue(pay.isShowing());
        // Nothing started means no success screen, and the invest screen stays open.
        assertNull(Shadows.shadowOf(snapped).getNextStartedActivity());
        assertFalse(snapped.isFinishing());
    }

    // ---- the user's steps

    /** The other seed user (VIP 1, 10000元, the seed coupons), whose coupons only investsWithACouponAndTheTradePassword spends. */
    private static final String COUPON_USER = "13800000001";

    /** The activities started since the last call, in order: class name, then " " + wby when there is one. */
    private static List<String> started(Activity activity) {
        // Each row is the short class name, stripped to its last part, with " " + wby added when
        // the intent has that extra.
        List<String> names = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            String wby = i.getStringExtra("wby");
            // getNextStartedActivity hands back the most recent intent first, so inserting at
            // index 0 puts the list back in start order.
            names.add(0, i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (wby == null ? "" : " " + wby));
        }
        return names;
    }

    /** Main screen on the fixed-income tab, a tap on the product's row: the detail screen. */
    private static Activity openProduct(String title) throws Exception {
        // The main screen opened on its fixed-income tab by the wby extra, so the product row is
        // on screen once it has loaded.
        Intent start = new Intent(TestApp.installed(), MainActivity.class).putExtra("wby", "gushou");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TestApp.settle(2000);
        layOut(main);
        // The product is found by its title anywhere in the window, and rowOf climbs to its
        // tappable row.
        rowOf(findText(main.getWindow().getDecorView(), title)).performClick();
        Activity detail = TestApp.next(main);
        // The detail's own requests are settled and laid out, so its texts and pager are filled.
        TestApp.settle(1500);
        layOut(detail);
        return detail;
    }

    /** The detail's buy button: the invest screen, with the balance and coupons loaded. */
    private static Activity investScreen(String title) throws Exception {
        Activity detail = openProduct(title);
        detail.findViewById(R.id.earn_detail_buy_btn).performClick();
        Activity snapped = TestApp.next(detail);
        // The settle lets the balance and coupon answers arrive. Amounts typed before that would
        // be checked against empty data.
        TestApp.settle(1500);
        return snapped;
    }

    /** 立即支付 (a butterknife click: it takes the next click only after the main looper has run). */
    private static void tapPay(Activity snapped) {
        snapped.findViewById(R.id.lijizhifu_btn).performClick();
        // The settle lets the main looper run, so a later tapPay in the same test is not dropped.
        TestApp.settle(200);
    }

    /**
     * Setting the text fires the screen's text listeners. Earnings, coupon count and amount update
     * at once, without a settle.
     */
    private static void type(Activity snapped, String amount) {
        ((EditText) snapped.findViewById(R.id.snapper_investment_edit)).setText(amount);
    }

    /** Taps the coupon line: Earn_card, started for result 90 with the usable coupons. */
    private static Activity openCoupons(Activity snapped) throws Exception {
        snapped.findViewById(R.id.ohcard).performClick();
        // peek reads request code 90 without consuming the intent. pickCoupon needs the same
        // intent again to hand back the result.
        assertEquals(90, Shadows.shadowOf(snapped).peekNextStartedActivityForResult().requestCode);
        Activity card = TestApp.next(snapped);
        assertTrue(card instanceof Earn_card);
        layOut(card);
        return card;
    }

    /** Picks the coupon with this note and hands the picker's answer back as the system does. */
    private static Activity pickCoupon(Activity snapped, String note) throws Exception {
        Activity card = openCoupons(snapped);
        // Tapping a row sets the picker's result and finishes it. The finishing check confirms
        // that happened.
        rowOf(findText(card.getWindow().getDecorView(), note)).performClick();
        assertTrue(card.isFinishing());
        // The picker's result code and intent are fed back for the original request, so the invest
        // screen's result handler runs as it would on a device.
        Shadows.shadowOf(snapped).receiveResult(Shadows.shadowOf(snapped).peekNextStartedActivityForResult().intent,
                Shadows.shadowOf(card).getResultCode(), Shadows.shadowOf(card).getResultIntent());
        return card;
    }

    /** 立即支付, then the six digits typed into the pay dialog. */
    private static Dialog payDialog(Activity snapped, String password) {
        // The dialog comes from tapping 立即支付, and it must be showing before the password is typed.
        tapPay(snapped);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(password);
        // The confirm button must be enabled once six digits are typed. Callers tap it themselves.
        assertTrue(pay.findViewById(R.id.positiveButton).isEnabled());
        return pay;
    }
}
