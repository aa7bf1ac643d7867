/*
 * Drives a form that matches a scanned barcode or typed stock code against the orders in
 * IrsaliyeKontrolluSevkActivity.secilenSiparislers and saves one line per press of the add button.
 * onViewCreated binds the views, calls DepodaFIFOVarmi to decide whether the address list shows,
 * chains the template and printer spinner loads and attaches the listeners. Lookups run
 * SQLDenStokGetir inside GeneralAsyncTaskVoid tasks. Adding runs SatirKontrolleri, a tolerance
 * check against the order line, an optional FIFO lot match, then SatiriKaydet. SQLDenStokGetir
 * alone writes sto_detay_takip, which the save checks read, so a lookup must come before each
 * save.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoidAdd;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.DinamikDepoAdapter;
import com.milavo.mikroandroid.adapters.HareketSiparisKontrolAdapter;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
import com.milavo.mikroandroid.siniflar.DinamikDepoTablosu;
import com.milavo.mikroandroid.siniflar.FIFOPartiLot;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import com.milavo.mikroandroid.siniflar.SiparisSatirBilgileri;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokharTablosu;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * The form state lives in the view fields below. The document being built comes from static fields
 * of IrsaliyeKontrolluSevkActivity such as gelenEvrakSeri, gelenEvrakSira, gelenMusteriKodu,
 * islemYapilanDepoNo, girisCikisTipi and secilenSiparislers. That activity has to fill them before
 * this fragment's view is created, because onViewCreated already reads several of them.
 */
public class IrsaliyeKontrolluSevkIslemFragment extends Fragment {

    TextView txtIslemMesaji,txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtBirimKodu;
    EditText txtStokKodu,txtPartiKodu,txtLotNo,txtTedarikciPartiKodu,txtAciklama, txtKoliNo, txtKoliAdi;
    EditText txtBarkod,txtAdresKodu,txtRampaKodu,txtMiktar,txtSKT;
    TextView txtDepodakiMiktar,txtDepodakiPartiLotMiktar,txtUreticiKodu;
    /**
     * Second message label. The handlers mostly write the same text and colour to both labels, but
     * a FIFO mismatch on add writes only to this one.
     */
    TextView txtIslemMesaji2;
    /**
     * Both labels show the matched order line as "Sip:<ordered> Tes : <delivered>". "Sip:0 Tes :
     * 0" is written back when the form is cleared, when a new lookup starts and when
     * SatirKontrolleri passes.
     */
    TextView txtEvrakIslemSipTesMiktar ,txtEvrakIslemSipTesMiktar2;
    /**
     * SqlDenEtiketEkle reads the selected item of the printer and template spinners, so
     * YazicilarEvrakIslem and SablonlarEvrakIslem must have filled them before a label is printed.
     */
    Spinner cmbDepolarEvrakIslem,cmbYazicilarEvrakIslem,cmbSablonlarEvrakIslem;
    /**
     * Guards for the spinner loads in onViewCreated. Each load method sets its flag after its
     * try/finally, so a load that failed with a logged exception still counts as done and the task
     * chain does not repeat it.
     */
    private boolean isDataLoadedYazicilar=false;
    private boolean isDataLoadedSablonlar=false;
    /**
     * Searchable stock list opened by a long press on txtStokAdi. arrayListStokKodu holds the rows
     * returned by MikroRehberGenel; each chosen row is read back by splitting its text on ";".
     */
    Dialog dialogStokKodu;
    ArrayList<String> arrayListStokKodu;
    ImageView imgAdresBul,imgBarkodBul,imgStokBul,imgPartiKoduBul,imgLotNoBul,imgStokNerede,imgSKTSec;
    Button btnBarkodOkuyucuAc,btnEtiketYazdir,btnEvrakIslemEkle,btnHepsi,btnKalan,btnBiten,btn3Urun,btn5Urun,btnHepsiUrun;
    // DatePicker Dialog
    private int YearSKT, MonthSKT, DaySKT;
    /**
     * Detail-tracking mode of the last stock looked up. SQLDenStokGetir sets it from the
     * sto_detay_takip column, or to 0 when nothing is found. Modes 1 and 2 switch on the party/lot
     * quantity checks in SatiriKaydet and the address restriction check in SatirKontrolleri, and
     * mode 2 is required for the FIFO match on add.
     */
    Integer sto_detay_takip=0;
    MikroIslemleri ws = new MikroIslemleri();
    TableLayout tblDinamikDepo;
    ListView lstHareketADRESFIFO;
    /**
     * Value of the FIFODEPOIRSALIYE parameter for the current depot, as read by DepodaFIFOVarmi,
     * or "" when the direction is not "C". An empty value hides the address list, makes the three
     * list buttons do nothing and skips the FIFO match on add.
     */
    private String depodaFifoUygulanacakmi="";
    /**
     * Adapter for the address list. DinamikDepoListele replaces it on each refresh instead of
     * updating its rows.
     */
    DinamikDepoAdapter adapterDinamikDepoADRESFIFO;
    ListView lstHareketSiparisKontrol;
    /**
     * Rows for the order-control list, replaced on each EvrakKontrolListesi call by the list that
     * HareketOp returns.
     */
    ArrayList<StokharTablosu> hareketlerSiparisKontrol;
    HareketSiparisKontrolAdapter adapterSiparisKontrol;
    /**
     * Result of the last SatirKontrolleri run, which first resets it to false and sets it to true
     * only when every check passes. The add handler clears it again for a zero quantity, a missing
     * order line or an exceeded tolerance, and both save paths require it to be true.
     */
    boolean satirKaydedilebilirmi=false;
    /**
     * Request codes for the CustomDialogActivity pickers. onActivityResult tells the four pickers
     * apart by these values, while IntentIntegrator.parseActivityResult recognises the camera
     * scanner's result separately.
     */
    static final int  Barkod_request = 1;  // The request code
    static final int Stok_request = 2;
    static final int PartiLot_request=3;
    static final int Adres_request=4;
    /**
     * Nothing is set up here. View lookups and listeners wait for onViewCreated, where the
     * inflated layout exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the layout from onCreateView exists. It binds the views, decides whether the
     * address list is visible, starts the chained spinner loads, fills the default address and
     * package name, and attaches most of the click, key and focus listeners. The stock fields are
     * not looked up from the database until the user acts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handlers below reach the widgets only through these fields, so binding has to finish
        // before any listener is attached.
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliyeKontrol);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliye2Kontrol);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodIrsaliyeKontrol);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduIrsaliyeKontrol);
        txtAdresKodu= view.findViewById(R.id.txtEvrakIslemAdresKoduIrsaliyeKontrol);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduIrsaliyeKontrol);
        txtUreticiKodu = view.findViewById(R.id.txtEvrakIslemUreticiKoduIrsaliyeKontrol);
        txtLotNo = view.findViewById(R.id.txtEvrakIslemLotNoIrsaliyeKontrol);
        txtTedarikciPartiKodu= view.findViewById(R.id.txtEvrakIslemTedarikciPartiKoduIrsaliyeKontrol);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiIrsaliyeKontrol);
        txtStokKisaAdi= view.findViewById(R.id.txtEvrakIslemStokKisaIsmiIrsaliyeKontrol);
        txtStokYabanciAdi= view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiIrsaliyeKontrol);
        txtAciklama= view.findViewById(R.id.txtEvrakIslemAciklamaIrsaliyeKontrol);
        txtBirimKodu= view.findViewById(R.id.txtEvrakIslemBirimKoduIrsaliyeKontrol);
        txtDepodakiMiktar= view.findViewById(R.id.txtEvrakIslemDepodakiMiktarIrsaliyeKontrol);
        txtDepodakiPartiLotMiktar= view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariIrsaliyeKontrol);
        cmbSablonlarEvrakIslem= view.findViewById(R.id.cmbEvrakIslemSablonlarIrsaliyeKontrol);
        cmbYazicilarEvrakIslem= view.findViewById(R.id.cmbEvrakIslemYazicilarIrsaliyeKontrol);
        txtKoliNo= view.findViewById(R.id.txtEvrakIslemKoliNoIrsaliyeKontrol);
        txtKoliAdi= view.findViewById(R.id.txtEvrakIslemKoliAdiIrsaliyeKontrol);
        txtRampaKodu= view.findViewById(R.id.txtEvrakIslemRampaKoduIrsaliyeKontrol);
        txtMiktar= view.findViewById(R.id.txtEvrakIslemMiktarIrsaliyeKontrol);
        txtSKT= view.findViewById(R.id.dtpSKTIrsaliyeKontrol);
        txtEvrakIslemSipTesMiktar= view.findViewById(R.id.txtEvrakIslemSipTesMiktar);
        txtEvrakIslemSipTesMiktar2= view.findViewById(R.id.txtEvrakIslemSipTesMiktar2);
        btnEtiketYazdir= view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirIrsaliyeKontrol);
        btnBarkodOkuyucuAc= view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuIrsaliyeKontrol);
        btnEvrakIslemEkle= view.findViewById(R.id.btnEvrakIslemEkleIrsaliyeKontrol);
        btn3Urun= view.findViewById(R.id.btn3Urun);
        btn5Urun= view.findViewById(R.id.btn5Urun);
        btnHepsiUrun= view.findViewById(R.id.btnHepsiUrun);
        imgAdresBul= view.findViewById(R.id.imgAdresBulIrsaliyeKontrol);
        imgBarkodBul= view.findViewById(R.id.imgBarkodBulIrsaliyeKontrol);
        imgStokBul= view.findViewById(R.id.imgStokBulKontrol);
        imgPartiKoduBul= view.findViewById(R.id.imgPartiKoduBulIrsaliyeKontrol);
        imgLotNoBul= view.findViewById(R.id.imgLotNoBulIrsaliyeKontrol);
        imgStokNerede= view.findViewById(R.id.imgNeredeIrsaliyeKontrol);
        imgSKTSec= view.findViewById(R.id.imgSKTSecIrsaliyeKontrol);

        btnBiten=view.findViewById(R.id.btnBitenIrsaliyeKontrol);
        btnHepsi=view.findViewById(R.id.btnHepsiIrsaliyeKontrol);
        btnKalan=view.findViewById(R.id.btnKalanIrsaliyeKontrol);

        lstHareketADRESFIFO= view.findViewById(R.id.listViewSiparisNeredeDinamikDepo);

        tblDinamikDepo = view.findViewById(R.id.mainTableSiparisNerede);


        // DepodaFIFOVarmi also stores its result in depodaFifoUygulanacakmi, which the list
        // buttons and the add handler read later. When the result is empty, both views are made
        // invisible and shrunk to 0 by 0, because INVISIBLE alone would still keep their space in
        // the layout.
        if(DepodaFIFOVarmi().equals("")) {
            tblDinamikDepo.setVisibility(View.INVISIBLE);
            lstHareketADRESFIFO.setVisibility(View.INVISIBLE);
            // The table's LayoutParams object is zeroed and then also given to the list, so both
            // views end up sharing the same zero-size params instance.
            ViewGroup.LayoutParams params = tblDinamikDepo.getLayoutParams();
            params.height =0;
            params.width =0;
            tblDinamikDepo.setLayoutParams(params);
            lstHareketADRESFIFO.setLayoutParams(params);
        }
        else
        {
            // The first list is loaded automatically only for direction "C". It uses one open
            // order row and up to three address-stock rows, the same limits the add handler uses
            // when it refreshes after a save.
            if(depodaFifoUygulanacakmi.equals("")==false && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C"))
            {
                TaskListener listener = () -> {
                    DinamikDepoListele(getContext(),"1","3");
                };
                new GeneralAsyncTaskVoid(getContext(), getActivity(), listener,"Siparişler Nerede Listeleniyor.").execute();
            }
        }

        // The three tasks have empty bodies. The real work sits in their next-task listeners,
        // which form a chain: templates load first, then printers, then the order task, whose
        // listener does nothing.
        GeneralAsyncTaskVoid SablonAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {});
        GeneralAsyncTaskVoid YaziciAsnyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {});
        GeneralAsyncTaskVoid SiparisAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {});

        SiparisAsyncTask.setNextTaskListener(() -> {
        });

        // Loads the printers unless they are already loaded, then runs the order task. The chain
        // therefore still reaches its end when the printer list was loaded earlier.
        YaziciAsnyncTask.setNextTaskListener(() -> {
            if (!isDataLoadedYazicilar) {
                YazicilarEvrakIslem();
            }
            SiparisAsyncTask.execute();
        });

        // The printer task is started only inside this guard. If templates were already loaded,
        // the printer load is not triggered from here either.
        SablonAsyncTask.setNextTaskListener(() -> {
            if (!isDataLoadedSablonlar) {
                SablonlarEvrakIslem();
                YaziciAsnyncTask.execute();
            }
        });
        // Starting the first task starts the whole chain. An AsyncTask instance can execute only
        // once, so each task here is used a single time.
        SablonAsyncTask.execute();

        // The calendar icon opens the expiry picker, which writes yyyy-MM-dd text into txtSKT.
        imgSKTSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SonKullanmaTarihiSecListener();
            }
        });


        // DinamikDepoListele uses the first argument as the TOP count for open order rows and the
        // second as the TOP count for address-stock rows. This button asks for 3 and 3, the next
        // for 3 and 5, and the last for 99 and 99. All three do nothing while
        // depodaFifoUygulanacakmi is empty.
        btn3Urun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(depodaFifoUygulanacakmi.equals("")==false) {
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> DinamikDepoListele(getContext(), "3","3")).execute();
                }
            }
        });
        btn5Urun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(depodaFifoUygulanacakmi.equals("")==false) {
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> DinamikDepoListele(getContext(), "3","5")).execute();
                }
            }
        });
        btnHepsiUrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(depodaFifoUygulanacakmi.equals("")==false) {
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> DinamikDepoListele(getContext(), "99","99")).execute();
                }
            }
        });


        // The three filter buttons pass HEPSI, KALAN or BITEN through EvrakKontrolListesi to the
        // HareketOp list queries. Each run rebuilds the list from scratch on a
        // GeneralAsyncTaskVoid.
        btnHepsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> EvrakKontrolListesi("HEPSI")).execute(new Void[0]);
            }
        });
        btnKalan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> EvrakKontrolListesi("KALAN")).execute(new Void[0]);
            }
        });
        btnBiten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> EvrakKontrolListesi("BITEN")).execute(new Void[0]);
            }
        });

        // With varsayilanAdresDepoNoOlsun on, the address starts as the depot number written as
        // text. EvrakIslemSatirlariTemizle repeats this after each saved line.
        if(GlobalVariables.varsayilanAdresDepoNoOlsun==true)
        {
            this.txtAdresKodu.setText(String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
        }
        // The package name is the first selected order's series followed by its number, so series
        // "AB" and number 12 give "AB12". get(0) needs secilenSiparislers to be non-null and
        // non-empty by the time the view is created.
        this.txtKoliAdi.setText(IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(0).getSip_evraknoseri() +  String.valueOf(IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(0).getSip_evraknosira()));

        // Passes the current depot, stock, address, party and lot to DinamikDepoActivity through
        // its static fields, which are set before the activity is started.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DinamikDepoActivity.gelenDepoNo= String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu=txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu=txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu=txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo=txtLotNo.getText().toString();

                startActivity(new Intent(v.getContext(), DinamikDepoActivity.class));
            }
        });
        // Enter on the address field checks the code against the current depot. A hit consumes the
        // key and moves focus to the barcode field. A miss keeps focus on the address with its
        // text selected and returns false, so the key event stays unconsumed.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo) == true) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                        // Selecting the barcode text lets the next scan replace it instead of
                        // being appended to it.
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        txtBarkod.selectAll();
                        return true;
                    } else {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.selectAll();
                    }
                }
                return false;
            }
        });
        // Enter on the barcode runs SQLDenStokGetir in barcode mode on a GeneralAsyncTaskVoid. The
        // key is consumed, so the field does not process the Enter itself.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SQLDenStokGetir("BARKOD")).execute();
                    return true;
                }
                return false;
            }
        });

        // Whether focus arrives or leaves, the text ends up selected, so the next typed or scanned
        // value overwrites it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    ((EditText) v).selectAll();
                }
                else
                {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });


        // Works like the barcode field but searches by stock code, so a typed code does not go
        // through the barcode table.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SQLDenStokGetir("STOKKODU")).execute();
                    return true;
                }
                return false;
            }
        });
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    ((EditText) v).selectAll();
                }else
                {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });

        // A long press on the stock name searches STOKLAR, matching the name's current text
        // against both code and name with single quotes doubled. The matching rows open in a
        // searchable dialog.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] kolonIsimler = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String text = txtStokAdi.getText().toString();
                String sqlCumle = "";
                if (text != "")
                {
                    sqlCumle = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK) " +
                            " Where sto_kod LIKE '%" + text.replace("'", "''") + "%' or sto_isim LIKE '%" + text.replace("'", "''") + "%' order by sto_isim asc";
                } else {
                    sqlCumle = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }

                // This local MikroIslemleri shadows the field of the same name for the rest of the
                // handler.
                MikroIslemleri ws = new MikroIslemleri();
                arrayListStokKodu = ws.MikroRehberGenel(getContext(), kolonIsimler, sqlCumle);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // Sets the dialog window to a fixed 900 by 1100 pixels with a transparent
                // background, so the layout's own shape shows.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText txtRehberAra = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView list_view_stok = dialogStokKodu.findViewById(R.id.list_view_stok);

                ArrayAdapter<String> liste_adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                list_view_stok.setAdapter(liste_adapter);
                // Each keystroke in the search box filters the adapter over the rows already
                // loaded, so no new query runs while typing.
                txtRehberAra.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        liste_adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Picking a row fills code, name and unit from the ";"-separated text, clears any
                // barcode, reads the depot quantity and then looks up the matching order line. The
                // dialog closes at the end, except when no order line is found: there the early
                // return leaves it open.
                list_view_stok.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String secilendeger = liste_adapter.getItem(position).toString();
                        if (secilendeger != null) {
                            // Rows without a ";" leave the form untouched before the dialog
                            // closes.
                            if (secilendeger.contains(";")) {

                                if (txtBarkod.getText().toString() != "") {
                                    txtBarkod.setText("");
                                }
                                txtStokKodu.setText(secilendeger.split(";")[0]);
                                txtStokAdi.setText(secilendeger.split(";")[1]);

                                txtBirimKodu.setText(secilendeger.split(";")[2]);
                                MikroIslemleri ws = new MikroIslemleri();
                                // Reads one computed column from the single STOKLAR row of the
                                // chosen code: fn_mbt_DepodakiMiktar for this stock and depot at
                                // the current date.
                                String Sonuc = ws.TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo + ",GETDATE())",
                                        "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetin(txtStokKodu.getText().toString()) + "'", "");
                                txtDepodakiMiktar.setText(Sonuc);
                                txtDepodakiPartiLotMiktar.setText("0");
                                txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                                txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

                                // Order lines are looked up only when orders were selected.
                                // siparisToplama chooses between the two HareketOp queries, and
                                // both receive the customer, depot, gelen_sip_cins, gelen_sip_tip,
                                // stock code and the selected orders.
                                if (IrsaliyeKontrolluSevkActivity.secilenSiparislers != null) {
                                    SiparisSatirBilgileri siparisSatirBilgileri = null;
                                    if (IrsaliyeKontrolluSevkActivity.siparisToplama == false) {
                                        siparisSatirBilgileri =new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                                IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                                , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                                    } else {
                                        siparisSatirBilgileri =new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                                IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                                , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                                    }
                                    // No order line for this stock ends the pick early. A toast
                                    // and both labels show the error, and focus returns to the
                                    // stock code.
                                    if (siparisSatirBilgileri == null) {
                                        Toast.makeText(getContext(), "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();
                                        txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                        txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                        txtStokKodu.setFocusable(true);
                                        txtStokKodu.requestFocus();
                                        return;
                                    } else {

                                        // Picks the tolerance percentage: malSevkTolerans for
                                        // direction "C", malKabulTolerans otherwise. It feeds the
                                        // same ceiling formula that the add handler applies; the
                                        // label shows the raw ordered and delivered quantities.
                                        Double maxdeger = 0.0;
                                        if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                                            maxdeger = Double.valueOf(GlobalVariables.malSevkTolerans);
                                        }
                                        else
                                        {
                                            maxdeger = Double.valueOf(GlobalVariables.malKabulTolerans);
                                        }


                                        Double SiparisFazlaMiktar = 0.0;
                                        Double siparismiktar = siparisSatirBilgileri.getSip_miktar();
                                        Double Siparisteslimmiktar = siparisSatirBilgileri.getSip_teslim_miktar();
                                        SiparisFazlaMiktar = (siparismiktar+siparismiktar*maxdeger/100) - Siparisteslimmiktar;
                                        txtEvrakIslemSipTesMiktar.setText("Sip:" + siparismiktar.toString() + " Tes : " + Siparisteslimmiktar.toString());
                                        txtEvrakIslemSipTesMiktar2.setText("Sip:" + siparismiktar.toString() + " Tes : " + Siparisteslimmiktar.toString());

                                    }
                                }
                            }

                        }
                        dialogStokKodu.dismiss();
                    }
                });


                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling still runs after the dialog opens.
                return false;
            }
        });


        // The four picker icons all open CustomDialogActivity and describe the lookup through
        // extras: up to four column names, the table, a where clause, the sort column, a title and
        // matching labels. The chosen row comes back in onActivityResult as secilenkod1, plus
        // secilenkod2 for the party picker.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "bar_kodu");
                intent.putExtra("kolon2", "sto_isim");
                intent.putExtra("kolon3", "bar_stokkodu");
                intent.putExtra("kolon4", "sto_birim1_ad");
                // The two tables are listed comma-separated and joined by the where clause
                // bar_stokkodu=sto_kod, so each barcode row carries its stock's name and unit.
                intent.putExtra("TabloAdi", "BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intent.putExtra("sqlWherecumlesi", " where bar_stokkodu=sto_kod");
                intent.putExtra("orderByAscKolonu", "bar_kodu");
                intent.putExtra("rehberBaslik", "Barkod Seçimi");
                intent.putExtra("label1", "Barkodu:");
                intent.putExtra("label2", "Stok Adı:");
                intent.putExtra("label3", "Stok Kodu:");
                intent.putExtra("label4", "Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                // onActivityResult routes this result by Barkod_request, fills the barcode and
                // then runs the barcode lookup.
                startActivityForResult(intent, Barkod_request);

            }
        });
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "sto_kod");
                intent.putExtra("kolon2", "sto_isim");
                intent.putExtra("kolon3", "sto_kisa_ismi");
                intent.putExtra("kolon4", "sto_birim1_ad");
                intent.putExtra("TabloAdi", "STOKLAR");
                // " where 1=1" applies no real filter but keeps a where clause in a form that AND
                // conditions can follow.
                intent.putExtra("sqlWherecumlesi", " where 1=1");
                intent.putExtra("orderByAscKolonu", "sto_isim");
                intent.putExtra("rehberBaslik", "Stok Seçimi");
                intent.putExtra("label1", "Stok Kodu:");
                intent.putExtra("label2", "Stok Adı:");
                intent.putExtra("label3", "Kısa Adı:");
                intent.putExtra("label4", "Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Stok_request);
            }
        });
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                // Limits addresses to the current depot, quoting the depot number as text.
                intent.putExtra("sqlWherecumlesi", " where DEPONO='" + IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo + "'");
                intent.putExtra("orderByAscKolonu", "ADRESKODU");
                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "Adres Kodu:");
                intent.putExtra("label2", "Bölge Kodu:");
                intent.putExtra("label3", "");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Adres_request);
            }
        });
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "pl_partikodu");
                intent.putExtra("kolon2", "pl_lotno");
                intent.putExtra("kolon3", "pl_aciklama");
                intent.putExtra("kolon4", "pl_son_kullanim_tar");
                intent.putExtra("TabloAdi", "PARTILOT");
                // Offers only the party/lot rows of the current stock, and only when
                // fn_mbt_DepodakiMiktar for that stock in this depot is above zero at the current
                // date. The stock code is escaped by sqlMetin. The test uses the stock's depot
                // total, not each party's own quantity.
                intent.putExtra("sqlWherecumlesi", " where pl_stokkodu='" + sqlMetin(txtStokKodu.getText().toString()) + "' and dbo.fn_mbt_DepodakiMiktar('" + sqlMetin(txtStokKodu.getText().toString())
                        + "'," + IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo + ",Getdate())>0 ");
                intent.putExtra("orderByAscKolonu", "pl_partikodu");
                intent.putExtra("rehberBaslik", "Parti Lot Seçimi");
                intent.putExtra("label1", "Parti Kodu:");
                intent.putExtra("label2", "Lot No:");
                intent.putExtra("label3", "AÇıklama:");
                intent.putExtra("label4", "SKT:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, PartiLot_request);
            }
        });


        // Label printing first requires a non-empty stock code that StokKoduVarmi confirms, with
        // the same message for both failures. The insert itself then runs on a
        // GeneralAsyncTaskVoid.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(txtStokKodu.getText().toString().equals("")){
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) == false) {

                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }


                TaskListener listener = () -> SqlDenEtiketEkle();

                GeneralAsyncTaskVoid asyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "SQL Den etiket ekle");
                asyncTask.execute();
            }
        });
        // Opens the ZXing scanner for all code types, with rotation allowed, camera id 0, a beep
        // and no saved image. onActivityResult handles the scanned text.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });

        // The add button needs a stock code. It runs SatirKontrolleri, then the quantity and
        // order-line checks, and saves through SatiriKaydet on a GeneralAsyncTaskVoidAdd. The save
        // happens only while satirKaydedilebilirmi is still true and an order line was found,
        // subject to the FIFO match when that applies. Any exception in these steps, including a
        // quantity that will not parse, ends in the catch below.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtStokKodu.getText().toString().equals("")) {
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                } else {
                    try {

                        // SatirKontrolleri writes its own error message. A false result skips the
                        // quantity and order-line checks, and since both save paths need the flag
                        // true, nothing is saved.
                        satirKaydedilebilirmi = SatirKontrolleri();
                        SiparisSatirBilgileri siparisSatirBilgileri=null;
                        if(satirKaydedilebilirmi) {
                            Double siparisAzIslemsatirmiktar = 0.0;


                            // Commas become dots before parsing, so "2,5" and "2.5" both give 2.5.
                            // Non-numeric text throws and lands in the catch below.
                            Double islemMiktari = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));

                            // Quantities above 1,000,000 stop here, with focus on the quantity
                            // field.
                            if(islemMiktari>1000000) {
                                Toast.makeText(getContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG).show();
                                txtIslemMesaji.setText("Miktar Çok Büyük.");
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Miktar Çok Büyük.");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtMiktar.setFocusable(true);
                                txtMiktar.requestFocus();
                                return;
                            }
                            // Zero shows no message. It only clears the flag, so the later save
                            // steps do nothing.
                            if (islemMiktari == 0) {
                                satirKaydedilebilirmi = false;
                            }


                            // Looks up the order line for this stock among the selected orders,
                            // with siparisToplama choosing the HareketOp query. Without selected
                            // orders the line stays null, and both save paths below need it to be
                            // non-null.
                            if (IrsaliyeKontrolluSevkActivity.secilenSiparislers != null) {
                                if (IrsaliyeKontrolluSevkActivity.siparisToplama == false) {
                                    siparisSatirBilgileri =new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                            IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                            , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                                } else {
                                    siparisSatirBilgileri =new HareketOp(). getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                            IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                            , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                                }
                                // A line with a null Sip_Guid also counts as missing, because
                                // SatiriKaydet copies that Guid onto the movement.
                                if (siparisSatirBilgileri == null || siparisSatirBilgileri.getSip_Guid() == null) {
                                    txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtStokKodu.setFocusable(true);
                                    satirKaydedilebilirmi = false;

                                } else {
                                    // Same tolerance source as in the stock pick dialog:
                                    // malSevkTolerans for "C", malKabulTolerans otherwise.
                                    Double maxdeger = 0.0;
                                    if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                                        maxdeger = Double.valueOf(GlobalVariables.malSevkTolerans);
                                    }
                                    else
                                    {
                                        maxdeger = Double.valueOf(GlobalVariables.malKabulTolerans);
                                    }


                                    Double SiparisMiktari= siparisSatirBilgileri.getSip_miktar();
                                    Double SiparisTeslimMiktari = siparisSatirBilgileri.getSip_teslim_miktar();
                                    txtEvrakIslemSipTesMiktar.setText("Sip:" + SiparisMiktari.toString() + " Tes : " + SiparisTeslimMiktari.toString());
                                    txtEvrakIslemSipTesMiktar2.setText("Sip:" + SiparisMiktari.toString() + " Tes : " + SiparisTeslimMiktari.toString());

                                    // Ceiling for this line: the ordered quantity raised by the
                                    // tolerance percentage, minus what is already delivered. With
                                    // 100 ordered, tolerance 10 and 40 delivered, the ceiling is
                                    // 100 + 100*10/100 - 40 = 70. A quantity of 70 passes and 70.5
                                    // fails, since the test below is strictly greater-than.
                                    siparisAzIslemsatirmiktar = (SiparisMiktari+SiparisMiktari*maxdeger/100) - SiparisTeslimMiktari;

                                    if (islemMiktari > siparisAzIslemsatirmiktar) {
                                        txtIslemMesaji.setText("Miktar aşılmaktadır.");
                                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                        txtIslemMesaji2.setText("Miktar aşılmaktadır.");
                                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                        txtMiktar.setFocusable(true);
                                        satirKaydedilebilirmi = false;
                                    }
                                }
                            } else {
                                siparisSatirBilgileri=null;
                            }


                        }

                        // The FIFO match applies only when the depot parameter is set,
                        // FIFOSTOKADRESSEVKZORUNLU is "E", the direction is "C" and the last
                        // looked-up stock has detail-tracking mode 2. Every other case goes to the
                        // plain save in the else branch.
                        if(depodaFifoUygulanacakmi.equals("")==false
                                && GlobalVariables.FIFOSTOKADRESSEVKZORUNLU.equals("E") && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C") && sto_detay_takip==2) {
                            FIFOPartiLot fifoPartiLot = new FIFOPartiLot();
                            // FifoBul's FIFOPartiLot result for this stock, depot and selected
                            // orders is compared with the entered party code and lot number, and
                            // both must match.
                            fifoPartiLot = ws.FifoBul(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                            if (fifoPartiLot != null) {
                                // A mismatch writes the expected address, quantity, party/lot and
                                // expiry into the second label and returns before anything is
                                // saved or refreshed.
                                if (fifoPartiLot.getPARTIKODU().equals(txtPartiKodu.getText().toString()) == false || fifoPartiLot.getLOTNO().equals(txtLotNo.getText().toString()) == false) {
                                    txtIslemMesaji2.setText(fifoPartiLot.getADRESKODU() + " Adresinde " + fifoPartiLot.getADRESTEKIMIKTAR() + " kadar bulunan PL Kodu : " + fifoPartiLot.getPARTIKODU() + "/" + fifoPartiLot.getLOTNO() + " olan ürünün SKT\'si + " + fifoPartiLot.getSKT() + " dir. Bu ürünü öncelikle sevk etmelisiniz.");
                                    return;
                                } else {
                                    txtIslemMesaji2.setText("Fifoya göre doğru ürün seçildi.");

                                    // The line is copied into an effectively final local because
                                    // the lambda cannot capture the reassigned
                                    // siparisSatirBilgileri. The quantity text is parsed again
                                    // when the task runs, so the text at that moment is what gets
                                    // saved.
                                    if (satirKaydedilebilirmi && siparisSatirBilgileri != null) {
                                        SiparisSatirBilgileri finalSiparisSatirBilgileri = siparisSatirBilgileri;
                                        new GeneralAsyncTaskVoidAdd(getContext(), getActivity(), () -> {
                                            SatiriKaydet(finalSiparisSatirBilgileri, Double.valueOf(txtMiktar.getText().toString().replace(",", ".")));
                                        }).execute();
                                    }
                                    // After the save is started, the address list is refreshed
                                    // with one order row and three address rows. The two tasks are
                                    // started one after the other, each on its own.
                                    if(depodaFifoUygulanacakmi.equals("")==false) {
                                        TaskListener listener = () -> {
                                            DinamikDepoListele(getContext(),"1","3");
                                        };

                                        GeneralAsyncTaskVoid asyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Dinamik Depo Listele ...");
                                        asyncTask.execute();
                                    }

                                }

                            }
                        }
                        else
                        {
                            // Without the FIFO requirement, the line is saved as soon as the
                            // checks allow it.
                            if (satirKaydedilebilirmi && siparisSatirBilgileri != null) {
                                SiparisSatirBilgileri finalSiparisSatirBilgileri2 = siparisSatirBilgileri;
                                new GeneralAsyncTaskVoidAdd(getContext(), getActivity(), () -> {
                                    SatiriKaydet(finalSiparisSatirBilgileri2, Double.valueOf(txtMiktar.getText().toString().replace(",", ".")));
                                }).execute();
                            }
                        }



                    }
                    catch(Exception ex) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Satır kaydedilemedi: " + ex.getMessage());
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Satır kaydedilemedi: " + ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Opens a date picker that starts at today and writes the chosen date to txtSKT in yyyy-MM-dd
     * form. SatirKontrolleri later passes that text to partiLotKaydetSKTli when it creates a
     * missing party/lot.
     */
    private void SonKullanmaTarihiSecListener() {

        final Calendar c = Calendar.getInstance();
        YearSKT = c.get(Calendar.YEAR);
        MonthSKT = c.get(Calendar.MONTH);
        DaySKT = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based, hence the +1: day 5 in month index 2 is
                        // formatted as month "03" and day "05".
                        String tarih=tarihFormatlaEvraklarimSqlite(dayOfMonth, monthOfYear+1, year);
                        txtSKT.setText(tarih);

                        // The formatted text is parsed again with the same pattern. A
                        // ParseException is only printed, and txtSKT keeps the text already set.
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            sdf.parse(year+ "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, YearSKT, MonthSKT, DaySKT);
        datePickerDialog.show();
    }

    /**
     * Builds a yyyy-MM-dd string by zero-padding day and month to two digits, so day 7 and month 3
     * give "-03-07" after the year. The year is used as is. Any exception is printed and yields an
     * empty string.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil)
    {
        String tarih = "";
        try {
            String gunstr = String.valueOf(gun);
            if (gunstr.length() == 1) {
                gunstr = "0" + gunstr;
            }
            String aystr = String.valueOf(ay);
            if (aystr.length() == 1) {
                aystr = "0" + aystr;
            }
            String yilstr = String.valueOf(yil);
            // IslemlerOp.padRight receives width 2 for strings that are already two characters
            // long after the padding above.
            tarih = yilstr + "-" + IslemlerOp.padRight(aystr, 2) + "-" + IslemlerOp.padRight(gunstr, 2);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return tarih;
    }

    /**
     * Builds one SQL Server query that spreads each open order row's remaining quantity over
     * positive address stocks in expiry and priority order. It runs the query through
     * HareketOp.getAllSiparisNerede and shows the rows in the address list. depoSayisiFifo and
     * adetSayisiFifo go into the SQL unchanged as TOP counts, so they must be numeric text.
     */
    private void DinamikDepoListele(Context context, String depoSayisiFifo,String adetSayisiFifo) {

        // While depodaFifoUygulanacakmi is empty nothing happens here, and the list is not cleared
        // either.
        if(depodaFifoUygulanacakmi.equals("")==false) {


            ArrayList<String> evraksiraList = new ArrayList<String>();
            evraksiraList.clear();

            // Turns the selected orders into quoted comma lists for the IN filters. Series "A" and
            // "B" give "'A','B'", and numbers 5 and 7 give "'5','7'".
            String sipariqisSeriListesi = "";
            for (int i = 0; i < IrsaliyeKontrolluSevkActivity.secilenSiparislers.size(); i++) {
                if (i == 0) {
                    sipariqisSeriListesi = "'" + IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(i).getSip_evraknoseri() + "'";

                } else {
                    sipariqisSeriListesi += ",'" + IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(i).getSip_evraknoseri() + "'";
                }
            }

            String sipariqisSiraListesi = "";
            for (int i = 0; i < IrsaliyeKontrolluSevkActivity.secilenSiparislers.size(); i++) {
                if (i == 0) {
                    sipariqisSiraListesi = "'" + IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(i).getSip_evraknosira() + "'";
                } else {
                    sipariqisSiraListesi += ",'" + IrsaliyeKontrolluSevkActivity.secilenSiparislers.get(i).getSip_evraknosira() + "'";
                }

            }
            // Step 1 keeps up to depoSayisiFifo order rows from those lists that are not fully
            // delivered and whose stock has a positive depot quantity; KalanMiktar is ordered
            // minus delivered. Step 2 keeps up to adetSayisiFifo address stocks. Each net quantity
            // counts "C" rows as negative, excludes address SHA, needs AKTIF = 1 and a positive
            // total. A missing party date is replaced by a fixed early date, so such rows sort
            // first.
            String sqlCumle = "WITH SiparislerCTE AS (\n" +
                    "    SELECT TOP "+depoSayisiFifo+"\n" +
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
                    "        sip_evrakno_seri IN ("+sipariqisSeriListesi+")\n" +
                    "        AND sip_evrakno_sira IN ("+sipariqisSiraListesi+")\n" +
                    "        AND sip_teslim_miktar < sip_miktar\n" +
                    "        AND dbo.fn_mbt_DepodakiMiktar(sip_stok_kod,sip_depono,GETDATE())>0\n" +
                    "),\n" +
                    "-- 2. ADIM: Adreslerdeki mevcut stokları, son kullanma tarihleri ve öncelikleriyle birlikte bir CTE'ye alalım\n" +
                    "AdresStoklariCTE AS (\n" +
                    "    SELECT TOP "+adetSayisiFifo+"\n" +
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
                    "        AY.STOKKODU,\n" +
                    "        AY.DEPONO,\n" +
                    "        AK.ADRESKODU,\n" +
                    "        AK.ONCELIK,\n" +
                    "        AY.PARTIKODU,\n" +
                    "        AY.LOTNO,\n" +
                    "        PL.pl_son_kullanim_tar,\n" +
                    "        PL.pl_uretim_tar\n" +
                    "    HAVING\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) > 0\n" +
                    "),\n" +
                    "-- 3. ADIM: Siparişleri ve adres stoklarını birleştirip, kümülatif toplam hesaplayalım\n" +
                    "SiralamaVeKümülatifCTE AS (\n" +
                    "    SELECT\n" +
                    "        S.sip_evrakno_seri AS EVRAKSERI,\n" +
                    "        S.sip_evrakno_sira AS EVRAKSIRA,\n" +
                    "        S.sip_musteri_kod AS MUSTERIKODU,\n" +
                    "        S.sip_miktar,\n" +
                    "        S.KalanMiktar,\n" +
                    "        A.ADRESKODU,\n" +
                    "        A.ONCELIK,\n" +
                    "        A.DEPONO,\n" +
                    "        A.STOKKODU,\n" +
                    "        A.PARTIKODU,\n" +
                    "        A.LOTNO,\n" +
                    "        A.AdrestekiMiktar,\n" +
                    "        A.SONKULLANMATARIHI,\n" +
                    "        A.URETIMTARIHI,\n" +
                    "        SUM(A.AdrestekiMiktar) OVER (\n" +
                    "            PARTITION BY S.sip_evrakno_seri, S.sip_evrakno_sira, S.sip_stok_kod\n" +
                    "            ORDER BY A.SONKULLANMATARIHI ASC, A.ONCELIK ASC\n" +
                    "            ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW\n" +
                    "        ) AS KümülatifStok\n" +
                    "    FROM\n" +
                    "        SiparislerCTE S\n" +
                    "        INNER JOIN AdresStoklariCTE A ON S.sip_stok_kod = A.STOKKODU AND S.sip_depono = A.DEPONO\n" +
                    ")\n" +
                    "-- 4. ADIM: Sonuçları hesaplayarak nihai listeyi oluşturalım\n" +
                    "SELECT\n" +
                    "    C.URETIMTARIHI AS URT,\n" +
                    "    C.SONKULLANMATARIHI AS SKT,\n" +
                    "    C.EVRAKSERI,\n" +
                    "    C.EVRAKSIRA,\n" +
                    "    C.MUSTERIKODU,\n" +
                    "    C.sip_miktar AS SIPMIKTAR,\n" +
                    "    C.ADRESKODU,\n" +
                    "    C.ONCELIK,\n" +
                    "    C.DEPONO,\n" +
                    "    C.STOKKODU,\n" +
                    "    S.sto_isim AS STOKADI,\n" +
                    "    C.PARTIKODU,\n" +
                    "    C.LOTNO,\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END AS ADRESTEKIMIKTAR,\n" +
                    "    C.SONKULLANMATARIHI,\n" +
                    "    CH.cari_unvan1 AS UNVAN,\n" +
                    "    '' AS BARKODTEK\n" +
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
                    "    C.SONKULLANMATARIHI ASC,\n" +
                    "    C.ONCELIK ASC,\n" +
                    "    C.STOKKODU ASC,\n" +
                    "    ADRESTEKIMIKTAR DESC";


            // The list view is looked up again from getView(), so this method must run while the
            // fragment's view exists.
            lstHareketADRESFIFO = (ListView) getView().findViewById(R.id.listViewSiparisNeredeDinamikDepo);
            HareketOp hareketOp = new HareketOp();
            // The query's last step allocates each order row's KalanMiktar over the address rows
            // by running total. With 10 remaining and addresses holding 4, 5 and 8 in expiry
            // order, the running totals are 4, 9 and 17 and the allocations 4, 5 and 10 - 9 = 1. A
            // fourth address would get 0 and be dropped by the WHERE. A null result shows an empty
            // list.
            ArrayList<DinamikDepoTablosu> dinamikDepoTablosuArrayList = hareketOp.getAllSiparisNerede(context, sqlCumle);
            if (dinamikDepoTablosuArrayList == null) {
                dinamikDepoTablosuArrayList = new ArrayList<>();
                adapterDinamikDepoADRESFIFO = new DinamikDepoAdapter(context, dinamikDepoTablosuArrayList);
                lstHareketADRESFIFO.setAdapter(adapterDinamikDepoADRESFIFO);
            } else {
                adapterDinamikDepoADRESFIFO = new DinamikDepoAdapter(context, dinamikDepoTablosuArrayList);
                lstHareketADRESFIFO.setAdapter(adapterDinamikDepoADRESFIFO);
                adapterDinamikDepoADRESFIFO.notifyDataSetChanged();
            }


            // The height is fixed to the content, so every row shows without the list scrolling on
            // its own. Each row is measured unconstrained, dividers are counted once more than the
            // rows, and 10 pixels are added. Three 60-pixel rows with 2-pixel dividers give 180 +
            // 8 + 10 = 198.
            if (adapterDinamikDepoADRESFIFO != null) {
                int totalHeight = 0;
                for (int i = 0; i < adapterDinamikDepoADRESFIFO.getCount(); i++) {
                    View listItem = adapterDinamikDepoADRESFIFO.getView(i, null, lstHareketADRESFIFO);
                    listItem.measure(0, 0);

                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = lstHareketADRESFIFO.getLayoutParams();
                int totalDividerHeight = lstHareketADRESFIFO.getDividerHeight() * (adapterDinamikDepoADRESFIFO.getCount() + 1);

                params.height = totalHeight + totalDividerHeight+10;
                lstHareketADRESFIFO.setLayoutParams(params);
                lstHareketADRESFIFO.requestLayout();

            }
        }
    }


    /**
     * Reads FIFODEPOIRSALIYE for the current depot, but only in direction "C"; other directions
     * yield "". The result is also stored in depodaFifoUygulanacakmi, so onViewCreated calls this
     * before anything reads that field.
     */
    private String DepodaFIFOVarmi() {
        String sonuc = "";
        if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
            sonuc = ws.ParametreOku(Terminal_SistemParametreleriTanimlari.FIFODEPOIRSALIYE.toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        }
        else
        {
            sonuc ="";
        }
        depodaFifoUygulanacakmi=sonuc;
        return sonuc;
    }



    /**
     * Resets the form after a saved line. Text inputs are emptied, lot becomes "0", quantity,
     * package number and ramp become "1", the unit label returns to "BIRIM KODU" and both order
     * labels return to zero. Focus goes to the barcode, unless dinamikDepoAktif is on without a
     * default address; then the address is cleared and focused.
     */
    private void EvrakIslemSatirlariTemizle() {
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtStokKisaAdi.setText("");
        txtStokYabanciAdi.setText("");
        txtBirimKodu.setText("BIRIM KODU");
        txtPartiKodu.setText("");
        txtLotNo.setText("0");
        txtTedarikciPartiKodu.setText("");
        txtUreticiKodu.setText("");
        txtAciklama.setText("");
        txtDepodakiMiktar.setText("0");
        txtDepodakiPartiLotMiktar.setText("0");
        txtMiktar.setText("1");
        txtKoliNo.setText("1");
        txtRampaKodu.setText("1");
        txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
        txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");


        if (GlobalVariables.dinamikDepoAktif == true) {
            if (GlobalVariables.varsayilanAdresDepoNoOlsun == true) {
                this.txtAdresKodu.setText(String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
                this.txtBarkod.setFocusable(true);
                this.txtBarkod.requestFocus();
            } else {
                this.txtAdresKodu.setText("");
                this.txtAdresKodu.setFocusable(true);
                this.txtAdresKodu.requestFocus();
            }
        } else {
            txtBarkod.setText("");
            txtBarkod.setFocusable(true);
            txtBarkod.requestFocus();
        }

        // This runs whether or not dinamikDepoAktif is on, so with varsayilanAdresDepoNoOlsun set
        // the address ends as the depot number.
        if (GlobalVariables.varsayilanAdresDepoNoOlsun == true) {
            this.txtAdresKodu.setText(String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
        }

    }

    /**
     * Runs the save preconditions in a fixed order and stops at the first failure, which writes
     * its message and returns false. Document state comes first, then series and number, ramp,
     * stock, party/lot, direction-specific stock rules, unique-label rules and, last, an empty
     * quantity. Only when all of them pass is satirKaydedilebilirmi set to true.
     */
    private boolean SatirKontrolleri() {

        // Cleared first, so an early return leaves the flag false as well as returning false.
        satirKaydedilebilirmi=false;
        // The document filter is built from the activity's static sth type values, series and
        // number. A locked document refuses any new line.
        if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + IrsaliyeKontrolluSevkActivity.gelen_sth_tip + " and sth_cins=" +
                IrsaliyeKontrolluSevkActivity.gelen_sth_cins + " and sth_normal_iade=" + IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade + " and sth_evraktip=" + IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip +
                " and sth_evrakno_seri='" + IrsaliyeKontrolluSevkActivity.gelenEvrakSeri + "' and sth_evrakno_sira=" + IrsaliyeKontrolluSevkActivity.gelenEvrakSira) == true) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            return false;

        }
        // EvrakFaturalasmisMi receives sth_fat_uid and the same filter; a true result stops adding
        // lines.
        if (ws.EvrakFaturalasmisMi("sth_fat_uid", "STOK_HAREKETLERI", " WHERE sth_tip=" + IrsaliyeKontrolluSevkActivity.gelen_sth_tip + " and sth_cins="+
                IrsaliyeKontrolluSevkActivity.gelen_sth_cins + " and sth_normal_iade=" + IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade + " and sth_evraktip=" + IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip +
                " and sth_evrakno_seri='" + IrsaliyeKontrolluSevkActivity.gelenEvrakSeri + "' and sth_evrakno_sira=" + IrsaliyeKontrolluSevkActivity.gelenEvrakSira) == true) {

            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak faturalaştırılmıştır Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak faturalaştırılmıştır Islem Yapamazsiniz!!!");
            return false;
        }

        // When EvrakSipariseBaglimi is true, lines may be added only with orders selected; if
        // secilenSiparislers is null, the check fails.
        if (ws.EvrakSipariseBaglimi(IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_cins, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade) == true) {
            if (IrsaliyeKontrolluSevkActivity.secilenSiparislers==null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                return false;
            }
        }
        // The series must be non-empty and the number non-zero before anything else about the line
        // is checked.
        if (IrsaliyeKontrolluSevkActivity.gelenEvrakSeri.equals("")) {

            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
            return false;
        }

        if (IrsaliyeKontrolluSevkActivity.gelenEvrakSira == 0) {

            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            return false;
        }

        // A ramp code that is not found blocks only direction "C"; other directions pass with it.
        if(ws.RampaKoduVarmi(txtRampaKodu.getText().toString(), String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo)) ==false)
        {
            if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {

                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
                return false;
            }
        }

        // An empty package number is filled with "1" instead of being rejected, so SatiriKaydet
        // can parse it as an integer.
        if(txtKoliNo.getText().toString().equals("")) {
            txtKoliNo.setText("1");
        }


        // The stock code must be non-empty and known to StokKoduVarmi, because it may have been
        // typed without a lookup.
        if (txtStokKodu.getText().toString().equals("")) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok secilmelidir.");
            return false;
        }

        if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) == false) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
            return false;
        }
        // Detay takip 1-2: parti/lot kontrolü, 3: seri desteklenmez
        if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2) {
            // For detail-tracking modes 1 and 2, read here from StokoduDetayTakip rather than from
            // the sto_detay_takip field, the party code is required, and the lot number must be
            // neither empty nor "0".
            if (txtPartiKodu.getText().toString().equals("")) {
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                return false;
            }

            if (txtLotNo.getText().toString().equals("")) {
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot No secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot No secilmelidir.");
                return false;
            }
            if (txtLotNo.getText().toString().equals("0")) {
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot No 0 olamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot No 0 olamaz.");
                return false;
            }


            if (this.txtPartiKodu.getText().toString().equals("") == false && this.txtLotNo.getText().toString().equals("") == false) {
                if (txtLotNo.getText().toString().equals("0")) {
                    txtLotNo.setText("1");
                }
                // In direction "G", a user holding PARTI_LOT_KARTI or SUPERVISOR gets a missing
                // party/lot created on the spot, with the expiry text from txtSKT, before the
                // existence check that follows.
                if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("G")) {
                    if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()) == false) {
                        ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), txtSKT.getText().toString());
                    }
                }

                // In every other case the party/lot must already exist for this stock.
                if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()) == false) {
                    txtPartiKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                    return false;
                }
            }
        } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.");
            return false;
        }
        // Direction "G" checks a depot-level block and then the supplier. Any other direction
        // checks only the depot-level sales block.
        if (IrsaliyeKontrolluSevkActivity.girisCikisTipi == "G") {
            if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo)) {

                txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                return false;
            } else {
                // The depot-specific supplier from StokTedarikcisiKimDepoBazliStokKodundan takes
                // precedence over the card's sto_sat_cari_kod. Whichever one applies must equal
                // gelenMusteriKodu when it is non-empty; when both are empty, no supplier is
                // required.
                String StokTedarikcisi = ws.StokKolonOkuString(txtStokKodu.getText().toString(), "sto_sat_cari_kod");
                String tedarikci = ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(), String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
                if (tedarikci.equals("") == false) {
                    if (tedarikci.equals(IrsaliyeKontrolluSevkActivity.gelenMusteriKodu) == false) {
                        txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return false;
                    }
                } else if (StokTedarikcisi.equals("") == false) {
                    if (StokTedarikcisi.equals(IrsaliyeKontrolluSevkActivity.gelenMusteriKodu) == false) {

                        txtIslemMesaji.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return false;
                    }
                }
            }
        }
        else
        {

            if(ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo) ) {
                txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                return false;
            }
        }
        // For a barcode that Uniqueetiketmi accepts in direction "C", a production record must
        // exist, and the label must not have been read into this document at this address before.
        if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) == true && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {

            String okutulanBarkod=txtBarkod.getText().toString();
            if(ws.UretimKaydiVarmi(txtBarkod.getText().toString())==false) {
                txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                return false;
            }
            if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(okutulanBarkod,  IrsaliyeKontrolluSevkActivity.gelenEvrakSeri,  IrsaliyeKontrolluSevkActivity.gelenEvrakSira,  IrsaliyeKontrolluSevkActivity.evrakTipi,  IrsaliyeKontrolluSevkActivity.girisCikisTipi,IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo,
                    this.txtAdresKodu.getText().toString())) {

                txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                return false;
            }
        }

        // Uses sto_detay_takip from the last lookup. With a party code in direction "C" and mode 1
        // or 2, a true result from partiLotKisitVarmiPartiPartiLotKartiAdresBazli stops the line.
        if (txtPartiKodu.getText().toString() != "" && IrsaliyeKontrolluSevkActivity.girisCikisTipi == "C" && (sto_detay_takip == 1 || sto_detay_takip == 2)) {
            if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, this.txtAdresKodu.getText().toString(), this.txtStokKodu.getText().toString(), this.txtPartiKodu.getText().toString(), this.txtLotNo.getText().toString()) == true) {

                txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtBarkod.setFocusable(true);
                return false;
            }
        }


        // An empty quantity is the last check; the caller tests its numeric value.
        if (this.txtMiktar.getText().toString().equals("")) {

            txtIslemMesaji.setText("Miktar girilmelidir.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Miktar girilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtMiktar.setFocusable(true);
            return false;
        }


        // The order labels are reset here; the add handler refills them once it finds the order
        // line.
        txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
        txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

        satirKaydedilebilirmi=true;
        return true;


    }

    /**
     * Saves one line from the order line and the form. It takes price, discounts and VAT from the
     * order and repeats the stock-quantity checks that depend on sto_detay_takip and
     * NEGATIFIZINDEPO. It then builds a StokHar, and either saves and verifies it, or, with
     * siparisToplama on, writes two address placement records. Each failure writes a message and
     * returns without saving.
     */
    private void SatiriKaydet(SiparisSatirBilgileri siparisSatirBilgileri, Double islemMiktari) {
        Double stokMiktari = Double.valueOf(0);

        // The unit price comes from the order line, and islemMiktari times that price gives
        // sth_tutar; for example, 5 units at 20 make 100.
        Double sth_b_fiyat=0.0;
        if(siparisSatirBilgileri!=null)
        {
            sth_b_fiyat =  siparisSatirBilgileri.getSip_fiyat();
        }
        int sip_birim_pntr=siparisSatirBilgileri.getSip_birim_pntr() ;
        Double sth_vergi_pntr=0.0;
        sth_vergi_pntr =(siparisSatirBilgileri.getSip_kdvOrani());
        Double sth_tutar = islemMiktari * sth_b_fiyat;
        Double ham_fiyat=0.0;
        Double ihracKayitKOdu=0.0;
        Double eirsaliyeMi=0.0;
        Double sth_promosyon_fayda=0.0;
        Double sth_promosyon_maliyeti=0.0;
        Double sth_promosyon_fayda_toptan=0.0;
        Double sth_promosyon_fayda_perakende=0.0;
        Double sth_promosyon_maliyet_toptan=0.0;
        Double sth_promosyon_maliyet_perakende=0.0;
        Double sth_har_doviz_kuru=0.0;
        Double sth_alt_doviz_kuru=0.0;
        Double sth_har_doviz_kuru_end=0.0;
        Double sth_alt_doviz_kuru_end=0.0;
        Double doviz_kuru=1.0;
        // Currency code 0 uses rate 1.0. Any other code looks the rate up by document date,
        // gelen_sth_doviz_cinsi and the method that cariKurHesapSekli returns for the customer.
        int doviz_cinsi = siparisSatirBilgileri.getSip_doviz_cinsi();
        int kurHesaplamaSekli=MikroIslemleri.cariKurHesapSekli(IrsaliyeKontrolluSevkActivity.gelenMusteriKodu);
        if (doviz_cinsi == 0) {
            doviz_kuru = 1.0;

        } else {
            if (doviz_cinsi == 0) {
                doviz_kuru=1.0;
            } else {
                doviz_kuru =MikroIslemleri.dovizKurBul(IrsaliyeKontrolluSevkActivity.evraktarihi,IrsaliyeKontrolluSevkActivity.gelen_sth_doviz_cinsi,kurHesaplamaSekli);
            }
        }
        Double sth_iskonto1 = siparisSatirBilgileri.getSip_iskonto1();
        Double sth_iskonto2 = siparisSatirBilgileri.getSip_iskonto2();
        Double sth_iskonto3 = siparisSatirBilgileri.getSip_iskonto3();
        Double sth_iskonto4 = siparisSatirBilgileri.getSip_iskonto4();
        Double sth_iskonto5 = siparisSatirBilgileri.getSip_iskonto5();
        Double sth_iskonto6 = siparisSatirBilgileri.getSip_iskonto6();

        // Turns the order line's discount amounts into chained percentages, each taken on what
        // remains after the earlier discounts. An order total of 1000 with discount amounts 100
        // and 90 gives 100/1000 = 10% and 90/(1000 - 100) = 10%.
        Double iskonto1 = siparisSatirBilgileri.getSip_iskonto1() / siparisSatirBilgileri.getSip_tutar() * 100;
        Double iskonto2 = siparisSatirBilgileri.getSip_iskonto2() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1()) * 100;
        Double iskonto3 = siparisSatirBilgileri.getSip_iskonto3() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2()) * 100;
        Double iskonto4 = siparisSatirBilgileri.getSip_iskonto4() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3()) * 100;
        Double iskonto5 = siparisSatirBilgileri.getSip_iskonto5() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4()) * 100;
        Double iskonto6 = siparisSatirBilgileri.getSip_iskonto6() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4() - siparisSatirBilgileri.getSip_iskonto5()) * 100;

        Double sth_iskonto1_oran = 0.0;
        Double sth_iskonto2_oran = 0.0;
        Double sth_iskonto3_oran = 0.0;
        Double sth_iskonto4_oran = 0.0;
        Double sth_iskonto5_oran = 0.0;
        Double sth_iskonto6_oran = 0.0;
        // Applies those percentages in the same chained way to the new amount and skips any
        // discount whose order amount is not above zero. An amount of 500 gives a first discount
        // of 50 and a second of (500 - 50) * 10% = 45.
        if (sth_iskonto1 > 0) {
            sth_iskonto1_oran = (sth_tutar * iskonto1) / 100;
        }
        if (sth_iskonto2 > 0) {
            sth_iskonto2_oran = ((sth_tutar - sth_iskonto1_oran) * iskonto2) / 100;
        }
        if (sth_iskonto3 > 0) {
            sth_iskonto3_oran = ((sth_tutar - sth_iskonto1_oran - sth_iskonto2_oran) * iskonto3) / 100;
        }
        if (sth_iskonto4 > 0) {
            sth_iskonto4_oran = ((sth_tutar - sth_iskonto1_oran - sth_iskonto2_oran - sth_iskonto3_oran) * iskonto4) / 100;
        }
        if (sth_iskonto5 > 0) {
            sth_iskonto5_oran = ((sth_tutar - sth_iskonto1_oran - sth_iskonto2_oran - sth_iskonto3_oran - sth_iskonto4_oran) * iskonto5) / 100;
        }
        if (sth_iskonto6 > 0) {
            sth_iskonto6_oran = ((sth_tutar - sth_iskonto1_oran - sth_iskonto2_oran - sth_iskonto3_oran - sth_iskonto4_oran - sth_iskonto5_oran) * iskonto6) / 100;
        }
        // VAT applies the sip_kdvOrani percentage to the amount left after all six discounts: at
        // 20%, (500 - 95) * 20 / 100 = 81.
        Double sth_vergi = ((sth_tutar - sth_iskonto1_oran - sth_iskonto2_oran - sth_iskonto3_oran - sth_iskonto4_oran - sth_iskonto5_oran - sth_iskonto6_oran) * sth_vergi_pntr) / 100;



        // With dinamikDepoAktif on, an address is required and must exist in the depot. For mode-0
        // stock in direction "C" with NEGATIFIZINDEPO empty, the quantity must also fit the stock
        // at that address.
        if (GlobalVariables.dinamikDepoAktif == true) {
            String adresKodu = this.txtAdresKodu.getText().toString();
            if (adresKodu.equals("")) {
                this.txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                return;

            } else if (ws.AdresKoduVarmi(adresKodu, IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo) == false) {
                this.txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                return;

            } else if (this.sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo)) && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                // Reads the stock at the entered address and refuses a quantity above it.
                Double adresteki_stok_miktari = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                if (islemMiktari > adresteki_stok_miktari) {
                    this.txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                    return;
                }
            }
        }

        // The same mode-0 case is then checked against the whole depot's stock at the document
        // date.
        if (this.sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo)) && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
            Double depodaki_stok_miktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.evraktarihi);
            if (islemMiktari > depodaki_stok_miktari) {

                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }
        }


        // With NEGATIFIZINDEPO empty, modes 1 and 2 check in turn the depot total, the party/lot
        // at the address (only with dinamikDepoAktif), non-empty party and lot, and the party/lot
        // total in the depot. Each quantity test applies only to direction "C".
        if ((this.sto_detay_takip == 1 || this.sto_detay_takip == 2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo))) {
            Double depodaki_stok_miktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.evraktarihi);

            if (islemMiktari > depodaki_stok_miktari && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {

                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }

            Double adresteki_parti_lot_miktari = ws.AdrestekiPartiLotMiktar(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
            if (islemMiktari > adresteki_parti_lot_miktari && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C") && GlobalVariables.dinamikDepoAktif == true) {

                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }

            if (txtPartiKodu.getText().toString().equals("")) {

                this.txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                return;
            }

            if (txtLotNo.getText().toString().equals("")) {
                this.txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                return;
            }
            Integer Lot_No = Integer.parseInt(txtLotNo.getText().toString());
            Double depodaki_partili_miktari = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.evraktarihi, txtPartiKodu.getText().toString(), Lot_No);
            if (islemMiktari > depodaki_partili_miktari && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                return;
            }
        } else if (this.sto_detay_takip == 3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo)) && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
            // Mode 3 checks the depot total and then the serial quantity, passing an empty serial
            // number to DepodakiSeriliMiktar.
            Double depodaki_stok_miktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.evraktarihi);

            if (islemMiktari > depodaki_stok_miktari && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {

                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                return;
            }
            Double depodaki_serili_miktari = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, IrsaliyeKontrolluSevkActivity.evraktarihi, "");
            if (islemMiktari > depodaki_serili_miktari && IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                this.txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                return;
            }
        }

        // Builds the movement from the activity's document fields, the form and the values
        // computed above. The logged-in user's name and password are set on it too.
        StokHar stok_har = new StokHar();
        stok_har.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
        stok_har.setSifre(GlobalVariables.girisYapanKullaniciSifre);
        stok_har.setSth_evrakno_seri(IrsaliyeKontrolluSevkActivity.gelenEvrakSeri);
        stok_har.setSth_evrakno_sira(IrsaliyeKontrolluSevkActivity.gelenEvrakSira);
        stok_har.setSth_tarih(IrsaliyeKontrolluSevkActivity.evraktarihi);
        // The line number comes from StokHareketSatirNo for this document's series, number and
        // type fields.
        stok_har.setSth_satirno(ws.StokHareketSatirNo(IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_cins, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade));
        stok_har.setSth_belge_tarih(IrsaliyeKontrolluSevkActivity.belgeTarihi);
        stok_har.setSth_belgeno(IrsaliyeKontrolluSevkActivity.gelenBelgeNo);
        stok_har.setSth_plasiyer_kodu(IrsaliyeKontrolluSevkActivity.gelenPlasiyerKodu);
        stok_har.setSth_cari_kodu(IrsaliyeKontrolluSevkActivity.gelenMusteriKodu);
        stok_har.setSth_stok_kod(txtStokKodu.getText().toString());
        stok_har.setSth_b_fiyat(sth_b_fiyat);
        // Quantity and amount are read again from txtMiktar, with commas turned into dots, rather
        // than taken from islemMiktari.
        stok_har.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
        stok_har.setSth_birim_pntr(sip_birim_pntr);
        stok_har.setSth_tutar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")) * sth_b_fiyat);
        stok_har.setSth_iskonto1(sth_iskonto1_oran);
        stok_har.setSth_iskonto2(sth_iskonto2_oran);
        stok_har.setSth_iskonto3(sth_iskonto3_oran);
        stok_har.setSth_iskonto4(sth_iskonto4_oran);
        stok_har.setSth_iskonto5(sth_iskonto5_oran);
        stok_har.setSth_iskonto6(sth_iskonto6_oran);
        stok_har.setSth_vergi_pntr(sth_vergi_pntr);
        stok_har.setSth_vergi(sth_vergi);
        stok_har.setSth_aciklama(txtAciklama.getText().toString());
        stok_har.setSth_aciklama2("Android");

        // Both depot numbers are set to the current depot in either direction, and one of them is
        // set again further down.
        if (IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("G") == true) {
            stok_har.setSth_giris_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
            stok_har.setSth_cikis_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        } else {
            stok_har.setSth_cikis_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
            stok_har.setSth_giris_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        }

        stok_har.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(doviz_cinsi)));
        stok_har.setSth_stok_doviz_cinsi(doviz_cinsi);
        stok_har.setSth_stok_sormerk(IrsaliyeKontrolluSevkActivity.gelenSorumlulukMerkezi);
        stok_har.setSth_adres_no(IrsaliyeKontrolluSevkActivity.gelenAdresNo);

        if (siparisSatirBilgileri != null) {
            stok_har.setSip_Guid(siparisSatirBilgileri.getSip_Guid());
        } else {
            stok_har.setSip_Guid("00000000-0000-0000-0000-000000000000");
        }
        stok_har.setSsip_Guid("00000000-0000-0000-0000-000000000000");
        stok_har.setSth_parti_kodu(txtPartiKodu.getText().toString());
        stok_har.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
        stok_har.setSth_disticaret_turu(IrsaliyeKontrolluSevkActivity.gelen_sth_disticaret_turu);
        stok_har.setChHar_SeriNo("");

        // Each line gets two new random UUIDs, which the siparisToplama branch passes to the
        // address placement records.
        stok_har.setMbtTakipNoAna(UUID.randomUUID().toString());
        stok_har.setMbtTakipNoDetay(UUID.randomUUID().toString());
        stok_har.setSth_tip(IrsaliyeKontrolluSevkActivity.gelen_sth_tip);
        stok_har.setSth_cins(IrsaliyeKontrolluSevkActivity.gelen_sth_cins);
        stok_har.setSth_evraktip(IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip);
        stok_har.setGirisCikisTipi(IrsaliyeKontrolluSevkActivity.girisCikisTipi);
        stok_har.setSth_normal_iade(IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade);
        if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
            stok_har.setSth_cikis_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        }
        else
        {
            stok_har.setSth_giris_depo_no(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        }
        stok_har.setSth_fileid(16);
        stok_har.setSth_nakliyedeposu(0);
        stok_har.setSth_nakliyedurumu(0);
        stok_har.setBedenKodu("");
        stok_har.setBedenNumarasi("0");
        stok_har.setBedenMiktar(0.0);
        stok_har.setEvrakTipi(IrsaliyeKontrolluSevkActivity.evrakTipi);
        stok_har.setGirisCikisTipi(IrsaliyeKontrolluSevkActivity.girisCikisTipi);
        stok_har.setNormalIade(IrsaliyeKontrolluSevkActivity.normalIade);
        stok_har.setProjeKodu(IrsaliyeKontrolluSevkActivity.gelenProjeKodu);
        stok_har.setAdresKodu(txtAdresKodu.getText().toString());
        // The target address is set to "SHA" on every line; the address-stock query leaves that
        // same address out.
        stok_har.setHedefAdresKodu("SHA");
        // sip_Exp_Imp_Kodu is copied only when gelen_sip_cins is 3; otherwise sth_exim_kodu is
        // empty.
        if (IrsaliyeKontrolluSevkActivity.gelen_sip_cins == 3) {
            stok_har.setSth_exim_kodu(IrsaliyeKontrolluSevkActivity.sip_Exp_Imp_Kodu);
        } else {
            stok_har.setSth_exim_kodu("");
        }
        // The package number is parsed as an integer; SatirKontrolleri has already replaced an
        // empty one with "1".
        stok_har.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
        stok_har.setKoliAdi(txtKoliAdi.getText().toString());
        stok_har.setRampaKodu(txtRampaKodu.getText().toString());
        stok_har.setOkutulanBarkod(txtBarkod.getText().toString());
        // A barcode that Uniqueetiketmi accepts is stored as an integer in BarkodTek; any other
        // barcode stores 0.
        if(ws.Uniqueetiketmi(txtBarkod.getText().toString())==true) {
            stok_har.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
        }
        else
        {
            stok_har.setBarkodTek(0);
        }

        // Without siparisToplama, the movement is written directly: AndroidStokHarKaydet when
        // webApiAktif is "0", the API call otherwise. stokHareketleriAktarilmismi then looks the
        // line up by document type, series, number, party, stock, line number, exit depot, lot and
        // order Guid. A "0" result means the line is missing; the form stays filled so the user
        // can retry.
        if (IrsaliyeKontrolluSevkActivity.siparisToplama==false) {

            String[] SonucArray = {"-1", "-1", "İŞLEM BAŞLAMADI"};

            if(GlobalVariables.webApiAktif.equals("0"))
            {
                MikroIslemleri.AndroidStokHarKaydet(getContext(), stok_har);
            }
            else {
                MikroIslemleri.AndroidStokHarKaydetHizliAPI(stok_har);
            }
            if(MikroIslemleri.stokHareketleriAktarilmismi(getContext(),stok_har.getSth_evraktip(),
                    stok_har.getSth_evrakno_seri(),
                    stok_har.getSth_evrakno_sira(),
                    stok_har.getSth_parti_kodu(),
                    stok_har.getSth_stok_kod(),
                    stok_har.getSth_satirno(),
                    stok_har.getSth_cikis_depo_no(),
                    stok_har.getSth_lot_no(),
                    stok_har.getSip_Guid()).equals("0"))
            {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Stok hareketi transfer edilemedi. Logları kontrol edin!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("!!!!!Stok hareketi kontrol hatası!!!!");

            }
            else {
                // Only a verified line clears the form, through EvrakIslemSatirlariTemizle, before
                // the success message is written.
                EvrakIslemSatirlariTemizle();
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("İşlem Başarılıdır");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("İşlem Başarılıdır");
            }
        }
        else
        {
            // With siparisToplama on, no movement is written. Instead
            // AdresYerlesimKaydetWithProjectKolili writes two placement records tagged
            // SIPARISTOPLAMA. The first uses direction "C" at the entered address with the line
            // number, which the address-stock query counts as a decrease. The second uses
            // direction "G" at "SHA" with sth_adres_no.
            MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi,GlobalVariables.girisYapanKullaniciAdi, stok_har.getSth_evrakno_seri(), stok_har.getSth_evrakno_sira(),
                    stok_har.getSth_tarih(), "GETDATE()", "GETDATE()", IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, stok_har.getSth_stok_kod(), stok_har.getSth_parti_kodu(), stok_har.getSth_lot_no(),
                    stok_har.getChHar_SeriNo(), stok_har.getSth_miktar(), stok_har.getSth_satirno(), siparisSatirBilgileri.getSip_Guid(), stok_har.getAdresKodu(), stok_har.getOkutulanBarkod(),
                    stok_har.getMbtTakipNoAna(), stok_har.getMbtTakipNoDetay(), "SIPARISTOPLAMA", "C", stok_har.getNormalIade(), 1,stok_har.getKoliNo(),String.valueOf(stok_har.getBarkodTek()), stok_har.getProjeKodu(),
                    stok_har.getKoliAdi(),stok_har.getRampaKodu());

            MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi,GlobalVariables.girisYapanKullaniciAdi, stok_har.getSth_evrakno_seri(), stok_har.getSth_evrakno_sira(),
                    stok_har.getSth_tarih(), "GETDATE()", "GETDATE()", IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, stok_har.getSth_stok_kod(), stok_har.getSth_parti_kodu(), stok_har.getSth_lot_no(),
                    stok_har.getChHar_SeriNo(), stok_har.getSth_miktar(), stok_har.getSth_adres_no(), siparisSatirBilgileri.getSip_Guid(), "SHA", stok_har.getOkutulanBarkod(),
                    stok_har.getMbtTakipNoAna(), stok_har.getMbtTakipNoAna(), "SIPARISTOPLAMA", "G", stok_har.getNormalIade(), 1,stok_har.getKoliNo(),String.valueOf(stok_har.getBarkodTek()), stok_har.getProjeKodu(),
                    stok_har.getKoliAdi(),stok_har.getRampaKodu());

            // In this branch the form is cleared with no verification step.
            EvrakIslemSatirlariTemizle();
        }
    }
    /**
     * Stores the supplier party code from txtTedarikciPartiKodu against the party/lot of the
     * current stock. It acts only for a non-empty value, direction "G", TEDARIKCIPARTILOTGIRILSIN
     * equal to "E" and detail-tracking mode 1 or 2. It writes to the table and column named by
     * TEDARIKCIPARTILOTTABLOSU and TEDARIKCIPARTILOTKOLONU.
     */
    private void TedarikciPartiLotKaydet() {
        if(txtTedarikciPartiKodu.getText().toString().equals("")==false) {

            if(IrsaliyeKontrolluSevkActivity.girisCikisTipi == "G"){

                String deger =  ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTGIRILSIN.toString(), -1);

                if("E".equals(deger)){

                    if((sto_detay_takip == 1 || sto_detay_takip == 2)){

                        String tedarikciPartiLotTablosu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTTABLOSU.toString(),-1);
                        String tedarikciPartiLotKolonu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTKOLONU.toString(),-1);
                        // Finds the pl_Guid of the PARTILOT row for this stock, party and lot;
                        // that Guid keys the write in both target tables.
                        String pl_Guid = ws.TablodanKolonOku(getContext(),"pl_Guid","pl_Guid","","PARTILOT","", " WHERE pl_stokkodu='"+sqlMetin(txtStokKodu.getText().toString())+"' AND pl_partikodu='"+sqlMetin(txtPartiKodu.getText().toString())+"' AND pl_lotno='"+sqlMetin(txtLotNo.getText().toString())+"'"  );
                        if(pl_Guid!=""){
                            String sqlCumlesi ="";
                            // For PARTILOT, the configured column is updated in place on the row
                            // with that Guid.
                            if("PARTILOT".equals(tedarikciPartiLotTablosu)){
                                sqlCumlesi = "UPDATE "+tedarikciPartiLotTablosu+" SET "+tedarikciPartiLotKolonu+"='"+sqlMetin(txtTedarikciPartiKodu.getText().toString())+"' where pl_Guid=N'"+pl_Guid+"'";
                                MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi,GlobalVariables.girisYapanKullaniciSifre,sqlCumlesi);
                            }else if("PARTILOT_USER".equals(tedarikciPartiLotTablosu)){

                                // For PARTILOT_USER, the row keyed by Record_uid is updated when
                                // present. Otherwise a row is inserted with the customer code, a
                                // fixed production date and the Guid in upper case converted to
                                // uniqueidentifier. Commas in the code become dots only in this
                                // branch.
                                String recordUuid = ws.tablodanVeriOku(getContext(),"Record_uid","PARTILOT_USER"," WHERE Record_uid=N'"+pl_Guid+"'");
                                if(!"".equals(recordUuid)){
                                    sqlCumlesi = "UPDATE "+tedarikciPartiLotTablosu+" SET "+tedarikciPartiLotKolonu+"='"+sqlMetin(txtTedarikciPartiKodu.getText().toString().replace(",","."))+"' WHERE Record_uid=N'"+pl_Guid+"'";
                                }else{
                                    sqlCumlesi = "INSERT INTO "+tedarikciPartiLotTablosu+"("+tedarikciPartiLotKolonu+",Musteri_Kodu,Uretim_Tarihi,Record_uid) VALUES " +
                                            "('"+sqlMetin(txtTedarikciPartiKodu.getText().toString().replace(",","."))+"','"+
                                            sqlMetin(IrsaliyeKontrolluSevkActivity.gelenMusteriKodu)+"','1900-01-01',Convert(uniqueidentifier,'"+pl_Guid.toString().toUpperCase()+"'))";
                                }
                                MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi,GlobalVariables.girisYapanKullaniciSifre,sqlCumlesi);
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the order-control list for filter veri using one of three HareketOp queries:
     * siparisToplama on, off with no selected orders, or off with selected orders. It then sizes
     * the list to its content and attaches a long-press that loads a row's stock into the form.
     * Any exception ends the method silently, with no message.
     */
    private void EvrakKontrolListesi(String veri )
    {
            try {
                // Found again through getView(), so this runs only while the view exists.
                lstHareketSiparisKontrol = (ListView) getView().findViewById(R.id.lstHareketSiparisKontrolEvrakIslem);
                if (this.hareketlerSiparisKontrol == null) {
                    this.hareketlerSiparisKontrol = new ArrayList<>();
                } else {
                    this.hareketlerSiparisKontrol.clear();
                }
                this.hareketlerSiparisKontrol.clear();
                if (IrsaliyeKontrolluSevkActivity.siparisToplama == false) {
                    if (IrsaliyeKontrolluSevkActivity.secilenSiparislers == null) {
                        this.hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrol(getContext(), IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade,
                                IrsaliyeKontrolluSevkActivity.gelenMusteriKodu, "SIPARISSATIRNO", veri, false, IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
                    } else {
                        this.hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrolEvragindanCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade,
                                IrsaliyeKontrolluSevkActivity.gelenMusteriKodu, IrsaliyeKontrolluSevkActivity.secilenSiparislers, "SIPARISSATIRNO", veri, false, IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
                    }
                } else {
                    this.hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrolSiparisToplama(getContext(), IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade,
                            IrsaliyeKontrolluSevkActivity.gelenMusteriKodu, "SIPARISSATIRNO", veri);
                }


                if (hareketlerSiparisKontrol == null) {
                    hareketlerSiparisKontrol = new ArrayList<>();
                    adapterSiparisKontrol = new HareketSiparisKontrolAdapter(getContext(), hareketlerSiparisKontrol);
                    lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
                } else {
                    adapterSiparisKontrol = new HareketSiparisKontrolAdapter(getContext(), hareketlerSiparisKontrol);
                    lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
                    adapterSiparisKontrol.notifyDataSetChanged();
                }

                if (adapterSiparisKontrol != null) {
                    int totalHeight = 0;
                    for (int i = 0; i < adapterSiparisKontrol.getCount(); i++) {
                        View listItem = adapterSiparisKontrol.getView(i, null, lstHareketSiparisKontrol);
                        listItem.measure(0, 0);

                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = lstHareketSiparisKontrol.getLayoutParams();
                    int totalDividerHeight = lstHareketSiparisKontrol.getDividerHeight() * (adapterSiparisKontrol.getCount() + 1);

                    // Same content-height sizing as the address list, but with 1000 extra pixels
                    // added to the measured rows and dividers.
                    params.height = totalHeight + totalDividerHeight+1000;
                    lstHareketSiparisKontrol.setLayoutParams(params);
                    lstHareketSiparisKontrol.requestLayout();
                }
                // A long press puts the depot number in the address and the row's stock code in
                // the form, then starts the stock-code lookup. It sets the quantity to the row's
                // sth_miktar minus sth_miktar2, so 12 and 5 give "7.0". Returning false leaves the
                // press unconsumed.
                lstHareketSiparisKontrol.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        StokharTablosu s = (StokharTablosu) adapterSiparisKontrol.getItem(position);
                        txtAdresKodu.setText(String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
                        txtStokKodu.setText(s.getSth_stok_kod());
                        TaskListener listener = () -> SQLDenStokGetir("STOKKODU");
                        new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Stok Getir").execute();
                        txtStokKodu.selectAll();
                        txtStokKodu.setFocusable(true);
                        Double kalan_miktar = s.getSth_miktar() - s.getSth_miktar2();
                        txtMiktar.setText(String.valueOf(kalan_miktar));
                        txtMiktar.selectAll();
                        txtMiktar.setFocusable(true);
                        return false;
                    }
                });
            } catch (Exception ex) {

            }



    }


    /**
     * Inflates fragment_irsaliye_kontrol_islem without attaching it to the container;
     * onViewCreated does the rest.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_irsaliye_kontrol_islem, container, false);
    }

    /**
     * Handles picker results by request code first, then hands the same data to IntentIntegrator,
     * which returns null unless the request code is its own. Each picker result puts the chosen
     * value into its field, starts the matching lookup where one exists, and moves focus to the
     * next input.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Barkod_request) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener = () -> {
                SQLDenStokGetir("BARKOD");
            };
            new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Barkod Getir").execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Stok_request) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener = () -> {
                SQLDenStokGetir("STOKKODU");
            };
            new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Stok Getir..").execute();
            txtPartiKodu.requestFocus();
        } else if (requestCode == PartiLot_request) {
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            // After a party/lot pick, the expiry is read from PARTILOT for this stock, party and
            // lot, with the document date plus 30 days from TariheGunEkle among the arguments. The
            // " 00:00:00.0" time suffix is stripped for the text field.
            String son_kullanim_sites = ws.TablodanKolonOku(getContext(), "pl_son_kullanim_tar", "SKTTARIHI", TariheGunEkle(IrsaliyeKontrolluSevkActivity.evraktarihi, 30), "PARTILOT", " WHERE pl_stokkodu='" + sqlMetin(txtStokKodu.getText().toString()) + "' and pl_partikodu='" + sqlMetin(txtPartiKodu.getText().toString()) + "' and pl_lotno='" + sqlMetin(txtLotNo.getText().toString()) + "'", " Order By pl_stokkodu ASC");
            txtSKT.setText(son_kullanim_sites.replace(" 00:00:00.0", ""));
            txtMiktar.requestFocus();
        } else if (requestCode == Adres_request) {
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }

        super.onActivityResult(requestCode, resultCode, data);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {

            // An empty scan clears the barcode and reports a read failure. A successful scan fills
            // the barcode, fires its click listeners and runs the barcode lookup.
            if (result.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                TaskListener listener = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Barkod Getir").execute();
            }
        }
    }

    /**
     * Inserts one MBTETIKETLER row describing a label print for the current stock. The series is
     * kullanilacakEvrakSeriEk followed by the terminal number, and the number comes from
     * SonEtiketSira for that series. It returns the insert result after showing a toast and
     * writing both labels.
     */
    private boolean SqlDenEtiketEkle() {


        String evrakSeri = GlobalVariables.kullanilacakEvrakSeriEk+ GlobalVariables.terminalNumarasi;
        Integer evrakSira =SQLConnectionHelper.getInstance().SonEtiketSira(GlobalVariables.kullanilacakEvrakSeriEk+ GlobalVariables.terminalNumarasi);
        Date tarih = Calendar.getInstance().getTime();


        MBTETIKETLER mbtetiketler = new MBTETIKETLER();
        mbtetiketler.setEVRAKSERI(evrakSeri);
        mbtetiketler.setEVRAKSIRA(evrakSira);
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiketler.setTARIH(tarih);
        mbtetiketler.setKAYITZAMANI(tarih);
        mbtetiketler.setGUNCELLEMEZAMANI(tarih);
        mbtetiketler.setDEPONO(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setPARTIKODU(txtPartiKodu.getText().toString());
        mbtetiketler.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiketler.setSERINUMARASI("");
        // Printer and template names are the spinners' current selections, so both spinners need
        // an item selected.
        mbtetiketler.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setMIKTAR(1);
        // The label count and the inner pack count are the quantity rounded up after commas become
        // dots, so "2,5" gives 3.
        mbtetiketler.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setBIRIMKODU((String) txtBirimKodu.getText());
        mbtetiketler.setOKUTULANBARKOD(txtBarkod.getText().toString());
        mbtetiketler.setACIKLAMA1("");
        mbtetiketler.setACIKLAMA2("");
        mbtetiketler.setACIKLAMA3("ANDROID");
        mbtetiketler.setAKTIF(1);
        mbtetiketler.setULKEADI("");
        mbtetiketler.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setSKT("1900-01-01 00:00:00");
        mbtetiketler.setBARKODTEK(txtBarkod.getText().toString());
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);


        boolean result = mbtetiketler.Insert(mbtetiketler);

        if (result == true) {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return result;
    }

    /**
     * Fills the printer spinner with the YAZICI values of MBTYAZICITANIMLARI rows whose TIPI
     * contains ETIKET for the current depot. The rows are grouped by name and number and ordered
     * by SIRANO. The connection is closed in finally through SQLConnectionHelper.closeConnection,
     * and errors are only logged.
     */
    private void YazicilarEvrakIslem() {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            String depoNo = String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
            String sql = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + depoNo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement stmt = con.createStatement();

            stmt.setQueryTimeout(30);

            ResultSet queryOutput = stmt.executeQuery(sql);


            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> list = new ArrayList<String>();
            while (queryOutput.next()) {
                String Yazici = queryOutput.getString("YAZICI");
                list.add(Yazici);
            }
            queryOutput.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, list);

            cmbYazicilarEvrakIslem.setAdapter(dataAdapter);
        } catch (Exception exception) {
            Log.e("YazicilarEvrakIslem", "Error: " + exception.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        // Set after the finally block, so a failed load still counts as done.
        isDataLoadedYazicilar = true;
    }

    /**
     * Fills the template spinner from MBTEVRAKSABLONLAR rows with SABLONTIPI STOK, sorted by file
     * name. Each entry shows DOSYAADI with ".repx" removed, so "Label.repx" becomes "Label".
     */
    private void SablonlarEvrakIslem() {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();

            String sql = "select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";
            Statement stmt = con.createStatement();

            stmt.setQueryTimeout(30);

            ResultSet queryOutput = stmt.executeQuery(sql);


            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> list = new ArrayList<String>();
            while (queryOutput.next()) {
                String dosyaAdi = queryOutput.getString("DOSYAADI");
                list.add(dosyaAdi.replace(".repx", ""));
            }
            queryOutput.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlarEvrakIslem.setAdapter(dataAdapter);
        } catch (Exception exception) {
            Log.e("SablonlarEvrakIslem", "Error: " + exception.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        isDataLoadedSablonlar = true;
    }

    /**
     * Loads the depots into cmbDepolarEvrakIslem as "number;name". When DepoKisitVarmi returns a
     * list for the SAYIM document type, the query is restricted to it. That list arrives with "*"
     * for quotes and "." for commas, so "*1*.*3*" becomes "'1','3'" in the IN clause.
     */
    private void DepolarEvrakIslem() {
        Connection con = null;
        Statement stmt = null;
        ResultSet queryOutput = null;
        String depoYetkisi="";
        try {
            con = SQLConnectionHelper.getConnection();
            stmt = con.createStatement();

            stmt.setQueryTimeout(30);

            String depoListesi=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());


            // An empty restriction list appends depoYetkisi, which is empty here, so all depots
            // are listed.
            String sql = "SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 "+((depoListesi.equals("") ? depoYetkisi:" and dep_no IN ("+depoListesi.replace("*","\'").replace(".",",")+")"))+" order by dep_no ASC";
            queryOutput = stmt.executeQuery(sql);


            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> list = new ArrayList<String>();
            while (queryOutput.next()) {
                String dep_no = queryOutput.getString("dep_no");
                String dep_adi = queryOutput.getString("dep_adi");
                list.add(dep_no+";"+dep_adi);
            }
            queryOutput.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbDepolarEvrakIslem.setAdapter(dataAdapter);
        } catch (Exception exception) {
            Log.e("DepolarEvrakIslem", "Error: " + exception.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }


    /**
     * Adds gun days to a yyyy-MM-dd date string and returns the same format; Calendar.add rolls
     * over month and year ends. If the text does not parse, the error is printed and the days are
     * added to the current date instead.
     */
    private String TariheGunEkle(String tarihstr, Integer gun) {
        String sonuc = "";
        String dateStart = tarihstr;
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(simpleDateFormat.parse(dateStart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, gun);
        sonuc = new SimpleDateFormat(format).format(cal.getTime());

        return sonuc;
    }

    /**
     * Looks up a stock by barcode or by stock code (islemTipi "BARKOD" or "STOKKODU") and fills
     * the form. An empty search field gets the error background and ends the call. A hit fills
     * code, names, unit, depot quantities and party/lot state, sets sto_detay_takip and shows the
     * order line. A miss clears the stock fields and sets sto_detay_takip to 0. The returned value
     * stays false on every path.
     */
    private Boolean SQLDenStokGetir(String islemTipi) {
        Connection con = null;
        Statement stmt = null;
        ResultSet queryOutput = null;
        Boolean sonuc=false;
        try {
            con = SQLConnectionHelper.getConnection();
            if (islemTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return sonuc;
            } else {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            if (islemTipi.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return sonuc;
            } else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            String esas_arama_tipi=islemTipi;
            if (islemTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("") == false) {
                if (GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                    String girilenbarkod = txtBarkod.getText().toString();
                    // With teraziBarkoduUygulamasiVarmi on, a 13-character code that starts with
                    // 20 to 29 is split into a 7-character barcode and a 5-digit quantity in
                    // thousandths. For "2012345015007", the barcode becomes "2012345" and "01500"
                    // gives 1.5, written as "1.500". The decimal separator follows the default
                    // locale, and the later parsing turns a comma into a dot.
                    if (girilenbarkod.length() == 13 && (girilenbarkod.substring(0, 2).equals("20") || girilenbarkod.substring(0, 2).equals("21") || girilenbarkod.substring(0, 2).equals("22") || girilenbarkod.substring(0, 2).equals("23") || girilenbarkod.substring(0, 2).equals("24") || girilenbarkod.substring(0, 2).equals("25") || girilenbarkod.substring(0, 2).equals("26") || girilenbarkod.substring(0, 2).equals("27") || girilenbarkod.substring(0, 2).equals("28") || girilenbarkod.substring(0, 2).equals("29"))) {
                        String mikroBarkodu = girilenbarkod.substring(0, 7);
                        String miktardegeri = girilenbarkod.substring(7, 12);
                        double miktar = Double.parseDouble(miktardegeri);
                        miktar = miktar / 1000;
                        txtMiktar.setText(String.format("%.3f", miktar));
                        txtBarkod.setText(mikroBarkodu);
                        esas_arama_tipi="BARKOD";
                    }
                }
            }


            String sql = "";
            String depoNo = String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);

            stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            // The barcode query joins BARKOD_TANIMLARI to STOKLAR on the typed code, with quotes
            // doubled. It adds DepodakiMiktar, Fiyati, DepodakiPartiLotMiktari for the barcode's
            // own party and lot, and KdvOrani as computed columns.
            sql = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati," +
                    "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoNo + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani " +
                    "from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu='" + txtBarkod.getText().toString().replace("'", "''") + "'";

            if (esas_arama_tipi.equals("STOKKODU")) {
                // The stock-code query returns the same column names. bar_partikodu='' and
                // bar_lotno=0 use SQL Server's alias = expression form to supply the barcode
                // columns, and DepodakiPartiLotMiktari is a constant 0.
                sql = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati," +
                        "0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'";
            }
            queryOutput = stmt.executeQuery(sql);


            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            // Party and lot start disabled. Only modes 1 and 2 switch them back on, and a barcode
            // that carries its own party disables them again.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);

            if (queryOutput.next()) {

                txtIslemMesaji.setText(esas_arama_tipi+" : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(esas_arama_tipi+" : Stok bulundu devam edebilirsiniz.");

                // This local Integer shadows the field, so the explicit this. is what stores the
                // mode for the later checks.
                Integer sto_detay_takip = queryOutput.getInt("sto_detay_takip");
                this.sto_detay_takip = sto_detay_takip;

                txtStokKodu.setText(queryOutput.getString("sto_kod"));

                if (queryOutput.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(queryOutput.getString("bar_partikodu"));
                    txtLotNo.setText(queryOutput.getString("bar_lotno"));

                    txtSKT.setEnabled(false);

                    if (queryOutput.getInt("sto_detay_takip") == 1 || queryOutput.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }

                    if (queryOutput.getString("bar_partikodu").equals("") == false && esas_arama_tipi.equals("BARKOD")) {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }

                    // For direction "G", with OTOMATIKPARTILOTPARAMETRESI empty and no party from
                    // the barcode, the party code becomes the document date plus 30 days in
                    // yyyy-MM-dd and the lot becomes 1. Otherwise the expiry of the existing
                    // party/lot is read into txtSKT.
                    if (IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("G") && GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("") && txtPartiKodu.getText().toString().equals("")) {
                        String skt = TariheGunEkle(IrsaliyeKontrolluSevkActivity.evraktarihi, 30);
                        txtPartiKodu.setText(skt);
                        txtLotNo.setText("1");

                    } else {
                        String son_kullanim_sites = ws.TablodanKolonOku(getContext(), "pl_son_kullanim_tar", "SKTTARIHI", TariheGunEkle(IrsaliyeKontrolluSevkActivity.evraktarihi, 30), "PARTILOT", " WHERE pl_stokkodu='" + sqlMetin(txtStokKodu.getText().toString()) + "' and pl_partikodu='" + sqlMetin(txtPartiKodu.getText().toString()) + "' and pl_lotno='" + sqlMetin(txtLotNo.getText().toString()) + "'", " Order By pl_stokkodu ASC");
                        txtSKT.setText(son_kullanim_sites.replace(" 00:00:00.0", ""));
                    }

                } else {
                    txtSKT.setEnabled(false);
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }


                txtStokAdi.setText(queryOutput.getString("sto_isim"));
                txtStokKisaAdi.setText(queryOutput.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(queryOutput.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(queryOutput.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(queryOutput.getString("sto_birim1_ad"));
                txtDepodakiMiktar.setText(queryOutput.getString("DepodakiMiktar") + "-" + queryOutput.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(queryOutput.getString("DepodakiPartiLotMiktari") + "-" + queryOutput.getString("sto_birim1_ad"));
                // For a barcode that Uniqueetiketmi accepts, the form quantity becomes the label's
                // quantity when that is above zero. That quantity is taken at the address when
                // dinamikDepoAktif is on, and is the label's original quantity otherwise.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) == true && esas_arama_tipi.equals("BARKOD")) {
                    Double orjinal_miktar = Double.valueOf(0);
                    if (GlobalVariables.dinamikDepoAktif == true) {
                        orjinal_miktar = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    } else {
                        orjinal_miktar = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo);
                    }
                    if (orjinal_miktar > 0) {
                        txtMiktar.setText(String.valueOf(orjinal_miktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();

                    }
                }

                txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

                // This runs after the barcode-quantity and unique-label steps. When an order line
                // is found, its open quantity (ordered minus delivered, without tolerance)
                // replaces what those steps wrote: 100 ordered and 40 delivered give "60.0".
                if (IrsaliyeKontrolluSevkActivity.secilenSiparislers != null) {
                    SiparisSatirBilgileri siparisSatirBilgileri = null;
                    if (IrsaliyeKontrolluSevkActivity.siparisToplama == false) {
                        siparisSatirBilgileri =new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                    } else {
                        siparisSatirBilgileri =new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), IrsaliyeKontrolluSevkActivity.gelenMusteriKodu,
                                IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, 0, IrsaliyeKontrolluSevkActivity.gelen_sip_cins
                                , IrsaliyeKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), IrsaliyeKontrolluSevkActivity.secilenSiparislers);
                    }
                    if (siparisSatirBilgileri == null) {
                        Toast.makeText(getContext(), "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtStokKodu.setFocusable(true);
                        txtStokKodu.requestFocus();
                    } else {


                        Double maxdeger = 0.0;

                        if(IrsaliyeKontrolluSevkActivity.girisCikisTipi.equals("C")) {
                            maxdeger = Double.valueOf(GlobalVariables.malSevkTolerans);
                        }
                        else
                        {
                            maxdeger = Double.valueOf(GlobalVariables.malKabulTolerans);
                        }


                        Double SiparisFazlaMiktar = 0.0;
                        Double siparismiktar = siparisSatirBilgileri.getSip_miktar();
                        Double Siparisteslimmiktar = siparisSatirBilgileri.getSip_teslim_miktar();

                        SiparisFazlaMiktar = (siparismiktar+siparismiktar*maxdeger/100) - Siparisteslimmiktar;
                        txtEvrakIslemSipTesMiktar.setText("Sip:" + siparismiktar.toString() + " Tes : " + Siparisteslimmiktar.toString());
                        txtEvrakIslemSipTesMiktar2.setText("Sip:" + siparismiktar.toString() + " Tes : " + Siparisteslimmiktar.toString());
                        Double siparisteYapilabilecekmiktar=0.0;
                        siparisteYapilabilecekmiktar = siparisSatirBilgileri.getSip_miktar()-siparisSatirBilgileri.getSip_teslim_miktar();
                        txtMiktar.setText(String.valueOf(siparisteYapilabilecekmiktar));


                    }
                }

            } else {

                // A miss resets the stock fields, party/lot, package number and ramp. It sets
                // sto_detay_takip to 0 through the field, because the local of that name exists
                // only in the hit branch.
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip = 0;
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
            queryOutput.close();
            stmt.close();

        } catch (Exception exception) {

            Log.e("SQLDenStokGetir", "Error: " + exception.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    /**
     * Starts a BarkodtanStokGetir task, which runs the WSOtomasyon barcode lookup behind its own
     * progress dialog.
     */
    private void BarkodGetir() {
        new BarkodtanStokGetir().execute();
    }

    /**
     * Escapes a value for a quoted SQL literal by doubling single quotes, so a'b becomes a''b;
     * null becomes an empty string.
     */
    private static String sqlMetin(String deger) {
        return deger == null ? "" : deger.replace("'", "''");
    }

    /**
     * AsyncTask that shows a non-cancellable indeterminate progress dialog and asks
     * WSOtomasyon.BarkodtanStokGetir for the stock behind the current barcode in the current
     * depot. It fills the stock code and name when a code comes back, and onPostExecute dismisses
     * the dialog. The Boolean result is true only when a stock code was returned.
     */
    public class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean sonuc = false;

            WSOtomasyon ws = new WSOtomasyon();
            Stoklar stok = ws.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));
            if (stok.getStokKodu() != null) {
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setText(stok.getStokAdi());


                sonuc = true;
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }

            return sonuc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }


        /**
         * Dismisses the dialog opened in onPreExecute, whatever the lookup returned.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
        }


    }
}
