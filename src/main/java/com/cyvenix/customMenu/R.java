package com.cyvenix.customMenu;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int LinearLayout01=0x7f040000;
        public static final int TextView01=0x7f040001;
        public static final int username=0x7f040002;
        public static final int LinearLayout02=0x7f040003;
        public static final int TextView02=0x7f040004;
        public static final int password=0x7f040005;
        public static final int LinearLayout03=0x7f040006;
        public static final int btnTwitt=0x7f040007;
    }
    public static final class layout {
        public static final int about_us=0x7f020000;
        public static final int twitter=0x7f020001;
    }
    public static final class string {
        public static final int hello=0x7f030000;
        public static final int app_name=0x7f030001;
    }
}
