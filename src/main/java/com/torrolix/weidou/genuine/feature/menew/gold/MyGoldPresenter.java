/*
 * Fetches coin history for MyGoldUi. Each request builds a Retrofit service from the context and
 * token, fetches a common endpoint and runs it through transform. The JSON response is then parsed
 * into a List of MyGoldBean with g.fromJson. The first page and each later page go to separate UI
 * callbacks. Errors go to ui.fail, and the reLogin path does nothing.
 */
package com.torrolix.weidou.genuine.feature.menew.gold;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.bean.MyGoldBean;
import com.torrolix.weidou.common.DefaultSubscriber;
import com.torrolix.weidou.common.http.RetrofitTools;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;

import java.util.List;

public class MyGoldPresenter extends BasePresenterCml<MyGoldUi> {


    MyGoldPresenter(MyGoldUi ui) {
        super(ui);
    }

    void getGoldHistory(Context context, String token) {
        transform(RetrofitTools.getInstance().getService(context, token).getCommon("api/award/history"))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        // The anonymous TypeToken subclass keeps the generic List<MyGoldBean>
                        // type, which a plain class literal would lose.
                        ui.onGoldHistory(g.fromJson(jsonElement.toString(),
                                new TypeToken<List<MyGoldBean>>() {
                                }.getType()));
                    }

                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }

                    // No UI callback is made on this path.
                    @Override
                    public void reLogin(String msg) {

                    }

                });

    }

    void getGoldHistoryFrom(Context context, String token, int footId) {
        // The cursor is appended as a path segment; for example, a footId of 37 gives
        // "api/award/history/from/37".
        transform(RetrofitTools.getInstance().getService(context, token).getCommon("api/award/history/from/" + footId))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        ui.onGoldHistoryFrom(g.fromJson(jsonElement.toString(),
                                new TypeToken<List<MyGoldBean>>() {
                                }.getType()));
                    }

                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }

                    @Override
                    public void reLogin(String msg) {

                    }

                });

    }
}
