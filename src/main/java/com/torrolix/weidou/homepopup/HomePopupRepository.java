/*
 * Fetches the home popup ad list over HTTP on one background thread, stores the raw response and
 * its country in SharedPreferences, and downloads the ad images into a cache directory. A call
 * goes from fetchIfDue to fetch, which checks the skip reasons, claims IN_FLIGHT, records the
 * fetch time and queues runFetch. runFetch requests the list, has acceptList parse and save it,
 * prunes the popup state, and then calls prefetch, which cleans the directory and calls download
 * for each wanted image. Readers use cachedAds, readyIds and imageFile. cachedAds can itself start
 * a forced fetch when the cached country differs from the current one. The shared state is the two
 * AtomicBoolean flags, the lazily built client and executor fields, and STATE_LOCK, which guards
 * the state key.
 */
package com.torrolix.weidou.homepopup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 首页弹窗广告仓库（静态工序）：到期判定 → 请求广告接口 →
 * 校验/存缓存 → 顺序下载图片 + 解码验件 → 清理旧文件 + 更新状态（{@link HomePopupState}）。
 *
 * <p>状态（{@link #loadState} / {@link #updateState}）统一由 {@link #STATE_LOCK}
 * 串行化；网络与 IO 在单线程后台执行，同一时刻只有一次拉取在途（见 {@link #fetch}）。</p>
 *
 * <p>图片校验链（{@link #prefetch}）：先看 {@code content-length} 不超
 * {@link #MAX_IMAGE_BYTES}，流式读入后二次校验，存成
 * {@code id_hash12} 文件（id + URL 的 sha1 前 12 位），改名前再
 * {@code BitmapFactory} 试解码，解码通不过的一律删除。</p>
 *
 * <p>日志：同时发往 {@link #logSinkForTest} 和 logcat（tag {@code HomePopup}）。</p>
 *
 * <p>缓存国家失效（{@link #cachedAds}）：缓存记录的国家与当前国家不一致时，
 * 返回空列表并触发一次新的拉取。</p>
 */
public final class HomePopupRepository {

    /**
     * prefetch and download take this as a parameter, so OKHTTP_DOWNLOADER can be replaced.
     * download checks tooLargeBytes first, then the http code and the body.
     */
    interface Downloader {
        /** 下载 url；正文超过 maxBytes 时返回超限结果。 */
        Result get(String url, long maxBytes);
    }

    /**
     * download calls this on the temporary file before renaming it. A false result deletes the
     * temporary file, so no target file is ever created for an image that fails to decode.
     */
    interface Decoder {
        boolean decodable(File file);
    }

    /** 下载结果：http=-1 表示 IO 异常，tooLargeBytes>0 表示超限的字节数。 */
    static final class Result {
        /**
         * Holds 200 for both ok and tooLarge results, the server status for other responses, and
         * -1 when OKHTTP_DOWNLOADER caught an exception.
         */
        final int http;
        /**
         * Non-null only for results built by ok.
         */
        final byte[] body;
        final long tooLargeBytes;

        private Result(int http, byte[] body, long tooLargeBytes) {
            this.http = http;
            this.body = body;
            this.tooLargeBytes = tooLargeBytes;
        }

        static Result ok(byte[] body) {
            return new Result(200, body, 0);
        }

        static Result http(int code) {
            return new Result(code, null, 0);
        }

        /**
         * Keeps http at 200, which is why download must test tooLargeBytes before it treats http
         * 200 as success.
         */
        static Result tooLarge(long bytes) {
            return new Result(200, null, bytes);
        }
    }

    /** logcat tag。 */
    static final String TAG = "HomePopup";

    /** 两次拉取的最小间隔。 */
    static final long REFETCH_MS = 30 * 60 * 1000L;

    /** 提前预取即将开始的广告图片的时间窗口。 */
    static final long PREFETCH_AHEAD_MS = 24 * 3600 * 1000L;

    /** 单张图片的字节上限（Content-Length 与实际读取都校验）。 */
    static final long MAX_IMAGE_BYTES = 1024 * 1024L;

    /**
     * This one preferences file holds the last fetch time, the state JSON, the raw ad cache and
     * that cache's country.
     */
    static final String PREFS = "home_popup";
    static final String KEY_FETCHED_AT = "fetched_at";
    static final String KEY_STATE = "state";
    static final String KEY_ADS = "ads_cache";
    static final String KEY_ADS_COUNTRY = "ads_country";
    /** 图片缓存目录（位于 cacheDir 下）。 */
    static final String DIR = "home_popup";
    /**
     * Temporary names never appear in prefetch's keep set, so cleanup removes any leftover
     * temporary file on the next prefetch.
     */
    private static final String TMP_SUFFIX = ".tmp";
    static final String REASON_COUNTRY = "country_mismatch";
    static final String REASON_DEBUG_RESET = "debug_reset";
    /**
     * The path is concatenated directly after host.apiHost with no separator added.
     */
    static final String PATH = "api/v3/app/ads?placements=home_popup";

    /** 保证同一时刻只有一次拉取在途。 */
    private static final AtomicBoolean IN_FLIGHT = new AtomicBoolean(false);

    /** 本进程内冷启动拉取是否已发起。 */
    private static final AtomicBoolean COLD_DONE = new AtomicBoolean(false);

    /**
     * When this is set, log passes every line to it before writing to logcat.
     */
    static volatile Consumer<String> logSinkForTest;
    /**
     * Created on first use by executor() with double-checked locking, like the two client fields
     * below.
     */
    private static volatile ExecutorService sExecutor;
    private static volatile OkHttpClient sClient;
    private static volatile OkHttpClient sImageClient;

    private HomePopupRepository() {
    }

    /** 到期才拉取。 */
    static void fetchIfDue(Context context, HomePopupHost host, boolean coldStart) {
        fetchIfDue(context, host, coldStart, false);
    }

    /**
     * @param debugReset 为 true 时跳过到期判定立即拉取；隐私、中文界面与在途判定仍然生效。
     */
    static void fetchIfDue(Context context, HomePopupHost host, boolean coldStart,
                           boolean debugReset) {
        fetch(context, host, coldStart, debugReset ? REASON_DEBUG_RESET : null);
    }

    /**
     * The steps run in order: skip check, claim IN_FLIGHT, mark the cold start, store fetched_at,
     * then hand off to the executor. The worker's finally block is the only place that releases
     * IN_FLIGHT.
     */
    private static void fetch(Context context, HomePopupHost host, boolean coldStart,
                              String forceReason) {
        Context app = context.getApplicationContext();
        boolean force = forceReason != null;
        long now = System.currentTimeMillis();
        // COLD_DONE is read here, before the in-flight claim, so two cold-start callers can both
        // pass this check; only one then wins compareAndSet.
        String skip = skipReason(app, host, coldStart, COLD_DONE.get(), force,
                prefs(app).getLong(KEY_FETCHED_AT, 0), now);
        if (skip != null) {
            // 未到期属于常态，不记日志。
            if (!SKIP_NOT_DUE.equals(skip)) {
                log(Log.INFO, "fetch skip: " + skip);
            }
            return;
        }
        // A caller that loses the race returns silently unless it was forced, so only forced skips
        // are logged.
        if (!IN_FLIGHT.compareAndSet(false, true)) {
            if (force) {
                log(Log.INFO, "fetch skip: in flight");
            }
            return;
        }
        if (force) {
            log(Log.INFO, "fetch now reason=" + forceReason);
        }
        // COLD_DONE is set only after winning the claim. A cold start that lost to an in-flight
        // fetch therefore leaves the next cold-start call still due.
        if (coldStart) {
            COLD_DONE.set(true);
        }
        // 发起请求前先记录拉取时间。
        prefs(app).edit().putLong(KEY_FETCHED_AT, now).apply();
        // Because fetched_at was stored before the request, a failed request still blocks
        // non-forced fetches for REFETCH_MS. The host values are read here on the calling thread
        // before the hand-off.
        String url = host.apiHost(app) + PATH;
        Map<String, String> headers = host.adsRequestHeaders(app);
        int countryId = host.country(app);
        // The executor has a single thread, so queued fetch tasks and their image downloads never
        // overlap.
        executor().execute(() -> {
            try {
                runFetch(app, url, headers, countryId);
            } catch (RuntimeException e) {
                log(Log.WARN, "fetch failed reason=crash:"
                        + e.getClass().getSimpleName());
            } finally {
                IN_FLIGHT.set(false);
            }
        });
    }

    static final String SKIP_PRIVACY = "privacy not agreed";
    static final String SKIP_NOT_CHINESE = "not chinese ui";
    static final String SKIP_NOT_DUE = "not due";

    /**
     * 返回跳过拉取的原因，null 表示应当拉取。{@code force} 只跳过到期判定，
     * 隐私与中文界面判定不受影响。
     */
    static String skipReason(Context context, HomePopupHost host, boolean coldStart,
                             boolean coldDone, boolean force, long fetchedAt, long now) {
        // Privacy and Chinese UI are checked before the due check, so a forced fetch still stops
        // at either of them.
        if (!host.privacyAgreed(context)) {
            return SKIP_PRIVACY;
        }
        if (!host.chineseUi(context)) {
            return SKIP_NOT_CHINESE;
        }
        if (!force && !isDue(coldStart, coldDone, fetchedAt, now)) {
            return SKIP_NOT_DUE;
        }
        return null;
    }

    private static void runFetch(Context context, String url, Map<String, String> headers,
                                 int country) {
        int code;
        String responseBody;
        try {
            Request.Builder builder = new Request.Builder().url(url).get();
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Header entries with a null key or value are dropped instead of being passed to
                // the builder.
                if (h.getKey() != null && h.getValue() != null) {
                    builder.header(h.getKey(), h.getValue());
                }
            }
            // The whole body is read to a string inside try-with-resources. An IOException from
            // execute or string logs the failure and returns before any cache or state is touched.
            try (Response response = client().newCall(builder.build()).execute()) {
                code = response.code();
                ResponseBody body = response.body();
                responseBody = body == null ? null : body.string();
            }
        } catch (IOException e) {
            log(Log.WARN, "fetch failed reason=io:" + e.getClass().getSimpleName());
            return;
        }
        // A null result leaves the cache, the state and the image files unchanged.
        List<HomePopupAd> ads = acceptList(adsStore(context), code, responseBody, country);
        if (ads == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<Long> ids = new ArrayList<>(ads.size());
        for (HomePopupAd ad : ads) {
            ids.add(ad.id);
        }
        // Under STATE_LOCK, the state is rewritten using the ids of the new list and the current
        // time; what prune keeps is decided by HomePopupState.
        updateState(context, state -> state.prune(ids, now));
        // Runs on the same worker thread, so images download one after another, after the list has
        // been saved.
        Set<Long> ready = prefetch(imageDir(context), ads, now,
                OKHTTP_DOWNLOADER, BITMAP_DECODER);
        log(Log.INFO, "fetch ok n=" + ads.size() + " ready=" + ready.size());
    }

    /**
     * 广告列表缓存读写的窄接口，{@link #acceptList}/{@link #cachedAds} 由此不依赖
     * {@link Context}。
     */
    interface AdsStore {
        /** {@link #KEY_ADS} 原文；没有缓存时为 null。 */
        String raw();

        /** 写缓存时记录的国家；未记录时返回 null。 */
        Integer country();

        /** 同时写入广告缓存原文和它的国家。 */
        void save(String raw, int country);
    }

    /**
     * 解析接口响应，解析成功才写入缓存。
     *
     * @return 广告列表；null = 失败（不写缓存）。
     */
    static List<HomePopupAd> acceptList(AdsStore store, int httpCode, String body, int country) {
        // A null result from parse means failure. The log separates an unreadable 200 response
        // from other codes; for example, 503 logs "http_503".
        List<HomePopupAd> ads = HomePopupAds.parse(httpCode, body);
        if (ads == null) {
            log(Log.WARN, "fetch failed reason="
                    + (httpCode == 200 ? "unreadable" : "http_" + httpCode));
            return null;
        }
        // The raw body is saved, not the parsed list, so cachedAds parses it again with code 200.
        store.save(body, country);
        return ads;
    }

    private static AdsStore adsStore(Context context) {
        SharedPreferences prefs = prefs(context);
        return new AdsStore() {
            @Override
            public String raw() {
                return prefs.getString(KEY_ADS, null);
            }

            @Override
            public Integer country() {
                // The contains check is needed because getInt's default of 0 could not be told
                // apart from a stored country 0.
                return prefs.contains(KEY_ADS_COUNTRY)
                        ? prefs.getInt(KEY_ADS_COUNTRY, 0) : null;
            }

            @Override
            public void save(String raw, int country) {
                // Both keys go into one editor and one apply, so they are written together.
                prefs.edit().putString(KEY_ADS, raw).putInt(KEY_ADS_COUNTRY, country).apply();
            }
        };
    }

    /** 缓存国家是否与当前国家一致；未记录国家（null）视为不一致。 */
    static boolean cacheCountryMatches(Integer cachedCountry, int currentCountry) {
        // The null check comes before unboxing to avoid a NullPointerException. For example,
        // cached 86 and current 86 match, while a cached null never matches.
        return cachedCountry != null && cachedCountry == currentCountry;
    }

    /**
     * 读取缓存的广告列表。
     * 缓存国家与当前国家不一致时返回空列表，并立即触发一次拉取。
     */
    static List<HomePopupAd> cachedAds(Context context, HomePopupHost host) {
        // REASON_COUNTRY makes the fetch forced, so it skips the due check but still goes through
        // the privacy, UI and in-flight checks.
        return cachedAds(adsStore(context), host.country(context),
                () -> fetch(context, host, false, REASON_COUNTRY));
    }

    /**
     * With no raw cache, this returns an empty list without any refetch.
     */
    static List<HomePopupAd> cachedAds(AdsStore store, int currentCountry, Runnable refetch) {
        String raw = store.raw();
        if (raw == null) {
            return Collections.emptyList();
        }
        Integer cached = store.country();
        if (!cacheCountryMatches(cached, currentCountry)) {
            log(Log.INFO, "cache country mismatch cached="
                    + (cached == null ? "none" : String.valueOf(cached))
                    + " now=" + currentCountry);
            // An exception from refetch is logged, and the caller still gets an empty list.
            try {
                refetch.run();
            } catch (RuntimeException e) {
                log(Log.WARN, "fetch failed reason=crash:"
                        + e.getClass().getSimpleName());
            }
            return Collections.emptyList();
        }
        // Parsed with 200 because only successful responses are ever saved. An unparsable cache
        // yields an empty list.
        List<HomePopupAd> ads = HomePopupAds.parse(200, raw);
        return ads != null ? ads : Collections.emptyList();
    }

    /** 图片已下载好的广告 id 集合。 */
    static Set<Long> readyIds(Context context, List<HomePopupAd> ads) {
        return readyIds(imageDir(context), ads);
    }

    /**
     * A LinkedHashSet keeps ids in the order of the ad list. A null list and null entries are
     * skipped. An ad counts as ready only if its target file exists, and download creates that
     * name only after decoding succeeds.
     */
    static Set<Long> readyIds(File dir, List<HomePopupAd> ads) {
        Set<Long> ready = new LinkedHashSet<>();
        if (ads == null) {
            return ready;
        }
        for (HomePopupAd ad : ads) {
            if (ad == null) {
                continue;
            }
            if (new File(dir, fileName(ad)).isFile()) {
                ready.add(ad.id);
            }
        }
        return ready;
    }

    /** 广告图片文件；尚未下载时返回 null。 */
    static File imageFile(Context context, HomePopupAd ad) {
        File file = new File(imageDir(context), fileName(ad));
        return file.isFile() ? file : null;
    }

    /** 广告图片文件名：{id}_{sha1(imageUrl) 前 12 位}。 */
    static String fileName(HomePopupAd ad) {
        // Changing an ad's imageUrl changes its name, so cleanup removes the old file. For
        // example, id 42 gives "42_" followed by the first 12 of the 40 hex digits.
        return ad.id + "_" + sha1Hex(ad.imageUrl).substring(0, 12);
    }

    /**
     * Guards every in-process read and write of KEY_STATE made through loadState, clearState and
     * updateState.
     */
    private static final Object STATE_LOCK = new Object();

    /** 在 {@link #STATE_LOCK} 下读取状态。 */
    static HomePopupState loadState(Context context) {
        synchronized (STATE_LOCK) {
            return HomePopupState.fromJson(
                    prefs(context).getString(KEY_STATE, null));
        }
    }

    /** 在 {@link #STATE_LOCK} 下同步清除状态。 */
    static void clearState(Context context) {
        synchronized (STATE_LOCK) {
            // commit writes synchronously before returning, unlike the apply used in updateState.
            prefs(context).edit().remove(KEY_STATE).commit();
        }
    }

    /** 在 {@link #STATE_LOCK} 下读-改-写状态，返回新状态。 */
    static HomePopupState updateState(Context context,
                                      UnaryOperator<HomePopupState> op) {
        synchronized (STATE_LOCK) {
            // fromJson receives null when no state has been stored yet.
            HomePopupState state = op.apply(HomePopupState.fromJson(
                    prefs(context).getString(KEY_STATE, null)));
            prefs(context).edit().putString(KEY_STATE, state.toJson()).apply();
            return state;
        }
    }

    /**
     * 读取图片正文：先按 Content-Length 判断是否超限，
     * 再在流式读取中按实际字节数判断。
     */
    static Result readBody(int httpCode, long contentLength, InputStream input, long maxBytes)
            throws IOException {
        if (httpCode != 200) {
            return Result.http(httpCode);
        }
        // An unknown length (-1) passes this check and is caught while streaming.
        if (contentLength > maxBytes) {
            return Result.tooLarge(contentLength);
        }
        long read = 0;
        // contentLength is at most maxBytes here, so the int cast keeps the value; without a
        // length, the buffer starts at 64 KiB.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(
                contentLength > 0 ? (int) contentLength : 64 * 1024);
        byte[] chunk = new byte[16 * 1024];
        while (true) {
            // Reads at most one byte beyond the limit, so an overrun is detected without reading
            // further. With a limit of 1,048,576 and 1,048,576 bytes already read, it requests 1
            // byte; if one arrives, read becomes 1,048,577 and tooLarge returns it.
            int n = input.read(chunk, 0, (int) Math.min(chunk.length,
                    maxBytes - read + 1));
            // End of stream returns the buffered bytes, which may be empty.
            if (n < 0) {
                return Result.ok(buffer.toByteArray());
            }
            read += n;
            if (read > maxBytes) {
                return Result.tooLarge(read);
            }
            buffer.write(chunk, 0, n);
        }
    }

    /**
     * 预取图片：先删除不属于当前列表的文件，再逐个下载需要且尚未存在的图片，
     * 返回已就绪的广告 id。
     */
    static Set<Long> prefetch(File dir, List<HomePopupAd> ads, long now,
                              Downloader downloader, Decoder decoder) {
        // If the directory cannot be created, nothing is cleaned or downloaded.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            log(Log.WARN, "image dir unavailable");
            return Collections.emptySet();
        }
        // The keep set holds names for every listed ad, wanted or not, so already downloaded
        // images of ads that start later survive cleanup.
        Set<String> keep = new HashSet<>();
        for (HomePopupAd ad : ads) {
            keep.add(fileName(ad));
        }
        // Cleanup runs before downloading, so files of dropped ads and leftover temporary files
        // are removed first.
        cleanup(dir, keep);
        for (HomePopupAd ad : ads) {
            if (!wanted(ad, now)) {
                continue;
            }
            File target = new File(dir, fileName(ad));
            // An existing file is taken as valid and is not checked again.
            if (target.isFile()) {
                continue;
            }
            download(ad, target, downloader, decoder);
        }
        // Readiness is computed over all ads, including ones not wanted now whose file already
        // exists.
        return readyIds(dir, ads);
    }

    /**
     * 只预取未结束、且在 {@link #PREFETCH_AHEAD_MS} 内会开始的广告。
     */
    private static boolean wanted(HomePopupAd ad, long now) {
        // A null endTime means the ad has no end. With now = T, an ad starting at T+23h is wanted
        // and one starting at T+25h is not.
        boolean live = ad.endTime == null || ad.endTime > now;
        return live && ad.startTime <= now + PREFETCH_AHEAD_MS;
    }

    /** 字节数在 [0, {@link #MAX_IMAGE_BYTES}] 内。 */
    static boolean sizeOk(long bytes) {
        return bytes >= 0 && bytes <= MAX_IMAGE_BYTES;
    }

    /**
     * A non-200 response or a missing body returns that code; an IOException or RuntimeException
     * returns -1.
     */
    private static final Downloader OKHTTP_DOWNLOADER = (url, maxBytes) -> {
        try (Response response = imageClient().newCall(
                new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (response.code() != 200 || body == null) {
                return Result.http(response.code());
            }
            try (InputStream input = body.byteStream()) {
                // Passes 200 because the status was already checked above.
                return readBody(200, body.contentLength(), input, maxBytes);
            }
        } catch (IOException | RuntimeException e) {
            return Result.http(-1);
        }
    };

    /** 只解码边界，宽高都大于 0 才算可解码。 */
    private static final Decoder BITMAP_DECODER = file -> {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image header is read and no pixels are allocated. When decoding fails,
            // outWidth and outHeight are left non-positive, and the check rejects the file.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (RuntimeException e) {
            return false;
        }
    };

    /** 下载一张图片：先写临时文件，试解码通过后再改名为目标文件，失败则删除临时文件。 */
    private static void download(HomePopupAd ad, File target, Downloader downloader,
                                 Decoder decoder) {
        // The size check comes first because a tooLarge result carries http 200. The sizeOk test
        // on the body also covers a downloader that ignores maxBytes.
        Result result = downloader.get(ad.imageUrl, MAX_IMAGE_BYTES);
        if (result.tooLargeBytes > 0
                || (result.body != null && !sizeOk(result.body.length))) {
            long bytes = result.tooLargeBytes > 0
                    ? result.tooLargeBytes : result.body.length;
            log(Log.WARN, "image too large id=" + ad.id + " bytes=" + bytes);
            return;
        }
        if (result.http != 200 || result.body == null) {
            log(Log.WARN, "image download failed id=" + ad.id + " http=" + result.http);
            return;
        }
        // The temporary file sits in the target's directory, so renameTo stays within one
        // directory.
        File tmp = new File(target.getParentFile(), target.getName() + TMP_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(result.body);
        } catch (IOException e) {
            tmp.delete();
            log(Log.WARN, "image download failed id=" + ad.id + " http=-1");
            return;
        }
        if (!decoder.decodable(tmp)) {
            tmp.delete();
            log(Log.WARN, "image decode failed id=" + ad.id);
            return;
        }
        // If the rename fails, the target stays absent, so the next prefetch tries this image
        // again.
        if (!tmp.renameTo(target)) {
            tmp.delete();
            log(Log.WARN, "image download failed id=" + ad.id + " http=-1");
        }
    }

    /** 删除目录中不在 keep 内的文件（包括残留的临时文件）。 */
    private static void cleanup(File dir, Set<String> keep) {
        // listFiles returns null on an I/O error or for a non-directory; nothing is deleted then.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are never deleted, only plain files.
            if (child.isFile() && !keep.contains(child.getName())) {
                child.delete();
            }
        }
    }

    private static File imageDir(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), DIR);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Built once with double-checked locking on the volatile field, using 5-second connect and
     * read timeouts and a 10-second limit for the whole call.
     */
    private static OkHttpClient client() {
        OkHttpClient local = sClient;
        if (local == null) {
            synchronized (HomePopupRepository.class) {
                local = sClient;
                if (local == null) {
                    local = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .callTimeout(10, TimeUnit.SECONDS)
                            .build();
                    sClient = local;
                }
            }
        }
        return local;
    }

    /**
     * 图片下载用的 client：基于 {@link #client()}，调用超时放宽到 30 秒。
     */
    private static OkHttpClient imageClient() {
        OkHttpClient local = sImageClient;
        if (local == null) {
            synchronized (HomePopupRepository.class) {
                local = sImageClient;
                if (local == null) {
                    // newBuilder shares client()'s connection pool and dispatcher and changes only
                    // the call timeout.
                    local = client().newBuilder()
                            .callTimeout(30, TimeUnit.SECONDS)
                            .build();
                    sImageClient = local;
                }
            }
        }
        return local;
    }

    private static ExecutorService executor() {
        ExecutorService local = sExecutor;
        if (local == null) {
            synchronized (HomePopupRepository.class) {
                local = sExecutor;
                if (local == null) {
                    // A daemon thread does not keep the process alive.
                    local = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "home-popup-fetch");
                        t.setDaemon(true);
                        return t;
                    });
                    sExecutor = local;
                }
            }
        }
        return local;
    }

    /**
     * SHA-1 gives 20 bytes, so the result is 40 lowercase hex characters. Masking with 0xff keeps
     * negative bytes from formatting with sign extension.
     */
    private static String sha1Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-1, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 日志同时发往 {@link #logSinkForTest}（若已设置）和 logcat。
     */
    static void log(int priority, String line) {
        // The field is copied to a local so that clearing it on another thread cannot cause a null
        // call between the check and accept.
        Consumer<String> sink = logSinkForTest;
        if (sink != null) {
            sink.accept(line);
        }
        try {
            // A RuntimeException from Log.println is ignored, so the sink still gets the line and
            // logging never fails the caller.
            Log.println(priority, TAG, line);
        } catch (RuntimeException ignored) {
            // 忽略 logcat 输出失败。
        }
    }

    /** 冷启动的首次拉取总是到期；否则拉取时间无效或距上次拉取满 {@link #REFETCH_MS} 才到期。 */
    static boolean isDue(boolean coldStart, boolean coldDone, long fetchedAt, long now) {
        // Cold start wins only until COLD_DONE is set. A future fetchedAt, for example after the
        // clock is set back, counts as due. With fetchedAt 1,000,000 and now 2,000,000 the gap of
        // 1,000,000 ms is under 1,800,000, so it is not due; at now 2,800,000 it is due.
        if (coldStart && !coldDone) {
            return true;
        }
        if (fetchedAt <= 0 || fetchedAt > now) {
            return true;
        }
        return now - fetchedAt >= REFETCH_MS;
    }
}
