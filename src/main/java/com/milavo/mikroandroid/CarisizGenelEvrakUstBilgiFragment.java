/*
 * Shows and edits the header of a stock or order document that has no customer account: series and
 * sequence number, document and paper dates, paper number, warehouse, salesperson, responsibility
 * center, project and currency. It can also queue a shipment label for printing. All state is
 * shared through static fields of CarisizGenelEvrakActivity, and every edit here writes straight
 * into them. onViewCreated works out the series and sequence, fills in defaults, starts the
 * template, printer and header loads, and wires the listeners. Picker icons open
 * CustomDialogActivity and get their answers back in onActivityResult. EvrakUstBilgileriYukle
 * looks up the header for the current series and sequence, then either copies an existing record
 * into the statics and locks the controls, or unlocks them for a new document.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Carisiz genel evrak üst bilgi sekmesi
 */

public class CarisizGenelEvrakUstBilgiFragment extends Fragment {

    /**
     * Picker icons; each one opens CustomDialogActivity with its own request code, and
     * EvrakUstBilgileriYukle enables or disables them together with their text fields.
     */
    ImageView imgEvrakTarihiSec,imgBelgeTarihiSec,imgDepoSec,imgPlasiyerSec,imgSMSec,imgProjeSec,imgDovizSec;
    /**
     * Editable header fields; the two date fields hold yyyy-MM-dd text written by the date pickers
     * or by a loaded record.
     */
    EditText dtpEvrakTarihi,dtpBelgeTarihi,txtDepoSec,txtPlasiyerSec,txtSMSec,txtProjeSec,txtDovizSec;
    /**
     * The series and sequence fields are declared as TextView but are cast to EditText in
     * onViewCreated; the three labels show names looked up for the entered codes.
     */
    TextView txtEvrakSeriEvrakUstBilgiStokHar, txtEvrakSiraEvrakUstBilgiStokHar,lblDepoAdi,lblPlasiyerAdi,lblSecilenDovizKodu;
    EditText txtBelgeNo;
    /**
     * Template and printer spinners, filled by Sablonlar and Yazicilar and read when a shipment
     * label is queued.
     */
    Spinner cmbSablonlar,cmbYazicilar;
    Button btnEvrakYazdir,btnEvrakGeri,btnEvrakYeni,btnEvrakIleri,btnYuklemeBilgileri;
    /**
     * One MikroIslemleri instance shared by the parameter, lookup, lock, restriction and
     * label-insert calls in this fragment.
     */
    MikroIslemleri ws=new MikroIslemleri();

    /**
     * Set to today's date each time a date picker opens, then passed to the dialog as its starting
     * date.
     */
    private int DayEvrak,MonthEvrak,YearEvrak,DayBelge,MonthBelge,YearBelge;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    static final int Depo_request=3,Plasiyer_request=6,SM_request=7,Doviz_request=8,Proje_request=9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each branch acts only when the picker returns a non-empty secilenkod1. It copies the chosen
     * code into its field and mirrors it into the matching activity static, so that saving reads
     * the same value the user sees.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        //Kayıt getirme komutları
        if(requestCode == Depo_request) {
            // The warehouse picker asks for dep_no, dep_adi, dep_cadde and dep_sor_mer_kodu.
            // Result extras 1, 2 and 4 land in the warehouse code, the warehouse name label and
            // the responsibility center field.
            if(!data.getStringExtra("secilenkod1").equals("")) {
                txtDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
                txtSMSec.setText(data.getStringExtra("secilenkod4"));

                // The chosen code is parsed as an integer, so the warehouse number kept in the
                // activity must be numeric.
                CarisizGenelEvrakActivity.islemYapilanDepoNo=Integer.valueOf(txtDepoSec.getText().toString());
                CarisizGenelEvrakActivity.gelenSorumlulukMerkezi=txtSMSec.getText().toString();



                // When the NEGATIFIZINDEPO parameter read for this warehouse comes back empty and
                // the document is an exit ("C"), the stock-quantity check is switched on. This
                // branch only ever sets the flag to true and never clears it.
                if ("".equals(ws.ParametreOku("NEGATIFIZINDEPO", CarisizGenelEvrakActivity.islemYapilanDepoNo))) {

                    if(CarisizGenelEvrakActivity.girisCikisTipi.equals("C")) {
                        CarisizGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = true;
                    }


                }
            }
        }
        else if(requestCode == Doviz_request) {
            if(!data.getStringExtra("secilenkod1").equals("")) {
                txtDovizSec.setText(data.getStringExtra("secilenkod1"));
                lblSecilenDovizKodu.setText(data.getStringExtra("secilenkod2"));

                // The currency code is kept as an int in the activity, for example "0" becomes 0.
                CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi=Integer.valueOf(txtDovizSec.getText().toString());
            }
        }
        else if(requestCode == Plasiyer_request){
            if(!data.getStringExtra("secilenkod1").equals("")) {
                txtPlasiyerSec.setText(data.getStringExtra("secilenkod1"));
                // After a salesperson is picked, focus moves on to the responsibility center
                // field.
                txtSMSec.requestFocus();

                CarisizGenelEvrakActivity.gelenPlasiyerKodu=txtPlasiyerSec.getText().toString();
            }
        }
        else if(requestCode == SM_request){
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtSMSec.setText(data.getStringExtra("secilenkod1"));
                // Both this picker and the warehouse picker write gelenSorumlulukMerkezi, so
                // whichever returns last wins.
                CarisizGenelEvrakActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }

        }
        else if(requestCode == Proje_request) {
            if(!data.getStringExtra("secilenkod1").equals("")) {
                txtProjeSec.setText(data.getStringExtra("secilenkod1"));
                CarisizGenelEvrakActivity.gelenProjeKodu=txtProjeSec.getText().toString();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view id carries this screen's suffix, so these lookups only work with the
        // fragment_carisiz_genel_evrak_ust_bilgi layout.
        imgEvrakTarihiSec=(ImageView) view.findViewById(R.id.imgEvrakTarihiSecCarisizGenelEvrak);
        imgBelgeTarihiSec=(ImageView) view.findViewById(R.id.imgBelgeTarihiSecCarisizGenelEvrak);
        imgDepoSec=(ImageView) view.findViewById(R.id.imgDepoSecCarisizGenelEvrak);
        imgPlasiyerSec=(ImageView) view.findViewById(R.id.imgPlasiyerSecCarisizGenelEvrak);
        imgSMSec=(ImageView) view.findViewById(R.id.imgSMSecCarisizGenelEvrak);
        imgProjeSec=(ImageView) view.findViewById(R.id.imgProjeSecCarisizGenelEvrak);
        imgDovizSec=(ImageView) view.findViewById(R.id.imgDovizSecCarisizGenelEvrak);
        txtBelgeNo=(EditText) view.findViewById(R.id.txtBelgeNoCarisizGenelEvrak);

        dtpEvrakTarihi=(EditText) view.findViewById(R.id.dtpEvrakTarihiCarisizGenelEvrak);
        dtpBelgeTarihi=(EditText) view.findViewById(R.id.dtpBelgeTarihiCarisizGenelEvrak);
        txtEvrakSeriEvrakUstBilgiStokHar =(EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiCarisizGenelEvrak);
        txtEvrakSiraEvrakUstBilgiStokHar =(EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiCarisizGenelEvrak);
        //Evrak Seri ve Sıra Belirlenmesi

        String gelenEvrakSeriDegeri="";
        Integer gelenEvrakSiraDegeri=0;



        // The series is fetched from SonEvrakSeriGenel only on the first load of a new document.
        // Once ekranYuklendimi is true, the stored series is reused, so building the view again
        // keeps what the user had.
        if(CarisizGenelEvrakActivity.ekranYuklendimi==false && CarisizGenelEvrakActivity.yeniEvrakmi==true) {
            gelenEvrakSeriDegeri=new MikroIslemleri().SonEvrakSeriGenel(getContext(),CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.TABLOADI);
        }
        else {
            gelenEvrakSeriDegeri=CarisizGenelEvrakActivity.gelenEvrakSeri;
        }

        txtEvrakSeriEvrakUstBilgiStokHar.setText(gelenEvrakSeriDegeri);
        // Written back so the activity static and the field always start out equal.
        CarisizGenelEvrakActivity.gelenEvrakSeri=gelenEvrakSeriDegeri;


        if(CarisizGenelEvrakActivity.ekranYuklendimi==false && CarisizGenelEvrakActivity.yeniEvrakmi==true) {
            // The sequence is asked for with the series just chosen above, so the series has to be
            // settled first.
            gelenEvrakSiraDegeri=new MikroIslemleri().SonEvrakNoGenel(getContext(),gelenEvrakSeriDegeri,CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.TABLOADI);
        }
        else {
            gelenEvrakSiraDegeri=CarisizGenelEvrakActivity.gelenEvrakSira;
        }

        // This text is set before the sequence TextWatcher is attached further down, so this
        // initial value does not trigger a header reload.
        txtEvrakSiraEvrakUstBilgiStokHar.setText(gelenEvrakSiraDegeri.toString());
        CarisizGenelEvrakActivity.gelenEvrakSira=gelenEvrakSiraDegeri;





        txtDepoSec=(EditText) view.findViewById(R.id.txtDepoKoduEvrakUstBilgiCarisizGenelEvrak);
        txtPlasiyerSec=(EditText) view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiCarisizGenelEvrak);
        txtSMSec=(EditText) view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiCarisizGenelEvrak);
        // This default can be overwritten by a warehouse pick (secilenkod4) or by a loaded
        // existing document.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);//Kullanıcı Varsayılan sorumluluk merkezi
        txtProjeSec=(EditText) view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiCarisizGenelEvrak);
        txtDovizSec=(EditText) view.findViewById(R.id.txtDovizKoduEvrakUstBilgiCarisizGenelEvrak);

        lblDepoAdi=(TextView)view.findViewById(R.id.lblDepoAdiEvrakUstBilgiCarisizGenelEvrak);
        lblPlasiyerAdi=(TextView)view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiCarisizGenelEvrak);
        lblSecilenDovizKodu=(TextView)view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiCarisizGenelEvrak);


        cmbSablonlar=(Spinner) view.findViewById(R.id.cmbSablonlarEvrakUstBilgiCarisizGenelEvrak);
        cmbYazicilar=(Spinner) view.findViewById(R.id.cmbYazicilarEvrakUstBilgiCarisizGenelEvrak);
        btnEvrakYazdir=(Button) view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiCarisizGenelEvrak);
        btnEvrakGeri=(Button) view.findViewById(R.id.btnEvrakGeriCarisizGenelEvrak);
        btnEvrakYeni=(Button) view.findViewById(R.id.btnEvrakYeniCarisizGenelEvrak);
        btnEvrakIleri=(Button) view.findViewById(R.id.btnEvrakIleriCarisizGenelEvrak);
        btnYuklemeBilgileri=(Button) view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiCarisizGenelEvrak);
        // Calendar
        //Bugünün tarihi
        Calendar c = Calendar.getInstance();
        // Today's date in yyyy-MM-dd form, the same layout tarihFormatlaEvraklarimSqlite produces
        // from the date pickers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        // Both dates default to today and are mirrored into the activity. EvrakUstBilgileriYukle
        // replaces them when the document already exists.
        dtpEvrakTarihi.setText(formattedDate);
        dtpBelgeTarihi.setText(formattedDate);

        CarisizGenelEvrakActivity.evraktarihi=dtpEvrakTarihi.getText().toString();
        CarisizGenelEvrakActivity.belgeTarihi=dtpBelgeTarihi.getText().toString();

        //Varsayılan Depo
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        // Set before the printer task starts, because Yazicilar filters printers by this warehouse
        // number.
        CarisizGenelEvrakActivity.islemYapilanDepoNo=GlobalVariables.kullaniciVarsayilanDepoNo;


        //Varsayılan Döviz
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");

        // Templates, printers and the header load are each handed to GeneralAsyncTaskVoid with a
        // title; the lambda is the work to run.
        TaskListener taskListenerSablonlar = () -> {
            Sablonlar();
        };
        GeneralAsyncTaskVoid generalAsyncTaskVoidSablonlar = new GeneralAsyncTaskVoid(getContext(),getActivity(), taskListenerSablonlar,"Şablonlar");
        generalAsyncTaskVoidSablonlar.execute();

        TaskListener taskListenerYazicilar = () -> {
            Yazicilar();
        };
        GeneralAsyncTaskVoid generalAsyncTaskVoidYazicilar = new GeneralAsyncTaskVoid(getContext(),getActivity(), taskListenerYazicilar,"Yazıcılar");
        generalAsyncTaskVoidYazicilar.execute();




        //İrsaliye ne kaydediliyor
        BelgeNumarasiListener();

        // Set before the header load, so any later onViewCreated takes the stored-series branches
        // above instead of asking for a new number.
        CarisizGenelEvrakActivity.ekranYuklendimi =true;

        TaskListener taskListenerEvrakUstBilgiYukle = () -> {
            EvrakUstBilgileriYukle();
        };
        GeneralAsyncTaskVoid generalAsyncTaskVoidEvrakUstBilgiYukle = new GeneralAsyncTaskVoid(getContext(),getActivity(), taskListenerEvrakUstBilgiYukle,"Evrak Ust Bilgi Yükleme");
        generalAsyncTaskVoidEvrakUstBilgiYukle.execute();


        // Moves to the next sequence number, but no further than the number SonEvrakNoGenel
        // returns. For example, field 5 and last 7 gives 6 < 7, so 6 is shown; field 7 and last 7
        // gives 8 > 7, so the field stays at 7.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txtEvrakSiraEvrakUstBilgiStokHarTemp = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                if (!txtEvrakSiraEvrakUstBilgiStokHarTemp.equals("")) {
                    Integer sonEvrakNo = 0;

                    //Mikronun sonevrakNo versini kullanalım
                    sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), CarisizGenelEvrakActivity.gelen_sth_cins, CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.TABLOADI);


                    Integer newEvrakNo = 0;
                    newEvrakNo = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHarTemp);
                    newEvrakNo = newEvrakNo + 1;
                    // When the incremented value is larger, sonEvrakNo keeps the value from
                    // SonEvrakNoGenel and that is what gets shown.
                    if (newEvrakNo > sonEvrakNo) {

                    } else {
                        sonEvrakNo = newEvrakNo;
                    }

                    // setText also fires the sequence TextWatcher, which reloads the header on its
                    // own, so the explicit call below loads the same number a second time.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(sonEvrakNo));
                    CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CarisizGenelEvrakActivity.gelenEvrakSira = sonEvrakNo;

                    EvrakUstBilgileriYukle();

                }

            }
        });

        // Moves one number back, with 1 as the floor: field 1 gives 0, which is raised back to 1.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txtEvrakSiraEvrakUstBilgiStokHarTemp = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                if (!txtEvrakSiraEvrakUstBilgiStokHarTemp.equals("")) {

                    Integer newEvrakNo = 0;


                    newEvrakNo = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHarTemp);
                    newEvrakNo = newEvrakNo - 1;
                    if (newEvrakNo == 0) {
                        newEvrakNo = 1;
                    }


                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(newEvrakNo));
                    CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CarisizGenelEvrakActivity.gelenEvrakSira = newEvrakNo;

                    EvrakUstBilgileriYukle();

                }
            }
        });

        // Jumps to the number SonEvrakNoGenel gives for the current series and loads that header.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String gelenBelgeSeriDegeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                CarisizGenelEvrakActivity.gelenEvrakSeri = gelenBelgeSeriDegeri;
                Integer sonEvrakNo = 0;
                //Mikronun sonevrakNo versini kullanalım
                sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(), gelenBelgeSeriDegeri, CarisizGenelEvrakActivity.gelen_sth_cins, CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.TABLOADI);


                CarisizGenelEvrakActivity.gelenEvrakSira = sonEvrakNo;


                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo.toString());

                EvrakUstBilgileriYukle();


                // The new-document branch of EvrakUstBilgileriYukle never touches these two
                // fields, so without this they would stay disabled after an existing document was
                // shown.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });

        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqlDenSevkiyatEtiketEkle();
            }
        });

        //Seri değişikliğinde
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // On leaving the series field, the statics are updated and the header is looked up for the
        // new series with the old sequence. That lookup sets yeniEvrakmi, which the next test
        // reads.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // code to execute when EditText loses focus
                if (!hasFocus) {

                    CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // The sequence field is never empty at this point in normal use, because its
                    // own watcher writes "1" whenever it becomes empty.
                    CarisizGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());


                    EvrakUstBilgileriYukle();

                    // Only when no record was found is the sequence replaced by SonEvrakNoGenel
                    // for the typed series. That setText fires the sequence watcher, which loads
                    // the header again for the new number.
                    if(CarisizGenelEvrakActivity.yeniEvrakmi==true) {

                        String sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), CarisizGenelEvrakActivity.gelen_sth_cins, CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.TABLOADI).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);

                        CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        CarisizGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                    }


                }



            }
        });

        //Sıra değişikliğinde
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, so typing "12" loads the header first for 1 and then for 12.
            @Override
            public void afterTextChanged(final Editable s) {

                try {
                    String newVal = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                    // Writing "1" into an empty field re-enters this method. The nested call
                    // parses "1" and loads the header, and then the outer call also reads "1" and
                    // loads it again.
                    if (newVal == null || newVal.length() == 0) {

                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }

                } catch (Exception ex) {

                }


                // The statics must be updated before EvrakUstBilgileriYukle, because that method
                // builds its query from them and not from the fields.
                CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                CarisizGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                EvrakUstBilgileriYukle();

                if (CarisizGenelEvrakActivity.yeniEvrakmi == true) {

                }
            }
        });

        // The same fill-with-"1", store and reload as the sequence watcher, repeated when the
        // field loses focus.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // code to execute when EditText loses focus
                if (!hasFocus) {

                    try {
                        String newVal = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                        if (newVal == null || newVal.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    } catch (Exception ex) {

                    }

                    CarisizGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CarisizGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());


                    EvrakUstBilgileriYukle();

                    if (CarisizGenelEvrakActivity.yeniEvrakmi == true) {


                    }

                }
            }
        });

        // Stores the final paper number when the field loses focus; BelgeNumarasiListener also
        // stores it on key events.
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // code to execute when EditText loses focus
                if (!hasFocus) {
                    CarisizGenelEvrakActivity.gelenBelgeNo = txtBelgeNo.getText().toString();
                }
            }
        });



        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);

                // DepoKisitVarmi returns the warehouses the user is limited to for this document
                // type. An empty result means no extra filter.
                String kisitliDepoKontrolu=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, CarisizGenelEvrakActivity.evrakTipi);
                String kisitliDepoSqlWhere="";
                if(!kisitliDepoKontrolu.equals("")) {
                    // The restriction text is turned into an IN list by replacing '*' with a quote
                    // and '.' with a comma. For example, "*1*.*2*" becomes " and dep_no IN
                    // ('1','2')".
                    kisitliDepoSqlWhere=" and dep_no IN ("+kisitliDepoKontrolu.replace("*","'").replace(".",",")+")";
                }
                else{
                    kisitliDepoSqlWhere="";
                }
                intent.putExtra("kolon1", "dep_no");
                intent.putExtra("kolon2", "dep_adi");
                intent.putExtra("kolon3", "dep_cadde");
                intent.putExtra("kolon4", "dep_sor_mer_kodu");
                intent.putExtra("TabloAdi", "DEPOLAR");
                // Only warehouse types 0 to 3 are listed, narrowed further by the user restriction
                // when there is one.
                intent.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3)"+kisitliDepoSqlWhere);
                intent.putExtra("orderByAscKolonu","dep_adi");
                intent.putExtra("rehberBaslik", "Depo Seçimi");
                intent.putExtra("label1", "Depo No:");
                intent.putExtra("label2", "Depo Adı:");
                intent.putExtra("label3", "Cadde:");
                intent.putExtra("label4", "SM:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Depo_request);
            }
        });

        imgDovizSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "KUR_NUMARASI");
                intent.putExtra("kolon2", "KUR_SEMBOLU");
                intent.putExtra("kolon3", "KUR_ORJINAL_ISMI");
                // The quoted empty literal fills the unused fourth column slot; the SM and project
                // pickers do the same for their unused columns and labels.
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "KUR_ISIMLERI_VIEW");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu","KUR_NUMARASI");
                intent.putExtra("rehberBaslik", "Döviz Seçimi");
                intent.putExtra("label1", "Döviz No:");
                intent.putExtra("label2", "Sembol:");
                intent.putExtra("label3", "Orjinal Adı");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Doviz_request);
            }
        });

        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);

                intent.putExtra("kolon1", "cari_per_kod");
                intent.putExtra("kolon2", "cari_per_adi");
                intent.putExtra("kolon3", "cari_per_soyadi");
                intent.putExtra("kolon4", "cari_per_depono");
                intent.putExtra("TabloAdi", "CARI_PERSONEL_TANIMLARI");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu","cari_per_adi");
                intent.putExtra("rehberBaslik", "Plasiyer Seçimi");
                intent.putExtra("label1", "Kodu:");
                intent.putExtra("label2", "Adı:");
                intent.putExtra("label3", "Soyadı:");
                intent.putExtra("label4", "Depo:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Plasiyer_request);
            }
        });

        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "som_kod");
                intent.putExtra("kolon2", "som_isim");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "SORUMLULUK_MERKEZLERI");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu","som_isim");
                intent.putExtra("rehberBaslik", "Sorumluluk Merkezi Seçimi");
                intent.putExtra("label1", "Kodu:");
                intent.putExtra("label2", "Adı:");
                intent.putExtra("label3", "''");
                intent.putExtra("label4", "''");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, SM_request);
            }
        });


        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "pro_kodu");
                intent.putExtra("kolon2", "pro_adi");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "PROJELER");
                // Only projects with pro_durumu=0 are offered, and this picker passes "0" for
                // acilistaTumKayitlargelsinmi where the others pass "1".
                intent.putExtra("sqlWherecumlesi", " WHERE pro_durumu=0");
                intent.putExtra("orderByAscKolonu","pro_adi");
                intent.putExtra("rehberBaslik", "Proje Seçimi");
                intent.putExtra("label1", "Kodu:");
                intent.putExtra("label2", "Adı:");
                intent.putExtra("label3", "''");
                intent.putExtra("label4", "''");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Proje_request);
            }
        });


        // Both date icons open a DatePickerDialog that starts at today, whatever the field
        // currently holds.
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvrakTarihiSecListener();
            }
        });

        imgBelgeTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelgeTarihiSecListener();
            }
        });

        // YuklemeBilgileriActivity reads its inputs from static fields, so they must all be set
        // before startActivity is called. The sequence is parsed from the field, and the firm
        // number is fixed at 0.
        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Deger atamaları
                YuklemeBilgileriActivity.eir_firma_no=0;
                YuklemeBilgileriActivity.eir_evrak_tip=CarisizGenelEvrakActivity.gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip=CarisizGenelEvrakActivity.gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade=CarisizGenelEvrakActivity.gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();

                YuklemeBilgileriActivity.eir_evrakno_sira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                YuklemeBilgileriActivity.eir_matbu_tarih=CarisizGenelEvrakActivity.evraktarihi;
                YuklemeBilgileriActivity.girisCikisTipi=CarisizGenelEvrakActivity.girisCikisTipi;

                Intent intent = new Intent(getContext(), YuklemeBilgileriActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Looks up the header for the series, sequence, types and table now held in the activity
     * statics. When isYeniEvrakmi() is false, the record exists: its values are copied into the
     * statics and the fields, the header is locked, and lock and order-link warnings are shown.
     * Otherwise the controls are unlocked for a new entry.
     */
    private void EvrakUstBilgileriYukle(){


        StokHarUstBilgiler mBTirsaliyeUstBillgiler=new StokHarUstBilgiler();


        // The result of EvrakUstBilgilerGenel replaces the empty object created just above.
        mBTirsaliyeUstBillgiler =ws.EvrakUstBilgilerGenel(CarisizGenelEvrakActivity.gelenEvrakSeri,CarisizGenelEvrakActivity.gelenEvrakSira, CarisizGenelEvrakActivity.gelen_sth_evraktip,CarisizGenelEvrakActivity.gelen_sth_tip,CarisizGenelEvrakActivity.gelen_sth_cins,CarisizGenelEvrakActivity.gelen_sth_normal_iade, CarisizGenelEvrakActivity.TABLOADI);

        // Setting yeniEvrakmi here also decides what the series focus listener does after it calls
        // this method.
        if (mBTirsaliyeUstBillgiler.isYeniEvrakmi() == false) {

            //Evrak varmış
            CarisizGenelEvrakActivity.yeniEvrakmi =false;
            //Değer Atamaları

            CarisizGenelEvrakActivity.gelenMusteriKodu=mBTirsaliyeUstBillgiler.getSth_cari_kodu();

            //Giriş çıkış tipi
            if(mBTirsaliyeUstBillgiler.getSth_tip()==0){


                CarisizGenelEvrakActivity.girisCikisTipi="G";

                if(mBTirsaliyeUstBillgiler.getSth_normal_iade()==0) {

                    CarisizGenelEvrakActivity.evrakTipi= EvrakTipleri.ALISIRSALIYESI.toString();
                }
                else {
                    CarisizGenelEvrakActivity.evrakTipi= EvrakTipleri.ALISIADEIRSALIYESI.toString();
                }

                //Depo
                CarisizGenelEvrakActivity.islemYapilanDepoNo=Integer.valueOf(mBTirsaliyeUstBillgiler.getSth_giris_depo_no());
            }
            else{//Çıkış tipinde

                CarisizGenelEvrakActivity.girisCikisTipi="C";

                if(mBTirsaliyeUstBillgiler.getSth_normal_iade()==0) {
                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.SATISIRSALIYESI.toString();
                }
                else{
                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.SATISIADEIRSALIYESI.toString();
                }

                CarisizGenelEvrakActivity.islemYapilanDepoNo= Integer.valueOf(mBTirsaliyeUstBillgiler.getSth_cikis_depo_no());

            }

            // For order, inter-warehouse, proforma and consignment tables, the type chosen above
            // is replaced per table. For example, SIPARISLER with sth_tip 1 gives "C" and then
            // SATISSIPARISI. STOK_HAREKETLERI keeps the waybill type.
            if(CarisizGenelEvrakActivity.TABLOADI.equals("SIPARISLER"))
            {

                if(CarisizGenelEvrakActivity.girisCikisTipi.equals("G")) {

                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.ALISSIPARISI.toString();

                }
                else {

                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.SATISSIPARISI.toString();

                }

            }
            else if(CarisizGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER"))
            {

                if(CarisizGenelEvrakActivity.girisCikisTipi.equals("G")) {

                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.DEPOLARARASISIPARIS.toString();
                }
                else {
                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.DEPOLARARASISIPARIS.toString();
                }


            }
            else if(CarisizGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER"))
            {

                if(CarisizGenelEvrakActivity.girisCikisTipi.equals("G")) {

                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.PROFORMA.toString();
                }
                else {
                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.PROFORMA.toString();
                }


            }
            else if(CarisizGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI"))
            {

                if(CarisizGenelEvrakActivity.girisCikisTipi.equals("G")) {

                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.KONSINYEGIRIS.toString();
                }
                else {
                    CarisizGenelEvrakActivity.evrakTipi=EvrakTipleri.KONSINYECIKIS.toString();
                }


            }


            CarisizGenelEvrakActivity.gelenMusteriKodu=mBTirsaliyeUstBillgiler.getSth_cari_kodu();
            CarisizGenelEvrakActivity.gelenAdresNo=mBTirsaliyeUstBillgiler.getSth_adres_no();




            //Buradan sonra evrak üstbilgileri
            CarisizGenelEvrakActivity.evraktarihi=mBTirsaliyeUstBillgiler.getSth_tarih().toString();
            CarisizGenelEvrakActivity.belgeTarihi=mBTirsaliyeUstBillgiler.getSth_belge_tarih().toString();
            CarisizGenelEvrakActivity.gelenBelgeNo=mBTirsaliyeUstBillgiler.getSth_belge_no();
            CarisizGenelEvrakActivity.gelenProjeKodu=mBTirsaliyeUstBillgiler.getSth_proje_kodu();
            CarisizGenelEvrakActivity.gelenPlasiyerKodu=mBTirsaliyeUstBillgiler.getSth_plasiyer_kodu();
            CarisizGenelEvrakActivity.gelenSorumlulukMerkezi=mBTirsaliyeUstBillgiler.getSth_stok_srm_merkezi();
            CarisizGenelEvrakActivity.gelen_sth_doviz_cinsi=mBTirsaliyeUstBillgiler.getSth_har_doviz_cinsi();

            //Alanları atayalım

            CarisizGenelEvrakActivity.gelen_sip_tip=mBTirsaliyeUstBillgiler.getSth_tip();
            CarisizGenelEvrakActivity.gelen_sip_cins=mBTirsaliyeUstBillgiler.getSth_cins();
            // The loaded record's type values overwrite the screen's, so later SonEvrakNoGenel
            // calls and lookups from the next and new buttons use the loaded document's kind.
            CarisizGenelEvrakActivity.gelen_sth_tip=mBTirsaliyeUstBillgiler.getSth_tip();
            CarisizGenelEvrakActivity.gelen_sth_cins=mBTirsaliyeUstBillgiler.getSth_cins();
            CarisizGenelEvrakActivity.gelen_sth_evraktip=mBTirsaliyeUstBillgiler.getSth_evraktip();
            CarisizGenelEvrakActivity.gelen_sth_normal_iade=mBTirsaliyeUstBillgiler.getSth_normal_iade();
            CarisizGenelEvrakActivity.gelen_sth_disticaret_turu=mBTirsaliyeUstBillgiler.getSth_disticaret_turu();
            // The text form of normal/return is derived from the same sth_normal_iade value: 0
            // gives "NORMAL" and anything else gives "IADE".
            if(mBTirsaliyeUstBillgiler.getSth_normal_iade()==0) {
                CarisizGenelEvrakActivity.normalIade = "NORMAL";
            }
            else{
                CarisizGenelEvrakActivity.normalIade = "IADE";
            }

            dtpEvrakTarihi.setText(mBTirsaliyeUstBillgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(mBTirsaliyeUstBillgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(mBTirsaliyeUstBillgiler.getSth_belge_no());


            // Shows the entry warehouse when the type is "G" and the exit warehouse otherwise,
            // matching the depot number chosen above.
            if(CarisizGenelEvrakActivity.girisCikisTipi=="G")
                txtDepoSec.setText(mBTirsaliyeUstBillgiler.getSth_giris_depo_no());
            else
                txtDepoSec.setText(mBTirsaliyeUstBillgiler.getSth_cikis_depo_no());


            txtProjeSec.setText(mBTirsaliyeUstBillgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(mBTirsaliyeUstBillgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(mBTirsaliyeUstBillgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(mBTirsaliyeUstBillgiler.getSth_har_doviz_cinsi()));





            //Alanları Pasif kontrolleri

            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgDovizSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            txtBelgeNo.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(false);
            txtPlasiyerSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            txtDovizSec.setEnabled(false);
            imgDovizSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);


            //Kodlarını varması muhtemel adlarını keşfedelim
            String depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);

            String plasiyerAdi=ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);

            String dovizAdi=ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);


            //Sorgu içinde tırnak taşmasın diye seri kaçışlı yazılır
            String evrakSeriSql=String.valueOf(CarisizGenelEvrakActivity.gelenEvrakSeri).replace("'","''");

            //Evrak kilitli Mi?
            if(EvrakKilitliMiGenel(CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI") ? "SELECT TOP 1 sth_kilitli AS SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri='"+evrakSeriSql+"' and sth_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sth_tip="+CarisizGenelEvrakActivity.gelen_sth_tip+" and sth_cins="+CarisizGenelEvrakActivity.gelen_sth_cins+" and sth_evraktip="+CarisizGenelEvrakActivity.gelen_sth_evraktip+" and sth_normal_iade="+CarisizGenelEvrakActivity.gelen_sth_normal_iade : CarisizGenelEvrakActivity.TABLOADI.equals("SIPARISLER") ? "SELECT TOP 1 sip_kilitli AS SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri='"+evrakSeriSql+"' and sip_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sip_tip="+CarisizGenelEvrakActivity.gelen_sip_tip+" and sip_cins="+CarisizGenelEvrakActivity.gelen_sip_cins : CarisizGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER") ? "SELECT TOP 1 ssip_kilitli AS SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri='"+evrakSeriSql+"' and ssip_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira : CarisizGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER") ? "SELECT TOP 1 pro_kilitli AS SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri='"+evrakSeriSql+"' and pro_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira :   CarisizGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI") ? "SELECT TOP 1 kon_kilitli AS SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri='"+evrakSeriSql+"' and kon_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira : "")) {


                // Duration 0 is Toast.LENGTH_SHORT and 1 is LENGTH_LONG. The lock result only
                // shows this message, because the controls were already disabled above.
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", 0).show();


            }

            //Evrak siparişe bağlımı kontrolleri
            if (ws.EvrakSipariseBaglimi(CarisizGenelEvrakActivity.gelenEvrakSeri, CarisizGenelEvrakActivity.gelenEvrakSira, CarisizGenelEvrakActivity.gelen_sth_tip, CarisizGenelEvrakActivity.gelen_sth_cins, CarisizGenelEvrakActivity.gelen_sth_evraktip, CarisizGenelEvrakActivity.gelen_sth_normal_iade)) {


                Toast.makeText(getContext(), "Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", 0).show();


            }



        } else {

            //Evrak yok
            CarisizGenelEvrakActivity.yeniEvrakmi=true;



            dtpEvrakTarihi.setEnabled(true);
            dtpBelgeTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            txtBelgeNo.setEnabled(true);
            txtDepoSec.setEnabled(true);
            txtProjeSec.setEnabled(true);
            txtPlasiyerSec.setEnabled(true);
            txtSMSec.setEnabled(true);
            txtDovizSec.setEnabled(true);
            imgDovizSec.setEnabled(true);
            imgProjeSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgPlasiyerSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);


            //Kodlarını varması muhtemel adlarını keşfedelim
            String depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);

            String plasiyerAdi=ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);

            String dovizAdi=ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

        }
    }

    /**
     * Pass-through to MikroIslemleri with the series, sequence and type as strings.
     */
    private boolean EvrakKilitliMi(String evrakSeri,String evrakSira,String tip){

        return ws.EvrakKilitliMi(evrakSeri,evrakSira,tip);
    }

    /**
     * Pass-through that hands a ready-made lock query to MikroIslemleri and returns its answer.
     */
    private boolean EvrakKilitliMiGenel(String sql){

        return ws.EvrakKilitliMiGenel(sql);
    }

    /**
     * Copies the paper number into the activity on every key event the field receives. Returning
     * false lets the EditText handle the key as usual, and the focus-loss listener stores the
     * final text as well.
     */
    private void  BelgeNumarasiListener()
    {
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                CarisizGenelEvrakActivity.gelenBelgeNo=txtBelgeNo.getText().toString();


                return false;
            }
        });
    }


    /**
     * Builds yyyy-MM-dd from a day, a 1-based month and a year, zero-padding one-digit day and
     * month. For example, gun 5 and ay 3 become "05" and "03". If anything throws, the trace is
     * printed and an empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun,int ay,int yil){
        String tarih="";

        try{


            String gunSqlite=String.valueOf(gun);
            if(gunSqlite.length()==1)
            {
                gunSqlite="0"+gunSqlite;
            }

            String ayNumara=String.valueOf(ay);
            if(ayNumara.length()==1)
            {
                ayNumara="0"+ayNumara;
            }

            String yilSqlite=String.valueOf(yil);

            // The day and month passed to padRight already have at least two characters at this
            // point.
            tarih=yilSqlite+"-"+IslemlerOp.padRight(ayNumara,2)+"-"+IslemlerOp.padRight(gunSqlite,2);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return tarih;
    }


    /**
     * Opens a date picker that starts at today. The picker's month is 0-based, so 1 is added
     * before formatting, and the result is written both to the field and to belgeTarihi.
     */
    private void BelgeTarihiSecListener() {
        DatePickerDialog date  = null;

        Calendar c = Calendar.getInstance();
        YearBelge = c.get(Calendar.YEAR);
        MonthBelge = c.get(Calendar.MONTH);
        DayBelge = c.get(Calendar.DAY_OF_MONTH);
        date = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {

                        String tarih=tarihFormatlaEvraklarimSqlite(day,(month+1),year);
                        dtpBelgeTarihi.setText(tarih);

                        CarisizGenelEvrakActivity.belgeTarihi=tarih;

                    }
                }, YearBelge, MonthBelge, DayBelge);
        date.show();
    }



    /**
     * The same as the paper-date picker, but writes the document date into dtpEvrakTarihi and
     * evraktarihi.
     */
    private void EvrakTarihiSecListener() {
        DatePickerDialog date  = null;

        Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);
        date = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {

                        String tarih=tarihFormatlaEvraklarimSqlite(day,(month+1),year);
                        dtpEvrakTarihi.setText(tarih);

                        CarisizGenelEvrakActivity.evraktarihi=tarih;

                    }
                }, YearEvrak, MonthEvrak, DayEvrak);
        date.show();
    }

    /**
     * Queues one shipment label for the shown document number. It needs a sequence, a warehouse, a
     * document date and at least one printer and one template; if any is missing it returns
     * without a message.
     */
    private void SqlDenSevkiyatEtiketEkle()
    {
        if (!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") && txtEvrakSiraEvrakUstBilgiStokHar.getText() != null) {

            if (!txtDepoSec.getText().toString().equals("") && txtDepoSec.getText() != null) {

                if (!dtpEvrakTarihi.getText().toString().equals("") && dtpEvrakTarihi.getText() != null) {

                    if (cmbYazicilar.getCount() == 0) {

                        return;
                    }

                    if (cmbSablonlar.getCount() == 0) {

                        return;
                    }


                    MBTSEVKIYATETIKETI mbtsevkiyatetiketi = new MBTSEVKIYATETIKETI();
                    // terminalNumarasi must hold an integer string, or parseInt throws.
                    mbtsevkiyatetiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
                    mbtsevkiyatetiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);

                    // The label row's own series and sequence are left as "" and 0; the document
                    // is identified by IRSALIYESERI and IRSALIYESIRA below.
                    mbtsevkiyatetiketi.setEVRAKSERI("");
                    mbtsevkiyatetiketi.setEVRAKSIRA(Integer.valueOf("0"));


                    // The document date text fills the date, creation time and update time alike.
                    mbtsevkiyatetiketi.setTARIH(dtpEvrakTarihi.getText().toString());
                    mbtsevkiyatetiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
                    mbtsevkiyatetiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());

                    mbtsevkiyatetiketi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
                    mbtsevkiyatetiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
                    mbtsevkiyatetiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
                    mbtsevkiyatetiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());

                    // Each call queues one active label.
                    mbtsevkiyatetiketi.setAKTIF(1);
                    mbtsevkiyatetiketi.setETIKETMIKTARI(1);


                    // The toast reports the boolean returned by MBTSevkiyatEtiketiEkle.
                    if (ws.MBTSevkiyatEtiketiEkle(mbtsevkiyatetiketi)) {

                        Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", 0).show();
                    } else {
                        Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", 1).show();

                    }


                }

            }
        }

    }



    /**
     * Fills the printer spinner with label printers (TIPI containing ETIKET) of the warehouse
     * current at call time, ordered by SIRANO. It runs only from onViewCreated, so picking another
     * warehouse later does not reload the list. Errors are logged, and the connection is closed in
     * finally either way.
     */
    private void Yazicilar() {
        try {

            Statement statement =  SQLConnectionHelper.getConnection().createStatement();

            // SQL statements time out after 30 seconds.
            statement.setQueryTimeout(30);
            ResultSet rs = null;

            String sql = "";

            // GROUP BY removes duplicate printer/number pairs, but a printer listed under two
            // SIRANO values still appears twice.
            sql = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+CarisizGenelEvrakActivity.islemYapilanDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";


            rs = statement.executeQuery(sql);


            SQLLiteVeritabaniIslemlerimiz veritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> etiketList = new ArrayList<String>();
            while (rs.next()) {


                etiketList.add(rs.getString("YAZICI"));


            }

            rs.close();
            statement.close();

            ArrayAdapter<String> adapter_yazicilar = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, etiketList);

            cmbYazicilar.setAdapter(adapter_yazicilar);


        } catch (Exception ex) {
            Log.e("Yazicilar", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }


    /**
     * Fills the template spinner with every EVRAK template, ordered by file name. Errors are
     * logged, and the connection is closed in finally.
     */
    private void Sablonlar() {
        try {
            Statement statement =  SQLConnectionHelper.getConnection().createStatement();

            statement.setQueryTimeout(30);

            ResultSet rs = null;
            String sql = "";
            sql = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI ='EVRAK' order by DOSYAADI ASC";


            rs = statement.executeQuery(sql);


            SQLLiteVeritabaniIslemlerimiz veritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> sablonlist = new ArrayList<String>();

            while (rs.next()) {


                // The .repx extension is dropped, so "Etiket1.repx" is shown and later stored as
                // SABLONADI "Etiket1".
                sablonlist.add(rs.getString("DOSYAADI").replace(".repx", ""));

            }

            rs.close();
            statement.close();

            ArrayAdapter<String> adapter_sablonlar = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sablonlist);
            cmbSablonlar.setAdapter(adapter_sablonlar);

        } catch (Exception ex) {
            Log.e("Sablonlar", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Inflates the header layout without attaching it, because the fragment manager adds the
     * returned view; onViewCreated then finds the views inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_carisiz_genel_evrak_ust_bilgi,
                container, false);

    }

}
