/*
 * Provider contract, looked up through ARouter, with a single no-argument action that returns
 * nothing.
 */
package com.sohu.qyx.common.services

import com.alibaba.android.arouter.facade.template.IProvider

interface IMainService : IProvider {
    fun gotoPartyAction()
}
