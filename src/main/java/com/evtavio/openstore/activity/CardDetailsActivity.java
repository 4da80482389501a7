/*
 * Lets the user edit an ordered list of content blocks and return it to the caller, each block
 * being a JSONObject whose "type" is "text" or "img". initView reads the title and upload path
 * from the intent and wires the add and confirm buttons. initData seeds the list from an incoming
 * Details extra or with one blank text block, then builds the adapter and the block-type dialog.
 * Picked or captured images come back through onActivityResult and are uploaded, then appended as
 * img blocks; confirm packs the list into a Details and finishes with RESULT_OK.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.entity.Details;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.widget.CradSelectDialog;
import com.evtavio.openstore.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CardDetailsActivity extends BaseMvpActivity {
    @BindView(R.id.rv_crad)
    RecyclerView cardRecy;

    /**
     * Assigned only in initData; the add button set up in initView calls display on it, so it
     * stays null until initData has run.
     */
    private CradSelectDialog cradSelectDialog;

    private BaseQuickAdapter adapter;
    /**
     * Shared by the adapter, the dialog callbacks and the upload callback; the adapter holds this
     * same list, so each addition shows once notifyDataSetChanged is called.
     */
    private List<JSONObject> data;
    /**
     * Holds the most recently created block; every place that builds a block replaces it before
     * adding it to data.
     */
    private JSONObject jsonObject;
    private LoadingDialog loadingDialog;
    private User user;
    /**
     * Upload category taken from the intent's "path" extra and sent as functionalPath with each
     * image.
     */
    private String path;
    @Override
    public int onBindLayout() {
        return R.layout.activity_crad_details;
    }

    @Override
    public void injectPresenter() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitleLeftIconVisibility(true);
        setTitleText(getIntent().getStringExtra("title"));

        path = getIntent().getStringExtra("path");

        loadingDialog = new LoadingDialog(this);
        cardRecy.setNestedScrollingEnabled(false);
        LayoutManagerUtil.recylerVisible(cardRecy);

        user = StoreApplication.getLoginUser();
        findViewById(R.id.but_add).setOnClickListener(v -> {
            hideSoftKeyBoard(v);
            cradSelectDialog.display();
        });
        findViewById(R.id.but_confirm).setOnClickListener(v -> {
            // Nothing is returned while data is null or empty; otherwise the whole list goes back
            // in a Details extra, including text blocks that were never typed into and so have no
            // value.
            if (data!=null && data.size()>0){
                Details detail = new Details();
                detail.data = data;
                Intent intent = new Intent();
                intent.putExtra("detail", detail);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Details detail = (Details) getIntent().getSerializableExtra("detail");

        data = new ArrayList<>();
        // An absent, null or empty incoming list falls back to a single blank text block, so the
        // editor never opens with no rows.
        if (detail != null && detail.data!=null && detail.data.size()>0) {
            data.addAll(detail.data);
        } else {
            jsonObject = new JSONObject();
            jsonObject.put("type", "text");
            data.add(jsonObject);
        }

        // Each row shows only the views for its block's type; all three are hidden first because a
        // recycled row may still show another type's views.
        cardRecy.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_card_details, data) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                TextView number = helper.itemView.findViewById(R.id.tv_number);
                EditText content = helper.itemView.findViewById(R.id.et_content);
                ImageView img = helper.itemView.findViewById(R.id.img_item_card);

                number.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                if (item.containsKey("type")) {
                    // A block with any other type string renders as an empty row.
                    switch (item.getString("type")) {
                        case "text" :
                            number.setVisibility(View.VISIBLE);
                            content.setVisibility(View.VISIBLE);
                            // A recycled row drops the watcher of the block it showed before.
                            content.removeTextChangedListener((TextWatcher) content.getTag());
                            // setText runs before the new watcher is attached, so loading the
                            // stored value writes nothing back into the item.
                            content.setText(item.getString("value"));
                            content.setTag(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Stores the text on every edit, so data always mirrors what
                                    // is typed and confirm can return it without reading the
                                    // views.
                                    item.put("value",content.getText().toString());
                                    // Text blocks are limited to 100 characters
                                    if (editable.length()>100){
                                        // setText re-enters this watcher with exactly 100
                                        // characters; that second pass stores the cut text and
                                        // shows "100/100". For example, pasting 120 characters
                                        // stores 120 first, truncates, then stores 100.
                                        content.setText(content.getText().toString().substring(0,100));
                                        // Moves the cursor to the end, since setText would
                                        // otherwise leave it at the start.
                                        content.setSelection(content.getText().length());
                                        ToastUtils.showShort("输入内容已到达上限");
                                    }else {
                                        number.setText(editable.length() + "/100");
                                    }
                                }
                            });
                            content.addTextChangedListener((TextWatcher) content.getTag());
                            break;
                        case "img" :
                            img.setVisibility(View.VISIBLE);
                            // Loads from the block's url, not its value, which holds the server
                            // file id.
                            image(item.getString("url"), img);
                            break;
                    }
                }
            }
        });
        // Kept as a field so the dialog and upload callbacks can refresh the list.
        adapter = (BaseQuickAdapter) cardRecy.getAdapter();

        cradSelectDialog = new CradSelectDialog(this, new CradSelectDialog.CallBack() {

            @Override
            public void text() {
                jsonObject = new JSONObject();
                jsonObject.put("type", "text");
                data.add(jsonObject);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void album() {
                // 188 and 909 are the request codes that onActivityResult maps back to an image
                // upload.
                selectImag(188, false);
            }

            @Override
            public void camera() {
                CardDetailsActivity.this.camera(909, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; both request codes upload the chosen image to the same path
        // in the same way.
        if (resultCode ==RESULT_OK){
            switch (requestCode){
                case 188:
                    String img = getImgPath(data);
                    uploadImg(path,img);
                    break;
                case 909:
                    String img1 = getImgPath(data);
                    uploadImg(path, img1);
                    break;
            }
        }
    }

    private void uploadImg(String path, String img) {
        // An empty path from the picker result means there is nothing to upload, so the loading
        // dialog is never shown.
        if (TextUtils.isEmpty(img)) return;
        List<String> imgs = new ArrayList<>();
        imgs.add(img);
        loadingDialog.display();

        Map<String, String> values = new HashMap<>();
        values.put("shopId", user.getShopId());
        values.put("functionalPath", path);
        values.put("functionalDes", "富文本图片");

        uploadFile(values, imgs, new BaseActivity.OnUploadFileListener() {
            @Override
            public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                loadingDialog.conceal();
                JSONObject body = response.body();
                // A body whose code is not 200, or an empty obj array, hides the dialog and adds
                // nothing without a message; only onFailure shows a toast.
                if (body != null && body.getIntValue("code") == 200) {
                    JSONArray obj = body.getJSONObject("body").getJSONArray("obj");
                    if (obj != null && obj.size()>0){
                        // Only the first returned file is used, matching the single image sent.
                        JSONObject object = obj.getJSONObject(0);
                        String accessUrl = object.getString("webAccessUrl");
                        jsonObject = new JSONObject();
                        jsonObject.put("type", "img");
                        // The value keeps the server's file id, while url joins the fixed server
                        // base with webAccessUrl for display.
                        jsonObject.put("value", object.getString("fileId"));
                        jsonObject.put("url", "https://app-server.example/opendoor"+accessUrl);
                        data.add(jsonObject);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                loadingDialog.conceal();
                ToastUtils.showShort("添加图片失败！");
            }
        });
    }

    private void image(String file, ImageView img) {
        GlideUrl imageUrl = new GlideUrl(file,
                new LazyHeaders.Builder().addHeader("appRegisterOrLoginToken", user.getToken()).build());
        Glide.with(this)
                .load(imageUrl)
                .into(img);
    }
}
