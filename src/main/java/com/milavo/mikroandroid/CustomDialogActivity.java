/*
 * Activity that lets the user search one database table, pick a row, and return that row's four
 * code values to whoever started it. onCreate reads the column names, labels, table name, WHERE
 * clause, ordering and TOP clause from the launching Intent. If acilistaTumKayitlargelsinmi is
 * "1", it also runs a search at once. AramaYap turns the search box text into a LIKE condition,
 * loads rows through HareketOp.getCustomArama and shows them in the ListView via CustomAdapter.
 * Confirming a row puts its four codes into the result Intent; confirming exit through Back
 * returns the same four keys with empty strings.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.CustomAdapter;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.siniflar.CustomTablo;

import java.util.ArrayList;

public class CustomDialogActivity extends AppCompatActivity {

    /**
     * Column names pasted directly into the LIKE condition; an empty kolon2, kolon3 or kolon4
     * leaves that column out of the search.
     */
    public String kolon1 = "";
    public String kolon2 = "";
    public String kolon3 = "";
    public String kolon4 = "";
    public String rehberBaslik = "";
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";
    public String label4 = "";
    public String TabloAdi = "";
    public String sqlWherecumlesi = "";
    public String orderByAscKolonu = "";
    /**
     * Filled only when a row is confirmed, just before they are copied into the result Intent.
     */
    public String secilenkod1 = "";
    public String secilenkod2 = "";
    public String secilenkod3 = "";
    public String secilenkod4 = "";
    /**
     * Only the exact string "1" triggers the search on open; onCreate replaces this default with
     * the Intent extra.
     */
    public String acilistaTumKayitlargelsinmi = "0";
    /**
     * A null value becomes "TOP 100" on the first search and keeps that value for later searches.
     */
    public String topCumlesi = "";
    TextView txtRehberBaslik;
    EditText txtCustomArama;
    ListView lstHareketCustom;
    Button btnCustomArama;
    ArrayList<CustomTablo> hareketlerCustom;
    CustomAdapter adapterCustom;


    /**
     * Back does not close the screen directly; the user must confirm in a dialog that cannot be
     * dismissed by tapping outside it.
     */
    @Override
    public void onBackPressed() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");

        builder.setPositiveButton(
                "Evet",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // Return results
                        Intent output = new Intent();
                        // Exit still reports RESULT_OK, so callers must treat empty codes as
                        // "nothing selected" rather than rely on the result code.
                        output.putExtra("secilenkod1", "");
                        output.putExtra("secilenkod2", "");
                        output.putExtra("secilenkod3", "");
                        output.putExtra("secilenkod4", "");
                        setResult(RESULT_OK, output);
                        finish();


                    }
                });

        builder.setNegativeButton(
                "Hayır",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes only the dialog, so the activity stays open.
                        dialog.cancel();
                    }
                });


        AlertDialog alert = builder.create();
        alert.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_custom_dialog);

        txtRehberBaslik = (TextView) findViewById(R.id.txtRehberBaslik);
        btnCustomArama = (Button) findViewById(R.id.btnCustomArama);


        Intent intent = getIntent();
        kolon1 = intent.getStringExtra("kolon1");
        kolon2 = intent.getStringExtra("kolon2");
        kolon3 = intent.getStringExtra("kolon3");
        kolon4= intent.getStringExtra("kolon4");
        rehberBaslik = intent.getStringExtra("rehberBaslik");
        txtRehberBaslik.setText(rehberBaslik);
        label1 = intent.getStringExtra("label1");
        label2 = intent.getStringExtra("label2");
        label3 = intent.getStringExtra("label3");
        label4 = intent.getStringExtra("label4");
        TabloAdi = intent.getStringExtra("TabloAdi");
        sqlWherecumlesi = intent.getStringExtra("sqlWherecumlesi");
        orderByAscKolonu = intent.getStringExtra("orderByAscKolonu");
        acilistaTumKayitlargelsinmi = intent.getStringExtra("acilistaTumKayitlargelsinmi");
        topCumlesi = intent.getStringExtra("topCumlesi");


        lstHareketCustom = (ListView) findViewById(R.id.lstHareketCustom);
        txtCustomArama = (EditText) findViewById(R.id.txtCustomArama);

        // The initial search is handed to GeneralAsyncTaskVoid through a TaskListener; button
        // clicks call AramaYap directly instead.
        if (acilistaTumKayitlargelsinmi.equals("1")) {
            TaskListener listenerAramaGetir = () -> AramaYap();
            GeneralAsyncTaskVoid AramaGetirAsyncTask = new GeneralAsyncTaskVoid(this, this, listenerAramaGetir, "Arama .");
            AramaGetirAsyncTask.execute();
        }

        btnCustomArama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every branch of this condition calls AramaYap, so a click always searches
                // whatever text is in the box.
                if (acilistaTumKayitlargelsinmi.equals("1")) {
                    AramaYap();
                } else if (txtCustomArama.getText().toString().length() > 3 && !TabloAdi.equals("MBTADRESKODLARI")) {
                    AramaYap();
                } else {
                    AramaYap();

                }


            }
        });

        // The watcher's callbacks are empty, so typing triggers nothing; results change only
        // through the button or the initial load.
        txtCustomArama.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        lstHareketCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The dialog message shows kod1 and kod2 joined by " / ", for example "A01 / X".
                final CustomTablo Arama = (CustomTablo) adapterCustom.getItem(position);
                SatirSec(position, Arama.getKod1() + " / " + Arama.getKod2());
            }

            private void SatirSec(int position, String msj) {

                new androidx.appcompat.app.AlertDialog.Builder(CustomDialogActivity.this)
                        .setTitle("Satır Seçilecektir.")
                        .setMessage(msj + "\nBu satırı seçmek istediğinizden emin misiniz?")

                        .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The item is looked up again by position when the user confirms,
                                // so the codes come from the adapter that is current at that
                                // moment.
                                final CustomTablo Arama = (CustomTablo) adapterCustom.getItem(position);
                                secilenkod1 = Arama.getKod1();
                                secilenkod2 = Arama.getKod2();
                                secilenkod3 = Arama.getKod3();
                                secilenkod4 = Arama.getKod4();
                                // Return results
                                Intent output = new Intent();
                                output.putExtra("secilenkod1", secilenkod1);
                                output.putExtra("secilenkod2", secilenkod2);
                                output.putExtra("secilenkod3", secilenkod3);
                                output.putExtra("secilenkod4", secilenkod4);
                                setResult(RESULT_OK, output);
                                finish();

                            }
                        })

                        .setNegativeButton("HAYIR", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a toast is shown; the dialog closes and the activity stays
                                // open for another choice.
                                Toast.makeText(CustomDialogActivity.this, "Iptal edildi", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setIcon(android.R.drawable.ic_input_get)
                        .show();


            }
        });


    }


    // Builds the LIKE condition from the search text (quotes escaped) and loads the matching rows
    private void AramaYap() {

        // Always begins with " and (", so it is appended after sqlWherecumlesi inside
        // getCustomArama.
        String Kosul = "";


        // Multi-word mode needs a space, no "*", and more than one token after split. Trailing
        // spaces are dropped by split, so "ab " falls to the single-text branch and searches for
        // "%ab %".
        if (txtCustomArama.getText().toString().split(" ").length > 1 && !txtCustomArama.getText().toString().contains("*") && txtCustomArama.getText().toString().contains(" ")) {

            Kosul += " and (";

            for (int i = 0; i < txtCustomArama.getText().toString().split(" ").length; i++) {
                // Consecutive or leading spaces produce empty tokens; these are skipped so they do
                // not add a LIKE '%%' term.
                if (!txtCustomArama.getText().toString().split(" ")[i].equals("")) {
                    // The first kept token follows the "(" with no " and ", and every later token
                    // is ANDed. For "ab cd" with kolon1 A, this gives " and (A LIKE '%ab%' and A
                    // LIKE '%cd%'".
                    if (Kosul.endsWith("(")) {
                        Kosul += kolon1 + " LIKE " + "'%" + txtCustomArama.getText().toString().split(" ")[i].replace("'", "''") + "%'";
                    } else {
                        Kosul += " and " + kolon1 + " LIKE " + "'%" + txtCustomArama.getText().toString().split(" ")[i].replace("'", "''") + "%'";
                    }
                }
            }
            // In this mode only kolon1 and kolon2 are searched, and kolon3 and kolon4 are ignored.
            // With kolon2 B, "ab cd" ends up as " and (A LIKE '%ab%' and A LIKE '%cd%' or (B LIKE
            // '%ab%' and B LIKE '%cd%' ) )".
            if (!kolon2.equals("")) {
            Kosul += " or (";
            for (int i = 0; i < txtCustomArama.getText().toString().split(" ").length; i++) {
                if (!txtCustomArama.getText().toString().split(" ")[i].equals("")) {
                    if (Kosul.endsWith("(")) {
                        Kosul += kolon2 + " LIKE " + "'%" + txtCustomArama.getText().toString().split(" ")[i].replace("'", "''") + "%'";
                    } else {
                        Kosul += " and " + kolon2 + " LIKE " + "'%" + txtCustomArama.getText().toString().split(" ")[i].replace("'", "''") + "%'";
                    }
                }
            }
            Kosul += " )";
            }

            Kosul += " )";

        } else {


            // Without "*", the whole text, spaces included, is matched anywhere in the column. An
            // empty box gives " and (A LIKE '%%' )".
            if (!txtCustomArama.getText().toString().contains("*")) {
                Kosul = " and (" + kolon1 + " LIKE " + "'%" + txtCustomArama.getText().toString().replace("'", "''") + "%'";
            } else {

                // With "*", the text is an explicit pattern: each "*" becomes "%", and there are
                // no implicit wildcards. For example, "ab*" gives "A LIKE 'ab%'", which matches
                // only values starting with ab.
                Kosul = " and (" + kolon1 + " LIKE " + "'" + txtCustomArama.getText().toString().replace("*", "%").replace("'", "''") + "'";

            }
            // Each further non-empty column is ORed with the same pattern inside the opening
            // parenthesis.
            if(!kolon2.equals("")){
                if (!txtCustomArama.getText().toString().contains("*")) {
                    Kosul += " or " + kolon2 + " LIKE " + "'%" + txtCustomArama.getText().toString().replace("'", "''") + "%'";
                } else {

                    Kosul += " or " + kolon2 + " LIKE " + "'" + txtCustomArama.getText().toString().replace("*", "%").replace("'", "''") + "'";

                }
            }
            if(!kolon3.equals("")){
                if (!txtCustomArama.getText().toString().contains("*")) {
                    Kosul += " or " + kolon3 + " LIKE " + "'%" + txtCustomArama.getText().toString().replace("'", "''") + "%'";
                } else {

                    Kosul += " or " + kolon3 + " LIKE " + "'" + txtCustomArama.getText().toString().replace("*", "%").replace("'", "''") + "'";

                }
            }
            if(!kolon4.equals("")){
                if (!txtCustomArama.getText().toString().contains("*")) {
                    Kosul += " or " + kolon4 + " LIKE " + "'%" + txtCustomArama.getText().toString().replace("'", "''") + "%'";
                } else {

                    Kosul += " or " + kolon4 + " LIKE " + "'" + txtCustomArama.getText().toString().replace("*", "%").replace("'", "''") + "'";

                }
            }


            // Both branches close the parenthesis opened with kolon1; they differ only in the
            // space before it.
            if (!txtCustomArama.getText().toString().contains("*")) {
                Kosul += " )";
            } else {
                Kosul += ")";
            }



        }


        // The old list is emptied before the query runs, and then replaced by the query result at
        // 313.
        if (hareketlerCustom == null) {
            hareketlerCustom = new ArrayList<>();
        } else {
            hareketlerCustom.clear();
        }

        hareketlerCustom.clear();
        if (topCumlesi==null){
            topCumlesi="TOP 100";
        }
        // The label values and topCumlesi go to the query along with the condition; the returned
        // list becomes the adapter's data.
        ArrayList<CustomTablo> AramaDs = new HareketOp().getCustomArama(getApplicationContext(), kolon1, kolon2, kolon3, kolon4, TabloAdi, sqlWherecumlesi, Kosul, orderByAscKolonu, label1, label2, label3, label4,topCumlesi);
        hareketlerCustom = AramaDs;

        // A null result leaves the adapter from the previous search in place, and the height block
        // below still runs for that adapter.
        if (hareketlerCustom == null) {
            hareketlerCustom = new ArrayList<>();
            if (adapterCustom != null) {
                adapterCustom.notifyDataSetChanged();
            }
        } else {
            // A new adapter is built for each non-null result instead of updating the old one.
            adapterCustom = new CustomAdapter(getApplicationContext(), hareketlerCustom);
            lstHareketCustom.setAdapter(adapterCustom);
            adapterCustom.notifyDataSetChanged();
        }

        //List Views Set Height
        if (adapterCustom != null) {
            // Each row is measured with an unspecified size, and the heights are summed so the
            // ListView can be given a fixed height.
            int totalHeight = 0;
            for (int i = 0; i < adapterCustom.getCount(); i++) {
                View listItem = adapterCustom.getView(i, null, this.lstHareketCustom);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params1 = this.lstHareketCustom.getLayoutParams();
            // Adds one divider more than the row count, plus a fixed extra of 1000 px. For
            // example, 3 rows of 50 px with 2 px dividers give 150 + 8 = 158, so the height is set
            // to 1158.
            int height = totalHeight + (this.lstHareketCustom.getDividerHeight() * (adapterCustom.getCount() + 1));
            params1.height = height + 1000;
            this.lstHareketCustom.setLayoutParams(params1);
            this.lstHareketCustom.requestLayout();
        }


    }
}
