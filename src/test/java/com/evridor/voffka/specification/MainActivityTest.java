/*
 * Exercises MainActivity end to end under Robolectric. Picking a standard fills the profile
 * spinner from the mass tables, and adding a position stores its computed mass in KMTABLE through
 * MaterialDatabase. Update, delete, filtered loading, building the specification, the database
 * view, help and SD copy and restore are all driven through buttons and menu items. Helpers pick
 * spinner values, type into fields, click buttons by their label and read rows straight from the
 * database, so each check compares what the screen shows with what was stored. Spinner listeners
 * and background tasks are settled by idling the main looper.
 */
package com.evridor.voffka.specification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs all work queued on the main looper, so selection listeners and posted results finish
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects every item equal to the value, so a later duplicate would win. It then idles so
     * dependent spinners refill, and asserts the choice held; a value missing from the spinner
     * fails the assertion.
     */
    void choose(int spinnerId, String value) {
        Spinner spinner = main.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(value)) spinner.setSelection(i);
        }
        idle();
        assertEquals(value, spinner.getSelectedItem());
    }

    void type(int editId, String text) {
        ((EditText) main.findViewById(editId)).setText(text);
    }

    /**
     * FIND_VIEWS_WITH_TEXT also matches labels that merely contain the text, so the exact-equality
     * check keeps a second button whose label includes this one from being clicked as well.
     */
    void click(int label) {
        ArrayList<View> views = new ArrayList<View>();
        main.getWindow().getDecorView().findViewsWithText(views, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(main.getString(label))) view.performClick();
        }
    }

    void menu(int itemId) {
        shadowOf(main).clickMenuItem(itemId);
    }

    String screen() {
        return ((TextView) main.findViewById(R.id.maintext)).getText().toString();
    }

    /**
     * The standard is chosen first because it refills the profile spinner. Profile, group and
     * steel follow, then the three text fields, and the add button comes last.
     */
    void add(String gost, String profile, String group, String steel, String length, String quantity, String list) {
        choose(R.id.spinnergost, gost);
        choose(R.id.spinnerprofile, profile);
        choose(R.id.spinnergruppen, group);
        choose(R.id.spinnersteel, steel);
        type(R.id.editdlina, length);
        type(R.id.editcolichestvo, quantity);
        type(R.id.editlist, list);
        click(R.string.add);
    }

    /** The stored positions, one "column|column|…" string a row, in the order that the query names. */
    List<String> rows(String columns) {
        SQLiteDatabase db = new MaterialDatabase(main).getReadableDatabase();
        // Ordering by _id returns positions in the order they were added, so get(i) is the i-th
        // stored position.
        Cursor cursor = db.rawQuery("SELECT " + columns + " FROM KMTABLE ORDER BY _id", null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder(cursor.getString(0));
            for (int i = 1; i < cursor.getColumnCount(); i++) row.append('|').append(cursor.getString(i));
            rows.add(row.toString());
        }
        cursor.close();
        db.close();
        return rows;
    }

    <T extends Activity> T started(Class<T> activityClass) {
        // Takes the intent MainActivity fired, checks its target and builds that activity with the
        // same intent, so the extras arrive as the app passes them.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    @Test
    public void launcherStartsMainActivityWhoseStandardFillsTheProfiles() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent must point at MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Spinner profile = main.findViewById(R.id.spinnerprofile);

        choose(R.id.spinnergost, "ГОСТ 8509-93");
        // The profile spinner holds exactly EqualAngleSteelTable's designations, starting with "L
        // 20x3".
        assertEquals(EqualAngleSteelTable.designations.length, profile.getCount());
        assertEquals("L 20x3", profile.getItemAtPosition(0));

        choose(R.id.spinnergost, "ГОСТ_19425-74");
        // For this standard the spinner must match ChannelSteelTable.designations in the same
        // order.
        assertEquals(Arrays.asList(ChannelSteelTable.designations), items(profile));
    }

    @Test
    public void addsAPositionWithItsMassAndRejectsABadLength() {
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        // 0.001 x 6 m x 3 x 3.77 kg/m = 0.06786 t, kept to three decimals
        assertTrue(screen().contains("Профиль: L 50x5 Вес 1п.м: 3.77кг/м"));
        assertTrue(screen().contains("Общая масса: 0.068 т."));
        assertEquals(Arrays.asList("КМ-1|Балки|ГОСТ 8509-93|L 50x5|C255|6|3|0.068"),
                rows("LIST, GRUPPEN, GOST, PROFILE, STEEL, DLINA, KOLVO, MASSA"));

        // Both an empty length and a non-numeric one must raise the input-error toast, and the row
        // count must stay at one.
        for (String bad : new String[]{"", "шесть"}) {
            type(R.id.editdlina, bad);
            click(R.string.add);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ошибка ввода данных"));
            assertEquals(1, rows("_id").size());
        }
    }

    @Test
    public void standardsShowTheirSizesAndGiveTheirMass() {
        // Each row holds a standard's spinner name, its size array and its mass array.
        Object[][] tables = {
                {"ГОСТ 8568-77", ProfileMassTableByThickness.sizes, ProfileMassTableByThickness.masses},
                {"ГОСТ_30245-КВ", ProfilePipeWeights.profileSizes, ProfilePipeWeights.masses},
                {"ГОСТ_30245-ПР", RectangularProfileMassTable.sizes, RectangularProfileMassTable.masses},
                {"ГОСТ_5336-80", DiamondAndSquareProfileMassTable.sizes, DiamondAndSquareProfileMassTable.masses},
                {"ГОСТ 2590-2006", RoundSteelWeights.roundSizes, RoundSteelWeights.masses},
                {"ТУ 36.26.11-5-89", SteelTableTu36.designations, SteelTableTu36.masses},
                {"ГОСТ 8240-97", SteelTableGost8240.designations, SteelTableGost8240.masses}};
        int stored = 0;
        for (Object[] table : tables) {
            String[] sizes = (String[]) table[1];
            float[] masses = (float[]) table[2];
            choose(R.id.spinnergost, (String) table[0]);
            assertEquals(Arrays.asList((Object[]) sizes), items((Spinner) main.findViewById(R.id.spinnerprofile)));
            // Tables with no sizes must still give an empty spinner, but no position is added for
            // them.
            if (sizes.length == 0) continue;
            int last = sizes.length - 1;
            add((String) table[0], sizes[last], "Прочие", "C245", "20", "7", "");
            // stored advances only when a row is added, so skipping empty tables keeps it aligned
            // with the database row index.
            String mass = rows("MASSA").get(stored++);
            // The expected mass uses the table's last entry. For ProfileMassTableByThickness that
            // is 0.001 x 20 x 7 x 96.8 = 13.552 t, and the 0.0005 tolerance absorbs rounding to
            // three decimals.
            assertEquals(table[0] + " " + sizes[last], 0.001 * 20 * 7 * masses[last], Double.parseDouble(mass), 0.0005);
        }
        // a size that the table lacks has no mass, whatever was looked up before
        assertEquals(9.4f, main.computeWeight("ГОСТ 24045-94", "НС44-1000-0.8"), 0);
        assertEquals(15f, main.computeWeight("SOLID SP", "20/2 34х38"), 0);
        // Follows a successful lookup, so a value carried over from it would show as 15 instead of
        // 0.
        assertEquals(0f, main.computeWeight("SOLID SP", "20/2 34х39"), 0);
    }

    @Test
    public void updatesAndDeletesPositionsByTheirNumbers() {
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "1", "1", "КМ-2");
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "1", "1", "КМ-3");

        // Only profile and length change here. The quantity field still holds 1 from the third
        // add, so the stored mass is for 10 m of L 63x5 counted once.
        type(R.id.position, "1");
        choose(R.id.spinnerprofile, "L 63x5");
        type(R.id.editdlina, "10");
        click(R.string.update);
        assertTrue(screen().contains("№поз: 1\n"));
        assertEquals("1|L 63x5|10|0.048", rows("_id, PROFILE, DLINA, MASSA").get(0));

        type(R.id.position, "2");
        click(R.string.delete);
        // Ids are not renumbered after a delete: positions 1 and 3 remain.
        assertEquals("Позиция №2 удалена из базы данных\n", screen());
        assertEquals(Arrays.asList("1", "3"), rows("_id"));

        // Deletelast removes the highest remaining id, 3. The next call removes 1, and the third
        // finds no row and reports that nothing was deleted.
        menu(R.id.Deletelast);
        assertEquals(Arrays.asList("1"), rows("_id"));
        assertTrue(screen().endsWith("поз № 3\nПоследняя строка удалена\n"));
        menu(R.id.Deletelast);
        menu(R.id.Deletelast);
        assertTrue(screen().endsWith("Последняя строка не удалена\n"));
    }

    @Test
    public void deleteBaseEmptiesTheDatabaseOnlyWhenConfirmed() {
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        // Without the confirmation phrase in the note field, the menu item leaves the table
        // untouched.
        menu(R.id.deletebase);
        assertEquals("База данных не удалена\n", screen());
        assertEquals(1, rows("_id").size());

        type(R.id.editprimech, "Удалить базу");
        menu(R.id.deletebase);
        assertEquals("База данных полностью удалена\n", screen());
        assertEquals(0, rows("_id").size());

        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        MaterialDatabase helper = new MaterialDatabase(main);
        SQLiteDatabase db = helper.getWritableDatabase();
        // onUpgrade from 1 to 2 leaves KMTABLE empty but queryable, so a re-added position
        // disappears.
        helper.onUpgrade(db, 1, 2);
        db.close();
        assertEquals(0, rows("_id").size());
    }

    @Test
    public void loadingFiltersByEveryTickedBox() {
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "1", "1", "КМ-1");
        add("ГОСТ 8509-93", "L 50x5", "Фермы", "C255", "1", "1", "КМ-1");
        add("ГОСТ 8509-93", "L 50x5", "Фермы", "C255", "1", "1", "КМ-2");
        ((CheckBox) main.findViewById(R.id.xaddList)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.xaddGrupp)).setChecked(true);
        // With both boxes ticked the filters combine: list КМ-1 and group Фермы match only
        // position 2, and both load buttons must show exactly that one.
        type(R.id.editlist, "КМ-1");
        choose(R.id.spinnergruppen, "Фермы");
        for (int button : new int[]{R.string.load, R.string.load_new}) {
            click(button);
            assertTrue(screen().contains("№поз: 2 "));
            assertEquals(screen(), 1, screen().split("№поз: ").length - 1);
        }
    }

    @Test
    public void buildsTheSpecificationOfTheLoadedDatabaseInRankOrder() {
        // Stored out of rank order: the specification puts ГОСТ 8240-97 before ГОСТ 8509-93,
        // C345 before C255 and "Колонны стойки" before "Балки".
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "10", "1", "");
        add("ГОСТ 8509-93", "L 63x5", "Колонны стойки", "C345", "10", "1", "");
        add("ГОСТ 8240-97", "10У", "Колонны стойки", "C255", "10", "2", "");
        click(R.string.load);
        // Three positions give 7 columns (four fixed, two groups, one total) and the 12 rows
        // listed below.
        assertTrue(screen().contains("Кол-во cтолбцов в спецификации: 7 \nКол-во строк в спецификации: 12 \n"));

        // The specification is built in an AsyncTask; it runs inline here and is settled by
        // idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        menu(R.id.AsyncSpecification);
        idle();
        assertTrue(screen().startsWith("Двумерный массив спецификации сформирован"));
        menu(R.id.InserinTableKM);
        GridView grid = started(GridActivity.class).findViewById(R.id.gvSpec);

        List<Object> cells = items(grid);
        List<String> rows = new ArrayList<String>();
        // Cuts the flat adapter cells into rows of 7 joined by "|".
        for (int row = 0; row < 12; row++) rows.add(String.join("|", (List) cells.subList(row * 7, row * 7 + 7)));
        // 10У weighs 0.001 x 10 m x 2 x 8.59 = 0.1718 t, shown as 0.172, and L 50x5 weighs 0.001 x
        // 10 x 3.77 = 0.038 t. The project total is 0.172 + 0.048 + 0.038 = 0.258, and C255 alone
        // is 0.210.
        assertEquals(Arrays.asList(
                "ГОСТ ТУ|Марка металла|Профиль|Nп.п.|Колонны стойки|Балки|Общая масса т.",
                "1|2|3|4|5|6|7",
                "ГОСТ 8240-97|C255|10У|1|0.172|0.000|0.172",
                ".......|C255|Итого|2|0.172|0.000|0.172",
                "ГОСТ 8509-93|C345|L 63x5|3|0.048|0.000|0.048",
                ".......|C345|Итого|4|0.048|0.000|0.048",
                ".......|C255|L 50x5|5|0.000|0.038|0.038",
                ".......|C255|Итого|6|0.000|0.038|0.038",
                ".......| ... |Всего|7|0.048|0.038|0.086",
                "Всего |металла |по проекту |8|0.220|0.038|0.258",
                "Итого |по сталям|C345|9|0.048|0.000|0.048",
                "0|0|C255|10|0.172|0.038|0.210"), rows);
    }

    @Test
    public void namesMissingFromTheRankTablesComeLastAndStay() {
        // A name missing from the rank tables is placed after the ranked ones: "09Г2С" moves
        // behind "C255", and unranked entries keep their relative order.
        assertEquals(Arrays.asList("Балки", "Навес"), SteelRankTables.sortByElement(new ArrayList<String>(Arrays.asList("Балки", "Навес"))));
        assertEquals(Arrays.asList("C255", "09Г2С"), SteelRankTables.sortBySteel(new ArrayList<String>(Arrays.asList("09Г2С", "C255"))));
        assertEquals(Arrays.asList("ГОСТ 8509-93", "ГОСТ 1"), SteelRankTables.sortByStandard(new ArrayList<String>(Arrays.asList("ГОСТ 8509-93", "ГОСТ 1"))));
    }

    @Test
    public void openingTheSpecificationBeforeItIsBuiltShowsThePlaceholder() {
        // Before AsyncSpecification has run, the grid's cells join to the placeholder text.
        menu(R.id.InserinTableKM);
        GridView grid = started(GridActivity.class).findViewById(R.id.gvSpec);
        assertEquals("нет данных", String.join("", (List) items(grid)));
    }

    @Test
    public void lookBdShowsEveryPositionInTenColumns() {
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        menu(R.id.LookBD);
        GridView grid = started(GridActivitySecond.class).findViewById(R.id.gvSpec2);
        // One column per KMTABLE field. DLINA comes back as "6.0" and the empty note as " ".
        assertEquals(10, grid.getNumColumns());
        assertEquals(Arrays.asList("ID", "LIST", "PRIMECH", "GRUPPEN", "GOST", "PROFILE", "STEEL", "DLINA", "KOLVO", "MASSA",
                "1", "КМ-1", " ", "Балки", "ГОСТ 8509-93", "L 50x5", "C255", "6.0", "3", "0.068"), items(grid));
    }

    @Test
    public void helpOpensTheHelpScreenAndClearEmptiesTheText() {
        menu(R.id.Help);
        HelpActivity help = started(HelpActivity.class);
        ArrayList<View> views = new ArrayList<View>();
        // The help screen shows the delete-confirmation phrase exactly once.
        help.getWindow().getDecorView().findViewsWithText(views, "Удалить базу", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, views.size());

        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        // aboutprogramm leaves the main text empty even after an add wrote to it.
        menu(R.id.aboutprogramm);
        assertEquals("", screen());
    }

    @Test
    public void positionsCopiedToSdComeBackIntoTheDatabase() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        type(R.id.editprimech, "прим.");
        add("ГОСТ 8509-93", "L 50x5", "Балки", "C255", "6", "3", "КМ-1");
        add("ГОСТ 8240-97", "10У", "Фермы", "C345", "2.5", "4", "КМ-2");
        String columns = "LIST, PRIMECH, GRUPPEN, GOST, PROFILE, STEEL, DLINA, KOLVO, MASSA";
        List<String> stored = rows(columns);
        menu(R.id.LookBD);
        GridActivitySecond base = started(GridActivitySecond.class);

        // The database view's save item writes a header line with the column names and one line
        // per position, each cell followed by ", ".
        shadowOf(base).clickMenuItem(R.id.savetosd);
        File folder = new File(Environment.getExternalStorageDirectory(), "MyFiles");
        assertEquals(Arrays.asList("ID, LIST, PRIMECH, GRUPPEN, GOST, PROFILE, STEEL, DLINA, KOLVO, MASSA, ",
                "1, КМ-1, прим., Балки, ГОСТ 8509-93, L 50x5, C255, 6.0, 3, 0.068, ",
                "2, КМ-2, прим., Фермы, ГОСТ 8240-97, 10У, C345, 2.5, 4, 0.086, "),
                Files.readAllLines(new File(folder, "baseSD.csv").toPath()));

        shadowOf(base).clickMenuItem(R.id.copytosd);
        // The copy of two positions takes 30 lines; the bad-record cases below reuse its first 15
        // lines as a cut copy.
        assertEquals(30, Files.readAllLines(new File(folder, "copyBD.txt").toPath()).size());
        add("ГОСТ 8509-93", "L 63x5", "Балки", "C255", "1", "1", "КМ-3");
        // Reading the copy back replaces the table, so the position added after copying is gone
        // and the rows equal those stored before.
        shadowOf(base).clickMenuItem(R.id.openonsd);
        assertEquals(stored, rows(columns));

        // without a copy the database stays; a bad or cut record is reported
        File copy = new File(folder, "copyBD.txt");
        List<String> lines = Files.readAllLines(copy.toPath());
        copy.delete();
        // With the copy file deleted, reading it back leaves the database as it was.
        shadowOf(base).clickMenuItem(R.id.openonsd);
        assertEquals(stored, rows(columns));
        // Covers a copy cut to its first 15 lines and a full copy. Each gets a non-numeric line
        // second from its end, and both must raise the input-error toast.
        for (List<String> bad : Arrays.asList(lines.subList(0, 15), new ArrayList<String>(lines))) {
            bad.set(bad.size() - 2, "три");
            Files.write(copy.toPath(), bad);
            shadowOf(base).clickMenuItem(R.id.openonsd);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ошибка ввода данных"));
        }
    }

    /**
     * Collects an adapter view's items in position order; spinners and grids both use it.
     */
    static List<Object> items(android.widget.AdapterView<?> view) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < view.getCount(); i++) items.add(view.getItemAtPosition(i));
        return items;
    }
}
