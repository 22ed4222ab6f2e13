/*
 * Drives the splash, the guide and MainActivity with its four tab fragments ("shouye", "gushou",
 * "baina", "faxian") under Robolectric, checking what the screens show against answers fetched
 * from the same server endpoints with postJson. Each test builds an activity, runs the main looper
 * with TestApp.settle or settleUntil until the server's answers have filled the views, then clicks
 * views and reads the intents the app asked to start. The "Facai" preferences and
 * BaseApplication's static flags are shared by all tests, so setUp sets them back before each one.
 * started() drains the queue of started activities, so helpers call it first to drop earlier
 * intents.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.earn.EarnDetail_Activity;
import com.example.wby.facaizhu.activity.free.FreeDetail_Activity;
import com.example.wby.facaizhu.activity.guide.guideActivity;
import com.example.wby.facaizhu.activity.homepage.AssetsDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.Calendar_Activity;
import com.example.wby.facaizhu.activity.homepage.DealRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.InvestRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.MyCard_Activity;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.activity.homepage.PersonalCenterActivity;
import com.example.wby.facaizhu.activity.homepage.RechargeActivity;
import com.example.wby.facaizhu.activity.homepage.VipGrade_Activity;
import com.example.wby.facaizhu.activity.homepage.WithdrawActivity;
import com.example.wby.facaizhu.activity.webview;
import com.example.wby.facaizhu.activity.webview_new;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.bean.free_beanv3;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v0_gs;
import com.example.wby.facaizhu.fragment.free.PageFragment_v0_bn;
import com.example.wby.facaizhu.fragment.homepage.HomePage_Fragment;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.Screens.yuan;
import static com.example.wby.facaizhu.TestApp.postJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, the main screen and its four tabs, run as MainActivity joins them, against the server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    static {
        // Runs once when the class loads, before any test. The same call later supplies the server
        // address that tests build expected links from.
        TestApp.server();
    }

    /**
     * The app's "Facai" preferences. Tests write keys such as "isfrist", "username" and the notice
     * flags here before they build a screen.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the state notFirstRun leaves. The first-run test removes "isfrist"
        // itself to reach the guide.
        prefs = TestApp.notFirstRun().getSharedPreferences("Facai", Context.MODE_PRIVATE);
        // These flags are static and belong to no instance, so each test starts logged out, with
        // no login change pending and no dialog requested.
        BaseApplication.isLogin = false;
        BaseApplication.LoginStateChange = false;
        BaseApplication.isDialog = false;
    }

    // ---- the start

    /** On the first run the splash opens the guide; its last page stores "isfrist" and opens the main screen. */
    @Test
    public void firstRunShowsTheGuideOnce() throws Exception {
        // Without "isfrist" the splash takes the first-run path.
        prefs.edit().remove("isfrist").commit();
        Activity welcome = TestApp.launch(null);
        // Gives the splash time to hand over before the next activity is read.
        TestApp.settle(2500);
        Activity guide = TestApp.next(welcome);
        assertTrue(guide instanceof guideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // Jumps to the last index, for example item 2 of 3 pages, where the start button is.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestApp.settle(500);
        // Searched by visibility, so only a button on the page being shown counts.
        View start = visibleById(pager, R.id.guide_start);
        assertNotNull("the last page's button", start);
        start.performClick();
        // The guide must have stored "1". The earlier commit() wrote synchronously, so nothing
        // else set it.
        assertEquals("1", prefs.getString("isfrist", ""));
        // Only the main screen was asked for after the guide, and the guide closes itself.
        assertEquals(Arrays.asList(MainActivity.class.getName()), names(started()));
        assertTrue(guide.isFinishing());
    }

    /** A push link given to the splash opens above the main screen, an image link in webview, a page of the app's server in webview_new. */
    @Test
    public void pushLinkOpensAboveTheMainScreen() {
        // A page on the app's own server, sent under "url2".
        String page = TestApp.server() + "/h5/act1.html";
        TestApp.launch(new Intent().putExtra("url2", page));
        TestApp.settle(2500);
        List<Intent> opened = started();
        // The main screen opens first and the link opens above it, so the link's intent is at
        // index 1.
        assertEquals(Arrays.asList(MainActivity.class.getName(), webview_new.class.getName()), names(opened));
        assertEquals(page, opened.get(1).getStringExtra("url"));

        // An image link goes under "url1" and opens in the plain webview instead.
        String image = TestApp.server() + "/img/act2_long.png";
        TestApp.launch(new Intent().putExtra("url1", image));
        TestApp.settle(2500);
        opened = started();
        assertEquals(Arrays.asList(MainActivity.class.getName(), webview.class.getName()), names(opened));
        assertEquals(image, opened.get(1).getStringExtra("url"));

        // a page elsewhere, which webview_new would hand its JavaScript bridge, is not opened
        TestApp.launch(new Intent().putExtra("url2", "pages.other.example/xinshourenwu/xinshourenwu.html"));
        // For the other page only the main screen is started.
        TestApp.settle(2500);
        assertEquals(Arrays.asList(MainActivity.class.getName()), names(started()));
    }

    // ---- the home tab

    /** The visitor home shows the featured product, the notices strip and a new-notice bell; the login entries open LoginActivity. */
    @Test
    public void visitorHomeShowsTheFeaturedProduct() throws Exception {
        // a user who had read the notices logged out: the name stays, the visitor has not seen them
        prefs.edit().putString("username", TestApp.SEED_PHONE).putBoolean(TestApp.SEED_PHONE + "notice", false)
                .putBoolean(TestApp.SEED_PHONE + "message", false).commit();
        // Built after the preferences are written, so the home reads the visitor's state.
        Activity main = main();
        // Expected values come from the same answer the home loads, not from constants.
        JsonObject answer = postJson("/Views/index", "");
        JsonObject product = answer.getAsJsonObject("product");
        View home = tab(main, "shouye");
        assertEquals(product.get("title").getAsString(), text(home, R.id.titlt));
        // The rate string is joined to "%" and a second line with the label.
        assertEquals(product.get("annualEarnings").getAsString() + "%\n年化收益率", text(home, R.id.tv__1));
        assertEquals(product.get("lcqx").getAsInt() + "天\n投资期限", text(home, R.id.tv__2));
        // atleastMoney is divided by 100 in integer division, so 10000 gives "100元" and any
        // remainder is dropped.
        assertEquals(product.get("atleastMoney").getAsInt() / 100 + "元\n起投金额", text(home, R.id.tv__3));
        // The feature string is split on ";". The first two parts fill the two feature labels.
        String[] features = product.get("feature").getAsString().split(";");
        assertEquals(features[0], text(home, R.id.fristtv));
        assertEquals(features[1], text(home, R.id.secondtv));
        // The visitor's own "notice" and "message" keys are absent, so the bell with a mark is
        // expected even though the user's keys say read.
        assertEquals(R.drawable.notification_bell_xx, bell(home, R.id.message_imagebtn2));

        ViewGroup strip = (ViewGroup) home.findViewById(R.id.hehe);
        // The strip holds one child per notice in the answer.
        assertEquals(answer.getAsJsonArray("notices").size(), strip.getChildCount());
        Intent notice = opens(strip.getChildAt(0).findViewById(R.id.bt));
        assertEquals(webview_new.class.getName(), notice.getComponent().getClassName());
        assertEquals(TestApp.server().replace("http://", "") + "/h5/act1.html", notice.getStringExtra("url"));

        // All five visitor entries must lead to the login screen.
        for (int id : new int[]{R.id.no, R.id.no1, R.id.figure_img, R.id.denlu, R.id.nologin_img}) {
            assertEquals(LoginActivity.class.getName(), opens(home.findViewById(id)).getComponent().getClassName());
        }
        assertEquals(Notice_Activity.class.getName(), opens(home.findViewById(R.id.message_imagebtn2)).getComponent().getClassName());

        // once the visitor has read them (as the notices screen records it) the bell is plain until a newer one comes
        prefs.edit().putBoolean("notice", false).putBoolean("message", false).commit();
        // A fresh main screen reads the visitor keys written just above.
        assertEquals(R.drawable.notification_bell, bell(tab(main(), "shouye"), R.id.message_imagebtn2));
    }

    /** Logged in, the home shows the user's assets from the server; the grid, buttons and badge open their screens. */
    @Test
    public void loggedInHomeShowsMyAssets() throws Exception {
        // The controller is kept so the same activity can be stopped and restarted around the
        // login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        // While logged out, shown() waits on the product title.
        settleUntil(() -> shown(main, "shouye"));
        assertEquals(LoginActivity.class.getName(), opens(tab(main, "shouye").findViewById(R.id.denlu)).getComponent().getClassName());
        // Pausing and stopping before the login mirrors leaving the screen to log in.
        controller.pause().stop();
        // a new user with a bank card, who has not bought the freshman product yet
        TestApp.logIn(TestApp.newUser(1), TestApp.SEED_PASSWORD);
        // Coming back to the same activity must reload the home with the session.
        controller.restart().resume();
        TestApp.settle(500);
        settleUntil(() -> shown(main, "shouye"));
        View home = tab(main, "shouye");
        // The same user answer, requested with the stored session.
        JsonObject info = postJson("/Views/indexUser", session()).getAsJsonObject("usersInfo");
        assertEquals(yuan(info.get("totalMoney").getAsLong()), text(home, R.id.money_sumhave));
        // The second amount is the sum of totalProfit and totalProfitWant, formatted by yuan.
        assertEquals(yuan(info.get("totalProfit").getAsLong() + info.get("totalProfitWant").getAsLong()), text(home, R.id.money_sumget));
        assertEquals(yuan(info.get("leftMoney").getAsLong()), text(home, R.id.money_canuse));

        GridView grid = (GridView) home.findViewById(R.id.gv);
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Drains earlier intents so index 0 below is the one this click started.
            started();
            // Position and id are both i.
            grid.performItemClick(grid.getChildAt(i), i, i);
            screens.add(started().get(0).getComponent().getClassName());
        }
        assertEquals(Arrays.asList(Calendar_Activity.class.getName(), InvestRecord_Activity.class.getName(),
                DealRecord_Activity.class.getName(), webview_new.class.getName(), MyCard_Activity.class.getName(),
                VipGrade_Activity.class.getName()), screens);

        assertEquals(RechargeActivity.class.getName(), opens(home.findViewById(R.id.chongzhi_btn)).getComponent().getClassName());
        assertEquals(WithdrawActivity.class.getName(), opens(home.findViewById(R.id.tixian_btn)).getComponent().getClassName());
        assertEquals(PersonalCenterActivity.class.getName(), opens(home.findViewById(R.id.img_tou_fl)).getComponent().getClassName());
        // Tapping the total opens the assets detail and passes the loaded data as "bean".
        Intent assets = opens(home.findViewById(R.id.money_sumhave));
        assertEquals(AssetsDetail_Activity.class.getName(), assets.getComponent().getClassName());
        assertNotNull(assets.getParcelableExtra("bean"));
        assertEquals(Notice_Activity.class.getName(), opens(home.findViewById(R.id.message_imagebtn)).getComponent().getClassName());

        View badge = home.findViewById(R.id.img);
        // For this user the badge is visible and leads to the cards.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(MyCard_Activity.class.getName(), opens(badge).getComponent().getClassName());
    }

    /** Dialogs: on the user's birthday a gift dialog once a day; the "gain" dialog when the app asks for it. Both open the cards. */
    @Test
    public void loggedInHomeShowsTheBirthdayAndGainDialogs() throws Exception {
        // Today's date 28 years back in GMT+8, so the day and month match today in that zone.
        Calendar birthday = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        birthday.add(Calendar.YEAR, -28);
        // setBirthday returns the previous value, which the finally block puts back so later tests
        // see the seed.
        String kept = StubServer.setBirthday(TestApp.SEED_PHONE, String.valueOf(birthday.getTimeInMillis()));
        try {
            loggedIn();
            main();
            // Finds the last shown dialog that holds the "tosee" button.
            Dialog gift = shown(R.id.tosee);
            assertNotNull("birthday dialog", gift);
            // The level chooses the gift text: "1" picks index 0, and "4" picks the last. Any
            // value outside 1 to 4 throws IndexOutOfBoundsException.
            String level = postJson("/Views/indexUser", session()).getAsJsonObject("usersInfo").get("level").getAsString();
            assertEquals(Arrays.asList("送150元本金券3张", "送350元本金券5张", "送660元本金券6张", "送880元本金券8张")
                    .get(Integer.parseInt(level) - 1), text(gift.getWindow().getDecorView(), R.id.nom));
            assertEquals(MyCard_Activity.class.getName(), opens(gift.findViewById(R.id.tosee)).getComponent().getClassName());
            // The button both opens the cards and closes the dialog.
            assertFalse(gift.isShowing());
            // Asks the next main screen for the gain dialog.
            BaseApplication.isDialog = true;
            main();
            // The last "tosee" dialog is still the first one, so no second birthday dialog was
            // shown the same day.
            assertEquals("once a day", gift, shown(R.id.tosee));
            Dialog gain = shown(R.id.gain_pass_btn);
            assertNotNull("gain dialog", gain);
            // The main screen clears the request once it shows the dialog.
            assertFalse(BaseApplication.isDialog);
            assertEquals(MyCard_Activity.class.getName(), opens(gain.findViewById(R.id.gain_pass_btn)).getComponent().getClassName());
            assertFalse(gain.isShowing());
        } finally {
            // Runs even when an assertion fails, so the seed's birthday is always put back.
            StubServer.setBirthday(TestApp.SEED_PHONE, kept);
        }
    }

    /** The eye hides the three amounts, the choice stays for the user on the next start, and shows them again. */
    @Test
    public void eyeHidesAndShowsTheAmounts() throws Exception {
        loggedIn();
        View home = tab(main(), "shouye");
        // Kept to compare once the amounts are shown again.
        String total = text(home, R.id.money_sumhave);
        home.findViewById(R.id.eye).performClick();
        // All three amounts are masked with the same "****".
        assertEquals(Arrays.asList("****", "****", "****"), amounts(home));

        // A new main screen must read the stored choice and still mask.
        home = tab(main(), "shouye");
        assertEquals(Arrays.asList("****", "****", "****"), amounts(home));
        home.findViewById(R.id.eye).performClick();
        // The second click brings back exactly the value from before.
        assertEquals(total, text(home, R.id.money_sumhave));
        assertFalse(amounts(home).contains("****"));
    }

    // ---- the other tabs

    /** Four term tabs of fixed products; sold-out rows only say so, others open the detail; load-more appends page 2. */
    @Test
    public void fixedIncomeListShowsTermTabsAndPages() throws Exception {
        Activity main = main();
        // selectTab returns once the first page has rows. loaded then waits for all four.
        selectTab(main, "gushou");
        List<RecyclerView> pages = loaded(pages(main, "gushou"));
        assertEquals(4, pages.size());
        for (int type = 0; type < 4; type++) {
            // Tab index and request type match: type 0 to 3, page 1, 8 rows each.
            assertEquals(titles(postJson("/Views/fixedProducts", "{\"pageSize\":\"8\",\"currentPage\":\"1\",\"type\":\"" + type + "\"}")),
                    titles(pages.get(type)));
        }
        RecyclerView all = pages.get(0);
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) all.getAdapter();
        // The first load is exactly one page of 8.
        assertEquals(8, adapter.getCount());
        int soldOut = -1, open = -1;
        // productStatus "1" marks sold out. The loop keeps the last index of each kind.
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("1".equals(((earn_bean.ProductBean) adapter.getItem(i)).getProductStatus())) soldOut = i;
            else open = i;
        }
        assertTrue("the seed has a sold-out product on page 1", soldOut >= 0);
        assertEquals("售罄", text(row(all, soldOut), R.id.panic_buying_text));
        // A sold-out row starts nothing, so opens returns null and only a toast explains.
        assertNull(opens(row(all, soldOut)));
        assertEquals("该产品已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals("抢购", text(row(all, open), R.id.panic_buying_text));
        Intent detail = opens(row(all, open));
        assertEquals(EarnDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the clicked row's bean, compared by id.
        assertEquals(((earn_bean.ProductBean) adapter.getItem(open)).getId(), ((earn_bean.ProductBean) detail.getParcelableExtra("bean")).getId());

        // Scrolling to the last row triggers load-more. The wait ends once the count passes 8.
        all.scrollToPosition(adapter.getItemCount() - 1);
        settleUntil(() -> adapter.getCount() > 8);
        // Rows 8 onward are exactly page 2 of type 0, appended in order.
        assertEquals(titles(postJson("/Views/fixedProducts", "{\"pageSize\":\"8\",\"currentPage\":\"2\",\"type\":\"0\"}")),
                titles(all).subList(8, adapter.getCount()));

        Intent header = opens(tab(main, "gushou").findViewById(R.id.header));
        assertEquals(TestApp.server().replace("http://", "") + "/h5/earn_top.html", header.getStringExtra("url"));
    }

    /** Four price tabs of baina products in a two-column grid; a cell shows the product and opens its detail. */
    @Test
    public void bainaListShowsPriceTabsInAGrid() throws Exception {
        Activity main = main();
        selectTab(main, "baina");
        List<RecyclerView> pages = loaded(pages(main, "baina"));
        assertEquals(4, pages.size());
        // Pairs of min and max per tab: tab i uses entries 2i and 2i+1. Tab 1 is 0 to 50000, and
        // tabs 0 and 3 end at Integer.MAX_VALUE.
        String[] ranges = {"0", "2147483647", "0", "50000", "50000", "100000", "100000", "2147483647"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles(postJson("/Views/get/exppro", "{\"pageSize\":\"8\",\"currentPage\":\"1\",\"minMoney\":\""
                    + ranges[2 * i] + "\",\"maxMoney\":\"" + ranges[2 * i + 1] + "\"}")), titles(pages.get(i)));
        }
        RecyclerView all = pages.get(0);
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) all.getLayoutManager()).getSpanCount());
        free_beanv3.ProductBean first = (free_beanv3.ProductBean) ((RecyclerArrayAdapter) all.getAdapter()).getItem(0);
        View cell = row(all, 0);
        assertEquals(first.getTitle(), text(cell, R.id.free_item_title));
        // The price moves two places left and is kept at two decimals, so 12345 gives "价值123.45元"
        // and 5000 gives "价值50.00元".
        assertEquals("价值" + new BigDecimal(first.getPrice()).movePointLeft(2).setScale(2) + "元", text(cell, R.id.free_item_price));
        assertEquals("已抢" + first.getProgress() + "%", text(cell, R.id.free_item_progress));
        assertEquals("抢购", text(cell, R.id.free_item_status));
        Intent detail = opens(cell);
        assertEquals(FreeDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), ((free_beanv3.ProductBean) detail.getParcelableExtra("bean")).getId());
        Intent header = opens(tab(main, "baina").findViewById(R.id.header));
        assertEquals(TestApp.server().replace("http://", "") + "/h5/free_top.html", header.getStringExtra("url"));
    }

    /** Discover shows the banners, three news items and the latest notice; the notice bar opens the notices. */
    @Test
    public void discoverShowsNewsNoticeAndLinks() throws Exception {
        Activity main = main();
        selectTab(main, "faxian");
        View discover = tab(main, "faxian");
        JsonObject answer = postJson("/Views/discover", "");
        // Each news view holds its title in its own text1.
        int[] news = {R.id.news1, R.id.news2, R.id.news3};
        for (int i = 0; i < 3; i++) {
            JsonObject item = answer.getAsJsonArray("financialAdvisorys").get(i).getAsJsonObject();
            assertEquals(item.get("title").getAsString(), text(discover.findViewById(news[i]), R.id.text1));
        }
        assertEquals(answer.getAsJsonArray("publicNotice").get(0).getAsJsonObject().get("title").getAsString(), text(discover, R.id.notice));
        // The banner pager sits somewhere inside "roll". Its adapter's real count must equal the
        // number of banners.
        ViewPager banners = firstOf(discover.findViewById(R.id.roll), ViewPager.class);
        assertEquals(answer.getAsJsonArray("banners").size(), ((com.example.wby.facaizhu.adapter.TestLoopAdapter) banners.getAdapter()).getRealCount());

        assertEquals(Notice_Activity.class.getName(), opens(discover.findViewById(R.id.gg)).getComponent().getClassName());
    }

    // ---- the main screen's rules

    /** Switching tabs shows each tab's screen; the "wby" extra selects 固收 or 首页, also when the main screen is already open. */
    @Test
    public void tabsSwitchAndTheWbyExtraSelectsATab() throws Exception {
        // The extra is given at creation, before the first layout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("wby", "gushou")).setup();
        settleUntil(() -> shown(controller.get(), "gushou"));
        TabHost host = (TabHost) controller.get().findViewById(android.R.id.tabhost);
        // The extra chose the tab, not the default home.
        assertEquals("gushou", host.getCurrentTabTag());
        for (String tag : new String[]{"baina", "faxian", "shouye"}) {
            selectTab(controller.get(), tag);
            assertEquals(tag, host.getCurrentTabTag());
            assertTrue(tab(controller.get(), tag).isShown());
        }
        // An extra delivered to a screen that is already open must switch tabs too.
        controller.newIntent(new Intent().putExtra("wby", "gushou"));
        TestApp.settle(500);
        assertEquals("gushou", host.getCurrentTabTag());
        controller.newIntent(new Intent().putExtra("wby", "shouye"));
        TestApp.settle(500);
        assertEquals("shouye", host.getCurrentTabTag());
    }

    /** Pull-to-refresh on the fixed-income tab reloads the first pages: the page loaded by load-more goes away. */
    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        Activity main = main();
        selectTab(main, "gushou");
        // The first term tab, holding all products.
        RecyclerView all = pages(main, "gushou").get(0);
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) all.getAdapter();
        all.scrollToPosition(adapter.getItemCount() - 1);
        // Load-more must have added page 2 first, so the refresh has something to remove.
        settleUntil(() -> adapter.getCount() > 8);
        assertTrue(adapter.getCount() > 8);
        // Back at the top before pulling. pull() asserts the layout is enabled.
        all.scrollToPosition(0);
        TestApp.settle(300);
        pull((SwipeRefreshLayout) tab(main, "gushou").findViewById(R.id.content_view));
        // The refresh replaces the rows with page 1 alone, 8 rows.
        settleUntil(() -> adapter.getCount() == 8);
        assertEquals(8, adapter.getCount());
    }

    /** A new start without network shows the home and the lists' first pages as cached from the last answer. */
    @Test
    public void cachedFirstPagesShowBeforeAnAnswer() throws Exception {
        Activity main = main();
        // Recorded online. An empty title or an empty list ("[]") would let the cached run pass
        // with nothing shown.
        List<String> before = firstPages(main);
        assertFalse(before.contains("") || before.contains("[]"));

        // a new process, offline
        BaseApplication.shouye_unlogin = BaseApplication.baina_1 = BaseApplication.gushou_1 = false;
        setStatic(HomePage_Fragment.class, "unloginListenerRegistered", 0);
        setStatic(PageFragment_v0_bn.class, "listenerRegistered", 0);
        setStatic(PageFragment_v0_bn.class, "initialLoad", true);
        setStatic(PageFragment_v0_gs.class, "cacheRequested", 0);
        setStatic(PageFragment_v0_gs.class, "allowCacheUpdate", true);
        // With no active network info the app sees itself as offline.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The same title and lists must appear, now from the cache.
        assertEquals(before, firstPages(main()));
    }

    // ---- helpers

    /** The home's product title and the first pages of both lists. */
    private static List<String> firstPages(Activity main) throws Exception {
        // The order is the home title, then baina, then gushou. Each list becomes its toString,
        // such as "[A, B]".
        List<String> shown = new ArrayList<>();
        shown.add(text(tab(main, "shouye"), R.id.titlt));
        for (String tag : new String[]{"baina", "gushou"}) {
            selectTab(main, tag);
            shown.add(titles(pages(main, tag).get(0)).toString());
        }
        return shown;
    }

    /** Logs in, and the app starts again with that session (a new start has no login change pending). */
    private static void loggedIn() {
        // Logging in sets a pending login change. Clearing it makes the next main screen act as a
        // new start with the session.
        TestApp.logIn();
        BaseApplication.LoginStateChange = false;
    }

    private static Activity main() {
        // setup() runs create, start and resume before the looper settles.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle(500);
        settleUntil(() -> shown(main, "shouye"));
        return main;
    }

    private static void selectTab(Activity main, String tag) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        TestApp.settle(500);
        settleUntil(() -> shown(main, tag));
    }

    /** Whether the tab shows the server's data (the home's product or amounts, a list's first page, the news). */
    private static boolean shown(Activity main, String tag) {
        if ("shouye".equals(tag)) {
            // Logged in, the home counts as loaded when the total is filled. Logged out, it counts
            // when the product title is filled.
            return text(tab(main, tag), BaseApplication.isLogin ? R.id.money_sumhave : R.id.titlt).length() > 0;
        }
        if ("faxian".equals(tag)) return text(tab(main, tag), R.id.text1).length() > 0;
        List<RecyclerView> pages = pages(main, tag);
        // A tab without pages yet counts as not loaded.
        return !pages.isEmpty() && ((RecyclerArrayAdapter) pages.get(0).getAdapter()).getCount() > 0;
    }

    /** Runs the main thread until the server's answers have done what is awaited (or a while has passed). */
    private static void settleUntil(BooleanSupplier done) {
        // At most 300 rounds of 100, about 30 seconds of looper time. On timeout it returns
        // quietly and the caller's assertions report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) TestApp.settle(100);
    }

    private static View tab(Activity main, String tag) {
        // Null when no fragment has the tag, which fails with a NullPointerException.
        return ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The lists of a tab's four pages, in tab order. */
    private static List<RecyclerView> pages(Activity main, String tag) {
        Fragment host = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        List<RecyclerView> lists = new ArrayList<>();
        // Child fragments are taken in their manager's order, which the tests treat as tab order.
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            lists.add(firstOf(page.getView(), RecyclerView.class));
        }
        return lists;
    }

    private static List<RecyclerView> loaded(List<RecyclerView> lists) {
        // Waits until every one of the four lists has at least one row.
        settleUntil(() -> lists.stream().allMatch(list -> ((RecyclerArrayAdapter) list.getAdapter()).getCount() > 0));
        return lists;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and settling lets a holder be laid out and bound. A position not laid out
        // gives a null holder.
        list.scrollToPosition(position);
        TestApp.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(RecyclerView list) throws Exception {
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Found by reflection because the two lists hold different bean classes, both with
            // getTitle.
            titles.add((String) item.getClass().getMethod("getTitle").invoke(item));
        }
        return titles;
    }

    private static List<String> titles(JsonObject answer) {
        List<String> titles = new ArrayList<>();
        // Reads the titles from the "product" array of a list answer, in order.
        answer.getAsJsonArray("product").forEach(p -> titles.add(p.getAsJsonObject().get("title").getAsString()));
        return titles;
    }

    private static int bell(View home, int id) {
        // The resource id the shown drawable was created from, used to tell the two bells apart.
        return Shadows.shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The last dialog shown that holds this view. */
    private static Dialog shown(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Later dialogs overwrite earlier ones, so the last match wins.
            if (dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    private static List<String> amounts(View home) {
        return Arrays.asList(text(home, R.id.money_sumhave), text(home, R.id.money_sumget), text(home, R.id.money_canuse));
    }

    private static View visibleById(View root, int id) {
        // isShown also requires every ancestor to be visible, so a view on a hidden page does not
        // count.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visibleById(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T firstOf(View root, Class<T> type) {
        // Depth-first with the root checked first. Null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user's pull: the layout calls its listener when the pull is let go, and only while it is enabled. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        assertTrue(layout.isEnabled());
        // The listener sits in the private mListener field, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The layout is put into its refreshing state before the listener runs, as during a real
        // pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Every activity the app asked to start since the last call, oldest first. */
    private static List<Intent> started() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        LinkedList<Intent> intents = new LinkedList<>();
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            // The queue hands back the newest intent first, so adding each at the front leaves the
            // list oldest first.
            intents.addFirst(intent);
        }
        return intents;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) names.add(intent.getComponent().getClassName());
        return names;
    }

    /** Clicks the view as a user does; the screen it opened, or null. */
    private static Intent opens(View view) {
        // Drops older intents so only this click's are seen.
        started();
        // performClick returns true only when a click listener is set, so a dead view fails here.
        assertTrue(view.performClick());
        TestApp.settle(200);
        List<Intent> intents = started();
        // The last intent is kept when one click starts several screens.
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    private static String session() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Facai", Context.MODE_PRIVATE);
        String user = prefs.getString("username", "");
        // The token is stored under the username plus "authorization". Both are empty when no one
        // is logged in.
        return "{\"authorization\":\"" + prefs.getString(user + "authorization", "") + "\",\"username\":\"" + user + "\"}";
    }

    /** Sets a static field; returns its value before. */
    private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target reads the static value.
        Object before = field.get(null);
        field.set(null, value);
        return before;
    }
}
