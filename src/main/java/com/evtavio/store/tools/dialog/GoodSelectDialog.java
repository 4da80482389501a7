/*
 * Bottom dialog listing GoodTypeBean entries where the user picks at most one and confirms with an
 * OK button. Taps in SelectAdapter flip the selected flags on the shared data list and remember
 * the last tapped entry in baen; OK closes the dialog and passes that entry to the CallBack only
 * if it is still selected. The list may be replaced through setListData, and display() and
 * conceal() show and hide the dialog.
 */
package com.evtavio.store.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavio.store.tools.baen.GoodTypeBean;
import com.privolix.mywidget.R;

import java.util.List;

public class GoodSelectDialog extends AlertDialog {
    private String title;
    private List<GoodTypeBean> data;
    private SelectAdapter adapter;
    private RecyclerView rvSelect;
    /**
     * Last tapped entry, whether that tap selected or deselected it.
     */
    private GoodTypeBean baen;
    private CallBack call;

    /**
     * Returns this so it can be chained after the constructor; must be called before the user
     * confirms a selection, as call is used unguarded.
     */
    public GoodSelectDialog setCall(CallBack call) {
        this.call = call;
        return GoodSelectDialog.this;
    }

    public GoodSelectDialog(Context context, List<GoodTypeBean> data, String title) {
        super(context);
        this.data = data;
        this.title = title;
    }

    public void setListData(List<GoodTypeBean> data) {
        this.data = data;
        // adapter is created in onCreate, so before the first show only the list is stored and
        // initView hands it to the adapter.
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        rvSelect = findViewById(R.id.rv_select);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSelect.setLayoutManager(manager);

        adapter = new SelectAdapter(R.layout.item_select, data);
        rvSelect.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conceal();
            }
        });
        findViewById(R.id.but_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conceal();
                // Closes first, then reports; tapping the same entry twice deselects it, so OK
                // then reports nothing.
                if (baen != null && baen.select) {
                    call.call(baen);
                }
            }
        });
    }

    public void display() {
        if (!isShowing()) {
            show();
        }
        // Window background and full screen width are set after show() has run onCreate and built
        // the window.
        getWindow().setBackgroundDrawableResource(R.color.white);
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = metrics.widthPixels;
        window.setAttributes(layoutParams);
    }

    public void conceal() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface CallBack {
        void call(GoodTypeBean goodTypeBean);
    }

    private class SelectAdapter extends BaseQuickAdapter<GoodTypeBean, BaseViewHolder> {

        public SelectAdapter(int layoutResId, @Nullable List<GoodTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodTypeBean item) {
            helper.setText(R.id.tv_txt, item.goodsName);
            ImageView imageView = helper.itemView.findViewById(R.id.img_select);
            imageView.setImageResource(item.select ? R.mipmap.cg : R.drawable.shape_but27);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // keep a single selection: clear every other entry
                    for (int i = 0; i < data.size(); i++) {
                        GoodTypeBean bean = data.get(i);
                        // Matched by goodsName, so entries sharing the tapped entry's name keep
                        // their flag.
                        if (!bean.goodsName.equals(item.goodsName)) {
                            bean.select = false;
                        }
                    }
                    // Toggles rather than sets: tapping A selects it, tapping A again clears it
                    // while baen still points at A.
                    item.select = !item.select;
                    baen = item;
                    // Rebinds every row so cleared entries swap back to the unselected image.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
