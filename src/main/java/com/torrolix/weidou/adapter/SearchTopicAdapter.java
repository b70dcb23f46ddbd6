/*
 * Shows search topics as selectable tiles and keeps a running count of selected ones. Tapping a
 * tile flips its select flag in the shared list, adjusts num, tells the DoClickListener what was
 * added or removed, and redraws every tile so the corner mark follows the flag. The adapter keeps
 * the caller's list, and num starts at zero and is not reset by setData, so callers set it with
 * setNum to match the current selection.
 */
package com.torrolix.weidou.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.databinding.ItemTreasureTopicSelectedItemBinding;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter {
    private List<SearchTopicBean> data = new ArrayList<>();

    private final AppCompatActivity mActivity;
    private int num;
    private DoClickListener mDoClickListener;

    public SearchTopicAdapter(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the given list itself, so select changes made here show in the caller's list; a null
     * list makes getItemCount throw.
     */
    public void setData(List<SearchTopicBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTreasureTopicSelectedItemBinding binding = ItemTreasureTopicSelectedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemTreasureTopicSelectedItemBinding binding;

        public ViewHolder(ItemTreasureTopicSelectedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void setData(int position) {
            SearchTopicBean bean = data.get(position);
            binding.title.setText("#" + bean.title);

            //(圖片)
            if (!TextUtils.isEmpty(bean.coverImageUrl) && !bean.coverImageUrl.endsWith("null")) {
                FrescoUtils.loadImageFromUrl(binding.picture, bean.coverImageUrl);
            } else {
                FrescoUtils.loadImageFromResource(binding.picture, R.drawable.topic_default_bg);
            }

            // select of 0 means unselected; any other value shows the corner mark.
            if (bean.select == 0) {
                binding.corner.setVisibility(View.GONE);
            } else {
                binding.corner.setVisibility(View.VISIBLE);
            }

            //(多少個成員)
            binding.topicMember.setText(mActivity.getString(R.string.topic_member, bean.itemsCount));
            itemView.setOnClickListener(v -> {
                // position is the one captured at bind; notifyDataSetChanged after each tap
                // rebinds every row, so the captured value is refreshed.
                if (data.get(position).select == 0) {
                    // Once num reaches 9999999 no further topic can be selected; the listener gets
                    // showTips and nothing changes.
                    if (num >= 9999999) {
                        if (mDoClickListener != null) {
                            mDoClickListener.showTips();
                        }
                        return;
                    }
                    data.get(position).select = 1;
                    num++;
                    // Topics in group 1 are reported with their id negated, so id 42 becomes -42;
                    // others keep the plain id. Removal below uses the same sign rule.
                    if (data.get(position).group == 1) {
                        if (mDoClickListener != null) {
                            mDoClickListener.addData(bean.title, -bean.id, data.get(position));
                        }
                    } else {
                        if (mDoClickListener != null) {
                            mDoClickListener.addData(bean.title, bean.id, data.get(position));
                        }
                    }
                } else {
                    data.get(position).select = 0;
                    num--;
                    if (data.get(position).group == 1) {
                        if (mDoClickListener != null) {
                            mDoClickListener.deleteData(bean.title, -bean.id, data.get(position));
                        }
                    } else {
                        if (mDoClickListener != null) {
                            mDoClickListener.deleteData(bean.title, bean.id, data.get(position));
                        }
                    }
                }
                notifyDataSetChanged();
            });
        }
    }

    public void setDoClickListener(DoClickListener doClickListener) {
        mDoClickListener = doClickListener;
    }


    public interface DoClickListener {
        void addData(String title, int id, SearchTopicBean itemsBean);

        void deleteData(String title, int id, SearchTopicBean itemsBean);

        void showTips();
    }
}
