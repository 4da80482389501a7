/*
 * Runs the app's main screen: a five-tab bottom bar over one content frame. In initView it asks
 * each injected provider for its fragment, puts the top fragment in place and marks tab one as
 * selected. Each tab click goes through onClick. Tabs two to five must first pass allow(). The
 * click then restyles the tabs, swaps fragments through switchContent and moves the in/out
 * animation to the new tab. mCurrFragment and animView carry the current selection from one click
 * to the next. Two event-bus subscribers restart the screen when the user logs out.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.db.UserInfoDao;
import com.peldevo.tour.common.event.LogOutEvent;
import com.peldevo.tour.common.manager.ActivityManager;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.provider.IAreaProvider;
import com.peldevo.tour.common.provider.IMarketProvider;
import com.peldevo.tour.common.provider.IMeProvider;
import com.peldevo.tour.common.provider.IToolsProvider;
import com.peldevo.tour.common.provider.ITopProvider;
import com.evtavio.openstore.R;
import com.evtavio.openstore.entity.MainChannel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private BottomNavigationView navigation;

    // Injected by MainActivity$$ARouter$$Autowired
    ITopProvider mTopProvider;
    IMarketProvider mMarketProvider;
    IAreaProvider mAreaProvider;
    IToolsProvider mToolsProvider;
    IMeProvider mMeProvider;

    /**
     * mCurrFragment is the visible fragment and is the "from" side of every switchContent call.
     * The other five are set once in initView and stay null when their provider is missing.
     */
    private Fragment mTopFragment, mMarketFragment, mAreaFragment, mToolsFragment, mMeFragment, mCurrFragment;

    private LinearLayout lin,llTabOne,llTabTwo,llTabThree,llTabFour,llTabFive;
    private ImageView ivTabOne,ivTabTwo,ivTabThree,ivTabFour,ivTabFive;
    private TextView tvTabOne,tvTabTwo,tvTabThree,tvTabFour,tvTabFive;
    private FrameLayout frameContent;
    /**
     * The tab layout that last got the in-animation, so the next click can give it the
     * out-animation.
     */
    private View animView;

    @Override
    public int onBindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Asks the Bugly Beta library to check for an app upgrade while the screen is being built.
        Beta.checkUpgrade();
        setToolbarVisibility(false);
        lin = findViewById(R.id.lin);


        // A provider that was not injected leaves its fragment null, and switchContent then does
        // nothing for that tab.
        if (mTopProvider != null) mTopFragment = mTopProvider.getMainTopFragment();
        if (mAreaProvider != null) mAreaFragment = mAreaProvider.getMainAreaFragment();
        if (mToolsProvider != null) mToolsFragment = mToolsProvider.getMainToolsFragment();
        if (mMeProvider != null) mMeFragment = mMeProvider.getMainMeFragment();
        if (mMarketProvider != null) mMarketFragment = mMarketProvider.getMainMarketFragment();

        // Only the top fragment is installed up front, with replace and the TOP tag. The other
        // fragments are added the first time switchContent reaches them.
        if (mTopFragment != null) {
            mCurrFragment = mTopFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, mTopFragment, MainChannel.TOP.name).commit();
        }

        frameContent = findViewById(R.id.frame_content);
        llTabOne = findViewById(R.id.ll_tab_one);
        ivTabOne = findViewById(R.id.iv_tab_one);
        tvTabOne = findViewById(R.id.tv_tab_one);
        llTabTwo = findViewById(R.id.ll_tab_two);
        ivTabTwo = findViewById(R.id.iv_tab_two);
        tvTabTwo = findViewById(R.id.tv_tab_two);
        llTabThree = findViewById(R.id.ll_tab_three);
        ivTabThree = findViewById(R.id.iv_tab_three);
        tvTabThree = findViewById(R.id.tv_tab_three);
        llTabFour = findViewById(R.id.ll_tab_four);
        ivTabFour = findViewById(R.id.iv_tab_four);
        tvTabFour = findViewById(R.id.tv_tab_four);
        llTabFive = findViewById(R.id.ll_tab_five);
        ivTabFive = findViewById(R.id.iv_tab_five);
        tvTabFive = findViewById(R.id.tv_tab_five);

        llTabOne.setOnClickListener(this);
        llTabTwo.setOnClickListener(this);
        llTabThree.setOnClickListener(this);
        llTabFour.setOnClickListener(this);
        llTabFive.setOnClickListener(this);

        // Marks tab one as selected to match the fragment shown above. Seeding animView lets the
        // first click play the out-animation on tab one.
        animView = llTabOne;
        ivTabOne.setImageResource(R.mipmap.tabbar_icon_top_select);
        tvTabOne.setTextColor(getResources().getColor(R.color.color_theme));
        llTabOne.startAnimation(getAnimationIn());

    }

    @Override
    public void initData() {

    }

    /**
     * Fragments are kept alive by hiding the current one instead of removing it. For example, the
     * first move from top to market hides top and adds market tagged MARKET; a later return to
     * market only hides and shows. Nothing happens when either fragment is null.
     */
    public void switchContent(Fragment from, Fragment to, String tag) {
        if (from != null && to != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Log.e("MainActivity",""+to.isAdded());
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame_content, to, tag).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Stops any animation still running on the clicked tab before it is restarted at the end
        // of this method.
        view.clearAnimation();
        switch (view.getId()) {
            case R.id.ll_tab_one:
                setDefImg();
                ivTabOne.setImageResource(R.mipmap.tabbar_icon_top_select);
                tvTabOne.setTextColor(getResources().getColor(R.color.color_theme));
                switchContent(mCurrFragment, mTopFragment, MainChannel.TOP.name);
                // Stored after the switch so the next click hides this fragment.
                mCurrFragment = mTopFragment;
                break;
            case R.id.ll_tab_two:
                // Tabs two to five require a logged-in user with a shop. When allow() fails, the
                // method returns before any restyling, switching or animation, so the selection
                // stays as it was.
                if (!allow()) return;
                setDefImg();
                ivTabTwo.setImageResource(R.mipmap.tabbar_icon_merket_select);
                tvTabTwo.setTextColor(getResources().getColor(R.color.color_theme));
                switchContent(mCurrFragment, mMarketFragment, MainChannel.MARKET.name);
                mCurrFragment = mMarketFragment;
                break;
            case R.id.ll_tab_three:
                if (!allow()) return;
                setDefImg();
                tvTabThree.setTextColor(getResources().getColor(R.color.color_theme));
                switchContent(mCurrFragment, mToolsFragment, MainChannel.TOOLS.name);
                mCurrFragment = mToolsFragment;
                break;
            case R.id.ll_tab_four:
                if (!allow()) return;
                setDefImg();
                ivTabFour.setImageResource(R.mipmap.tabbar_icon_area_select);
                tvTabFour.setTextColor(getResources().getColor(R.color.color_theme));
                switchContent(mCurrFragment, mAreaFragment, MainChannel.AREA.name);
                mCurrFragment = mAreaFragment;
                break;
            case R.id.ll_tab_five:
                if (!allow()) return;
                setDefImg();
                ivTabFive.setImageResource(R.mipmap.tabbar_icon_my_select);
                tvTabFive.setTextColor(getResources().getColor(R.color.color_theme));
                switchContent(mCurrFragment, mMeFragment, MainChannel.ME.name);
                mCurrFragment = mMeFragment;
                break;
        }
        // Reached after every handled tab, tab one included. The previous tab gets the
        // out-animation and the clicked view becomes the new animView.
        if (animView != null)
            animView.setAnimation(getAnimationOut());
        animView = view;
        view.startAnimation(getAnimationIn());
    }

    /**
     * Puts the icons of tabs one, two, four and five and all five label colours back to the
     * unselected look, before the clicked tab paints its selected state.
     */
    private void setDefImg() {
        ivTabOne.setImageResource(R.mipmap.tabbar_icon_top_normal);
        ivTabTwo.setImageResource(R.mipmap.tabbar_icon_merket_normal);
        ivTabFour.setImageResource(R.mipmap.tabbar_icon_area_normal);
        ivTabFive.setImageResource(R.mipmap.tabbar_icon_my_normal);
        tvTabOne.setTextColor(getResources().getColor(R.color.color_212121));
        tvTabTwo.setTextColor(getResources().getColor(R.color.color_212121));
        tvTabThree.setTextColor(getResources().getColor(R.color.color_212121));
        tvTabFour.setTextColor(getResources().getColor(R.color.color_212121));
        tvTabFive.setTextColor(getResources().getColor(R.color.color_212121));
    }

    /**
     * loadAnimation inflates a new Animation on each call, so the in- and out-animations on
     * different views never share an instance.
     */
    private Animation getAnimationIn(){
        return AnimationUtils.loadAnimation(this, R.anim.aninm_in);
    }

    private Animation getAnimationOut(){
        return AnimationUtils.loadAnimation(this, R.anim.anim_out);
    }

    /**
     * Returns true only when a user is logged in and has a non-empty shop id. With no user it
     * opens LoginActivity; with a null or empty shop id it opens CreateStoreActivity. Both of
     * those cases return false.
     */
    private boolean allow(){
        User user = BaseApplication.getLoginUser();
        if(user==null){
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }

        if(TextUtils.isEmpty(user.getShopId())){
            startActivity(new Intent(this, CreateStoreActivity.class));
            return false;
        }
        return true;
    }

    /**
     * On a LogOutEvent, starts a new MainActivity and finishes this one, so the new instance
     * rebuilds the tabs and fragments through initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(LogOutEvent<String> event) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Any String posted on the event bus reaches this method. It clears the stored user info and
     * finishes the activities tracked by ActivityManager. It then starts MainActivity and, after
     * it, LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(String event) {
        UserInfoDao.getInstance().clearUserInfo();
        ActivityManager.getInstance().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this,LoginActivity.class));
    }

}
