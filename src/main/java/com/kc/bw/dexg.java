package com.kc.bw;

/**
 * Stand-in for the SDK's string hider: returns the hidden form as it stands and decodes nothing.
 */
public class dexg {
    public static String dexa(String s) {
        return s;
    }
}
