/*
 * Supplies a default that creates a BaseLoadMoreModule bound to the given adapter.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModule {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) =
        BaseLoadMoreModule(baseQuickAdapter)
}
