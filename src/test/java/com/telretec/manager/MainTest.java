package com.telretec.manager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The main screen's jobs, driven as a user drives them, on files in the device's storage. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final File storage = Environment.getExternalStorageDirectory();
    private ActivityController<Main> controller;
    private Main main;
    private ListView list;

    private File file(String path, String text) throws IOException {
        File file = new File(storage, path);
        // Nested paths like "b/c/inner.txt" need their folders. The result is ignored because the
        // folder may already exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(storage, path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Each entry's content is its own name, which is what extraction checks read back. Names
     * ending in "/" are folder entries without data.
     */
    private void zip(String path, String... entries) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(storage, path)))) {
            for (String entry : entries) {
                zos.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) zos.write(entry.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void setting(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Only Boolean and String values are handled. Anything else fails the cast.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value); else editor.putString(key, (String) value);
        // The write is done before launch, so Main reads the setting while it is created.
        editor.commit();
    }

    private void launch() {
        // Files and settings must be in place before this, because setup runs the first listing.
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.lstFolder);
    }

    private View row(int position) {
        // A null convertView builds a fresh row on every call.
        return list.getAdapter().getView(position, null, list);
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    private void tap(String name) {
        // Folders are matched with their trailing slash, as the list shows them.
        int position = rows().indexOf(name);
        list.performItemClick(null, position, position);
        idle();
    }

    /** long-presses the row, then picks the context menu item */
    private void menu(String name, int itemId) {
        int position = rows().indexOf(name);
        // Only an item id reaches onContextItemSelected, so the long click must be what records
        // the row. Ids used below: 1 cut, 2 copy, 3 delete, 4 rename, 5 add favorite, 6 details, 7
        // send, 8 remove favorite, 9 extract, 10 compress.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        main.onContextItemSelected(new RoboMenuItem(itemId));
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private AlertDialog dialog() {
        // Only the newest dialog is reachable, so checks must follow the step that opened it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        // Runs the work posted to the main looper, so views and toasts are current before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waits for background work while the main looper runs */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 1000 × 10 ms, about 10 s. The check after the loop then fails the test if
        // the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void browseListsFoldersFirstOpensAFolderAndGoesBack() throws Exception {
        file("b/inner.txt", "x");
        file("a.txt", "hello");
        file(".hidden", "h");
        launch();
        // Folders come first with a trailing slash. ".hidden" is left out by default.
        assertEquals(asList("b/", "a.txt"), rows());
        // "hello" is 5 bytes.
        assertTrue(((TextView) row(1).findViewById(R.id.txtSize)).getText().toString().startsWith("5 B , "));
        tap("b/");
        assertEquals(asList("inner.txt"), rows());
        main.onBackPressed();
        assertEquals(asList("b/", "a.txt"), rows());
    }

    @Test
    public void pathBarOpensTheStorageAndTheRoot() throws Exception {
        file("b/c/inner.txt", "x");
        launch();
        tap("b/");
        tap("c/");
        LinearLayout buttons = main.findViewById(R.id.layoutButtons);
        // Path buttons run down to the shown folder, so last - 2 is the storage folder itself.
        int last = buttons.getChildCount() - 1;
        assertEquals("c", ((Button) buttons.getChildAt(last)).getText().toString());
        assertEquals("b", ((Button) buttons.getChildAt(last - 1)).getText().toString());
        buttons.getChildAt(last - 2).performClick();
        assertEquals(asList("b/"), rows());
        click(R.id.btnHome);
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.layoutButtons)).getChildCount());
        // The storage path starts with "/", so element 0 of the split is empty: "/a/b" gives "",
        // "a", "b", and "a/" must be listed at the root.
        assertTrue(rows().contains(storage.getPath().split("/")[1] + "/"));
    }

    @Test
    public void backWithNothingAboveAsksAgainThenFinishes() {
        // With this off, the storage folder has nothing above it.
        setting("opt_uptoroot", false);
        launch();
        // The first back only warns. The second finishes.
        main.onBackPressed();
        assertEquals("Press again to exit", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingAFileViewsItWithTheMimeTypeOfItsExtension() throws Exception {
        File text = file("a.txt", "hello");
        file("b.unknown", "x");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        launch();
        tap("a.txt");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(text), view.getData());
        assertEquals("text/plain", view.getType());
        tap("b.unknown");
        assertEquals("*/*", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void newFolderAsksAgainForAnEmptyNameThenCreatesIt() {
        launch();
        click(R.id.btnNewFolder);
        // An empty name is refused with a toast, and the dialog is used again for the next try.
        ok();
        assertEquals("Enter a folder name", toast());
        ((EditText) shadowOf(dialog()).getView()).setText("docs");
        ok();
        assertTrue(new File(storage, "docs").isDirectory());
        assertEquals(asList("docs/"), rows());
    }

    @Test
    public void cutAndPasteMovesIntoAnotherFolder() throws Exception {
        file("a.txt", "hello");
        new File(storage, "b").mkdir();
        launch();
        menu("a.txt", 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearPaste).getVisibility());
        // The cut choice survives opening another folder.
        tap("b/");
        click(R.id.btnPaste);
        assertEquals("hello", read("b/a.txt"));
        assertFalse(new File(storage, "a.txt").exists());
        assertEquals(View.GONE, main.findViewById(R.id.linearPaste).getVisibility());
    }

    @Test
    public void pasteAsksBeforeReplacingAndCancelLeavesTheFile() throws Exception {
        file("a.txt", "new");
        file("b/a.txt", "old");
        launch();
        menu("a.txt", 1);
        tap("b/");
        click(R.id.btnPaste);
        // Nothing is overwritten until the prompt is confirmed.
        assertEquals("a.txt exists. Do you want to replace it?", shadowOf(dialog()).getMessage().toString());
        assertEquals("old", read("b/a.txt"));
        ok();
        assertEquals("new", read("b/a.txt"));
        // Cancel clears the cut choice and leaves the file where it is.
        menu("a.txt", 1);
        click(R.id.btnCancel);
        assertEquals(View.GONE, main.findViewById(R.id.linearPaste).getVisibility());
        assertEquals(asList("a.txt"), rows());
        assertEquals("new", read("b/a.txt"));
    }

    @Test
    public void copyPastesACopyWithProgress() throws Exception {
        file("a.txt", "hello");
        new File(storage, "b").mkdir();
        launch();
        menu("a.txt", 2);
        tap("b/");
        click(R.id.btnPaste);
        // Copying runs behind a progress dialog, so the result is awaited through its toast.
        assertTrue(dialog() instanceof ProgressDialog);
        await(() -> toast() != null);
        assertEquals("The file was copied: " + storage.getPath() + "/b/a.txt", toast());
        assertEquals("hello", read("b/a.txt"));
        assertEquals("hello", read("a.txt"));
    }

    @Test
    public void copyPastedOverItselfKeepsTheFile() throws Exception {
        file("a.txt", "hello");
        launch();
        menu("a.txt", 2);
        // Pasting into the same folder asks to replace. Copying a file onto itself must still
        // leave its content.
        click(R.id.btnPaste);
        ok();
        await(() -> toast() != null);
        assertEquals("hello", read("a.txt"));
    }

    @Test
    public void copyOfAFileGoneMeanwhileSaysSoAndClosesTheProgress() throws Exception {
        File gone = file("a.txt", "hello");
        new File(storage, "b").mkdir();
        launch();
        menu("a.txt", 2);
        // The source disappears between choosing copy and pasting.
        gone.delete();
        tap("b/");
        click(R.id.btnPaste);
        await(() -> toast() != null);
        assertEquals("The file could not be copied: " + storage.getPath() + "/b/a.txt", toast());
        // The progress dialog must close on failure too.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void moveOfAFolderIntoItselfSaysItFailed() throws Exception {
        file("b/inner.txt", "x");
        launch();
        menu("b/", 1);
        tap("b/");
        click(R.id.btnPaste);
        // No await: a failed move reports at once. The target would be b/b.
        assertEquals("The folder could not be moved: " + storage.getPath() + "/b/b", toast());
        assertEquals("x", read("b/inner.txt"));
    }

    @Test
    public void deleteRemovesAFolderWithItsContent() throws Exception {
        file("b/c/inner.txt", "x");
        launch();
        // Delete asks first and removes nested folders and files.
        menu("b/", 3);
        ok();
        assertFalse(new File(storage, "b").exists());
        assertEquals("The folder was deleted", toast());
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void renameShowsTheCurrentNameAndRenames() throws Exception {
        file("a.txt", "hello");
        launch();
        menu("a.txt", 4);
        EditText name = (EditText) shadowOf(dialog()).getView();
        assertEquals("a.txt", name.getText().toString());
        name.setText("c.txt");
        ok();
        assertEquals(asList("c.txt"), rows());
        assertEquals("hello", read("c.txt"));
        file("b.txt", "keep");
        menu("c.txt", 4);
        ((EditText) shadowOf(dialog()).getView()).setText("b.txt");
        ok();
        assertEquals("The file could not be renamed: b.txt", toast());
        assertEquals("keep", read("b.txt"));
        assertEquals("hello", read("c.txt"));
    }

    @Test
    public void favoritesAreListedOnceOpenedAndRemoved() {
        new File(storage, "x/in").mkdirs();
        new File(storage, "y").mkdir();
        launch();
        menu("y/", 5);
        menu("x/", 5);
        // Adding a folder twice lists it once. The list is by name, not in order added.
        menu("x/", 5);
        click(R.id.btnFavorites);
        assertEquals("Favorites", ((TextView) main.findViewById(R.id.txtFavorites)).getText().toString());
        assertEquals(asList("x/", "y/"), rows());
        tap("x/");
        assertEquals(asList("in/"), rows());
        click(R.id.btnFavorites);
        menu("x/", 8);
        assertEquals(asList("y/"), rows());
    }

    @Test
    public void detailsGiveSizeOrContentPathPermissionsAndDate() throws Exception {
        file("a.txt", "hello");
        file("b/one.txt", "1");
        new File(storage, "b/sub").mkdir();
        launch();
        menu("a.txt", 6);
        String details = ((TextView) shadowOf(dialog()).getView()).getText().toString();
        // The file's path is its parent folder. Permissions read RW- for read, write and no
        // execute.
        assertTrue(details, details.startsWith("- Size: 5 B\n- Path: " + storage.getPath() + "\n- Permissions: RW-\n- Modified: "));
        menu("b/", 6);
        details = ((TextView) shadowOf(dialog()).getView()).getText().toString();
        // Only direct children are counted: one.txt and sub.
        assertTrue(details, details.startsWith("- Content: 1 File , 1 Folder\n"));
    }

    @Test
    public void compressZipsAFolderWithItsPathsAndAFileBesideIt() throws Exception {
        file("b/inner.txt", "x");
        file("b/c/deep.txt", "y");
        file("a.txt", "hello");
        launch();
        menu("b/", 10);
        // Compression runs in the background and ends with the zip in the listing.
        await(() -> rows().contains("b.zip"));
        try (ZipFile zip = new ZipFile(new File(storage, "b.zip"))) {
            HashSet<String> names = new HashSet<>();
            zip.stream().forEach(entry -> names.add(entry.getName()));
            // Entries keep the folder name as prefix, and folders get no entries of their own.
            assertEquals(new HashSet<>(asList("b/inner.txt", "b/c/deep.txt")), names);
        }
        menu("a.txt", 10);
        await(() -> rows().contains("a.zip"));
        try (ZipFile zip = new ZipFile(new File(storage, "a.zip"))) {
            // A single file sits at the top level of its zip.
            assertNotNull(zip.getEntry("a.txt"));
        }
    }

    @Test
    public void extractUnzipsIntoTheFolderShown() throws Exception {
        zip("z.zip", "d/inner.txt");
        new File(storage, "out").mkdir();
        launch();
        menu("z.zip", 9);
        assertEquals("Extract", ((Button) main.findViewById(R.id.btnPaste)).getText().toString());
        tap("out/");
        click(R.id.btnPaste);
        await(() -> toast() != null);
        // The extracted content is the entry name, as written by zip().
        assertEquals("d/inner.txt", read("out/d/inner.txt"));
        assertEquals(asList("d/"), rows());
    }

    @Test
    public void zipFailuresAreToldAndLeaveNoBrokenZip() throws Exception {
        file("e/a.txt", "x");
        // A link to a missing file makes reading fail partway. The half-written e.zip must then be
        // removed.
        Files.createSymbolicLink(new File(storage, "e/gone.txt").toPath(), new File(storage, "e/missing").toPath());
        file("f/a.txt", "x");
        // f.zip already exists as a folder. It must be left intact when the zip cannot be written
        // there.
        file("f.zip/keep.txt", "x");
        file("bad.zip", "not a zip");
        launch();
        menu("e/", 10);
        await(() -> toast() != null);
        assertEquals("Could not compress to: " + storage.getPath() + "/e.zip", toast());
        assertFalse(new File(storage, "e.zip").exists());
        menu("f/", 10);
        // The previous toast ends with e.zip, so this waits for the new one.
        await(() -> toast().endsWith("f.zip"));
        assertTrue(new File(storage, "f.zip/keep.txt").exists());
        menu("bad.zip", 9);
        click(R.id.btnPaste);
        // The prefix tells this toast apart from the earlier compress failure.
        await(() -> toast().startsWith("The file could not"));
        assertEquals("The file could not be extracted to: " + storage.getPath(), toast());
    }

    @Test
    public void unzipSkipsAnEntryThatClimbsOutOfTheTargetAndKeepsAFolderThere() throws Exception {
        // "../evil.txt" would land beside out and must be skipped. "d/" already exists in out,
        // which must not stop extraction.
        zip("z.zip", "../evil.txt", "d/", "d/ok.txt");
        new File(storage, "out/d").mkdirs();
        launch();
        // Called directly, so it runs on this thread.
        main.unzip(new File(storage, "z.zip"), new File(storage, "out"));
        assertEquals("d/ok.txt", read("out/d/ok.txt"));
        assertFalse(new File(storage, "evil.txt").exists());
    }

    @Test
    public void sendOffersAChooserOfTheFileAsStream() throws Exception {
        File text = file("a.txt", "hello");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        launch();
        menu("a.txt", 7);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(text), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("text/plain", send.getType());
    }

    /** taps the preference's row, then, for a list, the entry */
    private static void choose(Options options, int row, int entry) {
        // Rows: 0 sort, 1 order, 2 hidden-files checkbox. An entry below 0 only toggles, with no
        // list dialog.
        options.getListView().performItemClick(null, row, row);
        idle();
        if (entry >= 0) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        idle();
    }

    @Test
    public void optionsChangeTheListingOnReturn() throws Exception {
        file("small.txt", "1");
        file("big.txt", "12345");
        file(".hid", "123");
        new File(storage, "b").mkdir();
        launch();
        shadowOf(main).clickMenuItem(R.id.iconoptions);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Options.class.getName(), intent.getComponent().getClassName());
        // Main is paused while Options runs and resumed after it, so the new listing comes from
        // returning.
        controller.pause();
        Options options = Robolectric.buildActivity(Options.class, intent).setup().get();
        ListPreference sort = (ListPreference) options.findPreference("opt_sort");
        ListPreference order = (ListPreference) options.findPreference("opt_order");
        CheckBoxPreference hidden = (CheckBoxPreference) options.findPreference("opt_showhiddenfiles");
        assertEquals("Sort by", sort.getTitle());
        assertEquals("Name", sort.getSummary());
        assertEquals("Show hidden files", hidden.getTitle());
        assertEquals("Access to Root", options.findPreference("opt_uptoroot").getTitle());
        choose(options, 0, 1);
        choose(options, 1, 1);
        choose(options, 2, -1);
        assertEquals("Size", sort.getSummary());
        assertEquals("Descending", order.getSummary());
        controller.resume();
        // Folders stay first. Files follow by size, descending: big 5, .hid 3, small 1.
        assertEquals(asList("b/", "big.txt", ".hid", "small.txt"), rows());
    }

    @Test
    public void sortByLastModifiedKeepsFoldersFirst() throws Exception {
        // Times are milliseconds since 1970. With the default ascending order, the older file
        // comes first.
        file("new.txt", "x").setLastModified(2000000000000L);
        file("old.txt", "x").setLastModified(1000000000000L);
        new File(storage, "z").mkdir();
        setting("opt_sort", "lastmodified");
        launch();
        assertEquals(asList("z/", "old.txt", "new.txt"), rows());
    }

    @Test
    public void menuShowsAboutAndExits() {
        launch();
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("Options", menu.findItem(R.id.iconoptions).getTitle());
        assertEquals("About", menu.findItem(R.id.iconinfo).getTitle());
        shadowOf(main).clickMenuItem(R.id.iconinfo);
        assertEquals("SD File Manager \n\nVersion: 1.0 \n\nDeveloped by Sam Rivera", shadowOf(dialog()).getMessage().toString());
        assertEquals("Exit", menu.findItem(R.id.iconexit).getTitle());
        shadowOf(main).clickMenuItem(R.id.iconexit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsShowFolderIconThumbnailAndFileIcon() throws Exception {
        new File(storage, "sub").mkdir();
        // A 600 × 400 picture must come back no larger than 100 × 100.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(storage, "pic.jpg"));
        file("t.txt", "x");
        launch();
        assertEquals(asList("sub/", "pic.jpg", "t.txt"), rows());
        ImageView folder = row(0).findViewById(R.id.imgThumb);
        ImageView picture = row(1).findViewById(R.id.imgThumb);
        ImageView text = row(2).findViewById(R.id.imgThumb);
        assertEquals(R.drawable.folder, shadowOf(folder.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.file, shadowOf(text.getDrawable()).getCreatedFromResId());
        Bitmap thumb = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertTrue(thumb.getWidth() <= 100 && thumb.getHeight() <= 100);
        // The shown bitmap is the one stored in the adapter's data, so a fresh row reuses it
        // rather than decoding again.
        assertSame(thumb, ((ListFileAdapter) list.getAdapter()).data.get(1).get("bitmap"));
    }
}
