/*
 * Drives the entry screen for a controlled shipment between warehouses, where each scanned or
 * picked stock is checked against the selected orders and written as a line of the current
 * document. A barcode, stock code, picker result or camera scan feeds SQLDenStokGetir, which fills
 * the form from SQL and stores the stock's tracking type in sto_detay_takip. SatirEkle then runs
 * its checks in a fixed order, builds a StokHar and saves it through MikroIslemleri, or in
 * order-picking mode writes two address placement records instead. EvrakKontrolListesi reloads the
 * document's lines into the list, and a long press on a line sends its stock back into the lookup.
 * Document key, warehouses, mode flags and selected orders come from static fields of
 * DepolarArasiKontrolluSevkActivity and GlobalVariables, so they must be set before this view is
 * created, and a lookup must run before a line is added because later checks read the tracking
 * type it leaves behind.
 */
package com.milavo.mikroandroid;

import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.belgeTarihi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.evrakTipi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.evraktarihi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelenAdresNo;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelenBelgeNo;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelenEvrakSeri;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelenEvrakSira;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelenSorumlulukMerkezi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sip_cins;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sip_tip;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_cins;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_disticaret_turu;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_doviz_cinsi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.gelen_sth_tip;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.girisCikisTipi;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.normalIade;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.secilenSiparislers;
import static com.milavo.mikroandroid.DepolarArasiKontrolluSevkActivity.siparisToplama;
import static com.milavo.mikroandroid.helpers.GlobalVariables.girisYapanKullaniciAdi;
import static com.milavo.mikroandroid.helpers.GlobalVariables.girisYapanKullaniciSifre;
import static com.milavo.mikroandroid.helpers.GlobalVariables.terminalNumarasi;
import static com.milavo.mikroandroid.helpers.GlobalVariables.webApiAktif;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.HareketSiparisKontrolAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.islemler.Terminal_SistemParametreleriTanimlari;
import com.milavo.mikroandroid.siniflar.FIFOPartiLot;
import com.milavo.mikroandroid.siniflar.SiparisSatirBilgileri;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokharTablosu;
import java.util.ArrayList;
import java.util.UUID;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.WSOtomasyon;

/**
 * Fragment for the controlled warehouse transfer shipment screen.
 */
public class DepoTransferKontrolluSevkIslemFragment extends Fragment {
    /**
     * The two message views are written as a pair on nearly every path, so a status shows in both
     * places on the layout. The FIFO check writes only txtIslemMesaji2, the central-warehouse
     * check writes only txtIslemMesaji, and the label printing result leaves the text colour as it
     * was.
     */
    TextView txtIslemMesaji,txtIslemMesaji2, txtStokKisaAdi, txtStokAdi, txtStokYabanciAdi, txtBirimKodu, txtDepodakiMiktar, txtDepodakiPartiLotMiktar, txtEvrakIslemSipTesMiktar, txtEvrakIslemSipTesMiktar2, txtUreticiKodu;
    EditText txtBarkod, txtAdresKodu, txtStokKodu, txtPartiKodu, txtLotNo, txtTedarikciPartiKodu, txtKoliNo,  txtRampaKodu, txtKoliAdi,txtMiktar, txtAciklama;
    /**
     * Holds the tracking type of the stock most recently found by SQLDenStokGetir, and is reset to
     * 0 when a lookup finds nothing. SatirEkle reads it for the parti restriction, FIFO and
     * negative-stock checks. Values 1 and 2 mean parti and lot entry, and 0 means no detail
     * tracking.
     */
    Integer sto_detay_takip = 0;
    /**
     * dialogStokKodu is rebuilt on every long press of the stock name and dismissed when a list
     * item is clicked.
     */
    Dialog dialogStokKodu, dialogBarkod, dialogPartiKodu, dialogAdresKodu;
    ArrayList<String> arrayListStokKodu, arrayListBarkod, arrayListPartiKodu, arrayListAdresKodu;
    /**
     * Request codes for the four CustomDialogActivity pickers. onActivityResult tests the literal
     * numbers 1 to 4 rather than these names, so a change to a value here must be mirrored there.
     */
    static final int Barkod_request = 1;  // The request code
    static final int Stok_request = 2;
    static final int PartiLot_request = 3;
    static final int Adres_request = 4;

    /**
     * The list is looked up again through getView() on every EvrakKontrolListesi call rather than
     * in onViewCreated.
     */
    ListView lstHareketSiparisKontrol;
    Button btnEtiketYazdir, btnBiten, btnKalan, btnHepsi;
    Button btnBarkodOkuyucuAc,btnEvrakIslemEkle;
    ImageView imgBarkodBul,imgAdresBul,imgStokBul, imgPartiKoduBul,imgLotNoBul,imgStokNeredeDepoTransfer;
    /**
     * Replaced on every EvrakKontrolListesi call by the list HareketOp returns. A null result is
     * swapped for an empty list, so the adapter is never built on null.
     */
    ArrayList<StokharTablosu> hareketlerSiparisKontrol;
    /**
     * A new adapter is created and set on each reload, and the long-press handler reads the
     * clicked line from whichever adapter is current.
     */
    HareketSiparisKontrolAdapter adapterSiparisKontrol;
    /**
     * cmbSablonlarEvrakIslem and cmbYazicilarEvrakIslem are filled from SQL in onViewCreated, and
     * SqlDenEtiketEkle reads their selected items as template and printer names.
     */
    Spinner cmbSablonlarEvrakIslem, cmbYazicilarEvrakIslem, cmbDepolarEvrakIslem;
    /**
     * Shared helper used by the key listeners, the label button and SatirEkle. A few handlers
     * create their own local MikroIslemleri instead of using this field.
     */
    MikroIslemleri ws = new MikroIslemleri();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds every view, fills the two spinners, loads the full line list and then attaches the
     * listeners. EvrakKontrolListesi needs getView(), which is available here because onCreateView
     * has already returned the inflated layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every id below is looked up in the view passed in, so a missing id in the layout leaves
        // the field null and the first listener that touches it throws.
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajDepoTransferKontrol);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajIrsaliye2Kontrol);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodDepoTransferKontrol);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduDepoTransferKontrol);
        txtAdresKodu = view.findViewById(R.id.txtEvrakIslemAdresKoduDepoTransferKontrol);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduDepoTransferKontrol);
        txtUreticiKodu = view.findViewById(R.id.txtEvrakIslemUreticiKoduDepoTransferKontrol);
        txtLotNo = view.findViewById(R.id.txtEvrakIslemLotNoDepoTransferKontrol);
        txtTedarikciPartiKodu = view.findViewById(R.id.txtEvrakIslemTedarikciPartiKoduDepoTransferKontrol);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiDepoTransferKontrol);
        txtStokKisaAdi = view.findViewById(R.id.txtEvrakIslemStokKisaIsmiDepoTransferKontrol);
        txtStokYabanciAdi = view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiDepoTransferKontrol);
        txtAciklama = view.findViewById(R.id.txtEvrakIslemAciklamaDepoTransferKontrol);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduDepoTransferKontrol);
        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarDepoTransferKontrol);
        txtDepodakiPartiLotMiktar = view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariDepoTransferKontrol);
        cmbSablonlarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemSablonlarDepoTransferKontrol);
        cmbYazicilarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemYazicilarDepoTransferKontrol);
        txtKoliNo = view.findViewById(R.id.txtEvrakIslemKoliNoDepoTransferKontrol);
        txtKoliAdi = view.findViewById(R.id.txtEvrakIslemKoliAdimizDepoTransferKontrol);
        txtRampaKodu = view.findViewById(R.id.txtEvrakIslemRampaKoduDepoTransferKontrol);

        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarDepoTransferKontrol);
        txtEvrakIslemSipTesMiktar = view.findViewById(R.id.txtEvrakIslemSipTesMiktar);
        txtEvrakIslemSipTesMiktar2 = view.findViewById(R.id.txtEvrakIslemSipTesMiktar2);



        // These buttons and images only receive listeners further down, so nothing responds to
        // them until onViewCreated has finished.
        btnEtiketYazdir = view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirDepoTransferKontrol);
        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuDepoTransferKontrol);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleDepoTransferKontrol);
        imgAdresBul = view.findViewById(R.id.imgAdresBulDepoTransferKontrol);
        imgBarkodBul = view.findViewById(R.id.imgBarkodBulDepoTransferKontrol);
        imgStokBul = view.findViewById(R.id.imgStokBulKontrol);
        imgPartiKoduBul = view.findViewById(R.id.imgPartiKoduBulDepoTransferKontrol);
        imgLotNoBul = view.findViewById(R.id.imgLotNoBulDepoTransferKontrol);
        imgStokNeredeDepoTransfer = view.findViewById(R.id.imgNeredeBulunuyorDepoTransferKontrol);



        // The three filter buttons reload the list with the keys "HEPSI", "KALAN" and "BITEN",
        // which HareketOp receives as the sort or filter argument.
        btnBiten =  view.findViewById(R.id.btnBitenDepoTransfer);
        btnHepsi =  view.findViewById(R.id.btnHepsiDepoTransfer);
        btnKalan =  view.findViewById(R.id.btnKalanDepoTransfer);

        // Both spinner loaders query SQL directly while the view is being created, and each opens
        // the helper's connection and closes it in its finally block.
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();

        // The first load shows every line of the document, the same as pressing the "HEPSI"
        // button.
        EvrakKontrolListesi("HEPSI");

        // Each click rebuilds the list and its adapter from scratch rather than filtering the rows
        // already shown.
        btnHepsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvrakKontrolListesi("HEPSI");
            }
        });

        btnKalan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvrakKontrolListesi("KALAN");
            }
        });

        btnBiten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvrakKontrolListesi("BITEN");
            }
        });



        // With the default-address flag on, the address field starts as the working warehouse
        // number, for example 3 gives "3". EvrakIslemSatirlariTemizle applies the same default
        // after each saved line.
        if(GlobalVariables.varsayilanAdresDepoNoOlsun)
        {
            txtAdresKodu.setText(String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo));
        }
        // The package name is the first selected order's series followed by its sequence number,
        // for example series "A" and sequence 12 give "A12". A null or empty order list throws
        // here, and the catch logs it and leaves the field as the layout set it.
        try {

            txtKoliAdi.setText(secilenSiparislers.get(0).getSip_evraknoseri() + String.valueOf(secilenSiparislers.get(0).getSip_evraknosira()));

        } catch (Exception ex) {
            Log.d("KoliAdi",ex.toString());
        }




        // Opens DinamikDepoActivity to show where the stock is kept. The current form values are
        // copied into its static fields first, so they hold this screen's values at the moment the
        // activity starts.
        imgStokNeredeDepoTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The warehouse is passed as text, for example 3 becomes "3".
                DinamikDepoActivity.gelenDepoNo = String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);

                DinamikDepoActivity.gelenStokKodu = txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu = txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu = txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo = txtLotNo.getText().toString();
                startActivity(new Intent(new Intent(view.getContext(),  DinamikDepoActivity.class)));
            }
        });


        // Pressing Enter in the address field checks the address against the working warehouse
        // with ws.AdresKoduVarmi. A match turns the messages green, clears the field's error
        // colour, moves focus to the barcode and consumes the key by returning true.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener()  {

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so the matching key-up falls through
                // to the final return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER) {


                    // The check calls the helper directly inside the key listener, so the screen
                    // waits for its answer.
                    if(ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), islemYapilanDepoNo))
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");

                        // Restores the normal background, which clears an error colour left from
                        // an earlier failed entry.
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));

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

                        // On a missing address the focus and selection stay on the address field
                        // so the next scan replaces it, and false lets the key event continue.
                        return false;
                    }

                }
                return false;
            }});


        // Pressing Enter in the barcode field runs SQLDenStokGetir("BARKOD") through
        // GeneralAsyncTaskVoid, with "Barkod Okuma" as its title, and consumes the key.
        txtBarkod.setOnKeyListener(new View.OnKeyListener()  {

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER) {

                    // The lambda reads txtBarkod when the task runs, not when Enter is pressed, so
                    // it uses whatever the field holds at that point.
                    TaskListener taskListener  = ()-> SQLDenStokGetir("BARKOD");
                    GeneralAsyncTaskVoid generalAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "Barkod Okuma");
                    generalAsyncTask.execute();
                    return true;


                }
                return false;
            }});

        // Selecting the whole text when focus arrives or leaves makes the next scan or keystroke
        // replace the old barcode instead of appending to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    ((EditText) v).selectAll();
                }
                else
                {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });


        // Pressing Enter in the stock code field runs the same lookup in "STOKKODU" mode, which
        // queries STOKLAR by code instead of BARKOD_TANIMLARI.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener()  {

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER) {
                    TaskListener taskListener  = ()-> SQLDenStokGetir("STOKKODU");
                    GeneralAsyncTaskVoid generalAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "Stok Bulma");
                    generalAsyncTask.execute();

                    return true;
                }

                return false;
            }});

        // Same select-all behaviour as the barcode field, so a new stock code overwrites the
        // previous one.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    ((EditText) v).selectAll();
                }
                else
                {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });


        // A long press on the stock name opens a searchable stock list filtered by the text
        // already in the name field. Picking an entry fills code, name and unit, reads the
        // warehouse quantity and, when orders are selected, shows the matching order quantities.
        // Returning false does not consume the long click.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // These three columns are passed to MikroRehberGenel along with the query. The
                // click handler splits each list entry on ';' and reads three parts as code, name
                // and unit.
                String [] alinacakKolonlar = new String[] {"sto_kod","sto_isim","sto_birim1_ad"};
                // Doubling single quotes keeps a quote in the name from closing the SQL string
                // literal, for example O'NEIL becomes O''NEIL.
                String filtreAlani = (String) txtStokAdi.getText().toString().replace("'", "''");
                String sorguSonucu ="";
                if (filtreAlani != "")
                {
                    // The filter text is matched anywhere in either the code or the name, and the
                    // results are ordered by name.
                    sorguSonucu = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + filtreAlani + "%' or sto_isim LIKE '%" + filtreAlani +   "%' order by sto_isim asc" ;
                }
                else
                {
                    sorguSonucu = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                }
                MikroIslemleri  ws = new MikroIslemleri();
                // The returned strings become the dialog's list items as they are, so their format
                // decides how the click handler splits them.
                arrayListStokKodu = ws.MikroRehberGenel(getContext(),alinacakKolonlar,sorguSonucu);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // A fixed size of 900 by 1100 pixels, with a transparent window background so only
                // the layout's own drawing shows.
                dialogStokKodu.getWindow().setLayout(900,1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialogStokKodu.show();

                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);

                // Typing in txtRehberStok runs the standard ArrayAdapter filter, which matches the
                // start of the item text or the start of any space-separated word in it.
                final ArrayAdapter<String> adapter  = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,arrayListStokKodu);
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
                        // getItem reads from the filtered adapter, so the position refers to the
                        // list as currently filtered. An entry without ';' changes no field and
                        // only closes the dialog.
                        String selectedItemText = (String) adapter.getItem(position);
                        if(selectedItemText !=null && selectedItemText.contains(";"))
                        {
                            // The barcode is cleared so an old barcode does not stay next to a
                            // stock picked by name.
                            if(txtBarkod.getText().toString() != "") {txtBarkod.setText(""); }

                            // The entry is split three times on ';', for example "S001;Bolt
                            // M8;ADET" fills code S001, name "Bolt M8" and unit ADET.
                            txtStokKodu.setText(selectedItemText.split(";")[0]);
                            txtStokAdi.setText(selectedItemText.split(";")[1]);
                            txtBirimKodu.setText(selectedItemText.split(";")[2]);
                            MikroIslemleri ws = new MikroIslemleri();
                            // Reads the stock's quantity in the working warehouse through
                            // fn_mbt_DepodakiMiktar at the current date, with "0" as the default
                            // value. The stock code is quote-escaped before it goes into the WHERE
                            // text.
                            String depodakiMiktar = ws.TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod," + islemYapilanDepoNo + ",GETDATE())","sonuc","0","STOKLAR"," WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'","");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                            // No parti is chosen on this path, so the parti/lot quantity shows 0.
                            // The order quantities also start at zero and are replaced only when
                            // an order line is found.
                            txtDepodakiPartiLotMiktar.setText("0");

                            txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                            txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

                            // With selected orders, the stock is looked up among their lines
                            // between the source and target warehouses. siparisToplama picks the
                            // order-picking variant of the same lookup.
                            if(secilenSiparislers != null) {
                                SiparisSatirBilgileri siparisSatirBilgileri = null;

                                if(!siparisToplama) {
                                    siparisSatirBilgileri = new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), "", islemYapilanDepoNo, islemYapilanHedefDepoNo, gelen_sip_cins, gelen_sip_tip, txtStokKodu.getText().toString(), secilenSiparislers);
                                }
                                else {
                                    siparisSatirBilgileri  = new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), "", islemYapilanDepoNo, islemYapilanHedefDepoNo, gelen_sip_cins, gelen_sip_tip, txtStokKodu.getText().toString(), secilenSiparislers);
                                }

                                // A null result or a line without a GUID means the stock is not on
                                // the selected orders. The return skips the dismiss below, so the
                                // dialog stays open.
                                if (siparisSatirBilgileri == null || siparisSatirBilgileri.getSip_Guid() == null) {
                                    Toast.makeText(getContext(), "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();

                                    txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                                    txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtStokKodu.setFocusable(true);
                                    txtStokKodu.requestFocus();
                                    return;
                                }

                                // Shipments of type "C" use the dispatch tolerance percent, and
                                // every other type uses the goods receipt tolerance.
                                Double toleranceAmount = 0.0;
                                if(girisCikisTipi == "C") {
                                    toleranceAmount = Double.valueOf(GlobalVariables.malSevkTolerans);
                                } else {
                                    toleranceAmount = Double.valueOf(GlobalVariables.malKabulTolerans);
                                }
                                Double toleransiYuzdeHesapla = 0.0;
                                Double sipMiktar = siparisSatirBilgileri.getSip_miktar();
                                Double tesMiktar = siparisSatirBilgileri.getSip_teslim_miktar();
                                toleransiYuzdeHesapla = sipMiktar + (sipMiktar * toleranceAmount / 100) - tesMiktar;


                                // Double.toString formats both numbers, so 100 ordered and 30
                                // delivered show as "Sip:100.0 Tes : 30.0".
                                txtEvrakIslemSipTesMiktar.setText("Sip:" + sipMiktar.toString() + " Tes : " + tesMiktar.toString());
                                txtEvrakIslemSipTesMiktar2.setText("Sip:" + sipMiktar.toString() + " Tes : " + tesMiktar.toString());
                            }




                        }
                        // Any entry that reaches this line closes the dialog, whether or not it
                        // contained ';'.
                        dialogStokKodu.dismiss();
                    }
                });

                // Returning false leaves the long click unconsumed.
                return false;


            }
        });

        // Opens CustomDialogActivity as a barcode picker. onActivityResult then reads
        // "secilenkod1" into the barcode field and starts a barcode lookup.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each extra names a column, table, filter, sort column, title or label for the
                // picker. kolon1 to kolon4 pair with label1 to label4 by number.
                Intent intent_ada = new Intent(getContext(), CustomDialogActivity.class);
                //Key ile ekran veri aktarımı
                intent_ada.putExtra("kolon1","bar_kodu");
                intent_ada.putExtra("kolon2","sto_isim");
                intent_ada.putExtra("kolon3","bar_stokkodu");
                intent_ada.putExtra("kolon4","sto_birim1_ad");
                // Both tables are listed in one FROM clause, and the where text below supplies the
                // join condition between barcode and stock code.
                intent_ada.putExtra("TabloAdi","BARKOD_TANIMLARI WITH(NOLOCK),STOKLAR");
                intent_ada.putExtra("sqlWherecumlesi"," where bar_stokkodu=sto_kod");
                intent_ada.putExtra("orderByAscKolonu","bar_kodu");
                intent_ada.putExtra("rehberBaslik","Barkod Seçimi");
                intent_ada.putExtra("label1","Barkodu:");
                intent_ada.putExtra("label2","Stok Adı:");
                intent_ada.putExtra("label3","Stok Kodu:");
                intent_ada.putExtra("label4","Birimi:");
                intent_ada.putExtra("acilistaTumKayitlargelsinmi","0");
                // Barkod_request tells onActivityResult which field the returned value belongs to.
                startActivityForResult(intent_ada,Barkod_request);
            }
        });

        // Opens the same picker over STOKLAR. The result fills the stock code, starts a stock-code
        // lookup and moves focus to the parti field.
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_ada = new Intent(getContext(), CustomDialogActivity.class);
                //Key ile ekran veri aktarımı
                intent_ada.putExtra("kolon1","sto_kod");
                intent_ada.putExtra("kolon2","sto_isim");
                intent_ada.putExtra("kolon3","sto_kisa_ismi");
                intent_ada.putExtra("kolon4","sto_birim1_ad");
                intent_ada.putExtra("TabloAdi","STOKLAR");
                // " where 1=1" is a filter that matches every row, so the picker lists all stocks.
                intent_ada.putExtra("sqlWherecumlesi"," where 1=1");
                intent_ada.putExtra("orderByAscKolonu","sto_isim");
                intent_ada.putExtra("rehberBaslik","Stok Seçimi");
                intent_ada.putExtra("label1","Stok Kodu:");
                intent_ada.putExtra("label2","Stok Adı:");
                intent_ada.putExtra("label3","Kısa Adı:");
                intent_ada.putExtra("label4","Birimi:");
                intent_ada.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent_ada,Stok_request);
            }
        });

        // Opens the picker over the address table for the working warehouse. The result goes
        // straight into the address field without an existence check, and focus moves to the
        // quantity.
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_ada = new Intent(getContext(), CustomDialogActivity.class);
                //Key ile ekran veri aktarımı
                intent_ada.putExtra("kolon1","ADRESKODU");
                intent_ada.putExtra("kolon2","BOLGEKODU");
                // kolon3 and kolon4 are the SQL text '' (an empty string literal), and their
                // labels are blank, so only address and region are shown.
                intent_ada.putExtra("kolon3","''");
                intent_ada.putExtra("kolon4","''");
                intent_ada.putExtra("TabloAdi","MBTADRESKODLARI");
                // The warehouse number is written into the filter as a quoted literal, for example
                // 3 gives " where DEPONO='3'".
                intent_ada.putExtra("sqlWherecumlesi"," where DEPONO='" + islemYapilanDepoNo + "'" );
                intent_ada.putExtra("orderByAscKolonu","ADRESKODU");
                intent_ada.putExtra("rehberBaslik","Adres Seçimi");
                intent_ada.putExtra("label1","Adres Kodu:");
                intent_ada.putExtra("label2","Bölge Kodu:");
                intent_ada.putExtra("label3","");
                intent_ada.putExtra("label4","");
                intent_ada.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent_ada,Adres_request);
            }
        });

        // Opens the picker over the parti/lot cards of the stock code in the form. The result
        // fills both parti code ("secilenkod1") and lot number ("secilenkod2").
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_ada = new Intent(getContext(), CustomDialogActivity.class);
                //Key ile ekran veri aktarımı
                intent_ada.putExtra("kolon1","pl_partikodu");
                intent_ada.putExtra("kolon2","pl_lotno");
                intent_ada.putExtra("kolon3","pl_aciklama");
                intent_ada.putExtra("kolon4","pl_son_kullanim_tar");
                intent_ada.putExtra("TabloAdi","PARTILOT");
                // The stock code is quote-escaped once and used twice in the filter.
                String stokKoduSorgu = txtStokKodu.getText().toString().replace("'", "''");
                // The quantity test gets only the stock code and warehouse, not the row's parti or
                // lot, so it either keeps every lot row of the stock or none of them.
                intent_ada.putExtra("sqlWherecumlesi"," where pl_stokkodu='" + stokKoduSorgu + "' and dbo.fn_mbt_DepodakiMiktar('" + stokKoduSorgu + "'," + islemYapilanDepoNo + ",Getdate())>0 " );
                intent_ada.putExtra("orderByAscKolonu","pl_partikodu");
                intent_ada.putExtra("rehberBaslik","Parti Lot Seçimi");
                intent_ada.putExtra("label1","Parti Kodu:");
                intent_ada.putExtra("label2","Lot No:");
                intent_ada.putExtra("label3","AÇıklama:");
                intent_ada.putExtra("label4","SKT:");
                intent_ada.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent_ada,PartiLot_request);
            }
        });

        // Prints a label for the current stock. An empty code or a code that ws.StokKoduVarmi
        // rejects shows "Stok Seçmelisiniz" and sends focus back to the barcode; otherwise
        // SqlDenEtiketEkle runs in a background task.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is caught here without a database call. The helper is asked only
                // when there is text to check.
                if (txtStokKodu.getText().toString().equals("")) {

                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();

                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();

                    return;
                } else {

                    if (ws.StokKoduVarmi(txtStokKodu.getText().toString())) {

                        // The task result is not read here, because SqlDenEtiketEkle writes its
                        // own success or failure message.
                        TaskListener taskListener  = ()-> SqlDenEtiketEkle();
                        GeneralAsyncTaskVoid generalAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "SQLDEn Etiket Ekle");
                        generalAsyncTask.execute();


                    } else {

                        Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();

                        txtIslemMesaji.setText("Stok Seçmelisiniz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;
                    }

                }
            }
        });

        // Starts a ZXing camera scan that accepts every barcode format, allows either orientation,
        // uses camera 0, beeps on success and does not save the barcode image.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The integrator is built on the hosting activity, not the fragment, so the scan
                // is started from that activity.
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

        // Adds the current form as a document line, then reloads every line. The two jobs run as
        // separate GeneralAsyncTaskVoid tasks started one after the other from this click.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TaskListener taskListener  = ()-> SatirEkle();
                GeneralAsyncTaskVoid generalAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "Satır Ekle");
                generalAsyncTask.execute();

                // The reload always uses "HEPSI", so a "KALAN" or "BITEN" view chosen earlier is
                // replaced by all lines.
                TaskListener taskListener2  = ()-> EvrakKontrolListesi("HEPSI");
                GeneralAsyncTaskVoid generalAsyncTask2 = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener2, "Evrak Kontrol Listesi");
                generalAsyncTask2.execute();



            }

            // Validates the form, builds a StokHar and saves it. The checks run in order:
            // transport warehouse, document lock, order link, series, sequence, ramp, stock,
            // tracking and parti/lot, warehouse restrictions, unique label, parti restriction and
            // FIFO, quantity and tolerance, central-warehouse criterion, address and stock levels.
            // Each failure shows a message in red and returns before anything is written.
            private void SatirEkle() {

                // For document type 17 the line is booked into the transport warehouse (see the
                // warehouse assignment further down), so a transport warehouse number of 0 is
                // rejected first.
                if(DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip == 17 && DepolarArasiKontrolluSevkActivity.islemYapilanNakliyeDepoNo==0 ) {
                    Toast.makeText(getContext(), "Nakliye Depo 0 Olamaz", Toast.LENGTH_LONG).show();

                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Nakliye Depo 0 Olamaz!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Nakliye Depo 0 Olamaz!!!");
                    return;
                }


                // The lock is checked on the document's full key: tip, cins, normal/return flag,
                // document type, series and sequence. Only the series is quoted in the WHERE text;
                // the rest are written as numbers.
                if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + DepolarArasiKontrolluSevkActivity.gelen_sth_tip + " and sth_cins=" + DepolarArasiKontrolluSevkActivity.gelen_sth_cins+ " and sth_normal_iade=" + DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade + " and sth_evraktip=" + DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + DepolarArasiKontrolluSevkActivity.gelenEvrakSeri + "' and sth_evrakno_sira=" + DepolarArasiKontrolluSevkActivity.gelenEvrakSira)) {
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    return;
                }

                // A document linked to an order can only be extended from here when orders are
                // selected. With secilenSiparislers set, the link is allowed.
                if (ws.EvrakSipariseBaglimi(gelenEvrakSeri, gelenEvrakSira, gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip, gelen_sth_normal_iade) && secilenSiparislers == null) {
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    return;
                }

                // An empty series or a sequence of 0 is rejected before any stock checks run, so
                // lines are never written under an empty document key.
                if (gelenEvrakSeri.equals("")) {
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                    return;
                }

                if (gelenEvrakSira == 0) {
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }




                // RampaKoduVarmi is the left operand, so it runs for every type, but only a type
                // "C" shipment is stopped when the ramp code is not found for the working
                // warehouse.
                if (!ws.RampaKoduVarmi(txtRampaKodu.getText().toString(), String.valueOf(islemYapilanDepoNo)) && girisCikisTipi.equals("C")) {
                    Toast.makeText(getContext(), "Rampa Kodu Bulunamadi!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Rampa Kodu Bulunamadi!!!!");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Rampa Kodu Bulunamadi!!!!");
                    return;
                }


                // An empty package number becomes "1", so the Integer.valueOf on it when the
                // StokHar is built gets a number.
                if (txtKoliNo.getText().toString().equals("")) {
                    txtKoliNo.setText("1");
                }

                // The stock code must be filled and must be found by ws.StokKoduVarmi before its
                // tracking type is asked for.
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok secilmelidir.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");

                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                } else {

                    if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                        Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", Toast.LENGTH_LONG).show();
                        txtStokKodu.setFocusable(true);

                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Stok Kodu Bulunamadı.");

                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                        return;

                    } else {

                        // This block asks the helper for the tracking type again instead of using
                        // sto_detay_takip. Type 3 is rejected, types 1 and 2 need parti and lot,
                        // and any other type passes on. The helper is called up to three times
                        // here.
                        if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) != 1 && ws.StokoduDetayTakip(txtStokKodu.getText().toString()) != 2) {
                            //seri
                            if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
                                Toast.makeText(getContext(), "Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.", Toast.LENGTH_LONG).show();
                                txtStokKodu.setFocusable(true);

                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.");

                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Seri Desteklenmemektedir. Mobilteg ile İletisime geciniz.");
                                return;
                            }

                        } else {
                            // For parti/lot stock both fields must be filled. An empty parti
                            // returns before the lot is looked at.
                            if (txtPartiKodu.getText().toString().equals("")) {
                                Toast.makeText(getContext(), "Parti Kodu secilmelidir.", Toast.LENGTH_LONG).show();
                                txtPartiKodu.setFocusable(true);
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Parti Kodu secilmelidir.");

                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                                return;



                            } else {
                                if (txtLotNo.getText().toString().equals("")) {
                                    Toast.makeText(getContext(), "Lot No secilmelidir.", Toast.LENGTH_LONG).show();

                                    txtLotNo.setFocusable(true);

                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji.setText("Lot No secilmelidir.");

                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji2.setText("Lot No secilmelidir.");
                                    return;
                                } else {

                                    if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")) {

                                        // A lot of "0" is rewritten to "1" before the existence
                                        // checks, so both the lookup and the saved line use lot 1.
                                        if (txtLotNo.getText().toString().equals("0")) {
                                            txtLotNo.setText("1");
                                        }

                                        // With the parti-lot card permission or supervisor rights,
                                        // a receipt ("G") creates a missing parti/lot card dated
                                        // with the document date. The existence check below then
                                        // runs for every type, so other types still need an
                                        // existing card.
                                        if (Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {
                                            if (girisCikisTipi == "G") {
                                                if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                                                    ws.partiLotKaydetSKTli(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString()), evraktarihi);
                                                }
                                            }
                                        }
                                        // This second PartiKoduVarmi call sees any card just
                                        // created, so a new card made above passes.
                                        if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                                            Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", Toast.LENGTH_LONG).show();
                                            txtPartiKodu.setFocusable(true);
                                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");

                                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                            txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                                            return;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                // Receipts are stopped when the stock has the warehouse-based receipt block, and
                // every other type when it has the warehouse-based sales block, both for the
                // working warehouse.
                if (girisCikisTipi == "G") {
                    if (ws.StokDepoBazliPasifVeMalKabulDursunMu(txtStokKodu.getText().toString(), islemYapilanDepoNo)) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Mal Kabul Kısıtı bulunmaktadır. Bu Urun Seçmiş depoya olduğunuz Mal Kabul yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                } else {
                    if (ws.StokDepoBazliPasifVeSatisDursunMu(txtStokKodu.getText().toString(), islemYapilanDepoNo)) {
                        Toast.makeText(getContext(), "Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtIslemMesaji2.setText("Bu Stokda Depo Bazlı Satış Dursun Kısıtı bulunmaktadır. Bu Urun Seçmiş olduğunuz depodan Satış Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }

                // Unique-label checks run only for type "C" shipments. The label needs a
                // production record and must not already be read into this document at the same
                // warehouse and address.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())) {
                    if (girisCikisTipi == "C") {
                        String etiketKodu = txtBarkod.getText().toString();
                        // The message names the parti code, which these lines treat as the work
                        // order number of the label.
                        if (!ws.UretimKaydiVarmi(txtBarkod.getText().toString())) {
                            Toast.makeText(getContext(), "'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", Toast.LENGTH_LONG).show();
                            txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            return;
                        }


                        // The document's series, sequence, type, direction, warehouse and the
                        // address in the form are all passed, so the same label can be read into
                        // another document or at another address.
                        if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(etiketKodu, DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira, DepolarArasiKontrolluSevkActivity.evrakTipi, DepolarArasiKontrolluSevkActivity.girisCikisTipi, DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString())) {
                            Toast.makeText(getContext(), "Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.", Toast.LENGTH_LONG).show();
                            txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                            return;

                        }

                    }

                }


                // The parti restriction and FIFO checks apply only to type "C" lines with a parti
                // code and a tracking type of 1 or 2 taken from the last lookup.
                if (((txtPartiKodu.getText().toString() != "" && girisCikisTipi == "C") && (sto_detay_takip == 1 || sto_detay_takip == 2))) {
                    // An address-based restriction on this stock, parti and lot in the working
                    // warehouse stops the line and sends focus back to the barcode.
                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(islemYapilanDepoNo, txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                        Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;

                    } else {
                        // FIFO is enforced only when the FIFODEPOIRSALIYE parameter for the
                        // working warehouse is not empty. FifoBul receives the stock, warehouse
                        // and selected orders, and a null result skips the comparison.
                        if (!DepodaFIFOVarmi().equals("")) {
                            FIFOPartiLot fifoPartiLot = new FIFOPartiLot();
                            // The FIFOPartiLot created on the line above is replaced right away by
                            // the helper's result.
                            fifoPartiLot = ws.FifoBul(txtStokKodu.getText().toString(), islemYapilanDepoNo, secilenSiparislers);

                            if (fifoPartiLot != null) {

                                // Both parti and lot must equal the FIFO result. A different value
                                // in either one stops the line and shows the expected lot's
                                // address, quantity and expiry date.
                                if (!fifoPartiLot.getPARTIKODU().equals(txtPartiKodu.getText().toString()) || !fifoPartiLot.getLOTNO().equals(txtLotNo.getText().toString())) {
                                    txtIslemMesaji2.setText(fifoPartiLot.getADRESKODU() + " Adresinde " + fifoPartiLot.getADRESTEKIMIKTAR() + " kadar bulunan PL Kodu : " + fifoPartiLot.getPARTIKODU() + "/" + fifoPartiLot.getLOTNO() + " olan ürünün SKT'si + " + fifoPartiLot.getSKT() + " dir. Au ürünü öncelikle sevk etmelisiniz.");
                                    txtBarkod.setFocusable(true);
                                    txtBarkod.requestFocus();
                                    return;
                                } else {
                                    // A matching lot only writes this note and continues, so a
                                    // later check can still replace the message.
                                    txtIslemMesaji2.setText("Fifoya göre doğru ürün seçildi.");
                                }


                            }

                        }
                    }
                }

                // sipMiktar stays 0 unless an order line is found, in which case it holds the
                // ordered quantity.
                Double sipMiktar = 0.0;
                if (txtMiktar.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                } else {
                    // A comma is accepted as the decimal separator, for example "2,5" becomes 2.5.
                    // Text that is not a number makes parseDouble throw, and no line is saved.
                    Double miktar = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                    // Quantities above 1,000,000 are rejected. A negative quantity is not stopped
                    // here.
                    if (miktar > 1000000) {
                        Toast.makeText(getContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Miktar Çok Büyük.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Miktar Çok Büyük.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtMiktar.setFocusable(true);
                        txtMiktar.requestFocus();
                        return;
                    }

                    // Stays null when no orders are selected, and the price, VAT, discount and
                    // currency values below then fall back to 0.
                    SiparisSatirBilgileri siparisSatirBilgileri = null;

                    // The order quantities are cleared first so figures from an earlier stock do
                    // not stay when no line is found.
                    txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                    txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");


                    if (secilenSiparislers != null) {

                        // The same lookup as on stock selection, with siparisToplama picking the
                        // variant.
                        if(!siparisToplama) {
                            siparisSatirBilgileri = new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), "", islemYapilanDepoNo, islemYapilanHedefDepoNo, gelen_sip_cins, gelen_sip_tip, txtStokKodu.getText().toString(), secilenSiparislers);
                        }
                        else {
                            siparisSatirBilgileri  = new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), "", islemYapilanDepoNo, islemYapilanHedefDepoNo, gelen_sip_cins, gelen_sip_tip, txtStokKodu.getText().toString(), secilenSiparislers);
                        }

                        // A stock that is not on the selected orders stops the line and sends
                        // focus back to the stock code.
                        if (siparisSatirBilgileri == null || siparisSatirBilgileri.getSip_Guid() == null) {
                            Toast.makeText(getContext(), "Stok Sevkiyat Listesinde bulunanamıştır.", Toast.LENGTH_LONG).show();

                            txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                            txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtStokKodu.setFocusable(true);
                            txtStokKodu.requestFocus();
                            return;
                        }

                        // Type "C" uses the dispatch tolerance percent, and every other type uses
                        // the goods receipt tolerance.
                        Double toleranceAmount = 0.0;
                        if(girisCikisTipi == "C") {
                            toleranceAmount = Double.valueOf(GlobalVariables.malSevkTolerans);
                        } else {
                            toleranceAmount = Double.valueOf(GlobalVariables.malKabulTolerans);
                        }
                        Double toleransiYuzdeHesapla = 0.0;
                        // Quantities come from the matched order line: ordered quantity and
                        // already delivered quantity.
                        sipMiktar = siparisSatirBilgileri.getSip_miktar();
                        Double tesMiktar = siparisSatirBilgileri.getSip_teslim_miktar();
                        toleransiYuzdeHesapla = sipMiktar + (sipMiktar * toleranceAmount / 100) - tesMiktar;


                        txtEvrakIslemSipTesMiktar.setText("Sip:" + sipMiktar.toString() + " Tes : " + tesMiktar.toString());
                        txtEvrakIslemSipTesMiktar2.setText("Sip:" + sipMiktar.toString() + " Tes : " + tesMiktar.toString());

                        toleransiYuzdeHesapla = sipMiktar + (sipMiktar * toleranceAmount / 100) - tesMiktar;

                        // The quantity may not exceed the remaining allowance, ordered plus
                        // tolerance percent minus delivered. For example, 50 ordered with 5%
                        // tolerance and 20 delivered allow 50 + 2.5 - 20 = 32.5, so 33 is rejected
                        // and 32.5 passes.
                        if (miktar > toleransiYuzdeHesapla) {
                            Toast.makeText(getContext(), "Miktar aşılmaktadır.", Toast.LENGTH_LONG).show();
                            txtIslemMesaji.setText("Miktar aşılmaktadır.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Miktar aşılmaktadır.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtMiktar.setFocusable(true);
                            txtMiktar.requestFocus();
                            return;
                        }
                    }


                    // The MERKEZDEPO parameter is read for both the source and the target
                    // warehouse.
                    String merkezDepoMu = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MERKEZDEPO.toString(), String.valueOf(islemYapilanDepoNo));
                    String merkezHedefDepoMu = ws.parametreDegerOku(Terminal_SistemParametreleriTanimlari.MERKEZDEPO.toString(), String.valueOf(islemYapilanHedefDepoNo));
                    // The line passes when either warehouse is marked "E" as central or the stock
                    // meets MAGAZADATEKKRITER. Otherwise the transfer between stores is refused.
                    if (merkezDepoMu.equals("E") || merkezHedefDepoMu.equals("E") || ws.StokKoduEkKritereUyuyormu(txtStokKodu.getText().toString(), GlobalVariables.MAGAZADATEKKRITER) == true) {
                        //Kontrol merkez depodan yapılmıyor. Kriter uyuyor...
                    } else {
                        // This refusal writes only txtIslemMesaji and leaves the second message as
                        // it was.
                        Toast.makeText(getContext(), "Secilen Stoğun Kritere göre Mağazalar Arası Trasnferi Yapılamaz...", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Secilen Stoğun Kritere göre Mağazalar Arası Trasnferi Yapılamaz...Ürün Yöneticisi ile Görüşünüz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                    // Price and VAT rate come from the order line, or 0 when there is none.
                    Double sip_fiyat = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_fiyat() : 0.0;
                    Double sip_kdv=0.0;
                    if (siparisSatirBilgileri != null) sip_kdv = siparisSatirBilgileri.getSip_kdvOrani();
                    // The line amount is quantity times order price, for example 5 × 20 = 100.
                    Double sip_tutar = miktar * sip_fiyat;
                    Double vergiTutari = 0.0;

                    // Each discount rate is recovered as a percent of the amount left after the
                    // earlier discounts on the order line. For example, an order amount of 1000
                    // with discounts 100 and 90 gives rates 100/1000 = 10% and 90/900 = 10%.
                    Double iskonto1_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto1() / siparisSatirBilgileri.getSip_tutar() * 100 : 0.0;
                    Double iskonto2_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto2() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1()) * 100 : 0.0;
                    Double iskonto3_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto3() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2()) * 100 : 0.0;
                    Double iskonto4_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto4() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3()) * 100 : 0.0;
                    Double iskonto5_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto5() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4()) * 100 : 0.0;
                    Double iskonto6_orani = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto6() / (siparisSatirBilgileri.getSip_tutar() - siparisSatirBilgileri.getSip_iskonto1() - siparisSatirBilgileri.getSip_iskonto2() - siparisSatirBilgileri.getSip_iskonto3() - siparisSatirBilgileri.getSip_iskonto4() - siparisSatirBilgileri.getSip_iskonto5()) * 100 : 0.0;

                    Double iskonto1 = 0.00;
                    Double iskonto2 = 0.00;
                    Double iskonto3 = 0.00;
                    Double iskonto4 = 0.00;
                    Double iskonto5 = 0.00;
                    Double iskonto6 = 0.00;

                    Double kur = 0.00;


                    // The currency comes from the order line. For 0 the rate is 1; otherwise
                    // dovizKurBul is asked with the document date, the document's currency and the
                    // account's rate method.
                    Integer dovizCinsi = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_doviz_cinsi() : 0;
                    kur = 1.00;
                    // cariKurHesapSekli is called with an empty account code.
                    int cariKurHesapSekli = ws.cariKurHesapSekli("");
                    if (dovizCinsi == 0) {
                        kur = 1.00;
                    } else {
                        if(dovizCinsi !=0) {
                            kur = Double.valueOf(ws.dovizKurBul(evraktarihi, gelen_sth_doviz_cinsi, cariKurHesapSekli));
                        }
                    }


                    // The order's discount amounts themselves are copied into the line below; the
                    // computed discounts are used only for the tax.
                    Double sip_iskonto1 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto1() : 0.0;
                    Double sip_iskonto2 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto2() : 0.0;
                    Double sip_iskonto3 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto3() : 0.0;
                    Double sip_iskonto4 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto4() : 0.0;
                    Double sip_iskonto5 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto5() : 0.0;
                    Double sip_iskonto6 = siparisSatirBilgileri != null ? siparisSatirBilgileri.getSip_iskonto6() : 0.0;

                    // A discount is applied to this line only when the order line has that
                    // discount. Each rate works on what is left after the earlier ones, for
                    // example 100 with 10% and 10% gives 10, then 9.
                    if (sip_iskonto1 > 0) {
                        iskonto1 = (sip_tutar * iskonto1_orani/100);
                    }
                    if (sip_iskonto2 > 0) {
                        iskonto2 = ((sip_tutar - iskonto1) * iskonto2_orani/100);
                    }
                    if (sip_iskonto3 > 0) {
                        iskonto3 = ((sip_tutar - iskonto1 - iskonto2) * iskonto3_orani/100);
                    }
                    if (sip_iskonto4 > 0) {
                        iskonto4 = ((sip_tutar - iskonto1 - iskonto2 - iskonto3) * iskonto4_orani/100);
                    }
                    if (sip_iskonto5 > 0) {
                        iskonto5 = ((sip_tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4) * iskonto5_orani/100);
                    }
                    if (sip_iskonto6 > 0) {
                        iskonto6 = ((sip_tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4 - iskonto5) * iskonto6_orani/100);
                    }


                    // VAT is the rate percent of the amount after all six discounts. Continuing
                    // the example, (100 - 10 - 9) × 20 / 100 = 16.2.
                    vergiTutari = sip_kdv * (sip_tutar - iskonto1 - iskonto2 - iskonto3 - iskonto4 - iskonto5 - iskonto6) / 100;


                    // With dynamic warehouses on, an address must be filled and must exist in the
                    // working warehouse.
                    if (GlobalVariables.dinamikDepoAktif) {
                        String adresKodu = txtAdresKodu.getText().toString();
                        // An empty address stops the line before the existence check is asked.
                        if (adresKodu.equals("")) {
                            Toast.makeText(getContext(), "Adres Seçilmelidir", Toast.LENGTH_LONG).show();

                            txtAdresKodu.setFocusable(true);

                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adres Seçilmelidir!!!!");


                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");

                            return;
                        } else {

                            if (!ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), islemYapilanDepoNo)) {
                                Toast.makeText(getContext(), "Adres Bulunamadı", Toast.LENGTH_LONG).show();

                                txtAdresKodu.setFocusable(true);

                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Adres Bulunamadi!!!!");


                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Adres Bulunamadi!!!!");

                                return;
                            }

                            //Adresteki miktar kontrolu
                            if (sto_detay_takip ==0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",islemYapilanDepoNo)) && girisCikisTipi.equals("C")) {
                                // For untracked stock on a "C" shipment with no NEGATIFIZINDEPO
                                // parameter for the warehouse, the quantity may not exceed what
                                // the address holds.
                                Double adrestekiMiktar= ws.AdrestekiMiktar(txtStokKodu.getText().toString(),islemYapilanDepoNo,txtAdresKodu.getText().toString());
                                if (miktar > adrestekiMiktar) {
                                    Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();

                                    txtMiktar.setFocusable(true);

                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");

                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");

                                    return;

                                }
                            }



                        }
                    }
                    // For untracked stock on a "GC" transfer with no NEGATIFIZINDEPO parameter,
                    // the quantity may not exceed the warehouse quantity at the document date.
                    if ((sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",islemYapilanDepoNo)) && girisCikisTipi.equals("GC"))) {
                        Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), islemYapilanDepoNo, evraktarihi);
                        if (miktar > depodakiMiktar) {
                            Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                            return;
                        }
                    }
                    // For parti/lot stock with no NEGATIFIZINDEPO parameter, a "C" shipment is
                    // checked against the warehouse quantity and then against the quantity of the
                    // chosen parti and lot. Other types still need a parti code and a lot number
                    // here.
                    if ((sto_detay_takip == 1 || sto_detay_takip == 2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",islemYapilanDepoNo))) {
                        Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), islemYapilanDepoNo, evraktarihi);
                        if ((miktar > depodakiMiktar) && girisCikisTipi.equals("C")) {
                            Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                            return;
                        } else {

                            // An empty parti or lot stops the line before the parti quantity is
                            // read.
                            if (txtPartiKodu.getText().toString().equals("")) {
                                Toast.makeText(getContext(), "Parti Kodu bos olamaz.", Toast.LENGTH_LONG).show();
                                txtPartiKodu.setFocusable(true);
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");

                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                                return;
                            } else {

                                Integer lotNo = 0;
                                if (txtLotNo.getText().toString().equals("")) {
                                    Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", Toast.LENGTH_LONG).show();
                                    txtLotNo.setFocusable(true);
                                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");

                                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                    txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                                    return;
                                } else {
                                    // The lot text must be a whole number, because
                                    // Integer.parseInt throws on anything else and the line is not
                                    // saved.
                                    lotNo = Integer.parseInt(txtLotNo.getText().toString());
                                }
                                // The parti/lot quantity is read at the document date for the
                                // working warehouse.
                                Double partiMiktar = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), islemYapilanDepoNo, evraktarihi, txtPartiKodu.getText().toString(), lotNo);
                                if ((miktar > partiMiktar) && girisCikisTipi.equals("C")) {
                                    Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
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
                    if (sto_detay_takip == 3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",islemYapilanDepoNo)) && girisCikisTipi.equals("GC")) {
                        Double depodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), islemYapilanDepoNo, evraktarihi);
                        if ((miktar > depodakiMiktar) && girisCikisTipi.equals("C")) {
                            Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                            return;

                        } else {
                            Double seriMiktar = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), islemYapilanDepoNo, evraktarihi, "");
                            if ((miktar > seriMiktar) && girisCikisTipi.equals("C")) {
                                Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                                txtMiktar.setFocusable(true);
                                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");

                                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                                txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                                return;
                            }

                        }
                    }


                    // The movement record carries the user's credentials, the document key and
                    // date, the stock and quantity, prices, discounts and tax computed above,
                    // warehouses, tracking values and package data.
                    StokHar stokHar = new StokHar();
                    stokHar.setKullaniciAdi(girisYapanKullaniciAdi);
                    stokHar.setSifre(girisYapanKullaniciSifre);
                    stokHar.setSth_evrakno_seri(gelenEvrakSeri);
                    stokHar.setSth_evrakno_sira(gelenEvrakSira);
                    stokHar.setSth_tarih(evraktarihi);

                    // The line number is asked from the helper for this document's series,
                    // sequence, type, tip, cins and normal/return flag.
                    stokHar.setSth_satirno(ws.StokHareketSatirNo(gelenEvrakSeri, gelenEvrakSira, gelen_sth_evraktip, gelen_sth_tip, gelen_sth_cins, gelen_sth_normal_iade));
                    stokHar.setSth_belge_tarih(belgeTarihi);
                    stokHar.setSth_belgeno(gelenBelgeNo);
                    stokHar.setSth_plasiyer_kodu("");
                    stokHar.setSth_cari_kodu("");
                    stokHar.setSth_stok_kod(txtStokKodu.getText().toString());
                    // Unit price is the order price, or 0 without an order line.
                    stokHar.setSth_b_fiyat(sip_fiyat);
                    // The quantity is parsed again from the same text as miktar, with the same
                    // comma handling.
                    stokHar.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
                    // Unit pointer 1 matches sto_birim1_ad, the unit shown in the form.
                    stokHar.setSth_birim_pntr(1);
                    // The amount is recomputed from the field, equal to sip_tutar above.
                    stokHar.setSth_tutar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")) * sip_fiyat);

                    // The order's discount amounts are copied into the line as they are, without
                    // scaling them to this line's quantity.
                    stokHar.setSth_iskonto1(sip_iskonto1);
                    stokHar.setSth_iskonto2(sip_iskonto2);
                    stokHar.setSth_iskonto3(sip_iskonto3);
                    stokHar.setSth_iskonto4(sip_iskonto4);
                    stokHar.setSth_iskonto5(sip_iskonto5);
                    stokHar.setSth_iskonto6(sip_iskonto6);


                    stokHar.setSth_vergi_pntr(sip_kdv);
                    // vergiTutari is the tax computed on the discounted line amount above.
                    stokHar.setSth_vergi(vergiTutari);
                    stokHar.setSth_aciklama(txtAciklama.getText().toString());

                    // "Android" marks the line's second description.
                    stokHar.setSth_aciklama2("Android");

                    // Receipts book in and out at the working warehouse. "GC" moves from the
                    // working warehouse to the target warehouse, and any other type books both
                    // sides at the working warehouse.
                    if (girisCikisTipi.equals("G")) {
                        stokHar.setSth_giris_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                        stokHar.setSth_cikis_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                    } else if (girisCikisTipi.equals("GC")) {
                        stokHar.setSth_cikis_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                        stokHar.setSth_giris_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo);
                    } else {
                        stokHar.setSth_cikis_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                        stokHar.setSth_giris_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                    }

                    // Document type 17 overrides the assignment above: the line goes out of the
                    // working warehouse into the transport warehouse.
                    if(DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip == 17 ) {
                        stokHar.setSth_giris_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanNakliyeDepoNo);
                        stokHar.setSth_cikis_depo_no(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                    }

                    // The currency name is looked up from the document's currency number.
                    stokHar.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(gelen_sth_doviz_cinsi)));
                    stokHar.setSth_stok_doviz_cinsi(gelen_sth_doviz_cinsi);

                    stokHar.setSth_stok_sormerk(gelenSorumlulukMerkezi);
                    stokHar.setSth_adres_no(gelenAdresNo);

                    // The order line GUID links the movement to the matched order line when one
                    // was found.
                    if (siparisSatirBilgileri != null) {
                        stokHar.setSsip_Guid(siparisSatirBilgileri.getSip_Guid());
                    } else {
                        stokHar.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                    }



                    stokHar.setSip_Guid("00000000-0000-0000-0000-000000000000");

                    // Parti and lot come from the form. The lot was reset to "0" on clear and set
                    // by the lookup, so it is normally numeric here.
                    stokHar.setSth_parti_kodu(txtPartiKodu.getText().toString());
                    stokHar.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));

                    stokHar.setSth_disticaret_turu(gelen_sth_disticaret_turu);

                    stokHar.setChHar_SeriNo("");
                    // Two fresh random UUIDs per line serve as the main and detail tracking
                    // numbers, so a repeated add never reuses a tracking number.
                    stokHar.setMbtTakipNoAna(UUID.randomUUID().toString());
                    stokHar.setMbtTakipNoDetay(UUID.randomUUID().toString());
                    stokHar.setSth_tip(gelen_sth_tip);
                    stokHar.setSth_cins(gelen_sth_cins);
                    stokHar.setSth_evraktip(gelen_sth_evraktip);
                    stokHar.setGirisCikisTipi(girisCikisTipi);
                    stokHar.setSth_normal_iade(gelen_sth_normal_iade);
                    stokHar.setSth_fileid(16);

                    // For document type 17 the target warehouse is stored as the transport
                    // destination; other types store 0. The transport status starts at 0 in both
                    // cases.
                    if (gelen_sth_evraktip != 17) {
                        stokHar.setSth_nakliyedeposu(0);
                        stokHar.setSth_nakliyedurumu(0);
                    } else {
                        stokHar.setSth_nakliyedeposu(DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo);
                        stokHar.setSth_nakliyedurumu(0);
                    }

                    // The size fields are fixed defaults, as this screen does not handle sizes.
                    stokHar.setBedenKodu("");
                    stokHar.setBedenNumarasi("0");
                    stokHar.setBedenMiktar(0.00);
                    stokHar.setEvrakTipi(evrakTipi);
                    stokHar.setGirisCikisTipi(girisCikisTipi);
                    stokHar.setNormalIade(normalIade);
                    stokHar.setProjeKodu(DepolarArasiKontrolluSevkActivity.gelenProjeKodu);
                    stokHar.setAdresKodu(txtAdresKodu.getText().toString());
                    // The target address is the target warehouse number as text, the same
                    // convention as the default address.
                    stokHar.setHedefAdresKodu(String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo));
                    stokHar.setSth_exim_kodu("");
                    // Integer.valueOf needs a numeric package number; empty text was replaced by
                    // "1" earlier.
                    stokHar.setKoliNo(Integer.valueOf(txtKoliNo.getText().toString()));
                    stokHar.setKoliAdi(txtKoliAdi.getText().toString());

                    stokHar.setRampaKodu(txtRampaKodu.getText().toString());

                    // The scanned barcode is kept as it was read or typed.
                    stokHar.setOkutulanBarkod(txtBarkod.getText().toString());
                    // For a unique label the barcode is also stored as an integer. A barcode that
                    // is not numeric, or is outside int range, makes Integer.valueOf throw and the
                    // line is not saved.
                    if (ws.Uniqueetiketmi(txtBarkod.getText().toString())) {
                        stokHar.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                    } else {
                        stokHar.setBarkodTek(0);
                    }

                    // In normal mode the line is saved as a stock movement. webApiAktif "0" uses
                    // the direct save with the context, and any other value uses the API V3 save.
                    if(!siparisToplama) {
                        String[] sonuc = {"-1", "-1", "ISLEM BAŞLAMADI"};
                        // The helper returns a string array where "-1" in the first slot means
                        // failure and the third slot holds the detail text.
                        if (webApiAktif.equals("0")) {
                            sonuc = ws.AndroidStokHarKaydet(getContext(), stokHar);
                        } else {
                            sonuc = ws.AndroidStokHarKaydetHizliAPIV3(stokHar);
                        }

                        // On failure the form is kept so the user can correct it, and focus
                        // returns to the barcode.
                        if (sonuc[0].equals("-1")) {
                            Toast.makeText(getContext(), "Satır Kaydedilemedi - Detay: " + sonuc[2], Toast.LENGTH_LONG).show();

                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + sonuc[2] + "!!!!");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("!!!!!Logları kontrol edin!!!!");


                            txtBarkod.setFocusable(true);
                            txtBarkod.requestFocus();


                        } else {
                            Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();
                            // On success the form is cleared before the success text is set, so
                            // the next scan starts from the default values.
                            EvrakIslemSatirlariTemizle();

                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                            txtIslemMesaji.setText("İşlem Başarılıdır");

                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                            txtIslemMesaji2.setText("İşlem Başarılıdır");

                            if (!txtTedarikciPartiKodu.getText().toString().equals("")) {

                                if (girisCikisTipi == "G") {
                                    if ("E".equals(ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTGIRILSIN.toString(), -1))) {
                                        if (sto_detay_takip == 1 || sto_detay_takip == 2) {

                                            String tedarikciPartiLotTab = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTTABLOSU.toString(), -1);
                                            String tedarikciPartiLotKol = ws.ParametreDegerOku(Terminal_SistemParametreleriTanimlari.TEDARIKCIPARTILOTKOLONU.toString(), -1);
                                            String partiLotGuid = ws.TablodanKolonOku(getContext(), "pl_Guid", "pl_Guid", "", "PARTILOT", "", " WHERE pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "' AND pl_partikodu='" + txtPartiKodu.getText().toString().replace("'", "''") + "' AND pl_lotno='" + txtLotNo.getText().toString().replace("'", "''") + "'");
                                            boolean guncellemeBasarili = false;

                                            if (partiLotGuid != "") {

                                                if ("PARTILOT".equals(tedarikciPartiLotTab)) {

                                                    //Guncelle
                                                    String sqlSorgusu = "UPDATE " + tedarikciPartiLotTab + " SET " + tedarikciPartiLotKol + "='" + txtTedarikciPartiKodu.getText().toString().replace("'", "''") + "' where pl_Guid=N'" + partiLotGuid + "'";
                                                    guncellemeBasarili = MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sqlSorgusu);

                                                } else if ("PARTILOT_USER".equals(tedarikciPartiLotTab)) {

                                                    String sqlSorgusu = "";
                                                    String partilotUserKayitVarMi = ws.tablodanVeriOku(getContext(), "Record_uid", "PARTILOT_USER", " WHERE Record_uid=N'" + partiLotGuid + "'");
                                                    if (partilotUserKayitVarMi != "") {
                                                        sqlSorgusu = "UPDATE " + tedarikciPartiLotTab + " SET " + tedarikciPartiLotKol + "='" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "' WHERE Record_uid=N'" + partiLotGuid + "'";
                                                    } else {
                                                        sqlSorgusu = "INSERT INTO " + tedarikciPartiLotTab + "(" + tedarikciPartiLotKol + ",Musteri_Kodu,Uretim_Tarihi,Record_uid) VALUES ('" + txtTedarikciPartiKodu.getText().toString().replace(",", ".").replace("'", "''") + "','','1900-01-01',Convert(uniqueidentifier,'" + partiLotGuid.toString().toUpperCase() + "'))";
                                                    }

                                                    guncellemeBasarili = MikroIslemleri.sqlCalistir(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, sqlSorgusu);

                                                }

                                                if (guncellemeBasarili == true) {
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

                        }
                    }
                    else {
                        // In order-picking mode no stock movement is saved. Two address placement
                        // records are written instead: one "C" out of the entered address, and one
                        // "G" into the address "SHA", sharing the same tracking numbers and order
                        // line GUID.
                        MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(terminalNumarasi,girisYapanKullaniciAdi, stokHar.sth_evrakno_seri, stokHar.sth_evrakno_sira, stokHar.sth_tarih, "GETDATE()", "GETDATE()", DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo, stokHar.sth_stok_kod, stokHar.sth_parti_kodu, stokHar.sth_lot_no, stokHar.ChHar_SeriNo, stokHar.sth_miktar, stokHar.sth_satirno, siparisSatirBilgileri.getSip_Guid(), stokHar.AdresKodu, stokHar.OkutulanBarkod, stokHar.MbtTakipNoAna, stokHar.MbtTakipNoDetay, "SIPARISTOPLAMA", "C", stokHar.NormalIade,1,stokHar.KoliNo,String.valueOf(stokHar.BarkodTek),stokHar.ProjeKodu,stokHar.KoliAdi,stokHar.RampaKodu);
                        // This record differs from the one above only in address and direction;
                        // every other value is the same.
                        MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(terminalNumarasi,girisYapanKullaniciAdi, stokHar.sth_evrakno_seri, stokHar.sth_evrakno_sira, stokHar.sth_tarih, "GETDATE()", "GETDATE()", DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo, stokHar.sth_stok_kod, stokHar.sth_parti_kodu, stokHar.sth_lot_no, stokHar.ChHar_SeriNo, stokHar.sth_miktar, stokHar.sth_satirno, siparisSatirBilgileri.getSip_Guid(), "SHA", stokHar.OkutulanBarkod, stokHar.MbtTakipNoAna, stokHar.MbtTakipNoDetay, "SIPARISTOPLAMA", "G", stokHar.NormalIade,1,stokHar.KoliNo,String.valueOf(stokHar.BarkodTek),stokHar.ProjeKodu,stokHar.KoliAdi,stokHar.RampaKodu);
                        // The form is cleared after both records are written, without checking a
                        // result.
                        EvrakIslemSatirlariTemizle();
                    }



                }


            }

            // Returns the FIFODEPOIRSALIYE parameter for the working warehouse. A non-empty value
            // turns the FIFO check on.
            private String DepodaFIFOVarmi() {
                return ws.ParametreOku(Terminal_SistemParametreleriTanimlari.FIFODEPOIRSALIYE.toString(), islemYapilanDepoNo);

            }

            // Resets the form for the next line. Lot goes to "0", quantity, package number and
            // ramp code to "1", and the package name to the first selected order's series and
            // sequence. Focus then goes to the address or the barcode depending on the warehouse
            // flags.
            private void EvrakIslemSatirlariTemizle() {
                txtBarkod.setText("");
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("BIRIM KODU");
                txtPartiKodu.setText("");
                // Lot "0" and quantity "1" match what a fresh lookup of untracked stock expects.
                txtLotNo.setText("0");
                txtTedarikciPartiKodu.setText("");
                txtUreticiKodu.setText("");
                txtAciklama.setText("");
                txtDepodakiMiktar.setText("0");
                txtDepodakiPartiLotMiktar.setText("0");
                txtMiktar.setText("1");
                txtKoliNo.setText("1");
                // Reads the first selected order, so this needs a non-empty secilenSiparislers.
                txtKoliAdi.setText(secilenSiparislers.get(0).getSip_evraknoseri() + String.valueOf(secilenSiparislers.get(0).getSip_evraknosira()));
                txtRampaKodu.setText("1");
                txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");
                // With dynamic warehouses and the default-address flag, the address is prefilled
                // and focus goes to the barcode. Without the flag, the address is emptied and
                // focused so it is scanned first.
                if(GlobalVariables.dinamikDepoAktif) {
                    if(GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu.setText(String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo));
                        txtKoliAdi.setText(secilenSiparislers.get(0).getSip_evraknoseri() + String.valueOf(secilenSiparislers.get(0).getSip_evraknosira()));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }
                    else {
                        txtAdresKodu.setText("");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                    }
                } else {
                    txtBarkod.setText("");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                }

                // The default address is applied even when dynamic warehouses are off.
                if(GlobalVariables.varsayilanAdresDepoNoOlsun) {
                    txtAdresKodu.setText(String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo));
                }

            }


        });


    }





    /**
     * Reloads the line list sorted by siralama. The source depends on the activity's state:
     * order-picking mode, lines restricted to the selected orders, or the whole document. Only the
     * first two filter by the working warehouse.
     */
    private void EvrakKontrolListesi(String siralama) {

        // getView() is non-null only while the fragment's view exists, so this method must run
        // after onCreateView.
        lstHareketSiparisKontrol = getView().findViewById(R.id.lstHareketSiparisKontrolEvrakIslem);

        // The list created or cleared here is replaced below by the list HareketOp returns.
        if (hareketlerSiparisKontrol == null) {
            hareketlerSiparisKontrol = new ArrayList<StokharTablosu>();
        } else {
            hareketlerSiparisKontrol.clear();
        }

        hareketlerSiparisKontrol.clear();
        // Order-picking mode takes priority. The selected-order list is checked only when picking
        // is off.
        if(DepolarArasiKontrolluSevkActivity.siparisToplama==false)
        {
            if(DepolarArasiKontrolluSevkActivity.secilenSiparislers==null) {
                // Without selected orders, the whole document is read. The empty string and
                // "STOKADI" are passed along with the chosen key, false and the working warehouse.
                hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrol(getContext(),
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira,
                        DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip, DepolarArasiKontrolluSevkActivity.gelen_sth_tip,
                        DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade, "", "STOKADI", siralama, false, DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
            }
            else{

                // With selected orders, only the document lines belonging to them are read.
                hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrolEvragindanCokluSiparis(getContext(),
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira,
                        DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip, DepolarArasiKontrolluSevkActivity.gelen_sth_tip,
                        DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade, "", DepolarArasiKontrolluSevkActivity.secilenSiparislers,
                        "STOKADI", siralama, false, DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);

            }
        }
        else {
            // Order-picking mode reads its own line list and receives no warehouse argument.
            hareketlerSiparisKontrol = new HareketOp().getAllHareketlerSiparisKontrolSiparisToplama(getContext(),
                    DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira,
                    DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip, DepolarArasiKontrolluSevkActivity.gelen_sth_tip,
                    DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade, "", "STOKADI", siralama);
        }

        // Both branches build a fresh adapter and set it; the only difference is that a null
        // result becomes an empty list first.
        if (hareketlerSiparisKontrol == null) {
            hareketlerSiparisKontrol = new ArrayList<StokharTablosu>();
            adapterSiparisKontrol = new HareketSiparisKontrolAdapter(getContext(), hareketlerSiparisKontrol);
            lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
            adapterSiparisKontrol.notifyDataSetChanged();
        } else {
            // Connect the list through an adapter
            adapterSiparisKontrol = new HareketSiparisKontrolAdapter(getContext(), hareketlerSiparisKontrol);
            lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
            adapterSiparisKontrol.notifyDataSetChanged();
        }

        // Sizes the ListView to fit every row instead of scrolling inside itself. Each row is
        // built and measured with measure(0, 0), an unspecified spec, so its natural height is
        // used.
        if (adapterSiparisKontrol != null) {
            int toplamYukseklik = 0;
            // Builds each row once only to measure it; the measured views are not kept.
            int itemSayisi = adapterSiparisKontrol.getCount();
            for (int i = 0; i < itemSayisi; i++) {
                View listItem = adapterSiparisKontrol.getView(i, null, lstHareketSiparisKontrol);
                listItem.measure(0, 0); // Measure the list item
                toplamYukseklik += listItem.getMeasuredHeight(); // Add the height to the total height
            }

            // Divider space is counted for count + 1 gaps, which covers the space above the first
            // row and below the last.
            int ayraclarinToplamYuksekligi = lstHareketSiparisKontrol.getDividerHeight() * (adapterSiparisKontrol.getCount() + 1);

            ViewGroup.LayoutParams layoutParams = lstHareketSiparisKontrol.getLayoutParams();
            // The height adds a fixed 1000 pixels of margin. For example, 5 rows of 120 pixels
            // with 2-pixel dividers give 600 + 12 + 1000 = 1612.
            layoutParams.height = toplamYukseklik+ayraclarinToplamYuksekligi+1000;
            lstHareketSiparisKontrol.setLayoutParams(layoutParams);
            lstHareketSiparisKontrol.requestLayout();
        }

        // A long press copies the chosen line into the entry fields. The address becomes the
        // working warehouse number, and the stock code triggers the same lookup as a manual
        // stock-code entry.
        lstHareketSiparisKontrol.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Handle long click actions here
                StokharTablosu selectedSth_ItemAmbar = (StokharTablosu) adapterSiparisKontrol.getItem(position);


                // The address is set to the working warehouse number whatever the default-address
                // flag says.
                txtAdresKodu.setText(String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo));


                txtStokKodu.setText(selectedSth_ItemAmbar.getSth_stok_kod());
                TaskListener taskListener = () -> {
                    SQLDenStokGetir("STOKKODU");
                };

                // This constructor takes no title, unlike the ones used by the key listeners.
                GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener);
                task.execute();

                txtStokKodu.selectAll();
                txtStokKodu.setFocusable(true);

                // The suggested quantity is sth_miktar minus sth_miktar2. For example, 10 and 4
                // put 6 into the quantity field.
                Double gelen_ohykul_miktar=selectedSth_ItemAmbar.getSth_miktar()- selectedSth_ItemAmbar.getSth_miktar2();


                // String.valueOf of a Double keeps one decimal, so 6 shows as "6.0".
                txtMiktar.setText(String.valueOf(gelen_ohykul_miktar));
                txtMiktar.selectAll();
                txtMiktar.setFocusable(true);

                // Return false so the long click event is not consumed
                return false;
            }
        });
    }

    /**
     * Inflates the screen's layout without attaching it; the fragment system adds the returned
     * view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_transfer_kontrollu_sevk_islem, container, false);
    }

    /**
     * Request codes 1–4 come from the picker screens and read "secilenkod1" (and "secilenkod2" for
     * 3). Code 1 fills the barcode, 2 the stock code, 3 the batch and lot, and 4 the address.
     * Codes 1 and 2 also start a stock lookup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 fills the barcode, starts a barcode lookup and moves focus to the quantity. The
        // result code is not checked, so each branch reads the returned data as it is.
        if (requestCode == 1) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));

            TaskListener taskListener = () -> {
                SQLDenStokGetir("BARKOD");
            };

            GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener);

            task.execute();
            txtMiktar.requestFocus();

        }
        else if (requestCode == 2) {
            // Code 2 fills the stock code and starts a stock-code lookup, then focuses the parti
            // field.
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));

            TaskListener taskListener = () -> {
                SQLDenStokGetir("STOKKODU");
            };
            GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener);
            task.execute();

            txtPartiKodu.requestFocus();
        }

        else if (requestCode == 3) {
            // Code 3 fills parti and lot together from the two returned values.
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        }

        else if (requestCode == 4) {
            // Code 4 fills the address. Unlike pressing Enter in the field, no existence check
            // runs here.
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }

        // The parent handler runs after the picker branches and before the scan result is parsed.
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result. IntentIntegrator.parseActivityResult returns null unless the
        // request code is its own scan code, so results from the picker codes skip this block.
        IntentResult result =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled or read nothing. The barcode field is
            // cleared so a stale code is not looked up.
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
                TaskListener taskListener = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                GeneralAsyncTaskVoid task = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener);
                task.execute();
            }
        }
    }

    /**
     * Inserts one label row built from the current form and shows the outcome. Returns true only
     * when Insert succeeds.
     */
    private boolean SqlDenEtiketEkle() {
        // sonucBool reports whether Insert succeeded. A missing printer returns false before the
        // insert.
        boolean sonucBool = false;

        // The series is the configured prefix plus the terminal number; the sequence number is
        // looked up for that series.
        String gidecekSeri = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        // For example, a series extension "ET" and terminal "3" give series "ET3", and
        // SonEtiketSira supplies the sequence for it.
        Integer gidecekSira = SQLConnectionHelper.getInstance().SonEtiketSira(gidecekSeri);


        // The same moment is used for the date, creation time and update time of the label.
        Date dateNow = Calendar.getInstance().getTime();

        MBTETIKETLER mbtEtiket = new MBTETIKETLER();
        mbtEtiket.setEVRAKSERI(gidecekSeri);
        mbtEtiket.setEVRAKSIRA(gidecekSira);
        // The terminal number and lot number fields must hold integer text. Otherwise
        // Integer.parseInt throws NumberFormatException before anything is inserted.
        mbtEtiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtEtiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtEtiket.setTARIH(dateNow);
        mbtEtiket.setKAYITZAMANI(dateNow);
        mbtEtiket.setGUNCELLEMEZAMANI(dateNow);
        mbtEtiket.setDEPONO(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
        mbtEtiket.setSTOKKODU(txtStokKodu.getText().toString());
        mbtEtiket.setPARTIKODU(txtPartiKodu.getText().toString());
        mbtEtiket.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        mbtEtiket.setSERINUMARASI("");

        // A missing printer stops before the template is read, so no label is inserted without a
        // printer name.
        if (cmbYazicilarEvrakIslem.getSelectedItem() == null) {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
            return false;
        }
        // The spinner items are printer and template names, so their text is stored as it is.
        mbtEtiket.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtEtiket.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        // MIKTAR is always 1. The typed quantity goes into both ETIKETMIKTARI and
        // ICAMBALAJMIKTARI.
        mbtEtiket.setMIKTAR(1);
        // The label count is the quantity rounded up, for example "2,3" becomes 2.3 and then 3.
        mbtEtiket.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        // The unit text is cast straight to String.
        mbtEtiket.setBIRIMKODU((String) txtBirimKodu.getText());
        mbtEtiket.setOKUTULANBARKOD(txtBarkod.getText().toString());
        mbtEtiket.setACIKLAMA1("");
        mbtEtiket.setACIKLAMA2("");
        mbtEtiket.setACIKLAMA3("ANDROID");
        mbtEtiket.setAKTIF(1);
        mbtEtiket.setULKEADI("");
        mbtEtiket.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtEtiket.setSKT("1900-01-01 00:00:00");

        // The scanned barcode is stored twice, as the read barcode and as the unique-label value.
        mbtEtiket.setBARKODTEK(txtBarkod.getText().toString());

        // This is the four-letter text "NULL", not a SQL null.
        mbtEtiket.setIRSALIYESERI("NULL");
        mbtEtiket.setIRSALIYESIRA(0);

        // Insert receives the same object it is called on.
        if (mbtEtiket.Insert(mbtEtiket)) {
            sonucBool = true;

            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
            sonucBool = false;
        }

        return sonucBool;
    }

    /**
     * Fills the printer spinner with label printers defined for the working warehouse, ordered by
     * SIRANO. The warehouse number is bound as a string parameter.
     */
    private void YazicilarEvrakIslem() {
        // Loads the label printers for the working warehouse. On any exception the spinner keeps
        // its current adapter, the error is logged and the connection is still closed.
        try {
            Connection conn = SQLConnectionHelper.getConnection();
            String gelenDepo = String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
            // Use the connection for SQL operations
            PreparedStatement statement = conn.prepareStatement("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO=? GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            // The warehouse number is bound as text, for example 3 becomes "3".
            statement.setString(1, gelenDepo);

            // Set a query timeout
            int queryTimeoutInSeconds = 30;
            statement.setQueryTimeout(queryTimeoutInSeconds);
            ResultSet resultSet = statement.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList uruns = new ArrayList<String>();

            // Process the result set
            while (resultSet.next()) {
                String key = resultSet.getString("YAZICI");

                uruns.add(key);
            }

            // Close the result set and statement
            resultSet.close();
            statement.close();

            // The printer names become the spinner items in the query's order.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, uruns);
            cmbYazicilarEvrakIslem.setAdapter(dataAdapter);


        } catch (Exception ex) {
            // Log the exception
            Log.e("YazicilarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            // Close the connection in the finally block
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the template spinner with STOK-type templates, ordered by file name.
     */
    private void SablonlarEvrakIslem() {
        // Loads the label templates. On failure the error is logged, the spinner keeps its current
        // adapter and the connection is closed.
        try {
            Connection conn = SQLConnectionHelper.getConnection();

            // Use the connection for SQL operations
            Statement statement = conn.createStatement();

            // Set a query timeout
            int queryTimeoutInSeconds = 30;
            statement.setQueryTimeout(queryTimeoutInSeconds);
            // Only the DOSYAADI column is read from each row.
            ResultSet resultSet = statement.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");

            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList uruns = new ArrayList<String>();

            // Process the result set
            while (resultSet.next()) {
                String key = resultSet.getString("DOSYAADI");
                // Drops ".repx" so the spinner shows the bare template name. replace removes every
                // occurrence, not just a trailing one.
                key = key.replace(".repx", "");

                uruns.add(key);
            }

            // Close the result set and statement
            resultSet.close();
            statement.close();

            // The names without ".repx" become the spinner items, and SqlDenEtiketEkle stores the
            // selected one as the template name.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, uruns);
            cmbSablonlarEvrakIslem.setAdapter(dataAdapter);


        } catch (Exception ex) {
            // Log the exception
            Log.e("SablonlarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            // Close the connection in the finally block
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the warehouse spinner, limited to the warehouses the user may use for the SAYIM
     * document type.
     */
    private void DepolarEvrakIslem() {
        try {
            Connection conn = SQLConnectionHelper.getConnection();

            // An empty string means no restriction, and every warehouse is listed. Otherwise the
            // list is dot-separated with "*" markers removed. For example, "1*.3*" becomes ["1",
            // "3"].
            String kisitliDepolar=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());

            ArrayList<String> depoKisitlari = new ArrayList<String>();
            // An empty restriction list leaves depoKisitlari empty, and the IN clause is then left
            // out.
            if (!kisitliDepolar.equals("")) {
                for (String depo : kisitliDepolar.split("\\.")) {
                    depoKisitlari.add(depo.replace("*", ""));
                }
            }

            // "where 1=1" lets the optional IN clause start with "and" without checking whether a
            // WHERE exists.
            StringBuilder sorgu = new StringBuilder("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 ");
            // One placeholder per restricted warehouse, for example two restrictions give " and
            // dep_no IN (?,?)".
            if (!depoKisitlari.isEmpty()) {
                sorgu.append(" and dep_no IN (");
                for (int i = 0; i < depoKisitlari.size(); i++) {
                    sorgu.append(i == 0 ? "?" : ",?");
                }
                sorgu.append(")");
            }
            sorgu.append(" order by dep_no ASC");

            // Use the connection for SQL operations
            PreparedStatement statement = conn.prepareStatement(sorgu.toString());
            // JDBC parameter indexes start at 1, so entry i is bound to placeholder i + 1.
            for (int i = 0; i < depoKisitlari.size(); i++) {
                statement.setString(i + 1, depoKisitlari.get(i));
            }

            // Set a query timeout
            int queryTimeoutInSeconds = 30;
            statement.setQueryTimeout(queryTimeoutInSeconds);

            ResultSet resultSet = statement.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList uruns = new ArrayList<String>();

            // Process the result set
            while (resultSet.next()) {
                String key = resultSet.getString("dep_no");
                // Each entry is "dep_no;dep_adi". The number comes before the first ';', and the
                // name follows.
                String data = key + ";" + resultSet.getString("dep_adi");
                uruns.add(data);
            }

            // Close the result set and statement
            resultSet.close();
            statement.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, uruns);
            cmbDepolarEvrakIslem.setAdapter(dataAdapter);


        } catch (Exception ex) {
            // Log the exception
            Log.e("DepolarEvrakIslem", "Error: " + ex.getMessage());
        } finally {
            // Close the connection in the finally block
            SQLConnectionHelper.closeConnection();
        }
    }


    //GETİRME FONKSİYONU
    private Boolean SQLDenStokGetir(String tur) {
        // Fills the form from a barcode ("BARKOD") or a stock code ("STOKKODU"): one SQL query
        // returns the stock, its warehouse quantities, tracking type and barcode parti/lot, and
        // the order quantities are then looked up. deger is never set to true, so callers get
        // false on every path and the outcome is shown through the form. Exceptions are logged and
        // the connection is closed in finally.
        Boolean deger = false;
        try {

            // An empty barcode or stock code marks its field red and returns before any connection
            // is opened.
            if (tur.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg)); //Hata olduğunu belirt
                return deger;
            }
            // This clears a red mark left by an earlier empty submission.
            txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg)); //Normal Renk

            if (tur.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg)); //Hata olduğunu belirt
                return deger;
            }
            txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg)); //Normal Renk

            // The connection is opened only after both empty-field checks pass. The finally block
            // still calls closeConnection on those early returns.
            Connection con = SQLConnectionHelper.getConnection();

            String DepodakiMiktar_Sorgusu = "";

            // Scale barcodes are parsed only when the scale-barcode option is on. A barcode
            // shorter than two characters makes substring throw, and the catch logs it and returns
            // false.
            if (tur.equals("BARKOD") && (!txtBarkod.getText().toString().equals("")) && GlobalVariables.teraziBarkoduUygulamasiVarmi == true) {
                String barkod = txtBarkod.getText().toString();
                //EĞER VERİLEN BARKOD TERAZİ BARKODU 20,21,22,23,24,25,26,27,28,29 İLE BAŞLIYORSA VE UZUNLUK 13 İSE
                if ((barkod.substring(0, 2).equals("20") ||
                        barkod.substring(0, 2).equals("21") ||
                        barkod.substring(0, 2).equals("22") ||
                        barkod.substring(0, 2).equals("23") ||
                        barkod.substring(0, 2).equals("24") ||
                        barkod.substring(0, 2).equals("25") ||
                        barkod.substring(0, 2).equals("26") ||
                        barkod.substring(0, 2).equals("27") ||
                        barkod.substring(0, 2).equals("28") ||
                        barkod.substring(0, 2).equals("29"))

                        && barkod.length() == 13) {
                    // A scale barcode is 13 digits starting with 20 to 29. The first 7 characters
                    // are the stock barcode and characters 7 to 11 are grams; the 13th character
                    // is not read. For example, "2512345012507" gives barcode "2512345" and
                    // "01250", which is 1.250.
                    String barkod_stokkodu = barkod.substring(0, 7);  //İLK 7 HANE STOK BARKODUDUR
                    String barkod_miktari = barkod.substring(7, 12); //7-12 ARASI HANELER GRAM CİNSİNDEN MİKTARDIR
                    // Grams divided by 1000 give the quantity, for example "01250" gives 1.25.
                    double miktari = Double.parseDouble(barkod_miktari) / 1000;
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    txtMiktar.setText(String.format("%.3f", miktari));
                    // The field is overwritten with the 7-character prefix, so the query parameter
                    // below and the unique-label check both use the prefix, not the scanned 13
                    // digits.
                    txtBarkod.setText(barkod_stokkodu);
                    tur = "BARKOD";
                }
            }

            // The warehouse number is concatenated into the three function calls of both queries.
            String depono = String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
            // Only the lookup value is bound as a parameter; the warehouse number is written into
            // the SQL text.
            DepodakiMiktar_Sorgusu = "SELECT *," +
                    "dbo.fn_mbt_DepodakiMiktar(sto_kod," + depono + ",Getdate()) As DepodakiMiktar," +
                    "dbo.fn_StokSatisFiyati (sto_kod,1," + depono + ",1) As Fiyati," +
                    "dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depono + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari," +
                    "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani " +
                    "from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) " +
                    "WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String sorguDegeri = txtBarkod.getText().toString();
            // Only tur "STOKKODU" switches to the stock-code query. Any other value, including
            // "STOK", looks up txtBarkod against BARKOD_TANIMLARI.
            if (tur.equals("STOKKODU")) {
                //STOK KODU İLE
                DepodakiMiktar_Sorgusu = "SELECT *," +
                        "bar_partikodu='',bar_lotno=0," +
                        "dbo.fn_mbt_DepodakiMiktar(sto_kod," + depono + ",Getdate()) As DepodakiMiktar," +
                        "dbo.fn_StokSatisFiyati (sto_kod,1," + depono + ",1) As Fiyati," +
                        "0 As DepodakiPartiLotMiktari," +
                        "dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani " +
                        "from STOKLAR WITH (NOLOCK) " +
                        "WHERE sto_kod=?";
                // In T-SQL, "bar_partikodu=''" and "bar_lotno=0" in the SELECT list are aliases,
                // so the stock-code query returns an empty parti and lot 0 in the same columns as
                // the barcode query.
                sorguDegeri = txtStokKodu.getText().toString();
            }

            // The query is given 30 seconds, and the single parameter is either the barcode or the
            // stock code.
            PreparedStatement DepodakiMiktar = con.prepareStatement(DepodakiMiktar_Sorgusu);
            DepodakiMiktar.setQueryTimeout(30);
            DepodakiMiktar.setString(1, sorguDegeri);
            ResultSet rs = DepodakiMiktar.executeQuery();

            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            // Parti and lot start disabled for every lookup and are enabled only by the tracking
            // checks below.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);


            // Only the first matching row is read.
            if (rs.next()) {
                txtIslemMesaji.setText(tur + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(tur + " : Stok bulundu devam edebilirsiniz.");
                // Stored for SatirEkle, which reads it in the parti, FIFO and negative-stock
                // checks.
                sto_detay_takip = rs.getInt("sto_detay_takip");
                // The stock code field is overwritten with the database code, so a barcode lookup
                // also fills it.
                txtStokKodu.setText(rs.getString("sto_kod"));
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));
                    // Only tracking types 1 and 2 allow manual parti and lot entry. Other positive
                    // types show the barcode values read-only.
                    if (rs.getInt("sto_detay_takip") == 1 || rs.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    // A barcode that carries a parti locks both fields again, even for tracking
                    // types 1 and 2.
                    if (!rs.getString("bar_partikodu").equals("") && tur.equals("BARKOD")) {
                        //barkodda parti tanımlıysa parti ve lot barkoda gömülüdür ve elle değiştirilemez
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                    // For "GC" transfers with the automatic parti/lot parameter set and no parti
                    // from the barcode, parti becomes the document date and lot becomes 0.
                    if (DepolarArasiKontrolluSevkActivity.girisCikisTipi.equals("GC") &&
                            ((!GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals(""))) &&
                            txtPartiKodu.getText().toString().equals("")) {
                        txtPartiKodu.setText(DepolarArasiKontrolluSevkActivity.evraktarihi);
                        txtLotNo.setText("0");
                    }
                } else {
                    // STOĞUN DETAY TAKİBİ YOK İSE NORMAL İŞLEM
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }

                // Name, short name, foreign name and producer code come straight from STOKLAR.
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtUreticiKodu.setText(rs.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Quantities are shown with the unit appended, for example "12.5-ADET".
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));

                //Eğer barkod uniqueetiket ise etiket miktarını getir ve miktarı otomatik olarak yaz
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && tur.equals("BARKOD")) {
                    // For a unique label, the dynamic-warehouse mode reads the label's quantity at
                    // the current address, and otherwise its original quantity. Only a positive
                    // value replaces the quantity field and moves focus there.
                    double etiketmiktar = 0;
                    if (GlobalVariables.dinamikDepoAktif) {
                        etiketmiktar = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    } else {
                        etiketmiktar = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo);
                    }

                    if (etiketmiktar > 0) {
                        txtMiktar.setText(String.valueOf(etiketmiktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }

                // These are reset first so quantities from the previously scanned stock never stay
                // on screen when no order line matches.
                txtEvrakIslemSipTesMiktar.setText("Sip:0 Tes : 0");
                txtEvrakIslemSipTesMiktar2.setText("Sip:0 Tes : 0");

                if (DepolarArasiKontrolluSevkActivity.secilenSiparislers != null) {
                    //SEÇİLEN SİPARİŞLERİN SATIRLARINDA BU STOĞA AİT MİKTAR VARMI diye bakıyoruz.
                    SiparisSatirBilgileri siparis_bilgileri = null;
                    // Order picking mode uses its own lookup for the line. Both variants search
                    // the selected orders for this stock between the source and target warehouses.
                    if(!DepolarArasiKontrolluSevkActivity.siparisToplama)
                        siparis_bilgileri = new HareketOp().getSiparisSatirBilgisiCokluSiparis(getContext(), "",DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo,DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo, DepolarArasiKontrolluSevkActivity.gelen_sip_cins,DepolarArasiKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), DepolarArasiKontrolluSevkActivity.secilenSiparislers);
                    else
                        siparis_bilgileri = new HareketOp().getSiparisSatirBilgisiSiparisToplamaCokluSiparis(getContext(), "",DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo,DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo, DepolarArasiKontrolluSevkActivity.gelen_sip_cins,DepolarArasiKontrolluSevkActivity.gelen_sip_tip, txtStokKodu.getText().toString(), DepolarArasiKontrolluSevkActivity.secilenSiparislers);

                    // Only a line with a GUID counts as found. The remaining allowance is computed
                    // here, but only the ordered and delivered figures are shown.
                    if (siparis_bilgileri!=null && siparis_bilgileri.getSip_Guid()!=null) {

                        Double teslimat_miktari = 0.0;

                        // The tolerance follows girisCikisTipi: "C" uses the goods dispatch
                        // tolerance, "GC" uses the inter-warehouse dispatch tolerance, and
                        // anything else uses the goods receipt tolerance.
                        Double SEVKIYATMIKTARTOLERANS =
                                DepolarArasiKontrolluSevkActivity.girisCikisTipi== "C" ? Double.valueOf(GlobalVariables.malSevkTolerans) : DepolarArasiKontrolluSevkActivity.girisCikisTipi== "GC" ? Double.valueOf(GlobalVariables.malDepolarArasiSevkTolerans) : Double.valueOf(GlobalVariables.malKabulTolerans);

                        teslimat_miktari = 0.0;
                        Double SIPARIS_MIKTARI = siparis_bilgileri.getSip_miktar(), SIPARIS_TESLIM_MIKTARI = siparis_bilgileri.getSip_teslim_miktar();
                        // The remaining deliverable is the order quantity plus the tolerance
                        // percent, minus what has already been delivered. For example, ordered 100
                        // with tolerance 10 and delivered 30 gives 100 + 10 - 30 = 80.
                        teslimat_miktari = SIPARIS_MIKTARI + (SIPARIS_MIKTARI * SEVKIYATMIKTARTOLERANS) / 100 - SIPARIS_TESLIM_MIKTARI;

                        txtEvrakIslemSipTesMiktar.setText("Sip:" + SIPARIS_MIKTARI.toString() + " Tes : " + SIPARIS_TESLIM_MIKTARI.toString());
                        txtEvrakIslemSipTesMiktar2.setText("Sip:" + SIPARIS_MIKTARI.toString() + " Tes : " + SIPARIS_TESLIM_MIKTARI.toString());

                    } else {
                        // Toast length 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(getContext(), "Stok Sevkiyat Listesinde bulunanamıştır.", 1).show();
                        txtIslemMesaji.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Stok Sevkiyat Listesinde bulunanamıştır.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));

                        txtStokKodu.setFocusable(true);
                        txtStokKodu.requestFocus();
                    }
                }
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadi!!", 1).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                // When no stock is found the form is cleared, and package number and ramp code go
                // back to "1".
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

            // The result set and statement are closed only on the normal path; the connection is
            // closed in finally in every case.
            rs.close();
            DepodakiMiktar.close();
            return deger;
        } catch (Exception ex) {
            // Any SQL or parsing error is logged under "SQLDenStokGetir", and the form keeps
            // whatever was set before the failure.
            Log.e("SQLDenStokGetir", "Error: " + ex.getMessage());
            return deger;
        } finally {
            SQLConnectionHelper.closeConnection(); // ← Her durumda kapat
        }
    }

    /**
     * Starts the web-service barcode lookup as its own AsyncTask.
     */
    private void BarkodGetir() {
        BarkodtanStokGetir barkodtanStokGetir = new BarkodtanStokGetir();
        barkodtanStokGetir.execute();
    }
    /**
     * Looks up the barcode through the web service instead of SQL. The dialog cannot be cancelled
     * and stays open until onPostExecute.
     */
    class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // The progress dialog is built on the fragment's context and cannot be dismissed by
            // the user.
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
            Boolean deger=false;
            // The web service receives the barcode and the working warehouse as text.
            Stoklar st = new WSOtomasyon().BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo));
            // A null stock code in the result means the barcode was not found, and deger stays
            // false.
            if(st.getStokKodu()!=null) {
                deger=true;
                txtStokKodu.setText(st.getStokKodu());
                txtStokAdi.setText(st.getStokAdi());
            }
            else
                Toast.makeText(getContext(), "Stok Bulunamadı", 0);

            return deger;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // onPostExecute only closes the dialog; the Boolean result is not used.
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Checks the SQL connection and then reports progress 1, which shows "1 kaydedildi".
     * doInBackground returns null on every path.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Shows a non-cancellable dialog while the connection is tested, then reports through
         * onProgressUpdate.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // The connection is requested before testConnection is asked. A failed test
                // returns null before any progress is published.
                SQLConnectionHelper.getConnection();
                if(!SQLConnectionHelper.getInstance().testConnection()) {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                }

                SQLConnectionHelper.getConnection();

            } catch (Exception ex) {
                // Exceptions are printed and execution falls through to publishProgress.
                ex.printStackTrace();
            }


            // Progress value 1 is shown by onProgressUpdate as "1 kaydedildi".
            publishProgress(1);

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // values[0] is the number passed to publishProgress, so the text reads "1 kaydedildi".
            Toast.makeText(getContext(), values[0] + " kaydedildi", Toast.LENGTH_SHORT).show();

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean unused) {
            // Closing the dialog in onPostExecute releases the screen on every path that reaches
            // it.
            dialog.dismiss(); //Bekleyiniz ekranını kapat
            super.onPostExecute(unused);
        }
    }
}
