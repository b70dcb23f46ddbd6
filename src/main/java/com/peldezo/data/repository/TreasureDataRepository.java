/*
 * Implements the treasure repository by turning each call into a Retrofit request whose first two
 * arguments are the current language from CountryEndpoint and the fixed value "1". Listing and
 * detail reads go through mService, while posting, editing, deleting and the *Login feeds go
 * through mServiceOauth. Before an upload, filesToMultipartBody turns image paths into form parts:
 * paths containing ".gif" or ".0" are sent as raw files, and the rest are re-encoded as JPEG at
 * most 1242 pixels wide and rotated by their EXIF orientation. The first image's original bounds
 * also supply the width and height fields of each post or edit.
 */
package com.peldezo.data.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.TreasureService;
import com.peldezo.data.util.CollectionUtils;
import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.peldezo.domain.bean.LableRequest;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.bean.TreasureRequest;
import com.peldezo.domain.bean.UserTreasureRequest;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.TreasureRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class TreasureDataRepository implements TreasureRepository {

    /**
     * Built from the "main" Retrofit in the constructor and used for the listing and detail reads.
     */
    TreasureService mService;
    /**
     * Built from the "main_oauth" Retrofit; every create, edit, delete and *Login call in this
     * class goes through it.
     */
    TreasureService mServiceOauth;
    private static final String TAG = "TreasureDataRepository";
    private ISharedPreferences mSharedPreferences;

    @Inject
    public TreasureDataRepository(@Named("main") Retrofit retrofit,
                                  @Named("main_oauth") Retrofit retrofit_oauth,
                                  ISharedPreferences sharedPreferences) {
        this.mService = retrofit.create(TreasureService.class);
        this.mServiceOauth = retrofit_oauth.create(TreasureService.class);
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * Builds one form part named "files" per path, in list order. Raw files keep their own file
     * name, while re-encoded images are named by index, so the third entry becomes "file2.jpg". An
     * empty list makes OkHttp's build() throw IllegalStateException, because a multipart body
     * needs at least one part. Callers use only parts() of the result.
     */
    public static MultipartBody filesToMultipartBody(List<String> fileUrls) {
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        //设置类型
        mBuilder.setType(MultipartBody.FORM);
        //追加参数
        byte[] bytes;
        for (int i = 0; i < fileUrls.size(); i++) {
            RequestBody imageBody;
            // The test uses contains, so ".gif" or ".0" anywhere in the path, not only at its end,
            // selects the raw-file branch.
            if (fileUrls.get(i).contains(".gif") || fileUrls.get(i).contains(".0")) {
                File file = new File(fileUrls.get(i));
                imageBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
                //参数分别为， 请求key ，文件名称 ， RequestBody
                mBuilder.addPart(MultipartBody.Part.createFormData("files", file.getName(), imageBody));
            } else {
                // If decoding or the EXIF read fails, bytes is an empty array, and it is still
                // added as a part.
                bytes=scaleDownAndCompress(fileUrls.get(i),1242);
                Log.d("peldezo",( bytes.length/1024)+"kb");
                imageBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
                mBuilder.addFormDataPart("files", "file" + i + ".jpg", imageBody);
            }
        }

        return mBuilder.build();
    }

    /**
     * Reads the bounds first and then derives the target size. An image narrower than desireWidth
     * keeps its size, and a wider one is scaled to desireWidth with its height kept in proportion.
     * For example, a 4032x3024 photo at 1242 becomes 1242x931 (3024*1242/4032 = 931.5, truncated).
     * The bitmap is then decoded, scaled, rotated per EXIF and compressed as JPEG at quality 85. A
     * null decode or a failed EXIF read yields an empty array.
     */
    public static byte[] scaleDownAndCompress(String file, int desireWidth) {
        BitmapFactory.Options sizeOption=getSizeOption(file);
        int desireHeight = calculateNewHeight(sizeOption,desireWidth);
        desireWidth = calculateNewWidth(sizeOption,desireWidth);

        sizeOption.outWidth = desireWidth;
        sizeOption.outHeight = desireHeight;
        // Switches off the bounds-only pass so decodeFile returns pixels. No inSampleSize is set,
        // so the full image is decoded before createScaledBitmap shrinks it.
        sizeOption.inJustDecodeBounds=false;
        byte[] imageData = null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(file,sizeOption);
        if (bitmap != null) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, desireWidth,
                    desireHeight, true);
            Bitmap finalBitmap = null;

            try {
                // EXIF is read from the original file, because the decoded bitmap carries no
                // orientation.
                finalBitmap = rotateImageIfRequired(scaledBitmap, file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Null here only when rotateImageIfRequired threw; the unrotated bitmap is then
            // dropped rather than sent.
            if (finalBitmap == null) {
                return new byte[0];
            }

            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85,
                    byteArrayOutputStream);
        }

        // When decoding returned null, nothing was written to the stream, so this is an empty
        // array.
        imageData = byteArrayOutputStream.toByteArray();
        return imageData;
    }

    /**
     * With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth and
     * outHeight. For a file that cannot be decoded, both are -1.
     */
    public static BitmapFactory.Options getSizeOption(String file){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(file, options);
        return options;
    }


    /**
     * Returns the smaller of the original width and desireWidth, so images are only ever shrunk.
     */
    public static int calculateNewWidth(BitmapFactory.Options options,int desireWidth){
        int newWidth = options.outWidth;
        if (newWidth < desireWidth){

        } else{

            newWidth = desireWidth;

        }
        return newWidth;
    }

    /**
     * Mirrors calculateNewWidth: a narrower image keeps its height, and otherwise the height is
     * multiplied before the integer division, so a 2000x1000 image at 1242 gives 1000*1242/2000 =
     * 621.
     */
    public static int calculateNewHeight(BitmapFactory.Options options,int desireWidth){
        int newWidth = options.outWidth;
        int newHeight = options.outHeight;
        if (newWidth < desireWidth){

        } else{
            newHeight = newHeight * desireWidth / newWidth;
        }
        return newHeight;
    }


    /**
     * Rotates by 90, 180 or 270 degrees for the matching orientation tag. It returns the same
     * bitmap for any other value, including a missing tag (ORIENTATION_UNDEFINED) and the mirrored
     * orientations.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, String filename) throws IOException {

        ExifInterface ei = new ExifInterface(filename);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);

            default:
                return img;
        }
    }

    /**
     * Returns a rotated copy built through the matrix; for 90 and 270, its width and height are
     * swapped relative to img.
     */
    public static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    @Override
    public Observable<TreasureRequest> treasures() {
        return mService.treasures(CountryEndpoint.getLanguage(),"1");
    }

    @Override
    public Observable<TreasureBean> treasure(int index, int count, String categories, String type) {
        return mService.treasure(CountryEndpoint.getLanguage(),"1",index, count, categories, type);
    }


    @Override
    public Observable<TopicBean> topic(int themeId) {
        return mService.topic(CountryEndpoint.getLanguage(),"1",themeId);
    }

    @Override
    public Observable<ArrayList<TopicBean>> topics() {
        return mService.topics(CountryEndpoint.getLanguage(),"1");
    }


    @Override
    public Observable<LableRequest> lables() {
        return mService.lables(CountryEndpoint.getLanguage(),"1","1.0");
    }


    @Override
    public Observable<TopicBean> topicFrom(int themeId, int articleId) {
        return mService.topicFrom(CountryEndpoint.getLanguage(),"1",themeId,articleId);
    }


    /**
     * Splits bvph by sign into two comma-joined strings: non-negative ids go to topic, and
     * negative ids are negated into ppIds, so ["3","-7","12"] gives topic "3,12" and ppIds "7". A
     * string with no ids is sent as "". imageUrls must have a first entry, and a non-numeric id
     * makes parseInt throw before any request is built.
     */
    @Override
    public Observable editTreasure(int articleId, List<String> imageUrls, String content, String excerpt, long tuijianId, List<String> bvph, int tradeCountryCode, String cityEn){
        Log.i(TAG, "editTreasure: ============" + imageUrls.toString());
        BitmapFactory.Options sizeOption=getSizeOption(imageUrls.get(0));
        String topic;
        String ppIds;
        if(CollectionUtils.isNotEmpty(bvph)){
            List<String> brandIDs = new ArrayList<>();
            List<String> phIDs = new ArrayList<>();
            for(String sId : bvph){
                int i = Integer. parseInt(sId);
                if(i >= 0){
                    // Re-formatting the parsed value normalises the id, so "007" is sent as "7".
                    phIDs.add(Integer.toString(i));
                } else {
                    // Negating restores the positive id; the minus sign only routes the entry into
                    // brandIDs.
                    brandIDs.add(""+(-i));
                }
            }
            if(phIDs.size()>0) {
                topic = TextUtils.join(",", phIDs);
                Log.i(TAG, "editTreasure: topic==== "+topic);
            }else {
                topic = "";
            }
            if (brandIDs.size()>0){
                ppIds = TextUtils.join(",", brandIDs);
                Log.i(TAG, "editTreasure: ppIds==== "+ppIds);
            }else {
                ppIds = "";
            }
        }else {
            topic="";
            ppIds="";
        }
        // Width and height are the first image's original bounds as strings, not the scaled size
        // of the uploaded JPEG.
        return mServiceOauth.editTreasure(CountryEndpoint.getLanguage(),
                "1",
                articleId,
                content,
                excerpt,
                tuijianId,
                topic,
                ppIds,
                sizeOption.outWidth+"",
                sizeOption.outHeight+"",
                tradeCountryCode,
                cityEn,
                filesToMultipartBody(imageUrls).parts()
        );
    }

    /**
     * Collects the text fields in a map. Unlike editTreasure, topicIds and brandIds are left out
     * when they have no ids, instead of being sent empty. A null content becomes the string "null"
     * because it is appended to "", while a null or empty excerpt becomes an empty desc.
     */
    @Override
    public Observable<JingYanInfoBean> postTreasure(String content, String excerpt, List<String> imageUrls, List<String> bvph, long lableId, int tradeCountryCode, String cityEn) {
        BitmapFactory.Options sizeOption=getSizeOption(imageUrls.get(0));
        //设置参数
        Map<String, String> options = new HashMap<String, String>();
        options.put("secondCountry", tradeCountryCode + "");
        options.put("city", cityEn);
        options.put("lableId", lableId + "");
        options.put("title", content + "");
        if (!TextUtils.isEmpty(excerpt)) {
            options.put("desc", excerpt);
        } else {
            options.put("desc", "");
        }
        if (CollectionUtils.isNotEmpty(bvph)) {
            List<String> brandIDs = new ArrayList<>();
            List<String> phIDs = new ArrayList<>();
            for (String sId : bvph) {
                int i = Integer.parseInt(sId);
                if (i >= 0) {
                    phIDs.add(Integer.toString(i));
                } else {
                    brandIDs.add("" + (-i));
                }
            }
            if (phIDs.size() > 0) {
                String topic = TextUtils.join(",", phIDs);
                options.put("topicIds", topic);
            }
            if (brandIDs.size() > 0) {
                String ppIds = TextUtils.join(",", brandIDs);
                options.put("brandIds", ppIds);
            }
        }

        // Original bounds of the first image, as in editTreasure.
        options.put("width", sizeOption.outWidth + "");
        options.put("height", sizeOption.outHeight + "");
        return mServiceOauth.postTreasure(CountryEndpoint.getLanguage(), "1", options, filesToMultipartBody(imageUrls).parts());

    }

    @Override
    public Observable<TreasureRequest> treasuresFrom(int latestId) {
        return mService.treasuresFrom(CountryEndpoint.getLanguage(),"1",latestId);
    }


    @Override
    public Observable<TreasureRequest> treasuresSelected() {
        return mService.treasuresSelected(CountryEndpoint.getLanguage(),"1");
    }

    /**
     * Same request as treasuresSelected, but sent through mServiceOauth.
     */
    @Override
    public Observable<TreasureRequest> treasuresSelectedLogin() {
        return mServiceOauth.treasuresSelectedLogin(CountryEndpoint.getLanguage(),"1");
    }

    @Override
    public Observable<TreasureRequest> treasuresSelectedFrom(int latestId) {
        return mService.treasuresSelectedFrom(CountryEndpoint.getLanguage(),"1",latestId);
    }

    @Override
    public Observable<TreasureRequest> treasuresSelectedFromLogin(int latestId) {
        // Paged counterpart of treasuresSelectedLogin, also through mServiceOauth.
        return mServiceOauth.treasuresSelectedFromLogin(CountryEndpoint.getLanguage(),"1",latestId);
    }

    @Override
    public Observable<UserTreasureRequest> userTreasures(String uuid) {
        return mService.userTreasures(CountryEndpoint.getLanguage(),"1","1.0",uuid);
    }

    @Override
    public Observable<UserTreasureRequest> userTreasuresFrom(String uuid, int articleId) {
        return mService.userTreasuresFrom(CountryEndpoint.getLanguage(),"1",uuid,"1.0",articleId);
    }

    @Override
    public Observable<DeleteMsgBean> delete(int treasureId) {
        // Deletion goes through the oauth service, like the other write calls.
        return mServiceOauth.delete(CountryEndpoint.getLanguage(),"1",treasureId);
    }
}
