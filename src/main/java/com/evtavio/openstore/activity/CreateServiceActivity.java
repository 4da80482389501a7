/*
 * Collects a new service's image, name, prices, time, type and detail, then posts it to the
 * server. The image goes from the picker through onActivityResult to an upload that yields its
 * file id. Types are fetched on first use and cached for the picker dialog, and lists received on
 * the EventBus refresh that cache. The detail comes back from the detail editor. addClick
 * validates these in order and sends a CreateService, and a status of 1 closes the screen and
 * posts a NewService event.
 */
package com.evtavio.openstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.event.NewService;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.entity.CreateService;
import com.evtavio.openstore.entity.Details;
import com.evtavio.openstore.entity.ServiceType;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.LoadingDialog;
import com.evtavio.openstore.widget.SelectTypeDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class CreateServiceActivity extends BaseMvpActivity {
    @BindView(R.id.iv_hand)
    ImageView hand;
    @BindView(R.id.tv_service_name)
    EditText serviceName;
    @BindView(R.id.et_price)
    EditText price;
    @BindView(R.id.et_price_del)
    EditText priceDel;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_set)
    TextView set;
    @BindView(R.id.tv_select)
    TextView select;
    private User user;

    /**
     * Cached types, null until the first fetch. After that the picker is shown from the cache
     * without another request, even when the fetch returned no types.
     */
    private List<ServiceType> serviceTypes;
    private SelectTypeDialog selectTypeDialog;
    /**
     * Set only from a RESULT_OK reply of the detail editor; submit refuses to send without it.
     */
    private Details details;
    private LoadingDialog dialog;
    /**
     * The type picked in the dialog; its id is sent only when one was picked.
     */
    private ServiceType type;
    /**
     * File id of the uploaded service image, set only by a successful upload; submit is blocked
     * while it is empty.
     */
    private String titleUrlFileId;

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_create_service;
    }

    @Override
    public void initView() {
        setTitleText("新建服务");
        setTitleLeftIconVisibility(true);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        // Picking a type stores it and shows its name in the select field, which submit checks as
        // the sign that a type was chosen.
        selectTypeDialog = new SelectTypeDialog(this, serviceType -> {
            type = serviceType;
            select.setText(serviceType.getServiceTypeName());
        });
    }

    @Override
    public void initData() {
        user = StoreApplication.getLoginUser();
    }

    @OnClick({R.id.tv_select})
    public void click(View v){
        hideSoftKeyBoard(v);
        if(serviceTypes!=null){
            selectTypeDialog.setList(serviceTypes);
            selectTypeDialog.display();
        }else{
            // The dialog shown here is hidden by the request's onComplete.
            dialog.display();
            getServiceType();
        }
    }

    @OnClick({R.id.tv_set_up})
    public void setOnClick(View v){
        Intent intent = new Intent(this,CardDetailsActivity.class);
        intent.putExtra("path","/service/details/");
        // The editor gets the current details only when some exist.
        if(details!=null) {
            intent.putExtra("detail", details);
        }
        intent.putExtra("title","服务详情");
        // details stays set until a RESULT_OK reply replaces it, so cancelling the editor keeps it.
        startActivityForResult(intent,1);
    }

    /**
     * 新建
     */
    @OnClick({R.id.tv_add})
    public void addClick(View v){
        // Checks run in the order image, name, price, type and detail, and stop at the first
        // missing one with its own toast.
        if(TextUtils.isEmpty(titleUrlFileId)){
            ToastUtil.show("服务图片不能为空！");
            return;
        }
        String serName = serviceName.getText().toString();
        if(TextUtils.isEmpty(serName)){
            ToastUtil.show("服务名称不能为空！");
            return;
        }
        String pri = price.getText().toString();
        if(TextUtils.isEmpty(pri)){
            ToastUtil.show("价格不能为空！");
            return;
        }

        if(TextUtils.isEmpty(select.getText().toString())){
            ToastUtil.show("服务分类不能为空！");
            return;
        }

        if(details==null){
            ToastUtil.show("服务详情不能为空！");
            return;
        }

        String priDel = priceDel.getText().toString();
        String timeStr = time.getText().toString();
        dialog.display();

        CreateService service = new CreateService();
        service.setTitleUrlFileId(titleUrlFileId);
        service.setRealPrice(TextUtils.isEmpty(pri)?"0":pri);
        service.setServiceName(serName);
        // A blank crossed-out price is sent as "0".
        service.setShowPrice(TextUtils.isEmpty(priDel)?"0":priDel);
        service.setServiceTime(timeStr);
        service.setServiceDetail(details.data);
        service.setBannerUrl("");
        if(type!=null)
            service.setServiceTypeId(type.getServiceTypeId());
        service.setPhone(user.getUserId());
        service.setShopId(user.getShopId());
        NetUtil.addService(service, new Observer<JSONObject>() {
            private Disposable d;
            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JSONObject object) {
                // The observer ends itself first: onComplete hides the dialog and disposes the
                // subscription, and onError takes the same path after its toast.
                onComplete();
                int status = object.getIntValue("status");
                // Only status 1 closes the screen and posts NewService(200) on the EventBus. Any
                // other status hides the dialog and leaves the form as it is, with no message.
                if(status==1){
                    finish();
                    EventBus.getDefault().post(new NewService(200));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("添加失败！");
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

    private void getServiceType(){
        JSONObject body = new JSONObject();
        body.put("shopId",user.getShopId());
        NetUtil.getServiceType(body, new Observer<JSONObject>() {
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JSONObject object) {
                onComplete();
                JSONArray array = object.getJSONArray("obj");
                // Each reply replaces the cache with a new list, which a later addServiceType
                // clears and refills.
                serviceTypes = new ArrayList<>();
                if(array!=null&&array.size()>0){
                    for(int i=0;i<array.size();i++){
                        JSONObject type = array.getJSONObject(i);
                        serviceTypes.add(JSON.parseObject(type.toString(),ServiceType.class));
                    }
                    selectTypeDialog.setList(serviceTypes);
                    selectTypeDialog.display();
                }else{
                    // When the shop has no types, the type management screen opens instead of an
                    // empty picker.
                    Intent intent = new Intent(getContext(),TypeServiceActivity.class);
                    getContext().startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // Request 1 is the detail editor; only RESULT_OK stores its Details and marks the row
            // as set.
            if(requestCode==1){
                if(resultCode == Activity.RESULT_OK) {
                    details = (Details) data.getSerializableExtra("detail");
                    set.setText("已设置");
                }
            }else if(requestCode==2){
                // Request 2 is the image picker started by imgClick. The chosen path is uploaded
                // whatever the result code, and upLoadImage drops an empty path.
                upLoadImage("新建服务","/service/details/",getImgPath(data),hand);
            }
        }
    }

    @Subscribe
    public void addServiceType(List<ServiceType> types){
        // Replaces the cached types in place and tells the picker, so it shows the new list.
        serviceTypes.clear();
        serviceTypes.addAll(types);
        selectTypeDialog.setList(serviceTypes);
    }


    @OnClick({R.id.iv_hand})
    public void imgClick(View v){
        // Request code 2 ties the picked image back to the upload branch of onActivityResult.
        selectImg(2,true,130,130);
    }

    /**
     * Uploads one image with shopId, the functional path and the name as form fields; the name
     * also labels the failure toast.
     */
    private void upLoadImage(String name, String functionalPath, String imgPath, ImageView img){
        if(TextUtils.isEmpty(imgPath))return;
        List<String> images = new ArrayList<>();
        images.add(imgPath);
        dialog.display();
        Map<String, String> params = new HashMap<>();
        params.put("shopId",user.getShopId());
        params.put("functionalPath", functionalPath);
        params.put("functionalDes", name);
        uploadFile(params, images, new BaseActivity.OnUploadFileListener() {
            @Override
            public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                dialog.conceal();
                JSONObject object = response.body();
                // Only code 200 with a non-empty body.obj counts. The first entry's fileId becomes
                // titleUrlFileId, and its webAccessUrl is loaded into the header image with the
                // user's token. Any other reply only hides the dialog.
                if(object!=null&&object.getIntValue("code")==200){
                    JSONObject body = object.getJSONObject("body");
                    JSONArray obj = body.getJSONArray("obj");
                    if(obj!=null&&obj.size()>0){
                        JSONObject o = obj.getJSONObject(0);
                        titleUrlFileId = o.getString("fileId");
                        String webaccessurl = o.getString("webAccessUrl");
                        NetUtil.imgLoad(getContext(),hand,webaccessurl,user.getToken());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed upload leaves titleUrlFileId as it was, so submit stays blocked until
                // an image uploads.
                ToastUtil.show(name+"上传失败！请查看网络是否打开");
                dialog.conceal();
            }
        });
    }
}
