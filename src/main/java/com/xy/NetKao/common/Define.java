/*
 * Shared app constants, including two base URLs chosen once at class load from
 * MyApplication.publicClass. If publicClass is null, both fall back to a fixed default host.
 */
package com.xy.NetKao.common;

import com.xy.NetKao.MyApplication;

public class Define {


    public static final int PASSWORD_LOGIN = 1;


    public static final String CODE = "YOUR_CODE";


    public static final String URL = MyApplication.publicClass == null ? "https://m.learnhub.example" : MyApplication.publicClass.getDomainname();

    public static final String URL_TIKU = MyApplication.publicClass != null ? MyApplication.publicClass.getStb_domainname() : "https://m.learnhub.example";

    /**
     * 字体大小
     */
    public static final int[] FOUNT_SIZE = new int[]{12, 14, 17, 20};

}
