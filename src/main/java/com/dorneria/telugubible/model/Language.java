/*
 * Enum naming the two languages the model code can refer to: Telugu and English.
 */
package com.dorneria.telugubible.model;

/**
 * Languages.
 *
 */
public enum Language {
    TELUGU, ENGLISH;
}
