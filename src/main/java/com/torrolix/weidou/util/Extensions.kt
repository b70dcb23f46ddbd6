/*
 * Stateless helpers: a year-span label from the current date, drawable lookup by name, bundles
 * keyed by RSConstants.Analytics_Param, and mapping of links to RSConstants.Link_Type values. The
 * extension forms delegate to the plain functions.
 */
package com.torrolix.weidou.util

import android.content.Context
import android.os.Bundle

import java.util.Calendar

object Extensions {
    fun getAppYear(): String {
        val instance = Calendar.getInstance()
        // MONTH is zero-based, so January to April of year Y gives "Y-1 - Y", and May onward gives
        // "Y - Y+1".
        val b = instance.get(Calendar.MONTH) < 4
        var year = instance.get(Calendar.YEAR)
        if(b){
            year --
        }
        return "$year - ${year + 1}"
    }

    fun GetImage(c: Context, s: String?): Int? {
        // getIdentifier returns 0 when no drawable has that name.
        return c.resources.getIdentifier(s,"drawable", c.packageName)
    }

    /**
     * Renamed because this extension compiles to GetImage(Context, String), which clashes with the
     * function above.
     */
    @JvmName("getImageOfContext")
    fun Context.GetImage(s: String?): Int? = GetImage(this, s)

    /**
     * Renamed for the same clash; the inner call resolves to the three-argument function, not to
     * itself.
     */
    @JvmName("createBundleForScreen")
    fun String.CreateBundle(action: String, content: String): Bundle = CreateBundle(this, action, content)

    fun CreateBundle(screen: String, action:String, content:String): Bundle {
        var bundle = Bundle()
        bundle.putString(RSConstants.Analytics_Param.SCREEN, screen)
        bundle.putString(RSConstants.Analytics_Param.ACTION, action)
        bundle.putString(RSConstants.Analytics_Param.CONTENT, content)
        return bundle
    }

    fun GetLinkType(link: String): String {
        // First match wins, so a link containing both awin1.com and linksynergy.com yields Awin;
        // booking and opentable need both of their substrings or fall through to later checks.
        if(link.contains("publisher-site.example")){
            return RSConstants.Link_Type.RSLink
        }
         else if(link.contains("booking") && link.contains("YOUR_BOOKING_AFFILIATE_ID")){
               return RSConstants.Link_Type.Booking
        }
        else if(link.contains("opentable") && link.contains("YOUR_OPENTABLE_REF_ID")){
            return RSConstants.Link_Type.Opentable
        }
        else if(link.contains("awin1.com")){
            return RSConstants.Link_Type.Awin
        }
        else if(link.contains("londontheatredirect.com")){
            return RSConstants.Link_Type.LondonTheatre
        }
        else if(link.contains("linksynergy.com")){
            return RSConstants.Link_Type.Linkshare
        }
        else if(link.contains("ticketmaster-uk")){
            return RSConstants.Link_Type.TicketMaster
        }
        else{
            return RSConstants.Link_Type.Link
        }
    }
}
