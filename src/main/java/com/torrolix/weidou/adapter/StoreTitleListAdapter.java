/*
 * Lists StoreTitleBody entries, each with a logo, a title and an icon shown or hidden by its china
 * flag. It groups rows under inline headers and feeds a section index. onBindViewHolder fills a
 * row and asks setHeaderLogic whether that row starts a new group, by comparing its header with
 * the previous row's header. getSections walks mDataset once to build the section list and two
 * lookup tables, which getPositionForSection and getSectionForPosition read. Because of this,
 * getSections must run before those lookups. Equal headers that are not adjacent form separate
 * groups, both inline and in the section list.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.pojo.StoreTitleBody;
import com.torrolix.weidou.util.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreTitleListAdapter extends RecyclerView.Adapter<StoreTitleListAdapter.ViewHolder>
        implements EasyRecyclerSectionIndexer<EasySection> {

    private Context mContext;
    private List<StoreTitleBody> mDataset;

    public interface OnItemClickListener {
        void onItemClick(StoreTitleBody body);
    }

    private final OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mBrandsImg;
        public TextView mHeaderView;
        public TextView mTitleView;
        public ImageView mChinaView;
        public View mRootView;

        public ViewHolder(View v) {
            super(v);

            mBrandsImg = (SimpleDraweeView) v.findViewById(R.id.vBrandsImg);
            mHeaderView = (TextView) v.findViewById(R.id.section_header_tv);
            mTitleView = (TextView) v.findViewById(R.id.txt_store_title);
            mChinaView = (ImageView) v.findViewById(R.id.img_china);
            mRootView = v.findViewById(R.id.listview_layout_store_title);
        }

        /**
         * The listener is replaced on every bind, so a recycled row reports the store it currently
         * shows.
         */
        public void bind(final StoreTitleBody storeTitleBody, final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(storeTitleBody);
                }
            });
        }

    }

    public StoreTitleListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<StoreTitleBody>();
        mListener = listener;
    }

    @Override    // Create new views (invoked by the layout manager)
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_store_title, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(ViewHolder holder, int position) {

        StoreTitleBody storeTitleBody = mDataset.get(position);

        String imgUrl = storeTitleBody.image;

        FrescoUtils.loadImageFromUrl(holder.mBrandsImg, imgUrl);

        // Null and empty titles both become an empty string, so a recycled row never keeps the
        // previous store's name.
        if (!TextUtils.isEmpty(storeTitleBody.title)) {
            holder.mTitleView.setText(storeTitleBody.title);
        } else {
            holder.mTitleView.setText("");
        }

        // Both branches set the visibility, so a recycled row never inherits the icon state of an
        // earlier item.
        if (storeTitleBody.china) {

            holder.mChinaView.setVisibility(View.VISIBLE);

        } else {

            holder.mChinaView.setVisibility(View.GONE);
        }

        setHeaderLogic(storeTitleBody, holder.mHeaderView, holder, position);

        holder.bind(storeTitleBody, mListener);
    }

    /**
     * Shows the header only where a run of equal headers begins. For headers A, A, B, rows 0 and 2
     * show A and B, and row 1 hides its header.
     */
    public void setHeaderLogic(StoreTitleBody currentBody, TextView headerView, ViewHolder holder, int position) {

        // first element
        if (position == 0) {
            setHeader(true, headerView, currentBody.getHeader());
        } else {

            StoreTitleBody previousBody = mDataset.get(position - 1);

            if (!currentBody.getHeader().equals(previousBody.getHeader())) {
                setHeader(true, headerView, currentBody.getHeader());
            } else {
                setHeader(false, headerView, null);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mDataset.size();

    }

    /**
     * header is read only when isNecessary is true, which is why the hiding call passes null.
     */
    public void setHeader(boolean isNecessary, TextView mHeader, String header) {
        if (isNecessary) {
            mHeader.setText(header);
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each adapter position to the index of its section; filled by getSections.
     */
    private SparseIntArray sectionOfPosition;
    /**
     * Maps each section index to the position of its first row; filled by getSections.
     */
    private SparseIntArray positionOfSection;
    private List<EasySection> easySections;

    /**
     * Rebuilds all three caches from scratch on each call. Each row's letter is compared only with
     * the newest section. Headers A, A, B, A give sections A, B, A, positionOfSection {0:0, 1:2,
     * 2:3} and sectionOfPosition {0:0, 1:0, 2:1, 3:2}.
     */
    @Override public List<EasySection> getSections() {
        this.resetSectionCache();
        int count = this.getItemCount();
        // With no items, the cleared empty list is returned and both tables stay empty.
        if (count < 1) return easySections;
        for (int position = 0; position < count; position++) {
            int section;
            int sectionPosition;
            String letter = this.mDataset.get(position).getHeader();
            // While no section exists this is 0, so the size check below fails and the first row
            // goes to the branch that opens section 0.
            int sectionIndex = this.easySections.size() == 0 ? 0 : this.easySections.size() - 1;
            if (sectionIndex < this.easySections.size()) {
                if (!this.easySections.get(sectionIndex).letter.equals(letter)) {
                    sectionPosition = position;
                    this.easySections.add(new EasySection(letter));
                    section = this.easySections.size() - 1;
                    sectionIndex = section;
                    this.positionOfSection.put(section, sectionPosition);
                }
            } else if (sectionIndex == 0) {
                section = 0;
                sectionPosition = position;
                this.easySections.add(new EasySection(letter));
                this.positionOfSection.put(section, sectionPosition);
            }
            // Runs for every row, so a row matching the newest section is recorded under that
            // section's index.
            this.sectionOfPosition.put(position, sectionIndex);
        }
        return this.easySections;
    }

    /**
     * Creates the caches on first use and empties them afterwards, so repeated getSections calls
     * do not pile up sections.
     */
    private void resetSectionCache() {
        if (easySections == null) {
            easySections = new ArrayList<>();
        }
        if (easySections.size() > 0) {
            easySections.clear();
        }

        if (sectionOfPosition == null) {
            sectionOfPosition = new SparseIntArray();
        }
        if (sectionOfPosition.size() > 0) {
            sectionOfPosition.clear();
        }

        if (positionOfSection == null) {
            positionOfSection = new SparseIntArray();
        }
        if (positionOfSection.size() > 0) {
            positionOfSection.clear();
        }
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so an unknown section maps to position 0.
     */
    @Override public int getPositionForSection(int section) {
        return this.positionOfSection.get(section);
    }

    /**
     * An unknown position likewise maps to section 0.
     */
    @Override public int getSectionForPosition(int position) {
        return this.sectionOfPosition.get(position);
    }

    public void clear() {

        mDataset.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends and refreshes everything; the sections are stale until getSections is called again.
     */
    public void addAll(List<StoreTitleBody> bodies) {
        mDataset.addAll(bodies);
        notifyDataSetChanged();
    }


}
