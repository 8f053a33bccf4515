/*
 * Shows a detail page for one author, built entirely from three intent extras and a table of
 * hard-coded text. The caller passes a display name, a work title and an optional drawable id. The
 * name and id fill the header directly. The work title is both shown on screen and used as the key
 * that picks which block of fixed strings fills the statistics, introduction, feature and
 * side-panel views. Nothing is loaded from storage or the network, so adding an author means
 * adding another branch with the same view assignments.
 */
package com.selvarix.kazu.homepage

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.kazu.R

/**
 * Keeps no fields: every view is looked up and filled once inside onCreate, so recreating the
 * activity simply repeats the same lookups from the same intent.
 */
class AuthorDetailActivity : AppCompatActivity() {

    /**
     * setContentView must run before any findViewById below, otherwise the lookups would find no
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_author_detail)
        statusBarColor(ContextCompat.getColor(this, R.color.bg_title))
        darkMode(true)

        // The back arrow only finishes this activity, returning to whichever screen started it.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Missing extras become an empty string, so the header shows a blank name and the title
        // views below show empty brackets rather than failing on null.
        val name = intent.getStringExtra("name") ?: ""
        val work = intent.getStringExtra("work") ?: ""
        // Zero is the fallback when no drawable was passed. Android never assigns 0 as a resource
        // id, so the check below treats it as "keep the avatar declared in the layout".
        val imgResId = intent.getIntExtra("imgResId", 0)

        // 头像
        if (imgResId != 0) {
            findViewById<ImageView>(R.id.iv_avatar).setImageResource(imgResId)
        }
        findViewById<TextView>(R.id.tv_name).text = name
        // The work title gets a fixed label and full-width brackets here, and only the brackets in
        // the block title. For example, an empty title still yields the label followed by an empty
        // pair of brackets.
        findViewById<TextView>(R.id.tv_tag1).text = "代表作《$work》"

        // 代表作区块
        findViewById<TextView>(R.id.tv_work_title).text = "《$work》"

        // 顶部英文名和数据统计
        val tvEnName = findViewById<TextView>(R.id.tv_en_name)
        // The statistics are display strings with any units already inside, such as a sales figure
        // with a magnitude suffix, so they are never parsed or compared as numbers.
        val tvStatWorks = findViewById<TextView>(R.id.tv_stat_works)
        val tvStatSales = findViewById<TextView>(R.id.tv_stat_sales)
        val tvStatScore = findViewById<TextView>(R.id.tv_stat_score)

        // 作者简介
        val tvIntro = findViewById<TextView>(R.id.tv_intro)

        // 代表作详细信息
        val tvWorkInfo = findViewById<TextView>(R.id.tv_work_info)
        val tvWorkDesc = findViewById<TextView>(R.id.tv_work_desc)

        // 风格特点
        val tvFeature1Title = findViewById<TextView>(R.id.tv_feature1_title)
        val tvFeature1Desc = findViewById<TextView>(R.id.tv_feature1_desc)
        val tvFeature2Title = findViewById<TextView>(R.id.tv_feature2_title)
        val tvFeature2Desc = findViewById<TextView>(R.id.tv_feature2_desc)
        val tvFeature3Title = findViewById<TextView>(R.id.tv_feature3_title)
        val tvFeature3Desc = findViewById<TextView>(R.id.tv_feature3_desc)

        // 右侧快捷信息
        val tvIntroRightTop = findViewById<TextView>(R.id.tv_intro_right_top)
        val tvIntroRightMid = findViewById<TextView>(R.id.tv_intro_right_mid)
        val tvIntroRightBot = findViewById<TextView>(R.id.tv_intro_right_bot)

        // 为每个作者设置不同的内容
        when (work) {
            "龙珠" -> {
                // Each branch assigns the same sixteen views. A new branch that skips one would
                // leave that view with layout text.
                tvEnName.text = "Akira Toriyama"
                tvStatWorks.text = "20"
                tvStatSales.text = "2.6亿"
                tvStatScore.text = "9.8"
                // Embedded "\n\n" sequences split the introduction into paragraphs within a single
                // TextView.
                tvIntro.text = "鸟山明，日本著名漫画家，被誉为一代漫画巨匠。他的作品对全球的流行文化产生了深远影响。\n\n不仅在漫画领域取得了巨大成功，他还参与了多部经典电子游戏（如《勇者斗恶龙》、《时空之轮》）的角色设计。"
                tvWorkInfo.text = "1984-1995年连载 | 全42卷 | 全球销量2.6亿册"
                tvWorkDesc.text = "围绕着寻找能够实现愿望的七颗龙珠，孙悟空与他的伙伴们展开了一系列充满热血与感动的冒险与战斗。"
                tvFeature1Title.text = "极致的打斗分镜"
                tvFeature1Desc.text = "拥有被公认为业界顶级的战斗分镜，画面极具动感和张力，流畅自然。"
                tvFeature2Title.text = "不断成长的主角"
                tvFeature2Desc.text = "通过不断挑战更强的敌人来突破自我，奠定了少年热血漫的经典模式。"
                tvFeature3Title.text = "丰富的世界观设定"
                tvFeature3Desc.text = "从地球到宇宙，从人类到各种奇异种族，构建了一个宏大且引人入胜的龙珠宇宙。"
                tvIntroRightTop.text = "画自己觉得有趣的漫画"
                tvIntroRightMid.text = "热血 · 冒险 · 幽默"
                tvIntroRightBot.text = "爱知县名古屋市"
            }
            "犬夜叉" -> {
                tvEnName.text = "Rumiko Takahashi"
                tvStatWorks.text = "35"
                tvStatSales.text = "2亿"
                tvStatScore.text = "9.6"
                tvIntro.text = "高桥留美子，日本知名漫画家，代表作包括《福星小子》《相聚一刻》《乱马1/2》《犬夜叉》等，是在日本乃至全球都极具影响力的女性漫画家之一。\n\n她的作品风格多变，涵盖了恋爱喜剧、奇幻冒险等多种题材，并荣获多项大奖。"
                tvWorkInfo.text = "1996-2008年连载 | 全56卷 | 销量超5000万"
                tvWorkDesc.text = "讲述半妖犬夜叉与穿越时空的现代少女戈薇，为了收集散落的四魂之玉碎片而展开的冒险之旅。"
                tvFeature1Title.text = "恋爱与冒险的完美结合"
                tvFeature1Desc.text = "擅长刻画主角之间细腻的感情变化，同时保持紧凑的冒险剧情。"
                tvFeature2Title.text = "丰富的角色塑造"
                tvFeature2Desc.text = "配角同样丰满立体，反派角色如杀生丸也拥有极高的人气和深度。"
                tvFeature3Title.text = "独特的和风奇幻"
                tvFeature3Desc.text = "将日本传统神话与妖怪文化巧妙融入现代审美，创造出独特的奇幻世界观。"
                tvIntroRightTop.text = "用漫画传递细腻的情感"
                tvIntroRightMid.text = "恋爱 · 奇幻 · 冒险"
                tvIntroRightBot.text = "新泻县新潟市"
            }
            "钢之炼金术师" -> {
                tvEnName.text = "Hiromu Arakawa"
                tvStatWorks.text = "27"
                tvStatSales.text = "8000万"
                tvStatScore.text = "9.5"
                tvIntro.text = "荒川弘（1973年5月8日—），日本女性漫画家，北海道出身。本名不详，笔名取自故乡十胜郡浦幌町的荒川。\n\n在成为漫画家前，曾在故乡的牧场工作七年，这段经历影响了她的创作风格和题材选择。\n\n2001年开始连载《钢之炼金术师》，该作品全球销量超过8000万册，成为21世纪最具影响力的漫画之一。"
                tvWorkInfo.text = "2001-2010年连载 | 全27卷 | 全球销量8000万+"
                tvWorkDesc.text = "讲述兄弟二人为复活母亲而进行人体炼成，结果失去身体与肢体，为找回失去的一切而踏上旅程的故事。"
                // Escaped quotes put literal quotation marks into the title text.
                tvFeature1Title.text = "\"等价交换\"哲学"
                tvFeature1Desc.text = "作品中贯穿\"人没有牺牲就什么都得不到\"的核心思想，探讨付出与收获的平衡。"
                tvFeature2Title.text = "农业背景影响"
                tvFeature2Desc.text = "牧场工作经历使其作品常包含农业元素，如《银之匙》直接以农业高中为舞台。"
                tvFeature3Title.text = "严肃与幽默平衡"
                tvFeature3Desc.text = "能在沉重剧情中巧妙插入幽默元素，形成独特的叙事节奏。"
                tvIntroRightTop.text = "\"没有牺牲就什么都得不到\""
                tvIntroRightMid.text = "热血 · 成长 · 哲理"
                tvIntroRightBot.text = "北海道十胜"
            }
            "咒术回战" -> {
                tvEnName.text = "Gege Akutami"
                tvStatWorks.text = "5"
                tvStatSales.text = "8000万"
                tvStatScore.text = "9.3"
                tvIntro.text = "芥见下下，日本漫画家。《咒术回战》是其首部长篇连载作品，以其新颖的设定和引人入胜的剧情迅速走红。\n\n受到富坚义博和久保带人等多位前辈漫画家的影响，其作品风格兼具热血与暗黑元素。"
                tvWorkInfo.text = "2018年至今连载 | 连载中 | 全球销量超8000万"
                tvWorkDesc.text = "高中生虎杖悠仁为了救人吞下了特级咒物“两面宿傩”的手指，从而卷入了咒术师与咒灵的残酷战斗之中。"
                tvFeature1Title.text = "暗黑与残酷的世界观"
                tvFeature1Desc.text = "探讨生死与诅咒，不避讳展现残酷的现实和角色的牺牲，氛围较为严肃暗黑。"
                tvFeature2Title.text = "复杂的战斗系统"
                tvFeature2Desc.text = "引入了“咒力”和“术式”等复杂的设定，战斗充满智斗和策略的要素。"
                tvFeature3Title.text = "魅力非凡的角色群"
                tvFeature3Desc.text = "塑造了如五条悟等极具人气的角色，每个角色都有鲜明的个性和独特的战斗方式。"
                tvIntroRightTop.text = "在绝望中寻找希望的微光"
                tvIntroRightMid.text = "暗黑 · 奇幻 · 热血"
                tvIntroRightBot.text = "岩手县"
            }
            "鬼灭之刃" -> {
                tvEnName.text = "Koyoharu Gotouge"
                tvStatWorks.text = "2"
                tvStatSales.text = "1.5亿"
                tvStatScore.text = "9.4"
                tvIntro.text = "吾峠呼世晴，日本漫画家。自画像为带着眼镜的鳄鱼，因此常被粉丝称为“鳄鱼老师”。\n\n以《鬼灭之刃》一举成名，该作品不仅打破了多项漫画销量纪录，其动画电影也创造了日本影史最高票房纪录。"
                tvWorkInfo.text = "2016-2020年连载 | 全23卷 | 全球销量超1.5亿"
                tvWorkDesc.text = "卖炭少年炭治郎的家人被鬼杀害，唯一幸存的妹妹也变成了鬼。为了让妹妹变回人类，他加入了鬼杀队，踏上了斩鬼之旅。"
                tvFeature1Title.text = "细腻的情感刻画"
                tvFeature1Desc.text = "无论是主角还是反派，都有着令人动容的过去和细腻的感情描写，强调亲情与羁绊。"
                tvFeature2Title.text = "干脆利落的节奏"
                tvFeature2Desc.text = "剧情毫不拖泥带水，战斗干脆利落，毫不吝啬地为角色安排残酷的命运。"
                tvFeature3Title.text = "独特的艺术风格"
                tvFeature3Desc.text = "画风独具特色，尤其是呼吸法的特效表现，在动画化后更是大放异彩。"
                // As in every branch, the three side-panel lines go top, middle and bottom. The
                // middle one is a list of tags separated by a middle dot.
                tvIntroRightTop.text = "温柔而坚韧的力量"
                tvIntroRightMid.text = "热血 · 亲情 · 羁绊"
                tvIntroRightBot.text = "福冈县"
            }
        }
    }
}
