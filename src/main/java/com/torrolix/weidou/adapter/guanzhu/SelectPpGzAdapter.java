/*
 * Lists brands under their index letters, using IndexableAdapter from indexablerv. The library
 * decides which rows are letter headers and which are brands, and calls the matching create and
 * bind methods. Each brand row's button flips that brand's flag in place and passes the new value
 * and the brand id to SelectPpActivity.
 */
package com.torrolix.weidou.adapter.guanzhu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.guanzhu.SelectPpActivity;
import com.torrolix.weidou.bean.PpGzBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Brands grouped under their index letter. The follow button of a row flips the brand's follow
 * flag and asks the host to follow (1) or unfollow (0) it.
 */
public class SelectPpGzAdapter extends IndexableAdapter<PpGzBean> {
    /**
     * The host screen. It scopes the logo loads and receives each follow change.
     */
    private final SelectPpActivity mActivity;
    /**
     * Created once from the activity and reused for both kinds of row.
     */
    private final LayoutInflater mInflater;

    public SelectPpGzAdapter(SelectPpActivity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Builds a letter-header row. onBindTitleViewHolder later casts the holder back to
     * TitleHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TitleHolder(mInflater.inflate(R.layout.item_select_pp_title, parent, false));
    }

    /**
     * Builds a brand row. onBindContentViewHolder casts the holder back, so this method must
     * return a ContentHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentHolder(mInflater.inflate(R.layout.item_select_pp_gz, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TitleHolder) holder).tvIndex.setText(indexTitle);
    }

    /**
     * Binds one brand and wires its button. The library hands over the entity itself rather than a
     * position.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, PpGzBean entity) {
        ContentHolder h = (ContentHolder) holder;
        h.tvName.setText(entity.title);
        // morenicon shows while the logo loads, when the load fails and when there is no logo.
        Glide.with(mActivity).load(entity.logo).placeholder(R.drawable.morenicon).error(R.drawable.morenicon).into(h.ivLogo);
        showState(h.tvGz, entity.isfavorit == 1);
        // The listener captures the bound entity. When the row is recycled and bound again, the
        // listener is replaced, so a click always changes the brand the row shows at that moment.
        h.tvGz.setOnClickListener(v -> {
            // A value of 1 becomes 0 and any other value becomes 1. The bean is changed in place,
            // so the new state is kept when the row is rebound.
            entity.isfavorit = entity.isfavorit == 1 ? 0 : 1;
            showState(h.tvGz, entity.isfavorit == 1);
            // The flag comes before the id here: 1 asks to follow the brand and 0 asks to unfollow
            // it.
            mActivity.doClick(entity.isfavorit, entity.id);
        });
    }

    /**
     * setSelected drives the button's selected look, and the text names the current state.
     */
    private void showState(TextView tvGz, boolean followed) {
        tvGz.setSelected(followed);
        tvGz.setText(followed ? R.string.text_subscribed : R.string.text_subscribe);
    }

    /**
     * Holds the text view of a letter-header row.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView tvIndex;

        TitleHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tvIndex);
        }
    }

    /**
     * Holds the logo, name and follow button of a brand row, each looked up once when the row is
     * created.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvName;
        final TextView tvGz;

        ContentHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tvName);
            tvGz = itemView.findViewById(R.id.tv_gz);
        }
    }
}
