/*
 * Supplies the two tabs of the book-and-chapter picker to a view pager: position 0 is the book tab
 * and position 1 the chapter tab. The adapter keeps the context and picking activity from its
 * constructor and hands them to each fragment it creates. Only the book tab also receives the
 * activity.
 */
package com.dorneria.telugubible.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorneria.telugubible.activity.read.PickBookChapterActivity;
import com.dorneria.telugubible.tab.BookFragmentTab;
import com.dorneria.telugubible.tab.ChapterFragmentTab;

public class PagerAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        Context context;
        PickBookChapterActivity parentActivity;

        public PagerAdapter(FragmentManager fm, int numOfTabs, Context context, PickBookChapterActivity parentActivity) {
            // With this behaviour only the visible fragment is moved to the resumed state; the
            // others stop at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = numOfTabs;
            this.context = context;
            this.parentActivity = parentActivity;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    BookFragmentTab bookFragmentTab = new BookFragmentTab();
                    bookFragmentTab.setContext(context);
                    bookFragmentTab.setParentActivity(parentActivity);
                    return bookFragmentTab;
                case 1:
                    ChapterFragmentTab chapterFragmentTab = new ChapterFragmentTab();
                    chapterFragmentTab.setContext(context);    
                    return chapterFragmentTab;
                default:
                    return null;
            }
        }
        
        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public int getItemPosition(Object object) {            
            // Reporting every fragment as gone makes the pager discard its fragments whenever
            // notifyDataSetChanged is called, so each tab is created again through getItem.
            return POSITION_NONE;
        }

}
