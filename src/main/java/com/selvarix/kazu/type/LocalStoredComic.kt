/*
 * One saved comic entry; timestamp defaults to its creation time in milliseconds.
 */
package com.selvarix.kazu.type

data class LocalStoredComic(
    val title: String,
    val imgResId: Int,
    val timestamp: Long = System.currentTimeMillis()
)
