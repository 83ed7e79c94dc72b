/*
 * Provides two kinds of helpers. One is a reflective binder that fills @ViewId fields by resource
 * name. The others show, hide, set text or animate, and do nothing on a null or unsuitable view,
 * so a layout lacking a control still works. Every slide and fade runs for 300 ms, and the ones
 * that hide a view set it GONE only when the animation ends.
 */
package tv.danmaku.ijk.media.support.ViewBinder;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

/** Null-safe view helpers for the player's controls, and the @ViewId field binder. */
public class ViewHelper {
    private static final long ANIMATION_DURATION = 300;

    /** Fills each @ViewId field of the target with its view found in root. */
    public static void bind(Object target, View root) {
        // Walks up the class chain, so @ViewId fields declared in superclasses are bound too;
        // Object is skipped.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) continue;
                View parent = root;
                // An empty parent name means the search starts at root.
                if (viewId.parent().length() > 0) {
                    parent = root.findViewById(ResourceResolver.getId(root.getContext(), viewId.parent()));
                }
                // If the parent view is missing, the field keeps its old value.
                if (parent == null) continue;
                View view = parent.findViewById(ResourceResolver.getId(root.getContext(), viewId.id()));
                try {
                    field.setAccessible(true);
                    // Whatever findViewById returns is stored, null included, replacing any
                    // earlier value.
                    field.set(target, view);
                } catch (Exception e) {
                    // A field whose type can't hold the found view fails here, as an
                    // IllegalStateException carrying the field's name.
                    throw new IllegalStateException("can't bind " + field.getName(), e);
                }
            }
        }
    }

    public static void visible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void invisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setText(View view, String text) {
        // Views that aren't TextViews are skipped silently; Buttons are TextViews, so they are not
        // skipped.
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
    }

    public static void clearAnimation(View view) {
        if (view != null) view.clearAnimation();
    }

    /** Slides the view up into place, showing it, then runs the action. */
    public static void animateIn(View view, final Runnable end) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // The view starts one view height below its place and ends at it. A view not yet laid out
        // has height 0, so it just appears.
        Animation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(ANIMATION_DURATION);
        runAfter(animation, end);
        view.startAnimation(animation);
    }

    /** Slides the view down out of sight after the delay, hiding it, then runs the action. */
    public static void animateOut(final View view, int delay, final Runnable end) {
        if (view == null) return;
        Animation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(ANIMATION_DURATION);
        // During the delay, the view stays shown in place.
        animation.setStartOffset(delay);
        runAfter(animation, new Runnable() {
            @Override
            public void run() {
                // Hiding the view at the end keeps it from snapping back into sight, because the
                // translation isn't kept after the animation.
                view.setVisibility(View.GONE);
                if (end != null) end.run();
            }
        });
        view.startAnimation(animation);
    }

    public static void fadeIn(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(ANIMATION_DURATION);
            // No end action is needed here, because the view was already made visible before the
            // fade starts.
            view.startAnimation(animation);
        }
    }

    public static void fadeOut(View... views) {
        for (final View view : views) {
            if (view == null) continue;
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(ANIMATION_DURATION);
            runAfter(animation, new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Runs end when the animation finishes. With a null end, no listener is set.
     */
    private static void runAfter(Animation animation, final Runnable end) {
        if (end == null) return;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
