/*
 * Feeds a GridView with region names. It inflates the city item layout only when no recycled view
 * is passed in, then writes the region's name into the item's text view.
 */
package com.yang.potato.papermall.utils.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.city.bean.RegionInfo;

import java.util.List;

public class CityGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<RegionInfo> list;

    public CityGridViewAdapter(Context context, List<RegionInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly and are called
        // only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than region ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the grid as parent but not attached (false), so the grid
            // adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position).getName());
        return convertView;
    }
}
