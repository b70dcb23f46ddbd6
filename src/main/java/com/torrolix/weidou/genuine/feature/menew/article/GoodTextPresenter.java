/*
 * Sends the article editor's network requests with OkGo and reports the results to the
 * GoodTextContract view held in ui. Each request appends an api/treasure path straight onto the
 * caller's base URL, so that URL needs its trailing slash. Each request also sends an
 * Accept-Language header and carries a fixed tag. Success callbacks report an empty body as a
 * failure using a string resource, parse the text with org.json, map it with Gson and call the
 * matching ui method; transport errors pass the response message to ui.fail. cancelTag cancels
 * requests through those same tags.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.req.GoodTextEditDetial;
import com.torrolix.weidou.entity.req.GoodTextEditEntity;
import com.torrolix.weidou.entity.req.GoodTextRequest;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.repository.TreasureDataRepository;
import com.peldezo.domain.bean.JingYanInfoBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class GoodTextPresenter extends BasePresenterCml<GoodTextContract> {
    private static final String TAG = "GoodTextPresenter";
    public GoodTextPresenter(GoodTextContract ui) {
        super(ui);
    }


    /**
     * Posts the pictures as a multipart body built by TreasureDataRepository. The server's data
     * field is read as a string array and handed to ui.uploadPicture along with type, unchanged; a
     * missing data field or an empty array produces no callback.
     */
    public void UploadPicture(String URL,List<String> pictureList,String type) {

        OkGo.<String>post(URL + "api/treasure/uploadImg")
                .tag("good_text_treasure_uploadImg")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .upRequestBody(TreasureDataRepository.filesToMultipartBody(pictureList))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeMsg = response.body();
                        // An empty body is reported as a failure with a generic string resource;
                        // every method below does the same.
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(resposeMsg);
                            if (object.has("data")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<String[]>() {
                                }.getType();  // 对应json格式
                                // Gson reads the text of the data field as a JSON array of
                                // strings.
                                String [] consultList = gson.fromJson(object.optString("data"), listType);
                                if (consultList.length > 0) {
                                    Timber.tag("返回图片为").i(consultList[0]);
                                    ui.uploadPicture(consultList,type);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object is only logged, and the view gets
                            // no callback; the other methods behave the same way.
                            e.printStackTrace();
                        }
                    }

                    // The parent handler runs before the view is told of the failure; every
                    // request here handles errors this way.
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * Posts the entity as JSON with the Authorization token and maps the whole response object,
     * not just its data field, to GoodTextRequest.
     */
    public void GoodTextPreView(String URL, GoodTextEditEntity entity,String token) {
        Timber.tag("GoodTextPresenter").i("GoodTextPreView =========%s",new Gson().toJson(entity));
        OkGo.<String>post(URL + "api/treasure/preview")
                .tag("good_text_treasure_preview")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(entity)))
                .headers("Authorization", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String resposeMsg = response.body();
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            // Parsing with JSONObject first makes a body that is not a JSON object
                            // fail with JSONException before Gson reads the re-serialized text.
                            JSONObject object = new JSONObject(resposeMsg);
                            Timber.tag("GoodTextPresenter").i("GoodTextPreView Success =========%s",object.toString());
                            GoodTextRequest bean = new Gson().fromJson(object.toString(), GoodTextRequest.class);
                            ui.GoodTextPreView(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * Creates an article by posting the entity as JSON to the v4 path with the token; the whole
     * response is mapped to JingYanInfoBean.
     */
    public void CreatGoodText(String URL, GoodTextEditEntity entity, String token) {
        Timber.tag("GoodTextPresenter").i("CreatGoodText =========%s",new Gson().toJson(entity));
        OkGo.<String>post(URL + "api/treasure/v4")
                .tag("good_text_treasure_v4")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(entity)))
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String resposeMsg = response.body();
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(resposeMsg);
                            JingYanInfoBean bean = new Gson().fromJson(object.toString(), JingYanInfoBean.class);
                            ui.CreatGoodText(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * A GET with a fixed version header of 1.0 and no token; only the data array is mapped to a
     * LabelModel list, and a missing data field gives no callback.
     */
    public void getLableList(String URL) {

        OkGo.<String>get(URL + "api/treasure/labels")
                .tag("good_text_treasure_labels")
                .headers("version","1.0")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String resposeMsg = response.body();
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(resposeMsg);
                            if (object.has("data")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<LabelModel>>() {
                                }.getType();
                                List<LabelModel> consultList = gson.fromJson(object.optString("data"), listType);
                                ui.getLableList(consultList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * The id is appended to the path, so id 42 requests api/treasure/detailForUpdate/42; no token
     * is sent.
     */
    public void getEditDetial(String URL, int id) {

        OkGo.<String>get(URL + "api/treasure/detailForUpdate/" + id)
                .tag("good_text_treasure_detailForUpdate_id")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String resposeMsg = response.body();
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(resposeMsg);
                            Timber.tag("editdetial").i(object.toString());
                            // The data field only decides whether the callback runs; Gson maps the
                            // whole response object to GoodTextEditDetial.
                            if (object.has("data")) {
                                GoodTextEditDetial bean = new Gson().fromJson(object.toString(), GoodTextEditDetial.class);
                                ui.getEditDetial(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * Saves an edited article with a PUT of the entity JSON and the token.
     */
    public void articleEdit(String URL, GoodTextEditEntity entity,String token) {
        Timber.tag("GoodTextPresenter").i("articleEdit =========%s",new Gson().toJson(entity));
        OkGo.<String>put(URL + "api/treasure/article")
                .tag("good_text_treasure_article")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(entity)))
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String resposeMsg = response.body();
                        if (TextUtils.isEmpty(resposeMsg)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(resposeMsg);
                            Timber.tag("editdetial").i(object.toString());
                            // Passes the integer code and the data field as the message; if data
                            // is missing, optString gives an empty string, and a response without
                            // code gives no callback.
                            if (object.has("code")) {
                                int code = object.optInt("code");
                                String Message = object.optString("data");
                                ui.articleEdit(code,Message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });
    }



    /**
     * Cancels by each of the six tags set above, which covers every request this class starts.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("good_text_treasure_uploadImg");
        OkGo.getInstance().cancelTag("good_text_treasure_preview");
        OkGo.getInstance().cancelTag("good_text_treasure_v4");
        OkGo.getInstance().cancelTag("good_text_treasure_labels");
        OkGo.getInstance().cancelTag("good_text_treasure_detailForUpdate_id");

        OkGo.getInstance().cancelTag("good_text_treasure_article");
    }
}
