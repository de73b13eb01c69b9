/*
 * Shows a searchable, letter-indexed contact list with a banner strip above it. onCreate binds the
 * views, loads the cached contact list, sets up the banner, the search watcher, the RecyclerView
 * with its floating-header decoration and divider, and the side index bar, then calls loadData to
 * push mDatas into the adapter, the index bar and the decoration. Typing filters mDatas into a new
 * list that goes to the same three consumers, so they stay in step. The toolbar's right icon opens
 * the system insert-contact screen. When any result comes back, the phone's contacts are re-read,
 * deduplicated by name, cached and shown again.
 */
package com.rallanix.org.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.rallanix.org.MyApplication;
import com.rallanix.org.R;
import com.rallanix.org.telebook.CharacterParser;
import com.rallanix.org.telebook.ClearEditText;
import com.rallanix.org.telebook.FirstLetterUtil;
import com.rallanix.org.telebook.GroupMemberBean;
import com.rallanix.org.telebook.SortGroupMemberAdapter;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

/**
 * 通讯录
 */
public class TelBookActivity extends BaseActivity implements View.OnClickListener {

    //通讯录
    private List<GroupMemberBean> mDatas = new ArrayList<>();

    /**
     * The adapter's current list is either the full mDatas or a filtered list; getPosByTag
     * searches whichever one is shown.
     */
    private SortGroupMemberAdapter mAdapter;
    /**
     * Kept as a field so loadData and filterData can hand it the same list as the adapter, which
     * keeps the floating letter headers aligned with the rows.
     */
    private SuspensionDecoration mDecoration;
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
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tel_book_progress_webview)
    TinyWebView progressWebview;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.scale)
    TextView scale;

    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_book);
        // Binding must happen before any annotated view field is used below; until then those
        // fields are all null.
        ButterKnife.bind(this);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("通讯录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);


        ivRight.setImageResource(R.drawable.ic_tel_add);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);


        //从本地缓存获取通讯录
        mDatas = MyApplication.getTelsBookFromSp();
        // An empty cache shows the no-data view. The list is still wired up and stays empty until
        // contacts are read after an add.
        if (mDatas != null && mDatas.size() > 0) {
            nodataSearchRoot.setVisibility(View.GONE);
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
        }
        initBanner();

        /*
        * 搜索框监听搜索
        * */
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides title_layout and filters on the whole current text. Each
                // keystroke therefore rebuilds the list from mDatas rather than narrowing the
                // previous result.
                title_layout.setVisibility(View.GONE);
                filterData(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
        * 显示通讯录
        * */
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, the decoration and the index bar all start on this same list. loadData and
        // filterData later replace it in all three together.
        mAdapter = new SortGroupMemberAdapter(this, mDatas);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(this));//设置RecyclerView的LayoutManager

        //indexBar触摸监听
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);

                }
                // Scrolls so that the first row of the pressed letter sits at the top. A letter
                // with no row gives -1 and leaves the scroll position unchanged.
                int pos = getPosByTag(text);
                if (pos != -1) {
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onMotionEventEnd() {
                // Hides the letter hint once the touch on the index bar ends.
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.GONE);
                }
            }
        });


        // Runs last because it writes to mAdapter and mDecoration, which are only created above.
        loadData();
    }

    //初始化广告轮播
    private void initBanner() {
        // The cached banners are filtered down to those whose AdType is 7. Only these feed both
        // the GIF web view and the banner pager.
        final List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 7) {
                datas2.add(datas.get(i));
            }
        }
        // Only the first kept banner is checked. If its Path ends in .gif, the web view loads
        // ApiHelper.BASE_URL plus that Path; otherwise the web view stays hidden. The same banner
        // still remains a page in the pager below.
        if (datas2.size() > 0 && datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens the banner's link only when it has one; an empty url does
                    // nothing.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(TelBookActivity.this, datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);

        }
        // Shows the screen width in pixels and 84dp converted to pixels by DensityUtil, joined by
        // an x.
        scale.setText(getResources().getDisplayMetrics().widthPixels + "x" + new DensityUtil(TelBookActivity.this).dip2px(84));


        // All three page-change callbacks are empty, so changing pages triggers nothing here.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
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
        // Auto-turning starts only if it is not already running, with a 5000 ms interval.
        if (!mBannerView.isTurning()) {
            //设置翻页的时间间隔
            mBannerView.startTurning(5000);
        }
        //设置轮播指示器
        mCircleIndicator.setViewPager(mBannerView.getViewPager());

    }

    /**
     * Returns the adapter position of the first shown row whose index tag equals the letter,
     * offset by the index bar's header count. It returns -1 when the shown list is empty, the tag
     * is empty, or no row matches. It reads the adapter's list, so it works while a filter is
     * active. Example: with shown tags A, A, B and zero headers, tag B gives 2.
     */
    private int getPosByTag(String tag) {
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) return -1;
        if (TextUtils.isEmpty(tag)) return -1;
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag())) return i + mIndexBar.getHeaderViewCount();

        }
        return -1;
    }

    /**
     * 显示通讯录
     */
    private void loadData() {
        // Feeds the full mDatas to the adapter, the index bar and the floating headers together.
        // All three must get the same list, or the letters and headers point at the wrong rows.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }

    /*根据输入框中的值来过滤数据并更新列表*/
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();

        // An empty query restores mDatas itself, not a copy, and hides the no-match text.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
            tvNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : mDatas) {
                String name = sortModel.getName();
                String phone_search = sortModel.getPhone();
                // Spaces are stripped from the number before matching, so a stored "12 34" matches
                // the query "1234".
                if (phone_search.contains(" ")) {
                    phone_search = phone_search.replace(" ", "");
                }
                // A row matches if its name contains the query as typed, if the name matches by
                // letters through contains(), or if its space-stripped number contains the query.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        contains(name, filterStr) ||
                        phone_search.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // The index bar settings are reapplied on every filter, with the same values as in
        // onCreate.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(this));//设置RecyclerView的LayoutManager

        mAdapter.setDatas(filterDateList);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(filterDateList).invalidate();
        mDecoration.setmDatas(filterDateList);
        // This check runs after either branch. An empty full list with an empty query therefore
        // still shows the text.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);

        }

    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};

    /**
     * These index positions follow the order of PHONES_PROJECTION: name first, number second.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;


    /**
     * Rebuilds mDatas from the phone's contacts provider, which returns one row per phone number.
     * It keeps one entry per distinct display name, then caches the list, shows it through
     * loadData, and stores the numbers collected for the stored call-back name.
     */
    private void getPhoneContacts() {
        // Cleared first, so a null cursor leaves an empty list, and that empty list is then cached
        // and shown.
        mDatas.clear();
        List<String> phoneNumbers = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            mDatas.clear();
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)) {
                    // Rows with no number are skipped before any other column is read.
                    continue;
                }
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                // Read by column name; Phone.CONTACT_ID in the projection is the contact_id
                // column.
                int contact_id = phoneCursor.getInt(phoneCursor.getColumnIndex("contact_id"));
                /**
                 * 比对自己
                 * */
                String[] str = phoneCursor.getColumnNames();
                // By projection order, str[0] and str[1] are the name and number columns. When the
                // stored call-back bean's Name equals this row's name, the row's number with line
                // breaks removed is added to phoneNumbers. If no bean is stored, this step is
                // skipped.
                if (DaoHelper.getInstance().getCallBackTelAllBean() != null) {
                    if ((DaoHelper.getInstance().getCallBackTelAllBean()).Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(str[0])))) {
                        String agentTel = phoneCursor.getString(phoneCursor.getColumnIndex(str[1]));
                        agentTel = agentTel.replace("\n", "");
                        phoneNumbers.add(agentTel);
                    }
                }
                GroupMemberBean bean = new GroupMemberBean();
                bean.setName(contactName);
                bean.setPhone(phoneNumber);
                bean.setContact_id(contact_id);

                /**
                 * 通讯录中名字不能重复
                 * */
                boolean isAgain = false;
                // The name check scans every kept row, so the first number seen for a name wins
                // and later rows with that name are dropped. Example: rows Ann/111 then Ann/222
                // keep only Ann/111.
                for (GroupMemberBean groupMemberBean : mDatas) {
                    if (contactName.equals(groupMemberBean.getName())) {
                        isAgain = true;
                    }
                }
                if (!isAgain) {
                    mDatas.add(bean);
                }

            }
        }
        if (phoneCursor != null) {
            // The cursor is closed before caching and display, because those steps only use
            // mDatas.
            phoneCursor.close();
        }
        // The cache is written before loadData, so the next onCreate starts from this list.
        MyApplication.saveTelsBookToSp(mDatas);
        loadData();
        DaoHelper.getInstance().saveAgentTelsToSp(phoneNumbers);
    }


    /**
     * Matches a query against a name by letters, case-insensitively. Queries shorter than 6
     * characters are first tried against FirstLetterUtil's first letters; if that fails, the query
     * is tried against CharacterParser's full spelling. Pattern.quote makes the query literal, so
     * characters such as . or + match themselves. An empty name returns false. Example: a
     * 5-character query tries both steps; a 6-character query tries only the spelling.
     */
    public static boolean contains(String cotacNmae, String search) {
        boolean contains = false;
        if (TextUtils.isEmpty(cotacNmae)) {
            return false;
        }
        //是否包含首字母,是否包含全拼
        if (!contains && search.length() < 6) {
            String firstLetters = FirstLetterUtil.getFirstLetter(cotacNmae);
            Pattern patternFirst = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
            contains = patternFirst.matcher(firstLetters).find();

        }
        if (!contains) {
            // The parser is a shared instance that must be given the name before getSpelling is
            // read, so these two calls must stay in this order.
            CharacterParser characterParser = CharacterParser.getInstance();
            characterParser.setResource(cotacNmae);
            Pattern pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(characterParser.getSpelling());
            contains = matcher.find();
        }
        return contains;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:

                // 插入手机联系人
                Intent addIntent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                addIntent.setType("vnd.android.cursor.dir/person");
                addIntent.setType("vnd.android.cursor.dir/contact");
                addIntent.setType("vnd.android.cursor.dir/raw_contact");
                startActivityForResult(addIntent, 1);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, so contacts are re-read even when the add screen
        // was cancelled.
        getPhoneContacts();
    }
}
