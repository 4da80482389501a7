/*
 * onCreate sets the shared activity_base layout, wires its title bar and inflates the subclass
 * layout into the content frame. It then calls onCreated, initView, initListener and initData, in
 * that order. Subclasses drive the title bar, the error page and the loading dialog through the
 * setters and protected fields; setErrView must bind the page views before showPage or errPage
 * runs. The picture helpers open PictureSelector and read its result back from the returned
 * Intent. Uploads build multipart parts and hand the answer to OnUploadFileListener on the UI
 * thread, and onDestroy undoes what onCreate registered.
 */
package com.peldevo.tour.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.common.R;
import com.peldevo.tour.common.manager.ActivityManager;
import com.peldevo.tour.common.util.GlideEngine;
import com.telvedex.popuplayout.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Base of every screen: a title bar above the screen's own layout, the error and empty pages,
 * a loading dialog, picture picking, compressing and uploading. A screen that has
 * {@code @Subscribe} methods receives events from create to destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The screen's log tag. */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Bound by setErrView; until then they are null, and showPage and errPage would throw a
     * NullPointerException.
     */
    protected View showView;
    protected View errView;
    protected ImageView layerIcon;
    protected TextView emptyTip;
    protected LoadingDialog loadingDialog;
    /**
     * Only one subscription is held; both disposable() and onDestroy dispose it and clear the
     * field.
     */
    protected Disposable disposable;

    /**
     * Views of the shared title bar, looked up once in onCreate.
     */
    private View titleBar;
    private TextView titleText;
    private ImageView titleLeft;
    private ImageView titleRight;
    private TextView titleRightButton;

    /** The screen's layout, or 0 for none. */
    public abstract int onBindLayout();

    public abstract void initView();

    public abstract void initData();

    /**
     * Optional hook with an empty default, called between initView and initData.
     */
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so finishAllActivity can close this screen even while it is still
        // being set up.
        ActivityManager.getInstance().addActivity(this);
        // Fills ARouter-annotated fields from the launching Intent before initView reads them.
        ARouter.getInstance().inject(this);
        // The base layout holds the title bar and an empty content frame, which receives the
        // subclass layout below.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.title_bar);
        titleText = findViewById(R.id.tv_title_text);
        titleLeft = findViewById(R.id.iv_title_left);
        titleRight = findViewById(R.id.iv_title_right);
        titleRightButton = findViewById(R.id.bt_title_right);
        // The left icon acts as back by finishing the screen.
        titleLeft.setOnClickListener(v -> finish());
        // onBindLayout is called twice here, so it must return the same id both times; 0 leaves
        // the content frame empty.
        if (onBindLayout() != 0) {
            getLayoutInflater().inflate(onBindLayout(), findViewById(R.id.fl_base_content), true);
        }
        loadingDialog = new LoadingDialog(this);
        // EventBus throws when a class has no @Subscribe methods, so catching here lets such
        // screens skip registration.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a screen without @Subscribe methods takes no events
        }
        // Hooks run in a fixed order: onCreated (where BaseMvpActivity makes its presenter), then
        // views, listeners and data, so initData can rely on what initView prepared.
        onCreated();
        initView();
        initListener();
        initData();
    }

    /** Runs after the layout is set and before initView. */
    void onCreated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the held subscription, so its callbacks stop reaching this destroyed screen.
        disposable();
        loadingDialog.conceal();
        // Removed last, after the screen has released everything else.
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Returns the activity itself as a Context for presenters and helpers.
     */
    public Context getContext() {
        return this;
    }

    public void disposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setToolbarVisibility(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleLeftIconVisibility(boolean visible) {
        titleLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleRightIconVisibility(boolean visible) {
        titleRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Setting an image also makes the icon visible, so no separate visibility call is needed.
     */
    public void setRightImg(@DrawableRes int resId) {
        titleRight.setImageResource(resId);
        titleRight.setVisibility(View.VISIBLE);
    }

    public void setRightImgListener(View.OnClickListener listener) {
        titleRight.setOnClickListener(listener);
    }

    /**
     * Setting the text also shows the button and attaches its click listener.
     */
    public void setRightBt(String text, View.OnClickListener listener) {
        titleRightButton.setText(text);
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setOnClickListener(listener);
    }

    public void hideSoftKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds the given view; getSystemService may return
        // null, which is checked first.
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The views of the screen's content, error page, its icon and its tip. */
    public void setErrView(@IdRes int show, @IdRes int err, @IdRes int icon, @IdRes int tip) {
        showView = findViewById(show);
        errView = findViewById(err);
        layerIcon = findViewById(icon);
        emptyTip = findViewById(tip);
    }

    public void showPage() {
        showView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
    }

    /** 0: the network failed; 1: nothing to show. */
    public void errPage(int type) {
        // Delegates to the static form using the views that setErrView bound.
        errPage(showView, errView, layerIcon, emptyTip, type);
    }

    /** The error page of a screen or a page, shown in place of its content. */
    static void errPage(View show, View err, ImageView icon, TextView tip, int type) {
        show.setVisibility(View.GONE);
        err.setVisibility(View.VISIBLE);
        icon.setImageResource(type == 0 ? R.mipmap.icon_network_error : R.mipmap.icon_empty);
        tip.setText(type == 0 ? R.string.page_network_error : R.string.page_empty);
    }

    /**
     * Opens the gallery for a single image, cropped when crop is true; the result returns under
     * requestCode.
     */
    public void selectImag(int requestCode, boolean crop) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(crop)
                .forResult(requestCode);
    }

    /**
     * The same as selectImag, but width and height set the crop frame's aspect ratio, e.g. 16 and
     * 9.
     */
    public void selectImg(int requestCode, boolean crop, int width, int height) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(crop)
                .withAspectRatio(width, height)
                .forResult(requestCode);
    }

    /**
     * Opens the camera instead of the gallery, with the same crop option.
     */
    public void camera(int requestCode, boolean crop) {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(crop)
                .forResult(requestCode);
    }

    /** The picture picked in the gallery or taken with the camera. */
    public String getImgPath(Intent data) {
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        // An empty result gives null, and only the first item is ever read.
        if (media.isEmpty()) return null;
        LocalMedia first = media.get(0);
        // Prefers the real path when the library sets one, and falls back to path otherwise.
        return first.getRealPath() != null ? first.getRealPath() : first.getPath();
    }

    /** The cropped picture, or the picked one when it was not cropped. */
    public String getCutPath(Intent data) {
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media.isEmpty()) return null;
        // A cropped first item gives its cut path; otherwise this falls back to getImgPath's
        // choice.
        return media.get(0).isCut() ? media.get(0).getCutPath() : getImgPath(data);
    }

    /** A folder of the app for files it writes, such as compressed pictures and videos. */
    public String getNewPath() {
        // Uses the external cache when it exists and the internal cache otherwise, inside a
        // compress subfolder.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "compress");
        // The result of mkdirs is ignored, since the folder may already exist.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void compressImgLow(String path, OnCompressListener listener) {
        // Luban leaves files under 100 KB uncompressed and writes its output into getNewPath; the
        // listener reports the outcome.
        Luban.with(this).load(path).ignoreBy(100).setTargetDir(getNewPath()).setCompressListener(listener).launch();
    }

    /** Sends the text fields and the files in one multipart request. */
    public void uploadFile(Map<String, String> fields, List<String> paths, OnUploadFileListener listener) {
        // Sends several files under the part name files to upLoadFile.
        send(RetrofitManager.getInstance().getOpenStoreService().upLoadFile(parts(fields, paths)), listener);
    }

    /** Sends the text fields and one file of the store tab in one multipart request. */
    public void uploadFile(Map<String, String> fields, String path, OnUploadFileListener listener) {
        // Wraps the single path in a list and sends it to upLoadAnnex, in the same format.
        send(RetrofitManager.getInstance().getOpenStoreService().upLoadAnnex(parts(fields, Collections.singletonList(path))), listener);
    }

    private static List<MultipartBody.Part> parts(Map<String, String> fields, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Text fields come first. A null value is sent as empty text, so note=null arrives as
            // note with no content.
            parts.add(MultipartBody.Part.createFormData(field.getKey(), field.getValue() == null ? "" : field.getValue()));
        }
        for (String path : paths) {
            File file = new File(path);
            // Each file goes under the same name, files, carrying its own file name and the
            // generic octet-stream type.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return parts;
    }

    private void send(Call<JSONObject> upload, OnUploadFileListener listener) {
        // enqueue sends the request without blocking the caller.
        upload.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit reports any HTTP answer here, error statuses included, so listeners
                // must check response.isSuccessful(); runOnUiThread makes the listener run on the
                // UI thread.
                runOnUiThread(() -> listener.onSuccess(call, response));
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network failures and failures to read the response arrive here.
                runOnUiThread(() -> listener.onFailure(call, t));
            }
        });
    }

    public interface OnUploadFileListener {
        void onSuccess(Call<JSONObject> call, Response<JSONObject> response);

        void onFailure(Call<JSONObject> call, Throwable t);
    }
}
