/*
 * Shows the result screen after a payment, with a list of hot activity pictures below a static
 * header. When the passed result reports success, it may raise a level-up dialog and, on a first
 * investment of at least 10000, a cash coupon dialog. onCreate reads the intent extras, builds the
 * dialogs and loads page 1; onLoadMore fetches later pages into the same adapter. The upgraded
 * flag and vipDialog are shared between onCreate and the coupon dialog's dismiss listener, so the
 * two dialogs appear one after the other. Leaving by Back, the exit icon or a dialog button goes
 * through navigateByLabel and then finishes.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.hotpicture_bean;
import com.example.wby.facaizhu.bean.success_bean;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v0_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v1_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v2_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v3_gs;
import com.example.wby.facaizhu.fragment.free.PageFragment_v0_bn;
import com.example.wby.facaizhu.fragment.free.PageFragment_v1_bn;
import com.example.wby.facaizhu.fragment.free.PageFragment_v2_bn;
import com.example.wby.facaizhu.fragment.free.PageFragment_v3_bn;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered with the adapter as its load-more listener, so reaching the footer calls onLoadMore.
 */
public class PaySuccessActivity extends AppCompatActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.pay_success_exit_btn)
    ImageView paySuccessExitBtn;
    @BindView(R.id.content_view)
    EasyRecyclerView contentView;

    private recycler_Adapter adapter;
    success_bean result;
    View earnSuccessView;
    /**
     * Page number sent with each hot-picture request; set to 1 before the first load and raised by
     * one in onLoadMore.
     */
    int currentPage;


    private AlertDialog vipDialog;
    private AlertDialog cashCouponDialog;

    private String money = "0";

    /**
     * Holds the same items in the same order as the adapter, since each page is added to both, so
     * a click position can index it directly.
     */
    ArrayList<hotpicture_bean.InfoBean> pictures = new ArrayList<>();

    private String label = "";//判断跳转哪个标签的哪个页面  理财0  病鼠1  优惠券2  其他回首页
    private int toLevel = -1;

    /**
     * Set once an upgrade is reported; read at first investment and by the coupon dismiss listener
     * to decide whether the upgrade dialog still has to be shown.
     */
    private Boolean upgraded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysuccess_activity);
        ButterKnife.bind(this);

        result = getIntent().getParcelableExtra("result");
        // money keeps its default "0" when the extra is absent, so Double.valueOf below yields 0
        // and no coupon dialog is built.
        if (getIntent().getStringExtra("money") != null) {
            money = getIntent().getStringExtra("money");
        }
        label = getIntent().getStringExtra("label");

        contentView=(EasyRecyclerView)findViewById(R.id.content_view);
        contentView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new recycler_Adapter(8);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        earnSuccessView = AppUtils.inflateView(R.layout.earn_success);

        // Only a result code of "success" leads to the dialogs; any other code just logs, and the
        // picture list is still set up below.
        if ("success".equals(result.getCode())) {
            if (!BaseApplication.LoginStateChange) {
                BaseApplication.RefreshMoney = true;
            }

            try {
                if ("true".equals(result.getUplevel())) { //升级
                    Logger.d("wby", "升级");
                    upgraded = true;
                    //构建升级Dialog
                    toLevel = result.getToLevel();
                    buildLevelUpDialog(toLevel);

                    // On a first investment the upgrade dialog is not shown here; it is shown when
                    // the coupon dialog closes, or below when the amount opens no coupon dialog.
                    try {//不是首投才显示
                        if (!("true".equals(result.getIsFresh()))) {//不是首投
                            vipDialog.show();
                            Logger.d("wby", "升级已显示");
                        }
                    } catch (Exception e) {
                        // If reading isFresh throws, the upgrade dialog is shown anyway rather
                        // than skipped.
                        vipDialog.show();
                        Logger.d("wby", "升级已显示");
                    }

                }
            } catch (Exception e) {
                // An exception while reading the upgrade fields or building the dialog ends up
                // here and is only logged.
                Logger.d("wby", "没有升级");
            }


            // 是否是首投
            try {
                if ("true".equals(result.getIsFresh())) {//首投弹窗
                    PrefsUtils.putString("Facai", "stz", "1");
                    Logger.d("wby", "首投");
                    // Example: money "25000" parses to 25000.0, so the coupon dialog is shown and
                    // the upgrade dialog waits for its dismissal. "5000" skips the coupon and
                    // shows any upgrade dialog at once. A money string that does not parse throws
                    // into the catch below, which only logs.
                    if (Double.valueOf(money) >= 10000) {//首投金额不少于一万显示优惠券对话框
                        buildCashCouponDialog(money);
                        cashCouponDialog.show();
                    } else if (upgraded) {
                        vipDialog.show();
                    }
                } else {
                    Logger.d("wby", "不是首投");
                }
            } catch (Exception e) {
                Logger.d("wby", "error" + "不是首投" + e);
            }
        } else {
            Logger.d("wby", "失败为什么跳到了这里");
        }



        // The header is the earn_success view inflated once in onCreate and returned as is;
        // onBindView is empty, so it never changes after creation.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return earnSuccessView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getItem(position) != null) {
                    // Indexing pictures works because it mirrors the adapter's data; the clicked
                    // item's hdUrl is opened.
                    AppUtils.openUrl(pictures.get(position).getHdUrl());
                }
            }
        });
        contentView.setAdapterWithProgress(adapter);

        currentPage = 1;
        loadHotPictures();

    }

    /**
     * Request body for one page: 20 items of type "5" for the current page. Example: after two
     * onLoadMore calls currentPage is 3, so "currentPage" is sent as "3".
     */
    private HashMap buildHotParams() {
        HashMap params = new HashMap();
        params.put("pageSize", "20");
        params.put("currentPage", currentPage + "");
        params.put("type", "5");
        return params;
    }

    private void loadHotPictures() {
        // A failed request changes nothing; currentPage, already advanced by onLoadMore, is not
        // rolled back.
        ApiClient.getInstance().postParameters("/Notice/getHotActivity", AppUtils.mapToString(buildHotParams()), new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onSuccessWithData(String response) {
                Logger.i("wby", "result:::" + response);
                hotpicture_bean bean = GsonUtils.fromJson(response, hotpicture_bean.class);
                ArrayList<hotpicture_bean.InfoBean> pageItems = new ArrayList<hotpicture_bean.InfoBean>();
                // Copies the page's items into a fresh list so the same items go to both pictures
                // and the adapter.
                for (int i = 0; i < bean.getInfo().size(); i++) {
                    pageItems.add(bean.getInfo().get(i));
                }
                Logger.i("wby", "长度：" + pageItems.size());
                pictures.addAll(pageItems);
                adapter.addAll(pageItems);
                adapter.notifyDataSetChanged();
            }

        });
    }


    /**
     * Reached through the view binder's debounced click on the exit icon.
     */
    @OnClick(R.id.pay_success_exit_btn)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Overrides Back without calling super: navigation always goes through navigateByLabel, then
     * this screen finishes.
     */
    @Override
    public void onBackPressed() {
        navigateByLabel();
        finish();
    }


    /**
     * Builds the upgrade dialog but does not show it; callers decide when. The window is 315 by
     * 315 dp, centered on a transparent background, and a touch outside does not cancel it.
     */
    private void buildLevelUpDialog(int level) {
        Logger.d("wby", "展示升级");
        vipDialog = new AlertDialog.Builder(PaySuccessActivity.this).create();
        vipDialog.getWindow().setGravity(Gravity.CENTER);
        vipDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        vipDialog.setCanceledOnTouchOutside(false);
        vipDialog.getWindow().setLayout(AppUtils.dp2px(315), AppUtils.dp2px(315));
        View view = AppUtils.inflateView(R.layout.vip_dialog);
        vipDialog.setView(view);

        TextView middle = (TextView) view.findViewById(R.id.middle);
        TextView gotosee = (TextView) view.findViewById(R.id.gotosee);
        ImageView close = (ImageView) view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
        // Starts MainActivity with "wby" set to "shouye", then the label's destination, then
        // requests MyCard_Activity last and finishes this screen.
        gotosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
                Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                intent.putExtra("wby", "shouye");
                startActivity(intent);
                navigateByLabel();
                startActivity(new Intent(AppUtils.getAppContext(), MyCard_Activity.class));
                finish();
            }
        });

        // Levels 1 to 4 each get a congratulation text; any other level leaves the layout's text
        // in middle.
        switch (level) {
            case 1:
                middle.setText("恭喜您升级成为白银会员");
                break;
            case 2:
                middle.setText("恭喜您升级成为黄金会员");
                break;
            case 3:
                middle.setText("恭喜您升级成为铂金会员");
                break;
            case 4:
                middle.setText("恭喜您升级成为钻石会员");
                break;
        }


    }


    /**
     * Builds the coupon dialog but does not show it; onCreate calls this only when money is at
     * least 10000 and shows the dialog right after.
     */
    private void buildCashCouponDialog(String money) {
        cashCouponDialog = new AlertDialog.Builder(this).create();
        cashCouponDialog.getWindow().setGravity(Gravity.CENTER);
        cashCouponDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        cashCouponDialog.setCanceledOnTouchOutside(false);
        cashCouponDialog.getWindow().setLayout(AppUtils.dp2px(333), AppUtils.dp2px(315));
        View view = AppUtils.inflateView(R.layout.cash_coupon_dialog);
        TextView quan = (TextView) view.findViewById(R.id.qian);
        // Coupon tiers: 10000 up to 30000 shows 1000, 30000 up to 50000 shows 3500, and 50000 and
        // above shows 6000. Example: "45000" falls in the second tier, so qian shows 3500.
        if (money != null && money != "") {
            // 不同投资金额对应的优惠券金额
            if (Double.valueOf(money) >= 10000 && Double.valueOf(money) < 30000) {//1000元
                quan.setText("1000");
            } else if (Double.valueOf(money) >= 30000 && Double.valueOf(money) < 50000) {//3500元
                quan.setText("3500");
            } else if (Double.valueOf(money) >= 50000) {//6000
                quan.setText("6000");
            }
        }

        cashCouponDialog.setView(view);

        // Runs on every dismissal (close icon, button or Back), so a pending upgrade dialog
        // follows the coupon dialog, unless the button has already left this screen.
        cashCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {//关闭优惠券后再显示升级
                if (upgraded&&vipDialog!=null&&!isFinishing()) {
                    vipDialog.show();
                    Logger.d("wby", "显示升级");
                }
            }
        });
        ImageView closeImg = (ImageView) view.findViewById(R.id.cash_coupon_close);
        TextView gotosee = (TextView) view.findViewById(R.id.cash_coupon_btn);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashCouponDialog.dismiss();
            }
        });
        // Same exit as the upgrade dialog's button; the dismiss here also fires the dismiss
        // listener set above.
        gotosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashCouponDialog.dismiss();
                Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                intent.putExtra("wby", "shouye");
                startActivity(intent);
                navigateByLabel();
                startActivity(new Intent(AppUtils.getAppContext(), MyCard_Activity.class));
                finish();
            }
        });
    }

    /**
     * 退出时判断是从投标过来还是购买体验卡过来,去到理财区域还是病鼠区所
     */
    private void navigateByLabel() {
        // label comes straight from the intent and may be null; null or any value other than "0",
        // "1" or "2" falls to the last branch, which opens MainActivity.
        if (label != null && "0".equals(label)) {
            //理财
            Intent intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MainActivity.class);
            startActivity(intent);

            // startActivity returns before MainActivity appears, so these static refreshes of the
            // four gs fragments run right after the request.
            PageFragment_v0_gs.refresh();
            PageFragment_v1_gs.refresh();
            PageFragment_v2_gs.refresh();
            PageFragment_v3_gs.refresh();


        } else if (label != null && "1".equals(label)) {
            //病鼠
            Intent intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MainActivity.class);
            startActivity(intent);

            PageFragment_v0_bn.reload();
            PageFragment_v1_bn.reload();
            PageFragment_v2_bn.reload();
            PageFragment_v3_bn.reload();


        } else if (label != null && "2".equals(label)) {
            //优惠券
            Intent intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MyCard_Activity.class);
            startActivity(intent);
            MyCard_Activity.selectTab("已使用");
        } else {
            Intent intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MainActivity.class);
            startActivity(intent);
        }
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // Advances the page before loading, so each call fetches the page after the last one
        // requested.
        currentPage++;
        loadHotPictures();
    }


}
