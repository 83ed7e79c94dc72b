/*
 * A lazily created, process-wide store of badge counts by key; each instance method synchronizes
 * on the instance and getInstance on the class.
 */
package com.dalvavex.video.video.badge;

import com.dalvavex.video.datamanager.category.CategoryInfo;

import java.util.HashMap;
import java.util.Map;

/** The new-item counts shown on the category tabs, by badge key. */
public class BadgeManager {
    private static BadgeManager instance;

    private final Map<String, Integer> counts = new HashMap<>();

    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public synchronized void setBadgeCount(String badgeKey, int count) {
        // Zero or negative counts remove the key, so the map holds only positive counts and an
        // absent key reads as 0.
        if (count > 0) {
            counts.put(badgeKey, count);
        } else {
            counts.remove(badgeKey);
        }
    }

    public synchronized int getBadgeCount(String badgeKey) {
        Integer count = counts.get(badgeKey);
        return count == null ? 0 : count;
    }

    public synchronized boolean hasBadge(CategoryInfo category) {
        return category != null && getBadgeCount(category.badgeKey) > 0;
    }
}
