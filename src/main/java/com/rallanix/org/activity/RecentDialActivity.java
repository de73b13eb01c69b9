/*
 * Shows the call history, read once from DaoHelper in onCreate, with a no-data view shown when
 * that list is null or empty. Tapping an entry opens DialBackActivity with that entry's name and
 * number as extras, and the toolbar back icon closes the screen.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Dial.adapter.MobileAdapter;
import com.rallanix.org.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：通话记录
 */

public class RecentDialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    private MobileAdapter adapter;
    @BindView(R.id.list_recent_tel)
    ListView mLvRecentShow;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    /**
     * Replaced by DaoHelper's result in initDataList; the null check there covers a null return,
     * and both the adapter and the item click handler read the returned list.
     */
    private List<MobileBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_dial);
        ButterKnife.bind(this);
        // Status bar area and toolbar share colorPrimary2, with a white back icon and title on
        // top.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("通话记录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);

        initDataList();
    }

    private void initDataList() {
        dataList = DaoHelper.getInstance().getMobileBean();

        if (dataList != null && dataList.size() > 0) {
            nodataSearchRoot.setVisibility(View.GONE);
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
        }
        adapter = new MobileAdapter(this);
        mLvRecentShow.setAdapter(adapter);
        // The list is given to the adapter after it is attached, and notifyDataSetChanged then
        // makes the ListView draw it.
        adapter.setmDatas(dataList);
        adapter.notifyDataSetChanged();
        mLvRecentShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //回拨清单页面
                Intent intent = new Intent(RecentDialActivity.this,DialBackActivity.class);
                // Position indexes dataList, the same list handed to the adapter, to pick the name
                // and number extras.
                intent.putExtra("phone_name",dataList.get(position).getName());
                intent.putExtra("phone_number",dataList.get(position).getPhone());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener, so it is the only case.
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}
