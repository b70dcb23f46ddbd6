/*
 * Presenter for the treasure posting screen, covering both new posts and edits. postTreasure
 * checks the title, description and photos, copies the post fields into a PostTreasureUseCase,
 * runs it, and reports the result to the subscribed view. getPicturesResult and getTopicResult
 * store the user's choices in lists that postTreasure reads later. Setting a TreasureModel
 * switches posting to the edit path. The view is attached by subscribe and cleared by unsubscribe.
 * The async callbacks check it for null, but the picker result methods call it directly.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.peldezo.domain.bean.LableRequest;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.treasure.GetLableListUserCase;
import com.peldezo.domain.usecase.treasure.PostTreasureUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class PostTreasurePresenter extends BasePresenter implements PostTreasureContract.Presenter {

    private static final String TAG = "PostTreasurePresenter";
    /**
     * Set through setContenxt and read in onNext to get the fallback success message. It must be
     * set before a post can return a result with no message.
     */
    private Context context;
    /**
     * When true and no treasure model is set, postTreasure sends only the id and skips photos and
     * topic ids.
     */
    boolean isEdit = false;
    /**
     * When non-null, postTreasure takes the edit path: it splits this model's topic ids into
     * topics and brands and sends the model's id.
     */
    TreasureModel mTreasureModel;
    TopicModel mTopicModel;

    /**
     * Replaced in getLableID's onNext and handed to the view's adapter in onCompleted.
     */
    ArrayList<LabelModel> mLabelModels = new ArrayList<>();
    private PostTreasureUseCase mPostTreasureUseCase;
    //获取标签
    private GetLableListUserCase mGetLableListUserCase;
    private PostTreasureContract.View mView;

    /**
     * Replaced by getPicturesResult. postTreasure uploads each entry's real path, in list order.
     */
    ArrayList<LocalMedia> mSelectedPhotos = new ArrayList<>();

    List<String> mSelectedTopics = new ArrayList<>();

    /**
     * Replaced by getTopicResult. Passed to the use case only when it is non-empty.
     */
    List<String> mSelectedTopicIds = new ArrayList<>();

    @Inject
    public PostTreasurePresenter(PostTreasureUseCase postTreasureUseCase, GetLableListUserCase getLableListUserCase) {
        this.mPostTreasureUseCase = postTreasureUseCase;
        this.mGetLableListUserCase = getLableListUserCase;
    }

    public void setTopicModel(TopicModel topicModel) {
        this.mTopicModel = topicModel;
    }

    public void setTreasureModel(TreasureModel model) {
        this.mTreasureModel = model;
    }

    public void setContenxt(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Checks the title first and the description second, and returns before touching the use case
     * if either is empty. The label and city fields are written before the photo check, so a post
     * rejected for missing photos has already set them on the use case.
     */
    @Override
    public void postTreasure(String title, String desc, long lableId, String first, int id, int secondId, String second, ISharedPreferences preferences) {
        if (TextUtils.isEmpty(title)) {
            mView.showEmptyTitleDialog();
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            mView.showEmptyDescriptionDialog();
            return;
        }

        mPostTreasureUseCase.setTitle(title);


        mPostTreasureUseCase.setDesc(desc);


        // A lableId of -1 means no label was chosen, so setLableID is skipped.
        if (lableId != -1) {
            mPostTreasureUseCase.setLableID(lableId);
        }

        // A city is sent only when first equals string resource 623 and second is non-empty and
        // differs from resource 447. Example: first matches 623, second is "X", secondId is 5: the
        // code sets second country 5 and city "X". Every other case sends -1 and "". first must
        // not be null, because equals is called on it.
        String chinass = TorroLixApplication.getContext().getResources().getString(R.string.fragment_me_new_text_623);
        String citys = TorroLixApplication.getContext().getResources().getString(R.string.fragment_me_new_text_447);
        if (first.equals(chinass)) {
            if (!TextUtils.isEmpty(second)) {
                if (second.equals(citys)) {
                    mPostTreasureUseCase.setSecondCountry(-1);
                    mPostTreasureUseCase.setCity("");
                } else {
                    mPostTreasureUseCase.setSecondCountry(secondId);
                    mPostTreasureUseCase.setCity(second);
                }
            } else {
                mPostTreasureUseCase.setSecondCountry(-1);
                mPostTreasureUseCase.setCity("");
            }
        } else {
            mPostTreasureUseCase.setSecondCountry(-1);
            mPostTreasureUseCase.setCity("");
        }

        // There are three paths: a new post with no model, an edit by id with no model, and an
        // edit driven by the model.
        if (mTreasureModel == null) {
            if (!isEdit) {
                if (mSelectedPhotos.size() <= 0) {
                    mView.showEmptyPicturesDialog();
                    return;
                }

                List<String> uriP = new ArrayList<>();
                for (LocalMedia info : mSelectedPhotos) {
                    uriP.add(info.getRealPath());
                }

                if (uriP.size() <= 0) {
                    mView.showEmptyPicturesDialog();
                    return;
                }

                mPostTreasureUseCase.setFiles(uriP);

                if (CollectionUtils.isNotEmpty(mSelectedTopicIds)) {
                    mPostTreasureUseCase.setTopicIds(mSelectedTopicIds);
                }

            } else {
                // This path uploads no files and sets no topic ids.
                mPostTreasureUseCase.setId(id);
            }

        } else {
            final List<TopicModel> topicModelList = mTreasureModel.getTopicBeans();
            List<String> strings = new ArrayList<>();
            for (TopicModel topicModel : topicModelList) {
                int sdf = topicModel.getId();
                strings.add(sdf + "");
            }

            // Negative ids are brands, non-negative ones are topics
            List<String> brand = new ArrayList<>();
            List<String> topic = new ArrayList<>();
            // Example: model topic ids [3, -7, 0] give topic ["3", "0"] and brand ["7"]. The sign
            // is flipped before a brand id is stored.
            for (int i = 0; i < strings.size(); i++) {

                int brandId = Integer.parseInt(strings.get(i));
                if (brandId >= 0) {
                    topic.add(Integer.toString(brandId));
                } else {
                    brand.add(brandId * -1 + "");
                }
            }

            // An empty list still sets "" explicitly, so any earlier value is cleared.
            if (topic.size() > 0) {
                String topic2 = TextUtils.join(",", topic);
                mPostTreasureUseCase.setTopicId(topic2);
            } else {
                mPostTreasureUseCase.setTopicId("");
            }

            if (brand.size() > 0) {
                String brand2 = TextUtils.join(",", brand);
                mPostTreasureUseCase.setBrandId(brand2);
            } else {
                mPostTreasureUseCase.setBrandId("");
            }

            // The model-driven edit also needs at least one selected photo.
            if (mSelectedPhotos.size() <= 0) {
                mView.showEmptyPicturesDialog();
                return;
            }

            List<String> uriP2 = new ArrayList<>();
            for (LocalMedia info : mSelectedPhotos) {
                uriP2.add(info.getRealPath());
            }

            if (uriP2.size() <= 0) {
                mView.showEmptyPicturesDialog();
                return;
            }

            mPostTreasureUseCase.setFiles(uriP2);

            if (CollectionUtils.isNotEmpty(mSelectedTopicIds)) {
                mPostTreasureUseCase.setTopicIds(mSelectedTopicIds);
            }

            mPostTreasureUseCase.setId(mTreasureModel.getId());
        }

        // Loading is shown before the async call. onError and a non-null-view onNext both hide it.
        mView.showLoading();
        mPostTreasureUseCase.execute(new DefaultSubscriber<JingYanInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view may have been unsubscribed while the request was running, so nothing is
                // shown then. The error is still logged.
                if (mView != null) {
                    mView.hideLoading();

                    mView.onPostError();
                }
                Log.e("DEV","错误信息: "+e.toString());
            }

            @Override
            public void onNext(JingYanInfoBean chinaOrForeignBean) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // Shows the server message when there is one, and otherwise string resource 508. A
                // null result reports completion only in the case described below.
                if (chinaOrForeignBean != null) {
                    if (chinaOrForeignBean.getMsg() != null)
                        mView.onPostFinished(chinaOrForeignBean.getMsg());
                    else
                        mView.onPostFinished(context.getString(R.string.fragment_me_new_text_508));
                } else {
                    // For a null result, completion is reported with an empty message only when
                    // a model is set and its id is not -1.
                    if (mTreasureModel != null && mTreasureModel.getId() != -1)
                        mView.onPostFinished("");
                }
            }
        });
    }

    /**
     * Labels reach the adapter only in onCompleted, so nothing is shown until the stream
     * completes. An error leaves the adapter unchanged.
     */
    @Override
    public void getLableID() {
        mGetLableListUserCase.execute(new DefaultSubscriber<LableRequest>() {
            @Override
            public void onNext(LableRequest list) {

                mLabelModels = transform(list.getData());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (mView != null) {
                    mView.getAdapter().setModels(mLabelModels);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Both lists are cleared first, so a null argument leaves the matching list empty. The view
     * must be subscribed, because updateTopics is called without a null check.
     */
    @Override
    public void getTopicResult(List<String> results,List<String> topicIds) {
        mSelectedTopics.clear();
        mSelectedTopicIds.clear();
        if (results != null) {
            mSelectedTopics.addAll(results);
        }

        if (topicIds != null) {
            mSelectedTopicIds.addAll(topicIds);
        }

        mView.updateTopics();
    }

    /**
     * The photo list is cleared and then refilled. A null argument leaves it empty. The view must
     * be subscribed before this call.
     */
    @Override
    public void getPicturesResult(List<LocalMedia> results) {
        mSelectedPhotos.clear();
        if (results!=null) {
            mSelectedPhotos.addAll(results);
        }
        mView.updatePictures();
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast throws ClassCastException if the view does not implement
        // PostTreasureContract.View.
        mView = (PostTreasureContract.View) view;
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }

    /**
     * Returns null for null input or for anything that is not a LableBean. The bean's fields are
     * copied over, and every new model starts with selected set to 0.
     */
    public LabelModel transform(Object data) {
        if (data == null) {
            return null;
        }
        LabelModel labelModel = null;
        if (data instanceof LableRequest.LableBean) {
            LableRequest.LableBean request = (LableRequest.LableBean) data;
            labelModel = new LabelModel();

            labelModel.setId(request.getId());
            labelModel.setImg(request.getImg());
            labelModel.setImgClick(request.getImgClick());
            labelModel.setIsfavorit(request.getIsfavorit());
            labelModel.setName(request.getName());
            labelModel.setProportion(request.getProportion());
            labelModel.setSort(request.getSort());
            labelModel.setSelected(0);
        }
        return labelModel;
    }

    /**
     * 数据转换
     */
    public ArrayList<LabelModel> transform(Collection collection) {
        // Always returns a list, never null: an empty one for null or empty input. Elements that
        // cannot be converted are dropped, and the rest keep their order.
        ArrayList<LabelModel> models = new ArrayList<>();
        if (collection == null || collection.isEmpty()) {
            return models;
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object data = iterator.next();
            LabelModel model = transform(data);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }
}
