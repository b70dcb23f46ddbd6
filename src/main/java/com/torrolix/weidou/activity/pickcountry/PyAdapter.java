/*
 * Keeps one flat list, entityList, where each LetterEntity header sits before the run of entries
 * it heads; view types, binding and letter lookup all index into it. update rebuilds the list. The
 * subclass supplies the two kinds of holders and their binding through the four abstract methods.
 * onCreateViewHolder and onBindViewHolder pick between them by whether a position holds a header.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list sorted by the entries' pinyin and split into sections, each under a letter header.
 * Entries that do not start with a letter go to one last section under the special letter.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_ENTITY = 1;

    /**
     * Headers and entries interleaved; adapter positions index this list directly.
     */
    public final List<PyEntity> entityList = new ArrayList<>();
    private final char specialLetter;

    public PyAdapter(List<? extends PyEntity> entityList, char specialLetter) {
        this.specialLetter = specialLetter;
        update(entityList);
    }

    /** Rebuilds the sections from the entries (in place), for a new or filtered list. */
    public void update(List<? extends PyEntity> entities) {
        List<PyEntity> sorted = new ArrayList<>(entities);
        // Entries starting with a letter come first, then the order is case-insensitive pinyin:
        // "9z", "Berry", "apple" sort as "apple", "Berry", "9z".
        Collections.sort(sorted, (a, b) -> {
            boolean la = startsWithLetter(a), lb = startsWithLetter(b);
            if (la != lb) {
                return la ? -1 : 1;
            }
            return a.getPinyin().compareToIgnoreCase(b.getPinyin());
        });
        // The list is cleared in place rather than replaced, and nothing is notified here, so
        // callers must call notifyDataSetChanged.
        entityList.clear();
        String current = null;
        for (PyEntity entity : sorted) {
            String letter = startsWithLetter(entity)
                    ? entity.getPinyin().substring(0, 1).toUpperCase()
                    : String.valueOf(specialLetter);
            // Sorting puts each letter in one run, so it gets one header: the list above becomes
            // A, apple, B, Berry, #, 9z.
            if (!letter.equals(current)) {
                entityList.add(new LetterEntity(letter));
                current = letter;
            }
            entityList.add(entity);
        }
    }

    private static boolean startsWithLetter(PyEntity entity) {
        String pinyin = entity.getPinyin();
        if (pinyin == null || pinyin.isEmpty()) {
            return false;
        }
        // Only ASCII a to z count. A null or empty pinyin, a digit, an accented letter or a CJK
        // first character all go to the special section.
        char c = Character.toLowerCase(pinyin.charAt(0));
        return c >= 'a' && c <= 'z';
    }

    /** The position of the letter's header, or -1 when no section has that letter. */
    public int getLetterPosition(String letter) {
        // A linear scan that returns the first header that matches, ignoring case.
        for (int i = 0; i < entityList.size(); i++) {
            PyEntity entity = entityList.get(i);
            if (entity instanceof LetterEntity && ((LetterEntity) entity).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);

    @Override
    public int getItemViewType(int position) {
        return entityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_ENTITY;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders are chosen by view type, so a header holder is never bound to an entry.
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
