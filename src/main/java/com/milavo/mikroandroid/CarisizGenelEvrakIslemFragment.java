/*
 * Screen for adding lines, one at a time, to a document that CarisizGenelEvrakActivity has already
 * chosen. The fragment reads that activity's static fields (series, sequence, type codes, depot,
 * target table name and feature flags) everywhere instead of taking arguments. onViewCreated binds
 * the views, hides address or batch inputs according to those flags, fills the label template and
 * printer spinners from SQL Server, loads the document header and wires every listener. A barcode
 * or stock code can be confirmed with Enter, picked in CustomDialogActivity or scanned by camera;
 * each route runs SQLDenStokGetir through GeneralAsyncTaskVoid, which fills the stock fields and
 * records sto_detay_takip. The add button then runs SatirEkle, which validates, prices, discounts
 * and taxes the line, builds a StokHar, saves it by the route that TABLOADI and
 * GlobalVariables.webApiAktif select, and clears the form on success.
 */
package com.milavo.mikroandroid;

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
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Besides its views, the fragment keeps the picker request codes and sto_detay_takip as instance
 * state. Only SQLDenStokGetir writes sto_detay_takip, and SatirEkle's later quantity checks read
 * it. A stock lookup must therefore run before a line is added, or those checks see the tracking
 * type of an earlier stock.
 */
public class CarisizGenelEvrakIslemFragment extends Fragment {
    MikroIslemleri ws = new MikroIslemleri();

    //view
    EditText txtBarkod, txtStokKodu, txtAdresKodu, txtPartiKodu, txtLotNo,txtMiktar, txtFiyat, txtKDV, txtIskonto1,txtIskonto2,txtIskonto3,txtIskonto4,txtIskonto5, txtIskonto6,txtRampaKodu, txtKoliAdi,txtKoliNo,txtAciklama;
    /**
     * Every status message in this class is written to both txtIslemMesaji and txtIslemMesaji2,
     * with the same colour, so the two labels always show the same state.
     */
    TextView txtStokAdi, txtStokKisaAdi, txtStokYabanciAdi, txtUreticiKodu, txtBirimKodu, txtDepodakiMiktar,txtDepodakiPartiLotMiktar,txtIslemMesaji,txtIslemMesaji2,txtDepodakiFiyati;
    Spinner cmbSablonlarEvrakIslem, cmbYazicilarEvrakIslem, cmbDepolarEvrakIslem;
    Button btnEtiketYazdir, btnBarkodOkuyucuAc, btnEvrakIslemEkle;
    TextView lblEvrakIslemAdresKodu, lblEvrakIslemRampaKodu, lblEvrakIslemPartiKodu, lblEvrakIslemLotNo, lblEvrakIslemPartiLotMiktar;


    ArrayList<String> arrayListPartiKodu;
    ArrayList<String> arrayListAdresKodu;
    /**
     * Rows for the long-press stock search dialog. The dialog's click handler splits each row on
     * ';' into code, name and unit, and a row without ';' only closes the dialog.
     */
    ArrayList<String> arrayListStokKodu;


    Dialog dialogPartiKodu;
    Dialog dialogAdresKodu;
    Dialog dialogStokKodu;
    ImageView imgAdresBul;
    ImageView imgBarkodBul;
    ImageView imgStokBul;
    ImageView imgStokNerede;
    ImageView imgPartiKoduBul;
    ImageView imgLotNoBul;
    /**
     * Tracking type of the last stock found by SQLDenStokGetir, reset to 0 when a lookup finds
     * nothing. SatirEkle's first batch check calls ws.StokoduDetayTakip again, but its quantity
     * checks read this cached value. The two can differ if the stock code was edited without a new
     * lookup.
     */
    Integer sto_detay_takip=0;

    ArrayList<String> arrayListBarkod;
    Dialog dialogBarkod;
    /**
     * Request codes for the four CustomDialogActivity pickers. onActivityResult compares against
     * them to decide which fields receive the returned secilenkod1 and secilenkod2 extras.
     */
    static final int Barkod_request = 1;  // The request code
    static final int Stok_request = 2;  // The request code
    static final int PartiLot_request = 3;  // The request code
    static final int Adres_request = 4;  // The request code


    /**
     * Replaced in onViewCreated by the header that ws.EvrakUstBilgilerGenel returns for the
     * current document's keys. The initial instance only keeps the field non-null until then.
     */
    StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    /**
     * onCreateView has already inflated the layout, so every findViewById below resolves inside
     * fragment_carisiz_genel_evrak_islem. The spinner queries and the header fetch run
     * synchronously here, before any listener is attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajCarisizGenelEvrak);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajCarisizGenelEvrak2);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodCarisizGenelEvrak);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduCarisizGenelEvrak);
        txtAdresKodu = view.findViewById(R.id.txtEvrakIslemAdresKoduCarisizGenelEvrak);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduCarisizGenelEvrak);
        txtUreticiKodu = view.findViewById(R.id.txtEvrakIslemUreticiKoduCarisizGenelEvrak);
        txtLotNo = view.findViewById(R.id.txtEvrakIslemLotNoCarisizGenelEvrak);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiCarisizGenelEvrak);
        txtStokKisaAdi = view.findViewById(R.id.txtEvrakIslemStokKisaIsmiCarisizGenelEvrak);
        txtStokYabanciAdi = view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiCarisizGenelEvrak);
        txtAciklama = view.findViewById(R.id.txtEvrakIslemAciklamaCarisizGenelEvrak);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduCarisizGenelEvrak);
        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarCarisizGenelEvrak);
        txtDepodakiPartiLotMiktar = view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariCarisizGenelEvrak);
        txtDepodakiFiyati = view.findViewById(R.id.txtEvrakIslemDepoFiyatiCarisizGenelEvrak);
        cmbSablonlarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemSablonlarCarisizGenelEvrak);
        cmbYazicilarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemYazicilarCarisizGenelEvrak);
        txtKoliNo = view.findViewById(R.id.txtEvrakIslemKoliNoCarisizGenelEvrak);
        txtKoliAdi = view.findViewById(R.id.txtEvrakIslemKoliAdiCarisizGenelEvrak);
        txtRampaKodu = view.findViewById(R.id.txtEvrakIslemRampaKoduCarisizGenelEvrak);
        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarCarisizGenelEvrak);
        txtFiyat = view.findViewById(R.id.txtEvrakIslemFiyatCarisizGenelEvrak);
        txtKDV = view.findViewById(R.id.txtEvrakIslemKDVCarisizGenelEvrak);
        txtIskonto1 = view.findViewById(R.id.txtEvrakIslemIskonto1CarisizGenelEvrak);
        txtIskonto2 = view.findViewById(R.id.txtEvrakIslemIskonto2CarisizGenelEvrak);
        txtIskonto3 = view.findViewById(R.id.txtEvrakIslemIskonto3CarisizGenelEvrak);
        txtIskonto4 = view.findViewById(R.id.txtEvrakIslemIskonto4CarisizGenelEvrak);
        txtIskonto5 = view.findViewById(R.id.txtEvrakIslemIskonto5CarisizGenelEvrak);
        txtIskonto6 = view.findViewById(R.id.txtEvrakIslemIskonto6CarisizGenelEvrak);
        btnEtiketYazdir = view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirCarisizGenelEvrak);
        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuCarisizGenelEvrak);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleCarisizGenelEvrak);
        imgAdresBul = view.findViewById(R.id.imgAdresBulCarisizGenelEvrak);
        imgBarkodBul = view.findViewById(R.id.imgBarkodBulCarisizGenelEvrak);
        imgStokBul = view.findViewById(R.id.imgStokBul);
        imgPartiKoduBul = view.findViewById(R.id.imgPartiKoduBulCarisizGenelEvrak);
        imgLotNoBul = view.findViewById(R.id.imgLotNoBulCarisizGenelEvrak);
        imgStokNerede = view.findViewById(R.id.imgNeredeCarisizGenelEvrak);
        lblEvrakIslemAdresKodu = view.findViewById(R.id.lblEvrakIslemAdresKoduCarisizGenelEvrak);
        lblEvrakIslemRampaKodu = view.findViewById(R.id.lblEvrakIslemRampaKoduCarisizGenelEvrak);
        lblEvrakIslemPartiKodu = view.findViewById(R.id.lblEvrakIslemPartiLotKoduCarisizGenelEvrak);
        lblEvrakIslemLotNo = view.findViewById(R.id.lblEvrakIslemLotNoCarisizGenelEvrak);
        lblEvrakIslemPartiLotMiktar = view.findViewById(R.id.lblEvrakIslemDepoPartiLotMiktariCarisizGenelEvrak);

        //ADRES AKTIF MI
        if (!CarisizGenelEvrakActivity.ADRESHAREKETIVARMI) {
            txtAdresKodu.setVisibility(View.INVISIBLE);
            txtRampaKodu.setVisibility(View.INVISIBLE);
            txtKoliAdi.setVisibility(View.INVISIBLE);
            txtKoliNo.setVisibility(View.INVISIBLE);
            imgAdresBul.setVisibility(View.INVISIBLE);
            lblEvrakIslemAdresKodu.setVisibility(View.INVISIBLE);
            lblEvrakIslemRampaKodu.setVisibility(View.INVISIBLE);
        }


        //DETAY TAKIP VARMI
        if (!CarisizGenelEvrakActivity.STOKDETAYTAKIPVARMI) {
            txtPartiKodu.setVisibility(View.INVISIBLE);
            txtLotNo.setVisibility(View.INVISIBLE);
            imgPartiKoduBul.setVisibility(View.INVISIBLE);
            imgLotNoBul.setVisibility(View.INVISIBLE);
            lblEvrakIslemPartiKodu.setVisibility(View.INVISIBLE);
            lblEvrakIslemLotNo.setVisibility(View.INVISIBLE);
            lblEvrakIslemPartiLotMiktar.setVisibility(View.INVISIBLE);
        }


        // Both spinners are filled before any listener exists because SqlDenEtiketEkle reads their
        // selected items. If a query throws, the exception is only logged and that spinner is left
        // without an adapter.
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();

        //AYARLARDA SEÇİLMİŞSE DEPO NUMARASI ADRES KODUNA YAZILSIN Mİ?
        if (GlobalVariables.varsayilanAdresDepoNoOlsun)
            txtAdresKodu.setText(String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo));

        //KOLI NUMARASINA EVRAK NO YAZILSIN MI?
        txtKoliAdi.setText(CarisizGenelEvrakActivity.gelenEvrakSeri + String.valueOf(CarisizGenelEvrakActivity.gelenEvrakSira));


        // Header lookup keyed by series, sequence, the three sth_ type codes, the normal or return
        // flag and the target table. It runs once per view creation, so a change to the activity's
        // document fields afterwards is not reflected here.
        stokHarUstBilgiler = ws.EvrakUstBilgilerGenel(CarisizGenelEvrakActivity.gelenEvrakSeri, CarisizGenelEvrakActivity.gelenEvrakSira, CarisizGenelEvrakActivity.gelen_sth_evraktip, CarisizGenelEvrakActivity.gelen_sth_tip, CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_normal_iade,CarisizGenelEvrakActivity.TABLOADI);


        // Hands the current depot, stock, address, batch and lot to DinamikDepoActivity through
        // its static fields, not through Intent extras. The fields must therefore be set before
        // startActivity, and they hold the text as it stands at the moment of the click.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DinamikDepoActivity.gelenDepoNo=String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu=txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu=txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu=txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo=txtLotNo.getText().toString();
                // The outer constructor copies the inner Intent, so the started Intent targets
                // DinamikDepoActivity exactly as the inner one does.
                Intent intent =new Intent(new Intent(v.getContext(),DinamikDepoActivity.class));
                startActivity(intent);
            }
        });


        // Validates the typed address on key-down of key code 66 only. Key-up events and all other
        // keys fall through to return false, so normal typing in the field is not disturbed.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int KeyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (KeyCode==66){
                        // A valid address is confirmed to the user, the field background is reset
                        // from any earlier error colour, and focus moves to the barcode. Returning
                        // true consumes the key so the EditText does not handle it as well.
                        if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo)){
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
                        else {
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");

                            // A failed check does not consume the key: after the address is
                            // refocused and selected for retyping, control falls through to return
                            // false.
                            txtAdresKodu.setFocusable(true);
                            txtAdresKodu.requestFocus();
                            txtAdresKodu.selectAll();
                        }
                    }
                }
                return false;
            }
        });

        // A fresh TaskListener is created on every key event but runs only on Enter key-down.
        // There GeneralAsyncTaskVoid executes SQLDenStokGetir in barcode mode, and returning true
        // stops the Enter from also reaching the EditText.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int KeyCode, KeyEvent event) {
                TaskListener taskListener = () -> SQLDenStokGetir("BARKOD");
                if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyCode== KeyEvent.KEYCODE_ENTER)){
                    GeneralAsyncTaskVoid runner = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener,"Barkod Okuma");
                    runner.execute();
                    return true;
                }
                else
                    return false;
            }
        });
        // Text is selected whether focus is gained or lost, so the next scan or keystroke replaces
        // the previous barcode instead of appending to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    // on focus off
                {
                    ((EditText)view).selectAll();

                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });


        // Same Enter handling as the barcode field, but SQLDenStokGetir runs in stock-code mode,
        // which looks the code up directly in STOKLAR without going through BARKOD_TANIMLARI.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int KeyCode, KeyEvent event) {
                TaskListener taskListener = () -> SQLDenStokGetir("STOKKODU");
                if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyCode== KeyEvent.KEYCODE_ENTER)){
                    GeneralAsyncTaskVoid runner = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener,"Stok Bulma");
                    runner.execute();
                    return true;
                }
                else
                    return false;
            }
        });

        // As with the barcode field, the stock code is selected on both focus gain and focus loss,
        // so a new entry overwrites it.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    // on focus off
                {
                    ((EditText)view).selectAll();

                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });

        //------BAŞLADI---------------------------//

        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on the stock name searches STOKLAR by code or name using the name's
                // current text. The matches are shown in a filterable dialog, and a pick fills
                // code, name, unit, depot quantity and price. kolontanoktur tells MikroRehberGenel
                // which columns make up each row.
                String[] kolontanoktur={"sto_kod","sto_isim","sto_birim1_ad"};

                String aramaMetni=txtStokAdi.getText().toString();

                // The query is built by concatenation. sqlMetinDegeri doubles any single quote in
                // the search text, so "AB'C" becomes "AB''C" and stays inside the LIKE literal.
                String strSQL="";

                if (aramaMetni!="")
                    strSQL="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%"+sqlMetinDegeri(aramaMetni)+"%' or sto_isim LIKE '%"+ sqlMetinDegeri(aramaMetni)+"%' order by sto_isim asc";
                else
                    strSQL="SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";

                arrayListStokKodu= new MikroIslemleri().MikroRehberGenel(getContext(),kolontanoktur,strSQL);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The dialog window gets a fixed size in pixels, 900 by 1100, whatever the screen
                // density.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);
                // ArrayAdapter's built-in filter narrows the visible rows as the dialog's text
                // changes. getItem(position) then refers to the filtered list, which is why the
                // click handler reads from the adapter and not from arrayListStokKodu.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapter.getFilter().filter(s);
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String sonuc=adapter.getItem(position).toString();
                        // Rows without ';' skip every field update and only close the dialog.
                        if (sonuc!=null && sonuc.contains(";")){

                            if (txtBarkod.getText().toString()!="")
                                txtBarkod.setText("");


                            // The row must have at least three ';'-separated parts, because index
                            // 2 is read for the unit. split is repeated for each part, and each
                            // call returns the same pieces.
                            txtStokKodu.setText(sonuc.split(";")[0]);
                            txtStokAdi.setText(sonuc.split(";")[1]);
                            txtBirimKodu.setText(sonuc.split(";")[2]);

                            // This SQL expression is passed to TablodanKolonOku with the STOKLAR
                            // table and a WHERE clause on the picked code. The quoting of the code
                            // in that clause again goes through sqlMetinDegeri, and the returned
                            // text is shown as it comes back.
                            String strSql="dbo.fn_mbt_DepodakiMiktar(sto_kod,"+CarisizGenelEvrakActivity.islemYapilanDepoNo+",GETDATE())";

                            String strDepodakiMiktar=new MikroIslemleri().TablodanKolonOku(getContext(), strSql,"sonuc","0","STOKLAR"," WHERE sto_kod='"+sqlMetinDegeri(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiMiktar.setText(strDepodakiMiktar);

                            // This route picks no batch, so the batch and lot quantity is reset to
                            // "0" instead of keeping a value from an earlier barcode lookup.
                            txtDepodakiPartiLotMiktar.setText("0");

                            // The price expression passes price list 1 and the current depot to
                            // fn_StokSatisFiyati. The result appears in txtDepodakiFiyati and does
                            // not touch txtFiyat, which SatirEkle uses.
                            strSql="dbo.fn_StokSatisFiyati(sto_kod,1,"+ CarisizGenelEvrakActivity.islemYapilanDepoNo+",1)";
                            String strDepodakiFiyat=new MikroIslemleri().TablodanKolonOku(getContext(), strSql,"sonuc","0","STOKLAR"," WHERE sto_kod='"+sqlMetinDegeri(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiFiyati.setText(strDepodakiFiyat);
                        }
                        // The dialog closes after any click, including clicks on rows that could
                        // not be parsed.
                        dialogStokKodu.dismiss();
                    }
                });
                // Returning false leaves the long click unconsumed.
                return false;
            }

        });

        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the generic picker over barcodes joined to their stock. kolon1 to kolon4
                // name the columns shown, label1 to label4 their captions, and the chosen bar_kodu
                // comes back as secilenkod1 under Barkod_request.
                Intent intent=new Intent(getContext(),CustomDialogActivity.class);
                intent.putExtra("kolon1","bar_kodu");
                intent.putExtra("kolon2","sto_isim");
                intent.putExtra("kolon3","bar_stokkodu");
                intent.putExtra("kolon4","sto_birim1_ad");
                // The two tables are listed comma-joined in TabloAdi, and their join condition
                // travels separately in sqlWherecumlesi. Both extras must be changed together.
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
                // Stock picker with no row restriction. " where 1=1" keeps the same " where ..."
                // form that the other pickers pass. The chosen sto_kod returns as secilenkod1
                // under Stok_request.
                Intent intent=new Intent(getContext(),CustomDialogActivity.class);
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
                // Address picker limited to the current depot. kolon3 and kolon4 are the SQL empty
                // literal "''" and labels 3 and 4 are blank, so only the address and region
                // columns carry data.
                Intent intent=new Intent(getContext(),CustomDialogActivity.class);
                intent.putExtra("kolon1","ADRESKODU");
                intent.putExtra("kolon2","BOLGEKODU");
                intent.putExtra("kolon3","''");
                intent.putExtra("kolon4","''");
                intent.putExtra("TabloAdi","MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi"," where DEPONO='"+CarisizGenelEvrakActivity.islemYapilanDepoNo+"'");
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
                // Batch and lot picker limited to the stock code in txtStokKodu at click time;
                // with an empty stock code the filter is pl_stokkodu=''. The picked batch and lot
                // return as secilenkod1 and secilenkod2.
                Intent intent=new Intent(getContext(),CustomDialogActivity.class);
                intent.putExtra("kolon1","pl_partikodu");
                intent.putExtra("kolon2","pl_lotno");
                intent.putExtra("kolon3","pl_aciklama");
                intent.putExtra("kolon4","pl_son_kullanim_tar");
                intent.putExtra("TabloAdi","PARTILOT");
                intent.putExtra("sqlWherecumlesi"," where pl_stokkodu='"+sqlMetinDegeri(txtStokKodu.getText().toString())+"'");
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
        //------BİTTİ---------------------------//


        //BAŞLADI
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label printing needs a stock code that is non-empty and that ws.StokKoduVarmi
                // accepts. Both failures show the same message and send focus back to the barcode
                // field.
                if (txtStokKodu.getText().toString().equals("")){
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }

                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())){
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                // -------------- Etiket ekle
                TaskListener etiket=()->SqlDenEtiketEkle();
                // SqlDenEtiketEkle runs through GeneralAsyncTaskVoid. Its boolean result is not
                // read here; the method reports success or failure itself in the message labels.
                GeneralAsyncTaskVoid runneretiket = new GeneralAsyncTaskVoid(getContext(), getActivity(), etiket, "Sqlden Etiket Ekle");
                runneretiket.execute();
            }
        });


        //BAŞLADI
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a ZXing camera scan through the hosting activity: all formats,
                // orientation unlocked, camera 0, beep on, no barcode image kept. A result
                // delivered to this fragment is parsed at the end of onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);  // Use a specific camera of the device
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });

        //----BAŞLADI--------------------------------------------//
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole save runs as SatirEkle, a private method of this anonymous listener,
                // executed by GeneralAsyncTaskVoid under the title "Satır Ekle".
                TaskListener satirEkle=()->SatirEkle();
                GeneralAsyncTaskVoid runner = new GeneralAsyncTaskVoid(getContext(), getActivity(), satirEkle,"Satır Ekle");
                runner.execute();
            }

            // Runs a fixed sequence of guards: document keys, lock, order link, ramp, stock,
            // batch, depot restrictions, aisle, batch restriction, quantity, and then address and
            // stock-level checks. The first failing guard writes an error message and returns.
            // Price, chained discounts and tax are computed in between, and only after every guard
            // passes is a StokHar built, saved and reported, with the form cleared on success.
            private void SatirEkle() {
                // The lock query depends on TABLOADI. Each supported table reads its own *_kilitli
                // column for the document's series and sequence, and only STOK_HAREKETLERI and
                // SIPARISLER also filter on type codes. For any other table name the query stays
                // "".
                String kontrolStringAna="";
                if (CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI"))
                    kontrolStringAna="SELECT TOP 1 sth_kilitli AS SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri='"+sqlMetinDegeri(CarisizGenelEvrakActivity.gelenEvrakSeri)+"' and sth_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sth_tip="+ CarisizGenelEvrakActivity.gelen_sth_tip+" and sth_cins="+CarisizGenelEvrakActivity.gelen_sth_cins+" and sth_evraktip="+ CarisizGenelEvrakActivity.gelen_sth_evraktip+" and sth_normal_iade="+CarisizGenelEvrakActivity.gelen_sth_normal_iade;
                else if (CarisizGenelEvrakActivity.TABLOADI.equals("SIPARISLER"))
                    kontrolStringAna="SELECT TOP 1 sip_kilitli AS SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri='"+sqlMetinDegeri(CarisizGenelEvrakActivity.gelenEvrakSeri)+"' and sip_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sip_tip="+ CarisizGenelEvrakActivity.gelen_sip_tip+" and sip_cins="+CarisizGenelEvrakActivity.gelen_sip_cins;
                else if (CarisizGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER"))
                    kontrolStringAna="SELECT TOP 1 ssip_kilitli AS SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri='"+sqlMetinDegeri(CarisizGenelEvrakActivity.gelenEvrakSeri)+"' and ssip_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira;
                else if (CarisizGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER"))
                    kontrolStringAna="SELECT TOP 1 pro_kilitli AS SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri='"+sqlMetinDegeri(CarisizGenelEvrakActivity.gelenEvrakSeri)+"' and pro_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira;
                else if (CarisizGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI"))
                    kontrolStringAna="SELECT TOP 1 kon_kilitli AS SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri='"+sqlMetinDegeri(CarisizGenelEvrakActivity.gelenEvrakSeri)+"' and kon_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira;

                // An empty series or a zero sequence stops the save before any database call that
                // uses the document keys.
                if (CarisizGenelEvrakActivity.gelenEvrakSeri.equals("")){
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                    return;
                }
                if (CarisizGenelEvrakActivity.gelenEvrakSira==0){
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }
                // The query built above decides the lock result, so the table-specific query and
                // this check must stay in step.
                if (ws.EvrakKilitliMiGenel(kontrolStringAna)){
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    return;
                }
                // The order-link check always receives the sth_ type codes, even when TABLOADI
                // names a different table.
                if (ws.EvrakSipariseBaglimi(CarisizGenelEvrakActivity.gelenEvrakSeri,CarisizGenelEvrakActivity.gelenEvrakSira,CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.gelen_sth_normal_iade)){
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    return;
                }

                // The ramp lookup on the left is evaluated first, so it runs even when
                // ADRESHAREKETIVARMI is false. Only the combined result blocks the save, and only
                // when addresses are enabled.
                if (!ws.RampaKoduVarmi(txtRampaKodu.getText().toString(),String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo)) && CarisizGenelEvrakActivity.ADRESHAREKETIVARMI){
                    Toast.makeText(getContext(), "Rampa Kodu Bulunamadi!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
                    return;
                }
                // The package number defaults to "1" because it is later parsed with
                // Integer.valueOf when the StokHar is built; an empty field would fail there.
                if (txtKoliNo.getText().toString().equals("")) txtKoliNo.setText("1");

                // The stock code is checked twice: first that it was entered at all, then that
                // ws.StokKoduVarmi finds it.
                if (txtStokKodu.getText().toString().equals("")){
                    Toast.makeText(getContext(), "Stok secilmelidir.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                }

                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())){
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", 1).show();
                    txtStokKodu.setFocusable(true);

                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                    return;
                }



                // For tracking types 1 and 2, with detail tracking enabled, both batch code and
                // lot number are required. StokoduDetayTakip is queried afresh here, up to three
                // times, instead of using the cached sto_detay_takip.
                if (   (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString())==2) && CarisizGenelEvrakActivity.STOKDETAYTAKIPVARMI){
                    if (txtPartiKodu.getText().toString().equals("")){
                        Toast.makeText(getContext(), "Parti Kodu secilmelidir.", 1).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu secilmelidir.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                        return;
                    }
                    if (txtLotNo.getText().toString().equals("")){
                        Toast.makeText(getContext(), "Lot No secilmelidir.", 1).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot No secilmelidir.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Lot No secilmelidir.");
                        return;
                    }
                    if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")){

                        // A lot number of "0", the value the form resets to, is raised to "1"
                        // before the batch card is looked up or created.
                        if (txtLotNo.getText().toString().equals("0")) txtLotNo.setText("1");

                        //TERMINAL KULLANICI YETKİLERİ: yetkili girişte parti lot kartı yoksa açılır
                        if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) && CarisizGenelEvrakActivity.girisCikisTipi=="G") {
                            if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()))
                                ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()),CarisizGenelEvrakActivity.evraktarihi);
                        }

                        if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())){
                            Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", 1).show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                            return;
                        }
                    }
                }
                else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==3 && CarisizGenelEvrakActivity.STOKDETAYTAKIPVARMI){
                    Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
                    return;
                }

                // Any non-empty answer from ws.NegatifStokMu sets spinnerNegatifDepoIzinli. That
                // flag is read only by the aisle check below, where it lets the save bypass the
                // aisle match.
                String repItem = ws.NegatifStokMu(txtStokKodu.getText().toString());
                boolean spinnerNegatifDepoIzinli;
                spinnerNegatifDepoIzinli=!repItem.equals("");


                // Type "G" checks the stock's depot-level restriction for receiving goods. Every
                // other type checks the depot-level restriction for selling.
                if (CarisizGenelEvrakActivity.girisCikisTipi=="G"){
                    if( ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo)==true){
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", 1).show();

                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }
                else{
                    if( ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo)){
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }




                // For "REYON" templates, the stock's sto_reyon_kodu must equal the user's default
                // aisle unless spinnerNegatifDepoIzinli is set. Objects.equals lets either side be
                // null without throwing.
                if(CarisizGenelEvrakActivity.gelenSablonEvrakTipi.equals("REYON"))
                    if (!Objects.equals(ws.StokKolonOkuString(txtStokKodu.getText().toString(),"sto_reyon_kodu"),GlobalVariables.kullaniciVarsayilanReyonNo) && !spinnerNegatifDepoIzinli) {
                        Toast.makeText(getContext(), "Bu Reyonda Görevli olmadıginizdan Islem Yapamazsiniz...", 1).show();
                        txtIslemMesaji.setText("Bu Reyonda Görevli olmadıginizdan Islem Yapamazsiniz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Reyonda Görevli olmadiginizdan Islem Yapamazsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }


                // The batch restriction check runs only for type "C", for stocks cached as
                // tracking type 1 or 2, and with detail tracking on. It checks the current depot,
                // address, stock, batch and lot together.
                if (txtPartiKodu.getText().toString()!="" && CarisizGenelEvrakActivity.girisCikisTipi=="C" && (sto_detay_takip==1 || sto_detay_takip==2) && CarisizGenelEvrakActivity.STOKDETAYTAKIPVARMI) {

                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(CarisizGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString(),txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())){
                        Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", 1).show();

                        txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;
                    }
                }


                if (txtMiktar.getText().toString().equals("")){
                    Toast.makeText(getContext(), "Miktar girilmelidir.", 1).show();

                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }
                // A decimal comma is turned into a dot before parsing, so "12,5" gives 12.5. Any
                // other non-numeric text makes parseDouble throw, and nothing in this method
                // catches it.
                Double miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",","."));

                // The upper limit is exclusive of equality: 1000000 passes and 1000000.001 is
                // rejected.
                if (miktar > 1000000){
                    Toast.makeText(getContext(), "Miktar Çok Büyük.", 1).show();

                    txtIslemMesaji.setText("Miktar Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("Miktar Çok Büyük.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }

                // A typed non-zero price always wins. With an empty or zero price, tip 1 with cins
                // 4 uses SatinAlmaSartiFiyatiCarisiz, tip 0 uses SatinAlmaSartiFiyati for
                // gelenMusteriKodu, and every other tip uses fn_StokSatisFiyati with price list 1
                // and the current depot. For example, a typed "0" falls through to one of these
                // lookups.
                Double birimFiyati=0.00;

                String fiyatMetni=txtFiyat.getText().toString().replace(",",".");
                if (!fiyatMetni.equals("") && Double.valueOf(fiyatMetni)!= 0)
                    birimFiyati=Double.valueOf(fiyatMetni);
                else{
                    if (CarisizGenelEvrakActivity.gelen_sth_tip==1  && CarisizGenelEvrakActivity.gelen_sth_cins==4)
                        birimFiyati =ws.SatinAlmaSartiFiyatiCarisiz(txtStokKodu.getText().toString(),0);
                    else{
                        if (CarisizGenelEvrakActivity.gelen_sth_tip==0)
                            birimFiyati=ws.SatinAlmaSartiFiyati(txtStokKodu.getText().toString(),CarisizGenelEvrakActivity.gelenMusteriKodu,0);
                        else
                            birimFiyati=ws.fn_StokSatisFiyati(txtStokKodu.getText().toString(),1,CarisizGenelEvrakActivity.islemYapilanDepoNo);
                    }
                }

                // An empty tax field becomes "0" with a warning; the warning is overwritten by the
                // final save message. Unlike quantity and price, commas are not replaced here, so
                // the tax text must use a dot.
                if (txtKDV.getText().toString().equals("")){
                    Toast.makeText(getContext(), "KDV girmediginiz icin 0 olarak alınacaktır.", 1).show();
                    txtIslemMesaji.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtKDV.setText("0");
                }
                Double vergiYuzdesi=Double.parseDouble(txtKDV.getText().toString());


                // tutar is the gross amount before discounts and is stored as such in sth_tutar;
                // the discounts are stored separately as amounts.
                Double tutar=miktar*birimFiyati;

                // Empty discount fields are set to "0" so the parseDouble calls below succeed;
                // this also writes the zeros back into the form.
                if (txtIskonto1.getText().toString().equals("")) txtIskonto1.setText("0");
                if (txtIskonto2.getText().toString().equals("")) txtIskonto2.setText("0");
                if (txtIskonto3.getText().toString().equals("")) txtIskonto3.setText("0");
                if (txtIskonto4.getText().toString().equals("")) txtIskonto4.setText("0");
                if (txtIskonto5.getText().toString().equals("")) txtIskonto5.setText("0");
                if (txtIskonto6.getText().toString().equals("")) txtIskonto6.setText("0");

                //======================DÖVİZ===========================================//
                Double DovizKuru=1.0;
                // Currency code 0 keeps a rate of 1.0. Any other currency takes the rate that
                // dovizKurBul returns for the document date, using the customer's rate calculation
                // method from cariKurHesapSekli.
                int cariKurHesapSekli=ws.cariKurHesapSekli(CarisizGenelEvrakActivity.gelenMusteriKodu);
                if(CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi==0)
                    DovizKuru=1.0;
                else
                    DovizKuru=Double.valueOf(ws.dovizKurBul(CarisizGenelEvrakActivity.evraktarihi,CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi,cariKurHesapSekli));

                Double bruttutar=0.00;
                Double bruttutar2=0.00;
                Double bruttutar3=0.00;
                Double bruttutar4=0.00;
                Double bruttutar5=0.00;
                Double bruttutar6=0.00;

                Double iskontoYuzdesi1=Double.parseDouble(txtIskonto1.getText().toString());
                Double iskontoYuzdesi2=Double.parseDouble(txtIskonto2.getText().toString());
                Double iskontoYuzdesi3=Double.parseDouble(txtIskonto3.getText().toString());
                Double iskontoYuzdesi4=Double.parseDouble(txtIskonto4.getText().toString());
                Double iskontoYuzdesi5=Double.parseDouble(txtIskonto5.getText().toString());
                Double iskontoYuzdesi6=Double.parseDouble(txtIskonto6.getText().toString());

                // Iskontolar zincirleme uygulanir: her iskonto onceki iskontolardan kalan tutar uzerinden hesaplanir
                if (iskontoYuzdesi1 > 0)
                    bruttutar = tutar * iskontoYuzdesi1 /100;

                // Worked example of the chain: quantity 10 at price 5 gives tutar 50. A 10% first
                // discount is 5, and a 20% second discount is 20% of 45, which is 9. With the
                // remaining discounts at 0, the net amount is 36.
                if (iskontoYuzdesi2 > 0)
                    bruttutar2=(tutar-bruttutar) * iskontoYuzdesi2/100;

                if (iskontoYuzdesi3 > 0)
                    bruttutar3=(tutar-bruttutar-bruttutar2) * iskontoYuzdesi3/100;

                if (iskontoYuzdesi4 > 0)
                    bruttutar4=(tutar-bruttutar-bruttutar2-bruttutar3) * iskontoYuzdesi4/100;

                if (iskontoYuzdesi5 > 0)
                    bruttutar5=(tutar-bruttutar-bruttutar2-bruttutar3-bruttutar4) * iskontoYuzdesi5/100;

                if (iskontoYuzdesi6 > 0)
                    bruttutar6=(tutar-bruttutar-bruttutar2-bruttutar3-bruttutar4-bruttutar5) * iskontoYuzdesi6/100;

                // Tax is charged on the net amount after all six discounts. Continuing the
                // example, 18% of 36 is 6.48; this amount is stored in sth_vergi and the
                // percentage in sth_vergi_pntr.
                Double kdvToplami=vergiYuzdesi*(tutar-bruttutar-bruttutar2-bruttutar3-bruttutar4-bruttutar5-bruttutar6)/100;

                //Dinamik Depo Aktif ise adres ve adresteki miktar kontrol edilir
                if (GlobalVariables.dinamikDepoAktif){
                    String adresKodu=txtAdresKodu.getText().toString();
                    if (adresKodu.equals("") && CarisizGenelEvrakActivity.ADRESHAREKETIVARMI){
                        Toast.makeText(getContext(), "Adres Seçilmelidir", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                        return;
                    }
                    if (!ws.AdresKoduVarmi(adresKodu,CarisizGenelEvrakActivity.islemYapilanDepoNo) && CarisizGenelEvrakActivity.ADRESHAREKETIVARMI){
                        Toast.makeText(getContext(), "Adres Bulunamadı", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                        return;
                    }
                    // This writes the activity's static STOKMIKTARKONTROLUYAPILSIN flag, so once
                    // set it stays true for later lines and for every other reader of the flag,
                    // not just for this save.
                    if ("".equals(ws.ParametreOku("NEGATIFIZINDEPO",CarisizGenelEvrakActivity.islemYapilanDepoNo)) && CarisizGenelEvrakActivity.girisCikisTipi.equals("C"))
                        CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN=true;

                    // For untracked stock leaving the depot, the requested quantity may not exceed
                    // the quantity at the chosen address.
                    if (sto_detay_takip==0 && CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CarisizGenelEvrakActivity.islemYapilanDepoNo)) && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                        Double adrestekiMiktar=ws.AdrestekiMiktar(txtStokKodu.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                        if (miktar > adrestekiMiktar){
                            Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", 1).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                            return;
                        }
                    }
                }

                // For untracked stock with quantity control on, no NEGATIFIZINDEPO value and type
                // "C", the quantity is compared with the depot stock on the document date. With 4
                // in stock, 4 is accepted and 5 is rejected.
                if (sto_detay_takip==0 && CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CarisizGenelEvrakActivity.islemYapilanDepoNo)) && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                    Double depodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),Integer.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo),CarisizGenelEvrakActivity.evraktarihi);
                    if (miktar > depodakiMiktar){
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                }

                // For tracking types 1 and 2 this block is entered whatever the movement type. The
                // depot and batch quantity comparisons apply only to "C", but the empty batch and
                // lot checks apply to "G" as well.
                if ((sto_detay_takip==1 || sto_detay_takip==2) && CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CarisizGenelEvrakActivity.islemYapilanDepoNo))){
                    Double depodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),Integer.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo),CarisizGenelEvrakActivity.evraktarihi);
                    if (miktar > depodakiMiktar && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                    if (txtPartiKodu.getText().toString().equals("")){
                        Toast.makeText(getContext(), "Parti Kodu bos olamaz.", 1).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                        return;
                    }
                    if (txtLotNo.getText().toString().equals("")){
                        Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", 1).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                        return;
                    }
                    // The lot number is parsed as an integer, so after the earlier empty check it
                    // must still be whole digits.
                    Integer lotNo=Integer.parseInt(txtLotNo.getText().toString());
                    Double depodakiPartiliMiktar=ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(),Integer.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo),CarisizGenelEvrakActivity.evraktarihi,txtPartiKodu.getText().toString(),lotNo);
                    if (miktar > depodakiPartiliMiktar && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                        Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }

                // For tracking type 3 the quantity must fit both the total depot stock and the
                // quantity that DepodakiSeriliMiktar returns, which is called with an empty serial
                // argument.
                if (sto_detay_takip==3 && CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CarisizGenelEvrakActivity.islemYapilanDepoNo)) && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                    Double depodakiMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(),Integer.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo),CarisizGenelEvrakActivity.evraktarihi);
                    if (miktar > depodakiMiktar && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                    Double depodakiSeriliMiktar=ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(),Integer.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo),CarisizGenelEvrakActivity.evraktarihi,"");
                    if (miktar > depodakiSeriliMiktar && CarisizGenelEvrakActivity.girisCikisTipi.equals("C")){
                        Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }

                // Every guard has passed at this point. The line record carries the logged-in
                // user's name and password along with the document keys, because both save routes
                // receive only this object.
                StokHar har = new StokHar();
                har.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                har.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                har.setSth_tip(CarisizGenelEvrakActivity.gelen_sth_tip);
                har.setSth_cins(CarisizGenelEvrakActivity.gelen_sth_cins);
                har.setSth_evrakno_seri(CarisizGenelEvrakActivity.gelenEvrakSeri);
                har.setSth_evrakno_sira(CarisizGenelEvrakActivity.gelenEvrakSira);
                har.setSth_tarih(CarisizGenelEvrakActivity.evraktarihi);
                // The line number is fetched just before saving, from the same document keys and
                // table name. Two saves running at the same moment could therefore be given the
                // same number.
                har.setSth_satirno(ws.StokHareketSatirNoGenel(CarisizGenelEvrakActivity.gelenEvrakSeri,CarisizGenelEvrakActivity.gelenEvrakSira,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_normal_iade,CarisizGenelEvrakActivity.TABLOADI));
                har.setSth_belge_tarih(CarisizGenelEvrakActivity.belgeTarihi);
                har.setSth_belgeno(CarisizGenelEvrakActivity.gelenBelgeNo);
                har.setSth_plasiyer_kodu(CarisizGenelEvrakActivity.gelenPlasiyerKodu);
                har.setSth_cari_kodu(CarisizGenelEvrakActivity.gelenMusteriKodu);
                har.setSth_stok_kod(txtStokKodu.getText().toString());
                har.setSth_b_fiyat(birimFiyati);
                // The quantity is parsed again from the text with the same comma handling, so it
                // equals the miktar value used in the checks.
                har.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")));
                har.setSth_birim_pntr(1);
                har.setSth_tutar(tutar);
                har.setSth_iskonto1(bruttutar);
                har.setSth_iskonto2(bruttutar2);
                har.setSth_iskonto3(bruttutar3);
                har.setSth_iskonto4(bruttutar4);
                har.setSth_iskonto5(bruttutar5);
                har.setSth_iskonto6(bruttutar6);
                har.setSth_vergi_pntr(vergiYuzdesi);
                har.setSth_vergi(kdvToplami);
                har.setSth_aciklama(txtAciklama.getText().toString());
                har.setSth_aciklama2("Android");
                // Entry and exit depot are both set to islemYapilanDepoNo in either branch. The
                // later type-dependent setter writes the same value once more.
                if (CarisizGenelEvrakActivity.girisCikisTipi.equals("G")){
                    har.setSth_giris_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                    har.setSth_cikis_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                }
                else{
                    har.setSth_cikis_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                    har.setSth_giris_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                }

                // The currency name comes from ws.DovizAdi for the numeric currency code, passed
                // as text, while sth_stok_doviz_cinsi keeps the code itself.
                har.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi)));
                har.setSth_stok_doviz_cinsi(CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi);
                har.setSth_stok_sormerk(CarisizGenelEvrakActivity.gelenSorumlulukMerkezi);
                har.setSth_adres_no(CarisizGenelEvrakActivity.gelenAdresNo);
                har.setSip_Guid("00000000-0000-0000-0000-000000000000");
                har.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                har.setSth_parti_kodu(txtPartiKodu.getText().toString());
                // The lot text is parsed as an integer. After EvrakIslemSatirlariTemizle it is
                // "0", and SQLDenStokGetir writes "0" or the barcode's lot, so it is normally
                // numeric.
                har.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
                har.setSth_disticaret_turu(CarisizGenelEvrakActivity.gelen_sth_disticaret_turu);
                har.setChHar_SeriNo("");
                // Two fresh UUIDs are stored as the main and detail tracking numbers. They are
                // passed on again to the address placement call, which links the two records.
                har.setMbtTakipNoAna(UUID.randomUUID().toString());
                har.setMbtTakipNoDetay(UUID.randomUUID().toString());
                har.setSth_tip(CarisizGenelEvrakActivity.gelen_sth_tip);
                har.setSth_cins(CarisizGenelEvrakActivity.gelen_sth_cins);
                har.setSth_evraktip(CarisizGenelEvrakActivity.gelen_sth_evraktip);
                har.setGirisCikisTipi(CarisizGenelEvrakActivity.girisCikisTipi);
                har.setSth_normal_iade(CarisizGenelEvrakActivity.gelen_sth_normal_iade);
                if (CarisizGenelEvrakActivity.girisCikisTipi.equals("C"))
                    har.setSth_cikis_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                else
                    har.setSth_giris_depo_no(CarisizGenelEvrakActivity.islemYapilanDepoNo);
                har.setSth_fileid(16);
                har.setSth_nakliyedeposu(0);
                har.setSth_nakliyedurumu(0);
                har.setBedenKodu("");
                har.setBedenNumarasi("0");
                har.setBedenMiktar(0.0);
                har.setEvrakTipi(CarisizGenelEvrakActivity.evrakTipi);
                har.setGirisCikisTipi(CarisizGenelEvrakActivity.girisCikisTipi);
                har.setNormalIade(CarisizGenelEvrakActivity.normalIade);
                har.setProjeKodu(CarisizGenelEvrakActivity.gelenProjeKodu);
                har.setAdresKodu(txtAdresKodu.getText().toString());
                har.setHedefAdresKodu("SHA");
                har.setSth_exim_kodu("");
                // Integer.valueOf relies on the earlier default that turns an empty package number
                // into "1".
                har.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
                har.setKoliAdi(txtKoliAdi.getText().toString());
                har.setRampaKodu(txtRampaKodu.getText().toString());
                har.setOkutulanBarkod(txtBarkod.getText().toString());
                // For a barcode that ws.Uniqueetiketmi accepts, the barcode text itself is stored
                // as an integer. Such a barcode must therefore fit in an int, or Integer.valueOf
                // throws.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()))
                    har.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                else
                    har.setBarkodTek(0);

                // hash is generated per line and passed both to the generic save of non-stock
                // tables and to the address placement call.
                String hash= UUID.randomUUID().toString();
                // sonuc starts as three empty strings. For tables other than STOK_HAREKETLERI it
                // is never reassigned, so its first element stays "" there.
                String[] sonuc = {"", "", ""};
                boolean bolean;
                // STOK_HAREKETLERI saves directly when webApiAktif is "0" and through the V3 API
                // otherwise, returning a string array whose first element is "-1" on failure.
                // bolean is then fixed at false. Every other table uses the generic save and
                // reports only a boolean.
                if(CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")) {
                    if (GlobalVariables.webApiAktif.equals("0")) {
                        sonuc = ws.AndroidStokHarKaydet(getContext(),har);
                    }
                    else{
                        sonuc = ws.AndroidStokHarKaydetHizliAPIV3(har);
                    }
                    bolean = false;
                }
                else {
                    if (GlobalVariables.webApiAktif.equals("0"))
                        bolean = ws.AndroidGenelKaydetme(getContext(), har, CarisizGenelEvrakActivity.TABLOADI, hash);
                    else
                        bolean = ws.AndroidGenelKaydetmeAPI(har, CarisizGenelEvrakActivity.TABLOADI, hash);


                }

                // Success is judged per route: for stock movements by whether sonuc's first
                // element is "-1", for other tables by bolean. The message, focus and form
                // clearing follow that result.
                if (CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")){
                    if (sonuc[0].equals("-1")){
                        Toast.makeText(getContext(), "Satır Kaydedilemedi", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                    else{
                        Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                }
                else{
                    if (!bolean ){
                        Toast.makeText(getContext(), "Satır Kaydedilemedi", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                    else{
                        Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                }

                //ADRES YERLEŞİM KAYIT
                if (GlobalVariables.webApiAktif.equals("0") && CarisizGenelEvrakActivity.ADRESHAREKETIVARMI && bolean && (! sonuc[0].equals("-1") || ! sonuc[0].equals(""))){
                    ws.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi,GlobalVariables.girisYapanKullaniciAdi,har.sth_evrakno_seri,har.sth_evrakno_sira,har.sth_tarih,"GETDATE()","GETDATE()",CarisizGenelEvrakActivity.islemYapilanDepoNo,har.sth_stok_kod,har.sth_parti_kodu,har.sth_lot_no,har.ChHar_SeriNo,har.sth_miktar,har.sth_satirno,hash,har.AdresKodu,har.OkutulanBarkod,har.MbtTakipNoAna,har.MbtTakipNoDetay,CarisizGenelEvrakActivity.evrakTipi,CarisizGenelEvrakActivity.girisCikisTipi,har.NormalIade,1,har.KoliNo,String.valueOf(har.BarkodTek),har.ProjeKodu,har.KoliAdi,har.RampaKodu);
                }



                // The success test is repeated here to either clear the form or make the add
                // button focusable. On success EvrakIslemSatirlariTemizle therefore runs a second
                // time, writing the same defaults again.
                if (!CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")){
                    if (bolean)
                        EvrakIslemSatirlariTemizle();
                    else
                        btnEvrakIslemEkle.setFocusable(true);
                }
                else{
                    if (!sonuc[0].equals("-1"))
                        EvrakIslemSatirlariTemizle();
                    else
                        btnEvrakIslemEkle.setFocusable(true);
                }

            }



            // Resets the line inputs to their start values: quantity "1", package "1", ramp "1",
            // lot "0", price, discounts and stock quantities "0", and the unit label placeholder.
            // Focus then goes to the address or the barcode, depending on the dynamic depot and
            // default address settings.
            private void EvrakIslemSatirlariTemizle() {
                txtBarkod.setText("");
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("BIRIM KODU");
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtUreticiKodu.setText("");
                txtAciklama.setText("");
                txtDepodakiMiktar.setText("0");
                txtDepodakiFiyati.setText("0");
                txtDepodakiPartiLotMiktar.setText("0");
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

                //Dinamik Depo Aktif mi?
                if (GlobalVariables.dinamikDepoAktif){
                    //Varsayılan Depo Adres Kodu Olsun mu?
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun){
                        txtAdresKodu.setText(String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo));

                        // The package name is restored to series plus sequence only in this
                        // branch. In the other branches it stays empty after the reset above.
                        txtKoliAdi.setText(CarisizGenelEvrakActivity.gelenEvrakSeri + String.valueOf(CarisizGenelEvrakActivity.gelenEvrakSira));


                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }

                    else{
                        // Without a default address, the address is emptied and focused, so the
                        // next line must start by entering an address.
                        txtAdresKodu.setText("");

                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                    }
                }
                else{
                    txtBarkod.setText("");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                }


                // The default address is written again whether the dynamic depot is active or not,
                // so it also applies when the last branch above left the address untouched.
                if (GlobalVariables.varsayilanAdresDepoNoOlsun){
                    txtAdresKodu.setText(String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo));
                }
            }

        });
        //----BİTTİ--------------------------------------------//


    }

    /**
     * Inflates the screen with attachToRoot false, because the fragment manager adds the returned
     * view to its container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_carisiz_genel_evrak_islem, container, false);

    }

    /**
     * Results from the four pickers fill their fields first. For barcode and stock picks the
     * lookup is started asynchronously, and requestFocus runs at once, before the lookup finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Barkod_request){
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener barkodokuma=()->SQLDenStokGetir("BARKOD");
            // This GeneralAsyncTaskVoid constructor is called without the title argument that the
            // key listeners pass.
            GeneralAsyncTaskVoid runner = new GeneralAsyncTaskVoid(getContext(), getActivity(), barkodokuma);
            runner.execute();
            txtMiktar.requestFocus();
        }
        else if(requestCode == Stok_request){
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener barkodokuma=()->SQLDenStokGetir("STOKKODU");
            GeneralAsyncTaskVoid runner = new GeneralAsyncTaskVoid(getContext(), getActivity(), barkodokuma);
            runner.execute();
            txtPartiKodu.requestFocus();
        }
        else if(requestCode == PartiLot_request){
            // The batch and lot picker returns two values, batch code as secilenkod1 and lot
            // number as secilenkod2. No stock lookup follows, so the displayed stock details stay
            // unchanged.
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        }
        else if(requestCode == Adres_request){
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }
        // Every result then goes through ZXing's parseActivityResult. It returns null for request
        // codes other than its own, so picker results skip the block below.
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A ZXing result with null contents means no barcode was read; the barcode field is
            // cleared so a stale code cannot be submitted.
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
                // The scanned text replaces the barcode and is looked up exactly as if it had been
                // typed and confirmed with Enter.
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();

                //Barkod okutulunca stok bulunur
                TaskListener stokgetir=()->SQLDenStokGetir("BARKOD");
                GeneralAsyncTaskVoid investment = new GeneralAsyncTaskVoid(getContext(), getActivity(), stokgetir);
                investment.execute();
            }
        }
    }

    /**
     * Doubles every single quote, so "A'B" becomes "A''B", and turns null into "". Callers place
     * the result inside '...' literals in concatenated SQL.
     */
    private static String sqlMetinDegeri(String deger) {
        return deger == null ? "" : deger.replace("'", "''");
    }

    /**
     * Queues one label request as an MBTETIKETLER row built from the current stock, batch, lot,
     * barcode, quantity, printer and template. It reports the outcome in a Toast and in both
     * message labels, and returns whether Insert succeeded.
     */
    private boolean SqlDenEtiketEkle() {
        // The label series is the prefix plus the terminal number; the next sequence is looked up
        // for that series.
        String mbt_EvrakSeri = GlobalVariables.kullanilacakEvrakSeriEk+GlobalVariables.terminalNumarasi;
        Integer mbt_EvrakSira=SQLConnectionHelper.getInstance().SonEtiketSira(mbt_EvrakSeri);
        // A single timestamp feeds the date, creation time and update time, so all three are
        // identical for each label.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        Date mbt_Tarih = date;
        Date mbt_KayitZamani = date;
        Date mbt_GuncellemeZamani = date;

        MBTETIKETLER mbtetiketler=new MBTETIKETLER();
        mbtetiketler.setEVRAKSERI(mbt_EvrakSeri);
        mbtetiketler.setEVRAKSIRA(mbt_EvrakSira);
        // The terminal number is parsed as an integer here, although it is also concatenated as
        // text into the series.
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiketler.setTARIH(mbt_Tarih);
        mbtetiketler.setKAYITZAMANI(mbt_KayitZamani);
        mbtetiketler.setGUNCELLEMEZAMANI(mbt_GuncellemeZamani);
        mbtetiketler.setDEPONO(CarisizGenelEvrakActivity.islemYapilanDepoNo);
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setPARTIKODU(String.valueOf(txtPartiKodu.getText().toString()));
        // The lot text must parse as an integer; the form keeps it at "0" when no lot applies.
        mbtetiketler.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiketler.setSERINUMARASI("");
        // Both spinners must have a selected item, which requires that their queries in
        // onViewCreated returned at least one row.
        mbtetiketler.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setMIKTAR(1);
        // A decimal quantity such as a scale weight is rounded up to whole labels.
        mbtetiketler.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setBIRIMKODU((String) txtBirimKodu.getText());
        mbtetiketler.setOKUTULANBARKOD(txtBarkod.getText().toString());
        mbtetiketler.setACIKLAMA1("");
        mbtetiketler.setACIKLAMA2("");
        mbtetiketler.setACIKLAMA3("ANDROID");
        mbtetiketler.setAKTIF(1);
        mbtetiketler.setULKEADI("");
        // The inner package count uses the same rounding as the label count: "2,3" becomes 2.3 and
        // then 3.
        mbtetiketler.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setSKT("1900-01-01 00:00:00");
        mbtetiketler.setBARKODTEK(txtBarkod.getText().toString());
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);
        // The value returned by Insert alone decides the message shown and the return value; no
        // other state changes on failure.
        boolean ekle = mbtetiketler.Insert(mbtetiketler);
        if (ekle){
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");

        }
        else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return ekle;
    }

    /**
     * Fills the printer spinner with printers whose TIPI contains ETIKET in the current depot,
     * ordered by SIRANO. Because grouping is on both YAZICI and SIRANO, a printer listed with two
     * SIRANO values appears twice.
     */
    private void YazicilarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            String varsayilanDeponumarasi = String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo);
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);


            ResultSet rs = st.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + varsayilanDeponumarasi + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> listYaziciAdlari = new ArrayList<>();

            while (rs.next()) {
                listYaziciAdlari.add(rs.getString("YAZICI"));
            }
            rs.close();
            st.close();
            ArrayAdapter<String> yaziciAdlari = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listYaziciAdlari);
            cmbYazicilarEvrakIslem.setAdapter(yaziciAdlari);
        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            // The connection is closed through the helper's static closeConnection, not through
            // the local reference, on success and on failure alike.
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the template spinner with STOK templates ordered by file name. The ".repx" extension
     * is removed for display, so "A.repx" shows as "A", and SqlDenEtiketEkle stores that shortened
     * name.
     */
    private void SablonlarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);

            ResultSet rs = st.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI ='STOK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> listSablonAdlari = new ArrayList<>();

            while (rs.next()) {
                listSablonAdlari.add(rs.getString("DOSYAADI").replace(".repx", ""));
            }
            rs.close();
            st.close();
            ArrayAdapter<String> yaziciAdlari = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listSablonAdlari);
            cmbSablonlarEvrakIslem.setAdapter(yaziciAdlari);
        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }




    /**
     * Lists depots for cmbDepolarEvrakIslem, restricted by the user's depot limits for SAYIM. Each
     * item is "dep_no;dep_adi".
     */
    private void DepolarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);


            String depokisit = "";
            String depoKod = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());
            if (!depoKod.equals("")){
                // The limit string is turned into an IN list by replacing '*' with a quote and '.'
                // with a comma. For example "*1*.*2*" becomes "'1','2'" and then " and dep_no IN
                // ('1','2')". An empty limit adds no condition.
                depoKod = depoKod.replace("*", "'").replace(".", ",");
                depoKod = " and dep_no IN (" + depoKod + ")";
            } else
                depoKod = depokisit;

            ResultSet rs = st.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 " + depoKod + " order by dep_no ASC");
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            ArrayList<String> listDepolarEvrakIslem = new ArrayList<>();

            while (rs.next()) {
                listDepolarEvrakIslem.add(rs.getString("dep_no") + ";" + rs.getString("dep_adi"));
            }
            rs.close();
            st.close();

            ArrayAdapter<String> depolar = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listDepolarEvrakIslem);
            cmbDepolarEvrakIslem.setAdapter(depolar);
        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Looks up the stock by barcode or by stock code and copies the first matching row into the
     * form, setting sto_detay_takip and enabling or locking the batch inputs. The returned flag
     * stays false on every path, so callers rely on the field updates, not on the result.
     */
    private Boolean SQLDenStokGetir(String kontrolTipi) {
        Connection connection = null;
        boolean ekle=false;
        try {
            //Barkod mu Stok kodu mu
            if (kontrolTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("")){
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor( getContext(),R.color.input_error_bg));
                return ekle;
            }
            else
                txtBarkod.setBackgroundColor(ContextCompat.getColor( getContext(),R.color.input_normal_bg));

            if (kontrolTipi.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")){
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor( getContext(),R.color.input_error_bg));
                return ekle;
            }
            else
                txtStokKodu.setBackgroundColor(ContextCompat.getColor( getContext(),R.color.input_normal_bg));

            connection = SQLConnectionHelper.getConnection();

            //Terazi Barkodu Ayarı Varsa
            if (kontrolTipi.equals("BARKOD") && !txtBarkod.getText().toString().equals("") && GlobalVariables.teraziBarkoduUygulamasiVarmi){
                String barkodesyastokmiktari;
                barkodesyastokmiktari=txtBarkod.getText().toString();

                if (barkodesyastokmiktari.substring(0,2).equals("20") ||
                        barkodesyastokmiktari.substring(0,2).equals("21") ||
                        barkodesyastokmiktari.substring(0,2).equals("22") ||
                        barkodesyastokmiktari.substring(0,2).equals("23") ||
                        barkodesyastokmiktari.substring(0,2).equals("24") ||
                        barkodesyastokmiktari.substring(0,2).equals("25") ||
                        barkodesyastokmiktari.substring(0,2).equals("26") ||
                        barkodesyastokmiktari.substring(0,2).equals("27") ||
                        barkodesyastokmiktari.substring(0,2).equals("28") ||
                        barkodesyastokmiktari.substring(0,2).equals("29"))
                    if (barkodesyastokmiktari.length()==13){
                        String Barkod=barkodesyastokmiktari.substring(0,7);
                        // Example: "2012345012505" gives barcode "2012345", and "01250" divided by
                        // 1000 gives a quantity of 1.25.
                        double Miktar=Double.parseDouble(barkodesyastokmiktari.substring(7,12))/1000;

                        // String.format uses the default locale and may therefore write "1,250".
                        // SatirEkle turns the comma back into a dot before parsing.
                        txtMiktar.setText(String.format("%.3f", Miktar));
                        txtBarkod.setText(Barkod);
                        kontrolTipi="BARKOD";
                    }
            }

            String varsayilanDeponumarasi = String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo);


            String executeSQL="";
            String arananDeger="";
            // The stock-code query supplies bar_partikodu as '', bar_lotno as 0 and a parti-lot
            // quantity of 0 as literal columns. The same getString calls below therefore work for
            // both queries.
            if (kontrolTipi.equals("STOKKODU")){
                executeSQL="SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+varsayilanDeponumarasi+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+varsayilanDeponumarasi+",1) As Fiyati,0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                arananDeger=txtStokKodu.getText().toString();
            }
            else{
                // The barcode query joins BARKOD_TANIMLARI to STOKLAR and also reads the quantity
                // for the barcode's own batch and lot. If several rows match, only the first is
                // used.
                executeSQL="SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+varsayilanDeponumarasi+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+varsayilanDeponumarasi+",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+varsayilanDeponumarasi+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
                arananDeger=txtBarkod.getText().toString();
            }
            // The searched value is bound as a parameter, while the depot number is concatenated
            // into the function calls as text.
            PreparedStatement st = connection.prepareStatement(executeSQL);
            st.setQueryTimeout(30);
            st.setString(1, arananDeger);
            ResultSet rs = st.executeQuery();
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            // Batch and lot start disabled on every lookup; only the found-row branch re-enables
            // them for tracking types 1 and 2.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            if (rs.next()) {
                txtIslemMesaji.setText(kontrolTipi+" : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(kontrolTipi+" : Stok bulundu devam edebilirsiniz.");

                this.sto_detay_takip=rs.getInt("sto_detay_takip");

                txtStokKodu.setText(rs.getString ("sto_kod"));

                // For tracked stock the barcode's batch and lot are copied in. A barcode that
                // carries a batch locks both fields even for types 1 and 2. Under "G", with
                // OTOMATIKPARTILOTPARAMETRESI set and no batch, the document date becomes the
                // batch with lot "0", which SatirEkle raises to "1".
                if (rs.getInt ("sto_detay_takip")>0){
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));

                    if (rs.getInt("sto_detay_takip")==1 || rs.getInt ("sto_detay_takip")==2){
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    if (!rs.getString("bar_partikodu").equals("") && kontrolTipi.equals("BARKOD")){
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                    //DEFAULT PARTI LOT GİRİŞTE: parti kodu bossa evrak tarihi yazilir
                    if (CarisizGenelEvrakActivity.girisCikisTipi=="G" && !GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("") && txtPartiKodu.getText().toString().equals("")){
                        txtPartiKodu.setText(CarisizGenelEvrakActivity.evraktarihi);
                        txtLotNo.setText("0");
                    }
                }
                else{
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }


                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(rs.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Stock quantities are shown as the value, a hyphen and the unit. For example, 12
                // in stock with unit "KG" shows "12-KG".
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(rs.getString("Fiyati"));
                // The tax rate comes from fn_VergiYuzde of the stock's sto_toptan_vergi and
                // overwrites whatever was typed in the tax field.
                txtKDV.setText(rs.getString("KdvOrani"));


                //Unique etiket ise miktar etiketteki miktara getirilir

                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && kontrolTipi.equals("BARKOD")){
                    double adrestekimiktar=0;
                    if (GlobalVariables.dinamikDepoAktif)
                        adrestekimiktar=ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                    else
                        adrestekimiktar=ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(),CarisizGenelEvrakActivity.islemYapilanDepoNo);

                    // Only a positive label quantity replaces the typed quantity; 0 leaves it as
                    // it was.
                    if (adrestekimiktar>0){
                        txtMiktar.setText(String.valueOf(adrestekimiktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }



            } else {
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");

                // When nothing is found, sto_detay_takip is reset to 0 and all stock fields are
                // cleared. SatirEkle's StokKoduVarmi check then blocks a save until a stock is
                // found.
                this.sto_detay_takip = 0;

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

                // A failed lookup also resets package number and ramp to "1", the same defaults
                // that EvrakIslemSatirlariTemizle writes.
                txtKoliNo.setText("1");
                txtRampaKodu.setText("1");

            }
            rs.close();
            st.close();

        } catch (Exception ex) {
            // Every exception, including SQL, substring and parsing errors, is only logged. Fields
            // already changed before the exception keep their new values.
            Log.e("SQLDenStokGetir", "Error: " + ex.getMessage());

        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return ekle;
    }





    /**
     * Starts BarkodtanStokGetir, a barcode lookup through WSOtomasyon rather than through the SQL
     * path of SQLDenStokGetir.
     */
    private void BarkodGetir() {
        new BarkodtanStokGetir().execute();
    }

    /**
     * Shows a non-cancellable progress dialog while WSOtomasyon.BarkodtanStokGetir looks up the
     * current barcode for the current depot. A result with a non-null stock code fills stock code
     * and name and makes the task return true.
     */
    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean> {

        ProgressDialog dialog=null;

        @Override
        protected void onPreExecute() {
            dialog= new ProgressDialog(getContext());
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Stoklar stoklar;
            WSOtomasyon wsOtomasyon=  new WSOtomasyon();
            Boolean basarili=false;
            stoklar=wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(CarisizGenelEvrakActivity.islemYapilanDepoNo));

            if (stoklar.getStokKodu() !=null){
                basarili=true;

                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
            }
            else{
                Toast.makeText(getContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }
            return basarili;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * The dialog is dismissed whatever the result, so the screen is unblocked even when no
         * stock was found.
         */
        @Override
        protected void onPostExecute(Boolean aVoid) {
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Shows a non-cancellable dialog while it tests the database connection, then reports through
     * onProgressUpdate. doInBackground returns null on every path, so onPostExecute only dismisses
     * the dialog.
     */
    class Ekle extends AsyncTask<Void,Integer,Boolean> {

        ProgressDialog dialog=null;

        @Override
        protected void onPreExecute() {
            dialog= new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean bolean=false;
            try {
                SQLConnectionHelper.getConnection();
                SQLConnectionHelper sqlConnectionHelper=SQLConnectionHelper.getInstance();
                bolean = sqlConnectionHelper.testConnection();
                if (!bolean){
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                }
                else
                {
                    SQLConnectionHelper.getConnection();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the connection test succeeds or throws; the failed-test branch returns
            // first. The value 1 shows as "1 kaydedildi" in onProgressUpdate.
            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The Toast text is the first progress value followed by " kaydedildi", shown on the
            // thread that AsyncTask uses for progress updates.
            Toast.makeText(getContext(), values[0] + " kaydedildi", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aVoid) {
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
