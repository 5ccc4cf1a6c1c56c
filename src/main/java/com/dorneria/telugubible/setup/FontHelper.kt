package com.dorneria.telugubible.setup

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button

/**
 * Loads Telugu typefaces from app assets into shared Constants fields, picks the display typeface,
 * and colors two-line button text. loadFonts must run before setFont whenever
 * NEED_FONT_FOR_DISPLAY is set, because setFont then reads the cached Gautami typeface.
 */
class FontHelper {
    /**
     * The text before the first newline is colored white, and the newline plus the rest is colored
     * green. The text must contain "\n": indexOf returns -1 without it, and setSpan rejects that
     * range.
     */
    fun setSpannableTextColor(button: Button, text: String) {
        val spannable = SpannableString(text)

        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0, text.indexOf("\n"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(Color.GREEN),
            text.indexOf("\n"),
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        button.text = spannable
    }

    fun loadFonts(assets: AssetManager) {
        Constants.typefaceGautami = Typeface.createFromAsset(assets, "font2/gautami.ttf")
        Constants.typefaceMallanna = Typeface.createFromAsset(assets, "font/Mallanna.ttf")
        Constants.typefaceSreeKrushnadevaraya =
            Typeface.createFromAsset(assets, "font/SreeKrushnadevaraya.otf")
        Constants.typefaceSuravaram = Typeface.createFromAsset(assets, "font/Suravaram.ttf")
        Constants.typefaceTenaliRamakrishnaRegular =
            Typeface.createFromAsset(assets, "font/TenaliRamakrishnaRegular.ttf")
        Constants.typefaceRamabhadra = Typeface.createFromAsset(assets, "font/Ramabhadra.ttf")
        Constants.typefaceNats = Typeface.createFromAsset(assets, "font/Nats.ttf")
        Constants.typefaceGurajada = Typeface.createFromAsset(assets, "font/Gurajada.ttf")
    }

    fun setFont(assets: AssetManager, sharedPreferences: SharedPreferences): Typeface {
        // When the flag is set, the cached typeface is used; a null cache makes it throw.
        // Otherwise a new Typeface is created from the saved asset path on each call, defaulting
        // to "font/Nats.ttf" when no path has been saved.
        return if (Constants.NEED_FONT_FOR_DISPLAY) Constants.typefaceGautami
        else Typeface.createFromAsset(assets, sharedPreferences.getString("preference_font_face", "font/Nats.ttf")
        )
    }
}
