/*
 * Builds a new count card or stored-value card from a form and sends it to the server. initView
 * reads the card type and sets the title, the style pages and the click handlers. initData then
 * creates the service list and, for count cards, loads the shop's services into it. The pager, the
 * service rows and the detail editor's reply each write straight into the shared CreateCard.
 * Submit validates the form, copies the ticked services and calls addCard, which fills the
 * remaining fields and posts the request; a successful reply closes the screen and posts a
 * CardEvent.
 */
package com.evtavio.openstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.event.CardEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.entity.CardStyle;
import com.evtavio.openstore.entity.CreateCard;
import com.evtavio.openstore.entity.Details;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.SnowFlakeUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.LoadingDialog;
import com.lihang.ShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建次卡与充值卡
 */
@Route(path = "/card/CreateCardActivity")
public class CreateCardActivity extends BaseMvpActivity {

    /**
     * Read from the "cardType" extra in initView. 0 builds a count card (次卡) with style 1, and 1
     * builds a stored-value card (充值卡) with style 2. It picks the title, the visible rows, the
     * style list and whether services are loaded.
     */
    private int cardType;
    private MyPagerAdapter pagerAdapter;
    private ViewPager cardVP;//卡样式
    private RecyclerView cardRV;//服务列表
    private RecylerAdpater recyclerAdapter;

    /**
     * One CardStyle per pager page. A page position indexes this list, and its styleType goes into
     * card when that page is selected or confirmed.
     */
    private List<CardStyle> ids = new ArrayList<>();
    private EditText valid, money, price, cardName;
    private SwitchCompat switchCompat;
    /**
     * Request body filled step by step: the style at setup and on page change, shopId in initData,
     * the detail JSON from the editor, the services on submit, and the form fields in addCard.
     */
    private CreateCard card;
    /**
     * Every service of the shop, loaded once for count cards. The list rows edit each bean's
     * select flag and count in place, and only selected beans are copied into card on submit. It
     * stays empty for stored-value cards.
     */
    private List<CreateCard.ServiceInfosBean> serviceInfos;
    private User user;
    /**
     * Generated once per screen from the snowflake generator and stamped on every service bean, so
     * all rows of one new card share it.
     */
    private String cardId;
    private SnowFlakeUtil flakeUtil;
    private LoadingDialog dialog;
    private ShadowLayout slService;

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_create_card;
    }

    @Override
    public void initView() {
        setTitleLeftIconVisibility(true);
        // The logged-in user supplies the shopId for the card, the service query and each service
        // bean.
        user = StoreApplication.getLoginUser();
        dialog = new LoadingDialog(this);
        showView = findViewById(R.id.sv_show);
        cardVP = findViewById(R.id.vp_card);
        cardRV = findViewById(R.id.rv_card);
        valid = findViewById(R.id.et_valid);
        money = findViewById(R.id.et_money);
        price = findViewById(R.id.et_price);
        errView = findViewById(R.id.view_em_err);
        layerIcon = findViewById(R.id.layer_icon);
        emptyTip = findViewById(R.id.tv_empty_tip);
        cardName = findViewById(R.id.et_card_name);
        switchCompat = findViewById(R.id.switch_select);
        slService = findViewById(R.id.sl_service);

        // A missing extra defaults to 0, so the screen opens as a count card. A value other than 0
        // or 1 leaves the style list empty and sets no title.
        cardType = getIntent().getIntExtra("cardType", 0);
        card = new CreateCard();
        switch (cardType) {
            case 0://次卡
                setTitleText("新建次卡");
                // The money row is hidden for count cards; addCard then falls back to "0" when the
                // money field is empty.
                findViewById(R.id.linear_money).setVisibility(View.GONE);
                findViewById(R.id.ic_line).setVisibility(View.GONE);
                card.setStyleType(1);
                ids.add(new CardStyle(1,R.drawable.card_style_2_1));
                break;
            case 1://充值卡
                setTitleText("新建充值卡");
                card.setStyleType(2);
                ids.add(new CardStyle(2,R.drawable.card_style_1_1));
                break;
        }
        // The adapter is set after ids is filled, so the pager starts with the single style for
        // this card type.
        pagerAdapter = new MyPagerAdapter();
        cardVP.setAdapter(pagerAdapter);
        cardVP.setPageMargin(10);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cardRV.setLayoutManager(manager);

        // Submit checks name, price and validity in that order and stops at the first empty one
        // with a toast. Count cards also need at least one ticked service.
        findViewById(R.id.but_add_card).setOnClickListener(v -> {
            if(TextUtils.isEmpty(cardName.getText())){
                ToastUtils.showShort("卡名称（必填）");
                return;
            }
            if(TextUtils.isEmpty(price.getText())){
                ToastUtils.showShort("售价（必填）");
                return;
            }
            if(TextUtils.isEmpty(valid.getText())){
                ToastUtils.showShort("有效期（必填）");
                return;
            }

            if(cardType==0) {
                // Only ticked services go into the card. For example, five loaded services with
                // two ticked send a two-element list, each carrying the count typed in its row.
                List<CreateCard.ServiceInfosBean> temp = new ArrayList<>();
                for (int i = 0; i < serviceInfos.size(); i++) {
                    CreateCard.ServiceInfosBean service = serviceInfos.get(i);
                    if (service.isSelectFlag()) {
                        temp.add(service);
                    }
                }
                if (temp.size() <= 0) {
                    ToastUtils.showShort("添加服务（必填）");
                    return;
                }
                card.setServiceInfos(temp);
            }
            addCard();
        });

        findViewById(R.id.tv_set_up).setOnClickListener(v -> {
            // The editor is given the saved detail, parsed from the JSON string in card back into
            // a list of JSONObject. With no detail yet it gets an empty Details.
            Details serializableExtra = new Details();
            String cardDetail = card.getCardDetail();
            if(!TextUtils.isEmpty(cardDetail)){
                serializableExtra.data = JSON.parseArray(card.getCardDetail(), JSONObject.class);
            }
            Intent intent = new Intent(this,CardDetailsActivity.class);
            intent.putExtra("detail",serializableExtra);
            intent.putExtra("path","/card/detail/");
            intent.putExtra("title","卡详情");
            // The draft detail stays set until a RESULT_OK reply in onActivityResult replaces it,
            // so backing out of the editor keeps it.
            startActivityForResult(intent,0);
        });

        findViewById(R.id.but_confirm).setOnClickListener(v -> {
            // The style comes from the CardStyle on the current page, as in onPageSelected.
            card.setStyleType(ids.get(cardVP.getCurrentItem()).styleType);
        });

        cardVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps styleType in step with the visible page when the user swipes.
                card.setStyleType(ids.get(position).styleType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        // The adapter goes in first. Its item count treats the still-null serviceInfos as zero
        // until the list is created below.
        recyclerAdapter = new RecylerAdpater();
        cardRV.setAdapter(recyclerAdapter);

        flakeUtil = SnowFlakeUtil.getFlowIdInstance();
        cardId = String.valueOf(flakeUtil.nextId());
        serviceInfos = new ArrayList<>();
        // card and user are set in initView, so this method must run after it.
        card.setShopId(user.getShopId());
        // Only count cards query the shop's services; stored-value cards hide the service block
        // instead.
        switch (cardType){
            case 0:
                getAllMserviceIds();
                break;
            case 1:
                slService.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 (the card detail editor) with RESULT_OK is handled. The returned Details
        // list is stored on card as a JSON string, which tv_set_up parses back on the next open.
        if(requestCode==0&&resultCode==Activity.RESULT_OK){
            if(data!=null&&data.hasExtra("detail")){
                Details serializableExtra = (Details) data.getSerializableExtra("detail");
                if(serializableExtra!=null) {
                    card.setCardDetail(JSON.toJSONString(serializableExtra.data));
                }
            }
        }
    }

    /**
     * 添加新卡
     */
    private void addCard(){
        // Copies the form into card just before sending, so edits made after a failed attempt are
        // picked up on retry.
        card.setDisabled(switchCompat.isChecked()?true:false);
        String s = money.getText().toString();
        // An empty gift amount is sent as "0".
        card.setGivingMoney(TextUtils.isEmpty(s) ? "0" : s);
        card.setCardName(cardName.getText().toString());
        card.setCardType(cardType);
        card.setExpirationDate(valid.getText().toString());
        card.setSalePrice(price.getText().toString());
        // The loading dialog stays up until onComplete, which is reached from both onNext and
        // onError.
        dialog.display();
        NetUtil.addCard(card, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject object) {
                // onNext ends the request itself by calling onComplete first, which hides the
                // dialog before the result is shown.
                onComplete();
                int status = object.getIntValue("status");
                String msg = object.getString("msg");
                // Success needs both msg "success" and status 1. Otherwise the server's msg is
                // shown; for example, status 0 with msg "x" shows "x" and keeps the screen open.
                ToastUtil.show("success".equals(msg)&&status==1?"添加成功！":msg);
                if("success".equals(msg)&&status==1){
                    // On success the screen closes and a CardEvent(200) is posted on the default
                    // EventBus.
                    finish();
                    EventBus.getDefault().post(new CardEvent(200));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(((ResponseThrowable)e).message);
            }

            @Override
            public void onComplete() {
                disposable();
                dialog.conceal();
            }
        });
    }

    /**
     * Loads the shop's services for count cards into serviceInfos, turning each into a bean tied
     * to cardId and shopId, then refreshes the list.
     */
    private void getAllMserviceIds(){
        JSONObject body = new JSONObject();
        body.put("shopId",user.getShopId());
        dialog.display();
        NetUtil.getAllMserviceIds(body, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject object) {
                // The dialog is hidden before parsing. Unlike addCard's observer, onComplete here
                // does not call disposable().
                onComplete();
                int status = object.getIntValue("status");
                String msg = object.getString("msg");
                if("success".equals(msg)&&status==1){
                    JSONArray obj = object.getJSONArray("obj");
                    for(int i=0;i<obj.size();i++){
                        JSONObject service = obj.getJSONObject(i);
                        CreateCard.ServiceInfosBean bean = new CreateCard.ServiceInfosBean();
                        bean.setCardId(String.valueOf(cardId));
                        bean.setShopId(user.getShopId());
                        bean.setServiceId(service.getString("mchServiceId"));
                        bean.setServiceName(service.getString("serviceName"));
                        // Prices arrive as decimals and are kept in their string form; for
                        // example, 12.50 stays "12.50".
                        bean.setRealPrice(service.getBigDecimal("realPrice").toString());
                        bean.setShowPrice(service.getBigDecimal("showPrice").toString());
                        serviceInfos.add(bean);
                    }
                    // One refresh after the whole loop, so the list shows all rows at once.
                    recyclerAdapter.notifyDataSetChanged();
                }else{
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // A failure goes to errPage(0) rather than to a toast.
                errPage(0);
            }

            @Override
            public void onComplete() {
                dialog.conceal();
            }
        });
    }

    /**
     * Pages come straight from ids. Each page inflates a card view showing that style's drawable,
     * and the view itself serves as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The identity check works because instantiateItem returns the page view as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.crad_itme_view, container, false);
            ImageView cardImg = view.findViewById(R.id.card_img);
            cardImg.setImageResource(ids.get(position).id);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Rows show serviceInfos and write the tick and the count straight into each bean, so submit
     * reads the user's choices from the list without querying the views.
     */
    private class RecylerAdpater extends RecyclerView.Adapter<RecylerAdpater.RecyViewHolder>{

        @NonNull
        @Override
        public RecyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CreateCardActivity.this).inflate(R.layout.item_service_view, parent, false);
            return new RecyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyViewHolder holder, int position) {
            CreateCard.ServiceInfosBean bean = serviceInfos.get(position);
            holder.checkBox.setText(bean.getServiceName());
            holder.money.setText(bean.getShowPrice());
            // A recycled row shows this bean's tick, not the one of the bean it showed before.
            holder.checkBox.setChecked(bean.isSelectFlag());
            holder.checkBox.setOnClickListener(v -> {
                // Reads the box after the click has toggled it, so the bean's flag matches what is
                // shown.
                bean.setSelectFlag(holder.checkBox.isChecked());
            });
            EditText serCount = holder.itemView.findViewById(R.id.et_service_count);
            // A recycled row drops the watcher of the service it showed before.
            serCount.removeTextChangedListener((TextWatcher) serCount.getTag());
            // Runs with no watcher attached, so showing this bean's count writes into no bean. A
            // count of 0 shows as an empty field.
            serCount.setText(bean.getServiceCount() > 0 ? String.valueOf(bean.getServiceCount()) : "");
            // The watcher is kept in the view's tag so the next bind of this row can find and
            // remove it.
            serCount.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String s1 = s.toString();
                    // An empty field counts as 0; for example, clearing "3" sets the count to 0,
                    // and "12" gives 12.
                    int serviceCount = !TextUtils.isEmpty(s1) ? Integer.valueOf(s1) : 0;
                    bean.setServiceCount(serviceCount);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            serCount.addTextChangedListener((TextWatcher) serCount.getTag());
        }

        @Override
        public int getItemCount() {
            return serviceInfos==null?0:serviceInfos.size();
        }

        /**
         * Holds the tick box and price views; the count field is looked up on each bind.
         */
        private class RecyViewHolder extends RecyclerView.ViewHolder{
            public CheckBox checkBox;
            public TextView money;
            public RecyViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.item_check_box);
                money = itemView.findViewById(R.id.item_tv_money);
            }
        }
    }
}
