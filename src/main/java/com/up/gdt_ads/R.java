package com.up.gdt_ads;

/** 应用程序资源类 */
public final class R {
   
    public static final class xml {
        public static final int tt_file_paths=0x7f100000;
    }
    
}
