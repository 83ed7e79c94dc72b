package tv.danmaku.ijk.media.support.ViewBinder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ViewHelper.bind fills with the view of this id name, looked up inside the
 * view of the parent id name when one is given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    String id();

    String parent() default "";
}
