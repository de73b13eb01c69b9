/*
 * Drives the shop home tab: onActivityCreated resets the daily grade counters, wires clicks, sets
 * up pull-to-refresh, the banner, a four-column channel grid and a goods list, shows the last
 * known city, and then asks ShopPresenter for the shop data. The presenter answers through the
 * IShopView callbacks: onGetZyjShopAllInfo fills the lists behind the adapters and retries one
 * failed load, and onGetSignInfo drives the sign-in overlay and the month calendar built by
 * initSignData. EventAlphaModel events arriving on EventBus show or hide a blur layer and a
 * six-digit flip counter that a Timer redraws with random numbers. Clicks route to other
 * activities, web pages, the dialer, the Taobao app or a WeChat mini program.
 */
package com.rallanix.org.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.fivehundredpx.android.blur.BlurringView;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.widget.recycler.itemdecoration.DividerGridItemDecoration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.EventAlphaModel;
import com.rallanix.org.R;
import com.rallanix.org.activity.BindActivity;
import com.rallanix.org.activity.FxhShopActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.MessageActivity;
import com.rallanix.org.activity.PayCenterActivity;
import com.rallanix.org.activity.PhoneShopActivity;
import com.rallanix.org.activity.ScanCodeActivity2;
import com.rallanix.org.activity.SearchDetailActivity;
import com.rallanix.org.activity.ShopDetailActivity;
import com.rallanix.org.activity.SignActivity;
import com.rallanix.org.activity.TravleShopActivity;
import com.rallanix.org.activity.ZyjCategoryActivity;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.aliactivity.AliSdkWebViewProxyActivity;
import com.rallanix.org.presenters.ShopPresenter;
import com.rallanix.org.sign.DateUtil;
import com.rallanix.org.sign.SignDate;
import com.rallanix.org.utils.AlphaScrollView2;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.utils.FlipLayout;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.utils.UPMarqueeView;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IShopView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the IShopView that ShopPresenter calls back into and as the View.OnClickListener
 * for most bound views; onClick dispatches on the clicked view's id.
 */
public class ShopFragment extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    @BindView(R.id.main_shop_search_root2)
    LinearLayout mainShopSearchRoot;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_shop_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_shoppping_more)
    ImageView ivShopppingMore;


    @BindView(R.id.rc_shop_mall)//频道
            RecyclerView mRecyclerViews;
    @BindView(R.id.rc_shop_goods)//热销
    RecyclerView rcShopGoods;

    @BindView(R.id.upview1)
    UPMarqueeView upview1;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.tv_search_location)
    TextView tvSearchLocation;
    /**
     * Marquee rows built by setView, one per news item. They are handed to upview1 and cleared
     * together with newsDatas on page 1.
     */
    List<View> views = new ArrayList<>();

    List<NewsBean> newsDatas = new ArrayList<>();
    /**
     * Backing list of adapter, which is built over this same instance. Updates must therefore
     * clear and add in place and then notify; replacing the field would leave the adapter on the
     * old list. The grid click handler also reads entries by adapter position.
     */
    List<AdvBean> madvBeans = new ArrayList<>();
    /**
     * Backing list of adapter2, kept in place the same way. The goods click handler picks the
     * clicked GoodsBean from here by position.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    /**
     * Calendar cell states, one per entry of days and in the same order. initSignData rebuilds it,
     * and it is then handed to the SignDate adapter.
     */
    List<SignDateBean> status = new ArrayList<>();

    @BindView(R.id.blurring_view2)//遮罩
            BlurringView mBlurringView;
    @BindView(R.id.flip_root)
            LinearLayout flipRoot;
    /**
     * flow1 to flow6 show the six digits of the number drawn in initOnlineNumber, with flow1
     * holding the leading digit.
     */
    @BindView(R.id.flow_1)
    FlipLayout flow1;
    @BindView(R.id.flow_2)
    FlipLayout flow2;
    @BindView(R.id.flow_3)
    FlipLayout flow3;
    @BindView(R.id.flow_4)
    FlipLayout flow4;
    @BindView(R.id.flow_5)
    FlipLayout flow5;
    @BindView(R.id.flow_6)
    FlipLayout flow6;


    @BindView(R.id.spr)
    SpringView springView;


    /**
     * The one Timer for the fragment. onMessageEvent schedules its task at most once, and
     * onDestroy cancels it and drops the reference.
     */
    Timer timer = new Timer();
    Random rand = new Random();
    /**
     * True until the first visible EventAlphaModel event. It is cleared before scheduling, so
     * later events never add a second repeating task.
     */
    boolean isTime =true;

    @BindView(R.id.fg_sign)
    SignDate fgSign;
    @BindView(R.id.sign_root)
    RelativeLayout signRoot;
    @BindView(R.id.iv_sign_close)
    RelativeLayout ivSignClose;
    @BindView(R.id.tv_sign_top)
    TextView tvSignTop;
    @BindView(R.id.tv_sign_bottom)
    TextView tvSignBottom;
    @BindView(R.id.tv_sign_sure)
    TextView tvSignSure;
    @BindView(R.id.iv_sign_image)
    ImageView ivSignImage;
    @BindView(R.id.sign_money_rl)
    RelativeLayout signMoneyRl;
    @BindView(R.id.tv_sign_money)
    TextView tvSignMoney;
    @BindView(R.id.sign_root_ll)
    LinearLayout signRootLl;
    @BindView(R.id.sign_guize_root)
    LinearLayout signGuizeRoot;
    @BindView(R.id.iv_sign_money_close2)
    ImageView ivSignMoneyClose2;
    @BindView(R.id.zyj_shop_category_root)
    LinearLayout zyjShopCategoryRoot;
    @BindView(R.id.zyj_shop_morelist_root)
    LinearLayout zyjShopMorelistRoot;
    @BindView(R.id.iv_zhuangxiu_1)
    ImageView ivZhuangxiu1;
    @BindView(R.id.iv_zhuangxiu_2)
    ImageView ivZhuangxiu2;
    @BindView(R.id.iv_zhuangxiu_3)
    ImageView ivZhuangxiu3;
    @BindView(R.id.iv_zhuangxiu_4)
    ImageView ivZhuangxiu4;
    @BindView(R.id.iv_recomm_1)
    ImageView ivRecomm1;
    @BindView(R.id.iv_recomm_2)
    ImageView ivRecomm2;

    @BindView(R.id.iv_recomm_3)
    ImageView ivRecomm3;
    @BindView(R.id.iv_recomm_4)
    ImageView ivRecomm4;
    @BindView(R.id.iv_recomm_5)
    ImageView ivRecomm5;



    CommonRecyclerViewAdapter<AdvBean> adapter;

    CommonRecyclerViewAdapter<GoodsBean>  adapter2;
    /**
     * Banner pages whose AdType is 4. Both setPages calls are given this instance, so initBanner
     * clears and refills it in place; onPageSelected reads it by page position.
     */
    List<DialBannerBean> datas2 = new ArrayList<DialBannerBean>();

    /**
     * Day numbers for the calendar grid: 0 for each blank cell before the first of the month, then
     * 1 up to the last day.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Set to 2 by the sign confirm button before getSignResult. onGetSignInfo shows the plain
     * already-signed panel for 1 and the reward panel for any other value.
     */
    int role;

    /**
     * Last six-digit value drawn by initOnlineNumber.
     */
    int number;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView2 alphaScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so onMessageEvent receives
        // events from view creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container; the fragment framework attaches the returned view itself.
        View v = inflater.inflate(R.layout.main_shop_fragment, null);
        // Fills every @BindView field from v; onActivityCreated and all later code rely on these
        // being set.
        ButterKnife.bind(this, v);

        return v;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 28800000 ms is 8 hours. It is added to the stored clear time and to the current time
        // before both times are divided into days of 86400000 ms. The grade 4 and 5 counters reset
        // once the day counts differ by 1 or more, and the stored time is then moved to now.
        long createTime2 = DaoHelper.getInstance().getTimeClear() + 28800000;
        // Example: a stored clear time of 15:00 UTC and a current time of 17:00 UTC on the same
        // UTC day shift to 23:00 and 01:00. Those land on consecutive day numbers, so the counters
        // reset; the day boundary effectively sits at 16:00 UTC.
        if ((System.currentTimeMillis() + 28800000) / (1000 * 3600 * 24) - createTime2 / (1000 * 3600 * 24) >= 1) {
            DaoHelper.getInstance().setGrade4Finished(0);
            DaoHelper.getInstance().setGrade5Finished(0);
            // The unshifted current time is stored because the 8 hours are added again on the next
            // read.
            DaoHelper.getInstance().setTimeClear(System.currentTimeMillis());
        }

        rlSearchShopping.setOnClickListener(this);
        ivShopppingMore.setOnClickListener(this);
        ivSignClose.setOnClickListener(this);
        tvSignSure.setOnClickListener(this);
        ivSignMoneyClose2.setOnClickListener(this);

        // Returning true consumes touches that reach the sign overlay itself, so they do not fall
        // through to the scrolling content beneath it.
        signRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        ivZhuangxiu1.setOnClickListener(this);
        ivZhuangxiu2.setOnClickListener(this);
        ivZhuangxiu3.setOnClickListener(this);
        ivZhuangxiu4.setOnClickListener(this);

        ivRecomm1.setOnClickListener(this);
        ivRecomm2.setOnClickListener(this);
        ivRecomm3.setOnClickListener(this);
        ivRecomm4.setOnClickListener(this);
        ivRecomm5.setOnClickListener(this);

        zyjShopCategoryRoot.setOnClickListener(this);
        zyjShopMorelistRoot.setOnClickListener(this);

        // The blur layer renders from alphaScrollView and stays hidden until onMessageEvent
        // receives a visible event.
        mBlurringView.setBlurredView(alphaScrollView);
         mBlurringView.setVisibility(View.GONE);

        // AlphaScrollView2 is given the search bar and the banner; the bar's background starts at
        // alpha 0, fully transparent.
        alphaScrollView.findToorbarAndHeadPic(mainShopSearchRoot,mBannerView);

        mainShopSearchRoot.getBackground().setAlpha(0);


        // Pull-down only: Give.TOP enables the top header, and onFreshListener reloads the data on
        // refresh.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setGive(SpringView.Give.TOP);
        springView.setHeader(new DefaultHeader(getActivity()));


        // initBanner fills datas2 and attaches the indicator before the second setPages call below
        // adds the status-bar listener to the same pages.
        initBanner();

        // This second setPages call on the same datas2 adds the listener that switches the status
        // bar style for each page.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // colorSystem 1 asks for dark status-bar icons over a full-screen layout
                        // and 2 restores the default flags; any other value leaves the current
                        // flags as they are.
                        if (datas2.get(position).getColorSystem() == 1) {
                            // The null checks on the activity and its window keep a page change
                            // after detach from throwing.
                            if (Build.VERSION.SDK_INT > 21 && (ShopFragment.this.getActivity() != null && ShopFragment.this.getActivity().getWindow() != null)) {
                                ShopFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        } else if (datas2.get(position).getColorSystem() == 2) {
                            if (Build.VERSION.SDK_INT > 21 && (ShopFragment.this.getActivity() != null && ShopFragment.this.getActivity().getWindow() != null)) {
                                ShopFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // Both adapters must exist before the presenter request below, since onGetZyjShopAllInfo
        // calls notifyDataSetChanged on adapter and adapter2.
        initRecView();
        initCommRecView();


        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);

        getLocation();

        // Starts the first load. The result arrives in onGetZyjShopAllInfo with page at its
        // initial value of 1, so the lists are replaced rather than appended.
        mPresenter.getZYJShopListInfo();
    }

    /**
     * Runs on the main thread for each EventAlphaModel. A visible event shows the flip counter and
     * the blur, and an invisible one hides them again; the blur is invalidated first so it redraws
     * from the current scroll content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAlphaModel event) {
        mBlurringView.invalidate();
        if (event.isVisable()) {
            // A new number is drawn only when the counter goes from hidden to shown, not on every
            // repeated visible event.
            if (flipRoot.getVisibility() == View.INVISIBLE) {
                initOnlineNumber();
            }
            flipRoot.setVisibility(View.VISIBLE);
            mBlurringView.setVisibility(View.VISIBLE);
            // Runs on the first visible event only; from then on the Timer keeps redrawing the
            // number whether or not the counter is shown.
            if (isTime) {
                isTime = false;
                // The first run comes after 10 s, then every 60 s on the Timer thread. isTime is
                // cleared before the task is scheduled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isTime =false;
                        initOnlineNumber();
                    }
                }, 1000 * 10, 1000 * 60);
            }

        } else {
            flipRoot.setVisibility(View.INVISIBLE);
            mBlurringView.setVisibility(View.GONE);

        }
    }

    /**
     * Draws a random number and animates each flip digit to it. nextInt(400000) gives 0 to 399999,
     * so number runs from 100000 to 499999 and always has exactly six digits, which the six fixed
     * substrings need. It is called from both the main thread and the Timer thread, so the view
     * work goes through runOnUiThread.
     */
    private void initOnlineNumber() {

        number = rand.nextInt(400000)+100000;
        final String digits = String.valueOf(number);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every digit first jumps back to 0, so each smooth flip animates up from zero.
                flow1.flip(0);
                flow2.flip(0);
                flow3.flip(0);
                flow4.flip(0);
                flow5.flip(0);
                flow6.flip(0);

                // Example: number 273048 gives the digits 2, 7, 3, 0, 4 and 8 for flow1 through
                // flow6.
                flow1.smoothFlip(Integer.valueOf(digits.substring(0, 1)), false);
                flow2.smoothFlip(Integer.valueOf(digits.substring(1, 2)), false);
                flow3.smoothFlip(Integer.valueOf(digits.substring(2, 3)), false);
                flow4.smoothFlip(Integer.valueOf(digits.substring(3, 4)), false);
                flow5.smoothFlip(Integer.valueOf(digits.substring(4, 5)), false);
                flow6.smoothFlip(Integer.valueOf(digits.substring(5, 6)), false);

            }
        });
    }



    //----------------中间的scrollerView下部分列表---------------
    private void initRecView() {
        // Four channel entries per row, each cell using item_grid.
        mRecyclerViews.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerViews.addItemDecoration(new DividerGridItemDecoration(getActivity()));

        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final AdvBean advBean, int position) {
                h.setText(R.id.tv_name, advBean.getText());
                // The logo URL is formed by putting ApiHelper.BASE_URL in front of Logo.
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + advBean.Logo, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.img));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_grid;
            }
        };
        mRecyclerViews.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
                                                       @Override
                                                       public void onItemClick( View v, int position) {
                                                           // Routes on substrings of Url, and the first match
                                                           // wins. Web URLs (those containing http) split by
                                                           // taobao.com, the Agent_id, Shop_id and User_id
                                                           // placeholders, Telphone and MiniApplication, and
                                                           // otherwise open in a plain web view. Other URLs are
                                                           // keywords that open a native activity. A URL
                                                           // containing both taobao.com and Agent_id takes the
                                                           // Taobao branch.
                                                           String url = madvBeans.get(position).Url;
                                                           if (url.contains("http")) {
                                                               if (url.contains("taobao.com")) {
                                                                   if (TinyWebView.isAppInstallen(getContext(), "com.taobao.taobao")) {
                                                                       android.content.Intent intent = new android.content.Intent();
                                                                       intent.setAction("android.intent.action.VIEW");
                                                                       Uri contentUrl = Uri.parse(url.replace("https://", "taobao://"));
                                                                       intent.setData(contentUrl);
                                                                       intent.setClassName("com.taobao.taobao",
                                                                               "com.taobao.browser.BrowserActivity");
                                                                       startActivity(intent);

                                                                   } else {
                                                                   // Without the app, the URL goes to whatever handles
                                                                   // ACTION_VIEW, usually a browser.
                                                                   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                                   getContext().startActivity(intent);
                                                               }
                                                               } else if (url.contains("Agent_id")) {
                                                                   // String.replace swaps every occurrence of the
                                                                   // placeholder for the stored value, here the login
                                                                   // bean's ParentId; the item text becomes the page
                                                                   // title.
                                                                   WebViewActivity.skip(getActivity(), url.replace("Agent_id", DaoHelper.getInstance().getLoginBean().ParentId), madvBeans.get(position).getText());
                                                               } else if (url.contains("Shop_id")) {
                                                                   WebViewActivity.skip(getActivity(), url.replace("Shop_id", DaoHelper.getInstance().getShopInfoBean().getID()), madvBeans.get(position).getText());
                                                               } else if (url.contains("User_id")) {
                                                                   WebViewActivity.skip(getActivity(), url.replace("User_id", DaoHelper.getInstance().getLoginBean().ID), madvBeans.get(position).getText());
                                                               } else if (url.contains("Telphone")) {
                                                                   // The number is everything after the first asterisk:
                                                                   // for a Url ending in Telphone*12345, both the
                                                                   // dialog and the dial use 12345. With no asterisk,
                                                                   // indexOf returns -1 and substring(0) yields the
                                                                   // whole Url.
                                                                   new MyDialog(getActivity()).showCommonDialog("提示", "是否拨打电话" + url.substring(url.indexOf("*") + 1) + "?", new DialogInterface.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(DialogInterface dialog, int which) {
                                                                           // ACTION_DIAL only opens the dialer with the number
                                                                           // filled in; the user still places the call.
                                                                           Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(url.indexOf("*") + 1)));
                                                                           intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                           startActivity(intent1);
                                                                       }
                                                                   });

                                                               } else if (url.contains("MiniApplication")) {
                                                                   // Opens the release build of a WeChat mini program
                                                                   // through the WeChat open SDK; the Url is used only
                                                                   // for the match above.
                                                                   String appId = "YOUR_WECHAT_APP_ID";
                                                                   IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                                                                   WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                                                   req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始Id
                                                                   req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                                                                   api.sendReq(req);
                                                               } else {
                                                                   WebViewActivity.skip(getActivity(), madvBeans.get(position).Url, madvBeans.get(position).getText());
                                                               }
                                                           } else {
                                                               // Keyword routes: taobaoactivity, jipiaoactivity,
                                                               // jiudianactivity, dianyingactivity and
                                                               // gengduoactivity match but do nothing, and an
                                                               // unmatched keyword is ignored as well.
                                                               if (url.contains("taobaoactivity")) {

                                                               } else if (url.contains("lvxingactivity")) {
                                                                   startActivity(new Intent(getActivity(), TravleShopActivity.class));
                                                               } else if (url.contains("jipiaoactivity") || url.contains("jiudianactivity")) {

                                                               } else if (url.contains("shoujiactivity")) {
                                                                   startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                                                               } else if (url.contains("haitaoactivity")) {
                                                                   startActivity(new Intent(getActivity(), FxhShopActivity.class));
                                                               } else if (url.contains("dianyingactivity") || url.contains("gengduoactivity")) {

                                                               } else if (url.contains("chongzhiactivity")) {
                                                                   startActivity(new Intent(getActivity(), PayCenterActivity.class));
                                                               }

                                                           }

                                                       }
                                                   }

        );

    }

    //---------------热销列表-----------
    GoodsBean goodsBean;

    private void initCommRecView() {
        // One goods row per line, using item_shop_goods_linear.
        rcShopGoods.setLayoutManager(new LinearLayoutManager(getActivity()));


        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final GoodsBean commBean, int position) {
                // Money gets a yuan-sign prefix, Discount a 元 suffix and SalesVolume a 人付款 suffix.
                // Pic is used as a full URL, unlike the channel logos.
                h.setText(R.id.item_goods_price, "￥" + commBean.Money);
                h.setText(R.id.item_goods_discount_new,  commBean.Discount + "元");
                h.setText(R.id.item_goods_salenum, commBean.SalesVolume + "人付款");
                h.setText(R.id.item_goods_title, commBean.Title);
                ComApp.displayImg(getActivity(), commBean.Pic, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_linear;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick( View v, int position) {
                // The clicked item is kept in goodsBean because onGetLoginBean later opens its
                // DetailUrl; the detail screen gets the bean under the taobaoinfo extra.
                goodsBean = mcommBeans.get(position);
                getActivity().startActivity(new Intent(getActivity(), ShopDetailActivity.class)
                        .putExtra("taobaoinfo", mcommBeans.get(position)));
            }
        });


    }

    /**
     * Shows the Baichuan login. On success, the stored LoginBean's TaobaoLogin value picks the
     * presenter call: exactly "true" calls updateTaobao, and any other value calls bindTaobao. A
     * failure is ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(getActivity(),new AlibcLoginCallback() {
            //登录成功
            @Override
            public void onSuccess() {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")){
                    mPresenter.updateTaobao();
                }else {
                    mPresenter.bindTaobao();
                }
            }

            //登录失败
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
//----------------广告-------------


    private void initBanner() {
        // Only stored banners with AdType 4 become pages. datas2 is cleared first so that repeated
        // calls from onResume and onHiddenChanged do not stack pages.
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        datas2.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 4) {
                datas2.add(datas.get(i));
            }
        }
        // Shows the screen width in pixels next to the value dip2px returns for 205, joined by x.
        scale.setText(getResources().getDisplayMetrics().widthPixels + "x" + new DensityUtil(getActivity()).dip2px(205));
        // This listener's callbacks are empty; the status-bar listener comes from the setPages
        // call in onActivityCreated.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            // Every call resets the banner to the first page. Auto-turning every 5000 ms starts
            // only when the banner is not already turning and the fragment is user-visible.
            mBannerView.setcurrentitem(0);
            if (!mBannerView.isTurning() && this.getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }
        //居中 circle 图标
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    /**
     * Inflates one marquee row per entry of the list it is given and appends each row to views;
     * onGetZyjShopAllInfo passes the whole accumulated newsDatas.
     */
    private void setView(List<NewsBean> newsBeans) {
        for (int i = 0; i < newsBeans.size(); i++) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_news_view, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1); //设置内容
            View ll = moreView.findViewById(R.id.rl);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row opens the same fixed news page, whichever item was tapped. The
                    // page is titled with the shop's user name followed by a headline suffix.
                    WebViewActivity.skip(getActivity(), "http://admin.shop.example/Vm9pcEFwaQ/News?id=2C2B32FD-CC73-4C47-8152-D204FC8E3E83", DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
                }
            });
            tv1.setText(newsBeans.get(i).Title);

            //添加到循环滚动数组里面去
            views.add(moreView);
        }
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onGetShopAllInfo(List<AdvBean> advBeans, List<NewsBean> newsBeans, List<CategoryBean> categoryBeans, List<CategoryBean> sjCate, List<GoodsBean> commBeans, boolean isSuccess, String msg) {
    }


    private int page = 1;
    private int order = 0;

    private List<CategoryBean> categoryBeans = new ArrayList<>();
    private List<CategoryBean> sjCate = new ArrayList<>();
    private List<Integer> calenr = new ArrayList<>();
    int offy;

    /**
     * Receives the shop data. Each non-empty list replaces the shown items when page is 1 and is
     * appended otherwise; null or empty lists leave the current items. The refresh header is
     * closed first and MainActivity's progress bar last, so both end whether or not the call
     * succeeded. The cast requires the host to be MainActivity.
     */
    @Override
    public void onGetZyjShopAllInfo(List<AdvBean> advBeans, List<NewsBean> newsBeans, List<CategoryBean> categoryBeans, List<GoodsBean> commBeans, boolean isSuccess, String msg) {

        springView.onFinishFreshAndLoad();

        if (advBeans != null && advBeans.size() > 0) {

            if (page == 1) {
                madvBeans.clear();
                adapter.notifyDataSetChanged();
            }
            madvBeans.addAll(advBeans);
            adapter.notifyDataSetChanged();
        }


        // views is cleared along with newsDatas, so setView below builds rows only for the new
        // items.
        if (newsBeans != null && newsBeans.size() > 0) {
            if (page == 1) {
                newsDatas.clear();
                views.clear();
            }

            newsDatas.addAll(newsBeans);
            setView(newsDatas);
            upview1.setViews(views);
        }

        // A non-null list replaces categoryBeans even when it is empty; this is the list the
        // category button sends to ZyjCategoryActivity.
        if (categoryBeans != null) {
            this.categoryBeans = categoryBeans;
        }

        if (commBeans != null && commBeans.size() > 0) {
            if (page == 1) {
                mcommBeans.clear();
                adapter2.notifyDataSetChanged();

            }
            mcommBeans.addAll(commBeans);
            adapter2.notifyDataSetChanged();

        }

        // When isReset is set, the scroll returns to offy minus the dip2px value of 80.
        if (isReset) {
            alphaScrollView.scrollTo(0,offy-new DensityUtil(getActivity()).dip2px(80));
        }

        // A failed response sends the same request again right away, once; a second failure in a
        // row stops there.
        if (!isSuccess && !isRetried) {
            isRetried = true;
            mPresenter.getZYJShopListInfo();
        } else {
            // Success clears the flag, so a later failure gets its own single retry.
            isRetried = false;
        }

        ((MainActivity) getActivity()).dimissProgressBar();
    }

    private boolean isFirstLoad = true;

    /**
     * Cleared on every pull-to-refresh; when it is true, onGetZyjShopAllInfo scrolls back to near
     * offy.
     */
    private boolean isReset = false;

    /**
     * Marks that the current load is already a retry, which limits consecutive automatic retries
     * to one.
     */
    private boolean isRetried = false;

    /**
     * onRefresh resets paging to the first page and reloads, so the response replaces every list
     * instead of appending to it; load-more does nothing.
     */
    SpringView.OnFreshListener onFreshListener=new SpringView.OnFreshListener(){

        @Override
        public void onRefresh(){
            if (mDatas != null && mDatas.size() > 0)
                mDatas.clear();
            isReset = false;
            // With page at 1, onGetZyjShopAllInfo clears each list before adding; order is reset
            // as well.
            page = 1;
            order = 0;
            mPresenter.getZYJShopListInfo();

        }

        @Override
        public void onLoadmore(){
        }
    };

    private List<DisplayItemable> mDatas = new ArrayList<>();

    /**
     * Single handler for all views registered in onActivityCreated; unknown ids fall to default
     * and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_search_shopping:
                // The search bar opens the shop search.
                startActivity(new Intent(getActivity(), com.rallanix.org.activity.SearchActivity.class));
                break;
            case R.id.iv_sign_money_close2:
                signRoot.setVisibility(View.GONE);
                signMoneyRl.setVisibility(View.GONE);
                break;
            case R.id.iv_shoppping_more:
                startActivity(new Intent(getActivity(), SignActivity.class));
                break;
            case R.id.iv_zhuangxiu_1:
                WebViewActivity.skip(getActivity(), "http://m.decor.example/price/free_design?tg=app_mfsj","免费设计");
                break;
            case R.id.iv_zhuangxiu_2:
                WebViewActivity.skip(getActivity(), "http://m.decor.example/price/cipher?tg=app_mfbj","免费报价");
                break;
            case R.id.iv_zhuangxiu_3:
                WebViewActivity.skip(getActivity(), "http://m.decor.example/tenders/premium?tg=app_zxbx","装修保险");
                break;
            case R.id.iv_zhuangxiu_4:
                WebViewActivity.skip(getActivity(), "http://m.decor.example/tenders/zxd?tg=app_zxd","装修贷");
                break;

            case R.id.zyj_shop_category_root:
                // The list is cast to Serializable for the extra, which holds for ArrayList; a
                // list type that is not Serializable would throw ClassCastException here.
                startActivity(new Intent(getActivity(), ZyjCategoryActivity.class).putExtra("zyj_catelist", (Serializable) categoryBeans));
                break;


            case R.id.iv_recomm_1:
                // iv_recomm_1 to iv_recomm_5 open the search detail with type 1 to 5, and the
                // more-list root opens it with type 0.
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",1));
                break;

            case R.id.iv_recomm_2:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",2));
                break;
            case R.id.iv_recomm_3:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",3));
                break;
            case R.id.iv_recomm_4:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",4));
                break;
            case R.id.iv_recomm_5:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",5));
                break;

            case R.id.zyj_shop_morelist_root:
                startActivity(new Intent(getActivity(), SearchDetailActivity.class).putExtra("type",0));
                break;


            case R.id.iv_sign_close:
                signRoot.setVisibility(View.GONE);

                break;

            case R.id.tv_sign_sure:
                // role 2 marks the request as a sign action, so onGetSignInfo shows the reward
                // panel when the response says today is signed.
                role = 2;
                mPresenter.getSignResult(role);
                break;

            default:
                break;
        }
    }


    //创建listview popup
    private void initMoreMenuPop() {

        // Builds a popup with four entries anchored under the more icon; the item index in the
        // click handler follows the order in which the items are added.
        NormalListCocoPop moreMenuPop = new NormalListCocoPop(getActivity());
        moreMenuPop.setDimAmount(0.4f);
        moreMenuPop.setCornerRadius(4);
        moreMenuPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        moreMenuPop.setItemTextSize(14);
        moreMenuPop.setLvWidthAndHeight(120, 0);
        moreMenuPop.setTriangleWidthAndHeight(12, 6);
        moreMenuPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        moreMenuPop.setDividerHeight(0.5f)
                .setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("签到", R.drawable.ic_main_sign));
        items.add(new DialogMenuItem("消息", R.drawable.ic_main_remain));
        items.add(new DialogMenuItem("扫一扫", R.drawable.ic_main_scan));
        items.add(new DialogMenuItem("兑购记录", R.drawable.ic_main_payrecord));

        moreMenuPop.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        startActivity(new Intent(getActivity(), SignActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MessageActivity.class));
                        break;
                    case 2:
                        // Scan and purchase history need a bound phone. Mobile must be non-empty
                        // and must differ from the text stored when no phone is bound; otherwise
                        // the user goes to BindActivity.
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(getActivity(), ScanCodeActivity2.class));
                        }else {
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            // The record page URL is built from ApiHelper.BASE_URL, with the
                            // ParentId and the phone from the attribution bean as query values.
                            WebViewActivity.skip(getActivity(), ApiHelper.BASE_URL + "vm9pcEFwaQ/payinfo?parent="+DaoHelper.getInstance().getLoginBean().ParentId+"&mobile="+DaoHelper.getInstance().getAttributionBean().getPhone(), "兑购记录");
                        } else {
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        }
                        break;
                }
            }
        });
        // The x offset is 5 dp turned into pixels by the screen density, for example 15 px at
        // density 3.0.
        float desity = getResources().getDisplayMetrics().density;
        moreMenuPop.showAsLocation(ivShopppingMore, Gravity.BOTTOM, 5 * desity, 0);
    }


    /**
     * Handles the sign info response. With code 0 it reads the records: if the first record's Time
     * falls on today, the panel shows the signed or reward state, and otherwise it shows the sign
     * button. Any other code except 2 shows msg as a toast.
     */
    @Override
    public void onGetSignInfo(SignAllBean signBean, int code, String msg) {
        if (code == 0) {
            if (signBean.Info != null && signBean.Info.size() > 0) {
                // Time must hold 13 epoch-millisecond digits starting at index 6. A shorter or
                // non-numeric Time throws here. 28800000 ms is 8 hours, added to it and to the
                // current time before both are cut into whole days of 86400000 ms.
                long createTime2 = Long.valueOf(signBean.Info.get(0).Time.substring(6, 19)) + 28800000;

                // Example: a first record from the same shifted day number as now gives a
                // difference of 0 and counts as today; one from the previous shifted day gives 1
                // and shows the sign button instead.
                if ((System.currentTimeMillis() + 28800000) / (1000 * 3600 * 24) - createTime2 / (1000 * 3600 * 24) < 1) {
                    if (role == 1) {
                        signRootLl.setVisibility(View.VISIBLE);
                        signMoneyRl.setVisibility(View.GONE);
                        ivSignImage.setVisibility(View.VISIBLE);
                        tvSignSure.setVisibility(View.GONE);
                        signGuizeRoot.setVisibility(View.VISIBLE);
                        tvSignTop.setVisibility(View.VISIBLE);

                        tvSignBottom.setVisibility(View.GONE);
                        tvSignTop.setText("今日已签到");
                    } else {
                        // The reward text depends on the first record's Status: "3" shows 50, "4"
                        // shows 200, and any other value shows 3 yuan.
                        if ("3".equals(signBean.Info.get(0).Status)) {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥50元");
                        } else if ("4".equals(signBean.Info.get(0).Status)) {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥200元");
                        } else {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥3元");
                        }
                    }

                    calenr.clear();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    for (int i = 0; i < signBean.Info.size(); i++) {
                        // Each record's epoch milliseconds are formatted in the device's default
                        // time zone. Characters 8 to 9 of yyyy-MM-dd HH:mm, the dd field, give the
                        // day of month, so a record formatted as day 07 becomes 7.
                        calenr.add(Integer.valueOf(df.format(Long.valueOf(signBean.Info.get(i).Time.substring(6, 19))).substring(8, 10)));
                    }
                    // The first record is today's, as the check above established. Removing its
                    // day keeps today's cell from being overwritten, so it stays marked as both
                    // today and signed. On a List<Integer>, remove(0) removes by index, not the
                    // value 0.
                    calenr.remove(0);
                    initSignData(true);

                    // status was rebuilt by initSignData just above, so the calendar receives the
                    // current month's states.
                    fgSign.getAdapterDate().setStatus(status);

                } else {
                    signRootLl.setVisibility(View.VISIBLE);
                    ivSignImage.setVisibility(View.GONE);
                    signMoneyRl.setVisibility(View.GONE);
                    tvSignSure.setVisibility(View.VISIBLE);
                    signGuizeRoot.setVisibility(View.VISIBLE);
                    tvSignTop.setVisibility(View.VISIBLE);
                    tvSignTop.setText("签到");
                    tvSignBottom.setVisibility(View.GONE);


                    calenr.clear();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    for (int i = 0; i < signBean.Info.size(); i++) {
                        // No record here is from today, so each record's day is marked as a signed
                        // day and today's cell is built unsigned.
                        calenr.add(Integer.valueOf(df.format(Long.valueOf(signBean.Info.get(i).Time.substring(6, 19))).substring(8, 10)));
                    }
                    initSignData(false);

                    fgSign.getAdapterDate().setStatus(status);
                }
            } else {
                // With no records at all, the sign button shows and the calendar is built with
                // today unsigned.
                signRootLl.setVisibility(View.VISIBLE);
                ivSignImage.setVisibility(View.GONE);
                signMoneyRl.setVisibility(View.GONE);
                tvSignSure.setVisibility(View.VISIBLE);
                signGuizeRoot.setVisibility(View.VISIBLE);
                tvSignTop.setVisibility(View.VISIBLE);
                tvSignTop.setText("签到");
                tvSignBottom.setVisibility(View.GONE);
                initSignData(false);

                fgSign.getAdapterDate().setStatus(status);
            }


        } else if (code == 2) {
            // code 2 shows nothing


        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }
    }



    /**
     * Logs out of the Baichuan session; both outcomes are ignored.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(getActivity(),new LogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Always toasts msg. On success it opens the Baichuan web view proxy for the goods item last
     * stored by the goods list click, passing its DetailUrl and the bean; on failure it logs out
     * of the Baichuan session.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        ((MainActivity) getActivity()).showToast(msg);
        if (isSuccess) {
            Intent webviewIntent = new Intent(getActivity(), AliSdkWebViewProxyActivity.class).putExtra("url",goodsBean.DetailUrl).putExtra("taobaoinfo",goodsBean);
            startActivity(webviewIntent);
        } else {
            logout();
        }
    }

    /**
     * Rebuilds days and status for the current month. index counts the leading blank cells, so day
     * d sits at list position d + index - 1. Today's cell is flagged as today and, when
     * isSignToday is true, also as signed; each day in calenr is then replaced with a signed,
     * not-today cell.
     */
    private void initSignData(boolean isSignToday) {
        int index = 0;
        days.clear();
        status.clear();
        int maxDay = DateUtil.getCurrentMonthLastDay();
        // leading blank cells before the first day of the month
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            days.add(0);
            status.add(new SignDateBean(false, false));
            index+=1;
        }
        for (int i = 0; i < maxDay; i++) {
            days.add(i + 1);
            // In SignDateBean the first flag follows signing and the second is true only for the
            // current day, as the branches here and the marking loop below use them.
            if ((i + 1) == DateUtil.getCurrentDay()) {
                if (isSignToday) {
                    status.add(new SignDateBean(true, true));
                } else {
                    status.add(new SignDateBean(false, true));
                }
            } else {
                status.add(new SignDateBean(false, false));
            }
        }
        // mark the days already signed
        for (int i = 0; i <calenr.size() ; i++) {
            // Example: if getFirstDayOfMonth returns 3, index is 2, so two blank cells come first
            // and days 1 to 5 sit at positions 2 to 6. Day 5 is at position 6; that cell is
            // removed and a signed cell is inserted at the same position. Because the argument is
            // an int expression, remove takes it as an index.
            status.remove(calenr.get(i)+index-1);
            status.add(calenr.get(i)+index-1, new SignDateBean(true, false));

        }
    }

    /**
     * Returns at once when the GPS provider is on. Otherwise it toasts a request to enable GPS and
     * opens the security settings screen with request code 0.
     */
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        }
        Toast.makeText(getActivity(), "请开启GPS！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, 0);
    }

    /**
     * Picks the best enabled provider for fine accuracy at low power, with cost allowed.
     * getBestProvider with true skips disabled providers and may return null, which leads to a
     * null location.
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria cri = new Criteria();
        cri.setAccuracy(Criteria.ACCURACY_FINE);
        cri.setAltitudeRequired(false);
        cri.setBearingRequired(false);
        cri.setCostAllowed(true);
        cri.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(cri, true);
        //获取上一次的坐标
        Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);

        // Only the cached last fix is used and no location updates are requested, so a device with
        // no cached fix leaves the location label unchanged.
        updateToNewLocation(location);
    }

    /**
     * Reverse-geocodes the location to a single address and shows only its locality in the search
     * bar; a null location only prints a message.
     */
    private void updateToNewLocation(Location location) {
        double latitude = 0;
        double longitude = 0;
        if (location != null) {
            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            try {
                // Asks for at most one result. An empty list leaves the label as it was, and an
                // IOException is caught and ignored with the same effect.
                List<Address> addList = geocoder.getFromLocation(latitude, longitude, 1);
                StringBuilder sb = new StringBuilder();
                if (addList.size() > 0) {
                    Address address = addList.get(0);

                    sb.append(address.getLocality());

                    tvSearchLocation.setText(sb.toString());
                }
            } catch (IOException e) {
            }
        }else {
            System.out.println("无法获取地理信息");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the banner on every resume picks up the banners stored since the last visit
        // and restarts auto-turning when the fragment is visible.
        initBanner();

    }

    /**
     * Runs on both hide and show. initBanner refills the pages from storage and starts turning if
     * the banner is idle and the fragment is user-visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initBanner();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView. After this no EventAlphaModel reaches the
        // fragment, so no new Timer task can be scheduled.
        EventBus.getDefault().unregister(this);
        // Cancelling stops the repeating flip-counter task; setting the field to null makes this
        // guard skip a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
