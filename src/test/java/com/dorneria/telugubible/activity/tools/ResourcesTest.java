/*
 * Drives the topical resource screens under Robolectric. The openTopic helper opens the two-group
 * topic index, expands both groups, clicks one topic row, and builds the detail activity from the
 * intent that click starts. The tests then check the rows that activity lays out. Store's setup
 * map and the chapter font size are static, so they are reset before each test. Expected verse
 * text is read from the bundled asset chapter files, not written into the tests.
 */
package com.dorneria.telugubible.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Store and Constants keep their values across tests. A font size or setup value left by one
     * test would change the sizes and saved setup that the next test sees.
     */
    @Before
    public void resetStore() {
        Store.getSetupMap().clear();
        Constants.FONT_SIZE_CHAPTER_DISPLAY = 20;
    }

    /**
     * Returns the detail screen for one topic. memory picks the memory-verse index, group and
     * child locate the row, and title must equal that row's label. It also checks that the started
     * intent carries the title and memory flag unchanged, and that collapsing closes both groups
     * again.
     */
    private DisplayResourceActivity openTopic(boolean memory, int group, int child, String title) {
        Intent index = new Intent(context, ResourcesActivity.class);
        if (memory) {
            index.putExtra("memory", true);
        }
        ResourcesActivity activity = Robolectric.buildActivity(ResourcesActivity.class, index).setup().get();
        ExpandableListView list = activity.findViewById(R.id.topicalIndexList);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // Both groups must be open first, because a child has a flat list position only while its
        // group is expanded.
        shadowOf(activity).clickMenuItem(R.id.expand_topical);
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // The flat position also counts group headers. With both groups open, group 1 child 0
        // comes after group 0's header, all of group 0's children, and group 1's header.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The row view comes from the adapter so its label can be compared with title before it is
        // passed to performItemClick as the clicked view.
        TextView row = (TextView) list.getExpandableListAdapter().getChildView(group, child, false, null, list)
                .findViewById(R.id.lblListItem);
        assertEquals(title, row.getText().toString());
        list.performItemClick(row, flat, child);

        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayResourceActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(title, topic.getStringExtra("title"));
        assertEquals(memory, topic.getBooleanExtra("memory", false));

        shadowOf(activity).clickMenuItem(R.id.collapse_topical);
        assertFalse(list.isGroupExpanded(0) || list.isGroupExpanded(1));
        // The detail activity is built by hand from the captured intent, because Robolectric does
        // not launch it on its own.
        return Robolectric.buildActivity(DisplayResourceActivity.class, topic).setup().get();
    }

    private static String text(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    /**
     * Takes the verse'th line of an asset chapter file, counting from 1. It cuts through the first
     * period and one more character, then removes the <R> and </R> marks. For example, a line "16.
     * text" yields "text".
     */
    private String verse(String path, int verse) throws Exception {
        String line = IOUtils.readLines(context.getAssets().open(path), StandardCharsets.UTF_8).get(verse - 1);
        return line.substring(line.indexOf(".") + 2).replace("<R>", "").replace("</R>", "");
    }

    @Test
    public void topicShowsEachLineKindAndOpensTheReader() throws Exception {
        DisplayResourceActivity activity = openTopic(false, 0, 1, "2) నిత్యజీవము Eternal Life");
        // The toolbar shows the row label without its numbered prefix.
        assertEquals("నిత్యజీవము Eternal Life", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        LinearLayout rows = activity.findViewById(R.id.resource_view);
        String john = BibleBook.John.getBookNameTeluguAbbreviated();
        String john3 = "data/f-history/nt43john/john03.txt";
        // Row 0 is the heading, drawn in the resource heading colour. The rows after it mix
        // reference buttons, verse text, combined lines, a blank line and a plain reference list.
        assertEquals(12, rows.getChildCount());
        assertEquals("నిత్యజీవము Eternal Life", text(rows, 0));
        assertEquals(Constants.COLOR_RESOURCE_DETAIL_HEADING, ((TextView) rows.getChildAt(0)).getCurrentTextColor());
        assertEquals("విశ్వాసముంచు ప్రతివాడును నశింపక నిత్యజీవము పొందును.", text(rows, 1));
        // A reference button row is followed by a row holding that verse's text from the asset
        // file.
        assertEquals(john + " 3 : 16", text(rows, 2));
        assertEquals(verse(john3, 16), text(rows, 3));
        // A row with a text line and a reference shows both, joined by a newline.
        assertEquals("కుమారునియందు విశ్వాసము\n" + john + " 3 : 36", text(rows, 4));
        assertEquals(john + " 3 : 14-15", text(rows, 6));
        assertEquals("", text(rows, 10));
        // English references in this row are shown as plain text, one per line, and are not
        // resolved to verses.
        assertEquals("1 John 4:9\nJohn 3:17\n", text(rows, 11));

        // The combined row is clickable. It opens the reader with book 43 under KEY_BOOK_NUMBER,
        // chapter 3 under KEY_WELCOME_MSG and verse 36 under KEY_CHAPTER_VERSE.
        rows.getChildAt(4).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(43, reader.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(3, reader.getIntExtra("KEY_WELCOME_MSG", 0));
        assertEquals(36, reader.getIntExtra("KEY_CHAPTER_VERSE", 0));
    }

    @Test
    public void memoryVersesComeFromTheMemoryCollection() throws Exception {
        // With the memory flag, the same group and child indexes pick a topic from the memory
        // collection instead.
        DisplayResourceActivity activity = openTopic(true, 1, 0, "1) కాపరి The Shepherd");

        LinearLayout rows = activity.findViewById(R.id.resource_view);
        String psalm = BibleBook.Psalms.getBookNameTeluguAbbreviated();
        assertEquals("కాపరి The Shepherd", text(rows, 0));
        assertEquals(psalm + " 23 : 1", text(rows, 2));
        assertEquals(verse("data/c-poetry/ot19psalms/psalms023.txt", 1), text(rows, 3));
        assertEquals("నీవు నాకు తోడైయుందువు\n" + psalm + " 23 : 4", text(rows, 4));
    }

    @Test
    public void fontSizeUpAndDownRebuildsTheTopic() {
        DisplayResourceActivity activity = openTopic(false, 1, 0, "1) దేవుని ప్రేమ God's Love");
        // Text sizes are in sp, so the expected pixel size is the font size times scaledDensity.
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;

        // Increasing the font finishes this screen and starts it again with only
        // FLAG_ACTIVITY_NO_HISTORY set, so the rows are rebuilt at the new size.
        shadowOf(activity).clickMenuItem(R.id.fontIncrease);
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, again.getFlags());
        activity = Robolectric.buildActivity(DisplayResourceActivity.class, again).setup().get();
        Button reference = (Button) ((LinearLayout) activity.findViewById(R.id.resource_view)).getChildAt(2);
        assertEquals(BibleBook.John1.getBookNameTeluguAbbreviated() + " 4 : 8", reference.getText().toString());
        // One increase gives 25 and the decrease below returns to 20, so each step moves the verse
        // size by 5 here.
        assertEquals(25 * scaled, reference.getTextSize(), 0.1);

        // The decrease changes the static size and also saves it in the setup map under the
        // resource verse key.
        shadowOf(activity).clickMenuItem(R.id.fontDecrease);
        assertEquals(20, Constants.FONT_SIZE_RESOURCE_VERSE);
        assertEquals(20, (int) Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_RESOURCE_VERSE));
    }
}
