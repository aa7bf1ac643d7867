/*
 * Adds stock movement lines to a document whose keys, warehouses and options are read from static
 * fields of NakliyeActivity and GlobalVariables. onViewCreated binds the views, fills the template
 * and printer spinners over SQL, loads the document header and installs the listeners. Enter in
 * the barcode or stock-code field, the barcode and stock pickers and a camera scan all run
 * SQLDenStokGetir, which fills the stock fields and sets sto_detay_takip. The add button runs
 * SatirEkle, whose ordered checks read that field before a StokHar is built and saved, and the
 * label button inserts an MBTETIKETLER row through SqlDenEtiketEkle.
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
import java.util.UUID;

public class NakliyeIslemFragment extends Fragment {
    /**
     * Request codes passed to startActivityForResult by the four picker icons. onActivityResult
     * branches on them to decide which field receives the picked value, so the four values must
     * stay distinct or one picker's result would be routed into another picker's field.
     */
    static final int Stok_request = 2; // The request code
    static final int Barkod_request = 1; // The request code
    static final int Adres_request = 4; // The request code
    static final int PartiLot_request = 3; // The request code

    /**
     * Detail-tracking mode of the stock found by the last SQLDenStokGetir call, set back to 0 when
     * no stock matches. SatirEkle reads this field rather than querying again in its restriction
     * and negative-stock checks: 0 for no tracking, 1 or 2 for parti/lot and 3 for serial. A
     * lookup must therefore run before saving for those checks to see the current stock.
     */
    Integer sto_detay_takip = 0;

    /**
     * Shared MikroIslemleri instance used for the validation, lookup and save calls. The
     * long-click stock picker creates fresh MikroIslemleri instances instead of using this one.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Replaced in onViewCreated by the header that EvrakUstBilgiler returns for the document keys
     * held in NakliyeActivity.
     */
    StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();

    // Ekrandaki Nesnelerimiz.
    TextView txtIslemMesaji, txtStokAdi, txtStokKisaAdi, txtStokYabanciAdi, txtUreticiKodu, txtBirimKodu, txtDepodakiMiktar, txtDepodakiPartiLotMiktar, txtDepodakiFiyati;
    /**
     * Input fields that SatirEkle and SqlDenEtiketEkle read at the moment they run, so whatever
     * text is shown when a button is pressed is what gets validated and saved.
     */
    EditText txtBarkod, txtStokKodu, txtAdresKodu, txtPartiKodu, txtLotNo, txtAciklama, txtMiktar, txtKoliNo, txtKoliAdi;
    /**
     * The template and printer spinners are filled by SablonlarEvrakIslem and YazicilarEvrakIslem.
     * SqlDenEtiketEkle saves their selected items as the template and printer names.
     */
    Spinner cmbDepolarEvrakIslem, cmbSablonlarEvrakIslem, cmbYazicilarEvrakIslem;
    Button btnEvrakIslemEkle, btnEtiketYazdir, btnBarkodOkuyucuAc;

    ImageView imgBarkodBul, imgStokBul, imgAdresBul, imgPartiKoduBul, imgLotNoBul, imgStokNerede;
    /**
     * dialogStokKodu is created and shown anew on each long-press of the stock name.
     */
    Dialog dialogBarkod;
    Dialog dialogStokKodu;
    Dialog dialogAdresKodu;
    Dialog dialogPartiKodu;

    /**
     * arrayListStokKodu holds the display rows that MikroRehberGenel returns for the stock-name
     * picker. The item click handler splits each row on ';' into code, name and unit.
     */
    ArrayList<String> arrayListBarkod;
    ArrayList<String> arrayListStokKodu;
    ArrayList<String> arrayListAdresKodu;
    ArrayList<String> arrayListPartiKodu;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. No
     * state is passed in here; everything is read from NakliyeActivity's static fields.
     */
    public NakliyeIslemFragment() {
        // Required empty public constructor
    }

    // ====================================================================================
    // Fragment Çağırma İşlemleri Başlangıç
    // ====================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view, loads the spinners and the document header, then installs all listeners.
     * The spinner loaders run their SQL on the calling thread before any listener is set. Every
     * listener below uses the fields bound at the top of this method, so the binding has to stay
     * first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //VERİTABANINDAN GELEN VERİLERİ TUTAN NESNELERİ FRAGMENT İÇİNDE BAĞLAMA.
        txtIslemMesaji = (TextView) view.findViewById(R.id.txtEvrakIslemStokMesajNakliye);
        // All view ids carry the Nakliye suffix used in fragment_nakliye_islem. findViewById
        // returns null for an id that is not in the inflated layout, and that would fail at the
        // field's first use.
        txtBarkod = (EditText) view.findViewById(R.id.txtEvrakIslemBarkodNakliye);
        txtStokKodu = (EditText) view.findViewById(R.id.txtEvrakIslemStokKoduNakliye);
        txtAdresKodu = (EditText) view.findViewById(R.id.txtEvrakIslemAdresKoduNakliye);
        txtPartiKodu = (EditText) view.findViewById(R.id.txtEvrakIslemPartiKoduNakliye);
        txtUreticiKodu = (TextView) view.findViewById(R.id.txtEvrakIslemUreticiKoduNakliye);
        txtLotNo = (EditText) view.findViewById(R.id.txtEvrakIslemLotNoNakliye);
        txtStokAdi = (TextView) view.findViewById(R.id.txtEvrakIslemStokAdiNakliye);
        txtStokKisaAdi = (TextView) view.findViewById(R.id.txtEvrakIslemStokKisaIsmiNakliye);
        txtStokYabanciAdi = (TextView) view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiNakliye);
        txtAciklama = (EditText) view.findViewById(R.id.txtEvrakIslemAciklamaNakliye);
        txtBirimKodu = (TextView) view.findViewById(R.id.txtEvrakIslemBirimKoduNakliye);
        txtDepodakiMiktar = (TextView) view.findViewById(R.id.txtEvrakIslemDepodakiMiktarNakliye);
        txtDepodakiPartiLotMiktar = (TextView) view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariNakliye);
        txtDepodakiFiyati = (TextView) view.findViewById(R.id.txtEvrakIslemDepoFiyatiNakliye);
        cmbSablonlarEvrakIslem = (Spinner) view.findViewById(R.id.cmbEvrakIslemSablonlarNakliye);
        cmbYazicilarEvrakIslem = (Spinner) view.findViewById(R.id.cmbEvrakIslemYazicilarNakliye);
        txtKoliNo = (EditText) view.findViewById(R.id.txtEvrakIslemKoliNoNakliye);
        txtKoliAdi = (EditText) view.findViewById(R.id.txtEvrakIslemKoliAdiNakliye);
        txtMiktar = (EditText) view.findViewById(R.id.txtEvrakIslemMiktarNakliye);
        btnEtiketYazdir = (Button) view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirNakliye);
        btnBarkodOkuyucuAc = (Button) view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuNakliye);
        btnEvrakIslemEkle = (Button) view.findViewById(R.id.btnEvrakIslemEkleNakliye);
        imgAdresBul = (ImageView) view.findViewById(R.id.imgAdresBulNakliye);
        imgBarkodBul = (ImageView) view.findViewById(R.id.imgBarkodBulNakliye);
        imgStokBul = (ImageView) view.findViewById(R.id.imgStokBulNakliye);
        imgPartiKoduBul = (ImageView) view.findViewById(R.id.imgPartiKoduBulNakliye);
        imgLotNoBul = (ImageView) view.findViewById(R.id.imgLotNoBulNakliye);
        imgStokNerede = (ImageView) view.findViewById(R.id.imgNeredeNakliye);

        // Başlangıç verilerini bağlayalım.
        SablonlarEvrakIslem();
        // Templates are loaded first, then printers. Each loader opens its own connection through
        // SQLConnectionHelper and closes it in a finally block. Any failure is only logged and
        // leaves that spinner without an adapter. The header call that follows passes the keys in
        // the order series, sequence, evraktip, tip, cins, normal_iade.
        YazicilarEvrakIslem();

        // Üst bilgiler için temel değerleri atayalım.
        stokHarUstBilgiler=ws.EvrakUstBilgiler(NakliyeActivity.gelenEvrakSeri, NakliyeActivity.gelenEvrakSira, NakliyeActivity.gelen_sth_evraktip, NakliyeActivity.gelen_sth_tip, NakliyeActivity.gelen_sth_cins, NakliyeActivity.gelen_sth_normal_iade);

        // Hands the current warehouse, stock, address, parti and lot to DinamikDepoActivity
        // through its static fields and then starts it. No extras are put on the intent, so these
        // static assignments are the only values passed along, and they must be made before
        // startActivity.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The warehouse number is converted to text here. The other four values are copied
                // as typed, even when they are empty.
                DinamikDepoActivity.gelenDepoNo =String.valueOf(NakliyeActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu =txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu =txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu =txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo =txtLotNo.getText().toString();

                Intent b= new Intent(view.getContext(), DinamikDepoActivity.class);
                startActivity(b);
            }
        });
        // Enter in the address field checks the address against the current source warehouse. On
        // success the key is consumed and focus jumps to the barcode field. On failure focus stays
        // on the address with its text selected for retyping, and the method falls through to
        // return false, so the Enter event is not consumed.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of Enter is handled, so the matching key-up does not run
                // the check a second time.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {

                    // Adres kodunu kontrol edelim.
                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),NakliyeActivity.islemYapilanDepoNo)) {

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");

                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));

                        // Adres bulundu, barkoda geçelim.
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        txtBarkod.selectAll();
                        // Returning true consumes Enter, so the EditText does not also process the
                        // key itself.
                        return true;
                    } else {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.selectAll();
                    }
                }
                return false;
            }
        });
        // Enter in the barcode field runs SQLDenStokGetir in BARKOD mode through
        // GeneralAsyncTaskVoid. The lambda reads txtBarkod when SQLDenStokGetir executes, not at
        // the moment Enter is pressed.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    TaskListener listener = () -> SQLDenStokGetir("BARKOD");
                    GeneralAsyncTaskVoid generalAsyncTaskVoid=new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);

                    generalAsyncTaskVoid.execute();
                    return true;
                }
                return false;
            }
        });
        // Selecting all text on both focus gain and focus loss means the next scan or typing
        // replaces the previous barcode instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    EditText etx = (EditText)view;
                    etx.selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });
        // Enter in the stock-code field runs the lookup in STOKKODU mode, which matches sto_kod
        // exactly against the typed text.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    TaskListener listener = () -> SQLDenStokGetir("STOKKODU");
                    GeneralAsyncTaskVoid generalAsyncTaskVoid=new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);

                    generalAsyncTaskVoid.execute();

                    return true;
                }
                return false;
            }
        });
        // Same select-all behaviour as the barcode field, so a new code overwrites the old one.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (!hasfocus) {
                    EditText etx = (EditText)view;
                    etx.selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });
        // Long-pressing the stock name opens an in-place searchable list of stocks. Returning
        // false at the end lets the view's normal long-click handling continue after the dialog is
        // shown.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Column names handed to MikroRehberGenel. The picked row is later split on ';'
                // and read at indexes 0, 1 and 2 as code, name and unit, matching the order listed
                // here.
                String[] columns = new String[]{"sto_kod", "sto_isim", "sto_birim1_ad"};
                String value = txtStokAdi.getText().toString();
                String aramaKriteri;
                if (value != "") {
                    // Doubling single quotes keeps the text inside the SQL literal. For example,
                    // the input A'B becomes A''B, giving LIKE '%A''B%' on both sto_kod and
                    // sto_isim.
                    String aranan = value.replace("'", "''");
                    aramaKriteri = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + aranan + "%' or sto_isim LIKE '%" + aranan + "%' order by sto_isim asc";
                } else {
                    aramaKriteri = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }
                // MikroRehberGenel receives the context, the column list and the full query text,
                // and returns display strings. That list becomes the adapter's backing data.
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(), columns, aramaKriteri);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The window size is set in raw pixels rather than dp, so how large the dialog
                // looks depends on the screen density.
                dialogStokKodu.getWindow().setLayout(900, 1100);

                // A transparent window background replaces the default dialog background, so only
                // the layout's own drawing is visible.
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();


                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);

                // ArrayAdapter keeps its own filtered copy of the list, so the positions passed to
                // onItemClick refer to the filtered rows. The click handler uses
                // adapter.getItem(i) for that reason, which keeps the pick correct after typing a
                // filter.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // ArrayAdapter's default filter keeps items whose lower-cased text, or any
                        // space-separated word in it, starts with the typed prefix. It runs
                        // asynchronously and refreshes the list when it finishes.
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Rows without a ';' are ignored, and the dialog simply closes.
                        String dgr = adapter.getItem(i).toString();

                        // Only rows containing ';' are treated as code;name;unit. For example,
                        // 'A100;Vida;ADET' fills code A100, name Vida and unit ADET, and the
                        // barcode field is cleared so it does not keep a barcode of another stock.
                        if (dgr != null && dgr.contains(";")) {
                            if (txtBarkod.getText().toString() != "") {
                                txtBarkod.setText("");
                            }

                            txtStokKodu.setText(dgr.split(";")[0]);
                            txtStokAdi.setText(dgr.split(";")[1]);
                            txtBirimKodu.setText(dgr.split(";")[2]);

                            // The warehouse quantity comes from a scalar SQL function evaluated
                            // for the chosen stock in the source warehouse. TablodanKolonOku
                            // receives the expression, the alias 'sonuc', '0', the table and a
                            // WHERE clause with the code's quotes doubled.
                            String depodakiMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + NakliyeActivity.islemYapilanDepoNo + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                            // The parti/lot quantity is simply shown as 0 on this path, because no
                            // parti or lot is known from a pick by name.
                            String depodakiPartilotMiktar = "0";
                            txtDepodakiPartiLotMiktar.setText(depodakiPartilotMiktar);

                            // The price uses fn_StokSatisFiyati with the same arguments as the
                            // SQLDenStokGetir query (sto_kod, 1, warehouse, 1), so both paths show
                            // the same price.
                            String depodakiFiyat = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_StokSatisFiyati(sto_kod,1," + NakliyeActivity.islemYapilanDepoNo + ",1)", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiFiyati.setText(depodakiFiyat);

                        }

                        // Unlike SQLDenStokGetir, this pick path leaves sto_detay_takip and the
                        // enabled state of the parti/lot fields unchanged. The dialog closes
                        // whether or not the row was usable.
                        dialogStokKodu.dismiss();

                    }
                });

                // Returning false does not consume the long-click.
                return false;
            }
        });

        // ================================================================================
        // GÖRSEL İŞLEMLERİ BAŞLANGIÇ
        // ================================================================================
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the generic picker CustomDialogActivity, configured entirely through
                // extras: four column names, a table expression, a WHERE clause, a sort column, a
                // title and four labels. Here the WHERE clause joins BARKOD_TANIMLARI to STOKLAR.
                // onActivityResult reads the pick from the secilenkod1 extra and reruns the
                // barcode lookup.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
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

                // Barkod_request routes the result back to the barcode branch of onActivityResult.
                startActivityForResult(intent, Barkod_request);

            }
        });
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker over STOKLAR alone. ' where 1=1' is a clause that is always true, so
                // the picker gets a WHERE clause without any filtering, and the picked code goes
                // to the stock-code lookup.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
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
                startActivityForResult(intent, Stok_request);

            }
        });
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // kolon3 and kolon4 are the SQL literal '', so the two unused columns still return
                // a value. The WHERE clause limits the addresses to the current source warehouse
                // number.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='" + NakliyeActivity.islemYapilanDepoNo + "'");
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
            public void onClick(View view) {
                // The parti/lot picker is limited to the stock code currently in txtStokKodu, with
                // its quotes doubled. With an empty stock code the clause only matches
                // pl_stokkodu=''. onActivityResult puts secilenkod1 into the parti field and
                // secilenkod2 into the lot field.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "pl_partikodu");
                intent.putExtra("kolon2", "pl_lotno");
                intent.putExtra("kolon3", "pl_aciklama");
                intent.putExtra("kolon4", "pl_son_kullanim_tar");
                intent.putExtra("TabloAdi", "PARTILOT");
                intent.putExtra("sqlWherecumlesi", " where pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "'");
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
        // Label printing requires a non-empty stock code that StokKoduVarmi accepts. Both failures
        // show the same message and send focus back to the barcode field. Only after both checks
        // pass is SqlDenEtiketEkle run through GeneralAsyncTaskVoid.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }

                // The empty check comes first, so StokKoduVarmi is never called with an empty
                // code.
                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }


                TaskListener listener = () -> SqlDenEtiketEkle();
                GeneralAsyncTaskVoid generalAsyncTaskVoid= new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);
                generalAsyncTaskVoid.execute();

            }
        });
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner through IntentIntegrator built on getActivity(), so the
                // scan is launched by the host activity rather than by this fragment. The settings
                // allow every barcode format, free orientation and camera id 0, with a beep and no
                // saved barcode image.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.setPrompt("Barkod Oku");
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setBarcodeImageEnabled(false);
                intentIntegrator.initiateScan(); // Integration for Activity.

            }
        });

        // Runs SatirEkle through GeneralAsyncTaskVoid, using a new task for each press.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TaskListener listener = () -> SatirEkle();
                GeneralAsyncTaskVoid generalAsyncTaskVoid =  new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);
                generalAsyncTaskVoid.execute();
            }

            // Validates and saves one line. Each check either sets an error message and returns,
            // or lets control fall through to the next, so the order below is the order in which
            // the user meets the errors: document keys and warehouses, lock and order link, stock,
            // parti/lot, warehouse restrictions, unique label, quantity, price, currency, address
            // and stock levels. A StokHar is built and sent only after every check passes.
            private void SatirEkle() {

                // Açılan Evrakın Bazı temel paramatrelerine bakalım...
                //----------------------------------------------------------

                if (NakliyeActivity.gelenEvrakSeri.equals("")) {
                    // Evrak seri boş olamaz. Kayıdetme..
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                    return;
                }

                // A sequence of 0 is refused just like an empty series, so NakliyeActivity must
                // have set both keys before any line can be saved.
                if (NakliyeActivity.gelenEvrakSira == 0) {
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }
                // The source warehouse (islemYapilanDepoNo) and the target warehouse
                // (islemYapilanHedefDepoNo) must differ.
                if (NakliyeActivity.islemYapilanDepoNo == NakliyeActivity.islemYapilanHedefDepoNo) {
                    Toast.makeText(getContext(), "Depolar Ayni Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Depolar Ayni Olamaz!!!!");
                    return;
                }


                // A nakliye warehouse of 0 is refused with a prompt to choose one. This value is
                // later saved as the line's entry warehouse.
                if (NakliyeActivity.islemYapilanNakliyeDepoNo == 0) {
                    Toast.makeText(getContext(), "Nakliye Depo Seciniz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Nakliye Depo Seciniz!!!!");
                    return;
                }

                // BURADA ÖNCELİKLE EVRAK KONTROLLERİNİ YAPALIM...
                // 1) Açılan Evrak kilitlimi deyip kontrol edelim. Eğer kilitli ise İşlem Kaydedilmesin !
                if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + NakliyeActivity.gelen_sth_tip + " and sth_cins=" + NakliyeActivity.gelen_sth_cins + " and sth_normal_iade=" + NakliyeActivity.gelen_sth_normal_iade + " and sth_evraktip=" + NakliyeActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + NakliyeActivity.gelenEvrakSeri.replace("'", "''") + "' and sth_evrakno_sira=" + NakliyeActivity.gelenEvrakSira)) {
                    // Kilitli olan evrağımıza İşlem yapılamaz.
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    // When EvrakKilitliMi reports the document as locked, the line is refused
                    // before any stock data is examined. The WHERE clause it receives is built
                    // from all six document keys, with the series' quotes doubled.
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    return;
                }
                // 2) Açılan Evrak siparişe bağlı ise buradan İşlem yapılmasına izin vermeyelim..
                if (ws.EvrakSipariseBaglimi(NakliyeActivity.gelenEvrakSeri, NakliyeActivity.gelenEvrakSira, NakliyeActivity.gelen_sth_tip, NakliyeActivity.gelen_sth_cins, NakliyeActivity.gelen_sth_evraktip, NakliyeActivity.gelen_sth_normal_iade)) {
                    // Documents linked to an order are refused here. EvrakSipariseBaglimi takes
                    // the keys in the order series, sequence, tip, cins, evraktip, normal_iade.
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    return;
                }
                if (NakliyeActivity.islemYapilanDepoNo == NakliyeActivity.islemYapilanHedefDepoNo) {
                    Toast.makeText(getContext(), "Kaynak depo ve Hedef Depo Aynı olamaz!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Kaynak depo ve Hedef Depo Aynı olamaz!!!");
                    return;
                }


                //----------------------------------------------------------

                // KoliNo boş ise 1 yapalım:
                if (txtKoliNo.getText().toString().equals("")) {
                    // An empty box number defaults to 1 and is written back into the field, which
                    // the later Integer.valueOf on txtKoliNo reads.
                    txtKoliNo.setText("1");
                }

                // A stock code is required before any stock-specific check runs.
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok secilmelidir.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    return;
                }
                // StokKoduVarmi confirms that the typed code exists, since the field can be edited
                // after a lookup.
                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    return;
                }

                //------------------------------------------------------------------------------
                //---------------------STOĞUN SERİ LOD TAKPİNE BAKALIM------------------------------
                //------------------------------------------------------------------------------
                // sto_detay_takip = 0 İse Kontrol Yapmayalım...
                if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 || ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2) {
                    // Modes 1 and 2, as StokoduDetayTakip returns them for the typed code, require
                    // both a parti and a lot. This mode is queried afresh here, while the later
                    // checks use the sto_detay_takip field set by the last lookup.
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu secilmelidir.", Toast.LENGTH_LONG).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                        return;
                    }
                    if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot No secilmelidir.", Toast.LENGTH_LONG).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot No secilmelidir.");
                        return;
                    }
                    // Both fields are known to be non-empty at this point because of the two
                    // returns above. The block turns lot '0' into '1', may create the parti/lot,
                    // and then requires it to exist.
                    if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")) {
                        // Lot no 0 ise 1 yapalım...
                        if (txtLotNo.getText().toString().equals("0")) {
                            // Lot 0 is replaced by 1 in the field itself, so the saved line and
                            // every later check use lot 1.
                            txtLotNo.setText("1");
                        }

                        // Girilen Parti var mı diye kontrol edelim...
                        if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) && NakliyeActivity.girisCikisTipi.equals("G") && !ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                            // Parti bulunamadı Otomatik olarak eklenecek..
                            ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), NakliyeActivity.evraktarihi);
                        }
                        // The auto-creation above happens only for entries ('G') when the user has
                        // PARTI_LOT_KARTI or SUPERVISOR permission, and it uses the document date.
                        // The lot text must be numeric for its Integer.valueOf. This second
                        // existence check refuses the line if the parti/lot still does not exist.
                        if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                            Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", Toast.LENGTH_LONG).show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                            return;
                        }
                    }
                } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
                    // Burada Uyarı Verelim...
                    Toast.makeText(getContext(), "Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.", Toast.LENGTH_LONG).show();
                    // Mode 3 for the typed code is refused outright; the stock field is made
                    // focusable and nothing is saved.
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.");
                    return;
                }

                // Girişte depo bazlı mal kabul kısıtı, çıkışta depo bazlı satış kısıtı kontrol edilir.
                if (NakliyeActivity.girisCikisTipi == "G") {
                    // Mal Kabul Modulunde... Mal kabul yapamaz...
                    if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo) == true) {
                        // For type 'G' the warehouse-based receiving restriction is checked;
                        // otherwise the sales restriction is checked. Both are tested against the
                        // source warehouse islemYapilanDepoNo.
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                } else {
                    // Satış Modülünde... Satış yapamaz... Mesajı ver.
                    if (ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo) == true) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }

                }


                // Çıkışta unique etiket okutulduysa üretim kaydı ve tekrar okutma kontrol edilir.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && NakliyeActivity.girisCikisTipi.equals("C")) {
                    // For exits ('C') with a unique-label barcode, the label must have a
                    // production record and must not already have been read into this document at
                    // the same warehouse and address. uqID is the barcode text as typed.
                    String uqID = txtBarkod.getText().toString();
                    if (!ws.UretimKaydiVarmi(txtBarkod.getText().toString())) {
                        // The message quotes the parti code, not the label, as the work-order
                        // reference.
                        Toast.makeText(getContext(), "'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    } else {
                        // Tekrar okutulmasından dolayı engelle...
                        if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(uqID, NakliyeActivity.gelenEvrakSeri, NakliyeActivity.gelenEvrakSira, NakliyeActivity.evrakTipi, NakliyeActivity.girisCikisTipi, NakliyeActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString())) {
                            Toast.makeText(getContext(), "Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.", Toast.LENGTH_LONG).show();
                            txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                            return;
                        } // Eğer İlk kere okunmuş ise kayda devam etsin
                    }
                }

                // This restriction uses the sto_detay_takip field from the last lookup, so it
                // applies only when that lookup found a mode 1 or 2 stock. The parti/lot
                // restriction is checked per warehouse, address, stock, parti and lot.
                if (txtPartiKodu.getText().toString() != "" && NakliyeActivity.girisCikisTipi == "C" && (sto_detay_takip == 1 || sto_detay_takip == 2)) {
                    //sevkyat ihrecat takip yapıyor mu kısıt var mı diye bakalım?
                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(NakliyeActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString()))
                    {
                        Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();

                        return;
                    }
                }
                // Saved as sth_vergi_pntr, and the tax amount below is also 0.0.
                Double KdvSayisi = 0.0;

                // Quantity is required before it is parsed.
                if (txtMiktar.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }

                // Girilen miktarı Double ya Çevirelim...
                Double sth_miktar = Double.valueOf(0);
                // The comma is replaced by a dot before parsing, so '2,5' and '2.5' both give 2.5.
                // Text such as '1.000,5' becomes '1.000.5', and Double.parseDouble throws
                // NumberFormatException on it.
                sth_miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                // The upper bound is strict: 1000000 passes and 1000000.001 is refused. This check
                // sets no lower bound.
                if (sth_miktar > 1000000) {
                    Toast.makeText(getContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }

                // STOK ÇIKIŞ YAPILAN DEPODAN FİYAT ALALIM.
                Double sth_b_fiyat = Double.valueOf(0);
                // STOĞUN BULUNGUĞU YERDEN DE FİYAT ÇEKELİM (Birim 1'in Fiyatını Çekecek)
                if (ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.DEPOFIYAT.toString(), -1).equals("ORTALAMA")) {
                    // Ortalama depo çıkış depodan ortalama değeri alsın.
                    sth_b_fiyat = ws.OrtalamaFiyat(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo);
                } else if (ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.DEPOFIYAT.toString(), -1).equals("SATIS")) {
                    // Ürünün satış fiyatından çekelim.
                    sth_b_fiyat = ws.fn_StokSatisFiyati(txtStokKodu.getText().toString(), 1, NakliyeActivity.islemYapilanDepoNo);
                } else {
                    // Varsayılan olarak depo no ile ortalama fiyat çekelim.
                    sth_b_fiyat = ws.OrtalamaFiyat(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo);
                }

                // The price source was chosen above from the DEPOFIYAT parameter. 'ORTALAMA' and
                // any unrecognised value use OrtalamaFiyat for the source warehouse, while 'SATIS'
                // uses fn_StokSatisFiyati for unit 1. All discount, expense and special-tax
                // amounts below are fixed at zero.
                Double sth_tutar, sth_vergi_pntr, sth_vergi, sth_iskonto1, sth_iskonto2, sth_iskonto3, sth_iskonto4, sth_iskonto5, sth_iskonto6, sth_masraf1, sth_masraf2, sth_masraf3, sth_masraf4, sth_netbfiyat, sth_nettutar, sth_otvtutari, sth_otvoran, sth_oivtutari, sth_oivvergi;

                // The gross amount is quantity times unit price; for example, 3 × 4.5 = 13.5. The
                // net price and net amount stay 0.0 rather than being derived from it.
                sth_tutar = sth_miktar * sth_b_fiyat;
                sth_vergi_pntr = KdvSayisi;
                sth_vergi = 0.0;
                sth_iskonto1 = 0.0;
                sth_iskonto2 = 0.0;
                sth_iskonto3 = 0.0;
                sth_iskonto4 = 0.0;
                sth_iskonto5 = 0.0;
                sth_iskonto6 = 0.0;
                sth_masraf1 = 0.0;
                sth_masraf2 = 0.0;
                sth_masraf3 = 0.0;
                sth_masraf4 = 0.0;
                sth_netbfiyat = 0.0;
                sth_nettutar = 0.0;
                sth_otvtutari = 0.0;
                sth_otvoran = 0.0;
                sth_oivtutari = 0.0;
                sth_oivvergi = 0.0;

                // Currency 0 uses a rate of 1.0. Any other currency looks up the rate for the
                // document date using the customer's rate method from cariKurHesapSekli.
                int sth_doviz_cinsi = NakliyeActivity.gelen_sth_doviz_cinsi;
                Double sth_doviz_kuru = 1.0;

                int cari_kur_hesap_sekli = ws.cariKurHesapSekli(NakliyeActivity.gelenMusteriKodu);
                if (sth_doviz_cinsi == 0) {
                    sth_doviz_kuru = 1.0;
                } else if (sth_doviz_cinsi != 0) {
                    // Döviz kurunu bulalım.
                    sth_doviz_kuru = ws.dovizKurBul(NakliyeActivity.evraktarihi, NakliyeActivity.gelen_sth_doviz_cinsi, cari_kur_hesap_sekli);
                }

                // PARAMETRE KONTROL EDELİM...
                if (GlobalVariables.dinamikDepoAktif) {
                    // With the dynamic warehouse option on, an address is mandatory and must exist
                    // in the source warehouse. If NEGATIFIZINDEPO reads as empty for that
                    // warehouse and the last lookup's mode is 0, the quantity may not exceed what
                    // the address holds: with 5 on hand, 6 is refused and 5 passes.
                    String adresKodu = txtAdresKodu.getText().toString();
                    if (adresKodu.equals("")) {
                        Toast.makeText(getContext(), "Adres Seçilmelidir", Toast.LENGTH_LONG).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        return;
                    }

                    // Adres kodunun geçerli olup olmadığını bulalım...
                    if (!ws.AdresKoduVarmi(adresKodu, NakliyeActivity.islemYapilanDepoNo)) {
                        Toast.makeText(getContext(), "Adres Bulunamadı", Toast.LENGTH_LONG).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                        return;
                    }

                    // NEGATIFIZINDEPO parametresi yoksa adresteki miktar negatife düşürülemez.
                    if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",NakliyeActivity.islemYapilanDepoNo))) {
                        Double adrestekiMiktar = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                        if (sth_miktar > adrestekiMiktar) {
                            Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                            return;
                        }
                    }
                }

                // NEGATIFIZINDEPO parametresi yoksa depodaki miktar negatife düşürülemez.
                if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",NakliyeActivity.islemYapilanDepoNo))) {
                    // The same rule applies at warehouse level for mode 0: the quantity is
                    // compared with DepodakiMiktar at the document date, and an equal amount
                    // passes, leaving exactly zero.
                    Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, NakliyeActivity.evraktarihi);
                    if (sth_miktar > depodakiMiktar) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                }
                // For modes 1 and 2, the warehouse total is checked first. The parti and lot are
                // then required again, and finally the quantity is compared with the amount held
                // under that parti and lot. Integer.parseInt on the lot needs plain digits.
                if ((sto_detay_takip == 1 || sto_detay_takip == 2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",NakliyeActivity.islemYapilanDepoNo))) {
                    Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, NakliyeActivity.evraktarihi);

                    if (sth_miktar > depodakiMiktar) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }

                    // Parti Lot Detay Takip edilmesi zorunludur. Kontrol edelim..
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu bos olamaz.", Toast.LENGTH_LONG).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                        return;
                    }

                    Integer sth_lot_no = Integer.valueOf(0);
                    if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", Toast.LENGTH_LONG).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                        return;
                    } else {
                        sth_lot_no = Integer.parseInt(txtLotNo.getText().toString());
                    }

                    // Partilot miktarı üzerinden kontrol yapalım.
                    Double depodakiPartiLotMiktar = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, NakliyeActivity.evraktarihi, txtPartiKodu.getText().toString(), sth_lot_no);
                    if (sth_miktar > depodakiPartiLotMiktar) {
                        Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }

                // Mode 3 from the last lookup checks both the warehouse total and the amount
                // returned by DepodakiSeriliMiktar, which is called with an empty serial value.
                if (sto_detay_takip == 3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",NakliyeActivity.islemYapilanDepoNo))) {
                    // Seri Takibe Düştü. Seri Takipte Lot Zorunluluğu yoktur...
                    Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, NakliyeActivity.evraktarihi);
                    if (sth_miktar > depodakiMiktar) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }

                    Double depodakiSeriMiktar = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), NakliyeActivity.islemYapilanDepoNo, NakliyeActivity.evraktarihi, "");
                    if (sth_miktar > depodakiSeriMiktar) {
                        Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }

                // Kaydedilecek verilerimiz.
                StokHar sh = new StokHar();
                // Builds the line to save. The user name and password are carried inside the
                // StokHar object. The row number comes from StokHareketSatirNo, whose key order is
                // series, sequence, evraktip, tip, cins, normal_iade.
                sh.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                sh.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                sh.setSth_evrakno_seri(NakliyeActivity.gelenEvrakSeri);
                sh.setSth_evrakno_sira(NakliyeActivity.gelenEvrakSira);
                sh.setSth_tarih(NakliyeActivity.evraktarihi);
                sh.setSth_satirno(ws.StokHareketSatirNo(NakliyeActivity.gelenEvrakSeri, NakliyeActivity.gelenEvrakSira, NakliyeActivity.gelen_sth_evraktip, NakliyeActivity.gelen_sth_tip, NakliyeActivity.gelen_sth_cins, NakliyeActivity.gelen_sth_normal_iade));
                sh.setSth_belge_tarih(NakliyeActivity.belgeTarihi);
                // Return documents (evrakTipi NAKLIYEIADE) get the receipt number
                // 'IADE-series-sequence', which is also written back to
                // NakliyeActivity.gelenBelgeNo so later lines reuse it. Other types copy
                // gelenBelgeNo, and if it is empty they fall back to series-sequence; series A and
                // sequence 12 give 'A-12'. The fallback therefore never applies to return
                // documents.
                if (NakliyeActivity.evrakTipi.equals("NAKLIYEIADE")) {
                    sh.setSth_belgeno("IADE-" + NakliyeActivity.gelenEvrakSeri + "-" + NakliyeActivity.gelenEvrakSira);
                    NakliyeActivity.gelenBelgeNo = sh.getSth_belgeno();
                } else {
                    sh.setSth_belgeno(NakliyeActivity.gelenBelgeNo);
                }

                if (NakliyeActivity.gelenBelgeNo.equals("")) {
                    sh.setSth_belgeno(NakliyeActivity.gelenEvrakSeri + "-" + NakliyeActivity.gelenEvrakSira);
                }


                sh.setSth_plasiyer_kodu(NakliyeActivity.gelenPlasiyerKodu);
                sh.setSth_cari_kodu(NakliyeActivity.gelenMusteriKodu);
                sh.setSth_stok_kod(txtStokKodu.getText().toString());
                // The saved unit price and amount come from sth_b_fiyat. For example, quantity
                // "2,5" and price 10 store 25.
                sh.setSth_b_fiyat(sth_b_fiyat);
                // The quantity is parsed again from the field using the same comma-to-dot rule.
                sh.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
                // Unit pointer 1 matches the unit-1 price read above and the sto_birim1_ad shown
                // on screen.
                sh.setSth_birim_pntr(1);
                sh.setSth_tutar(sth_tutar);
                sh.setSth_iskonto1(sth_iskonto1);
                sh.setSth_iskonto2(sth_iskonto2);
                sh.setSth_iskonto3(sth_iskonto3);
                sh.setSth_iskonto4(sth_iskonto4);
                sh.setSth_iskonto5(sth_iskonto5);
                sh.setSth_iskonto6(sth_iskonto6);
                sh.setSth_vergi_pntr(sth_vergi_pntr);
                sh.setSth_vergi(sth_vergi);
                sh.setSth_aciklama(txtAciklama.getText().toString());
                sh.setSth_aciklama2("Android");
                // The entry warehouse is the chosen nakliye warehouse and the exit warehouse is
                // the source. The final target warehouse is saved separately as sth_nakliyedeposu
                // below.
                sh.setSth_giris_depo_no(NakliyeActivity.islemYapilanNakliyeDepoNo);
                sh.setSth_cikis_depo_no(NakliyeActivity.islemYapilanDepoNo);
                // DovizAdi receives the currency number as text.
                String dovizKodu = ws.DovizAdi(String.valueOf(NakliyeActivity.gelen_sth_doviz_cinsi));
                sh.setSth_doviz_kodu(dovizKodu);
                sh.setSth_stok_doviz_cinsi(NakliyeActivity.gelen_sth_doviz_cinsi);
                sh.setSth_stok_sormerk(NakliyeActivity.gelenSorumlulukMerkezi);
                sh.setSth_adres_no(NakliyeActivity.gelenAdresNo);
                sh.setSip_Guid("00000000-0000-0000-0000-000000000000");
                sh.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                // Detay Takibe bağlı kalmadan Kaydedelim.
                sh.setSth_parti_kodu(txtPartiKodu.getText().toString());
                sh.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
                sh.setSth_disticaret_turu(NakliyeActivity.gelen_sth_disticaret_turu);
                sh.setChHar_SeriNo("");
                // Two fresh random UUIDs give each saved line its own MbtTakipNoAna and
                // MbtTakipNoDetay values.
                sh.setMbtTakipNoAna(UUID.randomUUID().toString());
                sh.setMbtTakipNoDetay(UUID.randomUUID().toString());

                sh.setSth_tip(NakliyeActivity.gelen_sth_tip);
                sh.setSth_cins(NakliyeActivity.gelen_sth_cins);
                sh.setSth_evraktip(NakliyeActivity.gelen_sth_evraktip);
                sh.setGirisCikisTipi(NakliyeActivity.girisCikisTipi);
                sh.setSth_normal_iade(NakliyeActivity.gelen_sth_normal_iade);

                // sth_fileid is fixed at 16 and the nakliye status at 0 for every line.
                sh.setSth_fileid(16);
                sh.setSth_nakliyedeposu(NakliyeActivity.islemYapilanHedefDepoNo);
                sh.setSth_nakliyedurumu(0);
                sh.setBedenKodu("");
                sh.setBedenNumarasi("0");
                sh.setBedenMiktar(0.0);
                sh.setEvrakTipi(NakliyeActivity.evrakTipi);
                sh.setGirisCikisTipi(NakliyeActivity.girisCikisTipi);
                sh.setNormalIade(NakliyeActivity.normalIade);
                sh.setProjeKodu(NakliyeActivity.gelenProjeKodu);
                sh.setAdresKodu(txtAdresKodu.getText().toString());
                // HedefAdresKodu receives the target warehouse number as text.
                sh.setHedefAdresKodu(String.valueOf(NakliyeActivity.islemYapilanHedefDepoNo));
                sh.setSth_exim_kodu("");
                // The box number must be a whole number for Integer.valueOf. An empty field was
                // set to '1' earlier.
                sh.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
                sh.setKoliAdi(txtKoliAdi.getText().toString());
                sh.setRampaKodu("1");
                sh.setOkutulanBarkod(txtBarkod.getText().toString());
                // For unique labels, the barcode text is stored as an integer in BarkodTek, so the
                // label text must fit in an int. All other barcodes store 0.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())) {
                    sh.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                } else {
                    sh.setBarkodTek(0);
                }


                // The result array starts as '-1', '-1' and a default message, so a save that
                // never ran still reads as a failure. Element 0 '-1' means failure, and element 2
                // carries the detail text.
                String[] sonucSth_satirno = new String[3];
                sonucSth_satirno[0] = "-1";
                sonucSth_satirno[1] = "-1";
                sonucSth_satirno[2] = "İŞLEM BAŞLAMADI";

                // A webApiAktif value of '0' selects AndroidStokHarKaydet, which also takes the
                // context; any other value selects AndroidStokHarKaydetHizliAPIV3. Both calls
                // replace the default array, and only element 0 is tested below.
                if (GlobalVariables.webApiAktif.equals("0")) {
                    sonucSth_satirno = ws.AndroidStokHarKaydet(getContext(), sh);
                } else {
                    sonucSth_satirno = ws.AndroidStokHarKaydetHizliAPIV3(sh);
                }

                // On failure every input is kept so the user can correct and retry. On success the
                // fields are cleared through EvrakIslemSatirlariTemizle before the success message
                // is shown.
                if (sonucSth_satirno[0].equals("-1")) {
                    Toast.makeText(getContext(), "Satır Kaydedilemedi - Detay: " + sonucSth_satirno[2], Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + sonucSth_satirno[2] + "!!!!");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();

                } else {
                    Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();

                    EvrakIslemSatirlariTemizle();

                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                    txtIslemMesaji.setText("İşlem Başarılıdır");
                }

            }

            // Resets the entry fields to their starting values: quantity 1, box 1, lot '0', unit
            // text 'BIRIM KODU' and zero amounts. With the dynamic warehouse option on, the
            // address either becomes the warehouse number (varsayilanAdresDepoNoOlsun) with focus
            // on the barcode, or is cleared with focus on the address. Otherwise focus returns to
            // the barcode. sto_detay_takip keeps its last value.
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

                if (GlobalVariables.dinamikDepoAktif) {
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu.setText(String.valueOf(NakliyeActivity.islemYapilanDepoNo));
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

    /**
     * Inflates fragment_nakliye_islem without attaching it. The framework attaches the view and
     * then calls onViewCreated, where all binding happens.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nakliye_islem, container, false);
        return view;
    }

    /**
     * Handles the four picker results and then the ZXing scan. The picker branches test only
     * requestCode and read extras straight from data, so they require a non-null Intent. The
     * barcode and stock branches put the pick into the field and rerun SQLDenStokGetir, and focus
     * is requested right after the task is started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Barkod_request) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener = () -> SQLDenStokGetir("BARKOD");
            GeneralAsyncTaskVoid generalAsyncTaskVoid= new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);
            generalAsyncTaskVoid.execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Stok_request) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener = () -> SQLDenStokGetir("STOKKODU");
            GeneralAsyncTaskVoid generalAsyncTaskVoid= new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);
            generalAsyncTaskVoid.execute();
            txtPartiKodu.requestFocus();
        } else if (requestCode == PartiLot_request) {
            // The parti/lot pick fills both fields at once, and focus moves on to the quantity.
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        } else if (requestCode == Adres_request) {
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }

        // The picker results are handled before super is called. The ZXing parse below runs for
        // every request code.
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null unless requestCode is the integrator's own code, so
        // picker results skip this block. A non-null result with null contents means a cancelled
        // or failed scan, which clears the barcode field.
        IntentResult intentResult =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtBarkod.setText(intentResult.getContents());
                // performClick only fires the field's click handling; the lookup itself is started
                // explicitly below.
                txtBarkod.performClick();

                TaskListener listener = () -> SQLDenStokGetir("BARKOD");
                GeneralAsyncTaskVoid generalAsyncTaskVoid= new GeneralAsyncTaskVoid(getContext(), getActivity(), listener);
                generalAsyncTaskVoid.execute();
            }
        }
    }


    // Özel Fonksiyonlar
    private boolean SqlDenEtiketEkle() {
        // Builds one MBTETIKETLER row from the screen and inserts it. Text fields, spinner
        // selections and the quantity are read straight from the views. The boolean from Insert
        // chooses the message shown and is also returned.
        boolean snc = false;

        // Etiket tablosuna bilgi yazılacak

        String evrakSeri = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        // The series joins the prefix with the terminal number, and the next sequence is
        // requested for that same series.
        Integer evrakSira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);

        // A single timestamp is used for the date, the record time and the update time, so all
        // three match.
        Date datetime = Calendar.getInstance().getTime();
        MBTETIKETLER mbtetiketler = new MBTETIKETLER();

        mbtetiketler.setEVRAKSERI(evrakSeri);
        mbtetiketler.setEVRAKSIRA(evrakSira);
        // The terminal number must be numeric text for parseInt.
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtetiketler.setTARIH(datetime);
        mbtetiketler.setKAYITZAMANI(datetime);
        mbtetiketler.setGUNCELLEMEZAMANI(datetime);
        mbtetiketler.setDEPONO(NakliyeActivity.islemYapilanDepoNo);
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setPARTIKODU(txtPartiKodu.getText().toString());
        // The lot field must hold an integer. After a lookup or a reset it holds at least '0'.
        mbtetiketler.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtetiketler.setSERINUMARASI("");
        // The printer and template names come from the spinners' current selections.
        mbtetiketler.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        mbtetiketler.setMIKTAR(1);
        // The label count and inner-pack amount round a quantity such as "1.5" or "1,5" up to
        // whole labels, while MIKTAR stays 1.
        mbtetiketler.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setBIRIMKODU((String) txtBirimKodu.getText());
        mbtetiketler.setOKUTULANBARKOD(txtBarkod.getText().toString());
        mbtetiketler.setACIKLAMA1("");
        mbtetiketler.setACIKLAMA2("");
        mbtetiketler.setACIKLAMA3("ANDROID");
        mbtetiketler.setAKTIF(1);
        mbtetiketler.setULKEADI("");

        mbtetiketler.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        // SKT gets a fixed date string, and IRSALIYESERI gets the four-letter text NULL rather
        // than a Java null.
        mbtetiketler.setSKT("1900-01-01 00:00:00");
        mbtetiketler.setBARKODTEK(txtBarkod.getText().toString());
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);

        // Insert is called on the object with itself as the argument, and its result decides which
        // message is shown.
        snc = mbtetiketler.Insert(mbtetiketler);
        if (snc) {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
        }

        return snc;
    }

    private void YazicilarEvrakIslem() {
        // Loads into the printer spinner the printers of the source warehouse whose TIPI contains
        // ETIKET, sorted by SIRANO. The warehouse number is concatenated into the SQL as a quoted
        // literal. The connection is closed in finally, and errors are only logged.
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String depoNo = String.valueOf(NakliyeActivity.islemYapilanDepoNo);

            String sql = "";

            Statement statement = connection.createStatement();
            statement.setQueryTimeout(30);

            // Grouping by both YAZICI and SIRANO means a printer stored with SIRANO 1 and 2 is
            // listed twice.
            sql = "SELECT YAZICI,SIRANO" +
                    " FROM MBTYAZICITANIMLARI WITH (NOLOCK) " +
                    " WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + depoNo + "'" +
                    " GROUP BY YAZICI,SIRANO" +
                    " ORDER BY SIRANO ASC";

            ResultSet rs = statement.executeQuery(sql);

            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Tabloya ait tüm verileri organize edelim...
            ArrayList<String> list = new ArrayList<String>();
            while (rs.next()) {
                list.add(rs.getString("YAZICI"));
            }

            rs.close();
            statement.close();
            // No dropdown resource is set, so ArrayAdapter uses simple_spinner_item for the
            // dropdown rows as well.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbYazicilarEvrakIslem.setAdapter(dataAdapter);


        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    private void SablonlarEvrakIslem() {
        // Loads STOK-type template file names, ordered by DOSYAADI, into the template spinner. The
        // stripped name shown here is what SqlDenEtiketEkle later saves as SABLONADI.
        try {
            Statement statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);

            String sql = "select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";

            ResultSet rs = statement.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Tabloya ait tüm verileri organize edelim...
            ArrayList<String> list = new ArrayList<String>();
            while (rs.next()) {
                // Removes '.repx' wherever it appears, so 'Etiket1.repx' is shown as 'Etiket1'.
                list.add(rs.getString("DOSYAADI").replace(".repx", ""));
            }

            rs.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlarEvrakIslem.setAdapter(dataAdapter);


        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    private void DepolarEvrakIslem() {
        // Fills the warehouse spinner with 'number;name' entries, limited to the warehouses that
        // DepoKisitVarmi returns for the user and the SAYIM type. An empty result means no
        // restriction is applied.
        try {
            String sql = "";
            Statement statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);
            String ws_sayim_kisit="";

            ws_sayim_kisit = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());

            // To build the IN list, '*' becomes a single quote and '.' becomes a comma, so a value
            // such as *1*.*3* turns into '1','3'.
            sql = "SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 "+ ((ws_sayim_kisit.equals(""))?"":" and dep_no IN ("+ws_sayim_kisit.replace("*", "'").replace(".", ",")+")")+" order by dep_no ASC";
            ResultSet rs = statement.executeQuery(sql);

            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Tabloya ait tüm verileri organize edelim...
            ArrayList<String> list = new ArrayList<String>();
            while (rs.next()) {
                list.add(rs.getString("dep_no") + ";" + rs.getString("dep_adi"));
            }
            rs.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbDepolarEvrakIslem.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    private Boolean SQLDenStokGetir(String getirmeTipi) {
        // Looks up one stock by barcode or by stock code and fills the screen from the row found.
        // Both modes run a parameterised query that also returns the warehouse quantity, price,
        // parti/lot quantity and VAT rate from SQL functions. The row sets sto_detay_takip and
        // decides whether the parti and lot fields can be edited. returnValue is never changed, so
        // the method returns false in every case.
        Boolean returnValue = false;
        try {
            // An empty input in the chosen mode gives that field the error background and returns
            // before any connection is opened. Otherwise the field backgrounds are set back to
            // normal.
            if (getirmeTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return returnValue;

            } else {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            if (getirmeTipi.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return returnValue;
            } else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            Connection connection = SQLConnectionHelper.getConnection();

            // With the scale-barcode option on, a 13-character barcode starting with 20 to 29 is
            // split into a product barcode and a quantity. For example, 2012345012508 gives
            // barcode 2012345 and quantity 01250 / 1000 = 1.25; the last digit is not used.
            if (getirmeTipi.equals("BARKOD") && !txtBarkod.getText().toString().equals("")&& GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                // Terazi modülünün aktif olduğu mağazalarda barkodu düzenleyelim.
                // İlk iki hanesi 20-29 olan 13 haneli barkodlarda miktar barkodun içindedir.
                String yeniBarkod = txtBarkod.getText().toString();
                if ((yeniBarkod.substring(0,2).equals("20")||yeniBarkod.substring(0,2).equals("21") || yeniBarkod.substring(0,2).equals("22") || yeniBarkod.substring(0,2).equals("23") || yeniBarkod.substring(0,2).equals("24") || yeniBarkod.substring(0,2).equals("25") || yeniBarkod.substring(0,2).equals("26") || yeniBarkod.substring(0,2).equals("27") || yeniBarkod.substring(0,2).equals("28") || yeniBarkod.substring(0,2).equals("29"))
                        && yeniBarkod.length() == 13 ) {
                    // Ürünün Barkodu 7 Karakter olacak.
                    String barkod = yeniBarkod.substring(0, 7);
                    // Characters 7 to 11 (five digits) form the quantity, divided by 1000.
                    double miktar = Double.parseDouble(yeniBarkod.substring(7, 12)) / 1000.0;
                    // String.format uses the default locale, so a device set to Turkish shows
                    // 1,250. SatirEkle's comma-to-dot parsing accepts that form.
                    txtMiktar.setText(String.format("%.3f", miktar));
                    txtBarkod.setText(barkod);
                    getirmeTipi="BARKOD";
                }
            }

            String depoNo = String.valueOf(NakliyeActivity.islemYapilanDepoNo);

            // BARKOD mode joins STOKLAR with BARKOD_TANIMLARI and binds the barcode text. STOKKODU
            // mode queries STOKLAR alone and supplies an empty bar_partikodu, lot 0 and a
            // parti/lot quantity of 0 as columns, so the reading code below works for both modes.
            // The warehouse number is concatenated into the function calls.
            String sql = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar," +
                    "dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati," +
                    "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoNo + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari," +
                    "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani" +
                    " from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            // aranan is read after any scale-barcode rewrite, so the shortened 7-character code is
            // the one searched for.
            String aranan = txtBarkod.getText().toString();

            if (getirmeTipi.equals("STOKKODU")) {
                sql = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoNo + ",Getdate()) As DepodakiMiktar," +
                        "dbo.fn_StokSatisFiyati (sto_kod,1," + depoNo + ",1) As Fiyati," +
                        "0 As DepodakiPartiLotMiktari," +
                        "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani" +
                        " from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aranan = txtStokKodu.getText().toString();
            }
            PreparedStatement statement = connection.prepareStatement(sql);
            statement.setQueryTimeout(30);
            statement.setString(1, aranan);
            ResultSet rs = statement.executeQuery();
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));


            // Parti and lot are disabled before the row is read, and they are enabled again only
            // for modes 1 and 2.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);

            if (rs.next()) {
                txtIslemMesaji.setText(getirmeTipi + " : Stok bulundu devam edebilirsiniz.");
                // The mode stored here is the value that SatirEkle's later restriction and
                // negative-stock checks read.
                sto_detay_takip = rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));

                    if (rs.getInt("sto_detay_takip") == 1 || rs.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }

                    // Parti kodu barkoddan geldiyse değiştirilemesin.
                    if (!rs.getString("bar_partikodu").equals("") && getirmeTipi.equals("BARKOD")) {
                        // When a barcode carries its own parti, both fields stay locked, so that
                        // parti cannot be overwritten on screen.
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }

                    // For entries ('G') with OTOMATIKPARTILOTPARAMETRESI set, an empty parti gets
                    // the document date text and lot 0. SatirEkle later turns that lot into 1 and
                    // may create the parti/lot.
                    if (NakliyeActivity.girisCikisTipi.equals("G")) {
                        // Otomatik Parti Lot Ekle açıksa...
                        if (!GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("")) {
                            if (txtPartiKodu.getText().toString().equals("")) {
                                // Parti kodu olarak evrak tarihini verelim.
                                txtPartiKodu.setText(NakliyeActivity.evraktarihi);
                                txtLotNo.setText("0");
                            }
                        }
                    }
                } else {
                    // Stocks without detail tracking get an empty, locked parti and a lot of '0'.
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
                // Each quantity is shown as the value and the unit-1 name joined by '-'.
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));

                txtDepodakiFiyati.setText(rs.getString("Fiyati"));
                // For unique-label barcodes, the quantity field is prefilled with the label's
                // amount at the current address when the dynamic warehouse option is on, or with
                // its original amount otherwise. An amount of zero or less leaves the field as it
                // was.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && getirmeTipi.equals("BARKOD")) {
                    // Unique etiketin miktarını bulalım, sıfırdan büyükse miktar alanına yazalım.
                    double etiketMiktari;

                    if (GlobalVariables.dinamikDepoAktif) {
                        etiketMiktari = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), NakliyeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                    } else {
                        etiketMiktari = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), NakliyeActivity.islemYapilanDepoNo);
                    }

                    if (etiketMiktari > 0) {
                        txtMiktar.setText(String.valueOf(etiketMiktari));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }

            } else {
                // When no row matches, every stock field is cleared and sto_detay_takip is reset
                // to 0 and the box number to 1. The barcode and quantity stay as entered.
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
            // The result set and statement are closed before returning. The connection itself is
            // closed in finally.
            rs.close();
            statement.close();

        } catch (Exception e) {
            Log.e("SQLDenStokGetir", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return returnValue;

    }

    /**
     * Runs BarkodtanStokGetir, which reads the stock by barcode through WSOtomasyon instead of
     * through the SQL query in SQLDenStokGetir.
     */
    private void BarkodGetir() {
        BarkodtanStokGetir getir = new BarkodtanStokGetir();
        getir.execute();
    }

    /**
     * AsyncTask that shows a non-cancellable progress dialog and tests the SQL connection in
     * doInBackground. When the test passes or throws, it posts progress 1, which onProgressUpdate
     * shows as '1 kaydedildi'. Every path returns null, so onPostExecute receives null and only
     * dismisses the dialog.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // The dialog is created in onPreExecute and dismissed in onPostExecute.
            // setCancelable(false) and setCanceledOnTouchOutside(false) keep back presses and
            // outside taps from closing it while the task runs.
            dialog = new ProgressDialog(getContext());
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
                Connection baglanti = SQLConnectionHelper.getConnection();
                // Bağlantı kesikmi değilmi onu kontrol edelim...
                if (SQLConnectionHelper.getInstance().testConnection() == false) {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                } else {
                    SQLConnectionHelper.getConnection();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            publishProgress(1);
            return null;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Toast.makeText(getContext(), values[0].toString() + " kaydedildi", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }


    /**
     * AsyncTask that fetches a Stoklar object through WSOtomasyon for the barcode text and the
     * source warehouse. A found stock fills the code and name. The Boolean result reaches
     * onPostExecute, which only dismisses the progress dialog.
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
            Boolean returnValue = false;

            // The warehouse number is passed as text.
            Stoklar stoklar = new WSOtomasyon().BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(NakliyeActivity.islemYapilanDepoNo));
            // A stock counts as found whenever getStokKodu() is non-null, so an empty code would
            // also count as found.
            if (stoklar.getStokKodu() != null) {
                returnValue = true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }

            return returnValue;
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
}
