package com.torrolix.weidou.view;

/**
 * The search suggestions' contract: the search screens are told which text the user picked.
 */
public class SearchPop {

    private SearchPop() {
    }

    public interface TextListener {
        /** The user picked {@code showText}, found at {@code index} of the suggestions. */
        void getShowText(String showText, int index);
    }
}
