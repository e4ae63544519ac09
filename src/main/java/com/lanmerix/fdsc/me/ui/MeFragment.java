/*
 * The profile tab, filled through BaseFragment's hooks. initView finds views under mRoot,
 * initEventsOfView wires the clicks and registers a result callback on the host, and initData
 * loads the family list and sets the login header. checkLogin rereads the login state from SpUtil
 * and caches it in isLogin. The login-row click uses isLogin to choose between the user page and
 * the login screen. The host must be a HomeActivity, because it is cast to one.
 */
package com.lanmerix.fdsc.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.bean.MeetYouFamily;
import com.lanmerix.fdsc.me.util.MeUtil;
import com.lanmerix.fdsc.me.widget.MeItem;
import com.lanmerix.fdsc.me.widget.MeetYouFamilyItem;
import com.lanmerix.fdsc.other.ui.BaseFragment;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.ui.WebActivity;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.other.util.LogUtil;
import com.lanmerix.fdsc.other.util.SpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes handed to JumpManager for the login screen and the user screen.
     */
    public static final int CODE_ME = 999;
    public static final int CODE_USER = 998;
    private MeItem mOrder;
    private MeItem mSetting;
    private LinearLayout mLogin;
    private ImageView mIcon;
    private TextView mName;
    private LinearLayout mFamily;
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        mOrder = (MeItem) mRoot.findViewById(R.id.me_my_order);
        mSetting = (MeItem) mRoot.findViewById(R.id.me_setting);
        mLogin = (LinearLayout) mRoot.findViewById(R.id.me_login_ll);
        mIcon = (ImageView) mRoot.findViewById(R.id.me_user_icon);
        mName = (TextView) mRoot.findViewById(R.id.me_user_name);
        mFamily = (LinearLayout) mRoot.findViewById(R.id.me_family_ll);
    }

    @Override
    protected void initEventsOfView() {
        mOrder.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        ((HomeActivity) getActivity()).setOnReciveResult(new HomeActivity.OnReciveResult() {
            @Override
            public void meResult(int resultCode, Intent data) {
                checkLogin();
            }
        });
    }

    @Override
    protected void initData() {

        // On success, the response text is parsed as a JSON array, its object at index 42 is
        // taken, and one MeetYouFamilyItem is added to mFamily per list entry, in list order. A
        // JSONException, including one for a missing index, is printed and adds nothing. The error
        // callback does nothing.
        MeUtil.getMeetYouFamily(new YouziTask.IRequestCallback() {
            @Override
            public void success(Object resultData) {
                LogUtil.e(resultData.toString());
                try {
                    MeetYouFamily meetYouFamily = MeetYouFamily.objectFromData(new JSONArray(resultData.toString()).getJSONObject(42).toString());
                    List<MeetYouFamily.DataBean.ListBean> listBeen = meetYouFamily.getData().getList();
                    for (int i = 0; i < listBeen.size(); i++) {
                       mFamily.addView(new MeetYouFamilyItem(getContext(), listBeen.get(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });

        // Runs independently of the family request, so the header does not wait on that callback.
        checkLogin();
    }

    /**
     * When logged in with an empty stored icon, the image already showing stays. When logged out,
     * the default drawable and the login prompt text are restored.
     */
    private void checkLogin() {
        isLogin = SpUtil.getBoolean(getContext(), "isLogin", false);
        if (isLogin) {
            String icon = SpUtil.getString(getContext(), "usericon", "");
            if (!icon.isEmpty()) {
                ImageLoader.getInstance().displayImage(icon, mIcon, ImageUtil.getCircleImgOpts());
            }
            mName.setText(SpUtil.getString(getContext(), "nickname", ""));
        } else {
            mIcon.setImageResource(R.drawable.apk_first_meetyouicon_home);
            mName.setText(R.string.me_click_login);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_my_order:
                // WebActivity receives its title and url through these extras.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "我的订单");
                intent.putExtra("url", "https://h5.m.taobao.com/mlapp/olist.html");

                startActivity(intent);
                break;
            case R.id.me_setting:
                JumpManager.jump2Setting(getActivity());
                break;
            case R.id.me_login_ll:
                // isLogin holds the value from the last checkLogin call, not a fresh read.
                if (isLogin) {
                    JumpManager.jumpToUser(getActivity(), CODE_USER);
                } else {
                    JumpManager.jumpShareLoginActivity(getActivity(), CODE_ME);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
