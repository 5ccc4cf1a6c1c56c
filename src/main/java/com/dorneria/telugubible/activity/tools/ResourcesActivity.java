/*
 * Lists topics in an expandable list, grouped under headers, loaded either from MemoryIndexReader
 * or from IndexReader depending on the "memory" intent extra. displayExpandableListView fills the
 * header list and the header-to-children map from the chosen reader, then hands both to
 * ExpandableListAdapter. Tapping a child opens DisplayResourceActivity with that child's text as
 * title, its group and child positions, and the memory flag, so that screen reads references from
 * the same reader. Menu items expand or collapse every group, or close the screen.
 */
package com.dorneria.telugubible.activity.tools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.adapter.ExpandableListAdapter;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.util.memory.MemoryIndexReader;
import com.dorneria.telugubible.util.resource.IndexReader;

import java.util.HashMap;
import java.util.List;

public class ResourcesActivity extends AppCompatActivity {

    ExpandableListAdapter listAdapter;
    ExpandableListView listView;
    List<String> topicalIndexListDataHeader;
    HashMap<String, List<String>> topicalIndexListDataChild;
    boolean isMemory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The DayNight preference (true when unset) is applied before any colour from Constants is
        // set on the views below.
        BackgroundColorHelper.takeCareOfExpandableListColors(prefs.getBoolean("DayNight", true));
        
        RelativeLayout resourceLayout = findViewById(R.id.resource_layout);
        resourceLayout.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);

        Toolbar toolbar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        displayExpandableListView();
    }

    private void displayExpandableListView() {
        // False when there are no extras or the "memory" key is missing, so the resource index is
        // the default.
        isMemory = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("memory");
        if (isMemory) {
            // prepareTopicalListData has to run before the two getters, which return the data it
            // prepared.
            MemoryIndexReader.prepareTopicalListData(getAssets());
            topicalIndexListDataHeader = MemoryIndexReader.getTopicalIndexListDataHeader();
            topicalIndexListDataChild = MemoryIndexReader.getTopicalIndexListDataChild();
        } else {
            IndexReader.prepareTopicalListData(getAssets());
            topicalIndexListDataHeader = IndexReader.getTopicalIndexListDataHeader();
            topicalIndexListDataChild = IndexReader.getTopicalIndexListDataChild();
        }

        listView = findViewById(R.id.topicalIndexList);

        listView.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);

        listAdapter = new ExpandableListAdapter(this, topicalIndexListDataHeader, topicalIndexListDataChild);

        listView.setAdapter(listAdapter);

        // Returning false leaves the group click unhandled, so the list still expands or collapses
        // the group itself.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> false);

        listView.setOnGroupExpandListener(groupPosition -> {
        });

        listView.setOnGroupCollapseListener(groupPosition -> {
        });

        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Looks up the child text through its header, so the header list and the map must use
            // the same keys in the same order as the adapter shows them.
            String title = topicalIndexListDataChild.get(
                    topicalIndexListDataHeader.get(groupPosition)).get(childPosition);

            Intent displayResource = new Intent(v.getContext(), DisplayResourceActivity.class);
            displayResource.putExtra("title", title);

            displayResource.putExtra("groupPosition", groupPosition);
            displayResource.putExtra("childPosition", childPosition);

            // The flag is added only when true; DisplayResourceActivity reads a missing "memory"
            // as false, which selects the resource index.
            if (isMemory) {
                displayResource.putExtra("memory", true);
            }

            startActivity(displayResource);

            return false;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_resources, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.expand_topical:
                // Goes through every header index, so the loops depend on the header list loaded
                // in displayExpandableListView.
                for (int i = 0; i < topicalIndexListDataHeader.size(); i++) {
                    listView.expandGroup(i);
                }
                return true;

            case R.id.collapse_topical:
                for (int i = 0; i < topicalIndexListDataHeader.size(); i++) {
                    listView.collapseGroup(i);
                }
                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
