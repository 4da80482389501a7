/*
 * Shows four order lists as pages of a ViewPager2 that cannot be swiped, driven by a custom row of
 * four tabs. Each page is an AllManageFragment built with its own appStatus argument (0, 3, 4 or
 * 5). initData builds the fragments and the views list in tab order, and the adapter hands those
 * same objects to the pager, so calls made on instance1 to instance4 reach the pages on screen.
 * Tab clicks change the page, and onPageSelected restyles the tabs and records the fragment being
 * shown. Each change in the search box writes the text into every page's arguments and asks each
 * page to search again.
 */
package com.evtavio.store.top.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.top.R;
import com.evtavio.store.top.fragment.AllManageFragment;

import java.util.ArrayList;
import java.util.List;

//预约管理
@Route(path = "/home/ReserveManageActivity")
public class ReserveManageActivity extends BaseMvpActivity {

    private EditText tv_search;
    private ViewPager2 vpReserveManage;
    private LinearLayout clickLinear1, clickLinear2, clickLinear3,clickLinear4;
    private TextView tvTxt1, tvTxt2, tvTxt3,tvTxt4;
    private View viewLine1, viewLine2, viewLine3,viewLine4;
    private ReserveMangeAdapter mangeAdapter;
    /**
     * Pages in tab order. The adapter, onPageSelected and the search all index into this list by
     * position 0 to 3, so its order must match the tabs.
     */
    private List<Fragment> views;
    /**
     * The fragment of the page selected last; the search listener uses it for the extra request on
     * long input.
     */
    private AllManageFragment fragment;
    private AllManageFragment instance1;
    private AllManageFragment instance2;
    private AllManageFragment instance3;
    private AllManageFragment instance4;

    @Override
    public int onBindLayout() {
        return R.layout.activity_reserve_manage;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("订单管理");
        setTitleLeftIconVisibility(true);
        vpReserveManage = findViewById(R.id.vp_reserve_manage);
        clickLinear1 = findViewById(R.id.click_linear1);
        tvTxt1 = findViewById(R.id.tv_txt1);
        viewLine1 = findViewById(R.id.view_line1);
        clickLinear2 = findViewById(R.id.click_linear2);
        tvTxt2 = findViewById(R.id.tv_txt2);
        viewLine2 = findViewById(R.id.view_line2);
        clickLinear3 = findViewById(R.id.click_linear3);
        tvTxt3 = findViewById(R.id.tv_txt3);
        viewLine3 = findViewById(R.id.view_line3);
        clickLinear4 = findViewById(R.id.click_linear4);
        tvTxt4 = findViewById(R.id.tv_txt4);
        viewLine4 = findViewById(R.id.view_line4);
        // Swiping is off, so pages change only through the setCurrentItem calls made by the tab
        // clicks below.
        vpReserveManage.setUserInputEnabled(false);
        // The four pages are kept, so a tab shown again lays out its rows and takes the search.
        vpReserveManage.setOffscreenPageLimit(3);
        //滑动切换事件
        vpReserveManage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // All four tabs are reset first, so exactly one tab ends up underlined and in the
                // theme color after each switch.
                setInvisible();
                // The cast holds because every entry added to views is an AllManageFragment.
                fragment = (AllManageFragment) views.get(position);
                switch (position) {
                    case 0:
                        viewLine1.setVisibility(View.VISIBLE);
                        tvTxt1.setTextColor(getResources().getColor(R.color.color_theme));
                        break;
                    case 1:
                        viewLine2.setVisibility(View.VISIBLE);
                        tvTxt2.setTextColor(getResources().getColor(R.color.color_theme));
                        break;
                    case 2:
                        viewLine3.setVisibility(View.VISIBLE);
                        tvTxt3.setTextColor(getResources().getColor(R.color.color_theme));
                        break;
                    case 3:
                        viewLine4.setVisibility(View.VISIBLE);
                        tvTxt4.setTextColor(getResources().getColor(R.color.color_theme));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        clickLinear1.setOnClickListener(view -> {
            vpReserveManage.setCurrentItem(0);
        });
        clickLinear2.setOnClickListener(view -> {
            vpReserveManage.setCurrentItem(1);
        });
        clickLinear3.setOnClickListener(view -> {
            vpReserveManage.setCurrentItem(2);
        });

        clickLinear4.setOnClickListener(view -> {
            vpReserveManage.setCurrentItem(3);
        });
        tv_search = findViewById(R.id.tv_search);
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke reaches all four pages, not only the one shown, so each page's
                // arguments hold the same text when the user switches tabs.
                String input = s.toString();
                // The existing arguments Bundle is reused, which keeps the appStatus put in
                // initData next to the new inputParam and flag.
                Bundle bundle = instance1.getArguments();
                bundle.putString("inputParam", input);
                bundle.putBoolean("flag",false);
                instance1.setArguments(bundle);
                instance1.setSearch();

                Bundle bundle2 = instance2.getArguments();
                bundle2.putString("inputParam", input);
                bundle2.putBoolean("flag",false);
                instance2.setArguments(bundle2);
                instance2.setSearch();

                Bundle bundle3 = instance3.getArguments();
                bundle3.putString("inputParam", input);
                bundle3.putBoolean("flag",false);
                instance3.setArguments(bundle3);
                instance3.setSearch();

                Bundle bundle4 = instance4.getArguments();
                bundle4.putString("inputParam", input);
                bundle4.putBoolean("flag",false);
                instance4.setArguments(bundle4);
                instance4.setSearch();
                // At 11 or more characters the shown page is searched a second time with flag
                // true. Its Bundle is one of the four written above, so its flag flips from false
                // to true. For example, after 10 typed characters only the four flag-false calls
                // run, and the 11th character adds a fifth call on the current tab.
                if (!TextUtils.isEmpty(input) && input.length() >= 11) {
                    Bundle bundle5 = fragment.getArguments();
                    bundle5.putString("inputParam", input);
                    bundle5.putBoolean("flag",true);
                    fragment.setArguments(bundle5);
                    fragment.setSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Only the first page is built without enableLazyData; pages two to four call it before
        // their arguments are set.
        instance1 = AllManageFragment.getInstance();
        Bundle bundle1 = new Bundle();
        // appStatus 0 belongs to the first tab. The values 3, 4 and 5 on the other tabs are the
        // ones the service order screen labels 已预约, 服务中 and 已服务.
        bundle1.putInt("appStatus", 0);
        instance1.setArguments(bundle1);

        instance2 = AllManageFragment.getInstance();
        instance2.enableLazyData();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("appStatus", 3);
        instance2.setArguments(bundle2);

        instance3 = AllManageFragment.getInstance();
        instance3.enableLazyData();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("appStatus", 4);
        instance3.setArguments(bundle3);

        instance4 = AllManageFragment.getInstance();
        instance4.enableLazyData();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("appStatus", 5);
        instance4.setArguments(bundle4);

        views = new ArrayList<>();
        views.add(instance1);
        views.add(instance2);
        views.add(instance3);
        views.add(instance4);
        // The adapter is set only after views is filled, because createFragment and getItemCount
        // read that list.
        mangeAdapter = new ReserveMangeAdapter(this);
        vpReserveManage.setAdapter(mangeAdapter);
    }

    /**
     * 功能解析：隐藏所有标签下划线并恢复默认文字颜色
     */
    private void setInvisible() {
        // INVISIBLE rather than GONE keeps each underline's layout space, so tabs do not shift
        // when their line is hidden.
        viewLine1.setVisibility(View.INVISIBLE);
        viewLine2.setVisibility(View.INVISIBLE);
        viewLine3.setVisibility(View.INVISIBLE);
        viewLine4.setVisibility(View.INVISIBLE);
        tvTxt1.setTextColor(getResources().getColor(R.color.black2));
        tvTxt2.setTextColor(getResources().getColor(R.color.black2));
        tvTxt3.setTextColor(getResources().getColor(R.color.black2));
        tvTxt4.setTextColor(getResources().getColor(R.color.black2));
    }

    /**
     * 切换Adapter
     */
    private class ReserveMangeAdapter extends FragmentStateAdapter {

        public ReserveMangeAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance instead of creating a new one, so the pager shows
            // exactly the objects the search listener updates.
            return views.get(position);
        }

        @Override
        public int getItemCount() {
            // This is 4, the number of fragments added to views in initData.
            return views.size();
        }
    }
}
