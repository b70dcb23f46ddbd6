/*
 * Holds the look settings the helper reads when it draws its own app-settings dialog. The kind is
 * fixed at construction, and each setter returns this so calls chain. Colours stay as strings and
 * are parsed only when the dialog is built, where a null or bad value falls back to a default
 * colour.
 */
package com.peldezo.easy.bean;

import android.view.Gravity;

/**
 * Look of the app-settings dialog: title and message gravity, sizes (sp) and colours
 * ("#RRGGBB"), button text size and colour, and button texts. Setters chain.
 */
public class EasyAppSettingDialogStyle {

    /**
     * A single kind; the helper builds its custom layout only for STYLE_CUSTOM, and a null kind
     * gives the platform dialog.
     */
    public enum DialogStyle {
        /** Drawn by the library with the values of this style. */
        STYLE_CUSTOM
    }

    /**
     * Final, so the kind cannot change after construction; the other fields start with the
     * defaults below and can be changed at any time before the dialog is shown.
     */
    private final DialogStyle mStyle;
    private int mTitleGravity = Gravity.START;
    /**
     * Sizes are applied as sp, so 18 here gives an 18sp title.
     */
    private int mTitleSize = 18;
    private String mTitleColor = "#000000";
    private int mMessageSize = 14;
    private String mMessageColor = "#666666";
    private int mButtonTextSize = 14;
    private String mButtonThemeColor = "#000000";
    /**
     * Both texts are null by default, so the dialog falls back to the platform's cancel and OK
     * strings unless they are set.
     */
    private String mCancelText;
    private String mConfirmText;

    public EasyAppSettingDialogStyle(DialogStyle style) {
        mStyle = style;
    }

    public DialogStyle getStyle() {
        return mStyle;
    }

    public EasyAppSettingDialogStyle setTitleGravity(int gravity) {
        mTitleGravity = gravity;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleSize(int sp) {
        mTitleSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleColor(String color) {
        mTitleColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageSize(int sp) {
        mMessageSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageColor(String color) {
        mMessageColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonTextSize(int sp) {
        mButtonTextSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonThemeColor(String color) {
        mButtonThemeColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public EasyAppSettingDialogStyle setConfirmText(String text) {
        mConfirmText = text;
        return this;
    }

    public int getTitleGravity() {
        return mTitleGravity;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public String getTitleColor() {
        return mTitleColor;
    }

    public int getMessageSize() {
        return mMessageSize;
    }

    public String getMessageColor() {
        return mMessageColor;
    }

    public int getButtonTextSize() {
        return mButtonTextSize;
    }

    public String getButtonThemeColor() {
        return mButtonThemeColor;
    }

    public String getCancelText() {
        return mCancelText;
    }

    public String getConfirmText() {
        return mConfirmText;
    }
}
