/*
 * Runs the line-entry screen for a document whose keys (series, sequence, type, kind, table name,
 * depot, customer) live in static fields of CariliGenelEvrakActivity. A stock is found by barcode,
 * stock code, lookup dialogs or a camera scan. SQLDenStokGetir fills the form and stores the
 * stock's detail-tracking mode in sto_detay_takip, which the quantity checks in SatirEkle later
 * read, so a stock should be loaded before a line is added. SatirEkle runs a long chain of checks,
 * each ending with a toast and red text in both message views, then builds a StokHar. It saves
 * that line to STOK_HAREKETLERI or to the table named by TABLOADI, by direct SQL or by web API
 * depending on GlobalVariables.webApiAktif. Label printing inserts an MBTETIKETLER row using the
 * printer and template spinners filled when the view is created.
 */
package com.milavo.mikroandroid;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.UUID;

/**
 * The fragment keeps little state of its own besides view references, sto_detay_takip and the
 * header object. Document keys, direction (girisCikisTipi "G" or "C"), depot number and feature
 * flags are read from CariliGenelEvrakActivity's static fields, so that activity must set them
 * before this view is created and must not change them between lookup and save.
 */
public class CariliGenelEvrakIslemFragment extends Fragment {
    /**
     * Input fields bound in onViewCreated. SatirEkle parses txtMiktar, txtFiyat, txtKDV,
     * txtIskonto1 to txtIskonto6, txtLotNo and txtKoliNo as numbers. The empty-field defaults in
     * SatirEkle and the values written by EvrakIslemSatirlariTemizle keep them numeric between
     * lines.
     */
    EditText txtStokKodu, txtAdresKodu,txtBarkod,txtPartiKodu,txtLotNo,txtMiktar,txtRampaKodu,txtKoliNo,
            txtKoliAdi,txtFiyat,txtIskonto1,txtIskonto2,txtIskonto3,txtIskonto4,txtIskonto5,txtIskonto6,txtKDV,txtAciklama;
    /**
     * Read-only stock details filled by SQLDenStokGetir or the long-press stock dialog.
     * txtIslemMesaji and txtIslemMesaji2 receive the same status text and color on each message,
     * so a change to one message should be made to both.
     */
    TextView txtUreticiKodu,txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtBirimKodu,txtDepodakiMiktar,
            txtDepodakiPartiLotMiktar, txtDepodakiFiyati,
            txtIslemMesaji,txtIslemMesaji2,lblEvrakIslemAdresKodu,
            lblEvrakIslemRampaKodu,lblEvrakIslemPartiKodu,lblEvrakIslemLotNo,lblEvrakIslemPartiLotMiktar;

    /**
     * Icons that open CustomDialogActivity lookups or the depot view. Each lookup returns through
     * onActivityResult under its own request code below.
     */
    ImageView imgBarkodBul,imgStokBul,imgAdresBul,imgPartiKoduBul,imgLotNoBul,imgStokNerede;
    Button btnEvrakIslemEkle,btnEtiketYazdir,btnBarkodOkuyucuAc;
    /**
     * The template and printer spinners are filled by SablonlarEvrakIslem and YazicilarEvrakIslem
     * from the database. SqlDenEtiketEkle reads their selected items as the template and printer
     * names of a label.
     */
    Spinner cmbSablonlarEvrakIslem, cmbYazicilarEvrakIslem,cmbDepolarEvrakIslem;

    /**
     * Request codes for the CustomDialogActivity lookups. onActivityResult branches on them, and
     * the same callback also hands every result to IntentIntegrator.parseActivityResult. The codes
     * must therefore stay distinct from each other and from the code the scanner library uses.
     */
    static final int Barkod_request=1;
    static final int Stok_request=2;
    static final int PartiLot_request=3;
    static final int Adres_request=4;
    /**
     * arrayListStokKodu holds the rows MikroRehberGenel returns for the long-press stock dialog.
     * Each row is later split on ';' into code, name and unit.
     */
    ArrayList<String> arrayListPartiKodu;
    ArrayList<String> arrayListStokKodu;
    ArrayList<String> arrayListAdresKodu;
    ArrayList<String> arrayListBarkod;
    /**
     * dialogStokKodu is created anew on each long press on the stock name and is dismissed when a
     * row is tapped.
     */
    Dialog dialogAdresKodu,dialogPartiKodu, dialogStokKodu, dialogBarkod;

    //Variables
   Integer sto_detay_takip=0;

    /**
     * Single MikroIslemleri instance used for the lookups and checks in this fragment. The
     * long-press dialog instead creates fresh instances for its two scalar reads.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Header data of the current document, reloaded in onViewCreated from the activity's document
     * keys and TABLOADI.
     */
    StokHarUstBilgiler stokHarUstBilgiler= new StokHarUstBilgiler();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //region
        txtIslemMesaji= view.findViewById(R.id.txtEvrakIslemStokMesajCariliGenelEvrak);
        txtIslemMesaji2= view.findViewById(R.id.txtEvrakIslemStokMesajCariliGenelEvrak2);
        txtBarkod=(EditText) view.findViewById(R.id.txtEvrakIslemBarkodCariliGenelEvrak);
        txtStokKodu=(EditText) view.findViewById(R.id.txtEvrakIslemStokKoduCariliGenelEvrak);
        txtAdresKodu=(EditText) view.findViewById(R.id.txtEvrakIslemAdresKoduCariliGenelEvrak);
        txtPartiKodu=(EditText) view.findViewById(R.id.txtEvrakIslemPartiKoduCariliGenelEvrak);
        txtUreticiKodu=(TextView) view.findViewById(R.id.txtEvrakIslemUreticiKoduCariliGenelEvrak);
        txtLotNo=(EditText) view.findViewById(R.id.txtEvrakIslemLotNoCariliGenelEvrak);
        txtStokAdi=(TextView) view.findViewById(R.id.txtEvrakIslemStokAdiCariliGenelEvrak);
        txtStokKisaAdi=(TextView) view.findViewById(R.id.txtEvrakIslemStokKisaIsmiCariliGenelEvrak);
        txtStokYabanciAdi=(TextView) view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiCariliGenelEvrak);
        txtAciklama=(EditText) view.findViewById(R.id.txtEvrakIslemAciklamaCariliGenelEvrak);
        txtBirimKodu=(TextView) view.findViewById(R.id.txtEvrakIslemBirimKoduCariliGenelEvrak);
        txtDepodakiMiktar=(TextView) view.findViewById(R.id.txtEvrakIslemDepodakiMiktarCariliGenelEvrak);
        txtDepodakiPartiLotMiktar=(TextView) view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariCariliGenelEvrak);
        txtDepodakiFiyati=(TextView) view.findViewById(R.id.txtEvrakIslemDepoFiyatiCariliGenelEvrak);

        //sablon & Yazici
        cmbSablonlarEvrakIslem=(Spinner) view.findViewById(R.id.cmbEvrakIslemSablonlarCariliGenelEvrak);
        cmbYazicilarEvrakIslem=(Spinner) view.findViewById(R.id.cmbEvrakIslemYazicilarCariliGenelEvrak);

        //Koli
        txtKoliNo= view.findViewById(R.id.txtEvrakIslemKoliNoCariliGenelEvrak);
        txtKoliAdi= view.findViewById(R.id.txtEvrakIslemKoliAdiCariliGenelEvrak);
        txtRampaKodu= view.findViewById(R.id.txtEvrakIslemRampaKoduCariliGenelEvrak);
        txtMiktar=(EditText) view.findViewById(R.id.txtEvrakIslemMiktarCariliGenelEvrak);
        txtFiyat=(EditText) view.findViewById(R.id.txtEvrakIslemFiyatCariliGenelEvrak);
        txtKDV=(EditText) view.findViewById(R.id.txtEvrakIslemKDVCariliGenelEvrak);
        txtIskonto1=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto1CariliGenelEvrak);
        txtIskonto2=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto2CariliGenelEvrak);
        txtIskonto3=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto3CariliGenelEvrak);
        txtIskonto4=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto4CariliGenelEvrak);
        txtIskonto5=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto5CariliGenelEvrak);
        txtIskonto6=(EditText) view.findViewById(R.id.txtEvrakIslemIskonto6CariliGenelEvrak);


        //Butonlar
        btnEtiketYazdir=(Button) view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirCariliGenelEvrak);
        btnBarkodOkuyucuAc=(Button) view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuCariliGenelEvrak);
        btnEvrakIslemEkle=(Button) view.findViewById(R.id.btnEvrakIslemEkleCariliGenelEvrak);

        imgAdresBul=(ImageView) view.findViewById(R.id.imgAdresBulCariliGenelEvrak);
        imgBarkodBul=(ImageView) view.findViewById(R.id.imgBarkodBulCariliGenelEvrak);
        imgStokBul=(ImageView)view.findViewById(R.id.imgStokBul);
        imgPartiKoduBul=(ImageView)view.findViewById(R.id.imgPartiKoduBulCariliGenelEvrak);
        imgLotNoBul=(ImageView)view.findViewById(R.id.imgLotNoBulCariliGenelEvrak);

        imgStokNerede=(ImageView)view.findViewById(R.id.imgNeredeCariliGenelEvrak);
        lblEvrakIslemAdresKodu=(TextView) view.findViewById(R.id.lblEvrakIslemAdresKoduCariliGenelEvrak);
        lblEvrakIslemRampaKodu=(TextView) view.findViewById(R.id.lblEvrakIslemRampaKoduCariliGenelEvrak);
        lblEvrakIslemPartiKodu=(TextView) view.findViewById(R.id.lblEvrakIslemPartiLotKoduCariliGenelEvrak);
        lblEvrakIslemLotNo=(TextView) view.findViewById(R.id.lblEvrakIslemLotNoCariliGenelEvrak);
        lblEvrakIslemPartiLotMiktar=(TextView) view.findViewById(R.id.lblEvrakIslemDepoPartiLotMiktariCariliGenelEvrak);
        //Edittext Hide
        if (CariliGenelEvrakActivity.ADRESHAREKETIVARMI== false)
        {
            txtAdresKodu.setVisibility(View.INVISIBLE);
            txtRampaKodu.setVisibility(View.INVISIBLE);
            txtKoliAdi.setVisibility(View.INVISIBLE);
            txtKoliNo.setVisibility(View.INVISIBLE);
            imgAdresBul.setVisibility(View.INVISIBLE);
            lblEvrakIslemAdresKodu.setVisibility(View.INVISIBLE);
            lblEvrakIslemRampaKodu.setVisibility(View.INVISIBLE);

        }
        // Parti and lot inputs are hidden when the document does not track stock details.
        // SatirEkle still parses txtLotNo with Integer.parseInt for every line, so the field has
        // to keep its numeric default ("0" after a clear).
        if (CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI==false)
        {
            txtPartiKodu.setVisibility(View.INVISIBLE);
            txtLotNo.setVisibility(View.INVISIBLE);
            imgPartiKoduBul.setVisibility(View.INVISIBLE);
            imgLotNoBul.setVisibility(View.INVISIBLE);
            lblEvrakIslemPartiKodu.setVisibility(View.INVISIBLE);
            lblEvrakIslemLotNo.setVisibility(View.INVISIBLE);
            lblEvrakIslemPartiLotMiktar.setVisibility(View.INVISIBLE);


        }
        //endregion


        //region Yazıcı & Şablonlar
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();

        //endregion


        //region Rampa & Adres & Koli
        if (GlobalVariables.varsayilanAdresDepoNoOlsun){txtAdresKodu.setText(String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo));}
        // The koli name is the series followed by the sequence, so series "A" with sequence 15
        // gives "A15". EvrakIslemSatirlariTemizle clears it and rebuilds it the same way only when
        // dinamikDepoAktif and varsayilanAdresDepoNoOlsun are both set.
        txtKoliAdi.setText(CariliGenelEvrakActivity.gelenEvrakSeri+ String.valueOf(CariliGenelEvrakActivity.gelenEvrakSira));
        // Loads the document header using the same key set (series, sequence, evraktip, tip, cins,
        // normal/iade, table) that StokHareketSatirNoGenel later uses to number lines.
        stokHarUstBilgiler= ws.EvrakUstBilgilerGenel(CariliGenelEvrakActivity.gelenEvrakSeri,
                CariliGenelEvrakActivity.gelenEvrakSira,
                CariliGenelEvrakActivity.gelen_sth_evraktip,
                CariliGenelEvrakActivity.gelen_sth_tip,
                CariliGenelEvrakActivity.gelen_sth_cins,
                CariliGenelEvrakActivity.gelen_sth_normal_iade,
                CariliGenelEvrakActivity.TABLOADI);
        //endregion
        //region Listeners Hepsi Burada (Onclick)
        //region Dinamik Depoda Nerede
        imgStokNerede.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DinamikDepoActivity receives its inputs through static fields. They are set from
                // the current form values right before the activity starts, so it sees whatever is
                // typed at tap time, even if no lookup has run yet.
                DinamikDepoActivity.gelenDepoNo=String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu=txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu=txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu=txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo=txtLotNo.getText().toString();
                // The Intent copy constructor duplicates the inner explicit intent, so the started
                // activity is still DinamikDepoActivity.
                Intent intent=new Intent(new Intent(v.getContext(),DinamikDepoActivity.class));
                startActivity(intent);
            }});
        //endregion

        //region Adres Kodu QrScan  ( Adres Barkod Okutuğunda Çalışan Kod)
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter is handled. Reacting to the up event as well would run
                // the address query twice per keypress.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // A known address moves focus to the barcode field and returns true, which
                    // consumes Enter. An unknown address keeps focus on the address field with its
                    // text selected and falls through to return false, so Enter then gets its
                    // default handling.
                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),CariliGenelEvrakActivity.islemYapilanDepoNo)==true)
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                        // setFocusable(true) comes first because requestFocus does nothing on a
                        // view that is not focusable.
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
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.selectAll();
                    }
                }
                return false;
            }
        });
        //endregion

        //region TxtBarkod
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // The barcode lookup is handed to GeneralAsyncTaskVoid with the caption
                    // "Barkod Okuma". Enter is consumed at once by returning true, without waiting
                    // for the lookup to finish.
                    TaskListener taskListener = () -> {
                        SQLDenStokGetir("BARKOD");
                    };
                    GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener, "Barkod Okuma");
                    task.execute();
                    return true;
                }

                return false;
            }
        });
        // Selecting the whole text on focus gain and on focus loss lets the next typed or scanned
        // barcode replace the old value instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    ((EditText) v).selectAll(); // Select all text
                else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });
        //endregion

        //region TxtStokKodu
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter handling as the barcode field, but SQLDenStokGetir runs in "STOKKODU"
                // mode. In that mode the STOKLAR row is matched by sto_kod alone, with no barcode
                // join.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    TaskListener taskListener = () -> {
                        SQLDenStokGetir("STOKKODU");
                    };
                    GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener, "Stok Bulma");
                    task.execute();
                    return true;
                }
                return false;
            }
        });
        // Keeps the stock code selected on focus changes, so a new code overwrites the previous
        // one.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    ((EditText) v).selectAll(); // Select all text
                else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });
        //endregion

        //region Stok Kodu Efectli
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String[] kolonlar = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String stokAdiBuyuyenCektigi="",stokAdiBul = txtStokAdi.getText().toString();
                stokAdiBuyuyenCektigi="";
                if (stokAdiBul != "") {
                    // The search matches the shown text anywhere in the stock code or name,
                    // ordered by name. sqlMetin doubles single quotes so the text stays inside the
                    // LIKE literal; for example, 3'LU becomes 3''LU.
                    stokAdiBuyuyenCektigi = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM " +
                            "STOKLAR" + "  WITH (NOLOCK) " + " Where sto_kod LIKE '%" + sqlMetin(stokAdiBul)+ "%' "
                            + "or sto_isim LIKE '%" + sqlMetin(stokAdiBul) + "%' order by sto_isim asc";
                } else {
                    stokAdiBuyuyenCektigi = "SELECT sto_kod,sto_isim FROM " + "STOKLAR  " +
                            " WITH (NOLOCK) " +"order by sto_isim asc";
                }
                // MikroRehberGenel runs the built query with the three column names and returns
                // the rows the adapter shows. Item clicks expect each row as code;name;unit.
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(), kolonlar, stokAdiBuyuyenCektigi);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The dialog is sized in fixed pixels, 900 by 1100. The transparent window
                // background lets the layout's own background show.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editText=dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView=dialogStokKodu.findViewById(R.id.list_view_stok);
                ArrayAdapter<String> adapter=new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,arrayListStokKodu);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // ArrayAdapter's built-in filter keeps rows whose text, or any
                        // space-separated word in it, starts with the typed text. It filters only
                        // the rows already loaded, with no new query.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows without a ';' are ignored and the dialog simply closes. Rows with
                        // one are split into index 0 code, 1 name and 2 unit.
                        String secilen = adapter.getItem(position).toString();
                        if (secilen != null) {
                            if (secilen.contains(";")) {

                                // The barcode field is cleared because SatirEkle saves txtBarkod
                                // as the scanned barcode and tests it as a unique label. A barcode
                                // left over from an earlier stock would go out with this line.
                                if (txtBarkod.getText().toString()!="")
                                {
                                    txtBarkod.setText("");
                                }
                                txtStokKodu.setText(secilen.split(";")[0]);
                                txtStokAdi.setText(secilen.split(";")[1]);
                                txtBirimKodu.setText(secilen.split(";")[2]);
                                //Depodaki Miktarı Çekmek İçin
                                String depodakiMiktari = new MikroIslemleri(). TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod," + CariliGenelEvrakActivity.islemYapilanDepoNo + ",GETDATE())","sonuc","0",
                                        "STOKLAR"," WHERE sto_kod='" + sqlMetin(txtStokKodu.getText().toString()) + "'","");
                                txtDepodakiMiktar.setText(depodakiMiktari);

                                // No parti is chosen on this path, so the parti/lot quantity
                                // display is reset to 0.
                                txtDepodakiPartiLotMiktar.setText(String.valueOf(0));
                                //Fiyat Getir
                                String fiyati = new MikroIslemleri(). TablodanKolonOku(getContext(),"dbo.fn_StokSatisFiyati(sto_kod,"+1+","+CariliGenelEvrakActivity.
                                                islemYapilanDepoNo+","+1+")","sonuc","0","STOKLAR"," WHERE sto_kod="+"'" +
                                                sqlMetin(txtStokKodu.getText().toString()) +"'"
                                        ,"");
                                txtDepodakiFiyati.setText(fiyati);

                            }
                        }
                        dialogStokKodu.dismiss();
                    }
                });

                // Returning false leaves the long press unconsumed. No click listener is set on
                // txtStokAdi in this fragment, so nothing else reacts to it.
                return false;
            }
        });
        //endregion

        //region BarkodImage
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CustomDialogActivity builds its list from these extras: four columns, a table
                // list, a WHERE clause, an ORDER BY column, a title and four labels. Here barcode
                // rows are joined to STOKLAR through bar_stokkodu=sto_kod. The chosen barcode
                // comes back as "secilenkod1".
                Intent customDialogIntent = new Intent(getContext(), CustomDialogActivity.class);
                customDialogIntent.
                        putExtra("kolon1", "bar_kodu").
                        putExtra("kolon2", "sto_isim").
                        putExtra("kolon3", "bar_stokkodu").
                        putExtra("kolon4", "sto_birim1_ad").
                        putExtra("TabloAdi", "BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR").
                        putExtra("sqlWherecumlesi", " where bar_stokkodu=sto_kod").
                        putExtra("orderByAscKolonu", "bar_kodu").
                        putExtra("rehberBaslik", "Barkod Seçimi").
                        putExtra("label1", "Barkodu:").
                        putExtra("label2", "Stok Adı:").
                        putExtra("label3", "Stok Kodu:").
                        putExtra("label4", "Birimi:").
                        putExtra("acilistaTumKayitlargelsinmi", "0")
                ;
                startActivityForResult(customDialogIntent, Barkod_request);
            }
        });

        //endregion

        //region StokImage
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // " where 1=1" gives the stock lookup no filter. The dialog is told not to load
                // every row on opening. The chosen sto_kod returns as "secilenkod1".
                Intent customDialogIntent = new Intent(getContext(), CustomDialogActivity.class);
                customDialogIntent.
                        putExtra("kolon1", "sto_kod").
                        putExtra("kolon2", "sto_isim").
                        putExtra("kolon3", "sto_kisa_ismi").
                        putExtra("kolon4", "sto_birim1_ad").
                        putExtra("TabloAdi", "STOKLAR").
                        putExtra("sqlWherecumlesi", " where 1=1").
                        putExtra("orderByAscKolonu", "sto_isim").
                        putExtra("rehberBaslik", "Stok Seçimi").
                        putExtra("label1", "Stok Kodu:").
                        putExtra("label2", "Stok Adı:").
                        putExtra("label3", "Kısa Adı:").
                        putExtra("label4", "Birimi:").
                        putExtra("acilistaTumKayitlargelsinmi", "0")
                ;
                startActivityForResult(customDialogIntent, Stok_request);
            }
        });

        //endregion

        //region AdresBulImage
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent customDialogIntent = new Intent(getContext(), CustomDialogActivity.class);
                // Address rows are limited to the working depot. The literal '' columns fill the
                // two unused column slots with empty values, matching the empty labels.
                customDialogIntent.
                        putExtra("kolon1", "ADRESKODU").
                        putExtra("kolon2", "BOLGEKODU").
                        putExtra("kolon3", "''").
                        putExtra("kolon4", "''").
                        putExtra("TabloAdi", "MBTADRESKODLARI").
                        putExtra("sqlWherecumlesi", " where DEPONO='" + CariliGenelEvrakActivity.islemYapilanDepoNo + "'").
                        putExtra("orderByAscKolonu", "ADRESKODU").
                        putExtra("rehberBaslik", "Adres Seçimi").
                        putExtra("label1", "Adres Kodu:").
                        putExtra("label2", "Bölge Kodu:").
                        putExtra("label3", "").
                        putExtra("label4", "").
                        putExtra("acilistaTumKayitlargelsinmi", "0")
                ;
                startActivityForResult(customDialogIntent, Adres_request);
            }
        });

        //endregion

        //region PartiBulImage
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent customDialogIntent = new Intent(getContext(), CustomDialogActivity.class);
                // Parti/lot rows are limited to the stock code currently in txtStokKodu, quoted
                // with sqlMetin. With an empty stock code, the filter matches only rows with an
                // empty pl_stokkodu. The parti comes back as "secilenkod1" and the lot as
                // "secilenkod2".
                customDialogIntent.
                        putExtra("kolon1", "pl_partikodu").
                        putExtra("kolon2", "pl_lotno").
                        putExtra("kolon3", "pl_aciklama").
                        putExtra("kolon4", "pl_son_kullanim_tar").
                        putExtra("TabloAdi", "PARTILOT").
                        putExtra("sqlWherecumlesi", " where pl_stokkodu='" + sqlMetin(txtStokKodu.getText().toString()) + "'").
                        putExtra("orderByAscKolonu", "pl_partikodu").
                        putExtra("rehberBaslik", "Parti Lot Seçimi").
                        putExtra("label1", "Parti Kodu:").
                        putExtra("label2", "Lot No:").
                        putExtra("label3", "AÇıklama:").
                        putExtra("label4", "SKT:").
                        putExtra("acilistaTumKayitlargelsinmi", "0")
                ;
                startActivityForResult(customDialogIntent, PartiLot_request);
            }
        });
        //endregion

        //region Etiket Ekle
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label needs a stock. An empty code and a code unknown to StokKoduVarmi get the
                // same message, and focus returns to the barcode field.
                if (txtStokKodu.getText().toString().equals("")==true)
                {
                    // The literal duration 1 equals Toast.LENGTH_LONG. The other toasts in this
                    // file that pass 1 show for the long duration too.
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }

                if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) == false) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                // The MBTETIKETLER insert runs through GeneralAsyncTaskVoid only after both stock
                // checks pass. The boolean SqlDenEtiketEkle returns is not used here.
                TaskListener taskListener = () -> {
                    SqlDenEtiketEkle();
                };
                GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener, "Sqlden Etiket Ekle");
                task.execute();
            }
        });
        //endregion

        //region Barkod Scanner
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Zxing
                IntentIntegrator intentIntegrator=new IntentIntegrator(getActivity());
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.setPrompt("Barkod Oku");
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setBarcodeImageEnabled(false);
                intentIntegrator.initiateScan();

            }
        });
        //endregion

        //region Evrak İşlem Ekle
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SatirEkle is run through GeneralAsyncTaskVoid with the caption "Satır Ekle". It
                // reads and writes many views, so the form should not be edited while it runs.
                TaskListener taskListener = () -> {
                    SatirEkle();
                };
                GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener, "Satır Ekle");
                task.execute();

            }
            //Methods
            private void SatirEkle() {
                //Evrak kilit sorgusu
                String sqlcumlecigi="";
                if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")==true)
                {
                    // For STOK_HAREKETLERI the row is also narrowed by tip, cins, evraktip and
                    // normal/iade. For example, series A with sequence 5 gives ...WHERE
                    // sth_evrakno_seri='A' AND sth_evrakno_sira=5 AND sth_tip=..., and TOP 1
                    // returns at most one lock flag.
                    sqlcumlecigi="SELECT TOP 1 sth_kilitli AS SONUC FROM " +
                            CariliGenelEvrakActivity.TABLOADI + " WITH (NOLOCK) WHERE sth_evrakno_seri='" +
                            CariliGenelEvrakActivity.gelenEvrakSeri + "' AND sth_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira +
                            " AND sth_tip=" + CariliGenelEvrakActivity.gelen_sth_tip+" AND sth_cins=" + CariliGenelEvrakActivity.gelen_sth_cins +
                            " AND sth_evraktip=" + CariliGenelEvrakActivity.gelen_sth_evraktip+" AND sth_normal_iade=" + CariliGenelEvrakActivity.gelen_sth_normal_iade +
                            "";
                }
                else if (CariliGenelEvrakActivity.TABLOADI.equals("SIPARISLER")==true)
                {
                    // Order documents are matched by the sip_ tip and cins values the activity
                    // holds for orders, not by the sth_ values.
                    sqlcumlecigi=
                            "SELECT TOP 1 sip_kilitli AS SONUC FROM " +
                                    CariliGenelEvrakActivity.TABLOADI + " WITH (NOLOCK) WHERE sip_evrakno_seri='" + CariliGenelEvrakActivity.gelenEvrakSeri +
                                    "' AND sip_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira  + " AND sip_tip=" + CariliGenelEvrakActivity.gelen_sip_tip+
                                    " AND sip_cins=" + CariliGenelEvrakActivity.gelen_sip_cins + "";

                }
                else if (CariliGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER")==true)
                {
                    sqlcumlecigi="SELECT TOP 1 ssip_kilitli AS SONUC FROM " +
                            "" + CariliGenelEvrakActivity.TABLOADI + " WITH (NOLOCK) WHERE ssip_evrakno_seri='" + CariliGenelEvrakActivity.gelenEvrakSeri + "' AND ssip_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira+"";

                }
                else if (CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER")==true)
                {
                    sqlcumlecigi=  "SELECT TOP 1 pro_kilitli AS SONUC FROM " +
                            "" + CariliGenelEvrakActivity.TABLOADI + " WITH (NOLOCK) WHERE pro_evrakno_seri='" + CariliGenelEvrakActivity.gelenEvrakSeri + "' AND pro_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira+"";
                }
                else if (CariliGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI")==true)
                {
                    sqlcumlecigi="SELECT TOP 1 kon_kilitli AS SONUC FROM " +
                            "" + CariliGenelEvrakActivity.TABLOADI + " WITH (NOLOCK) WHERE kon_evrakno_seri='" + CariliGenelEvrakActivity.gelenEvrakSeri + "' AND kon_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira;
                }



                // The short-circuit && means CariVarmi is queried only for documents flagged
                // CARILIEVRAKMI. Documents without a customer skip every customer check below.
                if (CariliGenelEvrakActivity.CARILIEVRAKMI && ws.CariVarmi(CariliGenelEvrakActivity.gelenMusteriKodu)==false) {
                    Toast.makeText(getContext(), "Cari Yanlış!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Cari Yanlış Olamaz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Cari Yanlış Olamaz!!!!");
                     return;
                }
                 if (CariliGenelEvrakActivity.CARILIEVRAKMI==true) {

                    // An empty customer code is rejected with its own message before the second
                    // CariVarmi query in the next block.
                    if (CariliGenelEvrakActivity.gelenMusteriKodu.equals("")) {
                        Toast.makeText(getContext(), "Musteri Bos Olamaz!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
                        return;
                    }

                    if (!CariliGenelEvrakActivity.gelenMusteriKodu.equals("")) {
                        if (ws.CariVarmi(CariliGenelEvrakActivity.gelenMusteriKodu) == false) {
                            Toast.makeText(getContext(), "Musteri Bos Olamaz!!!!", Toast.LENGTH_SHORT).show();
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
                            return;
                        }
                    }
                }
                // Series and sequence identify the document in every later query and in the saved
                // line, so an empty series or a sequence of 0 stops the save.
                if (CariliGenelEvrakActivity.gelenEvrakSeri.equals("")) {
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                    return;
                }
                if (CariliGenelEvrakActivity.gelenEvrakSira ==0) {
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }

                // Uses the query built above, so the lock check reads the flag column of whichever
                // table TABLOADI names.
                if (ws.EvrakKilitliMiGenel(sqlcumlecigi) == true) {
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                     return;
                }
                // The order-link check is given the sth_ key values whatever TABLOADI is. A
                // document linked to an order cannot get lines from this screen.
                if (ws.EvrakSipariseBaglimi(CariliGenelEvrakActivity.gelenEvrakSeri,
                        CariliGenelEvrakActivity.gelenEvrakSira,
                        CariliGenelEvrakActivity.gelen_sth_tip,
                        CariliGenelEvrakActivity.gelen_sth_cins,
                        CariliGenelEvrakActivity.gelen_sth_evraktip,
                        CariliGenelEvrakActivity.gelen_sth_normal_iade) == true) {
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                     return;
                }
                //region Rampa Kodu Kontrolu
                if (ws.RampaKoduVarmi(txtRampaKodu.getText().toString(), String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo)) == false && CariliGenelEvrakActivity.ADRESHAREKETIVARMI == true) {
                    Toast.makeText(getContext(), "Rampa Kodu Bulunamadi!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
                    return;
                }

                // An empty koli number becomes "1" here, so Integer.valueOf(txtKoliNo) in the
                // StokHar build gets a number.
                if (txtKoliNo.getText().toString().equals("")==true)
                {
                    txtKoliNo.setText("1");
                }
                if (txtStokKodu.getText().toString().equals("") == true) {
                    Toast.makeText(getContext(), "Stok secilmelidir.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                     return;
                }

                if (ws.StokKoduVarmi(txtStokKodu.getText().toString()) == false) {
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                     return;
                }
                // StokoduDetayTakip is read from the database again here, not taken from
                // sto_detay_takip. Modes 1 and 2 require a parti code and a lot number when the
                // document tracks details. Mode 3 is rejected further down.
                if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2) {
                    if (CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI==true)
                    {

                        if (txtPartiKodu.getText().toString().equals("") == true) {
                            Toast.makeText(getContext(), "Parti Kodu secilmelidir.", 1).show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                             return;
                        }
                        if (txtLotNo.getText().toString().equals("") == true) {
                            Toast.makeText(getContext(), "Lot No secilmelidir.", 1).show();
                            txtLotNo.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Lot No secilmelidir.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Lot No secilmelidir.");
                             return;
                        } else if (txtPartiKodu.getText().toString().equals("") != true && txtLotNo.getText().toString().equals("") != true) {
                            // A lot of "0", the default left by a clear, is saved as lot 1. Lot 5
                            // stays 5.
                            if (txtLotNo.getText().toString().equals("0")) {
                                txtLotNo.setText("1");
                            }
                            // On incoming documents, a user with PARTI_LOT_KARTI or SUPERVISOR
                            // rights gets a missing parti/lot card created with the document date
                            // before the existence check below. That lets a new parti pass on
                            // first entry.
                            if (Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {
                                if (CariliGenelEvrakActivity.girisCikisTipi =="G") {
                                    if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()) == false) {
                                        ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), CariliGenelEvrakActivity.evraktarihi);
                                    }
                                }

                            }
                            // The existence check runs after the possible card creation. For a
                            // user without those rights, or for outgoing documents, an unknown
                            // parti/lot stops the save.
                            if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()) == false) {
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

                } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3 && CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI==true) {
                    Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
                     return;
                }
                //Negatif Stok  Var mıyız Yokmuyuz Bir Bakalım (C)" Cikis Sisteminde " Cıkıslar arası negatife dusürülecek islem
                boolean negatifStoklamayan;
                // negatifStoklamayan is true when NegatifStokMu returns any non-empty text. When
                // true, it lifts the reyon check and both supplier checks below.
                negatifStoklamayan = (ws.NegatifStokMu(txtStokKodu.getText().toString()).equals("")) == false;

                //region Stok Sube Bazlı Mal Kabulu Kapatma
                if (CariliGenelEvrakActivity.girisCikisTipi=="G")
                {
                    if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(),CariliGenelEvrakActivity.islemYapilanDepoNo) == true) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                         return;
                    }
                }else
                {
                    if (ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(),CariliGenelEvrakActivity.islemYapilanDepoNo) == true)
                    {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                         return;

                    }
                }


                //endregion
                //region Reyon Genel Case
                if ((CariliGenelEvrakActivity.gelenSablonEvrakTipi.equals("REYON"))) {
                    if (!ws.StokKolonOkuString(txtStokKodu.getText().toString(), "sto_reyon_kodu").equals(GlobalVariables.kullaniciVarsayilanReyonNo) && (negatifStoklamayan == false)) {
                        Toast.makeText(getContext(), "Bu Reyonda Görevli olmadıginizdan Islem Yapamazsiniz...", 1).show();
                        txtIslemMesaji.setText("Bu Reyonda Görevli olmadıginizdan Islem Yapamazsiniz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Reyonda Görevli olmadiginizdan Islem Yapamazsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                         return;
                    }
                }
                //endregion
                //region Stokun Tedarikçisi Uyuşmasa Siparişe Bağlanmasın
                 if (CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER")==true)
                {
                    String depoBazliTedarikci=ws.StokKolonOkuString(txtStokKodu.getText().toString(), "sto_sat_cari_kod");
                    String gelenDepodakitedarikci=ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(),String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo));
                    if (!gelenDepodakitedarikci.equals("") && (negatifStoklamayan==false))
                    {
                        if (gelenDepodakitedarikci.equals(CariliGenelEvrakActivity.gelenMusteriKodu)==false)
                        {
                            Toast.makeText(getContext(), "Secilen Stoğun Depo Bazlı Tedarikcisi Seçilen Cari Değildir..", 1).show();
                            txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                             return;
                        }

                    } else
                    {
                        if (!depoBazliTedarikci.equals("") && (negatifStoklamayan==false))
                        {
                            if (depoBazliTedarikci.equals(CariliGenelEvrakActivity.gelenMusteriKodu)==false)
                            {
                                Toast.makeText(getContext(), "Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..", 1).show();
                                txtIslemMesaji.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                 return;
                            }

                        }

                    }
                }

                //endregion
                //region Dinamik Depo Case (Adres Bazlı Kontrol)
             if (txtPartiKodu.getText().toString() !="" && CariliGenelEvrakActivity.girisCikisTipi=="C" &&
                     (sto_detay_takip==1 || sto_detay_takip==2)  && CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI==true)
             {
                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(CariliGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString(),
                             txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())==true)
                    {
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

                //endregion

                //region Negatif Stok Genel Case
                Double girilenMiktar = 0.0, fiyat = 0.0;
                if (txtMiktar.getText().toString().equals("") == true) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", 1).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                     return;
                }
                // Commas become dots before parsing, so "2,5" is read as 2.5. The limit is strict:
                // 1000000 passes and 1000000.5 is refused.
                girilenMiktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                if (girilenMiktar > 1000000) {
                    Toast.makeText(getContext(), "Miktar Çok Büyük.", 1).show();
                    txtIslemMesaji.setText("Miktar Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar Çok Büyük.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                     return;
                }
                fiyat = 0.0;
                // A price of 0 is replaced by a looked-up price. tip 1 with cins 4 uses the
                // purchase-condition price without a customer. tip 0 uses the purchase-condition
                // price for this customer. Any other tip uses fn_StokSatisFiyati for the working
                // depot.
                fiyat = Double.parseDouble(txtFiyat.getText().toString());
                if (fiyat == 0) {
                    if ((CariliGenelEvrakActivity.gelen_sth_tip == 1) && (CariliGenelEvrakActivity.gelen_sth_cins==4))
                    {
                        fiyat = ws.SatinAlmaSartiFiyatiCarisiz(txtStokKodu.getText().toString(),0);
                    } else {
                        if (CariliGenelEvrakActivity.gelen_sth_tip == 0) {
                            fiyat = ws.SatinAlmaSartiFiyati(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.gelenMusteriKodu,0);
                        } else {
                            fiyat = ws.fn_StokSatisFiyati(txtStokKodu.getText().toString(), 1, CariliGenelEvrakActivity.islemYapilanDepoNo);
                        }
                    }

                }

                Double kdvOrani = 0.0;

                // An empty VAT field does not stop the save. It is shown in the error color as a
                // warning, set to "0", and the save continues.
                if (txtKDV.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(), "KDV girmediginiz icin 0 olarak alınacaktır.", 1).show();
                    txtIslemMesaji.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("KDV girmediginiz icin 0 olarak alınacaktır.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtKDV.setText("0");
                }

                kdvOrani = Double.parseDouble(txtKDV.getText().toString())   ;
                // Gross amount before discounts; for example, quantity 2.5 at price 40 gives 100.
                Double tutar = girilenMiktar * fiyat;
                Double iskonto1 = 0.0;
                Double iskonto2 = 0.0;
                Double iskonto3 = 0.0;
                Double iskonto4 = 0.0;
                Double iskonto5 = 0.0;
                Double iskonto6 = 0.0;

                // Empty discount fields are set to "0" so the Double.valueOf calls below get
                // numeric text.
                if (txtIskonto1.getText().toString().equals(""))
                {
                    txtIskonto1.setText("0");
                }
                if (txtIskonto2.getText().toString().equals(""))
                {
                    txtIskonto2.setText("0");
                }
                if (txtIskonto3.getText().toString().equals(""))
                {
                    txtIskonto3.setText("0");
                }

                if (txtIskonto4.getText().toString().equals(""))
                {
                    txtIskonto4.setText("0");
                }
                if (txtIskonto5.getText().toString().equals(""))
                {
                    txtIskonto5.setText("0");
                }
                if (txtIskonto6.getText().toString().equals(""))
                {
                    txtIskonto6.setText("0");
                }

                int kurToplama = 0;
                // When the document currency is not 0, dovizKurBul is called with the document
                // date, the currency and the customer's rate mode from cariKurHesapSekli. The rate
                // mode is read even for local-currency documents.
                kurToplama = ws.cariKurHesapSekli(CariliGenelEvrakActivity.gelenMusteriKodu);
                if (CariliGenelEvrakActivity.gelen_sth_doviz_cinsi != 0) {
                    ws.dovizKurBul(CariliGenelEvrakActivity.evraktarihi, CariliGenelEvrakActivity.gelen_sth_doviz_cinsi, kurToplama);
                }



                Double iskontoOrani1 = Double.valueOf(txtIskonto1.getText().toString());
                Double iskontoOrani2 = Double.valueOf(txtIskonto2.getText().toString());
                Double iskontoOrani3 = Double.valueOf(txtIskonto3.getText().toString());
                Double iskontoOrani4 = Double.valueOf(txtIskonto4.getText().toString());
                Double iskontoOrani5 = Double.valueOf(txtIskonto5.getText().toString());
                Double iskontoOrani6 = Double.valueOf(txtIskonto6.getText().toString());

                // Iskontolar bir oncekilerden kalan tutar uzerinden zincirleme hesaplanir
                if (iskontoOrani1 > 0) {
                    // Only positive rates apply. Traced with amount 100 and rates 10 and 5:
                    // iskonto1 = 100*10/100 = 10, and iskonto2 = (100-10)*5/100 = 4.5. Later
                    // discounts apply to the remaining 85.5.
                    iskonto1 = tutar * iskontoOrani1 / 100;
                }
                if (iskontoOrani2 > 0) {

                    iskonto2 = (tutar - iskonto1) * iskontoOrani2 / 100;
                }
                if (iskontoOrani3 > 0) {

                    iskonto3 = (tutar - iskonto1 - iskonto2) * iskontoOrani3 / 100;
                }
                if (iskontoOrani4 > 0) {

                    iskonto4 = (tutar - iskonto1 - iskonto2 - iskonto3) * iskontoOrani4 / 100;
                }
                if (iskontoOrani5 > 0) {
                    iskonto5 = (tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4) * iskontoOrani5 / 100;
                }
                if (iskontoOrani6 > 0) {
                    iskonto6 = (tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4 - iskonto5) * iskontoOrani6 / 100;
                }

                // VAT is charged on the amount after all six discounts. With the numbers above and
                // VAT 20: 20*(100-10-4.5)/100 = 17.1.
                Double vergi = kdvOrani * (tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4 - iskonto5 - iskonto6) / 100;
                // The address checks run only with dynamic depots on and only when the document
                // has address movements. With address movements off, an empty or unknown address
                // is accepted.
                if (GlobalVariables.dinamikDepoAktif==true)
                {
                    String girilecekAdres = txtAdresKodu.getText().toString();
                    if (girilecekAdres.equals("") && CariliGenelEvrakActivity.ADRESHAREKETIVARMI==true ) {
                        Toast.makeText(getContext(), "Adres Seçilmelidir", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                         return;
                    } else if (ws.AdresKoduVarmi(girilecekAdres, CariliGenelEvrakActivity.islemYapilanDepoNo) == false && CariliGenelEvrakActivity.ADRESHAREKETIVARMI==true) {
                        Toast.makeText(getContext(), "Adres Bulunamadı", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                         return;
                    }
                    if ("".equals(ws.ParametreOku("NEGATIFIZINDEPO",CariliGenelEvrakActivity.islemYapilanDepoNo)) && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                        CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = true;

                    //Adrestekini miktarı sorgula
                    if(sto_detay_takip==0 && CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN
                            && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CariliGenelEvrakActivity.islemYapilanDepoNo))
                            && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                    {
                        Double stoktakimiktar=0.0;
                        stoktakimiktar = ws.AdrestekiMiktar(txtStokKodu.getText().toString(),CariliGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                        // The comparison is strict: with 5 in the address, entering 5 passes and
                        // 5.001 is refused.
                        if (girilenMiktar > stoktakimiktar ){
                            Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", 1).show();
                            txtMiktar.setFocusable(true);

                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                             return;
                        }
                    }

                } //Dinamik Depo Bitiş

                //Miktar kadar depodan düşme işlemi miktarı varmı yokmu.
                if (sto_detay_takip==0 && CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN
                        && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CariliGenelEvrakActivity.islemYapilanDepoNo))
                        && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                {
                    // Depot-wide check for untracked stocks on outgoing lines, using the document
                    // date, not today's date. For example, 10 in the depot allows 10 and refuses
                    // 11.
                    Double depoyaDusulecekMiktar=0.0;
                    depoyaDusulecekMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo, CariliGenelEvrakActivity.evraktarihi);
                    if (girilenMiktar > depoyaDusulecekMiktar  ){
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                         return;
                    }
                }
                //region Seri & Parti Lot Miktar Kontrolu
                if ((sto_detay_takip==1 || sto_detay_takip==2) &&
                        (CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN)
                        && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CariliGenelEvrakActivity.islemYapilanDepoNo))) {

                    // For parti-tracked stocks the depot total is read whatever the direction, but
                    // only outgoing lines are refused. The parti code and lot number are then
                    // required, and the parti/lot quantity is checked the same way.
                    Double depoyaDusulecekMiktar=ws.DepodakiMiktar(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo, CariliGenelEvrakActivity.evraktarihi);
                    if ((girilenMiktar > depoyaDusulecekMiktar )&& CariliGenelEvrakActivity.girisCikisTipi.equals("C")) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }


                    if (txtPartiKodu.getText().toString().equals(""))
                    {
                        Toast.makeText(getContext(), "Parti Kodu bos olamaz.", 1).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                         return;
                    }else{
                        String stokPartikodu="";
                        int stokPartiLotNo=0;

                        if (txtLotNo.getText().toString().equals("")){
                            Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", 1).show();
                            txtLotNo.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                             return;
                        }else{
                            // The lot number must be plain integer text. A value like "1,5" makes
                            // Integer.parseInt throw a NumberFormatException.
                            stokPartiLotNo= Integer.parseInt(txtLotNo.getText().toString());
                            stokPartikodu=txtPartiKodu.getText().toString();

                            depoyaDusulecekMiktar = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo, CariliGenelEvrakActivity.evraktarihi, stokPartikodu, stokPartiLotNo);
                            if ((girilenMiktar > depoyaDusulecekMiktar) && CariliGenelEvrakActivity.girisCikisTipi.equals("C")) {
                                Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", 1).show();
                                txtMiktar.setFocusable(true);

                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                                 return;
                            }

                        }
                    }


                }
                //endregion
                if (sto_detay_takip==3 && CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN
                        && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",CariliGenelEvrakActivity.islemYapilanDepoNo))
                        && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                {
                    // Serial-tracked stocks are checked against the depot total first, then
                    // against DepodakiSeriliMiktar with an empty serial number. Either shortfall
                    // refuses an outgoing line.
                    Double depoyaDusulecekMiktar=0.0;
                    depoyaDusulecekMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo, CariliGenelEvrakActivity.evraktarihi);
                    if (girilenMiktar > depoyaDusulecekMiktar && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                    {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                         return;
                    }
                    depoyaDusulecekMiktar = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo, CariliGenelEvrakActivity.evraktarihi, "");
                    if (girilenMiktar>depoyaDusulecekMiktar && CariliGenelEvrakActivity.girisCikisTipi.equals("C"))
                    {
                        Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                         return;
                    }

                }




                StokHar stokHar = new StokHar();
                // The login user name and password travel on the line object to the save calls
                // below.
                stokHar.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                stokHar.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                stokHar.setSth_tip(CariliGenelEvrakActivity.gelen_sth_tip);
                stokHar.setSth_cins(CariliGenelEvrakActivity.gelen_sth_cins);
                stokHar.setSth_evrakno_seri(CariliGenelEvrakActivity.gelenEvrakSeri);
                stokHar.setSth_evrakno_sira(CariliGenelEvrakActivity.gelenEvrakSira);
                stokHar.setSth_tarih(CariliGenelEvrakActivity.evraktarihi);
                // The line number is read from the database right before saving, using the same
                // key set as the header load, so each save gets the number current at that moment.
                stokHar.setSth_satirno(ws.StokHareketSatirNoGenel(
                        CariliGenelEvrakActivity.gelenEvrakSeri,
                        CariliGenelEvrakActivity.gelenEvrakSira,
                        CariliGenelEvrakActivity.gelen_sth_evraktip,
                        CariliGenelEvrakActivity.gelen_sth_tip,
                        CariliGenelEvrakActivity.gelen_sth_cins,
                        CariliGenelEvrakActivity.gelen_sth_normal_iade,
                        CariliGenelEvrakActivity.TABLOADI));
                stokHar.setSth_belge_tarih(CariliGenelEvrakActivity.belgeTarihi);
                stokHar.setSth_belgeno(CariliGenelEvrakActivity.gelenBelgeNo);
                stokHar.setSth_plasiyer_kodu(CariliGenelEvrakActivity.gelenPlasiyerKodu);

                stokHar.setSth_cari_kodu(CariliGenelEvrakActivity.gelenMusteriKodu);
                stokHar.setSth_stok_kod(txtStokKodu.getText().toString());
                stokHar.setSth_b_fiyat(fiyat);
                // Quantity is parsed again from the text with the same comma handling, so it
                // equals girilenMiktar. The amount below is that quantity times the possibly
                // looked-up price.
                stokHar.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")));
                stokHar.setSth_birim_pntr(1);
                stokHar.setSth_tutar((Double.parseDouble(txtMiktar.getText().toString().replace(",","."))) * fiyat);
                stokHar.setSth_iskonto1(iskonto1);
                stokHar.setSth_iskonto2(iskonto2);
                stokHar.setSth_iskonto3(iskonto3);
                stokHar.setSth_iskonto4(iskonto4);
                stokHar.setSth_iskonto5(iskonto5);
                stokHar.setSth_iskonto6(iskonto6);
                // sth_vergi_pntr receives the VAT rate itself, for example 20, not an index.
                // sth_vergi holds the computed tax amount.
                stokHar.setSth_vergi_pntr(kdvOrani);
                stokHar.setSth_vergi(vergi);
                stokHar.setSth_aciklama(txtAciklama.getText().toString());
                stokHar.setSth_aciklama2("Android");
                // Both depot fields are set to the working depot in either direction. The later
                // direction check sets one of them again to the same value, so both end up equal.
                if (CariliGenelEvrakActivity.girisCikisTipi.equals("G")) {
                    stokHar.setSth_giris_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                    stokHar.setSth_cikis_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                }else{
                    stokHar.setSth_cikis_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                    stokHar.setSth_giris_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                }
                // The currency name comes from DovizAdi for the document currency code, which is
                // also stored as the stock currency.
                stokHar.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(CariliGenelEvrakActivity.gelen_sth_doviz_cinsi)));
                stokHar.setSth_stok_doviz_cinsi(CariliGenelEvrakActivity.gelen_sth_doviz_cinsi);
                stokHar.setSth_stok_sormerk(CariliGenelEvrakActivity.gelenSorumlulukMerkezi);
                stokHar.setSth_adres_no(CariliGenelEvrakActivity.gelenAdresNo);
                stokHar.setSip_Guid("00000000-0000-0000-0000-000000000000");
                stokHar.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                //Parti Lot Bilgileri
                stokHar.setSth_parti_kodu(txtPartiKodu.getText().toString());
                // Lot 0 after a clear on untracked stocks, or the value set in the parti check, is
                // parsed here. Non-integer lot text throws at this point.
                stokHar.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
                stokHar.setSth_disticaret_turu(CariliGenelEvrakActivity.gelen_sth_disticaret_turu);
                stokHar.setChHar_SeriNo("");

                // Two fresh UUIDs per line link the line to its tracking records. guitakipno below
                // is a third one, passed to the non-stock save and to the address placement.
                stokHar.setMbtTakipNoAna(UUID.randomUUID().toString());
                stokHar.setMbtTakipNoDetay(UUID.randomUUID().toString());
                stokHar.setSth_tip(CariliGenelEvrakActivity.gelen_sth_tip);
                stokHar.setSth_cins(CariliGenelEvrakActivity.gelen_sth_cins);
                stokHar.setSth_evraktip(CariliGenelEvrakActivity.gelen_sth_evraktip);
                stokHar.setGirisCikisTipi(CariliGenelEvrakActivity.girisCikisTipi);
                stokHar.setSth_normal_iade(CariliGenelEvrakActivity.gelen_sth_normal_iade);



                if (CariliGenelEvrakActivity.girisCikisTipi.equals("C")) {
                    stokHar.setSth_cikis_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                    }
                    else {
                    stokHar.setSth_giris_depo_no(CariliGenelEvrakActivity.islemYapilanDepoNo);
                        }
                stokHar.setSth_fileid(16);
                stokHar.setSth_nakliyedeposu(0);
                stokHar.setSth_nakliyedurumu(0);
                stokHar.setBedenKodu("");
                stokHar.setBedenNumarasi("0");
                stokHar.setBedenMiktar(0.0);
                stokHar.setEvrakTipi(CariliGenelEvrakActivity.evrakTipi);
                stokHar.setGirisCikisTipi(CariliGenelEvrakActivity.girisCikisTipi);
                stokHar.setNormalIade(CariliGenelEvrakActivity.normalIade);
                stokHar.setProjeKodu(CariliGenelEvrakActivity.gelenProjeKodu);
                stokHar.setAdresKodu(txtAdresKodu.getText().toString());
                stokHar.setHedefAdresKodu("SHA");
                stokHar.setSth_exim_kodu("");
                // txtKoliNo was forced to "1" when empty, so Integer.valueOf receives a number.
                stokHar.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
                stokHar.setKoliAdi(txtKoliAdi.getText().toString());
                stokHar.setRampaKodu(txtRampaKodu.getText().toString());
                stokHar.setOkutulanBarkod(txtBarkod.getText().toString());
                // A unique-label barcode is stored as an integer in BarkodTek, so such barcodes
                // must fit in an int. Any other barcode stores 0.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())==true)
                {
                    stokHar.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                }
                else
                {
                    stokHar.setBarkodTek(0);
                }
                String guitakipno= UUID.randomUUID().toString();
                // The STOK_HAREKETLERI save returns a three-element array whose first element is
                // "-1" on failure. The other tables return a boolean in kayitOldumu. Each result
                // is tested in its own branch below.
                String[] enbSonGuid={"","",""};
                Boolean kayitOldumu=false;
                if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")==true)
                {
                    // With webApiAktif "0", lines are written directly through the app context.
                    // Any other value sends them through the V3 web API.
                    enbSonGuid=GlobalVariables.webApiAktif.equals("0")?ws.AndroidStokHarKaydet(getContext(),stokHar):ws.AndroidStokHarKaydetHizliAPIV3(stokHar);
                }
                else
                {
                    kayitOldumu= GlobalVariables.webApiAktif.equals("0")?ws.AndroidGenelKaydetme(getContext(), stokHar,CariliGenelEvrakActivity.TABLOADI,guitakipno):ws.AndroidGenelKaydetmeAPI(stokHar,CariliGenelEvrakActivity.TABLOADI,guitakipno);
                }
                if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")==false)
                {
                    if ( kayitOldumu==false)
                    {
                        Toast.makeText(getContext(), "Satır Kaydedilemedi", 1).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }else {
                        Toast.makeText(getContext(), "İşlem Başarılıdır", 1).show();
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                }
                else {
                    if (enbSonGuid[0].equals("-1"))
                    {
                        Toast.makeText(getContext(), "Satır Kaydedilemedi", 1).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }else {
                        Toast.makeText(getContext(), "İşlem Başarılıdır", 1).show();
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                }



                // kayitOldumu is assigned only in the non-STOK_HAREKETLERI branch. The address
                // placement therefore runs only for the other tables, with webApiAktif "0" and
                // address movements on. The GETDATE() strings are passed in place of the two time
                // arguments.
                if (GlobalVariables.webApiAktif.equals("0") && CariliGenelEvrakActivity.ADRESHAREKETIVARMI==true && kayitOldumu==true) {
                        ws.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi,
                                GlobalVariables.girisYapanKullaniciAdi,
                                stokHar.sth_evrakno_seri,
                                stokHar.sth_evrakno_sira,
                                stokHar.sth_tarih,
                                "GETDATE()",
                                "GETDATE()",
                                CariliGenelEvrakActivity.islemYapilanDepoNo,
                                stokHar.sth_stok_kod,
                                stokHar.sth_parti_kodu,
                                stokHar.sth_lot_no,
                                stokHar.ChHar_SeriNo,
                                stokHar.sth_miktar,
                                stokHar.sth_satirno,
                                guitakipno,
                                stokHar.AdresKodu,
                                stokHar.OkutulanBarkod,
                                stokHar.MbtTakipNoAna,
                                stokHar.MbtTakipNoDetay,
                                CariliGenelEvrakActivity.evrakTipi,
                                CariliGenelEvrakActivity.girisCikisTipi,
                                stokHar.NormalIade,
                                1,
                                stokHar.KoliNo,
                                String.valueOf(stokHar.BarkodTek),
                                stokHar.ProjeKodu,
                                stokHar.KoliAdi,
                                stokHar.RampaKodu
                        );
                }
                // On success the form is cleared once more. On failure the form is kept so the
                // user can retry, and the add button is made focusable.
                if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")==false) {
                    if (kayitOldumu==true) {
                        EvrakIslemSatirlariTemizle();
                    }else
                    {
                        btnEvrakIslemEkle.setFocusable(true);
                    }
                }else{
                    if (!enbSonGuid[0].equals("-1")) {
                        EvrakIslemSatirlariTemizle();
                    }else
                    {
                        btnEvrakIslemEkle.setFocusable(true);
                    }
                }


            }
            //region EvrakIslemSatirlariTemizle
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


                // With dynamic depots, the next scan starts at the barcode when the depot-number
                // address is the default. Otherwise it starts at an emptied address field, so the
                // user scans an address first.
                if (GlobalVariables.dinamikDepoAktif) {
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu.setText(String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo));
                        txtKoliAdi.setText(CariliGenelEvrakActivity.gelenEvrakSeri + String.valueOf(CariliGenelEvrakActivity.gelenEvrakSira));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    } else {
                        txtAdresKodu.setText("");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                    }
                } else {
                    txtBarkod.setText("");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                }

                // This repeats the address prefill outside the dynamic-depot branch, so the
                // depot-number default also applies when dynamic depots are off.
                if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                    txtAdresKodu.setText(String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo));
                }
            }
        });

        //endregion
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal; for example,
     * O'NEIL becomes O''NEIL. Null becomes an empty string.
     */
    private static String sqlMetin(String deger) {
        return deger == null ? "" : deger.replace("'", "''");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_carili_genel_evrak_islem, container, false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Lookup results are routed by request code alone. resultCode is not checked, so any
        // returned data is used, and a null Intent skips the branch.
        if (requestCode == Barkod_request && data != null) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskListener = () -> {
                SQLDenStokGetir("BARKOD");
            };
            // Uses the constructor without a caption. Focus moves to quantity right after the task
            // is started, not after the lookup ends.
            GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener);
            task.execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Stok_request && data != null) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskListener = () -> {
                SQLDenStokGetir("STOKKODU");
            };
            GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener);
            task.execute();
            // After a stock is chosen, focus goes to the parti field, which SQLDenStokGetir
            // enables for modes 1 and 2.
            txtPartiKodu.requestFocus();

        } else if (requestCode == PartiLot_request && data != null) {
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        } else if (requestCode == Adres_request && data != null) {
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }

        // Every result is also handed to IntentIntegrator.parseActivityResult, which returns null
        // unless the request code belongs to the scanner. Lookup results therefore do not reach
        // the scanner branch.
        super.onActivityResult(requestCode, resultCode, data);
        //zxing

        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(intentResult != null){
            // A scanner result with no contents, such as a cancelled scan, clears the barcode
            // field and reports that nothing was read.
            if(intentResult.getContents() == null){
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            }else{
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                txtBarkod.setText(intentResult.getContents());
                // No click listener is set on txtBarkod in this fragment. The stock lookup for the
                // scanned code is started by the task below.
                txtBarkod.performClick();


                TaskListener taskListener = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(CariliGenelEvrakIslemFragment.this.getContext(), CariliGenelEvrakIslemFragment.this.getActivity(), taskListener);
                task.execute();
            }
        }
    }

    //region Yazıcılar & Şablonlar
    private boolean SqlDenEtiketEkle() {
        String evrakSeri= GlobalVariables.kullanilacakEvrakSeriEk+GlobalVariables.terminalNumarasi;
        Integer evrakSira=SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);
        Date date= Calendar.getInstance().getTime();
        MBTETIKETLER mbtetiketler= new MBTETIKETLER();
        mbtetiketler.setEVRAKSERI(evrakSeri);
        mbtetiketler.setEVRAKSIRA(evrakSira);
        // The terminal number must be integer text, or parseInt throws here.
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiketler.setTARIH(date);
        mbtetiketler.setKAYITZAMANI(date);
        mbtetiketler.setGUNCELLEMEZAMANI(date);
        mbtetiketler.setDEPONO(CariliGenelEvrakActivity.islemYapilanDepoNo);
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setPARTIKODU(txtPartiKodu.getText().toString());
        mbtetiketler.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiketler.setSERINUMARASI("");

        // Printer and template names are taken as shown in the spinners. Template names have
        // already had ".repx" removed by SablonlarEvrakIslem.
        mbtetiketler.setYAZICIADI((String) cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setSABLONADI((String) cmbSablonlarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setMIKTAR(1);
        // The label count is the quantity rounded up; for example, "2,3" becomes 2.3 and then 3
        // labels. The inner package quantity uses the same value.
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

        //Etiket Bilgileri
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);
        // Insert reports success as a boolean, which decides the message and is returned. The
        // message views are not recolored here, so they keep the color of the previous message.
        boolean result=mbtetiketler.Insert(mbtetiketler);
        if (result)
        {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        }else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", 1).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return result;
    }
    //Yazıcılar & Şablonlar
    private void YazicilarEvrakIslem() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String depo= String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo);
            String sqlCumlesi="SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%"+ "ETIKET" +"%' AND DEPONO='"+depo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);
            ResultSet resultSet = st.executeQuery(sqlCumlesi);
            int versionCode = getResources().getInteger(R.integer.db_version);
            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabani=new SQLLiteVeritabaniIslemlerimiz(getContext(),null,versionCode);
            ArrayList<String> stringArrayList = new ArrayList<>();
            while (resultSet.next()) {
                stringArrayList.add(resultSet.getString("YAZICI"));
            }
            resultSet.close();
            st.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, stringArrayList);
            cmbYazicilarEvrakIslem.setAdapter(adapter);

        } catch (Exception ex) {
            Log.e("YazicilarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }


    }
    /**
     * Lists STOK templates by file name with ".repx" removed, so Etiket1.repx shows as Etiket1.
     * The finally block closes the shared connection even after a failed query.
     */
    private void SablonlarEvrakIslem() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);
            ResultSet resultSet = st.executeQuery("select * FROM "+"MBTEVRAKSABLONLAR" +"   WITH (NOLOCK)" + " WHERE SABLONTIPI ='STOK' "+"order by DOSYAADI ASC");
            int versionCode = getResources().getInteger(R.integer.db_version);
            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabani=new SQLLiteVeritabaniIslemlerimiz(getContext(),null,versionCode);
            ArrayList<String> stringArrayList = new ArrayList<>();
            while (resultSet.next()) {
                stringArrayList.add(resultSet.getString("DOSYAADI").replace(".repx",""));
            }
            resultSet.close();
            st.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, stringArrayList);
            cmbSablonlarEvrakIslem.setAdapter(adapter);

        } catch (Exception ex) {
            Log.e("SablonlarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    //endregion

    //region DEPOLAR (GENERAL!!)
    private void DepolarEvrakIslem() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);
            String sqlcumlecigi="";

            String depotipi=  ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());

            if (depotipi.equals("")==false){
                sqlcumlecigi=" and dep_no IN ("+depotipi.replace("*","'").replace(".",",")+")";
            }
            ResultSet resultSet = st.executeQuery("SELECT *  FROM " + "DEPOLAR" + " WITH (NOLOCK)" +
                    " where 1=1 "+ sqlcumlecigi+" order by dep_no ASC");
            int versionCode = getResources().getInteger(R.integer.db_version);
            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabani=new SQLLiteVeritabaniIslemlerimiz(getContext(),null,versionCode);
            ArrayList<String> stringArrayList = new ArrayList<>();

            while (resultSet.next()) {

                stringArrayList.add(resultSet.getString("dep_no") + ";" + resultSet.getString("dep_adi"));
            }

            resultSet.close();
            st.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, stringArrayList);
            cmbDepolarEvrakIslem.setAdapter(adapter);
        } catch (Exception ex) {
            Log.e("DepolarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * getirmeTipi is "BARKOD" or "STOKKODU". An empty input for the chosen mode colors that field
     * red and returns before any query. Both early returns sit inside the try, so the finally
     * still calls closeConnection.
     */
    private Boolean SQLDenStokGetir(String getirmeTipi) {
        String secilenBarkod = getirmeTipi;
        boolean result=false;
        try {

            if (secilenBarkod.equals("BARKOD") == true && txtBarkod.getText().toString().equals("") == true) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            if (secilenBarkod.equals("STOKKODU") == true && txtStokKodu.getText().toString().equals("") == true) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            Connection connection = SQLConnectionHelper.getConnection();


            if((secilenBarkod.equals("BARKOD") && !txtBarkod.getText().toString().equals(""))
                    && GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                // Burada barkod kontrolü var terazi barkodu mu öğrenmek gerek
                String gelenBarkod = txtBarkod.getText().toString();
                // A 13-digit barcode starting with 20 to 29 is split as the existing comment
                // describes. For example, 2012345006789 gives product 2012345 and weight 00678,
                // which is 0.678 kg. Barcodes of other lengths are looked up unchanged.
                if (gelenBarkod.length() >= 2 && (gelenBarkod.substring(0, 2).equals("20") || gelenBarkod.substring(0, 2).equals("21")
                        || gelenBarkod.substring(0, 2).equals("22")
                        || gelenBarkod.substring(0, 2).equals("23")
                        || gelenBarkod.substring(0, 2).equals("24")
                        || gelenBarkod.substring(0, 2).equals("25")
                        || gelenBarkod.substring(0, 2).equals("26")
                        || gelenBarkod.substring(0, 2).equals("27")
                        || gelenBarkod.substring(0, 2).equals("28")
                        || gelenBarkod.substring(0, 2).equals("29"))) {
                    // terazi barkodu: ilk 7 hane urun, sonraki 5 hane gram cinsinden agirlik
                    if (gelenBarkod.length() == 13) {
                        String teraziBarkodu = gelenBarkod.substring(0, 7);
                        String agirlik = gelenBarkod.substring(7, 12);
                        double darakiMiktar = Double.parseDouble(agirlik) / 1000;
                        // String.format uses the default locale, so the quantity may be written
                        // with a comma, such as 0,678. SatirEkle turns that comma back into a dot
                        // before parsing.
                        txtMiktar.setText(String.format("%.3f", darakiMiktar));
                        txtBarkod.setText(teraziBarkodu);
                        secilenBarkod = "BARKOD";
                    }
                }
            }

            String sqlKdvOrani = "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani";
            String sqlDepodakiPartiLot = "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+CariliGenelEvrakActivity.islemYapilanDepoNo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari";


            String depo_no=String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo);

            String komut="";
            String arananKod = txtStokKodu.getText().toString();
            // The stock-code query adds constant bar_partikodu and bar_lotno columns and a 0
            // parti/lot quantity, so its column names match the barcode query. The result reading
            // below works the same for both modes.
            komut="SELECT *," +
                    "bar_partikodu='',bar_lotno=0," +
                    "dbo.fn_mbt_DepodakiMiktar(sto_kod," + depo_no + ",Getdate()) As DepodakiMiktar," +
                    "dbo.fn_StokSatisFiyati (sto_kod,"+1+","+depo_no+","+1+") As Fiyati," +
                    "0" + " As DepodakiPartiLotMiktari," +
                    "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani" +
                    " from " + "STOKLAR" + " WITH (NOLOCK) WHERE sto_kod=?";

            // Any mode other than STOKKODU joins BARKOD_TANIMLARI and matches bar_kodu. The
            // barcode then becomes the bound parameter instead of the stock code.
            if (secilenBarkod.equals("STOKKODU")==false) {
                komut = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depo_no + ",Getdate()) As DepodakiMiktar,"
                        +"dbo.fn_StokSatisFiyati (sto_kod,"+1+","+depo_no+","+1+") As Fiyati,"
                        +sqlDepodakiPartiLot+","
                        +sqlKdvOrani+" from " + "STOKLAR" +" WITH (NOLOCK),"+
                        " " + "BARKOD_TANIMLARI"+"  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
                arananKod = txtBarkod.getText().toString();
            }

            // The searched code is bound through the prepared statement, so it is not pasted into
            // the SQL text. The depot number is inserted as text.
            PreparedStatement st = connection.prepareStatement(komut);
            st.setQueryTimeout(30);
            st.setString(1, arananKod);
            ResultSet resultSet = st.executeQuery();


            int versionCode = getResources().getInteger(R.integer.db_version);
            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabani = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, versionCode);
            // Parti and lot start disabled for every lookup and are re-enabled below only for
            // modes 1 and 2.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            result = false;
            if (resultSet.next()) {
                txtIslemMesaji.setText(secilenBarkod + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(secilenBarkod + " : Stok bulundu devam edebilirsiniz.");

                // Stored for SatirEkle, whose parti restriction and quantity checks read this
                // field rather than querying the mode again.
                sto_detay_takip  = resultSet.getInt("sto_detay_takip");
                txtStokKodu.setText(resultSet.getString("sto_kod"));

                if (resultSet.getInt("sto_detay_takip") >0){
                    txtPartiKodu.setText(resultSet.getString("bar_partikodu"));
                    txtLotNo.setText(resultSet.getString("bar_lotno"));
                    if (resultSet.getInt("sto_detay_takip") ==1 || resultSet.getInt("sto_detay_takip") ==2 ){
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    // A barcode that already names a parti fixes the parti and lot, so they are
                    // disabled again even for modes 1 and 2. In stock-code mode the parti is an
                    // empty constant, so the fields stay editable.
                    if (resultSet.getString("bar_partikodu").equals("")==false && secilenBarkod.equals("BARKOD"))
                    {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }

                    // On incoming documents with the automatic parti parameter set, an empty parti
                    // becomes the document date and the lot becomes 0. SatirEkle then turns lot 0
                    // into lot 1.
                    if (CariliGenelEvrakActivity.girisCikisTipi =="G" && !GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("") && txtPartiKodu.getText().toString().equals(""))
                    {
                        txtPartiKodu.setText(CariliGenelEvrakActivity.evraktarihi);
                        txtLotNo.setText("0");
                    }

                }else {
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }
                txtStokAdi.setText(resultSet.getString("sto_isim"));
                txtStokKisaAdi.setText(resultSet.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(resultSet.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(resultSet.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(resultSet.getString("sto_birim1_ad"));
                // Quantities are shown with the unit appended, such as 12-KG. This display is not
                // parsed back by SatirEkle.
                txtDepodakiMiktar.setText(resultSet.getString("DepodakiMiktar")+"-"+resultSet.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(resultSet.getString("DepodakiPartiLotMiktari")+"-"+resultSet.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(resultSet.getString("Fiyati"));
                txtKDV.setText(resultSet.getString("KdvOrani"));

                // For unique-label barcodes the label's own quantity replaces txtMiktar when it is
                // above 0. With dynamic depots it is the quantity at the typed address, otherwise
                // the label's original quantity in the working depot.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())&& secilenBarkod.equals("BARKOD"))
                {

                    Double miktarEtiketooyle=0.0;
                    if (GlobalVariables.dinamikDepoAktif== true)
                    {
                        miktarEtiketooyle= ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());

                    }else
                    {

                        miktarEtiketooyle = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), CariliGenelEvrakActivity.islemYapilanDepoNo);

                    }
                    if (miktarEtiketooyle>0)
                    {
                        txtMiktar.setText(String.valueOf(miktarEtiketooyle));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus( true );
                        txtMiktar.requestFocus();

                    }
                }
            } else {
                // A miss clears the stock fields and resets sto_detay_takip to 0. The detail-based
                // checks in SatirEkle then treat the next line as untracked until another lookup
                // succeeds.
                Toast.makeText(getContext(), "Stok Bulunamadi!!", 1).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");

                 sto_detay_takip  = 0;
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

            // The result set and statement are closed only on the normal path. closeConnection in
            // finally also runs after an exception.
            resultSet.close();
            st.close();
        } catch (Exception ex) {
            Log.e("SQLDenStokGetir", "Error: " + ex.getMessage());
            result = false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return result;
    }
    //endregion


    //region Barkod Get Async
    private void BarkodGetir() {
            // Starts the web-service barcode lookup defined below.
            new BarkodtanStokGetir().execute();
    }
    //Burada stoğun bilgileri getiriliyor.
    //region BarkodtanStokGetir
    @SuppressLint("StaticFieldLeak")
    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // A non-cancelable, indeterminate dialog covers the screen while the web-service
            // lookup runs. onPostExecute dismisses it.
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
            WSOtomasyon wsOtomasyon=new WSOtomasyon();
            // Looks the barcode up through WSOtomasyon for the working depot. A non-null stock
            // code counts as found and fills the code and name fields.
            Stoklar stoklar= wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(CariliGenelEvrakActivity.islemYapilanDepoNo));
            if (stoklar.getStokKodu()!=null)
            {
                sonuc=true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());

            }else {
                Toast.makeText(getContext(), "Stok Bulunamadı", 0);
                sonuc=false;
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
    //endregion

    //region Ekle
    @SuppressLint("StaticFieldLeak")
    class Ekle extends AsyncTask<Void,Integer,Boolean> {
        /**
         * Progress dialog created in onPreExecute and dismissed in onPostExecute, so it stays up
         * for the whole background run.
         */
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
            try {

                Connection connection = SQLConnectionHelper.getConnection();
                // testConnection decides whether to continue. On failure doInBackground returns
                // null right away, before any progress is published.
                boolean success = SQLConnectionHelper.getInstance().testConnection();

                if (success==false){
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", 0).show();
                    return null;
                }

                connection = SQLConnectionHelper.getConnection();

            }

            catch (Exception e) {
                e.printStackTrace();
            }

            // Publishing 1 makes onProgressUpdate show "1 kaydedildi".
            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Toast.makeText(getContext(), values[0] + " kaydedildi", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
    //endregion
}
