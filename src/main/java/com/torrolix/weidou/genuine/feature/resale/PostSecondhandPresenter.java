/*
 * Validates the secondhand post form, builds a comma-joined label list, configures
 * PostSecondhandUseCase and executes it, reporting each outcome through the view. subscribe must
 * attach the view before any other call, since every path reports through mView. setContext must
 * also have run before a successful post that returns zero. Picked pictures are kept in
 * mSelectedPhotos between getPicturesResult and postSecondhand, and a non-null mSecondhandModel
 * turns the post into an edit of that item by sending its id. unsubscribe detaches the view and
 * unsubscribes all three use cases.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.model.SecondhandTypesListModel;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.PublicSecondhandBean;
import com.peldezo.domain.usecase.treasure.GetTypeSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.PostSecondhandUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class PostSecondhandPresenter extends BasePresenter implements PostSecondhandContract.Presenter {
    private static final String TAG = "PostSecondhandPresenter";
    boolean isEdit = false;
    /**
     * Replaced wholesale on each picture result and read when posting to collect the real file
     * paths.
     */
    ArrayList<LocalMedia> mSelectedPhotos = new ArrayList<>();
    /**
     * Non-null means an existing item is being edited: its id is sent with the post, and the
     * detail click listeners read it through mPresenter.
     */
    SecondhandModel mSecondhandModel;
    /**
     * Read only in the post success callback, to load the message used when the returned value is
     * zero.
     */
    private Context context;
    private PostSecondhandContract.View mView;
    private PostSecondhandUseCase mPostSecondhandUseCase;
    private GetTypeSecondhandUseCase mGetTypeSecondhandCase;
    private GetLocalMeUseCase mGetLocalMeUseCase;

    @Inject
    public PostSecondhandPresenter(PostSecondhandUseCase postSecondhandUseCase, GetTypeSecondhandUseCase getTypeSecondhandCase, GetLocalMeUseCase getLocalMeUseCase) {
        this.mPostSecondhandUseCase = postSecondhandUseCase;
        this.mGetTypeSecondhandCase = getTypeSecondhandCase;
        this.mGetLocalMeUseCase = getLocalMeUseCase;

    }

    public void setSecondhandModel(SecondhandModel model) {
        this.mSecondhandModel = model;
    }


    public void setContext(Context mContext) {
        this.context = mContext;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void getPicturesResult(List<LocalMedia> medias) {
        // Clearing first makes the list mirror the latest pick exactly; a null result leaves it
        // empty, and the view is refreshed either way.
        mSelectedPhotos.clear();
        if (medias != null) {
            mSelectedPhotos.addAll(medias);
        }
        mView.updatePictures();
    }

    @Override
    public void postSecondhand(String desc, int handDeliver, int mail, String city, String price, String phone, String wechat, String email, Set<Integer> types, Integer degrees, Set<Integer> others, int secondCountry, boolean online, String userId, String mobile) {
        // Checks stop at the first failure in this order: description, delivery, city, category,
        // login, mobile binding, then pictures, and each failure shows its own dialog.
        if (TextUtils.isEmpty(desc)) {
            mView.showEmptyDescriptionDialog();
            return;
        }
        // Both flags equal to 1 is treated as no delivery method chosen.
        if (handDeliver == 1 && mail == 1) {
            mView.showEmptyPayDialog();
            return;
        }

        // A city equal to this string resource counts as no address picked.
        if (city.equals(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_586))) {
            mView.showEmptyAddressDialog();
            return;
        }
        // For these four country names the city is sent as an empty string.
        if (city.equals("法国") || city.equals("德国") || city.equals("西班牙") || city.equals("意大利")) {
            city = "";
        }
        // Copies the types so that adding the degree and others leaves the caller's set unchanged;
        // an empty type set stops here.
        List<Integer> label = new ArrayList<>(types);

        if (label.isEmpty()) {
            mView.showEmptyClassDialog();
            return;
        }

        // -1 means no degree was selected; degrees is unboxed for this comparison.
        if (degrees != -1) {
            label.add(degrees);
        }

        // Example: types {3,5}, degree 7 and others {9} give labels 3,5,7,9, joined below as
        // "3,5,7,9"; order within each set follows that set's iteration.
        if (!others.isEmpty()) {
            label.addAll(new ArrayList<>(others));
        }

        if (TextUtils.isEmpty(userId)) {
            mView.showUnLoginDialog();
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            mView.showUnBindingDialog();
            return;
        }

        // Every field is set on the use case before the picture check, so a return there leaves
        // these values on it for the next attempt.
        mPostSecondhandUseCase.setDesc(desc);
        mPostSecondhandUseCase.setSecondCountry(secondCountry);
        mPostSecondhandUseCase.setCity(city);
        mPostSecondhandUseCase.setHandDeliver(handDeliver);
        mPostSecondhandUseCase.setMail(mail);
        mPostSecondhandUseCase.setPrice(price);
        mPostSecondhandUseCase.setPhone(phone);
        mPostSecondhandUseCase.setEmail(email);
        mPostSecondhandUseCase.setWechat(wechat);
        mPostSecondhandUseCase.setLabels(
                label.stream()
                        .map(String::valueOf)
                        .collect(Collectors.joining(","))
        );
        mPostSecondhandUseCase.setOnline(online);

        // Both branches require at least one picture and pass the real paths; only the edit branch
        // also sets the item id.
        if (this.mSecondhandModel == null) {
            if (mSelectedPhotos.isEmpty()) {
                mView.showEmptyPicturesDialog();
                return;
            }
            List<String> realPaths = new ArrayList<>();
            for (LocalMedia media : mSelectedPhotos) {
                realPaths.add(media.getRealPath());
            }

            if (realPaths.isEmpty()) {
                mView.showEmptyPicturesDialog();
                return;
            }
            mPostSecondhandUseCase.setFiles(realPaths);
        } else {

            if (mSelectedPhotos.isEmpty()) {
                mView.showEmptyPicturesDialog();
                return;
            }
            List<String> realPaths = new ArrayList<>();
            for (LocalMedia media : mSelectedPhotos) {
                realPaths.add(media.getRealPath());
            }

            if (realPaths.isEmpty()) {
                mView.showEmptyPicturesDialog();
                return;
            }
            mPostSecondhandUseCase.setFiles(realPaths);

            //设置上传的ID参数
            mPostSecondhandUseCase.setId(mSecondhandModel.getId());
        }

        // The loading shown here is hidden in onError and onNext; onCompleted leaves it alone.
        mView.showLoading();
        mPostSecondhandUseCase.execute(new DefaultSubscriber<PublicSecondhandBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.onPostError();
                Log.e("LARSEN", "错误信息: " + e.toString());
            }

            @Override
            public void onNext(PublicSecondhandBean data) {
                mView.hideLoading();
                if (data != null) {
                    // A non-zero value goes to the view as its decimal string, for example 42
                    // becomes "42"; zero is replaced by a fixed string resource read through
                    // context.
                    if (data.getData() != 0) {
                        mView.onPostFinished(data.getData() + "");
                    } else {
                        mView.onPostFinished(context.getString(R.string.fragment_me_new_text_508));
                    }
                } else {
                    // A null response reports completion with an empty string only when editing an
                    // item whose id is not -1; otherwise the view only has loading hidden.
                    if (mSecondhandModel != null && mSecondhandModel.getId() != (-1)) {
                        mView.onPostFinished("");
                    }
                }
            }
        });
    }

    @Override
    public void getTypesList() {
        // Errors are only logged; the view receives the three lists only when the model is
        // non-null.
        mGetTypeSecondhandCase.execute(new DefaultSubscriber<SecondhandTypesListModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("LARSEN", "错误信息: " + e.toString());
            }

            @Override
            public void onNext(SecondhandTypesListModel model) {
                if (model != null) {
                    mView.onGetTypesList(model.getTypeList(), model.getDegreeList(), model.getOtherList());
                }
            }
        });
    }

    @Override
    public void getUserBindingMobile() {
        // Ignores the returned user and only tells the view; onError and onCompleted are not
        // overridden here.
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {

            @Override
            public void onNext(MeUserBean bean) {
                mView.userBindingMobile();
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // Casts, so the view passed in must implement PostSecondhandContract.View or a
        // ClassCastException is thrown.
        this.mView = (PostSecondhandContract.View) view;
    }

    @Override
    public void unsubscribe() {
        // Clears the view and stops all three use cases; subscribe must run again before any
        // further calls.
        mView = null;
        mGetLocalMeUseCase.unsubscribe();
        mGetTypeSecondhandCase.unsubscribe();
        mPostSecondhandUseCase.unsubscribe();
    }

}
