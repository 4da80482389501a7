/*
 * Poster screen with three tabs, each made of a clickable header, an underline and a page. A tap
 * first hides every underline (INVISIBLE, so the tab row keeps its layout) and every page (GONE),
 * then shows the chosen pair, so one pair is visible after any tap. The starting state comes from
 * the layout.
 */
package com.evtavio.store.tools.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.tools.R;

@Route(path = "/activity/EventPosterActivity")
public class EventPosterActivity extends BaseMvpActivity {

    private View line1, line2, line3;
    private View page1, page2, page3;

    @Override
    public int onBindLayout() {
        return R.layout.activity_event_poster;
    }

    @Override
    public void initView() {
        setTitleText("活动海报");
        setTitleLeftIconVisibility(true);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        page1 = findViewById(R.id.page1);
        page2 = findViewById(R.id.page2);
        page3 = findViewById(R.id.page3);
        findViewById(R.id.linear_click1).setOnClickListener(v -> {
            setLineInvisible();
            line1.setVisibility(View.VISIBLE);
            page1.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.linear_click2).setOnClickListener(v -> {
            setLineInvisible();
            line2.setVisibility(View.VISIBLE);
            page2.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.linear_click3).setOnClickListener(v -> {
            setLineInvisible();
            line3.setVisibility(View.VISIBLE);
            page3.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Called before showing a tab; without it, an earlier selection would stay visible alongside
     * the new one.
     */
    private void setLineInvisible() {
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        page1.setVisibility(View.GONE);
        page2.setVisibility(View.GONE);
        page3.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    /**
     * Has no body, so taps routed here do nothing.
     */
    public void viewClick(View view) {
    }
}
