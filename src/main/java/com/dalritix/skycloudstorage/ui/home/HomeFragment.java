/*
 * Builds the home screen that lists the user's cloud files and folders. onCreateView reads the
 * account id, access token and sCloud flag from MainActivity's account details and takes any
 * search query from the activity intent. It then installs the Back handler and the options menu,
 * and starts MyAsyncTasks to load the top-level listing. GetUserHome uses the fields isfolder,
 * fileName_folder and SearchQuery to build a blocking HTTP request. It parses the JSON "Files"
 * array into the static lists and binds them to a CustomAdapter. Taps on list items navigate by
 * the item's description text.
 */
package com.dalritix.skycloudstorage.ui.home;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dalritix.skycloudstorage.CustomAdapter;
import com.dalritix.skycloudstorage.MainActivity;
import com.dalritix.skycloudstorage.MyAsyncTasks;
import com.dalritix.skycloudstorage.OnFragmentInteractionListener;
import com.dalritix.skycloudstorage.R;
import com.dalritix.skycloudstorage.Settings;
import com.dalritix.skycloudstorage.databinding.FragmentHomeBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Is 1 while a subfolder is shown and 0 at the top level. The Back handler resets it, and
     * GetUserHome sends it as the subfolder parameter.
     */
    public int isfolder = 0;

    /**
     * These lists are filled in parallel by GetUserHome, so index i in userFile, fileTime,
     * fileSize and folderItemCount describes one entry. Being static, they are shared by every
     * HomeFragment instance.
     */
    static ArrayList<String> userFile = new ArrayList<>();
    static ArrayList<String> fileTime = new ArrayList<>();
    static ArrayList<String> fileSize = new ArrayList<>();
    static ArrayList<String> spaceused = new ArrayList<>();
    static ArrayList<String> folderItemCount = new ArrayList<>();
    static ArrayList<String> folder_spaceused = new ArrayList<>();
    /**
     * Holds the full paths of folders found in the listing. A path is added only if it is not
     * already present, and the list's size is shown in the action bar title.
     */
    public ArrayList<String> folderStringArray = new ArrayList<>();
    List<String> imageviewerUrlArrays;
    private static final int SELECT_VIDEO = 1;
    ExecutorService executorService = Executors.newFixedThreadPool(4);
    ProgressBar mProgressBar;
    ListView UserHome_List;
    URL url, newurl;
    Bitmap mIcon_val;
    ImageView mainimage;
    String SearchQuery;
    /**
     * Set to the application context in onCreateView. The menu uses it to get the SearchManager,
     * so it does not hold a reference to the activity.
     */
    static Context context;
    private FragmentHomeBinding binding;
    ArrayList<String> list;


    String myuid, accessTokenSession;
    String fileName_folder;
    int countFiles;
    List<String> StringLIST;
    String[] separated;
    List<String> separatedList;

    SharedPreferences sharedPreferences;
    AlertDialog.Builder optionsDialog;

    List<String> StringLIST_folderitemcount;
    String[] separated_folder_item_count;
    ArrayAdapter<String> arrayadapter;
    ArrayAdapter<String> adapter;
    CustomAdapter customAdapter;
    Toolbar toolbar;

    List<String> Stringimagetimeseperated;
    /**
     * Holds the last path segment of each folder added to folderStringArray. It is saved to
     * preferences under "allFolders".
     */
    ArrayList<String> folderStringArray_short = new ArrayList<>();
    /**
     * sCloudFlag comes from account detail 6, and the value "1" adds sCloud=1 to the listing
     * request.
     */
    String currentstringimages, currentString, sCloudFlag, imagespaceused, imageTime, holdFoldername, str;
    String[] imagetimeseperatedShort, imagetimeseperated;
    String videoUrl;
    TextView mainimageTime;
    String imagespaceused_total;
    Uri uri;
    /**
     * Passed to CustomAdapter as its layout mode and stays 0 in this class.
     */
    int changeGrid = 0;
    int holdselctedfolder;



    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private OnFragmentInteractionListener mListener;

    private static final String ARG_SECTION_NUMBER = "section_number";

    public HomeFragment() {}

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Makes the first bottom-navigation item non-checkable, so it is not shown as selected while
     * this screen is up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        NavController navController= Navigation.findNavController(view);
        BottomNavigationView navView = getActivity().findViewById(R.id.bottomNavigationView);
        navView.getMenu().getItem(0).setCheckable(false);

        DrawerLayout drawerLayout = view.findViewById(R.id.drawer_layout);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).setOpenableLayout(drawerLayout).build();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        // Removes whatever views the container still holds before inflating. The binding is
        // inflated with attachToRoot false because the fragment manager adds the returned view
        // itself.
        container.removeAllViews();
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        final View root = binding.getRoot();
        toolbar = getActivity().findViewById(R.id.toolbar);

        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A search submitted from the menu's SearchView arrives as ACTION_SEARCH on the activity
        // intent. Clearing the action afterwards stops the same query from being applied again
        // when the view is recreated.
        if (Intent.ACTION_SEARCH.equals(action)) {
            SearchQuery = intent.getStringExtra(SearchManager.QUERY);
            intent.setAction("");
        }

            final TextView textView = binding.textHome1;
            new ViewModelProvider(this).get(HomeViewModel.class).getText().observe(getViewLifecycleOwner(),
                    currentString -> Log.d("livedata:", currentString));

            scloudTranslations();

            MainActivity activity = (MainActivity) getActivity();
            // Relies on the array having at least seven entries: index 3 is the account id, 5 the
            // access token and 6 the sCloud flag.
            String[] userDetails = MainActivity.getuserAccountDetails();
            myuid = userDetails[3];
            accessTokenSession = userDetails[5];
            sCloudFlag = userDetails[6];

            String detailGot = "";
            // The account id (3) and access token (5) stay out of the log.
            for(int i=0; i<userDetails.length; i++){
                detailGot+=i+":"+(i == 3 || i == 5 ? "" : userDetails[i])+"\n";
            }
            Log.d("well::", "db row id: "+detailGot);
            UserHome_List = root.findViewById(R.id.imagegrids_list);
            folderStringArray = new ArrayList<>();
            folderStringArray_short = new ArrayList<>();
            context =getActivity().getApplicationContext();
            // Enabled from the start. In folder mode, Back returns to the top-level listing by
            // reloading with page 0. Otherwise it finishes the activity. fileName_folder still
            // holds the last folder name when the reload starts.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if(isfolder == 1){
                        isfolder=0;
                        mProgressBar = root.findViewById(R.id.progress_bar);
                        new MyAsyncTasks(UserHome_List, mProgressBar, root,fileName_folder,SearchQuery,null).execute("Homenew",String.valueOf(0));
                    }else{
                        requireActivity().finish();
                    }
                }
            };
            // Registered with the view as owner, so a screen opened from here takes its own Back.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),callback);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
           // Removes all StrictMode checks for the current thread, so blocking network and disk
           // calls made on it are not flagged.
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            setnewmenu();
            // Lets long presses on list rows open a context menu.
            registerForContextMenu(UserHome_List);
            mProgressBar = root.findViewById(R.id.progress_bar);

        // get main list from user account
        new MyAsyncTasks(UserHome_List, mProgressBar, root,fileName_folder,SearchQuery,null).execute("Homenew",String.valueOf(0));

            // Routing works by comparing the row's grid_textdesc text with localized string
            // resources, so a match depends on the adapter showing exactly those strings. Any row
            // that matches none of them gets a "coming soon" snackbar.
            UserHome_List.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String what = ((TextView) view.findViewById(R.id.grid_textdesc)).getText().toString();
                    Log.d("what", what);
                    if(what.equals(getResources().getString(R.string.title_images))){
                        Navigation.findNavController(view).navigate(R.id.navigation_photos);
                    }else if(what.equals(getResources().getString(R.string.title_videos))){
                        Navigation.findNavController(view).navigate(R.id.navigation_videos);
                    }else if(what.equals(getResources().getString(R.string.title_music))){
                        Navigation.findNavController(view).navigate(R.id.navigation_music);
                    }
                    else if(what.equals(getResources().getString(R.string.files))){
                        Navigation.findNavController(view).navigate(R.id.navigation_documents);
                    }else{
                        Snackbar snackbar = Snackbar.make(UserHome_List, R.string.coming_soon, BaseTransientBottomBar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundResource(R.drawable.gradiantblue);
                        snackbar.show();
                    }
                }
            });

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Blocking call that builds one of four request URLs. The sCloud flag "1" adds sCloud=1 and a
     * non-null SearchQuery adds Search. Every value except isfolder passes through encodeParam.
     */
    void GetUserHome(){
            String inputLine;


            try {

                    if(sCloudFlag.equals("1")){
                        if(SearchQuery != null){
                            url = new URL("https://filehost.example/api/api.php?AccountId="+encodeParam(myuid)+"&Homenew=1&subfolder="+isfolder+"&subfoldername="+encodeParam(fileName_folder)+"&sCloud=1&AccessToken="+encodeParam(accessTokenSession)+"&Search="+encodeParam(SearchQuery));
                        }else{
                            url = new URL("https://filehost.example/api/api.php?AccountId="+encodeParam(myuid)+"&Homenew=1&subfolder="+isfolder+"&subfoldername="+encodeParam(fileName_folder)+"&sCloud=1&AccessToken="+encodeParam(accessTokenSession));
                        }
                    }else{
                        if(SearchQuery != null){
                            url = new URL("https://filehost.example/api/api.php?AccountId="+encodeParam(myuid)+"&Homenew=1&subfolder="+isfolder+"&subfoldername="+encodeParam(fileName_folder)+"&AccessToken="+encodeParam(accessTokenSession)+"&Search="+encodeParam(SearchQuery));
                        }else {
                            url = new URL("https://filehost.example/api/api.php?AccountId=" + encodeParam(myuid) + "&Homenew=1&subfolder=" + isfolder + "&subfoldername=" + encodeParam(fileName_folder) + "&AccessToken=" + encodeParam(accessTokenSession));
                        }
                    }

                // Only the protocol, host and path are logged, so the query string carrying the
                // token stays out of the log.
                Log.d("murl", url.getProtocol() + "://" + url.getHost() + url.getPath());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; utf-8");
                conn.setRequestProperty("Accept", "application/json");
                conn.setDoOutput(true);
                conn.disconnect();

                // Reads the whole body, trimming each line and joining the lines with no
                // separator, then parses it as a JSON object. Each entry in "Files" must have
                // File, fileTime, fileSize and folder_item_count strings, or a JSONException skips
                // everything after it, including the title update.
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                    // Initiate text variable to eventually print results
                    StringBuilder reply = new StringBuilder();

                    // While still reading input lines from HTTPURLConnection
                    while((inputLine = in.readLine()) != null){
                        reply.append(inputLine.trim());
                    }
                    System.out.println(MyAsyncTasks.withoutToken(reply.toString()));
                    JSONObject jsonObject = new JSONObject(String.valueOf(reply));
                    JSONArray arr = jsonObject.getJSONArray("Files");
                    // Each call starts with new lists rather than adding to the previous results.
                    userFile = new ArrayList<>();
                    fileTime = new ArrayList<>();
                    fileSize = new ArrayList<>();
                    spaceused = new ArrayList<>();
                    folderItemCount = new ArrayList<>();
                    folder_spaceused = new ArrayList<>();

                    for (int i=0; i < arr.length(); i++) {
                        JSONObject entry = arr.getJSONObject(i);
                        userFile.add(entry.getString("File"));
                        fileTime.add(entry.getString("fileTime"));
                        fileSize.add(entry.getString("fileSize"));
                        folderItemCount.add(entry.getString("folder_item_count"));
                        Log.d("millert::", MyAsyncTasks.withoutToken(entry.getString("File")));
                        if(entry.getString("File").contains(".")){
                            countFiles += 1;
                            Log.d("file found::", MyAsyncTasks.withoutToken(entry.getString("File")));
                        }
                    }

                    if(!arr.equals("0")) {
                        // The count is taken again here. An entry counts as a file when its last
                        // path segment contains "."; otherwise it is treated as a folder. For
                        // example, "u/photos/a.jpg" gives "a.jpg", a file, while "u/photos" gives
                        // "photos", which is added to both folder lists. A path with no "/" gives
                        // lastIndexOf -1, so the substring starts at 0 and uses the whole string.
                        countFiles = 0;
                        for(int d = 0;d < userFile.size(); d++){
                            String name = userFile.get(d).substring(userFile.get(d).lastIndexOf("/")+1);
                            if(name.contains(".")){
                                countFiles += 1;
                            }else if(!folderStringArray.contains(userFile.get(d))){
                                // means it a folder?
                                folderStringArray.add(userFile.get(d));
                                // Ends up holding the short name of the last new folder in the
                                // listing, and that value is sent as subfoldername by the next
                                // request.
                                fileName_folder = userFile.get(d).substring(userFile.get(d).lastIndexOf("/")+1);
                                folderStringArray_short.add(fileName_folder);
                            }

                        }

                        String[] options = {newurl+"", "Share", "Download to device", "Delete", "Move", "Image details"};
                        adapter = new ArrayAdapter<>(getContext(),android.R.layout.select_dialog_item,options);
                        optionsDialog = new AlertDialog.Builder(getContext());
                        optionsDialog.setTitle("Select Option?");

                            // The adapter receives the freshly built lists with mode "Home" and
                            // the current changeGrid value.
                            customAdapter = new CustomAdapter(getContext(), userFile, fileTime, fileSize,"Home", changeGrid, true, folderItemCount,folder_spaceused, null);
                            UserHome_List.setAdapter(customAdapter);

                            // Stored as the list's toString form; for example, the short names
                            // photos and music give "[photos, music]".
                            sharedPreferences.edit().putString("allFolders", String.valueOf(folderStringArray_short)).apply();

                    }

                    // When files exist, the title shows the images label with the file count. At
                    // the top level it also adds the albums label and the folder count, for
                    // example 3 files and 2 folders give "<images> 3 | <albums> 2". With no files,
                    // the title shows the folders label and count, and the title text turns grey.
                    if(countFiles>0){
                        if(isfolder==1){
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_images)+" "+ Html.fromHtml(" <font color='#ffffff' style='font-size:1px'>"+countFiles+"</font>"));
                        }else{
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_images)+" "+ Html.fromHtml(" <font color='grey;' style='font-size:1px;color:grey;'>"+countFiles+"</font>")+" | "+getString(R.string.albums)+" "+folderStringArray.size());
                        }
                    }else{
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_action_name);
                        toolbar.setTitleTextColor(getResources().getColor(R.color.grey));
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.folders)+" "+folderStringArray.size());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after both the success and the exception paths, so the progress bar is hidden
            // in either case. It needs the fragment's view to still exist.
            mProgressBar = getView().findViewById(R.id.progress_bar);
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * String.valueOf turns null into the text "null", so a null folder name or query is sent as
     * that word. URLEncoder turns spaces into "+", so "my file" becomes "my+file".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * The provider is tied to the view lifecycle at RESUMED, so its items appear only while the
     * view is resumed and are removed when the view is destroyed.
     */
    private void setnewmenu() {
        MenuHost menuHost = requireActivity();
        menuHost.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clearing first leaves only maincloudmenu items in the menu.
                menu.clear();
                menuInflater.inflate(R.menu.maincloudmenu, menu);
                SearchManager searchManager = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
                }
                final SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
                // Links the SearchView to the activity's searchable configuration, so a submitted
                // query comes back as the ACTION_SEARCH intent that onCreateView reads.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                int id = menuItem.getItemId();

                if (id == R.id.addaVideo) {

                } else if (id == R.id.appsettings) {
                    Intent intent = new Intent(getActivity(), Settings.class);
                    startActivity(intent);
                }

                // Returning true marks every selected item as handled here, including ones with no
                // branch above.
                return true;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }


    /**
     * Only logs the display name of the first configured locale and the default locale list;
     * nothing else depends on the result.
     */
    public void scloudTranslations(){
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = getResources().getConfiguration().getLocales();        currentLocale = locales.get(0);
        }
        String language = currentLocale.getDisplayName();
        Log.d("translations-available:", language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList languagesList = LocaleList.getDefault();
            Log.d("translations-available:", String.valueOf(languagesList));
        }
    }
}
