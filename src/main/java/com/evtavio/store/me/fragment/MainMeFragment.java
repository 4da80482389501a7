/*
 * Personal-center tab. initView wires each menu row to an ARouter path, a Bugly upgrade check, a
 * mini-program page or the contact popup, and it starts getMyInfo. getMyInfo stores phone,
 * headUrl, weiChatNickName and contact from the server reply. The profile row and the popup's call
 * button read those fields later, so what they do depends on whether that request has succeeded.
 * pop_layout reuses one PopupWindow across calls and dims the activity window while it shows.
 */
package com.evtavio.store.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.newstype.entity.NewsType;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.peldevo.tour.common.util.ToastUtil;
import com.peldevo.tour.common.util.WXConstants;
import com.evtavio.store.me.R;
import com.evtavio.store.me.contract.MeContract;
import com.evtavio.store.me.model.MeModel;
import com.evtavio.store.me.presenter.MePresenter;
import com.leaf.library.StatusBarUtil;
import com.tencent.bugly.beta.Beta;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainMeFragment extends BaseMvpFragment<MeModel, MeContract.View, MePresenter> implements MeContract.View {
    private View popLayout;
    /**
     * Created on the first pop_layout call and reused after that; null until then.
     */
    private PopupWindow mPopupWindow;
    private CircleImageView imgHand;
    private TextView wxName;
    private TextView phoneTv;
    /**
     * Filled from the getMyInfo reply and null until it succeeds; the profile row needs this
     * field, headUrl and phone all non-empty.
     */
    private String weiChatNickName;
    private String headUrl;
    private String phone;
    /**
     * Number dialed by the popup's call button; when it is empty, a literal fallback number in the
     * code is dialed instead.
     */
    private String contact;

    public static MainMeFragment newInstance() {
        return new MainMeFragment();
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_me_main;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {
        setToolbarVisibility(true);
        // Colours the status bar to match the inherited toolbar, which the line above makes
        // visible.
        StatusBarUtil.setGradientColor(getActivity(), mToolbar);
        LinearLayout linearLayout = view.findViewById(R.id.me_layout);
        // 账号设置
        View rlMyAccount = view.findViewById(R.id.rl_my_account);
        rlMyAccount.setOnClickListener(v -> ARouter.getInstance().build("/my/MyAccountActivity").navigation());

        // 任务考核
        View rlTaskExamine = view.findViewById(R.id.ll_task_examine);
        rlTaskExamine.setOnClickListener(v -> ARouter.getInstance().build("/home/TaskExamineActivity").navigation());

        // 个人信息
        View llMy = view.findViewById(R.id.linear_my);
        llMy.setOnClickListener(v -> {
            // Until getMyInfo has stored all three values, tapping the profile row does nothing.
            if (!TextUtils.isEmpty(weiChatNickName) && !TextUtils.isEmpty(headUrl) && !TextUtils.isEmpty(phone)) {
                ARouter.getInstance().build("/my/IndividualActivity")
                        .withString("weiChatNickName", weiChatNickName)
                        .withString("headUrl", headUrl)
                        .withString("phone", phone)
                        .navigation();
            }
        });
        // 设置
        View rlSet = view.findViewById(R.id.relative_set);
        rlSet.setOnClickListener(v -> ARouter.getInstance().build("/my/SetActivity").navigation());
        // 版本更新
        View rlVersionUpdate = view.findViewById(R.id.rl_version_update);
        // The first flag marks the Bugly upgrade check as user-triggered and the second makes it
        // non-silent, so the result is shown to the user.
        rlVersionUpdate.setOnClickListener(v -> Beta.checkUpgrade(true, false));

        getMyInfo();
        imgHand = view.findViewById(R.id.img_hand);
        wxName = view.findViewById(R.id.tv_wx_name);
        phoneTv = view.findViewById(R.id.tv_phone);

        //联系我们
        View relativeContact = view.findViewById(R.id.relative_contact);
        relativeContact.setOnClickListener(v -> {
            // Each tap goes through pop_layout, which toggles the popup: the first tap creates and
            // shows it, and later taps hide or reshow the same window.
            pop_layout(linearLayout, R.layout.act_pump);
        });

        //VIP系统
        View vipSystem = view.findViewById(R.id.linear_vip);

        vipSystem.setOnClickListener(v -> {
            ARouter.getInstance().build("/vip/VIPSystemActivity").navigation();
        });

        //员工
        View staff = view.findViewById(R.id.linear_staff);
        staff.setOnClickListener(v -> {
            ARouter.getInstance().build("/store/StaffManageActivity").navigation();
        });

        //商城
        View sc = view.findViewById(R.id.linear_sc);
        sc.setOnClickListener(view1 -> {
            User user = BaseApplication.getLoginUser();
            // Same guard as the store page in the market tab: without a logged-in user and a shop
            // id, nothing happens.
            if(user != null && !TextUtils.isEmpty(user.getShopId())) {
                String shopId = user.getShopId();
                WXConstants.sendApplets((BaseApplication) getActivity().getApplication(), "pages/StoreDetails/StoreDetails?isPreview=true&shopId=" + shopId + "&isPreview=true");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }


    @Override
    public void showNewsType(List<NewsType> data) {

    }

    /**
     * Inflates res again on each call and binds its cancel and call buttons. Example: the first
     * call creates the window, sets window alpha to 0.4 and shows it at the bottom of view; a
     * second call while it is visible dismisses it; a third call dims the window again and shows
     * it.
     */
    private void pop_layout(View view, int res) {
        popLayout = LayoutInflater.from(getActivity()).inflate(res, null);
        popLayout.findViewById(R.id.rel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        popLayout.findViewById(R.id.rel_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL dials at once without opening the dialer screen, and Android allows
                // it only with the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + (!TextUtils.isEmpty(contact) ? contact : "12345678901")));
                startActivity(intent);
            }
        });
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // Dims the whole activity window to 40% opacity while the popup is up; the dismiss
            // listener sets it back to 1.
            params.alpha = 0.4f;
            getActivity().getWindow().setAttributes(params);
            // Outside touches and the back key close the popup; the transparent background is what
            // lets outside touches dismiss it on older platform versions.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Runs on every dismissal, whether from the cancel button, an outside touch or the
            // toggle branch, so the dimming is undone in each case.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                // Reshowing needs the dimming applied again because the dismiss listener reset
                // alpha to 1 on the last close.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.4f;
                getActivity().getWindow().setAttributes(params);
                mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void getMyInfo() {
        User user = BaseApplication.getLoginUser();
        if (user != null) {
            String userId = user.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                NetUtil.getMyInfo(userId, new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingDialog.display();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Calls this observer's own onComplete to hide the loading dialog as soon
                        // as the reply arrives, before any parsing.
                        onComplete();
                        // Only status 1 counts as success; any other status leaves the fields and
                        // views unchanged.
                        if (jsonObject.getIntValue("status") == 1) {
                            JSONObject jsonObj = jsonObject.getJSONObject("obj");
                            if (jsonObj != null) {
                                // Each field is stored even when empty or null, but its view is
                                // updated only for a non-empty value, so an empty value in the
                                // reply keeps the old text or image.
                                phone = jsonObj.getString("phone");
                                if (!TextUtils.isEmpty(phone)) {
                                    phoneTv.setText(phone);
                                }
                                headUrl = jsonObj.getString("weichatHeadimgurl");
                                if (!TextUtils.isEmpty(headUrl)) {
                                    NetUtil.imageLoad(getContext(), imgHand, headUrl);
                                }
                                weiChatNickName = jsonObj.getString("weichatNickname");
                                if (!TextUtils.isEmpty(weiChatNickName)) {
                                    wxName.setText(weiChatNickName);
                                }
                                contact = jsonObj.getString("contact");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading dialog and shows the error as a toast; the fields keep
                        // their previous values.
                        onComplete();
                        ToastUtil.show(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.conceal();
                    }
                });
            }
        }
    }

}
