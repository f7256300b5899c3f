/*
 * Holds the Mode enum, which has two values: Single and Multiple.
 */
package com.sohu.qyx.message.ui.SwipeLayout.utils;

public class Attributes {

    public enum Mode {
        Single,
        Multiple
    }
}
