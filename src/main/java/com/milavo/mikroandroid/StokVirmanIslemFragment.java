/*
 * Drives a two-sided stock transfer screen inside StokVirmanActivity: the plain-named widgets
 * describe the item taken out, and the widgets ending in 22 describe the item put in, both in the
 * depot held in StokVirmanActivity.islemYapilanDepoNo. Each side's item is resolved from a typed
 * or scanned barcode or stock code by SQLDenStokGetir or SQLDenStokGetir22, from lookup screens
 * whose picks return through onActivityResult, or from a long-press search dialog. The add button
 * checks both sides, then writes an exit movement for the first side and, only if that save
 * succeeds, an entry movement for the second side, deleting the first row again if the second save
 * fails. Header values, permissions and settings come from static fields of StokVirmanActivity,
 * GlobalVariables and Terminal_KullaniciYetkileri. A label button queues a row in MBTETIKETLER for
 * the first side's item, using printer and template spinners filled when the view is created.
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
 * Widgets come in pairs: the unsuffixed member belongs to the outgoing side and the member ending
 * in 22 to the incoming side. Both sides share the two message views, the depot number and the
 * document header kept in static fields of StokVirmanActivity. Nothing here copies those statics,
 * so every check and save reads them at the moment it runs.
 */
public class StokVirmanIslemFragment extends Fragment {
    /**
     * Single MikroIslemleri instance used by the key listeners, the add-line checks and the save
     * calls. The long-press dialogs create their own short-lived instances instead.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Replaced in onViewCreated by the header that EvrakUstBilgiler returns for the document
     * identified by the activity's static series, sequence and type fields.
     */
    StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();
    /**
     * Both message views always receive the same text and colour, so the status stays readable
     * whichever half of the layout the user is looking at.
     */
    TextView txtIslemMesaji, txtIslemMesaji2;
    /**
     * Barcode entry fields. Enter here starts the lookup for that side, and a camera scan fills
     * one of them depending on kameraIkinciAlan.
     */
    EditText txtBarkod, txtBarkod22;
    EditText txtStokKodu, txtStokKodu22;
    EditText txtMiktar, txtMiktar22;
    EditText txtAdresKodu, txtAdresKodu22;
    EditText txtPartiKodu, txtPartiKodu22;
    EditText txtLotNo, txtLotNo22;
    TextView txtStokAdi, txtStokAdi22;
    TextView txtDepodakiMiktar, txtDepodakiMiktar22;
    TextView txtDepodakiPartiLotMiktar, txtDepodakiPartiLotMiktar22;
    TextView txtBirimKodu, txtBirimKodu22;
    Button btnEvrakIslemEkle;
    Spinner cmbDepolarEvrakIslem;
    Spinner cmbSablonlarEvrakIslem;
    Spinner cmbYazicilarEvrakIslem;
    Button btnEtiketYazdir;
    ImageView imgBarkodBul, imgBarkodBul22;
    ImageView imgStokBul, imgStokBul22;
    ImageView imgAdresBul, imgAdresBul22;
    ImageView imgPartiKoduBul, imgPartiKoduBul22;
    ImageView imgLotNoBul, imgLotNoBul22;
    ImageView imgStokNerede, imgStokNerede22;
    Button btnBarkodOkuyucuAc, btnBarkodOkuyucuAc22;
    /**
     * Request codes for the lookup screen started through CustomDialogActivity. Each side has its
     * own code (1/12, 2/22, 3/32, 4/42), so onActivityResult can tell which side's field the
     * returned "secilenkod1" belongs to. The codes must stay pairwise distinct; if two were equal,
     * the first matching branch would always win and the other side would never be filled.
     */
    static final int Barkod_request = 1, Barkod_request22 = 12;  // The request code
    static final int Stok_request = 2, Stok_request22 = 22;  // The request code
    static final int PartiLot_request = 3, PartiLot_request22 = 32;  // The request code
    static final int Adres_request = 4, Adres_request22 = 42;  // The request code
    /**
     * Search dialog opened by a long press on either stock-name view. The field is shared by both
     * sides and holds the most recently opened dialog, which the item-click handler dismisses.
     */
    Dialog dialogStokKodu;
    /**
     * Rows for the long-press search dialog, refilled from MikroRehberGenel on each long press.
     * The item-click handler splits every row on ';' into code, name and unit.
     */
    ArrayList<String> arrayListStokKodu;
    /**
     * Detail-tracking value of the first side's stock, as read by the last SQLDenStokGetir call (0
     * when the stock was not found). SatirEkle reads it for the parti/lot restriction and
     * negative-stock checks, so those checks follow whatever stock was last looked up, not what is
     * typed in the field right now.
     */
    Integer sto_detay_takip = 0;
    /**
     * Same as sto_detay_takip for the second side. SQLDenStokGetir22 writes it, and SatirEkle
     * reads it only for the second side's parti/lot restriction check.
     */
    Integer sto_detay_takip22 = 0;
    /**
     * Chooses which barcode field a camera scan result fills: false for txtBarkod, true for
     * txtBarkod22. Each camera button sets it just before starting the scan, and onActivityResult
     * reads it when the result comes back.
     */
    boolean kameraIkinciAlan = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated layout to the fragment machinery. Every
        // findViewById call happens later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_stok_virman_islem, container, false);


    }

    /**
     * Binds all widgets, fills the template and printer spinners, applies the optional default
     * address, loads the document header and registers every listener. The fill calls come before
     * any listener exists, so a label print can never find a spinner that has not been filled yet.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajStokVirman);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajStokVirman2);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodStokVirman);
        txtBarkod22 = view.findViewById(R.id.txtEvrakIslemBarkodStokVirman22);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduStokVirman);
        txtStokKodu22 = view.findViewById(R.id.txtEvrakIslemStokKoduStokVirman22);
        txtAdresKodu = view.findViewById(R.id.txtEvrakIslemAdresKoduStokVirman);
        txtAdresKodu22 = view.findViewById(R.id.txtEvrakIslemAdresKoduStokVirman22);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduStokVirman);
        txtPartiKodu22 = view.findViewById(R.id.txtEvrakIslemPartiKoduStokVirman22);
        txtLotNo = view.findViewById(R.id.txtEvrakIslemLotNoStokVirman);
        txtLotNo22 = view.findViewById(R.id.txtEvrakIslemLotNoStokVirman22);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiStokVirman);
        txtStokAdi22 = view.findViewById(R.id.txtEvrakIslemStokAdiStokVirman22);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduStokVirman);
        txtBirimKodu22 = view.findViewById(R.id.txtEvrakIslemBirimKoduStokVirman22);
        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarStokVirman);
        txtDepodakiMiktar22 = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarStokVirman22);
        txtDepodakiPartiLotMiktar = view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariStokVirman);
        txtDepodakiPartiLotMiktar22 = view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariStokVirman22);
        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarStokVirman);
        txtMiktar22 = view.findViewById(R.id.txtEvrakIslemMiktarStokVirman22);
        cmbSablonlarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemSablonlarStokVirman);
        cmbYazicilarEvrakIslem = view.findViewById(R.id.cmbEvrakIslemYazicilarStokVirman);
        btnEtiketYazdir = view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirStokVirman);
        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuStokVirman);
        btnBarkodOkuyucuAc22 = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuStokVirman22);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleStokVirman);
        imgAdresBul = view.findViewById(R.id.imgAdresBulStokVirman);
        imgAdresBul22 = view.findViewById(R.id.imgAdresBulStokVirman22);
        imgBarkodBul = view.findViewById(R.id.imgBarkodBulStokVirman);
        imgBarkodBul22 = view.findViewById(R.id.imgBarkodBulStokVirman22);
        imgStokBul = view.findViewById(R.id.imgStokBulStokVirman);
        imgStokBul22 = view.findViewById(R.id.imgStokBulStokVirman22);
        imgPartiKoduBul = view.findViewById(R.id.imgPartiKoduBulStokVirman);
        imgPartiKoduBul22 = view.findViewById(R.id.imgPartiKoduBulStokVirman22);
        imgLotNoBul = view.findViewById(R.id.imgLotNoBulStokVirman);
        imgLotNoBul22 = view.findViewById(R.id.imgLotNoBulStokVirman22);
        imgStokNerede = view.findViewById(R.id.imgNeredeStokVirman);
        imgStokNerede22 = view.findViewById(R.id.imgNeredeStokVirman22);
        // Each loader opens and closes the helper connection on its own, so the two run one after
        // the other without sharing a connection.
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();
        // With this setting on, the first side's address starts out as the depot number turned
        // into text; for example, depot 3 gives address "3". The second side's address is only set
        // this way after a successful save, when EvrakIslemSatirlariTemizle22 runs.
        if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
            txtAdresKodu.setText(String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
        }
        // The header is keyed by series, sequence, movement kind, type, cins and normal/return
        // flag, all read from StokVirmanActivity statics as they stand when the view is created.
        stokHarUstBilgiler = ws.EvrakUstBilgiler(StokVirmanActivity.gelenEvrakSeri, StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.gelen_sth_evraktip, StokVirmanActivity.gelen_sth_tip, StokVirmanActivity.gelen_sth_cins, StokVirmanActivity.gelen_sth_normal_iade);

        // Shows where the first side's stock is held. The current code, address, parti and lot are
        // passed through static fields of DinamikDepoActivity, so they have to be written before
        // startActivity.
        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DinamikDepoActivity.gelenDepoNo = String.valueOf(StokVirmanActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu = txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu = txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu = txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo = txtLotNo.getText().toString();
                startActivity(new Intent(new Intent(v.getContext(), DinamikDepoActivity.class)));

            }
        });

        // Same location view for the second side, fed from the fields ending in 22 but with the
        // same depot number.
        imgStokNerede22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DinamikDepoActivity.gelenDepoNo = String.valueOf(StokVirmanActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu = txtStokKodu22.getText().toString();
                DinamikDepoActivity.gelenAdresKodu = txtAdresKodu22.getText().toString();
                DinamikDepoActivity.gelenPartiKodu = txtPartiKodu22.getText().toString();
                DinamikDepoActivity.gelenLotNo = txtLotNo22.getText().toString();
                startActivity(new Intent(new Intent(v.getContext(), DinamikDepoActivity.class)));

            }
        });

        // On Enter key-down, checks the typed address against the current depot. A known address
        // clears the error background, reports success and moves focus to the barcode field. The
        // listener returns true then, so the Enter key does nothing further.
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),
                            StokVirmanActivity.islemYapilanDepoNo)) {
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
                    // Reached only when the first check failed. An empty field gets the error
                    // message and focus goes back to it. A non-empty address is checked a second
                    // time with the same arguments; if it still is not found, no message is
                    // written and the key passes on unconsumed.
                    if (!txtAdresKodu.getText().toString().equals("")) {
                        if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(),
                                StokVirmanActivity.islemYapilanDepoNo)) {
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
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                        txtAdresKodu.selectAll();
                    }
                }
                // Key-up events, other keys and the not-found case all return false, so the
                // EditText still handles them normally.
                return false;
            }
        });

        // Same address check for the second side. It writes the same shared message views and
        // moves focus to txtBarkod22 on success.
        txtAdresKodu22.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (ws.AdresKoduVarmi(txtAdresKodu22.getText().toString(),
                            StokVirmanActivity.islemYapilanDepoNo)) {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                        txtBarkod22.setFocusable(true);
                        txtBarkod22.requestFocus();
                        txtBarkod22.selectAll();
                        return true;
                    }
                    if (!txtAdresKodu22.getText().toString().equals("")) {
                        if (ws.AdresKoduVarmi(txtAdresKodu22.getText().toString(),
                                StokVirmanActivity.islemYapilanDepoNo)) {
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                            txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                            txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                            txtAdresKodu22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
                            txtBarkod22.setFocusable(true);
                            txtBarkod22.requestFocus();
                            txtBarkod22.selectAll();
                            return true;
                        }
                    } else {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtAdresKodu22.setFocusable(true);
                        txtAdresKodu22.requestFocus();
                        txtAdresKodu22.selectAll();
                    }
                }
                return false;
            }
        });


        // Enter on the first barcode field wraps SQLDenStokGetir("BARKOD") in a TaskListener run
        // by GeneralAsyncTaskVoid with this fragment's context and activity. The lookup reads
        // txtBarkod itself, so the field's text at the moment the task runs is what gets looked
        // up.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    TaskListener handlerSQLDenStokGetir = () -> {
                        SQLDenStokGetir("BARKOD");
                    };
                    GeneralAsyncTaskVoid theTaskSQLDenStokGetir = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSQLDenStokGetir);
                    theTaskSQLDenStokGetir.execute();
                    return true;
                }
                return false;
            }
        });

        // Enter on the second barcode field calls SQLDenStokGetir22 directly inside the key
        // handler instead of handing it to GeneralAsyncTaskVoid. Returning true consumes the Enter
        // key.
        txtBarkod22.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SQLDenStokGetir22("BARKOD");
                    return true;
                }
                return false;
            }
        });

        // Selects all text both when focus leaves and when it arrives, so the next scan or typed
        // code replaces the old value instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    ((EditText) view).selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });

        txtBarkod22.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    ((EditText) view).selectAll();
                } else {
                    txtBarkod22.selectAll();
                    txtBarkod22.setFocusable(true);
                }
            }
        });

        // Enter on the stock code runs the same lookup as the barcode field, in STOKKODU mode.
        // That mode queries STOKLAR alone, so no parti or lot comes from a barcode.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    TaskListener handlerSQLDenStokGetir = () -> {
                        SQLDenStokGetir("STOKKODU");
                    };
                    GeneralAsyncTaskVoid theTaskSQLDenStokGetir = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSQLDenStokGetir);
                    theTaskSQLDenStokGetir.execute();
                    return true;
                }
                return false;
            }
        });

        // Stock-code Enter for the second side, run directly through SQLDenStokGetir22 in STOKKODU
        // mode.
        txtStokKodu22.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SQLDenStokGetir22("STOKKODU");
                    return true;
                }
                return false;
            }
        });

        // Same select-all-on-focus behaviour as the barcode field, so a new code overwrites the
        // old one.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    ((EditText) view).selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });

        txtStokKodu22.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    ((EditText) view).selectAll();
                } else {
                    txtStokKodu22.selectAll();
                    txtStokKodu22.setFocusable(true);
                }
            }
        });

        // A long press on the stock name opens a searchable stock list. The text currently in the
        // name view becomes the search term, with single quotes doubled before it is placed inside
        // the LIKE patterns. For example, a name of O'NEIL is searched as '%O''NEIL%' against both
        // sto_kod and sto_isim.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String[] alan = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String mikrokolonlistesi = txtStokAdi.getText().toString();
                String mikrokolonlistesi2 = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                if (mikrokolonlistesi != "") {
                    // Tek tırnaklar sorguyu bozmasın diye çiftlenir
                    String aranan = mikrokolonlistesi.replace("'", "''");
                    mikrokolonlistesi2 = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + aranan + "%' or sto_isim LIKE '%" + aranan + "%' order by sto_isim asc";
                }
                MikroIslemleri mklr2 = new MikroIslemleri();
                // MikroRehberGenel receives the column names and the query. The item handler later
                // splits each returned row on ';', expecting code, name and unit in that order.
                arrayListStokKodu = mklr2.MikroRehberGenel(getContext(), alan, mikrokolonlistesi2);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The dialog size is fixed at 900 by 1100 pixels. The transparent window
                // background lets the layout's own background show through.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each keystroke narrows the adapter's rows with ArrayAdapter's built-in
                        // filter. The list is not queried again from the database.
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // A picked row fills the first side's code, name and unit, and the row's third
                // part becomes the unit text. Rows without ';' change nothing, but the dialog
                // still closes. Unlike SQLDenStokGetir, this path leaves sto_detay_takip and the
                // parti/lot fields as they were.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String secilendeger = adapter.getItem(i).toString();
                        if (secilendeger != null && secilendeger.contains(";")) {
                            // Any old barcode is cleared so that the barcode field does not
                            // describe a different stock from the one just picked.
                            if (txtBarkod.getText().toString() != "") {
                                txtBarkod.setText("");
                            }
                            txtStokKodu.setText(secilendeger.split(";")[0]);
                            txtStokAdi.setText(secilendeger.split(";")[1]);
                            txtBirimKodu.setText(secilendeger.split(";")[2]);
                            MikroIslemleri mklr = new MikroIslemleri();
                            // The depot quantity comes from fn_mbt_DepodakiMiktar evaluated for
                            // the picked stock in the current depot, with "0" passed as the
                            // fallback value. The parti/lot quantity is set to "0" because no
                            // parti has been chosen on this path.
                            String depomiktari = mklr.TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + StokVirmanActivity.islemYapilanDepoNo + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depomiktari);
                            txtDepodakiPartiLotMiktar.setText("0");
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed, so any other long-press
                // handling still runs.
                return false;
            }
        });

        // Same searchable stock dialog for the second side. It reuses the shared dialogStokKodu
        // and arrayListStokKodu fields and fills the fields ending in 22.
        txtStokAdi22.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String[] alan = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String mikrokolonlistesi = txtStokAdi22.getText().toString();
                String mikrokolonlistesi2 = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";
                if (mikrokolonlistesi != "") {
                    // Tek tırnaklar sorguyu bozmasın diye çiftlenir
                    String aranan = mikrokolonlistesi.replace("'", "''");
                    mikrokolonlistesi2 = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + aranan + "%' or sto_isim LIKE '%" + aranan + "%' order by sto_isim asc";
                }
                MikroIslemleri mklr2 = new MikroIslemleri();
                arrayListStokKodu = mklr2.MikroRehberGenel(getContext(), alan, mikrokolonlistesi2);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editText = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStokKodu.findViewById(R.id.list_view_stok);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String secilendeger = adapter.getItem(i).toString();
                        if (secilendeger != null && secilendeger.contains(";")) {
                            if (txtBarkod22.getText().toString() != "") {
                                txtBarkod22.setText("");
                            }
                            txtStokKodu22.setText(secilendeger.split(";")[0]);
                            txtStokAdi22.setText(secilendeger.split(";")[1]);
                            txtBirimKodu22.setText(secilendeger.split(";")[2]);
                            MikroIslemleri mklr = new MikroIslemleri();
                            String depomiktari = mklr.TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + StokVirmanActivity.islemYapilanDepoNo + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu22.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar22.setText(depomiktari);
                            txtDepodakiPartiLotMiktar22.setText("0");
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                return false;
            }
        });

        // Opens the generic lookup screen for barcodes. The four column extras name what it shows,
        // and TabloAdi with the where clause joins BARKOD_TANIMLARI to STOKLAR on the stock code.
        // The chosen barcode returns as "secilenkod1" under Barkod_request and is then looked up
        // as if it had been typed.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                startActivityForResult(intent, Barkod_request);
            }
        });

        // Barcode lookup for the second side. It differs only in its request code, so
        // onActivityResult can route the pick to txtBarkod22.
        imgBarkodBul22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                startActivityForResult(intent, Barkod_request22);
            }
        });

        // Stock lookup over all of STOKLAR. The " where 1=1" clause gives the screen a where
        // clause that matches every row. The picked sto_kod returns as "secilenkod1" and triggers
        // a STOKKODU lookup.
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Stock lookup for the second side, with request code Stok_request22.
        imgStokBul22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                startActivityForResult(intent, Stok_request22);
            }
        });

        // Address lookup limited to MBTADRESKODLARI rows of the current depot. Only two real
        // columns are shown, because the third and fourth column extras are the literal '' and
        // their labels are empty.
        imgAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "\'\'");
                intent.putExtra("kolon4", "\'\'");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='" + StokVirmanActivity.islemYapilanDepoNo + "'");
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

        // Address lookup for the second side. It uses the same depot filter as the first side, so
        // both sides always pick addresses in one depot.
        imgAdresBul22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "\'\'");
                intent.putExtra("kolon4", "\'\'");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='" + StokVirmanActivity.islemYapilanDepoNo + "'");
                intent.putExtra("orderByAscKolonu", "ADRESKODU");
                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "Adres Kodu:");
                intent.putExtra("label2", "Bölge Kodu:");
                intent.putExtra("label3", "");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Adres_request22);
            }
        });

        // Parti/lot lookup restricted to the first side's current stock code, with quotes doubled.
        // The stock should therefore be chosen first; with an empty code, the filter compares
        // pl_stokkodu to an empty string. The pick returns parti as "secilenkod1" and lot as
        // "secilenkod2".
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Parti/lot lookup for the second side, filtered by txtStokKodu22 and returned under
        // PartiLot_request22.
        imgPartiKoduBul22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "pl_partikodu");
                intent.putExtra("kolon2", "pl_lotno");
                intent.putExtra("kolon3", "pl_aciklama");
                intent.putExtra("kolon4", "pl_son_kullanim_tar");
                intent.putExtra("TabloAdi", "PARTILOT");
                intent.putExtra("sqlWherecumlesi", " where pl_stokkodu='" + txtStokKodu22.getText().toString().replace("'", "''") + "'");
                intent.putExtra("orderByAscKolonu", "pl_partikodu");
                intent.putExtra("rehberBaslik", "Parti Lot Seçimi");
                intent.putExtra("label1", "Parti Kodu:");
                intent.putExtra("label2", "Lot No:");
                intent.putExtra("label3", "AÇıklama:");
                intent.putExtra("label4", "SKT:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, PartiLot_request22);
            }
        });


        // Queues a label for the first side's item only. The stock code must be non-empty and
        // known to StokKoduVarmi; otherwise both messages turn red and focus returns to the
        // barcode field. Printer, template, parti, lot and quantity are read later, inside
        // SqlDenEtiketEkle.
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                } else if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                } else {
                    // The label insert runs as a TaskListener through GeneralAsyncTaskVoid. Its
                    // boolean result is not used here, since SqlDenEtiketEkle reports success or
                    // failure on screen itself.
                    TaskListener handlerSqlDenEtiketEkle = () -> {
                        SqlDenEtiketEkle();
                    };
                    GeneralAsyncTaskVoid theTaskSqlDenEtiketEkle = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSqlDenEtiketEkle);
                    theTaskSqlDenEtiketEkle.execute();
                }
            }
        });

        //Kamera ile barkod okuma
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            // Marks the scan as belonging to the first side before the scanner opens, because the
            // result arrives later in onActivityResult with nothing else telling the sides apart.
            @Override
            public void onClick(View v) {
                kameraIkinciAlan = false;
                // The scanner is built on the hosting activity. It accepts every code format, lets
                // the orientation follow the device, beeps on a read and does not keep an image of
                // the barcode.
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

        //Kamera ile barkod okuma
        btnBarkodOkuyucuAc22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scanner setup, but the flag routes the scanned text to txtBarkod22.
                kameraIkinciAlan = true;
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

        // Saving runs SatirEkle as a TaskListener through GeneralAsyncTaskVoid. SatirEkle returns
        // early on the first failed check, leaving its message in both status views.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListener handlerSatirEkle = () -> {
                    SatirEkle();
                };
                GeneralAsyncTaskVoid theTaskEkle = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSatirEkle);
                theTaskEkle.execute();
            }

            // Checks come in a fixed order: document header, lock and order link, first-side stock
            // and parti/lot, second-side stock and parti/lot, unique labels, parti/lot
            // restrictions, quantities, addresses and negative stock. Only then are the exit row
            // and the entry row saved. Every failure shows a toast, writes both status views in
            // red and returns without saving anything.
            private void SatirEkle() {
                // The document series and sequence come from the activity. An empty series or a
                // sequence of 0 stops the line before any database check runs.
                if (StokVirmanActivity.gelenEvrakSeri.equals("")) {
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                    return;
                } else if (StokVirmanActivity.gelenEvrakSira == 0) {
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                } else if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + StokVirmanActivity.gelen_sth_tip + " and sth_cins=" + StokVirmanActivity.gelen_sth_cins + " and sth_normal_iade=" + StokVirmanActivity.gelen_sth_normal_iade + " and sth_evraktip=" + StokVirmanActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + StokVirmanActivity.gelenEvrakSeri + "' and sth_evrakno_sira=" + StokVirmanActivity.gelenEvrakSira)) {
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
                    return;
                } else if (ws.EvrakSipariseBaglimi(StokVirmanActivity.gelenEvrakSeri, StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.gelen_sth_tip, StokVirmanActivity.gelen_sth_cins, StokVirmanActivity.gelen_sth_evraktip, StokVirmanActivity.gelen_sth_normal_iade)) {
                    Toast.makeText(getContext(), "Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Evrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!");
                    return;
                } else if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok secilmelidir.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                } else if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                    return;
                } else if ((ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 1 ||
                        ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 2)) {
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu secilmelidir.", Toast.LENGTH_LONG).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                        return;
                    } else if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot No secilmelidir.", Toast.LENGTH_LONG).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot No secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Lot No secilmelidir.");
                        return;
                    } else if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")) {
                        // A lot number of "0" is turned into "1" before the parti/lot existence
                        // check. For example, parti P1 with lot 0 is checked, and later saved, as
                        // P1 / 1.
                        if (txtLotNo.getText().toString().equals("0")) {
                            txtLotNo.setText("1");
                        }
                        // Users whose PARTI_LOT_KARTI or SUPERVISOR permission is 1, working with
                        // activity type "G", get a missing parti/lot card created from the stock,
                        // parti, lot and document date. The lot text must parse as an integer for
                        // Integer.valueOf.
                        if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1)
                                && StokVirmanActivity.girisCikisTipi.equals("G")) {
                            if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(),
                                    txtLotNo.getText().toString())) {
                                ws.partiLotKaydetSKTli(txtStokKodu.getText().toString()
                                        , txtPartiKodu.getText().toString(), Integer.valueOf(txtLotNo.getText().toString())
                                        , StokVirmanActivity.evraktarihi);
                            }
                        }
                        // The existence check runs again after any creation attempt, so the line
                        // is refused both when the user may not create cards and when the creation
                        // did not produce the card.
                        if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(),
                                txtLotNo.getText().toString())) {
                            Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", Toast.LENGTH_LONG).show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                            return;
                        }
                    }

                } else if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
                    Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.", Toast.LENGTH_LONG).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
                    return;
                }

                // The second side goes through the same stock, parti/lot and tracking checks as
                // the first, reading the fields ending in 22. Its toasts carry a "2", but the
                // status views show the same text as for the first side.
                if (txtStokKodu22.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok 2 secilmelidir.", Toast.LENGTH_LONG).show();
                    txtStokKodu22.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                } else if (!ws.StokKoduVarmi(txtStokKodu22.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Kodu 2 Bulunamadı.", Toast.LENGTH_LONG).show();
                    txtStokKodu22.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                    return;
                } else if ((ws.StokoduDetayTakip(txtStokKodu22.getText().toString()) == 1 ||
                        ws.StokoduDetayTakip(txtStokKodu22.getText().toString()) == 2)) {
                    if (txtPartiKodu22.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu 2 secilmelidir.", Toast.LENGTH_LONG).show();
                        txtPartiKodu22.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                        return;
                    } else if (txtLotNo22.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot No 2 secilmelidir.", Toast.LENGTH_LONG).show();
                        txtLotNo22.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot No secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Lot No secilmelidir.");
                        return;
                    } else if (!txtPartiKodu22.getText().toString().equals("") && !txtLotNo22.getText().toString().equals("")) {
                        if (txtLotNo22.getText().toString().equals("0")) {
                            txtLotNo22.setText("1");
                        }
                        if ((Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1)
                                && StokVirmanActivity.girisCikisTipi.equals("G")) {
                            if (!ws.PartiKoduVarmi(txtStokKodu22.getText().toString(), txtPartiKodu22.getText().toString(),
                                    txtLotNo22.getText().toString())) {
                                ws.partiLotKaydetSKTli(txtStokKodu22.getText().toString()
                                        , txtPartiKodu22.getText().toString(), Integer.valueOf(txtLotNo22.getText().toString())
                                        , StokVirmanActivity.evraktarihi);
                            }
                        }
                        if (!ws.PartiKoduVarmi(txtStokKodu22.getText().toString(), txtPartiKodu22.getText().toString(),
                                txtLotNo22.getText().toString())) {
                            Toast.makeText(getContext(), "Parti Kodu / Lot No 2 Bulunamadı.", Toast.LENGTH_LONG).show();
                            txtPartiKodu22.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                            return;
                        }
                    }

                } else if (ws.StokoduDetayTakip(txtStokKodu22.getText().toString()) == 3) {
                    Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.", Toast.LENGTH_LONG).show();
                    txtStokKodu22.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
                    return;
                }

                // Unique labels are checked only when the activity type is "C". Such a label needs
                // a production record (UretimKaydiVarmi) and must not have been read before in
                // this document at the current depot and address. The error text names
                // txtPartiKodu's value as the work-order number.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && StokVirmanActivity.girisCikisTipi.equals("C")) {
                    String okutulanBarkod = txtBarkod.getText().toString();
                    if (!ws.UretimKaydiVarmi(txtBarkod.getText().toString())) {
                        Toast.makeText(getContext(), "'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                    if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(okutulanBarkod, StokVirmanActivity.gelenEvrakSeri,
                            StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.evrakTipi,
                            StokVirmanActivity.girisCikisTipi, StokVirmanActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString())) {
                        Toast.makeText(getContext(), "Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }

                // The same unique-label checks for the second barcode. The duplicate check uses
                // the second side's address.
                if (ws.Uniqueetiketmi(txtBarkod22.getText().toString()) && StokVirmanActivity.girisCikisTipi.equals("C")) {
                    String okutulanBarkod22 = txtBarkod22.getText().toString();
                    if (!ws.UretimKaydiVarmi(txtBarkod22.getText().toString())) {
                        Toast.makeText(getContext(), "'" + txtPartiKodu22.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("'" + txtPartiKodu22.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("'" + txtPartiKodu22.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                    if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(okutulanBarkod22, StokVirmanActivity.gelenEvrakSeri,
                            StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.evrakTipi,
                            StokVirmanActivity.girisCikisTipi, StokVirmanActivity.islemYapilanDepoNo, txtAdresKodu22.getText().toString())) {
                        Toast.makeText(getContext(), "Okutulan Uniuqe Etiket 2 tekrar okutulamaz.Etiket kaydedilmeyecektir.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        return;
                    }
                }

                // With a parti entered, activity type "C" and detail tracking 1 or 2 from the last
                // lookup, a restriction that partiLotKisitVarmiPartiPartiLotKartiAdresBazli
                // reports for this depot, address, stock, parti and lot blocks the line.
                if (txtPartiKodu.getText().toString() != "" && StokVirmanActivity.girisCikisTipi == "C" &&
                        (sto_detay_takip == 1 || sto_detay_takip == 2)) {
                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(StokVirmanActivity.islemYapilanDepoNo,
                            txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(),
                            txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                        Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;
                    }
                }

                // The restriction check for the second side, using sto_detay_takip22 and the
                // second side's address and parti/lot.
                if (txtPartiKodu22.getText().toString() != "" && StokVirmanActivity.girisCikisTipi == "C" &&
                        (sto_detay_takip22 == 1 || sto_detay_takip22 == 2)) {
                    if (ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(StokVirmanActivity.islemYapilanDepoNo,
                            txtAdresKodu22.getText().toString(), txtStokKodu22.getText().toString(),
                            txtPartiKodu22.getText().toString(), txtLotNo22.getText().toString())) {
                        Toast.makeText(getContext(), "Bu Partilotta 2 KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", Toast.LENGTH_LONG).show();
                        txtIslemMesaji.setText("Bu Partilotta 2 KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Bu Partilotta 2 KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtBarkod22.setFocusable(true);
                        txtBarkod22.requestFocus();
                        return;
                    }
                }
                Double miktar = 0.0;
                Double miktar22 = 0.0;
                // Empty quantities are refused before parsing, since Double.parseDouble would
                // throw on an empty string.
                if (txtMiktar.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }
                if (txtMiktar22.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar 2 girilmelidir.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar22.setFocusable(true);
                    txtMiktar22.requestFocus();
                    return;
                }
                Double miktar2;
                // A comma is turned into a dot before parsing, so "2,5" and "2.5" both give 2.5.
                // Anything else that does not parse throws out of SatirEkle.
                miktar2 = Double.parseDouble(txtMiktar.getText().toString().replace(",", "."));
                // The limit is strict: 1000000 itself passes, while 1000000.5 is refused as too
                // large.
                if (miktar2 > 1000000) {
                    Toast.makeText(getContext(), "Miktar Çok Büyük.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar Çok Büyük.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }
                Double miktar22b;
                // The second quantity is parsed the same way and held to the same limit.
                miktar22b = Double.parseDouble(txtMiktar22.getText().toString().replace(",", "."));
                if (miktar22b > 1000000) {
                    Toast.makeText(getContext(), "Miktar 2 Çok Büyük.", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setText("Miktar 2 Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("Miktar 2 Çok Büyük.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtMiktar22.setFocusable(true);
                    txtMiktar22.requestFocus();
                    return;
                }
                Double odemeTutari = 0.0;
                Double odemeTutari2 = 0.0;
                Double kdvOrani = 0.0;
                Double iskontoOrani1 = 0.0;
                Double iskontoOrani2 = 0.0;
                Double iskontoOrani3 = 0.0;
                Double iskontoOrani4 = 0.0;
                Double iskontoOrani5 = 0.0;
                Double iskontoOrani6 = 0.0;
                Double kdvDWH = 0.0;

                //Para tutarını hesaplama
                odemeTutari = miktar2 * odemeTutari2;
                Double odemeTutari22;
                odemeTutari22 = miktar22b * odemeTutari2;
                Double kur = 1.0;

                if (StokVirmanActivity.gelen_sth_doviz_cinsi == 0) {
                    kur = 1.0;
                } else if (StokVirmanActivity.gelen_sth_doviz_cinsi != 0) {
                    kur = ws.dovizKurBul(StokVirmanActivity.evraktarihi, StokVirmanActivity.gelen_sth_doviz_cinsi, 0);
                }

                // When dynamic depot mode is on, the first side's address must be present and
                // known in the current depot. With activity type "C", and when ParametreOku
                // returns an empty string for NEGATIFIZINDEPO in this depot, an untracked stock
                // (sto_detay_takip 0) also may not take more than AdrestekiMiktar reports for that
                // address.
                if (GlobalVariables.dinamikDepoAktif) {
                    String AdresKodu = txtAdresKodu.getText().toString();
                    if (AdresKodu == "") {
                        Toast.makeText(getContext(), "Adres Seçilmelidir", Toast.LENGTH_LONG).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                        return;
                    } else {
                        if (!ws.AdresKoduVarmi(AdresKodu, StokVirmanActivity.islemYapilanDepoNo)) {
                            Toast.makeText(getContext(), "Adres Bulunamadı", Toast.LENGTH_LONG).show();
                            txtAdresKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                            return;
                        }
                    }
                    if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",StokVirmanActivity.islemYapilanDepoNo))
                            && StokVirmanActivity.girisCikisTipi.equals("C")) {
                        Double AdrestekiMiktar = 0.0;
                        AdrestekiMiktar = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                        // The comparison is strict: with 10 at the address, 10 passes and 10.5 is
                        // refused.
                        if (miktar2 > AdrestekiMiktar) {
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
                // The second side's address gets the same presence and existence checks, but no
                // address quantity check, because only the first side's row is saved as an exit.
                if (GlobalVariables.dinamikDepoAktif) {
                    String AdresKodu = txtAdresKodu22.getText().toString();
                    if (AdresKodu == "") {
                        Toast.makeText(getContext(), "Adres 2 Seçilmelidir", Toast.LENGTH_LONG).show();
                        txtAdresKodu22.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                        return;
                    } else {
                        if (!ws.AdresKoduVarmi(AdresKodu, StokVirmanActivity.islemYapilanDepoNo)) {
                            Toast.makeText(getContext(), "Adres 2 Bulunamadı", Toast.LENGTH_LONG).show();
                            txtAdresKodu22.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                            txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                            return;
                        }
                    }
                }

                // The depot-level negative-stock check applies only to the first side's stock, the
                // one booked as an exit. For example, with DepodakiMiktar 8 for the document date,
                // a quantity of 9 is refused.
                if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",StokVirmanActivity.islemYapilanDepoNo))
                        && StokVirmanActivity.girisCikisTipi.equals("C")) {
                    Double DepodakiMiktar = 0.0;
                    DepodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, StokVirmanActivity.evraktarihi);
                    if (miktar2 > DepodakiMiktar) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!1");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!1");
                        return;
                    }
                }
                // Parti/lot-tracked stocks are checked against the depot total first and then
                // against the quantity for their own parti and lot. The lot text is parsed as an
                // integer for DepodakiPartiliMiktar, so a non-numeric lot throws here.
                if ((sto_detay_takip == 1 || sto_detay_takip == 2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",StokVirmanActivity.islemYapilanDepoNo))) {
                    Double DepodakiMiktar = 0.0;
                    DepodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, StokVirmanActivity.evraktarihi);
                    if (miktar2 > DepodakiMiktar && StokVirmanActivity.girisCikisTipi.equals("C")) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!2");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!2");
                        return;
                    }
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu bos olamaz.", Toast.LENGTH_LONG).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                        return;
                    }
                    Integer LotNumarasi = 0;
                    if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", Toast.LENGTH_LONG).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                        return;
                    } else {
                        LotNumarasi = Integer.parseInt(txtLotNo.getText().toString());
                    }
                    Double DepodakiPartiliMiktar = 0.0;
                    DepodakiPartiliMiktar = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, StokVirmanActivity.evraktarihi, txtPartiKodu.getText().toString(), LotNumarasi);
                    if (miktar2 > DepodakiPartiliMiktar && StokVirmanActivity.girisCikisTipi.equals("C")) {
                        Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!3");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!3");
                        return;
                    }
                }
                // Stocks with tracking value 3 are compared with the depot total and with
                // DepodakiSeriliMiktar called with an empty string as its last argument. The same
                // strict greater-than rule applies.
                if (sto_detay_takip == 3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",StokVirmanActivity.islemYapilanDepoNo))
                        && StokVirmanActivity.girisCikisTipi.equals("C")) {
                    Double DepodakiMiktar = 0.0;
                    DepodakiMiktar = ws.DepodakiMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, StokVirmanActivity.evraktarihi);
                    if (miktar2 > DepodakiMiktar && StokVirmanActivity.girisCikisTipi.equals("C")) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!4");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!4");
                        return;
                    }
                    Double DepodakiSeriliMiktarSonuc = 0.0;
                    DepodakiSeriliMiktarSonuc = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, StokVirmanActivity.evraktarihi, "");
                    if (miktar2 > DepodakiSeriliMiktarSonuc && StokVirmanActivity.girisCikisTipi.equals("C")) {
                        Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", Toast.LENGTH_LONG).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!5");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!5");
                        return;
                    }
                }

                //Evrak kayıt
                StokHar StokHarEv;
                // Builds the exit row for the first side. Price, discounts, tax and amount are all
                // zero, the description texts are fixed, and the header values come from
                // StokVirmanActivity statics. Each setter only fills the StokHar object; nothing
                // is written until one of the save calls below.
                StokHarEv = new StokHar();
                StokHarEv.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                StokHarEv.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                StokHarEv.setSth_evrakno_seri(StokVirmanActivity.gelenEvrakSeri);
                StokHarEv.setSth_evrakno_sira(StokVirmanActivity.gelenEvrakSira);
                StokHarEv.setSth_tarih(StokVirmanActivity.evraktarihi);
                // The line number comes from StokHareketSatirNoVirman for this document's series,
                // sequence, type, cins and normal/return flag.
                StokHarEv.setSth_satirno(ws.StokHareketSatirNoVirman(StokVirmanActivity.gelenEvrakSeri, StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.gelen_sth_evraktip, StokVirmanActivity.gelen_sth_cins, StokVirmanActivity.gelen_sth_normal_iade));
                StokHarEv.setSth_belge_tarih(StokVirmanActivity.belgeTarihi);
                StokHarEv.setSth_belgeno(StokVirmanActivity.gelenBelgeNo);
                StokHarEv.setSth_plasiyer_kodu(StokVirmanActivity.gelenPlasiyerKodu);
                StokHarEv.setSth_cari_kodu("");
                StokHarEv.setSth_stok_kod(txtStokKodu.getText().toString());
                StokHarEv.setSth_b_fiyat(Double.parseDouble("0"));
                StokHarEv.setSth_miktar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")));
                StokHarEv.setSth_birim_pntr(1);
                // The amount is the quantity multiplied by zero, so it is always 0.0 whatever
                // quantity was entered.
                StokHarEv.setSth_tutar(Double.parseDouble(txtMiktar.getText().toString().replace(",", ".")) * Double.parseDouble("0"));
                StokHarEv.setSth_iskonto1(iskontoOrani1);
                StokHarEv.setSth_iskonto2(iskontoOrani2);
                StokHarEv.setSth_iskonto3(iskontoOrani3);
                StokHarEv.setSth_iskonto4(iskontoOrani4);
                StokHarEv.setSth_iskonto5(iskontoOrani5);
                StokHarEv.setSth_iskonto6(iskontoOrani6);
                StokHarEv.setSth_vergi_pntr(kdvDWH);
                StokHarEv.setSth_vergi(kdvOrani);
                StokHarEv.setSth_aciklama("Virman");
                StokHarEv.setSth_aciklama2("Android");
                // The entry and exit depots are both the current depot, so the transfer moves
                // quantity from one stock to another inside the same depot.
                StokHarEv.setSth_giris_depo_no(StokVirmanActivity.islemYapilanDepoNo);
                StokHarEv.setSth_cikis_depo_no(StokVirmanActivity.islemYapilanDepoNo);
                StokHarEv.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(StokVirmanActivity.gelen_sth_doviz_cinsi)));
                StokHarEv.setSth_stok_doviz_cinsi(StokVirmanActivity.gelen_sth_doviz_cinsi);
                StokHarEv.setSth_stok_sormerk(StokVirmanActivity.gelenSorumlulukMerkezi);

                StokHarEv.setSth_adres_no(StokVirmanActivity.gelenAdresNo);
                StokHarEv.setSip_Guid("00000000-0000-0000-0000-000000000000");
                StokHarEv.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                StokHarEv.setSth_parti_kodu(txtPartiKodu.getText().toString());
                StokHarEv.setSth_lot_no(Integer.parseInt(txtLotNo.getText().toString()));
                StokHarEv.setSth_disticaret_turu(StokVirmanActivity.gelen_sth_disticaret_turu);
                StokHarEv.setChHar_SeriNo("");
                // Two new random UUID strings are assigned to every row, so no two saved rows
                // share MbtTakipNoAna or MbtTakipNoDetay.
                StokHarEv.setMbtTakipNoAna(UUID.randomUUID().toString());
                StokHarEv.setMbtTakipNoDetay(UUID.randomUUID().toString());
                // The first side is always saved as an exit (sth_tip 1, type "C"), whatever
                // StokVirmanActivity.girisCikisTipi holds.
                StokHarEv.setSth_tip(1);//Çıkıs Hareketi
                StokHarEv.setSth_cins(StokVirmanActivity.gelen_sth_cins);//Virman
                StokHarEv.setSth_evraktip(StokVirmanActivity.gelen_sth_evraktip);
                StokHarEv.setGirisCikisTipi("C");
                StokHarEv.setSth_normal_iade(StokVirmanActivity.gelen_sth_normal_iade);
                StokHarEv.setSth_fileid(16);
                StokHarEv.setSth_nakliyedeposu(0);
                StokHarEv.setSth_nakliyedurumu(0);

                StokHarEv.setBedenKodu("");
                StokHarEv.setBedenNumarasi("0");
                StokHarEv.setBedenMiktar(0.0);
                StokHarEv.setEvrakTipi(StokVirmanActivity.evrakTipi);
                StokHarEv.setGirisCikisTipi("C");
                StokHarEv.setNormalIade(StokVirmanActivity.normalIade);
                StokHarEv.setProjeKodu(StokVirmanActivity.gelenProjeKodu);
                // The address and the target address are both the first side's own address.
                StokHarEv.setAdresKodu(txtAdresKodu.getText().toString());
                StokHarEv.setHedefAdresKodu(txtAdresKodu.getText().toString());
                StokHarEv.setSth_exim_kodu("");

                StokHarEv.setKoliNo(Integer.valueOf("0"));
                StokHarEv.setKoliAdi("");
                StokHarEv.setRampaKodu("0");

                StokHarEv.setOkutulanBarkod(txtBarkod.getText().toString());
                // For a unique label, the barcode text is also stored as an integer via
                // Integer.valueOf; for any other barcode, BarkodTek is 0.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString())) {
                    StokHarEv.setBarkodTek(Integer.valueOf(txtBarkod.getText().toString()));
                } else {
                    StokHarEv.setBarkodTek(0);
                }

                // This default remains only if neither save call assigns sonuc. Its first element
                // is "-1", which the failure branch below tests for.
                String sonuc[] ={"-1","-1","İŞLEM BAŞMADI"};
                // When webApiAktif is "0", the row goes through AndroidStokHarKaydet with the
                // context; any other value uses AndroidStokHarKaydetHizliAPIV3. Either way the
                // result array is read the same way: element 0 is "-1" on failure, and element 2
                // carries the detail text.
                if (GlobalVariables.webApiAktif.equals("0")) {
                    sonuc = ws.AndroidStokHarKaydet(getContext(), StokHarEv);
                } else {
                    sonuc = ws.AndroidStokHarKaydetHizliAPIV3(StokHarEv);
                }
                boolean sonucB = false;
                // A failed first save stops here and leaves every field as entered, so the user
                // can correct it and press add again. The second row is never attempted.
                if (sonuc[0].equals("-1")) {
                    Toast.makeText(getContext(), "Satır Kaydedilemedi - Detay: " + sonuc[2], Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi - Hata: " + sonuc[2] + "!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    txtIslemMesaji2.setText("!!!!!Logları kontrol edin!!!!");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                } else {
                    sonucB = true;
                    Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                    txtIslemMesaji.setText("İşlem Başarılıdır");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                    txtIslemMesaji2.setText("İşlem Başarılıdır");
                }
                // Only a successful first save leads to the entry row, so the document never
                // receives the second side's entry without the first side's exit.
                if (sonucB) {
                    StokHar StokHarEv22;
                    StokHarEv22 = new StokHar();
                    StokHarEv22.setKullaniciAdi(GlobalVariables.girisYapanKullaniciAdi);
                    StokHarEv22.setSifre(GlobalVariables.girisYapanKullaniciSifre);
                    StokHarEv22.setSth_evrakno_seri(StokVirmanActivity.gelenEvrakSeri);
                    StokHarEv22.setSth_evrakno_sira(StokVirmanActivity.gelenEvrakSira);
                    StokHarEv22.setSth_tarih(StokVirmanActivity.evraktarihi);
                    // The line number is requested again after the first row is saved, rather than
                    // reusing the first row's number.
                    StokHarEv22.setSth_satirno(ws.StokHareketSatirNoVirman(StokVirmanActivity.gelenEvrakSeri, StokVirmanActivity.gelenEvrakSira, StokVirmanActivity.gelen_sth_evraktip, StokVirmanActivity.gelen_sth_cins, StokVirmanActivity.gelen_sth_normal_iade));
                    StokHarEv22.setSth_belge_tarih(StokVirmanActivity.belgeTarihi);
                    StokHarEv22.setSth_belgeno(StokVirmanActivity.gelenBelgeNo);
                    StokHarEv22.setSth_plasiyer_kodu(StokVirmanActivity.gelenPlasiyerKodu);
                    StokHarEv22.setSth_cari_kodu("");
                    StokHarEv22.setSth_stok_kod(txtStokKodu22.getText().toString());
                    StokHarEv22.setSth_b_fiyat(Double.parseDouble("0"));
                    StokHarEv22.setSth_miktar(Double.parseDouble(txtMiktar22.getText().toString().replace(",", ".")));
                    StokHarEv22.setSth_birim_pntr(1);
                    StokHarEv22.setSth_tutar(Double.parseDouble(txtMiktar22.getText().toString().replace(",", ".")) * Double.parseDouble("0"));
                    StokHarEv22.setSth_iskonto1(iskontoOrani1);
                    StokHarEv22.setSth_iskonto2(iskontoOrani2);
                    StokHarEv22.setSth_iskonto3(iskontoOrani3);
                    StokHarEv22.setSth_iskonto4(iskontoOrani4);
                    StokHarEv22.setSth_iskonto5(iskontoOrani5);
                    StokHarEv22.setSth_iskonto6(iskontoOrani6);
                    StokHarEv22.setSth_vergi_pntr(kdvDWH);
                    StokHarEv22.setSth_vergi(kdvOrani);
                    StokHarEv22.setSth_aciklama("Virman 2");
                    StokHarEv22.setSth_aciklama2("Android 2");
                    StokHarEv22.setSth_giris_depo_no(StokVirmanActivity.islemYapilanDepoNo);
                    StokHarEv22.setSth_cikis_depo_no(StokVirmanActivity.islemYapilanDepoNo);
                    StokHarEv22.setSth_doviz_kodu(ws.DovizAdi(String.valueOf(StokVirmanActivity.gelen_sth_doviz_cinsi)));
                    StokHarEv22.setSth_stok_doviz_cinsi(StokVirmanActivity.gelen_sth_doviz_cinsi);
                    StokHarEv22.setSth_stok_sormerk(StokVirmanActivity.gelenSorumlulukMerkezi);

                    StokHarEv22.setSth_adres_no(StokVirmanActivity.gelenAdresNo);
                    StokHarEv22.setSip_Guid("00000000-0000-0000-0000-000000000000");
                    StokHarEv22.setSsip_Guid("00000000-0000-0000-0000-000000000000");
                    StokHarEv22.setSth_parti_kodu(txtPartiKodu22.getText().toString());
                    StokHarEv22.setSth_lot_no(Integer.parseInt(txtLotNo22.getText().toString()));
                    StokHarEv22.setSth_disticaret_turu(StokVirmanActivity.gelen_sth_disticaret_turu);
                    StokHarEv22.setChHar_SeriNo("");
                    StokHarEv22.setMbtTakipNoAna(UUID.randomUUID().toString());
                    StokHarEv22.setMbtTakipNoDetay(UUID.randomUUID().toString());
                    // The second side is always saved as an entry (sth_tip 0, type "G"), with its
                    // own stock, quantity, parti/lot, address and barcode. Its description texts
                    // end in " 2".
                    StokHarEv22.setSth_tip(0);//Giriş Hareketi
                    StokHarEv22.setSth_cins(StokVirmanActivity.gelen_sth_cins);//Virman
                    StokHarEv22.setSth_evraktip(StokVirmanActivity.gelen_sth_evraktip);
                    StokHarEv22.setGirisCikisTipi("G");
                    StokHarEv22.setSth_normal_iade(StokVirmanActivity.gelen_sth_normal_iade);
                    StokHarEv22.setSth_fileid(16);
                    StokHarEv22.setSth_nakliyedeposu(0);
                    StokHarEv22.setSth_nakliyedurumu(0);

                    StokHarEv22.setBedenKodu("");
                    StokHarEv22.setBedenNumarasi("0");
                    StokHarEv22.setBedenMiktar(0.0);
                    StokHarEv22.setEvrakTipi(StokVirmanActivity.evrakTipi);
                    StokHarEv22.setGirisCikisTipi("G");
                    StokHarEv22.setNormalIade(StokVirmanActivity.normalIade);
                    StokHarEv22.setProjeKodu(StokVirmanActivity.gelenProjeKodu);
                    StokHarEv22.setAdresKodu(txtAdresKodu22.getText().toString());
                    StokHarEv22.setHedefAdresKodu(txtAdresKodu22.getText().toString());
                    StokHarEv22.setSth_exim_kodu("");
                    StokHarEv22.setKoliNo(Integer.valueOf("0"));
                    StokHarEv22.setKoliAdi("");
                    StokHarEv22.setRampaKodu("0");

                    StokHarEv22.setOkutulanBarkod(txtBarkod22.getText().toString());
                    if (ws.Uniqueetiketmi(txtBarkod22.getText().toString())) {
                        StokHarEv22.setBarkodTek(Integer.valueOf(txtBarkod22.getText().toString()));
                    } else {
                        StokHarEv22.setBarkodTek(0);
                    }

                    // The same save path and result convention as for the first row are used.
                    String sonuc22[] ={"-1","-1","İŞLEM BAŞLAMADI"};
                    if (GlobalVariables.webApiAktif.equals("0")) {
                        sonuc22 = ws.AndroidStokHarKaydet(getContext(), StokHarEv22);
                    } else {
                        sonuc22 = ws.AndroidStokHarKaydetHizliAPIV3(StokHarEv22);
                    }
                    // If the entry row fails, the first row is deleted by passing sonuc[0] as its
                    // sth_Guid, so the first save's element 0 must be that row's GUID for this
                    // undo to work. Fields stay filled and focus goes to the second barcode.
                    if (sonuc22[0].equals("-1")) {
                        Toast.makeText(getContext(), "Satır 2 Kaydedilemedi", Toast.LENGTH_LONG).show();
                        //Üstteki stok hareket kaydını sil
                        ws.SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid='" + sonuc[0] + "'");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                        txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
                        txtBarkod22.setFocusable(true);
                        txtBarkod22.requestFocus();
                    } else {
                        // Both sides are reset only after both rows are saved, ready for the next
                        // transfer.
                        Toast.makeText(getContext(), "İşlem Başarılıdır 2", Toast.LENGTH_LONG).show();
                        EvrakIslemSatirlariTemizle();
                        EvrakIslemSatirlariTemizle22();
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji.setText("İşlem Başarılıdır 2");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                        txtIslemMesaji2.setText("İşlem Başarılıdır 2");
                    }
                }
            }

            // Resets the first side: lot "0", quantity "1" and unit placeholder "BIRIM KODU".
            // Focus goes to the barcode when a default address is used or dynamic depot mode is
            // off; otherwise it goes to an emptied address field. The last step sets the default
            // address again whenever that setting is on, even with dynamic depot mode off.
            private void EvrakIslemSatirlariTemizle() {
                txtBarkod.setText("");
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtBirimKodu.setText("BIRIM KODU");
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtDepodakiMiktar.setText("0");
                txtDepodakiPartiLotMiktar.setText("0");
                txtMiktar.setText("1");
                if (GlobalVariables.dinamikDepoAktif) {
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu.setText(String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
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
                if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                    txtAdresKodu.setText(String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
                }


            }

            // The same reset for the second side's fields. This is where the second side's address
            // first receives the default depot number.
            private void EvrakIslemSatirlariTemizle22() {
                txtBarkod22.setText("");
                txtStokKodu22.setText("");
                txtStokAdi22.setText("");
                txtBirimKodu22.setText("BIRIM KODU");
                txtPartiKodu22.setText("");
                txtLotNo22.setText("0");
                txtDepodakiMiktar22.setText("0");
                txtDepodakiPartiLotMiktar22.setText("0");
                txtMiktar22.setText("1");
                if (GlobalVariables.dinamikDepoAktif) {
                    if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                        txtAdresKodu22.setText(String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
                        txtBarkod22.setFocusable(true);
                        txtBarkod22.requestFocus();
                    } else {
                        txtAdresKodu22.setText("");
                        txtAdresKodu22.setFocusable(true);
                        txtAdresKodu22.requestFocus();
                    }
                } else {
                    txtBarkod22.setText("");
                    txtBarkod22.setFocusable(true);
                    txtBarkod22.requestFocus();
                }
                if (GlobalVariables.varsayilanAdresDepoNoOlsun) {
                    txtAdresKodu22.setText(String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
                }


            }


        });
    }


    /**
     * Handles two kinds of result: picks from CustomDialogActivity, routed by request code with
     * data required to be non-null, and camera scans parsed by IntentIntegrator. Each lookup
     * result fills the matching field, runs a stock lookup where needed and moves focus on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picked barcode is looked up just like a typed one. Focus moves to the quantity right
        // away, and the lookup may move it again when it fills a unique-label quantity.
        if (requestCode == Barkod_request && data != null) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener handlerSQLDenStokGetirB = () -> {
                SQLDenStokGetir("BARKOD");
            };
            GeneralAsyncTaskVoid theTaskSQLDenStokGetirB = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSQLDenStokGetirB);
            theTaskSQLDenStokGetirB.execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Barkod_request22 && data != null) {
            txtBarkod22.setText(data.getStringExtra("secilenkod1"));
            SQLDenStokGetir22("BARKOD");
            txtMiktar22.requestFocus();
        } else if (requestCode == Stok_request && data != null) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener handlerSQLDenStokGetirS = () -> {
                SQLDenStokGetir("STOKKODU");
            };
            GeneralAsyncTaskVoid theTaskSQLDenStokGetirS = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSQLDenStokGetirS);
            theTaskSQLDenStokGetirS.execute();
            txtPartiKodu.requestFocus();
        } else if (requestCode == Stok_request22 && data != null) {
            txtStokKodu22.setText(data.getStringExtra("secilenkod1"));
            SQLDenStokGetir22("STOKKODU");
            txtPartiKodu22.requestFocus();
        } else if (requestCode == PartiLot_request && data != null) {
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        } else if (requestCode == PartiLot_request22 && data != null) {
            txtPartiKodu22.setText(data.getStringExtra("secilenkod1"));
            txtLotNo22.setText(data.getStringExtra("secilenkod2"));
            txtMiktar22.requestFocus();
        } else if (requestCode == Adres_request && data != null) {
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        } else if (requestCode == Adres_request22 && data != null) {
            txtAdresKodu22.setText(data.getStringExtra("secilenkod1"));
            txtMiktar22.requestFocus();
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including lookup picks. IntentIntegrator.parseActivityResult
        // returns null unless the request code is the scanner's own, so picks never reach the scan
        // branches below.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A scan fills the first side only when kameraIkinciAlan is false and txtBarkod is empty.
        // A field that already holds a barcode leaves the scan result unused until it is cleared.
        if (!kameraIkinciAlan && txtBarkod.getText().toString().equals("") && intentResult != null) {
            // No contents means nothing was read, for example when the scan was cancelled. Both
            // messages turn red and the barcode stays empty.
            if (intentResult.getContents() == null) {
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
                // The scanned text is written to the field before the lookup starts, because
                // SQLDenStokGetir reads the barcode from txtBarkod rather than taking it as an
                // argument.
                txtBarkod.setText(intentResult.getContents());
                txtBarkod.performClick();
                TaskListener handlerSQLDenStokGetirI = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                GeneralAsyncTaskVoid theTaskSQLDenStokGetirI = new GeneralAsyncTaskVoid(getContext(), getActivity(), handlerSQLDenStokGetirI);
                theTaskSQLDenStokGetirI.execute();
            }
        }

        // Scan result for the second side, used only when kameraIkinciAlan is true and txtBarkod22
        // is empty. Its lookup runs directly through SQLDenStokGetir22.
        if (kameraIkinciAlan && txtBarkod22.getText().toString().equals("") && intentResult != null) {
            if (intentResult.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod22.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                txtBarkod22.setText(intentResult.getContents());
                txtBarkod22.performClick();
                SQLDenStokGetir22("BARKOD");
            }
        }
    }


    /**
     * Inserts one MBTETIKETLER row describing a label for the first side's item and reports the
     * outcome in the toast and both message views. It returns the Insert result. It stops early
     * with false when no printer is selected, which also happens when YazicilarEvrakIslem failed
     * and the spinner has no items.
     */
    private boolean SqlDenEtiketEkle() {
        if (this.cmbYazicilarEvrakIslem.getSelectedItem() == null) {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
            return false;
        }
        // The label series joins the configured prefix and the terminal number as text; for
        // example, prefix "ET" and terminal "3" give "ET3". SonEtiketSira's value for that series
        // is stored as the sequence unchanged.
        String evrakSeri = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        Integer sira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);

        // One timestamp is taken and used for the date, creation and update fields, so all three
        // are identical for the row.
        Date yaziciKuyruguSimdikiZaman = Calendar.getInstance().getTime();
        MBTETIKETLER mbtletiketlerTablosu = new MBTETIKETLER();
        mbtletiketlerTablosu.setEVRAKSERI(evrakSeri);
        mbtletiketlerTablosu.setEVRAKSIRA(sira);
        // The terminal number and the lot text are parsed as integers here, so both must be
        // numeric for the insert to be reached.
        mbtletiketlerTablosu.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtletiketlerTablosu.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        mbtletiketlerTablosu.setTARIH(yaziciKuyruguSimdikiZaman);
        mbtletiketlerTablosu.setKAYITZAMANI(yaziciKuyruguSimdikiZaman);
        mbtletiketlerTablosu.setGUNCELLEMEZAMANI(yaziciKuyruguSimdikiZaman);
        mbtletiketlerTablosu.setDEPONO(StokVirmanActivity.islemYapilanDepoNo);
        mbtletiketlerTablosu.setSTOKKODU(this.txtStokKodu.getText().toString());
        mbtletiketlerTablosu.setPARTIKODU(this.txtPartiKodu.getText().toString());
        mbtletiketlerTablosu.setLOTNO(Integer.parseInt(String.valueOf(this.txtLotNo.getText())));
        mbtletiketlerTablosu.setSERINUMARASI("");
        mbtletiketlerTablosu.setYAZICIADI(this.cmbYazicilarEvrakIslem.getSelectedItem().toString());
        mbtletiketlerTablosu.setSABLONADI(this.cmbSablonlarEvrakIslem.getSelectedItem().toString());
        // MIKTAR is fixed at 1. The label count and the inner-pack quantity are both the entered
        // quantity rounded up; for example, "2,5" becomes 2.5 and then 3.
        mbtletiketlerTablosu.setMIKTAR(1);
        mbtletiketlerTablosu.setETIKETMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(this.txtMiktar.getText()).replace(",", "."))));
        mbtletiketlerTablosu.setBIRIMKODU((String) this.txtBirimKodu.getText());
        mbtletiketlerTablosu.setOKUTULANBARKOD(this.txtBarkod.getText().toString());
        mbtletiketlerTablosu.setACIKLAMA1("");
        mbtletiketlerTablosu.setACIKLAMA2("");
        mbtletiketlerTablosu.setACIKLAMA3("ANDROID");
        mbtletiketlerTablosu.setAKTIF(1);
        mbtletiketlerTablosu.setULKEADI("");
        mbtletiketlerTablosu.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(this.txtMiktar.getText()).replace(",", "."))));
        mbtletiketlerTablosu.setSKT("1900-01-01 00:00:00");
        mbtletiketlerTablosu.setBARKODTEK(this.txtBarkod.getText().toString());
        mbtletiketlerTablosu.setIRSALIYESERI("NULL");
        mbtletiketlerTablosu.setIRSALIYESIRA(0);
        // Insert receives the object it is called on. Its boolean decides which message is shown
        // and is also returned.
        boolean kayit = mbtletiketlerTablosu.Insert(mbtletiketlerTablosu);
        if (kayit) {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        } else {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return kayit;

    }

    /**
     * Fills the printer spinner with YAZICI names from MBTYAZICITANIMLARI for the current depot,
     * where TIPI contains ETIKET, ordered by SIRANO. Any exception is only logged, and the spinner
     * then keeps whatever adapter it had before.
     */
    private void YazicilarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            String depoNo = String.valueOf(StokVirmanActivity.islemYapilanDepoNo);

            Statement st = connection.createStatement();
            st.setQueryTimeout(30);
            ResultSet rs = st.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + depoNo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> yazicilarListesi = new ArrayList<String>();
            // Every row adds its YAZICI value. GROUP BY YAZICI,SIRANO keeps repeated
            // printer/number pairs from appearing twice.
            while (rs.next()) {
                String yazicilar = rs.getString("YAZICI");
                yazicilarListesi.add(yazicilar);
            }
            rs.close();
            st.close();


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, yazicilarListesi);
            cmbYazicilarEvrakIslem.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            // Runs on success and on error, so the helper's connection is closed before
            // SablonlarEvrakIslem or any later lookup opens one again.
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Fills the template spinner with STOK-type template file names from MBTEVRAKSABLONLAR,
     * ordered by DOSYAADI. Errors are only logged.
     */
    private void SablonlarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);
            ResultSet rs = st.executeQuery("select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> sablonlarListesi = new ArrayList<String>();

            while (rs.next()) {
                // The ".repx" part is removed from the stored name for display and for SABLONADI;
                // for example, "Etiket1.repx" is shown as "Etiket1".
                String sablonlar = rs.getString("DOSYAADI").replace(".repx", "");
                sablonlarListesi.add(sablonlar);
            }
            rs.close();
            st.close();


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sablonlarListesi);
            cmbSablonlarEvrakIslem.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    private void DepolarEvrakIslem() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            String depoIzinleri = "";
            Statement st = connection.createStatement();
            st.setQueryTimeout(30);

            depoIzinleri = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());
            String sqlDepoIzinleri = "";
            if (!depoIzinleri.equals("")) {
                sqlDepoIzinleri = " and dep_no IN (" + depoIzinleri.replace("*", "'").replace(".", ",") + ")";
            }
            ResultSet rs = st.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 " + sqlDepoIzinleri + " order by dep_no ASC");

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> depolarListesi = new ArrayList<String>();

            while (rs.next()) {
                String depolar = rs.getString("dep_no") + ";" + rs.getString("dep_adi");
                depolarListesi.add(depolar);
            }
            rs.close();
            st.close();


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, depolarListesi);
            cmbDepolarEvrakIslem.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Resolves the first side's stock from txtBarkod (mode "BARKOD") or txtStokKodu (mode
     * "STOKKODU") with one query. It then fills code, name, unit, depot and parti/lot quantities,
     * sets sto_detay_takip and enables or disables the parti/lot fields. The callers here ignore
     * its Boolean result, and exceptions are logged with the fields left as far as they got.
     */
    private Boolean SQLDenStokGetir(String alan) {
        Boolean sonuc = false;
        Connection connection = null;
        try {
            // An empty search field in the chosen mode gets the error background and stops the
            // lookup before a connection is opened. Both checks always run, so in barcode mode the
            // stock-code field's background is also set back to normal.
            if (alan.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            if (alan.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }


            connection = SQLConnectionHelper.getConnection();
            //Terazi barkodunu ayıklar
            boolean TeraziBarkodu = false;
            // When scale barcodes are enabled, a 13-character barcode whose first two characters
            // are "20" to "29" is split. The first seven characters replace the barcode text, and
            // characters 8 to 12 give the weight in grams.
            if (alan.equals("BARKOD") && !txtBarkod.getText().toString().equals("") && GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                String okutulanBarkod = txtBarkod.getText().toString();
                // The length guard keeps a one-character barcode from making substring(0, 2)
                // throw.
                String okutulanBarkodIlk2 = okutulanBarkod.length() >= 2 ? okutulanBarkod.substring(0, 2) : okutulanBarkod;
                if ((okutulanBarkodIlk2.equals("20") || okutulanBarkodIlk2.equals("21") || okutulanBarkodIlk2.equals("22")
                        || okutulanBarkodIlk2.equals("23") || okutulanBarkodIlk2.equals("24") || okutulanBarkodIlk2.equals("25")
                        || okutulanBarkodIlk2.equals("26") || okutulanBarkodIlk2.equals("27") || okutulanBarkodIlk2.equals("28")
                        || okutulanBarkodIlk2.equals("29")) && okutulanBarkod.length() == 13) {
                    TeraziBarkodu = true;
                } else {
                    TeraziBarkodu = false;
                }
                if (TeraziBarkodu) {
                    String stokKodu = okutulanBarkod.substring(0, 7);
                    String stkKodu = stokKodu;
                    // Worked example: "2012345012508" keeps "2012345" as the barcode and reads
                    // "01250" as the weight, giving 1.25 and the quantity text "1.250".
                    // String.format uses the default locale, so it may write "1,250" instead;
                    // SatirEkle replaces the comma before parsing.
                    String miktari = okutulanBarkod.substring(7, 12);
                    // Miktarı kilograma çevir ve formatla
                    double agirlikKg = Double.parseDouble(miktari) / 1000.0;
                    // Formatlanmış miktarı göster
                    txtMiktar.setText(String.format("%.3f", agirlikKg));
                    txtBarkod.setText(stkKodu);
                    // The mode stays "BARKOD", so the shortened code is then searched in
                    // BARKOD_TANIMLARI like any scanned barcode.
                    alan = "BARKOD";
                }
            }
            String depoKodu = String.valueOf(StokVirmanActivity.islemYapilanDepoNo);
            String sql = "";
            // In barcode mode, STOKLAR is joined to BARKOD_TANIMLARI and the query adds, for the
            // current depot, the depot quantity, a sales price, the parti/lot quantity for the
            // barcode's own parti and lot, and the tax percentage. Only the searched value is
            // bound as a parameter; the depot number is placed in the text as a number.
            sql = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoKodu + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoKodu + ",1)" +
                    " As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoKodu + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari" +
                    ",dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String aranan = txtBarkod.getText().toString();
            if (alan.equals("STOKKODU")) {
                // Stock-code mode reads STOKLAR alone but returns bar_partikodu as '', bar_lotno
                // as 0 and a parti/lot quantity of 0. That way the result-reading code below finds
                // the same column names in both modes.
                sql = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoKodu + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoKodu + ",1) As Fiyati" +
                        ",0 As DepodakiPartiLotMiktari" +
                        ",dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aranan = txtStokKodu.getText().toString();
            }

            // Aranan barkod / stok kodu sorguya parametre olarak verilir
            PreparedStatement st = connection.prepareStatement(sql);
            st.setQueryTimeout(30);
            // The single placeholder receives the barcode in barcode mode or the stock code in
            // stock-code mode. In barcode mode this is the shortened code when a scale barcode was
            // split.
            st.setString(1, aranan);
            ResultSet rs = st.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            // Parti and lot are disabled first and re-enabled below only for detail-tracking
            // values 1 or 2, so a lookup that fails or throws leaves them disabled.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            // Only the first matching row is used. A barcode matching several BARKOD_TANIMLARI
            // rows takes whichever the database returns first.
            if (rs.next()) {
                txtIslemMesaji.setText(alan + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(alan + " : Stok bulundu devam edebilirsiniz.");
                // Stored for SatirEkle's restriction and negative-stock checks. The typed code is
                // also replaced by the stock's real code, which matters when the search was by
                // barcode.
                sto_detay_takip = rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                // For a tracked stock, the barcode's parti and lot are copied in; in stock-code
                // mode these are '' and 0.
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));
                    if (rs.getInt("sto_detay_takip") == 1 || rs.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    // A barcode that carries its own parti locks both fields again, so the saved
                    // line uses the barcode's parti and lot.
                    if (!rs.getString("bar_partikodu").equals("") && alan.equals("BARKOD")) {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                    // With activity type "G", a non-empty OTOMATIKPARTILOTPARAMETRESI and no parti
                    // yet, the parti becomes the document date text and the lot "0". SatirEkle
                    // later turns that lot into 1.
                    if (StokVirmanActivity.girisCikisTipi.equals("G") && !GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("")
                            && txtPartiKodu.getText().toString().equals("")) {
                        txtPartiKodu.setText(StokVirmanActivity.evraktarihi);
                        txtLotNo.setText("0");
                    }
                } else {
                    // Untracked stocks always get an empty parti and lot "0", which SatirEkle
                    // parses as the row's lot number.
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Quantities are shown as value, dash, unit; for example, "40" and "KG" give
                // "40-KG". The parti/lot quantity follows the same format.
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));

                // For a unique-label barcode, the quantity field is filled with the amount
                // recorded for that label: at the current address in dynamic depot mode, otherwise
                // its original amount in this depot. Zero or negative results leave the quantity
                // as it was.
                if ((ws.Uniqueetiketmi(txtBarkod.getText().toString())) && (alan.equals("BARKOD"))) {
                    Double Orjinalmiktar = 0.0;
                    if (GlobalVariables.dinamikDepoAktif) {
                        Orjinalmiktar = ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString());
                    } else {
                        Orjinalmiktar = ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(), StokVirmanActivity.islemYapilanDepoNo);
                    }
                    if (Orjinalmiktar > 0) {
                        txtMiktar.setText(String.valueOf(Orjinalmiktar));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }
            } else {
                // When no row matches, the first side is cleared and sto_detay_takip is reset to
                // 0, so SatirEkle's tracking-based checks treat the stock as untracked.
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip = 0;
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtStokAdi.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
            }
            rs.close();
            st.close();


        } catch (Exception e) {
            Log.e("SQLDenStokGetir", "Error: " + e.getMessage());
        } finally {
            // The helper connection is closed on every path after it was opened, including when
            // the query throws.
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * The same lookup for the second side. It reads and fills the fields ending in 22 and sets
     * sto_detay_takip22. It also uses the first side's depot. In the scale-barcode split, it takes
     * the first two characters without a length guard; a barcode shorter than two characters
     * throws there and is only logged.
     */
    private Boolean SQLDenStokGetir22(String alan) {
        Boolean sonuc = false;
        Connection connection = null;
        try {
            if (alan.equals("BARKOD") && txtBarkod22.getText().toString().equals("")) {
                txtBarkod22.setFocusable(true);
                txtBarkod22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtBarkod22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }
            if (alan.equals("STOKKODU") && txtStokKodu22.getText().toString().equals("")) {
                txtStokKodu22.setFocusable(true);
                txtStokKodu22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_error_bg));
                return false;
            } else {
                txtStokKodu22.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.input_normal_bg));
            }


            connection = SQLConnectionHelper.getConnection();
            //Terazi barkodunu ayıklar
            boolean TeraziBarkodu = false;
            if (alan.equals("BARKOD") && !txtBarkod22.getText().toString().equals("") && GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                String okutulanBarkod = txtBarkod22.getText().toString();
                String okutulanBarkodIlk2 = okutulanBarkod.substring(0, 2);
                if ((okutulanBarkodIlk2.equals("20") || okutulanBarkodIlk2.equals("21") || okutulanBarkodIlk2.equals("22")
                        || okutulanBarkodIlk2.equals("23") || okutulanBarkodIlk2.equals("24") || okutulanBarkodIlk2.equals("25")
                        || okutulanBarkodIlk2.equals("26") || okutulanBarkodIlk2.equals("27") || okutulanBarkodIlk2.equals("28")
                        || okutulanBarkodIlk2.equals("29")) && okutulanBarkod.length() == 13) {
                    TeraziBarkodu = true;
                } else {
                    TeraziBarkodu = false;
                }
                if (TeraziBarkodu) {
                    String stokKodu = okutulanBarkod.substring(0, 7);
                    String stkKodu = stokKodu;
                    String miktari = okutulanBarkod.substring(7, 12);
                    // Miktarı kilograma çevir ve formatla
                    double agirlikKg = Double.parseDouble(miktari) / 1000.0;
                    // Formatlanmış miktarı göster
                    txtMiktar22.setText(String.format("%.3f", agirlikKg));
                    txtBarkod22.setText(stkKodu);
                    alan = "BARKOD";
                }
            }
            String depoKodu = String.valueOf(StokVirmanActivity.islemYapilanDepoNo);
            String sql = "";
            sql = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoKodu + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoKodu + ",1)" +
                    " As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu," + depoKodu + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari" +
                    ",dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String aranan = txtBarkod22.getText().toString();
            if (alan.equals("STOKKODU")) {
                sql = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + depoKodu + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + depoKodu + ",1) As Fiyati" +
                        ",0 As DepodakiPartiLotMiktari" +
                        ",dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aranan = txtStokKodu22.getText().toString();
            }

            // Aranan barkod / stok kodu sorguya parametre olarak verilir
            PreparedStatement st = connection.prepareStatement(sql);
            st.setQueryTimeout(30);
            st.setString(1, aranan);
            ResultSet rs = st.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            txtPartiKodu22.setEnabled(false);
            txtLotNo22.setEnabled(false);
            // As on the first side, the first matching row fills code, name, unit, quantities and
            // the parti/lot state, and a unique label can prefill txtMiktar22 from the second
            // side's address.
            if (rs.next()) {
                txtIslemMesaji.setText(alan + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(alan + " : Stok bulundu devam edebilirsiniz.");
                sto_detay_takip22 = rs.getInt("sto_detay_takip");
                txtStokKodu22.setText(rs.getString("sto_kod"));
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu22.setText(rs.getString("bar_partikodu"));
                    txtLotNo22.setText(rs.getString("bar_lotno"));
                    if (rs.getInt("sto_detay_takip") == 1 || rs.getInt("sto_detay_takip") == 2) {
                        txtPartiKodu22.setEnabled(true);
                        txtLotNo22.setEnabled(true);
                    }
                    if (!rs.getString("bar_partikodu").equals("") && alan.equals("BARKOD")) {
                        txtPartiKodu22.setEnabled(false);
                        txtLotNo22.setEnabled(false);
                    }
                    if (StokVirmanActivity.girisCikisTipi.equals("G") && !GlobalVariables.OTOMATIKPARTILOTPARAMETRESI.equals("")
                            && txtPartiKodu22.getText().toString().equals("")) {
                        txtPartiKodu22.setText(StokVirmanActivity.evraktarihi);
                        txtLotNo22.setText("0");
                    }
                } else {
                    txtPartiKodu22.setEnabled(false);
                    txtLotNo22.setEnabled(false);
                    txtPartiKodu22.setText("");
                    txtLotNo22.setText("0");
                }
                txtStokAdi22.setText(rs.getString("sto_isim"));
                txtBirimKodu22.setText(rs.getString("sto_birim1_ad"));
                txtDepodakiMiktar22.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar22.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));

                if ((ws.Uniqueetiketmi(txtBarkod22.getText().toString())) && (alan.equals("BARKOD"))) {
                    Double Orjinalmiktar22 = 0.0;
                    if (GlobalVariables.dinamikDepoAktif) {
                        Orjinalmiktar22 = ws.UniqueEtiketAdrestekiMiktar(txtBarkod22.getText().toString(), StokVirmanActivity.islemYapilanDepoNo, txtAdresKodu22.getText().toString());
                    } else {
                        Orjinalmiktar22 = ws.UniqueEtiketOrjinalMiktar(txtBarkod22.getText().toString(), StokVirmanActivity.islemYapilanDepoNo);
                    }
                    if (Orjinalmiktar22 > 0) {
                        txtMiktar22.setText(String.valueOf(Orjinalmiktar22));
                        txtMiktar22.setFocusable(true);
                        txtMiktar22.setSelectAllOnFocus(true);
                        txtMiktar22.requestFocus();
                    }
                }
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip22 = 0;
                txtStokKodu22.setText("");
                txtStokAdi22.setText("");
                txtPartiKodu22.setEnabled(false);
                txtLotNo22.setEnabled(false);
                txtPartiKodu22.setText("");
                txtLotNo22.setText("0");
                txtStokAdi22.setText("");
                txtBirimKodu22.setText("");
                txtDepodakiMiktar22.setText("");
                txtDepodakiPartiLotMiktar22.setText("");
            }
            rs.close();
            st.close();


        } catch (Exception e) {
            Log.e("SQLDenStokGetir22", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    private void BarkodGetir() {
        BarkodtanStokGetir barkodtanStokGetir = new BarkodtanStokGetir();
        barkodtanStokGetir.execute();
    }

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
            Boolean result = false;
            WSOtomasyon wService = new WSOtomasyon();
            Stoklar stoklar = wService.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(StokVirmanActivity.islemYapilanDepoNo));
            if (stoklar.getStokKodu() != null) {
                result = true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }
            return result;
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

    class Ekle extends AsyncTask<Void, Integer, Boolean> {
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
        protected Boolean doInBackground(Void... voids) {
            try {
                Connection baglanti = SQLConnectionHelper.getConnection();
                SQLConnectionHelper sqlConnectionHelper = SQLConnectionHelper.getInstance();
                if (!sqlConnectionHelper.testConnection()) {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                    return null;
                }
                baglanti = SQLConnectionHelper.getConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
            publishProgress(1);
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


}
