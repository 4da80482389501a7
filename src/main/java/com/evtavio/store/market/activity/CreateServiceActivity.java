/*
 * Collects a new service's name, duration, price, original price, categories, detail content and
 * cover image, then posts them to the add-goods service. Categories come back from
 * SelectClassifyActivity and the detail JSON from BusinessDetailsActivity. The cover image comes
 * from the picture selector and is then uploaded. onActivityResult tells these results apart by
 * request code and stores each one in a field. createService checks every input in a fixed order,
 * stopping at the first missing one with a toast, and on a response returns RESULT_OK with
 * "isFinish" and finishes.
 */
package com.evtavio.store.market.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.util.EmptyUtils;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.GlideEngine;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.market.R;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CreateServiceActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Request codes for the detail editor and the category picker; they share one switch with
     * PictureConfig.CHOOSE_REQUEST, so all three must differ or the case labels will not compile.
     */
    private final static int START_DATAILS = 101;
    private final static int SELECT_CLASSIFY = 102;
    /**
     * Parsed from the detail editor's "details" result; stays null until that screen returns OK.
     */
    private JSONArray detailsArray;
    private TextView tvClassify;
    private EditText etServiceName;
    private EditText etServiceTime;
    private EditText etServicePrice;
    private EditText etServiceOriginalPrice;
    /**
     * Ids of the chosen categories as strings; rebuilt on every category result and sent, joined,
     * as goodsStcids.
     */
    private ArrayList<String> classifysIds = new ArrayList<>();
    /**
     * Upload id of the cover image, set only after a successful upload; createService requires it.
     */
    private String goodsImageId;
    /**
     * Beans returned by the category picker; used only to check that a category was chosen.
     */
    private ArrayList<ServiceClassifyBean> selectClassifys;
    /**
     * Cover tile; it starts the image pick and later shows the uploaded image as its background.
     */
    private RelativeLayout addLogo;

    @Override
    public void injectPresenter() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_market_create_service;
    }

    @Override
    public void initView() {
        setTitleText("新建服务");
        setTitleLeftIconVisibility(true);
    }

    @Override
    public void initData() {

    }

    /**
     * Views are looked up here rather than in initView, so createService and onActivityResult rely
     * on initListener having run.
     */
    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.ll_service_classify).setOnClickListener(this);
        findViewById(R.id.ll_service_details).setOnClickListener(this);
        findViewById(R.id.rl_create_service).setOnClickListener(this);
        tvClassify = findViewById(R.id.tv_classify);
        etServiceName = findViewById(R.id.et_service_name);
        etServiceTime = findViewById(R.id.et_service_time);
        etServicePrice = findViewById(R.id.et_service_price);
        etServiceOriginalPrice = findViewById(R.id.et_service_original_price);
        addLogo = findViewById(R.id.rl_add_logo);
        addLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_service_classify) {
            Intent selectClassify = new Intent(this, SelectClassifyActivity.class);
            startActivityForResult(selectClassify, SELECT_CLASSIFY);
        } else if (v.getId() == R.id.ll_service_details) {
            Intent intent = new Intent(this, BusinessDetailsActivity.class);
            // Reuses the detail editor under a service-specific title; its JSON array comes back
            // under START_DATAILS.
            intent.putExtra("titleName", "服务详情");
            startActivityForResult(intent, START_DATAILS);
        } else if (v.getId() == R.id.rl_create_service) {
            createService();
        } else if (v.getId() == R.id.rl_add_logo) {
            uploadImg();
        }
    }

    private void createService() {
        // Checks run in field order and stop at the first missing value, so each tap shows at most
        // one toast.
        String serviceName = etServiceName.getText().toString();
        if (!EmptyUtils.isNotEmpty(serviceName)) {
            ToastUtil.show("请输入服务名称");
            return;
        }
        String serviceTime = etServiceTime.getText().toString();
        if (!EmptyUtils.isNotEmpty(serviceTime)) {
            ToastUtil.show("请输入服务时长");
            return;
        }
        String servicePrice = etServicePrice.getText().toString();
        if (!EmptyUtils.isNotEmpty(servicePrice)) {
            ToastUtil.show("请输入服务价格");
            return;
        }
        String serviceOriginalPrice = etServiceOriginalPrice.getText().toString();
        if (!EmptyUtils.isNotEmpty(serviceOriginalPrice)) {
            ToastUtil.show("请输入原价");
            return;
        }
        if (!EmptyUtils.isNotEmpty(selectClassifys)) {
            ToastUtil.show("请选择分类");
            return;
        }
        if (!EmptyUtils.isNotEmpty(detailsArray)) {
            ToastUtil.show("请填服务详情");
            return;
        }
        if (!EmptyUtils.isNotEmpty(goodsImageId)) {
            ToastUtil.show("请上传封面图");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsName", serviceName);
        params.put("duration", serviceTime);
        params.put("goodsPrice", servicePrice);
        params.put("goodsMarketprice", serviceOriginalPrice);
        // Ids are joined by StringUtil into one value, in the order the picker returned the
        // categories.
        params.put("goodsStcids", StringUtil.withListToString(classifysIds));
        // The parsed detail array is passed as is, not the string that was received.
        params.put("description", detailsArray);
        params.put("type", "0");
        params.put("goodsImage", goodsImageId);
        RetrofitManager.getInstance().getOpenStoreService().addGoods(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Logger.t(TAG).d("onNext:" + jsonObject.toString());
                        // The caller reads "isFinish" to learn that a service was created.
                        Intent intent = new Intent();
                        intent.putExtra("isFinish",true);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the form stays open with its input still in
                        // place.
                        Logger.t(TAG).d("onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SELECT_CLASSIFY:
                    List<String> classifys = new ArrayList<>();
                    // The picker returns the full selected list, and the id list is cleared first,
                    // so a second pick replaces the earlier one rather than adding to it.
                    selectClassifys = (ArrayList<ServiceClassifyBean>) data.getSerializableExtra("selectClassifys");
                    classifysIds.clear();
                    if (EmptyUtils.isNotEmpty(selectClassifys)) {
                        for (ServiceClassifyBean bean : selectClassifys) {
                            classifys.add(bean.getStoregcName());
                            classifysIds.add(bean.getStoregcId() + "");
                        }
                    }
                    // Names and ids are filled in the same loop, so they stay in matching order;
                    // picking categories with ids 3 and 7 stores "3" and "7" and shows their two
                    // names joined.
                    tvClassify.setText(StringUtil.withListToString(classifys));
                    break;
                case START_DATAILS:
                    String detailsJsonString = data.getStringExtra("details");
                    // Kept as a parsed array so createService can check and send it; a later
                    // result replaces any earlier detail.
                    detailsArray = JSON.parseArray(detailsJsonString);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, since uploadImg allows a single selection.
                    LocalMedia media = localMedia.get(0);
                    String path = media.getPath();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("fileType", "image");
                    // Uses the same upload category key as the detail editor's images.
                    map.put("fkType", "storeServiceDetailImage");
                    uploadFile(map, path, new BaseActivity.OnUploadFileListener() {
                        @Override
                        public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                            JSONObject jsonObject = response.body().getJSONObject("data");
                            JSONObject annexInfo = jsonObject.getJSONObject("annexInfo");
                            // The id is stored before the preview loads, so the cover counts as
                            // uploaded even if the preview never appears.
                            goodsImageId = String.valueOf(annexInfo.getInteger("annexId"));
                            // Loaded as a bitmap and set as the tile's background, so the add-logo
                            // area itself shows the cover.
                            Glide.with(CreateServiceActivity.this).asBitmap().load("https://admin.shop.example" + annexInfo.getString("annexPath")).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    addLogo.setBackground(drawable);
                                }
                            });

                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {

                        }
                    });

                    break;
            }
        }

    }


    /**
     * Opens the gallery for one image without cropping; the result arrives under
     * PictureConfig.CHOOSE_REQUEST and is uploaded in onActivityResult.
     */
    private void uploadImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isEnableCrop(false)
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
