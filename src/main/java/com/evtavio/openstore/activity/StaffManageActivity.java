/*
 * Lists a shop's staff with pull-to-refresh and load-more, shows the server's total count, lets
 * the owner open a staff member for editing and sends a WeChat invitation link. initView binds
 * views, creates the dialog, reads the logged-in user and points the base class's view fields at
 * this layout; initData then attaches the adapter and starts the first fetch. getEmployList shares
 * the page counter with refresh, which resets it to 1 so the next response replaces the list.
 * Editing is a round trip: a row click records its position in index, and onActivityResult writes
 * the returned entity back into that position.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.StaffEntity;
import com.peldevo.tour.api.user.entity.StaffEntityBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/store/StaffManageActivity")
public class StaffManageActivity extends BaseMvpActivity {

    @BindView(R.id.rv_staff_list)
    RecyclerView staffList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Shows the total staff count in parentheses.
     */
    @BindView(R.id.tv_sfaff_num)
    TextView staffNum;

    /**
     * Position of the row sent for editing, read back when the result returns.
     */
    private int index = 0;
    private List<StaffEntity> data;
    private RecyclerAdapter adapter;
    private LoadingDialog dialog;
    private User user;
    /**
     * One-based page number of the next request; it advances only after a full page of 10 rows.
     */
    private int page = 1;

    @Override
    public int onBindLayout() {
        return R.layout.activity_staff_manage;
    }

    @Override
    public void initView() {
        setTitleText("员工管理");
        setTitleLeftIconVisibility(true);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        user = StoreApplication.getLoginUser();
        // Sets the base class's content, error, tip and icon view fields, so showPage and errPage
        // have views to act on.
        showView = staffList;
        errView = findViewById(R.id.view_em_err);
        emptyTip = findViewById(R.id.tv_empty_tip);
        layerIcon = findViewById(R.id.layer_icon);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        LayoutManagerUtil.recylerVisible(staffList);
        staffList.setAdapter(new RecyclerAdapter(R.layout.item_sfaff_set, data));
        adapter = (RecyclerAdapter) staffList.getAdapter();
        // Fires for the item_click child that convert registers. The row's StaffEntity goes into
        // the Intent keyed by its class name, and request code 1 is what onActivityResult checks
        // for.
        adapter.setOnItemChildClickListener((b, v, i) -> {
            index = i;
            Intent login_out = new Intent(this, StaffSetUpActivity.class);
            login_out.putExtra(StaffEntity.class.getName(), data.get(i));
            startActivityForResult(login_out, 1);
        });
        // Runs while data is still empty.
        adapter.disableLoadMoreIfNotFullPage(staffList);
        adapter.setOnLoadMoreListener(() -> {
            showPage();
            getEmployList();
        }, staffList);
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes the next response clear data before adding rows.
            page = 1;
            showPage();
            getEmployList();
        });
        dialog.display();
        //获取员工信息
        getEmployList();
    }

    private void getEmployList() {
        Map<String, Object> value = new HashMap<>();
        value.put("shopId", user.getShopId());
        value.put("page", page);
        // Keeps the subscription in the base class's disposable field, so onComplete can dispose
        // it and clear the field.
        NetUtil.getEmployList(value, new Observer<StaffEntityBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(StaffEntityBean bean) {
                // Closes the dialog and spinner first, so they close on every response.
                onComplete();
                // Success needs status 1 and a non-null obj. Any other reply shows the server
                // message, fails load-more and sets the count to 0.
                if (bean.getStatus() == 1 && bean.getObj() != null) {
                    List<StaffEntity> list = bean.getObj().getDataList();
                    if (list != null) {
                        // Only page 1 replaces the list; later pages append to it.
                        if (page == 1) data.clear();
                        data.addAll(list);
                        // For example, 4 rows mark the last page and leave page unchanged, while
                        // 10 rows move page from 1 to 2 and allow another load.
                        if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            page++;
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null dataList ends loading without touching data.
                        adapter.loadMoreEnd();
                    }
                    // Uses the server's total, not the number of rows loaded: a total of 23 shows
                    // (23) even with 10 rows on screen.
                    staffNum.setText("（" + bean.getObj().getCount() + "）");
                } else {
                    ToastUtil.show(bean.getMsg());
                    adapter.loadMoreFail();
                    staffNum.setText("（0）");
                }
                // If the list is empty after any reply, successful or not, the screen switches to
                // errPage(1); network errors use errPage(0).
                if (data.size() <= 0) errPage(1);
            }

            @Override
            public void onError(Throwable d) {
                onComplete();
                adapter.loadMoreFail();
                staffNum.setText("（0）");
                errPage(0);
            }

            @Override
            public void onComplete() {
                dialog.conceal();
                refreshLayout.setRefreshing(false);
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });
    }

    @OnClick(R.id.but_staff_add)
    public void onClick(View view) {
        IWXAPI wxapi = ((StoreApplication) getApplication()).getWxapi();
        // Nothing is sent unless WeChat is installed; otherwise a toast says so.
        if (wxapi.isWXAppInstalled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://invite-host.example");
            // The link carries shopId and bannerUrl as they stand, while the shop name, address
            // and address detail are URL-encoded.
            sb.append("/#/Authorization?shopId=");
            sb.append(user.getShopId());
            sb.append("&bannerUrl=");
            sb.append(user.getBannerUrl());
            sb.append("&shopName=");
            sb.append(URLEncoder.encode(user.getShopName()));
            sb.append("&address=");
            sb.append(URLEncoder.encode(user.getAddress()));
            sb.append("&addressDetail=");
            sb.append(URLEncoder.encode(user.getAddressDetail()));
            Log.e("==========", sb.toString());
            WXWebpageObject o = new WXWebpageObject();
            o.webpageUrl = sb.toString();
            WXMediaMessage msg = new WXMediaMessage(o);
            msg.title = "店老板邀请你加入" + user.getShopName() + "店铺";
            msg.description = "使用开店儿APP帮助我管理店铺";

            // The app logo is decoded from resources and set as the message thumbnail.
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.logo3);
            ByteBuffer dst = ByteBuffer.allocate(decodeResource.getByteCount());
            decodeResource.copyPixelsToBuffer(dst);
            msg.setThumbImage(decodeResource);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // Scene 0 is the WeChat SDK's chat-session scene.
            req.scene = 0;
            wxapi.sendReq(req);
        } else {
            ToastUtil.show("您的设备未安装微信客户端");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the edit screen, started with request code 1, is handled.
        // The returned entity replaces the row at index, and only that row is redrawn.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            StaffEntity staff = (StaffEntity) intent.getSerializableExtra(StaffEntity.class.getName());
            data.remove(index);
            data.add(index, staff);
            adapter.notifyItemChanged(index);
            // Reset here; the next row click sets it again.
            index = 0;
        }
    }

    @Override
    public void injectPresenter() {

    }

    /**
     * An inner class, so convert can read the activity's user token for image loading.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<StaffEntity, BaseViewHolder> {

        public RecyclerAdapter(int layoutResId, List<StaffEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StaffEntity item) {
            // Registers the row's item_click view with the child-click listener set in initData.
            helper.addOnClickListener(R.id.item_click);
            ImageView view = helper.itemView.findViewById(R.id.iv_staff_head);
            helper.setText(R.id.tv_name, item.getEmpName());
            helper.setText(R.id.tv_dn, item.getEmpTypeName());
            helper.setText(R.id.tv_wx, item.getWeichatNickName());
            // Loads the photo as a circle, using the user's token.
            NetUtil.circleImgLoad(StaffManageActivity.this, view, item.getPhotoUrl(), user.getToken());
        }
    }
}
