// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): one entry of a generated route table.
package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.enums.RouteType;

import java.util.Map;

public class RouteMeta {
    protected RouteType type;
    protected Class<?> destination;
    protected String path;
    protected String group;
    protected Map<String, Integer> paramsType;

    /**
     * The priority and extra arguments are ignored here, unlike ARouter, which keeps both in the
     * entry.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        meta.paramsType = paramsType;
        return meta;
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Map<String, Integer> getParamsType() {
        return paramsType;
    }
}
