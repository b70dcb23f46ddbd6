/*
 * Shows one tab of the user's coupon list, paged from the server, and lets the user open a
 * coupon's detail or select several coupons and send them in one status-change request. initView
 * reads the host and token, wires the pull-to-refresh list, the item taps and the two bottom
 * buttons, and labels the first button by tab type. onRefresh asks getData for page 0 and
 * onLoadMore asks for the page after lastId; the inner Result callback then replaces or extends
 * the shared list field and pushes it into the adapter. The adapter's status flag, set through
 * glstatus, decides whether a tap opens a detail dialog or toggles selection, and isClick enables
 * both buttons only while something is selected.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentCouponChildListBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.dagger.module.MycouponListModule;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.treasure.event.CouponManagerIsShowEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.MyCouponRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.RefreshCouponListEvent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.view.YfqLoadingDialog;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Annotated for EventBus so onMyCouponRefreshEvent can receive MyCouponRefreshEvent. The class is
 * also the list's loading listener, so pull-down and scroll-to-end reach onRefresh and onLoadMore.
 */
@BindEventBus
public class MyCouponChildListFragment extends NetWorkLazyFragment<FragmentCouponChildListBinding>
        implements XRecyclerView.LoadingListener {
    private static final String TAG = "MyCouponChildListFragment";

    /**
     * Leaves type unset. The one-argument constructor is the one that sets it, and both initView
     * and getData depend on type.
     */
    public MyCouponChildListFragment() {
        super(FragmentCouponChildListBinding.class);
    }

    /**
     * Tab key, compared with "1", "2" and "3" and also parsed as an integer. It must be non-null
     * and numeric, because a switch on a null String and Integer.parseInt on bad text both throw.
     */
    private String type;
    /**
     * Authorization header value for every request in this class. It is read from preferences in
     * initView and is empty until then.
     */
    private String mToken = "";

    /**
     * The type given here decides the first button's label, the status code that button sends, and
     * which server list is fetched.
     */
    public MyCouponChildListFragment(String type) {
        super(FragmentCouponChildListBinding.class);
        this.type = type;
    }

    private MyCouponChildListAdapter myCouponadapter;

    /**
     * Coupons currently shown. A first-page reply replaces it and a next-page reply appends to it;
     * click positions index into it for detail requests and selection.
     */
    private List<MycouponListModule> list = new ArrayList<>();

    /**
     * Base URL prefix. Endpoint paths such as api/coupon/... are concatenated directly onto it
     * with no separator added.
     */
    private String host;

    /**
     * Set by onRefresh so that only a refresh-started first-page load calls refreshComplete,
     * whether it succeeds, fails or throws.
     */
    private boolean hasRefresh;

    /**
     * Id of the last coupon received, sent as the from value of the next-page request. An empty
     * first page does not reset it; it only disables load-more.
     */
    private long lastId;

    /**
     * Progress dialog shown while a coupon's detail request is running.
     */
    private YfqLoadingDialog mYfqLoadingDialog;

    @Override
    protected void initView() {
        // Host comes from the "save" preferences file and the token from SharedPreferencesImpl.
        // Both are captured once here and reused by every request and by the bottom dialog.
        host = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        mYfqLoadingDialog = new YfqLoadingDialog(requireContext());
        Constants.initXrecycleView(requireActivity(),true,true,binding.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rv.setLayoutManager(linearLayoutManager);
        myCouponadapter = new MyCouponChildListAdapter((AppCompatActivity) requireActivity(), false, type);
        binding.rv.setAdapter(myCouponadapter);
        // Makes this fragment the loading listener, so refresh and load-more gestures on the list
        // call onRefresh and onLoadMore.
        binding.rv.setLoadingListener(this);
        // What a tap does depends on the adapter's status flag. Outside selection mode it fetches
        // the coupon's detail and opens the bottom dialog; inside selection mode it toggles that
        // coupon's selection.
        myCouponadapter.setOnItemClickListener((view, position) -> {
            if (!myCouponadapter.getStatus()) {
                mYfqLoadingDialog.show();
                // The detail URL ends with the id of the tapped coupon taken from list, so list
                // must line up with the adapter's rows by position.
                OkGo.<String>get(host + "api/coupon/myCouponList/detail/" + list.get(position).getId())
                        .tag("my_coupon_child_list_myCouponList_detail_id")
                        .headers("Authorization", mToken)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                // An empty body still opens the dialog, using the coupon already
                                // cached in list.
                                if (TextUtils.isEmpty(body)) {
                                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                        mYfqLoadingDialog.dismiss();
                                    }
                                    showBottomDialog(type, list.get(position));
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // Only a body with a code field is handled. Code 0 opens the
                                    // dialog with the freshly parsed data object; any other code
                                    // falls back to the cached list entry.
                                    if (jsonObject.has("code")) {
                                        int code = jsonObject.optInt("code");
                                        if(mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()){
                                            mYfqLoadingDialog.dismiss();
                                        }
                                        if (code == 0) {
                                            MycouponListModule module;
                                            // Parses the data member as a single coupon object.
                                            // The dialog is then built from this server copy, not
                                            // from the list row.
                                            module = new Gson().fromJson(jsonObject.optString("data"), MycouponListModule.class);
                                            showBottomDialog(type, module);
                                        } else  {
                                            showBottomDialog(type, list.get(position));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // On malformed JSON the progress dialog is only dismissed and
                                    // no bottom dialog opens.
                                    e.printStackTrace();
                                    if(mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()){
                                        mYfqLoadingDialog.dismiss();
                                    }
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A network failure dismisses the progress dialog without opening
                                // the bottom dialog.
                                super.onError(response);
                                if(mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()){
                                    mYfqLoadingDialog.dismiss();
                                }
                            }
                        });

            } else {
                // Flips this row's selection, recomputes the button state from the adapter's
                // selected count, then hands list back to the adapter to redraw.
                list.get(position).setSelectStaues(!list.get(position).getSelectStaues());
                isClick();
                myCouponadapter.setData(list);
            }
        });
        // A long press outside selection mode calls the host activity's openStatus(false) and
        // preselects the pressed coupon. The cast requires the host to be MyCouponListActivity.
        myCouponadapter.setOnItemLongClickListener((view, position) -> {
            if (!myCouponadapter.getStatus()) {
                ((MyCouponListActivity) requireActivity()).openStatus(false);
                list.get(position).setSelectStaues(true);
                isClick();
                myCouponadapter.setData(list);
            }
        });

        // Joins the ids of every selected row into a comma-separated path segment. For example,
        // selected ids 5 and 9 give "5,9", which is sent as api/coupon/change/status/5,9/1 for
        // type "1".
        binding.vBtn1.setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();
            if(myCouponadapter != null){
                for (int i = 0; i < myCouponadapter.getData().size(); i++) {
                    if(myCouponadapter.getData().get(i).getSelectStaues()){
                        // An empty builder means no id has been added yet, so the first id goes in
                        // without a leading comma.
                        if(stringBuilder.toString().equals("")){
                            stringBuilder.append(myCouponadapter.getData().get(i).getId());
                        }else{
                            stringBuilder.append(",").append(myCouponadapter.getData().get(i).getId());
                        }
                    }
                }
                // Type "1" sends status code 1 and every other type sends 0. Type "3" never
                // reaches here through a tap, because initView hides this button for it.
                if(type.equals("1")){
                    OkGo.<String>post( host + "api/coupon/change/status/" + stringBuilder + "/1")
                            .tag("my_coupon_child_change_status_id_1")
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("Authorization", mToken)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    // An empty body, a missing code or a non-zero code all show
                                    // the same failure toast. A JSONException only prints the
                                    // stack trace.
                                    if (TextUtils.isEmpty(body)) {
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if (jsonObject.has("code")) {
                                            int code = jsonObject.optInt("code");
                                            if (code == 0) {
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_110));
                                                // On success this reloads the list, recomputes the
                                                // button state and posts RefreshCouponListEvent for
                                                // other subscribers.
                                                binding.rv.refresh();
                                                isClick();
                                                EventBus.getDefault().post(new RefreshCouponListEvent(true));
                                                return;
                                            }

                                        }
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                }else{
                    // Same request and reply handling as the type "1" branch, but it sends code 0
                    // and shows a different success toast.
                    OkGo.<String>post( host + "api/coupon/change/status/" + stringBuilder + "/0")
                            .tag("my_coupon_child_change_status_id_0")
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("Authorization", mToken)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (TextUtils.isEmpty(body)) {
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if (jsonObject.has("code")) {
                                            int code = jsonObject.optInt("code");
                                            if (code == 0) {
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_111));
                                                binding.rv.refresh();
                                                isClick();
                                                EventBus.getDefault().post(new RefreshCouponListEvent(true));
                                                return;
                                            }

                                        }
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                }
            }

            // Runs right after the request is sent, not when it completes, so the empty label
            // reflects the adapter's items at click time.
            isNullStatus();

        });

        // Asks for confirmation first. Only the positive button collects the selected ids and
        // posts them with status code 2.
        binding.vBtn2.setOnClickListener(v -> {

            new AlertDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.fragment_me_new_text_112))
                    .setMessage(getString(R.string.fragment_me_new_text_113))
                    .setPositiveButton(getString(R.string.edit_save), (dialog, which) -> {
                        StringBuilder stringBuilder = new StringBuilder();
                        if(myCouponadapter != null){
                            for (int i = 0; i < myCouponadapter.getData().size(); i++) {
                                if(myCouponadapter.getData().get(i).getSelectStaues()){
                                    if(stringBuilder.toString().equals("")){
                                        stringBuilder.append(myCouponadapter.getData().get(i).getId());
                                    }else{
                                        stringBuilder.append(",").append(myCouponadapter.getData().get(i).getId());
                                    }
                                }
                            }
                            OkGo.<String>post( host + "api/coupon/change/status/" + stringBuilder + "/2")
                                    .tag("my_coupon_child_change_status_id_2")
                                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                                    .headers("Authorization", mToken)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String body = response.body();
                                            if (TextUtils.isEmpty(body)) {
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                                return;
                                            }
                                            try {
                                                JSONObject jsonObject = new JSONObject(body);
                                                if (jsonObject.has("code")) {
                                                    int code = jsonObject.optInt("code");
                                                    if (code == 0) {
                                                        // Success here reloads the list and button state
                                                        // without a toast and without posting
                                                        // RefreshCouponListEvent, unlike the first button.
                                                        binding.rv.refresh();
                                                        isClick();
                                                        return;
                                                    }

                                                }
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                        }
                        // Runs before the reply arrives; then the confirmation dialog is closed.
                        isNullStatus();
                        dialog.dismiss();
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();


        });
        // Labels the first button by tab type. Type "3" hides it, and any other value keeps the
        // layout's default text.
        switch (type) {
            case "1":
                binding.vBtn1.setText(getString(R.string.fragment_me_new_text_114));
                break;
            case "2":
                binding.vBtn1.setText(getString(R.string.fragment_me_new_text_115));

                break;
            case "3":
                binding.vBtn1.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        // Base setup runs first, then a list refresh starts the first-page load.
        super.initData();
        binding.rv.refresh();
    }

    @Override
    public void onRefresh() {
        // Marks the refresh so Result knows to call refreshComplete for this first-page load.
        hasRefresh = true;
        getData(0L);
    }

    @Override
    public void onLoadMore() {
        // Continues from the last coupon id seen. lastId keeps its old value when the previous
        // next-page reply had no rows.
        getData(lastId);
    }

    public void showBottomDialog(String type, MycouponListModule module) {
        // Uses the activity's support fragment manager, so the bottom dialog is attached to the
        // activity rather than to this fragment.
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        BottomCouponDialogFragment bottomDialog = new BottomCouponDialogFragment(type, module, host, mToken);
        bottomDialog.show(fm, "fragment_bottom_dialog");
    }


    /**
     * Builds the list URL from type minus one; for example, type "2" requests
     * api/coupon/myCouponList/1. Later pages append /from/ and the id, and the Result code decides
     * how the reply is merged.
     */
    private void getData(long id) {
        // 100: first page, 101: next page
        if (id == 0L) {
            Result result = new Result(100);
            OkGo.<String>get(host + "api/coupon/myCouponList/" + (Integer.parseInt(type) - 1))
                    .tag("my_coupon_child_coupon_list_couponList_type")
                    .headers("Authorization", mToken)
                    .execute(result);
        } else {
            Result result = new Result(101);
            OkGo.<String>get(host + "api/coupon/myCouponList/" + (Integer.parseInt(type) - 1) + "/from/" + id)
                    .tag("my_coupon_child_coupon_list_couponList_type_from_lastId")
                    .headers("Authorization", mToken)
                    .execute(result);
        }

    }

    /**
     * Shows the bottom button bar only when selection mode is on and the adapter has rows. It then
     * passes the mode to the adapter, which changes what a tap does.
     */
    public void glstatus(boolean status) {
        if (status) {
            if(myCouponadapter.getData().size() > 0){
                binding.vChildLl.setVisibility(View.VISIBLE);
            }else{
                binding.vChildLl.setVisibility(View.GONE);
            }
        } else {
            binding.vChildLl.setVisibility(View.GONE);
        }
        if(myCouponadapter != null){
            myCouponadapter.setStatus(status);
        }

    }

    /**
     * Shows the empty label when the adapter has no items; a null adapter counts as zero items.
     */
    public void isNullStatus(){
        int itemCount;
        if(myCouponadapter != null){
            itemCount = myCouponadapter.getItemCount();
        }else{
            itemCount = 0;
        }

        if (itemCount != 0) {
            binding.tvEmpty.setVisibility(View.GONE);
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void onMyCouponRefreshEvent(MyCouponRefreshEvent event) {
        binding.rv.refresh();
        EventBus.getDefault().post(new RefreshCouponListEvent(true));
    }

    /**
     * 确认是否可以点击
     */
    private void isClick() {
        // With at least one row selected, both buttons get the first color and accept clicks.
        // Otherwise both get the second color and stop responding to clicks.
        if (myCouponadapter.selectCount() > 0) {
            binding.vBtn1.setTextColor(Color.parseColor("#3475EB"));
            binding.vBtn1.setClickable(true);
            binding.vBtn2.setTextColor(Color.parseColor("#3475EB"));
            binding.vBtn2.setClickable(true);
        } else {
            binding.vBtn1.setTextColor(Color.parseColor("#BFBFBF"));
            binding.vBtn1.setClickable(false);
            binding.vBtn2.setTextColor(Color.parseColor("#BFBFBF"));
            binding.vBtn2.setClickable(false);
        }
    }


    /**
     * True until the first first-page reply is handled. That first reply posts
     * CouponManagerIsShowEvent only for type "1"; every later one posts it for any type.
     */
    boolean first = true;

    /**
     * 判断是否显示编辑按钮
     */
    public boolean isShowManagerBtn() {
        // True when the adapter holds at least one coupon. The value is sent in
        // CouponManagerIsShowEvent after each first-page load.
        if (myCouponadapter.getData().size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Handles list replies for both page kinds. where is 100 for a first page and 101 for a next
     * page, as set in getData.
     */
    private class Result extends StringCallback {

        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Timber.tag(TAG).e("onSuccess:%s", body);
            Gson gson = new Gson();
            try {
                if (where == 100) {
                    // Stops the refresh indicator before parsing, so a bad body cannot leave it
                    // running.
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("data")) {
                        // Replaces list with the parsed page, and a null parse result becomes an
                        // empty list.
                        list = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<MycouponListModule>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // A non-empty page hides the empty label, records its last id for paging
                        // and enables load-more. An empty page shows the label and disables
                        // load-more.
                        if (list.size() > 0) {
                            Timber.tag(TAG).e("list.size() = %s", list.size());
                            binding.tvEmpty.setVisibility(View.GONE);
                            lastId = list.get(list.size() - 1).getId();
                            binding.rv.setLoadingMoreEnabled(true);
                        } else {

                            binding.tvEmpty.setVisibility(View.VISIBLE);
                            binding.rv.setLoadingMoreEnabled(false);
                        }
                        isClick();
                        myCouponadapter.setData(list);
                        if (first) {
                            if (type.equals("1")) {
                                EventBus.getDefault().post(new CouponManagerIsShowEvent(isShowManagerBtn(), 1));
                            }
                            first = false;
                        } else {
                            EventBus.getDefault().post(new CouponManagerIsShowEvent(isShowManagerBtn(), 1));
                        }

                    }

                } else if (where == 101) {
                    // Stops the load-more indicator before parsing. The page is then appended, and
                    // lastId advances only if the page had rows.
                    binding.rv.loadMoreComplete();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("data")) {
                        List<MycouponListModule> list1;
                        list1 = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<MycouponListModule>>() {
                        }.getType());
                        if (list1 == null) {
                            list1 = new ArrayList<>();
                        }
                        if (list1.size() > 0) {
                            lastId = list1.get(list1.size() - 1).getId();
                        }
                        // Appends into the same list object, so rows already shown keep their
                        // positions and selection flags.
                        list.addAll(list1);
                    }
                    isClick();
                    myCouponadapter.setData(list);
                }
            } catch (Exception e) {
                // Any exception during parsing is swallowed here. Only a refresh-started first
                // page still needs refreshComplete, since a next page already called
                // loadMoreComplete.
                if (where == 100 && hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (response == null) {
                Timber.tag(TAG).e("onError:%s", response.message());
            } else {
                Timber.tag(TAG).e("onError:" + response.message() + "response=" + response.code());
            }
            // Stops whichever indicator this request started: refreshComplete for a first page
            // begun by onRefresh, loadMoreComplete for a next page.
            if (where == 100 && hasRefresh) {
                hasRefresh = false;
                binding.rv.refreshComplete();
            }
            if (where == 101) {
                binding.rv.loadMoreComplete();
            }

        }
    }

    /**
     * Reloads the list only when the caller reports this tab as visible; false does nothing.
     */
    public void refreshList(boolean isVisibleToUser) {
        if (isVisibleToUser)
            binding.rv.refresh();
    }

    @Override
    protected boolean isLazyLoad() {
        // Reports false to the base class's lazy-load check.
        return false;
    }
}
