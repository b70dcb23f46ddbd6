/*
 * Builds a fixed six-row profile editing list whose text is read from MyPreferences each time a
 * row is bound. Row 0 shows the user's name and photo, rows 1 to 4 show nickname, email, phone and
 * suggestion values, and row 5 is a delete action. getItemViewType maps each position to a type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and wires
 * its click to one of the two listener interfaces or to the public onRemoveClickListener. Nothing
 * is cached, so calling update() re-reads the preferences for every row.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.R;
import com.torrolix.weidou.util.MyPreferences;

public class MyEditorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Tracker mTracker;
    private final OnItemClickListener mListener;

    private final OnImageClickListener mImageListener;

    /**
     * Read only when row 5 is bound; if it is assigned after that row is already bound, call
     * update() so the row rebinds and picks it up.
     */
    public View.OnClickListener onRemoveClickListener;

    /**
     * Receives a position from 1 to 4 and the trimmed title text that row displayed when it was
     * bound.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, String strValue);
    }

    public static class MyCellViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mLabelView;
        public View mRootView;

        public MyCellViewHolder(View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(R.id.txt_item) ;
            mLabelView = (TextView)itemView.findViewById(R.id.label_item);
            mRootView = itemView.findViewById(R.id.listview_my_editor_cell);
        }
        /**
         * Replaces the item's click listener on every bind, so a recycled holder reports its
         * current position and value rather than those of its previous row.
         */
        public void bind(final int position, final String strValue, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, strValue);
                }
            });
        }
    }

    public static class MyDeleteViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;

        public MyDeleteViewHolder(View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(R.id.txt_item) ;
        }
        public void bind(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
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
        /**
         * A click anywhere on the header row calls the argument-less callback.
         */
        public void bind(final OnImageClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { listener.onItemClick(); }
            });
        }
    }

    public static interface OnImageClickListener {
        void onItemClick();
    }

    /**
     * Rebinds all six rows, which re-reads every preference value shown.
     */
    public void update(){
        notifyDataSetChanged();
    }
    public MyEditorListAdapter(Context mContext, OnItemClickListener listener, OnImageClickListener imageListener, Tracker tracker) {
        this.mContext = mContext;
        mListener = listener;
        mImageListener = imageListener;
        mTracker = tracker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // View type 0 is the header and 1 is the delete row; type 99, used for rows 1 to 4, falls
        // through to the default editor-cell layout.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my_info, parent, false);
                return new MyInfoViewHolder(v);
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my_delete, parent, false);
                return new MyDeleteViewHolder(v);
            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_my_editor, parent, false);
                return new MyCellViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()) {
            case 0: {
                MyInfoViewHolder infoViewHolder = (MyInfoViewHolder) holder;
                String strUserName = MyPreferences.getAppPerenceAttribute("user_name");
                infoViewHolder.mNameView.setText(strUserName);

                String strUserImage = MyPreferences.getAppPerenceAttribute("user_photo");
                String strUserWBImage = MyPreferences.getAppPerenceAttribute("user_wbphoto");
                String strImageURL = "";

                // The wb photo takes priority whenever it is non-empty; for example, with
                // user_photo "a" and user_wbphoto "b", "b" is loaded, and with user_wbphoto "" the
                // code falls back to "a".
                if(strUserWBImage != null && !strUserWBImage.isEmpty()) {
                    strImageURL = strUserWBImage;
                } else strImageURL = strUserImage;

                // With no usable URL, Glide is not called and the image view keeps whatever image
                // it last showed.
                if((strImageURL != null) && ((!strImageURL.equals("")))) {
                    Glide.with(mContext).load(strImageURL).centerCrop().placeholder(R.drawable.user_icon).into(infoViewHolder.mPhotoView);
                }

                ((MyInfoViewHolder)holder).bind(mImageListener);

                break;
            }
            case 1: {
                MyDeleteViewHolder deleteViewHolder = (MyDeleteViewHolder) holder;

                // With no listener set, the delete row keeps any click listener from an earlier
                // bind.
                if (onRemoveClickListener != null)
                    deleteViewHolder.bind(onRemoveClickListener);
                break;
            }
            case 99: {
                // The value later handed to mListener is the title text after this switch sets it,
                // trimmed, so an empty email or phone passes the hint string rather than an empty
                // string.
                MyCellViewHolder cellViewHolder = (MyCellViewHolder)holder;
                switch (position) {
                    case 1: {
                        String strValue = MyPreferences.getAppPerenceAttribute("user_name");
                        cellViewHolder.mTitleView.setText(strValue);
                        cellViewHolder.mLabelView.setText(R.string.label_mine_nickname);
                        break;
                    }
                    case 2: {
                        String strEmail = MyPreferences.getAppPerenceAttribute("user_email");
                        // placeholder addresses are shown as empty
                        if(strEmail.contains("@app-mail.example")) strEmail = "";

                        // After the placeholder check, an email such as "x@app-mail.example"
                        // becomes "" and the input-email hint is shown in its place.
                        if(TextUtils.isEmpty(strEmail)) {
                            cellViewHolder.mTitleView.setText(mContext.getString(
                                    R.string.text_input_email_address)
                            );
                        } else {
                            cellViewHolder.mTitleView.setText(strEmail);
                        }
                        cellViewHolder.mLabelView.setText(R.string.txt_mine_email);
                        break;
                    }
                    case 3: {
                        String strPhone = MyPreferences.getAppPerenceAttribute("user_phone");
                        // A stored value of exactly "true" or "false" is treated as no phone
                        // number, and the input-phone hint is shown instead.
                        if(strPhone.equals("true") || strPhone.equals("false")) {
                            cellViewHolder.mTitleView.setText(mContext.getString(
                                    R.string.text_input_phone_number)
                            );
                        } else {
                            cellViewHolder.mTitleView.setText(strPhone);
                        }
                        cellViewHolder.mLabelView.setText(R.string.txt_mine_phone);
                        break;
                    }
                    case 4: {
                        String strSuggestion = MyPreferences.getAppPerenceAttribute("user_suggestion");
                        // Calling equals on the literal means a null or any value other than
                        // "true" shows the false text.
                        if("true".equals(strSuggestion)) {
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_suggestion_true);
                        } else {
                            cellViewHolder.mTitleView.setText(R.string.txt_mine_suggestion_false);
                        }
                        cellViewHolder.mLabelView.setText(R.string.txt_mine_suggestion);
                        break;
                    }
                }

                ((MyCellViewHolder)holder).bind(position,
                        cellViewHolder.mTitleView.getText().toString().trim(), mListener);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed: the header, four editor cells and the delete row.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {

        // Worked mapping: position 0 gives 0, position 5 gives 1, and positions 1 to 4 give 99.
        if(position == 0) return 0;
        else if(position == 5) return 1;
        else return 99;
    }
}
