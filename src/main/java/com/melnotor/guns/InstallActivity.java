/*
 * Takes the selected post's file onto the device through button-driven steps: download, install,
 * check, then open. The post comes from CurrentPostHolder. The action field holds the current
 * step; the main button reads it, and onTaskStarted and onTaskFinished read it to set labels and
 * advance to the next step. The download runs through FileDownloader into the folder from
 * getDownloadDir. Install and check each run a ProgressTask that gets this activity as its
 * TasksListener. Button presses offer an interstitial, and a banner fills the bottom container
 * unless the user is premium.
 */
package com.melnotor.guns;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.squareup.picasso.Picasso;
import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostFile;

import app.ads.AdSize;

import download.CompleteListener;
import download.DownloadError;
import download.DownloadProgress;
import download.FileDownloader;
import download.PauseListener;
import download.ProgressListener;
import download.StartListener;
import download.StopListener;

import app.store.CurrentPostHolder;
import app.store.ProgressTask;
import app.store.TasksListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InstallActivity extends AppCompatActivity implements TasksListener {

    /**
     * Created only for non-premium users and stays null otherwise.
     */
    private AdView adView;

    private Post post;
    private TextView progressHolderView,
            progressTextView,
            descriptionView;

    private Button installButton,
            openButton;

    /**
     * Folder the last download went to. openInMinecraft joins it with fileName to build the import
     * URI.
     */
    private String downloadDir = "";

    /**
     * Holds the current step, "download", "install" or "check". onTaskFinished advances it, and
     * onInstallClick and onTaskStarted branch on it.
     */
    private String action = "";

    /**
     * Stays empty until a download completes.
     */
    private String fileName = "";

    /**
     * The banner width in dp is the screen width in pixels divided by density. For example, 1080
     * px at density 2.625 gives 411 dp, so the adaptive banner spans the screen.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.createBanner(this, adWidth);
    }

    private String getDownloadDir (){
        String downloadDir;

        // From API 30 (R) on, the shared public Downloads folder is used; below that, the app's
        // own external Downloads folder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        }

        // On API 30 and up, a gunsmpce subfolder is used. If it already exists, its files are
        // deleted first so earlier downloads are cleared. A .nomedia file keeps media scanners
        // from indexing the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File appPublicDir = new File(downloadDir, "gunsmpce");
            try {
                if (!appPublicDir.exists()) {
                    appPublicDir.mkdir();
                } else {
                    File[] files = appPublicDir.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                    appPublicDir.mkdir();
                }
                downloadDir = appPublicDir.getPath();
                // downloadDir already points at the subfolder, so the download still goes there
                // when creating .nomedia throws and the exception is swallowed.
                new File(appPublicDir, ".nomedia").createNewFile();
            } catch (IOException ignored) {

            }
        }
        return downloadDir;
    }

    /**
     * Called only when a post is present. It binds the post's title, image, rating and download
     * count, wires both buttons and resets the step to download.
     */
    private void bindPostViews(){
        TextView titleView = findViewById(R.id.modTitle),
                ratingView = findViewById(R.id.modLikes),
                totalDownloadsView = findViewById(R.id.modDownloads);

        ImageView imageView = findViewById(R.id.modImage);
        ImageView imageBgView = findViewById(R.id.modImageBg);

        installButton = findViewById(R.id.installBtn);
        openButton = findViewById(R.id.openBtn);

        progressHolderView = findViewById(R.id.progressHolder);
        progressTextView = findViewById(R.id.progressText);

        descriptionView = findViewById(R.id.description);

        titleView.setText(post.getTitle().getRendered());

        String imageUrl = post.getJetpackFeaturedMediaUrl();
        // With an empty URL both images stay unloaded; otherwise the same image fills the main
        // view and its background.
        if(!imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).into(imageView);
            Picasso.get().load(imageUrl).into(imageBgView);
        }

        ratingView.setText(post.getRating());
        totalDownloadsView.setText(post.getTotalDownloads());
        action = "download";
        installButton.setOnClickListener(this::onInstallClick);
        openButton.setOnClickListener(this::onOpenClick);
    }

    /**
     * Each press first offers an interstitial and then acts on the current step: download opens
     * the file picker, while install and check both run the progress task.
     */
    private void onInstallClick(View view) {
        MyApp.showInterstitial(this, false);
        switch (action) {
            case "download":
                showDownloadDialog();
                break;
            case "check":
            case "install":
                runInstallTask();
                break;
        }
    }

    private void onOpenClick(View view) {
        openInMinecraft();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        MyApp.showInterstitial(this, false);
    }

    /**
     * Chip ids were set to file indexes in showDownloadDialog, so the checked id is also the index
     * into the file list.
     */
    private static void onChipChecked(AtomicInteger selectedFileId, ChipGroup chipGroup, int id) {
        selectedFileId.set(id);
    }

    /**
     * Closes the dialog, puts the screen into progress mode with the download label, then
     * downloads the file at the checked chip's index.
     */
    private void onFileDownloadClick(AlertDialog dialog, List<PostFile> files, AtomicInteger selectedFileId, View view) {
        MyApp.showInterstitial(this, false);
        dialog.dismiss();
        action = "download";
        onTaskStarted();
        startDownload(files.get(selectedFileId.get()));
    }

    private void loadBannerAd(){
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void openInMinecraft(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI is built from the last download folder and file name. If no app handles it, a
        // toast appears instead.
        intent.setData(Uri.parse("minecraft://?import=" + downloadDir + "/" + fileName));
        try{
            startActivity(intent);
        } catch (ActivityNotFoundException e){
            Toast.makeText(this, getString(R.string.error_mine_not_fount), Toast.LENGTH_LONG).show();
        }
    }

    private void showDownloadDialog(){

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_select_download_file, null);
        ChipGroup chipGroup = dialogLayout.findViewById(R.id.filesChipGroup);

        Button startBtn = dialogLayout.findViewById(R.id.startBtn);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        builder.setOnDismissListener(this::onDialogDismiss);

        AlertDialog dialog = builder.create();

        // Serves as a mutable holder that the lambdas share. It starts at 0 and follows the
        // checked chip.
        AtomicInteger selectedFileId = new AtomicInteger();

        List<PostFile> files = post.getMetaBox().getDownloadFiles();

        // Each file becomes a chip whose view id is its list index, so the ids run from 0 to size
        // minus 1.
        for (int i = 0; i < files.size(); i++) {
            Chip chip = (Chip) inflater.inflate(R.layout.dialog_download_file_chip, chipGroup, false);
            chip.setText(files.get(i).getTitle());
            chip.setId(i);
            chipGroup.addView(chip);
        }

        chipGroup.setOnCheckedChangeListener((group, id) -> onChipChecked(selectedFileId, group, id));
        // Checking chip 0 up front makes the first file the default choice.
        chipGroup.check(0);

        startBtn.setOnClickListener(v -> onFileDownloadClick(dialog, files, selectedFileId, v));
        dialog.show();
    }

    private void startDownload(PostFile file) {
        // The folder is recomputed for each download, and on API 30 and up that also clears
        // earlier files.
        downloadDir = getDownloadDir();
        FileDownloader.download(file.getUrl(), downloadDir, file.getName()).build()
                .setOnStartListener(new StartListener() {
                    @Override
                    public void onStart() {

                    }
                }).setOnPauseListener(new PauseListener() {
                    @Override
                    public void onPause() {

                    }
                }).setOnStopListener(new StopListener() {
                    @Override
                    public void onStop() {

                    }
                }).setOnProgressListener(new ProgressListener() {
                    @Override
                    public void onProgressChanged(DownloadProgress downloadProgress) {

                        // Multiplied before dividing so integer division keeps the percent, e.g.
                        // 250 of 1000 bytes gives 25000 / 1000 = 25.
                        onProgress((int) (100 * downloadProgress.currentBytes / downloadProgress.totalBytes));
                    }
                }).start(new CompleteListener() {
                    @Override
                    public void onDownloadComplete() {
                        // fileName is set only on success, so the open step uses the name of a
                        // finished download.
                        fileName = file.getName();
                        onTaskFinished();
                    }

                    @Override
                    public void onError(DownloadError downloadError) {
                        // A failed download shows the button again at the same step, to retry.
                        installButton.setVisibility(View.VISIBLE);
                        progressHolderView.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onTaskStarted() {
        // The button is hidden while a step runs, so it can't be pressed again until
        // onTaskFinished, or a failed download, shows it.
        installButton.setVisibility(View.GONE);
        progressHolderView.setVisibility(View.VISIBLE);
        progressTextView.setVisibility(View.VISIBLE);
        progressTextView.setText("0%");

        // The label follows the step about to run, so action must already hold that step when this
        // is called.
        switch (action) {
            case "download":
                progressHolderView.setText(R.string.install_loading);
                break;
            case "check":
                progressHolderView.setText(R.string.install_checking);
                break;
            case "install":
                progressHolderView.setText(R.string.install_installing);
                break;
        }
    }

    @Override
    public void onTaskFinished() {
        // Advances the steps download to install to check, relabelling the button each time. After
        // check, the open button replaces the main button and action stays at check.
        installButton.setVisibility(View.VISIBLE);
        progressHolderView.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);

        switch (action) {
            case "download":
                descriptionView.setText(R.string.descInstInstall2After);
                installButton.setText(R.string.install);
                action = "install";
                break;
            case "install":
                descriptionView.setText(R.string.descInstInstall3After);
                installButton.setText(R.string.check);
                action = "check";
                break;
            case "check":
                descriptionView.setText(R.string.descInstInstall4After);
                installButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Shows the value as a percent, for example 25 becomes "25%".
        progressTextView.setText(progress + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        ImageView btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(this::onBackClick);

        // The screen that opened this one sets the post in CurrentPostHolder. With no post, the
        // post views and buttons stay unbound.
        post = CurrentPostHolder.getCurrentPost();

        if(post != null){
            bindPostViews();
        }

        FrameLayout adContainer = findViewById(R.id.container_adView);

        // Non-premium users get a banner built in code with the unit id from resources; for
        // premium users the container is hidden.
        if(!MyApp.isPremium){
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            adContainer.addView(adView);
            loadBannerAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        FileDownloader.cancelAll();
        super.onDestroy();
    }

    /**
     * Each install or check press starts a new ProgressTask with this activity as its listener.
     */
    public void runInstallTask(){
        new ProgressTask(this).execute();
    }
}
