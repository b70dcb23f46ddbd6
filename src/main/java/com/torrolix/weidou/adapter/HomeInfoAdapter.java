/*
 * Binds home-page entry tiles from HomeHeadBean items, each with an icon, a title, and a
 * description in one of two text views. setData replaces the list and redraws it.
 * setEntryInjectIds supplies ids by position, and each bind tags its row with
 * EntryInjectViews.mark. All clicks go to one static listener set through setOnItemClickListener.
 * The stored language preference picks one of three branches, but all three apply the same display
 * rules.
 */
package com.torrolix.weidou.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.HomeHeadBean;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter<HomeInfoAdapter.ViewHolder> {
    List<HomeHeadBean> data = new ArrayList<>();
    Activity mActivity;
    Fragment mFragment;
    /**
     * May be null or shorter than data. Rows past its end are marked with a null id.
     */
    private List<String> entryInjectIds;


    public HomeInfoAdapter(Activity activity, Fragment f) {
        this.mActivity = activity;
        mFragment=f;
    }

    public void setData(List<HomeHeadBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. The ids apply as rows are next bound.
     */
    public void setEntryInjectIds(List<String> entryInjectIds) {
        this.entryInjectIds = entryInjectIds;

    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
    //声明自定义的接口
    public static OnItemClickListener mOnItemClickListener;
    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener listener){
        // The field is static, so the listener set last by any instance receives clicks from every
        // HomeInfoAdapter row. If none is set, a click throws NullPointerException.
        HomeInfoAdapter.mOnItemClickListener= listener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_gw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeInfoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final HomeHeadBean bean = data.get(position);
        View view = holder.itemView;
        // Row 2 gets entryInjectIds[2] when that list has at least 3 entries; otherwise it gets
        // null.
        String entryId = entryInjectIds != null && position < entryInjectIds.size() ? entryInjectIds.get(position) : null;
        EntryInjectViews.mark(view, entryId);

        // A null bean skips binding, and the recycled row keeps its earlier content.
        if (bean != null) {
            FrescoUtils.loadImageFromUrl(holder.imageView, bean.iconNew);
            // Read on every bind from the "ecentime_language" preference. "zh", any other value
            // and empty all take branches with the same rules.
            String languageName = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");

            if (!TextUtils.isEmpty(languageName)) {
                if (languageName.equals("zh")) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.name);

                    // A null or empty description hides both description views.
                    if (TextUtils.isEmpty(bean.description)) {
                        holder.tvDesc.setVisibility(View.GONE);
                        holder. tvDesc1.setVisibility(View.GONE);
                    } else {
                        // Position 4 always uses tvDesc1. Otherwise, with more than four items,
                        // descriptions longer than four characters use tvDesc1 and shorter ones
                        // use tvDesc; with four or fewer items, tvDesc is always used. For
                        // example, with 6 items, "Daily deals" (11 characters) at position 2 goes
                        // to tvDesc1, and "Sale" (4 characters) goes to tvDesc.
                        if (position == 4) {
                            holder. tvDesc1.setVisibility(View.VISIBLE);
                            holder.  tvDesc1.setText(bean.description);
                            holder.tvDesc.setVisibility(View.GONE);

                        } else {
                            if (data.size() > 4) {
                                if (bean.description.length() > 4) {
                                    holder.  tvDesc1.setVisibility(View.VISIBLE);
                                    holder. tvDesc1.setText(bean.description);
                                    holder.tvDesc.setVisibility(View.GONE);
                                } else {
                                    holder. tvDesc.setVisibility(View.VISIBLE);
                                    holder.tvDesc.setText(bean.description);
                                    holder.  tvDesc1.setVisibility(View.GONE);
                                }
                            } else {
                                holder. tvDesc.setVisibility(View.VISIBLE);
                                holder.tvDesc.setText(bean.description);
                                holder.  tvDesc1.setVisibility(View.GONE);
                            }
                        }

                    }
                } else {
                    // Same title and description rules as the "zh" branch.
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.name);

                    if (TextUtils.isEmpty(bean.description)) {
                        holder.tvDesc.setVisibility(View.GONE);
                        holder.  tvDesc1.setVisibility(View.GONE);
                    } else {
                        if (position == 4) {
                            holder.  tvDesc1.setVisibility(View.VISIBLE);
                            holder. tvDesc1.setText(bean.description);
                            holder.tvDesc.setVisibility(View.GONE);

                        } else {
                            if (data.size() > 4) {
                                if (bean.description.length() > 4) {
                                    holder. tvDesc1.setVisibility(View.VISIBLE);
                                    holder.  tvDesc1.setText(bean.description);
                                    holder.tvDesc.setVisibility(View.GONE);
                                } else {
                                    holder.tvDesc.setVisibility(View.VISIBLE);
                                    holder.  tvDesc.setText(bean.description);
                                    holder. tvDesc1.setVisibility(View.GONE);
                                }
                            } else {
                                holder.tvDesc.setVisibility(View.VISIBLE);
                                holder.  tvDesc.setText(bean.description);
                                holder.  tvDesc1.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            } else {
                // With no stored language the same rules apply again.
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(bean.name);

                if (TextUtils.isEmpty(bean.description)) {
                    holder.tvDesc.setVisibility(View.GONE);
                    holder.  tvDesc1.setVisibility(View.GONE);
                } else {
                    if (position == 4) {
                        holder.  tvDesc1.setVisibility(View.VISIBLE);
                        holder. tvDesc1.setText(bean.description);
                        holder.tvDesc.setVisibility(View.GONE);

                    } else {
                        if (data.size() > 4) {
                            if (bean.description.length() > 4) {
                                holder. tvDesc1.setVisibility(View.VISIBLE);
                                holder.  tvDesc1.setText(bean.description);
                                holder.tvDesc.setVisibility(View.GONE);
                            } else {
                                holder.tvDesc.setVisibility(View.VISIBLE);
                                holder.  tvDesc.setText(bean.description);
                                holder. tvDesc1.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvDesc.setVisibility(View.VISIBLE);
                            holder.  tvDesc.setText(bean.description);
                            holder.  tvDesc1.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView tvTitle;
        TextView tvDesc,tvDesc1;
        ViewHolder(View view) {
            super(view);
            imageView = ((SimpleDraweeView) view.findViewById(R.id.ivImg));
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvDesc1 = view.findViewById(R.id.tvDesc1);
            view.setOnClickListener(v -> {
                // The layout position is read at click time, so it reflects the row's current
                // place in the list.
                mOnItemClickListener.onClick(getLayoutPosition());
            });
        }


    }
}
