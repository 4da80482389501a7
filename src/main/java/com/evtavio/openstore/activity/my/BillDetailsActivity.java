/*
 * Shows one bill's date, order number and amount, taken from the intent extras orderDate, orderNum
 * and money. The date goes through DateUtil.getDateToString after parsing, while the order number
 * and amount are shown as given. ButterKnife binding runs before any view is used.
 */
package com.evtavio.openstore.activity.my;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.DateUtil;
import com.evtavio.openstore.R;

import java.math.BigDecimal;

public class BillDetailsActivity extends BaseMvpActivity {

    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.tv_order)
    TextView order;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_style)
    TextView tvStyle;


    @Override
    public int onBindLayout() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initView() {
        setTitleText("账单详情");
        setTitleLeftIconVisibility(true);

        ButterKnife.bind(this);


        Intent intent = getIntent();
        String orderDate = intent.getStringExtra("orderDate");
        String money = intent.getStringExtra("money");
        String orderNum = intent.getStringExtra("orderNum");

        // Going through BigDecimal lets an exponent form such as "1.6E12" become "1600000000000"
        // via toPlainString before Long.parseLong. orderDate must therefore be a whole number.
        BigDecimal data = new BigDecimal(orderDate);
        long time = Long.parseLong(data.toPlainString());

        date.setText(DateUtil.getDateToString(time));
        order.setText(orderNum);
        moneyTv.setText(money);
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

}
