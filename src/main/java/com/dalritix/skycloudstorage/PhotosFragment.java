/*
 * Runs the images screen: onCreateView binds the layout into static view fields, restores a
 * pending search's folder, wires the back key and row clicks, then calls loadListing, which runs
 * MyAsyncTasks with "Imagesnew" and the folder flag. Navigation state is isfolder plus
 * fileName_folder, mirrored into shared preferences under "isfolder" and "subDir" so a search
 * intent lists the folder that was open. Uploads, folder creation, opening a folder and the back
 * key all end by calling loadListing again. The static move, delete and details helpers address
 * MyAsyncTasks.userFile by row position and report through snackbars on the activity's content
 * view.
 */
package com.dalritix.skycloudstorage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.dalritix.skycloudstorage.databinding.FragmentPhotosBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the account's images and image folders ("Imagesnew") with a random image of the listing
 * in the header. The row menus of CustomAdapter call the static helpers; VideosFragment shares
 * moveEntry, deleteEntry and showDetails.
 */
public class PhotosFragment extends Fragment {

    /**
     * Static so MyAsyncTasks and the static helpers can reach them. They always refer to the views
     * of the most recently created view.
     */
    static ImageView mainimage;
    static TextView mainimageTime;
    static SharedPreferences sharedPreferences;
    /**
     * 1 shows the list, 0 the grid. MyAsyncTasks hides the other one after each listing.
     */
    static int changeGrid = 1;
    static GridView UserImages;
    static ListView UserImages_List;

    /**
     * Request code given to the chooser; onActivityResult does not compare it, so any OK result
     * that carries a data Uri is uploaded.
     */
    private static final int SELECT_IMAGE = 1;
    /**
     * Set in onCreateView and cleared in onDestroyView; loadListing returns early while it is
     * null.
     */
    private FragmentPhotosBinding binding;
    ProgressBar mProgressBar;
    TextView Badgetext;
    /**
     * Only set from a search intent, otherwise null; every MyAsyncTasks built here receives it, so
     * a query keeps filtering later reloads of this view.
     */
    String SearchQuery;
    /**
     * Name of the open subfolder; it keeps its old value after back returns to the top level,
     * where only isfolder changes.
     */
    String fileName_folder;
    /**
     * 1 while a subfolder is open, 0 at the top level; sent as the listing's second argument and
     * the folder-creation flag.
     */
    public int isfolder = 0;
    /**
     * Index 2 of the account details; HandleUploadFiles parses it with Integer.parseInt, so a
     * non-numeric value throws on the worker thread.
     */
    String accountType;
    String sCloudFlag;

    public PhotosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation lives in the activity; the null checks skip marking when the
        // layout or item is absent, e.g. when this view is rebuilt from the back stack.
        BottomNavigationView navBar = requireActivity().findViewById(R.id.bottomNavigationView);
        if (navBar != null && navBar.getMenu().findItem(R.id.navigation_photos) != null) {
            navBar.getMenu().findItem(R.id.navigation_photos).setChecked(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPhotosBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Records "Photos" as the last screen through MainActivity.
        MainActivity.recordlastfragment("Photos");
        // Like DocumentsFragment, the screen always starts in list mode.
        changeGrid = 1;

        Badgetext = binding.badgeView1;
        // Only badgeView1 is used, handed to MyAsyncTasks; the other badge stays hidden.
        binding.badgeView.setVisibility(View.INVISIBLE);
        mainimage = binding.imageView;
        mainimageTime = binding.mainimageTime;
        UserImages = binding.imagegrids;
        UserImages_List = binding.imagegridsList;
        mProgressBar = binding.progressBar;
        // Visibility matches changeGrid = 1: list shown, grid gone.
        UserImages.setVisibility(View.GONE);
        UserImages_List.setVisibility(View.VISIBLE);

        // Indices used here: 2 account type, 6 cloud flag; openImage and the helpers also read 3
        // as user id and 5 as access token.
        String[] accountvalues = MainActivity.getuserAccountDetails();
        accountType = accountvalues[2];
        sCloudFlag = accountvalues[6];

        // CustomAdapter fetches the thumbnails on the UI thread, as in DocumentsFragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ((MainActivity) requireActivity()).checkinternet();

        // The floating button belongs to the activity, so whichever screen created its view last
        // sets what it opens.
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        fab.setOnClickListener(v -> openLocalGallery());
        setnewmenu();

        // A search arrives as the activity intent and runs against the folder that was open.
        Intent intent = requireActivity().getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            SearchQuery = intent.getStringExtra(SearchManager.QUERY);
            // Falls back to the field's current value, null on a fresh fragment, when nothing was
            // stored.
            fileName_folder = sharedPreferences.getString("subDir", fileName_folder);
            isfolder = sharedPreferences.getInt("isfolder", isfolder);
            // Clearing the action stops a later onCreateView from reading the same search again.
            intent.setAction("");
        }

        // Back inside a folder returns to the top-level listing; at the top it pops this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isfolder == 1) {
                    isfolder = 0;
                    // Only the flag is reset; "subDir" keeps the last folder name.
                    sharedPreferences.edit().putInt("isfolder", isfolder).apply();
                    loadListing();
                } else {
                    requireActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        // List and grid rows both index MyAsyncTasks.userFile. A name with a dot is a file.
        AdapterView.OnItemClickListener openEntry = (parent, v, position, id) -> {
            // The position is used directly as an index, so the adapter's rows must stay in
            // userFile order.
            String entry = MyAsyncTasks.userFile.get(position);
            // E.g. "Images/a.jpg" gives "a.jpg" and opens as a file; "Images/Holidays" gives
            // "Holidays" and opens as a folder.
            String name = entry.substring(entry.lastIndexOf('/') + 1);
            if (name.contains(".")) {
                openImage(requireActivity(), entry);
            } else {
                isfolder = 1;
                fileName_folder = name;
                // Stored so a search started from inside this folder lists the same folder.
                sharedPreferences.edit().putInt("isfolder", isfolder).putString("subDir", fileName_folder).apply();
                loadListing();
            }
        };
        UserImages_List.setOnItemClickListener(openEntry);
        UserImages.setOnItemClickListener(openEntry);

        loadListing();
        return root;
    }

    /**
     * Reloads the current folder. In grid mode the grid gets the new adapter once the list is in.
     */
    void loadListing() {
        // Covers reloads requested after the view is gone, such as an upload finishing after the
        // user left.
        if (binding == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // The list always receives the result; fileName_folder and SearchQuery go in through the
        // constructor.
        new MyAsyncTasks(UserImages_List, mProgressBar, binding.getRoot(), fileName_folder, SearchQuery, Badgetext) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // changeGrid is read when the task completes, so a layout toggle made during the
                // load is honoured.
                if (changeGrid == 0) {
                    UserImages.setAdapter(MyAsyncTasks.customAdapter);
                }
            }
        }.execute("Imagesnew", String.valueOf(isfolder));
    }

    public void openLocalGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The pick comes back through onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            HandleUploadFiles(intent.getData());
        }
    }

    /**
     * Uploads into the open folder off the UI thread, then reloads the listing on it.
     */
    public void HandleUploadFiles(Uri uri) {
        // The folder state is copied on the UI thread, so the file goes to the folder open when it
        // was picked even if the user navigates during the upload.
        Log.d("uploader", String.valueOf(uri));
        Activity activity = requireActivity();
        String selectedPath = String.valueOf(uri);
        int folder = isfolder;
        String folderName = fileName_folder;
        // AsyncTask.execute(Runnable) uses the default serial executor, so the upload waits behind
        // any AsyncTask already queued there.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MainActivity.uploadFileNew(selectedPath, "single", sCloudFlag, folder, folderName, Integer.parseInt(accountType), UserImages_List, null);
                // The reload must run on the UI thread; loadListing itself returns if the view has
                // since been destroyed.
                activity.runOnUiThread(() -> loadListing());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held; loadListing checks for
        // this.
        binding = null;
    }

    private void setnewmenu() {
        // Tied to the view lifecycle at RESUMED: items appear only while this screen is resumed
        // and the provider goes away with the view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clearing first removes items other providers left before the main menu is
                // inflated.
                menu.clear();
                menuInflater.inflate(R.menu.main, menu);
                SearchManager searchManager = (SearchManager) requireContext().getSystemService(Context.SEARCH_SERVICE);
                SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
                // Uses the activity's searchable configuration, so a submitted query comes back to
                // it as ACTION_SEARCH.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // The addaVideo item is reused here for picking an image.
                if (itemId == R.id.addaVideo) {
                    openLocalGallery();
                    return true;
                } else if (itemId == R.id.changeGridView) {
                    if (changeGrid == 1) {
                        changeGrid = 0;
                        UserImages.setVisibility(View.VISIBLE);
                        UserImages_List.setVisibility(View.GONE);
                        // The grid gets the adapter the last listing created, so both views show
                        // the same rows.
                        UserImages.setAdapter(MyAsyncTasks.customAdapter);
                    } else {
                        changeGrid = 1;
                        UserImages_List.setVisibility(View.VISIBLE);
                        UserImages.setVisibility(View.GONE);
                    }
                    // Stored under "gridlayout"; onCreateView still sets list mode on every new
                    // view.
                    sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                    Snackbar mySnackbar = Snackbar.make(UserImages_List, R.string.layoutchanged, Snackbar.LENGTH_SHORT);
                    mySnackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                    mySnackbar.show();
                    return true;
                } else if (itemId == R.id.newfolder) {
                    showNewFolderDialog(requireContext(), UserImages_List, name -> {
                        MyAsyncTasks myAsyncTasks = new MyAsyncTasks(UserImages_List, mProgressBar, binding.getRoot(), fileName_folder, SearchQuery, Badgetext);
                        // Inside a subfolder the new folder is created under it, as "parent/name".
                        myAsyncTasks.execute("CreateFolder", String.valueOf(isfolder), isfolder == 1 ? fileName_folder + "/" + name : name, "Images");
                        // AsyncTask runs one task at a time, so the reload follows the creation.
                        loadListing();
                    });
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Callback of the new-folder dialog with the accepted name.
     */
    interface FolderNameListener {
        void onFolderName(String name);
    }

    /**
     * The newfolder dialog: an empty or blank name is refused with foldernameerror.
     */
    static void showNewFolderDialog(Context context, View anchor, FolderNameListener listener) {
        // show() comes first because the dialog's views exist only after it is shown; before that,
        // the lookups below would return null.
        final androidx.appcompat.app.AlertDialog alertDialog =
                new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialog)
                        .setView(R.layout.newfolder)
                        .show();
        EditText input = alertDialog.findViewById(R.id.input1);
        Button cancel = alertDialog.findViewById(R.id.button6);
        Button ok = alertDialog.findViewById(R.id.button5);
        cancel.setOnClickListener(v -> alertDialog.cancel());
        ok.setOnClickListener(v -> {
            // The name is passed untrimmed: " Trip " keeps its spaces, while "   " counts as blank
            // and is refused.
            String name = input.getText().toString();
            if (name.trim().isEmpty()) {
                Snackbar mySnackbar6 = Snackbar.make(anchor, R.string.foldernameerror, Snackbar.LENGTH_SHORT);
                mySnackbar6.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                mySnackbar6.show();
            } else {
                // The dialog closes before the callback runs, so the callback's work starts with
                // the dialog gone.
                alertDialog.cancel();
                listener.onFolderName(name);
                Snackbar mySnackbar = Snackbar.make(anchor, R.string.newfolder, Snackbar.LENGTH_SHORT);
                mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                mySnackbar.show();
            }
        });
    }

    /**
     * Opens ImageViewerActivity on url with the extras DocumentsFragment passes to it.
     */
    public static void openImage(Context context, String url) {
        String[] accountvalues = MainActivity.getuserAccountDetails();
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("userid", accountvalues[3]);
        intent.putExtra("accesstoken", accountvalues[5]);
        intent.putExtra("imageUrl", url);
        // The whole current listing goes along as the gallery; the same url is both the image to
        // show and its name.
        intent.putStringArrayListExtra("imagegalleryUrls", MyAsyncTasks.userFile);
        intent.putExtra("imageName", url);
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Toast.makeText(context, R.string.openingimage, Toast.LENGTH_SHORT).show();
        context.startActivity(intent);
    }

    /**
     * Entry point used by CustomAdapter's row menu; the helpers below do the work.
     */
    public static void MoveFile(int position, Context context) {
        moveEntry(position, context);
    }

    public static void DeleteImage(int i) {
        deleteEntry(i);
    }

    static void ShowFileDetails(int i) {
        showDetails(i);
    }

    /**
     * Where the row operations' snackbars show: the main screen, as Music's folder rows call them
     * too while this screen's list may not exist.
     */
    private static View anchor() {
        // Uses the static MainActivity.activity, so it works whichever screen is showing, as long
        // as that activity is set.
        return MainActivity.activity.findViewById(android.R.id.content);
    }

    /**
     * Asks for a folder of the listing and moves the entry at position there, as
     * DocumentsFragment.MoveFile(int, Context) does: the row is removed at once and the server is
     * told on a worker thread.
     */
    static void moveEntry(int position, Context context) {
        View anchor = anchor();
        // With no folders in the listing there is nothing to move into, so only a hint is shown.
        if (MyAsyncTasks.folderStringArray.size() == 0) {
            Snackbar mySnackbar = Snackbar.make(anchor, R.string.createfolderfirst, Snackbar.LENGTH_SHORT);
            mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
            mySnackbar.show();
            return;
        }
        LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertView = linf.inflate(R.layout.selectsubfolder, null);
        Spinner spinner = alertView.findViewById(R.id.subfolders_spinner);
        // The spinner shows the short names; position i here must match folderStringArray's entry
        // i, which the Move button reads.
        ArrayAdapter<String> ad = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, MyAsyncTasks.folderStringArray_short);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(ad);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setTitle("Pick a new location");
        builder.setView(alertView);
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setPositiveButton("Move", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Entry and target are read when Move is pressed, before the row is removed below.
                String fileMove = MyAsyncTasks.userFile.get(position);
                String folderTo = MyAsyncTasks.folderStringArray.get(spinner.getSelectedItemPosition());
                // The row disappears at once; if the server move fails it stays gone until the
                // next listing, and only the snackbar reports the failure.
                MyAsyncTasks.customAdapter.removeRow(position);
                MyAsyncTasks.customAdapter.notifyDataSetChanged();
                // Read on the UI thread; indices 6, 5 and 3 are the cloud flag, access token and
                // user id.
                String[] accountvalues = MainActivity.getuserAccountDetails();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Both paths are cut after "showthisfile=" (13 characters), e.g.
                        // "Images/a.jpg" and "Images/Holidays".
                        String filetomove = fileMove.substring(fileMove.indexOf("showthisfile=") + 13);
                        String filetomoveTo = folderTo.substring(folderTo.indexOf("showthisfile=") + 13);
                        boolean isFileMoved = MainActivity.Movethisfile(filetomove, filetomoveTo, accountvalues[6], accountvalues[5], accountvalues[3]);
                        // The worker thread cannot touch views, so the snackbar is posted to the
                        // anchor's UI thread.
                        anchor.post(() -> {
                            Snackbar mySnackbar6 = Snackbar.make(anchor, isFileMoved ? R.string.filemoved : R.string.unabletomovefile, Snackbar.LENGTH_SHORT);
                            mySnackbar6.getView().setBackgroundResource(R.drawable.gradiantblue);
                            mySnackbar6.show();
                        });
                    }
                }).start();
            }
        });
        builder.create().show();
    }

    /**
     * Tells the server to delete the entry at i, as DocumentsFragment.DeleteFile does. The entry is
     * read here but not removed: the caller removes the row.
     */
    static void deleteEntry(int i) {
        // Account details and the entry are read on the calling thread; the request runs on a new
        // thread.
        View anchor = anchor();
        String entry = MyAsyncTasks.userFile.get(i);
        String[] accountvalues = MainActivity.getuserAccountDetails();
        String myuid = accountvalues[3];
        String accessTokenSession = accountvalues[5];
        String sCloudFlag = accountvalues[6];
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url;
                    // "&sCloud=1" is added only when the cloud flag is exactly "1".
                    if ("1".equals(sCloudFlag)) {
                        url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1&sCloud=1" + "&AccessToken=" + accessTokenSession);
                    } else {
                        url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1" + "&AccessToken=" + accessTokenSession);
                    }
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json; utf-8");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoOutput(true);
                    // The request body carries the full entry path and the user id, e.g.
                    // {"Filename":"Images/a.jpg","Id":...}.
                    String jsonInputString = new JSONObject().put("Filename", entry).put("Id", myuid).toString();
                    try (OutputStream os = con.getOutputStream()) {
                        byte[] input = jsonInputString.getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }
                    // getInputStream throws IOException for an HTTP error status, which ends up in
                    // the catch below.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine;
                        while ((responseLine = br.readLine()) != null) {
                            // Lines are trimmed and joined without separators; the result must
                            // still be one JSON object.
                            response.append(responseLine.trim());
                        }
                        con.disconnect();
                        Log.d("gres", String.valueOf(response));
                        // Only result "1" gives feedback; other results show nothing, and a
                        // missing "result" key throws JSONException, which is only logged.
                        if (new JSONObject(String.valueOf(response)).getString("result").equals("1")) {
                            anchor.post(() -> {
                                Snackbar mySnackbar6 = Snackbar.make(anchor, R.string.deleted, Snackbar.LENGTH_SHORT);
                                mySnackbar6.getView().setBackgroundResource(R.drawable.gradiantblue);
                                mySnackbar6.show();
                            });
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the last path segment of the entry, as DocumentsFragment.ShowFileDetails does.
     */
    static void showDetails(int i) {
        View anchor = anchor();
        String entry = MyAsyncTasks.userFile.get(i);
        // E.g. "Images/Holidays/a.jpg" shows "a.jpg"; an entry without '/' is shown whole.
        String name = entry.substring(entry.lastIndexOf('/') + 1);
        Snackbar mySnackbar = Snackbar.make(anchor, name, Snackbar.LENGTH_LONG);
        mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
        mySnackbar.show();
    }
}
