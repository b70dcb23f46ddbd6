/*
 * Shows a resale item's share sheet as a frameless dialog. The link, title, description, picture
 * URL, price and a flag come in through newInstance arguments and are read in onCreateDialog,
 * which also injects the application component. A tap on any of the three buttons goes to onClick.
 * onClick attaches the item's picture only when the image loader already has it cached, sends the
 * share through the WeChat manager or the system chooser, and logs a "share" event with that
 * channel. It then cancels the dialog.
 */
package com.torrolix.weidou.genuine.feature.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.FragmentShareBinding;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.util.VolleyManager;
import com.peldezo.data.content.CountryEndpoint;

/**
 * Share sheet of a resale item: WeChat chat, WeChat Moments or the system share sheet, then a
 * "share" event with the channel. The item's picture is attached when it is already cached.
 */
public class ShareDialogResaleFragment extends DialogFragment {
    /**
     * The same size is passed to both the cache check and the fetch in onClick, so the two calls
     * refer to the same cached image.
     */
    public static final int SHARE_BITMAP_WIDTH = 500;
    public static final int SHARE_BITMAP_HEIGHT = 500;

    private static final String LINK = "link";
    private static final String TITLE = "title";
    private static final String DEC = "dec";
    private static final String PICTURE_LINK = "picture_link";
    private static final String ISBAICAI = "isBaicai";
    private static final String PRICE = "price";

    private String mLink, mTitle, mDescription, mPictureLink, mPrice;
    private boolean isBaicai;
    private FragmentShareBinding binding;
    private ApplicationComponent mComponent;

    /** Id of the shared item; the caller sets it before showing the sheet. */
    public int clickId;

    public static ShareDialogResaleFragment newInstance(String link, String title, String dec, String pictureLink,
                                                        boolean isBaicai, String price) {
        ShareDialogResaleFragment fragment = new ShareDialogResaleFragment();
        Bundle args = new Bundle();
        args.putString(LINK, link);
        args.putString(TITLE, title);
        args.putString(DEC, dec);
        args.putString(PICTURE_LINK, pictureLink);
        args.putBoolean(ISBAICAI, isBaicai);
        args.putString(PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The no-title feature is requested on the new window before any content is set, and the
        // transparent background removes the default dialog frame.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        mComponent = ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent();
        // The component is injected here, before the arguments are read, and kept for onClick to
        // reach the share manager, preferences and event logger.
        mComponent.inject(this);
        // Without arguments every field stays null or false, and sharing then goes ahead with
        // those values.
        if (getArguments() != null) {
            mLink = getArguments().getString(LINK);
            mTitle = getArguments().getString(TITLE);
            mDescription = getArguments().getString(DEC);
            mPictureLink = getArguments().getString(PICTURE_LINK);
            isBaicai = getArguments().getBoolean(ISBAICAI);
            mPrice = getArguments().getString(PRICE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentShareBinding.inflate(inflater, container, false);
        binding.shareFriend.setOnClickListener(this::onClick);
        binding.shareTimeline.setOnClickListener(this::onClick);
        binding.shareMore.setOnClickListener(this::onClick);
        return binding.getRoot();
    }

    public void onClick(View view) {
        // The showMsg flag is set only when the sheet is hosted by the resale detail screen.
        if (requireActivity() instanceof ResaleDetailActivity) {
            ((ResaleDetailActivity) requireActivity()).showMsg = true;
        }
        // The bitmap stays null when there is no picture URL or when the image is not cached; the
        // share still goes out, just without a picture.
        Bitmap bitmap = null;
        if (mPictureLink != null
                && VolleyManager.get().getImageLoader().isCached(mPictureLink, SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT)) {
            // The image has just been found in the cache, so the returned container already holds
            // the bitmap, and the empty listener is only there to fill the argument.
            bitmap = VolleyManager.get().getImageLoader().get(mPictureLink, new VolleyManager.EmptyImageListener(),
                    SHARE_BITMAP_WIDTH, SHARE_BITMAP_HEIGHT).getBitmap();
        }
        WeiXinShareManager shareManager = mComponent.weiXinShareManager();
        boolean countryFlag = CountryEndpoint.get(mComponent.sharedPreferences()).isUnitedKingdom();
        boolean isDetailPage = requireActivity() instanceof ResaleDetailActivity;
        // clickId is whatever the caller set before showing the sheet, and 0 if it never set one.
        shareManager.setType(1, clickId);

        String channel;
        if (view == binding.shareFriend) {
            // The manager is initialised just before each WeChat share, in both the chat and
            // Moments branches.
            shareManager.init();
            shareManager.shareToFriend(mLink, mTitle, mDescription, bitmap, countryFlag, isDetailPage, isBaicai);
            channel = "微信聊天";
        } else if (view == binding.shareTimeline) {
            shareManager.init();
            shareManager.shareToTimeline(mLink, mTitle, mDescription, bitmap, countryFlag, isDetailPage);
            channel = "微信朋友圈";
        } else {
            Navigator.shareViaOtherApp(
                    requireActivity(),
                    getString(R.string.title_share),
                    mTitle,
                    mTitle,
                    getString(R.string.share_text, mTitle, mLink));
            channel = "More";
        }
        // Every channel logs the same event shape; only share_event differs, and price may be null
        // if no price argument was given.
        Bundle bundle = new Bundle();
        bundle.putString("content_name", mTitle);
        bundle.putString("share_event", channel);
        bundle.putString("content_type", "resale");
        bundle.putString("price", mPrice);
        mComponent.eventLogger().logFirebase("share", bundle);
        // The sheet closes after any of the three channels once the event has been logged.
        getDialog().cancel();
    }
}
