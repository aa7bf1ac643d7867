/*
 * Drives the starting screen for transfers between depots: the user picks a source depot, a target
 * depot and a document date, lists the pending orders that match, and long-presses rows to build a
 * selection. Listing runs through EvrakListele, which fills the list adapter that the long-press
 * confirmation in SiparisiSec reads rows from. The selected rows go into secilenSiparislerList,
 * and the first one is kept in ilkSecilenSiparis as the source of header values. The two action
 * buttons pass data on by writing public static fields of the next activity and then calling
 * startActivity, so every assignment must come before the launch. Depot choice uses a searchable
 * dialog filled by MikroRehber.
 */
package com.milavo.mikroandroid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.adapters.HareketDepolarArasiSiparisMasterAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.SecilenSiparisler;
import com.milavo.mikroandroid.siniflar.SiparisMaster;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The public static type and mode fields below are read here but never assigned in this class.
 * Their values must already be set before the action buttons are pressed, because the buttons copy
 * them into the next screen.
 */
public class DepoTransferBaslangicActivity extends AppCompatActivity {
      /**
       * MonthEvrak, DayEvrak and YearEvrak are refilled with the current date each time the date
       * picker opens. MonthEvrak holds Calendar's zero-based month.
       */
      ImageView imgEvrakTarihiSec;
      private int MonthEvrak;
      private int DayEvrak;
      private int YearEvrak;

    static final int DATE_DIALOG_ID = 999;
    EditText dtpEvrakTarihi;
    ImageView imgDepoSec;
    Button btnEvrakListele;
    Dialog dialogDepo;
    ArrayList<String> arrayListDepo;
    TextView lblDepoAdi;
    EditText txtDepoSec;
    MikroIslemleri ws = new MikroIslemleri();
    HareketDepolarArasiSiparisMasterAdapter adapterSiparisKontrol;
    ArrayList<SiparisMaster> hareketlerSiparisKontrol;
    ListView lstHareketSiparisKontrol;
    /**
     * Chooses collecting mode. When true, the action button sends the first selected order's
     * series and sequence and uses SIPARISTOPLAMA as the document type; when false, series and
     * sequence are sent empty.
     */
    public static boolean siparisToplamamiIrsaliyeBaslangic;
    public static int sip_tip;
    public static int sip_cins;
    public static int sth_tip;
    public static int sth_cins;
    public static int sth_evraktip;
    public static int sth_normaliade;
    EditText txtSiparisSeri;
    EditText txtSiparisSira;
    TextView lblAramaSonucuMesaji;
    Button btnSecilenlerDetayIrsaliyeBaslangic;
    Button btnSecilenleriSevkEt;
    /**
     * Holds the orders confirmed through SiparisiSec, in confirmation order. EvrakListele empties
     * it, and both action buttons hand this same list object to the next screen rather than a
     * copy.
     */
    ArrayList<SecilenSiparisler> secilenSiparislerList = new ArrayList<>();
    /**
     * Assigned only when a confirmation finds secilenSiparislerList empty. After EvrakListele
     * clears the list, the next confirmed order therefore replaces it.
     */
    SiparisMaster ilkSecilenSiparis; //seçilen siparişlerin ilki, üst bilgiler bundan alınır
    TextView txtSecilenSiparisListesi;

    ImageView imgDepoSecHedefDepo;
    Dialog dialogDepoHedefDepo;
    ArrayList<String> arrayListDepoHedefDepo;
    TextView lblDepoAdiHedefDepo;
    EditText txtDepoSecHedefDepo;

    /**
     * The exit dialog cannot be dismissed by tapping outside it, so the user has to answer. Only
     * "Evet" finishes the activity, and "Hayır" just closes the dialog.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DepoTransferBaslangicActivity.this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        alertDialog.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depo_transfer_baslangic);


        imgEvrakTarihiSec= (ImageView)findViewById(R.id.imgEvrakTarihiSecDepoTransferBaslangic);
        imgDepoSec= (ImageView)findViewById(R.id.imgDepoSecDepoTransferBaslangic);
        imgDepoSecHedefDepo= (ImageView)findViewById(R.id.imgDepoSecDepoTransferBaslangicHedefDepo);

        dtpEvrakTarihi=(EditText)findViewById(R.id.dtpEvrakTarihiDepoTransferBaslangic);
        txtDepoSec= (EditText)findViewById(R.id.txtDepoKoduDepoTransferBaslangic);
        txtDepoSecHedefDepo= (EditText)findViewById(R.id.txtDepoKoduDepoTransferBaslangicHedefDepo);

        lblDepoAdi= (TextView)findViewById(R.id.lblDepoAdiDepoTransferBaslangic);
        lblDepoAdiHedefDepo= (TextView)findViewById(R.id.lblDepoAdiDepoTransferBaslangicHedefDepo);
        btnEvrakListele= (Button) findViewById(R.id.btnSiparisleriListeleDepoTransferBaslangic);
        txtSecilenSiparisListesi= (TextView)findViewById(R.id.txtSecilenSiparisListesiDepoTransfer);
        btnSecilenleriSevkEt=(Button) findViewById(R.id.btnSecilenleriSevkEtDepoTransferBaslangic);
        btnSecilenlerDetayIrsaliyeBaslangic=(Button) findViewById(R.id.btnSecilenlerDetayDepoTransferBaslangic);
        lblAramaSonucuMesaji=(TextView)findViewById(R.id.lblAramaSonucuDepoTransferBaslangic);
        String depoAdi=ws.DepoAdi(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        lblDepoAdi.setText(depoAdi);
        txtSiparisSeri= (EditText)findViewById(R.id.txtEvrakSeriDepoTransferBaslangic);
        txtSiparisSira= (EditText)findViewById(R.id.txtEvrakSiraDepoTransferBaslangic);

        // Fills the date field with today's date as yyyy-MM-dd. The date picker writes the same
        // pattern, so EvrakListele always receives one format.
        Calendar cal = Calendar.getInstance();
        DateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = formatter.format(cal.getTime());
        dtpEvrakTarihi.setText(today);
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        // The target depot starts as "0" with a prompt label. EvrakListele also restores "0" when
        // the field is emptied.
        txtDepoSecHedefDepo.setText(String.valueOf("0"));
        lblDepoAdiHedefDepo.setText("Depo Seçiniz");
        lstHareketSiparisKontrol= (ListView)findViewById(R.id.lstHareketDepoTransferBaslangic);

        // Long-press is the only way this screen adds an order to the selection. A plain tap on a
        // row has no handler.
        lstHareketSiparisKontrol.setLongClickable(true);



        //region btnSecilenlerDetayIrsaliyeBaslangic_Click
        btnSecilenlerDetayIrsaliyeBaslangic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection stops the hand-off with a toast, so ilkSecilenSiparis is
                // dereferenced only after at least one confirmation has set it.
                if (secilenSiparislerList.size() == 0)
                {
                    Toast.makeText(getApplicationContext(),
                            "Seçilen Sipariş Yok.",
                            Toast.LENGTH_LONG).show();
                    txtDepoSec.setFocusable(true);
                }
                else
                {

                    // The hand-off uses the first selected order for the customer code.
                    SiparisMaster siparis = ilkSecilenSiparis;

                    // Each value is written into the control-list screen's static fields before it
                    // starts. Series and sequence go as "" and 0, and the depot number goes as 0.
                    // Only the customer code is taken from the first selected order.
                    IrsaliyeKontrolListesiActivity.siparisToplamami = siparisToplamamiIrsaliyeBaslangic;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri = "";
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira = 0;
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip = sth_tip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins = sth_cins;
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip = sth_evraktip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade = sth_normaliade;
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu = siparis.getSip_musterikodu();
                    // The static field refers to this activity's own list object, not a copy of
                    // it.
                    IrsaliyeKontrolListesiActivity.secilenSiparislers=secilenSiparislerList ;
                    IrsaliyeKontrolListesiActivity.gelen_depono =0;
                    startActivity(new Intent(DepoTransferBaslangicActivity.this, IrsaliyeKontrolListesiActivity.class));
                }

            }
        });
        //endregion

       //region lstHareketSiparisKontrol_LongCLick
        lstHareketSiparisKontrol.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long arg) {

                // Colours the pressed row with the error colour, then opens the confirmation
                // dialog. Returning true consumes the long press so no other click handling
                // follows.
                lstHareketSiparisKontrol.getChildAt(position)
                        .setBackgroundColor(ContextCompat.getColor(DepoTransferBaslangicActivity.this,R.color.error));
                SiparisiSec(position);
                Log.v("long clicked","pos: " + position);
                return true;
            }
        });
        //endregion

        //region btnSecilenleriSevkEt_Click
        btnSecilenleriSevkEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (secilenSiparislerList.size() == 0)
                {
                    Toast.makeText(getApplicationContext(),
                            "Seçilen Sipariş Yok.",
                            Toast.LENGTH_LONG).show();
                    txtDepoSec.setFocusable(true);
                }
                else
                {
                    // As in the detail button, the first selected order supplies project,
                    // responsibility centre, address, depots, currency and (when collecting)
                    // series/sequence for every selected order.
                    SiparisMaster siparis = ilkSecilenSiparis;
                    // Picks the document type string in a fixed order. Collecting mode comes
                    // first; then sth_evraktip 1 gives SIPARISSEVK, 13 gives SIPARISKABUL, and
                    // sth_cins 6 gives DEPOSEVK; any other combination falls back to SIPARISSEVK.
                    // For example, with collecting off, sth_evraktip 5 and sth_cins 6, the result
                    // is DEPOSEVK.
                    String evrakTipiSiparisToplama="SIPARISTOPLAMA";
                    String evrakTipiSiparisSevk="SIPARISSEVK";
                    String evrakTipiSiparisKabul="SIPARISKABUL";
                    String evrakTipiDepoSevk="DEPOSEVK";
                    String evrakTipi="";

                    if (siparisToplamamiIrsaliyeBaslangic==true )
                    {
                        evrakTipi=evrakTipiSiparisToplama;
                    }
                    else
                    {
                        if (sth_evraktip==1)
                        {
                            evrakTipi=evrakTipiSiparisSevk;
                        }
                        else if (sth_evraktip==13)
                        {
                            evrakTipi=evrakTipiSiparisKabul;
                        }
                        else if (sth_cins==6)
                        {
                            evrakTipi=evrakTipiDepoSevk;
                        }
                        else
                        {
                            evrakTipi=evrakTipiSiparisSevk;
                        }
                    }

                    // The template type is a separate value from evrakTipi. It is only SIPARISSEVK
                    // or SIPARISTOPLAMA, so a receipt or depot-dispatch type computed above still
                    // gets the SIPARISSEVK template.
                    DepolarArasiKontrolluSevkActivity.gelenSablonEvrakTipi =siparisToplamamiIrsaliyeBaslangic==false? evrakTipiSiparisSevk:evrakTipiSiparisToplama;
                    DepolarArasiKontrolluSevkActivity.siparisToplama =siparisToplamamiIrsaliyeBaslangic;
                    // Project, responsibility centre and address come from the first selected
                    // order only. Later selections contribute nothing beyond their entries in
                    // secilenSiparislerList.
                    DepolarArasiKontrolluSevkActivity.gelenProjeKodu=siparis.getSip_projekodu();
                    DepolarArasiKontrolluSevkActivity.gelenSorumlulukMerkezi=siparis.getSip_stok_sormerk();
                    DepolarArasiKontrolluSevkActivity.gelenAdresNo=siparis.getSip_adresno();


                    if (siparisToplamamiIrsaliyeBaslangic==true)
                    {
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSeri=siparis.getSip_evrakno_seri();
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSira=siparis.getSip_evrakno_sira();
                    }
                    else
                    {
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSeri="";
                        DepolarArasiKontrolluSevkActivity.gelenEvrakSira=0;
                    }

                    // Source and target depot numbers are taken from the first selected order, not
                    // from the two depot fields on this screen.
                    DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo=siparis.getSip_depono();
                    DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo=siparis.getSip_hedefdepono();
                    DepolarArasiKontrolluSevkActivity.gelen_sip_cins=sip_cins;
                    DepolarArasiKontrolluSevkActivity.gelen_sip_tip=sip_tip;
                    DepolarArasiKontrolluSevkActivity.gelen_sth_tip=sth_tip;
                    DepolarArasiKontrolluSevkActivity.gelen_sth_cins=sth_cins;
                    DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade=sth_normaliade;
                    DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip=sth_evraktip;
                    // The foreign-trade type field is filled from sip_cins, the same value as
                    // gelen_sip_cins.
                    DepolarArasiKontrolluSevkActivity.gelen_sth_disticaret_turu=sip_cins;
                    DepolarArasiKontrolluSevkActivity.gelen_sip_dovizcinsi=siparis.getSip_doviz_cinsi();
                    DepolarArasiKontrolluSevkActivity.normalIade="NORMAL";
                    DepolarArasiKontrolluSevkActivity.ParcaliSevkiyatKodu="";
                    DepolarArasiKontrolluSevkActivity.siparisMaster=siparis;
                    DepolarArasiKontrolluSevkActivity.secilenSiparislers=secilenSiparislerList ;


                    // Both branches assign the same pairs: sth_evraktip 1 gives "C", 13 gives "G",
                    // and sth_cins 6 gives "GC". The difference between collecting and
                    // non-collecting mode is carried by evrakTipi from above. If none of the three
                    // cases matches, evrakTipi and girisCikisTipi on the target are not written
                    // here.
                    if (siparisToplamamiIrsaliyeBaslangic==false)
                    {
                        if (sth_evraktip==1)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="C" ;
                        }
                        else if (sth_evraktip==13)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="G" ;
                        }
                        else if (sth_cins==6)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="GC" ;
                        }

                    }
                    else
                    {
                        if (sth_evraktip==1)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="C" ;
                        }
                        else if (sth_evraktip==13)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="G" ;
                        }
                        else if (sth_cins==6)
                        {
                            DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                            DepolarArasiKontrolluSevkActivity.girisCikisTipi ="GC" ;
                        }
                    }

                    // Cleared just before startActivity so the target screen sees a fresh-load
                    // flag on every launch from this button.
                    DepolarArasiKontrolluSevkActivity.ekranYuklendimi=false;
                    startActivity(new Intent(DepoTransferBaslangicActivity.this,DepolarArasiKontrolluSevkActivity.class));
                }

            }
        });
        //endregion

        //region imgDepoSec_Click
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetches the depot lookup rows on each tap, limited to depot types 0 to 3 and
                // sorted by name. The list is rebuilt every time the dialog opens.
                arrayListDepo=new MikroIslemleri().MikroRehber(DepoTransferBaslangicActivity.this,
                        "dep_no",
                        "dep_adi",
                        "DEPOLAR",
                        " WHERE dep_tipi IN (0,1,2,3)",
                        " ORDER BY dep_adi ASC");

                dialogDepo = new Dialog(DepoTransferBaslangicActivity.this);
                dialogDepo.setContentView(R.layout.dialog_searchable_depo_spinner);
                // Sizes the dialog window to a fixed 900 by 1100 pixels, and the transparent
                // background lets the layout's own shape show through.
                dialogDepo.getWindow().setLayout(900, 1100);
                dialogDepo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDepo.show();

                EditText editText = dialogDepo.findViewById(R.id.txtRehberDepo);
                ListView listView = dialogDepo.findViewById(R.id.list_view_depo);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DepoTransferBaslangicActivity.this, android.R.layout.simple_list_item_1, arrayListDepo);
                listView.setAdapter(adapter);


                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke re-runs the adapter's built-in filter over the depot
                        // strings, so the list narrows while the user types.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // when item selected from list
                        // set selected item on textView
                        String depo = (String) adapter.getItem(position).toString();
                        // Each entry is split on ";". The part before the first ";" goes to the
                        // name label, and the part after it goes to the code field. For example,
                        // "A;7" sets the code to "7" and the label to "A". An entry without ";"
                        // changes neither field, but the dialog still closes.
                        if (depo != null && depo.contains(";")) {
                            txtDepoSec.setText(depo.split(";")[1]);
                            lblDepoAdi.setText(depo.split(";")[0]);
                        }
                        dialogDepo.dismiss();
                    }
                });
            }
        });
        //endregion

        //region imgDepoSecHedefDepo_Click
        imgDepoSecHedefDepo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target lookup leaves out the depot currently in the source field. The text
                // is embedded in quotes with single quotes doubled, so a source of "3" adds "and
                // dep_no<>'3'". Choosing the source first keeps it out of this list.
                arrayListDepoHedefDepo=new MikroIslemleri().MikroRehber(DepoTransferBaslangicActivity.this,
                        "dep_no",
                        "dep_adi",
                        "DEPOLAR",
                        " WHERE dep_tipi IN (0,1,2,3) and dep_no<>'"+txtDepoSec.getText().toString().replace("'", "''")+"'",
                        " ORDER BY dep_adi ASC");

                dialogDepoHedefDepo = new Dialog(DepoTransferBaslangicActivity.this);
                dialogDepoHedefDepo.setContentView(R.layout.dialog_searchable_depo_spinner);
                dialogDepoHedefDepo.getWindow().setLayout(900, 1100);
                dialogDepoHedefDepo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDepoHedefDepo.show();

                EditText editText = dialogDepoHedefDepo.findViewById(R.id.txtRehberDepo);
                ListView listView = dialogDepoHedefDepo.findViewById(R.id.list_view_depo);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(DepoTransferBaslangicActivity.this, android.R.layout.simple_list_item_1, arrayListDepoHedefDepo);
                listView.setAdapter(adapter);


                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Uses the same split rule as the source dialog, but writes to the target depot
                // code field and label.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // when item selected from list
                        // set selected item on textView
                        String depo = (String) adapter.getItem(position).toString();
                        if (depo != null && depo.contains(";")) {
                            txtDepoSecHedefDepo.setText(depo.split(";")[1]);
                            lblDepoAdiHedefDepo.setText(depo.split(";")[0]);
                        }
                        dialogDepoHedefDepo.dismiss();
                    }
                });
            }
        });
        //endregion

        //region imgEvrakTarihiSec_Click
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvrakTarihiSecListener();
            }
            private void EvrakTarihiSecListener() {

                Calendar c = Calendar.getInstance();
                // Opens the picker on today's date each time, not on the date already in the
                // field.
                YearEvrak = c.get(Calendar.YEAR);
                MonthEvrak = c.get(Calendar.MONTH);
                DayEvrak = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(DepoTransferBaslangicActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        int yil = year;
                        // DatePicker months start at zero, so one is added; for example,
                        // monthOfYear 2 becomes ay 3.
                        int ay = (monthOfYear + 1);
                        int gun = dayOfMonth;
                        String EvrakTarihi = tarihFormatlaEvraklarimSqlite(gun, ay, yil);
                        dtpEvrakTarihi.setText(EvrakTarihi);
                    }

                    // Left-pads day and month to two digits, then passes each through
                    // IslemlerOp.padRight with width 2 and joins year, month and day with "-". For
                    // example, day 5 and month 3 give "05" and "03", so the text ends in "-03-05".
                    // If an exception occurs, the stack trace is printed and the value built so
                    // far, initially "", is returned.
                    private String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
                        String formatlanmisTarih = "";
                        try {
                            String gunStr = String.valueOf(gun);
                            String gunStrYeni = "";
                            if (gunStr.length() == 1) {
                                gunStrYeni = "0" + gunStr;
                            } else {
                                gunStrYeni = gunStr;
                            }

                            String ayStr = String.valueOf(ay);
                            String ayStrYeni = "";
                            if (ayStr.length() == 1) {
                                ayStrYeni = "0" + ayStr;
                            } else {
                                ayStrYeni = ayStr;
                            }

                            formatlanmisTarih = String.valueOf(yil) + "-" + IslemlerOp.padRight(ayStrYeni, 2) + "-" + IslemlerOp.padRight(gunStrYeni, 2);
                            return formatlanmisTarih;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return formatlanmisTarih;
                    }

                }, YearEvrak, MonthEvrak, DayEvrak);
                datePickerDialog.show();
            }
        });
        //endregion

        //region btnEvrakListele
        btnEvrakListele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Grid i doldur.
                btnEvrakListele.setVisibility(View.INVISIBLE);
                lblAramaSonucuMesaji.setText("Arama yapılıyor.Lütfen Bekleyiniz.....");
                EvrakListele();
                lblAramaSonucuMesaji.setText("Sonuç Listelenmiştir.");
                btnEvrakListele.setVisibility(View.VISIBLE);
            }
        });
        //endregion

    }

    //region SiparisiSevkEt
    private void SiparisiSevkEt(final int position) {
        // Confirmation-based hand-off for a single row: it reads the order at position from the
        // current adapter and fills the same static fields as the send button. It differs in three
        // ways: there is no DEPOSEVK or "GC" case, the depot-dispatch check is absent, and
        // ekranYuklendimi is not reset.
        new AlertDialog.Builder(this)
                .setTitle("Siparis Sevk / Kabul")
                .setMessage("Seçili Siparis Sevk/kabul edilecektir. Onaylıyor musunuz ? ")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The position is resolved against adapterSiparisKontrol when the user
                        // confirms, so it refers to whatever list EvrakListele built most
                        // recently.
                        SiparisMaster siparis = (SiparisMaster) adapterSiparisKontrol.getItem(position);
                        String evrakTipiSiparisToplama="SIPARISTOPLAMA";
                        String evrakTipiSiparisSevk="SIPARISSEVK";
                        String evrakTipiSiparisKabul="SIPARISKABUL";
                        String evrakTipi="";

                        if (siparisToplamamiIrsaliyeBaslangic==true )
                        {
                            evrakTipi=evrakTipiSiparisToplama;

                        }
                        else
                        {
                            if (sth_evraktip==1)
                            {
                                evrakTipi=evrakTipiSiparisSevk;
                            }
                            else if (sth_evraktip==13)
                            {
                                evrakTipi=evrakTipiSiparisKabul;
                            }
                            else
                            {
                                evrakTipi=evrakTipiSiparisSevk;
                            }
                        }

                        DepolarArasiKontrolluSevkActivity.gelenSablonEvrakTipi =siparisToplamamiIrsaliyeBaslangic==false? evrakTipiSiparisSevk:evrakTipiSiparisToplama;
                        DepolarArasiKontrolluSevkActivity.siparisToplama =siparisToplamamiIrsaliyeBaslangic;
                        DepolarArasiKontrolluSevkActivity.gelenProjeKodu=siparis.getSip_projekodu();
                        DepolarArasiKontrolluSevkActivity.gelenSorumlulukMerkezi=siparis.getSip_stok_sormerk();
                        DepolarArasiKontrolluSevkActivity.gelenAdresNo=siparis.getSip_adresno();

                        if (siparisToplamamiIrsaliyeBaslangic==true)
                        {
                            DepolarArasiKontrolluSevkActivity.gelenEvrakSeri=siparis.getSip_evrakno_seri();
                            DepolarArasiKontrolluSevkActivity.gelenEvrakSira=siparis.getSip_evrakno_sira();
                        }
                        else
                        {
                            DepolarArasiKontrolluSevkActivity.gelenEvrakSeri="";
                            DepolarArasiKontrolluSevkActivity.gelenEvrakSira=0;
                        }

                        DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo=siparis.getSip_depono();
                        DepolarArasiKontrolluSevkActivity.islemYapilanHedefDepoNo=siparis.getSip_hedefdepono();
                        DepolarArasiKontrolluSevkActivity.gelen_sip_cins=sip_cins;
                        DepolarArasiKontrolluSevkActivity.gelen_sip_tip=sip_tip;
                        DepolarArasiKontrolluSevkActivity.gelen_sth_tip=sth_tip;
                        DepolarArasiKontrolluSevkActivity.gelen_sth_cins=sth_cins;
                        DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade=sth_normaliade;
                        DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip=sth_evraktip;
                        DepolarArasiKontrolluSevkActivity.gelen_sth_disticaret_turu=sip_cins;
                        DepolarArasiKontrolluSevkActivity.gelen_sip_dovizcinsi=siparis.getSip_doviz_cinsi();
                        DepolarArasiKontrolluSevkActivity.normalIade="NORMAL";
                        DepolarArasiKontrolluSevkActivity.ParcaliSevkiyatKodu="";
                        DepolarArasiKontrolluSevkActivity.siparisMaster=siparis;
                        DepolarArasiKontrolluSevkActivity.secilenSiparislers=secilenSiparislerList ;

                        if (siparisToplamamiIrsaliyeBaslangic==false)
                        {
                            if (sth_evraktip==1)
                            {
                                DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                                DepolarArasiKontrolluSevkActivity.girisCikisTipi ="C" ;
                            }
                            else if (sth_evraktip==13)
                            {
                                DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                                DepolarArasiKontrolluSevkActivity.girisCikisTipi ="G" ;
                            }
                        }
                        else
                        {
                            if (sth_evraktip==1)
                            {
                                DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                                DepolarArasiKontrolluSevkActivity.girisCikisTipi ="C" ;
                            }
                            else if (sth_evraktip==13)
                            {
                                DepolarArasiKontrolluSevkActivity.evrakTipi =evrakTipi;
                                DepolarArasiKontrolluSevkActivity.girisCikisTipi ="G" ;
                            }
                        }


                        startActivity(new Intent(DepoTransferBaslangicActivity.this,DepolarArasiKontrolluSevkActivity.class));
                    }
                })
                .setNegativeButton("HAYIR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // iptal seçilince yapılacaklar
                        Toast.makeText(DepoTransferBaslangicActivity.this.getApplicationContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();

    }
    //endregion


    //region SiparisiSec
    private void SiparisiSec(final int position) {
        // Adds the long-pressed order to the selection only after "EVET". "HAYIR" shows a toast
        // and changes nothing in the list or the text view.
        new AlertDialog.Builder(this)
                .setTitle("Depolar Arasi Siparis Sevk")
                .setMessage("Seçili Depolar Arasi Siparis Sevk Listesine eklenecektir. Onaylıyor musunuz ? ")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Copies series, sequence, customer code, type and kind into a new
                        // SecilenSiparisler. Nothing checks for duplicates, so confirming the same
                        // row twice adds it twice.
                        SiparisMaster siparis = (SiparisMaster) adapterSiparisKontrol.getItem(position);
                        SecilenSiparisler secilenSiparis= new SecilenSiparisler();

                        secilenSiparis.setSip_evraknoseri(siparis.getSip_evrakno_seri());
                        secilenSiparis.setSip_evraknosira(siparis.getSip_evrakno_sira());
                        secilenSiparis.setSip_musterikodu(siparis.getSip_musterikodu());
                        secilenSiparis.setSip_tip(siparis.getSip_tip());
                        secilenSiparis.setSip_cins(siparis.getSip_cins());
                        // The emptiness check runs before the add, so ilkSecilenSiparis is set by
                        // the first confirmation after the list was empty.
                        if (secilenSiparislerList.size() == 0) ilkSecilenSiparis = siparis;
                        secilenSiparislerList.add(secilenSiparis);

                        String evraklar=txtSecilenSiparisListesi.getText().toString().trim();

                        // The displayed selection is built as "seri,sira" entries joined by ";".
                        // For example, confirming A/1 and then B/2 shows "A,1" and then "A,1;B,2".
                        if (evraklar.equals("") || txtSecilenSiparisListesi.getText()==null)
                        {
                            evraklar=siparis.getSip_evrakno_seri()+","+String.valueOf(siparis.getSip_evrakno_sira());
                        }
                        else
                        {
                            evraklar=evraklar+";"+siparis.getSip_evrakno_seri()+","+String.valueOf(siparis.getSip_evrakno_sira());
                        }
                        txtSecilenSiparisListesi.setText(evraklar);
                    }
                })
                .setNegativeButton("HAYIR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // iptal seçilince yapılacaklar
                        Toast.makeText(DepoTransferBaslangicActivity.this.getApplicationContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();

    }

    //endregion

    //region EvrakListele
    private void EvrakListele() {
        // Each listing drops the previous selection and its displayed text, so selections never
        // carry over between searches.
        secilenSiparislerList.clear();
        txtSecilenSiparisListesi.setText("");
        // Empty depot fields are refilled with their defaults, the user's depot number and "0",
        // before being parsed. Text that is not a number still makes Integer.valueOf throw
        // NumberFormatException, and this method does not catch it.
        if (txtDepoSec.getText().toString().equals(""))
        {
            txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        }
        if (txtDepoSecHedefDepo.getText().toString().equals(""))
        {
            txtDepoSecHedefDepo.setText(String.valueOf("0"));
        }

        if (hareketlerSiparisKontrol == null) {
            // List not created yet.
            hareketlerSiparisKontrol = new ArrayList<>();
        } else {
            hareketlerSiparisKontrol.clear();
        }
        hareketlerSiparisKontrol.clear();

        String evrakSeri=txtSiparisSeri.getText().toString();
        String evrakSira=txtSiparisSira.getText().toString();

        // Fetches pending inter-depot orders filtered by source depot, target depot, date text,
        // series and sequence, all read from the screen. The series and sequence are passed as the
        // raw field text.
        hareketlerSiparisKontrol=new HareketOp().getAllHareketlerBekleyenDepolarArasiSiparisler(
                DepoTransferBaslangicActivity.this,
                Integer.valueOf(txtDepoSec.getText().toString()),
                Integer.valueOf(txtDepoSecHedefDepo.getText().toString()),
                dtpEvrakTarihi.getText().toString(),
                evrakSeri,
                evrakSira);

        // When the query yields null, an empty list is stored and the old adapter, if any, is only
        // notified, so it keeps showing its previous rows. A non-null result always gets a new
        // adapter.
        if (hareketlerSiparisKontrol== null) {
            hareketlerSiparisKontrol = new ArrayList<>();
            if (adapterSiparisKontrol != null) {
                adapterSiparisKontrol.notifyDataSetChanged();
            }
        } else {
            adapterSiparisKontrol = new HareketDepolarArasiSiparisMasterAdapter(DepoTransferBaslangicActivity.this,hareketlerSiparisKontrol );
            lstHareketSiparisKontrol.setAdapter(adapterSiparisKontrol);
            adapterSiparisKontrol.notifyDataSetChanged();
        }
        // Measures every row with an unspecified spec and sums the heights, so the list can be
        // laid out at its full content height. This covers, for example, a list placed inside a
        // scrolling parent.
        if(adapterSiparisKontrol!= null){

            // Size the list to the full height of its items.
            int toplam_deger = 0;
            int dizi_boyutu = adapterSiparisKontrol.getCount();
            View list_item;

            for(int dizi_elemani = 0 ; dizi_elemani<dizi_boyutu ; dizi_elemani++)
            {
                list_item = adapterSiparisKontrol.getView(dizi_elemani, null, lstHareketSiparisKontrol);
                list_item.measure(0, 0);

                toplam_deger += list_item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams parametreler = lstHareketSiparisKontrol.getLayoutParams();
            // The height is the sum of the item heights, plus the divider height times the item
            // count plus one, plus a fixed 1000 pixels. For example, 3 rows of 120 with a divider
            // of 2 give 360 + 8 + 1000 = 1368.
            parametreler.height = toplam_deger + (lstHareketSiparisKontrol.getDividerHeight() * (dizi_boyutu+1)) + 1000;
            lstHareketSiparisKontrol.setLayoutParams(parametreler);
            lstHareketSiparisKontrol.requestLayout();

        }
    }
    //endregion

}
