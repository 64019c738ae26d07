/*
 * Walks the install screen through its steps for one post. The download button opens a dialog with
 * one chip per file. The chosen file is saved under the public Downloads folder, matching the
 * server's copy byte for byte, and the button then moves through install and check until the open
 * button appears. Opening shows a not-found toast while nothing handles the import link, and
 * starts the handler once one is registered. A failed download restores the first step so a file
 * can be chosen again.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.store.CurrentPostHolder;

public class InstallTest extends AppTest {

    private static InstallActivity openInstall(Post post) {
        // InstallActivity reads its post from CurrentPostHolder, so the holder must be set before
        // the activity is built.
        CurrentPostHolder.setCurrentPost(post);
        return Robolectric.buildActivity(InstallActivity.class).setup().get();
    }

    /** Presses download, picks the file with that index in the dialog and starts. */
    private static void download(InstallActivity install, int index) {
        install.findViewById(R.id.installBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ChipGroup) dialog.findViewById(R.id.filesChipGroup)).getChildAt(index).performClick();
        dialog.findViewById(R.id.startBtn).performClick();
    }

    private static String text(InstallActivity install, int id) {
        return ((TextView) install.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenFileIsDownloadedInstalledCheckedAndOpened() throws IOException {
        Post post = loadedPosts().get(0);
        List<PostFile> files = post.getMetaBox().getDownloadFiles();
        InstallActivity install = openInstall(post);
        Button button = install.findViewById(R.id.installBtn);
        button.performClick();
        ChipGroup chips = ShadowDialog.getLatestDialog().findViewById(R.id.filesChipGroup);
        assertEquals(files.size(), chips.getChildCount());
        assertEquals(files.get(1).getTitle(), ((Chip) chips.getChildAt(1)).getText().toString());
        // This first dialog only checks the chips; dismissing it lets download() open a fresh one
        // that getLatestDialog then returns.
        ShadowDialog.getLatestDialog().dismiss();

        download(install, 1);
        // The label turning to install marks the end of the download, and by then the progress
        // text must read 100%.
        Host.runUntil(() -> button.getText().toString().equals(install.getString(R.string.install)));
        assertEquals("100%", text(install, R.id.progressText));
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "gunsmpce/" + files.get(1).getName());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/posts/files", files.get(1).getName())),
                Files.readAllBytes(downloaded.toPath()));

        button.performClick();
        Host.runUntil(() -> button.getText().toString().equals(install.getString(R.string.check)));
        button.performClick();
        Host.runUntil(() -> install.findViewById(R.id.openBtn).getVisibility() == View.VISIBLE);
        assertEquals(install.getString(R.string.descInstInstall4After), text(install, R.id.description));

        // With activity checking on and nothing yet registered for the import link, the first
        // press must end in the not-found toast instead of a started activity.
        shadowOf(app).checkActivities(true);
        install.findViewById(R.id.openBtn).performClick();
        assertEquals(install.getString(R.string.error_mine_not_fount), ShadowToast.getTextOfLatestToast());

        // The registered intent must match the one the screen builds, an import link carrying the
        // downloaded file's path, for the second press to start it.
        Intent game = new Intent(Intent.ACTION_VIEW, Uri.parse("minecraft://?import=" + downloaded.getPath()));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "org.example.game";
        handler.activityInfo.name = "org.example.game.ImportActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(game, handler);
        install.findViewById(R.id.openBtn).performClick();
        assertEquals(game.getData(), nextStarted().getData());
    }

    @Test
    public void failedDownloadShowsTheDownloadStepAgainForARetry() {
        // A post parsed from inline JSON whose only file URL the local server does not serve, so
        // its download fails.
        Post post = new Gson().fromJson("{\"title\":{\"rendered\":\"Gone\"},\"jetpack_featured_media_url\":\"\","
                + "\"meta_box\":{\"download_files\":[{\"title\":\"Gone\",\"name\":\"gone.mcaddon\","
                + "\"url\":\"http://127.0.0.1:38080/files/gone.mcaddon\"}]}}", Post.class);
        InstallActivity install = openInstall(post);
        download(install, 0);
        Button button = install.findViewById(R.id.installBtn);
        // The install button coming back into view marks that the failure has been handled.
        Host.runUntil(() -> button.getVisibility() == View.VISIBLE);

        // After the failure both progress views are hidden again and the description is back at
        // the first step's text.
        assertEquals(View.GONE, install.findViewById(R.id.progressHolder).getVisibility());
        assertEquals(View.GONE, install.findViewById(R.id.progressText).getVisibility());
        assertEquals(install.getString(R.string.descInstInstall1), text(install, R.id.description));
        Dialog failed = ShadowDialog.getLatestDialog();
        button.performClick();
        assertNotSame("the button asks for a file again", failed, ShadowDialog.getLatestDialog());
    }
}
