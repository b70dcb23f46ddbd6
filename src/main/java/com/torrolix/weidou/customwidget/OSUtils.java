package com.torrolix.weidou.customwidget;

/** The detail screens' name for the system checks; the work is common.util.OSUtils. */
public class OSUtils extends com.torrolix.weidou.common.util.OSUtils {

    private OSUtils() {
    }
}
