/*
 * Records stock transfer lines that move goods from a source depot (islemYapilanDepoNo, written as
 * the exit depot) to a target depot (islemYapilanHedefDepoNo, written as the entry depot). The
 * open document's header is held in static fields of DepoTransferActivity, and those fields must
 * be set before this view is created. A stock is found by barcode, stock code, a picker screen or
 * the camera scanner. SQLDenStokGetir fills the form and sets sto_detay_takip, which the add
 * handler reads later, so a lookup has to happen before a line is added. The add handler runs a
 * chain of guard checks, prices the line, builds a StokHar, saves it either as a stock movement
 * (DEPOSEVK) or into DEPOLAR_ARASI_SIPARISLER, and then clears the form. A separate button writes
 * a label-print row into MBTETIKETLER for the selected printer and template.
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
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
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
import java.util.List;
import java.util.UUID;

/**
 * Fragment that holds the entry form. Server work goes through ws or SQLConnectionHelper, and each
 * result is shown as a Toast plus a message in txtIslemMesaji, coloured with the success or error
 * colour.
 */
public class DepoTransferIslemFragment extends Fragment {

    EditText txtBarkod,txtStokKodu,txtPartiKodu,txtLotNo,txtAciklama,txtKoliNo,txtKoliAdi,txtAdresKodu;
    TextView txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtBirimKodu,txtUreticiKodu,txtIslemMesaji;
    TextView txtDepodakiMiktar,txtDepodakiFiyati, txtDepodakiPartiLotMiktar;
    EditText txtMiktar;

    Spinner cmbSablonlarEvrakIslem,cmbYazicilarEvrakIslem,cmbDepolarEvrakIslem;
    Button btnEtiketYazdir,btnBarkodOkuyucuAc,btnEvrakIslemEkle;

    ImageView imgBarkodBul,imgStokBul,imgPartiKoduBul,imgLotNoBul,imgAdresBul,imgStokNerede;

    /**
     * Helper used for most server checks and lookups in this fragment. The long-press stock search
     * creates its own local instance instead of using this one.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Header of the open document. onViewCreated replaces it using EvrakUstBilgiler or
     * EvrakUstBilgilerGenel, depending on evrakTipi.
     */
    StokHarUstBilgiler stokHarUstBilgiler= new StokHarUstBilgiler();;
    /**
     * Detail-tracking kind of the last stock found by SQLDenStokGetir; it is reset to 0 when no
     * stock is found. SatirEkle reads it to choose its quantity checks: 0 checks depot and address
     * totals, 1 or 2 add parti/lot checks, and 3 adds serial quantity checks. The long-press stock
     * search does not change it.
     */
    Integer sto_detay_takip=0;
    /**
     * Rows for the long-press stock search dialog. The item-click handler uses only entries that
     * contain ';', splitting them into code, name and unit.
     */
    ArrayList<String> arrayListStokKodu;

    ArrayList<String> arrayListBarkod;
    Dialog dialogBarkod;
    /**
     * Request codes for the CustomDialogActivity pickers. onActivityResult routes on these four
     * values, so they must stay distinct from each other.
     */
    static final int Barkod_request = 1; //Any number
    /**
     * Dialog created by the long-press stock search and dismissed after any row is tapped.
     */
    Dialog dialogStokKodu;
    static final int Stok_request = 2; //Any number
    ArrayList<String> arrayListPartiKodu;
    Dialog dialogPartiKodu;
    static final int PartiLot_request = 3; //Any number

    ArrayList<String> arrayListAdresKodu;
    Dialog dialogAdresKodu;
    static final int Adres_request = 4; //Any number

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Passing false leaves attaching the view to the fragment
        // machinery; all wiring happens in onViewCreated.
        View root = inflater.inflate(R.layout.fragment_depo_transfer_islem, container, false);

        return root;
    }

    /**
     * Binds every widget, fills the template and printer spinners, loads the document header and
     * then attaches all listeners. The spinner loads and the header load are direct calls, so they
     * finish before any listener is set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajDepoTransfer);

        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodDepoTransfer);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduDepoTransfer);
        txtAdresKodu = view.findViewById(R.id.txtEvrakIslemAdresKoduDepoTransfer);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduDepoTransfer);
        txtUreticiKodu = view.findViewById(R.id.txtEvrakIslemUreticiKoduDepoTransfer);
        txtLotNo = view.findViewById(R.id.txtEvrakIslemLotNoDepoTransfer);

        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiDepoTransfer);
        txtStokKisaAdi = view.findViewById(R.id.txtEvrakIslemStokKisaIsmiDepoTransfer);
        txtStokYabanciAdi = view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiDepoTransfer);
        txtAciklama = view.findViewById(R.id.txtEvrakIslemAciklamaDepoTransfer);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduDepoTransfer);

        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarDepoTransfer);
        txtDepodakiPartiLotMiktar = view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariDepoTransfer);

        txtDepodakiFiyati = view.findViewById(R.id.txtEvrakIslemDepoFiyatiDepoTransfer);

        cmbSablonlarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemSablonlarDepoTransfer);
        cmbYazicilarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemYazicilarDepoTransfer);

        txtKoliNo = view.findViewById(R.id.txtEvrakIslemKoliNoDepoTransfer);
        txtKoliAdi = view.findViewById(R.id.txtEvrakIslemKoliAdiDepoTransfer);
        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarDepoTransfer);

        btnEtiketYazdir = view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirDepoTransfer);
        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuDepoTransfer);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleDepoTransfer);

        imgAdresBul = view.findViewById(R.id.imgAdresBulDepoTransfer);
        imgBarkodBul = view.findViewById(R.id.imgBarkodBulDepoTransfer);
        imgStokBul = view.findViewById(R.id.imgStokBulDepoTransfer);
        imgPartiKoduBul = view.findViewById(R.id.imgPartiKoduBulDepoTransfer);
        imgLotNoBul = view.findViewById(R.id.imgLotNoBulDepoTransfer);

        imgStokNerede = view.findViewById(R.id.imgNeredeDepoTransfer);

        // Templates are loaded before printers. Each call runs its own query and closes the shared
        // connection when it is done.
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();

        // DEPOSEVK documents read their header from stock movements using the full key (series,
        // number, evraktip, tip, cins, normal/iade). Any other type reads it through the general
        // variant, pointed at DEPOLAR_ARASI_SIPARISLER.
        if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
            stokHarUstBilgiler = ws.EvrakUstBilgiler(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_normal_iade);
        }
        else
        {
            stokHarUstBilgiler = ws.EvrakUstBilgilerGenel(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_normal_iade, "DEPOLAR_ARASI_SIPARISLER");
        }

        // Opens DinamikDepoActivity for the current stock, address, parti and lot. The values are
        // handed over through that activity's static fields, which are assigned just before
        // startActivity so they hold the current form values.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(new Intent(v.getContext(), DinamikDepoActivity.class));

                DinamikDepoActivity.gelenDepoNo = String.valueOf(DepoTransferActivity.islemYapilanDepoNo);

                DinamikDepoActivity.gelenStokKodu = txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu = txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu = txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo = txtLotNo.getText().toString();

                startActivity(intent);
            }
        });


        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press runs the check once rather
                // than again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Checks the typed address against the source depot. On success, focus jumps
                    // to the barcode field and the key is consumed. On failure, focus stays on the
                    // address with its text selected and false is returned, so the Enter is passed
                    // on.
                    Boolean adresVarmi = ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo);
                    if (adresVarmi == true) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        txtBarkod.selectAll();
                        return true;
                    } else {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.selectAll();
                        return false;
                    }
                }
                return false;
            }
        });

        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts the barcode lookup. Returning true consumes the key, so the field
                // gets no newline and focus does not move on its own.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    GeneralAsyncTaskVoid barkodOkuma = new GeneralAsyncTaskVoid(
                            getContext(), getActivity(),
                            () -> SQLDenStokGetir("BARKOD"),
                            "Barkod Okuma"
                    );
                    barkodOkuma.execute();

                    return true;
                }
                return false;
            }
        });

        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is selected on both focus gain and focus loss, so the next scan or typed
                // value replaces the old barcode instead of being appended to it.
                if (!hasFocus) {
                    ((EditText) v).selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });

        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter handling as the barcode field, but the lookup matches STOKLAR.sto_kod
                // directly.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    GeneralAsyncTaskVoid stokBulma = new GeneralAsyncTaskVoid(
                            getContext(), getActivity(),
                            () -> SQLDenStokGetir("STOKKODU"),
                            "Stok Bulma"
                    );
                    stokBulma.execute();
                    return true;
                }
                return false;
            }
        });

        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ((EditText) v).selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });

        // A long-press on the stock name opens an in-place search over STOKLAR, using the shown
        // name as the search text. The list is built here, narrowed as the user types, and a
        // tapped row fills the form directly instead of going through CustomDialogActivity.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] veriler = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String sqlSorguStr = "";
                // Tek tirnaklar SQL metni icin kacirilir
                String aranacakKelime = txtStokAdi.getText().toString().replace("'", "''");

                if (aranacakKelime != "") {
                    // Matches the text anywhere in the code or the name; for example, typing vida
                    // finds every stock whose code or name contains it. Results are ordered by
                    // name.
                    sqlSorguStr = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + aranacakKelime + "%' or sto_isim LIKE '%" + aranacakKelime + "%' order by sto_isim asc";
                } else {
                    sqlSorguStr = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }
                MikroIslemleri ws = new MikroIslemleri();

                // The returned list is shown as it comes. The click handler below acts only on
                // entries that contain ';'.
                arrayListStokKodu = ws.MikroRehberGenel(getContext(), veriler, sqlSorguStr);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);

                // Window size is set in raw pixels (900 by 1100) after setContentView and before
                // show.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();

                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // ArrayAdapter's built-in filter keeps rows whose text, or any
                        // space-separated word in it, starts with the typed text, ignoring case.
                        // The adapter keeps the full list, so each change filters from all rows
                        // again.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tapped row such as "A100;Vida;ADET" gives stock code A100, name Vida
                        // and unit ADET. A row without ';' leaves the form unchanged, but the
                        // dialog still closes.
                        String kod = adapter.getItem(position).toString();

                        if (kod != null) {
                            if (kod.contains(";")) {
                                if (txtBarkod.getText().toString() != "") {
                                    // Any earlier barcode is cleared so it cannot refer to a
                                    // different stock than the one chosen here.
                                    txtBarkod.setText("");
                                }
                                txtStokKodu.setText(kod.split(";")[0]);
                                txtStokAdi.setText(kod.split(";")[1]);
                                txtBirimKodu.setText(kod.split(";")[2]);

                                // On-hand quantity in the source depot is read through
                                // fn_mbt_DepodakiMiktar for the chosen code, with "0" passed as
                                // the default. The code is quote-escaped because it goes straight
                                // into the WHERE text.
                                String miktar = ws.TablodanKolonOku(
                                        getContext(),
                                        "dbo.fn_mbt_DepodakiMiktar(sto_kod,1," + DepoTransferActivity.islemYapilanDepoNo + ",GETDATE())",
                                        "sonuc",
                                        "0",
                                        "STOKLAR",
                                        " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'",
                                        ""
                                );
                                txtDepodakiMiktar.setText(miktar);

                                // Parti/lot quantity is reset to 0 because this path selects no
                                // parti or lot.
                                txtDepodakiPartiLotMiktar.setText("0");

                                // Sales price from price list 1 for the source depot, read the
                                // same way with "0" as the default.
                                String fiyat = ws.TablodanKolonOku(
                                        getContext(),
                                        "dbo.fn_StokSatisFiyati(sto_kod,1," + DepoTransferActivity.islemYapilanDepoNo + ",1)",
                                        "sonuc",
                                        "0",
                                        "STOKLAR",
                                        " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'",
                                        ""
                                );
                                txtDepodakiFiyati.setText(fiyat);
                            }
                        }
                        dialogStokKodu.dismiss();
                    }
                });

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Barcode picker. The WHERE clause joins BARKOD_TANIMLARI to STOKLAR so each row
                // can show the stock name and unit. The chosen barcode comes back as secilenkod1
                // under Barkod_request.
                Intent intent1 = new Intent(getContext(), CustomDialogActivity.class);
                intent1.putExtra("kolon1", "bar_kodu");
                intent1.putExtra("kolon2", "sto_isim");
                intent1.putExtra("kolon3", "bar_stokkodu");
                intent1.putExtra("kolon4", "sto_birim1_ad");
                intent1.putExtra("TabloAdi", "BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intent1.putExtra("sqlWherecumlesi", " where bar_stokkodu=sto_kod");
                intent1.putExtra("orderByAscKolonu", "bar_kodu");
                intent1.putExtra("rehberBaslik", "Barkod Seçimi");
                intent1.putExtra("label1", "Barkodu:");
                intent1.putExtra("label2", "Stok Adı:");
                intent1.putExtra("label3", "Stok Kodu:");
                intent1.putExtra("label4", "Birimi:");
                intent1.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent1, Barkod_request);
            }
        });

        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stock picker over all of STOKLAR ("1=1" filters nothing), ordered by name. The
                // chosen code comes back as secilenkod1.
                Intent intent1 = new Intent(getContext(), CustomDialogActivity.class);
                intent1.putExtra("kolon1", "sto_kod");
                intent1.putExtra("kolon2", "sto_isim");
                intent1.putExtra("kolon3", "sto_kisa_ismi");
                intent1.putExtra("kolon4", "sto_birim1_ad");
                intent1.putExtra("TabloAdi", "STOKLAR");
                intent1.putExtra("sqlWherecumlesi", " where 1=1");
                intent1.putExtra("orderByAscKolonu", "sto_isim");
                intent1.putExtra("rehberBaslik", "Stok Seçimi");
                intent1.putExtra("label1", "Stok Kodu:");
                intent1.putExtra("label2", "Stok Adı:");
                intent1.putExtra("label3", "Kısa Adı:");
                intent1.putExtra("label4", "Birimi:");
                intent1.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent1, Stok_request);
            }
        });

        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Address picker limited to the source depot's rows in MBTADRESKODLARI. Only two
                // columns are real; the third and fourth are passed as the SQL empty literal ''
                // with blank labels.
                Intent intent1 = new Intent(getContext(), CustomDialogActivity.class);
                intent1.putExtra("kolon1", "ADRESKODU");
                intent1.putExtra("kolon2", "BOLGEKODU");
                intent1.putExtra("kolon3", "''");
                intent1.putExtra("kolon4", "''");
                intent1.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent1.putExtra("sqlWherecumlesi", " where DEPONO='" + DepoTransferActivity.islemYapilanDepoNo + "'");
                intent1.putExtra("orderByAscKolonu", "ADRESKODU");
                intent1.putExtra("rehberBaslik", "Adres Seçimi");
                intent1.putExtra("label1", "Adres Kodu:");
                intent1.putExtra("label2", "Bölge Kodu:");
                intent1.putExtra("label3", "");
                intent1.putExtra("label4", "");
                intent1.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent1, Adres_request);
            }
        });


        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Parti/lot picker limited to the current stock code, quote-escaped; with no stock
                // entered it filters on an empty code. The parti comes back as secilenkod1 and the
                // lot as secilenkod2.
                Intent intent1 = new Intent(getContext(), CustomDialogActivity.class);
                intent1.putExtra("kolon1", "pl_partikodu");
                intent1.putExtra("kolon2", "pl_lotno");
                intent1.putExtra("kolon3", "pl_aciklama");
                intent1.putExtra("kolon4", "pl_son_kullanim_tar");
                intent1.putExtra("TabloAdi", "PARTILOT");
                intent1.putExtra("sqlWherecumlesi", " where pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "'");
                intent1.putExtra("orderByAscKolonu", "pl_partikodu");
                intent1.putExtra("rehberBaslik", "Parti Lot Seçimi");
                intent1.putExtra("label1", "Parti Kodu:");
                intent1.putExtra("label2", "Lot No:");
                intent1.putExtra("label3", "AÇıklama:");
                intent1.putExtra("label4", "SKT:");
                intent1.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent1, PartiLot_request);
            }
        });

        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label printing needs a stock code that is filled in and also exists on the
                // server. Either failure sends focus back to the barcode field, and
                // SqlDenEtiketEkle runs through the task wrapper only after both checks pass.
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG);
                    toast.show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                Boolean stokVarMi = ws.StokKoduVarmi(txtStokKodu.getText().toString());
                if (stokVarMi == false) {
                    Toast toast = Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG);
                    toast.show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }
                GeneralAsyncTaskVoid ekleEtiket = new GeneralAsyncTaskVoid(
                        getContext(), getActivity(),
                        () -> SqlDenEtiketEkle(),
                        "Sqlden etiket Ekle"
                );
                ekleEtiket.execute();
            }
        });

        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the ZXing scanner for every barcode format on camera 0, with a beep and
                // without saving the image. onActivityResult picks up the scan through
                // IntentIntegrator.parseActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);

                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0); // Use a specific camera of the device
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });

        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the current form as one document line by running SatirEkle through the task
                // wrapper.
                GeneralAsyncTaskVoid satirEkleme = new GeneralAsyncTaskVoid(
                        getContext(), getActivity(),
                        () -> SatirEkle(),
                        "Satır Ekle"
                );
                satirEkleme.execute();
            }

            // Validates the form in a fixed order and returns at the first failure; each failure
            // shows a Toast and a red message. Header checks come first, then locks and order
            // links, stock, parti/lot, depot restrictions, transfer criteria, unique labels,
            // quantity and stock levels. Only then is the price worked out, the StokHar built and
            // saved, and the form cleared on success. Moving a check later means more server calls
            // run before a rejection.
            private void SatirEkle() {
                // Header values come from DepoTransferActivity's static fields. An empty series or
                // a zero number means there is no document to add to.
                if (DepoTransferActivity.gelenEvrakSeri.equals("")) {
                    Toast toast = Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                    return;
                }

                if (DepoTransferActivity.gelenEvrakSira == 0) {
                    Toast toast = Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }

                // A transfer into the same depot is refused, and zero depot numbers are refused
                // right after.
                if (DepoTransferActivity.islemYapilanDepoNo == DepoTransferActivity.islemYapilanHedefDepoNo) {
                    Toast toast = Toast.makeText(getContext(), "Depolar Ayni Olamaz!!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Depolar Ayni Olamaz!!!!");
                    return;
                }

                if (DepoTransferActivity.islemYapilanDepoNo == 0) {
                    Toast toast = Toast.makeText(getContext(), "Kaynak Depo 0 Olamaz!!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Kaynak Depo 0 Olamaz!!!!");
                    return;
                }
                if (DepoTransferActivity.islemYapilanHedefDepoNo == 0) {
                    Toast toast = Toast.makeText(getContext(), "Hedef Depo 0 Olamaz!!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Hedef Depo 0 Olamaz!!!!");
                    return;
                }

                if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    // Lock check for DEPOSEVK: looks at sth_kilitli of the movement rows that
                    // match the full document key. The series is quote-escaped because it is
                    // concatenated into the WHERE text.
                    Boolean EvrakKilitliMi = ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + DepoTransferActivity.gelen_sth_tip + " and sth_cins=" + DepoTransferActivity.gelen_sth_cins + " and sth_normal_iade=" + DepoTransferActivity.gelen_sth_normal_iade + " and sth_evraktip=" + DepoTransferActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + DepoTransferActivity.gelenEvrakSeri.replace("'", "''") + "' and sth_evrakno_sira=" + DepoTransferActivity.gelenEvrakSira);
                    if (EvrakKilitliMi == true) {
                        Toast toast = Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT);
                        toast.show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                        return;
                    }

                    // A DEPOSEVK document tied to an order cannot take lines from this screen.
                    Boolean EvrakSipariseBaglimi = ws.EvrakSipariseBaglimi(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_normal_iade);
                    if (EvrakSipariseBaglimi == true) {
                        Toast toast = Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT);
                        toast.show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                        return;
                    }
                } else {
                    // Lock check for other types: looks at ssip_kilitli of the
                    // DEPOLAR_ARASI_SIPARISLER rows that match the series and number.
                    Boolean EvrakKilitliMi = ws.EvrakKilitliMi("ssip_kilitli", "DEPOLAR_ARASI_SIPARISLER", " WHERE ssip_evrakno_seri='" + DepoTransferActivity.gelenEvrakSeri.replace("'", "''") + "' and ssip_evrakno_sira=" + DepoTransferActivity.gelenEvrakSira);
                    if (EvrakKilitliMi == true) {
                        Toast toast = Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT);
                        toast.show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                        return;
                    }
                }

                if (DepoTransferActivity.islemYapilanDepoNo == DepoTransferActivity.islemYapilanHedefDepoNo) {
                    Toast toast = Toast.makeText(getContext(), "Kaynak depo ve Hedef Depo Aynı olamaz!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Kaynak depo ve Hedef Depo Aynı olamaz!!!");
                    return;
                }


                // An empty parcel number becomes "1" before any other check, so the later
                // Integer.valueOf never receives an empty string.
                if (txtKoliNo.getText().toString().equals("")) {
                    txtKoliNo.setText("1");
                }

                if (txtStokKodu.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(getContext(), "Stok secilmelidir.", Toast.LENGTH_LONG);
                    toast.show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    return;
                }

                // The code must exist on the server, not just be non-empty, because it may have
                // been typed without pressing Enter and so never looked up.
                Boolean stokVarMi = ws.StokKoduVarmi(txtStokKodu.getText().toString());
                if (stokVarMi == false) {
                    Toast toast = Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", Toast.LENGTH_LONG);
                    toast.show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    return;
                }

                // For DEPOSEVK, the tracking kind is read fresh from the server instead of from
                // sto_detay_takip. Kinds 1 and 2 require both a parti code and a lot number, and
                // kind 3 is refused outright.
                if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2) {
                        if (txtPartiKodu.getText().toString().equals("")) {
                            Toast toast = Toast.makeText(getContext(), "Parti Kodu secilmelidir.", Toast.LENGTH_LONG);
                            toast.show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                            return;
                        }
                        if (txtLotNo.getText().toString().equals("")) {
                            Toast toast = Toast.makeText(getContext(), "Lot No secilmelidir.", Toast.LENGTH_LONG);
                            toast.show();
                            txtLotNo.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Lot No secilmelidir.");
                            return;
                        }

                        if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")) {

                            // A lot number of "0" becomes "1" before the existence checks and
                            // before the line is built.
                            if (txtLotNo.getText().toString().equals("0")) {
                                txtLotNo.setText("1");
                            }

                            if (Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {
                                if (DepoTransferActivity.girisCikisTipi == "G") {
                                    //Parti kodunu Mikro'ya kaydet
                                    Boolean partiKoduVarmi = ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString());
                                    if (partiKoduVarmi == false) {
                                        ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), DepoTransferActivity.evraktarihi);
                                    }
                                }
                            }
                            // Whatever happened above, the stock/parti/lot combination must exist
                            // now, or the line is refused.
                            Boolean PartiKoduVarmi = ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString());
                            if (PartiKoduVarmi == false) {
                                Toast toast = Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", Toast.LENGTH_LONG);
                                toast.show();
                                txtPartiKodu.setFocusable(true);
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                                return;
                            }
                        }
                    } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
                        Toast toast = Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.", Toast.LENGTH_LONG);
                        toast.show();
                        txtStokKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornek Yazilim ile İletisime geciniz.");
                        return;
                    }
                }

                // Any non-empty answer from NegatifStokMu counts as negative stock being allowed,
                // which lifts the depot-based restrictions checked below.
                Boolean negatifStokMu = !ws.NegatifStokMu(txtStokKodu.getText().toString()).equals("");
                if (DepoTransferActivity.girisCikisTipi == "G" && negatifStokMu == false) {
                    // A depot-based goods-receipt stop for this stock in the source depot refuses
                    // the line.
                    if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo)) {
                        Toast toast = Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                } else {
                    // Otherwise, a depot-based sale stop on the source depot refuses the line
                    // unless negative stock is allowed.
                    if (ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo) && negatifStokMu == false) {
                        Toast toast = Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }

                // The line passes if either depot's MERKEZDEPO parameter is "E" or the stock meets
                // MAGAZADATEKKRITER; the empty branch is the pass case. Because of
                // short-circuiting, StokKoduEkKritereUyuyormu is called only when neither depot is
                // "E". For example, source "E" with target "H" passes without calling it.
                String kaynakEvrakMerkezDepoMu = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MERKEZDEPO.toString(), String.valueOf(DepoTransferActivity.islemYapilanDepoNo));
                String hedefEvrakMerkezDepoMu = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MERKEZDEPO.toString(), String.valueOf(DepoTransferActivity.islemYapilanHedefDepoNo));
                if (kaynakEvrakMerkezDepoMu.equals("E") || hedefEvrakMerkezDepoMu.equals("E") || ws.StokKoduEkKritereUyuyormu(txtStokKodu.getText().toString(),GlobalVariables.MAGAZADATEKKRITER)) {

                } else {
                    Toast toast = Toast.makeText(getContext(), "Secilen Stoğun Kritere göre Mağazalar Arası Trasnferi Yapılamaz...", Toast.LENGTH_LONG);
                    toast.show();
                    txtIslemMesaji.setText("Secilen Stoğun Kritere göre Mağazalar Arası Trasnferi Yapılamaz...Ürün Yöneticisi ile Görüşünüz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    return;
                }

                //Unique Etiket Kontrolleri
                Boolean UniqueEtiketmi = ws.Uniqueetiketmi(txtBarkod.getText().toString());
                if (UniqueEtiketmi == true && DepoTransferActivity.girisCikisTipi == "C") {
                    String okutulanBarkod = txtBarkod.getText().toString();
                    // A unique label must already have a production record. The message quotes the
                    // parti code field as the work order number.
                    Boolean uretimKaydiVarmi = ws.UretimKaydiVarmi(txtBarkod.getText().toString());
                    if (uretimKaydiVarmi == false) {
                        Toast toast = Toast.makeText(getContext(), "'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }

                    // The same unique label may not be read twice in this document for the source
                    // depot and the current address.
                    Boolean uniueEvrakTektekSatirda = ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(okutulanBarkod, DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.evrakTipi, DepoTransferActivity.girisCikisTipi, DepoTransferActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    if (uniueEvrakTektekSatirda) {
                        Toast toast = Toast.makeText(getContext(), "Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }

                //Partilot Kısıtlama Kontrolleri
                if (txtPartiKodu.getText().toString() != "" && DepoTransferActivity.girisCikisTipi == "C" && (sto_detay_takip == 1 || sto_detay_takip == 2)) {
                    if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                        // The address-based parti/lot restriction applies only to DEPOSEVK and is
                        // checked for the source depot, address, stock, parti and lot.
                        boolean partiLotKisitlamasiVarmiPartiLotKartiAdresBazli = ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(DepoTransferActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString());
                        if (partiLotKisitlamasiVarmiPartiLotKartiAdresBazli) {
                            Toast toast = Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", Toast.LENGTH_LONG);
                            toast.show();
                            txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtBarkod.setFocusable(true);
                            txtBarkod.requestFocus();
                            return;
                        }
                    }
                }

                // Quantity is required. A decimal comma becomes a point, so "2,5" parses as 2.5.
                // Values above 1,000,000 are refused, while exactly 1,000,000 passes.
                Double miktar = 0.00000;
                if (txtMiktar.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(getContext(), "Miktar girilmelidir.", Toast.LENGTH_LONG);
                    toast.show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                } else {
                    miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                    if (miktar > 1000000) {
                        Toast toast = Toast.makeText(getContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setText("Miktar Çok Büyük.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtMiktar.setFocusable(true);
                        txtMiktar.requestFocus();
                        return;
                    }
                }

                // The unit price depends on the DEPOFIYAT parameter: "ORTALAMA" or any
                // unrecognised value uses the average cost in the source depot, and "SATIS" uses
                // sales price list 1. A price of exactly 0 then falls back to the unit entry cost;
                // for example, SATIS with no sales price set ends up reading
                // fn_StokBirimGirisMaliyeti.
                Double birimFiyat = 0.0;
                String depoFiyat = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.DEPOFIYAT.toString(), -1);
                if (depoFiyat.equals("ORTALAMA")) {
                    birimFiyat = ws.OrtalamaFiyat(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo);
                } else if (ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.DEPOFIYAT.toString(), -1).equals("SATIS")) {
                    birimFiyat = ws.fn_StokSatisFiyati(txtStokKodu.getText().toString(), 1, DepoTransferActivity.islemYapilanDepoNo);
                } else {
                    birimFiyat = ws.OrtalamaFiyat(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo);
                }
                if (birimFiyat == 0) {
                    birimFiyat = ws.fn_StokBirimGirisMaliyeti(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, 0);
                }

                // Line total before discounts, e.g. 3 × 12.5 = 37.5. The discount and tax values
                // below are all zero and are passed to the line as zero.
                Double tutar = miktar * birimFiyat;
                Double iskontoYuzde1 = 0.0;
                Double iskontoYuzde2 = 0.0;
                Double iskontoYuzde3 = 0.0;
                Double iskontoYuzde4 = 0.0;
                Double iskontoYuzde5 = 0.0;
                Double iskontoYuzde6 = 0.0;
                Double iskontoTutar1 = 0.0;
                Double iskontoTutar2 = 0.0;
                Double iskontoTutar3 = 0.0;
                Double iskontoTutar4 = 0.0;
                Double iskontoTutar5 = 0.0;
                Double iskontoTutar6 = 0.0;
                Double vergiPuntaji = 0.0;
                Double vergiTutari = 0.0;
                Double stokShKDVizlencekTutar = 0.0;
                Double stokShKDVIzlenmeyenTutar = 0.0;

                // A currency of 0 keeps the rate at 1.0. Any other currency looks up the rate for
                // the document date using the customer's rate calculation method, which is fetched
                // in both cases.
                int dovizcinsi = DepoTransferActivity.gelen_sth_doviz_cinsi;
                Double kur = 1.0;
                kur = 1.0;
                int kurHesapSekli = MikroIslemleri.cariKurHesapSekli(DepoTransferActivity.gelenMusteriKodu);
                if (dovizcinsi == 0) {
                    kur = 1.0;
                } else if (dovizcinsi != 0) {
                    kur = MikroIslemleri.dovizKurBul(DepoTransferActivity.evraktarihi, DepoTransferActivity.gelen_sth_doviz_cinsi, kurHesapSekli);
                }

                // With dynamic depot addressing on and a DEPOSEVK document, an address must be
                // given and must exist in the source depot.
                if (GlobalVariables.dinamikDepoAktif && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    String adresKodu = txtAdresKodu.getText().toString();
                    if (adresKodu == "") {
                        Toast toast = Toast.makeText(getContext(), "Adres Seçilmelidir", Toast.LENGTH_LONG);
                        toast.show();

                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        return;
                    } else {
                        boolean adresVarmi = ws.AdresKoduVarmi(adresKodu, DepoTransferActivity.islemYapilanDepoNo);
                        if (adresVarmi == false) {
                            Toast toast = Toast.makeText(getContext(), "Adres Bulunamadı", Toast.LENGTH_LONG);
                            toast.show();

                            txtAdresKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                            return;
                        } else {
                            //Adresteki Miktar Kontrolü
                            if (sto_detay_takip == 0 && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                                String negatifStokVarmi = ws.ParametreOku("NEGATIFIZINDEPO", DepoTransferActivity.islemYapilanDepoNo);
                                if (negatifStokVarmi == "") {
                                    // For untracked stocks, the address must hold at least the
                                    // entered quantity. With 5 on the address, entering 6 is
                                    // refused and entering 5 passes.
                                    Double adresteksayilanmiktari = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                                    if (miktar > adresteksayilanmiktari) {
                                        Toast toast = Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                                        toast.show();

                                        txtMiktar.setFocusable(true);
                                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                        txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                //Depodaki Miktar Kontrolleri
                if (sto_detay_takip == 0 && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    String negatifStokVarmi = ws.ParametreOku("NEGATIFIZINDEPO", DepoTransferActivity.islemYapilanDepoNo);
                    if (negatifStokVarmi == "") {
                        // The source depot's total as of the document date must cover the
                        // quantity. The test is strict: with 10 on hand, 10 is allowed but 10.5 is
                        // refused.
                        Double depodakisayilanmiktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, DepoTransferActivity.evraktarihi);
                        if (miktar > depodakisayilanmiktari) {
                            Toast toast = Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                            return;
                        }
                    }
                }

                //Partili miktar Kontrolleri
                if ((sto_detay_takip == 1 || sto_detay_takip == 2) && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    String negatifStokVarmi = ws.ParametreOku("NEGATIFIZINDEPO", DepoTransferActivity.islemYapilanDepoNo);
                    if (negatifStokVarmi == "") {
                        // Parti-tracked stocks must clear both the depot total and the quantity
                        // held under the exact parti/lot pair. The parti and lot are checked again
                        // here because this block relies on sto_detay_takip from the last lookup,
                        // not on the fresh server value.
                        Double depodakisayilanmiktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, DepoTransferActivity.evraktarihi);
                        if (miktar > depodakisayilanmiktari) {
                            Toast toast = Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                            return;
                        }
                        if (txtPartiKodu.getText().toString().equals("")) {
                            Toast toast = Toast.makeText(getContext(), "Parti Kodu bos olamaz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                            return;
                        }

                        Integer lotNo = 0;
                        if (txtLotNo.getText().toString().equals("")) {
                            Toast toast = Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtLotNo.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                            return;
                        }
                        // The lot text is parsed as an int here, and parsed again when the line is
                        // built.
                        lotNo = Integer.parseInt(txtLotNo.getText().toString());

                        Double depodakisayilanpartimiktari = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, DepoTransferActivity.evraktarihi, txtPartiKodu.getText().toString(), lotNo);
                        if (miktar > depodakisayilanpartimiktari) {
                            Toast toast = Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                            return;
                        }
                    }
                }

                //Seri Miktar Kontrolleri
                if (sto_detay_takip == 3 && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    String negatifStokVarmi = ws.ParametreOku("NEGATIFIZINDEPO", DepoTransferActivity.islemYapilanDepoNo);
                    if (negatifStokVarmi == "") {
                        Double depodakisayilanmiktari = ws.DepodakiMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, DepoTransferActivity.evraktarihi);
                        if (miktar > depodakisayilanmiktari) {
                            Toast toast = Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                            return;
                        }
                        // Serial-tracked stocks must also clear the serial-held quantity; an empty
                        // serial number is passed.
                        Double depodakisayilanseriliMiktari = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, DepoTransferActivity.evraktarihi, "");
                        if (miktar > depodakisayilanseriliMiktari) {
                            Toast toast = Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG);
                            toast.show();

                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                            return;
                        }
                    }
                }

                // Builds the line from the user credentials, the document key and date from
                // DepoTransferActivity, and the form values. The source depot becomes the exit
                // depot and the target becomes the entry depot.
                StokHar stokhar = new StokHar();
                stokhar.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                stokhar.setSifre(GlobalVariables.girisYapanKullaniciSifre);

                stokhar.setSth_evrakno_seri(DepoTransferActivity.gelenEvrakSeri);
                stokhar.setSth_evrakno_sira(DepoTransferActivity.gelenEvrakSira);

                stokhar.setSth_tarih(DepoTransferActivity.evraktarihi);
                if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    // The line number is fetched from the server just before saving: from stock
                    // movements for DEPOSEVK and from DEPOLAR_ARASI_SIPARISLER otherwise.
                    stokhar.setSth_satirno(ws.StokHareketSatirNo(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_normal_iade));
                } else {
                    stokhar.setSth_satirno(ws.StokHareketSatirNoGenel(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira, DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_normal_iade, "DEPOLAR_ARASI_SIPARISLER"));
                }

                stokhar.setSth_belge_tarih(DepoTransferActivity.belgeTarihi);
                stokhar.setSth_belgeno(DepoTransferActivity.gelenBelgeNo);
                stokhar.setSth_plasiyer_kodu(DepoTransferActivity.gelenPlasiyerKodu);
                stokhar.setSth_cari_kodu(DepoTransferActivity.gelenMusteriKodu);
                stokhar.setSth_stok_kod(txtStokKodu.getText().toString());
                stokhar.setSth_b_fiyat(birimFiyat);
                // Quantity is parsed again from the field with the same comma rule instead of
                // reusing miktar.
                stokhar.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
                stokhar.setSth_birim_pntr(1);
                stokhar.setSth_tutar(tutar);
                stokhar.setSth_iskonto1(iskontoTutar1);
                stokhar.setSth_iskonto2(iskontoTutar2);
                stokhar.setSth_iskonto3(iskontoTutar3);
                stokhar.setSth_iskonto4(iskontoTutar4);
                stokhar.setSth_iskonto5(iskontoTutar5);
                stokhar.setSth_iskonto6(iskontoTutar6);
                stokhar.setSth_vergi_pntr(vergiPuntaji);
                stokhar.setSth_vergi(vergiTutari);
                stokhar.setSth_aciklama(txtAciklama.getText().toString());
                stokhar.setSth_aciklama2("Android");
                stokhar.setSth_giris_depo_no(DepoTransferActivity.islemYapilanHedefDepoNo);
                stokhar.setSth_cikis_depo_no(DepoTransferActivity.islemYapilanDepoNo);
                // The currency name is looked up from the document's currency number.
                stokhar.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(DepoTransferActivity.gelen_sth_doviz_cinsi)));
                stokhar.setSth_stok_doviz_cinsi(DepoTransferActivity.gelen_sth_doviz_cinsi);
                stokhar.setSth_stok_sormerk(DepoTransferActivity.gelenSorumlulukMerkezi);
                stokhar.setSth_adres_no(DepoTransferActivity.gelenAdresNo);
                stokhar.setSip_Guid("00000000-0000-0000-0000-000000000000");
                stokhar.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                stokhar.setSth_parti_kodu(txtPartiKodu.getText().toString());
                // The lot text must be an integer here. The clearing routine resets it to "0",
                // never to empty.
                stokhar.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
                stokhar.setSth_disticaret_turu(DepoTransferActivity.gelen_sth_disticaret_turu);
                stokhar.setChHar_SeriNo("");
                // Two separate random UUIDs, one for the main tracking number and one for the
                // detail tracking number.
                stokhar.setMbtTakipNoAna(UUID.randomUUID().toString());
                stokhar.setMbtTakipNoDetay(UUID.randomUUID().toString());

                stokhar.setSth_tip(DepoTransferActivity.gelen_sth_tip);
                stokhar.setSth_cins(DepoTransferActivity.gelen_sth_cins);
                stokhar.setSth_evraktip(DepoTransferActivity.gelen_sth_evraktip);
                stokhar.setGirisCikisTipi(DepoTransferActivity.girisCikisTipi);
                stokhar.setSth_normal_iade(DepoTransferActivity.gelen_sth_normal_iade);
                stokhar.setSth_fileid(16);//STOK HAREKET
                stokhar.setSth_nakliyedeposu(0);
                stokhar.setSth_nakliyedurumu(0);


                stokhar.setBedenKodu("");
                stokhar.setBedenNumarasi("0");
                stokhar.setBedenMiktar(0.00);


                stokhar.setEvrakTipi(DepoTransferActivity.evrakTipi);
                stokhar.setGirisCikisTipi(DepoTransferActivity.girisCikisTipi);
                stokhar.setNormalIade(DepoTransferActivity.normalIade);
                stokhar.setProjeKodu(DepoTransferActivity.gelenProjeKodu);
                stokhar.setAdresKodu(txtAdresKodu.getText().toString());
                // The target address code is filled with the target depot number as text.
                stokhar.setHedefAdresKodu(String.valueOf(DepoTransferActivity.islemYapilanHedefDepoNo));

                stokhar.setSth_exim_kodu("");
                // Parcel number is parsed as an integer; it was set to "1" earlier if it was
                // empty.
                stokhar.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
                stokhar.setKoliAdi((txtKoliAdi.getText().toString()));
                stokhar.setRampaKodu("1");

                //Okutulan barkod stok hareketine de eklenir
                stokhar.setOkutulanBarkod(txtBarkod.getText().toString());
                // Unique-label status is asked again and decides BarkodTek. For DEPOSEVK, a
                // unique-label barcode is stored as an int, so it must be decimal digits within
                // int range; every other case stores 0.
                UniqueEtiketmi = ws.Uniqueetiketmi(txtBarkod.getText().toString());

                if (UniqueEtiketmi == true && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    stokhar.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                } else {
                    stokhar.setBarkodTek(0);
                }
                Boolean kaydedildimi = false;
                // Starts as a failure result with a not-started message. The DEPOSEVK savers
                // replace it; index 0 equal to "-1" means failure, and index 2 carries the detail
                // shown to the user.
                String[] sonuclar = {"-1", "-1", "İŞLEM BAŞLAMADI"};


                // webApiAktif "0" saves directly with the context, and any other value saves
                // through the API. DEPOLARARASISIPARIS documents go to DEPOLAR_ARASI_SIPARISLER
                // with a new upper-case UUID. Any other evrakTipi saves nothing and leaves
                // kaydedildimi false, so the failure message follows.
                if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    if (GlobalVariables.webApiAktif.equals("0")) {
                        sonuclar = MikroIslemleri.AndroidStokHarKaydet(getContext(), stokhar);
                    } else {
                        sonuclar = MikroIslemleri.AndroidStokHarKaydetHizliAPIV3(stokhar);
                    }
                } else if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOLARARASISIPARIS.toString())) {
                    if (GlobalVariables.webApiAktif.equals("0")) {
                        kaydedildimi = MikroIslemleri.AndroidGenelKaydetme(getContext(), stokhar, "DEPOLAR_ARASI_SIPARISLER", UUID.randomUUID().toString().toUpperCase());
                    } else {
                        kaydedildimi = MikroIslemleri.AndroidGenelKaydetmeAPI(stokhar, "DEPOLAR_ARASI_SIPARISLER", UUID.randomUUID().toString().toUpperCase());
                    }
                }

                // DEPOSEVK success is read from sonuclar; other types read it from kaydedildimi.
                // On failure the form is kept for correction and the barcode is refocused; on
                // success the form is cleared.
                if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    if (sonuclar[0].equals("-1")) {
                        Toast toast = Toast.makeText(getContext(), "Satır Kaydedilemedi - Detay: " + sonuclar[2], Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + sonuclar[2] + "!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    } else {
                        Toast toast = Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG);
                        toast.show();
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");
                    }
                } else {
                    if (!kaydedildimi) {
                        Toast toast = Toast.makeText(getContext(), "Satır Kaydedilemedi - Genel kaydetme hatası", Toast.LENGTH_LONG);
                        toast.show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Genel kaydetme hatası. Logları kontrol edin!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    } else {
                        Toast toast = Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG);
                        toast.show();

                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");
                    }
                }
            }

            // Resets the form for the next line: lot to "0", quantity and parcel number to "1",
            // the unit label to its placeholder, and the shown totals and price to "0".
            // sto_detay_takip keeps its value until the next lookup.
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

                // With dynamic addressing on a DEPOSEVK document, the address is either pre-filled
                // with the source depot number and focus goes to the barcode, or emptied and
                // focused so the next address is entered first.
                if (GlobalVariables.dinamikDepoAktif && DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())) {
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu.setText(String.valueOf(DepoTransferActivity.islemYapilanDepoNo));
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
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handled first, by request code. Barcode and stock picks rerun the
        // lookup so the form and sto_detay_takip match the picked value, while parti/lot and
        // address picks only fill their fields.
        if (requestCode == Barkod_request) {
            String secilenBarkod = data.getStringExtra("secilenkod1");
            txtBarkod.setText(secilenBarkod);
            GeneralAsyncTaskVoid barkodOkuma = new GeneralAsyncTaskVoid(
                    getContext(), getActivity(),
                    () -> SQLDenStokGetir("BARKOD")
            );
            barkodOkuma.execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Stok_request) {
            String secilenBarkod = data.getStringExtra("secilenkod1");
            txtStokKodu.setText(secilenBarkod);
            GeneralAsyncTaskVoid stokOkuma = new GeneralAsyncTaskVoid(
                    getContext(), getActivity(),
                    () -> SQLDenStokGetir("STOKKODU")
            );
            stokOkuma.execute();
            txtPartiKodu.requestFocus();
        } else if (requestCode == PartiLot_request) {
            // The picked parti and lot are written as returned, with no new lookup or existence
            // check until the line is added.
            String secilenPartiKodu = data.getStringExtra("secilenkod1");
            String secilenLotNo = data.getStringExtra("secilenkod2");
            txtPartiKodu.setText(secilenPartiKodu);
            txtLotNo.setText(secilenLotNo);
            txtMiktar.requestFocus();
        } else if (requestCode == Adres_request) {
            String secilenAdres = data.getStringExtra("secilenkod1");
            txtAdresKodu.setText(secilenAdres);
            txtMiktar.requestFocus();
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Barkod sonucu
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for any request code other than the scanner's own, so
        // picker results skip this block.
        if (result != null) {
            // No contents means the scan was cancelled, so the barcode field is emptied.
            if (result.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                // The scanned text goes into the barcode field and is looked up exactly like an
                // Enter press.
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                GeneralAsyncTaskVoid barkodOkuma = new GeneralAsyncTaskVoid(
                        getContext(), getActivity(),
                        () -> SQLDenStokGetir("BARKOD")
                );
                barkodOkuma.execute();
            }
        }
    }

    /**
     * Queues one label-print record in MBTETIKETLER for the current stock, using the selected
     * printer and template, and returns whether Insert succeeded. Only the printer selection is
     * checked here; the caller has already checked the stock.
     */
    private boolean SqlDenEtiketEkle() {
        if (cmbYazicilarEvrakIslem.getSelectedItem() == null) {
            Toast.makeText(getContext(), "Yazıcı Bulunamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Yazici Bulunamadi!!");
            return false;
        }
        // The label series is the series prefix plus the terminal number; for example, prefix ET
        // and terminal 5 give ET5. SonEtiketSira supplies the number for that series.
        String evrakSeri = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        Integer evrakSira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);

        // The current device time is used as the label date, the record time and the update time.
        Date evrakTarihi = Calendar.getInstance().getTime();

        MBTETIKETLER mbtetiket = new MBTETIKETLER();
        mbtetiket.setEVRAKSERI(evrakSeri);
        mbtetiket.setEVRAKSIRA(evrakSira);
        // terminalNumarasi must be numeric because it is parsed to an int here.
        mbtetiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));

        mbtetiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiket.setTARIH(evrakTarihi);
        mbtetiket.setKAYITZAMANI(evrakTarihi);
        mbtetiket.setGUNCELLEMEZAMANI(evrakTarihi);
        mbtetiket.setDEPONO(DepoTransferActivity.islemYapilanDepoNo);
        mbtetiket.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiket.setPARTIKODU(txtPartiKodu.getText().toString());
        mbtetiket.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiket.setSERINUMARASI("");
        mbtetiket.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiket.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        mbtetiket.setMIKTAR(1);
        // Label count and inner-package quantity are the entered quantity rounded up: "2,3"
        // becomes 2.3 and then 3 labels. The per-label quantity stays 1.
        mbtetiket.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiket.setBIRIMKODU((String) txtBirimKodu.getText());
        mbtetiket.setOKUTULANBARKOD(txtBarkod.getText().toString());
        mbtetiket.setACIKLAMA1("");
        mbtetiket.setACIKLAMA2("");
        mbtetiket.setACIKLAMA3("ANDROID");
        mbtetiket.setAKTIF(1);
        mbtetiket.setULKEADI("");
        mbtetiket.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiket.setSKT("1900-01-01 00:00:00");
        mbtetiket.setBARKODTEK(txtBarkod.getText().toString());
        mbtetiket.setIRSALIYESERI("NULL");
        mbtetiket.setIRSALIYESIRA(0);

        boolean sonuc = mbtetiket.Insert(mbtetiket);

        if (sonuc == true) {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
        }
        return sonuc;
    }

    /**
     * Fills the printer spinner with printers whose TIPI contains ETIKET for the source depot,
     * grouped so each printer/order pair appears once and ordered by SIRANO. If an error occurs
     * before the adapter is set, the spinner has no selection, and SqlDenEtiketEkle reports that
     * as no printer.
     */
    private void YazicilarEvrakIslem() {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();

            String kullanilacakDepo=String.valueOf(DepoTransferActivity.islemYapilanDepoNo);
            Statement stmt = con.createStatement();
            // Each query is allowed 30 seconds before the driver gives up.
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + kullanilacakDepo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");

            SQLLiteVeritabaniIslemlerimiz mDbHelper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, this.getResources().getInteger(R.integer.db_version));

            List<String> yazicilar = new ArrayList<>();

            while (rs.next()) {
                String yazici = rs.getString("YAZICI");
                yazicilar.add(yazici);
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, yazicilar);
            cmbYazicilarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            // The shared connection is closed through the helper on every path, including errors.
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the template spinner with STOK-type template file names ordered by file name, with
     * .repx removed; for example, Koli.repx shows as Koli. Errors are logged and leave the spinner
     * without an adapter.
     */
    private void SablonlarEvrakIslem() {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);

            ResultSet rs = stmt.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz mDbHelper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> sablonlar = new ArrayList<>();

            while (rs.next()) {
                String dosyaAdi = rs.getString("DOSYAADI").replace(".repx", "");
                sablonlar.add(dosyaAdi);
            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sablonlar);
            cmbSablonlarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Builds a "no;name" list of depots for cmbDepolarEvrakIslem, limited by the user's depot
     * restrictions for SAYIM documents.
     */
    private void DepolarEvrakIslem() {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);

            String depoKisitlamalari = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, String.valueOf(EvrakTipleri.SAYIM));
            String kisitcumle = "";
            if (!depoKisitlamalari.equals("")) {
                // Restrictions arrive with '*' for quotes and '.' for commas: *1*.*3* becomes
                // '1','3', giving and dep_no IN ('1','3'). An empty value adds no filter.
                kisitcumle = " and dep_no IN (" + depoKisitlamalari.toString().replace("*", "'").replace(".", ",") + ")";
            }

            ResultSet rs = stmt.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 " + kisitcumle + " order by dep_no ASC");

            SQLLiteVeritabaniIslemlerimiz mDbHelper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, this.getResources().getInteger(R.integer.db_version));

            List<String> depolar = new ArrayList<>();

            while (rs.next()) {
                depolar.add(rs.getString("dep_no") + ";" + rs.getString("dep_adi"));

            }
            rs.close();
            stmt.close();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, depolar);
            cmbDepolarEvrakIslem.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Looks up a stock by barcode (kaynak "BARKOD") or by stock code ("STOKKODU"). It fills the
     * form with names, unit, depot quantity, parti/lot quantity and price for the source depot,
     * and sets sto_detay_takip. Every path returns false, so callers rely on the field updates.
     * Errors are caught and only logged.
     */
    private Boolean SQLDenStokGetir(String kaynak) {
        Connection con = null;
        try {
            // An empty key marks its field with the error background and stops; otherwise the
            // normal background is restored.
            if ((kaynak.equals("BARKOD") && txtBarkod.getText().toString().equals(""))) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            }
            else
            {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            if ((kaynak.equals("STOKKODU") && txtStokKodu.getText().toString().equals(""))) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            }
            else
            {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            con = SQLConnectionHelper.getConnection();

            if(kaynak.equals("BARKOD") && !txtBarkod.getText().toString().equals("")) {
                // With scale barcodes enabled, 2012345012349 gives barcode 2012345 and 01234
                // grams, so the quantity field gets 1.234; the last digit is not used. A barcode
                // shorter than two characters makes substring throw, which lands in the catch.
                if (GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                    String barkod = txtBarkod.getText().toString();
                    // Terazi barkodu: ilk 7 hane barkod, sonraki 5 hane gram cinsinden miktar
                    if (barkod.substring(0, 2).equals("20") || barkod.substring(0, 2).equals("21") || barkod.substring(0, 2).equals("22") || barkod.substring(0, 2).equals("23") || barkod.substring(0, 2).equals("24") || barkod.substring(0, 2).equals("25") || barkod.substring(0, 2).equals("26") || barkod.substring(0, 2).equals("27") || barkod.substring(0, 2).equals("28") || barkod.substring(0, 2).equals("29")) {
                        if (barkod.length() == 13) {
                            String sadeceBarkod = barkod.substring(0, 7);
                            String miktarStr = barkod.substring(7, 12);
                            Double miktar = Double.parseDouble(miktarStr) / 1000;
                            // %.3f follows the device locale, so the quantity may show a decimal
                            // comma. SatirEkle turns commas into points before parsing.
                            txtMiktar.setText(String.format("%.3f", miktar));
                            txtBarkod.setText(sadeceBarkod);
                            kaynak="BARKOD";
                        }
                    }
                }
            }

            String depoNo = String.valueOf(DepoTransferActivity.islemYapilanDepoNo);

            // Aranan deger sorguya parametre olarak verilir
            String sorgu = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoNo + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String arananDeger = txtBarkod.getText().toString();

            if (kaynak.equals("STOKKODU")) {
                // Returns the same column names with an empty parti, lot 0 and parti/lot quantity
                // 0, so the reads below work for both sources.
                sorgu = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati,0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                arananDeger = txtStokKodu.getText().toString();
            }

            PreparedStatement stmt = con.prepareStatement(sorgu);
            stmt.setQueryTimeout(30);
            stmt.setString(1, arananDeger);
            ResultSet rs = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz mDbHelper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, this.getResources().getInteger(R.integer.db_version));

            // Parti and lot start disabled. They are enabled only for tracking kinds 1 and 2, then
            // disabled again when the barcode carries its own parti code, so a parti tied to the
            // barcode cannot be edited.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);


            if (rs.next()) {
                txtIslemMesaji.setText(kaynak + " : Stok bulundu devam edebilirsiniz.");

                sto_detay_takip = rs.getInt("sto_detay_takip");

                // The stock code is overwritten with the server's value, so a barcode lookup also
                // fills the stock code field.
                txtStokKodu.setText(rs.getString("sto_kod"));
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));

                    if (rs.getInt("sto_detay_takip") == 1 || rs.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }

                    if (!rs.getString("bar_partikodu").equals("") && kaynak.equals("BARKOD")) {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }

                    if (DepoTransferActivity.girisCikisTipi == "G") {
                        // When an automatic parti parameter is set and no parti came with the
                        // stock, the document date becomes the parti code with lot 0.
                        if (!GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("") && txtPartiKodu.getText().toString().equals("")) {
                            txtPartiKodu.setText(DepoTransferActivity.evraktarihi);
                            txtLotNo.setText("0");
                        }
                    }
                } else {
                    // For untracked stock, the parti is cleared and the lot set to "0", so
                    // building a line can still parse the lot.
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
                // Shown as quantity and unit joined by a dash, e.g. 12-ADET.
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(rs.getString("Fiyati"));

                // For a unique label read by barcode, the quantity comes from the label itself. It
                // is the amount at the current address when dynamic addressing is on, otherwise
                // the label's original amount for the depot. A result of zero or less leaves the
                // field unchanged.
                boolean UniqueEtiketmi = ws.Uniqueetiketmi(txtBarkod.getText().toString());
                if (UniqueEtiketmi == true && kaynak.equals("BARKOD")) {
                    double miktar = 0.0;

                    if (GlobalVariables.dinamikDepoAktif) {
                        miktar = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), DepoTransferActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    } else {
                        miktar = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), DepoTransferActivity.islemYapilanDepoNo);
                    }
                    if (miktar > 0) {
                        txtMiktar.setText(String.valueOf(miktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }
            } else {
                // When no stock is found, every stock-related field is cleared, sto_detay_takip
                // goes back to 0 and the parcel number to 1. SatirEkle then refuses to add a line
                // until a stock is entered again.
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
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
                txtDepodakiFiyati.setText("0");
                txtKoliNo.setText("1");
            }
            rs.close();
            stmt.close();
        } catch (Exception ex) {
            Log.e("SQLDenStokGetir", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    private void BarkodGetir() {
        // Starts the web-service barcode lookup in BarkodtanStokGetir.
        BarkodtanStokGetir sontest = new BarkodtanStokGetir();
        sontest.execute();
    }

    /**
     * AsyncTask that shows a blocking progress dialog while it tests the database connection in
     * the background. Unless the test fails, it publishes progress value 1, shown as "1
     * kaydedildi". It returns null in every case and closes the dialog in onPostExecute.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled and is indeterminate, so the user waits until
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            try {
                SQLConnectionHelper.getConnection();
                if (SQLConnectionHelper.getInstance().testConnection() == true) {
                    Connection con = SQLConnectionHelper.getConnection();
                } else {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            int i = 1;
            this.publishProgress(i);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Toast.makeText(getContext(), values[0] + " kaydedildi", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * AsyncTask that asks WSOtomasyon for the stock behind the typed barcode in the source depot,
     * behind a non-cancellable progress dialog. A non-null stock code counts as found and fills
     * the code and name fields.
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

        protected Boolean doInBackground(Void... voids) {
            Boolean bulundu = false;
            WSOtomasyon wso = new WSOtomasyon();
            Stoklar gmodanakart = wso.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(DepoTransferActivity.islemYapilanDepoNo));
            // The result depends only on whether a stock code came back; the returned Boolean is
            // passed to onPostExecute, which only closes the dialog.
            if (gmodanakart.getStokKodu() != null) {
                bulundu = true;
                txtStokKodu.setText(gmodanakart.getStokKodu());
                txtStokAdi.setText(gmodanakart.getStokAdi());
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadı", 0);
                bulundu = false;
            }
            return bulundu;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }
}
