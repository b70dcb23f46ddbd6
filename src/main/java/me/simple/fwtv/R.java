package me.simple.fwtv;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fontWeightValue = 2130969239;
        public static int textFontWeight = 2130970184;
        
        private attr() {
        }
    }

    public static final class id {
        public static int black = 2131362016;
        public static int bold = 2131362023;
        public static int extraBold = 2131362266;
        public static int extraLight = 2131362267;
        public static int light = 2131362544;
        public static int medium = 2131362696;
        public static int normal = 2131362777;
        public static int semiBold = 2131363038;
        public static int thin = 2131363199;

        private id() {
        }
    }

    public static final class styleable {
        public static int FontWeightTextView_android_textFontWeight = 0;
        public static int FontWeightTextView_textFontWeight = 1;
        public static int FontWeightValueTextView_fontWeightValue = 0;
        public static int[] FontWeightTextView = new int[]{
                16844165, 2130970184
        };
        public static int[] FontWeightValueTextView = new int[]{
                2130969239
        };

        private styleable() {
        }
    }
}
