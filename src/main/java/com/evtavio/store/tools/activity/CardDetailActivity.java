/*
 * Editor screen for an ordered list of content blocks, each a JSONObject whose "type" is "text" or
 * "img". It starts from the Details in the "detail" intent extra, or from one blank text block.
 * Text rows write their edits back into the block and are capped at 100 characters. Image blocks
 * come from the album or camera through onActivityResult, are uploaded, and are appended with a
 * file id and a display URL. The confirm button returns the list in a Details extra with
 * RESULT_OK; data, adapter and jsonObject are shared across the dialog callbacks, the row binding
 * and the upload callback.
 */
package com.evtavio.store.tools.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvedex.popuplayout.LoadingDialog;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.baen.Details;
import com.evtavio.store.tools.dialog.CradSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CardDetailActivity extends BaseMvpActivity {

    /**
     * Logged-in user read in initView; it supplies the shopId for uploads and the token header for
     * image loads.
     */
    private User user;
    /**
     * The same adapter set on cardRecy, kept here so the dialog callbacks and the upload callback
     * can refresh the list after appending a block.
     */
    private BaseQuickAdapter adapter;

    RecyclerView cardRecy;

    /**
     * Value of the "path" intent extra, sent as functionalPath with each image upload.
     */
    private String path;

    /**
     * The block being created; every append builds a fresh JSONObject here, so blocks already in
     * data are never overwritten.
     */
    private JSONObject jsonObject;
    private LoadingDialog loadingDialog;
    /**
     * Backing list of the adapter and the list returned on confirm; row edits mutate its
     * JSONObjects in place.
     */
    private List<JSONObject> data;
    private CradSelectDialog cradSelectDialog;

    @Override
    public int onBindLayout() {
        return R.layout.activity_crad_details;
    }

    @Override
    public void initView() {
        setTitleLeftIconVisibility(true);
        setTitleText(getIntent().getStringExtra("title"));
        // Read once here and reused for every upload made while the screen is open.
        path = getIntent().getStringExtra("path");
        loadingDialog = new LoadingDialog(this);
        cardRecy = findViewById(R.id.rv_crad);
        cardRecy.setNestedScrollingEnabled(false);
        LayoutManagerUtil.recylerVisible(cardRecy);

        user = BaseApplication.getLoginUser();

        findViewById(R.id.but_add).setOnClickListener(v -> {
            hideSoftKeyBoard(v);
            // cradSelectDialog is created in initData, so this button depends on initData having
            // run.
            cradSelectDialog.display();
        });

        findViewById(R.id.but_confirm).setOnClickListener(v -> {
            // With an empty or null list the tap does nothing and the screen stays open; otherwise
            // the live list is wrapped in Details and returned.
            if (data != null && data.size() > 0) {
                Details details = new Details();
                details.data = data;
                Intent intent = new Intent();
                intent.putExtra("detail", details);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Details details = (Details) getIntent().getSerializableExtra("detail");

        data = new ArrayList<>();
        // A missing Details, a missing list or an empty list all start the editor with one blank
        // text block, so there is always a field to type in.
        if (details == null || details.data == null || details.data.size() <= 0) {
            jsonObject = new JSONObject();
            jsonObject.put("type", "text");
            data.add(jsonObject);
        } else {
            data.addAll(details.data);
        }

        cardRecy.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_card_details, data) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                TextView number = helper.itemView.findViewById(R.id.tv_number);
                EditText content = helper.itemView.findViewById(R.id.et_content);
                ImageView imageView = helper.itemView.findViewById(R.id.img_item_card);

                // Every view is hidden first because rows are recycled; a block with no "type" or
                // an unknown type therefore shows an empty row.
                number.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (item.containsKey("type")) {
                    switch (item.getString("type")) {
                        case "text":
                            number.setVisibility(View.VISIBLE);
                            content.setVisibility(View.VISIBLE);
                            // A recycled row drops the watcher of the block it showed before.
                            content.removeTextChangedListener((TextWatcher) content.getTag());
                            // The text is set while no watcher is attached, so loading the stored
                            // value does not write back into the block or update the counter.
                            content.setText(item.getString("value"));
                            // The watcher is kept in the view's tag so the next bind of this row
                            // can find and remove it.
                            content.setTag(new TextWatcher() {
                                //编辑框内容改变之前调用
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                //编辑框内容改变时调用
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                //编辑框改变后调用,在这里可以监听输入文字的长度
                                @Override
                                public void afterTextChanged(Editable s) {
                                    // The value is stored before the length check. Pasting 120
                                    // characters stores all 120, then the truncating setText
                                    // re-enters this method with 100 characters, which stores the
                                    // 100-character value and shows "100/100" before the toast
                                    // appears.
                                    item.put("value", content.getText().toString());
                                    if (s.length() > 100) {
                                        content.setText(content.getText().toString().substring(0, 100));
                                        // Puts the cursor at the end of the truncated text.
                                        content.setSelection(content.getText().length());
                                        ToastUtils.showShort("输入内容已到达上限");
                                    } else number.setText(s.length() + "/100");
                                }

                            });
                            content.addTextChangedListener((TextWatcher) content.getTag());
                            break;
                        case "img":
                            imageView.setVisibility(View.VISIBLE);
                            // Images are shown from the block's "url"; the "value" key holds the
                            // file id instead.
                            image(item.getString("url"), imageView);
                            break;
                    }
                }

            }
        });

        adapter = (BaseQuickAdapter) cardRecy.getAdapter();

        // The "text" choice appends a blank text block and rebinds every row. The album and camera
        // choices start pickers with request codes 188 and 909, which onActivityResult matches.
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
                selectImag(188, false);
            }

            @Override
            public void camera() {
                CardDetailActivity.this.camera(909, true);
            }
        });

    }

    @Override
    public void injectPresenter() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; both request codes resolve a local file path and upload
        // it the same way.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    String img = getImgPath(data);
                    uploadImg(path, img);
                    break;
                case 909:
                    String imgs = getImgPath(data);
                    uploadImg(path, imgs);
                    break;
            }
        }
    }

    private void uploadImg(String uploadType, String file) {
        // An empty path returns before the loading dialog is shown, so nothing needs hiding.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        List<String> paths = new ArrayList<>();
        paths.add(file);
        loadingDialog.display();

        Map<String, String> map = new HashMap<>();
        // Form fields sent with the file: the user's shop id, the screen's path extra and a fixed
        // description.
        map.put("shopId", user.getShopId());
        map.put("functionalPath", uploadType);
        map.put("functionalDes", "富文本图片");

        uploadFile(map, paths, new BaseActivity.OnUploadFileListener() {
            @Override
            public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                // The loading dialog is hidden on both the success and the failure callback.
                loadingDialog.conceal();
                JSONObject result = response.body();
                // A block is added only for a code of 200 with a non-empty body.obj array; any
                // other response adds nothing and shows no message.
                if (result != null && result.getIntValue("code") == 200) {
                    JSONArray obj = result.getJSONObject("body").getJSONArray("obj");
                    if (obj != null && obj.size() > 0) {
                        // Only the first returned file is used.
                        JSONObject object = obj.getJSONObject(0);
                        String fileServerUrl = "https://admin.shop.example/opendoor";
                        // The display URL is the fixed server prefix followed by this relative
                        // webAccessUrl.
                        String url = object.getString("webAccessUrl");

                        jsonObject = new JSONObject();
                        jsonObject.put("type", "img");
                        // fileId is what the confirm button hands back; the url is used only for
                        // display.
                        jsonObject.put("value", object.getString("fileId"));
                        jsonObject.put("url", fileServerUrl + url);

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

    private void image(String url, ImageView imageView) {
        // The user's token is sent as the appRegisterOrLoginToken header on each image request;
        // the header is built anew on every call.
        GlideUrl g = new GlideUrl(url,
                new LazyHeaders.Builder()
                        .addHeader("appRegisterOrLoginToken", user.getToken())
                        .build());
        Glide.with(this)
                .load(g)
                .into(imageView);
    }
}
