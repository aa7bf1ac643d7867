/*
 * Runs the login screen of a terminal app. On creation it loads server settings from a local
 * SQLite database, or opens the server-settings screen when none are stored. It then starts
 * background tasks that fill the company spinner from the server's database list, make sure the
 * remember-user table exists and restore the last user name. The login button runs a fixed chain
 * of gates: a non-empty company list, the device year, stored server settings, a connection test,
 * a company and terminal-number rule, an active terminal row, and finally a user and password
 * match on the server. Only when every gate passes does a background task load user permissions
 * and system parameters into static GlobalVariables fields, save the user name and open the next
 * screen. The screen can also download an app update once it has storage permission.
 */
package com.milavo.mikroandroid;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import com.milavo.mikroandroid.islemler.ApiService;
import com.milavo.mikroandroid.islemler.KullaniciOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
import com.milavo.mikroandroid.siniflar.UpdateApp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;

public class LoginActivity extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult by the user picker; onActivityResult matches
     * on it before copying the chosen user name into the user-name field.
     */
    static final int KullaniciAdi_request = 1;
    /**
     * CihazTarihiDogrumu compares the device clock's year with this value, and btnLogin refuses to
     * go on in any other year.
     */
    static final int icindeBulunulanYil = 2026;

    /**
     * Holds the update task started from btnGuncelle; each click with permission granted creates a
     * new one.
     */
    UpdateApp updateApp;
    Spinner cmbSirketler;

    Button btnKullaniciSec, btnLogin, btnGuncelle, btnSunucuAyar;
    EditText txtUserName, txtPassword;

    TextView txtIslemMesaji, txtTerminalNumarasi, txtDepoAdiElTerminali;
    /**
     * Request code sent by requestPermission and matched in onRequestPermissionsResult, which
     * starts the update only when both storage permissions come back granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Shared helper used by onCreate to look up the terminal's warehouse and by ParametreleriYukle
     * for every parameter read.
     */
    MikroIslemleri ws = new MikroIslemleri();

    /**
     * Chooses the connection type written to GlobalVariables.baglantiTipi: checked gives "uzak",
     * unchecked gives "yerel".
     */
    CheckBox chkUzakBaglanti;

    /**
     * Asks for confirmation instead of leaving at once. Because setCancelable(false) is set, only
     * the two buttons close the dialog: "Evet" finishes the activity and "Hayır" cancels the
     * dialog and stays on the login screen.
     */
    @Override
    public void onBackPressed() {

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setCancelable(false);
                alert.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
                alert.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });
                alert.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                final AlertDialog alert11 = alert.create();
        alert11.show();


    }

    /**
     * Wires the views, loads server settings, starts three background tasks and then attaches the
     * listeners. This method does not wait for any of the tasks before it reads GlobalVariables or
     * sets the field values further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.kullaniciAdiveSifreniziGiriniz), Toast.LENGTH_SHORT).show();

        cmbSirketler = findViewById(R.id.cmbSirketler);
        btnLogin = findViewById(R.id.btnLogin);
        btnKullaniciSec = findViewById(R.id.btnKullaniciSec);
        btnGuncelle = findViewById(R.id.btnGuncelle);
        btnSunucuAyar = findViewById(R.id.btnSunucuAyarlariLoginForm);

        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtPassword = (EditText) findViewById(R.id.txtPassword);

        txtTerminalNumarasi = findViewById(R.id.txtTerminalNumarasi);
        txtDepoAdiElTerminali = findViewById(R.id.txtDepoAdiTerminali);

        // Starting user name; kullaciHatirla may overwrite it with the last stored name or set it
        // again together with a default password.
        txtUserName.setText("1");

        // Opens the local SQLite helper at the db_version resource; every method in this class
        // that touches local data builds its own helper like this.
        SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version));
        SQLiteDatabase db = veriTabaniIslemlerimiz.getWritableDatabase();

        KullaniciOp kullaniciOp = new KullaniciOp();
        int sunucuKayitSayisi;
        // The stored server-record count decides the path. A positive count copies the settings
        // into GlobalVariables, and zero sends the user to SunucuAyarActivity to enter them. A
        // negative count would take neither branch.
        sunucuKayitSayisi = kullaniciOp.sunucuKayitSayisi(db);

        if (sunucuKayitSayisi > 0)
        {
            GlobalVariables.sunucuBilgileriniYukle(db);
        }
        else if (sunucuKayitSayisi == 0)
        {
            //Sunucu Dilaogu açacak olsak iyi olacak.
            Intent intent = new Intent(this, SunucuAyarActivity.class);
            startActivity(intent);
        }
        // Closed right after the check; each later step opens its own database instance.
        db.close();


        //Şirketleri Yükle
        TaskListener taskListener = () -> Sirketler();
        // Sirketler runs through GeneralAsyncTaskVoid and fills cmbSirketler. btnLogin treats an
        // empty spinner as a sign that the server could not be read.
        GeneralAsyncTaskVoid generalAsyncTaskVoid = new GeneralAsyncTaskVoid(this,LoginActivity.this,taskListener);
        generalAsyncTaskVoid.execute();

        chkUzakBaglanti = findViewById(R.id.chkUzakBaglanti);
        txtIslemMesaji = findViewById(R.id.txtIslemMesajiLogin);
        // The terminal number comes from GlobalVariables, which sunucuBilgileriniYukle above may
        // just have filled.
        txtTerminalNumarasi.setText("TERMINAL: "+ GlobalVariables.terminalNumarasi);

        //KULLANICIHATIRLA tablosunu var mı yok mu kontrol edelim. Yoksa oluşturalum tablosunu oluştaralım.
        TaskListener kullaniciHatirlaKontrolTaskListener = () -> KullaniciHatirlaTabloKontrol();
        // The table must exist before kullaciHatirla reads it and kullaciHatirlaKaydet writes it.
        // If it is missing, kullaciHatirla catches the exception and shows the setup toast rather
        // than failing.
        GeneralAsyncTaskVoid kullaniciHatirlaKontrolGeneralAsyncTaskVoid = new GeneralAsyncTaskVoid(this,LoginActivity.this,kullaniciHatirlaKontrolTaskListener);
        kullaniciHatirlaKontrolGeneralAsyncTaskVoid.execute();

        //Kullanıcı adı şifresini çağıralım
        TaskListener taskListenerHatirla = () -> kullaciHatirla();
        GeneralAsyncTaskVoid generalAsyncTaskVoidHatirla = new GeneralAsyncTaskVoid(this,LoginActivity.this,taskListenerHatirla);
        generalAsyncTaskVoidHatirla.execute();

        String varsayilanDepoNo;
        String varsayilanDepoAdi;
        // The terminal's default warehouse number is looked up first, and its name is then fetched
        // by that number for the label.
        varsayilanDepoNo = ws.TerminalDepoNo(GlobalVariables.terminalNumarasi);
        varsayilanDepoAdi = ws.DepoAdi(varsayilanDepoNo);
        txtDepoAdiElTerminali.setText(varsayilanDepoAdi);

        //Kullanıcı adı doluysa şifreye, boşsa kullanıcı adına odaklanılır.
        if (!txtUserName.getText().toString().equals(""))
        {
            txtPassword.requestFocus();
        }
        else
        {
            txtUserName.requestFocus();
        }

        // Opens CustomDialogActivity as a generic picker. The extras name the columns, table,
        // where clause, sort column and labels, and the where clause limits the list to active
        // users other than one fixed account. The choice comes back through onActivityResult under
        // KullaniciAdi_request.
        btnKullaniciSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, CustomDialogActivity.class);
                intent.putExtra("kolon1", "KULLANICIADI");
                intent.putExtra("kolon2", "DEPONO");
                intent.putExtra("kolon3", "REYONKODU");
                intent.putExtra("kolon4", "dbo.fn_KullaniciAdi(KULLANICIADI)");
                intent.putExtra("TabloAdi", "MBTKULLANICILAR");
                intent.putExtra("sqlWherecumlesi", " where AKTIF=1 and KULLANICIADI<>'mbt'");
                intent.putExtra("orderByAscKolonu", "KULLANICIADI");
                intent.putExtra("rehberBaslik", "Kullanıcı Seçimi Örn : *term*");
                intent.putExtra("label1", "Kullanıcı:");
                intent.putExtra("label2", "Depo:");
                intent.putExtra("label3", "Reyon:");
                intent.putExtra("label4", "Adı:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, KullaniciAdi_request);

            }
        });

        // Returns false for every key, so all key events go on to the field's normal handling and
        // this listener changes nothing.
        txtPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                return false;
            }
        });

        txtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only updates the status text when the password field loses focus; no loading
                // starts here, since that happens only after btnLogin passes its checks.
                if (hasFocus==false)
                {
                    txtIslemMesaji.setText("Yetkileriniz ve Parametreler yüklenecek lütfen bekleyiniz....");

                }
            }
        });

        btnGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without an active network the click does nothing. With both storage permissions
                // it starts UpdateApp on the configured download URL; otherwise it asks for them,
                // and onRequestPermissionsResult starts the same update after both are granted.
                if (isNetworkConnected()) {
                    if (checkPermission()) {
                        updateApp = new UpdateApp();
                        updateApp.setContext(LoginActivity.this);
                        updateApp.execute(getResources().getString(R.string.app_download_url));

                    } else {
                        requestPermission();
                    }
                }
            }
        });

        // Login gates run in order, and each failing gate returns or skips the rest, leaving its
        // reason in txtIslemMesaji or a toast. Later gates depend on values that earlier ones set
        // in GlobalVariables.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Şirket listesi boşsa sunucu ayarlarına gidilir.
                if (cmbSirketler.getCount()==0)
                {
                    // An empty spinner means Sirketler loaded no companies, for example after a
                    // failed connection, so the user is sent to server settings.
                    startActivity(new Intent(LoginActivity.this, SunucuAyarActivity.class));
                    return;
                }

                //Cihaz tarihi geçerli değilse işleme izin verilmez.
                if (CihazTarihiDogrumu()==false) {

                    Toast.makeText(getApplicationContext(), "Cihaz Tarihi Yanlış.....", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setText("Cihaz Tarihi Yanlış.....");
                    return;
                }

                // Stored globally before the connection test and the company-name rule below,
                // which reads it from GlobalVariables.
                GlobalVariables.secilenSirket = cmbSirketler.getSelectedItem().toString();

                txtIslemMesaji.setText("Yetkileriniz ve Parametreler yüklenecek lütfen bekleyiniz....");
                Toast.makeText(getApplicationContext(), "Lutfen bekleyiniz.....", Toast.LENGTH_SHORT).show();

                SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = veriTabaniIslemlerimiz.getWritableDatabase();

                KullaniciOp kullaniciOp = new KullaniciOp();
                int sunucuKayitSayisi;
                // Repeats the server-record check from onCreate, because the user may have entered
                // server settings since the screen opened.
                sunucuKayitSayisi = kullaniciOp.sunucuKayitSayisi(db);

                if (sunucuKayitSayisi > 0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);
                }
                else if (sunucuKayitSayisi == 0)
                {
                    //Sunucu Dilaogu açacak olsak iyi olacak.
                    Intent intent = new Intent(LoginActivity.this, SunucuAyarActivity.class);
                    startActivity(intent);
                }

                // With no server records the settings screen has already been opened and the rest
                // of the login is skipped; only the local database is closed at the end.
                if (sunucuKayitSayisi > 0)
                {

                    GlobalVariables.sunucuBilgileriniYukle(db);

                    //Uzak Bağlantı mı Yerel Bağlantı mı?
                    if (chkUzakBaglanti.isChecked()) {
                        // The connection type is set from the checkbox before the connection test
                        // runs.
                        GlobalVariables.baglantiTipi = "uzak";
                    } else {
                        GlobalVariables.baglantiTipi = "yerel";
                    }

                    //Veritabanı bağlantısı kontrol ediyoruz.
                    SQLConnectionHelper sqlConnectionHelper = SQLConnectionHelper.getInstance();
                    // A failed test closes the local database and stops here.
                    boolean baglantiVarMi = sqlConnectionHelper.testConnection();
                    if (baglantiVarMi == false) {
                        txtIslemMesaji.setText("Bu Veritabını ile çalışılamaz.");
                        db.close();
                        return;
                    }

                    // ORKA VERİTABANI LİSANSI KONTROLÜ - DATABASE TÜRÜNE GÖRE
                    ApiService apiService = new ApiService();

                    try {
                        // The terminal number must parse as an int for the company rule. For
                        // example, a selected company whose upper-cased name contains the fixed
                        // marker and terminal "6" gives a license warning and returns, while
                        // terminal "5" passes. A non-numeric number such as "T1" throws
                        // NumberFormatException, which is logged, and the rule is skipped.
                        int intTerminalNo = Integer.parseInt(GlobalVariables.terminalNumarasi);

                        // Eğer veritabanı ismi ORKA içeriyorsa ve terminal numarası 5'ten büyükse
                        if (GlobalVariables.secilenSirket != null && GlobalVariables.secilenSirket.toUpperCase().contains("ORKA") && intTerminalNo > 5) {
                             // Bu koşulda lisans gerekli
                            txtIslemMesaji.setText("Lisans Uyarısı: Bu veritabanı ve terminal numarası için lisans gereklidir.");
                            Toast.makeText(getApplicationContext(), "Lisans Uyarısı: Bu veritabanı ve terminal numarası için lisans gereklidir.", Toast.LENGTH_LONG).show();
                            return;
                        }


                    } catch (NumberFormatException e) {
                        // Terminal numarası sayıya çevrilemiyorsa
                        Log.e("LoginActivity", "Terminal numarası parse hatası: " + e.getMessage());
                    }

                    // Requires an active row for this terminal on the server before credentials
                    // are checked. On a credential match, OpenSecondActivityTask loads permissions
                    // and parameters and opens the next screen.
                    if (TerminalLisansiVarmi(GlobalVariables.terminalNumarasi) == false) {
                        txtIslemMesaji.setText("Terminal Lisans Hatası, Terminalinize ait lisans bulunmamaktadır.");
                        Toast.makeText(getApplicationContext(), "Terminal Lisans Hatası, Terminalinize ait lisans bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                    } else {

                        if (KullaniciGirisKontrol(txtUserName.getText().toString(), txtPassword.getText().toString()) == true) {
                            OpenSecondActivityTask task = new OpenSecondActivityTask();
                            task.execute(); // İş thread'i başlatır
                        } else {
                            Toast.makeText(getApplicationContext(), "Kullanici Adi Sifre Hatasi", Toast.LENGTH_SHORT).show();
                            txtIslemMesaji.setText("Kullanıcı adı ve Şifre Hatası");
                        }
                    }
                }

                // Closes the local database on every path that reaches here; the
                // connection-failure return closes it itself.
                db.close();

            }
        });

        // With stored server records it loads them and opens AyarlarActivity; with none it opens
        // SunucuAyarActivity so they can be created first.
        btnSunucuAyar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = veriTabaniIslemlerimiz.getWritableDatabase();

                KullaniciOp kullaniciOp = new KullaniciOp();
                int sunucuKayitSayisi;
                sunucuKayitSayisi = kullaniciOp.sunucuKayitSayisi(db);

                if (sunucuKayitSayisi > 0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);
                    Intent sunucuAyarActivity = new Intent(LoginActivity.this, AyarlarActivity.class);
                    startActivity(sunucuAyarActivity);
                }
                else if (sunucuKayitSayisi == 0)
                {
                    //Sunucu Dilaogu açacak olsak iyi olacak.
                    Intent intent = new Intent(LoginActivity.this, SunucuAyarActivity.class);
                    startActivity(intent);
                }
                db.close();


            }
        });

        // Keeps baglantiTipi in step with the checkbox on every toggle; btnLogin also sets it
        // again from the checkbox before testing, so both agree.
        chkUzakBaglanti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (chkUzakBaglanti.isChecked()) {
                        GlobalVariables.baglantiTipi = "uzak";
                    }
                    else
                    {
                        GlobalVariables.baglantiTipi = "yerel";

                    }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the user picker's result is handled. On RESULT_OK the chosen code arrives as
        // "secilenkod1" and replaces the user name, while a cancelled picker leaves the field as
        // it was.
        if (requestCode == KullaniciAdi_request) {
            if (resultCode == RESULT_OK) {
                txtUserName.setText(data.getStringExtra("secilenkod1"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //KULLANICIHATIRLA tablosunu var mı yok mu kontrol edelim. Yoksa oluşturalum tablosunu oluştaralım.
    private void KullaniciHatirlaTabloKontrol() {
        // Creates the remember-user table, with an autoincrement ID, PLASIYERKODU and SIFRE, only
        // when exactly one server record is stored; any other count shows the veriKayitEdilemedi
        // toast.
        SQLLiteVeritabaniIslemlerimiz dbHelper = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, null, getResources().getInteger(R.integer.db_version));
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        KullaniciOp kullaniciOp = new KullaniciOp();
        int sunucuKayitSayisi;
        sunucuKayitSayisi = kullaniciOp.sunucuKayitSayisi(db);

        // For example, a count of 1 loads the settings and creates the table if absent, while a
        // count of 0 or 2 only shows the toast.
        if (sunucuKayitSayisi ==1)
        {
            GlobalVariables.sunucuBilgileriniYukle(db);

            db.execSQL("CREATE TABLE IF NOT EXISTS KULLANICIHATIRLA (ID INTEGER PRIMARY KEY AUTOINCREMENT,PLASIYERKODU TEXT,SIFRE TEXT)");
        }
        else
        {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.veriKayitEdilemedi), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the remembered rows newest ID first and puts the first row's PLASIYERKODU into the
     * user-name field. With no rows it fills the default user and password and shows the setup
     * toast, and any exception, such as a missing table, shows the same toast and logs.
     */
    private void kullaciHatirla() {
        try {
            SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
            SQLiteDatabase db = veriTabaniIslemlerimiz.getWritableDatabase();

            String sorgu = "SELECT * FROM KULLANICIHATIRLA " +
                    "ORDER BY ID DESC";

            Cursor mCursor = db.rawQuery(sorgu, null);
            // moveToFirst is needed before reading, because a fresh cursor sits before the first
            // row.
            if (mCursor != null && mCursor.getCount() != 0) {
                mCursor.moveToFirst();

                txtUserName.setText(mCursor.getString(mCursor.getColumnIndexOrThrow("PLASIYERKODU")));
            } else {
                txtUserName.setText("1");
                txtPassword.setText("00");
                Toast.makeText(getApplicationContext(), "Kurulum Sayfasina yonlendirileceksiniz. Devam ediniz.", Toast.LENGTH_SHORT).show();
            }
            if (mCursor != null) {
                mCursor.close();
            }
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Kurulum Sayfasina yonlendirileceksiniz. Devam ediniz.", Toast.LENGTH_SHORT).show();
            Log.d("KULLANICI HATIRLA", "KAYIT OKUMA HATASI");
        }
    }

    /**
     * Deletes every row and then inserts the current user name with an empty password, so the
     * table keeps just the last login name and never the password. It runs last in
     * OpenSecondActivityTask, so it is reached only after the credential check has passed and
     * loading did not throw.
     */
    private void kullaciHatirlaKaydet() {

        try {
            SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
            SQLiteDatabase db = veriTabaniIslemlerimiz.getWritableDatabase();

            String sorgu = "DELETE FROM KULLANICIHATIRLA";
            db.execSQL(sorgu);

            // Values are bound through the Object array rather than joined into the SQL text.
            db.execSQL("INSERT INTO KULLANICIHATIRLA (PLASIYERKODU,SIFRE)" +
                    " VALUES " +
                    "(?,?)",
                    new Object[]{txtUserName.getText().toString(), ""});

        } catch (Exception e) {
            Log.d("KULLANICIHATIRLA KAYDET", "BASARISIZ");
        }
    }

    /**
     * Returns true when the server has at least one active row for the terminal number in
     * GlobalVariables. Each row read overwrites terminalLisansNumarasi, so the last row's LISANSNO
     * is kept. Any exception gives false, and the shared connection is closed in finally on every
     * path.
     */
    private boolean TerminalLisansiVarmi(String terminalNo) {
        boolean result = false;

        try {
            Connection conn = SQLConnectionHelper.getConnection();

            Statement stmt = conn.createStatement();
            // A server slower than 30 seconds makes executeQuery throw, which the catch turns into
            // false.
            stmt.setQueryTimeout(30); // 30 second timeout
            ResultSet rs = stmt.executeQuery("SELECT * FROM MBTTERMINALLER  WITH (NOLOCK) WHERE TERMINALNO='"+ GlobalVariables.terminalNumarasi+"' AND AKTIF=1");


            SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));

            boolean lisansVar = false;
            // For example, two active rows give true and keep the LISANSNO of the second; zero
            // rows leave result false and terminalLisansNumarasi untouched.
            while (rs.next()) {
                GlobalVariables.terminalLisansNumarasi = rs.getString("LISANSNO");
                lisansVar = true;
            }

            rs.close();
            stmt.close();
            result = lisansVar;
        } catch (Exception e) {
            Log.e("LoginActivity", "TerminalKontrol Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return result;
    }

    /**
     * True when the system reports any active network; it does not test whether a server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Results come back in the order requestPermission listed them, with index 0 for write and
     * index 1 for read. When both are granted the update starts, and an empty result array, which
     * a cancelled request gives, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadExternalstorrage = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && ReadExternalstorrage) {
                        UpdateApp app = new UpdateApp();
                        app.setContext(LoginActivity.this);
                        app.execute(getResources().getString(R.string.app_download_url));
                    }
                }
                break;
        }
    }

    /**
     * Both storage permissions must already be granted; either one missing sends btnGuncelle to
     * requestPermission.
     */
    private boolean checkPermission() {
        int result0 = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);


        return result0 == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Lists the databases from the prefixed VERI_TABANLARI table, highest code first, and selects
     * the one matching GlobalVariables.sirket with the prefix and "_" removed. For example, prefix
     * "P" with sirket "P_ABC" selects the entry "ABC", and with no match index 0, the first entry,
     * stays selected. On any exception the spinner keeps no adapter and stays empty, which makes
     * btnLogin redirect to server settings.
     */
    private void Sirketler() {
        try {
            Connection conn = SQLConnectionHelper.getConnection();
            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery("SELECT *  FROM " + GlobalVariables.mikroVeritabaniAdiOnEk + "..VERI_TABANLARI WITH (NOLOCK) order by db_KOD DESC");

            SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));

            int selectableIndex = 0;
            int i = 0;
            ArrayList<String> arrayList = new ArrayList<>();

            while (rs.next()) {
                String sirket = rs.getString("DB_kod");
                String girisYapilacakDepoNo = GlobalVariables.sirket.replace(GlobalVariables.mikroVeritabaniAdiOnEk + "_", "");
                arrayList.add(sirket);

                if (sirket.equals(girisYapilacakDepoNo)) {
                    selectableIndex = i;
                }
                i++;
            }

            rs.close();
            stmt.close();

            // The adapter is built only after all rows are read, so a failure partway leaves the
            // spinner without new entries.
            ArrayAdapter codeAdapter = new ArrayAdapter(LoginActivity.this, android.R.layout.simple_spinner_item, arrayList);
            cmbSirketler.setAdapter(codeAdapter);
            cmbSirketler.setSelection(selectableIndex);

        } catch (Exception e) {
            Log.e("LoginActivity", "Sirketler Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Looks up one active user matching both the name and the password through bound parameters.
     * On a match it copies that row's defaults, such as warehouse, printers, shelf, document
     * series prefix, cost center and opening form, into GlobalVariables. It returns true only when
     * a row was found; an exception logs and returns false.
     */
    private Boolean KullaniciGirisKontrol(String girisYapanKullaniciAdi, String girisYapanKullaniciSifre) {
        boolean result = false;

        try {
            // Cleared first, so a failed or erroring check leaves no earlier user's name and
            // password in the globals.
            GlobalVariables.girisYapanKullaniciAdi = "";
            GlobalVariables.girisYapanKullaniciSifre = "";

            Connection conn = SQLConnectionHelper.getConnection();
            PreparedStatement stmt = conn.prepareStatement("SELECT TOP 1 * FROM MBTKULLANICILAR WITH (NOLOCK) WHERE KULLANICIADI=? and SIFRE=? and AKTIF=1");
            stmt.setQueryTimeout(30);
            stmt.setString(1, girisYapanKullaniciAdi);
            stmt.setString(2, girisYapanKullaniciSifre);

            ResultSet rs = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz veriTabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));

            boolean kullaniciBulundu = false;
            while (rs.next()) {
                kullaniciBulundu = true;
                GlobalVariables.girisYapanKullaniciAdi = girisYapanKullaniciAdi;
                GlobalVariables.girisYapanKullaniciSifre = girisYapanKullaniciSifre;
                GlobalVariables.kullaniciVarsayilanDepoNo = rs.getInt("DEPONO");
                GlobalVariables.kullaniciVarsayilanEtiketYazici = rs.getString("VARSAYILANETIKETYAZICISI");
                GlobalVariables.kullaniciVarsayilanEvrakYazici = rs.getString("VARSAYILANEVRAKYAZICISI");
                GlobalVariables.kullaniciVarsayilanReyonNo = rs.getString("REYONKODU");
                GlobalVariables.kullanilacakEvrakSeriEk = rs.getString("EVRAKSERIONEK");
                GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi = rs.getString("SORUMLULUKMERKEZI");
                GlobalVariables.kullaniciAcilisFormu = rs.getString("ACILISFORMU");

                // A NULL series prefix becomes "", so later readers of this global always get a
                // string.
                if (GlobalVariables.kullanilacakEvrakSeriEk == null) {
                    GlobalVariables.kullanilacakEvrakSeriEk = "";
                }
            }

            rs.close();
            stmt.close();
            result = kullaniciBulundu;

        } catch (Exception e) {
            Log.e("LoginActivity", "KullaniciGirisKontrol Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return result;
    }

    /**
     * Maps server system parameters to GlobalVariables, passing "-1" as the second argument on
     * every read. Most flags are true only for an exact, case-sensitive "E"; TERAZIBARKODUVARMI
     * needs "1" and SERINOELTERMINALINEGORE needs "EVET". Any other returned text, "-1" included,
     * gives false, and some text parameters are copied as returned.
     */
    private void ParametreleriYukle() {

        //Terazi Barkodu
        GlobalVariables.teraziBarkodu = ws.parametreDegerOku("TERAZIBARKODU", "-1");

        //Dinamik Depo Lisansı Var Mı ?
        if (ws.DinamikDepoLisansiVarmi()) {
            GlobalVariables.dinamikDepoAktif = true;
        } else {
            GlobalVariables.dinamikDepoAktif = false;
        }


        //Üretim Lisansı Var Mı ?
        if (ws.UretimLisansiVarmi()) {
            GlobalVariables.uretimAktif = true;
        } else {
            GlobalVariables.uretimAktif = false;
        }

        GlobalVariables.lisansPaketi = ws.LisansPaketi();

        //Tedarikçi Parti / Lot Kullanılsınmı
        if ("E".equals(ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTGIRILSIN.toString(), "-1"))) {
            GlobalVariables.TEDARIKCIPARTILOTGIRILSIN = true;
            GlobalVariables.TEDARIKCIPARTILOTTABLOSU = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTTABLOSU.toString(), "-1");
            GlobalVariables.TEDARIKCIPARTILOTKOLONU = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTKOLONU.toString(), "-1");
        } else {
            GlobalVariables.TEDARIKCIPARTILOTGIRILSIN = false;
            GlobalVariables.TEDARIKCIPARTILOTTABLOSU = "";
            GlobalVariables.TEDARIKCIPARTILOTKOLONU = "";
        }

        //Sayım Kloonunda Miktar Göstermeyelim mi?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SAYIMMIKTAR.toString(), "-1").equals("E")) {
            GlobalVariables.sayimMiktar = true;
        } else {
            GlobalVariables.sayimMiktar = false;
        }

        //Yer Değiştirmede Kullanıcının Girmiş Olduğu Miktar Netsisde Var Olan Adrestenmi Çıkacak. Yoksa Adres Listesi Getireceğiz.
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.YERDEGISTIRMEMIKTAR.toString(), "-1").equals("E")) {
            GlobalVariables.yerDegistirmeMiktar = true;
        } else {
            GlobalVariables.yerDegistirmeMiktar = false;
        }

        //Sipariş Toplama Screen'de Adres Depomuz varmı yokmu kontrol edip, ona göre işlem ywapalım.
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SIPARISTOPLAMA.toString(), "-1").equals("E")) {
            GlobalVariables.siparisToplamaMiktar = true;
        } else {
            GlobalVariables.siparisToplamaMiktar = false;
        }

        //İrsaliye Miktar Göstermeyelim mi?
        if ("E".equals(ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.IRSALIYEMIKTAR.toString(), "-1"))) {
            GlobalVariables.irsaliyeMiktar = true;
        } else {
            GlobalVariables.irsaliyeMiktar = false;
        }

        //Terazi Uygulaması Varmı Yokmu
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.TERAZIBARKODUVARMI.toString(), "-1").equals("1")) {
            GlobalVariables.teraziBarkoduUygulamasiVarmi = true;
        } else {
            GlobalVariables.teraziBarkoduUygulamasiVarmi = false;
        }

        //Seri no el terminaline göremi. E ise mal kabulde girişe düştüğünde malı seçtiğn tempolardaki seri noları getir..
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SERINOELTERMINALINEGORE.toString(), "-1").equals("EVET")) {
            GlobalVariables.seriNoElterminalineGoremi = true;
        } else {
            GlobalVariables.seriNoElterminalineGoremi = false;
        }

        //Kullanıcı Varsayılan Depo No Opsun Mu?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.VARSAYILANADRESDEPONOOLSUN.toString(), "-1").equals("E")) {
            GlobalVariables.varsayilanAdresDepoNoOlsun = true;
        } else {
            GlobalVariables.varsayilanAdresDepoNoOlsun = false;
        }

        //Kullanıcı Varsayılan Depo No Çıkış Yaptığımızda varsayılan Depo No Olsun mu ?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.VARSAYILANADRESDEPONOOLSUNCIKIS.toString(), "-1").equals("E")) {
            GlobalVariables.varsayilanAdresDepoNoOlsunCikis = true;
        } else {
            GlobalVariables.varsayilanAdresDepoNoOlsunCikis = false;
        }

        //Mal Kabulde Siparişe göre miktar kontrolü_Tolerans değeri
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALKABULTOLERANS.toString(), "-1").equals("")) {
            GlobalVariables.malKabulTolerans = 0.00;
        } else {
            String toleransDegeri = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALKABULTOLERANS.toString(), "-1");
            // The second read is checked for empty again, since it is a separate call from the one
            // in the if above.
            toleransDegeri = toleransDegeri.equals("") == true ? "0" : toleransDegeri;
            GlobalVariables.malKabulTolerans = Double.valueOf(toleransDegeri);
        }

        //Mal Çıkışta Siparişe göre miktar kontrolü_Tolerans değeri
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALSEVKIYATTOLERANS.toString(), "-1").equals("")) {
            // Same empty-to-zero and parse rule as the goods-receipt tolerance, applied to the
            // shipment tolerance.
            GlobalVariables.malSevkTolerans = 0.00;
        } else {
            String toleransDegeri = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALSEVKIYATTOLERANS.toString(), "-1");
            toleransDegeri = toleransDegeri.equals("") == true ? "0" : toleransDegeri;
            GlobalVariables.malSevkTolerans = Double.valueOf(toleransDegeri);
        }

        //Mal Depo Arası Çıkışta Siparişe göre miktar kontrolü_Tolerans değeri
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALDEPOLARARASISEVKTOLERANS.toString(), "-1").equals("")) {
            // Same rule again, for transfers between warehouses.
            GlobalVariables.malDepolarArasiSevkTolerans = 0.00;
        } else {
            String toleransDegeri = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MALDEPOLARARASISEVKTOLERANS.toString(), "-1");
            toleransDegeri = toleransDegeri.equals("") == true ? "0" : toleransDegeri;
            GlobalVariables.malDepolarArasiSevkTolerans = Double.valueOf(toleransDegeri);
        }

        //Çıkış İrsaliyesi Varsayılan Seri
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.CIKISIRSALIYESIVARSAYILANSERI.toString(), "-1").equals("")) {
            // An empty value is kept as ""; anything else is stored exactly as a second read
            // returns it.
            GlobalVariables.CIKISIRSALIYESIVARSAYILANSERI = "";
        } else {
            GlobalVariables.CIKISIRSALIYESIVARSAYILANSERI = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.CIKISIRSALIYESIVARSAYILANSERI.toString(), "-1");
        }

        //Sipariş Toplamada Sipariş Farklı Müşteri Olsada Tek Sipariş Gibi Toplansın mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SIPARISTOPLAMAFARKLIMUSTERIIZIN.toString(), "-1").equals("E")) {
            GlobalVariables.SIPARISTOPLAMAFARKLIMUSTERIIZIN = true;
        } else {
            GlobalVariables.SIPARISTOPLAMAFARKLIMUSTERIIZIN = false;
        }

        //Mal kabulde yerleştirme yaparken bölge önerilsin mi?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEONERILSIN.toString(), "-1").equals("E")) {
            GlobalVariables.BOLGEONERILSIN = true;
        } else {
            GlobalVariables.BOLGEONERILSIN = false;
        }

        //Mal kabulde Bölge Yerleştirmesi Zorunlu olsunmu ?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEYERLESTIRMEZORUNLU.toString(), "-1").equals("E")) {
            GlobalVariables.BOLGEYERLESTIRMEZORUNLU = true;
        } else {
            GlobalVariables.BOLGEYERLESTIRMEZORUNLU = false;
        }

        //Mikro Dinamik Tablodan tan qatsına bulması için qerekli dinamik tablo
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEILISKITABLOSU.toString(), "-1").equals("")) {
            GlobalVariables.BOLGEILISKITABLOSU = "";
        } else {
            GlobalVariables.BOLGEILISKITABLOSU = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEILISKITABLOSU.toString(), "-1");
        }

        //Mikro Stok Taındaki kolon veya dinamik tabloda bölge kolanu
        if ("".equals(ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEKOLONU.toString(), "-1"))) {
            GlobalVariables.BOLGEKOLONU = "";
        } else {
            GlobalVariables.BOLGEKOLONU = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.BOLGEKOLONU.toString(), "-1");
        }

        //Gelen Nakliyede Terminaldeki Varsayılan Depo Aktarıldaki Depo ile eşleştorilsin mi?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.GELENNAKLIYEDEPOKISIT.toString(), "-1").equals("")) {
            GlobalVariables.GELENNAKLIYEDEPOKISIT = "";
        } else {
            GlobalVariables.GELENNAKLIYEDEPOKISIT = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.GELENNAKLIYEDEPOKISIT.toString(), "-1");
        }

        //Adres Yer Değiştirmede UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALIADRESYERDEGISTIRME.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALIADRESYERDEGISTIRME = true;
        } else {
            GlobalVariables.UEMIKTARKAPALIADRESYERDEGISTIRME = false;
        }

        //Depolar Arası Sevk İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALIDEPOLARARASISEVK.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALIDEPOLARARASISEVK = true;
        } else {
            GlobalVariables.UEMIKTARKAPALIDEPOLARARASISEVK = false;
        }

        //İrsaliye İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALIIRSALIYE.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALIIRSALIYE = true;
        } else {
            GlobalVariables.UEMIKTARKAPALIIRSALIYE = false;
        }

        //Sipariş Toplama İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALISIPARISTOPLAMA.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALISIPARISTOPLAMA = true;
        } else {
            GlobalVariables.UEMIKTARKAPALISIPARISTOPLAMA = false;
        }

        //Sayım İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALISAYIM.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALISAYIM = true;
        } else {
            GlobalVariables.UEMIKTARKAPALISAYIM = false;
        }

        //Nakliye İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALINAKLIYE.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALINAKLIYE = true;
        } else {
            GlobalVariables.UEMIKTARKAPALINAKLIYE = false;
        }

        //Stok Virman İşlemlerinde UE Miktar Kapatalım Mı?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.UEMIKTARKAPALISTOKVIRMAN.toString(), "-1").equals("E")) {
            GlobalVariables.UEMIKTARKAPALISTOKVIRMAN = true;
        } else {
            GlobalVariables.UEMIKTARKAPALISTOKVIRMAN = false;
        }

        //Sipariş Sevk Toleransını Aşmadan da işleme devam ederken mesaj verelim mi ?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SIPARISSEVKTOLERANSMESAJCIKSINMI.toString(), "-1").equals("E")) {
            GlobalVariables.SIPARISSEVKTOLERANSMESAJCIKSINMI = true;
        } else {
            GlobalVariables.SIPARISSEVKTOLERANSMESAJCIKSINMI = false;
        }

        //Otomatik Parti / Lot Oluşturma
        GlobalVariables.OTOMATIKPARTILOTPARAMETRESI = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.OTOMATIKPARTILOTPARAMETRESI.toString(), "-1");

        //Otomatik Seri Aç
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.OTOMATIKSERITANIMA.toString(), "-1").equals("E")) {
            GlobalVariables.OTOMATIKSERITANIMA = true;
        } else {
            GlobalVariables.OTOMATIKSERITANIMA = false;
        }

        //Otomatik Sipariş Sevk Onaylı Olsun mu?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SIPARISSEVKONAYLI.toString(), "-1").equals("E")) {
            GlobalVariables.SIPARISSEVKONAYLI = true;
        } else {
            GlobalVariables.SIPARISSEVKONAYLI = false;
        }

        //Otomatik Sipraiş Kabul Onaylı Olsun mu?
        if (ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SIPARISKABULONAYLI.toString(), "-1").equals("E")) {
            GlobalVariables.SIPARISKABULONAYLI = true;
        } else {
            GlobalVariables.SIPARISKABULONAYLI = false;
        }

        //Magaza Ek Veri Ekranında Dinamik Tabloyla İlgili Filtreme işleminin kriteri.
        GlobalVariables.MAGAZADATEKKRITER = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MAGAZADATEKKRITER.toString(), "-1");

        //Sıcak Satış Ek Veri Ekranında Dinamik Tabloyla İlgili Filtreme işleminin kriteri.
        GlobalVariables.SICAKSATISEKKRITER = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.SICAKSATISEKKRITER.toString(), "-1");

        //FIFO Stok Adresden Sevk zorunlu mu?
        GlobalVariables.FIFOSTOKADRESSEVKZORUNLU = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.FIFOSTOKADRESSEVKZORUNLU.toString(), "-1");


    }

    private void KullaniciYetkileriniYukle()
    {
        // Loads the permissions for whatever name is in the user-name field when the background
        // task runs, which is the name just checked by KullaniciGirisKontrol.
        Terminal_KullaniciYetkileri terminalKullaniciYetkileri = new Terminal_KullaniciYetkileri();
        terminalKullaniciYetkileri.KullaniciYetkileriniYukle(txtUserName.getText().toString());
    }

    /**
     * Shows a non-cancellable progress dialog while Guncelle queues the download in the
     * background, and dismisses it in onPostExecute. Guncelle returns true as soon as the download
     * is queued, so the dialog closes before the file has arrived.
     */
    class VersiyonGuncellemeIslemleri extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LoginActivity.this);
            dialog.setMessage("Güncelleme yapılırken Lütfen Bekleyiniz.....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            boolean sonuc = true;

            sonuc = Guncelle();

            // When the first call reports false, Guncelle is called once more and its result is
            // ignored, so the value returned is that of the first call.
            if (sonuc == true) {
                btnGuncelle.setVisibility(View.INVISIBLE);
            } else {
                //Tekrar Yapalım
                Guncelle();
            }

            return sonuc;
        }

        private boolean Guncelle() {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse("https://updates.example/Android/V17/Enterprise/app.apk");

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The download id returned by enqueue is captured by the receiver below to locate the
            // finished file.
            final long id = downloadManager.enqueue(request);

            final BroadcastReceiver br = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // On completion it builds an ACTION_VIEW intent for the downloaded file with
                    // the package-archive MIME type and sends it with sendBroadcast.
                    if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(downloadManager.getUriForDownloadedFile(id),
                                "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // broadcast for installing app ready
                        context.sendBroadcast(install);
                    }
                }
            };
            // Registered on the activity's context, so the receiver is tied to this activity.
            registerReceiver(br, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            return true;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);

        }
    }

    /**
     * Checks the credentials through WSOtomasyon and opens AcilisYeniActivity on success. The
     * progress dialog is dismissed in onPostExecute whatever the result.
     */
    class backRoundOperationOturumAcWebService extends AsyncTask<Void,Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LoginActivity.this);
            dialog.setMessage("Oturum acilirken bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            boolean sonuc;

            WSOtomasyon wsOtomasyon = new WSOtomasyon();
            // The values are read from the text fields when doInBackground runs, not when the task
            // is created.
            sonuc = wsOtomasyon.KullaniciGirisKontrol(txtUserName.getText().toString(),txtPassword.getText().toString());

            if (sonuc == true)
            {
                startActivity(new Intent(LoginActivity.this, AcilisYeniActivity.class));
            }

            return sonuc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);

        }
    }

    @Deprecated class backRoundOperationOturumSQL extends AsyncTask<Void,Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LoginActivity.this);
            dialog.setMessage("Oturum acilirken bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            boolean sonuc;

            sonuc = KullaniciGirisKontrol(txtUserName.getText().toString(),txtPassword.toString().toString());

            if (sonuc == true)
            {
                startActivity(new Intent(LoginActivity.this, AcilisYeniActivity.class));
            }

            return sonuc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);

        }
    }

    /**
     * Static, so it can be called without an activity instance. It returns false as soon as the
     * clock's year differs from icindeBulunulanYil; for example, a clock a year ahead or behind
     * fails the first check and never reaches the second. Otherwise it compares the current moment
     * with a Calendar set to the first day of that year.
     */
    public static boolean CihazTarihiDogrumu()
    {
        boolean donusDegeri = true;
        // Şu anki tarihi al
        Calendar currentDate = Calendar.getInstance();

        // Yalnızca yıl kontrolü
        if (currentDate.get(Calendar.YEAR) != icindeBulunulanYil) {
            donusDegeri = false;
            return donusDegeri;
        }

        // Yıl geçerliyse, daha ileri bir tarih kontrolü
        Calendar minAllowedDate = Calendar.getInstance();
        // set() with year, month and day changes only those fields, so the hour, minute and
        // millisecond of this Calendar's creation moment remain.
        minAllowedDate.set(icindeBulunulanYil, Calendar.JANUARY, 1); // 1 Ocak 2026

        // Cihaz tarihi 1 Ocak 2026'dan küçükse
        if (currentDate.before(minAllowedDate)) {
            donusDegeri = false;
            return donusDegeri;
        }

        return donusDegeri;
    }

    /**
     * Shows a non-cancellable dialog while the background step loads permissions, then parameters,
     * then saves the remembered user, in that order. Exceptions are printed and swallowed, so
     * onPostExecute always closes the dialog and opens AcilisYeniActivity, even if loading stopped
     * partway.
     */
    private class OpenSecondActivityTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LoginActivity.this);

            progressDialog.setMessage("Kullanıcı yetkileriniz ve Sistem Parametreleriniz yükleniyor.....");
            progressDialog.setCancelable(false); // Kullanıcı iptal edemesin
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                KullaniciYetkileriniYukle();
                ParametreleriYukle();
                kullaciHatirlaKaydet();
            } catch (Exception e) {
                // İşlem sırasında bir hata oluşursa burada ele alabilirsiniz.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // İşlemler tamamlandıktan sonra, ikinci ekrana yönlendirme işlemi yapılıyor.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Opened unconditionally once the background work ends; the credential check has
            // already been done by btnLogin.
            Intent intent = new Intent(LoginActivity.this, AcilisYeniActivity.class);
            startActivity(intent);
        }
    }
}
