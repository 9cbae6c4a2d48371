/*
 * Fetches a folder listing from the storage API and turns it into a LoginResponse, either
 * synchronously or on the shared executor with the outcome handed to a callback. The request
 * parameters arrive as a JSON string. The reply's comma-separated path list is split into folders,
 * which are appended to static lists shared with the rest of the app, and the parsed reply is kept
 * in a static JSONObject. The constructor stores the parser and executor in static fields, so an
 * instance must be built before any static method here is called.
 */
package com.dalritix.skycloudstorage;

import android.net.Uri;
import android.util.Log;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class sCloudnetworkcalls {
    /**
     * Set by the constructor and read by the static synchronous request to build the final
     * LoginResponse, so a request made before any instance exists fails when the parser is
     * reached.
     */
    private static MainActivity responseParser;
    private static Executor executor;
    /**
     * Full paths of the folders seen across requests, without duplicates. This class only appends
     * to it, and each index matches the short name at the same index in folderStringArray_short.
     */
    public static ArrayList<String> folderStringArray = new ArrayList<>();
    static ArrayList<String> folderStringArray_short = new ArrayList<>();
    /**
     * Per-folder item counts from the last reply that listed at least one folder, split on commas.
     */
    static String[] separated_folder_item_count;
    ListView UserHome_List;
    private final String loginUrl = "https://example.com/login";
    URL url;
    Uri uri;
    String[] imagetimeseperated;
    String[] imagetimeseperatedShort;
    String imagespaceused;
    String holdFoldername;
    URL newurl;
    String imagespaceused_total;
    String currentString;
    String currentstringimages;
    String[] separated;
    /**
     * Holds the most recent parsed reply and is overwritten on every successful read.
     */
    static JSONObject jsonResponse;

    /**
     * Both arguments go into static fields, so the latest instance's parser and executor serve
     * every caller, including the static getuserhomeRequest.
     */
    public sCloudnetworkcalls(MainActivity responseParser, Executor executor) {
        this.responseParser = responseParser;
        this.executor = executor;
    }

    /**
     * Runs the synchronous request on the executor and reports through the callback. Any exception
     * thrown there arrives as Result.Error instead of escaping the worker thread, including the
     * RuntimeException for a malformed jsonBody or one thrown by the callback itself.
     */
    public void makeLoginRequest(final String jsonBody,
                                 final RepositoryCallback<LoginResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Result<LoginResponse> result = makeSynchronousLoginRequest(jsonBody);
                    callback.onComplete(result);

                } catch (Exception e) {
                    callback.onComplete(new Result.Error<>(e));
                }
            }
        });
    }

    /**
     * jsonBody must carry userid, isfolder, SearchQuery, checkidfsCloud, accessTokenSession and
     * fileName_folder. A missing key throws JSONException, which is rethrown unchecked rather than
     * returned as Error.
     */
    public static Result<LoginResponse> makeSynchronousLoginRequest(String jsonBody) {
        try {
            JSONObject jsonObject = new JSONObject(jsonBody);
            String accountId = jsonObject.getString("userid");
            String isfolder = jsonObject.getString("isfolder");
            String searchQuery = jsonObject.getString("SearchQuery");
            String sCloudFlag = jsonObject.getString("checkidfsCloud");
            String accessTokenSession = jsonObject.getString("accessTokenSession");


            String folderName = jsonObject.getString("fileName_folder");
            StringBuilder response = null;
            // Network and response errors are logged and returned as an Error
            try {
                URL url;
                // A checkidfsCloud value of "1" adds sCloud=1 to the query. Only the search term
                // is URL-encoded; the other values are appended as given.
                if (sCloudFlag.equals("1")) {
                    if (searchQuery != null) {
                        url = new URL("https://files.example/api/api.php?AccountId=" + accountId
                                + "&Home=1&subfolder=" + isfolder + "&subfoldername=" + folderName
                                + "&sCloud=1&AccessToken=" + accessTokenSession
                                + "&Search=" + URLEncoder.encode(searchQuery, "UTF-8"));
                    } else {
                        url = new URL("https://files.example/api/api.php?AccountId=" + accountId
                                + "&Home=1&subfolder=" + isfolder + "&subfoldername=" + folderName
                                + "&sCloud=1&AccessToken=" + accessTokenSession);
                    }
                } else {
                    if (searchQuery != null) {
                        url = new URL("https://files.example/api/api.php?AccountId=" + accountId
                                + "&Home=1&subfolder=" + isfolder + "&subfoldername=" + folderName
                                + "&AccessToken=" + accessTokenSession
                                + "&Search=" + URLEncoder.encode(searchQuery, "UTF-8"));
                    } else {
                        url = new URL("https://files.example/api/api.php?AccountId=" + accountId
                                + "&Home=1&subfolder=" + isfolder + "&subfoldername=" + folderName
                                + "&AccessToken=" + accessTokenSession);
                    }
                }
                // The URL log line shows only host and path, keeping the query string with the
                // access token out of it.
                Log.d("murl", url.getHost() + url.getPath());
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json; utf-8");
                con.setRequestProperty("Accept", "application/json");
                con.setDoOutput(true);
                con.disconnect();
                // Lines are trimmed and joined without separators, so the whole reply is parsed as
                // one string.
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), "utf-8"))) {
                    response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine.trim());
                    }

                    System.out.println(response.toString());
                    jsonResponse = new JSONObject(String.valueOf(response));

                    // All six of these keys must be present. A missing one throws JSONException,
                    // and the method returns Result.Error.
                    String count = jsonResponse.getString("count");
                    String fileTime = jsonResponse.getString("fileTime");


                    String folder = jsonResponse.getString("file");
                    String foldernames_sub = folder.substring(folder.lastIndexOf('/') + 1);
                    String spaceused = jsonResponse.getString("spaceused");

                    String totalSpaceused = jsonResponse.getString("totalSpaceused");

                    String folder_item_count = jsonResponse.getString("folder_item_count");


                    // A count of "0" skips the listing entirely and leaves the shared folder lists
                    // unchanged.
                    if (count.equals("0")) {
                    } else {

                        // Each comma-separated entry is a path, and its last segment decides the
                        // kind: with a dot it counts as a file, without one as a folder. For
                        // "home/docs,home/pic.jpg", "docs" is kept, while "pic.jpg" only leads to
                        // a log line.
                        String separated[] = folder.split(",");
                        for (int i = 0; i < separated.length; i++) {
                            String filenamethis = separated[i];
                            String foldernames_short = filenamethis.substring(filenamethis.lastIndexOf('/') + 1);
                            boolean isFile = foldernames_short.contains(".");
                            if (isFile) {


                                Log.d("folder", foldernames_sub);

                            } else {

                                Log.d("foldera:", separated[i]);
                                // The contains check stops repeated requests for the same folder
                                // from adding it twice, which keeps the two lists aligned index by
                                // index.
                                if (!folderStringArray.contains(separated[i])) {
                                    folderStringArray.add(separated[i]);
                                    folderStringArray_short.add(separated[i].substring(separated[i].lastIndexOf('/') + 1));

                                }

                                // Reassigned to the same split for every folder entry, so its
                                // value only changes between replies.
                                separated_folder_item_count = folder_item_count.split(",");
                            }
                        }
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                return new Result.Error<>(e);
            } catch (IOException e) {
                e.printStackTrace();
                return new Result.Error<>(e);
            }

            // Reached only after the reply was read, because each IOException or JSONException
            // above returns early, so response is non-null here.
            LoginResponse loginResponse = responseParser.parse(response);
            return new Result.Success<>(loginResponse);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Behaves the same as makeLoginRequest.
     */
    public void makeLoginRequest1(final String jsonBody,
                                  final RepositoryCallback<LoginResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Result<LoginResponse> result = makeSynchronousLoginRequest(jsonBody);
                    callback.onComplete(result);

                } catch (Exception e) {
                    callback.onComplete(new Result.Error<>(e));
                }
            }
        });
    }

    /**
     * Static entry point that uses the executor stored by the last constructor call. Its callback
     * type comes from the ui.home package but receives the same Result.
     */
    public static void getuserhomeRequest(final String jsonBody,
                                          final com.dalritix.skycloudstorage.ui.home.RepositoryCallback<LoginResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Result<LoginResponse> result = makeSynchronousLoginRequest(jsonBody);
                    callback.onComplete(result);

                } catch (Exception e) {
                    callback.onComplete(new Result.Error<>(e));
                }
            }
        });
    }
}
