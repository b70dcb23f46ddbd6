/*
 * Shows the same frameless share sheet as the Amz fragment, but takes a picture link and a boolean
 * flag instead of a bitmap, and supports an optional one-shot channel listener that takes the
 * place of analytics logging. newInstance packs the arguments, and onCreateDialog injects
 * dependencies and unpacks them. On a click, onClick uses the picture only if it is already in the
 * image cache, marks some host activities and picks a share type from the host. It then shares
 * through the clicked channel and either reports the channel to the listener or logs it. onDismiss
 * reports null to a listener still waiting, so a listener hears at most once.
 */
package com.torrolix.weidou.genuine.feature.share;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.rnbridge.RNDealDetailActivity;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;
import com.torrolix.weidou.util.VolleyManager;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

public class ShareDialogFragment extends DialogFragment {
    public static final int SHARE_BITMAP_WIDTH = 500;
    public static final int SHARE_BITMAP_HEIGHT = 500;
    String mPictureLink;
    String mLink, mTitle, mDescription;
    /**
     * Read from the arguments and passed only as the last argument of shareToFriend; the timeline
     * call does not take it.
     */
    boolean isBaicai;
    private FragmentShareBinding binding;

    private static final String TAG = ShareDialogFragment.class.getSimpleName();

    private static final String PICTURE_LINK = "picture_link";
    private static final String LINK = "link";
    private static final String TITLE = "title";
    private static final String DEC = "dec";
    private static final String ISBAICAI = "isbaicai";

    @Inject
    WeiXinShareManager mWeiXinShareManager;
    @Inject
    Navigator mNavigator;
    @Inject
    EventLogger mEventLogger;
    @Inject
    ISharedPreferences mSharedPreferences;

    public int clickId;
    /**
     * One-shot listener: both onClick and onDismiss clear it before calling it, so it fires at
     * most once per set.
     */
    private ShareDialogFragment.ChannelListener mChannelListener;

    /**
     * The listener must be set before the dialog closes to be called; passing null turns the
     * callback off, and onClick then logs to analytics instead.
     */
    public void setChannelListener(@Nullable ShareDialogFragment.ChannelListener channelListener) {
        mChannelListener = channelListener;
    }

    /**
     * Maps the internal label to the one reported to listeners. The two WeChat labels pass through
     * unchanged, while More or any other value, including null, becomes the system-share label.
     */
    static String shareChannelOf(String channel) {
        return ("微信聊天".equals(channel) || "微信朋友圈".equals(channel)) ? channel : "系统分享";
    }

    /**
     * Only the picture link goes into the arguments; the bitmap itself is fetched from the cache
     * at click time.
     */
    public static ShareDialogFragment newInstance(String link, String title, String dec, String pictureLink, boolean isBaicai) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(PICTURE_LINK, pictureLink);
        args.putString(LINK, link);
        args.putString(TITLE, title);
        args.putString(DEC, dec);
        args.putBoolean(ISBAICAI, isBaicai);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent().inject(this);
        // The injection just above and these reads happen before onCreateView, so onClick always
        // finds its fields filled; with no arguments they stay at null and false.
        if (getArguments() != null) {

            mPictureLink = getArguments().getString(PICTURE_LINK);
            mLink = getArguments().getString(LINK);
            mTitle = getArguments().getString(TITLE);
            mDescription = getArguments().getString(DEC);
            isBaicai = getArguments().getBoolean(ISBAICAI);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentShareBinding.inflate(inflater, container, false);
        final FrameLayout root = binding.getRoot();
        binding.shareFriend.setOnClickListener(this::onClick);
        binding.shareTimeline.setOnClickListener(this::onClick);
        binding.shareMore.setOnClickListener(this::onClick);
        return root;
    }

    public void onClick(View view) {
        if (requireActivity() instanceof TreasureDetailActivity) {
            ((TreasureDetailActivity) requireActivity()).showMsg = true;
        } else if (requireActivity() instanceof ArticleDetailActivity) {
            ((ArticleDetailActivity) requireActivity()).showMsg = true;
        } else if (requireActivity() instanceof InfoBaicaiDetailActivity) {
            ((InfoBaicaiDetailActivity) requireActivity()).showMsg = true;
        }else if (requireActivity() instanceof InfoDetailNewActivity) {
            ((InfoDetailNewActivity) requireActivity()).showMsg = true;
        }else if (requireActivity() instanceof RNGuideDetailActivity) {
            ((RNGuideDetailActivity) requireActivity()).showMsg = true;
        }else if (requireActivity() instanceof RNDealDetailActivity) {
            ((RNDealDetailActivity) requireActivity()).showMsg = true;
        }


        // Stays null when the picture is not cached at 500 by 500, and the share calls then get no
        // picture; nothing is downloaded here.
        Bitmap mBitmap = null;

        // only an already cached picture is attached to the share
        if (VolleyManager.get().getImageLoader().isCached(mPictureLink, SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT)) {
            mBitmap = VolleyManager.get().getImageLoader().get(mPictureLink, new VolleyManager.EmptyImageListener(), SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT).getBitmap();
            Log.e("ying", "VolleyManager:" + mBitmap.getByteCount() / 1024);
        }

        CountryEndpoint.get(mSharedPreferences).isUnitedKingdom();


        // True for four detail-page host types; article and guide hosts are not among them,
        // although they still get showMsg set above.
        boolean isDetailPage = requireActivity() instanceof InfoDetailNewActivity || requireActivity() instanceof InfoBaicaiDetailActivity || requireActivity() instanceof RNDealDetailActivity || requireActivity() instanceof TreasureDetailActivity;

        // The treasure detail host uses share type 0 and every other host uses type 1, each paired
        // with the host-supplied clickId.
        if (requireActivity() instanceof TreasureDetailActivity) {
            mWeiXinShareManager.setType(0, clickId);
        } else {
            mWeiXinShareManager.setType(1, clickId);
        }

        String channel;
        // Buttons are told apart by view id; any other id falls through to More.
        if (view.getId() == R.id.share_friend) {
            mWeiXinShareManager.init();
            // Here the fifth argument is the France check, read afresh on each click.
            mWeiXinShareManager.shareToFriend(mLink, mTitle, mDescription, mBitmap, CountryEndpoint.get(mSharedPreferences).isFrance(), isDetailPage, isBaicai);
            channel = "微信聊天";
        } else if (view.getId() == R.id.share_timeline) {
            mWeiXinShareManager.init();
            mWeiXinShareManager.shareToTimeline(mLink, mTitle, mDescription, mBitmap, CountryEndpoint.get(mSharedPreferences).isFrance(), isDetailPage);
            channel = "微信朋友圈";
        } else if (view.getId() == R.id.share_more) {
            Navigator.shareViaOtherApp(
                    requireActivity(),
                    getString(R.string.title_share),
                    mTitle,
                    mTitle,
                    getString(R.string.share_text, mTitle, mLink));
            channel = "More";
        } else {
            channel = "More";
        }

        // The listener is cleared before it runs, so the onDismiss triggered by cancel below does
        // not call it a second time with null. When a listener is present, the analytics event is
        // skipped.
        if (mChannelListener != null) {
            ShareDialogFragment.ChannelListener listener = mChannelListener;
            mChannelListener = null;
            listener.onChannel(shareChannelOf(channel));

        } else {
            trackShare(channel);
        }

        // Cancelling leads on to onDismiss, which by then finds no listener after a reported
        // click.
        getDialog().cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mChannelListener != null) {
            ShareDialogFragment.ChannelListener listener = mChannelListener;
            mChannelListener = null;
            listener.onChannel(null);
        }
    }

    /**
     * Case-insensitive check of the link from newInstance: a link containing "/Article/" gives
     * article, and any other gives deal. The link must be non-null, since toLowerCase is called on
     * it. Used only when no listener is set.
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

    /**
     * Receives the label from shareChannelOf, or null when the dialog closed without a choice.
     */
    public interface ChannelListener {

        void onChannel(String channel);
    }

}
