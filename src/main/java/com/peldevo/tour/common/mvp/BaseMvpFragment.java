/*
 * onCreateView inflates the shared base layout, sets the title from getToolbarTitle and places the
 * page layout in the content frame. onViewCreated then makes the loading dialog, registers for
 * events and makes the presenter. It next runs beforeInitView, initView and initListener, and
 * calls initData at once unless lazy loading is on. With lazy loading, the lazyData and dataLoaded
 * flags let the first onResume run initData instead, and only once. The error page reuses
 * BaseActivity's static errPage.
 */
package com.peldevo.tour.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldevo.tour.common.R;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.peldevo.tour.common.mvp.view.BaseView;
import com.telvedex.popuplayout.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the tab and page fragments: the same title bar, page states and events as
 * BaseActivity. With enableLazyData, initData waits until the fragment is first shown.
 */
public abstract class BaseMvpFragment<M extends BaseModel, V extends BaseView, P extends BasePresenter<M, V>> extends Fragment implements BaseView {
    protected P mPresenter;
    protected View mToolbar;
    /**
     * Host activity, set in onAttach and used to build the loading dialog.
     */
    protected Activity mActivity;
    protected LoadingDialog loadingDialog;
    protected View showView;
    protected View errView;
    protected ImageView layerIcon;
    protected TextView emptyTip;

    private TextView titleText;
    private ImageView titleRight;
    /**
     * dataLoaded stays true for the fragment's whole life, so with lazy loading a recreated view
     * does not get initData again.
     */
    private boolean lazyData;
    private boolean dataLoaded;

    public abstract int onBindLayout();

    public abstract String getToolbarTitle();

    public abstract void injectPresenter();

    public abstract void initView(View root);

    public abstract void initData();

    public void initListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.activity_base, container, false);
        mToolbar = root.findViewById(R.id.title_bar);
        titleText = root.findViewById(R.id.tv_title_text);
        titleRight = root.findViewById(R.id.iv_title_right);
        setTitleText(getToolbarTitle());
        // onBindLayout is called twice, so it must return the same id both times; 0 leaves the
        // frame empty.
        if (onBindLayout() != 0) inflater.inflate(onBindLayout(), root.findViewById(R.id.fl_base_content), true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(mActivity);
        try {
            // EventBus throws for a class with no @Subscribe methods, and catching it lets such
            // fragments skip registration.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a fragment without @Subscribe methods takes no events
        }
        // The presenter is made before beforeInitView, so refresh callbacks and initView can
        // already use it.
        injectPresenter();
        beforeInitView(view);
        initView(view);
        initListener();
        // Without lazy loading, data loads here, right after the views are wired.
        if (!lazyData) loadData();
    }

    /** Runs after the layout is made and before initView. */
    void beforeInitView(View root) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // With lazy loading, the first resume loads the data; loadData sets dataLoaded, so a
        // second resume skips it.
        if (lazyData && !dataLoaded) loadData();
    }

    private void loadData() {
        dataLoaded = true;
        initData();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onViewCreated, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
        loadingDialog.conceal();
        super.onDestroyView();
    }

    /** initData waits until the fragment is first shown. */
    public void enableLazyData() {
        // Must be called before onViewCreated, e.g. in onCreate; later, initData has already run
        // and dataLoaded is true.
        lazyData = true;
    }

    public void setToolbarVisibility(boolean visible) {
        mToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleRightIconVisibility(boolean visible) {
        titleRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImg(@DrawableRes int resId) {
        titleRight.setImageResource(resId);
        titleRight.setVisibility(View.VISIBLE);
    }

    public void setRightImgListener(View.OnClickListener listener) {
        titleRight.setOnClickListener(listener);
    }

    /** The views of the page's content, error page, its icon and its tip. */
    public void setErrView(View root, @IdRes int show, @IdRes int err, @IdRes int icon, @IdRes int tip) {
        showView = root.findViewById(show);
        errView = root.findViewById(err);
        layerIcon = root.findViewById(icon);
        emptyTip = root.findViewById(tip);
    }

    public void showPage() {
        showView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
    }

    /** 0: the network failed; 1: nothing to show. */
    public void errPage(int type) {
        // Same rule as the activity: type 0 shows the network error, and any other value shows the
        // empty page.
        BaseActivity.errPage(showView, errView, layerIcon, emptyTip, type);
    }
}
