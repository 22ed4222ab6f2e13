/*
 * Exercises the Discover tab end to end. discover() builds MainActivity and selects the "faxian"
 * tab, and tap() clicks a view and returns the activity that click started. The tests then assert
 * on the resulting screens' texts and on each ShadowWebView's last loaded URL or data. views()
 * walks the view tree to reach the RecyclerView, ViewPager and banner images nested inside their
 * containers. The local server's host is kept without its scheme, so expected URLs can be built
 * with either http or https.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.activity.discover.Contact_us;
import com.example.wby.facaizhu.activity.discover.News_Activity;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.activity.webview;
import com.example.wby.facaizhu.activity.webview_new;
import com.example.wby.facaizhu.fragment.discover.Discover_Fragment;
import com.example.wby.facaizhu.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.example.wby.facaizhu.Screens.text;
import static com.example.wby.facaizhu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Discover tab's news list, contact, about and FAQ pages, and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    static {
        TestApp.server();
    }

    private String host;

    @Before
    public void setUp() throws Exception {
        TestApp.notFirstRun();
        host = TestApp.server().replace("http://", "");
    }

    /** Opens the app's main screen and selects its 发现 tab, as a tap on it does (Robolectric's tab host
     *  does not wire the indicators' clicks). */
    private static Activity discover() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("faxian");
        TestApp.settle(1500);
        return main;
    }

    private static Activity tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        return TestApp.next(on);
    }

    /**
     * Walks depth-first, parent before children, and appends every view that is an instance of
     * type, nested matches included. It returns the same list it was given.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    private static ShadowWebView web(Activity a) {
        return Shadows.shadowOf((WebView) a.findViewById(R.id.webview));
    }

    private static String date(long ms) {
        // Formats in the JVM's default zone; the pattern must match the news list's date text
        // exactly.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(ms));
    }

    private static String dateTime(long ms) {
        // The five spaces between date and time must match the detail screen's time text exactly.
        return new SimpleDateFormat("yyyy.MM.dd     HH:mm").format(new Date(ms));
    }

    /** The news list shows the server's news, newest first, asks for the next page at its end, and a row opens its detail. */
    @Test
    public void newsListShowsTheServersNewsAndOpensARow() throws Exception {
        Activity news = tap(discover(), R.id.news);
        assertTrue(news instanceof News_Activity);
        TestApp.settle(1500);
        // The RecyclerView sits somewhere under news_list, so the first one found in that subtree
        // is used.
        RecyclerView list = views(news.findViewById(R.id.news_list), RecyclerView.class, new ArrayList<>()).get(0);
        List<String> shown = texts(list);
        // Rows read title then date, with the largest timestamp first, and the list ends with its
        // "没有更多了" footer text.
        assertEquals(Arrays.asList("理财资讯四：风险与收益", date(1488931200000L), "理财资讯三：复利的力量", date(1488844800000L),
                "理财资讯二：认识固定收益", date(1488758400000L), "理财资讯一：如何分散投资", date(1488672000000L), "没有更多了"), shown);

        // Row 0 is the newest item, so the detail must carry that item's title, time and body.
        list.getChildAt(0).performClick();
        Activity detail = TestApp.next(news);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("理财资讯详情", text(detail, R.id.tip));
        assertEquals("理财资讯四：风险与收益", text(detail, R.id.msg_detail_title));
        assertEquals(dateTime(1488931200000L), text(detail, R.id.msg_detail_time));
        assertEquals("收益越高风险越大。", text(detail, R.id.msg_detail_user).trim());
    }

    /** The contact page shows the platform's contact details; its back arrow closes it. */
    @Test
    public void contactPageShowsTheContactDetails() throws Exception {
        Activity contact = tap(discover(), R.id.contact_us_layout);
        assertTrue(contact instanceof Contact_us);
        // All texts on the screen are joined, so the check holds wherever the heading and the
        // phone label sit.
        String shown = String.join("\n", texts(contact.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("联系我们") && shown.contains("客服电话"));
        contact.findViewById(R.id.back).performClick();
        assertTrue(contact.isFinishing());
    }

    /** 关于我们 shows the picture bundled with the app. */
    @Test
    public void aboutUsShowsTheBundledPicture() throws Exception {
        Activity about = tap(discover(), R.id.about_us_layout);
        assertTrue(about instanceof webview);
        // The about page loads HTML data whose img tag points at the asset bundled with the app.
        assertTrue(web(about).getLastLoadDataWithBaseURL().data.contains("src=\"file:///android_asset/gyfcz.png\""));
    }

    /** 常见问题 opens the question page in the page browser under its title. */
    @Test
    public void faqOpensTheQuestionPage() throws Exception {
        Activity faq = tap(discover(), R.id.question_layout);
        assertTrue(faq instanceof webview_new);
        assertEquals("常见问题", text(faq, R.id.tit));
        // The FAQ address is a fixed literal, not built from the local server's host.
        assertEquals("https://img.site.example/html/question/question.html", web(faq).getLastLoadedUrl());
    }

    /** A featured news item on Discover opens its detail. */
    @Test
    public void featuredNewsOpensItsDetail() throws Exception {
        Activity detail = tap(discover(), R.id.news1);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("理财资讯详情", text(detail, R.id.tip));
        assertEquals("理财资讯一：如何分散投资", text(detail, R.id.msg_detail_title));
        assertEquals(dateTime(1488672000000L), text(detail, R.id.msg_detail_time));
        assertEquals("不要把鸡蛋放在一个篮子里。", text(detail, R.id.msg_detail_user).trim());
    }

    /** Rule: an answer without banners still shows its news; one that does not parse leaves the screen as it was. */
    @Test
    public void discoverAnswerWithoutBannersStillShowsTheNews() throws Exception {
        View news1 = discover().findViewById(R.id.news1);
        // bindData is called as a private static method with raw JSON. That JSON has three
        // advisory titles, an empty notice list and no banner field, and it must still fill
        // news1's text1 with the first title.
        ReflectionHelpers.callStaticMethod(Discover_Fragment.class, "bindData", ClassParameter.from(String.class,
                "{\"financialAdvisorys\":[{\"title\":\"甲\"},{\"title\":\"乙\"},{\"title\":\"丙\"}],\"publicNotice\":[]}"));
        assertEquals("甲", text(news1, R.id.text1));
        // "<html>" does not parse as JSON, so the title set by the previous call must remain.
        ReflectionHelpers.callStaticMethod(Discover_Fragment.class, "bindData", ClassParameter.from(String.class, "<html>"));
        assertEquals("甲", text(news1, R.id.text1));
    }

    /** Discover's banners open a page (back goes through its history first) and a long picture
     *  (its title bar fades in as it scrolls). */
    @Test
    public void bannerLinksOpenInTheInAppBrowser() throws Exception {
        Activity main = discover();
        ViewPager pager = views(main.findViewById(R.id.roll), ViewPager.class, new ArrayList<>()).get(0);
        Activity page = null;
        Activity picture = null;
        // Each banner image is clicked in turn. The loop keeps the webview_new (page) and webview
        // (picture) activities those clicks start.
        for (ImageView banner : views(pager, ImageView.class, new ArrayList<>())) {
            banner.performClick();
            Activity opened = TestApp.next(main);
            if (opened instanceof webview_new) page = opened;
            if (opened instanceof webview) picture = opened;
        }

        ShadowWebView pageWeb = web(page);
        assertEquals("https://" + host + "/h5/b1.html", pageWeb.getLastLoadedUrl());
        // pushEntryToHistory records each loaded URL on the shadow, so the back button has a
        // history to step through.
        pageWeb.pushEntryToHistory("https://" + host + "/h5/b1.html");
        WebView view = (WebView) page.findViewById(R.id.webview);
        // The client's shouldOverrideUrlLoading is called directly, as a link tap would call it,
        // and it must load next.html in the same view.
        pageWeb.getWebViewClient().shouldOverrideUrlLoading(view, "https://" + host + "/h5/next.html");
        assertEquals("https://" + host + "/h5/next.html", pageWeb.getLastLoadedUrl());
        pageWeb.pushEntryToHistory("https://" + host + "/h5/next.html");
        // The first back returns to the earlier entry and keeps the page open. The second, with no
        // earlier entry left, finishes it.
        page.findViewById(R.id.back).performClick();
        assertEquals("https://" + host + "/h5/b1.html", view.getOriginalUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        // The picture banner embeds its long image over http, and its title bar starts hidden.
        assertTrue(web(picture).getLastLoadDataWithBaseURL().data.contains("src=\"http://" + host + "/img/b2_long.png\""));
        View titleBar = picture.findViewById(R.id.long_hehe);
        assertEquals(View.GONE, titleBar.getVisibility());
        // Robolectric's WebView has no content height, so the scroll view reports the scrolls itself
        scrolled(picture, 300);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.long_back).getVisibility());
        // At 300 the bar is visible with a partial alpha and the floating back arrow is hidden. By
        // 3000 the bar is fully opaque, and back at 0 the bar hides and the arrow returns.
        int partly = titleBar.getBackground().getAlpha();
        assertTrue("alpha " + partly, partly > 0 && partly < 255);
        scrolled(picture, 3000);
        assertEquals(255, titleBar.getBackground().getAlpha());
        scrolled(picture, 0);
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.long_back).getVisibility());
    }

    private static void scrolled(Activity picture, int y) {
        // Calls the scroll view's protected onScrollChanged reflectively, passing y as the new top
        // and zeros for x and the old position.
        ReflectionHelpers.callInstanceMethod(picture.findViewById(R.id.long_sv), "onScrollChanged", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, y), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
    }

    /** openUrl: a picture address goes to the picture viewer, a page address to the page browser, titled by its address. */
    @Test
    public void openUrlRoutesPicturesAndPages() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The route is chosen from the address itself. This one ends in a mixed-case Jpeg
        // extension, so it must open webview with the image embedded over http.
        AppUtils.openUrl("img.site.example/act/poster.Jpeg");
        Activity picture = TestApp.next(main);
        assertTrue(picture instanceof webview);
        assertTrue(web(picture).getLastLoadDataWithBaseURL().data.contains("src=\"http://img.site.example/act/poster.Jpeg\""));

        // An address under html5 opens webview_new loaded over https, with 电子合同 as its title.
        AppUtils.openUrl("api.app.example/html5/exp/contract?id=7");
        Activity page = TestApp.next(main);
        assertTrue(page instanceof webview_new);
        assertEquals("电子合同", text(page, R.id.tit));
        assertEquals("https://api.app.example/html5/exp/contract?id=7", web(page).getLastLoadedUrl());
    }
}
