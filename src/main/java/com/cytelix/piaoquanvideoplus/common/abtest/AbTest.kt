/*
 * Holds one fixed text constant, which is inlined into callers at compile time.
 */
package com.cytelix.piaoquanvideoplus.common.abtest

const val favoriteToastText = "已添加到我的喜欢"
