/*
 * Shows a frameless, transparent share sheet with three buttons: share to a chat, share to the
 * timeline, or hand off to another app through the system share chooser. The caller builds it with
 * newInstance, which packs a bitmap, link, title and description into the arguments.
 * onCreateDialog injects the dependencies and copies those arguments into fields, and onClick
 * later reads them. On a click, onClick marks certain host activities and replaces the link with a
 * fixed home-page address chosen by build type. It then shares through the clicked channel, logs
 * the choice with trackShare and cancels the dialog.
 */
package com.torrolix.weidou.genuine.feature.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.FragmentShareBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.util.VolleyManager;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

public class ShareDialogAmzFragment extends DialogFragment {
    /**
     * Width and height handed, with the picture link, to the image cache lookup in onClick.
     */
    public static final int SHARE_BITMAP_WIDTH = 500;
    public static final int SHARE_BITMAP_HEIGHT = 500;
    String mPictureLink;
    String mLink, mTitle, mDescription;
    /**
     * Picture passed in through newInstance and given as-is to both share calls; it stays null if
     * the caller passed none or the fragment has no arguments.
     */
    Bitmap mBitmap = null;
    private FragmentShareBinding binding;

    private static final String TAG = ShareDialogAmzFragment.class.getSimpleName();

    private static final String LINK = "link";
    private static final String TITLE = "title";
    private static final String DEC = "dec";

    @Inject
    WeiXinShareManager mWeiXinShareManager;
    @Inject
    Navigator mNavigator;
    @Inject
    EventLogger mEventLogger;
    @Inject
    ISharedPreferences mSharedPreferences;

    /**
     * Set by the host after construction and forwarded unchanged to the share manager's setType on
     * every click, so it must be assigned before a button is tapped; it defaults to 0.
     */
    public int clickId;

    /**
     * The values go into the argument bundle rather than into fields, so they survive the fragment
     * being recreated; they are read back only in onCreateDialog.
     */
    public static ShareDialogAmzFragment newInstance(String link, String title, String dec, Bitmap bitmap) {
        ShareDialogAmzFragment shareDialogFragment = new ShareDialogAmzFragment();
        Bundle args = new Bundle();
        args.putParcelable("bitmap", bitmap);
        args.putString(LINK, link);
        args.putString(TITLE, title);
        args.putString(DEC, dec);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature has to be requested before the dialog gets any content, so it is
            // done here, before onCreateView supplies the view.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent().inject(this);
        // The injection just above and these reads run before onCreateView in the DialogFragment
        // lifecycle, so every field onClick uses is filled before a button can be clicked; with no
        // arguments the fields stay null.
        if (getArguments() != null) {
            mBitmap = getArguments().getParcelable("bitmap");
            mLink = getArguments().getString(LINK);
            mTitle = getArguments().getString(TITLE);
            mDescription = getArguments().getString(DEC);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentShareBinding.inflate(inflater, container, false);
        final FrameLayout root = binding.getRoot();
        // All three buttons share one handler, which tells them apart by comparing the clicked
        // view with the binding's views.
        binding.shareFriend.setOnClickListener(this::onClick);
        binding.shareTimeline.setOnClickListener(this::onClick);
        binding.shareMore.setOnClickListener(this::onClick);
        return root;
    }

    public void onClick(View view) {
        // Only the first matching host type gets its showMsg flag set; any other host activity is
        // left unchanged.
        if (requireActivity() instanceof TreasureDetailActivity) {
            ((TreasureDetailActivity) requireActivity()).showMsg = true;
        } else if (requireActivity() instanceof ArticleDetailActivity) {
            ((ArticleDetailActivity) requireActivity()).showMsg = true;
        } else if (requireActivity() instanceof InfoBaicaiDetailActivity) {
            ((InfoBaicaiDetailActivity) requireActivity()).showMsg = true;
        }else if (requireActivity() instanceof InfoDetailNewActivity) {
            ((InfoDetailNewActivity) requireActivity()).showMsg = true;
        }

        if (mPictureLink != null && VolleyManager.get().getImageLoader().isCached(mPictureLink, SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT)) {
            Log.e("ying", "VolleyManager:" + VolleyManager.get().getImageLoader().get(mPictureLink, new VolleyManager.EmptyImageListener(), SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT).getBitmap().getByteCount() / 1024);
        }

        // Country check passed to both chat and timeline share calls as their fifth argument.
        boolean isUK = CountryEndpoint.get(mSharedPreferences).isUnitedKingdom();

        // the shared link is always the site's home page
        if (BuildUtils.isBeta()) {
            mLink = "http://api.beta-host.example/";
        }else {
            mLink = "https://share-host.example/";
        }

        // True only when the host is the shopping-centre activity; it becomes the sixth share
        // argument.
        boolean isAmazonActivity = requireActivity() instanceof AmazonShoppingCenterActivity;

        // This dialog always uses type 1, paired with the host-supplied clickId.
        mWeiXinShareManager.setType(1, clickId);

        String channel;
        if (view == binding.shareFriend) {
            // init is called before each chat or timeline share, on every click, not once per
            // dialog.
            mWeiXinShareManager.init();
            mWeiXinShareManager.shareToFriend(mLink, mTitle, mDescription, mBitmap, isUK, isAmazonActivity, false);
            channel = "微信聊天";
        } else if (view == binding.shareTimeline) {
            mWeiXinShareManager.init();
            mWeiXinShareManager.shareToTimeline(mLink, mTitle, mDescription, mBitmap, isUK, isAmazonActivity);
            channel = "微信朋友圈";
        } else if (view == binding.shareMore) {
            // The share text formats the title and the home-page link set above into the
            // share_text resource; the title is passed for both of the middle arguments.
            Navigator.shareViaOtherApp(
                    requireActivity(),
                    getString(R.string.title_share),
                    mTitle,
                    mTitle,
                    getString(R.string.share_text, mTitle, mLink));
            channel = "More";
        } else {
            // Reached only when onClick is called with some other view; such a call shares nothing
            // but is still logged as More.
            channel = "More";
        }

        // The event is logged for every channel, including the system chooser, before the dialog
        // closes.
        trackShare(channel);

        getDialog().cancel();
    }

    /**
     * Classifies the share with a case-insensitive search of mLink, which by now holds the
     * home-page address set in onClick, not the link given to newInstance. A match on "article"
     * gives article and anything else gives deal. The title, channel label and type are sent as a
     * Firebase event named share.
     */
    private void trackShare(String channel) {
        String contentType;
        if (mLink.toLowerCase().contains("article")) {
            contentType = "article";
        } else {
            contentType = "deal";
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_name", mTitle);
        bundle.putString("share_event", channel);
        bundle.putString("content_type", contentType);
        mEventLogger.logFirebase("share", bundle);
    }
}
