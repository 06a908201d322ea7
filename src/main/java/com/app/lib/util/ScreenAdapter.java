/*
 * Scales views, padding, margins and text sizes from a design resolution to the real screen using
 * two static factors: screen width over design width and screen height over design height.
 * initScale sets these factors and must run before adaptView or inflateScaled, because until then
 * both are 0. scaleView walks a view tree recursively. Each call multiplies the view's current
 * values, so a tree should be adapted only once.
 */
package com.app.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.lib.AppResources;
import com.app.lib.view.ImageEx;

import java.lang.reflect.Field;

public class ScreenAdapter {
    private static float widthScale;
    private static float heightScale;




    /**
     * Smaller of the two factors; with 1.5 and 1.35 it returns 1.35.
     */
    public static float getMinScale() {
        return widthScale > heightScale ? heightScale : widthScale;
    }

    public static float scaleHorizontal(float f) {
        return widthScale * f;
    }

    public static float scaleDimension(int i) {
        return getMinScale() * i;
    }

    public static float scaleVertical(float f) {
        return heightScale * f;
    }

    public static View inflateScaled(Context context, int id) {
        return adaptView(View.inflate(context, id, null));
    }

    public static View adaptView(View view) {
        scaleView(view, widthScale, heightScale);
        return view;
    }

    /**
     * Example: a 1080x1920 screen with design 720x1280 gives widthScale 1.5 and heightScale 1.5.
     */
    public static void initScale(Context context, int designWidth, int designHeight) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        widthScale = dm.widthPixels * 1.0f / designWidth;
        heightScale = dm.heightPixels * 1.0f / designHeight;
    }

    public static void scaleView(View view, float widthScale, float heightScale) {

        if (view == null) {
            return;
        }
        // A tag equal to the tag_all string skips this view and its whole subtree, while
        // tag_current, checked in scaleViewBase, skips only the view itself.
        if (view.getTag() != null && (view.getTag().equals(view.getContext().getString(AppResources.id.tag_all)))) {
            return;
        }
        if (view instanceof ImageEx) {
            ImageEx imageView = (ImageEx) view;
            int scale = imageView.getScale();
            // ImageEx scale 1 uses heightScale on both axes and 2 uses widthScale, keeping
            // proportions; the changed factors are also passed on to its children below.
            if (scale == 1) {
                widthScale = heightScale;
            } else if (scale == 2) {
                heightScale = widthScale;
            }
        }
        scaleViewBase(view, widthScale, heightScale);
        if (view instanceof ViewGroup) {
            View[] children = null;
            // read the raw child array through reflection
            try {
                // mChildren is ViewGroup's private child array; if reflection fails the error is
                // printed and the children are left unscaled, and null entries in the array are
                // ignored by the null check at the top of scaleView.
                Field field = ViewGroup.class.getDeclaredField("mChildren");
                field.setAccessible(true);
                children = (View[]) field.get(view);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (children != null) {
                for (View childView : children) {
                    scaleView(childView, widthScale, heightScale);
                }
            }
        }
    }


    private static void scaleViewBase(View view, float widthScale, float heightScale) {
        if ((view.getTag() != null) && (view.getTag().equals(view.getContext().getString(AppResources.id.tag_current)))) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text uses the smaller factor so it grows no more than the tighter axis allows.
            scaleTextSize(textView, widthScale > heightScale ? heightScale : widthScale);
        }
        view.setPadding(PixelUtils.toPixel(view.getPaddingLeft() * widthScale),
                PixelUtils.toPixel(view.getPaddingTop() * heightScale),
                PixelUtils.toPixel(view.getPaddingRight() * widthScale),
                PixelUtils.toPixel(view.getPaddingBottom() * heightScale));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {

            scaleLayoutParams(params, widthScale, heightScale);
        }
    }

    public static void scaleLayoutParams(ViewGroup.LayoutParams params, float widthScale, float heightScale) {
        if (params == null) {
            return;
        }
        // Squareness is decided before either side changes; a 100x100 view with factors 1.5 and
        // 1.35 has both sides scaled by 1.5, so it stays square.
        boolean square = params.width == params.height;


        // MATCH_PARENT and WRAP_CONTENT are negative sentinels and are kept as they are; only
        // explicit sizes are scaled.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = PixelUtils.toPixel(params.width * widthScale);
        }
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = PixelUtils.toPixel(params.height * (square ? widthScale : heightScale));
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = PixelUtils.toPixel(marginLayoutParams.leftMargin * widthScale);
            marginLayoutParams.rightMargin = PixelUtils.toPixel(marginLayoutParams.rightMargin * widthScale);
            marginLayoutParams.topMargin = PixelUtils.toPixel(marginLayoutParams.topMargin * heightScale);
            marginLayoutParams.bottomMargin = PixelUtils.toPixel(marginLayoutParams.bottomMargin * heightScale);
        }
    }



    private static void scaleTextSize(TextView textView, float scale) {
        // getTextSize returns pixels, so setting the result in pixels works whatever unit the size
        // came from; 30px at 1.35 becomes 40.5px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textView.getTextSize() * scale);
    }
}
