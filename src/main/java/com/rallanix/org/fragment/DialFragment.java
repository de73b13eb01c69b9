/*
 * Hosts a two-page ViewPager, with the dial keypad on page 0 and the phone book on page 1, plus
 * two header tabs that switch between them. Swipes go through onPageSelected and tab clicks
 * through onClick. Both paths post an EventBusModel, true for the keypad page and false for the
 * phone book, and restyle the headers. DialKeyFragment subscribes to this event to show or hide
 * its keypad, banner and contact list. The pages are built once in onActivityCreated and served by
 * the inner adapter in list order.
 */
package com.rallanix.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.rallanix.org.EventBusModel;
import com.rallanix.org.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.status_bar_view)
    View statusView;
    @BindView(R.id.tv_dial_root)
    TextView tvDialRoot;
    @BindView(R.id.tv_phonebook_root)
    TextView tvPhonebookRoot;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;


    /**
     * Page fragments created in onActivityCreated; their order in list_fragment fixes the page
     * indexes used by both switches.
     */
    private DialKeyFragment mDialKeyFragment;
    /**
     * Holds the pages in order: index 0 is the keypad, index 1 is the phone book.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;

    private TeleBookFragment teleBookFragment;
    private FragmentPagerAdapter fAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not applied
        // from a container.
        View v = inflater.inflate(R.layout.fragment_dial_root,null);
        // Must run before onActivityCreated, which uses the bound tabs and pager.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvDialRoot.setOnClickListener(this);
        tvPhonebookRoot.setOnClickListener(this);
        mDialKeyFragment  = new DialKeyFragment();
        teleBookFragment = new TeleBookFragment();
        list_fragment = new ArrayList<>();
        // Added first, so the keypad is page 0 and the default page shown.
        list_fragment.add(mDialKeyFragment);
        list_fragment.add(teleBookFragment);
        //viewPage
        fAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),list_fragment);
        mViewpager.setAdapter(fAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change posts EventBusModel: true for page 0 and false for page 1.
                // It also restyles both headers. The selected header gets the pressed background
                // and colorPrimary2 text, and the other gets the normal background and white text.
                switch (position){
                    case 0:
                        EventBus.getDefault().post(new EventBusModel(true));
                        tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_press));
                        tvDialRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                        tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_normal));
                        tvPhonebookRoot.setTextColor(getResources().getColor(R.color.comres_white));
                        break;
                    case  1:
                        EventBus.getDefault().post(new EventBusModel(false));
                        tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_normal));
                        tvDialRoot.setTextColor(getResources().getColor(R.color.comres_white));
                        tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_press));
                        tvPhonebookRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Tab clicks apply the same event and styling as a swipe, then move the pager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tv_dial_root:
                // Skips the click when page 0 is already showing, so no duplicate event or restyle
                // happens.
                if(mViewpager.getCurrentItem()!=0){
                    EventBus.getDefault().post(new EventBusModel(true));
                    tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_press));
                    tvDialRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                    tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_normal));
                    tvPhonebookRoot.setTextColor(getResources().getColor(R.color.comres_white));
                    // Changing the page also fires onPageSelected, which posts the same event and
                    // applies the same styling again.
                    mViewpager.setCurrentItem(0);
                }

                break;
            case  R.id.tv_phonebook_root:
                // Skips the click when the phone book page is already current.
                if(mViewpager.getCurrentItem()!=1){
                    EventBus.getDefault().post(new EventBusModel(false));
                    tvDialRoot.setBackground(getResources().getDrawable(R.drawable.bg_left_dial_normal));
                    tvDialRoot.setTextColor(getResources().getColor(R.color.comres_white));
                    tvPhonebookRoot.setBackground(getResources().getDrawable(R.drawable.bg_right_phonebook_press));
                    tvPhonebookRoot.setTextColor(getResources().getColor(R.color.colorPrimary2));
                    mViewpager.setCurrentItem(1);
                }

                break;
        }
    }

    /**
     * This screen uses no presenter, so null is returned.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }


    /**
     * Serves the prebuilt fragments by position. getCount is the list size, two here, which bounds
     * the pager's pages.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list_fragment;
        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            // Keeps the caller's list reference, so the pages are read straight from the
            // fragment's own list.
            this.list_fragment = list_fragment;

        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }




}
