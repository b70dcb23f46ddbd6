/*
 * Groups unrelated static helpers: density-based unit conversion, date formatting, a blocking
 * image download, centered custom toasts, foreground checks through ActivityManager, a
 * SharedPreferences string store, query-parameter reads, device notch probes by reflection, HTML
 * stripping and number rounding or abbreviation. The only shared mutable state is the static
 * bitmap field, which the download thread writes and the caller reads after join. Every toast
 * helper inflates R.layout.toast_tips and writes its text into tvToast.
 */
package com.torrolix.weidou.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utils {
    /**
     * The lazy [\s\S]*? spans newlines and stops at the first closing tag, so each script block is
     * removed on its own.
     */
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?</script>"; //定义script的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?</style>"; //定义style的正则表达式
    private static final String REGEX_HTML = "<[^>]+>"; //定义HTML标签的正则表达式
    /**
     * Because the first alternative \s* matches any whitespace run, replaceAll with this pattern
     * deletes all whitespace, including spaces between words; e.g. "a b\nc" becomes "abc".
     */
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";//定义空格回车换行符

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds non-negative values to nearest, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding on a division, e.g. 100px at density 3 gives 33.33 + 0.5, which casts to
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp and dp differ whenever that
        // scale is not 1.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // E.g. 14sp at scaledDensity 3 gives 42 + 0.5, which casts to 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String getFormatedDateTime(long dateTime) {
        // Formats epoch milliseconds in the default time zone; a new formatter on each call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(new Date(dateTime));
    }

    // 在后台线程中加载网络图片，结果保存在静态字段 bitmap 中；
    // 等下载结束后返回该字段，下载失败时为 null
    private static Bitmap bitmap;

    /**
     * The download runs on a new thread, but join() waits for it, so the caller blocks for the
     * whole request.
     */
    public static Bitmap returnBitMap(final String url) {

        // Cleared first, so a failed download returns null rather than the previous call's image.
        bitmap = null;
        Thread thread = new Thread(() -> {
            URL myFileUrl = null;

            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null becomes the result.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        });
        thread.start();
        try {
            // join makes the thread's write to bitmap visible here; on interrupt the flag is
            // restored and whatever bitmap holds at that moment is returned.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return bitmap;
    }

    public static void showGzToast(Context context) {
        String[] toast = {context.getResources().getString(R.string.fragment_me_new_text_537), context.getResources().getString(R.string.fragment_me_new_text_538), context.getResources().getString(R.string.fragment_me_new_text_539), context.getResources().getString(R.string.fragment_me_new_text_540), context.getResources().getString(R.string.fragment_me_new_text_541), context.getResources().getString(R.string.fragment_me_new_text_542), context.getResources().getString(R.string.fragment_me_new_text_543)};
        Random rand = new Random();
        // nextInt(7) yields 0 to 6, matching the seven strings above, so changing the array size
        // means changing this bound.
        int i = rand.nextInt(7);

        Toast mToast = new Toast(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
        ((TextView) mView.findViewById(R.id.tvToast)).setText(toast[i]);
        mToast.setView(mView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();

    }

    public static void showTs(Context context) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one; the toast
        // appears 800 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Toast mToast = new Toast(context);
            View mView = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
            ((TextView) mView.findViewById(R.id.tvToast)).setText(context.getResources().getString(R.string.fragment_me_new_text_536));
            mToast.setView(mView);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }, 800);
    }

    /**
     * Returns the shown Toast so the caller can cancel it early.
     */
    public static Toast showToast(Context context, String str) {
        Toast mToast = new Toast(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
        ((TextView) mView.findViewById(R.id.tvToast)).setText(str);
        mToast.setView(mView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        return mToast;
    }

    public static void showSend(Context context) {
        // No gravity is set here, unlike showToast, so the system default position is used.
        Toast mToast = new Toast(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
        ((TextView) mView.findViewById(R.id.tvToast)).setText(context.getResources().getString(R.string.fragment_me_new_text_530));
        mToast.setView(mView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showSendReslult(Context context) {
        Toast mToast = new Toast(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
        ((TextView) mView.findViewById(R.id.tvToast)).setText(context.getResources().getString(R.string.fragment_me_new_text_532));
        mToast.setView(mView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Starts as true, so if no running process matches the package name the app counts as
        // background; only FOREGROUND or VISIBLE importance counts as foreground.
        Boolean isBackground = true;
        String processName = "empty";
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // processName is used only in the log line below.
                processName = appProcess.processName;
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                } else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isBackground = false;
                } else {
                    isBackground = true;
                }
            }
        }
        if (isBackground) {
            Timber.tag("Red Scarf").d("后台:%s", processName);
        } else {
            Timber.tag("Red Scarf").d("前台+%s", processName);
        }
        return isBackground;
    }




    /**
     * 判断App是否在前台运行
     * @param context 上下文
     * @return true 如果App在前台运行，否则false
     */
    public static boolean isRunningForeground(Context context)
    {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // 获得当前运行的任务
        if (am != null) {
            // Asks for at most one task, the most recent, whose top activity decides the result.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (null != taskList && !taskList.isEmpty()) {
                ComponentName componentName = taskList.get(0).topActivity;
                if (componentName != null) {
                    String currentPackageName = componentName.getPackageName();
                    // True only when the top activity's package equals this app's package name.
                    return !TextUtils.isEmpty(currentPackageName)
                            && currentPackageName.equals(context.getPackageName());
                }
            }
        }
        // Reached when the manager, the task list or the top activity is unavailable; the app is
        // then reported as not in the foreground.
        Log.e("Utils","无法获取运行中的任务或当前活动");
        return false;
    }

    public static String getContent(Context context) {
        // Shares the "my_content" file and "content" key with setContent, and returns an empty
        // string when nothing has been stored.
        SharedPreferences sp = context.getSharedPreferences("my_content", Context.MODE_PRIVATE);
        return sp.getString("content", "");
    }
    public static void setContent(Context context,String content) {
        SharedPreferences sp = context.getSharedPreferences("my_content", Context.MODE_PRIVATE);

        // apply() updates memory at once and persists asynchronously, so a getContent call right
        // after already sees the new value.
        sp.edit().putString("content",content).apply();

    }



    public static int getId(String url, String id) {
        String value = UrlUtils.getQueryParameter(url, id);
        // Integer.parseInt throws NumberFormatException when the value is null or not a decimal
        // int.
        return Integer.parseInt(value);
    }
    public static String getString(String url, String id) {
        String value = UrlUtils.getQueryParameter(url, id);
        return value;
    }



    public static boolean hasNotchInOppo(Context context) {
        Timber.tag("liuhai").e("hasNotchInOppo %s",context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism"));
        // Checks a device system-feature flag by name; the log line above queries the same flag
        // separately.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Loads a class by name, finds a method named isFeatureSupport by case-insensitive match and
     * invokes it with the constant 0x00000020. Any failure, including a missing class, is logged
     * and leaves the result false.
     */
    public static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method[] methods = FtFeature.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        int notch = 0x00000020;
                        ret = (boolean) method.invoke(FtFeature, notch);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            Timber.tag("liuhai").e("hasNotchInVivo %s",e.toString());
            e.printStackTrace();
        }
        Timber.tag("liuhai").e("hasNotchInVivo %s",ret);
        return ret;
    }

    /**
     * Calls a no-argument hasNotchInScreen on a class loaded by name; if the class or method is
     * absent, the exception is caught and false is returned.
     */
    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Timber.tag("liuhai").e("hasNotchInHuawei %s",e.toString());
            e.printStackTrace();
        }
        Timber.tag("liuhai").e("hasNotchInHuawei %s",ret);
        return ret;
    }

    public static boolean hasNotchInXiaoMi(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Reaches the hidden SystemProperties.getInt(String, int) by reflection, with default
            // 0, so an unset property means no notch.
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = {String.class, int.class};
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = {"ro.miui.notch", 0};
            int hasNotch = (int) getInt.invoke(SystemProperties, params);
            // Only the value 1 counts as a notch.
            boolean ret = hasNotch == 1;
            Timber.tag("liuhai").e("hasNotchInHuawei %s",ret);
            return ret;
        } catch (Exception e) {
            Timber.tag("liuhai").e("hasNotchInXiaoMi %s",e.toString());
            e.printStackTrace();
        }
        Timber.tag("liuhai").e("hasNotchInHuawei %s",false);
        return false;
    }
    /**
     * @param htmlStr
     * @return 删除Html标签
     */
    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks go first and take their content with them; the generic tag
        // pattern alone would strip only their tags and leave the code text behind.
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        // E.g. "<p>Hi <b>there</b></p>" becomes "Hi there" here; HTML entities such as &amp; are
        // left undecoded.
        htmlStr = m_html.replaceAll(""); //过滤html标签

        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        // Deleting all whitespace turns the example into "Hithere", so the trim below has nothing
        // left to remove.
        htmlStr = m_space.replaceAll(""); //过滤空格回车标签
        return htmlStr.trim(); //返回文本字符串
    }

    public static String intChange2Str(int num) {
        String strnum;
        // Zero and negatives show as "0" and values below 10000 print unchanged. Larger values are
        // divided by 10000 and rounded half-up to one decimal, e.g. 12500 gives 1.3万 and 20000
        // gives "2.0万", since a double's text keeps one decimal.
        if (num <= 0) {
            strnum = "0";
        } else if (num < 10000) {
            strnum = num + "";
        } else {
            BigDecimal bg = new BigDecimal(((double) num) / 10000);
            double f = bg.setScale(1, RoundingMode.HALF_UP).doubleValue();
            strnum = f + "万";
        }
        return strnum;
    }

    public static String intChange2Str(String n) {


        // Unlike the int overload, values below 10000, negatives included, come back as the
        // original text. Non-numeric input throws NumberFormatException and null throws
        // NullPointerException.
        if (Double.parseDouble(n) < 10000) {
            return n;
        } else {
            double num = Double.parseDouble(n) / 10000;

            // new BigDecimal(double) keeps the quotient's exact binary value, and rounding applies
            // to that value.
            BigDecimal bg = new BigDecimal(num);
            double f = bg.setScale(1, RoundingMode.HALF_UP).doubleValue();
            return f + "万";
        }

    }

    public static String intChange2Str1(String n) {
        // Same logic as intChange2Str(String).
        if (Double.parseDouble(n) < 10000) {
            return n;
        } else {
            double num = Double.parseDouble(n) / 10000;

            BigDecimal bg = new BigDecimal(num);
            double f = bg.setScale(1, RoundingMode.HALF_UP).doubleValue();
            return f + "万";
        }

    }

    public static float intChange2Str2(float n) {
        BigDecimal bg = new BigDecimal(n);
        float f;
        // Values below 100, negatives included, keep two decimals and others keep one, e.g.
        // 3.14159 gives 3.14 and 123.456 gives 123.5; the result is a float again.
        if (n < 100F) {
            f = Float.parseFloat(bg.setScale(2, RoundingMode.HALF_UP).toString());
        } else {
            f = Float.parseFloat(bg.setScale(1, RoundingMode.HALF_UP).toString());
        }

        return f;
    }
    public static double doubleChange2Str2(double n) {
        BigDecimal bg = new BigDecimal(n);

        // Rounds half-up the exact binary value, so 2.675, which is stored just below that, gives
        // 2.67.
        return bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * 保留两位小数
     */
    public static String getFloat2Unit(double number) {
        String s;
        // DecimalFormat uses the default locale, which can produce a comma decimal separator; the
        // pattern has no grouping, so the replace only turns that separator into a dot. E.g. 5
        // gives "5.00".
        NumberFormat format = new DecimalFormat("#0.00");
        s = format.format(number).replace(",", ".");

        return s;
    }



    public static Double getTwoDecimal(Double num) {
        if (num == null) {
            // A null argument is treated as zero.
            num = 0.00;
        }
        // BigDecimal.valueOf uses the shortest decimal form and toPlainString avoids exponent text
        // such as 1.0E-5. NaN and infinities skip BigDecimal, which would throw on them.
        String s = (num.isNaN() || num.isInfinite()) ? num + "" : BigDecimal.valueOf(num).toPlainString();
        String[] split = s.split("\\.");
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");

        if (split.length > 1) {
            // Only with more than two fraction digits: a third digit above 4 adds 0.01 to the cut
            // two-digit value and otherwise it is just cut; later digits are ignored. E.g. 1.235
            // gives 1.24 and 1.2349 gives 1.23.
            if (split[1].length() > 2) {
                if (Integer.parseInt(split[1].substring(2, 3)) > 4) {
                    String s1 = split[0] + "." + split[1].substring(0, 2);
                    return Double.parseDouble(decimalFormat.format(Double.parseDouble(s1) + 0.01).replace(",", "."));

                } else {
                    String s1 = split[0] + "." + split[1].substring(0, 2);
                    return Double.parseDouble(decimalFormat.format(Double.parseDouble(s1)).replace(",", "."));

                }
            }
        }
        // Whole numbers, one or two fraction digits, NaN and infinities come back unchanged.
        return num;
    }


}
