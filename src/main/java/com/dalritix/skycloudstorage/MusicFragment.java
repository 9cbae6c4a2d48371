/*
 * Lists the user's cloud audio entries in a ListView filled by MyAsyncTasks, plays a tapped or
 * long-pressed track through one MediaPlayer per view, and offers upload, new-folder, delete,
 * share, move and download actions on the rows. onCreateView reads the account fields from
 * MainActivity, starts the first listing task and wires the list, playback buttons and menus. Rows
 * are read from the static lists in MyAsyncTasks; the context menu takes a snapshot of them into
 * separated, and the row actions index that snapshot by row position. isfolder and fileName_folder
 * track whether a subfolder is open, and are saved under "isfolder" and "subDir" so that a later
 * search intent reopens it. Once playback starts, UpdateSongTime copies the player position into
 * startTime, which the skip buttons read, until onDestroyView stops the ticker and releases the
 * player.
 */
package com.dalritix.skycloudstorage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Multimap;
import com.dalritix.skycloudstorage.databinding.FragmentMyAccountBinding;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MusicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class  MusicFragment extends Fragment {
    /**
     * Static so that the static helpers MoveFile, ShowFileDetails and DeleteImage can anchor their
     * Snackbars to it; it is reassigned to the new view's list on every onCreateView.
     */
    static  ListView UserMusic;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
   /**
    * Application context set in onCreateView; HandleUploadTracks uses it for path lookup and
    * toasts, and the menu provider uses it to get the search service.
    */
   static Context context;
    private String selectedVideoPath;
    private SeekBar seekbar;
    /**
     * Gates seekbar.setMax: the row-tap and context-menu play paths set it back to 0 before
     * loading a track, and the first length report then sets the maximum and flips it to 1; the
     * play button does not reset it, so there the existing maximum is kept.
     */
    public static int oneTimeOnly = 0;
   String SearchQuery,fileName_folder;
    private ImageView albumArtView;
    private ImageView iv;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView forwardButton,pauseButton,playButton,rewindButton;
    private TextView elapsedText,durationText,titleText;
    /**
     * Position and length in milliseconds, held as doubles; the ticker overwrites startTime every
     * 100 ms, and each start of playback sets finalTime from getDuration.
     */
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * UpdateSongTime runs on that thread.
     */
    private Handler myHandler = new Handler();
    /**
     * Skip distance of 5000 ms for both the forward and rewind buttons.
     */
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    URL url,url1;
    JSONObject checkvaluable;
    String accountType;
          private String mParam1;
        private String mParam2;
    View convertView;
    ProgressBar mProgressBar;
    static CustomAdapter customAdapter;
    /**
     * Account id, access token and the sCloud flag taken from MainActivity's account array; static
     * so that the static MoveFile and DeleteImage can build their requests from them.
     */
    static   String  myuid, accessTokenSession,checkidfsCloud;
    String[] separated_folder_item_count;
    ArrayAdapter<String> arrayadapter;
    SharedPreferences sharedPreferences;
    View oldview,holdoldview;
    View oldview1;
    String deletethisTrack;
    String musicUrl;
    private String filemanagerstring;
    String musicspaceused;
    byte art[];
    View root,root1;
    LayoutInflater inflater;
    static ArrayList<String> userFile = new ArrayList<>();
    static ArrayList<String> fileTime = new ArrayList<>();
    static  ArrayList<String> fileSize = new ArrayList<>();
    static ArrayList<String> folderItemCount = new ArrayList<>();
    ArrayList<String> spaceused = new ArrayList<>();
    ArrayList<String> folder_spaceused = new ArrayList<>();
    public ArrayList<String> folderStringArray = new ArrayList<>();
    ArrayList<String> folderStringArray_short = new ArrayList<>();
    /**
     * Index into MyAsyncTasks.folderStringArray of the destination picked in MoveFile's spinner;
     * the Move button's background thread reads it.
     */
    static int holdselctedfolder;
     private String upLoadServerUri ;
    int arrayInt;
    String urlPlay;
    private List<String> StringLIST;
     private String SharethisFile;
    private static  Spinner spinner;
    String  VideoStats;
    int changeGrid=0;
    /**
     * Request code 1 for the audio picker; onActivityResult does not compare against it and
     * handles any OK result as a pick.
     */
    private static final int SELECT_VIDEO = 1;
    static Toolbar toolbar;
    /**
     * 0 while the top-level listing is shown, 1 while the subfolder in fileName_folder is open;
     * passed to MyAsyncTasks as the string "0" or "1".
     */
    public int isfolder=0;
    Uri uri;
    private MainActivity activity;
    private FragmentMyAccountBinding binding;
    String[] MusicviewerUrlArrays;
    ImagesCache cache;
    private MediaPlayer mediaPlayer;
    MediaMetadataRetriever mmr;
    String currentString;
    String[] TrackName;
    /**
     * Snapshot of MyAsyncTasks.userFile taken when a context menu opens; the play, share, delete
     * and download actions index it with the long-pressed row's position.
     */
    String[] separated;
    private Context mContext;
    ArrayList<String> list;
    Multimap<String, String> multimap;
    List<String> Stringfiletimeseperated;
    String[] filetimeseperated;
    List<String>  StringLIST_folderitemcount;
    int countFiles;
    String str;
    public MusicFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the arguments Bundle, which the framework keeps across re-creation;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static MusicFragment newInstance (String param1, String param2) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment came from the no-argument factory, and both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    /**
     * Builds the fragment with no arguments, so mParam1 and mParam2 remain null.
     */
    public static MusicFragment newInstance() {
        return new MusicFragment();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view ,savedInstanceState);
        // Marks the bottom navigation entry at index 3, the fourth item, as checked so the bar
        // shows this screen as the selected tab.
        BottomNavigationView mBottomNavigationView = getActivity().findViewById(R.id.bottomNavigationView);
        mBottomNavigationView.getMenu().getItem(3).setChecked(true);
        toolbar = getActivity().findViewById(R.id.toolbar);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        container.removeAllViews();
        // Inflated with attachToRoot false, so the view has no parent yet and getRootView returns
        // the view itself: root and root1 refer to the same view.
        root1 = inflater.inflate(R.layout.fragment_music, container, false);
        root = root1.getRootView();
        BottomNavigationView mBottomNavigationView = getActivity().findViewById(R.id.bottomNavigationView);
        toolbar = getActivity().findViewById(R.id.toolbar);
        context = getActivity().getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Restores the saved list layout choice under "gridlayout", with the field's current value
        // (0 on a new fragment) as the default.
        changeGrid = sharedPreferences.getInt("gridlayout", changeGrid);
        MainActivity.recordlastfragment("Music");
        // Fresh folder lists for each new view, so names from an earlier view are not carried
        // over.
        folderStringArray = new ArrayList<>();
        folderStringArray_short = new ArrayList<>();
        // Registers the toolbar menu against the view lifecycle; it must run here, after the view
        // lifecycle owner exists, which is already the case during onCreateView.
        setnewmenu();
        ((MainActivity) getActivity()).checkinternet();
        LinearLayout layout = getActivity().findViewById(R.id.banner_container);
        // Back inside a subfolder reloads the top-level listing and stays on this screen; back at
        // the top level pops this fragment off the back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (isfolder == 1) {
                    isfolder = 0;
                    mProgressBar = root.findViewById(R.id.progress_bar);
                    // Task arguments are the section name "Music" and the flag, now "0", so the
                    // top-level listing is requested.
                    new MyAsyncTasks(UserMusic,  mProgressBar,root,fileName_folder,SearchQuery,null).execute(new String[]{"Music",String.valueOf(isfolder)});
                } else {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        };
        // The callback is registered against this view's lifecycle, so it goes with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // A search launched from the toolbar arrives as the activity's ACTION_SEARCH intent; the
        // query is paired with the folder state saved when a subfolder was opened.
        Intent intent = getActivity().getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                                SearchQuery = intent.getStringExtra(SearchManager.QUERY);
                                fileName_folder = sharedPreferences.getString("subDir", fileName_folder);
                                isfolder = sharedPreferences.getInt("isfolder", isfolder);
            // When the saved state says a subfolder was open, the flag is reset to 0 and the
            // listing is re-run with the search query.
            if(isfolder == 1){
            isfolder = 0;
            mProgressBar = root.findViewById(R.id.progress_bar);
            new MyAsyncTasks(UserMusic,  mProgressBar,root,fileName_folder,SearchQuery,null).execute(new String[]{"Music",String.valueOf(isfolder)});
            }
                          // Clearing the action keeps the same activity intent from being handled
                          // as a new search the next time this view is created.
                          intent.setAction("");
        }

          albumArtView = root.findViewById(R.id.imageView); // The main image view used to display the album art
        forwardButton = root.findViewById(R.id.button); // the fast forward button
        pauseButton = root.findViewById(R.id.button2); // the pause button
        playButton = root.findViewById(R.id.button3); // the start button
        rewindButton = root.findViewById(R.id.button4); // the rewind  button
        // iv shares its view id with albumArtView; iv1 and iv2 are the two images that makeMeShake
        // animates while a track plays.
        iv = root.findViewById(R.id.imageView);
        iv1 = root.findViewById(R.id.imageView1);
        iv2 = root.findViewById(R.id.imageView2);
        elapsedText = root.findViewById(R.id.textView2);
        durationText = root.findViewById(R.id.textView3);
        titleText = root.findViewById(R.id.textView4);
        // Placeholder title until a track's metadata is loaded.
        titleText.setText("track");
        // Shared in-memory cover cache, keyed by track URL in the cover loader below.
        cache = ImagesCache.getInstance();
        MainActivity mainActivity = (MainActivity) getActivity();
        // Indices 2, 3, 5 and 6 of the account array give account type, user id, access token and
        // the sCloud flag; accountType is later parsed as an integer for uploads.
        String[] accountDetails = MainActivity.getuserAccountDetails();
        myuid = accountDetails[3];
                accountType = accountDetails[2];
                accessTokenSession = accountDetails[5];
                checkidfsCloud = accountDetails[6];
        FloatingActionButton myFab = getActivity().findViewById(R.id.fab);
        myFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                              openLocalGallery();
            }
        });

                                UserMusic = root.findViewById(R.id.listview1);
        // One player per view, released in onDestroyView; the audio attributes must be set before
        // prepare() to take effect, so they are applied once here.
        mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioAttributes(
                                        new AudioAttributes.Builder()
                                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                                .build()
                                );

            // First listing for this view; with isfolder still 0 on a new fragment this asks for
            // the top-level "Music" listing.
            mProgressBar = root.findViewById(R.id.progress_bar);
            MyAsyncTasks myAsyncTasks = new MyAsyncTasks(UserMusic,mProgressBar,root,fileName_folder,SearchQuery,null);
            myAsyncTasks.execute(new String[]{"Music",String.valueOf(isfolder)});
            UserMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View simpleView, final int position, long arg3) {
                    // Last path segment of the row's URL, for example "song.mp3"; it decides below
                    // whether the row is a file or a folder.
                    String filename = MyAsyncTasks.userFile.get(position).substring(MyAsyncTasks.userFile.get(position).lastIndexOf('/') + 1);
                    // Text after "showthisfile=Audio/", whose 19 characters are skipped: an entry
                    // ending in "showthisfile=Audio/Rock/Live" gives "Rock/Live", the path used if
                    // this row is a folder.
                    String filenamefolder = MyAsyncTasks.userFile.get(position).substring(MyAsyncTasks.userFile.get(position).indexOf("showthisfile=Audio/") + 19);
                    // A dot in the last segment marks a track; a row without one is treated as a
                    // folder and opened in the else branch, so a folder name containing a dot is
                    // handled as a track.
                    if (filename.contains(".")) {


                        // The previously highlighted row is set back to white before the tapped
                        // row becomes the new highlight.
                        if (oldview != null) {
                            oldview.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                                TextView textView22 = simpleView.findViewById(R.id.grid_textdesc);
                                TextView textView33 = simpleView.findViewById(R.id.grid_text);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    textView22.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
                                    textView33.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
                                }

                            oldview = simpleView;
                        } else {
                            oldview = simpleView;
                        }

                        // The tapped row gets the gradient background and white text; holdoldview
                        // keeps a reference to it.
                        simpleView.setBackgroundResource(R.drawable.gradiantblue);
                        holdoldview = simpleView;

                        // finalTime still holds the previous track's length here (0 before any
                        // track), and it is used as the duration of each shake cycle.
                        makeMeShake(iv1, finalTime, 10, finalTime);
                        makeMeShake(iv2, finalTime, 10, finalTime);
                        TextView textView2 = simpleView.findViewById(R.id.grid_textdesc);
                        TextView textView3 = simpleView.findViewById(R.id.grid_text);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView2.setTextColor(getResources().getColor(R.color.colorWhite, null));
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView3.setTextColor(getResources().getColor(R.color.colorWhite, null));
                        }

                        // urlPlay is the row's full URL; both the player and the metadata
                        // retriever read the audio from it over the network.
                        urlPlay = MyAsyncTasks.userFile.get(position);
                        mmr = new MediaMetadataRetriever();
                        // On completion the player is reset and the entry at the tapped row's
                        // position in MyAsyncTasks.userFile is read again, loaded and started, so
                        // that row's track repeats.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                        mp.reset();
                                        try {
                                            int listsize = MyAsyncTasks.userFile.size();
                                            Random ran = new Random();
                                            ran.nextInt(listsize);
                                            urlPlay = MyAsyncTasks.userFile.get(position);

                                            mp.setDataSource(urlPlay);
                                            mp.prepare();

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        mp.start();

                                    }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // reset returns the player to the idle state from any state, which
                        // setDataSource requires, including when another track is still playing.
                        mediaPlayer.reset();
                        // Cleared so that the seek bar maximum is taken from this track's length.
                        oneTimeOnly = 0;
                        Log.d("boom1", urlPlay);
                        mmr = new MediaMetadataRetriever();

                        if (urlPlay.substring(urlPlay.lastIndexOf('/') + 1).contains(".")) {
                            // The overload taking a header map is the one for network URLs; an
                            // empty map sends no extra headers.
                            mmr.setDataSource(urlPlay, new HashMap<String, String>());
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                            String trackname = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                            // If the retriever reports no duration, extractMetadata returns null
                            // and Long.valueOf throws NumberFormatException, which is not caught
                            // in this listener.
                            Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_PRIMARY);
                            titleText.setText(trackname);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                titleText.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
                            }

                            // Moves the title back and forth between -52 and 140 pixels on the x
                            // axis, 820 ms per pass, repeating without end.
                            TranslateAnimation trans = new TranslateAnimation(-52, 140, 0, 0);
                            trans.setDuration(820);
                            trans.setRepeatCount(Animation.INFINITE);
                            trans.setRepeatMode(Animation.REVERSE);
                            trans.setFillAfter(false);
                            titleText.startAnimation(trans);
                            // prepare() is synchronous, so the calling thread waits here while the
                            // stream is opened and buffered.
                            try {
                                mediaPlayer.setDataSource(urlPlay);
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mediaPlayer.start();
                            finalTime = mediaPlayer.getDuration();
                            // This local startTime shadows the field of the same name; the field
                            // keeps the ticker's value for the skip buttons.
                            int startTime = mediaPlayer.getCurrentPosition();
                            if (oneTimeOnly == 0) {
                                seekbar.setMax((int) finalTime);
                                oneTimeOnly = 1;
                            }
                            // Whole minutes plus leftover seconds: 185000 ms gives toMinutes 3 and
                            // toSeconds 185 - 180 = 5, shown as "3 min, 5 sec".
                            durationText.setText(String.format("%d min, %d sec",
                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
                            )
                            );

                    elapsedText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
                    )
                    );

                            seekbar.setProgress((int) startTime);
                            // Starts the UpdateSongTime ticker 100 ms from now; it then re-posts
                            // itself.
                            myHandler.postDelayed(UpdateSongTime, 100);
                            // While playing only pause is enabled; the pause handler reverses
                            // this.
                            pauseButton.setEnabled(true);
                            playButton.setEnabled(false);

                        // Loads the cover art from the file cache, the memory cache or the embedded picture
                        Thread background = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // The cover is cached under the track's last path segment, so
                                    // "…/song.mp3" is stored as a file named "song.mp3" inside the
                                    // app's sCloud folder.
                                    String coverFileName = urlPlay.substring(urlPlay.lastIndexOf('/') + 1);
                                    File folder = new File(context.getFilesDir(), "sCloud");

                                        File file = new File(folder, coverFileName);

                                        // First source: a cover file saved on an earlier play,
                                        // loaded by Picasso with placeholder and error drawables.
                                        if (file.exists()) {
                                            Log.v("cacheme:", "file found in cache" + file);

                                            Picasso.get()
                                                    .load(file)
                                                    .placeholder(R.drawable.videoround)
                                                    .error(R.drawable.videonew96)
                                                    .into(albumArtView);
                                        }
                                            else {
                                              // Second source: the in-memory cache keyed by the
                                              // track URL.
                                              Bitmap img =  cache.getImageFromWarehouse(urlPlay);
                                              if(img != null){
                                                  albumArtView.setImageBitmap(img);
                                              }else {
                                                  File myFile = new File(folder, coverFileName);
                                                  // Creates the sCloud folder on the first miss so the
                                                  // cover file can be written into it.
                                                  if (!folder.exists()) {
                                                      folder.mkdirs();

                                                  }


                                                  Bitmap cover;
                                                  try {
                                                      mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                                                      mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                                                      Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                                      mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_PRIMARY);
                                                      // The embedded picture bytes are decoded, shown at
                                                      // once and written as PNG; PNG is lossless, so the
                                                      // quality argument of 100 has no effect.
                                                      art = mmr.getEmbeddedPicture();

                                                      if (art != null) {
                                                          cover = BitmapFactory.decodeByteArray(art, 0, art.length);

                                                          albumArtView.setImageBitmap(cover);
                                                          FileOutputStream output = new FileOutputStream(myFile);
                                                          cover.compress(Bitmap.CompressFormat.PNG, 100, output);
                                                          output.close();
                                                      } else {
                                                          // With no embedded picture no file is written, so
                                                          // the Picasso load below finds nothing and shows the
                                                          // error drawable.
                                                          cover = null;
                                                      }
                                                  } catch (IOException e) {
                                                      throw new RuntimeException(e);
                                                  }

                                                    // The cover, or null when there was none, is stored
                                                    // under the track URL.
                                                    cache.addImageToWarehouse(urlPlay, cover);
                                                  Uri saveduri = Uri.fromFile(myFile);
                                                  Log.v("cacheme:", "file NOT found in cache - " + saveduri);

                                                  Picasso.get()
                                                          .load(saveduri)
                                                          .placeholder(R.drawable.videoround)
                                                          .error(R.drawable.videonew96)
                                                          .into(albumArtView);

                                              }
                                            }

                                    // TextUtils.isEmpty is true for both null and "", so a track
                                    // without a title tag is shown by its file name instead.
                                    if (TextUtils.isEmpty(trackname)) {
                                        String filename = urlPlay.substring(urlPlay.lastIndexOf('/') + 1);
                                        titleText.setText(filename);
                                    } else {
                                        titleText.setText(trackname);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // run() executes the Runnable on the current thread rather than starting
                        // the Thread, so the cover loading and its view updates happen inside this
                        // click handler.
                        background.run();


                            try {
                                // MediaMetadataRetriever.release is declared to throw IOException
                                // on newer API levels, hence the try block.
                                mmr.release();// should be released
                                mmr.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The lengths are read again and the labels rewritten in a "minutes
                            // .seconds" form, replacing the text set above: 185000 ms shows as "3
                            // .5".
                            int finalTime1 = mediaPlayer.getDuration();
                            int startTime1 = mediaPlayer.getCurrentPosition();
                            if (oneTimeOnly == 0) {
                                seekbar.setMax((int) finalTime1);
                                oneTimeOnly = 1;
                            }
                            durationText.setText(String.format("%d .%d",
                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime1),

                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime1) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime1))
                            )
                            );

                    elapsedText.setText(String.format("%d .%d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime1),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime1) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime1))
                    )
                    );

                            seekbar.setProgress((int) startTime1);
                            myHandler.postDelayed(UpdateSongTime, 100);
                            pauseButton.setEnabled(true);
                            playButton.setEnabled(false);
                        }
                    } else {
                        // Entering a folder: the state is saved under "isfolder" and "subDir" so
                        // that a later search intent can reopen this folder.
                        isfolder = 1;
                        fileName_folder = filenamefolder;
                        mProgressBar = root1.findViewById(R.id.progress_bar);
                        mProgressBar.setVisibility(View.VISIBLE);
                        sharedPreferences.edit().putInt("isfolder", isfolder).putString("subDir", fileName_folder).apply();
                        // Environment.DIRECTORY_MUSIC is the string "Music", the same section name
                        // used by the other listing calls.
                        new MyAsyncTasks(UserMusic, mProgressBar, root, fileName_folder, SearchQuery,null).execute(new String[]{Environment.DIRECTORY_MUSIC, String.valueOf(isfolder)});
                    }
                }

            });

        // Assigned after the list listener that uses it is attached; that listener only runs on a
        // later tap, by the time the field is set.
        seekbar = root.findViewById(R.id.seekBar);

        // Nothing plays yet, so pause starts disabled.
        pauseButton.setEnabled(false);
        playButton.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view){
            // An empty listing, or a non-empty one where no track has been chosen yet (urlPlay
            // null), shows the same "library empty" message.
            if (MyAsyncTasks.userFile.size()==0){
                Snackbar snackbar = Snackbar.make(UserMusic,R.string.musiclibraryempty, Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else {
                if(urlPlay != null) {
                    // The player is reset and reloaded on every press, so play starts the chosen
                    // track again from the beginning instead of resuming from the pause point.
                    mediaPlayer.reset();
                    makeMeShake(iv1, finalTime, 10, finalTime);
                    makeMeShake(iv2, finalTime, 10, finalTime);
                    mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(urlPlay, new HashMap<String, String>());
                    try {
                        mediaPlayer.setDataSource(urlPlay);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        // On this path a load failure is rethrown as a RuntimeException, whereas
                        // the row-tap path only logs it.
                        throw new RuntimeException(e);
                    }
                    mediaPlayer.start();
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    String trackname = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_PRIMARY);
                    titleText.setText(trackname);

                    finalTime = mediaPlayer.getDuration();
                    int startTime = mediaPlayer.getCurrentPosition();
                    if (oneTimeOnly == 0) {
                        seekbar.setMax((int) finalTime);
                        oneTimeOnly = 1;
                    }
                    // Same minutes and seconds split as elsewhere, in a "3 . 5" form for 185000
                    // ms.
                    durationText.setText(String.format("%d . %d",
                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
                    )
                    );

                    elapsedText.setText(String.format("%d. %d",
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
                    )
                    );

                    seekbar.setProgress((int) startTime);
                    myHandler.postDelayed(UpdateSongTime, 100);
                    pauseButton.setEnabled(true);
                    playButton.setEnabled(false);
                } else{
                    Snackbar snackbar = Snackbar.make(UserMusic,R.string.musiclibraryempty, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            }

        }
        });
        pauseButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){

                // Pausing leaves UpdateSongTime running; the position it reads stays fixed until
                // playback resumes.
                mediaPlayer.pause();
                // An offset of 0 with duration 0 replaces the running shake with a motionless
                // animation, which stops the visible shake.
                makeMeShake(iv1,0,0,0);
                makeMeShake(iv2,0,0,0);
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);

            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                // Skips only if the target stays within the track: at 60000 of 185000 ms it seeks
                // to 65000, while at 182000 the target 187000 is past the end and nothing happens.
                int temp = (int)startTime;
                if((temp+forwardTime)<=finalTime){
                    startTime = startTime + forwardTime;
                    mediaPlayer.seekTo((int) startTime);
                }
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The target must stay above 0: from 7000 ms it seeks to 2000, while from 5000 the
                // target 0 is not above 0 and nothing happens.
                int temp = (int)startTime;
                if((temp-backwardTime)>0){
                    startTime = startTime - backwardTime;
                    mediaPlayer.seekTo((int) startTime);
                }
            }
        });

        return root;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates musicmenu through the activity's inflater into the menu passed in.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.musicmenu, menu);
    }
        @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
            int id = item.getItemId();
            // changeGridView and addaVideo both open the audio picker in this handler.
            if (id == R.id.changeGridView) {
                openLocalGallery();
            }
            else if (id == R.id.addaVideo) {
                openLocalGallery();
            }

            else if (id == R.id.appsettings) {
                // Opens the Settings activity.
                Intent myIntent = new Intent(getActivity(), Settings.class);
                startActivity(myIntent);
            }
            else if (id == R.id.changeGridView) {
                if (changeGrid == 1) {
                    changeGrid = 0;
                } else if (changeGrid == 0) {
                    changeGrid = 1;
                }
            }

            else if (id == R.id.myAccount) {

            }
            else if (id == R.id.newfolder) {

                // Shows the new-folder dialog; its input and buttons are looked up in the dialog
                // after show() has created its content.
                androidx.appcompat.app.AlertDialog dialog =  new MaterialAlertDialogBuilder(getContext(), R.style.CustomAlertDialog)
                        .setView(R.layout.newfolder)
                        .show();

                final EditText input = dialog.findViewById(R.id.input1);
                final Button backbutton = dialog.findViewById(R.id.button6);
                final Button okButton = dialog.findViewById(R.id.button5);
                backbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String foldername = input.getText().toString();
                        // Refuses only three exact values: the empty string, one space and two
                        // spaces; a name of three or more spaces is accepted.
                        if (!foldername.equals("") && !foldername.equals(" ") && !foldername.equals("  ")){
                            List<String> rtv = new ArrayList();
                            rtv.add(input.getText().toString());
                            mProgressBar = root1.findViewById(R.id.progress_bar);
                            MyAsyncTasks tasks = new MyAsyncTasks(UserMusic, mProgressBar, root1, fileName_folder,SearchQuery,null);
                            // Inside a subfolder the new name is appended to its path, so "Live"
                            // created inside "Rock" is sent as "Rock/Live"; the last argument
                            // names the "Audio" area.
                            if (isfolder == 1) {
                                tasks.execute(new String[]{"CreateFolder", String.valueOf(isfolder), fileName_folder + "/" + rtv.get(0), "Audio"});
                            } else {
                                tasks.execute(new String[]{"CreateFolder", String.valueOf(isfolder), rtv.get(0), "Audio"});
                            }
                            dialog.cancel();
                            // A viewer URL for "Audio/<name>" is appended to the shared row list
                            // so the folder has a row before the reload below replaces the
                            // listing.
                            if (MyAsyncTasks.userFile != null) {
                                String[] newFolderArray = rtv.toArray(new String[1]);

                                String newstring = "https://my.storage.example/v3/fileviewer1.php?utok=" + accessTokenSession + "&showthisfile=Audio/";
                                newstring = newstring + rtv.get(0);
                                MyAsyncTasks.userFile.add( newstring);
                                MusicFragment.this.separated = newFolderArray;
                                Snackbar snackbar = Snackbar.make(MusicFragment.UserMusic, R.string.newfolder, Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                snackbar.show();
                            }

                            // Reloads the listing of the current level after the create request
                            // has been started.
                            new MyAsyncTasks(UserMusic, mProgressBar, root1, fileName_folder,SearchQuery,null).execute(new String[]{Environment.DIRECTORY_MUSIC, String.valueOf(isfolder)});
                        }
                      else  {
                            Snackbar snackbar = Snackbar.make(UserMusic, R.string.foldernameerror, Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                            snackbar.show();
                        }
                    }
                });

                // Makes the activity window background transparent.
                getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            else if (id == R.id.download) {
                // The download item only shows a message dialog; the actual download comes from
                // the row context menu.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage("Download this file");
                alertDialog.show();
            }
                    // Returns true for every item id, so no item from this menu is passed on.
                    return true;
                }

    // context menu for long-clicked list entries
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Inflates the row menu whose item ids onContextItemSelected handles.
        menuInflater.inflate(R.menu.gridmenumusic, menu);
        // The menu's actions work on the entries of the current listing.
        StringLIST = MyAsyncTasks.userFile;
        // The snapshot keeps the row positions of the listing as it was when the menu opened.
        separated = StringLIST.toArray(new String[0]);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu info carries the adapter position of the long-pressed row, used as the index
        // into separated.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        arrayInt =  info.position;
        if (item.getItemId() == R.id.viewimage) {
            // Plays the long-pressed row the same way as a tap, but the data source is set before
            // the metadata is read and prepare() runs in its own try block.
            urlPlay = (separated[arrayInt]);
            try {
                mediaPlayer.reset();
                // Cleared so that the seek bar maximum comes from this track.
                oneTimeOnly = 0;

                mediaPlayer.setDataSource(urlPlay);
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(String.valueOf(urlPlay), new HashMap<String, String>());
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String trackname = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_PRIMARY);
                titleText.setText(trackname);

            }catch (IOException e) {
                e.printStackTrace();
            }

            try
            {
                mediaPlayer.prepare();
            }catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer.start();


            finalTime = mediaPlayer.getDuration();
            int startTime = mediaPlayer.getCurrentPosition();
            if (oneTimeOnly == 0) {
                seekbar.setMax((int) finalTime);
                oneTimeOnly = 1;
            }
            // Example: 185000 ms is shown as "3 min, 5 sec".
            durationText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
            )
            );

            elapsedText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
            )
            );

            seekbar.setProgress((int) startTime);
            myHandler.postDelayed(UpdateSongTime, 100);
            pauseButton.setEnabled(true);
            playButton.setEnabled(false);

            return true;
        }


        if (item.getItemId() == R.id.delete) {

            // Removes the row locally and sends the delete request in the background.
            DeleteMusic(arrayInt);
            return true;
        }

        if (item.getItemId() == R.id.details) {

            return true;
        }

        // Sends the row's URL as plain text through the share intent.
        if (item.getItemId() == R.id.share) {

            ShareFile(arrayInt);

            return true;
        }

        // DownloadFile opens network connections, which Android does not allow on the main thread,
        // so it is called from a new thread.
        if (item.getItemId() == R.id.download) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        DownloadFile("dummy",arrayInt);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ).start();

            return true;
        }
        else {
        return super.onContextItemSelected(item);
    }}


    public void openLocalGallery() {

        // Vibrates for 400 ms when the device has a vibrator, as feedback before the picker opens.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(400);
        }


        Intent intent = new Intent();
        // With multiple selection allowed, several picks arrive as ClipData, which
        // HandleUploadTracks handles separately.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Limits the chooser to audio content; the result comes back in onActivityResult.
        intent.setType("audio/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_VIDEO);

        // The read-storage permission is checked after the picker is launched; when denied,
        // MainActivity is asked to request it.
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_DENIED) {

            MainActivity.verifyStoragePermissions(getActivity());
        }}

    /**
     * A pick can arrive in three forms, checked in order: a single stream extra, ClipData holding
     * several items, or a single data URI; each resolved path is uploaded through
     * MainActivity.uploadFile.
     */
    void HandleUploadTracks(Intent data) {

        String path;
        Uri uri =  data.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        if(uri != null){
            // The content URI is resolved to a file path; a null path means nothing is uploaded in
            // this branch.
            path = MainActivity.getPath(MusicFragment.context, uri);
            Toast toast = Toast.makeText(MusicFragment.context, path, Toast.LENGTH_LONG);
            toast.show();
            //upload this in a background task
            selectedVideoPath = MainActivity.getPath(MusicFragment.context, uri);
            final String picked = selectedVideoPath;
            if(selectedVideoPath != null){
                // AsyncTask.execute(Runnable) runs on the default serial executor, so queued
                // uploads run one at a time in the order they were queued.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Uploads as a "single" file with the sCloud flag and the account type
                        // parsed as an int; a non-numeric accountType makes parseInt throw inside
                        // the background task.
                        MainActivity.uploadFile(picked, "single", checkidfsCloud, 0,   null,Integer.parseInt(accountType));
                    }
                });
                // The reload here is started at once on the calling thread, without waiting for
                // the upload queued above.
                mProgressBar = root.findViewById(R.id.progress_bar);
                new MyAsyncTasks(UserMusic,  mProgressBar,root,fileName_folder,SearchQuery,null).execute(new String[]{"Music",String.valueOf(isfolder)});
            }

        }
        else {
            ClipData clip = data.getClipData();
            if(clip != null){
                // One toast and one queued upload per picked item; items whose path cannot be
                // resolved are skipped inside the task.
                for (int i = 0; i < clip.getItemCount(); i++) {

                    Uri urix  = clip.getItemAt(i).getUri();
                    selectedVideoPath = MainActivity.getPath(MusicFragment.context, urix);
                    final String picked = selectedVideoPath;
                    String message = "Uploading file:: "+ selectedVideoPath;
                    Toast.makeText(MusicFragment.context, message,Toast.LENGTH_LONG).show();

                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(picked != null){
                                MainActivity.uploadFile(picked,"single",checkidfsCloud,0,   null,Integer.parseInt(accountType));
                                // In this branch the listing is reloaded after each upload
                                // returns.
                                mProgressBar = root.findViewById(R.id.progress_bar);
                                new MyAsyncTasks(UserMusic,  mProgressBar,root,fileName_folder,SearchQuery,null).execute(new String[]{"Music",String.valueOf(isfolder)});
                            }
                        }
                    });

                }

            }
            else {
            // Single pick delivered as the intent's data URI; the upload and the reload after it
            // run in one queued task.
            uri = data.getData();
            selectedVideoPath = MainActivity.getPath(MusicFragment.context, uri);
            final String picked = selectedVideoPath;
            if(selectedVideoPath != null){
                String message = "Now Uploading : "+ selectedVideoPath;
                Toast.makeText(MusicFragment.context, message,Toast.LENGTH_LONG).show();
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.uploadFile(picked,"single",checkidfsCloud,0,   null,Integer.parseInt(accountType));
                        mProgressBar = root.findViewById(R.id.progress_bar);
                        new MyAsyncTasks(UserMusic,  mProgressBar,root,fileName_folder,SearchQuery,null).execute(new String[]{"Music",String.valueOf(isfolder)});
                    }
                });


            }else{

                // Shown when the picked URI cannot be resolved to a path.
                String message = "Not Currently Supported,We Are Working on it." +selectedVideoPath;
                Toast.makeText(MusicFragment.context, message,Toast.LENGTH_LONG).show();
            }}
        }
    }
    public void ShareFile(int arrayInt) {

        // Shares the URL of the long-pressed row from the context-menu snapshot.
        SharethisFile = separated[arrayInt];
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.hassharedafile));
        sendIntent.putExtra(Intent.EXTRA_TEXT, SharethisFile);
        sendIntent.setType("text/plain");

        // Started directly rather than through a chooser, so the system resolves which app
        // receives the text.
        startActivity(sendIntent);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any OK result, whatever the request code, is handled as an audio pick; a cancelled
        // picker does nothing.
        if (resultCode == Activity.RESULT_OK) {
           Toast.makeText(context,  "Added to My Life Video Gallery!", Toast.LENGTH_LONG).show();
            HandleUploadTracks(data);

        }


    }


    public void DeleteMusic( int arrayInt) {

        // The entry is read from the snapshot before its row is removed, because removing the row
        // shifts the positions after it.
        deletethisTrack = separated[arrayInt];
        // The row disappears from the list at once, whatever the server later answers.
        MyAsyncTasks.customAdapter.removeRow(arrayInt);
        MyAsyncTasks.customAdapter.notifyDataSetChanged();
        StringLIST.size();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url;
                    // When the sCloud flag is "1" the request also carries sCloud=1; otherwise the
                    // query differs only by that parameter.
                    if (checkidfsCloud.equals("1")) {
                        url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1&sCloud=1&AccessToken=" + accessTokenSession);}
                    else {url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1&AccessToken=" + accessTokenSession);}
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json; utf-8");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoOutput(true);
                    // The body is JSON holding the row's full URL as Filename and the user id as
                    // Id, sent as UTF-8 bytes.
                    String WebData = new JSONObject().put("Filename", deletethisTrack).put("Id", myuid).toString();
                    try(OutputStream os = con.getOutputStream()) {
                        byte[] input = WebData.getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }
                    try(BufferedReader br = new BufferedReader(
                            new InputStreamReader(con.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine = null;
                        // Response lines are trimmed and joined without separators before being
                        // parsed as one JSON object.
                        while ((responseLine = br.readLine()) != null) {
                            response.append(responseLine.trim());
                        }

                        JSONObject mainObject;
                        System.out.println(response.toString());

                                            con.disconnect();
                        try {
                            mainObject = new JSONObject(String.valueOf(response));

                            String getResponse = mainObject.getString("result");
                            // A "result" of "1" shows the deleted message; any other value, a
                            // parse error or a network failure is only logged.
                            if(getResponse.equals("1")){
                                                        Snackbar snackbar = Snackbar.make(UserMusic,R.string.deleted, Snackbar.LENGTH_SHORT);
                                                        snackbar.show();}

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();


                }
            }
        }).start();

    }
    public void DownloadFile(final String thisFile, final int index) throws IOException {

        // The track URL comes from the snapshot taken when the context menu opened.
        String trackUrl = separated[index];
        URL url = new URL(trackUrl);
        URLConnection conn = null;

        conn = url.openConnection();
        // A first connection is opened only to log the content length and is closed again before
        // the download stream is opened.
        conn.connect();
        Log.d("ANDRO_ASYNC", "Lenght of file: " + conn.getContentLength());
        ((HttpURLConnection) conn).disconnect();

        InputStream in = new BufferedInputStream(url.openStream());
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // File.getName returns the text after the last '/', so the URL's last path segment becomes
        // the saved file name.
        File myFile = new File(trackUrl);
        String fileName = myFile.getName();
        OutputStream out = new FileOutputStream(path+"/"+ fileName);

        // The extension lookup starts at the last dot; a name without a dot makes substring(-1)
        // throw StringIndexOutOfBoundsException, which reaches the caller.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName.substring(fileName.lastIndexOf(".")));
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(trackUrl);
        // The same URL is also queued with the system DownloadManager under the same file name.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, fileName);
        // Both destination setters store the request's single destination, so this public
        // Downloads path replaces the app-specific one set just before.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The completion message is shown when the request is queued, before either download has
        // finished.
        Snackbar snackbar = Snackbar.make(UserMusic,R.string.downloadcomplete, Snackbar.LENGTH_SHORT);
        snackbar.show();
        downloadmanager.enqueue(request);
        // copies the stream into the Downloads folder on the calling thread
        Thread background = new Thread(new Runnable() {
            public void run() {
                try {

                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    while ((len1 = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len1);
                    }
                    try {
                        out.flush();
                        out.close();
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }} catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try { out.close(); in.close(); } catch (IOException e) { e.printStackTrace(); }
                }

            }

        });
        // run() copies the stream on the current thread, the one started by the context-menu
        // handler, before DownloadFile returns.
        background.run();

    }

    public static View makeMeShake(View view, double finalTime, int offset, double finalTime2){
        // Slides the view between -offset and +offset pixels horizontally, each pass lasting
        // finalTime ms, reversing without end; offset 0 yields no movement.
        Animation a = new TranslateAnimation(-offset, offset, 0, 0);
        a.setDuration((long) finalTime);
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(Animation.INFINITE);
        view.startAnimation(a);

        return view;
    }

    /**
     * This ticker copies the player position into startTime, elapsedText and the seek bar, then re-posts
     * itself every 100 ms on myHandler. The skip buttons use startTime as their base, so a seek is
     * relative to the last tick.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
         // The elapsed label has no zero padding: 65000 ms is 1 minute 5 seconds and shows as
         // "1.5", while 110000 ms shows as "1.50".
         startTime=mediaPlayer.getCurrentPosition();
                  elapsedText.setText(String.format("%d.%d",
                          TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                          TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                  TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
                  )
                  );
                  seekbar.setProgress((int)startTime);
                  // Re-posting itself keeps the ticker alive until onDestroyView removes it from
                  // myHandler.
                  myHandler.postDelayed(this, 100);
            }
        };

    static void ShowFileDetails(int arrayInt) {
        String entry = MyAsyncTasks.userFile.get(arrayInt);
        // Only the last path segment of the row's URL is shown, in a long Snackbar.
        String thisfile = entry.substring(entry.lastIndexOf('/') + 1);

        Snackbar snackbar = Snackbar.make(UserMusic, thisfile, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
        snackbar.show();
    }

    public static void MoveFile(int arrayInt,Context context) {
        // With no folders in the listing there is nowhere to move to, so only a prompt to create a
        // folder is shown.
        if(MyAsyncTasks.folderStringArray.size()==0){
            Snackbar snackbar = Snackbar.make(UserMusic, R.string.createfolderfirst, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
            snackbar.show();

        }else {
            for (int i = 0; i < MyAsyncTasks.folderStringArray.size(); i++) {

                Log.v("folderz:",MyAsyncTasks.folderStringArray.get(i));
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog view is inflated without a parent because the AlertDialog below hosts it.
            View alertView = inflater.inflate(R.layout.selectsubfolder, null);

            spinner = alertView.findViewById(R.id.subfolders_spinner);

            // adapter
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    context, android.R.layout.simple_spinner_item, MyAsyncTasks.folderStringArray_short);

            // Drop down layout style - list view with radio button
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spinner.setAdapter(adapter);
            // A one-element array so the anonymous listener can update it; it starts at the
            // spinner's first selection, and the spinner's initial callback for that same position
            // leaves the title and the pick unchanged.
            final int[] iCurrentSelection = {spinner.getSelectedItemPosition()};
            holdselctedfolder = iCurrentSelection[0];


            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (iCurrentSelection[0] != position) {
                        TextView moveTitle = alertView.findViewById(R.id.textView15);
                        MyAsyncTasks.userFile.get(arrayInt).substring(MyAsyncTasks.userFile.get(arrayInt).lastIndexOf('/') + 1);
                        // Short folder names and full folder URLs share indices, so the spinner
                        // position picks the matching entry in folderStringArray.
                        moveTitle.setText(" Move " + MyAsyncTasks.folderStringArray_short.get(position));

                        // The pick is kept in a static field because the Move button handler reads
                        // it later; it starts at the folder shown first.
                        holdselctedfolder = position;
                    }

                    iCurrentSelection[0] = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
            alert.setTitle("Pick a new location");
            alert.setView(alertView);
            // Not cancelable, so the dialog closes only through Cancel or Move.
            alert.setCancelable(false);
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //dismiss the dialog
                }
            });
            alert.setPositiveButton("Move", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The entry is read before its row is removed below, because the removal
                    // shifts later positions.
                    String entryToMove = MyAsyncTasks.userFile.get(arrayInt);
                    MyAsyncTasks.userFile.get(arrayInt).substring(MyAsyncTasks.userFile.get(arrayInt).lastIndexOf('/') + 1);
                    int firstcount = 0;
                    int secondcount = 0;
                    // The counts are aligned with the rows, so the destination's is at its row.
                    int folderRow = MyAsyncTasks.userFile.indexOf(MyAsyncTasks.folderStringArray.get(holdselctedfolder));
                    if (folderRow < 0 || "".equals(MyAsyncTasks.folderItemCount.get(folderRow))) {
                        firstcount = 0;
                    } else {
                        // Example: a stored count of "4" becomes 5 and is written back as "5"; an
                        // empty count counts as 0 and becomes 1.
                        firstcount = Integer.parseInt(String.valueOf(MyAsyncTasks.folderItemCount.get(folderRow)));
                    }
                    secondcount = firstcount + 1;
                    if (folderRow >= 0) {
                        MyAsyncTasks.folderItemCount.set(folderRow, String.valueOf(secondcount));
                    }
                    // The row leaves this listing at once, before the server move has run.
                    MyAsyncTasks.customAdapter.removeRow(arrayInt);
                    MyAsyncTasks.customAdapter.notifyDataSetChanged();
                    Thread background = new Thread(new Runnable() {
                        public void run() {
                            try {
                                 // Both paths keep only the text after "showthisfile=", 13
                                 // characters: "…showthisfile=Audio/song.mp3" becomes
                                 // "Audio/song.mp3".
                                 String newfilevalue = entryToMove.substring(entryToMove.indexOf("showthisfile=") + 13);
                                Log.v("haha1:","filenme::"+ MyAsyncTasks.folderStringArray.get(holdselctedfolder));
                                String destinationFolder = MyAsyncTasks.folderStringArray.get(holdselctedfolder);
                                destinationFolder = destinationFolder.substring(destinationFolder.indexOf("showthisfile=") + 13);

                                // MainActivity.Movethisfile's boolean result picks the moved or
                                // failed message.
                                if(MainActivity.Movethisfile(newfilevalue,destinationFolder,checkidfsCloud,accessTokenSession,myuid)){
                                    Snackbar snackbar = Snackbar.make(UserMusic, R.string.filemoved, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    snackbar.show();
                                }
                                else{
                                    Snackbar snackbar = Snackbar.make(UserMusic, R.string.unabletomovefile, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    snackbar.show();
                                }
                            } catch (   Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    background.start();


                }
            }
            );

            alert.create();
            // Shows the dialog built above.
            alert.show();
        }

    }

    public static void  DeleteImage(int arrayInt  ){

        // Unlike DeleteMusic, this reads the shared row list directly and does not remove the row
        // from the list.
        String fileToDelete = MyAsyncTasks.userFile.get(arrayInt);
        String filename = fileToDelete.substring(fileToDelete.lastIndexOf('/') + 1);
        filename.contains(".");
        MyAsyncTasks.userFile.size();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url;
                        // Same request as DeleteMusic: sCloud=1 is added only when the sCloud flag
                        // is "1".
                        if (checkidfsCloud.equals("1")) {
                            url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1&sCloud=1&AccessToken=" + accessTokenSession);
                        } else {
                            url = new URL("https://storage.example/api/api.php?AccountId=" + myuid + "&Delete=1&AccessToken=" + accessTokenSession);
                        }
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Content-Type", "application/json; utf-8");
                        con.setRequestProperty("Accept", "application/json");
                        con.setDoOutput(true);
                        // JSON body with the row's full URL as Filename and the user id as Id,
                        // logged before the response is read.
                        String WebData = new JSONObject().put("Filename", fileToDelete).put("Id", myuid).toString();
                        try (OutputStream os = con.getOutputStream()) {
                            byte[] input = WebData.getBytes("utf-8");
                            os.write(input, 0, input.length);
                        }
                        Log.v("deletefile:", "imageurl:" + fileToDelete + "|" + WebData);
                        try (BufferedReader br = new BufferedReader(
                                new InputStreamReader(con.getInputStream(), "utf-8"))) {
                            StringBuilder response = new StringBuilder();
                            String responseLine = null;
                            while ((responseLine = br.readLine()) != null) {
                                response.append(responseLine.trim());
                            }

                            JSONObject mainObject;
                            System.out.println(response.toString());

                            con.disconnect();
                            try {
                                Log.d("showme:", String.valueOf(response));
                                mainObject = new JSONObject(String.valueOf(response));

                                String getResponse = mainObject.getString("result");
                                Log.d("gres", String.valueOf(response));


                                // Only a "result" of "1" gives visible feedback; other answers and
                                // failures are logged.
                                if (getResponse.equals("1")) {
                                    Snackbar snackbar = Snackbar.make(UserMusic, R.string.deleted, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    snackbar.show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                }
            }).start();
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The view's player and its ticker go with the view; the next view makes its own.
        myHandler.removeCallbacks(UpdateSongTime);
        mediaPlayer.release();
    }

    private void setnewmenu() {
        // The provider is tied to the view lifecycle at RESUMED: its menu is shown while the view
        // is resumed and removed when the view lifecycle drops below that state.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Clearing first keeps menu items added by other providers out of this screen's
                // toolbar.
                menu.clear();
                menuInflater.inflate(R.menu.main, menu);
                SearchManager searchManager = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
                }
                SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
                // Binds the SearchView to the activity's searchable configuration; onCreateView
                // picks up queries that arrive as ACTION_SEARCH intents.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.addaVideo) {
                    openLocalGallery();
                } else if (id == R.id.appsettings) {
                } else if (id == R.id.changeGridView) {
                    // Flips the saved layout choice between 0 and 1, stores it under "gridlayout",
                    // and sets the same adapter again so the list rebuilds its rows.
                    if (changeGrid == 1) {
                        changeGrid = 0;
                        sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                        UserMusic.setVisibility(View.VISIBLE);
                        UserMusic.setAdapter(MyAsyncTasks.customAdapter);
                    } else if (changeGrid == 0) {
                    changeGrid = 1;
                    sharedPreferences.edit().putInt("gridlayout", changeGrid).apply();
                    UserMusic.setVisibility(View.VISIBLE);
                    UserMusic.setAdapter(MyAsyncTasks.customAdapter);
                }
                    Snackbar snackbar = Snackbar.make(UserMusic, R.string.layoutchanged, Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                    snackbar.show();
                } else if (id == R.id.myAccount) {
                } else if (id == R.id.newfolder) {
                    // Same new-folder dialog as in onOptionsItemSelected, but a blank name is
                    // tested with trim().
                    androidx.appcompat.app.AlertDialog dialog =  new MaterialAlertDialogBuilder(getContext(), R.style.CustomAlertDialog)
                            .setView(R.layout.newfolder)
                            .show();

                    final EditText input = dialog.findViewById(R.id.input1);
                    final Button backbutton = dialog.findViewById(R.id.button6);
                    final Button okButton = dialog.findViewById(R.id.button5);
                    backbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String foldername = input.getText().toString();
                            // An empty or blank name is refused.
                            if (!foldername.trim().isEmpty()){
                                List<String> rtv = new ArrayList();
                                rtv.add(input.getText().toString());
                                mProgressBar = root1.findViewById(R.id.progress_bar);
                                MyAsyncTasks tasks = new MyAsyncTasks(UserMusic, mProgressBar, root1, fileName_folder,SearchQuery,null);
                                if (isfolder == 1) {
                                    // Inside a subfolder the new name is prefixed with its path,
                                    // so "Live" within "Rock" is sent as "Rock/Live".
                                    tasks.execute(new String[]{"CreateFolder", String.valueOf(isfolder), fileName_folder + "/" + rtv.get(0),"Audio"});
                                } else {
                                    tasks.execute(new String[]{"CreateFolder", String.valueOf(isfolder), rtv.get(0),"Audio"});
                                }
                                dialog.cancel();
                                if (MyAsyncTasks.userFile != null) {
                                    String[] newFolderArray = rtv.toArray(new String[1]);

                                    String newstring = "https://my.storage.example/v3/fileviewer1.php?utok=" + accessTokenSession + "&showthisfile=Audio/";
                                    newstring = newstring + rtv.get(0);
                                    // The placeholder row is added so the new folder appears
                                    // before the reload completes.
                                    MyAsyncTasks.userFile.add( newstring);
                                    MusicFragment.this.separated = newFolderArray;
                                    Snackbar snackbar = Snackbar.make(MusicFragment.UserMusic, R.string.newfolder, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundResource(R.drawable.gradiantblue);
                                    snackbar.show();
                                }

                                // Reloads the current level's listing after the create request is
                                // started.
                                new MyAsyncTasks(UserMusic, mProgressBar, root1, fileName_folder,SearchQuery,null).execute(new String[]{Environment.DIRECTORY_MUSIC, String.valueOf(isfolder)});
                            }
                            else  {
                                 Snackbar snackbar = Snackbar.make(UserMusic, R.string.foldernameerror, Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundResource(R.drawable.gradientsnackbar);
                                snackbar.show();
                            }
                        }
                    });

                    getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The new-folder item returns at once; every other item reaches the final
                    // return true, so this provider consumes all items of this menu.
                    return true;
                } else if (id == R.id.download) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setMessage(getString(R.string.downloadthisfile));
                    alertDialog.show();
                }
                return true;
            }

        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }
    }
