/*
 * Keeps an ArrayList of items behind a BaseAdapter, so list views can read the count, items and
 * ids while subclasses supply the row views. Every method that changes the list edits it first and
 * then calls notifyDataSetChanged, so attached views redraw after each single edit.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.torrolix.weidou.entity.InfoDetailBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ArrayAdapter<T> extends BaseAdapter {
    private ArrayList<T> mItems;

    public ArrayAdapter(Context mContext, int positionRedPacket, List<InfoDetailBean.LinkListBean> linkListBeans) {
        this.mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * the adapter; null gives an empty adapter.
     */
    public ArrayAdapter(ArrayList<T> items) {
        mItems = new ArrayList<>();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        mItems.add(index, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(T... items) {
        Collections.addAll(mItems, items);
        notifyDataSetChanged();
    }

    public void addAll(int index, Collection<? extends T> items) {
        mItems.addAll(index, items);
        notifyDataSetChanged();
    }

    public void addAll(int index, T... items) {
        // Inserts each item one slot after the previous one, keeping their order: index 2 with
        // items a, b puts a at 2 and b at 3.
        for (int i = index; i < items.length  + index; i++) {
            mItems.add(i, items[i - index]);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void set(int index, T item) {
        mItems.set(index, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        mItems.remove(index);
        notifyDataSetChanged();
    }

    public void removePositions(Collection<Integer> positions) {
        ArrayList<Integer> list = new ArrayList<>(positions);
        // Removes from the highest position down so that earlier removals do not shift indexes
        // still to come: positions 1 and 3 remove index 3, then index 1. Each pos is an int, so
        // remove uses the index overload; a repeated position removes a second, shifted item.
        Collections.sort(list);
        Collections.reverse(list);
        for (int pos : list)
            mItems.remove(pos);
        notifyDataSetChanged();
    }

    public void removeAll(Collection<T> collection) {
        mItems.removeAll(collection);
        notifyDataSetChanged();
    }

    public void retainAll(Collection<T> collection) {
        mItems.retainAll(collection);
        notifyDataSetChanged();
    }

    public int indexOf(T item) {
        return mItems.indexOf(item);
    }
}
