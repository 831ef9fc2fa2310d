package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's WinRound (not served): the map's window box in view pixels. */
public final class WinRound {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public WinRound() {
    }

    public WinRound(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
