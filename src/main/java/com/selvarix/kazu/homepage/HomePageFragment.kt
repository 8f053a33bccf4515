/*
 * Builds the home screen from hard-coded lists: a ViewPager2 banner with dot indicators, a
 * three-column grid, a vertical ranked list, two horizontal lists and three fixed tappable blocks.
 * initData calls one setup method per section. Each one builds its data, picks a layout manager
 * and attaches an inner adapter. Taps on comic items open ComicDetailActivity with string and
 * resource extras. When SerialConfig.adFlag equals 1, that navigation is passed as a callback to
 * showPop, which shows a dialog and runs it only after a reward ad reports success. Author items
 * always open AuthorDetailActivity directly, and the adapters are inner classes so they can reach
 * requireActivity, startActivity and showPop.
 */
package com.selvarix.kazu.homepage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.selvarix.kazu.R
import com.selvarix.kazu.ad.AdUtil
import com.selvarix.kazu.base.EngineFragment
import com.selvarix.kazu.databinding.FragmentHomepageBinding
import com.selvarix.kazu.dial.CustomDialog
import com.selvarix.kazu.splash.SerialConfig

/**
 * 首页主Fragment
 * 功能：【轮播】图片绑定与圆点指示器、【热门更新】模块列表、【大师之作】网格模块、【推荐】横向滑动列表、【猜你喜欢】点击跳转、【作者】头像横向列表
 */
class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {
    /**
     * 轮播图片数据模型
     * @param imgResId 图片资源ID，对应mipmap目录轮播图
     * @param title 轮播卡片标题
     * @param desc 作品完整简介文案，长文本
     */
    data class Banner(
        val imgResId: Int,      // 图片ID
        val title: String,      // 标题
        val desc: String        // 描述（用于详情页简介）
    )

    /**
     * 动画热门更新模块数据模型
     * @param rank 排行名次（1-6）
     * @param imgResId 底层封面图片资源ID
     * @param title 作品标题
     * @param subtitle 副标题：更新进度（如更新至5话）
     * @param desc 作品简介剧情描述
     * @param score 评分文案（如9.8）
     * @param tags 标签文字：类型 / 关键词（如"恋爱  战斗"）
     */
    data class Popular(
        val rank: Int,
        val imgResId: Int,
        val title: String,
        val subtitle: String,
        val desc: String,
        val score: String,
        val tags: String
    )

    /**
     * 大师之作模块数据模型
     * @param imgResId 底层封面图片资源ID
     * @param title 作品标题
     * @param subtitle 副标题：更新时间（如2小时前、5小时前）
     */
    data class Masterpiece(
        val imgResId: Int,
        val title: String,
        val subtitle: String
    )

    /**
     * 猜你喜欢模块数据模型
     * @param imgResId 底层封面图片资源ID
     * @param title 作品标题
     * @param subtitle 副标题：剧情分类简介（如魔法/少女）
     * @param score 评分简短
     * @param tags 标签
     */
    data class Recommend(
        val imgResId: Int,
        val title: String,
        val subtitle: String,
        val score: String,
        val tags: String
    )

    /**
     * 作者模块数据模型
     * @param imgResId 头像图片资源ID
     * @param name 作者姓名
     * @param work 代表作品
     */
    data class Author(
        val imgResId: Int,
        val name: String,
        val work: String
    )

    /**
     * Left empty; all view binding for this screen happens in initData.
     */
    override fun initView() {

    }

    /**
     * 页面核心初始化入口
     * 按顺序初始化所有子模块：轮播Banner、大师之作、热门更新等
     */
    override fun initData() {
        // The setup calls share no state, so reordering them only changes when each section gets
        // bound, not what it shows.
        setupBanner()
        setupMasterpiece()
        setupPopular()
        setupRecommend()
        setupGuess()
        setupAuthor()
        // The feed ad is requested only when adFlag is exactly 1; any other value leaves
        // feedContainer as the layout declares it.
        if(SerialConfig.adFlag==1){
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    /**
     * 轮播图核心逻辑
     * 绑定数据 + 绑定适配器 + 底部圆点指示器
     */
    private fun setupBanner() {
        // 三部轮播数据（图片、标题、完整简介）
        val banners = arrayOf(
            Banner(
                R.mipmap.banner1,  // 图片ID
                "动物狂想曲",                             // 标题
                "在全兽族与人类共存的世界里，草食动物与肉食动物之间的紧张关系日益加剧。" +
                        "切里顿学园发生了一起震惊全校的食肉动物捕食事件，大灰狼雷格西与侏儒兔哈鲁的命运由此交织。" +
                        "雷格西作为肉食动物却有着温柔的性格，而哈鲁则展现出草食动物少有的勇气，" +
                        "两人在充满偏见的社会中寻找自我认同..."
            ),
            Banner(
                R.mipmap.banner2,
                "海贼王",
                "传奇海贼哥尔·D·罗杰在临死前曾留下了关于其毕生的财富“One Piece”的消息，由此引得群雄并起，" +
                        "众海盗们为了这笔传说中的巨额财富展开争夺，各种势力、政权不断交替，整个世界迎来了动荡混乱的“大海贼时代”。" +
                        "生长在东海某小村庄的路飞受到海贼香克斯的精神指引，决定成为一名出色的海盗..."
            ),
            Banner(
                R.mipmap.banner3,
                "公鸡斗士",
                "一只为了寻找杀害妹妹凶手的公鸡，踏上了复仇之旅。它不仅拥有人类的智慧，还能施展强大的武术，与各种变异的巨大鬼兽展开殊死搏斗。"
            )
        )
        // The list's size drives both the dot count and getItemCount, so pages and dots stay one
        // to one; three banners give three pages and three dots.
        val bannerList = banners.toList()
        // Looked up through the root view rather than the binding, so the safe calls below just
        // skip the dots if ll_indicator is absent.
        val llIndicator = binding.root.findViewById<LinearLayout>(R.id.ll_indicator)

        // 激活的圆点的索引
        val currentIndex = 0

        // 初始化圆点
        val indicators = arrayOfNulls<ImageView>(bannerList.size)
        // Each dot is 8dp square with 4dp on both sides, so neighbouring dots sit 8dp apart;
        // SizeUtils turns dp into pixels because LayoutParams and margins take pixels.
        val params = LinearLayout.LayoutParams(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
        params.setMargins(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)

        // Clearing first keeps a repeated call from appending a second row of dots.
        llIndicator?.removeAllViews()
        // Dots are also kept in the indicators array, so the page callback can recolor them later
        // without searching the container.
        for (i in bannerList.indices) {
            indicators[i] = ImageView(requireContext())
            val shape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Only the dot at currentIndex, 0, starts white, matching the first page
                // ViewPager2 shows before any swipe.
                setColor(if (i == currentIndex) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
            indicators[i]?.background = shape
            indicators[i]?.layoutParams = params
            llIndicator?.addView(indicators[i])
        }

        // 简单的Adapter实现
        binding.vpBanner.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // ViewPager2 needs its pages to fill the pager, so each page is a bare ImageView with
            // MATCH_PARENT in both directions; CENTER_CROP fills it and trims what overflows.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val imageView = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // An anonymous holder is enough because the item view is the ImageView itself, and
                // the binder casts it back.
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            // The banner at this position is captured by the click listener, so every page opens
            // the details of its own banner even after the holder is rebound elsewhere.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val banner = bannerList[position]
                val imageView = holder.itemView as ImageView
                imageView.setImageResource(banner.imgResId)
                imageView.setOnClickListener {
                    // With adFlag 1 the Intent is built only inside showPop's callback, so the
                    // detail screen opens after a successful reward ad; otherwise it opens right
                    // away.
                    if(SerialConfig.adFlag==1){
                        showPop {
                            val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                            // 直接传递属性数据到详情页
                            intent.putExtra("title", banner.title)
                            // Banner carries no subtitle or score, so every banner sends the same
                            // fixed subtitle and score.
                            intent.putExtra("subtitle", "经典神作")
                            intent.putExtra("desc", banner.desc)
                            intent.putExtra("score", "9.8")
                            intent.putExtra("imgResId", banner.imgResId)
                            startActivity(intent)

                        }
                    }else{
                        val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                        // 直接传递属性数据到详情页
                        intent.putExtra("title", banner.title)
                        intent.putExtra("subtitle", "经典神作")
                        intent.putExtra("desc", banner.desc)
                        intent.putExtra("score", "9.8")
                        intent.putExtra("imgResId", banner.imgResId)
                        startActivity(intent)
                    }

                }
            }

            // Page count comes straight from bannerList, the same list that sized the indicators.
            override fun getItemCount() = bannerList.size
        }

        // 监听轮播滚动刷新圆点颜色
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every dot gets a new drawable on each page change: the dot whose index equals the
            // selected position turns white and the rest get the dim color, so selecting position
            // 2 lights the third dot.
            override fun onPageSelected(position: Int) {
                indicators.forEachIndexed { index, imageView ->
                    val shape = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(if (index == position) Color.WHITE else Color.parseColor("#80FFFFFF"))
                    }
                    imageView?.background = shape
                }
            }
        })
    }

    /**
     * 大师之作网格模块
     * 绑定三列网格数据与适配器
     */
    private fun setupMasterpiece() {
        // Six entries in three columns fill exactly two rows.
        val dataList = listOf(
            Masterpiece(R.mipmap.home1, "公鸡斗士", "2小时前"),
            Masterpiece(R.mipmap.home2, "动物狂想曲", "5小时前"),
            Masterpiece(R.mipmap.home3, "JOJO的奇妙冒险", "昨天"),
            Masterpiece(R.mipmap.home4, "Free!", "昨天"),
            Masterpiece(R.mipmap.home5, "关于我转生变成史莱姆这档事", "昨天"),
            Masterpiece(R.mipmap.home6, "咒术回战", "昨天")
        )

        // The span count of 3 sets how many covers share one row.
        binding.rvMasterpiece.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvMasterpiece.adapter = MasterpieceAdapter(dataList)
    }

    /**
     * 热门更新垂直列表
     * 绑定6条热门作品数据，带排名与标签
     */
    private fun setupPopular() {
        // Rows show in list order and rank only picks the badge color, so the entries are listed
        // already in rank order 1 to 6.
        val dataList = listOf(
            Popular(1, R.mipmap.home7, "约会大作战", "更新至5话", "都市传说中的精灵通过“约会”封印精灵力量，以拯救世界灾难。与夜刀神十香、时崎狂三等精灵展开恋爱与战斗。", "9.8", "恋爱  战斗"),
            Popular(2, R.mipmap.home8, "野良神", "更新至109话", "无神社，无信徒的“祸神”夜斗。为了5元香火钱四处出差，与人类少女一岐日和、神器雪音一起，在人界与神界展开", "9.7", "奇幻  战斗"),
            Popular(3, R.mipmap.home9, "元气少女结缘神", "已完结", "无家可归的桃园奈奈生意外成为土地神，与狐妖巴卫相遇。在神事与日常中，羁绊和感情在爱与成长中渐渐。", "9.6", "恋爱  少女"),
            Popular(4, R.mipmap.home10, "齐木楠雄的灾难", "更新至28话", "拥有读心、瞬移、念力等超能力的齐木楠雄，只想过普通生活。却因身边奇葩同学卷入事件，秘密不断解决麻烦。", "9.5", "搞笑  校园"),
            Popular(5, R.mipmap.home11, "中国奇谭", "已完结", "《小妖怪的夏天》《鹅鹅鹅》《林林》等，融合水墨、剪纸、素描等中式美学，讲述乡土、奇幻、人性的东方故事", "9.4", "国风  奇幻"),
            Popular(6, R.mipmap.home12, "凡人修仙传", "更新至1054话", "山村少年韩立资质平庸，凭聪明和小瓶巧进修仙门。从七玄门起步，踏入修仙界，历经磨难，一步步修行的道路。", "9.3", "玄幻  修仙")
        )

        // The default LinearLayoutManager orientation is vertical, giving one row per item.
        binding.rvPopular.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPopular.adapter = PopularAdapter(dataList)
    }

    /**
     * 猜你喜欢 - 横向滑动推荐列表
     * 绑定水平RecyclerView卡片数据
     */
    private fun setupRecommend() {
        // Only three cards are given, so the horizontal list scrolls only if they are wider than
        // the screen.
        val dataList = listOf(
            Recommend(R.mipmap.home13, "精灵梦叶罗丽", "魔法/少女", "9.9", "唯美  高分"),
            Recommend(R.mipmap.home14, "斗破苍穹", "玄幻/修仙", "9.2", "男频  大作"),
            Recommend(R.mipmap.home15, "梦色糕点师", "成长/治愈", "9.5", "经典  美食")
        )

        // HORIZONTAL with reverseLayout false places cards left to right in list order.
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommend.adapter = RecommendAdapter(dataList)
    }

    /**
     * 猜你喜欢模块 点击事件
     * 模块一：海贼王 —— 点击跳转详情页并传递对应参数
     * 模块二：玉子市场 —— 点击跳转详情页并传递对应参数
     * 模块三：全职猎人 —— 点击跳转详情页并传递对应参数
     */
    private fun setupGuess() {
        // These blocks are fixed views in the layout, not an adapter; each listener carries its
        // own hard-coded title, text, score and cover, and the safe call skips the listener if the
        // view is missing.
        binding.root.findViewById<View>(R.id.ll_guess_1)?.setOnClickListener {
            // Same gate as the lists: with adFlag 1 the Intent is started only from showPop's
            // success callback.
            if(SerialConfig.adFlag==1){
                showPop {
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", "海贼王")
                    intent.putExtra("subtitle", "冒险热血 | 更新至1174话")
                    intent.putExtra("desc", "传奇海贼哥尔·D·罗杰在临死前曾留下了关于其毕生的财富“One Piece”的消息，由此引得群雄并起，众海盗们为了这笔传说中的巨额财富展开争夺，各种势力、政权不断交替，整个世界迎来了动荡混乱的“大海贼时代”。生长在东海某小村庄的路飞受到海贼香克斯的精神指引，决定成为一名出色的海盗...")
                    intent.putExtra("score", "9.9")
                    intent.putExtra("imgResId", R.mipmap.home16)
                    startActivity(intent)
                }
            }else{

                val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                intent.putExtra("title", "海贼王")
                intent.putExtra("subtitle", "冒险热血 | 更新至1174话")
                intent.putExtra("desc", "传奇海贼哥尔·D·罗杰在临死前曾留下了关于其毕生的财富“One Piece”的消息，由此引得群雄并起，众海盗们为了这笔传说中的巨额财富展开争夺，各种势力、政权不断交替，整个世界迎来了动荡混乱的“大海贼时代”。生长在东海某小村庄的路飞受到海贼香克斯的精神指引，决定成为一名出色的海盗...")
                intent.putExtra("score", "9.9")
                intent.putExtra("imgResId", R.mipmap.home16)
                startActivity(intent)
            }

        }

        // Second fixed block, wired like the first with its own extras and cover resource.
        binding.root.findViewById<View>(R.id.ll_guess_2)?.setOnClickListener {
            if(SerialConfig.adFlag==1){
                showPop {
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", "玉子市场")
                    intent.putExtra("subtitle", "日常喜剧")
                    intent.putExtra("desc", "座落于某个小镇的兔子山商店街上，有一间名为“玉屋”的打糕店。店主的女儿北白川玉子是个开朗活泼的女孩。她和对面的“大路屋”家的继承人饼藏是一对青梅竹马。偶然间，玉子在商店街的花店里碰到了一只不可思议的鸟，这只会说话的鸟改变了她的生活...")
                    intent.putExtra("score", "9.6")
                    intent.putExtra("imgResId", R.mipmap.home17)
                    startActivity(intent)
                }
            }else{
                val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                intent.putExtra("title", "玉子市场")
                intent.putExtra("subtitle", "日常喜剧")
                intent.putExtra("desc", "座落于某个小镇的兔子山商店街上，有一间名为“玉屋”的打糕店。店主的女儿北白川玉子是个开朗活泼的女孩。她和对面的“大路屋”家的继承人饼藏是一对青梅竹马。偶然间，玉子在商店街的花店里碰到了一只不可思议的鸟，这只会说话的鸟改变了她的生活...")
                intent.putExtra("score", "9.6")
                intent.putExtra("imgResId", R.mipmap.home17)
                startActivity(intent)
            }

        }

        // Third fixed block, same ad gate and the same five extras.
        binding.root.findViewById<View>(R.id.ll_guess_3)?.setOnClickListener {
            if(SerialConfig.adFlag==1){
                showPop {
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", "全职猎人")
                    intent.putExtra("subtitle", "冒险热血")
                    intent.putExtra("desc", "在这个世界里，有被称为“猎人”的职业。猎人们活跃在各个领域：探索未知世界、寻找珍贵宝物、抓捕罪犯。小杰·富力士自小在鲸鱼岛长大，为了寻找素未谋面的父亲金·富力士——一名传说中的怪物猎人，他决定踏上成为猎人的旅程...")
                    intent.putExtra("score", "9.8")
                    intent.putExtra("imgResId", R.mipmap.home18)
                    startActivity(intent)
                }
            }else{
                val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                intent.putExtra("title", "全职猎人")
                intent.putExtra("subtitle", "冒险热血")
                intent.putExtra("desc", "在这个世界里，有被称为“猎人”的职业。猎人们活跃在各个领域：探索未知世界、寻找珍贵宝物、抓捕罪犯。小杰·富力士自小在鲸鱼岛长大，为了寻找素未谋面的父亲金·富力士——一名传说中的怪物猎人，他决定踏上成为猎人的旅程...")
                intent.putExtra("score", "9.8")
                intent.putExtra("imgResId", R.mipmap.home18)
                startActivity(intent)
            }

        }
    }

    /**
     * 业内大师（作者）横向列表
     * 绑定5位作者头像、姓名与代表作
     */
    private fun setupAuthor() {
        // Each Author gives an avatar resource, a name and one work, which AuthorAdapter shows and
        // forwards on click.
        val dataList = listOf(
            Author(R.mipmap.header1, "荒川弘", "钢之炼金术师"),
            Author(R.mipmap.header2, "高桥留美子", "犬夜叉"),
            Author(R.mipmap.header3, "鸟山明", "龙珠"),
            Author(R.mipmap.header4, "吾峠呼世晴", "鬼灭之刃"),
            Author(R.mipmap.header5, "芥见下下", "咒术回战")
        )

        // Horizontal, not reversed, so avatars scroll left to right in list order.
        binding.rvAuthor.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAuthor.adapter = AuthorAdapter(dataList)
    }

    /**
     * 广告解锁提示弹窗
     * 确认后请求激励广告，广告成功后执行 onConfirm
     */
    fun showPop(onConfirm: () -> Unit = {}) {
        // The lookups below run only after show(), so the dialog is already built from
        // medium_pop_with_title when its views are fetched.
        val customDialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        customDialog.show()
        val tvCancel = customDialog.findViewById<TextView>(R.id.cancel)
        val tvOk = customDialog.findViewById<TextView>(R.id.ok)
        val tvContent = customDialog.findViewById<TextView>(R.id.tv_content)

        // ColorDrawable(0) is fully transparent, so the window adds no frame or fill behind the
        // layout's own background.
        customDialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // 使用 findViewById 获取 tv_title
        customDialog.findViewById<TextView>(R.id.tv_title).text = "系统提示"

        // All four texts are set in code, so whatever the layout puts in those views is
        // overwritten.
        tvContent.text = "观看1次广告解锁此漫画"
        tvOk.text = "确定"
        tvCancel.text = "取消"

        // OK closes the dialog first and then asks AdUtil for a reward ad; onConfirm runs only
        // from onSuccess, so a failed ad leaves the caller's navigation unrun.
        tvOk.setOnClickListener {
            customDialog.dismiss()
            AdUtil.requestRewardAd(requireActivity(),object : AdUtil.AdListener{
                // This is the one place onConfirm runs, once for each successful reward ad.
                override fun onSuccess() {
                    onConfirm()
                }

                override fun onFailure() {
                }

            })
        }
        // Cancel only closes the dialog; onConfirm is never called on this path.
        tvCancel.setOnClickListener {
            customDialog.dismiss()
        }
    }

    /**
     * 大师之作 三列网格适配器
     */
    inner class MasterpieceAdapter(private val list: List<Masterpiece>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflating with attachToRoot false takes the parent's layout params while leaving
         * RecyclerView to add the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_masterpiece, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        /**
         * Child views are found again on every bind, since the holder keeps no references to them.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = item.subtitle
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)

            // Masterpiece has no desc or score, so only title, subtitle and cover go to the detail
            // screen.
            holder.itemView.setOnClickListener {
                // adFlag is read when the user taps, not when the row is bound, so a change to the
                // flag applies to taps that come after it.
                if(SerialConfig.adFlag==1){
                    showPop {
                        val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                        intent.putExtra("title", item.title)
                        intent.putExtra("subtitle", item.subtitle)
                        intent.putExtra("imgResId", item.imgResId)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("subtitle", item.subtitle)
                    intent.putExtra("imgResId", item.imgResId)
                    startActivity(intent)
                }

            }
        }
    }
    /**
     * 动漫热门更新适配器
     */
    inner class PopularAdapter(private val list: List<Popular>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflated with attachToRoot false, the same way the other adapters inflate their rows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popular, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        /**
         * Every field of Popular is shown in the row, and the same item feeds the click extras
         * below.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = item.subtitle
            holder.itemView.findViewById<TextView>(R.id.tv_desc).text = item.desc
            holder.itemView.findViewById<TextView>(R.id.tv_score).text = item.score
            holder.itemView.findViewById<TextView>(R.id.tv_tag).text = item.tags
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)

            // 1. 处理序号高亮逻辑 (核心：动态改变序号的圆角背景)
            val tvRank = holder.itemView.findViewById<TextView>(R.id.tv_rank)
            // rank is an Int, so it is turned into text first; passing an Int to setText would be
            // read as a string resource id.
            tvRank.text = item.rank.toString()

            // 使用代码动态设置序号背景，确保在 Adapter 绘制时生效
            val drawable = GradientDrawable().apply {
                // 根据名次改变颜色 (一、二、三名给暖色，其余给灰色)
                val color = when (item.rank) {
                    // when maps the rank to a hex color string: ranks 1, 2 and 3 each get their
                    // own color, and any other rank, here 4 to 6, falls to the else color.
                    1 -> "#FFB300" // 冠军金
                    2 -> "#9E9E9E" // 亚军银
                    3 -> "#D84315" // 季军铜
                    else -> "#BDBDBD" // 普通灰
                }
                // parseColor reads the #RRGGBB strings above; a new drawable is made on each bind,
                // so a recycled row never keeps the previous rank's color.
                setColor(Color.parseColor(color))
                // cornerRadius is in pixels, not dp, so the same value rounds less visibly on
                // denser screens.
                cornerRadius = 12f
            }
            tvRank.background = drawable

            // 2. 详情页点击逻辑 (字段透传)
            holder.itemView.setOnClickListener {
                // Popular carries all five fields, so this is the only list that passes title,
                // subtitle, desc, score and cover together.
                if(SerialConfig.adFlag==1){
                    showPop {
                        val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                        intent.putExtra("title", item.title)
                        intent.putExtra("subtitle", item.subtitle)
                        intent.putExtra("desc", item.desc)
                        intent.putExtra("score", item.score)
                        intent.putExtra("imgResId", item.imgResId)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("subtitle", item.subtitle)
                    intent.putExtra("desc", item.desc)
                    intent.putExtra("score", item.score)
                    intent.putExtra("imgResId", item.imgResId)
                    startActivity(intent)
                }

            }
        }
    }
    /**
     * 动漫推荐Item适配器
     */
    inner class RecommendAdapter(private val list: List<Recommend>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflated with attachToRoot false from item_recommend.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        /**
         * Binds text and cover first, then replaces the backgrounds of tv_score and tv_tag.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = item.subtitle
            holder.itemView.findViewById<TextView>(R.id.tv_score).text = item.score
            holder.itemView.findViewById<TextView>(R.id.tv_tag).text = item.tags
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)

            // --- 以下是圆角背景逻辑 ---

            // 1. 评分标签背景：8px 微圆角
            val scoreBg = GradientDrawable().apply {
                // Each bind makes its own drawables, so recycled cards never share one mutable
                // background object.
                cornerRadius = 8f
                setColor(Color.parseColor("#CC000000")) // 黑色半透明
            }
            // tv_score is found a second time here to set its background after its text was set
            // above.
            holder.itemView.findViewById<TextView>(R.id.tv_score).background = scoreBg

            // 2. 底部标签背景：20px 半圆角 (药丸形状)
            val tagBg = GradientDrawable().apply {
                cornerRadius = 20f
                setColor(Color.parseColor("#F5F5F5")) // 浅灰色背景
            }
            // 获取 tv_tag 并应用背景和内边距（确保半圆角内容不溢出）
            val tvTag = holder.itemView.findViewById<TextView>(R.id.tv_tag)
            // Setting a background can reset a view's padding, so the padding is set after it.
            tvTag.background = tagBg
            // setPadding takes pixels and replaces any padding the layout gave tv_tag.
            tvTag.setPadding(16, 4, 16, 4)

            // Recommend has no desc, so that extra is left out of the Intent.
            holder.itemView.setOnClickListener {
                if(SerialConfig.adFlag==1){
                    showPop {
                        val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                        intent.putExtra("title", item.title)
                        intent.putExtra("subtitle", item.subtitle)
                        intent.putExtra("score", item.score)
                        intent.putExtra("imgResId", item.imgResId)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("subtitle", item.subtitle)
                    intent.putExtra("score", item.score)
                    intent.putExtra("imgResId", item.imgResId)
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * 业内大师列表适配器
     */
    inner class AuthorAdapter(private val list: List<Author>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflated with attachToRoot false from item_author.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_author, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        /**
         * Binds name, work and avatar from the item at this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
            holder.itemView.findViewById<TextView>(R.id.tv_work).text = item.work
            holder.itemView.findViewById<ImageView>(R.id.iv_avatar).setImageResource(item.imgResId)

            // Author taps skip both the adFlag check and the dialog, going straight to
            // AuthorDetailActivity.
            holder.itemView.setOnClickListener {
                // Sends name, work and avatar resource under their own keys, which differ from the
                // comic detail keys.
                val intent = Intent(requireActivity(), AuthorDetailActivity::class.java)
                intent.putExtra("name", item.name)
                intent.putExtra("work", item.work)
                intent.putExtra("imgResId", item.imgResId)
                startActivity(intent)
            }
        }
    }
}
