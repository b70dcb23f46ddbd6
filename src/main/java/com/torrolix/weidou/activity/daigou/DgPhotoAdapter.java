/*
 * Shows a grid of chosen image paths followed by one add cell, and routes taps to the picture
 * selector library. The adapter works on the caller's list itself. Photo holders read it on bind,
 * and both their delete button and the preview's delete callback shrink it and then refresh the
 * grid. The add cell opens the gallery with request code 188, whose result goes back to the
 * hosting Activity. At most MAX cells appear.
 */
package com.torrolix.weidou.activity.daigou;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.shop.DgSendshopActivity;
import com.torrolix.weidou.util.Utils;

import java.util.ArrayList;

public class DgPhotoAdapter extends RecyclerView.Adapter{
	private final LayoutInflater mInflater;
	static final int TYPE_ADD = 1;
	static final int TYPE_PHOTO = 2;
	/**
	 * Caps the cell count, add cell included. Once the list holds 20 or more paths, the add cell
	 * disappears and only the first 20 photos are shown.
	 */
	static final int MAX = 20;

	private final Activity mContext;

	/**
	 * Read once at construction; every cell side is derived from it.
	 */
	private final int mScreenWidth;

	/**
	 * This is the caller's list object, not a copy, so changes made on either side are seen by the
	 * other.
	 */
	public ArrayList<String> mSelectedPhotos;
	public DgPhotoAdapter(Activity context, ArrayList<String> data){
		this.mSelectedPhotos = data;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mScreenWidth = UIUtils.getScreenWidth(mContext);

	}
	public ArrayList<String> getSelectedPhotos(){ return mSelectedPhotos; }

	public void setData(ArrayList<String> selectedPhotos){
		this.mSelectedPhotos = selectedPhotos;
		notifyDataSetChanged();
	}

	/**
	 * Only drops the entry and does not notify, so the caller must refresh afterwards. Indexes at
	 * or past the end are ignored.
	 */
	public void remove(int position){
		if(mSelectedPhotos != null && position < mSelectedPhotos.size())
			mSelectedPhotos.remove(position);

	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if(viewType == TYPE_ADD){
			View view = mInflater.inflate(R.layout.item_add1, parent, false);
			holder = new AddViewHolder(view);
		}else if(viewType == TYPE_PHOTO){
			View view = mInflater.inflate(R.layout.item_photo_add1, parent, false);
			holder = new PhotoViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		if(type == TYPE_PHOTO) {
			((PhotoViewHolder) holder).setData(position);
		}else {
			((AddViewHolder) holder).setData();
		}
		
	}

	@Override
	public int getItemCount(){
        // Example: 5 paths give 6 cells, 5 photos plus the add cell; 25 paths give 20 cells, all
        // of them photos.
        int count = mSelectedPhotos.size()+1;

        if(count > MAX){
           return MAX;
        }else{
           return count;
        }
	}

	@Override
	public int getItemViewType(int position) {
		// The add cell sits just after the last photo. With 3 paths, positions 0 to 2 are photos
		// and 3 is the add cell; with 20 paths, position 20 is never reached, so there is no add
		// cell.
		return (position == mSelectedPhotos.size() && position != MAX) ? TYPE_ADD:TYPE_PHOTO;
	}

	/**
	 * 展示图片的holder
	 */
	class PhotoViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.iv_photo)
		ImageView ivPhoto;
		@BindView(R.id.delete)
		View mDeleteView;
		@BindView(R.id.rl)
		RelativeLayout rl;
		public PhotoViewHolder(View itemView){
	        super(itemView);
	        // ButterKnife.bind fills the @BindView fields through
	        // DgPhotoAdapter$PhotoViewHolder_ViewBinding; it must run before setData reads rl.
	        ButterKnife.bind(this, itemView);
	    }

		public void setData(final int position){
			ViewGroup.LayoutParams  lp=rl.getLayoutParams();
			// Three square cells per row. Example: with a 1080 screen width and 54 returned by
			// dip2px, each side is (1080 - 54) / 3 = 342.
			lp.width=(mScreenWidth-Utils.dip2px(mContext,18))/3;
			lp.height=(mScreenWidth-Utils.dip2px(mContext,18))/3;;

			String path = mSelectedPhotos.get(position);
			Glide.with(mContext)
				.load(path)
					.centerCrop()//等比例填充控件
					.thumbnail(0.0625f)//设置0.0625的缩略图 即原大小的1/16
					.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
					.skipMemoryCache(true)//不把数据加载到内存中
					.placeholder(R.drawable.image_holder)//占位显示
					.error(R.drawable.image_holder)//出错显示
					.into(ivPhoto);

			if(mDeleteView != null){
				mDeleteView.setOnClickListener(view -> {
					// The Activity gets the path before it leaves the list, since the same index
					// is read again below. The host must be DgSendActivity or DgSendshopActivity;
					// any other host is cast to the latter.
					if(mContext instanceof DgSendActivity) {
						((DgSendActivity) mContext).doDelete(mSelectedPhotos.get(position));
					}
					else {
						((DgSendshopActivity) mContext).doDelete(mSelectedPhotos.get(position));
					}

					mSelectedPhotos.remove(position);
					// position was captured at bind time, so a full refresh rebinds every visible
					// cell and gives the listeners current indexes.
					DgPhotoAdapter.this.notifyDataSetChanged();
				});
			}
			if(ivPhoto != null){
				ivPhoto.setOnClickListener(view -> {
					int type = getItemViewType();
					//对添加按钮的处理
					if(type != TYPE_ADD){

						//图片浏览
						ArrayList<LocalMedia> mediaList = new ArrayList<>();
						// Each path becomes a LocalMedia whose id is its index, so the preview
						// sees the whole list in order and can open at the tapped position.
						for (int i = 0; i < mSelectedPhotos.size(); i++) {
							LocalMedia media = new LocalMedia();
							media.setRealPath(mSelectedPhotos.get(i));
							media.setId(i);
							mediaList.add(media);
						}

						PictureSelector.create(mContext)
						.openPreview()
						.isPreviewFullScreenMode(true)
						.setImageEngine(GlideEngine.createGlideEngine())
						.setSelectorUIStyle(new PictureStyleUtils().getNumStyle(mContext))
						.setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
							@Override
							public void onPreviewDelete(int position) {
								// 预览中删除时同步移除列表数据
								DgPhotoAdapter.this.remove(position);
								DgPhotoAdapter.this.notifyDataSetChanged();
							}

							@Override
							public boolean onLongPressDownload(Context context, LocalMedia media) {
								return false;
							}
						})
						.startActivityPreview(position, true, mediaList);


					}
				});

			}


		}
	}

	/**
	 * 加号的holder
	 */
	class AddViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.fl)
		FrameLayout fl;
		public AddViewHolder(View itemView){
	        super(itemView);
	        // Binds fl through DgPhotoAdapter$AddViewHolder_ViewBinding before setData reads it.
	        ButterKnife.bind(this, itemView);
	    }

		public void setData(){
			ViewGroup.LayoutParams  lp=fl.getLayoutParams();
			lp.width=(mScreenWidth-Utils.dip2px(mContext,18))/3;
			lp.height=(mScreenWidth-Utils.dip2px(mContext,18))/3;

			// The whole cell is the tap target. Picked images are not added in this class; the
			// list changes only through setData, remove, the delete button, the preview callback
			// or the public field.
			itemView.setOnClickListener(view -> {
				// 进入相册
				PictureSelector.create(mContext)
					.openGallery(SelectMimeType.ofImage())// 图片
					.setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
					.setSelectionMode(SelectModeConfig.MULTIPLE)//单选or多选
					.isGif(true)
					.setMaxSelectNum(9)// 最大图片选择数量 int
					.isPageSyncAlbumCount(true)
					.setSelectorUIStyle(new PictureStyleUtils().getNumStyle(mContext))// 相册主题
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
					.forResult(188); //结果回调onActivityResult code
			});
		}
	}

	

}
