/*
 * Shows flash-sale goods in a two-column grid under a header that counts down to the next full
 * hour. onCreate binds the views, sets up the pull-to-refresh layout, builds the adapter and
 * header, and then asks the presenter for page 1. The presenter answers through
 * onGetTaobaoGoodsList, which replaces or appends the adapter data. A background thread posts a
 * message every second to timeHandler, which updates the countdown on the main thread; onDestroy
 * interrupts that thread. Tapping an item turns it into a GoodsBean and opens ShopDetailActivity,
 * and its position is kept in msPs for onActivityResult.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallanix.org.R;
import com.rallanix.org.adapter.GoodsMsAdapter;
import com.rallanix.org.fragment.ITaobaoShopView;
import com.rallanix.org.presenters.TaobaoShopPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaobaoMsActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener,ITaobaoShopView {

    @BindView(R.id.tb_rc_ms)
    RecyclerView tbRcMs;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_ms_root)
    LinearLayout nodataMsRoot;

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tb_ms_detail_toolbar_root)
    LinearLayout tbMsDetailToolbarRoot;

    /**
     * Created in initCommRecView, which must run before addHeadView because the header is attached
     * to this adapter.
     */
    GoodsMsAdapter adapter;

    TextView taobaoTimeTv,taobaoTimeCountTv;
    ImageView miaoshaGifIv;
    /**
     * Page number for the next request. onGetTaobaoGoodsList replaces the list when it is 1 and
     * appends otherwise, so refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Milliseconds left in the current hour. addHeadView sets it, and each message to timeHandler
     * takes 1000 off it.
     */
    long second;
    Thread thread;
    MiaoShaBean miaoShaB;

    /**
     * Data index of the last tapped item, read back in onActivityResult.
     */
    int msPs;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacks(thread);
        // Interrupting makes Thread.sleep throw InterruptedException, and the run loop returns on
        // that, which ends the ticking.
        if (thread != null) {
            thread.interrupt();
        }

    }

    /**
     * Built on the main thread during activity construction, so its handleMessage can change views
     * even though the messages come from the background thread.
     */
    private android.os.Handler timeHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                second -= 1000;
                // When the hour runs out, the label moves to the next hour and a full hour is
                // added back. For example, 1000 ms minus 1000 gives 0, so second becomes 3600000.
                if (second <= 0) {
                    SimpleDateFormat hf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    taobaoTimeTv.setText((Long.valueOf(hf.format(new Date()).substring(8, 10))+1)+"点场");
                    second += 3600000;
                }
                // The remaining milliseconds are formatted as an instant and only the minute and
                // second fields are shown. With a whole-hour zone offset, 125000 ms shows 02:05,
                // which appears as 00:02:05.
                SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.CHINA);
                taobaoTimeCountTv.setText("00:"+df.format(second));
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_ms);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tbMsDetailToolbarRoot.getBackground().setAlpha(255);
        tbMsDetailToolbarRoot.setBackground(getResources().getDrawable(R.color.colorPrimary2));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-up loading is off on the layout, so only pull-down refresh fetches again, and
        // onLoadMore never has work to do.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Sends the same request as the first load in onCreate, with page reset to 1.
                mPresenter.getTaoBaoGoods(7, -1, "", "", page);
            }
        });
        // Must run before addHeadView, which calls adapter.addHeaderView on the adapter this
        // creates.
        initCommRecView();
        addHeadView();
        // Stays visible until onGetTaobaoGoodsList calls dimissProgressBar, which it does for
        // success and failure alike.
        showProgressBar("");
        mPresenter.getTaoBaoGoods(7, -1, "", "", page);
    }

    private void addHeadView() {
        View headView =  getLayoutInflater().inflate(R.layout.taobao_ms_header,(ViewGroup) tbRcMs.getParent(),false);
        taobaoTimeTv=(TextView) headView.findViewById(R.id.taobao_time_tv);
        taobaoTimeCountTv=(TextView) headView.findViewById(R.id.taobao_time_count_tv);
        miaoshaGifIv=(ImageView) headView.findViewById(R.id.miaosha_gif_iv);
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // Characters 8 to 10 of yyyyMMddHHmmss are the hour, so at 14:xx the label starts with 15.
        taobaoTimeTv.setText((Long.valueOf(df.format(new Date()).substring(8, 10))+1)+"点场");
        // milliseconds left until the next full hour
        second=3600000-(60*1000*Long.valueOf(df.format(new Date()).substring(10, 12)))-
                1000*Long.valueOf(df.format(new Date()).substring(12, 14));
        // ticks the countdown once per second
        thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // Only an interrupt ends the loop. Any other exception is printed and the loop
                // keeps ticking.
                while (true) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);

                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        // Loads the animated drawable into the header icon, caching it on disk.
        Glide.with(this).load(R.drawable.ic_taobao_shop_miaosha_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(miaoshaGifIv);
        adapter.addHeaderView(headView);
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    private void initCommRecView() {
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        tbRcMs.setLayoutManager(layoutManager);
        tbRcMs.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new GoodsMsAdapter(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Asks the adapter to start loading more when 3 items remain before the end.
        adapter.setPreLoadNumber(3);
        tbRcMs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                msPs=position;
                // The adapter only receives the info2 list from onGetTaobaoGoodsList, so its items
                // are MiaoShaBean.
                miaoShaB=(MiaoShaBean)  adapter.getData().get(position);
                GoodsBean goodsBean = new GoodsBean(miaoShaB.Title,miaoShaB.Pic,
                        "00000000-0000-0000-0000-000000000001",miaoShaB.Org_Price,
                        miaoShaB.Quan_id,miaoShaB.GoodsID,miaoShaB.IsTmall,
                        miaoShaB.Sales_num,miaoShaB.Quan_price);
                // The detail screen reads the goods from the "taobaoinfo" extra.
                startActivity(new Intent(TaobaoMsActivity.this,ShopDetailActivity.class)
                        .putExtra("taobaoinfo",goodsBean));

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> c, List<CategoryBean> c1, List<CategoryBean> c2, boolean isSuccess, String msg) {

    }

    /**
     * An empty or null success result only stops the refresh or load-more indicator. A failure
     * stops the refresh indicator, and only code -5 does more.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> info, List<MiaoShaBean> info2, int type, String Categoryid, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            nodataMsRoot.setVisibility(View.GONE);
            if (info2 != null && info2.size() > 0) {
                if(page==1) {
                    // On page 1 the list is replaced, and both the adapter and the layout are
                    // marked as having no more to load.
                    adapter.setNewData(info2);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                else {
                    // Later pages are appended, and load-more on the adapter is ended without
                    // hiding its footer.
                    adapter.addData(info2);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
        else {
            refreshLayout.finishRefresh();
            if(code==-5){
                // With nothing shown yet, the empty view appears. With items already listed, the
                // layout is marked finished and a toast is shown.
                if(adapter.getData().size() <= 0) {
                    nodataMsRoot.setVisibility(View.VISIBLE);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("已全部加载");
                }
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {// resultcode是setResult里面设置的code值
            if(requestCode==2){// requestCode是请求码，用来标识操作

                // The header view holds adapter position 0, so data index msPs sits at msPs+1.
                adapter.notifyItemRemoved(msPs+1);
            }
        }
    }
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int i, String msg) {

            }
        });
    }

}
