/*
 * Shows a one-week airing schedule. A strip lists Monday through Sunday of the current week with
 * their day numbers, and tapping a day highlights it and loads that day's rows into a list.
 * setupCalendar anchors a Calendar on this week's Monday and shares it with every updateSelection
 * call, which clones it so the anchor never moves. updateSelection passes two schedule entries
 * plus a trivia card from getMockData to ClassAdapter, which picks one of two row layouts by item
 * subtype. The trivia card can reshuffle itself in place by replacing the adapter's item list.
 */
package com.selvarix.kazu.find

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.kazu.R
import com.selvarix.kazu.ad.AdUtil
import com.selvarix.kazu.base.EngineFragment
import com.selvarix.kazu.databinding.FragmentClassBinding
import com.selvarix.kazu.splash.SerialConfig
import java.util.Calendar

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * Source for the trivia card. getRandomTrivia draws three distinct entries from these
     * thirteen; with fewer than three, the unfilled lines show empty.
     */
    private val triviaPool = listOf(
        "《进击的巨人》最初是作者谏山创在便利店打工时构思的，主角艾伦的名字来源于他喜欢的音乐人艾伦·杰克逊。",
        "《海贼王》作者尾田荣一郎每天只睡3小时，持续20年，直到身体出现问题才调整作息。他的工作室墙上贴满了角色设定和剧情大纲。",
        "《鬼灭之刃》中炭治郎的耳饰设计参考了日本传统家纹“日轮”，象征太阳和家族传承，这个细节贯穿了整个故事的始末。",
        "《全职猎人》的富坚义博之所以经常休刊，除了健康问题，有传闻说他沉迷麻将和游戏，但天才的构想依然留住了大批读者。",
        "《火影忍者》最初设定鸣人是使用忍术的妖狐，并不是人类，但后来编辑建议下才改为了体内封印着九尾的人类少年。",
        "《名侦探柯南》中，琴酒的声优堀之纪录音时经常穿黑衣服，并且开玩笑说自己就是黑衣组织的BOSS。",
        "《哆啦A梦》原本设定的结局因为作者藤子·F·不二雄的去世而成为了永远的谜，现存的所有结局均为同人或修改版设定。",
        "《新世纪福音战士》中经典的“绫波丽微笑”原本并不是剧本要求，是作画期间与监督沟通后产生的“神来之笔”。",
        "《JOJO的奇妙冒险》的作者荒木飞吕彦之所以不显老，甚至被称为“不老神仙”，其实只是很注重规律生活和早睡早起而已。",
        "《灌篮高手》的原型不仅仅是NBA球星，作者井上雄彦更将自己的青春遗憾和篮球情结融入了湘北五虎的设计中。",
        "《钢之炼金术师》的作者荒川弘因为从小在农场长大，所以给自己起了“牛姨”的外号，并在卷末附上农业小科普。",
        "《咒术回战》的作者芥见下下曾在访谈中承认，五条悟部分角色的设定的确参考了早期的经典格斗除妖向神作。",
        "《犬夜叉》中杀生丸原本是一个冷酷无情的纯反派，但在遇到人类女孩铃之后，人物弧光反转意外获得了最高人气。"
    )

    /**
     * The layout manager and an empty adapter are installed before setupCalendar. updateSelection
     * reaches the adapter through a safe cast and would skip loading rows if none were attached
     * yet.
     */
    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ClassAdapter(emptyList())

        setupCalendar()
        // The feed ad is requested only when the flag is exactly 1; any other value leaves
        // feedContainer untouched.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    private fun setupCalendar() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1 for display.
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        binding.tvMonth.text = "${month}月"
        binding.tvDateTitle.text = "${month}月${dayOfMonth}日  播出"

        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Monday as 2. A Wednesday (4) gives 2 - 4 = -2, stepping
        // back to Monday. Sunday is special-cased to -6 so the week runs Monday to Sunday instead
        // of starting the next day.
        val offsetToMonday = if (currentDayOfWeek == Calendar.SUNDAY) -6 else Calendar.MONDAY - currentDayOfWeek
        calendar.add(Calendar.DAY_OF_MONTH, offsetToMonday)

        val weekTvs = listOf(binding.tvWeek0, binding.tvWeek1, binding.tvWeek2, binding.tvWeek3, binding.tvWeek4, binding.tvWeek5, binding.tvWeek6)
        val dateTvs = listOf(binding.tvDate0, binding.tvDate1, binding.tvDate2, binding.tvDate3, binding.tvDate4, binding.tvDate5, binding.tvDate6)
        val weekNames = listOf("一", "二", "三", "四", "五", "六", "日")
        // Today's slot in the Monday-first strip: Wednesday gives 4 - 2 = 2, and Sunday maps to
        // the last slot, 6.
        val initialSelectedIndex = if (currentDayOfWeek == Calendar.SUNDAY) 6 else currentDayOfWeek - Calendar.MONDAY

        for (i in 0 until 7) {
            // Cloned so the shared Monday anchor stays put; adding to calendar directly would
            // shift every later date and the anchor the click listeners read.
            val dateCal = calendar.clone() as Calendar
            dateCal.add(Calendar.DAY_OF_MONTH, i)
            val day = dateCal.get(Calendar.DAY_OF_MONTH)
            weekTvs[i].text = weekNames[i]
            // After the date text is set, the tap target becomes the date's parent, which must be
            // a View for the cast. Each listener captures its own i and the same anchor calendar.
            dateTvs[i].text = day.toString()
            (dateTvs[i].parent as View).setOnClickListener { updateSelection(calendar, dateTvs, i) }
        }
        // Highlights today and loads its rows on first display, rewriting tvDateTitle with the
        // same date already set above.
        updateSelection(calendar, dateTvs, initialSelectedIndex)
    }

    /**
     * Restyles all seven date cells rather than only the old and new ones, so no memory of the
     * previous selection is needed. selectedIndex must be 0..6 because it indexes the strip and,
     * through getMockData, the schedule.
     */
    private fun updateSelection(calendar: Calendar, dateTvs: List<TextView>, selectedIndex: Int) {
        for (i in 0 until 7) {
            val dateCal = calendar.clone() as Calendar
            dateCal.add(Calendar.DAY_OF_MONTH, i)
            val day = dateCal.get(Calendar.DAY_OF_MONTH)
            // The month comes from the offset date itself, so in a week spanning a month end the
            // title follows it. For example, Monday the 30th of a 31-day month plus two days shows
            // the next month and day 1.
            val m = dateCal.get(Calendar.MONTH) + 1

            if (i == selectedIndex) {
                dateTvs[i].setTextColor(Color.WHITE)
                dateTvs[i].setBackgroundResource(R.drawable.bg_circle_light_green)
                binding.tvDateTitle.text = "${m}月${day}日  播出"
            } else {
                dateTvs[i].setTextColor(Color.parseColor("#1A1A1A"))
                dateTvs[i].background = null
            }
        }
        (binding.recyclerView.adapter as? ClassAdapter)?.updateData(getMockData(selectedIndex))
    }

    /**
     * shuffled returns a new list, so triviaPool keeps its order; take(3) yields three different
     * entries, or all of them if the pool is smaller.
     */
    private fun getRandomTrivia(): List<String> {
        return triviaPool.shuffled().take(3)
    }

    // Two entries per weekday; their weekday label is rewritten to the selected day
    private fun getMockData(selectedIndex: Int): List<ClassItem> {
        // Fourteen entries are laid out two per weekday starting Monday, so indices i*2 and i*2+1
        // belong to weekday i; reordering or dropping entries breaks that mapping.
        val source = listOf(
            ClassItem.TimetableItem("Free！（男子游泳部）", "每周一 00:00", "七濑遥、橘真琴、松冈凛等少年因游泳重聚，组建岩鸢高中游泳部...", "今日开播", "超期待 12", "一般 5", "观望 3", R.mipmap.home4),
            ClassItem.TimetableItem("约会大作战", "每周一 20:00", "高中生五河士道通过“约会”封印精灵力量，阻止空间震灾难...", "今日开播", "超期待 28", "一般 15", "观望 7", R.mipmap.home7),
            ClassItem.TimetableItem("咒术回战", "每周二 18:00", "虎杖悠仁为救学长吞下特级咒物“两面宿傩”的手指，从此与宿傩共用...", "今日开播", "超期待 50", "一般 5", "观望 1", R.mipmap.home6),
            ClassItem.TimetableItem("齐木楠雄的灾难", "每周二 19:00", "拥有读心、瞬移、念力等超能力的齐木楠雄，只想过普通生活。却因身边奇葩同学卷入事件，秘密不断解决麻烦。", "今日开播", "超期待 20", "一般 4", "观望 6", R.mipmap.home10),
            ClassItem.TimetableItem("野良神", "每周三 12:00", "无神社，无信徒的“祸神”夜斗。为了5元香火钱四处出差...", "今日开播", "超期待 22", "一般 10", "观望 4", R.mipmap.home8),
            ClassItem.TimetableItem("约会大作战", "每周三 19:00", "都市传说中的精灵通过“约会”封印精灵力量，以拯救世界灾难。与夜刀神十香、时崎狂三等精灵展开恋爱与战斗。", "今日开播", "超期待 32", "一般 8", "观望 4", R.mipmap.home7),
            ClassItem.TimetableItem("动物狂想曲", "每周四 12:00", "在全兽族与人类共存的世界里，大灰狼雷格西与...", "今日开播", "超期待 18", "一般 2", "观望 5", R.mipmap.home2),
            ClassItem.TimetableItem("JOJO的奇妙冒险", "每周四 22:00", "讲述了乔斯达家族与吸血鬼迪奥及其后继者之间长达百年的...", "今日开播", "超期待 55", "一般 13", "观望 2", R.mipmap.home3),
            ClassItem.TimetableItem("凡人修仙传", "每周五 19:00", "一个普通的山村穷小子，偶然之下，跨入到一个江湖小门派...", "今日开播", "超期待 30", "一般 6", "观望 3", R.mipmap.home12),
            ClassItem.TimetableItem("元气少女结缘神", "每周五 19:00", "无家可归的桃园奈奈生意外成为土地神，与狐妖巴卫相遇。在神事与日常中，羁绊和感情在爱与成长中渐渐。", "今日开播", "超期待 38", "一般 9", "观望 4", R.mipmap.home9),
            ClassItem.TimetableItem("海贼王", "每周六 10:00", "拥有财富、名声、权力，这世界上的一切的男人...", "今日开播", "超期待 60", "一般 5", "观望 2", R.mipmap.home16),
            ClassItem.TimetableItem("玉子市场", "每周六 19:00", "座落于某个小镇的兔子山商店街上，有一间名为“玉屋”的打糕店。店主的女儿北白川玉子是个开朗活泼的女孩。", "今日开播", "超期待 40", "一般 4", "观望 6", R.mipmap.home17),
            ClassItem.TimetableItem("公鸡斗士", "每周日 10:00", "一只为了寻找杀害妹妹凶手的公鸡，踏上了复仇之旅...", "今日开播", "超期待 34", "一般 12", "观望 4", R.mipmap.home1),
            ClassItem.TimetableItem("全职猎人", "每周日 22:00", "在这个世界里，有被称为“猎人”的职业。猎人们活跃在各个领域：探索未知世界、寻找珍贵宝物、抓捕罪犯。", "今日开播", "超期待 56", "一般 18", "观望 9", R.mipmap.home18)

        )

        val weekDayStr = listOf("一", "二", "三", "四", "五", "六", "日")[selectedIndex]

        // Thursday (index 3) gives subList(6, 8), the seventh and eighth entries. The regex
        // matches the prefix plus the one character after it and swaps that character for the
        // selected weekday, while copy leaves the source entries untouched. The trivia card is
        // appended last, giving three rows.
        return source.subList(selectedIndex * 2, selectedIndex * 2 + 2).map {
            it.copy(time = it.time.replace(Regex("每周."), "每周$weekDayStr"))
        } + ClassItem.TriviaItem(getRandomTrivia())
    }

    override fun initData() {}

    sealed class ClassItem {
        data class TimetableItem(
            val title: String,
            val time: String,
            val desc: String,
            val expect: String,
            val statExpect: String,
            val statNormal: String,
            val statWait: String,
            val imgResId: Int
        ) : ClassItem()

        data class TriviaItem(val facts: List<String>) : ClassItem()
    }

    /**
     * inner so the trivia holder can call the fragment's getRandomTrivia. items is always replaced
     * wholesale, both in updateData and on refresh, never mutated.
     */
    inner class ClassAdapter(private var items: List<ClassItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_TIMETABLE = 0
        private val TYPE_TRIVIA = 1

        /**
         * Rebinds every row because the new list may differ in size and item types.
         */
        fun updateData(newItems: List<ClassItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * The when is exhaustive over the sealed class, so adding a ClassItem subtype requires a
         * new branch here.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is ClassItem.TimetableItem -> TYPE_TIMETABLE
            is ClassItem.TriviaItem -> TYPE_TRIVIA
        }

        /**
         * Any view type other than TYPE_TIMETABLE inflates the trivia layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_TIMETABLE) {
                TimetableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_class_timetable, parent, false))
            } else {
                TriviaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_class_trivia, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Both holder and item are type-checked; a mismatched pair binds nothing and the row
            // keeps its previous contents.
            if (holder is TimetableViewHolder && item is ClassItem.TimetableItem) {
                holder.tvTitle.text = item.title
                holder.tvTime.text = item.time
                holder.tvDesc.text = item.desc
                holder.tvStatExpect.text = item.statExpect
                holder.tvStatNormal.text = item.statNormal
                holder.tvStatWait.text = item.statWait
                holder.ivCover.setImageResource(item.imgResId)
            } else if (holder is TriviaViewHolder && item is ClassItem.TriviaItem) {
                // A facts list shorter than three leaves the remaining lines blank instead of
                // throwing.
                holder.tvFact1.text = item.facts.getOrNull(0) ?: ""
                holder.tvFact2.text = item.facts.getOrNull(1) ?: ""
                holder.tvFact3.text = item.facts.getOrNull(2) ?: ""
            }
        }

        override fun getItemCount() = items.size

        inner class TimetableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val tvTime: TextView = itemView.findViewById(R.id.tv_time)
            val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
            val tvStatExpect: TextView = itemView.findViewById(R.id.tv_stat_expect)
            val tvStatNormal: TextView = itemView.findViewById(R.id.tv_stat_normal)
            val tvStatWait: TextView = itemView.findViewById(R.id.tv_stat_wait)
        }

        inner class TriviaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvFact1: TextView = itemView.findViewById(R.id.tv_fact_1)
            val tvFact2: TextView = itemView.findViewById(R.id.tv_fact_2)
            val tvFact3: TextView = itemView.findViewById(R.id.tv_fact_3)
            val ivReash: ImageView = itemView.findViewById(R.id.iv_reash)

            init {
                ivReash.setOnClickListener {
                    // adapterPosition is NO_POSITION when the holder has no current adapter
                    // position, and then the tap is ignored.
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        ivReash.animate().rotationBy(360f).setDuration(400).start()
                        // A copy is edited and swapped in so the list handed to updateData is not
                        // modified. Only this row is notified, so the timetable rows are not
                        // rebound.
                        val newList = items.toMutableList()
                        newList[pos] = ClassItem.TriviaItem(getRandomTrivia())
                        items = newList
                        notifyItemChanged(pos)
                    }
                }
            }
        }
    }
}
