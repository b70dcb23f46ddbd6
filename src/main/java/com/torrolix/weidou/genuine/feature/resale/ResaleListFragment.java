/*
 * Shows a two-column feed of second-hand listings that loads in pages. The feed is filtered by a
 * country code, a city and two delivery checkboxes, and the user can start a new listing from
 * camera or gallery photos. createView builds the views, reads the host and the country from the
 * "save" preferences, and registers a receiver for location mode changes; onActivityCreated then
 * waits for the shared city/country pair from SharedViewModel before the first refresh. onRefresh
 * and onLoadMore call getData, which picks one of four endpoints by login token and paging id, and
 * the inner Result callback replaces or extends the shared list field. Location banners, city
 * picking and photo results write back into the filter fields that the next refresh reads.
 */
package com.torrolix.weidou.genuine.feature.resale;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;
import static android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.pickcountry.CityConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.activity.pickcountry.PickCountryCityActivity;
import com.torrolix.weidou.fragment.NetWorkFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.ResaleListCityRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.GoogleApiUtils;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.model.SharedViewModel;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.ResaleSpUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the loading listener of its own recycler view, so pull-to-refresh arrives in onRefresh
 * and scrolling to the end arrives in onLoadMore.
 */
public class ResaleListFragment extends NetWorkFragment implements XRecyclerView.LoadingListener {
    /**
     * Tag for the Timber logs of picked media and of failed image path lookups.
     */
    private static final String TAG = "CouponListFragment";
    XRecyclerView rv;
    /**
     * Rows currently shown. A first-page reply replaces it with a new list, a later page appends
     * to it, and the whole list is then handed to the adapter.
     */
    private List<ResalePartnerListBean> list = new ArrayList<>();
    /**
     * Id of the last row of the most recent non-empty page. onLoadMore sends it as the "from" id,
     * while onRefresh sends 0 instead.
     */
    private int lastId;
    /**
     * Starts true and is cleared by whichever comes first: the first city/country pair from the
     * view model, or the first successful first-page reply. Whichever clears it also calls
     * rv.refresh() once, and the other then sees false.
     */
    private boolean firstLoad = true;
    private SharedPreferences mSharedPreferences;
    /**
     * Holds the "resaleStatus1" flag, which is stored as "1" once the first location banner is
     * closed; "0" is the default when unset.
     */
    private SharedPreferences mSharedPreferencesStatus1;
    /**
     * Holds the "resaleStatus2" flag, which is stored as "1" once the second banner is shown or
     * closed.
     */
    private SharedPreferences mSharedPreferencesStatus2;
    /**
     * mHost prefixes every request URL. mCityNameAll is the city sent in the query and is empty
     * for the country-wide choices. mCountryCode is the country as a string and is parsed with
     * Integer.parseInt on each request.
     */
    private String mHost, mCityName, mCityNameAll = "", mCountryCode;
    /**
     * Country from the view-model pair. It is passed with mLocationCityName to ResaleTextActivity
     * when a new listing starts, and the city picker result does not change it.
     */
    private int mSecondCountry;
    /**
     * Set before a first-page load so the Result callback knows to call rv.refreshComplete(). It
     * is reset there on success, on a parse failure and on error.
     */
    private boolean hasRefresh;
    private ResaleListAdapter mResaleListAdapter;
    /**
     * Country code from the constructor, later overwritten by view-model pairs and by the city
     * picker. setCountryName turns it into mCountryCode, and getNotifyLocation passes it to the
     * picker.
     */
    private int secondCountry;

    /**
     * Supplied by the resale component of HomeActivity; the cast in onActivityCreated throws if
     * the fragment is hosted by any other activity.
     */
    @Inject
    Navigator mNavigator;
    ImageView picture;
    TextView vToLocationTv;
    TextView vLocationTv;
    /**
     * Query value for handDeliver: 1 by default, 0 while vMailingView is checked.
     */
    private int mHandDeliver = 1;
    /**
     * Query value for mail: 1 by default, 0 while vPostingView is checked.
     */
    private int mMail = 1;
    /**
     * City from the view-model pair, sent with new listings; the city picker result leaves it
     * unchanged.
     */
    private String mLocationCityName;
    CheckBox vMailingView;
    CheckBox vPostingView;
    LinearLayout vLlLocation, vLlLocation2;
    ImageView vResaleImg, vResaleImg2, vAddResaleImg;
    TextView vTipsTvContent, vTipsTvContent2;
    private ResaleSpUtil resaleSpUtil;
    private String city;
    /**
     * Stored time that goes with the cached city. ResaleSpUtil.isMoreThan24Hours on this value
     * decides whether the cached city may still be shown.
     */
    private long time;
    TextView tvText;
    /**
     * Scoped to the activity, so the city/country pair is shared with other fragments of
     * HomeActivity.
     */
    private SharedViewModel sharedViewModel;
    private EasyPermission mEasyPermission;


    /**
     * Only stores the starting country code; views, preferences and listeners are set up later in
     * createView and onActivityCreated.
     */
    public ResaleListFragment(int secondCountry) {
        this.secondCountry = secondCountry;
    }

    private View view;

    /**
     * Wires behaviour onto the views made in createView: the city/country observer, the two filter
     * checkboxes, the add button, the two banner close buttons and the location label.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) requireActivity()).getResaleComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Acts only on the first pair it receives. It copies the pair into the filter fields and
        // into the fields sent with new listings, then removes itself. The second element is
        // parsed as an int, so a non-numeric string throws NumberFormatException.
        sharedViewModel.getCityCountry().observe(getViewLifecycleOwner(), new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> pair) {
                mCityName = pair.first;
                secondCountry = Integer.parseInt(pair.second);

                mLocationCityName = pair.first;
                mSecondCountry = Integer.parseInt(pair.second);
                // Turns mCityName into mCountryCode and mCityNameAll before the refresh below
                // reads them.
                setCountryName();
                ((HomeActivity) requireActivity()).deletedHandler();
                //系统定位系统定位有数值第一次就刷新 否则重新点击刷新
                if (firstLoad) {
                    firstLoad = false;
                    rv.refresh();
                }
                // Removing every observer of this owner means later pairs are not applied here;
                // isClearCityData observes again when a fresh pair is wanted.
                sharedViewModel.getCityCountry().removeObservers(getViewLifecycleOwner());
            }
        });

        // Each toggle changes one query value and reloads from the first page, so pages fetched
        // under the old filter are replaced rather than mixed in.
        vMailingView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                mHandDeliver = 0;
            else
                mHandDeliver = 1;
            rv.refresh();
        });
        vPostingView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mMail = 0;
            } else
                mMail = 1;
            rv.refresh();
        });
        vAddResaleImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getAddResaleImg();
            }
        });
        vResaleImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Storing "1" keeps the first banner hidden on later visits: onResume then skips
                // the location check, and getNoLocation leaves the banner GONE.
                mSharedPreferencesStatus1.edit().putString("resaleStatus1", "1").apply();
                vLlLocation.setVisibility(View.GONE);
            }
        });
        vResaleImg2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Storing "1" makes getLocationError keep the second banner GONE from then on.
                mSharedPreferencesStatus2.edit().putString("resaleStatus2", "1").apply();
                vLlLocation2.setVisibility(View.GONE);
            }
        });
        // Puts the loading text in the placeholder and hides the empty-list picture; the first
        // reply later decides which of the two to show.
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                tvText.setText("载入中…");
                picture.setVisibility(View.GONE);
            } else {
                tvText.setText("载入中…");
                picture.setVisibility(View.GONE);
            }
        } else {
            tvText.setText("载入中…");
            picture.setVisibility(View.GONE);
        }
        // While the label shows the in-progress text the tap does nothing. Otherwise
        // getNotifyLocation(1) checks location permission and then opens the city picker.
        vLocationTv.setOnClickListener(v -> {
            if (!vLocationTv.getText().toString().equals("定位中...")) {
                getNotifyLocation(1);
            }
        });

    }

    /**
     * Handler for the add button; the dialog it opens lets the user choose between camera and
     * gallery.
     */
    private void getAddResaleImg() {
        getPictureDialog();

    }

    /**
     * Shows a dialog with take and pick buttons. Each button dismisses the dialog first and then
     * starts its own flow: openCamera or openPickerWithPermission.
     */
    private void getPictureDialog() {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.popup_select_picture, null);
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
        dialogView.findViewById(R.id.button_take).setOnClickListener(view -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            openCamera();
        });
        dialogView.findViewById(R.id.button_pick).setOnClickListener(view -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            openPickerWithPermission();
        });
    }

    /**
     * If the camera permission is already granted, it opens the PictureSelector camera at once.
     * Otherwise it builds an EasyPermission request and opens the camera only from
     * onPermissionsAccess.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo permissionAlertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
            mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE_PERMISSION).mAlertInfo(permissionAlertInfo).setAutoOpenAppDetails(true).mPerms(PERMISSIONS_CAMERA).mResult(new EasyPermissionResult() {
                @Override
                public void onPermissionsAccess(int requestCode) {
                    super.onPermissionsAccess(requestCode);
                    // The photo returns through onActivityResult under
                    // PictureConfig.REQUEST_CAMERA, where it is forwarded to ResaleTextActivity.
                    PictureSelector.create(ResaleListFragment.this).openCamera(SelectMimeType.ofImage()).forResultActivity(PictureConfig.REQUEST_CAMERA);

                }

                @Override
                public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                    super.onPermissionsDismiss(requestCode, perms);
                    // A denial only shows a toast; no camera is opened.
                    ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));

                }

                @Override
                public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                    ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                    return super.onDismissAsk(requestCode, perms);
                }

                @Override
                public void openAppDetails() {
                    super.openAppDetails();
                }
            }).requestPermission();

        } else {
            PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResultActivity(PictureConfig.REQUEST_CAMERA);
        }
    }

    /**
     * From SDK 33 the picker opens without a storage permission check. Below that,
     * WRITE_EXTERNAL_STORAGE decides whether to ask first.
     */
    private void openPickerWithPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            openPicker();
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionAlertInfo permissionAlertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));

                if (Build.VERSION.SDK_INT >= 33) {
                    mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE_PERMISSION).mAlertInfo(permissionAlertInfo).setAutoOpenAppDetails(true).mPerms(PERMISSIONS_STORAGE_TIRAMISU).mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            openPicker();

                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                            super.onPermissionsDismiss(requestCode, perms);
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));

                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    }).requestPermission();

                } else {
                    // Below SDK 33 both the read and the write storage permissions are requested,
                    // and openPicker runs once they are granted.
                    mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE_PERMISSION).mAlertInfo(permissionAlertInfo).setAutoOpenAppDetails(true).mPerms(PERMISSIONS_STORAGE).mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            openPicker();

                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                            super.onPermissionsDismiss(requestCode, perms);
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));

                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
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
    }

    /**
     * Builds the view, restores the cached city label, reads host and country, sets up the grid
     * and registers for bus events and location-mode broadcasts.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        BusProvider.register(this);
        setHasOptionsMenu(true);
        resaleSpUtil = ResaleSpUtil.getInstance(requireActivity());
        try {
            // Loads the CityConventional data in simplified Chinese. An IOException or
            // JSONException is only printed, and the view is still built; onDestroy pairs this
            // with CityConventional.destroy.
            CityConventional.load(requireContext(), Language.SIMPLIFIED_CHINESE);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view = inflater.inflate(R.layout.fragment_resale_list, null);
        vLlLocation = view.findViewById(R.id.vLlLocation);
        vLlLocation2 = view.findViewById(R.id.vLlLocation2);
        vTipsTvContent = view.findViewById(R.id.vTipsTvContent);
        vTipsTvContent2 = view.findViewById(R.id.vTipsTvContent2);
        vToLocationTv = view.findViewById(R.id.vToLocationTv);
        vResaleImg = view.findViewById(R.id.vResaleImg);
        vResaleImg2 = view.findViewById(R.id.vResaleImg2);
        vLocationTv = view.findViewById(R.id.vLocationTv);
        picture = view.findViewById(R.id.picture);
        tvText = view.findViewById(R.id.error_text);
        rv = view.findViewById(R.id.rv);
        vAddResaleImg = view.findViewById(R.id.fab_take_photo);
        vMailingView = view.findViewById(R.id.mailing_view);
        vPostingView = view.findViewById(R.id.posting_view);
        // The cached city is shown only when one is stored and
        // ResaleSpUtil.isMoreThan24Hours(time) is false. Otherwise the label shows the in-progress
        // text, which blocks label taps and lets isClearCityData apply the next view-model pair.
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        if (TextUtils.isEmpty(city)) {
            vLocationTv.setText("定位中...");
        } else if (!ResaleSpUtil.isMoreThan24Hours(time)) {
            vLocationTv.setText(city);
        } else {
            vLocationTv.setText("定位中...");
        }
        mSharedPreferencesStatus1 = requireActivity().getSharedPreferences("resale_location_1", MODE_PRIVATE);
        mSharedPreferencesStatus2 = requireActivity().getSharedPreferences("resale_location_2", MODE_PRIVATE);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Activity.MODE_PRIVATE);
        // An unset host gives request URLs with no host prefix. An unset country code falls back
        // to "5".
        mHost = mSharedPreferences.getString("host", "");
        mCountryCode = mSharedPreferences.getString("countryCode", "5");
        Constants.initXrecycleView1(requireActivity(), true, true, rv);
        // The adapter receives the country code string read just above, so later changes to
        // mCountryCode do not reach it.
        mResaleListAdapter = new ResaleListAdapter((AppCompatActivity) requireActivity(), mNavigator, mEventLogger, mCountryCode, UIUtils.getScreenWidth(requireActivity()), mHost, "resale_list");
        // Two-column vertical staggered grid, with GridSpacingItemDecoration adding the dp_5
        // spacing between cells.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(mResaleListAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        rv.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        rv.setLoadingListener(this);
        // The flag prevents a second registration when the view is rebuilt without onStop in
        // between; onStop unregisters the receiver and clears the flag.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
            // From SDK 33 the flag form of registerReceiver is used, and it marks the receiver as
            // exported.
            if (Build.VERSION.SDK_INT >= 33) {
                requireContext().registerReceiver(locationServiceStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                requireContext().registerReceiver(locationServiceStateReceiver, filter);
            }
            isReceiverRegistered = true;
        }
        // Sets the first banner straight away from the current GPS state and permission, before
        // any broadcast arrives.
        checkLocationServiceStatus();
        return view;
    }

    /**
     * Requests the first page by passing 0 as the id. Its reply goes to Result(100), which clears
     * hasRefresh and ends the refresh animation.
     */
    @Override
    public void onRefresh() {
        hasRefresh = true;
        // Integer.parseInt throws on a non-numeric mCountryCode before any request is sent.
        getData(Integer.parseInt(mCountryCode), mCityNameAll, 0, mHandDeliver, mMail);
        // Scrolls back to the top while the first page is being requested.
        rv.smoothScrollToPosition(0);
    }

    /**
     * Continues from lastId. If no page has set lastId yet it is still 0, so getData takes the
     * first-page branch and the reply replaces the list.
     */
    @Override
    public void onLoadMore() {
        getData(Integer.parseInt(mCountryCode), mCityNameAll, lastId, mHandDeliver, mMail);
    }

    /**
     * Chooses the endpoint from two facts: whether a token is stored, and whether id is 0. For
     * example, with no token, country 5, city "", id 0 and both checkboxes clear, it requests
     * mHost + "api/secondhand/list?country=5&city=&handDeliver=1&mail=1" and routes the reply to
     * Result(100). A logged-in call with id 42 uses "api/secondhand/list/login/from/42?..." and
     * Result(101).
     */
    private void getData(int country, String city, int id, int handDeliver, int mail) {
        // An empty token selects the anonymous endpoints; the token is still sent as the
        // Authorization header in both branches.
        String token = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        if (token.isEmpty()) {
            if (id == 0) {
                ResaleListFragment.Result result = new ResaleListFragment.Result(100);

                // The tag names this request for OkGo, which can cancel requests by tag; each of
                // the four requests has its own tag.
                OkGo.<String>get(mHost + "api/secondhand/list?country=" + country + "&city=" + city + "&handDeliver=" + handDeliver + "&mail=" + mail)
                        .tag("resale_list_secondhand")
                        .headers("Authorization", token)
                        .headers("isHlj","1")
                        .headers("Accept-Language", LanguageUtil.getLanguageType()).execute(result);

            } else {
                ResaleListFragment.Result result = new ResaleListFragment.Result(101);
                OkGo.<String>get(mHost + "api/secondhand/list/from/" + id + "?country=" + country + "&city=" + city + "&handDeliver=" + handDeliver + "&mail=" + mail)
                        .tag("resale_list_secondhand_from_lastId")
                        .headers("Authorization", token)
                        .headers("isHlj","1")
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .execute(result);
            }
        } else {
            if (id == 0) {
                ResaleListFragment.Result result = new ResaleListFragment.Result(100);
                OkGo.<String>get(mHost + "api/secondhand/list/login?country=" + country + "&city=" + city + "&handDeliver=" + handDeliver + "&mail=" + mail)
                        .tag("resale_list_secondhand_login")
                        .headers("Authorization", token)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .headers("isHlj","1")
                        .execute(result);

            } else {
                ResaleListFragment.Result result = new ResaleListFragment.Result(101);
                OkGo.<String>get(mHost + "api/secondhand/list/login/from/" + id + "?country=" + country + "&city=" + city + "&handDeliver=" + handDeliver + "&mail=" + mail)
                        .tag("resale_list_secondhand_from_lastId_login")
                        .headers("Authorization", token)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .headers("isHlj","1")
                        .execute(result);
            }
        }
    }


    /**
     * Reply handler whose where code selects the mode: 100 replaces the list with a first page,
     * and 101 appends a later page. Both modes take lastId from the last row of a non-empty page
     * and push the whole list to the adapter.
     */
    private class Result extends StringCallback {

        private int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // The body is logged in full under the hdimg tag before parsing.
            String data = response.body();
            Timber.tag("hdimg").e("onSuccess:%s", data);

            Gson gson = new Gson();
            try {

                switch (where) {
                    case 100:
                        // Ends the pull-to-refresh animation only when hasRefresh was set, as
                        // onRefresh, isClearCityData and onSecondhandRefreshEvent do.
                        if (hasRefresh) {
                            hasRefresh = false;
                            rv.refreshComplete();
                        }
                        // Starts from an empty list, so a first page replaces earlier rows rather
                        // than extending them.
                        list = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(data);
                        // Without a secondhandList key nothing more happens here: the adapter, the
                        // placeholder and firstLoad are left as they were.
                        if (jsonObject.has("secondhandList")) {
                            // A JSON null list parses to null, and it is replaced just below with
                            // an empty list so the size checks and setData still receive a list.
                            list = gson.fromJson(jsonObject.optString("secondhandList"), new TypeToken<List<ResalePartnerListBean>>() {
                            }.getType());
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // A non-empty page hides the empty-state picture and text and records
                            // its last id. An empty page shows both, with the no-data tip.
                            if (!list.isEmpty()) {
                                picture.setVisibility(View.GONE);
                                tvText.setVisibility(View.GONE);
                                tvText.setText(requireContext().getString(R.string.resale_list_no_data_tips));
                                // For example, a page with ids 90, 75 and 60 sets lastId to 60,
                                // which the next onLoadMore sends as /from/60.
                                lastId = list.get(list.size() - 1).id;
                            } else {
                                picture.setVisibility(View.VISIBLE);
                                tvText.setVisibility(View.VISIBLE);
                                tvText.setText(requireContext().getString(R.string.resale_list_no_data_tips));
                            }
                            mResaleListAdapter.setData(list);
                            // Only the first successful first page triggers this extra refresh;
                            // later replies see firstLoad already false.
                            if (firstLoad) {
                                firstLoad = false;
                                rv.refresh();
                            }
                        }
                        break;
                    case 101:
                        // The load-more spinner is stopped before parsing, so it also stops when
                        // the body is not valid JSON.
                        rv.loadMoreComplete();
                        JSONObject jsonObject2 = new JSONObject(data);
                        if (jsonObject2.has("secondhandList")) {
                            List<ResalePartnerListBean> list2;
                            list2 = gson.fromJson(jsonObject2.optString("secondhandList"),
                                    new TypeToken<List<ResalePartnerListBean>>() {
                                    }.getType());
                            if (list2 == null) {
                                list2 = new ArrayList<>();
                            }
                            // An empty later page leaves lastId unchanged, so another onLoadMore
                            // asks again from the same id.
                            if (!list2.isEmpty()) {
                                picture.setVisibility(View.GONE);
                                tvText.setVisibility(View.GONE);
                                tvText.setText(requireContext().getString(R.string.resale_list_no_data_tips));
                                lastId = list2.get(list2.size() - 1).id;
                            }
                            // Appends to the shared list and then sends the whole combined list to
                            // the adapter.
                            list.addAll(list2);
                            mResaleListAdapter.setData(list);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or updating views is caught. Only a first-page
                // failure shows the general error text; a failed later page changes nothing
                // further.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        rv.refreshComplete();
                    }
                    picture.setVisibility(View.GONE);
                    tvText.setVisibility(View.VISIBLE);
                    tvText.setText(requireContext().getString(R.string.error_general));
                }
            }
        }

        /**
         * Shows a toast, then ends the animation that matches where: the refresh animation for
         * 100, the load-more spinner for 101. A failed first page also shows the general error
         * text.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Like onSuccess, it returns early when the fragment is no longer attached, because
            // requireContext and getString would throw.
            if (!isAdded()) {
                return;
            }
            if (response == null) {
                Log.e("treasureList", "onError:" + response.message());
            } else {
                Log.e("treasureList", "onError:" + response.message() + "response=" + response.code());
            }
            ToastUtils.showShort(requireContext(), requireContext().getString(R.string.fragment_me_new_text_74));
            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    rv.refreshComplete();
                }
                picture.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                tvText.setText(getString(R.string.error_general));
            }

            if (where == 101) {
                rv.loadMoreComplete();
            }

        }
    }

    /**
     * Reads the token from the default shared preferences and returns an empty string when none is
     * stored.
     */
    @NonNull
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("token", "");
    }

    /**
     * Falls back to country code "5", no city filter and the label 英国, then lets getLocationError
     * decide on the second banner. It does not reload the list itself.
     */
    private void unLocation() {
        mCountryCode = "5";
        mCityNameAll = "";
        vLocationTv.setText("英国");
        getLocationError();
    }

    /**
     * The location check runs only when Google Play services are available and the first banner
     * has not been closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GoogleApiUtils.isGooglePlayServicesAvailable(requireContext())) {
            if (mSharedPreferencesStatus1.getString("resaleStatus1", "0").equals("0")) {
                getLocationFunction();
            }
        }
    }

    /**
     * Posts to the UI thread, because LiveData.observe must be called there, and then waits for
     * one city/country pair. The pair is applied, with a reload, only while the label still shows
     * the in-progress text, so a cached or picked city is kept. The observer removes itself after
     * the first pair in either case.
     */
    public void isClearCityData() {
        HttpUtils.runOnUiThread(() -> {
            sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

            sharedViewModel.getCityCountry().observe(getViewLifecycleOwner(), new Observer<Pair<String, String>>() {
                @Override
                public void onChanged(Pair<String, String> pair) {
                    mCityName = pair.first;
                    secondCountry = Integer.parseInt(pair.second);

                    mLocationCityName = pair.first;
                    mSecondCountry = Integer.parseInt(pair.second);
                    if (vLocationTv.getText().toString().equals("定位中...")) {
                        setCountryName();
                        ((HomeActivity) requireActivity()).deletedHandler();
                        hasRefresh = true;
                        rv.refresh();
                    }
                    sharedViewModel.getCityCountry().removeObservers(getViewLifecycleOwner());

                }
            });
        });
    }

    /**
     * The first banner is hidden only when GPS is on and fine location is granted. Both other
     * cases go through getNoLocation, which also resets the filter to the fallback country.
     */
    private void getLocationFunction() {
        if (!isLocationServiceOpen()) {
            getNoLocation();
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                vLlLocation.setVisibility(View.GONE);
            } else {
                getNoLocation();
            }
        }
    }

    /**
     * Resets the filter through unLocation, shows the first banner unless it was closed before,
     * and makes its action open the system location settings through getNotifyLocation(2). Because
     * unLocation runs first, getLocationError sees the first banner's visibility from before this
     * call.
     */
    private void getNoLocation() {
        unLocation();
        if (mSharedPreferencesStatus1.getString("resaleStatus1", "0").equals("0")) {
            vLlLocation.setVisibility(View.VISIBLE);
        } else {
            vLlLocation.setVisibility(View.GONE);
        }
        vTipsTvContent.setText(requireContext().getString(R.string.resale_list_location_tips_1));
        vToLocationTv.setVisibility(View.VISIBLE);
        vToLocationTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getNotifyLocation(2);
            }
        });
    }

    /**
     * Shows the second banner only when its flag is still "0" and the first banner is not visible.
     * Once shown, it stores "1", so any later call, in this visit or a later one, sets it GONE.
     */
    private void getLocationError() {
        if (mSharedPreferencesStatus2.getString("resaleStatus2", "0").equals("0")) {
            if (vLlLocation.getVisibility() == View.VISIBLE) {
                vLlLocation2.setVisibility(View.GONE);
            } else {
                vLlLocation2.setVisibility(View.VISIBLE);
            }
        } else {
            vLlLocation2.setVisibility(View.GONE);
        }
        if (vLlLocation2.getVisibility() == View.VISIBLE) {
            mSharedPreferencesStatus2.edit().putString("resaleStatus2", "1").apply();
        }
        vTipsTvContent2.setText(requireContext().getString(R.string.resale_list_location_tips_2));
    }

    /**
     * Checks only the GPS provider, so a device with network location on but GPS off counts as
     * off.
     */
    private boolean isLocationServiceOpen() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGpsEnabled;
    }

    /**
     * Handles three request codes, and ignores any result other than RESULT_OK: 111 from the city
     * picker, 188 from the system picker or gallery, and PictureConfig.REQUEST_CAMERA from the
     * camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // The picker result changes only the filter and the label. mLocationCityName and
                // mSecondCountry, which go with new listings, keep their view-model values.
                mCityName = data.getStringExtra("city");
                secondCountry = data.getIntExtra("country", 5);
                mCountryCode = String.valueOf(secondCountry);
                // The whole-country entry becomes country 5 with an empty city filter and the
                // label 英国. Any other name is sent as the city filter, with the country the picker
                // returned.
                if (mCityName.equals("#英国全境")) {
                    mCityNameAll = "";
                    mCityName = "英国";
                    secondCountry = 5;
                    mCountryCode = String.valueOf(5);
                } else {
                    mCityNameAll = mCityName;
                }
                vLocationTv.setText(mCityName);
                rv.refresh();
            } else if (requestCode == 188) {
                if (data != null) {
                    // From SDK 33 the reply may come from the system photo picker: a single Uri in
                    // getData, several Uris in ClipData, or, failing both, a PictureSelector list
                    // when openPicker fell back to the gallery.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ArrayList<LocalMedia> resultList = new ArrayList<>();
                        Uri uri = data.getData();
                        Uri uri2 = null;
                        if (uri != null) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(uri.toString());
                            // getImagePathFromUri can return null; the real path is then set to
                            // null, and only the Uri string identifies the image.
                            String path = getImagePathFromUri(uri);
                            localMedia.setRealPath(path);
                            resultList.add(localMedia);
                        } else {
                            if (data.getClipData() != null) {
                                int itemCount = data.getClipData().getItemCount();
                                for (int i = 0; i < itemCount; i++) {
                                    uri2 = data.getClipData().getItemAt(i).getUri();

                                    if (uri2 != null) {
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(uri2.toString());
                                        String path = getImagePathFromUri(uri2);

                                        localMedia.setRealPath(path);
                                        resultList.add(localMedia);
                                    }
                                }
                            } else {
                                resultList = PictureSelector.obtainSelectorList(data);
                            }
                        }

                        // No activity starts when no image was picked.
                        if (resultList != null && resultList.size() > 0) {
                            startActivity(ResaleTextActivity.getCallingIntent(requireActivity(), resultList, mLocationCityName, mSecondCountry));
                        }
                    } else {
                        // Below SDK 33 this code comes only from the PictureSelector gallery, so
                        // its list is read directly and each item is logged.
                        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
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

                        // ResaleTextActivity receives the picked media together with the
                        // view-model city and country.
                        startActivity(ResaleTextActivity.getCallingIntent(requireActivity(), selectList, mLocationCityName, mSecondCountry));

                    }
                }
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                // The camera result is read with PictureSelector, logged, and forwarded the same
                // way as gallery picks.
                if (data != null) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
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
                    startActivity(ResaleTextActivity.getCallingIntent(requireActivity(), selectList, mLocationCityName, mSecondCountry));

                }
            }
        }
    }

    /**
     * Request code for the camera and storage EasyPermission requests; the location request in
     * getNotifyLocation uses 1.
     */
    private static final int RC_CODE_PERMISSION = 1001;

    /**
     * Below SDK 33 both storage permissions are requested together.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    @Override
    public void onDestroy() {
        // Pairs with the CityConventional.load call in createView.
        CityConventional.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bus registration in createView, which runs each time the view is made.
        BusProvider.unregister(this);
        super.onDestroyView();
    }

    /**
     * From SDK 33 it tries the system picker with a limit of 9 images and request code 188. If
     * SystemPhotoPickerUtils returns no intent, it uses PictureSelector with the same limit and
     * code, so onActivityResult handles both.
     */
    private void openPicker() {
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = SystemPhotoPickerUtils.getImagePickerIntent(requireContext(), 9);
            if (intent != null) {
                startActivityForResult(intent, 188);
                return;
            }
        }
        // Falls back to the in-app gallery when the system photo picker is unavailable
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isGif(true)
                .setMaxSelectNum(9)
                .isPageSyncAlbumCount(true)
                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(requireContext()))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(188);
    }

    /**
     * Queries the DATA column for the Uri. It returns null when the Uri is null, when the cursor
     * is null or empty, or when the query throws.
     */
    private String getImagePathFromUri(Uri uri) {
        String imagePath = null;
        try {
            if (uri != null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "获取图片路径失败");
        }
        return imagePath;
    }


    /**
     * Runs the same GPS-and-permission test as getLocationFunction, without the Play services
     * check. It is called from createView and from the receiver on each location mode change.
     */
    private void checkLocationServiceStatus() {
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationServiceEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isLocationServiceEnabled) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                vLlLocation.setVisibility(View.GONE);
            } else {
                getNoLocation();
            }
        } else {
            getNoLocation();
        }

    }

    private boolean isReceiverRegistered = false;

    /**
     * Unregisters the receiver, so mode changes after onStop are not received until createView
     * registers it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isReceiverRegistered) {
            requireContext().unregisterReceiver(locationServiceStateReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Ignores any action other than MODE_CHANGED_ACTION and re-runs the banner check for the rest.
     */
    private final BroadcastReceiver locationServiceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.MODE_CHANGED_ACTION.equals(intent.getAction())) {
                checkLocationServiceStatus();
            }
        }
    };

    /**
     * Bus handler that reloads the first page with hasRefresh set, so Result ends the refresh
     * animation.
     */
    @Subscribe
    public void onSecondhandRefreshEvent(SecondhandRefreshEvent event) {
        hasRefresh = true;
        rv.refresh();
    }

    /**
     * Re-reads the cached city and its time and applies the same 24-hour rule as createView. It
     * changes only the label, not the filter, so no request is sent.
     */
    @Subscribe
    public void resaleListCityRefreshEvent(ResaleListCityRefreshEvent event) {
        resaleSpUtil = ResaleSpUtil.getInstance(requireActivity());
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        if (TextUtils.isEmpty(city)) {
            vLocationTv.setText("定位中...");
        } else if (!ResaleSpUtil.isMoreThan24Hours(time)) {
            vLocationTv.setText(city);
        } else {
            vLocationTv.setText("定位中...");
        }

    }

    /**
     * Maps mCityName to the filter. "UnitedKingdom" and "英国" mean country 5 with no city filter
     * and may show the second banner; any other name becomes the city filter under the current
     * secondCountry. For example, "英国" with secondCountry 8 still gives mCountryCode "5". An empty
     * name falls back to unLocation.
     */
    private void setCountryName() {
        if (!TextUtils.isEmpty(mCityName)) {
            switch (mCityName) {
                case "UnitedKingdom":
                case "英国":
                    mCityNameAll = "";
                    secondCountry = 5;
                    getLocationError();
                    break;
                default:
                    mCityNameAll = mCityName;
                    break;
            }
            mCountryCode = String.valueOf(secondCountry);
            vLocationTv.setText(mCityName);
        } else {
            unLocation();
        }
    }


    /**
     * Holds the location permission request built in getNotifyLocation.
     */
    private EasyPermission mEasyPermission1;

    /**
     * Type 1 opens PickCountryCityActivity with the current country and label, for result 111.
     * Type 2 opens the system location settings. Permission is requested only when neither fine
     * nor coarse location is granted; either one is enough to go straight to the action.
     */
    private void getNotifyLocation(int type) {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo permissionAlertInfo = new PermissionAlertInfo(getString(R.string.resale_fragment_me_new_text_location), getString(R.string.resale_fragment_me_new_text_location_tips));
            mEasyPermission1 = EasyPermission.build().mRequestCode(1).mAlertInfo(permissionAlertInfo).setAutoOpenAppDetails(true).mPerms(PERMISSIONS_LOCATION).mResult(new EasyPermissionResult() {
                @Override
                public void onPermissionsAccess(int requestCode) {
                    super.onPermissionsAccess(requestCode);
                    if (type == 1) {
                        Intent intent = new Intent(requireActivity(), PickCountryCityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("secondCountry", secondCountry);
                        bundle.putString("cityName", vLocationTv.getText().toString());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 111);
                    } else if (type == 2) {
                        Intent intent = new Intent(ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                    // After a grant, on SDK 30 and above, background location is requested
                    // separately with request code 3.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 3);
                    }

                }

                @Override
                public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                    super.onPermissionsDismiss(requestCode, perms);
                    ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_462));

                }

                @Override
                public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                    ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_463));
                    return super.onDismissAsk(requestCode, perms);
                }

                @Override
                public void openAppDetails() {
                    super.openAppDetails();
                }
            }).requestPermission();
        } else {
            if (type == 1) {
                Intent intent = new Intent(requireActivity(), PickCountryCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("secondCountry", secondCountry);
                bundle.putString("cityName", vLocationTv.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
            } else if (type == 2) {
                Intent intent = new Intent(ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }
    }

    /**
     * Requested together; once the request is granted, the action chosen by type runs.
     */
    private static String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
