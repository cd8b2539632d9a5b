/*
 * Drives GridActivity and GridActivitySecond under Robolectric, each fed a specification as one
 * flat list of cell texts plus its column and row counts. The tests then check the menu actions:
 * saving CSV to external storage, going back to MainActivity, exporting DXF and reporting write
 * errors. start builds a 6x3 table before each test, and tests that need another shape build their
 * own activity over it. DXF exports run through an AsyncTask, so those tests make it run inline
 * and then idle the main looper before reading the file or the toast.
 */
package com.evridor.voffka.specification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    GridActivity grid;

    @Before
    public void start() {
        // Marks external storage as mounted before the activity is built, since every file this
        // class checks is read back from getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The list is read row by row: with width 6 and height 3, entries 0–5 are the header, 6–11
        // the column numbers and 12–17 one data row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class)
                .putStringArrayListExtra("Extra1", new ArrayList<String>(Arrays.asList(
                        "ГОСТ ТУ", "Марка металла", "Профиль", "Nп.п.", "Балки", "Общая масса т.",
                        "1", "2", "3", "4", "5", "6",
                        "ГОСТ 8240-97", "C255", "10У", "1", "0.172", "0.172")))
                .putExtra("Extra1width", 6)
                .putExtra("Extra1height", 3);
        // setup() takes the activity through create, start and resume, so its grid and options
        // menu exist before any menu item is clicked.
        grid = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheSpecificationAsCsvRowsAndGoesBack() throws Exception {
        // The expected CSV has one line per table row, and each cell is followed by ", ", the last
        // one included.
        shadowOf(grid).clickMenuItem(R.id.savetosd);
        File csv = new File(Environment.getExternalStorageDirectory(), "MyFiles/fileSD.csv");
        assertEquals(Arrays.asList(
                "ГОСТ ТУ, Марка металла, Профиль, Nп.п., Балки, Общая масса т., ",
                "1, 2, 3, 4, 5, 6, ",
                "ГОСТ 8240-97, C255, 10У, 1, 0.172, 0.172, "), Files.readAllLines(csv.toPath()));

        // The back item must start MainActivity; getNextStartedActivity returns the intent it
        // fired.
        shadowOf(grid).clickMenuItem(R.id.back);
        assertEquals(MainActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportsTheTableAsDxfLinesAndEscapedTexts() throws Exception {
        // The parent folder of the export path is created by the test before the export runs.
        File dxf = new File(Environment.getExternalStorageDirectory(), "Android/obb/specification.dxf");
        dxf.getParentFile().mkdirs();
        // Makes AsyncTask work run on the calling thread so the export finishes inside
        // clickMenuItem; idling the main looper then delivers what was posted back, such as the
        // toast.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(grid).clickMenuItem(R.id.exportdxf);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Файл записан на SD: " + dxf.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        String text = new String(Files.readAllBytes(dxf.toPath()), "UTF-8");
        // Group code 999 is the DXF comment code, so the file opens with a comment line before its
        // first SECTION.
        assertTrue(text.startsWith("999\nVISION3D DXF\n0\nSECTION\n"));
        assertTrue(text.endsWith("0\nENDSEC\n0\nEOF\n"));
        // 7 column borders and 4 row borders, then one text a cell
        assertEquals(11, text.split("\nLINE\n").length - 1);
        assertEquals(18, text.split("\nTEXT\n").length - 1);
        // the left border, from the top down to the third row's bottom edge at 42
        assertTrue(text.contains("\nLINE\n5\n1\n62\n1\n8\n0\n10\n0\n20\n0\n30\n0.0\n11\n0\n21\n-42\n31\n0.0\n0\n"));
        assertTrue(text.contains("\nTEXT\n5\n23\n8\n0\n50\n0\n10\n3\n20\n-18\n30\n0.0\n40\n1.5\n"
                + "1\n\\u+0413\\u+041E\\u+0421\\u+0422 \\u+0422\\u+0423\n0\n"));
        // a group's header is turned upright; masses and the profile of a data row
        assertTrue(text.contains("\n50\n90\n10\n103\n20\n-29\n30\n0.0\n40\n1.5\n1\n\\u+0411\\u+0430\\u+043B\\u+043A\\u+0438\n"));
        // Only the letter of 10У is escaped; the ASCII digits stay as they are.
        assertTrue(text.contains("\n1\n10\\u+0423\n0\n"));
        assertTrue(text.contains("\n1\n0.172\n0\n"));
    }

    @Test
    public void exportsAFourColumnTableAndReportsFailedWrites() throws Exception {
        // Replaces the 6x3 grid with a 4x1 table holding only a header row.
        grid = Robolectric.buildActivity(GridActivity.class, new Intent()
                .putStringArrayListExtra("Extra1", new ArrayList<String>(Arrays.asList("ГОСТ ТУ", "Марка", "Профиль", "Nп.п.")))
                .putExtra("Extra1width", 4).putExtra("Extra1height", 1)).setup().get();
        File dxf = new File(Environment.getExternalStorageDirectory(), "Android/obb/specification.dxf");
        dxf.getParentFile().mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(grid).clickMenuItem(R.id.exportdxf);
        shadowOf(Looper.getMainLooper()).idle();
        // the last header cell has one baseline, like the others
        assertTrue(new String(Files.readAllBytes(dxf.toPath()), "UTF-8").contains("\n10\n93\n20\n-18\n30\n0.0\n"));

        // a folder where the file should be: neither file can be written
        dxf.delete();
        // A directory at the export path makes opening the file fail, and the test expects an
        // error toast rather than an exception.
        dxf.mkdir();
        shadowOf(grid).clickMenuItem(R.id.exportdxf);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ошибка записи файла: "));
        // The same trick for the CSV path, whose error toast must also name the file.
        new File(Environment.getExternalStorageDirectory(), "MyFiles/fileSD.csv").mkdirs();
        shadowOf(grid).clickMenuItem(R.id.savetosd);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Ошибка записи файла: .*fileSD.csv.*"));
    }

    @Test
    public void listsWithoutTheirSizesOpenWithoutHangingOrCrashing() {
        // Four cells are passed with neither the width nor the height extra.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("1", "2", "1", "2"));
        grid = Robolectric.buildActivity(GridActivity.class, new Intent().putStringArrayListExtra("Extra1", list)).setup().get();
        // All four cells still reach the grid's adapter when the size extras are absent.
        assertEquals(4, ((GridView) grid.findViewById(R.id.gvSpec)).getCount());

        // GridActivitySecond is opened once with no extras and once with an unsized list, and its
        // save and copy menu items must return without throwing.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putStringArrayListExtra("Extra1", list)}) {
            GridActivitySecond base = Robolectric.buildActivity(GridActivitySecond.class, intent).setup().get();
            shadowOf(base).clickMenuItem(R.id.savetosd);
            shadowOf(base).clickMenuItem(R.id.copytosd);
        }
    }
}
