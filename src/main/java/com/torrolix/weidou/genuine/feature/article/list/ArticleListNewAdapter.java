/*
 * Shows a list of articles in a RecyclerView, one item_article row per ArticleBean in the data
 * list. Each row shows the cover, top label, title, intro, author, view count and comment count. A
 * ViewHolderArticle wires three click handlers: the label opens the category list, the author
 * opens the profile, and the whole row opens the article. Each handler turns the holder's adapter
 * position back into a data index by subtracting 2 when setHaveHeader(true) was called, otherwise
 * 1. transform converts the author object into the UserModel the profile screen takes.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListNewAdapter extends RecyclerView.Adapter<ArticleListNewAdapter.ViewHolderArticle> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData replaces this
     * reference with the caller's list.
     */
    private List<ArticleBean> data = new ArrayList<>();
    private int mScreenWidth;
    private Navigator mNavigator;
    protected AppCompatActivity mActivity;
    private static final String TAG = "ArticleListNewAdapter";
    private String mFrom;
    private EventLogger mEventLogger;
    private View views;
    /**
     * Set through setHaveHeader and read only by the click handlers, where it picks the position
     * offset of 2 or 1.
     */
    private boolean mHave = false;
    private LayoutInflater inflater;

    class ViewHolderArticle extends RecyclerView.ViewHolder {
        SimpleDraweeView    mPicture;
        TextView            mTitle;
        TextView            mlable;
        TextView            mDescription;
        View                mAuthor;
        TextView            mAuthorName;
        SimpleDraweeView    mAuthorPicture;
        TextView            mViewCount;
        TextView            mCommentCount;

        public ViewHolderArticle(View view) {
            super(view);
            mPicture = view.findViewById(R.id.picture);
            mTitle = view.findViewById(R.id.title);
            mlable = view.findViewById(R.id.lable);
            mDescription = view.findViewById(R.id.description);
            mAuthor = view.findViewById(R.id.author);
            mAuthorName = view.findViewById(R.id.author_name);
            mAuthorPicture = view.findViewById(R.id.author_picture);
            mViewCount = view.findViewById(R.id.view_count);
            mCommentCount = view.findViewById(R.id.comment_count);

            // Finds the article at the position minus the offset, then logs a Firebase event and
            // opens ArticleClassifyListActivity with the same title and cateId. Example: with a
            // header, a tap at position 3 reads data index 1. The guard needs more than 2 items
            // with a header, or more than 1 without.
            mlable.setOnClickListener(v -> {
                ArticleBean article = null;
                if (mHave) {
                    if (data.size() > 2) {
                        article = data.get(getAbsoluteAdapterPosition() - 2);
                    }
                } else {
                    if (data.size() > 1) {
                        article = data.get(getAbsoluteAdapterPosition() - 1);
                    }
                }
                if (article != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", article.getTopLabel());
                    // Concatenating with an empty string turns the category id into text, because
                    // both bundles carry it as a String.
                    bundle.putString("cateId", "" + article.getTopCateId());
                    if (article.getInfo()!=null){
                        bundle.putString("description",article.getInfo());
                    }
                    // The logger is optional, so the event is skipped when none was passed in, but
                    // navigation still happens.
                    if (mEventLogger != null)
                        mEventLogger.logFirebase("ll_article_classify_child_click", bundle);
                    Intent intent = new Intent(mActivity, ArticleClassifyListActivity.class);
                    // The launch bundle is separate from the event bundle and carries only title
                    // and cateId, never the description.
                    Bundle bundles = new Bundle();
                    bundles.putString("title", article.getTopLabel());
                    bundles.putString("cateId", "" + article.getTopCateId());
                    intent.putExtras(bundles);
                    mActivity.startActivity(intent);
                }
            });

            // 点击Author头像，进入用户详情
            mAuthor.setOnClickListener(v -> {
                try{
                ArticleBean article = null;
                if (mHave) {
                    if (data.size() > 2) {
                        article = data.get(getAbsoluteAdapterPosition() - 2);
                    }
                } else {
                    if (data.size() > 1) {
                        article = data.get(getAbsoluteAdapterPosition() - 1);
                    }
                }
                if (article != null) {
                    // A null author, or an author that is not a UserBean, gives a null model, so
                    // nothing happens.
                    UserModel userModel = transform(article.getAuthor());
                    if (userModel != null) {
                        // A withdraw value of 1 shows a toast and returns before the profile
                        // opens.
                        if (userModel.getWithdraw() == 1) {
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                            return;
                        }
                        (new Navigator()).profile(mActivity, userModel, v, "Article Creator");
                    }
                }
                } catch (ArrayIndexOutOfBoundsException e){
                    Log.e(TAG, "数组索引超出范围！");
                    e.printStackTrace();
                }
            });

            // 点击Article Item，逻辑在Navigator
            itemView.setOnClickListener(v -> {
                try{
                ArticleBean article = null;
                if (mHave) {
                    // This guard is looser than the label and author ones: at least 2 items with a
                    // header, or at least 1 without.
                    if (data.size() >= 2) {
                        article = data.get(getAbsoluteAdapterPosition() - 2);
                    }
                } else {
                    if (!data.isEmpty()) {
                        article = data.get(getAbsoluteAdapterPosition() - 1);
                    }
                }
                if (article != null) {
                    int articleId = article.getId();
                    // An id of -1 stops navigation; any other id opens the article, with the cover
                    // view passed to the navigator.
                    if (articleId != -1) {
                        (new Navigator()).article(mActivity, articleId, mPicture, "Article List", null);
                    }
                }
                } catch (ArrayIndexOutOfBoundsException e){
                    Log.e(TAG, "数组索引超出范围！");
                    e.printStackTrace();
                }
            });
        }

        public void bindData(ArticleBean article) {
            FrescoUtils.loadImageFromUrl(mPicture, article.getCoverImageUrl());
            // The label shows only for a non-null, non-empty top label; GONE removes its space
            // from the row otherwise.
            if (article.getTopLabel() != null && !article.getTopLabel().equals("")) {
                mlable.setText(article.getTopLabel());
                mlable.setVisibility(View.VISIBLE);
            } else {
                mlable.setVisibility(View.GONE);
            }
            mTitle.setText(article.getTitle());
            mDescription.setText(article.getIntro());

            String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");

            if (!TextUtils.isEmpty(language)) {
                if (language.equals("zh")) {
                } else {
                }
            }
            // INVISIBLE keeps the author block's space so rows keep the same height, and it covers
            // both a missing author and a blank name. The else branch re-checks what this
            // condition already ruled out.
            if(article.getAuthor() == null || TextUtils.isEmpty(article.getAuthor().getName())){
                mAuthor.setVisibility(View.INVISIBLE);
            }else{
                if(article.getAuthor() != null){
                    if(!TextUtils.isEmpty(article.getAuthor().getName()))
                    {
                        mAuthor.setVisibility(View.VISIBLE);
                        mAuthorName.setText(article.getAuthor().getName());
                        FrescoUtils.loadImageFromUrl(mAuthorPicture,article.getAuthor().getAvatarImageUrl());
                    }
                }
            }
            // String.valueOf is needed because passing a bare int to setText would be taken as a
            // string resource id.
            mViewCount.setText(String.valueOf(article.getViewCount()));
            mCommentCount.setText(String.valueOf(article.getCommentCount()));

        }
    }
    /**
     * Stores the activity used for launching and toasts, and builds an inflater from it. The
     * navigator, screen width and source page are only kept in fields; the handlers create their
     * own Navigator.
     */
    public ArticleListNewAdapter(AppCompatActivity activity, Navigator navigator, int screenWidth,String fromPage,EventLogger logger) {
        mActivity = activity;
        mNavigator = navigator;
        inflater = LayoutInflater.from(activity);
        mFrom = fromPage;
        mScreenWidth = screenWidth;
        mEventLogger = logger;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up only after another
     * notify call. notifyDataSetChanged rebinds every row. The list must not be null, because
     * getItemCount calls size().
     */
    public void setData(List<ArticleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method, because the flag changes only how click positions map to data, not
     * what is bound.
     */
    public void setHaveHeader (boolean have)
    {
        mHave = have;
    }
    @Override
    public ViewHolderArticle onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params are resolved.
        views = LayoutInflater.from(mActivity).inflate(R.layout.item_article, parent, false);
        return new ViewHolderArticle(views);
    }

    @Override
    public void onBindViewHolder(ViewHolderArticle holder, int position) {
        // Binding uses the position directly with no header offset, unlike the click handlers.
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Builds a new UserModel by copying each UserBean field one by one; null or any other type
     * returns null. attentionNum is set on the field directly, and withdraw is copied so the
     * author click can check it.
     */
    public UserModel transform(Object object) {
        if (object == null) {
            return null;
        }

        if (object instanceof UserBean) {
            UserBean userBean = (UserBean) object;
            UserModel userModel = new UserModel();
            userModel.setId(userBean.getId());
            userModel.setName(userBean.getName());
            userModel.setGender(userBean.getGender());
            userModel.setBirthday(userBean.getBirthday());
            userModel.setAvatarImageUrl(userBean.getAvatarImageUrl());
            userModel.setThumbnail(userBean.getThumbnail());
            userModel.setArticleProvider(userBean.isArticleProvider());
            userModel.setDealProvider(userBean.isDealProvider());
            userModel.setRegisterTime(userBean.getRegisterTime());
            userModel.setIntro(userBean.getIntro());
            userModel.setCity(userBean.getCity());
            userModel.setWechat(userBean.getWechat());
            userModel.setWeibo(userBean.getWeibo());
            userModel.setUserTag(userBean.getUserTag());
            userModel.setTagDescription(userBean.getTagDescription());
            userModel.setHotNum(userBean.getHotNum());
            
            userModel.attentionNum = userBean.getAttentionNum();
            userModel.setCountry(userBean.getCountry());
            userModel.setUserPermissionGroup(userBean.getUserPermissionGroup());
            userModel.setUserType(userBean.getUserType());
            userModel.setLevel(userBean.getLevel());
            userModel.setWithdraw(userBean.getWithdraw());
            userModel.setWithdrawMsg(userBean.getWithdrawMsg());

            return userModel;
        }

        return null;
    }
}
