/*
 * Lets the user edit and forward a product: the texts and image paths from the launching intent
 * fill a text list and a three-column image grid, and the joined text is copied to the clipboard.
 * The friends-share, moments-share and save buttons each feed image addresses through Glide into
 * ImgSave targets. A negative item code on each target picks what happens once the shared counter
 * downNum reaches loadImgListSize: share to another app, check for WeChat, or report the save.
 * Because downNum, loadImgListSize and canShowFail are reset for each batch, one batch should
 * finish before the next starts.
 */
package com.torrolix.weidou.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.daigou.DgPhotoAdapter;
import com.torrolix.weidou.activity.daigou.DgTextAdapter;
import com.torrolix.weidou.activity.daigou.PhotoTouchHelperCallback;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ImgFileUtils;
import com.torrolix.weidou.genuine.utils.PosterXQImgCache;
import com.torrolix.weidou.genuine.utils.PosterXQImgCache1;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.ShareTipsDialog;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 商品转发编辑
 */
public class DgSendshopActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DgSendshopActivity";
    private XRecyclerView rvText;
    private DgPhotoAdapter photoAdapter;
    /**
     * Texts from the "text" intent extra, shown by the text list and joined by getCopy for the
     * clipboard and the shared caption.
     */
    private ArrayList<String> textList;
    /**
     * Images shown in the grid and used by the friends share; picked images are appended here, so
     * it can hold local paths as well as web addresses.
     */
    private ArrayList<String> imgList;
    /**
     * Copy of the starting images that the save button and shareShop download; doDelete removes
     * from it, and picked images are not added to it.
     */
    private ArrayList<String> loadImgList;
    /**
     * Time of the last accepted share click, used to drop share clicks less than 1000 ms after it.
     */
    private long clickTime=0;
    private ProgressBar pb;
    /**
     * Images finished so far in the current batch; a batch completes only when it equals
     * loadImgListSize.
     */
    private int downNum;
    private int loadImgListSize;
    /**
     * Lets only the first failure of a batch with a negative item code show a toast; each new
     * batch sets it back to true.
     */
    private boolean canShowFail;
    private ShareTipsDialog shareTipsDialog;//分享提示dialog
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dg_send);
        ButterKnife.bind(this);
        // Request code 5 asks only for the storage permissions not yet granted; the share buttons
        // ask again before doing anything while any is still missing.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},5);

        setToolbarTitle("转发编辑");
        initView();
    }

    private void initView() {
        // A missing extra becomes an empty list, so the adapters and getCopy never see null.
        textList=getIntent().getStringArrayListExtra("text");
        if(null==textList){
            textList=new ArrayList<>();
        }
        // Only called for its side effect here: the clipboard gets the joined product text as soon
        // as the screen opens.
        getCopy();
        imgList=getIntent().getStringArrayListExtra("img");
        if(null==imgList){
            imgList=new ArrayList<>();
        }
        loadImgList=new ArrayList<>();
        // Separate list, so later changes to imgList from picking images do not change what the
        // save button downloads.
        loadImgList.addAll(imgList);
        rvText=findViewById(R.id.rvText);
        Constants.initXrecycleView(this,false,false,rvText);
        //图片信息
        photoAdapter = new DgPhotoAdapter(this, imgList);

        //文字信息
        DgTextAdapter dgTextAdapter=new DgTextAdapter(this,textList);
        rvText.setAdapter(dgTextAdapter);
        // The touch helper is built on the photo adapter and attached to the image grid below, not
        // to the text list.
        ItemTouchHelper.Callback callback=new PhotoTouchHelperCallback(photoAdapter);
        ItemTouchHelper helper=new ItemTouchHelper(callback);
        //九宫格
        RecyclerView rvPic=findViewById(R.id.rvPic);
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvPic.setAdapter(photoAdapter);
        rvPic.setNestedScrollingEnabled(false);
        helper.attachToRecyclerView(rvPic);
        ImageView ivDownLoad=findViewById(R.id.ivDownLoad);
        pb=findViewById(R.id.pb);
        LinearLayout llWx=findViewById(R.id.llWx);
        LinearLayout llWb=findViewById(R.id.llWb);
        llWx.setOnClickListener(this);
        llWb.setOnClickListener(this);
        ivDownLoad.setOnClickListener(this);
        // Stops the parent from taking the gesture so the text list can scroll inside it;
        // returning false still lets the list handle the event.
        rvText.setOnTouchListener((v, event) -> {
                rvText.getParent().requestDisallowInterceptTouchEvent(true);
                Timber.tag(TAG).e("setOnTouchListener");
                return false;
        });

    }
    /**
     * Joins the texts with newlines, e.g. ["Red shirt", "Size M"] gives "Red shirt\nSize M",
     * writes the result to the clipboard and returns it; with no texts the clipboard is still
     * overwritten.
     */
    private String getCopy(){
        StringBuilder shopCopy = new StringBuilder();
        if (null != textList && textList.size() > 0) {
            for (int i = 0; i < textList.size(); i++) {
                if (i == 0) {
                    shopCopy = new StringBuilder(textList.get(i));
                } else {

                    shopCopy.append("\n").append(textList.get(i));
                }
            }
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shopCopy.toString());
        return shopCopy.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
                // checkPermissions returns true when a permission is missing, so this branch asks
                // for it and skips the share.
                if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},5);
                    return;

                }
                // The debounce time is stored only after logging, before the empty-list check, so
                // a click that is rejected as empty still starts a new 1000 ms window.
                if (System.currentTimeMillis() - clickTime < 1000) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("batton_name","转发微信好友");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("dg_mall_product_repost_edit", bundle);
                }
                clickTime = System.currentTimeMillis();
                if (null == imgList || imgList.size() == 0) {
                    Utils.showToast(this, "至少添加一张图片");
                    return;
                }
                // Clears the friends-share cache so paths from an earlier share are not sent
                // again.
                PosterXQImgCache1.getInstance().removeImgCache();
                pb.setVisibility(View.VISIBLE);
                canShowFail = true;
                downNum = 0;
                // At most the first nine images are shared, e.g. twelve images give imgSize1 = 9.
                int imgSize1 = imgList.size();
                if (imgList.size() > 9) {
                    imgSize1 = 9;
                }
                List<String> loadList = new ArrayList<>();
                for (int i = 0; i < imgSize1; i++) {
                    // Any string without "http" counts as a local file and its path goes straight
                    // into the cache; the rest must be downloaded first.
                    if (!imgList.get(i).contains("http")) {
                        PosterXQImgCache1.getInstance().setImgCache(imgList.get(i));
                    } else {
                        loadList.add(imgList.get(i));
                    }
                }
                // The completion check in ImgSave compares against this count, taken before any
                // string is filtered out below.
                loadImgListSize = loadList.size();
                if (loadList.size() > 0) {
                    for (int i = 0; i < loadList.size(); i++) {
                        String str = "" + loadList.get(i);
                        // Only strings longer than ten characters are requested; their last ten
                        // characters become the saved file name, e.g. ".../photo_1234.jpg" gives
                        // "o_1234.jpg".
                        if (str.length() > 10) {
                            String substring = str.substring(str.length() - 10);
                            // The thumbnail is loaded at 0.25f / 4 = 0.0625 of full size and the
                            // full image at half size, with the memory cache skipped.
                            Glide.with(this).load(loadList.get(i)).thumbnail(0.25f / 4)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                                    .sizeMultiplier(0.5f).into(new ImgSave(substring, -2));
                        }
                    }
                } else {
                    // Every shared image was local, so the cached paths are shared at once as file
                    // Uris without the delay used after downloads.
                    pb.setVisibility(View.GONE);
                    List<String> imgCache = PosterXQImgCache1.getInstance().getImgCache();
                    if (null != imgCache && imgCache.size() > 0) {
                        Uri[] files = new Uri[imgCache.size()];
                        for (int i = 0; i < imgCache.size(); i++) {
                            files[i] = Uri.fromFile(new File(imgCache.get(i)));
                        }
                        Navigator.sharePicOtherApp1(this, "多文件分享", "" + getCopy(), files);
                        pb.setVisibility(View.GONE);
                    } else {
                        pb.setVisibility(View.GONE);
                        showToastFail("图片保存失败");
                    }
                }
                break;
            case R.id.llWb:
                if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},5);
                    return;

                }
                if (System.currentTimeMillis() - clickTime < 1000) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("batton_name","微信朋友圈");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("dg_mall_product_repost_edit", bundle);
                }
                clickTime = System.currentTimeMillis();
                if (null == imgList || imgList.size() == 0) {
                    Utils.showToast(this, "至少添加一张图片");
                    return;
                }
                // The moments share only clears its cache and shows the tips dialog here; no
                // images are downloaded in this branch.
                PosterXQImgCache.getInstance().removeImgCache();
                if (null == shareTipsDialog) {
                    shareTipsDialog = new ShareTipsDialog(this);
                }
                shareTipsDialog.show();

                break;
            case R.id.ivDownLoad: //保存按钮
                // The save button has neither the permission check nor the click debounce of the
                // share buttons.
                loadImgListSize = loadImgList.size();
                if (loadImgList.size() == 0) {
                    // With no images left to download the success toast is shown right away.
                    Utils.showToast(this, "保存成功");
                    return;
                }
                canShowFail = true;
                pb.setVisibility(View.VISIBLE);
                downNum = 0;
                for (int i = 0; i < loadImgList.size(); i++) {
                    String str = "" + loadImgList.get(i);
                    if (str.length() > 10) {
                        String substring = str.substring(str.length() - 10);
                        // Item -1 marks a plain save: ImgSave saves each image and shows a success
                        // toast once the count is reached.
                        Glide.with(this).load(loadImgList.get(i)).thumbnail(0.25f / 4)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                                .sizeMultiplier(0.5f).into(new ImgSave(substring, -1));
                    }
                }
            default:
                break;
        }
    }

    /**
     * 分享
     */
    public void shareShop() {
        bundle = new Bundle();
        bundle.putString("batton_name","打开朋友圈");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("dg_mall_product_repost_edit", bundle);
        }
        canShowFail = true;
        loadImgListSize = loadImgList.size();
        if (loadImgList.size() == 0) {
            return;
        }
        canShowFail = true;
        pb.setVisibility(View.VISIBLE);
        downNum = 0;
        for (int i = 0; i < loadImgList.size(); i++) {
            String str = "" + loadImgList.get(i);
            if (str.length() > 10) {
                String substring = str.substring(str.length() - 10);
                Glide.with(this).load(loadImgList.get(i)).thumbnail(0.25f / 4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        .sizeMultiplier(0.5f).into(new ImgSave(substring, -10));
            }
        }
    }

    /**
     * 删除未选中的东西
     *
     * @param v
     */
    public void doDelete(String v) {
        // Removes only the first entry equal to v; doing nothing on an empty list avoids work when
        // nothing was loaded.
        if (null == loadImgList || loadImgList.size() == 0) {
            return;
        }
        loadImgList.remove(v);
    }

    /**
     * 下载图片
     */

    private class ImgSave extends SimpleTarget<Drawable> {
        String pic;
        int item;

        public ImgSave(String pic, int i) {
            this.pic = pic;
            item = i;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Negative codes are batch downloads, so canShowFail keeps a batch to one toast; any
            // other code shows a toast for each failure.
            if (item < 0) {
                if (canShowFail) {
                    canShowFail = false;
                    showToastFail("图片异常,无法下载");
                }

            } else {
                showToastFail("图片异常,无法分享");
            }

        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The Drawable from Glide is turned into a Bitmap so it can be written to a file.
            Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
            if (item == -2) {
                downNum++;
                ImgFileUtils.saveBitmap(DgSendshopActivity.this, bitmap, "" + pic);
                // The last image of a friends-share batch waits 1500 ms before reading the cache,
                // then shares every cached path as a content Uri.
                if (downNum == loadImgListSize) {
                    new Handler().postDelayed(() -> {
                        pb.setVisibility(View.GONE);
                        List<String> imgCache = PosterXQImgCache1.getInstance().getImgCache();

                        if (null != imgCache && imgCache.size() > 0) {
                            Uri[] files = new Uri[imgCache.size()];
                            for (int i = 0; i < imgCache.size(); i++) {
                                files[i] = Navigator.getImageContentUri(DgSendshopActivity.this, new File(imgCache.get(i)));
                            }
                            Navigator.sharePicOtherApp1(DgSendshopActivity.this, "分享", "" + getCopy(), files);
                            pb.setVisibility(View.GONE);
                        } else {
                            pb.setVisibility(View.GONE);
                            showToastFail("图片保存失败");
                        }
                    }, 1500);
                }
            } else if (item < 0) {
                downNum++;

                // For a plain save each image clears the moments cache; the moments share (-10)
                // keeps it so the check below can find the saved paths.
                if (item != -10) {
                    PosterXQImgCache.getInstance().removeImgCache();
                }
                ImgFileUtils.saveBitmap(DgSendshopActivity.this, bitmap, "" + pic);
                if (downNum == loadImgListSize) {
                    if (item == -10) {
                        // After 1000 ms an empty moments cache counts as a failed save; otherwise
                        // only the WeChat check runs here.
                        new Handler().postDelayed(() -> {
                            pb.setVisibility(View.GONE);
                            List<String> imgCache = PosterXQImgCache.getInstance().getImgCache();
                            if (null != imgCache && imgCache.size() > 0) {
                                ShopUtils.isWeixinAvilible(DgSendshopActivity.this);
                                pb.setVisibility(View.GONE);
                            } else {
                                pb.setVisibility(View.GONE);
                                showToastFail("图片保存失败");
                            }
                        }, 1000);

                    } else {
                        Utils.showToast(DgSendshopActivity.this, "保存成功");
                        pb.setVisibility(View.GONE);
                    }


                }
            }
        }
    }

    /**
     * 选择图片结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 188 is the picture selector result; each picked item's real path is added
        // to imgList and the grid is refreshed.
        if (requestCode == 188) {// 图片选择结果回调
            Timber.tag(TAG).e("选择图片回调");
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                ArrayList<String> uploadImgList = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    Timber.tag(TAG).i("文件名: %s", media.getFileName());
                    Timber.tag(TAG).i("是否压缩:%s", media.isCompressed());
                    Timber.tag(TAG).i("压缩:%s", media.getCompressPath());
                    Timber.tag(TAG).i("初始路径:%s", media.getPath());
                    Timber.tag(TAG).i("绝对路径:%s", media.getRealPath());
                    Timber.tag(TAG).i("是否裁剪:%s", media.isCut());
                    Timber.tag(TAG).i("裁剪路径:%s", media.getCutPath());
                    Timber.tag(TAG).i("是否开启原图:%s", media.isOriginal());
                    Timber.tag(TAG).i("原图路径:%s", media.getOriginalPath());
                    Timber.tag(TAG).i("沙盒路径:%s", media.getSandboxPath());
                    Timber.tag(TAG).i("水印路径:%s", media.getWatermarkPath());
                    Timber.tag(TAG).i("视频缩略图:%s", media.getVideoThumbnailPath());
                    Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    Timber.tag(TAG).i("文件大小: %s", PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                    Timber.tag(TAG).i("文件时长: %s", media.getDuration());
                    uploadImgList.add(media.getRealPath());
                }
                // Picked images go only into imgList, so they can be shared to friends but are not
                // downloaded by the save button or shareShop.
                imgList.addAll(uploadImgList);
                photoAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 显示失败提示
     *
     * @param s
     */
    private void showToastFail(String s) {
        // Hides the progress bar first so no error leaves it spinning.
        pb.setVisibility(View.GONE);
        Utils.showToast(this, "" + s);
    }

    /**
     * Clears the moments cache, then after 1200 ms shares just the first cached path as a single
     * image with the product text; an empty cache shows the save-failure toast.
     */
    private void doShare() {
        PosterXQImgCache.getInstance().removeImgCache();
        new Handler().postDelayed(() -> {
            List<String> imgCache = PosterXQImgCache.getInstance().getImgCache();

            if (null != imgCache && imgCache.size() > 0) {
                Uri[] files = new Uri[imgCache.size()];
                int i = 0;
                files[i] = Navigator.getImageContentUri(DgSendshopActivity.this, new File(imgCache.get(i)));
                Navigator.sharePicOtherApp(DgSendshopActivity.this, "分享", "" + getCopy(), files[0]);
                pb.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.GONE);
                showToastFail("图片保存失败");
            }
        }, 1200);
    }


    /**
     * Asks only for permissions that getDeniedPermissions returns, and only when at least one is
     * missing.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        //判断是否存在没有授予的权限
        if (checkPermissions(permissions)) {
            //请求未授予的权限
            ActivityCompat.requestPermissions(this, getDeniedPermissions(permissions).toArray(new String[0]), requestCode);
        }
    }
    /**
     * 判断是否存在没有授予的权限
     *
     * @param permissions
     * @return true-表示没有改权限即没有授权 还有 false-表示权限已经全部授予了
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permisson : permissions) {
            // A result other than 0 (PERMISSION_GRANTED) means the permission is missing; the
            // first missing one ends the loop with true.
            if (ContextCompat.checkSelfPermission(this, permisson) != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取请求权限中需要授权的权限
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permisson : permissions) {
            // A permission is also listed when the system says a rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, permisson) != 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, permisson)) {
                deniedPermissions.add(permisson);
            }
        }
        return deniedPermissions;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing and drops the reference, so the dialog is
        // not left attached to a destroyed activity.
        if (null != shareTipsDialog) {
            if (shareTipsDialog.isShowing()) {
                shareTipsDialog.dismiss();
            }
            shareTipsDialog.cancel();
            shareTipsDialog = null;
        }
    }

}
