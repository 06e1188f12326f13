/*
 * Checks ListFile's size formatting, whose unit steps up at each power of 1024 with one decimal
 * place, and its extension parsing, which lower-cases the text after the last dot and gives empty
 * text when there is none.
 */
package com.telretec.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListFileTest {

    @Test
    public void convertBytesChangesUnitAtEachEdge() {
        assertEquals("1023 B", ListFile.convertBytes(1023));
        assertEquals("1.0 KB", ListFile.convertBytes(1024));
        assertEquals("1.5 KB", ListFile.convertBytes(1536));
        assertEquals("1.0 MB", ListFile.convertBytes(1024 * 1024));
        assertEquals("1.0 GB", ListFile.convertBytes(1024L * 1024 * 1024));
    }

    @Test
    public void extensionIsTheLowerCaseTextAfterTheLastDot() {
        ListFile listFile = new ListFile();
        assertEquals("jpg", listFile.getExtension("Photo.old.JPG"));
        assertEquals("", listFile.getExtension("README"));
        assertEquals("", listFile.getExtension("name."));
    }
}
