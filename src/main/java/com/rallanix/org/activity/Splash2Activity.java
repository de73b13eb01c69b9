/*
 * Runs an intro screen in two parts. First, a GIF plays for 2 s. Then the locally stored start
 * picture animates in, and a background view is hidden 2 s after that. Under it, a five-page
 * ViewPager with a dot indicator shows one caption and one image per page, and touches anywhere on
 * the root layout are passed on to the pager. On each page change, onPageSelected compares the new
 * position with ps: init grows one of iv1–iv4 toward a corner of the logo, and init2 shrinks the
 * previous one back. The logo bounds and the scalex/scaley factors come from a polling runnable
 * and must be set before the first page change. On the last page a button opens LoginActivity.
 */
package com.rallanix.org.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.utils.DimenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Splash2Activity extends AppCompatActivity {

    @BindView(R.id.login_start_gif)
    GifImageView loginStartGif;
    @BindView(R.id.main_start_img)
    ImageView loginStartImg;
    @BindView(R.id.viewpager_root)
    RelativeLayout viewpagerRoot;
    @BindView(R.id.item_goto)
    TextView itemGoto;
    CircleIndicator circleIndicator;
    ImageView ivLogo;
    ImageView iv1, iv2, iv3, iv4;
    /**
     * Integer ratios of the logo size to the iv1 size, set by the measuring runnable in onCreate;
     * both stay 0 until then, so init would scale its view to 0 and init2 would start from 0.
     */
    int scalex, scaley;
    /**
     * Bounds of ivLogo within its parent; width and height feed both the scale ratios and the
     * quarter-size offsets chosen in init.
     */
    int left, top, right, bottom, width, height;
    /**
     * Last selected pager position, starting at 0 to match the first page; onPageSelected uses it
     * to tell forward from backward, and init2's delayed hide reads it to spare the current view.
     */
    int ps;
    RelativeLayout root;
    @BindView(R.id.splash_start_img_bg_view)
    View splashStartImgBgView;
    private ViewPager mViewPagerCircle;
    /**
     * One inflated page per caption, filled in onCreate before the adapter is attached; the
     * adapter reads pages from it by position.
     */
    List<View> mViews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView so the layout is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // layout set there.
        ButterKnife.bind(this);
        // If the GIF cannot be loaded, the exception is only printed and the GIF view stays empty;
        // the timed sequence below still runs.
        try {
            GifDrawable gifDrawable = DimenUtils.getGifDrawable(this);
            loginStartGif.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Two chained 2000 ms delays: at 2 s the GIF hides and the start picture animates in, and
        // at 4 s the background view over it is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginStartGif.setVisibility(View.GONE);
                // Decodes the file whose path StartActivity stores with setStartPicLocal after
                // downloading the start picture.
                loginStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));
                AnimationSet alphaAnimation2 = (AnimationSet) AnimationUtils.loadAnimation(Splash2Activity.this, R.anim.startset);
                loginStartImg.startAnimation(alphaAnimation2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashStartImgBgView.setVisibility(View.GONE);
                    }
                }, 2000L);
            }
        }, 2000L);
        // These views are looked up by id in the inflated layout rather than through @BindView
        // fields.
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        root = (RelativeLayout) findViewById(R.id.root);
        mViewPagerCircle = (ViewPager) findViewById(R.id.id_viewpager2);
        circleIndicator = (CircleIndicator) findViewById(R.id.layout_shop_banner_indicator);
        // Re-posts itself every 300 ms until iv1 has a nonzero size, meaning layout has happened;
        // only then can the bounds below be read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iv1.getWidth() == 0 || iv1.getHeight() == 0) {
                    new Handler().postDelayed(this, 300);
                    return;
                }

                left = ivLogo.getLeft();
                top = ivLogo.getTop();
                right = ivLogo.getRight();
                bottom = ivLogo.getBottom();
                // For example, a logo with left 100 and right 400 gives a width of 300.
                width = right - left;
                height = bottom - top;
                int iv1left = iv1.getLeft();
                int iv1top = iv1.getTop();
                int iv1right = iv1.getRight();
                int iv1bottom = iv1.getBottom();

                int iv1width = iv1right - iv1left;
                int iv1height = iv1bottom - iv1top;
                // Integer division: a 300 px logo over a 100 px iv1 gives 3, while 250 over 100
                // gives 2.
                scalex = width / iv1width;
                scaley = height / iv1height;
                // The four images are hidden only after measuring, because iv1 had to be laid out
                // with a real size to be measured.
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            }
        }, 300);

        // Records the x position on ACTION_DOWN, then forwards every event to the pager so that a
        // swipe anywhere on root turns pages; the pager's result becomes the listener's return
        // value.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }


                return mViewPagerCircle.dispatchTouchEvent(event);
            }
        });

        // Captions and drawables are paired by index, and the loop walks ivs using the length of
        // tvs, so both arrays need the same length.
        String[] tvs = {
                "示例APP全新升级",
                "畅玩另类购物",
                "全国路线一站搞定",
                "正品手机超低价",
                "每日登录APP"
        };
        int[] ivs = {
                R.drawable.ic_splash_tv1,
                R.drawable.ic_splash_tv2,
                R.drawable.ic_splash_tv3,
                R.drawable.ic_splash_tv4,
                R.drawable.ic_splash_tv5
        };
        for (int i = 0; i < tvs.length; i++) {
            // Each page is inflated with no parent; the adapter attaches it to the pager in
            // instantiateItem.
            View view = getLayoutInflater().inflate(R.layout.item_viewpager, null);
            TextView toptv = (TextView) view.findViewById(R.id.item_tv);
            ImageView topIv = (ImageView) view.findViewById(R.id.item_iv);
            toptv.setText(tvs[i]);
            topIv.setImageResource(ivs[i]);
            mViews.add(view);
        }
        //中间viewpager
        if (mViewPagerCircle != null) {
            mViewPagerCircle.setAdapter(new SplashViewPagerAdapter());
        }
        //点
        circleIndicator.setViewPager(mViewPagerCircle);

        mViewPagerCircle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Moving forward, the view for the new page grows and the one for the page before
                // it shrinks back. For example, going from ps 1 to position 2 runs init(iv2, 2)
                // and then init2(iv1).
                if (position > ps) {
                    ps = position;
                    switch (position) {
                        case 1:
                            init(iv1, position);

                            break;
                        case 2:
                            init(iv2, position);
                            init2(iv1);
                            break;
                        case 3:
                            init(iv3, position);
                            init2(iv2);
                            break;
                        case 4:
                            init(iv4, position);
                            init2(iv3);
                            break;
                    }
                } else if (ps > position) {
                    ps = position;
                    switch (position) {
                        case 0:

                            init2(iv1);
                            break;
                        case 1:
                            init(iv1, position);
                            init2(iv2);
                            break;
                        case 2:
                            init(iv2, position);
                            init2(iv3);
                            break;
                        case 3:
                            init(iv3, position);
                            init2(iv4);
                            break;
                    }
                }
                // The button shows only on the last page (index 4), and its listener is replaced
                // each time that page is selected. The click passes isFromSplash true and finishes
                // this screen, so Back does not return here.
                if (position == 4) {
                    itemGoto.setVisibility(View.VISIBLE);
                    itemGoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Splash2Activity.this, LoginActivity.class).putExtra("isFromSplash", true));
                            finish();
                        }
                    });
                } else {
                    itemGoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows only the image for positon, then over 1000 ms scales iv from 1 to scalex/scaley while
     * moving it by a quarter of the logo size toward a corner. Positions 1–4 give the offsets (−x,
     * +y), (+x, +y), (−x, −y) and (+x, −y). For example, a logo of width 300 and height 200 gives
     * −75 and 50 for position 1. A positon outside 1–4 leaves the offsets at 0 and the visibility
     * unchanged.
     */
    private void init(final ImageView iv, int positon) {
        int offsetx = 0;
        int offsety = 0;
        switch (positon) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                offsetx = -width / 4;
                offsety = height / 4;
                break;
            case 2:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                offsetx = width / 4;
                offsety = height / 4;
                break;
            case 3:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                offsetx = -width / 4;
                offsety = -height / 4;
                break;
            case 4:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);
                offsetx = width / 4;
                offsety = -height / 4;
                break;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "scaleX", 1f, scalex);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv, "scaleY", 1f, scaley);

        AnimatorSet animSet2 = new AnimatorSet();
        animSet2.play(animator).with(animator2);

        // With a single value, each translation animator starts from the view's current
        // translation, so a view stopped part-way moves on from where it is.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(iv, "translationX", offsetx);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(iv, "translationY", offsety);

        AnimatorSet animSet3 = new AnimatorSet();
        animSet3.play(animator3).with(animator4);

        AnimatorSet animSet = new AnimatorSet();
        //下面的顺序是，让animSet3和animSet2一起执行
        animSet.play(animSet3).with(animSet2);

        animSet.setDuration(1000);

        animSet.start();
    }

    /**
     * Reverses init over 1000 ms: scale goes from scalex/scaley back to 1 and translation goes
     * back to 0. After that it hides iv, unless iv is the image for the current ps, which a quick
     * swipe back may already have grown again with init.
     */
    private void init2(final ImageView iv) {
        // Needed because the init call made just before in onPageSelected hides every image but
        // the new one, including the one shrinking here.
        iv.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "scaleX", scalex, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv, "scaleY", scaley, 1);

        AnimatorSet animSet2 = new AnimatorSet();
        animSet2.play(animator).with(animator2);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(iv, "translationX", 0);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(iv, "translationY", 0);

        AnimatorSet animSet3 = new AnimatorSet();
        animSet3.play(animator3).with(animator4);

        AnimatorSet animSet = new AnimatorSet();
        //下面的顺序是，让animSet3和animSet2一起执行
        animSet.play(animSet3).with(animSet2);

        animSet.setDuration(1000);

        animSet.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Maps ps 1–4 to iv1–iv4. For example, with ps 2 and iv == iv2 the view stays
                // visible; with ps 0 the check fails and the view is hidden.
                if (ps >= 1 && ps <= 4 && iv == new ImageView[]{iv1, iv2, iv3, iv4}[ps - 1]) {
                    return;
                }
                iv.setVisibility(View.GONE);
            }
        }, 1000);
    }

    float x1 = 0, x2 = 0;

    /**
     * Serves the prebuilt pages in mViews. Each view is its own key object, which is why
     * isViewFromObject compares by identity, and destroyItem only detaches a view, which stays in
     * mViews for when the page is shown again.
     */
    class SplashViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
