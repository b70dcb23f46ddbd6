/*
 * Builds an account menu list whose rows depend on whether a non-empty user id is stored in
 * MyPreferences. getItemCount, getItemViewType and onBindViewHolder each call isLogin again, so
 * the row count, the position of the last-row version type and the menu order change together.
 * When logged in, the list has a profile header, five menu rows (favourites, feedback, language,
 * privacy, log off) and a version row; when logged out, it has a sign-in header, three menu rows
 * and the version row. Each menu row gets a new inner click listener that starts another screen,
 * and some of these listeners first send an analytics event through the shared Tracker. The two
 * discount lists are filled only by addAll and emptied only by clear, and both calls notify a full
 * rebind.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.AccessActivity;
import com.torrolix.weidou.activity.FavouriteListActivity;
import com.torrolix.weidou.activity.IndividualInfoActivity;
import com.torrolix.weidou.activity.LanguageActivity;
import com.torrolix.weidou.activity.PrivacyActivity;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.util.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int mWidth;
    private final int ONE_LINE_SHOW_NUMBER = 2;
    private Tracker mTracker;

    /**
     * Start empty in the constructor; addAll appends to them and clear empties them.
     */
    private List<DiscountListBody> mDiscountDataset;
    private List<DiscountListBody> mBrandDiscountDataset;
    private Context mContext;

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mMoreView;
        public View mRootView;
        public RecyclerView mHotRecyclerView;
        public ImageView mIconView;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(R.id.txt_category_title);
            mMoreView = (TextView)itemView.findViewById(R.id.txt_category_more);
            mRootView = itemView.findViewById(R.id.small_listview);
            mHotRecyclerView = (RecyclerView)itemView.findViewById(R.id.grid_hot_item);
            mIconView = (ImageView)itemView.findViewById(R.id.img_my_icon) ;
        }
    }

    public static class MyInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mNameView;
        public ImageView mPhotoView;
        protected ImageLoader mImageLoader;
        public View mRootView;

        public MyInfoViewHolder(View itemView) {
            super(itemView);
            mNameView = (TextView)itemView.findViewById(R.id.txt_user_name);
            mPhotoView = (ImageView)itemView.findViewById(R.id.user_image);
            mRootView = itemView.findViewById(R.id.listview_layout_my_info);
        }
    }

    public static class MyCellViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public ImageView mIconView;
        public View mRootView;

        public MyCellViewHolder(View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(R.id.txt_my_text) ;
            mIconView = (ImageView)itemView.findViewById(R.id.img_my_icon);
            mRootView = itemView.findViewById(R.id.listview_layout_my_cell);
        }
    }

    /**
     * The constructor sets both the title and the root to GONE, so this row takes no visible space
     * whatever text is written into it later.
     */
    public static class MyVersionViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public View mRootView;

        public MyVersionViewHolder(View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(R.id.txt_my_text) ;
            mRootView = itemView.findViewById(R.id.listview_layout_my_cell);
            mTitleView.setVisibility(View.GONE);
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message given at construction as a long toast on each click.
     */
    private class OnNoRecordClick implements View.OnClickListener {

        String mMsg;

        public OnNoRecordClick(String msg) {
            mMsg = msg;
        }
        @Override
        public void onClick(View v) {
            Toast.makeText(mContext,
                    mMsg,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a privacy event with the fixed label "0", then opens PrivacyActivity.
     */
    private class OnJumpPrivacyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AMy_List")
                    .setAction("Privacy")
                    .setLabel("0")
                    .build());
            Intent intent = new Intent(mContext, PrivacyActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Labels the event with the stored user id before opening the profile screen,
     * IndividualInfoActivity.
     */
    private class OnInfoClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String strUserId = MyPreferences.getAppPerenceAttribute("userid");
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AMy_List")
                    .setAction("InfoClick")
                    .setLabel(strUserId)
                    .build());
            Intent intent = new Intent(mContext, IndividualInfoActivity.class);
            mContext.startActivity(intent);
        }
    }

    private class OnLogOffClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The id is read and sent before clearAllAppPerenceAttribut runs, because the clear
            // removes it. Clearing also makes isLogin return false, so the next rebind shows the
            // logged-out layout.
            String strUserId = MyPreferences.getAppPerenceAttribute("userid");
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AMy_List")
                    .setAction("LogOff")
                    .setLabel(strUserId)
                    .build());
            MyPreferences.clearAllAppPerenceAttribut();
            Toast.makeText(mContext,
                    mContext.getString(R.string.text_click_to_sign_out),
                    Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent(mContext, AccessActivity.class);
            // The same extra is set by OnLogInClick, so AccessActivity receives the same flag
            // whether it is reached by signing in or by logging off.
            intent.putExtra("fromMainActivity", true);
            mContext.startActivity(intent);
        }
    }

    private class OnLogInClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, AccessActivity.class);
            intent.putExtra("fromMainActivity", true);
            mContext.startActivity(intent);
        }
    }

    private class OnLanguageClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, LanguageActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens a fixed contact web page in whichever app handles ACTION_VIEW for that address.
     */
    private class OnCommentClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Uri uri = Uri.parse("https://www.contact-site.example/contact-us");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    private class OnJumpFavoriteClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String strUserId = MyPreferences.getAppPerenceAttribute("userid");
            // An empty id is replaced with "0", so the event label is never empty and matches the
            // label the privacy event uses.
            if(strUserId.isEmpty()) strUserId = "0";

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AMy_List")
                    .setAction("Favorite")
                    .setLabel(strUserId)
                    .build());

            Intent intent = new Intent(mContext, FavouriteListActivity.class);
            mContext.startActivity(intent);

        }
    }

    /**
     * The tracker is stored for the click listeners that send events, and the width is kept in
     * mWidth. Both lists start empty.
     */
    public MyListAdapter(Context context, int width, Tracker tracker) {
        super();

        mContext = context;

        mDiscountDataset = new ArrayList<DiscountListBody>() ;
        mBrandDiscountDataset = new ArrayList<DiscountListBody>() ;

        mWidth = width;
        mTracker = tracker;
    }
    @Override
    public int getItemViewType(int position)
    {
        int viewType;

        // The last position is checked first, because its index moves with the login state. Logged
        // in, the count is 7, so position 6 gives 98, position 0 gives 0, and positions 1 to 5
        // give 99. Logged out, the count is 5, so position 4 gives 98.
        if(position == getItemCount() - 1) viewType = 98;
        else if(position == 0) viewType = 0;
        else viewType = 99;

        return viewType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // Type 99, and any other type not listed, falls through to the default menu-cell layout.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my_info, parent, false);
                return new MyInfoViewHolder(v);
            case 98:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my_version, parent, false);
                return new MyVersionViewHolder(v);
            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my, parent, false);
                return new MyCellViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:
                MyInfoViewHolder infoViewHolder = (MyInfoViewHolder)holder;

                if(isLogin()) {
                    String strUserName = MyPreferences.getAppPerenceAttribute("user_name");
                    infoViewHolder.mNameView.setText(strUserName);

                    String strUserImage = MyPreferences.getAppPerenceAttribute("user_photo");
                    String strUserWBImage = MyPreferences.getAppPerenceAttribute("user_wbphoto");
                    String strImageURL = "";

                    // The wb photo takes priority when it is non-empty. Glide runs only for a
                    // non-empty URL; otherwise the photo view keeps the image from its previous
                    // bind.
                    if(strUserWBImage != null && !strUserWBImage.isEmpty()) strImageURL = strUserWBImage;
                    else strImageURL = strUserImage;

                    if((strImageURL != null) && ((!strImageURL.equals("")))) {
                        Glide.with(mContext).load(strImageURL).centerCrop().placeholder(R.drawable.user_icon).into(infoViewHolder.mPhotoView);
                    }
                    ((MyInfoViewHolder)holder).mRootView.setOnClickListener(new OnInfoClick());
                } else {
                    // The logged-out header shows the sign-in prompt, resets the photo to the
                    // default icon, and opens AccessActivity on click.
                    infoViewHolder.mNameView.setText(mContext.getString(R.string.text_click_to_sign_in));
                    infoViewHolder.mPhotoView.setImageResource(R.drawable.user_icon);
                    infoViewHolder.mRootView.setOnClickListener(new OnLogInClick());
                }
                break;
            case 98: {
                MyVersionViewHolder versionViewHolder = (MyVersionViewHolder)holder;
                // The text goes into a title that the holder's constructor has already hidden.
                versionViewHolder.mTitleView.setText("v3.2.1");
                break;
            }
            case 99: {
                MyCellViewHolder cellViewHolder = (MyCellViewHolder)holder;
                // Logged in, positions 1 to 5 map in order to favourites, feedback, language,
                // privacy and log off.
                if(isLogin()) {
                    switch (position) {
                        case 1:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_my_favourite);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.my_favourites_ic_save);
                            if(isLogin()) {
                                cellViewHolder.mRootView.setOnClickListener(new OnJumpFavoriteClick());
                                cellViewHolder.mRootView.setVisibility(View.VISIBLE);
                            } else {
                                cellViewHolder.mRootView.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_comment);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_feedback);
                            cellViewHolder.mRootView.setOnClickListener(new OnCommentClick());
                            break;

                        case 3:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_language);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_language);
                            cellViewHolder.mRootView.setOnClickListener(new OnLanguageClick());
                            break;

                        case 4:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_privacy);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_privacy);
                            cellViewHolder.mRootView.setOnClickListener(new OnJumpPrivacyClick());
                            break;

                        case 5:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_logoff);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_logout);
                            cellViewHolder.mRootView.setOnClickListener(new OnLogOffClick());
                            break;
                    }
                } else {
                    // Logged out, feedback, language and privacy move up to positions 1 to 3, and
                    // there is no favourites or log-off row.
                    switch (position) {
                        case 1:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_comment);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_feedback);
                            cellViewHolder.mRootView.setOnClickListener(new OnCommentClick());
                            break;

                        case 2:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_language);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_language);
                            cellViewHolder.mRootView.setOnClickListener(new OnLanguageClick());
                            break;

                        case 3:
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_privacy);
                            cellViewHolder.mIconView.setBackgroundResource(R.drawable.ic_privacy);
                            cellViewHolder.mRootView.setOnClickListener(new OnJumpPrivacyClick());
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Logged in gives 7 rows (header, five menu rows, version). Otherwise the result is 5 rows
        // (header, three menu rows, version).
        if(isLogin()) return (isLogin()) ? 7 : 6;
        else return (isLogin()) ? 6 : 5;
    }

    /**
     * A user counts as logged in when the stored "userid" is non-null and non-empty. The value is
     * read fresh on each call, so a sign-in or log-off shows up on the next rebind.
     */
    private boolean isLogin () {

        String strUserId = MyPreferences.getAppPerenceAttribute("userid");

        if(strUserId == null || strUserId.isEmpty()) return false;
        else return true;
    }

    /**
     * Empties both lists and rebinds every row.
     */
    public void clear() {
        mDiscountDataset.clear();
        mBrandDiscountDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, which re-reads the login state and the profile preferences, for example
     * after returning from sign-in.
     */
    public void update(){
        notifyDataSetChanged();
    }

    /**
     * Appends both lists in order, keeping any duplicates, then notifies once for the whole batch.
     */
    public void addAll(List<DiscountListBody> discountList, List<DiscountListBody> brandList)
    {
        mDiscountDataset.addAll(discountList);
        mBrandDiscountDataset.addAll(brandList);
        notifyDataSetChanged();
    }
}
