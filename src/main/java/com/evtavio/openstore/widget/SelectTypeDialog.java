/*
 * Shows a bottom sheet listing service types for the user to pick one. The List passed to setList
 * is shared state. The adapter renders it, row taps rewrite the isSelect flags of its items, and
 * getServiceType() scans those flags. The confirm button passes the selected type to the CallBack
 * and closes the dialog. If nothing is selected, it shows a toast and stays open. A management row
 * opens TypeServiceActivity and closes the dialog. setList must come before the first display(),
 * because that first display builds the adapter from the field.
 */
package com.evtavio.openstore.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.openstore.R;
import com.evtavio.openstore.activity.TypeServiceActivity;
import com.evtavio.openstore.entity.ServiceType;
import com.evtavio.openstore.utils.LayoutManagerUtil;

import java.util.List;

public class SelectTypeDialog extends AlertDialog {
    RecyclerView typeList;

    private CallBack callBack;
    private List<ServiceType> list;
    private BaseQuickAdapter typeListAdapter;

    /**
     * Must be set to a non-null list before the first display(). onCreate hands it to the adapter,
     * later calls tell the adapter, and the click handlers and getServiceType() read this field
     * directly.
     */
    public void setList(List<ServiceType> list) {
        this.list = list;
        if (typeListAdapter != null) typeListAdapter.setNewData(list);
    }

    public SelectTypeDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.view_type_select);
        getWindow().setGravity(Gravity.BOTTOM);

        // typeList is filled here by findViewById after the layout is set, not by binding.
        LayoutManagerUtil.recylerVisible(typeList = findViewById(R.id.rv_type_list));
        typeList.setAdapter(new BaseQuickAdapter<ServiceType, BaseViewHolder>(R.layout.item_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceType item) {
                int position = helper.getAdapterPosition();
                // The row reads the dialog's own list at the adapter position. That matches item
                // only while the adapter and this field hold the same list.
                ServiceType goods = SelectTypeDialog.this.list.get(position);
                helper.setText(R.id.item_tv_name, goods.getServiceTypeName());
                helper.addOnClickListener(R.id.item_recycler);
                // Selected rows get the cg background, and all others get shape_but9.
                helper.setBackgroundRes(R.id.item_cb_is_select, goods.isSelect ? R.drawable.cg : R.drawable.shape_but9);
            }
        });
        // The adapter is kept so that setList calls made after onCreate can push new data into it.
        typeListAdapter = (BaseQuickAdapter) typeList.getAdapter();

        // 应用分类管理
        findViewById(R.id.linear_type_manger).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TypeServiceActivity.class);
            getContext().startActivity(intent);
            conceal();
        });
        // 确定
        findViewById(R.id.but_determine).setOnClickListener(v -> {
            ServiceType serviceType = getServiceType();
            if (serviceType != null) {
                callBack.selectType(serviceType);
                conceal();
            } else {
                // With no flagged item, the dialog stays open and no callback fires.
                ToastUtil.show("请选择分类");
            }
        });
        // 关闭
        findViewById(R.id.img_close).setOnClickListener(v -> conceal());

        typeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceType serviceType = list.get(position);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelect = false;
            }
            // Every flag was just cleared, so this toggle always sets the tapped item to true.
            // Tapping a selected row keeps it selected, and exactly one item is flagged after any
            // tap. For example, with three items and item 1 selected, tapping item 1 gives false,
            // true, false.
            serviceType.isSelect = !serviceType.isSelect;
            typeListAdapter.notifyDataSetChanged();
        });
    }

    //显示
    public void display() {
        if (!isShowing()) {
            show();
        }
        // A white background is applied on every display, after the window exists.
        getWindow().setBackgroundDrawableResource(R.color.white);
        //获取屏幕的宽高
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        //设置dialog的宽度为屏幕宽度
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = metrics.widthPixels;
        getWindow().setAttributes(attributes);
    }

    //取消
    public void conceal() {
        if (isShowing()) {
            dismiss();
        }
    }

    public ServiceType getServiceType() {
        ServiceType serviceType = null;
        // The first flagged item in list order wins. An empty list or one with no flags gives
        // null.
        for (int i = 0; i < list.size(); i++) {
            serviceType = list.get(i);
            if (serviceType.isSelect) {
                return serviceType;
            }
        }
        return null;
    }

    public interface CallBack {
        void selectType(ServiceType serviceType);
    }
}
