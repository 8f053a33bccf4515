/*
 * Builds the profile tab: initView wires throttled clicks on its rows to cache clearing and to
 * other screens, and requests a feed ad when SerialConfig.adFlag equals 1. onResume refreshes the
 * status label, the count of stored comics and the cache size each time the tab returns to the
 * foreground. Measuring and clearing both walk the internal and external cache directories
 * recursively, and updateCacheSize runs after clearing so the figure shows what remains.
 */
package com.selvarix.kazu.mine

import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selvarix.kazu.R
import com.selvarix.kazu.ad.AdUtil
import com.selvarix.kazu.base.EngineFragment
import com.selvarix.kazu.base.throttleClick
import com.selvarix.kazu.databinding.FragmentMineBinding
import com.selvarix.kazu.splash.SerialConfig
import com.selvarix.kazu.splash.WebViewActivity
import com.selvarix.kazu.type.LocalStoredComic
import java.io.File
import java.util.Locale

class MineFragment : EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {


    override fun initData() {

    }

    override fun initView() {
        binding.rlClean.throttleClick {
            // Both directories are cleared before the toast and the size refresh; externalCacheDir
            // may be null, and clearCache returns at once in that case.
            clearCache(requireContext().cacheDir)
            clearCache(requireContext().externalCacheDir)
            Toast.makeText(requireContext(), "清除缓存成功", Toast.LENGTH_SHORT).show()
            updateCacheSize()
        }

        binding.rlMessage.throttleClick { ContactActivity.start( requireContext()) }

        binding.rlAbout.throttleClick { AboutUsActivity.start(requireContext()) }

        binding.rlAgreement.throttleClick { WebViewActivity.start(requireContext(),"https://docs.example/app/user.html") }

        binding.rlPrivacy.throttleClick { WebViewActivity.start(requireContext(),"https://docs.example/app/privacy.html") }

        binding.rlTeenager.throttleClick {  TeenagerActivity.start(requireContext()) }
        if (SerialConfig.adFlag == 1){
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    override fun onResume() {
        super.onResume()
        if (SerialConfig.TEENAGER){
            binding.tvStatus.text="未开启"
        }else{
            binding.tvStatus.text="已开启"
        }

        val sp = requireContext().getSharedPreferences("comic_data", Context.MODE_PRIVATE)
        // The history entry holds a JSON array of LocalStoredComic, and only its length is shown,
        // so a missing key reads as "[]" and shows 0.
        val historyJson = sp.getString("history", "[]")
        // 如果 historyJson 是 null，给一个默认的空列表字符串 "[]"
        val comicList = GsonUtils.fromJson<List<LocalStoredComic>>(
            historyJson ?: "[]",
            object : TypeToken<List<LocalStoredComic>>() {}.type
        ) ?: mutableListOf() // Elvis 运算符再次保底
        binding.tvReadNum.text="您已阅读了 ${comicList.size} 部漫画"
        updateCacheSize()
    }
    /**
     * 更新缓存显示
     */
    private fun updateCacheSize() {
        // 计算缓存大小（内部缓存 + 外部缓存）
        var cacheSize = getFolderSize(requireContext().cacheDir)
        requireContext().externalCacheDir?.let {
            cacheSize += getFolderSize(it)
        }

        // 格式化并显示
        binding.tvCacheSize.text = formatSize(cacheSize)
    }

    /**
     * 递归获取文件夹大小
     */
    private fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // A null file or a failed listing counts as 0; an exception partway through is
            // printed, and the sum reached so far is returned.
            val fileList = file?.listFiles() ?: return 0
            for (f in fileList) {
                size += if (f.isDirectory) {
                    getFolderSize(f)
                } else {
                    f.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
    private fun formatSize(size: Long): String {
        if (size <= 0) return "0.0 MB"
        // Bytes are divided by 1024 twice and shown with one decimal, so 1572864 bytes gives 1.5
        // MB in a locale that uses a dot.
        return String.format(Locale.getDefault(), "%.1f MB", size / 1024.0 / 1024.0)
    }
    private fun clearCache(dir: File?) {
        if (dir == null || !dir.exists()) return
        val files = dir.listFiles() ?: return
        for (file in files) {
            // Subdirectories are emptied first because File.delete removes only empty directories;
            // failed deletions are ignored.
            if (file.isDirectory) clearCache(file)
            file.delete()
        }
    }
}
