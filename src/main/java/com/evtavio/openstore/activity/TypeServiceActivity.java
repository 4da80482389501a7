/*
 * Lets the user list, add and delete the service categories of the logged-in user's shop. initView
 * binds views and reads the login user. initData then builds the shared list, starts the fetch and
 * attaches an adapter backed by that same list. Network callbacks change the list and notify the
 * adapter, and after each successful add or delete they post the whole list on the default
 * EventBus. A loading dialog is shown before each add or fetch request and hidden when that
 * request ends; deletes only hide it.
 */
package com.evtavio.openstore.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.entity.ServiceType;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.EditDialog;
import com.evtavio.openstore.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeServiceActivity extends BaseMvpActivity {

    /**
     * Filled by ButterKnife.bind in initView, so it is null before that call.
     */
    @BindView(R.id.rv_type_list)
    RecyclerView typeList;
    /**
     * Points to the adapter built in initData; callbacks use it to refresh rows after changing
     * list.
     */
    BaseQuickAdapter adapter;
    /**
     * The one list behind the adapter: rows are drawn from it, and callbacks add to or remove from
     * it in place.
     */
    List<ServiceType> list;
    LoadingDialog dialog;
    /**
     * Taken in initView; its shop id and user id are sent with the fetch and add requests.
     */
    private User user;

    @Override
    public int onBindLayout() {
        return R.layout.activity_type_service;
    }

    @Override
    public void initView() {
        setTitleText("分类管理");
        setTitleLeftIconVisibility(true);
        // Has to run before typeList is used on the next lines.
        ButterKnife.bind(this);
        LayoutManagerUtil.recylerVisible(typeList);
        getWindow().setDimAmount(0);//设置背景灰度为0
        typeList.setNestedScrollingEnabled(false);
        dialog = new LoadingDialog(this);
        // Read here because initData and addClick both depend on user being set.
        user = StoreApplication.getLoginUser();
    }

    @Override
    public void initData() {
        // Created before the adapter so that the adapter and the network callbacks share this same
        // instance.
        list = new ArrayList<>();
        // Hidden again in the fetch observer's onComplete, which both success and error paths
        // call.
        dialog.display();
        getServiceType();
        typeList.setAdapter(new BaseQuickAdapter<ServiceType, BaseViewHolder>(R.layout.item_type_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceType item) {
                // Registers the row's item_linear_line as a child click target; a tap there opens
                // the delete confirmation below.
                helper.addOnClickListener(R.id.item_linear_line);

                helper.setText(R.id.tv_type_name, item.getServiceTypeName());
                // The row checkbox mirrors the item's delFlag and is set again each time the row
                // is bound.
                helper.setChecked(R.id.cb_type, item.isDelFlag());
            }
        });
        adapter = (BaseQuickAdapter) typeList.getAdapter();
        // position indexes list directly, so it relies on list and the adapter's data being the
        // same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceType serviceType = list.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(TypeServiceActivity.this, R.style.MyDatePickerDialogTheme);
            builder.setTitle(serviceType.getServiceTypeName())
                    .setMessage("您确定删除该分类？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", (dialogInterface, which) -> {
                        deleteServiceType(serviceType);
                    });
            // The width is changed only after show() because the shown dialog's window is what
            // gets resized to full screen width: on a 1080-pixel-wide screen, p.width becomes
            // 1080.
            Window window = builder.show().getWindow();
            //取得WindowManager
            WindowManager m = window.getWindowManager();
            //取得屏幕的默认分辨率
            DisplayMetrics metrics = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(metrics);
            //取得对话框布局参数集
            WindowManager.LayoutParams p = window.getAttributes();
            //设置对话框的宽度为屏幕的宽度
            p.width = metrics.widthPixels;
            window.setAttributes(p);
        });
    }

    //获取项目服务分类
    private void getServiceType() {
        // The request body is just {"shopId": <user's shop id>}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", user.getShopId());
        NetUtil.getServiceType(jsonObject, new Observer<JSONObject>() {
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JSONObject object) {
                // Hides the dialog and disposes the subscription before parsing the data.
                onComplete();
                // Each element of the "obj" array becomes one ServiceType appended to list; the
                // list is not cleared first, so a repeat fetch would add to existing rows.
                JSONArray jsonArray = object.getJSONArray("obj");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ServiceType serviceType = JSON.parseObject(jsonObject.toString(), ServiceType.class);
                    list.add(serviceType);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                dialog.conceal();
                d.dispose();
                d = null;
            }
        });
    }

    @Override
    public void injectPresenter() {

    }

    @OnClick(R.id.but_save)
    public void delClick(View view) {

    }

    @OnClick(R.id.linear_add_type)
    public void addClick(View view) {
        // The dialog's callback receives the entered text; empty input sends no request and shows
        // no loading dialog.
        new EditDialog(this, "请输入分类名称", s -> {
            if (!TextUtils.isEmpty(s)) {
                dialog.display();
                JSONObject jsonObject = new JSONObject();
                JSONObject baseParam = new JSONObject();
                baseParam.put("shopId", user.getShopId());
                baseParam.put("userId", user.getUserId());
                // Body shape: {"baseParam": {"shopId", "userId"}, "serviceTypeName": text}.
                jsonObject.put("baseParam", baseParam);
                jsonObject.put("serviceTypeName", s);
                NetUtil.addServiceType(jsonObject, new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        onComplete();
                        String msg = jsonObject.getString("msg");
                        // status 1 shows a fixed success text; any other status shows the server's
                        // "msg".
                        ToastUtil.show((jsonObject.getIntValue("status") == 1) ? "添加成功" : msg);
                        if (jsonObject.getIntValue("status") == 1) {
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            // When status is 1 but "obj" is absent, no row is added, yet the
                            // unchanged list is still posted below.
                            if (obj != null) {
                                ServiceType serviceType = JSON.parseObject(obj.toString(), ServiceType.class);
                                list.add(serviceType);
                                // The new item is the last entry, so only that position is
                                // announced as inserted instead of redrawing every row.
                                adapter.notifyItemInserted(list.size() - 1);
                            }
                            EventBus.getDefault().post(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onComplete();
                        ToastUtil.show(((ResponseThrowable) e).message);
                    }

                    @Override
                    public void onComplete() {
                        dialog.conceal();
                    }
                });
            }
        }).display();

    }

    //删除类别
    private void deleteServiceType(ServiceType serviceType) {
        // The delete request takes a list of ids; here it holds just this category's id.
        NetUtil.deleteServiceType(ArrayUtils.asArrayList(serviceType.getServiceTypeId()), new Observer<JSONObject>() {
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                onComplete();
                if (jsonObject.getIntValue("status") == 1) {
                    ToastUtil.show("删除成功！");
                    // Removes the entry from the shared list, matching by ServiceType equality,
                    // and then redraws the whole list because the removed position is not tracked.
                    list.remove(serviceType);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(list);
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                dialog.conceal();
                d.dispose();
                d = null;
            }
        });
    }
}
