/*
 * Shows one travel product passed in by intent, lets the user pick ticker types with a date and
 * price for each, and then moves on to ordering. onCreate fills the header from the TravleBean,
 * loads a detail page into the web view and asks the presenter for ticker types, which arrive in
 * onGetTravleTickeBean and fill mcommBeans. Tapping a ticker row checks it, keeps its index in p
 * and opens TravleDateActivity, and onActivityResult writes the returned prices and date into that
 * ticker. The next button copies the checked tickers into DaoHelper's stored selection and into
 * mTickers for the summary list. The order button continues only when that stored selection is
 * non-empty.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.TravleDetailPresenter;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.ITravleDetailView;
import com.rallanix.org.web.TinyWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ITravleDetailView so the presenter can hand ticker lists back to this screen, and
 * sends every bound button through the single onClick below.
 */
public class TravleDetailActivity extends BaseActivity<ITravleDetailView,TravleDetailPresenter> implements View.OnClickListener,ITravleDetailView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.travle_detail_order_tv)
    TextView travleDetailOrderTv;
    @BindView(R.id.travle_detail_tv_address)
    TextView travleDetailTvAddress;
    @BindView(R.id.travle_detail_tv_time)
    TextView travleDetailTvTime;
    @BindView(R.id.travle_detail_tv_tel)
    TextView travleDetailTvTel;
    @BindView(R.id.travle_detail_tv_chuanzhen)
    TextView travleDetailTvChuanzhen;
    @BindView(R.id.travle_detail_tv_address2)
    TextView travleDetailTvAddress2;
    @BindView(R.id.item_goods_detail_add_cart)
    TextView itemGoodsDetailAddCart;
    @BindView(R.id.item_goods_detail_sure)
    TextView itemGoodsDetailSure;
    @BindView(R.id.travle_detail_order_iv)
    ImageView travleDetailOrderIv;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    @BindView(R.id.travle_detail_ll_ticker_root)
    LinearLayout travleDetailLlTickerRoot;
    @BindView(R.id.travle_detail_ticker_rv)
    RecyclerView travleDetailTickerRv;
    @BindView(R.id.travle_detail_ticker_root)
    RelativeLayout travleDetailTickerRoot;
    @BindView(R.id.travle_ticker_next_tv)
    TextView travleTickerNextTv;
    @BindView(R.id.travle_ticker_close_iv)
    RelativeLayout travleTickerCloseIv;
    @BindView(R.id.rv_detail_ticker)
    RecyclerView rvDetailTicker;

    /**
     * Product shown on this screen, read from the launching intent in onCreate and passed on to
     * the date and order screens.
     */
    TravleBean travleBean;
    /**
     * All ticker types from the presenter. Row taps and onActivityResult change each item's
     * checked flag and prices in place, and adapter2 renders this same list.
     */
    List<TravleTickerBean> mcommBeans = new ArrayList<>();
    /**
     * Checked tickers copied in by the next button. adapter3 holds this same list, so it is
     * cleared and refilled rather than replaced.
     */
    List<TravleTickerBean> mTickers = new ArrayList<>();
    CommonRecyclerViewAdapter<TravleTickerBean> adapter2;
    CommonRecyclerViewAdapter<TravleTickerBean> adapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_detail);
        ButterKnife.bind(this);
        // Clears any stored ticker selection so the order button stays blocked until the next
        // button saves a selection made on this screen.
        DaoHelper.getInstance().saveTravleTickerBeansSelctToSp(new ArrayList<TravleTickerBean>());
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("产品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // The launcher must put a TravleBean under "travleBean", because the lines after use it
        // without a null check.
        travleBean = (TravleBean) getIntent().getSerializableExtra("travleBean");
        ComApp.displayImg(this,travleBean.ImgPath,R.drawable.bg_default_iv,travleDetailOrderIv);
        travleDetailOrderTv.setText(travleBean.Prodid);
        travleDetailTvAddress.setText(travleBean.Title);
        // The 13 characters taken below are parsed as epoch milliseconds and shown as a date. A
        // CreateTime shorter than 19 characters, or with non-digits in that range, makes onCreate
        // throw.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // CreateTime carries a millisecond timestamp at characters 6..19
        travleDetailTvTime.setText(df.format(Long.valueOf(travleBean.CreateTime.substring(6, 19))));
        // A Tel of "0" means there is no number, so a placeholder is shown instead; Fax below
        // follows the same rule.
        if("0".equals(travleBean.Tel)){
            travleDetailTvTel.setText("暂无电话");
        }else{
            travleDetailTvTel.setText(travleBean.Tel);
        }
        if("0".equals(travleBean.Fax)){
            travleDetailTvChuanzhen.setText("暂无传真");
        }else {
            travleDetailTvChuanzhen.setText(travleBean.Fax);
        }
        travleDetailTvAddress2.setText(travleBean.Address);
        progressWebview.setProgressbaIsVisible(View.GONE);
        // Loads the product's detail page, addressed by both Sid and Prodid, below the native
        // header.
        progressWebview.loadUrl(ApiHelper.BASE_URL + "IOGBSBKDJS/Detail?id="+travleBean.Sid+"&prodid="+travleBean.Prodid);

        travleTickerNextTv.setOnClickListener(this);
        travleDetailLlTickerRoot.setOnClickListener(this);
        travleDetailTickerRoot.setOnClickListener(this);
        travleTickerCloseIv.setOnClickListener(this);

        itemGoodsDetailAddCart.setOnClickListener(this);
        itemGoodsDetailSure.setOnClickListener(this);

        // initRecView must run first: onGetTravleTickeBean calls adapter2.notifyDataSetChanged,
        // which would hit a null adapter if the presenter answered before the adapter was created.
        initRecView();
        mPresenter.getTravleTicker(travleBean.Sid);
    }

    @Override
    protected TravleDetailPresenter createPresenter() {
        return new TravleDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.item_goods_detail_sure:
                // Only the next button fills the selection read here, so checking rows alone is
                // not enough to proceed.
                if(DaoHelper.getInstance().getTravleTickerBeansSelctFromSp()
                        ==null||DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().size()<=0){
                    showToast("请选择票种");
                }else {
                    startActivity(new Intent(this,TravleOrderActivity.class)
                            .putExtra("travlebean",travleBean));
                }
                break;
            case R.id.item_goods_detail_add_cart:
                // Shows a confirm dialog. Only its positive listener opens the dialer with the
                // number filled in, and no call is placed until the user presses call there.
                new MyDialog(this).showCommonDialog("提示","是否拨打电话13800000000?"
                        ,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13800000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.travle_detail_ll_ticker_root:
                // The ticker bar toggles the picker panel, while the close button below only hides
                // it.
                if(travleDetailTickerRoot.getVisibility()== View.GONE){
                    travleDetailTickerRoot.setVisibility(View.VISIBLE);
                }else{
                    travleDetailTickerRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.travle_ticker_close_iv:
                travleDetailTickerRoot.setVisibility(View.GONE);
                break;
            case R.id.travle_ticker_next_tv:
                // Collects the checked tickers in list order. An empty result keeps the panel open
                // and shows a toast.
                List<TravleTickerBean> tickerBeans = new ArrayList<>();
                for(int i=0;i<mcommBeans.size();i++){
                    if(mcommBeans.get(i).isChecked()){
                        tickerBeans.add(mcommBeans.get(i));
                    }
                }
                if(tickerBeans.size()>0){
                    DaoHelper.getInstance().saveTravleTickerBeansSelctToSp(tickerBeans);
                    travleDetailTickerRoot.setVisibility(View.GONE);
                    // adapter3 reads mTickers, so the list is refilled in place before a new
                    // adapter is built over it.
                    mTickers.clear();
                    mTickers.addAll(tickerBeans);
                    initTickerRecView();
                }else{
                    showToast("请选择票种");
                }
                break;
        }
    }

    private void initRecView(){
        travleDetailTickerRv.setLayoutManager(new LinearLayoutManager(this));
        // convert styles each row from its checked flag and installs a click handler bound to that
        // row's position.
        adapter2 = new CommonRecyclerViewAdapter<TravleTickerBean>(this,mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final TravleTickerBean commBean, final int position) {
                h.setText(R.id.item_travle_ticker_type,commBean.Title);
                // The sale price may be empty until a date has been picked for this ticker, when
                // onActivityResult fills it.
                h.setText(R.id.item_travle_ticker_price,commBean.getSalePrice());
                LinearLayout root = h.getView(R.id.item_travle_ticker_root);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)root.getLayoutParams();
                DensityUtil densityUtil = new DensityUtil(TravleDetailActivity.this);
                // Row width is the screen width passed through px2dip, minus 48, then passed
                // through dip2px.
                lp.width=DensityUtil.dip2px(densityUtil.px2dip(getResources().getDisplayMetrics().widthPixels)-48);
                root.setLayoutParams(lp);
                if(commBean.isChecked()){
                    h.setTextColor(R.id.item_travle_ticker_type, Color.parseColor("#f18d21"));
                    h.setTextColor(R.id.item_travle_ticker_price,getResources().getColor(R.color.colorPrimaryDark2));
                    root.setBackground(getResources().getDrawable(R.drawable.bg_travle_ticker_press));
                }else{
                    h.setTextColor(R.id.item_travle_ticker_price,getResources().getColor(R.color.comres_black));
                    h.setTextColor(R.id.item_travle_ticker_type,Color.parseColor("#626262"));
                    root.setBackground(getResources().getDrawable(R.drawable.bg_travle_ticker_normal));
                }
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking a row records its index in p and opens TravleDateActivity with
                        // request code 1, and the row shows as checked before the result comes
                        // back. Tapping a checked row unchecks it but keeps any price it already
                        // has.
                        if(!mcommBeans.get(position).isChecked()){
                            p = position;
                            mcommBeans.get(position).setChecked(true);
                            notifyDataSetChanged();
                            startActivityForResult(new Intent(TravleDetailActivity.this,TravleDateActivity.class)
                                    .putExtra("travlebean",travleBean)
                                    .putExtra("travleTickerBean",mcommBeans.get(position)),1);
                        }else{
                            mcommBeans.get(position).setChecked(false);
                            notifyDataSetChanged();
                        }

                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_ticker;
            }
        };
        travleDetailTickerRv.setAdapter(adapter2);
    }

    // position of the ticker waiting for its date/price result
    private int p;
    /**
     * requestCode is not checked for RESULT_OK, so any OK result updates the ticker at p. After a
     * cancelled date pick, the row is unchecked if it has no price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with request code 1, or any OK result, is handled. Both branches act on the
        // row at p, which is the row most recently checked.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK||requestCode==1){
            if(resultCode==RESULT_OK&&data!=null){
                // Example: a Sale_Price of "100" and a Supply_price of "80" give a discount of
                // 20.0, stored as the string "20.0". A missing or non-numeric price makes
                // Double.valueOf throw.
                String saleprice = data.getStringExtra("Sale_Price");
                String Supply_price = data.getStringExtra("Supply_price");
                Double discount = Double.valueOf(saleprice) - Double.valueOf(Supply_price);
                mcommBeans.get(p).setSalePrice(saleprice);
                mcommBeans.get(p).setSupply_price(Supply_price);
                mcommBeans.get(p).setDiscountPrice(discount+"");
                mcommBeans.get(p).setDate(data.getStringExtra("date"));
                adapter2.notifyDataSetChanged();
            }else{
                //什么都没涮新
                if(TextUtils.isEmpty(mcommBeans.get(p).getSalePrice())){
                    // An OK result with no data, or a cancelled pick, unchecks only a ticker that
                    // never got a price. A ticker priced earlier stays checked.
                    mcommBeans.get(p).setChecked(false);
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The next button calls this each time, building a fresh adapter over mTickers. Each row shows
     * a 1-based number, the title, and the sale price after a ￥ sign.
     */
    private void initTickerRecView(){
        rvDetailTicker.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new CommonRecyclerViewAdapter<TravleTickerBean>(this,mTickers) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final TravleTickerBean commBean, final int position) {
                h.setText(R.id.item_ticker_selct_num,(position+1)+"");
                h.setText(R.id.item_ticker_selct_title,commBean.Title);
                h.setText(R.id.item_ticker_selct_price,"￥"+commBean.getSalePrice());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_selct_travle_ticker;
            }
        };
        rvDetailTicker.setAdapter(adapter3);
    }

    /**
     * Appends on success, so a second successful response adds its rows after the first. On
     * failure nothing changes and msg is not shown.
     */
    @Override
    public void onGetTravleTickeBean(List<TravleTickerBean> travleTickerBeans, boolean isSuccess, String msg) {
        if(isSuccess){
            mcommBeans.addAll(travleTickerBeans);
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetTravlePriceBean(List<TickerPriceBean> tickerPriceBeans, boolean isSuccess, String msg) {

    }
}
