/*
 * Lets the user pick or shoot one photo, preview it, add a caption and hand both to a background
 * service for upload. A dialog forwards the choice to the injected presenter. The view callbacks
 * takePicture and pickPicture run the permission check and open the camera or gallery.
 * onActivityResult turns the result into a file path and passes it to the presenter. Sending first
 * checks connectivity, then gives the caption to the presenter. uploadPicture builds the post text
 * from stored login data or a device push identifier, starts the service and closes the screen
 * three seconds later.
 */
package com.torrolix.weidou.genuine.feature.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.FragmentUploadBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.utils.GoogleApiUtils;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.service.PostPictureIntentService;
import com.torrolix.weidou.util.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Both injected fields are null until onActivityCreated runs, so no click handler or contract
 * callback may fire before injection and subscribe have completed.
 */
public class PhotoUploadFragment extends BaseFragment implements PhotoUploadContract.View{
    private static final String TAG = "PhotoUploadFragment";

    /**
     * Read and write storage permissions, requested together on the pre-API 33 branch of
     * openPicker.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read-only storage permission, used on the branch of openPicker that is guarded by the API 33
     * check.
     */
    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Counts a network that is still connecting as available. A missing active network
     * (getActiveNetworkInfo returns null) gives false, so send shows the no-internet toast instead
     * of uploading.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Assigned in onCreateView; every view access below depends on that having run.
     */
    private FragmentUploadBinding binding;

    /**
     * Supplies the login token, user name and user id read in uploadPicture, and is passed to
     * CountryEndpoint to pick the country code for the upload.
     */
    @Inject
    ISharedPreferences mPreferences;
    @Inject
    PhotoUploadPresenter mPresenter;
    /**
     * Holds the most recent permission request. The camera request and both storage requests all
     * replace it and share request code 1024.
     */
    private EasyPermission mEasyPermission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUploadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The component comes from whichever of the two supported host activities holds this
        // fragment. Under any other host nothing is injected, and the subscribe call below throws
        // a NullPointerException.
        if (requireActivity() instanceof HomeActivity) {
            ((HomeActivity) requireActivity()).getPhotoComponent().inject(this);
        } else if (requireActivity() instanceof PhotoUploadActivity) {
            ((PhotoUploadActivity) requireActivity()).getPhotoComponent().inject(this);
        }
        // Must follow injection, because mPresenter is null before it; subscribing registers this
        // fragment as the view the presenter reports to.
        mPresenter.subscribe(this);



        // Opens the camera-or-gallery chooser.
        binding.buttonOpenUploadDialog.setOnClickListener(v->{popupSelectPictureDialog();});

        // Starts the connectivity check and caption hand-off in send.
        binding.buttonUpload.setOnClickListener(v->{
            send();

        });
    }


    /**
     * Public entry to the chooser, kept separate from the private builder below.
     */
    public void popupSelectPictureDialog() {
        getPictureDialog();
    }

    /**
     * Inflates the chooser layout into a dialog with zero padding. Each button dismisses the
     * dialog before forwarding the choice to the presenter, so the dialog is gone before the
     * camera or gallery screen opens.
     */
    private void getPictureDialog() {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View cameraLayout = inflater.inflate(R.layout.popup_select_picture,null);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.setView(cameraLayout, 0, 0, 0, 0);
        dialog.show();
        cameraLayout.findViewById(R.id.button_take).setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
            mPresenter.takePicture();
        });
        cameraLayout.findViewById(R.id.button_pick).setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
            mPresenter.pickPicture();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The camera is launched through PictureSelector, so its result is read back as a
            // LocalMedia list.
            if (requestCode == 909 && data != null) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);

                // Logs every attribute of each returned item for diagnosis only; nothing here
                // changes the result.
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia media = result.get(i);

                    Timber.tag(TAG).i("文件名: %s" , media.getFileName());
                    Timber.tag(TAG).i("是否压缩:%s" , media.isCompressed());
                    Timber.tag(TAG).i("压缩:%s" , media.getCompressPath());
                    Timber.tag(TAG).i("初始路径:%s" , media.getPath());
                    Timber.tag(TAG).i("绝对路径:%s" , media.getRealPath());
                    Timber.tag(TAG).i("是否裁剪:%s" , media.isCut());
                    Timber.tag(TAG).i("裁剪路径:%s" , media.getCutPath());
                    Timber.tag(TAG).i("是否开启原图:%s" , media.isOriginal());
                    Timber.tag(TAG).i("原图路径:%s" , media.getOriginalPath());
                    Timber.tag(TAG).i("沙盒路径:%s" , media.getSandboxPath());
                    Timber.tag(TAG).i("水印路径:%s" , media.getWatermarkPath());
                    Timber.tag(TAG).i("视频缩略图:%s" , media.getVideoThumbnailPath());
                    Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    Timber.tag(TAG).i("文件大小: %s" , PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                    Timber.tag(TAG).i("文件时长: %s" , media.getDuration());
                }

                // An empty list produces no presenter call, and the preview stays as it was.
                if (result.size() > 0) {
                    mPresenter.showPicture(result.get(0).getRealPath());
                }
            }
            // 188 is the request code used by openPickerNew, both for the system picker and for
            // the PictureSelector fallback. The system picker (API 33+) answers with a single Uri
            // in getData(); PictureSelector answers with its list.
            if (requestCode == 188 && data != null) {
                // A non-null getData on API 33+ means the system picker answered. On API 33+ with
                // no Uri, the PictureSelector fallback was used, so control drops to the list
                // branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && data.getData() != null) {
                    // 新版本的图片选择结果
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        // 这里需要将Uri转换为实际文件路径
                        String filePath = getImagePathFromUri(imageUri);
                        // If no file path can be resolved for the Uri, the selection is silently
                        // dropped and no preview is shown.
                        if (filePath != null) {
                            mPresenter.showPicture(filePath);
                        }
                    }
                } else {
                    // 兼容旧版本
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia media = result.get(i);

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
                    }

                    if (result.size() > 0) {
                        mPresenter.showPicture(result.get(0).getRealPath());
                    }
                }
            }
        }
    }

    /**
     * 从Uri获取实际文件路径
     * @param uri 图片Uri
     * @return 文件路径
     */
    private String getImagePathFromUri(Uri uri) {
        // Stays null unless the lookup succeeds, so a null uri, a null or empty cursor, or any
        // exception during the query all return null.
        String filePath = null;
        if (uri != null) {
            try {
                // Asks the content resolver only for the MediaStore DATA column, which holds the
                // file path of the image.
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, null);
                // moveToFirst returns false on an empty cursor, which skips the read and leaves
                // filePath null.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, and the caller sees a null path.
                Timber.tag(TAG).e(e, "获取图片路径失败");
            }
        }
        return filePath;
    }

    /**
     * Checks connectivity before anything else. Offline, only a toast is shown and the presenter
     * is never called. Online, the caption text (possibly empty) goes to the presenter and the
     * keyboard is then hidden.
     */
    public void send(){
        if(!isNetworkAvailable(requireActivity())){
            Toast.makeText(requireActivity(),R.string.error_no_internet, Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.uploadPicture(binding.editTextUploadInfo.getText().toString());
            UIUtils.hideKeyboard(mActivity);
        }
    }

    /**
     * Opens the camera with result code 909, which onActivityResult reads as a PictureSelector
     * list. When CAMERA is not yet granted, the camera is opened only from the grant callback.
     */
    private void openCamera() {
        // Check camera permission
        int cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(
                    requireActivity().getString(R.string.fragment_me_new_text_464),
                    requireActivity().getString(R.string.fragment_me_new_text_465)
            );
            // Shares request code 1024 with the storage requests in openPicker.
            // setAutoOpenAppDetails(true) and the alert text go to the EasyPermission library.
            mEasyPermission = EasyPermission.build()
                    .mRequestCode(1024)
                    .mAlertInfo(alertInfo)
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_CAMERA)
                    .mResult(new EasyPermissionResult(){

                        @Override
                        public void onPermissionsAccess(int REQUEST_CODE) {
                            super.onPermissionsAccess(REQUEST_CODE);
                            // Same launch as the already-granted path below, so both routes
                            // deliver the result under code 909.
                            PictureSelector.create(PhotoUploadFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResultActivity(909);

                        }

                        @Override
                        public void onPermissionsDismiss(int REQUEST_CODE, @NonNull List<String> permissions) {
                            super.onPermissionsDismiss(REQUEST_CODE, permissions);
                            // Refusal shows a toast and does not open the camera.
                            ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int REQUEST_CODE, @NonNull List<String> permissions) {
                            // Shows a different toast, then returns whatever the base class
                            // returns from onDismissAsk.
                            ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_463));

                            return super.onDismissAsk(REQUEST_CODE, permissions);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    }).requestPermission();
            // Returns so the camera is not opened before the user answers; onPermissionsAccess
            // opens it on grant.
            return;
        }
        // Reached only when CAMERA is already granted.
        PictureSelector.create(PhotoUploadFragment.this)
                .openCamera(SelectMimeType.ofImage())
                .forResultActivity(909);
    }



    /**
     * On API 33 and above, the storage permission check is skipped entirely and the picker opens
     * at once.
     */
    private void openPicker() {
        // 在Android 13及以上版本使用新的图片选择器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPickerNew();
            return;
        }

        // Only WRITE_EXTERNAL_STORAGE is checked, but the request below asks for the permissions
        // in the chosen array.
        int writePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(
                    getContext().getString(R.string.fragment_me_new_text_464),
                    getContext().getString(R.string.fragment_me_new_text_465)
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(alertInfo)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE_TIRAMISU)
                        .mResult(new EasyPermissionResult(){

                            @Override
                            public void onPermissionsAccess(int REQUEST_CODE) {
                                super.onPermissionsAccess(REQUEST_CODE);
                                openPickerNew();
                            }

                            @Override
                            public void onPermissionsDismiss(int REQUEST_CODE, @NonNull List<String> permissions) {
                                super.onPermissionsDismiss(REQUEST_CODE, permissions);
                                ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int REQUEST_CODE, @NonNull List<String> permissions) {
                                ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_463));

                                return super.onDismissAsk(REQUEST_CODE, permissions);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            } else {
                // Asks for read and write together. On grant, openPickerNew runs, and below API 33
                // it takes its PictureSelector branch.
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(alertInfo)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE)
                        .mResult(new EasyPermissionResult(){

                            @Override
                            public void onPermissionsAccess(int REQUEST_CODE) {
                                super.onPermissionsAccess(REQUEST_CODE);
                                openPickerNew();
                            }

                            @Override
                            public void onPermissionsDismiss(int REQUEST_CODE, @NonNull List<String> permissions) {
                                super.onPermissionsDismiss(REQUEST_CODE, permissions);
                                ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int REQUEST_CODE, @NonNull List<String> permissions) {
                                ToastUtils.showShort(getContext(), getContext().getString(R.string.fragment_me_new_text_463));

                                return super.onDismissAsk(REQUEST_CODE, permissions);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            }
            // Returns so the picker opens only from a grant callback, not while the request is
            // pending.
            return;
        }

        // Storage permission was already granted.
        openPickerNew();
    }

    /**
     * Every path launches with request code 188, so onActivityResult must tell the system picker's
     * single Uri apart from the PictureSelector list by checking getData.
     */
    private void openPickerNew() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 在Android 13及以上版本使用系统相册
            Intent intent = SystemPhotoPickerUtils.getImagePickerIntent(requireContext(), 1);
            // A null intent sends control to the PictureSelector fallback, configured the same as
            // the older-version branch.
            if (intent != null) {
                // The system picker returns its choice as a Uri in getData, which onActivityResult
                // resolves to a path through getImagePathFromUri.
                startActivityForResult(intent, 188);
            } else {
                // 如果系统相册不可用，回退到PictureSelector
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(true)
                        .isPageSyncAlbumCount(true)
                        .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(requireContext()))
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .forResult(188);
            }
        } else {
            // 在旧版本Android上使用PictureSelector
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(true)
                    .isPageSyncAlbumCount(true)
                    .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(requireContext()))
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .forResult(188);
        }
    }

    @Override
    public void takePicture() {
        openCamera();
    }

    @Override
    public void pickPicture() {
        openPicker();
    }

    @Override
    public void showPhoto(String path) {
        FrescoUtils.loadImageFromFilePathUpload(mActivity, binding.imagePhotoToUpload, path);
    }

    @Override
    public void reset() {
        FrescoUtils.loadImageFromResource(binding.imagePhotoToUpload, R.drawable.image_placeholder_upload);
        binding.editTextUploadInfo.setText("");
    }

    @Override
    public void uploadPicture(String path, String info) {
        Utils.showSend(requireActivity());
        String postPictureText;
        // Any non-empty token counts as logged in. A missing user_name or user_id is formatted as
        // an empty string, because that is the default passed to getString.
        if(!mPreferences.getString("token","").isEmpty()){
            postPictureText = getString(R.string.post_picture_text_logged, info,
                    mPreferences.getString("user_name",""),
                    mPreferences.getString("user_id",""));
        } else if(OSUtils.isMiui()){
            // Chooses between two different identifier sources and two different string formats on
            // the same OS, depending on Play Services.
            if(GoogleApiUtils.isGooglePlayServicesAvailable(mActivity)){
                postPictureText = getString(R.string.post_picture_text_no_logged, info, OSUtils.getCid());
            } else {
                postPictureText = getString(R.string.post_picture_text_no_logged_xm, info, MiPushClient.getRegId(mActivity));
            }
        } else if(OSUtils.isEmui() || OSUtils.isHarmonyOS()){
            postPictureText = getString(R.string.post_picture_text_no_logged_hw, info, OSUtils.getMessageId());
        } else {
            postPictureText = getString(R.string.post_picture_text_no_logged, info, OSUtils.getCid());
        }
        // Logs the full composed text at debug level before the upload starts.
        Timber.tag("peldezo").d(postPictureText);
        // The path is converted to a Uri for the service, together with the post text and the
        // country code from the stored preferences.
        PostPictureIntentService.start(requireActivity(),
                FrescoUtils.filePathToUri(path),
                postPictureText, CountryEndpoint.get(mPreferences).getCountryCode());
        Utils.showSendReslult(requireActivity());
        // The Handler binds to the looper of the calling thread and runs the lambda after 3000 ms,
        // which is three seconds. The fragment may have been detached by then, so getActivity can
        // return null; that case is checked below and nothing is closed.
        new Handler().postDelayed(() -> {
            // Close the screen once the upload has been started
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }, 3000);
    }

    @Override
    public void showEmptyMessage() {
        // Shows the message for the case where no photo is available to upload.
        Toast.makeText(requireActivity(),getString(R.string.empty_photo_upload),Toast.LENGTH_SHORT).show();
    }
}
