package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.milavo.mikroandroid.adapters.DinamikDepoAdapter;
import com.milavo.mikroandroid.adapters.HareketSiparisKontrolAdapter;
import com.milavo.mikroandroid.siniflar.StokharTablosu;
import java.util.ArrayList;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoidAdd;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.FIFOPartiLot;
import com.milavo.mikroandroid.siniflar.SiparisSatirBilgileri;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.siniflar.DinamikDepoTablosu;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.siniflar.StokHar;
import java.util.UUID;
import android.util.Log;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import java.sql.PreparedStatement;

/**
 * Activity for the controlled dispatch screen. Holds the view and state fields
 * for the screen and asks the user to confirm before leaving it.
 */
public class YeniKontrolluSevkIslemActivity extends AppCompatActivity {

    /**
     * Lot code and lot number fields. SQLDenStokGetir enables them only for stocks with detail
     * tracking 1 or 2, and disables them again when the scanned barcode already carries a lot
     * code, so a lot read from a label cannot be edited.
     */
    EditText txtPartiKodu;
    EditText txtLotNo;
    /**
     * Status message views. Most checks write the same text and color to both; the FIFO check on
     * save writes only to the second one.
     */
    TextView txtIslemMesaji;
    TextView txtIslemMesaji2;

    EditText txtBarkod;
    /**
     * Expiry date as yyyy-MM-dd text. It is filled by the date picker or read from PARTILOT, and
     * SatirKontrolleri passes it on when it creates a missing lot on receipt.
     */
    EditText txtSKT;
    EditText txtTedarikciPartiKodu;
    EditText txtStokKodu;
    TextView txtUreticiKodu;
    TextView txtStokAdi;
    TextView txtStokKisaAdi;
    TextView txtStokYabanciAdi;
    TextView txtBirimKodu;


    EditText txtKoliNo;
    EditText txtKoliAdi;
    EditText txtMiktar;
    EditText txtAciklama;
    EditText txtRampaKodu;
    EditText txtAdresKodu;
    /**
     * Label count for label printing. btnEtiketYazdir requires it, and SqlDenEtiketEkle parses it
     * as an integer for both the label count and the inner-pack quantity.
     */
    EditText txtStokEtiketMiktar;

    /**
     * Show "Sip:<ordered> Tes : <delivered>" for the matched order line. They are reset to zeros
     * after each lookup and after a passed line check, then filled again from the order line.
     */
    TextView txtEvrakIslemSipTesMiktar;
    TextView txtEvrakIslemSipTesMiktar2;

    /**
     * Rows of the document-versus-order list built by EvrakKontrolListesi. The list is created
     * once and cleared on each reload, and it is replaced by whatever list HareketOp returns.
     */
    ArrayList<StokharTablosu> hareketlerSiparisKontrol;
    HareketSiparisKontrolAdapter adapterSiparisKontrol;
    ListView lstHareketSiparisKontrol;

    TextView txtDepodakiMiktar;
    TextView txtDepodakiPartiLotMiktar;
    /**
     * When checked, EvrakKontrolListesi asks HareketOp to leave out stocks that are not present.
     * The order-picking query does not take this flag.
     */
    CheckBox chkOlmayanStoklarGorunmesin;

    Spinner cmbYazicilarEvrakIslem;
    /**
     * Set by YazicilarEvrakIslem after its load attempt. The printer step of the task chain in
     * onCreate loads printers only while this is still false.
     */
    private boolean isDataLoadedYazicilar = false;
    Spinner cmbDepolarEvrakIslem;
    Spinner cmbSablonlarEvrakIslem;
    /**
     * Read by the template step of the task chain in onCreate. That step loads templates and
     * starts the printer task only while this is false.
     */
    private boolean isDataLoadedSablonlar = false;

    Button btnEtiketYazdir;
    Button btnBiten;
    Button btnHepsi;
    Button btnKalan;
    Button btn3Urun;
    Button btn5Urun;
    Button btnHepsiUrun;
    Button btnBarkodOkuyucuAc;
    Button btnSatirKontrolleri;

    /**
     * Search dialog opened by a long click on the stock name. It is kept in a field so the item
     * click handler can dismiss it after a stock is picked.
     */
    Dialog dialogStokKodu;


    /**
     * Detail tracking mode of the current stock. SQLDenStokGetir copies it from sto_detay_takip
     * and resets it to 0 when no stock is found. SatirKontrolleri treats 0 as plain stock, 1 or 2
     * as lot-tracked and 3 as serial; the FIFO rule on save applies only to mode 2.
     */
    Integer sto_detay_takip = 0;
    /**
     * Shared MikroIslemleri instance used for every lookup and validation call on this screen.
     */
    com.milavo.mikroandroid.islemler.MikroIslemleri ws = new com.milavo.mikroandroid.islemler.MikroIslemleri();

    ImageView imgBarkodBul;
    ImageView imgAdresBul;
    ImageView imgStokBul;
    ImageView imgPartiKoduBul;
    ImageView imgLotNoBul;
    ImageView imgSKTSec;
    Button btnEvrakIslemEkle;
    ImageView imgStokNerede;

    /**
     * Adapter of the FIFO picking list. It is replaced on every successful query and kept when a
     * query returns null, so the old rows stay on screen.
     */
    DinamikDepoAdapter adapterDinamikDepoADRESFIFO;
    ListView lstHareketADRESFIFO;
    TableLayout tblDinamikDepo;
    /**
     * Rows from MikroRehberGenel for the stock search dialog. Each item holds code, name and unit
     * joined by ';', and the item click handler splits them in that order.
     */
    ArrayList<String> arrayListStokKodu;


    /**
     * FIFO parameter value for the working warehouse, filled by DepodaFIFOVarmi in onCreate. An
     * empty string turns off all FIFO features: the picking list, its three buttons and the FIFO
     * lot check when saving.
     */
    private String depodaFifoUygulanacakmi = "";
    /**
     * Result of the last line check. SatirKontrolleri sets it to false on entry and to true only
     * after every check passes. The save handler can then set it back to false for a zero
     * quantity, an exceeded order amount or a missing FIFO match.
     */
    boolean satirKaydedilebilirmi = false;

    /**
     * Request codes for the CustomDialogActivity pickers. The click handlers pass the same numbers
     * as literals, and onActivityResult switches on them.
     */
    static final int Barkod_request = 1;  // The request code
    static final int Stok_request = 2;  // The request code
    static final int PartiLot_request = 3;
    static final int Adres_request = 4;
    /**
     * Today's date, taken each time the expiry picker opens and used as its starting value.
     */
    private int DaySKT;
    private int MonthSKT;
    private int YearSKT;

    /**
     * Asks for confirmation before leaving. Because the dialog is not cancelable, back or an
     * outside touch cannot close it: Evet finishes the activity and Hayır only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(this);
        alertDialog.setCancelable(false); // User has to press a button to leave alert dialog
        alertDialog.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");

        alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close Activity
                finish();
            }
        });
        alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    /**
     * Binds the views, applies the warehouse FIFO setting, loads label templates and printers in a
     * chain, applies default address values and wires every listener. DepodaFIFOVarmi must run
     * before any button handler reads depodaFifoUygulanacakmi, which is why it is called early
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_kontrollu_sevk_islem);

        // View lookups must come before any code below that reads or writes these fields; every
        // later handler uses them directly.
        txtIslemMesaji = (TextView) findViewById(R.id.txtEvrakIslemStokMesajIrsaliyeKontrolYeni);
        txtIslemMesaji2 = (TextView) findViewById(R.id.txtEvrakIslemStokMesajIrsaliye2KontrolYeni);
        txtBarkod = (EditText) findViewById(R.id.txtEvrakIslemBarkodIrsaliyeKontrolYeni);
        txtStokKodu = (EditText) findViewById(R.id.txtEvrakIslemStokKoduIrsaliyeKontrolYeni);
        txtAdresKodu = (EditText) findViewById(R.id.txtEvrakIslemAdresKoduIrsaliyeKontrolYeni);
        txtPartiKodu = (EditText) findViewById(R.id.txtEvrakIslemPartiKoduIrsaliyeKontrolYeni);
        txtUreticiKodu = (TextView) findViewById(R.id.txtEvrakIslemUreticiKoduIrsaliyeKontrolYeni);
        txtLotNo = (EditText) findViewById(R.id.txtEvrakIslemLotNoIrsaliyeKontrolYeni);
        txtTedarikciPartiKodu = (EditText) findViewById(R.id.txtEvrakIslemTedarikciPartiKoduIrsaliyeKontrolYeni);
        txtStokAdi = (TextView) findViewById(R.id.txtEvrakIslemStokAdiIrsaliyeKontrolYeni);
        txtStokKisaAdi = (TextView) findViewById(R.id.txtEvrakIslemStokKisaIsmiIrsaliyeKontrolYeni);
        txtStokYabanciAdi = (TextView) findViewById(R.id.txtEvrakIslemStokYabanciIsmiIrsaliyeKontrolYeni);
        txtAciklama = (EditText) findViewById(R.id.txtEvrakIslemAciklamaIrsaliyeKontrolYeni);
        txtBirimKodu = (TextView) findViewById(R.id.txtEvrakIslemBirimKoduIrsaliyeKontrolYeni);
        txtDepodakiMiktar = (TextView) findViewById(R.id.txtEvrakIslemDepodakiMiktarIrsaliyeKontrolYeni);
        txtDepodakiPartiLotMiktar = (TextView) findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariIrsaliyeKontrolYeni);
        cmbSablonlarEvrakIslem = (Spinner) findViewById(R.id.cmbEvrakIslemSablonlarIrsaliyeKontrolYeni);
        cmbYazicilarEvrakIslem = (Spinner) findViewById(R.id.cmbEvrakIslemYazicilarIrsaliyeKontrolYeni);
        txtKoliNo = (EditText) findViewById(R.id.txtEvrakIslemKoliNoIrsaliyeKontrolYeni);
        txtKoliAdi = (EditText) findViewById(R.id.txtEvrakIslemKoliAdiIrsaliyeKontrolYeni);
        txtRampaKodu = (EditText) findViewById(R.id.txtEvrakIslemRampaKoduIrsaliyeKontrolYeni);
        txtMiktar = (EditText) findViewById(R.id.txtEvrakIslemMiktarIrsaliyeKontrolYeni);
        txtStokEtiketMiktar = (EditText) findViewById(R.id.txtEvrakIslemEtiketMiktarIrsaliyeKontrolYeni);
        txtSKT = (EditText) findViewById(R.id.dtpSKTIrsaliyeKontrolYeni);
        txtEvrakIslemSipTesMiktar = (TextView) findViewById(R.id.txtEvrakIslemSipTesMiktarYeni);
        txtEvrakIslemSipTesMiktar2 = (TextView) findViewById(R.id.txtEvrakIslemSipTesMiktar2Yeni);

        // Buttons for label printing, the camera scanner and saving the current line.
        btnEtiketYazdir = (Button) findViewById(R.id.btnEvrakIslemStokEtiketYazdirIrsaliyeKontrolYeni);
        btnBarkodOkuyucuAc = (Button) findViewById(R.id.btnEvrakIslemBarkodOkuyucuIrsaliyeKontrolYeni);
        btnEvrakIslemEkle = (Button) findViewById(R.id.btnEvrakIslemEkleIrsaliyeKontrolYeni);

        // Buttons that set how many rows the FIFO picking list shows.
        btn3Urun = (Button) findViewById(R.id.btn3UrunYeni);
        btn5Urun = (Button) findViewById(R.id.btn5UrunYeni);
        btnHepsiUrun = (Button) findViewById(R.id.btnHepsiUrunYeni);

        imgAdresBul = (ImageView) findViewById(R.id.imgAdresBulIrsaliyeKontrolYeni);
        imgBarkodBul = (ImageView) findViewById(R.id.imgBarkodBulIrsaliyeKontrolYeni);
        imgStokBul = (ImageView) findViewById(R.id.imgStokBulKontrolYeni);
        imgPartiKoduBul = (ImageView) findViewById(R.id.imgPartiKoduBulIrsaliyeKontrolYeni);
        imgLotNoBul = (ImageView) findViewById(R.id.imgLotNoBulIrsaliyeKontrolYeni);
        imgStokNerede = (ImageView) findViewById(R.id.imgNeredeIrsaliyeKontrolYeni);
        imgSKTSec = (ImageView) findViewById(R.id.imgSKTSecIrsaliyeKontrolYeni);

        btnSatirKontrolleri = (Button) findViewById(R.id.btnSatirKontrolIslemIrsaliyeKontrolYeni);
        btnBiten = (Button) findViewById(R.id.btnBitenIrsaliyeKontrolYeni);
        btnHepsi = (Button) findViewById(R.id.btnHepsiIrsaliyeKontrolYeni);
        btnKalan = (Button) findViewById(R.id.btnKalanIrsaliyeKontrolYeni);


        // For receipts ('G') the checkbox is hidden, but EvrakKontrolListesi still reads its
        // checked state.
        chkOlmayanStoklarGorunmesin = (CheckBox) findViewById(R.id.chkOlmayanStoklarGorunmesin);
        if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
            chkOlmayanStoklarGorunmesin.setVisibility(View.INVISIBLE);
        }


        // FIFO picking list and its header table, shown only when the warehouse has a FIFO
        // parameter.
        lstHareketADRESFIFO = (ListView) findViewById(R.id.listViewSiparisNeredeDinamikDepoYeni);
        tblDinamikDepo = (TableLayout) findViewById(R.id.mainTableSiparisNeredeYeni);



        //Ürünlerin Depo Durumu
        if (DepodaFIFOVarmi().equals("")) {
            // No FIFO parameter for this warehouse. Both views are hidden and shrunk to zero size,
            // because INVISIBLE alone would still reserve their space.
            tblDinamikDepo.setVisibility(View.INVISIBLE);
            lstHareketADRESFIFO.setVisibility(View.INVISIBLE);


            // The same LayoutParams object is given to both views, so both become 0 by 0.
            ViewGroup.LayoutParams params = tblDinamikDepo.getLayoutParams();
            params.height = 0; // 0 adere ayarlıyoruz.
            params.width = 0;  // 0 adere ayarlıyoruz.
            tblDinamikDepo.setLayoutParams(params);
            lstHareketADRESFIFO.setLayoutParams(params);
        }
        else
        {
            // With FIFO active, the picking list is loaded once at start in a background task. The
            // second argument "3" limits it to 3 rows.
            TaskListener ddtl = new TaskListener() {
                @Override
                public void onFinished() {
                    DinamikDepoListele(YeniKontrolluSevkIslemActivity.this, "10", "3");
                }
            };
            new GeneralAsyncTaskVoid(this, this, ddtl, "Siparişler Nerede Listeleniyor.").execute();
        }

        // Şablonlar, yazıcılar ve son görev sırayla çalıştırılır
        GeneralAsyncTaskVoid gatv4Sablonlar = new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, this, new TaskListener() {
            // The listeners passed to the constructors are empty. The real work of each step sits
            // in the listener set through setNextTaskListener below.
            @Override
            public void onFinished() {
            }
        });

        GeneralAsyncTaskVoid gatv4Yazicilar = new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, this, new TaskListener() {
            @Override
            public void onFinished() {
            }
        });

        GeneralAsyncTaskVoid gatv4Son = new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, this, new TaskListener() {
            @Override
            public void onFinished() {
            }
        });

        // Yazıcılar yüklenmediyse yüklenir, ardından son görev başlatılır
        gatv4Yazicilar.setNextTaskListener(new TaskListener() {
            @Override
            public void onFinished() {
                // Printer step: loads the printer spinner unless an earlier attempt set
                // isDataLoadedYazicilar, then starts the final task of the chain.
                if (!isDataLoadedYazicilar) {
                    YazicilarEvrakIslem();
                }
                gatv4Son.execute();
            }
        });

        // Şablonlar yüklenmediyse yüklenir ve yazıcılar görevi başlatılır
        gatv4Sablonlar.setNextTaskListener(new TaskListener() {
            @Override
            public void onFinished() {
                // Template step: the printer task is started only inside this branch, so printers
                // are loaded only on a run where templates are loaded too.
                if (!isDataLoadedSablonlar) {
                    SablonlarEvrakIslem();
                    gatv4Yazicilar.execute();
                }
            }
        });

        // İlk olarak şablonları başlatıyoruz
        gatv4Sablonlar.execute();



        // In dynamic warehouse (address) mode, the address field gets focus and selection so entry
        // starts from the address.
        if(GlobalVariables.dinamikDepoAktif == true)
        {
            txtAdresKodu.setFocusable(true);
            txtAdresKodu.selectAll();
        }

        // Opens the screen listing the lines already entered on the document.
        btnSatirKontrolleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkSatirlarActivity.class));
            }
        });

        // The calendar icon opens the expiry date picker, which writes into txtSKT.
        imgSKTSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SonKullanmaTarihiSecListener();
            }
        });

        // The three product-count buttons reload the FIFO picking list in a background task with
        // different row limits: 3 here, 10 for the five-product button and 9999 for all. With no
        // FIFO parameter for the warehouse they do nothing.
        btn3Urun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!depodaFifoUygulanacakmi.equals(""))
                {
                    TaskListener dadddtl = new TaskListener() {
                        @Override
                        public void onFinished() {
                            DinamikDepoListele(YeniKontrolluSevkIslemActivity.this, "3", "3");
                        }
                    };

                    new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
                }
            }
        });
        btn5Urun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!depodaFifoUygulanacakmi.equals(""))
                {
                    TaskListener dadddtl = new TaskListener() {
                        @Override
                        public void onFinished() {
                            // The second argument is the TOP row limit, so this button lists up to
                            // 10 rows.
                            DinamikDepoListele(YeniKontrolluSevkIslemActivity.this, "5", "10");
                        }
                    };

                    new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
                }
            }
        });
        btnHepsiUrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!depodaFifoUygulanacakmi.equals(""))
                {
                    TaskListener dadddtl = new TaskListener() {
                        @Override
                        public void onFinished() {
                            // 9999 rows in practice lists every matching row.
                            DinamikDepoListele(YeniKontrolluSevkIslemActivity.this, "9999", "9999");
                        }
                    };

                    new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
                }
            }
        });
        // The three filter buttons reload the document control list in a background task. The
        // filter text HEPSI, BITEN or KALAN is passed to HareketOp unchanged.
        btnHepsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TaskListener dadddtl = new TaskListener() {
                    @Override
                    public void onFinished() {
                        EvrakKontrolListesi("HEPSI");
                    }
                };
                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
            }
        });
        btnKalan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TaskListener dadddtl = new TaskListener() {
                    @Override
                    public void onFinished() {
                        EvrakKontrolListesi("KALAN");
                    }
                };
                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
            }
        });
        btnBiten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TaskListener dadddtl = new TaskListener() {
                    @Override
                    public void onFinished() {
                        EvrakKontrolListesi("BITEN");
                    }
                };
                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl).execute();
            }
        });


        // When the default flag for the direction is set, the address starts as the warehouse
        // number: varsayilanAdresDepoNoOlsun for receipts ('G') and
        // varsayilanAdresDepoNoOlsunCikis for dispatch ('C').
        if (GlobalVariables.varsayilanAdresDepoNoOlsun == true && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
            txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
        }
        if (GlobalVariables.varsayilanAdresDepoNoOlsunCikis == true && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
            txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
        }

        // Box name defaults to the first selected order's series followed by its number. Example:
        // series "SA" and number 15 give "SA15".
        if (YeniKontrolluSevkUstBilgiActivity.secilenSiparislers != null && !YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.isEmpty()) {
            txtKoliAdi.setText(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(0).getSip_evraknoseri()+ String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(0).getSip_evraknosira()));
        }

        // Passes the current warehouse, stock, address, lot code and lot number through
        // DinamikDepoActivity's static fields, so they must be set before the activity starts.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DinamikDepoActivity.gelenDepoNo=String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu=txtStokKodu.getText().toString();

                DinamikDepoActivity.gelenAdresKodu=txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu=txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo=txtLotNo.getText().toString();
                startActivity(new Intent(new Intent(YeniKontrolluSevkIslemActivity.this, DinamikDepoActivity.class)));
            }
        });




        // Acts on Enter at key down only, so one press is handled once. A known address turns both
        // messages green, resets the field background, moves selection to the barcode field and
        // consumes the key. An unknown address shows red messages and the error background and
        // returns false, so the key is not consumed.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //önce adres var mı diye bakılır.
                     boolean adresVarmi=ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);

                    // The check runs against the working warehouse, so the same code in another
                    // warehouse counts as not found.
                    if (adresVarmi) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");

                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.input_normal_bg));
                        txtBarkod.setFocusable(true);
                        txtBarkod.selectAll();
                        return true;
                    }
                    else
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");


                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.input_error_bg));

                        txtBarkod.setFocusable(true);
                        txtBarkod.selectAll();

                        return false;
                    }

                }
                // Any key other than Enter, and key-up events, pass through untouched.
                return false;
            }
        });
        // Enter in the barcode field starts a barcode lookup in a background task and consumes the
        // key; other keys pass through.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    TaskListener ssbtl = new TaskListener() {
                        @Override
                        public void onFinished() {
                            SQLDenStokGetir("BARKOD");
                        }
                    };

                    new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, ssbtl).execute();
                    return true;
                } else
                    return false;


            }
        });

        // Same as the barcode field, but the lookup searches by stock code.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    TaskListener ssbtl = new TaskListener() {
                        @Override
                        public void onFinished() {
                            SQLDenStokGetir("STOKKODU");
                        }
                    };

                    new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, ssbtl).execute();
                    return true;
                } else
                    return false;
            }
        });

        // Long-pressing the stock name opens a searchable stock list. The list comes from
        // MikroRehberGenel with the three named columns, and typing in the dialog filters the
        // adapter's items.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] rehberStokKolonlari = new String[3];
                rehberStokKolonlari[0]="sto_kod";
                rehberStokKolonlari[1]="sto_isim";
                rehberStokKolonlari[2]="sto_birim1_ad";


                String akullaniciSql="";
                // Quotes are doubled so the text stays inside the LIKE string literals.
                String aranacakKelime = txtStokAdi.getText().toString().replace("'", "''");
                if (aranacakKelime != "") {
                    // Matches the text anywhere in the code or the name, sorted by name.
                    akullaniciSql ="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%"+aranacakKelime+"%' or sto_isim LIKE '%"+aranacakKelime+"%' order by sto_isim asc" ;

                } else {
                    akullaniciSql="SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";

                }

                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(YeniKontrolluSevkIslemActivity.this,rehberStokKolonlari, akullaniciSql);

                dialogStokKodu = new Dialog(YeniKontrolluSevkIslemActivity.this);
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The dialog is fixed at 900 by 1100 pixels with a transparent background.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialogStokKodu.show();

                EditText txtSearchRehberStok = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView lstRehber = dialogStokKodu.findViewById(R.id.list_view_stok);

                // Burada adapterimi tanımlıyorum...
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(YeniKontrolluSevkIslemActivity.this, android.R.layout.simple_list_item_1, arrayListStokKodu);

                lstRehber.setAdapter(adapter);

                txtSearchRehberStok.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The ArrayAdapter filter narrows the visible items to those matching the
                        // typed text.
                        adapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                // Each list item is code;name;unit. Picking one clears any barcode, fills code,
                // name and unit, reads the warehouse quantity, and resets the lot quantity and
                // order totals before the order line lookup.
                lstRehber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        final String input = adapter.getItem(position).toString();
                        // An item without ';' skips the fill and only closes the dialog.
                        if (input != null && input.contains(";")) {
                            if (txtBarkod.getText().toString() != "") {
                                txtBarkod.setText("");

                            }

                            txtStokKodu.setText(input.split(";")[0]);
                            txtStokAdi.setText(input.split(";")[1]);
                            txtBirimKodu.setText(input.split(";")[2]);
                            // The warehouse quantity comes from fn_mbt_DepodakiMiktar for this
                            // stock in the working warehouse as of now, read from STOKLAR as
                            // column sonuc, with the code quote-doubled inside the WHERE literal.
                            String depodakiStokAdedi = new MikroIslemleri().TablodanKolonOku(YeniKontrolluSevkIslemActivity.this, "dbo.fn_mbt_DepodakiMiktar(sto_kod," + YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depodakiStokAdedi);
                            txtDepodakiPartiLotMiktar.setText("0");
                            txtEvrakIslemSipTesMiktar.setText("Sip:" + "0" + " Tes : " + "0");
                            txtEvrakIslemSipTesMiktar2.setText("Sip:" + "0" + " Tes : " + "0");
                            // The order line lookup runs only when orders were selected in the
                            // header. Order-picking mode uses the picking variant of the HareketOp
                            // query.
                            if (YeniKontrolluSevkUstBilgiActivity.secilenSiparislers != null) {

                                SiparisSatirBilgileri sbs = null;

                                if (YeniKontrolluSevkUstBilgiActivity.siparisToplama == false) {
                                    sbs = new HareketOp().getSiparisSatirBilgisiCokluSiparis(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);
                                } else {

                                    sbs = new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);

                                }

                                // No matching order line. The handler warns and returns before
                                // dismiss, so the dialog stays open while the stock fields keep
                                // the picked values.
                                if (sbs == null) {
                                    Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();
                                    txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                    txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                    txtStokKodu.setFocusable(true);
                                    txtStokKodu.requestFocus();
                                    return;
                                }

                                Double malKabulFazlasiTolerans = 0d;

                                // Tolerance is the dispatch tolerance for 'C' and the receipt
                                // tolerance otherwise, as a percent of the ordered amount.
                                // Example: ordered 100, tolerance 5 and delivered 40 give 100 + 5
                                // - 40 = 65, but only ordered and delivered are shown.
                                malKabulFazlasiTolerans = (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C") == true) ? GlobalVariables.malSevkTolerans : GlobalVariables.malKabulTolerans;

                                Double teslimatMiktari = 0d;
                                Double sip_miktar = sbs.getSip_miktar();
                                Double sip_teslim_miktar = sbs.getSip_teslim_miktar();
                                teslimatMiktari = sip_miktar + (sip_miktar * malKabulFazlasiTolerans) / 100 - sip_teslim_miktar;
                                txtEvrakIslemSipTesMiktar.setText("Sip:" + sip_miktar.toString() + " Tes : " + sip_teslim_miktar.toString());
                                txtEvrakIslemSipTesMiktar2.setText("Sip:" + sip_miktar.toString() + " Tes : " + sip_teslim_miktar.toString());
                            }
                        }

                        dialogStokKodu.dismiss();
                    }
                });


                // Returning false marks the long click as not consumed.
                return false;
            }
        });

        // Opens the generic picker over barcodes joined to their stocks. Column names and labels
        // pair up one to four. Request code 1 brings the picked barcode back as secilenkod1 in
        // onActivityResult, which starts a barcode lookup.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(YeniKontrolluSevkIslemActivity.this, CustomDialogActivity.class);
                intent.putExtra("kolon1", "bar_kodu");
                intent.putExtra("kolon2", "sto_isim");
                intent.putExtra("kolon3", "bar_stokkodu");
                intent.putExtra("kolon4", "sto_birim1_ad");
                intent.putExtra("TabloAdi", "BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intent.putExtra("sqlWherecumlesi", " where bar_stokkodu=sto_kod");
                intent.putExtra("orderByAscKolonu", "bar_kodu");
                intent.putExtra("rehberBaslik", "Barkod Seçimi");
                intent.putExtra("label1", "Barkodu:");
                intent.putExtra("label2", "Stok Adı:");
                intent.putExtra("label3", "Stok Kodu:");
                intent.putExtra("label4", "Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, 1);
            }
        });
        // Stock picker over STOKLAR. The " where 1=1" clause matches every row, and the result
        // returns under request code 2 as the stock code.
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(YeniKontrolluSevkIslemActivity.this, CustomDialogActivity.class);
                intent.putExtra("kolon1", "sto_kod");
                intent.putExtra("kolon2", "sto_isim");
                intent.putExtra("kolon3", "sto_kisa_ismi");
                intent.putExtra("kolon4", "sto_birim1_ad");
                intent.putExtra("TabloAdi", "STOKLAR");
                intent.putExtra("sqlWherecumlesi", " where 1=1");
                intent.putExtra("orderByAscKolonu", "sto_isim");
                intent.putExtra("rehberBaslik", "Stok Seçimi");
                intent.putExtra("label1", "Stok Kodu:");
                intent.putExtra("label2", "Stok Adı:");
                intent.putExtra("label3", "Kısa Adı:");
                intent.putExtra("label4", "Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, 2);
            }
        });

        // Address picker limited to the working warehouse. Columns three and four are the SQL
        // literal '' with empty labels, and the result returns under request code 4.
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(YeniKontrolluSevkIslemActivity.this, CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='"+YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+"'");
                intent.putExtra("orderByAscKolonu", "ADRESKODU");

                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "Adres Kodu:");
                intent.putExtra("label2", "Bölge Kodu:");
                intent.putExtra("label3", "");
                intent.putExtra("label4", "");

                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, 4);


            }
        });

        // Lot picker for the current stock, returning lot code and lot number as secilenkod1 and
        // secilenkod2 under request code 3.
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(YeniKontrolluSevkIslemActivity.this, CustomDialogActivity.class);
                intent.putExtra("kolon1", "pl_partikodu");
                intent.putExtra("kolon2", "pl_lotno");
                intent.putExtra("kolon3", "pl_aciklama");
                intent.putExtra("kolon4", "pl_son_kullanim_tar");
                intent.putExtra("TabloAdi", "PARTILOT");
                // When NEGATIFIZINDEPO is empty for the warehouse, only lots whose quantity in the
                // warehouse as of now is above zero are listed. With a value set, every lot of the
                // stock is listed.
                String negatifIzinMi = ("".equals(ws.ParametreOku("NEGATIFIZINDEPO",YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo))) ? " and dbo.fn_mbt_DepodakiPartiLotMiktar(pl_stokkodu," + YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo + ",GETDATE(),pl_partikodu,pl_lotno)>0" : "";
                intent.putExtra("sqlWherecumlesi", " where pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "'" + negatifIzinMi);
                intent.putExtra("orderByAscKolonu", "pl_partikodu");
                intent.putExtra("rehberBaslik", "Parti Lot Seçimi");
                intent.putExtra("label1", "Parti Kodu:");
                intent.putExtra("label2", "Lot No:");
                intent.putExtra("label3", "AÇıklama:");
                intent.putExtra("label4", "SKT:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, 3);


            }
        });

        // Label printing needs a label count and an existing stock code. Each failed check shows a
        // toast and both messages, moves focus and returns. The insert itself runs in a background
        // task through SqlDenEtiketEkle.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (txtStokEtiketMiktar.getText().toString().equals("")) {
                    Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Etiket Miktarı Girmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Etiket Miktarı Girmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                    txtIslemMesaji2.setText("Etiket Miktarı Girmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                    txtStokEtiketMiktar.setFocusable(true);
                    txtStokEtiketMiktar.requestFocus();
                    return;
                }

                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                } else {

                    // An existing code falls through to the insert; the empty branch is the
                    // success case.
                    boolean varMi=ws.StokKoduVarmi(txtStokKodu.getText().toString());
                    if(varMi)
                    {

                    }
                    else
                    {
                        Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Stok Seçmelisiniz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                        txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;
                    }
                }


                TaskListener dadddtl = new TaskListener() {
                    @Override
                    public void onFinished() {
                        SqlDenEtiketEkle();
                    }
                };
                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, dadddtl, "SQL Den etiket ekle").execute();


            }
        });

        // Starts the ZXing scanner for all barcode formats on camera 0, with beep on and no saved
        // image. The result arrives in onActivityResult.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentIntegrator integrator = new IntentIntegrator(YeniKontrolluSevkIslemActivity.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });



        // Saves the current line in steps: SatirKontrolleri, a quantity range check, the order
        // line lookup with its tolerance limit, then either the FIFO lot check or the normal path.
        // Each failure only sets messages and satirKaydedilebilirmi. Any exception, such as a
        // quantity that is not a number, ends in the catch block, which shows the error text.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    satirKaydedilebilirmi = SatirKontrolleri();
                    // Holds the matched order line. Both save paths need it non-null, so it is
                    // also the gate for writing anything.
                    SiparisSatirBilgileri sip_miktar = null;

                    if(satirKaydedilebilirmi) {
                        Double kontrolMiktari = 0d;
                        // Comma decimals are accepted by turning ',' into '.'. Example: "2,5"
                        // parses as 2.5.
                        Double miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",","."));
                        // Above 1,000,000 the line is refused at once and focus returns to the
                        // quantity field.
                        if(miktar>1000000)
                        {
                            Toast.makeText(YeniKontrolluSevkIslemActivity.this.getApplicationContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG).show();
                            txtIslemMesaji.setText("Miktar Çok Büyük.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                            txtIslemMesaji2.setText("Miktar Çok Büyük.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                            txtMiktar.setFocusable(true);
                            txtMiktar.requestFocus();
                            return;
                        }

                        // A zero quantity passes SatirKontrolleri but is not saved.
                        if(miktar==0)
                        {
                            satirKaydedilebilirmi=false;
                        }

                        // The order line is looked up only when orders were selected in the
                        // header. Otherwise sip_miktar stays null and neither save path below
                        // writes anything.
                        if (YeniKontrolluSevkUstBilgiActivity.secilenSiparislers != null) {



                            if (YeniKontrolluSevkUstBilgiActivity.siparisToplama == false) {
                                sip_miktar = new HareketOp().getSiparisSatirBilgisiCokluSiparis(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);
                            } else {

                                sip_miktar = new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);

                            }

                            // An order line without a GUID is treated as not found.
                            if(sip_miktar != null && sip_miktar.getSip_Guid()!=null)
                            {
                                Double malKabulFazlasiTolerans = 0d;
                                malKabulFazlasiTolerans = (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C") == true) ? GlobalVariables.malSevkTolerans : GlobalVariables.malKabulTolerans;

                                Double teslimatMiktari = 0d;
                                Double sip_miktar_ = sip_miktar.getSip_miktar();
                                Double sip_teslim_miktar = sip_miktar.getSip_teslim_miktar();
                                txtEvrakIslemSipTesMiktar.setText("Sip:" + sip_miktar_.toString() + " Tes : " + sip_teslim_miktar.toString());
                                txtEvrakIslemSipTesMiktar2.setText("Sip:" + sip_miktar_.toString() + " Tes : " + sip_teslim_miktar.toString());
                                // Allowed amount is ordered plus tolerance percent minus already
                                // delivered. Example: ordered 50, tolerance 10 and delivered 20
                                // give 55 - 20 = 35, so a quantity of 36 is refused and 35 passes.
                                Double sipTolMiktari = sip_miktar_+ (sip_miktar_ * malKabulFazlasiTolerans) / 100 ;

                                kontrolMiktari = sipTolMiktari-sip_teslim_miktar;
                                if (miktar > kontrolMiktari)
                                {
                                    txtIslemMesaji.setText("Miktar aşılmaktadır.");
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                    txtIslemMesaji2.setText("Miktar aşılmaktadır.");
                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                    // Only the flag blocks the save here; the handler goes on to
                                    // the FIFO or normal branch, which both check the flag.
                                    txtMiktar.setFocusable(true);
                                    satirKaydedilebilirmi = false;
                                }
                            }
                            else
                            {
                                // Order selection exists but no order line matches this stock, so
                                // the line is not saved.
                                txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));

                                txtStokKodu.setFocusable(true);

                                satirKaydedilebilirmi = false;

                            }
                        }
                    }

                    // The FIFO lot order is enforced only when all of these hold: the warehouse
                    // has a FIFO parameter, FIFOSTOKADRESSEVKZORUNLU is "E", the document is a
                    // dispatch ('C'), the stock has tracking mode 2 and the line passed every
                    // earlier check.
                    if (!depodaFifoUygulanacakmi.equals("") && GlobalVariables.FIFOSTOKADRESSEVKZORUNLU.equals("E") && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C") && sto_detay_takip == 2 && satirKaydedilebilirmi == true) {

                        // Burada gelen stok kodu Lot numara takipli.
                        FIFOPartiLot fifod = new FIFOPartiLot();
                        // The record FifoBul returns for this stock, warehouse and the selected
                        // orders is compared with the entered lot code and lot number.
                        fifod = ws.FifoBul(txtStokKodu.getText().toString(),YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo,YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);

                        if (fifod != null)
                        {
                            // A different lot code or lot number blocks the save. The message
                            // shows the returned address, quantity, lot and expiry date, and focus
                            // goes back to the barcode field.
                            if(!fifod.getPARTIKODU().equals(txtPartiKodu.getText().toString())||!fifod.getLOTNO().equals(txtLotNo.getText().toString()))
                            {
                                txtIslemMesaji2.setBackgroundColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.input_error_bg));
                                txtIslemMesaji2.setText(fifod.getADRESKODU()+" Adresinde " + fifod.getADRESTEKIMIKTAR()+ " kadar bulunan PL Kodu : "+ fifod.getPARTIKODU() +"/"+fifod.getLOTNO() + " olan ürünün SKT'si + "+fifod.getSKT()+" dir. Bu ürünü öncelikle sevk etmelisiniz.");
                                txtBarkod.setFocusable(true);
                                txtBarkod.requestFocus();
                                return;

                            }
                            else
                            {
                                //fifoya göre eklenmeli...
                                txtIslemMesaji2.setText("Fifoya göre doğru ürün seçildi.");
                                //eğer kaydedilebilirse
                                if(satirKaydedilebilirmi==true) {
                                    if (sip_miktar != null) {
                                        SiparisSatirBilgileri finalSip_miktar = sip_miktar;
                                        final GeneralAsyncTaskVoidAdd[] taskiki = {null};
                                        // Saving and the list refresh are chained: taskbir saves
                                        // the line, and then its next listener refreshes the FIFO
                                        // list with 3 rows and starts taskiki, whose own listener
                                        // is empty. The one-element array lets the listener refer
                                        // to taskiki, which is assigned after the listener is
                                        // created.
                                        final GeneralAsyncTaskVoidAdd taskbir = new GeneralAsyncTaskVoidAdd(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, new TaskListener() {
                                            @Override
                                            public void onFinished() {
                                                // The quantity is read again from the field when the
                                                // task runs, with ',' read as '.'.
                                                SatiriKaydet(finalSip_miktar, Double.valueOf(txtMiktar.getText().toString().replace(",", ".")));
                                            }
                                        });

                                        taskiki[0] = new GeneralAsyncTaskVoidAdd(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, new TaskListener() {
                                            @Override
                                            public void onFinished() {
                                            }
                                        });
                                        taskbir.setNextTaskListener(new TaskListener() {
                                            @Override
                                            public void onFinished() {

                                                if (!depodaFifoUygulanacakmi.equals("")) {
                                                    DinamikDepoListele(YeniKontrolluSevkIslemActivity.this, "3", "3");
                                                    taskiki[0].execute();
                                                }

                                            }
                                        });

                                        taskbir.execute();
                                    }
                                }



                            }
                        }
                        else
                        {
                            // No FIFO record for the stock: both messages are set and nothing is
                            // saved.
                            txtIslemMesaji.setText("FIFO ya göre stok bulunamadı");
                            txtIslemMesaji2.setText("FIFO ya göre stok bulunamadı");
                            satirKaydedilebilirmi =  false;

                        }

                    }
                    else {
                        // normal devam edilecek...
                        if(satirKaydedilebilirmi==true) {
                            // Normal path: the line is saved in a background task through
                            // GeneralAsyncTaskVoidAdd when a valid order line was found. Selection
                            // returns to the address field in both cases.
                            if (sip_miktar != null) {
                                SiparisSatirBilgileri finalSip_miktar1 = sip_miktar;
                                GeneralAsyncTaskVoidAdd addtask = new GeneralAsyncTaskVoidAdd(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, new TaskListener() {
                                    @Override
                                    public void onFinished() {
                                        SatiriKaydet(finalSip_miktar1, Double.valueOf(txtMiktar.getText().toString().replace(",", ".")));
                                    }
                                });
                                addtask.execute();
                            }
                        }
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.selectAll();
                    }
                } catch (Exception e) {
                    // Any exception from the checks or the parsing lands here and is logged. Its
                    // text goes to both messages, and nothing is saved.
                    Log.e("YeniKontrolluSevkIslemActivity", "btnEvrakIslemEkle Error: " + e.getMessage());
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                    txtIslemMesaji.setText("Satır Kaydedilemedi: " + e.getMessage());
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                    txtIslemMesaji2.setText("Satır Kaydedilemedi: " + e.getMessage());
                }
            }
        });
    }



    /**
     * Opens a date picker starting at today's date and writes the chosen date to txtSKT as
     * yyyy-MM-dd.
     */
    private void SonKullanmaTarihiSecListener() {
        Calendar SKTtakvim = Calendar.getInstance();
        YearSKT = SKTtakvim.get(Calendar.YEAR);
        MonthSKT = SKTtakvim.get(Calendar.MONTH);
        DaySKT = SKTtakvim.get(Calendar.DAY_OF_MONTH);
        android.app.DatePickerDialog.OnDateSetListener tarih = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so monthOfYear + 1 gives the calendar month
                // passed to the formatter.
                String tarih= tarihFormatlaEvraklarimSqlite(dayOfMonth, monthOfYear + 1, year);
                txtSKT.setText(tarih);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    dateFormat.parse(String.valueOf(year) + "-" + String.valueOf(monthOfYear+1) + "-" + String.valueOf(dayOfMonth));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        new android.app.DatePickerDialog(this, tarih, YearSKT, MonthSKT, DaySKT).show();
    }
    /**
     * Builds a yyyy-MM-dd string from day, month and year. Single-digit day and month get a
     * leading zero: day 5 and month 3 give "05" and "03", joined after the year as year-03-05. If
     * an exception occurs before the join, the empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gün,int ay,int yıl){
        String ekle_tarih_guncel="";
        String gunSqltxt="";
        String ayTxtSql="";
        try{
            gunSqltxt=String.valueOf(gün);
            ayTxtSql=String.valueOf(ay);
            // Only one-digit values get padded, so values of 10 and above are used as they are.
            if(gunSqltxt.length()==1){
                gunSqltxt="0"+gunSqltxt;
            }
            if(ayTxtSql.length()==1){
                ayTxtSql="0"+ayTxtSql;
            }
            ekle_tarih_guncel=String.valueOf(yıl)+"-"+IslemlerOp.padRight(ayTxtSql,2)+"-"+IslemlerOp.padRight(gunSqltxt,2);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return ekle_tarih_guncel;
    }

    /**
     * Fills the FIFO picking list: for each open order line of the selected orders, which address
     * and lot to pick from and how much, sorted by expiry date and address priority. The second
     * argument is the TOP row limit. Nothing happens when the warehouse has no FIFO parameter.
     */
    private void DinamikDepoListele(Context CTX, String stokKodu, String satirSayisi) {
        if(!depodaFifoUygulanacakmi.equals("")){
            ArrayList<Object> allDepoYeriList=new ArrayList<>();
            allDepoYeriList.clear();

            String satirSiniri;
            try {
                // The limit is parsed as a long and turned back into text, so only a whole number
                // reaches the TOP clause; " 10 " becomes "10". A value that is not a number ends
                // the method without a query, and the list stays as it was.
                satirSiniri = String.valueOf(Long.parseLong(String.valueOf(satirSayisi).trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            // The method needs secilenSiparislers to be non-null, because both loops below read
            // its size.
            String seriListesi="";
            String sıraListesi="";
            // Quotes inside the values are doubled so they stay inside the SQL string literals
            for (int bas = 0; bas < YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.size(); bas++) {
                if(bas==0){
                    seriListesi = "'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(bas).getSip_evraknoseri()).replace("'", "''")+"'";
                }else{
                    seriListesi += "," + "'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(bas).getSip_evraknoseri()).replace("'", "''")+"'";
                }

            }

            for (int bas = 0; bas < YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.size(); bas++) {
                if(bas==0){
                    sıraListesi = "'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(bas).getSip_evraknosira()).replace("'", "''")+"'";
                }else{
                    sıraListesi += "," + "'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(bas).getSip_evraknosira()).replace("'", "''")+"'";
                }
            }

            // SiparislerCTE keeps order lines with an open amount and stock in their warehouse.
            // AdresStoklariCTE nets active address rows per stock, warehouse, address and lot,
            // counting 'C' rows as negative. It drops the SHA address and totals that are zero or
            // below, and uses 1900-01-01 when the lot has no expiry or production date, so such
            // lots sort first. SiralamaVeKümülatifCTE adds a running total per order line and
            // stock, ordered by expiry date and then address priority.
            String adresFifoSorgu = "WITH SiparislerCTE AS (\n" +
                    "    SELECT\n" +
                    "        sip_evrakno_seri,\n" +
                    "        sip_evrakno_sira,\n" +
                    "        sip_musteri_kod,\n" +
                    "        sip_stok_kod,\n" +
                    "        sip_depono,\n" +
                    "        sip_miktar,\n" +
                    "        (sip_miktar - sip_teslim_miktar) AS KalanMiktar\n" +
                    "    FROM\n" +
                    "        SIPARISLER WITH (NOLOCK)\n" +
                    "    WHERE\n" +
                    "        sip_evrakno_seri IN ("+seriListesi+")\n" +
                    "        AND sip_evrakno_sira IN ("+sıraListesi+")\n" +
                    "        AND sip_teslim_miktar < sip_miktar\n" +
                    "        AND dbo.fn_mbt_DepodakiMiktar(sip_stok_kod,sip_depono,GETDATE())>0\n" +
                    "),\n" +
                    "AdresStoklariCTE AS (\n" +
                    "    SELECT\n" +
                    "        AY.STOKKODU,\n" +
                    "        AY.DEPONO,\n" +
                    "        AK.ADRESKODU,\n" +
                    "        AK.ONCELIK,\n" +
                    "        AY.PARTIKODU,\n" +
                    "        AY.LOTNO,\n" +
                    "        ISNULL(PL.pl_son_kullanim_tar, '1900-01-01') AS SONKULLANMATARIHI,\n" +
                    "        ISNULL(PL.pl_uretim_tar, '1900-01-01') AS URETIMTARIHI,\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) AS AdrestekiMiktar\n" +
                    "    FROM\n" +
                    "        MBTADRESYERLESIM AY WITH (NOLOCK)\n" +
                    "        INNER JOIN MBTADRESKODLARI AK WITH (NOLOCK) ON AY.ADRESKODU = AK.ADRESKODU AND AY.DEPONO = AK.DEPONO\n" +
                    "        LEFT JOIN PARTILOT PL WITH (NOLOCK) ON AY.STOKKODU = PL.pl_stokkodu AND AY.PARTIKODU = PL.pl_partikodu AND AY.LOTNO = PL.pl_lotno\n" +
                    "    WHERE\n" +
                    "        AY.AKTIF = 1\n" +
                    "        AND AK.ADRESKODU <> 'SHA'\n" +
                    "    GROUP BY\n" +
                    "        AY.STOKKODU, AY.DEPONO, AK.ADRESKODU, AK.ONCELIK, AY.PARTIKODU, AY.LOTNO, PL.pl_son_kullanim_tar, PL.pl_uretim_tar\n" +
                    "    HAVING\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) > 0\n" +
                    "),\n" +
                    "SiralamaVeKümülatifCTE AS (\n" +
                    "    SELECT\n" +
                    "        S.sip_evrakno_seri AS EVRAKSERI, S.sip_evrakno_sira AS EVRAKSIRA, S.sip_musteri_kod AS MUSTERIKODU,\n" +
                    "        S.sip_miktar, S.KalanMiktar, A.ADRESKODU, A.ONCELIK, A.DEPONO, A.STOKKODU, A.PARTIKODU, A.LOTNO,\n" +
                    "        A.AdrestekiMiktar, A.SONKULLANMATARIHI, A.URETIMTARIHI,\n" +
                    "        SUM(A.AdrestekiMiktar) OVER (PARTITION BY S.sip_evrakno_seri, S.sip_evrakno_sira, S.sip_stok_kod ORDER BY A.SONKULLANMATARIHI ASC, A.ONCELIK ASC ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW) AS KümülatifStok\n" +
                    "    FROM\n" +
                    "        SiparislerCTE S\n" +
                    "        INNER JOIN AdresStoklariCTE A ON S.sip_stok_kod = A.STOKKODU AND S.sip_depono = A.DEPONO\n" +
                    ")\n" +
                    "SELECT TOP "+satirSiniri+"\n" +
                    "    C.URETIMTARIHI AS URT, C.SONKULLANMATARIHI AS SKT, C.EVRAKSERI, C.EVRAKSIRA, C.MUSTERIKODU,\n" +
                    "    C.sip_miktar AS SIPMIKTAR, C.ADRESKODU, C.ONCELIK, C.DEPONO, C.STOKKODU, S.sto_isim AS STOKADI,\n" +
                    "    C.PARTIKODU, C.LOTNO,\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END AS ADRESTEKIMIKTAR,\n" +
                    "    C.SONKULLANMATARIHI, CH.cari_unvan1 AS UNVAN, '' AS BARKODTEK\n" +
                    "FROM\n" +
                    "    SiralamaVeKümülatifCTE C\n" +
                    "    INNER JOIN STOKLAR S WITH (NOLOCK) ON C.STOKKODU = S.sto_kod\n" +
                    "    INNER JOIN CARI_HESAPLAR CH WITH (NOLOCK) ON C.MUSTERIKODU = CH.cari_kod\n" +
                    "WHERE\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END > 0\n" +
                    "ORDER BY\n" +
                    "    C.SONKULLANMATARIHI ASC, C.ONCELIK ASC, C.STOKKODU ASC, ADRESTEKIMIKTAR DESC";

            lstHareketADRESFIFO = (ListView) findViewById(R.id.listViewSiparisNeredeDinamikDepoYeni);
            // The query's final CASE gives each address the part of the open amount it covers.
            // Example: open amount 30 with addresses holding 20, 15 and 10 in order (running
            // totals 20, 35, 45). The first row gets 20, the second 30 - 20 = 10, and the third 0,
            // so the third is filtered out.
            ArrayList<DinamikDepoTablosu> allDepoMiktariList = new HareketOp().getAllSiparisNerede(CTX,adresFifoSorgu);
            // A null result keeps the previous adapter and rows; a list gets a new adapter.
            if (allDepoMiktariList == null) {
                if (adapterDinamikDepoADRESFIFO != null) {
                    adapterDinamikDepoADRESFIFO.notifyDataSetChanged();
                }
            } else {
                adapterDinamikDepoADRESFIFO = new DinamikDepoAdapter(CTX, allDepoMiktariList);
                lstHareketADRESFIFO.setAdapter(adapterDinamikDepoADRESFIFO);
                adapterDinamikDepoADRESFIFO.notifyDataSetChanged();
            }
            // Size the list to the full height of its rows so it does not scroll on its own
            if (adapterDinamikDepoADRESFIFO != null) {
                // Height is the sum of measured row heights, plus divider height times (rows + 1),
                // plus 10. Example: 3 rows of 60 px with 2 px dividers give 180 + 8 + 10 = 198 px.
                // measure(0, 0) measures each row without size limits.
                int toplamSatir = adapterDinamikDepoADRESFIFO.getCount();
                int top_margin = 10;

                int yukseklik = 0;
                for (int i = 0; i < toplamSatir; i++) {
                    View listItem = adapterDinamikDepoADRESFIFO.getView(i, null, lstHareketADRESFIFO);
                    listItem.measure(0, 0);
                    yukseklik = yukseklik + listItem.getMeasuredHeight();
                }

                // There is one more divider than rows, so 3 rows count 4 divider heights.
                int divider_leght = lstHareketADRESFIFO.getDividerHeight() * (toplamSatir + 1);

                ViewGroup.LayoutParams parametreler = lstHareketADRESFIFO.getLayoutParams();
                parametreler.height = divider_leght + (yukseklik) + top_margin;

                lstHareketADRESFIFO.setLayoutParams(parametreler);
                lstHareketADRESFIFO.requestLayout();
            }
        }
    }



    /**
     * Builds the same kind of FIFO picking query as DinamikDepoListele, but with two limits. ust
     * caps the rows taken from the running-total CTE and alt caps the final result, so ust 5 and
     * alt 3 return at most 3 of those 5 rows. It then refills the list and sets its height the
     * same way.
     */
    private void DinamikDepoListeleYedek(final Context c, String ust, String alt) {
        String evraklar="";
        String siralar="";

        if (!depodaFifoUygulanacakmi.equals("")) {
            ArrayList<String> dinamikDepodaOlmayanPartiKodlari=new ArrayList<>();
            dinamikDepodaOlmayanPartiKodlari.clear();
            // The series and number lists are built the same way as in DinamikDepoListele, with
            // quotes doubled inside each value.
            for(int i=0;i<YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.size();i++){
                if(i==0){
                    evraklar="'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(i).getSip_evraknoseri()).replace("'", "''")+"'";
                }else{
                    evraklar+= ",'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(i).getSip_evraknoseri()).replace("'", "''")+"'";
                }
            }

            for(int i=0;i<YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.size();i++){
                if(i==0){
                    siralar="'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(i).getSip_evraknosira()).replace("'", "''")+"'";
                }else{
                    siralar+= ",'"+String.valueOf(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers.get(i).getSip_evraknosira()).replace("'", "''")+"'";
                }
            }

            // Parsing and reformatting keep anything but a whole number out of the two TOP
            // clauses. Unlike DinamikDepoListele, a value that is not a number throws
            // NumberFormatException to the caller here.
            String ustSayi = String.valueOf(Long.parseLong(ust.trim()));
            String altSayi = String.valueOf(Long.parseLong(alt.trim()));

            // FIFO suggestion: open order lines matched to address stock, ordered by expiry date and address priority
            String sql = "DECLARE @EVRAKSERI NVARCHAR(50)\n" +
                    " DECLARE @EVRAKSIRA INT\n" +
                    "WITH SiparislerCTE AS (\n" +
                    "    SELECT\n" +
                    "        sip_evrakno_seri,\n" +
                    "        sip_evrakno_sira,\n" +
                    "        sip_musteri_kod,\n" +
                    "        sip_stok_kod,\n" +
                    "        sip_depono,\n" +
                    "        sip_miktar,\n" +
                    "        (sip_miktar - sip_teslim_miktar) AS KalanMiktar\n" +
                    "    FROM\n" +
                    "        SIPARISLER WITH (NOLOCK)\n" +
                    "    WHERE\n" +
                    "        sip_evrakno_seri IN ("+evraklar+")\n" +
                    "        AND sip_evrakno_sira IN ("+siralar+")\n" +
                    "        AND sip_teslim_miktar < sip_miktar\n" +
                    "        AND dbo.fn_mbt_DepodakiMiktar(sip_stok_kod,sip_depono,GETDATE())>0\n" +
                    "),\n" +
                    "AdresStoklariCTE AS (\n" +
                    "    SELECT\n" +
                    "        AY.STOKKODU,\n" +
                    "        AY.DEPONO,\n" +
                    "        AK.ADRESKODU,\n" +
                    "        AK.ONCELIK,\n" +
                    "        AY.PARTIKODU,\n" +
                    "        AY.LOTNO,\n" +
                    "        ISNULL(PL.pl_son_kullanim_tar, '1900-01-01') AS SONKULLANMATARIHI,\n" +
                    "        ISNULL(PL.pl_uretim_tar, '1900-01-01') AS URETIMTARIHI,\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) AS AdrestekiMiktar\n" +
                    "    FROM\n" +
                    "        MBTADRESYERLESIM AY WITH (NOLOCK)\n" +
                    "        INNER JOIN MBTADRESKODLARI AK WITH (NOLOCK) ON AY.ADRESKODU = AK.ADRESKODU AND AY.DEPONO = AK.DEPONO\n" +
                    "        LEFT JOIN PARTILOT PL WITH (NOLOCK) ON AY.STOKKODU = PL.pl_stokkodu AND AY.PARTIKODU = PL.pl_partikodu AND AY.LOTNO = PL.pl_lotno\n" +
                    "    WHERE\n" +
                    "        AY.AKTIF = 1\n" +
                    "        AND AK.ADRESKODU <> 'SHA'\n" +
                    "    GROUP BY\n" +
                    "        AY.STOKKODU, AY.DEPONO, AK.ADRESKODU, AK.ONCELIK, AY.PARTIKODU, AY.LOTNO, PL.pl_son_kullanim_tar, PL.pl_uretim_tar\n" +
                    "    HAVING\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) > 0\n" +
                    "),\n" +
                    "SiralamaVeKümülatifCTE AS (\n" +
                    "    SELECT\n" +
                    "        S.sip_evrakno_seri AS EVRAKSERI, S.sip_evrakno_sira AS EVRAKSIRA, S.sip_musteri_kod AS MUSTERIKODU,\n" +
                    "        S.sip_miktar, S.KalanMiktar, A.ADRESKODU, A.ONCELIK, A.DEPONO, A.STOKKODU, A.PARTIKODU, A.LOTNO,\n" +
                    "        A.AdrestekiMiktar, A.SONKULLANMATARIHI, A.URETIMTARIHI,\n" +
                    "        SUM(A.AdrestekiMiktar) OVER (PARTITION BY S.sip_evrakno_seri, S.sip_evrakno_sira, S.sip_stok_kod ORDER BY A.SONKULLANMATARIHI ASC, A.ONCELIK ASC ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW) AS KümülatifStok\n" +
                    "    FROM\n" +
                    "        SiparislerCTE S\n" +
                    "        INNER JOIN AdresStoklariCTE A ON S.sip_stok_kod = A.STOKKODU AND S.sip_depono = A.DEPONO\n" +
                    "),\n" +
                    "STOKSAYISIVEDEADRESSAYISINAGORE AS (SELECT TOP "+ustSayi+" * FROM SiralamaVeKümülatifCTE)\n" +
                    "SELECT TOP "+altSayi+"\n" +
                    "    C.URETIMTARIHI AS URT, C.SONKULLANMATARIHI AS SKT, C.EVRAKSERI, C.EVRAKSIRA, C.MUSTERIKODU,\n" +
                    "    C.sip_miktar AS SIPMIKTAR, C.ADRESKODU, C.ONCELIK, C.DEPONO, C.STOKKODU, S.sto_isim AS STOKADI,\n" +
                    "    C.PARTIKODU, C.LOTNO,\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END AS ADRESTEKIMIKTAR,\n" +
                    "    C.SONKULLANMATARIHI, CH.cari_unvan1 AS UNVAN, '' AS BARKODTEK\n" +
                    "FROM\n" +
                    "    STOKSAYISIVEDEADRESSAYISINAGORE C\n" +
                    "    INNER JOIN STOKLAR S WITH (NOLOCK) ON C.STOKKODU = S.sto_kod\n" +
                    "    INNER JOIN CARI_HESAPLAR CH WITH (NOLOCK) ON C.MUSTERIKODU = CH.cari_kod\n" +
                    "WHERE\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END > 0\n" +
                    "ORDER BY\n" +
                    "    C.SONKULLANMATARIHI ASC, C.ONCELIK ASC, C.STOKKODU ASC, ADRESTEKIMIKTAR DESC";
            lstHareketADRESFIFO=findViewById(R.id.listViewSiparisNeredeDinamikDepoYeni);
            ArrayList<DinamikDepoTablosu> dinamikDepoTablos=new HareketOp().getAllSiparisNerede(c,sql);

                // A null result keeps the old adapter, as in DinamikDepoListele.
                if(dinamikDepoTablos==null){
                    if(adapterDinamikDepoADRESFIFO!=null) {
                        adapterDinamikDepoADRESFIFO.notifyDataSetChanged();
                    }
                }else {
                    adapterDinamikDepoADRESFIFO = new DinamikDepoAdapter(c,dinamikDepoTablos);
                    lstHareketADRESFIFO.setAdapter(adapterDinamikDepoADRESFIFO);
                    adapterDinamikDepoADRESFIFO.notifyDataSetChanged();
                }

            int totalHeight = 0;
            if(adapterDinamikDepoADRESFIFO!=null) {
                    int count = adapterDinamikDepoADRESFIFO.getCount();
                    View view = null;
                    for (int i = 0; i < count; i++) {
                        view = adapterDinamikDepoADRESFIFO.getView(i, null, lstHareketADRESFIFO);
                        view.measure(0, 0); //Wrap Content
                        totalHeight += view.getMeasuredHeight(); //Sum up
                    }//Get total height of all items.
                    //Get total height of all item dividers.
                    int totalDividersHeight = lstHareketADRESFIFO.getDividerHeight() * (adapterDinamikDepoADRESFIFO.getCount() + 1);
                    //Set list height.
                    ViewGroup.LayoutParams params = lstHareketADRESFIFO.getLayoutParams();
                    // Height uses the same formula as DinamikDepoListele, with 10 px added.
                    params.height = totalHeight + totalDividersHeight+10;
                    lstHareketADRESFIFO.setLayoutParams(params);
                    lstHareketADRESFIFO.requestLayout();
            }
        }

    }
    /**
     * Reads the FIFODEPOIRSALIYE parameter for the working warehouse, stores it in
     * depodaFifoUygulanacakmi and returns it. An empty value means FIFO is off.
     */
    private String DepodaFIFOVarmi(){
        depodaFifoUygulanacakmi=ws.ParametreOku(Terminal_SistemParametreleriTanimlari.FIFODEPOIRSALIYE.toString(),YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        return depodaFifoUygulanacakmi;
    }

    /**
     * Resets the entry fields after a saved line.
     */
    private void EvrakIslemSatirlariTemizle(){
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtStokKisaAdi.setText("");
        txtStokYabanciAdi.setText("");

        // The unit field shows the placeholder text "BIRIM KODU" until the next lookup fills it.
        txtBirimKodu.setText("BIRIM KODU");
        txtPartiKodu.setText("");
        // Lot number "0" is the value used for stock without lots.
        txtLotNo.setText("0");
        txtTedarikciPartiKodu.setText("");
        txtUreticiKodu.setText("");
        txtAciklama.setText("");


        txtDepodakiMiktar.setText("0");
        txtDepodakiPartiLotMiktar.setText("0");



        // Quantity, box number and ramp code go back to "1" for the next scan.
        txtMiktar.setText("1");
        txtKoliNo.setText("1");
        txtRampaKodu.setText("1");


        txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
        txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

        // In dynamic warehouse mode, the address gets the warehouse number when the default flag
        // for the direction is set and focus goes to the barcode. Otherwise the address is cleared
        // for a new entry.
        if(GlobalVariables.dinamikDepoAktif) {

            if (GlobalVariables.varsayilanAdresDepoNoOlsun && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
                txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
                txtBarkod.setFocusable(true);
                txtBarkod.requestFocus();
            } else {
                if (GlobalVariables.varsayilanAdresDepoNoOlsunCikis && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                } else {
                    txtAdresKodu.setText("");
                    txtAdresKodu.setFocusable(true);
                }
            }
        }else{
            txtBarkod.setText("");
            txtBarkod.setFocusable(true);
            txtBarkod.requestFocus();
        }

        // These two blocks set the default address again for each direction, whether or not
        // dynamic warehouse mode is on.
        if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
            if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
                txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
            }
        }

        if (GlobalVariables.varsayilanAdresDepoNoOlsunCikis) {
            if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
            }
        }
    }





    // Doubles single quotes so the value stays inside a quoted SQL string literal.
    private static String sqlMetinDegeri(String deger) {
        // Example: O'Neil becomes O''Neil, and null stays null.
        return deger == null ? null : deger.replace("'", "''");
    }

    // Checks whether the current line can be saved; on the first failed check shows the error and returns false.
    private boolean SatirKontrolleri() {

        // Starts from false so any early return leaves the line not saveable.
        satirKaydedilebilirmi = false;

        if (txtStokKodu.getText().toString().equals("")) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Stok secilmelidir.");

            return false;
        }

        // Refuses a locked document. The WHERE picks the document's movements by type, kind,
        // normal/return flag, document type, series and number, with the series quote-doubled.
        if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip + " and sth_cins=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins + " and sth_normal_iade=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade + " and sth_evraktip=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + sqlMetinDegeri(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira)) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            return false;
        }

        // Refuses when ws.EvrakFaturalasmisMi reports the document as invoiced, reading column
        // sth_fat_uid with the same WHERE.
        if (ws.EvrakFaturalasmisMi("sth_fat_uid", "STOK_HAREKETLERI", " WHERE sth_tip=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip + " and sth_cins=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins + " and sth_normal_iade=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade + " and sth_evraktip=" + YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + sqlMetinDegeri(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira)) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Evrak Faturalaştırılmıştır. Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Evrak Faturalaştırılmıştır. Islem Yapamazsiniz!!!");
            return false;
        }

        // A document linked to orders can be edited here only when orders were selected in the
        // header.
        if (ws.EvrakSipariseBaglimi(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri, YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira, YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip, YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip, YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade)) {
            if (YeniKontrolluSevkUstBilgiActivity.secilenSiparislers == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                return false;
            }
        }


        // The header must give a non-empty series and a non-zero number.
        if (YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri.equals("")) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
            return false;
        }

        if (YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira == 0) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            return false;
        }

        // An unknown ramp code blocks only dispatch ('C'); for receipts it is ignored.
        if (ws.RampaKoduVarmi(txtRampaKodu.getText().toString(), String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo)) == false)
            if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
                return false;
            }

        // An empty box number becomes 1, so SatiriKaydet can parse it as an integer.
        if (txtKoliNo.getText().toString().equals(""))
            txtKoliNo.setText("1");

        if (txtStokKodu.getText().toString().equals("")) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Stok secilmelidir.");

            return false;
        }

        // The stock code must exist in the database, not only be filled in.
        if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) == false) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");

            return false;
        }

        // For tracking modes 1 and 2 from ws.StokoduDetayTakip, both lot code and lot number are
        // required.
        if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2) {
            if (txtPartiKodu.getText().toString().equals("")) {
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");

                return false;
            }

            if (txtLotNo.getText().toString().equals("")) {
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Lot No secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Lot No secilmelidir.");
                return false;
            }

            if (txtPartiKodu.getText().toString().equals("") || txtLotNo.getText().toString().equals(""))
                return false;


            // A lot number of "0" is turned into "1" before the lot is looked up.
            if (txtLotNo.getText().toString().equals("0"))
                txtLotNo.setText("1");

            // Users with the lot-card or supervisor right may create a missing lot on receipt
            // ('G'), using the entered expiry date. The existence check right after then finds it.
            if (Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {

                if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
                    if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                        ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), txtSKT.getText().toString());
                    }
                }
            }

            // The lot must exist for this stock, lot code and lot number, or the line is refused.
            if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()) == false) {
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");

                return false;
            }
        } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
            // Tracking mode 3 is refused on this screen with a fixed message.
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji.setText("Seri Desteklenmemektedir. ExampleSoft ile İletisime geciniz.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Seri Desteklenmemektedir. ExampleSoft ile İletisime geciniz.");
            return false;
        }

        if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi == "G") {
            // Refused when ws reports a warehouse-level receipt block for the stock in the working
            // warehouse.
            if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo)) {

                txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));

                return false;
            }

            // When the stock has a warehouse-level supplier, it must match the header customer.
            // Otherwise the stock card's sto_sat_cari_kod is compared, and an empty value skips
            // the check.
            String gelenTedarikciKodu = ws.StokKolonOkuString(txtStokKodu.getText().toString(), "sto_sat_cari_kod");

            String stkDepodanTedKodu = ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(), String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));

            if (!stkDepodanTedKodu.equals("")) {
                if (!stkDepodanTedKodu.equals(YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu)) {
                    txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    return false;
                }
            } else if (!gelenTedarikciKodu.equals("")) {
                if (!gelenTedarikciKodu.equals(YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu)) {
                    txtIslemMesaji.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    return false;
                }
            }
        } else {
            // Refused when ws reports a warehouse-level sales block for the stock in the working
            // warehouse.
            if (ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo)) {

                txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));

                return false;
            }
        }


        // For a unique label on dispatch ('C'), the label must have a production record and must
        // not already have been scanned into this document, warehouse and address.
        if (ws.Uniqueetiketmi(txtBarkod.getText().toString())) {

            if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                String uniqueEtiket = txtBarkod.getText().toString();

                if (!ws.UretimKaydiVarmi(txtBarkod.getText().toString())) {

                    txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    return false;
                }

                if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(uniqueEtiket, YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri, YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira, YeniKontrolluSevkUstBilgiActivity.evrakTipi, YeniKontrolluSevkUstBilgiActivity.girisCikisTipi, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString())) {
                    txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    return false;
                }
            }
        }

        if (!txtPartiKodu.getText().toString().equals("") && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi == "C" && (sto_detay_takip == 1 || sto_detay_takip == 2)) {
            if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtBarkod.setFocusable(true);

                return false;
            }
        }

        // Quantity is required. It is then parsed with ',' as the decimal separator, and values
        // above 1,000,000 are refused.
        if (txtMiktar.getText().toString().equals("")) {
            txtIslemMesaji.setText("Miktar girilmelidir.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Miktar girilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));

            txtMiktar.setFocusable(true);

            return false;
        }

        Double miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
        if (miktar > 1000000) {
            Toast.makeText(getApplicationContext(), "Miktar Çok Büyük.", 1).show();
            txtIslemMesaji.setText("Miktar Çok Büyük.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
            txtIslemMesaji2.setText("Miktar Çok Büyük.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));

            txtMiktar.setFocusable(true);
            txtMiktar.requestFocus();
            return false;
        }

        // In dynamic warehouse mode, the address must be filled and must exist in the working
        // warehouse.
        if (GlobalVariables.dinamikDepoAktif) {

            String adresKodu = txtAdresKodu.getText().toString();
            if (adresKodu.equals("")) {

                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");

                return false;
            }

            if (!ws.AdresKoduVarmi(adresKodu, YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo)) {
                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                return false;
            }

            if (sto_detay_takip == 0) {
                String negatifIzin = ws.ParametreOku("NEGATIFIZINDEPO", YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
                if (negatifIzin == "" && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    // Compares the quantity with what ws.AdrestekiMiktar reports for the stock at
                    // this address.
                    Double adrestekiMiktar = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    if (miktar > adrestekiMiktar) {
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                        txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                        txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                        return false;
                    }
                }
            }

        }

        // The stock checks below depend on sto_detay_takip from the last lookup. Mode 0 compares
        // with the warehouse quantity at the document date. Modes 1 and 2 also compare with the
        // lot quantity at the address and in the warehouse. Mode 3 also compares with the serial
        // quantity.
        if (sto_detay_takip == 0) {
            String negatifIzin = ws.ParametreOku("NEGATIFIZINDEPO", YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
            if (negatifIzin == "" && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), Integer.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo), YeniKontrolluSevkUstBilgiActivity.evraktarihi);
                if (miktar > depodakiMiktar) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                    return false;
                }
            }
        }

        if (sto_detay_takip == 1 || sto_detay_takip == 2) {
            String negatifIzin = ws.ParametreOku("NEGATIFIZINDEPO", YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
            if (negatifIzin == "") {
                Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), Integer.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo), YeniKontrolluSevkUstBilgiActivity.evraktarihi);
                if (miktar > depodakiMiktar && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                    return false;
                }

                // The address lot check applies only in dynamic warehouse mode.
                Double adrestekiMiktar = ws.AdrestekiPartiLotMiktar(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                if (miktar > adrestekiMiktar && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C") && GlobalVariables.dinamikDepoAktif) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                    return false;
                }

                if (txtPartiKodu.getText().toString().equals("")) {
                    txtPartiKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                    return false;
                }
                Integer partiLotNo = 0;
                if (txtLotNo.getText().toString().equals("")) {
                    txtLotNo.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                    return false;
                }

                // The lot number must be an integer here; text such as "A1" throws
                // NumberFormatException to the caller.
                partiLotNo = Integer.parseInt(txtLotNo.getText().toString());
                Double depodakiPartiliMiktar = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), Integer.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo), YeniKontrolluSevkUstBilgiActivity.evraktarihi, txtPartiKodu.getText().toString(), partiLotNo);
                if (miktar > depodakiPartiliMiktar && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                    return false;
                }

            }

        }
        if (sto_detay_takip == 3) {

            String negatifIzin = ws.ParametreOku("NEGATIFIZINDEPO", YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
            if (negatifIzin == "" && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), Integer.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo), YeniKontrolluSevkUstBilgiActivity.evraktarihi);
                if (miktar > depodakiMiktar && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                    return false;
                }

                // The serial quantity is read with an empty serial number argument.
                Double depodakiSeriliMiktar = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), Integer.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo), YeniKontrolluSevkUstBilgiActivity.evraktarihi, "");
                if (miktar > depodakiSeriliMiktar && YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                    txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                    return false;
                }
            }
        }

        // All checks passed: the order totals are reset and the flag is set. The save handler
        // fills the totals again from the order line.
        txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
        txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

        satirKaydedilebilirmi = true;
        return true;
    }
//endregion


      private boolean SatirKontrolleri2() {
        // Always reports the line as saveable and sets the flag to true.
        satirKaydedilebilirmi=true;
        return true;

      }

      /**
       * Writes one line as a stock movement. Price, unit, currency, discounts and VAT rate come
       * from the matched order line. The quantity argument sets the amount used for discounts and
       * VAT, while the saved quantity and amount are read again from txtMiktar. Outside
       * order-picking mode the movement goes through AndroidStokHarKaydet or the web API; in
       * order-picking mode two address placement records are written instead.
       */
      private void SatiriKaydet(SiparisSatirBilgileri siparisSatirBilgileri, Double currentValue_KoliMiktari) {
        Double sip_fiyat_double = 0.0;
        Double sip_miktar_double = 0.0;
        sip_miktar_double = Double.valueOf(currentValue_KoliMiktari);

        Double sip_tutar_double = 0.0;
        sip_fiyat_double = siparisSatirBilgileri.getSip_fiyat();
        int sip_birim_pntr = siparisSatirBilgileri.getSip_birim_pntr();

        // Line amount is quantity times the order price. Example: 4 units at 50 give 200.
        sip_tutar_double = sip_miktar_double * sip_fiyat_double;

        int sip_doviz_cinsi = siparisSatirBilgileri.getSip_doviz_cinsi();

        int kurFiyatSekli;
        Double dovizKuru;

        // The currency rate is 1 for currency 0. Otherwise it is looked up by document date,
        // header currency and the customer's rate method.
        kurFiyatSekli = MikroIslemleri.cariKurHesapSekli(YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu);
        if (sip_doviz_cinsi == 0) {
        dovizKuru = 1D;
        } else if (sip_doviz_cinsi != 0) {
        //Döviz Kuru evrak tarihine bakarak bulunur.
        dovizKuru = MikroIslemleri.dovizKurBul(YeniKontrolluSevkUstBilgiActivity.evraktarihi, YeniKontrolluSevkUstBilgiActivity.gelen_sth_doviz_cinsi, kurFiyatSekli);

        }
        //Iskontolar siparisSatirBilgileri.getSip_iskonto1() ve sonraki ile çekilir
        Double sth_iskonto1 = siparisSatirBilgileri.getSip_iskonto1();
        Double sth_iskonto2 = siparisSatirBilgileri.getSip_iskonto2();
        Double sth_iskonto3 = siparisSatirBilgileri.getSip_iskonto3();
        Double sth_iskonto4 = siparisSatirBilgileri.getSip_iskonto4();
        Double sth_iskonto5 = siparisSatirBilgileri.getSip_iskonto5();
        Double sth_iskonto6 = siparisSatirBilgileri.getSip_iskonto6();

        //vergi siparisSatirBilgileri.getSip_kdvOrani() ile çekilir
        double kdvOranı;
        // VAT rate as a percent, taken from the order line.
        kdvOranı = siparisSatirBilgileri.getSip_kdvOrani();

        //iskonto1 varsa,
        //tutarı - iskontotar1 den iskonto2 yi bul
        //tutarı - iskontotar1 den - iskontotar2 den iskonto3 u bul
        //Siparişteki iskonto tutarları yüzdeye çevrilip okutulan miktarın tutarına zincirleme uygulanır.

        double ind_iscon_tutar_iskonto_1 = 0;
        double ind_iscon_tutar_iskonto_2 = 0;
        double ind_iscon_tutar_iskonto_3 = 0;
        double ind_iscon_tutar_iskonto_4 = 0;
        double ind_iscon_tutar_iskonto_5 = 0;
        double ind_iscon_tutar_iskonto_6 = 0;

        double ind_iscon_tutar_iskonto_yuzde_type_1 = 0;
        double ind_iscon_tutar_iskonto_yuzde_type_2 = 0;
        double ind_iscon_tutar_iskonto_yuzde_type_3 = 0;
        double ind_iscon_tutar_iskonto_yuzde_type_4 = 0;
        double ind_iscon_tutar_iskonto_yuzde_type_5 = 0;
        double ind_iscon_tutar_iskonto_yuzde_type_6 = 0;

        // Each order discount becomes a percent of what is left after the earlier discounts.
        // Example: order amount 1000 and discount1 100 give 10%; discount2 90 on the remaining 900
        // gives 10%.
        ind_iscon_tutar_iskonto_yuzde_type_1 = (siparisSatirBilgileri.getSip_iskonto1() / siparisSatirBilgileri.getSip_tutar() * 100);
        ind_iscon_tutar_iskonto_yuzde_type_2 = (siparisSatirBilgileri.getSip_iskonto2() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1()) * 100);
        ind_iscon_tutar_iskonto_yuzde_type_3 = (siparisSatirBilgileri.getSip_iskonto3() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2()) * 100);
        ind_iscon_tutar_iskonto_yuzde_type_4 = (siparisSatirBilgileri.getSip_iskonto4() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3()) * 100);
        ind_iscon_tutar_iskonto_yuzde_type_5 = (siparisSatirBilgileri.getSip_iskonto5() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4()) * 100);
        ind_iscon_tutar_iskonto_yuzde_type_6 = (siparisSatirBilgileri.getSip_iskonto6() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4() - siparisSatirBilgileri.getSip_iskonto5()) * 100);

        // The percents are applied as a chain to the entered amount. Example: amount 200 gives
        // discount1 20 and discount2 (200 - 20) × 10% = 18. A discount that is zero or below on
        // the order stays 0 here.
        if (sth_iskonto1 > 0) {
            ind_iscon_tutar_iskonto_1 = (sip_tutar_double * ind_iscon_tutar_iskonto_yuzde_type_1) / 100;
        } else {
            ind_iscon_tutar_iskonto_1 = 0;
        }
        if (sth_iskonto2 > 0) {
            ind_iscon_tutar_iskonto_2 = ((sip_tutar_double - ind_iscon_tutar_iskonto_1) * ind_iscon_tutar_iskonto_yuzde_type_2) / 100;
        } else {
            ind_iscon_tutar_iskonto_2 = 0;
        }
        if (sth_iskonto3 > 0) {
            ind_iscon_tutar_iskonto_3 = ((sip_tutar_double - ind_iscon_tutar_iskonto_1 - ind_iscon_tutar_iskonto_2) * ind_iscon_tutar_iskonto_yuzde_type_3) / 100;
        } else {
            ind_iscon_tutar_iskonto_3 = 0;
        }
        if (sth_iskonto4 > 0) {
            ind_iscon_tutar_iskonto_4 = ((sip_tutar_double - ind_iscon_tutar_iskonto_1 - ind_iscon_tutar_iskonto_2 - ind_iscon_tutar_iskonto_3) * ind_iscon_tutar_iskonto_yuzde_type_4) / 100;
        } else {
            ind_iscon_tutar_iskonto_4 = 0;
        }
        if (sth_iskonto5 > 0) {
            ind_iscon_tutar_iskonto_5 = ((sip_tutar_double - ind_iscon_tutar_iskonto_1 - ind_iscon_tutar_iskonto_2 - ind_iscon_tutar_iskonto_3 - ind_iscon_tutar_iskonto_4) * ind_iscon_tutar_iskonto_yuzde_type_5) / 100;
        } else {
            ind_iscon_tutar_iskonto_5 = 0;
        }
        if (sth_iskonto6 > 0) {
            ind_iscon_tutar_iskonto_6 = ((sip_tutar_double - ind_iscon_tutar_iskonto_1 - ind_iscon_tutar_iskonto_2 - ind_iscon_tutar_iskonto_3 - ind_iscon_tutar_iskonto_4 - ind_iscon_tutar_iskonto_5) * ind_iscon_tutar_iskonto_yuzde_type_6) / 100;
        } else {
            ind_iscon_tutar_iskonto_6 = 0;
        }
        // VAT is the rate applied to the amount after all six discounts. Continuing the example
        // with 18%: (200 - 20 - 18) × 18 / 100 = 29.16.
        Double kdvTutari = (kdvOranı * (sip_tutar_double - ind_iscon_tutar_iskonto_1 - ind_iscon_tutar_iskonto_2 - ind_iscon_tutar_iskonto_3 - ind_iscon_tutar_iskonto_4 - ind_iscon_tutar_iskonto_5 - ind_iscon_tutar_iskonto_6)) / 100;

        StokHar stokHar = new StokHar();
        stokHar.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
        stokHar.setSifre(GlobalVariables.girisYapanKullaniciSifre);
        stokHar.setSth_evrakno_seri(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri);
        stokHar.setSth_evrakno_sira(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira);
        stokHar.setSth_tarih(YeniKontrolluSevkUstBilgiActivity.evraktarihi);
        // The line number comes from ws.StokHareketSatirNo for this document's series, number and
        // types.
        stokHar.setSth_satirno(ws.StokHareketSatirNo(YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri, YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira, YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip, YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip, YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade));
        stokHar.setSth_belge_tarih(YeniKontrolluSevkUstBilgiActivity.belgeTarihi);
        stokHar.setSth_belgeno(YeniKontrolluSevkUstBilgiActivity.gelenBelgeNo);
        stokHar.setSth_plasiyer_kodu(YeniKontrolluSevkUstBilgiActivity.gelenPlasiyerKodu);

        stokHar.setSth_cari_kodu(YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu);
        stokHar.setSth_stok_kod(txtStokKodu.getText().toString());

        // Unit price is the order price, or 0 when there is no order line.
        stokHar.setSth_b_fiyat(siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_fiyat() : 0);
        stokHar.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")));
        stokHar.setSth_birim_pntr(sip_birim_pntr);

        // Saved amount is quantity times price; the discounts computed above are stored as
        // amounts, not percents.
        stokHar.setSth_tutar(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")) * (siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_fiyat() : 0));
        stokHar.setSth_iskonto1(ind_iscon_tutar_iskonto_1);
        stokHar.setSth_iskonto2(ind_iscon_tutar_iskonto_2);
    stokHar.setSth_iskonto3(ind_iscon_tutar_iskonto_3);
      stokHar.setSth_iskonto4(ind_iscon_tutar_iskonto_4);
      stokHar.setSth_iskonto5(ind_iscon_tutar_iskonto_5);
      stokHar.setSth_iskonto6(ind_iscon_tutar_iskonto_6);
        stokHar.setSth_vergi_pntr(kdvOranı);
        stokHar.setSth_vergi(kdvTutari);

    stokHar.setSth_aciklama(txtAciklama.getText().toString());
        stokHar.setSth_aciklama2("Android");

        // Both warehouse numbers are set to the working warehouse in either direction.
        if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G")) {
        stokHar.setSth_giris_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        stokHar.setSth_cikis_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        } else {
        stokHar.setSth_cikis_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        stokHar.setSth_giris_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        }

        // Currency code text comes from ws.DovizAdi for the order's currency number.
        stokHar.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(sip_doviz_cinsi)));
        stokHar.setSth_stok_doviz_cinsi(sip_doviz_cinsi);
        stokHar.setSth_stok_sormerk(YeniKontrolluSevkUstBilgiActivity.gelenSorumlulukMerkezi);
        stokHar.setSth_adres_no(YeniKontrolluSevkUstBilgiActivity.gelenAdresNo);
        stokHar.setSip_Guid(siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_Guid() : "00000000-0000-0000-0000-000000000000");
        stokHar.setSsip_Guid("00000000-0000-0000-0000-000000000000");
        stokHar.setSth_parti_kodu(txtPartiKodu.getText().toString());
        // The lot number text must parse as an integer; stock without lots carries "0".
        stokHar.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));

        stokHar.setSth_disticaret_turu(YeniKontrolluSevkUstBilgiActivity.gelen_sth_disticaret_turu);
        stokHar.setChHar_SeriNo("");


        // Two fresh random UUIDs tag the movement; the order-picking records below pass them on.
        stokHar.setMbtTakipNoAna(UUID.randomUUID().toString());
        stokHar.setMbtTakipNoDetay(UUID.randomUUID().toString());

        stokHar.setSth_tip(YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip);
        stokHar.setSth_cins(YeniKontrolluSevkUstBilgiActivity.gelen_sth_cins);
        stokHar.setSth_evraktip(YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip);
        stokHar.setGirisCikisTipi(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi);
        stokHar.setSth_normal_iade(YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade);

        if (YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C")) {
        stokHar.setSth_cikis_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        } else {
        stokHar.setSth_giris_depo_no(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        }

        stokHar.setSth_fileid(16);
        stokHar.setSth_nakliyedeposu(0);
        stokHar.setSth_nakliyedurumu(0);
        stokHar.setBedenKodu("");
        stokHar.setBedenNumarasi("0");
        stokHar.setBedenMiktar(0D);


        stokHar.setEvrakTipi(YeniKontrolluSevkUstBilgiActivity.evrakTipi);
        stokHar.setGirisCikisTipi(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi);
        stokHar.setNormalIade(YeniKontrolluSevkUstBilgiActivity.normalIade);
        stokHar.setProjeKodu(YeniKontrolluSevkUstBilgiActivity.gelenProjeKodu);
        stokHar.setAdresKodu(txtAdresKodu.getText().toString());
        // The target address is SHA, the same address the FIFO query leaves out of address stock.
        stokHar.setHedefAdresKodu("SHA");
        // The export/import code is copied only when the order kind is 3; otherwise it is empty.
        if (YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins == 3) {
        stokHar.setSth_exim_kodu(YeniKontrolluSevkUstBilgiActivity.sip_Exp_Imp_Kodu);
        } else {
        stokHar.setSth_exim_kodu("");
        }
        // The box number must be an integer here; SatirKontrolleri turns an empty value into 1.
        stokHar.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
        stokHar.setKoliAdi(txtKoliAdi.getText().toString());
        stokHar.setRampaKodu(txtRampaKodu.getText().toString());
        stokHar.setOkutulanBarkod(txtBarkod.getText().toString());
        // For a unique label, the barcode itself is stored as an integer in BarkodTek; otherwise 0
        // is stored.
        if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) == true) {
        stokHar.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
        } else {
        stokHar.setBarkodTek(0);
        }

        // Index 0 holds a status code and index 2 a detail text. It stays at "-1" when no save
        // call runs.
        String[] result = { "-1", "-1", "İŞLEM BAŞLAMADI" };
        if (YeniKontrolluSevkUstBilgiActivity.siparisToplama == false) {
        // webApiAktif "0" saves by direct database call with this context; any other value uses
        // the fast API.
        if (GlobalVariables.webApiAktif.equals("0")) {
        result = MikroIslemleri.AndroidStokHarKaydet(YeniKontrolluSevkIslemActivity.this, stokHar);
        } else {
        result = MikroIslemleri.AndroidStokHarKaydetHizliAPI(stokHar);
        }

        // Status "0" is an API failure. "-1" or empty is an SQL failure, which returns with focus
        // on the barcode. Anything else counts as success, and only then are the entry fields
        // cleared.
        if (result[0].equals("0")) {
        //İşlem başarısız
        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - API hatası. Detay: " + result[2] + "!!!!");
        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
        txtIslemMesaji2.setText("!!!!!Hata detayı: " + result[2] + "!!!!");
        } else if (result[0].equals("-1") || result[0].equals("")) {
        //SQL Hatası var
        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi-K1 - SQL hatası. Detay: " + result[2] + " !!!!");
        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
        txtIslemMesaji2.setText("!!!!!Hata detayı: " + result[2] + "!!!!");
        txtBarkod.setFocusable(true);
        return;
        } else {
        EvrakIslemSatirlariTemizle();
        txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
        txtIslemMesaji.setText("İşlem Başarılıdır B1");
        txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
        txtIslemMesaji2.setText("İşlem Başarılıdır B1");
        }

        } else {
        //Sipariş toplamada adres yerleşim kayıtları atılıyor: önce çıkış (C), sonra SHA adresine giriş (G)
        MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(
        GlobalVariables.terminalNumarasi,
        GlobalVariables.girisYapanKullaniciAdi,
        stokHar.getSth_evrakno_seri(),
        stokHar.getSth_evrakno_sira(),
        stokHar.getSth_tarih(),
        "GETDATE()",
        "GETDATE()",
        YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo,
        stokHar.getSth_stok_kod(),
        stokHar.getSth_parti_kodu(),
        stokHar.getSth_lot_no(),
        stokHar.getChHar_SeriNo(),
        stokHar.getSth_miktar(),
        stokHar.getSth_satirno(),
        siparisSatirBilgileri.getSip_Guid(),
        stokHar.getAdresKodu(),
        stokHar.getOkutulanBarkod(),
        stokHar.getMbtTakipNoAna(),
        stokHar.getMbtTakipNoDetay(),
        "SIPARISTOPLAMA",
        "C",
        stokHar.getNormalIade(),
        1,
        stokHar.getKoliNo(),
        String.valueOf(stokHar.getBarkodTek()),
        stokHar.getProjeKodu(),
        stokHar.getKoliAdi(),
        stokHar.getRampaKodu());

        // The second record puts the same quantity into the SHA address with direction 'G'; the
        // first one took it out of the scanned address with 'C'. The entry fields are cleared
        // afterwards.
        MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(
        GlobalVariables.terminalNumarasi,
        GlobalVariables.girisYapanKullaniciAdi,
        stokHar.getSth_evrakno_seri(),
        stokHar.getSth_evrakno_sira(),
        stokHar.getSth_tarih(),
        "GETDATE()",
        "GETDATE()",
        YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo,
        stokHar.getSth_stok_kod(),
        stokHar.getSth_parti_kodu(),
        stokHar.getSth_lot_no(),
        stokHar.getChHar_SeriNo(),
        stokHar.getSth_miktar(),
        stokHar.getSth_satirno(),
        siparisSatirBilgileri.getSip_Guid(),
        "SHA",
        stokHar.getOkutulanBarkod(),
        stokHar.getMbtTakipNoAna(),
        stokHar.getMbtTakipNoAna(),
        "SIPARISTOPLAMA",
        "G",
        stokHar.getNormalIade(),
        1,
        stokHar.getKoliNo(),
        String.valueOf(stokHar.getBarkodTek()),
        stokHar.getProjeKodu(),
        stokHar.getKoliAdi(),
        stokHar.getRampaKodu());

        EvrakIslemSatirlariTemizle();
        }

        }

        /**
         * Stores the supplier's lot code against the current lot on receipt. It runs only when the
         * supplier lot field is filled, the direction is 'G', TEDARIKCIPARTILOTGIRILSIN is "E" and
         * the stock has tracking mode 1 or 2. The target table and column come from two more
         * parameters, and the lot row is found by its pl_Guid.
         */
        private void TedarikciPartiLotKaydet() {

            if (!txtTedarikciPartiKodu.getText().toString().equals("") && "G".equals(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi) && "E".equals(ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTGIRILSIN.toString(), -1)) && (sto_detay_takip == 1 || sto_detay_takip == 2)) {
                String TedarikciPartiLotTablosu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTTABLOSU.toString(), -1);
                String TedarikciPartiLotKolonu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTKOLONU.toString(), -1);
                // Kullanıcının girdiği değerlerdeki tek tırnaklar SQL için kaçırılır
                String tedarikci_parti_lot_guid = ws.TablodanKolonOku(YeniKontrolluSevkIslemActivity.this, "pl_Guid", "pl_Guid", "", "PARTILOT", "", (" WHERE pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "' AND pl_partikodu='" + txtPartiKodu.getText().toString().replace("'", "''") + "' AND pl_lotno='" + txtLotNo.getText().toString().replace("'", "''") + "'"));
                // Without a pl_Guid for the stock, lot code and lot number, nothing is written.
                if (!"".equals(tedarikci_parti_lot_guid)) {
                    String sorgu = "";
                    // PARTILOT: the configured column is updated on the lot row found by pl_Guid.
                    if ("PARTILOT".equals(TedarikciPartiLotTablosu)) {
                        sorgu = "UPDATE " + TedarikciPartiLotTablosu + " SET " + TedarikciPartiLotKolonu + "='" + txtTedarikciPartiKodu.getText().toString().replace("'", "''") + "' where pl_Guid=N'" + tedarikci_parti_lot_guid.replace("'", "''") + "'";
                        MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sorgu);
                    } else if ("PARTILOT_USER".equals(TedarikciPartiLotTablosu)) {
                        // PARTILOT_USER: updates the row whose Record_uid equals the lot GUID, or
                        // inserts one with the header customer code, a 1900-01-01 production date
                        // and the GUID in upper case. On this path commas in the supplier lot text
                        // become dots.
                        String partilot_user_Guid_Var_mi = ws.tablodanVeriOku(YeniKontrolluSevkIslemActivity.this, "Record_uid", "PARTILOT_USER", " WHERE Record_uid=N'" + tedarikci_parti_lot_guid.replace("'", "''") + "'");
                        sorgu = !"".equals(partilot_user_Guid_Var_mi) ? ("UPDATE " + TedarikciPartiLotTablosu + " SET " + TedarikciPartiLotKolonu + "='" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "' WHERE Record_uid=N'" + tedarikci_parti_lot_guid.replace("'", "''") + "'") : ("INSERT INTO " + TedarikciPartiLotTablosu + "(" + TedarikciPartiLotKolonu + ",Musteri_Kodu,Uretim_Tarihi,Record_uid) VALUES ('" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "','" + String.valueOf(YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu).replace("'", "''") + "','1900-01-01',Convert(uniqueidentifier,'" + tedarikci_parti_lot_guid.toString().toUpperCase().replace("'", "''") + "'))");
                        MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sorgu);

                    }

                }

            }

        }


    //region Ortak Fonksiyonlar Tablo Yükleme

    private void EvrakKontrolListesi(String Filtre) {

        // Loads the document-versus-order control list for the given filter. There are three
        // HareketOp queries: order-picking mode, a document without selected orders, and a
        // document with selected orders. Only the last two take the hide-missing checkbox and the
        // warehouse. Any exception is logged and shown in both messages.
        try {
            lstHareketSiparisKontrol = findViewById(R.id.lstHareketSiparisKontrolEvrakIslemYeni);


            // The list is reused across reloads and cleared before it is refilled.
            if(hareketlerSiparisKontrol==null)
                hareketlerSiparisKontrol=new ArrayList<>();
            else
                hareketlerSiparisKontrol.clear();

            hareketlerSiparisKontrol.clear();

            Boolean OlmayanlariGizle = chkOlmayanStoklarGorunmesin.isChecked();

            HareketOp hareketOp = new HareketOp();


            if(!YeniKontrolluSevkUstBilgiActivity.siparisToplama)
            {
                if(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers == null)
                {
                    hareketlerSiparisKontrol=hareketOp.getAllHareketlerSiparisKontrol(YeniKontrolluSevkIslemActivity.this,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira,YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade,YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu,"SIPARISSATIRNO",Filtre,OlmayanlariGizle,YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
                }
                else
                {
                    hareketlerSiparisKontrol=hareketOp.getAllHareketlerSiparisKontrolEvragindanCokluSiparis(YeniKontrolluSevkIslemActivity.this,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira,YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade,YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu,YeniKontrolluSevkUstBilgiActivity.secilenSiparislers,"SIPARISSATIRNO",Filtre,OlmayanlariGizle,YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
                }

            }
            else
            {
                hareketlerSiparisKontrol=hareketOp.getAllHareketlerSiparisKontrolSiparisToplama(YeniKontrolluSevkIslemActivity.this,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSeri,YeniKontrolluSevkUstBilgiActivity.gelenEvrakSira,YeniKontrolluSevkUstBilgiActivity.gelen_sth_evraktip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_tip,YeniKontrolluSevkUstBilgiActivity.gelen_sth_normal_iade,YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu,"SIPARISSATIRNO",Filtre);

            }

            // A null result leaves an empty list and refreshes the old adapter; a list gets a new
            // adapter.
            if(hareketlerSiparisKontrol==null)
            {
                hareketlerSiparisKontrol=new ArrayList<>();
                if (adapterSiparisKontrol != null)
                    adapterSiparisKontrol.notifyDataSetChanged();
            }
            else {
                adapterSiparisKontrol = new HareketSiparisKontrolAdapter(YeniKontrolluSevkIslemActivity.this, hareketlerSiparisKontrol);
                lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
                adapterSiparisKontrol.notifyDataSetChanged();
            }

            // list height is set to the sum of all row heights plus a fixed margin
            if (adapterSiparisKontrol != null) {
                // Example of the height rule: 4 rows of 50 px with 1 px dividers give 200 + 5 +
                // 1000 = 1205 px.
                int totalHeight = 0;
                int count = adapterSiparisKontrol.getCount();

                for (int i = 0; i < count; i++) {
                    View listItem = adapterSiparisKontrol.getView(i, null, lstHareketSiparisKontrol);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = lstHareketSiparisKontrol.getLayoutParams();
                params.height = totalHeight + (lstHareketSiparisKontrol.getDividerHeight() * (count + 1))+1000;
                lstHareketSiparisKontrol.setLayoutParams(params);
                lstHareketSiparisKontrol.requestLayout();
            }


            // Long-pressing a row loads its stock: the address becomes the warehouse number, the
            // stock is looked up by code in a background task, and the quantity becomes sth_miktar
            // minus sth_miktar2. Example: 10 and 4 give "6.0". Returning false does not consume
            // the long press.
            lstHareketSiparisKontrol.setOnItemLongClickListener(
                    new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long id) {
                            StokharTablosu secilenStok = (StokharTablosu) adapterSiparisKontrol.getItem(position);
                            txtAdresKodu.setText(String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
                            txtStokKodu.setText(secilenStok.getSth_stok_kod());

                            //sqlden stok kodu aramak icin
                            TaskListener task = () -> SQLDenStokGetir("STOKKODU");

                            new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, task,"Stok Getir").execute();

                            txtStokKodu.selectAll();
                            txtStokKodu.setFocusable(true);

                            double fark =  Double.valueOf(secilenStok.getSth_miktar() - secilenStok.getSth_miktar2());
                            txtMiktar.setText(String.valueOf(fark));
                            txtMiktar.selectAll();
                            txtMiktar.setFocusable(true);

                            return false;
                        }
                    }
            );

        } catch (Exception ex) {
            Log.e("YeniKontrolluSevkIslemActivity", "EvrakKontrolListesi Error: " + ex.getMessage());
            txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
            txtIslemMesaji.setText("Kontrol listesi yüklenemedi: " + ex.getMessage());
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
            txtIslemMesaji2.setText("Kontrol listesi yüklenemedi: " + ex.getMessage());
        }
    }

    //endregion

    //region activity sonuçları dinleme

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        // Request codes 1 to 4 come from the picker icons and carry the chosen values as
        // secilenkod1 and secilenkod2. Barcode and stock picks start a lookup, a lot pick reads
        // the lot's expiry date, and an address pick only fills the field.
        switch(requestCode)
        {
            case 1:
                // Barcode pick: the chosen barcode starts a barcode lookup, and focus goes to the
                // quantity field.
                txtBarkod.setText(data.getStringExtra("secilenkod1"));

                TaskListener task1 = () -> SQLDenStokGetir("BARKOD");

                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, task1,"Barkod Getir").execute();
                txtMiktar.requestFocus();

                break;
            case 2:
                // Stock pick: the chosen code starts a stock-code lookup, and focus goes to the
                // lot code field.
                txtStokKodu.setText(data.getStringExtra("secilenkod1"));

                TaskListener task = () -> SQLDenStokGetir("STOKKODU");

                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, task,"Stok Getir..").execute();
                txtPartiKodu.requestFocus();

                break;

            case 3:
                txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
                txtLotNo.setText(data.getStringExtra("secilenkod2"));

                // Expiry defaults to the document date plus 30 days when PARTILOT has no value for
                // this stock and lot; each value is quote-doubled inside the WHERE literals.
                String skt = ws.TablodanKolonOku(YeniKontrolluSevkIslemActivity.this, "pl_son_kullanim_tar", "SKTTARIHI", TariheGunEkle(YeniKontrolluSevkUstBilgiActivity.evraktarihi, 30), "PARTILOT", " WHERE pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "' and pl_partikodu='" + txtPartiKodu.getText().toString().replace("'", "''") + "' and pl_lotno='" + txtLotNo.getText().toString().replace("'", "''") + "'", " Order By pl_stokkodu ASC");

                // The time part " 00:00:00.0" is cut so the field shows only the date.
                txtSKT.setText(skt.replace(" 00:00:00.0", ""));

                txtMiktar.requestFocus();

                break;
            case 4:
                txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
                txtMiktar.requestFocus();

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for request codes other than the scanner's own, so
        // picker results skip this block.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            //set contents of EditText to scan result
            if(scanResult.getContents() == null)
            {
                // A cancelled scan has no contents: the messages turn red and the barcode field is
                // cleared.
                txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");

                txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");

                txtBarkod.setText("");
            }
            else
            {
                Log.d("EvrakIslemFragment", "Scanned");

                txtIslemMesaji.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");

                txtIslemMesaji2.setTextColor(ContextCompat.getColor(YeniKontrolluSevkIslemActivity.this, R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");

                // The scanned text goes into the barcode field, and a barcode lookup starts in a
                // background task, as Enter would start one.
                txtBarkod.setText(scanResult.getContents());
                txtBarkod.performClick();

                //sqlden stok kodu aramak icin
                TaskListener task = () -> SQLDenStokGetir("BARKOD");

                new GeneralAsyncTaskVoid(YeniKontrolluSevkIslemActivity.this, YeniKontrolluSevkIslemActivity.this, task,"Barkod Getir").execute();

            }
        }

    }

    //endregion

    //region SQL DEN ETİKET EKLE
    private boolean SqlDenEtiketEkle()
    {
        // Queues a label row in MBTETIKETLER for the current stock. The series is the configured
        // prefix plus the terminal number, and the number comes from SonEtiketSira for that
        // series. Printer and template are the current spinner choices. Returns the Insert result
        // and reports it in a toast and both messages.
        String eSeri = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        Integer eSira = SQLConnectionHelper.getInstance().SonEtiketSira(eSeri);

        Date date = Calendar.getInstance().getTime();

        MBTETIKETLER Etiket = new MBTETIKETLER();
        Etiket.setEVRAKSERI(eSeri);
        Etiket.setEVRAKSIRA(eSira);
        // The terminal number and lot number must be numeric text, or parseInt throws
        // NumberFormatException.
        Etiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        Etiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        Etiket.setTARIH(date);
        Etiket.setKAYITZAMANI(date);
        Etiket.setGUNCELLEMEZAMANI(date);
        Etiket.setDEPONO(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
        Etiket.setSTOKKODU(txtStokKodu.getText().toString());
        Etiket.setPARTIKODU(txtPartiKodu.getText().toString());
        Etiket.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        Etiket.setSERINUMARASI("");
        Etiket.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        Etiket.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        // Quantity per label is fixed at 1. The label count field sets both the number of labels
        // and the inner-pack quantity.
        Etiket.setMIKTAR(1);
        Etiket.setETIKETMIKTARI(Integer.parseInt(String.valueOf(txtStokEtiketMiktar.getText())));
        Etiket.setBIRIMKODU((String) txtBirimKodu.getText());
        Etiket.setOKUTULANBARKOD(txtBarkod.getText().toString());
        Etiket.setACIKLAMA1("");
        Etiket.setACIKLAMA2("");
        Etiket.setACIKLAMA3("ANDROID");
        Etiket.setAKTIF(1);
        Etiket.setULKEADI("");
        Etiket.setICAMBALAJMIKTARI(Integer.parseInt(String.valueOf(txtStokEtiketMiktar.getText())));
        Etiket.setSKT("1900-01-01 00:00:00");
        Etiket.setBARKODTEK(txtBarkod.getText().toString());
        Etiket.setIRSALIYESERI("NULL");
        Etiket.setIRSALIYESIRA(0);

        boolean deger = Etiket.Insert(Etiket);

        if(deger)
        {
            Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();

            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");

        }
        else
        {
            Toast.makeText(YeniKontrolluSevkIslemActivity.this, "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();

            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");

        }

        return deger;
    }
    //endregion


    private void YazicilarEvrakIslem(){
            // Fills the printer spinner with printers whose type contains ETIKET in the working
            // warehouse, ordered by SIRANO. Errors are logged, and the shared connection is closed
            // in finally.
            try {
                Connection con = SQLConnectionHelper.getConnection();

                String DepoNo = String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);

                Statement stmt = con.createStatement();
                stmt.setQueryTimeout(30);
                // GROUP BY on YAZICI and SIRANO removes repeated printer rows before sorting by
                // SIRANO.
                ResultSet rs = stmt.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + DepoNo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
                SQLLiteVeritabaniIslemlerimiz sqlliteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(YeniKontrolluSevkIslemActivity.this, null, getResources().getInteger(R.integer.db_version));
                ArrayList<String> StoklarArray = new ArrayList<String>();
                while (rs.next()) {
                    StoklarArray.add(rs.getString("YAZICI"));
                }
                rs.close();
                stmt.close();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeniKontrolluSevkIslemActivity.this, android.R.layout.simple_spinner_item, StoklarArray);

                cmbYazicilarEvrakIslem.setAdapter(adapter);
            }
            catch (Exception ex)
            {
                Log.e("YeniKontrolluSevkIslemActivity", "YazicilarEvrakIslem Error: " + ex.getMessage());

            }
            finally {

                SQLConnectionHelper.closeConnection();
            }

        // Set after the finally block, so it becomes true even when the query failed, and the
        // onCreate chain then skips printers.
        isDataLoadedYazicilar = true;
    }

    private void SablonlarEvrakIslem(){
        // Fills the template spinner with STOK templates sorted by file name, dropping ".repx".
        // Example: "Koli.repx" shows as "Koli". The connection is closed in finally.
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz sqlliteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(YeniKontrolluSevkIslemActivity.this, null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> StoklarArray = new ArrayList<String>();
            while (rs.next()) {
                StoklarArray.add(rs.getString("DOSYAADI").replace(".repx",""));
            }
            rs.close();
            stmt.close();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeniKontrolluSevkIslemActivity.this, android.R.layout.simple_spinner_item, StoklarArray);

            cmbSablonlarEvrakIslem.setAdapter(adapter);
        }
        catch (Exception ex) {
            Log.e("YeniKontrolluSevkIslemActivity", "SablonlarEvrakIslem Error: " + ex.getMessage());
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    private void DepolarEvrakIslem(){
        String sorguEk="";
        // Fills the warehouse spinner with "number;name" items, limited by the user's warehouse
        // restriction for SAYIM documents.
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            String DepoKisit=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());

            // The restriction text uses '*' for quotes and '.' for commas. Example: "*1*.*2*"
            // becomes "'1','2'" and adds " and dep_no IN ('1','2')". An empty restriction lists
            // every warehouse.
            if(!DepoKisit.equals(""))
                sorguEk=" and dep_no IN ("+DepoKisit.replace("*","'").replace(".",",")+")";

            ResultSet rs = stmt.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 "+sorguEk+" order by dep_no ASC");
            SQLLiteVeritabaniIslemlerimiz sqlliteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(YeniKontrolluSevkIslemActivity.this, null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> StoklarArray = new ArrayList<String>();
            while (rs.next()) {
                StoklarArray.add(rs.getString("dep_no")+";"+rs.getString("dep_adi"));
            }
            rs.close();
            stmt.close();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeniKontrolluSevkIslemActivity.this, android.R.layout.simple_spinner_item, StoklarArray);

            cmbDepolarEvrakIslem.setAdapter(adapter);
        }
        catch (Exception ex) {

            Log.e("YeniKontrolluSevkIslemActivity", "DepolarEvrakIslem Error: " + ex.getMessage());
        }
        finally {
            SQLConnectionHelper.closeConnection();

        }
    }


    private String TariheGunEkle(String tarih, Integer gunsayisi)
    {
        // Adds days to a yyyy-MM-dd date and returns it in the same format, with Calendar rolling
        // into the next month or year as needed. If the text does not parse, the calendar keeps
        // the current time, so the result is today plus the days.
        String returnDate="";
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar c=Calendar.getInstance();
        try{
            //Setting the date to the given date
            c.setTime(sdf.parse(tarih));
        }catch(ParseException e){
            e.printStackTrace();
        }
        //Number of Days to add
        c.add(Calendar.DAY_OF_MONTH, gunsayisi);
        //Date after adding the days to the given date
        returnDate = sdf.format(c.getTime());
        return returnDate;
    }

    private static String sqlMetin(String deger)
    {
        // Wraps a value as an SQL string literal with quotes doubled. Example: A'B gives 'A''B',
        // and null gives ''.
        return "'" + (deger == null ? "" : deger.replace("'", "''")) + "'";
    }

    private Boolean SQLDenStokGetir(String Tip)
    {
        // Looks up a stock by barcode, or by stock code for "STOKKODU", and fills the stock,
        // quantity, lot and expiry fields. With selected orders it also fills the order totals and
        // proposes the open order quantity. The search value is bound as a prepared statement
        // parameter, and the connection is closed in finally.
        Connection connection=null;
        ResultSet resultSet=null;
        PreparedStatement st=null;
        Boolean sonuc=false;
        try {
            // An empty search field gets the error background and focus, and no query runs.
            if (Tip.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(this, R.color.input_error_bg));
                return sonuc;
            }
            txtBarkod.setBackgroundColor(ContextCompat.getColor(this, R.color.input_normal_bg));
            if (Tip.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(this, R.color.input_error_bg));
                return sonuc;
            }

            txtStokKodu.setBackgroundColor(ContextCompat.getColor(this, R.color.input_normal_bg));

            connection= SQLConnectionHelper.getConnection();

            String islem = "";
            String aranan;

            // Scale barcodes: a 13-digit code starting with 20 to 29 keeps its first 7 digits as
            // the barcode and takes digits 8 to 12 divided by 1000 as the quantity. Example:
            // 2012345012345 gives barcode 2012345 and quantity 01234 / 1000 = 1.234. That value is
            // formatted with three decimals in the default locale.
            if(Tip.equals("BARKOD") && !txtBarkod.getText().toString().equals("") && GlobalVariables.teraziBarkoduUygulamasiVarmi)
            {
                String brkod=txtBarkod.getText().toString();
                if((brkod.substring(0,2).equals("20") || brkod.substring(0,2).equals("21") || brkod.substring(0,2).equals("22") || brkod.substring(0,2).equals("23") || brkod.substring(0,2).equals("24") || brkod.substring(0,2).equals("25") || brkod.substring(0,2).equals("26") || brkod.substring(0,2).equals("27") || brkod.substring(0,2).equals("28") || brkod.substring(0,2).equals("29")) && brkod.length() == 13) {
                    String brk = brkod.substring(0, 7);
                    double miktar = Double.parseDouble(brkod.substring(7, 12)) / 1000;
                    txtMiktar.setText(String.format("%.3f",miktar));
                    txtBarkod.setText(brk);
                }
            }
            // Sadece "STOKKODU" tipi stok koduna gore arar, digerleri barkoda gore
            if(!Tip.equals("STOKKODU"))
            {
                // The barcode query joins BARKOD_TANIMLARI to get the barcode's lot code, lot
                // number and lot quantity. The stock-code query returns an empty lot code, lot 0
                // and lot quantity 0 under the same column names, so the code below reads both
                // alike.
                islem="SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+ YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+ YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+",1) As Fiyati," +
                "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+ YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,"
                +"dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
                aranan = txtBarkod.getText().toString();
            }
            else
            {
                islem="SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+ YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+ YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo+",1) As Fiyati," +
                        "0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aranan = txtStokKodu.getText().toString();
            }


            st=connection.prepareStatement(islem);
            st.setQueryTimeout(30);  // set timeout to 30 sec.
            st.setString(1, aranan);

            resultSet=st.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbhelper = new SQLLiteVeritabaniIslemlerimiz (this, null, getResources().getInteger(R.integer.db_version));
            // Lot fields start disabled and are enabled below only for tracking modes 1 and 2.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            if(resultSet.next()) {
                txtIslemMesaji.setText(Tip+" : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(Tip+" : Stok bulundu devam edebilirsiniz.");
                // Only the first matching row is used; tracking mode is kept for SatirKontrolleri
                // and the FIFO rule.
                sto_detay_takip= resultSet.getInt("sto_detay_takip");
                txtStokKodu.setText(resultSet.getString("sto_kod"));
                txtStokAdi.setText(resultSet.getString("sto_isim"));
                txtStokKisaAdi.setText(resultSet.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(resultSet.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(resultSet.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(resultSet.getString("sto_birim1_ad"));
                // Quantities are shown with the unit name appended, e.g. "12-ADET".
                txtDepodakiMiktar.setText(resultSet.getString("DepodakiMiktar") + "-" + resultSet.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(resultSet.getString("DepodakiPartiLotMiktari") + "-" + resultSet.getString("sto_birim1_ad"));
                if (resultSet.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(resultSet.getString("bar_partikodu"));
                    txtLotNo.setText(resultSet.getString("bar_lotno"));
                    txtSKT.setEnabled(false);
                    if(resultSet.getInt("sto_detay_takip")==1 || resultSet.getInt("sto_detay_takip")==2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    //etiketten okunmusa parti lot degisikliklerini engeller
                    if (!resultSet.getString("bar_partikodu").equals("") && Tip.equals("BARKOD")) {

                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                    // On receipt with no automatic-lot parameter and no lot from the barcode, the
                    // lot code becomes the document date plus 30 days and the lot number 1.
                    // Otherwise the expiry is read from PARTILOT, with that same date as the
                    // default.
                    if(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("G") && GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("") && txtPartiKodu.getText().toString().equals(""))
                    {
                        txtPartiKodu.setText(TariheGunEkle(YeniKontrolluSevkUstBilgiActivity.evraktarihi,30));
                        txtLotNo.setText("1");
                    }
                    else
                    {
                        String SktTarihi=ws.TablodanKolonOku(this,"pl_son_kullanim_tar","SKTTARIHI",TariheGunEkle(YeniKontrolluSevkUstBilgiActivity.evraktarihi,30),"PARTILOT"," WHERE pl_stokkodu="+ sqlMetin(txtStokKodu.getText().toString()) + " and pl_partikodu="+ sqlMetin(txtPartiKodu.getText().toString()) + " and pl_lotno="+ sqlMetin(txtLotNo.getText().toString())," Order By pl_stokkodu ASC");
                        txtSKT.setText(SktTarihi.replace(" 00:00:00.0",""));
                    }

                } else {
                    // Stocks without detail tracking get empty lot code and lot number "0", with
                    // all three fields locked.
                    txtSKT.setEnabled(false);
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }

                // For a unique label scanned as a barcode, the quantity comes from the label: its
                // quantity at the current address in dynamic mode, otherwise its original
                // quantity. A value of zero or below leaves the quantity field alone.
                boolean etiketDurum = ws.Uniqueetiketmi(txtBarkod.getText().toString());


                if (etiketDurum && Tip.equals("BARKOD")){
                    double Miktar=0;
                    if(GlobalVariables.dinamikDepoAktif)
                    {
                        Miktar = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(),YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                    }
                    else
                    {
                        Miktar = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(),YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo);
                    }

                    if(Miktar > 0)
                    {
                        txtMiktar.setText(String.valueOf(Miktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }


                txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

                // With selected orders, the order line for this stock is read, from the picking
                // variant in order-picking mode.
                if(YeniKontrolluSevkUstBilgiActivity.secilenSiparislers !=null)
                {
                    SiparisSatirBilgileri siparis;
                    HareketOp mop=new HareketOp();
                    if(YeniKontrolluSevkUstBilgiActivity.siparisToplama == false)
                    {
                        siparis=mop.getSiparisSatirBilgisiCokluSiparis(this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu,YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);
                    }
                    else
                    {
                        siparis=mop.getSiparisSatirBilgisiSiparisToplamaCokluSiparis(this, YeniKontrolluSevkUstBilgiActivity.gelenMusteriKodu,YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo, 0, YeniKontrolluSevkUstBilgiActivity.gelen_sip_cins, YeniKontrolluSevkUstBilgiActivity.gelen_sip_tip, txtStokKodu.getText().toString(), YeniKontrolluSevkUstBilgiActivity.secilenSiparislers);
                    }
                    if (siparis != null)
                    {
                        Double SipMiktari = 0.0;
                        Double Tolenarans = 0d;
                        // The tolerance is read here, but the proposed quantity set below does not
                        // include it.
                        if(YeniKontrolluSevkUstBilgiActivity.girisCikisTipi.equals("C"))
                            Tolenarans=GlobalVariables.malSevkTolerans;
                        else
                            Tolenarans=GlobalVariables.malKabulTolerans;

                        Double ToleransMiktari = 0.0;
                        Double SipMiktarTemp=0.0;


                        SipMiktarTemp=siparis.getSip_miktar();
                        Double TesMiktari=siparis.getSip_teslim_miktar();


                        ToleransMiktari=SipMiktarTemp + (SipMiktarTemp * Tolenarans / 100) - TesMiktari;
                        txtEvrakIslemSipTesMiktar.setText("Sip:" +SipMiktarTemp.toString() + " Tes : " + TesMiktari.toString());
                        txtEvrakIslemSipTesMiktar2.setText("Sip:" +SipMiktarTemp.toString() + " Tes : " + TesMiktari.toString());

                        TesMiktari = 0.0;
                        // The proposed quantity is the open amount without tolerance. Example:
                        // ordered 100 and delivered 40 put 60.0 in the quantity field, overwriting
                        // any label quantity set above.
                        ToleransMiktari=siparis.getSip_miktar()-siparis.getSip_teslim_miktar();


                        txtMiktar.setText(String.valueOf(ToleransMiktari));
                        txtMiktar.setFocusable(true);
                        txtMiktar.selectAll();
                    }
                    else
                    {

                        // No order line for this stock: the user is warned and focus goes back to
                        // the stock code.
                        Toast.makeText(this, "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunamadı.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(this, R.color.error));
                        txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunamadı.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(this, R.color.error));
                        txtStokKodu.setFocusable(true);
                        txtStokKodu.requestFocus();
                    }
                }


            }else{
                // Stock not found: tracking mode goes back to 0, the stock, lot and quantity
                // fields are cleared, and box number and ramp code reset to 1.
                Toast.makeText(this, "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip=0;
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtUreticiKodu.setText("");
                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtUreticiKodu.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
                txtKoliNo.setText("1");
                txtRampaKodu.setText("1");
            }

            resultSet.close();
            st.close();
        }
        catch (Exception e)
        {
            Log.e("YeniKontrolluSevkIslemActivity","SQLDenStokGetir Error: " + e.getMessage());
        }
        finally
        {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * Starts a BarkodtanStokGetir task for the current barcode.
     */
    private void BarkodGetir()
    {
        BarkodtanStokGetir stokGetirTask = new BarkodtanStokGetir();
        stokGetirTask.execute();
    }

    /**
     * AsyncTask that fetches a stock by barcode and warehouse through WSOtomasyon while a modal
     * progress dialog is shown.
     */
    public class BarkodtanStokGetir extends AsyncTask<Void,Integer, Boolean> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and cannot be closed by back or an outside touch, so it
            // stays until onPostExecute.
            dialog=new ProgressDialog(YeniKontrolluSevkIslemActivity.this);
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voidArr) {
            // success is true only when the returned stock has a code; the code and name then go
            // to the fields.
            Boolean success=false;
            WSOtomasyon wsOtomasyon=new WSOtomasyon();

            Stoklar stok=wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(YeniKontrolluSevkUstBilgiActivity.islemYapilanDepoNo));
            if(stok.getStokKodu()!=null) {
                success=true;
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setText(stok.getStokAdi());
            }
            else
            {
                Toast.makeText(YeniKontrolluSevkIslemActivity.this,"Stok Bulunamadı",Toast.LENGTH_SHORT);
            }
            return success;
        }


        @Override
        protected void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // Closes the progress dialog whatever the result was.
            dialog.dismiss();
            super.onPostExecute(bool);
        }
    }
}
