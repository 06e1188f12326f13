/*
 * Checks that Words picks texts by the default locale, with an unsupported language falling back
 * to English.
 */
package com.telretec.manager;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class WordsTest {

    /**
     * Captured per test instance so that restore undoes each test's locale change.
     */
    private final Locale device = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(device);
    }

    @Test
    public void textsFollowTheDeviceLanguage() {
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Annuler", Words.get("cancel"));
    }

    @Test
    public void anotherLanguageFallsBackToEnglish() {
        Locale.setDefault(Locale.GERMAN);
        assertEquals("Cancel", Words.get("cancel"));
    }
}
