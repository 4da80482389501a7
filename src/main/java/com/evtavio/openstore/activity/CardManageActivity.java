/*
 * Shows a shop's cards in three pager tabs (all cards, project cards, recharge cards), each a
 * paged list fetched from the card service, and lets the user open, preview, share or create
 * cards. initView wires the pager, the tab labels and pull-to-refresh, and every load goes through
 * getCardService, which reads the shared page and cardType fields and routes the reply into the
 * matching list and adapter. The three lists live in the activity; CardManageAdapter builds one
 * RecyclerAdapter over each list when its pager page is bound, so a reply that arrives before
 * binding only fills the list. A CardEvent reloads the selected tab from page 1.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.CardEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.WXConstants;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.contract.AmericanCardMangerContract;
import com.evtavio.openstore.model.CardMangerModel;
import com.evtavio.openstore.presenter.CardMangePresenter;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.widget.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path so other screens can open it by route, the same way the
 * create buttons below open CreateCardActivity.
 */
@Route(path = "/card/CardManageActivity")
public class CardManageActivity extends BaseMvpActivity<CardMangerModel, AmericanCardMangerContract.View, CardMangePresenter>
        implements AmericanCardMangerContract.View {
    private ViewPager2 cardVP;
    private View lineView1;
    private View lineView2;
    private View lineView3;
    private RecyclerAdapter subCardAdapter;
    private RecyclerAdapter cardAllAdapter;
    private RecyclerAdapter rechargeCardAdapter;
    private CardManageAdapter adapter;
    /**
     * Next page to request for the selected tab. A single counter serves all three tabs, so it is
     * reset or recomputed from the tab's row count whenever the tab changes.
     */
    private int page = 1;
    // 卡类型（ -1表示全部卡项 0表示项目卡，1表示充值卡）
    private int cardType = -1;
    /**
     * Logged-in user: supplies shopId for each request, shopPersonId for share links and the token
     * for icon loading.
     */
    private User user;
    /**
     * Rows per tab, indexed by the -1/0/1 cardType values; an empty list is what the pager
     * callback treats as a tab that has not been loaded yet.
     */
    private List<JSONObject> cardAll;
    private List<JSONObject> subCard;
    private List<JSONObject> rechargeCard;
    /**
     * Shown before explicit loads (first load, tab switch, CardEvent) and hidden in the request's
     * onComplete; load-more and pull-to-refresh do not show it.
     */
    private LoadingDialog dialog;
    private SwipeRefreshLayout srLayout;

    @Override
    public int onBindLayout() {
        return R.layout.activit_american_card_manage;
    }

    @Override
    public void initView() {
        setTitleText("卡项管理");
        setTitleLeftIconVisibility(true);
        dialog = new LoadingDialog(this);
        errView = findViewById(R.id.view_em_err);

        user = StoreApplication.getLoginUser();
        cardVP = findViewById(R.id.vp_card);
        layerIcon = findViewById(R.id.layer_icon);
        emptyTip = findViewById(R.id.tv_empty_tip);
        cardVP.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        srLayout = findViewById(R.id.sr_layout);

        srLayout.setColorSchemeResources(R.color.color_theme,
                R.color.color_theme,
                R.color.color_theme);
        // Pull-to-refresh reloads the selected tab from page 1; because the reply's requestPage is
        // 1, it clears that tab's list before adding rows.
        srLayout.setOnRefreshListener(() -> {
            page = 1;
            getCardService();
        });

        adapter = new CardManageAdapter();
        cardVP.setAdapter(adapter);
        showView=cardVP;
        cardVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Clears all three underlines first so only the selected tab's line is made
                // visible by the switch below.
                hide();
                showPage();
                // Pager positions map to cardType: 0 to -1 (all cards), 1 to 0 (project cards), 2
                // to 1 (recharge cards). A tab is fetched from page 1 only when its list is still
                // empty, so returning to a loaded tab reuses its rows and pages on after them.
                switch (position) {
                    case 0:
                        cardType = -1;
                        if (cardAll.size() <= 0) {
                            page = 1;
                            dialog.display();
                            getCardService();
                        } else {
                            // Resumes paging after the rows already held, assuming 10 rows per
                            // page: 25 rows gives 25 / 10 + 1 = 3, so the next load-more asks for
                            // page 3.
                            page = cardAll.size() / 10 + 1;
                        }
                        lineView1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        cardType = 0;
                        if (subCard.size() <= 0) {
                            page = 1;
                            dialog.display();
                            getCardService();
                        } else {
                            page = subCard.size() / 10 + 1;
                        }
                        lineView2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        cardType = 1;
                        if (rechargeCard.size() <= 0) {
                            page = 1;
                            dialog.display();
                            getCardService();
                        } else {
                            page = rechargeCard.size() / 10 + 1;
                        }
                        lineView3.setVisibility(View.VISIBLE);
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        lineView1 = findViewById(R.id.view_line1);
        lineView2 = findViewById(R.id.view_line2);
        lineView3 = findViewById(R.id.view_line3);

        // Initial load uses the starting cardType of -1 and page 1, so it fills the all-cards tab.
        dialog.display();
        getCardService();

        // Tab labels only move the pager; loading and cardType changes happen in onPageSelected,
        // which the move triggers.
        findViewById(R.id.tv_card2).setOnClickListener(v -> {
            hide();
            lineView3.setVisibility(View.VISIBLE);
            cardVP.setCurrentItem(2);
        });
        findViewById(R.id.tv_card).setOnClickListener(v -> {
            hide();
            lineView2.setVisibility(View.VISIBLE);
            cardVP.setCurrentItem(1);
        });
        findViewById(R.id.tv_all).setOnClickListener(v -> {
            hide();
            lineView1.setVisibility(View.VISIBLE);
            cardVP.setCurrentItem(0);
        });

        // Create buttons pass the card type to create, 0 for a project card and 1 for a recharge
        // card, matching the cardType values used here.
        findViewById(R.id.but_card_0).setOnClickListener(v ->
                ARouter.getInstance().build("/card/CreateCardActivity").withInt("cardType", 0).navigation());

        findViewById(R.id.but_card_1).setOnClickListener(v ->
                ARouter.getInstance().build("/card/CreateCardActivity").withInt("cardType", 1).navigation());

    }

    @Override
    public void initData() {
        // Each list is handed to its RecyclerAdapter as the adapter's data in onBindViewHolder, so
        // getCardService changes these same lists and then calls notifyDataSetChanged.
        cardAll = new ArrayList<>();
        subCard = new ArrayList<>();
        rechargeCard = new ArrayList<>();
    }

    @Override
    public void injectPresenter() {
        mPresenter = new CardMangePresenter(this, this, new CardMangerModel(this));
    }

    /**
     * INVISIBLE rather than GONE keeps each underline's space, so the tab row's layout stays the
     * same as the selection moves.
     */
    private void hide() {
        lineView1.setVisibility(View.INVISIBLE);
        lineView2.setVisibility(View.INVISIBLE);
        lineView3.setVisibility(View.INVISIBLE);
    }

    // 获取卡项
    private void getCardService() {
        // Request body for the selected tab: shop, card type (-1 all, 0 project, 1 recharge) and
        // page number.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", user.getShopId());
        map.put("cardType", cardType);
        map.put("page", page);
        // The reply goes to the tab it was asked for, even if another tab is selected by then.
        final int type = cardType, requestPage = page;
        NetUtil.getCardService(map, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited field so that disposable() in onComplete can release the
                // subscription.
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Called first so the loading dialog and refresh spinner stop on every reply,
                // including ones with a non-success status.
                onComplete();
                // Only status 1 is handled; any other status, or a missing dataList, leaves the
                // lists and adapters unchanged.
                if (jsonObject.getIntValue("status") == 1) {
                    JSONArray ja = jsonObject.getJSONObject("obj").getJSONArray("dataList");
                    if (ja != null) {
                        // A page-1 reply replaces the tab's rows; replies for later pages are
                        // appended to what is already there.
                        if (requestPage == 1) {
                            // Results are routed by the requested card type, matched against
                            // the same -1/0/1 values as the pager tabs.
                            switch (type) {
                                case -1:
                                    cardAll.clear();
                                    break;
                                case 0:
                                    subCard.clear();
                                    break;
                                case 1:
                                    rechargeCard.clear();
                                    break;
                                default:
                            }
                        }
                        for (int index = 0; index < ja.size(); index++) {
                            switch (type) {
                                case -1:
                                    cardAll.add(ja.getJSONObject(index));
                                    break;
                                case 0:
                                    subCard.add(ja.getJSONObject(index));
                                    break;
                                case 1:
                                    rechargeCard.add(ja.getJSONObject(index));
                                    break;
                                default:
                            }
                        }
                        // Decides the tab's paging state from the merged list and this reply's
                        // size. With 10 rows per page: page 1 returning 10 rows advances page to 2
                        // and leaves load-more on; page 2 returning 4 rows calls loadMoreEnd; a
                        // tab still empty after the merge goes to errPage(1). When the adapter is
                        // still null, the rows stay in the list and are shown once the page is
                        // bound.
                        switch (type) {
                            case -1:
                                if (cardAllAdapter != null) {
                                    cardAllAdapter.notifyDataSetChanged();
                                    if (cardAll.size() <= 0) {
                                        errPage(1);
                                    } else if (ja.size() < 10) {
                                        cardAllAdapter.loadMoreEnd();
                                    } else {
                                        // page belongs to whichever tab is selected now, so it
                                        // only advances when the reply is for that tab; a late
                                        // reply for another tab leaves it alone.
                                        if (type == cardType) page++;
                                        cardAllAdapter.loadMoreComplete();
                                    }
                                }
                                break;
                            case 0:
                                if (subCardAdapter != null) {
                                    subCardAdapter.notifyDataSetChanged();
                                    if (subCard.size() <= 0) {
                                        errPage(1);
                                    } else if (ja.size() < 10) {
                                        subCardAdapter.loadMoreEnd();
                                    } else {
                                        if (type == cardType) page++;
                                        subCardAdapter.loadMoreComplete();
                                    }
                                }
                                break;
                            case 1:
                                if (rechargeCardAdapter != null) {
                                    rechargeCardAdapter.notifyDataSetChanged();
                                    if (rechargeCard.size() <= 0) {
                                        errPage(1);
                                    } else if (ja.size() < 10) {
                                        rechargeCardAdapter.loadMoreEnd();
                                    } else {
                                        if (type == cardType) page++;
                                        rechargeCardAdapter.loadMoreComplete();
                                    }
                                }
                                break;
                            default:
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Stops the dialog and spinner, then passes 0 to errPage and marks load-more as
                // failed on the requested tab's adapter, so that list can offer a retry.
                onComplete();
                errPage(0);
                switch (type) {
                    case -1:
                        if (cardAllAdapter != null) {
                            cardAllAdapter.loadMoreFail();
                        }
                        break;
                    case 0:
                        if (subCardAdapter != null) {
                            subCardAdapter.loadMoreFail();
                        }
                        break;
                    case 1:
                        if (rechargeCardAdapter != null) {
                            rechargeCardAdapter.loadMoreFail();
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onComplete() {
                // Runs at the start of onNext and onError as well, so this cleanup must tolerate
                // being called more than once per request.
                disposable();
                dialog.conceal();
                // Null-checked because the reply can arrive at any time relative to view setup.
                if(srLayout!=null){
                    srLayout.setRefreshing(false);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(CardEvent event) {
        page = 1;
        dialog.display();
        getCardService();
    }

    /**
     * Pager adapter with three fixed pages, each holding a vertical RecyclerView. Page positions
     * 0, 1 and 2 must keep matching the cardType mapping in onPageSelected and the tab labels.
     */
    private class CardManageAdapter extends RecyclerView.Adapter<CardManageAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CardManageActivity.this).inflate(R.layout.whole_view, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Each bind creates a new layout manager and a new RecyclerAdapter, then replaces the
            // activity's adapter field, so getCardService always notifies the adapter bound last.
            LinearLayoutManager manager = new LinearLayoutManager(holder.recyclerList.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            holder.recyclerList.setLayoutManager(manager);
            switch (position) {
                case 0:
                    cardAllAdapter = new RecyclerAdapter(R.layout.item_view, cardAll);
                    holder.recyclerList.setAdapter(cardAllAdapter);
                    // Load-more calls getCardService with the current cardType and page, which
                    // fetches the next page for whichever tab is selected.
                    cardAllAdapter.setOnLoadMoreListener(() -> getCardService(), holder.recyclerList);
                    // Fires for child views registered with addOnClickListener in convert (the
                    // card background), and opens CardSeeActivity for the tapped row with its
                    // cardId and shopName.
                    cardAllAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                        Intent intent = new Intent(getContext(), CardSeeActivity.class);
                        intent.putExtra("cardId", cardAll.get(position1).getString("cardId"));
                        intent.putExtra("shopName", cardAll.get(position1).getString("shopName"));
                        startActivity(intent);
                    });
                    break;
                case 1:
                    subCardAdapter = new RecyclerAdapter(R.layout.item_view, subCard);
                    holder.recyclerList.setAdapter(subCardAdapter);
                    subCardAdapter.setOnLoadMoreListener(() -> getCardService(), holder.recyclerList);
                    subCardAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                        Intent intent = new Intent(getContext(), CardSeeActivity.class);
                        intent.putExtra("shopName", subCard.get(position1).getString("shopName"));
                        intent.putExtra("cardId", subCard.get(position1).getString("cardId"));
                        startActivity(intent);
                    });
                    break;
                case 2:
                    rechargeCardAdapter = new RecyclerAdapter(R.layout.item_view, rechargeCard);
                    holder.recyclerList.setAdapter(rechargeCardAdapter);
                    rechargeCardAdapter.setOnLoadMoreListener(() -> getCardService(), holder.recyclerList);
                    rechargeCardAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                        Intent intent = new Intent(getContext(), CardSeeActivity.class);
                        intent.putExtra("shopName", rechargeCard.get(position1).getString("shopName"));
                        intent.putExtra("cardId", rechargeCard.get(position1).getString("cardId"));
                        startActivity(intent);
                    });
                    break;
                default:
            }
        }

        @Override
        public int getItemCount() {
            // Always three pages: all, project and recharge cards.
            return 3;
        }

        private class VH extends RecyclerView.ViewHolder {
            /**
             * The inner list view from whole_view; every page uses the same layout.
             */
            public RecyclerView recyclerList;

            public VH(View itemView) {
                super(itemView);
                recyclerList = itemView.findViewById(R.id.recycler_list);
            }
        }
    }

    /**
     * Row adapter shared by all three tabs; it fills one card row from a card JSONObject and wires
     * that row's preview and share actions.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public RecyclerAdapter(int layout, List<JSONObject> data) {
            super(layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Registers the card background as a clickable child, which is what the item-child
            // click listeners in CardManageAdapter respond to.
            helper.addOnClickListener(R.id.item_rl_bg);
            // styleType 1 or 2 selects a background, a QR image and a text color; rows without the
            // key or with another value keep the layout's own styling.
            if (item.containsKey("styleType")) {
                int styleType = item.getIntValue("styleType");
                switch (styleType) {
                case 1:
                    setColorAndBackground(helper, R.mipmap.bg_img1, R.mipmap.qr_img2, R.color.color_fff2ca8f);
                    break;
                case 2:
                    setColorAndBackground(helper, R.mipmap.bg_img2, R.mipmap.qr_img1, R.color.color_ff562b00);
                    break;
                }
            }

            // Preview builds a mini-program page path for this card and shop with isPreview=true
            // and hands it to WXConstants.sendApplets.
            helper.itemView.findViewById(R.id.item_linear_preview).setOnClickListener(v -> {
                String cardId = item.getString("cardId");
                String shopId = user.getShopId();
                String url = "pages/ShoppingCard/ShoppingCard?cardId=" + cardId + "&distance=10km&shopId=" + shopId + "&isPreview=true";
                WXConstants.sendApplets((BaseApplication) getApplication(), url);
            });
            // Share builds the same page path without the preview flag and adds fromUserId set to
            // the user's shopPersonId, then passes it with a fixed image URL and the card's name
            // as title to WXConstants.shareWX.
            helper.itemView.findViewById(R.id.item_linear_share).setOnClickListener(v -> {
                String cardId = item.getString("cardId");
                String shopId = user.getShopId();
                String shopPersonId = user.getShopPersonId();
                String url = "pages/ShoppingCard/ShoppingCard?cardId=" + cardId + "&distance=10km&shopId=" + shopId + "&fromUserId=" + shopPersonId;
                WXConstants.shareWX((BaseApplication) getApplication(), url,
                        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1598618553586&di=1aeb8337803af59462af59807305b4b1&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F36%2F48%2F19300001357258133412489354717.jpg"
                        , item.getString("cardName"));
            });
            helper.setText(R.id.tv_name, item.getString("shopName"));
            helper.setText(R.id.tv_type_card, item.getString("cardName"));
            helper.setText(R.id.tv_price, "￥" + item.getString("salePrice"));
            JSONArray ja;
            StringBuilder builder = new StringBuilder();
            // The row's own card type, which hides the activity field of the same name; 0 gets a
            // service summary and 1 gets a recharge amount.
            int cardType = item.getIntValue("cardType");
            if (cardType == 0) {
                // Service summary: each non-null entry adds its name and a separator, and the
                // counts are summed at the end. Services A (3 uses) and B (2 uses) give "A | B |
                // 5次". An empty or missing list leaves the text blank.
                ja = item.getJSONArray("mserviceList");
                if (ja != null && ja.size() > 0) {
                    int sum = 0;
                    JSONObject ob;
                    for (int index = 0; index < ja.size(); index++) {
                        ob = ja.getJSONObject(index);
                        if (ob != null) {
                            sum += ob.getIntValue("serviceCount");
                            builder.append(ob.getString("serviceName"));
                            builder.append(" | ");
                        }
                    }
                    builder.append(sum);
                    builder.append("次");
                }
            } else if (cardType == 1) {
                // Recharge summary: a totalPrice of "100" gives "充值卡:100元"; an empty or missing
                // price leaves the text blank.
                String totalPrice = item.getString("totalPrice");
                if (!TextUtils.isEmpty(totalPrice)) {
                    builder.append("充值卡:");
                    builder.append(totalPrice);
                    builder.append("元");
                }
            }
            helper.setText(R.id.tv_location, builder);

            // fastjson's getIntValue gives 0 for a missing key, so a card with no expirationDate
            // shows a validity of 0 days, and one with no soldCount shows 0 sold.
            helper.setText(R.id.tv_valid, "购买后有效时间：" + item.getIntValue("expirationDate")
                    + "天");
            helper.setText(R.id.item_tv_num, item.getIntValue("soldCount") + "");
            CircleImageView img = helper.itemView.findViewById(R.id.item_img_hand);

            // The icon is fetched with the logged-in user's token passed along to NetUtil.imgLoad.
            NetUtil.imgLoad(CardManageActivity.this.getContext(), img, item.getString("iconUrl"), user.getToken());
        }


        /**
         * Applies one style to a row: background, QR image, and the same text color on the five
         * text views (name, validity, card name, price and summary).
         */
        private void setColorAndBackground(BaseViewHolder helper, int imgBg, int imgQr, int textColor) {
            helper.setBackgroundRes(R.id.item_rl_bg, imgBg);
            helper.setImageResource(R.id.item_img_qr, imgQr);
            helper.setTextColor(R.id.tv_name, getResources().getColor(textColor));
            helper.setTextColor(R.id.tv_valid, getResources().getColor(textColor));
            helper.setTextColor(R.id.tv_type_card, getResources().getColor(textColor));
            helper.setTextColor(R.id.tv_price, getResources().getColor(textColor));
            helper.setTextColor(R.id.tv_location, getResources().getColor(textColor));
        }
    }


}
