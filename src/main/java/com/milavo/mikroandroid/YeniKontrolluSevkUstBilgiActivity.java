/*
 * Builds and drives the header screen for a STOK_HAREKETLERI document that is keyed by a series
 * string and a sequence number, and that can be tied to orders from SIPARISLER. Most state is held
 * in public static fields, so the values already in them when onCreate runs (type codes, depot,
 * selected orders, siparisMaster) shape the screen, and the values gathered here stay readable by
 * the activities it starts. EvrakUstBilgiYuklemeIslemleri wires the views, picks or restores the
 * numbers, and chains GeneralAsyncTaskVoid runs that fill the template and printer spinners.
 * EkranSiparisToplama copies order data into the fields, and EvrakUstBilgileriYukle checks whether
 * the current numbers match an existing document, filling and locking the inputs when they do.
 * EvrakSipariseBaglimi can switch to an earlier document tied to the same order, and onBackPressed
 * clears the shared state before finishing.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;
import com.milavo.mikroandroid.siniflar.SecilenSiparisler;
import com.milavo.mikroandroid.siniflar.SiparisMaster;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class YeniKontrolluSevkUstBilgiActivity extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult for the sorumluluk merkezi (7), plasiyer (6)
     * and proje (9) lookups; they must stay distinct so each returned result can be matched to the
     * lookup that opened it.
     */
    static final int SM_request = 7;
    static final int Plasiyer_request = 6;
    static final int Proje_request = 9;
    /**
     * Static fields outlive any single instance of this activity and can be read by any class in
     * the package; onBackPressed puts most of them back to their defaults, which are empty
     * strings, 0 or false, with yeniEvrakmi back to true.
     */
    public static Boolean stokBulundumu=false;
    /**
     * Stays true until EvrakUstBilgileriYukle finds that the current numbers belong to a stored
     * document. While true, the number-generation calls run and the focus listener on the series
     * field reloads the header.
     */
    public static Boolean yeniEvrakmi = true;
    public static String gelenMusteriKodu = "";
    public static int islemYapilanDepoNo;
    public static String gelenEvrakSeri = "";
    public static int gelenEvrakSira;
    public static int gelen_sip_tip = 0;
    public static int gelen_sip_cins = 0;
    public static int gelen_sth_tip = 0;
    public static int gelen_sth_cins = 0;
    public static int gelen_sth_evraktip = 0;
    public static int gelen_sth_normal_iade = 0;
    public static int gelen_sth_disticaret_turu = 0;
    public static int gelen_sip_dovizcinsi = 0;
    public static int gelen_sth_doviz_cinsi = 0;
    public static String evrakTipi = "";
    public static String normalIade = "";
    public static String girisCikisTipi = "";
    public static int sth_nakliyedeposu = 0;
    public static int sth_nakliyedurumu = 0;
    public static String ParcaliSevkiyatKodu = "";
    public static Boolean siparisToplama = false;
    public static String eximKodu = "";
    public static String evraktarihi = "";
    public static String belgeTarihi = "";
    public static String gelenBelgeNo = "";
    public static String gelenUnvan = "";
    public static int gelenAdresNo;
    public static String gelenPlasiyerKodu = "";
    public static String gelenProjeKodu = "";
    public static String gelenSorumlulukMerkezi = "";
    public static String gelenSablonEvrakTipi = "";
    /**
     * Element 0 supplies the order numbers for the currency and exim lookups and for the
     * linked-document query. onCreate calls size() on this list before its null check, so it must
     * already be set when the screen opens.
     */
    public static ArrayList<SecilenSiparisler> secilenSiparislers;
    public static SiparisMaster siparisMaster;
    /**
     * These instance fields are only reset in onBackPressed; cevrim goes back to 1 and kutuMiktari
     * to "1".
     */
    public int sto_detay_takip=0;
    public float cevrim=1;
    public Boolean siparisToplamaYapilmismi =false;
    String MbtTakipNoAna="";
    Boolean uniqueEtiketMi=false;
    String uniqueEtiketBarkodu="";
    String kutuMiktari="1";
    String etiketDepoNo="0";
    String etiketAdresKodu ="";
    String etiketAdrestekiMiktar="0";
    /**
     * Set true once onCreate has wired everything. When it is already true at start-up, the stored
     * gelenEvrakSeri and gelenEvrakSira are shown instead of new numbers being generated, and
     * EkranSiparisToplama is skipped.
     */
    public static boolean ekranYuklendimi= false;
    public static String sip_Exp_Imp_Kodu = "";
    /**
     * When true, onCreate shows the stored numbers instead of generating new ones, and
     * EvrakSipariseBaglimi asks no question even if a linked document exists.
     */
    public static boolean irsaliyeyeDevamEdecekmi = false;

    /**
     * Set at the end of Yazicilar and Sablonlar whether the query worked or not, so each list is
     * queried at most once per instance.
     */
    private boolean isDataLoadedYazicilar = false;
    private boolean isDataLoadedSablonlar = false;

    Button btnEvrakGeri;
    Button btnEvrakYeni;
    Button btnEvrakIleri;
    Button btnEvrakYazdir;
    Button btnIslemeGec;
    Button btnSatirKontroleri;
    Button btnYuklemeBilgileri;

    TextView txtEvrakSeriEvrakUstBilgiStokHar;
    TextView txtEvrakSiraEvrakUstBilgiStokHar;
    EditText txtDepoSec;
    EditText txtCariSec;
    EditText txtCariAdresSec;
    EditText txtPlasiyerSec;
    EditText txtSMSec;
    EditText txtProjeSec;
    EditText txtDovizSec;
    EditText txtBelgeNo;
    EditText dtpEvrakTarihi;
    EditText dtpBelgeTarihi;

    ImageView imgEvrakTarihiSec;
    ImageView imgBelgeTarihiSec;
    ImageView imgPlasiyerSec;
    ImageView imgSMSec;
    ImageView imgProjeSec;

    TextView lblCariUnvan;
    TextView lblCariAcikAdres;
    TextView lblDepoAdi;
    TextView lblPlasiyerAdi;
    TextView lblSecilenDovizKodu;

    Spinner cmbYazicilar;
    Spinner cmbSablonlar;


    static final int DATE_DIALOG_ID = 999;
    /**
     * Single helper instance used for all name lookups, header reads and lock checks in this
     * class; some steps still create a separate MikroIslemleri for number generation.
     */
    MikroIslemleri ws = new MikroIslemleri();

    /**
     * Filled with the current date each time a picker opens, so the picker always starts on today
     * and not on the date already in the field.
     */
    private int YearEvrak, YearBelge;
    private int MonthEvrak, MonthBelge;
    private int DayEvrak, DayBelge;

    /**
     * Asks for confirmation before leaving. The dialog cannot be dismissed by tapping outside or
     * pressing back, so the user must choose; only "Evet" clears the state and finishes.
     */
    public void onBackPressed() {

        AlertDialog.Builder uyariMesaj = new AlertDialog.Builder(this);
        uyariMesaj.setCancelable(false);
        uyariMesaj.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        uyariMesaj.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Resetting here makes the next launch start as a new document. With
                // ekranYuklendimi false again, the next onCreate generates fresh numbers.
                // siparisToplama, secilenSiparislers and siparisMaster are not touched here.
                gelenEvrakSeri = "";
                gelenMusteriKodu = "";
                gelenUnvan="";
                gelenPlasiyerKodu ="";
                gelenSorumlulukMerkezi ="";
                gelenProjeKodu="";
                gelenSablonEvrakTipi="";
                gelenEvrakSira = 0;

                sto_detay_takip = 0;
                islemYapilanDepoNo = 0;
                gelenAdresNo = 0;
                cevrim = 1;
                stokBulundumu = false;

                yeniEvrakmi = true;
                gelen_sip_tip = 0;
                gelen_sip_cins = 0;
                gelen_sth_tip = 0;
                gelen_sth_cins = 0;
                gelen_sth_evraktip = 0;
                gelen_sth_normal_iade = 0;
                gelen_sth_disticaret_turu = 0;
                gelen_sip_dovizcinsi = 0;
                gelen_sth_doviz_cinsi = 0;
                sth_nakliyedeposu = 0;
                sth_nakliyedurumu = 0;
                evrakTipi = "";
                normalIade = "";
                girisCikisTipi = "";
                ParcaliSevkiyatKodu = "";
                eximKodu = "";
                evraktarihi = "";
                belgeTarihi = "";
                gelenBelgeNo = "";
                MbtTakipNoAna = "";

                uniqueEtiketMi =false;
                uniqueEtiketBarkodu ="";
                kutuMiktari ="1";
                etiketDepoNo ="0";
                etiketAdresKodu = "";
                etiketAdrestekiMiktar ="0";
                ekranYuklendimi= false;
                sip_Exp_Imp_Kodu = "";
                irsaliyeyeDevamEdecekmi = false;
                // finish runs only after every reset above, so nothing shown by a later launch can
                // see half-cleared values.
                finish();
            }
        });
        uyariMesaj.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; the screen and all stored values stay as they are.
                dialog.cancel();
            }
        });

        AlertDialog alert = uyariMesaj.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before EvrakUstBilgiYuklemeIslemleri runs, because every
        // findViewById call in it depends on this layout.
        setContentView(R.layout.activity_yeni_kontrollu_sevk_ust_bilgi);
        EvrakUstBilgiYuklemeIslemleri();
    }

    /**
     * Order matters here: the numbers are settled first, then the defaults and order currency,
     * then the spinner loading, then EkranSiparisToplama, and only after ekranYuklendimi is set
     * are the listeners attached, so setText calls made during set-up reach no watcher.
     */
    private void EvrakUstBilgiYuklemeIslemleri() {
        imgEvrakTarihiSec = findViewById(R.id.imgEvrakTarihiSecIrsaliyeKontrolYeni);
        imgBelgeTarihiSec = findViewById(R.id.imgBelgeTarihiSecIrsaliyeKontrolYeni);
        imgPlasiyerSec = findViewById(R.id.imgPlasiyerSecIrsaliyeKontrolYeni);
        imgSMSec = findViewById(R.id.imgSMSecIrsaliyeKontrolYeni);
        imgProjeSec = findViewById(R.id.imgProjeSecIrsaliyeKontrolYeni);
        txtBelgeNo = findViewById(R.id.txtBelgeNoIrsaliyeKontrolYeni);
        dtpEvrakTarihi = findViewById(R.id.dtpEvrakTarihiIrsaliyeKontrolYeni);
        dtpBelgeTarihi = findViewById(R.id.dtpBelgeTarihiIrsaliyeKontrolYeni);
        txtEvrakSeriEvrakUstBilgiStokHar =  findViewById(R.id.txtEvrakSeriEvrakUstBilgiIrsaliyeKontrolYeni);
        txtEvrakSiraEvrakUstBilgiStokHar = findViewById(R.id.txtEvrakSiraEvrakUstBilgiIrsaliyeKontrolYeni);

        // First load of a fresh screen: new numbers are generated. Otherwise the stored numbers
        // are shown, for a re-created screen or when continuing an earlier document.
        if(!ekranYuklendimi && !irsaliyeyeDevamEdecekmi) {
            String evrakSeri = "";
            // When siparisToplama is true, no query runs: the series stays empty and the sequence
            // stays 0, and EkranSiparisToplama later writes the order's own numbers in their
            // place.
            if(yeniEvrakmi && !siparisToplama) {
                MikroIslemleri ml = new MikroIslemleri();
                evrakSeri = ml.SonStokHarEvrakSeriDeposuz(this, gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip);
            }

            txtEvrakSeriEvrakUstBilgiStokHar.setText(evrakSeri);
            // Generated numbers are shown in the success colour, and restored numbers in the error
            // colour in the branch below.
            txtEvrakSeriEvrakUstBilgiStokHar.setTextColor(ContextCompat.getColor(this, R.color.success));

            gelenEvrakSeri = evrakSeri;

            Integer evrakSira = 0;

            if (yeniEvrakmi && !siparisToplama) {
                MikroIslemleri ml = new MikroIslemleri();
                evrakSira = ml.SonStokHarEvrakNoDeposuz(this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);
            }

            txtEvrakSiraEvrakUstBilgiStokHar.setText(evrakSira.toString());

            gelenEvrakSira = evrakSira;
        }
        else {
            txtEvrakSeriEvrakUstBilgiStokHar.setText(gelenEvrakSeri);
            txtEvrakSeriEvrakUstBilgiStokHar.setTextColor(ContextCompat.getColor(this, R.color.error));

            txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(gelenEvrakSira));
        }
        txtDepoSec = (EditText) findViewById(R.id.txtDepoKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        txtCariSec = (EditText) findViewById(R.id.txtCariKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        txtCariAdresSec =(EditText) findViewById(R.id.txtCariAdresKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        txtPlasiyerSec = (EditText) findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        txtSMSec = (EditText) findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        // The user's default sorumluluk merkezi is shown first and is replaced below only when
        // gelenSorumlulukMerkezi is neither null nor empty.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtProjeSec = (EditText) findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        txtDovizSec = (EditText) findViewById(R.id.txtDovizKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        lblDepoAdi = (TextView) findViewById(R.id.lblDepoAdiEvrakUstBilgiIrsaliyeKontrolYeni);
        // Uses islemYapilanDepoNo as it stands now; EkranSiparisToplama may later change the depot
        // to the order's depot without refreshing this label.
        String depoAdi = ws.DepoAdi(String.valueOf(islemYapilanDepoNo));
        lblDepoAdi.setText(depoAdi);
        txtDepoSec.setEnabled(false);
        txtCariSec.setEnabled(false);
        txtCariAdresSec.setEnabled(false);
        lblCariUnvan = (TextView) findViewById(R.id.lblCariUnvanEvrakUstBilgiIrsaliyeKontrolYeni);
        lblCariAcikAdres = (TextView) findViewById(R.id.lblCariAcikAdresEvrakUstBilgiIrsaliyeKontrolYeni);
        lblPlasiyerAdi = (TextView) findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiIrsaliyeKontrolYeni);
        lblSecilenDovizKodu = (TextView) findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiIrsaliyeKontrolYeni);
        cmbSablonlar = (Spinner) findViewById(R.id.cmbSablonlarEvrakUstBilgiIrsaliyeKontrolYeni);
        cmbYazicilar = (Spinner) findViewById(R.id.cmbYazicilarEvrakUstBilgiIrsaliyeKontrolYeni);
        btnEvrakYazdir = (Button) findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiIrsaliyeKontrolYeni);
        btnEvrakGeri = (Button) findViewById(R.id.btnEvrakGeriIrsaliyeKontrolYeni);
        btnEvrakYeni = (Button) findViewById(R.id.btnEvrakYeniIrsaliyeKontrolYeni);
        btnEvrakIleri = (Button) findViewById(R.id.btnEvrakIleriIrsaliyeKontrolYeni);
        btnYuklemeBilgileri = (Button) findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiIrsaliyeKontrolYeni);
        btnIslemeGec = (Button) findViewById(R.id.btnIslemeGecIrsaliyeKontrolYeni);
        btnSatirKontroleri = (Button) findViewById(R.id.btnSatirKontrolIrsaliyeKontrolYeni);

        // Both date fields and their static copies start as today in yyyy-MM-dd form;
        // EvrakUstBilgileriYukle replaces them with the stored dates for an existing document.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        dtpEvrakTarihi.setText(formattedDate);
        dtpBelgeTarihi.setText(formattedDate);

        evraktarihi = dtpEvrakTarihi.getText().toString();
        belgeTarihi = dtpBelgeTarihi.getText().toString();

        txtDepoSec.setText(String.valueOf(islemYapilanDepoNo));
        txtDepoSec.setEnabled(false);
        // Currency code 0 shown as "TL" is the default, kept only when no order is selected.
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");

        txtPlasiyerSec.setText(gelenPlasiyerKodu);
        if (gelenSorumlulukMerkezi != null && !gelenSorumlulukMerkezi.equals("")) {
            txtSMSec.setText(gelenSorumlulukMerkezi);
        }
        txtProjeSec.setText(gelenProjeKodu);

        // With at least one order selected, the currency and exim code come from the first order's
        // SIPARISLER row, and the currency field is locked so it cannot differ from the order.
        if (secilenSiparislers.size() > 0) {
            Integer sipDovizCinsi = 0;
            String sip_evraknoseri = secilenSiparislers.get(0).getSip_evraknoseri();
            int sip_evraknosira = secilenSiparislers.get(0).getSip_evraknosira();

            // Only the series text is escaped through sqlMetinKacis; the type, kind and sequence
            // values are ints, so they are added as they are. For example, series A'B with
            // sequence 12 gives sip_evrakno_seri='A''B' and sip_evrakno_sira=12.
            String sqlSorgu = " WHERE sip_tip=" + gelen_sip_tip + " and sip_cins=" + gelen_sip_cins + " and sip_evrakno_seri='" + sqlMetinKacis(sip_evraknoseri) + "' and sip_evrakno_sira=" + sip_evraknosira;

            // If the text read back is not an integer, parseInt throws NumberFormatException and
            // the rest of the set-up does not run.
            sipDovizCinsi = Integer.parseInt(ws.tablodanVeriOku(this, "sip_doviz_cinsi", "SIPARISLER", sqlSorgu));
            gelen_sip_dovizcinsi = sipDovizCinsi;
            // The order currency is copied to both the sip and the sth static copies, so later
            // stock lines use the same currency as the order.
            gelen_sth_doviz_cinsi = sipDovizCinsi;
            eximKodu = ws.tablodanVeriOku(this, "sip_Exp_Imp_Kodu", "SIPARISLER", sqlSorgu);
            sip_Exp_Imp_Kodu = eximKodu;
            txtDovizSec.setText(String.valueOf(sipDovizCinsi));
            lblSecilenDovizKodu.setText(ws.DovizAdi(String.valueOf(sipDovizCinsi)));
            txtDovizSec.setEnabled(false);

        }

        // Templates load first; the listener set on task1 then loads the printers. The
        // isDataLoaded flags stop either list from being queried again in the same instance.
        GeneralAsyncTaskVoid task1 = new GeneralAsyncTaskVoid(this, this, () -> {
            if (!isDataLoadedSablonlar) {
                Sablonlar();
            }
        });

        GeneralAsyncTaskVoid task2 = new GeneralAsyncTaskVoid(this, this, () -> {

        });

        task1.setNextTaskListener(() -> {
            if (!isDataLoadedYazicilar) {
                Yazicilar();
                task2.execute();
            }
        });

        task1.execute();

        // Attaches the belge number listeners before ekranYuklendimi is set, so gelenBelgeNo
        // follows the field from the start.
        BelgeNumarasiListener();

        // Order data is copied into the fields only on the first load; a re-created screen keeps
        // what the static fields already hold.
        if (secilenSiparislers != null) {
            if (!ekranYuklendimi) {
                EkranSiparisToplama();
            }
        }

        // Set before the listeners below are attached. The sequence-field watcher acts only while
        // this flag is false, and onBackPressed is where it is cleared again.
        ekranYuklendimi = true;
        btnIslemeGec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For direction "G" the belge number is required and must be at least 5
                // characters: "ABCD" is rejected and "ABCDE" passes. Direction "C" skips the
                // check. A failure focuses the field, tints it and stops before navigating.
                if(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
                     if(txtBelgeNo.getText().toString().equals("")) {
                        txtBelgeNo.requestFocus();
                        txtBelgeNo.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkUstBilgiActivity.this, R.color.input_error_bg));
                        Toast.makeText(getApplicationContext(), "Belge No Boş Olamaz", Toast.LENGTH_LONG).show();
                        return;
                    }
                    else if(!txtBelgeNo.getText().toString().equals("") && txtBelgeNo.getText().toString().length() < 5) {
                        txtBelgeNo.requestFocus();
                        txtBelgeNo.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkUstBilgiActivity.this, R.color.input_error_bg));
                        Toast.makeText(getApplicationContext(), "Belge No en az 5 Karakter olmalıdır.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // A passing check clears any earlier error tint before
                // YeniKontrolluSevkIslemActivity is started; no extras are sent, so that screen
                // depends on the static fields.
                txtBelgeNo.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkUstBilgiActivity.this, R.color.input_normal_bg));
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkIslemActivity.class);
                startActivity(k);
            }
        });

        btnSatirKontroleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the lines screen with no extras; it gets its context from the static
                // fields.
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkSatirlarActivity.class);
                startActivity(k);
            }
        });
        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YuklemeBilgileriActivity's static fields are filled before it starts.
                // eir_firma_no is always 0, and the series and sequence come from the views rather
                // than the static copies. Integer.valueOf throws if the sequence field is empty.
                YuklemeBilgileriActivity.eir_firma_no = 0;
                YuklemeBilgileriActivity.eir_evrak_tip = gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip = gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade = gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                YuklemeBilgileriActivity.eir_evrakno_sira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                YuklemeBilgileriActivity.eir_matbu_tarih = evraktarihi;
                YuklemeBilgileriActivity.girisCikisTipi = girisCikisTipi;
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, YuklemeBilgileriActivity.class);
                startActivity(k);
            }
        });
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one number forward without passing the value returned by
                // SonStokHarEvrakNoDeposuz for the current series. Nothing happens when the
                // sequence field is empty.
                String sira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!sira.equals("")) {
                    Integer sonsira = 0;
                    MikroIslemleri ml = new MikroIslemleri();
                    sonsira = ml.SonStokHarEvrakNoDeposuz(YeniKontrolluSevkUstBilgiActivity.this,
                                                                txtEvrakSeriEvrakUstBilgiStokHar.getText().toString()
                                                                ,gelen_sth_cins,gelen_sth_tip, gelen_sth_evraktip);
                    Integer yeniSira=0;
                    yeniSira = Integer.valueOf(sira);
                    yeniSira = yeniSira + 1;
                    // Example: current 7 with a bound of 10 gives 8. Current 10 with a bound of 10
                    // gives 11, which fails the test, so the bound 10 is kept.
                    if (yeniSira <= sonsira) {
                        sonsira = yeniSira;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(sonsira));
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = sonsira;
                }
            }
        });

        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one number back without dropping below 1; nothing happens when the field
                // is empty.
                String sira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!sira.equals("")) {
                    Integer yeniSira = 0;
                    yeniSira = Integer.valueOf(sira);
                    yeniSira = yeniSira - 1;
                    // Only a result of exactly 0 is raised, so going back from 1 gives 0 and then
                    // 1 again.
                    if (yeniSira ==0) {
                        yeniSira = 1;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(yeniSira));
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = yeniSira;
                }
            }
        });

        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the series currently typed in, asks SonStokHarEvrakNoDeposuz for its
                // number, and stores both the series and that number as the current document.
                String evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                gelenEvrakSeri = evrakSeri;
                Integer sonEvrakNo = 0;
                MikroIslemleri ml = new MikroIslemleri();
                sonEvrakNo = ml.SonStokHarEvrakNoDeposuz(YeniKontrolluSevkUstBilgiActivity.this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);

                gelenEvrakSira = sonEvrakNo;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo.toString());
                // Re-enables both number views, which siparisToplama or EvrakUstBilgileriYukle may
                // have disabled.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });

        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label record is built and inserted through GeneralAsyncTaskVoid;
                // SqlDenSevkiyatEtiketEkle returns quietly when any guard fails.
                GeneralAsyncTaskVoid task1 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                    SqlDenSevkiyatEtiketEkle();
                });
                task1.execute();
            }
        });

        // The series watcher does nothing; the work for a changed series happens in the focus
        // listener below, when the field loses focus.
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field loses focus, so typing a series does not query the
                // database on each keystroke.
                if(!hasFocus) {
                    // A document that already exists keeps its numbers, so leaving the field
                    // changes nothing.
                    if (!yeniEvrakmi) {
                        return;
                    }
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // Integer.valueOf throws NumberFormatException if the sequence field is empty
                    // at this point.
                    gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    // İlk GeneralAsyncTaskVoid (task1)
                    GeneralAsyncTaskVoid task1 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                        EvrakUstBilgileriYukle();
                    });

                    // İkinci GeneralAsyncTaskVoid (task2)
                    GeneralAsyncTaskVoid task2 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {

                    });

                    // EvrakSipariseBaglimi runs only after the header load, so the link check sees
                    // the numbers and yeniEvrakmi that EvrakUstBilgileriYukle left behind.
                    task1.setNextTaskListener(() -> {
                        EvrakSipariseBaglimi();
                        task2.execute();
                    });

                    task1.execute();

                    // yeniEvrakmi is read as it stands when this line runs. While still true, the
                    // sequence is replaced by the value from SonStokHarEvrakNoDeposuz for the
                    // typed series, both in the view and in the static copies.
                    if (yeniEvrakmi) {
                        Integer sonsira = 0;
                        MikroIslemleri ml = new MikroIslemleri();
                        String evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        sonsira = Integer.valueOf(ml.SonStokHarEvrakNoDeposuz(YeniKontrolluSevkUstBilgiActivity.this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip));
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonsira.toString());
                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = sonsira;
                    }
                }
            }
        });

        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Does nothing while ekranYuklendimi is true, so the setText calls made by the
                // loading code and by the buttons do not reload the header.
                if(!ekranYuklendimi) {
                    try {
                        String devam = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        // An empty field is set to "1". That setText runs this watcher again with
                        // non-empty text, which then goes on to the steps below.
                        if (devam == null || devam.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }
                    catch(Exception ex) {}
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    GeneralAsyncTaskVoid asyncTask = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                        EvrakUstBilgileriYukle();
                    });
                    asyncTask.execute();

                    // Unlike the series focus listener, the recomputed number goes only into
                    // gelenEvrakSira and is not written back to the view.
                    if (yeniEvrakmi) {
                        Integer sonsira = 0;
                        MikroIslemleri ml = new MikroIslemleri();
                        String evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        sonsira = Integer.valueOf(ml.SonStokHarEvrakNoDeposuz(YeniKontrolluSevkUstBilgiActivity.this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip));

                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = sonsira;
                    }
                }
            }
        });
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same steps as the watcher above but without the ekranYuklendimi guard, so
                // leaving the sequence field always stores it and reloads the header.
                if(!hasFocus) {
                    try {
                        String devam = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if (devam == null || devam.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }
                    catch(Exception ex) {}
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    GeneralAsyncTaskVoid asyncTask = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                        EvrakUstBilgileriYukle();
                    });
                    asyncTask.execute();

                    if (yeniEvrakmi) {
                        Integer sonsira = 0;
                        MikroIslemleri ml = new MikroIslemleri();
                        String evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        sonsira = Integer.valueOf(ml.SonStokHarEvrakNoDeposuz(YeniKontrolluSevkUstBilgiActivity.this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip));

                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = sonsira;
                    }
                }
            }
        });
        // Stores the belge number when focus leaves; BelgeNumarasiListener already keeps
        // gelenBelgeNo in step with each edit.
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    gelenBelgeNo = txtBelgeNo.getText().toString();
                }
            }
        });
        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens CustomDialogActivity over CARI_PERSONEL_TANIMLARI with four display
                // columns and matching labels, sorted by name. The WHERE clause " WHERE 1=1"
                // applies no filter, and "1" asks for all records on opening.
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, CustomDialogActivity.class);
                k.putExtra("kolon1", "cari_per_kod");
                k.putExtra("kolon2", "cari_per_adi");
                k.putExtra("kolon3", "cari_per_soyadi");
                k.putExtra("kolon4", "cari_per_depono");
                k.putExtra("TabloAdi", "CARI_PERSONEL_TANIMLARI");
                k.putExtra("sqlWherecumlesi", " WHERE 1=1");
                k.putExtra("orderByAscKolonu", "cari_per_adi");
                k.putExtra("rehberBaslik", "Plasiyer Seçimi");
                k.putExtra("label1", "Kodu:");
                k.putExtra("label2", "Adı:");
                k.putExtra("label3", "Soyadı:");
                k.putExtra("label4", "Depo:");
                k.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(k, Plasiyer_request);
            }
        });
        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, CustomDialogActivity.class);
                k.putExtra("kolon1", "som_kod");
                k.putExtra("kolon2", "som_isim");
                // The two-quote value fills the third and fourth column and label slots, because
                // this table has only a code and a name to show.
                k.putExtra("kolon3", "''");
                k.putExtra("kolon4", "''");
                k.putExtra("TabloAdi", "SORUMLULUK_MERKEZLERI");
                k.putExtra("sqlWherecumlesi", " WHERE 1=1");
                k.putExtra("orderByAscKolonu", "som_isim");
                k.putExtra("rehberBaslik", "Sorumluluk Merkezi Seçimi");
                k.putExtra("label1", "Kodu:");
                k.putExtra("label2", "Adı:");
                k.putExtra("label3", "''");
                k.putExtra("label4", "''");
                k.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(k, SM_request);

            }
        });
        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(YeniKontrolluSevkUstBilgiActivity.this, CustomDialogActivity.class);
                k.putExtra("kolon1", "pro_kodu");
                k.putExtra("kolon2", "pro_adi");
                k.putExtra("kolon3", "''");
                k.putExtra("kolon4", "''");
                k.putExtra("TabloAdi", "PROJELER");
                // Only projects with pro_durumu=0 are listed, and "0" here, unlike the other two
                // lookups, does not ask for every record on opening.
                k.putExtra("sqlWherecumlesi", " WHERE pro_durumu=0");
                k.putExtra("orderByAscKolonu", "pro_adi");
                k.putExtra("rehberBaslik", "Proje Seçimi");
                k.putExtra("label1", "Kodu:");
                k.putExtra("label2", "Adı:");
                k.putExtra("label3", "''");
                k.putExtra("label4", "''");
                k.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(k, Proje_request);

            }
        });
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date icons open a DatePickerDialog; the chosen date is written to the field
                // and its static copy.
                EvrakTarihiSecListener();
            }
        });
        imgBelgeTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelgeTarihiSecListener();
            }
        });

    }


    /**
     * Copies the siparisMaster header into the fields and static state, so the customer, address,
     * depot, currency and plasiyer always follow the order and stay locked.
     */
    private void EkranSiparisToplama() {
        txtCariSec.setEnabled(false);
        txtCariAdresSec.setEnabled(false);
        txtDepoSec.setEnabled(false);
        txtDovizSec.setEnabled(false);
        txtPlasiyerSec.setEnabled(false);
        txtDepoSec.setText(String.valueOf(siparisMaster.getSip_depono()));
        txtCariSec.setText(siparisMaster.getSip_musterikodu());
        txtCariAdresSec.setText(String.valueOf(siparisMaster.getSip_adresno()));
        lblCariAcikAdres.setText(ws.CariUnvanAdres(siparisMaster.getSip_musterikodu(), String.valueOf(siparisMaster.getSip_adresno())));
        lblCariUnvan.setText(siparisMaster.getSip_cari_unvan1());
        txtPlasiyerSec.setText(siparisMaster.getSip_satici_kod());
        // The order's depot replaces islemYapilanDepoNo, so later depot lookups and the printer
        // query use the order's depot.
        islemYapilanDepoNo = siparisMaster.getSip_depono();
        // In order-collection mode the order's own series and sequence become the document
        // numbers, and both views are locked and shown in the error colour.
        if (siparisToplama) {
            gelenEvrakSeri = siparisMaster.getSip_evrakno_seri();
            gelenEvrakSira = siparisMaster.getSip_evrakno_sira();
        }
        gelenMusteriKodu = siparisMaster.getSip_musterikodu();
        gelenAdresNo = siparisMaster.getSip_adresno();
        gelen_sip_dovizcinsi = siparisMaster.getSip_doviz_cinsi();
        gelenPlasiyerKodu = siparisMaster.getSip_satici_kod();

        if (siparisToplama) {
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSeriEvrakUstBilgiStokHar.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSeriEvrakUstBilgiStokHar.setText(siparisMaster.getSip_evrakno_seri());
            txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(siparisMaster.getSip_evrakno_sira()));
        }
        else {
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);

            // onCreate calls this only while ekranYuklendimi is false, and this branch means
            // siparisToplama is false, so in practice only irsaliyeyeDevamEdecekmi decides.
            // SonStokHarEvrakSeri takes the depot here, unlike the depot-free call in onCreate, so
            // it can replace the series picked there.
            if(!ekranYuklendimi && !siparisToplama && !irsaliyeyeDevamEdecekmi) {
                String evrakSeri = "";
                if(yeniEvrakmi) {
                    MikroIslemleri ml = new MikroIslemleri();
                    evrakSeri = ml.SonStokHarEvrakSeri(this,islemYapilanDepoNo,gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip);
                }

                txtEvrakSeriEvrakUstBilgiStokHar.setText(evrakSeri);
                txtEvrakSeriEvrakUstBilgiStokHar.setTextColor(ContextCompat.getColor(this, R.color.success));

                gelenEvrakSeri = evrakSeri;

                Integer evrakSira = 0;

                if (yeniEvrakmi) {
                    MikroIslemleri ml = new MikroIslemleri();
                    evrakSira = ml.SonStokHarEvrakNoDeposuz(this, evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);
                }

                gelenEvrakSira = evrakSira;

                txtEvrakSiraEvrakUstBilgiStokHar.setText(evrakSira.toString());
            }

            // In this branch the header is reloaded for the chosen numbers, then the order-link
            // check runs; the siparisToplama branch starts neither here.
            GeneralAsyncTaskVoid task1 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                EvrakUstBilgileriYukle();
            });

            // İkinci GeneralAsyncTaskVoid (task2)
            GeneralAsyncTaskVoid task2 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {

            });

            GeneralAsyncTaskVoid task3 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
            });

            task1.setNextTaskListener(() -> {
                EvrakSipariseBaglimi();
                task2.execute();
            });

            task1.execute();

            // Set here as well, so a second call in the same load does not generate numbers again.
            ekranYuklendimi = true;
        }
    }

    /**
     * When the first selected order already has a linked document and no continuation was
     * requested, asks whether to continue that document or keep the number already shown.
     */
    private void EvrakSipariseBaglimi() {
        if(ws.SiparisIrsaliyeyeBaglimi(secilenSiparislers, gelenEvrakSeri, String.valueOf(gelenEvrakSira), gelen_sip_tip)) {
            if (!irsaliyeyeDevamEdecekmi) {
                // AlertDialog kullanarak soru sorma
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MikroAndroid);

                builder.setTitle("Siparişe Bağlı Evrak Var!!!");
                builder.setMessage("Siparişe Bağlı İrsaliye bulundu. Aynı Evrağa Devam Etmek ister misiniz?\nHayır derseniz sizin için yeni bir irsaliye numarası verilecektir. Evet Derseniz bu siparişe daha önce bağlanmış irsaliyeye devam edeceksiniz.");

                // "Yes" butonu
                builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Reads the STOK_HAREKETLERI rows whose sth_sip_uid is the Guid of the
                            // first selected order, matched on its series and sequence and on
                            // siparisMaster's cins and tip.
                            Connection connection = SQLConnectionHelper.getConnection();

                            String sorgu="SELECT * FROM STOK_HAREKETLERI WITH (NOLOCK)" +
                                    " where sth_sip_uid IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK)" +
                                                            " WHERE sip_evrakno_seri=?" +
                                                                                " and sip_evrakno_sira=" + String.valueOf(secilenSiparislers.get(0).getSip_evraknosira()) +
                                                                                " and sip_cins=" + siparisMaster.getSip_cins()+
                                                                                " and sip_tip=" + siparisMaster.getSip_tip()+ ")" +
                                    " order by sth_create_date DESC";//order by sth_create_date DESC işleme en son giren irsaliye gelir

                            PreparedStatement st = connection.prepareStatement(sorgu);
                            st.setQueryTimeout(30);
                            // Only the series is bound as a parameter; the sequence, cins and tip
                            // are ints added straight into the text.
                            st.setString(1, secilenSiparislers.get(0).getSip_evraknoseri());
                            ResultSet rs = st.executeQuery();

                            boolean kontrol = false;

                            // Only the first row is read and the rest are ignored; with no row,
                            // nothing on the screen changes.
                            if (rs.next()) {
                                kontrol = true;
                                txtEvrakSeriEvrakUstBilgiStokHar.setText(rs.getString("sth_evrakno_seri"));
                                txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(rs.getInt("sth_evrakno_sira")));
                                gelenEvrakSeri = rs.getString("sth_evrakno_seri");
                                gelenEvrakSira = rs.getInt("sth_evrakno_sira");

                                // The type codes are copied too, so the header load below searches
                                // with the same keys as the row that was found.
                                gelen_sth_evraktip = rs.getInt("sth_evraktip");
                                gelen_sth_tip = rs.getInt("sth_tip");
                                gelen_sth_cins = rs.getInt("sth_cins");
                                gelen_sth_normal_iade = rs.getInt("sth_normal_iade");
                            }

                            rs.close();
                            st.close();

                            // Reloads the header for the linked document only when a row was
                            // found, which then fills and locks the fields.
                            if (kontrol) {
                                GeneralAsyncTaskVoid task3 = new GeneralAsyncTaskVoid(YeniKontrolluSevkUstBilgiActivity.this, YeniKontrolluSevkUstBilgiActivity.this, () -> {
                                    EvrakUstBilgileriYukle();
                                });
                                task3.execute();
                            }

                        } catch (Exception e) {
                            Log.e("YeniKontrolluSevkUstBilgiActivity", "Dialog Error: " + e.getMessage());
                            Toast.makeText(YeniKontrolluSevkUstBilgiActivity.this, "Siparişe bağlı irsaliye okunamadı!!!", Toast.LENGTH_LONG).show();
                        } finally {
                            // Runs on both success and failure, so the helper's connection is
                            // closed after every try.
                            SQLConnectionHelper.closeConnection();
                        }
                    }
                });

                // "No" butonu
                builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hiçbir şey yapma, sadece dialog kapansın
                    }
                });

                builder.show(); // Dialog'u göster
            }
        }
    }

    /**
     * Reads the header for the current numbers (or for siparisMaster in order-collection mode) and
     * uses isYeniEvrakmi to decide between an existing document, whose values are shown and
     * locked, and a new one, whose inputs are opened for entry.
     */
    private void EvrakUstBilgileriYukle(){
        StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();
        if(siparisToplama) {
            stokHarUstBilgiler = ws.EvrakUstBilgilerSiparisToplama(siparisMaster);
        }
        else {
            stokHarUstBilgiler = ws.EvrakUstBilgiler(gelenEvrakSeri, gelenEvrakSira, gelen_sth_evraktip,gelen_sth_tip, gelen_sth_cins, gelen_sth_normal_iade);
        }
        // Existing document: every header value is copied to the static state first, then to the
        // views, then the inputs are locked.
        if(!stokHarUstBilgiler.isYeniEvrakmi()) {
            yeniEvrakmi = false;
            gelenMusteriKodu = stokHarUstBilgiler.getSth_cari_kodu();
            // In order-collection mode the direction is not worked out here, so girisCikisTipi
            // keeps its previous value and the depot is not changed.
            if(!siparisToplama) {
                // sth_tip 0 gives direction "G" and uses the entry depot; any other value gives
                // "C" and uses the exit depot. sth_normal_iade 0 picks the normal type, anything
                // else the return type.
                if(stokHarUstBilgiler.getSth_tip() == 0) {
                    girisCikisTipi = "G";
                    if (stokHarUstBilgiler.getSth_normal_iade() == 0) {
                        evrakTipi = EvrakTipleri.ALISIRSALIYESI.toString();
                    } else {
                        evrakTipi = EvrakTipleri.ALISIADEIRSALIYESI.toString();
                    }
                    // Integer.valueOf throws NumberFormatException if the depot text read back is
                    // not numeric.
                    islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_giris_depo_no());
                }
                else {
                    girisCikisTipi = "C";
                    if (stokHarUstBilgiler.getSth_normal_iade() == 0) {
                        evrakTipi = EvrakTipleri.SATISIRSALIYESI.toString();
                    } else {
                        evrakTipi = EvrakTipleri.SATISIADEIRSALIYESI.toString();
                    }
                    islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_cikis_depo_no());
                }
            }
            // This assignment comes after the direction branch, so an existing document always
            // leaves evrakTipi as "SIPARISSEVK" whatever the branch chose.
            evrakTipi = "SIPARISSEVK";
            gelenMusteriKodu = stokHarUstBilgiler.getSth_cari_kodu();
            gelenAdresNo = stokHarUstBilgiler.getSth_adres_no();
            evraktarihi = stokHarUstBilgiler.getSth_tarih().toString();
            belgeTarihi = stokHarUstBilgiler.getSth_belge_tarih().toString();
            gelenBelgeNo = stokHarUstBilgiler.getSth_belge_no();
            gelenProjeKodu = stokHarUstBilgiler.getSth_proje_kodu();
            gelenPlasiyerKodu = stokHarUstBilgiler.getSth_plasiyer_kodu();
            gelenSorumlulukMerkezi = stokHarUstBilgiler.getSth_stok_srm_merkezi();
            gelen_sth_doviz_cinsi = stokHarUstBilgiler.getSth_har_doviz_cinsi();
            gelen_sth_tip = stokHarUstBilgiler.getSth_tip();
            gelen_sth_cins = stokHarUstBilgiler.getSth_cins();
            gelen_sth_evraktip = stokHarUstBilgiler.getSth_evraktip();
            gelen_sth_normal_iade = stokHarUstBilgiler.getSth_normal_iade();
            gelen_sth_disticaret_turu = stokHarUstBilgiler.getSth_disticaret_turu();
            // sth_normal_iade 0 gives "NORMAL"; any other value, such as 1, gives "IADE".
            if ((stokHarUstBilgiler.getSth_normal_iade() == 0)) {
                normalIade = "NORMAL";
            }
            else{
                normalIade = "IADE";
            }
            txtCariSec.setText(stokHarUstBilgiler.getSth_cari_kodu());
            txtCariAdresSec.setText(String.valueOf(stokHarUstBilgiler.getSth_adres_no()));
            dtpEvrakTarihi.setText(stokHarUstBilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(stokHarUstBilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(stokHarUstBilgiler.getSth_belge_no());
            // The depot shown follows the direction: the entry depot for "G", the exit depot
            // otherwise, including when girisCikisTipi was left from before.
            if ("G".equals(girisCikisTipi))
                txtDepoSec.setText(stokHarUstBilgiler.getSth_giris_depo_no());
            else
                txtDepoSec.setText(stokHarUstBilgiler.getSth_cikis_depo_no());
            txtProjeSec.setText(stokHarUstBilgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(stokHarUstBilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(stokHarUstBilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(stokHarUstBilgiler.getSth_har_doviz_cinsi()));

            // All header inputs and picker icons are disabled, so a stored document's header
            // cannot be changed on this screen.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);

            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            txtBelgeNo.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(false);
            txtPlasiyerSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            txtDovizSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);

            // The labels are looked up from the values just written into the views, so they always
            // match what is shown.
            String cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);
            String cariAdres = ws.CariUnvanAdres(txtCariSec.getText().toString(), txtCariAdresSec.getText().toString());
            lblCariAcikAdres.setText(cariAdres);
            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String pladiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(pladiyerAdi);
            String dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

            // The WHERE clause uses the full set of static keys; only the series is escaped, and
            // the other values are numbers.
            String sqlKosulu=" WHERE sth_tip=" + gelen_sth_tip + " and sth_cins=" + gelen_sth_cins + " and sth_normal_iade=" + gelen_sth_normal_iade +
                    " and sth_evraktip=" + gelen_sth_evraktip + " and sth_evrakno_seri='" + sqlMetinKacis(gelenEvrakSeri) + "' and sth_evrakno_sira=" + gelenEvrakSira;
            // The three checks below only show a toast; none of them stops the screen, and each is
            // checked on its own, so several messages can appear in turn.
            if (EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", sqlKosulu)) {
                Toast.makeText(this, "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }
            if (EvrakFaturalasmisMi("sth_fat_uid", "STOK_HAREKETLERI", sqlKosulu)) {
                Toast.makeText(this, "Evkrak Faturalaşmıştır. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }
            if (ws.EvrakSipariseBaglimi(gelenEvrakSeri, gelenEvrakSira, gelen_sth_tip,gelen_sth_cins,gelen_sth_evraktip,gelen_sth_normal_iade)) {
                Toast.makeText(this, "Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", Toast.LENGTH_SHORT).show();
            }
            // Moving between numbers is turned off once an existing document is loaded.
            btnEvrakGeri.setEnabled(false);
            btnEvrakIleri.setEnabled(false);
            btnEvrakYeni.setEnabled(false);
        }
        else {
            // New document: the header inputs are opened, while the customer, address, depot and
            // currency stay locked. Geri and Ileri are disabled in both branches, so after this
            // method runs only Yeni can change the numbers by button.
            yeniEvrakmi = true;
            btnEvrakGeri.setEnabled(false);
            btnEvrakIleri.setEnabled(false);
            btnEvrakYeni.setEnabled(true);
            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);
            dtpEvrakTarihi.setEnabled(true);
            dtpBelgeTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            txtBelgeNo.setEnabled(true);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(true);
            txtPlasiyerSec.setEnabled(true);
            txtSMSec.setEnabled(true);
            txtDovizSec.setEnabled(false);
            imgProjeSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgPlasiyerSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);

            // Only the customer, depot, plasiyer and currency labels are refreshed; the address
            // label keeps its earlier text.
            String cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);
            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String pladiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(pladiyerAdi);
            String dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

        }
    }
    /**
     * Doubles each single quote so the text can sit inside a quoted SQL literal: "A'B" becomes
     * "A''B". Null comes back as null.
     */
    private static String sqlMetinKacis(String deger) {
        if (deger == null) {
            return null;
        }
        return deger.replace("'", "''");
    }
    /**
     * Passes the column, table and WHERE clause straight to ws.EvrakKilitliMi and returns its
     * answer unchanged.
     */
    private boolean EvrakKilitliMi(String kolon, String tabloAdi, String whereCumlesi) {

        Boolean donusDegeri = false;
        donusDegeri = ws.EvrakKilitliMi(kolon, tabloAdi, whereCumlesi);

        return donusDegeri;
    }
    /**
     * Passes the column, table and WHERE clause straight to ws.EvrakFaturalasmisMi and returns its
     * answer unchanged.
     */
    private boolean EvrakFaturalasmisMi(String kolon, String tabloAdi, String whereCumlesi) {

        Boolean donusDegeri = false;
        donusDegeri = ws.EvrakFaturalasmisMi(kolon, tabloAdi, whereCumlesi);

        return donusDegeri;
    }

    /**
     * Keeps gelenBelgeNo equal to the field text after every key and text change, so the value is
     * current even if focus never leaves the field.
     */
    private void BelgeNumarasiListener() {
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // the key normally.
                gelenBelgeNo = txtBelgeNo.getText().toString();
                return false;
            }
        });
        txtBelgeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This callback stores the text from before the change, but onTextChanged and
                // afterTextChanged then store the new text, so the final value is the edited text.
                gelenBelgeNo = txtBelgeNo.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gelenBelgeNo = txtBelgeNo.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                gelenBelgeNo = txtBelgeNo.getText().toString();
            }
        });

    }
    /**
     * Builds year-month-day text, adding a leading zero to one-digit parts: day 5 becomes "05" and
     * month 11 stays "11". The year is used as it is, and any exception leaves an empty string.
     */
    public String tarihFormatlaEvraklarimSqlite(int day, int month, int year) {
        String formattedtarih = "";
        try {


            String dayStr = String.valueOf(day);
            if (dayStr.length() == 1) {
                dayStr = "0" + dayStr;
            }

            String monthStr = String.valueOf(month);
            if (monthStr.length() == 1) {
                monthStr = "0" + monthStr;
            }
            String yearStr = String.valueOf(year);
            // Both parts are already two characters long when passed to IslemlerOp.padRight.
            formattedtarih = yearStr + "-" + IslemlerOp.padRight(monthStr, 2) + "-" + IslemlerOp.padRight(dayStr, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Hata durumu
        }

        return formattedtarih;
    }
    /**
     * Opens a DatePickerDialog on today's date and writes the chosen date to both the belge date
     * field and belgeTarihi.
     */
    private void BelgeTarihiSecListener() {

        final Calendar c = Calendar.getInstance();
        YearBelge = c.get(Calendar.YEAR);
        MonthBelge = c.get(Calendar.MONTH);
        DayBelge = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(YeniKontrolluSevkUstBilgiActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The picker gives a zero-based month, so 0 becomes 1 before formatting.
                        int realmonth = monthOfYear + 1;
                        String formattedtarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, realmonth, year);
                        dtpBelgeTarihi.setText(formattedtarih);
                        belgeTarihi = formattedtarih;

                    }
                }, YearBelge, MonthBelge, DayBelge);
        dialog.show();
    }

    /**
     * Same as the belge date picker, but the result goes to the evrak date field and evraktarihi.
     */
    private void EvrakTarihiSecListener() {

        final Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(YeniKontrolluSevkUstBilgiActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        int realmonth = monthOfYear + 1;
                        String formattedtarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, realmonth, year);
                        dtpEvrakTarihi.setText(formattedtarih);
                        evraktarihi = formattedtarih;

                    }
                }, YearEvrak, MonthEvrak, DayEvrak);
        dialog.show();
    }
    /**
     * Inserts one label record through ws.MBTSevkiyatEtiketiEkle for the document numbers on
     * screen and the chosen template and printer, then reports the result in a toast.
     */
    private void SqlDenSevkiyatEtiketEkle() {
        // Returns with no message when the sequence, depot or evrak date field is empty.
        if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") ||
                txtEvrakSiraEvrakUstBilgiStokHar.getText() == null ||
                txtDepoSec.getText().toString().equals("") ||
                txtDepoSec.getText() == null ||
                dtpEvrakTarihi.getText().toString().equals("") ||
                dtpEvrakTarihi.getText() == null){
            return;
        }
        // Both spinners must have at least one item, because getSelectedItem is called on each one
        // below.
        if(cmbYazicilar.getCount()==0) {
            return;
        }
        if(cmbSablonlar.getCount()==0) {
            return;
        }

        MBTSEVKIYATETIKETI mbtSevkiyatEtiketiSiniflari = new MBTSEVKIYATETIKETI();
        // Integer.parseInt throws NumberFormatException if the stored terminal number is not an
        // integer.
        mbtSevkiyatEtiketiSiniflari.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtSevkiyatEtiketiSiniflari.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        // The EVRAK fields are sent blank and 0, while the document numbers go in the IRSALIYE
        // fields.
        mbtSevkiyatEtiketiSiniflari.setEVRAKSERI("");
        mbtSevkiyatEtiketiSiniflari.setEVRAKSIRA(0);
        mbtSevkiyatEtiketiSiniflari.setTARIH(dtpEvrakTarihi.getText().toString());
        // The record date and both time stamps all take the evrak date text from the field.
        mbtSevkiyatEtiketiSiniflari.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketiSiniflari.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketiSiniflari.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
        mbtSevkiyatEtiketiSiniflari.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
        mbtSevkiyatEtiketiSiniflari.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        mbtSevkiyatEtiketiSiniflari.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        mbtSevkiyatEtiketiSiniflari.setAKTIF(1);
        mbtSevkiyatEtiketiSiniflari.setETIKETMIKTARI(1);

        // The insert result decides which toast appears; a failure asks the user to check the
        // entries.
        if(ws.MBTSevkiyatEtiketiEkle(mbtSevkiyatEtiketiSiniflari)){
            Toast.makeText(this, "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(this, "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Fills the printer spinner with YAZICI values from MBTYAZICITANIMLARI whose TIPI contains
     * "ETIKET" for the current depot, ordered by SIRANO.
     */
    private void Yazicilar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement st = con.createStatement();
            st.setQueryTimeout(30);
            String sorgu="SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK) ";
            // islemYapilanDepoNo is compared as quoted text, and it is read when this query runs,
            // so its value at that moment decides the printers listed.
            sorgu += " WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + islemYapilanDepoNo + "'";
            sorgu += " GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";

            ResultSet rs = st.executeQuery(sorgu);
            ArrayList<String> yazicilarList = new ArrayList<String>();

            // ResultSet'ten gelen verileri döngü ile alarak ArrayList'e ekliyoruz
            while (rs.next()) {
                // Rows are grouped by YAZICI and SIRANO, so the same printer can still appear more
                // than once if it has several SIRANO values.
                yazicilarList.add(rs.getString("YAZICI"));
            }

            // ResultSet ve Statement nesnelerini kapatıyoruz
            rs.close();
            st.close();
            // Listeyi spinner'a bağla
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(YeniKontrolluSevkUstBilgiActivity.this, android.R.layout.simple_spinner_item, yazicilarList);
            cmbYazicilar.setAdapter(dataAdapter);

        } catch (Exception e) {
            Log.e("YeniKontrolluSevkUstBilgiActivity", "Yazicilar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        // Set even after an exception, so a failed load is not tried again in this instance and
        // the spinner stays empty.
        isDataLoadedYazicilar = true;
    }
    /**
     * Fills the template spinner with DOSYAADI values from MBTEVRAKSABLONLAR where SABLONTIPI is
     * 'EVRAK', in ascending DOSYAADI order.
     */
    private void Sablonlar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement st = con.createStatement();
            st.setQueryTimeout(30);
            String sorgu="select * FROM MBTEVRAKSABLONLAR WITH (NOLOCK) ";
            sorgu += " WHERE SABLONTIPI='EVRAK'";
            sorgu +=" order by DOSYAADI ASC";

            ResultSet rs = st.executeQuery(sorgu);
            ArrayList<String> sablonlarList = new ArrayList<String>();

            // ResultSet'ten gelen verileri döngü ile alarak ArrayList'e ekliyoruz
            while (rs.next()) {
                // Every ".repx" in the name is removed, not only one at the end: "a.repx" becomes
                // "a".
                sablonlarList.add(rs.getString("DOSYAADI").replace(".repx", ""));
            }

            // ResultSet ve Statement nesnelerini kapatıyoruz
            rs.close();
            st.close();
            // Listeyi spinner'a bağla
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(YeniKontrolluSevkUstBilgiActivity.this, android.R.layout.simple_spinner_item, sablonlarList);
            cmbSablonlar.setAdapter(dataAdapter);

        } catch (Exception e) {
            Log.e("YeniKontrolluSevkUstBilgiActivity", "Sablonlar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        // Set even after an exception, so the template query is not repeated in this instance.
        isDataLoadedSablonlar = true;
    }


}
