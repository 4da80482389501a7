/*
 * Shows the result of a recharge or a withdrawal, chosen by the Intent's "type" extra. Type 1 sets
 * recharge labels, hides the date, shows the "money" extra, and queries the order by its
 * "platformOrderId" extra. Type 2 sets withdrawal labels and shows the date row. The OK button
 * finishes this screen and posts an AccountEvent carrying 200, and MyAccountActivity's onEvent
 * handles it by finishing as well.
 */
package com.evtavio.openstore.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.event.AccountEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @package: com.evtavio.openstore.activity.my
 * @className: ResultActivity
 * @description: 我的-充值/提现结果
 */
public class ResultActivity extends BaseMvpActivity {


    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_money)
    TextView typeMoney;
    @BindView(R.id.tv_success)
    TextView success;
    /**
     * Defaults to 0 when the extra is missing. In that case neither switch branch runs, and the
     * labels keep their layout text.
     */
    private int type;
    @Override
    public void initView() {
        Intent intent = getIntent();
        type = getIntent().getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        setTitleText(title);
        setTitleLeftIconVisibility(true);
        // Must run before the switch, because the switch uses date, tvType, typeMoney and success,
        // which only this call fills.
        ButterKnife.bind(this);
        TextView moneyNum = findViewById(R.id.tv_money);
        switch (type){
            case 1:
                date.setVisibility(View.GONE);
                tvType.setText("充值方式");
                typeMoney.setText("充值金额");
                success.setText("充值成功");
                String money = intent.getStringExtra("money");
                moneyNum.setText(money);
                // Only the recharge case queries the order. The loading dialog appears in the
                // request's onSubscribe.
                appWeiChatOrderQuery(intent.getStringExtra("platformOrderId"));
                break;
            case 2:
                date.setVisibility(View.VISIBLE);
                tvType.setText("提现方式");
                typeMoney.setText("提现金额");
                success.setText("提现申请成功！");
                break;
        }

        findViewById(R.id.but_ok).setOnClickListener(view -> {
            finish();
            // Posts after finish so that the account screen underneath closes too, returning past
            // both screens.
            EventBus.getDefault().post(new AccountEvent<>(200));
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
        return R.layout.activity_result;
    }
    private void appWeiChatOrderQuery(String platformOrderId) {
        NetUtil.appWeiChatOrderQuery(platformOrderId, new Observer<BaseRepEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity baseRepEntity) {
                // Hides the loader before reading the response.
                onComplete();
                if (baseRepEntity.getStatus() == 1) {
                    if("success".equals(baseRepEntity.getMsg())){

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // Errors are read as ResponseThrowable and their message is toasted.
                ToastUtil.show(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

}
