/*
 * Edits a document header (series, sequence, depot, account, address, plasiyer, SM code, currency,
 * two dates and a belge number) and copies each edit into static fields of IrsaliyeMarketActivity,
 * which hold the state shared with the rest of the flow. onViewCreated seeds those statics,
 * fetching a fresh series and number only on the first load of a new document. It then fills the
 * template and printer spinners and calls EvrakUstBilgileriYukle. That method asks MikroIslemleri
 * whether the current series and sequence already exist, then either shows the stored header and
 * disables the fields or enables them for a new document. Lookup icons open CustomDialogActivity
 * with table and column extras, and onActivityResult copies the chosen codes back according to the
 * request code. The print button inserts a shipment-label record built from the header now on
 * screen.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The lifecycle runs in this order: onCreateView inflates the layout, then onViewCreated binds the
 * views, seeds the shared statics and attaches every listener.
 */
public class IrsaliyeUstBilgiMarketFragment extends Fragment {

    EditText txtCariSec, txtCariAdresSec, txtDepoSec, txtPlasiyerSec, txtSMSec, txtDovizSec;
    EditText dtpEvrakTarihi,dtpBelgeTarihi;
    /**
     * Declared as TextView but bound through an EditText cast, so it accepts typing, text watchers
     * and setEnabled like the other inputs.
     */
    TextView txtEvrakSeriEvrakUstBilgiStokHar;
    EditText txtBelgeNo;
    TextView txtEvrakSiraEvrakUstBilgiStokHar;
    TextView lblCariUnvan,lblCariAcikAdres,lblDepoAdi,lblPlasiyerAdi,lblSecilenDovizKodu;
    ImageView imgDepoSec, imgCariSec, imgCariAdresSec, imgPlasiyerSec, imgSMSec, imgDovizSec;
    ImageView imgEvrakTarihiSec,imgBelgeTarihiSec;
    Button btnEvrakGeri, btnYuklemeBilgileri,btnEvrakYazdir,btnEvrakYeni,btnEvrakIleri;
    Spinner cmbSablonlar,cmbYazicilar;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Overwritten with today's date each time a picker opens, so the pickers never start from the
     * date already in the field.
     */
    private int YearEvrak, MonthEvrak, DayEvrak,YearBelge,MonthBelge,DayBelge;
    /**
     * Single MikroIslemleri instance used for the name lookups, header loading, lock checks and
     * label insert; the next-number queries build a fresh MikroIslemleri each time instead.
     */
    MikroIslemleri ws = new MikroIslemleri();

    ArrayList<String> arrayListCari ;
    Dialog dialogCari;
    /**
     * Each lookup passes its own request code to startActivityForResult, and onActivityResult
     * branches on that code alone, so the codes in use (3 to 8) must stay distinct.
     */
    static final int Cari_request = 4;
    ArrayList<String> arrayListCariAdres ;
    Dialog dialogCariAdres;
    static final int CariAdres_request = 5;
    ArrayList<String> arrayListDoviz ;
    Dialog dialogDoviz;
    static final int Doviz_request = 8;
    ArrayList<String> arrayListPlasiyer ;
    Dialog dialogPlasiyer;
    static final int Plasiyer_request = 6;
    ArrayList<String> arrayListSM ;
    Dialog dialogSM;
    static final int SM_request = 7;
    ArrayList<String> arrayListDepo ;
    Dialog dialogDepo;
    static final int Depo_request = 3;
    static final int Proje_request = 9;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; any
     * setup belongs in the lifecycle methods.
     */
    public IrsaliyeUstBilgiMarketFragment() {
    }


    /**
     * Does nothing beyond the base call; all setup waits for onViewCreated, where the views exist.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches on requestCode only, without looking at resultCode. Each branch proceeds only
     * when the "secilenkod1" extra is a non-empty string, so an empty reply leaves the fields and
     * statics untouched. After a choice, focus moves to the next field in entry order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == Depo_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtDepoSec.setText(intent.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(intent.getStringExtra("secilenkod2"));
                // The depot lookup asked for dep_sor_mer_kodu as its fourth column, and
                // secilenkod4 is written into the SM field here, so choosing a depot also replaces
                // the user's default SM code set in onViewCreated.
                txtSMSec.setText(intent.getStringExtra("secilenkod4"));

                txtCariSec.requestFocus();

                // Integer.valueOf throws NumberFormatException if the returned depot code is not
                // numeric. islemYapilanDepoNo is the value Yazicilar later puts into its printer
                // query.
                IrsaliyeMarketActivity.islemYapilanDepoNo=Integer.valueOf(txtDepoSec.getText().toString());
                IrsaliyeMarketActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        } else if (requestCode == Cari_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtCariSec.setText(intent.getStringExtra("secilenkod1"));
                lblCariUnvan.setText(intent.getStringExtra("secilenkod2"));
                // A new account resets the address to 1, both on screen and in gelenAdresNo, so an
                // address number from the previous account is not carried over.
                txtCariAdresSec.setText("1");

                txtCariAdresSec.requestFocus();
                IrsaliyeMarketActivity.gelenMusteriKodu = txtCariSec.getText().toString();
                IrsaliyeMarketActivity.gelenAdresNo=1;
            }
        } else if (requestCode == CariAdres_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtCariAdresSec.setText(intent.getStringExtra("secilenkod1"));
                lblCariAcikAdres.setText(intent.getStringExtra("secilenkod2"));

                txtPlasiyerSec.requestFocus();
                // Parsed to int for gelenAdresNo; a non-numeric address code throws here.
                IrsaliyeMarketActivity.gelenAdresNo=Integer.valueOf(txtCariAdresSec.getText().toString());
            }
        } else if (requestCode == Doviz_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtDovizSec.setText(intent.getStringExtra("secilenkod1"));
                lblSecilenDovizKodu.setText(intent.getStringExtra("secilenkod2"));

                txtCariSec.requestFocus();
                // The currency number is kept as an int in gelen_sth_doviz_cinsi, while the label
                // shows the second returned value.
                IrsaliyeMarketActivity.gelen_sth_doviz_cinsi = Integer.valueOf(txtDovizSec.getText().toString());
            }
        } else if (requestCode == Plasiyer_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtPlasiyerSec.setText(intent.getStringExtra("secilenkod1"));

                txtSMSec.requestFocus();
                // Only the code is stored; lblPlasiyerAdi is not updated from this reply.
                IrsaliyeMarketActivity.gelenPlasiyerKodu = txtPlasiyerSec.getText().toString();
            }
        } else if (requestCode == SM_request) {
            if(!intent.getStringExtra("secilenkod1").equals("")){
                txtSMSec.setText(intent.getStringExtra("secilenkod1"));
                IrsaliyeMarketActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        }
        // The base class is called after the fragment has handled the reply itself.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgEvrakTarihiSec = (ImageView) view.findViewById(R.id.imgEvrakTarihiSecIrsaliyeMarket);
        imgBelgeTarihiSec = (ImageView) view.findViewById(R.id.imgBelgeTarihiSecIrsaliyeMarket);
        imgDepoSec = (ImageView) view.findViewById(R.id.imgDepoSecIrsaliyeMarket);
        imgCariSec = (ImageView) view.findViewById(R.id.imgCariSecIrsaliyeMarket);
        imgCariAdresSec = (ImageView) view.findViewById(R.id.imgCariAdresSecIrsaliyeMarket);
        imgPlasiyerSec = (ImageView) view.findViewById(R.id.imgPlasiyerSecIrsaliyeMarket);
        imgSMSec = (ImageView) view.findViewById(R.id.imgSMSecIrsaliyeMarket);
        imgDovizSec = (ImageView) view.findViewById(R.id.imgDovizSecIrsaliyeMarket);
        txtBelgeNo = (EditText) view.findViewById(R.id.txtBelgeNoIrsaliyeMarket);
        dtpEvrakTarihi = (EditText) view.findViewById(R.id.dtpEvrakTarihiIrsaliyeMarket);
        dtpBelgeTarihi = (EditText) view.findViewById(R.id.dtpBelgeTarihiIrsaliyeMarket);
        // The series and sequence fields are bound first because the next block fills them before
        // the remaining views are looked up.
        txtEvrakSeriEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiIrsaliyeMarket);
        txtEvrakSiraEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiIrsaliyeMarket);

        String gelenEvrakSeri="";
        // A new series is queried only on the first load of a new document. When ekranYuklendimi
        // is already true or the document exists, the values kept in the activity statics are
        // reused, so re-creating the view keeps the same number.
        if (!IrsaliyeMarketActivity.ekranYuklendimi && IrsaliyeMarketActivity.yeniEvrakmi == true) gelenEvrakSeri = new MikroIslemleri().SonStokHarEvrakSeriDeposuz(getContext(),IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_evraktip);
        else gelenEvrakSeri = IrsaliyeMarketActivity.gelenEvrakSeri;

        txtEvrakSeriEvrakUstBilgiStokHar.setText(gelenEvrakSeri);
        // Writing back keeps the static series equal to what is shown, whichever source it came
        // from.
        IrsaliyeMarketActivity.gelenEvrakSeri = gelenEvrakSeri;
        Integer gelenEvrakNo = 0;
        // The next number is asked for the series chosen just above, so this step must stay after
        // the series step.
        if (!IrsaliyeMarketActivity.ekranYuklendimi && IrsaliyeMarketActivity.yeniEvrakmi == true) gelenEvrakNo =  new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),gelenEvrakSeri,IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip);
        else gelenEvrakNo = IrsaliyeMarketActivity.gelenEvrakSira;

        txtEvrakSiraEvrakUstBilgiStokHar.setText(gelenEvrakNo.toString());
        IrsaliyeMarketActivity.gelenEvrakSira = gelenEvrakNo;

        txtDepoSec = (EditText) view.findViewById(R.id.txtDepoKoduEvrakUstBilgiIrsaliyeMarket);
        txtCariSec = (EditText) view.findViewById(R.id.txtCariKoduEvrakUstBilgiIrsaliyeMarket);
        txtCariAdresSec = (EditText) view.findViewById(R.id.txtCariAdresKoduEvrakUstBilgiIrsaliyeMarket);
        txtPlasiyerSec = (EditText) view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiIrsaliyeMarket);
        txtSMSec = (EditText) view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiIrsaliyeMarket);
        // The SM field starts from the user's default; a depot choice or a loaded document may
        // replace it later.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtDovizSec = (EditText) view.findViewById(R.id.txtDovizKoduEvrakUstBilgiIrsaliyeMarket);
        lblDepoAdi = (TextView) view.findViewById(R.id.lblDepoAdiEvrakUstBilgiIrsaliyeMarket);
        lblCariUnvan = (TextView) view.findViewById(R.id.lblCariUnvanEvrakUstBilgiIrsaliyeMarket);
        lblCariAcikAdres = (TextView) view.findViewById(R.id.lblCariAcikAdresEvrakUstBilgiIrsaliyeMarket);
        lblPlasiyerAdi = (TextView) view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiIrsaliyeMarket);
        lblSecilenDovizKodu = (TextView) view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiIrsaliyeMarket);
        cmbSablonlar =  (Spinner)view.findViewById(R.id.cmbSablonlarEvrakUstBilgiIrsaliyeMarket);
        cmbYazicilar =  (Spinner)view.findViewById(R.id.cmbYazicilarEvrakUstBilgiIrsaliyeMarket);
        btnEvrakYazdir  =  (Button)view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiIrsaliyeMarket);
        btnEvrakGeri =  (Button)view.findViewById(R.id.btnEvrakGeriIrsaliyeMarket);
        btnEvrakYeni =  (Button)view.findViewById(R.id.btnEvrakYeniIrsaliyeMarket);
        btnEvrakIleri =  (Button)view.findViewById(R.id.btnEvrakIleriIrsaliyeMarket);
        btnYuklemeBilgileri =  (Button)view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiIrsaliyeMarket);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the same yyyy-MM-dd layout that tarihFormatlaEvraklarimSqlite produces, so default
        // and picked dates share one format in both the fields and the statics.
        String currentDate = simpleDateFormat.format(calendar.getTime());

        dtpEvrakTarihi.setText(currentDate);
        dtpBelgeTarihi.setText(currentDate);
        IrsaliyeMarketActivity.evraktarihi = dtpEvrakTarihi.getText().toString();
        IrsaliyeMarketActivity.belgeTarihi = dtpBelgeTarihi.getText().toString();
        // The default depot is stored before the printer task starts, because Yazicilar filters
        // printers by islemYapilanDepoNo.
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        IrsaliyeMarketActivity.islemYapilanDepoNo = GlobalVariables.kullaniciVarsayilanDepoNo;

        // Currency starts as code 0 shown as "TL". For a new document, EvrakUstBilgileriYukle
        // later overwrites the label with ws.DovizAdi("0").
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");

        // Templates and printers are each loaded through their own GeneralAsyncTaskVoid.
        // SqlDenSevkiyatEtiketEkle returns early while either spinner is still empty.
        TaskListener taskListener1 = () -> Sablonlar();
        GeneralAsyncTaskVoid generalAsyncTask1 = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener1);
        generalAsyncTask1.execute();
        TaskListener taskListener2 = () -> Yazicilar();
        GeneralAsyncTaskVoid generalAsyncTask2 = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener2);
        generalAsyncTask2.execute();

        BelgeNumarasiListener();

        // Loads the header for the current series and sequence; the result decides whether the
        // fields end up enabled or disabled.
        TaskListener taskListener = () -> EvrakUstBilgileriYukle();
        GeneralAsyncTaskVoid generalAsyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener);
        generalAsyncTask.execute();



        // Series and sequence navigation needs both SUPERVISOR and FISNO_DEGISTIRME to equal 1;
        // any other value disables it. EvrakUstBilgileriYukle, started above, also calls
        // setEnabled on several of these controls, so their final state depends on which code runs
        // last.
        if(!(Terminal_KullaniciYetkileri.SUPERVISOR == 1 && Terminal_KullaniciYetkileri.FISNO_DEGISTIRME==1)){
            btnEvrakGeri.setEnabled(false);
            btnEvrakYeni.setEnabled(false);
            btnEvrakIleri.setEnabled(false);
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
        }

        // Changing the depot needs SUPERVISOR and DEPO_DEGISTIRME both equal to 1.
        if(!(Terminal_KullaniciYetkileri.SUPERVISOR == 1 && Terminal_KullaniciYetkileri.DEPO_DEGISTIRME==1)){
            txtDepoSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
        }

        // Without UST_BILGI_DEGISTIRME, the depot and navigation controls from both checks above
        // are disabled, along with the document date and currency. The belge date, account,
        // address, plasiyer and SM controls stay as they are.
        if(!(Terminal_KullaniciYetkileri.SUPERVISOR == 1 && Terminal_KullaniciYetkileri.UST_BILGI_DEGISTIRME==1)){
            txtDepoSec.setEnabled(false);
            imgDepoSec.setEnabled(false);

            btnEvrakGeri.setEnabled(false);
            btnEvrakYeni.setEnabled(false);
            btnEvrakIleri.setEnabled(false);
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);

            dtpEvrakTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            txtDovizSec.setEnabled(false);
            imgDovizSec.setEnabled(false);
        }

        // Marks the first load as done, so the next onViewCreated reuses the statics instead of
        // requesting a new series and number.
        IrsaliyeMarketActivity.ekranYuklendimi = true;

        // Passes the document key to YuklemeBilgileriActivity through its static fields rather
        // than through intent extras, so every assignment has to come before startActivity.
        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YuklemeBilgileriActivity.eir_firma_no=0;
                YuklemeBilgileriActivity.eir_evrak_tip = IrsaliyeMarketActivity.gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip = IrsaliyeMarketActivity.gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade = IrsaliyeMarketActivity.gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                // Integer.valueOf throws on an empty sequence; the sequence watchers normally keep
                // at least "1" in the field.
                YuklemeBilgileriActivity.eir_evrakno_sira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                // Reads the static document date, which the date picker and the header loader keep
                // in step with the field.
                YuklemeBilgileriActivity.eir_matbu_tarih = IrsaliyeMarketActivity.evraktarihi;

                YuklemeBilgileriActivity.girisCikisTipi = IrsaliyeMarketActivity.girisCikisTipi;

                startActivity(new Intent(getContext(), YuklemeBilgileriActivity.class));
            }
        });

        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Next document: does nothing when the sequence is empty.
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (evrakSira.equals("")) {
                } else {
                    // The value is queried on every click for the series now on screen, so the
                    // upper limit follows the current series.
                    Integer sonKayitliEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(IrsaliyeUstBilgiMarketFragment.this.getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip);

                    int smEvrakNo = 0;
                    smEvrakNo = Integer.valueOf(evrakSira);
                    smEvrakNo = smEvrakNo + 1;
                    // The step is capped at the queried value. With sequence 5 and a returned
                    // value of 7 the result is 6; with sequence 7 it would be 8, so it is set to
                    // 7.
                    if (smEvrakNo <= sonKayitliEvrakNo) {
                    } else {
                        smEvrakNo = sonKayitliEvrakNo;
                    }

                    // setText also fires the sequence TextWatcher, which stores the statics and
                    // loads the header itself, so the header is loaded again by the explicit call
                    // below.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(smEvrakNo));

                    IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeMarketActivity.gelenEvrakSira = smEvrakNo;

                    EvrakUstBilgileriYukle();
                }
            }
        });
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Previous document: an empty sequence is ignored.
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (evrakSira.equals("")){
                } else {
                    int smEvrakNo = 0;
                    smEvrakNo = Integer.valueOf(evrakSira);
                    smEvrakNo = smEvrakNo - 1;
                    // Only a result of exactly 0 is raised to 1, so stepping back from "1" stays
                    // at 1.
                    if (smEvrakNo == 0) smEvrakNo =1;

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(smEvrakNo));
                    IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeMarketActivity.gelenEvrakSira = smEvrakNo;
                    EvrakUstBilgileriYukle();
                }
            }
        });
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // New document: keeps the series on screen and jumps to the number MikroIslemleri
                // returns for that series.
                String gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                IrsaliyeMarketActivity.gelenEvrakSeri = gelenEvrakSeri;
                Integer gelenEvrakSira = 0;
                Integer sonKayitliEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(IrsaliyeUstBilgiMarketFragment.this.getContext(),gelenEvrakSeri, IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip);
                gelenEvrakSira=sonKayitliEvrakNo;
                IrsaliyeMarketActivity.gelenEvrakSira = gelenEvrakSira;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(gelenEvrakSira.toString());
                // Loading the header for the returned number decides whether the fields are
                // enabled. Setting the text above has already triggered the sequence watcher, so
                // the header is loaded more than once.
                EvrakUstBilgileriYukle();

                // The New button is disabled by the same permission checks that lock these fields,
                // so they are enabled here only for users allowed to change them.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqlDenSevkiyatEtiketEkle();
            }
        });


        // Keeps the sequence non-empty while the series is edited, so the later Integer.valueOf on
        // the sequence text has a number to parse.
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null) txtEvrakSiraEvrakUstBilgiStokHar.setText("1");

                if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null) txtEvrakSiraEvrakUstBilgiStokHar.setText("1");

                if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the series field loses focus, the current key is stored in the statics and the
        // header is reloaded for it.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null) txtEvrakSiraEvrakUstBilgiStokHar.setText("1");

                    if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }

                    IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    EvrakUstBilgileriYukle();

                    // If no stored document has that key, the sequence is replaced by the number
                    // MikroIslemleri returns for the new series. That setText fires the sequence
                    // watcher again.
                    if (IrsaliyeMarketActivity.yeniEvrakmi == true){

                        String txtEvrakSiraEvrakUstBilgiStokHarText = new MikroIslemleri().SonStokHarEvrakNoDeposuz(IrsaliyeUstBilgiMarketFragment.this.getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(txtEvrakSiraEvrakUstBilgiStokHarText);

                        IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHarText);
                    }
                }
            }
        });

        // Every change to the sequence text, typed or set in code, runs afterTextChanged, which
        // reloads the header for the new key.
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty sequence becomes "1". Calling setText inside afterTextChanged re-enters
                // this watcher, so the nested call runs the whole body with "1" before the outer
                // call continues.
                try {
                    String siraText = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                    if (siraText == null || siraText.length() == 0) {
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                }catch (Exception ex){}

                IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                // Integer.valueOf throws on text that is not a plain integer.
                IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                EvrakUstBilgileriYukle();

                // A typed number that matches a stored document sticks, because the load sets
                // yeniEvrakmi to false. Otherwise the number is replaced by the queried one.
                if (IrsaliyeMarketActivity.yeniEvrakmi == true){

                    String txtEvrakSiraEvrakUstBilgiStokHarText = new MikroIslemleri().SonStokHarEvrakNoDeposuz(IrsaliyeUstBilgiMarketFragment.this.getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip).toString();
                    // The inequality check ends the recursion. If 3 is typed and the query returns
                    // 10, the field becomes "10" and the watcher re-enters; the load and query
                    // then give 10 again, the texts match, and no further setText happens.
                    if (!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals(txtEvrakSiraEvrakUstBilgiStokHarText)) txtEvrakSiraEvrakUstBilgiStokHar.setText(txtEvrakSiraEvrakUstBilgiStokHarText);

                    IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHarText);
                }
            }
        });
        // Focus loss repeats the watcher's steps, but for a new document it always sets the
        // queried number, which fires the watcher once more.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    try {
                        String siraText = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if (siraText == null || siraText.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }catch (Exception ex){}

                    IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    EvrakUstBilgileriYukle();

                    if (IrsaliyeMarketActivity.yeniEvrakmi == true){

                        String txtEvrakSiraEvrakUstBilgiStokHarText = new MikroIslemleri().SonStokHarEvrakNoDeposuz(IrsaliyeUstBilgiMarketFragment.this.getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), IrsaliyeMarketActivity.gelen_sth_cins,IrsaliyeMarketActivity.gelen_sth_tip,IrsaliyeMarketActivity.gelen_sth_evraktip).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(txtEvrakSiraEvrakUstBilgiStokHarText);
                        IrsaliyeMarketActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        IrsaliyeMarketActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHarText);
                    }
                }
            }
        });

        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each lookup describes its query through extras: table, up to four columns, a
                // WHERE clause, a sort column, a title and field labels.
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                // Restrict the list to the depots allowed for the user, if any
                String daraltılmışDepolar =  ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,IrsaliyeMarketActivity.evrakTipi);
                // The restriction list is turned into an IN clause by mechanical replacement: '*'
                // becomes a single quote and '.' becomes a comma. For example, "1.2" becomes " and
                // dep_no IN (1,2)".
                if (!daraltılmışDepolar.equals("")) daraltılmışDepolar =" and dep_no IN (" + daraltılmışDepolar.replace("*","'").replace(".",",") + ")";

                intent.putExtra("kolon1", "dep_no");
                intent.putExtra("kolon2", "dep_adi");
                intent.putExtra("kolon3", "dep_cadde");
                intent.putExtra("kolon4", "dep_sor_mer_kodu");
                intent.putExtra("TabloAdi", "DEPOLAR");
                // Only depots whose dep_tipi is 0 to 3 are offered, further narrowed by the user's
                // restriction when there is one.
                intent.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3)" + daraltılmışDepolar );
                intent.putExtra("orderByAscKolonu", "dep_adi");
                intent.putExtra("rehberBaslik", "Depo Seçimi");
                intent.putExtra("label1", "Depo No:");
                intent.putExtra("label2", "Depo Adı:");
                intent.putExtra("label3", "Cadde:");
                intent.putExtra("label4", "SM:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Depo_request);
            }
        });
        imgCariSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "cari_kod");
                intent.putExtra("kolon2", "cari_unvan1");
                intent.putExtra("kolon3", "cari_unvan2");
                intent.putExtra("kolon4", "(cari_vdaire_adi + '/'+ cari_vdaire_no)");
                intent.putExtra("TabloAdi", "CARI_HESAPLAR");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu", "cari_unvan1");
                intent.putExtra("rehberBaslik","Cari Seçimi");
                intent.putExtra("label1","Cari Kod:");
                intent.putExtra("label2","Unvan1:");
                intent.putExtra("label3","Unvan2:");
                intent.putExtra("label4","VD/VN:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Cari_request);
            }
        });
        imgCariAdresSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "adr_adres_no");
                intent.putExtra("kolon2", "(cari_kod +' : ' +cari_unvan1)");
                intent.putExtra("kolon3", "(adr_cadde +'/' +adr_sokak)");
                intent.putExtra("kolon4", "(adr_ilce +'/' + adr_il)");
                intent.putExtra("TabloAdi", "CARI_HESAPLAR WITH(NOLOCK),CARI_HESAP_ADRESLERI");
                // Addresses are limited to the account code now on screen. Single quotes are
                // doubled, so a code such as A'B is sent as 'A''B' and stays inside the SQL
                // literal.
                intent.putExtra("sqlWherecumlesi", " WHERE cari_kod=adr_cari_kod and adr_cari_kod='" + txtCariSec.getText().toString().replace("'", "''") + "'");
                intent.putExtra("orderByAscKolonu", "adr_ilce");
                intent.putExtra("rehberBaslik", "Adres Seçimi");
                intent.putExtra("label1", "No:");
                intent.putExtra("label2", "Unvan1:");
                intent.putExtra("label3", "Adres:");
                intent.putExtra("label4", "Ilce/Il:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, CariAdres_request);
            }
        });
        imgDovizSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "KUR_NUMARASI");
                intent.putExtra("kolon2", "KUR_SEMBOLU");
                intent.putExtra("kolon3", "KUR_ORJINAL_ISMI");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "KUR_ISIMLERI_VIEW");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu", "KUR_NUMARASI");
                intent.putExtra("rehberBaslik", "Döviz Seçimi");
                intent.putExtra("label1", "Döviz No:");
                intent.putExtra("label2", "Sembol:");
                intent.putExtra("label3", "Orjinal Adı");
                intent.putExtra("label4", "");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                // The reply is handled in the Doviz_request branch, which parses the first
                // returned value as the currency number.
                startActivityForResult(intent, Doviz_request);
            }
        });
        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "cari_per_kod");
                intent.putExtra("kolon2", "cari_per_adi");
                intent.putExtra("kolon3", "cari_per_soyadi");
                intent.putExtra("kolon4", "cari_per_depono");
                intent.putExtra("TabloAdi", "CARI_PERSONEL_TANIMLARI");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu", "cari_per_adi");
                intent.putExtra("rehberBaslik","Plasiyer Seçimi");
                intent.putExtra("label1","Kodu:");
                intent.putExtra("label2","Adı:");
                intent.putExtra("label3","Soyadı:");
                intent.putExtra("label4","Depo:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, Plasiyer_request);
            }
        });
        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "som_kod");
                intent.putExtra("kolon2", "som_isim");
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "SORUMLULUK_MERKEZLERI");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu", "som_isim");
                intent.putExtra("rehberBaslik", "Sorumluluk Merkezi Seçimi");
                intent.putExtra("label1","Kodu:");
                intent.putExtra("label2","Adı:");
                intent.putExtra("label3","''");
                intent.putExtra("label4","''");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                // Only the first returned value, the SM code, is used in onActivityResult.
                startActivityForResult(intent, SM_request);
            }
        });
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The evrak date picker writes to dtpEvrakTarihi and the evraktarihi static; the
                // belge date below has its own picker.
                EvrakTarihiSecListener();
            }
        });
        imgBelgeTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BelgeTarihiSecListener();
            }
        });

    }

    /**
     * Loads the header for the key in the activity statics and switches the screen between
     * view-only mode (stored document) and edit mode (new document). It is called at startup, from
     * the navigation buttons and from every series or sequence change.
     */
    private void EvrakUstBilgileriYukle() {
        StokHarUstBilgiler eirIrsaliyeUstBilgiler = new StokHarUstBilgiler();

        // The header is found by six statics: series, sequence, evraktip, tip, cins and
        // normal_iade. Callers must store the series and sequence first, as each caller in this
        // fragment does.
        eirIrsaliyeUstBilgiler = ws.EvrakUstBilgiler(IrsaliyeMarketActivity.gelenEvrakSeri, IrsaliyeMarketActivity.gelenEvrakSira, IrsaliyeMarketActivity.gelen_sth_evraktip, IrsaliyeMarketActivity.gelen_sth_tip, IrsaliyeMarketActivity.gelen_sth_cins, IrsaliyeMarketActivity.gelen_sth_normal_iade);
        if (eirIrsaliyeUstBilgiler.isYeniEvrakmi() == false) {
            IrsaliyeMarketActivity.yeniEvrakmi = false;
            IrsaliyeMarketActivity.gelenMusteriKodu = eirIrsaliyeUstBilgiler.getSth_cari_kodu();

            // sth_tip 0 is handled as an incoming document: "G" plus the incoming depot. Any other
            // value gives "C" plus the outgoing depot. Within each, normal_iade 0 picks the normal
            // type and any other value the return type.
            if (eirIrsaliyeUstBilgiler.getSth_tip() ==0){
                IrsaliyeMarketActivity.girisCikisTipi = "G";
                if (eirIrsaliyeUstBilgiler.getSth_normal_iade() ==0) {
                    IrsaliyeMarketActivity.evrakTipi = EvrakTipleri.ALISIRSALIYESI.toString();
                }
                else{
                    IrsaliyeMarketActivity.evrakTipi = EvrakTipleri.ALISIADEIRSALIYESI.toString();
                }
                IrsaliyeMarketActivity.islemYapilanDepoNo = Integer.valueOf(eirIrsaliyeUstBilgiler.getSth_giris_depo_no());
            }else{
                IrsaliyeMarketActivity.girisCikisTipi = "C";

                if (eirIrsaliyeUstBilgiler.getSth_normal_iade() ==0) {
                    IrsaliyeMarketActivity.evrakTipi = EvrakTipleri.SATISIRSALIYESI.toString();
                }
                else{
                    IrsaliyeMarketActivity.evrakTipi = EvrakTipleri.SATISIADEIRSALIYESI.toString();
                }
                IrsaliyeMarketActivity.islemYapilanDepoNo = Integer.valueOf(eirIrsaliyeUstBilgiler.getSth_cikis_depo_no());
            }

            // All shared statics are overwritten from the stored record, including tip, cins,
            // evraktip and normal_iade, so later queries use the stored document's kind.
            IrsaliyeMarketActivity.gelenMusteriKodu = eirIrsaliyeUstBilgiler.getSth_cari_kodu();
            IrsaliyeMarketActivity.gelenAdresNo = eirIrsaliyeUstBilgiler.getSth_adres_no();
            IrsaliyeMarketActivity.evraktarihi = eirIrsaliyeUstBilgiler.getSth_tarih().toString();
            IrsaliyeMarketActivity.belgeTarihi = eirIrsaliyeUstBilgiler.getSth_belge_tarih().toString();
            IrsaliyeMarketActivity.gelenBelgeNo = eirIrsaliyeUstBilgiler.getSth_belge_no();
            IrsaliyeMarketActivity.gelenProjeKodu = eirIrsaliyeUstBilgiler.getSth_proje_kodu();
            IrsaliyeMarketActivity.gelenPlasiyerKodu = eirIrsaliyeUstBilgiler.getSth_plasiyer_kodu();
            IrsaliyeMarketActivity.gelenSorumlulukMerkezi = eirIrsaliyeUstBilgiler.getSth_stok_srm_merkezi();
            IrsaliyeMarketActivity.gelen_sth_doviz_cinsi = eirIrsaliyeUstBilgiler.getSth_har_doviz_cinsi();
            IrsaliyeMarketActivity.gelen_sth_tip = eirIrsaliyeUstBilgiler.getSth_tip();
            IrsaliyeMarketActivity.gelen_sth_cins = eirIrsaliyeUstBilgiler.getSth_cins();
            IrsaliyeMarketActivity.gelen_sth_evraktip = eirIrsaliyeUstBilgiler.getSth_evraktip();
            IrsaliyeMarketActivity.gelen_sth_normal_iade = eirIrsaliyeUstBilgiler.getSth_normal_iade();
            IrsaliyeMarketActivity.gelen_sth_disticaret_turu = eirIrsaliyeUstBilgiler.getSth_disticaret_turu();
            if (eirIrsaliyeUstBilgiler.getSth_normal_iade() == 0){
                IrsaliyeMarketActivity.normalIade = "NORMAL";
            }else{
                IrsaliyeMarketActivity.normalIade = "IADE";
            }
            txtCariSec.setText(eirIrsaliyeUstBilgiler.getSth_cari_kodu());
            txtCariAdresSec.setText(String.valueOf(eirIrsaliyeUstBilgiler.getSth_adres_no()));
            dtpEvrakTarihi.setText(eirIrsaliyeUstBilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(eirIrsaliyeUstBilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(eirIrsaliyeUstBilgiler.getSth_belge_no());
            // The == check compares references. It works because girisCikisTipi was set to one of
            // the literals "G" or "C" earlier in this same call, and Java interns string literals.
            if (IrsaliyeMarketActivity.girisCikisTipi == "G"){
                txtDepoSec.setText(eirIrsaliyeUstBilgiler.getSth_giris_depo_no());
            }else{
                txtDepoSec.setText(eirIrsaliyeUstBilgiler.getSth_cikis_depo_no());
            }
            txtPlasiyerSec.setText(eirIrsaliyeUstBilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(eirIrsaliyeUstBilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(eirIrsaliyeUstBilgiler.getSth_har_doviz_cinsi()));


            // A stored document is shown view-only. Series and sequence are disabled too, so other
            // documents can then be reached only through the navigation buttons or New.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);

            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);

            imgCariSec.setEnabled(false);
            imgCariAdresSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgDovizSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgSMSec.setEnabled(false);

            txtBelgeNo.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtPlasiyerSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            txtDovizSec.setEnabled(false);

            imgDovizSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgCariSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);

            // The labels are filled by looking up each code through ws after the code fields have
            // been set, because the lookups read the field text.
            String cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);
            String cariAdresAcik = ws.CariUnvanAdres(txtCariSec.getText().toString(), txtCariAdresSec.getText().toString());
            lblCariAcikAdres.setText(cariAdresAcik);
            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String plasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);
            String dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

            // The lock query is built from the statics, with quotes in the series doubled. Both
            // the lock check and the order-link check only show a Toast.
            if (EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + IrsaliyeMarketActivity.gelen_sth_tip + " and sth_cins=" + IrsaliyeMarketActivity.gelen_sth_cins + " and sth_normal_iade=" + IrsaliyeMarketActivity.gelen_sth_normal_iade + " and sth_evraktip=" + IrsaliyeMarketActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + String.valueOf(IrsaliyeMarketActivity.gelenEvrakSeri).replace("'", "''") + "' and sth_evrakno_sira=" + IrsaliyeMarketActivity.gelenEvrakSira) == true) {
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }
            if (ws.EvrakSipariseBaglimi(IrsaliyeMarketActivity.gelenEvrakSeri, IrsaliyeMarketActivity.gelenEvrakSira, IrsaliyeMarketActivity.gelen_sth_tip, IrsaliyeMarketActivity.gelen_sth_cins, IrsaliyeMarketActivity.gelen_sth_evraktip, IrsaliyeMarketActivity.gelen_sth_normal_iade) == true) {
                Toast.makeText(getContext(), "Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // New document: all header inputs are enabled, but the series and sequence fields keep
            // their current state. The account, depot, plasiyer, SM and currency values already on
            // screen are kept.
            IrsaliyeMarketActivity.yeniEvrakmi = true;

            txtCariSec.setEnabled(true);
            txtCariAdresSec.setEnabled(true);
            dtpEvrakTarihi.setEnabled(true);
            dtpBelgeTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);

            txtBelgeNo.setEnabled(true);
            txtDepoSec.setEnabled(true);
            txtPlasiyerSec.setEnabled(true);
            txtSMSec.setEnabled(true);
            txtDovizSec.setEnabled(true);

            imgDovizSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgPlasiyerSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgCariSec.setEnabled(true);
            imgCariAdresSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);

            // The address is reset on screen only; gelenAdresNo keeps its previous value until an
            // address or account is picked.
            txtCariAdresSec.setText("0");

            // No address label lookup is done here, unlike the stored-document branch.
            String cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);
            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String plasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);
            String dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

        }
    }

    private boolean EvrakKilitliMi(String kolon, String tablo, String sqlWherecumlesi) {
        // Thin wrapper that passes the column, table and WHERE text straight to ws.EvrakKilitliMi.
        return ws.EvrakKilitliMi(kolon, tablo, sqlWherecumlesi);
    }
    private void BelgeNumarasiListener() {
        // Returning false lets the key still reach the EditText. The text watcher below copies the
        // text after every change, including setText from EvrakUstBilgileriYukle.
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                IrsaliyeMarketActivity.gelenBelgeNo = txtBelgeNo.getText().toString();
                return false;
            }
        });
        txtBelgeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                IrsaliyeMarketActivity.gelenBelgeNo = s.toString();
            }
        });
    }
    /**
     * Builds a yyyy-MM-dd style string from separate parts, zero-padding month and day to two
     * digits before padRight. On any exception it returns an empty string.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
        String eirSonuc = "";
        try {
            String gelenAy = String.valueOf(ay);
            // For example, month 3 and day 5 become "03" and "05", so the result ends in "-03-05".
            // Two-digit values are left as they are.
            if (gelenAy.length() == 1) {gelenAy = "0" + gelenAy;}
            String gelenGun = String.valueOf(gun);
            if (gelenGun.length() == 1) {gelenGun = "0" + gelenGun;}
            eirSonuc = String.valueOf(yil) + "-" + IslemlerOp.padRight(gelenAy, 2) + "-" +  IslemlerOp.padRight(gelenGun, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eirSonuc;
    }

    private void BelgeTarihiSecListener() {

        // The picker opens at today's date rather than at the date already in the field.
        final Calendar c = Calendar.getInstance();
        YearBelge = c.get(Calendar.YEAR);
        MonthBelge = c.get(Calendar.MONTH);
        DayBelge = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1. Picking the third month
                        // gives monthOfYear 2, which is passed on as 3 and formatted as "03".
                        String eirEvrakTarihi = tarihFormatlaEvraklarimSqlite(dayOfMonth, monthOfYear + 1, year);
                        dtpBelgeTarihi.setText(eirEvrakTarihi);
                        // The static is updated together with the field, since other screens read
                        // belgeTarihi rather than the view.
                        IrsaliyeMarketActivity.belgeTarihi = eirEvrakTarihi;
                    }
                }, YearBelge, MonthBelge, DayBelge);
        dpd.show();
    }

    private void  EvrakTarihiSecListener() {

        final Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String eirEvrakTarihi = tarihFormatlaEvraklarimSqlite(dayOfMonth, monthOfYear + 1, year);
                        dtpEvrakTarihi.setText(eirEvrakTarihi);
                        // The static evraktarihi is what the Yukleme button passes on as
                        // eir_matbu_tarih.
                        IrsaliyeMarketActivity.evraktarihi = eirEvrakTarihi;
                    }
                }, YearEvrak, MonthEvrak, DayEvrak);
        dpd.show();
    }


    /**
     * Inserts one label record for the header on screen, then reports through a Toast whether ws
     * accepted it.
     */
    private void SqlDenSevkiyatEtiketEkle() {

        // Returns silently when the sequence, depot or date is empty, or when either spinner has
        // no items. For example, a depot without ETIKET printers makes this button do nothing.
        if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")) return;
        if(txtEvrakSiraEvrakUstBilgiStokHar.getText() == null) return;
        if(txtDepoSec.getText().toString().equals("")) return;
        if(txtDepoSec.getText() == null) return;
        if(dtpEvrakTarihi.getText().toString().equals("")) return;
        if(dtpEvrakTarihi.getText() == null) return;
        if(cmbYazicilar.getCount() == 0) return;
        if(cmbSablonlar.getCount() == 0) return;
        MBTSEVKIYATETIKETI mbtSevkiyatEtiketi = new MBTSEVKIYATETIKETI();

        // Integer.parseInt throws if the terminal number or the sequence text is not numeric;
        // nothing here catches it.
        mbtSevkiyatEtiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtSevkiyatEtiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        // The label's own series and sequence are fixed at "" and 0, while the document key goes
        // into IRSALIYESERI and IRSALIYESIRA.
        mbtSevkiyatEtiketi.setEVRAKSERI("");
        mbtSevkiyatEtiketi.setEVRAKSIRA(Integer.valueOf("0"));
        mbtSevkiyatEtiketi.setTARIH(dtpEvrakTarihi.getText().toString());
        // All three time fields take the document date text, not the current clock.
        mbtSevkiyatEtiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
        mbtSevkiyatEtiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
        // getSelectedItem is non-null here because both spinners were checked for at least one
        // item above.
        mbtSevkiyatEtiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        mbtSevkiyatEtiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        mbtSevkiyatEtiketi.setAKTIF(1);
        // Each insert requests one label.
        mbtSevkiyatEtiketi.setETIKETMIKTARI(1);

        // The success message only reflects ws.MBTSevkiyatEtiketiEkle returning true.
        if(ws.MBTSevkiyatEtiketiEkle(mbtSevkiyatEtiketi) == true){
            Toast.makeText(getContext(),"Etiket Başarıyla Yazdırılmıştır.",Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(getContext(),"Bilgileri Kontrol Ediniz!!!!!!!",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Fills the printer spinner from label printers of the current depot. Errors are only logged,
     * leaving the spinner without an adapter, and the shared connection is closed in finally
     * either way.
     */
    private void Yazicilar() {
        try {
            Statement statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);

            // The depot comes from islemYapilanDepoNo at call time. The list is built once in
            // onViewCreated, so a later depot change in this fragment does not reload it. GROUP BY
            // drops duplicate YAZICI/SIRANO pairs, and rows are listed by SIRANO.
            ResultSet rs = statement.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" +IrsaliyeMarketActivity.islemYapilanDepoNo+  "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            new SQLLiteVeritabaniIslemlerimiz(getContext(),null,getResources().getInteger(R.integer.db_version));

            ArrayList<String> arrayEvraklar = new ArrayList<>();

            while (rs.next()) {
                // Only the printer name is kept; SIRANO serves only for ordering.
                arrayEvraklar.add(rs.getString("YAZICI"));
            }
            rs.close();
            statement.close();

            ArrayAdapter<String> adapterTanimlar = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayEvraklar);
            cmbYazicilar.setAdapter(adapterTanimlar);

        } catch (Exception ex) {
            Log.e("Yazicilar", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the template spinner with SABLONTIPI 'EVRAK' templates sorted by file name. It handles
     * errors and closes the connection the same way as Yazicilar.
     */
    private void Sablonlar() {
        try {
            Statement statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);

            ResultSet rs = statement.executeQuery("select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC");
            new SQLLiteVeritabaniIslemlerimiz(getContext(),null,getResources().getInteger(R.integer.db_version));
            ArrayList<String> arrayEvraklar = new ArrayList<>();

            while (rs.next()) {
                // The ".repx" part is removed before display, so the name stored as SABLONADI in
                // the label record has no such extension.
                arrayEvraklar.add(rs.getString("DOSYAADI").replace(".repx",""));
            }
            rs.close();
            statement.close();

            ArrayAdapter<String> adapterTanimlar = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayEvraklar);
            cmbSablonlar.setAdapter(adapterTanimlar);

        } catch (Exception ex) {
            Log.e("Sablonlar", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_irsaliye_ust_bilgi_market, container, false);
    }
}
