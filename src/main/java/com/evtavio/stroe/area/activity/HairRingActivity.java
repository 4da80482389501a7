/*
 * Lets a shop user compose and publish a post with a category, a title, body text and at least one
 * uploaded image. The image grid starts with two action tiles that call selectImag and camera.
 * Their results come back in onActivityResult under request code 188, are uploaded, and are
 * inserted as image tiles at the front of the shared imgs list. Categories are fetched the first
 * time the category row is tapped and kept in data for the SelectDialog. insertActivity checks the
 * form, turns imgs and the text into the articleContent JSON array and posts it, closing the
 * screen on success.
 */
package com.evtavio.stroe.area.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.stroe.area.R;
import com.evtavio.stroe.area.adapter.ImgBean;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.privolix.mywidget.sensoremptyview.SelectBaen;
import com.privolix.mywidget.sensoremptyview.SelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HairRingActivity extends BaseMvpActivity {
    private RecyclerView rvImg;
    private ImgAdapter adapter;
    /**
     * Grid items: uploaded images (type 0) sit before the two action tiles (types 1 and 2), which
     * stay at the end because uploads are inserted at index 0.
     */
    private List<ImgBean> imgs;
    private EditText content, etTitle;
    private TextView selected;
    private User user;
    private SelectDialog dialog;
    /**
     * Category options loaded from the server; empty until the first successful fetch, and its
     * size decides whether a tap fetches or only shows the dialog.
     */
    private List<SelectBaen> data = new ArrayList<>();
    private RelativeLayout relativeSelect;
    private CheckBox select;
    /**
     * Category type picked in the dialog; it stays 0 until a choice is made, and insertActivity
     * checks the selected label rather than this value to know a choice exists.
     */
    private int type;

    @Override
    public int onBindLayout() {
        return R.layout.activity_hair_ring;
    }

    @Override
    public void initView() {
        setTitleText("发圈");
        setTitleLeftIconVisibility(true);
        rvImg = findViewById(R.id.rv_img);
        LayoutManagerUtil.recylerGridLayoutManager(rvImg, 3);
        // Spacing of 20 pixels between cells of the three-column grid set above.
        rvImg.addItemDecoration(new SpaceItemDecoration(20));
        relativeSelect = findViewById(R.id.rl_select);
        dialog = new SelectDialog(this, data, "分布类型");
        selected = findViewById(R.id.tv_selected);
        content = findViewById(R.id.et_content);
        user = BaseApplication.getLoginUser();
        findViewById(R.id.but_ok).setOnClickListener(v -> insertActivity());
        etTitle = findViewById(R.id.et_title_content);
        TextView tv_count = findViewById(R.id.tv_count);
        TextView tv_count2 = findViewById(R.id.tv_count2);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counters only show the current length against 100 and 20; this code sets no
                // limit on what can be typed.
                tv_count2.setText(charSequence.toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_count.setText(charSequence.toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        select = findViewById(R.id.cb_select);
        // Tapping the row toggles the agreement checkbox and swaps its background between
        // R.mipmap.cg when checked and shape_but26 when not.
        findViewById(R.id.linear).setOnClickListener(v -> {
            select.setChecked(!select.isChecked());
            select.setBackgroundResource(select.isChecked() ? R.mipmap.cg : R.drawable.shape_but26);
        });
    }

    /**
     * recyclerView间隔
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 每个格子都设一个左边和底部的间距
            outRect.left = space;
            outRect.bottom = space;
            // 由于每行都只有3个，所以第一个都是3的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }


    @Override
    public void initData() {
        imgs = new ArrayList<>();
        // Action tiles: ImgAdapter's click handler opens selectImag for type 1 and camera for type
        // 2.
        imgs.add(new ImgBean(1));
        imgs.add(new ImgBean(2));
        adapter = new ImgAdapter(imgs);
        rvImg.setAdapter(adapter);
        relativeSelect.setOnClickListener(v -> {
            // Once categories are stored, the dialog opens at once; otherwise the fetch fills data
            // and opens the dialog itself.
            if (data.size() > 0)
                dialog.display();
            else
                findBusinessClassification();
        });
        // The chosen option's title fills the selected label, and its type is kept for the post's
        // classification field.
        dialog.setCall(t -> {
            selected.setText(t.title);
            type = t.type;
        });
    }

    private void findBusinessClassification() {
        NetUtil.findBusinessClassification(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Hides the loading dialog before the response is read, on both the success and
                // the error path.
                onComplete();
                if (jsonObject.getIntValue("status") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("obj");
                    if (jsonArray != null) {
                        // Each element's "value" becomes an unselected option title and its "type"
                        // the option type. If the server returns an empty array, data stays empty
                        // and the next tap fetches again; after a non-empty result, later taps
                        // only show the dialog.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);
                            SelectBaen baen = new SelectBaen(j.getString("value"), false);
                            baen.type = j.getIntValue("type");
                            data.add(baen);
                        }
                        dialog.setListData(data);
                        dialog.display();
                    }
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    private class ImgAdapter extends BaseMultiItemQuickAdapter<ImgBean, BaseViewHolder> {

        public ImgAdapter(List<ImgBean> data) {
            super(data);
            addItemType(0, R.layout.item_hair_ring_img);
            addItemType(1, R.layout.item_jia);
            addItemType(2, R.layout.item_zxj);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImgBean item) {
            helper.itemView.findViewById(R.id.item_click).setOnClickListener(v -> {
                // The item is looked up by the holder's current adapter position when the click
                // happens, so the tile's present type decides the action; image tiles (type 0) do
                // nothing on click.
                ImgBean bean = mData.get(helper.getAdapterPosition());
                if (bean.getItemType() == 1)
                    selectImag(188, false);
                else if (bean.getItemType() == 2)
                    camera(188, false);
            });
            if (item.getItemType() == 0) {
                ImageView iv_img = helper.itemView.findViewById(R.id.iv_img);
                NetUtil.imageLoad(HairRingActivity.this.getContext(), iv_img, item.imgPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<String> strings = new ArrayList<>();
            // Each result uploads only the single path that getImgPath returns.
            strings.add(getImgPath(data));
            Map<String, String> maps = new HashMap<>();
            // The upload form carries the shop id when it is non-empty, plus a fixed functional
            // path and description.
            if (!TextUtils.isEmpty(user.getShopId()))
                maps.put("shopId", user.getShopId());
            maps.put("functionalPath", "/article/class/");
            maps.put("functionalDes", "发圈");
            loadingDialog.display();
            uploadFile(maps, strings, new BaseActivity.OnUploadFileListener() {
                @Override
                public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                    loadingDialog.conceal();
                    JSONObject jsonObject = response.body();
                    // The upload response is nested: the outer object must carry code 200, its
                    // "body" must carry status 1, and the first element of body.obj supplies
                    // webAccessUrl and fileId.
                    if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                        ToastUtil.show("上传失败！");
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("body");
                    if (jsonObject.getIntValue("status") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("obj");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            jsonObject = jsonArray.getJSONObject(0);
                            String path = jsonObject.getString("webAccessUrl");
                            String fileId = jsonObject.getString("fileId");
                            // An upload with an empty webAccessUrl adds no tile; a good one goes
                            // in at index 0, e.g. [add, camera] becomes [img, add, camera].
                            if (!TextUtils.isEmpty(path)) {
                                ImgBean bean = new ImgBean(0);
                                bean.imgPath = path;
                                bean.fileId = fileId;
                                imgs.add(0, bean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.show(jsonObject.getString("msg"));
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable e) {
                    ToastUtil.show("上传失败！请查看网络是否打开");
                    loadingDialog.conceal();
                }
            });
        }
    }

    private void insertActivity() {
        // Checks run in the order category, title, body text, images; the first one that fails
        // shows a message and stops.
        if (TextUtils.isEmpty(selected.getText().toString())) {
            ToastUtil.show("请选择发布类型！");
            return;
        }
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("发布标题不能为空！");
            return;
        }
        String text = content.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("发布内容不能为空！");
            return;
        }
        // The first two items are the action tiles and are never removed here, so a size above 2
        // means at least one uploaded image.
        if (imgs.size() <= 2) {
            ToastUtil.show("请添加图片");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONArray contentArray = new JSONArray();
        // Only items with a non-empty imgPath, that is uploaded images, become img blocks with the
        // fileId as value and the path as url; action tiles are skipped.
        for (int i = 0; i < imgs.size(); i++) {
            String imgPath = imgs.get(i).imgPath;
            if (!TextUtils.isEmpty(imgPath)) {
                jsonArray.add(imgPath);
                JSONObject j = new JSONObject();
                j.put("type", "img");
                j.put("value", imgs.get(i).fileId);
                j.put("url", imgPath);
                contentArray.add(j);
            }
        }
        // The agreement check comes after the arrays are built but before anything is sent.
        if (!select.isChecked()) {
            ToastUtil.show("请同意协议！");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", "text");
        json.put("value", text);
        // The text block goes after all image blocks, so the stored body lists the images first
        // and then the text.
        contentArray.add(json);
        json = new JSONObject();
        json.put("classification", type);
        // titleUrl is the first uploaded path in list order, which is the latest upload because
        // uploads go to the front; e.g. uploading A then B gives [B, A, add, camera] and titleUrl
        // B.
        json.put("titleUrl", jsonArray.get(0));
        json.put("articleContent", contentArray.toString());
        json.put("titleContent", title);
        // authorId is the logged-in user's shop id, read once in initView.
        json.put("authorId", user.getShopId());
        NetUtil.insertActivity(json, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                onComplete();
                // Status 1 closes the screen; any other status keeps the form open and shows the
                // server's msg.
                if (jsonObject.getIntValue("status") == 1) {
                    finish();
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    @Override
    public void injectPresenter() {

    }
}
