/*
 * Parses the region asset on the first query and indexes each row twice, by its level column and
 * by its parent id. Callers can list regions of one level, then the children of a chosen region.
 * Both query methods run load first and return a fresh list copy, which is empty when nothing
 * matches, so callers may change it freely.
 */
package com.yang.potato.papermall.utils.city.db;

import com.yang.potato.papermall.App;
import com.yang.potato.papermall.utils.city.bean.RegionInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市县数据，读自 assets/region.txt（每行 id,parentId,level,name,pinyin）
 */
public class RegionFunction {
    /**
     * Both maps stay null until load finishes. byLevel is assigned last, so a non-null byLevel
     * means byParent is ready too.
     */
    private static Map<Integer, List<RegionInfo>> byLevel;
    private static Map<Integer, List<RegionInfo>> byParent;

    public static List<RegionInfo> queryByLevel(int level) {
        load();
        return copy(byLevel.get(level));
    }

    public static List<RegionInfo> queryByParentId(int parentId) {
        load();
        return copy(byParent.get(parentId));
    }

    private static List<RegionInfo> copy(List<RegionInfo> list) {
        return list == null ? new ArrayList<RegionInfo>() : new ArrayList<>(list);
    }

    /**
     * Synchronized so concurrent first queries parse the file only once; later calls return at the
     * null check.
     */
    private static synchronized void load() {
        if (byLevel != null) return;
        Map<Integer, List<RegionInfo>> levels = new HashMap<>();
        Map<Integer, List<RegionInfo>> parents = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getInstance().getAssets().open("region.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",");
                // Rows with fewer than five comma fields are skipped. A non-numeric id, parent id
                // or level makes parseInt throw NumberFormatException out of the query.
                if (f.length < 5) continue;
                RegionInfo info = new RegionInfo(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[3], f[4]);
                put(levels, Integer.parseInt(f[2]), info);
                put(parents, info.getParentId(), info);
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception. The maps stay null, so the next
            // query tries loading again.
            throw new IllegalStateException("region.txt", e);
        }
        byParent = parents;
        byLevel = levels;
    }

    private static void put(Map<Integer, List<RegionInfo>> map, int key, RegionInfo info) {
        List<RegionInfo> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(info);
    }
}
