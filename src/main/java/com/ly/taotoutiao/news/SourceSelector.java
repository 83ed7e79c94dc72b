/*
 * Chooses one news source for a channel by matching the channel's source settings against the
 * caller's source entities. When several settings match, one is drawn at random in proportion to
 * its show weight. Settings are cached per channel on first use and are not reloaded afterwards.
 * The selected list and the result map are fields shared by every call and cleared at its start,
 * so a returned map is valid only until the next pickSource call.
 */
package com.ly.taotoutiao.news;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SourceSelector {
    private static SourceSelector instance;
    private Map<Integer, List<SourceSettingEntity>> settingsCache = new HashMap<>();
    private List<SourceSettingEntity> selected = new ArrayList<>();
    private Map<SourceSettingEntity, SourceEntity> result = new HashMap<>();

    public static SourceSelector getInstance() {
        if (instance == null) {
            instance = new SourceSelector();
        }
        return instance;
    }

    public Map<SourceSettingEntity, SourceEntity> pickSource(Context context, int channel, List<SourceEntity> newsSourceEntities) {
        List<SourceSettingEntity> newsListSettingEntities;
        // A channel whose settings are missing or empty is not cached, so the lookup is tried
        // again on the next call.
        if (settingsCache.isEmpty() || settingsCache.get(channel) == null) {
            newsListSettingEntities = DataManager.getInstance(context).getNewsListSettings(channel);
            if (newsListSettingEntities == null || newsListSettingEntities.size() == 0) {
                LogUtils2.d(NewsLoader.class.getName(), "=========newsListSettingEntities");
                return null;
            }
            settingsCache.put(channel, newsListSettingEntities);
        } else {
            newsListSettingEntities = settingsCache.get(channel);
        }
        selected.clear();
        result.clear();
        // Checked after the clears, so a null return here still leaves the previous result map
        // empty.
        if (newsSourceEntities ==null || newsSourceEntities.size()==0){
            LogUtils2.d(NewsLoader.class.getName(), "=========newsSourceEntities");
            return null;
        }
        // A setting is added once for each source entity with the same source name, so a
        // duplicated name counts its weight more than once in the draw.
        for (SourceEntity sourceEntity : newsSourceEntities) {
            for (SourceSettingEntity entity : newsListSettingEntities) {
                if (TextUtils.equals(entity.getSource(), sourceEntity.source)) {
                    selected.add(entity);
                }
            }
        }

        if (selected.isEmpty()) {
            return null;
        }

        // With a single match no random draw is made, and the first source entity carrying that
        // name is paired with it.
        if (selected.size() == 1) {
            SourceSettingEntity entity = selected.get(0);
            for (SourceEntity sourceEntity : newsSourceEntities) {
                if (TextUtils.equals(entity.getSource(), sourceEntity.source)) {
                    result.put(entity, sourceEntity);
                    return result;
                }
            }
            return null;
        }

        int newstotalweight = 0;

        for (SourceSettingEntity entity : selected) {
            newstotalweight += entity.getShow_weight();
        }
        LogUtils2.d(SourceSelector.class.getName(), "===========aaaaaaaaaanewstotalweight===" + newstotalweight);
        Random newsrand = new Random();
        // threshold runs from 1 to the total, inclusive. Example: weights 3 and 1 give a total of
        // 4; a threshold of 1 to 3 picks the first setting, and 4 picks the second. A total of 0
        // makes nextInt throw.
        int threshold = newsrand.nextInt(newstotalweight) + 1;
        int cumulativeWeight = 0;
        // weighted pick: the first setting whose cumulative weight reaches the random threshold
        for (SourceSettingEntity entity : selected) {
            cumulativeWeight += entity.getShow_weight();
            if (cumulativeWeight >= threshold) {
                // Only the first source entity with the chosen name is paired, even when several
                // share it.
                for (SourceEntity sourceEntity : newsSourceEntities) {
                    LogUtils2.d(SourceSelector.class.getName(), "========entity.getSource==" + entity.getSource() + "====sourceEntity.source==" + sourceEntity.source);
                    if (TextUtils.equals(entity.getSource(), sourceEntity.source)) {
                        result.put(entity, sourceEntity);
                        return result;
                    }
                }
            }
        }

        return null;
    }
}
