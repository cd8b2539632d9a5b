/*
 * Records steel-structure elements in the SQLite table KMTABLE and turns them into a steel mass
 * specification. The entry handlers read the spinners and text fields and compute each element's
 * mass in tonnes from its length, its count and the kg/m value that computeWeight looks up for the
 * chosen standard. They then insert, update or delete rows. LoadBD or LoadBDNew prints the stored
 * rows and stores the specification size in the static rowCount and columnCount. SpecificationTask
 * has to run after one of them, because it sizes specTable from those counts and fills it with
 * sums per group, steel and profile. Menu actions then pass specTable or the raw rows to grid
 * activities as flat string lists.
 */
package com.evridor.voffka.specification;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Helper for the database that holds KMTABLE. It is created in onCreate, and every handler
     * below asks it for a readable or writable database.
     */
    MaterialDatabase dbHelper;
    /**
     * Cursor shared by the activity's query methods. They reassign it for each query and close it
     * after reading; the background task uses its own local cursor instead.
     */
    Cursor cursor;
    /**
     * Specification grid built by SpecificationTask. Row 0 holds the headings and row 1 the column
     * numbers, followed by the body rows, the project total row and one row per steel grade. It
     * stays null until the task runs, and the InserinTableKM menu branch checks for that.
     */
    String[][] specTable;
    /**
     * Column count of the specification: the number of distinct groups plus 5 (GOST, steel grade,
     * profile, row number and total mass). LoadBD or LoadBDNew sets it. It is static, so the inner
     * task and the menu branches read whatever value the last load left.
     */
    public  static  Integer columnCount=0;
    /**
     * Row count of the specification, set next to columnCount. While either count is 0,
     * SpecificationTask leaves specTable untouched.
     */
    public  static  Integer rowCount=0;

    /**
     * Deletes the KMTABLE row whose id is typed in the position field. An empty field does
     * nothing. Non-numeric text makes Integer.valueOf throw, and nothing here catches it. The
     * parsed Integer is concatenated into the where clause, so the clause holds only a number. The
     * View parameter is not used.
     */
    public void DeletePosition (View view) {
        //Удаление позиции из базы
        TextView maintext = (TextView) findViewById(R.id.maintext);
        EditText editposition = (EditText) findViewById(R.id.position);
        String positionText = editposition.getText().toString();
        if (!positionText.equals("")) {
            Integer Strposition = Integer.valueOf(positionText);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                db.delete("KMTABLE", dbHelper.COLUMN_ID + "=" + Strposition, null);
                //сжатие таблицы
                db.execSQL("VACUUM KMTABLE");
                db.close();
                maintext.setText("Позиция №" + Strposition + " удалена из базы данных\n");
            }
        }
    }


    /**
     * Adds one element to KMTABLE from the current form. All inputs are read inside one try block,
     * so an empty spinner, a blank or non-numeric length or count, or an unparsable mass string
     * shows a toast and returns before anything is printed or inserted. The echoed summary is
     * appended to the main text, so repeated adds build up a running log.
     */
    public void DobabitvBD (View view) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues newmaterial= new ContentValues();
        EditText editposition = (EditText) findViewById(R.id.position);
        Spinner spgruppen = (Spinner) findViewById(R.id.spinnergruppen);
        Spinner spgost = (Spinner) findViewById(R.id.spinnergost);
        Spinner spprofile = (Spinner) findViewById(R.id.spinnerprofile);
        Spinner spsteel = (Spinner) findViewById(R.id.spinnersteel);
        EditText editdlina = (EditText) findViewById(R.id.editdlina);
        EditText editkolvo = (EditText) findViewById(R.id.editcolichestvo);
        EditText editlist = (EditText) findViewById(R.id.editlist);
        EditText editprimech = (EditText) findViewById(R.id.editprimech);
        TextView maintext = (TextView) findViewById(R.id.maintext);
        String gruppen,gost,profile,steel,list,primech;
        Float dlina;Integer kolvo;Float massa;
        try {
            gruppen = spgruppen.getSelectedItem().toString();
            gost = spgost.getSelectedItem().toString();
            profile = spprofile.getSelectedItem().toString();
            steel = spsteel.getSelectedItem().toString();
            // Length is in metres and count is a whole number. Float.valueOf and Integer.valueOf
            // throw on empty or non-numeric text, which sends control to the catch below.
            dlina = Float.valueOf(editdlina.getText().toString());
            kolvo = Integer.valueOf(editkolvo.getText().toString());
            // Mass in tonnes is 0.001 × length × count × kg/m. For 6 m, 10 pieces and 12.5 kg/m
            // that gives 0.001 × 6 × 10 × 12.5 = 0.75, formatted as "0.750". In a locale with a
            // decimal comma the result is "0,750", and replace turns it back into a dot so
            // Float.valueOf can parse it. An unknown standard gives kg/m 0, so the mass is 0.
            massa = Float.valueOf(String.format("%.3f", 0.001F * dlina * kolvo * computeWeight(gost, profile)).replace(",", "."));
            //избавление от запятых
            list = editlist.getText().toString();
            primech = editprimech.getText().toString();
        } catch (Exception e) {
            Toast.makeText(this, "Ошибка ввода данных"+e, Toast.LENGTH_LONG).show();
            return;
        }

        // Lets the main text view scroll once the appended log grows past its height.
        maintext.setMovementMethod(new ScrollingMovementMethod());
        maintext.append("Лист проекта: "+ list +"\n");
        maintext.append("Примечания: "+ primech +"\n");
        maintext.append("Группа к-ий: "+ gruppen +"\n");
        maintext.append("ГOCТ: "+ gost +"\n");
        // computeWeight is called again only for display; it gives the same kg/m value used in the
        // mass above.
        maintext.append("Профиль: "+ profile + " Вес 1п.м: " + computeWeight(gost,profile) + "кг/м\n");
        maintext.append("Mарка стали: "+ steel +"\n");
        maintext.append("Длина элемента: "+ dlina +" м. \n");
        maintext.append("Кол-во элементов: "+ kolvo +"\n");
        maintext.append("Общая масса: "+ massa +" т.\n");
        maintext.append("\n");

        // Keys come from the helper's column constants. The stored mass is the three-decimal value
        // printed above, and LoadBD and the specification later add up these stored figures rather
        // than recomputing them.
        newmaterial.put(dbHelper.COLUMN_LIST, list);
        newmaterial.put(dbHelper.COLUMN_PRIMECH, primech);
        newmaterial.put(dbHelper.COLUMN_GRUPPEN, gruppen);
        newmaterial.put(dbHelper.COLUMN_GOST, gost);
        newmaterial.put(dbHelper.COLUMN_PROFILE, profile);
        newmaterial.put(dbHelper.COLUMN_STEEL, steel);
        newmaterial.put(dbHelper.COLUMN_DLINA, dlina);
        newmaterial.put(dbHelper.COLUMN_KOLVO, kolvo);
        newmaterial.put(dbHelper.COLUMN_MASSA, massa);

        //Добавляем новое значение в таблицу
        db.insert("KMTABLE", null, newmaterial);
        db.close();
    }

    /**
     * Shows the rows selected by the ticked filters, then a summary of the whole table, and
     * finally derives rowCount and columnCount for SpecificationTask. The filters limit only the
     * row listing; every summary query below reads all of KMTABLE. An exception outside the inner
     * argument block lands in the final catch and shows a toast. If it is thrown before the counts
     * are set, they keep their previous values.
     */
    public void LoadBD (View view) {
        //Загрузка базы

        //Проверка установки чекбоксов (добавить или нет в запрос поиска) , формирование запроса
        try {
            CheckBox checkPos = (CheckBox) findViewById(R.id.xaddPos);
            CheckBox checkList = (CheckBox) findViewById(R.id.xaddList);
            CheckBox checkPrimech = (CheckBox) findViewById(R.id.xaddPrim);
            CheckBox checkGrupp = (CheckBox) findViewById(R.id.xaddGrupp);
            // The WHERE clause is built in the fixed order _id, LIST, PRIMECH, GRUPPEN. The
            // argument list below is filled in the same order, so each ? receives its matching
            // value. With List and Group ticked the clause is "LIST = ? AND GRUPPEN = ?". An empty
            // string means no filter.
            String selection = "";

            if (checkPos.isChecked()) {
                selection = selection + "_id = ?";

            }
            if (checkList.isChecked()) {
                if (selection.equals(""))
                    selection = "LIST = ?";
                else
                    selection = selection + " AND LIST = ?";
            }

            if (checkPrimech.isChecked()) {
                if (selection.equals(""))
                    selection = "PRIMECH = ?";
                else
                    selection = selection + " AND PRIMECH = ?";
            }

            if (checkGrupp.isChecked()) {
                if (selection.equals(""))
                    selection = "GRUPPEN = ?";
                else
                    selection = selection + " AND GRUPPEN = ?";
            }
            // setText on the next lines resets the view at the start of each load, which drops
            // output from earlier actions.
            TextView textView = (TextView) findViewById(R.id.maintext);
            textView.setMovementMethod(new ScrollingMovementMethod());
            textView.setText("Cпецификация металла из базы данных\n");
            textView.append("запросдля базы данных = " + selection + "\n");

            // A readable handle is enough because this method only queries. It is closed after the
            // last summary query.
            SQLiteDatabase db = dbHelper.getReadableDatabase();


            // With no box ticked, all columns of all rows are queried.
            if (selection.equals(""))
                cursor = db.query("KMTABLE", null, null, null, null, null, null);
            else {

                // These widgets are read only when at least one filter is ticked. A blank List or
                // Notes field under a ticked filter matches only rows whose stored value is an
                // empty string.
                EditText editPosition = (EditText) findViewById(R.id.position);
                Spinner spGroup = (Spinner) findViewById(R.id.spinnergruppen);
                EditText editList = (EditText) findViewById(R.id.editlist);
                EditText editPrim = (EditText) findViewById(R.id.editprimech);
                String[] selectionArgs;

                try {
                    // The group filter value comes from the group spinner, not from a text field.
                    // An empty spinner makes getSelectedItem return null, and the resulting
                    // exception is caught below.
                    String strGroup = spGroup.getSelectedItem().toString();

                    String strPosition = editPosition.getText().toString();
                    String strList = editList.getText().toString();
                    String strPrim = editPrim.getText().toString();
                    String strArgs = "";
                    // args holds the values in placeholder order. strArgs is only a readable copy,
                    // joined with " , ", for the log line.
                    ArrayList<String> args = new ArrayList<String>();

                    if (checkPos.isChecked()) {
                        strArgs = strArgs + strPosition;
                        args.add(strPosition);
                    }

                    if (checkList.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strList;
                        else strArgs = strArgs + " , " + strList;
                        args.add(strList);
                    }

                    if (checkPrimech.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strPrim;
                        else strArgs = strArgs + " , " + strPrim;
                        args.add(strPrim);
                    }

                    if (checkGrupp.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strGroup;
                        else strArgs = strArgs + " , " + strGroup;
                        args.add(strGroup);
                    }

                    textView.append(" Аргументы для поиска: " + strArgs + "\n");
                    selectionArgs = args.toArray(new String[0]);

                    cursor = db.query("KMTABLE", null, selection, selectionArgs, null, null, null);
                } catch (Exception e) {
                    Toast.makeText(this, "Ошибка ввода данных"+e, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // This setText replaces the heading, query and argument lines appended just before, so
            // only the row listing and the summaries stay visible.
            textView.setText(" Загружена база данных: \n");
            // moveToFirst is false on an empty result, which skips the listing. Column indexes are
            // looked up once before the loop because they do not change between rows.
            if (cursor.moveToFirst()) {
                int POSIndex = cursor.getColumnIndex(dbHelper.COLUMN_ID);
                int LISTIndex = cursor.getColumnIndex(dbHelper.COLUMN_LIST);
                int PRIMECHIndex = cursor.getColumnIndex(dbHelper.COLUMN_PRIMECH);
                int GRUPPENIndex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
                int GOSTIndex = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
                int PROFILEIndex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                int STEELIndex = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                int DLINAIndex = cursor.getColumnIndex(dbHelper.COLUMN_DLINA);
                int KOLVOIndex = cursor.getColumnIndex(dbHelper.COLUMN_KOLVO);
                int MASSAIndex = cursor.getColumnIndex(dbHelper.COLUMN_MASSA);

                do {
                    textView = (TextView) findViewById(R.id.maintext);
                    textView.setMovementMethod(new ScrollingMovementMethod());

                    textView.append("№поз: " + cursor.getInt(POSIndex) + " ");
                    textView.append("Лист проекта: " + cursor.getString(LISTIndex) + "\n");
                    textView.append("Примечания: " + cursor.getString(PRIMECHIndex) + "\n");
                    textView.append("Группа к-ий: " + cursor.getString(GRUPPENIndex) + "\n");
                    textView.append("ГOCТ: " + cursor.getString(GOSTIndex) + " ");
                    textView.append("Mарка стали: " + cursor.getString(STEELIndex) + "\n");
                    // The per-metre weight is recomputed from the stored GOST and profile, because
                    // only mass is stored; an unknown GOST shows 0 here.
                    textView.append("Профиль: " + cursor.getString(PROFILEIndex) + " Вес 1п.м: " + computeWeight(cursor.getString(GOSTIndex), cursor.getString(PROFILEIndex)) + "кг/м\n");
                    textView.append("Длина/площадь элемента: " + cursor.getFloat(DLINAIndex) + " м./м2. ");
                    textView.append("Кол-во : " + cursor.getInt(KOLVOIndex) + "\n");
                    textView.append("Общая масса: " + cursor.getFloat(MASSAIndex) + " т.\n");
                    textView.append("\n");

                } while (cursor.moveToNext());
            }
            cursor.close();

            //Запросы для информации
            //Собираю данные из всех таблиц и вывожу данное о базе
            textView.append("\n");
            textView.append(" Общие данные по всей БД на объект.\n");
            textView.append("\n");

            // An aggregate without GROUP BY returns a single row. It is read by position 0 because
            // the alias is its only column.
            cursor = db.query("KMTABLE", new String[] {"SUM(MASSA) AS totalmassa"}, null, null, null, null, null);
            Float totalmassa=0.0F;
            //добавление цикла if для указания какой тип данных из БД нужен (Float)
            if (cursor.moveToFirst())    totalmassa=cursor.getFloat(0);
            textView.append("Вся масса стали: "+totalmassa+" т.\n");
            textView.append("\n");
            cursor.close();

            //Цикл по госту

            //Вывод всех гост без повторов
            ArrayList<String> arrayGOST = new ArrayList<String>();
            // Reads GOST from every row. The sweep below reduces the list to one entry per
            // distinct value, in first-seen order.
            cursor = db.query("KMTABLE", new String[] {"GOST"}, null, null, null, null, null);
            int i=0, j=0;

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
                // The first row's value is added once before the loop and again by the first do
                // pass, so a non-empty list starts with a doubled entry. The duplicate sweep
                // removes it.
                arrayGOST.add(cursor.getString(columnindex));
                do {
                    arrayGOST.add(cursor.getString(columnindex));
                } while (cursor.moveToNext());
            } else textView.append("ГОСТов не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                // Duplicate sweep: for each entry i, j scans from the end down to 1 and removes
                // any other entry equal to it. Walking j downward keeps the unscanned indexes
                // valid after a removal, and index 0 is never removed. The outer two passes repeat
                // the sweep after indexes have shifted. Example: [A, A, B, A] with i = 0 removes
                // index 3 and then index 1, giving [A, B]; i = 1 finds nothing more.
                for (i = 0; i < arrayGOST.size(); i++) {
                    String istring = arrayGOST.get(i).toString();
                    for (j = arrayGOST.size() - 1; j > 0; j--) {
                        String jstring = arrayGOST.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arrayGOST.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayGOST.size(); i++) {
                textView.append("ГОСТ укороченный : " + arrayGOST.get(i) + "\n");
            }
            textView.append("\n");

            //Цикл по профилям

            //Вывод всех профилей без повторов
            ArrayList<String> arrayPROFILE = new ArrayList<String>();
            // The same collect-and-sweep is applied to profiles. The list feeds the profile
            // breakdown and the row counting below.
            cursor = db.query("KMTABLE", new String[] {"PROFILE"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                arrayPROFILE.add(cursor.getString(columnindex));
                do
                    arrayPROFILE.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Профилей не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arrayPROFILE.size(); i++) {
                    String istring = arrayPROFILE.get(i).toString();
                    for (j = arrayPROFILE.size() - 1; j > 0; j--) {
                        String jstring = arrayPROFILE.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arrayPROFILE.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayPROFILE.size(); i++) {
                textView.append("Профиль выборка : " + arrayPROFILE.get(i) + "\n");
            }
            textView.append("\n");


            //Цикл по группам

            //Вывод всех Групп без повторов
            ArrayList<String> arrayGROUP = new ArrayList<String>();
            // Distinct groups, collected the same way. They drive every per-group breakdown and
            // set columnCount.
            cursor = db.query("KMTABLE", new String[] {"GRUPPEN"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
                arrayGROUP.add(cursor.getString(columnindex));
                do
                    arrayGROUP.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Групп не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arrayGROUP.size(); i++) {
                    String istring = arrayGROUP.get(i).toString();
                    for (j = arrayGROUP.size() - 1; j > 0; j--) {
                        String jstring = arrayGROUP.get(j).toString();
                        if ((i != j) && (istring.equals(jstring)))
                            arrayGROUP.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayGROUP.size(); i++) {
                textView.append("Группы выборка : " + arrayGROUP.get(i) + "\n");
            }
            textView.append("\n");

            //Цикл по маркам стали

            //Вывод всех Марок стали без повторов
            ArrayList<String> arraySTEEL = new ArrayList<String>();
            // Distinct steel grades, collected the same way. They also decide how many steel
            // summary rows rowCount reserves.
            cursor = db.query("KMTABLE", new String[] {"STEEL"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                arraySTEEL.add(cursor.getString(columnindex));
                do
                    arraySTEEL.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Сталей не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arraySTEEL.size(); i++) {
                    String istring = arraySTEEL.get(i).toString();
                    for (j = arraySTEEL.size() - 1; j > 0; j--) {
                        String jstring = arraySTEEL.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arraySTEEL.remove(j);
                    }
                }
            }

            for (i = 0; i < arraySTEEL.size(); i++) {
                textView.append("Сталь выборка : " + arraySTEEL.get(i) + "\n"); }
            textView.append("\n");

            // Mass per group and steel grade comes from one SUM query per pair, and only non-zero
            // sums are printed, so pairs without rows print nothing. With 3 groups and 4 steels
            // this issues 12 queries.
            for (i = 0; i < arrayGROUP.size(); i++) {
                String strGruppen = arrayGROUP.get(i).toString();
                textView.append("Группа конструкций " + strGruppen + "\n");
                for (j = 0; j < arraySTEEL.size(); j++) {
                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND STEEL = ?" ,new String[]{arrayGROUP.get(i).toString(), arraySTEEL.get(j).toString()}, null, null, null);
                    Float massassteel=0.0F;
                    //добавление цикла if для указания какой тип данных из БД нужен ( Float)
                    if (cursor.moveToFirst())    massassteel=cursor.getFloat(0);
                    if (massassteel!=0)   textView.append("Сталь " + arraySTEEL.get(j).toString() + " " + massassteel + " т.\n");
                    cursor.close();
                }
            }
            textView.append("\n");

            for (i = 0; i < arrayGROUP.size(); i++) {
                String strGruppen = arrayGROUP.get(i).toString();
                textView.append("Группа конструкций " + strGruppen + "\n");
                for (j = 0; j < arraySTEEL.size(); j++) {
                    for (int k=0; k<arrayPROFILE.size(); k++) {
                        // The triple loop issues groups × steels × profiles SUM queries. A profile
                        // is printed under a steel only when some row has that exact group, steel
                        // and profile.
                        cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND STEEL = ? AND PROFILE = ?", new String[]{arrayGROUP.get(i).toString(), arraySTEEL.get(j).toString(), arrayPROFILE.get(k).toString()}, null, null, null);
                        Float massasprofile = 0.0F;
                        //добавление цикла if для указания какой тип данных из БД нужен ( Float)
                        if (cursor.moveToFirst()) massasprofile = cursor.getFloat(0);
                        if (massasprofile != 0) {
                            String strSteel = arraySTEEL.get(j).toString();
                            textView.append("Сталь: " + strSteel+" ");
                            textView.append("Профиль " + arrayPROFILE.get(k).toString() + " " + massasprofile + " т.\n");
                        }
                        cursor.close();
                    }
                }

            }
            textView.append("\n");

            for (i = 0; i < arrayGROUP.size(); i++) {
                String strGruppen = arrayGROUP.get(i).toString();
                textView.append("Группа конструкций " + strGruppen + "\n");
                for (j = 0; j < arraySTEEL.size(); j++) {
                    for (int k=0; k<arrayGOST.size(); k++) {
                        // Same breakdown keyed by GOST instead of profile. Its sums partition each
                        // group-and-steel figure above by standard.
                        cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND STEEL = ? AND GOST = ?", new String[]{arrayGROUP.get(i).toString(), arraySTEEL.get(j).toString(), arrayGOST.get(k).toString()}, null, null, null);
                        Float massasgost = 0.0F;
                        //добавление цикла if для указания какой тип данных из БД нужен ( Float)
                        if (cursor.moveToFirst()) massasgost = cursor.getFloat(0);
                        if (massasgost != 0) {
                            textView.append("Сталь: " + arraySTEEL.get(j).toString() + " ");
                            textView.append("ГОСТ: " + arrayGOST.get(k).toString() + " "+massasgost+" т.\n");
                        }
                        cursor.close();
                    }
                }

            }
            textView.append("\n");


            for (i = 0; i < arrayGROUP.size(); i++) {
                String strGruppen = arrayGROUP.get(i).toString();
                textView.append("Группа конструкций " + strGruppen + "\n");
                // Total mass per group, regardless of steel, GOST or profile.
                cursor = db.query("KMTABLE", new String[] {"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ?" ,new String[]{arrayGROUP.get(i).toString()}, null, null, null);
                Float massasgruppen=0.0F;
                //добавление цикла if для указания какой тип данных из БД нужен ( Float)
                if (cursor.moveToFirst())    massasgruppen=cursor.getFloat(0);
                textView.append("Общая масса " + massasgruppen + " т.\n");
                cursor.close();
            }
            textView.append("\n");

            // These counters size the specification. collingosta counts profile rows (distinct
            // profiles per GOST-and-steel pair). collrows counts pairs that have any profile, one
            // subtotal row each. collsteel counts such steels within the current GOST.
            // collrowsgost counts GOSTs with more than one such steel, one GOST total row each.
            ArrayList<String> arrayPROFILEINSTEEL = new ArrayList<String>();
            Integer collingosta = 0;
            Integer collsteel = 0;
            Integer collrowsgost=0;
            Integer collrows = 0;

            //Находим количество ГОСТ

            for (i = 0; i < arrayGOST.size(); i++) {
                String strGOST = arrayGOST.get(i).toString();
                textView.append("ГОСТ "+strGOST+"\n");
                for (j = 0; j < arraySTEEL.size(); j++) {
                    for (int k=0; k<arrayPROFILE.size(); k++) {
                        // All three keys are fixed in this query. A hit adds that profile (twice
                        // for the first row, as in the other collectors), and the sweep after the
                        // profile loop leaves one entry per distinct profile of this GOST and
                        // steel.
                        cursor = db.query("KMTABLE", new String[]{"PROFILE"}, "GOST = ? AND STEEL = ? AND PROFILE = ?", new String[]{ strGOST,arraySTEEL.get(j).toString(), arrayPROFILE.get(k).toString()}, null, null, null);
                        if (cursor.moveToFirst()) {
                            int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                            arrayPROFILEINSTEEL.add(cursor.getString(columnindex));
                            do
                                arrayPROFILEINSTEEL.add(cursor.getString(columnindex));
                            while (cursor.moveToNext());
                        }
                        cursor.close();
                    }

                    //Удаление дубликатов
                    for (int o=0; o<2; o++) {
                        for (int n = 0; n < arrayPROFILEINSTEEL.size(); n++) {
                            String istring = arrayPROFILEINSTEEL.get(n).toString();
                            for (int m = arrayPROFILEINSTEEL.size() - 1; m > 0; m--) {
                                String jstring = arrayPROFILEINSTEEL.get(m).toString();
                                if ((m != n) && (istring.equals(jstring)))
                                    arrayPROFILEINSTEEL.remove(m);
                            }
                        }
                    }

                    // A pair with profiles adds one subtotal row plus its profile rows, and the
                    // list is cleared for the next steel. When the list is empty there is nothing
                    // to clear.
                    if (arrayPROFILEINSTEEL.size() != 0) {
                        textView.append("Сталь: " + arraySTEEL.get(j).toString() + " включает " + arrayPROFILEINSTEEL.size() + " профиля "+"\n");
                        collsteel = collsteel + 1;
                        collrows = collrows + 1;
                        collingosta = collingosta + arrayPROFILEINSTEEL.size();
                        arrayPROFILEINSTEEL.clear();
                    }
                }
                textView.append("\n");
                //расчёт требуемых строк на листе спецификации
                if (collsteel>1) collrowsgost=collrowsgost+1;
                // Reset per GOST so that the more-than-one-steel test sees only this GOST's
                // steels.
                collsteel=0;
            }
            textView.append("Кол-во строк с профилями: " + collingosta + " "+"\n");
            textView.append("Кол-во строк с ГОСТ: " + arrayGOST.size() + " "+"\n");
            textView.append("Кол-во строк итого: " + collrows + " "+"\n");
            textView.append("Кол-во строк всего: " + collrowsgost + " "+"\n");
            textView.append("Кол-во cталей в конце: " + arraySTEEL.size() + " "+"\n");
            textView.append("Кол-во cтолбцов с группами: " + arrayGROUP.size() + " "+"\n");

            //Количество столбцов итого
            columnCount = arrayGROUP.size() + 5;

            //Количество строк всего
            rowCount = collingosta + 3 + collrowsgost + collrows + arraySTEEL.size();


            // Worked example: one GOST, steel A with 3 profiles, steel B with 1, and two groups.
            // Then collingosta = 4, collrows = 2, collrowsgost = 1 and there are 2 steels, so
            // rowCount = 4 + 3 + 1 + 2 + 2 = 12 and columnCount = 2 + 5 = 7. The 3 covers the two
            // heading rows and the project total row, and SpecificationTask lays out exactly these
            // rows.
            textView.append("Кол-во cтолбцов в спецификации: " + columnCount + " "+"\n");
            textView.append("Кол-во строк в спецификации: " + rowCount + " "+"\n");

            textView.append("\n");
            // Closed only after the last summary query, since every query above runs on this
            // handle.
            db.close();

            //Выскочит если не удастся открыть Базу данных
        } catch (Exception e) {Toast.makeText(this, "Ошибка при загрузке базы данных"+e, Toast.LENGTH_LONG).show(); }

    }

    /**
     * Same filtered listing and the same row and column counting as LoadBD. It leaves out the mass
     * breakdowns per group, steel, profile and GOST. For the same table it stores the same
     * rowCount and columnCount that LoadBD would.
     */
    public void LoadBDNew(View view) {
        //Загрузка базы

        //Проверка установки чекбоксов (добавить или нет в запрос поиска) , формирование запроса
        try {
            CheckBox checkPos = (CheckBox) findViewById(R.id.xaddPos);
            CheckBox checkList = (CheckBox) findViewById(R.id.xaddList);
            CheckBox checkPrimech = (CheckBox) findViewById(R.id.xaddPrim);
            CheckBox checkGrupp = (CheckBox) findViewById(R.id.xaddGrupp);
            // WHERE clause built in the fixed order _id, LIST, PRIMECH, GRUPPEN, matching the
            // order of the arguments gathered below.
            String selection = "";

            if (checkPos.isChecked()) {
                selection = selection + "_id = ?";

            }
            if (checkList.isChecked()) {
                if (selection.equals(""))
                    selection = "LIST = ?";
                else
                    selection = selection + " AND LIST = ?";
            }

            if (checkPrimech.isChecked()) {
                if (selection.equals(""))
                    selection = "PRIMECH = ?";
                else
                    selection = selection + " AND PRIMECH = ?";
            }

            if (checkGrupp.isChecked()) {
                if (selection.equals(""))
                    selection = "GRUPPEN = ?";
                else
                    selection = selection + " AND GRUPPEN = ?";
            }
            TextView textView = (TextView) findViewById(R.id.maintext);
            textView.setMovementMethod(new ScrollingMovementMethod());
            textView.setText("Cпецификация металла из базы данных\n");
            textView.append("запросдля базы данных = " + selection + "\n");

            // Only queries follow, so a readable handle is used and closed at the end of the try
            // block.
            SQLiteDatabase db = dbHelper.getReadableDatabase();


            if (selection.equals(""))
                cursor = db.query("KMTABLE", null, null, null, null, null, null);
            else {

                // Filter values are read only when some box is ticked; the group value comes from
                // the group spinner.
                EditText editPosition = (EditText) findViewById(R.id.position);
                Spinner spGroup = (Spinner) findViewById(R.id.spinnergruppen);
                EditText editList = (EditText) findViewById(R.id.editlist);
                EditText editPrim = (EditText) findViewById(R.id.editprimech);
                String[] selectionArgs;

                try {
                    String strGroup = spGroup.getSelectedItem().toString();

                    String strPosition = editPosition.getText().toString();
                    String strList = editList.getText().toString();
                    String strPrim = editPrim.getText().toString();
                    String strArgs = "";
                    // Placeholder values in the same order as the clause; strArgs is the joined
                    // copy printed for the log.
                    ArrayList<String> args = new ArrayList<String>();

                    if (checkPos.isChecked()) {
                        strArgs = strArgs + strPosition;
                        args.add(strPosition);
                    }

                    if (checkList.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strList;
                        else strArgs = strArgs + " , " + strList;
                        args.add(strList);
                    }

                    if (checkPrimech.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strPrim;
                        else strArgs = strArgs + " , " + strPrim;
                        args.add(strPrim);
                    }

                    if (checkGrupp.isChecked()) {
                        if (strArgs.equals(""))
                            strArgs = strGroup;
                        else strArgs = strArgs + " , " + strGroup;
                        args.add(strGroup);
                    }

                    textView.append(" Аргументы для поиска: " + strArgs + "\n");
                    selectionArgs = args.toArray(new String[0]);

                    cursor = db.query("KMTABLE", null, selection, selectionArgs, null, null, null);
                } catch (Exception e) {
                    Toast.makeText(this, "Ошибка ввода данных"+e, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Unlike LoadBD, no setText runs before the listing, so the query and argument lines
            // stay above the rows.
            if (cursor.moveToFirst()) {
                int POSIndex = cursor.getColumnIndex(dbHelper.COLUMN_ID);
                int LISTIndex = cursor.getColumnIndex(dbHelper.COLUMN_LIST);
                int PRIMECHIndex = cursor.getColumnIndex(dbHelper.COLUMN_PRIMECH);
                int GRUPPENIndex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
                int GOSTIndex = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
                int PROFILEIndex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                int STEELIndex = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                int DLINAIndex = cursor.getColumnIndex(dbHelper.COLUMN_DLINA);
                int KOLVOIndex = cursor.getColumnIndex(dbHelper.COLUMN_KOLVO);
                int MASSAIndex = cursor.getColumnIndex(dbHelper.COLUMN_MASSA);

                do {
                    textView = (TextView) findViewById(R.id.maintext);
                    textView.setMovementMethod(new ScrollingMovementMethod());

                    textView.append("№поз: " + cursor.getInt(POSIndex) + " ");
                    textView.append("Лист проекта: " + cursor.getString(LISTIndex) + "\n");
                    textView.append("Примечания: " + cursor.getString(PRIMECHIndex) + "\n");
                    textView.append("Группа к-ий: " + cursor.getString(GRUPPENIndex) + "\n");
                    textView.append("ГOCТ: " + cursor.getString(GOSTIndex) + " ");
                    textView.append("Mарка стали: " + cursor.getString(STEELIndex) + "\n");
                    // The per-metre weight is recomputed from the stored GOST and profile for
                    // display only.
                    textView.append("Профиль: " + cursor.getString(PROFILEIndex) + " Вес 1п.м: " + computeWeight(cursor.getString(GOSTIndex), cursor.getString(PROFILEIndex)) + "кг/м\n");
                    textView.append("Длина/площадь элемента: " + cursor.getFloat(DLINAIndex) + " м./м2. ");
                    textView.append("Кол-во : " + cursor.getInt(KOLVOIndex) + "\n");
                    textView.append("Общая масса: " + cursor.getFloat(MASSAIndex) + " т.\n");
                    textView.append("\n");

                } while (cursor.moveToNext());
            }
            cursor.close();

            //Запросы для информации
            //Собираю данные из всех таблиц и вывожу данное о базе
            textView.append("\n");
            textView.append(" Общие данные по всей БД на объект.\n");
            textView.append("\n");

            // Total mass of the whole table, from the same single-row aggregate as in LoadBD.
            cursor = db.query("KMTABLE", new String[] {"SUM(MASSA) AS totalmassa"}, null, null, null, null, null);
            Float totalmassa=0.0F;
            if (cursor.moveToFirst())    totalmassa=cursor.getFloat(0);
            textView.append("Вся масса стали: "+totalmassa+" т.\n");
            textView.append("\n");
            cursor.close();

            //Цикл по госту

            //Вывод всех гост без повторов
            ArrayList<String> arrayGOST = new ArrayList<String>();
            // Distinct GOST values for the row counting. The first row is added twice and the
            // sweep below removes the extra copy.
            cursor = db.query("KMTABLE", new String[] {"GOST"}, null, null, null, null, null);
            int i=0, j=0;

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
                arrayGOST.add(cursor.getString(columnindex));
                do {
                    arrayGOST.add(cursor.getString(columnindex));
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                textView.append("ГОСТов не найдено "+"\n");
                cursor.close();
            }


            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                // The same two-pass sweep as in LoadBD: j runs downward from the end to 1, index 0
                // is kept, and later copies of each entry are removed.
                for (i = 0; i < arrayGOST.size(); i++) {
                    String istring = arrayGOST.get(i).toString();
                    for (j = arrayGOST.size() - 1; j > 0; j--) {
                        String jstring = arrayGOST.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arrayGOST.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayGOST.size(); i++) {
                textView.append("ГОСТ укороченный : " + arrayGOST.get(i) + "\n");
            }
            textView.append("\n");

            //Цикл по профилям

            //Вывод всех профилей без повторов
            ArrayList<String> arrayPROFILE = new ArrayList<String>();
            // Profiles, groups and steels are collected here only for the printed lists and the
            // row counting below.
            cursor = db.query("KMTABLE", new String[] {"PROFILE"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                arrayPROFILE.add(cursor.getString(columnindex));
                do
                    arrayPROFILE.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Профилей не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arrayPROFILE.size(); i++) {
                    String istring = arrayPROFILE.get(i).toString();
                    for (j = arrayPROFILE.size() - 1; j > 0; j--) {
                        String jstring = arrayPROFILE.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arrayPROFILE.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayPROFILE.size(); i++) {
                textView.append("Профиль выборка : " + arrayPROFILE.get(i) + "\n");
            }
            textView.append("\n");


            //Цикл по группам

            //Вывод всех Групп без повторов
            ArrayList<String> arrayGROUP = new ArrayList<String>();
            cursor = db.query("KMTABLE", new String[] {"GRUPPEN"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
                arrayGROUP.add(cursor.getString(columnindex));
                do
                    arrayGROUP.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Групп не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arrayGROUP.size(); i++) {
                    String istring = arrayGROUP.get(i).toString();
                    for (j = arrayGROUP.size() - 1; j > 0; j--) {
                        String jstring = arrayGROUP.get(j).toString();
                        if ((i != j) && (istring.equals(jstring)))
                            arrayGROUP.remove(j);
                    }
                }
            }

            for (i = 0; i < arrayGROUP.size(); i++) {
                textView.append("Группы выборка : " + arrayGROUP.get(i) + "\n");
            }
            textView.append("\n");

            //Цикл по маркам стали

            //Вывод всех Марок стали без повторов
            ArrayList<String> arraySTEEL = new ArrayList<String>();
            cursor = db.query("KMTABLE", new String[] {"STEEL"}, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                arraySTEEL.add(cursor.getString(columnindex));
                do
                    arraySTEEL.add(cursor.getString(columnindex));
                while (cursor.moveToNext());
            } else textView.append("Сталей не найдено "+"\n");
            cursor.close();

            //Удаление дубликатов
            for (int k=0; k<2; k++) {
                for (i = 0; i < arraySTEEL.size(); i++) {
                    String istring = arraySTEEL.get(i).toString();
                    for (j = arraySTEEL.size() - 1; j > 0; j--) {
                        String jstring = arraySTEEL.get(j).toString();
                        if ((j != i) && (istring.equals(jstring)))
                            arraySTEEL.remove(j);
                    }
                }
            }

            for (i = 0; i < arraySTEEL.size(); i++) {
                textView.append("Сталь выборка : " + arraySTEEL.get(i) + "\n"); }
            textView.append("\n");

            ArrayList<String> arrayPROFILEINSTEEL = new ArrayList<String>();
            // collrowshort plays the part that LoadBD gives to collingosta: the number of profile
            // rows in the specification.
            Integer collrowshort = 0;
            Integer collsteel = 0;
            Integer collrowsgost=0;
            Integer collrows = 0;

            //подсчёт строк с профилями по ГОСТам и сталям
            for (i = 0; i < arrayGOST.size(); i++) {
                String strGOST = arrayGOST.get(i).toString();
                for (j = 0; j < arraySTEEL.size(); j++) {
                    for (int k=0; k<arrayPROFILE.size(); k++) {
                        // One query per GOST, steel and profile triple. With 3 GOSTs, 4 steels and
                        // 10 profiles that is 120 queries, each adding its hits to the per-steel
                        // list.
                        cursor = db.query("KMTABLE", new String[]{"PROFILE"}, "GOST = ? AND STEEL = ? AND PROFILE = ?", new String[]{ strGOST,arraySTEEL.get(j).toString(), arrayPROFILE.get(k).toString()}, null, null, null);
                        if (cursor.moveToFirst()) {
                            int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                            arrayPROFILEINSTEEL.add(cursor.getString(columnindex));
                            do
                                arrayPROFILEINSTEEL.add(cursor.getString(columnindex));
                            while (cursor.moveToNext());
                        }
                        cursor.close();
                    }

                    //Удаление дубликатов
                    for (int o=0; o<2; o++) {
                        for (int n = 0; n < arrayPROFILEINSTEEL.size(); n++) {
                            String istring = arrayPROFILEINSTEEL.get(n).toString();
                            for (int m = arrayPROFILEINSTEEL.size() - 1; m > 0; m--) {
                                String jstring = arrayPROFILEINSTEEL.get(m).toString();
                                if ((m != n) && (istring.equals(jstring)))
                                    arrayPROFILEINSTEEL.remove(m);
                            }
                        }
                    }

                    // Same counting rule as in LoadBD: a steel with profiles under this GOST adds
                    // one subtotal row and its profile count.
                    if (arrayPROFILEINSTEEL.size() != 0) {
                        collsteel = collsteel + 1;
                        collrows = collrows + 1;
                        collrowshort = collrowshort + arrayPROFILEINSTEEL.size();
                        arrayPROFILEINSTEEL.clear();
                    }
                }
                // A GOST with two or more such steels also gets one total row.
                if (collsteel>1) collrowsgost=collrowsgost+1;
                collsteel=0;
            }

            textView.append("Кол-во строк с профилями: " + collrowshort + " "+"\n");
            textView.append("Кол-во строк с ГОСТ: " + arrayGOST.size() + " "+"\n");
            textView.append("Кол-во строк итого: " + collrows + " "+"\n");
            textView.append("Кол-во строк всего: " + collrowsgost + " "+"\n");

            textView.append("Кол-во cталей в конце: " + arraySTEEL.size() + " "+"\n");
            textView.append("Кол-во cтолбцов с группами: " + arrayGROUP.size() + " "+"\n");

            //Количество столбцов итого
            columnCount = arrayGROUP.size() + 5;

            //Количество строк всего
            rowCount = collrowshort + 3 + collrowsgost + collrows + arraySTEEL.size();


            // rowCount and columnCount are stored by now, ready for SpecificationTask.
            textView.append("Кол-во cтолбцов в спецификации: " + columnCount + " "+"\n");
            textView.append("Кол-во строк в спецификации: " + rowCount + " "+"\n");
            textView.append("\n");
            // Closed after the last count query.
            db.close();

            //Выскочит если не удастся открыть Базу данных
        } catch (Exception e) {Toast.makeText(this, "Ошибка при загрузке базы данных"+e, Toast.LENGTH_LONG).show(); }

    }


    /**
     * Overwrites every column of the row whose id is in the position field with the current form
     * values, recomputing the mass the same way as DobabitvBD. An empty field does nothing. The id
     * is parsed outside the try, so non-numeric text throws without being caught there. Bad form
     * values show a toast and leave the row unchanged. The text shown afterwards is the form data,
     * not a re-read of the stored row.
     */
    public void UpdatePosition (View view) {
        //Изменение позиции в базе
        EditText editposition = (EditText) findViewById(R.id.position);
        String positionText = editposition.getText().toString();
        ContentValues editmaterial= new ContentValues();

        if (!positionText.equals("")) {
            Integer Strposition = Integer.valueOf(positionText);

            EditText editprimech = (EditText) findViewById(R.id.editprimech);
            EditText editlist =(EditText) findViewById(R.id.editlist);
            EditText editdlina =(EditText) findViewById(R.id.editdlina);
            EditText editkolvo = (EditText) findViewById(R.id.editcolichestvo);
            Spinner spgost = (Spinner) findViewById(R.id.spinnergost);
            Spinner spprofile =(Spinner) findViewById(R.id.spinnerprofile);
            Spinner spsteel =(Spinner) findViewById(R.id.spinnersteel);
            Spinner spgruppen =(Spinner) findViewById(R.id.spinnergruppen);
            TextView maintext = (TextView) findViewById(R.id.maintext);

            String primech, list ,gruppen, gost,  profile, steel;
            Integer position;
            Integer kolvo;
            Float dlina ,massa;

            // position parses the same text as Strposition, so both hold the same number.
            position = Integer.valueOf(editposition.getText().toString());

            try {
                gruppen = spgruppen.getSelectedItem().toString();
                gost = spgost.getSelectedItem().toString();
                profile = spprofile.getSelectedItem().toString();
                steel = spsteel.getSelectedItem().toString();
                dlina = Float.valueOf(editdlina.getText().toString());
                kolvo = Integer.valueOf(editkolvo.getText().toString());
                // Same tonnes formula as when adding: 0.001 × length × count × kg/m, rounded to
                // three decimals, with a comma turned into a dot before parsing.
                massa = Float.valueOf(String.format("%.3f", 0.001F * dlina * kolvo * computeWeight(gost, profile)).replace(",", "."));
                list = editlist.getText().toString();
                primech = editprimech.getText().toString();
            } catch (Exception e) {
                Toast.makeText(this, "Ошибка ввода данных", Toast.LENGTH_LONG).show();
                return;
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {

                editmaterial.put(dbHelper.COLUMN_LIST, list);
                editmaterial.put(dbHelper.COLUMN_PRIMECH, primech);
                editmaterial.put(dbHelper.COLUMN_GRUPPEN, gruppen);
                editmaterial.put(dbHelper.COLUMN_GOST, gost);
                editmaterial.put(dbHelper.COLUMN_PROFILE, profile);
                editmaterial.put(dbHelper.COLUMN_STEEL, steel);
                editmaterial.put(dbHelper.COLUMN_DLINA, dlina);
                editmaterial.put(dbHelper.COLUMN_KOLVO, kolvo);
                editmaterial.put(dbHelper.COLUMN_MASSA, massa);


                // Unlike DeletePosition, the id goes in as a bound argument. An id with no row
                // updates nothing and raises no error.
                db.update("KMTABLE", editmaterial, dbHelper.COLUMN_ID + "= ?", new String[]{Strposition.toString()});

                db.execSQL("VACUUM KMTABLE");
                db.close();
            }

            maintext.setMovementMethod(new ScrollingMovementMethod());
            maintext.setText("Cпецификация металла \n");
            maintext.append("№поз: "+ position +"\n");
            maintext.append("Лист проекта: "+ list +"\n");
            maintext.append("Примечания: "+ primech +"\n");
            maintext.append("Группа к-ий: "+ gruppen +"\n");
            maintext.append("ГOCТ: "+ gost +"\n");
            maintext.append("Профиль: "+ profile + " Вес 1п.м: " + computeWeight(gost,profile) + "кг/м\n");
            maintext.append("Mарка стали: "+ steel +"\n");
            maintext.append("Длина элемента: "+ dlina +" м. \n");
            maintext.append("Кол-во элементов: "+ kolvo +"\n");
            maintext.append("Общая масса: "+ massa +" т.\n");



        }

    }

    //Список таблиц с массами
    public float computeWeight(String gostNumber, String profileSize) {
        // Maps the standard label chosen in the GOST spinner to the table class that holds kg/m
        // values for it, then asks that table for the given profile size. Labels must match
        // exactly, including spaces and underscores. A null label throws NullPointerException from
        // the String switch. The labels stay in step with profileNamesForGost, which offers the
        // sizes for the same labels.
        switch(gostNumber) {
            case "ГОСТ 8568-77":
                return ProfileMassTableByThickness.findMass(profileSize);
            case "ГОСТ 24045-94":
                return ShapedProfileMassTable.massOf(profileSize);
            case "ГОСТ_30245-КВ":
                return ProfilePipeWeights.lookupProfileWeight(profileSize);
            case "ГОСТ_30245-ПР":
                return RectangularProfileMassTable.findMass(profileSize);
            case "ГОСТ_5336-80":
                return DiamondAndSquareProfileMassTable.findMass(profileSize);

            case "ГОСТ 2590-2006":
                return RoundSteelWeights.lookupRoundWeight(profileSize);

            case "ТУ 36.26.11-5-89":
                return SteelTableTu36.massOf(profileSize);

            case "СТО АЧСМ 20-93 Б":
                return IBeamTable.findWeight(profileSize);
            case "СТО АЧСМ 20-93 Ш":
                return BeamTable.findWeight(profileSize);
            case "СТО АЧСМ 20-93 К":
                return ColumnTable.findWeight(profileSize);

            case "ГОСТ 8509-93":
                return EqualAngleSteelTable.massOf(profileSize);
            case "ГОСТ 8510-86":
                return UnequalAngleSteelTable.massOf(profileSize);
            case "SOLID SP":
                return SectionWeightTable.findWeight(profileSize);

            case "ГОСТ_19771-93":
                return SmallAngleSteelTable.massOf(profileSize);
            case "ГОСТ_19772-93":
                return ThinWallAngleSteelTable.massOf(profileSize);
            case "ГОСТ_19425-74":
                return ChannelSteelTable.massOf(profileSize);
            case "ГОСТ 8240-97":
                return SteelTableGost8240.massOf(profileSize);

            case "ГОСТ 19903-74":
                return SheetThicknessMassTable.massOf(profileSize);

            // An unknown standard gives weight 0 instead of an exception, so entry still succeeds
            // with a stored mass of 0.
            default:
                return 0.0F;
        }

    }


    //Определение сортамента
    public String[] profileNamesForGost(String gostNumber) {
        // Builds the size list for the profile spinner when a standard is picked. It copies the
        // first entryCount labels of the matching table into a new array, so the spinner gets an
        // array of its own. Its cases mirror computeWeight label for label, so every size offered
        // can be looked up there.
        switch(gostNumber) {

            case "ГОСТ 8568-77":
                String[] res16 = new String[ProfileMassTableByThickness.entryCount];
                for (int i=0; i<ProfileMassTableByThickness.entryCount; i++)
                    res16[i]=ProfileMassTableByThickness.sizes[i];
                return res16;

            case "ГОСТ 24045-94":
                String[] res15 = new String[ShapedProfileMassTable.entryCount];
                for (int i=0; i<ShapedProfileMassTable.entryCount; i++)
                    res15[i]=ShapedProfileMassTable.designations[i];
                return res15;


            case "ГОСТ_30245-КВ":
                String[] res10 = new String[ProfilePipeWeights.entryCount];
                for (int i=0; i<ProfilePipeWeights.entryCount; i++)
                    res10[i]=ProfilePipeWeights.profileSizes[i];
                return res10;

            case "ГОСТ_30245-ПР":
                String[] res20 = new String[RectangularProfileMassTable.entryCount];
                for (int i=0; i<RectangularProfileMassTable.entryCount; i++)
                    res20[i]=RectangularProfileMassTable.sizes[i];
                return res20;

            case "ГОСТ_5336-80":
                String[] res = new String[DiamondAndSquareProfileMassTable.entryCount];
                for (int i=0; i<DiamondAndSquareProfileMassTable.entryCount; i++)
                    res[i]=DiamondAndSquareProfileMassTable.sizes[i];
                return res;

            case "ГОСТ 2590-2006":
                String[] res2 = new String[RoundSteelWeights.entryCount];
                for (int i=0; i<RoundSteelWeights.entryCount; i++)
                    res2[i]=RoundSteelWeights.roundSizes[i];
                return res2;

            case "ТУ 36.26.11-5-89":
                String [] res1 = new String[SteelTableTu36.entryCount];
                for (int i=0; i<SteelTableTu36.entryCount; i++)
                    res1[i]=SteelTableTu36.designations[i];
                return res1;

            case "СТО АЧСМ 20-93 Б":
                String [] res5 = new String[IBeamTable.entryCount];
                for (int i=0; i<IBeamTable.entryCount; i++)
                    res5[i]=IBeamTable.sizeLabels[i];
                return res5;

            case "СТО АЧСМ 20-93 Ш":
                String [] res4 = new String[BeamTable.entryCount];
                for (int i=0; i<BeamTable.entryCount; i++)
                    res4[i]= BeamTable.sizeLabels[i];
                return res4;

            case "СТО АЧСМ 20-93 К":
                String [] res3 = new String[ColumnTable.entryCount];
                for (int i=0; i<ColumnTable.entryCount; i++)
                    res3[i]= ColumnTable.sizeLabels[i];
                return res3;

            case "ГОСТ 8509-93":
                String [] res6 = new String[EqualAngleSteelTable.entryCount];
                for (int i=0; i<EqualAngleSteelTable.entryCount; i++)
                    res6[i]= EqualAngleSteelTable.designations[i];
                return res6;

            case "ГОСТ 8510-86":
                String [] res7 = new String[UnequalAngleSteelTable.entryCount];
                for (int i=0; i<UnequalAngleSteelTable.entryCount; i++)
                    res7[i]= UnequalAngleSteelTable.designations[i];
                return res7;

            case "SOLID SP":
                String [] res9 = new String[SectionWeightTable.entryCount];
                for (int i=0; i<SectionWeightTable.entryCount; i++)
                    res9[i]= SectionWeightTable.dimensionLabels[i];
                return res9;

            case "ГОСТ_19771-93":
                String [] res8 = new String[SmallAngleSteelTable.entryCount];
                for (int i=0; i<SmallAngleSteelTable.entryCount; i++)
                    res8[i]= SmallAngleSteelTable.designations[i];
                return res8;

            case "ГОСТ_19772-93":
                String [] res12 = new String[ThinWallAngleSteelTable.entryCount];
                for (int i=0; i<ThinWallAngleSteelTable.entryCount; i++)
                    res12[i]= ThinWallAngleSteelTable.designations[i];
                return res12;

            case "ГОСТ_19425-74":
                String [] res11 = new String[ChannelSteelTable.entryCount];
                for (int i=0; i<ChannelSteelTable.entryCount; i++)
                    res11[i]= ChannelSteelTable.designations[i];
                return res11;

            case "ГОСТ 8240-97":
                String [] res13 = new String[SteelTableGost8240.entryCount];
                for (int i=0; i<SteelTableGost8240.entryCount; i++)
                    res13[i]= SteelTableGost8240.designations[i];
                return res13;

            case "ГОСТ 19903-74":
                String [] res14 = new String[SheetThicknessMassTable.entryCount];
                for (int i=0; i<SheetThicknessMassTable.entryCount; i++)
                    res14[i]= SheetThicknessMassTable.designations[i];
                return res14;

            default:
                // An unknown label gives a one-item list holding the standartnotfound string, so
                // the profile spinner still gets one entry.
                return new String[]{getString(R.string.standartnotfound)};
        }

    }

    /**
     * Copies all of KMTABLE into one flat list for the grid screen: ten heading names, then ten
     * cells per row in the same column order, with numbers turned into text. Example: two rows
     * give 10 + 2 × 10 = 30 strings. An empty table sends an empty list, because the headings are
     * added only when a first row exists.
     */
    public void exportDatabase(){
        ArrayList<String> specarr = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            cursor = db.query("KMTABLE", null, null, null, null, null, null);
        }
        catch (Exception e) {Toast.makeText(this, "Ошибка ввода данных"+e, Toast.LENGTH_LONG).show(); return; }

        if (cursor.moveToFirst()) {
            int POSIndex = cursor.getColumnIndex(dbHelper.COLUMN_ID);
            int LISTIndex = cursor.getColumnIndex(dbHelper.COLUMN_LIST);
            int PRIMECHIndex = cursor.getColumnIndex(dbHelper.COLUMN_PRIMECH);
            int GRUPPENIndex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
            int GOSTIndex = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
            int PROFILEIndex = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
            int STEELIndex = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
            int DLINAIndex = cursor.getColumnIndex(dbHelper.COLUMN_DLINA);
            int KOLVOIndex = cursor.getColumnIndex(dbHelper.COLUMN_KOLVO);
            int MASSAIndex = cursor.getColumnIndex(dbHelper.COLUMN_MASSA);
            // With a width of 10, these first ten entries form the header row and each later group
            // of ten forms one record.
            specarr.add("ID");
            specarr.add("LIST");
            specarr.add("PRIMECH");
            specarr.add("GRUPPEN");
            specarr.add("GOST");
            specarr.add("PROFILE");
            specarr.add("STEEL");
            specarr.add("DLINA");
            specarr.add("KOLVO");
            specarr.add("MASSA");

            do {
                specarr.add(String.valueOf(cursor.getInt(POSIndex)));
                //вставлю для удобства вывода в гриде
                if (cursor.getString(LISTIndex).equals(""))
                    specarr.add(" ");
                else specarr.add(cursor.getString(LISTIndex));

                if (cursor.getString(PRIMECHIndex).equals(""))
                    specarr.add(" ");
                else specarr.add(cursor.getString(PRIMECHIndex));

                specarr.add(cursor.getString(GRUPPENIndex));
                specarr.add(cursor.getString(GOSTIndex));
                specarr.add(cursor.getString(PROFILEIndex));
                specarr.add(cursor.getString(STEELIndex));
                // String.valueOf on a float always writes a dot, so 0.75f becomes "0.75" whatever
                // the locale.
                specarr.add(String.valueOf(cursor.getFloat(DLINAIndex)));
                specarr.add(String.valueOf(cursor.getInt(KOLVOIndex)));
                specarr.add(String.valueOf(cursor.getFloat(MASSAIndex)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The status line is appended even when the table was empty, and the grid opens either
        // way.
        TextView maintext = (TextView) findViewById(R.id.maintext);
        maintext.setMovementMethod(new ScrollingMovementMethod());
        maintext.append("\n");
        maintext.append(" Массив БД для экспорта создан\n");
        maintext.append("\n");

        //Передача массива в следующее окно
        Intent intent;
        if (specarr != null) {
            intent = new Intent(this, GridActivitySecond.class);
            // Extra1 carries the flat list. The width goes under the separate key Extra2width,
            // unlike Extra1width, which the specification grid branch uses.
            intent.putStringArrayListExtra("Extra1", specarr);
            //десять полей таблицы спецификации
            intent.putExtra("Extra2width", 10);
            startActivity(intent);
            // finish closes this activity once the grid activity has been started.
            finish();
        }


    }

    /**
     * Deletes every row of KMTABLE only when the notes field (editprimech) holds exactly the
     * phrase Удалить базу. Any other text shows a toast asking for it and returns false. The menu
     * branch that calls this prints the matching outcome message.
     */
    public boolean clearDatabase() {
        //Проверка ввода подтверждения для удаления базы
        EditText editposition = (EditText) findViewById(R.id.editprimech);
        String strposition = editposition.getText().toString();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null && strposition.equals("Удалить базу")) {
            // With a null where clause and no arguments, delete removes all rows.
            db.delete("KMTABLE", null, null);
            db.execSQL("VACUUM KMTABLE");
            db.close();
            return true;
        } else {Toast.makeText(this, "Введите в строку примечания: Удалить базу", Toast.LENGTH_LONG).show();
            return false; }
    }

    /**
     * Fills specTable on a background thread from KMTABLE, then reports on the UI thread. It reads
     * the static rowCount and columnCount, so a load must have run first, and the layout below
     * assumes the table has the rows that load counted. Because progress is never published,
     * onProgressUpdate receives nothing.
     */
    private class SpecificationTask extends AsyncTask <Void, Integer, Void>  {

        @Override
        protected Void doInBackground(Void... voids) {
            // The task's own cursor: the activity's field is used by the UI thread meanwhile.
            Cursor cursor;

            // With a zero count nothing is built, and specTable keeps its previous value, which
            // may be null.
            if ((rowCount!=0)&&(columnCount!=0)) {

                // Every cell starts as "0", so a cell that is never written stays "0". The grid
                // menu branch later parses cells from row 2 and column 4 onward as numbers.
                specTable = new String[rowCount][columnCount];
                for (int m = 0; m < rowCount; m++)
                    for (int n = 0; n < columnCount; n++)
                        specTable[m][n] = "0";

                // A handle used only by this task; every query in the build runs on it.
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                ArrayList<String> arrayGroup = new ArrayList<String>();
                cursor = db.query("KMTABLE", new String[]{"GRUPPEN"}, null, null, null, null, null);
                int i, j;

                // The whole build sits inside this branch. With no rows, only the cursor is closed
                // and specTable stays filled with "0".
                if (cursor.moveToFirst()) {
                    int columnindex = cursor.getColumnIndex(dbHelper.COLUMN_GRUPPEN);
                    arrayGroup.add(cursor.getString(columnindex));
                    do
                        arrayGroup.add(cursor.getString(columnindex));
                    while (cursor.moveToNext());
                    cursor.close();
                    //Удаление дубликатов
                    for (int k = 0; k < 2; k++) {
                        for (i = 0; i < arrayGroup.size(); i++) {
                            String istring = arrayGroup.get(i).toString();
                            for (j = arrayGroup.size() - 1; j > 0; j--) {
                                String jstring = arrayGroup.get(j).toString();
                                if ((i != j) && (istring.equals(jstring)))
                                    arrayGroup.remove(j);
                            }
                        }
                    }
                    //Сортировка литер в группах выбранных
                    arrayGroup = SteelRankTables.sortByElement(arrayGroup);


                    // Row 0 headings: four fixed columns, one column per group in the order
                    // sortByElement returned, and the total column at index groups + 4. That index
                    // is columnCount - 1 when columnCount came from the same groups.
                    specTable[0][0] = "ГОСТ ТУ";
                    specTable[0][1] = "Марка металла";
                    specTable[0][2] = "Профиль";
                    specTable[0][3] = "Nп.п.";

                    //текст в шапке спецификации
                    for (j = 0; j < arrayGroup.size(); j++) {
                        specTable[0][j + 4] = arrayGroup.get(j);
                    }


                    specTable[0][arrayGroup.size() + 4] = "Общая масса т.";

                    //нумерация столбцов таблицы
                    for (j = 0; j < columnCount; j++) {
                        // Row 1 numbers the columns 1 to columnCount.
                        specTable[1][j] = String.valueOf(j + 1);
                    }

                    //Вывод всех гост без повторов
                    ArrayList<String> arrayGOST = new ArrayList<String>();
                    cursor = db.query("KMTABLE", new String[]{"GOST"}, null, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        int columnindex1 = cursor.getColumnIndex(dbHelper.COLUMN_GOST);
                        arrayGOST.add(cursor.getString(columnindex1));
                        do
                            arrayGOST.add(cursor.getString(columnindex1));
                        while (cursor.moveToNext());
                        cursor.close();
                    }

                    //Удаление дубликатов
                    for (int k = 0; k < 2; k++) {
                        for (i = 0; i < arrayGOST.size(); i++) {
                            String istring = arrayGOST.get(i).toString();
                            for (j = arrayGOST.size() - 1; j > 0; j--) {
                                String jstring = arrayGOST.get(j).toString();
                                if ((j != i) && (istring.equals(jstring)))
                                    arrayGOST.remove(j);
                            }
                        }
                    }

                    // The GOST order returned by sortByStandard decides the order of the body
                    // blocks below.
                    arrayGOST = SteelRankTables.sortByStandard(arrayGOST);

                    //Вывод всех профилей без повторов
                    try {
                        ArrayList<String> arrayPROFILE = new ArrayList<String>();
                        cursor = db.query("KMTABLE", new String[]{"PROFILE"}, null, null, null, null, null);

                        if (cursor.moveToFirst()) {
                            int columnindex1 = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                            arrayPROFILE.add(cursor.getString(columnindex1));
                            do
                                arrayPROFILE.add(cursor.getString(columnindex1));
                            while (cursor.moveToNext());
                            cursor.close();
                        }

                        //Удаление дубликатов
                        for (int k = 0; k < 2; k++) {
                            for (i = 0; i < arrayPROFILE.size(); i++) {
                                String istring = arrayPROFILE.get(i).toString();
                                for (j = arrayPROFILE.size() - 1; j > 0; j--) {
                                    String jstring = arrayPROFILE.get(j).toString();
                                    if ((j != i) && (istring.equals(jstring)))
                                        arrayPROFILE.remove(j);
                                }
                            }
                        }
                        Collections.reverse(arrayPROFILE);

                    } catch (Exception e) {return null;}

                    //Вывод всех марок стали без повторов
                    ArrayList<String> arraySTEEL = new ArrayList<String>();
                    // Steel grades across the whole table, sorted by sortBySteel. They label the
                    // steel summary rows at the bottom. A failure in the query or the sort ends
                    // the task with the table partly filled.
                    try {
                        cursor = db.query("KMTABLE", new String[]{"STEEL"}, null, null, null, null, null);

                        if (cursor.moveToFirst()) {
                            int columnindex1 = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                            arraySTEEL.add(cursor.getString(columnindex1));
                            do
                                arraySTEEL.add(cursor.getString(columnindex1));
                            while (cursor.moveToNext());
                            cursor.close();
                        }

                        //Удаление дубликатов
                        for (int k = 0; k < 2; k++) {
                            for (i = 0; i < arraySTEEL.size(); i++) {
                                String istring = arraySTEEL.get(i).toString();
                                for (j = arraySTEEL.size() - 1; j > 0; j--) {
                                    String jstring = arraySTEEL.get(j).toString();
                                    if ((j != i) && (istring.equals(jstring)))
                                        arraySTEEL.remove(j);
                                }
                            }
                        }
                        //сортировка массива сталей
                        arraySTEEL = SteelRankTables.sortBySteel(arraySTEEL);
                    } catch (Exception e)
                    {return null;}

                    //текст по сталям
                    //заполняю первые столбцы таблицы и присваиваю столбцам по группам 1 строка
                    Integer row = specTable.length - arraySTEEL.size();
                    Integer col = 2;

                    // Bottom block: the last rows, one per steel, start at row = rowCount -
                    // steels, and column 3 numbers them row + i - 1. In the 12-row example with 2
                    // steels, row = 10, so the steel rows are 10 and 11, numbered 9 and 10. Row 9
                    // becomes the project total, numbered 8.
                    for (i = 0; i < arraySTEEL.size(); i++) {
                        specTable[row + i][col] = arraySTEEL.get(i).toString();
                        specTable[row + i][col + 1] = String.valueOf(row + i - 1);
                    }

                    // Rows row and row - 1 get their text labels. The first steel row keeps its
                    // steel name in column 2.
                    specTable[row][0] = "Итого ";
                    specTable[row][1] = "по сталям";
                    specTable[row - 1][0] = "Всего ";
                    specTable[row - 1][1] = "металла ";
                    specTable[row - 1][2] = "по проекту ";
                    specTable[row - 1][3] = String.valueOf(row - 2);

                    //заполняем значения по группам
                    Integer rowdiag = specTable.length - arraySTEEL.size();
                    Integer coldiag = 4;

                    // Group × steel sums go into the steel rows, with group i in column 4 + i; a
                    // zero sum leaves the "0" fill.
                    for (i = 0; i < arrayGroup.size(); i++) {
                        String strGruppen = arrayGroup.get(i).toString();
                        for (j = 0; j < arraySTEEL.size(); j++) {
                            cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND STEEL = ?", new String[]{strGruppen, arraySTEEL.get(j).toString()}, null, null, null);
                            Float massassteel = 0.0F;
                            //добавление цикла if для указания какой тип данных из БД нужен ( Float)
                            if (cursor.moveToFirst()) massassteel = cursor.getFloat(0);
                            if (massassteel != 0)
                                specTable[rowdiag + j][coldiag + i] = String.valueOf(massassteel);
                            cursor.close();
                        }
                    }

                    //Добавляю справа ещё общую массу по сталям
                    rowdiag = specTable.length - arraySTEEL.size();
                    // Last column of each steel row: that steel's mass across all groups.
                    coldiag = 4 + arrayGroup.size();

                    for (i = 0; i < arraySTEEL.size(); i++) {
                        Float totalsteelmassa = 0.0F;
                        cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "STEEL = ?", new String[]{arraySTEEL.get(i).toString()}, null, null, null);
                        if (cursor.moveToFirst()) totalsteelmassa = cursor.getFloat(0);
                        specTable[rowdiag + i][coldiag] = String.valueOf(totalsteelmassa);
                        cursor.close();
                    }


                    //Добавляю сумму по группам снизу
                    rowdiag = (specTable.length - arraySTEEL.size() - 1);
                    // Row row - 1 receives each group's total over all steels and GOSTs.
                    coldiag = 4;

                    for (i = 0; i < arrayGroup.size(); i++) {
                        Float totalgroupmassa = 0.0F;
                        cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ?", new String[]{arrayGroup.get(i).toString()}, null, null, null);
                        if (cursor.moveToFirst()) totalgroupmassa = cursor.getFloat(0);
                        specTable[rowdiag][coldiag + i] = String.valueOf(totalgroupmassa);
                        cursor.close();
                    }

                    //Заполняю самую правую ячейку строки всего по сталям
                    Integer rowtotal = (specTable.length - arraySTEEL.size() - 1);

                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, null, null, null, null, null);
                    Float totalmassa = 0.0F;
                    //добавление цикла if для указания какой тип данных из БД нужен (Float)
                    if (cursor.moveToFirst()) totalmassa = cursor.getFloat(0);
                    // i has reached arrayGroup.size() in the loop above, so coldiag + i is the
                    // last column, 4 + groups, and the project total lands at the right end of row
                    // - 1.
                    specTable[rowtotal][coldiag + i] = String.valueOf(totalmassa);
                    cursor.close();


                    //Заполняю таблицу строками по всем профилям и ГОСТам
                    Integer j2 = 0;
                    // k is the running offset of body rows below the two heading rows (i2 = 2), so
                    // the next body row is i2 + k. k grows by one for each profile row, each steel
                    // subtotal row and each GOST total row. col2 = 4 is the first group column,
                    // and colall equals columnCount when the groups match the last load.
                    Integer k = 0;
                    Integer k2 = 0;
                    Integer i2 = 2;
                    Integer col2 = 4;
                    // Counts the steels within the current GOST whose subtotal is non-zero. It is
                    // reset after each GOST.
                    Integer rowcounter = 0;
                    Integer colall = (arrayGroup.size() + 5);


                    for (i = 0; i < arrayGOST.size(); i++) {
                        String strGOST = arrayGOST.get(i).toString();
                        ArrayList<String> arraysteelselect = new ArrayList<String>();
                        // Steel grades present for this GOST, made distinct by the two-pass sweep
                        // and ordered by sortBySteel, so subtotal rows follow the same steel order
                        // as the bottom block.
                        cursor = db.query("KMTABLE", new String[] {"STEEL"}, "GOST = ? " ,new String[]{ strGOST}, null, null, null);

                        if (cursor.moveToFirst()) {
                            int columnindex1 = cursor.getColumnIndex(dbHelper.COLUMN_STEEL);
                            arraysteelselect.add(cursor.getString(columnindex1));
                            do
                                arraysteelselect.add(cursor.getString(columnindex1));
                            while (cursor.moveToNext());
                            cursor.close();
                        }

                        //Удаление дубликатов
                        for (int o = 0; o < 2; o++) {
                            for (int rowss = 0; rowss < arraysteelselect.size(); rowss++) {
                                String istring = arraysteelselect.get(rowss).toString();
                                for (int m = arraysteelselect.size() - 1; m > 0; m--) {
                                    String jstring = arraysteelselect.get(m).toString();
                                    if ((m != rowss) && (istring.equals(jstring)))
                                        arraysteelselect.remove(m);
                                }
                            }
                        }

                        ArrayList<String> arraysteelorder;
                        try {
                            arraysteelorder = SteelRankTables.sortBySteel(arraysteelselect);
                        } catch (Exception e)
                        {return null;}


                        for (j = 0; j < arraysteelorder.size(); j++) {
                            String selectsteel=arraysteelorder.get(j).toString();
                            ArrayList<String> arrayprofileselect = new ArrayList<String>();
                            // Profiles for this GOST and steel. The first one is added twice, as
                            // in the other collectors.
                            cursor = db.query("KMTABLE", new String[] {"PROFILE"}, "GOST = ? AND STEEL=? " ,new String[]{strGOST, arraysteelorder.get(j).toString()}, null, null, null);

                            if (cursor.moveToFirst()) {
                                int columnindex1 = cursor.getColumnIndex(dbHelper.COLUMN_PROFILE);
                                arrayprofileselect.add(cursor.getString(columnindex1));
                                do
                                    arrayprofileselect.add(cursor.getString(columnindex1));
                                while (cursor.moveToNext());
                                cursor.close();
                            }

                            //Удаление дубликатов
                            for (int rows = 0; rows < arrayprofileselect.size(); rows++) {
                                String istring = arrayprofileselect.get(rows).toString();
                                for (int m = 0; m < arrayprofileselect.size(); m++) {
                                    String jstring = arrayprofileselect.get(m).toString();
                                    if ((m != rows) && (istring.equals(jstring))&&(m != rows))
                                        arrayprofileselect.remove(m);
                                }
                            }


                            for (int m=0; m<arrayprofileselect.size(); m++)
                            {
                                String selectprofile = arrayprofileselect.get(m).toString();

                                // The provisional number i2 + 3 is replaced by k + 1 (the row
                                // index minus one) as soon as any group has a non-zero mass for
                                // this profile.
                                specTable[i2+k][3] = String.valueOf(i2+3);
                                specTable[i2+k][0] = strGOST;
                                specTable[i2+k][1] = selectsteel;
                                specTable[i2+k][2] = selectprofile;

                                //заполняем массы позиции по группам
                                for (int j1 = 0; j1<arrayGroup.size(); j1++) {
                                    String group = arrayGroup.get(j1).toString();
                                    // One SUM per group with all four keys fixed. Group j1 goes in
                                    // column 4 + j1, matching the heading order.
                                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND GOST = ? AND STEEL = ? AND PROFILE =?", new String[]{group, strGOST, selectsteel, selectprofile}, null, null, null);
                                    Float massassteel1 = 0.0F;
                                    if (cursor.moveToFirst()) massassteel1 = cursor.getFloat(0);
                                    if (massassteel1 != 0) {
                                        specTable[i2+k][3] = String.valueOf(i2-1+k);
                                        specTable[i2+k][col2+j1] = String.valueOf(massassteel1);
                                    }
                                    cursor.close();

                                }
                                //масса в конце строки для профиля

                                Float totalprofilemassa = 0.0F;
                                try {
                                    // Row total for this profile across groups goes in the last
                                    // column, colall - 1; k then moves on to the next row.
                                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GOST = ? AND STEEL = ? AND PROFILE =?", new String[]{strGOST, selectsteel, selectprofile}, null, null, null);
                                    if (cursor.moveToFirst()) totalprofilemassa = cursor.getFloat(0);
                                    cursor.close();
                                    if (totalprofilemassa!=null)   specTable[i2+k][colall-1] = String.valueOf(totalprofilemassa);
                                    k++;
                                } catch (Exception e)
                                {return null;}
                            }



                            //записываю все по стали
                            try {
                                // Steel subtotal row for this GOST: per-group sums with GOST and
                                // steel fixed, written one row below the last profile row.
                                for (int i1 = 0; i1<arrayGroup.size(); i1++) {
                                    String group = arrayGroup.get(i1).toString();
                                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND GOST = ? AND STEEL = ? ", new String[]{group, strGOST, selectsteel}, null, null, null);
                                    Float totalsteelmassa = 0.0F;
                                    if (cursor.moveToFirst()) totalsteelmassa = cursor.getFloat(0);
                                    if (totalsteelmassa!=0)   specTable[i2+k][col2+i1] = String.valueOf(totalsteelmassa);
                                    cursor.close();

                                }
                                // Numbered k + 1 like the profile rows, that is, its row index
                                // minus one.
                                specTable[i2+k][3] = String.valueOf(k+1);

                                //строка итого по всем профилям стали в конце ГОСТа
                                specTable[i2+k][0] = strGOST;
                                specTable[i2+k][1] = selectsteel;
                                specTable[i2+k][2] = "Итого";
                                Float totalstmassa = 0.0F;
                                cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GOST = ? AND STEEL = ? ", new String[]{strGOST, selectsteel}, null, null, null);
                                if (cursor.moveToFirst()) totalstmassa = cursor.getFloat(0);
                                cursor.close();
                                // rowcounter counts only steels whose subtotal is non-zero. The
                                // row itself is kept and k advances either way.
                                if (totalstmassa!=0) {
                                    Integer strtotal = col2 + 1 + arrayGroup.size();
                                    specTable[i2 + k][strtotal - 1] = String.valueOf(totalstmassa);
                                    rowcounter++;
                                }
                                k++;

                            } catch (Exception e)
                            {return null;}

                        } //цикл по сталям

                        // A GOST total row is added only when more than one steel got a non-zero
                        // subtotal, which matches the collrowsgost rule the loads used to reserve
                        // rows. Its steel column holds " ... " and its profile column holds Всего.
                        if (rowcounter>1) {
                            try {
                                //Вставляем строку всего на конец ГОСТа
                                for (int i1 = 0; i1<arrayGroup.size(); i1++) {
                                    String group = arrayGroup.get(i1).toString();
                                    cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GRUPPEN = ? AND GOST = ? ", new String[]{group, strGOST}, null, null, null);
                                    Float totalstmassa = 0.0F;
                                    if (cursor.moveToFirst()) totalstmassa = cursor.getFloat(0);
                                    if (totalstmassa != 0) {
                                        specTable[i2 + k][col2 + i1] = String.valueOf(totalstmassa);
                                    }
                                    cursor.close();
                                }

                                specTable[i2 + k][3] = String.valueOf(k + 1);
                                specTable[i2 + k][2] = "Всего";
                                specTable[i2 + k][1] = " ... ";
                                specTable[i2 + k][0] = strGOST;

                                Float totalgostmassa = 0.0F;
                                cursor = db.query("KMTABLE", new String[]{"SUM(MASSA) AS totalmassa"}, "GOST = ? ", new String[]{strGOST}, null, null, null);
                                if (cursor.moveToFirst()) totalgostmassa = cursor.getFloat(0);
                                cursor.close();
                                if (totalgostmassa!=0) {
                                    Integer strtotal = col2 + 1 + arrayGroup.size();
                                    specTable[i2 + k][strtotal - 1] = String.valueOf(totalgostmassa);
                                }
                                k++;
                            } catch (Exception e)
                            {return null;}

                        }

                        // Reset so the next GOST starts its own steel count.
                        rowcounter=0;
                    }

                } else cursor.close();
                // Closed on both paths, after the last query of the build.
                db.close();
            }
            // AsyncTask with a Void result takes null as its only return value. The early exits
            // above also return null, leaving the table partly filled.
            return null;
        }

        /**
         * publishProgress is never called in doInBackground, so this only forwards to the base
         * class.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        /**
         * Runs on the UI thread after doInBackground finishes. It appends every cell as
         * "Яч.:row:col value" using the static counts. The final setText then replaces all of that
         * with the ready message, so the cell dump does not stay on screen. With rowCount 0, no
         * cell is read.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            TextView maintext = (TextView) findViewById(R.id.maintext);
            Integer m, n;

            for (m=0; m<rowCount; m++) {
                for (n = 0; n < columnCount; n++)
                    maintext.append("Яч.:" + m + ":" + n +" "+ specTable[m][n].toString());
                maintext.append("\n");
            }

            maintext.setText("Двумерный массив спецификации сформирован \nНажмите Открыть спецификацию \n");

        }
    }

    /**
     * Inflates the layout, creates the database helper, fills the GOST spinner from the gostnames
     * array and ties the profile spinner to it. Each GOST selection rebuilds the profile spinner
     * from profileNamesForGost, so the profile choices follow the selected standard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHelper = new MaterialDatabase(this);

        Spinner spgost = (Spinner) findViewById(R.id.spinnergost);
        Spinner spprofile =(Spinner) findViewById(R.id.spinnerprofile);
        String selectgost = spgost.getSelectedItem().toString();

        ArrayAdapter<CharSequence> adapter;
        // Entries come from the string array resource gostnames. They must match the case labels
        // in computeWeight and profileNamesForGost to get weights and sizes.
        adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gostnames));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spgost.setAdapter(adapter);

        spgost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spgost = (Spinner) findViewById(R.id.spinnergost);
                Spinner spprofile =(Spinner) findViewById(R.id.spinnerprofile);
                // The selected label is read from the spinner again rather than taken from
                // position; both refer to the same entry.
                String selectgost = spgost.getSelectedItem().toString();
                String[] substandard;

                if (spgost != null) {
                    substandard = profileNamesForGost(selectgost);
                    ArrayAdapter<String> adapter1;
                    // A new adapter per selection replaces the profile list, so the previously
                    // chosen profile is dropped.
                    adapter1 = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, substandard);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spprofile.setAdapter(adapter1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Obtains the helper's writable database and closes it as the activity goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.close();
    }

    /**
     * Dispatches the menu: clear the table, export the raw rows, build the specification in the
     * background, open the specification grid, clear the text view, open help, or delete the last
     * row. The branches that open a grid also finish this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        Intent intent;
        TextView maintext = (TextView) findViewById(R.id.maintext);


        switch (id) {

            case R.id.deletebase:
              maintext = (TextView) findViewById(R.id.maintext);
              maintext.setMovementMethod(new ScrollingMovementMethod());
              // clearDatabase deletes nothing and returns false unless the notes field holds the
              // confirmation phrase.
              if (clearDatabase()) {
                  maintext.setText("База данных полностью удалена\n");
                }
              else maintext.setText("База данных не удалена\n");
         return true;

            case R.id.LookBD:
              exportDatabase();
              return true;

            //асинхронная задача
            case R.id.AsyncSpecification:
            try {

                // execute starts the task and returns at once. Only exceptions raised while
                // starting it reach this catch, not those inside doInBackground.
                new SpecificationTask().execute();

                return true;
            } catch (Exception e) {Toast.makeText(this, "Ошибка в cпецификации: "+e, Toast.LENGTH_LONG).show(); return false; }


            //вызов окна с гридом. Обнуляю array

            case R.id.InserinTableKM:

                // The grid opens whether or not a specification was built. Without specTable it
                // starts with no extras.
                intent = new Intent(getApplicationContext(), GridActivity.class);

                if (specTable != null) {
                    Integer iLength2 = specTable[0].length;
                    Integer iLength1 = specTable.length;
                    ArrayList<String> arrayS = new ArrayList<String>();
                    arrayS.clear();
                    Integer i, j;

                    try {
                        for (i = 0; i < iLength1; i++) {
                            for (j = 0; j < iLength2; j++) {
                                // Cells from row 2 and column 4 onward hold masses or the "0"
                                // fill, so they are parsed and rewritten with three decimals and a
                                // dot: "0.75" becomes "0.750" and "0" becomes "0.000". Headings,
                                // labels and row numbers pass through unchanged.
                                if ((i>=2)&&(j>=4))
                                {
                                    Float f = Float.valueOf(specTable[i][j]);
                                    arrayS.add(String.format("%.3f",f).replace(",", "."));
                                } else arrayS.add(specTable[i][j]);
                            }
                        }

                    } catch (Exception e) {Toast.makeText(this, "Ошибка при передаче интента"+e, Toast.LENGTH_LONG).show();}


                    // The list is row-major, with width × height cells. If a parse above fails,
                    // the list is shorter, and the intent is still sent with the cells gathered so
                    // far.
                    intent.putStringArrayListExtra("Extra1", arrayS);
                    intent.putExtra("Extra1width", iLength2);
                    intent.putExtra("Extra1height", iLength1);

                    startActivity(intent);
                    finish();
                    //вызов пустой таблицы
                } else {
                    startActivity(intent);
                    finish();
                }
                return true;

            case R.id.aboutprogramm:
                maintext = (TextView) findViewById(R.id.maintext);
                maintext.setMovementMethod(new ScrollingMovementMethod());
                // Empties the main text view.
                maintext.setText("");
                return true;

            case R.id.Help:
                intent = new Intent(getApplicationContext(), HelpActivity.class);
                startActivity(intent);
                return true;

            case R.id.Deletelast:
                maintext = (TextView) findViewById(R.id.maintext);
                maintext.setMovementMethod(new ScrollingMovementMethod());
                // The outcome message is appended, so earlier output stays above it.
                if (deleteLastRow()) {
                    maintext.append("Последняя строка удалена\n");
                } else maintext.append("Последняя строка не удалена\n");
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Required by the OnItemSelectedListener interface that this class declares. The GOST spinner
     * uses its own listener from onCreate, so this method and onNothingSelected do nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Deletes the row that comes last in an unordered query of _id and returns true; an empty
     * table returns false. With no ORDER BY, "last" is whichever row the query yields last. The id
     * is read as a string, parsed and placed in the where clause as a number. The text view is
     * updated before the delete runs.
     */
    public boolean deleteLastRow() {
        //Удаление последней по номеру строки из базы
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        cursor = db.query("KMTABLE", new String[] {"_id"}, null, null, null, null, null);

        if (cursor.moveToLast()) {
            int POSIndex = cursor.getColumnIndex(dbHelper.COLUMN_ID);
            Integer Strposition = Integer.valueOf(cursor.getString(POSIndex));
            cursor.close();

            if (db != null) {
                if (Strposition != null) {

                    TextView maintext;
                    maintext = (TextView) findViewById(R.id.maintext);
                    maintext.setText("Удалена  последнияя строка, поз № " + Strposition + "\n");
                    db.delete("KMTABLE", dbHelper.COLUMN_ID + "=" + Strposition, null);
                    db.close();
                }
            }
            return true;
        } else {
            cursor.close();
            db.close();
            return false;
        }
    }

    }
