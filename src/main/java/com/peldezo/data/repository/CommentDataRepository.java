/*
 * Reads and writes comments for articles, infos, treasures, secondhand listings and shops through
 * two CommentService instances: one built on the "main" Retrofit for reads and one built on
 * "main_oauth" for posts and deletes. Each read method looks up the "token" preference on every
 * call and uses the logged-in endpoint when it is non-empty, otherwise the anonymous one. Post
 * methods take the token as an argument instead. Photo comments are packed into a multipart body
 * by filesToMultipartBody, and only its first part is sent.
 */
package com.peldezo.data.repository;

import android.util.Log;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.CommentService;
import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.CommentRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class CommentDataRepository implements CommentRepository {

    private static final String TAG = "CommentDataRepository";

    /**
     * Built on the "main" Retrofit and used only by the five comment read methods.
     */
    private CommentService mService;
    /**
     * Built on "main_oauth"; every post and delete in this class goes through this instance.
     */
    private CommentService mServiceOauth;
    private ISharedPreferences mSharedPreferences;


    @Inject
    public CommentDataRepository(@Named("main") Retrofit retrofit,
                                 @Named("main_oauth") Retrofit oauthRetrofit,
                                 ISharedPreferences sharedPreferences) {

        this.mService = retrofit.create(CommentService.class);
        this.mServiceOauth = oauthRetrofit.create(CommentService.class);
        this.mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<ArrayList<CommentBean>> getArticleComments(int id) {

        // The token is read fresh on every call, so logging in or out changes which endpoint the
        // next request uses without rebuilding the repository. A missing key yields the "" default
        // and takes the anonymous branch.
        String token = mSharedPreferences.getString("token", "");
        if (!token.isEmpty()) {

            return mService.getArticleCommentsLogin(CountryEndpoint.getLanguage(),
                    "1",
                    id,
                    token );
        } else {
            return mService.getArticleComments(CountryEndpoint.getLanguage(),
                    "1",
                    id);

        }
    }

    @Override
    public Observable<ArrayList<CommentBean>> getInfoComments(int id) {
        String token = mSharedPreferences.getString("token", "");
        if (!token.isEmpty()) {

            return mService.getInfoCommentsLogin(CountryEndpoint.getLanguage(),
                    "1",
                    id,
                    token );
        } else {
            Log.i(TAG, "getInfoComments: ====");
            return mService.getInfoComments(CountryEndpoint.getLanguage(),
                    "1",
                    id);

        }
    }

    @Override
    public Observable<CommentBean> postArticleComment(int articleId,
                                           String content,
                                           Integer parentId,
                                           String token) {

        // The caller supplies the token and a nullable parentId, and both go to the service
        // unchanged.
        return mServiceOauth.postArticleComment(CountryEndpoint.getLanguage(),
                "1",
                articleId,
                content,
                parentId,
                token);
    }

    @Override
    public Observable<CommentBean> postInfoComment(int articleId,
                                        String content,
                                        Integer parentId,
                                        String token) {

        return mServiceOauth.postInfoComment(CountryEndpoint.getLanguage(),
                "1",
                articleId,
                content,
                parentId,
                token);
    }


    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public Observable<Void> deleteComment(int commentId, String category) {


        // A switch on a null String throws NullPointerException, so a null category skips the
        // switch and reaches the generic deleteComment call below.
        if (category != null){
            // Every case returns, so there is no fall-through; an unlisted value such as "news"
            // also drops out to the generic call. The shop route sends no category, while the
            // treasure and secondhand routes pass it on.
            switch (category) {
                case "treasure":
                    return mServiceOauth.deleteTreasureComment(CountryEndpoint.getLanguage(),
                            "1",
                            commentId,
                            category);
                case "shop":
                    return mServiceOauth.deleteShopComment(CountryEndpoint.getLanguage(),
                            "1",
                            commentId);
                case "secondhand":
                    return mServiceOauth.deleteSecondhandComment(CountryEndpoint.getLanguage(),
                            "1",
                            commentId,
                            category);
            }
        }

        return mServiceOauth.deleteComment(CountryEndpoint.getLanguage(),
                "1",
                commentId,
                category);

    }

    @Override
    public Observable<ArrayList<CommentBean>> getTreasureComments(int id) {

        // Same token rule as getArticleComments: a non-empty stored token selects the login
        // endpoint.
        String token = mSharedPreferences.getString("token", "");
        if (!token.isEmpty()) {

            return mService.getTreasureCommentsLogin(CountryEndpoint.getLanguage(),
                    "1",
                    id,
                    token );
        } else {

            return mService.getTreasureComments(CountryEndpoint.getLanguage(),
                    "1",
                    id);
        }

    }

    @Override
    public Observable<ArrayList<CommentBean>> getSecondhandComments(int id) {
        String token = mSharedPreferences.getString("token", "");
        if (!token.isEmpty()) {

            return mService.getSecondhandCommentsLogin(CountryEndpoint.getLanguage(),
                    "1",
                    id,
                    token );
        } else {
            return mService.getSecondhandComments(CountryEndpoint.getLanguage(),
                    "1",
                    id); }
    }

    @Override
    public Observable<ArrayList<CommentBean>> getShopComments(int id) {
        String token = mSharedPreferences.getString("token", "");
        if (!token.isEmpty()) {

            return mService.getShopCommentsLogin(CountryEndpoint.getLanguage(),
                    "1",
                    id,
                    token );
        } else {
            return mService.getShopComments(CountryEndpoint.getLanguage(),
                    "1",
                    id);
        }
    }
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public Observable<CommentBean> postTreasureComment(int articleId, String content, Integer parentId, String token, String url, int width, int heiht) {
        // url must be non-null because equals is called on it; an empty string means no photo and
        // selects the plain post below.
        if (!url.equals("") ) {

            // A one-element list is built so filesToMultipartBody can be reused, which makes
            // part(0) the single photo part; width and heiht are sent with it unchanged.
            List<String> fileList = new ArrayList<>();
            fileList.add(url);
            return mServiceOauth.postTreasureCommentWithPhoto(CountryEndpoint.getLanguage(),
                    "1",
                    filesToMultipartBody(fileList).part(0),
                    articleId,
                    content,
                    parentId,
                    token,width,heiht);

        } else
        return mServiceOauth.postTreasureComment(CountryEndpoint.getLanguage(),
                "1",
                articleId,
                content,
                parentId,
                token);

    }
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public Observable<CommentBean> postSecondhandComment(int articleId, String content, Integer parentId, String token, String url, int width, int heiht) {
        // Same photo rule as postTreasureComment: a non-empty url sends the first multipart part
        // plus width and heiht, and an empty one sends text only.
        if (!url.equals("")) {

            List<String> fileList = new ArrayList<>();
            fileList.add(url);
            return mServiceOauth.postSecondhandCommentWithPhoto(CountryEndpoint.getLanguage(),
                    "1",
                    filesToMultipartBody(fileList).part(0),
                    articleId,
                    content,
                    parentId,
                    token,width,heiht);


        }   else
            return mServiceOauth.postSecondhandComment(CountryEndpoint.getLanguage(),
                    "1",
                    articleId,
                    content,
                    parentId,
                    token);
    }

    @Override
    public Observable<CommentBean> postShopComment(int articleId, String content, Integer parentId, String token) {
        // Shop comments have no photo variant here and always use the plain post.
        return mServiceOauth.postShopComment(CountryEndpoint.getLanguage(),
                "1",
                articleId,
                content,
                parentId,
                token);
    }

    // GIF and ".0" files go up as raw files, other images are scaled down and sent as JPEG
    public static MultipartBody filesToMultipartBody(List<String> fileList) {

        // FORM type makes OkHttp send the body as multipart/form-data, which the form-data parts
        // below are built for.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for(int i = 0;i<fileList.size();i++){
            // The test matches substrings anywhere in the path: "/a/b.0cache/x.png" contains ".0"
            // and is sent raw, and "x.gif.png" also counts as GIF.
            if(!fileList.get(i).contains(".gif")&&!fileList.get(i).contains(".0")) {
                // 1242 is passed straight to TreasureDataRepository.scaleDownAndCompress. The
                // logged size uses integer division, so 1500 bytes prints "1kb".
                byte[] bytes = TreasureDataRepository.scaleDownAndCompress(fileList.get(i), 1242);
                Log.d("peldezo",bytes.length/1024+"kb");
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
                // Compressed parts use field "file" and a name built from the list index, for
                // example "file0.jpg" for the first path, whatever the source file was called.
                builder.addFormDataPart("file", "file"+i+".jpg", requestBody);
            } else {
                String path=fileList.get(i);
                File file=new File(path);
                // Raw parts keep the file's own name and use field "files" rather than "file";
                // OkHttp reads the file when the body is written, not here.
                RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
                builder.addPart(MultipartBody.Part.createFormData("files",file.getName(),requestBody));
            }
        }

        return builder.build();
    }

}
