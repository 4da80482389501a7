/*
 * A bottom-anchored dialog that lists SelectBaen rows, lets the user tick at most one title, then
 * reports it through CallBack on the OK button. Views are built in onCreate, which runs on the
 * first show() from display(); display then widens the window to the screen width. Row clicks
 * update the select flags in the shared list and remember the last clicked row in baen, which the
 * OK handler reads.
 */
package com.privolix.mywidget.sensoremptyview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privolix.mywidget.R;

import java.util.List;

public class SelectDialog extends AlertDialog {
    private List<SelectBaen> data;
    private RecyclerView rvSelect;
    private SelectAdapter adapter;
    private String title;
    private CallBack call;
    private SelectBaen baen;

    public SelectDialog setCall(CallBack call) {
        this.call = call;
        return this;
    }

    public SelectDialog(@NonNull Context context, List<SelectBaen> data,String title) {
        super(context);
        this.data = data;
        this.title = title;
    }
    /**
     * Before onCreate the adapter is null, so the list is only stored and later handed to the
     * adapter in initView; afterwards it also replaces the adapter's rows.
     */
    public void setListData(List<SelectBaen> data){
        this.data = data;
         if(adapter != null){
             adapter.setNewData(data);
         }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        initView();
    }
    private void initView(){
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        rvSelect = findViewById(R.id.rv_select);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelect.setLayoutManager(manager);
        adapter = new SelectAdapter(R.layout.item_select,data);
        rvSelect.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conceal();
            }
        });
        findViewById(R.id.but_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the callback runs only if a row was clicked and that
                // row is still ticked, and it needs setCall to have been given a non-null
                // CallBack.
                conceal();
                if(baen != null){
                    if(!baen.select)return;
                    call.call(baen);
                }
            }
        });
    }
    public void display() {
        // The first show() triggers onCreate, so the views exist before the window is changed
        // below.
        if (!isShowing()) {
            show();
        }
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the display width in pixels from the default display's metrics, so the dialog
        // spans the screen edge to edge.
        lp.width = displayMetrics.widthPixels;
        window.setAttributes(lp);
    }
    public void conceal() {
        if (isShowing()) {
            dismiss();
        }
    }

    private class SelectAdapter extends BaseQuickAdapter<SelectBaen, BaseViewHolder> {

        public SelectAdapter(int layoutResId, @Nullable List<SelectBaen> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SelectBaen item) {
            helper.setText(R.id.tv_txt,item.title);
            ((ImageView)helper.itemView.findViewById(R.id.img_select)).setImageResource(item.select ? R.mipmap.cg:R.drawable.shape_but27);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int l = data.size();
                    for (int i=0;i<l;i++){
                        SelectBaen baen = data.get(i);
                        // Clears every other entry by title, so entries sharing the clicked title
                        // keep their flag; e.g. with A ticked, clicking B clears A and ticks B,
                        // and clicking B again leaves none ticked while baen still points at B.
                        if(!baen.title.equals(item.title)){
                            baen.select = false;
                        }
                    }
                    item.select = !item.select;
                    SelectDialog.this.baen = item;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    //===============接口
    public interface CallBack{
        void call(SelectBaen baen);
    }
}
