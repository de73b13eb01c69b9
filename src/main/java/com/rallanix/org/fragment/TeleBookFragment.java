/*
 * Shows the phone's contacts as a list sorted by letter, with a side index bar, a search box and
 * an ad banner above the list. onActivityCreated reads the contacts into mDatas, builds the
 * banner, and then wires up the RecyclerView, adapter, SuspensionDecoration and IndexBar. loadData
 * hands all three the same mDatas list. Each edit in the search box runs filterData, which builds
 * a sub-list and hands it to the same three consumers, so the list, the sticky headers and the
 * index letters always describe the same rows. onResume rebuilds the banner each time the fragment
 * returns.
 */
package com.rallanix.org.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.rallanix.org.R;
import com.rallanix.org.telebook.CharacterParser;
import com.rallanix.org.telebook.ClearEditText;
import com.rallanix.org.telebook.FirstLetterUtil;
import com.rallanix.org.telebook.GroupMemberBean;
import com.rallanix.org.telebook.SortGroupMemberAdapter;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

public class TeleBookFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.maillist_banner)
    BannerView mBannerView;
    @BindView(R.id.maillist_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.indexBar) IndexBar mIndexBar;
    @BindView(R.id.title_layout_no_friends) TextView tvNofriends;
    @BindView(R.id.tvSideBarHint) TextView mTvSideBarHint;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    /**
     * Full contact list after names are deduplicated. It is assigned once and never replaced, only
     * cleared and refilled by getPhoneContacts, so the adapter and decoration that hold this
     * reference see the refill.
     */
    private List<GroupMemberBean> mDatas = new ArrayList<>();
    private SortGroupMemberAdapter mAdapter;
    /**
     * Kept as a field so loadData and filterData can pass it the list currently shown, keeping
     * sticky headers in step with the rows.
     */
    private SuspensionDecoration mDecoration;

    /**
     * Column order matters: the two index constants below read positions 0 and 1, and
     * getPhoneContacts reads the first two column names as name and number.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID
    };

    /**姓名*/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    /**电话号码*/
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * The fragment uses no presenter, so the base class receives null.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated view fields to this inflated layout; every later method relies on
        // them being non-null.
        View v= inflater.inflate(R.layout.frag_address_book,null);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Contacts are read before the adapter and decoration are built, so they start out holding
        // the filled mDatas.
        getPhoneContacts();
        initBanner();
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit in the search box hides the title row and re-filters; clearing the text
                // restores the full list but leaves this row hidden.
                title_layout.setVisibility(View.GONE);
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //1.设置RecyclerView管理器
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        //2.设置Adapter
        mAdapter = new SortGroupMemberAdapter(getContext(), mDatas);
        mRv.setAdapter(mAdapter);
        //3.添加分割线,悬停条目装饰,注意分割线和悬停条目不冲突
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDatas));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        //4.indexBar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getContext()));//设置RecyclerView的LayoutManager

        //5.IndexBar触摸监听
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);
                }
                // The pressed letter is turned into an adapter position; -1 means no shown row
                // carries that letter, and the list is then left where it is.
                int pos = getPosByTag(text);
                if (pos != -1)
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            }

            @Override
            public void onMotionEventEnd() {
                if (mTvSideBarHint != null)
                    mTvSideBarHint.setVisibility(View.GONE);
            }
        });

        //6.显示联系人数据
        loadData();
    }

    /**
     * Builds the banner from stored banner entries, keeping only those whose AdType is 7. It runs
     * from both onActivityCreated and onResume, so the banner is rebuilt on every return to the
     * fragment.
     */
    private void initBanner(){
        final List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> adBanners = new ArrayList<>();
        for(int i = 0;i<banners.size();i++){
            if(banners.get(i).AdType == 7 ){
                adBanners.add(banners.get(i));
            }
        }
        // Only the first kept entry decides the GIF case: if its Path ends in ".gif" it is loaded
        // into the web view at ApiHelper.BASE_URL plus that path, and the web view is hidden
        // otherwise. The banner pager gets all kept entries in both cases.
        if(adBanners.size()>0 && adBanners.get(0).Path.endsWith(".gif")){
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL+adBanners.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the GIF opens its target page only when the entry has a non-empty
                    // URL.
                    if(!TextUtils.isEmpty(adBanners.get(0).getUrl())){
                        WebViewActivity.skip(getActivity(),adBanners.get(0).getUrl(), "");
                    }
                }
            });
        }else{
            progressWebview.setVisibility(View.GONE);
        }
        mBannerView
                .setPages(new DialNetworkImageHolderView(), adBanners)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mBannerView.setcurrentitem(0);
        // The isTurning check stops the second call, from onResume, from starting auto-turning
        // again. Turning starts only while the fragment is marked visible to the user, every 5000
        // ms.
        if (!mBannerView.isTurning()&&getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        //设置指示器
        mCircleIndicator.setViewPager(mBannerView.getViewPager());


    }

    /**
     * Finds the first shown row whose index tag equals the letter and offsets it by the index
     * bar's header count. For example, with 0 headers and shown tags A, A, B, the letter "B" gives
     * position 2, and a letter no row has gives -1.
     */
    private int getPosByTag(String tag) {
        // Searches the adapter's current list, not mDatas, so the jump stays correct while a
        // filter is active.
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) return -1;
        if (TextUtils.isEmpty(tag)) return -1;
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag()))
                return mIndexBar.getHeaderViewCount() + i;
        }
        return -1;
    }
    /**
     * 将联系人数据显示到列表和索引栏
     */
    private void loadData() {
        // Pushes the full list to the adapter, the index bar and the decoration together; the
        // index bar must be invalidated to redraw its letters.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();

        // Empty text shows mDatas itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
            tvNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : mDatas) {
                String name = sortModel.getName();
                String phone_search=sortModel.getPhone();
                // Spaces are removed from the stored number before matching, so "138 1234" becomes
                // "1381234" and the query "81" matches it.
                if(phone_search.contains(" "))
                {
                    phone_search=phone_search.replace(" ","");
                }
                // A contact matches if its name contains the text as typed, if contains() finds it
                // in the name's initials or full spelling, or if the number without spaces
                // contains it.
                if (name.indexOf(filterStr.toString()) != -1 ||contains(name,filterStr)||phone_search.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }



        // The index bar is reset with a fresh hint view and layout manager on each filter pass
        // before it is given the new source list.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getActivity()));//设置RecyclerView的LayoutManager
        mAdapter.setDatas(filterDateList);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(filterDateList)//设置数据
                .invalidate();
        mDecoration.setmDatas(filterDateList);
        // The "no friends" text is shown only when the filter leaves no rows.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }



    /**
     * Reads every phone entry with a number, stores one GroupMemberBean per distinct display name
     * in mDatas, and saves the numbers of entries whose name equals the stored callback contact's
     * name. If the query returns no cursor, mDatas keeps its old contents, but an empty number
     * list is still saved.
     */
    private void getPhoneContacts() {
        List<String> phoneNumbers = new ArrayList<>();
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            mDatas.clear();
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                int contact_id=phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.CONTACT_ID));

                // The first two column names are name and number, as PHONES_PROJECTION orders
                // them, so this compares the display name and collects the number with newlines
                // stripped.
                String[] strs=phoneCursor.getColumnNames();
                //与回拨号码同名的联系人，记录其号码
                if(DaoHelper.getInstance().getCallBackTelAllBean()!=null) {
                    if (DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(strs[0])))) {
                        phoneNumbers.add(phoneCursor.getString(phoneCursor.getColumnIndex(strs[1])).replace("\n", ""));
                    }
                }
                GroupMemberBean bean= new GroupMemberBean();
                bean.setName(contactName);
                bean.setPhone(phoneNumber);
                bean.setContact_id(contact_id);
                //联系人姓名相同的去重

                boolean isAgain=false;
                // Names are compared across the whole list, so only the first entry seen for a
                // name is kept. For example, two numbers under one contact name give a single row
                // holding the number that came first. The callback check above has already run, so
                // every matching number is still collected.
                for(GroupMemberBean beanGroup : mDatas){
                    if(contactName.equals(beanGroup.getName())){
                        isAgain=true;
                    }
                }

                if(!isAgain)
                {
                    mDatas.add(bean);
                }

            }
            phoneCursor.close();
        }
        // Stores the collected numbers; this runs even when none matched, writing an empty list.
        DaoHelper.getInstance().saveAgentTelsToSp(phoneNumbers);
    }



    /**
     * Matches a search string against a name's romanised forms, comparing case-insensitively and
     * treating the search as literal text through Pattern.quote. An empty or null name never
     * matches.
     */
    public static boolean contains(final String cotacNmae,final String search ) {
        boolean result = false;

        if (TextUtils.isEmpty(cotacNmae)) {
            result = false;
        } else {
            // Searches of up to five characters are first tried against the name's first letters;
            // for example, "zs" matches initials "ZS".
            if (search.length() < 6) {
                // 英文汉字首字母搜索汉字
                final String firstLetter = FirstLetterUtil.getFirstLetter(cotacNmae);
                Pattern pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
                Matcher hanziMather = pattern.matcher(firstLetter);
                result = hanziMather.find();
            }
            // Longer searches, and short ones that miss the initials, are matched anywhere in the
            // name's full spelling.
            if (!result) {
                // 英文汉字全拼搜索汉字
                final CharacterParser characterParser = CharacterParser.getInstance();
                characterParser.setResource(cotacNmae);
                final Pattern pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(characterParser.getSpelling());

                result = matcher.find();
            }
        }
        return result;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Rebuilds the banner so that stored banner entries changed elsewhere appear when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBanner();
    }
}
