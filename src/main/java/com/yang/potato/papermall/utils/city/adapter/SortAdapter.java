/*
 * List adapter for cities sorted by pinyin. Each row shows a name, and the first row of each
 * initial letter also shows that letter as a header. getSection maps a row to an upper-case letter
 * or #, and getPositionForSection finds the first row with that letter, for getView and any index
 * bar. Headers appear once per group only if the list is ordered by initial.
 */
package com.yang.potato.papermall.utils.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.city.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<CityModel> list;

    public SortAdapter(Context context, List<CityModel> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.list = list == null ? new ArrayList<CityModel>() : list;
    }

    public void updateListView(List<CityModel> list) {
        // Keeps the given list itself, not a copy, and redraws.
        this.list = list == null ? new ArrayList<CityModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private char getSection(int position) {
        String pinyin = list.get(position).getPinyin();
        // Missing or empty pinyin and non-letter initials fall under #; for example, "beijing"
        // gives B and "3d" gives #.
        char c = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /**
     * A linear scan from the top. The int section is compared with the char letter, and -1 means
     * no row has it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (getSection(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_sort, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        char section = getSection(position);
        // Shows the header only on the first row of its letter. For example, with rows Anqing and
        // Anshan, only row 0 shows A.
        if (position == getPositionForSection(section)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(String.valueOf(section));
        } else {
            // Set explicitly because a recycled view may still carry a visible header.
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
