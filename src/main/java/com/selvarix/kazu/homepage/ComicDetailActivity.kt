/*
 * Shows a detail screen for one comic, built from the intent extras "title", "imgResId", "score"
 * and "desc", with defaults when they are absent. On creation it moves the title to the front of a
 * "history" list, sets up a bookmark toggle backed by a "collect" list, then fills the author,
 * editor, status and hotness fields from a hard-coded table keyed on the exact title. Both lists
 * live in the "comic_data" SharedPreferences as JSON arrays of LocalStoredComic, converted with
 * GsonUtils and matched by title alone. Three recommendation images each start a new instance of
 * this same activity, and a feed ad is requested when SerialConfig.adFlag is 1.
 */
package com.selvarix.kazu.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.reflect.TypeToken
import com.selvarix.kazu.R
import com.selvarix.kazu.ad.AdUtil
import com.selvarix.kazu.splash.SerialConfig
import com.selvarix.kazu.type.LocalStoredComic

/**
 * Declares no fields. Everything the screen needs is held in onCreate's local variables and
 * closures, or in shared preferences, so each instance is independent of any others on the back
 * stack.
 */
class ComicDetailActivity : AppCompatActivity() {

    /**
     * Order matters here: intent values go into the views first, then history is written, then the
     * bookmark state is read, then the title table overwrites fields, and last the recommendation
     * listeners and the ad are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comic_detail)

        // The status bar is tinted with the bg_title colour before anything else is drawn, and
        // darkMode(true) is applied through the status-bar helper library's extension functions.
        statusBarColor(ContextCompat.getColor(this, R.color.bg_title))
        darkMode(true)

        // finish() returns to whatever started this screen, which can be an earlier instance of
        // this same activity opened from a recommendation image.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The default title is one of the table's keys, so an intent with no extras still gets a
        // full set of details. For example, with no extras the cover is left alone (imgResId 0),
        // and the score ends up as "9.8" from both the default and that branch. The default
        // description is kept, because that branch assigns desc back.
        val title = intent.getStringExtra("title") ?: "动物狂想曲"
        // 0 is the "no image" marker, since getIntExtra returns it when the extra is missing.
        val imgResId = intent.getIntExtra("imgResId", 0)
        val score = intent.getStringExtra("score") ?: "9.8"
        val desc = intent.getStringExtra("desc") ?: "在全兽族与人类共存的世界里，草食动物与肉食动物之间的紧张关系日益加剧。切里顿学园发生了一起震惊全校的食肉动物捕食事件，大灰狼雷格西与侏儒兔哈鲁的命运由此交织。雷格西作为肉食动物却有着温柔的性格，而哈鲁则展现出草食动物少有的勇气，两人在充满偏见的社会中寻找自我认同..."

        // When imgResId is 0, iv_cover keeps whatever image the layout declares.
        if (imgResId != 0) {
            findViewById<ImageView>(R.id.iv_cover).setImageResource(imgResId)
        }
        findViewById<TextView>(R.id.tv_title).text = title
        // A null score becomes the default, but an explicitly empty score skips the assignment and
        // leaves the layout's text. A listed title then overwrites tv_score regardless.
        if (score.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_score).text = score
        }
        if (desc.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_desc).text = desc
        }

        // 1. 记录我看过的
        saveToHistory(title, imgResId)

        // 2. 实现追番功能
        val llCollect = findViewById<View>(R.id.ll_collect)
        val ivBookmark = findViewById<ImageView>(R.id.iv_bookmark)

        // 初始化追番状态
        val sp = getSharedPreferences("comic_data", Context.MODE_PRIVATE)
        // Re-reads the "collect" key on every call and returns a new mutable list. A missing key
        // parses as "[]", and a null result from fromJson falls back to an empty list, so callers
        // never get null.
        fun readFavList(): MutableList<LocalStoredComic> {
            val favListStr = sp.getString("collect", "[]") ?: "[]"
            return GsonUtils.fromJson<MutableList<LocalStoredComic>>(
                favListStr,
                object : TypeToken<MutableList<LocalStoredComic>>() {}.type
            ) ?: mutableListOf()
        }
        // This first read only decides the initial bookmark icon, because the click handler
        // replaces favList before using it.
        var favList = readFavList()

        // Matching is by title only, so an entry with the same title but a different imgResId
        // still counts as bookmarked.
        var isCollected = favList.any { it.title == title }
        if (isCollected) {
            ivBookmark.setImageResource(R.mipmap.liked)
        } else {
            ivBookmark.setImageResource(R.mipmap.like)
        }

        // Each tap flips isCollected and rewrites the whole stored list. The list is read again on
        // each tap, so a change to "collect" made elsewhere while this screen is open is kept.
        llCollect.setOnClickListener {
            favList = readFavList()
            // isCollected is not recomputed from the list just re-read. It reflects the initial
            // read plus the taps made on this screen.
            if (isCollected) {
                // 取消追番
                favList.removeAll { it.title == title }
                ivBookmark.setImageResource(R.mipmap.like)
                isCollected = false
                Toast.makeText(this, "已取消追番", Toast.LENGTH_SHORT).show()
            } else {
                // 添加追番
                favList.add(0, LocalStoredComic(title, imgResId))
                ivBookmark.setImageResource(R.mipmap.liked)
                isCollected = true
                Toast.makeText(this, "追番成功", Toast.LENGTH_SHORT).show()
            }
            // The whole list is serialised on each tap, and apply() writes it to disk
            // asynchronously.
            sp.edit().putString("collect", GsonUtils.toJson(favList)).apply()
        }

        // ========================================================
        // 适配所有剧集的作品状态数据
        val tvInfo = findViewById<TextView>(R.id.tv_info)
        val tvHotness = findViewById<TextView>(R.id.tv_hotness)
        val tvStatus = findViewById<TextView>(R.id.tv_status)
        val tvEditorName = findViewById<TextView>(R.id.tv_editor_name)
        // This is the view that the score was set on above, so any table assignment to it
        // overwrites that value.
        val tvScore = findViewById<TextView>(R.id.tv_score)
        val tvAuthorName = findViewById<TextView>(R.id.tv_author_name)
        val tvAuthorDesc = findViewById<TextView>(R.id.tv_author_desc)
        // tv_desc was already set from the intent above, so a branch that assigns a fixed text
        // here replaces it, while a branch that assigns desc keeps it.
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        val tvEditorDesc = findViewById<TextView>(R.id.tv_editor_desc)

        // This table runs after the intent values are applied above, so for a listed
        // title its fixed score replaces any "score" extra. Branches that assign desc back to
        // tvDesc keep the intent text; the others replace it. The else branch leaves score and
        // description exactly as the intent or the defaults set them.
        when (title) {
            "关于我转生变成史莱姆这档事" -> {
                // The when matches exact strings, so any difference in spacing, punctuation or
                // script sends the title to the else branch.
                tvScore.text = "9.6"
                tvInfo.text = "川上泰树 / 伏濑 | 奇幻/异世界 | 连载中"
                tvHotness.text = "18.5万 热度  |  12000 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "伏濑(原作) & 川上泰树"
                tvAuthorDesc.text = "著名轻小说作家与实力派漫画家的强强联手，展现出极具吸引力的异世界冒险谭。"
                // This branch replaces the intent description with its own fixed text.
                tvDesc.text = "普通上班族三上悟死后转生到异世界，变成了最弱的魔物“史莱姆”。然而他获得了两种独特技能，开启了在异世界建国的龙傲天之旅。"
                tvEditorDesc.text = "轻松愉快的异世界种田建国流代表作，爽点密集却又不失温情，是一部让人感到非常解压的佳作。"
                tvEditorName.text = "—— 漫画编辑 田中"
            }
            "齐木楠雄的灾难" -> {
                tvScore.text = "9.5"
                tvInfo.text = "麻生周一 | 搞笑/日常/超能力 | 已完结"
                tvHotness.text = "10.5万 热度  |  8000 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "麻生周一"
                tvAuthorDesc.text = "日本搞笑漫画家，以夸张的脑洞和密集笑点在Jump系漫画中独树一帜。"
                // This branch passes desc through, so the intent description, or the default when
                // there is none, stays visible.
                tvDesc.text = desc
                tvEditorDesc.text = "吐槽役主角与一群奇怪同学们的日常。每一话都充满了意想不到的反转与笑料，绝对是放松心情的绝佳选择。"
                tvEditorName.text = "—— 漫画编辑 齐藤"
            }
            "动物狂想曲" -> {
                tvScore.text = "9.8"
                tvInfo.text = "板垣巴留 | 剧情/悬疑/校园 | 每周五更新"
                tvHotness.text = "2.4万 热度  |  1580 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "板垣巴留"
                tvAuthorDesc.text = "日本新生代漫画家，代表作《动物狂想曲》获得2018年漫画大赏。其父是著名漫画家板垣惠介。作品以细腻的心理描写和独特的世界观著称。"
                tvDesc.text = desc
                tvEditorDesc.text = "巧妙隐喻现实社会中的种族与阶级问题，板垣巴留用细腻的笔触描绘出角色的挣扎与成长，堪称神作。"
                tvEditorName.text = "—— 漫画编辑 佐藤健太"
            }
            "凡人修仙传" -> {
                tvScore.text = "9.3"
                tvInfo.text = "忘语 / HE狂想曲 | 修仙/玄幻/男频 | 连载中"
                tvHotness.text = "21.5万 热度  |  15000 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "忘语 / HE狂想曲"
                tvAuthorDesc.text = "忘语，修仙小说的开创者。HE狂想曲负责漫画版的改编与绘制，以精湛的画技还原了那个宏大的修仙世界。"
                tvDesc.text = "一个普通的山村穷小子，偶然之下，跨入到一个江湖小门派，成了一名记名弟子。虽然资质平庸，但依靠自身努力和合理算计最后修炼成仙的故事。"
                tvEditorDesc.text = "凡人流修仙的巅峰之作。漫画版生动展现了韩立从一介凡人步步为营，斗智斗勇，最终踏上仙途的全过程。写实的修仙世界，惊险刺激的斗法场面，不容错过。"
                tvEditorName.text = "—— 漫画编辑 王伟"
            }
            "梦色糕点师" -> {
                tvScore.text = "9.5"
                tvInfo.text = "松本夏实 | 成长/治愈/美食 | 已完结"
                tvHotness.text = "4.2万 热度  |  3100 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "松本夏实"
                tvAuthorDesc.text = "日本少女漫画家，作品通常有着温馨的情感氛围和励志的成长经历轨迹。"
                tvDesc.text = "梦想成为糕点师的天野草莓，凭借着对蛋糕的热爱与敏锐的味觉，在圣玛丽学园与同伴们一起努力奋斗，制作出令人幸福的甜点的故事。"
                tvEditorDesc.text = "令人馋涎欲滴的美食与充满干劲的青春碰撞，看着主角一步步成长为出色的糕点师，温馨又非常治愈。"
                tvEditorName.text = "—— 漫画编辑 优香"
            }
            "龙珠", "七龙珠" -> {
                // Two title strings share this branch and show identical details. The branches at
                // 240 and 339 work the same way.
                tvScore.text = "9.9"
                tvInfo.text = "鸟山明 | 冒险/热血/格斗 | 殿堂级佳作"
                tvHotness.text = "88.0万+ 热度  |  50000 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "鸟山明"
                tvAuthorDesc.text = "日本殿堂级漫画家，代表作《龙珠》、《阿拉蕾》。其分镜极具张力与动感，可以说是无数漫画家学习的标杆。"
                tvDesc.text = "独自住在深山的少年孙悟空，遇上搜集七龙珠的少女科学家布玛，布玛为得到悟空拥有的四星七龙珠而带同悟空踏上找寻七龙珠的历程。"
                tvEditorDesc.text = "热血格斗漫画的开山鼻祖。气功波、超级赛亚人等设定深深影响了几代人。干净流畅的打斗分镜至今无人能出其右，是永远的经典。"
                tvEditorName.text = "—— 漫画编辑 少年Jump"
            }
            "海贼王" -> {
                tvScore.text = "9.9"
                tvInfo.text = "尾田荣一郎 | 冒险/热血/友情 | 惊世连载中"
                tvHotness.text = "50.0万+ 热度  |  35800 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "尾田荣一郎"
                tvAuthorDesc.text = "日本现象级漫画家，被誉为工作狂人，《海贼王》连载二十余载，打破多项全球发行世界纪录。"
                tvDesc.text = desc
                tvEditorDesc.text = "不用多说，代表着热血与冒险的巅峰神作！浪漫的大海贼时代，充满泪水与欢笑的伟大航路冒险，绝对是所有人必读的漫画盛宴。"
                tvEditorName.text = "—— 漫画编辑 JUMP"
            }
            "犬夜叉" -> {
                tvScore.text = "9.6"
                tvInfo.text = "高桥留美子 | 穿越/恋爱/奇幻 | 已完结"
                tvHotness.text = "16.8万 热度  |  14500 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "高桥留美子"
                tvAuthorDesc.text = "日本漫画界的宗师级人物，创作了多部脍炙人口的经典作品，在恋爱喜剧和奇幻领域成就斐然。"
                tvDesc.text = "初三女生日暮戈薇偶然通过自家神社的食骨之井穿越时空来到500年前的日本战国时代，与被封印的半妖少年犬夜叉相遇，为了收集散落的四魂之玉碎片，他们开始了一场奇幻的除妖之旅。"
                tvEditorDesc.text = "伴随着无数人童年回忆的经典之作。人妖相恋的凄美物语，跨越前世今生的红线纠葛，以及冒险旅途中的成长，每一段都令人动容。"
                tvEditorName.text = "—— 漫画编辑 犬派"
            }
            "野良神" -> {
                tvScore.text = "9.7"
                tvInfo.text = "安达渡嘉 | 奇幻/神怪/战斗 | 已完结"
                tvHotness.text = "6.3万 热度  |  4200 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "安达渡嘉"
                tvAuthorDesc.text = "日本女性漫画家组合。作品以细腻的情感描写和精美的画风见长，《野良神》是她们最具代表性的长篇连载作品。"
                tvDesc.text = "在人类世界中，存在着八百万神明和各类妖魔鬼怪。落魄的神明夜斗为了建立自己的神社，以五块钱的香油钱接受各种委托。在一次意外中，他结识了人类少女壹岐日和，两人与神器雪音一起展开了冒险。"
                tvEditorDesc.text = "将日本神话元素巧妙融入现代都市背景。流畅的战斗分镜，饱满的人物塑造，以及神明与神器之间深厚的羁绊，感人至深。"
                tvEditorName.text = "—— 漫画编辑 高桥"
            }
            "Free!" -> {
                tvScore.text = "9.5"
                tvInfo.text = "京都动画 | 体育/青春/日常 | 已完结"
                tvHotness.text = "5.8万 热度  |  4500 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "京都动画"
                tvAuthorDesc.text = "日本著名动画制作团队，以其高质量的作画和细腻的情感描写闻名业界。"
                tvDesc.text = "讲述了围绕游泳展开的男子高中生们的青春故事。七濑遥、橘真琴等人为了参加比赛而建立游泳部，挥洒青春与汗水。"
                tvEditorDesc.text = "充满了夏日气息的青春群像剧，精彩的游泳竞技场面和细腻的心理刻画，让人感受到青春的热烈与美好。"
                tvEditorName.text = "—— 漫画编辑 优香"
            }
            "约会大作战" -> {
                tvScore.text = "9.8"
                tvInfo.text = "橘公司 | 恋爱/后宫/机战 | 已完结"
                tvHotness.text = "8.5万 热度  |  5600 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "橘公司"
                tvAuthorDesc.text = "日本小说家，代表作为轻小说《约会大作战》。其作品风格结合了恋爱喜剧与科幻战斗，深受广大二次元爱好者欢迎。"
                tvDesc.text = "四月十日，五河士道在掉落于大坑洞中的精灵少女面前，了解到了“要拯救世界就要和她约会，使其娇羞”的方法。"
                tvEditorDesc.text = "经典的后宫向作品，不仅有各具魅力的精灵少女，其背后隐藏的世界观设定也相当宏大。剧情跌宕起伏，是恋爱战斗题材中的常青树。"
                tvEditorName.text = "—— 漫画编辑 田中"
            }
            "中国奇谭", "中国惊奇" -> {
                tvScore.text = "9.4"
                tvInfo.text = "上海美术电影制片厂 | 国风/奇幻/治愈 | 已完结"
                tvHotness.text = "15.0万 热度  |  9500 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "上美影团队"
                tvAuthorDesc.text = "中国老牌动画制作基地，见证了中国动画的辉煌岁月，近年来通过创新不断将传统美学发扬光大。"
                tvDesc.text = desc
                tvEditorDesc.text = "极具中国传统美学与哲思的系列动画短片，深刻展现了中国文化中的精怪传说和人生境遇，发人深省。"
                tvEditorName.text = "—— 漫画编辑 小刘"
            }
            "钢之炼金术师" -> {
                tvScore.text = "9.9"
                tvInfo.text = "荒川弘 | 奇幻/冒险/战斗 | 零差评神作"
                tvHotness.text = "32.0万 热度  |  26000 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "荒川弘"
                tvAuthorDesc.text = "日本女性漫画家，被粉丝尊称为“牛姐”。作品以其严谨的逻辑、宏大的世界观设定以及对人性的深刻探讨而备受推崇。"
                tvDesc.text = "爱德华和阿尔冯斯两兄弟为了让母亲复活而触犯了炼金术的最大禁忌“人体炼成”。为此，爱德华失去了左腿和右臂，阿尔冯斯失去了肉体。为了找回失去的一切，两兄弟踏上了寻找“贤者之石”的旅程。"
                tvEditorDesc.text = "被无数漫迷奉为圭臬的“零差评神作”。等价交换的原则贯穿始终，剧情伏笔回收堪称完美，探讨了生命、战争、信仰等多重深度命题，必读佳作。"
                tvEditorName.text = "—— 漫画编辑 真理之门"
            }
            "全职猎人" -> {
                tvScore.text = "9.8"
                tvInfo.text = "富坚义博 | 冒险/热血/奇幻 | 更新中"
                tvHotness.text = "22.3万 热度  |  16000 收藏"
                tvStatus.text = "更新中"
                tvAuthorName.text = "富坚义博"
                tvAuthorDesc.text = "日本漫画界的鬼才，以天马行空的想象力和极为精彩的智斗刻画闻名，让粉丝翘首以待。"
                tvDesc.text = desc
                tvEditorDesc.text = "严谨而深度的念能力系统，残酷又真实的猎人世界。每一次战斗都是智商的博弈，这是一部跨越了传统热血天花板的旷世极致之作。"
                tvEditorName.text = "—— 漫画编辑 猎人协会"
            }
            "公鸡斗士" -> {
                tvScore.text = "9.5"
                tvInfo.text = "樱谷秀 | 动作/热血/搞笑 | 连载中"
                tvHotness.text = "1.8万 热度  |  1200 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "樱谷秀"
                tvAuthorDesc.text = "日本漫画家，以《公鸡斗士》在网络上爆红。擅长用写实的画风描绘荒诞的剧情，其作品中对禽类动物的细致刻画令人惊叹。"
                tvDesc.text = "一只为了寻找杀害妹妹凶手的公鸡，踏上了复仇之旅。它不仅拥有人类的智慧，还能施展强大的武术，与各种变异的巨大鬼兽展开殊死搏斗。"
                tvEditorDesc.text = "设定虽然脑洞大开，但战斗分镜极其扎实，充满张力。看着一只公鸡认真地使出各种格斗招式，既违和又异常热血，是近年来不可多得的动作怪作。"
                tvEditorName.text = "—— 漫画编辑 铃木"
            }
            "咒术回战" -> {
                tvScore.text = "9.7"
                tvInfo.text = "芥见下下 | 奇幻/热血/战斗 | 连载中"
                tvHotness.text = "12.8万 热度  |  8500 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "芥见下下"
                tvAuthorDesc.text = "日本新锐漫画家，凭借《咒术回战》迅速走红。其作品深受早期周刊少年Jump漫画影响，战斗节奏明快，毫不拖泥带水。"
                tvDesc.text = "虎杖悠仁为救学长吞下特级咒物“两面宿傩”的手指，从此与宿傩共用身体。在最强咒术师五条悟的指引下，他进入东京都立专门学校，开始了祓除咒灵的战斗。"
                tvEditorDesc.text = "王道热血与暗黑奇幻的完美结合。酷炫的咒术设定，个性十足的角色，以及干净利落的战斗场面，是当下最具人气的少年漫画之一。"
                tvEditorName.text = "—— 漫画编辑 佐藤"
            }
            "斗破苍穹" -> {
                tvScore.text = "9.2"
                tvInfo.text = "天蚕土豆 / 知音漫客 | 玄幻/热血/男频 | 连载中"
                tvHotness.text = "35.8万 热度  |  28000 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "天蚕土豆 / 知音漫客"
                tvAuthorDesc.text = "网文界大神天蚕土豆原著。漫画版由知音漫客团队倾力打造，以华丽的画风和紧凑的剧情深受年轻读者喜爱。"
                tvDesc.text = "这里是属于斗气的世界，没有花俏艳丽的魔法，有的，仅仅是繁衍到巅峰的斗气！天才少年萧炎由于变故成为家族废物，在药老的帮助下，他重新崛起，踏上巅峰之路。"
                tvEditorDesc.text = "三十年河东，三十年河西，莫欺少年穷！教科书级别的热血玄幻网文改编漫画。异火的绚丽，斗气的碰撞，炼药的奇妙，带给你最纯粹的爽快阅读体验。"
                tvEditorName.text = "—— 漫画编辑 李华"
            }
            "玉子市场" -> {
                tvScore.text = "9.6"
                tvInfo.text = "京都动画 | 喜剧/治愈/日常 | 已完结"
                tvHotness.text = "4.6万 热度  |  2900 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "京都动画"
                tvAuthorDesc.text = "被粉丝亲切地称为“京阿尼”，在制作细腻动人的日常向番剧方面独树一帜。"
                tvDesc.text = desc
                tvEditorDesc.text = "一部让人看了嘴角就不自觉上扬的温馨喜剧，充满人情味的商店街与这只能吐人言的奇怪胖鸟，带来极具治愈感的日常体验。"
                tvEditorName.text = "—— 漫画编辑 莉莉"
            }
            "精灵梦叶罗丽" -> {
                tvScore.text = "9.9"
                tvInfo.text = "金今 | 魔法/少女/国产 | 连载中"
                tvHotness.text = "5.5万 热度  |  3800 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "精英动漫"
                tvAuthorDesc.text = "国内专注于3D动画制作的团队，推出的魔法少女系列深受众多青少年喜爱。"
                tvDesc.text = "讲述了普通的六年级小学生王默与其他小伙伴们，阴差阳错地获得了叶罗丽娃娃，成为了叶罗丽战士，为了保护人类世界而与邪恶的女王展开斗争的故事。"
                tvEditorDesc.text = "画面唯美，魔法战斗极具想象力，不仅充满了少女心，更寓教于乐，传递了保护环境与勇敢善良的正能量。"
                tvEditorName.text = "—— 漫画编辑 依依"
            }
            "鬼灭之刃" -> {
                tvScore.text = "9.8"
                tvInfo.text = "吾峠呼世晴 | 奇幻/热血/战斗 | 已完结"
                tvHotness.text = "45.0万 热度  |  32000 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "吾峠呼世晴"
                tvAuthorDesc.text = "日本漫画家，被粉丝亲切地称为“鳄鱼老师”，代表作《鬼灭之刃》在全球都掀起了空前的热潮。"
                tvDesc.text = "时值日本大正时期。传说太阳下山后，有恶鬼出没吃人。亦有猎鬼人斩杀恶鬼、保护人们。卖炭少年炭治郎的日常被恶鬼打破，为了让化为恶鬼的妹妹祢豆子恢复原状，他加入了鬼杀队，踏上了斩鬼的修罗之路。"
                tvEditorDesc.text = "现象级的神作。鳄鱼老师毫不手软的发便当速度和毫不拖泥带水的剧情让人又爱又恨。燃尽生命的呼吸法，以及鬼与人之间不可调和的矛盾，让人深感震撼。"
                tvEditorName.text = "—— 漫画编辑 柱"
            }
            "元气少女结缘神", "元气少女缘结神" -> {
                tvScore.text = "9.6"
                tvInfo.text = "铃木JULIETTA | 恋爱/少女/奇幻 | 已完结"
                tvHotness.text = "7.2万 热度  |  5000 收藏"
                tvStatus.text = "已完结"
                tvAuthorName.text = "铃木JULIETTA"
                tvAuthorDesc.text = "日本知名少女漫画家，作品画风清新，善于描绘细腻动人的恋爱故事情节。"
                tvDesc.text = desc
                tvEditorDesc.text = "充满了浪漫与奇幻色彩的神职恋爱物语。奈奈生与巴卫的感情发展细腻且感人，是治愈系少女漫的经典之作。"
                tvEditorName.text = "—— 漫画编辑 优香"
            }
            "JOJO的奇妙冒险" -> {
                tvScore.text = "9.9"
                tvInfo.text = "荒木飞吕彦 | 热血/奇幻/冒险 | 连载中"
                tvHotness.text = "15.2万 热度  |  9800 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "荒木飞吕彦"
                tvAuthorDesc.text = "日本著名漫画家，以独特的画风和充满想象力的设定闻名。代表作《JOJO的奇妙冒险》系列风靡全球，深刻影响了日本漫画界。"
                tvDesc.text = "讲述了乔斯达家族与吸血鬼迪奥及其后继者之间长达百年的波澜壮阔的对决。每一部都更换主角和舞台，但“人类的赞歌是勇气的赞歌”这一主题贯穿始终。"
                tvEditorDesc.text = "独树一帜的画风，充满智斗元素的替身战斗，以及性格鲜明的角色，让JOJO成为一部不可多得的神作。其丰富的造梗能力也让它在互联网上保持着极高的热度。"
                tvEditorName.text = "—— 漫画编辑 齐藤"
            }
            else -> {
                // The else branch fills in generic author, status and hotness text, but it never
                // touches tvScore or tvDesc.
                tvInfo.text = "未知作者 | 热门佳作 | 连载中"
                tvHotness.text = "1.0万 热度  |  1000 收藏"
                tvStatus.text = "连载中"
                tvAuthorName.text = "神秘作者"
                tvAuthorDesc.text = "新生代热门漫画家，作品极具个人色彩和魅力。对故事架构的雕刻和对人物个性的刻画令无数读者爱不释手。"
                tvEditorDesc.text = "本部作品无论是从画风、剧情还是世界架构上都有极高的水准。故事情节层层递进，角色生动且情感饱满，是目前最不可错过的优秀连载单行本之一！"
                tvEditorName.text = "—— 漫画编辑 优香"
            }
        }
        // 连载1：公鸡斗士
        findViewById<ImageView>(R.id.iv_rec1).setOnClickListener {
            // This opens another instance of this same activity on top of the current one. Only
            // title and imgResId are passed, so score and desc take their defaults from onCreate's
            // start unless that title's branch in the table sets them.
            val intent = Intent(this, ComicDetailActivity::class.java)
            // This fixed title is a table key, so the new screen's details come from that branch.
            // Because this is a new instance, its onCreate also moves the title to the front of
            // history. Repeated taps stack up more instances.
            intent.putExtra("title", "公鸡斗士")
            intent.putExtra("imgResId", R.mipmap.home1)
            startActivity(intent)
        }

        // 连载2：JOJO的奇妙冒险
        findViewById<ImageView>(R.id.iv_rec2).setOnClickListener {
            val intent = Intent(this, ComicDetailActivity::class.java)
            // No desc extra is sent, but this title's branch sets its own description, so the
            // default description is not shown.
            intent.putExtra("title", "JOJO的奇妙冒险")
            intent.putExtra("imgResId", R.mipmap.home3)
            startActivity(intent)
        }

        // 连载3：中国奇谭
        findViewById<ImageView>(R.id.iv_rec3).setOnClickListener {
            val intent = Intent(this, ComicDetailActivity::class.java)
            // No desc extra is sent, and this title's branch assigns desc back. The new screen
            // therefore shows the default description from the start of onCreate.
            intent.putExtra("title", "中国奇谭")
            intent.putExtra("imgResId", R.mipmap.home11)
            startActivity(intent)
        }

        // adFlag is read once, during creation. When it is not 1, feed_container is left exactly
        // as the layout declares it.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(this, findViewById<ViewGroup>(R.id.feed_container))
        }
    }

    /**
     * Reads the "history" list, removes every entry with this title, puts a fresh entry with the
     * current time at the front, and writes the list back. For example, history [A, B, C] becomes
     * [B, A, C] when B is opened, and B's time is updated. The list is never trimmed, so it holds
     * one entry per distinct title that has been opened. onCreate calls this every time it runs,
     * including when the activity is re-created.
     */
    private fun saveToHistory(title: String, imgResId: Int) {
        // This is the same preferences file as the bookmarks, but a different key, so the two
        // lists are stored and parsed independently.
        val sp = getSharedPreferences("comic_data", Context.MODE_PRIVATE)
        // A missing key yields "[]", so the first call parses to an empty list rather than
        // failing.
        val historyStr = sp.getString("history", "[]") ?: "[]"
        val historyList: MutableList<LocalStoredComic> = GsonUtils.fromJson<MutableList<LocalStoredComic>>(
            historyStr,
            object : TypeToken<MutableList<LocalStoredComic>>() {}.type
        ) ?: mutableListOf()

        historyList.removeAll { it.title == title }
        // The timestamp is epoch milliseconds from System.currentTimeMillis, so re-opening a title
        // refreshes both its position and its time.
        historyList.add(0, LocalStoredComic(title, imgResId, System.currentTimeMillis()))

        // apply() commits the change in memory at once and writes it to disk asynchronously, so a
        // read later in this same onCreate already sees the new history.
        sp.edit().putString("history", GsonUtils.toJson(historyList)).apply()
    }
}
