/*
 * Carries out the native side of the deal-detail bridge calls. JS parameter maps are read through
 * small tolerant readers (raw, str, bool, intOf, typeOf) and then turned into navigation, a share
 * sheet, a favorite toggle or a comment-list round trip. Calls that take a Promise settle it from
 * their callbacks. Favorite toggles share a static in-flight set, guarded by its own lock, so a
 * second toggle of the same deal is rejected until the first one's use case completes or fails.
 * Opening a deal detail is handed to DealDetailRouter, which picks the screen.
 */
package com.torrolix.weidou.rnbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListActivity;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateInfoEvent;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

/**
 * Static native helpers for the deal-detail bridge calls.
 */
final class DealBridge {

    private static final String TAG = "DealBridge";

    private DealBridge() { }

    /**
     * Returns a boxed Double, String or Boolean. It returns null when the map or key is missing,
     * the value is JS null, or the value is a map or array. str and bool build on this, so a
     * nested value reads as absent.
     */
    @Nullable private static Object raw(@Nullable ReadableMap m, @NonNull String key) {
        if (m == null || !m.hasKey(key) || m.isNull(key)) return null;
        ReadableType type = m.getType(key);
        if (type == ReadableType.Number) return m.getDouble(key);
        if (type == ReadableType.String) return m.getString(key);
        if (type == ReadableType.Boolean) return m.getBoolean(key);
        return null;
    }

    /**
     * JS numbers arrive as Double and are cut to their integer part before becoming text, so 12.0
     * gives "12" rather than "12.0", and 12.7 also gives "12". Strings pass unchanged, and
     * booleans give "true" or "false".
     */
    @Nullable private static String str(@Nullable ReadableMap m, @NonNull String key) {
        Object v = raw(m, key);
        if (v == null) return null;
        return String.valueOf(v instanceof Double ? ((Double) v).intValue() : v);
    }

    /**
     * A real boolean is used as it is. Otherwise the value counts as true only when intOf reads it
     * as 1, so the number 1, the string "1" and "1.5" are true. Anything else, including absence,
     * is false.
     */
    private static boolean bool(@Nullable ReadableMap m, @NonNull String key) {
        Object v = raw(m, key);
        if (v instanceof Boolean) return (Boolean) v;
        return intOf(v) == 1;
    }

    /** Tolerant JS-number read — a numeric or numeric-string id always lands. */
    static int intOf(@Nullable Object v) {
        // The Number branch and the string cast both truncate toward zero and clamp out-of-range
        // values to the int range, so "3.9" gives 3 and "-2.5" gives -2.
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String) {
            try {
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException ignored) {
                // Unparseable text such as "abc" reads as 0, the same as null or a missing key, so
                // callers cannot tell a real zero from an absent value.
                return 0;
            }
        }
        return 0;
    }

    /**
     * Normalises a {@code type} value to its string form: numbers as their integer digits,
     * non-blank strings trimmed; otherwise {@code null} so callers keep their own default.
     */
    @Nullable static String typeOf(@Nullable Object v) {
        // For example, 7.0 becomes "7" and " 7 " becomes "7", while "   " or a boolean gives null.
        if (v instanceof Number) return String.valueOf(((Number) v).intValue());
        if (v instanceof String && !((String) v).trim().isEmpty()) return ((String) v).trim();
        return null;
    }

    /**
     * Deal share URL: a numeric, non-zero {@code hljId} gives the {@code deals/<hljId>.html} link,
     * anything else falls through to the slug URL.
     */
    static String dealShareLink(@NonNull String webHost, @Nullable String hljId,
                                @Nullable String slug, int dealId) {
        // The pattern needs an all-digit string with at least one non-zero digit. "120" and "0012"
        // take the deals path, while "0", "" and "12a" fall to the slug URL. With host H, hljId
        // "120" and dealId 5, the link is H + "deals/120.html?dealid=5". A null slug becomes an
        // empty segment, giving H + "deal/?source=app&dealid=5".
        if (hljId != null && hljId.matches("[0-9]*[1-9][0-9]*")) {
            return webHost + "deals/" + hljId + ".html?dealid=" + dealId;
        }
        return webHost + "deal/" + (slug == null ? "" : slug) + "?source=app&dealid=" + dealId;
    }

    /** The host the deal share link points at; same as the article share host. */
    static String dealWebHost() {
        return EcentimeNavModule.articleWebHost();
    }

    /** Opens a deal detail by id, or by slug when no positive id is given. */
    static void openDealDetail(@NonNull Activity activity, @Nullable ReadableMap params) {
        // A missing or non-numeric dealId reads as 0. The slug is taken only when it is a JS
        // string, so a numeric slug is ignored.
        int id = intOf(raw(params, "dealId"));
        String slug = null;
        if (params != null && params.hasKey("slug") && !params.isNull("slug")
                && params.getType("slug") == ReadableType.String) {
            slug = params.getString("slug");
        }
        DealDetailRouter.Request req;
        // A positive id wins over a slug. With no positive id and no slug, the request is still
        // built by id (possibly 0); the router then sees no target, so it skips both the RN screen
        // and dedupe.
        if (id > 0 || TextUtils.isEmpty(slug)) {
            req = DealDetailRouter.Request.ofId(id);
        } else {
            req = DealDetailRouter.Request.ofSlug(slug);
        }
        // type is normalised by typeOf, the JS source becomes the request's from value, and isAmz
        // accepts either true or 1.
        req.type(typeOf(raw(params, "type")))
           .isAmz(bool(params, "isAmz"))
           .from(str(params, "source"))
           .index(intOf(raw(params, "index")));
        DealDetailRouter.open(activity, req);
    }

    /** Favorite state read from the cached user. */
    private static boolean isFavorited(@NonNull Context context, int dealId) {
        // The cached user JSON under "user" is parsed on every call. Malformed JSON is logged and
        // treated as not favorited, so a read failure never surfaces to JS.
        String json = new SharedPreferencesImpl(context.getApplicationContext()).getString("user", "");
        if (TextUtils.isEmpty(json)) return false; // not logged in
        try {
            MeUserBean user = new Gson().fromJson(json, MeUserBean.class);
            return user != null && user.containInfoOfFavorite(dealId);
        } catch (Exception read) {
            Log.w(TAG, "isFavorited: user json unreadable", read);
            return false;
        }
    }

    /**
     * In-flight guard: entry adds, terminal callbacks remove, so double taps are rejected with
     * {@link #FAVO_IN_FLIGHT}.
     */
    private static final Set<Integer> sFavoInFlight = new HashSet<>();
    /** Rejected-promise code for a toggle already in flight. */
    static final String FAVO_IN_FLIGHT = "toggle_deal_favorite_in_flight";

    /**
     * Resolves with {favorited} taken only from the stored user JSON, so the answer is only as
     * fresh as that cache.
     */
    static void getDealUserState(@NonNull Context context, int dealId, @NonNull Promise promise) {
        WritableMap out = Arguments.createMap();
        out.putBoolean("favorited", isFavorited(context, dealId));
        promise.resolve(out);
    }

    /**
     * Toggles the favorite state. Logged-out users get {@code gotoLogin} run and a
     * {@code needLogin} result; otherwise {@code status} is the target state (true after adding,
     * false after removing).
     */
    static void toggleDealFavorite(@NonNull Activity activity, int dealId,
                                    @NonNull Runnable gotoLogin, @NonNull Promise promise) {
        // The token check comes before the in-flight guard, so a logged-out tap never enters the
        // set and needs no release.
        String token = new SharedPreferencesImpl(activity).getString("token", "");
        if (TextUtils.isEmpty(token)) {
            gotoLogin.run();
            promise.resolve(favoResult(false, true));
            return;
        }
        if (rejectIfFavoInFlight(dealId, promise)) return;
        // The target state is fixed from the cached state before the request. A deal absent from
        // the cached user is saved and reported as status true; one already present is deleted and
        // reported as false.
        boolean favorited = isFavorited(activity, dealId);
        boolean newStatus = !favorited;
        ApplicationComponent component = TorroLixApplication.getInstance().getApplicationComponent();
        // Completion releases the guard, posts the native favorite update event, then resolves.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override public void onCompleted() {
                // Releasing before resolving lets JS code reacting to the result toggle the same
                // deal again without hitting FAVO_IN_FLIGHT.
                release(dealId);
                BusProvider.get().post(new FavoUpdateInfoEvent());
                promise.resolve(favoResult(newStatus, false));
            }
            @Override public void onError(Throwable e) {
                // Failure also releases the guard, so a failed toggle can be retried.
                release(dealId);
                Log.w(TAG, "toggleDealFavorite failed, dealId=" + dealId, e);
                promise.reject("toggle_deal_favorite_failed", e);
            }
            // Emitted items are ignored; only completion or error settles the promise.
            @Override public void onNext(Object o) { }
        };
        // The use case is chosen from the same cached flag that produced newStatus, so the
        // reported status matches the operation actually run.
        if (!favorited) {
            new SaveFavoInfoUseCase(component.scheduler(), component.favoRepository(), dealId)
                    .execute(subscriber);
        } else {
            new DeleteFavoInfoUseCase(component.scheduler(), component.favoRepository(), dealId)
                    .execute(subscriber);
        }
    }

    /**
     * HashSet.add returns false when the id is already present, which is the double-tap case. A
     * successful add claims the slot, and the caller must later call release for this id, or that
     * deal stays blocked for the life of the process.
     */
    static boolean rejectIfFavoInFlight(int dealId, Promise promise) {
        synchronized (sFavoInFlight) {
            if (!sFavoInFlight.add(dealId)) {
                promise.reject(FAVO_IN_FLIGHT, "favorite toggle already in flight, dealId=" + dealId);
                return true;
            }
            return false;
        }
    }

    /**
     * Removing an id that is not in the set does nothing, so a repeated release has no effect.
     */
    static void release(int dealId) {
        synchronized (sFavoInFlight) { sFavoInFlight.remove(dealId); }
    }

    /**
     * needLogin is written only when true, so a normal result holds just status.
     */
    private static WritableMap favoResult(boolean status, boolean needLogin) {
        WritableMap out = Arguments.createMap();
        out.putBoolean("status", status);
        if (needLogin) out.putBoolean("needLogin", true);
        return out;
    }

    static void openDealComments(@NonNull Activity activity, int dealId, @Nullable String slug,
                                  @NonNull Promise promise) {
        // A null slug is passed as an empty string.
        Intent intent = InfoCommentListActivity.getCallingIntent(
                activity, dealId, false, "", slug == null ? "" : slug);
        // Activities without an ActivityResultRegistry just start the list and resolve at once
        // with an empty map, so JS gets no comment count in that case.
        if (!(activity instanceof androidx.activity.ComponentActivity)) {
            activity.startActivity(intent);
            promise.resolve(Arguments.createMap());
            return;
        }
        // Start the comment list for a result and report the returned comment count, if any.
        // The unique key keeps concurrent opens from registering the same key twice.
        final androidx.activity.result.ActivityResultLauncher<Intent>[] launcher = new androidx.activity.result.ActivityResultLauncher[1];
        // The one-element array lets the result callback reach a launcher that is assigned only
        // after register returns. Registering on the registry without a LifecycleOwner is not
        // cleaned up automatically, so the callback unregisters it after the first result.
        launcher[0] = ((androidx.activity.ComponentActivity) activity)
                .getActivityResultRegistry()
                .register("ecentime_deal_comments_" + System.nanoTime(),
                        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            launcher[0].unregister();
                            WritableMap out = Arguments.createMap();
                            Intent data = result.getData();
                            // commentCount is added only for RESULT_OK with the extra present; any
                            // other result resolves with an empty map.
                            if (result.getResultCode() == android.app.Activity.RESULT_OK
                                    && data != null
                                    && data.hasExtra("extra_comment_count")) {
                                out.putInt("commentCount",
                                        data.getIntExtra("extra_comment_count", 0));
                            }
                            Log.i(TAG, "openDealComments: back resultCode=" + result.getResultCode()
                                    + " commentCount=" + (out.hasKey("commentCount") ? out.getInt("commentCount") : "none"));
                            promise.resolve(out);
                        });
        launcher[0].launch(intent);
    }

    static void shareDeal(@NonNull Activity activity, @Nullable ReadableMap params,
                           @NonNull Promise promise) {
        // The share sheet is a DialogFragment and needs a FragmentManager host.
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            promise.reject("share_unavailable", "no FragmentActivity to host ShareDialogFragment");
            return;
        }
        // hljId is read through str, so a numeric hljId 120 becomes "120" and still matches the
        // deals link.
        int id = intOf(raw(params, "id"));
        String slug = str(params, "slug");
        String title = str(params, "title");
        String desc = str(params, "desc");
        String thumb = str(params, "thumb");
        String shareUrl = dealShareLink(dealWebHost(), str(params, "hljId"), slug, id);

        // An empty title falls back to the app name, and an empty desc then falls back to that
        // title.
        if (TextUtils.isEmpty(title)) title = activity.getString(R.string.app_name);
        // thumbUrl is the null-safe copy given to the sheet; the raw thumb, which may be null,
        // goes to the prefetch.
        final String thumbUrl = thumb == null ? "" : thumb;
        ShareDialogFragment shareFragment = ShareDialogFragment.newInstance(
                shareUrl, title,
                TextUtils.isEmpty(desc) ? title : desc,
                thumbUrl, false);
        // Report the chosen channel back to JS.
        shareFragment.setChannelListener(channel -> {
            // A null channel resolves with an empty map.
            WritableMap out = Arguments.createMap();
            if (channel != null) out.putString("channel", channel);
            promise.resolve(out);
        });
        androidx.fragment.app.FragmentActivity fragmentActivity =
                (androidx.fragment.app.FragmentActivity) activity;
        // Prefetch the thumb, then show the sheet once.
        ShareThumbPrefetch.thenShow(fragmentActivity, thumb, () -> {
            // DialogFragment.show after the FragmentManager has saved state throws
            // IllegalStateException, and the prefetch may end after the activity is gone. These
            // states therefore resolve with an empty map instead of showing the sheet. The second
            // callback given to thenShow also resolves with an empty map.
            if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()
                    || fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                // Resolve, never leave the promise pending.
                promise.resolve(Arguments.createMap());
                return;
            }
            shareFragment.show(fragmentActivity.getSupportFragmentManager(), "dialog");
        }, () -> promise.resolve(Arguments.createMap()));
    }

    static void openUserProfile(@NonNull Activity activity, @Nullable ReadableMap u) {
        // A missing or empty uuid returns without any feedback.
        String uuid = str(u, "uuid");
        if (TextUtils.isEmpty(uuid)) return;
        // A withdrawn user ({withdraw: 1}) gets a toast instead of the profile page.
        if (intOf(raw(u, "withdraw")) == 1) {
            com.torrolix.weidou.genuine.utils.ToastUtils.showShort(
                    activity, activity.getString(R.string.fragment_me_new_text_326));
            return;
        }
        // Only uuid is required. nickname, avatar and tag may be null, and a missing gender reads
        // as 0.
        UserModel model = new UserModel();
        model.setId(uuid);
        model.setName(str(u, "nickname"));
        model.setAvatarImageUrl(str(u, "avatarImageUrl"));
        model.setUserTag(str(u, "userTag"));
        model.setGender(intOf(raw(u, "gender")));
        Intent intent = ProfileActivity.getCallingIntent(activity, model, "Info Creator");
        intent.putExtra("skip_show_user_profile", true);
        activity.startActivity(intent);
    }

    static void openAiDealChannel(@NonNull Activity activity, @Nullable String channelId) {
        // Empty falls back to the default channel.
        String channel = TextUtils.isEmpty(channelId) ? "entrance_D" : channelId;
        // TextUtils.isEmpty treats null the same as empty, so an absent channelId also opens
        // entrance_D.
        activity.startActivity(com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity
                .getCallingIntent(activity, -1, -1, channel, null, 0));
    }

    /** Shows the bottom popup with the drafts / post actions. */
    static void openHaulActions(@NonNull Activity activity, @Nullable ReadableMap data) {
        // Brand fields are read once into finals shared by both post actions; a missing brandId
        // reads as 0.
        final int brandId = intOf(raw(data, "brandId"));
        final String brandName = str(data, "brandName");
        final String brandCover = str(data, "brandImageUrl");
        final com.torrolix.weidou.genuine.navigation.Navigator navigator =
                new com.torrolix.weidou.genuine.navigation.Navigator();
        android.view.View popupView = android.view.LayoutInflater.from(activity)
                .inflate(R.layout.photo_pop, null);
        android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(
                popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable and the outside-touchable flag let a touch outside the popup
        // dismiss it, and focusable lets it take key events such as back.
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                android.view.Gravity.BOTTOM, 0, 0);
        // Each action starts its screen first and then dismisses the popup; vView and tv_clear
        // only dismiss.
        popupView.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            activity.startActivity(new android.content.Intent(activity,
                    com.torrolix.weidou.genuine.feature.menew.DraftsActivity.class));
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            navigator.baoliao(activity);
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            navigator.posthaowen(activity, brandTopic(brandId, brandName, brandCover),
                    "deal details");
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            navigator.postTreasure(activity, brandTopic(brandId, brandName, brandCover),
                    "deal details");
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.vView).setOnClickListener(v -> popupWindow.dismiss());
        popupView.findViewById(R.id.tv_clear).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * The brand name and cover become the topic's title and cover. With brandId 42 the topic id is
     * -42, and a missing brandId gives 0.
     */
    private static com.torrolix.weidou.genuine.model.TopicModel brandTopic(
            int brandId, @Nullable String brandName, @Nullable String brandCover) {
        com.torrolix.weidou.genuine.model.TopicModel topic =
                new com.torrolix.weidou.genuine.model.TopicModel();
        topic.setId(-brandId); // brand topics use the negated brand id
        topic.setTitle(brandName);
        topic.setCoverImageUrl(brandCover);
        return topic;
    }

    /**
     * Opens the haul detail by article id, with a fixed list label and null as the last argument.
     */
    static void openHaulDetail(@NonNull Activity activity, int articleId) {
        new com.torrolix.weidou.genuine.navigation.Navigator()
                .treasure(activity, articleId, "\u7cbe\u9009\u597d\u7269\u5217\u8868", null);
    }
}
