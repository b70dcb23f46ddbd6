/*
 * Plain message classes posted on and received from the EventBus, where subscribers tell messages
 * apart by class. Each nested class is therefore its own event type. The classes without fields
 * only signal that something happened. The others hold values set once in their constructor and
 * read through getters, with no setters.
 */
package com.torrolix.weidou.genuine.feature.constants;

/**
 * The app-wide EventBus messages. Each nested class is one message; the ones with data carry
 * it as constructor arguments.
 */
public class RefreshMsgEvent {

    /**
     * Carries one link string; the getter returns it unchanged, null included.
     */
    public static class AiJumpWebPage {
        private String adLink;

        public AiJumpWebPage(String adLink) {
            this.adLink = adLink;
        }

        public String getAdLink() {
            return adLink;
        }
    }

    /**
     * Field-less signal: the class alone is the message, so any instance can be posted.
     */
    public static class CancelBindPhoneEvent {
    }

    /**
     * Pairs an int type code with a flag for whether a button is shown; nothing here limits the
     * type values.
     */
    public static class FabTakePhoto {
        private int type;
        private boolean showBtn;

        public FabTakePhoto(int type, boolean showBtn) {
            this.type = type;
            this.showBtn = showBtn;
        }

        public int getType() {
            return type;
        }

        public boolean isShowBtn() {
            return showBtn;
        }
    }

    public static class GoneWithdrawEvent {
    }

    public static class InfoListIsLoadingFinish {
    }

    public static class InfoVerifyEvent {
    }

    /**
     * Holds a city name together with an int country code.
     */
    public static class IsLocationTimeOut {
        private String cityName;
        private int country;

        public IsLocationTimeOut(String cityName, int country) {
            this.cityName = cityName;
            this.country = country;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCountry() {
            return country;
        }
    }

    public static class LanguageSwitchEvent {
    }

    public static class LoginSuccessEvent {
    }

    /**
     * Carries a single int count; zero and negative values pass through unchecked.
     */
    public static class RefreshCommentCountEvent {
        private int count;

        public RefreshCommentCountEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Posted by the detail number adapter after every count change, so the detail screen re-reads
     * its totals.
     */
    public static class RefreshCouponBuyBtn {
    }

    /**
     * The amount is a double, so fractional values such as 12.5 pass through unchanged.
     */
    public static class RefreshCouponCustomBuyBtn {
        private double custom;

        public RefreshCouponCustomBuyBtn(double custom) {
            this.custom = custom;
        }

        public double getCustom() {
            return custom;
        }
    }

    /**
     * Carries an int status; what each value means is left to sender and receiver.
     */
    public static class RefreshCouponDetailsAllBtn {
        private int status;

        public RefreshCouponDetailsAllBtn(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Carries one info string, null allowed.
     */
    public static class RefreshFragmentJumpPage {
        private String info;

        public RefreshFragmentJumpPage(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }

    public static class RefreshGoldEvent {
    }

    public static class RefreshMsgDotEvent {
    }

    public static class RefreshResaleDetails {
    }

    public static class RefreshUserInfo {
    }

    public static class ScrollStateDragging {
    }

    public static class ScrollStateIdle {
    }

    /**
     * Carries only an int type code, like FabTakePhoto but without the button flag.
     */
    public static class ShowPhotoSelector {
        private int type;

        public ShowPhotoSelector(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class SignNewCompound {
    }

    public static class SignNewDoHarvest {
    }

    public static class SignNewDoLottery {
    }

    public static class SignNewUsingPilfer {
    }

    /**
     * Carries two strings and an int index; the constructor stores them as given, without checks.
     */
    public static class WithdrawSuccess {
        private String ids;
        private String type;
        private int index;

        public WithdrawSuccess(String ids, String type, int index) {
            this.ids = ids;
            this.type = type;
            this.index = index;
        }

        public String getIds() {
            return ids;
        }

        public String getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }
    }
}
