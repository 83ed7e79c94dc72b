/*
 * TextView that sets an icon on one side at an exact pixel size. It gives the drawable explicit
 * bounds and swaps it into the current compound drawables, keeping the icons on the other sides.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 可设置四周图标大小的 TextView
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param gravity  图标位置：0 左，1 上，2 右，3 下
     * @param drawable 图标，null 时去掉该位置的图标
     * @param width    图标宽（px）
     * @param height   图标高（px）
     */
    public void setDrawable(int gravity, Drawable drawable, int width, int height) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds as they are, so these bounds
            // decide the drawn size.
            drawable.setBounds(0, 0, width, height);
        }
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, which matches gravity 0..3. Any
        // other gravity throws ArrayIndexOutOfBoundsException.
        drawables[gravity] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
