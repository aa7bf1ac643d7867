/*
 * Fragment screen for entering stock-movement lines into the waybill document whose header lives
 * in IrsaliyeActivity static fields: series, sequence, movement type codes, customer, depot and
 * direction "G" or "C". A stock is found by barcode, stock code, camera scan or picker screens,
 * and SQLDenStokGetir fills the form and sets sto_detay_takip, which later checks read. Pressing
 * add runs SatirKontrolleri, which validates and fills defaults, then SatiriKaydet, which runs
 * quantity checks, builds a StokHar, saves it and clears the form through
 * EvrakIslemSatirlariTemizle. Label printing inserts an MBTETIKETLER row built from the same
 * fields, and the printer and template spinners are filled by direct SQL when the view is created.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoidAdd;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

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

public class IrsaliyeIslemFragment extends Fragment {
    /**Mikrodan kontrolleri çağır*/
    MikroIslemleri ws=new MikroIslemleri();


    /**Son kullanma tarihi seçimi*/
    private int YearSKT,MonthSKT,DaySKT;


    StokHarUstBilgiler stokHarUstBilgiler=new StokHarUstBilgiler();
    TextView txtIslemMesaji,txtIslemMesaji2;

    /**
     * Set from SatirKontrolleri on every add click and read right after, to decide whether
     * SatiriKaydet is scheduled at all.
     */
    boolean satirKaydedilebilirmi=false;
    /**
     * Several of these inputs are rewritten by the code itself: SatirKontrolleri turns empty KDV,
     * discount and box number into defaults, SQLDenStokGetir overwrites quantity for scale and
     * unique-label barcodes, and EvrakIslemSatirlariTemizle resets all of them after a successful
     * save.
     */
    EditText txtBarkod,txtStokKodu,txtPartiKodu,txtLotNo,txtMiktar,txtFiyat,txtKDV,txtIskonto1,txtIskonto2,txtIskonto3
            ,txtIskonto4,txtIskonto5,txtIskonto6,txtTedarikciPartiKodu,txtAciklama,txtKoliNo
            ,txtKoliAdi,txtRampaKodu,txtSKT,txtAdresKodu;
    /**
     * Display fields filled by SQLDenStokGetir or the stock search dialog. txtDepodakiFiyati is
     * more than display: SatiriKaydet parses it as the unit price, so it must hold a bare number,
     * unlike txtDepodakiMiktar, which carries the unit after a dash.
     */
    TextView txtStokAdi,txtBirimKodu,txtStokYabanciAdi,txtUreticiKodu,txtDepodakiMiktar,
            txtDepodakiPartiLotMiktar,txtDepodakiFiyati,txtStokKisaAdi;
    Button btnEtiketYazdir,btnEvrakIslemEkle,btnBarkodOkuyucuAc;

    /**
     * The printer and template selections are read with getSelectedItem by SqlDenEtiketEkle when a
     * label is written.
     */
    Spinner cmbDepolarEvrakIslem,cmbSablonlarEvrakIslem,cmbYazicilarEvrakIslem;

    /**
     * Request codes given to startActivityForResult by the four picker icons and matched in
     * onActivityResult; they must stay distinct so each returned code lands in the right field.
     */
    static final int Barkod_request=1;  // The request code
    static final int Stok_request=2;  // The request code
    static final int PartiLot_request=3;  // The request code
    static final int Adres_request=4;  // The request code
    /**
     * Dialog and item list for the long-press stock search on the stock name; both are rebuilt on
     * every long press, and each list entry is expected as "code;name;unit".
     */
    Dialog dialogStokKodu;
    ArrayList<String> arrayListStokKodu;


    ImageView imgBarkodBul,imgStokBul,imgPartiKoduBul,imgLotNoBul,imgStokNerede,imgAdresBul,imgSKTSec;
    /**
     * Detail-tracking value of the last stock SQLDenStokGetir loaded, set from the sto_detay_takip
     * column and reset to 0 when no stock is found. SatiriKaydet picks its negative-stock checks
     * from it (0, 1 or 2, 3) and the unique-label check in SatirKontrolleri uses it, while the
     * parti-lot rules in SatirKontrolleri query ws.StokoduDetayTakip for the typed code instead.
     */
    Integer sto_detay_takip=0;

    /**
     * Nothing is set up here; all view wiring waits for onViewCreated because it needs the layout
     * inflated in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds every view from the inflated layout, fills the template and printer spinners, presets
     * address and box name from the document header, and attaches every listener. The spinners are
     * loaded before any listener exists, so the label button always finds adapters set unless
     * their queries failed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every status message in this fragment is written to both message views with the same
        // colour, so the user sees it wherever the layout places them.
        txtIslemMesaji=view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliye);
        txtIslemMesaji2=view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliye2);

        txtBarkod=view.findViewById(R.id.txtEvrakIslemBarkodIrsaliye);
        txtStokKodu=view.findViewById(R.id.txtEvrakIslemStokKoduIrsaliye);
        txtAdresKodu=view.findViewById(R.id.txtEvrakIslemAdresKoduIrsaliye);
        txtPartiKodu=view.findViewById(R.id.txtEvrakIslemPartiKoduIrsaliye);
        txtUreticiKodu=view.findViewById(R.id.txtEvrakIslemUreticiKoduIrsaliye);
        txtLotNo=view.findViewById(R.id.txtEvrakIslemLotNoIrsaliye);
        txtTedarikciPartiKodu=view.findViewById(R.id.txtEvrakIslemTedarikciPartiKoduIrsaliye);
        txtStokAdi=view.findViewById(R.id.txtEvrakIslemStokAdiIrsaliye);
        txtStokKisaAdi=view.findViewById(R.id.txtEvrakIslemStokKisaIsmiIrsaliye);
        txtStokYabanciAdi=view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiIrsaliye);
        txtAciklama=view.findViewById(R.id.txtEvrakIslemAciklamaIrsaliye);
        txtBirimKodu=view.findViewById(R.id.txtEvrakIslemBirimKoduIrsaliye);
        txtDepodakiMiktar=view.findViewById(R.id.txtEvrakIslemDepodakiMiktarIrsaliye);
        txtDepodakiPartiLotMiktar=view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariIrsaliye);
        txtDepodakiFiyati=view.findViewById(R.id.txtEvrakIslemDepoFiyatiIrsaliye);
        cmbSablonlarEvrakIslem=view.findViewById(R.id.cmbEvrakIslemSablonlarIrsaliye);
        cmbYazicilarEvrakIslem=view.findViewById(R.id.cmbEvrakIslemYazicilarIrsaliye);
        txtKoliNo=view.findViewById(R.id.txtEvrakIslemKoliNoIrsaliye);
        txtKoliAdi=view.findViewById(R.id.txtEvrakIslemKoliAdiIrsaliye);
        txtRampaKodu=view.findViewById(R.id.txtEvrakIslemRampaKoduIrsaliye);
        txtMiktar=view.findViewById(R.id.txtEvrakIslemMiktarIrsaliye);
        txtSKT=view.findViewById(R.id.dtpSKTIrsaliye);
        txtFiyat=view.findViewById(R.id.txtEvrakIslemFiyatIrsaliye);
        txtKDV=view.findViewById(R.id.txtEvrakIslemKDVIrsaliye);
        txtIskonto1=view.findViewById(R.id.txtEvrakIslemIskonto1Irsaliye);
        txtIskonto2=view.findViewById(R.id.txtEvrakIslemIskonto2Irsaliye);
        txtIskonto3=view.findViewById(R.id.txtEvrakIslemIskonto3Irsaliye);
        txtIskonto4=view.findViewById(R.id.txtEvrakIslemIskonto4Irsaliye);
        txtIskonto5=view.findViewById(R.id.txtEvrakIslemIskonto5Irsaliye);
        txtIskonto6=view.findViewById(R.id.txtEvrakIslemIskonto6Irsaliye);
        btnEtiketYazdir=view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirIrsaliye);
        btnBarkodOkuyucuAc=view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuIrsaliye);
        btnEvrakIslemEkle=view.findViewById(R.id.btnEvrakIslemEkleIrsaliye);

        // Icons act as buttons: each opens a picker, the date dialog or the dynamic depot screen.
        imgAdresBul=(ImageView) view.findViewById(R.id.imgAdresBulIrsaliye);
        imgBarkodBul=(ImageView) view.findViewById(R.id.imgBarkodBulIrsaliye);
        imgStokBul=(ImageView) view.findViewById(R.id.imgStokBulIrsaliye);
        imgPartiKoduBul=(ImageView) view.findViewById(R.id.imgPartiKoduBulIrsaliye);
        imgLotNoBul=(ImageView) view.findViewById(R.id.imgLotNoBulIrsaliye);
        imgStokNerede=(ImageView) view.findViewById(R.id.imgNeredeIrsaliye);
        imgSKTSec=(ImageView) view.findViewById(R.id.imgSKTSecIrsaliye);


        /**Spinner Sablonları Set Et*/
        SablonlarEvrakIslem();

        /**Spinner Yazıcıları Set Et*/
        YazicilarEvrakIslem();

        // With varsayilanAdresDepoNoOlsun on, the depot number itself is the default address code,
        // e.g. depot 3 puts "3" in the address field.
        if (GlobalVariables.varsayilanAdresDepoNoOlsun==true){
            txtAdresKodu.setText(String.valueOf(IrsaliyeActivity.islemYapilanDepoNo));
        }
        // Box name defaults to series, dash, sequence; series "A" with sequence 15 gives "A-15".
        // After a save EvrakIslemSatirlariTemizle rebuilds it this way only on the dynamic-depot
        // path with a default address.
        txtKoliAdi.setText(IrsaliyeActivity.gelenEvrakSeri + "-" + String.valueOf(IrsaliyeActivity.gelenEvrakSira));

        imgSKTSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the expiry picker whose result goes to txtSKT, which SatirKontrolleri
                // passes on when it creates a missing parti-lot card.
                SonKullanmaTarihiSecListener();
            }
        });

        stokHarUstBilgiler=ws.EvrakUstBilgiler(IrsaliyeActivity.gelenEvrakSeri, IrsaliyeActivity.gelenEvrakSira
                , IrsaliyeActivity.gelen_sth_evraktip, IrsaliyeActivity.gelen_sth_tip, IrsaliyeActivity.gelen_sth_cins, IrsaliyeActivity.gelen_sth_normal_iade);

        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DinamikDepoActivity is fed through its static fields before it starts, since the
                // intent below carries no extras; the current depot, stock, address, parti and lot
                // are copied as text.
                DinamikDepoActivity.gelenDepoNo=String.valueOf(IrsaliyeActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu=txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu=txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu=txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo=txtLotNo.getText().toString();
                Intent intent=new Intent(new Intent(view.getContext(),DinamikDepoActivity.class));
                startActivity(intent);
            }
        });


        // Enter on the address field checks the code against the working depot. On a hit the
        // message turns green, the background returns to normal, focus moves to the barcode with
        // its text selected, and the key is consumed. An empty field gives a red error and keeps
        // focus on the address. A non-empty code that is still not found falls through to return
        // false, leaving messages unchanged.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs the check once instead of
                // on both the down and up events.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // ws.AdresKoduVarmi gets the typed code and the working depot number;
                            // true counts as found.
                            if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), IrsaliyeActivity.islemYapilanDepoNo)) {
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                                txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                                txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                                txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                                txtBarkod.setFocusable(true);
                                txtBarkod.requestFocus();
                                txtBarkod.selectAll();
                                return true;
                            } else {
                                if (!txtAdresKodu.getText().toString().equals("")) {
                                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), IrsaliyeActivity.islemYapilanDepoNo)) {
                                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                                        txtBarkod.setFocusable(true);
                                        txtBarkod.requestFocus();
                                        txtBarkod.selectAll();
                                        return true;
                                    }
                                } else {
                                    // Reached only for an empty address code; the field keeps
                                    // focus with its text selected so the next scan replaces it.
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                                    txtAdresKodu.setFocusable(true);
                                    txtAdresKodu.requestFocus();
                                    txtAdresKodu.selectAll();
                                }
                            }
                    }
                }
                return false;
            }
        });
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // Enter in the barcode field hands a barcode lookup to
                            // GeneralAsyncTaskVoid with the caption "Barkod Okuma"; returning true
                            // marks the key handled so the Enter does not reach the field itself.
                            TaskListener taskAdd = () -> {
                                SQLDenStokGetir("BARKOD");
                            };
                            new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd,"Barkod Okuma").execute();
                            return true;
                    }
                }
                return false;
            }
        });
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Text is selected on both gaining and losing focus, so the next scan or typed
                // code replaces the old barcode instead of being appended to it.
                if (hasFocus==false){
                    ((EditText) view).selectAll();
                }else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }

            }
        });
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // Same as Enter on the barcode, but the lookup goes through the
                            // STOKKODU query in SQLDenStokGetir, which reads STOKLAR directly
                            // without a barcode join.
                            TaskListener taskAdd = () -> {
                                SQLDenStokGetir("STOKKODU");
                            };
                            new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd,"Stok Bulma").execute();
                            return true;
                    }
                }
                return false;
            }
        });
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same select-all behaviour as the barcode field, so a new stock code overwrites
                // the old one.
                if (hasFocus==false){
                    ((EditText) view).selectAll();
                }else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }

            }
        });
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Long press on the stock name opens a searchable list of stocks. The three column
                // names tell MikroRehberGenel which columns to join into each entry, giving the
                // code;name;unit text the click handler splits.
                String [] KolonIsimleri={"sto_kod","sto_isim","sto_birim1_ad"};
                String StokSQL;
                String sqlWhereCumlesi=txtStokAdi.getText().toString();
                if (sqlWhereCumlesi!=""){
                    // The current name text with single quotes doubled becomes a LIKE filter on
                    // both code and name, e.g. "BOLT" matches any stock whose code or name
                    // contains BOLT.
                    String aranan=sqlWhereCumlesi.replace("'","''");
                    StokSQL="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%"+aranan+"%' or sto_isim LIKE '%"+aranan+"%' order by sto_isim asc";
                }else {
                    StokSQL="SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }
                // The list is built by a plain method call that returns the full ArrayList before
                // the dialog opens, so the long press waits for the query.
                arrayListStokKodu=new MikroIslemleri().MikroRehberGenel(getContext(),KolonIsimleri,StokSQL);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // Fixed 900 by 1100 pixel window with a transparent background, so only the dialog
                // layout's own drawing shows.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();

                // Search box and list come from the dialog's own layout, so they exist only after
                // setContentView and show have run.
                EditText txtStokSearch=dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView_Stoklar=dialogStokKodu.findViewById(R.id.list_view_stok);
                ArrayAdapter<String> adapter=new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,arrayListStokKodu);
                listView_Stoklar.setAdapter(adapter);

                txtStokSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Typing narrows the list through ArrayAdapter's built-in filter on the
                        // entries' full text, so a typed code, name or unit fragment all match;
                        // only onTextChanged is used.
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Picking an entry clears the barcode so it no longer points at a different stock,
                // then splits the entry on ";" into code, name and unit. Unlike SQLDenStokGetir,
                // this path does not change sto_detay_takip, parti, lot or their enabled state.
                // The dialog closes whether or not the entry contained a separator.
                listView_Stoklar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String myItem= adapter.getItem(i).toString();
                        if (myItem!=null && myItem.contains(";")){
                            if (txtBarkod.getText().toString()!=""){txtBarkod.setText("");}
                            txtStokKodu.setText(myItem.split(";")[0]);
                            txtStokAdi.setText(myItem.split(";")[1]);
                            txtBirimKodu.setText(myItem.split(";")[2]);

                            // Depot quantity is read per stock through fn_mbt_DepodakiMiktar for
                            // the working depot at the current time, with the stock code's quotes
                            // doubled by sqlMetni; the fallback argument "0" is passed alongside.
                            // Parti-lot quantity is reset to "0" because no parti is known yet.
                            String DepodakiMiktar=new MikroIslemleri().TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod"+ "," +IrsaliyeActivity.islemYapilanDepoNo+",GETDATE())","sonuc","0","STOKLAR"," WHERE sto_kod='"+sqlMetni(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiMiktar.setText(DepodakiMiktar);
                            txtDepodakiPartiLotMiktar.setText("0");
                            // Sales price comes from fn_StokSatisFiyati for the same stock and
                            // depot and goes to txtDepodakiFiyati, the field SatiriKaydet later
                            // parses as the unit price.
                            String Fiyati=new MikroIslemleri().TablodanKolonOku(getContext(),"dbo.fn_StokSatisFiyati(sto_kod,1,"+IrsaliyeActivity.islemYapilanDepoNo+",1)","sonuc","0","STOKLAR"," WHERE sto_kod='"+sqlMetni(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiFiyati.setText(Fiyati);
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Barcode picker: CustomDialogActivity receives four column names, a table list
                // joined with STOKLAR plus its join condition, a sort column, a title and four
                // labels. The chosen barcode returns as "secilenkod1" under Barkod_request and is
                // looked up like a typed barcode.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","bar_kodu");
                intent.putExtra("kolon2","sto_isim");
                intent.putExtra("kolon3","bar_stokkodu");
                intent.putExtra("kolon4","sto_birim1_ad");
                intent.putExtra("TabloAdi","BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intent.putExtra("sqlWherecumlesi"," where bar_stokkodu=sto_kod");
                intent.putExtra("orderByAscKolonu","bar_kodu");
                intent.putExtra("rehberBaslik","Barkod Seçimi");
                intent.putExtra("label1","Barkodu:");
                intent.putExtra("label2","Stok Adı:");
                intent.putExtra("label3","Stok Kodu:");
                intent.putExtra("label4","Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent, Barkod_request);
            }
        });
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stock picker over STOKLAR with an always-true where clause and names sorted
                // ascending; the chosen stock code returns as "secilenkod1" under Stok_request.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","sto_kod");
                intent.putExtra("kolon2","sto_isim");
                intent.putExtra("kolon3","sto_kisa_ismi");
                intent.putExtra("kolon4","sto_birim1_ad");
                intent.putExtra("TabloAdi","STOKLAR");
                intent.putExtra("sqlWherecumlesi"," where 1=1");
                intent.putExtra("orderByAscKolonu","sto_isim");
                intent.putExtra("rehberBaslik","Stok Seçimi");
                intent.putExtra("label1","Stok Kodu:");
                intent.putExtra("label2","Stok Adı:");
                intent.putExtra("label3","Kısa Adı:");
                intent.putExtra("label4","Birimi:");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent, Stok_request);
            }
        });
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Address picker limited to the working depot; the third and fourth columns are
                // the SQL literal '' with blank labels, so only address and region codes carry
                // data.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","ADRESKODU");
                intent.putExtra("kolon2","BOLGEKODU");
                intent.putExtra("kolon3","''");
                intent.putExtra("kolon4","''");
                intent.putExtra("TabloAdi","MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi"," where DEPONO='"+IrsaliyeActivity.islemYapilanDepoNo+"'");
                intent.putExtra("orderByAscKolonu","ADRESKODU");
                intent.putExtra("rehberBaslik","Adres Seçimi");
                intent.putExtra("label1","Adres Kodu:");
                intent.putExtra("label2","Bölge Kodu:");
                intent.putExtra("label3","");
                intent.putExtra("label4","");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent, Adres_request);
            }
        });
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parti-lot picker filtered on the current stock code with quotes doubled; it
                // returns the parti code in "secilenkod1" and the lot number in "secilenkod2", and
                // the expiry is read separately afterwards.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","pl_partikodu");
                intent.putExtra("kolon2","pl_lotno");
                intent.putExtra("kolon3","pl_aciklama");
                intent.putExtra("kolon4","pl_son_kullanim_tar");
                intent.putExtra("TabloAdi","PARTILOT");
                intent.putExtra("sqlWherecumlesi"," where pl_stokkodu='"+sqlMetni(txtStokKodu.getText().toString())+"'");
                intent.putExtra("orderByAscKolonu","pl_partikodu");
                intent.putExtra("rehberBaslik","Parti Lot Seçimi");
                intent.putExtra("label1","Parti Kodu:");
                intent.putExtra("label2","Lot No:");
                intent.putExtra("label3","AÇıklama:");
                intent.putExtra("label4","SKT:");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent, PartiLot_request);
            }
        });
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label printing needs a stock code that ws.StokKoduVarmi also confirms; either
                // failure shows the same toast and red message and sends focus back to the
                // barcode.
                if (txtStokKodu.getText().toString().equals("")){
                    Toast.makeText(getContext(),"Stok Seçmelisiniz",Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) ==false){
                    Toast.makeText(getContext(),"Stok Seçmelisiniz",Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                // Only after both checks is SqlDenEtiketEkle handed to GeneralAsyncTaskVoid with
                // its caption.
                TaskListener taskAdd = () -> {
                    SqlDenEtiketEkle();
                };
                new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd,"SQLden Etiket Ekle").execute();
            }
        });
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner for the hosting activity with all barcode formats,
                // camera id 0, free orientation and a beep, without saving an image; the scanned
                // text comes back through onActivityResult and
                // IntentIntegrator.parseActivityResult.
                IntentIntegrator qrcode = new IntentIntegrator(getActivity());
                qrcode.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                qrcode.setOrientationLocked(false);
                qrcode.setPrompt("Barkod Oku");
                qrcode.setCameraId(0);
                qrcode.setBeepEnabled(true);
                qrcode.setBarcodeImageEnabled(false);
                qrcode.initiateScan();
            }
        });
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quick empty-stock check runs before SatirKontrolleri so the common mistake is
                // reported without any database calls.
                if (txtStokKodu.getText().toString().equals("")){
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                }
                // SatirKontrolleri is not read-only: it also fills default values into several
                // fields and may create a parti-lot card before answering.
                satirKaydedilebilirmi=SatirKontrolleri();

                try {
                    if (satirKaydedilebilirmi==true) {
                        TaskListener taskAdd = () -> {
                            // The quantity is parsed inside the task with comma turned into dot,
                            // so "2,5" becomes 2.5; SatiriKaydet then re-reads the field the same
                            // way.
                            SatiriKaydet(Double.valueOf( txtMiktar.getText().toString().replace(",",".")));
                        };
                        // Only a true result from SatirKontrolleri schedules the save, through
                        // GeneralAsyncTaskVoidAdd.
                        new GeneralAsyncTaskVoidAdd(getContext(), getActivity(), taskAdd).execute();
                    }

                }catch (Exception e){}
            }
        });
    }

    /**
     * Checks the document header and the current line in a fixed order and stops at the first
     * failure, writing a red message to both views and returning false. Order: customer exists,
     * series set, customer set and exists, sequence not 0, document not locked, not invoiced, not
     * tied to an order, ramp exists, stock set and known, parti-lot rules, direction-based stock
     * blocks and supplier match, unique labels, address parti-lot restriction, quantity set. Along
     * the way it fills defaults: box 1, KDV and discounts 0, lot "0" becomes 1.
     */
    private boolean SatirKontrolleri(){

        /**CARİ DOLU MU KONTROLÜ*/
        if (ws.CariVarmi(IrsaliyeActivity.gelenMusteriKodu)==false){
            // Customer existence comes first, so an unknown or empty customer code reports "Cari
            // Yanlış" before the empty-customer message further down.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Cari Yanlış Olamaz.!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Cari Yanlış Olamaz!!!!");
            return false;
        }
        /**EVRAK SERİ DOLU MU KONTROLÜ*/
        if (IrsaliyeActivity.gelenEvrakSeri.equals("")){
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
            return false;
        }
        /**MUSTERI DOLU MU KONTROLÜ*/
        if (IrsaliyeActivity.gelenMusteriKodu.equals("")){
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
            return false;
        }else if (IrsaliyeActivity.gelenMusteriKodu.equals("")==false){
            if (ws.CariVarmi(IrsaliyeActivity.gelenMusteriKodu)==false){
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
                return false;
            }
        }
        /**EVRAK SIRA 0 MI KONTROLÜ*/
        if (IrsaliyeActivity.gelenEvrakSira==0){
            // A sequence of 0 means the header has no document number yet, so no line may be
            // written under it.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            return false;
        }
        /**EVRAK KİLİTLİ Mİ*/
        if (ws.EvrakKilitliMi("sth_kilitli","STOK_HAREKETLERI"," WHERE sth_tip="+IrsaliyeActivity.gelen_sth_tip+" and sth_cins="+IrsaliyeActivity.gelen_sth_cins+
                " and sth_normal_iade="+IrsaliyeActivity.gelen_sth_normal_iade+" and sth_evraktip="+IrsaliyeActivity.gelen_sth_evraktip+" and sth_evrakno_seri='"+IrsaliyeActivity.gelenEvrakSeri+"' and sth_evrakno_sira="+IrsaliyeActivity.gelenEvrakSira+"")) {
            // Reached when ws.EvrakKilitliMi reads sth_kilitli for the document; the where clause
            // selects it by six header keys: sth_tip, sth_cins, sth_normal_iade, sth_evraktip,
            // series and sequence. The invoice check below uses the same filter on sth_fat_uid.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            return false;
        }
		/**EVRAK FATURALAŞTIRILMIŞ Mİ*/
        if (ws.EvrakFaturalasmisMi("sth_fat_uid","STOK_HAREKETLERI"," WHERE sth_tip="+IrsaliyeActivity.gelen_sth_tip+" and sth_cins="+IrsaliyeActivity.gelen_sth_cins+
                " and sth_normal_iade="+IrsaliyeActivity.gelen_sth_normal_iade+" and sth_evraktip="+IrsaliyeActivity.gelen_sth_evraktip+" and sth_evrakno_seri='"+IrsaliyeActivity.gelenEvrakSeri+"' and sth_evrakno_sira="+IrsaliyeActivity.gelenEvrakSira+"")) {
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Faturalaştırılmıştır. Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Faturalaştırılmıştır Islem Yapamazsiniz!!!");
            return false;
        }

        /**EVRAK SIPARISE BAGLI Mİ*/
        if (ws.EvrakSipariseBaglimi(IrsaliyeActivity.gelenEvrakSeri, IrsaliyeActivity.gelenEvrakSira, IrsaliyeActivity.gelen_sth_tip, IrsaliyeActivity.gelen_sth_cins, IrsaliyeActivity.gelen_sth_evraktip, IrsaliyeActivity.gelen_sth_normal_iade)) {
            // A document linked to an order is refused here, since ws.EvrakSipariseBaglimi is
            // asked with the same header keys.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
            return false;
        }

        /**Rampa var mı?*/
        if (ws.RampaKoduVarmi(txtRampaKodu.getText().toString(),String.valueOf(IrsaliyeActivity.islemYapilanDepoNo))==false){
            // The ramp code is checked against the working depot; EvrakIslemSatirlariTemizle
            // resets the ramp to "1" after each save, so that code must exist there for the next
            // line to pass.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
            return false;
        }
        /**Koli No*/
        if (txtKoliNo.getText().toString().equals("")){
            // An empty box number becomes 1 because SatiriKaydet parses it with Integer.valueOf.
            txtKoliNo.setText("1");
        }
        /**STOK DOLU MU KONTROLÜ*/
        if (txtStokKodu.getText().toString().equals("")){
            // This repeats the empty-stock test of the add button, so the method is complete on
            // its own when called from elsewhere.
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok secilmelidir.");
            return false;
        }
        /**Stok Kodu varmı*/
        if (ws.StokKoduVarmi(txtStokKodu.getText().toString())==false){
            // The stock code is trusted only when ws.StokKoduVarmi finds it, so a code typed
            // without an Enter lookup is still verified.
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
            return false;
        }
        /**Parti Lot Karti / Seri Takibi Yapılacak Mı*/
        if (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString())==2) {
            if (txtPartiKodu.getText().toString().equals("")){
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                return false;
            }

            if (txtLotNo.getText().toString().equals("")){
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot No secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot No secilmelidir.");
                return false;
            }

            if (txtPartiKodu.getText().toString().equals("")==false && txtLotNo.getText().toString().equals("")==false){
                // Lot "0", the value the form resets to, becomes 1 before the card lookup, so a
                // cleared lot field still finds lot 1.
                if (txtLotNo.getText().toString().equals("0")){txtLotNo.setText("1");}
                // On entry documents with the parti-lot card or supervisor permission, a missing
                // card is created with the typed expiry text, so the lookup just below finds it;
                // without the permission, or on exit, a missing card refuses the line.
                if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI==1 ||Terminal_KullaniciYetkileri.SUPERVISOR==1) && IrsaliyeActivity.girisCikisTipi.equals("G")){
                    if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())==false){
                        ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),Integer.valueOf(txtLotNo.getText().toString()),txtSKT.getText().toString());
                    }
                }

                if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())==false){
                    txtPartiKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                    return false;
                }
            }
        }else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==3){
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
            return false;
        }

        /**Negatif stok kodu uygulaması aktif mi*/
        String NegatifIzin=ws.NegatifStokMu(txtStokKodu.getText().toString());
        // Any non-empty answer from ws.NegatifStokMu counts as negative-stock permission and skips
        // the depot-based receiving and sales blocks and the supplier checks below.
        Boolean DepoDaNegatifIzinVarmi=false;
        if (!NegatifIzin.equals("")){
            DepoDaNegatifIzinVarmi=true;
        }
        if(IrsaliyeActivity.girisCikisTipi=="G"&& DepoDaNegatifIzinVarmi==false){
            if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo)){
                // Inside the entry branch, a depot-level receiving block for this stock in the
                // working depot refuses the line.
                txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                return false;
            }

            /**STOK TEDARİKCİSİ   Depo bazlı Tedarikçiyi kontrol et*/
            String stokTedarikcisi=ws.StokKolonOkuString(txtStokKodu.getText().toString(),"sto_sat_cari_kod");
            // Supplier check for normal lines (gelen_sth_normal_iade 0): a depot-based supplier,
            // when set, wins over the card's sto_sat_cari_kod, and whichever applies must equal
            // the document customer. With depot supplier S1 and customer S2 the line is refused
            // even if the card names S2; with no depot supplier, the card value decides.
            String stokTedarikcisi2=ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(),String.valueOf(IrsaliyeActivity.islemYapilanDepoNo));
            if (!stokTedarikcisi2.equals("") && IrsaliyeActivity.girisCikisTipi=="G"&& IrsaliyeActivity.gelen_sth_normal_iade==0){
                if (!stokTedarikcisi2.equals(IrsaliyeActivity.gelenMusteriKodu))
                {
                    txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    return false;
                }
            }else if (!stokTedarikcisi.equals("") && IrsaliyeActivity.girisCikisTipi=="G"&& IrsaliyeActivity.gelen_sth_normal_iade==0){
                if (!stokTedarikcisi.equals(IrsaliyeActivity.gelenMusteriKodu))
                {
                    txtIslemMesaji.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    return false;
                }
            }


        }else if(ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo) && DepoDaNegatifIzinVarmi==false){
            // Lines outside the entry branch, without negative permission, are refused when
            // ws.StokDepoBazliPasifVeSatisDursunMu reports a sales stop for the stock in the
            // working depot.
            txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            return false;

        }
        if (ws.Uniqueetiketmi(txtBarkod.getText().toString())==true && IrsaliyeActivity.girisCikisTipi.equals("C")){
            //Uniqe etiketi daha önceden kaydetmiş mi kontrolu
            String etiket=txtBarkod.getText().toString();

            // A unique-label barcode on an exit document needs a production record for the label;
            // the message names the typed parti code as the work order.
            if (ws.UretimKaydiVarmi(txtBarkod.getText().toString())==false){
                txtIslemMesaji.setText("'"+txtPartiKodu.getText().toString()+"' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                txtIslemMesaji2.setText("'"+txtPartiKodu.getText().toString()+"' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                return false;
            }

            // The same unique label may be read only once per document, direction, depot and
            // address, as ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu decides.
            if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(etiket,IrsaliyeActivity.gelenEvrakSeri,IrsaliyeActivity.gelenEvrakSira,IrsaliyeActivity.evrakTipi,IrsaliyeActivity.girisCikisTipi,IrsaliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString())==true){
                txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                return false;
            }
        }
        if (txtPartiKodu.getText().toString() !="" && IrsaliyeActivity.girisCikisTipi=="C" && (sto_detay_takip==1 || sto_detay_takip==2) && ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(IrsaliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString(),txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())){
            // Exit lines of parti-lot stock (cached tracking 1 or 2) are refused when ws reports
            // an address-based parti-lot restriction for this depot, address, stock, parti and
            // lot; focus goes back to the barcode.
            txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            txtBarkod.setFocusable(true);
            txtBarkod.requestFocus();
            return false;
        }

        /**MIKTAR OK MU*/
        if (txtMiktar.getText().toString().equals("")){
            // Quantity must be typed; its size and stock coverage are checked later in
            // SatiriKaydet.
            txtIslemMesaji.setText("Miktar girilmelidir.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Miktar girilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtMiktar.setFocusable(true);
            txtMiktar.requestFocus();
            return false;
        }

        /**KDV KONTROLÜ*/
        if (txtKDV.getText().toString().equals("")){
            // An empty KDV is written back as "0" with a red notice, but checking continues and
            // the method can still return true.
            txtIslemMesaji.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtKDV.setText("0");
        }
        /**İskonto1*/
        if (txtIskonto1.getText().toString().equals("")){
            // Empty discount fields become "0" so SatiriKaydet can parse all six with
            // Double.valueOf.
            txtIskonto1.setText("0");
        }
        /**İskonto2*/
        if (txtIskonto2.getText().toString().equals("")){
            txtIskonto2.setText("0");
        }
        /**İskonto3*/
        if (txtIskonto3.getText().toString().equals("")){
            txtIskonto3.setText("0");
        }
        /**İskonto4*/
        if (txtIskonto4.getText().toString().equals("")){
            txtIskonto4.setText("0");
        }
        /**İskonto5*/
        if (txtIskonto5.getText().toString().equals("")){
            txtIskonto5.setText("0");
        }
        /**İskonto6*/
        if (txtIskonto6.getText().toString().equals("")){
            txtIskonto6.setText("0");
        }
        // Every check passed; the defaults written above stay in the form.
        return true;
    }
    /**
     * Runs the quantity-dependent checks, computes discount and VAT amounts, builds a StokHar from
     * header statics and form fields, and saves it. Every early return leaves the form as it is
     * with a red message; only a successful save clears it.
     */
    private void SatiriKaydet(Double miktar){
        /**Miktar String-Double*/
        Double gelenMiktar=Double.parseDouble(txtMiktar.getText().toString().replace(",","."));

        // Upper limit on one line: exactly 1000000 passes, 1000000.5 is refused with a toast and
        // focus on the quantity.
        if (gelenMiktar > 1000000){
            Toast.makeText(getContext(),"Miktar Çok Büyük.",Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Miktar Çok Büyük.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Miktar Çok Büyük.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtMiktar.setFocusable(true);
            txtMiktar.requestFocus();
            return;
        }

        /**txtFiyat String-Double*/
        Double gelenFiyat=0.0;
        // Unit price comes from the depot price filled by SQLDenStokGetir or the stock dialog, not
        // from txtFiyat; after a form reset it is "0".
        gelenFiyat=Double.parseDouble(txtDepodakiFiyati.getText().toString());
        /**txtKDV String-Double*/
        Double gelenKDV=0.0;
        // KDV is parsed as a percentage; SatirKontrolleri guarantees the field is at least "0".
        gelenKDV=Double.parseDouble(txtKDV.getText().toString());
        /**tutar*/
        Double tutar=gelenMiktar*gelenFiyat;

        Double vergiMatrahi=0.0;
        Double kdvTutari=0.0;
        Double KDVHaricTutar=0.0;
        Double KDVDahilToplamTutar=0.0;
        Double KDVDahilNetTutar=0.0;
        Double KDVDahilBrutTutar=0.0;
        Double NetTutar=0.0;
        Double sth_iskonto1=0.0;
        Double sth_iskonto2=0.0;
        Double sth_iskonto3=0.0;
        Double sth_iskonto4=0.0;
        Double sth_iskonto5=0.0;
        Double sth_iskonto6=0.0;

        int DovizCinsi=IrsaliyeActivity.gelen_sth_doviz_cinsi;
        Double kur=1.0;
        int kurHesapTipi=MikroIslemleri.cariKurHesapSekli(IrsaliyeActivity.gelenMusteriKodu);

        // Currency 0 uses rate 1; any other currency asks dovizKurBul with the document date, the
        // document currency and the customer's kurHesapTipi.
        if (DovizCinsi==0){
            kur=1.0;
        }else if (DovizCinsi!=0){
            kur=Double.valueOf( MikroIslemleri.dovizKurBul(IrsaliyeActivity.evraktarihi,IrsaliyeActivity.gelen_sth_doviz_cinsi,kurHesapTipi));
        }

        // Discount fields are read as percentages; SatirKontrolleri filled any empty one with "0".
        Double iskonto1=Double.valueOf(txtIskonto1.getText().toString());
        Double iskonto2=Double.valueOf(txtIskonto2.getText().toString());
        Double iskonto3=Double.valueOf(txtIskonto3.getText().toString());
        Double iskonto4=Double.valueOf(txtIskonto4.getText().toString());
        Double iskonto5=Double.valueOf(txtIskonto5.getText().toString());
        Double iskonto6=Double.valueOf(txtIskonto6.getText().toString());
        // Discounts cascade: each percentage applies to what is left after the earlier ones. With
        // 200 gross, 10% and 5%: first 20, then (200 − 20) × 5 / 100 = 9. A zero or negative rate
        // leaves that amount at 0.
        if (iskonto1>0){sth_iskonto1=(tutar*iskonto1)/100;}  ///Yüzde ise
        if (iskonto2>0){sth_iskonto2=((tutar-sth_iskonto1)*iskonto2)/100;}
        if (iskonto3>0){sth_iskonto3=((tutar-sth_iskonto1-sth_iskonto2)*iskonto3)/100;}  ///Yüzde ise
        if (iskonto4>0){sth_iskonto4=((tutar-sth_iskonto1-sth_iskonto2-sth_iskonto3)*iskonto4)/100;}
        if (iskonto5>0){sth_iskonto5=((tutar-sth_iskonto1-sth_iskonto2-sth_iskonto3-sth_iskonto4)*iskonto5)/100;}  ///Yüzde ise
        if (iskonto6>0){sth_iskonto6=((tutar-sth_iskonto1-sth_iskonto2-sth_iskonto3-sth_iskonto4-sth_iskonto5)*iskonto6)/100;}

        // VAT is taken on the amount left after all six discounts: continuing the example at 18%,
        // (200 − 20 − 9) × 18 / 100 = 30.78.
        kdvTutari=((tutar-sth_iskonto1-sth_iskonto2-sth_iskonto3-sth_iskonto4-sth_iskonto5-sth_iskonto6)*gelenKDV/100);

        /**Dinamik Depo*/
        if (GlobalVariables.dinamikDepoAktif==true){
            // In dynamic-depot mode the line needs an address code that exists in the working
            // depot.
            String Adres=txtAdresKodu.getText().toString();
            if (Adres==""){
                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                return;
            }
            // The address is verified again here even though the Enter handler checked it, because
            // the field may have changed since.
            if(ws.AdresKoduVarmi(Adres,IrsaliyeActivity.islemYapilanDepoNo)==false){
                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                return;
            }

            /**AdresteMiktarNegatifeDusebilirmi*/
            if (sto_detay_takip==0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeActivity.islemYapilanDepoNo)) && IrsaliyeActivity.girisCikisTipi.equals("C")){
                // Untracked stock leaving the depot without a NEGATIFIZINDEPO value may not take
                // more than ws reports at this address: with 5 there, 6 is refused. The depot-wide
                // check further down still runs after this one.
                Double DepodakiMiktar=ws.AdrestekiMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                if ( gelenMiktar > DepodakiMiktar ){
                    txtMiktar.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                    return;
                }
            }
        }

        /**Seri değil  Seri Numarasi Otomatik Secili miktari negatife düşükebilirmi*/
        if (sto_detay_takip==0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeActivity.islemYapilanDepoNo)) && IrsaliyeActivity.girisCikisTipi.equals("C")){
            // Depot-wide check for untracked stock on exit, using the quantity as of the document
            // date rather than today.
            Double DepodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,IrsaliyeActivity.evraktarihi);
            if ( gelenMiktar > DepodakiMiktar ){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }
        }
        /**Parti lot negatife düşebilirmi*/
        if ((sto_detay_takip==1 || sto_detay_takip==2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeActivity.islemYapilanDepoNo))){
            // Parti-lot stock without negative permission: the depot check and the parti-lot depot
            // check apply only to exit, the address check only to exit with dynamic depot, and the
            // empty parti and lot checks apply in both directions.
            Double DepodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,IrsaliyeActivity.evraktarihi);
            if (gelenMiktar > DepodakiMiktar && IrsaliyeActivity.girisCikisTipi.equals("C")){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }
            /**AdresteMiktarNegatifeDusebilirmi*/
            Double DepodakiAdresDahMiTutar=ws.AdrestekiPartiLotMiktar(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),Integer.valueOf(txtLotNo.getText().toString()),IrsaliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
            if (gelenMiktar > DepodakiAdresDahMiTutar && IrsaliyeActivity.girisCikisTipi.equals("C") && GlobalVariables.dinamikDepoAktif==true){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adresteki Stok miktarini negatife dusuremezsiniz..!!!!");
                return;
            }

            // Parti code must be present for tracked stock; this repeats the earlier rule so the
            // save stays consistent even if called without SatirKontrolleri.
            if (txtPartiKodu.getText().toString().equals("")){
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                return;
            }
            Integer LotNumarasi=0;
            if (txtLotNo.getText().toString().equals("")){
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                return;
            }else {
                // Lot number is parsed as an int for the parti-lot depot lookup.
                LotNumarasi=Integer.parseInt(txtLotNo.getText().toString());
            }

            // Quantity of this parti and lot in the depot at the document date; exit lines may not
            // exceed it.
            DepodakiMiktar=ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,IrsaliyeActivity.evraktarihi,txtPartiKodu.getText().toString(),LotNumarasi);
            if (gelenMiktar > DepodakiMiktar && IrsaliyeActivity.girisCikisTipi.equals("C")){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                return;
            }
        }
        /**SERİ Negatif girilebilirmi ?  */
        if (sto_detay_takip==3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",IrsaliyeActivity.islemYapilanDepoNo)) && IrsaliyeActivity.girisCikisTipi.equals("C")){
            // Serial-tracked stock (3) on exit must be covered both by the overall depot quantity
            // and by the serial quantity, which is queried with an empty serial number.
            Double DepodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,IrsaliyeActivity.evraktarihi);
            if (gelenMiktar > DepodakiMiktar && IrsaliyeActivity.girisCikisTipi.equals("C")){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                return;
            }
            DepodakiMiktar=ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(),IrsaliyeActivity.islemYapilanDepoNo,IrsaliyeActivity.evraktarihi,"");
            if (gelenMiktar > DepodakiMiktar && IrsaliyeActivity.girisCikisTipi.equals("C")){
                txtMiktar.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                return;
            }
        }

        // From here the movement row is built; header fields come from IrsaliyeActivity statics,
        // line fields from the form.
        StokHar sth=new StokHar();

        // Logged-in user name and password travel on the row, for the saving calls that take only
        // the row.
        sth.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
        sth.setSifre(GlobalVariables.girisYapanKullaniciSifre);
        sth.setSth_evrakno_seri(IrsaliyeActivity.gelenEvrakSeri);
        sth.setSth_evrakno_sira(IrsaliyeActivity.gelenEvrakSira);
        sth.setSth_tarih(IrsaliyeActivity.evraktarihi);
        // Line number comes from ws.StokHareketSatirNo for the same six header keys that identify
        // the document in the lock check.
        sth.setSth_satirno(ws.StokHareketSatirNo(IrsaliyeActivity.gelenEvrakSeri,IrsaliyeActivity.gelenEvrakSira,IrsaliyeActivity.gelen_sth_evraktip,IrsaliyeActivity.gelen_sth_tip,IrsaliyeActivity.gelen_sth_cins,IrsaliyeActivity.gelen_sth_normal_iade));
        sth.setSth_belge_tarih(IrsaliyeActivity.belgeTarihi);
        sth.setSth_belgeno(IrsaliyeActivity.gelenBelgeNo);
        sth.setSth_plasiyer_kodu(IrsaliyeActivity.gelenPlasiyerKodu);
        sth.setSth_cari_kodu(IrsaliyeActivity.gelenMusteriKodu);
        sth.setSth_stok_kod(txtStokKodu.getText().toString());
        // Unit price and gross amount repeat the earlier calculation from the same fields, so
        // sth_tutar equals the gross before discounts, e.g. 200.
        sth.setSth_b_fiyat(Double.parseDouble(txtDepodakiFiyati.getText().toString()));
        sth.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")));
        sth.setSth_birim_pntr(1);
        sth.setSth_tutar( Double.parseDouble(txtMiktar.getText().toString().replace(",","."))*Double.parseDouble(txtDepodakiFiyati.getText().toString()));
        // Discounts are stored as amounts, not rates, e.g. 20 and 9 from the cascade above.
        sth.setSth_iskonto1(sth_iskonto1);
        sth.setSth_iskonto2(sth_iskonto2);
        sth.setSth_iskonto3(sth_iskonto3);
        sth.setSth_iskonto4(sth_iskonto4);
        sth.setSth_iskonto5(sth_iskonto5);
        sth.setSth_iskonto6(sth_iskonto6);
        // sth_vergi_pntr receives the KDV rate as entered, e.g. 18, and sth_vergi the computed
        // amount, e.g. 30.78.
        sth.setSth_vergi_pntr(gelenKDV);
        sth.setSth_vergi(kdvTutari);
        sth.setSth_aciklama(txtAciklama.getText().toString());
        sth.setSth_aciklama2("Android");
        // Both depot numbers get the working depot whichever the direction; the block after the
        // header keys sets the direction's own depot once more.
        if (IrsaliyeActivity.girisCikisTipi.equals("G")){
            //giris
            sth.setSth_giris_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
            sth.setSth_cikis_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
        }else {
            //cikis
            sth.setSth_cikis_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
            sth.setSth_giris_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
        }
        // The currency code text is looked up by ws.DovizAdi from the document currency number.
        sth.setSth_doviz_kodu(ws.DovizAdi(String.valueOf( IrsaliyeActivity.gelen_sth_doviz_cinsi)));
        sth.setSth_stok_doviz_cinsi(IrsaliyeActivity.gelen_sth_doviz_cinsi);
        sth.setSth_stok_sormerk(IrsaliyeActivity.gelenSorumlulukMerkezi);
        sth.setSth_adres_no(IrsaliyeActivity.gelenAdresNo);
        sth.setSip_Guid("00000000-0000-0000-0000-000000000000");
        sth.setSsip_Guid("00000000-0000-0000-0000-000000000000");
        // Parti is stored as typed and the lot parsed as an int; untracked stock carries an empty
        // parti and lot "0" from the form reset.
        sth.setSth_parti_kodu(txtPartiKodu.getText().toString());
        sth.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
        sth.setSth_disticaret_turu(IrsaliyeActivity.gelen_sth_disticaret_turu);
        sth.setChHar_SeriNo("");
        // Two fresh random UUIDs are generated for every saved line as tracking keys.
        sth.setMbtTakipNoAna(UUID.randomUUID().toString());
        sth.setMbtTakipNoDetay(UUID.randomUUID().toString());
        sth.setSth_tip(IrsaliyeActivity.gelen_sth_tip);
        sth.setSth_cins(IrsaliyeActivity.gelen_sth_cins);
        sth.setSth_evraktip(IrsaliyeActivity.gelen_sth_evraktip);
        // Direction and return flag come from the header so the saving side knows how to book the
        // line.
        sth.setGirisCikisTipi(IrsaliyeActivity.girisCikisTipi);
        sth.setSth_normal_iade(IrsaliyeActivity.gelen_sth_normal_iade);

        if (IrsaliyeActivity.girisCikisTipi.equals("C")){
            //cikis
            sth.setSth_cikis_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
        }else {
            //giris
            sth.setSth_giris_depo_no(IrsaliyeActivity.islemYapilanDepoNo);
        }

        sth.setSth_fileid(16);
        sth.setSth_nakliyedeposu(0);
        sth.setSth_nakliyedurumu(0);
        sth.setBedenKodu("");
        sth.setBedenNumarasi("0");
        sth.setBedenMiktar(0.0);
        sth.setEvrakTipi(IrsaliyeActivity.evrakTipi);
        sth.setGirisCikisTipi(IrsaliyeActivity.girisCikisTipi);
        sth.setNormalIade(IrsaliyeActivity.normalIade);
        sth.setProjeKodu(IrsaliyeActivity.gelenProjeKodu);
        // Address, box, ramp and the barcode as read are stored alongside the line.
        sth.setAdresKodu(txtAdresKodu.getText().toString());
        sth.setHedefAdresKodu("SHA");
        sth.setSth_exim_kodu("");
        // Box number is parsed as an int; SatirKontrolleri guaranteed the field is not empty.
        sth.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
        sth.setKoliAdi(txtKoliAdi.getText().toString());
        sth.setRampaKodu(txtRampaKodu.getText().toString());
        sth.setOkutulanBarkod(txtBarkod.getText().toString());
        // For a unique-label barcode the barcode text itself is stored as an integer in BarkodTek;
        // other barcodes store 0.
        if (ws.Uniqueetiketmi(txtBarkod.getText().toString())){
            sth.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
        }else {
            sth.setBarkodTek(0);
        }

        // Saving happens only when IrsaliyeActivity.siparisToplama is false; when it is true the
        // method ends after building sth, without saving, clearing the form or showing a message.
        if (IrsaliyeActivity.siparisToplama ==false) {
            /**DEPOYA İNDİRME SADECE*/
            String Basarili[] = new String[]{"-1", "-1", "İŞLEM BAŞLAMADI"};
            /**Stok İşlemler Kaydet*/
            if (GlobalVariables.webApiAktif.equals("0")) {
                // webApiAktif "0" saves through AndroidStokHarKaydet with the context; any other
                // value uses AndroidStokHarKaydetHizliAPIV3. Both return a String array whose
                // first item "-1" means failure and whose third item carries the error text.
                Basarili = MikroIslemleri.AndroidStokHarKaydet(getContext(), sth);
            } else {
                Basarili = MikroIslemleri.AndroidStokHarKaydetHizliAPIV3(sth);
            }
            /**Stok İşlemlerli*/
            if (Basarili[0].equals("-1")) {
                // On failure the form is kept so the user can correct and retry, and focus returns
                // to the barcode.
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + Basarili[2] + "!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("!!!!!Logları kontrol edin!!!!");
                txtBarkod.setFocusable(true);
                txtBarkod.requestFocus();
            } else {
                // On success the form is reset for the next line before the success message is
                // shown.
                EvrakIslemSatirlariTemizle();
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("İşlem Başarılıdır");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("İşlem Başarılıdır");

                /**Tedarikçi Parti Kodu Numarasını Güncelle*/
                if (!txtTedarikciPartiKodu.getText().toString().equals("") && IrsaliyeActivity.girisCikisTipi.equals("G") && "E".equals(ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTGIRILSIN.toString(), -1)) && (sto_detay_takip == 1 || sto_detay_takip == 2)) {

                    // Target table and column for the supplier parti code come from system
                    // parameters and are concatenated into the SQL as they are; only the value is
                    // quote-escaped. This block runs only for entry documents with the
                    // TEDARIKCIPARTILOTGIRILSIN parameter "E", tracking 1 or 2 and a non-empty
                    // supplier parti field.
                    String TedarikciPartiLotTablosu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTTABLOSU.toString(), -1);
                    String TedarikciPartiLotKolonu = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTKOLONU.toString(), -1);

                    // The parti-lot card's pl_Guid is looked up by stock, parti and lot with
                    // quotes doubled; an empty result means no card, and the update is skipped
                    // with a toast.
                    String Record_Uid = ws.TablodanKolonOku(getContext(), "pl_Guid", "pl_Guid", "", "PARTILOT", "", " WHERE pl_stokkodu='" + sqlMetni(txtStokKodu.getText().toString()) + "' AND pl_partikodu='" + sqlMetni(txtPartiKodu.getText().toString()) + "' AND pl_lotno='" + sqlMetni(txtLotNo.getText().toString()) + "'");
                    if (!"".equals(Record_Uid)) {
                        boolean sqlStatus = false;
                        // PARTILOT updates the column on the card itself. Any other table name
                        // than the two handled leaves sqlStatus false and shows the failure toast.
                        if ("PARTILOT".equals(TedarikciPartiLotTablosu)) {
                            String sql = "UPDATE " + TedarikciPartiLotTablosu + " SET " + TedarikciPartiLotKolonu + "='" + txtTedarikciPartiKodu.getText().toString().replace("'", "''") + "' where pl_Guid=N'" + Record_Uid + "'";
                            sqlStatus = MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sql);
                        } else if ("PARTILOT_USER".equals(TedarikciPartiLotTablosu)) {

                            String sql = "";
                            // PARTILOT_USER is an upsert keyed by Record_uid: update the row if
                            // tablodanVeriOku finds it, otherwise insert one with the customer
                            // code and a fixed production date. Only this branch also turns commas
                            // in the value into dots.
                            if (!"".equals(ws.tablodanVeriOku(getContext(), "Record_uid", "PARTILOT_USER", " WHERE Record_uid=N'" + Record_Uid + "'"))) {
                                //varsa  update
                                sql = "UPDATE " + TedarikciPartiLotTablosu + " SET " + TedarikciPartiLotKolonu + "='" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "' WHERE Record_uid=N'" + Record_Uid + "'";
                            } else {
                                //yoksa insert
                                sql = "INSERT INTO " + TedarikciPartiLotTablosu + "(" + TedarikciPartiLotKolonu + ",Musteri_Kodu,Uretim_Tarihi,Record_uid" + ") VALUES ('" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "','" + IrsaliyeActivity.gelenMusteriKodu + "','1900-01-01',Convert(uniqueidentifier,'" + Record_Uid.toString().toUpperCase() + "'))";
                            }
                            sqlStatus = MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sql);

                        }
                        // sqlCalistir's boolean decides which toast is shown; the line itself is
                        // already saved either way.
                        if (sqlStatus == true) {
                            Toast.makeText(getContext(), "Tedarikçi Parti kaydedildi", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "Tedarikçi Parti kayit edilemedi", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Parti Lot Karti bulunamadiginden Tedarikci Parti Kaydedilmedi", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }
    /**
     * Resets the form for the next line: texts blank, lot "0", quantity, box and ramp "1", price
     * and discounts "0", the unit label back to its placeholder. Focus depends on the mode:
     * dynamic depot with a default address refills address and box name and focuses the barcode;
     * dynamic depot without one empties the address and focuses it; otherwise the barcode gets
     * focus.
     */
    private void EvrakIslemSatirlariTemizle(){
        /**pozisyonları set et**/
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtStokKisaAdi.setText("");
        txtStokYabanciAdi.setText("");
        txtBirimKodu.setText("BIRIM KODU");
        txtPartiKodu.setText("");
        // Lot "0" is the neutral value; SatirKontrolleri turns it into 1 when a parti is present.
        txtLotNo.setText("0");
        txtTedarikciPartiKodu.setText("");
        txtUreticiKodu.setText("");
        txtAciklama.setText("");
        txtDepodakiMiktar.setText("0");
        txtDepodakiFiyati.setText("0");
        txtDepodakiPartiLotMiktar.setText("0");
        // Quantity "1" lets a scan-and-add workflow save one unit per read without typing.
        txtMiktar.setText("1");
        txtKoliNo.setText("1");
        txtKoliAdi.setText("");
        txtRampaKodu.setText("1");
        txtFiyat.setText("0");
        txtIskonto1.setText("0");
        txtIskonto2.setText("0");
        txtIskonto3.setText("0");
        txtIskonto4.setText("0");
        txtIskonto5.setText("0");
        txtIskonto6.setText("0");
        if (GlobalVariables.dinamikDepoAktif==true){
            if (GlobalVariables.varsayilanAdresDepoNoOlsun==true){
                txtAdresKodu.setText(String.valueOf(IrsaliyeActivity.islemYapilanDepoNo));
                txtKoliAdi.setText(IrsaliyeActivity.gelenEvrakSeri + "-" + String.valueOf(IrsaliyeActivity.gelenEvrakSira));
                txtBarkod.setFocusable(true);
                txtBarkod.requestFocus();
            }else {
                txtAdresKodu.setText("");
                txtAdresKodu.setFocusable(true);
                txtAdresKodu.requestFocus();
            }

        }else{
            txtBarkod.setText("");
            txtBarkod.setFocusable(true);
            txtBarkod.requestFocus();
        }
        // The default address is written again whenever varsayilanAdresDepoNoOlsun is on, even
        // when dynamic depot is off.
        if (GlobalVariables.varsayilanAdresDepoNoOlsun==true){
            txtAdresKodu.setText(String.valueOf(IrsaliyeActivity.islemYapilanDepoNo));
        }
    }

    private void SonKullanmaTarihiSecListener() {
        // The picker opens on today each time, since the calendar is read fresh on every call.
        final Calendar c=Calendar.getInstance();
        YearSKT=c.get(Calendar.YEAR);
        MonthSKT=c.get(Calendar.MONTH);
        DaySKT=c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog=new DatePickerDialog(  getContext(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day ) {
                // DatePicker months are 0-based, so January arrives as 0 and is stored as 1.
                month+=1;
                // txtSKT gets the yyyy-MM-dd text that partiLotKaydetSKTli receives when a card is
                // created.
                String date=tarihFormatlaEvraklarimSqlite(day,month,year);
                txtSKT.setText(date);
                DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
                Date startDate;
                try {
                    String newDateString=year+ "-"+month +"-"+day;
                    startDate=df.parse(newDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        },YearSKT,MonthSKT,DaySKT);
        datePickerDialog.show();
    }

    /**
     * Builds a yyyy-MM-dd date from its parts by zero-padding day and month to two digits: day 5
     * and month 3 become "05" and "03". Returns an empty string if formatting throws before the
     * parts are joined.
     */
    public String tarihFormatlaEvraklarimSqlite(int day,int month,int year){
        String gun="";
        String ay="";
        String yil="";
        String tarih="";
        try {
            gun=String.valueOf(day);
            if (gun.length()==1){gun="0"+gun;}
            ay=String.valueOf(month);
            if (ay.length()==1){ay="0"+ay;}
            yil=String.valueOf(year);

            // Parts are joined with dashes in year, month, day order, the same pattern
            // TariheGunEkle parses.
            tarih=yil+"-"+IslemlerOp.padRight(ay,2)+"-"+IslemlerOp.padRight(gun,2);//sqlite-yyyy-MM-dd
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tarih;
    }
    /**
     * Inflates the layout without attaching it to the container, since the fragment framework adds
     * the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_irsaliye_islem, container, false);
    }
    /**
     * Routes picker results by request code; a result with null data is ignored, and resultCode is
     * not checked. Every result is then also handed to IntentIntegrator.parseActivityResult, which
     * returns null for anything but its own scan request, so only scanner results reach the
     * barcode block.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Barkod_request && data != null) {
            // A picked barcode is looked up like a typed one, then focus moves to the quantity.
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskAdd = () -> {
                SQLDenStokGetir("BARKOD");
            };
            new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd).execute();
            txtMiktar.requestFocus();
        }
        else if(requestCode == Stok_request && data != null) {
            // A picked stock code is looked up through the STOKKODU query, then focus moves to the
            // parti field.
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskAdd = () -> {
                SQLDenStokGetir("STOKKODU");
            };
            new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd).execute();
            txtPartiKodu.requestFocus();
        }
        else if(requestCode == PartiLot_request && data != null) {
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            // After a parti-lot pick the expiry is read from the card for this stock, parti and
            // lot; the document date plus 30 days is passed as the value argument. The time part "
            // 00:00:00.0" is cut so only the date shows.
            String SktTarihi=ws.TablodanKolonOku(getContext(),"pl_son_kullanim_tar","SKTTARIHI",TariheGunEkle(IrsaliyeActivity.evraktarihi,30),"PARTILOT"," WHERE pl_stokkodu='"+ sqlMetni(txtStokKodu.getText().toString()) +"' and pl_partikodu='"+ sqlMetni(txtPartiKodu.getText().toString()) +"' and pl_lotno='"+ sqlMetni(txtLotNo.getText().toString()) +"'" ,   " Order By pl_stokkodu ASC");
            txtSKT.setText(SktTarihi.replace(" 00:00:00.0",""));
            txtMiktar.requestFocus();
        }
        else if(requestCode == Adres_request && data != null) {
            // A picked address is written without re-running the Enter check; SatiriKaydet
            // verifies it again in dynamic-depot mode.
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }

        super.onActivityResult(requestCode, resultCode, data);
        IntentResult qrcode= IntentIntegrator.parseActivityResult(requestCode,resultCode,data);

        if (qrcode!=null){
            // Null contents means the scan produced nothing; the barcode is cleared and a red
            // message shown.
            if (qrcode.getContents()==null){
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            }else
            {
                Log.d("EvrakIslemFragment","Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                // A scan fills the barcode and runs the same barcode lookup as Enter does.
                txtBarkod.setText(qrcode.getContents());
                txtBarkod.performClick();
                TaskListener taskAdd = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                new GeneralAsyncTaskVoid(getContext(),getActivity(),taskAdd).execute();
            }

        }

    }
    /**
     * Writes a label print request: an MBTETIKETLER row built from the form is inserted through
     * etiket.Insert, and the outcome is shown in a toast and both message views. The series is
     * kullanilacakEvrakSeriEk followed by the terminal number, e.g. "ET" and "5" give "ET5", and
     * the sequence comes from SonEtiketSira for that series.
     */
    private boolean SqlDenEtiketEkle()
    {
        boolean basarili=false;
        String normalEvrakSeri= GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        Integer normalEvrakSira= SQLConnectionHelper.getInstance().SonEtiketSira(normalEvrakSeri);
        // One timestamp serves as date, record time and update time, so all three match.
        Date dtTarih = Calendar.getInstance().getTime();
        Date dtKayitZamani= dtTarih;
        Date dtGuncellemeZamani= dtTarih;
        MBTETIKETLER etiket=new MBTETIKETLER();
        etiket.setEVRAKSERI(normalEvrakSeri);
        etiket.setEVRAKSIRA(normalEvrakSira);
        // Terminal number is parsed as an int, so it must be numeric text.
        etiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        etiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        etiket.setTARIH(dtTarih);
        etiket.setKAYITZAMANI(dtKayitZamani);
        etiket.setGUNCELLEMEZAMANI(dtGuncellemeZamani);
        etiket.setDEPONO(IrsaliyeActivity.islemYapilanDepoNo);
        etiket.setSTOKKODU(txtStokKodu.getText().toString());
        etiket.setPARTIKODU(txtPartiKodu.getText().toString());
        // Lot is parsed as an int; the form keeps it at least "0".
        etiket.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        etiket.setSERINUMARASI("");
        // Printer and template are the current spinner selections.
        etiket.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        etiket.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        etiket.setMIKTAR(1);
        // Label count is the quantity rounded up: "2,4" becomes 2.4 and so 3 labels; MIKTAR per
        // label stays 1, and the inner package amount uses the same rounding.
        etiket.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        etiket.setBIRIMKODU((String) txtBirimKodu.getText());
        etiket.setOKUTULANBARKOD(txtBarkod.getText().toString());
        etiket.setACIKLAMA1("");
        etiket.setACIKLAMA2("");
        etiket.setACIKLAMA3("ANDROID");
        etiket.setAKTIF(1);
        etiket.setULKEADI("");
        etiket.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        etiket.setSKT("1900-01-01 00:00:00");
        etiket.setBARKODTEK(txtBarkod.getText().toString());
        etiket.setIRSALIYESERI("NULL");
        etiket.setIRSALIYESIRA(0);

        // The return value of Insert decides both the messages and this method's result.
        basarili=etiket.Insert(etiket);
        if (basarili==true){
            Toast.makeText(getContext(),"Etiket Yazdırıldı",Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        }else {
            Toast.makeText(getContext(),"Etiket Yazdırılamadı!!",Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return basarili;
    }
    /**Yazici listesini veritabanından çağır*/
    private void YazicilarEvrakIslem() {
        // Fills the printer spinner with printers of the working depot whose TIPI contains ETIKET,
        // ordered by SIRANO; GROUP BY YAZICI,SIRANO drops repeated pairs. On any error it logs and
        // leaves the spinner without an adapter. The shared connection is closed in finally.
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            String depoNo=String.valueOf(IrsaliyeActivity.islemYapilanDepoNo);
            String sql = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+depoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(sql);;
            SQLLiteVeritabaniIslemlerimiz controller = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> list = new ArrayList<>();
            // Only the printer name is shown; the SIRANO column serves just for ordering.
            while (rs.next()) {
                list.add(rs.getString("YAZICI"));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbYazicilarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the template spinner with STOK-type templates ordered by file name, with ".repx"
     * removed, e.g. "Etiket1.repx" shows as "Etiket1". Errors are logged, and the shared
     * connection is closed in finally.
     */
    private void SablonlarEvrakIslem() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String sql = "select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(sql);;
            SQLLiteVeritabaniIslemlerimiz controller = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> list = new ArrayList<>();

            while (rs.next()) {
                list.add(rs.getString("DOSYAADI").replace(".repx",""));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the depot spinner with all depots, or with only those in the user's depot restriction
     * for EvrakTipleri.SAYIM. Entries read "no;name".
     */
    private void DepolarEvrakIslem() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String sql = "";
            String DepoKisit=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,String.valueOf(EvrakTipleri.SAYIM));
            if (DepoKisit.equals("")){
                sql = "SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 order by dep_no ASC";
            }else{
                // The restriction text has "*" turned into quotes and "." into commas, so
                // "*1*.*2*" becomes "'1','2'" inside IN (...).
                sql = "SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 and dep_no IN ("+   DepoKisit.replace("*","'").replace(".",",")+")"+ " order by dep_no ASC";
            }
            ResultSet rs = stmt.executeQuery(sql);;
            SQLLiteVeritabaniIslemlerimiz controller = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> list = new ArrayList<>();

            while (rs.next()) {
                list.add(rs.getString("dep_no")+";"+rs.getString("dep_adi"));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbDepolarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Central stock lookup used by Enter, pickers and the scanner. It validates the chosen field,
     * splits scale barcodes, runs one of two queries, and fills the form, parti-lot state and
     * sto_detay_takip from the first row, or clears everything when nothing is found. Errors are
     * logged and the shared connection is closed in finally.
     */
    private Boolean SQLDenStokGetir(String secenek) {
        Boolean gelenSonuc=false;

        try {
            if (secenek.equals("BARKOD") && txtBarkod.getText().toString().equals("")){
                txtBarkod.setFocusable(true);
                // An empty barcode marks the field red and stops before any query; the STOKKODU
                // check below works the same way.
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            }else{
                // The other field's background is reset on success, so an earlier red mark
                // disappears.
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            if(secenek.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")){
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            }else{
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            Connection connection = SQLConnectionHelper.getConnection();
            String sql = "";
            String szBarkod=secenek;

            // Scale barcodes: with teraziBarkoduUygulamasiVarmi on, a 13-character barcode
            // starting 20 to 29 is split. The first 7 characters are the item barcode and the next
            // 5 the weight in thousandths: "2012345001500" gives barcode "2012345" and quantity
            // 150 / 1000 = 0.150, shown with three decimals.
            if (secenek.equals(("BARKOD")) && txtBarkod.getText().toString()!="" && GlobalVariables.teraziBarkoduUygulamasiVarmi==true) {
                /**Terazi barkodu uygulamamızda çalışıyor mu ?*/
                String gelenBarkod = txtBarkod.getText().toString();
                if ((gelenBarkod.substring(0, 2).equals("20") || gelenBarkod.substring(0, 2).equals("21") || gelenBarkod.substring(0, 2).equals("22") || gelenBarkod.substring(0, 2).equals("23") || gelenBarkod.substring(0, 2).equals("24")
                        || gelenBarkod.substring(0, 2).equals("25") || gelenBarkod.substring(0, 2).equals("26") || gelenBarkod.substring(0, 2).equals("27") || gelenBarkod.substring(0, 2).equals("28") || gelenBarkod.substring(0, 2).equals("29")) && (gelenBarkod.length() == 13)){
                    String barkodReal = gelenBarkod.substring(0, 7);
                    String miktar1 = gelenBarkod.substring(7, 12);
                    double miktar2 = (Double.parseDouble(miktar1))/1000;
                    txtMiktar.setText(String.format("%.3f", miktar2));
                    txtBarkod.setText(barkodReal);
                    szBarkod="BARKOD";
                }
            }

            // The depot number is placed unquoted into the SQL function calls.
            String depoNo=String.valueOf(IrsaliyeActivity.islemYapilanDepoNo);
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // The STOKKODU query reads STOKLAR alone and adds an empty bar_partikodu and lot 0, so
            // both queries expose the same columns; the barcode query joins BARKOD_TANIMLARI and
            // also computes parti-lot quantity for the barcode's parti and lot. Both add depot
            // quantity, sales price and VAT rate for the working depot, with input quotes doubled.
            if(szBarkod.equals("STOKKODU")){
                sql="SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod"+ "," + depoNo + ",Getdate()) As DepodakiMiktar," +
                        "dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,0 As DepodakiPartiLotMiktari," +
                        "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'","''") + "'";
            }else {
                sql="SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod"+ "," + depoNo + ",Getdate()) As DepodakiMiktar," +
                        "dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+depoNo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu='" + txtBarkod.getText().toString().replace("'","''") + "'";

            }
            ResultSet rs = stmt.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz controller = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            /**Parti Lot Enable False*/
            txtPartiKodu.setEnabled(false);
            // Parti and lot start disabled; only a found stock with tracking 1 or 2 re-enables
            // them.
            txtLotNo.setEnabled(false);

            // Only the first row is used, so a barcode defined more than once takes whichever row
            // the database returns first.
            if(rs.next()) {
                txtIslemMesaji.setText(szBarkod+" : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(szBarkod+" : Stok bulundu devam edebilirsiniz.");
                // Stored for SatiriKaydet and the unique-label check in SatirKontrolleri.
                sto_detay_takip=rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                txtSKT.setEnabled(false);
                /**Satır, aşağıdaki SKT okuması ortak bağlantıyı kapatmadan önce okunur*/
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(rs.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Depot quantities are shown with the unit after a dash, e.g. "12-ADET"; the price
                // goes in bare because SatiriKaydet parses it.
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar")+"-"+rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari")+"-"+rs.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(rs.getString("Fiyati"));
                txtKDV.setText(rs.getString("KdvOrani"));
                // Tracked stock takes parti and lot from the barcode row, which are empty and 0 on
                // the stock-code path.
                if (rs.getInt("sto_detay_takip") >0){
                    /**Parti Kodu Lot No set et*/
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));
                    if (rs.getInt("sto_detay_takip")==1 || rs.getInt("sto_detay_takip")==2){
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    /**if barkod dolu ise otomatik parti ve lot gelmişse parti ve lot enable false olsun*/
                    if (rs.getString("bar_partikodu").equals("")==false && secenek.equals("BARKOD")){
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                    /**Mal Kabul ise otomatik parti ve lot 30 gün ve 1 olsun*/
                    if (IrsaliyeActivity.girisCikisTipi.equals("G") && GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("")==false
                            && txtPartiKodu.getText().toString().equals("")){
                        // On entry documents with OTOMATIKPARTILOTPARAMETRESI set and no parti
                        // yet, the parti code becomes the document date plus 30 days in yyyy-MM-dd
                        // and the lot 1. Otherwise the expiry is read from the matching parti-lot
                        // card.
                        txtPartiKodu.setText(TariheGunEkle(IrsaliyeActivity.evraktarihi,30));
                        txtLotNo.setText("1");
                    }else{
                        String SktTarihi=ws.TablodanKolonOku(getContext(),"pl_son_kullanim_tar","SKTTARIHI",TariheGunEkle(IrsaliyeActivity.evraktarihi,30),"PARTILOT"," WHERE pl_stokkodu='"+ sqlMetni(txtStokKodu.getText().toString()) +"' and pl_partikodu='"+ sqlMetni(txtPartiKodu.getText().toString()) +"' and pl_lotno='"+ sqlMetni(txtLotNo.getText().toString()) +"'" ,   " Order By pl_stokkodu ASC");
                        txtSKT.setText(SktTarihi.replace(" 00:00:00.0",""));
                    }
                }else {
                    // Untracked stock gets an empty parti, lot "0", and disabled parti, lot and
                    // expiry fields.
                    txtSKT.setEnabled(false);
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }

                /**UNIQUE ETİKET ÖZELLİĞİ */
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())==true){
                    // A unique label read by barcode presets the quantity from the label: the
                    // quantity at the address in dynamic-depot mode, otherwise the label's
                    // original quantity. Only a positive value is written, then focused with its
                    // text selected.
                    if (secenek.equals("BARKOD")){
                        double Miktar=0;
                        if (GlobalVariables.dinamikDepoAktif==true){
                            Miktar=ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), IrsaliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                        }else {
                            Miktar=ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), IrsaliyeActivity.islemYapilanDepoNo);
                        }

                        if (Miktar>0){
                            txtMiktar.setText(String.valueOf(Miktar));
                            txtMiktar.setFocusable(true);
                            txtMiktar.setSelectAllOnFocus(true);
                            txtMiktar.requestFocus();
                        }

                    }

                }

            } else {
                // Nothing found: stock fields are cleared, box and ramp go back to "1", price to
                // "0", while the barcode text stays so it can be corrected.
                Toast.makeText(getContext(),"Stok Bulunamadi!!",Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                // Reset to 0 so SatiriKaydet does not apply the previous stock's tracking checks.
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
                txtDepodakiFiyati.setText("0");
                txtKoliNo.setText("1");
                txtRampaKodu.setText("1");
            }

            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("SQLDenStokGetir", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return gelenSonuc;
    }
    /**
     * Adds days to a yyyy-MM-dd string through Calendar, which carries over into the next month
     * and year. If the text cannot be parsed the calendar keeps the current time, so the result is
     * today plus gun days.
     */
    private String TariheGunEkle(String gelenTarih , Integer gun){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String inputString1 = gelenTarih;

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(inputString1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        c.add(Calendar.DAY_OF_MONTH, gun); // number of days to add
        String dt = format.format(c.getTime());  // dt is now the new date
        return dt;
    }
    /**
     * Doubles single quotes for SQL string literals, e.g. a'b becomes a''b; null becomes an empty
     * string.
     */
    private static String sqlMetni(String deger){
        return deger == null ? "" : deger.replace("'", "''");
    }
    /**
     * Runs BarkodtanStokGetir for the current barcode text.
     */
    private void BarkodGetir(){

        BarkodtanStokGetir barkodtanStokGetir=new BarkodtanStokGetir();
        barkodtanStokGetir.execute();
    }
    /**
     * AsyncTask with a blocking, non-cancelable progress dialog: onPreExecute shows it,
     * doInBackground asks WSOtomasyon for the stock behind the barcode in the working depot, and
     * onPostExecute dismisses it.
     */
    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog=new ProgressDialog(getContext());
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            Boolean sonuc=false;
            WSOtomasyon wsOtomasyon =new WSOtomasyon();
            Stoklar stoklar=wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(IrsaliyeActivity.islemYapilanDepoNo));
            // A non-null stock code means found and fills code and name; both outcomes disable the
            // stock code field.
            if(stoklar.getStokKodu()!=null){
                sonuc=true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
                txtStokKodu.setEnabled(false);
                //Stok Var
            }else {
                Toast.makeText(getContext(),"Stok Bulunamadı",Toast.LENGTH_SHORT);
                sonuc=false;
                txtStokKodu.setEnabled(false);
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
     * AsyncTask that shows a blocking dialog, tests the shared connection and publishes progress
     * 1, shown as the toast "1 kaydedildi"; it returns null and dismisses the dialog in
     * onPostExecute.
     */
    class Ekle extends AsyncTask<Void,Integer,Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog=new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Connection connection = null;
            try {
                connection = SQLConnectionHelper.getConnection();
                boolean status= SQLConnectionHelper.getInstance().testConnection();

                // When testConnection reports false the method returns before publishing, so no
                // progress toast appears.
                if(!status){
                    Toast.makeText(getContext(),"Baglanti Mevcut Değil!!!",Toast.LENGTH_SHORT).show();
                    return null;
                }
                connection = SQLConnectionHelper.getConnection();
            } catch (Exception e) {e.printStackTrace();}
            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The published number is shown followed by "kaydedildi".
            Toast.makeText(getContext(),values[0]+" kaydedildi",Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
}
