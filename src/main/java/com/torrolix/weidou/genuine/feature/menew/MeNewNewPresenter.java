/*
 * Each public method builds an endpoint URL from host, a user id and an optional page cursor. It
 * hands that URL to get, together with the key under which a bare JSON list gets wrapped and a
 * lambda. The lambda decodes the object with the inherited Gson g into the matching bean and
 * passes it to the inherited ui. get and delete send the same Authorization, Accept-Language and
 * isHlj headers. Every failure reaches ui.fail, with the server's msg or message or a default
 * string. Removal goes through delete, which picks the category path from FAVO_TYPES.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.util.LanguageUtil;

/**
 * Loads the lists of the "me" page with OkGo: the user's own posts (by user id) and the
 * favourites of the signed-in user, first page and the pages after a given item id, and removes
 * favourites in batches. host must end with "/". Every request carries the tag "me_new_new" so
 * cancelTag stops them all.
 */
public class MeNewNewPresenter extends BasePresenterCml<MeNewNewUi> {
    private static final String TAG = "me_new_new";
    /** Favourite categories by the number the callers pass: 0 guides, 1 deals, 2 hauls, 3 resale. */
    private static final String[] FAVO_TYPES = {"article", "info", "treasure", "secondhand"};

    /**
     * Receives a successful page. It is only ever handed a JsonObject, because get checks
     * isJsonObject before calling it.
     */
    private interface Result {
        void on(JsonElement data);
    }

    public MeNewNewPresenter(MeNewNewUi ui) {
        super(ui);
    }

    // ---------------------------------------------------------------- own posts

    public void getHaowu(String host, String id, String token) {
        get(host + "api/user/" + id + "/treasureNoType", token, "treasureList", d -> ui.onHaowu(g.fromJson(d, MyHaoWuBean.class)));
    }

    /**
     * from is the item id after which the page starts; the path becomes
     * .../treasureNoType/from/{from}.
     */
    public void getHaowuFenye(String host, String id, String token, String from) {
        get(host + "api/user/" + id + "/treasureNoType/from/" + from, token, "treasureList", d -> ui.onHaowuFenye(g.fromJson(d, MyHaoWuBean.class)));
    }

    /**
     * Articles are read into MyHaoWuBean under the treasureList key, as treasures are, so a bare
     * array here is wrapped as treasureList.
     */
    public void getHaowen(String host, String id, String token) {
        get(host + "api/user/" + id + "/articleNoType", token, "treasureList", d -> ui.onHaowen(g.fromJson(d, MyHaoWuBean.class)));
    }

    public void getHaowenFenye(String host, String id, String token, String from) {
        get(host + "api/user/" + id + "/articleNoType/from/" + from, token, "treasureList", d -> ui.onHaowenFenye(g.fromJson(d, MyHaoWuBean.class)));
    }

    /**
     * A bare array is wrapped under secondhandList. Gson fills only fields whose names match, so
     * MyHaoWuBean needs a field mapped to that key for the list to reach onResale.
     */
    public void getResale(String host, String id, String token) {
        get(host + "api/user/" + id + "/secondhandNoType", token, "secondhandList", d -> ui.onResale(g.fromJson(d, MyHaoWuBean.class)));
    }

    public void getResaleFenye(String host, String id, String token, String from) {
        get(host + "api/user/" + id + "/secondhandNoType/from/" + from, token, "secondhandList", d -> ui.onResaleFenye(g.fromJson(d, MyHaoWuBean.class)));
    }

    /**
     * The path carries no user id, so the token is the only input that picks the account.
     */
    public void getBaoliao(String host, String token) {
        get(host + "api/account/me/info", token, "infoList", d -> ui.onBoliao(g.fromJson(d, MeBaoliaoBean.class)));
    }

    public void getBaoliaoFneye(String host, String token, String from) {
        get(host + "api/account/me/info/from/" + from, token, "infoList", d -> ui.onBoliaoFenye(g.fromJson(d, MeBaoliaoBean.class)));
    }

    // ---------------------------------------------------------------- favourites

    public void getZheKou(String host, String token) {
        get(host + "api/favo/info/", token, "infoList", d -> ui.onZhekou(g.fromJson(d, MyZhekouBean.class)));
    }

    public void getZheKouFenye(String host, String token, String from) {
        get(host + "api/favo/info/from/" + from, token, "infoList", d -> ui.onZhekouFenye(g.fromJson(d, MyZhekouBean.class)));
    }

    /**
     * The paths are sent exactly as written. The first pages of deals and guides end in "/", while
     * the treasure and secondhand first pages do not.
     */
    public void getGonglue(String host, String token) {
        get(host + "api/favo/article/", token, "articleList", d -> ui.onGongLue(g.fromJson(d, MyGongLueBean.class)));
    }

    public void getGonglueFanye(String host, String token, String from) {
        get(host + "api/favo/article/from/" + from, token, "articleList", d -> ui.onGongLueFanye(g.fromJson(d, MyGongLueBean.class)));
    }

    public void getHaowushoucang(String host, String token) {
        get(host + "api/favo/treasure", token, "treasureList", d -> ui.onHowuShoucang(g.fromJson(d, MyHaowushoucangBean.class)));
    }

    public void getHaowushowCangfanye(String host, String token, String from) {
        get(host + "api/favo/treasure/from/" + from, token, "treasureList", d -> ui.onHowuShoucangFnye(g.fromJson(d, MyHaowushoucangBean.class)));
    }

    public void getResaleshoucang(String host, String token) {
        get(host + "api/favo/secondhand", token, "secondhandList", d -> ui.onResaleShoucang(g.fromJson(d, MyResaleshoucangBean.class)));
    }

    public void getResaleshowCangfanye(String host, String token, String from) {
        get(host + "api/favo/secondhand/from/" + from, token, "secondhandList", d -> ui.onResaleShoucangFnye(g.fromJson(d, MyResaleshoucangBean.class)));
    }

    /** Removes the favourites ids ("12,37") of one category; the ui hears onDeleteFinished(ids). */
    public void deleteShouCang(String host, String token, int type, String ids) {
        // The ids string passed back to the ui is the same one that was sent.
        delete(host, token, type, ids, () -> ui.onDeleteFinished(ids));
    }

    /** As deleteShouCang, from the "me" page; the ui hears onWithdrawSuccess(type, message, from). */
    public void batchWithdrawShouCang(String host, String token, int type, String ids, int from) {
        // The message is the app's own unfavourited string, not text from the server reply; from
        // is handed back unchanged.
        delete(host, token, type, ids, () -> ui.onWithdrawSuccess(type,
                TorroLixApplication.getContext().getString(R.string.text_subscribe_unfavourited), from));
    }

    public void cancelTag() {
        // Every list and delete request carries TAG, so this one call stops all of them at once.
        OkGo.getInstance().cancelTag(TAG);
    }

    // ---------------------------------------------------------------- helpers

    private void delete(String host, String token, int type, String ids, Runnable done) {
        // type indexes FAVO_TYPES, so only 0 to 3 are accepted; any other value throws
        // ArrayIndexOutOfBoundsException before a request is built. ids goes into the path as
        // given. Example: type 1 with ids "12,37" sends DELETE to host +
        // "api/favo/info/batch/ids=12,37".
        OkGo.<String>delete(host + "api/favo/" + FAVO_TYPES[type] + "/batch/ids=" + ids)
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject body = parse(response.body());
                        // A body that is empty, is not a JSON object, or has no code counts as
                        // success. Only a code other than 0 stops done from running.
                        if (body != null && body.has("code") && body.get("code").getAsInt() != 0) {
                            ui.fail(message(body));
                            return;
                        }
                        done.run();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError keeps the library's own error handling; the ui then gets
                        // the default text, since the error body is not read here.
                        super.onError(response);
                        ui.fail(failText());
                    }
                });
    }

    /**
     * GETs a list page. The answer is either the bean's object itself or {"code", "data"} with
     * the object or the bare list in "data"; a bare list is put under listKey, so the callers
     * always get the bean's shape.
     */
    private void get(String url, String token, String listKey, Result result) {
        OkGo.<String>get(url)
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonElement root;
                        try {
                            // An empty body and text that isn't JSON both end as null, so they
                            // share the failure path below.
                            root = TextUtils.isEmpty(response.body()) ? null : JsonParser.parseString(response.body());
                        } catch (RuntimeException e) {
                            root = null;
                        }
                        if (root == null || root.isJsonNull()) {
                            ui.fail(failText());
                            return;
                        }
                        JsonElement data = root;
                        // Only an object that has a data key is treated as an envelope; any other
                        // object is passed on whole as the bean itself. Example:
                        // {"code":0,"data":[{...}]} with listKey "infoList" ends as
                        // {"infoList":[{...}]}.
                        if (root.isJsonObject() && root.getAsJsonObject().has("data")) {
                            JsonObject obj = root.getAsJsonObject();
                            // code is checked only inside an envelope, and a missing code there
                            // counts as success.
                            if (obj.has("code") && obj.get("code").getAsInt() != 0) {
                                ui.fail(message(obj));
                                return;
                            }
                            data = obj.get("data");
                        }
                        // Wrapping lets Gson read the array into the bean's list field. A
                        // top-level array that has no envelope is wrapped the same way.
                        if (data.isJsonArray()) {
                            JsonObject wrap = new JsonObject();
                            wrap.add(listKey, data);
                            data = wrap;
                        }
                        // Catches data that is a JSON null or a primitive, e.g. {"data":null} or
                        // {"data":"x"}.
                        if (!data.isJsonObject()) {
                            ui.fail(failText());
                            return;
                        }
                        // Decoding happens in the caller's lambda, so errors thrown by Gson there
                        // are not caught by this callback.
                        result.on(data);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ui.fail(failText());
                    }
                });
    }

    /**
     * Returns null for an empty body, for unparsable text and for JSON that isn't an object, and
     * delete treats each of these as success.
     */
    private static JsonObject parse(String body) {
        try {
            JsonElement e = TextUtils.isEmpty(body) ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * msg wins over message. A key holding an object, an array or null is skipped, and when
     * neither key is usable the default failure text is returned.
     */
    private static String message(JsonObject obj) {
        for (String key : new String[]{"msg", "message"}) {
            if (obj.has(key) && obj.get(key).isJsonPrimitive()) {
                return obj.get(key).getAsString();
            }
        }
        return failText();
    }

    /**
     * The shared default text for every failure that carries no server message.
     */
    private static String failText() {
        return TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74);
    }
}
