/*
 * Shows a form for the server and web API connection settings and stores them in the app's local
 * SQLite database. On creation it opens the database through SQLLiteVeritabaniIslemlerimiz and
 * asks KullaniciOp how many server records exist. Only when there is exactly one does it copy the
 * values held in GlobalVariables into the form fields. Pressing the save button writes every field
 * through KullaniciOp.sunucuKaydet, shows the new record count and reloads GlobalVariables from
 * the database. Pressing back asks for confirmation before the screen closes.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.KullaniciOp;

/**
 * Holds no state of its own beyond the views, so each save and each prefill goes through
 * GlobalVariables and the database.
 */
public class SunucuAyarActivity extends AppCompatActivity {

    /**
     * The view fields stay null until onCreate binds them after setContentView, so nothing may
     * touch them before that point.
     */
    Button btnKaydet;
    EditText txtIpAdresi;
    EditText txtLokalIpAdresi;
    EditText txtKullaniciAdi;
    EditText txtSifre;
    EditText txtPort;
    EditText txtLokalPort;
    EditText txtSirket;
    EditText txtSqlInstance;
    EditText txtTerminalNumarasi;
    EditText txtWebAPILokalIpAdresi;
    EditText txtWebAPIDisIpAdresi;
    EditText txtAPIDisPort;
    EditText txtAPILokalPort;

    CheckBox chkAPIAktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunucu_ayar);
        // This toast appears on every creation, whether or not a server record is already stored.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.baglantiAyarlariniYapiniz), Toast.LENGTH_SHORT).show();

        btnKaydet = findViewById(R.id.btnKaydet);
        txtIpAdresi = findViewById(R.id.txtIpAdresi);
        txtLokalIpAdresi = findViewById(R.id.txtLokalIpAdresi);
        txtKullaniciAdi = findViewById(R.id.txtKullaniciAdi);
        txtSifre = findViewById(R.id.txtSifre);
        txtPort = findViewById(R.id.txtPort);
        txtLokalPort = findViewById(R.id.txtLokalPort);
        txtSirket = findViewById(R.id.txtSirket);
        txtSqlInstance = findViewById(R.id.txtSqlInstance);
        txtTerminalNumarasi = findViewById(R.id.txtTerminalNumarasi);
        // This default user name stays in place when no single record exists, and is overwritten
        // below when the stored user name is readable.
        txtKullaniciAdi.setText("dbuser");
        txtWebAPILokalIpAdresi = findViewById(R.id.txtWebAPILokalIpAdresi);
        txtWebAPIDisIpAdresi = findViewById(R.id.txtWebAPIDisIpAdresi);
        txtAPIDisPort = findViewById(R.id.txtApiPortDis);
        txtAPILokalPort = findViewById(R.id.txtApiPortLokal);
        txtSifre.setText("PASSWORD_PLACEHOLDER");
        // 129 = text input with password variation (masked)
        txtKullaniciAdi.setInputType(129);
        txtSifre.setInputType(129);

        chkAPIAktif = findViewById(R.id.chkAPIAktif);

        // Prefilling needs a count of exactly 1, so with zero or several records the form keeps
        // only the defaults set above and every other field stays empty.
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version)).getWritableDatabase();
        if (new KullaniciOp().sunucuKayitSayisi(db) == 1) {

            try {
                // Each field gets its own try block because a null global makes toString throw,
                // and this way only that one field is skipped and logged while the rest still
                // load.
                txtIpAdresi.setText(GlobalVariables.ipAdresi.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.ipAdresiOkunamadi));
            }

            try {
                txtLokalIpAdresi.setText(GlobalVariables.lokalIpAdresi.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.ipAdresiOkunamadi));
            }

            try {
                txtKullaniciAdi.setText(GlobalVariables.kullaniciAdi.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.kullaniciAdiOkunamadi));
            }

            try {
                txtSifre.setText(GlobalVariables.sifre.toString().trim());
            } catch (Exception ex) {

            }

            try {
                txtPort.setText(GlobalVariables.portNumarasi.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.portOkunamadi));
            }

            try {
                txtLokalPort.setText(GlobalVariables.lokalPortNumarasi.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.portOkunamadi));
            }

            try {
                txtSirket.setText(GlobalVariables.sirket.toString().trim());
            } catch (Exception ex) {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                txtSqlInstance.setText(GlobalVariables.sqlInstance.toString().trim());
            }
            catch(Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                txtTerminalNumarasi.setText(GlobalVariables.terminalNumarasi.toString().trim());
            }
            catch(Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                txtWebAPILokalIpAdresi.setText(GlobalVariables.webAPILokal.toString().trim());
            }
            catch(Exception ex)
            {

            }

            try
            {
                txtWebAPIDisIpAdresi.setText(GlobalVariables.webAPIDis.toString().trim());
            }
            catch(Exception ex)
            {

            }

            try
            {
                txtAPILokalPort.setText(GlobalVariables.apiLokalPort.toString().trim());
            }
            catch (Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                txtAPIDisPort.setText(GlobalVariables.apiDisPort.toString().trim());
            }
            catch (Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                // Only the exact string "0" unchecks the box and any other non-null value checks
                // it; a null value throws, so the checkbox keeps its layout default.
                if(GlobalVariables.webApiAktif.equals("0"))
                {
                    chkAPIAktif.setChecked(false);
                }
                else
                {
                    chkAPIAktif.setChecked(true);
                }

            }
            catch (Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            try
            {
                int mikroVersiyonNumarasi = GlobalVariables.mikroVersiyonNumarasi;
                // The prefix global is set to this fixed string every time a single stored record
                // is found, whatever the version number holds.
                GlobalVariables.mikroVeritabaniAdiOnEk = "MikroDesktop";
            }
            catch (Exception ex)
            {
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }

            // Hide all connection settings for hosted servers
            if (GlobalVariables.ipAdresi != null && (GlobalVariables.ipAdresi.toString().trim().contains("vendorhost") || GlobalVariables.ipAdresi.toString().trim().contains("depot.example") || GlobalVariables.ipAdresi.toString().trim().equals("203.0.113.10")))
            {
                // Every field gets the masked type 129, so the values are hidden on screen but can
                // still be edited and are still saved by the button below.
                txtIpAdresi.setInputType(129);
                txtLokalIpAdresi.setInputType(129);
                txtKullaniciAdi.setInputType(129);
                txtSifre.setInputType(129);
                txtLokalPort.setInputType(129);
                txtPort.setInputType(129);
                txtSirket.setInputType(129);
                txtSqlInstance.setInputType(129);
                txtTerminalNumarasi.setInputType(129);
                txtWebAPILokalIpAdresi.setInputType(129);
                txtWebAPIDisIpAdresi.setInputType(129);
                txtAPIDisPort.setInputType(129);
                txtAPILokalPort.setInputType(129);
            }
        }

        // Opens its own database helper on every click, so a save does not depend on the database
        // opened during creation.
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SQLLiteVeritabaniIslemlerimiz admin = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = admin.getWritableDatabase();

                // Loads GlobalVariables from the stored record before the write, so the globals
                // reflect the database even if the save below adds nothing.
                GlobalVariables.sunucuBilgileriniYukle(db);

                // The checkbox is stored as "1" or "0", which matches the "0" test used when
                // prefilling, so a saved state reads back the same way.
                String chkValue = "0";

                if(chkAPIAktif.isChecked())
                    chkValue = "1";
                else
                    chkValue = "0";

                // Field texts are passed untrimmed and in this fixed argument order, and the final
                // argument is a constant; reordering the fields would store values in the wrong
                // columns.
                new KullaniciOp().sunucuKaydet(db, txtIpAdresi.getText().toString(), txtKullaniciAdi.getText().toString(), txtSifre.getText().toString(), txtPort.getText().toString(), txtSirket.getText().toString(), txtLokalIpAdresi.getText().toString(), txtLokalPort.getText().toString(), txtSqlInstance.getText().toString(), txtTerminalNumarasi.getText().toString(), txtAPILokalPort.getText().toString(), txtAPIDisPort.getText().toString(), txtWebAPILokalIpAdresi.getText().toString(), txtWebAPIDisIpAdresi.getText().toString(), chkValue, "17");

                // The toast joins the count with a resource string, so one stored record shows "1"
                // followed by that text.
                int kacTaneKaydimVar = new KullaniciOp().sunucuKayitSayisi(db);
                Toast.makeText(getApplicationContext(), String.valueOf(kacTaneKaydimVar) + getResources().getString(R.string.sunucuKayitli), Toast.LENGTH_SHORT).show();

                // Reloads only when at least one record exists, so with zero records the globals
                // stay as loaded at the start of the click.
                if (kacTaneKaydimVar > 0)
                    GlobalVariables.sunucuBilgileriniYukle(db);

                // Closing the helper here ends the connection opened for this click, and the next
                // click opens a new one.
                admin.close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog and never calls the
        // superclass, so the activity closes only through the positive button.
        AlertDialog.Builder confirmationDialogBuilder = new AlertDialog.Builder(this);
        // A non-cancelable dialog ignores taps outside it and the back key, so the user must press
        // one of the two buttons.
        confirmationDialogBuilder.setCancelable( false );
        confirmationDialogBuilder.setMessage( "Ekrandan \u00e7\u0131k\u0131\u015f Yapmak istiyorsunuz. Emin misiniz?");
        confirmationDialogBuilder.setPositiveButton( "Evet", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Closing the activity happens only here, so leaving by back always requires this
                // explicit confirmation.
                finish();
            }
        });

        confirmationDialogBuilder.setNegativeButton( "Hay\u0131r",new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Cancelling only dismisses the dialog, and the form stays open with any unsaved
                // edits intact.
                dialog.cancel();
            }
        });
        confirmationDialogBuilder.create().show();
    }
}
