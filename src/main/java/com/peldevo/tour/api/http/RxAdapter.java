package com.peldevo.tour.api.http;

import com.peldevo.tour.api.dto.RespDTO;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers every request goes through: the work on the io scheduler and the answer on the
 * main thread, then the envelope's body handed on and every error turned into a
 * ResponseThrowable. Both are raw so that callers of any body type can compose them.
 */
public class RxAdapter {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer exceptionTransformer() {
        return upstream -> upstream
                .map((Function<RespDTO<T>, T>) resp -> {
                    if (resp.code != 200 || resp.body == null) throw new ResponseThrowable(resp.code, resp.msg);
                    return resp.body;
                })
                .onErrorResumeNext((Function<Throwable, ObservableSource<T>>) e -> Observable.error(ResponseThrowable.wrap(e)));
    }
}
