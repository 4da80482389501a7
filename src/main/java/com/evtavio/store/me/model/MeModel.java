/*
 * Model layer for the 我的 (me) screen, declared as MeContract.Model so MePresenter can be typed
 * against it. Its constructor hands the context to BaseModel and then requests the news-type
 * service from the shared RetrofitManager instance.
 */
package com.evtavio.store.me.model;

import android.content.Context;

import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.news.entity.NewsDetail;
import com.peldevo.tour.api.newstype.entity.NewsType;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.evtavio.store.me.contract.MeContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description:我的-模型层
 */
public class MeModel extends BaseModel implements MeContract.Model {


    /**
     * Passes the context to BaseModel before touching RetrofitManager, so the base state exists
     * first.
     */
    public MeModel( Context mContext) {
        super(mContext);
        RetrofitManager.getInstance().getNewsTypeService();
    }

    @Override
    public Observable<RespDTO<NewsDetail>> addNewsDetail(int newsTypeId, String title, String content) {
        return null;
    }

    @Override
    public Observable<RespDTO<List<NewsType>>> getNewsType() {
        return null;
    }


}
