/*
 * Holds app-wide string keys and shared mutable data. Nested objects group constants:
 * Analytics_Param supplies the bundle keys written by Extensions.CreateBundle, and Link_Type
 * supplies the results of Extensions.GetLinkType. The companion carries a shared ad list, three
 * JSON array strings and a Long. All of them can be reassigned from anywhere through RSConstants
 * without an instance.
 */
package com.torrolix.weidou.util

import com.torrolix.weidou.pojo.TopAds

class RSConstants{

    /**
     * These are the keys Extensions.CreateBundle writes; renaming one changes the key that every
     * bundle carries.
     */
    object Analytics_Param{
        const val SCREEN = "screen"
        const val ACTION = "action"
        const val CONTENT = "content"
    }

    /**
     * Values returned by Extensions.GetLinkType; Link is its fallback when no substring matches.
     */
    object Link_Type{
        const val RSLink = "RSLink"
        const val Booking = "Booking"
        const val Opentable = "Opentable"
        const val Awin = "Awin"
        const val LondonTheatre = "LondonTheatre"
        const val Linkshare = "Linkshare"
        const val TicketMaster = "TicketMaster"
        const val Link = "Link"
    }

    /**
     * Being const val, these values are inlined into callers at compile time, so changing one
     * means recompiling every module that uses it.
     */
    object Analytics_Event{
        const val SCREEN_VIEW = "screen_view"
        const val SELECT_MENU = "guides_select_menu"
        const val SELECT_GUIDE = "guides_select_guide"
        const val POST_VIEW = "post_view"
        const val LINK_CLICK = "guides_link_click"
        const val ADS_IMPRESSION = "guides_ads_impression"
        const val ADS_CLICK = "guides_ads_click"
        const val GUIDE_UPDATES = "guides_updates"
        const val APP_DOWNLOAD = "app_download"
        const val SELECT_DIRECT_MENU = "guides_post_menu_click"
    }

    /**
     * Another const group; the same inlining rule applies.
     */
    object Analytics_Screen{
        const val LAUNCH = "launch_view"
        const val INDEX = "index_view"
        const val LIFE_MENU = "lifeguide_menu"
        const val STYLE_LIST = "lifestyle_list"
        const val STYLE_MENU = "lifestyle_menu"
        const val POST_DETAIL = "post_detail"
    }

    companion object{
        /**
         * A single ArrayList shared by all readers; since it is a var, callers may also replace it
         * outright.
         */
        var RS_Ads = ArrayList<TopAds>()
        /**
         * JSON array of ten objects. Each has id 0, a base name, a numeric text field stored as a
         * string, and back_color and link_color as six hex digits with no leading #.
         */
        var RS_Life_Guides = "[{\"id\":0,\"base\":\"LPreparation\",\"text\":\"2131755503\",\"back_color\":\"A5FEC8\",\"link_color\":\"00A541\"},{\"id\":0,\"base\":\"LAccommodation\",\"text\":\"2131755499\",\"back_color\":\"F3C9EE\",\"link_color\":\"B752AB\"},{\"id\":0,\"base\":\"LRegistration\",\"text\":\"2131755504\",\"back_color\":\"FFF369\",\"link_color\":\"C39040\"},{\"id\":0,\"base\":\"LFinance\",\"text\":\"2131755500\",\"back_color\":\"BAFAFF\",\"link_color\":\"08A5B2\"},{\"id\":0,\"base\":\"LStudy\",\"text\":\"2131755506\",\"back_color\":\"FEA5AE\",\"link_color\":\"ED5D5D\"},{\"id\":0,\"base\":\"LJob\",\"text\":\"2131755502\",\"back_color\":\"DFD1FE\",\"link_color\":\"7C62B5\"},{\"id\":0,\"base\":\"LTransport\",\"text\":\"2131755507\",\"back_color\":\"BBFE96\",\"link_color\":\"6BB145\"},{\"id\":0,\"base\":\"LSecurity\",\"text\":\"2131755505\",\"back_color\":\"5DD3FD\",\"link_color\":\"1687AF\"},{\"id\":0,\"base\":\"LHealth\",\"text\":\"2131755501\",\"back_color\":\"FEB2E7\",\"link_color\":\"EF6AC6\"},{\"id\":0,\"base\":\"LVisa\",\"text\":\"2131755508\",\"back_color\":\"FFC66A\",\"link_color\":\"DE7D0B\"}]"
        /**
         * Same object shape as RS_Life_Guides, with four entries: SShopping, SFood, STravel and
         * SEntertainment.
         */
        var RS_Style_Guides = "[{\"id\":0,\"base\":\"SShopping\",\"text\":\"2131755533\",\"back_color\":\"C3B2FD\",\"link_color\":\"6549C4\"},{\"id\":0,\"base\":\"SFood\",\"text\":\"2131755532\",\"back_color\":\"FE9BA9\",\"link_color\":\"F56B7E\"},{\"id\":0,\"base\":\"STravel\",\"text\":\"2131755534\",\"back_color\":\"93E5E5\",\"link_color\":\"40B5B5\"},{\"id\":0,\"base\":\"SEntertainment\",\"text\":\"2131755531\",\"back_color\":\"FAF295\",\"link_color\":\"D38D08\"}]"
        /**
         * Array of four inner arrays in the same order as RS_Style_Guides. Each inner array opens
         * with the matching guide's base and no adPositions. It then lists sub-items whose
         * adPositions hold either 5 or both 5 and 15. No color fields appear here.
         */
        var RS_Style_Items = "[[{\"id\":0,\"base\":\"SShopping\",\"text\":\"2131755574\"},{\"id\":0,\"base\":\"SSLuxury\",\"text\":\"2131755571\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SSMakeup\",\"text\":\"2131755572\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"SSMakeupBrand\",\"text\":\"2131755573\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SSFashion\",\"text\":\"2131755568\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"SSGeneral\",\"text\":\"2131755569\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SSHealth\",\"text\":\"2131755570\",\"adPositions\":[5]}],[{\"id\":0,\"base\":\"SFood\",\"text\":\"2131755562\"},{\"id\":0,\"base\":\"SFAisa\",\"text\":\"2131755560\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFOthers\",\"text\":\"2131755564\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFHotpot\",\"text\":\"2131755563\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFTea\",\"text\":\"2131755567\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFFastfood\",\"text\":\"2131755561\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFSupermarket\",\"text\":\"2131755565\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SFTakeaway\",\"text\":\"2131755566\",\"adPositions\":[5]}],[{\"id\":0,\"base\":\"STravel\",\"text\":\"2131755580\"},{\"id\":0,\"base\":\"STLondon\",\"text\":\"2131755577\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"STUK\",\"text\":\"2131755578\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"STEurope\",\"text\":\"2131755575\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"STWebsite\",\"text\":\"2131755579\",\"adPositions\":[5]},{\"id\":0,\"base\":\"STHotel\",\"text\":\"2131755576\",\"adPositions\":[5]}],[{\"id\":0,\"base\":\"SEntertainment\",\"text\":\"2131755559\"},{\"id\":0,\"base\":\"SEShow\",\"text\":\"2131755557\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SETicket\",\"text\":\"2131755558\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SEEvent\",\"text\":\"2131755554\",\"adPositions\":[5,15]},{\"id\":0,\"base\":\"SENightclub\",\"text\":\"2131755556\",\"adPositions\":[5]},{\"id\":0,\"base\":\"SEFootball\",\"text\":\"2131755555\",\"adPositions\":[5]}]]"
        /**
         * Unlike the strings above this is a Long, and any code may reassign it at run time.
         */
        public var WELCOME_TIME = 1500L
    }
}
