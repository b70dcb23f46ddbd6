package com.torrolix.weidou.util;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.adapter.AIInfoCardAdapter;
import com.torrolix.weidou.bean.OrdinaryZkAiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a swipeable stack of cards. The adapter holds a window of at most three items from
 * fullList, starting at currentIndex, with position 0 as the top card. swipeToNext flies the top
 * card off, removes it, appends the next item from fullList and tilts the rest.
 * swipeRightToRestore steps currentIndex back, rebuilds the window and slides the restored card
 * in. swipeInProgress rejects new swipes until the animation chain releases it.
 */
public class CardStackController {
    private final AIInfoCardAdapter adapter;
    private final List<OrdinaryZkAiBean> fullList;
    private int currentIndex = 0;

    /**
     * Pushed on each forward swipe and popped on each restore. Only whether it is empty is ever
     * read; the restored items come from fullList.
     */
    private final List<OrdinaryZkAiBean> historyStack = new ArrayList<>();

    private boolean swipeInProgress = false;

    private static final int VISIBLE_CARD_COUNT = 3;

    public CardStackController(List<OrdinaryZkAiBean> fullList, AIInfoCardAdapter adapter) {
        this.fullList = fullList;
        this.adapter = adapter;
    }

    public boolean isSwipeInProgress() {
        return swipeInProgress;
    }

    public void swipeToNext(boolean isLeftToRight) {
        // The last card can never be swiped away. An empty list also returns here, because size -
        // 1 is -1.
        if (swipeInProgress || currentIndex >= fullList.size() - 1) return;
        swipeInProgress = true;

        View current = adapter.getCardViewForPosition(0);
        if (current == null) {
            swipeInProgress = false;
            return;
        }

        historyStack.add(fullList.get(currentIndex));
        currentIndex++;
        // Example: a 400 px card swiped left to right ends at -480, which is more than its own
        // width away.
        float finalX = (isLeftToRight ? -current.getWidth() : current.getWidth()) * 1.2f;
        current.animate()
                .translationX(finalX)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    adapter.getItems().remove(0);
                    adapter.notifyItemRemoved(0);

                    // currentIndex was already advanced, so this is the first index past the
                    // window. Example: at currentIndex 3 with two items left after the removal,
                    // item 5 is appended, which makes the window 3, 4, 5.
                    int nextIndalexToAdd = currentIndex + adapter.getItems().size();
                    if (nextIndalexToAdd < fullList.size()) {
                        adapter.getItems().add(fullList.get(nextIndalexToAdd));
                        adapter.notifyItemInserted(adapter.getItems().size() - 1);
                    }
                    animateCardStackShift(); // 更新卡片的位置
                })
                .start();
    }

    public void update() {
        // Example: with 5 items and currentIndex 3, the window holds only items 3 and 4.
        int visibleCount = Math.min(currentIndex + VISIBLE_CARD_COUNT, fullList.size());
        List<OrdinaryZkAiBean> visibleItems = fullList.subList(currentIndex, visibleCount);
        adapter.getItems().clear();
        adapter.getItems().addAll(visibleItems);
        adapter.notifyItemRangeChanged(0, visibleItems.size());
        adapter.getRecyclerView().post(adapter::applyRotationWithAnim);
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    public int getTotalCount(){
        return fullList.size();
    }

    public void swipeRightToRestore() {
        if (swipeInProgress || currentIndex <= 0 || historyStack.isEmpty()) return;
        swipeInProgress = true;
        currentIndex--;

        if (!historyStack.isEmpty()) {
            historyStack.remove(historyStack.size() - 1);
        }

        int end = Math.min(currentIndex + VISIBLE_CARD_COUNT, fullList.size());
        List<OrdinaryZkAiBean> visibleItems = fullList.subList(currentIndex, end);
        adapter.getItems().clear();
        adapter.getItems().addAll(visibleItems);
        adapter.notifyDataSetChanged();

        adapter.getRecyclerView().post(() -> {
            View restore = adapter.getCardViewForPosition(0);
            if (restore != null) {
                // The restored card starts one width to the left and fully transparent, then
                // slides back to 0 while fading in.
                restore.setTranslationX(-restore.getWidth());
                restore.setAlpha(0f);
                restore.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> {
                            swipeInProgress = false;
                            adapter.applyRotationWithAnim();
                        })
                        .start();
            } else {
                // Even without a view at position 0, the flag is released, so later swipes are not
                // blocked.
                swipeInProgress = false;
            }
        });
    }

    private void animateCardStackShift() {
        RecyclerView rv = adapter.getRecyclerView();
        rv.post(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child == null) continue;

                int refreshPosition = rv.getChildViewHolder(child).getBindingAdapterPosition();
                float rotation;

                // The top card is straight, the second tilts 5 degrees and the third -5; any other
                // position is straightened.
                switch (refreshPosition) {
                    case 0:
                        rotation = 0f;
                        break;
                    case 1:
                        rotation = 5f;
                        break;
                    case 2:
                        rotation = -5f;
                        break;
                    default:
                        rotation = 0f;
                        break;
                }

                child.setPivotX(child.getWidth() / 2f);
                child.setPivotY(child.getHeight() / 2f);
                child.setTranslationY(0);

                child.animate()
                        .translationX(0f)
                        .rotation(rotation)
                        .setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
            }
            // The flag is released once the tilt animations start, not when they finish.
            swipeInProgress = false;
        });
    }
}
