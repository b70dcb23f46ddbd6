/*
 * Builds the invite page from one server reply and rebuilds it whenever that reply is fetched
 * again. onCreate reads the host and token, creates the task presenter with this activity as its
 * UI, wires every button and calls loadDetail. loadDetail passes a good reply to show, which sets
 * each section's visibility both ways, so a later reload from showGold fully replaces the earlier
 * state. For new users show also asks the presenter for the task state, which comes back through
 * getNewUserTaskStatus, and failures arrive through fail. onDestroy cancels the detail request and
 * requests tagged new_user_task_type.
 */
package com.torrolix.weidou.genuine.feature.menew.newuser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.launch.CheckIn;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskPresent;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskUI;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.view.AutoPollRecyclerView;
import com.torrolix.weidou.view.YfqNewUserFinishDialog;
import com.torrolix.weidou.view.YfqNewUserWelcomeDialog;
import com.torrolix.weidou.view.YfqNewUserYqDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Friend invitation and new-user tasks. The page (GET api/invite/detail) gives the user's invite
 * code, whether the user is new, the friends invited so far (up to six avatars) and whether the
 * reward can be taken. A new user sees the tasks (sign in, browse the app, comment on deals; their
 * state from api/invite/task/0) and may enter the code of the friend who invited them; every user
 * can copy and share their own code and open the list of invited friends.
 */
public class NewUserActivity extends BaseActivity implements NewUserTaskUI {
    /**
     * Tag of the detail request, cancelled in onDestroy.
     */
    private static final String TAG = "invite_detail";

    @BindView(R.id.toolbar_cancel) ImageView toolbar_cancel;
    @BindView(R.id.iv_bg) LinearLayout iv_bg;
    @BindView(R.id.bt_ticket) TextView bt_ticket;
    @BindView(R.id.gz_bt) TextView gz_bt;
    @BindView(R.id.old_code_ll) LinearLayout old_code_ll;
    @BindView(R.id.bt_code_copy) TextView bt_code_copy;
    @BindView(R.id.old_finish_ll) LinearLayout old_finish_ll;
    @BindView(R.id.task_finish_ll) LinearLayout task_finish_ll;
    @BindView(R.id.bt_receive) TextView bt_receive;
    @BindView(R.id.task_doing_ll) LinearLayout task_doing_ll;
    @BindView(R.id.new_user_edit_ll) LinearLayout new_user_edit_ll;
    @BindView(R.id.bt_edit) TextView bt_edit;
    @BindView(R.id.new_user_task_ll) LinearLayout new_user_task_ll;
    @BindView(R.id.vNewUserTaskNumTv) TextView vNewUserTaskNumTv;
    @BindView(R.id.vToDoSignTv) TextView vToDoSignTv;
    @BindView(R.id.bt_yq_user_list) LinearLayout bt_yq_user_list;
    @BindView(R.id.vToBrowseAppTv) TextView vToBrowseAppTv;
    @BindView(R.id.vToDiscountMessageTv) TextView vToDiscountMessageTv;
    @BindView(R.id.new_user_progress_bg) ImageView new_user_progress_bg;
    @BindView(R.id.new_user_progress) ImageView new_user_progress;
    @BindView(R.id.old_progress_bg) ImageView old_progress_bg;
    @BindView(R.id.iv_progress) ImageView iv_progress;
    @BindView(R.id.new_user_bt_yq) TextView new_user_bt_yq;
    @BindView(R.id.old_user_bt_yq) TextView old_user_bt_yq;
    @BindView(R.id.tv_yq_first) TextView tv_yq_first;
    @BindView(R.id.iv_1) SimpleDraweeView iv_1;
    @BindView(R.id.iv_2) SimpleDraweeView iv_2;
    @BindView(R.id.iv_3) SimpleDraweeView iv_3;
    @BindView(R.id.iv_4) SimpleDraweeView iv_4;
    @BindView(R.id.iv_5) SimpleDraweeView iv_5;
    @BindView(R.id.iv_6) SimpleDraweeView iv_6;
    @BindView(R.id.add_icon_1) ImageView add_icon_1;
    @BindView(R.id.add_icon_2) ImageView add_icon_2;
    @BindView(R.id.add_icon_3) ImageView add_icon_3;
    @BindView(R.id.add_icon_4) ImageView add_icon_4;
    @BindView(R.id.add_icon_5) ImageView add_icon_5;
    @BindView(R.id.add_icon_6) ImageView add_icon_6;
    @BindView(R.id.vAutoPollRecyclerView) AutoPollRecyclerView vAutoPollRecyclerView;
    @BindView(R.id.ui_ll) LinearLayout ui_ll;
    @BindView(R.id.vToolbarLl) LinearLayout vToolbarLl;
    @BindView(R.id.layout_scroll_view) NestedScrollView layout_scroll_view;
    @BindView(R.id.appbar) AppBarLayout vAppBar;

    private String host;
    private String token;
    /**
     * Starts empty, so copy and share do nothing until a reply has set the code; a reply without
     * inviteCode keeps it empty.
     */
    private String mInviteCode = "";
    /**
     * Guards the welcome dialog, because showGold reloads the page and show runs again.
     */
    private boolean mWelcomed;
    private NewUserTaskPresent mTaskPresent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewUserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        ButterKnife.bind(this);
        // The host comes from the "save" preferences while the token comes from the injected
        // mPreferences; an empty host leaves only the relative paths.
        host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        token = mPreferences.getString("token", "");
        mTaskPresent = new NewUserTaskPresent(this);
        vAutoPollRecyclerView.setVisibility(View.GONE);

        toolbar_cancel.setOnClickListener(v -> finish());
        bt_code_copy.setOnClickListener(v -> copyCode());
        new_user_bt_yq.setOnClickListener(v -> share());
        old_user_bt_yq.setOnClickListener(v -> share());
        // The code-entry dialog is given the token for its own request.
        bt_edit.setOnClickListener(v -> new YfqNewUserYqDialog(this, token).show());
        // The claim button and the ticket button open the same finish dialog.
        bt_receive.setOnClickListener(v -> new YfqNewUserFinishDialog(this).show());
        bt_ticket.setOnClickListener(v -> new YfqNewUserFinishDialog(this).show());
        bt_yq_user_list.setOnClickListener(v -> startActivity(new Intent(this, NewUserYqListActivity.class)));
        vToDoSignTv.setOnClickListener(v -> CheckIn.openSignedIn(this, token));
        // Browsing and commenting happen on the home feed: this screen closes onto it. Browsing
        // starts the five-minute browse task, which the application times while the app is shown.
        vToBrowseAppTv.setOnClickListener(v -> {
            mPreferences.putBoolean("isPreviewApp", true);
            finish();
        });
        vToDiscountMessageTv.setOnClickListener(v -> finish());
        loadDetail();
    }

    private void loadDetail() {
        OkGo.<String>get(host + "api/invite/detail")
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            JSONObject data = obj.optJSONObject("data");
                            // A missing code reads as -1 and fails, as does a reply without a data
                            // object; both fall through to the generic message.
                            if (obj.optInt("code", -1) == 0 && data != null) {
                                show(data);
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        fail(getString(R.string.fragment_me_new_text_74));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        fail(getString(R.string.fragment_me_new_text_74));
                    }
                });
    }

    private void show(JSONObject data) {
        mInviteCode = data.optString("inviteCode");
        // Only isNew == 1 counts as new; a missing field reads as 0 and gives the old-user layout.
        boolean isNew = data.optInt("isNew") == 1;
        bt_code_copy.setText(mInviteCode);
        new_user_task_ll.setVisibility(isNew ? View.VISIBLE : View.GONE);
        new_user_edit_ll.setVisibility(isNew ? View.VISIBLE : View.GONE);
        new_user_progress_bg.setVisibility(isNew ? View.VISIBLE : View.GONE);
        new_user_progress.setVisibility(isNew ? View.VISIBLE : View.GONE);
        new_user_bt_yq.setVisibility(isNew ? View.VISIBLE : View.GONE);
        old_progress_bg.setVisibility(isNew ? View.GONE : View.VISIBLE);
        iv_progress.setVisibility(isNew ? View.GONE : View.VISIBLE);
        old_user_bt_yq.setVisibility(isNew ? View.GONE : View.VISIBLE);
        // Every user sees the code row once a good reply arrives.
        old_code_ll.setVisibility(View.VISIBLE);

        JSONArray users = data.optJSONArray("userList");
        int count = users == null ? 0 : users.length();
        SimpleDraweeView[] avatars = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6};
        ImageView[] adds = {add_icon_1, add_icon_2, add_icon_3, add_icon_4, add_icon_5, add_icon_6};
        // Six fixed slots: with a count of 2, iv_1 and iv_2 show avatars and add_icon_3 to
        // add_icon_6 show the add placeholder; entries past the sixth are not shown, and with none
        // all six placeholders appear.
        for (int i = 0; i < avatars.length; i++) {
            boolean has = i < count;
            avatars[i].setVisibility(has ? View.VISIBLE : View.GONE);
            adds[i].setVisibility(has ? View.GONE : View.VISIBLE);
            if (has) {
                avatars[i].setImageURI(users.optJSONObject(i).optString("img"));
            }
        }
        // The first-invite hint appears only while nobody has been invited.
        tv_yq_first.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // The reward is ready once the server says so; an old user has nothing left to do then.
        boolean receivable = data.optInt("receive") == 1;
        // An old user with receive 1 sees the finish block, and anyone who can receive sees the
        // ticket button.
        old_finish_ll.setVisibility(!isNew && receivable ? View.VISIBLE : View.GONE);
        bt_ticket.setVisibility(receivable ? View.VISIBLE : View.GONE);
        if (isNew) {
            // The task state is fetched on every load for a new user, and the answer comes back
            // through getNewUserTaskStatus.
            mTaskPresent.getNewUserTaskType(this, host, token, 0);
            if (!mWelcomed) {
                // Once per visit: the dialog's close button restores the dimmed window.
                mWelcomed = true;
                backgroundAlpha(0.5f);
                new YfqNewUserWelcomeDialog(this).show();
            }
        }
    }

    /** Task status of a new user: 1 all tasks done (the reward can be taken), 0 still running. */
    @Override
    public void getNewUserTaskStatus(int total) {
        task_finish_ll.setVisibility(total == 1 ? View.VISIBLE : View.GONE);
        task_doing_ll.setVisibility(total == 1 ? View.GONE : View.VISIBLE);
        // Any value other than 1 leaves the count text empty instead of showing partial progress.
        vNewUserTaskNumTv.setText(total == 1 ? "3/3" : "");
    }

    private void copyCode() {
        if (TextUtils.isEmpty(mInviteCode)) {
            return;
        }
        // The clip label is null; only the code goes to the clipboard.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, mInviteCode));
        ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_47));
    }

    private void share() {
        if (TextUtils.isEmpty(mInviteCode)) {
            return;
        }
        // Shares the bare code as plain text through the system chooser, which has no title.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, mInviteCode);
        startActivity(Intent.createChooser(send, null));
    }

    /** Shown after an invite code was accepted; the page is reloaded to show the new state. */
    public void showGold(String msg) {
        ToastUtils.showShort(this, msg);
        // Reloading runs show again; mWelcomed keeps the welcome dialog from appearing a second
        // time.
        loadDetail();
    }

    /** Dims (alpha below 1) or restores the window behind a dialog. */
    public void backgroundAlpha(float alpha) {
        // Sets the whole window's alpha, e.g. 0.5 for half and 1 to restore it; nothing here
        // resets it automatically.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void fail(String message) {
        // Calls cancelled when the screen closes still report here.
        if (isDestroyed()) {
            return;
        }
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cancels requests tagged new_user_task_type, so a pending task-state reply is
        // dropped when the screen closes.
        OkGo.getInstance().cancelTag(TAG);
        OkGo.getInstance().cancelTag("new_user_task_type");
    }
}
