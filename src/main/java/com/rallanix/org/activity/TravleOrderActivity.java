/*
 * Runs the order screen for one travel item: the user picks travellers, gives each a ticker type,
 * sees the totals and submits the order. onCreate reads the TravleBean from the "travlebean"
 * extra, fills the spinner and both RecyclerViews from DaoHelper's ticker list, then asks the
 * presenter for travellers; results come back in onGetTravlePersonList. Tapping an unchecked
 * traveller opens the ticker panel, and the shared indexCheck field tells the panel's listener
 * whom to update, after which caultMoney recomputes the totals. Confirming runs dopay, which
 * groups checked travellers by ticker Pid and sends JSON through doTickerOrder; onGetTravleOrder
 * handles the reply.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleOrderBean;
import com.evlaza.library_comres.bean.TravlePersonBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.rallanix.org.R;
import com.rallanix.org.adapter.SpinnerAdapter;
import com.rallanix.org.adapter.TickerPersonAdapter;
import com.rallanix.org.adapter.TickerSelctAdapter;
import com.rallanix.org.presenters.TravleOrderPresenter;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.ITravleOrderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TravleOrderActivity extends BaseActivity<ITravleOrderView, TravleOrderPresenter> implements View.OnClickListener, ITravleOrderView {

    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_travle_order_sure)
    TextView tvTravleOrderSure;
    @BindView(R.id.travle_order_iv)
    ImageView travleOrderIv;
    @BindView(R.id.travle_order_title_tv)
    TextView travleOrderTitleTv;
    @BindView(R.id.travle_order_tv_price)
    TextView travleOrderTvPrice;
    @BindView(R.id.travle_order_tv_discount)
    TextView travleOrderTvDiscount;
    @BindView(R.id.tv_travle_order_total)
    TextView tvTravleOrderTotal;
    @BindView(R.id.travle_order_person_add_root)
    LinearLayout travleOrderPersonAddRoot;
    @BindView(R.id.rc_travle_order_person)
    RecyclerView rcTravleOrderPerson;
    @BindView(R.id.add_person_root)
    RelativeLayout addPersonRoot;
    @BindView(R.id.edt_add_name)
    EditText edtAddName;
    @BindView(R.id.edt_add_id)
    EditText edtAddId;
    @BindView(R.id.edt_add_tel)
    EditText edtAddTel;
    @BindView(R.id.tv_add_sure)
    TextView tvAddSure;
    @BindView(R.id.edt_add_sex_man)
    LinearLayout edtAddSexMan;
    @BindView(R.id.edt_add_sex_woman)
    LinearLayout edtAddSexWoman;
    @BindView(R.id.iv_add_sex_man)
    ImageView ivAddSexMan;
    @BindView(R.id.iv_add_sex_woman)
    ImageView ivAddSexWoman;
    @BindView(R.id.rv_ticker_selct)
    RecyclerView rvTickerSelct;
    @BindView(R.id.ticker_selct_root_close)
    RelativeLayout tickerSelctRootClose;
    @BindView(R.id.ticker_selct_root)
    RelativeLayout tickerSelctRoot;
    @BindView(R.id.travle_ticker_close_iv)
    RelativeLayout travleTickerCloseIv;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.edt_mark)
    EditText edtMark;
    /**
     * Item being ordered, read from the intent in onCreate; its Sid goes into every order entry.
     */
    TravleBean travleBean;
    /**
     * Travellers shown in rcTravleOrderPerson; the adapter holds this same list, so changes here
     * only need notifyDataSetChanged.
     */
    List<TravlePersonBean> mTickerPersons = new ArrayList<>();
    TickerPersonAdapter adapter;
    TickerSelctAdapter adapterSelct;
    /**
     * Ticker given to a traveller added through the add form; tracks the spinner selection.
     */
    TravleTickerBean addTickerBean;
    /**
     * 0 means no sex chosen, 1 man, 2 woman, matching the images set in initSex; check() rejects
     * 0.
     */
    int sexType;
    /**
     * Stays null until caultMoney first runs; the confirm dialog shows it unrounded.
     */
    Double discoutPrice;
    Double price;
    /**
     * Position of the traveller waiting for a ticker choice, written by the traveller list
     * listener and read by the ticker panel listener.
     */
    int indexCheck;
    /**
     * False while the first traveller list loads; set true on the first successful add and never
     * reset, so later results are treated as new travellers.
     */
    boolean isAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_order);
        ButterKnife.bind(this);
        toolroot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvTravleOrderSure.setOnClickListener(this);
        travleOrderPersonAddRoot.setOnClickListener(this);
        travleTickerCloseIv.setOnClickListener(this);
        addPersonRoot.setOnClickListener(this);
        edtAddSexMan.setOnClickListener(this);
        edtAddSexWoman.setOnClickListener(this);
        tvAddSure.setOnClickListener(this);
        tickerSelctRootClose.setOnClickListener(this);
        travleBean = (TravleBean) getIntent().getSerializableExtra("travlebean");
        ComApp.displayImg(this, travleBean.ImgPath, R.drawable.bg_default_iv, travleOrderIv);
        travleOrderTitleTv.setText(travleBean.Title);
        SpinnerAdapter _MyAdapter = new SpinnerAdapter(this, DaoHelper.getInstance().getTravleTickerBeansSelctFromSp());
        spinner2.setAdapter(_MyAdapter);
        // Defaults to the first ticker so an add works even if the spinner never reports a
        // selection.
        addTickerBean = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().get(0);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions index the same DaoHelper list the spinner adapter was built
                // from.
                addTickerBean = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        initTickerRecView();
        initTickerSelctRecView();
        // isAdd is still false here, so the result is appended unchecked in onGetTravlePersonList.
        mPresenter.addTickerPerson("1", "", "");
    }


    private void initTickerRecView() {
        rcTravleOrderPerson.setLayoutManager(new LinearLayoutManager(this));
        rcTravleOrderPerson.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new TickerPersonAdapter(this, mTickerPersons);
        rcTravleOrderPerson.setAdapter(adapter);
        adapter.setOnItemClickListener(new TickerPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // A checked traveller is unchecked at once; an unchecked one is only checked once
                // a ticker is picked in the panel.
                if (mTickerPersons.get(position).isChecked()) {
                    mTickerPersons.get(position).setChecked(false);
                    adapter.notifyDataSetChanged();
                    caultMoney();
                } else {
                    indexCheck = position;
                    tickerSelctRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sums discount and supply price over checked travellers only, then shows price, discount and
     * price minus discount. Example: two checked travellers with supply 100 and 80 and discounts
     * 20 and 0 give price 180, discount 20 shown, total 160; unchecked travellers add nothing.
     */
    private void caultMoney() {
        discoutPrice = .0;
        price = .0;
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                discoutPrice += Double.valueOf(mTickerPersons.get(i).getDiscountPrice());
                price += Double.valueOf(mTickerPersons.get(i).getSupply_price());
            }
        }
        // The discount label is hidden whenever no checked traveller carries a discount.
        if (discoutPrice != 0) {
            travleOrderTvDiscount.setVisibility(View.VISIBLE);
            // Math.round returns a long, so the division is by 100.0 to keep the cents (12.345
            // shows 12.35).
            travleOrderTvDiscount.setText("已抵扣:￥" + (Math.round(discoutPrice * 100) / 100.0) + "元");
        } else {
            travleOrderTvDiscount.setVisibility(View.GONE);
        }
        // Price and total are rounded to two decimals the same way as the discount.
        travleOrderTvPrice.setText("￥" + (Math.round(price * 100) / 100.0) + "元");
        tvTravleOrderTotal.setText("￥" + (Math.round((price - discoutPrice) * 100) / 100.0) + "元");
    }

    private void initTickerSelctRecView() {
        // Same list as the spinner, so panel positions match ticker positions.
        final List<TravleTickerBean> tickerBeans = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp();
        rvTickerSelct.setLayoutManager(new LinearLayoutManager(this));
        rvTickerSelct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapterSelct = new TickerSelctAdapter(this, tickerBeans);
        rvTickerSelct.setAdapter(adapterSelct);
        adapterSelct.setOnItemClickListener(new TickerSelctAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Copies the chosen ticker's prices, date and Pid onto the waiting traveller and
                // checks it, then refreshes totals and closes the panel.
                mTickerPersons.get(indexCheck).setChecked(true);
                mTickerPersons.get(indexCheck).setDiscountPrice(tickerBeans.get(position).getDiscountPrice());
                mTickerPersons.get(indexCheck).setSalePrice(tickerBeans.get(position).getSalePrice());
                mTickerPersons.get(indexCheck).setSupply_price(tickerBeans.get(position).getSupply_price());
                mTickerPersons.get(indexCheck).setDate(tickerBeans.get(position).getDate());
                mTickerPersons.get(indexCheck).setTickerid(tickerBeans.get(position).Pid);
                adapter.notifyDataSetChanged();
                caultMoney();
                tickerSelctRoot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected TravleOrderPresenter createPresenter() {
        return new TravleOrderPresenter();
    }

    /**
     * Parses date_str with the given pattern and returns seconds since the epoch as a string; on a
     * parse error it logs and returns "", so the caller then builds "/Date(000)/".
     */
    public String date2TimeStamp(String date_str, String format) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            s = String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * First builds one entry per checked traveller, then merges them into one entry per ticker
     * type; only the merged list is sent.
     */
    private void dopay() {
        List<TravleOrderBean> travleOrderBeans = new ArrayList<>();
        List<TravleOrderBean> travleOrderBeans2 = new ArrayList<>();
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                // Appending "000" to the seconds from date2TimeStamp turns them into milliseconds
                // inside "/Date(...)/".
                travleOrderBeans.add(new TravleOrderBean(travleBean.Sid, mTickerPersons.get(i).getDiscountPrice(), mTickerPersons.get(i).getSalePrice(),
                        mTickerPersons.get(i).getSupply_price(), mTickerPersons.get(i).ID, DaoHelper.getInstance().getLoginBean().ID, "/Date(" + date2TimeStamp(mTickerPersons.get(i).getDate(), "yyyy-MM-dd") + "000)/", mTickerPersons.get(i).getTickerid()));
            }
        }
        // One order entry per ticker type, with the ids of its travellers joined by commas
        List<TravleTickerBean> tickerBeans = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp();
        for (int i = 0; i < tickerBeans.size(); i++) {
            String ids = "";
            for (int j = 0; j < travleOrderBeans.size(); j++) {
                if (travleOrderBeans.get(j).getPid().equals(tickerBeans.get(i).Pid)) {
                    ids += travleOrderBeans.get(j).getUsers() + ",";
                }
            }
            // Ticker types that no checked traveller uses produce no entry.
            if (ids.isEmpty()) {
                continue;
            }
            // Prices and date come from the ticker itself, and the trailing comma is cut off:
            // "12,15," becomes "12,15".
            travleOrderBeans2.add(new TravleOrderBean(travleBean.Sid, tickerBeans.get(i).getDiscountPrice(), tickerBeans.get(i).getSalePrice(),
                    tickerBeans.get(i).getSupply_price(), ids.substring(0, ids.lastIndexOf(",")), DaoHelper.getInstance().getLoginBean().ID, "/Date(" + date2TimeStamp(tickerBeans.get(i).getDate(), "yyyy-MM-dd") + "000)/", tickerBeans.get(i).Pid));
        }
        // Every "/" in the JSON is rewritten as "\/", so dates go out as \/Date(...)\/; this
        // applies to slashes in any field, not only dates.
        mPresenter.doTickerOrder(new Gson().toJson(travleOrderBeans2).replace("/", "\\/"));
    }

    /**
     * True as soon as one traveller is checked; an empty list gives false.
     */
    private boolean checkPerson() {
        boolean isSuccess = false;
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_travle_order_sure:
                // Ordering needs at least one checked traveller; since checking always goes
                // through caultMoney, discoutPrice is set by the time the dialog shows it.
                if (checkPerson())
                    new MyDialog(this).showCommonDialog("提示", "您确定用" + discoutPrice + "元话币预定此门票,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The order is only sent from the dialog's listener, not directly by
                            // the button.
                            dopay();
                        }
                    });
                else
                    showToast("请先添加出行人");
                break;
            case R.id.travle_order_person_add_root:
                // Opens the add form; travle_ticker_close_iv hides it again.
                addPersonRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.travle_ticker_close_iv:
                addPersonRoot.setVisibility(View.GONE);
                break;
            case R.id.edt_add_sex_man:
                // Tapping man clears it if already chosen and otherwise selects man, so man and
                // woman are never both set.
                switch (sexType) {
                    case 0:
                        sexType = 1;
                        break;
                    case 1:
                        sexType = 0;
                        break;
                    case 2:
                        sexType = 1;
                        break;
                }
                initSex(sexType);
                break;
            case R.id.edt_add_sex_woman:
                // Mirror of the man toggle: woman is cleared if chosen and otherwise selected.
                switch (sexType) {
                    case 0:
                        sexType = 2;
                        break;
                    case 1:
                        sexType = 2;
                        break;
                    case 2:
                        sexType = 0;
                        break;
                }
                initSex(sexType);
                break;
            case R.id.tv_add_sure:
                if (check()) {
                    // isAdd must be set before the request so the callback inserts the result as a
                    // new checked traveller.
                    isAdd = true;
                    addPersonRoot.setVisibility(View.GONE);
                    mPresenter.addTickerPerson(edtAddId.getText().toString(), edtAddName.getText().toString(), edtAddTel.getText().toString());
                }
                break;
            case R.id.ticker_selct_root_close:
                tickerSelctRoot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks fields in order and toasts only the first failure; the phone must be exactly 11
     * characters, while the ID only needs to be non-empty.
     */
    private boolean check() {
        if (TextUtils.isEmpty(edtAddName.getText().toString())) {
            showToast("请输入姓名");
        } else if (sexType == 0) {
            showToast("请选择性别");
        } else if (TextUtils.isEmpty(edtAddId.getText().toString())) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(edtAddTel.getText().toString())) {
            showToast("请输入手机号");
        } else if (edtAddTel.getText().length() != 11) {
            showToast("请输入正确的手机号");
        } else
            return true;
        return false;
    }

    /**
     * Shows which sex is selected by swapping the circle images; 0 leaves both unpressed.
     */
    private void initSex(int sexType) {
        switch (sexType) {
            case 0:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_normal);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_normal);
                break;
            case 1:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_press);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_normal);
                break;
            case 2:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_normal);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_press);
                break;

        }
    }

    /**
     * In add mode only the first returned traveller is used: it gets addTickerBean's prices, date
     * and Pid, is checked and inserted at the top, and the totals are recomputed. Otherwise every
     * returned traveller is unchecked and appended without touching the totals. Failures are
     * toasted only in add mode, so a failed first load is silent.
     */
    @Override
    public void onGetTravlePersonList(List<TravlePersonBean> travlePersonBeanList, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (isAdd) {
                travlePersonBeanList.get(0).setChecked(true);
                travlePersonBeanList.get(0).setDiscountPrice(addTickerBean.getDiscountPrice());
                travlePersonBeanList.get(0).setSalePrice(addTickerBean.getSalePrice());
                travlePersonBeanList.get(0).setSupply_price(addTickerBean.getSupply_price());
                travlePersonBeanList.get(0).setDate(addTickerBean.getDate());
                travlePersonBeanList.get(0).setTickerid(addTickerBean.Pid);
                mTickerPersons.add(0, travlePersonBeanList.get(0));
                adapter.notifyDataSetChanged();
                caultMoney();
            } else {
                for (int i = 0; i < travlePersonBeanList.size(); i++) {
                    travlePersonBeanList.get(i).setChecked(false);
                }
                mTickerPersons.addAll(travlePersonBeanList);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (isAdd)
                showToast(msg);
        }
    }

    @Override
    public void onGetTravleOrder(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast("您已预定成功,请前往店家咨询!");
            // Waits 1000 ms so the success toast can be seen before opening TravleInfoActivity and
            // closing this screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(TravleOrderActivity.this, TravleInfoActivity.class));
                    finish();
                }
            }, 1000);
        } else {
            showToast(msg);
        }
    }
}
