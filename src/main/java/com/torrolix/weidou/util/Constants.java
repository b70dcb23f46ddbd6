/*
 * Holds process-wide settings and helpers. Mutable public static fields keep shared state, such as
 * the current country code and several click and refresh flags. They start at Java defaults (null,
 * 0, false) and nothing in this class assigns them, so any value they hold is written from
 * outside. Two static methods configure an XRecyclerView for pull-to-refresh and load-more. A
 * nested class resolves and clears folders in app-specific external storage, and another holds
 * string key constants.
 */
package com.torrolix.weidou.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrolix.weidou.R;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.io.File;

import timber.log.Timber;

public class Constants {

  public static final String SEARCH_KEY = "YOUR_SEARCH_APP_ID";

  public static final String SEARCH_VALUE = "YOUR_SEARCH_API_KEY";

  // 保存当前国家的代号
  public static String countryCode;

  public static String hotKeyText;

  // 首页的
  // 上一次点击的头部
  public static int headPosition;
  // 是否点击了评论
  public static boolean clickComment;
  // 是否点击了文字
  public static boolean clickText;
  // 是否点击了头部
  public static boolean clickHead;
  // -----------
  // 是否被关注的人或自己改变了
  public static boolean hasChange;
  // 是否从关注和自己跳转到评论的
  public static boolean toGz;
  public static boolean toHd;

  public static boolean hasGzChange;
  // 是否不要显示 check 了
  public static boolean noShow;
  // 是否第一次跳转
  public static boolean noFirst;
  // tab2被关注的人是否改变了
  public static boolean refreshMyGz;
  // ----------------tab2
  // 是否点击了tab2顶部的人物头像
  public static boolean clickTab2;
  public static boolean clickPeo;
  // 找到从头部跳转的那个对应的选项
  public static int tab2Item;
  //-------Tab3--------
  public static boolean clickTab3;
  public static int tab3Item;
  public static int iId;
  //--------消息----
  // 是否进入消息后再次点击Tab1
  public static boolean msgType;
  // 注册的两个rrecycleview上拉刷新
  public static void initXrecycleView(Context mContext, boolean hasLoadMore, boolean bRefresh, XRecyclerView xRecyclerView) {
    // linerayoutmanager  横向  竖向
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    // Vertical orientation makes the list scroll top to bottom, so a pull-down reveals the refresh
    // header and scrolling to the end reaches the load-more footer.
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(manager);

    // 是否需要刷新
    if (bRefresh) {
      // 刷新样式
      xRecyclerView.setRefreshProgressStyle(22);
      // Sets the arrow image that the refresh header shows while the user is pulling down.
      xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
      xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
      // Overrides the header's measured height with 68dp converted to pixels for the current
      // screen density by Utils.dip2px.
      xRecyclerView.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(mContext, 68);
    } else {
      // When refresh is off, none of the header styling above is applied; pull-to-refresh is
      // simply switched off.
      xRecyclerView.setPullRefreshEnabled(false);
    }

    // 是否需要加载更多
    if (hasLoadMore) {
      // 打开加载
      xRecyclerView.setLoadingMoreEnabled(true);
      // 加载样式
      xRecyclerView.setLoadingMoreProgressStyle(7);

      // Both footer texts come from string resources, so they follow the app's current language.
      // One shows while a page loads and the other once no more items remain.
      xRecyclerView.getDefaultFootView().setLoadingHint(mContext.getString(R.string.loading_tips));
      xRecyclerView.getDefaultFootView().setNoMoreHint(mContext.getString(R.string.fragment_me_new_text_355));
    } else {
      // Load-more must be switched off explicitly here, because only the true branch enables it.
      xRecyclerView.setLoadingMoreEnabled(false);
    }
  }

  /**
   * Same configuration as initXrecycleView except for the layout. It uses a vertical
   * StaggeredGridLayoutManager with two columns, so items of different heights pack into two
   * independent columns.
   */
  public static void initXrecycleView1(Context mContext, boolean hasLoadMore, boolean bRefresh, XRecyclerView xRecyclerView) {
    // linerayoutmanager  横向  竖向
    xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // 是否需要刷新
    if (bRefresh) {
      // 刷新样式
      xRecyclerView.setRefreshProgressStyle(22);
      xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
      xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
      xRecyclerView.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(mContext, 68);
    } else {
      xRecyclerView.setPullRefreshEnabled(false);
    }

    // 是否需要加载更多
    if (hasLoadMore) {
      // 打开加载
      xRecyclerView.setLoadingMoreEnabled(true);
      // 加载样式
      xRecyclerView.setLoadingMoreProgressStyle(7);

      xRecyclerView.getDefaultFootView().setLoadingHint(mContext.getString(R.string.loading_tips));
      xRecyclerView.getDefaultFootView().setNoMoreHint(mContext.getString(R.string.fragment_me_new_text_355));
    } else {
      xRecyclerView.setLoadingMoreEnabled(false);
    }
  }

  /**
   * Groups the media file-name suffixes with helpers that locate folders under the app's external
   * files and cache directories.
   */
  public static class SDCardConstants {

    public static final String COMPOSE_SUFFIX = "-compose.mp4";
    public static final String CROP_SUFFIX = "-crop.mp4";
    public static final String TRANSCODE_SUFFIX = ".mp4_transcode";

    private static final String TAG = "SDCardConstants";

    /**
     * Returns the external files directory as a string ending in the platform separator, so a
     * caller can append a file name directly. It creates the directory first if needed but returns
     * the path whether or not mkdirs succeeded.
     */
    public static String getDir(Context context) {
      String path = context.getExternalFilesDir("") + File.separator;
      File dir = new File(path);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      return path;
    }

    /**
     * Uses a DCIM subfolder of the external cache directory. Unlike getDir, it checks existence
     * again after mkdirs and returns an empty string when the folder still does not exist.
     */
    public static String getCacheDir(Context context) {
      File dir = new File(context.getExternalCacheDir(), "DCIM");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      return dir.exists() ? dir.getPath() : "";
    }

    /**
     * Targets the same DCIM cache subfolder that getCacheDir creates and deletes it together with
     * its whole contents.
     */
    public static void clearCacheDir(Context context) {
      final File dir = new File(context.getExternalCacheDir(), "DCIM");
      ThreadUtils.runInUIThread(() -> {
        boolean deleted = deleteFile(dir);
        // Logs the overall deletion result under the class tag at info level through Timber.
        Timber.tag(TAG).i("delete cache file %s", deleted);
      });
    }

    /**
     * Deletes depth-first, children before the directory, because File.delete fails on a non-empty
     * directory. The results of the child deletions are ignored, so the return value reflects only
     * the final delete of the given file. A null or missing file returns true.
     */
    private static boolean deleteFile(File file) {
      if (file != null && file.exists()) {
        if (file.isDirectory()) {
          File[] children = file.listFiles();
          if (children == null) {
            // If listFiles yields null, the method returns true without attempting to delete the
            // directory itself.
            return true;
          }
          for (File child : children) {
            deleteFile(child);
          }
        }
        return file.delete();
      }
      return true;
    }
  }

  /**
   * Holds string keys for extras or map entries. Several constants share a value: ID and
   * PROVIDER_ID are both "id", URL and MALL_URL are both "url", and TITLE and MALL_TITLE are both
   * "title". Writing a pair of these into the same container therefore makes one overwrite the
   * other.
   */
  public static class Key {

    public static final String ID = "id";
    public static final String FILE = "file";
    public static final String URL = "url";
    public static final String MALL_TITLE = "title";
    public static final String MALL_URL = "url";
    public static final String COVER_IMAGE = "coverImage";
    public static final String VIEW_COUNT = "viewCount";
    public static final String LIKE_NUMBER = "likeNumber";
    public static final String COMMENT_COUNT = "commentNumber";
    public static final String DESCRIPTION = "description";
    public static final String LOCATION_INFO = "locationInfo";
    public static final String LINK = "link";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String RELEASE_DATE = "releaseDate";
    public static final String DURATION = "duration";
    public static final String PUBLISH_TIME = "publishTime";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String DELIVERY_INFO = "deliveryInfo";
    public static final String MESSAGE = "message";
    public static final String BROADCAST_ACTION = "download_provider";
    public static final String BROADCAST_RESULT = "download_result";
    public static final String TAG = "tag";
    public static final String MALL_INFO = "mall";
    // SlugMessage
    public static final String SLUG = "slug";
    public static final String PROVIDER_GENDER = "gender";
    public static final String PROVIDER_INTRO = "intro";
    public static final String PROVIDER_CITY = "city";
    public static final String PROVIDER_NICKNAME = "nickname";
    public static final String PROVIDER_AVATARURL = "avatarUrl";
    public static final String PROVIDER_REGISTERTIME = "registerTime";
    public static final String PROVIDER_DEALTAG = "dealProvider";
    public static final String PROVIDER_ARTICLETAG = "articleProvider";
    public static final String INFO_PROPVIDER = "yfqprovider";
    public static final String PROVIDER_ID = "id";
    public static final String PROVIDER_WEIBO = "weibo";
    public static final String PROVIDER_WECHAT = "wechat";
    // Info 信息
    public static final String TIP_LIST = "tipList";
    public static final String INFO_LIST = "infoList";
    public static final String INFO_IMAGE_LIST = "infoImageList";
    // Brand
    public static final String BRAND_ID = "brandId";
    public static final String BRAND_NAME_CN = "brandNameCN";
    public static final String BRAND_NAME_FR = "brandNameFR";
    public static final String BRAND_DESCRIPTION = "brandDescription";
    public static final String BRAND_IMAGE_URL = "brandImageUrl";

    public static final String RESPONSE = "response";


    //资料页
    public static final String COMPLETE_INFO_LIST = "completeInfoList";
    public static final String LINK_LIST = "linkList";
    public static final String INFO_NUMBER = "infoNumber";
  }
}
