/*
 * View side of the market screen's contract: a BaseView that can also be handed a list of news
 * categories.
 */
package com.evtavio.store.market.contract;

import com.peldevo.tour.api.newstype.entity.NewsType;
import com.peldevo.tour.common.mvp.view.BaseView;

import java.util.List;

public interface MarketContract {
    interface View extends BaseView {
        void showNewsType(List<NewsType> data);
    }
}
