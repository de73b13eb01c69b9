/*
 * Dial keypad screen. It combines a number pad, an ad banner, an optional GIF web view, a
 * recent-calls list and a contact list filtered by the typed digits. Keypad text arrives in
 * textChange. An empty text shows the banner and a non-empty text hides it, and either way the
 * contact list is refilled by substring match on the number. EventBusModel events from the parent
 * pager show or hide the keypad, banner and contact list together. Contacts and recent calls are
 * read once from DaoHelper, while the banner is rebuilt from stored data in onActivityCreated and
 * again on every onResume.
 */
package com.rallanix.org.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.rallanix.org.Dial.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.rallanix.org.Dial.AnimationController;
import com.rallanix.org.Dial.DialPadView;
import com.rallanix.org.Dial.DialPresenter;
import com.rallanix.org.Dial.DialView;
import com.rallanix.org.Dial.ICloseListener;
import com.rallanix.org.Dial.ITextListener;
import com.rallanix.org.Dial.adapter.DialSearchAdapter;
import com.rallanix.org.Dial.adapter.MailistAdapter;
import com.rallanix.org.Dial.adapter.MobileAdapter;
import com.rallanix.org.Dial.adapter.RcvHolder;
import com.rallanix.org.Dial.adapter.RcvMutilAdapter;
import com.rallanix.org.Dial.bean.UserBean;
import com.rallanix.org.Dial.sp.SpSetting;
import com.rallanix.org.EventBusModel;
import com.rallanix.org.R;
import com.rallanix.org.activity.DialBackActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.presenters.DialRxPresenter;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IDialView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialKeyFragment extends BaseFragment<IDialView, DialRxPresenter> implements DialView, DialPadView.onCallListener, DialPadView.onTextChangedListener,
        RcvMutilAdapter.onItemClickListener<UserBean> ,ITextListener,IDialView ,ICloseListener {
    /**
     * Column positions inside PHONES_PROJECTION: the display name is column 0 and the number is
     * column 1.
     */
    private final static int PHONES_DISPLAY_NAME_INDEX = 0;
    private final static int PHONES_NUMBER_INDEX = 1;
    @BindView(R.id.dialpad)
    DialPadView mDialPadView;
    @BindView(R.id.layout_dial_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_dial_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.list_recent_tel)
    ListView mLvRecentShow;
    @BindView(R.id.list_maillist)
    ListView mLvShow;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    /**
     * The column order here must match the two index constants above, or getString would read the
     * wrong column.
     */
    private final static String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    private DialPresenter mDialPresenter;
    private DialSearchAdapter mAdapter;

    /**
     * Footer offering to add the typed number as a contact. It is attached to the search adapter
     * at most once, tracked by mHasAddFootView.
     */
    private View mFootView;
    private boolean mHasAddFootView;
    private AnimationController mAnimController;
    /**
     * Filtered contacts shown in mLvShow. The same list object is handed to MailistAdapter, so
     * textChange clears and refills it in place instead of replacing it.
     */
    List<MailistModel> mapMailList = new ArrayList<>();

    /**
     * Full contact list that textChange filters from; it is replaced with DaoHelper's stored list
     * in onActivityCreated.
     */
    List<MailistModel> mAilList = new ArrayList<>();
    private MailistAdapter mListAdapter;
    private List<MobileBean> dataList = new ArrayList<>();
    private MobileAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered when the view is created and unregistered in onDestroy, so onMessageEvent
        // receives the pager's show or hide events.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fragment_dial,null);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDialPresenter = new DialPresenter(this);
        mAnimController = new AnimationController();
        mAdapter = new DialSearchAdapter(getActivity(), null);

        mAdapter.setOnItemClickListener(this);
        mDialPadView.setOnCallListener(this);
        mDialPadView.setITextListener(this);
        mDialPadView.setOnICloseListener(this);

        // The content view is passed only to resolve the footer's layout parameters; attachToRoot
        // is false, so it is not added there.
        mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dial_search_add_contact,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        initBanner();
        mListAdapter = new MailistAdapter(mapMailList,getActivity());
        mLvShow.setAdapter(mListAdapter);
        mLvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the call-back screen for the tapped filtered contact, with type 1
                // alongside the name and number.
                Intent intent = new Intent(getActivity(), DialBackActivity.class);
                intent.putExtra("phone_name",mapMailList.get(position).getMailname());
                intent.putExtra("phone_number",mapMailList.get(position).getMailnumber());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        // Loaded after the adapter is set, and it holds the contacts that textChange searches.
        mAilList = DaoHelper.getInstance().getMailistModel();
        initDataList();

    }

    /**
     * Keeps only banners with AdType 3. If the first of them has a Path ending in .gif, it is
     * loaded into the web view from BASE_URL plus Path and isTurn is set; otherwise the web view
     * is hidden. For example, types [1, 3, 3] with the first type-3 Path "a.gif" give two banner
     * pages plus the GIF view. All AdType 3 entries, the GIF one included, still go to the
     * BannerView.
     */
    private void initBanner() {
        final List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 3) {
                datas2.add(datas.get(i));
            }
        }

        if(datas2.size()>0&&datas2.get(0).Path.endsWith(".gif")){
            isTurn = true;
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad link only when the banner has a non-empty URL.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        }else{
            isTurn = false;
            progressWebview.setVisibility(View.GONE);
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Always starts at the first page; autoplay at 5000 ms starts only when it is not already
        // running and the fragment is visible.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning() && getUserVisibleHint())
            mBannerView.startTurning(5000);
        mCircleIndicator.setViewPager(mBannerView.getViewPager());


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialPadView.onStart();
        // Re-reads the feedback setting on every start, so a change made elsewhere applies when
        // the screen returns.
        mDialPadView.setFeedBackEnable(SpSetting.isDialFeedBackEnable(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        mDialPadView.onPause();
        // Typed digits are cleared whenever the screen pauses or stops, so a stale number is not
        // kept.
        mDialPadView.clearInput();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDialPadView.onStop();
        mDialPadView.clearInput();
    }

    /**
     * Acts only when the pad is hidden and the animation controller exists, which is from
     * onActivityCreated on. Visibility is set before the slide-in so the animation is seen.
     */
    public void showKeyBoard() {
        if (mDialPadView.getVisibility() == View.GONE) {
            if (mAnimController != null) {
                mDialPadView.setVisibility(View.VISIBLE);
                mAnimController.slideTranslateInFromVBottom(mDialPadView, 250L, 75L);
            }
        }
    }

    /**
     * Marks the pad GONE first, then runs the 250 ms slide-out.
     */
    public void hideKeyBoard() {
        if (mDialPadView.getVisibility() == View.VISIBLE) {
            if (mAnimController != null) {
                mDialPadView.setVisibility(View.GONE);
                mAnimController.slideTranslateOutToBottom(mDialPadView, 250L, 0);
            }
        }
    }
    /**
     * Runs only when the banner is hidden. It fades the banner and indicator in and clears the
     * typed input. The GIF view is reshown only when initBanner found a GIF ad.
     */
    public void showBannerModth(){
        if (mAnimController != null&&mBannerView.getVisibility() == View.GONE) {
            mBannerView.setVisibility(View.VISIBLE);
            mCircleIndicator.setVisibility(View.VISIBLE);
            mAnimController.slideFadeInFromTop(mBannerView, 250, 0);
            mDialPadView.clearInput();
            if(isTurn&&progressWebview.getVisibility()==View.GONE){
                progressWebview.setVisibility(View.VISIBLE);
                mAnimController.slideFadeInFromTop(progressWebview, 250, 0);
            }

        }
    }

    /**
     * The banner check and the GIF check are separate, so the GIF view is hidden even when the
     * banner is already gone.
     */
    public void hideBannerModth(){
        if (mAnimController != null&&mBannerView.getVisibility() == View.VISIBLE ) {
            mAnimController.slideTranslateOutToTop(mBannerView, 250L, 0);
            mBannerView.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
        }
            if(isTurn&&progressWebview.getVisibility()==View.VISIBLE){
                mAnimController.slideTranslateOutToTop(progressWebview, 250L, 0);
                progressWebview.setVisibility(View.GONE);
            }
    }

    @Override
    public void onCall(String phoneNum) {
        // Only the empty-number case is handled here, by showing a toast.
        if (Util.isEmpty(phoneNum)) {
            ((MainActivity) getActivity()).showToast("请输入号码");
        }
    }

    /**
     * Keypad text goes to DialPresenter. Its results come back through resetSearchResult,
     * onSearchResultEmpty and onSearchResultSuccess, which refresh mAdapter.
     */
    @Override
    public void onTextChanged(String text) {
        mDialPresenter.searchUsers(text);
    }

    @Override
    public void resetSearchResult() {
        mAdapter.refreshDatas(null);
    }

    /**
     * Synchronized with closeAddContact so the footer flag and the adapter's footers change
     * together. The flag stops the footer from being added twice, while the refresh runs on every
     * call.
     */
    @Override
    public synchronized void showAddContact(String phoneNum) {
        if (!mHasAddFootView) {
            mAdapter.addFootView(mFootView);
            mHasAddFootView = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void closeAddContact() {
        if (mHasAddFootView) {
            mAdapter.clearFootViews();
            mHasAddFootView = false;
        }
    }

    @Override
    public void onSearchResultEmpty(String text) {
        mAdapter.refreshDatas(null);
    }

    @Override
    public void onSearchResultSuccess(List<UserBean> userBeans) {
        mAdapter.refreshDatas(userBeans);
    }

    @Override
    public void onItemClick(View view, RcvHolder holder, UserBean userBean, int position) {
        String phoneNum = userBean.getPhone();
        if (Util.isNotEmpty(phoneNum)) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers calls made before the views are bound; when the screen is shown
        // again the typed input is cleared.
        if (!hidden && mDialPadView != null) {
            mDialPadView.clearInput();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the banner from stored data each time the screen resumes.
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialPadView.clearInput();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected DialRxPresenter createPresenter() {
        return new DialRxPresenter();
    }

    @Override
    public void textChange(String s) {
        // The keypad stays visible in both cases. Only the banner area depends on whether anything
        // is typed.
        if(TextUtils.isEmpty(s)){
            showBannerModth();
            showKeyBoard();
        }else{
            hideBannerModth();
            showKeyBoard();
        }
        // 模糊查询根据条件改变输入框下面的界面
        mapMailList.clear();
        // Substring match on the number. For example, "138" keeps "13800001111" and drops
        // "0101234". An empty string matches every number, so clearing the input lists all
        // contacts again.
        for (MailistModel bean: mAilList){
            if(bean.getMailnumber().contains(s)){
                mapMailList.add(bean);
            }
        }
        mListAdapter.notifyDataSetChanged();

    }
    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {
        // Reads the name and number of each phone entry. Entries with an empty number are skipped,
        // and newlines are stripped from the number before it is appended to mAilList.
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION,null,null,null);

        if(null != phoneCursor){
            while (phoneCursor.moveToNext()){
                // 得到手机号码
                String mailphoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 不显示为null的联系人
                if(TextUtils.isEmpty(mailphoneNumber)){
                    continue;
                }
                // 得到联系人名称
                String mailcontactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                MailistModel bean = new MailistModel();
                bean.setMailname(mailcontactName);
                bean.setMailnumber(mailphoneNumber.replace("\n",""));
                mAilList.add(bean);
            }
        }
        // The cursor is closed after the loop whenever the query returned one.
        if(phoneCursor != null){
            phoneCursor.close();
        }
    }
    @Override
    public void onGetDialBanners(List<DialBannerBean> bannerBeans, boolean isSuccess, String description) {
        // Only a failed request shows a toast, and it uses the returned description.
        if (!isSuccess) {
            ((MainActivity) getActivity()).showToast(description);
        }
    }

    /**
     * Set by initBanner when a GIF ad is shown. The banner show and hide methods use it to decide
     * whether to move the web view too.
     */
    boolean isTurn;//是否显示GIF广告

    /**
     * Delivered on the main thread. True shows the keypad, banner and contact list, and false
     * hides all three.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(EventBusModel event){
        // 显示或隐藏拨号键盘
        if(event.isVisable()){
            showKeyBoard();
            showBannerModth();
            mLvShow.setVisibility(View.VISIBLE);
        }else{
            hideKeyBoard();
            hideBannerModth();
            mLvShow.setVisibility(View.GONE);
        }
    }

    @Override
    public void Iclose() {
        // Posting from the main thread to a MAIN subscriber runs this fragment's onMessageEvent at
        // once, which already hides both. The visibility checks then keep the direct calls below
        // from acting twice.
        EventBus.getDefault().post(new EventBusModel(false));
        if(mBannerView.getVisibility()==View.VISIBLE){
            hideBannerModth();
        }
        if(mDialPadView.getVisibility()==View.VISIBLE){
            hideKeyBoard();
        }
    }


    /**
     *
     * 最近通话
     */
    private void  initDataList(){
        // Recent calls come from DaoHelper once, when the screen is created. A tap passes that
        // row's name and number to the call-back screen without a type extra.
        dataList = DaoHelper.getInstance().getMobileBean();
        adapter = new MobileAdapter(getActivity());
        mLvRecentShow.setAdapter(adapter);
        adapter.setmDatas(dataList);
        adapter.notifyDataSetChanged();
        mLvRecentShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DialBackActivity.class);
                intent.putExtra("phone_name",dataList.get(position).getName());
                intent.putExtra("phone_number",dataList.get(position).getPhone());
                startActivity(intent);
            }
        });
    }
}
