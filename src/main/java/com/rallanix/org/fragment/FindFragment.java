/*
 * Builds a discovery screen from two sources. Stored banner records with AdType 4 feed the image
 * pager and an optional GIF web view. FindPresenter returns ad and news lists, which fill a
 * scrolling text line, a four-column grid and a news list. onActivityCreated and onHiddenChanged
 * both rebuild the banner and ask the presenter again, and the answer arrives in onGetFindResult.
 * The adapters are built over madvBeans and mnewsBeans, so those lists are cleared, refilled and
 * notified in place. Item taps open WebViewActivity with the tapped record's URL.
 */
package com.rallanix.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.FindPresenter;
import com.rallanix.org.utils.AutoScrollTextView;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IFindView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FindFragment extends BaseFragment<IFindView, FindPresenter> implements IFindView {

  @BindView(R.id.layout_find_banner_bannerview) BannerView mBannerView;
  @BindView(R.id.layout_find_banner_indicator) CircleIndicator mCircleIndicator;
  @BindView(R.id.advbanner_shopping_mall) AutoScrollTextView autoScrollTextView;
  @BindView(R.id.rc_find_mall) RecyclerView mRecyclerViews;
  @BindView(R.id.rc_find_news_mall) RecyclerView mRecyclerNewsViews;
  @BindView(R.id.tv_news_title) TextView tvNewsTitle;
  @BindView(R.id.progress_webview) TinyWebView progressWebview;
  @BindView(R.id.advbanner_shopping_mall_root) RelativeLayout advbannerShoppingMallRoot;

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.main_find_fragment, null);

    ButterKnife.bind(this, v);
    return v;
  }

  /**
   * onGetFindResult edits these two lists in place before notifying, and the click handlers read
   * them by position, so they must stay the same lists the adapters were given.
   */
  CommonRecyclerViewAdapter<AdvBean> adapter;
  CommonRecyclerViewAdapter<NewsBean> adapter2;
  List<AdvBean> madvBeans = new ArrayList<>();
  List<NewsBean> mnewsBeans = new ArrayList<>();

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // The header is the stored shop's user name followed by a fixed suffix; onHiddenChanged sets
    // it again and the news click uses the same text as its page title.
    tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
    initBanner();
    autoScrollTextView.init(getActivity().getWindowManager());
    autoScrollTextView.startScroll();
    // Both adapters are created before the presenter is asked, so onGetFindResult finds adapter
    // and adapter2 already assigned when it notifies them.
    initRecView();
    initNewsRecView();

    mPresenter.getFindResult();
  }

  private void initBanner() {
    List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
    List<DialBannerBean> datas2 = new ArrayList<>();
    // Only records with AdType 4 are kept, in stored order; for example, stored types 1, 4, 3, 4
    // give the pager the second and fourth records.
    for (int i = 0; i < datas.size(); i++) {
      if (datas.get(i).AdType == 4) {
        datas2.add(datas.get(i));
      }
    }
    // The web view is used only when the first kept record's Path ends in ".gif". It then loads
    // BASE_URL plus that Path, and a tap opens that record's Url unless it is empty. With no kept
    // records it is hidden.
    if (datas2.size() > 0 && datas2.get(0).Path.endsWith(".gif")) {
      progressWebview.setVisibility(View.VISIBLE);

      progressWebview.setProgressbaIsVisible(View.GONE);
      progressWebview.loadUrl(ApiHelper.BASE_URL+datas2.get(0).Path);
      progressWebview.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!TextUtils.isEmpty(datas2.get(0).getUrl())){
            WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
          }
        }
      });
    } else {
      progressWebview.setVisibility(View.GONE);
    }



    // The pager gets every kept record whether or not the GIF view is showing; the page listener
    // does nothing.
    mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
        .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override public void onPageScrolled(int position, float positionOffset,
              int positionOffsetPixels) {

          }

          @Override public void onPageSelected(int position) {

          }

          @Override public void onPageScrollStateChanged(int state) {

          }
        });
    mBannerView.setcurrentitem(0);
    // Rotation restarts from page 0 and begins only when the banner is not already turning and the
    // fragment is marked visible, so repeated initBanner calls do not call startTurning again
    // while it runs.
    if (!mBannerView.isTurning() && getUserVisibleHint()) {
      mBannerView.startTurning(5000);
    }
    mCircleIndicator.setViewPager(mBannerView.getViewPager());
  }

  private void initRecView() {

    mRecyclerViews.setLayoutManager(new GridLayoutManager(getContext(), 4));
    adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {

      @Override public void convert(CommonRecyclerViewHolder h, AdvBean advBean, int position) {
        h.setText(R.id.tv_name, advBean.getText());
        ComApp.displayImg(FindFragment.this.getActivity(),ApiHelper.BASE_URL+advBean.Logo,R.drawable.bg_default_iv, (ImageView) h.getView(R.id.img));
      }

      @Override public int getLayoutViewId(int viewType) {
        return R.layout.item_grid;
      }
    };
    mRecyclerViews.setAdapter(adapter);
    adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
      @Override public void onItemClick(View v, int position) {
        // position indexes madvBeans, which holds only the type "1" records the grid shows, and
        // the record's text is passed as the title.
        WebViewActivity.skip(getActivity(), madvBeans.get(position).Url, madvBeans.get(position).getText());
      }
    });
  }

  private void initNewsRecView() {

    mRecyclerNewsViews.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerNewsViews.addItemDecoration(
        new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    adapter2 = new CommonRecyclerViewAdapter<NewsBean>(getActivity(), mnewsBeans) {

      @Override public void convert(CommonRecyclerViewHolder h, NewsBean newsBean, int position) {

        h.setText(R.id.tv_find_newsmessage, newsBean.Title);
        // Takes the 13 characters at indices 6 to 18 of CreateTime, parses them as a long and
        // passes that value with the current time to Util.showDateTime3. For example,
        // "/Date(1500000000000)/" gives 1500000000000. A shorter string or non-digits in that
        // range makes this throw.
        h.setText(R.id.tv_find_newsresource,
            Util.showDateTime3(Long.valueOf(newsBean.CreateTime.substring(6, 19)),
                System.currentTimeMillis()));
        ComApp.displayImg(FindFragment.this.getActivity(),newsBean.Pic,R.mipmap.cause_logo, (ImageView) h.getView(R.id.tv_find_newsimg));
      }

      @Override public int getLayoutViewId(int viewType) {
        return R.layout.item_news_everyday;
      }
    };
    mRecyclerNewsViews.setAdapter(adapter2);
    adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
      @Override public void onItemClick(View v, int position) {
        WebViewActivity.skip(getActivity(), mnewsBeans.get(position).Url, DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
      }
    });
  }

  /**
   * Runs on both hide and show, so the banner is rebuilt and a new request is sent in either case.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    initBanner();
    tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");

    mPresenter.getFindResult();
  }

  @Override protected FindPresenter createPresenter() {
    return new FindPresenter();
  }

  @Override
  public void onGetFindResult(List<AdvBean> advBeans, List<NewsBean> newsBeans, boolean isSuccess,
      String msg) {
    // Type "2" records supply the scrolling text and type "1" records fill the grid; any other
    // Type is dropped. With several type "2" records, each one resets and restarts the scroll, and
    // the last one's text stays.
    if (advBeans != null&&advBeans.size()>0){
      advbannerShoppingMallRoot.setVisibility(View.VISIBLE);
      mRecyclerViews.setVisibility(View.VISIBLE);
      madvBeans.clear();
      adapter.notifyDataSetChanged();
      // The text is blanked first so that the empty check below shows whether any type "2" record
      // arrived. If none did, the text row is hidden.
      autoScrollTextView.setText("");
      for (int i=0;i<advBeans.size();i++){
        if ("2".equals(advBeans.get(i).Type)){
          autoScrollTextView.setText(advBeans.get(i).getText());
          autoScrollTextView.init(getActivity().getWindowManager());
          autoScrollTextView.startScroll();
        }else if ("1".equals(advBeans.get(i).Type)){
          madvBeans.add(advBeans.get(i));

        }

      }
      if (TextUtils.isEmpty(autoScrollTextView.getText().toString())){
        advbannerShoppingMallRoot.setVisibility(View.GONE);
      }
      // A grid with no type "1" records is hidden rather than left blank.
      if (madvBeans!=null&&madvBeans.size()>0){
        adapter.notifyDataSetChanged();
      }else{
        mRecyclerViews.setVisibility(View.GONE);
      }
    }else{
      // A null or empty ad list empties the grid and hides both the grid and the text row.
      madvBeans.clear();
      adapter.notifyDataSetChanged();
      mRecyclerViews.setVisibility(View.GONE);
      advbannerShoppingMallRoot.setVisibility(View.GONE);
    }
    // The news list is always emptied first, so a null or empty newsBeans leaves the list blank
    // instead of showing the previous items.
    mnewsBeans.clear();
    adapter2.notifyDataSetChanged();
    if (newsBeans!=null&&newsBeans.size()>0){
      mnewsBeans.addAll(newsBeans);
      adapter2.notifyDataSetChanged();
    }
  }
}
