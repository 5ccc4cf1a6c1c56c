/*
 * Tests the verse-of-day lookup, its day-by-day history and the parser for the references in those
 * entries. Entries are read from asset files through an AssetManager. assetsWith builds a one-file
 * asset set in a temporary zip so fallbacks can be tried with chosen lines, and the system asset
 * manager serves as a source without these files. Each VerseOfTheDay pairs a heading of the
 * requested date, "--" and a title with a text line that ends in "--" and a reference.
 */
package com.dorneria.telugubible.verseofday;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.verseofday.VerseOfDayHistoryUtil.VerseOfTheDayHistory;
import com.dorneria.telugubible.verseofday.VerseOfDayUtil.VerseOfTheDay;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerseOfDayRulesTest {

    /**
     * Holds the zip that assetsWith writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    /**
     * The date string is parsed as an ISO date by LocalDate.
     */
    private VerseOfTheDay verseOfDay(AssetManager from, String date) {
        return new VerseOfDayUtil().getVerseOfDay(from, new LocalDate(date));
    }

    /** An asset set holding only versesOfDay-2019.txt with the given lines. */
    private AssetManager assetsWith(String... lines) throws Exception {
        File apk = folder.newFile("verses.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/verseOfDay/versesOfDay-2019.txt"));
            // Lines are joined with \n and no trailing newline, so the last line ends the file.
            zip.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assetManager = new AssetManager();
        // An asset path is read like an APK, so the file is placed under the assets/ prefix inside
        // the zip.
        assetManager.addAssetPath(apk.getPath());
        return assetManager;
    }

    @Test
    public void verseOfDayMatchesFullDateThenMonthAndDay() {
        // An entry dated exactly as requested is used as it is.
        assertEquals(new VerseOfTheDay("2020-03-01--క్రొత్త జన్మ",
                "Marvel not that I said unto thee, Ye must be born again.--యోహాను సువార్త 3:7"), verseOfDay(assets, "2020-03-01"));
        String psalm23v3 = "He restoreth my soul: he leadeth me in the paths of righteousness for his name's sake.--కీర్తనలు 23:3";
        // For a year without its own entry, the entry with the same month and day is used, and the
        // heading takes the requested date.
        assertEquals(new VerseOfTheDay("2027-03-01--నడిపింపు", psalm23v3), verseOfDay(assets, "2027-03-01"));
        // The leap day gets the same title and verse as the month-and-day match above.
        assertEquals(new VerseOfTheDay("2028-02-29--నడిపింపు", psalm23v3), verseOfDay(assets, "2028-02-29"));
    }

    @Test
    public void verseOfDayFallsBackToTheDayAloneThenTheDefaultVerse() throws Exception {
        // This file has no leap-day entry, and its last heading has no text line after it.
        AssetManager noLeapDay = assetsWith("2019-02-28--A", "a--కీర్తనలు 23:1", "2019-03-29--B", "b--కీర్తనలు 23:2",
                "2019-05-30--D");
        // With no month-and-day match, an entry with the same day of the month is used, here the
        // 29th of another month.
        assertEquals(new VerseOfTheDay("2024-02-29--B", "b--కీర్తనలు 23:2"), verseOfDay(noLeapDay, "2024-02-29"));
        // A matching heading with no text line after it is skipped, and the fixed default entry is
        // returned with the requested date.
        assertEquals(new VerseOfTheDay("2027-05-30--కీర్తన Psalm 48", "ఈ దేవుడు సదాకాలము మనకు దేవుడై యున్నాడు. మరణము వరకు ఆయన మనలను నడిపించును. కీర్తన Psalm 48"),
                verseOfDay(noLeapDay, "2027-05-30"));
        // An asset set without the file gives that same default.
        assertEquals(verseOfDay(noLeapDay, "2027-05-30"), verseOfDay(Resources.getSystem().getAssets(), "2027-05-30"));
    }

    @Test
    public void historyChainsDayAfterDayAcrossTheYearsEndNewestFirst() {
        // The history goes back one day at a time from the start date, newest first, and crosses
        // into the previous year.
        List<VerseOfTheDayHistory> history = new VerseOfDayHistoryUtil().getPastVersesOfDay(assets, new LocalDate("2027-01-02"), 5);
        List<String> days = new ArrayList<>();
        for (VerseOfTheDayHistory verse : history) {
            days.add(verse.getDate() + " " + verse.getTitle());
        }
        assertEquals(Arrays.asList("2027-01-02 నా కాపరి", "2027-01-01 సృష్టికర్త", "2026-12-31 ప్రేమ",
                "2026-12-30 మన పక్షమున", "2026-12-29 దేవుని ప్రేమ"), days);
        // Each entry also parses the reference at the end of its text into a Position; the third
        // one is book 62 chapter 4 verse 8.
        assertEquals("He that loveth not knoweth not God; for God is love.--1 యోహాను 4:8", history.get(2).getVerseText());
        assertEquals(new Position(62, 4, 8, null), history.get(2).getPosition());

        // Thirty days back from the 29th of January ends on the 31st of December: 29 January days
        // plus one.
        history = new VerseOfDayHistoryUtil().getPastVersesOfDay(assets, new LocalDate("2021-01-29"), 30);
        assertEquals(30, history.size());
        assertEquals("2021-01-29", history.get(0).getDate());
        assertEquals("2020-12-31 ప్రేమ", history.get(29).getDate() + " " + history.get(29).getTitle());
        // Without the asset files the history is empty, not filled with default entries.
        assertEquals(0, new VerseOfDayHistoryUtil().getPastVersesOfDay(Resources.getSystem().getAssets(), new LocalDate("2021-01-29"), 5).size());
    }

    /**
     * english selects English book names; otherwise Telugu names are expected.
     */
    private static Position parse(String reference, boolean english) {
        return new WelcomeReferenceUtil().getPosition(reference, english);
    }

    @Test
    public void referencesParseTeluguNamesListsRangesAndPsalm() {
        // A single verse leaves the array null, while a list or range sets chapterVerse to 0 and
        // fills the array.
        assertEquals(new Position(43, 3, 16, null), parse("యోహాను సువార్త 3:16", false));
        assertEquals(new Position(62, 4, 8, null), parse("1 యోహాను 4:8", false));
        assertEquals(new Position(1, 1, 0, new int[] {1, 3}), parse("ఆదికాండము 1:1,3", false));
        assertEquals(new Position(62, 4, 0, new int[] {7, 8}), parse("1 యోహాను 4:7-8", false));
        assertEquals(new Position(19, 23, 6, null), parse("కీర్తనలు 23:6", false));
        assertEquals(new Position(19, 23, 1, null), parse("Psalm 23:1", true));
        // A chapter without a verse gives verse 0 and no array.
        assertEquals(new Position(19, 23, 0, null), parse("Psalms 23", true));
        assertEquals(new Position(62, 4, 0, new int[] {16, 17, 18}), parse("1 John 4:16-18", true));
        // Spaces after commas and ranges inside a list expand, so "1, 3-4" gives 1, 3, 4.
        assertEquals(new Position(1, 1, 0, new int[] {1, 3, 4}), parse("ఆదికాండము 1:1, 3-4", false));
        // The book name may run straight into the chapter number with no space.
        assertEquals(new Position(43, 3, 16, null), parse("యోహాను సువార్త3:16", false));
        // In Telugu mode, this string has no chapter:verse pair and yields the no-argument
        // Position.
        assertEquals(new Position(), parse("కీర్తన Psalm 48", false));
    }
}
