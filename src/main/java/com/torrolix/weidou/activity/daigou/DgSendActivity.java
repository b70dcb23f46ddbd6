/*
 * Lets the user forward a set of texts and images passed in through the intent. The texts are
 * joined and put on the clipboard, and the images fill a three-column grid with an ItemTouchHelper
 * attached; more images can be appended from the picture selector. Three buttons start
 * asynchronous Glide loads, and their ImgSave callbacks finish the work: saving every image,
 * sharing up to nine images at once, or stitching the first four into one bitmap and sharing that.
 * The callbacks share state that onClick resets before each run: the downNum and loadImgListSize
 * counters, the bitmapMaps buffer and the isPyq flag.
 */
package com.torrolix.weidou.activity.daigou;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ImgFileUtils;
import com.torrolix.weidou.genuine.utils.PosterXQImgCache;
import com.torrolix.weidou.genuine.utils.PosterXQImgCache1;
import com.torrolix.weidou.genuine.utils.ShareUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.Utils;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DgSendActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "DgSendActivity";

	/**
	 * Texts from the "text" intent extra, shown in rvText and joined by getCopy; an empty list
	 * when the extra is absent.
	 */
	private ArrayList<String> textList;
	/**
	 * Image paths or URLs from the "img" intent extra; the grid adapter is built on this same
	 * list, and picker results are appended to it.
	 */
	private ArrayList<String> imgList;
	/**
	 * Starts as a copy of imgList, is pruned by doDelete, and is the list the download button
	 * saves.
	 */
	private ArrayList<String> loadImgList;//下载的图片集合

	private DgPhotoAdapter photoAdapter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dg_send);
		ButterKnife.bind(this);
		//申请存储权限
		requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
		setToolbarTitle("转发编辑");
		initView();
		// The "dialog" preference file stores whether the moments-share notice has been
		// acknowledged.
		sp = getSharedPreferences("dialog", MODE_PRIVATE);
	}

	private XRecyclerView rvText;
	private ProgressBar pb;

	private void initView() {
		textList = getIntent().getStringArrayListExtra("text");
		if (textList == null) {
			textList = new ArrayList<>();
		}
		// Called here only for its side effect of putting the joined text on the clipboard as soon
		// as the screen opens.
		getCopy();
		imgList = getIntent().getStringArrayListExtra("img");
		if (imgList == null) {
			imgList = new ArrayList<>();
		}

		loadImgList = new ArrayList<>();
		// Copied rather than shared, so removals through doDelete do not change the images shown
		// or shared.
		loadImgList.addAll(imgList);

		rvText = findViewById(R.id.rvText);
		Constants.initXrecycleView(DgSendActivity.this, false, false, rvText);
		photoAdapter = new DgPhotoAdapter(this, imgList);
		DgTextAdapter textAdapter = new DgTextAdapter(this, textList);
		rvText.setAdapter(textAdapter);

		ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new PhotoTouchHelperCallback(photoAdapter));

		RecyclerView rvPic = (RecyclerView) findViewById(R.id.rvPic);
		rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		rvPic.setAdapter(photoAdapter);
		rvPic.setNestedScrollingEnabled(false);
		mItemTouchHelper.attachToRecyclerView(rvPic);

		ImageView ivDownLoad = (ImageView) findViewById(R.id.ivDownLoad);
		pb = (ProgressBar) findViewById(R.id.pb);
		LinearLayout llWx = (LinearLayout) findViewById(R.id.llWx);
		LinearLayout llWb = (LinearLayout) findViewById(R.id.llWb);

		llWx.setOnClickListener(this);
		llWb.setOnClickListener(this);
		ivDownLoad.setOnClickListener(this);

		// Asks the parent not to intercept touches so the text list can scroll inside its
		// container, then returns false so the list still gets the event.
		rvText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent motionEvent) {
				rvText.getParent().requestDisallowInterceptTouchEvent(true);
				Timber.tag("jdoe").e("setOnTouchListener");
				return false;
			}
		});
	}

	/**
	 * Joins the texts with newlines, puts the result on the clipboard and returns it; for example
	 * ["a", "b"] gives "a\nb", and an empty list gives and copies "".
	 */
	private String getCopy() {
		StringBuilder copyStr = new StringBuilder();
		if (textList != null && textList.size() > 0) {
			for (int i = 0; i < textList.size(); i++) {
				if (i == 0) {
					copyStr = new StringBuilder(textList.get(i));
				} else {
					copyStr.append("\n").append(textList.get(i));
				}
			}
		}
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(copyStr.toString());
		return copyStr.toString();
	}

	private boolean isPyq;//是否发送朋友圈
	/**
	 * Number of images the moments share stitches: imgList.size() capped at 4, also used to pick
	 * which stitch method runs.
	 */
	private int imgSize;
	/**
	 * Bitmaps loaded for the moments share, keyed by their index in imgList, so loads that finish
	 * out of order still stitch in list order.
	 */
	private Map<Integer, Bitmap> bitmapMaps;

	private Bitmap shareBitmap;//分享图片

	/**
	 * Lets only the first failed load of a save or multi-share run show a toast; each run sets it
	 * back to true.
	 */
	private boolean canShowFail;

	/**
	 * Number of loads the current save or multi-share run waits for; downNum counts finished loads
	 * against it.
	 */
	private int loadImgListSize;
	private int downNum;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivDownLoad://下载
			loadImgListSize = loadImgList.size();
			if (loadImgList.size() == 0) {
				Utils.showToast(DgSendActivity.this, "保存成功");
				return;
			}
			canShowFail = true;
			pb.setVisibility(View.VISIBLE);
			downNum = 0;
			for (int i = 0; i < loadImgList.size(); i++) {
				String imgUUid = "" + loadImgList.get(i);
				if (imgUUid.length() > 10) {
					imgUUid = imgUUid.substring(imgUUid.length() - 10);
					Glide.with(DgSendActivity.this)
							.load(loadImgList.get(i))
							.into(new ImgSave(imgUUid, -1));
				}
			}
			break;
		case R.id.llWb://朋友圈
			// checkPermissions returns true when any permission is still missing, so this branch
			// asks for the permissions again and stops.
			if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
				requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
				return;
			}
			// Ignores a second tap within 1000 ms; clickTime is shared with the WeChat button, so
			// the two buttons also block each other.
			if ((System.currentTimeMillis() - clickTime) < 1000) {
				return;
			}
			clickTime = System.currentTimeMillis();

			if (imgList == null || imgList.size() == 0) {
				Utils.showToast(DgSendActivity.this, "至少添加一张图片");
				return;
			}
			PosterXQImgCache.getInstance().removeImgCache();
			// Once the notice has been acknowledged, loading starts at once; otherwise it starts
			// only from the dialog's positive button.
			if (sp.getBoolean("dialog", false)) {
				isPyq = true;
				pb.setVisibility(View.VISIBLE);
				bitmapMaps = new HashMap<>();
				imgSize = imgList.size();
				if (imgSize >= 4) {
					imgSize = 4;
				}
				// Each target gets its index as item, which sends its result into the stitching
				// branch of ImgSave.onResourceReady.
				for (int i = 0; i < imgSize; i++) {
					Glide.with(DgSendActivity.this)
							.load(imgList.get(i))
							.into(new ImgSave(i + "_" + System.currentTimeMillis(), i));
				}
			} else {
				// The builder is created once and reused, so later taps show a new dialog with the
				// same buttons.
				if (builder == null) {
					builder = new AlertDialog.Builder(DgSendActivity.this).setTitle("温馨提示")
							.setMessage("由于微信限制，朋友圈转发仅可将前四张图拼为一张")
							.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sp.edit().putBoolean("dialog", true).apply();

									isPyq = true;
									pb.setVisibility(View.VISIBLE);
									bitmapMaps = new HashMap<>();
									imgSize = imgList.size();
									if (imgSize >= 4) {
										imgSize = 4;
									}
									for (int i = 0; i < imgSize; i++) {
										Glide.with(DgSendActivity.this)
												.load(imgList.get(i))
												.into(new ImgSave(i + "_" + System.currentTimeMillis(), i));
									}
									dialog.dismiss();
								}
							})
							.setNegativeButton(getResources().getString(R.string.setting_alert_button_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									dialog.dismiss();
								}
							});
				}
				// The message and buttons can be styled only after show(), because the dialog
				// creates its views then.
				AlertDialog dialog1 = builder.create();
				dialog1.show();
				TextView message = (TextView) dialog1.findViewById(android.R.id.message);
				message.setTextSize(16);
				message.setTextColor(Color.parseColor("#3D3D4F"));
				dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(14);
				dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
				dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);// 默认是全部大写
				dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(14);
				dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
				dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);// 默认是全部大写
				// The title view is reached by reflection through AlertDialog's private mAlert
				// controller and its mTitleView field; if either field is absent, the exception is
				// printed and the title keeps its default look.
				try {
					Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
					mAlert.setAccessible(true);
					Object mAlertController = mAlert.get(dialog1);
					Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
					mTitle.setAccessible(true);
					TextView mTitleView = (TextView) mTitle.get(mAlertController);
					if (mTitleView != null) {
						mTitleView.setTextSize(16);
						mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.llWx://微信
			if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
				requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
				return;
			}
			if ((System.currentTimeMillis() - clickTime) < 1000) {
				return;
			}
			clickTime = System.currentTimeMillis();

			if (imgList == null || imgList.size() == 0) {
				Utils.showToast(DgSendActivity.this, "至少添加一张图片");
				return;
			}

			isPyq = false;
			PosterXQImgCache1.getInstance().removeImgCache();
			pb.setVisibility(View.VISIBLE);
			canShowFail = true;
			downNum = 0;
			// At most the first nine images are shared.
			int num = imgList.size();
			if (imgList.size() > 9) {
				num = 9;
			}
			List<String> loadImg = new ArrayList<>();
			for (int i = 0; i < num; i++) {
				// Entries containing "http" are downloaded first; any other entry is treated as a
				// local path and goes straight into PosterXQImgCache1.
				if (imgList.get(i).contains("http")) {
					loadImg.add(imgList.get(i));
				} else {
					PosterXQImgCache1.getInstance().setImgCache(imgList.get(i));
				}
			}
			loadImgListSize = loadImg.size();
			// With nothing to download, the share starts at once from the cached local paths;
			// otherwise the last finished -2 load starts it.
			if (loadImg.size() > 0) {
				for (int i = 0; i < loadImg.size(); i++) {
					String imgUUid = "" + loadImg.get(i);
					if (imgUUid.length() > 10) {
						imgUUid = imgUUid.substring(imgUUid.length() - 10);
						Glide.with(DgSendActivity.this)
								.load(loadImg.get(i))
								.into(new ImgSave(imgUUid, -2));
					}
				}
			} else {
				pb.setVisibility(View.GONE);
				List<String> sortPicList = PosterXQImgCache1.getInstance().getImgCache();
				if (sortPicList != null && sortPicList.size() > 0) {
					Uri[] pictures = new Uri[sortPicList.size()];
					for (int i = 0; i < sortPicList.size(); i++) {
						// This branch builds file URIs, while the download branch builds content
						// URIs through Navigator.getImageContentUri.
						pictures[i] = Uri.fromFile(new File(sortPicList.get(i)));
					}

					Navigator.sharePicOtherApp1(DgSendActivity.this, "多文件分享", "" + getCopy(), pictures);
					pb.setVisibility(View.GONE);
				} else {
					pb.setVisibility(View.GONE);
					showToastFail("图片保存失败");
				}
			}
			break;
		}
	}

	public void doDelete(String imgUrl) {
		if (loadImgList == null && loadImgList.size() == 0) {
			return;
		}
		// Removes only the first entry equal to imgUrl.
		loadImgList.remove(imgUrl);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST://选择图片
				Timber.tag(TAG).e("选择图片回调");
				if (data != null) {
					// Each selected item adds its real path to imgList; the many log lines only
					// record the media details.
					List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
					ArrayList<String> imgUrl = new ArrayList<>();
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
						imgUrl.add(media.getRealPath());
					}
					imgList.addAll(imgUrl);
					photoAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}

	private SharedPreferences sp;
	private AlertDialog.Builder builder;

	/**
	 * Glide target whose item code decides what happens to the loaded image: -1 saves it, -2 saves
	 * it for the multi-image share, and 0 to 3 places it at that index for the stitched share. pic
	 * is the file name passed to ImgFileUtils.saveBitmap.
	 */
	private class ImgSave extends SimpleTarget<Drawable> {
		String pic;
		int item;

		public ImgSave(String pic, int item) {
			this.pic = pic;
			this.item = item;
		}

		@Override
		public void onLoadFailed(@Nullable final Drawable errorDrawable) {
			super.onLoadFailed(errorDrawable);
			// Failures in a save or multi-share run show one toast per run through canShowFail; a
			// failure in the stitched share shows a toast every time.
			if (item < 0) {
				//错误
				if (canShowFail) {
					canShowFail = false;
					showToastFail("图片异常,无法下载");
				}
			} else {
				showToastFail("图片异常,无法分享");
			}
		}

		@Override
		public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
			Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
			if (item == -2) {//多图分享的流程
				// Counts this load before saving it; when the count reaches loadImgListSize, a
				// share of every path in PosterXQImgCache1 is posted to run 900 ms later.
				downNum++;
				ImgFileUtils.saveBitmap(DgSendActivity.this, bitmap, "" + pic);
				if (downNum == loadImgListSize) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							pb.setVisibility(View.GONE);
							List<String> sortPicList = PosterXQImgCache1.getInstance().getImgCache();
							if (sortPicList != null && sortPicList.size() > 0) {
								Uri[] pictures = new Uri[sortPicList.size()];
								for (int i = 0; i < sortPicList.size(); i++) {
									pictures[i] = Navigator.getImageContentUri(DgSendActivity.this, new File(sortPicList.get(i)));
								}
								Navigator.sharePicOtherApp1(DgSendActivity.this, "多文件分享", "" + getCopy(), pictures);
								pb.setVisibility(View.GONE);
							} else {
								pb.setVisibility(View.GONE);
								showToastFail("图片保存失败");
							}
						}
					}, 900);
				}
				return;
			} else if (item < 0) {//保存的流程
				// Shows success when the count reaches loadImgListSize, which happens before this
				// last bitmap has been written.
				downNum++;
				if (downNum == loadImgListSize) {
					Utils.showToast(DgSendActivity.this, "保存成功");
					pb.setVisibility(View.GONE);
				}
				PosterXQImgCache.getInstance().removeImgCache();
				ImgFileUtils.saveBitmap(DgSendActivity.this, bitmap, "" + pic);
				return;
			}
			//分享的流程
			if (isPyq) {
				if (bitmap != null) {
					// A null bitmap is not stored, so its index stays missing and the stitch for
					// that run never starts.
					bitmapMaps.put(item, bitmap);
				}
				if (imgSize == 1) {
					shareBitmap = bitmap;
					if (shareBitmap == null) {
						showToastFail("图片分享失败");
					} else {
						doShare();
					}
				} else if (imgSize == 2) {
					// Each stitch waits until every index from 0 to imgSize - 1 is present; only
					// the load that completes the set builds and shares the bitmap.
					if (bitmapMaps.containsKey(0) && bitmapMaps.containsKey(1)) {
						shareBitmap = ShareUtils.add2Bitmap(ShareUtils.getbitmap(bitmapMaps.get(0), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(1), DgSendActivity.this));
						if (shareBitmap == null) {
							showToastFail("图片分享失败");
						} else {
							doShare();
						}
					}
				} else if (imgSize == 3) {
					if (bitmapMaps.containsKey(0) && bitmapMaps.containsKey(1) && bitmapMaps.containsKey(2)) {
						shareBitmap = ShareUtils.add3Bitmap(ShareUtils.getbitmap(bitmapMaps.get(0), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(1), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(2), DgSendActivity.this));
						if (shareBitmap == null) {
							showToastFail("图片分享失败");
						} else {
							doShare();
						}
					}
				} else if (imgSize == 4) {
					if (bitmapMaps.containsKey(0) && bitmapMaps.containsKey(1) && bitmapMaps.containsKey(2) && bitmapMaps.containsKey(3)) {
						shareBitmap = ShareUtils.addBitmap(ShareUtils.getbitmap(bitmapMaps.get(0), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(1), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(2), DgSendActivity.this),
								ShareUtils.getbitmap(bitmapMaps.get(3), DgSendActivity.this));
						if (shareBitmap == null) {
							showToastFail("图片分享失败");
						} else {
							doShare();
						}
					}
				}
			}
		}
	}

	private long clickTime = 0;

	/**
	 * Hides the progress bar together with the toast, because every failure ends the current run.
	 */
	private void showToastFail(String msg) {
		pb.setVisibility(View.GONE);
		Utils.showToast(DgSendActivity.this, "" + msg);
	}

	/**
	 * The stitched bitmap is written on a separate thread, which hands the share to the main
	 * thread once the write has finished.
	 */
	private void doShare() {
		// Clears the cache before the write so that its first entry is the newly saved stitched
		// image.
		PosterXQImgCache.getInstance().removeImgCache();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ImgFileUtils.saveBitmap(DgSendActivity.this, shareBitmap, "" + System.currentTimeMillis());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//取出保存在本地的拼图并分享
						List<String> sortPicList = PosterXQImgCache.getInstance().getImgCache();
						if (sortPicList != null && sortPicList.size() > 0) {
							Uri[] pictures = new Uri[sortPicList.size()];
							// Only the first cached path is turned into a content URI and shared
							// as a single image.
							pictures[0] = Navigator.getImageContentUri(DgSendActivity.this, new File(sortPicList.get(0)));
							Navigator.sharePicOtherApp(DgSendActivity.this, "分享", "" + getCopy(), pictures[0]);
							pb.setVisibility(View.GONE);
						} else {
							pb.setVisibility(View.GONE);
							showToastFail("图片保存失败");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Requests only the permissions that getDeniedPermissions returns, and does nothing when every
	 * permission is granted.
	 */
	public void requestPermission(String[] permissions, int requestCode) {
		if (checkPermissions(permissions)) {//检测没有的权限并返回
			ActivityCompat.requestPermissions(this, getDeniedPermissions(permissions).toArray(new String[0]), requestCode);
		}
	}

	/**
	 * 是否有未授予的权限
	 */
	public boolean checkPermissions(String[] permissions) {
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Includes a permission when it is not granted or when the system says a rationale should be
	 * shown.
	 */
	private List<String> getDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissionList = new ArrayList<>();
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm) !=
					PackageManager.PERMISSION_GRANTED ||
					ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
				needRequestPermissionList.add(perm);
			}
		}
		return needRequestPermissionList;
	}
}
