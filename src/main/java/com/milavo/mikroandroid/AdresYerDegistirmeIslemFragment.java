/*
 * Moves stock between two storage addresses of one depot. The user enters a source address, a
 * target address, a barcode or stock code, party/lot and a quantity, and the add button writes a
 * pair of address-placement rows: one out of the source and one into the target. Barcode and
 * stock-code entry, picker results and camera scans all lead into SQLDenStokGetir. It fills the
 * stock fields and caches the stock's detail-tracking kind in sto_detay_takip, which SatirEkle
 * later reads for its restriction and negative-stock checks. Document series, number, date and
 * depot come from static fields of AdresYerDegistirmeActivity. A separate label button inserts one
 * MBTETIKETLER record using the template and printer spinners filled from SQL when the view is
 * created.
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
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class AdresYerDegistirmeIslemFragment extends Fragment {
    /**
     * Request codes passed to startActivityForResult by the five picker icons. onActivityResult
     * compares against them to decide which field receives secilenkod1, and for PartiLot_request
     * also secilenkod2.
     */
    static final int Barkod_request = 1;
    static final int Stok_request = 2;
    static final int PartiLot_request = 3;
    static final int Adres_request = 4;
    static final int HedefAdres_request = 5;

    EditText txtBarkod, txtStokKodu, txtAdresKodu, txtHedefAdresKodu, txtPartiKodu, txtLotNo, txtAciklama, txtMiktar;
    TextView txtIslemMesaji,txtIslemMesaji2, txtStokAdi, txtStokKisaAdi, txtStokYabanciAdi,txtBirimKodu,txtDepodakiMiktar,txtDepodakiPartiLotMiktar;
    Spinner cmbSablonlarEvrakIslem,cmbYazicilarEvrakIslem,cmbDepolarEvrakIslem;
    Button btnEtiketYazdir,btnBarkodOkuyucuAc,btnEvrakIslemEkle;
    ImageView imgAdresBul,imgBarkodBul,imgHedefAdresBul,imgStokBul,imgLotNoBul,imgStokNerede,imgPartiKoduBul;

    /**
     * Detail-tracking kind of the stock last found by SQLDenStokGetir, read from the
     * sto_detay_takip column and reset to 0 when no stock matches. SatirEkle uses 1 or 2 for the
     * party/lot checks, 3 for the serial-quantity check and 0 for the plain depot and address
     * checks. The value is only as fresh as the most recent lookup.
     */
    Integer sto_detay_takip = 0;
    /**
     * Shared helper whose address, stock, party, label, quantity and parameter queries back the
     * validations in this fragment.
     */
    MikroIslemleri ws = new MikroIslemleri();
    AdresYerlesimTablosu adresYerlesimTablosu = new AdresYerlesimTablosu() ;
    /**
     * Random UUID set in onViewCreated and passed as the common tracking id to both the source and
     * target rows of every line added while this view exists.
     */
    String MbtTakipNoAna="";
    Dialog dialogBarkod, dialogStokKodu,dialogPartiKodu,dialogAdresKodu;
    ArrayList<String> arrayListBarkod;
    /**
     * Rows for the stock-name search dialog, filled by MikroRehberGenel; each picked entry is
     * split on ';' into code, name and unit.
     */
    ArrayList<String> arrayListStokKodu;
    ArrayList<String> arrayListPartiKodu;
    ArrayList<String> arrayListAdresKodu;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh id is drawn on each view creation, so lines added before and after the view is
        // rebuilt do not share MbtTakipNoAna.
        MbtTakipNoAna = UUID.randomUUID().toString();
        // Every lookup below needs the hierarchy inflated in onCreateView, which is why binding
        // happens here and not in onCreate.
        this.txtIslemMesaji = (TextView) view.findViewById(R.id.txtEvrakIslemStokMesajAdresYerDegistirme);
        this.txtIslemMesaji2 = (TextView) view.findViewById(R.id.txtEvrakIslemStokMesajAdresYerDegistirme);
        this.txtBarkod = (EditText) view.findViewById(R.id.txtEvrakIslemBarkodAdresYerDegistirme);
        this.txtStokKodu=(EditText) view.findViewById(R.id.txtEvrakIslemStokKoduAdresYerDegistirme);
        this.txtAdresKodu=(EditText) view.findViewById(R.id.txtEvrakIslemAdresKoduAdresYerDegistirme);
        this.txtHedefAdresKodu=(EditText) view.findViewById(R.id.txtEvrakIslemHedefAdresKoduAdresYerDegistirme);
        this.txtPartiKodu=(EditText) view.findViewById(R.id.txtEvrakIslemPartiKoduAdresYerDegistirme);
        this.txtLotNo=(EditText) view.findViewById(R.id.txtEvrakIslemLotNoAdresYerDegistirme);
        this.txtStokAdi=(TextView)  view.findViewById(R.id.txtEvrakIslemStokAdiAdresYerDegistirme);
        this.txtStokKisaAdi =(TextView) view.findViewById(R.id.txtEvrakIslemStokKisaIsmiAdresYerDegistirme);
        this.txtStokYabanciAdi =(TextView) view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiAdresYerDegistirme);
        this.txtAciklama=(EditText) view.findViewById(R.id.txtEvrakIslemAciklamaAdresYerDegistirme);
        this.txtBirimKodu=(TextView) view.findViewById(R.id.txtEvrakIslemBirimKoduAdresYerDegistirme);
        this.txtDepodakiMiktar=(TextView) view.findViewById(R.id.txtEvrakIslemDepodakiMiktarAdresYerDegistirme);
        this.txtDepodakiPartiLotMiktar=(TextView) view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariAdresYerDegistirme);
        this.cmbSablonlarEvrakIslem=(Spinner) view.findViewById(R.id.cmbEvrakIslemSablonlarAdresYerDegistirme);
        this.cmbYazicilarEvrakIslem=(Spinner) view.findViewById(R.id.cmbEvrakIslemYazicilarAdresYerDegistirme);
        this.txtMiktar=(EditText) view.findViewById(R.id.txtEvrakIslemMiktarAdresYerDegistirme);
        this.btnEtiketYazdir =(Button) view.findViewById(R.id.btnEvrakIslemStokEtiketYazdirAdresYerDegistirme);
        this.btnBarkodOkuyucuAc=(Button) view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuAdresYerDegistirme);
        this.btnEvrakIslemEkle=(Button) view.findViewById(R.id.btnEvrakIslemEkleAdresYerDegistirme);
        this.imgAdresBul=(ImageView) view.findViewById(R.id.imgAdresBulAdresYerDegistirme);
        this.imgHedefAdresBul=(ImageView) view.findViewById(R.id.imgHedefAdresBulAdresYerDegistirme);
        this.imgBarkodBul=(ImageView) view.findViewById(R.id.imgBarkodBulAdresYerDegistirme);
        this.imgStokBul=(ImageView) view.findViewById(R.id.imgStokBulAdresYerDegistirme);
        this.imgPartiKoduBul=(ImageView) view.findViewById(R.id.imgPartiKoduBulAdresYerDegistirme);
        this.imgLotNoBul=(ImageView) view.findViewById(R.id.imgLotNoBulAdresYerDegistirme);
        this.imgStokNerede=(ImageView) view.findViewById(R.id.imgNeredeAdresYerDegistirmeYeni);
        // Both spinners are filled synchronously from SQL here. SqlDenEtiketEkle later reads their
        // selected items, so label printing needs at least one STOK template and one label printer
        // for this depot.
        SablonlarEvrakIslem();
        YazicilarEvrakIslem();

        // With the default-address flag on, the source address starts as the depot number; for
        // example, depot 3 puts "3" in the field. EvrakIslemSatirlariTemizle restores the same
        // default after each saved line.
        if(GlobalVariables.varsayilanAdresDepoNoOlsun)txtAdresKodu.setText(String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo));
        // Header data for the document named by the activity's static series and number is loaded
        // once and kept in adresYerlesimTablosu.
        adresYerlesimTablosu = ws.EvrakUstBilgilerAdresYerlesim(AdresYerDegistirmeActivity.gelenEvrakSeri, AdresYerDegistirmeActivity.gelenEvrakSira);
        txtAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter is handled, so the matching key-up does not run a
                // second address check.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER)) {
                    // The source address must exist in the current depot. Focus moves to the
                    // target address whether or not it does. Only success consumes the key and
                    // resets the field background; on failure the red message stays and false lets
                    // the event continue.
                    if (ws.AdresKoduVarmi(txtAdresKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo))
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji2.setText("Adres Bulundu. Devam edebilirsiniz.");
                        txtAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
                        txtHedefAdresKodu.setFocusable(true);
                        txtHedefAdresKodu.requestFocus();
                        txtHedefAdresKodu.selectAll();
                        return true;
                    }
                    else
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtHedefAdresKodu.setFocusable(true);
                        txtHedefAdresKodu.requestFocus();
                        txtHedefAdresKodu.selectAll();
                    }
                }
                return false;
            }
        });


        imgStokNerede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stock-location screen reads its inputs from static fields, so these are set
                // right before it starts. Stock, source address, party and lot are passed exactly
                // as typed, even when empty.
                DinamikDepoActivity.gelenDepoNo = String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo);
                DinamikDepoActivity.gelenStokKodu = txtStokKodu.getText().toString();
                DinamikDepoActivity.gelenAdresKodu = txtAdresKodu.getText().toString();
                DinamikDepoActivity.gelenPartiKodu = txtPartiKodu.getText().toString();
                DinamikDepoActivity.gelenLotNo = txtLotNo.getText().toString();
                Intent i = new Intent(new Intent(getContext(), DinamikDepoActivity.class));
                startActivity(i);
            }
        });

        txtHedefAdresKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER)) {
                    // Same existence check for the target address. Success moves focus on to the
                    // barcode field. Failure keeps focus in the target field with its text
                    // selected for re-entry.
                    if (ws.AdresKoduVarmi(txtHedefAdresKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo))
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji.setText("Hedef Adres Bulundu. Devam edebilirsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                        txtIslemMesaji2.setText("Hedef Adres Bulundu. Devam edebilirsiniz.");
                        txtHedefAdresKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        txtBarkod.selectAll();
                        return true;
                    }
                    else
                    {
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi. Devam edemezsiniz.");
                        txtHedefAdresKodu.setFocusable(true);
                        txtHedefAdresKodu.requestFocus();
                        txtHedefAdresKodu.selectAll();
                    }
                }
                return false;
            }
        });


        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter in the barcode field runs the barcode lookup through GeneralAsyncTaskVoid
                // and consumes the key-down.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER)) {

                    TaskListener listener=()->{
                        SQLDenStokGetir("BARKOD");
                    };
                    new GeneralAsyncTaskVoid(getContext(),getActivity(),listener,"Barkod Okuma").execute();

                    return true;
                }
                return false;
            }
        });

        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is selected both when the field loses focus and when it gains it, so the
                // next scan or keystroke replaces the previous barcode instead of appending to it.
                EditText txt = (EditText) v;
                if(!hasFocus)
                {
                    txt.selectAll();
                }
                else
                {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter in the stock-code field runs the same lookup in STOKKODU mode. That mode
                // searches STOKLAR by code and yields an empty party and a lot of 0.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER)) {

                    TaskListener listener=()->{
                        SQLDenStokGetir("STOKKODU");
                    };
                    new GeneralAsyncTaskVoid(getContext(),getActivity(),listener,"Stok Kodu Bulma").execute();

                    return true;
                }
                return false;
            }
        });
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same select-all rule as the barcode field, so a new code overwrites the old one.
                EditText txt = (EditText) v;
                if(!hasFocus)
                {
                    txt.selectAll();
                }
                else
                {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });


        // Long-pressing the stock name opens a searchable list built from the name's current text,
        // so a stock can be picked without a barcode.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {


                // Column names handed to MikroRehberGenel. The picked row is read back as
                // code;name;unit, so the split below expects at least three ';'-separated parts.
                String[] colors = {"sto_kod", "sto_isim", "sto_birim1_ad"};
                String strArama = "";
                String strKomut = "";
                strArama = txtStokAdi.getText().toString();
                // Single quotes in the search text are doubled before going into the LIKE
                // patterns; for example, 12'X becomes 12''X.
                strKomut =
                        strArama != "" ?
                                "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + strArama.replace("'", "''") + "%' or sto_isim LIKE '%" + strArama.replace("'", "''") + "%' order by sto_isim asc" :
                                "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc"
                ;

                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(), colors, strKomut);
                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                // The dialog size is fixed in pixels at 900 by 1100, and the transparent window
                // background lets the layout's own shape show.
                dialogStokKodu.getWindow().setLayout(900, 1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText txt = (EditText) dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listView = (ListView) dialogStokKodu.findViewById(R.id.list_view_stok);
                final ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listView.setAdapter(adapter);
                txt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each keystroke re-filters the rows with ArrayAdapter's built-in filter,
                        // which keeps rows whose text, or a word in it, starts with the typed
                        // text.
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A picked row is written back only when it contains ';'. Rows without it
                        // just close the dialog.
                        String selection = (String) adapter.getItem(i).toString();
                        if (selection != null) {
                            if (selection.contains(";")) {
                                // Any barcode is cleared, so the fields no longer mix a scanned
                                // barcode with a stock chosen by name.
                                if (txtBarkod.getText().toString() != "") txtBarkod.setText("");
                                txtStokKodu.setText(selection.split(";")[0]);
                                txtStokAdi.setText(selection.split(";")[1]);
                                txtBirimKodu.setText(selection.split(";")[2]);
                                // Depot quantity comes from fn_mbt_DepodakiMiktar for the chosen
                                // stock and depot as of now, with "0" as fallback. It is shown
                                // without the "-unit" suffix that SQLDenStokGetir adds. Party-lot
                                // quantity is reset to 0 because no party is chosen on this path.
                                String depodakiMiktar=new MikroIslemleri().TablodanKolonOku(getContext(),"dbo.fn_mbt_DepodakiMiktar(sto_kod,"+ AdresYerDegistirmeActivity.islemYapilanDepoNo+",GETDATE())","sonuc","0","STOKLAR"," WHERE sto_kod='"+txtStokKodu.getText().toString().replace("'", "''")+"'","");
                                txtDepodakiMiktar.setText(depodakiMiktar);
                                txtDepodakiPartiLotMiktar.setText("0");

                            }
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling still runs on release.
                return false;
            }
        });

        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the generic picker CustomDialogActivity, configured only through extras:
                // four column names, the FROM list, a WHERE clause, the sort column, a title, four
                // labels and a flag saying whether all rows load on open ("0" here). This picker
                // lists BARKOD_TANIMLARI joined to STOKLAR on bar_stokkodu=sto_kod.
                // onActivityResult reads secilenkod1 as the barcode.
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
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stock picker over STOKLAR, sorted by name. The " where 1=1" clause places no
                // filter.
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
                // Address picker limited to MBTADRESKODLARI rows of the current depot. Columns
                // three and four are passed as '' with empty labels, leaving only address and
                // region code. "1" asks for all rows as soon as it opens.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='"+AdresYerDegistirmeActivity.islemYapilanDepoNo+"'");
                intent.putExtra("orderByAscKolonu", "ADRESKODU");
                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "Adres Kodu:");
                intent.putExtra("label2", "Bölge Kodu:");
                intent.putExtra("label3", "");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Adres_request);
            }
        });
        imgHedefAdresBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identical to the source-address picker except for HedefAdres_request, which
                // routes the picked code into the target-address field.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "ADRESKODU");
                intent.putExtra("kolon2", "BOLGEKODU");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "MBTADRESKODLARI");
                intent.putExtra("sqlWherecumlesi", " where DEPONO='"+AdresYerDegistirmeActivity.islemYapilanDepoNo+"'");
                intent.putExtra("orderByAscKolonu", "ADRESKODU");
                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "Adres Kodu:");
                intent.putExtra("label2", "Bölge Kodu:");
                intent.putExtra("label3", "");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, HedefAdres_request);
            }
        });
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Party-lot picker restricted to the stock code currently in the field, with
                // quotes doubled. With an empty stock code the clause matches pl_stokkodu=''.
                // onActivityResult reads secilenkod1 as the party code and secilenkod2 as the lot
                // number.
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
        /** Etiket Yazdır. Bu ürünun etiketi hazırlanıp yazdırılıyor.*/
        btnEtiketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label printing needs a stock code that is both non-empty and known to
                // StokKoduVarmi. Either failure shows the same message and sends focus to the
                // barcode field. A Toast duration of 1 is Toast.LENGTH_LONG, and 0 is
                // LENGTH_SHORT.
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }

                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Seçmelisiniz", 1).show();
                    txtIslemMesaji.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok Seçmelisiniz.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                    return;
                }

                // The insert is handed to GeneralAsyncTaskVoid with the caption "Etiket Yazdırma".
                TaskListener listener=()->{
                    SqlDenEtiketEkle();
                };
                new GeneralAsyncTaskVoid(getContext(),getActivity(),listener,"Etiket Yazdırma").execute();

            }
        });
        /** Kamera ile barkod okuyucuyu başlatır */
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner for any barcode format, with free orientation, camera
                // id 0, a beep and no saved image. The scan comes back through onActivityResult
                // and IntentIntegrator.parseActivityResult.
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
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Adding a line runs SatirEkle inside GeneralAsyncTaskVoid. SatirEkle stops at the
                // first failing check and shows its message in a Toast and in the message fields.
                TaskListener listener=()->{
                    SatirEkle();
                };
                new GeneralAsyncTaskVoid(getContext(),getActivity(),listener,"Satır Ekle").execute();
            }
            // Validates the line and, only if every check passes, writes the out-of-source row and
            // then the into-target row. Check order: document series and number, stock code and
            // existence, detail tracking (party, lot, serial), unique label, party-lot
            // restriction, quantity, addresses and source-address stock when dynamic depot is on,
            // and the depot negative-stock checks. The first failure returns without writing
            // anything.
            private void SatirEkle() {
                if (AdresYerDegistirmeActivity.gelenEvrakSeri.equals("")) {
                    Toast.makeText(getContext(), "Evrak Seri boş Olamaz!!!!", 0).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji.setText("Evrak Seri Boş Olamaz.!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Evrak Seri Boş Olamaz!!!!");
                    return;
                }
                // A document number of 0 is refused, so the activity must supply a real sequence
                // number before lines can be added.
                if (AdresYerDegistirmeActivity.gelenEvrakSira == 0) {
                    Toast.makeText(getContext(), "Evrak Sira 0 (Sifir) Olamaz!!!!", 0).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Evrak Sira 0 (Sifir) Olamaz!!!!");
                    return;
                }
                if (txtStokKodu.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Stok secilmelidir.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji.setText("Stok secilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok secilmelidir.");
                    return;
                }

                // A typed code is checked against the database here, since it may never have gone
                // through SQLDenStokGetir.
                if (!ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", 1).show();
                    txtStokKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
                    return;
                }

                /** Stok Detay takibi kontrolü yapılıyor**/
                if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) != 1 && ws.StokoduDetayTakip(txtStokKodu.getText().toString()) != 2)
                {
                    // The tracking kind is queried fresh for the typed code rather than taken from
                    // sto_detay_takip. Kind 3 is refused here with its message. Other kinds
                    // outside 1 and 2, such as 0, pass without needing party or lot.
                    if (ws.StokoduDetayTakip(txtStokKodu.getText().toString()) == 3) {
                        Toast.makeText(getContext(), "Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.", 1).show();
                        txtStokKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Seri Desteklenmemektedir. Examplesoft ile İletisime geciniz.");
                        return;
                    }
                }
                else
                {
                    // For kinds 1 and 2, both party code and lot number must be filled in.
                    // PartiKoduVarmi must then confirm they name an existing party-lot of this
                    // stock.
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu secilmelidir.", 1).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                        return;
                    }

                    if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot No secilmelidir.", 1).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Lot No secilmelidir.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Lot No secilmelidir.");
                        return;
                    }

                    if (!txtPartiKodu.getText().toString().equals("") && !txtLotNo.getText().toString().equals("")) {
                        if (!ws.PartiKoduVarmi(txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                            Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", 1).show();
                            txtPartiKodu.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                            return;
                        }
                    }
                }

                // Only barcodes that Uniqueetiketmi recognises get two extra checks. A production
                // record must exist, and the label must not already have been read into this
                // document as an out ("C") row for this depot and source address. Plain barcodes
                // skip both checks.
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()))
                {
                    String uniqueEtiketBarkod =  txtBarkod.getText().toString();
                    if (!ws.UretimKaydiVarmi(txtBarkod.getText().toString()))
                    {
                        Toast.makeText(getContext(), "'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız", 1).show();
                        txtIslemMesaji.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("'" + txtPartiKodu.getText().toString() + "' nolu iş emrine bağlı etiketin üretim kaydı yapılmamıştır.Ürt. Opr. Çağırınız");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        return;
                    }
                    if (ws.UniqueEtiketEvraktaDahaOnceOkutulmusmu(uniqueEtiketBarkod, AdresYerDegistirmeActivity.gelenEvrakSeri, AdresYerDegistirmeActivity.gelenEvrakSira, AdresYerDegistirmeActivity.evrakTipi, "C", AdresYerDegistirmeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString()))
                        {
                            Toast.makeText(getContext(), "Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.", 1).show();
                            txtIslemMesaji.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            txtIslemMesaji2.setText("Okutulan Uniuqe Etiket tekrar okutulamaz.Etiket kaydedilmeyecektir.");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            return;
                        }
                }

                // Parti lot kısıtı kontrolü yapılıyor.
                if (txtPartiKodu.getText().toString() != "") {
                    // The restriction check uses the kind cached by the last SQLDenStokGetir call,
                    // not the fresh query above. It passes depot, source address, stock, party and
                    // lot.
                    if ((sto_detay_takip == 1 || sto_detay_takip == 2) && ws.partiLotKisitVarmiPartiPartiLotKartiAdresBazli(AdresYerDegistirmeActivity.islemYapilanDepoNo, txtAdresKodu.getText().toString(), txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(), txtLotNo.getText().toString())) {
                        Toast.makeText(getContext(), "Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.", 1).show();
                        txtIslemMesaji.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Bu Partilotta KISITLAMA bulunmaktadır.Sevkiyatı Yapılamaz.");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                        return;
                    }
                }

                Double miktar=0.0;
                if(txtMiktar.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Miktar girilmelidir.", 1).show();
                    txtIslemMesaji.setText("Miktar girilmelidir.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Miktar girilmelidir.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }
                // A comma decimal is turned into a point before parsing, so "2,5" becomes 2.5.
                // This also reads back the locale-formatted weight that SQLDenStokGetir writes for
                // scale barcodes. Text that is not a number makes parseDouble throw
                // NumberFormatException.
                miktar = Double.parseDouble(String.valueOf(txtMiktar.getText().toString().replace(",", ".")));
                // The bound is strict: 1,000,000 passes, while 1,000,000.5 is refused.
                if (miktar > 1000000) {
                    Toast.makeText(getContext(), "Miktar Çok Büyük.", 1).show();
                    txtIslemMesaji.setText("Miktar Çok Büyük.");
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Miktar Çok Büyük.");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtMiktar.setFocusable(true);
                    txtMiktar.requestFocus();
                    return;
                }

                // With dynamic depot addressing on, both addresses must be non-empty and must
                // exist in the current depot before the quantity is compared with stock at the
                // source address.
                if (GlobalVariables.dinamikDepoAktif) {
                    String txtAdresKoduDegeri = "";
                    txtAdresKoduDegeri = txtAdresKodu.getText().toString();
                    if (txtAdresKoduDegeri.equals("")) {
                        Toast.makeText(getContext(), "Adres Seçilmelidir", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Seçilmelidir!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Seçilmelidir!!!!");
                        return;
                    }
                    if (!ws.AdresKoduVarmi(txtAdresKoduDegeri, AdresYerDegistirmeActivity.islemYapilanDepoNo)) {
                        Toast.makeText(getContext(), "Adres Bulunamadı", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                        return;
                    }


                    String txtHedefAdresKoduDegeri = "";
                    txtHedefAdresKoduDegeri = txtHedefAdresKodu.getText().toString();
                    if (txtHedefAdresKoduDegeri.equals("")) {
                        Toast.makeText(getContext(), "Hedef Adres Seçilmelidir", 1).show();
                        txtHedefAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Hedef Adres Seçilmelidir!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Hedef Adres Seçilmelidir!!!!");
                        return;
                    }
                    if (!ws.AdresKoduVarmi(txtHedefAdresKoduDegeri, AdresYerDegistirmeActivity.islemYapilanDepoNo)) {
                        Toast.makeText(getContext(), "Adres Bulunamadı", 1).show();
                        txtAdresKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Adres Bulunamadi!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Adres Bulunamadi!!!!");
                        return;
                    }

                    // The source-address quantity is compared only for untracked stock (cached
                    // kind 0), and only when the NEGATIFIZINDEPO parameter for this depot reads as
                    // an empty string. For example, moving 5 when AdrestekiMiktar returns 3 is
                    // refused, while moving 3 passes because the test is strictly greater.
                    if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",AdresYerDegistirmeActivity.islemYapilanDepoNo))) {
                        Double miktarAdrestekiMiktar;
                        miktarAdrestekiMiktar = ws.AdrestekiMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                        if (miktar > miktarAdrestekiMiktar) {
                            Toast.makeText(getContext(), "Adresteki miktari negatife dusuremezsiniz.", 1).show();
                            txtMiktar.setFocusable(true);
                            txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            txtIslemMesaji.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                            txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                            txtIslemMesaji2.setText("Adresteki miktari negatife dusuremezsiniz.!!!!");
                            return;
                        }
                    }
                }

                // Depot-level check for untracked stock under the same parameter condition, using
                // the depot quantity as of the document date rather than today.
                if (sto_detay_takip == 0 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",AdresYerDegistirmeActivity.islemYapilanDepoNo))) {
                    Double miktarDepodaki;
                    miktarDepodaki = ws.DepodakiMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo, AdresYerDegistirmeActivity.evraktarihi);
                    if (miktar > miktarDepodaki) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                }
                // Party/lot stock (kind 1 or 2) must fit both the depot total and the quantity of
                // the given party and lot. The lot text must be an integer, because
                // Integer.parseInt reads it before DepodakiPartiliMiktar is called.
                if ((sto_detay_takip == 1 || sto_detay_takip == 2) && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",AdresYerDegistirmeActivity.islemYapilanDepoNo))) {
                    Double miktarDepodaki;
                    //PARTI LOT
                    miktarDepodaki = ws.DepodakiMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo, AdresYerDegistirmeActivity.evraktarihi);
                    if (miktar > miktarDepodaki) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz..!!!!");
                        return;
                    }
                    if (txtPartiKodu.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Parti Kodu bos olamaz.", 1).show();
                        txtPartiKodu.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Parti Kodu bos olamaz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Parti Kodu bos olamaz..!!!!");
                        return;
                    }

                    Integer partiLotNo = Integer.valueOf(0);
                    if (txtLotNo.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "Lot Numarasi bos olamaz.", 1).show();
                        txtLotNo.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Lot Numarasi bos olamaz..!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Lot Numarasi bos olamaz..!!!!");
                        return;
                    }
                    partiLotNo = Integer.parseInt(txtLotNo.getText().toString());
                    miktarDepodaki = ws.DepodakiPartiliMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo, AdresYerDegistirmeActivity.evraktarihi, txtPartiKodu.getText().toString(), partiLotNo);
                    if (miktar > miktarDepodaki) {
                        Toast.makeText(getContext(), "Depodaki Parti lot miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Depodaki Parti lot miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }
                // Serial-tracked stock is compared with the depot total and then with
                // DepodakiSeriliMiktar for an empty serial number.
                if (sto_detay_takip == 3 && "".equals(ws.ParametreOku("NEGATIFIZINDEPO",AdresYerDegistirmeActivity.islemYapilanDepoNo))) {
                    Double miktarDepodaki;
                    //Seri Takip
                    miktarDepodaki = ws.DepodakiMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo, AdresYerDegistirmeActivity.evraktarihi);
                    if (miktar > miktarDepodaki) {
                        Toast.makeText(getContext(), "Depodaki Stok miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Depodaki Stok miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                    miktarDepodaki = ws.DepodakiSeriliMiktar(txtStokKodu.getText().toString(), AdresYerDegistirmeActivity.islemYapilanDepoNo, AdresYerDegistirmeActivity.evraktarihi, "");
                    if (miktar > miktarDepodaki) {
                        Toast.makeText(getContext(), "Depodaki Seri miktarini negatife dusuremezsiniz.", 1).show();
                        txtMiktar.setFocusable(true);
                        txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                        txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                        txtIslemMesaji2.setText("Depodaki Seri miktarini negatife dusuremezsiniz!!!!");
                        return;
                    }
                }
                /** Eğer her şey doğru ise yada seçildi ise evrak sıraya eklenir */

                // Kaynak adresten çıkışı yapılıyor.
                String outMbtTakipNo= UUID.randomUUID().toString();
                // Both rows of a move carry the same per-line id as well as MbtTakipNoAna, pairing
                // the out and in rows of one move.
                String inMbtTakipNo= outMbtTakipNo;
                 // The source-side row is written first, with direction "C" and the source
                 // address. The target-side row is tried only if this returns true, with direction
                 // "G", the target address and all other arguments the same. Both calls parse the
                 // lot field with Integer.parseInt, so it must hold an integer.
                 if(MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi, GlobalVariables.girisYapanKullaniciAdi, AdresYerDegistirmeActivity.gelenEvrakSeri, AdresYerDegistirmeActivity.gelenEvrakSira, AdresYerDegistirmeActivity.evraktarihi,"GETDATE()","GETDATE()",
                         AdresYerDegistirmeActivity.islemYapilanDepoNo, txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(),Integer.parseInt(txtLotNo.getText().toString()), "", miktar,
                         0, "00000000-0000-0000-0000-000000000000", txtAdresKodu.getText().toString(),txtBarkod.getText().toString(), MbtTakipNoAna,outMbtTakipNo, "YERDEGISTIRME", "C", "NORMAL", 1,0,
                         txtBarkod.getText().toString(),"","","0"))
                {
                    // Hedef adrese girişi yapılıyor.
                     if(!MikroIslemleri.AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi, GlobalVariables.girisYapanKullaniciAdi, AdresYerDegistirmeActivity.gelenEvrakSeri, AdresYerDegistirmeActivity.gelenEvrakSira, AdresYerDegistirmeActivity.evraktarihi,"GETDATE()","GETDATE()",
                             AdresYerDegistirmeActivity.islemYapilanDepoNo, txtStokKodu.getText().toString(), txtPartiKodu.getText().toString(),Integer.parseInt(txtLotNo.getText().toString()), "", miktar,
                             0, "00000000-0000-0000-0000-000000000000", txtHedefAdresKodu.getText().toString(),txtBarkod.getText().toString(), MbtTakipNoAna,inMbtTakipNo, "YERDEGISTIRME", "G", "NORMAL", 1,0,
                             txtBarkod.getText().toString(),"","","0"))
                     {
                         // Reaching here means the source-side row was already written. The method
                         // returns with the form left as it was.
                         Toast.makeText(getContext(), "Hedef adrese giriş kaydedilemedi!!!!", 1).show();
                         txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                         txtIslemMesaji.setText("Hedef adrese giriş kaydedilemedi!!!!");
                         txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                         txtIslemMesaji2.setText("Hedef adrese giriş kaydedilemedi!!!!");
                         return;
                     }
                }
                else
                {
                    // Nothing has been written when the source-side save fails, and the form keeps
                    // its values for another try.
                    Toast.makeText(getContext(), "Kaynak adresten çıkış kaydedilemedi!!!!", 1).show();
                    txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji.setText("Kaynak adresten çıkış kaydedilemedi!!!!");
                    txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                    txtIslemMesaji2.setText("Kaynak adresten çıkış kaydedilemedi!!!!");
                    return;
                }

                // The form is cleared only after both the source-side and target-side saves
                // returned true.
                EvrakIslemSatirlariTemizle();

            }

            // Resets the line fields for the next entry: lot back to "0" so later Integer.parseInt
            // calls succeed, quantity to "1", and the unit label to its placeholder text. The
            // source address and the focus depend on the two global flags below.
            private void EvrakIslemSatirlariTemizle() {
                txtBarkod.setText("");
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("BIRIM KODU");
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtAciklama.setText("");
                txtDepodakiMiktar.setText("0");
                txtDepodakiPartiLotMiktar.setText("0");
                txtMiktar.setText("1");

                // With dynamic depot on, the target address is cleared in both branches. The
                // source address is either reset to the depot number with focus on the barcode, or
                // cleared with focus on the source address.
                if(GlobalVariables.dinamikDepoAktif)
                {
                    if(GlobalVariables.varsayilanAdresDepoNoOlsun){
                        txtAdresKodu.setText(String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo));
                        txtHedefAdresKodu.setText("");
                        txtBarkod.setFocusable(true);
                        txtBarkod.requestFocus();
                    }else{
                        txtAdresKodu.setText("");
                        txtHedefAdresKodu.setText("");
                        txtAdresKodu.setFocusable(true);
                        txtAdresKodu.requestFocus();
                    }


                }else{
                    txtBarkod.setText("");
                    txtBarkod.setFocusable(true);
                    txtBarkod.requestFocus();
                }
                // Varsayılan Adresi depo no olarak ayarların yapılıyor.Odaklanma burada olmuyor.
                if(GlobalVariables.varsayilanAdresDepoNoOlsun)
                    txtAdresKodu.setText(String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo));


            }

        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fragment layout without attaching it; onViewCreated then binds every view
        // from this hierarchy.
        return inflater.inflate(R.layout.fragment_adres_yer_degistirme_islem, container, false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are dispatched by request code. Barcode and stock picks rerun
        // SQLDenStokGetir, so stock, party, lot and quantities refresh. Party-lot and address
        // picks only fill their fields and move focus to the quantity.
        if (requestCode == Barkod_request) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener=()->{
                SQLDenStokGetir("BARKOD");
            };
            new GeneralAsyncTaskVoid(getContext(),getActivity(),listener).execute();

            txtMiktar.requestFocus();
        }else if  (requestCode ==Stok_request) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener listener=()->{
                SQLDenStokGetir("STOKKODU");
            };
            new GeneralAsyncTaskVoid(getContext(),getActivity(),listener).execute();
            // After a stock pick, focus goes to the party field, which tracked stock needs next.
            txtPartiKodu.requestFocus();
        }else if  (requestCode ==PartiLot_request) {
            txtPartiKodu.setText(data.getStringExtra("secilenkod1"));
            txtLotNo.setText(data.getStringExtra("secilenkod2"));
            txtMiktar.requestFocus();
        } else if  (requestCode ==Adres_request) {
            txtAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }else if  (requestCode ==HedefAdres_request) {
            txtHedefAdresKodu.setText(data.getStringExtra("secilenkod1"));
            txtMiktar.requestFocus();
        }
        // The scanner result is parsed for every request code.
        // IntentIntegrator.parseActivityResult yields null for codes other than its own, so picker
        // results skip the block below.
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A cancelled or empty scan clears the barcode field and shows the failure message.
            if (result.getContents() == null) {
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.error));
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(ContextCompat.getColor(getContext(),R.color.success));
                txtIslemMesaji2.setText("Barkod Okundu");
                // The scanned text goes into the barcode field and is looked up as a barcode, the
                // same path that Enter in that field takes.
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                TaskListener listener=()->{
                    SQLDenStokGetir("BARKOD");
                };
                new GeneralAsyncTaskVoid(getContext(),getActivity(),listener).execute();
            }
        }
    }
    /**
     * Builds one MBTETIKETLER row from the current form and inserts it, reporting the outcome in a
     * Toast and the message fields. The boolean from Insert is returned.
     */
    private boolean SqlDenEtiketEkle(){
        // The label series is the configured prefix followed by the terminal number; for example,
        // prefix "ET" and terminal "4" give "ET4". SonEtiketSira supplies the number used within
        // that series.
        String EtiketSeri=GlobalVariables.kullanilacakEvrakSeriEk+GlobalVariables.terminalNumarasi;
        Integer EtiketSira=0;
        EtiketSira= SQLConnectionHelper.getInstance().SonEtiketSira(EtiketSeri);
        Date gelenTarih=Calendar.getInstance().getTime();
        boolean sonuc=false;

        /// Etiketleri kaydediyoruz.
        MBTETIKETLER etiket=new MBTETIKETLER();
        etiket.setEVRAKSERI(EtiketSeri);
        etiket.setEVRAKSIRA(EtiketSira);
        // terminalNumarasi must be integer text because it is parsed here, and the lot field must
        // likewise hold an integer two lines below.
        etiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        etiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        etiket.setTARIH(gelenTarih);
        etiket.setKAYITZAMANI(gelenTarih);
        etiket.setGUNCELLEMEZAMANI(gelenTarih);
        etiket.setDEPONO(AdresYerDegistirmeActivity.islemYapilanDepoNo);
        etiket.setSTOKKODU(txtStokKodu.getText().toString());
        etiket.setPARTIKODU(txtPartiKodu.getText().toString());
        etiket.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        etiket.setSERINUMARASI("");
        // Printer and template names come from the spinner selections filled in onViewCreated. The
        // template name lacks the ".repx" suffix that SablonlarEvrakIslem strips.
        etiket.setYAZICIADI(cmbYazicilarEvrakIslem.getSelectedItem().toString());
        etiket.setSABLONADI(cmbSablonlarEvrakIslem.getSelectedItem().toString());
        // MIKTAR stays 1, while the number of labels comes from the quantity field below.
        etiket.setMIKTAR(1);
        // The label count and inner-package quantity round a decimal quantity such as "1.5" up
        // to whole labels.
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
        // IRSALIYESERI receives the four-letter text NULL, not a Java null.
        etiket.setIRSALIYESERI("NULL");
        etiket.setIRSALIYESIRA(0);

        sonuc = etiket.Insert(etiket);
        if(sonuc)
        {
            Toast.makeText(getContext(), "Etiket Yazdırıldı", 0).show();
            txtIslemMesaji.setText("Etiket Yazdirildi");
            txtIslemMesaji2.setText("Etiket Yazdirildi");
        }else
        {
            Toast.makeText(getContext(), "Etiket Yazdırılamadı!!", 1).show();
            txtIslemMesaji.setText("Etiket Yazdirilamadi!!");
            txtIslemMesaji2.setText("Etiket Yazdirilamadi!!");
        }
        return sonuc;
    }
    /**
     * Fills the printer spinner with the printers of the current depot whose TIPI contains ETIKET,
     * one entry per YAZICI and SIRANO pair, in SIRANO order. An exception is logged and leaves the
     * spinner without an adapter. The shared connection is closed in finally either way.
     */
    private void YazicilarEvrakIslem()
    {
        try {
            Connection dbCon = SQLConnectionHelper.getConnection();
            String sorgu="";


            String depo=String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo);

            sorgu = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+depo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement statement = dbCon.createStatement();
            statement.setQueryTimeout(30);
            ResultSet rsDepolar = statement.executeQuery(sorgu);
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(),
                    null,  getResources().getInteger(R.integer.db_version));
            ArrayList<String> yaziciEvrakIslemListesi = new ArrayList<String>();
            while (rsDepolar.next()) {
                yaziciEvrakIslemListesi.add(rsDepolar.getString("YAZICI"));
            }
            rsDepolar.close();
            statement.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, yaziciEvrakIslemListesi);
            cmbYazicilarEvrakIslem.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Log.e("YazicilarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the template spinner with STOK templates sorted by file name, showing each DOSYAADI
     * without ".repx"; for example, "Koli.repx" becomes "Koli". Errors are logged, and the
     * connection is closed in finally.
     */
    private void SablonlarEvrakIslem()
    {
        try {
            String sorgu="";
            Connection dbCon = SQLConnectionHelper.getConnection();
            sorgu = "select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";
            Statement statement = dbCon.createStatement();
            statement.setQueryTimeout(30);
            ResultSet rsDepolar = statement.executeQuery(sorgu);
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(),
                    null,  getResources().getInteger(R.integer.db_version));
            ArrayList<String> sablonlarEvrakIslemListesi = new ArrayList<String>();
            while (rsDepolar.next()) {
                sablonlarEvrakIslemListesi.add(rsDepolar.getString("DOSYAADI").replace(".repx",""));
            }
            rsDepolar.close();
            statement.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sablonlarEvrakIslemListesi);
            cmbSablonlarEvrakIslem.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Log.e("SablonlarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Builds "dep_no;dep_adi" entries for the depot spinner, limited to the depots that
     * DepoKisitVarmi returns for the user and the SAYIM document type. An empty restriction lists
     * every depot.
     */
    private  void DepolarEvrakIslem()
    {
        try {
            String sorgu="";
            String depokisitlisorgusu="";
            Connection dbCon = SQLConnectionHelper.getConnection();
            Statement statement = dbCon.createStatement();
            statement.setQueryTimeout(30);
            depokisitlisorgusu=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,EvrakTipleri.SAYIM.toString());
            // The restriction text becomes an IN list by replacing '*' with a quote and '.' with a
            // comma; for example, *1*.*2* becomes '1','2'.
            sorgu = "SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 "+(!depokisitlisorgusu.equals("") ? " and dep_no IN ("+depokisitlisorgusu.toString().replace("*","'").replace(".",",")+")" : "")+" order by dep_no ASC";
            ResultSet rsDepolar = statement.executeQuery(sorgu);
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(),
                    null,  getResources().getInteger(R.integer.db_version));
            ArrayList<String> depolarEvrakIslemListesi = new ArrayList<String>();
            while (rsDepolar.next()) {
                depolarEvrakIslemListesi.add(rsDepolar.getString("dep_no") + ";" + rsDepolar.getString("dep_adi"));
            }
            rsDepolar.close();
            statement.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, depolarEvrakIslemListesi);
            cmbDepolarEvrakIslem.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Log.e("DepolarEvrakIslem", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Looks up a stock by barcode (islem "BARKOD") or by code ("STOKKODU"), fills the stock,
     * party, lot and quantity fields, and caches the tracking kind in sto_detay_takip. An empty
     * input field gets the error background, and the method returns false before any query runs.
     */
    private Boolean SQLDenStokGetir(String islem){
        Boolean sonuc = false;
        try {

            if (islem.equals("BARKOD") && txtBarkod.getText().toString().equals(""))
            {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_error_bg));
                return false;
            }
            // Once past the barcode check, the barcode background is reset, even in STOKKODU mode.
            txtBarkod.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));


            if (islem.equals("STOKKODU") && txtStokKodu.getText().toString().equals(""))
            {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_error_bg));
                return false;
            }
            txtStokKodu.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.input_normal_bg));
            String sorgu="";
            Connection dbCon = SQLConnectionHelper.getConnection();
            // Terazi barkodu ise ilk 7 hane barkod, sonraki 5 hane gram cinsinden miktar olarak okunuyor.
            if (islem.equals("BARKOD") && !txtBarkod.getText().toString().equals("") && GlobalVariables.teraziBarkoduUygulamasiVarmi)
            {
                String teraziBarkod=txtBarkod.getText().toString();
                // Scale barcodes are 13 characters long and start with 20 to 29. For example,
                // 2012345012505 gives 01250 from positions 7 to 11, so 1250/1000 = 1.250 goes into
                // the quantity, and the field is cut to 2012345 before the query.
                if(teraziBarkod.length()==13 && (teraziBarkod.substring(0,2).equals("20") || teraziBarkod.substring(0,2).equals("21") || teraziBarkod.substring(0,2).equals("22") || teraziBarkod.substring(0,2).equals("23") || teraziBarkod.substring(0,2).equals("24") || teraziBarkod.substring(0,2).equals("25") || teraziBarkod.substring(0,2).equals("26") || teraziBarkod.substring(0,2).equals("27") || teraziBarkod.substring(0,2).equals("28") || teraziBarkod.substring(0,2).equals("29"))) {
                    Double miktar=Double.parseDouble(teraziBarkod.substring(7,12).toString())/1000;
                     // String.format uses the default locale, so the decimal separator may be a
                     // comma. SatirEkle turns it back into a point before parsing.
                     txtMiktar.setText(String.format("%.3f", miktar));
                    txtBarkod.setText(teraziBarkod.substring(0,7).toString());
                    islem="BARKOD";
                }
                }
            String txtDepoNo = String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo);
            ResultSet rsStok=null;
            // Barcode mode joins STOKLAR and BARKOD_TANIMLARI and adds computed columns: depot
            // quantity, sale price, party-lot quantity for the barcode's own party and lot, and
            // VAT rate. The depot number is concatenated into the text, while the barcode is bound
            // as the single ? parameter.
            sorgu="SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+txtDepoNo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+txtDepoNo+",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+txtDepoNo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String sorguParametresi = txtBarkod.getText().toString();
            if(islem.equals("STOKKODU"))
            {
                // Stock-code mode selects constant bar_partikodu '' and bar_lotno 0 and a
                // party-lot quantity of 0, so the same column reads below work in both modes.
                sorgu="SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+txtDepoNo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+txtDepoNo+",1) As Fiyati,0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                sorguParametresi = txtStokKodu.getText().toString();
            }
            PreparedStatement statement = dbCon.prepareStatement(sorgu);
            statement.setQueryTimeout(30);
            statement.setString(1, sorguParametresi);
            rsStok = statement.executeQuery();
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(),
                    null,  getResources().getInteger(R.integer.db_version));
            // Party and lot start disabled; only a found stock of kind 1 or 2 enables them again.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            if (rsStok.next())
            {
                txtIslemMesaji.setText(islem + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(islem + " : Stok bulundu devam edebilirsiniz.");
                sto_detay_takip=rsStok.getInt("sto_detay_takip");

                txtStokKodu.setText(rsStok.getString("sto_kod"));

                // Tracked stock takes party and lot from the result, which are '' and 0 in
                // stock-code mode. Untracked stock has them cleared to "" and "0" and locked.
                if(rsStok.getInt("sto_detay_takip")>0) {
                    txtPartiKodu.setText(rsStok.getString("bar_partikodu"));
                    txtLotNo.setText(rsStok.getString("bar_lotno"));

                    if(rsStok.getInt("sto_detay_takip")==1 || rsStok.getInt("sto_detay_takip")==2) {
                        txtPartiKodu.setEnabled(true);
                        txtLotNo.setEnabled(true);
                    }
                    // eger barkoddan gelen bir parti kodu var ise Lot ve parti disabled oluyor.
                    if(!rsStok.getString("bar_partikodu").equals("")){
                        if(islem.equals("BARKOD"))
                        {
                            txtPartiKodu.setEnabled(false);
                            txtLotNo.setEnabled(false);
                        }
                    }

                }
                else {
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }





                txtStokAdi.setText(rsStok.getString("sto_isim"));
                txtStokKisaAdi.setText(rsStok.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rsStok.getString("sto_yabanci_isim"));

                txtBirimKodu.setText(rsStok.getString("sto_birim1_ad"));
                // Depot and party-lot quantities are shown as the value, a dash and the unit name.
                txtDepodakiMiktar.setText(rsStok.getString("DepodakiMiktar")+"-"+rsStok.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rsStok.getString("DepodakiPartiLotMiktari")+"-"+rsStok.getString("sto_birim1_ad"));


                //Unique mi değil mi
                if (ws.Uniqueetiketmi(txtBarkod.getText().toString()) && islem.equals("BARKOD")) {
                    Double miktarEtiketOku=0.0;
                    if(GlobalVariables.dinamikDepoAktif)
                    {
                      miktarEtiketOku=ws.UniqueEtiketAdrestekiMiktar(txtBarkod.getText().toString(),AdresYerDegistirmeActivity.islemYapilanDepoNo,txtAdresKodu.getText().toString());
                    }else{
                        miktarEtiketOku=ws.UniqueEtiketOrjinalMiktar(txtBarkod.getText().toString(),AdresYerDegistirmeActivity.islemYapilanDepoNo);
                    }

                    if (miktarEtiketOku>0) {
                         txtMiktar.setText(String.valueOf(miktarEtiketOku.toString()));
                        txtMiktar.setFocusable(true);
                        txtMiktar.setSelectAllOnFocus(true);
                        txtMiktar.requestFocus();
                    }
                }
            } else
            {
                // When nothing matches, the cached tracking kind drops to 0, and the stock, party,
                // unit and quantity fields are cleared, with the lot reset to "0".
                Toast.makeText(getContext(), "Stok Bulunamadi!!", 1).show();
                txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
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

            }
            rsStok.close();
            statement.close();
        } catch (Exception e) {
            // On an exception the error is logged, and the finally block still closes the shared
            // connection.
            Log.e("SQLDenStokGetir", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }
    /**
     * Runs BarkodtanStokGetir, the WSOtomasyon barcode lookup, as an AsyncTask.
     */
    private void BarkodGetir(){
        BarkodtanStokGetir state = new BarkodtanStokGetir();
        state.execute();
    }
    /**
     * Shows a blocking progress dialog and asks WSOtomasyon.BarkodtanStokGetir for the stock of
     * the current barcode and depot. A non-null stock code fills code and name and yields true;
     * otherwise the result is false. onPostExecute dismisses the dialog.
     */
    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by Back or an outside touch, so it stays until
            // onPostExecute dismisses it.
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
            Boolean sonuc = false;
            WSOtomasyon ws = new WSOtomasyon();
            Stoklar stok = ws.BarkodtanStokGetir(txtBarkod.getText().toString(), String.valueOf(AdresYerDegistirmeActivity.islemYapilanDepoNo));
            if (stok.getStokKodu() != null) {
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setText(stok.getStokAdi());
                sonuc = true;
            } else {
                Toast.makeText(getContext(), "Stok Bulunamadı", 0);
                sonuc = false;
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
     * Progress-dialog task that gets a connection and tests it. If the test passes, it publishes
     * progress 1; if the test fails, it returns before publishing. doInBackground returns null on
     * every path.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean>{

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
                // testConnection decides the path: a working connection is fetched again and
                // execution falls through to publishProgress, while a failed test returns early.
                if (SQLConnectionHelper.getInstance().testConnection()) {

                    baglanti = SQLConnectionHelper.getConnection();

                } else {
                    Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", 0).show();

                    return null;
                }
            }
            catch (Exception e){
                // Exceptions are printed, and execution still continues to publishProgress.
                e.printStackTrace();
            }
            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The published value is shown with the word kaydedildi; for example, 1 gives "1
            // kaydedildi".
            Toast.makeText(getContext(), values[0]+" kaydedildi", 0).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The dialog from onPreExecute is dismissed whatever doInBackground returned.
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
}
