package com.alnotor.car.jj.tt.resources;

/** 资源id类，用于各个sdk设置资源时使用 */
public final class R {

    private R() {}

    public static final class xml {
        //FileProvider路径配置
        public static final int fc_provider = 2131689472;
        //广告路径
        public static final int gdt_file_path = 2131689473;

        private xml() {}
    }
    public static final class drawable {
        //应用图标
        public static final int app_icon = 2131099734;

        private drawable() {}
    }
}
