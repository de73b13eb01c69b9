/*
 * Edits one shipping address as a form, in one of two modes chosen by the "isAdd" intent extra.
 * Add mode starts empty and hides the default-address toggle, while edit mode fills the fields
 * from the passed AddressBean. The region text comes from a city picker dialog. On save, the
 * region and the detail text are joined with one space into a single address string and sent to
 * AddressPresenter. The presenter answers through onGetAddressBean after an add or
 * onUpdateAddressBean after an update; each hides the progress dialog shown at save time, then
 * closes the screen on success or shows the message on failure.
 */
package com.rallanix.org.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.rallanix.org.R;
import com.rallanix.org.presenters.AddressPresenter;
import com.rallanix.org.views.IAddressView;

public class AddressDetailActivity extends BaseActivity<IAddressView, AddressPresenter> implements View.OnClickListener, IAddressView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.edt_address_name)
    EditText edtAddressName;
    @BindView(R.id.edt_address_tel)
    EditText edtAddressTel;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.setting_default_root)
    LinearLayout settingDefaultRoot;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    @BindView(R.id.iv_address_detail_default)
    ImageView ivAddressDetailDefault;
    /**
     * Tracks the default-address toggle locally; it reaches the server only when save calls
     * updateAddress.
     */
    private boolean isDefault;
    /**
     * Set once in onCreate and chooses between addAddress and updateAddress when saving.
     */
    private boolean isAdd;
    private AddressBean addressBean;
    /**
     * Holds the ID of the edited address for updateAddress; in add mode it stays null.
     */
    private String Prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        // Must come after setContentView and before any bound view is touched below, because it
        // fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("增添收货地址");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvAddressSave.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        settingDefaultRoot.setOnClickListener(this);
        // A missing extra counts as false, so a launch without it opens in edit mode and then
        // requires the "addressbean" extra.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (isAdd) {
            settingDefaultRoot.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改收货地址");
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
            Prefix = addressBean.getID();
            edtAddressName.setText(addressBean.getU_UserName());
            edtAddressTel.setText(addressBean.getU_Tel());
            // The stored address must contain at least one space, or the [1] index below throws.
            // The first token is the region and everything after the first space is the detail;
            // for example, "A-B-C Room 5" splits into "A-B-C" and "Room 5".
            tvAddressAddress.setText(addressBean.getU_Address().split(" ")[0]);
            edtAddressDetail.setText(addressBean.getU_Address().split(" ", 2)[1]);
            if (addressBean.isActive()) {
                isDefault = true;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
            } else {
                isDefault = false;
                ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);
            }
            // When the caller marks this address as the current default, the toggle row is hidden,
            // so isDefault keeps the value taken from isActive.
            if (getIntent().getBooleanExtra("isDefault", false)) {
                settingDefaultRoot.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.address_root:
                selectAddress();
                break;
            // Flips only the local flag and its icon; nothing is sent until save.
            case R.id.setting_default_root:
                if (isDefault) {
                    isDefault = false;
                    ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_normal);

                } else {
                    isDefault = true;
                    ivAddressDetailDefault.setImageResource(R.drawable.ic_cart_selct_press);
                }
                break;
            case R.id.tv_address_save:
                // When a field is empty nothing is sent, because checked() has already shown the
                // matching toast.
                if (checked()) {
                    if (isAdd) {
                        showProgressBar("添加中...");
                        // The arguments are the full address, phone and name. For example, region
                        // "A-B-C" and detail "Room 5" give "A-B-C Room 5".
                        mPresenter.addAddress(tvAddressAddress.getText().toString() + " " + edtAddressDetail.getText().toString(), edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                    } else {
                        showProgressBar("更新中...");
                        // When isDefault is true, the ID from DaoHelper.getAddressDefaultId is
                        // passed along; otherwise an empty string is passed.
                        mPresenter.updateAddress(Prefix, isDefault, isDefault ? DaoHelper.getInstance().getAddressDefaultId() : "", tvAddressAddress.getText().toString() + " " + edtAddressDetail.getText().toString(), edtAddressTel.getText().toString(), edtAddressName.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 检查表達输入内容
     */
    private boolean checked() {
        // Fields are checked in screen order, and only the first empty one gets a toast. A field
        // holding only spaces passes, since isEmpty looks at length alone.
        if (TextUtils.isEmpty(edtAddressName.getText().toString())) {
            showToast("请输入收货人");
        } else if (TextUtils.isEmpty(edtAddressTel.getText().toString())) {
            showToast("请输入联系电话");
        } else if (TextUtils.isEmpty(tvAddressAddress.getText().toString())) {
            showToast("请输入所在地");
        } else if (TextUtils.isEmpty(edtAddressDetail.getText().toString())) {
            showToast("请输入详细地址");
        } else {
            return true;
        }

        {
            return false;
        }

    }


    /**
     * 弹出内容
     */
    private void selectAddress() {
        // Builds the picker with a preset initial selection, 7 visible rows and only the province
        // wheel cyclic.
        CityPicker cityPickerView = new CityPicker.Builder(this).
                textSize(14).title("地址选择").
                titleBackgroundColor("#FFFFFF").
                confirTextColor("#696969").
                cancelTextColor("#696969").
                province("福建省").
                city("厦门市").
                district("湖里区").
                textColor(Color.parseColor("#000000")).
                provinceCyclic(true).
                cityCyclic(false).
                districtCyclic(false).
                visibleItemsCount(7).
                itemPadding(10).
                onlyShowProvinceAndCity(false).
                build();
        cityPickerView.show();
        //监听选择点击事件及返回结果
        cityPickerView.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份

                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // The parts are joined with dashes, not spaces. That keeps the region a single
                // token, so the split(" ") in onCreate gets it back whole on the next edit.
                tvAddressAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });
    }


    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void onGetAddressBean(boolean success, String msg) {
        // The dialog is dismissed before branching, so it closes on both success and failure.
        dimissProgressBar();
        if (success) {
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateAddressBean(AddressBean addressBean, boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            // On success the returned bean is stored through setDefaultAddressBean whatever
            // isDefault was. The screen then closes 500 ms later through a Handler rather than at
            // once.
            DaoHelper.getInstance().setDefaultAddressBean(addressBean);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            showToast(msg);
        }
    }
}
