package com.torrolix.weidou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrolix.weidou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodRF";
  public static final int VERSION_CODE = 199;
  public static final String VERSION_NAME = "8.9.10";
  public static final String INSTALL_CHANNEL = "RF";
  public static final boolean ENTRY_INJECT_ENABLED = false;
  public static final boolean YFQ_DEAL_RN_ENABLED = true;
  public static final boolean IS_EDGE_TO_EDGE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
