/*
 * Shows a page of image tiles, each of which opens a web page in WebViewActivity. onCreateView
 * inflates and binds the layout, onActivityCreated makes the fragment the click listener of all
 * ten tiles, and onClick picks a page address and title from the clicked view's id. The top image
 * is registered too, but clicking it does nothing.
 */
package com.rallanix.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.rallanix.org.R;
import com.rallanix.org.web.WebViewActivity;

public class ZhuangXiuFragment extends BaseFragment implements  View.OnClickListener {
    @BindView(R.id.fg_zhuangxiu_top_iv)
    ImageView fgZhuangxiuTopIv;
    @BindView(R.id.fg_zhuangxiu_meitu_iv)
    ImageView fgZhuangxiuMeituIv;
    @BindView(R.id.fg_zhuangxiu_gonglv_iv)
    ImageView fgZhuangxiuGonglvIv;
    @BindView(R.id.fg_zhuangxiu_zx_conmpany_iv)
    ImageView fgZhuangxiuZxConmpanyIv;
    @BindView(R.id.fg_zhuangxiu_shejishi_iv)
    ImageView fgZhuangxiuShejishiIv;
    @BindView(R.id.fg_zhuangxiu_question_iv)
    ImageView fgZhuangxiuQuestionIv;
    @BindView(R.id.fg_zhuangxiu_free_sheji_iv)
    ImageView fgZhuangxiuFreeShejiIv;
    @BindView(R.id.fg_zhuangxiu_free_baojia_iv)
    ImageView fgZhuangxiuFreeBaojiaIv;
    @BindView(R.id.fg_zhuangxiu_baoxian_iv)
    ImageView fgZhuangxiuBaoxianIv;
    @BindView(R.id.fg_zhuangxiu_daikuan_iv)
    ImageView fgZhuangxiuDaikuanIv;

    /**
     * The fragment uses no presenter, so the base class receives null.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, before onActivityCreated, because that method dereferences
        // every bound tile.
        View v=inflater.inflate(R.layout.layout_zhuangxiu_root,null);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One shared listener handles every tile and tells them apart by view id in onClick.
        fgZhuangxiuTopIv.setOnClickListener(this);
        fgZhuangxiuMeituIv.setOnClickListener(this);
        fgZhuangxiuGonglvIv.setOnClickListener(this);
        fgZhuangxiuZxConmpanyIv.setOnClickListener(this);
        fgZhuangxiuShejishiIv.setOnClickListener(this);
        fgZhuangxiuQuestionIv.setOnClickListener(this);
        fgZhuangxiuFreeShejiIv.setOnClickListener(this);
        fgZhuangxiuFreeBaojiaIv.setOnClickListener(this);
        fgZhuangxiuBaoxianIv.setOnClickListener(this);
        fgZhuangxiuDaikuanIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case passes the activity, a page address and a page title to WebViewActivity.skip;
        // ids not listed fall through without action.
        switch (view.getId())
        {
            // The top banner image is clickable but opens nothing.
            case R.id.fg_zhuangxiu_top_iv:
                break;
            case R.id.fg_zhuangxiu_meitu_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/case","美图");
                break;
            case R.id.fg_zhuangxiu_gonglv_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/article","攻略");
                break;
            case R.id.fg_zhuangxiu_zx_conmpany_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/xiamen/gs","装修公司");
                break;
            case R.id.fg_zhuangxiu_shejishi_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/xiamen/designer","设计师");
                break;
            case R.id.fg_zhuangxiu_question_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/ask","问答");
                break;
            case R.id.fg_zhuangxiu_free_sheji_iv:
                // This case and the three after it add a tg query parameter that differs per tile.
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/price/free_design?tg=app_mfsj","免费设计");
                break;
            case R.id.fg_zhuangxiu_free_baojia_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/price/cipher?tg=app_mfbj","免费报价");
                break;
            case R.id.fg_zhuangxiu_baoxian_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/tenders/premium?tg=app_zxbx","装修保险");
                break;
            case R.id.fg_zhuangxiu_daikuan_iv:
                WebViewActivity.skip(getActivity(), "http://m.decor-site.example/tenders/zxd?tg=app_zxd","装修贷");
                break;
        }
    }


}
