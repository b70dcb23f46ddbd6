/*
 * Serves the secondhand listing feature by passing each repository call to one of two
 * SecondhandService proxies, which are built from the Retrofit instances named "main" and
 * "main_oauth". Most calls send CountryEndpoint.getLanguage() and the constant "1" as their first
 * arguments. The post, edit and online methods flatten form fields into a string map, with blank
 * text turned into "". They take the pixel size of the first image from its file header and attach
 * all images as multipart "files" parts. Before upload, images other than GIF or ".0" paths are
 * scaled to at most 1242 px wide, rotated by their EXIF orientation and re-encoded as JPEG.
 */
package com.peldezo.data.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.SecondhandService;
import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.PublicSecondhandBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.SecondhandGetTypeBean;
import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.bean.UserSecondhandRequest;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SecondhandRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
public class SecondhandDataRepository implements SecondhandRepository {

    private static final String TAG = "SecondhandDataRepository";
    SecondhandService mService;
    /**
     * Built from the "main_oauth" Retrofit; the edit, online, post, delete and down calls and the
     * ...Login queries go through it.
     */
    SecondhandService mServiceOauth;
    private ISharedPreferences mSharedPreferences;

    @Inject
    public SecondhandDataRepository(@Named("main") Retrofit retrofit,
                                    @Named("main_oauth") Retrofit retrofitOauth,
                                    ISharedPreferences sharedPreferences) {
        mService = retrofit.create(SecondhandService.class);
        mServiceOauth = retrofitOauth.create(SecondhandService.class);
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<SecondhandRequest> secondhands() {
        // The language is read when this method runs, and Retrofit keeps that value in the request
        // it builds.
        return mService.secondhands(CountryEndpoint.getLanguage(),"1");
    }

    @Override
    public Observable<SecondhandBean> secondhand(int id) {
        return mService.secondhand(id);
    }

    @Override
    public Observable editSecondhand(int id,List<String> filesPath,String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email ,String labels) {
        Log.i(TAG, "editSecondhand: ============"+filesPath.toString());
        BitmapFactory.Options options = getSizeOption(filesPath.get(0));
        Map<String, String> imageBody = new HashMap<>();
        imageBody.put("id",id+"");
        // Each text field goes through the same blank check: null or "" is stored as "", so these
        // keys never hold null.
        if (TextUtils.isEmpty(desc))
            imageBody.put("desc", "");
        else
            imageBody.put("desc", desc);
        imageBody.put("width", options.outWidth + "");
        imageBody.put("height", options.outHeight + "");
        imageBody.put("country", category + "");
        if (TextUtils.isEmpty(city))
            imageBody.put("city", "");
        else
            imageBody.put("city", city);
        imageBody.put("handDeliver", handDeliver + "");
        imageBody.put("mail", mail + "");
        if (TextUtils.isEmpty(price))
            imageBody.put("price", "");
        else
            imageBody.put("price", price);
        if (TextUtils.isEmpty(phone))
            imageBody.put("phone", "");
        else
            imageBody.put("phone", phone);
        if (TextUtils.isEmpty(wechat))
            imageBody.put("wechat", "");
        else
            imageBody.put("wechat", wechat);
        if (TextUtils.isEmpty(email))
            imageBody.put("email", "");
        else
            imageBody.put("email", email);
        // labels goes in exactly as passed, without the blank-to-empty step.
        imageBody.put("labels", labels);
        // The whole body is built and then only its part list is passed on, so the service
        // receives the map and the file parts separately.
        return mServiceOauth.editSecondhand(CountryEndpoint.getLanguage(),"1",imageBody, filesToMultipartBody(filesPath).parts());
    }

    @Override
    public Observable onlineSecondhand(int id,List<String> filesPath,String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email ,String labels) {
        Log.i(TAG, "editSecondhand: ============"+filesPath.toString());
        BitmapFactory.Options options = getSizeOption(filesPath.get(0));
        Map<String, String> imageBody = new HashMap<>();
        imageBody.put("id",id+"");
        if (TextUtils.isEmpty(desc))
            imageBody.put("desc", "");
        else
            imageBody.put("desc", desc);
        imageBody.put("width", options.outWidth + "");
        imageBody.put("height", options.outHeight + "");
        imageBody.put("country", category + "");
        if (TextUtils.isEmpty(city))
            imageBody.put("city", "");
        else
            imageBody.put("city", city);
        imageBody.put("handDeliver", handDeliver + "");
        imageBody.put("mail", mail + "");
        if (TextUtils.isEmpty(price))
            imageBody.put("price", "");
        else
            imageBody.put("price", price);
        if (TextUtils.isEmpty(phone))
            imageBody.put("phone", "");
        else
            imageBody.put("phone", phone);
        if (TextUtils.isEmpty(wechat))
            imageBody.put("wechat", "");
        else
            imageBody.put("wechat", wechat);
        if (TextUtils.isEmpty(email))
            imageBody.put("email", "");
        else
            imageBody.put("email", email);
        imageBody.put("labels", labels);
        return mServiceOauth.onlineSecondhand(CountryEndpoint.getLanguage(),"1",imageBody, filesToMultipartBody(filesPath).parts());
    }

    @Override
    public Observable<SecondhandGetTypeBean> getTypeList() {
        // Unlike the other calls, this one passes only "1" and no language.
        return mService.getTypes("1");
    }

    @Override
    public Observable<PublicSecondhandBean> postSecondhand(List<String> filesPath, String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email,String labels) {
        BitmapFactory.Options options = getSizeOption(filesPath.get(0));
        Map<String, String> imageBody = new HashMap<>();
        if (TextUtils.isEmpty(desc))
            imageBody.put("desc", "");
        else
            imageBody.put("desc", desc);
        imageBody.put("width", options.outWidth + "");
        imageBody.put("height", options.outHeight + "");
        imageBody.put("country", category + "");
        if (TextUtils.isEmpty(city))
            imageBody.put("city", "");
        else
            imageBody.put("city", city);
        imageBody.put("handDeliver", handDeliver + "");
        imageBody.put("mail", mail + "");
        if (TextUtils.isEmpty(price))
            imageBody.put("price", "");
        else
            imageBody.put("price", price);
        if (TextUtils.isEmpty(phone))
            imageBody.put("phone", "");
        else
            imageBody.put("phone", phone);
        if (TextUtils.isEmpty(wechat))
            imageBody.put("wechat", "");
        else
            imageBody.put("wechat", wechat);
        if (TextUtils.isEmpty(email))
            imageBody.put("email", "");
        else
            imageBody.put("email", email);
        imageBody.put("labels", labels);
        return mServiceOauth.postSecondhand(CountryEndpoint.getLanguage(),"1",imageBody, filesToMultipartBody(filesPath).parts());
    }

    @Override
    public Observable<SecondhandRequest> secondhandsFrom(int id) {
        return mService.secondhandsFrom(CountryEndpoint.getLanguage(),"1",id);
    }

    @Override
    public Observable<SecondhandRequest> secondhandsSelected() {
        return mService.secondhandsSelected(CountryEndpoint.getLanguage(),"1");
    }
    @Override
    public Observable<SecondhandRequest> secondhandsSelectedLogin() {
        // The ...Login variants use the same arguments as their plain counterparts but go through
        // mServiceOauth.
        return mServiceOauth.secondhandsSelectedLogin(CountryEndpoint.getLanguage(),"1");
    }

    @Override
    public Observable<SecondhandRequest> secondhandsSelectedFrom(int id) {
        return mService.secondhandsSelectedFrom(CountryEndpoint.getLanguage(),"1",id);
    }
    @Override
    public Observable<SecondhandRequest> secondhandsSelectedFromLogin(int id) {
        return mServiceOauth.secondhandsSelectedFromLogin(CountryEndpoint.getLanguage(),"1",id);
    }

    @Override
    public Observable<UserSecondhandRequest> userSecondhands(String userId) {
        return mService.userSecondhands(CountryEndpoint.getLanguage(),"1",userId);
    }

    @Override
    public Observable<UserSecondhandRequest> userSecondhandsFrom(String userId, int from) {
        return mService.userSecondhandsFrom(CountryEndpoint.getLanguage(),"1",userId,from);
    }

    @Override
    public Observable<DeleteMsgBean> delete(int id) {

        // delete and down both go through mServiceOauth with the listing id.
        return mServiceOauth.delete(CountryEndpoint.getLanguage(),"1",id);
    }

    @Override
    public Observable<DeleteMsgBean> down(int id) {

        return mServiceOauth.down(CountryEndpoint.getLanguage(),"1",id);
    }

    /**
     * Adds one part named "files" per path, in list order. Raw parts keep the file's own name and
     * use the media type multipart/form-data. Re-encoded parts are named file0.jpg, file1.jpg and
     * so on by list index, and use image/jpeg.
     */
    public static MultipartBody filesToMultipartBody(List<String> filesPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < filesPath.size(); i++) {
            // GIFs and ".0" files are sent as-is; everything else is scaled down and re-encoded as JPEG
            if (filesPath.get(i).contains(".gif")||filesPath.get(i).contains(".0")){
                String photoPath = filesPath.get(i);
                File file = new File(photoPath);
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);
                builder.addPart(MultipartBody.Part.createFormData("files",
                        file.getName(),requestBody));
            }else {
                // If decoding or rotation fails, this returns an empty array, and an empty JPEG
                // part is still added.
                byte[] bytes = scaleDownAndCompress(filesPath.get(i), 1242);
                Log.d("peldezo",bytes.length/1024+"kb");
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"),bytes);
                builder.addFormDataPart("files","file"+i+".jpg",requestBody);
            }
        }
        return builder.build();
    }

    /**
     * Reads the header size, computes the capped size, decodes the full bitmap, resizes it to
     * exactly that size, applies the EXIF rotation and writes the result as JPEG at quality 85.
     */
    public static byte[] scaleDownAndCompress(String fileName,int maxWidth){
        int scaleHeight, scaleWidth;
        BitmapFactory.Options optionOut = getSizeOption(fileName);
        scaleWidth = calculateNewWidth(optionOut,maxWidth);
        scaleHeight = calculateNewHeight(optionOut,maxWidth);

        optionOut.outWidth =scaleWidth;
        optionOut.outHeight = scaleHeight;
        // Must be cleared, because getSizeOption set it and would otherwise make the decode below
        // return no pixels.
        optionOut.inJustDecodeBounds = false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(fileName,optionOut);
        // An undecodable file skips this block and returns the still-empty stream as a zero-length
        // array.
        if (null!=bitmap){
            bitmap = Bitmap.createScaledBitmap(bitmap,scaleWidth,scaleHeight,true);
            Bitmap rotateBitmap = null;
            try {
                rotateBitmap = rotateImageIfRequired(bitmap, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Rotation yields null only when reading EXIF threw IOException. That case also
            // returns an empty array.
            if(null==rotateBitmap){
                return new byte[0];
            }else{
                rotateBitmap.compress(Bitmap.CompressFormat.JPEG,85,out);
            }
        }
        return out.toByteArray();
    }

    /**
     * Decodes only the header, so no pixel memory is allocated. If the file cannot be decoded,
     * BitmapFactory sets outWidth and outHeight to -1.
     */
    public static BitmapFactory.Options getSizeOption(String fileName) {
        BitmapFactory.Options optionOut = new BitmapFactory.Options();
        optionOut.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName,optionOut);
        return optionOut;
    }

    /**
     * Caps the width at maxWidth: 4000 with a cap of 1242 gives 1242, and 800 stays 800.
     */
    public static int calculateNewWidth(BitmapFactory.Options options, int maxWidth){
        return options.outWidth < maxWidth ? options.outWidth : maxWidth;
    }

    /**
     * Scales the height by the same ratio as the width, multiplying before dividing to keep
     * integer precision. For 4000x3000 with a cap of 1242: 3000*1242/4000 = 931 after truncation.
     * A width equal to maxWidth keeps its height, matching calculateNewWidth.
     */
    public static int calculateNewHeight(BitmapFactory.Options options,int maxWidth){
        int height = options.outHeight;
        return options.outWidth > maxWidth ? height*maxWidth/options.outWidth : height;
    }

    /**
     * Reads the orientation from the file, not from the bitmap. Only ROTATE_90, ROTATE_180 and
     * ROTATE_270 turn the image. Mirrored, normal and undefined values return the input unchanged.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, String fileName) throws IOException {
        ExifInterface exifInterface = new ExifInterface(fileName);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
        switch(orientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img,90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img,180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img,270);
            default:
                return img;

        }
    }

    /**
     * Creates a new filtered bitmap. A 90 or 270 degree turn swaps the sides, so 1242x931 becomes
     * 931x1242. Because the width cap is applied before rotation, a photo stored sideways ends up
     * at most 1242 tall rather than 1242 wide.
     */
    public static Bitmap rotateImage(Bitmap img, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedImg = Bitmap.createBitmap(img,0,0,img.getWidth(),img.getHeight(),matrix,true);
        return rotatedImg;
    }
}
