/*
 * Contract of the me screen. Model exposes two requests, each an RxJava Observable of a RespDTO
 * envelope, and View receives the category list.
 */
package com.evtavio.store.me.contract;

import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.news.entity.NewsDetail;
import com.peldevo.tour.api.newstype.entity.NewsType;
import com.peldevo.tour.common.mvp.view.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface MeContract {
    interface Model {
        /**
         * Adds an article under the category newsTypeId with the given title and content; the
         * stream emits the created NewsDetail wrapped in a RespDTO.
         */
        Observable<RespDTO<NewsDetail>> addNewsDetail(int newsTypeId, String title, String content);

        Observable<RespDTO<List<NewsType>>> getNewsType();
    }

    interface View extends BaseView {
        void showNewsType(List<NewsType> data);
    }
}
