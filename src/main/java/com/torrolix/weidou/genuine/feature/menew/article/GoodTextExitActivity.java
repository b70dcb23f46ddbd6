/*
 * Lets a user write an article made of a title, a cover picture and a body of rich-editor blocks
 * (plain text, headlines, pictures and product cards), and then save it as a draft or publish it.
 * Drafts are kept together as one JSON array in private SharedPreferences, and firstPosition and
 * position record which element of that array belongs to the article being edited. An incoming
 * "bean" draft is rebuilt one block at a time: huifu inserts each block, and the Glide callbacks
 * in doAddImage1 and doAddGame1 pass control on to the next index. A picked picture goes from
 * onActivityResult through handleSelectedMedia to the presenter's upload, and the uploadPicture
 * callback then either sets the cover or inserts the picture into the body. Publishing runs
 * through nextToolbar, which fills editEntity and either asks the presenter for a preview (new
 * article) or submits an edit (existing article).
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.common.util.DensityTools;
import com.torrolix.weidou.databinding.ActivityGoodTextExitBinding;
import com.torrolix.weidou.entity.req.GoodTextEditDetial;
import com.torrolix.weidou.entity.req.GoodTextEditEntity;
import com.torrolix.weidou.entity.req.GoodTextRequest;
import com.torrolix.weidou.entity.res.ImageList;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogFragment;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogPresenter;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogUi;
import com.torrolix.weidou.genuine.feature.treasure.event.EditGoodTextEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.EditShopEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicGoodTextAndTreasureEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshNewEvent;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlock;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.torrolix.weidou.genuine.utils.richtype.ImageVm;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.ImageLoaderUtils;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionHelper;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.model.StyleBtnVm;
import com.yuruiyin.richeditor.span.BlockImageSpan;
import com.yuruiyin.richeditor.utils.BitmapUtil;
import com.yuruiyin.richeditor.utils.ViewUtil;
import com.yuruiyin.richeditor.utils.WindowUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Screen that implements the presenter callbacks of GoodTextContract and the phone-binding
 * callbacks of BottomDialogUi. It subscribes to Otto events (shopMessageAdd, editGoodText) and to
 * greenrobot EventBus events (infoVerify, cancelBindPhone, loginSuccess), so results from other
 * screens and dialogs come back as events rather than as activity results.
 */
@BindEventBus
public class GoodTextExitActivity extends BaseActivity implements GoodTextContract, BottomDialogUi {
    private static final String TAG = "GoodTextExitActivity";
    /**
     * Request code used only when the platform photo picker is launched for a cover;
     * onActivityResult sends that result to handleSystemCoverResult, which starts the crop step.
     */
    private static final int REQUEST_CODE_SYSTEM_COVER = 8961;
    /**
     * Name of the private preferences file that holds every draft. handleSaveDraft,
     * automaticSaveDraft and articleEdit each read, change and rewrite the whole list stored under
     * KEY_DRAFT_JSON.
     */
    public static final String SP_DRAFT_NAME = "rich_editor";
    public static final String KEY_DRAFT_JSON = "key_draft_json";
    /**
     * -1 marks a new article. Any other value puts the edit label on the Next button and makes
     * nextToolbar send an edit request, after the picture and text minimums are checked, instead
     * of a preview request.
     */
    private int editId = -1;
    /**
     * Becomes true only at the end of the draft-restore chain. The body watcher checks it before
     * auto-saving, so the blocks inserted during a restore do not write the draft back while it is
     * still half built.
     */
    private boolean rfinish = false;
    /**
     * Kept so that onNewIntent can repeat the permission request when the activity is brought back
     * with a new intent.
     */
    private EasyPermission mEasyPermission;
    private GoodTextPresenter mPresenter;
    /**
     * Cover location as returned by the upload callback, or as read from a restored draft; an
     * empty value blocks both saving and publishing. from holds the "typefrom" extra, which is
     * forwarded to the preview screen.
     */
    private String mCovertImgPath, from = "";
    /**
     * Product-card span last opened in getShopDialog. shopMessageAdd removes it when an edit event
     * of type 1 arrives, before the updated card is inserted.
     */
    private BlockImageSpan mBlockImageSpan;

    private BottomDialogPresenter mBottomDialogPresenter;
    /**
     * Server host read from the "save" preferences and passed to every presenter and bottom-dialog
     * request.
     */
    private String host;
    private ActivityGoodTextExitBinding binding;
    /**
     * Cover size taken from the selected LocalMedia and stored in drafts. nextToolbar sends sizes
     * derived from the screen width instead of these.
     */
    private int mPicWidth;
    private int mPicHeight;
    private String mLabelName;
    private String mLabelID;
    private int mSecondCountry;
    private String mCity;
    /**
     * During a restore this holds the draft's blocks, and the huifu chain reads them by index;
     * getGoodTextData and nextToolbar replace it with a fresh conversion of the editor content.
     */
    private List<DraftEditorBlock> mInlineStyleEntities;
    /**
     * Index of this article's entry in the stored draft list, or -1 before the first save. Once
     * set, later saves overwrite that entry instead of appending.
     */
    private int firstPosition = -1;
    /**
     * "1" while a cover is being picked and "2" for body pictures. The pick methods set it, and
     * openPicker, buildSelectList, setTypeStatus and the upload call read it, so it must not
     * change while a pick is in progress.
     */
    private String type = "";
    /**
     * True when the screen was opened on an existing draft. In that case position is the draft's
     * index in the stored list and saves overwrite that index.
     */
    private boolean iscaogao = false;
    private int position = -1;
    private boolean isEdit = false;
    /**
     * Request body for the preview and edit calls. nextToolbar refills it on each attempt, and it
     * is also passed to the preview screen as "fb".
     */
    private GoodTextEditEntity editEntity;
    private String token;
    /**
     * Draft passed in as "bean". The Next button and loginSuccess compare its label name, not
     * mLabelName, to decide whether phone verification comes first.
     */
    private DraftEditorBlockParent mDraftEditorBlockParent;
    private boolean mIsSave = false;
    /**
     * Set once a preview has opened or an edit has succeeded, so onStop skips the auto-save;
     * onResume clears it again.
     */
    private boolean mIsPublish = false;
    /**
     * Set by the title and body watchers and by picture picks, and cleared when a restore
     * finishes. Together with mIsPublish it decides whether onStop auto-saves, and it is returned
     * to the caller as "isChange".
     */
    private boolean mIsChange = false;
    /**
     * Cleared after an edit request is sent; from then on onResume keeps the Next button disabled
     * for an existing article.
     */
    private boolean mIsClick = true;
    private String mFrom;
    private ProgressDialog mProgressDialog;
    private String mToken;
    /**
     * Read with Bundle.getLong, which gives 0 when "testID" is missing. nextToolbar copies it into
     * the request whenever it is not -1.
     */
    private Long testinId;
    /**
     * Brand and topic entries restored from the draft; nextToolbar splits them by group into two
     * comma-separated id strings.
     */
    private List<SearchTopicBean> mRemerList;
    private int id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back gesture is routed to callBack, so leaving the screen always returns the current
        // content to the caller instead of using the default back action.
        BackNav.register(this, this::onBackNavigation);
        // An intent carrying FLAG_ACTIVITY_CLEAR_TOP makes this instance finish. finish() does not
        // return early, so the setup below still runs for that instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
        binding = ActivityGoodTextExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        // Registers the Otto subscribers shopMessageAdd and editGoodText; onDestroy unregisters
        // them.
        BusProvider.register(this);
        initView();
        binding.toolbarCancel.setOnClickListener(v -> callBack());
        binding.toolbarSave.setOnClickListener(v -> {
            //保存
            handleSaveDraft();
        });
        // The token is read again on each tap because a login can happen while this screen is
        // open. With no token, the user is sent to mNavigator.WXEntry, and loginSuccess resumes
        // the flow once that login completes.
        binding.toolbarNext.setOnClickListener(view -> {
            getToken();
            if (TextUtils.isEmpty(token)) {
                mNavigator.WXEntry(this);
            } else {
                // For one particular label, the presenter first checks whether a phone number is
                // bound. verifyUserIsBindMobile then either continues with nextToolbar or shows
                // the binding dialog.
                if (mDraftEditorBlockParent.getLabelName().equals(getResources().getString(R.string.fragment_me_new_text_623))) {
                    mBottomDialogPresenter.getVerifyInfo(host, token);
                } else {
                    nextToolbar();
                }
            }
        });
        binding.vPicImage.setOnClickListener(view -> pickPicture());
        binding.vArticleCoverRLayout.setOnClickListener(view -> pickCoverPicture());
    }

    private void initView() {
        // The presenters are created before the bundle is read, because a draft restore may start
        // at once and later calls depend on them.
        mBottomDialogPresenter = new BottomDialogPresenter(this);
        mPresenter = new GoodTextPresenter(this);
        editEntity = new GoodTextEditEntity();
        SharedPreferences preferences;
        preferences = getSharedPreferences("save", MODE_PRIVATE);
        host = preferences.getString("host", "");
        getToken();
        mProgressDialog = new ProgressDialog(this);
        // When iscaogao is set, ID and position are read as the draft's identity; otherwise, when
        // isEdit is set, ID and the "from" origin are read. A bundle with neither leaves editId at
        // -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsSave = bundle.getBoolean("isSave");
            isEdit = bundle.getBoolean("isEdit");
            iscaogao = bundle.getBoolean("isCaoGao");
            from = bundle.getString("typefrom");
            if (iscaogao) {
                editId = bundle.getInt("ID");
                position = bundle.getInt("position");
            } else if (isEdit) {
                editId = bundle.getInt("ID");
                mFrom = bundle.getString("from");
            }
            // Restoring starts the asynchronous block chain while initView continues; title, cover
            // and label fields are set synchronously inside restoreDraft.
            mDraftEditorBlockParent = (DraftEditorBlockParent) getIntent().getSerializableExtra("bean");
            if (mDraftEditorBlockParent != null) {
                handleRestoreDraft(mDraftEditorBlockParent);
            }
            testinId = bundle.getLong("testID");
            firstPosition = bundle.getInt("FirstPosition");
        }

        // For an existing article the Next button reflects mIsClick and carries the edit label; a
        // new article gets the preview-and-publish label.
        if (editId != -1) {
            binding.toolbarNext.setEnabled(mIsClick);
            binding.toolbarNext.setText(getString(R.string.fragment_me_new_text_458));
        } else {
            binding.toolbarNext.setText(R.string.preview_publish);
        }
        binding.vArticleCoverRLayout.setClickable(true);
        binding.vShopManger.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(GoodTextExitActivity.this, SearchWebActivity.class);
            startActivity(intent);
        });
        binding.vEditTextTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsChange = true;
                // Shows how many of 30 characters remain; a 12-character title shows 18.
                binding.titleCount.setText(String.valueOf(30 - s.length()));
            }
        });
        // A single headline style button; the same colour is used in both states, so only the icon
        // changes when the style is active.
        final StyleBtnVm headlineStyle = new StyleBtnVm.Builder()
                .setType("block_headline")
                .setIvIcon(binding.vHeadline)
                .setIconNormalResId(R.drawable.ic_good_title_normal)
                .setIconLightResId(R.drawable.ic_good_title_click)
                .setClickedView(binding.vHeadline)
                .setTitleNormalColor(ContextCompat.getColor(this, R.color.color_4a4a4a))
                .setTitleLightColor(ContextCompat.getColor(this, R.color.color_4a4a4a))
                .build();
        binding.richEditText.initStyleButton(headlineStyle);
        binding.richEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every body change shows a status text and swaps it to a second text after 500
                // ms. This only flips the label and does not wait for a save to finish.
                binding.tvSave.setVisibility(View.VISIBLE);
                binding.tvSave.setText(getString(R.string.fragment_me_new_text_460));
                mIsChange = true;
                mIsSave = true;
                binding.tvSave.postDelayed(() -> {
                    binding.tvSave.setText(getString(R.string.fragment_me_new_text_461));
                }, 500);
                // Auto-save runs only after the restore chain has finished and only when the body
                // is not empty; edits made during a restore just flag the change.
                if (rfinish && !s.toString().equals("") && s != null) {
                    automaticSaveDraft();
                }
            }
        });
        // Moving focus to the cover image means neither text field holds focus when the screen
        // opens.
        binding.vArticleCoverImage.setFocusable(true);
        binding.vArticleCoverImage.setFocusableInTouchMode(true);
        binding.vArticleCoverImage.requestFocus();
    }

    /**
     * The default back action is ignored; callBack finishes the activity itself.
     */
    private void onBackNavigation(Runnable defaultBackAction) {
        callBack();
    }

    /**
     * Returns a snapshot of the current content with result code 10001, together with the
     * draft-slot indices and the flags, so the caller can update its draft list. The "from" extra
     * is added only for an existing article.
     */
    private void callBack() {
        Intent intent = new Intent();
        intent.putExtra("bean", getGoodTextData());
        intent.putExtra("isSave", mIsSave);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isCaoGao", iscaogao);
        intent.putExtra("position", position);
        intent.putExtra("FirstPosition", firstPosition);
        intent.putExtra("ID", editId);
        intent.putExtra("isChange", mIsChange);
        if (isEdit) {
            intent.putExtra("from", mFrom);
        }
        setResult(10001, intent);
        finish();
    }

    /**
     * Builds a new draft object from the live views and fields, with a timestamp formatted day
     * first on a 24-hour clock in the default locale. As a side effect it replaces
     * mInlineStyleEntities with the converted editor content.
     */
    private DraftEditorBlockParent getGoodTextData() {
        DraftEditorBlockParent blockParent = new DraftEditorBlockParent();
        blockParent.setTitle(binding.vEditTextTitle.getText().toString().trim());
        blockParent.setLabelId(mLabelID);
        blockParent.setLabelName(mLabelName);
        blockParent.setCoverImagePath(mCovertImgPath);
        blockParent.setPicWidth(mPicWidth);
        blockParent.setPicHeight(mPicHeight);
        blockParent.setSecondCountry(mSecondCountry);
        blockParent.setCity(mCity);
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String retStrFormatNowDate = sdFormatter.format(nowTime);
        blockParent.setTime(retStrFormatNowDate);
        mInlineStyleEntities = convertEditorContent(binding.richEditText.getContent());
        blockParent.setInlineStyleEntities(mInlineStyleEntities);
        blockParent.setRemerList(mRemerList);
        return blockParent;
    }

    /**
     * Picks body pictures. On API 33 and later it opens the picker without a runtime check. Below
     * that it opens the picker at once if write-storage access is already granted; otherwise it
     * requests storage permissions with request code 1024, opens the picker when they are granted,
     * and shows a toast when they are denied.
     */
    public void pickPicture() {
        type = "2";
        if (Build.VERSION.SDK_INT >= 33) {
            openPicker();
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo info1 = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
            if (Build.VERSION.SDK_INT >= 33) {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(info1)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE_TIRAMISU)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPicker();
                            }

                            @Override
                            public void onPermissionsDismiss(int requeseCode, List<String> permissions) {
                                super.onPermissionsDismiss(requeseCode, permissions);
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> permission) {
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, permission);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            } else {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(info1)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPicker();
                            }

                            @Override
                            public void onPermissionsDismiss(int requeseCode, List<String> permissions) {
                                super.onPermissionsDismiss(requeseCode, permissions);
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> permission) {
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, permission);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            }
        } else {
            openPicker();
        }
    }
    /**
     * Read and write storage permissions requested below API 33.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Read-only permission set used by the API 33 branches of the permission builders.
     */
    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Picks a cover. On API 33 and later it first tries the platform picker limited to one image;
     * its result goes through the crop step in startCoverCrop. If no picker intent is available,
     * it falls through to the same permission handling as pickPicture, and openPicker then uses
     * the library gallery with its own 3:2 crop.
     */
    public void pickCoverPicture() {
        type = "1";
        if (Build.VERSION.SDK_INT >= 33) {
            Intent systemPicker = SystemPhotoPickerUtils.getImagePickerIntent(this, 1);
            if (systemPicker != null) {
                startActivityForResult(systemPicker, REQUEST_CODE_SYSTEM_COVER);
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo info1 = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
            if (Build.VERSION.SDK_INT >= 33) {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(info1)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE_TIRAMISU)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPicker();
                            }

                            @Override
                            public void onPermissionsDismiss(int requeseCode, List<String> permissions) {
                                super.onPermissionsDismiss(requeseCode, permissions);
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> permission) {
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, permission);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            } else {
                mEasyPermission = EasyPermission.build()
                        .mRequestCode(1024)
                        .mAlertInfo(info1)
                        .setAutoOpenAppDetails(true)
                        .mPerms(PERMISSIONS_STORAGE)
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                openPicker();
                            }

                            @Override
                            public void onPermissionsDismiss(int requeseCode, List<String> permissions) {
                                super.onPermissionsDismiss(requeseCode, permissions);
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_462));
                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, List<String> permission) {
                                ToastUtils.showShort(GoodTextExitActivity.this, getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, permission);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();
            }
        } else {
            openPicker();
        }
    }

    /**
     * Manual save. It rejects a missing title, a missing cover or an empty body with a toast, then
     * writes the draft into the stored list. First save with an empty store: a new one-element
     * list, slot 0. First save otherwise: a new article is appended (three stored drafts give slot
     * 3), while an opened draft overwrites index position. Later saves overwrite the remembered
     * slot, so position must still be a valid index in the stored list.
     */
    private void handleSaveDraft() {
        // The flag is set before validation, so a rejected save still reports isSave to the
        // caller.
        mIsSave = true;
        SharedPreferences sharedPreferences = this.getSharedPreferences(SP_DRAFT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String drafsJson = sharedPreferences.getString(KEY_DRAFT_JSON, "");
        DraftEditorBlockParent data = getGoodTextData();
        if (TextUtils.isEmpty(data.getTitle())) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_466));
            return;
        } else if (TextUtils.isEmpty(data.getCoverImagePath())) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_467));
            return;
        } else if (data.getInlineStyleEntities().size() == 0) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_468));
            return;
        }
        // Ties the draft to its article and test ids and gives it type 4, the same type value
        // nextToolbar sends.
        data.setTestinId(testinId);
        data.setArticleID(editId);
        data.setType(4);
        if (firstPosition == -1) {
            if (TextUtils.isEmpty(drafsJson)) {
                ArrayList<DraftEditorBlockParent> arrayList = new ArrayList<>();
                arrayList.add(data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(arrayList));
                editor.apply();
                firstPosition = 0;
            } else {
                List<DraftEditorBlockParent> draftEditorBlockParentList = gson.fromJson(drafsJson, new TypeToken<List<DraftEditorBlockParent>>() {
                }.getType());
                if (!iscaogao)
                    draftEditorBlockParentList.add(data);
                else
                    draftEditorBlockParentList.set(position, data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(draftEditorBlockParentList));
                editor.apply();
                if (!iscaogao)
                    firstPosition = draftEditorBlockParentList.size() - 1;
                else
                    firstPosition = position;
            }
            // Keeps position equal to the slot just written, so preview and result extras point at
            // the stored entry.
            position = firstPosition;
        } else {
            if (TextUtils.isEmpty(drafsJson)) {
                List<DraftEditorBlockParent> list = new ArrayList<>();
                list.add(data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(list));
                editor.apply();
                firstPosition = 0;
            } else {
                List<DraftEditorBlockParent> blockParentList = gson.fromJson(drafsJson, new TypeToken<List<DraftEditorBlockParent>>() {
                }.getType());
                if (!iscaogao)
                    blockParentList.set(firstPosition, data);
                else
                    blockParentList.set(position, data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(blockParentList));
                editor.apply();
            }
        }
    }

    /**
     * Copies each editor block's type, text and inline styles. Image and game blocks also keep the
     * object attached to their span, cast to ImageVm or ImageList; the casts assume that each
     * block type carries only that kind of object.
     */
    private List<DraftEditorBlock> convertEditorContent(List<RichEditorBlock> editorBlockList) {
        final List<DraftEditorBlock> tempEditorBlockList = new ArrayList<>();
        for (RichEditorBlock atomEditorBlock : editorBlockList) {
            DraftEditorBlock draftEditorBlock = new DraftEditorBlock();
            draftEditorBlock.setBlockType(atomEditorBlock.getBlockType());
            draftEditorBlock.setText(atomEditorBlock.getText());
            draftEditorBlock.setInlineStyleEntities(atomEditorBlock.getInlineStyleEntityList());

            switch (atomEditorBlock.getBlockType()) {
                case "image":
                    // 图片额外信息
                    ImageVm ImageVm = (ImageVm) atomEditorBlock.getBlockImageSpanObtainObject();
                    draftEditorBlock.setImage(ImageVm);
                    break;
                case "game":
                    // 链接额外信息
                    ImageList imageList = (ImageList) atomEditorBlock.getBlockImageSpanObtainObject();
                    draftEditorBlock.setGame(imageList);
                    break;
                default:
                    break;
            }

            tempEditorBlockList.add(draftEditorBlock);
        }
        return tempEditorBlockList;
    }

    /**
     * Logs the incoming draft before rebuilding the views from it.
     */
    private void handleRestoreDraft(DraftEditorBlockParent draftEditorBlockParent) {
        showJson(draftEditorBlockParent);
        restoreDraft(draftEditorBlockParent);
    }

    /**
     * Writes the whole draft as JSON to the log at info level.
     */
    private void showJson(DraftEditorBlockParent draftEditorBlockParent) {
        Gson gson = new Gson();
        String json = gson.toJson(draftEditorBlockParent);
        Timber.tag(TAG).i(json);
    }

    /**
     * Clears the editor before reinserting blocks. A non-empty block list shows the loading dialog
     * and starts huifu at index 0; an empty list dismisses the dialog; a null list leaves the body
     * empty and rfinish false.
     */
    private void restoreDraft(final DraftEditorBlockParent draftEditorBlockParent) {
        binding.richEditText.clearContent();
        mInlineStyleEntities = draftEditorBlockParent.getInlineStyleEntities();
        if (mInlineStyleEntities != null) {
            if (mInlineStyleEntities.size() > 0) {
                buildProgressDialog(R.string.loading_tips);
                huifu(mInlineStyleEntities.get(0), 0);
            } else
                cancelProgressDialog();
        }
        // The cover placeholder layout is shown only when the draft has no cover; otherwise the
        // cover is loaded into the image view.
        mCovertImgPath = draftEditorBlockParent.getCoverImagePath();
        if (TextUtils.isEmpty(mCovertImgPath)) {
            binding.vArticleCoverLLayout.setVisibility(View.VISIBLE);
        } else {
            binding.vArticleCoverLLayout.setVisibility(View.GONE);
            showPhoto(mCovertImgPath);
        }
        mPicWidth = draftEditorBlockParent.getPicWidth();
        mPicHeight = draftEditorBlockParent.getPicHeight();
        binding.vEditTextTitle.setText(draftEditorBlockParent.getTitle());
        mRemerList = draftEditorBlockParent.getRemerList();
        mLabelID = draftEditorBlockParent.getLabelId();
        mLabelName = draftEditorBlockParent.getLabelName();
        mSecondCountry = draftEditorBlockParent.getSecondCountry();
        mCity = draftEditorBlockParent.getCity();
    }

    /**
     * Loads the cover center-cropped, with a thumbnail at one sixteenth of the full size shown
     * first, cached on disk but not in memory. The progress dialog is dismissed as soon as the
     * load is queued, not when it completes.
     */
    public void showPhoto(String imgUrl) {
        Glide.with(getApplicationContext())
                .load(imgUrl)
                .centerCrop()
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.radio_10_white_nine)
                .error(R.drawable.radio_10_white_nine)
                .into(binding.vArticleCoverImage);
        cancelProgressDialog();
    }

    /**
     * Presenter callback after an upload; form echoes the type sent with the upload. For a cover,
     * only the first returned string is used. For body pictures, each string is inserted through
     * its own Glide load.
     */
    @Override
    public void uploadPicture(String[] strings, String form) {
        // "1" 封面，"2" 正文图片
        if (form.equals("1")) {
            binding.vArticleCoverLLayout.setVisibility(View.GONE);
            mCovertImgPath = strings[0];
            showPhoto(mCovertImgPath);
        } else if (form.equals("2")) {
            for (String aString1 : strings) {
                ImageVm vModel = new ImageVm(aString1, "");
                doAddImage(vModel);
            }
        }
    }

    @Override
    public void getLableList(List<LabelModel> data) {

    }

    @Override
    public void GoodTextPreView(GoodTextRequest data) {
        //预览
        if (firstPosition != -1)
            position = firstPosition;
        mIsPublish = true;
        cancelProgressDialog();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GoodText", data);
        bundle.putSerializable("fb", editEntity);
        bundle.putSerializable("caogao", getGoodTextData());
        bundle.putBoolean("IsSave", mIsSave);
        bundle.putLong("testinId", testinId);
        bundle.putString("typefrom", from);
        bundle.putBoolean("isCaoGao", iscaogao);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        intent.setClass(this, GoodTextPreviewActivity.class);
        startActivity(intent);
    }

    @Override
    public void articleEdit(int code, String msg) {
        if (code == 0) {
            mIsPublish = true;

            // An opened draft that was never saved here still has its slot in position, so that
            // index is used for the removal.
            if (position != -1 && firstPosition == -1)
                firstPosition = position;

            if (firstPosition != -1) {
                SharedPreferences sharedPreferences = this.getSharedPreferences(SP_DRAFT_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                String drafsJson = sharedPreferences.getString(KEY_DRAFT_JSON, "");
                if (!TextUtils.isEmpty(drafsJson)) {
                    List<DraftEditorBlockParent> list = gson.fromJson(drafsJson, new TypeToken<List<DraftEditorBlockParent>>() {
                    }.getType());
                    list.remove(firstPosition);
                    editor.putString(KEY_DRAFT_JSON, gson.toJson(list));
                    editor.apply();
                }
            }
            Bundle params = new Bundle();
            params.putString("操作", "编辑");
            params.putString("发布结果", "发布失败");
            mEventLogger.logFirebase("post_article", params);

            // mLabelID must be a numeric string, because Long.parseLong throws otherwise.
            BusProvider.get().post(new TreasureRefreshNewEvent(Long.parseLong(mLabelID)));
            BusProvider.get().post(new TreasureRefreshEvent());
            ToastUtils.showShort(this.getApplication(), getString(R.string.fragment_me_new_text_453));
            EventBus.getDefault().post(new PublicGoodTextAndTreasureEvent());
            Intent intent = new Intent();
            intent.setClass(this, GoodTextActivity.class);
            // CLEAR_TOP makes the existing GoodTextActivity the top screen again, finishing the
            // screens above it, this one included, when it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // Logs the same two analytics parameters as the success branch and shows a toast; the
            // stored draft is left untouched.
            Bundle params = new Bundle();
            params.putString("操作", "编辑");
            params.putString("发布结果", "发布失败");
            mEventLogger.logFirebase("post_article", params);
            ToastUtils.showShort(this.getApplication(), getString(R.string.fragment_me_new_text_486));
        }
        cancelProgressDialog();
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void codeVerifyBinding(int code, String msg) {

    }

    @Override
    public void mobileCode(int code, String msg) {

    }

    @Override
    public void verifyUserIsBindMobile(VerifyUserIsBindMobileEntity entity) {
        if (!TextUtils.isEmpty(entity.getMobile())) {
            getToken();
            nextToolbar();
        } else {
            this.showBottomDialog();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                handleSelectedMedia(buildSelectList(data));
            } else if (requestCode == 909) {
                handleSelectedMedia(PictureSelector.obtainSelectorList(data));
            } else if (requestCode == REQUEST_CODE_SYSTEM_COVER) {
                handleSystemCoverResult(data);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Timber.tag(TAG).e(cropError, "封面裁剪失败");
        }
    }

    /**
     * Resolves a content URI to a file path through the media DATA column. The result is null when
     * the URI is null, the query returns no row, or the lookup throws.
     */
    private String getImagePathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.tag(TAG).e(e, "获取图片路径失败");
            }
        }
        return path;
    }

    /**
     * The platform picker result is decoded by SystemPhotoPickerUtils, and only the first URI is
     * cropped.
     */
    private void handleSystemCoverResult(Intent data) {
        if (data == null) {
            return;
        }
        List<Uri> uris = SystemPhotoPickerUtils.handleResult(Activity.RESULT_OK, data);
        if (uris == null || uris.isEmpty()) {
            return;
        }
        startCoverCrop(uris.get(0));
    }

    /**
     * Writes the cropped cover into the cache directory under a name made unique by the current
     * time in milliseconds, with a fixed 3:2 aspect ratio to match the cover area.
     */
    private void startCoverCrop(Uri sourceUri) {
        if (sourceUri == null) {
            return;
        }
        String destinationFileName = "good_text_cover_" + System.currentTimeMillis() + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
        UCrop.Options options = new PictureStyleUtils().buildOptions(this, false);
        options.withAspectRatio(3, 2);
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this);
    }

    /**
     * Wraps the crop output as a one-item selection, so the crop result takes the same upload path
     * as a library pick; type is still "1" from pickCoverPicture.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = data == null ? null : UCrop.getOutput(data);
        if (resultUri == null) {
            return;
        }
        LocalMedia localMedia = buildCroppedMedia(resultUri);
        if (localMedia == null) {
            return;
        }
        List<LocalMedia> selectList = new ArrayList<>();
        selectList.add(localMedia);
        handleSelectedMedia(selectList);
    }

    /**
     * Uses the same path for the cut, initial and real paths, because setTypeStatus reads the cut
     * path for covers. The size is read from the file header.
     */
    private LocalMedia buildCroppedMedia(Uri resultUri) {
        String path = resultUri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCutPath(path);
        localMedia.setPath(path);
        localMedia.setRealPath(path);
        int[] imageSize = getImageSize(path);
        localMedia.setWidth(imageSize[0]);
        localMedia.setHeight(imageSize[1]);
        return localMedia;
    }

    /**
     * Decodes only the bounds, so no pixels are loaded into memory. If decoding fails,
     * BitmapFactory reports -1 for both sizes; an empty path gives {0, 0}.
     */
    private int[] getImageSize(String path) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(path)) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * On API 33 and later, body pictures come from the platform picker, which returns either one
     * URI in getData or several in ClipData; null URIs are skipped. The real path may be null when
     * the media lookup fails. Covers and older devices use the picture library's own result list.
     */
    private List<LocalMedia> buildSelectList(Intent data) {
        if (data == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33 && !type.equals("1")) {
            List<LocalMedia> selectList = new ArrayList<>();
            Uri uri = data.getData();
            if (uri != null) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(uri.toString());
                localMedia.setRealPath(getImagePathFromUri(uri));
                selectList.add(localMedia);
            } else if (data.getClipData() != null) {
                for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                    Uri clipUri = data.getClipData().getItemAt(index).getUri();
                    if (clipUri == null) {
                        continue;
                    }
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(clipUri.toString());
                    localMedia.setRealPath(getImagePathFromUri(clipUri));
                    selectList.add(localMedia);
                }
            }
            return selectList;
        }
        return PictureSelector.obtainSelectorList(data);
    }

    /**
     * Logs each file's details, then collects the local paths and uploads them under the current
     * type. An empty or null selection returns before the progress dialog is shown.
     */
    private void handleSelectedMedia(List<LocalMedia> selectList) {
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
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
        }
        ArrayList<String> picPathList = new ArrayList<>();
        buildProgressDialog(R.string.loading_tips);
        setTypeStatus(picPathList, selectList);
        mPresenter.UploadPicture(host, picPathList, type);
    }

    /**
     * A cover uses the cropped path and size of the first item only. Body pictures upload every
     * item's real path.
     */
    private void setTypeStatus(List<String> picPathList, List<LocalMedia> selectList) {
        if (type.equals("1")) {
            mIsChange = true;
            picPathList.add(selectList.get(0).getCutPath());
            mPicWidth = selectList.get(0).getWidth();
            mPicHeight = selectList.get(0).getHeight();
        } else {
            mIsChange = true;
            for (LocalMedia localMedia : selectList) {
                picPathList.add(localMedia.getRealPath());
            }
        }
    }

    @Subscribe
    public void shopMessageAdd(EditShopEvent event) {
        buildProgressDialog(R.string.loading_tips);
        if (event.getType() == 1) {
            binding.richEditText.getRichUtils().removeBlockImageSpan(mBlockImageSpan);
        }
        doAddGame(event.getImageList());
    }

    @Subscribe
    public void editGoodText(EditGoodTextEvent event) {
        handleSaveDraft();
    }

    /**
     * Renders a picture block into a bitmap and inserts it as an image span. The height keeps the
     * picture's aspect ratio at screen width: a 1080-pixel screen and an 800×600 picture give
     * 1080*600/800 = 810. GIFs are detected from the drawable's class name, and tapping the span
     * opens the delete dialog.
     */
    private void doAddImage(final ImageVm imageVm) {
        final View itemView = this.getLayoutInflater().inflate(R.layout.item_good_pic_describe, null);
        final ImageView mImageView = itemView.findViewById(R.id.vPicImage);
        Glide.with(getApplicationContext())
                .load(imageVm.getPath())
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap btp = GlideUtils.drawableToBitmap(resource);
                int HEIGHT = UIUtils.getScreenWidth(GoodTextExitActivity.this)*btp.getHeight()/btp.getWidth();
                ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                params.height = HEIGHT;
                params.width = UIUtils.getScreenWidth(GoodTextExitActivity.this);
                mImageView.setBackground(resource);
                int ImageWidthWithoutPadding = DensityTools.getScreenWidth(getApplicationContext());
                ViewUtil.layoutView(itemView, ImageWidthWithoutPadding, HEIGHT);
                BlockImageSpanVm<ImageVm> vm = new BlockImageSpanVm<>(imageVm, ImageWidthWithoutPadding, HEIGHT);
                vm.setGif(resource.toString().contains(".gif.GifDrawable"));
                vm.setFromDraft(false);
                Bitmap bitmapFromView = BitmapUtil.getBitmap(itemView);
                binding.richEditText.insertBlockImage(bitmapFromView, vm, blockImageSpan -> {
                    Object obj = blockImageSpan.getBlockImageSpanVm().getSpanObject();

                    if (obj instanceof ImageVm) {
                        getPictureDialog(blockImageSpan);
                    }
                });
                cancelProgressDialog();
            }
        });
    }



    /**
     * Asks before deleting a picture span; only the positive button removes it. Both buttons hide
     * the keyboard so the editor does not reopen it after the dialog closes.
     */
    private void getPictureDialog(BlockImageSpan blockImageSpan) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.fragment_me_new_text_244))
                .setMessage(getString(R.string.fragment_me_new_text_485))
                .setPositiveButton(getString(R.string.edit_save), (dialog, which) -> {
                    binding.richEditText.getRichUtils().removeBlockImageSpan(blockImageSpan);
                    dialog.dismiss();
                    hideInputManager(GoodTextExitActivity.this, binding.richEditText);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    hideInputManager(GoodTextExitActivity.this, binding.richEditText);
                })
                .create();
        alertDialog.show();
        // Message and button styling can only be applied after show(), because the dialog's views
        // are created then.
        TextView message = alertDialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        try {
            // The title view is reached through the dialog's internal controller fields by
            // reflection; if those fields are missing, the exception is printed and the title
            // keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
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

    /**
     * Builds a product card showing name, source and a pound-prefixed price, and inserts it once
     * its image has loaded. The view is laid out at editor width with a dp_300 height, while the
     * span model is given dp_500 as its height.
     */
    private void doAddGame(ImageList image) {
        final View itemView = this.getLayoutInflater().inflate(R.layout.item_good_shop, null);
        final ImageView mShopImage = itemView.findViewById(R.id.vShopImage);
        final TextView mShopTitle = itemView.findViewById(R.id.vShopTitleTv);
        final TextView mShopUrl = itemView.findViewById(R.id.vShopUrlTv);
        final TextView mShopPrice = itemView.findViewById(R.id.vShopPriceTv);
        mShopTitle.setText(image.getName());
        mShopUrl.setText(image.getSourceStatus());
        mShopPrice.setText("￡ " + image.getPrice());
        Glide.with(getApplicationContext())
                .load(image.getStatus())
                .fitCenter()
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mShopImage.setImageDrawable(resource);
                int ImageWidthWithoutPadding = getEditTextWidthWithoutPadding();
                ViewUtil.layoutView(itemView, ImageWidthWithoutPadding,
                        (int) getResources().getDimension(R.dimen.dp_300));
                BlockImageSpanVm<ImageList> vm = new BlockImageSpanVm<>(image, ImageWidthWithoutPadding,
                        (int) getResources().getDimension(R.dimen.dp_500));
                vm.setFromDraft(false);
                Bitmap bitmapFromView = BitmapUtil.getBitmap(itemView);
                binding.richEditText.insertBlockImage(bitmapFromView, vm, blockImageSpan -> {
                    Object obj = blockImageSpan.getBlockImageSpanVm().getSpanObject();

                    if (obj instanceof ImageList) {
                        getShopDialog(blockImageSpan, (ImageList) obj);
                    }
                });
                cancelProgressDialog();
            }
        });
    }

    /**
     * Remembers the tapped span so that a later edit event can replace it. The neutral button
     * opens ShopMessageAddActivity with type 1, and its event then arrives in shopMessageAdd.
     */
    private void getShopDialog(BlockImageSpan blockImageSpan, ImageList imageList) {
        mBlockImageSpan = blockImageSpan;
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.fragment_me_new_text_244))
                .setMessage(getString(R.string.fragment_me_new_text_484))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    binding.richEditText.getRichUtils().removeBlockImageSpan(mBlockImageSpan);
                    dialog.dismiss();
                    hideInputManager(GoodTextExitActivity.this, binding.richEditText);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    hideInputManager(GoodTextExitActivity.this, binding.richEditText);
                })
                .setNeutralButton(getString(R.string.menu_treasure_edit), (dialog, which) -> {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Image", imageList);
                    bundle.putInt("type", 1);
                    i.putExtras(bundle);
                    i.setClass(this, ShopMessageAddActivity.class);
                    startActivity(i);
                    dialog.dismiss();
                    hideInputManager(GoodTextExitActivity.this, binding.richEditText);
                })
                .create();
        alertDialog.show();
        TextView message = alertDialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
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

    /**
     * Screen width minus two 15dp margins and 6 more pixels. For example, 1080 px with dp_15 at 45
     * px gives 1080 - 45 - 45 - 6 = 984.
     */
    private int getEditTextWidthWithoutPadding() {
        return (int) (WindowUtil.getScreenSize(this)[0]
                - getResources().getDimension(R.dimen.dp_15)
                - getResources().getDimension(R.dimen.dp_15)
                - 6f);
    }

    /**
     * Does nothing when the view or the input service is missing.
     */
    public static void hideInputManager(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && inputManager != null)
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Joins the ids into a comma-separated string of absolute values: ["12", "-7"] gives "12,7".
     * An empty list gives "", and a non-numeric element makes Integer.parseInt throw.
     */
    public String ArrayList2String(ArrayList<String> arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        Timber.tag(TAG).i("ArrayList2String: =========arrayList========%s", arrayList.toString());
        if (arrayList.size() > 0) {
            // First format each element and append to the StringBuilder
            for (String element : arrayList) {
                stringBuilder.append(Math.abs(Integer.parseInt(element))).append(",");
            }
            // Remove the last comma
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // return the formatted String
        return stringBuilder.toString();
    }

    @Override
    public void CreatGoodText(JingYanInfoBean jingYanInfoBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
        OkGo.getInstance().cancelTag("bottom_dialog_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_verifyCode_mobile_code");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_info");
        mPresenter.cancelTag();
    }

    @Override
    public void getEditDetial(GoodTextEditDetial detials) {

    }

    /**
     * Restores one block and moves the chain forward. Text and headline blocks are inserted
     * synchronously and recurse straight to the next index. Picture and game blocks hand the index
     * to their loader, which continues from its Glide callback. A block type not listed here does
     * nothing, so the chain does not go past it.
     */
    public void huifu(final DraftEditorBlock draftEditorBlock, int position) {
        switch (draftEditorBlock.getBlockType()) {
            case "image":
                ImageVm vm = draftEditorBlock.getImage();
                doAddImage1(vm, position);
                // A picture's caption value, when present, is added as a plain-text block.
                if (!TextUtils.isEmpty(vm.getValue())) {
                    RichEditorBlock richEditorBlock = new RichEditorBlock();
                    richEditorBlock.setBlockType("block_normal_text");
                    richEditorBlock.setText(vm.getValue());
                    binding.richEditText.insertBlockText(richEditorBlock);
                }
                break;
            case "game":
                ImageList image = draftEditorBlock.getGame();
                doAddGame1(image, position);
                break;
            case "block_normal_text":
            case "block_headline":
                RichEditorBlock richEditorBlock = new RichEditorBlock();
                richEditorBlock.setBlockType(draftEditorBlock.getBlockType());
                richEditorBlock.setText(draftEditorBlock.getText());
                richEditorBlock.setInlineStyleEntityList(draftEditorBlock.getInlineStyleEntities());
                binding.richEditText.insertBlockText(richEditorBlock);
                // The pre-increment moves to the next block. With three blocks, a text block at
                // index 2 makes position 3, which is not below 3, so the else branch ends the
                // restore.
                if (++position < mInlineStyleEntities.size()) {
                    buildProgressDialog(R.string.loading_tips);
                    DraftEditorBlock vm1 = mInlineStyleEntities.get(position);
                    huifu(vm1, position);
                } else {
                    // End of the restore: auto-save is allowed from here on, the insertions are
                    // not counted as user changes, and the status text and dialog are cleared.
                    rfinish = true;
                    mIsChange = false;
                    binding.tvSave.setVisibility(View.GONE);
                    cancelProgressDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same card as doAddGame, but the span is marked as coming from a draft and, once inserted,
     * continues the restore at position + 1 or finishes it.
     */
    private void doAddGame1(final ImageList image, final int position) {
        final View itemView = this.getLayoutInflater().inflate(R.layout.item_good_shop, null);
        final ImageView mShopImage = itemView.findViewById(R.id.vShopImage);
        final TextView mShopTitle = itemView.findViewById(R.id.vShopTitleTv);
        final TextView mShopUrl = itemView.findViewById(R.id.vShopUrlTv);
        final TextView mShopPrice = itemView.findViewById(R.id.vShopPriceTv);
        mShopTitle.setText(image.getName());
        mShopUrl.setText(image.getSourceStatus());
        mShopPrice.setText("￡ " + image.getPrice());
        Glide.with(getApplicationContext())
                .load(image.getStatus())
                .fitCenter()
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mShopImage.setImageDrawable(resource);
                int ImageWidthWithoutPadding = getEditTextWidthWithoutPadding();
                ViewUtil.layoutView(itemView, ImageWidthWithoutPadding,
                        (int) getResources().getDimension(R.dimen.dp_300));

                BlockImageSpanVm<ImageList> vm = new BlockImageSpanVm<>(image, ImageWidthWithoutPadding,
                        (int) getResources().getDimension(R.dimen.dp_500));
                vm.setFromDraft(true);
                Bitmap bitmapFromView = BitmapUtil.getBitmap(itemView);
                binding.richEditText.insertBlockImage(bitmapFromView, vm, blockImageSpan -> {
                    Object obj = blockImageSpan.getBlockImageSpanVm().getSpanObject();

                    if (obj instanceof ImageList) {
                        getShopDialog(blockImageSpan, (ImageList) obj);
                    }
                });
                if ((position + 1) < mInlineStyleEntities.size()) {
                    buildProgressDialog(R.string.loading_tips);
                    DraftEditorBlock vm1 = mInlineStyleEntities.get(position + 1);
                    huifu(vm1, position + 1);
                } else {
                    rfinish = true;
                    mIsChange = false;
                    binding.tvSave.setVisibility(View.GONE);
                    cancelProgressDialog();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                onResourceReady(errorDrawable, null);
            }
        });
    }

    /**
     * Same picture block as doAddImage, but the span is marked as coming from a draft and
     * continues the restore chain after insertion.
     */
    private void doAddImage1(final ImageVm imageVm, final int position) {
        final View itemView = this.getLayoutInflater().inflate(R.layout.item_good_pic_describe, null);
        final ImageView mImageView = itemView.findViewById(R.id.vPicImage);
        Glide.with(getApplicationContext())
                .load(imageVm.getPath())
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap btp = GlideUtils.drawableToBitmap(resource);
                int HEIGHT = UIUtils.getScreenWidth(GoodTextExitActivity.this)*btp.getHeight()/btp.getWidth();
                ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                params.height = HEIGHT;
                params.width = UIUtils.getScreenWidth(GoodTextExitActivity.this);
                mImageView.setBackground(resource);
                int ImageWidthWithoutPadding = DensityTools.getScreenWidth(getApplicationContext());
                ViewUtil.layoutView(itemView, ImageWidthWithoutPadding, HEIGHT);
                BlockImageSpanVm<ImageVm> vm = new BlockImageSpanVm<>(imageVm, ImageWidthWithoutPadding, HEIGHT);
                vm.setGif(resource.toString().contains(".gif.GifDrawable"));
                vm.setFromDraft(true);
                Bitmap bitmapFromView = BitmapUtil.getBitmap(itemView);
                binding.richEditText.insertBlockImage(bitmapFromView, vm, blockImageSpan -> {
                    Object obj = blockImageSpan.getBlockImageSpanVm().getSpanObject();

                    if (obj instanceof ImageVm) {
                        getPictureDialog(blockImageSpan);
                    }
                });
                if ((position + 1) < mInlineStyleEntities.size()) {
                    buildProgressDialog(R.string.loading_tips);
                    DraftEditorBlock vm1 = mInlineStyleEntities.get(position + 1);
                    huifu(vm1, position + 1);
                } else {
                    rfinish = true;
                    mIsChange = false;
                    binding.tvSave.setVisibility(View.GONE);
                    cancelProgressDialog();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                onResourceReady(errorDrawable, null);
            }
        });
    }

    /**
     * Reuses a single dialog that cannot be cancelled by back or outside taps, so the user waits
     * for uploads and restores; only cancelProgressDialog closes it.
     */
    private void buildProgressDialog(int stringID) {
        if (mProgressDialog == null) {
            // 等待Dialog具有屏蔽意义，并且无进度不可取消
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(getString(stringID));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void cancelProgressDialog() {
        // Safe to call when the dialog is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns true when a running process named like this package has foreground importance;
     * returns false when the process list is null or no such process is found.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Silent version of handleSaveDraft, with the same slot rules. It skips the title and cover
     * checks, writes nothing when the body is empty, does not set mIsSave, and for an opened draft
     * writes only when position is set. Unlike the manual save, it leaves position unchanged on
     * the first save.
     */
    private void automaticSaveDraft() {
        //保存
        SharedPreferences sharedPreferences = this.getSharedPreferences(SP_DRAFT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String drafsJson = sharedPreferences.getString(KEY_DRAFT_JSON, "");
        DraftEditorBlockParent data = getGoodTextData();
        if (data.getInlineStyleEntities().size() == 0) {
            return;
        }
        data.setTestinId(testinId);
        data.setArticleID(editId);
        data.setType(4);
        if (firstPosition == -1) {
            if (TextUtils.isEmpty(drafsJson)) {
                ArrayList<DraftEditorBlockParent> arrayList = new ArrayList<>();
                arrayList.add(data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(arrayList));
                editor.apply();
                firstPosition = 0;
            } else {
                List<DraftEditorBlockParent> draftEditorBlockParentList = gson.fromJson(drafsJson, new TypeToken<List<DraftEditorBlockParent>>() {
                }.getType());
                if (!iscaogao)
                    draftEditorBlockParentList.add(data);
                else if (position != -1)
                    draftEditorBlockParentList.set(position, data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(draftEditorBlockParentList));
                editor.apply();
                if (!iscaogao)
                    firstPosition = draftEditorBlockParentList.size() - 1;
                else
                    firstPosition = position;
            }
        } else {
            if (TextUtils.isEmpty(drafsJson)) {
                List<DraftEditorBlockParent> list = new ArrayList<>();
                list.add(data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(list));
                editor.apply();
                firstPosition = 0;
            } else {
                List<DraftEditorBlockParent> blockParentList = gson.fromJson(drafsJson, new TypeToken<List<DraftEditorBlockParent>>() {
                }.getType());
                if (!iscaogao)
                    blockParentList.set(firstPosition, data);
                else if (position != -1)
                    blockParentList.set(position, data);
                editor.putString(KEY_DRAFT_JSON, gson.toJson(blockParentList));
                editor.apply();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mIsPublish && mIsChange) {
            automaticSaveDraft();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPublish = false;
        if (editId != -1) {
            binding.toolbarNext.setEnabled(mIsClick);
        } else {
            binding.toolbarNext.setEnabled(true);
        }
    }

    /**
     * Opens the phone-binding bottom sheet; its outcome comes back through the infoVerify and
     * cancelBindPhone events.
     */
    public void showBottomDialog() {
        FragmentManager fm = getSupportFragmentManager();
        BottomDialogFragment editNameDialogFragment = new BottomDialogFragment().newInstance("");
        editNameDialogFragment.show(fm, "fragment_bottom_dialog");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void infoVerify(RefreshMsgEvent.InfoVerifyEvent event) {
        getToken();
        nextToolbar();
        Bundle params = new Bundle();
        params.putString("操作", "好文发布二手闲置成功验证绑定手机号");
        params.putString("发布结果", "绑定成功");
        mEventLogger.logFirebase("es_bd_phone_succes", params);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelBindPhone(RefreshMsgEvent.CancelBindPhoneEvent event) {
        Bundle params = new Bundle();
        params.putString("操作", "好物取消发布二手闲置");
        mEventLogger.logFirebase("cancel_post_treasure_es", params);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(RefreshMsgEvent.LoginSuccessEvent event) {
        getToken();
        if(mDraftEditorBlockParent.getLabelName().equals(getResources().getString(R.string.fragment_me_new_text_623))){
            mBottomDialogPresenter.getVerifyInfo(host,token);
        }else {
            nextToolbar();
        }
    }

    private void getToken() {
        // Reads the token stored under "token"; an empty string means the user is not logged in.
        SharedPreferencesImpl sharedPreferences = new SharedPreferencesImpl(this);
        token = sharedPreferences.getString("token", "");
    }

    /**
     * Validates the title and cover, then fills editEntity with them, the label, location, brand
     * and topic ids, and the body modules. It then either submits an edit or asks for a preview.
     * Every rejection shows a toast and returns before any request is sent.
     */
    private void nextToolbar() {
        //非空
        if (TextUtils.isEmpty(binding.vEditTextTitle.getText().toString().trim())) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_466));
            return;
        } else {
            editEntity.setTitle(binding.vEditTextTitle.getText().toString().trim());
        }
        if (TextUtils.isEmpty(mCovertImgPath)) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_467));
            return;
        } else {
            editEntity.setImg(mCovertImgPath);
            // The cover size is derived from the screen width with integer division: 1080 gives a
            // height of 1080 / 3 * 2 = 720.
            editEntity.setWidth(UIUtils.getScreenWidth() + "");
            editEntity.setHeight(UIUtils.getScreenWidth() / 3 * 2 + "");
        }
        //标签
        editEntity.setLabelId(mLabelID);
        editEntity.setLabelName(mLabelName);
        // This label needs a city. Every other label sends -1 as the country and an empty city.
        if (mLabelName.equals(getResources().getString(R.string.fragment_me_new_text_623))) {
            if(TextUtils.isEmpty(mCity)){
                ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_483));
                return;
            }
            editEntity.setSecondCountry(mSecondCountry);
            editEntity.setCity(mCity);
        }else {
            editEntity.setSecondCountry(-1);
            editEntity.setCity("");
        }
        editEntity.setType(4);
        // A null or empty list leaves the id fields as they were set on editEntity by an earlier
        // attempt.
        if (mRemerList != null) {
            ArrayList<String> stringsBrandld = new ArrayList<>();
            ArrayList<String> stringsTopicId = new ArrayList<>();
            if (mRemerList.size() > 0) {
                for (SearchTopicBean searchTopicBean : mRemerList) {
                    int group = searchTopicBean.group;
                    //1 品牌，其他为话题
                    if (group == 1) {
                        Timber.tag(TAG).i("brandId=========: %s", Math.abs(searchTopicBean.id));
                        stringsBrandld.add(String.valueOf(Math.abs(searchTopicBean.id)));
                    } else {
                        Timber.tag(TAG).i("topicId=========: %s", Math.abs(searchTopicBean.id));
                        stringsTopicId.add(String.valueOf(Math.abs(searchTopicBean.id)));
                    }
                }
                if (stringsBrandld.size() > 0) {
                    String brand_ids = ArrayList2String(stringsBrandld);
                    editEntity.setBrandIds(brand_ids);
                }
                if (stringsTopicId.size() > 0) {
                    String topic_ids = ArrayList2String(stringsTopicId);
                    editEntity.setTopicIds(topic_ids);
                }
            }
        }
        // Each block becomes a module whose sort value is its index: headline 1, text 2, picture
        // 3, card 4. A headline or text block with empty text still adds a module that keeps its
        // default fields.
        mInlineStyleEntities = convertEditorContent(binding.richEditText.getContent());
        List<GoodTextEditEntity.ModuleTreasureListBean> list = new ArrayList<>();
        if (mInlineStyleEntities == null) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_468));
            return;
        } else if (mInlineStyleEntities.size() == 0) {
            ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_468));
            return;
        }
        for (int i = 0; i < mInlineStyleEntities.size(); i++) {
            DraftEditorBlock newGoodTextModel = mInlineStyleEntities.get(i);
            GoodTextEditEntity.ModuleTreasureListBean moduleTreasureListBean = new GoodTextEditEntity.ModuleTreasureListBean();
            switch (newGoodTextModel.getBlockType()) {
                case "block_headline":
                    if (!TextUtils.isEmpty(newGoodTextModel.getText())) {
                        moduleTreasureListBean.setType(1);
                        moduleTreasureListBean.setSort(i);
                        moduleTreasureListBean.setValue(newGoodTextModel.getText());
                    }
                    break;
                case "block_normal_text":
                    if (!TextUtils.isEmpty(newGoodTextModel.getText())) {
                        moduleTreasureListBean.setType(2);
                        moduleTreasureListBean.setSort(i);
                        moduleTreasureListBean.setValue(newGoodTextModel.getText());
                    }
                    break;
                case "image"://类型
                    //图片序号
                    //图片链接
                    ImageVm imageVM = newGoodTextModel.getImage();
                    moduleTreasureListBean.setType(3);
                    moduleTreasureListBean.setSort(i);
                    moduleTreasureListBean.setImg(imageVM.getPath());
                    moduleTreasureListBean.setValue("");//图片对应的描文字述
                    break;
                case "game"://[{对应链接},{画面},{名字}]
                    ImageList imageList = newGoodTextModel.getGame();
                    moduleTreasureListBean.setType(4);
                    moduleTreasureListBean.setSort(i);
                    moduleTreasureListBean.setUrl(imageList.getShopStatus());//链接
                    moduleTreasureListBean.setValue(imageList.getName());//名称
                    moduleTreasureListBean.setImg(imageList.getStatus());//图片
                    moduleTreasureListBean.setPrice(imageList.getPrice());
                    break;
            }
            list.add(moduleTreasureListBean);
        }
        editEntity.setModuleTreasureList(list);
        // The loading dialog stays up across the request; the presenter callbacks or the dialog's
        // positive button dismiss it.
        buildProgressDialog(R.string.loading_tips);
        if(testinId != -1){
            editEntity.setTestinId(testinId);
        }
        // An existing article is submitted only with at least five picture modules and at least
        // 500 characters across headline and text modules; for example, four pictures with 800
        // characters shows the warning dialog. A new article goes straight to the preview request.
        if (editId != -1) {
            int piccont = 0;
            int describecont = 0;
            for (int i = 0; i < editEntity.getModuleTreasureList().size(); i++) {
                if (editEntity.getModuleTreasureList().get(i).getType() == 3) {
                    piccont += 1;
                } else if (editEntity.getModuleTreasureList().get(i).getType() == 1 || editEntity.getModuleTreasureList().get(i).getType() == 2) {
                    describecont += editEntity.getModuleTreasureList().get(i).getValue().length();
                }
            }
            if (piccont >= 5 && describecont >= 500) {
                editEntity.setId(editId);
                mPresenter.articleEdit(host, editEntity, token);
                mIsClick = false;
            } else {
                // The negative button leaves for GoodTextActivity with CLEAR_TOP and shows a toast
                // if there were changes. The positive button returns to editing and clears the
                // loading dialog.
                androidx.appcompat.app.AlertDialog preDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle(getString(R.string.fragment_me_new_text_472))
                        .setMessage(getString(R.string.fragment_me_new_text_473))
                        .setNegativeButton(getString(R.string.fragment_me_new_text_482), (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setClass(this, GoodTextActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            if (mIsChange)
                                ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_448));
                        })
                        .setPositiveButton(getString(R.string.fragment_me_new_text_475), (dialog, which) -> {
                            dialog.dismiss();
                            cancelProgressDialog();
                        }).create();
                preDialog.show();
                TextView message = preDialog.findViewById(android.R.id.message);
                message.setTextSize(16);
                message.setTextColor(Color.parseColor("#3D3D4F"));
                preDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
                preDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3D3D4F"));
                preDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                preDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
                preDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3D3D4F"));
                preDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                try {
                    // Title styling uses the same reflective lookup as the other dialogs; any
                    // exception is caught and printed, and the dialog stays usable.
                    Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(preDialog);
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
        } else
            mPresenter.GoodTextPreView(host, editEntity, token);
    }
    /**
     * Covers open the gallery in single-select mode with camera access and a 3:2 crop through
     * UCrop. Body pictures use the platform picker for up to nine images on API 33 and later, and
     * otherwise the library gallery in multi-select mode with GIFs allowed. All of these results
     * arrive under CHOOSE_REQUEST.
     */
    private void openPicker() {
        if (type.equals("1")) {
            PictureSelector.create(GoodTextExitActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(true)
                    .isPageSyncAlbumCount(true)
                    .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(this))
                    .setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
                        // 裁剪参数 自由配置
                        UCrop.Options options = new PictureStyleUtils().buildOptions(GoodTextExitActivity.this,false);
                        options.withAspectRatio(3, 2);
                        options.setToolbarWidgetColor(ContextCompat.getColor(GoodTextExitActivity.this, R.color.white));
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        uCrop.withOptions(options);
                        uCrop.setImageEngine(new UCropImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                if (!ImageLoaderUtils.assertValidRequest(context)) {
                                    return;
                                }
                                // Crop previews are loaded at a fixed 180 by 180 pixels; the load
                                // is skipped when ImageLoaderUtils rejects the context.
                                Glide.with(context).load(url).override(180, 180).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                                // Full-size crop source loaded as a bitmap within the requested
                                // bounds; a cleared load reports null to UCrop.
                                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (call != null) {
                                            call.onCall(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                        if (call != null) {
                                            call.onCall(null);
                                        }
                                    }
                                });
                            }
                        });
                        // The crop is started from the selector fragment with its request code, so
                        // its result goes back to the picture library, not to this activity's crop
                        // branch.
                        uCrop.start(fragment.requireActivity(), fragment, requestCode);
                    })
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                Intent systemPicker = SystemPhotoPickerUtils.getImagePickerIntent(this, 9);
                if (systemPicker != null) {
                    startActivityForResult(systemPicker, PictureConfig.CHOOSE_REQUEST);
                    return;
                }
            }
            PictureSelector.create(GoodTextExitActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayCamera(true)
                    .isGif(true)
                    .isPageSyncAlbumCount(true)
                    .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(this))
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != mEasyPermission) {
            EasyPermissionHelper.getInstance().updateTopActivity(this);
            mEasyPermission.requestPermission();
        }
    }
}
