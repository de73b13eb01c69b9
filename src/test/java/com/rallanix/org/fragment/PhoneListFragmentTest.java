package com.rallanix.org.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.activity.PhoneListActivity;

import backend.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone list's tabs (the stored categories), its price and size sorts and its paging. */
@RunWith(RobolectricTestRunner.class)
public class PhoneListFragmentTest {

    private static List<String> names(PhoneListFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.mcommBeans.size(); i++) out.add(f.mcommBeans.get(i).projectName);
        return out;
    }

    /** The list's pages (Glide adds a fragment of its own to the screen). */
    private static List<PhoneListFragment> pages(PhoneListActivity list) {
        List<PhoneListFragment> out = new ArrayList<>();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneListFragment) out.add((PhoneListFragment) f);
        }
        return out;
    }

    @Test
    public void tabsListCategoriesSortByPriceAndSizeAndPageToTheEnd() throws Exception {
        Host.signIn("13918084111");
        // as the phone shop stores them
        DaoHelper.getInstance().saveAllCateListToSp(Arrays.asList("苹果", "华为", "小米", "新品"));
        PhoneListActivity list = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.fragment_info_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("华为", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(Host.idleUntil(() -> pages(list).size() == 4, 5000));
        List<PhoneListFragment> pages = pages(list);
        PhoneListFragment apple = pages.get(0);
        PhoneListFragment huawei = pages.get(1);
        assertTrue(Host.idleUntil(() -> apple.mcommBeans.size() == 3 && huawei.mcommBeans.size() == 3, 15000));
        // price ascending
        assertEquals(Arrays.asList("iPhone 8", "iPhone 8 Plus", "iPhone X"), names(apple));
        assertEquals(Arrays.asList("荣耀 9", "华为 P10", "华为 Mate 10"), names(huawei));
        RecyclerView rows = apple.getView().findViewById(R.id.rc_phone_list);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0, 5000));
        assertEquals("iPhone 8", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tel_title)).getText().toString());

        list.findViewById(R.id.header_root_price).performClick();
        // a new sort empties the lists until its first page comes
        assertTrue(Host.idleUntil(() -> names(apple).indexOf("iPhone X") == 0
                && names(huawei).indexOf("华为 Mate 10") == 0, 15000));
        list.findViewById(R.id.header_root_size).performClick();
        assertTrue(Host.idleUntil(() -> names(huawei).equals(Arrays.asList("华为 P10", "荣耀 9", "华为 Mate 10"))
                && apple.mcommBeans.size() == 3, 15000));
        assertEquals("iPhone 8", apple.mcommBeans.get(0).projectName);

        apple.onFreshListener.onLoadmore();
        assertTrue(Host.idleUntil(() -> "已全部加载".equals(Host.toast()), 15000));
        assertEquals(3, apple.mcommBeans.size());
    }

    @Test
    public void aSortThatFindsNoPhonesShowsTheEmptyView() throws Exception {
        Host.signIn("13918084111");
        DaoHelper.getInstance().saveAllCateListToSp(Arrays.asList("苹果"));
        PhoneListActivity list = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> pages(list).size() == 1 && pages(list).get(0).mcommBeans.size() == 3, 15000));
        PhoneListFragment apple = pages(list).get(0);
        // the shop takes its phones off this tab
        List<State.Phone> taken = new ArrayList<>();
        for (State.Phone p : Host.server().state().phones()) {
            if (p.cate.remove("苹果")) taken.add(p);
        }
        try {
            list.findViewById(R.id.header_root_price).performClick();
            View empty = apple.getView().findViewById(R.id.nodata_search_root);
            assertTrue(Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 15000));
        } finally {
            for (State.Phone p : taken) p.cate.add("苹果");
        }
    }
}
