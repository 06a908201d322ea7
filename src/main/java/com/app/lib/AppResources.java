/*
 * Gives library code fixed names for app resources. Each nested class holds constants copied from
 * the app's generated R, so the library compiles against these names while the values come from
 * the app. The nested class a constant sits in does not always match its R kind: id holds string
 * resources, and IdRes holds a view id. A resource renamed or removed in the app stops this class
 * from compiling.
 */
package com.app.lib;

import com.dranoto.vahoo.R;

/**
 * The library's R under other names: each entry is the app resource the library code reads.
 */
public final class AppResources {

    /**
     * The enter and exit animations are kept together here, and both point at R.anim entries.
     */
    public static final class anim {
        public static final int zoom_enter = R.anim.zoom_enter;
        public static final int zoom_exit = R.anim.zoom_exit;
    }

    /** View tags compared with getString, so they are string resources. */
    public static final class id {
        /**
         * Both entries must stay string resources, because getString on an R.id value throws
         * Resources.NotFoundException.
         */
        public static final int tag_all = R.string.tag_all;
        public static final int tag_current = R.string.tag_current;
    }

    public static final class IdRes {
        /**
         * This is the one true view id here, a plain R.id value unlike the string entries in id.
         */
        public static final int choose_txt = R.id.choose_txt;
    }

    public static final class DrawableRes {
        /**
         * These are three drawable resources, passed on as they are.
         */
        public static final int filter_choose = R.drawable.filter_choose;
        public static final int filter_nomal = R.drawable.filter_nomal;
        public static final int filter_select = R.drawable.filter_select;
    }

    public static final class StyleableRes {
        /**
         * Each ViewEx_* value is an index into the ViewEx array, used with the TypedArray obtained
         * from that array. The array and its indexes must therefore come from the same R.
         */
        public static final int[] ViewEx = R.styleable.ViewEx;
        public static final int ViewEx_bg = R.styleable.ViewEx_bg;
        public static final int ViewEx_src = R.styleable.ViewEx_src;
        public static final int ViewEx_change = R.styleable.ViewEx_change;
        public static final int ViewEx_scale = R.styleable.ViewEx_scale;

        /**
         * These index constants read CircleProgress attributes from the TypedArray built from this
         * array. A new attribute needs both its XML declaration and a new index here.
         */
        public static final int[] CircleProgress = R.styleable.CircleProgress;
        public static final int CircleProgress_fcolor = R.styleable.CircleProgress_fcolor;
        public static final int CircleProgress_bcolor = R.styleable.CircleProgress_bcolor;
        public static final int CircleProgress_fstroke = R.styleable.CircleProgress_fstroke;
        public static final int CircleProgress_ctext = R.styleable.CircleProgress_ctext;
        public static final int CircleProgress_diameter = R.styleable.CircleProgress_diameter;
        public static final int CircleProgress_cshowcircle = R.styleable.CircleProgress_cshowcircle;

        /**
         * Each FilterScrollView_* constant below is an index into the TypedArray built from this
         * array, in the same way as ViewEx above.
         */
        public static final int[] FilterScrollView = R.styleable.FilterScrollView;
        public static final int FilterScrollView_fs_textColor = R.styleable.FilterScrollView_fs_textColor;
        public static final int FilterScrollView_fs_textSelectColor = R.styleable.FilterScrollView_fs_textSelectColor;
        public static final int FilterScrollView_fs_bgColor = R.styleable.FilterScrollView_fs_bgColor;
        public static final int FilterScrollView_fs_bgSelectColor = R.styleable.FilterScrollView_fs_bgSelectColor;
        public static final int FilterScrollView_fs_lineColor = R.styleable.FilterScrollView_fs_lineColor;
        public static final int FilterScrollView_fs_layout_bgColor = R.styleable.FilterScrollView_fs_layout_bgColor;
        public static final int FilterScrollView_fs_textSize = R.styleable.FilterScrollView_fs_textSize;
        public static final int FilterScrollView_fs_filterBoxWidth = R.styleable.FilterScrollView_fs_filterBoxWidth;
        public static final int FilterScrollView_fs_filterBoxHeight = R.styleable.FilterScrollView_fs_filterBoxHeight;
        public static final int FilterScrollView_fs_dialog_height = R.styleable.FilterScrollView_fs_dialog_height;
        public static final int FilterScrollView_fs_dialog_min_height = R.styleable.FilterScrollView_fs_dialog_min_height;
        public static final int FilterScrollView_fs_isCorner = R.styleable.FilterScrollView_fs_isCorner;
    }
}
