/*
 * Shows one contact's name and phone numbers and offers edit, SMS and dial-back actions. onCreate
 * binds the views and reads the phone_name, phone_number, type and contact_id extras. It then
 * fills mDatas in one of two ways: with the agent numbers stored through DaoHelper when the stored
 * call-back record's name matches, or else with the single passed number. Tapping a list row or
 * the dial row opens DialBackActivity with the name and a number, and onClick routes the toolbar
 * and action rows by view id.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.telebook.GroupMemberBean;

import java.util.ArrayList;
import java.util.List;

public class TelDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.message_root)
    LinearLayout messageRoot;
    @BindView(R.id.dail_root)
    LinearLayout dailRoot;
    @BindView(R.id.love_root)
    LinearLayout loveRoot;
    @BindView(R.id.rc_phone_detail_root)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_phone_detail_name)
    TextView tvPhoneDetailName;
    @BindView(R.id.iv_phone_detail_avatar)
    CircleImageView ivAvatar;
    /**
     * Contact id from the contact_id extra, 0 when absent; appended to the contacts content URI by
     * the edit action.
     */
    private int id;
    /**
     * A value of 1 hides the edit text on the right; any other value, including the default 0,
     * shows it.
     */
    private int type;
    /**
     * Rows backing the list; item clicks index into it by adapter position, so its order must
     * match what the adapter shows.
     */
    List<GroupMemberBean> mDatas = new ArrayList<>();
    String phone_number;
    String phone_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail);
        // Must run before any @BindView field is touched, since those fields are null until bound.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        messageRoot.setOnClickListener(this);
        dailRoot.setOnClickListener(this);
        loveRoot.setOnClickListener(this);
        Intent intent = getIntent();
        phone_name = intent.getStringExtra("phone_name");
        phone_number = intent.getStringExtra("phone_number");
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("contact_id", 0);
        tvPhoneDetailName.setText(phone_name);
        // Only type 1 hides the edit action.
        if (type == 1) {

            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        // The agent list is shown only when a call-back record exists and its Name equals
        // phone_name. In that case every stored agent number becomes a row and the record's logo
        // becomes the avatar. An empty or missing phone_name always takes the else branch.
        if (DaoHelper.getInstance().getCallBackTelAllBean() != null && !TextUtils.isEmpty(phone_name) &&
                phone_name.equals(DaoHelper.getInstance().getCallBackTelAllBean().Name)) {
            List<String> strings = DaoHelper.getInstance().getAgentTelsFromSp();
            for (int i = 0; i < strings.size(); i++) {
                mDatas.add(new GroupMemberBean(strings.get(i)));
            }
            // The logo is a path that is prefixed with ApiHelper.BASE_URL; the default avatar
            // drawable is passed along with the URL.
            ComApp.displayImg(TelDetailsActivity.this, ApiHelper.BASE_URL + DaoHelper.getInstance().getCallBackTelAllBean().Logo, R.drawable.ic_person_default_avatar, ivAvatar);
        } else {
            // Exactly one row, holding the number from the intent, which is null if that extra was
            // not supplied.
            mDatas.add(new GroupMemberBean(phone_number));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        CommonRecyclerViewAdapter<GroupMemberBean> adapter = new CommonRecyclerViewAdapter<GroupMemberBean>(this, mDatas) {
            @Override
            public int getLayoutViewId(int viewType) {

                return R.layout.item_phone__detail;
            }

            @Override
            public void convert(CommonRecyclerViewHolder h, GroupMemberBean bean, int position) {
                h.setText(R.id.item_phone_detail_phone, bean.getPhone());
            }


        };
        mRecyclerView.setAdapter(adapter);
        // The tapped row picks the number. With the agent list shown, the chosen agent number goes
        // to dial-back while the name stays phone_name.
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(TelDetailsActivity.this, DialBackActivity.class);
                intent.putExtra("phone_name", phone_name);
                intent.putExtra("phone_number", mDatas.get(position).getPhone());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                Intent editIntent = new Intent(Intent.ACTION_EDIT, Uri.parse("content://com.android.contacts/contacts/" + id));
                startActivity(editIntent);
                break;
            case R.id.message_root:
                // Uses the intent's number, not a list row, even when agent numbers are shown.
                Uri smsToUri = Uri.parse("smsto:" + phone_number);
                Intent intent2 = new Intent(Intent.ACTION_SENDTO, smsToUri);
                startActivity(intent2);
                break;
            case R.id.dail_root:
                // The dial row always passes the intent's number, unlike list rows, which pass
                // their own.
                Intent intent = new Intent(this, DialBackActivity.class);
                intent.putExtra("phone_name", phone_name);
                intent.putExtra("phone_number", phone_number);
                startActivity(intent);
                break;
            case R.id.love_root:
                showToast("暂未开放此功能");
                break;
        }
    }


}
