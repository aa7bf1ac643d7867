/*
 * Copies reference data from a remote SQL database, reached over JDBC through SQLConnectionHelper,
 * into the app's local SQLite database, and lets the user start that copy by tapping an image.
 * onCreate prepares the local schema and starts a background connection test. A tap repeats the
 * schema step and runs a fresh test, and only when the static flag baglantiVarmi comes back true
 * does it launch getVerilerimiz. That task replaces seven tables outright and brings nine others
 * up to date by reading only server rows whose last-update time, in epoch milliseconds, is at or
 * above the bound mikroOfflineIslemleri.SonGuncelleme reports for the local table, inserting or
 * updating each one. The checkbox sets the static verilerinTamamiCekilsin flag, which lowers every
 * one of those bounds to zero. Because AsyncTask.execute runs tasks one at a time on a shared
 * background thread, the connection tests and the transfer started here never run at the same
 * time.
 */
package com.milavo.mikroandroid;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.MikroOfflineIslemleri;
import com.milavo.mikroandroid.siniflar.BARKOD_TANIMLARI;
import com.milavo.mikroandroid.siniflar.CARI_HESAPLAR;
import com.milavo.mikroandroid.siniflar.CARI_HESAP_ADRESLERI;
import com.milavo.mikroandroid.siniflar.CARI_PERSONEL_TANIMLARI;
import com.milavo.mikroandroid.siniflar.DEPOLAR;
import com.milavo.mikroandroid.siniflar.MBTDEPOKISITLAMA;
import com.milavo.mikroandroid.siniflar.MBTEVRAKSABLONLAR;
import com.milavo.mikroandroid.siniflar.MBTKULLANICILAR;
import com.milavo.mikroandroid.siniflar.MBTSAYIMFISNO;
import com.milavo.mikroandroid.siniflar.MBTSISTEMPARAMETRELERI;
import com.milavo.mikroandroid.siniflar.MBTYAZICITANIMLARI;
import com.milavo.mikroandroid.siniflar.MBTYETKILER;
import com.milavo.mikroandroid.siniflar.SORUMLULUK_MERKEZLERI;
import com.milavo.mikroandroid.siniflar.STOKLAR;
import com.milavo.mikroandroid.siniflar.STOK_DEPO_DETAYLARI;
import com.milavo.mikroandroid.siniflar.STOK_REYONLARI;
import com.milavo.mikroandroid.siniflar.UpdateApp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The two static flags are shared by every instance of this activity and by its inner tasks, so
 * they keep their values across activity recreation within the same process.
 */
public class VeriTransferActivity extends AppCompatActivity {
    ImageView imgVeriCek;
    TextView lblMesaj;
    /**
     * Supplies SonGuncelleme and the existence lookups such as BarKoduVarmi and DepoKoduVarmi;
     * getVerilerimiz calls it from its background thread against the SQLite database it has open.
     */
    MikroOfflineIslemleri mikroOfflineIslemleri=new MikroOfflineIslemleri();
    CheckBox chkVeriTransferTipi;

    /**
     * Request code that ties requestPermission to the matching branch in
     * onRequestPermissionsResult; any other code falls through the switch untouched.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * When true, every incremental section in getVerilerimiz uses "0" as its lower bound instead
     * of the stored one. It is written only by the checkbox listener and read on the transfer's
     * background thread.
     */
    public static boolean verilerinTamamiCekilsin=false;
    /**
     * Written by baglantiTestiOP on its background thread and read by VerileriAl's onPostExecute
     * on the UI thread; AsyncTask makes writes done in doInBackground visible in onPostExecute, so
     * that read sees the finished test.
     */
    public static boolean baglantiVarmi=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_veri_transfer);

        (new baglantiTestiOP()).execute();
        // Runs on the UI thread while the test above runs in the background, so the schema step
        // has finished before any click handler can run.
        VeriTabaniGuncellemeIslemleri();

        lblMesaj=(TextView)findViewById(R.id.lblMesajCekilenVeri);

        imgVeriCek=(ImageView)findViewById(R.id.imgVeriCekVeriTransfer);

        chkVeriTransferTipi=(CheckBox)findViewById(R.id.chkVeriTransferTipi);
        // The flag changes only here, on click, and the label text switches with it so the user
        // can see which mode the next transfer will use.
        chkVeriTransferTipi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chkVeriTransferTipi.isChecked())
                {
                    verilerinTamamiCekilsin=true;
                    chkVeriTransferTipi.setText("Sifirdan Veriler Alinacaktir.");
                }
                else {
                    verilerinTamamiCekilsin=false;
                    chkVeriTransferTipi.setText("Şu  an Sadece Degisenler alinacaktir.");
                }
            }
        });
        // Each tap repeats the schema step and then runs the connection-gated transfer.
        imgVeriCek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
                // Calling onCreate explicitly means its statements run against an existing
                // database on every tap, not only when the database file is first created.
                sqlLiteVeritabaniIslemlerimiz.onCreate(db);
                VerileriAl();

            }
        });

    }

    /**
     * Opens the local database for writing through the helper, whose version comes from
     * R.integer.db_version, and runs the helper's onCreate on it directly; onCreate and the image
     * tap both go through this same three-step sequence.
     */
    private void VeriTabaniGuncellemeIslemleri() {
        SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
        SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
        sqlLiteVeritabaniIslemlerimiz.onCreate(db);
    }

    /**
     * Chains the transfer behind a fresh connection test: the anonymous subclass overrides
     * onPostExecute, which runs on the UI thread only after doInBackground has set baglantiVarmi,
     * so getVerilerimiz is started only once this test's result is in place.
     */
    private void VerileriAl() {
        ( new baglantiTestiOP() {
            @Override
            protected void onPostExecute(Boolean sonuc) {
                super.onPostExecute(sonuc);
                // Reads the static flag rather than sonuc, because baglantiTestiOP.doInBackground
                // returns null instead of the test result.
                if(baglantiVarmi){
                    // A new task object each time, since an AsyncTask instance can be executed
                    // only once.
                    new getVerilerimiz().execute();
                }else
                {
                    // The transfer is not started; the user can tap again, which runs another
                    // connection test.
                    Toast.makeText(getApplicationContext(), "Baglantiniz mevcut degil", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();

    }

    /**
     * True whenever ConnectivityManager reports any active network; it says nothing about whether
     * the database server answers, which baglantiTestiOP checks through SQLConnectionHelper.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Handles the answer to requestPermission: on request code 200 with both storage permissions
     * granted, it starts UpdateApp with this activity as context and the URL from
     * R.string.app_download_url.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    // grantResults follows the order of the array passed in requestPermission, so
                    // index 0 is WRITE_EXTERNAL_STORAGE and index 1 is READ_EXTERNAL_STORAGE.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && cameraAccepted) {

                        // The download starts only when both entries are granted; a denial of
                        // either leaves the app as it is with no message.
                        UpdateApp updateApp = new UpdateApp();
                        updateApp.setContext(this);
                        updateApp.execute(getResources().getString(R.string.app_download_url));
                    }

                }

                break;
        }
    }

    /**
     * True only when both external-storage read and write permissions are already granted; the
     * application context is enough for a permission lookup.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both storage permissions in one system dialog; the result arrives asynchronously in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Background connection test whose only output is the static baglantiVarmi; callers that need
     * the answer override onPostExecute, as VerileriAl does, and read the flag there.
     */
    class baglantiTestiOP extends AsyncTask<Void, Boolean, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
           // ensureConnection's result sits in baglantiVarmi only until the next two lines
           // overwrite it with testConnection's answer, so the stored value reflects the test, not
           // the ensure step.
           baglantiVarmi = SQLConnectionHelper.ensureConnection();
           boolean res= SQLConnectionHelper.getInstance().testConnection();
           baglantiVarmi=res;
            // Triggers onProgressUpdate on the UI thread with an empty array; that override only
            // calls super.
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Runs the whole transfer on a background thread behind a modal progress dialog and reports a
     * failure with a toast. Its result is Boolean.FALSE only when an SQLException escapes the
     * copy; a completed run returns null.
     */
    class getVerilerimiz extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog needs the activity as its window context; an application context cannot
            // host a dialog window.
            dialog = new ProgressDialog(VeriTransferActivity.this);
            dialog.setTitle("Veriler Güncellenecektir.");
            dialog.setMessage("Islem bitene kadar Lutfen bekleyiniz.");
            // With both cancel options off, the dialog stays up until onPostExecute dismisses it,
            // holding the screen for the whole copy.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Called once per transfer, after the last section, with the STOKLAR row count from
            // that run; for example, 120 changed stock rows give a toast reading "120 kayit".
            Toast.makeText(getApplicationContext(),values[0]+" kayit", Toast.LENGTH_SHORT).show();
            dialog.setProgress(values[0]);
        }
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the UI thread after doInBackground returns, on both the success path and the
            // SQLException path, so the dialog is removed either way.
            dialog.dismiss();
            // Boolean.FALSE.equals handles the null success result without unboxing it; only the
            // catch branch below yields FALSE.
            if (Boolean.FALSE.equals(aBoolean)) {
                Toast.makeText(getApplicationContext(), "Veriler alinamadi", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Declared before the try so the finally block can close whichever of them was created
            // before a failure.
            SQLLiteVeritabaniIslemlerimiz dbhelper = null;
            Statement stmt = null;
            try {
                if (!SQLConnectionHelper.BaglantiVarmi()) {
                    SQLConnectionHelper.ConnectionAc();
                } else {
                    SQLConnectionHelper.ConnectionAc();
                }
                //MBTKULLANICILAR GUNCELLEME
                dbhelper = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
                // One writable database serves all sixteen sections; it closes when dbhelper.close
                // runs in finally.
                SQLiteDatabase db = dbhelper.getWritableDatabase();
                // One Statement from the shared static connection serves every query; JDBC closes
                // the open ResultSet each time the same Statement runs a new query, so each
                // section must finish reading rs before the next executeQuery.
                stmt = SQLConnectionHelper.connection.createStatement();
                // Full-replace section: every local row of the table is deleted first, whatever
                // its VERITABANI value, and the server's rows are then inserted fresh. If the
                // query below throws, the table stays empty until the next successful run.
                db.execSQL("DELETE FROM "+MBTKULLANICILAR.kolon_TABLOADI);
                // Reads every server row with no filter; the six full-replace sections that follow
                // use the same delete-then-insert shape.
                String sqlMBTYETKILER = "SELECT * FROM "+MBTKULLANICILAR.kolon_TABLOADI;
                ResultSet rs = stmt.executeQuery(sqlMBTYETKILER);
                // counter is reset per section, so only the last section's count reaches
                // publishProgress.
                int counter = 0;
                // An empty server table leaves the local table empty after the delete above.
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    // Every local row is stamped with GlobalVariables.secilenSirket as it stands
                    // when this task runs; the value comes from GlobalVariables, not from rs.
                    cv.put(MBTKULLANICILAR.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(MBTKULLANICILAR.kolon_TERMINALNO, rs.getString(MBTKULLANICILAR.kolon_TERMINALNO));
                    cv.put(MBTKULLANICILAR.kolon_KULLANICIADI, rs.getString(MBTKULLANICILAR.kolon_KULLANICIADI));
                    cv.put(MBTKULLANICILAR.kolon_SIFRE, rs.getString(MBTKULLANICILAR.kolon_SIFRE));
                    cv.put(MBTKULLANICILAR.kolon_DEPONO, rs.getString(MBTKULLANICILAR.kolon_DEPONO));
                    cv.put(MBTKULLANICILAR.kolon_REYONKODU, rs.getString(MBTKULLANICILAR.kolon_REYONKODU));
                    // getInt turns a SQL NULL into 0, per JDBC, so a missing value is stored as 0
                    // rather than NULL; the getString columns keep NULL.
                    cv.put(MBTKULLANICILAR.kolon_AKTIF, rs.getInt(MBTKULLANICILAR.kolon_AKTIF));
                    cv.put(MBTKULLANICILAR.kolon_VARSAYILANETIKETYAZICISI, rs.getString(MBTKULLANICILAR.kolon_VARSAYILANETIKETYAZICISI));
                    cv.put(MBTKULLANICILAR.kolon_VARSAYILANEVRAKYAZICISI, rs.getString(MBTKULLANICILAR.kolon_VARSAYILANEVRAKYAZICISI));
                    cv.put(MBTKULLANICILAR.kolon_SORUMLULUKMERKEZI, rs.getString(MBTKULLANICILAR.kolon_SORUMLULUKMERKEZI));
                    cv.put(MBTKULLANICILAR.kolon_EVRAKSERIONEK, rs.getString(MBTKULLANICILAR.kolon_EVRAKSERIONEK));
                    // SQLiteDatabase.insert returns -1 instead of throwing when SQLite rejects a
                    // row, so a rejected row is passed over here and the loop goes on.
                    db.insert(MBTKULLANICILAR.kolon_TABLOADI, null, cv);
                    // Logs once per copied row with the table name as tag, so a large table
                    // produces as many log lines as rows.
                    Log.d(MBTKULLANICILAR.kolon_TABLOADI, MBTKULLANICILAR.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTKULLANICILAR.kolon_KULLANICIADI));

                }
                //MBTYETKILER GUNCELLEME
                db.execSQL("DELETE FROM "+MBTYETKILER.kolon_TABLOADI);
                String sqlMbtYetkiler = "SELECT * FROM "+MBTYETKILER.kolon_TABLOADI;
                // Running a new query on the same stmt closes the users ResultSet, which its loop
                // has already read to the end.
                rs = stmt.executeQuery(sqlMbtYetkiler);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTYETKILER.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(MBTYETKILER.kolon_KULLANICIADI, rs.getString(MBTYETKILER.kolon_KULLANICIADI));
                    cv.put(MBTYETKILER.kolon_MODULKODU, rs.getString(MBTYETKILER.kolon_MODULKODU));
                    cv.put(MBTYETKILER.kolon_IZIN, rs.getInt(MBTYETKILER.kolon_IZIN));
                    // IZIN is read with getInt, so a SQL NULL is stored as 0.
                    db.insert(MBTYETKILER.kolon_TABLOADI, null, cv);
                    Log.d(MBTYETKILER.kolon_TABLOADI, MBTYETKILER.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTYETKILER.kolon_KULLANICIADI));
                }

                //MBTYAZICITANIMLARI GUNCELLEME
                db.execSQL("DELETE FROM "+MBTYAZICITANIMLARI.kolon_TABLOADI);
                String sqlMBTYAZICITANIMLARI = "SELECT * FROM "+MBTYAZICITANIMLARI.kolon_TABLOADI;
                rs = stmt.executeQuery(sqlMBTYAZICITANIMLARI);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTYAZICITANIMLARI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    // In this section TERMINALNO and DEPONO are read as integers, while the users
                    // section reads its TERMINALNO and DEPONO as text.
                    cv.put(MBTYAZICITANIMLARI.kolon_TERMINALNO, rs.getInt(MBTYAZICITANIMLARI.kolon_TERMINALNO));
                    cv.put(MBTYAZICITANIMLARI.kolon_YAZICI, rs.getString(MBTYAZICITANIMLARI.kolon_YAZICI));
                    cv.put(MBTYAZICITANIMLARI.kolon_TIPI, rs.getString(MBTYAZICITANIMLARI.kolon_TIPI));
                    cv.put(MBTYAZICITANIMLARI.kolon_DEPONO, rs.getInt(MBTYAZICITANIMLARI.kolon_DEPONO));
                    cv.put(MBTYAZICITANIMLARI.kolon_AKTIF, rs.getInt(MBTYAZICITANIMLARI.kolon_AKTIF));
                    db.insert(MBTYAZICITANIMLARI.kolon_TABLOADI, null, cv);
                    Log.d(MBTYAZICITANIMLARI.kolon_TABLOADI, MBTYAZICITANIMLARI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTYAZICITANIMLARI.kolon_YAZICI));

                }

                //MBTSISTEMPARAMETRELERI GUNCELLEME
                db.execSQL("DELETE FROM "+MBTSISTEMPARAMETRELERI.kolon_TABLOADI);
                String sqlMBTSISTEMPARAMETRELERI = "SELECT * FROM "+MBTSISTEMPARAMETRELERI.kolon_TABLOADI;
                rs = stmt.executeQuery(sqlMBTSISTEMPARAMETRELERI);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTSISTEMPARAMETRELERI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(MBTSISTEMPARAMETRELERI.kolon_PARAMETREADI, rs.getString(MBTSISTEMPARAMETRELERI.kolon_PARAMETREADI));
                    // The parameter name and value are copied as text and DEPOKODU as an integer,
                    // which is 0 for SQL NULL.
                    cv.put(MBTSISTEMPARAMETRELERI.kolon_DEPOKODU, rs.getInt(MBTSISTEMPARAMETRELERI.kolon_DEPOKODU));
                    cv.put(MBTSISTEMPARAMETRELERI.kolon_DEGER, rs.getString(MBTSISTEMPARAMETRELERI.kolon_DEGER));
                    db.insert(MBTSISTEMPARAMETRELERI.kolon_TABLOADI, null, cv);
                    Log.d(MBTSISTEMPARAMETRELERI.kolon_TABLOADI, MBTSISTEMPARAMETRELERI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTSISTEMPARAMETRELERI.kolon_PARAMETREADI));

                }


                //MBTDEPOKISITLAMA GUNCELLEME
                db.execSQL("DELETE FROM "+ MBTDEPOKISITLAMA.kolon_TABLOADI);
                String sqlMBTDEPOKISITLAMA = "SELECT * FROM "+ MBTDEPOKISITLAMA.kolon_TABLOADI;
                rs = stmt.executeQuery(sqlMBTDEPOKISITLAMA);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTDEPOKISITLAMA.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(MBTDEPOKISITLAMA.kolon_KULLANICIADI, rs.getString(MBTDEPOKISITLAMA.kolon_KULLANICIADI));
                    cv.put(MBTDEPOKISITLAMA.kolon_EVRAKTIPI, rs.getString(MBTDEPOKISITLAMA.kolon_EVRAKTIPI));
                    // DEPOKODLARI is copied as one text value, so whatever it holds stays in its
                    // server form.
                    cv.put(MBTDEPOKISITLAMA.kolon_DEPOKODLARI, rs.getString(MBTDEPOKISITLAMA.kolon_DEPOKODLARI));
                    db.insert(MBTDEPOKISITLAMA.kolon_TABLOADI, null, cv);
                    Log.d(MBTDEPOKISITLAMA.kolon_TABLOADI, MBTDEPOKISITLAMA.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTDEPOKISITLAMA.kolon_DEPOKODLARI));

                }

                //MBTSayimFisNo GUNCELLEME
                db.execSQL("DELETE FROM "+ MBTSAYIMFISNO.kolon_TABLOADI);
                String sqlMBTSAYIMFISNO = "SELECT * FROM "+ MBTSAYIMFISNO.kolon_TABLOADI;
                rs = stmt.executeQuery(sqlMBTSAYIMFISNO);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTSAYIMFISNO.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    // TARIH is copied as the driver's string form of the server value, so its
                    // local format is whatever getString produces.
                    cv.put(MBTSAYIMFISNO.kolon_TARIH, rs.getString(MBTSAYIMFISNO.kolon_TARIH));
                    cv.put(MBTSAYIMFISNO.kolon_EVRAKSIRA, rs.getInt(MBTSAYIMFISNO.kolon_EVRAKSIRA));
                    cv.put(MBTSAYIMFISNO.kolon_DEPOKODU, rs.getString(MBTSAYIMFISNO.kolon_DEPOKODU));
                    cv.put(MBTSAYIMFISNO.kolon_TERMINALNO, rs.getString(MBTSAYIMFISNO.kolon_TERMINALNO));
                    db.insert(MBTSAYIMFISNO.kolon_TABLOADI, null, cv);
                    Log.d(MBTSAYIMFISNO.kolon_TABLOADI, MBTSAYIMFISNO.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTSAYIMFISNO.kolon_DEPOKODU));

                }

                //MBTEvrakSablonlar GUNCELLEME
                db.execSQL("DELETE FROM "+ MBTEVRAKSABLONLAR.kolon_TABLOADI);
                String sqlMBTEVRAKSABLONLAR = "SELECT * FROM "+ MBTEVRAKSABLONLAR.kolon_TABLOADI;
                rs = stmt.executeQuery(sqlMBTEVRAKSABLONLAR);
                counter = 0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(MBTEVRAKSABLONLAR.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(MBTEVRAKSABLONLAR.kolon_EVRAKTIPI, rs.getString(MBTEVRAKSABLONLAR.kolon_EVRAKTIPI));
                    // Removes ".repx" wherever it occurs in the file name, so "A.repx" is stored
                    // as "A"; the null check comes first because calling replace on null would
                    // throw.
                    cv.put(MBTEVRAKSABLONLAR.kolon_DOSYAADI, rs.getString(MBTEVRAKSABLONLAR.kolon_DOSYAADI) == null ? null : rs.getString(MBTEVRAKSABLONLAR.kolon_DOSYAADI).replace(".repx",""));
                    db.insert(MBTEVRAKSABLONLAR.kolon_TABLOADI, null, cv);
                    // The log shows the server file name with its extension, not the stored one.
                    Log.d(MBTEVRAKSABLONLAR.kolon_TABLOADI, MBTEVRAKSABLONLAR.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(MBTEVRAKSABLONLAR.kolon_DOSYAADI));

                }

                //BARKOD TANIMLARI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme = mikroOfflineIslemleri.SonGuncelleme(db, BARKOD_TANIMLARI.kolon_TABLOADI);
                if (sonGuncelleme == null) {
                    // "0" makes the filter below accept every row whose millisecond offset is zero
                    // or more.
                    sonGuncelleme = "0";
                }
                // Full mode resets the bound to "0" but deletes nothing here; existing local rows
                // are updated in place, and rows already removed on the server stay in the local
                // table.
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme = "0";
                }
                // DATEDIFF_BIG gives the milliseconds from the epoch start in the query to
                // bar_lastup_date as a 64-bit number, e.g. 2000 for a time two seconds after it.
                // The >= keeps the boundary row: with a bound of 1500 and server rows at 1400,
                // 1500 and 2300, rows 1500 and 2300 come back, oldest first.
                String sqlBARKOD_TANIMLARI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', bar_lastup_date) as SonGuncelleme FROM "+ BARKOD_TANIMLARI.kolon_TABLOADI+" where DATEDIFF_BIG(MILLISECOND, '1970-01-01', bar_lastup_date)>="+sonGuncelleme+" Order by bar_lastup_date ASC";
                rs = stmt.executeQuery(sqlBARKOD_TANIMLARI);
                counter=0;
                // An empty result, when nothing changed since the bound, leaves the local table
                // untouched.
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(BARKOD_TANIMLARI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(BARKOD_TANIMLARI.kolon_SonGuncelleme, rs.getString(BARKOD_TANIMLARI.kolon_SonGuncelleme));

                    cv.put(BARKOD_TANIMLARI.kolon_bar_kodu, rs.getString(BARKOD_TANIMLARI.kolon_bar_kodu));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_stokkodu, rs.getString(BARKOD_TANIMLARI.kolon_bar_stokkodu));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_partikodu, rs.getString(BARKOD_TANIMLARI.kolon_bar_partikodu));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_lotno, rs.getInt(BARKOD_TANIMLARI.kolon_bar_lotno));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_serino_veya_bagkodu, rs.getString(BARKOD_TANIMLARI.kolon_bar_serino_veya_bagkodu));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_barkodtipi, rs.getInt(BARKOD_TANIMLARI.kolon_bar_barkodtipi));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_icerigi, rs.getInt(BARKOD_TANIMLARI.kolon_bar_icerigi));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_birimpntr, rs.getInt(BARKOD_TANIMLARI.kolon_bar_birimpntr));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_master, rs.getInt(BARKOD_TANIMLARI.kolon_bar_master));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_bedenpntr, rs.getInt(BARKOD_TANIMLARI.kolon_bar_bedenpntr));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_renkpntr, rs.getInt(BARKOD_TANIMLARI.kolon_bar_renkpntr));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_baglantitipi, rs.getInt(BARKOD_TANIMLARI.kolon_bar_baglantitipi));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_har_uid, rs.getString(BARKOD_TANIMLARI.kolon_bar_har_uid));
                    cv.put(BARKOD_TANIMLARI.kolon_bar_asortitanimkodu, rs.getString(BARKOD_TANIMLARI.kolon_bar_asortitanimkodu));
                    // The lookup decides the write: 0 inserts, 1 updates the row with the same
                    // bar_kodu, and any other value writes nothing, though the row is still
                    // logged. So the boundary row 1500 from the example above is updated rather
                    // than inserted a second time when the lookup reports it with 1.
                    int KoduVarmi=mikroOfflineIslemleri.BarKoduVarmi(db,rs.getString(BARKOD_TANIMLARI.kolon_bar_kodu));
                    if(KoduVarmi==0)
                    {
                        db.insert(BARKOD_TANIMLARI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(BARKOD_TANIMLARI.kolon_TABLOADI,cv,BARKOD_TANIMLARI.kolon_bar_kodu+"=?",new String[]{rs.getString(BARKOD_TANIMLARI.kolon_bar_kodu)});

                    }

                    Log.d(BARKOD_TANIMLARI.kolon_TABLOADI, BARKOD_TANIMLARI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(BARKOD_TANIMLARI.kolon_bar_kodu));

                }

                //DEPOLAR TANIMLARI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme1 = mikroOfflineIslemleri.SonGuncelleme(db, DEPOLAR.kolon_TABLOADI);
                if (sonGuncelleme1 == null) {
                    sonGuncelleme1 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme1 = "0";
                }
                // WITH(NOLOCK) reads without taking shared locks, so rows changed by an open
                // server transaction may be seen. The bound, ordering and insert-or-update follow
                // the barcode section, keyed by dep_no.
                String sqlDEPOLAR ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', dep_lastup_date) as SonGuncelleme FROM "+ DEPOLAR.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', dep_lastup_date)>="+sonGuncelleme1+" Order by dep_lastup_date ASC";
                rs = stmt.executeQuery(sqlDEPOLAR);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(DEPOLAR.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(DEPOLAR.kolon_SonGuncelleme, rs.getString(DEPOLAR.kolon_SonGuncelleme));
                    cv.put(DEPOLAR.kolon_dep_subeno, rs.getInt(DEPOLAR.kolon_dep_subeno));
                    cv.put(DEPOLAR.kolon_dep_no, rs.getString(DEPOLAR.kolon_dep_no));
                    cv.put(DEPOLAR.kolon_dep_adi, rs.getString(DEPOLAR.kolon_dep_adi));
                    cv.put(DEPOLAR.kolon_dep_tipi, rs.getInt(DEPOLAR.kolon_dep_tipi));
                    // dep_no is read as text for both the lookup and the update's selection
                    // argument, while dep_subeno is stored as an integer.
                    int KoduVarmi=mikroOfflineIslemleri.DepoKoduVarmi(db,rs.getString(DEPOLAR.kolon_dep_no));
                    if(KoduVarmi==0)
                    {
                        db.insert(DEPOLAR.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(DEPOLAR.kolon_TABLOADI,cv,DEPOLAR.kolon_dep_no+"=?",new String[]{rs.getString(DEPOLAR.kolon_dep_no)});
                    }
                    Log.d(DEPOLAR.kolon_TABLOADI, DEPOLAR.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(DEPOLAR.kolon_dep_no));

                }
                //CARI HESAPLAR GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme2 = mikroOfflineIslemleri.SonGuncelleme(db, CARI_HESAPLAR.kolon_TABLOADI);
                if (sonGuncelleme2 == null) {
                    sonGuncelleme2 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme2 = "0";
                }
                // Same bound and filter on cari_lastup_date; rows are matched locally by cari_kod
                // alone.
                String sqlCARI_HESAPLAR ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', cari_lastup_date) as SonGuncelleme FROM "+ CARI_HESAPLAR.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', cari_lastup_date)>="+sonGuncelleme2+" Order by cari_lastup_date ASC";
                rs = stmt.executeQuery(sqlCARI_HESAPLAR);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(CARI_HESAPLAR.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(CARI_HESAPLAR.kolon_SonGuncelleme, rs.getString(CARI_HESAPLAR.kolon_SonGuncelleme));
                    cv.put(CARI_HESAPLAR.kolon_cari_kod, rs.getString(CARI_HESAPLAR.kolon_cari_kod));
                    cv.put(CARI_HESAPLAR.kolon_cari_unvan1, rs.getString(CARI_HESAPLAR.kolon_cari_unvan1));
                    cv.put(CARI_HESAPLAR.kolon_cari_unvan2, rs.getString(CARI_HESAPLAR.kolon_cari_unvan2));
                    // cari_doviz_cinsi is read with getInt, so a SQL NULL is stored as 0.
                    cv.put(CARI_HESAPLAR.kolon_cari_doviz_cinsi, rs.getInt(CARI_HESAPLAR.kolon_cari_doviz_cinsi));
                    int KoduVarmi=mikroOfflineIslemleri.CariKoduVarmi(db,rs.getString(CARI_HESAPLAR.kolon_cari_kod));
                    if(KoduVarmi==0)
                    {
                        db.insert(CARI_HESAPLAR.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(CARI_HESAPLAR.kolon_TABLOADI,cv,CARI_HESAPLAR.kolon_cari_kod+"=?",new String[]{rs.getString(CARI_HESAPLAR.kolon_cari_kod)});
                    }
                    Log.d(CARI_HESAPLAR.kolon_TABLOADI, CARI_HESAPLAR.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(CARI_HESAPLAR.kolon_cari_kod));
                }

                //CARI HESAP ADRESLERI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme3 = mikroOfflineIslemleri.SonGuncelleme(db, CARI_HESAP_ADRESLERI.kolon_TABLOADI);
                if (sonGuncelleme3 == null) {
                    sonGuncelleme3 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme3 = "0";
                }
                // Same pattern on adr_lastup_date, but an address is identified by two columns
                // rather than one code.
                String sqlCARI_HESAP_ADRESLERI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', adr_lastup_date) as SonGuncelleme FROM "+ CARI_HESAP_ADRESLERI.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', adr_lastup_date)>="+sonGuncelleme3+" Order by adr_lastup_date ASC";
                rs = stmt.executeQuery(sqlCARI_HESAP_ADRESLERI);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(CARI_HESAP_ADRESLERI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(CARI_HESAP_ADRESLERI.kolon_SonGuncelleme, rs.getString(CARI_HESAP_ADRESLERI.kolon_SonGuncelleme));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_cari_kod, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_cari_kod));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_adres_no, rs.getInt(CARI_HESAP_ADRESLERI.kolon_adr_adres_no));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_cadde, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_cadde));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_mahalle, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_mahalle));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_sokak, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_sokak));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_Semt, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_Semt));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_ilce, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_ilce));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_il, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_il));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_ulke, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_ulke));
                    cv.put(CARI_HESAP_ADRESLERI.kolon_adr_Adres_kodu, rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_Adres_kodu));

                    // Existence is checked on the pair cari_kod and adres_no, so one account can
                    // hold several local addresses with different numbers.
                    int KoduVarmi=mikroOfflineIslemleri.CariAdresKoduVarmi(db,rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_cari_kod),rs.getInt(CARI_HESAP_ADRESLERI.kolon_adr_adres_no));
                    if(KoduVarmi==0)
                    {
                        db.insert(CARI_HESAP_ADRESLERI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        // Both columns must match for the update; adres_no is passed as text, e.g.
                        // account "C01" with address 2 gives the selection arguments "C01" and
                        // "2".
                        db.update(CARI_HESAP_ADRESLERI.kolon_TABLOADI,cv,CARI_HESAP_ADRESLERI.kolon_adr_cari_kod+"=? and "+CARI_HESAP_ADRESLERI.kolon_adr_adres_no+"=?",new String[]{rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_cari_kod),rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_adres_no)});
                    }
                    Log.d(CARI_HESAP_ADRESLERI.kolon_TABLOADI, CARI_HESAP_ADRESLERI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(CARI_HESAP_ADRESLERI.kolon_adr_cari_kod));

                }


                //CARI PERSONEL TANIMLARI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme4 = mikroOfflineIslemleri.SonGuncelleme(db, CARI_PERSONEL_TANIMLARI.kolon_TABLOADI);
                if (sonGuncelleme4 == null) {
                    sonGuncelleme4 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme4 = "0";
                }
                // Personnel rows filter on cari_per_lastup_date and are matched by cari_per_kod;
                // first and last name are copied as text.
                String sqlCARI_PERSONEL_TANIMLARI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', cari_per_lastup_date) as SonGuncelleme FROM "+ CARI_PERSONEL_TANIMLARI.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', cari_per_lastup_date)>="+sonGuncelleme4+" Order by cari_per_lastup_date ASC";
                rs = stmt.executeQuery(sqlCARI_PERSONEL_TANIMLARI);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(CARI_PERSONEL_TANIMLARI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(CARI_PERSONEL_TANIMLARI.kolon_SonGuncelleme, rs.getString(CARI_PERSONEL_TANIMLARI.kolon_SonGuncelleme));
                    cv.put(CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod, rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod));
                    cv.put(CARI_PERSONEL_TANIMLARI.kolon_cari_per_adi, rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_adi));
                    cv.put(CARI_PERSONEL_TANIMLARI.kolon_cari_per_soyadi, rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_soyadi));

                    int KoduVarmi=mikroOfflineIslemleri.CariPersonelKoduVarmi(db,rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod));
                    if(KoduVarmi==0)
                    {
                        db.insert(CARI_PERSONEL_TANIMLARI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(CARI_PERSONEL_TANIMLARI.kolon_TABLOADI,cv,CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod+"=?",new String[]{rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod)});

                    }
                    Log.d(CARI_PERSONEL_TANIMLARI.kolon_TABLOADI, CARI_PERSONEL_TANIMLARI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(CARI_PERSONEL_TANIMLARI.kolon_cari_per_kod));

                }

                //STOK DEPO DETAYLARI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme5 = mikroOfflineIslemleri.SonGuncelleme(db, STOK_DEPO_DETAYLARI.kolon_TABLOADI);
                if (sonGuncelleme5 == null) {
                    sonGuncelleme5 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme5 = "0";
                }
                // Depot detail rows filter on sdp_lastup_date and are matched by sdp_Guid alone.
                String sqlSTOK_DEPO_DETAYLARI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', sdp_lastup_date) as SonGuncelleme FROM "+ STOK_DEPO_DETAYLARI.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', sdp_lastup_date)>="+sonGuncelleme5+" Order by sdp_lastup_date ASC";
                rs = stmt.executeQuery(sqlSTOK_DEPO_DETAYLARI);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(STOK_DEPO_DETAYLARI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(STOK_DEPO_DETAYLARI.kolon_SonGuncelleme, rs.getString(STOK_DEPO_DETAYLARI.kolon_SonGuncelleme));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_Guid, rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_Guid));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_depo_no, rs.getInt(STOK_DEPO_DETAYLARI.kolon_sdp_depo_no));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_yerkodu, rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_yerkodu));
                    // The three stop flags are read with getInt, so SQL NULL is stored as 0.
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_satisdursun, rs.getInt(STOK_DEPO_DETAYLARI.kolon_sdp_satisdursun));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_sipdursun, rs.getInt(STOK_DEPO_DETAYLARI.kolon_sdp_sipdursun));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_malkabuldursun, rs.getInt(STOK_DEPO_DETAYLARI.kolon_sdp_malkabuldursun));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_sat_cari_kod, rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_sat_cari_kod));
                    cv.put(STOK_DEPO_DETAYLARI.kolon_sdp_UrunSorumlusuKodu, rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_UrunSorumlusuKodu));
                    int KoduVarmi=mikroOfflineIslemleri.StokDepoDetayVarmi(db,rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_Guid));
                    if(KoduVarmi==0)
                    {
                        db.insert(STOK_DEPO_DETAYLARI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(STOK_DEPO_DETAYLARI.kolon_TABLOADI,cv, STOK_DEPO_DETAYLARI.kolon_sdp_Guid+"=?",new String[]{rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_Guid)});

                    }
                    Log.d(STOK_DEPO_DETAYLARI.kolon_TABLOADI, STOK_DEPO_DETAYLARI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(STOK_DEPO_DETAYLARI.kolon_sdp_depo_kod));

                }

                //STOK REYONLARI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme6 = mikroOfflineIslemleri.SonGuncelleme(db, STOK_REYONLARI.kolon_TABLOADI);
                if (sonGuncelleme6 == null) {
                    sonGuncelleme6 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme6 = "0";
                }
                // Rows filter on ryn_lastup_date and are matched by ryn_kod; only code and name
                // are copied.
                String sqlSTOK_REYONLARI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', ryn_lastup_date) as SonGuncelleme FROM "+ STOK_REYONLARI.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', ryn_lastup_date)>="+sonGuncelleme6+" Order by ryn_lastup_date ASC";
                rs = stmt.executeQuery(sqlSTOK_REYONLARI);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(STOK_REYONLARI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(STOK_REYONLARI.kolon_SonGuncelleme, rs.getString(STOK_REYONLARI.kolon_SonGuncelleme));
                    cv.put(STOK_REYONLARI.kolon_ryn_kod, rs.getString(STOK_REYONLARI.kolon_ryn_kod));
                    cv.put(STOK_REYONLARI.kolon_ryn_ismi, rs.getString(STOK_REYONLARI.kolon_ryn_ismi));

                    int KoduVarmi=mikroOfflineIslemleri.ReyonKoduVarmi(db,rs.getString(STOK_REYONLARI.kolon_ryn_kod));
                    if(KoduVarmi==0)
                    {
                        db.insert(STOK_REYONLARI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(STOK_REYONLARI.kolon_TABLOADI,cv, STOK_REYONLARI.kolon_ryn_kod+"=?",new String[]{rs.getString(STOK_REYONLARI.kolon_ryn_kod)});

                    }
                    Log.d(STOK_REYONLARI.kolon_TABLOADI, STOK_REYONLARI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(STOK_REYONLARI.kolon_ryn_kod));

                }

                //SORUMLULUK MERKEZLERI GÜNCELLEME İŞLEMLERİ
                String sonGuncelleme7 = mikroOfflineIslemleri.SonGuncelleme(db, SORUMLULUK_MERKEZLERI.kolon_TABLOADI);
                if (sonGuncelleme7 == null) {
                    sonGuncelleme7 = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncelleme7 = "0";
                }
                // Same shape for SORUMLULUK_MERKEZLERI on som_lastup_date, matched by som_kod,
                // copying code and name.
                String sqlSORUMLULUK_MERKEZLERI ="SELECT *,DATEDIFF_BIG(MILLISECOND, '1970-01-01', som_lastup_date) as SonGuncelleme FROM "+ SORUMLULUK_MERKEZLERI.kolon_TABLOADI+" WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', som_lastup_date)>="+sonGuncelleme7+" Order by som_lastup_date ASC";
                rs = stmt.executeQuery(sqlSORUMLULUK_MERKEZLERI);
                counter=0;
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(SORUMLULUK_MERKEZLERI.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(SORUMLULUK_MERKEZLERI.kolon_SonGuncelleme, rs.getString(SORUMLULUK_MERKEZLERI.kolon_SonGuncelleme));
                    cv.put(SORUMLULUK_MERKEZLERI.kolon_som_kod, rs.getString(SORUMLULUK_MERKEZLERI.kolon_som_kod));
                    cv.put(SORUMLULUK_MERKEZLERI.kolon_som_isim, rs.getString(SORUMLULUK_MERKEZLERI.kolon_som_isim));

                    int KoduVarmi=mikroOfflineIslemleri.SMKoduVarmi(db,rs.getString(SORUMLULUK_MERKEZLERI.kolon_som_kod));
                    if(KoduVarmi==0)
                    {
                        db.insert(SORUMLULUK_MERKEZLERI.kolon_TABLOADI, null, cv);
                    }else if(KoduVarmi==1)
                    {
                        db.update(SORUMLULUK_MERKEZLERI.kolon_TABLOADI,cv, SORUMLULUK_MERKEZLERI.kolon_som_kod+"=?",new String[]{rs.getString(SORUMLULUK_MERKEZLERI.kolon_som_kod)});

                    }
                    Log.d(SORUMLULUK_MERKEZLERI.kolon_TABLOADI, SORUMLULUK_MERKEZLERI.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(SORUMLULUK_MERKEZLERI.kolon_som_kod));

                }

                //STOKLAR GÜNCELLEME İŞLEMLERİ
                String sonGuncellemeStok = mikroOfflineIslemleri.SonGuncelleme(db, STOKLAR.kolon_TABLOADI);
                if (sonGuncellemeStok == null) {
                    sonGuncellemeStok = "0";
                }
                if (verilerinTamamiCekilsin) {
                    sonGuncellemeStok = "0";
                }
                // Besides all columns, the query computes two extra columns by passing
                // sto_toptan_vergi and sto_perakende_vergi through the server function
                // dbo.fn_VergiYuzde, and both the raw values and these results are stored below.
                // Rows are filtered and ordered by sto_lastup_date like the other incremental
                // sections.
                String sqlStokCek = "SELECT dbo.fn_VergiYuzde(sto_toptan_vergi) As sto_toptan_vergi_oran,dbo.fn_VergiYuzde(sto_perakende_vergi) as sto_perakende_vergi_oran,DATEDIFF_BIG(MILLISECOND, '1970-01-01', sto_lastup_date) as SonGuncelleme,* FROM STOKLAR WITH(NOLOCK) where DATEDIFF_BIG(MILLISECOND, '1970-01-01', sto_lastup_date)>="+sonGuncellemeStok+" Order by sto_lastup_date ASC";
                rs = stmt.executeQuery(sqlStokCek);
                counter=0;
                // This is the last section, so the counter it leaves is the one published after
                // the loop.
                while (rs.next()) {
                    counter++;
                    ContentValues cv = new ContentValues();
                    cv.put(STOKLAR.kolon_VERITABANI, GlobalVariables.secilenSirket);
                    cv.put(STOKLAR.kolon_sto_Guid, rs.getString(STOKLAR.kolon_sto_Guid));
                    // Unlike the other incremental tables, STOKLAR also keeps the server's create
                    // and last-update dates as text alongside the millisecond value.
                    cv.put(STOKLAR.kolon_sto_create_date, rs.getString(STOKLAR.kolon_sto_create_date));
                    cv.put(STOKLAR.kolon_sto_lastup_date, rs.getString(STOKLAR.kolon_sto_lastup_date));
                    cv.put(STOKLAR.kolon_SonGuncelleme, rs.getString(STOKLAR.kolon_SonGuncelleme));
                    cv.put(STOKLAR.kolon_sto_kod, rs.getString(STOKLAR.kolon_sto_kod));
                    cv.put(STOKLAR.kolon_sto_isim, rs.getString(STOKLAR.kolon_sto_isim));
                    cv.put(STOKLAR.kolon_sto_kisa_ismi, rs.getString(STOKLAR.kolon_sto_kisa_ismi));
                    cv.put(STOKLAR.kolon_sto_yabanci_isim, rs.getString(STOKLAR.kolon_sto_yabanci_isim));
                    cv.put(STOKLAR.kolon_sto_sat_cari_kod, rs.getString(STOKLAR.kolon_sto_sat_cari_kod));
                    cv.put(STOKLAR.kolon_sto_detay_takip, rs.getInt(STOKLAR.kolon_sto_detay_takip));
                    // A NULL first unit name is replaced with the placeholder "TANIMSIZ" before
                    // the empty check runs, so getString's null never reaches equals.
                    String birim1Adi=rs.getString(STOKLAR.kolon_sto_birim1_ad);
                    if(birim1Adi==null){
                        birim1Adi="TANIMSIZ";
                    }if(birim1Adi.equals("")){
                        birim1Adi="TANISMIZ";
                    }
                    cv.put(STOKLAR.kolon_sto_birim1_ad, birim1Adi);

                    // getDouble returns 0.0 for SQL NULL, so a missing coefficient or measurement
                    // is stored as 0.0, while the names of units 2 to 4 keep NULL.
                    cv.put(STOKLAR.kolon_sto_birim1_katsayi, rs.getDouble(STOKLAR.kolon_sto_birim1_katsayi));
                    cv.put(STOKLAR.kolon_sto_birim1_agirlik, rs.getDouble(STOKLAR.kolon_sto_birim1_agirlik));
                    cv.put(STOKLAR.kolon_sto_birim1_en, rs.getDouble(STOKLAR.kolon_sto_birim1_en));
                    cv.put(STOKLAR.kolon_sto_birim1_boy, rs.getDouble(STOKLAR.kolon_sto_birim1_boy));
                    cv.put(STOKLAR.kolon_sto_birim1_yukseklik, rs.getDouble(STOKLAR.kolon_sto_birim1_yukseklik));
                    cv.put(STOKLAR.kolon_sto_birim2_ad, rs.getString(STOKLAR.kolon_sto_birim2_ad));
                    cv.put(STOKLAR.kolon_sto_birim2_katsayi, rs.getDouble(STOKLAR.kolon_sto_birim2_katsayi));
                    cv.put(STOKLAR.kolon_sto_birim2_agirlik, rs.getDouble(STOKLAR.kolon_sto_birim2_agirlik));
                    cv.put(STOKLAR.kolon_sto_birim2_en, rs.getDouble(STOKLAR.kolon_sto_birim2_en));
                    cv.put(STOKLAR.kolon_sto_birim2_boy, rs.getDouble(STOKLAR.kolon_sto_birim2_boy));
                    cv.put(STOKLAR.kolon_sto_birim2_yukseklik, rs.getDouble(STOKLAR.kolon_sto_birim2_yukseklik));
                    cv.put(STOKLAR.kolon_sto_birim3_ad, rs.getString(STOKLAR.kolon_sto_birim3_ad));
                    cv.put(STOKLAR.kolon_sto_birim3_katsayi, rs.getDouble(STOKLAR.kolon_sto_birim3_katsayi));
                    cv.put(STOKLAR.kolon_sto_birim3_agirlik, rs.getDouble(STOKLAR.kolon_sto_birim3_agirlik));
                    cv.put(STOKLAR.kolon_sto_birim3_en, rs.getDouble(STOKLAR.kolon_sto_birim3_en));
                    cv.put(STOKLAR.kolon_sto_birim3_boy, rs.getDouble(STOKLAR.kolon_sto_birim3_boy));
                    cv.put(STOKLAR.kolon_sto_birim3_yukseklik, rs.getDouble(STOKLAR.kolon_sto_birim3_yukseklik));
                    cv.put(STOKLAR.kolon_sto_birim4_ad, rs.getString(STOKLAR.kolon_sto_birim4_ad));
                    cv.put(STOKLAR.kolon_sto_birim4_katsayi, rs.getDouble(STOKLAR.kolon_sto_birim4_katsayi));
                    cv.put(STOKLAR.kolon_sto_birim4_agirlik, rs.getDouble(STOKLAR.kolon_sto_birim4_agirlik));
                    cv.put(STOKLAR.kolon_sto_birim4_en, rs.getDouble(STOKLAR.kolon_sto_birim4_en));
                    cv.put(STOKLAR.kolon_sto_birim4_boy, rs.getDouble(STOKLAR.kolon_sto_birim4_boy));
                    cv.put(STOKLAR.kolon_sto_birim4_yukseklik, rs.getDouble(STOKLAR.kolon_sto_birim4_yukseklik));
                    cv.put(STOKLAR.kolon_sto_perakende_vergi, rs.getInt(STOKLAR.kolon_sto_perakende_vergi));
                    // The computed percentage columns are read with getDouble, while the raw tax
                    // fields go through getInt.
                    cv.put(STOKLAR.kolon_sto_perakende_vergi_oran, rs.getDouble(STOKLAR.kolon_sto_perakende_vergi_oran));
                    cv.put(STOKLAR.kolon_sto_toptan_vergi, rs.getInt(STOKLAR.kolon_sto_toptan_vergi));
                    cv.put(STOKLAR.kolon_sto_toptan_vergi_oran, rs.getDouble(STOKLAR.kolon_sto_toptan_vergi_oran));
                    cv.put(STOKLAR.kolon_sto_yer_kod, rs.getString(STOKLAR.kolon_sto_yer_kod));
                    cv.put(STOKLAR.kolon_sto_satis_dursun, rs.getInt(STOKLAR.kolon_sto_satis_dursun));
                    cv.put(STOKLAR.kolon_sto_siparis_dursun, rs.getInt(STOKLAR.kolon_sto_siparis_dursun));
                    cv.put(STOKLAR.kolon_sto_malkabul_dursun, rs.getInt(STOKLAR.kolon_sto_malkabul_dursun));
                    cv.put(STOKLAR.kolon_sto_alt_grup_no, rs.getInt(STOKLAR.kolon_sto_alt_grup_no));
                    cv.put(STOKLAR.kolon_sto_kategori_kodu, rs.getString(STOKLAR.kolon_sto_kategori_kodu));
                    cv.put(STOKLAR.kolon_sto_urun_sorkod, rs.getString(STOKLAR.kolon_sto_urun_sorkod));
                    cv.put(STOKLAR.kolon_sto_altgrup_kod, rs.getString(STOKLAR.kolon_sto_altgrup_kod));
                    cv.put(STOKLAR.kolon_sto_anagrup_kod, rs.getString(STOKLAR.kolon_sto_anagrup_kod));
                    cv.put(STOKLAR.kolon_sto_uretici_kodu, rs.getString(STOKLAR.kolon_sto_uretici_kodu));
                    cv.put(STOKLAR.kolon_sto_sektor_kodu, rs.getString(STOKLAR.kolon_sto_sektor_kodu));
                    cv.put(STOKLAR.kolon_sto_reyon_kodu, rs.getString(STOKLAR.kolon_sto_reyon_kodu));
                    cv.put(STOKLAR.kolon_sto_marka_kodu, rs.getString(STOKLAR.kolon_sto_marka_kodu));
                    cv.put(STOKLAR.kolon_sto_beden_kodu, rs.getString(STOKLAR.kolon_sto_beden_kodu));
                    cv.put(STOKLAR.kolon_sto_renk_kodu, rs.getString(STOKLAR.kolon_sto_renk_kodu));
                    cv.put(STOKLAR.kolon_sto_model_kodu, rs.getString(STOKLAR.kolon_sto_model_kodu));
                    cv.put(STOKLAR.kolon_sto_sezon_kodu, rs.getString(STOKLAR.kolon_sto_sezon_kodu));
                    cv.put(STOKLAR.kolon_sto_paket_kodu, rs.getString(STOKLAR.kolon_sto_paket_kodu));

                    // Each of these six flags is first read as text: NULL or an empty string
                    // stores 0, and anything else is read again with getInt. For example, "" gives
                    // 0 and "1" gives 1.
                    if(rs.getString(STOKLAR.kolon_sto_bedenli_takip) != null && !rs.getString(STOKLAR.kolon_sto_bedenli_takip).equals(""))
                    {
                        cv.put(STOKLAR.kolon_sto_bedenli_takip, rs.getInt(STOKLAR.kolon_sto_bedenli_takip));
                    }else {
                        cv.put(STOKLAR.kolon_sto_bedenli_takip,0);
                    }
                    if (rs.getString(STOKLAR.kolon_sto_renkDetayli) != null && !rs.getString(STOKLAR.kolon_sto_renkDetayli).equals(""))
                    {
                        cv.put(STOKLAR.kolon_sto_renkDetayli, rs.getInt(STOKLAR.kolon_sto_renkDetayli));
                    }else {
                        cv.put(STOKLAR.kolon_sto_renkDetayli,0);
                    }
                    if (rs.getString(STOKLAR.kolon_sto_pasif_fl) != null && !rs.getString(STOKLAR.kolon_sto_pasif_fl).equals(""))
                    {
                        cv.put(STOKLAR.kolon_sto_pasif_fl, rs.getInt(STOKLAR.kolon_sto_pasif_fl));
                    }else{cv.put(STOKLAR.kolon_sto_pasif_fl,0);}

                    if (rs.getString(STOKLAR.kolon_sto_SKT_fl) != null && !rs.getString(STOKLAR.kolon_sto_SKT_fl).equals("")) {
                        cv.put(STOKLAR.kolon_sto_SKT_fl, rs.getInt(STOKLAR.kolon_sto_SKT_fl));
                    }else{cv.put(STOKLAR.kolon_sto_SKT_fl,0);}

                    if (rs.getString(STOKLAR.kolon_sto_terazi_SKT) != null && !rs.getString(STOKLAR.kolon_sto_terazi_SKT).equals(""))
                    {
                        cv.put(STOKLAR.kolon_sto_terazi_SKT, rs.getInt(STOKLAR.kolon_sto_terazi_SKT));
                    }else{cv.put(STOKLAR.kolon_sto_terazi_SKT,0);}

                    if (rs.getString(STOKLAR.kolon_sto_RafOmru) != null && !rs.getString(STOKLAR.kolon_sto_RafOmru).equals(""))
                    {
                        cv.put(STOKLAR.kolon_sto_RafOmru, rs.getInt(STOKLAR.kolon_sto_RafOmru));
                    }else{cv.put(STOKLAR.kolon_sto_RafOmru,0);}

                    // Stock rows are matched by sto_kod; sto_Guid is stored but plays no part in
                    // the match. 0 inserts, 1 updates, and other values write nothing.
                    int stokKoduVarmi=mikroOfflineIslemleri.StokKoduVarmi(db,rs.getString(STOKLAR.kolon_sto_kod));
                    if(stokKoduVarmi==0)
                    {
                        db.insert(STOKLAR.kolon_TABLOADI, null, cv);
                    }else if(stokKoduVarmi==1)
                    {
                        db.update(STOKLAR.kolon_TABLOADI,cv, STOKLAR.kolon_sto_kod+"=?",new String[]{rs.getString(STOKLAR.kolon_sto_kod)});

                    }
                    Log.d(STOKLAR.kolon_TABLOADI, STOKLAR.kolon_TABLOADI + " Veri Eklendi : " + rs.getString(STOKLAR.kolon_sto_kod));

                }
                // Reached only when all sixteen sections finish; an SQLException in any of them
                // skips it.
                publishProgress(counter);

            } catch (SQLException e) {
                // An SQLException from any section stops the copy where it is, and tables already
                // written keep their new data.
                e.printStackTrace();
                // FALSE drives the failure toast in onPostExecute; the finally block still runs
                // before the value is returned.
                return false;
            } finally {
                // Closing stmt also closes its current ResultSet; SQLConnectionHelper.connection
                // itself stays open.
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Closes the SQLite database opened for this run; the helper objects created in
                // onCreate and in the tap handler are separate instances.
                if (dbhelper != null) {
                    dbhelper.close();
                }
            }
            // A normal finish returns null, which onPostExecute treats as success and answers with
            // no toast.
            return null;
        }
    }
}
