/*
 * Shows a flat list of strings from the launching Intent in a grid whose width also comes from the
 * Intent, and moves that data between the grid, files on external storage and the KMTABLE table of
 * MaterialDatabase. The menu can write the list as comma-separated rows, or dump it one value per
 * line to copyBD.txt. It can also read copyBD.txt back, show it again and replace the whole table
 * with its records. Records are taken ten entries at a time, after the first ten.
 */
package com.evridor.voffka.specification;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class GridActivitySecond extends Activity {




    final String logDirName = "myLogs";
    final String baseCsvName = "base.csv" ;
    final String folderName = "MyFiles";
    final String baseSdFileName = "baseSD.csv";
    final String copyFileName = "copyBD.txt";
    /**
     * Flat list of strings from the Intent's "Extra1", or null when that extra is absent; the file
     * writers read it.
     */
    ArrayList items;
    ArrayAdapter<String> adapter;
    String[] defaultItems = {"н", "е", "т",  " ", "д", "а", "н", "н", "ы", "х"};
    /**
     * Replaced in onCreate by "Extra2width", which is 0 when missing; saveCsvToSd treats 0 as
     * nothing to write.
     */
    Integer numColumns = 9;

    /**
     * Empties KMTABLE, then inserts one row for each group of ten entries from index 10 on, so the
     * first ten entries are skipped. No transaction wraps the inserts, so rows added before a bad
     * record stay. For example, with 35 entries the records at 10 and 20 are saved, and reading
     * index 39 for the third record ends the load.
     */
    public void saveToDatabase(ArrayList items2){

        // getWritableDatabase creates the file on first use and runs MaterialDatabase.onOpen,
        // whose ATTACH gives the VACUUM below its schema name.
        MaterialDatabase dbHelper = new MaterialDatabase(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) {
            // A null where clause deletes every row.
            db.delete("KMTABLE", null, null);
            db.execSQL("VACUUM KMTABLE");
        }
        // One ContentValues object is reused; each record puts all nine keys, so no value carries
        // over from the previous row.
        ContentValues cv = new ContentValues();
        // i points at the first entry of each ten-entry record; that entry itself is not stored.
        for (int i=10;i<(items2.size());i=i+10){

            //items.get[i+3] - group, [i+4] - gost, [i+5] - profile, [i+6] - steel, [i+7] - length, [i+8] - quantity, [i+1] - Line, [i+2] - PrimeChar, [i+9] - mass

            try {
            String group= items2.get(i+3).toString();
            String gost= items2.get(i+4).toString();
            String profile= items2.get(i+5).toString();
            String steel= items2.get(i+6).toString();
            // length and mass must parse as floats and quantity as an integer; a record that does
            // not, or that is cut short, ends the load with a message.
            Float length= Float.valueOf(items2.get(i+7).toString());
            // Integer.valueOf rejects text such as "2.0" or a blank cell, and that ends the load
            // through the catch.
            Integer quantity= Integer.valueOf(items2.get(i+8).toString());
            String line= items2.get(i+1).toString();
            String primeChar= items2.get(i+2).toString();
            Float mass= Float.valueOf(items2.get(i+9).toString());

                cv.put(MaterialDatabase.COLUMN_LIST, line);
                cv.put(MaterialDatabase.COLUMN_PRIMECH, primeChar);
                cv.put(MaterialDatabase.COLUMN_GRUPPEN, group);
                cv.put(MaterialDatabase.COLUMN_GOST, gost);
                cv.put(MaterialDatabase.COLUMN_PROFILE, profile);
                cv.put(MaterialDatabase.COLUMN_STEEL, steel);
                cv.put(MaterialDatabase.COLUMN_DLINA, length);
                cv.put(MaterialDatabase.COLUMN_KOLVO, quantity);
                cv.put(MaterialDatabase.COLUMN_MASSA, mass);



            db.insert("KMTABLE",null,cv);

        } catch (Exception e) {
            // Any failure, whether parsing or indexing, closes the database and stops; later
            // records are not tried.
            Toast.makeText(this, "Ошибка ввода данных"+e, Toast.LENGTH_LONG).show();
            db.close();
            return;}
        }
        db.close();

    }

    /**
     * Same sizing as in GridActivity: the column count comes from numColumns, with a fixed column
     * width of 400 and spacing of 5.
     */
    public void setupGrid() {
        GridView gridview2 = (GridView) findViewById(R.id.gvSpec2);
        gridview2.setNumColumns(numColumns);
        gridview2.setColumnWidth(400);
        gridview2.setVerticalSpacing(5);
        gridview2.setHorizontalSpacing(5);

    }

    /**
     * Writes items to MyFiles/baseSD.csv as rows of numColumns values, each followed by ", ". The
     * row count is items.size() / numColumns rounded down, so a short last row is dropped: 20
     * items in 9 columns give 2 rows and leave out 2 items.
     */
    void saveCsvToSd() {

        // The zero check keeps the row count from dividing by zero.
        if (items == null || numColumns == 0) return;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD-карта не доступна: " + Environment.getExternalStorageState(),
                    Toast.LENGTH_LONG).show();
            return;
        }

        File sdFile;

            File sdPath = Environment.getExternalStorageDirectory();

            sdPath = new File(sdPath.getAbsolutePath() + "/" + folderName);

            sdPath.mkdirs();

            sdFile = new File(sdPath, baseSdFileName);


        try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile))) {


            for (int i=0; i< (items.size()/numColumns); i++)
            {
                for (int k=0; k<numColumns; k++)
                {
                    bw.write(items.get(k+numColumns*i).toString()+", ");
                }
                bw.write("\n");
            }


            bw.close();
            Toast.makeText(this, "Файл записан на SD: " + sdFile.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Ошибка записи файла: " + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes every entry of items on its own line to MyFiles/copyBD.txt, the file that loadFromSd
     * reads back. A value that contains a line break would come back as two entries.
     */
    void copyToSd() {

        if (items == null) return;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD-карта не доступна: " + Environment.getExternalStorageState(),
                    Toast.LENGTH_LONG).show();
            return;
        }


        File sdFile;

        File sdPath = Environment.getExternalStorageDirectory();

        sdPath = new File(sdPath.getAbsolutePath() + "/" + folderName);

        sdPath.mkdirs();

        sdFile = new File(sdPath, copyFileName);


        try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile))) {

            for (int i=0; i< items.size(); i++)
            {
                   bw.write(items.get(i).toString()+"\n");
            }


            bw.close();
            Toast.makeText(this, "Файл записан на SD: " + sdFile.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Ошибка записи файла: " + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads copyBD.txt line by line, shows the lines in the grid and returns them. Returns null,
     * and leaves the grid, when storage is not mounted or reading fails.
     */
    public ArrayList loadFromSd() {

        ArrayList readCsv = new ArrayList();

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD-карта не доступна: " + Environment.getExternalStorageState(),
                    Toast.LENGTH_LONG).show();
            readCsv = null;
        }
        else {

            File sdFile;

            File sdPath = Environment.getExternalStorageDirectory();

            sdPath = new File(sdPath.getAbsolutePath() + "/" + folderName);

            // The folder is created even when reading; a missing file still makes FileReader
            // throw, and the method then returns null.
            sdPath.mkdirs();

            sdFile = new File(sdPath, copyFileName);

            try (BufferedReader br = new BufferedReader(new FileReader(sdFile))) {
                String line;

                while ((line = br.readLine()) != null) {

                    // Each line becomes one entry, so a file written by copyToSd comes back in the
                    // same order.
                    readCsv.add(line);
                }
                br.close();
                Toast.makeText(this, "База обновлена из файла на SD: " + sdFile.getAbsolutePath(),
                        Toast.LENGTH_LONG).show();
            } catch (IOException e) {

                e.printStackTrace();
                Toast.makeText(this, "Ошибка чтения файла: " + e, Toast.LENGTH_LONG).show();
                readCsv = null;
            }
            if (readCsv != null) {
                // Only the adapter is replaced; the items field still holds the Intent's list,
                // which saveCsvToSd and copyToSd go on using.
                adapter = new ArrayAdapter<String>(this, R.layout.item2, R.id.SpecText2, readCsv);
                GridView gridview2 = (GridView) findViewById(R.id.gvSpec2);
                gridview2.setAdapter(adapter);
                setupGrid();

            }
        }
        return readCsv;
    }
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_second);

        //intent Extra (array[i], width)
        Intent intent2 = this.getIntent();
        // The width key here is "Extra2width", not the key that GridActivity reads.
        items = intent2.getStringArrayListExtra("Extra1");
        numColumns = intent2.getIntExtra("Extra2width", 0);

        //переводим данные в адаптер
        if (items != null) {
            adapter = new ArrayAdapter<String>(this, R.layout.item2, R.id.SpecText2, items);
        }
        else {

            // Placeholder letters, one per cell, shown when no list arrives.
            adapter = new ArrayAdapter<String>(this, R.layout.item2, R.id.SpecText2, defaultItems);
        }

        //работа с gridView
        GridView gridview2 = (GridView) findViewById(R.id.gvSpec2);
        gridview2.setAdapter(adapter);
        setupGrid();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grid2, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id) {
            // Starts MainActivity and finishes this activity.
            case R.id.back:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                return true;

            case R.id.savetosd:
                saveCsvToSd();
                return true;
            case R.id.copytosd:
                copyToSd();
                return true;
            case R.id.openonsd:
                // saveToDatabase is reached only when the file could be read. It expects the
                // layout that copyToSd writes: ten leading entries, then ten entries per record.
                if (loadFromSd() != null) {
                    saveToDatabase(loadFromSd());
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

}
}
