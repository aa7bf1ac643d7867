/*
 * Builds the starting screen for a dispatch or receipt document from pending orders. The user
 * picks a warehouse, a customer, an address and a date, lists the matching open orders, and
 * long-presses rows to collect them. The collection is then handed to a detail screen or a header
 * screen. Picker screens started with startActivityForResult report back through onActivityResult,
 * which fills the fields and reruns EvrakListele inside GeneralAsyncTaskVoid. EvrakListele asks
 * HareketOp for the orders and binds a fresh adapter, and SiparisiSec appends to
 * secilenSiparislerList. Every handoff goes through static fields on the target activities,
 * assigned just before startActivity. The public static mode flag and type codes of this class are
 * only read here, so they carry whatever values were stored before the screen opened.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.HareketSiparisMasterAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.SecilenSiparisler;
import com.milavo.mikroandroid.siniflar.SiparisMaster;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IrsaliyeBaslangicActivity extends AppCompatActivity {

    ListView lstHareketSiparisKontrol;
    /**
     * Orders currently shown in the list; EvrakListele replaces it with each query result, or with
     * an empty list when the query returns null.
     */
    ArrayList<SiparisMaster> hareketlerSiparisKontrol;
    HareketSiparisMasterAdapter adapterSiparisKontrol;
    /**
     * When true, the flow runs in order-collection mode. The template type becomes
     * "SIPARISTOPLAMA" regardless of sth_evraktip, and the first selected order's own seri and
     * sira are passed on as the document number instead of blank and 0.
     */
    public static boolean siparisToplamamiIrsaliyeBaslangic; //zorunlu siparis toplamabaşlıyor
    /**
     * Orders the user has confirmed for the document, in selection order. EvrakListele clears it
     * on every listing, so running a new search drops all earlier selections.
     */
    ArrayList<SecilenSiparisler> secilenSiparislerList = new ArrayList<SecilenSiparisler>();
    /**
     * Assigned only when an order is added to an empty selection list. Whenever the list is
     * non-empty this therefore points at a confirmed order, which lets the two buttons read header
     * data from it without a null check.
     */
    SiparisMaster ilkSecilenSiparis; //seçilen siparişlerin ilki, üst bilgiler bundan alınır
    ImageView imgCariSec,imgCariAdresSec,imgEvrakTarihiSec,imgDepoSec;
    TextView lblAramaSonucuMesaji,lblDepoAdi,lblCariUnvan,lblCariAcikAdres,txtSecilenSiparisListesi;
    EditText dtpEvrakTarihi,txtSiparisSeri,txtSiparisSira,txtDepoSec,txtCariSec,txtCariAdresSec;
    Button btnEvrakListele,btnSecilenleriSevkEt,btnSecilenlerDetayIrsaliyeBaslangic;
    /**
     * Request codes let onActivityResult tell which picker returned; each picker is started with
     * exactly one of them.
     */
    static final int Depo_request = 3;
    static final int Cari_request = 4;
    static final int CariAdres_request = 5;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Type codes copied into the next screens. sth_evraktip 1 is mapped to exit ("C") and 13 to
     * entry ("G"), and the same codes choose the template type.
     */
    public static int sip_cins,sip_tip,sth_cins,sth_evraktip,sth_tip,sth_normaliade;
    /**
     * Refilled from the current date each time the date picker opens, and used only as its initial
     * selection.
     */
    private int YearEvrak,DayEvrak,MonthEvrak;
    /**
     * Lookup helper used for the warehouse name, the warehouse restriction list, the customer
     * address text and the e-dispatch sent check.
     */
    MikroIslemleri ws = new MikroIslemleri();
    @Override
    public void onBackPressed() {
        // Tıklanınca bu kısım çağırılır... BackButton override
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the only ways out are the two buttons: "Evet" finishes the activity
        // and "Hayır" closes the dialog and stays on the screen.
        builder.setCancelable(false);
        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker returns the chosen code in "secilenkod1" and its description in
        // "secilenkod2". An empty code means nothing was chosen and leaves the fields as they
        // were.
        if (requestCode ==Depo_request) {
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
                // Choosing a warehouse does not relist; it only moves focus on to the customer
                // field.
                txtCariSec.requestFocus();
            }
        }
        else
        if (requestCode ==Cari_request) {
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtCariSec.setText(data.getStringExtra("secilenkod1"));
                lblCariUnvan.setText(data.getStringExtra("secilenkod2"));
                // A new customer resets the address code to "1", so the listing that follows
                // filters on that address until another one is picked.
                txtCariAdresSec.setText("1");
                txtCariAdresSec.requestFocus();
                // The listing runs through GeneralAsyncTaskVoid with the activity as context, the
                // same way the list button and the address picker start it.
                TaskListener gListener = () -> {
                    EvrakListele(IrsaliyeBaslangicActivity.this);
                };
                new GeneralAsyncTaskVoid(this, this, gListener, "Evrak Listele").execute();

                lblAramaSonucuMesaji.setText("Sonuç Listelenmiştir.");
            }
        }
        else
        if (requestCode ==CariAdres_request) {
            // Picking an address stores its number and its open-address text, then relists with
            // the new address filter.
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtCariAdresSec.setText(data.getStringExtra("secilenkod1"));
                lblCariAcikAdres.setText(data.getStringExtra("secilenkod2"));
                TaskListener gListener = () -> {
                    EvrakListele(IrsaliyeBaslangicActivity.this);
                };
                new GeneralAsyncTaskVoid(this, this, gListener, "Evrak Listele").execute();
                lblAramaSonucuMesaji.setText("Sonuç Listelenmiştir.");
            }
        }
        // Runs after all three branches, so the base class still sees every result, including ones
        // this method ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_irsaliye_baslangic);

        imgEvrakTarihiSec = (ImageView) findViewById(R.id.imgEvrakTarihiSecIrsaliyeBaslangic);
        imgDepoSec = (ImageView) findViewById(R.id.imgDepoSecIrsaliyeBaslangic);
        imgCariSec = (ImageView) findViewById(R.id.imgCariSecIrsaliyeBaslangic);
        imgCariAdresSec = (ImageView) findViewById(R.id.imgCariAdresSecIrsaliyeBaslangic);
        dtpEvrakTarihi = (EditText) findViewById(R.id.dtpEvrakTarihiIrsaliyeBaslangic);
        txtDepoSec = (EditText) findViewById(R.id.txtDepoKoduIrsaliyeBaslangic);
        txtCariSec = (EditText) findViewById(R.id.txtCariKoduIrsaliyeBaslangic);
        txtCariAdresSec = (EditText) findViewById(R.id.txtCariAdresKoduIrsaliyeBaslangic);
        lblDepoAdi = (TextView) findViewById(R.id.lblDepoIrsaliyeBaslangic);
        lblCariUnvan = (TextView) findViewById(R.id.lblCariUnvanIrsaliyeBaslangic);
        lblCariAcikAdres = (TextView) findViewById(R.id.lblAcikAdresIrsaliyeBaslangic);
        btnEvrakListele = (Button) findViewById(R.id.btnSiparisleriListeleIrsaliyeBaslangic);
        txtSecilenSiparisListesi = (TextView) findViewById(R.id.txtSecilenSiparisListesi);
        btnSecilenleriSevkEt =(Button) findViewById(R.id.btnSecilenleriSevkEtIrsaliyeBaslangic);
        btnSecilenlerDetayIrsaliyeBaslangic = (Button) findViewById(R.id.btnSecilenlerDetayIrsaliyeBaslangic);
        lblAramaSonucuMesaji = (TextView) findViewById(R.id.lblAramaSonucuIrsaliyeBaslangic);

        txtSiparisSeri = (EditText) findViewById(R.id.txtEvrakSeriIrsaliyeBaslangic);
        txtSiparisSira = (EditText) findViewById(R.id.txtEvrakSiraIrsaliyeBaslangic);

        String lblDepoMetni = ws.DepoAdi(String.valueOf(txtDepoSec.getText().toString()));
        lblDepoAdi.setText(lblDepoMetni);

        // Today's date in yyyy-MM-dd, the same text format the date picker writes. EvrakListele
        // passes this text unchanged to the order query.
        Calendar tel = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(tel.getTime());
        dtpEvrakTarihi.setText(strDate);
        // The default warehouse comes from the logged-in user's settings. EvrakListele falls back
        // to the same value whenever the field is emptied.
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));

        lstHareketSiparisKontrol = (ListView) findViewById(R.id.lstHareketIrsaliyeBaslangic);
        // Orders are selected by long press; plain taps have no listener here.
        lstHareketSiparisKontrol.setLongClickable(true);

        txtCariSec.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down is consumed by returning true and the text is written back
                // unchanged. Every other key returns false so the field handles it normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    txtCariSec.setText(txtCariSec.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }


        });

        btnSecilenlerDetayIrsaliyeBaslangic.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // An empty selection only shows a long toast (duration value 1 is
                // Toast.LENGTH_LONG) and nothing is opened.
                if (secilenSiparislerList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Seçilen Sipariş Yok.", 1).show();
                    txtCariSec.setFocusable(true);
                } else {
                    //reaching here means that we have at least one order for the items hence we don't have to check anything
                    SiparisMaster sip = ilkSecilenSiparis;//seçilen siparişlerin ilki;
                    // Values travel as static fields rather than Intent extras, so all of them
                    // must be assigned before startActivity is called.
                    IrsaliyeKontrolListesiActivity.siparisToplamami = siparisToplamamiIrsaliyeBaslangic;
                    // Document number is blank and 0 here even in collection mode, unlike the send
                    // button, which passes the order's number in that mode.
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri = ""; //evrak seri boş gelsin
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira = 0; //evrak sıra 0 gelsin
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip = sth_tip;//secili siparis aldığımız için sth silerken
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins = sth_cins;//secili siparis aldığımız için sth silerken
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip = sth_evraktip;//secili siparis aldığımız için sth silerken
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade = sth_normaliade;//secili siparis aldığımız için sth silerken
                    // Customer and warehouse come from the first selected order. Later selections
                    // only contribute through the shared secilenSiparislerList reference.
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu = sip.getSip_musterikodu(); //addHareketBaslangic musteri kodu
                    IrsaliyeKontrolListesiActivity.secilenSiparislers = secilenSiparislerList; //burada seçilen siparişler
                    IrsaliyeKontrolListesiActivity.gelen_depono = sip.getSip_depono();
                    Intent intent = new Intent(IrsaliyeBaslangicActivity.this, IrsaliyeKontrolListesiActivity.class);
                    startActivity(intent);
                }
            }
        });

        lstHareketSiparisKontrol.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
                // uzun basılan satırı işaretle ve siparişi listeye eklemeyi sor
                view = lstHareketSiparisKontrol.getChildAt(position);            view.setBackgroundColor(ContextCompat.getColor(IrsaliyeBaslangicActivity.this, R.color.yellow));
                SiparisiSec(position);
                Log.v("long clicked", "pos: " + position);
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });

        btnSecilenleriSevkEt.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                if (secilenSiparislerList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Seçilen Sipariş Yok.", 1).show();
                    txtCariSec.setFocusable(true);
                } else {
                    //reaching here means that we have at least one order for the items hence we don't have to check anything
                    SiparisMaster sip = ilkSecilenSiparis;//seçilen siparişlerin ilki;
                    // Worked cases: collection mode gives "SIPARISTOPLAMA" for any sth_evraktip.
                    // Otherwise 13 gives "SIPARISKABUL", while 1 and any other value give
                    // "SIPARISSEVK". This value is what goes into evrakTipi further down.
                    String gelenSablonEvrakTipi = siparisToplamamiIrsaliyeBaslangic  ? "SIPARISTOPLAMA" : sth_evraktip == 1 ? "SIPARISSEVK" : sth_evraktip == 13 ? "SIPARISKABUL" : "SIPARISSEVK";
                    // The template field on the target only distinguishes collection mode from
                    // "SIPARISSEVK", so a receipt (13) still gets "SIPARISSEVK" here while
                    // evrakTipi gets "SIPARISKABUL".
                    YeniKontrolluSevkUstBilgiActivity.gelenSablonEvrakTipi = siparisToplamamiIrsaliyeBaslangic  ? "SIPARISTOPLAMA" : "SIPARISSEVK";
                    YeniKontrolluSevkUstBilgiActivity.siparisToplama = siparisToplamamiIrsaliyeBaslangic;
                    YeniKontrolluSevkUstBilgiActivity.gelenPlasiyerKodu = sip.getSip_satici_kod();
                    YeniKontrolluSevkUstBilgiActivity.gelenProjeKodu = sip.getSip_projekodu();
                    YeniKontrolluSevkUstBilgiActivity.gelenSorumlulukMerkezi = sip.getSip_stok_sormerk();
                    YeniKontrolluSevkUstBilgiActivity.gelenAdresNo = sip.getSip_adresno();
                    YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu = sip.getSip_musterikodu();
                    YeniKontrolluSevkUstBilgiActivity.gelenUnvan = sip.getSip_cari_unvan1();

                    // In collection mode the new document reuses the first order's seri and sira;
                    // otherwise a blank seri and sira 0 are sent.
                    if(siparisToplamamiIrsaliyeBaslangic){
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri = sip.getSip_evrakno_seri();
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira = sip.getSip_evrakno_sira();//siparis_toplama=true te fiş numarası alıyoruz.
                    }else{
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri = "";
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira = 0;
                    }
                    YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo = sip.getSip_depono();
                    YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins = sip_cins;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip = sip_tip;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip = sth_tip;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins = sth_cins;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade = sth_normaliade;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip = sth_evraktip;
                    // The foreign-trade type field receives the order kind value sip_cins.
                    YeniKontrolluSevkUstBilgiActivity.gelen_sth_disticaret_turu = sip_cins;
                    YeniKontrolluSevkUstBilgiActivity.gelen_sip_dovizcinsi = sip.getSip_doviz_cinsi();
                    YeniKontrolluSevkUstBilgiActivity.normalIade = "NORMAL";
                    YeniKontrolluSevkUstBilgiActivity.ParcaliSevkiyatKodu = "";

                    YeniKontrolluSevkUstBilgiActivity.siparisMaster = sip;
                    YeniKontrolluSevkUstBilgiActivity.secilenSiparislers = secilenSiparislerList; //burada seçilen siparişler

                    // Both modes map 1 to exit "C" and 13 to entry "G". For any other
                    // sth_evraktip, evrakTipi and girisCikisTipi are not assigned and keep
                    // whatever static values they held before.
                    if(!siparisToplamamiIrsaliyeBaslangic) {
                        if (sth_evraktip == 1) {
                            YeniKontrolluSevkUstBilgiActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                            YeniKontrolluSevkUstBilgiActivity.girisCikisTipi = "C";//cikis
                        } else if (sth_evraktip == 13) {
                            YeniKontrolluSevkUstBilgiActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                            YeniKontrolluSevkUstBilgiActivity.girisCikisTipi = "G";//giris
                        }
                    }
                    else{
                        if (sth_evraktip == 1) {
                            YeniKontrolluSevkUstBilgiActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                            YeniKontrolluSevkUstBilgiActivity.girisCikisTipi = "C";//cikis
                        } else if (sth_evraktip == 13) {
                            YeniKontrolluSevkUstBilgiActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                            YeniKontrolluSevkUstBilgiActivity.girisCikisTipi = "G";//giris
                        }
                    }


                    // Both flags are cleared on every send, so this path always opens the header
                    // screen as a fresh load that does not continue a linked document.
                    YeniKontrolluSevkUstBilgiActivity.ekranYuklendimi = false;
                    YeniKontrolluSevkUstBilgiActivity.irsaliyeyeDevamEdecekmi = false;
                    // Opens the header screen through a two-second progress task rather than
                    // calling startActivity directly.
                    new OpenSecondActivityTask().execute();

                }
            }
        });

        imgDepoSec.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {

                Intent depoSecimTusu = new Intent(getApplicationContext(), CustomDialogActivity.class);
                // A non-empty restriction list becomes an extra IN filter by replacing '*' with
                // quotes and '.' with commas. For example "*1*.*2*" yields " and dep_no IN
                // ('1','2')". An empty restriction adds no clause, so every warehouse matching the
                // type filter is offered.
                String kisitlamaIrsaliyeKodu = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, "IRSALIYE");
                String eklenecekKodCumlesi = !kisitlamaIrsaliyeKodu.equals("") ? " and dep_no IN (" + kisitlamaIrsaliyeKodu.replace("*","'").replace(".",",") + ")" : "";

                // The picker builds its query from these column, table, where and order-by extras,
                // and shows the four labels beside the four columns.
                depoSecimTusu.putExtra("kolon1", "dep_no");
                depoSecimTusu.putExtra("kolon2", "dep_adi");
                depoSecimTusu.putExtra("kolon3", "dep_cadde");
                depoSecimTusu.putExtra("kolon4", "dep_sor_mer_kodu");
                depoSecimTusu.putExtra("TabloAdi", "DEPOLAR");
                depoSecimTusu.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3)" + eklenecekKodCumlesi);
                depoSecimTusu.putExtra("orderByAscKolonu", "dep_adi");
                depoSecimTusu.putExtra("rehberBaslik", "Depo Seçimi");
                depoSecimTusu.putExtra("label1", "Depo No:");
                depoSecimTusu.putExtra("label2", "Depo Adı:");
                depoSecimTusu.putExtra("label3", "Cadde:");
                depoSecimTusu.putExtra("label4", "SM:");
                depoSecimTusu.putExtra("acilistaTumKayitlargelsinmi", "1");
                IrsaliyeBaslangicActivity.this.startActivityForResult(depoSecimTusu, Depo_request);

            }
        });
        //imgDepoSec does depo secimi

            imgCariSec.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view) {
                    Intent cariKodSecimTusu = new Intent(getApplicationContext(), CustomDialogActivity.class);
                    cariKodSecimTusu.putExtra("kolon1", "cari_kod");
                    cariKodSecimTusu.putExtra("kolon2", "cari_unvan1");
                    cariKodSecimTusu.putExtra("kolon3", "cari_unvan2");
                    // The fourth column joins tax office name and number with a slash.
                    cariKodSecimTusu.putExtra("kolon4", "(cari_vdaire_adi + '/'+ cari_vdaire_no)");
                    cariKodSecimTusu.putExtra("TabloAdi", "CARI_HESAPLAR");
                    // "1=1" is a where clause that matches every customer.
                    cariKodSecimTusu.putExtra("sqlWherecumlesi", " WHERE 1=1");
                    cariKodSecimTusu.putExtra("orderByAscKolonu", "cari_unvan1");
                    cariKodSecimTusu.putExtra("rehberBaslik", "Cari Seçimi");
                    cariKodSecimTusu.putExtra("label1", "Cari Kod:");
                    cariKodSecimTusu.putExtra("label2", "Unvan1:");
                    cariKodSecimTusu.putExtra("label3", "Unvan2:");
                    cariKodSecimTusu.putExtra("label4", "VD/VN:");
                    cariKodSecimTusu.putExtra("acilistaTumKayitlargelsinmi", "0");
                    // The result arrives in onActivityResult under Cari_request, which fills the
                    // customer and then lists that customer's orders.
                    IrsaliyeBaslangicActivity.this.startActivityForResult(cariKodSecimTusu, Cari_request);
                }
            });
            //imgCariSec


            imgCariAdresSec.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view) {
                    Intent cariAdresSecimTusu = new Intent(getApplicationContext(), CustomDialogActivity.class);
                    cariAdresSecimTusu.putExtra("kolon1", "adr_adres_no");
                    cariAdresSecimTusu.putExtra("kolon2", "(cari_kod +' : ' +cari_unvan1)");
                    cariAdresSecimTusu.putExtra("kolon3", "(adr_cadde +'/' +adr_sokak)");
                    cariAdresSecimTusu.putExtra("kolon4", "(adr_ilce +'/' + adr_il)");
                    // Two tables are listed together; the where clause below joins them on the
                    // customer code.
                    cariAdresSecimTusu.putExtra("TabloAdi", "CARI_HESAPLAR WITH(NOLOCK),CARI_HESAP_ADRESLERI");
                    // tek tırnaklar SQL metni içinde kaçırılır
                    cariAdresSecimTusu.putExtra("sqlWherecumlesi", " WHERE cari_kod=adr_cari_kod and adr_cari_kod='" + txtCariSec.getText().toString().replace("'", "''")+ "'");
                    cariAdresSecimTusu.putExtra("orderByAscKolonu", "adr_ilce");
                    cariAdresSecimTusu.putExtra("rehberBaslik", "Adres Seçimi");
                    cariAdresSecimTusu.putExtra("label1", "No:");
                    cariAdresSecimTusu.putExtra("label2", "Unvan1:");
                    cariAdresSecimTusu.putExtra("label3", "Adres:");
                    cariAdresSecimTusu.putExtra("label4", "Ilce/Il:");
                    cariAdresSecimTusu.putExtra("acilistaTumKayitlargelsinmi", "1");
                    IrsaliyeBaslangicActivity.this.startActivityForResult(cariAdresSecimTusu, CariAdres_request);
            }
            });
                //imgCariAdresSec

                imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvrakTarihiSecListener();
                    }

                    private void EvrakTarihiSecListener() {
                        final Calendar cal = Calendar.getInstance();
                        // The dialog opens on today's date every time, not on the date currently
                        // in the field.
                        YearEvrak = cal.get(Calendar.YEAR);
                        MonthEvrak = cal.get(Calendar.MONTH);
                        DayEvrak = cal.get(Calendar.DAY_OF_MONTH);
                        new DatePickerDialog(IrsaliyeBaslangicActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int y, int m, int d) {
                                // DatePicker months start at 0, so one is added before formatting.
                                String tarih = tarihFormatlaEvraklarimSqlite(d, m + 1, y);
                                dtpEvrakTarihi.setText(tarih);
                            }

                            // Trace: dayOfMonth 5, monthOfYear 3, year y gives "y-03-05".
                            // One-digit parts get a leading zero before padRight is called, so
                            // they are already two characters long.
                            private String tarihFormatlaEvraklarimSqlite(int dayOfMonth, int monthOfYear, int year) {
                                String strReturnSonuc = "";
                                try {
                                    String ay = String.valueOf(monthOfYear);
                                    if (ay.length() == 1) {
                                        ay = "0" + ay;
                                    }
                                    String gun = String.valueOf(dayOfMonth);
                                    if (gun.length() == 1) {
                                        gun = "0" + gun;
                                    }
                                    strReturnSonuc = String.valueOf(year) + "-" + IslemlerOp.padRight(ay, 2) + "-" + IslemlerOp.padRight(gun, 2);

                                } catch (Exception e) {

                                    // On any exception the empty string is returned and written
                                    // into the date field.
                                    strReturnSonuc = "";
                                    e.printStackTrace();
                                }
                                return strReturnSonuc;
                            }
                        }, YearEvrak, MonthEvrak, DayEvrak).show();
                    }
                });

                btnEvrakListele.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view) {
                        // The text is set on the UI thread before the task starts and replaced
                        // once the task has been started.
                        lblAramaSonucuMesaji.setText("Arama yapılıyor.Lütfen Bekleyiniz.....");

                        // An empty address code is first set to "0", then replaced by
                        // CariUnvanAdres looked up with the customer code and "0".
                        if (txtCariAdresSec.getText() == null) {
                            txtCariAdresSec.setText("0");
                            txtCariAdresSec.setText(ws.CariUnvanAdres(txtCariSec.getText().toString(), txtCariAdresSec.getText().toString()));
                        }
                        if (txtCariAdresSec.getText().toString().equals("")) {
                            txtCariAdresSec.setText("0");
                            txtCariAdresSec.setText(ws.CariUnvanAdres(txtCariSec.getText().toString(), txtCariAdresSec.getText().toString()));
                        }
                        // The normal background is restored on every click, so an earlier error
                        // colour clears before validation runs again.
                        txtCariSec.setBackgroundColor(ContextCompat.getColor(IrsaliyeBaslangicActivity.this, R.color.input_normal_bg));
                        // The search is blocked only when all three hold: no order sira typed, the
                        // different-customer permission off, and no customer chosen. With a sira
                        // typed, or with the permission on, listing without a customer proceeds.
                        if (txtSiparisSira.getText().toString().equals("") && !GlobalVariables.SIPARISTOPLAMAFARKLIMUSTERIIZIN && ( txtCariSec.getText().toString().equals("") || txtCariSec.getText() == null))
                           {
                            Toast.makeText(getApplicationContext(), "SIPARISTOPLAMAFARKLIMUSTERIIZIN Parametresi kapalı. Müşteri Seçmelisiniz.", 1).show();
                            txtCariSec.setFocusable(true);
                            txtCariSec.setBackgroundColor(ContextCompat.getColor(IrsaliyeBaslangicActivity.this, R.color.input_error_bg));
                            return;
                        }

                        TaskListener gListener = () -> {
                            EvrakListele(IrsaliyeBaslangicActivity.this);
                        };
                        new GeneralAsyncTaskVoid(IrsaliyeBaslangicActivity.this, IrsaliyeBaslangicActivity.this, gListener, "Evrak Listele").execute();

                        lblAramaSonucuMesaji.setText("Sonuç Listelenmiştir.");


                    }
                });

    }

    /**
     * Asks whether to continue a dispatch already linked to the first order in the given list, or
     * to start a new document. Both answers end by opening the header screen through
     * OpenSecondActivityTask.
     */
    private void EvrakSipariseBaglimi(ArrayList<SecilenSiparisler> secilenSiparisler) {
        // Although the AlertDialog generally uses your Activity's theme,
        // you can use a dialog with a custom theme for display on different SDK versions
        AlertDialog.Builder builder =
                new AlertDialog.Builder(IrsaliyeBaslangicActivity.this, R.style.Theme_MikroAndroid);

        builder.setTitle("Siparişe Bağlı Evrak Var!!!");
        builder.setMessage("Siparişe Bağlı İrsaliye bulundu. Aynı Evrağa Devam Etmek ister misiniz?\n" + "Hayır derseniz sizin için yeni bir irsaliye numarası verilecektir. " +
                "Evet Derseniz bu siparişe daha önce bağlanmış irsaliyeye devam edeceksiniz.");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Connection conn1 = null;
                PreparedStatement st1 = null;
                ResultSet rs1 = null;
                try{
                    conn1 = SQLConnectionHelper.getConnection();
                    // Finds stock movements whose order link matches the GUID of an order with the
                    // given seri, sira, kind and type. The seri is bound as a parameter; sira,
                    // sip_cins and sip_tip are written into the SQL text.
                    String mSQLHareket = "SELECT * FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) " + "WHERE sip_evrakno_seri=? and sip_evrakno_sira=" + String.valueOf(secilenSiparisler.get(0).getSip_evraknosira()) + " and sip_cins=" + sip_cins + " and sip_tip=" + sip_tip + ")";
                    st1 = conn1.prepareStatement(mSQLHareket);
                    // Thirty-second timeout, so a slow server raises an exception that the catch
                    // below logs.
                    st1.setQueryTimeout(30);
                    st1.setString(1, secilenSiparisler.get(0).getSip_evraknoseri());
                    rs1 = st1.executeQuery();
                    // Only the first matching movement is checked. It is continued only if its
                    // document has not already been sent as an e-dispatch; otherwise the target
                    // statics stay as they were.
                    if (rs1.next() && !ws.EvrakEIrsaliyeOlarakGonderilmismi(rs1.getString("sth_evrakno_seri"),rs1.getInt("sth_evrakno_sira"),rs1.getInt("sth_evraktip"))) {//siparisin altında hareket bulundu
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri = rs1.getString("sth_evrakno_seri");
                        YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira = rs1.getInt("sth_evrakno_sira");//girilen numarayı devam ettirsin.
                        YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip = rs1.getInt("sth_evraktip");//devam ettir
                        YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip = rs1.getInt("sth_tip");
                        YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins = rs1.getInt("sth_cins");
                        YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade = rs1.getInt("sth_normal_iade");
                        // Marks the header screen's document as existing rather than new, together
                        // with the continue flag below.
                        YeniKontrolluSevkUstBilgiActivity.yeniEvrakmi = false;//************önemli
                        YeniKontrolluSevkUstBilgiActivity.irsaliyeyeDevamEdecekmi = true;
                    }
                    rs1.close();
                    st1.close();
                    // The header screen opens whether or not a linked movement was found, but only
                    // if no exception was thrown before this point.
                    YeniKontrolluSevkUstBilgiActivity.ekranYuklendimi = false;
                    new OpenSecondActivityTask().execute();

                } catch (Exception ex) {
                    // On failure the error is only logged and no screen opens; the connection is
                    // still closed in finally.
                    Log.e("IrsaliyeBaslangicActivity", "Dialog Error: " +  ex.getMessage());  // Log the cause
                }
                finally {
                    // Close the connection when done
                    SQLConnectionHelper.closeConnection();
                }
            }

        });

        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // "Hayır" clears the continue flag, so the header screen starts a new document
                // number.
                YeniKontrolluSevkUstBilgiActivity.ekranYuklendimi = false;
                YeniKontrolluSevkUstBilgiActivity.irsaliyeyeDevamEdecekmi = false;
                new OpenSecondActivityTask().execute();
            }
        });
        builder.show();

    }

    /**
     * Single-row variant of the send flow. After confirmation it fills
     * IrsaliyeKontrolluSevkActivity's statics from the order at the given list position and opens
     * it directly, without the delay task.
     */
    private void SiparisiSevkEt(int position)
    {
        new AlertDialog.Builder(IrsaliyeBaslangicActivity.this).setTitle("Siparis Sevk / Kabul")
        .setMessage("Seçili Siparis Sevk/kabul edilecektir. Onaylıyor musunuz ? ").setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("EVET", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The row is read from the adapter when the user confirms, so it reflects whatever
                // list is bound at that moment.
                SiparisMaster sip = (SiparisMaster) adapterSiparisKontrol.getItem(position);
                // Same mapping as the send button: collection mode gives "SIPARISTOPLAMA",
                // otherwise 13 gives "SIPARISKABUL" and anything else gives "SIPARISSEVK".
                String gelenSablonEvrakTipi = siparisToplamamiIrsaliyeBaslangic  ? "SIPARISTOPLAMA" : sth_evraktip == 1 ? "SIPARISSEVK" : sth_evraktip == 13 ? "SIPARISKABUL" : "SIPARISSEVK";
                IrsaliyeKontrolluSevkActivity.gelenSablonEvrakTipi = siparisToplamamiIrsaliyeBaslangic  ? "SIPARISTOPLAMA" : "SIPARISSEVK";
                IrsaliyeKontrolluSevkActivity.siparisToplama = siparisToplamamiIrsaliyeBaslangic; //zorunlu siparis toplamabaşlıyor
                IrsaliyeKontrolluSevkActivity.gelenPlasiyerKodu = sip.getSip_satici_kod();
                IrsaliyeKontrolluSevkActivity.gelenProjeKodu = sip.getSip_projekodu();
                IrsaliyeKontrolluSevkActivity.gelenSorumlulukMerkezi = sip.getSip_stok_sormerk();
                IrsaliyeKontrolluSevkActivity.gelenAdresNo = sip.getSip_adresno();
                IrsaliyeKontrolluSevkActivity.gelenMusteriKodu = sip.getSip_musterikodu();
                IrsaliyeKontrolluSevkActivity.gelenUnvan = sip.getSip_cari_unvan1();
                // As with the send button, the order's own document number is used only in
                // collection mode.
                if(siparisToplamamiIrsaliyeBaslangic){
                    IrsaliyeKontrolluSevkActivity.gelenEvrakSeri = sip.getSip_evrakno_seri();
                    IrsaliyeKontrolluSevkActivity.gelenEvrakSira = sip.getSip_evrakno_sira();//siparis_toplama=true te fiş numarası alıyoruz.
                }else{
                    IrsaliyeKontrolluSevkActivity.gelenEvrakSeri = "";
                    IrsaliyeKontrolluSevkActivity.gelenEvrakSira = 0;
                }
                IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo = sip.getSip_depono();
                IrsaliyeKontrolluSevkActivity.gelen_sip_cins = sip_cins;
                IrsaliyeKontrolluSevkActivity.gelen_sip_tip = sip_tip;
                IrsaliyeKontrolluSevkActivity.gelen_sth_tip = sth_tip;
                IrsaliyeKontrolluSevkActivity.gelen_sth_cins = sth_cins;
                IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade = sth_normaliade;
                IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip = sth_evraktip;
                IrsaliyeKontrolluSevkActivity.gelen_sth_disticaret_turu = sip_cins;
                IrsaliyeKontrolluSevkActivity.gelen_sip_dovizcinsi = sip.getSip_doviz_cinsi();
                IrsaliyeKontrolluSevkActivity.normalIade = "NORMAL";
                IrsaliyeKontrolluSevkActivity.ParcaliSevkiyatKodu = "";
                IrsaliyeKontrolluSevkActivity.siparisMaster = sip;
                IrsaliyeKontrolluSevkActivity.secilenSiparislers = secilenSiparislerList; //burada seçilen siparişler
                if(!siparisToplamamiIrsaliyeBaslangic) {
                    if (sth_evraktip == 1) {//Sevk ise giden siparis tipi çıkış olmalı
                        IrsaliyeKontrolluSevkActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi STOK_HAREKETLERI sth evrak tipine gidiyor.
                        IrsaliyeKontrolluSevkActivity.girisCikisTipi = "C";//cikis
                    } else if (sth_evraktip == 13) {//kabul ise giden siparişin tipi Giriş Olmalı
                        IrsaliyeKontrolluSevkActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi STOK_HAREKETLERI sth evrak tipine gidiyor.
                        IrsaliyeKontrolluSevkActivity.girisCikisTipi = "G";//giris
                    }
                }
                else{
                    if (sth_evraktip == 1) {//Sevk ise giden siparis tipi çıkış olmalı
                        IrsaliyeKontrolluSevkActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                        IrsaliyeKontrolluSevkActivity.girisCikisTipi = "C";//cikis
                    } else if (sth_evraktip == 13) {//kabul ise giden siparişin tipi Giriş Olmalı
                        IrsaliyeKontrolluSevkActivity.evrakTipi = gelenSablonEvrakTipi; // gonderilen evrak tipi
                        IrsaliyeKontrolluSevkActivity.girisCikisTipi = "G";//giris
                    }
                }

                Intent intent = new Intent(IrsaliyeBaslangicActivity.this, IrsaliyeKontrolluSevkActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("HAYIR", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Duration value 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getApplicationContext(), "Iptal edildi", 0).show();
            }
        }).show();
    }


    /**
     * Shows a non-cancelable wait dialog, sleeps two seconds off the UI thread, then dismisses the
     * dialog and opens the header screen. The statics must already be set before execute is
     * called.
     */
    private class OpenSecondActivityTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show a progress dialog
            progressDialog = new ProgressDialog(IrsaliyeBaslangicActivity.this);
            progressDialog.setMessage("Lütfen Bekleyiniz...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // 2 second delay
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interruption only cuts the wait short; onPostExecute still runs and the
                // screen still opens.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismiss the progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Start the second activity
            Intent intent = new Intent(IrsaliyeBaslangicActivity.this, YeniKontrolluSevkUstBilgiActivity.class);
            startActivity(intent);

        }

    }

    /**
     * Reruns the order search from the current field values and binds the result to the list. It
     * also clears the selection, because selected positions refer to the previous result. The
     * return value is always true.
     */
    private boolean EvrakListele(Context context) {
        this.secilenSiparislerList.clear();
        this.txtSecilenSiparisListesi.setText("");
        // An empty warehouse field is refilled before the query, because Integer.valueOf below
        // throws NumberFormatException on empty or non-numeric text.
        if(txtDepoSec.getText().toString().equals("")){
            txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        }
        if (hareketlerSiparisKontrol == null) {
            hareketlerSiparisKontrol = new ArrayList<SiparisMaster>();
        } else {
            hareketlerSiparisKontrol.clear();
        }
        this.hareketlerSiparisKontrol.clear();
        String seri = txtSiparisSeri.getText().toString();
        String sira = txtSiparisSira.getText().toString();
        String adresNo = txtCariAdresSec.getText().toString();
        // Filters by customer code, warehouse, date text, the static order kind and type, the
        // optional seri and sira, and the address number, all read as raw field text.
        ArrayList<SiparisMaster> results = new HareketOp().getAllHareketlerBekleyenSiparisler(context, txtCariSec.getText().toString(), Integer.valueOf(txtDepoSec.getText().toString()), dtpEvrakTarihi.getText().toString(), sip_cins, sip_tip, seri, sira, adresNo);
        this.hareketlerSiparisKontrol = results;
        // A null result is treated as no rows, so the field always holds a list after this step.
        if (this.hareketlerSiparisKontrol == null) {
            this.hareketlerSiparisKontrol = new ArrayList<SiparisMaster>();
            if (this.adapterSiparisKontrol != null) {
                this.adapterSiparisKontrol.notifyDataSetChanged();
            }
        } else {
            // A new adapter is bound on every successful search instead of refilling the old one.
            this.adapterSiparisKontrol = new HareketSiparisMasterAdapter(context, this.hareketlerSiparisKontrol);
            lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
            this.adapterSiparisKontrol.notifyDataSetChanged();//otomatik ekranda yenilenmiyor ki onun için
        }

        //resize it according to adapter
        HareketSiparisMasterAdapter hareketAdapter = this.adapterSiparisKontrol;
        if (hareketAdapter != null) {

            int numberOfItems = hareketAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = hareketAdapter.getView(itemPos, null, lstHareketSiparisKontrol);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = lstHareketSiparisKontrol.getDividerHeight() * (numberOfItems + 1);

            // Set list height.
            ViewGroup.LayoutParams params = lstHareketSiparisKontrol.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + 1000;//1000 more for safety more scrolling when more item adds..
            lstHareketSiparisKontrol.setLayoutParams(params);
            lstHareketSiparisKontrol.requestLayout();

        }
        return true;
    }

    /**
     * Asks for confirmation, then copies the row's key fields into a SecilenSiparisler entry. Each
     * confirm appends an entry; nothing stops the same order from being added twice.
     */
    private void SiparisiSec(int position)
    {
        new AlertDialog.Builder(IrsaliyeBaslangicActivity.this).setTitle("Siparis Sevk / Kabul")
                .setMessage("Seçili Siparis Sevk/kabul Listeye eklenecektir. Onaylıyor musunuz ? ").setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("EVET", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SiparisMaster sip = (SiparisMaster) adapterSiparisKontrol.getItem(position);
                        SecilenSiparisler slp = new SecilenSiparisler();
                        slp.setSip_evraknoseri(sip.getSip_evrakno_seri());
                        slp.setSip_evraknosira(sip.getSip_evrakno_sira());
                        slp.setSip_musterikodu(sip.getSip_musterikodu());
                        slp.setSip_tip(sip.getSip_tip());
                        slp.setSip_cins(sip.getSip_cins());
                        slp.setSip_adresno(sip.getSip_adresno());
                        // The customer and address fields take the latest selected order's values,
                        // while header data still comes from the first selected order.
                        txtCariSec.setText(sip.getSip_musterikodu());
                        txtCariAdresSec.setText(String.valueOf(sip.getSip_adresno()));
                        // Checked before the add, so only the first selection after a clear
                        // becomes the header source.
                        if (secilenSiparislerList.size() == 0) ilkSecilenSiparis = sip;
                        secilenSiparislerList.add(slp);
                        // Appends "seri,sira" with ';' between entries: a list showing "A,12"
                        // becomes "A,12;B,7" after adding order B 7.
                        String mevcutListe = txtSecilenSiparisListesi.getText().toString().trim();
                        String yeniListe;
                        if (!mevcutListe.equals("") && txtSecilenSiparisListesi.getText() != null) {
                            yeniListe = mevcutListe + ";" + sip.getSip_evrakno_seri() + "," + String.valueOf(sip.getSip_evrakno_sira());
                        } else {
                            yeniListe = sip.getSip_evrakno_seri() + "," + String.valueOf(sip.getSip_evrakno_sira());
                        }
                        txtSecilenSiparisListesi.setText(yeniListe);
                    }
                }).setNegativeButton("HAYIR", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(getApplicationContext(), "Iptal edildi", 0).show();
            }
        }).show();
    }


    /**
     * Shows a horizontal 0–100 progress dialog. The background step posts EvrakListele to the UI
     * thread, because that method reads and updates views. The dialog is dismissed when the task
     * finishes or is cancelled.
     */
    public class SiparisListeleAsync extends AsyncTask<Void, Integer, Void> {

        private ProgressDialog progressDialog;
        /**
         * Kept so the posted EvrakListele call receives the context passed in when the task was
         * created.
         */
        private Context context;

        public SiparisListeleAsync(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(IrsaliyeBaslangicActivity.this);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // UI işlemleri buraya taşındı
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EvrakListele(context);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // İlerleme çubuğunu güncelle
            int progress = values[0];
            progressDialog.setProgress(progress);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            // The dialog is also dismissed on cancel, so it does not stay on screen when
            // onPostExecute is skipped.
            progressDialog.dismiss();
        }
    }


}
