/*
 * Shows phone listings as swipeable pages, one PhoneListFragment per category, under a tab strip.
 * The categories are either the single PhoneCatoryBean passed in the Intent, in which case the
 * tabs are hidden and the title uses its name, or every name returned by
 * DaoHelper.getAllCateList(). The price and size headers cycle a sort code in Prefix, update their
 * arrow icons, and post the code on the default EventBus as an EventPrefixModel for any
 * subscriber. The toolbar's right icon opens a popup menu leading to the cart, order list and
 * address screens.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.EventPrefixModel;
import com.rallanix.org.R;
import com.rallanix.org.fragment.PhoneListFragment;
import com.rallanix.org.presenters.PhoneListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机 列表
 */

public class PhoneListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.fragment_info_tabs)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.fragment_info_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;


    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    CustomViewPagerAdapter mPagerAdapter;
    private List<PhoneCatoryBean> mTitleTabs = new ArrayList<PhoneCatoryBean>();
    /**
     * Starts at 1, so on launch the price arrow points up and the size arrow down.
     */
    private int Prefix = 1;//价格 1/2  尺寸 3/4

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话手机");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setOnClickListener(this);

        mTabLayout.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        headerRootPrice.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        resetAllArrow(Prefix);
        // The adapter is created while mTitleTabs is still empty, so the pager starts with no
        // pages. The tabs are filled in below and then announced with notifyDataSetChanged.
        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // At this point the list is empty, so the limit is 0, which ViewPager raises to its
        // minimum of 1. The real value is set again at the end of onCreate.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());

        phoneCatoryBean = (PhoneCatoryBean) getIntent().getSerializableExtra("phoneCatoryBean");

        // This replaces the empty list the field started with. It is used only when no single
        // category was passed.
        data = DaoHelper.getInstance().getAllCateList();


        // With a single category there is one page, so the tab strip is hidden and the toolbar
        // title shows that category's name.
        if (phoneCatoryBean != null) {
            tvTitle.setText(phoneCatoryBean.name);
            mTabLayout.setVisibility(View.GONE);
            mTitleTabs.add(phoneCatoryBean);
        } else {
            // Each stored category name is wrapped in a PhoneCatoryBean, giving one page and one
            // tab per name, in list order.
            for (int i = 0; i < data.size(); i++) {
                mTitleTabs.add(new PhoneCatoryBean(data.get(i)));
            }
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
        // now-filled mTitleTabs.
        mPagerAdapter.notifyDataSetChanged();
        // The tab strip makes its tabs only when told; without this it has none for the pages.
        mTabLayout.notifyDataSetChanged();
        // A limit equal to the page count keeps every category page alive once it is created. With
        // 5 categories the limit is 5, so swiping never destroys a page.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                initMoreMenuPop();
                break;
            case R.id.header_root_price:
                // Tapping price toggles 1 and 2, and from any size code it goes to 1. For example,
                // Prefix 4 becomes 1, and a second tap makes it 2.
                if (Prefix == 1 || Prefix == 2) {
                    if (Prefix == 1) {
                        Prefix = 2;
                    } else {
                        Prefix = 1;
                    }
                } else Prefix = 1;
                resetAllArrow(Prefix);
                // The event is posted after the arrows are updated, and it carries the new code
                // for listeners to re-sort.
                EventBus.getDefault().post(new EventPrefixModel(Prefix));
                break;
            case R.id.header_root_size:
                // Tapping size works the same way on 3 and 4, and from a price code it goes to 3.
                // For example, Prefix 2 becomes 3, then 4.
                if (Prefix == 3 || Prefix == 4) {
                    if (Prefix == 3) {
                        Prefix = 4;
                    } else {
                        Prefix = 3;
                    }
                } else Prefix = 3;
                resetAllArrow(Prefix);
                EventBus.getDefault().post(new EventPrefixModel(Prefix));
                break;
        }
    }

    /**
     * Only codes 1 and 3 show an up arrow, on price and size respectively. Codes 2 and 4 show both
     * arrows down, and any other value leaves the icons as they are.
     */
    private void resetAllArrow(int prefix) {
        switch (prefix) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    protected PhoneListPresenter createPresenter() {
        // Returns a new PhoneListPresenter on each call.
        return new PhoneListPresenter();
    }

    /**
     * Non-null only when the activity was started for one category, and it selects the single-page
     * branch in onCreate.
     */
    PhoneCatoryBean phoneCatoryBean;
    private List<String> data = new ArrayList<>();

    /**
     * Builds a new popup on every tap. The item order must match the switch indices below: 0 is
     * the cart, 1 the order list, 2 the address screen.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop moreMenuPop = new NormalListCocoPop(this);
        moreMenuPop.setDimAmount(0.4f);
        moreMenuPop.setCornerRadius(4);
        moreMenuPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        moreMenuPop.setItemTextSize(14);
        moreMenuPop.setLvWidthAndHeight(110, 0);
        moreMenuPop.setTriangleWidthAndHeight(12, 6);
        moreMenuPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        moreMenuPop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("购物车", R.drawable.ic_cart_shop_icon));
        items.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        items.add(new DialogMenuItem("收货地址", R.drawable.ic_tel_address));
        moreMenuPop.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        startActivity(new Intent(PhoneListActivity.this, CartActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(PhoneListActivity.this, OrderListActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(PhoneListActivity.this, AddressActivity.class));
                        break;
                }
            }
        });
        // Converts a 5dp horizontal offset to pixels for showAsLocation. At density 3 that is 15.
        float desity = getResources().getDisplayMetrics().density;
        moreMenuPop.showAsLocation(ivRight, Gravity.BOTTOM, 5 * desity, 0);
    }

    /**
     * A state-saving pager adapter whose pages mirror mTitleTabs. Changing that list needs
     * notifyDataSetChanged for the pager to follow.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Passes the category name to the fragment in its arguments under the key "UserName".
         */
        private Fragment getFragment(PhoneCatoryBean bean) {
            PhoneListFragment contentFragment = new PhoneListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UserName", bean.name);
            contentFragment.setArguments(bundle);
            return contentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment each time the pager asks for a position. The position indexes
            // straight into mTitleTabs.
            return getFragment(mTitleTabs.get(position));
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every fragment as POSITION_NONE makes the pager destroy and recreate all
            // pages on notifyDataSetChanged, so pages never outlive a change to mTitleTabs.
            return POSITION_NONE;
        }
    }
}
