/*
 * Drives the help request flow from InitiateHelpActivity to MasterActivity, then reads back what
 * the server stored. On the way it passes the photo chooser, PhotoWallActivity,
 * PhotoAlbumActivity, ShowPicActivity and WriteVillageActivity. Screens that get intents again are
 * kept as ActivityControllers by running. deliver feeds them intents, after checking that the
 * manifest or the intent flags would route the intent to onNewIntent, and copies each intent
 * through a Parcel. Pictures come from rows added to Robolectric's media store, each with a small
 * real image file behind it. sentRequest fetches the stored request over HTTP.
 */
package com.dravirel.app.gjdryz.activity;

import static com.dravirel.app.gjdryz.activity.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.fragment.MasterFragment;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import appserver.AppServer;

/**
 * MediaScanner is active for each test in this class; other test classes keep Robolectric's own
 * MediaStore shadow.
 */
@Config(shadows = HelpRequestTest.MediaScanner.class)
public class HelpRequestTest extends AppTestSupport {

    /**
     * Below target 30 the platform asks the media scanner for a content URI of the camera's file;
     * Robolectric's media store has none, so the camera gets the file, as before Android 11.
     */
    @Implements(MediaStore.class)
    public static class MediaScanner extends ShadowMediaStore {
        @Implementation
        protected static Uri scanFile(ContentResolver resolver, File file) {
            // A file URI's getPath is the file's own path. The camera test reads that path back
            // from EXTRA_OUTPUT and writes the photo there.
            return Uri.fromFile(file);
        }
    }

    @Before
    public void profileAndStorage() throws Exception {
        // Storage reads as mounted before each test. The room fields below are what the sent
        // roomNumber is built from: building 3, unit 2, number 101.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserPrefs.setVillageId(app, "2");
        UserPrefs.setVillageName(app, "翠湖花园");
        UserPrefs.setRoomBuilding(app, "3");
        UserPrefs.setRoomUnit(app, "2");
        UserPrefs.setRoomNum(app, "101");
        UserPrefs.setPhone(app, "13912345678");
        UserPrefs.setRealName(app, "李明");
    }

    @Test
    public void helpRequestWithCameraAndAlbumPicturesIsSent() throws Exception {
        // Four media rows with modified times from 1000 to 2000. The assertions below show that
        // the wall lists them newest first and leaves out the GIF.
        String older = addImage("DCIM/Camera", "older.png", "image/png", 1000);
        String trip = addImage("Pictures/Trip", "trip.jpg", "image/jpeg", 1500);
        String newer = addImage("DCIM/Camera", "newer.png", "image/png", 2000);
        addImage("Pictures/Trip", "map.gif", "image/gif", 1800);

        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_help).performClick();
        ActivityController<InitiateHelpActivity> helpController = running(InitiateHelpActivity.class);
        InitiateHelpActivity help = helpController.get();
        AdapterView<?> grid = help.findViewById(R.id.gv_content);
        // Committing with no text only toasts and starts nothing.
        help.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入帮助内容", latestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        choose(help, grid, R.id.tv_choose_from_camera);
        // The camera intent carries EXTRA_OUTPUT. Writing a real JPEG at that path before
        // returning RESULT_OK plays the camera's part.
        Intent camera = shadowOf(help).getNextStartedActivityForResult().intent;
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        writeImage(new File(photo), "jpg");
        shadowOf(help).receiveResult(camera, Activity.RESULT_OK, null);
        // The form's grid lists each chosen picture, then the add cell, which shows as null here.
        assertEquals(Arrays.asList(photo, null), items(grid.getAdapter()));

        choose(help, grid, R.id.tv_choose_from_album);
        ActivityController<PhotoWallActivity> wallController = running(PhotoWallActivity.class);
        PhotoWallActivity wall = wallController.get();
        AdapterView<?> wallGrid = wall.findViewById(R.id.photo_wall_grid);
        assertEquals(Arrays.asList(newer, trip, older), items(wallGrid.getAdapter()));
        // Positions 0 and 2 of the wall are newer and older.
        check(wallGrid, 0);
        check(wallGrid, 2);
        wall.findViewById(R.id.topbar_left_btn).performClick();
        // The album screen gets a parcelled copy of the intent, as the system would hand it over.
        PhotoAlbumActivity album = launch(PhotoAlbumActivity.class, viaSystem(started(PhotoAlbumActivity.class)));
        ListView albums = album.findViewById(R.id.select_img_listView);
        // The first entry counts all three images. The folders follow with their own counts.
        assertEquals(Arrays.asList("最近照片(3)", "Camera(2)", "Trip(1)"), labels(albums));
        shadowOf(albums).performItemClick(2);
        // Picking Trip sends its folder back to the running wall, which reloads with trip alone.
        deliver(wallController, started(PhotoWallActivity.class));
        assertEquals("Trip", text(wall, R.id.topbar_title_tv));
        assertEquals(Arrays.asList(trip), items(wallGrid.getAdapter()));
        check(wallGrid, 0);
        // Checking trip makes four pictures together with the photo and the two earlier picks,
        // which is over the limit of three. The form toasts and keeps photo, newer and older.
        // Being full, it shows no add cell.
        wall.findViewById(R.id.topbar_right_btn).performClick();
        deliver(helpController, started(InitiateHelpActivity.class));
        assertEquals("最多可添加3张图片。", latestToast());
        assertEquals(Arrays.asList(photo, newer, older), items(grid.getAdapter()));

        // Tapping the first picture opens the viewer at page 1 of 3.
        shadowOf(grid).performItemClick(0);
        ShowPicActivity viewer = follow(ShowPicActivity.class);
        TextView page = viewer.findViewById(R.id.tv_page);
        assertEquals("1/3", page.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/3", page.getText().toString());
        viewer.findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming the delete, the pending main-looper tasks are run. The viewer then
        // stays on position 2 of the two pictures left.
        idleFor(0);
        assertEquals("2/2", page.getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        deliver(helpController, started(InitiateHelpActivity.class));
        // Going back delivers the viewer's result: newer is gone and the add cell returns.
        assertEquals(Arrays.asList(photo, older, null), items(grid.getAdapter()));

        type(help, R.id.et_content, "厨房水管漏水");
        help.findViewById(R.id.tv_commit).performClick();
        WriteVillageActivity form = follow(WriteVillageActivity.class);
        assertEquals("发起求助", text(form, R.id.tv_title_content));
        assertEquals("翠湖花园", text(form, R.id.tv_village));
        assertEquals("13912345678", text(form, R.id.et_phone));
        // The anonymous toggle sends isHide 1. The next test leaves it off and sends 0.
        form.findViewById(R.id.tv_anonymous).performClick();
        form.findViewById(R.id.tv_commit_ok).performClick();
        await(form::isFinishing);
        MasterActivity master = follow(MasterActivity.class);
        JsonObject sent = sentRequest("13912345678");
        // Every uploaded file is stored as .jpg whatever its source format, and the images field
        // lists exactly the stored names, separated by commas.
        List<String> stored = Arrays.asList(server.getUploadDir().toFile().list());
        assertTrue(stored.stream().allMatch(name -> name.endsWith(".jpg")));
        assertEquals(new HashSet<>(stored), new HashSet<>(Arrays.asList(sent.get("images").getAsString().split(","))));
        assertEquals("厨房水管漏水", sent.get("tempContent").getAsString());
        assertEquals("3栋2单元101号", sent.get("roomNumber").getAsString());
        assertEquals("李明", sent.get("yezhuname").getAsString());
        assertEquals("1", sent.get("isHide").getAsString());
        // The new request shows on MasterActivity's waiting page with the order number the server
        // gave it.
        ListView list = pageList(master, 0);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("单号：" + sent.get("orderNumber").getAsString(), ((TextView) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.tv_order_num)).getText().toString());
    }

    @Test
    public void requestWithoutPicturesGoesAtOnceAndAFailedUploadKeepsTheForm() throws Exception {
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        UserPrefs.setPhone(app, "13800138000");
        String first = addImage("DCIM/Camera", "first.jpg", "image/jpeg", 1000);
        String second = addImage("DCIM/Camera", "second.jpg", "image/jpeg", 2000);
        // This MasterActivity is kept in a controller so that the form's finishing intent can be
        // delivered to it. Its waiting page then grows from 3 rows to 4.
        ActivityController<MasterActivity> masterController = Robolectric.buildActivity(MasterActivity.class).setup();
        ListView waiting = pageList(masterController.get(), 0);
        await(() -> waiting.getAdapter().getCount() == 3);

        masterController.get().findViewById(R.id.tv_commit).performClick();
        ActivityController<InitiateHelpActivity> helpController = running(InitiateHelpActivity.class);
        InitiateHelpActivity help = helpController.get();
        type(help, R.id.et_content, "楼道灯坏了");
        help.findViewById(R.id.tv_commit).performClick();
        WriteVillageActivity form = follow(WriteVillageActivity.class);
        form.findViewById(R.id.tv_commit_ok).performClick();
        await(form::isFinishing);
        deliver(masterController, started(MasterActivity.class));
        await(() -> waiting.getAdapter().getCount() == 4);
        JsonObject sent = sentRequest("13800138000");
        assertEquals("楼道灯坏了", sent.get("tempContent").getAsString());
        // A request without pictures uploads nothing, has no images field and sends isHide 0.
        assertFalse(sent.has("images"));
        assertEquals("0", sent.get("isHide").getAsString());
        assertEquals(0, server.getUploadDir().toFile().list().length);

        AdapterView<?> grid = help.findViewById(R.id.gv_content);
        // Two album rounds: the first checks one picture and the second checks two. The wall lists
        // newest first, so the form ends with second and first, without a duplicate second.
        for (int checked = 1; checked <= 2; checked++) {
            choose(help, grid, R.id.tv_choose_from_album);
            PhotoWallActivity wall = follow(PhotoWallActivity.class);
            AdapterView<?> wallGrid = wall.findViewById(R.id.photo_wall_grid);
            for (int i = 0; i < checked; i++) {
                check(wallGrid, i);
            }
            wall.findViewById(R.id.topbar_right_btn).performClick();
            deliver(helpController, started(InitiateHelpActivity.class));
        }
        assertEquals(Arrays.asList(second, first, null), items(grid.getAdapter()));
        help.findViewById(R.id.tv_commit).performClick();
        WriteVillageActivity failing = follow(WriteVillageActivity.class);
        type(failing, R.id.et_real_name, "王芳");
        failing.findViewById(R.id.tv_anonymous).performClick();
        // With the server stopped, the send fails. The busy toast shows, the form stays open with
        // its typed name and anonymous choice, and nothing is started.
        server.stop();
        failing.findViewById(R.id.tv_commit_ok).performClick();
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        assertFalse(failing.isFinishing());
        assertEquals("王芳", text(failing, R.id.et_real_name));
        assertTrue(failing.findViewById(R.id.tv_anonymous).isSelected());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The pictures go up, then yzSendHelp fails: a server that can't read its stored requests.
        Path broken = Files.createTempFile("data", ".json");
        // The broken data goes to a temporary copy, so dataFile stays unchanged for the restart
        // below and for other tests.
        Files.write(broken, Files.readString(Paths.get(dataFile())).replace("\"id\":\"1001\"", "\"id\":\"x\"").getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), broken.toString());
        ShadowToast.reset();
        failing.findViewById(R.id.tv_commit_ok).performClick();
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        // Both pictures were stored before yzSendHelp failed.
        assertEquals(2, server.getUploadDir().toFile().list().length);
        server.stop();

        server = AppServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), dataFile());
        // The third commit, against the normal data, finishes the form and sends the name typed
        // earlier together with both pictures.
        failing.findViewById(R.id.tv_commit_ok).performClick();
        await(failing::isFinishing);
        sent = sentRequest("13800138000");
        assertEquals("王芳", sent.get("yezhuname").getAsString());
        assertEquals(2, sent.get("images").getAsString().split(",").length);
    }

    @Test
    public void theWallWithNoImagesOnTheDeviceShowsAFolderAnEmptyOneAndTheLatestAgain() throws Exception {
        // Intents with code 100 and a folderPath make the wall list that folder's image files.
        // Code 200 asks for the latest images again, and this device has no media rows.
        try (ActivityController<PhotoWallActivity> controller = Robolectric.buildActivity(PhotoWallActivity.class).setup()) {
            AdapterView<?> wallGrid = controller.get().findViewById(R.id.photo_wall_grid);
            File trip = Files.createTempDirectory("Trip").toFile(), empty = Files.createTempDirectory("Empty").toFile();
            writeImage(new File(trip, "trip.png"), "png");
            controller.newIntent(new Intent().putExtra("code", 100).putExtra("folderPath", trip.getPath()));
            // A listed path is the folder path, a slash and the file name, matching the file
            // written above.
            assertEquals(Arrays.asList(trip + "/trip.png"), items(wallGrid.getAdapter()));
            controller.newIntent(new Intent().putExtra("code", 100).putExtra("folderPath", empty.getPath()));
            assertEquals(0, wallGrid.getAdapter().getCount());
            controller.newIntent(new Intent().putExtra("code", 200));
            assertEquals(0, wallGrid.getAdapter().getCount());
        }
    }

    /** Taps the grid's add cell, then the given row of the chooser. */
    private void choose(InitiateHelpActivity help, AdapterView<?> grid, int row) throws Exception {
        // The add cell is always the grid's last item.
        shadowOf(grid).performItemClick(grid.getAdapter().getCount() - 1);
        // The chooser is a DialogFragment found by tag. Its rows live in its dialog's view.
        await(() -> help.getSupportFragmentManager().findFragmentByTag("PhotoChooseFragment") != null);
        DialogFragment chooser = (DialogFragment) help.getSupportFragmentManager().findFragmentByTag("PhotoChooseFragment");
        chooser.getDialog().findViewById(row).performClick();
    }

    private static void check(AdapterView<?> wallGrid, int position) {
        // The cell is built by getView rather than taken from the grid, so a position that is off
        // screen can be checked too.
        wallGrid.getAdapter().getView(position, null, wallGrid).findViewById(R.id.photo_wall_item_cb).performClick();
    }

    /** The paths a grid shows; null for the help form's add cell, which has no item. */
    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            try {
                // The form's adapter has no item for the add cell and throws
                // IndexOutOfBoundsException for it, so that cell is recorded as null.
                items.add((String) adapter.getItem(i));
            } catch (IndexOutOfBoundsException addCell) {
                items.add(null);
            }
        }
        return items;
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            labels.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.select_img_gridView_path)).getText().toString());
        }
        return labels;
    }

    /** The list of the given page of the requests screen. */
    private static ListView pageList(MasterActivity master, int index) {
        for (Fragment fragment : master.getSupportFragmentManager().getFragments()) {
            // Each page is a MasterFragment that carries its index in its arguments.
            if (fragment instanceof MasterFragment && fragment.getArguments().getInt("index") == index) {
                return fragment.getView().findViewById(R.id.lv_content);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The newest request the server holds for the mobile, as the server stored it. */
    private JsonObject sentRequest(String mobile) throws Exception {
        // yzHelpRecordList lists the mobile's requests. Element 0 of data is taken as the newest
        // one.
        HttpURLConnection conn = (HttpURLConnection) new URL(app.getString(R.string.server_url)
                + "gjdrService/interface?method=yzHelpRecordList&mobile=" + mobile).openConnection();
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        }
    }

    /**
     * Hands the intent to the running screen as the system does: to its onNewIntent, which the
     * manifest's singleTask or the intent's REORDER_TO_FRONT brings about.
     */
    private void deliver(ActivityController<? extends Activity> running, Intent intent) throws Exception {
        // Fails unless the manifest's singleTask or the intent's REORDER_TO_FRONT would make the
        // system call onNewIntent.
        assertTrue(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        running.newIntent(viaSystem(intent));
    }

    /** Hands an intent on as the system does: through a parcel, so the receiver gets copies. */
    private static Intent viaSystem(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to 0 lets createFromParcel read from the start what writeToParcel wrote. The
        // extras then arrive as new objects.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Adds an image to the device's media store and writes its file; returns its path. */
    private String addImage(String folder, String name, String mime, long modified) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // RELATIVE_PATH places the row in a folder and DATE_MODIFIED sets the wall's order. The
        // DATA column read back is the file path the store assigned.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // substring(6) drops "image/", leaving png, jpeg or gif as ImageIO's format name.
            writeImage(new File(cursor.getString(0)), mime.substring(6));
            return cursor.getString(0);
        }
    }

    private static void writeImage(File file, String format) throws Exception {
        file.getParentFile().mkdirs();
        // An 8 by 6 RGB image gives a real file that can be decoded.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), format, file);
    }

    /** Launches the next screen started, keeping its controller to hand it later intents. */
    private <T extends Activity> ActivityController<T> running(Class<T> type) {
        // Sets up the screen from the intent just started. started has already checked that it is
        // of that type.
        return Robolectric.buildActivity(type, started(type)).setup();
    }
}
