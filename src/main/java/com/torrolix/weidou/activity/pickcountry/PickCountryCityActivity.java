/*
 * Lets the user pick a city, either from a letter-indexed list or from the detected current
 * location, and finishes with result code -1 carrying "country" and "city" extras. A three-column
 * grid of countries sits above the list. The list is filled from the bundled "uk.json" asset, and
 * a side bar scrolls it to a letter. Location detection starts in getNotifyLocation and passes
 * through permission checks to initLocation, getLocationFunction and startLocationUpdates. A fused
 * provider, Google Play services first and Huawei otherwise, hands the first fix to getLocation on
 * a worker thread, where Geocoder checks the country and getGeoCode asks the Google Geocoding web
 * service for the postal town. The town and a timestamp are cached through ResaleSpUtil; a cached
 * city younger than 24 hours is shown instead of a new fix, and the locationRetrieved flag with a
 * 10-second timeout marks when an attempt has ended.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.CountryCityConventionalAdapter;
import com.torrolix.weidou.databinding.ActivityPickCountryCityBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.ResaleSpUtil;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickCountryCityActivity extends BaseActivity {

    private static final String TAG = "PickCountryCityActivity";
    private ActivityPickCountryCityBinding binding;
    /**
     * Country entries for the grid, refilled from CityConventional.getAll() in onCreate; the grid
     * adapter reports clicks as an index into this list.
     */
    private final ArrayList<CityConventional> allCountriesConventional = new ArrayList<>();
    /**
     * Entries of the letter-indexed list, rebuilt by load; load clears it first, so repeated loads
     * replace the entries rather than append.
     */
    private final ArrayList<City> countries = new ArrayList<>();
    /**
     * Country index from the "secondCountry" extra, or 0 when the intent has no extras; it sets
     * the grid's initial selection and the starting mCountry.
     */
    private int country = 0;
    /**
     * Country index returned with the result; a grid click sets it, and it becomes 5 when a
     * location lookup matches an accepted country name.
     */
    private int mCountry;

    /**
     * Kept as fields because the side bar listener reads them at call time; a grid click replaces
     * both together, so scrolling always uses the adapter that is on screen.
     */
    private LinearLayoutManager manager;

    private CAdapter mCAdapter;

    /**
     * The cached city and its save time in milliseconds, reread from ResaleSpUtil before each
     * decision because getGeoCode writes new values while the screen is open.
     */
    private String city;
    private long time;
    private ResaleSpUtil resaleSpUtil;
    /**
     * City from the "cityName" extra; it is overwritten with the postal town when getGeoCode
     * succeeds.
     */
    private String mCityName;

    private EasyPermission mEasyPermission;
    /**
     * Every check in this class passes when either fine or coarse location is granted.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True once an attempt has ended in success, failure or timeout, or when initLocation finds a
     * cached city younger than 24 hours. startLocationUpdates returns early while it is true. A
     * relocate tap clears it, so getLocationFunction asks for a new fix even when the cache is
     * fresh.
     */
    private boolean locationRetrieved = false;

    /**
     * Bound to the main looper, so the timeout fires on the UI thread while fixes are handled on
     * the worker thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * startLocationUpdates posts this for 10 seconds, one deadline covering the fix, the Geocoder
     * call and the web request. If it fires first, stopLocationUpdates also cancels a pending
     * geocode request, and that request's onError then returns quietly.
     */
    private Runnable timeoutRunnable = new Runnable() {
        public void run() {
            // Does nothing when an outcome was already reached, for example when
            // startLocationUpdates posted it and then returned early because locationRetrieved was
            // true.
            if (!locationRetrieved) {
                stopLocationUpdates();
                setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                timeoutHandler.removeCallbacks(timeoutRunnable);
                locationRetrieved = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPickCountryCityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setToolbarTitle(getResources().getString(R.string.fragment_me_new_text_586));
        resaleSpUtil = ResaleSpUtil.getInstance(this);
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            country = bundle.getInt("secondCountry");
            mCityName = bundle.getString("cityName", "");
        }
        mCountry = country;
        // Mode 1 shows the cached city and runs the permission check that leads to initLocation;
        // onResume calls this again in the same mode.
        getNotifyLocation(1);
        allCountriesConventional.clear();
        allCountriesConventional.addAll(CityConventional.getAll());
        CountryCityConventionalAdapter adapter = new CountryCityConventionalAdapter(this);
        // The second argument marks which grid cell starts selected.
        adapter.setDatas(allCountriesConventional, country);
        GridLayoutManager conventionalManager = new GridLayoutManager(this, 3);
        binding.rvPick1.setLayoutManager(conventionalManager);
        binding.rvPick1.setAdapter(adapter);
        binding.rvPick1.setPullRefreshEnabled(false);
        binding.rvPick1.setLoadingMoreEnabled(false);

        // Fills countries before the list adapter is built, so CAdapter receives the loaded
        // entries.
        load(this, "uk.json");
        mCAdapter = new CAdapter(countries);
        manager = new LinearLayoutManager(this);
        binding.rvPick2.setLayoutManager(manager);
        binding.rvPick2.setAdapter(mCAdapter);
        binding.rvPick2.setPullRefreshEnabled(false);
        binding.rvPick2.setLoadingMoreEnabled(false);

        //选择国家的回调
        adapter.setOnItemClickListener(position -> {
            // The clicked index becomes the country that is returned with any city picked
            // afterwards.
            mCountry = position;
            adapter.setPosition(position);
            adapter.notifyDataSetChanged();
            // Reveals the list and side bar, then rebuilds the list from the same asset, which is
            // loaded for every position clicked.
            binding.rvPick2.setVisibility(View.VISIBLE);
            binding.side.setVisibility(View.VISIBLE);

            load(this, "uk.json");
            mCAdapter = new CAdapter(countries);
            manager = new LinearLayoutManager(this);
            binding.rvPick2.setLayoutManager(manager);
            binding.rvPick2.setAdapter(mCAdapter);
            binding.rvPick2.setPullRefreshEnabled(false);
            binding.rvPick2.setLoadingMoreEnabled(false);
            mCAdapter.notifyDataSetChanged();
        });

        binding.side.setOnLetterUpdateListener(new SideBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String s) {
                binding.tvLetter.setVisibility(View.VISIBLE);
                binding.tvLetter.setText(s);
                // getLetterPosition returns -1 for a letter with no entries, and the list then
                // stays where it is; otherwise that letter's row lands at the top with offset 0.
                int position = mCAdapter.getLetterPosition(s);
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                binding.tvLetter.setVisibility(View.GONE);
            }
        });

        binding.vRelocateTv.setOnClickListener(view -> {
            // Clearing the flag makes getLocationFunction request a new fix even if the cached
            // city is fresh.
            locationRetrieved = false;
            String cityUpdating = binding.vCityTv.getText().toString();
            // Mode 2 is skipped while an attempt is running, which is when the city text holds
            // "定位中...". In mode 2 the relocate text decides between opening the location settings
            // and locating again.
            if (!"定位中...".equals(cityUpdating)) {
                getNotifyLocation(2);
            }
        });

        binding.vCityTv.setOnClickListener(view -> {
            String cityNameTem = binding.vCityTv.getText().toString();
            // Only a real city name is returned; the three status texts that this class writes are
            // ignored. Result code -1 is Activity.RESULT_OK.
            if (!"定位中...".equals(cityNameTem)
                    && !"定位服务未开启".equals(cityNameTem)
                    && !"定位失败".equals(cityNameTem)) {
                Intent intent = new Intent();
                intent.putExtra("country", mCountry);
                intent.putExtra("city", cityNameTem);
                setResult(-1, intent);
                finish();
            }
        });
    }

    /**
     * Letter-grouped adapter over the City entries. PyAdapter is given the entries and '#', and
     * calls back separately to create and bind letter rows and entry rows.
     */
    class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        public CAdapter(List<? extends PyEntity> entityList) {
            super(entityList, '#');
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup viewGroup, int i) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, viewGroup, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new VH(getLayoutInflater().inflate(R.layout.item_country_large_padding, viewGroup, false));
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            // The casts hold because onCreateHolder builds only this holder type and the list
            // holds only City entries from load.
            VH vh = (VH) holder;
            final City city = (City) entity;
            vh.tvName.setText(city.pinyin);
            // Picking a row finishes with the same result as tapping the located city: the current
            // mCountry and the row's pinyin field as "city".
            holder.itemView.setOnClickListener(view -> {

                Intent intent = new Intent();
                intent.putExtra("country", mCountry);
                intent.putExtra("city", city.pinyin);
                setResult(-1, intent);
                finish();
            });
        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
            LetterHolder viewHolder = (LetterHolder) holder;
            // Letters are shown in upper case, whatever case PyAdapter stores them in.
            viewHolder.textView.setText(entity.letter.toUpperCase());
        }

    }

    /**
     * The country parameter is an asset file name. The file must be a JSON array of objects, each
     * holding "locale", "en" and the key of Language.SIMPLIFIED_CHINESE. A missing key throws
     * JSONException, which stops the loop and keeps the entries added so far.
     */
    private void load(Context context, String country) {
        try {
            countries.clear();
            StringBuilder buffer = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(country)));
            String next;
            // Line breaks are dropped as the lines are joined, and JSON needs them only as
            // whitespace between tokens.
            while (null != (next = bufferedReader.readLine())) {
                buffer.append(next);
            }
            bufferedReader.close();
            JSONArray data = new JSONArray(buffer.toString());
            String key = Language.SIMPLIFIED_CHINESE.key;
            for (int i = 0; i < data.length(); i++) {
                JSONObject des = data.getJSONObject(i);
                String locale = des.getString("locale");
                // Looks up a drawable named "flag_" plus the lower-cased locale; for example,
                // locale "GB" gives flag_gb. getIdentifier yields 0 when no such drawable exists,
                // the same value used for an empty locale.
                int flagId = TextUtils.isEmpty(locale) ? 0 : context.getResources().getIdentifier("flag_" + locale.toLowerCase(), "drawable", context.getPackageName());
                String name = des.getString(key);
                // Each City gets the local-language name, an English name, the locale and the flag
                // id.
                countries.add(new City(name, Language.SIMPLIFIED_CHINESE == Language.ENGLISH ? name : des.getString("en"), locale, flagId));
            }
        } catch (IOException | JSONException e) {
            // Errors are only printed, so countries can stay empty or partly filled.
            e.printStackTrace();
        }
    }


    private void getLocationFunction() {
        // The current-location rows are shown first; startLocationUpdates hides them again if
        // neither Google nor Huawei services are present.
        binding.vCurrentLocationCityTv.setVisibility(View.VISIBLE);
        binding.vCurrentLocationCityRl.setVisibility(View.VISIBLE);

        // A cached city younger than 24 hours is shown without a new fix unless a relocate tap
        // asked for one. An empty or stale cache starts a new location request.
        if (isLocationServiceOpen()) {
            // Permission is checked again because onRequestPermissionsResult and the relocate path
            // reach this method directly.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Rereads the cache so that a value written by getGeoCode since onCreate is used.
                city = resaleSpUtil.getString("ecentime_resale_city");
                time = resaleSpUtil.getLong("ecentime_resale_time");
                if (TextUtils.isEmpty(city)) {
                    binding.vCityTv.setText("定位中...");
                    startLocationUpdates();
                } else {
                    if (ResaleSpUtil.isMoreThan24Hours(time) || !locationRetrieved) {
                        binding.vCityTv.setText("定位中...");
                        startLocationUpdates();
                    } else {
                        binding.vCityTv.setText(city);
                        binding.vRelocateTv.setText(getString(R.string.resale_location_reset));
                    }
                }
            } else {
                // The texts "定位服务未开启" and "去开启" form the pair that makes a later relocate tap open
                // the system location settings.
                setLocationFail("定位服务未开启", "去开启");
            }
        } else {
            setLocationFail("定位服务未开启", "去开启");
        }
    }

    private boolean isLocationServiceOpen(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so a device with just network location enabled takes the
        // "service off" branch.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks the Google Geocoding web service for the postal town at the fix. The query requests
     * British English names, while the Accept-Language header carries the app language. The tag
     * lets stopLocationUpdates cancel the request.
     */
    private void getGeoCode(Location location) {
        String language = LanguageUtil.getLanguageType();
        OkGo.<String>get("https://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                        location.getLatitude() + "," + location.getLongitude() + "&language=en-GB&key=YOUR_GOOGLE_MAPS_API_KEY")
                .tag("get_geocode_location")
                .headers("Accept-Language", language)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonResponse = response.body();
                        // On success the town is shown, mCountry is set to 5, and the country,
                        // city and current time are cached, so for the next 24 hours the cached
                        // city is shown without a new fix.
                        mCityName = extractCityFromResponse(jsonResponse);
                        if (TextUtils.isEmpty(mCityName)){
                            setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                            locationRetrieved = true;
                        }else {
                            mCountry = 5;
                            // setLocationFail also displays a successful city, because it only
                            // stops updates and sets the two texts.
                            setLocationFail(mCityName, getString(R.string.resale_location_reset));
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                            locationRetrieved = true;
                            ResaleSpUtil.getInstance(PickCountryCityActivity.this)
                                    .putInt("ecentime_resale_country", mCountry);
                            ResaleSpUtil.getInstance(PickCountryCityActivity.this)
                                    .putString("ecentime_resale_city", mCityName);
                            ResaleSpUtil.getInstance(PickCountryCityActivity.this)
                                    .putLong("ecentime_resale_time", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A cancelled call comes from stopLocationUpdates, for example after the
                        // timeout or on destroy, and that path sets its own texts, so nothing is
                        // shown here.
                        if (response.getRawCall() != null && response.getRawCall().isCanceled()) {
                            return;
                        }
                        super.onError(response);
                        Log.e(TAG, "Failed to get address: " + response);
                        setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                        locationRetrieved = true;
                    }
                });
    }

    /**
     * Returns the long_name of the first address component of type postal_town in the first
     * result. It returns null for an empty body, invalid JSON, a status other than "OK", or no
     * such component. For example, address_components [{types:["route"]}, {long_name:"Oxford",
     * types:["postal_town"]}] gives "Oxford".
     */
    private String extractCityFromResponse(String jsonResponse) {
        if (TextUtils.isEmpty(jsonResponse)){
            return null;
        }
        Gson gson = new Gson();
        JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(jsonResponse, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing JSON response: " + e.getMessage());
            return null;
        }

        if (jsonObject == null || !jsonObject.has("status") || !"OK".equals(jsonObject.get("status").getAsString())) {
            return null;
        }

        JsonArray results = jsonObject.getAsJsonArray("results");
        if (results == null || results.isEmpty()) {
            return null;
        }

        JsonObject firstResult = results.get(0).getAsJsonObject();
        JsonArray addressComponents = firstResult.getAsJsonArray("address_components");
        if (addressComponents == null || addressComponents.isEmpty()) {
            return null;
        }

        for (JsonElement component : addressComponents) {
            JsonObject componentObject = component.getAsJsonObject();
            if (componentObject == null) continue;

            JsonArray types = componentObject.getAsJsonArray("types");
            if (types == null || types.isEmpty()) continue;

            for (JsonElement typeElement : types) {
                if (typeElement != null && "postal_town".equals(typeElement.getAsString())) {
                    String longName = componentObject.has("long_name") ? componentObject.get("long_name").getAsString() : null;
                    if (longName != null) {
                        Log.i(TAG, "extractCityFromResponse: " + longName);
                        return longName;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from requestLocationUpdatesWithGoogle and requestLocationUpdatesWithHuawei,
        // which ask for fine location alone, so the first grant result is the one that matters.
        // Code 3, the background request, is not handled here.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocationFunction();
            } else {
                setLocationFail("定位服务未开启", "去开启");
            }
        }
    }

    /**
     * Serves both failures and successes. It stops updates, which also cancels any tagged geocode
     * request, then sets the city and relocate texts on the UI thread, so worker-thread callers
     * such as getLocation can use it.
     */
    private void setLocationFail(String cityNameTv, String relocateTv) {
        stopLocationUpdates();
        runOnUiThread(() -> {
            binding.vCityTv.setText(cityNameTv);
            binding.vRelocateTv.setText(relocateTv);
        });
    }


    //google 定位
    private FusedLocationProviderClient googleFusedLocationProviderClient;

    private LocationCallback googelLocationCallback;
    //华为定位
    private com.huawei.hms.location.FusedLocationProviderClient huaweiFusedLocationProviderClient;
    private com.huawei.hms.location.LocationCallback hmsLocationCallback;

    /**
     * Worker for Geocoder lookups. startLocationUpdates creates one per attempt, and
     * stopHandlerThread or finishLocationThread tears it down.
     */
    private Handler backgroundHandler;
    private HandlerThread handlerThread;

    /**
     * The null checks are needed because each client exists only after initLocation has picked
     * that service, and each callback only after a request was made.
     */
    public void stopLocationUpdates() {
        if (googleFusedLocationProviderClient != null && googelLocationCallback != null) {
            googleFusedLocationProviderClient.removeLocationUpdates(googelLocationCallback);
        }
        if (huaweiFusedLocationProviderClient != null && hmsLocationCallback != null) {
            huaweiFusedLocationProviderClient.removeLocationUpdates(hmsLocationCallback);
        }
        OkGo.getInstance().cancelTag("get_geocode_location");
    }

    private boolean isGmsAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        return resultCode == ConnectionResult.SUCCESS;
    }

    private boolean isHmsAvailable() {
        HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
        int resultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(this);
        return resultCode == 0;
    }

    /**
     * Asks for high-accuracy fixes every 10 seconds; getLocation stops updates once the first fix
     * is handled. Without any location permission, it asks for fine location with code 1 and
     * returns, and onRequestPermissionsResult restarts the flow.
     */
    private void requestLocationUpdatesWithGoogle() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000); // 10 seconds
        locationRequest.setFastestInterval(10000); // 10 seconds

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        googelLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result ends the attempt as a failure.
                if (locationResult == null) {
                    setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    locationRetrieved = true;
                    return;
                }
                // The handler is captured once, so the post and finishLocationThread refer to the
                // same worker. A null handler means the worker was already stopped, and the result
                // is dropped.
                final Handler handler = backgroundHandler;
                if (handler == null) {
                    return;
                }
                // Geocoder blocks, so the first location is handled on the worker thread, which is
                // then released.
                handler.post(() -> {
                    Iterator<Location> iterator = locationResult.getLocations().iterator();
                    if (iterator.hasNext()) {
                        Location location = iterator.next();
                        Log.i(TAG, "Received location update: " + location);
                        getLocation(location);
                    }
                    finishLocationThread(handler);
                });
            }
        };
        // Callbacks arrive on the main looper; only the follow-up lookup moves to the worker.
        googleFusedLocationProviderClient.requestLocationUpdates(locationRequest, googelLocationCallback, Looper.getMainLooper());

    }

    /**
     * Same flow as the Google path, using the Huawei location client and callback types.
     */
    private void requestLocationUpdatesWithHuawei() {
        com.huawei.hms.location.LocationRequest LocationRequest = new com.huawei.hms.location.LocationRequest();
        LocationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationRequest.setInterval(10000); // 10 seconds
        LocationRequest.setFastestInterval(10000); // 10 seconds
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
            @Override
            public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                if (locationResult == null) {
                    setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    locationRetrieved = true;
                    return;
                }

                final Handler handler = backgroundHandler;
                if (handler == null) {
                    return;
                }
                handler.post(() -> {
                    Iterator<Location> iterator = locationResult.getLocations().iterator();
                    if (iterator.hasNext()) {
                        Location location = iterator.next();
                        Log.i(TAG, "Received location update: " + location);
                        getLocation(location);
                    }
                    finishLocationThread(handler);
                });

            }
        };
        huaweiFusedLocationProviderClient.requestLocationUpdates(LocationRequest, hmsLocationCallback, Looper.getMainLooper());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, for example after the location
        // settings opened by a relocate tap, so the cache and permissions are checked again.
        getNotifyLocation(1);
    }

    // 启动定位
    private void startLocationUpdates() {
        // Clears the earlier attempt before starting: its updates and geocode request, its worker
        // thread and its pending timeout. A callback from the old attempt then finds no handler.
        stopLocationUpdates();
        stopHandlerThread();
        timeoutHandler.removeCallbacks(timeoutRunnable);
        handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());

        // The timeout is posted before the early return; when locationRetrieved is already true,
        // its run does nothing.
        timeoutHandler.postDelayed(timeoutRunnable, 10000); // Set timeout for 10 seconds
        if (locationRetrieved) {
            return; // If location is already retrieved, exit early
        }
        // Google Play services is preferred. With neither service, the rows are hidden, and the
        // timeout later finds locationRetrieved false and writes the failure texts.
        if (isGmsAvailable()) {
            requestLocationUpdatesWithGoogle();
        } else if (isHmsAvailable()) {
            requestLocationUpdatesWithHuawei();
        } else {
            binding.vCurrentLocationCityTv.setVisibility(View.GONE);
            binding.vCurrentLocationCityRl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the worker thread. Updates are stopped first, so no further fix starts a second
     * lookup. Every outcome except a matched country ends the attempt with the failure texts and
     * sets locationRetrieved.
     */
    private void getLocation(Location location) {
        stopLocationUpdates();
        if (location != null) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address for the fix; an IOException from the lookup counts
                // as a failure below.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (address != null && address.getCountryName() != null) {
                        Log.i(TAG, "getLocation: ======" + address.getCountryName());
                        // The Geocoder uses the default locale, so the Chinese and the English
                        // spellings are matched. Any other country ends the lookup as a failure.
                        switch (address.getCountryName()) {
                            case "英国":
                            case "UnitedKingdom":
                            case "United Kingdom":
                                // Index 5 is set here and again in getGeoCode, which then looks up
                                // the town name.
                                mCountry = 5;
                                getGeoCode(location);
                                break;
                            default:
                                setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                                timeoutHandler.removeCallbacks(timeoutRunnable);
                                locationRetrieved = true;
                                break;
                        }
                    } else {
                        setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                        locationRetrieved = true;
                    }
                } else {
                    setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    locationRetrieved = true;
                }
            } catch (IOException e) {
                setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
                timeoutHandler.removeCallbacks(timeoutRunnable);
                locationRetrieved = true;
            }
        } else {
            setLocationFail(getString(R.string.resale_location_fail), getString(R.string.resale_location_reset));
            timeoutHandler.removeCallbacks(timeoutRunnable);
            locationRetrieved = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what startLocationUpdates sets up: updates and the geocode request, then the
        // pending timeout, then the worker thread.
        stopLocationUpdates();
        timeoutHandler.removeCallbacks(timeoutRunnable);
        stopHandlerThread();
    }


    /**
     * Sets locationRetrieved from the cache, true only for a non-empty city younger than 24 hours.
     * It then creates the client for the preferred service and runs getLocationFunction, which in
     * that case shows the cached city without locating.
     */
    private void initLocation() {
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        if (TextUtils.isEmpty(city)){
            locationRetrieved = false;
        }else {
            if (ResaleSpUtil.isMoreThan24Hours(time)){
                locationRetrieved = false;
            }else {
                locationRetrieved = true;
            }
        }
        if (isGmsAvailable()) {
            googleFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            getLocationFunction();
        } else if (isHmsAvailable()) {
            huaweiFusedLocationProviderClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this);
            getLocationFunction();
        } else {
            binding.vCurrentLocationCityTv.setVisibility(View.GONE);
            binding.vCurrentLocationCityRl.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 1 runs initLocation. Mode 2, from a relocate tap, opens the location settings when the
     * relocate text is "去开启" and locates again when it is the reset string. First the cached city
     * is shown if it is younger than 24 hours. Without fine or coarse permission, the same
     * dispatch waits until EasyPermission reports access.
     */
    private void getNotifyLocation(int type) {
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        if (TextUtils.isEmpty(city)) {
            binding.vCityTv.setText("定位中...");
        } else {//如果不为空,且24小时内,直接显示上次定位的城市;
            if (!ResaleSpUtil.isMoreThan24Hours(time)){
                binding.vCurrentLocationCityTv.setVisibility(View.VISIBLE);
                binding.vCurrentLocationCityRl.setVisibility(View.VISIBLE);
                binding.vCityTv.setText(city);
                binding.vRelocateTv.setText(getString(R.string.resale_location_reset));
            }else {
                binding.vCityTv.setText("定位中...");
            }
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.resale_fragment_me_new_text_location),
                    getString(R.string.resale_fragment_me_new_text_location_tips));
            // The request uses code 1. A dismissal or refusal only shows a toast, and a grant runs
            // the same mode dispatch as the branch below.
            mEasyPermission = EasyPermission.build()
                    .mRequestCode(1)
                    .mAlertInfo(alertInfo)
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_LOCATION)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            if (type == 1) {
                                initLocation();
                            } else if (type == 2) {
                                if (binding.vRelocateTv.getText().toString().equals("去开启")) {
                                    Intent mapIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(mapIntent);
                                } else if (binding.vRelocateTv.getText().toString().equals(getString(R.string.resale_location_reset))) {
                                    getLocationFunction();
                                }
                            }
                            // Background location is requested, with code 3, only on this grant
                            // path and only above API 29.
                            if (Build.VERSION.SDK_INT > 29) {
                                //安卓11及以上申请后台定位权限
                                ActivityCompat.requestPermissions(PickCountryCityActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 3);
                            }
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                            ToastUtils.showShort(PickCountryCityActivity.this, getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> permissions) {
                            ToastUtils.showShort(PickCountryCityActivity.this, getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, permissions);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    }).requestPermission();
        } else {
            if (type == 1) {
                initLocation();
            } else if (type == 2) {
                if (binding.vRelocateTv.getText().toString().equals("去开启")) {
                    Intent mapIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(mapIntent);
                } else if (binding.vRelocateTv.getText().toString().equals(getString(R.string.resale_location_reset))) {
                    getLocationFunction();
                }
            }
        }
    }

    private void stopHandlerThread() {
        // Queued worker tasks are dropped before quitSafely, so only a task already running can
        // finish. Both fields are nulled, so late location callbacks see no handler and return.
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        backgroundHandler = null;
        handlerThread = null;
    }

    // Stops the location thread only if no newer thread has replaced it meanwhile
    private void finishLocationThread(Handler handlerToFinish) {
        // Runs on the UI thread, where startLocationUpdates replaces the fields, so the comparison
        // sees the current worker; an older worker that finishes after a relocate leaves the newer
        // one running.
        runOnUiThread(() -> {
            if (handlerToFinish == backgroundHandler) {
                stopHandlerThread();
            }
        });
    }
}
