package com.peldezo.lottiebottomnav;

/**
 * One bottom-bar item: its title font, a tag, and the Lottie animations it shows when selected
 * and when not.
 */
public class MenuItem {

    /** Where the Lottie files are read from. */
    public enum Source {
        Assets
    }

    String lottieFile;
    Source source = Source.Assets;
    FontItem fontItem;
    String tag;
    String selectedLottieName;
    String unSelectedLottieName;

    MenuItem() {
    }

    MenuItem(MenuItem other) {
        lottieFile = other.lottieFile;
        source = other.source;
        fontItem = other.fontItem;
        tag = other.tag;
        selectedLottieName = other.selectedLottieName;
        unSelectedLottieName = other.unSelectedLottieName;
    }

    String selectedLottie() {
        return selectedLottieName != null ? selectedLottieName : lottieFile;
    }

    String unSelectedLottie() {
        return unSelectedLottieName != null ? unSelectedLottieName : lottieFile;
    }
}
