/*
 * Binds past verse-of-day entries to RecyclerView rows and opens the Bible reader at a tapped
 * entry. Each bind recolours the row background and styles the date, title, verse and reference
 * with the shared Constants colours and size and the typeface given by the activity. A tap on a
 * row parses the reference text shown in that row into a book, chapter and verse position. It then
 * starts TeluguBibleActivity with that position in the intent extras.
 */
package com.dorneria.telugubible.activity.verseofday

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.activity.TeluguBibleActivity
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.verseofday.VerseOfDayHistoryUtil.VerseOfTheDayHistory
import com.dorneria.telugubible.verseofday.WelcomeReferenceUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class VerseOfDayAdapter(val context: Context, val verses: List<VerseOfTheDayHistory>, val typeface: Typeface) : RecyclerView.Adapter<VerseOfDayAdapter.ViewHolder>() {

    /**
     * Holds one row's views and handles its tap; the tap reads the reference text that
     * onBindViewHolder last wrote, so a recycled holder opens the reference it currently shows.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val verseOfDayRowDate: TextView = itemView.findViewById(R.id.verseOfDayRowDate)
        val verseOfDayRowTitle: TextView = itemView.findViewById(R.id.verseOfDayRowTitle)
        val verseOfDayRowVerse: TextView = itemView.findViewById(R.id.verseOfDayRowVerse)
        val verseOfDayRowReference: TextView = itemView.findViewById(R.id.verseOfDayRowReference)
        val verseOfDayRow: ConstraintLayout = itemView.findViewById(R.id.verseOfDayRow)
        private val layout: ConstraintLayout

        init {
            itemView.setOnClickListener(this)
            // The row's root view must itself be a ConstraintLayout, otherwise this cast throws
            // when the holder is built.
            layout = itemView as ConstraintLayout
        }

        override fun onClick(v: View?) {
            // setting up the reference select by user
            val position = WelcomeReferenceUtil().getPosition(verseOfDayRowReference.text.toString(), false)
            // starting the TeluguBibleActivity
            val intent = Intent(v?.context, TeluguBibleActivity::class.java)
            // passing the position to the intent
            intent.putExtra("FROM_SEEYONU_GEETAMULU", true)
            // The parsed position supplies book, chapter and verse; the chapter is sent under the
            // KEY_WELCOME_MSG key.
            intent.putExtra("KEY_BOOK_NUMBER", position.bookNumber)
            intent.putExtra("KEY_WELCOME_MSG", position.chapter)
            // When chapterVerse is 0, the first entry of chapterVerses is sent in its place, so
            // that list must be non-empty in that case.
            if (position.chapterVerse == 0) {
                intent.putExtra("KEY_CHAPTER_VERSE", position.chapterVerses[0])
            } else {
                intent.putExtra("KEY_CHAPTER_VERSE", position.chapterVerse)
            }
            // starting the activity
            v?.context?.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the custom layout
        val rowView: View = LayoutInflater.from(parent.context).inflate(R.layout.verse_of_day_row, parent, false)

        // Return a new holder instance
        return ViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return verses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Set the background color
        val background: Drawable? = holder.verseOfDayRow.background
        // Only the fill colour of the row's existing background is changed, keeping its shape; a
        // background of any other drawable type keeps its own colour.
        if (background is ShapeDrawable) {
            background.paint.color = Constants.COLOR_VOD_BACKGROUND_ITEM
        } else if (background is GradientDrawable) {
            background.setColor(Constants.COLOR_VOD_BACKGROUND_ITEM)
        } else if (background is ColorDrawable) {
            background.setColor(Constants.COLOR_VOD_BACKGROUND_ITEM)
        }

        // Get the data model based on position
        val vodHistory: VerseOfTheDayHistory = verses[position]
        // Format the date and set it to the TextView
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // vodHistory.date must be in yyyy-MM-dd form; it is parsed into a Date and shown in the
        // device locale's long style, which spells out the month.
        val date: Date = sdf.parse(vodHistory.date)!!
        holder.verseOfDayRowDate.text = DateFormat.getDateInstance(DateFormat.LONG).format(date)
        holder.verseOfDayRowDate.textSize = Constants.FONT_SIZE_CHAPTER_DISPLAY.toFloat()
        holder.verseOfDayRowDate.setTextColor(Constants.COLOR_VOD_TEXT)
        holder.verseOfDayRowDate.typeface = typeface
        // Set item views based on the data model
        holder.verseOfDayRowTitle.text = vodHistory.title
        holder.verseOfDayRowTitle.textSize = Constants.FONT_SIZE_CHAPTER_DISPLAY.toFloat()
        holder.verseOfDayRowTitle.setTextColor(Constants.COLOR_VOD_TITLE_TEXT)
        holder.verseOfDayRowTitle.typeface = typeface

        // lineDelimiter is used as a regular expression, and trailing empty pieces are dropped;
        // the verse text must hold the verse and then its reference, since fields[0] and fields[1]
        // are read without a size check.
        val fields = vodHistory.verseText.split(Constants.lineDelimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        holder.verseOfDayRowVerse.text = fields[0]
        holder.verseOfDayRowVerse.textSize = Constants.FONT_SIZE_CHAPTER_DISPLAY.toFloat()
        holder.verseOfDayRowVerse.setTextColor(Constants.COLOR_VOD_TEXT)
        holder.verseOfDayRowVerse.typeface = typeface

        // The reference shown here is the text that the row's click handler parses later.
        holder.verseOfDayRowReference.text = fields[1]
        holder.verseOfDayRowReference.textSize = Constants.FONT_SIZE_CHAPTER_DISPLAY.toFloat()
        holder.verseOfDayRowReference.setTextColor(Constants.COLOR_VOD_TEXT)
        holder.verseOfDayRowReference.typeface = typeface
    }

}
