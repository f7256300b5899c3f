/*
 * Provider contract, looked up through ARouter, with two no-argument calls, login and logout, that
 * return nothing.
 */
package com.sohu.qyx.common.services

import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginService : IProvider {
    fun login()
    fun logout()
}
