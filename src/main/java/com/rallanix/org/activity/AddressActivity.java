/*
 * Lists the user's delivery addresses in a RecyclerView and lets each row be set or cleared as
 * default, edited or deleted. onCreate styles the toolbar and builds the adapter over mAdrBeans.
 * onResume shows a progress bar and asks the presenter for the list, and onGetAddressListBean
 * refills mAdrBeans and records the active address through DaoHelper. Update and delete requests
 * also show a progress bar, and their success callbacks request the list again, so the rows match
 * the reloaded data.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.AddressListPresenter;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.IAddressListView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<IAddressListView,AddressListPresenter> implements View.OnClickListener,IAddressListView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;


    /**
     * Backing list for the adapter; it changes only in place through clear and addAll, and the row
     * click handlers read its size to tell whether an address is the only one.
     */
    List<AddressBean> mAdrBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("选择收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvAddressAdd.setOnClickListener(this);

        // initRecView runs here so that adapter2 exists before onResume, which follows onCreate,
        // starts the first load whose callback calls notifyDataSetChanged on it.
        initRecView();
    }

    /**
     * Built once in initRecView and notified by onGetAddressListBean after each reload.
     */
    CommonRecyclerViewAdapter<AddressBean> adapter2;

    private void initRecView() {

        rcAddress.setLayoutManager(new LinearLayoutManager(this));
        rcAddress.addItemDecoration(new ListItemDecoration(this, LinearLayout.VERTICAL, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter2 = new CommonRecyclerViewAdapter<AddressBean>(this, mAdrBeans) {

            // Binds one row: name, address and phone text, the default marker, and three click
            // handlers that capture this row's bean and its position at bind time.
            @Override
            public void convert(CommonRecyclerViewHolder h, final AddressBean addressBean, final int position) {
                h.setText(R.id.item_tv_address_name, addressBean.getU_UserName());
                h.setText(R.id.item_tv_address_address, addressBean.getU_Address());
                h.setText(R.id.item_tv_address_tel, addressBean.getU_Tel());

                // The active flag picks both the marker icon and the label color, so the row shows
                // which address is the current default.
                if (addressBean.isActive()) {
                    h.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_preess);
                    h.setTextColor(R.id.item_tv_address_default, Color.parseColor("#f18d21"));
                } else {
                    h.setImage(R.id.item_iv_address_default, R.drawable.ic_item_selct_normal);
                    h.setTextColor(R.id.item_tv_address_default, Color.parseColor("#898989"));
                }

                LinearLayout defaultRoot = (LinearLayout) h.getView(R.id.item_address_default);
                defaultRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a single address, the default flag cannot be cleared, so the user
                        // only gets a toast.
                        if(mAdrBeans.size()>1 || !addressBean.isActive()) {
                            // Worked case: with addresses A (active) and B, tapping A's marker
                            // clears it, while tapping B's sends B's id with true plus the id
                            // DaoHelper holds, which the last list load set to A's.
                            if (addressBean.isActive()) {
                                //取消
                                //更新默认收货地址
                                showProgressBar("更新中...");
                                // Clearing the default passes an empty previous-default id and the
                                // address as stored.
                                mPresenter.updateAddress(addressBean.getID(), false, "", addressBean.getU_Address(), addressBean.getU_Tel(), addressBean.getU_UserName());
                            } else {
                                //设置为默认
                                showProgressBar("更新中...");
                                //更新默认收货地址，并更新本地的默认收货地址
                                mPresenter.updateAddress(addressBean.getID(), true, DaoHelper.getInstance().getAddressDefaultId(), addressBean.getU_Address(), addressBean.getU_Tel(), addressBean.getU_UserName());
                            }
                        }else{
                            // Reached only when the list holds one address and that address is
                            // active.
                            showToast("当前只有一个地址,无法设为非默认地址");
                        }
                    }
                });

                // A single default address is opened with isDefault set to true, so the detail
                // screen knows it is the only, default address.
                LinearLayout edite = (LinearLayout) h.getView(R.id.item_address_edit);
                edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改
                        if(mAdrBeans.size()>1 || !addressBean.isActive()) {
                            // position is the one captured when the row was bound, so it indexes
                            // mAdrBeans as it was at that moment.
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class)
                                    .putExtra("addressbean", mAdrBeans.get(position)));
                        }else{
                            //修改
                            startActivity(new Intent(AddressActivity.this, AddressDetailActivity.class)
                                    .putExtra("addressbean", mAdrBeans.get(position)).putExtra("isDefault",true));
                        }
                    }
                });

                LinearLayout del = (LinearLayout) h.getView(R.id.item_address_del);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for the dialog's confirm button; the progress bar and
                        // delAddress run only from its listener, and onDelAddressBean later hides
                        // the bar and reloads on success.
                        new MyDialog(AddressActivity.this).showCommonDialog("提示", "确定要删除该地址吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //确定
                                showProgressBar("删除中...");
                                mPresenter.delAddress(addressBean.getID());
                            }
                        });


                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                // Every row uses the same layout, whatever the view type.
                return R.layout.item_address;
            }
        };
        rcAddress.setAdapter(adapter2);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The activity registers itself only on the back icon and the add button, so these two ids
        // are the only cases.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_address_add:
                // Opens the detail screen with isAdd set and no addressbean extra, unlike the row
                // edit path.
                startActivity(new Intent(this, AddressDetailActivity.class).putExtra("isAdd", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning from the detail screen after
        // an add or edit shows the fresh list.
        showProgressBar("加载中...");
        mPresenter.getAddressList();
    }

    @Override
    public void onGetAddressListBean(List<AddressBean> addressBeans, boolean isSuccess, String msg) {
        // The bar is hidden first on every outcome, so a failed load does not leave it showing.
        dimissProgressBar();
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            rcAddress.setVisibility(View.VISIBLE);
            // A successful call with a null list hides the empty view but leaves the previous rows
            // as they were.
            if (addressBeans != null) {

                mAdrBeans.clear();
                mAdrBeans.addAll(addressBeans);
                adapter2.notifyDataSetChanged();

                // Records the first active address as the default id and bean. Example: with three
                // addresses where only the second is active, its id and bean are stored and the
                // loop stops; with none active, the pass at the last index clears the default bean
                // but keeps the old id. An empty list skips the loop, leaving both unchanged.
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (addressBeans.get(i).isActive()) {
                        DaoHelper.getInstance().setAddressDefaultId(addressBeans.get(i).getID());
                        DaoHelper.getInstance().setDefaultAddressBean(addressBeans.get(i));
                        break;
                    }else if (i+1 == addressBeans.size()){
                        DaoHelper.getInstance().setDefaultAddressBean(null);
                    }
                }
            }
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
            rcAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // The returned bean is stored at once, then the reload recomputes the default from the
            // full list in onGetAddressListBean; that reload runs without showing the progress bar
            // again.
            DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }

    }

    @Override
    public void onDelAddressBean(boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // Only success reloads; a failure keeps the current rows and shows the message.
            mPresenter.getAddressList();
        } else {
            showToast(msg);
        }
    }
}
