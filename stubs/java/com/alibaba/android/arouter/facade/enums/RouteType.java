// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the route kinds the route tables use.
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY,
    PROVIDER,
    FRAGMENT
}
