/*
 * Shows the shop's account balance and a three-tab list of balance records, with buttons that lead
 * to recharge and withdrawal. The field type holds the selected tab (1, 2 or 3) and is sent with
 * the shop id to NetUtil.getAccountDetail. Each tab click sets type, moves the underline, shows
 * the loading dialog and fetches again. The response refills the shared data list that
 * BalanceDetailsAdapter renders, and tapping a row opens BillDetailsActivity. An AccountEvent on
 * the main thread closes the screen.
 */
package com.evtavio.openstore.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.AccountEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.DateUtil;
import com.evtavio.openstore.R;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @package: com.evtavio.openstore.activity.my
 * @className: MyAccountActivity
 * @description: 我的-我的账户
 */
@Route(path = "/my/MyAccountActivity")
public class MyAccountActivity extends BaseMvpActivity implements View.OnClickListener {


    @BindView(R.id.rv_balance_details)
    RecyclerView balanceDetails;
    @BindView(R.id.but_balance)
    Button balance;
    @BindView(R.id.tab_line1)
    View line1;
    @BindView(R.id.tab_line2)
    View line2;
    @BindView(R.id.tab_line3)
    View line3;
    @BindView(R.id.tv_money_num)
    TextView moneyNum;


    private BalanceDetailsAdapter adapter;
    /**
     * The adapter holds this same list by reference, and getAccountDetail clears and refills it in
     * place before notifying. Replacing it with a new list would leave the adapter showing the old
     * one.
     */
    private List<JSONObject> data;
    /**
     * The selected tab, sent to the server as the record type. It starts at 1, the first tab.
     */
    private int type = 1;

    @Override
    public void initView() {
        setTitleText("我的账户");
        setTitleLeftIconVisibility(true);
        ButterKnife.bind(this);
        LayoutManagerUtil.recylerVisible(balanceDetails);

    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        adapter = new BalanceDetailsAdapter(R.layout.item_balance_details, data);
        balanceDetails.setAdapter(adapter);
        // Fires for the R.id.linear view that convert registers on each row, and position indexes
        // data directly. Type 1 gets "+" and any other type gets "-"; for example, type 2 with
        // money "30.00" passes "-30.00".
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            JSONObject jsonObject = data.get(position);
            int type1 = jsonObject.getIntValue("type");
            String money = jsonObject.getString("money");
            Intent intent = new Intent(this,BillDetailsActivity.class);
            intent.putExtra("orderDate",jsonObject.getString("orderDate"));
            intent.putExtra("money",(type1==1?"+":"-")+money);
            intent.putExtra("orderNum",jsonObject.getString("orderNum"));
            startActivity(intent);

        });
        // Loads the first tab. The loader is shown here because this request's onSubscribe does
        // nothing.
        loadingDialog.display();
        getAccountDetail();
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_my_account;
    }

    @OnClick({R.id.but_balance, R.id.but_withdraw, R.id.linear_tab1, R.id.linear_tab2, R.id.linear_tab3})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_balance:
                // Both buttons open AccountActivity, told apart by the "type" extra (1 for
                // recharge, 2 for withdrawal) plus a matching title.
                Intent intent = new Intent(this, AccountActivity.class);
                intent.putExtra("title", "账户充值");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.but_withdraw:
                Intent intent1 = new Intent(this, AccountActivity.class);
                intent1.putExtra("title", "余额提现");
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.linear_tab1:
                // Each tab follows the same order. It sets type before getAccountDetail reads it,
                // hides all three underlines with setGone, then shows only its own.
                type = 1;
                setGone();
                loadingDialog.display();
                getAccountDetail();
                line1.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_tab2:
                type = 2;
                setGone();
                loadingDialog.display();
                getAccountDetail();
                line2.setVisibility(View.VISIBLE);

                break;
            case R.id.linear_tab3:
                type = 3;
                setGone();
                loadingDialog.display();
                getAccountDetail();
                line3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the records for the current type. The loader is hidden on error and also in onNext,
     * which calls onComplete itself.
     */
    private void getAccountDetail() {
        NetUtil.getAccountDetail(BaseApplication.getLoginUser().getShopId(), type, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Hides the loader as soon as any response arrives, whatever its status.
                onComplete();
                int status = jsonObject.getIntValue("status");

                if (status == 1) {
                    JSONObject accountDetail = jsonObject.getJSONObject("obj");
                    if (accountDetail != null) {
                        // The balance is read as an int and shown after a yen sign; for example,
                        // remain 25 shows "￥25".
                        int remain = accountDetail.getIntValue("remain");//账户余额
                        moneyNum.setText("￥" + remain);
                        JSONArray jsonArray = accountDetail.getJSONArray("accountRecord");
                        // Rows are replaced only when status is 1 and obj is present; otherwise
                        // the list keeps the previous tab's rows. A null or empty accountRecord
                        // leaves the list empty after this clear.
                        data.clear();
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                data.add(jsonArray.getJSONObject(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any status other than 1 only toasts the server's msg.
                    ToastUtil.show(jsonObject.getString("msg"));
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

    /**
     * Binds one balance record per row. Type 1 shows "+" and the recharge label; any other type
     * shows "-" and the expense label.
     */
    private class BalanceDetailsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public BalanceDetailsAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
            helper.addOnClickListener(R.id.linear);
            int type = jsonObject.getIntValue("type");
            String orderDate = jsonObject.getString("orderDate");
            // orderDate is parsed through BigDecimal so that exponent form still works: "1.6E+12"
            // becomes "1600000000000" milliseconds before DateUtil formats it. The value must be a
            // whole number for Long.parseLong.
            helper.setText(R.id.tv_date, DateUtil.getDateToString(Long.parseLong(new BigDecimal(orderDate).toPlainString())));
            String money = jsonObject.getString("money");
            helper.setText(R.id.tv_money, (type == 1 ? "+" : "-") + money);
            helper.setText(R.id.tv_type, type == 1 ? "充值" : "支出");
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden underlines keep their space and the tab row
     * does not shift.
     */
    private void setGone() {
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
    }
    /**
     * Finishes this screen when an AccountEvent arrives on the main thread, such as the one
     * ResultActivity posts from its OK button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent<String> event) {
        finish();
    }

}
