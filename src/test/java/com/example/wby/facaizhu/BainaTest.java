/*
 * Drives the baina flow through the real screens. openProduct goes from the main screen to the
 * baina tab to a product row and on to FreeDetail_Activity; each test then taps the plan and style
 * radio buttons, the claim button and the trade-password dialog. Each started activity is read
 * from a shadow's recorded intent and rebuilt with Robolectric, so every step depends on the one
 * before having fired its intent. setUp logs in the seed user before every test, and one test logs
 * in a freshly created user on top of that.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.free.FreeDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.AddressActivity;
import com.example.wby.facaizhu.activity.homepage.InvestRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.OrderDetailActivity;
import com.example.wby.facaizhu.activity.homepage.PaySuccessActivity;
import com.example.wby.facaizhu.bean.free_dps_beanv2;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.example.wby.facaizhu.Screens.findText;
import static com.example.wby.facaizhu.Screens.layOut;
import static com.example.wby.facaizhu.Screens.rowOf;
import static com.example.wby.facaizhu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A baina product's detail and plan choice, claiming a plan to a chosen address, a sold-out plan. */
@RunWith(RobolectricTestRunner.class)
public class BainaTest {
    static {
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
        TestApp.logIn();
    }

    /** The detail shows the product and its tabs; the title bar follows the scroll; the claim button follows the choice. */
    @Test
    public void detailShowsThePlansAndTheClaimButtonFollowsTheChoice() throws Exception {
        Activity detail = openProduct("蓝牙耳机").get();
        View root = detail.getWindow().getDecorView();
        assertEquals("蓝牙耳机", text(detail, R.id.title));
        assertNotNull(findText(root, "商品详情"));
        assertNotNull(findText(root, "白拿Q&A"));
        View claim = detail.findViewById(R.id.free_detail_claim);
        // No plan is chosen yet, so the claim button starts disabled.
        assertFalse(claim.isEnabled());

        View titleBar = detail.findViewById(R.id.free_detail_titlebar);
        // The title bar's ColorDrawable starts fully transparent and must gain alpha once the
        // scroll view csv is scrolled; 10000 is simply far down from the top.
        assertEquals(0, ((ColorDrawable) titleBar.getBackground()).getAlpha());
        detail.findViewById(R.id.csv).scrollTo(0, 10000);
        assertTrue(((ColorDrawable) titleBar.getBackground()).getAlpha() > 0);

        // button_3 picks a plan, and the style button then shows that plan's refund of 1010.00.
        // Choosing that style fills the amount and the 9-month return text and enables claim.
        detail.findViewById(R.id.button_3).performClick();
        assertEquals("有收益，到期返款1010.00元", text(detail, R.id.button_2style));
        detail.findViewById(R.id.button_2style).performClick();
        assertEquals("1000.00元", text(detail, R.id.mon));
        assertEquals("白拿该产品9个月后\n获得本金返款1010.00元", text(detail, R.id.oh));
        assertTrue(claim.isEnabled());

        // Switching back to button_1 clears the choice again: claim goes off and the amount
        // returns to "0元".
        detail.findViewById(R.id.button_1).performClick();
        assertFalse(claim.isEnabled());
        assertEquals("0元", text(detail, R.id.mon));
    }

    /**
     * Claim with the trade password to the default address; PaySuccessActivity label "1", whose exit goes
     * to the main screen; from its home grid, 我的投资 → 我的白拿 lists the order, which opens OrderDetailActivity.
     */
    @Test
    public void claimPaysThePlanAndTheOrderShowsInMyBaina() throws Exception {
        Activity detail = openProduct("蓝牙耳机").get();
        // The seed user already has a default address, shown as name, two spaces, phone, a
        // newline, then the address.
        assertEquals("张三  13800000000\n北京市朝阳区建国路1号", text(detail, R.id.free_detail_address));
        detail.findViewById(R.id.button_3).performClick();
        detail.findViewById(R.id.button_2style).performClick();
        detail.findViewById(R.id.free_detail_claim).performClick();

        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText("654321");
        // A wrong trade password goes first: the dialog stays open and shows its error text. Then
        // TestApp's trade password is entered and the dialog is confirmed again.
        pay.findViewById(R.id.positiveButton).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.dialog_error_text).getVisibility());
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(TestApp.TRADE_PASSWORD);
        pay.findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);

        // Payment must start PaySuccessActivity with label "1" and a success_bean whose code is
        // "success", and it must finish the detail screen. That intent is then replayed to build
        // the success screen.
        Intent paid = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("1", paid.getStringExtra("label"));
        assertEquals("success", ((success_bean) paid.getParcelableExtra("result")).getCode());
        assertTrue(detail.isFinishing());
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        success.findViewById(R.id.pay_success_exit_btn).performClick();
        assertTrue(success.isFinishing());
        // The exit button finishes the success screen, and the next started activity must be
        // MainActivity.
        Activity main = TestApp.next(success);
        assertTrue(main instanceof MainActivity);
        TestApp.settle(2000);

        GridView grid = (GridView) main.findViewById(R.id.gv);
        // Item 1 of the home grid is clicked with a freshly built view for position 1, which must
        // open InvestRecord_Activity.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Activity records = TestApp.next(main);
        assertTrue(records instanceof InvestRecord_Activity);
        TestApp.settle(1000);
        // R.id.ll opens a popup menu, found on the application's shadow; its tv2 entry switches
        // the list to the baina orders.
        records.findViewById(R.id.ll).performClick();
        PopupWindow menu = Shadows.shadowOf(TestApp.installed()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv2).performClick();
        TestApp.settle(1500);
        // The screen is laid out before searching for the product title, and the row holding that
        // title is then clicked.
        layOut(records);
        TextView title = findText(records.getWindow().getDecorView(), "蓝牙耳机");
        assertNotNull("order in 我的白拿 / 待配送", title);
        rowOf(title).performClick();
        Intent order = Shadows.shadowOf(records).getNextStartedActivity();
        // The order screen's intent may be recorded on the activity or on the application, so both
        // shadows are checked.
        if (order == null) order = Shadows.shadowOf(TestApp.installed()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The parcelled bean carries the plan's 9-month term and the recipient name from the
        // default address.
        free_dps_beanv2.InfoBean bean = order.getParcelableExtra("bean");
        assertEquals("9", bean.getInv_time());
        assertEquals("张三", bean.getContract_name());
    }

    /**
     * With another address: with none, the claim opens the address screen; there the user adds two and taps
     * the second (not the default), which is marked chosen and shown on the claim screen; the order ships to it.
     */
    @Test
    public void claimShipsToTheChosenAddress() throws Exception {
        // A new user is created and logged in; the claim below proves this user has no address
        // yet.
        String phone = TestApp.newUser(1000);
        TestApp.logIn(phone, TestApp.SEED_PASSWORD);
        ActivityController<?> detail = openProduct("蓝牙耳机");
        detail.get().findViewById(R.id.button_3).performClick();
        detail.get().findViewById(R.id.button_2style).performClick();
        detail.get().findViewById(R.id.free_detail_claim).performClick();
        Activity addresses = TestApp.next(detail.get());
        assertTrue("no address: the claim opens the address screen", addresses instanceof AddressActivity);
        // The detail is paused while the address screen is in front. It is resumed after the
        // choice, so that it reloads the chosen address.
        detail.pause();
        TestApp.settle(1000);
        AccountsTest.addAddress(addresses, "张三", "13800000001", "北京市朝阳区", "一号");
        AccountsTest.addAddress(addresses, "李四", "13800000002", "上海市浦东区", "二号");
        ListView list = (ListView) addresses.findViewById(R.id.address_list);
        // Tapping row 1 picks the second address, not the default. The row's check image must
        // switch to xuanzhe_icon, and the address screen finishes.
        list.performItemClick(AccountsTest.row(list, 1), 1, 1);
        ImageView mark = (ImageView) AccountsTest.row(list, 1).findViewById(R.id.xuanzhong_img);
        assertEquals(R.drawable.xuanzhe_icon, Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertTrue(addresses.isFinishing());

        detail.resume();
        // On resume the detail shows the chosen address in the same name, phone and address
        // layout.
        assertEquals("李四  13800000002\n上海市浦东区二号", text(detail.get(), R.id.free_detail_address));
        detail.get().findViewById(R.id.free_detail_claim).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(TestApp.TRADE_PASSWORD);
        pay.findViewById(R.id.positiveButton).performClick();
        TestApp.settle(1500);
        assertEquals(PaySuccessActivity.class.getName(), Shadows.shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        // The server's own record is read back from /User/getExpProSend with the stored token and
        // type "0". Its first info entry must carry the chosen recipient and area.
        JsonObject order = TestApp.post("/User/getExpProSend", "username", phone, "authorization",
                PrefsUtils.getString("Facai", "authorization"), "type", "0")
                .getAsJsonArray("info").get(0).getAsJsonObject();
        assertEquals("李四", order.get("contract_name").getAsString());
        assertEquals("上海市浦东区", order.get("address").getAsString());
    }

    /** A plan whose amount is taken up cannot be chosen: its style button is disabled, the claim button stays off. */
    @Test
    public void soldOutPlanCannotBeChosen() throws Exception {
        Activity detail = openProduct("蓝牙耳机").get();
        // Without any plan being tapped, style 2 already shows its 3030.00 refund but is disabled.
        // Style 1 stays enabled, and claim stays off.
        RadioButton soldOut = (RadioButton) detail.findViewById(R.id.button_2style);
        assertEquals("有收益，到期返款3030.00元", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());
        assertTrue(detail.findViewById(R.id.button_1style).isEnabled());
        assertFalse(detail.findViewById(R.id.free_detail_claim).isEnabled());
    }

    // ---- the user's steps

    /** Main screen, a tap on the 白拿 tab, a tap on the product in the list: the detail screen. */
    private static ActivityController<FreeDetail_Activity> openProduct(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // what a tap on the tab does (Robolectric's ShadowTabHost gives the indicators no click listener)
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("baina");
        // After the tab's list has had 2000 ms, the window is laid out so findText can reach the
        // row by its title.
        TestApp.settle(2000);
        layOut(main);
        TextView name = findText(main.getWindow().getDecorView(), title);
        assertNotNull(title + " in the 白拿 list", name);
        rowOf(name).performClick();
        // The row click only records an intent. The detail is built from that intent, settled and
        // laid out, and its controller is returned so callers can pause and resume it.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(FreeDetail_Activity.class.getName(), next.getComponent().getClassName());
        ActivityController<FreeDetail_Activity> detail = Robolectric.buildActivity(FreeDetail_Activity.class, next).setup();
        TestApp.settle(500);
        layOut(detail.get());
        return detail;
    }
}
