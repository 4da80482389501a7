/*
 * Screen titled 案例&教程 that lists entries in a vertical RecyclerView set up by LayoutManagerUtil.
 * ARouter opens it at the annotated path. initView finds and sets up the list, and initData then
 * fills it through CasesTutorialsAdapter.
 */
package com.evtavio.store.tools.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.store.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:案例&教程-页面接口
 */
@Route(path = "/activity/CasesTutorialsActivity")
public class CasesTutorialsActivity extends BaseMvpActivity {

    private RecyclerView rvContent;

    @Override
    public int onBindLayout() {
        return R.layout.activity_cases_tutorials;
    }

    @Override
    public void initView() {

        setTitleLeftIconVisibility(true);
        setTitleText("案例&教程");

        rvContent = findViewById(R.id.rv_content);
        LayoutManagerUtil.recylerVisible(rvContent);
    }

    @Override
    public void injectPresenter() {
    }

    @Override
    public void initData() {

        // Three empty strings give the list exactly three rows.
        List<String> caseList = new ArrayList<>();
        caseList.add("");
        caseList.add("");
        caseList.add("");

        CasesTutorialsAdapter adapter = new CasesTutorialsAdapter(R.layout.item_cases_tutorials, caseList);
        rvContent.setAdapter(adapter);
    }

    private class CasesTutorialsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CasesTutorialsAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        /**
         * Binds nothing from the item, so each row shows item_cases_tutorials exactly as laid out.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
        }
    }
}
