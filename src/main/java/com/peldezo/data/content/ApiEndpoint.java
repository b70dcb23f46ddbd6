package com.peldezo.data.content;

import com.peldezo.domain.content.ISharedPreferences;

/**
 * The backend environment: its API host and the web host used for share links. Both hosts end
 * with "/". Release builds always use production; other builds use the environment stored by
 * set (0 production, 1 preproduction, 2 beta; beta when none is stored). The system property
 * {@link #HOST_PROPERTY}, when set, replaces the API host of every environment, so a run can point
 * the app at a server of its own.
 */
public class ApiEndpoint {

    public static final String KEY_ENVIRONMENT = "api_environment";

    public static final String HOST_PROPERTY = "peldezo.api.host";

    public static final int PRODUCTION = 0;
    public static final int PREPROD = 1;
    public static final int BETA = 2;

    public final String name;

    public final String host;

    public final String webHost;

    protected ApiEndpoint(String name, String host, String webHost) {
        this.name = name;
        this.host = hostOverride(host);
        this.webHost = webHost;
    }

    public static ApiEndpoint get(ISharedPreferences preferences, boolean isProdRelease) {
        if (isProdRelease) {
            return new ProductionApiEndpoint();
        }
        switch (preferences.getInt(KEY_ENVIRONMENT, BETA)) {
            case PRODUCTION:
                return new ProductionApiEndpoint();
            case PREPROD:
                return new PreprodApiEndpoint();
            default:
                return new BetaApiEndpoint();
        }
    }

    /**
     * Stores the environment for the next start; values outside 0..2 are ignored.
     */
    public static void set(int environment, ISharedPreferences preferences) {
        if (environment < PRODUCTION || environment > BETA) {
            return;
        }
        preferences.putInt(KEY_ENVIRONMENT, environment);
    }

    /**
     * The host from the system property when one is set (a missing trailing "/" is added),
     * otherwise the given default.
     */
    static String hostOverride(String defaultHost) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return defaultHost;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    public static class ProductionApiEndpoint extends ApiEndpoint {
        public ProductionApiEndpoint() {
            super("Production", "https://api.example/", "https://www.article-web.example/");
        }
    }

    public static class PreprodApiEndpoint extends ApiEndpoint {
        public PreprodApiEndpoint() {
            super("Preprod", "https://api-preprod.example/", "https://www.article-beta.example/site/");
        }
    }

    public static class BetaApiEndpoint extends ApiEndpoint {
        public BetaApiEndpoint() {
            super("Beta", "http://api.beta.example/", "https://www.article-beta.example/site/");
        }
    }
}
