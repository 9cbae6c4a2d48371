package com.dalritix.skycloudstorage;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

/**
 * Lists the account's videos and video folders ("Videosnew"). The row menus of CustomAdapter
 * call the static helpers, which share PhotosFragment's code.
 */
public class VideosFragment extends Fragment {

    /**
     * Static so MyAsyncTasks and the static helpers can reach them. They always refer to the views
     * of the most recently created view.
     */
    static SharedPreferences sharedPreferences;
    /**
     * 1 shows the list, 0 the grid. MyAsyncTasks hides the other one after each listing.
     */
    static int changeGrid = 1;
    /**
     * Both are replaced on every onCreateView; MyAsyncTasks fills only the list, and the grid
     * takes the list's adapter.
     */
    static GridView UserVideos;
    static ListView UserVideos_List;

    private static final int SELECT_VIDEO = 1;
    /**
     * Kept for the fragment's life and handed to every MyAsyncTasks as its view; unlike
     * PhotosFragment it is never cleared.
     */
    View root;
    ProgressBar mProgressBar;
    String SearchQuery;
    String fileName_folder;
    /**
     * 1 while a subfolder is open, 0 at the top; sent as the listing's second argument.
     */
    public int isfolder = 0;
    String accountType;
    String sCloudFlag;

    public VideosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BottomNavigationView navBar = requireActivity().findViewById(R.id.bottomNavigationView);
        if (navBar != null && navBar.getMenu().findItem(R.id.navigation_videos) != null) {
            navBar.getMenu().findItem(R.id.navigation_videos).setChecked(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_videos, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        MainActivity.recordlastfragment("Videos");
        // The screen always starts in list mode, whatever "gridlayout" holds.
        changeGrid = 1;

        // The grid reuses the imagegrids id inside the videos layout.
        UserVideos = root.findViewById(R.id.imagegrids);
        UserVideos_List = root.findViewById(R.id.videogrids_list);
        mProgressBar = root.findViewById(R.id.progress_bar);
        UserVideos.setVisibility(View.GONE);
        UserVideos_List.setVisibility(View.VISIBLE);

        String[] accountvalues = MainActivity.getuserAccountDetails();
        accountType = accountvalues[2];
        // Index 6 is the cloud flag passed to uploads; accountType is parsed as an int there.
        sCloudFlag = accountvalues[6];

        // CustomAdapter decodes the thumbnails on the UI thread, as in DocumentsFragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ((MainActivity) requireActivity()).checkinternet();

        // The activity's shared button now opens the video picker until another screen replaces
        // the listener.
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        fab.setOnClickListener(v -> openLocalGallery());
        setnewmenu();

        Intent intent = requireActivity().getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            SearchQuery = intent.getStringExtra(SearchManager.QUERY);
            // Read from the same keys PhotosFragment writes, so a search can open a folder last
            // chosen on the images screen.
            fileName_folder = sharedPreferences.getString("subDir", fileName_folder);
            isfolder = sharedPreferences.getInt("isfolder", isfolder);
            // Clearing the action stops a later view from reading the same search again.
            intent.setAction("");
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Inside a folder, back returns to the top-level listing; at the top it pops this
                // screen.
                if (isfolder == 1) {
                    isfolder = 0;
                    sharedPreferences.edit().putInt("isfolder", isfolder).apply();
                    loadListing();
                } else {
                    requireActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        // A file opens as CustomAdapter's "open" does; a folder is listed.
        AdapterView.OnItemClickListener openEntry = (parent, v, position, id) -> {
            // The position indexes userFile directly; a name with a dot counts as a file.
            String entry = MyAsyncTasks.userFile.get(position);
            String name = entry.substring(entry.lastIndexOf('/') + 1);
            if (name.contains(".")) {
                // Files open in ImageViewerActivity with the current listing as its gallery, the
                // same launcher the images screen uses.
                PhotosFragment.openImage(requireActivity(), entry);
            } else {
                isfolder = 1;
                fileName_folder = name;
                // Stored so a search started inside this folder lists the same folder.
                sharedPreferences.edit().putInt("isfolder", isfolder).putString("subDir", fileName_folder).apply();
                loadListing();
            }
        };
        UserVideos_List.setOnItemClickListener(openEntry);
        UserVideos.setOnItemClickListener(openEntry);

        loadListing();
        return root;
    }

    void loadListing() {
        // No destroyed-view check here; the task always gets the kept root view.
        mProgressBar.setVisibility(View.VISIBLE);
        // No badge view is passed on this screen.
        new MyAsyncTasks(UserVideos_List, mProgressBar, root, fileName_folder, SearchQuery, null) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // Read when the task finishes, so a toggle made during the load is honoured.
                if (changeGrid == 0) {
                    UserVideos.setAdapter(MyAsyncTasks.customAdapter);
                }
            }
        }.execute("Videosnew", String.valueOf(isfolder));
    }

    public void openLocalGallery() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), SELECT_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result with a data Uri is uploaded, whatever the request code.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            HandleUploadFiles(intent.getData());
        }
    }

    public void HandleUploadFiles(Uri uri) {
        Log.d("uploader", String.valueOf(uri));
        Activity activity = requireActivity();
        String selectedPath = String.valueOf(uri);
        // Copied on the UI thread, so the upload goes to the folder open at pick time.
        int folder = isfolder;
        String folderName = fileName_folder;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MainActivity.uploadFileNew(selectedPath, "single", sCloudFlag, folder, folderName, Integer.parseInt(accountType), UserVideos_List, null);
                // Reloads on the UI thread once the upload call returns.
                activity.runOnUiThread(() -> loadListing());
            }
        });
    }

    private void setnewmenu() {
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menu.clear();
                // The menu is cleared and inflated again each time, so the images screen's items
                // do not remain.
                menuInflater.inflate(R.menu.main, menu);
                SearchManager searchManager = (SearchManager) requireContext().getSystemService(Context.SEARCH_SERVICE);
                SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
                searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.addaVideo) {
                    openLocalGallery();
                    return true;
                } else if (itemId == R.id.changeGridView) {
                    if (changeGrid == 1) {
                        changeGrid = 0;
                        UserVideos.setVisibility(View.VISIBLE);
                        UserVideos_List.setVisibility(View.GONE);
                        // The grid takes the adapter of the last listing.
                        UserVideos.setAdapter(MyAsyncTasks.customAdapter);
                    } else {
                        changeGrid = 1;
                        UserVideos_List.setVisibility(View.VISIBLE);
                        UserVideos.setVisibility(View.GONE);
                    }
                    sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                    Snackbar mySnackbar = Snackbar.make(UserVideos_List, R.string.layoutchanged, Snackbar.LENGTH_SHORT);
                    mySnackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                    mySnackbar.show();
                    return true;
                } else if (itemId == R.id.newfolder) {
                    PhotosFragment.showNewFolderDialog(requireContext(), UserVideos_List, name -> {
                        MyAsyncTasks myAsyncTasks = new MyAsyncTasks(UserVideos_List, mProgressBar, root, fileName_folder, SearchQuery, null);
                        // Same path rule as images: inside "Clips", the name "Trip" is sent as
                        // "Clips/Trip"; "Video" names the media area.
                        myAsyncTasks.execute("CreateFolder", String.valueOf(isfolder), isfolder == 1 ? fileName_folder + "/" + name : name, "Video");
                        // Queued after the creation task, so the reload sees the new folder.
                        loadListing();
                    });
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Delegates to PhotosFragment.moveEntry, which works on the shared MyAsyncTasks lists.
     */
    public static void MoveFile(int position, Context context) {
        PhotosFragment.moveEntry(position, context);
    }

    /**
     * Only tells the server; the caller removes the row.
     */
    public static void DeleteImage(int i) {
        PhotosFragment.deleteEntry(i);
    }

    /**
     * Shows the last path segment of the entry in a snackbar.
     */
    static void ShowFileDetails(int i) {
        PhotosFragment.showDetails(i);
    }
}
