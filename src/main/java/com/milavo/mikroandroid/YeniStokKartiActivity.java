/*
 * Screen for creating a stock card and printing labels for it, working against an SQL database
 * through JDBC and the MikroIslemleri helper. Entering or scanning a barcode or stock code looks
 * the stock up: a hit fills the name fields and hides the save button, and a miss clears them and
 * shows it. Saving checks the code, name and barcode, then creates the card through StokKartiAcAPI
 * or StokKartiAc, chosen by GlobalVariables.webApiAktif. Printing inserts a label row whose
 * printer and template come from two spinners filled at start-up. Each query helper takes its
 * connection from SQLConnectionHelper and closes it in a finally block.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;
import com.milavo.mikroandroid.siniflar.StokKartiAc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The bound views are kept in fields, so the listeners, the scan callback and the query helpers
 * all read and write the same inputs. The background colour of txtBarkod and txtStokKodu is how
 * errors are shown to the user.
 */
public class YeniStokKartiActivity extends AppCompatActivity {
    private RadioGroup rGroup;
    private RadioButton rButton;
    EditText txtBarkod ,txtStokKodu,txtStokAdi,txtStokKisaAdi;
    Spinner cmbYazicilar;
    Spinner cmbSablonlar;
    TextView txtMiktar;
    Button btnKaydet,btnYazdir,btnBarkodOkuyucuAc;
    ImageView imgStokKoduVer;
    /**
     * One MikroIslemleri instance is reused for the code suggestion, the duplicate checks and the
     * card creation calls.
     */
    MikroIslemleri ws=new MikroIslemleri();
    /**
     * Receives sto_detay_takip of the last stock found by SQLDenStokGetir and is reset to 0 when
     * nothing is found. The save path builds its own tracking value from the radio group instead.
     */
    Integer sto_detay_takip=0;
    /**
     * Asks for confirmation before leaving. Only the Evet button finishes the activity, so Back
     * alone never discards what was entered.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder=new AlertDialog.Builder(YeniStokKartiActivity.this);
        // Non-cancelable, so Back or a tap outside cannot dismiss the question without an answer.
        builder.setCancelable(false);
        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Binds the views, starts the spinner loads and wires every listener. The lookups, the label
     * insert and the list loads run from GeneralAsyncTaskVoid listener callbacks, while the save
     * path and the code suggestion call MikroIslemleri directly from their click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_stok_karti);
        rGroup=findViewById(R.id.radioGroupTakipDetay);
        txtBarkod=(EditText) findViewById(R.id.txtBarkodYeniStok);
        txtStokKodu=(EditText)findViewById(R.id.txtStokKoduYeniStok);
        txtStokAdi=(EditText)findViewById(R.id.txtStokAdiYeniStok);
        txtStokKisaAdi = (EditText)findViewById(R.id.txtStokKisaAdiYeniStok);
        cmbSablonlar=(Spinner)findViewById(R.id.cmbSablonlarYeniStok);
        cmbYazicilar=(Spinner)findViewById(R.id.cmbYazicilarYeniStok);
        txtMiktar=(EditText) findViewById(R.id.txtMiktarYeniStok);

        btnKaydet=(Button)findViewById(R.id.btnKaydetYeniStok);
        btnYazdir=(Button)findViewById(R.id.btnYazdirYeniStok);

        btnBarkodOkuyucuAc =(Button) findViewById(R.id.btnBarkodOkuyucuYeniStok);

        imgStokKoduVer=(ImageView)findViewById(R.id.imgStokKoduVerYeniStok);



        // Printers and templates are loaded by two separate tasks, and each spinner is filled from
        // its own task's onFinished callback.
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onFinished() {
                Sablonlar();
            }
        };
        GeneralAsyncTaskVoid monYuvarlakTask = new GeneralAsyncTaskVoid(this,this,taskListener);
        monYuvarlakTask.execute();
        TaskListener taskListener3 = new TaskListener() {
            @Override
            public void onFinished() {
                Yazicilar();
            }
        };
        GeneralAsyncTaskVoid monYuvarlakTask3 = new GeneralAsyncTaskVoid(this,this,taskListener3);
        monYuvarlakTask3.execute();

        // Suggests a stock code. Any current text becomes a prefix filter,
        // dbo.mbt_nvarcharToInt(sto_kod) is read from STOKLAR with the newest cards first, and
        // whatever tablodanVeriOku returns replaces the field. For input ABC the filter is: where
        // sto_kod LIKE 'ABC%'.
        imgStokKoduVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sWhere="";
                if(!txtStokKodu.getText().toString().equals(""))
                {
                     // Quotes are doubled before concatenation, so O'K becomes 'O''K%' and stays
                     // one string literal.
                     sWhere = " where sto_kod LIKE '" + sqlMetinDegeri(txtStokKodu.getText().toString()) + "%'";
                }
                String sNewStokKodu= ws.tablodanVeriOku(YeniStokKartiActivity.this,"dbo.mbt_nvarcharToInt(sto_kod)","STOKLAR",  sWhere + "  ORDER BY sto_create_date DESC");
                txtStokKodu.setText(sNewStokKodu);
            }
        });
        // Enter starts a barcode lookup. The handler returns true to consume the key, so it does
        // not also reach the EditText.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN triggers, so one Enter press starts one lookup and not two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            TaskListener taskListener2 = new TaskListener() {
                                @Override
                                public void onFinished() {
                                    SQLDenStokGetir("BARKOD");
                                }
                            };
                            GeneralAsyncTaskVoid monYuvarlakTask2 = new GeneralAsyncTaskVoid(YeniStokKartiActivity.this,YeniStokKartiActivity.this,taskListener2);
                            monYuvarlakTask2.execute();
                            return true;
                    }
                }
                return false;
            }
        });
        // Selects all text both when focus is lost and when it is gained, so the next scanned or
        // typed value replaces the old one instead of being appended.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }else{
                    txtBarkod.selectAll();
                    txtBarkod.setFocusable(true);

                }
            }
        });


        // Same Enter handling as the barcode field, but the lookup searches by stock code.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            TaskListener taskListener = new TaskListener() {
                                @Override
                                public void onFinished() {
                                    SQLDenStokGetir("STOKKODU");
                                }
                            };
                            GeneralAsyncTaskVoid monYuvarlakTask = new GeneralAsyncTaskVoid(YeniStokKartiActivity.this,YeniStokKartiActivity.this,taskListener);
                            monYuvarlakTask.execute();

                            return true;

                    }
                }
                return false;
            }
        });
        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    EditText editText = (EditText) v;
                    editText.selectAll();
                }else{
                    txtStokKodu.selectAll();
                    txtStokKodu.setFocusable(true);
                }
            }
        });
        // A label is printed only for a code that StokKoduVarmi reports as not existing. Otherwise
        // the code field turns to the error colour and no task starts.
        btnYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                    txtStokKodu.setFocusable(true);
                    txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                }
                else
                {
                    TaskListener taskListener = new TaskListener() {
                        @Override
                        public void onFinished() {
                            SqlDenEtiketEkle();
                        }
                    };
                    GeneralAsyncTaskVoid monYuvarlakTask = new GeneralAsyncTaskVoid(YeniStokKartiActivity.this,YeniStokKartiActivity.this,taskListener);
                    monYuvarlakTask.execute();
                }
            }
        });
        // Saving runs synchronously inside the click handler, unlike the lookups and the label
        // insert.
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SatirEkle();
            }
            // Checks run in order and stop at the first failure: empty code, empty name, existing
            // code, existing barcode. An empty code or name returns with no message and no colour
            // change.
            private void SatirEkle()
            {

                if(txtStokKodu.getText().toString().equals("") || txtStokKodu.getText().toString() == null) {

                } else {
                    if(txtStokAdi.getText().toString().equals("") || txtStokAdi.getText().toString() == null) {

                    } else {

                        // An existing code stops the save and marks the field; this is the same
                        // StokKoduVarmi check the print button uses.
                        if(ws.StokKoduVarmi(txtStokKodu.getText().toString())) {
                            txtStokKodu.setFocusable(true);
                            txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                        } else {
                            // BarkodVarmi is queried first, even for an empty barcode, and the
                            // empty check then discards its answer. This is why a card can be
                            // saved without a barcode.
                            if(ws.BarkodVarmi(txtBarkod.getText().toString())&& !txtBarkod.getText().toString().equals("") )
                            {
                                txtBarkod.setFocusable(true);
                                txtBarkod.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                            }else
                            {
                                 // Clears earlier error colours once every check has passed,
                                 // before the card is sent.
                                 txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_normal_bg));
                                 txtBarkod.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_normal_bg));

                                 // Relies on one radio button being checked. Otherwise
                                 // getCheckedRadioButtonId gives -1 and findViewById returns null.
                                 int selectedId = rGroup.getCheckedRadioButtonId();
                                 rButton=(RadioButton)findViewById(selectedId);
                                int DetayTakip = 0;
                                // Maps the checked button's label to a tracking code by substring,
                                // tested in this order: Takip 0, Lot 2, Parti 1, Seri 3, anything
                                // else 0. A label such as Lot Takip matches Takip first and yields
                                // 0.
                                if (rButton.getText().toString().contains("Takip"))
                                    DetayTakip = 0;
                                else if (rButton.getText().toString().contains("Lot"))
                                    DetayTakip = 2;
                                else if (rButton.getText().toString().contains("Parti"))
                                    DetayTakip = 1;
                                else if (rButton.getText().toString().contains("Seri"))
                                    DetayTakip = 3;

                                 StokKartiAc stokKartiAc = new StokKartiAc();
                                 stokKartiAc.setStokKodu( txtStokKodu.getText().toString());
                                 stokKartiAc.setStokAdi(txtStokAdi.getText().toString());
                                 stokKartiAc.setDetayTakip(DetayTakip);
                                 stokKartiAc.setBarkod(txtBarkod.getText().toString());
                                 // ID is set to 0 for every card built here.
                                 stokKartiAc.setID(0);


                                // Any webApiAktif value other than "0" selects StokKartiAcAPI, and
                                // exactly "0" selects StokKartiAc. Both return a boolean, and a
                                // false result shows the error toast and marks the code field.
                                if(!GlobalVariables.webApiAktif.equals("0")) {
                                    if (ws.StokKartiAcAPI(stokKartiAc))
                                        Toast.makeText(YeniStokKartiActivity.this, "Stok Kartı Tanımlanmıştır", Toast.LENGTH_LONG).show();
                                    else {
                                        Toast.makeText(YeniStokKartiActivity.this, "Stok Kartı Tanımlanma Hatasi", Toast.LENGTH_LONG).show();
                                        txtStokKodu.setFocusable(true);
                                        txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                                    }
                                }
                                else
                                {
                                    if (ws.StokKartiAc(stokKartiAc))
                                        Toast.makeText(YeniStokKartiActivity.this, "Stok Kartı Tanımlanmıştır", Toast.LENGTH_LONG).show();
                                    else {
                                        Toast.makeText(YeniStokKartiActivity.this, "Stok Kartı Tanımlanma Hatasi", Toast.LENGTH_LONG).show();
                                        txtStokKodu.setFocusable(true);
                                        txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Starts a ZXing scan for every barcode format on camera 0, with a beep and no saved
        // image. The outcome arrives in onActivityResult.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator zxingScan = new IntentIntegrator(YeniStokKartiActivity.this);
                zxingScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                zxingScan.setPrompt("Barkod Oku");
                zxingScan.setCameraId(0);
                zxingScan.setBeepEnabled(true);
                zxingScan.setBarcodeImageEnabled(false);
                zxingScan.initiateScan();
            }
        });
    }
    /**
     * parseActivityResult returns null for results that are not ZXing scans, so those are ignored.
     * A cancelled scan has null contents and clears the barcode field. A successful scan fills the
     * field and runs the same barcode lookup as pressing Enter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);
        if (result != null) {
            if (result.getContents() == null ) {
                txtBarkod.setText("");
            } else {
                Log.d("StokGorActivity","Scanned");
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                TaskListener taskListener = new TaskListener() {
                    @Override
                    public void onFinished() {
                        SQLDenStokGetir("BARKOD");
                    }
                };
                GeneralAsyncTaskVoid monYuvarlakTask = new GeneralAsyncTaskVoid(this,this,taskListener);
                monYuvarlakTask.execute();

            }
        }

    }
    /**
     * Builds one label row for the entered stock code and inserts it. Both spinners need a
     * selected item; an empty quantity inserts nothing, and a decimal one such as 1.250 is rounded
     * up. The terminal number must also be numeric.
     */
    private boolean SqlDenEtiketEkle()
    {
        if (txtMiktar.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Miktar girilmelidir.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The document series is the configured prefix followed by the terminal number; for
        // example, prefix ET and terminal 5 give ET5. SonEtiketSira supplies the sequence number
        // for that series.
        String sEvrakSeri=GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.terminalNumarasi;
        Integer iEVRAKSIRA=SQLConnectionHelper.getInstance().SonEtiketSira(sEvrakSeri);
        // One timestamp is used for the date, creation time and update time, so all three match.
        Date now = Calendar.getInstance().getTime();
        boolean bEtiketYazdir=false;

        MBTETIKETLER mbtetiketler=new MBTETIKETLER();
        mbtetiketler.setEVRAKSERI(sEvrakSeri);
        mbtetiketler.setEVRAKSIRA(iEVRAKSIRA);
        mbtetiketler.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtetiketler.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);

        mbtetiketler.setTARIH(now);
        mbtetiketler.setKAYITZAMANI(now);
        mbtetiketler.setGUNCELLEMEZAMANI(now);

        // Depot and lot are fixed at 0 and the serial number is empty for these labels.
        mbtetiketler.setDEPONO(Integer.parseInt("0"));
        mbtetiketler.setSTOKKODU(txtStokKodu.getText().toString());
        mbtetiketler.setLOTNO(Integer.parseInt("0"));

        mbtetiketler.setSERINUMARASI("");
        mbtetiketler.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        mbtetiketler.setSABLONADI(cmbSablonlar.getSelectedItem().toString());

        // Each row carries quantity 1 in unit ADET. The entered amount drives the label count and
        // the inner package amount instead.
        mbtetiketler.setMIKTAR(1);
        // Commas become dots before parsing, so both 2,4 and 2.4 give 3 labels. This also accepts
        // the comma that String.format writes under a comma-decimal default locale when a scale
        // barcode fills the field.
        mbtetiketler.setETIKETMIKTARI( (int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        mbtetiketler.setBIRIMKODU("ADET");


        mbtetiketler.setOKUTULANBARKOD(txtBarkod.getText().toString());


        mbtetiketler.setACIKLAMA1("");
        mbtetiketler.setACIKLAMA2("");
        mbtetiketler.setACIKLAMA3("ANDROID");
        mbtetiketler.setAKTIF(1);
        mbtetiketler.setULKEADI("");
        // The inner package amount gets the same rounded value as the label count.
        mbtetiketler.setICAMBALAJMIKTARI((int) Math.ceil(Double.parseDouble(String.valueOf(txtMiktar.getText()).replace(",", "."))));
        // The expiry date and waybill fields get fixed values. IRSALIYESERI is the text NULL, not
        // a Java null.
        mbtetiketler.setSKT("1900-01-01 00:00:00");
        mbtetiketler.setBARKODTEK(txtBarkod.getText().toString());
        mbtetiketler.setIRSALIYESERI("NULL");
        mbtetiketler.setIRSALIYESIRA(0);
        // The Insert result is both shown to the user and returned; the btnYazdir caller does not
        // use the returned value.
        bEtiketYazdir=mbtetiketler.Insert(mbtetiketler);
        if(bEtiketYazdir)
            Toast.makeText(getApplicationContext(),"Etiket Yazdırıldı",Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getApplicationContext(),"Etiket Yazdırılamadı!!",Toast.LENGTH_LONG).show();

        return bEtiketYazdir;
    }
    /**
     * Loads label printer names for the user's default depot into cmbYazicilar, ordered by SIRANO.
     * Grouping on both YAZICI and SIRANO means a printer stored under two SIRANO values appears
     * twice. On any exception the error is logged and the spinner keeps whatever adapter it had,
     * which is none on the first load.
     */
    private void Yazicilar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();
            String sDepoNo=String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo);
            // The depot number is concatenated into the query as a quoted literal. It comes from
            // GlobalVariables, not from a text field.
            String query = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+sDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            SQLLiteVeritabaniIslemlerimiz db=new SQLLiteVeritabaniIslemlerimiz (getApplicationContext(),null,getResources().getInteger(R.integer.db_version));

            List<String> Yazicilar = new ArrayList<String >();
            while (rs.next()) {

                Yazicilar.add(rs.getString("YAZICI"));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter_=new ArrayAdapter<String>(YeniStokKartiActivity.this, android.R.layout.simple_spinner_item, Yazicilar);
            cmbYazicilar.setAdapter(dataAdapter_);

        }
        catch (Exception ex) {
            Log.e("YeniStokKartiActivity", "Yazicilar Error: " + ex.getMessage());

        }finally {
            // Closes the helper's connection whether the query succeeded or failed; the next
            // helper fetches it again through getConnection.
            SQLConnectionHelper.closeConnection();

        }
    }
    /**
     * Loads STOK template names into cmbSablonlar, sorted by file name, with the same error and
     * connection handling as Yazicilar.
     */
    private void Sablonlar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();

            String query = "select * FROM MBTEVRAKSABLONLAR WITH(NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            SQLLiteVeritabaniIslemlerimiz db=new SQLLiteVeritabaniIslemlerimiz (getApplicationContext(),null,getResources().getInteger(R.integer.db_version));

            List<String> Sablonlar = new ArrayList<String >();
            while (rs.next()) {

                // Removes .repx wherever it appears, so Etiket.repx shows as Etiket. The label row
                // later stores this stripped name.
                Sablonlar.add(rs.getString("DOSYAADI").replace(".repx",""));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter_=new ArrayAdapter<String>(YeniStokKartiActivity.this, android.R.layout.simple_spinner_item, Sablonlar);
            cmbSablonlar.setAdapter(dataAdapter_);

        }
        catch (Exception ex) {
            Log.e("YeniStokKartiActivity", "Sablonlar Error: " + ex.getMessage());

        }finally {
            SQLConnectionHelper.closeConnection();

        }
    }
    /**
     * Looks up a stock by barcode or by code, selected by BARKOD or STOKKODU. A hit fills the
     * code, name and short name and hides the save button; a miss clears those fields and shows
     * the button. Errors are only logged.
     */
    private Boolean SQLDenStokGetir(String aramaTipi) {
        Boolean sonuc = false;
        try {

            // Empty-input checks run before any connection is taken. Returning here still runs the
            // finally block, which closes the helper's connection.
            if (aramaTipi.equals("BARKOD") && txtBarkod.getText().toString().equals("")) {

                txtBarkod.setFocusable(true);
                txtBarkod.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));

                return sonuc;
            } else {
                // The barcode colour is reset on every call that passes the check above,
                // stock-code lookups included.
                txtBarkod.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_normal_bg));
            }
            if (aramaTipi.equals("STOKKODU") && txtStokKodu.getText().toString().equals("")) {
                txtStokKodu.setFocusable(true);
                txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_error_bg));
                return sonuc;
            }
            txtStokKodu.setBackgroundColor(ContextCompat.getColor(YeniStokKartiActivity.this, R.color.input_normal_bg));

            Connection con = SQLConnectionHelper.getConnection();

            if (aramaTipi.equals("BARKOD") && !txtBarkod.getText().toString().equals("")) {
                // With the scale-barcode option on, a 13-character barcode starting with 20 to 29
                // is split before the search. For example, 2012345012508 gives barcode 2012345,
                // and 01250 / 1000 = 1.250 goes into the quantity field; the last character is
                // dropped. Non-numeric weight characters make parseDouble throw, which ends in the
                // catch block.
                if (GlobalVariables.teraziBarkoduUygulamasiVarmi) {
                    String sBarkod = txtBarkod.getText().toString();
                    // Scale barcode: first 7 digits are the product barcode, digits 8-12 the weight in grams
                    if (sBarkod.length() == 13 && (sBarkod.substring(0, 2).equals("20") ||
                            sBarkod.substring(0, 2).equals("21") ||
                            sBarkod.substring(0, 2).equals("22") ||
                            sBarkod.substring(0, 2).equals("23") ||
                            sBarkod.substring(0, 2).equals("24") ||
                            sBarkod.substring(0, 2).equals("25") ||
                            sBarkod.substring(0, 2).equals("26") ||
                            sBarkod.substring(0, 2).equals("27") ||
                            sBarkod.substring(0, 2).equals("28") ||
                            sBarkod.substring(0, 2).equals("29"))) {
                        String sGercekBarkod = sBarkod.substring(0, 7);
                        String sMiktar = sBarkod.substring(7, 12);
                        double dmiktar = Double.parseDouble(sMiktar);
                        dmiktar = dmiktar / 1000;
                        txtMiktar.setText(String.format("%.3f", dmiktar));
                        // The field now holds the 7-character code, and that value is what the
                        // query binds below.
                        txtBarkod.setText(sGercekBarkod);
                        aramaTipi = "BARKOD";
                    }
                }
            }
            String sDepoNo=String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo);
            // The barcode search joins STOKLAR to BARKOD_TANIMLARI on the stock code and adds
            // depot stock, sales price and lot quantity from database functions. Only bar_kodu is
            // bound as a parameter; the depot number is concatenated.
            String SQL = "SELECT *,dbo.fn_mbt_DepodakiMiktar(sto_kod,"+sDepoNo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+sDepoNo+",1) As Fiyati,dbo.fn_mbt_DepodakiPartiLotMiktar(bar_stokkodu,"+sDepoNo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            String sParametre = txtBarkod.getText().toString();
            if (aramaTipi.equals("STOKKODU")) {
                // The code search reads STOKLAR alone and supplies constant bar_partikodu,
                // bar_lotno and lot-quantity columns, so both queries return the same extra
                // columns.
                SQL = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_mbt_DepodakiMiktar(sto_kod," + sDepoNo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1," + sDepoNo + ",1) As Fiyati,0 As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                sParametre = txtStokKodu.getText().toString();
            }

            PreparedStatement stmt = con.prepareStatement(SQL);
            stmt.setQueryTimeout(30);
            stmt.setString(1, sParametre);
            ResultSet rs = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));


            // Only the first row is read. With no ORDER BY, a barcode matched by several rows
            // takes whichever row the server returns first.
            if (rs.next()) {

                sto_detay_takip=rs.getInt("sto_detay_takip");
                txtStokKodu.setText(rs.getString("sto_kod"));
                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));

                btnKaydet.setVisibility(View.INVISIBLE);
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Stok Bulunamadi.Kaydedebilirsiniz.",Toast.LENGTH_LONG).show();
                sto_detay_takip=0;
                // In stock-code mode a miss also clears the code the user typed; the barcode field
                // is left as it is.
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");

                txtStokKodu.setFocusable(true);

                btnKaydet.setVisibility(View.VISIBLE);
            }

            rs.close();
            stmt.close();

        } catch (Exception ex) {
            Log.e("YeniStokKartiActivity", "SQLDenStokGetir Error: " + ex.getMessage());

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }
    /**
     * Doubles single quotes for use inside an SQL string literal; for example, O'K becomes O''K.
     */
    private static String sqlMetinDegeri(String deger) {
        return deger.replace("'", "''");
    }
    /**
     * Starts the web-service barcode lookup below. Each call creates a new task instance, because
     * an AsyncTask can be executed only once.
     */
    private void BarkodGetir() {
        BarkodtanStokGetir barkodtanStokGetir = new BarkodtanStokGetir();
        barkodtanStokGetir.execute();
    }
    /**
     * Looks up a stock through WSOtomasyon while a blocking progress dialog is shown. onPreExecute
     * and onPostExecute run on the UI thread around doInBackground, so the dialog created in the
     * first is the one dismissed in the second.
     */
    class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog=new ProgressDialog(YeniStokKartiActivity.this);
            progressDialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean sonuc=false;

            WSOtomasyon wsOtomasyon=new WSOtomasyon();
            // Sends the current barcode with the fixed second argument "1".
            Stoklar stok=wsOtomasyon.BarkodtanStokGetir(txtBarkod.getText().toString(),"1");

            // A non-null stock code counts as found. The code and name are then written in the
            // error colour, and true is returned.
            if(stok.getStokKodu()!=null) {
                sonuc = true;
                txtStokKodu.setTextColor(ContextCompat.getColor(YeniStokKartiActivity.this,R.color.error));
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setTextColor(ContextCompat.getColor(YeniStokKartiActivity.this,R.color.error));
                txtStokAdi.setText(stok.getStokAdi());
            } else
                Toast.makeText(getApplicationContext(),"Stok Bulunamadı",Toast.LENGTH_SHORT);


            return sonuc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);


        }

        /**
         * Dismisses the dialog whatever the result; the result itself is passed only to super.
         */
        @Override
        protected void onPostExecute(Boolean sonuc) {


            progressDialog.dismiss();

            super.onPostExecute(sonuc);
        }
    };
}
