/*
 * Shows two lists read from the "comic_data" preferences: saved "collect" entries in a horizontal
 * row and "history" entries in a vertical list with time labels. loadLocalData parses both JSON
 * arrays and runs on every onResume, so changes made in the detail or management screens appear on
 * return. Clearing history overwrites the stored array with "[]" and reloads at once. A feed ad is
 * requested into feedContainer only when SerialConfig.adFlag equals 1. Tapping an entry in either
 * list opens ComicDetailActivity with its title and image id.
 */
package com.selvarix.kazu.type

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selvarix.kazu.R
import com.selvarix.kazu.ad.AdUtil
import com.selvarix.kazu.base.EngineFragment
import com.selvarix.kazu.databinding.FragmentTypeBinding
import com.selvarix.kazu.homepage.ComicDetailActivity
import com.selvarix.kazu.splash.SerialConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TypeFragment : EngineFragment<FragmentTypeBinding>(R.layout.fragment_type) {

    override fun initData() {}

    override fun initView() {
        // Collect entries scroll sideways, and history entries scroll down.
        binding.rvCollect.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Looked up through view with safe calls rather than through binding; if view is null, no
        // listener is attached.
        view?.findViewById<TextView>(R.id.tv_manage_collect)?.setOnClickListener {
            startActivity(Intent(requireContext(), CollectManageActivity::class.java))
        }

        view?.findViewById<TextView>(R.id.tv_clear_history)?.setOnClickListener {
            requireContext().getSharedPreferences("comic_data", Activity.MODE_PRIVATE)
                .edit().putString("history", "[]").apply()
            // Reloads immediately, because onResume does not run again while the fragment stays on
            // screen.
            loadLocalData()
        }

        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display and on each return from another screen, refreshing both lists.
        loadLocalData()
    }

    private fun loadLocalData() {
        val sp = requireContext().getSharedPreferences("comic_data", Activity.MODE_PRIVATE)

        val collectJson = sp.getString("collect", "[]") ?: "[]"
        val collectList: List<LocalStoredComic> = GsonUtils.fromJson(collectJson, object : TypeToken<MutableList<LocalStoredComic>>() {}.type) ?: mutableListOf()

        // When a list is empty, its adapter is left as it was, and only the visibility changes to
        // show the empty text.
        if (collectList.isEmpty()) {
            binding.tvEmptyCollect.visibility = View.VISIBLE
            binding.rvCollect.visibility = View.GONE
        } else {
            binding.tvEmptyCollect.visibility = View.GONE
            binding.rvCollect.visibility = View.VISIBLE
            binding.rvCollect.adapter = ComicAdapter(collectList)
        }

        val historyJson = sp.getString("history", "[]") ?: "[]"
        // Uses the same fallbacks as collect: a missing key gives "[]", and a null parse gives an
        // empty list.
        val historyList: List<LocalStoredComic> = GsonUtils.fromJson(historyJson, object : TypeToken<MutableList<LocalStoredComic>>() {}.type) ?: mutableListOf()

        if (historyList.isEmpty()) {
            binding.tvEmptyHistory.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.GONE
        } else {
            binding.tvEmptyHistory.visibility = View.GONE
            binding.rvHistory.visibility = View.VISIBLE
            binding.rvHistory.adapter = HistoryAdapter(historyList)
        }
    }

    inner class ComicAdapter(private val list: List<LocalStoredComic>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type_comic, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            // An id of 0 skips setting the cover image.
            if (item.imgResId != 0) holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)
            holder.itemView.setOnClickListener {
                val intent = Intent(requireActivity(), ComicDetailActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("imgResId", item.imgResId)
                startActivity(intent)
            }
        }
    }

    inner class HistoryAdapter(private val list: List<LocalStoredComic>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type_history, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            if (item.imgResId != 0) holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)

            holder.itemView.findViewById<TextView>(R.id.tv_time).text = formatTime(item.timestamp)

            holder.itemView.setOnClickListener {
                val detailIntent = Intent(requireActivity(), ComicDetailActivity::class.java)
                detailIntent.putExtra("title", item.title)
                detailIntent.putExtra("imgResId", item.imgResId)
                startActivity(detailIntent)
            }
        }

        /**
         * Builds a label from the stored millisecond timestamp, and 0 yields an empty string. The
         * same calendar year and the same day-of-year give the first prefix plus HH:mm. The same
         * year with a day-of-year one less than today gives the second prefix. Anything else uses
         * the month-day pattern with the time. Example: stored on day 120 at 08:05 and today is
         * day 121 of the same year, so the second branch returns its prefix followed by "08:05".
         */
        private fun formatTime(timestamp: Long): String {
            if (timestamp == 0L) return ""
            val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
            val dayNow = Calendar.getInstance()
            val dayTs = cal.get(Calendar.DAY_OF_YEAR)
            val dayNowVal = dayNow.get(Calendar.DAY_OF_YEAR)
            val yearDiff = dayNow.get(Calendar.YEAR) - cal.get(Calendar.YEAR)

            // Both patterns use the default locale, and Calendar and SimpleDateFormat use the
            // device time zone.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeStr = timeFormat.format(Date(timestamp))

            return when {
                yearDiff == 0 && dayTs == dayNowVal -> "今天 $timeStr"
                yearDiff == 0 && (dayNowVal - dayTs == 1) -> "昨天 $timeStr"
                else -> {
                    SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(Date(timestamp))
                }
            }
        }
    }
}
