package com.torrolix.weidou.activity.pickcountry;

/**
 * A section header of a PyAdapter list: the letter the following entries start with.
 */
public class LetterEntity implements PyEntity {
    public final String letter;

    public LetterEntity(String letter) {
        this.letter = letter;
    }

    @Override
    public String getPinyin() {
        return letter.toLowerCase();
    }
}
