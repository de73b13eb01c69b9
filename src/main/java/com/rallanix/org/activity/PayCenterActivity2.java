/*
 * Shows two tabbed pages, built as a PayCardFragment and an OnlinePayFragment, under a toolbar
 * with back and scan buttons. mTitleTabs is the only source for the pager: the adapter takes its
 * count, titles and fragment choice from it. Tabs therefore appear only after the titles are added
 * and both the adapter and the tab strip are notified. The scan button is shown for the first page
 * and hidden when another page is selected.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.rallanix.org.R;
import com.rallanix.org.fragment.OnlinePayFragment;
import com.rallanix.org.fragment.PayCardFragment;

import java.util.ArrayList;
import java.util.List;

public class PayCenterActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.fragment_info_tabs)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.fragment_info_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;

    CustomViewPagerAdapter mPagerAdapter;
    /**
     * The order of titles sets the order of pages, and getFragment chooses each page's fragment
     * type from its title.
     */
    private List<String> mTitleTabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_center_2);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("账户兑购");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.iv_pay_scan);
        mTabLayout.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        // The adapter has to be on the pager before the strip is bound to it, because the tab
        // strip reads the pager's adapter in setViewPager.
        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // The list is still empty here, so this passes 0, which ViewPager raises to 1; the call
        // after the titles are added sets the real value of 2.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());

        mTitleTabs.add("兑购卡兑购");
        mTitleTabs.add("在线兑购");
        mPagerAdapter.notifyDataSetChanged();
        // The tab strip makes its tabs only when told; without this it has none for the pages.
        mTabLayout.notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
        // The listener is set on the strip rather than the pager, because the strip takes the
        // pager's page-change listener for itself and forwards the events here.
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 holds the PayCardFragment, and the scan icon is visible only there; on
                // any other page it is removed from the layout.
                if (position==0){
                    ivRight.setVisibility(View.VISIBLE);
                }else{
                    ivRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                startActivity(new Intent(this,ScanCodeActivity2.class));
                break;
            default:
                break;
        }
    }


    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private Fragment getFragment(String pagerName){
            Fragment f;

            // The choice uses the exact title text. Only 在线兑购 gives an OnlinePayFragment, and any
            // other title, including 兑购卡兑购, falls through to PayCardFragment, so renaming a tab
            // means changing this string too. Both branches pass an empty argument bundle.
            if (pagerName.equals("在线兑购")){
                f = new OnlinePayFragment();
                Bundle bd = new Bundle();
                f.setArguments(bd);//设置参数
            }else {
                f = new PayCardFragment();
                Bundle bd = new Bundle();
                f.setArguments(bd);//设置参数
            }


            return f;
        }

        @Override
        public Fragment getItem(int position) {

            // A new fragment is built on each call; FragmentStatePagerAdapter calls this only when
            // it holds no live fragment for the position.
            return getFragment(mTitleTabs.get(position));
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;//刷新数据时重建页面
        }
    }

}
