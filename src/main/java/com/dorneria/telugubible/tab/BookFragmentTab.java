/*
 * Shows every book name in a grid and records the book the user picks. Large devices get full
 * names, while others get abbreviated ones. A tap stores the one-based book number in the Store
 * setup map. It then titles the parent's toolbar with that book's Telugu and English names, moves
 * the parent's pager to page 1 and tells its page adapter the data changed. The context and parent
 * activity must be set through the setters before the view is created, because the adapter and
 * click handler use them.
 */
package com.dorneria.telugubible.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dorneria.telugubible.R;
import com.dorneria.telugubible.activity.read.PickBookChapterActivity;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.BookChapterUtil;
import com.dorneria.telugubible.view.CustomAdapter;

import java.util.Arrays;
import java.util.List;

public class BookFragmentTab extends Fragment {
	Context context;
	PickBookChapterActivity parentActivity;


	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View view = layoutInflater.inflate(R.layout.book, container, false);

		final GridView gridView = view.findViewById(R.id.booksGridView);
		gridView.setAdapter(new CustomAdapter(context, getBookNamesList()));

		gridView.setOnItemClickListener((parent, v, position, id) ->{
				// Grid positions are zero-based and book numbers start at 1, so the first cell,
				// position 0, stores book 1.
				Store.getSetupMap().put("KEY_BOOK_NUMBER", position + 1);
				getParentActivity().getToolbar().setTitle(getToolbarTitle(position));
				getParentActivity().getViewPager().setCurrentItem(1);
			// Refreshes the pages so they can reflect the book number just stored.
			getParentActivity().getPageAdapter().notifyDataSetChanged();
			});

		return view;
	}

	private List<String> getBookNamesList(){

		if(Constants.DEVICE_IS_LARGE)
		{
			return Arrays.asList(BookChapterUtil.getBookNames());
		}
		return Arrays.asList(BookChapterUtil.getBookNamesAbbreviated());
	}


	/**
	 * Builds the title from the selector label plus the Telugu and English names of book
	 * position+1, full or abbreviated to match the grid.
	 */
	private String getToolbarTitle(int position){

		if(Constants.DEVICE_IS_LARGE)
		{
			return getString(R.string.title_book_chapter_selector) + " - " +
					BibleBook.getBook(position+1).getBookNameTelugu() + " " +
					BibleBook.getBook(position+1).getBookName();
		}

		return getString(R.string.title_book_chapter_selector) + " - " +
				BibleBook.getBook(position+1).getBookNameTeluguAbbreviated() + " " +
				BibleBook.getBook(position+1).getBookNameAbbreviated();
	}


	@Override
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public PickBookChapterActivity getParentActivity() {
		return parentActivity;
	}

	public void setParentActivity(PickBookChapterActivity pActivity) {
		parentActivity = pActivity;
	}
}
