/*
 * Shows the signed-in user's profile (avatar, name, introduction, birthday, gender, city and role
 * badges), opens editors for each field, and lets the user replace the avatar or log out. It is
 * the view side of MyProfilePresenter. onCreate binds the views, injects and subscribes the
 * presenter, then asks it for the locally stored user, which comes back through showUser. Avatar
 * changes run in this order: dialog, then presenter, then takePicture/pickPicture, then a
 * permission check, then PictureSelector or the system picker, then uCrop, then onActivityResult,
 * which hands the cropped path back to the presenter. Logout runs from the confirm dialog to
 * presenter.logout to clearUser.
 */
package com.torrolix.weidou.genuine.feature.profile.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.ImageLoaderUtils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.soundcloud.android.crop.Crop;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionHelper;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MyProfileActivity extends BaseActivity implements MyProfileContract.View {

	/**
	 * Tag for both the Timber and the android.util.Log output in this activity.
	 */
	private final static String TAG = "MyProfileActivity";


	/**
	 * When a RESULT_OK comes back with this request code, onActivityResult reloads the local user
	 * and posts a RefreshUserInfo event.
	 */
	public static final int REQUEST_CODE_EDIT = 100;

	/**
	 * Holds the last permission request built by openCamera or openPicker so onNewIntent can issue
	 * it again; it stays null until a permission was actually missing.
	 */
	private EasyPermission mEasyPermission;
	/**
	 * Both storage permissions, requested before the gallery opens when WRITE_EXTERNAL_STORAGE is
	 * not granted.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"
	};

	/**
	 * Read-only variant, passed to EasyPermission when the API-level check inside openPicker's
	 * permission branch passes.
	 */
	private static String[] PERMISSIONS_STORAGE_TIRAMISU = {
			"android.permission.READ_EXTERNAL_STORAGE"
	};
	/**
	 * Requested by openCamera before PictureSelector opens the camera.
	 */
	private static String[] PERMISSIONS_CAMERA = {
			"android.permission.CAMERA",
	};

	/**
	 * The flag only controls whether the logout row is shown; onCreate reads it with a default of
	 * true, so an intent built without it still shows the button.
	 */
	public static Intent getCallingIntent(Context context, boolean isShowOutBtn) {
		Intent intent = new Intent(context, MyProfileActivity.class);
		intent.putExtra("isShowOutBtn", isShowOutBtn);
		return intent;
	}

	/**
	 * Filled by the UserComponent injection in onCreate; any presenter call made before that
	 * injection would hit null.
	 */
	@Inject
	MyProfilePresenter mPresenter;

	private boolean mIsShowOutBtn;

	private Toolbar vToolbar;
	private RelativeLayout mHeader;
	private View vViewAccount;
	private View vViewAccountAndAuthor;
	private View vViewAuthor;
	private View vViewLine;
	private SimpleDraweeView mPicture;
	private TextView mName;
	private TextView mSynopsis;
	private TextView mBirthday;
	private TextView mGender;
	private TextView mCity;
	private TextView mLogin;

	/**
	 * Last user passed to showUser; it stays null until the presenter first delivers one, and the
	 * introduction click checks it before logging its analytics event.
	 */
	private MeUserBean mModel;

	/**
	 * Fills every profile view from the model. Strings of 10 or more characters are cut to their
	 * first 10 followed by an ellipsis. Gender 0 selects the female label, header and line
	 * drawables, and any other value selects the male ones.
	 */
	@Override
	public void showUser(final MeUserBean model) {
		mModel = model;
		FrescoUtils.loadImageFromUrl(mPicture,model.getAvatarImageUrl());
		mName.setText(model.getName());

		// Because the test is >=10, a description of exactly 10 characters such as "abcdefghij" is
		// also shown as "abcdefghij…". A 12-character one such as "abcdefghijkl" shows the same
		// text.
		if(model.getTagDescription().length()>=10){
			mSynopsis.setText(model.getTagDescription().substring(0,10)+"…");
		}else {
			mSynopsis.setText(model.getTagDescription());
		}

		// A birthday of 0 is treated as unset and shows an empty field instead of a formatted
		// date.
		if(model.getBirthday()!=0L){
			mBirthday.setText(DateUtil.getDate(this, model.getBirthday(), true, false));
		}else {
			mBirthday.setText("");
		}
		// Only 0 maps to gender_f; 1, 2 or any other number shows gender_m.
		mGender.setText(model.getGender() == 0
				? R.string.gender_f : R.string.gender_m);
		if(model.getCity().length()>=10){
			mCity.setText(model.getCity().substring(0,10)+"…");
		}else {
			mCity.setText(model.getCity());
		}
		// The header background and the small line under it follow the same gender test as the
		// label.
		mHeader.setBackground(model.getGender() == 0
				? getResources().getDrawable(R.mipmap.gender_f): getResources().getDrawable(R.mipmap.gender_m));
		vViewLine.setBackground(model.getGender() == 0
				? getResources().getDrawable(R.drawable.red_ovel):getResources().getDrawable(R.drawable.blue_ovel));



		// The three checks run in sequence, and a later match overrides an earlier one. Official
		// only shows just vViewAccount, article only shows just vViewAuthor, and both flags reach
		// the third block, which shows all three views. With neither flag set, no block runs and
		// the badges keep whatever visibility they already had.
		if(model.isTagOfficial()){
			vViewAuthor.setVisibility(View.GONE);
			vViewAccount.setVisibility(View.VISIBLE);
			vViewAccountAndAuthor.setVisibility(View.GONE);
		}if(model.isTagArticle()){
			vViewAuthor.setVisibility(View.VISIBLE);
			vViewAccount.setVisibility(View.GONE);
			vViewAccountAndAuthor.setVisibility(View.GONE);
		}if(model.isTagOfficial()&&model.isTagArticle()){
			vViewAuthor.setVisibility(View.VISIBLE);
			vViewAccount.setVisibility(View.VISIBLE);
			vViewAccountAndAuthor.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Presenter callback chosen from the avatar dialog; openCamera checks the camera permission
	 * before anything opens.
	 */
	@Override
	public void takePicture() {
		openCamera();
	}

	/**
	 * Presenter callback for the gallery choice; openPicker picks between the system picker and
	 * PictureSelector.
	 */
	@Override
	public void pickPicture() {
		openPicker();
	}

	/**
	 * Crops the file at filePath to a square image capped at 400x400 and writes it to the given
	 * uri, using the Crop library launched on this activity.
	 */
	@Override
	public void cropPicture(final String filePath, final Uri uri) {
		Crop.of(FrescoUtils.filePathToUri(filePath), uri)
				.asSquare()
				.withMaxSize(400, 400)
				.start(this);

	}

	/**
	 * Shows a local file in the avatar view, for example the cropped image once the presenter has
	 * it.
	 */
	@Override
	public void showPhoto(String uri) {
		FrescoUtils.loadImageFromFile(mPicture,uri);
	}

	@Override
	public void showUploadError() {
		ToastUtils.showShort(this, getString(R.string.failed_to_upload_photo));
	}

	/**
	 * Only RESULT_OK results are handled, so a cancelled crop, picker or edit leaves the screen as
	 * it is.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode){
			switch (requestCode){
				// The uCrop result started by startCropFromSystemPicker. Its output path goes to
				// the presenter, and when no output Uri is present the presenter is asked to show
				// the current picture instead.
				case UCrop.REQUEST_CROP:
					final Uri resultUri = UCrop.getOutput(data);
					if (null != resultUri) {
						mPresenter.cropPicture(resultUri.getPath());
					} else {
						mPresenter.showPicture();
					}
					break;
				// Returning from an editor: the local user is reloaded so the changed field shows,
				// and other screens are told through EventBus to refresh.
				case MyProfileActivity.REQUEST_CODE_EDIT:
					mPresenter.getLocalMe();
					EventBus.getDefault().post(new RefreshMsgEvent.RefreshUserInfo());
					break;
				// Gallery and camera results share this branch. On Android 13+ a result carrying a
				// plain data Uri came from the system picker, so it is cropped here. Otherwise the
				// result came from PictureSelector, which has already run its crop engine.
				case PictureConfig.CHOOSE_REQUEST:
				case PictureConfig.REQUEST_CAMERA:
					if (data != null) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
								&& data.getData() != null) {
							startCropFromSystemPicker(data.getData());
							break;
						}
						// Each selected item's paths, sizes and flags are only logged; nothing in
						// the loop changes state.
						List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
						for (int i = 0; i < selectList.size(); i++) {
							LocalMedia media = selectList.get(i);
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
						// getCutPath is used because the selector's crop engine has already
						// produced the cropped file; an empty list sends nothing to the presenter.
						if (selectList.size() > 0) {
							// 无论选择了多少张图，都只取第一张进行裁剪
							mPresenter.cropPicture(selectList.get(0).getCutPath());
						}
					}
					break;
			}
		}
	}



	/**
	 * 系统 Picker 选完后启动 uCrop 做裁剪，复用 PictureStyleUtils 的 UI 配置。
	 */
	private void startCropFromSystemPicker(Uri pickUri) {
		// The crop output goes into the app cache under a millisecond timestamp, such as
		// avatar_crop_<millis>.jpg, so each crop writes a new file.
		Uri destinationUri = Uri.fromFile(new File(getCacheDir(),
				"avatar_crop_" + System.currentTimeMillis() + ".jpg"));
		PictureStyleUtils styleUtils = new PictureStyleUtils();
		UCrop.Options options = styleUtils.buildOptions(this, false);
		// A 2:2 ratio is a square crop, the same shape the selector-based crops use.
		options.withAspectRatio(2, 2);
		options.setToolbarWidgetColor(
				ContextCompat.getColor(this, com.luck.picture.lib.R.color.ps_color_white));
		// Started directly on this activity, so the result arrives in onActivityResult under
		// UCrop.REQUEST_CROP.
		UCrop uCrop = UCrop.of(pickUri, destinationUri);
		uCrop.withOptions(options);
		uCrop.start(this);
	}

	/**
	 * Sends a "login" broadcast with login=false and lout=true, starts removing the push token,
	 * logs out of the Facebook login, then closes the screen.
	 */
	@Override
	public void clearUser() {
		Intent intent = new Intent();
		intent.setAction("login");
		intent.putExtra("login",false);
		intent.putExtra("lout",true);
		sendBroadcast(intent);
		deleteToken();
		LoginManager.getInstance().logOut();
		finish();
	}


	/**
	 * 删除token
	 */
	private void deleteToken() {
		// The token is deleted on its own thread using the application context, so the work does
		// not block the UI and is not tied to this activity after finish().
		new Thread() {
			@Override
			public void run() {
				try {
					AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(getApplicationContext());
					// The app id comes from the AGConnect config key "client/app_id" and is passed
					// with the "HCM" scope. An ApiException is only logged, so logout completes
					// either way.
					String appId = config.getString("client/app_id");
					HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(getApplicationContext());
					hmsInstanceId.deleteToken(appId, "HCM");
					Log.i(TAG, "token deleted successfully");
				} catch (ApiException e) {
					Log.e(TAG, "deleteToken failed." + e);
				}

			}
		}.start();
	}

	/**
	 * Confirming clears the "getUiIdfordenglu" string in the "onedata" preferences before the
	 * presenter logs out. Cancel only dismisses.
	 */
	@Override
	public void showConfirmLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.title_me_logout);
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
			getSharedPreferences("onedata", MODE_PRIVATE).edit().putString("getUiIdfordenglu", "").apply();
			mPresenter.logout();
		});
		builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
		AlertDialog dialog = builder.create();
		dialog.show();

		// The message view and buttons exist only after show(), which is why all styling comes
		// after dialog.show().
		TextView tipDialogText=((TextView)dialog.findViewById(android.R.id.message));
		tipDialogText.setTextSize(16);
		tipDialogText.setTextColor(Color.parseColor("#3D3D4F"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);



		// Reaches into AlertDialog's private mAlert controller to style its mTitleView. Any
		// reflection failure is printed and ignored, and a null title view is skipped, so the
		// dialog still appears unstyled.
		try{

			Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
			mAlert.setAccessible(true);
			//获得mAlert变量的值
			Object mAlertController = mAlert.get(dialog);

//获得mTitleView成员变量的信息
			Field mTitle=mAlertController.getClass().getDeclaredField("mTitleView");
			mTitle.setAccessible(true);
//获得mTitleView的值
			TextView mTitleView=(TextView) mTitle.get(mAlertController);
			// 设置对话框标题字体颜色及大小
			if(mTitleView!=null){
				mTitleView.setTextSize(16);
				mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The views are bound before the presenter is subscribed and asked for the user, since
	 * showUser writes to these fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);

		vToolbar = findViewById(R.id.toolbar);
		vToolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View view) {
				finish();
			}
		});

		mHeader = findViewById(R.id.header);
		vViewAccount = findViewById(R.id.vViewAccount);
		vViewAccountAndAuthor = findViewById(R.id.vViewAccountAndAuthor);
		vViewAuthor = findViewById(R.id.vViewAuthor);
		vViewLine = findViewById(R.id.vViewLine);
		mPicture = findViewById(R.id.picture);
		mName = findViewById(R.id.name);
		mSynopsis = findViewById(R.id.synopsis);
		mBirthday = findViewById(R.id.birthday);
		mGender = findViewById(R.id.gender);
		mCity = findViewById(R.id.city);
		mLogin = findViewById(R.id.login);

		// Injection must come first: subscribe, bindPresenter and getLocalMe all go through
		// mPresenter, which is null until this call.
		UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
		mPresenter.subscribe(this);
		bindPresenter(mPresenter);
		mPresenter.getLocalMe();


		// A missing extra defaults to true, so the logout row is visible unless a caller
		// explicitly passes false.
		mIsShowOutBtn = getIntent().getBooleanExtra("isShowOutBtn",true);

		if(mIsShowOutBtn){
			mLogin.setVisibility(View.VISIBLE);
		}else {
			mLogin.setVisibility(View.GONE);
		}

		// All editable rows share one listener that dispatches by view id.
		mPicture.setOnClickListener(clickListener);
		mName.setOnClickListener(clickListener);
		findViewById(R.id.vSynopsisRl).setOnClickListener(clickListener);
		mBirthday.setOnClickListener(clickListener);
		mGender.setOnClickListener(clickListener);
		mCity.setOnClickListener(clickListener);
		mLogin.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The toolbar title is set on every resume rather than once in onCreate.
		setToolbarTitle(R.string.nav_title_profile_edit);
	}

	/**
	 * Each row opens its editor through mNavigator; the avatar opens the picture dialog and the
	 * logout row opens the confirm dialog.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.picture) {
				getPictureDialog();
			} else if (id == R.id.name) {
				mNavigator.editName(MyProfileActivity.this);
			} else if (id == R.id.vSynopsisRl) {
				mNavigator.editSynopsis(MyProfileActivity.this);
				// The edit_user_introduction Firebase event is logged only once a user has been
				// loaded. userId is added only when the default preferences hold a non-empty
				// "user_id", otherwise an empty bundle is sent.
				if(mModel!=null){
					Bundle params = new Bundle();
					SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(MyProfileActivity.this);
					String user_id = p.getString("user_id", "");
					if (!TextUtils.isEmpty(user_id)){
						params.putString("userId", user_id);
					}
					mEventLogger.logFirebase("edit_user_introduction", params);
				}

			} else if (id == R.id.birthday) {
				mNavigator.editBirthday(MyProfileActivity.this);
			} else if (id == R.id.gender) {
				mNavigator.editGender(MyProfileActivity.this);
			} else if (id == R.id.city) {
				mNavigator.editCity(MyProfileActivity.this);
			} else if (id == R.id.login) {
				showConfirmLogout();
			}


		}
	};

    /**
     * Registers this activity again as the helper's top activity and repeats any pending
     * permission request, for example after the user comes back from the app settings screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EasyPermissionHelper.getInstance().updateTopActivity(this);
        if (mEasyPermission != null) {
            mEasyPermission.requestPermission();
        }
    }

    /**
     * Without the CAMERA permission, a request with code 1024 is built that can send the user to
     * app details. Granting continues to openCameraNew; a refusal shows text_462, and a dismissed
     * prompt shows text_463 before deferring to the default handling.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
            != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
			mEasyPermission = EasyPermission.build()
				.mRequestCode(1024)
				.mAlertInfo(alertInfo)
				.setAutoOpenAppDetails(true)
				.mPerms(PERMISSIONS_CAMERA)
				.mResult(new EasyPermissionResult() {
					@Override
					public void onPermissionsAccess(int requestCode) {
						super.onPermissionsAccess(requestCode);
						openCameraNew();
					}

					@Override
					public void onPermissionsDismiss(int requestCode, List<String> perms) {
						super.onPermissionsDismiss(requestCode, perms);
						ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_462));
					}

					@Override
					public boolean onDismissAsk(int requestCode, List<String> perms) {
						ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_463));
						return super.onDismissAsk(requestCode, perms);
					}

					@Override
					public void openAppDetails() {
						super.openAppDetails();
					}
				})
				.requestPermission();
        } else {
            openCameraNew();
        }
    }


    /**
     * Opens PictureSelector's camera for images only, with a uCrop crop engine. The finished
     * capture is reported to this activity under PictureConfig.REQUEST_CAMERA.
     */
    private void openCameraNew() {
		PictureSelector.create(this)
				.openCamera(SelectMimeType.ofImage())
				.isOriginalControl(true)
				.setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
					PictureStyleUtils styleUtils = new PictureStyleUtils();
					UCrop.Options options = styleUtils.buildOptions(MyProfileActivity.this, false);
					// Square crop, with the shared PictureStyleUtils options and a white toolbar
					// tint.
					options.withAspectRatio(2, 2);
					options.setToolbarWidgetColor(ContextCompat.getColor(MyProfileActivity.this, com.luck.picture.lib.R.color.ps_color_white));
					UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
					uCrop.withOptions(options);
					uCrop.setImageEngine(new UCropImageEngine() {
						@Override
						public void loadImage(Context context, String url, ImageView imageView) {
							// Thumbnails load at 180x180 through Glide only when ImageLoaderUtils
							// accepts the context; otherwise nothing is drawn.
							if (!ImageLoaderUtils.assertValidRequest(context)) {
								return;
							}
							Glide.with(context).load(url).override(180, 180).into(imageView);
						}

						@Override
						public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
							// Full images are decoded at uCrop's requested maximum size. A cleared
							// load reports null to the callback, so uCrop is told no bitmap is
							// available.
							Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
								@Override
								public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
									if (call != null) {
										call.onCall(resource);
									}
								}

								@Override
								public void onLoadCleared(@Nullable Drawable placeholder) {
									if (call != null) {
										call.onCall(null);
									}
								}
							});
						}
					});
					// uCrop is started from the selector's fragment with the selector's request
					// code, so the crop result goes back to the selector rather than straight into
					// this activity.
					uCrop.start(fragment.requireActivity(), fragment, requestCode);
				})
				.forResultActivity(PictureConfig.REQUEST_CAMERA);
    }


	/**
	 * 打开图片选择器。
	 * <p>
	 * 分流策略：
	 * <ul>
	 *   <li>Android 13+：优先走 SystemPhotoPickerUtils 提供的系统 Picker；
	 *       解析不到 Picker 时回落到 PictureSelector。</li>
	 *   <li>Android 12 及以下：延续 WRITE/READ_EXTERNAL_STORAGE 权限流程 + PictureSelector。</li>
	 * </ul>
	 */
	private void openPicker() {
		// On Android 13+ no storage permission is requested. The system picker is used when
		// SystemPhotoPickerUtils returns an intent, and PictureSelector opens directly otherwise.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			Intent pickerIntent = SystemPhotoPickerUtils.getImagePickerIntent(this, 1);
			if (pickerIntent != null) {
				startActivityForResult(pickerIntent, PictureConfig.CHOOSE_REQUEST);
				return;
			}
			openPickerNew();
			return;
		}

		// Below Android 13 the WRITE_EXTERNAL_STORAGE grant decides whether a permission request
		// comes first.
		if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
				!= PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
			// Selects the read-only permission set when this API check passes, and both storage
			// permissions otherwise; the callbacks are the same in both branches.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(alertInfo)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE_TIRAMISU)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPickerNew();
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> perms) {
                                super.onPermissionsDismiss(requestCode, perms);
                                ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> perms) {
                                ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, perms);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        })
                        .requestPermission();
			} else {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(alertInfo)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPickerNew();
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> perms) {
                                super.onPermissionsDismiss(requestCode, perms);
                                ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> perms) {
                                ToastUtils.showShort(MyProfileActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, perms);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        })
                        .requestPermission();
			}
		} else {
            // Permission already granted, so the gallery opens directly.
            openPickerNew();
		}
	}

    /**
     * Single-image gallery with a camera tile and album counts kept in sync; results arrive as
     * PictureConfig.CHOOSE_REQUEST. The crop settings here match openCameraNew and
     * startCropFromSystemPicker, so a change to the crop look must be made in all three places.
     */
    private void openPickerNew() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(true)
            .isPageSyncAlbumCount(true)
            .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(this))
			.setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
				PictureStyleUtils styleUtils = new PictureStyleUtils();
				UCrop.Options options = styleUtils.buildOptions(MyProfileActivity.this, false);
				options.withAspectRatio(2, 2);
				options.setToolbarWidgetColor(ContextCompat.getColor(MyProfileActivity.this, com.luck.picture.lib.R.color.ps_color_white));
				UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
				uCrop.withOptions(options);
				uCrop.setImageEngine(new UCropImageEngine() {
					@Override
					public void loadImage(Context context, String url, ImageView imageView) {
						if (!ImageLoaderUtils.assertValidRequest(context)) {
							return;
						}
						Glide.with(context).load(url).override(180, 180).into(imageView);
					}

					@Override
					public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
						Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								if (call != null) {
									call.onCall(resource);
								}
							}

							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {
								if (call != null) {
									call.onCall(null);
								}
							}
						});
					}
				});
				// As with the camera path, the crop result goes to the selector fragment, which
				// then reports the item with its cut path.
				uCrop.start(fragment.requireActivity(), fragment, requestCode);
			})
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

	/**
	 * 选择头像图片弹框
	 */
	private void getPictureDialog() {
		// Inflates the two-button chooser with zero padding around it. Each button dismisses the
		// dialog and forwards the choice to the presenter, which then calls back takePicture or
		// pickPicture.
		final View view = getLayoutInflater().inflate(R.layout.popup_select_picture, null);
		//显示对话框
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		//去掉对话框周边的空白
		dialog.setView(view, 0, 0, 0, 0);
		//展示
		dialog.show();
		//拍照
		view.findViewById(R.id.button_take).setOnClickListener(v -> {
			if (dialog != null) {
				dialog.dismiss();
			}
            mPresenter.takePicture();
		});
		//从相册选择
		view.findViewById(R.id.button_pick).setOnClickListener(v -> {
			if (dialog != null) {
				dialog.dismiss();
			}
            mPresenter.pickPicture();
		});

	}

}
