/*
 * A screen for looking up stock by depot, storage address, barcode, stock code and batch/lot, and
 * for listing how much of each stock sits at each address. Each picker icon runs a query through
 * MikroIslemleri and shows the rows in a searchable dialog. The chosen row is split on ";" to fill
 * the input fields, and some pickers also fetch depot quantities. Pressing Enter in the barcode or
 * stock field, or returning from a camera scan, runs SQLDenStokGetir in a GeneralAsyncTaskVoid to
 * fill the stock, batch/lot and quantity fields from one database row. The list button chains two
 * async tasks, a licence check and then DinamikDepoListele, which builds a grouped balance query
 * and shows its rows through HareketOp and DinamikDepoAdapter.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.DinamikDepoAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.DinamikDepoTablosu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds the views, the picker dialogs and their row lists. Each time a picker opens, it builds a
 * new dialog and a new list and overwrites these fields, so a dialog's item handler always
 * dismisses the most recently opened one.
 */
public class DinamikDepoActivity extends AppCompatActivity {
    /**
     * Both the batch picker and the lot picker store their dialog in dialogParti, because they
     * open the same batch/lot list.
     */
    Dialog dialogBarkod,dialogStok,dialogDepo,dialogAdres,dialogParti;
    /**
     * Rows come back as single strings. The item click handlers split them on ";" and read fields
     * by position, so the index used in each handler must match the field order of the matching
     * saha array.
     */
    ArrayList<String> arrayListBarkod,arrayListStok,arrayListDepo,arrayListAdres,arrayListParti;
    /**
     * Rows shown by lstHareket. DinamikDepoListele replaces this list with the result of
     * HareketOp.getAllDinamikDepo.
     */
    ArrayList<DinamikDepoTablosu> hareketler;
    MikroIslemleri ws=new MikroIslemleri();
    DinamikDepoAdapter adapterDinamikDepo;
    ListView lstHareket;
    CheckBox chkBarkodTekFiltrele,chkPartiFiltrele;
    ImageView imgAdresSec,imgDepoSec,imgBarkodsec,imgStokSec,imgPartiKoduSec,imgLotNosec;
    TextView txtIslemMesaji,txtStokAdi,txtDepodakiMiktar,txtPartiLotDepoMiktari;
    EditText txtBarkod,txtStokKodu,txtDepoKodu,txtAdresKodu,txtPartiKodu,txtLotNo;
    Button btnBarkodOkuyucu,btnListele;
    /**
     * SQLDenStokGetir writes this field from the looked-up row. The batch and lot pickers declare
     * a local variable of the same name and read the value fresh from STOKLAR instead of using
     * this field.
     */
    Integer sto_detay_takip =0;
    /**
     * Static, so the values outlive a single activity instance. onCreate copies each non-empty
     * value into its field, and the back-button confirmation resets all five to "".
     */
    public static String gelenDepoNo="",gelenAdresKodu="",gelenStokKodu="",gelenPartiKodu="",gelenLotNo="";

    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Ekrandan Çıkış Yapmak istiyorsunuz. Emin misiniz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The values are reset before finish so that the next opening of this screen
                // starts with empty fields instead of being prefilled again by onCreate.
                gelenDepoNo = "";
                gelenAdresKodu = "";
                gelenStokKodu = "";
                gelenPartiKodu = "";
                gelenLotNo = "";
                DinamikDepoActivity.this.finish();
            }
        });

        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; the activity stays open with its fields
                // unchanged.
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinamik_depo);

        lstHareket= (ListView) findViewById(R.id.lstHareketDinamikDepo);
        chkBarkodTekFiltrele=(CheckBox) findViewById(R.id.chkBarkodTekFiltresiOlsun);
        chkPartiFiltrele=(CheckBox) findViewById(R.id.chkPartiFiltresiOlsun);
        txtIslemMesaji= (TextView) findViewById(R.id.txtStokMesajDinamikDepo);
        txtDepoKodu=(EditText) findViewById(R.id.txtDepoKoduDinamikDepo);
        txtAdresKodu=(EditText) findViewById(R.id.txtAdresKoduDinamikDepo);
        txtBarkod=(EditText) findViewById(R.id.txtBarkodDinamikDepo);
        txtStokKodu=(EditText) findViewById(R.id.txtStokKoduDinamikDepo);
        txtPartiKodu=(EditText) findViewById(R.id.txtPartiKoduDinamikDepo);
        txtLotNo=(EditText) findViewById(R.id.txtLotNoDinamikDepo);
        txtStokAdi=(TextView) findViewById(R.id.txtStokAdiDinamikDepo);
        txtDepodakiMiktar=(TextView) findViewById(R.id.txtDepodakiMiktarDinamikDepo);
        txtPartiLotDepoMiktari=(TextView) findViewById(R.id.txtPartiLotDepoMiktariDinamikDepo);
        btnListele=(Button) findViewById(R.id.btnListeleDinamikDepo);
        btnBarkodOkuyucu=(Button) findViewById(R.id.btnBarkodOkuyucuDinamikDepo);
        imgDepoSec=(ImageView) findViewById(R.id.imgDepoBulDinamikDepo);
        imgAdresSec=(ImageView) findViewById(R.id.imgAdresBulDinamikDepo);
        imgBarkodsec=(ImageView) findViewById(R.id.imgBarkodBulDinamikDepo);
        imgStokSec=(ImageView) findViewById(R.id.imgStokBulDinamikDepo);
        imgPartiKoduSec=(ImageView) findViewById(R.id.imgPartiKoduBulDinamikDepo);
        imgLotNosec=(ImageView) findViewById(R.id.imgLotNoBulDinamikDepo);

        // Depot picker: loads the depot list synchronously inside the click handler, then shows it
        // in a filterable dialog.
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MikroIslemleri mikroIslemleri=new MikroIslemleri();
                // Only depots whose dep_tipi is 0, 1, 2 or 3 are offered, sorted by depot name.
                arrayListDepo =mikroIslemleri.MikroRehber(DinamikDepoActivity.this,"dep_no","dep_adi","DEPOLAR"," WHERE dep_tipi IN (0,1,2,3)"," ORDER BY dep_adi ASC");

                dialogDepo = new Dialog(DinamikDepoActivity.this);
                dialogDepo.setContentView(R.layout.dialog_searchable_depo_spinner);
                // The dialog gets a fixed size of 900 by 1100 pixels on a transparent background,
                // whatever the screen size.
                dialogDepo.getWindow().setLayout(900,1100);
                dialogDepo.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this,R.color.transparent)));
                dialogDepo.show();
                EditText editText = dialogDepo.findViewById(R.id.txtRehberDepo);
                ListView listView = dialogDepo.findViewById(R.id.list_view_depo);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                        android.R.layout.simple_list_item_1,arrayListDepo);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // ArrayAdapter's filter matches the typed text against each row string and
                        // refreshes the list when filtering finishes.
                        adapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads from the filtered list, so the position matches the row the user
                // sees even after typing a filter. For depot rows the number is the second ";"
                // field. A row without ";" leaves the depot field unchanged but still closes the
                // dialog.
                String selectedItem = adapter.getItem(position).toString();
                if (selectedItem != null && selectedItem.contains(";")) {
                        txtDepoKodu.setText(selectedItem.split(";")[1]);
                     }
                dialogDepo.dismiss();
                    }
                });
            }
        });
        imgAdresSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MikroIslemleri mikroIslemleri=new MikroIslemleri();
                String saha[] = {  "ADRESKODU","BOLGEKODU"};

                // Lists the addresses of the depot currently typed, by ascending ONCELIK. sqlMetni
                // doubles single quotes in the depot text. An empty depot field produces a query
                // for DEPONO=''.
                String sorgu="SELECT ADRESKODU,BOLGEKODU FROM MBTADRESKODLARI   WITH (NOLOCK) WHERE DEPONO='" + sqlMetni(txtDepoKodu.getText().toString()) + "' order by ONCELIK asc";
                arrayListAdres =mikroIslemleri.MikroRehberGenel(DinamikDepoActivity.this,saha,sorgu);

                dialogAdres = new Dialog(DinamikDepoActivity.this);
                dialogAdres.setContentView(R.layout.dialog_searchable_adreskodu_spinner);
                dialogAdres.getWindow().setLayout(900,1100);
                dialogAdres.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this,R.color.transparent)));
                dialogAdres.show();
                EditText editText = dialogAdres.findViewById(R.id.txtRehberAdres);
                ListView listView = dialogAdres.findViewById(R.id.list_view_adres);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                        android.R.layout.simple_list_item_1,arrayListAdres);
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String selectedItem = adapter.getItem(position).toString();
                        if (selectedItem != null && selectedItem.contains(";")) {
                            // Index 0 is ADRESKODU, the first entry in saha, so only the address
                            // code is copied and BOLGEKODU is ignored.
                            txtAdresKodu.setText(selectedItem.split(";")[0]);
                        }
                        dialogAdres.dismiss();
                    }
                });
            }
        });
        imgBarkodsec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                // The click handler reads split fields in this array's order (0 barcode, 1 stock
                // name, 2 stock code, 3 batch code, 4 lot number), not in the column order of the
                // SELECT text.
                String bar_kodu[] = {"bar_kodu", "sto_isim","bar_stokkodu","bar_partikodu","bar_lotno","sto_birim1_ad"};
                arrayListBarkod =mikroIslemleri.MikroRehberGenel(DinamikDepoActivity.this,bar_kodu ,"SELECT bar_kodu,bar_stokkodu,sto_isim,bar_partikodu,bar_lotno,sto_birim1_ad FROM BARKOD_TANIMLARI WITH (NOLOCK),STOKLAR WITH (NOLOCK) WHERE bar_stokkodu=sto_kod order by bar_kodu asc");

                dialogBarkod = new Dialog(DinamikDepoActivity.this);
                dialogBarkod.setContentView(R.layout.dialog_searchable_barkod_spinner);
                dialogBarkod.getWindow().setLayout(900,1100);
                dialogBarkod.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this,R.color.transparent)));
                dialogBarkod.show();
                EditText editText = dialogBarkod.findViewById(R.id.txtRehberBarkod);
                ListView listView = dialogBarkod.findViewById(R.id.list_view_barkod);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                        android.R.layout.simple_list_item_1,arrayListBarkod);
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String selectedItem = adapter.getItem(position).toString();
                        if (selectedItem != null && selectedItem.contains(";")) {
                            // A single barcode choice fills barcode, stock code, name, batch and
                            // lot together, so the user does not need to run the stock or batch
                            // pickers afterwards.
                            txtBarkod.setText(selectedItem.split(";")[0]);
                            txtStokKodu.setText(selectedItem.split(";")[2]);
                            txtStokAdi.setText(selectedItem.split(";")[1]);
                            txtPartiKodu.setText(selectedItem.split(";")[3]);
                            txtLotNo.setText(selectedItem.split(";")[4]);
                            MikroIslemleri mikroIslemleri = new MikroIslemleri();
                            // The quantity uses whatever depot text is present at the moment of
                            // selection. Changing the depot afterwards does not refresh this value
                            // until a stock is picked or looked up again.
                            String miktar=mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "dbo.fn_mbt_DepodakiMiktar(sto_kod,'" + sqlMetni(txtDepoKodu.getText().toString()) + "',GETDATE())","sonuc","0", "STOKLAR"," WHERE sto_kod='"+ sqlMetni(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiMiktar.setText(miktar);
                        }
                        dialogBarkod.dismiss();
                    }
                });

            }
        });
        imgStokSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MikroIslemleri mikroIslemleri=new MikroIslemleri();
                // saha lists three columns, but the no-filter SELECT returns only two, so the unit
                // name field in saha has no matching column in that branch.
                String sorgu="",saha[] = {  "sto_kod","sto_isim","sto_birim1_ad"};
                String StokAra=txtStokKodu.getText().toString();

                // When the stock field holds text, the list is narrowed by a substring match on
                // either stock code or stock name. The other branch selects every stock.
                if(StokAra!=""){
                    sorgu="SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK) Where sto_kod LIKE '%" + sqlMetni(StokAra) + "%' or sto_isim LIKE '%" + sqlMetni(StokAra) + "%' order by sto_isim asc";
                }else {

                    sorgu="SELECT sto_kod,sto_isim FROM STOKLAR WITH (NOLOCK) order by sto_isim asc";
                }
                arrayListStok =mikroIslemleri.MikroRehberGenel(DinamikDepoActivity.this,saha,sorgu);

                dialogStok = new Dialog(DinamikDepoActivity.this);
                dialogStok.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStok.getWindow().setLayout(900,1100);
                dialogStok.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this,R.color.transparent)));
                dialogStok.show();
                EditText editText = dialogStok.findViewById(R.id.txtRehberStok);
                ListView listView = dialogStok.findViewById(R.id.list_view_stok);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                        android.R.layout.simple_list_item_1,arrayListStok);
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String selectedItem = adapter.getItem(position).toString();
                        if (selectedItem != null && selectedItem.contains(";")) {
                            // Any earlier barcode is cleared so that it does not stay displayed
                            // beside a different stock chosen here.
                            if(txtBarkod.getText().toString()!=""){
                                txtBarkod.setText("");
                            }
                            // Index 0 is sto_kod and index 1 is sto_isim, following the saha
                            // order.
                            txtStokKodu.setText(selectedItem.split(";")[0]);
                            txtStokAdi.setText(selectedItem.split(";")[1]);
                            MikroIslemleri mikroIslemleri = new MikroIslemleri();
                            String miktar=mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "dbo.fn_mbt_DepodakiMiktar(sto_kod,'" + sqlMetni(txtDepoKodu.getText().toString()) + "',GETDATE())","sonuc","0", "STOKLAR"," WHERE sto_kod='"+ sqlMetni(txtStokKodu.getText().toString())+"'","");
                            txtDepodakiMiktar.setText(miktar);
                            // The batch/lot quantity is reset to "0" because the new stock has no
                            // batch chosen yet. The batch and lot fields themselves keep their
                            // earlier text.
                            txtPartiLotDepoMiktari.setText("0");
                        }
                        dialogStok.dismiss();
                    }
                });
            }
        });
        // Batch picker: it opens the batch/lot list only for stocks whose sto_detay_takip allows
        // it, and otherwise shows a short toast.
        imgPartiKoduSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer sto_detay_takip = 0;
                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                // Reads sto_detay_takip for the typed stock code, passing "0" as one of the
                // arguments, and parses the result as an integer.
                String detay_takip = mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "sto_detay_takip", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetni(txtStokKodu.getText().toString()) + "'", "");
                sto_detay_takip = Integer.parseInt(detay_takip);
                // tracking types 0 and 3 have no batch/lot selection
                if (sto_detay_takip != 0 && sto_detay_takip != 3) {

                    String sorgu = "", saha[] = {"pl_partikodu", "pl_lotno", "pl_aciklama", "pl_son_kullanim_tar"};
                    // Lists every batch/lot of the typed stock, earliest expiry date first, so the
                    // first row is the one that expires soonest.
                    sorgu = "SELECT pl_partikodu,pl_lotno,pl_aciklama,pl_son_kullanim_tar FROM PARTILOT  WITH (NOLOCK)  WHERE pl_stokkodu='" + sqlMetni(txtStokKodu.getText().toString()) + "' order by pl_son_kullanim_tar asc";

                    arrayListParti = mikroIslemleri.MikroRehberGenel(DinamikDepoActivity.this, saha, sorgu);

                    dialogParti = new Dialog(DinamikDepoActivity.this);
                    dialogParti.setContentView(R.layout.dialog_searchable_partilot_spinner);
                    dialogParti.getWindow().setLayout(900, 1100);
                    dialogParti.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this, R.color.transparent)));
                    dialogParti.show();
                    EditText editText = dialogParti.findViewById(R.id.txtRehberPartiLot);
                    ListView listView = dialogParti.findViewById(R.id.list_view_partilot);
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                            android.R.layout.simple_list_item_1, arrayListParti);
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
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selectedItem = adapter.getItem(position).toString();
                            if (selectedItem != null && selectedItem.contains(";")) {
                                // Index 0 is pl_partikodu and index 1 is pl_lotno, following saha.
                                // The description and expiry date columns are shown in the row but
                                // not copied into fields.
                                txtPartiKodu.setText(selectedItem.split(";")[0]);
                                txtLotNo.setText(selectedItem.split(";")[1]);
                                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                                // After a batch/lot is chosen, its quantity in the typed depot as
                                // of now is read through fn_mbt_DepodakiPartiliMiktar, with depot,
                                // batch and lot passed through sqlMetni.
                                String miktar = mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "dbo.fn_mbt_DepodakiPartiliMiktar(sto_kod,'" + sqlMetni(txtDepoKodu.getText().toString()) + "',GETDATE(),'" + sqlMetni(txtPartiKodu.getText().toString()) + "','" + sqlMetni(txtLotNo.getText().toString()) + "')", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetni(txtStokKodu.getText().toString()) + "'", "");
                                txtPartiLotDepoMiktari.setText(miktar);
                            }

                            dialogParti.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(DinamikDepoActivity.this, "Bu Stokda Parti lot Takibi Bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Lot picker: repeats the batch picker step for step, so tapping either icon opens the
        // same list and fills the same two fields.
        imgLotNosec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer sto_detay_takip = 0;
                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                String detay_takip = mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "sto_detay_takip", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetni(txtStokKodu.getText().toString()) + "'", "");
                // Same tracking check as the batch picker: tracking values 0 and 3 end in the
                // toast instead of the dialog.
                sto_detay_takip = Integer.parseInt(detay_takip);
                // tracking types 0 and 3 have no batch/lot selection
                if (sto_detay_takip != 0 && sto_detay_takip != 3) {

                    String sorgu = "", saha[] = {"pl_partikodu", "pl_lotno", "pl_aciklama", "pl_son_kullanim_tar"};
                    sorgu = "SELECT pl_partikodu,pl_lotno,pl_aciklama,pl_son_kullanim_tar FROM PARTILOT  WITH (NOLOCK)  WHERE pl_stokkodu='" + sqlMetni(txtStokKodu.getText().toString()) + "' order by pl_son_kullanim_tar asc";
                    arrayListParti = mikroIslemleri.MikroRehberGenel(DinamikDepoActivity.this, saha, sorgu);

                    dialogParti = new Dialog(DinamikDepoActivity.this);
                    dialogParti.setContentView(R.layout.dialog_searchable_partilot_spinner);
                    dialogParti.getWindow().setLayout(900, 1100);
                    dialogParti.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(DinamikDepoActivity.this, R.color.transparent)));
                    dialogParti.show();
                    EditText editText = dialogParti.findViewById(R.id.txtRehberPartiLot);
                    ListView listView = dialogParti.findViewById(R.id.list_view_partilot);
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DinamikDepoActivity.this,
                            android.R.layout.simple_list_item_1, arrayListParti);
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
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selectedItem = adapter.getItem(position).toString();
                            if (selectedItem != null && selectedItem.contains(";")) {
                                txtPartiKodu.setText(selectedItem.split(";")[0]);
                                txtLotNo.setText(selectedItem.split(";")[1]);
                                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                                // The batch and lot fields are filled before this call, so the
                                // quantity query reads the values just chosen.
                                String miktar = mikroIslemleri.TablodanKolonOku(DinamikDepoActivity.this, "dbo.fn_mbt_DepodakiPartiliMiktar(sto_kod,'" + sqlMetni(txtDepoKodu.getText().toString()) + "',GETDATE(),'" + sqlMetni(txtPartiKodu.getText().toString()) + "','" + sqlMetni(txtLotNo.getText().toString()) + "')", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + sqlMetni(txtStokKodu.getText().toString()) + "'", "");
                                txtPartiLotDepoMiktari.setText(miktar);
                            }
                            dialogParti.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(DinamikDepoActivity.this, "Bu Stokda Parti lot Takibi Bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Enter in the barcode field starts a barcode lookup. Only ACTION_DOWN is handled, so one
        // key press starts one lookup and the matching key-up event is passed on.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    TaskListener gorev = () -> {
                        SQLDenStokGetir("BARKOD");
                    };
                    // The lookup runs in a GeneralAsyncTaskVoid titled "Barkod Okuma", not
                    // directly in the key handler. Returning true stops the Enter key from
                    // reaching the EditText.
                    new GeneralAsyncTaskVoid(DinamikDepoActivity.this,DinamikDepoActivity.this,gorev, "Barkod Okuma").execute();
                    return true;
                }else {
                    return false;
                }
            }
        });

        // Selecting all text on every focus change lets the next scan or typed value replace the
        // old barcode instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    ((EditText)v).selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }

        });

        // Enter in the stock field looks the stock up by code, following the same ACTION_DOWN rule
        // as the barcode field.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    TaskListener gorev = () -> {
                        SQLDenStokGetir("STOKKODU");
                    };
                    new GeneralAsyncTaskVoid(DinamikDepoActivity.this,DinamikDepoActivity.this,gorev, "Stok Bulma").execute();
                    return true;
                }else {
                    return false;
                }
            }
        });

        // Same select-all behaviour as the barcode field, so a new stock code overwrites the
        // previous one.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    ((EditText)v).selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }

        });

        // Prefill runs after the listeners are attached. Setting text programmatically does not
        // fire the key listeners, so no lookup starts here.
        if(!gelenDepoNo.equals(""))
        {
            txtDepoKodu.setText(gelenDepoNo);
        }

        if(!gelenAdresKodu.equals(""))
        {
            txtAdresKodu.setText(gelenAdresKodu);
        }

        if(!gelenStokKodu.equals(""))
        {
            txtStokKodu.setText(gelenStokKodu);
        }

        if(!gelenPartiKodu.equals(""))
        {
            txtPartiKodu.setText(gelenPartiKodu);
        }

        if(!gelenLotNo.equals(""))
        {
            txtLotNo.setText(gelenLotNo);
        }

        // Starts the ZXing scanner for any barcode type, using camera 0 with a beep and no saved
        // image. The result comes back through onActivityResult.
        btnBarkodOkuyucu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator scanIntegrator = new IntentIntegrator(DinamikDepoActivity.this);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt("Barkod Oku");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(true);
                scanIntegrator.setBarcodeImageEnabled(false);
                scanIntegrator.initiateScan();
            }
        });

        // Two chained async tasks: the first runs the licence check in AdresDurumListele, and only
        // if it passes does a second task run DinamikDepoListele.
        btnListele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskListener gorev = () -> {
                    AdresDurumListele();
                };
                new GeneralAsyncTaskVoid(DinamikDepoActivity.this,DinamikDepoActivity.this,gorev, "Adres Durum Listele").execute();
            }
            private void AdresDurumListele() {

                // GlobalVariables.dinamikDepoAktif decides whether listing is allowed. When it is
                // false, only the message text changes and no query runs.
                if (GlobalVariables.dinamikDepoAktif) {

                    TaskListener gorev = () -> {
                        DinamikDepoListele();
                    };
                    new GeneralAsyncTaskVoid(DinamikDepoActivity.this,DinamikDepoActivity.this,gorev, "Adres Durum Listele...").execute();
                } else {
                    txtIslemMesaji.setText("Dinamik Depo Lisansınız bulunmamaktadır.");
                }
            }

            // Builds the address balance query from the form, loads the rows and resizes the list
            // to fit them. A depot is required; without one only a message is shown.
            private void DinamikDepoListele() {

                if (txtDepoKodu.getText() == null || txtDepoKodu.getText().toString().equals("")) {
                    txtIslemMesaji.setText("Depo Zorunludur!!!!");

                } else {

                    if (hareketler == null)
                        hareketler = new ArrayList<DinamikDepoTablosu>();
                    else hareketler.clear();
                    hareketler.clear();

                    String sorgu1 = "";
                    String sorgu2 = "";
                    String sorgu3 = "";
                    String stokKodu=txtStokKodu.getText().toString();
                    String partiKodu=txtPartiKodu.getText().toString();
                    String depoKodu=txtDepoKodu.getText().toString();
                    String adresKodu=txtAdresKodu.getText().toString();
                    // strBarkodTek stays "" unless the checkbox is ticked. It is inserted into
                    // both the select list and the GROUP BY list, so the two always match.
                    String strBarkodTek="";

                    if(chkBarkodTekFiltrele.isChecked()){

                        // With BARKODTEK in both lists, rows that would otherwise merge are kept
                        // apart when their BARKODTEK values differ.
                        strBarkodTek=",AY.BARKODTEK";
                    }

                    // Each group's quantity is the sum of MIKTAR, with rows whose GIRISCIKISTIPI
                    // is 'C' counted as negative. For example, +10, +5 and a 'C' row of 3 give 12.
                    // Missing PARTILOT dates become 1900-01-01, only AY.AKTIF=1 rows count, and
                    // the address join also requires the same depot.
                    sorgu1 = "select AK.ONCELIK,AY.STOKKODU,STOKADI=dbo.fn_StokIsmi(AY.STOKKODU),AK.DEPONO,AK.ADRESKODU,AY.PARTIKODU,AY.LOTNO,SUM(CASE WHEN AY.GIRISCIKISTIPI='C' THEN -1*AY.MIKTAR ELSE AY.MIKTAR END) AS ADRESTEKIMIKTAR,SKT=ISNULL(pl_son_kullanim_tar,'1900-01-01'),URT=ISNULL(pl_uretim_tar,'1900-01-01')  \n"+strBarkodTek+" from MBTADRESYERLESIM AY WITH (NOLOCK) \n LEFT OUTER JOIN PARTILOT WITH(NOLOCK) ON AY.STOKKODU=pl_stokkodu AND AY.PARTIKODU=pl_partikodu AND AY.LOTNO=pl_lotno \n INNER JOIN MBTADRESKODLARI AK WITH(NOLOCK)  ON AY.ADRESKODU=AK.ADRESKODU \n WHERE AY.DEPONO=AK.DEPONO AND AY.AKTIF=1 \n";
                    // An empty stock field adds no stock filter, so every stock at the matching
                    // addresses is listed.
                    if (!stokKodu.equals("")) {
                        sorgu2= " and AY.STOKKODU='" + sqlMetni(stokKodu) + "'  \n";
                    }
                    if (!adresKodu.equals("")) {
                        sorgu3=" and AK.ADRESKODU='"+sqlMetni(adresKodu)+"' \n";
                    }
                    // When the batch box is ticked, the filter is added even if the batch field is
                    // empty. It then matches only rows whose PARTIKODU is ''.
                    if(chkPartiFiltrele.isChecked()){
                        sorgu3+=" and AY.PARTIKODU='"+sqlMetni(partiKodu)+"' \n";
                    }

                    // The depot filter is always appended, and it is the last condition before
                    // GROUP BY.
                    sorgu3+=" AND AK.DEPONO='"+sqlMetni(depoKodu)+"'  \n";
                    String sorguSon1=sorgu1+sorgu2+sorgu3;
                    // HAVING drops groups whose balance is zero or negative. Rows are ordered by
                    // address priority, then by earliest expiry within the same priority.
                    String sorguSon2=sorguSon1 + " GROUP BY AK.ONCELIK,AY.STOKKODU,AK.DEPONO,AY.PARTIKODU,LOTNO,pl_son_kullanim_tar,pl_uretim_tar,AK.ADRESKODU  \n"+strBarkodTek+" HAVING SUM(CASE WHEN GIRISCIKISTIPI='C' THEN -1*MIKTAR ELSE MIKTAR END)>0\n ORDER BY ONCELIK ASC,pl_son_kullanim_tar ASC";
                    String sorguSon=sorguSon2;
                    // The checkbox state is passed along with the query text, so row reading can
                    // match whether the BARKODTEK column is present.
                    hareketler = new HareketOp().getAllDinamikDepo(getApplicationContext(),sorguSon,chkBarkodTekFiltrele.isChecked());
                    // A null result becomes an empty list, and an existing adapter is only
                    // notified. A non-null result gets a new adapter set on the list.
                    if (hareketler == null) {
                        hareketler = new ArrayList<DinamikDepoTablosu>();
                        if (adapterDinamikDepo != null)
                            adapterDinamikDepo.notifyDataSetChanged();
                    } else {
                        adapterDinamikDepo = new DinamikDepoAdapter(getApplicationContext(), hareketler);
                        if (adapterDinamikDepo != null)
                            lstHareket.setAdapter(adapterDinamikDepo);
                        else if (adapterDinamikDepo == null) {
                            adapterDinamikDepo = new DinamikDepoAdapter(getApplicationContext(), hareketler);
                        }
                        adapterDinamikDepo.notifyDataSetChanged();
                    }
                    // size the list to the measured height of all rows
                    if (adapterDinamikDepo != null) {
                        // The list height is computed by measuring every row, adding one divider
                        // per gap (row count + 1), and then adding a fixed 1000 pixels. For
                        // example, 3 rows of 120 px with a 2 px divider give 360 + 8 + 1000 =
                        // 1368.
                        int totalHeight = 0;
                        for (int i = 0; i < adapterDinamikDepo.getCount(); i++) {
                            View listItem = adapterDinamikDepo.getView(i, null, lstHareket);
                            listItem.measure(0,0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        int boslukAdeti=adapterDinamikDepo.getCount()+1;
                        int devideHeight = lstHareket.getDividerHeight() * boslukAdeti;
                        totalHeight += devideHeight;
                        ViewGroup.LayoutParams layoutParams = lstHareket.getLayoutParams();
                        // The extra 1000 pixels are added to the measured total regardless of how
                        // many rows there are, including zero.
                        layoutParams.height = totalHeight + 1000;
                        lstHareket.setLayoutParams(layoutParams);
                        lstHareket.requestLayout();


                    }
                }
            }
        });

    }

    /**
     * Handles the scanner result. parseActivityResult returns null for request codes that are not
     * the scanner's, so other results pass through untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IntentResult barkodScan =  IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (barkodScan != null) {
            // Null contents means the scan produced no code, for example when it was cancelled,
            // and the barcode field is cleared.
            if(barkodScan.getContents() == null){
                txtBarkod.setText("");
            }
            else {
                Log.d("StokGorActivity", "Scanned");
                // A scanned code goes into the barcode field and then runs the same barcode lookup
                // as pressing Enter, in a task started without a title.
                txtBarkod.setText(barkodScan.getContents());
                txtBarkod.performClick();
                TaskListener gorev = () -> {
                    SQLDenStokGetir("BARKOD");
                };
                new GeneralAsyncTaskVoid(this,this,gorev).execute();
            }
        }

    }

    /**
     * Looks up a stock either by barcode ("BARKOD") or by stock code ("STOKKODU") and fills the
     * stock, batch/lot, tracking and quantity fields from the first matching row. A missing row
     * clears them. The Boolean result is not read by the callers shown.
     */
    private Boolean SQLDenStokGetir(String arananYer) {

         Boolean bulunduMu=false;
         Connection con;
         PreparedStatement stmt;
         try {
            // An empty field for the chosen mode is marked with the error background, and the
            // method returns before any connection is opened. The finally block still calls
            // closeConnection.
            if(arananYer.equals("BARKOD") && txtBarkod.getText().toString().equals("")){
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(this,R.color.input_error_bg));
                return bulunduMu;
            }
            else {
                // The barcode background is reset whenever the barcode check passes, including in
                // stock-code mode, which clears an earlier error mark.
                txtBarkod.setBackgroundColor(ContextCompat.getColor(this,R.color.input_normal_bg));
            }
            if(arananYer.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")){
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(this,R.color.input_error_bg));
                return bulunduMu;
            }
            else {
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(this,R.color.input_normal_bg));
            }
            con = SQLConnectionHelper.getConnection();
            String depoNo=this.txtDepoKodu.getText().toString();
            boolean stokKodundan = arananYer.equals("STOKKODU");
            // The stock-code query supplies bar_partikodu='', bar_lotno=0 and a batch/lot quantity
            // of 0 itself, so the same column reads below work in both modes.
            stmt = con.prepareStatement(
                    stokKodundan?
                            "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod,?,Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,?,1) As Fiyati,0 As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK) WHERE sto_kod=?" :
                            "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,?,Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,?,1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,?,GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?");
            stmt.setQueryTimeout(30);
            // the depot number and the searched stock code or barcode are bound as parameters
            int depoParametreSayisi = stokKodundan ? 2 : 3;
            for (int i = 1; i <= depoParametreSayisi; i++) {
                stmt.setString(i, depoNo);
            }
            // The searched value is bound as a parameter instead of being spliced into the text,
            // so no quote doubling is needed here.
            stmt.setString(depoParametreSayisi + 1, stokKodundan ? txtStokKodu.getText().toString() : txtBarkod.getText().toString());
            ResultSet schemaSet = null;
            schemaSet = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(this.getApplicationContext(), null, this.getResources().getInteger(R.integer.db_version));
            // Batch and lot start disabled and are enabled below only for tracking values 1 or 2.
            this.txtPartiKodu.setEnabled(false);
            this.txtLotNo.setEnabled(false);

            // Only the first row is used. If a barcode matched several rows, the rest are ignored.
            if (schemaSet.next()) {
                this.sto_detay_takip=schemaSet.getInt("sto_detay_takip");
                this.txtStokKodu.setText(schemaSet.getString("sto_kod"));
                // Any positive tracking value copies the row's batch and lot into the fields.
                // Value 3 fills them but leaves them disabled.
                if (schemaSet.getInt("sto_detay_takip")>0) {
                 this.txtPartiKodu.setText(schemaSet.getString("bar_partikodu"));
                    this.txtLotNo.setText(schemaSet.getString("bar_lotno"));
                    if (schemaSet.getInt("sto_detay_takip")==1 || schemaSet.getInt("sto_detay_takip")==2) {
                        this.txtPartiKodu.setEnabled(true);
                        this.txtLotNo.setEnabled(true);
                    }

                    // In barcode mode, a barcode that carries its own batch code keeps both fields
                    // locked, even for tracking 1 or 2, so the barcode's batch cannot be edited.
                    if(!schemaSet.getString("bar_partikodu").equals("") && arananYer.equals("BARKOD")) {
                        this.txtPartiKodu.setEnabled(false);
                        this.txtLotNo.setEnabled(false);
                    }
                } else {
                    // A stock without tracking gets an empty batch and lot "0", the same
                    // placeholder that the stock-code query returns.
                    this.txtPartiKodu.setEnabled(false);
                    this.txtLotNo.setEnabled(false);
                    this.txtPartiKodu.setText("");
                    this.txtLotNo.setText("0");
                }

                this.txtStokAdi.setText(schemaSet.getString("sto_isim"));
                // The quantity is joined to the unit name with "-". For example, a quantity of 25
                // in unit "kg" shows "25-kg".
                this.txtDepodakiMiktar.setText(schemaSet.getString("DepodakiMiktar") + "-" + schemaSet.getString("sto_birim1_ad"));
                this.txtPartiLotDepoMiktari.setText(schemaSet.getString("DepodakiPartiLotMiktari") + "-" + schemaSet.getString("sto_birim1_ad"));
            } else {
                // When nothing is found, a toast is shown and every stock-related field is reset,
                // including the stock code that was typed.
                bulunduMu=false;
                Toast.makeText(this.getApplicationContext(),"Stok Bulunamadi!!",Toast.LENGTH_LONG).show();
                this.sto_detay_takip=0;
                this.txtStokKodu.setText("");
                this.txtPartiKodu.setEnabled(false);
                this.txtLotNo.setEnabled(false);
                this.txtPartiKodu.setText("");
                this.txtLotNo.setText("0");
                this.txtStokAdi.setText("");
                this.txtDepodakiMiktar.setText("");
                this.txtPartiLotDepoMiktari.setText("");
            }

            // The result set and statement are closed here. The connection itself is released by
            // closeConnection in the finally block.
            if (schemaSet != null) {
                schemaSet.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            return bulunduMu;
        } catch (Exception ex) {
            Log.e("DinamikDepoActivity", "SQLDenStokGetir Error: " + ex.getMessage());
            return bulunduMu;
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Escapes text for embedding between single quotes in SQL by doubling each quote, so a'b
     * becomes a''b. Null becomes "", so callers can pass field text without a null check.
     */
    private static String sqlMetni(String deger) {
        return deger == null ? "" : deger.replace("'", "''");
    }

}
