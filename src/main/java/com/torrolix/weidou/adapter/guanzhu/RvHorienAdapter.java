package com.torrolix.weidou.adapter.guanzhu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row of follow choices: brands (type 0), users (1), product types (2) or deal
 * types (3), each with its picture, name and follow button. The button flips the item's follow
 * flag and reports the row type, the item id and the new state to the host. A user's picture
 * opens their page (or goes to the host's DoHeadClick when it set one); the position is kept in
 * Constants.headPosition so the host can mirror a follow change made there. With tip text set
 * (the follow settings screen) the button names the state; otherwise it is a check mark.
 */
public class RvHorienAdapter extends RecyclerView.Adapter<RvHorienAdapter.ViewHolder> {

    public interface DoClick {
        void clickItem(int type, String id, boolean choose);

        /** Called when the row is given an empty list. */
        void showEmpty();
    }

    public interface DoHeadClick {
        void clickItem(int type, int position);
    }

    private final Context mContext;
    private final int mType;
    private final List<CommentGzBean> mData = new ArrayList<>();
    private DoClick mDoClick;
    private DoHeadClick mDoHeadClick;
    private String mTipText;

    public RvHorienAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setData(List<CommentGzBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        if (mData.isEmpty() && mDoClick != null) {
            mDoClick.showEmpty();
        }
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
    }

    public void setDoClick(DoClick doClick) {
        mDoClick = doClick;
    }

    public void setDoHeadClick(DoHeadClick doHeadClick) {
        mDoHeadClick = doHeadClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_horien, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentGzBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        Glide.with(mContext).load(bean.img).placeholder(R.drawable.morenicon).error(R.drawable.morenicon).into(holder.ivLogo);
        showState(holder.tvGz, bean.isfavorit == 1);
        holder.tvGz.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            CommentGzBean item = mData.get(at);
            item.isfavorit = item.isfavorit == 1 ? 0 : 1;
            showState(holder.tvGz, item.isfavorit == 1);
            if (mDoClick != null) {
                mDoClick.clickItem(mType, String.valueOf(item.id), item.isfavorit == 1);
            }
        });
        holder.ivLogo.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (mType != 1 || at == RecyclerView.NO_POSITION) {
                return;
            }
            Constants.headPosition = at;
            Constants.clickHead = true;
            if (mDoHeadClick != null) {
                mDoHeadClick.clickItem(mType, at);
                return;
            }
            UserModel user = new UserModel();
            user.setId(String.valueOf(mData.get(at).id));
            user.setName(mData.get(at).name);
            user.setAvatarImageUrl(mData.get(at).img);
            mContext.startActivity(ProfileActivity.getCallingIntent(mContext, user, "follow"));
        });
    }

    private void showState(TextView tvGz, boolean followed) {
        tvGz.setSelected(followed);
        if (TextUtils.isEmpty(mTipText)) {
            tvGz.setText(followed ? "✓" : "+");
        } else {
            tvGz.setText(followed ? R.string.text_subscribed : R.string.text_subscribe);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvName;
        final TextView tvGz;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tvName);
            tvGz = itemView.findViewById(R.id.tv_gz);
        }
    }
}
