/*
 * Binds parallel lists of entry paths or URLs, modified times, sizes and item counts, all indexed
 * by position, into list or grid rows for five screen kinds chosen by the Gridtype string. For
 * each of these kinds, getView inflates a fresh row, takes the display name from the text after
 * the last "/", and treats a name containing "." as a file and any other name as a folder. Each
 * row's menu button opens a dialog of options, and the tapped index is sent to methods of the
 * screen fragments and activities. Rename and delete then edit the shared lists in place before
 * notifyDataSetChanged. Thumbnails come from a copy in an sCloud directory, from the ImagesCache
 * warehouse keyed by the entry string, or from a fresh download or frame grab that fills those
 * stores. Many view, dialog and flag fields are reassigned on every bind or menu open, so each
 * holds whatever was set last.
 */
package com.dalritix.skycloudstorage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Multimap;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CustomAdapter extends BaseAdapter {
    /**
     * Used as a plain Context and also cast to Activity for runOnUiThread in the open actions and
     * the image copy thread, so it must be an Activity when those run.
     */
    private Context mContext;
    SQLiteDatabase db;
    FeedReaderDbHelper dbHelper;

    private Object videoAdapter;
    File cacheFile;

    ImageView vimageView;
    MediaMetadataRetriever retriever;
    String fileName;
    String[] folder_item_count;
    ImageView imageView;
    TextView textView;
    TextView textViewItemcount;
    ImageView nimage;
    TextView year;
    TextView storageUsed;
    TextView durationtext;
    TextView textView_desc;
    boolean arewelistview;

    TextView foldername;
    TextView TextView_desc;
    ListView listView;
    VideoView videoView;

    Bitmap cachedBitmap;
    /**
     * Entry paths or URLs shown by the adapter. Index i here matches index i of fileTime, fileSize
     * and folderitemcount, and removeRow keeps the four lists in step.
     */
    ArrayList<String> separated;
    ArrayList<String> fileSize;
    ArrayList<String> folderspaceused;

    AlertDialog.Builder alertDialog;
    AlertDialog dialog;
    TextView holder;
    /**
     * Incremented each time a folder row is bound in the Music or Videosnew branch, so a folder
     * scrolled back into view is counted again; here it is read only by a log message.
     */
    int countfolders = 0;
    int changeGrid1;
    /**
     * Set to 0 after binding a file or opening its menu and to 1 for a folder. The Music, Homenew
     * and Videosnew branches instead take it from the first entry, so whichever bind or tap ran
     * last decides its value.
     */
    int folderFlag;
    String Gridtype;
    TextView added;
    /**
     * Comes from ImagesCache.getInstance(). Every lookup and store in this adapter uses the full
     * entry string as its key.
     */
    ImagesCache cache;

    ArrayList<String> fileTime;

    Multimap<String, String> newmultiArray;

    private LruCache<String, Bitmap> memoryCache;

    String[] songInfo;

    String[] desc1;
    byte[] art;
    private MediaPlayer mediaPlayer;
    MediaMetadataRetriever mmr;
    ArrayList<String> folderStringArray = new ArrayList<>();

    boolean tryme1 = false;
    File dir1;
    String imageKey;
    ArrayList<String> folderitemcount;
    /**
     * Written by each DownloadImageTask of this class with the URL it fetches, so it holds the URL
     * of the task that ran last.
     */
    String urldisplay;

    ArrayList<String> songName;

    /**
     * The lists are kept by reference, so a rename or removal made here is seen by the caller, and
     * the other way round. gridtype becomes Gridtype and must match one of the exact,
     * case-sensitive names tested in getView. arewelistview selects list layout (true) over grid
     * layout (false).
     */
    public CustomAdapter(Context context, ArrayList<String> separated, ArrayList<String> fileTimeNew,
                         ArrayList<String> fileSize, String gridtype, int changeGrid, boolean arewelistview, ArrayList<String> item_count,
                         ArrayList<String> folderSpaceUsed, Multimap<String, String> newmultiArray) {

        this.newmultiArray = newmultiArray;
        this.fileSize = fileSize;
        this.mContext = context;
        this.separated = separated;
        this.folderitemcount = item_count;
        this.fileTime = fileTimeNew;
        this.changeGrid1 = changeGrid;
        this.Gridtype = gridtype;
        // Created once and reused by every Videosnew thumbnail grab in getView, each of which
        // calls setDataSource on it again.
        retriever = new MediaMetadataRetriever();
        this.arewelistview = arewelistview;

        // Fetched once here; getView, getImagesFromPDF and lightDataCache all go through this one
        // reference.
        cache = ImagesCache.getInstance();

    }

    @Override
    public int getViewTypeCount() {
        // Every position gets its own view type, so the count is the number of entries, floored at
        // 1 because a list rejects a type count below 1. Example: 12 entries give 12 types, and an
        // empty list gives 1.
        if (getCount() < 1) {
            return 1;
        } else {
            return getCount();
        }
    }

    @Override
    public int getCount() {
        return separated.size(); //returns total of items in the list
    }

    @Override
    public Object getItem(int position) {
        return separated.get(position); //returns list item at the specified position
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. The menu handlers below do not use this value; they read the ids
        // of their own option adapter.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, matching getViewTypeCount, so a recycled view can only come
        // from the same position; getView inflates a new row in any case.
        return position;
    }


    /**
     * Removes the entry at position with the time, size and item count at the same index, so the
     * rows after it keep their own values. The caller refreshes the list.
     */
    void removeRow(int position) {
        // All four lists need at least position + 1 entries. If a later list is shorter and
        // throws, the lists before it have already lost their entry and fall out of line.
        separated.remove(position);
        fileTime.remove(position);
        fileSize.remove(position);
        folderitemcount.remove(position);
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each branch below replaces convertView with a freshly inflated layout, so recycled rows
        // are not reused. The branches are separate ifs, but Gridtype can equal only one of the
        // names.
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // File browser rows show the name, modified time and size of every entry, plus an item
        // count for folders, with a menu whose labels are fixed in code.
        if (Gridtype.equals("Files")) {

            convertView = layoutInflater.inflate(R.layout.mygridsingle, null);
            ImageView list_menu = convertView.findViewById(R.id.list_menu);
            textView = convertView.findViewById(R.id.grid_text);
            textView_desc = convertView.findViewById(R.id.grid_textdesc);
            textViewItemcount = convertView.findViewById(R.id.itemcount);
            storageUsed = convertView.findViewById(R.id.usedstorage);

            if (arewelistview) {
                // The display name is the text after the last "/": "x/Docs/report.pdf" gives
                // "report.pdf". A string with no "/" is kept whole, because lastIndexOf gives -1
                // and adding 1 gives 0.
                fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);
                textView_desc.setText(fileName);
            }

            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);
            // A name with no "." counts as a folder and gets its item count; "Docs" shows the
            // count stored at this position, while "report.pdf" leaves the count text as inflated.
            if (!fileName.contains(".")) {
                textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
            }
            // Size is shown for files and folders alike, and the modified line below goes through
            // the modified format string.
            storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));

            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);
            textView_desc.setText(fileName);

            textView.setText(mContext.getString(R.string.modified, fileTime.get(position)));

            list_menu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menumore));
            // Builds the menu for this position when the button is tapped. The labels differ by
            // entry type, but the click handler attached after the if gives indexes 0 to 6 the
            // same meaning for both.
            list_menu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1).contains(".")) {

                        // The order matters: the handler below maps 0 to open, 1 to rename, 2 to
                        // move, 3 to delete, 4 to download, 5 to details and 6 to share.
                        String[] desc1 = {"Open", "Rename", "Move", "Delete", "Download", "Details", "Share"
                        };
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        // A new builder and dialog are made on every tap and kept in the
                        // alertDialog and dialog fields, which the click handler reads to close
                        // the menu.
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        // No title bar and a transparent window, so only the cleanmenu layout
                        // shows. The animation style goes into the window attributes before show
                        // so the first appearance uses it.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();

                        folderFlag = 0;

                    } else {
                        // The folder menu also refreshes the count and size texts held in the
                        // textViewItemcount and storageUsed fields with this position's values.
                        textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                        storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                        folderFlag = 1;

                        // Same seven indexes as the file menu; index 0 here also reaches the open
                        // action below.
                        String[] desc1 = {"Create a Zip folder", "Rename", "Move", "Delete", "Download", "Details", "Share"
                        };
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();

                    }

                    // Attached after show to the listView field, which was just pointed at this
                    // dialog's list, so it serves the menu opened by this tap.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                            // l is the id from the ArrayAdapter of labels, which ArrayAdapter
                            // reports as the row index, so it equals i; tapping the second label
                            // gives 1. Index 0 is tested in its own if, and the rest in the chain
                            // below.
                            if (l == 0) {
                                // The new thread only posts back to the UI thread, where openImage
                                // runs. A failed cast of mContext to Activity is caught and
                                // printed.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                                public void run() {

                                                    PhotosFragment.openImage(mContext, separated.get(position));

                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            }

                            // The menu is closed first and a separate dialog from the renamefolder
                            // layout opens. Its input and buttons are looked up on the dialog
                            // returned by show(), whose content is in place by then.
                            if (l == 1) {
                                dialog.dismiss();
                                Dialog one = new MaterialAlertDialogBuilder(mContext, R.style.CustomAlertDialog)
                                        .setView(R.layout.renamefolder)
                                        .show();

                                EditText newNameInput = one.findViewById(R.id.input1);
                                Button cancelren = one.findViewById(R.id.button6);
                                Button okren = one.findViewById(R.id.button5);


                                cancelren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        one.cancel();
                                    }
                                });

                                okren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String newName = newNameInput.getText().toString();

                                        // Snackbar.make accepts a custom duration in milliseconds,
                                        // so the typed name shows for 650 ms, anchored on the
                                        // tapped menu row.
                                        Snackbar snackbar = Snackbar
                                                .make(view, newName, 650);
                                        View sbView = snackbar.getView();
                                        sbView.setBackgroundResource(R.drawable.gradiantblue);
                                        snackbar.show();

                                        // The old path is passed before separated is changed, so
                                        // renameFolder receives the entry as it stood.
                                        MainActivity.renameFolder(newName, separated.get(position));

                                        // Only the last path segment is replaced, so the entry
                                        // stays in its folder: "x/showthisfile=Files/Docs/Old"
                                        // renamed to "New" gives "x/showthisfile=Files/Docs/New".
                                        String newpath = separated.get(position).substring(0, separated.get(position).lastIndexOf("/") + 1) + newName;

                                        Log.d("yepg",newpath);

                                        // This list and MyAsyncTasks.userFile are updated at the
                                        // same index, so they must hold the same entries in the
                                        // same order. notifyDataSetChanged then redraws the row
                                        // under its new name.
                                        separated.set(position, newpath);
                                        MyAsyncTasks.userFile.set(position, newpath);

                                        notifyDataSetChanged();
                                        one.cancel();
                                    }
                                });
                            } else if (l == 2) {
                                // MoveFile gets only the position and context, and the adapter's
                                // lists are left as they are.
                                DocumentsFragment.MoveFile(position, mContext);

                                dialog.dismiss();
                            } else if (l == 3) {
                                // The fragment's delete runs while position still names the entry.
                                // removeRow then shifts every later row down by one, so these two
                                // calls must stay in this order.
                                DocumentsFragment.DeleteFile(position);

                                removeRow(position);
                                notifyDataSetChanged(); //updates the list of names

                                dialog.dismiss();
                            } else if (l == 4) {
                                Log.e("debugme24:", "debugme24:" + separated.get(position));

                                // Thread.run() rather than start() runs DownloadFile on the
                                // current UI thread, so the tap handler returns only after that
                                // call does; exceptions are printed and swallowed.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            ImageViewerActivity.DownloadFile(separated.get(position), position, mContext);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).run();
                            } else if (l == 5) {
                                // Details are looked up by the index alone.
                                DocumentsFragment.ShowFileDetails(position);
                            } else if (l == 6) {
                                // As the long-press does: ShareFile reads the listing the screen took.
                                DocumentsFragment documents = FragmentManager.findFragment(DocumentsFragment.UserVideos_List);
                                documents.separated = separated.toArray(new String[0]);
                                documents.ShareFile(position);
                            }

                            // Runs for every choice, including rename and the others that already
                            // closed the menu, and for index 0 right after the open thread is
                            // started.
                            dialog.dismiss();
                        }
                    });

                }
            });
        }

        // Music rows show the track or folder name, a default note icon and, for files, any
        // thumbnail already cached; titles and durations are not read here.
        if (Gridtype.equals("Music")) {
            convertView = layoutInflater.inflate(R.layout.musiclist1, null);
            ImageView list_menu = convertView.findViewById(R.id.list_menu);
            foldername = convertView.findViewById(R.id.grid_textdesc);
            TextView textviewnew = convertView.findViewById(R.id.grid_text);
            TextView storageUsednew = convertView.findViewById(R.id.usedstorage);
            // This "size:" text is replaced below on both the file and the folder path, because
            // storageUsed is found through the same usedstorage id.
            storageUsednew.setText("size:" + fileSize.get(position));
            textViewItemcount = convertView.findViewById(R.id.itemcount);
            storageUsed = convertView.findViewById(R.id.usedstorage);
            nimage = convertView.findViewById(R.id.grid_image);
            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);

            foldername.setText(fileName);

            // folderFlag follows the first entry, not this one: with "a/song.mp3" at index 0 it is
            // 0 whichever Music row is bound.
            if (separated.get(0).substring(separated.get(0).lastIndexOf("/") + 1).contains(".")) {

                folderFlag = 0;

            } else {

                folderFlag = 1;

            }

            // Files hide the item count. Folders show the count and the modified time, which files
            // do not get in this branch.
            if (fileName.contains(".")) {
                textViewItemcount.setVisibility(View.INVISIBLE);
            } else {

                textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));

                textviewnew.setText(mContext.getString(R.string.modified, fileTime.get(position)));

            }

            // The note icon is loaded first so a row without cached art still shows one; a load
            // further down replaces it.
            Picasso.get().load(R.drawable.music96).placeholder(R.drawable.videoround)
                    .error(R.drawable.music96)
                    .into(nimage);

            if (fileName.contains(".")) {

                storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));

                mmr = null;
                mediaPlayer = null;

                // Music art is looked for in the app's cache directory under sCloud, named by the
                // display name; lightDataCache writes art into the same directory under its key.
                File f = mContext.getCacheDir();
                File dirca = new File(f, "sCloud");
                File filecache = new File(dirca, fileName);
                if (filecache.exists()) {
                    Log.v("cacheme:", "file found in cache" + filecache);

                    Picasso.get().load(filecache).placeholder(R.drawable.videoround)
                            .error(R.drawable.music96)
                            .into(nimage);
                } else {

                    // With no copy on disk, the warehouse is asked under the full entry string; if
                    // it has nothing either, the note icon stays.
                    Bitmap bitmapnew = cache.getImageFromWarehouse(separated.get(position));

                    if (bitmapnew != null) {
                        nimage.setImageBitmap(bitmapnew);
                    }
                }
            } else {
                // Folder rows show name and size, and in list layout the item count as well.
                countfolders++;

                foldername.setText(fileName);
                storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                Log.e("position:", "itemcount:" + folderitemcount.size());

                if (arewelistview) {
                    textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                    storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));

                }

            }

            // The file or folder menu is chosen when tapped, from this entry's name; the labels
            // come from the file_options and folder_options resources.
            list_menu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (separated.get(position)
                            .substring(separated.get(position)
                                    .lastIndexOf("/") + 1)
                            .contains(".")) {

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.file_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                        dialog.show();

                        folderFlag = 0;

                    } else {

                        textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                        storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                        folderFlag = 1;

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.folder_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);


                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                    }

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                            // Checked again when an option is tapped, so each index is read
                            // against the menu that this entry's type opened.
                            if (separated.get(position)
                                    .substring(separated.get(position).lastIndexOf("/") + 1)
                                    .contains(".")) {//user clicked on a file

                                // File menu actions by index: 0 opens, 1 moves, 2 deletes, 3
                                // downloads, 4 shows details.
                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        PhotosFragment.openImage(mContext, separated.get(position));
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } else if (l == 1) {
                                    // File moves, deletes and details go to MusicFragment, while
                                    // the folder branch below sends moves and deletes to
                                    // PhotosFragment.
                                    MusicFragment.MoveFile(position, mContext);
                                    dialog.dismiss();
                                } else if (l == 2) {
                                    // Delete first and then removeRow, the same order as in the
                                    // file browser branch.
                                    MusicFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names
                                    dialog.dismiss();
                                } else if (l == 3) {

                                    Log.e("debugme24:", "debugme24:" + separated.get(position));

                                    // Runs through run() on the UI thread, like the other download
                                    // entries.
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ImageViewerActivity.DownloadFile(separated.get(position), position, mContext);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).run();
                                } else if (l == 4) {
                                    MusicFragment.ShowFileDetails(position);
                                }

                            } else {

                                // Folder menu by index: 0 opens, 1 renames, 2 moves, 3 deletes and
                                // 4 shows details; 0 is tested apart from the chain.
                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        PhotosFragment.openImage(mContext, separated.get(position));

                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }

                                if (l == 1) {
                                    dialog.dismiss();
                                    Dialog one = new MaterialAlertDialogBuilder(mContext, R.style.CustomAlertDialog)
                                            .setView(R.layout.renamefolder)
                                            .show();

                                    EditText newNameInput = one.findViewById(R.id.input1);
                                    Button cancelren = one.findViewById(R.id.button6);
                                    Button okren = one.findViewById(R.id.button5);

                                    cancelren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            one.cancel();
                                        }
                                    });

                                    okren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newName = newNameInput.getText().toString();

                                            Snackbar snackbar = Snackbar
                                                    .make(view, newName, 650);
                                            View sbView = snackbar.getView();
                                            sbView.setBackgroundResource(R.drawable.gradiantblue);
                                            snackbar.show();

                                            MainActivity.renameFolder(newName, separated.get(position));

                                            // Same last-segment replacement as the file browser
                                            // rename: "u/Music/Live" renamed to "Studio" gives
                                            // "u/Music/Studio".
                                            String newpath = separated.get(position).substring(0, separated.get(position).lastIndexOf("/") + 1) + newName;

                                            Log.d("yepg", newpath);

                                            separated.set(position, newpath);
                                            // userFile must line up with this list, index for
                                            // index.
                                            MyAsyncTasks.userFile.set(position, newpath);

                                            notifyDataSetChanged();
                                            one.cancel();
                                        }
                                    });
                                } else if (l == 2) {
                                    PhotosFragment.MoveFile(position, mContext);
                                    dialog.dismiss();

                                } else if (l == 3) {
                                    PhotosFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names

                                    dialog.dismiss();

                                } else if (l == 4) {
                                    MusicFragment.ShowFileDetails(position);
                                }
                            }

                            // Closes the menu after any option.
                            dialog.dismiss();
                        }
                    });
                }

            });
        }

        // Home screen folder tiles have the menu button hidden and the icon tinted. Their labels
        // are filled from the lists, and the folders named like the video and audio strings get
        // the screen titles instead.
        if (Gridtype.equals("Homenew")) {

            convertView = layoutInflater.inflate(R.layout.mygridsingle, null);
            TextView folderNameView = convertView.findViewById(R.id.grid_textdesc);

            TextView filemodified = convertView.findViewById(R.id.grid_text);
            TextView itemcount = convertView.findViewById(R.id.itemcount);
            TextView storageUsed = convertView.findViewById(R.id.usedstorage);
            ImageView list_menu = convertView.findViewById(R.id.list_menu);
            // This first "size:" text is set again inside the runnable below.
            storageUsed.setText("size:" + fileSize.get(position));

            list_menu.setVisibility(View.INVISIBLE);

            ImageView filesicon1 = convertView.findViewById(R.id.grid_image);
            // MULTIPLY tints the icon with colorPrimary.
            filesicon1.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            list_menu.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);


            // Started through Thread.run() on the calling thread, so all texts are set before
            // getView returns. Any exception, such as an index past a shorter list, is printed,
            // and the texts not yet reached keep their inflated values.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The items1 label is joined to the raw count by concatenation, not passed
                        // as a format argument.
                        itemcount.setText(mContext.getString(R.string.items1) + folderitemcount.get(position));

                        fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);

                        // The folder named like the video string shows the videos title and the
                        // audio one the music title; any other name is shown as it is.
                        if (fileName.equals(mContext.getString(R.string.video))) {

                            folderNameView.setText(mContext.getString(R.string.title_videos));
                        } else if (fileName.equals(mContext.getString(R.string.audio))) {
                            folderNameView.setText(mContext.getString(R.string.title_music));
                        } else {
                            folderNameView.setText(fileName);
                        }

                        filemodified.setText(mContext.getString(R.string.modified, fileTime.get(position)));
                        storageUsed.setText("size:" + fileSize.get(position));

                        if (separated.get(0).substring(separated.get(0).lastIndexOf("/") + 1).contains(".")) {

                            folderFlag = 0;
                        } else {

                            folderFlag = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Thread mythread = new Thread(r);
            mythread.run();

            list_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.twofa);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                }
            });

        }

        // Photo rows come in list or grid layout. File rows get a thumbnail unless the name
        // contains ".zip", and folder rows get a tinted icon and an item count.
        if (Gridtype.equals("Imagesnew")) {

            new Dialog(mContext);

            // Both layouts must hold the list_menu, grid_text, grid_textdesc, itemcount,
            // usedstorage and grid_image ids looked up next.
            if (arewelistview) {
                convertView = layoutInflater.inflate(R.layout.mygridsingle, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.mygrid, null);
            }
            ImageView list_menu = convertView.findViewById(R.id.list_menu);
            textView = convertView.findViewById(R.id.grid_text);
            textView_desc = convertView.findViewById(R.id.grid_textdesc);
            textViewItemcount = convertView.findViewById(R.id.itemcount);
            storageUsed = convertView.findViewById(R.id.usedstorage);
            imageView = convertView.findViewById(R.id.grid_image);

            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);
            textView_desc.setText(fileName);

            textView.setText(mContext.getString(R.string.modified, fileTime.get(position)));

            // Every file shows its size; only names without ".zip" get a thumbnail. folderFlag
            // ends as 0 for any file.
            if (fileName.contains(".")) {
                storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));

                // contains(".zip") matches anywhere in the name, so "set.zip.png" also gets no
                // thumbnail.
                if (!fileName.contains(".zip")) {

                    textViewItemcount.setVisibility(View.INVISIBLE);

                    // Photos look in getFilesDir()/sCloud, unlike Music, which uses the cache
                    // directory.
                    File f = mContext.getFilesDir();
                    dir1 = new File(f, "sCloud");
                    // The disk copy is named by the display name alone, so entries with the same
                    // name in different folders share one thumbnail file.
                    cacheFile = new File(dir1, fileName);
                    if (cacheFile.exists()) {
                        Log.v("cacheme:", "file found in cache" + cacheFile);

                        Picasso.get().load(cacheFile).placeholder(R.drawable.videoround)
                                .error(R.drawable.videonew96)
                                .into(imageView);
                    } else {

                        // Here the memory lookup comes after the disk copy; Videosnew checks them
                        // the other way round.
                        Bitmap bitmap = cache.getImageFromWarehouse(separated.get(position));
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {

                            // Starts an asynchronous load into imageView. The thread below fetches
                            // the same URL again to keep a PNG copy on disk.
                            new ImagesCache.DownloadImageTask(this, 300, 300, imageView, position).execute(
                                    separated.get(position));

                            // download the image once more and keep a copy in the files cache
                            final File cache_location = new File(dir1, fileName);
                            // The URL and this row's ImageView are copied into final locals
                            // because later binds reassign the imageView field before this thread
                            // finishes, and the thread must write to this row's view.
                            final String imageUrl = separated.get(position);
                            final ImageView rowImage = imageView;
                            // createTempFile needs the sCloud directory to exist, or it throws
                            // IOException.
                            if (!dir1.exists()) {
                                dir1.mkdirs();
                            }
                            new Thread(new Runnable() {
                                public void run() {
                                    Bitmap bmImg = null;
                                    File part = null;
                                    try {
                                        // The copy is written under a temporary name and then
                                        // renamed, so a bind never loads it half-written.
                                        part = File.createTempFile("sCloud", ".part", cache_location.getParentFile());
                                        try (InputStream imgStream = new URL(imageUrl).openConnection().getInputStream();
                                             FileOutputStream outFile = new FileOutputStream(part)) {
                                            bmImg = BitmapFactory.decodeStream(imgStream);
                                            bmImg.compress(Bitmap.CompressFormat.PNG, 100, outFile);
                                        }
                                        part.renameTo(cache_location);
                                    } catch (IOException | RuntimeException e) {
                                        // A failed fetch, decode or write keeps no copy; the row
                                        // keeps what the task above shows.
                                        if (part != null) {
                                            part.delete();
                                        }
                                        Log.e("cacheme:", imageUrl + ": " + e);
                                        return;
                                    }

                                    // Picasso loads the file just written. An unreadable file
                                    // shows videonew96.
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        public void run() {
                                            Uri uri_path = Uri.fromFile(cache_location);
                                            Log.v("cacheme:", "file NOT found in cache - " + uri_path);
                                            Picasso.get().load(uri_path).placeholder(R.drawable.videoround)
                                                    .error(R.drawable.videonew96)
                                                    .into(rowImage);
                                        }
                                    });
                                }
                            }).start();

                        }
                    }
                }
                folderFlag = 0;
            } else {
                // Folders show their count and size, with a MULTIPLY tint over the folder icon.
                textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                folderFlag = 1;
                imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary),
                        PorterDuff.Mode.MULTIPLY);
            }

            list_menu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menumore));
            list_menu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (separated.get(position)
                            .substring(separated.get(position)
                                    .lastIndexOf("/") + 1)
                            .contains(".")) {

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.file_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                        folderFlag = 0;

                    } else {

                        textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                        storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                        folderFlag = 1;

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.folder_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                    }

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                            if (separated.get(position)
                                    .substring(separated.get(position).lastIndexOf("/") + 1)
                                    .contains(".")) {//user clicked on a file

                                // Same indexes as the Music file menu, but every action here goes
                                // to PhotosFragment.
                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        PhotosFragment.openImage(mContext, separated.get(position));

                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } else if (l == 1) {
                                    PhotosFragment.MoveFile(position, mContext);
                                    dialog.dismiss();
                                } else if (l == 2) {
                                    PhotosFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names
                                    dialog.dismiss();
                                } else if (l == 3) {

                                    Log.e("debugme24:", "debugme24:" + separated.get(position));

                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ImageViewerActivity.DownloadFile(separated.get(position), position, mContext);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).run();
                                } else if (l == 4) {
                                    PhotosFragment.ShowFileDetails(position);
                                }

                            } else {
                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        PhotosFragment.openImage(mContext, separated.get(position));

                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }

                                if (l == 1) {
                                    dialog.dismiss();
                                    Dialog one = new MaterialAlertDialogBuilder(mContext, R.style.CustomAlertDialog)
                                            .setView(R.layout.renamefolder)
                                            .show();

                                    EditText newNameInput = one.findViewById(R.id.input1);
                                    Button cancelren = one.findViewById(R.id.button6);
                                    Button okren = one.findViewById(R.id.button5);

                                    cancelren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            one.cancel();
                                        }
                                    });

                                    okren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newName = newNameInput.getText().toString();

                                            Snackbar snackbar = Snackbar
                                                    .make(view, newName, 650);
                                            View sbView = snackbar.getView();
                                            sbView.setBackgroundResource(R.drawable.gradiantblue);
                                            snackbar.show();

                                            MainActivity.renameFolder(newName, separated.get(position));

                                            // Keeps the parent path and swaps the last segment:
                                            // "u/Photos/Trip" renamed to "Beach" gives
                                            // "u/Photos/Beach".
                                            String newpath = separated.get(position).substring(0, separated.get(position).lastIndexOf("/") + 1) + newName;

                                            Log.d("yepg", newpath);

                                            separated.set(position, newpath);
                                            MyAsyncTasks.userFile.set(position, newpath);

                                            notifyDataSetChanged();
                                            one.cancel();
                                        }
                                    });
                                } else if (l == 2) {
                                    PhotosFragment.MoveFile(position, mContext);
                                    dialog.dismiss();

                                } else if (l == 3) {
                                    PhotosFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names

                                    dialog.dismiss();

                                } else if (l == 4) {
                                    PhotosFragment.ShowFileDetails(position);
                                }
                            }

                            dialog.dismiss();
                        }
                    });
                }
            });

            // The thumbnail is cropped to fill the view, inset 8 pixels on each side.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);

            tryme1 = false;

            if (fileName.contains(".")) {

                // In grid layout the file tile's caption becomes the file name on a coloured band,
                // replacing the modified time set earlier. Alpha 51 out of 255 is about 20
                // percent.
                if (!arewelistview) {

                    textView.getBackground().setAlpha(51);
                    textView.setText(fileName);
                    textView.setBackgroundColor(Color.parseColor("#602DBC"));

                }

            }
        }

        // Video rows come in list or grid layout. Folders get a tinted icon and counts, and files
        // get a first-frame thumbnail cached in memory and in getFilesDir()/sCloud.
        if (Gridtype.equals("Videosnew")) {

            if (arewelistview) {
                // Both video layouts must hold grid_video, grid_text, grid_textdesc, itemcount,
                // usedstorage and list_menu, which are looked up next.
                convertView = layoutInflater.inflate(R.layout.mygridsingle_video, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.videogrid, null);
            }

            ImageView list_menu = convertView.findViewById(R.id.list_menu);

            vimageView = convertView.findViewById(R.id.grid_video);

            textView = convertView.findViewById(R.id.grid_text);
            textView_desc = convertView.findViewById(R.id.grid_textdesc);
            textViewItemcount = convertView.findViewById(R.id.itemcount);
            storageUsed = convertView.findViewById(R.id.usedstorage);

            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);

            if (arewelistview) {
                // List layout shows the name by passing it as the argument of the bold string
                // resource.
                textView_desc.setText(mContext.getString(R.string.bold, fileName));
            }

            list_menu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menumore));
            list_menu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (separated.get(position)
                            .substring(separated.get(position)
                                    .lastIndexOf("/") + 1)
                            .contains(".")) {

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.file_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                        folderFlag = 0;
                    } else {

                        folderFlag = 1;

                        final String[] desc1 = mContext.getResources()
                                .getStringArray(R.array.folder_options);
                        final ArrayAdapter adapter = new ArrayAdapter(mContext,
                                R.layout.row_layout_menu, R.id.label, desc1);

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View convertView = inflater.inflate(R.layout.cleanmenu, null);
                        listView = convertView.findViewById(R.id.listView1);
                        alertDialog = new AlertDialog.Builder(mContext);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        alertDialog.setView(convertView);

                        dialog = alertDialog.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();

                    }

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                            if (separated.get(position)
                                    .substring(separated.get(position).lastIndexOf("/") + 1)
                                    .contains(".")) {//user clicked on a file

                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        PhotosFragment.openImage(mContext, separated.get(position));

                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } else if (l == 1) {
                                    // Video file moves, deletes and details go to VideosFragment,
                                    // while open still goes through PhotosFragment.openImage.
                                    VideosFragment.MoveFile(position, mContext);
                                    dialog.dismiss();
                                } else if (l == 2) {
                                    VideosFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names
                                    dialog.dismiss();
                                } else if (l == 3) {

                                    Log.e("debugme24:", "debugme24:" + separated.get(position));

                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ImageViewerActivity.DownloadFile(separated.get(position), position, mContext);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).run();
                                } else if (l == 4) {
                                    VideosFragment.ShowFileDetails(position);
                                }

                            } else {
                                if (l == 0) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        PhotosFragment.openImage(mContext, separated.get(position));

                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }

                                if (l == 1) {
                                    dialog.dismiss();
                                    Dialog one = new MaterialAlertDialogBuilder(mContext, R.style.CustomAlertDialog)
                                            .setView(R.layout.renamefolder)
                                            .show();

                                    EditText newNameInput = one.findViewById(R.id.input1);
                                    Button cancelren = one.findViewById(R.id.button6);
                                    Button okren = one.findViewById(R.id.button5);

                                    cancelren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            one.cancel();
                                        }
                                    });

                                    okren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newName = newNameInput.getText().toString();

                                            Snackbar snackbar = Snackbar
                                                    .make(view, newName, 650);
                                            View sbView = snackbar.getView();
                                            sbView.setBackgroundResource(R.drawable.gradiantblue);
                                            snackbar.show();

                                            MainActivity.renameFolder(newName, separated.get(position));

                                            String newpath = separated.get(position).substring(0, separated.get(position).lastIndexOf("/") + 1) + newName;

                                            Log.d("yepg", newpath);

                                            separated.set(position, newpath);
                                            MyAsyncTasks.userFile.set(position, newpath);

                                            notifyDataSetChanged();
                                            one.cancel();
                                        }
                                    });
                                } else if (l == 2) {
                                    VideosFragment.MoveFile(position, mContext);
                                    dialog.dismiss();

                                } else if (l == 3) {
                                    // Same delete order as elsewhere: VideosFragment first, then
                                    // removeRow.
                                    VideosFragment.DeleteImage(position);
                                    removeRow(position);

                                    notifyDataSetChanged(); //updates the list of names

                                    dialog.dismiss();

                                } else if (l == 4) {
                                    VideosFragment.ShowFileDetails(position);
                                }
                            }

                            dialog.dismiss();
                        }
                    });

                }

            });

            vimageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            vimageView.setPadding(8, 8, 8, 8);
            // Clips the frame to the view's outline, for example rounded corners from its
            // background shape.
            vimageView.setClipToOutline(true);

            fileName = separated.get(position).substring(separated.get(position).lastIndexOf("/") + 1);
            // The first entry decides again. If it is a folder, this row's count and size are
            // filled even when this row is a file, and the file path below then hides the count.
            if (separated.get(0).substring(separated.get(0).lastIndexOf("/") + 1).contains(".")) {
                folderFlag = 0;

            } else {
                textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));

                folderFlag = 1;

            }

            tryme1 = false;

            if (fileName.contains(".")) {

                textViewItemcount.setVisibility(View.INVISIBLE);

                // List layout hides the size for files; grid layout fades the caption background
                // to alpha 51.
                if (arewelistview) {
                    storageUsed.setVisibility(View.INVISIBLE);
                } else {
                    textView.getBackground().setAlpha(51);
                }
                // Shows the raw fileTime text, without the modified format used elsewhere.
                textView.setText(fileTime.get(position));

                try {
                    // The order here is memory first, then the sCloud file, then a frame grab on
                    // the UI thread.
                    Bitmap bitmap = cache.getImageFromWarehouse(separated.get(position));
                    if (bitmap != null) {
                        vimageView.setImageBitmap(bitmap);

                        Log.v("cachemenow:", "file found in cachevids::" + bitmap);
                    } else {

                        File f = mContext.getFilesDir();
                        dir1 = new File(f, "sCloud");
                        cacheFile = new File(dir1, fileName);
                        if (cacheFile.exists()) {
                            Picasso.get().load(cacheFile).placeholder(R.drawable.videoround)
                                    .error(R.drawable.videonew96)
                                    .into(vimageView);
                        } else {

                            // grab the first frame as thumbnail and store it in the files cache
                            File cache_location1 = new File(dir1, fileName);
                            if (!dir1.exists()) {
                                dir1.mkdirs();
                            }

                            // The one-argument setDataSource takes a path; one it cannot open
                            // throws IllegalArgumentException, which the RuntimeException catch
                            // below turns into a log of the path.
                            retriever.setDataSource(separated.get(position));
                            // Time is in microseconds, and OPTION_PREVIOUS_SYNC takes the sync
                            // frame at or before 0, the first key frame. A null result makes
                            // compress throw, and the RuntimeException catch below logs it.
                            Bitmap frameAtTime = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);

                            FileOutputStream fileOutputStream = null;
                            // The stream is opened before the try, so the finally closes it
                            // whether or not compress succeeds.
                            fileOutputStream = new FileOutputStream(cache_location1);
                            try {
                                frameAtTime.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            } finally {
                                fileOutputStream.close();
                            }

                            Uri uri_path = Uri.fromFile(cache_location1);
                            Log.v("cacheme:", "file NOT found in cache - " + uri_path);
                            // Picasso shows the PNG just written, and the bitmap also goes into
                            // the warehouse, so the next bind takes the memory copy.
                            Picasso.get().load(uri_path).placeholder(R.drawable.videoround)
                                    .error(R.drawable.videonew96)
                                    .into(vimageView);

                            Log.v("findit:", "findit:::" + separated.get(position));
                            cache.addImageToWarehouse(separated.get(position), frameAtTime);
                        }
                    }
                } catch (RuntimeException e) {
                    Log.d("MediaPlayer", separated.get(position));
                } catch (FileNotFoundException e) {
                    // getView cannot throw checked exceptions, so a failed open, write or close is
                    // rethrown unchecked and ends the bind.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            } else {
                countfolders++;
                // Folder tiles get a tinted icon. List layout shows the name and modified time,
                // and grid layout shows the name on a coloured caption.
                vimageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary),
                        PorterDuff.Mode.MULTIPLY);

                if (arewelistview) {
                    textView_desc.setText(fileName);
                    textView.setText(mContext.getString(R.string.modified, fileTime.get(position)));

                } else {

                    textView.setText(fileName);
                    textView.setBackgroundColor(Color.parseColor("#602DBC"));

                }

                try {
                    // An index past the end of folderitemcount or fileSize is caught here; it logs
                    // the folder count instead of failing the bind.
                    Log.e("position:", "itemcount:" + folderitemcount.size());

                    if (arewelistview) {
                        textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                        storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                    } else {
                        if (folderFlag == 0) {
                            textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                            storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                        } else {

                            textViewItemcount.setText(mContext.getString(R.string.items, folderitemcount.get(position)));
                            storageUsed.setText(mContext.getString(R.string.size, fileSize.get(position)));
                        }
                    }

                } catch (Exception e) {
                    Log.e("position:", "positionrlog:" + countfolders);
                }
            }
        }

        // If Gridtype matched none of the five names, the convertView passed in is returned
        // unchanged, and it may be null.
        return convertView;
    }

    /**
     * Splits on literal dots and returns the last piece: "clip.final.mp4" gives "mp4", a name with
     * no dot comes back whole, and "name." gives "name" because split drops trailing empty parts.
     * A string of dots only splits to no parts, and index -1 throws.
     */
    public String getExtention(String file) {
        String[] files = file.split("\\.");
        int pos = files.length - 1;

        return files[pos];
    }

    /**
     * Reads one frame, with no time argument, from a path or URL using a fresh retriever; the
     * empty header map selects the overload meant for network sources. Any failure is printed and
     * rethrown as a Throwable whose message carries the cause's message, and the retriever is
     * released in finally on both paths.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
    }

    /**
     * Renders each page of pdfFile to a bitmap of the page's size, then saves and caches it unless
     * the warehouse already holds a bitmap for this position's entry. The key is the same for
     * every page: with an empty cache and 3 pages, page 0 is written and stored, and pages 1 and 2
     * find it and show it in vimageView instead of being saved.
     */
    private void getImagesFromPDF(File pdfFile, File outputDir, int position) throws IOException {
        // File.delete removes only a file or an empty directory, so earlier page images may
        // remain; mkdirs then makes sure the directory exists.
        if (outputDir.exists()) {
            outputDir.delete();
        }
        outputDir.mkdirs();

        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
        int pageCount = pdfRenderer.getPageCount();

        for (int page = 0; page < pageCount; page++) {
            PdfRenderer.Page pdfPage = pdfRenderer.openPage(page);
            // Width and height come from the page size in points, one pixel per point, and
            // ARGB_8888 keeps an alpha channel.
            Bitmap pageBitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);

            // white background behind the rendered page
            Canvas canvas = new Canvas(pageBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(pageBitmap, 0.0f, 0.0f, null);

            // render draws the page over the white fill. The page is closed before the next
            // openPage because PdfRenderer allows one open page at a time.
            pdfPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfPage.close();

            Bitmap cachedPage = cache.getImageFromWarehouse(separated.get(position));
            if (cachedPage == null) {
                // The file name is the whole entry string plus the page number: "p/doc.pdf" page 0
                // gives "p/doc.pdf0.png" under outputDir. A "/" in the entry makes it a subpath
                // whose folders must already exist for the write to work.
                File pageFile = new File(outputDir.getAbsolutePath(), separated.get(position) + page + ".png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(pageFile);
                    // The stream is flushed and closed only after compress and the cache insert
                    // succeed; an exception in between is printed, and the loop moves on to the
                    // next page.
                    pageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    cache.addImageToWarehouse(separated.get(position), pageBitmap);
                    Log.v("Saved Image - ", pageFile.getAbsolutePath());
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                vimageView.setImageBitmap(cachedPage);
            }
        }
    }

    /**
     * Puts a track's duration into durationView, and its title and art into the foldername and
     * nimage fields. Results are cached in cacheDir/sCloud: the art as a file named key, and the
     * duration in key + "info" as milliseconds or the literal "(unknown)".
     */
    public void lightDataCache(String key, final int position, final TextView durationView) {

        // The info file name is the key plus "info": key "track.mp3" reads "track.mp3info".
        File f = mContext.getCacheDir();
        File dirca = new File(f, "sCloud");
        File cacheFile = new File(dirca, key + "info");

        try {
            if (cacheFile.exists()) {
                Log.v("cacheme:", "file-data found in cache" + cacheFile);
                StringBuilder text = new StringBuilder();
                BufferedReader br = null;
                br = new BufferedReader(new FileReader(cacheFile));

                String line;

                // All lines are joined without separators; the writer below stores a single line.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
                br.close();

                // The literal "(unknown)" is shown as it is. Any other text must parse as
                // milliseconds: 185000 gives 3 minutes and 185 - 180 = 5 seconds, so "3 min, 5
                // sec". Text that does not parse throws NumberFormatException, which the catches
                // below do not cover.
                if (String.valueOf(text).equals("(unknown)")) {
                    durationView.setText(text);
                } else {

                    String durationStr1 = String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(String.valueOf(text))),
                            TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(String.valueOf(text))) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(String.valueOf(text))))
                    );
                    durationView.setText(durationStr1);
                }

            } else {

                // On a cache miss, art, title and duration are read from the entry at position
                // with a new retriever, which is stored in the mmr field.
                if (!dirca.exists()) {
                    dirca.mkdirs();
                }

                try {
                    mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(separated.get(position), new HashMap<String, String>());

                    art = mmr.getEmbeddedPicture();

                    String desc = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration makes Long.valueOf throw NumberFormatException. The catch
                    // below takes it, so no title, duration or info file comes from this call.
                    Long millSecond = Long.valueOf(durationStr);

                    art = mmr.getEmbeddedPicture();
                    File file = new File(dirca, key);
                    if (!dirca.exists()) {
                        dirca.mkdirs();
                    }
                    FileOutputStream outputStream = null;

                    try {
                        // Art is decoded, shown, put in the warehouse under the entry string and
                        // saved as a PNG in the file named key; without art no file is written.
                        if (art != null) {
                            Bitmap songImage = BitmapFactory.decodeByteArray(art, 0, art.length);
                            nimage.setImageBitmap(songImage);
                            cache.addImageToWarehouse(separated.get(position), songImage);

                            outputStream = new FileOutputStream(file);
                            songImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Picasso loads the key file whether or not it was just written; a missing
                    // file shows videonew96.
                    Uri uri_path = Uri.fromFile(file);
                    Log.v("cacheme:", "file NOT found in cache - " + uri_path);
                    Picasso.get().load(uri_path).placeholder(R.drawable.videoround)
                            .error(R.drawable.videonew96)
                            .into(nimage);

                    // An empty title writes "(unknown)" to the info file even when a duration was
                    // read, so later calls show "(unknown)" from the cache.
                    if (TextUtils.isEmpty(desc)) {
                        foldername.setText(key);
                        durationView.setText("(unknown)");

                        File cacheFile2 = new File(dirca, key + "info");

                        FileWriter fWriter = new FileWriter(cacheFile2.getAbsoluteFile());
                        BufferedWriter writer = new BufferedWriter(fWriter);
                        writer.write("(unknown)");
                        writer.write("");
                        writer.close();
                        fWriter.close();

                    } else {
                        foldername.setText(desc);

                        // The raw millisecond count is set first and replaced at once by the
                        // formatted text.
                        durationView.setText(String.valueOf(millSecond));

                        String durationStr2 = String.format("%d min, %d sec",
                                TimeUnit.MILLISECONDS.toMinutes(millSecond),
                                TimeUnit.MILLISECONDS.toSeconds(millSecond) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millSecond))
                        );
                        durationView.setText(durationStr2);

                        File cacheFile2 = new File(dirca, key + "info");

                        FileWriter fWriter = new FileWriter(cacheFile2.getAbsoluteFile());
                        BufferedWriter writer = new BufferedWriter(fWriter);
                        // Stores milliseconds, which the cache-hit path above parses back.
                        writer.write(String.valueOf(millSecond));
                        writer.write("");
                        writer.close();
                        fWriter.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Released whether extraction succeeded or not.
                    mmr.release();
                }
            }

        } catch (FileNotFoundException e) {
            // Only the cache-hit read reaches these catches; write failures on the miss path are
            // caught and printed above.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes bitmap as a full-quality JPEG temp file in the cache directory, then loads that file
     * into imageView through Picasso.
     */
    private void loadBitmapByPicasso(Context mContext, Bitmap bitmap, ImageView imageView, String mediafile_path) {
        try {
            // createTempFile needs a prefix of at least three characters, or it throws
            // IllegalArgumentException, which the catch below logs.
            File f = File.createTempFile(mediafile_path, ".jpg", mContext.getCacheDir());

            Uri uri = Uri.fromFile(f);
            if (f.exists()) {
                // generate a new file uri
                File dupe = File.createTempFile(mediafile_path, ".jpg", mContext.getCacheDir());
                uri = Uri.fromFile(dupe);
            }

            // get a stream
            OutputStream stream = mContext.getContentResolver().openOutputStream(uri);

            // compress the bitmap into the stream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /* full quality */ , stream);

            // close the stream
            stream.close();

            // load the bitmap from the uri we compressed into
            Picasso.get().load(uri).into(imageView);
        } catch (Exception e) {
            Log.e("LoadBitmapByPicasso", e.getMessage());
        }
    }

    void getfolderfiles() {
    }

    /**
     * Fetches one image URL in the background and sets the result on the given view; getView
     * starts ImagesCache.DownloadImageTask, which is a different class.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Stores the URL in the outer urldisplay field, which every task of this class
            // overwrites.
            urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
                // decodeStream returns null for data it cannot decode, and any exception also
                // leaves null; onPostExecute then sets that null, which clears the view.
                mIcon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The check covers a task built with no view; a null result still reaches
            // setImageBitmap.
            if (bmImage != null) {
                bmImage.setImageBitmap(result);
            }
        }
    }
}
