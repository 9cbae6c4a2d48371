/*
 * Binds a list of storage paths to the rows of a grid or list. The mode string Gridtype ("files",
 * "music", "Home", "image" or "video") and the flag arewelistview choose each row's layout and how
 * it is filled. getView inflates a row only when no view is passed in, and fills files, music and
 * Home rows once at that point; video, files and image rows are bound again on every call. Names
 * without a dot are shown as folders, and their item count and size come from the parallel arrays
 * folder_item_count and folderspaceused, indexed by the folder's rank among the entries.
 * Thumbnails go through ImagesCache, filled from a first video frame or by an image download task;
 * the helpers at the end read URL images, PDF pages and video frames.
 */
package com.dalritix.skycloudstorage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.collection.LruCache;

import com.google.common.collect.Multimap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PremiumAdapter extends BaseAdapter {

    /**
     * Row widgets are fields rather than locals, so each getView call overwrites them and they
     * point at the last row bound; any later use, such as vimageView in getImagesFromPDF, sees
     * that row.
     */
    TextView holder,added,textView,durationtext;
    ArrayList<String> folderStringArray = new ArrayList<String>();
    private Context mContext;
    ImageView imageView;
    VideoView videoView;
    String Gridtype;
    TextView textView_desc,TextView_desc,storageUsed,textViewItemcount;
    boolean tryme1 = false;
    boolean arewelistview;
    ImagesCache cache;
    /**
     * countfolders is the 1-based rank of the current folder entry: music rows add to it each time
     * a row is inflated, while video and image rows recount it from the start of the list.
     */
    int changeGrid1,countfolders = 0;
    String fileName;
    int folderFlag;
    String[] desc1;
    String[] folder_item_count;
    List<String> separated1;
    String[] folderspaceused;
    Multimap<String, String> newmultiArray;
    /**
     * mmr is replaced for each music row and released once its title and duration are read, while
     * retriever is made once in the constructor and reused for every video frame.
     */
    MediaMetadataRetriever mmr;
    private Object videoAdapter;
    String urldisplay,imageKey;
    private LruCache<String, Bitmap> memoryCache;
    Bitmap cachedBitmap;
    MediaMetadataRetriever retriever;
    byte[] art;
    TextView year;
    List<String> songName;
    ImageView vimageView;
    /**
     * separated1 keeps the caller's list itself, so later changes to that list change getCount,
     * but desc and folder_item_count are copied into arrays as they are now. desc1 is indexed by
     * position; the two folder arrays are indexed by position for Home rows and by folder rank
     * elsewhere.
     */
    public PremiumAdapter(Context context, List<String> separated, List<String> desc, String[] folder , String gridtype, int changeGrid,boolean arewelistviews, List<String> folder_item_count,String[] folderspaceused,Multimap<String, String> newmultiArray,Object videoAdapter) {
        this.newmultiArray = newmultiArray;
        mContext = context;
        separated1 = separated;
        this.folder_item_count = folder_item_count.toArray(new String[0]);
        desc1 = desc.toArray(new String[0]);
        changeGrid1 = changeGrid;
        this.folderspaceused = folderspaceused;
        Gridtype = gridtype;
        retriever = new MediaMetadataRetriever();
        arewelistview = arewelistviews;
        cache = ImagesCache.getInstance();
    }


    @Override
    public int getCount() {
        return separated1.size();

    }

    @Override
    public Object getItem(int position) {
        return separated1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    @Override
    public int getViewTypeCount() {
        // One view type per position means a recycled view only ever goes back to the position it
        // was made for, so content filled only at inflation (music, Home, files thumbnails) stays
        // with its row. The floor of 1 is there because list views reject a type count below 1; an
        // empty list gives 1.
        return getCount() < 1 ? 1 : getCount();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

// Inflation and the once-only filling run only when the list passes no view; a passed view already
// shows this position, given one type per position.
if(view == null){
    if(Gridtype.equals("files")){

        view = inflater.inflate(R.layout.mygridsingle, null);
        vimageView = view.findViewById(R.id.grid_image);
        //Get the image
        Bitmap cachedBitmap = cache.getImageFromWarehouse(separated1.get(position));
        if(cachedBitmap ==null){
            try {
                retriever.setDataSource(separated1.get(position));
                Bitmap bitmap = retriever.getFrameAtTime(0, 0);
                cache.addImageToWarehouse(separated1.get(position),bitmap);
                vimageView.setImageBitmap(bitmap);
            }catch (RuntimeException ex){
                Log.d("MediaPlayer",separated1.get(position));
            }
        }else{
            vimageView.setImageBitmap(cachedBitmap);
        }
    }
    if(Gridtype.equals("music")){
        view = inflater.inflate(R.layout.musiclist, null);
        textView = view.findViewById(R.id.page_title);
        added = view.findViewById(R.id.page_date);
        durationtext =  view.findViewById(R.id.duration);
        textViewItemcount = view.findViewById(R.id.itemcount);
        storageUsed = view.findViewById(R.id.usedstorage);

        // The name is the text after the last slash, so "/sdcard/Music/a.mp3" gives "a.mp3"; with
        // no slash, lastIndexOf returns -1 and the whole path is kept.
        fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
        textView.setText(fileName);

        // folderFlag is 0 when the first entry's name has a dot, which this adapter treats as a
        // file, and 1 otherwise. separated1 is not empty here, since getView is only asked for
        // positions below getCount().
        String firstEntryName = separated1.get(0).substring(separated1.get(0).lastIndexOf("/") + 1);
        if(firstEntryName.contains(".")) {
            folderFlag = 0;
        }else{
            folderFlag = 1;
        }
        // A name without a dot is a folder row: it gets the highlight colour, and its count and
        // size are read at index countfolders - 1, so the first folder inflated reads index 0.
        if(!fileName.contains(".")){
            countfolders++;
            textView.setText(fileName);
            textView.setBackgroundColor(Color.parseColor("#602DBC"));
            try {
                Log.e("position:", "itemcount:" + folder_item_count.length);
                if(arewelistview){
                    textViewItemcount.setText(mContext.getString(R.string.items,folder_item_count[countfolders -1]));
                    storageUsed.setText(mContext.getString(R.string.size,folderspaceused[countfolders -1] ));
                }else {

                    if (folderFlag == 0) {
                        textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 1]));
                        storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                    } else {
                        // With folderFlag at 1 the count is read at countfolders - 5. The first four
                        // folder rows bound get an index below zero, so the catch leaves both
                        // texts unset.
                        textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 5]));
                        storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                    }
                }
            } catch (Exception e) {
                // A folder rank past the end of either array throws
                // ArrayIndexOutOfBoundsException, which is caught here and leaves both texts as
                // the layout set them.
                Log.e("position:", "positionrlog:" + countfolders);
            }
        }else{
            // File rows show desc1 at the same position until the metadata below replaces it.
            textView.setText(desc1[position]);
        }
                        mmr = new MediaMetadataRetriever();
                        // run() is called directly rather than start(), so the Runnable runs on
                        // the calling thread, and runOnUiThread called from the UI thread runs its
                        // action at once; mmr therefore has its source set before the reads below.
                        // The cast requires mContext to be an Activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mmr.setDataSource(separated1.get(position), new HashMap<String, String>());
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }).run();


                try {
                    // A missing title falls back to the file name with "(unknown)" as the
                    // duration. If the duration is missing, Long.valueOf throws before either text
                    // is set, and the catch leaves the row as it was; mmr has already been
                    // released by then.
                    String songName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mmr.release();
                    Long dur = Long.valueOf(duration);
                    if(TextUtils.isEmpty(songName)) {
                        textView.setText(fileName);
                        durationtext.setText("(unknown)");
                    }else {
                        textView.setText(songName);
                        durationtext.setText(String.valueOf(dur));
                        // Minutes are whole minutes and seconds are the remainder: 185000 ms gives
                        // 3 min and 185 - 180 = 5 sec. This replaces the raw millisecond text set
                        // just before.
                        durationtext.setText(String.format("%d min, %d sec",
                                TimeUnit.MILLISECONDS.toMinutes(dur),
                                TimeUnit.MILLISECONDS.toSeconds(dur) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur))
                        ));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

    }

    // Home rows read the item count and size at the row's own position, so here folder_item_count
    // and folderspaceused hold one value per entry, not one per folder.
    if(Gridtype.equals("Home")){
        view = inflater.inflate(R.layout.mygridsingle, null);
        TextView homeDesc = view.findViewById(R.id.grid_textdesc);
        TextView homeText = view.findViewById(R.id.grid_text);
        durationtext =  view.findViewById(R.id.duration);
        homeText.setText(mContext.getString(R.string.items1) +folder_item_count[position]);
        fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
        // The four known names Video, Images, Audio and Files are shown as localized titles; any
        // other name is shown as it is.
        if(fileName.equals("Video")){
            fileName = mContext.getResources().getString(R.string.title_videos);
        }
        if(fileName.equals("Images")){
            fileName = "Photos";
            fileName = mContext.getResources().getString(R.string.title_images);
        }
        if(fileName.equals("Audio")){
            fileName = mContext.getResources().getString(R.string.title_music);
        }
        if(fileName.equals("Files")){
            fileName = mContext.getResources().getString(R.string.files);
        }

        homeDesc.setText(fileName);
        storageUsed = view.findViewById(R.id.usedstorage);

        storageUsed.setText("size:"+folderspaceused[position]);
        String firstEntryName = separated1.get(0).substring(separated1.get(0).lastIndexOf("/") + 1);
        if(firstEntryName.contains(".")) {
             folderFlag = 0;
        }else{
             folderFlag = 1;
        }
    }
    // Image and video rows are only inflated here; the binding below runs for new and passed views
    // alike.
    if(Gridtype.equals("image")){
        if(arewelistview) {
            view = inflater.inflate(R.layout.mygridsingle, null);
        }else {
            view = inflater.inflate(R.layout.mygrid, null);
        }
    }
    if(Gridtype.equals("video")){
        if(arewelistview) {
            view = inflater.inflate(R.layout.mygridsingle_video, null);
        }else {
            view = inflater.inflate(R.layout.videogrid, null);
        }
    }
}
         if(Gridtype.equals("video")) {
            vimageView = view.findViewById(R.id.grid_video);
            textView = view.findViewById(R.id.grid_text);
            textView_desc = view.findViewById(R.id.grid_textdesc);
            textViewItemcount = view.findViewById(R.id.itemcount);
             storageUsed = view.findViewById(R.id.usedstorage);
            if(arewelistview) {
                fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
                // In list mode the file name is shown through the bold string resource.
                textView_desc.setText(mContext.getString(R.string.bold,fileName));
            }
        vimageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vimageView.setPadding(8, 8, 8, 8);
        vimageView.setClipToOutline(true);
            fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
            String firstEntryName = separated1.get(0).substring(separated1.get(0).lastIndexOf("/") + 1);
            if(firstEntryName.contains(".")) {
                folderFlag = 0;
            }else{
                folderFlag = 1;
            }
        tryme1 = false;
        // Names with a dot are video files. The count is hidden; in list mode the size is hidden
        // too, and in grid mode the title background becomes translucent (alpha 51 of 255, about
        // 20%). The thumbnail is the first frame, taken from the cache or decoded now on the
        // calling thread.
        if(fileName.contains(".")) {
                textViewItemcount.setVisibility(View.INVISIBLE);
                if(arewelistview){
                    storageUsed.setVisibility(View.INVISIBLE);
                }else{
                    textView.getBackground().setAlpha(51);
                }
                textView.setText(desc1[position]);
            try {
                Bitmap cachedBitmap1 = cache.getImageFromWarehouse(separated1.get(position));
                  if (cachedBitmap1 == null) {
                      retriever.setDataSource(separated1.get(position));
                      Bitmap bitmap = retriever.getFrameAtTime(0, 0);
                      cache.addImageToWarehouse(separated1.get(position), bitmap);
                      vimageView.setImageBitmap(bitmap);
                  } else {
                      vimageView.setImageBitmap(cachedBitmap1);

                  }

            }catch (RuntimeException ex){
                Log.d("MediaPlayer",separated1.get(position));
            }
            }else{
                // countfolders is the number of folder rows up to this position, so a row bound
                // again reads the same entry.
                countfolders = 0;
                for (int i = 0; i <= position; i++) {
                    if (!separated1.get(i).substring(separated1.get(i).lastIndexOf("/") + 1).contains(".")) {
                        countfolders++;
                    }
                }
                // In list mode the folder name goes in the description and the modified text from
                // desc1 in the title; in grid mode the name goes in the highlighted title.
                if(arewelistview) {
                    textView_desc.setText(fileName);
                    textView.setText(mContext.getString(R.string.modified ,desc1[position]));
                }else{
                    textView.setText(fileName);
                    textView.setBackgroundColor(Color.parseColor("#602DBC"));
                }
                try {
                    Log.e("position:", "itemcount:" + folder_item_count.length);
                    if(arewelistview){
                        textViewItemcount.setText(mContext.getString(R.string.items,folder_item_count[countfolders -1]));
                        storageUsed.setText(mContext.getString(R.string.size,folderspaceused[countfolders -1] ));
                    }else {
                        if (folderFlag == 0) {
                            textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 1]));
                            storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                        } else {
                            textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 5]));
                            storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                        }
                    }

                } catch (Exception e) {
                    Log.e("position:", "positionrlog:" + countfolders);
                }

            }



    }
    if(Gridtype.equals("music")) {
    }
    if(Gridtype.equals("files")) {
        // Files rows only refresh their name text here; their thumbnail was set at inflation.
        textView = view.findViewById(R.id.grid_text);
        textView_desc = view.findViewById(R.id.grid_textdesc);
        textViewItemcount = view.findViewById(R.id.itemcount);
        storageUsed = view.findViewById(R.id.usedstorage);
        if (arewelistview) {
            fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
            textView_desc.setText(fileName);
        }
    }
    if(Gridtype.equals("image")) {
        tryme1 = false;
            textView = view.findViewById(R.id.grid_text);
            textView_desc = view.findViewById(R.id.grid_textdesc);
            textViewItemcount = view.findViewById(R.id.itemcount);
            storageUsed = view.findViewById(R.id.usedstorage);
            if (arewelistview) {
                fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
                textView_desc.setText(fileName);
            }
            imageView = view.findViewById(R.id.grid_image);
            // The ImageView carries, as its tag, the path it was bound for.
            imageView.setTag(separated1.get(position));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
            fileName = separated1.get(position).substring(separated1.get(position).lastIndexOf("/") + 1);
            String firstEntryName = separated1.get(0).substring(separated1.get(0).lastIndexOf("/") + 1);
            if (firstEntryName.contains(".")) {
                folderFlag = 0;
            } else {
                folderFlag = 1;
            }
            // File rows show either the cached bitmap or, on a miss, nothing for now. In both
            // cases the count is hidden, and so is the size in list mode, or the title background
            // is made translucent in grid mode.
            if (fileName.contains(".")) {
                Bitmap cachedBitmap1 = cache.getImageFromWarehouse(separated1.get(position));
                if (cachedBitmap1 == null) {
                    textViewItemcount.setVisibility(View.INVISIBLE);
                    if (arewelistview) {
                        storageUsed.setVisibility(View.INVISIBLE);
                    } else {
                        textView.getBackground().setAlpha(51);
                    }
                    textView.setText(desc1[position]);
                    // On a miss, ImagesCache.DownloadImageTask is started with execute for this
                    // path, with 300 by 300, this row's ImageView and its position.
                    new ImagesCache.DownloadImageTask(PremiumAdapter.this, 300, 300, this.imageView, position)
                            .execute(separated1.get(position));
                } else {
                    textViewItemcount.setVisibility(View.INVISIBLE);
                    imageView.setImageBitmap(cachedBitmap1);
                    textView.setText(desc1[position]);
                    if (arewelistview) {
                        storageUsed.setVisibility(View.INVISIBLE);
                    } else {
                        textView.getBackground().setAlpha(51);
                    }
                }
            } else {
                // countfolders is the number of folder rows up to this position, so a row bound
                // again reads the same entry.
                countfolders = 0;
                for (int i = 0; i <= position; i++) {
                    if (!separated1.get(i).substring(separated1.get(i).lastIndexOf("/") + 1).contains(".")) {
                        countfolders++;
                    }
                }
                if (arewelistview) {
                    textView_desc.setText(fileName);
                    textView.setText(mContext.getString(R.string.modified ,desc1[position]));
                } else {
                    textView.setText(fileName);
                    textView.setBackgroundColor(Color.parseColor("#602DBC"));
                }
                try {
                    if (arewelistview) {
                        textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 1]));
                        storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                    } else {

                        if (folderFlag == 0) {
                            textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 1]));
                            storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                        } else {
                            textViewItemcount.setText(mContext.getString(R.string.items, folder_item_count[countfolders - 5]));
                            storageUsed.setText(mContext.getString(R.string.size, folderspaceused[countfolders - 1]));
                        }
                    }
                } catch (Exception e) {
                    Log.e("position:", "positionrlog:" + countfolders);
                }
            }
                // This is logged for every image row, cached or not.
                Log.e("cachednot", separated1.get(position));
            }
    return view;
}

    /**
     * Reads a bitmap from a URL in doInBackground, off the UI thread, and sets it on bmImage in
     * onPostExecute. The URL is also written to the adapter's urldisplay field. A failure to open
     * or decode leaves the result null, and onPostExecute still sets it, which clears the image.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }

        protected void onPostExecute(Bitmap result) {
            if (bmImage != null) {
                bmImage.setImageBitmap(result);
            }
        }
    }


    void getfolderfiles(){
    }


/**
 * Splits on literal dots and returns the last piece: "a/b.tar.gz" gives "gz", a path without a dot
 * comes back whole, and "/x.y/file" gives "y/file". split drops trailing empty pieces, so "a.b."
 * gives "b", and a path made only of dots gives an empty array, where parts[-1] throws.
 */
public String getExtention(String path){
    String[] parts = path.split("\\.");
    return parts[parts.length - 1];
}

    /**
     * Renders every page of the PDF into a bitmap the size of the page. When ImagesCache has
     * nothing under this entry's path, the page is written as a PNG into folder and cached; on a
     * hit, the cached bitmap is shown in vimageView instead.
     */
    private void getImagesFromPDF(File file,File folder,int position) throws IOException {
        if (folder.exists()) {
            // File.delete removes only an empty directory, so a folder with content stays, and
            // mkdirs then leaves it as it is.
            folder.delete(); // delete folder
        }

        // create the folder
        folder.mkdirs();
        final ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        final PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);

        final int pageCount = pdfRenderer.getPageCount();

        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);

            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(),
                    page.getHeight(), Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(bitmap);
            // The white fill means the page is drawn over white instead of transparent pixels.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            page.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next openPage.
            page.close();

            // The cache key is the entry's path without the page index i, so after one page is
            // stored, later pages in the same call find that entry.
            Bitmap cachedBitmap = cache.getImageFromWarehouse(separated1.get(position));
            if (cachedBitmap == null) {

                File imageFile = new File(folder.getAbsolutePath(),
                        separated1.get(position)+i + ".png");
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value 100 has no effect here.
                    bitmap
                            .compress(Bitmap.CompressFormat.PNG, 100, fos);
                    cache.addImageToWarehouse(separated1.get(position),bitmap);
                    Log.v("Saved Image - ", imageFile.getAbsolutePath());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                vimageView.setImageBitmap(cachedBitmap);
            }
        }

    }


    /**
     * Static and independent of adapter state: it returns one frame of the video, chosen by the
     * retriever since no time is given. Any failure is rethrown as a Throwable carrying the
     * original message, and the retriever is released in finally either way.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // This overload takes request headers for network sources; the empty map sends none.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

}
