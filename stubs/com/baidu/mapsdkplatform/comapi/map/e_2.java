package com.baidu.mapsdkplatform.comapi.map;

/**
 * Stand-in for the Baidu map SDK's holder of its map-listener registry (obfuscated in the SDK, not
 * served): a is the one registry (f_2) that map views register their listeners in.
 */
public final class e_2 {
    public static final f_2 a = new f_2();

    private e_2() {
    }
}
