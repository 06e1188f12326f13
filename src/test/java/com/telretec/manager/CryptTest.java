/*
 * Tests Crypt on temporary files: a round trip writes 3000 bytes, encrypts them with the built-in
 * table or with a generated pattern set as both tables, waits for the work to finish, and decrypts
 * with a second Crypt that has no progress bar. Other tests check failure on a missing source,
 * refusal of a pattern with a repeated byte, and the MD5 hex of a known text.
 */
package com.telretec.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CryptTest {

    /**
     * A fresh folder for each test, so no plain or coded file is left over from another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** encrypts a file of every byte value with the crypt's tables, then decrypts it back */
    private void roundTrip(Crypt crypt, ProgressBar progressBar) throws Exception {
        File coded = new File(crypt.getDestination());
        byte[] plain = new byte[3000];
        // Casting to byte cycles through all 256 values, so each value appears 11 or 12 times in
        // 3000 bytes.
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) i;
        Files.write(new File(crypt.getSource()).toPath(), plain);
        crypt.encrypt();
        // Encryption may finish after encrypt returns, so the test waits until the bar shows 100
        // and the output has the input's length before reading it.
        MainTest.await(() -> progressBar.getProgress() == 100 && coded.length() == plain.length);
        assertFalse(Arrays.equals(plain, Files.readAllBytes(coded.toPath())));
        File back = new File(folder.getRoot(), "back");
        Crypt decrypt = new Crypt(coded.getPath(), back.getPath(), null);
        assertTrue(decrypt.decrypt());
        assertArrayEquals(plain, Files.readAllBytes(back.toPath()));
    }

    private Crypt crypt(ProgressBar progressBar) {
        return new Crypt(new File(folder.getRoot(), "plain").getPath(), new File(folder.getRoot(), "coded").getPath(), progressBar);
    }

    @Test
    public void encryptsWithTheBuiltInTableAndDecryptsBack() throws Exception {
        ProgressBar progressBar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        Crypt crypt = crypt(progressBar);
        crypt.init();
        roundTrip(crypt, progressBar);
    }

    @Test
    public void encryptsWithAGeneratedPatternAndDecryptsBack() throws Exception {
        ProgressBar progressBar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        Crypt crypt = crypt(progressBar);
        byte[] pattern = crypt.getPattern();
        assertTrue(crypt.isPattern(pattern));
        crypt.setEncrypt(pattern);
        crypt.setDecrypt(pattern);
        roundTrip(crypt, progressBar);
    }

    @Test
    public void aFileThatCannotBeReadIsReportedAsFailed() throws Exception {
        Crypt crypt = crypt(new ProgressBar(RuntimeEnvironment.getApplication()));
        crypt.init();
        // The source file was never written, so both encryption's result and decryption report
        // false.
        assertFalse(crypt.encrypt().get());
        assertFalse(crypt.decrypt());
    }

    @Test
    public void isPatternRefusesARepeatedByte() {
        Crypt crypt = new Crypt();
        byte[] pattern = crypt.getPattern();
        // Copying one entry over another creates a duplicate byte, and that alone must make the
        // pattern invalid.
        pattern[200] = pattern[10];
        assertFalse(crypt.isPattern(pattern));
    }

    @Test
    public void md5HashesAText() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Crypt.getMD5("abc"));
    }
}
