/*
 * Shows the signed-in user's personal info and offers two account actions: logging out and
 * deleting the account. initView fills the nickname, phone and avatar from the launching Intent's
 * extras, and wires two buttons that each open a confirmation dialog. Logout happens locally,
 * while account deletion first goes through NetUtil.deleteAccount and continues only when the
 * server reports status 1. Both paths end the same way: they clear the stored user via
 * StoreApplication.getLogOutUser, finish this screen, and post a LogOutEvent carrying 100 on the
 * default EventBus.
 */
package com.evtavio.openstore.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.LogOutEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @package: com.evtavio.openstore.activity.my
 * @className: IndividualActivity
 * @description: 我的-个人信息
 */
@Route(path = "/my/IndividualActivity")
public class IndividualActivity extends BaseMvpActivity {


    @Override
    public void initView() {
        setTitleText("个人信息");
        setTitleLeftIconVisibility(true);
        // The confirming action sits on the neutral button. The positive button is labelled cancel
        // and has a null listener, so it only dismisses the dialog.
        findViewById(R.id.but_out).setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog.Builder(IndividualActivity.this, R.style.MyDatePickerDialogTheme)
                    .setTitle("提醒")
                    .setMessage("确定要退出登录？")
                    .setPositiveButton("取消", null)
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The steps run in order: clear the user, finish, then post the event.
                            // The status 1 path in deleteAccount repeats the same three steps.
                            StoreApplication.getLogOutUser();
                            finish();
                            EventBus.getDefault().post(new LogOutEvent<>(100));

                        }
                    })
                    .show();

            // Resizes the already shown dialog to 80% of the screen width. For example, a 1080 px
            // wide screen gives (int)(1080 * 0.8) = 864 px.
            Window window = alertDialog.getWindow();
            WindowManager wm = window.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            int width = metrics.widthPixels;
            params.width = (int) (width * 0.8);
            window.setAttributes(params);
        });

        // A missing extra comes back as null, and TextView.setText(null) then shows empty text.
        Intent intent = getIntent();
        String weiChatNickName = intent.getStringExtra("weiChatNickName");
        String headUrl = intent.getStringExtra("headUrl");
        String phone = intent.getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_name)).setText(weiChatNickName);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        NetUtil.imageLoad(this, findViewById(R.id.img_hand), headUrl);

        // The account-deletion dialog is stretched to the full screen width, since (int)(width *
        // 1) leaves the width unchanged. Only its positive button starts deleteAccount.
        findViewById(R.id.relative).setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(IndividualActivity.this, R.style.MyDatePickerDialogTheme);
            builder.setTitle("提醒");
            builder.setMessage("您确定注销该账号？");
            builder.setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                //注销
                deleteAccount();
                // Dismisses at once; the request then shows its own loading dialog from
                // deleteAccount's onSubscribe.
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", null);
            AlertDialog alertDialog = builder.show();
            Window window = alertDialog.getWindow();
            WindowManager wm = window.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            int width = metrics.widthPixels;
            params.width = (int) (width * 1);
            window.setAttributes(params);

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_individual;
    }

    /**
     * Sends the logged-in user's id to the delete-account endpoint. onSubscribe shows the loader.
     * onNext toasts a success text for status 1 and the server's msg otherwise, and only status 1
     * logs out. onError hides the loader through onComplete and toasts the message read from the
     * error as a ResponseThrowable.
     */
    private void deleteAccount() {
        NetUtil.deleteAccount(BaseApplication.getLoginUser().getUserId(), new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity baseRepEntity) {
                ToastUtil.show(baseRepEntity.getStatus() == 1 ? "注销成功！" : baseRepEntity.getMsg());
                if (baseRepEntity.getStatus() == 1) {
                    StoreApplication.getLogOutUser();
                    finish();
                    EventBus.getDefault().post(new LogOutEvent<>(100));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ResponseThrowable entity = (ResponseThrowable) e;
                ToastUtil.show(entity.message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();

            }
        });
    }
}
