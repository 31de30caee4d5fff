/*
 * Shows a vertical list of group banners. Tapping a banner opens a dialog listing every entry in
 * apps whose name contains that group's display name, and tapping an entry there opens a store
 * details URL. The URL is built from a randomly chosen package prefix plus the entry's pkgPostfix.
 * The click listeners share two things: the local data list, which backs the banner adapter and is
 * indexed by the tapped position, and the per-tap filtered list, which backs the dialog adapter
 * and is indexed by the inner tapped position. Both lists are only read, never changed, so those
 * positions stay valid.
 */
package com.prisaza.fakecalls

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ss.common.util.CommonUtil

/**
 * Screen that lists groups and, for each group, the matching entries from apps. It gets its
 * ad-loading call from BaseActivity.
 */
class MoreIdolsActivity : BaseActivity() {


    /**
     * One banner row. drawable and name are bound into item_group, and name also drives the
     * substring filter over apps. id is not read anywhere in this class.
     */
    class Group(val id: String, val drawable: Int, val name: String)
    /**
     * One dialog row. name is both the label shown and the text searched when filtering by group.
     * pkgPostfix is the part of the package id appended after the random prefix, so it must not
     * begin with a dot, because the prefix already ends with one.
     */
    class App(val drawable: Int, val name: String, val pkgPostfix: String)

    /**
     * Fixed catalogue, searched on every banner tap. The filter keeps this order, so the order
     * here is the order rows appear in each dialog. An entry appears under a group only if its
     * name contains that group's display name ignoring case: "Black Pink Jisoo Fake Call" shows
     * under "Black Pink", while "Giselle Fake Call" contains no group name and so appears under no
     * group.
     */
    val apps = listOf(
        App(R.drawable.idol_jooheon, "Monsta X Jooheon Fake Call", "jooheon"),
        App(R.drawable.idol_hyein, "NewJeans Hyein Fake Call", "hyein"),
        App(R.drawable.idol_chanyeol, "EXO Chanyeol Fake Call", "chanyeol"),
        App(R.drawable.idol_leeknow, "Stary Kids Leeknow Fake Call", "leeknow"),
        App(R.drawable.idol_jeongyeon, "Twice Jeongyeon Fake Call", "jeongyeon"),
        App(R.drawable.idol_yujin3, "Kep1er Yujin Fake Call", "yujin3"),
        App(R.drawable.idol_jimin, "BTS Jimin Fake Call", "jimin"),
        App(R.drawable.idol_wonyoung, "IVE Wonyoung Fake Call", "wonyoung"),
        App(R.drawable.idol_rei, "IVE Rei Fake Call", "rei"),
        App(R.drawable.idol_hyuk, "TEMPEST Hyuk Fake Call", "hyuk"),
        App(R.drawable.idol_chaehyun, "Kep1er Chaehyun Fake Call", "chaehyun"),
        App(R.drawable.idol_jisung, "NCT Jisung Fake Call", "jisung"),
        App(R.drawable.idol_eunchan, "TEMPEST Eunchan Fake Call", "eunchan"),
        App(R.drawable.idol_yoona, "SNSD Yoona Fake Call", "yoona"),
        App(R.drawable.idol_dayeon, "Kep1er Dayeon Fake Call", "dayeon"),
        App(R.drawable.idol_sungchan, "NCT Sungchan Fake Call", "sungchan"),
        App(R.drawable.idol_youngjae, "GOT7 Youngjae Fake Call", "youngjae"),
        App(R.drawable.idol_bella, "Bella Poarch Fake Call", "bella"),
        App(R.drawable.idol_zoe, "Zoe Abbas Fake Call", "zoe"),
        App(R.drawable.idol_mingi, "ATEEZ Mingi Fake Call", "mingi"),
        App(R.drawable.idol_seunghoon, "Winner Seunghoon Fake Call", "seunghoon"),
        App(R.drawable.idol_jihyo, "TWICE Jihyo Fake Call", "jihyo"),
        App(R.drawable.idol_shuhua, "(G)I-DLE Shuhua Fake Call", "shuhua"),
        App(R.drawable.idol_lew, "TEMPEST Lew Fake Call", "lew"),
        App(R.drawable.idol_mino, "Winner Mino Fake Call", "mino"),
        App(R.drawable.idol_soyeon, "(G)I-DLE Soyeon Fake Call", "soyeon"),
        App(R.drawable.idol_mimi, "OH MY GIRL Mimi Fake Call", "mimi"),
        App(R.drawable.idol_beongmu, "TXT Beongmu Fake Call", "beongmu"),
        App(R.drawable.idol_jinni, "NMIXX Jinni Fake Call", "jinni"),
        App(R.drawable.idol_mina, "Twice Mina Fake Call", "mina"),
        App(R.drawable.idol_haewon, "NMIXX Haewon Fake Call", "haewon"),
        App(R.drawable.idol_redvelvet, "Red Velvet Fake Call", "redvelvet"),
        App(R.drawable.idol_jiwoo, "NMIXX Jiwoo Fake Call", "jiwoo"),
        App(R.drawable.idol_chan, "iKon Chan Fake Call", "chan"),
        App(R.drawable.idol_sieun, "STAYC Sieun Fake Call", "sieun"),
        App(R.drawable.idol_mark1, "GOT7 Mark Fake Call", "mark1"),
        App(R.drawable.idol_isa, "STAYC Isa Fake Call", "isa"),
        App(R.drawable.idol_seonghwa, "ATEEZ Seonghwa Fake Call", "seonghwa"),
        App(R.drawable.idol_doi, "EXO Do Fake Call", "doi"),
        App(R.drawable.idol_johnny, "NCT Johnny Fake Call", "johnny"),
        App(R.drawable.idol_jisoo, "Black Pink Jisoo Fake Call", "jisoo"),
        App(R.drawable.idol_liz, "IVE Liz Fake Call", "liz"),
        App(R.drawable.idol_binnie, "OH MY GIRL Binnie Fake Call", "binnie"),
        App(R.drawable.idol_gaeul, "IVE Gaeul Fake Call", "gaeul"),
        App(R.drawable.idol_wooyoung, "ATEEZ Wooyoung Fake Call", "wooyoung"),
        App(R.drawable.idol_lesserafim, "Le Sserafim Fake Call", "lesserafim"),
        App(R.drawable.idol_aespa, "Aespa Fake Call", "aespa"),
        App(R.drawable.idol_hueningkai, "TXT Hueningkai Fake Call", "hueningkai"),
        App(R.drawable.idol_kun, "NCT Kun Fake Call", "kun"),
        App(R.drawable.idol_lia, "ITZY Lia Fake Call", "lia"),
        App(R.drawable.idol_ive, "IVE Fake Call", "ive"),
        App(R.drawable.idol_hikaru, "Kep1er Hikaru Fake Call", "hikaru"),
        App(R.drawable.idol_felix, "Stary Kids Felix Fake Call", "felix"),
        App(R.drawable.idol_dahyun, "TWICE Dahyun Fake Call", "dahyun"),
        App(R.drawable.idol_bae, "NMIXX Bae Fake Call", "bae"),
        App(R.drawable.idol_taehyung, "BTS Taehyung Fake Call", "taehyung"),
        App(R.drawable.idol_sunny, "SNSD Sunny Fake Call", "sunny"),
        App(R.drawable.idol_jiho, "OH MY GIRL Jiho Fake Call", "jiho"),
        App(R.drawable.idol_bangchan, "Stary Kids Bangchan Fake Call", "bangchan"),
        App(R.drawable.idol_mashiro, "Kep1er Mashiro Fake Call", "mashiro"),
        App(R.drawable.idol_jeno, "NCT Jeno Fake Call", "jeno"),
        App(R.drawable.idol_jennie, "Black Pink Jennie Fake Call", "jennie"),
        App(R.drawable.idol_doyoung, "TREASURE Doyoung Fake Call", "doyoung"),
        App(R.drawable.idol_suho, "EXO Suho Fake Call", "suho"),
        App(R.drawable.idol_yeonjun, "TXT Yeonjun Fake Call", "yeonjun"),
        App(R.drawable.idol_haechan, "NCT Haechan Fake Call", "haechan"),
        App(R.drawable.idol_winwin, "NCT Winwin Fake Call", "winwin"),
        App(R.drawable.idol_taeil, "NCT Taeil Fake Call", "taeil"),
        App(R.drawable.idol_yuta, "NCT Yuta Fake Call", "yuta"),
        App(R.drawable.idol_jinwoo, "Winner Jinwoo Fake Call", "jinwoo"),
        App(R.drawable.idol_tzuyu, "Twice Fake Call", "tzuyu"),
        App(R.drawable.idol_hyoyeon, "SNSD Hyoyeon Fake Call", "hyoyeon"),
        App(R.drawable.idol_nayeon, "Twice Nayeon Fake Call", "nayeon"),
        App(R.drawable.idol_hyungwon, "Monsta X Hyungwon Fake Call", "hyungwon"),
        App(R.drawable.idol_giselle, "Giselle Fake Call", "giselle"),
        App(R.drawable.idol_hyeongseop, "TEMPEST Hyeongseop Fake Call", "hyeongseop"),
        App(R.drawable.idol_minhyuk, "Monsta X Minhyuk Fake Call", "minhyuk"),
        App(R.drawable.idol_lay, "EXO Lay Fake Call", "lay"),
        App(R.drawable.idol_chen, "EXO Chen Fake Call", "chen"),
        App(R.drawable.idol_sooyoung, "SNSD Sooyoung Fake Call", "sooyoung"),
        App(R.drawable.idol_yeji, "ITZY Yeji Fake Call", "yeji"),
        App(R.drawable.idol_mark, "NCT Mark Fake Call", "mark"),
        App(R.drawable.idol_sana, "TWICE Sana Fake Call", "sana"),
        App(R.drawable.idol_hyojung, "OH MY GIRL Hyojung Fake Call", "hyojung"),
        App(R.drawable.idol_haerin, "NewJeans Haerin Fake Call", "haerin"),
        App(R.drawable.idol_jessica, "SNSD Jessica Fake Call", "jessica"),
        App(R.drawable.idol_billie, "Billie Fake Call", "billie"),
        App(R.drawable.idol_jayb, "GOT7 Jayb Fake Call", "jayb"),
        App(R.drawable.idol_beomgyu, "TXT Beomgyu Fake Call", "beomgyu"),
        App(R.drawable.idol_seunghee, "OH MY GIRL Seunghee Fake Call", "seunghee"),
        App(R.drawable.idol_kihyun, "Monsta X Kihyun Fake Call", "kihyun"),
        App(R.drawable.idol_song, "iKon Song Fake Call", "song"),
        App(R.drawable.idol_asahi, "TREASURE Asahi Fake Call", "asahi"),
        App(R.drawable.idol_rose, "Black Pink Rose Fake Call", "rose"),
        App(R.drawable.idol_miyeon, "(G)I-dle Miyeon Fake Call", "miyeon"),
        App(R.drawable.idol_jaehyuk, "TREASURE Jaehyuk Fake Call", "jaehyuk"),
        App(R.drawable.idol_bambam, "GOT7 Bambam Fake Call", "bambam"),
        App(R.drawable.idol_baekhyun, "EXO Baekhyun Fake Call", "baekhyun"),
        App(R.drawable.idol_chaeunwoo, "Cha Eun-woo Fake Call", "chaeunwoo"),
        App(R.drawable.idol_lily, "NMIXX Lily Fake Call", "lily"),
        App(R.drawable.idol_ningning, "Aespa NingNing Fake Call", "ningning"),
        App(R.drawable.idol_yujin, "IVE Yujin Fake Call", "yujin"),
        App(R.drawable.idol_chaeryeong, "ITZY Chaeryeong Fake Call", "chaeryeong"),
        App(R.drawable.idol_minji, "NewJeans Minji Fake Call", "minji"),
        App(R.drawable.idol_taehyun, "TXT Taehyun Fake Call", "taehyun"),
        App(R.drawable.idol_yeseo, "Kep1er Yeseo Fake Call", "yeseo"),
        App(R.drawable.idol_sakura, "Le Sserafim Sakura Fake Call", "sakura"),
        App(R.drawable.idol_yeosang, "ATEEZ Yeosang Fake Call", "yeosang"),
        App(R.drawable.idol_shownu, "Monsta X Shownu Fake Call", "shownu"),
        App(R.drawable.idol_yunho, "ATEEZ Yunho Fake Call", "yunho"),
        App(R.drawable.idol_yuqiy, "(G)I-DLE Yuqi Fake Call", "yuqiy"),
        App(R.drawable.idol_chaewon, "Le Sserafim Chaewon Fake Call", "chaewon"),
        App(R.drawable.idol_leeseo, "IVE Leeseo Fake Call", "leeseo"),
        App(R.drawable.idol_hongjoong, "ATEEZ Hongjoong Fake Call", "hongjoong"),
        App(R.drawable.idol_twice, "Twice Fake Call", "twice"),
        App(R.drawable.idol_mashiho, "TREASURE Mashiho Fake Call", "mashiho"),
        App(R.drawable.idol_winter, "Winter Fake Call", "winter"),
        App(R.drawable.idol_ini, "Stary Kids In Fake Call", "ini"),
        App(R.drawable.idol_hyunjin, "Stary Kids Hyunjin Fake Call", "hyunjin"),
        App(R.drawable.idol_junghwan, "TREASURE Junghwan Fake Call", "junghwan"),
        App(R.drawable.idol_kai, "EXO Kai Fake Call", "kai"),
        App(R.drawable.idol_changbin, "Stary Kids Changbin Fake Call", "changbin"),
        App(R.drawable.idol_nmixx, "NMIXX Fake Call", "nmixx"),
        App(R.drawable.idol_eunchae, "Le Sserafim Eunchae Fake Call", "eunchae"),
        App(R.drawable.idol_ten, "NCT Ten Fake Call", "ten"),
        App(R.drawable.idol_yedam, "TREASURE Yedam Fake Call", "yedam"),
        App(R.drawable.idol_yuna, "ITZY Yuna Fake Call", "yuna"),
        App(R.drawable.idol_momo, "Twice Momo Fake Call", "momo"),
        App(R.drawable.idol_lisa, "Black Pink Lisa Fake Call", "lisa"),
        App(R.drawable.idol_hyunsuk, "TREASURE Hyunsuk Fake Call", "hyunsuk"),
        App(R.drawable.idol_gidle, "(G)I-dle Fake Call", "gidle"),
        App(R.drawable.idol_seeun, "STAYC Seeun Fake Call", "seeun"),
        App(R.drawable.idol_jongho, "ATEEZ Jongho Fake Call", "jongho"),
        App(R.drawable.idol_hanni, "NewJeans Hanni Fake Call", "hanni"),
        App(R.drawable.idol_taerae, "TEMPEST Taerae Fake Call", "taerae"),
        App(R.drawable.idol_renjun, "NCT Renjun Fake Call", "renjun"),
        App(R.drawable.idol_blackpink, "Black Pink Fake Call", "blackpink"),
        App(R.drawable.idol_jihoon, "TREASURE Jihoon Fake Call", "jihoon"),
        App(R.drawable.idol_arin, "OH MY GIRL Arin Fake Call", "arin"),
        App(R.drawable.idol_hanbin, "TEMPEST Hanbin Fake Call", "hanbin"),
        App(R.drawable.idol_wonho, "Monsta X Wonho Fake Call", "wonho"),
        App(R.drawable.idol_bobby, "iKon Bobby Fake Call", "bobby"),
        App(R.drawable.idol_bi, "iKon Bi Fake Call", "bi"),
        App(R.drawable.idol_seungmin, "Stary Kids Seungmin Fake Call", "seungmin"),
        App(R.drawable.idol_xiaoting, "Kep1er Xiaoting Fake Call", "xiaoting"),
        App(R.drawable.idol_soobin, "TXT Soobin Fake Call", "soobin"),
        App(R.drawable.idol_san, "ATEEZ San Fake Call", "san"),
        App(R.drawable.idol_jin, "BTS Jin Fake Call", "jin"),
        App(R.drawable.idol_bahiyyih, "Kep1er Bahiyyih Fake Call", "bahiyyih"),
        App(R.drawable.idol_yunjin, "Le Sserafim Yunjin Fake Call", "yunjin"),
        App(R.drawable.idol_jungwoo, "NCT Jungwoo Fake Call", "jungwoo"),
        App(R.drawable.idol_jungkook, "BTS Jungkook Fake Call", "jungkook"),
        App(R.drawable.idol_seungyoon, "Winner Seungyoon Fake Call", "seungyoon"),
        App(R.drawable.idol_dk, "iKon Dk Fake Call", "dk"),
        App(R.drawable.idol_jay, "iKon Jay Fake Call", "jay"),
        App(R.drawable.idol_im, "Monsta X Im Fake Call", "im"),
        App(R.drawable.idol_yugyeom, "GOT7 Yugyeom Fake Call", "yugyeom"),
        App(R.drawable.idol_kyujin, "Kyujin Fake Call", "kyujin"),
        App(R.drawable.idol_suga, "BTS Suga Fake Call", "suga"),
        App(R.drawable.idol_taeyeon, "SNSD Taeyeon Fake Call", "taeyeon"),
        App(R.drawable.idol_yuri, "SNSD Yuri Fake Call", "yuri"),
        App(R.drawable.idol_yooa, "OH MY GIRL Yooa Fake Call", "yooa"),
        App(R.drawable.idol_jaemin, "NCT Jaemin Fake Call", "jaemin"),
        App(R.drawable.idol_tiffany, "SNSD Tiffany Fake Call", "tiffany"),
        App(R.drawable.idol_xiaojun, "NCT Xiaojun Fake Call", "xiaojun"),
        App(R.drawable.idol_shotaro, "NCT Shotaro Fake Call", "shotaro"),
        App(R.drawable.idol_jinyoung, "GOT7 Jinyoung Fake Call", "jinyoung"),
        App(R.drawable.idol_minnie, "(G)I-dle Minnie Fake Call", "minnie"),
        App(R.drawable.idol_chaeyoung, "TWICE Chaeyoung Fake Call", "chaeyoung"),
        App(R.drawable.idol_seo, "SNSD Seo Fake Call", "seo"),
        App(R.drawable.idol_yoon, "STAYC Yoon Fake Call", "yoon"),
        App(R.drawable.idol_danielle, "NewJeans Danielle Fake Call", "danielle"),
        App(R.drawable.idol_yuqi, "(G)I-dle Yuqi Fake Call", "yuqi"),
        App(R.drawable.idol_kazuha, "Le Sserafim Kazuha Fake Call", "kazuha"),
        App(R.drawable.idol_han, "Stary Kids Han Fake Call", "han"),
        App(R.drawable.idol_ryujin, "ITZY Ryujin Fake Call", "ryujin"),
        App(R.drawable.idol_hwarang, "TEMPEST Hwarang Fake Call", "hwarang"),
        App(R.drawable.idol_j, "STAYC J Fake Call", "j"),
        App(R.drawable.idol_yoshinori, "TREASURE Yoshinori Fake Call", "yoshinori"),
        App(R.drawable.idol_xiumin, "EXO Xiumin Fake Call", "xiumin"),
        App(R.drawable.idol_jhope, "JHope BTS Fake Call", "jhope"),
        App(R.drawable.idol_v, "BTS V Fake Call", "v"),
        App(R.drawable.idol_wendy, "Red Velvet Wendy Fake Call", "wendy"),
        App(R.drawable.idol_jeongwoo, "TREASURE Jeongwoo Fake Call", "jeongwoo"),
        App(R.drawable.idol_itzy, "ITZY Fake Call", "itzy"),
        App(R.drawable.idol_karina, "Aespa Karina Fake Call", "karina"),
        App(R.drawable.idol_sullyoon, "NMIXX Sullyoon Fake Call", "sullyoon"),
        App(R.drawable.idol_hendery, "NCT Hendery Fake Call", "hendery"),
        App(R.drawable.idol_chenle, "NCT Chenle Fake Call", "chenle"),
        App(R.drawable.idol_junkyu, "TREASURE Junkyu Fake Call", "junkyu"),
        App(R.drawable.idol_yangyang, "NCT Yangyang Fake Call", "yangyang"),
        App(R.drawable.idol_youngeun, "Kep1er Youngeun Fake Call", "youngeun"),
        App(R.drawable.idol_sehun, "EXO Sehun Fake Call", "sehun"),
        App(R.drawable.idol_sumin, "STAYC Sumin Fake Call", "sumin"),
        App(R.drawable.idol_btsrm, "BTS RM Fake Call", "btsrm"),
        App(R.drawable.idol_minniem, "(G)I-DLE Minniem Fake Call", "minniem"),
        App(R.drawable.idol_haruto, "TREASURE Haruto Fake Call", "haruto"),
        App(R.drawable.idol_jun, "iKon Jun Fake Call", "jun"),
        App(R.drawable.idol_jackson, "GOT7 Jackson Fake Call", "jackson"),

        )

    /**
     * Sets up the screen and wires both levels of clicks. The layout must be set before
     * findViewById, or the lookup of recyclerView finds nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_idols)

        // Called once per creation of this activity, before the list is built; what it loads is
        // decided in BaseActivity.
        loadInterstitialAd(true)

        // Local to onCreate, but captured by the click listener below. The same instance backs the
        // adapter, so a tapped position maps straight to data[position]. Each name must appear
        // verbatim, ignoring case, inside the app names for its dialog to be non-empty: "Stary
        // Kids" matches "Stary Kids Felix Fake Call", and "(G)I-dle" also matches "(G)I-DLE Shuhua
        // Fake Call" because case is ignored.
        val data = arrayListOf(
            Group("blackpink", R.drawable.banner_blackpink, "Black Pink"),
            Group("bts", R.drawable.banner_bts, "BTS"),
            Group("twice", R.drawable.banner_twice, "TWICE"),
            Group("aespa", R.drawable.banner_aespa, "Aespa"),
            Group("kep1er", R.drawable.banner_kep1er, "Kep1er"),
            Group("ive", R.drawable.banner_ive, "IVE"),
            Group("itzy", R.drawable.banner_itzy, "ITZY"),
            Group("gidle", R.drawable.banner_gidle, "(G)I-dle"),
            Group("lesserafim", R.drawable.banner_lesserafim, "Le Sserafim"),
            Group("nmixx", R.drawable.banner_nmixx, "NMIXX"),
            Group("newjeans", R.drawable.banner_newjeans, "NewJeans"),
            Group("ohmygirl", R.drawable.banner_omg, "OH MY GIRL"),
            Group("redvelvet", R.drawable.banner_redvelvet, "Red Velvet"),
            Group("ateez", R.drawable.banner_ateez, "ATEEZ"),
            Group("winner", R.drawable.banner_winner, "Winner"),
            Group("ikon", R.drawable.banner_ikon, "iKon"),
            Group("nct", R.drawable.banner_nct, "NCT"),
            Group("snsd", R.drawable.banner_snsd, "SNSD"),
            Group("stayc", R.drawable.banner_stacy, "STAYC"),
            Group("starykids", R.drawable.banner_starykids, "Stary Kids"),
            Group("tempest", R.drawable.banner_tempest, "TEMPEST"),
            Group("treasure", R.drawable.banner_treasure, "TREASURE"),
            Group("txt", R.drawable.banner_txt, "TXT"),
            Group("got7", R.drawable.banner_got7, "GOT7"),
        )
        // The activity layout and the dialog layout both use the id recyclerView. This lookup runs
        // on the activity, so it finds the banner list, not the dialog's list.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The false argument keeps top-to-bottom order, so index 0 of data is drawn first.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Anonymous adapter built straight from data. Rows appear in the order of the Group list
        // above.
        recyclerView.adapter = object :
            BaseQuickAdapter<Group, BaseViewHolder>(R.layout.item_group, data) {
            // Called for each row as it is bound or recycled, so it sets both the image and the
            // text every time; a recycled row never keeps an old banner.
            override fun convert(holder: BaseViewHolder, item: Group) {
                holder.setImageResource(R.id.group_image, item.drawable)
                holder.setText(R.id.group_name, item.name)
            }
        }

        // The item click is detected by a touch listener on the RecyclerView, not by the adapter.
        // The position it reports is the adapter position, which equals the index into data.
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            // Runs on each banner tap. Every tap builds and shows a new dialog and a new filtered
            // list, so nothing from an earlier tap is reused.
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // show dialog depend on position
                val dialog = AlertDialog.Builder(this@MoreIdolsActivity, R.style.MGDialog).setView(
                    R.layout.dialog_more_apps
                ).show()
                // Safe index because data is never modified after the adapter is created, so the
                // position and the list stay in step.
                val group = data[position]

                // Fresh list per tap. It is captured by both the dialog adapter and the inner
                // click listener, so row k of the dialog is list[k].
                val list = ArrayList<App>()
                for (app in apps) {
                    // The group display name is searched anywhere in the app name, ignoring case,
                    // not just at the start. For example, "TWICE" matches both "Twice Mina Fake
                    // Call" and "TWICE Jihyo Fake Call". If nothing matches, the dialog opens with
                    // an empty list.
                    if (app.name.contains(group.name, ignoreCase = true)) {
                        list.add(app)
                    }
                }


                // The lookup comes after show() because an AlertDialog inflates its view only once
                // it is shown; before that, findViewById would return nothing. It searches
                // dialog_more_apps, not the activity layout.
                val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                rv.layoutManager = LinearLayoutManager(
                    this@MoreIdolsActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // The adapter holds the same list instance that the inner listener indexes, so
                // labels and click targets cannot drift apart.
                rv.adapter = object : BaseQuickAdapter<App, BaseViewHolder>(
                    R.layout.item_app_horizontal,
                    list
                ) {
                    // Binds one row's icon and label from the App entry. It is repeated on each
                    // rebind, as with the banner adapter.
                    override fun convert(holder: BaseViewHolder, item: App) {
                        holder.setImageResource(R.id.app_icon, item.drawable)
                        holder.setText(R.id.app_label, item.name)
                    }
                }
                // The inner listener's position shadows the outer one and counts rows in the
                // filtered dialog list, not in data or apps.
                rv.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // Row k maps to list[k], the k-th matching app in apps order. For the
                        // "Black Pink" group, the first match in apps order is "Black Pink Jisoo
                        // Fake Call", so position 0 maps to it.
                        val app = list[position]
                        // The prefix is drawn anew on every tap, so the same row can yield a
                        // different id on different taps. For example, prefix
                        // "com.example.second." plus pkgPostfix "jooheon" gives the id
                        // "com.example.second.jooheon".
                        val url = "https://play.google.com/store/apps/details?id=${getAppIdPrefix()}${app.pkgPostfix}"
                        // The Boolean result is not checked here. If no app can open the URL, the
                        // tap just does nothing beyond the logged trace.
                        startUrl(url)
                    }
                })
            }
        })
    }

    // Picks one of the package prefixes at random
    internal fun getAppIdPrefix():String {
        // Each prefix ends with a dot, so it joins pkgPostfix directly without adding one.
        val array = arrayOf("com.example.first.","com.example.second.","com.example.third.")
        // The returned index must fall in 0 to 2 for the array read below. Any other value would
        // throw ArrayIndexOutOfBoundsException, because nothing here checks it.
        val index = CommonUtil.getRandom(array.size, 0)
        // Returns the chosen prefix unchanged. The caller concatenates it with pkgPostfix.
        return array[index]
    }

    /**
     * Opens a URL through an implicit ACTION_VIEW intent. It returns true when startActivity
     * returns normally and false when any exception is thrown while parsing or launching.
     */
    fun startUrl(url: String): Boolean {
        try {
            // Uri.parse does not validate the string, so a malformed URL only fails later, when an
            // activity tries to resolve it.
            val uri = Uri.parse(url)
            // If no installed activity handles the intent, startActivity throws
            // ActivityNotFoundException, which the catch below absorbs.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            return true
        } catch (e: Exception) {
            // The failure is only printed to the log, so the user gets no feedback.
            e.printStackTrace()
        }
        // Reached only through the catch path, because the try block returns true on success.
        return false
    }
}
