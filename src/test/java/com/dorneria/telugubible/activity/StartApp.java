package com.dorneria.telugubible.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: there is no Android device here, so Robolectric is the host. This launches MainActivity
 * as Android's launcher would and prints what the welcome screen shows. Not part of the test run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Title:     " + toolbar.getTitle());
        System.out.println("Date:      " + text(activity.findViewById(R.id.date)));
        System.out.println("Time:      " + text(activity.findViewById(R.id.time)));
        System.out.println("Verse:     " + text(activity.findViewById(R.id.welcomeVerse)));
        System.out.println("Heading:   " + text(activity.findViewById(R.id.welcomeVerseHeading)));
        System.out.println("Reference: " + text(activity.findViewById(R.id.welcomeReference)));
        for (int id : new int[] {R.id.buttonRead, R.id.buttonBookChapter, R.id.buttonSearch}) {
            System.out.println("Button:    " + text(activity.findViewById(id)).replace('\n', ' '));
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
