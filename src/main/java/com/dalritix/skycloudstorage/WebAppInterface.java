/*
 * Bridge whose @JavascriptInterface methods a page in a WebView can call by name. showToast and
 * grabsharetext cast the stored Context to MainActivity, so the bridge must be built with that
 * activity; with any other Context those calls throw ClassCastException.
 */
package com.dalritix.skycloudstorage;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.IOException;

public class WebAppInterface{
    /**
     * Set once by the constructor. It is used to create toasts and is cast to MainActivity to
     * reach its notification and share methods.
     */
    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void confirmation_alert(String num) {

    }

    @JavascriptInterface
    public void try_sync(String num) throws InterruptedException {
    }
    @JavascriptInterface
    public void DeleteUsersCloud(String num) {
    }

    @JavascriptInterface
    public void trybackupweb(String num) throws InterruptedException {
    }

    @JavascriptInterface
    public void grabstuff(String num) {
    }

    @JavascriptInterface
    public void sendidtoandroid(String id) {

    }

    @JavascriptInterface
    public void androidsignout(String Signoutuser) {

    }
    @JavascriptInterface
    public void downloadphp(String name,String filenames,int call) {


    }

    @JavascriptInterface
    public void sendfilename(String NameToDelete,String filetooutofdate) {
    }

    @JavascriptInterface
    public void Restore(String name) {
    }
    @JavascriptInterface
    public void sendpassword(String pass) {
    }

    @JavascriptInterface
    public void uploadjs(String pass) {
    }

    @JavascriptInterface
    public void Device_appsetting(String pass) throws InterruptedException {
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(int toast) {
        // toast is a string resource id, so Toast.makeText looks up the text. An id with no
        // matching resource throws Resources.NotFoundException before the notification is
        // triggered.
        Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
          ((MainActivity) mContext).triggerNotification(toast);

    }

    @JavascriptInterface
    public void openupgrade(String toast) {
    }

    @JavascriptInterface
    public void opensettings(String toast) {

    }

    /**
     * Hands the share over to MainActivity; the page passes no data with this call.
     */
    @JavascriptInterface
    public void grabsharetext() {
        ((MainActivity) mContext).triggerShare();
    }

    @JavascriptInterface
    public void Restore_fromBackup(String data) throws IOException {
    }

}
