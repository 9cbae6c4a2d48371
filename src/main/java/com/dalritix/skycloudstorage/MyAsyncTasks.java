/*
 * Fetches a file listing, or creates a folder, through a remote API on a background thread, then
 * fills a ListView and related views from the JSON reply. doInBackground reads the local account
 * row, which also sets MainActivity.accessTokenSession and the cloud flag. It then builds a POST
 * URL from the call name, folder parameters and optional search text, and returns the parsed reply
 * or null. onPostExecute runs on the UI thread and splits the "Files" array into static path, time
 * and folder lists. It then builds a CustomAdapter and updates the badge, title and fragment
 * views. The task reads strings[0] as the call name and strings[1] as the subfolder flag;
 * CreateFolder also uses strings[2] and strings[3].
 */
package com.dalritix.skycloudstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAsyncTasks extends AsyncTask<String, String, JSONObject> {
    /**
     * onPostExecute replaces these lists with fresh ones on each parsed listing, so they hold only
     * the latest reply. For each kept entry, userFile, fileTime, fileSize and folderItemCount are
     * appended together and share an index.
     */
    static ArrayList<String> folderItemCount = new ArrayList<>();
    static ArrayList<String> folderStringArray = new ArrayList<>();
    /**
     * Holds the last path segment of each entry in folderStringArray, in the same order; for
     * Imagesnew and Videosnew it is stored in shared preferences as text.
     */
    static ArrayList<String> folderStringArray_short = new ArrayList<String>();
    static ArrayList<String> userFile = new ArrayList<>();
    static ArrayList<String> fileTime = new ArrayList<>();
    ArrayList<String> fileSize = new ArrayList<>();
    ArrayList<String> spaceused = new ArrayList<>();
    ArrayList<String> folder_spaceused = new ArrayList<>();

    /**
     * Taken from strings[1] and sent as the subfolder parameter; "1" makes the badge show
     * fileName_folder instead of the app name.
     */
    String isfolder;
    /**
     * Holds the sCloudEnabled column of the account row; "1" adds sCloud=1 to the request URL.
     */
    String sCloudFlag;
    /**
     * Static and rebuilt after every listing, so it always refers to the adapter of the latest
     * reply.
     */
    static CustomAdapter customAdapter;

    /** The text with each access token in a listing URL ("utok=...") left empty, for the log. */
    public static String withoutToken(String text) {
        // For example "a?utok=abc&x=1" becomes "a?utok=&x=1". The removed value stops at the next
        // & or double quote, so a token inside a JSON string ends at its closing quote.
        return text.replaceAll("utok=[^&\"]*", "utok=");
    }

    ListView listView ;
    ProgressBar progressBar;
    /**
     * Sent as subfoldername and shown as the badge text when isfolder is "1".
     */
    String fileName_folder;
    /**
     * When null, no Search parameter is sent; otherwise the text is URL-encoded, so "my photo" is
     * sent as "my+photo".
     */
    String SearchQuery;
    View view;
    TextView Badgetext;
    /**
     * The operation name, used both as the name of a query parameter and to choose which views
     * onPostExecute updates.
     */
    private String API_Call;

    /**
     * Only stores the views and values. The network work starts with execute, and the views are
     * touched only later, in onPostExecute on the UI thread.
     */
    public MyAsyncTasks(ListView listView, ProgressBar progressBar, View view, String fileName_folder,String SearchQuery, TextView Badgetext) {
        this.Badgetext = Badgetext;
        this.listView = listView;
        this.progressBar =progressBar;
        this.fileName_folder =fileName_folder;
        this.SearchQuery =SearchQuery;
        this.view =view;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the UI thread. It reads the account, builds one of four URL variants, sends a POST,
     * and returns the whole reply as a JSONObject, or null on an I/O or JSON failure.
     */
    @Override
    protected JSONObject doInBackground(String... strings) {
        String url;
        String Query;
        API_Call = strings[0];
        isfolder = strings[1];

        // Uses MainActivity.activity as the database context, so MainActivity must have set that
        // field before the task runs.
        FeedReaderDbHelper mDbHelper = new FeedReaderDbHelper(MainActivity.activity);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Reads only the row whose _id is 1. If no row matches, the loop never runs and
        // sCloudFlag stays null.
        Cursor cursor = db.query(
                "sCloud_user",   // The table to query
                null,// The array of columns to return (pass null to get all)
                "_id = ?",// The columns for the WHERE clause
                new String[]{"1"},// The values for the WHERE clause
                null,// don't group the rows
                null, // don't filter by row groups
                "userId DESC"// The sort order
        );

        List cursorItems = new ArrayList();
        while (cursor.moveToNext()) {

            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("userId")));//0
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("accountCreateDate")));//1
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("username")));//2
            // Sets the shared session token, which is later put into the URL as AccessToken.
            MainActivity.accessTokenSession = cursor.getString(cursor.getColumnIndexOrThrow("accessToenSession"));//3
            cursorItems.add(MainActivity.accessTokenSession);//3
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("accountType")));//4
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("email")));//5
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("accountCreateDate")));

            MainActivity.accessTokenSession = cursor.getString(cursor.getColumnIndexOrThrow("accessToenSession"));
            cursorItems.add(MainActivity.accessTokenSession);

            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("accountType")));

            sCloudFlag = cursor.getString(cursor.getColumnIndexOrThrow("sCloudEnabled"));
            cursorItems.add(sCloudFlag);
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("premiumStarted")));
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("premiumExpire")));
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("subscription_status")));
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("account_verified")));
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("twofa_status")));
            cursorItems.add(cursor.getString(cursor.getColumnIndexOrThrow("twofa_q")));
        }
        cursor.close();
        db.close();
        // Every call except CreateFolder sends "1" as the value of its own parameter (for example
        // Homenew=1); CreateFolder sends strings[3] instead.
        Query = "1";
        if(API_Call =="CreateFolder"){
            Query = strings[3];
        }

        try {
            // The cloud flag adds sCloud=1, and a non-null search adds the encoded Search
            // parameter, which gives four possible URLs.
            if (sCloudFlag.equals("1")) {
                if(SearchQuery !=null) {
                    url = "https://storage.example/api/api.php?AccountId=" + MainActivity.useraccountId + "&" + API_Call + "=" + Query + "&subfolder=" + isfolder + "&subfoldername=" + fileName_folder + "&sCloud=1&AccessToken=" + MainActivity.accessTokenSession + "&Search=" + URLEncoder.encode(SearchQuery, "utf-8");
                }else {
                    url = "https://storage.example/api/api.php?AccountId=" + MainActivity.useraccountId + "&" + API_Call + "=" + Query + "&subfolder=" + isfolder + "&subfoldername=" + fileName_folder + "&sCloud=1&AccessToken=" + MainActivity.accessTokenSession;
                }
            }else {
                if(SearchQuery !=null) {
                    url = "https://storage.example/api/api.php?AccountId=" + MainActivity.useraccountId + "&" + API_Call + "=" + Query + "&subfolder=" + isfolder + "&subfoldername=" + fileName_folder + "&AccessToken=" + MainActivity.accessTokenSession + "&Search=" + URLEncoder.encode(SearchQuery, "utf-8");
                }else {
                url = "https://storage.example/api/api.php?AccountId=" + MainActivity.useraccountId + "&" + API_Call + "=" + Query + "&subfolder=" + isfolder + "&subfoldername=" + fileName_folder + "&AccessToken=" + MainActivity.accessTokenSession;
                }
            }
            URL murl = new URL(url);
            // Only the path is logged so the access token stays out of the log
            Log.d("murl", murl.getPath());
            HttpURLConnection urlConnection = (HttpURLConnection) murl.openConnection();

            // setDoOutput allows a request body to be written, but only CreateFolder writes one.
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json; utf-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setDoOutput(true);

            if (API_Call =="CreateFolder") {
                // JSONObject.quote escapes the folder name and wraps it in quotes, so a name like
                // a"b is sent as "a\"b" and the body stays valid JSON.
                String jsonInputString = "{\"Filename\":" + JSONObject.quote(strings[2]) + ",\"Id\":\"" + MainActivity.useraccountId + "\"}";
                Log.i("folder23", "HTTP Response is" + jsonInputString);
                try (OutputStream os = urlConnection.getOutputStream()) {
                    byte[] input = jsonInputString.getBytes("utf-8");
                    os.write(input, 0, input.length);
                }
            }

            // HttpURLConnection throws IOException here for HTTP error statuses; the catch below
            // then leads to a null result.
            InputStream in = urlConnection.getInputStream();

            try (BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"))) {
                StringBuilder response = new StringBuilder();
                String responseLine;
                while ((responseLine = br.readLine()) != null) {
                    // Each line is trimmed and joined with no separator, so the JSON is parsed as
                    // one continuous string.
                    response.append(responseLine.trim());
                }
                System.out.println(withoutToken(response.toString()));
                in.close();
                return new JSONObject(String.valueOf(response));

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        // Reached after any caught failure; onPostExecute then hides the progress bar and returns
        // without touching the list.
        return null;

    }
    /**
     * Runs on the UI thread with the result of doInBackground. The reply to a CreateFolder call is
     * ignored and the progress bar is left unchanged.
     */
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // Counts entries whose last path segment contains a dot, which is the rule the loop uses
        // for files.
        int fileCount =0;
        if (API_Call =="CreateFolder") {

        } else {
            Log.d("data", withoutToken(String.valueOf(jsonObject)));
            // The bar is hidden before the null check, so it also stops after a failed request.
            progressBar.setVisibility(View.GONE);
            if (jsonObject == null) {
                return;
            }

            try {
                // The first element acts as a marker: a File value of "0" means an empty listing.
                // An empty array throws JSONException here, and the rest of the method is skipped.
                JSONArray array = jsonObject.getJSONArray("Files");
                JSONObject object = array.getJSONObject(0);

                if(API_Call !="Homenew") {
                    // An empty listing shows the no-image placeholder and a snackbar. The badge is
                    // changed only for calls other than Videosnew, Music and Files.
                    if (object.getString("File").equals("0")) {
                        ImageView ivNoImage = view.findViewById(R.id.noimage);
                        ivNoImage.setVisibility(View.VISIBLE);
                        final Snackbar snackbar = Snackbar.make(listView, R.string.nosavedfiles, 500);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundResource(R.drawable.gradiantblue);
                        snackbar.show();
                        if(API_Call != "Videosnew" && API_Call !="Music" && API_Call !="Files") {
                            Badgetext.setText(R.string.nosavedfiles);
                        }
                    } else {
                        ImageView ivNoImage = view.findViewById(R.id.noimage);
                        ivNoImage.setVisibility(View.GONE);
                    }
                }
                // The lists are reset before filling, so the new listing replaces the previous one
                // instead of adding to it.
                userFile = new ArrayList<>();
                fileTime = new ArrayList<>();
                fileSize = new ArrayList<>();
                spaceused = new ArrayList<>();
                folderItemCount = new ArrayList<>();
                folder_spaceused = new ArrayList<>();
                folderStringArray = new ArrayList<>();
                folderStringArray_short = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    String strpath ="";

                      // Keeps the text after the last '/'; with no slash, lastIndexOf gives -1, so
                      // the whole value is kept.
                      strpath = entry.getString("File").substring(entry.getString("File").lastIndexOf('/')+1);
                      // Drops any entry whose name contains "null" or "htaccess". For example
                      // ".htaccess" and also "nullable.txt" are skipped.
                      if (!strpath.contains("null") && !strpath.contains("htaccess")) {
                          userFile.add(entry.getString("File"));
                          // "a/b/pic.jpg" counts as a file, and "a/b/Holiday" goes into both
                          // folder lists; both still go into userFile.
                          if (entry.getString("File").substring(entry.getString("File").lastIndexOf('/') + 1).contains(".")) {
                              fileCount++;
                          } else {
                              folderStringArray.add(entry.getString("File"));
                              folderStringArray_short.add(entry.getString("File").substring(entry.getString("File").lastIndexOf('/') + 1));
                          }
                          fileTime.add(entry.getString("fileTime"));
                          fileSize.add(entry.getString("fileSize"));
                          folderItemCount.add(entry.getString("folder_item_count"));
                      }
                    Log.d("millert::", withoutToken(entry.getString("File")));
                }
                // The loop has added the "0" marker itself as a folder entry, because "0" has no
                // slash, no dot and no filtered word. Clearing the lists again removes it, so
                // nothing is shown.
                if (object.getString("File").equals("0")) {
                    if(API_Call =="Imagesnew") {
                        Picasso.get()
                                .load(R.drawable.videoimg96)
                                .resize(96, 96)
                                .into(PhotosFragment.mainimage);
                    }
                    userFile = new ArrayList<>();
                    fileTime = new ArrayList<>();
                    fileSize = new ArrayList<>();
                    spaceused = new ArrayList<>();
                    folderItemCount = new ArrayList<>();
                    folder_spaceused = new ArrayList<>();
                    folderStringArray = new ArrayList<>();
                    folderStringArray_short = new ArrayList<>();
                }else {
                    int myCount = userFile.size();
                    if( myCount >0){
                        // Picks an index in [0, myCount). The header image and its time change
                        // only when that entry is a file and the call is Imagesnew, so picking a
                        // folder leaves the header unchanged.
                        Random random = new Random();
                        int randomNumber = random.nextInt(myCount);

                        if(userFile.get(randomNumber).substring(userFile.get(randomNumber).lastIndexOf('/') + 1).contains(".") && API_Call =="Imagesnew") {
                            Picasso.get().load(userFile.get(randomNumber)).into(PhotosFragment.mainimage);
                            Log.d("mia:", "mia: " + withoutToken(userFile.get(randomNumber)));
                            PhotosFragment.mainimageTime.setText(fileTime.get(randomNumber));
                        }
                    }
                }
                    if(API_Call != "Homenew") {
                        if (API_Call == "Imagesnew") {
                            // Stores the folder names in List.toString form, for example
                            // "[Holiday, Work]".
                            PhotosFragment.sharedPreferences.edit().putString("allFolders", String.valueOf(folderStringArray_short)).apply();

                            // PhotosFragment.changeGrid chooses the view that is hidden: 0 hides
                            // this task's listView, and any other value hides UserImages.
                            if(PhotosFragment.changeGrid ==0) {
                                listView.setVisibility(View.GONE);
                            }else {
                                PhotosFragment.UserImages.setVisibility(View.GONE);
                            }
                        }
                        if (API_Call == "Videosnew") {
                            VideosFragment.sharedPreferences.edit().putString("allFolders_videos", String.valueOf(folderStringArray_short)).apply();

                            if(VideosFragment.changeGrid==0) {
                                listView.setVisibility(View.GONE);
                            }else {
                                VideosFragment.UserVideos.setVisibility(View.GONE);
                            }
                        }
                    }

                    Log.d("canon:",  String.valueOf(userFile.size()));
                    // The adapter is built even from empty lists, so an empty listing clears the
                    // view.
                    customAdapter = new CustomAdapter(MainActivity.activity, userFile, fileTime, fileSize,API_Call,0,true,folderItemCount,folder_spaceused,null) ;

                    listView.setAdapter(customAdapter);

                // The title shows the file count, then " | ", the albums label and the folder
                // count. For 12 files and 3 folders it shows 12 followed by the albums label and
                // 3.
                if(fileCount > 0) {
                    ((AppCompatActivity) MainActivity.activity).getSupportActionBar().setIcon(R.drawable.photo2);
                    ((AppCompatActivity) MainActivity.activity).getSupportActionBar().setTitle(Html.fromHtml(" <font colorf='#ffffff' style='font-size:1px'>" + fileCount + "</font>") + " | " + MainActivity.activity.getString(R.string.albums) + " " + folderStringArray.size());
                }

                if(API_Call != "Homenew") {
                    if (API_Call != "Music") {
                        if (API_Call != "Videosnew" && (API_Call == "Files" || !object.getString("File").equals("0"))) {
                            // The badge shows the folder name inside a subfolder and the app name
                            // otherwise. Homenew, Music and Videosnew leave it unchanged, and so
                            // does an empty listing that set the no-saved-files text above.
                            if(isfolder.equals("1"))
                            {
                                Badgetext.setText(fileName_folder);
                            }
                            else
                            {
                                Badgetext.setText(MainActivity.activity.getString(R.string.app_name));
                            }
                        }
                    }
                }

            }
              catch (JSONException e){
                    // A JSON error is only printed, so the views keep whatever was set before it
                    // occurred.
                    e.printStackTrace();
            }
        }
    }

}
