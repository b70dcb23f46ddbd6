/*
 * Centralises screen navigation and sharing for the app. Each method builds an Intent, usually
 * from the target activity's static getCallingIntent factory, adds extras or flags, and starts it
 * from the given Context or Activity. Deal detail screens go through DealDetailRouter request
 * builders instead, search goes through SearchUnify and RNSearchResultActivity, and outside links
 * go through ExternalBrowser or a Custom Tab. The class holds no fields; the only shared state it
 * writes is the static Constants.iId and Constants.hotKeyText. Most methods do nothing on a null
 * context, and the comment-list launchers need the context to be an Activity.
 */
package com.torrolix.weidou.genuine.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.bean.DraftsBean;
import com.torrolix.weidou.entry.launch.ExternalBrowser;
import com.torrolix.weidou.entry.launch.StripCredentials;
import com.torrolix.weidou.genuine.dagger.module.TestListMyTestModule;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.baicai.InfoBaicaiCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListActivity;
import com.torrolix.weidou.genuine.feature.favo.FavoTabActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.feature.menew.article.GoodTextActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestAddressInfoActivity;
import com.torrolix.weidou.genuine.feature.menew.single.SingleProductRecommendActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageDetailsActivity;
import com.torrolix.weidou.genuine.feature.photo.PhotoUploadActivity;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileActivity;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayActivity;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityActivity;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderActivity;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNameActivity;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleRetired;
import com.torrolix.weidou.genuine.feature.resale.ResaleTextActivity;
import com.torrolix.weidou.genuine.feature.topic.TopicDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureActivity;
import com.torrolix.weidou.genuine.feature.webview.CouponPayWebViewActivity;
import com.torrolix.weidou.genuine.feature.webview.InternalWebviewActivity;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.MessageModel;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TopicUserModel;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.utils.TransitionUtils;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.torrolix.weidou.login.wxapi.WXEntryActivity;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.torrolix.weidou.rnbridge.RNSearchResultActivity;
import com.torrolix.weidou.rnbridge.SearchUnify;
import com.torrolix.weidou.util.Constants;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Scoped as a singleton for the injector, but it has no fields, so any instance and the static
 * helpers behave the same way.
 */
@Singleton
public class Navigator {

    /**
     * Empty constructor that lets the injector build the instance; there is nothing to initialise.
     */
    @Inject
    public Navigator() {
    }

    public static void shareViaOtherApp(
            Activity activity,
            String choicerTitle,
            @Nullable String emailSubject,
            @Nullable String msgTitle,
            @Nullable String msgContent) {
        // Builds a plain-text ACTION_SEND shown through a chooser titled choicerTitle.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Subject, title and text are each added only when non-empty, so a null or "" msgContent
        // sends no EXTRA_TEXT at all.
        if (!TextUtils.isEmpty(emailSubject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        }
        if (!TextUtils.isEmpty(msgTitle)) {
            intent.putExtra(Intent.EXTRA_TITLE, msgTitle);
        }
        if (!TextUtils.isEmpty(msgContent)) {
            // Shared text is passed through StripCredentials.stripInText before it leaves the app.
            intent.putExtra(Intent.EXTRA_TEXT, StripCredentials.stripInText(msgContent));
        }

        activity.startActivity(Intent.createChooser(intent, choicerTitle));
        // The fade must directly follow startActivity to apply to the chooser's appearance.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void sharePicOtherApp(
            Activity activity,
            @Nullable String emailSubject,
            @Nullable String msgContent,
            Uri bmpUri) {
        // Shares a single image by Uri. Unlike the text share, subject and text are put without an
        // emptiness check, and the subject doubles as the chooser title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, StripCredentials.stripInText(msgContent));
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        activity.startActivity(Intent.createChooser(intent, emailSubject));

    }

     public static void sharePicOtherApp1(Activity activity, @Nullable String emailSubject, @Nullable String msgContent, final Uri[] imageUris) {
         // A null array returns without launching anything.
         if (imageUris == null) {
             return;
         }
         // Null entries are dropped, so [a, null, b] sends a two-item EXTRA_STREAM list; an array
         // holding only nulls still opens the chooser, with an empty list.
         ArrayList<Uri> uris = new ArrayList<>();
         for (Uri imageUri : imageUris) {
             if (imageUri != null) {
                 uris.add(imageUri);
             }
         }
         Timber.tag("jdoe").e("imageUris.size:  %s", uris.size());
         // ACTION_SEND_MULTIPLE is required for a list in EXTRA_STREAM; no text extra is sent on
         // this path.
         Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
         intent.setType("image/*");
         intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
         intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
         activity.startActivity(Intent.createChooser(intent, emailSubject));
    }

    /**
     * Resolves a file to a content Uri by one of three routes, tried in order. First it looks for
     * an existing MediaStore image row whose DATA column equals the absolute path. If there is
     * none and the file exists on disk, it inserts a new row. If the file does not exist, it falls
     * back to a FileProvider Uri.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        //判断是否已经存在，是的话，返回路径
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            //不存在，则插入到图库，再返回该路径
            if (imageFile.exists()) {
                // Only the DATA path is written; the returned Uri is whatever the insert call
                // yields.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // The authority is the package name plus ".FileProvider", so it has to match a
                // FileProvider registered under exactly that authority.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", imageFile);
            }
        }

    }

    // HomeActivity
    public void homePage(Activity activity) {
        // A null activity launches nothing.
        if (activity != null) {
            final Intent intent = HomeActivity.getCallingIntent(activity);
            // NEW_TASK with CLEAR_TASK finishes every activity in the task before HomeActivity
            // starts, so back then leaves the app. setFlags replaces any flags the factory may
            // have set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    public void homePage(Activity activity, String from, String msg) {
        if (activity != null) {
            // Same task reset as the plain overload, with from and msg forwarded to the factory.
            final Intent intent = HomeActivity.getCallingIntent(activity, from, msg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    // home SplashActivity
    public void splashPage(Activity activity) {
        if (activity != null) {
            // Started with no flags, so the splash screen is pushed on top of the current task
            // rather than replacing it.
            activity.startActivity(SplashActivity.getCallingIntent(activity));
        }
    }

    // home WXEntryActivity
    public void WXEntryLogin(Activity activity, String type) {
        // Every WX entry method writes the static Constants.iId before its null check, so the
        // value changes even when activity is null. This one writes 0 and opens the
        // WXEntryActivity from the login.wxapi package, while the others use the wxapi package.
        Constants.iId = 0;
        if (activity != null) {
            activity.startActivity(WXEntryActivity.getCallingIntent(activity, type));
        }
    }

    public void WXEntry(Activity activity) {
        Constants.iId = 0;
        if (activity != null) {
            activity.startActivity(com.torrolix.weidou.wxapi.WXEntryActivity.getCallingIntent(activity));
            // The slide-in from the bottom replaces the default animation; it only takes effect
            // when called right after startActivity.
            activity.overridePendingTransition(R.anim.slide_in_buttom, R.anim.slide_out_buttom);
        }
    }

    public void WXEntryResale(Activity activity, String type) {
        Constants.iId = 0;
        if (activity != null) {
            // Passes type through the factory, whereas WXEntry(Activity, String) sets it as a raw
            // extra.
            activity.startActivity(com.torrolix.weidou.wxapi.WXEntryActivity.getCallingIntent(activity, type));
            activity.overridePendingTransition(R.anim.slide_in_buttom, R.anim.slide_out_buttom);
        }
    }

    public void WXEntry(Activity activity, String type) {
        Constants.iId = 0;
        if (activity != null) {
            Intent intent = com.torrolix.weidou.wxapi.WXEntryActivity.getCallingIntent(activity);
            // This overload uses the plain factory and puts "Login"=true and "type" as raw extras,
            // so the receiving screen has to read those keys itself.
            intent.putExtra("Login", true);
            intent.putExtra("type", type);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_buttom, R.anim.slide_out_buttom);
        }
    }

    public void WXEntry1(Activity activity) {
        // Same launch as WXEntry(Activity), but it writes 6 to Constants.iId instead of 0.
        Constants.iId = 6;
        if (activity != null) {
            activity.startActivity(com.torrolix.weidou.wxapi.WXEntryActivity.getCallingIntent(activity));
            activity.overridePendingTransition(R.anim.slide_in_buttom, R.anim.slide_out_buttom);
        }
    }

    //home common

    public void rateTheApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // When no app handles the market: scheme, it falls back to the web store page over http.
        // If nothing handles that either, the second ActivityNotFoundException is not caught.
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    //Info
    public void info(Context context, InfoModel infoModel, final String from, final int position, String slug) {
        // Needs a non-null model as well as a context; only the model's id is forwarded, and from,
        // position and slug pass through unchanged.
        if (context != null && infoModel != null) {
            context.startActivity(InfoDetailNewActivity.getCallingIntent(context, infoModel.getId(), from,position,slug));
        }
    }

    public void infoProduct(Context context, int productId, final String from, final int position, String slug) {
        if (context != null) {
            context.startActivity(InfoProductDetail.getCallingIntent(context, productId, from,position,slug));
        }
    }

    public void infoBaicai(Context context, int productId, final String from, final int position, String slug) {
        // Differs from info(Context, int, ...) only by preferTheme(true). The rest of the chain is
        // the same: the id, the source, the list position, and slug as the share host. There is no
        // null check here, so a null context goes straight to DealDetailRouter.open.
        DealDetailRouter.Request request = DealDetailRouter.Request.ofId(productId)
                .preferTheme(true)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void infoBaicai(Context context, String dealSlug, final String from, final int position, String slug) {
        // dealSlug selects the deal, while the separate slug argument becomes the share host.
        DealDetailRouter.Request request = DealDetailRouter.Request.ofSlug(dealSlug)
                .preferTheme(true)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void info(Context context, int productId, final String from, final int position, String slug) {
        // Plain deal-detail request with no theme preference; the id, source, position and share
        // host are set in that order.
        DealDetailRouter.Request request = DealDetailRouter.Request.ofId(productId)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void info(Context context, String dealSlug, final String from, final int position, String slug) {
        // Slug-keyed version of the plain request; as in infoBaicai, dealSlug and slug play
        // different roles.
        DealDetailRouter.Request request = DealDetailRouter.Request.ofSlug(dealSlug)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void infoWithRabbit(Context context, int productId, final String from, final int position, String rabbitKey, String rabbitValue, String slug) {
        // Adds one rabbit key/value pair ahead of the common fields; the rest matches
        // info(Context, int, ...).
        DealDetailRouter.Request request = DealDetailRouter.Request.ofId(productId)
                .rabbit(rabbitKey, rabbitValue)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void infoNew(Context context, int productId, final String from, final int position, String slug) {
        // Builds exactly the same request as info(Context, int, ...).
        DealDetailRouter.Request request = DealDetailRouter.Request.ofId(productId)
                .from(from)
                .index(position)
                .shareHost(slug);

        DealDetailRouter.open(context, request);
    }

    public void infoTop(Context context, int productId, final String from, final int position, String slug) {

        if (context != null) {
            // Goes directly to InfoDetailNewActivity instead of through DealDetailRouter.
            Intent intentInfo = InfoDetailNewActivity.getCallingIntent(context, productId, from,position,slug);
            // CLEAR_TOP means that if this activity is already in the task, everything above it is
            // finished, so the existing one comes forward instead of a second copy stacking up.
            intentInfo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentInfo);
        }
    }

    //Articles
    public void article(Context context, int articleId, final String from, String slug) {
        if (context != null) {
            context.startActivity(ArticleDetailActivity.getCallingIntent(context, articleId, from,slug));
        }
    }

    public void article(Context context, int articleId, View heroView, final String from, String slug) {
        if (context != null) {
            // Launches by id with a plain startActivity; no shared-element transition is run.
            context.startActivity(ArticleDetailActivity.getCallingIntent(context, articleId,from,slug));
        }
    }

    public void article(Context context, String articleSlug, View heroView, final String from,String host) {
        if (context != null) {
            // Looks the article up by slug rather than by numeric id.
            context.startActivity(ArticleDetailActivity.getCallingIntent(context, articleSlug,from,host));
        }
    }

    public void articleTop(Context context, int articleId, View heroView, final String from, String slug) {
        if (context != null) {
            Intent intentArticle = ArticleDetailActivity.getCallingIntent(context, articleId, from,slug);
            // Same CLEAR_TOP behaviour as infoTop, so an article screen already in the task is
            // brought forward.
            intentArticle.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentArticle);
        }
    }

    // new_user NewUserActivity
    public void newUser(Context context) {
        if (context != null) {
            Intent intent = NewUserActivity.getCallingIntent(context);
            // CLEAR_TOP finishes any activities above an existing NewUserActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    // topic TopicDetailActivity
    public void topic(Context context, int topicId, String slug) {
        if (context != null) {
            context.startActivity(TopicDetailActivity.getCallingIntent(context, topicId, slug));
        }
    }

    public void topicDetails(Context context, int id, String fromType, String slug, String keyWord) {
        if (context != null) {
            // Also forwards the source type and a search keyword to the topic screen.
            context.startActivity(TopicDetailActivity.getCallingIntent(context, id, fromType, slug, keyWord));
        }
    }

    public void brand(Context context, int brandId, String keyWord) {
        if (context != null) {
            // Brands open the same TopicDetailActivity, through the overload given null in the
            // slot after the id.
            context.startActivity(TopicDetailActivity.getCallingIntent(context, brandId, null, keyWord));
        }
    }

    public void baicaiComment(Context context, MessageModel model, boolean is_all, View ivImage, View tvContent,
                             View messageCount) {
        // model is read without a null check, so a null model throws. Of all the comment lists,
        // only this one also gets the subject name and the colour.
        if (context != null) {
            // Runs a shared-element transition from the image, content and count views of the
            // tapped message into the list.
            TransitionUtils.startActivityWithTransitionMessage(context,
                    InfoBaicaiCommentListActivity.getCallingIntent(context, model.getTargetId(), is_all,
                            model.getImageUrl(), model.getTitle(), model.getSubjectName(), model.getColorV4()),
                    ivImage, tvContent, messageCount);
        }
    }

    public void articleComment(Context context, MessageModel model, boolean is_all, View ivImage, View tvContent,
                             View messageCount) {
        if (context != null) {
            // Same transition as baicaiComment, but only the target id, image URL and title are
            // passed.
            TransitionUtils.startActivityWithTransitionMessage(context,
                    ArticleCommentListActivity.getCallingIntent(context, model.getTargetId(), is_all,
                            model.getImageUrl(), model.getTitle()),
                    ivImage, tvContent, messageCount);
        }
    }

    public void infoComment(Context context, MessageModel model, boolean is_all, View ivImage, View tvContent,
                             View messageCount) {
        if (context != null) {
            // Info comment list, launched with the same three-view transition and model fields as
            // the article list.
            TransitionUtils.startActivityWithTransitionMessage(context,
                    InfoCommentListActivity.getCallingIntent(context, model.getTargetId(), is_all, model.getImageUrl(),
                            model.getTitle()),
                    ivImage, tvContent, messageCount);
        }
    }

    public void treasureComment(Context context, MessageModel model, boolean is_all, View ivImage, View tvContent,
                             View messageCount) {
        if (context != null) {
            // Treasure comment list, launched with the same three-view transition and model
            // fields.
            TransitionUtils.startActivityWithTransitionMessage(context,
                    TreasureCommentListActivity.getCallingIntent(context, model.getTargetId(), is_all, model.getImageUrl(),
                            model.getTitle()), ivImage, tvContent, messageCount);
        }
    }

    public void secondhandComment(Context context, MessageModel model, boolean is_all, View ivImage, View tvContent,
                            View messageCount) {
        // Resale is retired: only show the notice
        if (context != null) {
            ResaleRetired.tip(context,"消息-二手评论");
            return;
        }
        if (context != null) {
            TransitionUtils.startActivityWithTransitionMessage(context,
                    ResaleCommentListActivity.getCallingIntent(context, model.getTargetId(), is_all, model.getImageUrl(),
                            model.getTitle()), ivImage, tvContent, messageCount);
        }

    }

    //post comment from commentList
    public void articleComment(Context context, int articleId, String fromTitle) {
        if (context != null) {
            // The context must be an Activity, because it is cast in order to start the list for a
            // result with request code 9; a plain Context throws ClassCastException. The image
            // argument is "" and is_all is false.
            Intent intent = ArticleCommentListActivity.getCallingIntent(context, articleId, false, "", fromTitle);
            ((Activity) context).startActivityForResult(intent, 9);
        }
    }

    public void infoComment(Context context, int productId, String fromTitle) {
        if (context != null) {
            // Same pattern for info comments: Activity cast, request code 9, empty image.
            Intent intent = InfoCommentListActivity.getCallingIntent(context, productId, false, "", fromTitle);
            ((Activity) context).startActivityForResult(intent, 9);
        }
    }

    public void treasureComment(Context context, int treasureId, String fromTitle) {
        if (context != null) {
            // Same pattern for treasure comments.
            Intent intent = TreasureCommentListActivity.getCallingIntent(context, treasureId, false, "", fromTitle);
            ((Activity) context).startActivityForResult(intent, 9);
        }
    }

    public void secondhandComment(Context context, int treasureId, String fromTitle) {
        if (context != null) {
            // Unlike the message-list path, this still opens the resale comment list, with request
            // code 9.
            Intent intent = ResaleCommentListActivity.getCallingIntent(context, treasureId, false , "", fromTitle);
            ((Activity) context).startActivityForResult(intent, 9);
        }
    }

    public void shopComment(Context context, int shopId, String fromTitle) {
        if (context != null) {
            // Shop comments follow the same pattern: Activity cast and request code 9.
            Intent intent = ShopCommentListActivity.getCallingIntent(context, shopId, false, "", fromTitle);
            ((Activity) context).startActivityForResult(intent, 9);
        }
    }

    //me ProfileActivity My Profile
    public void myProfile(Context context, View imageView, boolean aot) {
        if (context != null) {
            // imageView is paired with the transition_profile_picture name so the avatar animates
            // into the profile screen; aot is forwarded unchanged.
            TransitionUtils.startActivityWithTransition(context, MyProfileActivity.getCallingIntent(context, aot),
                    imageView, R.string.transition_profile_picture);
        }
    }

    //me edit profile fields
    public void editName(Activity activity) {
        if (activity != null) {
            // All five edit screens share request code 100, so the caller gets the same code back
            // whichever field was edited.
            activity.startActivityForResult(EditNameActivity.getCallingIntent(activity), 100);
        }
    }

    public void editSynopsis(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(EditSynopsisActivity.getCallingIntent(activity), 100);
        }
    }

    public void editGender(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(EditGenderActivity.getCallingIntent(activity), 100);
        }
    }

    public void editCity(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(EditCityActivity.getCallingIntent(activity), 100);
        }
    }

    public void editBirthday(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(EditBirthdayActivity.getCallingIntent(activity), 100);
        }
    }

    //message
    public void messageTabList(Context context, String from) {
        if (context != null) {
            Intent intent = MessageTabActivity.getCallingIntent(context);
            // Stores the caller's source under the "msg" extra.
            intent.putExtra("msg", from);
            context.startActivity(intent);
        }
    }

    public void toMsg(Context context, String from) {
        if (context != null) {
            // Builds the same intent as messageTabList.
            Intent intent = MessageTabActivity.getCallingIntent(context);
            intent.putExtra("msg", from);
            context.startActivity(intent);
        }

    }

    public void profile(Context context, UserModel user, View imageView, final String from) {
        // Does nothing unless both context and user are non-null.
        if (context != null && user != null) {
            TransitionUtils.startActivityWithTransition(context, ProfileActivity.getCallingIntent(context, user,from),
                    imageView, R.string.transition_profile_picture);
        }
    }

    public void profile(Context context, TopicUserModel user, View imageView, final String from) {
        if (context != null && user != null) {
            // Same as the UserModel overload, taking a topic's user model instead.
            TransitionUtils.startActivityWithTransition(context, ProfileActivity.getCallingIntent(context, user,from),
                    imageView, R.string.transition_profile_picture);
        }
    }

    public void copyToClipboard(Context context, String text) {
        if (context != null) {
            // Copies text as a plain-text clip with the label "label".
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            ClipDescription clipDescription = clip.getDescription();

            // Marks the clip as sensitive in its description extras, which the system uses to hide
            // clipboard previews of the content.
            PersistableBundle persistableBundle = new PersistableBundle();
            // The constant only exists from API 33; older versions get the same key written as a
            // literal string.
            if (Build.VERSION.SDK_INT >= 33) {
                persistableBundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            } else {
                persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
            }
            // The extras must be on the description before setPrimaryClip, since that call hands
            // the clip to the system.
            clipDescription.setExtras(persistableBundle);
            clipboard.setPrimaryClip(clip);
        }
    }

    public void baoliao(Context context) {
        if (context != null) {
            context.startActivity(PhotoUploadActivity.getCallingIntent(context));
        }
    }

    public void haowen(Context context) {
        if (context != null) {
            context.startActivity(GoodTextActivity.getCallingIntent(context));
        }
    }

    public void haowen(Context context, String from) {
        if (context != null) {
            Intent intent = GoodTextActivity.getCallingIntent(context);
            // The source goes under the "typefrom" extra, the same key posthaowen uses.
            intent.putExtra("typefrom", from);
            context.startActivity(intent);
        }
    }

    /**
     * For external url that do not belong to the application
     */
    public void externalWebView(Context context, String url) {
        // Delegates entirely, with no null check on context in this method.
        ExternalBrowser.open(context, url);
    }

    /**
     * For internal vue page
     */
    public void vueWebView(Context context, String url) {
        if (context != null) {
            // Vue pages get their own activity, which takes only the URL, with no title.
            context.startActivity(VueWebViewActivity.getCallingIntent(context, url));
        }
    }

    /**
     * For internal webview
     */
    public void internalWebView(Context context, String url, String title) {
        if (context != null) {
            context.startActivity(InternalWebviewActivity.getCallingIntent(context, url, title));
        }
    }

    /**
     * For coupon pay
     */
    public void couponPayWebView(Context context, String url, String title) {
        if (context != null) {
            context.startActivity(CouponPayWebViewActivity.getCallingIntent(context, url, title));
        }
    }

    public void systemMessageDetails(Context context, int messageId, String subject, String description) {
        if (context != null) {
            context.startActivity(
                    SystemMessageDetailsActivity.getCallingIntent(context, messageId, subject, description));
        }
    }

    public void customTabWebView(Context context, String url) {
        if (context != null) {
            // Opens url in a Custom Tab with the default share action and the app's toolbar
            // colour.
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.peldezo_yellow));

            final CustomTabsIntent customTabsIntent = builder.build();
            // Attaches an EXTRA_REFERRER Uri built from the package name to the intent underneath
            // the tab.
            customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                    Uri.parse("2//" + context.getPackageName()));
            // The URL passes through StripCredentials.strip before the tab loads it.
            customTabsIntent.launchUrl(context, Uri.parse(StripCredentials.strip(url)));
        }
    }

    public void search(Context context, String name) {
        if (context != null) {
            // Passes null as the type, leaving the search scope to SearchUnify.
            context.startActivity(SearchUnify.intentFor(context,name, null));
        }
    }

    public void search(Context context, String name, String type) {
        // Clears the static Constants.hotKeyText to "" before the null check, so it is cleared
        // even when context is null; the one-argument overload leaves it alone.
        Constants.hotKeyText = "";
        if (context != null) {
            context.startActivity(SearchUnify.intentFor(context,name, type));
        }
    }

    public void searchArticle(Context context, ArrayList<ArticleModel> articleList, String type_tag) {
        if (context != null) {
            // Opens guide search results filtered by type_tag.
            context.startActivity(RNSearchResultActivity.intentForGuides(context, type_tag));
        }
    }

    public void searchInfo(Context context) {
        if (context != null) {
            // Opens deal search results with a null argument.
            context.startActivity(RNSearchResultActivity.intentForDeals(context, null));
        }
    }

    public void favoTab(Context context) {
        if (context != null) {
            context.startActivity(FavoTabActivity.getCallingIntent(context));
        }
    }

    public void treasureEditform(Context context, int treasureId, String from, String slug) {
        if (context != null) {
            Intent intent = TreasureDetailActivity.getCallingIntent(context, treasureId, from, slug);
            // Builds the same CLEAR_TOP intent as treasureTop.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public void treasure(Context context, int treasureId, String from, String slug) {
        if (context != null) {
            context.startActivity(TreasureDetailActivity.getCallingIntent(context, treasureId, from, slug));
        }
    }

    public void secondhand(Context context, int treasureId, String from, String slug) {
        if (context != null) {
            // Opens the resale detail screen directly, without the retired notice that the
            // message-list path shows.
            context.startActivity(ResaleDetailActivity.getCallingIntent(context, treasureId, from, slug));
        }
    }

    public void treasureTop(Context context, int treasureId, String from, String slug) {
        if (context != null) {
            Intent intent = TreasureDetailActivity.getCallingIntent(context, treasureId, from, slug);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    //good_text
    public void posthaowen(Context context, TopicModel topic, String fromType) {
        if (context != null) {
            Intent intent = GoodTextActivity.getCallingIntent(context, topic);
            // The topic goes through the factory, and the source under "typefrom".
            intent.putExtra("typefrom", fromType);
            context.startActivity(intent);
        }
    }

    public void posthaowen(Context context, TopicModel topic) {
        if (context != null) {
            context.startActivity(GoodTextActivity.getCallingIntent(context, topic));
        }
    }

    public void postTreasure(Context context, TopicModel topic) {
        if (context != null) {
            // Opens the treasure form for a topic with no extra keys.
            context.startActivity(PostTreasureActivity.getCallingIntent(context, topic));
        }
    }

    public void postTreasure(Context context, TopicModel topic, String from) {
        if (context != null) {
            Intent intent = PostTreasureActivity.getCallingIntent(context, topic);
            // Adds the source under "from".
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    public void postTreasure(Context context, TopicModel topic, DraftsBean bean, int position) {
        if (context != null) {
            Intent intent = PostTreasureActivity.getCallingIntent(context, topic);
            // DraftsBean goes in through the Parcelable putExtra overload; the form reads it back
            // with getParcelableExtra.
            intent.putExtra("bean", bean);
            // The draft's position travels alongside the bean under "position".
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    public void postTreasureEditByCaogao(Context context, TopicModel topic, DraftsBean bean, int position) {
        if (context != null) {
            // Carries the same extras as the draft overload of postTreasure, but the factory also
            // receives the "caogao" marker.
            Intent intent = PostTreasureActivity.getCallingIntent(context, topic,"caogao");
            intent.putExtra("bean", bean);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    public void ArticleTreasure(Context context, DraftEditorBlockParent topic, int position) {
        if (context != null) {
            // The factory gets "" and the DraftEditorBlockParent goes under "bean", with its
            // position under "position".
            Intent intent = GoodTextActivity.getCallingIntent(context,"");
            intent.putExtra("bean", topic);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    public void publicInfo(Context context, TestListMyTestModule testListMyTestBean,long testId) {
        if (context != null) {
            // testId goes to the factory, and the test module under "bean".
            Intent intent = PublicTestAddressInfoActivity.getCallingIntent(context,testId);
            intent.putExtra("bean", testListMyTestBean);
            context.startActivity(intent);
        }
    }

    public void ArticleTreasurePublicTest(Context context, Long testId) {
        if (context != null) {
            // testId is both handed to the factory and put under "testId". Being a boxed Long, it
            // binds to the Serializable putExtra overload, so a null is stored as null rather than
            // unboxed.
            Intent intent = GoodTextActivity.getCallingIntent(context,testId);
            intent.putExtra("testId",testId);
            context.startActivity(intent);
        }
    }

    public void postTreasureEdit(Context context, TreasureModel treasure) {
        if (context != null) {
            // Opens the treasure form to edit an existing TreasureModel.
            context.startActivity(PostTreasureActivity.getCallingIntent(context, treasure));
        }
    }

    public void postSecondhandEdit(Context context,  SecondhandModel secondhand, boolean fromDraft) {
        if (context != null) {
            // fromDraft is forwarded to the resale editor unchanged.
            context.startActivity(ResaleTextActivity.getCallingIntent(context, secondhand, fromDraft));
        }
    }

    public void ArticleTreasureEdit(Context context, int articleId, String from) {
        if (context != null) {
            // articleId and from go to the factory and are also written as the "ID" and "from"
            // extras, so the editor can read them from either place.
            Intent intent = GoodTextActivity.getCallingIntent(context, articleId, from);
            intent.putExtra("ID",articleId);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    //Product Recommend
    public void SingleProductRecommend(Context context, int productId) {
        if (context != null) {
            // Plain launch keyed only by product id.
            context.startActivity(SingleProductRecommendActivity.getCallingIntent(context, productId));
        }
    }
}
