/*
 * Supplies a default that creates a BaseUpFetchModule bound to the given adapter.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface UpFetchModule {

    fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>) =
        BaseUpFetchModule(baseQuickAdapter)
}
