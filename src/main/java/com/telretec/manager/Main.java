/*
 * Browses folders on the device as a scrollable list, starting at external storage, with a bar of
 * path buttons above it, a favorites list kept in an SQLite table, and cut, copy, delete, rename,
 * share, compress and extract actions. A long press stores the row in itemSelected and
 * fileSelected, which the context menu and its actions then read. The status field is one mode
 * shared by every handler: CUT, COPY or DECOMPRESS shows the paste bar and disables the new-folder
 * and favorites buttons until Paste moves the file itself or hands source and destination to
 * UpdateProgress or ZipProgress. Every listing goes through showListFiles, which reads the
 * preferences, sorts the rows and rebuilds the path buttons through makeButtons. The background
 * tasks share source, destination and cancelOperation with the activity and set status back to
 * NONE when they finish.
 */
package com.telretec.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class Main extends Activity {

    private ListView lstFolder;
    private ListFile listFile;
    private ListFileAdapter listFileAdapter;
    private Button btnPaste, btnCancel, btnFavorites, btnBack, btnNewFolder;
    /**
     * Rows of the current listing or of the favorites, read by list position in the click and
     * long-click handlers; each row is a map whose keys used here include path, name, type, size,
     * extension and modified.
     */
    private LinkedList<HashMap<String, Object>> data;
    /**
     * Maps each path button's id, counted from 1, to the cumulative path it opens; onBack relies
     * on the keys running from 1 to n, so that size() is also the highest key.
     */
    private HashMap<Integer, String> folders;
    private LinearLayout linearPaste, linearLocation, linearFavorites;

    static final int NONE = 0;
    static final int ENCRYPT = 1;
    static final int DECRYPT = 2;
    static final int CUT = 3;
    static final int COPY = 4;
    static final int FAVORITES = 5;
    static final int COMPRESS = 6;
    static final int DECOMPRESS = 7;
    /**
     * A single mode, not a set of flags: CUT, COPY and DECOMPRESS mean a paste is pending,
     * FAVORITES means the favorites list is on screen, and COMPRESS lasts only while an archive is
     * being written.
     */
    private int status = NONE;

    /**
     * Multipliers applied to comparator results, so DESCENDING turns a positive comparison
     * negative and reverses the sort.
     */
    static final int ASCENDING = 1;
    static final int DESCENDING = -1;

    private SharedPreferences preference;
    /**
     * Preference values as last applied; onResume compares them with the stored preferences to
     * decide whether to reload the listing.
     */
    private boolean showhiddenfiles;
    private String sortfiles, orderfiles;
    private int order;
    private boolean uptoroot;
    /**
     * Position of the last long-pressed row, -1 until the first long press; every context action
     * checks that it is not negative.
     */
    private int itemSelected = -1;
    private HashMap<String, Object> fileSelected;
    /**
     * Set true by the Cancel button of either progress dialog and polled inside the copy, zip and
     * unzip loops; each task's onPreExecute clears it again.
     */
    private Boolean cancelOperation = false;

    /**
     * clipboard holds the path chosen for cut, copy or extract, pathCurrent the folder on screen,
     * and source and destination are the inputs the background tasks read.
     */
    private String clipboard = "", pathCurrent = "", destination, source;
    /**
     * index is a scroll position that the next showListFiles restores and then resets to 0;
     * indexprevious keeps the position from before a paste started so Cancel can return to it.
     */
    private int index = 0;
    /**
     * Set by the first back press at the top of the tree, so the second press finishes the
     * activity; climbing a level clears it.
     */
    private boolean exit = false;
    private String slash = File.separator;
    private int indexprevious = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        init();
        linearPaste = findViewById(R.id.linearPaste);
        linearPaste.setVisibility(View.GONE);
        linearLocation = findViewById(R.id.linearLocation);
        linearFavorites = findViewById(R.id.linearFavorites);

        // The preferences are read once here; showListFiles rereads them itself, and these copies
        // only let onResume notice a change.
        preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        showhiddenfiles = preference.getBoolean("opt_showhiddenfiles", false);
        sortfiles = preference.getString("opt_sort", "name");
        orderfiles = preference.getString("opt_order", "ascending");
        uptoroot = preference.getBoolean("opt_uptoroot", true);
        if (orderfiles.equals("descending")) {
            order = DESCENDING;
        } else {
            order = ASCENDING;
        }

        btnNewFolder = findViewById(R.id.btnNewFolder);
        btnNewFolder.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The folder dialog only opens when the folder on screen is writable; otherwise a
                // toast names the path.
                File current = new File(pathCurrent);
                if (current.canWrite()) {
                    createFolder();
                } else {
                    Toast.makeText(getApplicationContext(), Words.get("youdonthavewritepermissions") + " '" + pathCurrent + "'", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnFavorites = findViewById(R.id.btnFavorites);
        btnFavorites.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showFavorites();
            }
        });

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBack();
            }
        });

        btnPaste = findViewById(R.id.btnPaste);
        btnPaste.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A cut is a rename into the folder on screen under the same name: clipboard
                // "/sdcard/a/b.txt" with pathCurrent "/sdcard/c" gives "/sdcard/c/b.txt".
                if (status == CUT) {
                    final File from = new File(clipboard);
                    final File to = new File(pathCurrent + "/" + clipboard.substring(clipboard.lastIndexOf("/") + 1));
                    // On a name clash the move waits for the dialog's Ok, so status stays CUT and
                    // the paste bar stays up until then.
                    if (to.exists()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(Main.this);
                        alert.setMessage(clipboard.substring(clipboard.lastIndexOf("/") + 1) + " " + Words.get("exits.youwantreplace"));
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // renameTo only reports success or failure; the toast key joins
                                // the row type with "moved" or "couldnotmoved", for example
                                // "filemoved".
                                boolean moved = from.renameTo(to);
                                linearPaste.setVisibility(View.GONE);
                                status = NONE;
                                scanMedia();
                                showListFiles(pathCurrent);
                                Toast.makeText(getApplicationContext(), Words.get(fileSelected.get("type").toString() + (moved ? "moved" : "couldnotmoved")) + ": " + to.getPath(), Toast.LENGTH_LONG).show();
                            }
                        });
                        alert.setNegativeButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    } else {
                        boolean moved = from.renameTo(to);
                        linearPaste.setVisibility(View.GONE);
                        status = NONE;
                        scanMedia();
                        showListFiles(pathCurrent);
                        Toast.makeText(getApplicationContext(), Words.get(fileSelected.get("type").toString() + (moved ? "moved" : "couldnotmoved")) + ": " + to.getPath(), Toast.LENGTH_LONG).show();
                    }
                }

                // The checks run one after another, but the CUT branch sets status to NONE, so a
                // move never also starts a copy.
                if (status == COPY) {
                    final File file = new File(pathCurrent + "/" + clipboard.substring(clipboard.lastIndexOf("/") + 1));
                    if (file.exists()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(Main.this);
                        alert.setMessage(clipboard.substring(clipboard.lastIndexOf("/") + 1) + " " + Words.get("exits.youwantreplace"));
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                destination = cleanPath(pathCurrent + "/" + clipboard.substring(clipboard.lastIndexOf("/") + 1));
                                // The copy itself runs in UpdateProgress, which reads source from
                                // the copy action and destination from here.
                                new UpdateProgress().execute();
                            }
                        });
                        alert.setNegativeButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    } else {
                        // cleanPath folds the doubled slash that appears when pathCurrent is "/":
                        // "/" + "/" + "b.txt" becomes "/b.txt".
                        destination = cleanPath(pathCurrent + "/" + clipboard.substring(clipboard.lastIndexOf("/") + 1));
                        new UpdateProgress().execute();
                    }
                }
                // Extraction goes into whatever folder is on screen when Paste is pressed;
                // ZipProgress reads source from the extract action.
                if (status == DECOMPRESS) {
                    destination = pathCurrent;
                    new ZipProgress().execute();
                }
            }
        });

        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setText(Words.get("cancel"));
        btnCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Cancel drops the pending paste and lists the clipboard item's parent at the
                // scroll position saved when the paste began.
                status = NONE;
                index = indexprevious;
                linearPaste.setVisibility(View.GONE);
                showListFiles(new File(clipboard).getParent());
            }
        });
        // Each comparator multiplies by order, read at compare time, so a change applied in
        // onResume takes effect on the next sort without rebuilding them.
        comparatorName = new Comparator<HashMap<String, Object>>() {
            public int compare(HashMap<String, Object> file1, HashMap<String, Object> file2) {
                // Names compare after lowercasing, so "b" and "B" are equal and keep their earlier
                // relative order under the stable sort.
                return (((String) file1.get("name")).toLowerCase().compareTo(((String) file2.get("name")).toLowerCase())) * order;
            }
        };
        comparatorSize = new Comparator<HashMap<String, Object>>() {
            public int compare(HashMap<String, Object> file1, HashMap<String, Object> file2) {
                // size and modified are stored as Long objects and compared numerically.
                return ((Long) file1.get("size")).compareTo((Long) file2.get("size")) * order;
            }
        };
        comparatorModified = new Comparator<HashMap<String, Object>>() {
            public int compare(HashMap<String, Object> file1, HashMap<String, Object> file2) {
                return ((Long) file1.get("modified")).compareTo((Long) file2.get("modified")) * order;
            }
        };
        // The type comparator ignores order: for the values "directory" and "file" it puts folders
        // first whichever direction is chosen.
        comparatorType = new Comparator<HashMap<String, Object>>() {
            public int compare(HashMap<String, Object> file1, HashMap<String, Object> file2) {
                return (file1.get("type").toString().compareTo(file2.get("type").toString()));
            }
        };
        lstFolder = findViewById(R.id.lstFolder);
        lstFolder.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // Rows are looked up in data by position, so data must be the list the adapter was
                // built from; in favorites mode the rows are directories and open as listings.
                final HashMap<String, Object> item = data.get(position);
                if (item.get("type").equals("directory")) {
                    showListFiles(item.get("path").toString());
                } else {
                    // Files open through an ACTION_VIEW intent with the type from getMimeType; any
                    // exception, such as no app handling that type, becomes a toast.
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(item.get("path").toString());
                        String mimetype = getMimeType(file);
                        myIntent.setDataAndType(Uri.fromFile(file), mimetype);
                        startActivity(myIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), Words.get("noapptoopen"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        lstFolder.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Returning false lets the list go on to show the context menu for the stored row;
                // while a paste is pending it returns true, which consumes the press, so no menu
                // opens and fileSelected keeps the item being pasted.
                boolean consumed = false;
                if (status != CUT && status != COPY && status != DECOMPRESS) {
                    itemSelected = position;
                    fileSelected = data.get(itemSelected);
                } else {
                    consumed = true;
                }
                return consumed;
            }
        });
        // The context menu header and actions read fileSelected, which the long-click listener
        // above sets before the menu is built.
        registerForContextMenu(lstFolder);
        // Browsing starts at the external storage root.
        showListFiles(Environment.getExternalStorageDirectory().getPath());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    public void init() {
    }

    public void showListFiles(String path) {
        linearLocation.setVisibility(View.VISIBLE);
        linearFavorites.setVisibility(View.GONE);
        // Any listing leaves favorites mode, since only the folder view is shown after this.
        if (status == FAVORITES) {
            btnNewFolder.setEnabled(true);
            btnNewFolder.setBackgroundResource(R.drawable.bg_newfolder);
            status = NONE;
        }

        // While a paste is pending the new-folder and favorites buttons are disabled and given
        // their down backgrounds, so the user can only browse to a target.
        if (status == CUT || status == COPY || status == DECOMPRESS) {
            btnNewFolder.setEnabled(false);
            btnNewFolder.setBackgroundResource(R.drawable.newfolder_down);
            btnFavorites.setEnabled(false);
            btnFavorites.setBackgroundResource(R.drawable.favorites_down);
        } else {
            btnNewFolder.setEnabled(true);
            btnNewFolder.setBackgroundResource(R.drawable.newfolder_up);
            btnFavorites.setEnabled(true);
            btnFavorites.setBackgroundResource(R.drawable.favorites_up);
        }

        // pathCurrent is updated before makeButtons and before the paste, new-folder and back
        // handlers next read it.
        listFile = new ListFile(path);
        pathCurrent = path;
        makeButtons(path);

        // The hidden-files and sort preferences are read fresh here rather than from the cached
        // fields, so a listing reflects the stored settings.
        data = listFile.getFiles(true, preference.getBoolean("opt_showhiddenfiles", false));
        // At most one of these sorts runs; an unknown sort value leaves the rows in the order
        // getFiles returned them before the type grouping.
        if (preference.getString("opt_sort", "name").equals("name")) {
            Collections.sort(data, comparatorName);
        }
        if (preference.getString("opt_sort", "name").equals("size")) {
            Collections.sort(data, comparatorSize);
        }
        if (preference.getString("opt_sort", "name").equals("lastmodified")) {
            Collections.sort(data, comparatorModified);
        }

        // stable sort keeps the chosen order within each type group
        Collections.sort(data, comparatorType);

        // A new adapter is built for every listing; the saved index is restored once and then
        // cleared, so the next listing opens at the top unless a caller sets index again.
        listFileAdapter = new ListFileAdapter(this, data);
        lstFolder.setAdapter(listFileAdapter);
        lstFolder.setSelectionFromTop(index, 0);
        index = 0;
    }

    public void makeButtons(String path) {
        int i = 0;
        // The map is rebuilt on every listing, so its keys match the buttons now shown.
        folders = new HashMap<Integer, String>();
        final HorizontalScrollView scrollView = findViewById(R.id.scrollView);
        LinearLayout layoutButtons = findViewById(R.id.layoutButtons);
        layoutButtons.removeAllViews();
        // The scroll is posted so it runs after the new buttons are laid out, bringing the deepest
        // folder into view.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });

        // For an absolute path the first piece is "/" and the rest has no leading slash:
        // "/storage/emulated/0" splits into "/" and "storage/emulated/0".
        String folder = path.substring(0, path.indexOf("/") + 1);
        String remaining = path.substring(path.indexOf("/") + 1);
        final ImageButton btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showListFiles("/");
            }
        });
        // The root gets key 1 only when browsing above external storage is allowed and no paste is
        // pending; otherwise the home button is disabled and the first segment takes key 1.
        if (!(status == COPY || status == CUT || status == DECOMPRESS) && preference.getBoolean("opt_uptoroot", true)) {
            btnHome.setEnabled(true);
            folders.put(++i, folder);
        } else {
            btnHome.setEnabled(false);
        }

        // one button per path segment, keyed by its position in folders
        while (!remaining.equals("")) {
            // Each pass adds one segment, with its trailing slash unless it is the last. For
            // "/storage/emulated/0" with the root entry the keys become 1 "/", 2 "/storage/", 3
            // "/storage/emulated/", 4 "/storage/emulated/0".
            i++;
            final float scale = this.getApplicationContext().getResources().getDisplayMetrics().density;
            // 48 density-independent pixels converted to pixels with rounding: at density 2.0, 48
            // * 2 + 0.5 = 96.5 truncates to 96.
            int pixels = (int) (48 * scale + 0.5f);

            if (remaining.indexOf("/") >= 0) {
                folder += remaining.substring(0, remaining.indexOf("/") + 1);
            } else {
                folder += remaining;
            }

            // The segment equal to the external storage root, with or without its trailing slash,
            // is shown as an icon button instead of text.
            if (folder.equals(Environment.getExternalStorageDirectory().getPath() + "/") || folder.equals(Environment.getExternalStorageDirectory().getPath())) {
                ImageButton btiFolder = new ImageButton(this);
                btiFolder.setImageResource(R.drawable.sdcard);
                btiFolder.setContentDescription("sdcard");
                btiFolder.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
                // The view id doubles as the key into folders, and the click handler looks the
                // path up at click time.
                btiFolder.setId(i);
                folders.put(i, folder);
                btiFolder.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showListFiles(folders.get(btiFolder.getId()));
                    }
                });
                layoutButtons.addView(btiFolder);
            } else {
                final Button btnFolder = new Button(this);
                if (remaining.indexOf("/") >= 0) {
                    btnFolder.setText(remaining.substring(0, remaining.indexOf("/")));
                } else {
                    btnFolder.setText(remaining);
                }
                btnFolder.setId(i);
                folders.put(i, folder);

                // Segments are enabled under the same rule as home, or when they are at least as
                // long as the storage path: with storage "/storage/emulated/0" (19 characters),
                // "/storage/" (9) is disabled during a paste.
                if ((!(status == COPY || status == CUT || status == DECOMPRESS) && preference.getBoolean("opt_uptoroot", true))
                        || folder.length() >= Environment.getExternalStorageDirectory().getPath().length()) {
                    btnFolder.setEnabled(true);
                } else {
                    btnFolder.setEnabled(false);
                }

                btnFolder.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showListFiles(folders.get(btnFolder.getId()));
                    }
                });
                layoutButtons.addView(btnFolder, new LayoutParams(LayoutParams.WRAP_CONTENT, pixels));
            }
            // The consumed segment and its slash are dropped; the last segment empties remaining
            // and ends the loop.
            if (remaining.indexOf("/") >= 0) {
                remaining = remaining.substring(remaining.indexOf("/") + 1);
            } else {
                remaining = "";
            }
        }
    }

    public void showFavorites() {
        // The scroll position is saved in index so that leaving favorites through showListFiles
        // returns to it; the FAVORITES status switches the context menu and the back button to
        // their favorites behaviour.
        data = getFavorites();
        index = lstFolder.getFirstVisiblePosition();
        status = FAVORITES;

        btnNewFolder.setEnabled(false);
        btnNewFolder.setBackgroundResource(R.drawable.newfolder_down);

        linearLocation.setVisibility(View.GONE);
        linearFavorites.setVisibility(View.VISIBLE);
        TextView txtFavorites = findViewById(R.id.txtFavorites);
        txtFavorites.setText(Words.get("favorites"));

        listFileAdapter = new ListFileAdapter(getApplicationContext(), data);
        lstFolder.setAdapter(listFileAdapter);
    }

    public void createFolder() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(Words.get("createanewfolder"));
        alert.setMessage(Words.get("entername") + ":");
        final EditText input = new EditText(this);
        alert.setView(input);
        input.setText("");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The name is trimmed; an empty one shows a toast and opens a fresh dialog. An
                // existing name or a failed mkdirs leaves the listing as it was, with no message.
                String value = input.getText().toString().trim();
                if (!value.equals("")) {
                    File newFolder = new File(pathCurrent, value);
                    if (!newFolder.exists()) {
                        if (newFolder.mkdirs()) {
                            showListFiles(pathCurrent);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Words.get("enterafoldername"), Toast.LENGTH_LONG).show();
                    createFolder();
                }
            }
        });
        alert.setNegativeButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // fileSelected must already be set by a long press; the item ids added here are the ones
        // onContextItemSelected matches.
        menu.setHeaderTitle(fileSelected.get("name").toString());

        // Outside favorites, copy and send are offered only for files, add-to-favorites only for
        // folders, and extract replaces compress when the extension is "zip".
        if (status != FAVORITES) {
            menu.add(0, 1, 0, Words.get("cut"));
            if (fileSelected.get("type").equals("file")) {
                menu.add(0, 2, 0, Words.get("copy"));
            }
            menu.add(0, 3, 0, Words.get("delete"));
            menu.add(0, 4, 0, Words.get("rename"));
            if (fileSelected.get("type").equals("directory")) {
                menu.add(0, 5, 0, Words.get("addtofavorites"));
            }
            menu.add(0, 6, 0, Words.get("details"));
            if (fileSelected.get("extension").equals("zip")) {
                menu.add(0, 9, 0, Words.get("extract"));
            } else {
                menu.add(0, 10, 0, Words.get("compress"));
            }
            if (fileSelected.get("type").equals("file")) {
                menu.add(0, 7, 0, Words.get("send"));
            }
        } else {
            // In favorites only removal and details are offered.
            menu.add(0, 8, 0, Words.get("deletefromfavorites"));
            menu.add(0, 6, 0, Words.get("details"));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every action needs a row chosen by a long press, which itemSelected records.
        if (itemSelected >= 0) {
            if (item.getItemId() == 1) {
                // A cut remembers the path and scroll position, shows the paste bar and jumps to
                // the storage root to pick a target; it leaves source alone because the move runs
                // in the Paste handler from clipboard.
                status = CUT;
                indexprevious = lstFolder.getFirstVisiblePosition();
                clipboard = fileSelected.get("path").toString();
                btnPaste.setText(Words.get("paste"));
                linearPaste.setVisibility(View.VISIBLE);
                showListFiles(Environment.getExternalStorageDirectory().getPath());
            }
        }
        if (itemSelected >= 0 && item.getItemId() == 2) {
            status = COPY;
            indexprevious = lstFolder.getFirstVisiblePosition();
            // source gets the same path as clipboard because UpdateProgress reads source, not
            // clipboard.
            clipboard = fileSelected.get("path").toString();
            source = clipboard;
            btnPaste.setText(Words.get("paste"));
            linearPaste.setVisibility(View.VISIBLE);
            showListFiles(Environment.getExternalStorageDirectory().getPath());
        }
        if (itemSelected >= 0 && item.getItemId() == 3) {
            index = lstFolder.getFirstVisiblePosition();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(Words.get("areyousuredelete") + " " + fileSelected.get("name").toString() + "?");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    index = lstFolder.getFirstVisiblePosition();
                    File file = new File(fileSelected.get("path").toString());
                    // The parent is taken before the delete, so the listing can return to it
                    // afterwards.
                    String parentPath = file.getParent();
                    boolean deleted = delete(file);
                    if (deleted) {
                        Toast.makeText(getApplicationContext(), Words.get(fileSelected.get("type").toString() + "wasdeleted"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), Words.get(fileSelected.get("type").toString() + "couldnotdeleted"), Toast.LENGTH_LONG).show();
                    }
                    scanMedia();
                    showListFiles(parentPath);
                }
            });
            alert.setNegativeButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.show();
        }
        if (itemSelected >= 0 && item.getItemId() == 4) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(Words.get("renamefile"));
            alert.setMessage(Words.get("enternewname") + ":");
            final EditText input = new EditText(this);
            alert.setView(input);
            // The input starts with the row's name; File normalises away a trailing separator, so
            // a stored name such as "docs/" would show as "docs".
            File file = new File(fileSelected.get("name").toString());
            input.setText(file.getName());
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    index = lstFolder.getFirstVisiblePosition();
                    String value = input.getText().toString().trim();
                    File from = new File(fileSelected.get("path").toString());
                    // The new name stays in the same parent folder. In the test below && binds
                    // tighter than ||, so when another file already has the name renameTo is never
                    // attempted; renaming "a.txt" to "A.txt" on case-insensitive storage passes
                    // the first test and reaches renameTo.
                    File to = new File(from.getParent() + "/" + value);
                    // renameTo would replace another file of that name; a change of case alone names the same file
                    if (to.exists() && !to.getPath().equalsIgnoreCase(from.getPath()) || !from.renameTo(to)) {
                        Toast.makeText(getApplicationContext(), Words.get(fileSelected.get("type").toString() + "couldnotrenamed") + ": " + value, Toast.LENGTH_LONG).show();
                    }
                    scanMedia();
                    showListFiles(from.getParent());
                }
            });
            alert.setNegativeButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.show();
        }
        // A favorite is inserted only when no row already has this path, so each path is stored
        // once.
        if (itemSelected >= 0 && item.getItemId() == 5) {
            DBApp dbOpen = new DBApp(this, "filemanager", null, 1);
            SQLiteDatabase db = dbOpen.getWritableDatabase();
            if (db != null) {
                Cursor c = db.rawQuery(" SELECT * FROM favorites WHERE path=?", new String[]{fileSelected.get("path").toString()});
                if (!c.moveToFirst()) {
                    ContentValues newpath = new ContentValues();
                    newpath.putNull("idpath");
                    newpath.put("path", fileSelected.get("path").toString());
                    db.insert("favorites", null, newpath);
                }
                c.close();
                db.close();
            }
        }
        if (itemSelected >= 0 && item.getItemId() == 6) {
            String detailFile = "";
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(fileSelected.get("name").toString());
            File details = new File(fileSelected.get("path").toString());
            // Folders report counts of their direct children, not of deeper levels; an unreadable
            // folder reports zero of each.
            if (fileSelected.get("type").equals("directory")) {
                if (details.canRead()) {
                    int totalfiles = 0;
                    int totaldirectories = 0;
                    File[] files = details.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            totaldirectories++;
                        } else {
                            totalfiles++;
                        }
                    }
                    detailFile = "- " + Words.get("content") + ": " + totalfiles + " " + (totalfiles == 1 ? Words.get("file") : Words.get("files")) + " , " + totaldirectories + " " + (totaldirectories == 1 ? Words.get("folder") : Words.get("folders")) + "\n";
                } else {
                    detailFile = "- " + Words.get("content") + ": 0 " + Words.get("files") + " , 0 " + Words.get("folders") + "\n";
                }
            } else {
                // Files report their size through ListFile.convertBytes; the rest of the details
                // is the parent path, the read and write flags, and the date in the locale's short
                // date format.
                detailFile = "- " + Words.get("size") + ": " + ListFile.convertBytes((Long) fileSelected.get("size")) + "\n";
            }
            detailFile += "- " + Words.get("path") + ": " + details.getParent() + "\n";
            detailFile += "- " + Words.get("permissions") + ": " + ((details.canRead()) ? "R" : "-") + ((details.canWrite()) ? "W" : "-") + "-" + "\n";
            // DateFormat.format accepts the Long as milliseconds since the epoch.
            detailFile += "- " + Words.get("modified") + ": " + dateFormat.format(fileSelected.get("modified")) + "\n";
            TextView txtDetails = new TextView(getApplicationContext());
            txtDetails.setText(detailFile);
            txtDetails.setTextSize(16);
            alert.setView(txtDetails);
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.show();
        }
        if (itemSelected >= 0 && item.getItemId() == 7) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            File filesend = new File(fileSelected.get("path").toString());
            // The file is shared as a stream extra with its MIME type, through a chooser titled
            // with the localized word.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filesend));
            shareIntent.setType(getMimeType(filesend));
            startActivity(Intent.createChooser(shareIntent, Words.get("send")));
        }
        if (itemSelected >= 0 && item.getItemId() == 8) {
            DBApp dbOpen = new DBApp(this, "filemanager", null, 1);
            SQLiteDatabase db = dbOpen.getWritableDatabase();
            if (db != null) {
                // The favorite is removed by path and the favorites list reloaded.
                db.execSQL("DELETE FROM favorites WHERE path=?", new Object[]{fileSelected.get("path").toString()});
                db.close();
                showFavorites();
            }
            db.close();
        }
        if (itemSelected >= 0 && item.getItemId() == 9) {
            // Extract works like a paste: the paste bar is relabelled and the archive is only
            // unpacked when the button is pressed, into the folder then on screen.
            status = DECOMPRESS;
            indexprevious = lstFolder.getFirstVisiblePosition();
            clipboard = fileSelected.get("path").toString();
            source = clipboard;
            btnPaste.setText(Words.get("extract"));
            linearPaste.setVisibility(View.VISIBLE);
            showListFiles(pathCurrent);
        }
        if (itemSelected >= 0 && item.getItemId() == 10) {
            status = COMPRESS;
            source = fileSelected.get("path").toString();

            // The archive goes next to the source: folder "/sdcard/pics" gives "/sdcard/pics.zip",
            // file "/sdcard/a/photo.jpg" gives "/sdcard/a/photo.zip", and "/sdcard/v1.2/readme",
            // whose last dot comes before the last slash, gives "/sdcard/v1.2/readme.zip".
            if (fileSelected.get("type").equals("directory")) {
                destination = source + ".zip";
            } else if (source.lastIndexOf(".") > source.lastIndexOf("/")) {
                destination = source.substring(0, source.lastIndexOf(".")) + ".zip";
            } else {
                destination = source + ".zip";
            }

            // Compression starts at once, with no paste step.
            new ZipProgress().execute();
        }
        // Every menu item counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void onBack() {
        // Back from favorites returns to the folder that was open.
        if (status == FAVORITES) {
            showListFiles(pathCurrent);
        } else if (!pathCurrent.equals(Environment.getExternalStorageDirectory().getPath()) && !pathCurrent.equals(Environment.getExternalStorageDirectory().getPath() + "/")) {
            // Climbing drops the highest key and opens the new highest: from
            // "/storage/emulated/0/DCIM" with keys 1 to 5, key 5 goes and key 4,
            // "/storage/emulated/0", opens.
            if (folders.size() > 1) {
                exit = false;
                folders.remove(folders.size());
                showListFiles(folders.get(folders.size()));
            } else if (status == COPY || status == CUT || status == DECOMPRESS) {
                linearPaste.setVisibility(View.GONE);
                status = NONE;
                File file = new File(clipboard);
                showListFiles(file.getParent());
            } else {
                // Two back presses in a row at the top finish the activity; the first only shows a
                // toast.
                if (!exit) {
                    Toast.makeText(getApplicationContext(), Words.get("pressagainexit"), Toast.LENGTH_LONG).show();
                    exit = true;
                } else {
                    finish();
                }
            }
        } else {
            // At the storage root a pending paste is abandoned first; if browsing above the root
            // is off, back only leads toward exiting; otherwise it climbs as above.
            if (status == COPY || status == CUT || status == DECOMPRESS) {
                linearPaste.setVisibility(View.GONE);
                status = NONE;
                File file = new File(clipboard);
                showListFiles(file.getParent());
            } else if (!preference.getBoolean("opt_uptoroot", true)) {
                if (!exit) {
                    Toast.makeText(getApplicationContext(), Words.get("pressagainexit"), Toast.LENGTH_LONG).show();
                    exit = true;
                } else {
                    finish();
                }
            } else {
                if (folders.size() > 1) {
                    exit = false;
                    folders.remove(folders.size());
                    showListFiles(folders.get(folders.size()));
                } else if (status == COPY || status == CUT || status == DECOMPRESS) {
                    linearPaste.setVisibility(View.GONE);
                    status = NONE;
                    File file = new File(clipboard);
                    showListFiles(file.getParent());
                } else {
                    if (!exit) {
                        Toast.makeText(getApplicationContext(), Words.get("pressagainexit"), Toast.LENGTH_LONG).show();
                        exit = true;
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        menu.findItem(R.id.iconoptions).setTitle(Words.get("options"));
        menu.findItem(R.id.iconinfo).setTitle(Words.get("about"));
        menu.findItem(R.id.iconexit).setTitle(Words.get("exit"));
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Shown as the version when the package lookup throws.
        String app_ver = "1.0";

        switch (item.getItemId()) {
            case R.id.iconoptions:
                Intent intent = new Intent(this, Options.class);
                startActivity(intent);
                break;
            case R.id.iconinfo:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                try {
                    // Any failure of the lookup is ignored and the default stays.
                    app_ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                } catch (Exception e) {
                }
                builder.setMessage("SD File Manager" + " \n\nVersion: " + app_ver + " " + "\n\nDeveloped by Sam Rivera").setCancelable(false).setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.iconexit:
                finish();
                break;
        }
        return true;
    }

    protected void onResume() {
        // reload the listing when the options screen changed a setting
        if (showhiddenfiles != preference.getBoolean("opt_showhiddenfiles", false) || !sortfiles.equals(preference.getString("opt_sort", "name")) || !orderfiles.equals(preference.getString("opt_order", "ascending")) || uptoroot != preference.getBoolean("opt_uptoroot", true)) {
            showhiddenfiles = preference.getBoolean("opt_showhiddenfiles", false);
            sortfiles = preference.getString("opt_sort", "name");
            orderfiles = preference.getString("opt_order", "ascending");
            if (orderfiles.equals("descending")) {
                order = DESCENDING;
            } else {
                order = ASCENDING;
            }
            // When browsing above storage is switched off, the view returns to the storage root
            // and any first exit press is forgotten.
            if (uptoroot != preference.getBoolean("opt_uptoroot", true)) {
                if (!preference.getBoolean("opt_uptoroot", true)) {
                    exit = false;
                    pathCurrent = Environment.getExternalStorageDirectory().getPath();
                }
            }
            uptoroot = preference.getBoolean("opt_uptoroot", true);
            showListFiles(pathCurrent);
        }
        super.onResume();
    }

    boolean delete(File file) {
        // Children are removed first because File.delete fails on a folder that is not empty;
        // their results are ignored, so the returned value is only that of the top file, which is
        // false if any child remained.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                delete(child);
            }
        }
        return file.delete();
    }

    public String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mimetype == null) {
            mimetype = "*/*";
        }
        return mimetype;
    }

    public LinkedList<HashMap<String, Object>> getFavorites() {
        LinkedList<HashMap<String, Object>> favorites = new LinkedList<HashMap<String, Object>>();
        File file;
        DBApp dbOpen = new DBApp(this, "filemanager", null, 1);
        SQLiteDatabase db = dbOpen.getWritableDatabase();
        // Favorites come back sorted by path; column 1, the second column of each row, is read as
        // the path.
        Cursor c = db.rawQuery(" SELECT * FROM favorites ORDER BY path ASC", null);
        if (c.moveToFirst()) {
            do {
                // Every favorite becomes a directory row whose name ends in "/", so a click opens
                // it as a listing and details count its contents.
                file = new File(c.getString(1));
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("path", file.getPath());
                item.put("bitmap", null);
                item.put("name", file.getName() + "/");
                item.put("type", "directory");
                item.put("size", file.length());
                item.put("extension", "");
                item.put("modified", file.lastModified());
                favorites.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return favorites;
    }

    public void compress(File filesource, File base, ZipOutputStream zos) throws IOException {
        // Entry names are paths relative to base, which ZipProgress sets to the source's parent,
        // so the source's own name is kept: with base "/sdcard", "/sdcard/pics/a.jpg" is stored as
        // "pics/a.jpg".
        byte[] buffer = new byte[8192];
        int read = 0;
        if (cancelOperation) {
            return;
        }
        // Only files become entries, so an empty folder adds nothing to the archive; subfolders
        // recurse with the same base.
        if (filesource.isDirectory()) {
            for (File file : filesource.listFiles()) {
                if (!file.isDirectory()) {
                    try (FileInputStream in = new FileInputStream(file)) {
                        ZipEntry entry = new ZipEntry(file.getPath().substring(base.getPath().length() + 1));
                        zos.putNextEntry(entry);
                        while (-1 != (read = in.read(buffer))) {
                            // Cancellation is checked before each buffer and after each child,
                            // leaving at most one partial entry, and ZipProgress then deletes the
                            // whole archive.
                            if (cancelOperation) {
                                break;
                            }
                            zos.write(buffer, 0, read);
                        }
                    }
                } else {
                    compress(file, base, zos);
                }
                if (cancelOperation) {
                    return;
                }
            }
        } else {
            // A single file becomes one entry holding its bare name.
            try (FileInputStream in = new FileInputStream(filesource)) {
                ZipEntry entry = new ZipEntry(filesource.getPath().substring(base.getPath().length() + 1));
                zos.putNextEntry(entry);
                while (-1 != (read = in.read(buffer))) {
                    if (cancelOperation) {
                        break;
                    }
                    zos.write(buffer, 0, read);
                }
            }
        }
    }

    public void unzip(File inFile, File outFile) throws IOException {
        // outFile is the target folder; each entry name is resolved beneath it.
        try (ZipFile archive = new ZipFile(inFile)) {
            File file;
            for (Enumeration e = archive.entries(); e.hasMoreElements(); ) {
                if (cancelOperation) {
                    return;
                }
                ZipEntry entry = (ZipEntry) e.nextElement();
                file = new File(outFile, entry.getName());

                // skip entries that would land outside the target folder
                if (!file.getCanonicalPath().startsWith(outFile.getCanonicalPath() + File.separator)) {
                    continue;
                }

                // Folder entries are created directly; file entries get any missing parent folders
                // first, since an archive need not list them.
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = archive.getInputStream(entry); BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                        int read = 0;
                        byte[] buffer = new byte[8192];
                        while (-1 != (read = in.read(buffer))) {
                            // On cancel the current file is left partly written and the remaining
                            // entries are skipped.
                            if (cancelOperation) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    }
                    if (cancelOperation) {
                        return;
                    }
                }
            }
        }
    }

    public class UpdateProgress extends AsyncTask<Void, Integer, Void> {

        /**
         * Copies one file from source to destination on a background thread, showing a horizontal
         * progress dialog with a Cancel button.
         */
        ProgressDialog progressDialog = new ProgressDialog(Main.this);
        int progress;
        /**
         * Becomes "ERROR" when the copy throws; onPostExecute picks the toast text from it.
         */
        String response = "OK";
        File inFile, outFile;
        byte[] encrypted = new byte[256];
        // the operation it was started for: the user may leave the paste (status) while it runs
        int operation = status;

        /**
         * Runs on the UI thread after the copy; the toast and the hiding of the paste bar happen
         * only if status is still COPY, but status is reset and the listing reloaded in every
         * case.
         */
        protected void onPostExecute(Void result) {
            if (status == COPY) {
                linearPaste.setVisibility(View.GONE);
                if (!cancelOperation) {
                    Toast.makeText(getApplicationContext(), Words.get(response.equals("OK") ? "filecopied" : "filecouldnotcopied") + ": " + destination, Toast.LENGTH_LONG).show();
                }
            }
            status = NONE;
            response = "OK";
            scanMedia();
            showListFiles(pathCurrent);
        }

        protected void onPreExecute() {
            progress = 0;
            // The shared cancel flag is cleared before the dialog appears, so a cancel from an
            // earlier task cannot stop this one.
            cancelOperation = false;
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            if (status == COPY) {
                progressDialog.setTitle(Words.get("copying") + " ...");
                progressDialog.setMessage(destination);
            }
            progressDialog.setCancelable(true);
            progressDialog.setButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    cancelOperation = true;
                    dialog.cancel();
                }
            });

            progressDialog.show();
        }

        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        protected Void doInBackground(Void... params) {
            try {
                inFile = new File(source);
                outFile = new File(destination);
                // a file pasted over itself stays as it is: opening it for writing would empty it
                if (inFile.getCanonicalFile().equals(outFile.getCanonicalFile())) {
                    return null;
                }
                // Copies in 1024-byte blocks and publishes a whole percent after each: a 2500-byte
                // file reports 40, 81 and 100. An empty file reads -1 at once, so the division
                // never runs.
                try (FileInputStream in = new FileInputStream(inFile); FileOutputStream out = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[1024];
                    int c;
                    long load = 0, size = inFile.length();
                    int percent;
                    while ((c = in.read(buffer, 0, buffer.length)) != -1) {
                        if (cancelOperation) {
                            break;
                        }
                        load += c;
                        percent = (int) Math.floor((double) load / size * 100);
                        publishProgress(percent);
                        // Bytes are only written when the task was created for a copy.
                        if (operation == COPY) {
                            out.write(buffer, 0, c);
                        }
                    }
                }

                // A cancelled copy deletes the partial target file.
                if (cancelOperation) {
                    outFile.delete();
                }
            } catch (IOException e) {
                response = "ERROR";
            } finally {
                // The dialog is dismissed whether the copy succeeded, failed or was skipped.
                progressDialog.dismiss();
            }
            return null;
        }
    }

    public class ZipProgress extends AsyncTask<Void, Integer, Void> {

        /**
         * Compresses or extracts on a background thread, depending on status at the time it runs,
         * using source and destination from the activity.
         */
        ProgressDialog progressDialog = new ProgressDialog(Main.this);
        int progress;
        String response = "OK";
        File inFile, outFile;

        /**
         * Extraction shows its result toast only when still in DECOMPRESS mode and not cancelled;
         * compression only reports failures.
         */
        protected void onPostExecute(Void result) {
            if (status == DECOMPRESS) {
                linearPaste.setVisibility(View.GONE);
                if (!cancelOperation) {
                    Toast.makeText(getApplicationContext(), Words.get(response.equals("OK") ? "fileextracted" : "filecouldnotextracted") + ": " + destination, Toast.LENGTH_LONG).show();
                }
            }
            if (status == COMPRESS && !response.equals("OK")) {
                Toast.makeText(getApplicationContext(), Words.get("couldnotcompress") + ": " + destination, Toast.LENGTH_LONG).show();
            }
            status = NONE;
            response = "OK";
            showListFiles(pathCurrent);
            scanMedia();
        }

        protected void onPreExecute() {
            cancelOperation = false;
            // The title follows the mode; the message is the archive path or the target folder.
            if (status == DECOMPRESS) {
                progressDialog.setTitle(Words.get("extracting") + " ...");
            }
            if (status == COMPRESS) {
                progressDialog.setTitle(Words.get("compressing") + " ...");
            }

            progressDialog.setMessage(destination);
            progressDialog.setCancelable(true);
            progressDialog.setButton(Words.get("cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    cancelOperation = true;
                    dialog.cancel();
                }
            });

            progressDialog.show();
        }

        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        protected Void doInBackground(Void... params) {
            try {
                inFile = new File(source);
                outFile = new File(destination);
                // For COMPRESS the stream is closed by try-with-resources before the cleanup
                // below, which may delete the file.
                if (status == COMPRESS) {
                    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outFile))) {
                        compress(inFile, inFile.getParentFile(), zos);
                    }
                }
                if (status == DECOMPRESS) {
                    // For DECOMPRESS destination is a folder, the one on screen when Paste was
                    // pressed.
                    unzip(inFile, outFile);
                }
            } catch (Exception e) {
                response = "ERROR";
            }
            // The cleanup test below reads as (cancelled, or failed with a regular file at the
            // destination) and compressing; this method never removes extraction output.
            progressDialog.dismiss();

            // a cancelled or failed zip goes, but not a folder of that name that it could not replace
            if ((cancelOperation || !response.equals("OK") && outFile.isFile()) && status == COMPRESS) {
                delete(outFile);
            }
            return null;
        }
    }

    /**
     * Assigned in onCreate and used by showListFiles to order each listing.
     */
    Comparator<HashMap<String, Object>> comparatorName, comparatorSize, comparatorModified, comparatorType;

    public String cleanPath(String path) {
        // With File.separator "/" the pattern is "//" and each match becomes one slash:
        // "/sdcard//a" gives "/sdcard/a". Matches do not overlap, so "///" becomes "//".
        Pattern patron = Pattern.compile(slash + slash);
        Matcher matcher = patron.matcher(path);
        return matcher.replaceAll(slash);
    }

    public void scanMedia() {
        // Before KitKat a media-mounted broadcast rescans external storage; from KitKat on, the
        // media scanner is asked to scan the storage root path, with no MIME types and an empty
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {

            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }
    }

}
