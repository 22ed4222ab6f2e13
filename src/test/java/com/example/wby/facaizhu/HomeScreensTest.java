/*
 * Drives the logged-in home page's second-level screens under Robolectric, against the server that
 * TestApp.server starts, and checks what each screen shows and where its taps lead. Each test logs
 * in through TestApp. Many first pay for products over HTTP so the screens have data, then open a
 * screen from the home grid or the bell. The private steps at the bottom share one pattern: start
 * or tap, let queued work run with TestApp.settle, then lay out so lists gain their rows.
 * Robolectric shadows report drawables, dialogs, toasts and started intents, and reflection
 * reaches a private popup field and the calendar's day cells.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.webview_new;
import com.example.wby.facaizhu.activity.homepage.Calendar_Activity;
import com.example.wby.facaizhu.activity.homepage.DealRecordDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.DealRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.EarnDetailActivity;
import com.example.wby.facaizhu.activity.homepage.Explain_Activity;
import com.example.wby.facaizhu.activity.homepage.InvestRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.activity.homepage.MyCardDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.MyCard_Activity;
import com.example.wby.facaizhu.activity.homepage.OrderDetailActivity;
import com.example.wby.facaizhu.activity.homepage.PaySuccessActivity;
import com.example.wby.facaizhu.activity.homepage.VipGrade_Activity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;

import static com.example.wby.facaizhu.Screens.findText;
import static com.example.wby.facaizhu.Screens.firstShown;
import static com.example.wby.facaizhu.Screens.layOut;
import static com.example.wby.facaizhu.Screens.recycler;
import static com.example.wby.facaizhu.Screens.rowOf;
import static com.example.wby.facaizhu.Screens.tabNames;
import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.Screens.texts;
import static com.example.wby.facaizhu.TestApp.TRADE_PASSWORD;
import static com.example.wby.facaizhu.TestApp.assertPaid;
import static com.example.wby.facaizhu.TestApp.httpLogIn;
import static com.example.wby.facaizhu.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The logged-in home page's second level: notices and push messages, their detail, repayment calendar,
 * my investments, an investment's detail, transaction records, my coupons, coupon rules, the experience
 * product, VIP levels, newbie tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeScreensTest {
    static {
        // The static block runs once per class, before any test, so every test in the class talks
        // to the same server.
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no test begins on the first-run screens.
        TestApp.notFirstRun();
    }

    /** The bell, both tabs with month headers and unread dots, reading every item, back to a quiet bell. */
    @Test
    public void noticesAndMessagesAreReadFromTheBell() throws Exception {
        TestApp.logIn();
        Activity main = home();
        ImageView bell = (ImageView) main.findViewById(R.id.message_imagebtn);
        // The bell's drawable is read back by resource id through the shadow. The xx variant is
        // what the bell shows while unread items remain.
        assertEquals(R.drawable.notification_bell_xx, Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId());

        bell.performClick();
        // show waits and lays out three times, so the paged list has loaded to its end before the
        // texts are read.
        Activity notices = show(TestApp.next(main));
        TabHost tabs = (TabHost) notices.findViewById(R.id.detail_tabhost);
        List<String> shown = texts(notices.findViewById(R.id.zanwei));
        // The month headers are rows of the same list as the notices, so texts() returns them next
        // to the titles.
        assertTrue(shown.toString(), shown.containsAll(List.of("2017年3月", "2017年2月", "2017年1月", "春节放假安排", "平台上线公告", "系统升级通知")));
        assertTrue("paged to the end", shown.contains("没有更多了"));
        // A tab's indicator is found by its label text through tab(), and its notice_point dot is
        // checked there.
        assertEquals(View.VISIBLE, tab(tabs, "平台公告").findViewById(R.id.notice_point).getVisibility());

        // readEach opens each title and returns to the list. The dot can only go out once all
        // three notices are read, so the check comes after the loop.
        MessageDetailActivity detail = (MessageDetailActivity) readEach(notices, "平台上线公告", "春节放假安排", "系统升级通知");
        assertEquals("平台公告详情", text(detail, R.id.tip));
        // The time must read as a dotted date, five spaces, then hours and minutes, for example
        // 2017.03.01     09:30.
        assertTrue(text(detail, R.id.msg_detail_time).matches("\\d{4}\\.\\d{2}\\.\\d{2} {5}\\d{2}:\\d{2}"));
        assertEquals(View.GONE, tab(tabs, "平台公告").findViewById(R.id.notice_point).getVisibility());

        // The push-message tab is selected by its tag "second", not by its label. show(notices)
        // then lets its list load before dots and rows are read.
        tabs.setCurrentTabByTag("second");
        show(notices);
        assertEquals(View.VISIBLE, tab(tabs, "系统推送").findViewById(R.id.notice_point).getVisibility());
        detail = (MessageDetailActivity) readEach(notices, "欢迎注册", "活动提醒");
        assertEquals("系统推送详情", text(detail, R.id.tip));
        assertEquals("新手专享产品限时发售。", text(detail, R.id.msg_detail_user).trim());
        assertEquals(View.GONE, tab(tabs, "系统推送").findViewById(R.id.notice_point).getVisibility());

        notices.onBackPressed();
        // Once both tabs have been read in full, returning from the notices screen turns the bell
        // back to the plain drawable.
        assertEquals(R.drawable.notification_bell, Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId());

        // a user registered today has no push message yet: the 系统推送 dot says nothing new
        TestApp.logIn(TestApp.newUser(0), TestApp.SEED_PASSWORD);
        // A fresh MainActivity is built, because the earlier one still holds the seed user's
        // state.
        main = home();
        main.findViewById(R.id.message_imagebtn).performClick();
        notices = show(TestApp.next(main));
        assertEquals(View.GONE, tab((TabHost) notices.findViewById(R.id.detail_tabhost), "系统推送").findViewById(R.id.notice_point).getVisibility());
    }

    /** Dots on repayment days, month changes, the day's list, its rows opening the investment and the baina order. */
    @Test
    public void calendarListsTheDaysRepayments() throws Exception {
        // The products are bought over HTTP before the UI logs in, so the calendar already has
        // repayment days to mark.
        String token = httpLogIn(TestApp.SEED_PHONE, TestApp.SEED_PASSWORD);
        assertPaid(post("/pay/exppro", "username", TestApp.SEED_PHONE, "authorization", token, "detailId", "d5", "payPwd", TRADE_PASSWORD));
        // An empty couponType pays without any coupon.
        assertPaid(post("/pay/fixpro", "username", TestApp.SEED_PHONE, "authorization", token, "proId", "p1", "money", "10000",
                "payPwd", TRADE_PASSWORD, "couponType", ""));
        // Today is taken at UTC+8 instead of the machine's zone, so the expected days do not shift
        // with where the test runs.
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
        TestApp.logIn();
        Activity calendar = grid(home(), 0);
        assertTrue(calendar instanceof Calendar_Activity);
        MaterialCalendarView view = (MaterialCalendarView) calendar.findViewById(R.id.calendarView);

        // 31 days ahead is where the test expects the 30-day product's repayment: 30 days of term
        // plus the one-day start.
        LocalDate fixDay = today.plusDays(31);
        // The calendar opens on today's month, so it is swiped forward by the difference in months
        // before the day cell is searched.
        toMonth(calendar, view, today, fixDay);
        View fixDayView = dayView(view, fixDay);
        assertTrue("dot on the repayment day", hasDot(fixDayView));
        // Tapping a day loads that day's list, and show lets the answer arrive before rlcyc is
        // searched.
        fixDayView.performClick();
        show(calendar);
        TextView fixTitle = findText(calendar.findViewById(R.id.rlcyc), "新手专享30天");
        // The message carries every text of the list, so a missing row shows what was there
        // instead.
        assertNotNull(texts(calendar.findViewById(R.id.rlcyc)).toString(), fixTitle);
        rowOf(fixTitle).performClick();
        Activity earn = show(TestApp.next(calendar));
        assertTrue(earn instanceof EarnDetailActivity);
        assertEquals("新手专享30天", text(earn, R.id.chanpin_name));
        assertEquals("100.00", text(earn, R.id.earn_yuan));

        // The baina order falls due nine months out, and the calendar is swiped on from the month
        // it already shows.
        LocalDate bainaDay = today.plusMonths(9);
        toMonth(calendar, view, fixDay, bainaDay);
        dayView(view, bainaDay).performClick();
        show(calendar);
        TextView bainaTitle = findText(calendar.findViewById(R.id.rlcyc), "蓝牙耳机");
        assertTrue(texts(rowOf(bainaTitle)).contains("本金1000元+收益10元"));
        rowOf(bainaTitle).performClick();
        Activity order = show(TestApp.next(calendar));
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("蓝牙耳机", text(order, R.id.order_title));
        assertEquals("订单状态：待配送", text(order, R.id.order_state));

        // The neighbour is picked inside the same month, so no swipe is needed. Day 1 takes the
        // next day and any other day the previous one. Either way the day has no repayment, and
        // the empty view shows.
        dayView(view, bainaDay.getDayOfMonth() > 1 ? bainaDay.minusDays(1) : bainaDay.plusDays(1)).performClick();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.none).getVisibility());
        // From the empty view, use leads to the investment records.
        calendar.findViewById(R.id.use).performClick();
        assertTrue(TestApp.next(calendar) instanceof InvestRecord_Activity);
    }

    /** 我的固收 rows open the investment's detail and its contract, 我的白拿 rows (also after a rotation) open the order. */
    @Test
    public void myInvestmentsOpenTheirDetails() throws Exception {
        String token = httpLogIn(TestApp.SEED_PHONE, TestApp.SEED_PASSWORD);
        assertPaid(post("/pay/exppro", "username", TestApp.SEED_PHONE, "authorization", token, "detailId", "d5", "payPwd", TRADE_PASSWORD));
        assertPaid(post("/pay/fixpro", "username", TestApp.SEED_PHONE, "authorization", token, "proId", "p1", "money", "10000",
                "payPwd", TRADE_PASSWORD, "couponType", ""));
        TestApp.logIn();
        // Grid item 1 opens the investment records.
        Activity records = grid(home(), 1);
        assertTrue(records instanceof InvestRecord_Activity);
        // visibleTabHost takes the first TabHost that is shown, because the screen holds more than
        // one and only the active list's tabs are visible.
        assertEquals(List.of("持有中", "已结算"), tabNames(visibleTabHost(records)));
        TextView title = findText(records.findViewById(R.id.zanwei), "新手专享30天");
        rowOf(title).performClick();
        Activity detail = show(TestApp.next(records));
        assertTrue(detail instanceof EarnDetailActivity);
        assertEquals("持有中", text(detail, R.id.earn_state));
        assertEquals("未使用卡券", text(detail, R.id.text2));
        detail.findViewById(R.id.hetong).performClick();
        // The contract is started from the application context, so its intent is read from the
        // installed application's shadow, not from the activity's.
        Intent contract = Shadows.shadowOf(TestApp.installed()).getNextStartedActivity();
        assertEquals(webview_new.class.getName(), contract.getComponent().getClassName());
        assertTrue(contract.getStringExtra("url"), contract.getStringExtra("url").startsWith("api.app.example/html5/fix/contract?id=i"));

        // rotated, the screen still switches to 我的白拿
        ActivityController<InvestRecord_Activity> rotated = Robolectric.buildActivity(InvestRecord_Activity.class).setup();
        rotated.recreate();
        records = show(rotated.get());
        records.findViewById(R.id.ll).performClick();
        // The popup that ll opens is only reachable through the activity's private popupWindow
        // field, read by reflection.
        PopupWindow popup = field(records, "popupWindow");
        // tv2 in the popup switches the screen to 我的白拿. Its header text and its three tabs then
        // confirm the switch.
        popup.getContentView().findViewById(R.id.tv2).performClick();
        show(records);
        assertEquals("我的白拿", text(records, R.id.baina));
        assertEquals(List.of("待配送", "已配送", "已结算"), tabNames(visibleTabHost(records)));
        rowOf(findText(records.findViewById(R.id.zanwei), "蓝牙耳机")).performClick();
        Activity order = show(TestApp.next(records));
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("白拿金额：1000元    期限：9个月", text(order, R.id.order_money));
        assertEquals("收货人：张三  13800000000", text(order, R.id.order_receiver));
    }

    /** Rule: two record screens open at once each fill their own list, with no row doubled. */
    @Test
    public void twoRecordScreensEachFillTheirOwnList() throws Exception {
        logInWithAWithdrawalAndAnInvestment();
        // Both screens are created before either has loaded. If they shared one list, rows from
        // both would land in the same list.
        Activity first = Robolectric.buildActivity(DealRecord_Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(DealRecord_Activity.class).setup().get();
        for (String type : List.of("提现", "投资")) {
            ((TabHost) first.findViewById(android.R.id.tabhost)).setCurrentTabByTag(type);
            ((TabHost) second.findViewById(android.R.id.tabhost)).setCurrentTabByTag(type);
            // show settles the pending answers for both screens. The second only needs laying out,
            // because the same settle already delivered its answers.
            show(first);
            layOut(second);
            // Each screen must hold exactly one row of the selected type. A doubled or stray row
            // would make the list longer than one.
            assertEquals(List.of(type), recordTypes(first));
            assertEquals(List.of(type), recordTypes(second));
        }
    }

    /** Logs in a new user who has made one withdrawal and one investment. */
    private static void logInWithAWithdrawalAndAnInvestment() throws Exception {
        // A new user is made for each run, so the record lists hold only what this helper adds.
        String phone = TestApp.newUser(2000);
        String token = httpLogIn(phone, TestApp.SEED_PASSWORD);
        // A 10000 withdrawal and a 100000 investment in p2, both paid with the trade password,
        // give the user one record of each type.
        assertPaid(post("/pay/withdraw", "username", phone, "authorization", token, "money", "10000", "payPwd", TRADE_PASSWORD));
        assertPaid(post("/pay/fixpro", "username", phone, "authorization", token, "proId", "p2", "money", "100000",
                "payPwd", TRADE_PASSWORD, "couponType", ""));
        TestApp.logIn(phone, TestApp.SEED_PASSWORD);
    }

    /** Five record tabs, each with only its type of record; a record opens its detail with the same type, sign and amount. */
    @Test
    public void transactionRecordsOpenTheirDetail() throws Exception {
        logInWithAWithdrawalAndAnInvestment();
        Activity records = grid(home(), 2);
        assertTrue(records instanceof DealRecord_Activity);
        TabHost tabs = (TabHost) records.findViewById(android.R.id.tabhost);
        assertEquals(List.of("全部", "充值", "提现", "投资", "返款"), tabNames(tabs));
        // The 全部 tab lists the newest record first: the investment, then the withdrawal, then the
        // 充值 record the new user starts with.
        assertEquals(List.of("投资", "提现", "充值"), recordTypes(records));
        for (String type : List.of("提现", "投资", "返款", "充值")) {
            tabs.setCurrentTabByTag(type);
            show(records);
            // No repayment has happened, so the 返款 tab is expected to be empty. Every other tab
            // holds one row of its own type.
            assertEquals(type.equals("返款") ? List.of() : List.of(type), recordTypes(records));
        }

        // The loop ends on the 充值 tab, so row 0 is the deposit. Its amount must start with "+".
        View row = recycler(records.findViewById(R.id.zanwei)).getChildAt(0);
        assertEquals("充值", text(row, R.id.record_item_state));
        assertTrue(text(row, R.id.record_item_money).startsWith("+"));
        row.performClick();
        Activity detail = show(TestApp.next(records));
        assertTrue(detail instanceof DealRecordDetail_Activity);
        assertEquals("充值", text(detail, R.id.deal_detail_type));
        assertEquals(text(row, R.id.record_item_money), text(detail, R.id.deal_detail_money));
        // The list shows the flow id with double spaces in it. The detail shows it without them.
        assertEquals(text(row, R.id.text).replace("  ", ""), text(detail, R.id.deal_detail_flowid));
    }

    /**
     * Three coupon tabs; the seed user's coupons, each valid to its last day or "永久有效"; a coupon row
     * leads to investing; the rules screen.
     */
    @Test
    public void myCouponsAndTheirRules() throws Exception {
        TestApp.logIn();
        // Grid item 4 opens 我的卡券.
        Activity cards = grid(home(), 4);
        assertTrue(cards instanceof MyCard_Activity);
        TabHost tabs = (TabHost) cards.findViewById(android.R.id.tabhost);
        assertEquals(List.of("未使用", "已使用", "已失效"), tabNames(tabs));
        View list = cards.findViewById(R.id.zanwei);
        List<String> unused = texts(list);
        assertTrue(unused.toString(), unused.containsAll(List.of("现金券(元)", "加息券(%)", "本金券(元)", "满5000元可用", "加息1.5%")));
        // Today at UTC+8 plus 90 days, with the ISO dashes turned into dots: yyyy-MM-dd becomes
        // yyyy.MM.dd, the form the coupon row uses.
        String lastDay = LocalDate.now(ZoneOffset.ofHours(8)).plusDays(90).toString().replace('-', '.');
        assertEquals("有效期至： " + lastDay, text(rowOf(findText(list, "满5000元可用")), R.id.time));
        assertEquals("有效期至： 永久有效", text(rowOf(findText(list, "满1000元可用")), R.id.time));

        // use is read on MyCard_Activity, where it opens the rules screen, Explain_Activity.
        cards.findViewById(R.id.use).performClick();
        Activity rules = show(TestApp.next(cards));
        assertTrue(rules instanceof Explain_Activity);
        // The rules are checked over the whole window, because their texts are not in one list.
        assertTrue(texts(rules.getWindow().getDecorView()).containsAll(List.of("本金券", "现金券", "加息券", "体验金")));

        // The coupon row is tapped after the rules screen has opened. cards stays alive in the
        // background, so its list can still be searched.
        rowOf(findText(cards.findViewById(R.id.zanwei), "满5000元可用")).performClick();
        Intent invest = Shadows.shadowOf(TestApp.installed()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), invest.getComponent().getClassName());
        assertEquals("gushou", invest.getStringExtra("wby"));
        // Tapping a coupon sends the user to invest on the main screen and closes 我的卡券.
        assertTrue(cards.isFinishing());
    }

    /**
     * Rule: a new user's only unused card, the 体验金, is bought with the trade password; the success page's
     * exit (label "2") goes back to 我的卡券 on 已使用, where it now is. The unused list is then empty, and
     * its link opens the how-to dialog, closed by 确定.
     */
    @Test
    public void experienceCardIsBoughtAndMovesToUsed() throws Exception {
        // A user registered today starts with the 体验金 as the only unused card.
        TestApp.logIn(TestApp.newUser(0), TestApp.SEED_PASSWORD);
        Activity main = home();
        Activity cards = grid(main, 4);
        TabHost tabs = (TabHost) cards.findViewById(android.R.id.tabhost);
        // 已使用 is checked first, so the later move of the card to that tab is really new.
        tabs.setCurrentTabByTag("已使用");
        show(cards);
        assertNull(findText(cards.findViewById(R.id.zanwei), "体验金(元)"));
        tabs.setCurrentTabByTag("未使用");
        show(cards);
        rowOf(findText(cards.findViewById(R.id.zanwei), "体验金(元)")).performClick();

        Activity experience = show(TestApp.next(cards));
        assertTrue(experience instanceof MyCardDetail_Activity);
        // time2 shows tomorrow as MM.dd in the default time zone, the day the experience is
        // counted from.
        assertEquals(new SimpleDateFormat("MM.dd").format(new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS)), text(experience, R.id.time2));
        Dialog pay = payWith(experience, TRADE_PASSWORD);
        // The payment's answer arrives only after settle. After that, the toast, the finishing
        // screen and the closed dialog can be checked.
        TestApp.settle(1500);
        assertEquals("体验成功", ShadowToast.getTextOfLatestToast());
        assertTrue(experience.isFinishing());
        assertFalse(pay.isShowing());
        // peek reads the next started intent without consuming it, so TestApp.next can still open
        // the success screen from it.
        assertEquals("2", Shadows.shadowOf(experience).peekNextStartedActivity().getStringExtra("label"));
        Activity success = show(TestApp.next(experience));
        assertTrue(success instanceof PaySuccessActivity);

        success.findViewById(R.id.pay_success_exit_btn).performClick();
        // The exit is read through the success screen's shadow, which consumes its start of
        // MyCard_Activity.
        Intent back = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MyCard_Activity.class.getName(), back.getComponent().getClassName());
        // Because MyCard_Activity is declared singleTask, the exit brings back the open cards
        // instance instead of a new one. That is why the old cards reference is reused below.
        assertEquals("the open 我的卡券 comes back", ActivityInfo.LAUNCH_SINGLE_TASK,
                success.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        show(cards);
        assertEquals("已使用", tabs.getCurrentTabTag());
        assertNotNull(findText(cards.findViewById(R.id.zanwei), "体验金(元)"));

        tabs.setCurrentTabByTag("未使用");
        show(cards);
        // With no unused card left, the list holds nothing but the link text.
        assertEquals(List.of("戳这里了解卡券获取方式"), texts(cards.findViewById(R.id.zanwei)));
        findText(cards.findViewById(R.id.zanwei), "戳这里了解卡券获取方式").performClick();
        // The link opens a dialog, which Robolectric records as the latest one.
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        assertEquals(List.of("1、注册即送8888元体验金", "2、首投最高可得6000元本金券", "3、各类平台活动将不定期赠送本金券、加息券奖励", "确定"),
                texts(howTo.findViewById(R.id.tv1).getRootView()));
        howTo.findViewById(R.id.ok).performClick();
        assertFalse(howTo.isShowing());
    }

    /** Rule: a wrong trade password is refused on the device: the error shakes, nothing is paid. */
    @Test
    public void wrongTradePasswordIsRefused() throws Exception {
        TestApp.logIn(TestApp.newUser(0), TestApp.SEED_PASSWORD);
        Activity cards = grid(home(), 4);
        rowOf(findText(cards.findViewById(R.id.zanwei), "体验金(元)")).performClick();
        Activity experience = show(TestApp.next(cards));
        // Any six digits other than TRADE_PASSWORD count as wrong.
        Dialog pay = payWith(experience, "654321");
        // A non-null animation on the error text means the shake has started on the device, before
        // any answer is waited for.
        assertNotNull("the error text shakes", pay.findViewById(R.id.dialog_error_text).getAnimation());
        TestApp.settle(1500);
        assertTrue(pay.isShowing());
        // Drains every started intent. None may be the success screen, whatever order they come
        // in.
        for (Intent started; (started = Shadows.shadowOf(experience).getNextStartedActivity()) != null; ) {
            assertNotEquals(PaySuccessActivity.class.getName(), started.getComponent().getClassName());
        }
        assertFalse(experience.isFinishing());

        // A fresh home and card list are loaded, so 体验金 is read from the server's current data,
        // not from the old screen.
        cards = grid(home(), 4);
        assertNotNull("still unused", findText(cards.findViewById(R.id.zanwei), "体验金(元)"));
    }

    /** One tab per level, the user's level first, each with its privileges from the server. */
    @Test
    public void vipLevelsShowTheirPrivileges() throws Exception {
        TestApp.logIn();
        // Grid item 5 opens the VIP levels.
        Activity vip = grid(home(), 5);
        assertTrue(vip instanceof VipGrade_Activity);
        TabHost tabs = (TabHost) vip.findViewById(android.R.id.tabhost);
        assertEquals(List.of("普通", "白银", "黄金", "铂金"), tabNames(tabs));
        // The seed user's level is the current tab when the screen opens, and its privileges are
        // the ones shown first.
        assertEquals("白银", tabs.getCurrentTabTag());
        assertEquals("10元现金券", text(vip, R.id.vip_item_content));
        assertEquals("加息0.1%", text(vip, R.id.vip_item_content1));
        tabs.setCurrentTabByTag("黄金");
        show(vip);
        // The 黄金 tab has its own content views, so each privilege is read by its huangjin id.
        assertEquals(List.of("50元现金券", "加息0.2%", "50元现金券"), List.of(text(vip, R.id.huangjin_vip_content),
                text(vip, R.id.huangjin_vip_content1), text(vip, R.id.huangjin_vip_content2)));
        tabs.setCurrentTabByTag("铂金");
        show(vip);
        assertEquals("200元现金券", text(vip, R.id.bojin_vip_content));
        assertEquals("100元现金券", text(vip, R.id.bojin_vip_content2));
    }

    /**
     * The newbie-task page gets the user's task data, and its bridge opens the coupon and experience screens;
     * for a visitor the page gets no task data and those entries open LoginActivity.
     */
    @Test
    public void newbieTaskPageBridge() throws Exception {
        TestApp.logIn();
        // Grid item 3 opens the newbie-task page in webview_new, and the page's JavaScript reaches
        // the app through the bridge named "android".
        Activity page = grid(home(), 3);
        assertTrue(page instanceof webview_new);
        assertEquals("新手任务", text(page, R.id.tit));
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://img.finance-app.example/html/xinshourenwu/xinshourenwu.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // The bridge object is fetched from the shadow WebView and its methods are called
        // directly, as the page's JavaScript would call them.
        webview_new.JsBridge bridge = (webview_new.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("android");
        JsonObject content = JsonParser.parseString(bridge.getContent()).getAsJsonObject();
        // For a logged-in user, getContent's JSON carries "reg" set to "1". For a visitor it is
        // "0".
        assertEquals("1", content.get("reg").getAsString());

        bridge.openCk();
        assertTrue(TestApp.next(page) instanceof MyCard_Activity);
        bridge.openTz();
        assertTrue(TestApp.next(page) instanceof MyCardDetail_Activity);
        // openLq leads to the main screen with wby set to gushou. Its intent is consumed here, so
        // the next check starts from an empty queue.
        bridge.openLq();
        Intent invest = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("gushou", invest.getStringExtra("wby"));
        // After canNotqlz, openTz starts nothing.
        bridge.canNotqlz();
        bridge.openTz();
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());

        // The static login flag is cleared directly, and the page is built again from the same
        // intent, so only the login state differs.
        BaseApplication.isLogin = false;   // a visitor
        Activity visitorPage = Robolectric.buildActivity(webview_new.class, page.getIntent()).setup().get();
        WebView visitorWeb = (WebView) visitorPage.findViewById(R.id.webview);
        webview_new.JsBridge visitorBridge = (webview_new.JsBridge) Shadows.shadowOf(visitorWeb).getJavascriptInterface("android");
        assertEquals("0", JsonParser.parseString(visitorBridge.getContent()).getAsJsonObject().get("reg").getAsString());
        visitorBridge.openCk();
        assertTrue(TestApp.next(visitorPage) instanceof LoginActivity);
        visitorBridge.openTz();
        assertTrue(TestApp.next(visitorPage) instanceof LoginActivity);
        visitorBridge.openLq();
        assertTrue(TestApp.next(visitorPage) instanceof LoginActivity);
    }

    // ---- the user's steps

    /** The main screen on its home tab, loaded. */
    private static Activity home() {
        // setup runs the create, start and resume steps. The settle lets the home page's requests
        // answer before anything is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle(2000);
        return main;
    }

    /** A tap on the home grid's item i: the screen it opens, loaded. */
    private static Activity grid(Activity main, int i) throws Exception {
        GridView gv = (GridView) main.findViewById(R.id.gv);
        // The grid's adapter builds a fresh view for item i, and the click is sent with i as both
        // position and id, as a real tap on that cell would do.
        gv.performItemClick(gv.getAdapter().getView(i, null, gv), i, i);
        return show(TestApp.next(main));
    }

    /** Waits for the screen's answers and lays it out, so that its lists have their rows. */
    private static Activity show(Activity activity) {
        // Three rounds, because an answer that arrives after a layout can add rows that need
        // another layout, and those rows can set off more requests.
        for (int pass = 0; pass < 3; pass++) {
            TestApp.settle(700);
            layOut(activity);
        }
        return activity;
    }

    /** Opens each item of the list in turn; the detail screen of the last one. */
    private static Activity readEach(Activity list, String... titles) throws Exception {
        Activity detail = null;
        for (String title : titles) {
            // Each title is looked up again after returning, because reading an item can rebuild
            // the list's rows.
            TextView item = findText(list.findViewById(R.id.zanwei), title);
            assertNotNull(title + " in " + texts(list.findViewById(R.id.zanwei)), item);
            rowOf(item).performClick();
            detail = TestApp.next(list);
            assertTrue(detail instanceof MessageDetailActivity);
            assertEquals(title, text(detail, R.id.msg_detail_title));
            // Back on the list, its state is let to update, so the next title and any dots are
            // read from the refreshed list.
            show(list);
        }
        return detail;
    }

    /** The pay dialog of the experience screen, with the password typed and confirmed. */
    private static Dialog payWith(Activity experience, String password) {
        experience.findViewById(R.id.macard_detail_btn).performClick();
        // The dialog opened by macard_detail_btn is the latest one Robolectric recorded.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(password);
        pay.findViewById(R.id.positiveButton).performClick();
        return pay;
    }

    /** Swipes the calendar from one day's month to another's, waiting for each month's answer. */
    private static void toMonth(Activity calendar, MaterialCalendarView view, LocalDate from, LocalDate to) {
        // Months between the two dates, counting years: from November of one year to August of the
        // next gives 1 × 12 + 8 − 11 = 9 swipes.
        int months = (to.getYear() - from.getYear()) * 12 + to.getMonthValue() - from.getMonthValue();
        for (int i = 0; i < months; i++) {
            view.goToNext();
            // Each new month asks for its own repayment days, so every swipe is settled before the
            // next one.
            TestApp.settle(500);
        }
        show(calendar);
    }

    /** The calendar's cell of the given day on the shown month page. */
    private static View dayView(View view, LocalDate day) throws Exception {
        // The month is passed minus one, so CalendarDay takes a zero-based month here. March,
        // month 3, becomes 2.
        CalendarDay wanted = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Cells are matched by simple class name and their date is read by reflection. Only shown
        // cells count, so the same date on a hidden neighbouring page is skipped.
        if ("DayView".equals(view.getClass().getSimpleName()) && view.isShown()) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            Object date = getDate.invoke(view);
            if (wanted.equals(date)) return view;
        }
        // Depth-first search through the children. It returns the first match and null if the day
        // is not on the shown page.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A repayment day carries a DotSpan in its label text. A plain String or a label without that
     * span means no dot.
     */
    private static boolean hasDot(View dayView) {
        CharSequence label = ((TextView) dayView).getText();
        return label instanceof Spanned && ((Spanned) label).getSpans(0, label.length(), DotSpan.class).length > 0;
    }

    /** The type labels of the record rows shown, in order. */
    private static List<String> recordTypes(Activity records) {
        List<String> types = new java.util.ArrayList<>();
        // Only rows laid out as children of the recycler are read, so the list must have been
        // shown first.
        ViewGroup list = recycler(records.findViewById(R.id.zanwei));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = (TextView) list.getChildAt(i).findViewById(R.id.record_item_state);
            // Children without record_item_state are skipped, so only record rows are counted.
            if (type != null) types.add(type.getText().toString());
        }
        return types;
    }

    /** The indicator of the named tab. */
    private static View tab(View tabHost, String name) {
        // The TabHost's tab widget holds one child per tab. The child whose name label matches is
        // returned, or null if none does.
        ViewGroup host = (ViewGroup) tabHost;
        for (int i = 0; i < host.getChildCount(); i++) {
            TextView label = (TextView) host.getChildAt(i).findViewById(R.id.name);
            if (label != null && name.equals(label.getText().toString())) return host.getChildAt(i);
        }
        return null;
    }

    private static TabHost visibleTabHost(Activity activity) {
        // The first shown TabHost under the decor view. Hidden ones, such as the list that is not
        // active, are passed over.
        return (TabHost) firstShown(activity.getWindow().getDecorView(), TabHost.class);
    }

    /**
     * Reads a private field by reflection. The cast is unchecked, so a wrong T fails only where
     * the value is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
