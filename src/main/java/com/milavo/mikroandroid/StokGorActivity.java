/*
 * Screen that looks up a stock item by barcode or stock code, shows its names, unit, warehouse
 * quantity, per-unit prices and price list, and queues a label print row. onCreate binds the
 * views, loads the warehouse, template and printer spinners through GeneralAsyncTaskVoid, and
 * wires the listeners. The Enter key, the stock picker result and the camera scan result each call
 * SQLDenStokGetir, which fills the fields and then FiyatListesiGetir. The print button checks its
 * inputs and calls SqlDenEtiketEkle. Every query reads the warehouse number from the "number;name"
 * entry selected in cmbDepolar.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.FiyatListesiAdapter;
import com.milavo.mikroandroid.data.model.Stoklar;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.WSOtomasyon;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.FiyatListesi;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StokGorActivity extends AppCompatActivity {
    ListView lstFiyatListesi;
    /**
     * Used by Depolar to ask which warehouses the logged-in user may see.
     */
    MikroIslemleri ws = new MikroIslemleri();
    Spinner cmbDepolar;
    EditText txtBarkod,txtStokKodu,txtPartiKodu,txtLotNo;
    TextView txtMiktar;
    TextView txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtUreticisi,txtBirimKodu,txtDepodakiMiktar,txtDepodakiFiyati,txtDepodakiPartiLotMiktar;
    TextView txtDepoFiyatiStokGorBirim2;
    TextView txtDepoFiyatiStokGorBirim3;
    TextView txtDepoFiyatiStokGorBirim4;
    /**
     * Set to the stock's sto_detay_takip column by a successful lookup and reset to 0 when no
     * stock is found.
     */
    Integer sto_detay_takip=0;
    /**
     * Request codes checked in onActivityResult. Stok_request is the one the stock picker is
     * started with.
     */
    static final int Barkod_request = 1;  // The request code
    static final int Stok_request = 2;
    FiyatListesiAdapter adapterFiyatListesi;
    Button btnYazdir,btnBarkodOkuyucuAc;
    Spinner cmbSablonlar;
    Spinner cmbYazicilar;
    /**
     * Rows from the PARTILOT query shown in the parti/lot picker. The click handler reads an
     * entry's text before the first ';' as the parti code and the text after it as the lot number.
     */
    ArrayList<String> arrayListPartiKodu;
    ImageView imgStokBul, imgPartiKoduBul;
    Dialog dialogPartiKodu;

    @Override
    public void onBackPressed() {
        // setCancelable(false) means only the two buttons close the dialog. "Evet" finishes the
        // activity and "Hayır" only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });

        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stok_gor);
        lstFiyatListesi = (ListView) findViewById(R.id.lstHareketFiyatListesi);
        cmbDepolar = (Spinner) findViewById(R.id.cmbDepolarStokGor);

        txtBarkod = (EditText) findViewById(R.id.txtBarkodStokGor);
        txtStokKodu = (EditText) findViewById(R.id.txtStokKoduStokGor);
        txtPartiKodu = (EditText) findViewById(R.id.txtPartiKoduStokGor);
        txtLotNo = (EditText) findViewById(R.id.txtLotNoStokGor);
        txtStokAdi = (TextView) findViewById(R.id.txtStokAdiStokGor);
        txtStokKisaAdi = (TextView) findViewById(R.id.txtStokKisaAdiStokGor);
        txtStokYabanciAdi = (TextView) findViewById(R.id.txtStokYabanciIsmiStokGor);
        txtUreticisi = (TextView) findViewById(R.id.txtUreticiKoduStokGor);
        txtBirimKodu = (TextView) findViewById(R.id.txtBirimKoduStokGor);
        txtDepodakiMiktar = (TextView) findViewById(R.id.txtDepodakiMiktarStokGor);
        txtDepodakiPartiLotMiktar = (TextView) findViewById(R.id.txtPartiLotDepoMiktariStokGor);
        txtDepodakiFiyati = (TextView) findViewById(R.id.txtDepoFiyatiStokGor);

        txtDepoFiyatiStokGorBirim2 = (TextView) findViewById(R.id.txtDepoFiyatiStokGorBirim2);
        txtDepoFiyatiStokGorBirim3 = (TextView) findViewById(R.id.txtDepoFiyatiStokGorBirim3);
        txtDepoFiyatiStokGorBirim4 = (TextView) findViewById(R.id.txtDepoFiyatiStokGorBirim4);

        cmbSablonlar = (Spinner)findViewById(R.id.cmbSablonlarStokGor);
        cmbYazicilar = (Spinner)findViewById(R.id.cmbYazicilarStokGor);
        txtMiktar = (EditText) findViewById(R.id.txtMiktarStokGor);
        btnYazdir = (Button) findViewById(R.id.btnYazdirStokGor);
        btnBarkodOkuyucuAc=(Button)findViewById(R.id.btnBarkodOkuyucuStokGor);
        imgStokBul = (ImageView) findViewById(R.id.imgStokBulStokGor);
        imgPartiKoduBul = (ImageView) findViewById(R.id.imgPartiKoduBulStokGor);

        // The three loaders are started one after another. Yazicilar filters printers by the
        // selected warehouse, so the printer list is built again by the cmbDepolar listener once a
        // warehouse is selected.
        TaskListener taskListener = () -> Depolar();
        new GeneralAsyncTaskVoid(this, this, taskListener).execute();

        TaskListener taskListenerSablonlar = () -> Sablonlar();
        new GeneralAsyncTaskVoid(this, this, taskListenerSablonlar).execute();

        TaskListener taskListenerYazicilar = () -> Yazicilar();
        new GeneralAsyncTaskVoid(this, this, taskListenerYazicilar).execute();

        imgStokBul.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Opens the generic picker over STOKLAR, which shows stock code, name, short
                  // name and unit. The chosen stock code comes back as the "secilenkod1" extra,
                  // which onActivityResult handles under Stok_request.
                  final Intent intent = new Intent(StokGorActivity.this.getApplicationContext(), CustomDialogActivity.class);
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
                  StokGorActivity.this.startActivityForResult(intent, Stok_request);
              }
          });

        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parti/lot picker opens only for stock whose sto_detay_takip, read live for
                // the typed stock code, is neither 0 nor 3. Other values show the "no parti/lot
                // tracking" toast. Single quotes in the code are doubled so they stay inside the
                // SQL string literal. Integer.parseInt throws if the returned text is not a
                // number.
                MikroIslemleri mikroIslemleri = new MikroIslemleri();
                Integer detaytakipOp;
                detaytakipOp = Integer.valueOf(0);
                String sonucStr = mikroIslemleri.TablodanKolonOku(getApplicationContext(), "sto_detay_takip",
                        "sonuc", "0", "STOKLAR",
                        " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                detaytakipOp = Integer.parseInt(sonucStr);
                if (detaytakipOp != 0 && detaytakipOp != 3) {
                    String[] etiketKolonGetir = new String[]{"pl_partikodu", "pl_lotno", "pl_aciklama", "pl_son_kullanim_tar"};
                    // Lists every parti/lot row of the stock, with the earliest expiry date
                    // (pl_son_kullanim_tar) first.
                    String sql = "SELECT pl_partikodu,pl_lotno,pl_aciklama,pl_son_kullanim_tar FROM PARTILOT  WITH (NOLOCK)  WHERE pl_stokkodu='" + txtStokKodu.getText().toString().replace("'", "''") + "' order by pl_son_kullanim_tar asc";
                    arrayListPartiKodu = new MikroIslemleri().MikroRehberGenel(getApplicationContext(), etiketKolonGetir, sql);
                    dialogPartiKodu = new Dialog(StokGorActivity.this);
                    dialogPartiKodu.setContentView(R.layout.dialog_searchable_partilot_spinner);
                    // The dialog window is fixed at 900×1100 pixels. Its transparent background
                    // lets the layout's own background show.
                    dialogPartiKodu.getWindow().setLayout(900, 1100);
                    dialogPartiKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogPartiKodu.show();

                    EditText txtRehberfilterPartiLot = (EditText) dialogPartiKodu.findViewById(R.id.txtRehberPartiLot);
                    ListView listViewPartiLotRehber = (ListView) dialogPartiKodu.findViewById(R.id.list_view_partilot);
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrayListPartiKodu);
                    listViewPartiLotRehber.setAdapter(adapter);
                    txtRehberfilterPartiLot.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Runs the adapter's text filter on every change, so the list narrows
                            // as the user types.
                            adapter.getFilter().filter(s);
                        }
                    });

                    listViewPartiLotRehber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            String selection = adapter.getItem(position).toString();
                            String sSecilenKodu = selection;

                            // Only entries containing ';' are applied. An entry "P01;5;..." sets
                            // the parti code to P01 and the lot to 5. The parti/lot quantity for
                            // that pair in the selected warehouse and the sales price are then
                            // read again. The dialog closes whether or not the entry was applied.
                            if (sSecilenKodu != null && sSecilenKodu.contains(";")) {
                                txtPartiKodu.setText(sSecilenKodu.split(";")[0]);
                                txtLotNo.setText(sSecilenKodu.split(";")[1]);
                                // Reads the parti/lot quantity at the current date. The warehouse
                                // comes from SecilenDepoNo, which falls back to the user's default
                                // warehouse when no warehouse is selected.
                                String miktarStr = new MikroIslemleri().TablodanKolonOku(getApplicationContext(),"dbo.fn_mbt_DepodakiPartiliMiktar(sto_kod,"+SecilenDepoNo()+",GETDATE(),'"+txtPartiKodu.getText().toString().replace("'", "''")+"','"+txtLotNo.getText().toString().replace("'", "''")+"')", "sonuc",
                                        "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''")+"'", "");
                                txtDepodakiPartiLotMiktar.setText(miktarStr);

                                // Price function called with the same arguments as the Fiyati
                                // column in SQLDenStokGetir, so both paths show the same price.
                                String fiyatStr = new MikroIslemleri().TablodanKolonOku(getApplicationContext(),"dbo.fn_StokSatisFiyati(sto_kod,1,"+SecilenDepoNo()+",1)",
                                        "sonuc", "0", "STOKLAR",
                                        " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                                txtDepodakiFiyati.setText(fiyatStr);
                            }
                            dialogPartiKodu.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Bu Stokda Parti lot Takibi Bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // An Enter key-down starts the barcode lookup and returns true to mark the key as handled.
        // Key-up events and other keys return false and reach the EditText as usual.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    TaskListener taskListenerBarkodSQLGetir = () -> SQLDenStokGetir("BARKOD");
                    new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerBarkodSQLGetir).execute();


                    return true;
                }
                return false;
            }
        });

        // Selects all text both when focus arrives and when it leaves, so the next scan or typed
        // value replaces the old barcode instead of being added to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText et = (EditText) v;
                    et.selectAll();
                } else {
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);
                }
            }
        });

        // Same Enter handling as the barcode field, but the lookup matches sto_kod exactly.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    TaskListener taskListenerStokSQLGetir = () -> SQLDenStokGetir("STOKKODU");
                    new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerStokSQLGetir).execute();

                    return true;
                }
                return false;
            }
        });



        // Keeps the stock code selected on focus changes, like the barcode field.
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText et = (EditText) v;
                    et.selectAll();
                } else {
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });



        // If either spinner has no selection, getSelectedItem() returns null and the toString call
        // throws. The catch then clears the flag and nothing is printed. An empty stock code
        // returns before the flag is set. Only when all checks pass is SqlDenEtiketEkle run.
        btnYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean validationbaslangicbitisarihi = false;
                try {
                    if (cmbSablonlar.getSelectedItem().toString() == null) {
                        return;
                    }
                    if (cmbYazicilar.getSelectedItem().toString() == null) {
                        return;
                    }
                    if (txtStokKodu.getText().toString().equals("")) {
                        return;
                    }
                    validationbaslangicbitisarihi = true;
                } catch (Exception exBaslangicTarihi) {
                    validationbaslangicbitisarihi = false;
                }
                if (validationbaslangicbitisarihi) {
                    TaskListener taskListenerYazdirSQLEtikeEkle = () -> SqlDenEtiketEkle();
                    new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerYazdirSQLEtikeEkle).execute();
                }
            }
        });


        // Starts the ZXing scanner with camera id 0 for every barcode format, with a beep and
        // without saving the barcode image. The result returns through onActivityResult and
        // IntentIntegrator.parseActivityResult.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator intentIntegrator = new IntentIntegrator(StokGorActivity.this);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setPrompt("Barkod Oku");
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setBarcodeImageEnabled(false);
                intentIntegrator.initiateScan();
            }
        });

        // The printer query filters on the selected warehouse, so choosing another warehouse
        // rebuilds the printer list. Yazicilar is called directly here, not through
        // GeneralAsyncTaskVoid.
        cmbDepolar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                if (cmbDepolar.getCount() > 0) {
                    Yazicilar();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results are matched by request code and need non-null data. The returned code is
        // written to the matching field and looked up in that mode, and focus moves to the
        // quantity field.
        if (requestCode == Barkod_request && data != null) {
            txtBarkod.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskListenerSATIRLAR = () -> SQLDenStokGetir("BARKOD");
            new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerSATIRLAR).execute();
            txtMiktar.requestFocus();
        } else if (requestCode == Stok_request && data != null) {
            txtStokKodu.setText(data.getStringExtra("secilenkod1"));
            TaskListener taskListenerSATIRLAR = () -> SQLDenStokGetir("STOKKODU");
            new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerSATIRLAR).execute();
            txtMiktar.requestFocus();
        }
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for request codes other than the scanner's, so this
        // block only runs for scan results. A cancelled scan has null contents and clears the
        // barcode field. A successful scan is written to the field and looked up as a barcode.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                txtBarkod.setText("");
            } else {
                Log.d("StokGorActivity", "Scanned");
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();

                TaskListener taskListenerBarkodScanner = () -> SQLDenStokGetir("BARKOD");
                new GeneralAsyncTaskVoid(StokGorActivity.this, StokGorActivity.this, taskListenerBarkodScanner).execute();
            }
        }
    }

    /**
     * Builds one MBTETIKETLER row from the screen and inserts it. A toast reports the result, and
     * the insert result is returned. For example, prefix "ET" and terminal "3" give the series
     * "ET3". The row then carries the sequence number SonEtiketSira returns for "ET3".
     */
    private boolean SqlDenEtiketEkle() {
        boolean kayitBasarilimi = false;
        // The document series combines the series prefix with the terminal number; the next
        // sequence number is looked up for that series.
        String evrakSeri= GlobalVariables.kullanilacakEvrakSeriEk+GlobalVariables.terminalNumarasi;
        Integer etiketSira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);
        Date today= Calendar.getInstance().getTime();
        MBTETIKETLER nesne = new MBTETIKETLER();
        nesne.setEVRAKSERI(evrakSeri);
        nesne.setEVRAKSIRA(etiketSira);
        // The terminal number must be numeric text. Integer.parseInt throws NumberFormatException
        // otherwise, and nothing in this method catches it.
        nesne.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        nesne.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        nesne.setTARIH(today);
        nesne.setKAYITZAMANI(today);
        nesne.setGUNCELLEMEZAMANI(today);
        // The warehouse number is the text before ';' in the selected entry. For example,
        // "1;MERKEZ" gives 1.
        nesne.setDEPONO(Integer.parseInt(String.valueOf(cmbDepolar.getSelectedItem().toString()).split(";")[0]));
        nesne.setSTOKKODU(txtStokKodu.getText().toString());
        nesne.setPARTIKODU(txtPartiKodu.getText().toString());
        // The lot field must hold an integer. SQLDenStokGetir writes "0" for stock without detail
        // tracking, so the parse succeeds for that stock.
        nesne.setLOTNO(Integer.parseInt(String.valueOf(txtLotNo.getText())));
        nesne.setSERINUMARASI("");
        nesne.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        nesne.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        // MIKTAR is always 1. The typed quantity is used for both the label count and
        // ICAMBALAJMIKTARI, so an empty or non-numeric quantity makes parseInt throw.
        nesne.setMIKTAR(1);
        nesne.setETIKETMIKTARI(Integer.parseInt(String.valueOf(txtMiktar.getText())));
        // The cast assumes txtBirimKodu holds a String. SQLDenStokGetir fills it from
        // sto_birim1_ad.
        nesne.setBIRIMKODU((String) txtBirimKodu.getText());
        nesne.setOKUTULANBARKOD(txtBarkod.getText().toString());
        nesne.setACIKLAMA1("");
        nesne.setACIKLAMA2("");
        nesne.setACIKLAMA3("ANDROID");
        nesne.setAKTIF(1);
        nesne.setULKEADI("");
        nesne.setICAMBALAJMIKTARI(Integer.parseInt(String.valueOf(txtMiktar.getText())));
        nesne.setSKT("1900-01-01 00:00:00");
        // The scanned barcode is stored twice, in OKUTULANBARKOD and BARKODTEK.
        nesne.setBARKODTEK(txtBarkod.getText().toString());
        nesne.setIRSALIYESERI("NULL");
        nesne.setIRSALIYESIRA(0);
        // Insert reports success as a boolean, and that value alone decides which toast is shown.
        boolean isInserted = nesne.Insert(nesne);
        if(isInserted){
            Toast.makeText(getApplicationContext(), "Etiket Yazdırıldı", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getApplicationContext(), "Etiket Yazdırılamadı!!", Toast.LENGTH_LONG).show();
        }
        kayitBasarilimi=isInserted;
        return kayitBasarilimi;
    }

    /**
     * Fills cmbYazicilar with the label printers (TIPI containing ETIKET) of the selected
     * warehouse, ordered by SIRANO. GROUP BY on YAZICI,SIRANO removes repeated pairs. Any error is
     * only logged, and the spinner keeps its earlier adapter. The shared connection is closed in
     * finally on every path.
     */
    private void Yazicilar(){
        Connection con = null;
        try{
            con = SQLConnectionHelper.getConnection();
            // Throws when no warehouse is selected yet. The catch below then logs the error and
            // the printer list stays as it was.
            String seciliDep = String.valueOf(cmbDepolar.getSelectedItem().toString()).split(";")[0];
            Statement sqlCommand = con.createStatement();
            sqlCommand.setQueryTimeout(30);
            ResultSet rs = sqlCommand.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+seciliDep+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            SQLLiteVeritabaniIslemlerimiz sqllitedb= new SQLLiteVeritabaniIslemlerimiz(StokGorActivity.this.getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> spinnerArray =  new ArrayList<String>();
            while (rs.next()) {
                spinnerArray.add(rs.getString("YAZICI"));
            }
            rs.close();
            sqlCommand.close();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
            cmbYazicilar.setAdapter(spinnerArrayAdapter);
        }
        catch (Exception ex){
            Log.e("StokGorActivity", "Yazicilar Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills cmbSablonlar with the STOK-type template file names, ordered by DOSYAADI, with the
     * ".repx" extension removed. For example, "Etiket1.repx" becomes "Etiket1". Errors are only
     * logged, and the connection is closed in finally.
     */
    private void Sablonlar(){
        Connection con = null;
        try{
            con = SQLConnectionHelper.getConnection();
            Statement sqlCommand = con.createStatement();
            sqlCommand.setQueryTimeout(30);
            sqlCommand.setQueryTimeout(30);
            ResultSet rs = sqlCommand.executeQuery("select * FROM MBTEVRAKSABLONLAR WITH(NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz sqllitedb= new SQLLiteVeritabaniIslemlerimiz(StokGorActivity.this.getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> spinnerArray =  new ArrayList<String>();
            while (rs.next()) {
                spinnerArray.add(rs.getString("DOSYAADI").replace(".repx",""));
            }
            rs.close();
            sqlCommand.close();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
            cmbSablonlar.setAdapter(spinnerArrayAdapter);
        }
        catch (Exception ex){
            Log.e("StokGorActivity", "Sablonlar Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Returns the text before ';' of the selected warehouse entry. If nothing is selected, or
     * reading the entry throws, it returns the user's default warehouse number, so callers always
     * get a value.
     */
    private String SecilenDepoNo(){
        String sonuc="";
        try {
            if (cmbDepolar != null && cmbDepolar.getSelectedItem() != null) {
                sonuc = cmbDepolar.getSelectedItem().toString().split(";")[0];
                return sonuc;
            }
        }catch (Exception ex){

        }
        return String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo);
    }

    /**
     * Loads the warehouses the user may see for the SAYIM document type into cmbDepolar as
     * "dep_no;dep_adi" entries, then selects the user's default warehouse.
     */
    private void Depolar(){
        Connection con = null;
        String kisitliDepolar="";
        try{
            kisitliDepolar=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,EvrakTipleri.SAYIM.toString());
            // DepoKisitVarmi returns the allowed warehouse list with '*' in place of quotes and
            // '.' in place of commas. For example, "*1*.*2*" becomes " and dep_no IN ('1','2')".
            // An empty result adds no filter, so every warehouse is listed.
            if(!kisitliDepolar.equals("")){
                kisitliDepolar=" and dep_no IN ("+kisitliDepolar.replace("*", "'").replace(".", ",")+")";
            }
            con = SQLConnectionHelper.getConnection();
            Statement sqlCommand = con.createStatement();
            sqlCommand.setQueryTimeout(30);
            ResultSet rs = sqlCommand.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) where 1=1 "+kisitliDepolar+" order by dep_no ASC");
            SQLLiteVeritabaniIslemlerimiz sqllitedb= new SQLLiteVeritabaniIslemlerimiz(StokGorActivity.this.getApplicationContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> spinnerArray =  new ArrayList<String>();
            while (rs.next()) {
                spinnerArray.add(rs.getString("dep_no")+";"+rs.getString("dep_adi"));
            }
            rs.close();
            sqlCommand.close();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
            cmbDepolar.setAdapter(spinnerArrayAdapter);

            // Selects the first entry whose number equals the default warehouse and returns at
            // once. The finally block still closes the connection. If no entry matches, the
            // spinner keeps its first entry.
            for (int i=0; i<cmbDepolar.getCount();i++){
                if(cmbDepolar.getItemAtPosition(i).toString().split(";")[0].equals(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo))){
                    cmbDepolar.setSelection(i);
                    return;
                }
            }
        }
        catch (Exception ex){
            Log.e("StokGorActivity", "Depolar Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Looks up one stock item either by barcode (BARKOD) or by exact stock code (STOKKODU) and
     * fills the screen from the first matching row. If the input for the chosen mode is empty,
     * that field gets the error background and the method returns false before any query runs.
     */
    private Boolean SQLDenStokGetir(String getirmeTipi) {
        Connection con = null;
        try {
            Boolean basarilimi = false;
            if (getirmeTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {
                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(StokGorActivity.this, R.color.input_error_bg));
                return basarilimi;
            }else{
                txtBarkod.setBackgroundColor(ContextCompat.getColor(StokGorActivity.this, R.color.input_normal_bg));
            }

            if (getirmeTipi.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(StokGorActivity.this, R.color.input_error_bg));
                return basarilimi;
            }else{
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(StokGorActivity.this, R.color.input_normal_bg));
            }

            con = SQLConnectionHelper.getConnection();

            if (getirmeTipi.equals("BARKOD") && !txtBarkod.getText().toString().equals("")) {
                // With scale-barcode support on, a 13-character barcode starting with 20–29 is cut
                // to its first 7 characters before the search. For example, "2112345006502" is
                // searched as "2112345", and characters 7–11 ("00650") are parsed as 650.0. A
                // barcode shorter than two characters makes substring throw, and the outer catch
                // logs it.
                if (GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                    String barkodtxt = txtBarkod.getText().toString();
                    if (barkodtxt.substring(0, 2).equals("20")
                            || barkodtxt.substring(0, 2).equals("21")
                            || barkodtxt.substring(0, 2).equals("22")
                            || barkodtxt.substring(0, 2).equals("23")
                            || barkodtxt.substring(0, 2).equals("24")
                            || barkodtxt.substring(0, 2).equals("25")
                            || barkodtxt.substring(0, 2).equals("26")
                            || barkodtxt.substring(0, 2).equals("27")
                            || barkodtxt.substring(0, 2).equals("28")
                            || barkodtxt.substring(0, 2).equals("29")
                    ) {
                        if (barkodtxt.length() == 13) {
                            String ticariurun = barkodtxt.substring(0, 7);
                            Double tutar = Double.parseDouble(barkodtxt.substring(7, 12));
                            txtBarkod.setText(ticariurun);
                            getirmeTipi = "BARKOD";
                        }
                    }
                }
            }

            // The warehouse number is placed directly into the function calls, while the searched
            // value is bound as the single ? parameter.
            String seciliDep=cmbDepolar.getSelectedItem().toString().split(";")[0];
            // Barcode mode joins the stock and barcode tables. Besides the warehouse quantity and
            // price, it gets the quantity for the parti/lot recorded on that barcode.
            String sqlText = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+seciliDep+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+seciliDep+",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+seciliDep+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String aramaDegeri = txtBarkod.getText().toString();
            if (getirmeTipi.equals("STOKKODU")) {
                // Stock-code mode returns an empty bar_partikodu, bar_lotno 0 and
                // DepodakiPartiLotMiktari 0. These columns exist in both modes, so the row-reading
                // code below works for both.
                sqlText = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + seciliDep + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + seciliDep + ",1) As Fiyati,0 As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                aramaDegeri = txtStokKodu.getText().toString();
            }

            PreparedStatement sqlCommand = con.prepareStatement(sqlText);
            sqlCommand.setQueryTimeout(30);
            sqlCommand.setString(1, aramaDegeri);
            ResultSet rs = sqlCommand.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqllitedb = new SQLLiteVeritabaniIslemlerimiz(StokGorActivity.this.getApplicationContext(), null, getResources().getInteger(R.integer.db_version));

            // Every branch below leaves both fields disabled. Parti and lot therefore change only
            // through this lookup or the parti/lot picker.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);
            // Only the first row is read. A barcode or code matching several rows shows the first
            // one the database returns.
            if (rs.next()) {
                sto_detay_takip=rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));

                // Tracked stock takes its parti and lot from the barcode row, which are empty and
                // 0 in stock-code mode. Untracked stock gets an empty parti and lot "0", which
                // SqlDenEtiketEkle can parse.
                if (rs.getInt("sto_detay_takip") > 0) {
                    txtPartiKodu.setText(rs.getString("bar_partikodu"));
                    txtLotNo.setText(rs.getString("bar_lotno"));
                    if (!rs.getString("bar_partikodu").equals("") && getirmeTipi.equals("BARKOD")) {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                }else{
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");
                }
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtUreticisi.setText(rs.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Shown as quantity, '-' and the main unit name. For example, 12 in unit "KG" is
                // shown as "12-KG".
                String birim1 = rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad");
                txtDepodakiMiktar.setText(birim1);
                //DepodakiPartiLotMiktari

                String birim1PartiLot = rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad");
                txtDepodakiPartiLotMiktar.setText(birim1PartiLot);

                txtDepodakiFiyati.setText(rs.getString("Fiyati"));

                String birim2Fiyat = "";
                String birim3Fiyat = "";
                String birim4Fiyat = "";
                // Each other unit's price is the main price divided by the absolute value of that
                // unit's coefficient. For example, price 120 with a birim2 coefficient of -12
                // gives 120/12 = 10.0, shown as "<birim2 name>:10.0". A zero coefficient shows
                // "0.00" with no unit name, which also avoids dividing by zero.
                Double fiyat = rs.getDouble("Fiyati");
                Double b2Katsayi = rs.getDouble("sto_birim2_katsayi");
                Double b3Katsayi = rs.getDouble("sto_birim3_katsayi");
                Double b4Katsayi = rs.getDouble("sto_birim4_katsayi");

                if(b2Katsayi!=0) {
                    if(b2Katsayi<0){b2Katsayi=b2Katsayi*-1;}
                    Double b2round=roundTwoDecimals(fiyat/b2Katsayi);
                    birim2Fiyat = rs.getString("sto_birim2_ad") + ":" + b2round;
                    txtDepoFiyatiStokGorBirim2.setText(birim2Fiyat);
                }else{
                    birim2Fiyat = "0.00";
                    txtDepoFiyatiStokGorBirim2.setText(birim2Fiyat);
                }
                if(b3Katsayi!=0) {
                    if(b3Katsayi<0){b3Katsayi=b3Katsayi*-1;}
                    Double b3round=roundTwoDecimals(fiyat/b3Katsayi);
                    birim3Fiyat = rs.getString("sto_birim3_ad") + ":" + b3round;
                    txtDepoFiyatiStokGorBirim3.setText(birim3Fiyat);
                }else{
                    birim3Fiyat = "0.00";
                    txtDepoFiyatiStokGorBirim3.setText(birim3Fiyat);
                }

                if(b4Katsayi!=0) {
                    if(b4Katsayi<0){b4Katsayi=b4Katsayi*-1;}
                    Double b4round=roundTwoDecimals(fiyat/b4Katsayi);
                    birim4Fiyat = rs.getString("sto_birim4_ad") + ":" + b4round;
                    txtDepoFiyatiStokGorBirim4.setText(birim4Fiyat);
                }else{
                    birim4Fiyat = "0.00";
                    txtDepoFiyatiStokGorBirim4.setText(birim4Fiyat);
                }

                // Loads the price list for the stock code just written to txtStokKodu.
                FiyatListesiGetir();
            } else {
                // No match: the toast is shown and the tracking flag, stock code, parti/lot,
                // names, unit, quantities and price are cleared. The lot is set to "0" and the
                // price to "0".
                Toast.makeText(getApplicationContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                sto_detay_takip = 0;
                txtStokKodu.setText("");
                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtUreticisi.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
                txtDepodakiFiyati.setText("0");

            }
            rs.close();
            sqlCommand.close();
            // Leaves the barcode selected so the next scan replaces it.
            txtBarkod.selectAll();
            txtBarkod.setFocusable(true);
            return basarilimi;
        }
        catch (Exception ex){
            Log.e("StokGorActivity", "SQLDenStokGetir Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    /**
     * Returns its argument unchanged. Two-decimal text formatting is done by
     * roundTwoDecimalsToString.
     */
    Double  roundTwoDecimals(double d) {
        return d;
    }
    /** This method is to round the value upto 2 decimal points*/
    String  roundTwoDecimalsToString(double d) {
        // "#.##" keeps at most two decimals and drops trailing zeros, using the default locale's
        // decimal separator. For example, 2.456 becomes "2.46", 2.5 becomes "2.5" and 3.0 becomes
        // "3".
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return String.valueOf(twoDForm.format(d));
    }

    /**
     * Price-list rows for the current stock. The field is replaced by each call to
     * FiyatListesiGetir.
     */
    ArrayList<FiyatListesi> hareketlerFiyatListesi;
    private void FiyatListesiGetir(){
        if(hareketlerFiyatListesi==null){
            hareketlerFiyatListesi = new ArrayList<FiyatListesi>();
        }else{
            hareketlerFiyatListesi.clear();
        }
        hareketlerFiyatListesi.clear();
        HareketOp hareketOp = new HareketOp();
        // The cleared list is replaced by the list HareketOp returns for the current stock code.
        hareketlerFiyatListesi = hareketOp.getAllFiyatListesi(getApplicationContext(),txtStokKodu.getText().toString());
        if(hareketlerFiyatListesi==null){
            hareketlerFiyatListesi.clear();
            adapterFiyatListesi.notifyDataSetChanged();
        }else{
            // A new adapter is attached on every lookup, so the list never shows rows of an
            // earlier stock.
            adapterFiyatListesi = new FiyatListesiAdapter(getApplicationContext(), hareketlerFiyatListesi);
            lstFiyatListesi.setAdapter(adapterFiyatListesi);
            adapterFiyatListesi.notifyDataSetChanged();
        }

        // Sets the ListView's height to show every row: the sum of the measured row heights, plus
        // the divider height times (count + 1), plus a 1000-pixel margin. For example, 3 rows of
        // 100 px with 2 px dividers give 300 + 8 + 1000 = 1308. measure(0, 0) measures each row
        // with no size limits.
        if (adapterFiyatListesi != null) {
            int totalHeight = 0;
            int count = adapterFiyatListesi.getCount();
            for (int i = 0; i < count; i++) {
                View item = adapterFiyatListesi.getView(i, null, lstFiyatListesi);
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }

            int margin = 1000;

            int totalDividersHeight = lstFiyatListesi.getDividerHeight() *
                    (count + 1);

            ViewGroup.LayoutParams params = lstFiyatListesi.getLayoutParams();
            params.height = totalHeight + totalDividersHeight + margin;

            lstFiyatListesi.setLayoutParams(params);
            lstFiyatListesi.requestLayout();
        }
    }

    private void BarkodGetir(){
        // Starts the web-service barcode lookup below.
        new BarkodtanStokGetir().execute();
    }

    /**
     * Barcode lookup through the WSOtomasyon web service, with a non-cancelable progress dialog
     * shown while it runs.
     */
    class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(StokGorActivity.this);
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(Void... param) {

            Boolean basarili = false;
            WSOtomasyon wsOtomasyon = new WSOtomasyon();

            // The barcode is sent together with the fixed second argument "1". A non-null stock
            // code in the reply counts as a match, and the code and name are then shown in the
            // error color.
            Stoklar stok = wsOtomasyon.BarkodtanStokGetir(String.valueOf(txtBarkod.getText().toString()),"1");

            if(stok.getStokKodu() != null){
                basarili=true;
                txtStokKodu.setTextColor(ContextCompat.getColor(StokGorActivity.this, R.color.error));
                txtStokKodu.setText(stok.getStokKodu() );
                txtStokAdi.setTextColor(ContextCompat.getColor(StokGorActivity.this, R.color.error));
                txtStokAdi.setText(stok.getStokAdi() );
            }else{
                Toast.makeText(getApplicationContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }

            // The result reaches onPostExecute, which only closes the progress dialog.
            return basarili;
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
