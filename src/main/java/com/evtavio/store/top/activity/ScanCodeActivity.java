/*
 * Runs a full-screen QR scanner. A decoded text is sent as an appointmentId to start the
 * appointment service, the reply message is toasted and the screen closes. A lamp icon toggles the
 * camera flashlight, and onDestroy stops scanning and releases the camera view.
 */
package com.evtavio.store.top.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 扫描
 */
@Route(path = "/home/ScanCodeActivity")
public class ScanCodeActivity extends BaseMvpActivity {
    private ZXingView zxingview;
    /**
     * True means the next tap turns the light on. It flips after every tap, so the icon and the
     * light stay in step.
     */
    private boolean openOffFlag = true;

    @Override
    public int onBindLayout() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setToolbarVisibility(false);
        zxingview = findViewById(R.id.zxingview);
        // Scanning starts as soon as the view is set up, and results arrive through the delegate
        // set below.
        zxingview.startSpotAndShowRect();
        findViewById(R.id.img_right_back).setOnClickListener(view -> this.finish());
        ImageView img_open_off = findViewById(R.id.open_off);
        img_open_off.setOnClickListener(view -> {
            if (openOffFlag) {
                img_open_off.setImageResource(R.mipmap.bulb_open);
                zxingview.openFlashlight();
            } else {
                img_open_off.setImageResource(R.mipmap.bulb_off);
                zxingview.closeFlashlight();
            }
            openOffFlag = !openOffFlag;
        });
        zxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String appointmentId) {
                // The decoded string goes to the request as the appointment id without any check
                // of its content.
                startAppointmentMservice(appointmentId);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean b) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning is stopped before the view's own onDestroy releases it.
        zxingview.stopSpotAndHiddenRect();
        zxingview.onDestroy();
    }

    /**
     * 启动预约服务
     */
    private void startAppointmentMservice(String appointmentId) {
        loadingDialog.display();
        JSONObject params = new JSONObject();
        params.put("appointmentId", appointmentId);
        NetUtil.startAppointmentMservice(params, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseRepEntity respEntity) {
                // onComplete is called by hand so the dialog hides and the screen finishes as soon
                // as a reply arrives. The message is toasted only when it is not empty.
                onComplete();
                if (!TextUtils.isEmpty(respEntity.getMsg())) {
                    ToastUtil.show(respEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error also hides the dialog and closes the scanner, and then the error is
                // toasted.
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

}
