/*
 * Runs one line of a warehouse stock count: the user scans or types a barcode, stock code or
 * address, the stock is looked up over JDBC, and the result fills the on-screen fields. SatirEkle
 * then validates those fields and saves a SayimTablosu row through MikroIslemleri, either over the
 * local network or through the web API. SqlDenEtiketEkle can instead queue an MBTETIKETLER label
 * row for the selected printer and template. The text fields carry state from the lookup to the
 * save, so SQLDenStokGetir must fill stock code, party, lot and unit before either writer reads
 * them. Depot number, document sequence and document date come from static fields of
 * DepoSayimActivity, and behaviour switches on GlobalVariables flags. Picker screens and the
 * camera scanner return through onActivityResult, keyed by the request codes below.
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
import android.widget.CheckBox;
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
import com.milavo.mikroandroid.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import com.milavo.mikroandroid.siniflar.SayimTablosu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Fragment for a single count-entry screen; the host activity must set
 * DepoSayimActivity.islemYapilanDepoNo and gelenEvrakSira before the view is created, since
 * onViewCreated and every lookup read them.
 */
public class DepoSayimIslemFragment extends Fragment {
    Button btnEtiketYazdir,btnBarkodOkuyucuAc,btnEvrakIslemEkle;
    TextView txtIslemMesaji,txtIslemMesaji2,txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtBirimKodu,
            txtDepodakiMiktar,txtDepodakiPartiLotMiktar;
    EditText txtBarkod,txtStokKodu,txtAdresKodu,txtPartiKodu;
    ImageView imgAdresBul,imgBarkodBul, imgStokBul ,imgPartiKoduBul,imgLotNoBul;
    /**
     * Only dialogStokKodu is built, by the stock-name long press, and each long press replaces it
     * with a new dialog.
     */
    Dialog dialogBarkod,dialogStokKodu,dialogAdresKodu,dialogPartiKodu;
    ArrayList<String> arrayListBarkod,arrayListStokKodu,arrayListAdresKodu,arrayListPartiKodu;
    /**
     * When checked, a successful barcode lookup on Enter saves the line at once with whatever
     * quantity is in txtMiktar.
     */
    CheckBox chkseriOkuma;
    Spinner cmbDepolarEvrakIslem,cmbSablonlarEvrakIslem,cmbYazicilarEvrakIslem;
    EditText txtMiktar,txtEtiketMiktar,txtLotNo;
    /**
     * Tracking type of the last stock found by SQLDenStokGetir; it is reset to 0 when a lookup
     * finds nothing.
     */
    Integer sto_detay_takip=0;
    /**
     * One shared MikroIslemleri instance serves the existence checks, the lock check, the row
     * numbering and the document header load.
     */
    MikroIslemleri ws=new MikroIslemleri();
    /**
     * These codes tell onActivityResult which CustomDialogActivity picker is answering. They must
     * stay distinct from one another so each branch fills only its own field.
     */
    static final int Barkod_request = 1;  // The request code
    static final int Stok_request = 2;  // The request code
    static final int PartiLot_request = 3;  // The request code
    static final int Adres_request = 4;  // The request code
    /**
     * Replaced in onViewCreated by the header loaded for the current document and terminal. The
     * initial instance is only a placeholder until then.
     */
    DepoSayimUstBilgiler stokHarUstBilgiler=new DepoSayimUstBilgiler();
    public DepoSayimIslemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtIslemMesaji=(TextView)view.findViewById(R.id.txtEvrakIslemStokMesajDepoSayim);
        txtIslemMesaji2=(TextView)view.findViewById(R.id.txtEvrakIslemStokMesajDepoSayim2);

        txtBarkod=(EditText)view.findViewById(R.id.txtEvrakIslemBarkodDepoSayim);
        txtStokKodu=(EditText)view.findViewById(R.id.txtEvrakIslemStokKoduDepoSayim);
        txtAdresKodu=(EditText)view.findViewById(R.id.txtEvrakIslemAdresKoduDepoSayim);
        txtPartiKodu=(EditText)view.findViewById(R.id.txtEvrakIslemPartiKoduDepoSayim);
        txtLotNo=(EditText)view.findViewById(R.id.txtEvrakIslemLotNoDepoSayim);

        txtStokAdi=(TextView)view.findViewById(R.id.txtEvrakIslemStokAdiDepoSayim);
        txtStokKisaAdi=(TextView)view.findViewById(R.id.txtEvrakIslemStokKisaIsmiDepoSayim);
        txtStokYabanciAdi=(TextView)view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiDepoSayim);
        txtBirimKodu=(TextView)view.findViewById(R.id.txtEvrakIslemBirimKoduDepoSayim);
        txtDepodakiMiktar=(TextView)view.findViewById(R.id.txtEvrakIslemDepodakiMiktarDepoSayim);
        txtDepodakiPartiLotMiktar=(TextView)view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariDepoSayim);
        cmbSablonlarEvrakIslem=(Spinner)view.findViewById(R.id.cmbEvrakIslemSablonlarDepoSayim);
        cmbYazicilarEvrakIslem=(Spinner)view.findViewById(R.id.cmbEvrakIslemYazicilarDepoSayim);
        txtMiktar=(EditText)view.findViewById(R.id.txtEvrakIslemMiktarDepoSayim);
        txtEtiketMiktar=(EditText)view.findViewById(R.id.txtEvrakIslemEtiketMiktarDepoSayim);

        btnEtiketYazdir=(Button)view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirDepoSayim);
        btnBarkodOkuyucuAc=(Button)view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuDepoSayim);
        btnEvrakIslemEkle=(Button)view.findViewById(R.id.btnEvrakIslemEkleDepoSayim);

        imgAdresBul = (ImageView) view.findViewById(R.id.imgAdresBulDepoSayim);
        imgBarkodBul= (ImageView) view.findViewById(R.id.imgBarkodBulDepoSayim);
        imgStokBul= (ImageView) view.findViewById(R.id.imgStokBulDepoSayim);
        imgPartiKoduBul=(ImageView)view.findViewById(R.id.imgPartiKoduBulDepoSayim);
        imgLotNoBul=(ImageView)view.findViewById(R.id.imgLotNoBulDepoSayim);
        chkseriOkuma = (CheckBox) view.findViewById(R.id.chkSeriOkumaDepoSayim);

        // Each spinner is filled once directly and once more through GeneralAsyncTaskVoid. Each
        // call replaces the spinner's adapter, so the list from the last call to finish is the one
        // shown.
        SablonlarEvrakIslem();
        new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SablonlarEvrakIslem()).execute();
        YazicilarEvrakIslem();
        new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> YazicilarEvrakIslem()).execute();
        // In fixed-address mode the depot number itself is used as the address code. The same
        // value is written back after every successful save by EvrakIslemSatirlariTemizle.
        if(GlobalVariables.varsayilanAdresDepoNoOlsun==true)//eger sabit adres olsun ise
        {
            txtAdresKodu.setText(String.valueOf(DepoSayimActivity.islemYapilanDepoNo)); //depo adresidir secili gelmelidir
        }

        if(GlobalVariables.dinamikDepoAktif==true)//eger dinamik depo aktif ise
        {
            txtAdresKodu.requestFocus();//adres focusta olsun
        }

        // The header depends on both the document sequence and the terminal number;
        // GlobalVariables.terminalNumarasi must be set by now or toString fails.
        stokHarUstBilgiler=ws.EvrakUstBilgilerDeposayim(DepoSayimActivity.gelenEvrakSira,GlobalVariables.terminalNumarasi.toString());

        // On Enter, checks that the typed address exists in the current depot. On success the
        // event is consumed and focus moves on to the barcode. On failure the address is
        // reselected for retyping and the method falls through to return false, so the key event
        // is not consumed.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),DepoSayimActivity.islemYapilanDepoNo)==true) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
                        txtBarkod.setFocusable(true);
                        txtBarkod.selectAll();
                        return true;
                    }
                    else {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.selectAll();
                    }
                }

                return false;
            }
        });

        // On Enter, looks up the barcode at once on this call. A save follows only when the lookup
        // found a stock and serial reading is on. Enter is consumed in both cases, so it never
        // reaches the field as a new line.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (SQLDenStokGetir("BARKOD")==true && chkseriOkuma.isChecked()) {
                        new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SatirEkle(), "Barkod Okuma").execute();
                    }

                    return true;
                }
                return false;
            }
        });

        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Looks up by stock code instead of barcode. The result, not the key press,
                    // decides whether the stock fields are filled or cleared.
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SQLDenStokGetir("STOKKODU"), "Stok Bulma").execute();
                    return true;
                }
                return false;
            }
        });

        // Long press on the stock name opens a searchable list of stocks. The current name text is
        // the search term, and the chosen row then fills code, name and unit without a full
        // SQLDenStokGetir lookup.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String aranacakKelime = txtStokAdi.getText().toString();
                String[] kolonIsimleri = {"sto_kod", "sto_isim","sto_birim1_ad"};
                String sqlWhere ="";
                // With a term, rows match on either code or name through LIKE with wildcards on
                // both sides. sqlMetin doubles quotes so the term stays inside the string literal.
                // For example, "ELMA" matches any code or name containing ELMA.
                if (aranacakKelime!="")
                    sqlWhere = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + sqlMetin(aranacakKelime) + "%' or sto_isim LIKE '%" + sqlMetin(aranacakKelime) + "%' order by sto_isim asc";
                else
                    sqlWhere = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                MikroIslemleri masa = new MikroIslemleri();
                // The click handler below splits each row on ";" and takes parts 0, 1 and 2 as
                // code, name and unit. It therefore relies on MikroRehberGenel joining the three
                // requested columns in that order.
                arrayListStokKodu=masa.MikroRehberGenel(getContext(), kolonIsimleri, sqlWhere);
                // Dialog Oluştur
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // Fixed 900 by 1100 pixel window; the transparent background lets the layout draw
                // its own frame.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialogStokKodu.getWindow().setBackgroundDrawable(colorDrawable);
                dialogStokKodu.show();

                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                final ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The adapter's filter narrows the visible rows as the user types.
                        // getItem(position) below therefore reads from the filtered list.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows without a ";" fill nothing and only close the dialog.
                        String textStr = adapter.getItem(position).toString();
                        if (textStr != null)
                            if (textStr.contains(";")) {
                                // Clears the barcode so a code picked here is not saved alongside
                                // the barcode of an earlier scan.
                                if (txtBarkod.getText().toString() != "")
                                    txtBarkod.setText("");
                                txtStokKodu.setText(textStr.split(";")[0]);
                                txtStokAdi.setText(textStr.split(";")[1]);
                                txtBirimKodu.setText(textStr.split(";")[2]);
                                // When sayimMiktar is on, the current stock in the depot is read
                                // through fn_mbt_DepodakiMiktar for the chosen code. The party-lot
                                // quantity is set to "0" because no party or lot is chosen on this
                                // path.
                                if (GlobalVariables.sayimMiktar==true) {
                                    String DepodakiMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + DepoSayimActivity.islemYapilanDepoNo + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetin(txtStokKodu.getText().toString()) + "'", "");
                                    txtDepodakiMiktar.setText(DepodakiMiktar);
                                    txtDepodakiPartiLotMiktar.setText("0");
                                }
                                else
                                {
                                    txtDepodakiMiktar.setText("0");
                                    txtDepodakiPartiLotMiktar.setText("0");
                                }
                            }
                        dialogStokKodu.dismiss();
                    }
                });

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });


        // Opens the generic picker over barcodes joined to stocks. The picker returns the chosen
        // bar_kodu as "secilenkod1", which onActivityResult puts in the barcode field before
        // running a lookup.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet = new Intent(getContext(), CustomDialogActivity.class);
                intnet.putExtra("kolon1", "bar_kodu");
                intnet.putExtra("kolon2", "sto_isim");
                intnet.putExtra("kolon3", "bar_stokkodu");
                intnet.putExtra("kolon4", "sto_birim1_ad");
                // The join condition lives in sqlWherecumlesi, while the table list carries the
                // two table names.
                intnet.putExtra("TabloAdi", "BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intnet.putExtra("sqlWherecumlesi", " where bar_stokkodu=sto_kod");
                intnet.putExtra("orderByAscKolonu", "bar_kodu");
                intnet.putExtra("rehberBaslik", "Barkod Seçimi");
                intnet.putExtra("label1", "Barkodu:");
                intnet.putExtra("label2", "Stok Adı:");
                intnet.putExtra("label3", "Stok Kodu:");
                intnet.putExtra("label4", "Birimi:");
                intnet.putExtra("acilistaTumKayitlargelsinmi", "0");//1 gelsin 0 gelmesin
                startActivityForResult(intnet, Barkod_request);
            }
        });

        // Stock picker; its first column, sto_kod, comes back as "secilenkod1" and triggers a
        // lookup by stock code.
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet = new Intent(getContext(), CustomDialogActivity.class);
                intnet.putExtra("kolon1", "sto_kod");
                intnet.putExtra("kolon2", "sto_isim");
                intnet.putExtra("kolon3", "sto_kisa_ismi");
                intnet.putExtra("kolon4", "sto_birim1_ad");
                intnet.putExtra("TabloAdi", "STOKLAR");
                // "1=1" gives an always-true filter, so the picker's own search conditions can
                // presumably be appended after it.
                intnet.putExtra("sqlWherecumlesi", " where 1=1");
                intnet.putExtra("orderByAscKolonu", "sto_isim");
                intnet.putExtra("rehberBaslik", "Stok Seçimi");
                intnet.putExtra("label1", "Stok Kodu:");
                intnet.putExtra("label2", "Stok Adı:");
                intnet.putExtra("label3", "Kısa Adı:");
                intnet.putExtra("label4", "Birimi:");
                intnet.putExtra("acilistaTumKayitlargelsinmi", "0");//1 gelsin 0 gelmesin
                startActivityForResult(intnet, Stok_request);
            }
        });

        // Address picker limited to the current depot's addresses. The two extra columns are
        // passed as empty SQL literals because only code and region are shown.
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet = new Intent(getContext(), CustomDialogActivity.class);
                intnet.putExtra("kolon1", "ADRESKODU");
                intnet.putExtra("kolon2", "BOLGEKODU");
                intnet.putExtra("kolon3", "''");
                intnet.putExtra("kolon4", "''");
                intnet.putExtra("TabloAdi", "MBTADRESKODLARI");
                intnet.putExtra("sqlWherecumlesi", " where DEPONO='"+DepoSayimActivity.islemYapilanDepoNo+"'");
                intnet.putExtra("orderByAscKolonu", "ADRESKODU");
                intnet.putExtra("rehberBaslik", "Adres Seçimi");
                intnet.putExtra("label1", "Adres Kodu:");
                intnet.putExtra("label2", "Bölge Kodu:");
                intnet.putExtra("label3", "");
                intnet.putExtra("label4", "");
                intnet.putExtra("acilistaTumKayitlargelsinmi", "0");//1 gelsin 0 gelmesin
                startActivityForResult(intnet, Adres_request);
            }
        });

        // Party/lot picker filtered by the stock code typed at click time. With an empty stock
        // code it looks for rows whose pl_stokkodu is ''. The result fills both the party code and
        // the lot number.
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnet = new Intent(getContext(), CustomDialogActivity.class);
                intnet.putExtra("kolon1", "pl_partikodu");
                intnet.putExtra("kolon2", "pl_lotno");
                intnet.putExtra("kolon3", "pl_aciklama");
                intnet.putExtra("kolon4", "pl_son_kullanim_tar");
                intnet.putExtra("TabloAdi", "PARTILOT");
                intnet.putExtra("sqlWherecumlesi", " where pl_stokkodu='"+sqlMetin(txtStokKodu.getText().toString())+"'");
                intnet.putExtra("orderByAscKolonu", "pl_partikodu");
                intnet.putExtra("rehberBaslik", "Parti Lot Seçimi");
                intnet.putExtra("label1", "Parti Kodu:");
                intnet.putExtra("label2", "Lot No:");
                intnet.putExtra("label3", "AÇıklama:");
                intnet.putExtra("label4", "SKT:");
                intnet.putExtra("acilistaTumKayitlargelsinmi", "0");//1 gelsin 0 gelmesin
                startActivityForResult(intnet, PartiLot_request);
            }
        });


        // Label printing first requires a non-empty stock code that also exists in stock records.
        // Either failure shows the same message and moves focus to the barcode, and only when both
        // checks pass is the label row written.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (txtStokKodu.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(),"Stok Seçmelisiniz",Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                else if (ws.StokKoduVarmi(txtStokKodu.getText().toString())==false)
                {
                    Toast.makeText(getContext(),"Stok Seçmelisiniz",Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                else {
                    new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SqlDenEtiketEkle(),"SQLDen Etiket ekle").execute();
                }

            }
        });


        // Starts the zxing camera scanner from the host activity for any barcode format with the
        // rear camera. Its result is recognised in onActivityResult by
        // IntentIntegrator.parseActivityResult.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.setPrompt("Barkod Oku");
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setBarcodeImageEnabled(false);
                intentIntegrator.initiateScan();
            }
        });

        // Manual save of the current line, using the same SatirEkle path that serial reading
        // triggers.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SatirEkle(),"Satır Ekle").execute();
            }
        });

    }
    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal. For example,
     * O'NEIL becomes O''NEIL.
     */
    private static String sqlMetin(String deger)
    {
        return deger.replace("'", "''");
    }

    /**
     * Resets the entry fields for the next line: lot "0", quantity "1", a placeholder unit, and
     * zero stock figures. Address and focus depend on the dynamic-depot flag.
     */
    private void EvrakIslemSatirlariTemizle()
    {
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtStokKisaAdi.setText("");
        txtStokYabanciAdi.setText("");
        txtBirimKodu.setText("BIRIM KODU");
        txtPartiKodu.setText("");
        txtLotNo.setText("0");
        txtDepodakiMiktar.setText("0");
        txtDepodakiPartiLotMiktar.setText("0");
        txtMiktar.setText("1");
        // With dynamic depot and fixed address, the address becomes the depot number and focus
        // goes to the barcode. With dynamic depot alone, the address is cleared and focused so the
        // next line starts with a new address.
        if(GlobalVariables.dinamikDepoAktif==true)
        {
            if(GlobalVariables.varsayilanAdresDepoNoOlsun==true)
            {
                txtAdresKodu.setText(String.valueOf(DepoSayimActivity.islemYapilanDepoNo)); //depo adresidir secili gelmelidir
                txtBarkod.requestFocus();
            }
            else {
                txtAdresKodu.setText("");
                txtAdresKodu.requestFocus();
            }
        }
        else
        {
            txtBarkod.setText("");
            txtBarkod.requestFocus();
        }


        // Runs after the branch above, so in fixed-address mode the depot number is shown even
        // when dynamic depot is off.
        if(GlobalVariables.varsayilanAdresDepoNoOlsun==true)//eger sabit adres olsun ise
        {
            txtAdresKodu.setText(String.valueOf(DepoSayimActivity.islemYapilanDepoNo)); //depo adresidir secili gelmelidir
        }
    }

    /**
     * Validates the screen in a fixed order and stops at the first failure with a toast and two
     * red messages. The order is: document sequence, lock, stock, tracking type, quantity, then
     * address. Only when all checks pass does it build and save the count row. On success the
     * fields are cleared for the next line; on failure they are kept for correction.
     */
    private void SatirEkle() {
        String adresKodu = "";

        // A zero document sequence means no document is open, so neither the lock query nor the
        // save is attempted.
        if (DepoSayimActivity.gelenEvrakSira == 0) {
            Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
            return;
        }

        else if (ws.EvrakKilitliMi("sym_kilitli","SAYIM_SONUCLARI"," WHERE SYM_evrakno="+DepoSayimActivity.gelenEvrakSira+" AND sym_depono="+DepoSayimActivity.islemYapilanDepoNo+""))   {
            Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            return;
        }

        if (txtStokKodu.getText().toString().equals(""))
        {
            Toast.makeText(getContext(),"Stok secilmelidir.",Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok secilmelidir.");
            return;
        } else if (ws.StokKoduVarmi(txtStokKodu.getText().toString())==false) {
            Toast.makeText(getContext(),"Stok Kodu Bulunamadı.",Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
            return;
        }
        else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString())==2)
        {
            if (txtPartiKodu.getText().toString().equals(""))
            {
                Toast.makeText(getContext(),"Parti Kodu secilmelidir.",Toast.LENGTH_LONG).show();
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                return;
            }
            else if (txtLotNo.getText().toString().equals(""))
            {
                Toast.makeText(getContext(),"Lot No secilmelidir.",Toast.LENGTH_LONG).show();
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Lot No secilmelidir.");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Lot No secilmelidir.");
                return;
            }
            else if (!( txtPartiKodu.getText().toString().equals("") || txtLotNo.getText().toString().equals("") ))
            {
                //Kontrollerden gecti simdi satırı ekleyelim.
                if( txtLotNo.getText().toString().equals("0")) { // serilotda lot uygulaması yoksa lot 1 olsun
                    // The replacement is written into the field, so the existence check, the card
                    // creation and the saved row all use lot 1.
                    txtLotNo.setText("1");
                }
                //partiyok ise parti kartını ac
                if((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)&& ws.PartiKoduVarmi(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())==false)
                {
                    ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()),DepoSayimActivity.evraktarihi);
                }

                // Checked again after a possible creation, so a failed create still stops the
                // save.
                if (ws.PartiKoduVarmi(txtStokKodu.getText().toString(),txtPartiKodu.getText().toString(),txtLotNo.getText().toString())==false)
                {
                    Toast.makeText(getContext(),"Parti Kodu / Lot No Bulunamadı.",Toast.LENGTH_LONG).show();
                    txtPartiKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                    return;
                }
            }
        }
        else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString())==3)//seri takipli stoklar desteklenmiyor
        {
            Toast.makeText(getContext(),"Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.",Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.");
            return;
        }
        if (txtMiktar.getText().toString().equals(""))
        {
            Toast.makeText(getContext(),"Miktar girilmelidir.",Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Miktar girilmelidir.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Miktar girilmelidir.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtMiktar.requestFocus();
            txtMiktar.setFocusable(true);
            return;
        }
        else if (Double.valueOf(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")))>1000000)
        {
            Toast.makeText(getContext(),"Miktar Çok Büyük.",Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Miktar Çok Büyük.");
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Miktar Çok Büyük.");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtMiktar.setFocusable(true);
            txtMiktar.requestFocus();
            return;
        }
        // The address is required and checked against the depot only in dynamic-depot mode.
        // Otherwise the field's text is still copied into the row as it stands.
        if (GlobalVariables.dinamikDepoAktif==true)
        {
            adresKodu=txtAdresKodu.getText().toString();
            if(adresKodu.equals(""))//adres kodu bos olmamalı
            {
                Toast.makeText(getContext(),"Adres Seçilmelidir",Toast.LENGTH_LONG).show();
                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                return;
            }
            if (ws.AdresKoduVarmi(adresKodu,DepoSayimActivity.islemYapilanDepoNo)==false)//adres kodları tanımlı degilse
            {
                Toast.makeText(getContext(),"Adres Bulunamadı",Toast.LENGTH_LONG).show();
                txtAdresKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                return;
            }
        }

        // Builds the row from the validated fields plus the logged-in user's credentials. Three
        // separate random UUIDs fill the row GUID, the main tracking number and the tracking
        // number, so none of them equals another.
        SayimTablosu sayimTabloSatir=new SayimTablosu();

        sayimTabloSatir.setSym_Guid(String.valueOf(UUID.randomUUID().toString()));
        sayimTabloSatir.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
        sayimTabloSatir.setSifre(GlobalVariables.girisYapanKullaniciSifre);
        sayimTabloSatir.setSym_evrakno(DepoSayimActivity.gelenEvrakSira);
        sayimTabloSatir.setSym_tarihi(DepoSayimActivity.evraktarihi);
        // The line number comes from the server for this document and depot at save time, not from
        // a local counter.
        sayimTabloSatir.setSym_satirno(ws.SayimSatirNo(DepoSayimActivity.gelenEvrakSira,DepoSayimActivity.islemYapilanDepoNo));
        sayimTabloSatir.setSym_Stokkodu(txtStokKodu.getText().toString());
        sayimTabloSatir.setSym_StokAdi(txtStokAdi.getText().toString());
        // Parsed the same way as the size check above, so the saved amount equals the value that
        // was checked.
        sayimTabloSatir.setSym_miktar1(Double.parseDouble(txtMiktar.getText().toString().replace(",",".")));
        sayimTabloSatir.setSym_birimpntr(1);
        sayimTabloSatir.setSym_depono(DepoSayimActivity.islemYapilanDepoNo);
        sayimTabloSatir.setSym_parti_kodu(txtPartiKodu.getText().toString());
        // Untracked stocks carry lot "0" after a lookup or clear, so they are saved with lot 0.
        sayimTabloSatir.setSym_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
        sayimTabloSatir.setMbtTakipNoAna(UUID.randomUUID().toString());
        sayimTabloSatir.setTakipNo(UUID.randomUUID().toString());
        sayimTabloSatir.setSym_fileid(28);
        sayimTabloSatir.setSym_bedenno(0);
        sayimTabloSatir.setSym_renkno(0);
        sayimTabloSatir.setSym_serino("");
        sayimTabloSatir.setAdresKodu(txtAdresKodu.getText().toString());

        sayimTabloSatir.setOkutulanBarkod(txtBarkod.getText().toString());
        sayimTabloSatir.setSym_barkod(txtBarkod.getText().toString());
        // The barcode is stored as a unique label only when ws.Uniqueetiketmi says so; any other
        // barcode stores "0" in that column.
        if(ws.Uniqueetiketmi(txtBarkod.getText().toString())==true) {
            sayimTabloSatir.setBarkodTek(txtBarkod.getText().toString());
        }
        else {
            sayimTabloSatir.setBarkodTek("0");
        }
        Boolean sonuc=false;
        // A webApiAktif value of "0" selects the direct save that takes the context. Any other
        // value sends the row through the API variant.
        if (GlobalVariables.webApiAktif.equals("0"))//ag uzerinden baglanılacaksa
            sonuc = MikroIslemleri.AndroidSayimKaydet(getContext(), sayimTabloSatir); //Satırı Kaydet
        else {//internet uzerinden baglanılacaksa
            sonuc = MikroIslemleri.AndroidSayimKaydetAPI(sayimTabloSatir);
        }
        // On failure the fields are left as entered so the user can retry. Focus returns to the
        // address or the barcode, matching where a new line starts in each mode.
        if (sonuc==false) //sayım yapılmadıysa
        {
            Toast.makeText(getContext(),"Satır Kaydedilemedi - Sayım kaydetme hatası. Logları kontrol edin", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Sayım kaydetme hatası!!!!");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
            txtIslemMesaji2.setText("!!!!!Logları kontrol edin!!!!");
            if (GlobalVariables.dinamikDepoAktif==true){
                txtAdresKodu.requestFocus();
                txtAdresKodu.setFocusable(true);
                txtAdresKodu.setSelectAllOnFocus(true);
            }
            else
            {
                txtBarkod.requestFocus();
                txtBarkod.setFocusable(true);
            }

        }
        else
        {
            // Clearing runs before the success messages are set; EvrakIslemSatirlariTemizle does
            // not touch the message fields, so the messages stay visible.
            Toast.makeText(getContext(),"İşlem Başarılıdır", Toast.LENGTH_LONG).show();
            EvrakIslemSatirlariTemizle();
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
            txtIslemMesaji.setText("İşlem Başarılıdır");
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
            txtIslemMesaji2.setText("İşlem Başarılıdır");
        }
    }

    /**
     * AsyncTask that shows a blocking progress dialog, tests the SQL connection in the background,
     * reports progress 1 and closes the dialog when done.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            // Not cancellable by back press or outside touch, so the dialog stays until
            // onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // --- SQL bağlantı kontrolü (SQLConnectionHelper ile)
                SQLConnectionHelper.getConnection();
                if (!SQLConnectionHelper.getInstance().testConnection()) {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;

                }
                SQLConnectionHelper.getConnection();
            } catch (Exception e) {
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
            // Dismisses the dialog on each completion path, including the early return after a
            // failed connection test.
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
    /**
     * Inflates the screen's layout without attaching it, because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_sayim_islem, container, false);
    }

    /**
     * Dispatches picker results by request code, then hands the same call to the scanner parser.
     * The picker branches do not look at resultCode and read the extras straight from data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode ==Barkod_request) {
            // The barcode is written to the field before the lookup is started, because
            // SQLDenStokGetir reads the field, not the intent.
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> SQLDenStokGetir("BARKOD")).execute();
            txtMiktar.requestFocus();
            txtMiktar.setFocusable(true);
        }

        if (requestCode ==Stok_request) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            // After the stock code is filled and looked up, focus goes to the party code, which a
            // tracked stock may need next.
            new GeneralAsyncTaskVoid(getContext(), getActivity(), () ->  SQLDenStokGetir("STOKKODU")).execute();
            txtPartiKodu.requestFocus();
        }

        if (requestCode== PartiLot_request){
            // The party/lot picker returns its first two columns, party code as "secilenkod1" and
            // lot as "secilenkod2", filling both fields without a new lookup.
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
            txtMiktar.setFocusable(true);
        }

        if (requestCode== Adres_request){
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
            txtMiktar.setFocusable(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult yields a result only for the scanner's own request code, so the
        // block below runs for scan results and not for the four pickers. Null contents mean
        // nothing was read, and the barcode field is then emptied.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            }
            else
            {
                Log.d("EvrakIslemFragment", "Scanned" );
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                // The scanned text goes into the barcode field before the lookup, which reads it
                // from there.
                txtBarkod.setText(intentResult.getContents());
                txtBarkod.performClick();
                new GeneralAsyncTaskVoid(getContext(), getActivity(), () ->  SQLDenStokGetir("BARKOD")).execute();
            }

        }
    }
    /**
     * Writes one label request row and returns whether MBTETIKETLER.Insert succeeded. A printer
     * must be selected first.
     */
    private boolean SqlDenEtiketEkle() {
        if (cmbYazicilarEvrakIslem.getSelectedItem() == null) {
            Toast.makeText(getContext(), "Yazıcı Bulunamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Yazici Bulunamadi!!");
            txtIslemMesaji2.setText("Yazici Bulunamadi!!");
            return false;
        }
        // Series is the configured prefix followed by the terminal number. For example, prefix
        // "ET" and terminal "3" give "ET3".
        String evrakSeri = (GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi); // evrak seri

        // The label sequence is looked up per series, so each terminal numbers its own labels.
        Integer sonEvrakSira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);

        // One timestamp fills the date, creation and update fields alike, so all three match.
        Date tarih = Calendar.getInstance().getTime();
        MBTETIKETLER mbtetiketler = new MBTETIKETLER();
        mbtetiketler.setEVRAKSERI(evrakSeri);
        mbtetiketler.setEVRAKSIRA(sonEvrakSira);
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiketler.setTARIH(tarih);
        mbtetiketler.setKAYITZAMANI(tarih);
        mbtetiketler.setGUNCELLEMEZAMANI(tarih);

        mbtetiketler.setDEPONO(DepoSayimActivity.islemYapilanDepoNo);
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setPARTIKODU(txtPartiKodu.getText().toString());
        // Lot comes straight from the field, so an untracked stock after a lookup sends lot 0.
        mbtetiketler.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiketler.setSERINUMARASI("");
        mbtetiketler.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        // Label quantity is rounded up to a whole number: 2.3 becomes 3, and 4.0 stays 4. The
        // inner-package amount below is derived the same way from the same field.
        mbtetiketler.setMIKTAR((int) Math.ceil(Double.parseDouble(txtMiktar.getText().toString().replace(",", "."))));
        // The number of copies comes from its own field, separate from the stock quantity.
        mbtetiketler.setETIKETMIKTARI(Integer.parseInt(String.valueOf(txtEtiketMiktar.getText())));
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
        // The irsaliye series is the literal text "NULL", paired with sequence 0.
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);
        // Success and failure messages mirror this result, which is also the method's return
        // value.
        boolean sonuc = mbtetiketler.Insert(mbtetiketler);
        if (sonuc) {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return sonuc;
    }

    /**
     * Fills the printer spinner with the current depot's printers whose type contains ETIKET,
     * ordered by SIRANO. GROUP BY removes duplicate printer and order pairs. Errors are logged and
     * leave the spinner as it was; the shared connection is closed in finally.
     */
    private  void YazicilarEvrakIslem(){


        try
        {
            Connection con = SQLConnectionHelper.getConnection();
            String satan=String.valueOf(DepoSayimActivity.islemYapilanDepoNo);
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+String.valueOf(satan)+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> list = new ArrayList<String>();
            while(rs.next()) {
                list.add(rs.getString("YAZICI"));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbYazicilarEvrakIslem.setAdapter(dataAdapter);   //yazicilar combobox doldur
        }
        catch (Exception e)
        {
            Log.e("YazicilarEvrakIslem", "Error: "+e.getMessage());
        }
        finally {
            // --- SqlDenBağlantı kapatılıyor.
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Fills the depot spinner, limited to the depots the user may count in when restrictions
     * exist. Each item reads "dep_no;dep_adi".
     */
    private void DepolarEvrakIslem(){
        String sqlWhere="";
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            String depokisitlari=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,EvrakTipleri.SAYIM.toString());
            if(!depokisitlari.equals(""))
                sqlWhere=" and dep_no IN ("+depokisitlari.replace("*","'").replace(".",",")+")";
            ResultSet rs = stmt.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 " +sqlWhere+" order by dep_no ASC");

            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> list = new ArrayList<String>();
            while(rs.next()) {
                list.add(rs.getString("dep_no")+";"+rs.getString("dep_adi"));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbDepolarEvrakIslem.setAdapter(dataAdapter);   //depolar combobox doldur
        }
        catch (Exception e)
        {
            Log.e("DepolarEvrakIslem", "Error: "+e.getMessage());
        }
        finally {
            // --- SqlDenBağlantı kapatılıyor.
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the template spinner with STOK-type templates sorted by file name. The ".repx" suffix
     * is stripped, so "etiket.repx" shows as "etiket".
     */
    private void SablonlarEvrakIslem(){
        try
        {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> list = new ArrayList<String>();
            while(rs.next()) {
                list.add(rs.getString("DOSYAADI").replace(".repx",""));
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlarEvrakIslem.setAdapter(dataAdapter);   //sablonlar combobox doldur
        }
        catch (Exception e)
        {
            Log.e("SablonlarEvrakIslem", "Error: "+e.getMessage());
        }
        finally {
            // --- SqlDenBağlantı kapatılıyor.
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Looks up one stock either by the barcode field or by the stock-code field, as named by
     * okumayanKolon. On a hit it fills the stock, tracking and stock-quantity fields; on a miss it
     * clears them. It returns true only when a row was found, and false on an empty input, no
     * match or any exception. The shared connection is closed in finally on every path, including
     * the early returns.
     */
    private Boolean SQLDenStokGetir(String okumayanKolon) {
        Boolean sonuc=false;
        try {
            // An empty input is only marked with the error background and returns false. No query
            // runs and the other fields are left untouched.
            if (okumayanKolon.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_error_bg));
                return sonuc;
            }
            else {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
            }
            if (okumayanKolon.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_error_bg));
                return sonuc;
            }
            else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
            }
            Connection con = SQLConnectionHelper.getConnection();
            // terazi barkodu: 20-29 ile baslayan 13 haneli barkodda 8-12. haneler gram cinsinden miktardir
            if(okumayanKolon.equals("BARKOD") && !txtBarkod.getText().toString().equals("")  &&  GlobalVariables.teraziBarkoduUygulamasiVarmi==true ) {
                if(txtBarkod.getText().toString().length()==13 && (txtBarkod.getText().toString().substring(0, 2).equals("20") ||
                        txtBarkod.getText().toString().substring(0, 2).equals("21") ||
                        txtBarkod.getText().toString().substring(0, 2).equals("22")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("23") ||
                        txtBarkod.getText().toString().substring(0, 2).equals("24")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("25")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("26")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("27")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("28")  ||
                        txtBarkod.getText().toString().substring(0, 2).equals("29"))) {
                    // The shortened seven-digit code is what the barcode query below searches for,
                    // so scale barcodes must be registered under that prefix.
                    String barkod = txtBarkod.getText().toString().substring(0, 7);
                    double miktar = Double.parseDouble(txtBarkod.getText().toString().substring(7, 12)) / 1000.0;
                    txtMiktar.setText(String.format("%.3f", miktar));

                    txtBarkod.setText(barkod);
                    okumayanKolon = "BARKOD";
                }

            }
            String depoNo=String.valueOf(DepoSayimActivity.islemYapilanDepoNo);
            String sorgu;
            String aranan;
            // The stock-code query adds an empty bar_partikodu, a zero bar_lotno and a zero
            // party-lot quantity. The code below can then read those columns the same way for both
            // query kinds.
            if(okumayanKolon.equals("STOKKODU")) {
                sorgu = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aranan = txtStokKodu.getText().toString();
            }
            else {
                sorgu = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoNo + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
                aranan = txtBarkod.getText().toString();
            }
            // The searched value is bound as a parameter, so it needs no quoting. The depot number
            // is joined into the function calls as text.
            PreparedStatement stmt = con.prepareStatement(sorgu);
            stmt.setQueryTimeout(30);
            stmt.setString(1, aranan);
            ResultSet rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            // Party and lot start disabled and are re-enabled only for party- or lot-tracked
            // stocks. A barcode that already carries a party code keeps them locked.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);

            if (rs.next()) {
                sonuc = true;
                txtIslemMesaji.setText(okumayanKolon+" : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(okumayanKolon+" : Stok bulundu devam edebilirsiniz.");
                sto_detay_takip = rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                //0- Takip Yok;1-Parti; 2-Lot; 3-Seri; 4-Barkod')
                if (rs.getInt("sto_detay_takip")>0 )
                {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));
                    if(rs.getInt("sto_detay_takip")==1 || rs.getInt("sto_detay_takip")==2)// parti veya lot takipli ise eğer açık olsun parti kısmı
                    {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    // A barcode bound to a party fixes party and lot to the barcode's values, so
                    // the user cannot change them.
                    if (!rs.getString("bar_partikodu").equals("") && okumayanKolon.equals("BARKOD") ) //okutuldu ve barkod üzerinde parti kodu varsa
                    {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                }
                else
                {
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }

                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Quantities are shown with the unit appended. For example, 15 and "ADET" show as
                // "15-ADET".
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar")+"-"+rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari")+"-"+rs.getString("sto_birim1_ad"));

                // For a unique-label barcode, the quantity is taken from the label: the amount at
                // the typed address in dynamic-depot mode, otherwise the label's original amount.
                // Only a positive amount replaces the quantity field.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())==true && okumayanKolon.equals("BARKOD"))
                {
                    Double adresteki=0.0;
                    if(GlobalVariables.dinamikDepoAktif==true)
                        adresteki=ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(),DepoSayimActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                    else
                        adresteki=ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(),DepoSayimActivity.islemYapilanDepoNo);
                    if(adresteki>0) {
                        txtMiktar.setText(String.valueOf(adresteki));

                        txtMiktar.requestFocus();
                        txtMiktar.setFocusable(true);
                    }
                }
                txtMiktar.requestFocus();
                txtMiktar.setFocusable(true);

                // Selecting the quantity lets the next typed or scanned value replace it instead
                // of being appended.
                txtMiktar.selectAll();
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                // A miss clears every stock field and resets the tracking type. A later save then
                // fails the empty-stock check instead of using data from the previous stock.
                sto_detay_takip=0;
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
                txtBarkod.requestFocus();
                txtBarkod.setFocusable(true);
            }
            rs.close();
            stmt.close();

        }
        catch (Exception e)
        {
            // Any exception during lookup returns false. Fields written before the failure keep
            // their new values.
            Log.e("SQLDenStokGetir", "Error: "+e.getMessage());
            return false;
        }
        finally {
            // --- SqlDenBağlantı kapatılıyor.
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * AsyncTask that looks up a barcode through the WSOtomasyon service instead of JDBC, showing a
     * blocking progress dialog meanwhile.
     */
    class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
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
            WSOtomasyon wsMikro = new WSOtomasyon();

            // Uses the barcode field's current text and the current depot number as a string.
            Stoklar stoklar = wsMikro.BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(DepoSayimActivity.islemYapilanDepoNo));

            // A null stock code on the returned object means not found; only a found stock fills
            // the code and name fields.
            if (stoklar.getStokKodu() != null) {
                sonuc=true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
            }
            else
            {
                Toast.makeText(getContext(),"Stok Bulunamadı",Toast.LENGTH_SHORT);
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
            // Closes the progress dialog opened in onPreExecute whatever the lookup returned.
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
    /**
     * Creates a new task on each call, because an AsyncTask instance can be executed only once.
     */
    private void BarkodGetir() {
        new BarkodtanStokGetir().execute();
    }

}
