/*
 * Lets the user build an ordered list of text and picture blocks and hands it back to the caller
 * as a JSON array string. A bottom dialog offers three choices. The text choice inflates an
 * editable block at once. The gallery and camera choices open the picture selector; the chosen
 * image is uploaded, and only then is a picture block appended in onActivityResult. Each picture's
 * image view is tagged with its upload id and path, which saveDetails reads back, in child order,
 * along with the text of each text block. Saving sets RESULT_OK with the array under the "details"
 * extra and finishes.
 */
package com.evtavio.store.market.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telvedex.popuplayout.CustomDialog;
import com.peldevo.tour.api.util.EmptyUtils;
import com.peldevo.tour.common.mvp.BaseActivity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.GlideEngine;
import com.peldevo.tour.common.view.JudgeNestedScrollView;
import com.evtavio.store.market.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * deseription 添加图文
 *
 */
public class BusinessDetailsActivity extends BaseMvpActivity implements View.OnClickListener {
    private static final String TAG = BusinessDetailsActivity.class.getSimpleName();
    /**
     * Container of the added blocks; its child order is the order of entries in the saved JSON
     * array.
     */
    private LinearLayout contentView;
    private CardView cvAddIcon;
    /**
     * Bottom dialog holding the add-text, add-picture and take-photo choices; it is built in
     * initListener, so onClick relies on initListener having run first.
     */
    private CustomDialog customDialog;
    /**
     * Scroll view around the block container, scrolled to the bottom after each add so the new
     * block is visible.
     */
    private JudgeNestedScrollView sv_scrollView;
    private RelativeLayout rlSaveDetails;
    private ImageView ivAddIcon;

    @Override
    public void injectPresenter() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_business_details;
    }

    @Override
    public void initView() {
        // The caller may pass its own title; without one the default editing title is shown.
        String titleName = getIntent().getStringExtra("titleName");
        if (EmptyUtils.isNotEmpty(titleName)) {
            setTitleText(titleName);
        } else {
            setTitleText("详情编辑");
        }
        setTitleLeftIconVisibility(true);
        contentView = findViewById(R.id.ll_content_view);
        cvAddIcon = findViewById(R.id.cv_add_icon);
        rlSaveDetails = findViewById(R.id.rl_save_details);
        sv_scrollView = findViewById(R.id.sv_scrollView);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        cvAddIcon.setOnClickListener(this);
        rlSaveDetails.setOnClickListener(this);
        // The dialog's views are inflated once here and share this activity as click listener, so
        // onClick tells them apart from the page's own buttons by view id.
        View popupView = View.inflate(this, R.layout.add_bottom_dialog_view, null);
        LinearLayout llAddText = popupView.findViewById(R.id.ll_add_text);
        LinearLayout llAddPicture = popupView.findViewById(R.id.ll_add_picture);
        LinearLayout llAddPhoto = popupView.findViewById(R.id.ll_add_photo);
        llAddText.setOnClickListener(this);
        llAddPicture.setOnClickListener(this);
        llAddPhoto.setOnClickListener(this);
        customDialog = new CustomDialog(this, popupView);
        customDialog.setHeight(120, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_add_icon) {//添加图文
            customDialog.show(CustomDialog.POSITION_BOTTOM);
        } else if (v.getId() == R.id.rl_save_details) {//保存编辑的内容
            saveDetails();
        } else if (v.getId() == R.id.ll_add_text) {//添加文字
            // Each tap inflates a fresh text block; the lambda captures that block, so its delete
            // icon removes exactly this block from the container.
            View contentView = View.inflate(this, R.layout.add_text_view, null);
            ImageView ivDelete = contentView.findViewById(R.id.iv_content_delete_icon);
            ivDelete.setOnClickListener(v1 -> {
                this.contentView.removeView(contentView);
            });
            // The tag is read only for the log line; saveDetails later picks out text blocks by
            // their tag being "text".
            String tag = (String) contentView.getTag();
            Logger.t(TAG).d("tag:" + tag);
            this.contentView.addView(contentView);
            customDialog.dismiss();
            scrollDown();//内容滑到最底部

        } else if (v.getId() == R.id.ll_add_picture) {//添加图片
            // Only opens the selector; the picture block is added later in onActivityResult once
            // the upload succeeds.
            uploadImg();
            customDialog.dismiss();
            scrollDown();//内容滑到最底部
        } else if (v.getId() == R.id.ll_add_photo) {//打开相机
            openCamera();
            customDialog.dismiss();
            scrollDown();//内容滑到最底部
        }
    }

    private void saveDetails() {

        // Walks the container's children in order and picks each block's kind from its tag;
        // children with any other tag add nothing.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            String tag = (String) contentView.getChildAt(i).getTag();
            if ("text".equals(tag)) {
                View view = contentView.getChildAt(i);
                EditText etAddText = view.findViewById(R.id.et_add_text);
                String content = etAddText.getText().toString().trim();
                // Text that is blank after trimming is dropped, so an empty text block adds no
                // entry.
                if (EmptyUtils.isNotEmpty(content)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", content);
                    jsonObject.put("type", "txt");
                    jsonArray.add(jsonObject);
                }
            } else if ("picture".equals(tag)) {
                View view = contentView.getChildAt(i);
                ImageView ivPictureView = view.findViewById(R.id.iv_picture_view);
                //标签格式：图片ID,图片路径
                String s = (String) ivPictureView.getTag();
                // For a tag "42,/a/b.jpg" the entry becomes imageId "42", imagePath "/a/b.jpg" and
                // type "image".
                String[] split = s.split(",");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imageId", split[0]);
                jsonObject.put("imagePath", split[1]);
                jsonObject.put("type", "image");
                jsonArray.add(jsonObject);
            }

        }
        // The caller receives the array as a JSON string under "details"; if every block was
        // skipped, it receives "[]".
        Intent intent = new Intent();
        intent.putExtra("details",jsonArray.toJSONString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void scrollDown() {
        // Posting queues the scroll behind the current click handling, so it runs after the new
        // block has been added to the container.
        sv_scrollView.post(new Runnable() {
            @Override
            public void run() {
                sv_scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    /**
     * Opens the gallery for a single image without cropping; the result returns to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void uploadImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isEnableCrop(false)
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same options as uploadImg but uses the camera, with the same request code, so both paths
     * share one result branch.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isEnableCrop(false)
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used, which matches maxSelectNum(1) in both
                // selector calls.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = localMedia.get(0);
                String path = media.getPath();
                HashMap<String, String> map = new HashMap<>();
                // Metadata passed to uploadFile along with the local path: the file kind and the
                // category key for the upload.
                map.put("fileType", "image");
                map.put("fkType", "storeServiceDetailImage");
                uploadFile(map, path, new BaseActivity.OnUploadFileListener() {
                    @Override
                    public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
                        // The response's data.annexInfo holds the stored file's id and its server
                        // path.
                        JSONObject jsonObject = response.body().getJSONObject("data");
                        JSONObject annexInfo = jsonObject.getJSONObject("annexInfo");
                        String annexId = String.valueOf(annexInfo.getInteger("annexId"));
                        // The block is built only after a successful upload, so every picture
                        // block has an id to save.
                        View pictureBlock = View.inflate(BusinessDetailsActivity.this, R.layout.add_picture_view, null);
                        ImageView ivDelete = pictureBlock.findViewById(R.id.iv_content_delete_icon);
                        ivDelete.setOnClickListener(v1 -> {
                            contentView.removeView(pictureBlock);
                        });
                        contentView.addView(pictureBlock);
                        ImageView ivPictureView = pictureBlock.findViewById(R.id.iv_picture_view);
                        // The server path is relative, so it is prefixed with a fixed base before
                        // the preview is loaded.
                        Glide.with(BusinessDetailsActivity.this).load("https://admin.shop.example" + annexInfo.getString("annexPath")).into(ivPictureView);
                        // Stored as "id,path" for saveDetails to split; this tag sits on the inner
                        // image view, while the block's own tag is what selects the picture
                        // branch.
                        ivPictureView.setTag(annexId + "," + annexInfo.getString("annexPath"));


                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });

            }
        }

    }


}
