/*
 * Shows a message list in which the newest message fills a header (time, picture, title) and the
 * rest go into a RecyclerView; tapping either one opens the message in BrowserActivity. onCreate
 * binds views, sets up the pull container and toolbar, builds the adapter, then asks the presenter
 * for messages. The presenter answers through onGetMessageListBean. Refresh and load-more both
 * clear the shown list and fetch again. mcommBeans is the list handed to the adapter, so every
 * change to it is followed by notifyDataSetChanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MessageBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.MessagePresenter;
import com.rallanix.org.tbsweb.BrowserActivity;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.views.IMessageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own IMessageView for the presenter and as the click listener for the back icon.
 */
public class MessageActivity extends BaseActivity<IMessageView, MessagePresenter> implements View.OnClickListener, IMessageView {
    @BindView(R.id.spr)
    SpringView springView;

    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;

    @BindView(R.id.rc_message)
    RecyclerView rcMessage;

    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Built in initCommRecView; the refresh handlers call it, so they rely on onCreate having run.
     */
    CommonRecyclerViewAdapter<MessageBean> adapter2;

    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;

    @BindView(R.id.iv_message_first)
    ImageView ivMessageFirst;

    @BindView(R.id.tv_message_first)
    TextView tvMessageFirst;

    /**
     * Holds the newest message of the last successful load; the header's click handler reads it
     * when tapped, so a later load changes where the header leads.
     */
    MessageBean firstBean;

    /**
     * Holds every loaded message except the newest; the item click handler indexes into it by
     * adapter position.
     */
    List<MessageBean> mcommBeans = new ArrayList<>();
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing before the fetch makes new results replace the old ones, because
            // onGetMessageListBean only appends.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter2.notifyDataSetChanged();

            }
            mPresenter.getMessage();
        }

        @Override
        public void onLoadmore() {
            // Pull-up behaves like refresh: it clears the list and makes the same full request
            // again.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter2.notifyDataSetChanged();

            }
            mPresenter.getMessage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("消息列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        initCommRecView();

        // Runs the first load; the reply arrives through onGetMessageListBean.
        mPresenter.getMessage();
    }

    private void initCommRecView() {
        rcMessage.setLayoutManager(new LinearLayoutManager(this));
        rcMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter2 = new CommonRecyclerViewAdapter<MessageBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, MessageBean commBean, int position) {
                h.setText(R.id.item_tv_message_title, commBean.Title);
                RoundAngleImageView iv = (RoundAngleImageView) h.getView(R.id.item_iv_message_url);
                ComApp.displayImg(MessageActivity.this, commBean.Pic, R.drawable.bg_default_iv, iv);
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_message;
            }
        };
        rcMessage.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String url;
                // An item with no Url falls back to an article page built from its ID, so ID 42
                // gives a URL ending in ?id=42.
                if (TextUtils.isEmpty(mcommBeans.get(position).Url)) {
                    url = "https://admin.app.example/vm9pcEFwaQ/ArticleDe?id=" + mcommBeans.get(position).ID;
                } else {
                    url = mcommBeans.get(position).Url;
                }
                Intent intent = new Intent(MessageActivity.this, BrowserActivity.class);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.putExtra("title", "消息列表");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onGetMessageListBean(List<MessageBean> messageBeans, boolean isSuccess, String msg) {
        // Closes the pull indicators first, whether the load worked or not.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // A successful but null or empty result changes nothing, so the header keeps its old
            // content and the list stays as cleared.
            if (messageBeans != null && !messageBeans.isEmpty()) {
                firstBean = messageBeans.get(0);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//创建一个SimpleDateFormat对象，并指定转换的格式。
                // Reads characters 6 to 18 of CreateTime as epoch milliseconds, so
                // "/Date(1500000000000)/" yields 1500000000000, which is formatted as yyyy-MM-dd
                // HH:mm after the stored user name and a full-width comma. A shorter string throws
                // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                tvMessageTime.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "，" + df.format(Long.valueOf(firstBean.CreateTime.substring(6, 19))));
                ComApp.displayImg(this, firstBean.Pic, R.drawable.bg_default_iv, ivMessageFirst);
                tvMessageFirst.setText(firstBean.Title);

                // A new listener is set on each successful load; like the list items, it falls
                // back to an ID-based URL when Url is empty.
                ivMessageFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        if (TextUtils.isEmpty(firstBean.Url)) {
                            url = "https://admin.app.example/vm9pcEFwaQ/ArticleDe?id=" + firstBean.ID;
                        } else {
                            url = firstBean.Url;
                        }
                        Intent intent = new Intent(MessageActivity.this, BrowserActivity.class);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.putExtra("title", "消息列表");
                        startActivity(intent);
                    }
                });

                // Removes the head, which the header already shows, so the list skips it; this
                // changes the list the caller passed in.
                messageBeans.remove(0);
                mcommBeans.addAll(messageBeans);
                adapter2.notifyDataSetChanged();
            }
        } else {
            // On failure, shows the presenter's message and leaves the current contents as they
            // are.
            showToast(msg);
        }

    }
}
