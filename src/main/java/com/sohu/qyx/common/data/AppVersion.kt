/*
 * Immutable release record holding download and store addresses, file size, notes, minimum and
 * current version numbers, and update level.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep

@Keep
data class AppVersion(
    val androidAddress: String,
    val appType: String,
    val appstoreAddress: String,
    val dateline: String,
    val description: String,
    val fileSize: String,
    val id: Int,
    val isTest: Int,
    val minVersion: Int,
    val minVersionStr: String,
    val packageName: String,
    val phoneType: String,
    val updateLevel: Int,
    val updateTime: String,
    val versionCode: Int,
    val versionName: String
)
