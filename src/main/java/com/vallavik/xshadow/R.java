package com.vallavik.xshadow;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {}

        /**
         * background color.
         */
        public static final int background_color=2130968631;
        /**
         * corner radius.
         */
        public static final int corner_radius=2130968784;
        /**
         * shadow color.
         */
        public static final int shadow_color=2130969155;
        /**
         * shadow radius.
         */
        public static final int shadow_radius=2130969156;
        /**
         * shadow side.
         */
        public static final int shadow_side=2130969157;
        /**
         * shadow width.
         */
        public static final int shadow_width=2130969158;
    }
    public static final class color {
        private color() {}

        /**
         * The color of the shadow
         */
        public static final int shadow_color=2131099940;
    }
    public static final class dimen {
        private dimen() {}

        /**
         * The corner radius of the drawable
         */
        public static final int corner_radius=2131165282;
        /**
         * The radius of the view shadow
         */
        public static final int shadow_radius=2131165469;
        /**
         * The width of the view shadow
         */
        public static final int shadow_width=2131165470;
    }
    public static final class string {
        private string() {}

        /**
         * The application name
         */
        public static final int app_name=2131755095;
    }
    public static final class styleable {
        private styleable() {}

        /**
         * Attributes that can be used with a XShadow.
         * @see #XShadow_background_color
         * @see #XShadow_corner_radius
         * @see #XShadow_shadow_color
         * @see #XShadow_shadow_radius
         * @see #XShadow_shadow_side
         * @see #XShadow_shadow_width
         */
        public static final int[] XShadow = {
            2130968631, 2130968784, 2130969155, 2130969156,
            2130969157, 2130969158
        };
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#background_color}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_background_color = 0;
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#corner_radius}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_corner_radius = 1;
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#shadow_color}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_shadow_color = 2;
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#shadow_radius}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_shadow_radius = 3;
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#shadow_side}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_shadow_side = 4;
        /**
         * <p>This symbol is the offset where the {@link com.vallavik.xshadow.R.attr#shadow_width}
         * attribute's value can be found in the {@link #XShadow} array.
         */
        public static final int XShadow_shadow_width = 5;
    }
}
