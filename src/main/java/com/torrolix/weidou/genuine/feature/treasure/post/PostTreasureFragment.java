/*
 * Drives the screen for writing and publishing a treasure post: a title, a description, up to nine
 * photos, topics, a label and, for the second-hand label, a city. The form is filled from a draft
 * passed as the "bean" extra, from mTopicModel or mTreasureModel, and from results returned by the
 * gallery, camera, topic and city screens. Photos and topics live in the presenter's lists
 * (mSelectedPhotos, mSelectedTopics, mSelectedTopicIds), which the adapters show and which drafts
 * and posts read. Drafts are a Gson JSON list under the preference key "caogaolist", and
 * `position` indexes this post's entry. Publishing runs through ItemSelected, then login or a
 * mobile-binding check, then postTreasure, and ends in onPostFinished or onPostError.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.CityConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.activity.pickcountry.PickCountryCityActivity;
import com.torrolix.weidou.bean.DraftsBean;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.databinding.FragmentPostTreasureBinding;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogFragment;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogPresenter;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogUi;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicGoodTextAndTreasureEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshNewEvent;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Acts both as the presenter's view and as the BottomDialogUi that receives the mobile-binding
 * answer from mBottomDialogPresenter. The EventBus subscribers further down resume a publish after
 * login or binding.
 */
@BindEventBus
public class PostTreasureFragment extends BaseFragment implements PostTreasureContract.View, BottomDialogUi {

    private FragmentPostTreasureBinding binding;
    private EasyPermission mEasyPermission;

    private PhotoAdapter mPhotoAdapter;
    private TopicAdapter mTopicAdapter;
    /**
     * Topics currently picked, as SearchTopicBean entries with select = 1. The chip row is drawn
     * from this list, it is sent to PostTopicActivity as "rem", and the topic screen's result
     * replaces it.
     */
    public List<SearchTopicBean> remer;
    /**
     * Index of this post's entry in the stored draft list, or -1 while no entry exists. It is
     * taken from the "position" extra when a draft is edited. The first save sets it to 0, or to
     * list.size() - 1 after an append.
     */
    private int position = -1;
    /**
     * Requested before the gallery opens on devices older than Android 13, although the grant
     * check only looks at WRITE_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };

    /**
     * One request code shared by the camera request and the storage permission request through
     * EasyPermission.
     */
    private final static int RC_CODE_PERMISSION = 1001;
    /**
     * Injected in onActivityCreated through the activity's component. Nothing may touch it before
     * that call.
     */
    @Inject
    PostTreasurePresenter mPresenter;
    /**
     * Together with ids, holds parallel string lists: the title at index i belongs to the id at
     * index i. Both are handed to getTopicResult.
     */
    private List<String> topics;
    private List<String> ids;
    /**
     * True when an already published post is being edited. It is set from mTreasureModel, or from
     * a draft whose article ID is not -1. It picks the success message and hides the draft button.
     */
    private boolean isEdit;
    private List<LabelModel> labelModelList;
    private LableAdapter lableAdapter;
    @Inject
    ApiEndpoint mApiEndpoint;
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Id of the chosen label, -1 until the user taps one or setModels picks the first label as the
     * default.
     */
    private long lableid = -1;
    private String labelName = "";
    private int secondCountry; //二手闲置国家

    //二手闲置分类的id
    private long lableReCessID = -1;
    private final int articleID = -1;
    private static final String TAG = "PostTreasureFragment";
    private List<LocalMedia> photos = new ArrayList<>();
    private final int mBeanPosition = -1;
    /**
     * Set once a publish is attempted, so onStop no longer auto-saves a draft.
     */
    private boolean mIsPublish = false;
    /**
     * Publish gate. It is false while a post request is out, and showTips and a failed post set it
     * back to true.
     */
    private boolean mIsClick = true;
    private boolean mIsChange = false;   //是否有改变过并且自动保存到草稿箱
    /**
     * The text watchers only count edits once the initial fill from a draft or model is done.
     * Without this guard, the setText calls made while filling would mark the form as changed.
     */
    private boolean loadFinish = false;
    /**
     * Value of the intent's "from" extra, logged as "Type" in the post_treasure analytics event.
     */
    private String from = "";

    private String mCity;
    TopicModel mTopicModel;
    TreasureModel mTreasureModel;
    /**
     * The token is read again in onResume and after a login event, and an empty token means the
     * user has to log in. The host only feeds the mobile-binding check.
     */
    private String mToken, mHost;
    /**
     * Current photos, handed to PictureSelector's setSelectedData so the gallery opens with them
     * already ticked.
     */
    private ArrayList<LocalMedia> mSelectedPhotosAdapter;
    private BottomDialogPresenter mBottomDialogPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Fills the fragment's argument fields from its arguments before any view work begins.
        FragmentArgs.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = FragmentPostTreasureBinding.inflate(inflater, container, false);
        // The host is read from the private "save" preferences and defaults to "".
        mHost = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        // Built with this fragment as its UI, so verifyUserIsBindMobile and fail are called back
        // here.
        mBottomDialogPresenter = new BottomDialogPresenter(this);
        return binding.getRoot();
    }



    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        ((PostTreasureActivity) requireActivity()).getTreasureComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
        // The lists are recreated whenever the activity is created, so every source below (topic
        // model, draft, treasure model) appends to empty lists.
        topics = new ArrayList<>();
        ids = new ArrayList<>();
        remer = new ArrayList<>();
        if (requireActivity().getIntent().hasExtra("from")) {
            from = requireActivity().getIntent().getStringExtra("from");
        }
        // A topic passed in by the caller starts out selected, in all three topic lists.
        if (mTopicModel != null) {
            Timber.tag("zying").e("传过来的名字和img  " + mTopicModel.getCoverImageUrl() + "  " + mTopicModel.getId());
            topics.add(String.valueOf(mTopicModel.getTitle()));
            ids.add(String.valueOf(mTopicModel.getId()));
            SearchTopicBean searchTopicBean = new SearchTopicBean();
            searchTopicBean.id = mTopicModel.getId();
            searchTopicBean.title = mTopicModel.getTitle();
            searchTopicBean.coverImageUrl = mTopicModel.getCoverImageUrl();
            searchTopicBean.select = 1;
            remer.add(searchTopicBean);

        }
        try {
            // City data is loaded here and released in onDestroy. A load failure is only printed,
            // and the screen keeps working.
            CityConventional.load(requireContext(), Language.SIMPLIFIED_CHINESE);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        //编辑草稿箱
        Intent intent = requireActivity().getIntent();
        // A non-null "bean" extra means a stored draft is being reopened, and its fields override
        // the empty form.
        Parcelable bean = intent.getParcelableExtra("bean");
        if (bean != null) {
            position = requireActivity().getIntent().getIntExtra("position", -1);
            DraftsBean draftsBean = (DraftsBean) bean;
            binding.title.setText(draftsBean.getTitle());
            binding.description.setText(draftsBean.getDes());
            lableid = draftsBean.getLableid();
            labelName = draftsBean.getLabelName();
            // The city row shows only for the second-hand label. A draft with any other label
            // resets the country to -1 and the city to "".
            if (labelName != null) {
                if (labelName.equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623)))  //"二手闲置"
                {
                    secondCountry = draftsBean.getSecondCountry();
                    mCity = draftsBean.getCity();
                    binding.city.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mCity)) {
                        binding.city.setText(mActivity.getResources().getString(R.string.fragment_me_new_text_447));
                    } else {
                        binding.city.setText(mCity);
                    }


                } else {
                    binding.city.setVisibility(View.GONE);
                    secondCountry = -1;
                    mCity = "";
                }
            }
            // The draft's own setText calls above ran before this flag was set, so they did not
            // count as user changes.
            loadFinish = true;
            if (draftsBean.getPaths().size() > 0) {
                // A draft made from an already published post carries its article ID, which makes
                // the screen an edit. The value -1 marks a new post.
                if (draftsBean.getArticleID() == -1) {
                    isEdit = false;
                } else {
                    isEdit = true;
                }
                // Photos are kept both in the presenter list that the adapter shows and in
                // `photos`, which ItemSelected checks for emptiness.
                mPresenter.mSelectedPhotos.addAll(draftsBean.getPaths());

                photos.addAll(draftsBean.getPaths());
            }
            if (draftsBean.getSeletops().size() > 0) {
                mPresenter.mSelectedTopics.addAll(draftsBean.getSeletops());
                mPresenter.mSelectedTopicIds.addAll(draftsBean.getSelsetopid());
                // Draft topic titles and ids are parallel lists, and each pair is rebuilt as a
                // selected SearchTopicBean. Its id is parsed back from the stored string.
                for (int i = 0; i < draftsBean.getSeletops().size(); i++) {
                    topics.add(draftsBean.getSeletops().get(i));
                    ids.add(draftsBean.getSelsetopid().get(i));
                    SearchTopicBean searchTopicBean = new SearchTopicBean();
                    searchTopicBean.id = Integer.parseInt(draftsBean.getSelsetopid().get(i));
                    searchTopicBean.title = draftsBean.getSeletops().get(i);
                    searchTopicBean.select = 1;
                    remer.add(searchTopicBean);
                }
            }
        }
        // Lets the description scroll inside a scrolling parent. While the text can scroll, the
        // parent is told not to steal the gesture, and on ACTION_UP the parent gets it back.
        // Returning false keeps the EditText's own touch handling.
        binding.description.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.description) {
                if (canVerticalScroll(binding.description)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });

        //保存草稿箱
        binding.tvCaogao.setOnClickListener(v -> {

            // Saving by hand needs both title and description. An empty field shows a tip and
            // stops, and no draft is written.
            String title = binding.title.getText().toString();
            String description = binding.description.getText().toString();
            if (TextUtils.isEmpty(title)) {
                showTips(mActivity.getResources().getString(R.string.fragment_me_new_text_451));
                return;
            }
            if (TextUtils.isEmpty(description)) {
                showTips(mActivity.getResources().getString(R.string.fragment_me_new_text_450));
                return;
            }
            DraftsBean draftsBean = new DraftsBean();
            draftsBean.setTitle(title);
            draftsBean.setDes(description);
            draftsBean.setLableid(lableid);
            draftsBean.setLabelName(labelName);

            // Country and city are stored only for the second-hand label. Other labels store -1
            // and "".
            if (labelName.equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623)))  //"二手闲置"
            {
                draftsBean.setSecondCountry(secondCountry);
                if (TextUtils.isEmpty(mCity)) {
                    draftsBean.setCity("");
                } else {
                    draftsBean.setCity(mCity);
                }
            } else {
                draftsBean.setSecondCountry(-1);
                draftsBean.setCity("");
            }

            // The draft takes the presenter's lists as they are at this moment, and Gson
            // serializes their contents into the JSON below.
            draftsBean.setPaths(mPresenter.mSelectedPhotos);
            draftsBean.setSeletops(mPresenter.mSelectedTopics);
            draftsBean.setSelsetopid(mPresenter.mSelectedTopicIds);
            if (mTreasureModel != null) {
                draftsBean.setArticleID(mTreasureModel.getId());
            } else {
                draftsBean.setArticleID(-1);
            }

            Date day = new Date();
            // The saved time is month/day and hour:minute with no year, used as the draft's
            // display time.
            final SimpleDateFormat df = new SimpleDateFormat("MM/dd HH:mm");
            String time = df.format(day);
            draftsBean.setTime(time);
            //保存草稿

            String mListString = mPreferences.getString("caogaolist", "");
            if (position == -1) {
                if (TextUtils.isEmpty(mListString)) {
                    List<DraftsBean> list = new ArrayList<>();
                    list.add(draftsBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    mPreferences.putString("caogaolist", json);
                    position = 0;
                } else {
                    List<DraftsBean> list = new Gson().fromJson(mListString, new TypeToken<List<DraftsBean>>() {
                    }.getType());
                    list.add(draftsBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    mPreferences.putString("caogaolist", json);
                    position = list.size() - 1;
                }
            } else {
                // An empty stored list means there is no entry at `position` any more, so a fresh
                // one-item list is written and position resets to 0.
                if (TextUtils.isEmpty(mListString)) {
                    List<DraftsBean> list = new ArrayList<>();
                    list.add(draftsBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    mPreferences.putString("caogaolist", json);
                    position = 0;
                } else {
                    List<DraftsBean> list = new Gson().fromJson(mListString, new TypeToken<List<DraftsBean>>() {
                    }.getType());
                    list.set(position, draftsBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    mPreferences.putString("caogaolist", json);
                }
            }
            ToastUtils.showShort(getContext(), requireContext().getString(R.string.fragment_me_new_text_457));
        });


        // The models reach the presenter before subscribe. getLableID starts the label load, and
        // the labels land in lableAdapter through setModels.
        mPresenter.setTopicModel(mTopicModel);
        mPresenter.setTreasureModel(mTreasureModel);
        mPresenter.subscribe(this);
        mPresenter.setContenxt(mActivity);
        mPresenter.getLableID();
        // The photo adapter shares the presenter's mSelectedPhotos list, so presenter changes
        // appear after updatePictures.
        mPhotoAdapter = new PhotoAdapter(mActivity, mPresenter.mSelectedPhotos);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mPhotoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(mPhotoAdapter);
        // The add tile passes the adapter's current list, which is kept as the gallery's
        // preselection before the choice dialog opens.
        mPhotoAdapter.setOnItemAddClickListener(photos -> {
            //修改好物->添加图片->弹出自定义弹框
            mSelectedPhotosAdapter = photos;
            getPictureDialog();
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        lableAdapter = new LableAdapter(R.layout.item_lable);
        // Labels sit in a four-column grid with dp_9 spacing. Nested scrolling is off, so the grid
        // scrolls with the page instead of by itself.
        binding.recyclerViewLable.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        int spacingDp = getResources().getDimensionPixelSize(R.dimen.dp_9);
        binding.recyclerViewLable.addItemDecoration(new GridSpacingItemDecoration(spacingDp));
        binding.recyclerViewLable.setAdapter(lableAdapter);
        binding.recyclerViewLable.setNestedScrollingEnabled(false);
        lableAdapter.setNewData(labelModelList);
        mTopicAdapter = new TopicAdapter(mActivity, this, mPresenter.mSelectedTopics);
        // The topic button text tells whether any topic is already chosen, and the chips are drawn
        // from remer right after.
        if (remer.size() > 0) {
            binding.topic.setText(requireActivity().getString(R.string.fragment_me_new_text_446));
        } else {
            binding.topic.setText(requireActivity().getString(R.string.add_tag));
        }
        mTopicAdapter.setRemList(remer);
        flAddView();
        LinearLayoutManager topicLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        binding.topicRecyclerView.setLayoutManager(topicLinearLayoutManager);
        binding.topicRecyclerView.setAdapter(mTopicAdapter);
        binding.title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //自动更新到草稿箱
                if (loadFinish) {
                    mIsChange = true;
                    if (!TextUtils.isEmpty(binding.description.getText()))
                        ((PostTreasureActivity) requireActivity()).showsave();
                }

                // Counts down from 30: for example, a 12-character title shows 18.
                binding.titleCount.setText(String.valueOf(30 - s.length()));
            }
        });
        binding.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //自动更新到草稿箱
                if (loadFinish) {
                    mIsChange = true;
                    if (!TextUtils.isEmpty(binding.title.getText()))
                        ((PostTreasureActivity) requireActivity()).showsave();
                }
            }
        });

        //编辑传进来 再调用这个
        if (bean == null) {
            showTopic();
            showTreasure();
        } else {
            lableAdapter.notifyDataSetChanged();
        }
        //编辑已发布的好物时隐藏草稿箱按钮
        if (isEdit && position == -1) {
            binding.tvCaogao.setVisibility(View.GONE);
        }
        ((PostTreasureActivity) requireActivity()).binding.toolbarNext.setOnClickListener(v -> {
            ItemSelected();
        });
        binding.topic.setOnClickListener(v -> {
            goToTopic();
        });
        // An empty city shows the fragment_me_new_text_447 placeholder. A real name is shown as it
        // is.
        if (TextUtils.isEmpty(mCity)) {
            binding.city.setText(requireActivity().getString(R.string.fragment_me_new_text_447));
        } else {
            binding.city.setText(mCity);
        }
        binding.city.setOnClickListener(v -> {
            // The chosen city and country come back in onActivityResult under PICK_CITY.
            startActivityForResult(new Intent(requireActivity(), PickCountryCityActivity.class), PICK_CITY);
        });
    }


    /**
     * Runs the publish checks in order: the click gate, title, description, then photos. Each
     * failed check shows a tip and stops, and since showTips sets mIsClick back to true, the user
     * can tap again. When a token exists, a second-hand post goes to the mobile-binding check and
     * any other post is sent at once. Without a token, mNavigator.WXEntry is called, and
     * loginSuccess picks up from there.
     */
    public void ItemSelected() {

        // A post request already in flight blocks another tap until it finishes or fails.
        if (!mIsClick) {
            return;
        }

        if (TextUtils.isEmpty(binding.title.getText())) {
            showEmptyTitleDialog();
            return;
        }
        if (TextUtils.isEmpty(binding.description.getText())) {
            showEmptyDescriptionDialog();
            return;
        }
        // Makes sure ids is a non-null list before publishing and logs its first entry when one
        // exists.
        if (ids == null || ids.size() == 0) {
            ids = new ArrayList<>();
        } else {
            Timber.tag("zying").e("ids:  %s", ids.get(0));
        }
        if (photos == null || photos.size() == 0) {
            showTips(requireActivity().getString(R.string.fragment_me_new_text_449));
            return;
        }
        // Set before any branch, so leaving the screen for login or binding does not auto-save a
        // draft over the pending post.
        mIsPublish = true;
        if (!mToken.isEmpty()) {
            if (mIsClick) {
                // The lableid != -1 test matters because lableReCessID also starts at -1. If no
                // second-hand label was loaded, an unset lableid would otherwise match it. In this
                // branch mIsClick stays true until the post actually goes out.
                if (lableid != -1 && lableid == lableReCessID) {
                    //二手闲置
                    //验证是否绑定手机号
                    mBottomDialogPresenter.getVerifyInfo(mHost, mToken);


                } else {
                    // Closes the gate before the request, so a second tap is ignored until
                    // onPostFinished or a tip opens it again.
                    mIsClick = false;
                    //正常发布好物
                    mPresenter.postTreasure(binding.title.getText().toString(), binding.description.getText().toString(), lableid, labelName, -1, secondCountry, mCity, mPreferences);
                }
            }
        } else {
            //跳转到登录页面
            mNavigator.WXEntry(mActivity);
        }


    }

    @Override

    public void showTopic() {
        if (mTopicModel == null) {
            return;
        }


        mPresenter.getTopicResult(Collections.singletonList(mTopicModel.getTitle()), Collections.singletonList(String.valueOf(mTopicModel.getId())));

    }

    @Override
    public void showTreasure() {

        if (mTreasureModel != null) {
            isEdit = true;
            lableid = mTreasureModel.getLabelId();
            labelName = mTreasureModel.getLabelName();
            secondCountry = mTreasureModel.getSecondCountry();
            mCity = mTreasureModel.getCity();
            lableAdapter.notifyDataSetChanged();
            binding.title.setText(mTreasureModel.getTitle());

            binding.description.setText(mTreasureModel.getDesc());
            // The city row is made visible only when the label id is 2622. Any other id leaves its
            // visibility as the layout set it.
            if (lableid == 2622) {
                binding.city.setVisibility(View.VISIBLE);
            }

            if (mTreasureModel.getImageList().size() > 0) {
                List<String> imageList = mTreasureModel.getImageList();
                // The images are downloaded to local files one after another on a worker thread.
                // When the last one is done, those downloaded are added to the lists on the main
                // thread, in their published order, so a draft saved or a post sent never holds
                // an entry without a real path. An image whose download fails is left out.
                new Thread(() -> {
                    List<LocalMedia> downloaded = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        // Each downloaded image gets its index in the published list as its id. A
                        // failed download is skipped, which leaves a gap in the ids.
                        LocalMedia media = new LocalMedia();
                        String imgUrl = imageList.get(i);
                        try {
                            // Glide's submit().get() blocks until the file is ready, which is why
                            // this loop runs on its own thread.
                            File imageFile1 = Glide.with(requireActivity())
                                    .asFile()
                                    .load(imgUrl)
                                    .submit()
                                    .get();
                            Timber.tag(TAG).i("showTreasure: imageFile ================%s", imageFile1.getPath());
                            media.setRealPath(imageFile1.getPath());
                            media.setId(i);
                            downloaded.add(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // All three lists are changed together on the main thread, and only then is
                    // the adapter told, so the list it shows never changes under it.
                    mActivity.runOnUiThread(() -> {
                        mSelectLists.addAll(downloaded);
                        photos.addAll(downloaded);
                        mPresenter.mSelectedPhotos.addAll(downloaded);
                        mPhotoAdapter.notifyDataSetChanged();
                    });
                }).start();
            }
            // Each published topic is appended to topics, ids and remer as a selected bean. The
            // chips are then redrawn and the presenter gets the full pair of lists.
            if (mTreasureModel.getTopicBeans().size() > 0) {
                for (int i = 0; i < mTreasureModel.getTopicBeans().size(); i++) {
                    TopicModel topicModel = mTreasureModel.getTopicBeans().get(i);
                    topics.add(String.valueOf(topicModel.getTitle()));
                    ids.add(String.valueOf(topicModel.getId()));
                    SearchTopicBean searchTopicBean = new SearchTopicBean();
                    searchTopicBean.id = topicModel.getId();
                    searchTopicBean.title = topicModel.getTitle();
                    searchTopicBean.coverImageUrl = topicModel.getCoverImageUrl();
                    searchTopicBean.select = 1;
                    remer.add(searchTopicBean);
                }
                flAddView();
                mPresenter.getTopicResult(topics, ids);
            }
        }
        loadFinish = true;
    }

    @Override
    public void showEmptyPicturesDialog() {
        showTips(requireActivity().getString(R.string.fragment_me_new_text_449));

    }

    @Override
    public void showEmptyDescriptionDialog() {
        showTips(requireActivity().getString(R.string.fragment_me_new_text_450));
    }

    @Override
    public void showEmptyTitleDialog() {
        showTips(requireActivity().getString(R.string.fragment_me_new_text_451));
    }

    @Override
    public void showCity() {
        showTips(requireActivity().getString(R.string.fragment_me_new_text_452));
    }

    @Override
    public void showLoading() {
        // Hides the keyboard first, so the loading overlay is not covered while the request runs.
        UIUtils.hideKeyboard(mActivity);
        binding.vLoadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.vLoadingRl.setVisibility(View.GONE);
    }

    @Override
    public void onPostFinished(@Nullable String resultErr) {

        if (TextUtils.isEmpty(resultErr)) {
            if (isEdit) {
                showTips(requireActivity().getString(R.string.fragment_me_new_text_453));

                ToastUtils.showShort(getContext(), requireActivity().getString(R.string.fragment_me_new_text_453));
            } else {

                showTips(requireActivity().getString(R.string.fragment_me_new_text_454));
                ToastUtils.showShort(getContext(), requireActivity().getString(R.string.fragment_me_new_text_454));
            }
        } else {
            mIsClick = true;
            ToastUtils.showShort(getContext(), resultErr);
        }


        //删除草稿
        if (position != -1) {
            String mListString = mPreferences.getString("caogaolist", "");
            List<DraftsBean> list = new Gson().fromJson(mListString, new TypeToken<List<DraftsBean>>() {
            }.getType());
            list.remove(position);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            mPreferences.putString("caogaolist", json);
        }

        // PublicGoodTextAndTreasureEvent goes over EventBus, and the two refresh events go over
        // BusProvider. The second carries lableid, so listeners can refresh that label's list.
        EventBus.getDefault().post(new PublicGoodTextAndTreasureEvent());
        mActivity.finish();
        BusProvider.get().post(new TreasureRefreshEvent());
        BusProvider.get().post(new TreasureRefreshNewEvent(lableid));

        // The analytics event is logged only for a new post with at least one topic and an event
        // logger present.
        if (mPresenter.mSelectedTopicIds != null && mPresenter.mSelectedTopicIds.size() > 0) {
            //有话题
            if (!isEdit && mEventLogger != null) {

                // 编辑
                Bundle bundle = new Bundle();
                bundle.putString("Type", from);
                bundle.putString("操作", "编辑");
                mEventLogger.logFirebase("post_treasure", bundle);
            }


        }

    }

    @Override
    public void onPostError() {
        // The tip also sets mIsClick back to true, so the user can try publishing again.
        showTips(requireActivity().getString(R.string.fragment_me_new_text_455));
        if (mPresenter.mSelectedTopicIds != null && mPresenter.mSelectedTopicIds.size() > 0) {
            //有话题
            if (!isEdit && mEventLogger != null) {

                // 编辑
                Bundle bundle = new Bundle();
                bundle.putString("Type", from);
                bundle.putString("操作", "编辑");
                bundle.putString("发布结果", "发布失败");
                mEventLogger.logFirebase("post_treasure", bundle);
            }
        }
    }

    /**
     * Both the system photo picker and PictureSelector's gallery return under this code. Camera
     * shots use CHOOSE_PHOTO. The topic screen answers TOPIC_LIST with result code 54321 instead
     * of RESULT_OK.
     */
    private static final int CHOOSE_PHOTO_NEW_API = 188;
    private static final int CHOOSE_PHOTO = 909;
    private static final int TOPIC_LIST = 12345;
    private static final int PICK_CITY = 111;
    /**
     * Holds the photos from the latest picker or camera result. showTreasure also appends the
     * downloaded images of an edited post.
     */
    private List<LocalMedia> mSelectLists = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // The system photo picker on Android 13 and later returns one image in getData() or
        // several in ClipData. Older devices, and newer ones without the system picker, get their
        // result from PictureSelector.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PHOTO_NEW_API) {
            if (data != null) {
                List<LocalMedia> imageList = new ArrayList<>();
                // PictureSelector opened with the current photos already ticked, so its list is
                // taken as the whole new selection. The system picker returns only new picks, so
                // those are appended to the existing photos.
                boolean replacesSelection = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && (data.getData() != null || data.getClipData() != null)) {
                    imageList = new ArrayList<>();

                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(selectedImageUri.toString());
                        // The file path comes from MediaStore's DATA column through
                        // getImagePathFromUri, and is null when that lookup fails.
                        media.setRealPath(getImagePathFromUri(selectedImageUri));
                        imageList.add(media);
                    } else {
                        if(data.getClipData() != null) {
                            int count = data.getClipData().getItemCount();
                            for (int i = 0; i < count; i++) {
                                Uri uri = data.getClipData().getItemAt(i).getUri();
                                if (uri != null) {
                                    LocalMedia media = new LocalMedia();
                                    media.setPath(uri.toString());
                                    media.setRealPath(getImagePathFromUri(uri));
                                    imageList.add(media);
                                }
                            }
                        }
                    }
                } else {
                    imageList = PictureSelector.obtainSelectorList(data);
                    replacesSelection = true;
                }
                for (LocalMedia media : imageList) {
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

                // 处理大于 1M 的 GIF 文件
                List<Integer> indexList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    String filePath = imageList.get(i).getRealPath();
                    if (null != filePath && filePath.contains(".gif") && imageList.get(i).getSize() > (1000 * 1024)) {
                        indexList.add(i);
                    }
                }
                // 从后往前删除，避免下标错位
                for (int i = indexList.size() - 1; i >= 0; i--) {
                    imageList.remove((int) indexList.get(i));
                }
                if (indexList.size() > 0) {
                    showTips(requireActivity().getString(R.string.fragment_me_new_text_456));
                }
                // Caps the selection at nine. For example, with seven photos kept and four new
                // picks, only the first two are added. With nine already kept, maxImages is 0, the
                // tip is shown and nothing is added.
                List<LocalMedia> tempList = replacesSelection ? new ArrayList<>() : new ArrayList<>(mPresenter.mSelectedPhotos);
                int maxImages = 9 - tempList.size();
                maxImages = Math.max(0, maxImages);
                if (maxImages == 0) {
                    showTips(requireActivity().getString(R.string.fragment_me_new_text_456));
                }
                for (LocalMedia localMedia : imageList) {
                    if (tempList.size() >= 9) break;
                    tempList.add(localMedia);
                }

                // Fresh copies are taken, so `photos` and mSelectLists do not share a list with
                // the presenter or with each other.
                photos = new ArrayList<>(tempList);
                mSelectLists = new ArrayList<>(imageList);
                Timber.tag(TAG).i("onActivityResult mSelectLists ==========%s", tempList.toString());
            }

            // 自动更新到草稿箱
            mIsChange = true;
            if (!TextUtils.isEmpty(binding.title.getText()) || !TextUtils.isEmpty(binding.description.getText())) {
                ((PostTreasureActivity) requireActivity()).showsave();
            }
            // The picker's next preselection and the presenter's photo list both start from the
            // merged result.
            mSelectedPhotosAdapter = new ArrayList<>(photos);
            mPresenter.getPicturesResult(photos);
        }

        // A camera shot is appended to the current photos under the same GIF rule and the same
        // nine-photo cap. When the cap drops the shot, no tip is shown in this branch.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PHOTO) { // 结果回调
            if (data != null) {
                mSelectLists = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : mSelectLists) {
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

                // 处理大于 1M 的 GIF 文件
                List<Integer> indexList = new ArrayList<>();
                for (int i = 0; i < mSelectLists.size(); i++) {
                    String filePath = mSelectLists.get(i).getRealPath();
                    if (null != filePath && filePath.contains(".gif") && mSelectLists.get(i).getSize() > (1000 * 1024)) {
                        indexList.add(i);
                    }
                }
                // 从后往前删除，避免下标错位
                for (int i = indexList.size() - 1; i >= 0; i--) {
                    mSelectLists.remove((int) indexList.get(i));
                }

                if (indexList.size() > 0) {
                    showTips(requireActivity().getString(R.string.fragment_me_new_text_456));
                }

                List<LocalMedia> tempList = new ArrayList<>(mPresenter.mSelectedPhotos);

                for (LocalMedia localMedia : mSelectLists) {
                    if (tempList.size() >= 9) {
                        break;
                    }
                    tempList.add(localMedia);
                }
                photos = new ArrayList<>(tempList);
                // Unlike the gallery branch, mSelectLists here holds the whole merged selection,
                // not only the new shot.
                mSelectLists = new ArrayList<>(tempList);
                Timber.tag(TAG).i("onActivityResult mSelectLists ==========%s", tempList.toString());
            }

            // 自动更新到草稿箱
            mIsChange = true;
            if (!TextUtils.isEmpty(binding.title.getText()) || !TextUtils.isEmpty(binding.description.getText())) {
                ((PostTreasureActivity) requireActivity()).showsave();
            }

            mSelectedPhotosAdapter = new ArrayList<>(photos);
            mPresenter.getPicturesResult(photos);
        }

        // topics and ids are cleared before data is checked. A result without data therefore still
        // sends empty lists to getTopicResult and clears the chosen topics.
        if (resultCode == 54321 && requestCode == TOPIC_LIST) { // 结果回调
            topics = new ArrayList<>();
            ids = new ArrayList<>();

            if (data != null) {
                // A missing "list" extra becomes an empty list, so the loop, the button text and
                // the chips all see "no topics".
                remer = (List<SearchTopicBean>) data.getSerializableExtra("list");
                if (remer == null) {
                    remer = new ArrayList<>();
                }
                if (remer.size() > 0) {
                    for (int i = 0; i < remer.size(); i++) {
                        topics.add("" + remer.get(i).title);
                        ids.add(String.valueOf(remer.get(i).id));
                    }
                }

                if (remer.size() > 0) {
                    binding.topic.setText(requireActivity().getString(R.string.fragment_me_new_text_446));
                } else {
                    binding.topic.setText(requireActivity().getString(R.string.add_tag));

                }
                mTopicAdapter.setRemList(remer);
                flAddView();
            }

            // 自动更新到草稿箱
            mIsChange = true;
            if (!TextUtils.isEmpty(binding.title.getText()) || !TextUtils.isEmpty(binding.description.getText())) {
                ((PostTreasureActivity) requireActivity()).showsave();
            }
            mPresenter.getTopicResult(topics, ids);
        }
        if (requestCode == PICK_CITY && resultCode == RESULT_OK) {
            mCity = data.getStringExtra("city");
            // When the city screen sends no "country" extra, secondCountry defaults to 5. The
            // draft is saved right away, which does nothing while the title or description is
            // empty.
            secondCountry = data.getIntExtra("country", 5);
            binding.city.setText(mCity);
            automaticSaveDraft();

        }
    }


    @Override
    public LableAdapter getAdapter() {
        return lableAdapter;
    }

    @Override
    public void updatePictures() {
        mPhotoAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateTopics() {
        mTopicAdapter.notifyDataSetChanged();

    }

    public void showTips(String tips) {
        // Every tip opens the publish gate, so each validation message also makes the button
        // usable again.
        mIsClick = true;
        Snackbar snackbar = Snackbar.make(binding.container, tips, Snackbar.LENGTH_SHORT);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.bottombar_icon_activate));
        snackbar.show();
    }


    /**
     * Rebuilds the topic chip row from remer each time it is called, clearing the old chips first,
     * and prefixes each title with "#". An empty or null remer leaves the row empty.
     */
    private void flAddView() {
        binding.fl.removeAllViews();
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        if( remer != null && remer.size() > 0) {
            for (int i = 0; i < remer.size(); i++) {
                View view = requireActivity().getLayoutInflater().inflate(R.layout.item_topic, null);
                TextView topic = view.findViewById(R.id.topic_item);
                view.setLayoutParams(lp);
                topic.setText("#" + remer.get(i).title);
                binding.fl.addView(view);
            }
        }
    }


    private void goToTopic() {
        // Passes the current titles and remer so the topic screen opens with them selected. The
        // answer comes back under TOPIC_LIST.
        Intent intent = PostTopicActivity.getCallingIntent(requireActivity(), (ArrayList<String>) topics);
        intent.putExtra("rem", (Serializable) remer);
        intent.putExtra("type", 0);
        startActivityForResult(intent, TOPIC_LIST);
    }

    @Override
    public void verifyUserIsBindMobile(VerifyUserIsBindMobileEntity data) {
        if (!TextUtils.isEmpty(data.getMobile())) {
            //发布
            mPresenter.postTreasure(binding.title.getText().toString(), binding.description.getText().toString(), lableid, labelName, -1, secondCountry, mCity, mPreferences);
            mIsClick = false;
        } else {
            //弹框
            showBottomDialog();
        }

    }


    @Override
    public void fail(String msg) {
        ToastUtils.showShort(getContext(), msg);

    }

    @Override
    public void onDestroy() {
        // Releases the city data loaded in onActivityCreated.
        CityConventional.destroy();
        super.onDestroy();
    }

    /**
     * 自动保存草稿
     */
    private void automaticSaveDraft() {
        String title = binding.title.getText().toString();
        String description = binding.description.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.isEmpty(description)) {
            return;
        }
        DraftsBean draftsBean = new DraftsBean();
        draftsBean.setTitle(title);
        draftsBean.setDes(description);
        draftsBean.setLableid(lableid);
        draftsBean.setLabelName(labelName);
        if (labelName.equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623)))  //"二手闲置"
        {
            draftsBean.setSecondCountry(secondCountry);
            if(binding.city.getText().toString().equals(requireActivity().getString(R.string.fragment_me_new_text_447))) {
                draftsBean.setCity("");
            } else {
                draftsBean.setCity(binding.city.getText().toString());
            }
        } else {
            draftsBean.setSecondCountry(-1);
            draftsBean.setCity("");
        }
        draftsBean.setPaths(mPresenter.mSelectedPhotos);
        draftsBean.setSeletops(mPresenter.mSelectedTopics);
        draftsBean.setSelsetopid(mPresenter.mSelectedTopicIds);
        if (mTreasureModel != null) {
            draftsBean.setArticleID(mTreasureModel.getId());
        } else {
            draftsBean.setArticleID(-1);
        }
        Date day = new Date();
        final SimpleDateFormat df = new SimpleDateFormat("MM/dd HH:mm");
        String time = df.format(day);
        draftsBean.setTime(time);
        //保存草稿

        String mListString = mPreferences.getString("caogaolist", "");
        // The same list update as the draft button. The first save appends and records the index,
        // and later saves replace that index.
        if (position == -1) {
            if (TextUtils.isEmpty(mListString)) {
                List<DraftsBean> list = new ArrayList<>();
                list.add(draftsBean);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                mPreferences.putString("caogaolist", json);
                position = 0;
            } else {
                List<DraftsBean> list = new Gson().fromJson(mListString, new TypeToken<List<DraftsBean>>() {
                }.getType());
                list.add(draftsBean);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                mPreferences.putString("caogaolist", json);
                position = list.size() - 1;
            }
        } else {
            if (TextUtils.isEmpty(mListString)) {
                List<DraftsBean> list = new ArrayList<>();
                list.add(draftsBean);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                mPreferences.putString("caogaolist", json);
                position = 0;
            } else {
                List<DraftsBean> list = new Gson().fromJson(mListString, new TypeToken<List<DraftsBean>>() {
                }.getType());
                list.set(position, draftsBean);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                mPreferences.putString("caogaolist", json);
            }
        }
        ToastUtils.showShort(getContext(), requireActivity().getString(R.string.fragment_me_new_text_457));
    }


    /**
     * 展示底部弹框
     */
    public void showBottomDialog() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        BottomDialogFragment bottomDialogFragment = new BottomDialogFragment().newInstance("");
        bottomDialogFragment.show(manager, "fragment_bottom_dialog");
    }

    /**
     * 发起验证
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(RefreshMsgEvent.InfoVerifyEvent infoVerifyEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("操作", "好物发布二手闲置成功验证绑定手机号");
        bundle.putString("发布结果", "绑定成功");
        mEventLogger.logFirebase("es_bd_phone_succes", bundle);


        mPresenter.postTreasure(binding.title.getText().toString(), binding.description.getText().toString(), lableid, labelName, -1, secondCountry, mCity, mPreferences);
        mIsClick = false;
    }

    /**
     * 取消绑定手机号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelBindPhone(RefreshMsgEvent.CancelBindPhoneEvent cancelEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("操作", "好物取消发布二手闲置");
        mEventLogger.logFirebase("cancel_post_treasure_es", bundle);

    }

    /**
     * 登录成功后继续发布
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(RefreshMsgEvent.LoginSuccessEvent loginEvent) {
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        if (!TextUtils.isEmpty(mToken)) {
            if (lableid != -1 && lableid == lableReCessID) {
                //二手闲置
                //验证是否绑定手机号
                mBottomDialogPresenter.getVerifyInfo(mHost, mToken);
            } else {
                //正常发布好物
                mPresenter.postTreasure(binding.title.getText().toString(), binding.description.getText().toString(), lableid, labelName, -1, secondCountry, mCity, mPreferences);
                mIsClick = false;
            }
        }
    }

    @Override
    public void codeVerifyBinding(int code, String message) {

    }

    @Override
    public void mobileCode(int code, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
    }

    /**
     * Inner adapter that reads and writes the fragment's lableid, labelName and lableReCessID, so
     * the label selection state lives in the fragment.
     */
    public class LableAdapter extends BaseQuickAdapter<LabelModel, BaseViewHolder> {

        public LableAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Takes the loaded labels. The first label becomes the default only when nothing is chosen
         * yet (lableid == -1), which leaves a draft's or edited post's label alone. The label
         * whose name matches fragment_me_new_text_623 sets lableReCessID. An empty list leaves
         * labelModelList unchanged, but the adapter is still reset with it.
         */
        public void setModels(List<LabelModel> list) {
            if (CollectionUtils.isNotEmpty(list)) {

                for (int i = 0; i < list.size(); i++) {
                    if (lableid == -1 && i == 0) {
                        lableid = list.get(i).getId();
                        labelName = list.get(i).getName();
                    }
                    if (list.get(i).getName().equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623)))  //"二手闲置"
                    {
                        lableReCessID = list.get(i).getId();

                    }
                }
                labelModelList = list;
            }
            lableAdapter.setNewData(labelModelList);

        }

        /**
         * Each bind resets every item's selected flag from lableid, so exactly the items with that
         * id are marked. The selected item loads getImgClick and the others getImg. The name is
         * set only when an image URL is present.
         */
        @Override
        protected void convert(BaseViewHolder holder, LabelModel item) {
            //找到选中的item；
            for (int i = 0; i < lableAdapter.getItemCount(); i++) {
                if (lableAdapter.getItem(i).getId() == lableid) {
                    lableAdapter.getItem(i).setSelected(1);
                } else {
                    lableAdapter.getItem(i).setSelected(0);
                }
            }

            ImageView imageView = holder.getView(R.id.picture);
            if (item.getImg() != null && !item.getImg().equals("")) {
                if (item.getSelected() == 1) {
                    Glide.with(mContext).load(item.getImgClick()).error(R.drawable.morenicon).into(imageView);
                } else {
                    Glide.with(mContext).load(item.getImg()).error(R.drawable.morenicon).into(imageView);

                }
                holder.setText(R.id.title, item.getName());
            }
            imageView.setOnClickListener((view) -> {
                // Tapping a label makes it the current one and rebinds the grid so the highlight
                // moves. The city row is shown only for the second-hand label.
                lableid = item.getId();
                labelName = item.getName();
                if (lableid != -1 && lableid == lableReCessID) {
                    Bundle bundle = new Bundle();
                    bundle.putString("操作", "点击二手闲置分类事件");
                    mEventLogger.logFirebase("click_category_es", bundle);
                }

                lableAdapter.notifyDataSetChanged();
                if (item.getName().equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623)))  //"二手闲置"
                {
                    binding.city.setVisibility(View.VISIBLE);
                } else {
                    binding.city.setVisibility(View.GONE);
                }
            });
        }
    }

    /*
     * view能否向上滑动或向下滑动
     * */

    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of 0 means the content fits exactly, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For example, with content 800 px tall and 500 px visible, the difference is 300. At
        // scrollY 0 the text can still move down (0 < 299). A negative difference, such as -100
        // for short text, gives false at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void onStop() {
        // 自动保存草稿箱
        if (!mIsPublish && mIsChange) {
            automaticSaveDraft();
        }
        super.onStop();
    }

    /**
     * 拍照 | 从相册选择 自定义弹框
     */
    private void getPictureDialog() {
        // The custom dialog has two buttons, and each one closes the dialog before opening the
        // camera or the picker.
        View popupContent = requireActivity().getLayoutInflater().inflate(R.layout.popup_select_picture, null);

        AlertDialog pictureDialog = new AlertDialog.Builder(requireActivity()).create();
        pictureDialog.setView(popupContent, 0, 0, 0, 0);
        pictureDialog.show();

        popupContent.findViewById(R.id.button_take).setOnClickListener(view -> {
            if (pictureDialog != null) {
                pictureDialog.dismiss();
            }
            openCamera();
        });

        popupContent.findViewById(R.id.button_pick).setOnClickListener(view -> {
            if (pictureDialog != null) {
                pictureDialog.dismiss();
            }
            openPickerWithPermission();
        });
    }

    private void openCamera() {
        // Asks for the camera permission only when it is missing. Once it is granted,
        // PictureSelector's camera returns its shot under CHOOSE_PHOTO, and a refusal just shows a
        // toast.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
            mEasyPermission = EasyPermission.build()
                    .mRequestCode(RC_CODE_PERMISSION)
                    .mAlertInfo(alertInfo)
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_CAMERA)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            PictureSelector.create(PostTreasureFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResultActivity(CHOOSE_PHOTO);
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));

                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, @NonNull List<String> permissions) {
                            // 关闭对话框后询问
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, permissions);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    }).requestPermission();

        } else {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResultActivity(CHOOSE_PHOTO);
        }
    }

    private void openPickerWithPermission() {
        // Android 13 and later skip the storage permission here and go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker();
        } else {
            // The grant check looks only at WRITE_EXTERNAL_STORAGE, but both storage permissions
            // are requested.
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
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
                            public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                                super.onPermissionsDismiss(requestCode, permissions);
                                ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));

                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, @NonNull List<String> permissions) {
                                // 关闭对话框后询问
                                ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                                return super.onDismissAsk(requestCode, permissions);
                            }

                            @Override
                            public void openAppDetails() {
                                super.openAppDetails();
                            }
                        }).requestPermission();

            } else {
                openPicker();
            }
        }
    }

    private void openPicker() {
        // On Android 13 and later, the system picker limited to nine images is used when
        // SystemPhotoPickerUtils gives an intent. Otherwise PictureSelector opens with the current
        // photos ticked. Both return under CHOOSE_PHOTO_NEW_API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = SystemPhotoPickerUtils.getImagePickerIntent(requireContext(), 9);
            if (intent != null) {
                startActivityForResult(intent, CHOOSE_PHOTO_NEW_API);
                return;
            }
        }

        // 旧版本使用 PictureSelector
        PictureSelector.create(requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isGif(true)
                .setMaxSelectNum(9)
                .isPageSyncAlbumCount(true)
                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(requireContext()))
                .setSelectedData(mSelectedPhotosAdapter)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(CHOOSE_PHOTO_NEW_API);
    }

    private String getImagePathFromUri(Uri uri) {
        // Returns null for a null uri, for no cursor or no row, and for any exception, which is
        // logged.
        String path = null;
        if (uri != null) {
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = requireContext().getContentResolver().query(uri, filePathColumn, null, null, null);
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
