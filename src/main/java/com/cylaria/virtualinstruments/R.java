package com.cylaria.virtualinstruments;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background2=0x7f020001;
        public static final int blackkeys=0x7f020002;
        public static final int button=0x7f020003;
        public static final int buttonleft=0x7f020004;
        public static final int buttonright=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int iconold=0x7f020007;
        public static final int mainscreen=0x7f020008;
        public static final int plants03=0x7f020009;
        public static final int whitekeys=0x7f02000a;
    }
    public static final class id {
        public static final int Button01=0x7f070003;
        public static final int ProgressBar01=0x7f070002;
        public static final int ad=0x7f070004;
        public static final int exit=0x7f070006;
        public static final int main=0x7f070000;
        public static final int select=0x7f070005;
        public static final int text=0x7f070001;
    }
    public static final class layout {
        public static final int list_item=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int options=0x7f060000;
    }
    public static final class raw {
        public static final int aguitar=0x7f040000;
        public static final int base=0x7f040001;
        public static final int bassoon=0x7f040002;
        public static final int cello=0x7f040003;
        public static final int clarinet=0x7f040004;
        public static final int eguitar=0x7f040005;
        public static final int electricguitar2=0x7f040006;
        public static final int epiano=0x7f040007;
        public static final int fart1=0x7f040008;
        public static final int flute=0x7f040009;
        public static final int frenchhorn=0x7f04000a;
        public static final int obeo=0x7f04000b;
        public static final int phasebase=0x7f04000c;
        public static final int piano1=0x7f04000d;
        public static final int trombone=0x7f04000e;
        public static final int trumpet=0x7f04000f;
        public static final int trumpethigh=0x7f040010;
        public static final int trumpetlow=0x7f040011;
        public static final int viola=0x7f040012;
        public static final int violin=0x7f040013;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004};
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
}
