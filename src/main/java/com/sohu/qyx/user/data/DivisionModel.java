/*
 * Holds one node of a parent/child tree with an id, parent id and level; getName and getText both
 * return the same name field, and getParent and getChildren return the stored links as set.
 */
package com.sohu.qyx.user.data;

import androidx.annotation.Keep;

import java.util.List;

import top.defaults.view.a;

@Keep
public class DivisionModel implements a {

    public int parentId;
    public String name;
    public int id;
    public int lvl;
    public List<a> children;
    public DivisionModel parent;

    @Override
    public DivisionModel getParent() {
        return parent;
    }

    @Override
    public List<a> getChildren() {
        return children;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return name;
    }
}
