/*
 * Shows a shop's member dashboard: today's new members and followers, cumulative follower and
 * member totals with their date range, a conversion percentage, and a paged member list. initView
 * wires up a phone filter, two grade toggles and pull-to-refresh. Each of these resets page to 1
 * and calls findMemberBenefit, as initData also does once it has built the list adapter.
 * findMemberBenefit sends the shop id, the optional phone, vipGrade as type, page, and a fixed
 * page size of 10. It then fills the summary views and either replaces or extends the shared list.
 * page and vipGrade are the state shared by every caller: a full page of 10 advances page, so the
 * adapter's load-more callback fetches the next page.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/vip/VIPSystemActivity")
public class VIPSystemActivity extends BaseMvpActivity {

    @BindView(R.id.rv_vip_list)
    RecyclerView vipList;     //vip列表
    @BindView(R.id.tv_new_member)
    TextView newMember;       //新会员
    @BindView(R.id.tv_shop_fns)
    TextView shopFns;         //店铺会员
    @BindView(R.id.tv_total_vip)
    TextView totalVip;        //总会员
    @BindView(R.id.tv_total_num)
    TextView totalNum;        //累计关注
    @BindView(R.id.liner_input_img)
    View inputImg;
    @BindView(R.id.et_input)
    EditText input;            //输入框
    @BindView(R.id.tv_date1)
    TextView date;             //今天日期
    @BindView(R.id.tv_date2)
    TextView date2;             //累计关注开始-结束日期
    @BindView(R.id.tv_conversion)
    TextView tv_conversion;   //转化率
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.img_select1)
    ImageView imgSelect1;
    @BindView(R.id.img_select2)
    ImageView imgSelect2;
    @BindView(R.id.img_select3)
    ImageView imgSelect3;
    @BindView(R.id.img_select4)
    ImageView imgSelect4;
    @BindView(R.id.sl_layout)
    SwipeRefreshLayout sLayout;  //刷新layout
    @BindView(R.id.vip_layout)
    RelativeLayout vipLayout;    //vip列表Layout

    private SimpleDateFormat dateFormat;
    /**
     * Takes values 1 to 4. tvSelect1 toggles between 1 and 2, and tvSelect2 toggles between 3 and
     * 4. The value is sent as the request's "type".
     */
    private int vipGrade = 1;    //选择的会员等级
    /**
     * Reset to 1 by the filter, the grade toggles and refresh. It is incremented only after a
     * response brings a full page of 10 members.
     */
    private int page = 1;        //列表页码
    private User user;
    /**
     * Backs the adapter and is changed in place, so notifyDataSetChanged shows edits without a new
     * adapter.
     */
    private List<JSONObject> list;
    private BaseQuickAdapter adapter;

    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_system;
    }

    @Override
    public void initView() {
        setTitleText("会员管理");
        setTitleLeftIconVisibility(true);
        ButterKnife.bind(this);
        //设置列表
        LayoutManagerUtil.recylerVisible(vipList);
        // Today's date is written once when the view is built and is not refreshed afterwards.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        date.setText(dateFormat.format(new Date()));

        //输入手机号监听
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                // inputImg is visible only while the field is empty and hides as soon as anything
                // is typed.
                inputImg.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // A search runs only when the field is cleared or holds at least 11 characters.
                // Typing 10 digits sends nothing; the 11th digit, and each keystroke after it,
                // sends a page-1 query filtered by that phone.
                if (TextUtils.isEmpty(s) || s.length() >= 11) {
                    page = 1;
                    findMemberBenefit();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights this group's label, then dims the other label and resets both of its
                // icons so only one group shows a selection.
                tvSelect1.setTextColor(getResources().getColor(R.color.color_theme));
                tvSelect2.setTextColor(getResources().getColor(R.color.black2));
                imgSelect3.setImageResource(R.mipmap.not_selected1);
                imgSelect4.setImageResource(R.mipmap.not_selected2);
                // From grade 1 a tap gives 2, and from 2 it gives 1. From 3 or 4 it gives 1, so
                // switching from the other group always lands on 1.
                vipGrade = vipGrade == 1 ? 2 : 1;
                if (vipGrade == 1) {
                    imgSelect1.setImageResource(R.mipmap.selected1);
                    imgSelect2.setImageResource(R.mipmap.not_selected2);
                } else if (vipGrade == 2) {
                    imgSelect1.setImageResource(R.mipmap.not_selected1);
                    imgSelect2.setImageResource(R.mipmap.selected2);
                }
                page = 1;
                // The dialog is hidden again in the observer's onComplete, which every response
                // path calls.
                loadingDialog.display();
                findMemberBenefit();
            }
        });
        tvSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSelect1.setTextColor(getResources().getColor(R.color.black2));
                tvSelect2.setTextColor(getResources().getColor(R.color.color_theme));
                imgSelect1.setImageResource(R.mipmap.not_selected1);
                imgSelect2.setImageResource(R.mipmap.not_selected2);
                // From 3 a tap gives 4, and from 4 it gives 3. From 1 or 2 it gives 3.
                vipGrade = vipGrade == 3 ? 4 : 3;
                if (vipGrade == 3) {
                    imgSelect3.setImageResource(R.mipmap.selected1);
                    imgSelect4.setImageResource(R.mipmap.not_selected2);
                } else if (vipGrade == 4) {
                    imgSelect3.setImageResource(R.mipmap.not_selected1);
                    imgSelect4.setImageResource(R.mipmap.selected2);
                }

                page = 1;
                loadingDialog.display();
                findMemberBenefit();
            }
        });

        sLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        sLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in onComplete once the response or
                // error arrives.
                page = 1;
                findMemberBenefit();
            }
        });
        setErrView(R.id.show_view, R.id.view_em_err, R.id.layer_icon, R.id.tv_empty_tip);
    }

    @Override
    public void initData() {
        user = StoreApplication.getLoginUser();
        list = new ArrayList<>();
        // Each row is one member JSONObject, showing its phone, money, name, createDate and
        // avatarUrl fields.
        vipList.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_vip_list_view, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, JSONObject jsonObject) {
                // Registers the item's child view so taps reach the item-child listener set below.
                baseViewHolder.addOnClickListener(R.id.sl_item_vip);
                baseViewHolder.setText(R.id.tv_phone, jsonObject.getString("phone"));
                baseViewHolder.setText(R.id.tv_money, jsonObject.getString("money"));
                baseViewHolder.setText(R.id.tv_vip_name, jsonObject.getString("name"));
                baseViewHolder.setText(R.id.tv_create_date, jsonObject.getString("createDate"));
                CircleImageView imgHead = baseViewHolder.itemView.findViewById(R.id.img_avatar_url);
                NetUtil.imageLoad(VIPSystemActivity.this, imgHead, jsonObject.getString("avatarUrl"));
            }
        });
        // Kept in a field because findMemberBenefit's callbacks use it. It must be assigned before
        // the first request at the end of this method.
        adapter = (BaseQuickAdapter) vipList.getAdapter();
        // The tapped position is not passed on, so the details screen opens without any member
        // data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(VIPSystemActivity.this, VipDetailsActivity.class);
            startActivity(intent);
        });
        // Load-more reuses the current page value, which the previous full response has already
        // advanced.
        adapter.setOnLoadMoreListener(() -> findMemberBenefit(), vipList);
        loadingDialog.display();
        findMemberBenefit();
    }


    @Override
    public void injectPresenter() {

    }


    /**
     * The card's click is wired by VIPSystemActivity_ViewBinding and opens the grade screen.
     */
    @OnClick(R.id.cv_vip_power_system)
    public void click(View view) {
        Intent intent = new Intent(VIPSystemActivity.this, VipGradeActivity.class);
        startActivity(intent);
    }

    /**
     * 会员列表
     */
    public void findMemberBenefit() {
        // Reads the logged-in user on every call. getShopId is called on it directly, so a
        // logged-in user is required.
        User user = BaseApplication.getLoginUser();
        JSONObject param = new JSONObject();
        param.put("shopId", user.getShopId());
        String phone = input.getText().toString();
        // Without a phone the parameter is omitted and the list is unfiltered.
        if (!TextUtils.isEmpty(phone))
            param.put("phone", phone);
        param.put("type", vipGrade);
        param.put("page", page);
        // This size must match the 10 tested below to detect the last page.
        param.put("pageSize", 10);
        NetUtil.findMemberBenefit(param, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Hides the dialog and stops the refresh spinner first, whatever the response
                // says.
                onComplete();
                // The response counts as a success only when msg is "success" and status is 1.
                // Anything else shows the message as a toast.
                if ("success".equals(jsonObject.getString("msg")) && jsonObject.getIntValue("status") == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj == null)
                        return;
                    JSONObject dayData = obj.getJSONObject("dayData");
                    if (dayData != null) {
                        newMember.setText(dayData.getIntValue("shopMembersDay") + "");
                        shopFns.setText(dayData.getIntValue("shopFansDay") + "");
                    }
                    // The member list is parsed only inside this block, so a response without
                    // cmulativeData leaves the list untouched.
                    JSONObject cumulativeData = obj.getJSONObject("cmulativeData");
                    if (cumulativeData != null) {
                        JSONObject fansAll = cumulativeData.getJSONObject("fansAll");
                        if (fansAll != null) {
                            int number = fansAll.getIntValue("number");      //累计关注
                            totalNum.setText(number + "");
                            String endTime = fansAll.getString("endTime");   //结束时间
                            String beginTime = fansAll.getString("beginTime");
                            // The range text is replaced only when both ends are present;
                            // otherwise the previous text stays.
                            if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(beginTime))
                                date2.setText(beginTime + "-" + endTime); //时间范围
                        }

                        JSONObject membersAll = cumulativeData.getJSONObject("membersAll");
                        if (membersAll != null) {
                            int members = membersAll.getIntValue("number");      //会员数量
                            totalVip.setText(members + "");
                        }

                        // Read as an integer and shown with a percent sign, e.g. 12 becomes "12%".
                        int conversion = cumulativeData.getIntValue("conversion");      // 转化率
                        tv_conversion.setText(conversion + "%");

                        //会员列表
                        JSONArray memberData = obj.getJSONArray("memberData");
                        // A missing or empty array hides the whole list layout.
                        if (memberData != null && memberData.size() > 0) {
                            vipLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1)
                                list.clear();
                            for (int i = 0; i < memberData.size(); i++) {
                                list.add(memberData.getJSONObject(i));
                            }
                            adapter.notifyDataSetChanged();
                            // Fewer than 10 items marks the last page and stops load-more. Exactly
                            // 10 advances page. Example: pages of 10 then 4 items move page from 1
                            // to 2, then end.
                            if (memberData.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                page += 1;
                                adapter.loadMoreComplete();
                            }
                        } else {
                            vipLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                adapter.loadMoreFail();
                // Expects the error to be a ResponseThrowable and shows its message.
                ResponseThrowable t = (ResponseThrowable) e;
                ToastUtil.show(t.message);
            }

            @Override
            public void onComplete() {
                // Called directly from onNext and onError as well as by the stream, so its two
                // steps must be safe to repeat.
                loadingDialog.conceal();
                sLayout.setRefreshing(false);
            }
        });
    }
}
