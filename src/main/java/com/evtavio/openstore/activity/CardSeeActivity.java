/*
 * Shows one store card in read-only form. initData reads the card id and shop name from the
 * launching intent, attaches both lists to their adapters, shows the loading dialog and requests
 * the card. The getCardInfo observer parses the reply into a CreateCard and fills the header
 * labels. It recolours the card by style type, fills the service and detail lists in place and
 * refreshes both adapters. The close button sends a disable request with the logged-in user's shop
 * and user ids and finishes the screen on success. Both requests hide the dialog when they end and
 * show errPage(0) on a network error.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.entity.CreateCard;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.LoadingDialog;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the base activity for the title bar, the shared disposable field and the error page;
 * initView assigns the base class's views that the error page uses.
 */
public class CardSeeActivity extends BaseMvpActivity {
    @BindView(R.id.rl_relative)
    RelativeLayout relativeLayout;

    @BindView(R.id.tv_valid2)
    TextView valid2;

    @BindView(R.id.tv_send_price)
    TextView sendPrice;

    @BindView(R.id.rv_card_details)
    RecyclerView cardDetails;


    @BindView(R.id.rv_card_service_list)
    RecyclerView serviceList;

    @BindView(R.id.tv_price2)
    TextView price2;

    @BindView(R.id.tv_card_name1)
    TextView cardName1;

    @BindView(R.id.tv_price)
    TextView price;

    @BindView(R.id.tv_card_name)
    TextView cardName;

    @BindView(R.id.tv_valid)
    TextView valid;

    @BindView(R.id.item_img_qr)
    ImageView imgQR;

    @BindView(R.id.tv_location)
    TextView location;

    @BindView(R.id.tv_name)
    TextView name;

    @BindView(R.id.item_img_hand)
    CircleImageView hand;

    /**
     * Points at the same view as the bound valid field, since both use R.id.tv_valid. This
     * reference receives the validity text, while valid only receives the card colour.
     */
    private TextView tv_valid;
    private LoadingDialog dialog;
    private User user;
    private String cardId;
    /**
     * Backing list owned by serviceAdapter. It is filled in place and then followed by
     * notifyDataSetChanged instead of being replaced, so the adapter keeps seeing the same
     * instance.
     */
    private List<CreateCard.ServiceInfosBean> services;
    /**
     * Rows parsed from the card's cardDetail JSON array. CardDetailsAdapter reads a type key of
     * img or text from each map, plus url or value.
     */
    private List<Map<String, String>> details;
    private ServiceAdapter serviceAdapter;
    private CardDetailsAdapter cardDetailsAdapter;
    private String shopName;

    @Override
    public int onBindLayout() {
        return R.layout.activity_card_see;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("卡项查看");
        setTitleLeftIconVisibility(true);
        // Binding must run before anything touches the @BindView fields, including
        // setColorAndBackground and both request callbacks.
        ButterKnife.bind(this);
        // The logged-in user supplies the shop and user ids for the close request and the token
        // for detail images.
        user = StoreApplication.getLoginUser();
        dialog = new LoadingDialog(this);
        showView = findViewById(R.id.linear_show_view);
        errView = findViewById(R.id.view_em_err);
        layerIcon =  findViewById(R.id.layer_icon);
        emptyTip =  findViewById(R.id.tv_empty_tip);
        tv_valid = findViewById(R.id.tv_valid);

        LayoutManagerUtil.recylerVisible(serviceList);
        LayoutManagerUtil.recylerVisible(cardDetails);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        cardId = intent.getStringExtra("cardId");
        shopName = intent.getStringExtra("shopName");
        // The lists are created before the adapters so that the adapters hold the same instances
        // the request callback later fills.
        details = new ArrayList<>();
        services = new ArrayList<>();
        serviceAdapter = new ServiceAdapter(R.layout.item_card_service, services);
        cardDetailsAdapter = new CardDetailsAdapter(R.layout.item_see_card_details, details);
        serviceList.setAdapter(serviceAdapter);
        cardDetails.setAdapter(cardDetailsAdapter);
        // The dialog stays up until the observer's onComplete runs, which both onNext and onError
        // call themselves.
        dialog.display();
        getCardInfo();
    }

    /**
     * 获取卡项信息
     */
    private void getCardInfo(){
        NetUtil.getCardInfo(cardId, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the inherited field so that disposable() in onComplete can end this
                // subscription.
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The dialog is closed and the subscription ended before the reply is even
                // inspected, so a failed or empty reply needs no further cleanup.
                onComplete();
                String msg = jsonObject.getString("msg");
                // Success needs status 1 and msg exactly equal to "success". Otherwise the
                // server's msg is toasted, and a success reply with no obj leaves the screen
                // unchanged.
                if (jsonObject.getIntValue("status") == 1 && "success".equals(msg)) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj != null) {
                        Log.e("===========", obj.toJSONString());
                        CreateCard card = JSON.parseObject(obj.toJSONString(), CreateCard.class);
                        cardName.setText(card.getCardName());
                        cardName1.setText(card.getCardName());
                        name.setText(shopName);
                        int styleType = card.getStyleType();
                        // Only styles 1 and 2 recolour the card. Any other value keeps the
                        // layout's default background, QR image and label colours.
                        switch (styleType) {
                            case 2:
                                setColorAndBackground(R.mipmap.bg_img2, R.mipmap.qr_img1, R.color.color_ff562b00);
                                break;
                            case 1:
                                setColorAndBackground(R.mipmap.bg_img1, R.mipmap.qr_img2, R.color.color_fff2ca8f);
                                break;
                        }
                        StringBuilder builder = new StringBuilder();
                        int cardType = card.getCardType();
                        // Type 0 lists services with a use-count summary, and type 1 shows the
                        // gift amount row and a recharge summary. Any other type leaves the
                        // summary label empty.
                        switch (cardType) {
                            case 0:
                                List<CreateCard.ServiceInfosBean> mserviceList = card.getMserviceList();
                                if (mserviceList != null) {
                                    int total = 0;
                                    // Null entries are skipped from both the list and the total.
                                    // For example, services A with 3 uses and B with 2 give "A | B
                                    // | 5次", an empty list gives "0次", and a null list gives an
                                    // empty summary.
                                    for (int i = 0; i < mserviceList.size(); i++) {
                                        CreateCard.ServiceInfosBean serviceInfosBean = mserviceList.get(i);
                                        if (serviceInfosBean != null) {
                                            services.add(serviceInfosBean);
                                            total += serviceInfosBean.getServiceCount();
                                            builder.append(serviceInfosBean.getServiceName()).append(" | ");
                                        }
                                    }
                                    builder.append(total).append("次");
                                }
                                break;
                            case 1:
                                // The gift amount row inside relativeLayout is made visible only
                                // for this type.
                                sendPrice.setText(card.getGivingMoney() + "元");
                                relativeLayout.setVisibility(View.VISIBLE);
                                String totalPrice = card.getTotalPrice();
                                if (!TextUtils.isEmpty(totalPrice)) {
                                    builder.append("充值卡:").append(totalPrice).append("元");
                                }
                                break;
                        }
                        location.setText(builder.toString());
                        // Refreshed for every card type; for types other than 0 the service list
                        // simply stays empty.
                        serviceAdapter.notifyDataSetChanged();
                        price.setText("￥" + card.getSalePrice());
                        price2.setText(card.getSalePrice() + "元");
                        valid2.setText(card.getExpirationDate() + "天");
                        tv_valid.setText("购买后有效时间：" + card.getExpirationDate() + "天");
                        String cardDetail = card.getCardDetail();
                        if (!TextUtils.isEmpty(cardDetail)) {
                            Gson gson = new Gson();
                            // Gson turns the JSON array into a raw List of maps, which is added to
                            // details without element type checks. A null or empty parse adds
                            // nothing, but the adapter is still refreshed.
                            List list = gson.fromJson(cardDetail, List.class);
                            if (list != null && list.size() > 0) {
                                details.addAll(list);
                            }
                        }
                        cardDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(msg);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network errors close the dialog the same way, then show the base class's error
                // page with code 0.
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {
                // Ends the subscription before hiding the dialog; both steps run once per request
                // because onNext and onError each call this.
                disposable();
                dialog.conceal();
            }
        });
    }

    /**
     * 因卡项类型不一样，改变卡的主打色
     * @param resId 卡的背景图
     * @param qr 二维码的图
     * @param colorId 卡项的字体颜色
     */
    private void setColorAndBackground(int resId, int qr, int colorId) {
        // Looked up by id on every call, because the card background has no bound field.
        View rlBg = findViewById(R.id.item_rl_bg);
        rlBg.setBackgroundResource(resId);
        // This local lookup resolves the same view as the bound imgQR field.
        ImageView imgQR = findViewById(R.id.item_img_qr);
        imgQR.setImageResource(qr);
        // The same colour goes to five labels; cardName1, price2 and valid2 keep their layout
        // colours.
        name.setTextColor(getResources().getColor(colorId));
        valid.setTextColor(getResources().getColor(colorId));
        price.setTextColor(getResources().getColor(colorId));
        location.setTextColor(getResources().getColor(colorId));
        cardName.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Disables the shown card by sending cardId with the logged-in user's shop and user ids. The
     * activity is finished only when the reply reports success.
     */
    @OnClick({R.id.but_close})
    public void click(View view){
        dialog.display();
        Map<String, String> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("shopId", user.getShopId());
        map.put("userId", user.getUserId());
        NetUtil.disabledCard(map, new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // This onComplete only hides the dialog and does not call disposable().
                onComplete();
                String msg = jsonObject.getString("msg");
                if (jsonObject.getIntValue("status") == 1 && "success".equals(msg)) {
                    ToastUtil.show("关闭成功！");
                    // Closing the screen returns to the caller once the server confirms the card
                    // is disabled.
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {
                dialog.conceal();
            }
        });
    }

    /**
     * Renders each service as its name and its use count with the 次 suffix. Its rows come from the
     * shared services list filled by getCardInfo.
     */
    private class ServiceAdapter extends BaseQuickAdapter<CreateCard.ServiceInfosBean, BaseViewHolder> {

        public ServiceAdapter(int layoutRes, List<CreateCard.ServiceInfosBean> data) {
            super(layoutRes, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CreateCard.ServiceInfosBean item) {
            helper.setText(R.id.tv_service_name, item.getServiceName());
            helper.setText(R.id.item_price, item.getServiceCount() + "次");
        }
    }

    /**
     * Each row uses one layout that holds both an image and a text view. The type key decides
     * which one is shown.
     */
    private class CardDetailsAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public CardDetailsAdapter(int layoutRes, List<Map<String, String>> data) {
            super(layoutRes, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            TextView textView = helper.itemView.findViewById(R.id.tv_see_content);
            ImageView seeImg = helper.itemView.findViewById(R.id.img_see_content);
            String type = item.get("type");
            // Visibility is set on every bind because rows are reused. Types other than img and
            // text leave the views as the layout or the previous binding left them.
            switch (type){
                case "img":
                    String url = item.get("url");
                    textView.setVisibility(View.GONE);
                    seeImg.setVisibility(View.VISIBLE);
                    // The image is fetched with the logged-in user's token, passed to
                    // NetUtil.imageLoad together with the url.
                    NetUtil.imageLoad(CardSeeActivity.this.getContext(), seeImg, url, user.getToken());
                    break;
                case "text":
                    seeImg.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.get("value"));
                    break;
            }
        }
    }

}
