/*
 * Builds the screen for composing a new second-hand listing or editing an existing one, and hands
 * the collected fields to the injected presenter for posting. The two getCallingIntent overloads
 * pick the mode: a new post arrives with pre-picked photos, a city and a country, while an edit
 * arrives with a SecondhandModel whose remote images are downloaded to local files on background
 * threads and counted in mPendingDownloads. Photos picked from the system picker, PictureSelector
 * or the camera are filtered, merged with the presenter's mSelectedPhotos up to nine, and sent
 * back through getPicturesResult. The presenter reports validation failures, loading state,
 * success and error through the View callbacks, and each outcome is logged through publicStatus.
 * Login-success and verification events from the event bus lead back into the same submit path.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.Country;
import com.torrolix.weidou.activity.pickcountry.CountryConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.activity.pickcountry.PickActivity;
import com.torrolix.weidou.activity.pickcountry.PickCountryCityActivity;
import com.torrolix.weidou.adapter.CategoryAdapter;
import com.torrolix.weidou.adapter.CategoryQualityAdapter;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityResaleTextBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.ResaleComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogFragment;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.post.PhotoAdapter;
import com.torrolix.weidou.genuine.feature.treasure.post.SimpleItemTouchHelperCallback;
import com.torrolix.weidou.genuine.model.ListModel;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.util.PhoneNumberFormattingTextWatcher;
import com.torrolix.weidou.util.PriceInputTextWatcher;
import com.torrolix.weidou.util.RSADecrypt;
import com.torrolix.weidou.util.ResaleSpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import timber.log.Timber;

@BindEventBus
public class ResaleTextActivity extends BaseActivity implements PostSecondhandContract.View {

    /**
     * Filled by the ResaleComponent injection in onCreate, so it must not be touched before that
     * call. subscribe(this) then attaches this activity as the view that receives the callbacks
     * below.
     */
    @Inject
    PostSecondhandPresenter mPresenter;

    /**
     * One request code passed to the permission builder for both the camera request and the
     * storage request.
     */
    private static final int RC_CODE_PERMISSION = 1001;

    /**
     * These four codes tell apart the results arriving in onActivityResult: the city picker, the
     * phone country-code picker, the gallery or system photo picker, and the camera.
     */
    private static final int REQUEST_CODE_CITY = 111;
    private static final int REQUEST_CODE_COUNTRY = 112;
    private static final int REQUEST_PICTURE = 188;
    private static final int REQUEST_CAMERA = 909;

    private static final String TAG = "ResaleTextActivity";

    /**
     * Requested only below Android 13, from openPickerWithPermission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Requested from openCamera when the camera permission is not yet granted.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    /**
     * Set only from the edit intent. It picks the toolbar label, is passed to postSecondhand, and
     * together with isEdit decides whether leaving the screen asks for confirmation.
     */
    boolean mIsOnline = false;

    /**
     * Category lists that back the three label adapters. In edit mode they come from the model;
     * for a new post they come from onGetTypesList.
     */
    public List<ListModel> mTypeList;
    public List<ListModel> mDegreeList;
    public List<ListModel> mOtherList;

    /**
     * These stay null until their lists exist, and getPublicSecondhand refuses to submit while any
     * of them is null.
     */
    private CategoryAdapter mAdapterClass;
    private CategoryQualityAdapter mAdapterQuality;
    private CategoryAdapter mAdapterOther;

    private EasyPermission mEasyPermission;

    /**
     * Formats phone input for a country code. Its code is reset through setCountryCode whenever
     * vSelectedCountryTv is set from a stored phone, the bound mobile or the country picker.
     */
    private PhoneNumberFormattingTextWatcher mTextWatcher;

    /**
     * The full photo list last handed to the presenter through getPicturesResult. It is replaced
     * by a new list after each picker or camera result.
     */
    private List<LocalMedia> photos = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;

    /**
     * In edit mode this holds one placeholder per remote image. After a pick it holds the newly
     * returned items, with oversized GIFs already removed.
     */
    private List<LocalMedia> mSelectLists = new ArrayList<>();

    /**
     * Each flag is 0 while its switch is checked and 1 when unchecked: mailingView drives
     * mHandDeliver and postingView drives mMail. A new post starts with both at 0 and both
     * switches checked.
     */
    private int mHandDeliver = 0;
    private int mMail = 0;

    private Intent intent;

    private String mHost;

    /**
     * True only when the activity was started with the "extra_secondhand_bean" extra.
     */
    private boolean isEdit = false;
    /**
     * String form of the endpoint's country code. unLocation parses it back into mCountryCode for
     * a new post.
     */
    private String countryCode;

    /**
     * Numeric country sent with the post, passed to the city picker and logged in publicStatus. A
     * city-picker result overwrites it.
     */
    private int mCountryCode;

    private String mCityName;

    /**
     * The list given by the photo adapter's add-item callback, which the legacy picker receives as
     * its pre-selected data. After each pick result it is set to the merged list.
     */
    private ArrayList<LocalMedia> mSelectedPhotosAdapter;

    SecondhandModel mSecondhandModel;
    private ActivityResaleTextBinding binding;

    private SharedPreferences mSharedPreferencesGuide;
    private String city;
    private ResaleSpUtil resaleSpUtil;
    /**
     * Timestamp stored next to the cached city. unLocation passes it to isMoreThan24Hours to
     * decide whether the cached city is still shown.
     */
    private long time;
    /**
     * Count of edit-mode image downloads still running. Both the increment and the decrement run
     * on the main thread, and getPublicSecondhand blocks submitting while it is above zero.
     */
    private int mPendingDownloads = 0;

    /**
     * Re-read by getToken just before every post, so a login that happens while the screen is open
     * is picked up.
     */
    private String mToken;
    /**
     * Stored in "code-number" form, which is split on "-" when prefilling the phone fields.
     */
    private String mBindingMobile;
    private String mBindingEmail;

    /**
     * Intent for a new post. onCreate reads the "photos", "cityName" and "country" extras back in
     * its non-edit branch.
     */
    public static Intent getCallingIntent(Context context, ArrayList<LocalMedia> photos, String cityName, int country) {
        Intent callingIntent = new Intent(context, ResaleTextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("photos", photos);
        bundle.putString("cityName", cityName);
        bundle.putInt("country", country);
        callingIntent.putExtras(bundle);
        return callingIntent;
    }

    /**
     * Intent for editing. The mere presence of "extra_secondhand_bean" is what switches onCreate
     * into edit mode.
     */
    public static Intent getCallingIntent(Context context, SecondhandModel secondhand, boolean isOnline) {
        Intent intent = new Intent(context, ResaleTextActivity.class);
        intent.putExtra("extra_secondhand_bean", secondhand);
        intent.putExtra("isOnline", isOnline);
        return intent;
    }

    /**
     * The order of steps matters here: injection must come before subscribe, and both must come
     * before the photo adapter is built, because the adapter reads the presenter's
     * mSelectedPhotos. Then one of two branches fills the form, either from the edit model or from
     * the new-post extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System back goes through onBackNavigation, which applies the same confirm-or-finish rule
        // as the cancel button.
        BackNav.register(this, this::onBackNavigation);
        // finish() only schedules the close, so the rest of the setup still runs in this call.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
        binding = ActivityResaleTextBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setToolbarTitle("");

        resaleSpUtil = ResaleSpUtil.getInstance(this);

        // Must run before mPresenter is used on the next lines; until this point the field is
        // null.
        ActivityModule activityModule = new ActivityModule(this);
        ResaleComponent.Initializer.init(getApplicationComponent(), activityModule)
            .inject(this);

        mPresenter.subscribe(this);

        try {
            // Loads country data in simplified Chinese, which onDestroy releases. A load failure
            // is only printed, and setup carries on.
            Country.load(this, Language.SIMPLIFIED_CHINESE);
            CountryConventional.load(this, Language.SIMPLIFIED_CHINESE);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        mHost = getSharedPreferences("save", MODE_PRIVATE).getString("host", "");
        // Concatenating with "" turns the endpoint value into a string; unLocation later parses it
        // back with Integer.parseInt.
        countryCode = CountryEndpoint.get(mPreferences).getCountryCode()+"";

        getToken();

        // The adapter is built from the presenter's mSelectedPhotos. updatePictures refreshes it
        // after the presenter processes a new list.
        mPhotoAdapter = new PhotoAdapter(this, mPresenter.mSelectedPhotos);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mPhotoAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mPhotoAdapter);

        mBindingMobile = mPreferences.getString("bindingMobile", "");
        mBindingEmail = mPreferences.getString("bindingEmail", "");

        // Created with whatever country code vSelectedCountryTv shows at this moment. The branches
        // below change that code through setCountryCode.
        mTextWatcher = new PhoneNumberFormattingTextWatcher(binding.vEditTextPhone, binding.vSelectedCountryTv.getText().toString());

        intent = getIntent();
        if (intent.hasExtra("extra_secondhand_bean")) {
            isEdit = true;
            mSecondhandModel = intent.getParcelableExtra("extra_secondhand_bean");
            mIsOnline = intent.getBooleanExtra("isOnline", false);
            if (mIsOnline) {
                binding.toolbarPublic.setText(getResources().getString(R.string.resale_public));
            } else {
                binding.toolbarPublic.setText(getResources().getString(R.string.fragment_me_new_text_458));
            }
            // The presenter receives the model before any photos are added to its list.
            mPresenter.setSecondhandModel(mSecondhandModel);

            if(!mSecondhandModel.getImageList().isEmpty()){

                // For each image URL, a placeholder LocalMedia is added in order right away. A
                // background thread downloads the image, and on the main thread the placeholder
                // gets its realPath and an id equal to its index. If the download fails, the
                // placeholder keeps no path, but the counter still goes down.
                for (int i=0;i<mSecondhandModel.getImageList().size();i++){

                    LocalMedia localMedia = new LocalMedia();
                    String urlModel = mSecondhandModel.getImageList().get(i);
                    // Copied into a local variable because the lambda below can only capture
                    // effectively final values.
                    int imageId = i;
                    // 在后台线程下载网络图片到本地文件
                    Thread thread = new Thread(() -> {
                        String realPath = null;
                        try {

                            // Glide's submit().get() blocks until the file is ready, which is why
                            // this runs on its own thread and not on the main thread.
                            File imageFile= Glide.with(this).asFile().load(urlModel).submit().get();
                            Timber.tag(TAG).i("showTreasure: imageFile ================%s", imageFile.getPath());
                            realPath = imageFile.getPath();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The nullable result is copied into a final variable so the UI-thread
                        // lambda can capture it.
                        final String downloadedPath = realPath;
                        runOnUiThread(() -> {
                            if (downloadedPath != null) {
                                localMedia.setRealPath(downloadedPath);
                                localMedia.setId(imageId);
                            }
                            // Runs whether or not the download succeeded, so a failed image still
                            // lets posting go ahead.
                            mPendingDownloads--;
                        });
                    });

                    // Incremented before the thread starts. The matching decrement is posted to
                    // the main thread, which is busy inside onCreate, so the count cannot drop
                    // below zero.
                    mPendingDownloads++;
                    thread.start();
                    mSelectLists.add(localMedia);
                }

                // The placeholders go into both lists before their downloads finish; their paths
                // are filled in later on the same objects.
                photos.addAll(mSelectLists);
                mPresenter.mSelectedPhotos.addAll(photos);
                mPresenter.getPicturesResult(photos);
            }

            binding.vContentEt.setText(mSecondhandModel.getDesc());

            // The city text comes from the model. When it is empty and the country is 5, the fixed
            // text "英国" is shown with code 5; any other country shows mCityName as it is.
            mCountryCode = mSecondhandModel.getCountry();
            mCityName = mSecondhandModel.getCity();
            if(!TextUtils.isEmpty(mCityName)){
                binding.vSelLocationAddressTv.setText(mCityName);
            }else{
                if(String.valueOf(mCountryCode).equals("5")){
                    mCityName = "英国";
                    mCountryCode = 5;
                }
                binding.vSelLocationAddressTv.setText(mCityName);
            }

            // A model value of 1 unchecks the switch, and any other value checks it. This matches
            // the mapping the initView listeners write back.
            mHandDeliver = mSecondhandModel.getHandDeliver();
            if(mHandDeliver == 1){
                binding.mailingView.setChecked(false);
            }else{
                binding.mailingView.setChecked(true);
            }
            mMail = mSecondhandModel.getMail();
            if(mMail == 1){
                binding.postingView.setChecked(false);
            }else{
                binding.postingView.setChecked(true);
            }
            // A price equal to the "no price" string resource is shown as an empty field, so the
            // user can enter a fresh value.
            if(mSecondhandModel.getPrice().equals(getResources().getString(R.string.resale_list_no_price))){
                binding.vShopPriceTv.setText("");
            }else{
                binding.vShopPriceTv.setText(mSecondhandModel.getPrice());
            }
            // WeChat ID, email and phone are stored in the model in a form that goes through
            // RSADecrypt.decrypt before being shown.
            binding.vEditTextWeChatId.setText(RSADecrypt.decrypt(mSecondhandModel.getWechat()));
            binding.userEmail.setText(RSADecrypt.decrypt(mSecondhandModel.getEmail()));
            // The phone is split on "-": for example "44-12345" shows "+44" as the code and
            // "12345" as the number. Text without "-" leaves the number field empty.
            if(!TextUtils.isEmpty(RSADecrypt.decrypt(mSecondhandModel.getPhone()))){
                String phoneStr = RSADecrypt.decrypt(mSecondhandModel.getPhone());
                String[] strArray = phoneStr.split("-");
                binding.vSelectedCountryTv.setText("+"+strArray[0]);
                if(strArray.length>1){
                    binding.vEditTextPhone.setText(strArray[1]);
                }else{
                    binding.vEditTextPhone.setText("");
                }
                mTextWatcher.setCountryCode("+"+strArray[0]);
            }else{
                // When the model has no phone, the code view falls back to "+44".
                binding.vSelectedCountryTv.setText("+44");
            }

            // In edit mode the category lists come from the model, so getTypesList is not called
            // and the adapters are built right here.
            mTypeList = mSecondhandModel.getTypeList();
            mDegreeList = mSecondhandModel.getDegreeList();
            mOtherList = mSecondhandModel.getOtherList();

            mAdapterClass = new CategoryAdapter(mTypeList);
            binding.recyclerViewLabelClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewLabelClass.setAdapter(mAdapterClass);

            mAdapterQuality = new CategoryQualityAdapter(mDegreeList);
            binding.recyclerViewLabelQuality.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewLabelQuality.setAdapter(mAdapterQuality);

            mAdapterOther = new CategoryAdapter(mOtherList);
            binding.recyclerViewLabelOther.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewLabelOther.setAdapter(mAdapterOther);

        } else {
            // New-post branch: photos, city and country come from the extras written by the first
            // getCallingIntent.
            photos.clear();
            photos = (List<LocalMedia>) getIntent().getExtras().getSerializable("photos");
            mCityName = getIntent().getExtras().getString("cityName");
            mCountryCode = getIntent().getExtras().getInt("country");

            // The category adapters are built when the presenter calls onGetTypesList. Until then,
            // submitting only shows the loading toast.
            mPresenter.getTypesList();

            isEdit = false;

            binding.toolbarPublic.setText(getResources().getString(R.string.resale_public));

            // The phone fields are prefilled from the bound mobile with the same "code-number"
            // split used in edit mode.
            if(!TextUtils.isEmpty(mBindingMobile)){
                String phoneStr = mBindingMobile;
                String[] strArray = phoneStr.split("-");
                binding.vSelectedCountryTv.setText("+"+strArray[0]);
                if(strArray.length>1){
                    binding.vEditTextPhone.setText(strArray[1]);
                }else{
                    binding.vEditTextPhone.setText("");
                }
                mTextWatcher.setCountryCode("+"+strArray[0]);
            }else{
                binding.vSelectedCountryTv.setText("+44");
            }

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // Converts pixels to dp by dividing by density. For example, 2340 px at density 3.0
            // gives 780 dp, which is below 800, so the small guide images are used.
            int displayWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            int displayHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);

            Log.i(TAG,"屏幕逻辑宽度: " + displayWidth + "dp");
            Log.i(TAG,"屏幕逻辑高度: " + displayHeight + "dp");

            if(displayHeight < 800){
                binding.vGuideRl1.setBackgroundResource(R.mipmap.resale_guide_edit_1_small);
                binding.vGuideRl2.setBackgroundResource(R.mipmap.resale_guide_edit_2_small);
                binding.vGuideRl3.setBackgroundResource(R.mipmap.resale_guide_edit_3_small);
                binding.vGuideRl4.setBackgroundResource(R.mipmap.resale_guide_edit_4_small);
            } else{
                binding.vGuideRl1.setBackgroundResource(R.mipmap.resale_guide_edit_1);
                binding.vGuideRl2.setBackgroundResource(R.mipmap.resale_guide_edit_2);
                binding.vGuideRl3.setBackgroundResource(R.mipmap.resale_guide_edit_3);
                binding.vGuideRl4.setBackgroundResource(R.mipmap.resale_guide_edit_4);
            }

            // The four-step guide shows only while "guide_status" is 0. The status is written as 1
            // as soon as the guide appears, so leaving partway through still stops it from showing
            // again.
            mSharedPreferencesGuide = getSharedPreferences("guide_resale", Context.MODE_PRIVATE);
            //读取是否显示过指南页
            if(mSharedPreferencesGuide.getInt("guide_status",0) == 0){
                //没有显示过则显示指南页
                binding.vGuideRl1.setVisibility(View.VISIBLE);
                binding.vGuideRl2.setVisibility(View.GONE);
                binding.vGuideRl3.setVisibility(View.GONE);
                binding.vGuideRl4.setVisibility(View.GONE);

                // Each cancel button hides all four steps, and each next button shows only the
                // following step. Step four has a cancel button only.
                binding.vCancelGuide1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                binding.vNextGuide1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.VISIBLE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                binding.vCancelGuide2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                binding.vNextGuide2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.VISIBLE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                binding.vCancelGuide3.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                binding.vNextGuide3.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.VISIBLE);
                    }
                });
                binding.vCancelGuide4.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        binding.vGuideRl1.setVisibility(View.GONE);
                        binding.vGuideRl2.setVisibility(View.GONE);
                        binding.vGuideRl3.setVisibility(View.GONE);
                        binding.vGuideRl4.setVisibility(View.GONE);
                    }
                });
                mSharedPreferencesGuide.edit().putInt("guide_status", 1).apply();
            }else{
                //显示过则不显示指南页
                binding.vGuideRl1.setVisibility(View.GONE);
                binding.vGuideRl2.setVisibility(View.GONE);
                binding.vGuideRl3.setVisibility(View.GONE);
                binding.vGuideRl4.setVisibility(View.GONE);
            }

            // 给adapter设置图片集
            mPresenter.getPicturesResult(photos);
            // Passes the intent's city and the endpoint's country code to unLocation, which
            // chooses the location text and sets mCountryCode.
            unLocation(mCityName, countryCode);

            // A new post starts with both delivery flags at 0 and both switches checked.
            mHandDeliver = 0;
            mMail = 0;
            binding.mailingView.setChecked(true);
            binding.postingView.setChecked(true);
        }

        // Attached after both branches, so reordering works on whichever list was loaded.
        touchHelper.attachToRecyclerView(binding.recyclerView);

        // Must run after the branches, because it reads isEdit and mIsOnline to decide whether to
        // prefill the email.
        initView();


        // For a new, never-posted listing, cancel asks for confirmation. For an edit, or an
        // already-online listing, it just closes.
        binding.toolbarCancel.setOnClickListener(v -> {
            if(!isEdit && !mIsOnline) {
                getBack();
            }else{
                finish();
            }
        });

        // The publish button submits directly. The login and binding callbacks further down call
        // the same method again.
        binding.toolbarPublic.setOnClickListener(v -> {
            getPublicSecondhand(mIsOnline);
        });

        // The chosen code comes back in onActivityResult under REQUEST_CODE_COUNTRY.
        binding.vSelectedCountryTv.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, PickActivity.class), REQUEST_CODE_COUNTRY);
        });

    }

    /**
     * Wires the listeners that have to exist in both modes, and prefills the email only for a new
     * post.
     */
    private void initView() {
        // Checked maps to 0 and unchecked to 1, keeping the rule used when the edit model is
        // loaded.
        binding.mailingView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                mHandDeliver = 0;
            }else{
                mHandDeliver = 1;
            }
        });

        binding.postingView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                mMail = 0;
            }else{
                mMail = 1;
            }
        });

        //解决嵌套滑动冲突
        binding.vContentEt.setOnTouchListener((v, event) -> {
            // Stops the scrolling parent from taking the gesture so the description box can
            // scroll. Returning false still lets the EditText handle the touch itself.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // Keeps the adapter's current selection so the legacy picker can open with it
        // pre-selected, then asks the user for a source.
        mPhotoAdapter.setOnItemAddClickListener(result -> {
            mSelectedPhotosAdapter = result;
            getPictureDialog();
        });

        // Opens the city picker only while vSelectedCountryTv does not show the literal "定位中...".
        // It passes the current country and city so the picker starts from them.
        binding.vSelLocationAddressTv.setOnClickListener(v -> {
            if (!binding.vSelectedCountryTv.getText().toString().equals("定位中...")) {
                Intent intent1 = new Intent(ResaleTextActivity.this, PickCountryCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("secondCountry", mCountryCode);
                bundle.putString("cityName", mCityName);
                intent1.putExtras(bundle);
                startActivityForResult(intent1, REQUEST_CODE_CITY);
            }
        });

        // Email is prefilled from the bound email only for a new post, and only when a bound email
        // exists.
        if (!isEdit && !mIsOnline) {
            if (!TextUtils.isEmpty(mBindingEmail)) {
                binding.userEmail.setText(mBindingEmail);
            }
        }
        /* 设置手机号码框的TextWatcher */
        binding.vEditTextPhone.addTextChangedListener(mTextWatcher);
        // Keeps the price field's input in the format the price watcher allows.
        PriceInputTextWatcher.apply(binding.vShopPriceTv);

    }

    /**
     * Reads the token through a fresh SharedPreferencesImpl, giving an empty string when none is
     * stored.
     */
    private void getToken() {
        SharedPreferencesImpl sp = new SharedPreferencesImpl(this);
        mToken = sp.getString("token", "");
    }

    /**
     * Stores the three lists and builds fresh adapters for them. Once all three adapters exist,
     * submitting is allowed, unless image downloads are still pending.
     */
    @Override
    public void onGetTypesList(List<ListModel> mTypeList, List<ListModel> mDegreeList, List<ListModel> mOtherList) {

        this.mTypeList = mTypeList;
        this.mDegreeList = mDegreeList;
        this.mOtherList = mOtherList;

        mAdapterClass = new CategoryAdapter(this.mTypeList);
        binding.recyclerViewLabelClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewLabelClass.setAdapter(mAdapterClass);

        mAdapterQuality = new CategoryQualityAdapter(this.mDegreeList);
        binding.recyclerViewLabelQuality.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewLabelQuality.setAdapter(mAdapterQuality);

        mAdapterOther = new CategoryAdapter(this.mOtherList);
        binding.recyclerViewLabelOther.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewLabelOther.setAdapter(mAdapterOther);


    }

    /**
     * Same rule as the cancel button: a new, unposted listing asks for confirmation, and anything
     * else just finishes.
     */
    private void onBackNavigation(Runnable runnable) {
        if(!isEdit && !mIsOnline) {
            getBack();
        }else{
            finish();
        }
    }

    /**
     * The positive slot carries the cancel label and only dismisses; the negative slot carries the
     * OK label and closes the screen. The styling is applied after show(), because the message
     * view and the buttons are only available once the dialog is shown.
     */
    private void getBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResaleTextActivity.this);
        // 设置提醒的内容
        builder.setMessage(getString(R.string.resale_public_exit_tips));
        // 设置取消按钮，并添加监听
        builder.setPositiveButton(android.R.string.cancel, (dialog, which) -> {
            // 关闭提醒对话框
            dialog.dismiss();
        });
        // 设置确定按钮，退出页面
        builder.setNegativeButton(android.R.string.ok, (dialog, which) -> {
            finish();
        });

        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();

        // 修改消息的字体大小和颜色
        TextView messageView = dialog.findViewById(android.R.id.message);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER); // 设置 TextView 居中
        messageView.setTextColor(Color.parseColor("#000000"));

        // 修改确定按钮的字体大小和颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(14);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007AFF"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        // 修改取消按钮的字体大小和颜色
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(14);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007AFF"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);

        try {
            // Reaches the dialog's title view through reflection. Any failure is caught and
            // printed, so the dialog stays up with its default title style, and a null title view
            // is skipped.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(16); // 设置字体大小
                mTitleView.setTextColor(Color.parseColor("#000000")); // 设置字体颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a padding-free dialog with two choices. Each choice dismisses the dialog before
     * starting the camera or the picker.
     */
    private void getPictureDialog() {
        final View popupView = getLayoutInflater().inflate(R.layout.popup_select_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(popupView, 0, 0, 0, 0);
        dialog.show();

        popupView.findViewById(R.id.button_take).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            this.openCamera();
        });

        popupView.findViewById(R.id.button_pick).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            this.openPickerWithPermission();
        });
    }

    /**
     * If the camera permission is already granted, the camera opens at once. Otherwise it opens
     * after the request is granted, and a denial only shows a toast. Either way the photo comes
     * back under REQUEST_CAMERA.
     */
    private void openCamera() {
        // 检查相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464),
                    getString(R.string.fragment_me_new_text_465));
            mEasyPermission = EasyPermission.build()
                    .mRequestCode(RC_CODE_PERMISSION)
                    .mAlertInfo(alertInfo)
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_CAMERA)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            PictureSelector.create(ResaleTextActivity.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResultActivity(REQUEST_CAMERA);
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> perms) {
                            super.onPermissionsDismiss(requestCode, perms);
                            ToastUtils.showShort(ResaleTextActivity.this, getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> perms) {
                            ToastUtils.showShort(ResaleTextActivity.this, getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    })
                    .requestPermission();
        } else {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResultActivity(REQUEST_CAMERA);
        }
    }

    /**
     * From Android 13 on, the picker opens with no runtime request. Below that, only
     * WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested.
     */
    private void openPickerWithPermission() {
        // Android 13及以上版本直接打开选择器，无需动态权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            openPicker();
            return;
        }
        // Android 13以下版本检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464),
                    getString(R.string.fragment_me_new_text_465));
            mEasyPermission = EasyPermission.build()
                    .mRequestCode(RC_CODE_PERMISSION)
                    .mAlertInfo(alertInfo)
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_STORAGE)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            openPicker();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> perms) {
                            super.onPermissionsDismiss(requestCode, perms);
                            ToastUtils.showShort(ResaleTextActivity.this, getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> perms) {
                            ToastUtils.showShort(ResaleTextActivity.this, getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    })
                    .requestPermission();
        } else {
            openPicker();
        }
    }

    /**
     * On API 33 and above it uses the system picker limited to 9 images. When the utility returns
     * no intent, it falls back to the legacy picker.
     */
    private void openPicker() {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            Intent intent = SystemPhotoPickerUtils.getImagePickerIntent(this, 9);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_PICTURE);
            } else {
                openLegacyPicker();
            }
        } else {
            openLegacyPicker();
        }
    }

    private void openLegacyPicker() {
        // Multi-select (mode 2), GIFs allowed, at most 9 images, and the adapter's current photos
        // pre-selected.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                // 多选模式，可通过 setMaxSelectNum() 来控制选择的图片数量
                .setSelectionMode(2)
                .isGif(true)
                .setMaxSelectNum(9)
                .isPageSyncAlbumCount(true)
                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(this))
                .setSelectedData(mSelectedPhotosAdapter)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(REQUEST_PICTURE);
    }

    /**
     * The parameter city comes from the intent, while the field this.city is the cached city it
     * shadows. When the intent city is empty or equals "英国", the cached city is shown if it exists
     * and is under 24 hours old; otherwise "英国" is shown. Any other intent city is shown as it is.
     */
    private void unLocation(String city, String countryCode) {

        this.city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");

         // Called from onCreate on the main thread, so this action runs at once and not later.
         runOnUiThread(() -> {

             if(TextUtils.isEmpty(city)){
                 mCountryCode = Integer.parseInt(countryCode);

                 if(TextUtils.isEmpty(this.city)){
                     binding.vSelLocationAddressTv.setText("英国");
                 }else{
                     if(ResaleSpUtil.isMoreThan24Hours(time)){
                         binding.vSelLocationAddressTv.setText("英国");
                     }else{
                         binding.vSelLocationAddressTv.setText(this.city);
                     }
                 }


             }else{
                 // Both branches take mCountryCode from the endpoint code, not from the intent's
                 // country.
                 mCountryCode = Integer.parseInt(countryCode);
                 if(city.equals("英国")){
                     if(TextUtils.isEmpty(this.city)){
                         binding.vSelLocationAddressTv.setText("英国");
                     }else{
                         if(ResaleSpUtil.isMoreThan24Hours(time)){
                             binding.vSelLocationAddressTv.setText("英国");
                         }else{
                             binding.vSelLocationAddressTv.setText(this.city);
                         }
                     }

                 }else{
                     binding.vSelLocationAddressTv.setText(city);
                 }
             }
         });
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CITY) {
                // A missing country defaults to 5. The whole-country entry "#英国全境" is turned into
                // "英国" with code 5 before being shown.
                mCityName = data.getStringExtra("city");
                mCountryCode = data.getIntExtra("country", 5);
                if(mCityName.equals("#英国全境")){
                    mCityName = "英国";
                    mCountryCode = 5;
                }
                binding.vSelLocationAddressTv.setText(mCityName);
            } else if (requestCode == REQUEST_CODE_COUNTRY) {
                // A country that parses to null is ignored. Otherwise the number field is cleared,
                // because the typed number was formatted for the previous code.
                Country country = Country.fromJson(data.getStringExtra("country"));
                if (country != null) {
                    binding.vSelectedCountryTv.setText("+" + country.code);
                    binding.vEditTextPhone.setText("");
                    mTextWatcher.setCountryCode("+" + country.code);
                }
            } else if (requestCode == REQUEST_PICTURE) {
                if(data != null) {
                    // On API 33 and above, a single choice arrives through getData and several
                    // through ClipData; if neither is present, the PictureSelector list is used.
                    // The real path comes from MediaStore and may be null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Android 13+，从系统选择器获取URI列表
                        ArrayList<LocalMedia> selectedList = new ArrayList<>();
                        Uri singleUri = data.getData();
                        if (singleUri != null) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(singleUri.toString());
                            String imagePath = getImagePathFromUri(singleUri);
                            localMedia.setRealPath(imagePath);
                            selectedList.add(localMedia);
                        } else if (data.getClipData() != null) {
                            int count = data.getClipData().getItemCount();
                            for (int i = 0; i < count; i++) {
                                Uri uri = data.getClipData().getItemAt(i).getUri();
                                if (uri != null) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(uri.toString());
                                    String imagePath = getImagePathFromUri(uri);
                                    localMedia.setRealPath(imagePath);
                                    selectedList.add(localMedia);
                                }
                            }
                        } else {
                            selectedList = PictureSelector.obtainSelectorList(data);
                        }
                        mSelectLists = selectedList;
                    } else {
                        // Android 13以下，从PictureSelector获取
                        mSelectLists = PictureSelector.obtainSelectorList(data);
                    }
                    for (int i = 0; i < mSelectLists.size(); i++) {
                        LocalMedia media = mSelectLists.get(i);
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
                    // Marks items whose path contains ".gif" and whose size exceeds 1000*1024 =
                    // 1,024,000 bytes; for example, a 1.2 MB GIF is dropped. Items with a null
                    // path are kept.
                    List<Integer> integerList = new ArrayList<>();
                    for (int i=0;i<mSelectLists.size();i++){
                        String realPath = mSelectLists.get(i).getRealPath();
                        if(realPath != null && realPath.contains(".gif") && mSelectLists.get(i).getSize()>1000*1024) {
                            integerList.add(i);
                        }
                    }
                    // 从后往前删除，避免索引偏移
                    for (int i = integerList.size() - 1; i >= 0; i--) {
                        // Indices are collected in ascending order and removed from the end: with
                        // [1, 3], index 3 goes first, so index 1 still points at the right item.
                        // intValue() forces remove(int) instead of remove(Object).
                        mSelectLists.remove(integerList.get(i).intValue());
                    }
                    // A single toast is shown, however many items were dropped.
                    if(!integerList.isEmpty()){
                        ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_456));
                    }
                    Timber.tag(TAG).i("onActivityResult mSelectLists ==========%s", mSelectLists.toString());

                    // Appends new items to a copy of the presenter's list until it holds nine. For
                    // example, 7 existing plus 4 picked keeps only the first 2 picked.
                    List<LocalMedia> mixedPhotos = new ArrayList<>(mPresenter.mSelectedPhotos);

                    for (LocalMedia selectedList : mSelectLists) {
                        if (mixedPhotos.size() >= 9) {
                            break;
                        }
                        mixedPhotos.add(selectedList);
                    }

                    // Both fields get their own copy of the merged list, and the legacy picker
                    // will treat it as the pre-selection next time.
                    photos = new ArrayList<>(mixedPhotos);
                    mSelectedPhotosAdapter = new ArrayList<>(mixedPhotos);

                    mPresenter.getPicturesResult(photos);
                }
            }else if (requestCode == REQUEST_CAMERA){
                if(data != null) {
                    // The camera result goes through the same logging, GIF-size filter, nine-item
                    // merge and handoff as the gallery result.
                    mSelectLists = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < mSelectLists.size(); i++) {
                        LocalMedia media = mSelectLists.get(i);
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
                    List<Integer> integerList = new ArrayList<>();
                    for (int i=0;i<mSelectLists.size();i++){
                        String realPath = mSelectLists.get(i).getRealPath();
                        if(realPath != null && realPath.contains(".gif") && mSelectLists.get(i).getSize()>1000*1024) {
                            integerList.add(i);
                        }
                    }
                    // 从后往前删除，避免索引偏移
                    for (int i = integerList.size() - 1; i >= 0; i--) {
                        mSelectLists.remove(integerList.get(i).intValue());
                    }
                    if(!integerList.isEmpty()){
                        ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_456));
                    }
                    Timber.tag(TAG).i("onActivityResult mSelectLists ==========%s", mSelectLists.toString());

                    List<LocalMedia> mixedPhotos = new ArrayList<>(mPresenter.mSelectedPhotos);

                    for (LocalMedia selectedList : mSelectLists) {
                        if (mixedPhotos.size() >= 9) {
                            break;
                        }
                        mixedPhotos.add(selectedList);
                    }

                    photos = new ArrayList<>(mixedPhotos);
                    mSelectedPhotosAdapter = new ArrayList<>(mixedPhotos);

                    mPresenter.getPicturesResult(photos);
                }

            }
        }
    }

    /**
     * After a verification event, asks the presenter to refresh the bound mobile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(RefreshMsgEvent.InfoVerifyEvent event) {
        mPresenter.getUserBindingMobile();
    }

    /**
     * Re-reads the bound mobile first. A new post sets the code to "+44" when the number field is
     * empty and no mobile is bound, then submits. An edit shows the binding sheet when no mobile
     * is bound, and submits otherwise.
     */
    @Override
    public void userBindingMobile()  {
        mBindingMobile = mPreferences.getString("bindingMobile", "");
        if(!isEdit && !mIsOnline) {
            if (TextUtils.isEmpty(binding.vEditTextPhone.getText().toString())) {
                if(TextUtils.isEmpty(mBindingMobile)){
                    binding.vSelectedCountryTv.setText("+44");
                }
            }
            getPublicSecondhand(mIsOnline);
        } else {
            if(TextUtils.isEmpty(mBindingMobile)){
                showBottomDialog();
            } else {
                getPublicSecondhand(mIsOnline);
            }
        }
    }

    @Override
    public void showUnBindingDialog() {
        showBottomDialog();
    }

    /**
     * Opens the bottom sheet in "resale" mode under a fixed fragment tag.
     */
    public void showBottomDialog() {
        FragmentManager fm = getSupportFragmentManager();
        BottomDialogFragment bottomDialog = new BottomDialogFragment().newInstance("resale");
        bottomDialog.show(fm, "fragment_bottom_dialog");
    }

    /**
     * A login-success event submits the listing again with the current online flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(RefreshMsgEvent.LoginSuccessEvent event) {
        getPublicSecondhand(mIsOnline);
    }

    /**
     * 提交二手发布
     */
    private void getPublicSecondhand(boolean isonline){
        // Refuses to submit, showing only a loading toast, until all three category adapters exist
        // and every edit-mode download has finished.
        if(mAdapterClass == null || mAdapterQuality == null || mAdapterOther == null || mPendingDownloads > 0){
            ToastUtils.showShort(this, getString(R.string.loading_tips));
        } else {
            // Refreshes the token right before sending, so a login made on this screen is used.
            getToken();
            // The phone is sent as the code without "+", then "-", then the number: "+44" and
            // "12345" become "44-12345", the same format that is split when prefilling.
            mPresenter.postSecondhand(binding.vContentEt.getText().toString().trim(),
                    mHandDeliver,
                    mMail,
                    binding.vSelLocationAddressTv.getText().toString(),
                    binding.vShopPriceTv.getText().toString().trim(),
                    binding.vSelectedCountryTv.getText().toString().replace("+", "") + "-" + binding.vEditTextPhone.getText().toString(),
                    binding.vEditTextWeChatId.getText().toString(),
                    binding.userEmail.getText().toString(),
                    mAdapterClass.getSelectedPositions(),
                    mAdapterQuality.getSelectedPositionId(),
                    mAdapterOther.getSelectedPositions(),
                    mCountryCode,
                    isonline,
                    mToken,
                    mBindingMobile);
        }
    }

    /**
     * Redraws the photo strip after the presenter has processed a new list.
     */
    @Override
    public void updatePictures() {
       mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Each validation callback logs status "0" with its message and shows the same text as a
     * toast. The empty-description and empty-pictures cases share one message.
     */
    @Override
    public void showEmptyDescriptionDialog() {
        publicStatus(getString(R.string.resale_text_content_tips),"0");
        ToastUtils.showShort(this, getString(R.string.resale_text_content_tips));
    }

    @Override
    public void showEmptyPicturesDialog() {
        publicStatus(getString(R.string.resale_text_content_tips),"0");
        ToastUtils.showShort(this, getString(R.string.resale_text_content_tips));
    }

    @Override
    public void showEmptyPayDialog() {
        publicStatus(getString(R.string.resale_text_pay_tips),"0");
        ToastUtils.showShort(this, getString(R.string.resale_text_pay_tips));
    }

    @Override
    public void showEmptyAddressDialog() {
        publicStatus(getString(R.string.resale_text_location_tips),"0");
        ToastUtils.showShort(this, getString(R.string.resale_text_location_tips));
    }

    @Override
    public void showEmptyClassDialog() {
        publicStatus(getString(R.string.resale_text_class_tips),"0");
        ToastUtils.showShort(this, getString(R.string.resale_text_class_tips));
    }

    /**
     * Sends an unlogged user to the login entry, tagged "resale".
     */
    @Override
    public void showUnLoginDialog() {
        mNavigator.WXEntryResale(this, "resale");
    }

    /**
     * Hides the keyboard first so the loading overlay is not covered by it.
     */
    @Override
    public void showLoading() {
        UIUtils.hideKeyboard(this);
        binding.vLoadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.vLoadingRl.setVisibility(View.GONE);
    }

    /**
     * Picks the success text by mode: online edit, offline edit or new post. It logs status "1",
     * closes the screen, posts a refresh event and opens the detail page for the returned id,
     * which is parsed as an integer.
     */
    @Override
    public void onPostFinished(String id) {
        if(isEdit){
            if(mIsOnline){
                publicStatus(getString(R.string.resale_details_online_tips),"1");
                ToastUtils.showShort(this, getString(R.string.resale_details_online_tips));
            }else {
                publicStatus(getString(R.string.resale_detail_update),"1");
                ToastUtils.showShort(this, getString(R.string.resale_detail_update));
            }
        }else{
            publicStatus(getString(R.string.fragment_me_new_text_454),"1");
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_454));
        }

        finish();
        BusProvider.get().post(new SecondhandRefreshEvent());
        mNavigator.secondhand(this, Integer.parseInt(id), "edit_resale_detail", null);

    }

    @Override
    public void onPostError() {
        binding.vLoadingRl.setVisibility(View.GONE);
        // The overlay is hidden for both modes, but only a new post logs the error and shows the
        // toast.
        if(!isEdit){
            publicStatus(getString(R.string.fragment_me_new_text_455),"0");
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_455));
        }
    }

    /**
     * Builds a string-only bundle for the "post_secondhand_item" event. The location "英国" is
     * logged as city "N", and any other text is logged as it is.
     */
    private void publicStatus(String message, String status) {
        Bundle data = new Bundle();
        data.putString("country", mCountryCode + "");
        if (binding.vSelLocationAddressTv.getText().toString().equals("英国")) {
            data.putString("city", "N");
        } else if (binding.vSelLocationAddressTv.getText().toString().equals("英国")) {
            data.putString("city", "N");
        } else {
            data.putString("city", "" + binding.vSelLocationAddressTv.getText().toString());
        }
        data.putString("user_id", "" + mPreferences.getString("user_id", ""));
        data.putString("status", "" + status);
        data.putString("message", "" + message);
        mEventLogger.logFirebase("post_secondhand_item", data);
    }

    /**
     * Releases the country data that onCreate loaded.
     */
    @Override
    public void onDestroy() {
        Country.destroy();
        CountryConventional.destroy();
        super.onDestroy();
    }

    /**
     * Looks up the MediaStore DATA column for the URI. Returns null when the URI is null, when no
     * row comes back, or when the query throws; the exception is only logged.
     */
    private String getImagePathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.tag(TAG).e(e, "获取图片路径失败");
            }
        }
        return path;
    }
}
