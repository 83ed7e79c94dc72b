package tv.danmaku.ijk.media.support.ViewBinder;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Resource ids by name, in the app's package; 0 for a name with no id. */
public class ResourceResolver {
    private static final Map<String, Integer> ids = new HashMap<>();

    public static synchronized int getId(Context context, String name) {
        Integer id = ids.get(name);
        if (id == null) {
            id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            ids.put(name, id);
        }
        return id;
    }
}
