/*
 * Shows the app's home screen in one of two layouts, chosen once in createView from
 * BaseApplication.isLogin: a visitor layout with one featured product and notice banners, or a
 * signed-in layout with asset totals, a six-entry shortcut grid, a card badge and banners.
 * initView, onStart and pull-to-refresh all go through onRefresh. onRefresh replays a cached
 * response once per process and mode, then posts to the server, saves the reply to the same cache
 * file and hands it to bindVisitorData or bindUserData. Those binders parse the JSON, fill the
 * views and write many values into the "Facai" preferences that refreshNoticeIcon and other
 * screens read back.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.activity.homepage.AssetsDetail_Activity;
import com.example.wby.facaizhu.activity.homepage.BindingBankCardActivity;
import com.example.wby.facaizhu.activity.homepage.Calendar_Activity;
import com.example.wby.facaizhu.activity.homepage.DealRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.InvestRecord_Activity;
import com.example.wby.facaizhu.activity.homepage.MyCard_Activity;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.activity.homepage.PersonalCenterActivity;
import com.example.wby.facaizhu.activity.homepage.RechargeActivity;
import com.example.wby.facaizhu.activity.homepage.VipGrade_Activity;
import com.example.wby.facaizhu.activity.homepage.WithdrawActivity;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.homepage_login_beanv2;
import com.example.wby.facaizhu.bean.visitor_homepage_beanv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.CacheFile;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.view.MultipleStatusView;
import com.example.wby.facaizhu.view.MySwipeRefreshLayout;
import com.example.wby.facaizhu.view.ObservableScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Fields come in two groups matching the two layouts; createView fills only the group for the
 * layout it inflates, so every view field of the other group stays null for the life of this
 * instance.
 */
public class HomePage_Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Stays true until the first signed-in network reply is bound; while it is true a cached reply
     * may still be shown, and bindUserData treats whatever it binds as cached data, so the card
     * badge stays hidden.
     */
    private Boolean firstLoad = true;
    /**
     * Visitor-mode twin of firstLoad: once the first network reply has arrived, a cached reply
     * that loads later is ignored.
     */
    private Boolean firstLoadUnlogin = true;
    private MySwipeRefreshLayout noLoginSwipeRefresh;
    private MySwipeRefreshLayout swipeRefresh;
    private MultipleStatusView statusView;
    private ObservableScrollView scrollView;
    private AlertDialog gainPassDialog;
    private AutoLinearLayout noLoginLayout;
    private AutoLinearLayout noLoginLayout1;
    //这里是非登录状态的数据
    private TextView annualRateText, periodText, minInvestText;
    /**
     * Defaults shown until bindVisitorData replaces them. applyPriceSpans measures these pieces to
     * place its spans, so they must be joined in the same order there.
     */
    private String annualEarnings = "12.88";
    /**
     * The newline here and the leading newlines in the two labels put each label on a second line
     * under its value; both characters of this suffix fall inside the red colour span.
     */
    private String percentSuffix = "%\n";
    private String annualRateLabel = "年化收益率";
    private String lockPeriod = "1天";
    private String periodLabel = "\n投资期限";
    private String minAmount = "8888元";
    private String minAmountLabel = "\n起投金额";
    private HorizontalScrollView horizontalScrollView;
    private Button loginButton;
    private ImageView noLoginImage;
    private TextView firstFeatureText, secondFeatureText;
    private TextView titleText;
    private ImageView avatarImage;
    //这里是登录状态的数据
    private String totalMoney = "0", leftMoney = "0", totalProfit = "0";
    /**
     * totalMoney, leftMoney and totalProfit hold the last formatted amounts, so the eye toggle can
     * restore the real text after masking it with "****".
     */
    private TextView moneyHaveText, moneyGetText, moneyCanUseText;
    private ImageButton eyeButton;
    private AutoLinearLayout moneyLayout;
    private Button withdrawButton, rechargeButton;
    private String avatarUrl;
    /**
     * Passed to AssetsDetail_Activity; it is null until the first bind, so taps on the totals do
     * nothing before any data has arrived.
     */
    private homepage_login_beanv2.UsersInfoBean usersInfo;
    private GridView gridView;
    /**
     * gridTitles and gridIcons are parallel arrays read by grid position, and onItemClick switches
     * on the same positions 0 to 5, so reordering one of the three means reordering all of them.
     */
    private static String[] gridTitles = {"回款日历", "我的投资", "交易明细", "新手任务", "我的卡券", "VIP等级"};
    private static int[] gridIcons = {R.drawable.sy_1hkrl, R.drawable.sy_2wdtz, R.drawable.sy_3jymx, R.drawable.sy_4xsrw, R.drawable.sy_5wdkq, R.drawable.sy_6vip};
    private View rootView;
    /**
     * Static so that the static refreshNoticeIcon can reach them; each one is assigned only in its
     * own branch of createView.
     */
    private static ImageButton messageButtonNoLogin;
    private static ImageButton messageButton;
    /**
     * Each is 0 until the cache listener for its mode has been registered once; being static they
     * outlive this fragment instance, so a cached reply is loaded at most once per mode in a
     * process.
     */
    private static int unloginListenerRegistered = 0, loginListenerRegistered = 0;
    /**
     * Mirrors the "moneycansee" preference: true shows the real amounts, false shows "****".
     */
    private Boolean moneyVisible = true;
    private Intent defaultIntent = new Intent();
    /**
     * Banner image views of the signed-in layout, cleared and rebuilt on every bindUserData.
     */
    private ArrayList<ImageView> noticeViews = new ArrayList<>();
    /**
     * Copy of the "level" preference; bindUserData skips the birthday check when it is "0", and
     * buildBirthdayDialog picks its offer text from it.
     */
    private String level = "";
    /**
     * Registers the alias with JPush and reacts to the async result code: 0 is only logged, -996
     * shows a toast, codes not listed are logged, and two codes trigger a retry.
     */
    public void setJPushAlias(String alias) {
        JPushInterface.setAlias(AppUtils.getAppContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String s, Set<String> tags) {
                switch (responseCode) {
                    case 0:
                        Logger.e("applog", "jpush大成功");
                        break;
                    // For 6002 and -994 the same alias is registered again while retryCount is
                    // below 5; retryCount is an instance field shared by every call, so the five
                    // retries are a budget for the whole fragment rather than per alias.
                    case 6002:
                    case -994:
                        //尝试重试5次
                        if (retryCount < 5) {
                            setJPushAlias(alias);
                            retryCount++;
                        }
                        break;
                    case -996:
                        ToastUtils.show("网络未连接");
                        break;
                    default:
                        Logger.e("applog", "我的妈，jpush疯了：" + responseCode);
                }
            }
        });
    }

    /**
     * Inflates the layout for the current login state and wires its listeners; a later change of
     * login state does not rebuild it here. It also configures rotateAnimation, which the field
     * initializer has already created by this point.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("applog", "宽：" + AppUtils.getScreenWidth() + "::::高：" + AppUtils.getScreenHeight());
        // With 100 ms per swing, 4 repeats and REVERSE mode the badge sways five times between +3
        // and -3 degrees, about 500 ms in all, and fillAfter false lets it return to rest
        // afterwards.
        rotateAnimation.setDuration(100);// 设置动画持续时间
        rotateAnimation.setRepeatCount(4);// 设置重复次数
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setFillAfter(false);
        if (BaseApplication.isLogin) {//已登录
            // Signed in, the stored username becomes the push alias; the visitor branch below
            // passes an empty alias instead.
            setJPushAlias(PrefsUtils.getStringOrDefault("Facai", "username", null));
            Logger.d("applog", "首页islogin++view");
            rootView = AppUtils.inflateView(R.layout.homepage_logined);
            //设置卡券小红点
            cardBadgeImage = rootView.findViewById(R.id.img);
            loginRelativeLayout = rootView.findViewById(R.id.fl_nologin);
            statusView = rootView.findViewById(R.id.main_multiplestatusview);
            scrollView = rootView.findViewById(R.id.scroll);
            gridView = rootView.findViewById(R.id.gv);
            moneyHaveText = rootView.findViewById(R.id.money_sumhave);
            moneyGetText = rootView.findViewById(R.id.money_sumget);
            moneyCanUseText = rootView.findViewById(R.id.money_canuse);
            eyeButton = rootView.findViewById(R.id.eye);
            avatarImage = rootView.findViewById(R.id.img_tou_fl);
            withdrawButton = rootView.findViewById(R.id.tixian_btn);
            rechargeButton = rootView.findViewById(R.id.chongzhi_btn);
            messageButton = rootView.findViewById(R.id.message_imagebtn);
            messageButton.setOnClickListener(this);
            withdrawButton = rootView.findViewById(R.id.tixian_btn);
            swipeRefresh = rootView.findViewById(R.id.refresh);
            moneyLayout = rootView.findViewById(R.id.money);
            statusView.setOnRetryClickListener(retryClickListener);
            avatarImage.setOnClickListener(this);
            withdrawButton.setOnClickListener(this);
            rechargeButton.setOnClickListener(this);
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.blue);
            //给下拉刷新控件发送个开始刷新的命令
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that it runs after the current UI message, once the layout is
                    // attached; the spinner stays on until a network callback or bindUserData
                    // turns it off.
                    swipeRefresh.setRefreshing(true);
                }
            });
            // Loaded before any data arrives so that the first eye tap flips the persisted state
            // and not the field default.
            moneyVisible = PrefsUtils.getBooleanOrDefault("Facai", "moneycansee", true);
            eyeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Masks or restores the three amounts from the last bound strings, then flips
                    // the flag and saves it, so bindUserData and later launches keep the same
                    // choice.
                    if (moneyVisible) {
                        moneyHaveText.setText("****");
                        moneyGetText.setText("****");
                        moneyCanUseText.setText("****");
                        eyeButton.setImageResource(R.drawable.dl_eye_2);
                    } else {
                        moneyHaveText.setText("" + totalMoney);
                        moneyGetText.setText("" + totalProfit);
                        moneyCanUseText.setText("" + leftMoney);
                        eyeButton.setImageResource(R.drawable.dl_eye_1);
                    }
                    moneyVisible = !moneyVisible;
                    PrefsUtils.putBoolean("Facai", "moneycansee", moneyVisible);
                }
            });
            // Passes usersInfo as the "bean" extra; moneyLayout gets an identical listener in
            // bindUserData.
            moneyHaveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usersInfo != null) {
                        Intent intent = new Intent();
                        intent.putExtra("bean", usersInfo);
                        intent.setClass(AppUtils.getAppContext(), AssetsDetail_Activity.class);
                        startActivity(intent);
                    }
                }
            });
            // getItem returns null because clicks are handled by position alone; cells are
            // recycled through convertView, with only the icon and title reset each time.
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return gridTitles.length;
                }
                @Override
                public Object getItem(int position) {
                    return null;
                }
                @Override
                public long getItemId(int position) {
                    return position;
                }
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = View.inflate(AppUtils.getAppContext(), R.layout.homepage_gridview_item, null);
                        // Each cell is one third of the screen width tall, for example 1080 px
                        // wide gives 360 px cells.
                        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth() / 3));
                    }
                    TextView title = (TextView) convertView.findViewById(R.id.tv_item_title);
                    ImageView image = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                    image.setImageResource(gridIcons[position]);
                    title.setText(gridTitles[position]);
                    return convertView;
                }
            });
            // Positions map to the titles in gridTitles; position 3 opens a web page through
            // AppUtils.openUrl, and every other position starts an activity.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    switch (i) {
                        case 0:
                            intent.setClass(AppUtils.getAppContext(), Calendar_Activity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            intent.setClass(AppUtils.getAppContext(), InvestRecord_Activity.class);
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(AppUtils.getAppContext(), DealRecord_Activity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            AppUtils.openUrl("img.finance-app.example/html/xinshourenwu/xinshourenwu.html");
                            break;
                        case 4:
                            intent.setClass(AppUtils.getAppContext(), MyCard_Activity.class);
                            startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(AppUtils.getAppContext(), VipGrade_Activity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            setJPushAlias("");
            Logger.d("applog", "首页nologin++view");
            rootView = AppUtils.inflateView(R.layout.homepage_nologined);
            noLoginLayout = rootView.findViewById(R.id.no);
            noLoginLayout1 = rootView.findViewById(R.id.no1);
            statusView = rootView.findViewById(R.id.main_multiplestatusview);
            messageButtonNoLogin = rootView.findViewById(R.id.message_imagebtn2);
            messageButtonNoLogin.setOnClickListener(this);
            annualRateText = rootView.findViewById(R.id.tv__1);
            periodText = rootView.findViewById(R.id.tv__2);
            minInvestText = rootView.findViewById(R.id.tv__3);
            horizontalScrollView = rootView.findViewById(R.id.hsv);
            loginButton = rootView.findViewById(R.id.denlu);
            noLoginImage = rootView.findViewById(R.id.nologin_img);
            firstFeatureText = rootView.findViewById(R.id.fristtv);
            secondFeatureText = rootView.findViewById(R.id.secondtv);
            titleText = rootView.findViewById(R.id.titlt);
            // The figure button, both "no" layouts, the login button and the nologin image all
            // lead to LoginActivity; four of them use inline listeners, while nologin_img goes
            // through onClick.
            ImageButton imageButton = rootView.findViewById(R.id.figure_img);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            noLoginSwipeRefresh = rootView.findViewById(R.id.norefresh);
            noLoginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            noLoginLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            statusView.setOnRetryClickListener(retryClickListener);
            noLoginImage.setOnClickListener(this);
            noLoginSwipeRefresh.setOnRefreshListener(this);
            noLoginSwipeRefresh.setColorSchemeResources(R.color.blue);
            //给下拉刷新控件发送个开始刷新的命令
            noLoginSwipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    noLoginSwipeRefresh.setRefreshing(true);
                }
            });
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AppUtils.getAppContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
        return rootView;
    }
    private AutoRelativeLayout loginRelativeLayout;
    //卡券小红点
    private ImageView cardBadgeImage;
    /**
     * Loads data once the view exists; onRefresh reads the view fields that createView assigned,
     * so it has to run after createView.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //加载数据
        onRefresh();
    }
    /**
     * RefreshMoney is cleared before refreshing, so one request to refresh the totals triggers
     * exactly one reload here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (BaseApplication.RefreshMoney) {//投资、充值、提现后回到首页，刷新一次资产金额
            BaseApplication.RefreshMoney = false;
            onRefresh();
        }
    }
    /**
     * Shows the dotted bell when either the notice flag or the message flag is true, and the plain
     * bell otherwise. It writes to the static button of the current mode, so createView must
     * already have run in that mode.
     */
    public static void refreshNoticeIcon() {
        // a visitor's flags are stored unprefixed (bindVisitorData, Notice_Activity), a user's under the username
        if (BaseApplication.isLogin ? PrefsUtils.getBoolean("Facai", "notice") || PrefsUtils.getBoolean("Facai", "message")
                : PrefsUtils.getRawBoolean("Facai", "notice") || PrefsUtils.getRawBoolean("Facai", "message")) {
            if (BaseApplication.isLogin) {
                messageButton.setImageResource(R.drawable.notification_bell_xx);
            } else {
                messageButtonNoLogin.setImageResource(R.drawable.notification_bell_xx);
            }
        } else {
            if (BaseApplication.isLogin) {
                messageButton.setImageResource(R.drawable.notification_bell);
            } else {
                messageButtonNoLogin.setImageResource(R.drawable.notification_bell);
            }
        }
    }
    /**
     * Shared handler for the avatar, the recharge and withdraw buttons, both bells and the visitor
     * image; anything else is ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent();
        switch (v.getId()) {
            //个人中心
            case R.id.img_tou_fl:
                intent1.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent1);
                break;
            //充值
            case R.id.chongzhi_btn:
                // wayincard is set to 4 before either destination starts, for the recharge and
                // withdraw paths alike.
                BaseApplication.wayincard = 4;
                // "isbank" is written by bindUserData from getIsBindBank. While it is empty or
                // "0", the user is sent to BindingBankCardActivity with "ha" set to "cz" here or
                // "tx" for withdraw; otherwise the recharge screen opens directly.
                if (PrefsUtils.getString("Facai", "isbank").equals("") || PrefsUtils.getString("Facai", "isbank").equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("ha", "cz");
                    intent.setClass(AppUtils.getAppContext(), BindingBankCardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
                    startActivity(intent);
                }
                break;
            //提现
            case R.id.tixian_btn:
                BaseApplication.wayincard = 4;
                if (PrefsUtils.getString("Facai", "isbank").equals("") || PrefsUtils.getString("Facai", "isbank").equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), BindingBankCardActivity.class);
                    intent.putExtra("ha", "tx");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), WithdrawActivity.class);
                    startActivity(intent);
                }
                break;
            // Both bell ids share this case, so the signed-in and visitor bells open the same
            // notice screen.
            case R.id.message_imagebtn:
            case R.id.message_imagebtn2:
                intent1.setClass(AppUtils.getAppContext(), Notice_Activity.class);
                startActivity(intent1);
                break;
            case R.id.nologin_img:
                intent1.setClass(AppUtils.getAppContext(), LoginActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
    /**
     * Builds the three product labels with coloured and sized spans over the value parts, and
     * leaves the label parts in the view's own style.
     */
    private void applyPriceSpans() {
        int annualEarningsLength = annualEarnings.length();
        int percentSuffixLength = percentSuffix.length();
        int lockPeriodLength = lockPeriod.length();
        int minAmountLength = minAmount.length();
        // With the defaults, "12.88" is 5 chars and "%\n" is 2. Red then covers [0,7), 27 dip
        // covers the number at [0,5) and 16 dip covers the suffix at [5,7). "1天" gets 16 dip dark
        // grey over [0,2) and "8888元" over [0,5).
        Spannable spannableAnnualEarning = SpannableStringBuilder.valueOf(annualEarnings + percentSuffix + annualRateLabel);
        Spannable spannablePeriod = SpannableStringBuilder.valueOf(lockPeriod + periodLabel);
        Spannable spannableMinAmount = SpannableStringBuilder.valueOf(minAmount + minAmountLabel);
        // The second argument true makes both sizes dip values rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(27, true);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(16, true);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        spannableAnnualEarning.setSpan(foregroundColorSpan1, 0, annualEarningsLength + percentSuffixLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//颜色：红色
        spannableAnnualEarning.setSpan(absoluteSizeSpan1, 0, annualEarningsLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableAnnualEarning.setSpan(absoluteSizeSpan2, annualEarningsLength, percentSuffixLength + annualEarningsLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannablePeriod.setSpan(absoluteSizeSpan2, 0, lockPeriodLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannablePeriod.setSpan(foregroundColorSpan2, 0, lockPeriodLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//颜色：深灰色
        spannableMinAmount.setSpan(absoluteSizeSpan2, 0, minAmountLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableMinAmount.setSpan(foregroundColorSpan2, 0, minAmountLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        annualRateText.setText(spannableAnnualEarning);
        periodText.setText(spannablePeriod);
        minInvestText.setText(spannableMinAmount);
    }
    /**
     * Flow is to show cached data (first load only), then fetch from the network and cache the
     * reply. Signed-in and visitor modes use separate cache files, flags and endpoints.
     */
    @Override
    public void onRefresh() {
        //先显示缓存数据（仅首次），再请求网络数据并写入缓存
        if (BaseApplication.isLogin) {//如果已登录
            // The username is part of the file name, and the same string is passed to save below,
            // so each user reads back only their own cached reply.
            final CacheFile file = new CacheFile("\\homepage_login" + PrefsUtils.getString("Facai", "username") + ".txt");
            // shouye_login becomes true on the first successful reply, so together with the static
            // flag the cache is read at most once and never after live data exists.
            if (!BaseApplication.shouye_login && loginListenerRegistered == 0) {//如果首页数据没加载过显示数据，且没加载过设置监听器
                loginListenerRegistered = 1;
                file.load(new CacheFile.Callback() {
                    @Override
                    public void onLoaded(final String data) {
                        Logger.e("applog", "首页已登录监听咯：");
                        // Binding is posted to the app handler rather than done on whatever thread
                        // CacheFile calls back on. firstLoad is checked inside run, so if the
                        // network reply was bound first the stale cache is dropped.
                        AppUtils.getAppHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (firstLoad) {//如果没加载过数据
                                    if (data != null && !"".equals(data)) {
                                        bindUserData(data);
                                        // The spinner is switched back on after binding the cache
                                        // because the network request is still in flight; its
                                        // callback turns it off.
                                        swipeRefresh.setRefreshing(true);
                                    }
                                }
                            }
                        });
                    }
                });
            }
            //已登录
            Logger.d("applog", "首页islogin++data");
            // Authorization and username come from preferences, are flattened by
            // AppUtils.mapToString and posted to ApiUrls.indexUserPath.
            HashMap<String, Object> params = new HashMap<>();
            params.put("authorization", PrefsUtils.getStringOrDefault("Facai", "authorization", ""));
            params.put("username", PrefsUtils.getStringOrDefault("Facai", "username", ""));
            // The avatar is loaded from the stored URL before the reply comes back; bindUserData
            // saves the newest "img" for the next refresh.
            avatarUrl = PrefsUtils.getStringOrDefault("Facai", "img", "");
            ImageLoader.loadCircle(avatarUrl, avatarImage);//加载头像
            String mapString = AppUtils.mapToString(params);
            ApiClient.getInstance().postParameters(ApiUrls.indexUserPath, mapString, new ApiClient.ResultCallback() {
                @Override
                public void onSuccessWithData(String responseResult) {
                    // firstLoad is cleared before bindUserData, so the reply counts as live data
                    // for the badge and any cache replay still pending is skipped.
                    BaseApplication.shouye_login = true;
                    BaseApplication.main1 = false;
                    firstLoad = false;
                    Logger.e("applog", "已登录首页数据返回");
                    swipeRefresh.setRefreshing(false);
                    file.save(responseResult, "\\homepage_login" + PrefsUtils.getString("Facai", "username") + ".txt");
                    bindUserData(responseResult);
                }
                // On failure only the spinner stops; values already bound from the cache or an
                // earlier reply stay on screen.
                @Override
                public void onRequestFailed() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {//如果未登录
            // Visitor mode uses one shared cache file with no username in its name.
            final CacheFile file = new CacheFile("\\homepage_unlogin.txt");
            if (!BaseApplication.shouye_unlogin && unloginListenerRegistered == 0) {//如果首页数据没加载过
                unloginListenerRegistered = 1;
                file.load(new CacheFile.Callback() {
                    @Override
                    public void onLoaded(final String data) {
                        Logger.e("applog", "首页未登录监听咯：" + data);
                        AppUtils.getAppHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (firstLoadUnlogin) {//如果没加载过数据
                                    if (data != null && !"".equals(data)) {
                                        bindVisitorData(data);
                                        noLoginSwipeRefresh.setRefreshing(true);
                                    }
                                }
                            }
                        });
                    }
                });
            }
            // The visitor endpoint is posted an empty body.
            ApiClient.getInstance().postParameters("/Views/index", "", new ApiClient.ResultCallback() {
                @Override
                public void onSuccessWithData(String responseResult) {
                    BaseApplication.shouye_unlogin = true;
                    BaseApplication.main1 = false;
                    Logger.e("applog", "未登录首页数据返回");
                    firstLoadUnlogin = false;
                    file.save(responseResult, "\\homepage_unlogin.txt");
                    noLoginSwipeRefresh.setRefreshing(false);
                    bindVisitorData(responseResult);
                }
                @Override
                public void onRequestFailed() {
                    noLoginSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }
    /**
     * Parses a visitor reply and fills the product card, refreshes the unprefixed notice and
     * message flags, rebuilds the banner row and shows the first two feature lines.
     */
    private void bindVisitorData(String s) {
        final visitor_homepage_beanv2 bean = GsonUtils.fromJson(s, visitor_homepage_beanv2.class);
        //将年化收益率处理下，易于显示
        annualEarnings = "" + bean.getProduct().getAnnualEarnings();
        // The period value from getLcqx gets "天" appended.
        lockPeriod = bean.getProduct().getLcqx() + "天";
        // The server amount is divided by 100 before "元" is appended, for example 888800 gives
        // "8888元"; setScale(0) keeps no decimal places.
        minAmount = new BigDecimal(bean.getProduct().getAtleastMoney()).divide(new BigDecimal(100)).setScale(0) + "元";
        titleText.setText(bean.getProduct().getTitle());
        //产品划出来的东西处理下，加点颜色
        applyPriceSpans();
        //判断是否有新的通知
        //有notice
        try {
            Logger.d("applog", "notice..");
            // If the newest notice's insertTime matches the stored "firstnotice", the existing
            // flag is kept (true if it was never set); if it differs, the flag becomes true. The
            // time is then saved. For example, stored 100 with the flag false stays false, while a
            // new time of 200 sets it true.
            if (PrefsUtils.getRawString("Facai", "firstnotice").equals(String.valueOf(bean.getPlatNoticeTop().get(0).getInsertTime()))) {//与上一次的值相同
                //判断是否是false
                if (!PrefsUtils.getRawBooleanOrDefault("Facai", "notice", true)) {
                    PrefsUtils.putRawBoolean("Facai", "notice", false);
                } else {
                    PrefsUtils.putRawBoolean("Facai", "notice", true);
                }
            } else {//不同，则直接
                PrefsUtils.putRawBoolean("Facai", "notice", true);
            }
            PrefsUtils.putRawString("Facai", "firstnotice", "" + bean.getPlatNoticeTop().get(0).getInsertTime());
        } catch (Exception e) {
            // Any exception, such as an empty notice list making get(0) throw, clears the flag so
            // no new-notice dot appears.
            PrefsUtils.putRawBoolean("Facai", "notice", false);
            Logger.d("applog", "没有notice");
        }
        Logger.d("applog", "lllllno:" + PrefsUtils.getRawBoolean("Facai", "notice"));
        //有message
        try {
            Logger.d("applog", "message..");
            // The same keep-or-raise rule applied to push messages, using the "fristmessage" key
            // and the "message" flag.
            if (PrefsUtils.getRawString("Facai", "fristmessage").equals(String.valueOf(bean.getPushMessageTop().get(0).getInsertTime()))) {//与上一次的值相同
                //判断是否是false
                if (!PrefsUtils.getRawBooleanOrDefault("Facai", "message", true)) {
                    PrefsUtils.putRawBoolean("Facai", "message", false);
                } else {
                    PrefsUtils.putRawBoolean("Facai", "message", true);
                }
            } else {//不同，则直接
                PrefsUtils.putRawBoolean("Facai", "message", true);
            }
            PrefsUtils.putRawString("Facai", "fristmessage", "" + bean.getPushMessageTop().get(0).getInsertTime());
        } catch (Exception e) {
            PrefsUtils.putRawBoolean("Facai", "message", false);
            Logger.d("applog", "没有message");
        }
        Logger.d("applog", "lllllme:" + PrefsUtils.getRawBoolean("Facai", "message"));
        // Runs only after both flags are written, so the bell reflects this reply.
        refreshNoticeIcon();
        // The container is emptied first so that repeated refreshes don't stack banners. Each
        // image gets a gray background until its picture loads, and its index as a tag.
        AutoLinearLayout noticeContainer = rootView.findViewById(R.id.hehe);
        final ArrayList<ImageView> imageViews = new ArrayList<>();
        noticeContainer.removeAllViews();
        for (int i = 0; i < bean.getNotices().size(); i++) {
            AutoLinearLayout noticeItem = (AutoLinearLayout) AppUtils.inflateView(R.layout.horizontal_item);
            ImageView item = (ImageView) noticeItem.findViewById(R.id.bt);
            item.setTag(i);
            item.setBackgroundColor(AppUtils.getColor(R.color.gray));
            imageViews.add(item);
            // The click reads the index back from the tag to open that notice's hdUrl, so the
            // listener does not depend on the loop variable.
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openUrl(bean.getNotices().get((Integer) view.getTag()).getHdUrl());
                }
            });
            ImageLoader.loadRgb565(bean.getNotices().get(i).getTitleUrl(), imageViews.get(i));
            noticeContainer.addView(noticeItem);
        }
        // Splits the feature string on ";" and trims each piece. The text after the last ";" is
        // added untrimmed only when the string doesn't end with ";". For example "a; b;c" gives
        // [a, b, c], and "a;b;" gives [a, b].
        ArrayList<String> features = new ArrayList<>();
        String featureStr = bean.getProduct().getFeature();
        int start = 0;
        for (int i = 0; i < featureStr.length(); i++) {
            if (";".equals(featureStr.substring(i, i + 1))) {
                features.add(featureStr.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (!featureStr.endsWith(";")) {
            features.add(featureStr.substring(start, featureStr.length()));
        }
        firstFeatureText.setText("" + features.get(0));
        // The second line is left empty when only one feature exists.
        secondFeatureText.setText(features.size() > 1 ? features.get(1) : "");
        statusView.showContent();//状态置为 正常
    }
    /**
     * Retry budget consumed by setJPushAlias.
     */
    private int retryCount = 0;
    /**
     * Shared by both layouts' status views; it shows the content state again and reloads.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger.d("applog", "点击重试！！！！！！！！！！");
            statusView.showContent();
            onRefresh();
        }
    };
    /**
     * Rotates from +3 to -3 degrees around the view's own centre, 0.5 of its width and height; its
     * timing is set in createView.
     */
    private RotateAnimation rotateAnimation = new RotateAnimation(3, -3, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Parses a signed-in reply, sets the badge, may show the birthday dialog, refreshes the
     * prefixed notice flags, persists account, money and address values, formats the totals and
     * rebuilds the banners.
     */
    private void bindUserData(String s) {
        final homepage_login_beanv2 bean = GsonUtils.fromJson(s, homepage_login_beanv2.class);
        // "stz" is stored from getBuyFreshmanProductPaid on every bind, before any other work.
        PrefsUtils.putString("Facai", "stz", bean.getUsers().getBuyFreshmanProductPaid());
        usersInfo = bean.getUsersInfo();
        //处理总金额
        totalMoney = "0";
        leftMoney = "0";
        totalProfit = "0";
        Logger.d("applog", bean.getUsers().getBuyFreshmanProduct() + "啊咧");
        // The badge shows and sways only when getBuyFreshmanProduct is "0" and the data is live. A
        // cache replay runs with firstLoad still true, so it always hides the badge.
        if ("0".equals(bean.getUsers().getBuyFreshmanProduct()) && !firstLoad) {//加载的是当前数据
            Logger.e("applog", "可见，非缓存");
            cardBadgeImage.setVisibility(View.VISIBLE);
            cardBadgeImage.startAnimation(rotateAnimation);
        } else {//加载的是缓存数据
            Logger.e("applog", "不可见，可能为读缓存");
            cardBadgeImage.setVisibility(View.GONE);
        }
        // The level is stored and then read back into the field, so the check below and
        // buildBirthdayDialog both see the value from this reply.
        PrefsUtils.putString("Facai", "level", bean.getUsersInfo().getLevel());
        PrefsUtils.putString("Facai", "signtime", "" + bean.getUsersInfo().getInsertTime());
        // The birthday is formatted as month.day and tested as a substring of today's
        // year.month.day string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
        level = PrefsUtils.getString("Facai", "level");
        if (!"0".equals(level)) {
            try {
                //判断是否是生日
                //去缓存读取是否已弹出，没弹出则弹出，否则不弹
                String today = simpleDateFormat2.format(System.currentTimeMillis());
                // The birthday is parsed as epoch milliseconds; a missing or non-numeric value
                // throws, and the catch below just records today.
                String birthdayString = simpleDateFormat.format(Long.valueOf(bean.getUsersInfo().getBirthday()));
                String spToday = PrefsUtils.getString("Facai", "today");
                // Without TodaymaybeBirthday the dialog shows on the birthday only if the stored
                // "today" is empty or a different day, so it appears once per day. With that flag
                // set, a matching birthday always shows it and clears the flag.
                if (today.contains(birthdayString) && !BaseApplication.TodaymaybeBirthday) {//如果是生日
                    if (!"".equals(spToday)) {
                        if (!today.equals(spToday)) {//若不是今日，则弹出
                            buildBirthdayDialog();
                            birthdayDialog.show();
                        }
                    } else {
                        buildBirthdayDialog();
                        birthdayDialog.show();
                    }
                } else if (BaseApplication.TodaymaybeBirthday) {
                    if (today.contains(birthdayString)) {//如果输入过生日且生日是今日
                        BaseApplication.TodaymaybeBirthday = false;
                        buildBirthdayDialog();
                        birthdayDialog.show();
                    }
                }
                // Stored after the check, so later binds on the same day find today already
                // recorded and skip the dialog.
                PrefsUtils.putString("Facai", "today", today);
            } catch (Exception e) {
                PrefsUtils.putString("Facai", "today", simpleDateFormat2.format(System.currentTimeMillis()));
                Logger.e("applog", "没绑卡没生日" + e);
            }
        }
        // Same notice and message rule as bindVisitorData, but through the per-user preference
        // accessors.
        try {
            Logger.d("applog", "notice..");
            if (PrefsUtils.getString("Facai", "firstnotice").equals(String.valueOf(bean.getPlatNoticeTop().get(0).getInsertTime()))) {//与上一次的值相同
                //判断是否是false
                if (!PrefsUtils.getBooleanOrDefault("Facai", "notice", true)) {
                    PrefsUtils.putBoolean("Facai", "notice", false);
                } else {
                    PrefsUtils.putBoolean("Facai", "notice", true);
                }
            } else {//不同，则直接
                PrefsUtils.putBoolean("Facai", "notice", true);
            }
            PrefsUtils.putString("Facai", "firstnotice", "" + bean.getPlatNoticeTop().get(0).getInsertTime());
        } catch (Exception e) {
            PrefsUtils.putBoolean("Facai", "notice", false);
            Logger.d("applog", "没有notice");
        }
        Logger.d("applog", "lllllno:" + PrefsUtils.getBoolean("Facai", "notice"));
        //有message
        try {
            Logger.d("applog", "message..");
            if (PrefsUtils.getString("Facai", "fristmessage").equals(String.valueOf(bean.getPushMessageTop().get(0).getInsertTime()))) {//与上一次的值相同
                //判断是否是false
                if (!PrefsUtils.getBooleanOrDefault("Facai", "message", true)) {
                    PrefsUtils.putBoolean("Facai", "message", false);
                } else {
                    PrefsUtils.putBoolean("Facai", "message", true);
                }
            } else {//不同，则直接
                PrefsUtils.putBoolean("Facai", "message", true);
            }
            PrefsUtils.putString("Facai", "fristmessage", "" + bean.getPushMessageTop().get(0).getInsertTime());
        } catch (Exception e) {
            PrefsUtils.putBoolean("Facai", "message", false);
            Logger.d("applog", "没有message");
        }
        Logger.d("applog", "lllllme:" + PrefsUtils.getBoolean("Facai", "message"));
        refreshNoticeIcon();
        // The badge has three states: GONE means not eligible, INVISIBLE means hidden while
        // scrolling, and VISIBLE means shown. A touch while swipeRefresh is not busy hides a
        // visible badge, and ACTION_UP starts the scroll-stop check. Returning false leaves
        // scrolling to the scroll view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!swipeRefresh.isBusy()) {
                    Logger.e("uuuu", "呵呵里面哒：" + motionEvent.getY());
                    if (cardBadgeImage.getVisibility() != View.GONE) {
                        cardBadgeImage.setVisibility(View.INVISIBLE);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        scrollView.startScrollStopCheck();
                    }
                }
                return false;
            }
        });
        // When scrolling stops, a badge that is not GONE becomes visible again and replays the
        // sway.
        scrollView.setOnScrollStoppedListener(new ObservableScrollView.ScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                if (cardBadgeImage.getVisibility() != View.GONE) {
                    cardBadgeImage.setVisibility(View.VISIBLE);
                    cardBadgeImage.startAnimation(rotateAnimation);
                }
                Logger.d("applog", "stop了哦");
            }
        });
        // The click listener is attached only when the badge is eligible in this bind.
        if (cardBadgeImage.getVisibility() != View.GONE) {//可见，去进入卡券
            cardBadgeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), MyCard_Activity.class);
                    startActivity(intent);
                }
            });
        }
        //绑卡信息
        PrefsUtils.putString("Facai", "isbank", bean.getUsersInfo().getIsBindBank());
        // Bank account name and card fragments are saved only when isBindBank is "1"; otherwise
        // the previous values stay in preferences.
        if ("1".equals(bean.getUsersInfo().getIsBindBank())) {
            PrefsUtils.putString("Facai", "bankAccountName", bean.getAccounts().getBankAccountName());
            PrefsUtils.putString("Facai", "cardtop", bean.getAccounts().getCardTop());
            PrefsUtils.putString("Facai", "cardlast", bean.getAccounts().getCardLast());
        }
        //保存多个用户总金额数据
        PrefsUtils.putString("Facai", "totalinvest", String.valueOf(bean.getUsersInfo().getTotalInvest()));
        PrefsUtils.putString("Facai", "totalinvestwant", String.valueOf(bean.getUsersInfo().getTotalInvestWant()));
        // Amounts are divided by 100 and cut to two decimals with ROUND_DOWN, for example 123456
        // gives "1234.56". A zero amount gives plain "0" rather than "0.00".
        if (bean.getUsersInfo().getTotalMoney() != 0) {
            totalMoney = "" + new BigDecimal(bean.getUsersInfo().getTotalMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
        } else {
            totalMoney = "0";
        }
        if (bean.getUsersInfo().getLeftMoney() != 0) {
            leftMoney = "" + new BigDecimal(bean.getUsersInfo().getLeftMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
            PrefsUtils.putString("Facai", "leftmoney", "" + bean.getUsersInfo().getLeftMoney());
        } else {
            leftMoney = "0";
            PrefsUtils.putString("Facai", "leftmoney", "" + bean.getUsersInfo().getLeftMoney());
        }
        try {
            PrefsUtils.putString("Facai", "leftmoney", "" + bean.getUsersInfo().getLeftMoney());
            PrefsUtils.putString("Facai", "totalinvestwant", "" + bean.getUsersInfo().getTotalInvestWant());
            PrefsUtils.putString("Facai", "totalmoney", "" + bean.getUsersInfo().getTotalMoney());
            PrefsUtils.putString("Facai", "totalinvest", "" + bean.getUsersInfo().getTotalInvest());
            PrefsUtils.putString("Facai", "totalprofit", "" + bean.getUsersInfo().getTotalProfit());
            PrefsUtils.putString("Facai", "totalprofitwant", "" + bean.getUsersInfo().getTotalProfitWant());
            PrefsUtils.putString("Facai", "freezemoney", "" + bean.getUsersInfo().getFreezeMoney());
            PrefsUtils.putString("Facai", "freezemoneywant", "" + bean.getUsersInfo().getFreezeMoneyWant());
        } catch (Exception e) {
            Logger.e("applog", "有的钱没有" + e);
        }
        // Total profit is settled plus expected profit divided by 100, for example 1000 + 250
        // gives "12.50"; it is "0" only when both parts are zero.
        if (bean.getUsersInfo().getTotalProfit() == 0 && bean.getUsersInfo().getTotalProfitWant() == 0) {
            totalProfit = "0";
        } else {
            totalProfit = "" + (new BigDecimal(bean.getUsersInfo().getTotalProfit()).add(new BigDecimal(bean.getUsersInfo().getTotalProfitWant())).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_DOWN);
        }
        // Reread so that masking matches the eye toggle's saved state, even for a cached bind.
        moneyVisible = PrefsUtils.getBooleanOrDefault("Facai", "moneycansee", true);
        if (moneyVisible) {
            Logger.d("applog", "显示");
            moneyHaveText.setText("" + totalMoney);
            moneyGetText.setText("" + totalProfit);
            moneyCanUseText.setText("" + leftMoney);
            Logger.e("applog", "余额：" + leftMoney);
            eyeButton.setImageResource(R.drawable.dl_eye_1);
        } else {
            Logger.d("applog", "不显示");
            moneyHaveText.setText("****");
            moneyGetText.setText("****");
            moneyCanUseText.setText("****");
            eyeButton.setImageResource(R.drawable.dl_eye_2);
        }
        // Same destination as the tap on moneyHaveText, but for the whole money area.
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usersInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", usersInfo);
                    intent.setClass(AppUtils.getAppContext(), AssetsDetail_Activity.class);
                    startActivity(intent);
                }
            }
        });
        try {
            // Saved for onRefresh, which loads the avatar from "img" before the next reply
            // arrives.
            PrefsUtils.putString("Facai", "img", bean.getImg());
        } catch (Exception e) {
            Logger.d("applog", "没头像");
        }
        // Saves the default address id, name, phone and the address joined with its detail; if the
        // reply has no address the exception is logged and the earlier values remain.
        try {
            //保存地址信息
            int id = bean.getAddress().getId();
            String contractName = bean.getAddress().getContractName();
            String phone = bean.getAddress().getPhoneOpen();
            String address = bean.getAddress().getAddress();
            String addressDetail = bean.getAddress().getAddressDetail();
            PrefsUtils.putInt("Facai", "defaultID", id);
            PrefsUtils.putString("Facai", "contractName", contractName);
            PrefsUtils.putString("Facai", "phone", phone);
            PrefsUtils.putString("Facai", "address", address + addressDetail);
        } catch (Exception e) {
            Logger.d("applog", "没设置过地址" + e);
        }
        // isDialog is one-shot. The dialog is sized after show to the screen width minus 48 px by
        // 0.946 of that, for example 1080 gives 1032 by 976.
        try {
            //如果要弹出大弹框，才弹
            if (BaseApplication.isDialog) {
                buildGainPassDialog();
                gainPassDialog.show();
                gainPassDialog.getWindow().setLayout(AppUtils.getScreenWidth() - 48, (int) ((AppUtils.getScreenWidth() - 48) * 0.946));
                BaseApplication.isDialog = false;
            }
            // Only a non-empty pay password is stored, and only as the digest from
            // PrefsUtils.payPwdDigest.
            try {
                //如果设置过支付密码
                if (!TextUtils.isEmpty(bean.getUsers().getPayPassword())) {
                    PrefsUtils.putString("Facai", "paypwd", PrefsUtils.payPwdDigest(bean.getUsers().getPayPassword()));
                }
            } catch (Exception e) {
                Logger.d("applog", "没设置支付密码" + e);
            } finally {
                //处理轮播图,底部轮播图control
                AutoLinearLayout noticeContainer = rootView.findViewById(R.id.oh);
                // This finally runs even if storing the password throws, but if the dialog step
                // above throws this inner try is never entered, so the banners and the spinner
                // reset are skipped.
                noticeContainer.removeAllViews();
                noticeViews.clear();
                Logger.d("applog", "长度" + bean.getNotices().size());
                for (int i = 0; i < bean.getNotices().size(); i++) {
                    AutoLinearLayout noticeItem = (AutoLinearLayout) AppUtils.inflateView(R.layout.horizontal_item);
                    ImageView noticeImage = (ImageView) noticeItem.findViewById(R.id.bt);
                    noticeImage.setBackgroundColor(AppUtils.getColor(R.color.gray));
                    noticeImage.setTag(i);
                    noticeViews.add(noticeImage);
                    noticeViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.openUrl(bean.getNotices().get((Integer) view.getTag()).getHdUrl());
                        }
                    });
                    ImageLoader.loadRgb565(bean.getNotices().get(i).getTitleUrl(), noticeViews.get(i));
                    noticeContainer.addView(noticeItem);
                }
                // Stopping the spinner here also ends the one started by the initial post in
                // createView.
                swipeRefresh.setRefreshing(false);
                statusView.showContent();//状态置为 正常
            }
        } catch (Exception e) {
            Logger.d("applog", "呵呵" + e);
        }
    }
    //生日弹框
    private android.app.AlertDialog birthdayDialog;
    /**
     * Rebuilt before every show. The offer text depends on level "1" to "4"; any other level
     * leaves the layout's own text, and level "0" never gets here because bindUserData skips the
     * check.
     */
    private void buildBirthdayDialog() {
        //弹窗
        birthdayDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        birthdayDialog.getWindow().setGravity(Gravity.CENTER);
        birthdayDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        birthdayDialog.setCanceledOnTouchOutside(false);
        birthdayDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = AppUtils.inflateView(R.layout.birthday_dialog);
        birthdayDialog.setView(view);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView amountText = (TextView) view.findViewById(R.id.money);
        TextView couponText = (TextView) view.findViewById(R.id.nom);
        //获取要显示的生日优惠额度
        level = PrefsUtils.getString("Facai", "level");
        switch (level) {
            case "1":
                amountText.setText("450");
                couponText.setText("送150元本金券3张");
                break;
            case "2":
                amountText.setText("1750");
                couponText.setText("送350元本金券5张");
                break;
            case "3":
                amountText.setText("3960");
                couponText.setText("送660元本金券6张");
                break;
            case "4":
                amountText.setText("7040");
                couponText.setText("送880元本金券8张");
                break;
        }
        TextView toSee = (TextView) view.findViewById(R.id.tosee);
        // Opens the card screen and then dismisses the dialog; the close icon only dismisses it.
        toSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppUtils.getAppContext(), MyCard_Activity.class);
                startActivity(intent);
                birthdayDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                birthdayDialog.dismiss();
            }
        });
    }
    //支付密码弹框
    private void buildGainPassDialog() {
        //弹窗
        gainPassDialog = new AlertDialog.Builder(getActivity()).create();
        // Built here but shown and sized by bindUserData. Tapping outside does not cancel it, so
        // it closes only through its two buttons.
        gainPassDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        gainPassDialog.getWindow().setGravity(Gravity.CENTER);
        gainPassDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflateView(R.layout.gainpass_activity);
        gainPassDialog.setView(view);//将布局填充进dialog
        ImageView close = (ImageView) view.findViewById(R.id.gain_close_btn);
        TextView pass = (TextView) view.findViewById(R.id.gain_pass_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gainPassDialog.dismiss();
            }
        });
        // Dismisses before starting MyCard_Activity, so the dialog is already gone when the user
        // comes back.
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyCard_Activity.class);
                gainPassDialog.dismiss();
                startActivity(intent);
            }
        });
    }
}
