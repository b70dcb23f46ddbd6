/*
 * Runs a checkout screen for a list of goods passed in by intent, with every amount kept as an int
 * in hundredths of a unit and divided by 100 only for display. onCreate totals price, count and
 * weight, then starts several requests. All replies come back through onSuccess, which branches on
 * the request's mark number. The mark 3 reply builds selectable shipping-method chips. Picking a
 * chip requests freight (mark 10), and the freight reply then requests tax (mark 11), each step
 * folding into the shared totals hjp and rmbPrice. The pay button checks the form and posts the
 * order as mark 100.
 */
package com.torrolix.weidou.shop;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.CountryPop;
import com.torrolix.weidou.view.PayPop;
import com.torrolix.weidou.view.ThreePop;
import com.torrolix.weidou.view.WebPop;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.CountryEndpoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared totals are plain fields that each reply overwrites, so the displayed yuan price is
 * whatever the latest of the exchange, freight, tax or address steps computed.
 */
public class OrderDetailActivity extends BaseBarNetActivity implements View.OnClickListener {

    /**
     * Shown while the order is being submitted; onSuccess and onFail both hide it.
     */
    private ProgressBar pb;
    private WebPop webPop;
    private TextView tvCountry;
    private PayPop payPop;
    private CountryPop countryPop;
    private ThreePop threePop;
    /**
     * Set only when the shipping list has exactly one region, to that region's name.
     */
    public String oneCountry;
    //邮编
    private LinearLayout llFg;
    //省市区
    private LinearLayout llSsq;
    //身份证
    private LinearLayout llSfz;
    private ImageView ivWh;
    private View vsfz, vssq;
    private EditText etYb, etName, etPhone, etCard, etAddress, etSjName, etSjPhone;
    //获取省市区名称
    private TextView tvSsq, tvCkHl, tvShopPrice, tvSuiPrice, tvYunPrice, tvHjPrice, tvRmbPrice, tvPrice;
    /**
     * provicenList is filled by the mark 4 reply; the region picker refuses to open while it is
     * empty. shiList is filled by mark 5.
     */
    public List<AddressBean> provicenList, shiList;
    private TextView etCity;
    //商品总件数
    private int num;
    //重量
    private int weight;
    //商品总价
    private int shopPrice;
    /**
     * Freight in hundredths; reset to 0 whenever an address is picked and replaced by each mark 10
     * reply.
     */
    private int yunPrice;
    /**
     * Set once in onCreate to shopPrice plus yunPrice; yunPrice is still 0 then, so it equals the
     * goods total and serves as the base that freight and tax are added to.
     */
    private int hejiPrice;
    //合计价(商品加运费加税费)
    private int hjp;
    //人民币总价(合计按汇率转换)
    private int rmbPrice;
    //是否需要运费
    private boolean needYf;
    //没有邮寄方式
    private boolean noYouJi;
    //从商品详情跳入
    private boolean fromDetail;
    //汇率
    private double exchangeRate;
    //商品的id
    private String id;

    /**
     * Single callback for every request; mark identifies which request replied: 1/2 exchange rate,
     * 3 shipping methods, 4/5/6 region lists, 10 freight, 11 tax, 100 order, 500 postage text, 998
     * zip lookup.
     */
    @Override
    public void onSuccess(JSONObject object, int mark) {
        pb.setVisibility(View.GONE);
        if (mark == 10 || mark == 11) {
            // freight and tax responses are handled below even when marked as failed
        } else if (ShopUtils.isFail(OrderDetailActivity.this, object)) {
            // A failed shipping-method request hides the shipping row and its divider, so the user
            // sees no chips to pick.
            if (mark == 3) {
                findViewById(R.id.llYj).setVisibility(View.GONE);
                findViewById(R.id.vYj).setVisibility(View.GONE);
            }
            // A failed zip lookup clears the city field and shows a hint instead.
            if (mark == 998) {
                etCity.setText("");
                etCity.setHint(getString(R.string.fragment_me_new_text_206));
            }
            return;
        }
        // Only the exchange reply sets exchangeRate; until it arrives the rate is 0 and every yuan
        // total computed elsewhere comes out as 0.
        if (mark == 1 || mark == 2) {
            if (object.has("data")) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null && data.has("exchangeRate")) {
                        double ex = data.optDouble("exchangeRate");
                        exchangeRate = ex;
                        tvCkHl.setText(getString(R.string.fragment_me_new_text_207) + exchangeRate);

                        // Adding 0.99 before truncation rounds up any fraction above 0.01, e.g.
                        // 1050 × 8.73 = 9166.5, plus 0.99 gives 9167.49, which truncates to 9167
                        // (¥91.67). It uses hejiPrice, not hjp.
                        rmbPrice = (int) ((hejiPrice * exchangeRate) + 0.99);
                        tvRmbPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                        tvPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (mark == 3) {
            // The list starts empty so a reply without data still leaves a non-null list.
            yjBeanList = new ArrayList<>();
            if (object.has("data")) {
                List<YjBean> list = new Gson().fromJson(object.optString("data"), new TypeToken<List<YjBean>>() {
                }.getType());
                yjBeanList = list;
                // A null or empty list sets noYouJi, which changes the message the pay button
                // shows when no method is chosen.
                if (yjBeanList == null || yjBeanList.size() <= 0) {
                    noYouJi = true;
                    findViewById(R.id.llYj).setVisibility(View.GONE);
                    findViewById(R.id.vYj).setVisibility(View.GONE);
                } else {
                    // With two or more regions the placeholder text is passed. Unless it equals
                    // some areName, no region matches, so no chips are added and countryId keeps
                    // its current value until the user picks a region.
                    if (yjBeanList.size() >= 2) {
                        getYjType(getString(R.string.fragment_me_new_text_208));
                    } else {
                        // With a single region its name is both remembered and used to build its
                        // chips at once.
                        oneCountry = yjBeanList.get(0).areName;
                        getYjType("" + yjBeanList.get(0).areName);
                    }
                }
            }
        } else if (mark == 4 || mark == 5 || mark == 6) {
            if (object.has("data")) {
                List<AddressBean> list = new Gson().fromJson(object.optString("data"), new TypeToken<List<AddressBean>>() {
                }.getType());
                // A null list only warns for city (5) and district (6) lists; an empty province
                // reply stays silent.
                if (list == null) {
                    if (mark == 5) {
                        Utils.showToast(OrderDetailActivity.this, getString(R.string.fragment_me_new_text_209));
                    } else if (mark == 6) {
                        Utils.showToast(OrderDetailActivity.this, getString(R.string.fragment_me_new_text_210));
                    }
                } else {
                    // Province and city lists are kept for reuse. District lists are only shown.
                    if (mark == 4) {
                        provicenList = new ArrayList<>();
                        provicenList.addAll(list);
                    } else if (mark == 5) {
                        shiList = new ArrayList<>();
                        shiList.addAll(list);
                    }
                    // threePop is null until the user first opens the region picker, so the mark 4
                    // reply at start only stores the provinces.
                    if (threePop != null) {
                        threePop.show(list);
                    }
                }
            }
        } else if (mark == 10) {
            if (object.has("data")) {
                try {
                    // getInt throws when data is not numeric; that is how a failed freight reply,
                    // let past the fail check above, reaches the catch.
                    yunPrice = object.getInt("data");
                    // hjp is rebuilt from the base here, dropping any tax added by an earlier mark
                    // 11 reply, so tax is never counted twice when the method changes.
                    hjp = hejiPrice + yunPrice;
                    rmbPrice = (int) ((hjp * exchangeRate) + 0.99);
                    // Country code 5 selects the half-width pound sign; every other code uses the
                    // full-width form.
                    if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                        tvYunPrice.setText("£" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("£" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    } else {
                        tvYunPrice.setText("￡" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("￡" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    }
                    tvRmbPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    tvPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                } catch (JSONException e) {
                    // On a bad freight reply, freight counts as 0, the totals are redrawn, and the
                    // raw data text is shown as a toast.
                    e.printStackTrace();
                    yunPrice = 0;
                    hjp = hejiPrice + yunPrice;
                    rmbPrice = (int) ((hjp * exchangeRate) + 0.99);
                    if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                        tvYunPrice.setText("£" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("£" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    } else {
                        tvYunPrice.setText("￡" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("￡" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    }
                    tvRmbPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    tvPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    // Guards the toast so a failure while showing it cannot escape the callback.
                    try {
                        Utils.showToast(this, "" + object.optString("data"));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // Tax is requested only after freight is settled, because the tax reply adds onto
                // the hjp just rebuilt above. It is skipped when the reply has no data.
                sendGet("api/dg/tax/rate/" + id, new String[]{}, new String[]{}, 11);
            }
        } else if (mark == 11) {
            if (object.has("data")) {
                try {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        // When countryId is 900001 the rateCHN key is read, otherwise rateFR. A
                        // missing key yields NaN, and the int cast below turns NaN into 0, so the
                        // tax is then 0.
                        double rate = data.optDouble(countryId == 900001 ? "rateCHN" : "rateFR");
                        // Tax applies to the goods total only, not freight. Example: shopPrice
                        // 2000, freight 500, rate 0.1 gives (int)(200 + 0.99) = 200 and hjp 2700;
                        // at exchange rate 8.5 this is 22950.99, which truncates to 22950
                        // (¥229.50).
                        int suiPrice = (int) (shopPrice * rate + 0.99);
                        hjp += suiPrice;
                        rmbPrice = (int) ((hjp * exchangeRate) + 0.99);
                        tvRmbPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                        tvPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                        if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                            tvHjPrice.setText("£" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                            tvSuiPrice.setText("£" + ShopUtils.formatDecimal((double) suiPrice / (double) 100));
                        } else {
                            tvHjPrice.setText("￡" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                            tvSuiPrice.setText("￡" + ShopUtils.formatDecimal((double) suiPrice / (double) 100));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the tax shows zero tax, without touching hjp or
                    // rmbPrice.
                    tvSuiPrice.setText("￡0.00");
                }
            }
        } else if (mark == 100) {
            pb.setVisibility(View.GONE);
            if (object.has("data")) {
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject == null) {
                    Utils.showToast(OrderDetailActivity.this, getString(R.string.fragment_me_new_text_211));
                } else {
                    // The voucher string holds the payment information; a reply without one only
                    // warns.
                    if (!dataObject.has("voucher")) {
                        Utils.showToast(OrderDetailActivity.this, getString(R.string.fragment_me_new_text_212));
                    } else {
                        //获取voucher里面的支付信息
                        orderInfo = dataObject.optString("voucher");
                    }
                }
            }
        } else if (mark == 500) {
            if (object.has("data")) {
                JSONObject o = object.optJSONObject("data");
                // Kept for the help pop opened from ivWh.
                if (o != null && o.has("postage")) {
                    postage = o.optString("postage");
                }
            }
        } else if (mark == 998) {
            if (object.has("data")) {
                JSONObject j = object.optJSONObject("data");
                if (j != null) {
                    // The zip reply's id becomes the province id sent with the order, and its name
                    // fills the city field.
                    if (j.has("id")) {
                        shenId = j.optLong("id");
                        etCity.setText(("" + j.optString("name")));
                    }
                }
            }
        }
    }

    /**
     * cartId of each item in listObj, sent as cardIds for cart orders; it stays null when no items
     * were passed in.
     */
    private JSONArray array;
    private Intent intent;

    /**
     * Container for the shipping-method chips of the chosen region.
     */
    private FlowLayout fl;
    private List<YjBean> yjBeanList;
    /**
     * Ids default to 0, which the pay checks treat as not chosen. countryId starts at 900001, so
     * the province, city and ID-card form is the default until a region is picked.
     */
    private long addressId, countryId = 900001, shenId, shiId, quId, yjId;
    /**
     * The check icons of the chips now shown, so a tap can clear all of them before marking one.
     */
    private List<ImageView> viewList;

    /**
     * Fetches the postage text; the reply arrives as mark 500.
     */
    private void getInfo() {
        sendGet("api/dg/view/search", new String[]{}, new String[]{}, 500);
    }

    /**
     * Set from the order reply's voucher.
     */
    private String orderInfo;
    private String postage;
    //商品信息
    private List<SecondCarBean> listObj;

    /**
     * Rebuilds the shipping chips for the region named s. It also switches the form between the
     * 900001 layout and the other layout.
     */
    public void getYjType(String s) {
        if (yjBeanList == null || yjBeanList.size() == 0) return;
        // Clearing yjId forces a fresh method pick, and so a fresh freight request, after every
        // region change.
        yjId = 0;
        fl.removeAllViews();
        tvCountry.setText(s);
        viewList = new ArrayList<>();
        for (int i = 0; i < yjBeanList.size(); i++) {
            // Matching is by exact name. Every matching entry sets countryId and adds its chips,
            // and a name with no match leaves countryId unchanged.
            if (s.equals(yjBeanList.get(i).areName)) {
                countryId = yjBeanList.get(i).areId;
                List<YjBean.Second> seconds = yjBeanList.get(i).postageTypes;
                if (seconds != null && seconds.size() > 0) {
                    for (int j = 0; j < seconds.size(); j++) {
                        addViews(seconds.get(j).name + "", seconds.get(j).id);
                    }
                }
            }
        }
        // The 900001 branch shows the region row, ID-card row and their dividers; any other region
        // hides them. The zip row is hidden in both branches.
        if (countryId == 900001) {
            etName.setHint(getString(R.string.fragment_me_new_text_176));
            llFg.setVisibility(View.GONE);
            llSsq.setVisibility(View.VISIBLE);
            llSfz.setVisibility(View.VISIBLE);
            vssq.setVisibility(View.VISIBLE);
            vsfz.setVisibility(View.VISIBLE);
        } else {

            etName.setHint(getString(R.string.fragment_me_new_text_213));
            llFg.setVisibility(View.GONE);
            llSsq.setVisibility(View.GONE);
            llSfz.setVisibility(View.GONE);
            vssq.setVisibility(View.GONE);
            vsfz.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one chip with label s. A tap on it selects postage type id.
     */
    private void addViews(String s, final long id) {
        View view = getLayoutInflater().inflate(R.layout.yj_type, null);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tv = (TextView) view.findViewById(R.id.tvYj);
        tv.setText("" + s);
        // Registered before the listener runs, so the listener below can reach every chip built in
        // the same getYjType pass.
        viewList.add(iv);
        ll.setOnClickListener(v -> {
            // Single choice: every icon is cleared, then the tapped one is marked.
            for (int j = 0; j < viewList.size(); j++) {
                viewList.get(j).setImageResource(R.drawable.un_sele);
            }
            iv.setImageResource(R.drawable.sele);
            // The chosen id is sent with the freight request and later with the order.
            yjId = id;
            getYf();
        });
        view.setLayoutParams(layoutParams);
        fl.addView(view);
    }

    /**
     * Only an order failure (mark 100) warns the user; every failure hides the progress bar.
     */
    @Override
    public void onFail(int mark) {
        if (mark == 100) {
            Utils.showToast(this, getString(R.string.fragment_me_new_text_214));
        }
        pb.setVisibility(View.GONE);
    }

    /**
     * Reads the intent, wires the views, totals the items, then starts the startup requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be set up before its views are inflated, so this runs before setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolbarTitle("");
        fromDetail = getIntent().getBooleanExtra("fromDetail", false);
        id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        // Items to order; fromDetail marks a single-product purchase rather than a cart.
        listObj = (List<SecondCarBean>) getIntent().getSerializableExtra("listobj");
        LinearLayout llAddress = (LinearLayout) findViewById(R.id.llAddress);
        LinearLayout llCountry = (LinearLayout) findViewById(R.id.llCountry);
        pb = (ProgressBar) findViewById(R.id.pb);
        llSfz = (LinearLayout) findViewById(R.id.llsfz);
        vsfz = findViewById(R.id.vsfz);
        vssq = findViewById(R.id.vssq);
        fl = (FlowLayout) findViewById(R.id.fl);
        llSsq = (LinearLayout) findViewById(R.id.llSsq);
        LinearLayout llPayType = (LinearLayout) findViewById(R.id.llPayType);
        llFg = (LinearLayout) findViewById(R.id.llFg);
        etYb = (EditText) findViewById(R.id.etYb);
        etCity = (TextView) findViewById(R.id.etCity);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        tvSsq = (TextView) findViewById(R.id.tvSsq);
        tvShopPrice = (TextView) findViewById(R.id.tvShopPrice);
        tvSuiPrice = (TextView) findViewById(R.id.tvSuiPrice);
        tvYunPrice = (TextView) findViewById(R.id.tvYunPrice);
        tvHjPrice = (TextView) findViewById(R.id.tvHjPrice);
        tvRmbPrice = (TextView) findViewById(R.id.tvRmbPrice);
        TextView tvNum = (TextView) findViewById(R.id.tvNum);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        TextView tvPay = (TextView) findViewById(R.id.tvPay);
        tvCkHl = (TextView) findViewById(R.id.tvCkHl);
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCard = (EditText) findViewById(R.id.etCard);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etSjName = (EditText) findViewById(R.id.etSjName);
        etSjPhone = (EditText) findViewById(R.id.etSjPhone);
        ivWh = (ImageView) findViewById(R.id.ivWh);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        TextView tvMarkName = (TextView) findViewById(R.id.tvMarkName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        OrderDetailAdapter adapter = new OrderDetailAdapter(this, mPreferences);
        rv.setAdapter(adapter);
        if (!TextUtils.isEmpty(name)) {
            tvMarkName.setText(name);
        }
        // With no items, array stays null and all totals stay 0.
        if (listObj != null && listObj.size() > 0) {
            array = new JSONArray();
            for (int i = 0; i < listObj.size(); i++) {
                // Example: items 1250 × 2 and 800 × 1 give shopPrice 3300 (shown as 33.00) and num
                // 3.
                shopPrice += listObj.get(i).promotePrice * listObj.get(i).num;
                num += listObj.get(i).num;
                // Only items whose shippingFee is false add weight; if none do, needYf stays false
                // and no freight is ever requested.
                if (!listObj.get(i).shippingFee) {
                    needYf = true;
                    weight += listObj.get(i).weight * listObj.get(i).num;
                }
                array.put(listObj.get(i).cartId);
            }
            // hjp starts equal to the base so freight and tax can later be added onto it.
            hejiPrice = shopPrice + yunPrice;
            hjp = hejiPrice;
            if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                tvShopPrice.setText("£" + ShopUtils.formatDecimal((double) shopPrice / (double) 100));
                tvHjPrice.setText("£" + ShopUtils.formatDecimal((double) hejiPrice / (double) 100));
            } else {
                tvShopPrice.setText("￡" + ShopUtils.formatDecimal((double) shopPrice / (double) 100));
                tvHjPrice.setText("￡" + ShopUtils.formatDecimal((double) hejiPrice / (double) 100));
            }

            // The string resource is a format that receives the item count.
            tvNum.setText(String.format(getString(R.string.fragment_me_new_text_200), num));
            adapter.setData(listObj);
        }
        llAddress.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        llSsq.setOnClickListener(this);
        llPayType.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        ivWh.setOnClickListener(this);
        // Shipping methods need the supplier id; without it no chips ever appear and the pay
        // button cannot pass its method check.
        if (id != null) {
            sendGet("api/dg/postage/supplier/" + id, new String[]{}, new String[]{}, 3);
        }
        getHl();
        // Loads the first-level regions under 900001 (mark 4) so the region picker can open.
        getSsq(900001, 4);
        getInfo();
        ShopUtils.addTextChange(etName);
        ShopUtils.addTextChange(etPhone);
        ShopUtils.addTextChange(etAddress);
        ShopUtils.addTextChange(etCard);
        ShopUtils.addTextChange(etSjName);
        ShopUtils.addTextChange(etSjPhone);
        ShopUtils.addTextChange(etCity);
        // Zip field: the smaller size on empty shows the hint, and a lookup runs once the text is
        // exactly 5 characters.
        etYb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                if (TextUtils.isEmpty(s)) {
                    etYb.setTextSize(10);
                } else {
                    etYb.setTextSize(13);
                    if (s.length() == 5) {
                        GETFG(s.toString());
                    }
                }
            }
        });
        // The name and phone fields start from values the base class returns; a successful submit
        // passes the entered values to setNameAndPhone.
        etSjName.setText(getName());
        etSjPhone.setText(getMobile());
    }

    /**
     * Requests freight (mark 10) for the chosen region and method. It skips when no item needs
     * freight, leaving freight and tax at their current values.
     */
    private void getYf() {
        if (!needYf) return;
        // Weight counts only items needing freight. The goods total is sent alongside it.
        sendGet("api/dg/postage/freight", new String[]{"weight", "areaId", "postId", "suppId", "totalGoodsPrice"}, new String[]{"" + weight, "" + countryId, "" + yjId, "" + id, "" + shopPrice}, 10);
    }

    /**
     * Taps on the help icon, address, region, pay-type and region-picker rows, and the pay button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWh:
                if (webPop == null) {
                    webPop = new WebPop();
                    // The pop is built once, so it keeps the postage text present at the first
                    // tap.
                    webPop.showSelectPop(this, "" + postage);
                }
                webPop.show();
                break;
            case R.id.llAddress:
                intent = new Intent(this, AddressActivity.class);
                // Request code 1 is matched in onActivityResult to apply the picked address.
                startActivityForResult(intent, 1);
                break;
            case R.id.llCountry:
                if (countryPop == null) {
                    countryPop = new CountryPop();
                    countryPop.showSelectPop(this);
                }
                countryPop.show();
                break;
            case R.id.llPayType:
                if (payPop == null) {
                    payPop = new PayPop();
                    payPop.showSelectPop(this);
                }
                payPop.show();
                break;
            case R.id.llSsq:
                // The province list comes from the startup mark 4 request; until it arrives the
                // picker refuses to open.
                if (provicenList == null || provicenList.size() == 0) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_215));
                    return;
                }
                if (threePop == null) {
                    threePop = new ThreePop();
                    threePop.showSelectPop(this);
                }
                threePop.show(provicenList);
                break;
            case R.id.tvPay:
                // A cart order with no items is refused. A single-product order passes without
                // array.
                if (array == null) {
                    if (!fromDetail) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_216));
                        return;
                    }
                }
                // Checks run in this order, and each failure shows one message and stops.
                if (countryId == 0) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_217));
                    return;
                }
                // No method picked; the message differs when the supplier offers no shipping
                // methods at all.
                if (yjId == 0) {
                    if (noYouJi) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_218));
                    } else {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_219));
                    }
                    return;
                }
                String name = etName.getText().toString();
                String phone;
                if (TextUtils.isEmpty(name)) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_220));
                    return;
                }
                // For 900001 the name must pass isHz, for other regions isEnglish.
                if (countryId == 900001) {
                    if (!ShopUtils.isHz(name)) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_221));
                        return;
                    }
                } else {
                    if (!ShopUtils.isEnglish(name)) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_222));
                        return;
                    }
                }
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_223));
                    return;
                }
                // Phone length is 11 for 900001 and 10 elsewhere; only the length is checked.
                if (countryId == 900001) {
                    if (phone.length() != 11) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_224));
                        return;
                    }
                } else {
                    if (phone.length() != 10) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_225));
                        return;
                    }
                }
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_226));
                    return;
                }
                String sjName = etSjName.getText().toString();
                if (TextUtils.isEmpty(sjName)) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_190));
                    return;
                }
                String sjPhone = etSjPhone.getText().toString();
                if (TextUtils.isEmpty(sjPhone)) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_227));
                    return;
                }
                // The second contact phone must always be 10 digits starting with 06 or 07,
                // whatever the region.
                if (sjPhone.length() != 10) {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_228));
                    return;
                }
                if (sjPhone.startsWith("06") || sjPhone.startsWith("07")) {

                } else {
                    Utils.showToast(this, getString(R.string.fragment_me_new_text_229));
                    return;
                }
                // Single-product endpoint by default; cart orders switch to the insert endpoint
                // below.
                String url = "api/dg/order/single";
                // The 900001 order also needs the region text and a valid ID card, and it sends
                // the card and the three region ids.
                if (countryId == 900001) {
                    if (TextUtils.isEmpty(tvSsq.getText().toString())) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_182));
                        return;
                    }
                    String card = etCard.getText().toString();
                    if (TextUtils.isEmpty(card)) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_230));
                        return;
                    }
                    if (!ShopUtils.isIdCard(card)) {
                        Utils.showToast(this, getString(R.string.fragment_me_new_text_231));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (addressId != 0) {
                            jsonObject.put("addressId", addressId);
                        }
                        // Cart orders send the cart ids. Single-product orders send the first
                        // item's goods id, quantity and attributes instead.
                        if (!fromDetail) {
                            jsonObject.put("cardIds", array);
                            url = "api/dg/order/insert";
                        } else {
                            if (listObj != null && listObj.size() > 0) {
                                // Long.parseLong throws NumberFormatException on a non-numeric id,
                                // and the JSONException handler does not catch it.
                                jsonObject.put("goodsId", Long.parseLong(listObj.get(0).id));
                                jsonObject.put("num", listObj.get(0).num);
                                if (listObj.get(0).attValueItems != null) {
                                    jsonObject.put("attValueItems", listObj.get(0).attValueItems);
                                }
                            }
                        }
                        jsonObject.put("postageId", yjId);
                        jsonObject.put("countryId", countryId);
                        jsonObject.put("recipients", name);
                        jsonObject.put("mobile", phone);
                        // Region ids are whatever the picker, zip lookup or chosen address last
                        // set; 0 if none.
                        jsonObject.put("card", card);
                        jsonObject.put("provinceId", shenId);
                        jsonObject.put("cityId", shiId);
                        jsonObject.put("districtId", quId);
                        jsonObject.put("address", address);
                        jsonObject.put("username", sjName);
                        jsonObject.put("telephone", sjPhone);
                        // Sent in hundredths of a yuan, from the latest exchange, freight and tax
                        // computation.
                        jsonObject.put("payPrice", rmbPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pb.setVisibility(View.VISIBLE);
                    // Saved as soon as the request is sent, before any reply.
                    setNameAndPhone(sjName, sjPhone);
                    sendPostTokenJson(url, jsonObject, 100);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (addressId != 0) {
                            jsonObject.put("addressId", addressId);
                        }
                        if (!fromDetail) {
                            jsonObject.put("cardIds", array);
                            url = "api/dg/order/insert";
                        } else {
                            if (listObj != null && listObj.size() > 0) {
                                jsonObject.put("goodsId", Long.parseLong(listObj.get(0).id));
                                jsonObject.put("num", listObj.get(0).num);
                                if (listObj.get(0).attValueItems != null) {
                                    jsonObject.put("attValueItems", listObj.get(0).attValueItems);
                                }
                            }
                        }
                        jsonObject.put("postageId", yjId);
                        jsonObject.put("countryId", countryId);
                        jsonObject.put("recipients", name);
                        jsonObject.put("mobile", phone);
                        jsonObject.put("address", address);
                        jsonObject.put("username", sjName);
                        jsonObject.put("telephone", sjPhone);
                        jsonObject.put("payPrice", rmbPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pb.setVisibility(View.VISIBLE);
                    setNameAndPhone(sjName, sjPhone);
                    sendPostTokenJson(url, jsonObject, 100);
                }
                break;

        }

    }

    /**
     * Applies an address chosen in AddressActivity (request 1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1) {
            if (data != null) {
                AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    addressId = bean.id;
                    // Freight and tax are dropped back to the base total, because the address may
                    // change the region and the old freight no longer applies.
                    yunPrice = 0;
                    hjp = hejiPrice + yunPrice;
                    rmbPrice = (int) ((hjp * exchangeRate) + 0.99);
                    if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                        tvYunPrice.setText("£" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("£" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    } else {
                        tvYunPrice.setText("￡" + ShopUtils.formatDecimal((double) yunPrice / (double) 100));
                        tvHjPrice.setText("￡" + ShopUtils.formatDecimal((double) hjp / (double) 100));
                    }
                    tvRmbPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    tvPrice.setText("¥" + ShopUtils.formatDecimal((double) rmbPrice / (double) 100));
                    // Rebuilds chips for the address's country and clears yjId, so the user must
                    // pick a method again, which requests fresh freight and then tax.
                    getYjType(ShopUtils.checkNull(bean.country));
                    etName.setText(ShopUtils.checkNull(bean.recipients));
                    etPhone.setText(ShopUtils.checkNull(bean.mobile));
                    etCard.setText(ShopUtils.checkNull(bean.card));
                    etAddress.setText(ShopUtils.checkNull(bean.address));
                    // The form layout follows the address's own countryId. For 900001 its region
                    // names and ids are copied, so the order sends them without using the picker.
                    if (bean.countryId == 900001) {
                        etName.setHint(getString(R.string.fragment_me_new_text_176));
                        tvSsq.setTextSize(13);
                        tvSsq.setText(bean.province + bean.city + bean.district);
                        shenId = bean.provinceId;
                        shiId = bean.cityId;
                        quId = bean.districtId;
                        llFg.setVisibility(View.GONE);
                        llSsq.setVisibility(View.VISIBLE);
                        llSfz.setVisibility(View.VISIBLE);
                        vssq.setVisibility(View.VISIBLE);
                        vsfz.setVisibility(View.VISIBLE);
                    } else {
                        // For other regions only the province name is shown, in the city field;
                        // the region ids keep their previous values.
                        etCity.setText("" + bean.province);
                        etName.setHint(getString(R.string.fragment_me_new_text_213));
                        llFg.setVisibility(View.GONE);
                        llSsq.setVisibility(View.GONE);
                        llSfz.setVisibility(View.GONE);
                        vssq.setVisibility(View.GONE);
                        vsfz.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 获取汇率
     */
    private void getHl() {
        // Reply arrives as mark 1.
        sendGet("api/dg/exchange/search", new String[]{}, new String[]{}, 1);
    }

    /**
     * 获取省市区
     */
    public void getSsq(long id, int mark) {
        // mark 5 means id is a chosen province and mark 6 a chosen city; each is stored, then its
        // children are fetched with the same mark. mark 7 stores the district and fetches nothing.
        // mark 4 fetches only.
        if (mark == 5) {
            shenId = id;
        } else if (mark == 6) {
            shiId = id;
        } else if (mark == 7) {
            quId = id;
        }
        if (mark == 7) return;
        sendGet("api/dg/area/" + id, new String[]{}, new String[]{}, mark);
    }

    /**
     * 根据邮编获取省市
     */
    private void GETFG(String yb) {
        // Reply arrives as mark 998.
        sendGet("api/dg/area/zipCode", new String[]{"zipCode"}, new String[]{yb}, 998);
    }

    /**
     * Shows the chosen region text at the size used for filled fields.
     */
    public void getSsqText(String s) {
        tvSsq.setTextSize(13);
        tvSsq.setText("" + s);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1002 is abandoned on an empty result, which Android returns when the request is
        // interrupted, or on the first denied permission.
        if (requestCode == 1002) {
            if (grantResults.length == 0) return;
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
