/*
 * Shows a guide's menu as a vertical list and lets section entries expand and collapse in place.
 * onCreate reads the Guide from the intent, sets the title and analytics screen, and binds the
 * adapter to menuList. onStart then fills that same list from embedded JSON. A section is any
 * entry with a non-empty image, and sectionFolded stores each section's state by that count.
 * sectionClick toggles a section by splicing its sub-items into or out of the shared list and
 * notifying the adapter.
 */
package com.torrolix.weidou.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.adapter.MenuRecyclerAdapter
import com.torrolix.weidou.pojo.Guide
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.util.Extensions
import com.torrolix.weidou.util.RSConstants
import org.json.JSONArray

class MenuActivity : BaseActivity() {

    private lateinit var backButton: ImageButton //actionbar 返回键
    private lateinit var linearLayoutManager: LinearLayoutManager //recyclerView线性管理器
    private lateinit var recyclerView: RecyclerView //Menu列表
    private lateinit var adapter: MenuRecyclerAdapter //recyclerView适配器
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private var selectedGuide: Guide? = null //当前 攻略
    private var menuList: ArrayList<GuideMenu> = arrayListOf() //menu列表
    /**
     * Indexed by section number, which counts only entries whose image is non-empty; all four
     * sections start folded.
     */
    private var sectionFolded: BooleanArray = BooleanArray(4) { true } //sectionItem折叠状态

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        Log.e("activityName", localClassName)

        //初始化
        backButton = findViewById(R.id.actionbar_back)
        backButton.setOnClickListener { onBackPressed() }
        //接收传过来的攻略
        selectedGuide = intent.getSerializableExtra(GUIDE_KEY) as Guide
        if (selectedGuide == null) return

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics?.setCurrentScreen(this, selectedGuide?.base + "_menu", null)

        //设置顶栏标题
        val titleString =
                if (selectedGuide?.base == "lifestyle") getString(R.string.text_uk_consumption_manual)
                else getString(R.string.text_uk_life_manual)
        findViewById<TextView>(R.id.txt_title).text = titleString

        //配置 recyclerView
        recyclerView = findViewById(R.id.list_menu)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        adapter = MenuRecyclerAdapter(menuList, mFirebaseAnalytics)
        recyclerView.adapter = adapter

        //版权年份
        findViewById<TextView>(R.id.txt_year).text = Extensions.getAppYear()
    }

    override fun onStart() {
        super.onStart()

        //加载menu
        if (menuList.size == 0) {
            var menuJsonArray = JSONArray(RSConstants.RS_Life_Guides) //生活手册
            if (selectedGuide?.id == 1) { //消费手册id: 1
                menuJsonArray = JSONArray(RSConstants.RS_Style_Guides)
            }
            for (m in 0 until menuJsonArray.length()) {
                val guideMenu = menuJsonArray.getJSONObject(m)
                menuList.add(GuideMenu(guideMenu))
            }
        }
    }

    /**
     * Counts sections seen before the matching url to find its fold slot, e.g. for [A(image), B(no
     * image), C(image)] the url of C maps to index 1; returns false when no entry has the url.
     */
    fun getSectionFold(url: String): Boolean {
        var index = 0
        for (menu in menuList) {
            if (menu.url == url) return sectionFolded[index]
            if (menu.image != "") index++
        }
        return false
    }

    //sectionMenu item 点击
    fun sectionClick(url: String): Boolean {
        // index is the section number used for sectionFolded and RS_Style_Items, while item is the
        // entry's list position used for splicing.
        var index = 0
        var item = 0
        var subHasBeenSelected = false
        for (menu in menuList) {
            if (menu.url == url) {
                if (sectionFolded[index]) {
                    addSubItems(index, item) //item为当前点击的section在列表中的位置，index为section序号
                    sectionFolded[index] = false
                } else {
                    removeSubItems(index, item) //item为当前点击的section在列表中的位置，index为section序号
                    subHasBeenSelected = true
                    sectionFolded[index] = true
                }
                break
            } else {
                if (menu.image != "") index++
            }
            item++
        }
        // True only when a section was collapsed.
        return subHasBeenSelected
    }

    /**
     * Inserts the section's sub-items directly after its header at position+1, position+2 and so
     * on in JSON order, then sends one range notification covering them.
     */
    fun addSubItems(section: Int, position: Int) {
        // Sub-items always come from the style item JSON, whichever guide is shown.
        val items = JSONArray(RSConstants.RS_Style_Items) //item列表
        val subItem = items.getJSONArray(section) //SectionItem分项列表
        for (i in 0 until subItem.length()) {
            val itemJson = subItem.getJSONObject(i)
            menuList.add(position + i + 1, GuideMenu(itemJson, true))
        }
        adapter.notifyItemRangeInserted(position + 1, subItem.length())
    }

    /**
     * Removes at position+1 once per sub-item, because each removal shifts the next sub-item into
     * that slot; this relies on the sub-items sitting directly below the header.
     */
    fun removeSubItems(section: Int, position: Int) {
        val items = JSONArray(RSConstants.RS_Style_Items) //item列表
        val subItem = items.getJSONArray(section) //SectionItem分项列表
        for (i in 0 until subItem.length()) {
            menuList.removeAt(position + 1)
        }
        adapter.notifyItemRangeRemoved(position + 1, subItem.length())
    }

    companion object {
        private const val GUIDE_KEY = "GUIDE"
    }
}
