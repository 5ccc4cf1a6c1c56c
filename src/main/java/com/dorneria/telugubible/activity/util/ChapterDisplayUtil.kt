/*
 * Renders one verse of a chapter into a LinearLayout as one TextView per language in the verses
 * map. Telugu text is split into red-letter segments that are coloured one by one, while other
 * languages get plain text. After the text is set, the view is tinted in a fixed order: search or
 * song reference background, then highlight, then selection. Because of that order, a selected
 * verse's background replaces a highlighted one, while the highlight's black text colour stays. An
 * optional thin ruler follows each text view.
 */
package com.dorneria.telugubible.activity.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.model.Language
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.util.redletter.RedLetterUtil
import com.dorneria.telugubible.util.redletter.RedLetterVerse

class ChapterDisplayUtil {

    fun displayTeluguEnglishVerses(
        context: Context, fontSize: Int, typeface: Typeface, dayNight: Boolean,
        verseClickListener: View.OnClickListener, isCalledFromSearch: Boolean, fromZionSongs: Boolean, referenceVerse: Int, linearLayoutText: LinearLayout, dimenPaddingPixel: Int,
        highlightedVerses: List<Int>?, selectedVerses: List<Int>, versesMap: Map<Language, List<String>>, verseNumber: Int
    ) {
        // Entries are drawn in the map's iteration order; with maps from ChapterUtil, Telugu comes
        // before English. Each language list must hold an element at verseNumber, or get throws.
        for ((key, value) in versesMap) {
            val textView = TextView(context)
            textView.textSize = fontSize.toFloat()
            textView.setTextIsSelectable(true)
            textView.setPadding(dimenPaddingPixel, 0, dimenPaddingPixel, 0)
            textView.typeface = typeface
            // Stays empty for non-Telugu entries, which sends them to the plain-text branch below.
            var redLetterVerseList: List<RedLetterVerse> = ArrayList()
            if (key == Language.TELUGU) {
                redLetterVerseList = RedLetterUtil.splitVerseForRedLetters(value.get(verseNumber))
                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    textView.typeface = Constants.typefaceGautami
                }
            }

            if (!redLetterVerseList.isEmpty()) {
                var i = 0
                for (redLetterVerse in redLetterVerseList) {
                    val spannable = SpannableString(redLetterVerse.text)
                    if (redLetterVerse.isRedLetter) {
                        spannable.setSpan(ForegroundColorSpan(Constants.TEXT_COLOR_TELUGU_RED), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        spannable.setSpan(ForegroundColorSpan(Constants.TEXT_COLOR_TELUGU), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // The first segment replaces any text and later ones are appended, so segments
                    // A and B show as A followed by B, each with its own colour span.
                    if (i == 0) {
                        textView.text = spannable
                    } else {
                        textView.append(spannable)
                    }
                    i++
                }
            } else {
                textView.text = value.get(verseNumber)
                textView.setTextColor(Constants.TEXT_COLOR_TELUGU)
            }

            // verseNumber is a zero-based index while referenceVerse is a one-based verse number,
            // so index 4 matches reference verse 5.
            if ((isCalledFromSearch || fromZionSongs) && verseNumber + 1 == referenceVerse) {
                if (dayNight) {
                    textView.setBackgroundColor(Constants.COLOR_SEARCH_REFERENCE_BACKGROUND)
                } else {
                    textView.setBackgroundColor(Color.DKGRAY)
                }
                textView.requestFocus()
            }

            val chapterVerse = verseNumber + 1
            takeCareOfHighlightedVerses(context, textView, chapterVerse, highlightedVerses)
            takeCareOfSelectedVerses(dayNight, textView, chapterVerse, selectedVerses)

            textView.setOnClickListener(verseClickListener)
            linearLayoutText.addView(textView)

            // The preference is read again for every language entry, so with two languages two
            // rulers are added, each 2 pixels high and as wide as the layout.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (preferences.getBoolean("ShowVerseBreakLine", false)) {
                val line = View(context)
                line.setBackgroundColor(Constants.CHAPTER_RULER_COLOR)
                linearLayoutText.addView(line, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2))
            }
        }
    }

    /**
     * Only a verse whose one-based number is in the list is changed; a null or empty list leaves
     * the view as it is.
     */
    private fun takeCareOfHighlightedVerses(
        context: Context, textVerse: TextView, chapterVerse: Int,
        highlightedVerses: List<Int>?
    ) {
        if (highlightedVerses != null && !highlightedVerses.isEmpty() && highlightedVerses
                .contains(chapterVerse)
        ) {
            textVerse.setTextColor(ContextCompat.getColor(context, R.color.black))
            textVerse.setBackgroundColor(ContextCompat.getColor(context, R.color.green_light))
        }
    }

    private fun takeCareOfSelectedVerses(
        dayNight: Boolean, textVerse: TextView, chapterVerse: Int,
        listSelectedVerses: List<Int>?
    ) {
        if (listSelectedVerses != null && !listSelectedVerses.isEmpty() && listSelectedVerses
                .contains(chapterVerse)
        ) {
            // Uses the same backgrounds as the search reference, so for either value of dayNight a
            // selected verse looks like the reference verse.
            if (dayNight) {
                textVerse.setBackgroundColor(Constants.COLOR_SEARCH_REFERENCE_BACKGROUND)
            } else {
                textVerse.setBackgroundColor(Color.DKGRAY)
            }
        }
    }
}
