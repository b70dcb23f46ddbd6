package com.torrolix.weidou.util;

import android.text.TextUtils;

import com.torrolix.weidou.genuine.utils.UrlUtils;

/**
 * Classifies a link string by the markers it contains. getCategory returns a display label and
 * getCategoryId returns an id string. Both methods test markers with plain contains in a fixed
 * order, and the first matching branch decides the result, so a link with several markers is
 * judged by the earliest check. Empty or null input yields an empty string from both.
 */
public class CategoryAndIdUtil {
    public String getCategory(String url){
        if(TextUtils.isEmpty(url))
        {
            return "";
        }
        // Checked before everything else, so any link containing infoId gets this label even if it
        // also contains dealid or articleid.
        if (url.contains("infoId")) {
            return "折扣";
        } else if (url.contains("searchKey")) {//搜索
            return "搜索";
        } else if (url.contains("article") && !url.contains("treasure_article")) {
            if (url.contains("articleid")) {
                return "攻略详情";
            }
            return "攻略列表";
        } else if (url.contains("deal")) {
            if (url.contains("dealid")) {
                // Example: a link containing both dealid and deal/topic gets the topic label. A
                // link with dealid alone, or with deal/ but no dealid, gets the same label as
                // infoId. Any other deal link falls to the browser label.
                return url.contains("deal/topic") ? "主题折扣" : "折扣";
            } else if (url.contains("deal/")) {
                return "折扣";
            } else {
                return "浏览器";
            }
        } else if (url.contains("shopid")) {
            return "好店";
        } else if (url.contains("topicid")) {
            return "话题详情";
        } else if (url.contains("offline/")) {
            return "优惠列表";
        } else if (url.contains("goods/type/")) {
            return "";
        } else if (url.contains("goods/")) {
            return "";
        } else if (url.contains("dg/index")) {
            return "代购商城";
        } else if(url.contains("resale")){
            if(url.contains("id=")){
                return "二手详情";
            }else{
                return "二手列表";
            }
        } else if (url.contains("treasure")) {
            if (url.contains("treasure_article")) {
                return "好文";
            } else  {
                return "好物";
            }
        }else if (url.contains("epidemic")){
            return "";
        }else if (url.contains("publicTestin")){
            if(!url.contains("myTestin")){
                return "我的众测";
            }
            else{
                return "众测基地";
            }
        }else if(url.contains("testin/")){
            return "众测详情";

        }else if(url.contains("/invitation")){
            if(url.contains("/award")){
                return "我的奖励";
            }else if(url.contains("/list")){
                return "所有邀请";
            }
            return "邀请主页";
        }
        else if (url.contains("amazon")) {
            return "亚马逊专属页";
        }
        else {
            return "浏览器";
        }
    }

    public String getCategoryId(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        // Unlike getCategory, this method has no infoId branch, so such a link is handled by the
        // later checks or ends with an empty id.
        if (url.contains("searchKey")) {
            return "";
        } else if (url.contains("article") && !url.contains("treasure_article")) {
            if (url.contains("articleid")) {
                return getId(url,"articleid");
            }
            return "";
        } else if (url.contains("dealid")) {
            return getId(url,"dealid");
        } else if (url.contains("shopid")) {
            return getId(url,"shopid");
        } else if ( url.contains("topicid")) {
            return getId(url,"topicid");
        } else if (url.contains("offline/")) {
            // split keeps the text after the first marker. The marker must be followed by at least
            // one character; otherwise split drops the trailing empty part and index 1 throws
            // ArrayIndexOutOfBoundsException.
            return url.split("offline/")[1];
        } else if (url.contains("goods/type/")) {
            return url.split("goods/type/")[1];
        } else if (url.contains("goods/")) {
            return url.split("goods/")[1];
        } else if (url.contains("dg/index")) {
            return "";
        } else if (url.contains("treasure")) {
            if (url.contains("treasure_article=")) {
                // The forms are tried from the most specific one: treasure_article=7 gives 7,
                // while treasure_article/7 reaches the later branch and gives /7.
                return url.split("treasure_article=")[1];
            } else if (url.contains("treasuresid")) {
                return url.split("treasuresid=")[1];
            } else if (url.contains("treasure_article")) {
                return url.split("treasure_article")[1];
            } else if (url.contains("treasures/")) {
                return url.split("treasures/")[1];
            }
            // A treasure link without an id marker, such as the list "honglingjin://treasures".
            return "";
        }else if (url.contains("epidemic")){
            return "";
        }else if (url.contains("publicTestin")){
            return "";
        }else if(url.contains("testin/")){
            return url.split("testin/")[1];
        }else if(url.contains("resale")){
            if(url.contains("id=")){
                // The id is all text after the first id=, so resale?id=42&x=1 yields 42&x=1.
                return url.split("id=")[1];
            }else{
                return "";
            }
        }else if(url.contains("/invitation")){
            return "";
        }
        else if (url.contains("amazon")) {
            return "";
        }
        else {
            return "";
        }
    }

    private String getId(String url,String key) {
        return UrlUtils.getQueryParameter(url, key);
    }

}
