package com.dranoto.vahoo;

/**
 * Resource ids the code reaches by these names, joined to the generated R.
 */
public final class ResourceIds {

    /**
     * Any TypedArray for the foot model view must be obtained with this exact array.
     */
    public static final class StyleableIds {
        /** Attributes of the foot model view; index 0 is zOrderOnTop. */
        public static final int[] MainSurfaceView = R.styleable.MainSurfaceView;
    }
}
