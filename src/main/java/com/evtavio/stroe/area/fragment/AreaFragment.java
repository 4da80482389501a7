/*
 * Shows a paged, pull-to-refresh list of articles fetched with NetUtil.findArticleInfo, ten per
 * page, and opens DetailsActivity for a tapped row. initData builds the data list and
 * ShowListAdapter, then starts the first load. The refresh gesture and the adapter's load-more
 * both set page and call findArticleInfo again. Its observer replaces or appends rows, tells the
 * adapter whether more pages may follow, and hides the loading dialog and refresh spinner.
 * ShowListAdapter picks one of six row layouts by item type, and ImgAdapter fills the image grid
 * of type 1 rows.
 */
package com.evtavio.stroe.area.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.stroe.area.R;
import com.evtavio.stroe.area.activity.DetailsActivity;
import com.evtavio.stroe.area.activity.HairRingActivity;
import com.evtavio.stroe.area.adapter.TestLayoutBean;
import com.evtavio.openstore.utils.LayoutManagerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends BaseMvpFragment {

    private RecyclerView rvShowList;

    private ShowListAdapter adapter;

    /**
     * Rows shown by ShowListAdapter; the same list object is handed to the adapter, so
     * findArticleInfo edits it in place and then notifies the adapter.
     */
    private List<TestLayoutBean> data;

    /**
     * One-based page number sent with the next request; when it is 1, a successful non-empty reply
     * replaces data instead of appending to it.
     */
    private int page = 1;

    private SwipeRefreshLayout srl;

    public static AreaFragment newInstance() {
        AreaFragment fragment = new AreaFragment();
        return fragment;
    }


    @Override
    public int onBindLayout() {
        return R.layout.fragment_find_main;
    }

    @Override
    public void initView(View view) {
        setToolbarVisibility(true);
        setTitleText("货站");
        setRightImg(R.mipmap.add_staff);
        setTitleRightIconVisibility(true);
        rvShowList = view.findViewById(R.id.rv_show_list);
        LayoutManagerUtil.recylerVisible(rvShowList);
        srl = view.findViewById(R.id.sl_layout);
        srl.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);

        // The toolbar's right icon opens HairRingActivity.
        setRightImgListener(v -> startActivity(new Intent(getContext(), HairRingActivity.class)));

        setErrView(view, R.id.rv_show_list, R.id.view_em_err, R.id.layer_icon, R.id.tv_empty_tip);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        adapter = new ShowListAdapter(data);
        rvShowList.setAdapter(adapter);
        // Fires only for child views registered in convert, here ll_item_click, and hands the bean
        // at that position to the detail screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), DetailsActivity.class);
            // The key is the full class name of TestLayoutBean, so DetailsActivity has to read the
            // extra with that same key.
            intent.putExtra(TestLayoutBean.class.getName(), data.get(position));
            startActivity(intent);
        });
        // The dialog shown here is hidden by the observer's onComplete, which both onNext and
        // onError call.
        loadingDialog.display();
        //页面加载从网络获取数据
        findArticleInfo();
        // Pull-to-refresh goes back to page 1 so the reply replaces the list rather than extending
        // it.
        srl.setOnRefreshListener(() -> {
            page = 1;
            findArticleInfo();
        });
        // The next page follows the full pages already held, so a retry after a failure asks for
        // the same page again. The size of the reply decides whether load-more keeps firing.
        adapter.setOnLoadMoreListener(() -> {
            // Example: with 20 rows held this asks for page 3; with 25 rows it still asks for page
            // 3, since 25 / 10 is 2 in integer division.
            page = data.size() / 10 + 1;
            findArticleInfo();
        }, rvShowList);
    }

    /**
     * Sends one request for the current page field, so callers set page first: 1 for the first
     * load and for refresh, the computed next page for load-more.
     */
    private void findArticleInfo() {
        showPage();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        // This size of 10 must match the 10 used to compute page in the load-more listener and the
        // 10 that decides below whether more pages may follow.
        jsonObject.put("pageSize", 10);
        User user = BaseApplication.getLoginUser();
        // The user id is sent as phone only for a logged-in user with a non-empty id; otherwise
        // the request carries just the paging fields.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            jsonObject.put("phone", user.getUserId());
        }
        NetUtil.findArticleInfo(jsonObject, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Hides the loading dialog and stops the refresh spinner first, whatever the reply
                // holds.
                onComplete();
                // Only status 1 counts as success; any other status, or a missing obj, marks the
                // load-more as failed.
                if (jsonObject.getIntValue("status") == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj != null) {
                        JSONArray articleInfo = obj.getJSONArray("articleInfo");
                        if (articleInfo != null && articleInfo.size() > 0) {
                            // Clearing happens only when the reply has rows, so a refresh that
                            // returns nothing keeps the rows already shown.
                            if (page == 1) { //说明刷新
                                data.clear();
                            }
                            for (int i = 0; i < articleInfo.size(); i++) {
                                // Each element is turned back into JSON text and parsed into a
                                // TestLayoutBean.
                                TestLayoutBean testLayoutBean = JSON.parseObject(
                                        articleInfo.getJSONObject(i).toString()
                                        , TestLayoutBean.class);
                                data.add(testLayoutBean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // A full page of 10 or more rows means another page may exist; fewer rows,
                        // or no array at all, ends load-more.
                        if (articleInfo != null && articleInfo.size() >= 10) { //说明还可能还有下一页
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        adapter.loadMoreFail();
                    }
                } else {
                    adapter.loadMoreFail();
                }
                // An empty list after a reply has been handled calls errPage with 1, while a
                // failed request calls it with 0 below.
                if (data.size() <= 0) {
                    errPage(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // Marks the load-more as failed so the adapter can offer another attempt.
                adapter.loadMoreFail();
                errPage(0);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void injectPresenter() {
    }

    /**
     * Chooses the row layout from each bean's item type, with six types 0 to 5 registered; every
     * row gets the shop name, title, date and category, and some types add images.
     */
    private class ShowListAdapter extends BaseMultiItemQuickAdapter<TestLayoutBean, BaseViewHolder> {
        public static final int TYPE0 = 0;
        public static final int TYPE1 = 1;
        public static final int TYPE2 = 2;
        public static final int TYPE3 = 3;
        public static final int TYPE4 = 4;
        public static final int TYPE5 = 5;

        public ShowListAdapter(List<TestLayoutBean> data) {
            super(data);
            addItemType(TYPE0, R.layout.item_view_type0);
            addItemType(TYPE1, R.layout.item_view_type1);
            addItemType(TYPE2, R.layout.item_view_type2);
            addItemType(TYPE3, R.layout.item_view_type3);
            addItemType(TYPE4, R.layout.item_view_type4);
            addItemType(TYPE5, R.layout.item_view_type5);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestLayoutBean item) {
            // Registers ll_item_click for the child-click listener set in initData; other parts of
            // the row do not open the detail screen.
            helper.addOnClickListener(R.id.ll_item_click);
            TestLayoutBean.StatisticsBean statistics = item.getStatistics();
            //店铺名
            helper.setText(R.id.tv_title, item.getShopName());
            //文章标题
            helper.setText(R.id.tv_hand, item.getTitleContent());
            //时间
            helper.setText(R.id.tv_date, item.getDate());
            //类别
            helper.setText(R.id.tv_type, item.getFeaturesName());
            //次数
            if (statistics != null) {
                int sum = statistics.getSum();
                // Shown as the sum followed by 次, for example 12次; this text is set only when the
                // bean has statistics.
                helper.setText(R.id.tv_num, sum + "次");
            }
            switch (helper.getItemViewType()) {
                case TYPE1:
                    String articleContent = item.getArticleContent();
                    List<String> imgList = new ArrayList<>();
                    if (!TextUtils.isEmpty(articleContent)) {
                        // articleContent is a JSON array of blocks, and each block whose type is
                        // img adds its url, so [{"type":"text"},{"type":"img","url":"u1"}] yields
                        // the single image u1.
                        JSONArray jsonArray = JSON.parseArray(articleContent);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String type = jsonObject.getString("type");
                                if (type.equals("img")) { //说明可以取出图片加入到uri集合
                                    imgList.add(jsonObject.getString("url"));
                                }
                            }
                        }
                    }
                    // A new ImgAdapter on a 3-column grid is attached on every bind, so the grid
                    // shows only this row's images.
                    ImgAdapter adapter = new ImgAdapter(R.layout.item_img, imgList);
                    RecyclerView rvImg = helper.itemView.findViewById(R.id.rv_img);
                    LayoutManagerUtil.recylerGridLayoutManager(rvImg, 3);
                    rvImg.setAdapter(adapter);
                    break;
                // Types 0 and 4, like type 3 below, load the bean's title URL into img_hand; types
                // 2 and 5 get only the shared text fields.
                case TYPE0:
                case TYPE4:
                    ImageView image = helper.itemView.findViewById(R.id.img_hand);
                    NetUtil.imageLoad(AreaFragment.this.getContext(), image, item.getTitleUrl());
                    break;
                case TYPE3:
                    ImageView imgView = helper.itemView.findViewById(R.id.img_hand);
                    NetUtil.imageLoad(AreaFragment.this.getContext(), imgView, item.getTitleUrl());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds one image URL per cell into img_hand of item_img, for the grid of type 1 rows.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImgAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView image = helper.itemView.findViewById(R.id.img_hand);
            NetUtil.imageLoad(AreaFragment.this.getContext(), image, item);
        }
    }

}
