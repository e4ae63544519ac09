/*
 * Hosts the main screen: a welcome overlay that is hidden after three seconds, a four-tab area
 * whose fragments are created on first use and switched with show/hide, and a left ResideMenu
 * whose items come from the network. onCreate must run initView and requestData before any touch
 * arrives, because dispatchTouchEvent hands every event to resideMenu. The first tab's fragment
 * reports its pager page through setPagerIndex, which the sliding panel reads through iItercept,
 * and opens or closes the menu through setNavigationClick. Results for the me tab come back
 * through onActivityResult and go to the listener registered with setOnReciveResult.
 */
package com.lanmerix.fdsc.other.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.ui.HerFragment;
import com.lanmerix.fdsc.me.ui.MeFragment;
import com.lanmerix.fdsc.other.util.ContantsUtil;
import com.lanmerix.fdsc.other.util.LogUtil;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.ToastUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.other.widget.YouziSlidingPanelLayout;
import com.lanmerix.fdsc.shoppingcart.ui.ShoppinCartFragment;
import com.lanmerix.fdsc.youzijie.bean.Sideslip;
import com.lanmerix.fdsc.youzijie.ui.SlideLeftToActivity;
import com.lanmerix.fdsc.youzijie.ui.YouzijieFragment;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主页面
 */
public class HomeActivity extends AppCompatActivity {
    //侧滑菜单
    private ResideMenu resideMenu;
    //main内容
    private YouziSlidingPanelLayout slidingPanelLayout;
    /**
     * Current page of the first tab's ViewPager as reported by setPagerIndex; it starts at 0, so
     * interception is requested until another page is reported.
     */
    private int pageIndex;

    /**
     * Only youzijieFragment is built in initView; the other three stay null until their tab is
     * first checked.
     */
    private YouzijieFragment youzijieFragment;
    private HerFragment herFragment;
    private ShoppinCartFragment cartFragment;
    private MeFragment meFragment;

    /**
     * Tab whose fragment is currently shown, 0 to 3, matching its slot in fragments; the listener
     * compares against it to skip re-selecting the same tab and to know which fragment to hide.
     */
    private int index;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    /**
     * Four slots in tab order; a slot is filled when its fragment is added, and the index guard
     * means a slot is only read as the hidden one after it was filled.
     */
    private Fragment[] fragments;

    private int indexMenu;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper;
     * Runnables posted from the network callback run there.
     */
    private Handler handler = new Handler();
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    private long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复旧的fragment：initView总是新建首页fragment，选中的tab由RadioGroup恢复时再建
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        final RelativeLayout welcome = (RelativeLayout) findViewById(R.id.home_welcome_rl);
        // Keeps the welcome layout over the content for 3000 ms, then removes it from layout; the
        // delayed post does not hold up the rest of onCreate.
        welcome.postDelayed(new Runnable() {
            @Override
            public void run() {
                welcome.setVisibility(View.GONE);
            }
        },3000);

        slidingPanelLayout = (YouziSlidingPanelLayout) findViewById(R.id.home_slide_layout);
        // Registers the callback before any touch can reach the panel.
        slidingPanelLayout.setiItercept(iItercept);
        initView();
        requestData();
    }

    /**
     * 侧滑菜单数据
     */
    private void requestData() {
        // resideMenu must exist before onCreate returns, because dispatchTouchEvent and
        // setNavigationClick use it without a null check.
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.apk_emotion_59);
        resideMenu.attachToActivity(this);

        // Turns off swipe opening of the right-side menu, which never receives items; the left
        // menu stays swipeable.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        // The menu starts empty; items appear only after the request succeeds, and on error
        // nothing is added.
        OkhttpUtil.doGet(ContantsUtil.URL_SIDESLIP, new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                try {
                    // Parsing into a JSONArray first makes a non-array response throw
                    // JSONException, which is caught below so no items are added; the
                    // re-serialized text is then passed to Sideslip.
                    JSONArray jsonArray = new JSONArray(data.toString());
                    final List<Sideslip> sideslipList = Sideslip.arraySideslipFromData(jsonArray.toString());
                    LogUtil.e("sideslipList.size="+sideslipList.size());
                    for (int i = 0; i < sideslipList.size(); i++) {
                        final String name = sideslipList.get(i).getName();
                        final String icon = sideslipList.get(i).getIcon();
                        // Copies the loop variable into a final so each posted Runnable and click
                        // listener keeps its own position.
                        final int position = i;
                        // Posts one Runnable per item; the main-thread queue runs them in post
                        // order, so menu items are added in list order.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResideMenuItem iconItem = new ResideMenuItem(HomeActivity.this, icon, name, position);
                                iconItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The first entry only closes the menu; any other entry
                                        // opens SlideLeftToActivity with that entry's id and name
                                        // as extras, then closes the menu.
                                        if (position==0){
                                            resideMenu.closeMenu();
                                        }else{
                                            int requestId = sideslipList.get(position).getId();
                                            String name = sideslipList.get(position).getName();
                                            Intent intent = new Intent(HomeActivity.this, SlideLeftToActivity.class);
                                            intent.putExtra("requestId",requestId);
                                            intent.putExtra("name",name);
                                            startActivity(intent);
                                            resideMenu.closeMenu();
                                        }
                                    }
                                });
                                resideMenu.addMenuItem(iconItem, ResideMenu.DIRECTION_LEFT);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to ResideMenu first; the activity's own dispatch is not called here, so
        // what reaches the views depends on ResideMenu.
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * main内容
     */
    private void initView() {
        fragmentManager = getSupportFragmentManager();

        // Only the first tab is added up front, and index starts at 0 to match it.
        youzijieFragment = new YouzijieFragment();
        fragmentManager.beginTransaction().add(R.id.home_frame_layout, youzijieFragment).commit();

        fragments = new Fragment[4];
        fragments[0] = youzijieFragment;
        index = 0;

        radioGroup = (RadioGroup) findViewById(R.id.home_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch does nothing when its tab is already shown; otherwise it adds the
                // fragment on first use or shows it, hides the one at index and records the new
                // index. Each add, show and hide is committed as its own transaction.
                switch (checkedId) {
                    case R.id.home_rbtn_youzi:
                        // Going from tab 2 back to tab 0: show fragments[0], hide fragments[2],
                        // index becomes 0.
                        if (index!=0) {
                            fragmentManager.beginTransaction().show(fragments[0]).commit();
                            fragmentManager.beginTransaction().hide(fragments[index]).commit();
                            index = 0;
                        }
                        break;
                    case R.id.home_rbtn_her:
                        if (index!=1) {
                            // The first visit adds herFragment, which is visible once added; later
                            // visits show it again after it was hidden.
                            if (herFragment==null){
                                herFragment = new HerFragment();
                                fragmentManager.beginTransaction().add(R.id.home_frame_layout, herFragment).commit();
                                fragments[1] = herFragment;
                            }else {
                                fragmentManager.beginTransaction().show(fragments[1]).commit();
                            }
                            fragmentManager.beginTransaction().hide(fragments[index]).commit();
                            index = 1;
                        }
                        break;
                    case R.id.home_rbtn_cart:
                        if (index!=2) {
                            // Here show is called even right after add; showing a freshly added
                            // fragment just leaves it visible.
                            if (cartFragment==null){
                                cartFragment = new ShoppinCartFragment();
                                fragmentManager.beginTransaction().add(R.id.home_frame_layout, cartFragment).commit();
                                fragments[2] = cartFragment;
                            }
                            fragmentManager.beginTransaction().show(fragments[2]).commit();
                            fragmentManager.beginTransaction().hide(fragments[index]).commit();
                            index = 2;
                        }
                        break;
                    case R.id.home_rbtn_me:
                        if (index!=3) {
                            if (meFragment==null){
                                meFragment = new MeFragment();
                                fragmentManager.beginTransaction().add(R.id.home_frame_layout, meFragment).commit();
                                fragments[3] = meFragment;
                            }
                            fragmentManager.beginTransaction().show(fragments[3]).commit();
                            fragmentManager.beginTransaction().hide(fragments[index]).commit();
                            index = 3;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 拦截事件
     */
    private YouziSlidingPanelLayout.IItercept iItercept = new YouziSlidingPanelLayout.IItercept() {
        @Override
        public boolean needIntercept() {
            // True only while the first tab's pager is on page 0; after setPagerIndex(2), for
            // example, the panel is told not to intercept.
            return pageIndex == 0;
        }
    };

    /**
     * youzijieFragment中viewpager的pagerselected
     * 处理点击事件
     *
     * @param position
     */
    public void setPagerIndex(int position) {
        pageIndex = position;
    }

    /**
     * youzijieFragment中需要点击导航栏navigationIcon
     */
    public void setNavigationClick(boolean flagOpen) {
        // True opens the left menu, false closes it; this relies on resideMenu having been created
        // in requestData.
        if (flagOpen) {
            resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        } else {
            resideMenu.closeMenu();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the MeFragment request codes are forwarded; if no listener is
        // registered they are dropped.
        if (requestCode == MeFragment.CODE_ME || requestCode == MeFragment.CODE_USER) {
            if (onReciveResult != null) {
                onReciveResult.meResult(resultCode, data);
            }
        }
    }

    /**
     * Single listener slot: a later setOnReciveResult replaces the earlier listener, and passing
     * null unregisters it.
     */
    private OnReciveResult onReciveResult;

    public void setOnReciveResult(OnReciveResult reciveResult) {
        onReciveResult = reciveResult;
    }

    public interface OnReciveResult {
        void meResult(int resultCode, Intent data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exits only on a second press within 2000 ms of the last toast: a press at 10000 shows
        // the toast, one at 11500 (1500 ms later) exits, while one at 12500 (2500 ms later) shows
        // the toast again and restarts the window.
        if ((currentTime - lastTime) > (2 * 1000)) {
            ToastUtil.showCustomize("再点一下退出",this, Gravity.CENTER);
            lastTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }
}
