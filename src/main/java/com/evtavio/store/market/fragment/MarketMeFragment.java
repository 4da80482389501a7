/*
 * Store home tab of the market module. initView sets the page title and builds six tool entries as
 * maps, which StroreToolsAdapter shows in a three-column vertical grid. It then makes the title
 * area send the logged-in user's store page path through WXConstants.sendApplets. The MVP generics
 * are wired, but no presenter call or contract callback feeds data here, so the grid content is
 * fixed in code.
 */
package com.evtavio.store.market.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.tour.api.newstype.entity.NewsType;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.peldevo.tour.common.util.WXConstants;
import com.evtavio.store.market.R;
import com.evtavio.store.market.adapter.StroreToolsAdapter;
import com.evtavio.store.market.contract.MarketContract;
import com.evtavio.store.market.model.MarketModel;
import com.evtavio.store.market.presenter.MarketPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketMeFragment extends BaseMvpFragment<MarketModel, MarketContract.View, MarketPresenter> implements MarketContract.View {

    private RecyclerView rvStoreTools;
    /**
     * Holds the same six titles as the maps built in initView, in the same order.
     */
    private String[] toolsTitles = new String[]{"选择模板","店铺认证","服务管理","卡项管理","员工管理","会员管理"};

    public static MarketMeFragment newInstance() {
        return new MarketMeFragment();
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_market_main;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {
        setTitleText("门店");
        rvStoreTools = view.findViewById(R.id.rv_store_tools);
        // Each map carries a title under "title" and a status under "set"; only the first entry is
        // marked 未设置 (not set), and the other five are marked 已设置 (set).
        ArrayList<Map<String,String>> datas = new ArrayList<>();

        Map<String,String> map1 = new HashMap<>();
        map1.put("title","选择模板");
        map1.put("set","未设置");

        Map<String,String> map2 = new HashMap<>();
        map2.put("title","店铺认证");
        map2.put("set","已设置");

        Map<String,String> map3 = new HashMap<>();
        map3.put("title","服务管理");
        map3.put("set","已设置");
        
        Map<String,String> map4 = new HashMap<>();
        map4.put("title","卡项管理");
        map4.put("set","已设置");
        
        Map<String,String> map5 = new HashMap<>();
        map5.put("title","员工管理");
        map5.put("set","已设置");
        Map<String,String> map6 = new HashMap<>();
        map6.put("title","会员管理");
        map6.put("set","已设置");

        // Insertion order is grid order: with three columns the six entries fill two rows, map1 to
        // map3 on top and map4 to map6 below.
        datas.add(map1);
        datas.add(map2);
        datas.add(map3);
        datas.add(map4);
        datas.add(map5);
        datas.add(map6);

        rvStoreTools.setLayoutManager(new GridLayoutManager(getActivity(),3,RecyclerView.VERTICAL,false));
        StroreToolsAdapter adapter = new StroreToolsAdapter(getActivity(),R.layout.store_item_tools,datas);
        rvStoreTools.setAdapter(adapter);

        View title_view = view.findViewById(R.id.title_view);
        title_view.setOnClickListener(v-> {
            User user = BaseApplication.getLoginUser();
            // Nothing happens when no user is logged in or the user has no shop id, so the page
            // path is never built with an empty shopId.
            if(user != null && !TextUtils.isEmpty(user.getShopId())) {
                String shopId = user.getShopId();
                // The application object is cast to BaseApplication, so the host app must use that
                // class.
                WXConstants.sendApplets((BaseApplication) getActivity().getApplication(), "pages/StoreDetails/StoreDetails?isPreview=true&shopId=" + shopId + "&isPreview=true");
            }
        });
    }

    @Override
    public void initData() {

    }



    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void showNewsType(List<NewsType> data) {

    }
}
