/*
 * Edits one existing service category. The category passed in the "serviceClassifyBean" extra
 * fills the name field and the on/off switch. Saving posts the name, id and status to the
 * category-save service. On a response it returns RESULT_OK with "isSaveSuccess" set to true and
 * finishes; on error it only logs and stays open. The switch's state is read only at save time.
 */
package com.evtavio.store.market.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.util.EmptyUtils;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.peldevo.tour.common.widget.SlideButton;
import com.evtavio.store.market.R;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClassifyModifyActivity extends BaseMvpActivity implements SlideButton.SlideButtonOnCheckedListener {
    private EditText tvClassifyName;
    private SlideButton sbClassifySwitch;
    /**
     * Category id sent with the save; it stays empty if no bean was passed in.
     */
    private String id_2 = "";
    private ServiceClassifyBean serviceClassifyBean;

    @Override
    public void injectPresenter() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_classify_modify;
    }

    @Override
    public void initView() {
        String titleName = getIntent().getStringExtra("titleName");
        if (EmptyUtils.isNotEmpty(titleName)) {
            setTitleText(titleName);
        } else {
            setTitleText("修改分类");
        }
        tvClassifyName = findViewById(R.id.tv_classify_name);
        sbClassifySwitch = findViewById(R.id.sb_classify_switch);
        setTitleLeftIconVisibility(true);
    }

    @Override
    public void initData() {
        // The bean's values are written straight into the views, so initView must already have
        // bound them.
        serviceClassifyBean = (ServiceClassifyBean) getIntent().getSerializableExtra("serviceClassifyBean");
        if (EmptyUtils.isNotEmpty(serviceClassifyBean)) {
            id_2 = String.valueOf(serviceClassifyBean.getStoregcId());
            tvClassifyName.setText(serviceClassifyBean.getStoregcName());
            // State 1 turns the switch on; any other value leaves it off.
            if (1 == serviceClassifyBean.getStoregcState()) {
                sbClassifySwitch.setChecked(true);
            } else {
                sbClassifySwitch.setChecked(false);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        SlideButton sb_slide = findViewById(R.id.sb_classify_switch);
        sb_slide.setSmallCircleModel(Color.parseColor("#cccccc"),
                Color.parseColor("#F0F0F0"),
                Color.parseColor("#FF8111"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"));
        sb_slide.setOnCheckedListener(this);
        findViewById(R.id.rl_enter_classify).setOnClickListener(v -> {
            save();
        });
    }

    private void save() {
        String classifyName = tvClassifyName.getText().toString().trim();
        boolean checked = sbClassifySwitch.isChecked();
        // The name is trimmed first, so input of only spaces counts as empty and nothing is sent.
        if (!EmptyUtils.isNotEmpty(classifyName)) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", classifyName);
        params.put("id", id_2);
        // Status is sent as the string "1" or "0", mirroring the state check in initData.
        if (checked) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        // The request body is built from the map, and results are observed on the main thread so
        // the observer can set the result and finish the activity.
        RetrofitManager.getInstance().getOpenStoreService().serviceCategorySave(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Logger.t(TAG).d("onNext:" + jsonObject.toString());
                // Any emitted response ends the screen; the caller reads "isSaveSuccess" to learn
                // the category was saved.
                Intent intent = new Intent();
                intent.putExtra("isSaveSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen stays open with the user's input still in
                // place.
                Logger.t(TAG).d("onError:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void onCheckedChangeListener(boolean isChecked) {
    }
}
