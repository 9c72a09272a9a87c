/*
 * Orders cities by lowercase pinyin. Those whose pinyin is null, empty or starts outside a–z come
 * after all letter-initial ones.
 */
package com.yang.potato.papermall.utils.city.utils;

import com.yang.potato.papermall.utils.city.bean.CityModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityModel> {

    @Override
    public int compare(CityModel o1, CityModel o2) {
        String p1 = o1.getPinyin() == null ? "" : o1.getPinyin().toLowerCase();
        String p2 = o2.getPinyin() == null ? "" : o2.getPinyin().toLowerCase();
        boolean nonLetter1 = p1.isEmpty() || p1.charAt(0) < 'a' || p1.charAt(0) > 'z';
        boolean nonLetter2 = p2.isEmpty() || p2.charAt(0) < 'a' || p2.charAt(0) > 'z';
        if (nonLetter1 != nonLetter2) {
            return nonLetter1 ? 1 : -1;
        }
        // Within one group this is plain String order, so "beijing" sorts before "shanghai".
        return p1.compareTo(p2);
    }
}
