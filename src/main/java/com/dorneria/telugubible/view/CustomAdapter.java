/*
 * Supplies the book and chapter grids with one centred TextView per string in the list, styled
 * with the picker font size and colours shared in Constants.
 */
package com.dorneria.telugubible.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorneria.telugubible.setup.Constants;

import java.util.List;

/**
 * The cells of the book and chapter grids of the book/chapter picker.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held as passed, not copied, so changes to this list show up on the next redraw.
     */
    private final List<String> items;

    public CustomAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids only stay valid while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Every style is applied again on
        // each call, so a reused cell always matches a new one.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText(items.get(position));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(Constants.FONT_SIZE);
        cell.setTextColor(Constants.CHAPTER_BOOK_SELECTOR_TEXT_COLOR);
        cell.setBackgroundColor(Constants.CHAPTER_BOOK_SELECTOR_DISPLAY_BACKGROUND_COLOR);
        return cell;
    }
}
