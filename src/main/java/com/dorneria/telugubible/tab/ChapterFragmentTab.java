/*
 * Shows a grid of chapter numbers for the book last stored under "KEY_BOOK_NUMBER", falling back
 * to book 43. Tapping a chapter stores the book and the one-based chapter in the Store setup map
 * and starts TeluguBibleActivity. The grid is filled only when a context has been set through
 * setContext.
 */
package com.dorneria.telugubible.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dorneria.telugubible.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BookChapterUtil;
import com.dorneria.telugubible.view.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterFragmentTab extends Fragment {
	Context context;
	int bookNumber = 43;

	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		if(Store.getSetupMap().get("KEY_BOOK_NUMBER") != null)
		{
			bookNumber = Store.getSetupMap().get("KEY_BOOK_NUMBER");
		}

		View view = layoutInflater.inflate(R.layout.chapter, container, false);


		final GridView gridView = view.findViewById(R.id.chapterGridView);
		// Without a context the grid stays empty and has no click handler.
		if(context != null) {
			gridView.setAdapter(new CustomAdapter(context, getChapterList(bookNumber)));

			gridView.setOnItemClickListener((parent, v, position, id) -> {
				final Intent intent = new Intent(v.getContext(), TeluguBibleActivity.class);
				Store.getSetupMap().put("KEY_BOOK_NUMBER", bookNumber);
				// The chosen chapter goes under "KEY_WELCOME_MSG"; position 0 is chapter 1.
				Store.getSetupMap().put("KEY_WELCOME_MSG", position + 1);
				// CLEAR_TOP removes activities above an existing TeluguBibleActivity instead of
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			});
		}

		return view;
	}
	/**
	 * Pads each number with newlines, so a three-chapter book gives "\n1\n", "\n2\n", "\n3\n".
	 * When the book reports zero chapters, a single unpadded "1" is returned so the grid is never
	 * empty.
	 */
	private List<String> getChapterList(int book){
		int chaptersInBook = BookChapterUtil.getChaptersInBook(book);

		List<String> defaultChapterList = new ArrayList<>();
		if (chaptersInBook != 0) {
			List<String> chapterList = new ArrayList<>();
			for(int i = 0; i < chaptersInBook; i ++){
				chapterList.add("\n"+(i+1)+"\n");
			}
			return chapterList;
		}
		defaultChapterList.add("1");
		return defaultChapterList;
	}

	@Override
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
