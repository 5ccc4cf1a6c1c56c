/*
 * Feeds an expandable list from a list of header strings and a map from each header to its child
 * strings. Group positions index the header list, and child positions index the list that the map
 * gives for that header. Rows are reused: a convertView is bound again instead of inflated, and
 * each row's text and Constants colours are set every time, so a reused row keeps no values from
 * its previous use.
 */
package com.dorneria.telugubible.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorneria.telugubible.activity.databinding.ListGroupBinding;
import com.dorneria.telugubible.activity.databinding.ListItemBinding;
import com.dorneria.telugubible.setup.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * Topics (groups) and their subtopics (children) of the resources and memory verses index.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> listDataHeader;
    /**
     * The list and the map are kept as given, so changes the caller makes to them later show
     * through the adapter.
     */
    private final HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each header must be a key of the map; a header without one makes get return null and
        // this call throw NullPointerException.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions that change when the data changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is bound again rather than inflated, which saves work while scrolling.
        ListGroupBinding binding = convertView == null
                ? ListGroupBinding.inflate(LayoutInflater.from(context), parent, false)
                : ListGroupBinding.bind(convertView);
        TextView header = binding.lblListHeader;
        header.setText((String) getGroup(groupPosition));
        header.setTextColor(Constants.COLOR_EXPANDABLE_GROUP_TEXT);
        binding.getRoot().setBackgroundColor(Constants.COLOR_EXPANDABLE_GROUP_BACKGROUND);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ListItemBinding binding = convertView == null
                ? ListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ListItemBinding.bind(convertView);
        TextView item = binding.lblListItem;
        item.setText((String) getChild(groupPosition, childPosition));
        item.setTextColor(Constants.COLOR_EXPANDABLE_CHILD_TEXT);
        binding.getRoot().setBackgroundColor(Constants.COLOR_EXPANDABLE_CHILD_BACKGROUND);
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true so that a tap on a child row reaches the list's child click listener.
        return true;
    }
}
