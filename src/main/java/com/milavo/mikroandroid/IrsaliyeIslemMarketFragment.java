/*
 * Handles line entry for a delivery note in market mode: the user finds a stock by typed or
 * camera-scanned barcode, by stock code or from searchable pick lists, sees its depot quantity,
 * sales price and VAT rate, types a quantity and adds it to the document as one stock-movement
 * row. The document header values (series, number, customer, depot, movement type, currency and
 * dates) are static fields of IrsaliyeMarketActivity brought in by the static import, so they must
 * be set before this fragment's view is created. Each lookup writes into the same text fields that
 * SatirEkle later reads back and parses, so adding a row depends on an earlier lookup having
 * filled the code, price and VAT fields. SQLDenStokGetir reads stock data straight from the
 * database through SQLConnectionHelper, while pick lists, validation and saving go through
 * MikroIslemleri, and a successful save clears the fields for the next item.
 */
package com.milavo.mikroandroid;

import static com.milavo.mikroandroid.IrsaliyeMarketActivity.*;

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
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.siniflar.SiparisSatirBilgileri;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.UUID;

// This fragment is for "Irsaliye (Delivery note)" processing in market mode
public class IrsaliyeIslemMarketFragment extends Fragment {
    /**
     * User inputs: Enter in txtBarkod or txtStokKodu starts a lookup, txtMiktar and txtAciklama
     * are copied into the saved row, and SQLDenStokGetir may overwrite txtMiktar with the quantity
     * held in a 13-character barcode that starts with 20 to 29.
     */
    EditText txtBarkod, txtStokKodu, txtAciklama, txtMiktar;
    /**
     * Display fields filled by SQLDenStokGetir, the pick-list handlers or DepoMiktarFiyatKdvOku.
     * SatirEkle parses txtDepodakiFiyati as a number, so the reset paths in this class write "0"
     * into it rather than an empty string. txtDepodakiMiktar is only shown to the user, because
     * SatirEkle asks the database for the depot quantity again itself.
     */
    TextView txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtBirimKodu,txtUreticiKodu,txtDepodakiMiktar,txtDepodakiFiyati;
    Button btnEvrakIslemEkle,btnBarkodOkuyucuAc;
    /**
     * The two message lines are set together on nearly every path, in the error colour for a
     * failed step and the success colour for a save or a scan. txtKDV holds the VAT percent that
     * SatirEkle parses into vergiOrani, so it must contain a plain number when a row is added.
     */
    TextView txtIslemMesaji, txtIslemMesaji2, txtKDV;
    ImageView imgBarkodBul, imgStokBul;

    /**
     * Replaced every time a pick list opens. The item click handlers split each list entry on ';'
     * and read its fields by position, so the positions they use must match the column-name array
     * passed to MikroRehberGenel for that list.
     */
    Dialog dialogBarkod, dialogStokKodu;
    ArrayList<String> arrayListBarkod, arrayListStokKodu;
    /**
     * Copied from sto_detay_takip of the last row found by SQLDenStokGetir and set to 0 when no
     * stock is found; SatirEkle runs its negative-stock check only while it is 0. The pick-list
     * handlers and the clear routine leave it unchanged, so it keeps the value of the last SQL
     * lookup.
     */
    Integer sto_detay_takip = 0;

    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Replaced in onViewCreated by the header data that EvrakUstBilgiler returns for the document
     * being edited.
     */
    StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Initialize UI components and set up event listeners
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each view is looked up once here, before any listener is set, because the listeners
        // below read these fields. onCreateView has already inflated
        // fragment_irsaliye_islem_market, the layout that holds these ids.
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliyeMarket);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliyeMarket2);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodIrsaliyeMarket);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduIrsaliyeMarket);
        txtUreticiKodu = view.findViewById(R.id.txtEvrakIslemUreticiKoduIrsaliyeMarket);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiIrsaliyeMarket);
        txtStokKisaAdi = view.findViewById(R.id.txtEvrakIslemStokKisaIsmiIrsaliyeMarket);
        txtStokYabanciAdi = view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiIrsaliyeMarket);
        txtAciklama = view.findViewById(R.id.txtEvrakIslemAciklamaIrsaliyeMarket);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduIrsaliyeMarket);
        txtKDV = view.findViewById(R.id.txtEvrakIslemKDVIrsaliyeMarket);
        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarIrsaliyeMarket);
        txtDepodakiFiyati = view.findViewById(R.id.txtEvrakIslemDepoFiyatiIrsaliyeMarket);
        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarIrsaliyeMarket);

        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuIrsaliyeMarket);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleIrsaliyeMarket);

        imgBarkodBul = view.findViewById(R.id.imgBarkodBulIrsaliyeMarket);
        imgStokBul = view.findViewById(R.id.imgStokBulIrsaliyeMarket);

        // Only a supervisor, with SUPERVISOR equal to 1, can edit the VAT rate. For other users
        // the field just shows the rate written by a lookup, and SatirEkle saves that rate with
        // the row.
        if (Terminal_KullaniciYetkileri.SUPERVISOR != 1)
            txtKDV.setEnabled(false);

        // Reads the header of the current document, keyed by the series, the number and the four
        // gelen_sth_* values taken from the activity's static fields.
        stokHarUstBilgiler = ws.EvrakUstBilgiler(gelenEvrakSeri, gelenEvrakSira,gelen_sth_evraktip,
                gelen_sth_tip,gelen_sth_cins,gelen_sth_normal_iade);

        // Enter in the barcode field starts a barcode lookup: SQLDenStokGetir("BARKOD") is wrapped
        // in a TaskListener and handed to GeneralAsyncTaskVoid with the title shown to the user.
        // Returning true consumes the key-down so the Enter key is not also passed to the
        // EditText; key-up events and other keys return false and are handled as usual.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    TaskListener barkodOku = ()-> SQLDenStokGetir("BARKOD");
                    // Run the background task using AsyncTask
                    new GeneralAsyncTaskVoid(getContext(),getActivity(),barkodOku,
                            "Barkod Okuma").execute();
                    return true;
                }
                return false;
            }
        });
        // Selecting the whole text on focus means the next typed or scanned barcode replaces the
        // old one instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    ((EditText) v).selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });

        // Opens a pick list of every barcode definition joined to its stock card, sorted by
        // barcode. A text box in the dialog filters the list, and picking an entry fills the
        // barcode, stock and unit fields.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show a dialog with a list of barcodes
                String[] kolonIsimleri={"bar_kodu","sto_isim","bar_stokkodu","bar_partikodu","bar_lotno","sto_birim1_ad"};

                // The column-name array sets the field order used below: position 0 is bar_kodu, 1
                // is sto_isim, 2 is bar_stokkodu, 3 and 4 are bar_partikodu and bar_lotno, and 5
                // is sto_birim1_ad. This differs from the SELECT column order, and the item
                // handler follows the array.
                arrayListBarkod = new MikroIslemleri().MikroRehberGenel(getContext(),kolonIsimleri,"SELECT bar_kodu,bar_stokkodu,sto_isim,bar_partikodu,bar_lotno,sto_birim1_ad FROM BARKOD_TANIMLARI WITH (NOLOCK)," +
                        "STOKLAR WITH (NOLOCK) WHERE bar_stokkodu=sto_kod order by bar_kodu asc");
                dialogBarkod = new Dialog(getContext());
                dialogBarkod.setContentView(R.layout.dialog_searchable_barkod_spinner);
                // 900 and 1100 are the window width and height in pixels; the transparent window
                // background leaves only the dialog layout's own background visible.
                dialogBarkod.getWindow().setLayout(900, 1100);
                dialogBarkod.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogBarkod.show();

                EditText editText = dialogBarkod.findViewById(R.id.txtRehberBarkod);
                ListView listViewBarkod = dialogBarkod.findViewById(R.id.list_view_barkod);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1,
                        arrayListBarkod);
                listViewBarkod.setAdapter(adapter);

                // Each change re-runs the ArrayAdapter's default filter, which keeps the entries
                // whose text, or any space-separated word in it, starts with the typed text,
                // ignoring case.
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
                listViewBarkod.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position,  long id) {
                        //get your item
                        String item=adapter.getItem(position).toString();

                        // For an entry such as "B1;Apple;ST01;P;0;KG" this sets barcode B1, stock
                        // code ST01, name Apple and unit KG, and positions 3 and 4 are not used.
                        // An entry without ';' changes nothing, and the dialog is dismissed in
                        // both cases.
                        if (item!=null && item.contains(";")) {
                            String barkod=item.split(";")[0];
                            String stokKodu=item.split(";")[2];
                            String aciklama=item.split(";")[1];
                            String birimSetiKodu=item.split(";")[5];

                            txtBarkod.setText(barkod);
                            txtStokKodu.setText(stokKodu);
                            txtStokAdi.setText(aciklama);
                            txtBirimKodu.setText(birimSetiKodu);

                            // The depot amount, the price and the VAT are read again for the picked
                            // stock.
                            DepoMiktarFiyatKdvOku();

                        }
                        dialogBarkod.dismiss();
                    }
                });
            }
        });

        // txtStokKodu Enter event handling
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Same flow as the barcode Enter key, but in "STOKKODU" mode SQLDenStokGetir
                    // looks the stock up by exact sto_kod and does not read the barcode field.
                    TaskListener stokGetirTask = ()-> SQLDenStokGetir("STOKKODU");
                    new GeneralAsyncTaskVoid(getContext(),getActivity(),stokGetirTask,
                            "Stok Bulma").execute();
                    return true;
                }
                return false;
            }
        });
        // Event handling for stock code search when the search button is clicked
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Retrieve stock code list shown in the dialog box with SQL query
                String[] kolonlar={"sto_kod","sto_isim","sto_birim1_ad"};

                // The filtered query matches stock codes or names that contain the typed text
                // anywhere. Single quotes are doubled so the text stays inside the SQL literal;
                // for example O'NE becomes '%O''NE%'. The other query lists every stock without
                // the unit column.
                String query="";
                String strBarkod = txtStokKodu.getText().toString();
                if (strBarkod != ""){
                    query="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK) Where sto_kod LIKE '%"+strBarkod.replace("'", "''")+"%' or sto_isim LIKE '%"+strBarkod.replace("'", "''")+"%' order by sto_isim asc";
                }
                else{
                    query="SELECT sto_kod,sto_isim FROM STOKLAR WITH (NOLOCK) order by sto_isim asc";
                }
                // This list uses three columns: position 0 is the stock code, 1 is the name and 2
                // is the unit name, and the item handler reads them in that order.
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(),kolonlar,query);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();

                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listViewStok = dialogStokKodu.findViewById(R.id.list_view_stok);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1,
                        arrayListStokKodu);
                listViewStok.setAdapter(adapter);
// Set up text changed listener for the edit text in the dialog
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    // When the text changes, filter the items in the listViewStok adapter to display only those that match the typed text
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        adapter.getFilter().filter(s);
                    }
// No action is needed after the text has been changed

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
// Set up click listener for the listViewStok items in the dialog
                listViewStok.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position,  long id) {
                        //get your item
                         String item=adapter.getItem(position).toString();

                        if (item!=null && item.contains(";")) {
                            // A barcode left from an earlier scan is cleared, so the row saved
                            // later does not record in OkutulanBarkod a barcode that belongs to
                            // another item.
                            if (txtBarkod.getText().toString()!=""){
                                txtBarkod.setText("");
                            }
                            String stokKodu=item.split(";")[0];
                            String stokAdi=item.split(";")[1];
                            String birimSetiKodu=item.split(";")[2];

                            txtStokKodu.setText(stokKodu);
                            txtStokAdi.setText(stokAdi);
                            txtBirimKodu.setText(birimSetiKodu);
                            // Must come after txtStokKodu.setText, because DepoMiktarFiyatKdvOku
                            // takes the stock code from that field for all three of its queries.
                            DepoMiktarFiyatKdvOku();
                        }
                        dialogStokKodu.dismiss();
                    }
                });
            }
        });
// Set up behavior for when the txtStokKodu field gains or loses focus
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Selects the whole code on focus, as the barcode field does, so a new code replaces
            // the old one.
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    ((EditText) v).selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });
// Set up behavior for long click events on the txtStokAdi field
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onLongClick(View v) {
// Build a SQL query to retrieve stock information
                String[] kolonlar={"sto_kod","sto_isim","sto_birim1_ad"};

                String query="";
                // The long-press search uses the text already shown in the stock-name field as its
                // filter, matching it against both code and name, so a partial name typed or shown
                // there narrows the list.
                String strBarkod = txtStokAdi.getText().toString();
                if (strBarkod != ""){
                    query="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%"+strBarkod.replace("'", "''")+"%' or sto_isim LIKE '%"+strBarkod.replace("'", "''")+"%' order by sto_isim asc";
                }
                else{
                    query="SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(),kolonlar,query);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();

                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listViewStok = dialogStokKodu.findViewById(R.id.list_view_stok);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1,
                        arrayListStokKodu);
                listViewStok.setAdapter(adapter);
// Set up a text changed listener for the EditText in the dialog
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    // Filter the adapter based on the entered text
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        adapter.getFilter().filter(s);
                    }
// No action needed after the text is changed

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
                // Set up a click listener for the ListView in the dialog
                listViewStok.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position,  long id) {
                    //get your item
                        String item=adapter.getItem(position).toString();

                        if (item!=null && item.contains(";")) {
                            if (txtBarkod.getText().toString()!=""){
                                txtBarkod.setText("");
                            }
                            String stokKodu=item.split(";")[0];
                            String stokAdi=item.split(";")[1];
                            String birimSetiKodu=item.split(";")[2];

                            txtStokKodu.setText(stokKodu);
                            txtStokAdi.setText(stokAdi);
                            txtBirimKodu.setText(birimSetiKodu);
                            // Get the quantity in the warehouse and display it
                            MikroIslemleri MikroIslemleri = new MikroIslemleri();
                            // Unlike the other pick handlers, this one reads the depot quantity
                            // and price inline and does not update txtKDV, so the VAT field keeps
                            // the previous stock's rate or the "0" set by the clear routine. The
                            // depot number is written straight into the SQL text and the stock
                            // code is quoted with its quotes doubled.
                            String depodakiMiktar = MikroIslemleri.TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod,"+islemYapilanDepoNo+",GETDATE())", "sonuc", "0",
                                    "STOKLAR", " WHERE sto_kod='"+txtStokKodu.getText().toString().replace("'", "''")+"'","");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                            // Get the price of the product in the warehouse and display it
                            String stokFiyati = MikroIslemleri.TablodanKolonOku(getContext(), "dbo.fn_StokSatisFiyati(sto_kod,1," + islemYapilanDepoNo + ",1)", "sonuc",
                                    "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'","");
                            txtDepodakiFiyati.setText(stokFiyati);
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed, so any other long-click
                // handling on the view can still run after the dialog opens.
                return false;
            }
        });
        // When the barkod okutma button is clicked
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Initialize the scanner using IntentIntegrator to scan barcode

                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                // Accepts every barcode format the scanner supports, allows rotation, shows the
                // prompt text, uses camera id 0, beeps on a read and does not keep an image of the
                // barcode.
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                // Starts the scanner activity. The text it reads is handled by onActivityResult
                // below, which parses it with IntentIntegrator when the result reaches this
                // fragment.
                integrator.initiateScan();
            }
        });
        /*
        Adds a row to the document in a background task. It checks the customer, the document series and number,
        the document state and the stock before adding the row, and shows an error message if a check fails.
         */
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SatirEkle does the checking and saving; it is wrapped in a TaskListener and run
                // through GeneralAsyncTaskVoid under the title "Satır Ekle".
                TaskListener satirEkleTask = ()-> SatirEkle();
                new GeneralAsyncTaskVoid(getContext(),getActivity(),satirEkleTask,
                        "Satır Ekle").execute();
            }

            // Method to add a row to a table
            private void SatirEkle() {

                // The checks run in a fixed order, and the first one that fails shows a toast,
                // writes its message in the error colour and returns, so none of the later
                // database checks or the save are reached. The order is: customer, series,
                // customer code, document number, lock, invoice link, order link, stock code,
                // stock existence, depot and supplier rules, quantity, and then stock on hand.
                if (ws.CariVarmi(gelenMusteriKodu)==false) {
                    Toast.makeText(getContext(), "Cari Yanlış!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Cari Yanlış Olamaz.!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Cari Yanlış Olamaz!!!!");
                        return;
                }
                else if (gelenEvrakSeri.equals("")) {
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                        return;
                }
                else if (gelenMusteriKodu.equals("")) {
                    Toast.makeText(getContext(), "Musteri Bos Olamaz!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
                        return;
                }
                else if (!gelenMusteriKodu.equals("") && ws.CariVarmi(gelenMusteriKodu)==false) {
                    Toast.makeText(getContext(), "Musteri Bos Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Musteri Bos Olamaz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Musteri Bos Olamaz!!!!");
                    return;
                }
                else if (gelenEvrakSira == 0) {
                    // A document number of 0 is rejected, so a row can only be added to a document
                    // with a real number.
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                        return;
                }
                else if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + gelen_sth_tip +
                        " and sth_cins=" + gelen_sth_cins +
                        " and sth_normal_iade=" + gelen_sth_normal_iade +
                        " and sth_evraktip=" + gelen_sth_evraktip +
                        " and sth_evrakno_seri='" + gelenEvrakSeri.replace("'", "''") + "'" +
                        " and sth_evrakno_sira=" + gelenEvrakSira)){
                    // Reached when EvrakKilitliMi finds the rows matched by the six document keys
                    // locked through sth_kilitli. In the WHERE text only the series is quoted,
                    // with its quotes doubled, and the numeric keys are joined in as they are.
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    return;
                }
                else if (ws.EvrakFaturalasmisMi("sth_fat_uid", "STOK_HAREKETLERI", " WHERE sth_tip=" + gelen_sth_tip +
                        " and sth_cins=" + gelen_sth_cins +
                        " and sth_normal_iade=" + gelen_sth_normal_iade +
                        " and sth_evraktip=" + gelen_sth_evraktip +
                        " and sth_evrakno_seri='" + gelenEvrakSeri.replace("'", "''") + "'" +
                        " and sth_evrakno_sira=" + gelenEvrakSira)){
                    // Reached when EvrakFaturalasmisMi reports, from sth_fat_uid of the rows
                    // matched by the same WHERE text as the lock check, that the document has been
                    // invoiced.
                    Toast.makeText(getContext(), "Evkrak faturalaştırılmıştır. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak faturalaştırılmıştır Islem Yapamazsiniz!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak faturalaştırılmıştır Islem Yapamazsiniz!!!");
                    return;
                }
                else if (ws.EvrakSipariseBaglimi(gelenEvrakSeri, gelenEvrakSira, gelen_sth_tip, gelen_sth_cins,
                        gelen_sth_evraktip, gelen_sth_normal_iade)
                        == true) {
                    // Reached when the document is linked to an order; rows of such a document are
                    // not added from this screen.
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                        return;
                }
                else if (txtStokKodu.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(), "Stok secilmelidir.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                }
                else if (ws.StokKoduVarmi(txtStokKodu.getText().toString())==false)
                {
                    // Checks that the code in the field exists as a stock, because it may have
                    // been typed by hand without a successful lookup.
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                    return;
                }
                else if (girisCikisTipi == "G") {
                    // In this branch the depot-based goods-receipt stop for the working depot is
                    // checked first. After that, a depot-level supplier, when one is set, must
                    // equal the document's customer, and only when it is empty is the supplier on
                    // the stock card checked. An empty card supplier allows any customer. For
                    // example, a depot supplier S2 with card supplier S1 and customer S2 is
                    // accepted, while an empty depot supplier with card supplier S1 and customer
                    // S2 is rejected.
                    boolean StokDepoPasif = ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), islemYapilanDepoNo);
                    if (StokDepoPasif == true) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                    String stoktedarikcisi = ws.StokTedarikcisiKimStokKartindanStokKodu(txtStokKodu.getText().toString());
                    String GetirStoktedarikcisi = ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(), String.valueOf(islemYapilanDepoNo));
                    if (!GetirStoktedarikcisi.equals("")) {
                        if (!GetirStoktedarikcisi.equals(gelenMusteriKodu)) {
                            Toast.makeText(getContext(), "Secilen Stoğun Depo Bazlı Tedarikcisi Seçilen Cari Değildir..", 1).show();
                            txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            return;
                        }
                    } else if (!stoktedarikcisi.equals("") && !stoktedarikcisi.equals(gelenMusteriKodu)) {
                        Toast.makeText(getContext(), "Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..", 1).show();
                        txtIslemMesaji.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Secilen Stoğun Tedarikcisi Seçilen Cari Değildir..");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }
                else {
                    // In the other branch the depot-based sales stop for the working depot is
                    // checked. The supplier rule applies only when gelen_sth_normal_iade is 1.
                    boolean StokDepoPasif = ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), islemYapilanDepoNo);
                    if (StokDepoPasif == true) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                    if (gelen_sth_normal_iade == 1) {
                        // For this case the stock-card side of the supplier rule comes from
                        // sto_sat_cari_kod. The depot-level supplier is still checked first, in
                        // the same way as in the entry branch.
                        String stoktedarikcisi = ws.StokKolonOkuString(txtStokKodu.getText().toString(), "sto_sat_cari_kod");
                        String GetirStoktedarikcisi = ws.StokTedarikcisiKimDepoBazliStokKodundan(txtStokKodu.getText().toString(), String.valueOf(islemYapilanDepoNo));
                        if (!GetirStoktedarikcisi.equals("")) {
                            if (!GetirStoktedarikcisi.equals(gelenMusteriKodu)) {
                                Toast.makeText(getContext(), "Secilen Stoğun Depo Bazlı Tedarikcisi Seçilen Cari Değildir..", 1).show();
                                txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                return;
                            }
                        } else if (!stoktedarikcisi.equals("") && !stoktedarikcisi.equals(gelenMusteriKodu)) {
                            Toast.makeText(getContext(), "Secilen Stoğun Depo Bazlı Tedarikcisi Seçilen Cari Değildir..", 1).show();
                            txtIslemMesaji.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Secilen Stoğun Depo Bazlı  Tedarikcisi Seçilen Cari Değildir..");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            return;
                        }
                    }
                }
                Double Miktar = 0.00;
                // An empty quantity is rejected and focus is moved to the quantity field so the
                // user can type it straight away.
                if (txtMiktar.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", 1).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }
                // Miktarı sayıya çeviriyoruz..
                else {
                    // A comma is turned into a dot before parsing, so "2,5" gives 2.5. Values
                    // above 1000000 are rejected, while exactly 1000000 is accepted.
                    Miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                    if (Miktar > 1000000) {
                        Toast.makeText(getContext(), "Miktar Çok Büyük.", 1).show();
                        txtIslemMesaji.setText("Miktar Çok Büyük.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Miktar Çok Büyük.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtMiktar.setFocusable(true);
                        txtMiktar.requestFocus();
                        return;
                    }
                }

                Double Tutar = 0.00;
                Double Fiyati = 0.00;
                Double Vergi = 0.00;
                // Parses the VAT percent shown in txtKDV. Lookups write the rate from
                // fn_VergiYuzde into that field, and the clear routine resets it to "0", which
                // parses as 0.
                Double vergiOrani = Double.parseDouble(txtKDV.getText().toString());
                Tutar = Miktar * Fiyati;
                Vergi = Tutar * vergiOrani / 100;

                Double Iskonto1Oran = 0.00;
                Double Iskonto2Oran = 0.00;
                Double Iskonto3Oran = 0.00;
                Double Iskonto4Oran = 0.00;
                Double Iskonto5Oran = 0.00;
                Double Iskonto6Oran = 0.00;
                Double Iskonto1 = 0.00;
                Double Iskonto2 = 0.00;
                Double Iskonto3 = 0.00;
                Double Iskonto4 = 0.00;
                Double Iskonto5 = 0.00;
                Double Iskonto6 = 0.00;

                Double Iskonto1Tutar = 0.00;
                Double Iskonto2Tutar = 0.00;
                Double Iskonto3Tutar = 0.00;
                Double Iskonto4Tutar = 0.00;
                Double Iskonto5Tutar = 0.00;
                Double Iskonto6Tutar = 0.00;

                int doviztipi = gelen_sth_doviz_cinsi;
                Double SabitDolar = 1.00;
                // The customer's exchange-rate method is read first because the rate lookup below
                // needs it.
                int kurHesapSekli = ws.cariKurHesapSekli(gelenMusteriKodu);

                // Currency 0 keeps the rate at 1. Any other currency has its rate looked up for
                // the document date with the customer's rate method.
                if (doviztipi == 0)
                    SabitDolar = 1.00;
                else if (doviztipi != 0)
                    SabitDolar = Double.valueOf(ws.dovizKurBul(evraktarihi, gelen_sth_doviz_cinsi, kurHesapSekli));


// İskonto Hesaplamaları
                if (Iskonto1 > 0)
                    Iskonto1Tutar = (Tutar * Iskonto1Oran) / 100;

                // The discounts cascade: each one is taken from the amount left after the earlier
                // ones. For example, with Tutar 100, a 10 percent first discount gives 10 and a 5
                // percent second discount gives 4.5 of the remaining 90.
                if (Iskonto2 > 0)
                    Iskonto2Tutar = ((Tutar - Iskonto1Tutar) * Iskonto2Oran) / 100;

                if (Iskonto3 > 0)
                    Iskonto3Tutar = ((Tutar - Iskonto1Tutar - Iskonto2Tutar) * Iskonto3Oran) / 100;

                if (Iskonto4 > 0)
                    Iskonto4Tutar = ((Tutar - Iskonto1Tutar - Iskonto2Tutar - Iskonto3Tutar) * Iskonto4Oran) / 100;

                if (Iskonto5 > 0)
                    Iskonto5Tutar = ((Tutar - Iskonto1Tutar - Iskonto2Tutar - Iskonto3Tutar - Iskonto4Tutar) * Iskonto5Oran) / 100;

                // vergiMatrahi holds the sixth discount amount, and it is subtracted from the
                // amount together with the first five before the VAT is computed.
                Double vergiMatrahi = Iskonto6Tutar; // Başlangıçta 0 olarak tanımlanır

                if (Iskonto6 > 0) { // Eğer Iskonto6 varsa
                    vergiMatrahi = ((Tutar - Iskonto1Tutar - Iskonto2Tutar - Iskonto3Tutar - Iskonto4Tutar - Iskonto5Tutar) * Iskonto6Oran) / 100;
                }

// Vergi hesaplaması
                Vergi = (vergiOrani * (Tutar - Iskonto1Tutar - Iskonto2Tutar - Iskonto3Tutar - Iskonto4Tutar - Iskonto5Tutar - vergiMatrahi)) / 100;


                // Eğer irsaliye çıkışı ise ve eksi miktara düşmesin seçeneği evet seçilmişse stokta miktar yeterli mi kontrol et.
                if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",islemYapilanDepoNo)) && girisCikisTipi.equals("C")) {
                    // This check runs only for an exit document ("C"), only while sto_detay_takip
                    // is 0 and only when the NEGATIFIZINDEPO parameter for this depot reads as an
                    // empty string. In that case a quantity above what the depot holds on the
                    // document date is rejected; for example, 5 requested with 3 on hand fails,
                    // while 3 with 3 on hand passes.
                    Double DepodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(),
                            Integer.valueOf(islemYapilanDepoNo), evraktarihi);
                    if (Miktar > DepodakiMiktar) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                }
// Create a new StokHar object with the calculated and user inputted values
                StokHar stoklarHar = new StokHar();
                // The logged-in user's name and password from GlobalVariables go with the row, for
                // use by the save call.
                stoklarHar.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                stoklarHar.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                stoklarHar.setSth_evrakno_seri(gelenEvrakSeri);
                stoklarHar.setSth_evrakno_sira(gelenEvrakSira);
                stoklarHar.setSth_tarih(evraktarihi);
                // The row number is read from the database when the row is built, keyed by the
                // same six document values used by the lock and invoice checks.
                stoklarHar.setSth_satirno(ws.StokHareketSatirNo(gelenEvrakSeri, gelenEvrakSira, gelen_sth_evraktip,
                        gelen_sth_tip, gelen_sth_cins, gelen_sth_normal_iade));
                stoklarHar.setSth_belge_tarih(belgeTarihi);
                stoklarHar.setSth_belgeno(gelenBelgeNo);
                stoklarHar.setSth_plasiyer_kodu(gelenPlasiyerKodu);
                stoklarHar.setSth_cari_kodu(gelenMusteriKodu);
                stoklarHar.setSth_stok_kod(txtStokKodu.getText().toString());
                // The unit price is parsed from the price field that the last lookup filled, so
                // that field must hold a plain number at this point.
                stoklarHar.setSth_b_fiyat(Double.parseDouble(txtDepodakiFiyati.getText().toString()));
                stoklarHar.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
                stoklarHar.setSth_birim_pntr(1);
                // The row amount is the quantity times the price, both taken from the field text.
                // For example, "3" and "12.5" give 37.5.
                stoklarHar.setSth_tutar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")) *
                        Double.parseDouble(txtDepodakiFiyati.getText().toString()));
                stoklarHar.setSth_iskonto1(Iskonto1);
                stoklarHar.setSth_iskonto2(Iskonto2);
                stoklarHar.setSth_iskonto3(Iskonto3);
                stoklarHar.setSth_iskonto4(Iskonto4);
                stoklarHar.setSth_iskonto5(Iskonto5);
                stoklarHar.setSth_iskonto6(Iskonto6);
                stoklarHar.setSth_vergi_pntr(vergiOrani);
                stoklarHar.setSth_vergi(Vergi);
                stoklarHar.setSth_aciklama(txtAciklama.getText().toString());
                stoklarHar.setSth_aciklama2("Android");
                // Both branches set the entry and exit depot to the working depot, and the setter
                // further down sets one of them to the same depot again.
                if (girisCikisTipi.equals("G")) {
                    stoklarHar.setSth_giris_depo_no(islemYapilanDepoNo);
                    stoklarHar.setSth_cikis_depo_no(islemYapilanDepoNo);
                } else {
                    stoklarHar.setSth_cikis_depo_no(islemYapilanDepoNo);
                    stoklarHar.setSth_giris_depo_no(islemYapilanDepoNo);
                }
                // The currency name is looked up from the document's currency number, and that
                // number is stored next to it on the row.
                stoklarHar.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(gelen_sth_doviz_cinsi)));
                stoklarHar.setSth_stok_doviz_cinsi(gelen_sth_doviz_cinsi);
                stoklarHar.setSth_stok_sormerk(gelenSorumlulukMerkezi);
                stoklarHar.setSth_adres_no(gelenAdresNo);
                stoklarHar.setSip_Guid("00000000-0000-0000-0000-000000000000");
                stoklarHar.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                stoklarHar.setSth_parti_kodu("");
                stoklarHar.setSth_lot_no(0);
                stoklarHar.setSth_disticaret_turu(gelen_sth_disticaret_turu);
                stoklarHar.setChHar_SeriNo("");
                // Two new random UUIDs are made for every row, so each add carries its own main
                // and detail tracking numbers.
                String GuidAnaCIG_Irsaliye_Android = UUID.randomUUID().toString();
                String GuidDetayCIG_Irsaliye_Android = UUID.randomUUID().toString();
                stoklarHar.setMbtTakipNoAna(GuidAnaCIG_Irsaliye_Android);
                stoklarHar.setMbtTakipNoDetay(GuidDetayCIG_Irsaliye_Android);

                stoklarHar.setSth_tip(gelen_sth_tip);
                stoklarHar.setSth_cins(gelen_sth_cins);
                stoklarHar.setSth_evraktip(gelen_sth_evraktip);
                stoklarHar.setGirisCikisTipi(girisCikisTipi);
                stoklarHar.setSth_normal_iade(gelen_sth_normal_iade);

                if (girisCikisTipi.equals("C"))
                    stoklarHar.setSth_cikis_depo_no(islemYapilanDepoNo);
                else
                    stoklarHar.setSth_giris_depo_no(islemYapilanDepoNo);


                stoklarHar.setSth_fileid(16);
                stoklarHar.setSth_nakliyedeposu(0);
                stoklarHar.setSth_nakliyedurumu(0);
                stoklarHar.setBedenKodu("");
                stoklarHar.setBedenNumarasi("0");
                stoklarHar.setBedenMiktar(0.00);
                stoklarHar.setEvrakTipi(evrakTipi);
                stoklarHar.setGirisCikisTipi(girisCikisTipi);
                stoklarHar.setNormalIade(normalIade);
                stoklarHar.setProjeKodu(gelenProjeKodu);
                stoklarHar.setAdresKodu(String.valueOf(IrsaliyeMarketActivity.islemYapilanDepoNo));


                stoklarHar.setHedefAdresKodu("");
                stoklarHar.setSth_exim_kodu("");
                stoklarHar.setKoliNo(1);
                stoklarHar.setKoliAdi("");
                stoklarHar.setRampaKodu("0");
                // Stores the barcode as it stands in the field. After a 13-character barcode
                // starting with 20 to 29 has been looked up, this is only its first 7 characters.
                stoklarHar.setOkutulanBarkod(txtBarkod.getText().toString());
                stoklarHar.setBarkodTek(0);
                String[] sonuc = new String[3];
                // Without order picking the row is saved now. webApiAktif "0" selects
                // AndroidStokHarKaydet and any other value selects the API call. The preset sonuc
                // values stand for a failure until one of the calls replaces them.
                if (!siparisToplama) {
                    sonuc[0] = "-1";
                    sonuc[1] = "-1";
                    sonuc[2] = "İŞLEM BAŞLAMADI";
                    if (GlobalVariables.webApiAktif.equals("0"))
// Call the AndroidStokHarKaydet method in MikroIslemleri class to save the StokHar object to database
                        sonuc = ws.AndroidStokHarKaydet(getContext(), stoklarHar);
                    else
                        sonuc = ws.AndroidStokHarKaydetHizliAPIV3(stoklarHar);

                    // sonuc[0] of "-1" marks a failed save, and sonuc[2] carries the detail shown
                    // in the toast and on the first message line. On failure the fields are kept
                    // so the same row can be sent again; on success they are cleared for the next
                    // item.
                    if (sonuc[0].equals("-1")) {
// Display toast message if there is an error with the stoklarHar processing
// Display message in text view and make the text red to indicate an error
// Set focus on the txtBarkod field
                        Toast.makeText(getContext(), "Satır Kaydedilemedi - Detay: " + sonuc[2], 1).show();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + sonuc[2] + "!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Logları kontrol edin!!!!");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    } else {
// Display toast message for successful operation
// Call the EvrakIslemSatirlariTemizle method to clear the evrak processing lines
// Display confirmation messages in the text view with success color
                        Toast.makeText(getContext(), "İşlem Başarılıdır", 1).show();
                        // Clearing runs before the success text is written, so the messages stay
                        // on screen. The clear routine does not touch the message lines.
                        EvrakIslemSatirlariTemizle();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır");
                    }
                } else {
                    // Row values for the order-picking basket
                    String terminalNumarasi = GlobalVariables.terminalNumarasi;
                    String girisYapanKullaniciAdi = GlobalVariables.girisYapanKullaniciAdi;
                    String evrakSeri = stoklarHar.sth_evrakno_seri;
                    int evrakSira = stoklarHar.sth_evrakno_sira;
                    String tarih = stoklarHar.sth_tarih;
                    int depoNo = islemYapilanDepoNo;
                    String stokKodu = stoklarHar.sth_stok_kod;
                    String partiKodu = stoklarHar.sth_parti_kodu;
                    int lotNo = stoklarHar.sth_lot_no;
                    String seriNo = stoklarHar.ChHar_SeriNo;
                    double miktar = stoklarHar.sth_miktar;
                    int satirNo = stoklarHar.sth_satirno;

                    // No order line is selected on this screen, so the order line stays null here
                    SiparisSatirBilgileri ss = null;
                    String strSiparisGuid = ss.getSip_Guid();
                }
            }

            // Resets the line to the values a new row starts from: quantity 1, price and VAT "0"
            // so that the next parse in SatirEkle succeeds, and "BIRIM KODU" as the unit
            // placeholder. Focus returns to the barcode field for the next scan. sto_detay_takip
            // is not reset here.
            private void EvrakIslemSatirlariTemizle() {
                txtBarkod.setText("");
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("BIRIM KODU");
                txtUreticiKodu.setText("");
                txtAciklama.setText("");
                txtDepodakiMiktar.setText("0");
                txtDepodakiFiyati.setText("0");
                txtMiktar.setText("1");
                txtKDV.setText("0");

                txtBarkod.setText("");
                txtBarkod.setFocusable(true);
                txtBarkod.requestFocus();
            }
        });
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_irsaliye_islem_market, container, false);
    }
    // When an activity returns to this fragment, displays the result on the screen.
// Parameters:
//  - requestCode: Activity return code.
//  - resultCode: Return code of the Activity.
//  - data: Data received from the Activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the request code is not the scanner's, so other
        // activity results pass through this method unchanged. A null content means the scan ended
        // without a barcode being read.
        super.onActivityResult(requestCode, resultCode, data);
// Handling the result using the parseActivityResult method of IntentIntegrator
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
//If the result is not empty
            //If the content of the result is empty, the user did not read the barcode, so display an error message.
            if (result.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                // If the result is not empty, the barcode was successfully read, show a success message.
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                // Set the result content to a variable (txtBarkod) for further processing (e.g. database search).
                txtBarkod.setText(result.getContents());
                // After the scanned text is placed in the field, the same barcode lookup as the
                // Enter key is started, here under the title "Barkod Getir".
                txtBarkod.performClick();
                //Perform database search
                // Create a TaskListener with a lambda expression for barcode reading
                TaskListener barkodOku = () -> SQLDenStokGetir("BARKOD");

                // Run the background task using AsyncTask
                new GeneralAsyncTaskVoid(getContext(), getActivity(), barkodOku,
                        "Barkod Getir").execute();

            }
        }

    }


    /**
     * Shows a progress dialog that cannot be cancelled while doInBackground gets and tests a
     * database connection. It then publishes progress 1, which onProgressUpdate shows as a "1
     * kaydedildi" toast, and onPostExecute closes the dialog.
     */
    class Ekle extends AsyncTask<Void,Integer,Boolean>
    {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            try {
                // The connection is taken once before the test and again when the test passes. Any
                // exception is printed, and execution still reaches publishProgress.
                SQLConnectionHelper.getConnection();

                if (!SQLConnectionHelper.getInstance().testConnection()) {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                }
                else
                {
                    // Connection is established successfully
                    SQLConnectionHelper.getConnection();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            Toast.makeText(getContext(), values[0]+ " kaydedildi",Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }
    /**
     * Barcode lookup through the web service instead of the direct SQL path.
     */
    // Fills the depot amount, the sales price and the VAT of the stock in txtStokKodu.
    private void DepoMiktarFiyatKdvOku() {
        // Calculate and set the quantity in the stock
        MikroIslemleri MikroIslemleri = new MikroIslemleri();
        // Runs three separate single-value queries on STOKLAR for the code in txtStokKodu: depot
        // quantity as of now, sales price for price list 1 of the working depot, and the VAT
        // percent derived from sto_toptan_vergi. The quantity is shown without the unit suffix
        // that SQLDenStokGetir adds.
        String depodakiMiktar = MikroIslemleri.TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod,"+islemYapilanDepoNo+",GETDATE())", "sonuc", "0",
                "STOKLAR", " WHERE sto_kod='"+txtStokKodu.getText().toString().replace("'", "''")+"'","");
        txtDepodakiMiktar.setText(depodakiMiktar);
        // Calculate and set the stock sales price
        String stokFiyati = MikroIslemleri.TablodanKolonOku(getContext(), "dbo.fn_StokSatisFiyati(sto_kod,1," + islemYapilanDepoNo + ",1)", "sonuc",
                "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
        txtDepodakiFiyati.setText(stokFiyati);
        // Calculate and set the tax rate applied to the stock
        String kdvOran = MikroIslemleri.TablodanKolonOku(getContext(),"dbo.fn_VergiYuzde(sto_toptan_vergi)", "KdvOrani", "0",
                "STOKLAR", " WHERE sto_kod='"+txtStokKodu.getText().toString().replace("'", "''")+"'","");
        txtKDV.setText(kdvOran);
    }

    private void BarkodGetir() {
        // A new task object is made on each call, because an AsyncTask instance can only be
        // executed once.
        BarkodtanStokGetir bsg = new BarkodtanStokGetir();
        bsg.execute();
    }
    /**
     * stokbulanlar selects the mode: "BARKOD" looks the stock up by the barcode field, and
     * "STOKKODU" looks it up by the exact stock code. An empty field for the chosen mode marks
     * that field in the error background and returns false without any query. Otherwise the first
     * matching row fills the stock fields, and a miss clears them.
     */
    private Boolean SQLDenStokGetir(String stokbulanlar) {
        // Başlangıç değer tanımları
        Boolean result = false;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // Each field's background is reset whenever its own mode's check passes, so the error
            // colour from an earlier empty Enter goes away.
            if (stokbulanlar.equals("BARKOD") && (txtBarkod.getText().toString().equals(""))) {
                // Mark the empty barcode field and set focus on it
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                // Return false
                return false;
            } else {
                // Reset background color of txtBarkod
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }

            // Stok kodunun boş olup olmadığını kontrol ediyoruz
            if (stokbulanlar.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                // Mark the empty stock code field and set focus on it
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                // Return false
                return false;
            } else {
                // Reset background color of txtStokKodu
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }


            // The finally block below calls closeConnection on every exit from the try, including
            // the early returns for empty fields that happen before this connection is taken.
            con = SQLConnectionHelper.getConnection();

            if (stokbulanlar.equals("BARKOD")) {
                if (!txtBarkod.getText().toString().equals("")) {
                    if (GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                        // A 13-character barcode starting with 20 to 29 carries a quantity.
                        // Characters 7 to 11 are divided by 1000 and written into the quantity
                        // field, and only the first 7 characters are kept as the barcode to look
                        // up. For example, 2012345006500 gives the barcode 2012345 and the
                        // quantity 0.650; the last character is not used. String.format uses the
                        // default locale and may produce a comma, which SatirEkle turns into a dot
                        // before parsing.
                        String barkod = txtBarkod.getText().toString();
                        // Barkodun uzunluğunu ve 20-21-22-23-24-25-26-27-28-29 ile başlayıp başlamadığını kontrol et
                        if (barkod.length() == 13 &&
                                (barkod.substring(0, 2).equals("20") ||
                                barkod.substring(0, 2).equals("21") ||
                                barkod.substring(0, 2).equals("22") ||
                                barkod.substring(0, 2).equals("23") ||
                                barkod.substring(0, 2).equals("24") ||
                                barkod.substring(0, 2).equals("25") ||
                                barkod.substring(0, 2).equals("26") ||
                                barkod.substring(0, 2).equals("27") ||
                                barkod.substring(0, 2).equals("28") ||
                                barkod.substring(0, 2).equals("29"))) {
                            String ilk7Hane = barkod.substring(0, 7);
                            String son5HaneStr = barkod.substring(7, 12);
// Son 5 haneyi bir sayıya dönüştür
                            double son5Hane = Double.parseDouble(son5HaneStr) / 1000.0;
// Son 5 haneyi 3 basamağa göre yeniden formatla
                            String yeniBarkod = String.format("%.3f", son5Hane); // "%.3f" formatı, 3 ondalık basamak kullanır
// Miktarı ve barkodun ilk 7 hanesini ekrana yaz
                            txtMiktar.setText(yeniBarkod);
                            barkod = ilk7Hane;
                            txtBarkod.setText(barkod);

                            stokbulanlar = "BARKOD";

                        }
                    }
                }
            }


            // The depot number is written into the SQL text, while the barcode or stock code is
            // bound as the ? parameter of the prepared statement.
            int depno = islemYapilanDepoNo;
            String depono = String.valueOf(depno);

            // The barcode query joins each barcode to its stock card and adds computed columns:
            // the depot quantity, the price for list 1, the quantity for the barcode's party and
            // lot, and the VAT percent.
            String strDipSQL = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depono + ",Getdate()) As DepodakiMiktar," +
                    "dbo.fn_StokSatisFiyati (sto_kod,1," + depono + ",1) As Fiyati," +
                    "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depono + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari," +
                    "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani " +
                    "from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod " +
                    "AND bar_kodu=?";

            // The stock-code query returns the same column names, with an empty party code, lot 0
            // and a party/lot quantity of 0, so the code that reads the row below works for both
            // modes.
            String strSQL123 = "SELECT *,bar_partikodu='',bar_lotno=0," +
                    "dbo.fn_mbt_DepodakiMiktar(sto_kod," + depono + ",Getdate()) As DepodakiMiktar," +
                    "dbo.fn_StokSatisFiyati (sto_kod,1," + depono + ",1) As Fiyati," +
                    "0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani " +
                    "from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";

            // "STOKKODU" uses the stock-code query, and any other mode value uses the barcode
            // query.
            if (stokbulanlar.equals("STOKKODU")) // STOKKODU araması ise
            {
                stmt = con.prepareStatement(strSQL123);
                stmt.setString(1, txtStokKodu.getText().toString());
            }
            else
            {
                stmt = con.prepareStatement(strDipSQL);
                stmt.setString(1, txtBarkod.getText().toString());
            }
            // The query is allowed 30 seconds, the JDBC timeout being given in seconds.
            stmt.setQueryTimeout(30);
            rs = stmt.executeQuery();

            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Only the first row is read. If a barcode matches several rows, the others are
            // ignored.
            if (rs.next()) {

                // Code to handle when the stock item is found
                txtIslemMesaji.setText(stokbulanlar + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(stokbulanlar + " : Stok bulundu devam edebilirsiniz.");
                // Set various text fields with information from the stock item
                sto_detay_takip = rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(rs.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Shown as quantity and unit joined by '-', for example "12.000-KG". SatirEkle
                // does not parse this field.
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(rs.getString("Fiyati"));
                txtKDV.setText(rs.getString("KdvOrani"));

                // Set focus on the Miktar text field and select all text
                txtMiktar.setFocusable(true);
                // Focus moves to the quantity with its text selected, so the next thing typed
                // replaces the quantity.
                txtMiktar.selectAll();


            } else {
                // Code to handle when the stock item is not found
                // Show a message and clear the text fields related to the stock item
                Toast.makeText(getContext(), "Stok Bulunamadi!!", 1).show();
                // On a miss the stock fields are emptied and the price is set to "0".
                // sto_detay_takip is reset so that the negative-stock check in SatirEkle is not
                // skipped because of an earlier stock.
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip = 0;
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtUreticiKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtUreticiKodu.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiFiyati.setText("0");

                // Select all text in txtBarkod and set focus on it
                txtBarkod.selectAll();
                txtBarkod.setFocusable(true);
            }

            // Close the ResultSet and Statement
            rs.close();
            stmt.close();

        } catch (Exception e) {
            // Log the error if an exception occurs
            Log.e("SQLDenStokGetir", "Error: " + e.getMessage());
            // On any exception the message is logged and shown on both message lines, and the
            // code, the name and the price are reset so that no half-filled stock is left for
            // SatirEkle.
            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji.setText("Stok Getirilemedi: " + e.getMessage());
            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            txtIslemMesaji2.setText("Stok Getirilemedi: " + e.getMessage());
            txtStokKodu.setText("");
            txtStokAdi.setText("");
            txtDepodakiFiyati.setText("0");
        } finally {
            // Runs on every exit from the try, whether it returns early, finishes normally or
            // fails.
            SQLConnectionHelper.closeConnection();
        }
        return result;

    }

    // Asynctask class to retrieve stock information from a barcode

    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean>
    {
        /**
         * Progress dialog shown while the web-service barcode lookup runs; it cannot be cancelled
         * and is closed in onPostExecute.
         */
        ProgressDialog dialog;
// Method to be executed before running the background task
        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();
        }
// Background task to retrieve stock information from a barcode
        @Override
        protected Boolean doInBackground(Void... params)
        {
            Boolean result=false;
            WSOtomasyon wsOtomasyon=new WSOtomasyon();
            // Asks WSOtomasyon for the stock of the barcode in the working depot. A stock with a
            // non-null code counts as found and fills only the code and name fields, leaving
            // quantity, price and VAT as they were.
            Stoklar stok = wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(islemYapilanDepoNo));
            if (stok.getStokKodu()!=null)
            {
                result=true;
// Update UI with the returned stock information
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setText(stok.getStokAdi());
            }
            else
            {
                Toast.makeText(getContext(), "Stok Bulunamadı", 0);
                result=false;
            }

            return result;
        }
// Method to update the progress of the background task
        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }
// Method to be executed after the completion of the background task
        @Override
        protected void onPostExecute(Boolean result)
        {
            // Closes the progress dialog whether or not the stock was found.
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }


}
