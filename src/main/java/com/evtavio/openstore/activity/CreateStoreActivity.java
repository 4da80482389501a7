/*
 * Shows a form for creating a shop, or for editing one prefilled from the server when the
 * logged-in user already has a shop id. initView builds the views and two image grids,
 * initListener wires the clicks, and initData asks the presenter for the current shop details,
 * which come back in getStoreCatSuccess. Each media pick starts with a request code, returns in
 * onActivityResult, is compressed in UP and sent by upLoadImg, whose returned URL is written into
 * the shared fields licenseUrl, ownerIdcardUrl, imageUrl, imagePaths or lunbotuList. createStore
 * checks those fields and the text inputs, then hands one map to the presenter; on success a
 * LoginEvent is posted and the screen closes.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.EmptyUtils;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.LoginEvent;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.GlideEngine;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.contract.CreateStoreContract;
import com.evtavio.openstore.model.CreateStoreModel;
import com.evtavio.openstore.presenter.CreateStorePresenter;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.utils.Util;
import com.evtavio.openstore.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.vincent.videocompressor.VideoCompress;
import com.privolix.mywidget.sensoremptyview.SelectBaen;
import com.privolix.mywidget.sensoremptyview.SelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.OnCompressListener;

/**
 * Acts both as the presenter's view and as the click listener for the location icon, category row
 * and submit button. The request codes 1 to 4, 6, 7 and 188 given to selectImag and openVideo are
 * matched by number in onActivityResult, so changing a code in one place means changing it in the
 * other.
 */
@Route(path = "/store/CreateStoreActivity")
public class CreateStoreActivity extends BaseMvpActivity<CreateStoreModel, CreateStoreContract.View, CreateStorePresenter> implements View.OnClickListener, CreateStoreContract.View {
    private TextView tv_location;
    private EditText et_store_name;
    private EditText et_detailed_address;
    private CreateStorePresenter createStorePresenter;
    private EditText et_phone;
    private EditText et_we_chat;
    /**
     * Business-license image URLs under the keys front and reverse. upLoadImg or
     * getStoreCatSuccess fills it, and createStore sends it whole.
     */
    private JSONObject licenseUrl;
    /**
     * ID-card image URLs under the same front and reverse keys; createStore requires exactly two
     * entries when isPersonal is 1.
     */
    private JSONObject ownerIdcardUrl;
    private TextView tv_store_classify;
    /**
     * Category id, set either by the select dialog callback or from the server's shopTypeId;
     * createStore refuses to submit while it is empty.
     */
    private String storeclassId;
    /**
     * One-entry list behind the video grid. It holds the sentinel "addImg" until a video URL
     * replaces it, and createStore sends element 0 as shopVideoUrl.
     */
    private List<String> imagePaths;
    private RecyclerAdapter adapter;
    private Button bottom_submit_view;
    private SelectDialog selectDialog;
    /**
     * Category choices. getShopType fills this list once, and later taps on the category row reuse
     * it instead of fetching again.
     */
    private List<SelectBaen> selectBaens = new ArrayList<>();
    /**
     * Request code for the map picker; chosen so it does not clash with the image codes handled in
     * onActivityResult.
     */
    private static final int START_MAP_VIEW = 101;
    @BindView(R.id.tv_up)
    TextView up;
    @BindView(R.id.ic_add_img)
    public View viewCreateStore;
    @BindView(R.id.back_img)
    ImageView imgBack;
    @BindView(R.id.iv_add_image)
    ImageView imgAdd;
    @BindView(R.id.rv_add_img)
    public RecyclerView addImage;

    @BindView(R.id.img_yyzzz)
    ImageView yyzzz;
    @BindView(R.id.img_yyzzf)
    ImageView yyzzf;
    @BindView(R.id.img_sfzz)
    ImageView sfzz;
    @BindView(R.id.img_sfzf)
    ImageView sfzf;
    /**
     * Uploaded shop-front URL. Its emptiness decides both the createStore check and the hint that
     * setUPText shows.
     */
    private String imageUrl;
    private LoadingDialog dialog;
    /**
     * Empty for a user without a shop, which puts the screen in create mode; otherwise it is sent
     * with every request so the server edits that shop.
     */
    private String shopId;
    private RecyclerView lunbotuRv;
    /**
     * Carousel entries, each a JSONObject with key img. A null entry is the "add" tile and is kept
     * at the end, and upLoadImg drops it once a fourth image arrives.
     */
    private List<JSONObject> lunbotuList;
    private LunbotuAdapter lunbotuAdapter;
    @BindView(R.id.cb_select)
    CheckBox selectCb;
    /**
     * Index of the carousel tile last tapped. upLoadImg reads it only when the upload finishes, so
     * the image lands in the slot that was tapped.
     */
    private int position = 0;
    private View yyzz;
    private View sfz;
    /**
     * 1 means the ID-card tab is active and 0 the business-license tab; it picks which documents
     * createStore requires and is sent as isPersonal.
     */
    private int isPersonal = 1;
    private View line1;
    private View line2;

    @Override
    public void injectPresenter() {
        // initData calls this presenter, so the field must be set before initData runs.
        createStorePresenter = new CreateStorePresenter(this, this, new CreateStoreModel(this));

    }

    @Override
    public void initView() {
        // Binding must come first because addImage, selectCb, up and the other @BindView fields
        // are used later in this method and in initListener.
        ButterKnife.bind(this);
        // Read once here; getStoreCatSuccess and upLoadImg rely on this value for the rest of the
        // screen's life.
        shopId = StoreApplication.getLoginUser().getShopId();
        setTitleText(TextUtils.isEmpty(shopId) ? "创建店铺" : "店铺资料修改");
        setTitleLeftIconVisibility(true);
        dialog = new LoadingDialog(this);
        setUserProtocolText(findViewById(R.id.tv_consent_tips));
        tv_location = findViewById(R.id.tv_location);
        tv_location.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_store_name = findViewById(R.id.et_store_name);
        et_detailed_address = findViewById(R.id.et_detailed_address);
        et_phone = findViewById(R.id.et_phone);
        et_we_chat = findViewById(R.id.et_we_chat);
        tv_store_classify = findViewById(R.id.tv_store_classify);
        bottom_submit_view = findViewById(R.id.bottom_submit_view);
        bottom_submit_view.setText(TextUtils.isEmpty(shopId) ? "创建门店" : "确认");

        //img
        LayoutManagerUtil.recylerGridLayoutManager(addImage, 3);
        // Three-column spacing: each cell gets 18 px on its left and bottom, except cells whose
        // position is a multiple of 3. For example, positions 0 and 3 start a row and get no left
        // gap.
        addImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 18;
                outRect.bottom = 18;
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                if (childLayoutPosition % 3 == 0) {
                    outRect.left = 0;
                }
            }
        });
        imagePaths = new ArrayList<>();
        // The sentinel makes RecyclerAdapter show the add-video tile until a real URL replaces it.
        imagePaths.add("addImg");
        adapter = new RecyclerAdapter(R.layout.item_create_store, imagePaths);
        addImage.setNestedScrollingEnabled(false);
        addImage.setAdapter(adapter);
        selectDialog = new SelectDialog(this, selectBaens, "门店分类");
        lunbotuRv = findViewById(R.id.rv_lunbotu);
        lunbotuList = new ArrayList<>();
        // The single null entry is the carousel's add tile; LunbotuAdapter draws it as empty and
        // createStore treats a list of size 1 as having no images.
        lunbotuList.add(null);
        //店铺轮播图
        LayoutManagerUtil.recylerGridLayoutManager(lunbotuRv, 3);
        lunbotuAdapter = new LunbotuAdapter(R.layout.item_lunbotu, lunbotuList);
        lunbotuRv.setAdapter(lunbotuAdapter);
        lunbotuRv.addItemDecoration(new SpaceItemDecoration(25));
        // Stores the tapped index before picking, because the upload that follows reads position
        // asynchronously.
        lunbotuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.position = position;
            selectImag(7, true);
        });
        line1 = findViewById(R.id.tab_line1);
        line2 = findViewById(R.id.tab_line2);
        yyzz = findViewById(R.id.linear_yyzz);
        sfz = findViewById(R.id.linear_sfz);

    }

    @Override
    public void initListener() {
        // Uses adapter, selectDialog, line1, line2, yyzz and sfz created in initView, so initView
        // must run before this method.
        super.initListener();
        findViewById(R.id.iv_location_icon).setOnClickListener(this);
        findViewById(R.id.rl_select_classify).setOnClickListener(this);
        bottom_submit_view.setOnClickListener(this);
        // The only child click registered on this grid is R.id.iv_sp. Tapping it always opens the
        // video picker, and the new upload replaces the one video.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            openVideo();
        });
        selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check box's own background serves as its checked indicator.
                selectCb.setBackgroundResource(isChecked ? R.drawable.cg : R.drawable.shape_but9);
            }
        });

        selectDialog.setCall(new SelectDialog.CallBack() {
            @Override
            public void call(SelectBaen baen) {
                tv_store_classify.setText(baen.title);
                // mType holds the mchTypeId that getShopType stored, so the id and not the title
                // is what gets submitted.
                storeclassId = baen.mType;
            }
        });

        // The tab switches only visibility and isPersonal. URLs already uploaded for the other tab
        // stay in their maps and are still sent.
        findViewById(R.id.linear_tab1).setOnClickListener(view -> {
            isPersonal = 1;
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            yyzz.setVisibility(View.GONE);
            sfz.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.linear_tab2).setOnClickListener(view -> {
            isPersonal = 0;
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            sfz.setVisibility(View.GONE);
            yyzz.setVisibility(View.VISIBLE);
        });

        // Opens on the personal ID-card tab by default; getStoreCatSuccess switches tabs if the
        // server says otherwise.
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        yyzz.setVisibility(View.GONE);
        sfz.setVisibility(View.VISIBLE);
    }

    /**
     * Same three-column rule as the inline decoration in initView, but with a configurable gap;
     * used with 25 for the carousel grid.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 添加左边和底部的间距
            outRect.left = space;
            outRect.bottom = space;
            // 每行第一个item不留左边距
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    @Override
    public void initData() {
        // Fresh maps exist before any upload, because upLoadImg puts into them directly and would
        // fail on a null map.
        ownerIdcardUrl = new JSONObject();
        licenseUrl = new JSONObject();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        dialog.display();
        // The dialog opened here is closed by getStoreCatSuccess or getStoreCatFail.
        createStorePresenter.onStoreCat(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location_icon:
                Intent intent = new Intent(CreateStoreActivity.this, SelectMapActivity.class);
                startActivityForResult(intent, START_MAP_VIEW);
                break;
            case R.id.bottom_submit_view:
                //创建门店
                createStore();
                break;
            case R.id.rl_select_classify:
                // Only the first tap fetches categories; after that the cached list is shown
                // directly.
                if (selectBaens.size() > 0) {
                    selectDialog.display();
                } else {
                    getShopType();
                }
                break;
        }
    }

    /**
     * 创建门店
     */
    private void createStore() {
        // Checks run in a fixed order and stop at the first failure with a toast, so nothing is
        // sent until every field passes.
        String store_shopname = et_store_name.getText().toString().trim();
        String location = tv_location.getText().toString().trim();
        String detailed_address = et_detailed_address.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String we_chart_account = et_we_chat.getText().toString().trim();
        if (!EmptyUtils.isNotEmpty(imageUrl)) {
            ToastUtil.show("请添加店铺门头");
            return;
        }
        // One entry means only the add tile is left, i.e. no carousel image was uploaded.
        if (lunbotuList.size() <= 1) {
            ToastUtil.show("请添加店铺轮播图");
            return;
        }

        if (!EmptyUtils.isNotEmpty(store_shopname)) {
            ToastUtil.show("请输入店铺名称");
            return;
        }

        if (!EmptyUtils.isNotEmpty(location)) {
            ToastUtil.show("请选择地区");
            return;
        }
        if (!EmptyUtils.isNotEmpty(detailed_address)) {
            ToastUtil.show("请输入详细地址");
            return;
        }

        if (!EmptyUtils.isNotEmpty(storeclassId)) {
            ToastUtil.show("请选择店铺分类");
            return;
        }
        // Only the documents of the active tab are checked.
        if (isPersonal == 0 && !EmptyUtils.isNotEmpty(licenseUrl)) {
            ToastUtil.show("请添加营业执照");
            return;
        }

        // upLoadImg only ever adds the keys front and reverse, so a size of 2 means both sides are
        // present.
        if (isPersonal == 1 && ownerIdcardUrl.size() != 2) {
            ToastUtil.show("请添加身份证正反面");
            return;
        }

        if (!EmptyUtils.isNotEmpty(phone)) {
            ToastUtil.show("请输入联系方式");
            return;
        }
        // Only the length is checked. Any 11-character string passes, for example one with
        // letters.
        if (phone.length() != 11) {
            ToastUtil.show("请输填写正确手机号");
            return;
        }
        if (!EmptyUtils.isNotEmpty(we_chart_account)) {
            ToastUtil.show("请输入微信号码");
            return;
        }

        if (!selectCb.isChecked()) {
            ToastUtil.show("请先同意用户授权！");
            return;
        }
        dialog.display();

        User user = BaseApplication.getLoginUser();
        Map<String, Object> map = new HashMap<>();
        map.put("bannerUrl", imageUrl);
        map.put("address", location);
        map.put("addressDetail", detailed_address);
        // createDate and updateDate come from the same helper, so for a new shop they hold the
        // same value.
        map.put("createDate", Util.getDate());
        map.put("licenseUrl", licenseUrl);
        map.put("ownerId", user.getUserId());
        map.put("ownerIdcardUrl", ownerIdcardUrl);
        map.put("phone", phone);
        map.put("shopId", shopId);
        map.put("shopName", store_shopname);
        map.put("shopTypeId", storeclassId);
        // Element 0 is the uploaded video URL, or the "addImg" sentinel when no video was chosen.
        map.put("shopVideoUrl", imagePaths.get(0));
        map.put("updateDate", Util.getDate());
        map.put("wechatNum", we_chart_account);
        map.put("userPhone", user.getUserId());
        map.put("isPersonal", isPersonal);
        JSONObject object = new JSONObject();
        // Null add tiles are skipped and keys are numbered by list index. For example, [A, B,
        // null] becomes {img1: A, img2: B}; because the add tile is last, the numbering has no
        // gaps.
        for (int i = 0; i < lunbotuList.size(); i++) {
            JSONObject jsonObject = lunbotuList.get(i);
            if (jsonObject != null) {
                String img = jsonObject.getString("img");
                object.put("img" + (i + 1), img);
            }
        }

        // The carousel goes as a JSON string, while the license and ID maps go in as objects;
        // getStoreCatSuccess reads lunbotu back by parsing a string.
        map.put("lunbotu", object.toString());
        createStorePresenter.onCreateStore(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without data, so this return also keeps the code below from
        // reading a null Intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case START_MAP_VIEW:
                // Shows the picked place as "address name" in the location field, which
                // createStore sends as address.
                PoiInfo parcelableExtra = data.getParcelableExtra("PoiInfo");
                if (parcelableExtra != null) {
                    tv_location.setText(parcelableExtra.getAddress() + " " + parcelableExtra.getName());
                }
                break;
            // The second UP argument chooses where upLoadImg stores the resulting URL. Carousel
            // uploads pass no ImageView, which routes them to lunbotuList.
            case 7:
                String path7 = getCutPath(data);
                UP("店铺轮播图", 7, "/shop/lunbotu/", path7, null);
                break;
            // Video uses type 5 with no ImageView, so upLoadImg falls through to replacing
            // imagePaths.
            case 6:
                String imgPath = getImgPath(data);
                UP("店内视频", 5, "/shop/video/", imgPath, null);
                break;
            // Codes picked with selectImag(…, false), here 1 and 2, are read with getImgPath;
            // codes picked with true, here 3, 4, 7 and 188, are read with getCutPath.
            case 1:
                String imgPath1 = getImgPath(data);
                UP("营业执照正面", 1, "/license/front/", imgPath1, yyzzz);
                break;
            case 2:
                String imgPath2 = getImgPath(data);
                // Only a successful upload stores "reverse", with the server URL.
                UP("营业执照反面", 2, "/license/reverse/", imgPath2, yyzzf);
                break;
            case 3:
                String path3 = getCutPath(data);
                UP("身份证正面", 3, "/idcard/front/", path3, sfzz);
                break;
            case 4:
                String path4 = getCutPath(data);
                UP("身份证反面", 4, "/idcard/reverse/", path4, sfzf);
                break;
            // Banner upload; type 0 makes upLoadImg set imageUrl and switch the hint to its
            // replace state.
            case 188:
                String cutPath = getCutPath(data);
                UP("门头照", 0, "/shop/banner/", cutPath, imgBack);
                break;
        }
    }

    /**
     * 文字同意授权
     *
     * @param textView
     */
    private void setUserProtocolText(TextView textView) {
        // The span range 7 to 18 covers the bracketed agreement title, from the opening 《 through
        // the closing 》.
        String tip = "我已阅读并同意《开店儿用户服务协议》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(tip);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ToastUtil.show("触发点击事件!");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);

            }
        };
        spannableString.setSpan(clickableSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff0090ec)), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置TextView可点击
        textView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        //必须要把否则无效
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    @Override
    public void createStoreSuccess(JsonObject bean) {
        // Posts a LoginEvent with 200 so that listeners elsewhere can refresh, then closes the
        // form.
        EventBus.getDefault().post(new LoginEvent<>(200));
        finish();
    }

    @Override
    public void createStoreFail(String msg) {
        // The loading dialog opened in createStore is closed here so the user can correct the
        // input and retry.
        ToastUtil.show(msg);
        dialog.conceal();
    }

    @Override
    public void getStoreCatSuccess(JSONObject body) {
        dialog.conceal();
        String msg = body.getString("msg");
        int status = body.getIntValue("status");
        if ("success".equals(msg) && status == 1) {
            JSONObject obj = body.getJSONObject("obj");
            JSONArray shopDetailsList = obj.getJSONArray("shopDetailsList");
            if (shopDetailsList != null && shopDetailsList.size() >= 1) {
                JSONObject jsonObject = shopDetailsList.getJSONObject(0);
                if (jsonObject != null) {
                    // isPersonal is taken from the server, so the tab shown and the documents
                    // createStore requires follow the saved shop.
                    isPersonal = jsonObject.getIntValue("isPersonal");
                    if (isPersonal == 0) {
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        sfz.setVisibility(View.GONE);
                        yyzz.setVisibility(View.VISIBLE);
                    } else {
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                        yyzz.setVisibility(View.GONE);
                        sfz.setVisibility(View.VISIBLE);
                    }
                    // The agreement box is ticked for an existing shop so the createStore check
                    // passes without ticking it again; the line1 view is hidden as well.
                    selectCb.setChecked(true);
                    findViewById(R.id.line1).setVisibility(View.GONE);
                    storeclassId = jsonObject.getString("shopTypeId");
                    tv_store_classify.setText(jsonObject.getString("mchTypeName"));
                    String address = jsonObject.getString("address");
                    if (!TextUtils.isEmpty(address)) {
                        tv_location.setText(address);
                    }
                    String addressDetail = jsonObject.getString("addressDetail");
                    if (!TextUtils.isEmpty(addressDetail)) {
                        et_detailed_address.setText(addressDetail);
                    }
                    // imageUrl is set before the check, so an existing banner counts for
                    // createStore even if the user does not upload a new one.
                    imageUrl = jsonObject.getString("bannerUrl");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImage(imageUrl, imgBack);
                        setUPText();
                    }
                    String phone = jsonObject.getString("phone");
                    if (!TextUtils.isEmpty(phone)) {
                        et_phone.setText(phone);
                    }
                    String shopName = jsonObject.getString("shopName");
                    if (!TextUtils.isEmpty(shopName)) {
                        et_store_name.setText(shopName);
                    }
                    String wechatNum = jsonObject.getString("wechatNum");
                    if (!TextUtils.isEmpty(wechatNum)) {
                        et_we_chat.setText(wechatNum);
                    }
                    String shopVideoUrl = jsonObject.getString("shopVideoUrl");
                    if (!TextUtils.isEmpty(shopVideoUrl)) {
                        // The saved video URL replaces the "addImg" sentinel, which hides the add
                        // tile.
                        imagePaths.clear();
                        imagePaths.add(shopVideoUrl);
                        adapter.notifyDataSetChanged();
                    }

                    // The license map is stored as a JSON string. When it is absent, the parse
                    // result is null and an empty map is put back so later uploads can add to it.
                    licenseUrl = JSONObject.parseObject(jsonObject.getString("licenseUrl"));
                    if (licenseUrl != null) {
                        if (licenseUrl.containsKey("front")) {
                            loadImage(licenseUrl.getString("front"), yyzzz);
                        }
                        if (licenseUrl.containsKey("reverse")) {
                            loadImage(licenseUrl.getString("reverse"), yyzzf);
                        }
                    } else {
                        licenseUrl = new JSONObject();
                    }
                    // The ID card map is read back under "ownerIdcardUrl", the key createStore
                    // sends it with.
                    ownerIdcardUrl = JSONObject.parseObject(jsonObject.getString("ownerIdcardUrl"));
                    if (ownerIdcardUrl != null) {
                        if (ownerIdcardUrl.containsKey("front")) {
                            loadImage(ownerIdcardUrl.getString("front"), sfzz);
                        }
                        if (ownerIdcardUrl.containsKey("reverse")) {
                            loadImage(ownerIdcardUrl.getString("reverse"), sfzf);
                        }
                    } else {
                        ownerIdcardUrl = new JSONObject();
                    }

                    // The saved carousel is a string like {"img1":…,"img2":…}. Entries are
                    // inserted at index i before the trailing add tile. For example, two images
                    // give [o1, o2, null].
                    String lunbotu = jsonObject.getString("lunbotu");
                    if (!TextUtils.isEmpty(lunbotu)) {
                        JSONObject json = JSON.parseObject(lunbotu);
                        if (json != null) {
                            // This assumes the list still holds only the initial add tile. With
                            // four saved images that tile is removed, giving [o1, o2, o3, o4],
                            // which matches the four-image cap in upLoadImg.
                            if (json.size() == 4) {
                                lunbotuList.remove(0);
                            }
                            for (int i = 0; i < json.size(); i++) {
                                JSONObject object = new JSONObject();
                                object.put("img", json.getString("img" + (i + 1)));
                                lunbotuList.add(i, object);
                            }
                            lunbotuAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getStoreCatFail(String msg) {
        ToastUtil.show(msg);
        dialog.conceal();
    }

    private void loadImage(String path, ImageView imageView) {
        // Loads with the login token, which the URLs returned by the server for license, ID and
        // banner images are loaded with.
        NetUtil.imgLoad(this, imageView, path, StoreApplication.getLoginUser().getToken());
    }

    /**
     * Draws the single video cell; the iv_sp child click is what initListener turns into
     * openVideo.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecyclerAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            int adapterPosition = helper.getAdapterPosition();
            helper.addOnClickListener(R.id.iv_sp);
            // The sentinel keeps the layout's default add-video look. A real URL hides the video
            // icon and loads the URL into iv_sp.
            boolean addImg = s.equals("addImg");
            if (!addImg) {
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
                ImageView iv_sp = helper.getView(R.id.iv_sp);
                NetUtil.applyLoad(CreateStoreActivity.this, iv_sp, s);
            }
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_create_store;
    }

    @OnClick(R.id.back_img)
    public void onClickUPImg(View view) {
        // Banner picks use code 188, which onActivityResult maps to type 0.
        selectImag(188, true);
    }

    /**
     * @param str     上传图片名称
     * @param imgPath
     */
    private void UP(String str, int type, String path, String imgPath, ImageView iv) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        if (imgPath.endsWith(".mp4") || imgPath.endsWith(".MP4")) {
            String outputDir = getNewPath();
            // The output name is the current time in milliseconds inside getNewPath's folder, so
            // repeated compressions do not overwrite each other.
            final String outPath = outputDir + File.separator + new Date().getTime() + ".mp4";
            VideoCompress.compressVideoLow(imgPath, outPath, new VideoCompressListener(str, type, path, outPath, iv));
            return;
        }

        compressImgLow(imgPath, new CompressListener(str, type, path, iv));
    }

    /**
     * Passes the compressed video file at imgPath on to upLoadImg. A failure only hides the
     * dialog, so the user gets no message.
     */
    private class VideoCompressListener implements VideoCompress.CompressListener {

        private String msg;
        private int type;
        private String path;
        private String imgPath;
        private ImageView iv;

        public VideoCompressListener(String str, int type, String path, String imgPath, ImageView iv) {
            this.msg = str;
            this.type = type;
            this.path = path;
            this.imgPath = imgPath;
            this.iv = iv;
        }

        @Override
        public void onStart() {
            loadingDialog.display();
        }

        @Override
        public void onSuccess() {
            loadingDialog.conceal();

            // Uploads the compressed output file, not the original picked video.
            upLoadImg(new File(imgPath), msg, type, path, iv);
        }

        @Override
        public void onFail() {
            loadingDialog.conceal();
        }

        @Override
        public void onProgress(float percent) {
        }
    }

    /**
     * Image counterpart of VideoCompressListener: it uploads the compressed file and, like the
     * video listener, only hides the dialog on error.
     */
    private class CompressListener implements OnCompressListener {

        private String msg;
        private int type;
        private String path;
        private ImageView iv;

        public CompressListener(String str, int type, String path, ImageView iv) {
            this.msg = str;
            this.type = type;
            this.path = path;
            this.iv = iv;
        }

        @Override
        public void onStart() {
            loadingDialog.display();
        }

        @Override
        public void onSuccess(File file) {
            loadingDialog.conceal();
            upLoadImg(file, msg, type, path, iv);
        }

        @Override
        public void onError(Throwable e) {
            loadingDialog.conceal();
        }
    }

    @OnClick(R.id.img_yyzzz)
    public void clickYYZZZ(View view) {
        // License sides are picked with false and read with getImgPath; the ID-card pickers below
        // use true and getCutPath.
        selectImag(1, false);
    }

    @OnClick(R.id.img_yyzzf)
    public void clickYYZZF(View view) {
        selectImag(2, false);
    }

    @OnClick(R.id.img_sfzz)
    public void clickSFZZ(View view) {
        selectImag(3, true);
    }

    @OnClick(R.id.img_sfzf)
    public void clickSFZF() {
        selectImag(4, true);
    }

    /**
     * Switches the banner hint between its upload state (no imageUrl) and its replace state;
     * upLoadImg case 0 repeats the replace state inline.
     */
    private void setUPText() {
        if (TextUtils.isEmpty(imageUrl)) {
            up.setText("点击上传门店门头");
            up.setTextColor(getResources().getColor(R.color.black2));
            up.setBackgroundResource(R.drawable.shape_button5);
            imgBack.setBackgroundResource(R.color.color_dad7db);
            imgBack.setImageResource(R.color.color_dad7db);
            imgAdd.setVisibility(View.VISIBLE);
        } else {
            up.setText("点击替换门店门头");
            up.setTextColor(getResources().getColor(R.color.white));
            up.setBackgroundResource(R.drawable.shepe_but8);
            imgAdd.setVisibility(View.GONE);
        }
    }

    /**
     * 打开相机
     */
    public void openVideo() {
        // Opens the gallery for video only, single choice, with camera recording capped at 10 s
        // and picks limited to 5 to 11 s. The result comes back with code 6.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewVideo(true)
                .isCamera(true)
                .videoQuality(1)// 0 or 1
                .recordVideoSecond(10)//视频秒数
                .videoMaxSecond(11)//视频秒数
                .videoMinSecond(5)//视频秒数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(6);
    }

    /**
     * 获取门店分类
     */
    private void getShopType() {
        // Builds the category list from the response's obj array and opens the dialog once at
        // least one entry exists.
        NetUtil.getShopType(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Called first so the loading dialog closes whether the response succeeds or
                // fails.
                onComplete();
                String msg = jsonObject.getString("msg");
                int status = jsonObject.getIntValue("status");
                if ("success".equals(msg) && status == 1) {
                    JSONArray array = jsonObject.getJSONArray("obj");
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String mchTypeName = object.getString("mchTypeName");
                            SelectBaen selectBaen = new SelectBaen(mchTypeName, false);
                            // mchTypeId is stored in mType, which the dialog callback later copies
                            // into storeclassId.
                            selectBaen.mType = object.getString("mchTypeId");
                            selectBaens.add(selectBaen);
                        }
                        if (selectBaens.size() > 0) {
                            selectDialog.display();
                            selectDialog.setListData(selectBaens);
                        }
                    }
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }


    /**
     * @param file
     * @param msg        上传标识
     * @param i          对应图片
     * @param path       接口路径
     * @param iv
     */
    private void upLoadImg(File file, String msg, int i, String path, ImageView iv) {
        loadingDialog.display();

        Map<String, String> map = new HashMap<>();
        // shopId is left out entirely for a new shop instead of being sent empty.
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopId", shopId);
        }

        map.put("functionalPath", path);
        map.put("functionalDes", msg);
        uploadFile(map, ArrayUtils.asList(file.getAbsolutePath()), new BaseActivity.OnUploadFileListener() {
            @Override
            public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                loadingDialog.conceal();

                JSONObject body = response.body();
                if (body != null) {
                    int code = body.getIntValue("code");
                    if (code == 200) {
                        JSONObject data = body.getJSONObject("body");
                        int status = data.getIntValue("status");
                        if (status == 1) {
                            JSONArray obj = data.getJSONArray("obj");
                            if (obj != null && obj.size() > 0) {
                                JSONObject jsonObject = obj.getJSONObject(0);
                                String webAccessUrl = jsonObject.getString("webAccessUrl");
                                // A non-null ImageView marks a banner, license or ID upload; null
                                // marks a carousel (type 7) or video upload.
                                if (iv != null) {
                                    User user = BaseApplication.getLoginUser();
                                    NetUtil.imgLoad(CreateStoreActivity.this, iv, webAccessUrl, user.getToken());
                                    // Type 1 and 2 fill the license map and 3 and 4 the ID-card
                                    // map, each under front or reverse. Type 0 sets imageUrl.
                                    switch (i) {
                                        case 1:
                                            licenseUrl.put("front", webAccessUrl);
                                            break;
                                        case 2:
                                            licenseUrl.put("reverse", webAccessUrl);
                                            break;
                                        case 3:
                                            ownerIdcardUrl.put("front", webAccessUrl);
                                            break;
                                        case 4:
                                            ownerIdcardUrl.put("reverse", webAccessUrl);
                                            break;
                                        case 0:
                                            imageUrl = webAccessUrl;
                                            up.setText("点击替换门店门头");
                                            up.setTextColor(getResources().getColor(R.color.white));
                                            up.setBackgroundResource(R.drawable.shepe_but8);
                                            imgAdd.setVisibility(View.GONE);
                                            break;

                                    }
                                } else {
                                    if (i == 7) {
                                        //lunbotu
                                        JSONObject jsonObject1 = lunbotuList.get(position);
                                        if (jsonObject1 != null) {
                                            jsonObject1.put("img", webAccessUrl);
                                            lunbotuAdapter.notifyItemChanged(position);
                                        } else {
                                            JSONObject jsonObject2 = new JSONObject();
                                            jsonObject2.put("img", webAccessUrl);
                                            // Tapping the add tile in [A, B, C, null] fills slot 3
                                            // and leaves no add tile, which caps the carousel at
                                            // four images.
                                            if (lunbotuList.size() == 4 && lunbotuList.get(3) == null) {
                                                lunbotuList.remove(3);
                                                lunbotuList.add(3, jsonObject2);
                                                lunbotuAdapter.notifyItemChanged(3);
                                            } else {
                                                // Otherwise the image goes just before the add tile.
                                                // For example, [A, null] of size 2 gets B at 1,
                                                // becomes [A, B, null], and items 1 and 2 are
                                                // refreshed.
                                                int size = lunbotuList.size();
                                                lunbotuList.add(size - 1, jsonObject2);
                                                lunbotuAdapter.notifyItemChanged(size - 1);
                                                lunbotuAdapter.notifyItemChanged(size);
                                            }
                                        }
                                    } else {
                                        // A video upload replaces the whole one-entry list, which
                                        // removes the "addImg" sentinel.
                                        imagePaths.clear();
                                        imagePaths.add(webAccessUrl);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(data.getString("msg"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Only network failures land here with the label passed in; a server status other
                // than 1 is shown from data.msg above.
                ToastUtil.show(msg + "上传失败！");
                loadingDialog.conceal();
            }
        });
    }

    /**
     * Draws each carousel tile; R.id.linear_add is the child whose clicks initView turns into a
     * code 7 pick.
     */
    private class LunbotuAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public LunbotuAdapter(int layoutResId, @Nullable List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject s) {
            helper.addOnClickListener(R.id.linear_add);
            // Null entries (the add tile) and entries without an image keep the layout's default
            // add look.
            if (s != null && !TextUtils.isEmpty(s.getString("img"))) {
                helper.setVisible(R.id.img_add, false);
                ImageView iv_sp = helper.itemView.findViewById(R.id.img_lunbotu);
                iv_sp.setVisibility(View.VISIBLE);
                NetUtil.imageLoad(CreateStoreActivity.this.getContext(), iv_sp, s.getString("img"));
            }
        }
    }
}
