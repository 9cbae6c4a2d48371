/*
 * Shows the account's cloud entries in a list or a grid, opens files in viewer activities or steps
 * into subfolders, uploads files picked from the device, and offers context actions such as view,
 * delete, move, details, share and download. Listing is done by MyAsyncTasks, whose static
 * userFile, folderStringArray, folderItemCount and customAdapter are read by the click,
 * context-menu and move handlers, so a view position indexes those shared lists. The isfolder flag
 * and fileName_folder say which folder is open; they are saved to default SharedPreferences as
 * "isfolder" and "subDir" so a search can reopen that folder. onCreateView sets the static views
 * and the account id, token and cloud flag that the static delete and move helpers use, so it has
 * to run first.
 */
package com.dalritix.skycloudstorage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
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
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Multimap;
import com.dalritix.skycloudstorage.databinding.FragmentMyAccountBinding;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DocumentsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DocumentsFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Static so the static helpers DeleteFile, MoveFile and ShowFileDetails can anchor their
     * snackbars on it; it is assigned in onCreateView and stays null until then.
     */
    static ListView UserVideos_List;
    Bitmap mIcon_val;
    String[] imagetimeseperated;
    String[] imagetimeseperatedShort;
    List<String> Stringimagetimeseperated;
    private String SharethisFile;
    /**
     * The grid view; it and UserVideos_List are shown one at a time, switched by the
     * changeGridView menu item.
     */
    GridView UserVideos;
    /**
     * Position in the folder spinner chosen as the move destination; it indexes the folder lists
     * of whichever MoveFile opened the dialog.
     */
    static int holdselctedfolder;
    private static Spinner spinner;
    /**
     * Inflated layout of the open move dialog; the spinner listeners look up their label views in
     * it, so it must belong to the dialog currently shown.
     */
    static View alertView;
    List<String> separatedList;

    /**
     * One random index shared by the header slideshow and the header click, so tapping the header
     * opens the entry of separated at the position the slideshow last drew.
     */
    int rnd;
    /**
     * This fragment's own folder lists, replaced with empty lists in onCreateView; the instance
     * MoveFile reads these, while the static MoveFile reads the MyAsyncTasks lists of the same
     * names.
     */
    public static ArrayList<String> folderStringArray = new ArrayList<String>();
    static ArrayList<String> folderStringArray_short = new ArrayList<>();
    String[] separated_folder_item_count;
    static ArrayList<String> userFile = new ArrayList<>();
    static ArrayList<String> fileTime = new ArrayList<>();
    static ArrayList<String> fileSize = new ArrayList<>();
    static ArrayList<String> folderItemCount = new ArrayList<>();
    String imageTime;

    public static final String imageUrl = "com.example.myfirstapp.MESSAGE";
    public static final String imagegalleryUrls = "com.example.myfirstapp.MESSAGE";
    private String filemanagerstring;
    static ImageView noFilesImage;
    private String upLoadServerUri;
    private String selectedVideoPath;
    int countFiles;
    String currentString;
    String[] separated;
    String videoUrl;
    ImageView mainimage;
    TextView mainimageTime;
    TextView textView;
    TextView textView2;
    private boolean isChecked = false;
    String accountType;
    Uri uri;
    /**
     * myuid, checkidfsCloud and accessTokenSession are static so the static helpers can build
     * server requests; they are copied from MainActivity.getuserAccountDetails at the end of
     * onCreateView.
     */
    private static String myuid;
    static String filetomove_name;
    private static String checkidfsCloud;
    private static String accessTokenSession;
    TextView Badgetext;

    String SearchQuery;
    List<String> imageviewerUrlArrays;
    String currentstringimages;
    URL url;
    URL newurl;
    String imagespaceused;
    String imagespaceused_total;
    String fileName_folder;
    /**
     * Reference taken from MyAsyncTasks.userFile on a grid click or when a context menu is built;
     * the context actions index it with the menu position.
     */
    List<String> StringLIST;
    List<String> StringLIST_folderitemcount;

    TextView textView6;
    String str;
    String timeAgo;
    private LruCache<String, Bitmap> memoryCache;
    Multimap<String, String> multimap;
    ImagesCache cache;

    private static final String PLAYBACK_TIME = "play_time";
    private final int TIMEOUT_CONNECTION = 5000;//5sec
    private final int TIMEOUT_SOCKET = 30000;//30sec
    private final int BUFFER_SIZE = 5 * 1024;
    private String mParam2;

    VideoView videoView;
    VideoView videoView2;
    VideoView videoView3;
    VideoView videoView4;
    /**
     * Position of the entry being moved, recorded by both MoveFile versions and read later by the
     * spinner listeners and the Move button.
     */
    static int moveIndex;
    int countthis1 = 0;
    static int mswitch;
    int firsttimegridload = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 1 while the list is shown and 0 while the grid is shown; each toggle is saved under the
     * "gridlayout" preference key.
     */
    int changeGrid = 0;
    /**
     * 1 while a subfolder is open and 0 at the top level; it is passed to MyAsyncTasks as the
     * string "1" or "0".
     */
    public int isfolder = 0;
    private View view;
    static String filetomove_namefullpath;
    private MainActivity activity;
    Toolbar toolbar;
    private Uri fileUri;
    static String deletethisImage;
    ProgressBar mProgressBar;
    SharedPreferences sharedPreferences;
    CustomAdapter arrayadapter1;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> arrayadapter;
    static CustomAdapter customAdapter;
    private int mCurrentPosition = 0;
    private static final int PICK_PDF_FILE = 2;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final int SELECT_VIDEO = 1;

    AlertDialog.Builder builderz;

    /**
     * Application context, set at the end of onCreateView; the header animation and the menu's
     * search-service lookup use it, so both need the view to have been created.
     */
    static Context context;
    View root1;
    String type;
    /**
     * Name of the subfolder last opened by a click; uploads are sent with it as the target folder.
     */
    String holdFoldername;
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    NotificationCompat.Builder builder;
    ArrayList<String> list;
    Notification mNotification;
    ArrayList<String> spaceused = new ArrayList<String>();
    ArrayList<String> folder_spaceused = new ArrayList<String>();
    NotificationCompat.Builder mBuilder1;

    private Timer _timer = new Timer();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    /**
     * Built on the thread that constructs the fragment and used to schedule the header slideshow
     * on that thread.
     */
    Handler handler = new Handler();

    public DocumentsFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, where
     * onCreate reads them back; arguments survive the system recreating the fragment, unlike
     * constructor parameters.
     */
    public static DocumentsFragment newInstance(String param1, String param2) {
        DocumentsFragment fragment = new DocumentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are absent when the fragment was made with the no-argument newInstance,
        // which leaves mParam1 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public static DocumentsFragment newInstance() {
        return new DocumentsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Index 2 is the third bottom-navigation item; checking it keeps the bar in step with this
        // screen even when the fragment is shown without a tap on the bar.
        BottomNavigationView navBar = super.getActivity().findViewById(R.id.bottomNavigationView);
        MenuItem item = navBar.getMenu().getItem(2);
        item.setChecked(true);
        toolbar = getActivity().findViewById(R.id.toolbar);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The container is assumed non-null; views left in it are removed, and the new layout is
        // inflated without attaching so the fragment manager can add it.
        container.removeAllViews();
        root1 = inflater.inflate(R.layout.fragment_documents, container, false);
        // root1 has no parent yet, so getRootView returns root1 itself and the lookups below
        // search the inflated layout.
        View rootView = root1.getRootView();

        BottomNavigationView navBar = super.getActivity().findViewById(R.id.bottomNavigationView);
        MenuItem item = navBar.getMenu().getItem(2);
        item.setChecked(true);
        item.setCheckable(true);

        Badgetext = rootView.findViewById(R.id.badge_view1);
        View badgeholder = rootView.findViewById(R.id.badge_view);

        setnewmenu();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The saved layout choice is read here, but changeGrid is set to 1 a few steps later, so
        // it starts at 1 for each new view whatever was saved.
        changeGrid = sharedPreferences.getInt("gridlayout", changeGrid);

        MainActivity.recordlastfragment("Documents");
        ListPreference listPreference = new ListPreference(getActivity());
        type = "files";
        changeGrid = 1;
        // Fresh empty lists for every created view; since the fields are static, a move dialog
        // opened later sees only what was added after this point.
        folderStringArray = new ArrayList<String>();
        folderStringArray_short = new ArrayList<>();


        badgeholder.setVisibility(View.INVISIBLE);

        FloatingActionButton fab = getActivity().findViewById(R.id.fab);

        // The floating button and, while separated is unset, the header image both open the device
        // picker through openLocalGallery.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar mySnackbar = Snackbar.make(view, "wow.", Snackbar.LENGTH_LONG);
                mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                openLocalGallery();

            }
        });

        cache = ImagesCache.getInstance();
        noFilesImage = root1.findViewById(R.id.noimage);
        Intent intent = getActivity().getIntent();

        // A search submitted from the toolbar arrives as an ACTION_SEARCH activity intent. The
        // query is kept and the saved folder state restored; only when a subfolder was open is a
        // listing started, with the query, fileName_folder still naming that folder, and the flag
        // reset to "0" just before.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            SearchQuery = intent.getStringExtra(SearchManager.QUERY);
            fileName_folder = sharedPreferences.getString("subDir", fileName_folder);
            isfolder = sharedPreferences.getInt("isfolder", isfolder);
            if (isfolder == 1) {
                isfolder = 0;
                mProgressBar = root1.findViewById(R.id.progress_bar);
                new MyAsyncTasks (UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext).execute("Files", String.valueOf(isfolder));
            }


            // Clearing the action stops the next view creation, which reads the same activity
            // intent, from running the search branch again.
            intent.setAction("");

        }


        // Enabled from the start, so the back key is handled here while this view is alive:
        // leaving a subfolder relists, and otherwise the back stack is popped at once.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leave the open subfolder first, otherwise pop the fragment
                if (isfolder == 1) {
                    isfolder = 0;


                    // The refresh runs with isfolder now 0 while fileName_folder still holds the
                    // folder just left.
                    mProgressBar = root1.findViewById(R.id.progress_bar);
                    listIntoGrid();

                } else {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        };

        // The owner is this fragment's view, so the callback goes with it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        ((MainActivity) getActivity()).checkinternet();
        // Lifts the StrictMode thread policy on the current thread, so network and disk work done
        // on it, such as the slideshow's image download and the stream opening in DownloadFile, is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        UserVideos = rootView.findViewById(R.id.imagegrids);
        UserVideos_List = rootView.findViewById(R.id.imagegrids_list);
        mainimage = rootView.findViewById(R.id.imageView);
        mainimageTime = rootView.findViewById(R.id.mainimageTime);
        // 51 of 255 leaves the label background about 20 percent opaque so the image behind shows
        // through.
        mainimageTime.getBackground().setAlpha(51);

        // Every 10 seconds show a random image from the list in the header
        handler.postDelayed(new Runnable() {
            public void run() {
                if (imageviewerUrlArrays != null) {
                    // rnd is drawn from 0 to size minus 1 of imageviewerUrlArrays and then indexes
                    // StringLIST and imagetimeseperated, so those must be at least as long, and
                    // the list must not be empty since nextInt rejects a bound of 0.
                    int size = imageviewerUrlArrays.size();
                    rnd = new Random().nextInt(size);
                    try {
                        newurl = new URL(StringLIST.get(rnd));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        String url1 = StringLIST.get(rnd);
                        // Only entries whose last path segment has a dot are fetched: for
                        // ".../Files/Photos" nothing is downloaded and the previous bitmap is
                        // shown again, while ".../Files/cat.jpg" is decoded into mIcon_val.
                        String fileName = url1.substring(url1.lastIndexOf('/') + 1);
                        if (fileName.contains(".")) {
                            // The image is fetched and decoded on the thread that runs the
                            // handler, which the relaxed thread policy above permits.
                            InputStream in = newurl.openConnection().getInputStream();
                            mIcon_val = BitmapFactory.decodeStream(in);
                            in.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Uses the static context set at the end of onCreateView, which is in place
                    // well before the first 10-second tick.
                    ImageViewAnimatedChange(context, mainimage, mIcon_val);
                    mainimageTime.setText(imagetimeseperated[rnd]);


                    handler.postDelayed(this, 10000);
                }

            }
        }, 10000);

        // Registering both views lets a long press on either build the same context menu through
        // onCreateContextMenu.
        registerForContextMenu(UserVideos);
        registerForContextMenu(UserVideos_List);

        // The entry's last path segment decides the action: a name with a dot such as "notes.txt"
        // opens in DocViewer with the whole userFile list, while one without, such as "Photos",
        // becomes the open folder and is listed.
        UserVideos_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String fileName = MyAsyncTasks.userFile.get(position).substring(MyAsyncTasks.userFile.get(position).lastIndexOf('/') + 1);
                mProgressBar = root1.findViewById(R.id.progress_bar);
                // The progress bar is made visible before either branch runs.
                mProgressBar.setVisibility(View.VISIBLE);

                if (fileName.contains(".")) {
                    Intent downloaderIntent = new Intent(getActivity(), DocViewer.class);
                    downloaderIntent.putExtra("userid", myuid);
                    downloaderIntent.putExtra("accesstoken", accessTokenSession);
                    downloaderIntent.putExtra("imageUrl", MyAsyncTasks.userFile.get(position));
                    downloaderIntent.putStringArrayListExtra("imagegalleryUrls", MyAsyncTasks.userFile);
                    downloaderIntent.putExtra("imageName", MyAsyncTasks.userFile.get(position));
                    Toast.makeText(getActivity(), R.string.openingimage, Toast.LENGTH_SHORT).show();
                    startActivity(downloaderIntent);
                    isfolder = 0;
                } else {
                    isfolder = 1;
                    holdFoldername = fileName;
                    fileName_folder = fileName;
                    // The folder state is saved so that a later search can restore fileName_folder
                    // and the flag.
                    sharedPreferences.edit().putInt("isfolder", isfolder).putString("subDir", fileName_folder).apply();
                    mProgressBar = root1.findViewById(R.id.progress_bar);
                    new MyAsyncTasks (UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext).execute("Files", String.valueOf(isfolder));
                }

            }
        });

        // Same file-or-folder split as the list, but files open in ImageViewerActivity with
        // imageviewerUrlArrays as the gallery, and folders go through listIntoGrid so the grid
        // gets the new adapter.
        UserVideos.setOnItemClickListener((parent, v, position, id) -> {
            StringLIST = MyAsyncTasks.userFile;
            String fileName = StringLIST.get(position).substring(StringLIST.get(position).lastIndexOf('/') + 1);
            if (fileName.contains(".")) {
                Intent downloaderIntent = new Intent(getActivity(), ImageViewerActivity.class);
                downloaderIntent.putExtra("userid", myuid);
                downloaderIntent.putExtra("accesstoken", accessTokenSession);
                downloaderIntent.putExtra("imageUrl", StringLIST.get(position));
                downloaderIntent.putStringArrayListExtra("imagegalleryUrls", (ArrayList<String>) imageviewerUrlArrays);
                downloaderIntent.putExtra("imageName", StringLIST.get(position));
                Toast.makeText(getActivity(), R.string.openingimage, Toast.LENGTH_SHORT).show();
                startActivity(downloaderIntent);
                isfolder = 0;
            } else {
                isfolder = 1;
                holdFoldername = fileName;
                fileName_folder = fileName;
                sharedPreferences.edit().putInt("isfolder", isfolder).putString("subDir", fileName_folder).apply();
                mProgressBar = root1.findViewById(R.id.progress_bar);

                listIntoGrid();
            }
        });

        // separated is set only after a context menu was built or a folder was created; until then
        // the header acts as an upload button.
        mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent downloaderIntent = new Intent(getActivity(), ImageViewerActivity.class);

                if (separated != null) {
                    downloaderIntent.putExtra("userid", myuid);
                    downloaderIntent.putExtra("accesstoken", accessTokenSession);
                    downloaderIntent.putExtra("imageUrl", separated[rnd]);
                    downloaderIntent.putStringArrayListExtra("imagegalleryUrls", (ArrayList<String>) imageviewerUrlArrays);
                    downloaderIntent.putExtra("imageName", separated[rnd]);
                    Toast.makeText(getActivity(), R.string.openingimage, Toast.LENGTH_SHORT).show();
                    startActivity(downloaderIntent);
                } else {
                    openLocalGallery();
                }
            }
        });

        mProgressBar = rootView.findViewById(R.id.progress_bar);
        // Initial listing for the current folder flag, started before the account values below are
        // read.
        new MyAsyncTasks (UserVideos_List, mProgressBar,rootView,fileName_folder,SearchQuery,Badgetext).execute("Files", String.valueOf(isfolder));
        Intent intents = getActivity().getIntent();
        String action = intents.getAction();
        String type = intents.getType();

        // The account values come by index from MainActivity: 3 is the user id, 2 the account
        // type, 5 the access token and 6 the cloud flag. The handlers set up above read them only
        // when they fire, after this has run.
        context = super.getActivity().getApplicationContext();
        MainActivity accountIdvalue = (MainActivity) getActivity();
        String[] accountvalues = MainActivity.getuserAccountDetails();
        myuid = accountvalues[3];
        accountType = accountvalues[2];
        accessTokenSession = accountvalues[5];
        checkidfsCloud = accountvalues[6];

        return rootView;
    }

    /** Lists the open folder into the list, and into the grid once it is in. */
    private void listIntoGrid() {
        // The anonymous subclass calls super.onPostExecute first and only then hands
        // MyAsyncTasks.customAdapter to the grid, so the grid gets the adapter as it stands after
        // the base class has handled the result.
        new MyAsyncTasks (UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                UserVideos.setAdapter(MyAsyncTasks.customAdapter);
            }
        }.execute("Files", String.valueOf(isfolder));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch returns true, and so does the fall-through for unknown ids, which marks
        // every item as handled.
        int itemId = item.getItemId();
        if (itemId == R.id.addaVideo) {
            openLocalGallery();
            return true;
        } else if (itemId == R.id.appsettings) {
            Intent intents3 = new Intent(getActivity(), Settings.class);
            startActivity(intents3);
            return true;
        } else if (itemId == R.id.changeGridView) {
            // Toggles from list (1) to grid (0) or back; the chosen view gets arrayadapter and the
            // other is hidden with GONE so it takes no space.
            if (changeGrid == 1) {
                changeGrid = 0;
                sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();

                UserVideos.setVisibility(View.VISIBLE);
                UserVideos_List.setVisibility(View.GONE);
                UserVideos.setAdapter(arrayadapter);
            } else if (changeGrid == 0) {
                changeGrid = 1;
                sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                UserVideos_List.setVisibility(View.VISIBLE);
                UserVideos.setVisibility(View.GONE);
                UserVideos_List.setAdapter(arrayadapter);
            }
            Snackbar mySnackbar = Snackbar.make(UserVideos, R.string.layoutchanged, Snackbar.LENGTH_SHORT);
            mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
            mySnackbar.show();
            return true;
        } else if (itemId == R.id.myAccount) {
            return true;
        } else if (itemId == R.id.newfolder) {
            // A plain text field built in code serves as the dialog's content view.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
            builder.setTitle(getString(R.string.foldername));

            final EditText input = new EditText(getContext());
            input.setHint(getString(R.string.placeholder_newfolder));
            input.setInputType(InputType.TYPE_CLASS_TEXT);

            builder.setView(input);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String folderName = input.getText().toString();
                    // Same rejection rule as the menu provider: an empty or blank name.
                    if (!folderName.trim().isEmpty()) {
                        List<String> list = new ArrayList<String>();
                        list.add(input.getText().toString());
                    } else {
                        Snackbar mySnackbar6 = Snackbar.make(UserVideos, R.string.foldernameerror, Snackbar.LENGTH_SHORT);
                        mySnackbar6.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                        mySnackbar6.show();
                    }
                }

            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();
            return true;
        } else if (itemId == R.id.download) {
            confirmDialog();

            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
            final AlertDialog alert = builder2.create();
            alert.setMessage(getString(R.string.downloadthisfile));

            alert.show();
            return true;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The long-pressed position; the same position reaches onContextItemSelected through the
        // item's menu info.
        int k = info.position;
        // The menu and its actions work on the entries of the current listing.
        StringLIST = MyAsyncTasks.userFile;
        // separated copies the current entries into an array; ShareFile and the header click index
        // this copy, so it keeps the order it had when the menu opened.
        separated = StringLIST.toArray(new String[0]);
        String fileName = StringLIST.get(k).substring(StringLIST.get(k).lastIndexOf('/') + 1);
        // Files get the file menu and folders the folder menu; for a folder, fileName_folder is
        // set to its name, which later listings and folder creation then use.
        if (fileName.contains(".")) {
            inflater.inflate(R.menu.gridmenu, menu);
        } else {
            inflater.inflate(R.menu.gridmenu4folders, menu);
            fileName_folder = fileName;
        }

        Log.v("Can Vibrate", StringLIST.get(k));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // info.position is the row that was long-pressed; StringLIST was pointed at the current
        // entries when the menu was built, so the two line up.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int index = info.position;
        Log.v("Can Vibrate3:", String.valueOf(index));

        int itemId = item.getItemId();
        if (itemId == R.id.viewimage) {

            Intent downloaderIntent = new Intent(getActivity(), ImageViewerActivity.class);
            downloaderIntent.putExtra("userid", myuid);
            downloaderIntent.putExtra("accesstoken", accessTokenSession);
            downloaderIntent.putExtra("imageUrl", StringLIST.get(index));
            // The gallery list goes in as a Serializable extra here rather than as a
            // string-array-list extra.
            downloaderIntent.putExtra("imagegalleryUrls", (Serializable) imageviewerUrlArrays);
            downloaderIntent.putExtra("imageName", StringLIST.get(index));
            Toast.makeText(getActivity(), R.string.openingimage, Toast.LENGTH_SHORT).show();
            startActivity(downloaderIntent);
            return true;
        } else if (itemId == R.id.delete) {
            // As the row menu does: the server deletes the entry and its row goes.
            DeleteFile(index);
            // The row goes before the server replies; DeleteFile has already copied the entry's
            // name on this thread, so the shift of rows does not change the name it took.
            MyAsyncTasks.customAdapter.removeRow(index);
            MyAsyncTasks.customAdapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.lock) {

            Snackbar mySnackbar12 = Snackbar.make(UserVideos, R.string.avinnetrelease, Snackbar.LENGTH_SHORT);
            mySnackbar12.getView().setBackgroundResource(R.drawable.gradientsnackbar);
            mySnackbar12.show();
            return true;
        } else if (itemId == R.id.move) {
            // The static MoveFile is used, with the activity as the context for inflating the
            // layout and building the dialog.
            MoveFile(index, getActivity());
            return true;
        } else if (itemId == R.id.rename) {
            return true;
        } else if (itemId == R.id.details) {
            ShowFileDetails(index);
            return true;
        } else if (itemId == R.id.share) {
            ShareFile(index);
            return true;
        } else if (itemId == R.id.download) {
            try {

                // IO failures while starting the download are printed, and the menu item still
                // counts as handled.
                DownloadFile("dummy", index);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onContextItemSelected(item);

    }

    /**
     * Saves the entry at index of StringLIST under its last path segment in the public Downloads
     * directory in two ways: a DownloadManager request is enqueued, and the stream opened here is
     * copied to a file of the same name.
     */
    public void DownloadFile(String path, int index) throws IOException {
        String fileUrl = StringLIST.get(index);
        URL url = new URL(fileUrl);
        URLConnection connection = url.openConnection();
        // This connection is used only to log the content length; the data is read through the
        // separate url.openStream call.
        connection.connect();
        Log.d("ANDRO_ASYNC", fileUrl + connection.getContentLength());
        InputStream input = new BufferedInputStream(url.openStream());
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(fileUrl);

        String fileName = file.getName();
        // The output file is created before any data is read, as the Downloads path plus "/" plus
        // the name, for example ".../Download/report.pdf".
        OutputStream output = new FileOutputStream(downloadsDir + "/" + fileName);

        // The name must contain a dot: "report.pdf" gives ".pdf", while a name without one makes
        // lastIndexOf return -1 and substring throw.
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileExtension));
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);
        // A request holds one destination and each setDestination call replaces it, so the public
        // Downloads directory is the one in effect.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName); // Set the destination directory
        request.setVisibleInDownloadsUi(true); // Make the download visible in the Downloads app
        request.allowScanningByMediaScanner(); // Allow the download to be scanned by the media scanner
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The completion snackbar is shown as soon as the request is built, before the download
        // has run.
        Snackbar mySnackbar6 = Snackbar.make(UserVideos, R.string.downloadcomplete, Snackbar.LENGTH_SHORT);
        mySnackbar6.getView().setBackgroundResource(R.drawable.gradientsnackbar);
        mySnackbar6.show();
        long download = downloadManager.enqueue(request);

        // Calling run() instead of start() executes the copy on the calling thread, so
        // DownloadFile returns only after the stream is copied.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                byte data[] = new byte[1024];
                try {

                    int read;
                    // read returns the byte count or -1 at the end; only that many bytes are
                    // written, so a 2500-byte file goes out as 1024, 1024 and 452.
                    while ((read = input.read(data)) != -1) {
                        output.write(data, 0, read);
                    }
                    try {
                        // flushing output

                        output.flush();

                        // closing streams
                        output.close();
                        input.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        thread.run();
    }

    /**
     * A yes/no dialog whose no button cancels it.
     */
    private void confirmDialog() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.rusure).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        }).show();
    }


    /**
     * Shares the entry text through ACTION_SEND as plain text. It indexes separated, the copy made
     * when the context menu opened, so index must be a position from that menu.
     */
    public void ShareFile(int index) {
        SharethisFile = separated[index];
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The subject is the word "someone" followed by the localized has-shared string.
        share.putExtra(Intent.EXTRA_SUBJECT, "someone " + getString(R.string.hassharedafile));
        share.putExtra(Intent.EXTRA_TEXT, SharethisFile);
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * Move dialog over this fragment's own folderStringArray lists, with the fragment itself as
     * the spinner listener so onItemSelected fills in the labels and the destination.
     */
    public void MoveFile(int arrayInt) {
        moveIndex = arrayInt;

        // With no known folders there is nowhere to move to, so only a snackbar is shown.
        if (folderStringArray.size() == 0) {
            Snackbar mySnackbar = Snackbar.make(UserVideos, R.string.createfolderfirst, Snackbar.LENGTH_SHORT);
            mySnackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
            mySnackbar.show();
        } else {

            for (int i = 0; i < folderStringArray.size(); i++) {
                Log.v("folderz:", folderStringArray.get(i));
            }
            alertView = getLayoutInflater().inflate(R.layout.selectsubfolder, null);
            spinner = alertView.findViewById(R.id.subfolders_spinner);
            ArrayAdapter ad = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, folderStringArray_short);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(ad);
            spinner.setOnItemSelectedListener(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);


            builder.setTitle("Pick a new location");

            builder.setView(alertView);
            // Not cancelable, so only Cancel or Move closes the dialog.
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Toast.makeText(getActivity().getBaseContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setPositiveButton("Move", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // holdselctedfolder is set by onItemSelected; a spinner reports its first item
                    // once laid out, so a destination is set even without a pick.
                    Log.v("which", folderStringArray_short.get(holdselctedfolder));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // The background thread only posts back to the UI thread, so
                                // Movethisfile and the list updates run there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MainActivity.Movethisfile(filetomove_namefullpath, folderStringArray.get(holdselctedfolder), checkidfsCloud, accessTokenSession, myuid)) {
                                            Snackbar mySnackbar6 = Snackbar.make(UserVideos, R.string.filemoved, Snackbar.LENGTH_SHORT);
                                            mySnackbar6.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                                            mySnackbar6.show();

                                            deletethisImage = separated[arrayInt];
                                            // On success the entry and its time label leave their
                                            // lists at the same index, and a fresh ArrayAdapter
                                            // over StringLIST is set on both views.
                                            StringLIST.remove(arrayInt);
                                            Stringimagetimeseperated.remove(arrayInt);
                                            arrayadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, StringLIST);
                                            UserVideos.setAdapter(arrayadapter);
                                            UserVideos_List.setAdapter(arrayadapter);
                                            mswitch = 1;
                                            arrayadapter.notifyDataSetChanged();
                                        } else {
                                            Snackbar mySnackbar = Snackbar.make(UserVideos, R.string.unabletomovefile, Snackbar.LENGTH_SHORT);
                                            mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                            mySnackbar.show();
                                        }


                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });

            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }

    /**
     * Removes entry i locally, rebuilds the adapter for both views, then asks the server on a new
     * thread to delete it. Index i must line up across separated, imageviewerUrlArrays, StringLIST
     * and Stringimagetimeseperated.
     */
    public void DeleteImage(int i) {

        deletethisImage = separated[i];
        String fileName = deletethisImage.substring(deletethisImage.lastIndexOf('/') + 1);
        // A name without a dot is a folder, so it is also removed from the folder lists; an index
        // error there is printed and the removal goes on.
        if (!fileName.contains(".")) {
            if (folderStringArray.size() > 0) {
                try {
                    folderStringArray.remove(i);
                    folderStringArray_short.remove(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The list removals run only when StringLIST is non-empty.
        if (StringLIST.size() > 0) {
            imageviewerUrlArrays.remove(i);
            StringLIST.remove(i);
            Stringimagetimeseperated.remove(i);
        }

        arrayadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, StringLIST);
        UserVideos.setAdapter(arrayadapter);
        UserVideos_List.setAdapter(arrayadapter);
        mswitch = 1;

        UserVideos.deferNotifyDataSetChanged();
        mswitch = 1;
        UserVideos_List.deferNotifyDataSetChanged();
        arrayadapter.notifyDataSetChanged();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    URL Url;
                    // When the cloud flag is "1" the query carries an extra sCloud=1 parameter;
                    // otherwise the request is the same.
                    if (checkidfsCloud.equals("1")) {
                        Url = new URL("https://scloud.live/api/api.php?AccountId=" + myuid + "&Delete=1&sCloud=1" + "&AccessToken=" + accessTokenSession);
                    } else {
                        Url = new URL("https://scloud.live/api/api.php?AccountId=" + myuid + "&Delete=1" + "&AccessToken=" + accessTokenSession);
                    }
                    HttpURLConnection con = (HttpURLConnection) Url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json; utf-8");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoOutput(true);
                    // JSONObject.quote escapes and wraps each value, so a name like a"b.txt is
                    // sent as "a\"b.txt"; the body reads {"Filename":"...","Id":"..."}.
                    String jsonInputString = "{\"Filename\":" + JSONObject.quote(deletethisImage) + ",\"Id\":" + JSONObject.quote(myuid) + "}";
                    try (OutputStream os = con.getOutputStream()) {

                        byte[] input = jsonInputString.getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }

                    // The reply lines are trimmed and joined, then parsed as JSON; only a result
                    // of "1" produces the deleted snackbar, and a missing result key throws
                    // JSONException, which is printed.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine = null;
                        while ((responseLine = br.readLine()) != null) {
                            response.append(responseLine.trim());
                        }
                        System.out.println(response.toString());
                        con.disconnect();
                        JSONObject reply = new JSONObject(String.valueOf(response));
                        String result = reply.getString("result");

                        if (result.equals("1")) {
                            Snackbar mySnackbar6 = Snackbar.make(UserVideos, R.string.deleted, Snackbar.LENGTH_SHORT);
                            mySnackbar6.getView().setBackgroundResource(R.drawable.gradiantblue);
                            mySnackbar6.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    /**
     * Slides the view out to the right, and when that ends sets the new bitmap and slides it in
     * from the left, so the old image is the one leaving and the new one the one arriving.
     */
    public static void ImageViewAnimatedChange(Context c, final ImageView v, final Bitmap new_image) {
        final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.slide_out_right);
        final Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.slide_in_left);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swapping inside onAnimationEnd of the outgoing animation keeps the new image
                // hidden until the old one is gone; a null bitmap leaves the view empty.
                v.setImageBitmap(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                v.startAnimation(anim_in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(anim_out);
    }

    /**
     * Vibrates for 400 ms when the device has a vibrator, then opens a chooser for
     * ACTION_GET_CONTENT over any MIME type with multiple selection allowed; the result comes back
     * to onActivityResult under SELECT_VIDEO.
     */
    public void openLocalGallery() {

        Vibrator v = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v.hasVibrator()) {
            v.vibrate(400);
        }

        Intent intent = new Intent();
        Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        intent.putExtra(Intent.EXTRA_STREAM, selectedVideoPath);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.ACTION_SEND_MULTIPLE, true);
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_VIDEO);
    }

    /**
     * Only RESULT_OK is handled and the request code is not checked, so any successful result is
     * treated as a pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (resultCode == Activity.RESULT_OK) {
            String action = intent.getAction();
            Uri data = intent.getData();

            Log.d("uploader4", String.valueOf(intent.getData()));

            // A multiple pick comes as ClipData with no data URI: each picked file is uploaded.
            if (data == null && intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    HandleUploadFiles(intent.getClipData().getItemAt(i).getUri());
                }
            } else {
                HandleUploadFiles(data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        ViewGroup viewGroup = this.getActivity().findViewById(R.id.container);
        super.onDestroyView();

        binding = null;
    }

    /**
     * Listener for the spinner of the instance MoveFile: fills the two labels and records which as
     * the destination. A spinner reports its first selection once laid out, so this also runs
     * without a tap.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
        Log.v("ha:", String.valueOf(which));
        TextView textView14 = alertView.findViewById(R.id.textView14);
        TextView textView15 = alertView.findViewById(R.id.textView15);


        // moveIndex indexes StringLIST here, as set by the instance MoveFile.
        filetomove_namefullpath = StringLIST.get(moveIndex);
        filetomove_name = StringLIST.get(moveIndex).substring(StringLIST.get(moveIndex).lastIndexOf('/') + 1);
        textView15.setText(" Move " + filetomove_name);
        textView14.setText(" To folder (" + folderStringArray_short.get(which) + ")");
        holdselctedfolder = which;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private FragmentMyAccountBinding binding;

    /**
     * Registers the toolbar menu against this view's lifecycle at RESUMED, so its items are
     * present only while the view is resumed and go away with it.
     */
    private void setnewmenu() {


        this.requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Add menu items here
                menu.clear();
                // The menu was just cleared, so after inflating main it holds only main's items.
                menuInflater.inflate(R.menu.main, menu);
                SearchManager searchManager = null;
                // The search service is fetched only on API level 23 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
                }
                MenuItem searchItem = menu.findItem(R.id.app_bar_search);
                SearchView searchView = (SearchView) searchItem.getActionView();
                // Linking the search view to the activity's searchable configuration makes a
                // submitted query come back as an ACTION_SEARCH intent, the action onCreateView
                // looks for.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Handle menu item selection
                int itemId = menuItem.getItemId();
                if (itemId == R.id.addaVideo) {
                    openLocalGallery();
                    return true;
                } else if (itemId == R.id.appsettings) {
                    return true;
                } else if (itemId == R.id.myAccount) {
                    return true;
                } else if (itemId == R.id.changeGridView) {
                    // Same toggle as the options menu, except both views are given
                    // MyAsyncTasks.customAdapter.
                    if (changeGrid == 1) {
                        changeGrid = 0;
                        sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();

                        UserVideos.setVisibility(View.VISIBLE);
                        UserVideos_List.setVisibility(View.GONE);
                        UserVideos.setAdapter(MyAsyncTasks.customAdapter);
                    } else if (changeGrid == 0) {
                        changeGrid = 1;
                        sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                        UserVideos_List.setVisibility(View.VISIBLE);
                        UserVideos.setVisibility(View.GONE);
                        UserVideos_List.setAdapter(MyAsyncTasks.customAdapter);
                    }
                    Snackbar mySnackbar = Snackbar.make(UserVideos, R.string.layoutchanged, Snackbar.LENGTH_SHORT);
                    mySnackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                    mySnackbar.show();
                    return true;

                } else if (itemId == R.id.newfolder) {
                    // show() comes before the lookups because the dialog's views exist only once
                    // it has been created; findViewById on it earlier would find nothing.
                    final androidx.appcompat.app.AlertDialog alertDialog =
                            new MaterialAlertDialogBuilder(getContext(), R.style.CustomAlertDialog)
                                    .setView(R.layout.newfolder)
                                    .show();

                    EditText input = alertDialog.findViewById(R.id.input1);
                    Button backButton = alertDialog.findViewById(R.id.button6);
                    Button okButton = alertDialog.findViewById(R.id.button5);

                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String folderName = input.getText().toString();
                            // An empty or blank name is rejected.
                            if (!folderName.trim().isEmpty()) {
                                List<String> list = new ArrayList<String>();
                                list.add(input.getText().toString());
                                mProgressBar = root1.findViewById(R.id.progress_bar);
                                MyAsyncTasks myAsyncTasks = new MyAsyncTasks (UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext);
                                // Inside a subfolder the new name is joined to it, so "Photos" and
                                // "Trips" give "Photos/Trips"; at top level "Trips" is sent alone.
                                if (isfolder == 1) {
                                    myAsyncTasks.execute("CreateFolder", String.valueOf(isfolder), fileName_folder + "/" + list.get(0), "Files");
                                } else {
                                    myAsyncTasks.execute("CreateFolder", String.valueOf(isfolder), list.get(0), "Files");
                                }
                                alertDialog.cancel();
                                if (MyAsyncTasks.userFile != null) {
                                    String[] newFolderArray = new String[1];
                                    // "showthisfile=Files/" is 19 characters, so marker + 19 keeps
                                    // the prefix through "Files/" and the name follows, giving
                                    // "...showthisfile=Files/Trips".
                                    String url2 = "https://my.scloud.live/sCloudv3/fileviewer1.php?utok=" + accessTokenSession + "&showthisfile=Files/";
                                    int marker = url2.indexOf("showthisfile=Files/");
                                    String newFolderEntry = url2.substring(0, marker + 19) + list.get(0);
                                    newFolderArray[0] = newFolderEntry;
                                    MyAsyncTasks.userFile.add(newFolderEntry);
                                    // newFolderArray is large enough for the one-element list, so
                                    // toArray copies into it and separated ends up holding the
                                    // typed name.
                                    separated = list.toArray(newFolderArray);
                                    Snackbar mySnackbar = Snackbar.make(UserVideos_List, R.string.newfolder, Snackbar.LENGTH_SHORT);
                                    mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    mySnackbar.show();
                                }

                                // A fresh "Files" listing is started right after the create
                                // request, for the same folder flag.
                                new MyAsyncTasks(UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext).execute("Files", String.valueOf(isfolder));

                            } else {
                                Snackbar mySnackbar6 = Snackbar.make(UserVideos_List, R.string.foldernameerror, Snackbar.LENGTH_SHORT);
                                mySnackbar6.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                                mySnackbar6.show();
                            }
                        }
                    });
                    getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    return true;
                } else if (itemId == R.id.download) {
                    confirmDialog();

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                    final AlertDialog alert = builder2.create();
                    alert.setMessage(getString(R.string.downloadthisfile));

                    alert.show();
                    return true;
                }
                // Unknown ids also return true, so they are treated as handled here.
                return true;

            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Uploads one picked URI on AsyncTask's background executor and then starts a listing of the
     * open folder. accountType must be a decimal string, since Integer.parseInt runs before the
     * upload call.
     */
    public void HandleUploadFiles(Uri uri) {

        Log.d("uploader", String.valueOf(uri));
        ArrayList<String> list2 = new ArrayList<String>();

        selectedVideoPath = String.valueOf(uri);
        final String path = selectedVideoPath;
        // AsyncTask.execute(Runnable) uses the serial executor, so several picked files upload one
        // after another in pick order.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MainActivity.uploadFileNew(path, "single", checkidfsCloud, isfolder, holdFoldername, Integer.parseInt(accountType), UserVideos_List, null);

                mProgressBar = root1.findViewById(R.id.progress_bar);
                new MyAsyncTasks (UserVideos_List, mProgressBar,root1,fileName_folder,SearchQuery,Badgetext).execute("Files", String.valueOf(isfolder));

            }
        });
    }


    /**
     * Deletes the entry at i of MyAsyncTasks.userFile on the server: the name is read here on the
     * caller's thread, and the POST goes out on a new thread with the same body and reply handling
     * as DeleteImage.
     */
    public static void DeleteFile(int i) {

        deletethisImage = MyAsyncTasks.userFile.get(i);
        String fileName = deletethisImage.substring(deletethisImage.lastIndexOf('/') + 1);

        if (MyAsyncTasks.userFile.size() == 0) {
            noFilesImage.setVisibility(View.VISIBLE);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    URL Url;
                    if (checkidfsCloud.equals("1")) {
                        Url = new URL("https://scloud.live/api/api.php?AccountId=" + myuid + "&Delete=1&sCloud=1" + "&AccessToken=" + accessTokenSession);
                    } else {
                        Url = new URL("https://scloud.live/api/api.php?AccountId=" + myuid + "&Delete=1" + "&AccessToken=" + accessTokenSession);
                    }
                    HttpURLConnection con = (HttpURLConnection) Url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json; utf-8");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoOutput(true);
                    String jsonInputString = "{\"Filename\":" + JSONObject.quote(deletethisImage) + ",\"Id\":" + JSONObject.quote(myuid) + "}";
                    try (OutputStream os = con.getOutputStream()) {

                        byte[] input = jsonInputString.getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }
                    // Logs the entry and the exact JSON body that was sent.
                    Log.v("deletefile:", "imageurl:" + deletethisImage + "|" + jsonInputString);
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine = null;
                        while ((responseLine = br.readLine()) != null) {
                            response.append(responseLine.trim());
                        }
                        System.out.println(response.toString());
                        con.disconnect();

                        Log.d("showme:", String.valueOf(response));
                        JSONObject reply = new JSONObject(String.valueOf(response));
                        String result = reply.getString("result");
                        Log.d("gres", String.valueOf(response));
                        if (result.equals("1")) {
                            Snackbar mySnackbar6 = Snackbar.make(UserVideos_List, R.string.deleted, Snackbar.LENGTH_SHORT);
                            mySnackbar6.getView().setBackgroundResource(R.drawable.gradiantblue);
                            mySnackbar6.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Move dialog over the MyAsyncTasks folder lists, inflated with the given context; Move bumps
     * the destination's item count, removes the row at once and then asks the server on a new
     * thread.
     */
    public static void MoveFile(int index, Context context) {
        moveIndex = index;

        if (MyAsyncTasks.folderStringArray.size() == 0) {
            Snackbar mySnackbar = Snackbar.make(UserVideos_List, R.string.createfolderfirst, Snackbar.LENGTH_SHORT);
            mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
            mySnackbar.show();
        } else {

            for (int i = 0; i < MyAsyncTasks.folderStringArray.size(); i++) {
                Log.v("folderz:", MyAsyncTasks.folderStringArray.get(i));
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            alertView = inflater.inflate(R.layout.selectsubfolder, null);
            spinner = alertView.findViewById(R.id.subfolders_spinner);
            ArrayAdapter ad = new ArrayAdapter(context, android.R.layout.simple_spinner_item, MyAsyncTasks.folderStringArray_short);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(ad);

            // Only react to real selection changes, not the initial callback; the Move button
            // starts from the folder shown first.
            int[] currentSelection = {spinner.getSelectedItemPosition()};
            // currentSelection is a one-element array because the anonymous listener must change
            // it, and captured locals have to be effectively final.
            holdselctedfolder = currentSelection[0];
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
                    if (currentSelection[0] != which) {
                        TextView textView15 = alertView.findViewById(R.id.textView15);

                        // The entry comes from moveIndex, while textView15 shows the chosen
                        // folder's short name.
                        filetomove_namefullpath = MyAsyncTasks.userFile.get(moveIndex);
                        filetomove_name = MyAsyncTasks.userFile.get(moveIndex).substring(MyAsyncTasks.userFile.get(moveIndex).lastIndexOf('/') + 1);
                        textView15.setText(" Move " + MyAsyncTasks.folderStringArray_short.get(which));

                        holdselctedfolder = which;
                    }
                    currentSelection[0] = which;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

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
                    // The entry is read before the row is removed below, because moveIndex no longer
                    // points at it once the list shifts.
                    String fileMove = MyAsyncTasks.userFile.get(moveIndex);
                    filetomove_name = MyAsyncTasks.userFile.get(moveIndex).substring(MyAsyncTasks.userFile.get(moveIndex).lastIndexOf('/') + 1);

                    int itemCount = 0;
                    // The counts are aligned with the rows, so the destination's is at its row.
                    int folderRow = MyAsyncTasks.userFile.indexOf(MyAsyncTasks.folderStringArray.get(holdselctedfolder));

                    // An empty count string or a destination not found among the rows counts as 0;
                    // "4" becomes 5 and "" becomes 1, and the new value is stored only when the
                    // row exists.
                    if (folderRow < 0 || "".equals(String.valueOf(MyAsyncTasks.folderItemCount.get(folderRow)))) {

                        itemCount = 0;
                    } else {
                        itemCount = Integer.parseInt(String.valueOf(MyAsyncTasks.folderItemCount.get(folderRow)));
                    }

                    int newCount = itemCount + 1;
                    if (folderRow >= 0) {
                        MyAsyncTasks.folderItemCount.set(folderRow, String.valueOf(newCount));
                    }

                    MyAsyncTasks.customAdapter.removeRow(moveIndex);
                    MyAsyncTasks.customAdapter.notifyDataSetChanged();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // "showthisfile=" is 13 characters, so only the path after it is
                                // kept: "...showthisfile=Files/a.txt" yields "Files/a.txt", and
                                // the destination is cut the same way, for example to
                                // "Files/Photos".
                                int i1 = fileMove.indexOf("showthisfile=");
                                filetomove_namefullpath = fileMove.substring(i1 + 13);
                                Log.v("haha1:", "filenme::" + MyAsyncTasks.folderStringArray.get(holdselctedfolder));
                                int i2 = MyAsyncTasks.folderStringArray.get(holdselctedfolder).indexOf("showthisfile=");
                                String filetomoveTo = MyAsyncTasks.folderStringArray.get(holdselctedfolder).substring(i2 + 13);
                                // The boolean from Movethisfile decides which snackbar is shown;
                                // the row was already removed in either case.
                                boolean isFileMoved = MainActivity.Movethisfile(filetomove_namefullpath, filetomoveTo, checkidfsCloud, accessTokenSession, myuid);
                                if (isFileMoved) {
                                    Snackbar mySnackbar6 = Snackbar.make(UserVideos_List, R.string.filemoved, Snackbar.LENGTH_SHORT);
                                    mySnackbar6.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    mySnackbar6.show();

                                    mswitch = 1;
                                } else {
                                    Snackbar mySnackbar = Snackbar.make(UserVideos_List, R.string.unabletomovefile, Snackbar.LENGTH_SHORT);
                                    mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    mySnackbar.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });

            AlertDialog dialog = builder.create();

            dialog.show();
        }

    }

    /**
     * FileDetails
     * <p>
     * Show details of the file in Snackbar
     *
     * @param i index of File
     */
    static void ShowFileDetails(int i) {
        // Only the name after the last '/' is shown, for example "a.txt" from ".../Files/a.txt",
        // as a long snackbar on the list view.
        String entry = MyAsyncTasks.userFile.get(i);
        String fileName = entry.substring(entry.lastIndexOf('/') + 1);
        Snackbar mySnackbar = Snackbar.make(UserVideos_List, fileName, Snackbar.LENGTH_LONG);
        mySnackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
        mySnackbar.show();
    }

    /**
     * Returns a fixed array of three names; nothing is read from the lists or the server.
     */
    public CharSequence[] allfoldersList() {
        CharSequence[] allfolders = {"One88", "Two99", "Three99"};
        return allfolders;
    }


}
