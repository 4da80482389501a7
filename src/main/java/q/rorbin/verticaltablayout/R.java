package q.rorbin.verticaltablayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int indicator_color = 2130903444;
        public static final int indicator_corners = 2130903445;
        public static final int indicator_gravity = 2130903446;
        public static final int indicator_width = 2130903447;
        public static final int tab_height = 2130904272;
        public static final int tab_margin = 2130904273;
        public static final int tab_mode = 2130904274;

        private attr() {}
    }

    public static final class color {
        public static final int colorAccent = 2131034175;
        public static final int colorPrimary = 2131034178;
        public static final int colorPrimaryDark = 2131034179;

        private color() {}
    }

    public static final class drawable {
        public static final int man_01_none = 2131165413;
        public static final int man_01_pressed = 2131165414;
        public static final int man_02_none = 2131165415;
        public static final int man_02_pressed = 2131165416;
        public static final int man_03_none = 2131165417;
        public static final int man_03_pressed = 2131165418;
        public static final int man_04_none = 2131165419;
        public static final int man_04_pressed = 2131165420;

        private drawable() {}
    }

    public static final class id {
        public static final int fill = 2131231033;
        public static final int fixed = 2131231039;
        public static final int left = 2131231226;
        public static final int right = 2131231454;
        public static final int scrollable = 2131231547;

        private id() {}
    }

    public static final class layout {
        public static final int item_qtabview = 2131427500;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131755036;

        private string() {}
    }

    public static final class styleable {
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_corners = 1;
        public static final int VerticalTabLayout_indicator_gravity = 2;
        public static final int VerticalTabLayout_indicator_width = 3;
        public static final int VerticalTabLayout_tab_height = 4;
        public static final int VerticalTabLayout_tab_margin = 5;
        public static final int VerticalTabLayout_tab_mode = 6;
        public static final int[] VerticalTabLayout = {
                2130903444, 2130903445, 2130903446, 2130903447,
                2130904272, 2130904273, 2130904274
        };

        private styleable() {}
    }
}
