/*
 * Shows a table of strings passed in through the launching Intent as a grid, and exports it to
 * external storage either as comma-separated rows or as a DXF drawing. onCreate reads the cell
 * list with its column and row counts, replaces repeated first-column values with dots, and binds
 * the list to an adapter. The DXF menu action first calls buildGridLines, which fills the
 * xGrid/yGrid boundary tables and the xCoords/yCoords endpoint lists, and then starts
 * DxfExportTask, whose background step reads those fields together with items. The CSV action
 * reads items, numColumns and numRows directly.
 */
package com.evridor.voffka.specification;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.apache.commons.text.StringEscapeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class GridActivity extends Activity {

    final String logDirName = "myLogs";
    final String csvFileName = "file.csv" ;
    final String folderName = "MyFiles";
    final String sdFileName = "fileSD.csv";
    /**
     * Cell strings in row-major order, so row r, column c sits at index c + numColumns*r; null
     * when the Intent carries no "Extra1" list.
     */
    ArrayList items;
    /**
     * Line endpoints filled by buildGridLines: entries 2n and 2n+1 of xCoords, paired with the
     * same entries of yCoords, make one segment.
     */
    ArrayList<Integer> xCoords = new ArrayList<Integer>();
    ArrayList<Integer> yCoords = new ArrayList<Integer>();
    /**
     * Copies of numColumns and numRows taken by buildGridLines and read later by the DXF task.
     */
    Integer gridColumns, gridRows;
    /**
     * Boundary coordinates indexed [column boundary][row boundary], each sized (columns + 1) by
     * (rows + 1).
     */
    Integer[][] xGrid, yGrid;
    ArrayAdapter<String> gridAdapter;
    /**
     * Shown one letter per cell when the Intent brings no list.
     */
    String[] placeholderItems = {"н", "е", "т",  " ", "д", "а", "н", "н", "ы", "х"};
    /**
     * These defaults are overwritten in onCreate by the Intent extras, which fall back to 0 when
     * missing.
     */
    public Integer numColumns = 3;
    public Integer numRows = 1;


    /**
     * The column count comes from numColumns, so this must run after onCreate has read the extras;
     * column width and spacing are fixed.
     */
    public void setupGrid(){
        GridView gridview = (GridView) findViewById(R.id.gvSpec);
        gridview.setNumColumns(numColumns);
        gridview.setColumnWidth(400);
        gridview.setVerticalSpacing(5);
        gridview.setHorizontalSpacing(5);
    }
    /**
     * Lays out the drawing grid. Column boundaries sit at 0, 30, 60, 90 and 100, then 15 apart,
     * with the last column 25 wide. Row boundaries sit at 0, 30 and 34, then 8 apart. Every
     * boundary becomes one segment spanning the whole grid: a vertical line for each column
     * boundary and a horizontal line for each row boundary.
     */
    public void buildGridLines(){
        // Runs on every export, so the lists are cleared first; otherwise a second export would
        // repeat every segment.
        xCoords.clear();
        yCoords.clear();
        gridColumns = numColumns;
        gridRows = numRows;
        // n cells need n + 1 boundaries.
        xGrid = new Integer[gridColumns + 1][gridRows + 1];
        yGrid = new Integer[gridColumns + 1][gridRows + 1];

        for (int i = 0; i<(gridColumns+1); i++)
        {
            for (int j=0; j<(gridRows+1); j++)

            {
                if (i==0){xGrid[i][j]=0;}
                if (i==1){xGrid[i][j]= 30;}
                if (i==2){xGrid[i][j]= 60;}
                if (i==3){xGrid[i][j]= 90;}
                if (i==4){xGrid[i][j]= 100;}
                // Interior boundaries from index 5 on are 15 apart: index 5 is 115 and index 6 is
                // 130.
                if (i>=5 && i<gridColumns){xGrid[i][j]=100+ (i-4)*15;}
                // This rule runs after the fixed values, so it wins for the last boundary. With 7
                // columns it is 100 + 2*15 + 25 = 155, which is 25 past boundary 6. With 3 columns
                // it is 95 rather than 90.
                if (i== gridColumns){xGrid[i][j]=100+ (i-5)*15+25;}
                if (j==0){yGrid[i][j]=0;}
                if (j==1){yGrid[i][j]=30;}
                if (j==2){yGrid[i][j]=34;}
                // From the third row boundary on, rows are 8 apart: j = 3 gives 42 and j = 4 gives
                // 50.
                if (j>=3){yGrid[i][j]=34+(j-2)*8;}
            }
        }

        // line endpoints: vertical border lines first, then horizontal ones
       for (int i=0; i<(gridColumns+1); i++)

        {
            // Vertical line at column boundary i, from the top row boundary to the bottom one.
            xCoords.add(xGrid[i][0]);
            yCoords.add(yGrid[i][0]);
            xCoords.add(xGrid[i][gridRows]);
            yCoords.add(yGrid[i][gridRows]);
        }
        for (int i=0; i<(gridRows+1); i++)

        {
            // Horizontal line at row boundary i, from the left edge to the right edge. With 3
            // columns and 1 row this adds 2 segments after the 4 vertical ones, for 12 entries in
            // each list.
            xCoords.add(xGrid[0][i]);
            yCoords.add(yGrid[0][i]);
            xCoords.add(xGrid[gridColumns][i]);
            yCoords.add(yGrid[gridColumns][i]);
        }
    }

    /**
     * Writes items to MyFiles/fileSD.csv on external storage, replacing any earlier file. The
     * output is numRows lines of numColumns values, with each value followed by ", ", so every
     * line ends with a separator. items must hold at least numColumns * numRows entries.
     */
    void saveCsvToSd() {

        // When storage is not mounted, it shows the current state and writes nothing.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD-карта не доступна: " + Environment.getExternalStorageState(),
                    Toast.LENGTH_LONG).show();
            return;
        }


        File sdFile;

            File sdPath = Environment.getExternalStorageDirectory();

            sdPath = new File(sdPath.getAbsolutePath() + "/" + folderName);

            // The mkdirs result is not checked; if the folder still does not exist, FileWriter
            // throws and the catch below reports the error.
            sdPath.mkdirs();

            sdFile = new File(sdPath, sdFileName);


        try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile))) {

            for (int i=0; i< numRows; i++)
            {
              for (int k=0; k<numColumns; k++)
              {
                  // Row-major index: with 3 columns, row 1, column 2 is item 5.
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
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        //реклама
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //intent Extra (array[i], width, height)
        Intent intent2 = this.getIntent();
        // getStringArrayListExtra gives null when the extra is absent; a missing width or height
        // falls back to 0.
        items = intent2.getStringArrayListExtra("Extra1");
        numColumns = intent2.getIntExtra("Extra1width", 0);
        numRows = intent2.getIntExtra("Extra1height", 0);

        // repeated values further down the same column are replaced with dots; without a width
        // there are no columns to walk
        if (items != null && numColumns > 0)
        for (int i =numColumns;i<items.size();i=i+numColumns){
            String firsteItem = items.get(i).toString();
            for (int j=numColumns+i;j<items.size()-numColumns+1;j=j+numColumns){

                if (firsteItem.equals(items.get(j).toString())){
                    items.set(j,".......");
                }

            }
        }


        //переводим данные в адаптер
        if (items != null) {
            // The adapter shows the list that has just been dotted.
            gridAdapter = new ArrayAdapter<String>(this, R.layout.item, R.id.SpecText, items);
        }
        else {

            gridAdapter = new ArrayAdapter<String>(this, R.layout.item, R.id.SpecText, placeholderItems);
        }

        //работа с gridView
        GridView gridview = (GridView) findViewById(R.id.gvSpec);
        gridview.setAdapter(gridAdapter);
        setupGrid();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grid, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id) {
            // Starts MainActivity and finishes this one, so going back does not return to this
            // grid.
            case R.id.back:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                return true;
            case R.id.savetosd:
                saveCsvToSd();
                return true;
            case R.id.exportdxf:
                // buildGridLines must run before the task starts. The task reads gridColumns,
                // gridRows, the boundary tables and the endpoint lists, and these are filled only
                // by this call.
                buildGridLines();
                DxfExportTask dxfExportTask = new DxfExportTask();
                dxfExportTask.execute();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes Android/obb/specification.dxf under external storage off the UI thread, then reports
     * the result in a toast.
     */
    protected class DxfExportTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set by the background step when writing fails, and read afterwards on the UI thread to
         * choose the toast text.
         */
        IOException writeError;

        /**
         * Writes a fixed header, then one LINE entity per endpoint pair, then one TEXT entity per
         * cell for rows 1 to gridRows, and finally closes the section and the file. Storage is not
         * checked for being mounted here; that failure surfaces as an IOException.
         */
        protected Void writeDxf(Void... arg0) {

            File sdFile;
            sdFile = new File(Environment.getExternalStorageDirectory(), "/Android/obb/specification.dxf");
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile))) {
                String text = "";
                // Fixed header, tables and empty blocks. It ends inside ENTITIES with a 0 group
                // code, so each entity below starts with its type name and ends with the 0 that
                // introduces the next entity or ENDSEC.
                bw.write("999\nVISION3D DXF\n0\nSECTION\n2\nHEADER\n9\n$ACADVER\n1\nAC1006\n9\n$INSBASE\n10\n0.0\n20\n0.0\n30\n0.0\n9\n$EXTMIN\n10\n0.0\n20\n-1000.0\n9\n$EXTMAX\n10\n1000.0\n20\n0.0\n9\n$LINMIN\n10\n0.0\n20\n0.0\n9\n$LINMAX\n10\n1000.0\n20\n1000.0\n0\nENDSEC\n0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nLTYPE\n70\n1\n0\nLTYPE\n2\nCONTINUOUS\n70\n64\n3\nSolid line\n72\n65\n73\n0\n40\n0.000000\n0\nENDTAB\n0\nTABLE\n2\nLAYER\n70\n6\n0\nLAYER\n2\n1\n70\n64\n62\n7\n6\nCONTINUOUS\n0\nENDTAB\n0\nTABLE\n2\nSTYLE\n70\n0\n0\nENDTAB\n0\nENDSEC\n0\nSECTION\n2\nBLOCKS\n0\nENDSEC\n0\nSECTION\n2\nENTITIES\n0\n");
                // Each pair i, i + 1 makes one LINE with handle i + 1, so the handles are 1, 3, 5
                // and so on.
                for (int i = 0; i < xCoords.size(); i = i + 2) {
                    text = text + "LINE\n";
                    text = text + "5\n";
                    text += String.valueOf(i + 1) + "\n";
                    text = text + "62\n";
                    text = text + "1\n";
                    text = text + "8\n";
                    text = text + "0\n";
                    text = text + "10\n";
                    text += String.valueOf(xCoords.get(i)).replace(",", ".") + "\n";
                    text = text + "20\n";
                    // Y is negated so the grid grows downward: an endpoint at 30 is written as
                    // -30.
                    text += String.valueOf(yCoords.get(i) * -1).replace(",", ".") + "\n";
                    text = text + "30\n";
                    text = text + "0.0\n";
                    text = text + "11\n";
                    text += String.valueOf(xCoords.get(i + 1)).replace(",", ".") + "\n";
                    text = text + "21\n";
                    text += String.valueOf(yCoords.get(i + 1) * -1).replace(",", ".") + "\n";
                    text = text + "31\n";
                    text = text + "0.0\n";
                    text = text + "0\n";

                }
                bw.write(text);
                //writeText
                text = "";
                // j walks items in row-major order from index 0, so items must hold gridRows *
                // gridColumns entries.
                int j = 0;
                for (int l = 1; l < gridRows + 1; l++) {

                    for (int k = 0; k < gridColumns; k++) {

                        text = text + "TEXT\n";// изменить определенный цвет текста в dxf редакторе и взять из его кода
                        text = text + "5\n";//Handle for entity
                        // Text handles continue after the line handles: with 12 endpoint entries
                        // the first text handle is 13, above the largest line handle, 11.
                        text += String.valueOf(xCoords.size() + j + 1) + "\n";
                        text = text + "8\n";//Layer name
                        text = text + "0\n";
                        text = text + "50\n";//Text rotation, in degrees, optional
                        // Header cells from column 4 up to the one before the last are rotated 90
                        // degrees; all other cells stay at 0.
                        if (l == 1 && k >= 4 && k < gridColumns - 1) {
                            text = text + "90\n";
                        } else {
                            text = text + "0\n";
                        }
                        text = text + "10\n";//Start point
                        // Text starts 3 units to the right of the cell's left boundary.
                        text += String.valueOf(xGrid[k][l] + 3).replace(",", ".") + "\n";
                        text = text + "20\n";
                        // Exactly one of these y rules fires for each cell, lifting the text above
                        // the row's lower boundary yGrid[k][l]. The lift is 1 in row 2 and in
                        // rotated header cells, 12 in the other header cells, and 4 from row 3 on.
                        // For example, for l = 3 the lower boundary 42 gives -38.
                        if (l == 2) text += String.valueOf(yGrid[k][l] * -1 + 1).replace(",", ".") + "\n";
                        if (l == 1 && k <= 3) text += String.valueOf(yGrid[k][l] * -1 + 12).replace(",", ".") + "\n";
                        if (l == 1 && k == gridColumns - 1 && k > 3)
                            text += String.valueOf(yGrid[k][l] * -1 + 12).replace(",", ".") + "\n";
                        if (l == 1 && k >= 4 && k < gridColumns - 1)
                            text += String.valueOf(yGrid[k][l] * -1 + 1).replace(",", ".") + "\n";
                        if (l >= 3) text += String.valueOf(yGrid[k][l] * -1 + 4).replace(",", ".") + "\n";
                        text = text + "30\n";
                        text = text + "0.0\n";
                        text = text + "40\n";//Text height
                        text = text + "1.5\n";
                        text = text + "1\n";//Default value (string)
                        if (l >= 2 && k >= 3) text += items.get(j);
                        else {

                            String temp = StringEscapeUtils.escapeJava(String.valueOf(items.get(j)));
                            temp = temp.replace("\\u", "\\u+");
                            text += temp;
                        }

                        text = text + "\n";
                        text = text + "0\n";
                        j++;

                    }

                }
                // All text entities go out in one write once the string is complete.
                bw.write(text);

                // The 0 that comes before ENDSEC was written by the last entity.
                bw.write("ENDSEC\n0\nEOF\n");
                bw.close();


            } catch (IOException e) {
                e.printStackTrace();
                writeError = e;
            }
            return null;
        }

        /**
         * Runs on the UI thread through onPostExecute and chooses the error or success message
         * from writeError.
         */
        protected void showSavedToast(Void result) {
            super.onPostExecute(result);
            File sdFile = new File(Environment.getExternalStorageDirectory(), "/Android/obb/specification.dxf");
            Toast.makeText(getApplicationContext(), writeError != null ? "Ошибка записи файла: " + writeError
                    : "Файл записан на SD: " + sdFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }

        /**
         * doInBackground and onPostExecute only hand off to the two methods above.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            return writeDxf(arg0);
        }

        @Override
        protected void onPostExecute(Void result) {
            showSavedToast(result);
        }
    }
}
