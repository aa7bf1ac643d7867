/*
 * Runs the header screen of a document identified by a series and a sequence number. The screen
 * covers the dates, depot, account, address, salesperson code, responsibility centre, project and
 * currency. Every value the user picks is also copied into static fields of IrsaliyeActivity,
 * which the rest of that activity reads. onViewCreated binds the views, chooses a starting series
 * and number, fills in defaults and hands template, printer and header loading to
 * GeneralAsyncTaskVoid. The navigation buttons and focus changes on the number fields update the
 * shared series and number and then call EvrakUstBilgileriYukle. That method either fills and
 * locks the form from a stored header or unlocks an empty one, while lookup pickers report back
 * through onActivityResult by request code.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment holding the header fields; most state lives in IrsaliyeActivity statics, so this
 * fragment reads and writes those rather than keeping its own copy of the document.
 */
public class IrsaliyeUstBilgiFragment extends Fragment {

    EditText dtpEvrakTarihi, dtpBelgeTarihi , txtDepoSec,txtCariSec,txtCariAdresSec, txtBelgeNo, txtPlasiyerSec,txtProjeSec,txtSMSec, txtDovizSec;
    TextView lblDepoAdi,lblCariUnvan,lblCariAcikAdres, lblPlasiyerAdi,lblSecilenDovizKodu, txtEvrakSeriEvrakUstBilgiStokHar, txtEvrakSiraEvrakUstBilgiStokHar;
    Spinner cmbSablonlar, cmbYazicilar;
    Button btnEvrakGeri,btnEvrakIleri,btnEvrakYeni,btnEvrakYazdir, btnYuklemeBilgileri;
    /**
     * Date parts passed to the date pickers as their starting value; each picker method refills
     * its trio from the current calendar before opening, so they always start on today.
     */
    private int YearEvrak, MonthEvrak, DayEvrak, DayBelge, MonthBelge, YearBelge;
    static final int DATE_DIALOG_ID = 999;
    ImageView imgEvrakTarihiSec,imgBelgeTarihiSec,imgDepoSec, imgCariSec,imgCariAdresSec,imgPlasiyerSec,imgSMSec, imgProjeSec, imgDovizSec;
    /**
     * Request codes sent with startActivityForResult; onActivityResult uses them to tell which
     * picker answered, so each one must stay distinct from the others.
     */
    static final int Cari_request = 4;//The request code
    static final int Depo_request = 3;//The request code
    static final int CariAdres_request = 5;//The request code
    static final int Plasiyer_request = 6;//The request code
    static final int SM_request = 7;//The request code
    static final int Doviz_request = 8;//The request code


    //Webservis sınıfından bir nesne oluşturduk.

    MikroIslemleri ws = new MikroIslemleri();

    //Değişkenlerimiz.
    ArrayList<String> arrayListCari,arrayListCariAdres,arrayListProje,arrayListDepo;
    ArrayList<String> arrayListPlasiyer, arrayListSM, arrayListDoviz;
    Dialog dialogProje,dialogPlasiyer,dialogCari,dialogDepo,dialogDoviz,dialogSM, dialogCariAdres;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == Depo_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi

            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                // The depot picker asks for dep_sor_mer_kodu as its fourth column, and the fourth
                // returned value is written to the responsibility-centre field here, so choosing a
                // depot also sets that centre.
                txtDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
                txtSMSec.setText(data.getStringExtra("secilenkod4"));
                txtCariSec.requestFocus();
                // The depot code must be numeric, since it is parsed with Integer.valueOf to
                // become the depot number used by later queries such as the printer list.
                IrsaliyeActivity.islemYapilanDepoNo =  Integer.valueOf(txtDepoSec.getText().toString());
                IrsaliyeActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        }else if (requestCode == Cari_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi
            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                //Odak önce taşınır: evrak seri/sıra alanından çıkış yeni evrakta cari alanını boşaltır
                txtCariAdresSec.requestFocus();
                txtCariSec.setText(data.getStringExtra("secilenkod1"));
                lblCariUnvan.setText(data.getStringExtra("secilenkod2"));
                // A newly chosen account always starts on address number 1, both on screen and in
                // gelenAdresNo, until the address picker replaces it.
                txtCariAdresSec.setText("1");
                IrsaliyeActivity.gelenMusteriKodu = txtCariSec.getText().toString();
                IrsaliyeActivity.gelenAdresNo = Integer.valueOf(1);
            }
        }else  if (requestCode == CariAdres_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi
            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                txtCariAdresSec.setText(data.getStringExtra("secilenkod1"));
                lblCariAcikAdres.setText(data.getStringExtra("secilenkod2"));
                txtPlasiyerSec.requestFocus();
                // The address number shown in the field is parsed back as an integer, so the
                // picker's first returned value must be numeric.
                IrsaliyeActivity.gelenAdresNo = Integer.valueOf(txtCariAdresSec.getText().toString());
            }
        }else  if (requestCode == Doviz_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi
            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                txtDovizSec.setText(data.getStringExtra("secilenkod1"));
                lblSecilenDovizKodu.setText(data.getStringExtra("secilenkod2"));
                txtCariSec.requestFocus();
                // The currency number is kept as an int in gelen_sth_doviz_cinsi, while the label
                // shows the second returned value, which the currency picker requests as
                // KUR_SEMBOLU.
                IrsaliyeActivity.gelen_sth_doviz_cinsi = Integer.valueOf(txtDovizSec.getText().toString());
            }
        }else if (requestCode == Plasiyer_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi

            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                txtPlasiyerSec.setText(data.getStringExtra("secilenkod1"));
                txtSMSec.requestFocus();
                IrsaliyeActivity.gelenPlasiyerKodu = txtPlasiyerSec.getText().toString();
            }
        }else  if (requestCode == SM_request)
        {
            // secilenkod1 boş mu dolu mu kontrol edildi

            if(!data.getStringExtra("secilenkod1").equals(""))
            {
                txtSMSec.setText(data.getStringExtra("secilenkod1"));
                // The responsibility-centre picker only sets the code and the shared static; no
                // label is updated for it.
                IrsaliyeActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_irsaliye_ust_bilgi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Değişkenleri bağladık xml de olandı...

        imgEvrakTarihiSec = view.findViewById(R.id.imgEvrakTarihiSecIrsaliye);
        imgBelgeTarihiSec = view.findViewById(R.id.imgBelgeTarihiSecIrsaliye);
        imgDepoSec = view.findViewById(R.id.imgDepoSecIrsaliye);
        imgCariSec = view.findViewById(R.id.imgCariSecIrsaliye);
        imgCariAdresSec = view.findViewById(R.id.imgCariAdresSecIrsaliye);
        imgPlasiyerSec = view.findViewById(R.id.imgPlasiyerSecIrsaliye);
        imgSMSec = view.findViewById(R.id.imgSMSecIrsaliye);
        imgProjeSec = view.findViewById(R.id.imgProjeSecIrsaliye);
        imgDovizSec = view.findViewById(R.id.imgDovizSecIrsaliye);

        txtBelgeNo = view.findViewById(R.id.txtBelgeNoIrsaliye);
        dtpEvrakTarihi = view.findViewById(R.id.dtpEvrakTarihiIrsaliye);
        dtpBelgeTarihi = view.findViewById(R.id.dtpBelgeTarihiIrsaliye);
        txtEvrakSeriEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiIrsaliye);
        txtEvrakSiraEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiIrsaliye);

        //Yeni evraksa ilk açılışta son evrak seri ve sırasını alıyoruz
        String baslangicEvrakSeri;
        // The last series is queried only on the first load of a new document. When the view is
        // rebuilt (ekranYuklendimi is already true) or an existing document was opened, the series
        // already held in IrsaliyeActivity is reused.
        if (!IrsaliyeActivity.ekranYuklendimi && IrsaliyeActivity.yeniEvrakmi) {
            baslangicEvrakSeri = new MikroIslemleri().SonStokHarEvrakSeriDeposuz(getContext(),
                    IrsaliyeActivity.gelen_sth_tip,
                    IrsaliyeActivity.gelen_sth_cins,
                    IrsaliyeActivity.gelen_sth_evraktip);
        } else {
            baslangicEvrakSeri = IrsaliyeActivity.gelenEvrakSeri;
        }
        txtEvrakSeriEvrakUstBilgiStokHar.setText(baslangicEvrakSeri);
        // The chosen series is written back into the shared static so header loading and the
        // number query below both use the same value.
        IrsaliyeActivity.gelenEvrakSeri = baslangicEvrakSeri;

        Integer baslangicEvrakSira;
        if (!IrsaliyeActivity.ekranYuklendimi && IrsaliyeActivity.yeniEvrakmi) {
            // The starting sequence number is asked for with the series chosen just above, so the
            // series has to be settled before this query runs.
            baslangicEvrakSira = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), baslangicEvrakSeri,
                    IrsaliyeActivity.gelen_sth_cins,
                    IrsaliyeActivity.gelen_sth_tip,
                    IrsaliyeActivity.gelen_sth_evraktip);
        } else {
            baslangicEvrakSira = IrsaliyeActivity.gelenEvrakSira;
        }
        // baslangicEvrakSira is unboxed by toString, so it must not be null on either branch.
        txtEvrakSiraEvrakUstBilgiStokHar.setText(baslangicEvrakSira.toString());
        IrsaliyeActivity.gelenEvrakSira = baslangicEvrakSira;

        //Depo Cari hesap
        txtDepoSec = view.findViewById(R.id.txtDepoKoduEvrakUstBilgiIrsaliye);
        txtCariSec = view.findViewById(R.id.txtCariKoduEvrakUstBilgiIrsaliye);
        txtCariAdresSec = view.findViewById(R.id.txtCariAdresKoduEvrakUstBilgiIrsaliye);
        //Proje plasiyer sorumluluk merkezi
        txtPlasiyerSec = view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiIrsaliye);
        txtSMSec = view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiIrsaliye);
        //Varsayılan değerleri yükledik.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);

        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);

        txtProjeSec = view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiIrsaliye);
        txtDovizSec = view.findViewById(R.id.txtDovizKoduEvrakUstBilgiIrsaliye);

        //Açıklamalar Label lar
        lblDepoAdi = view.findViewById(R.id.lblDepoAdiEvrakUstBilgiIrsaliye);
        lblCariUnvan = view.findViewById(R.id.lblCariUnvanEvrakUstBilgiIrsaliye);
        lblCariAcikAdres = view.findViewById(R.id.lblCariAcikAdresEvrakUstBilgiIrsaliye);
        lblPlasiyerAdi = view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiIrsaliye);

        lblSecilenDovizKodu = view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiIrsaliye);

        //Spinnerlar = Şablon seç, yazıcı sec
        cmbSablonlar = view.findViewById(R.id.cmbSablonlarEvrakUstBilgiIrsaliye);
        cmbYazicilar = view.findViewById(R.id.cmbYazicilarEvrakUstBilgiIrsaliye);


        //Buttonlar işlem butonları

        btnEvrakYazdir = view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiIrsaliye);
        btnEvrakGeri = view.findViewById(R.id.btnEvrakGeriIrsaliye);
        btnEvrakYeni = view.findViewById(R.id.btnEvrakYeniIrsaliye);
        btnEvrakIleri = view.findViewById(R.id.btnEvrakIleriIrsaliye);

        btnYuklemeBilgileri = view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiIrsaliye);

        //Günümüzün tarihini alıyoruz
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat formatGunumuzTarih = new SimpleDateFormat("yyyy-MM-dd");
        String gunumuzTarih = formatGunumuzTarih.format(c.getTime());

        //Ekrana yazdık.
        dtpEvrakTarihi.setText(gunumuzTarih);
        dtpBelgeTarihi.setText(gunumuzTarih);
        //Değişken olarakta aktardık.
        IrsaliyeActivity.evraktarihi = dtpEvrakTarihi.getText().toString();
        IrsaliyeActivity.belgeTarihi = dtpBelgeTarihi.getText().toString();
        // The depot field and islemYapilanDepoNo start from the user's default depot; the printer
        // query started below reads islemYapilanDepoNo, so this assignment must come before that
        // task.
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        IrsaliyeActivity.islemYapilanDepoNo =  GlobalVariables.kullaniciVarsayilanDepoNo;
        // Currency 0 is shown with the label TL as the default for a new document.
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");

        //Sablonları yükle
        TaskListener taskPattners = () -> { Sablonlar();
            return;
        };
        new GeneralAsyncTaskVoid(getContext(), getActivity(),taskPattners).execute();

        //Yazıcıları yükle

        TaskListener taskPrinters = () -> { Yazicilar();
            return;
        };
        new GeneralAsyncTaskVoid(getContext(), getActivity(),taskPrinters).execute();

        //Belge numarası aldık.
        BelgeNumarasiListener();

        //Evrak ust bilgilerini çekiyoruz


        TaskListener task = () -> { EvrakUstBilgileriYukle();
            return;
        };
        new GeneralAsyncTaskVoid(getContext(), getActivity(),task).execute();
        IrsaliyeActivity.ekranYuklendimi = true;

        // Hands the current document's identity to YuklemeBilgileriActivity through its static
        // fields before starting it: firm 0, the type values from IrsaliyeActivity, the series and
        // number from the fields and the document date as the printed date.
        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YuklemeBilgileriActivity.eir_firma_no = 0;
                YuklemeBilgileriActivity.eir_evrak_tip = IrsaliyeActivity.gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip = IrsaliyeActivity.gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade = IrsaliyeActivity.gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                // The sequence field must hold a number here; Integer.valueOf throws on empty or
                // non-numeric text.
                YuklemeBilgileriActivity.eir_evrakno_sira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                YuklemeBilgileriActivity.eir_matbu_tarih = IrsaliyeActivity.evraktarihi;
                YuklemeBilgileriActivity.girisCikisTipi = IrsaliyeActivity.girisCikisTipi;

                Intent yuklemeIntent = new Intent(getContext(), YuklemeBilgileriActivity.class);
                startActivity(yuklemeIntent);
            }
        });

        //EVRAK İLERİ BUTONU
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               String evrakNo = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                // An empty sequence field does nothing, so Integer.valueOf below only ever sees
                // entered text.
                if(!evrakNo.equals("")){
                    Integer maxEvrakSiraNo = 0;
                        maxEvrakSiraNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),
                                IrsaliyeActivity.gelen_sth_cins,
                                IrsaliyeActivity.gelen_sth_tip,
                                IrsaliyeActivity.gelen_sth_evraktip);

                    Integer gelecekEvrakNo = 0;
                    // Example: at number 7 with a helper result of 9, the next number is 8; at 9
                    // the candidate 10 is above 9, so it stays at 9.
                    gelecekEvrakNo = Integer.valueOf(evrakNo)+1;
                    if(gelecekEvrakNo <=  maxEvrakSiraNo){

                    }else{
                        gelecekEvrakNo = maxEvrakSiraNo;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(gelecekEvrakNo));
                    IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // The shared series and number are updated before EvrakUstBilgileriYukle,
                    // because that method reads them rather than the text fields.
                    IrsaliyeActivity.gelenEvrakSira = gelecekEvrakNo;

                    EvrakUstBilgileriYukle();
                }
            }
        });
        //EVRAK GERİ BUTONU
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String evrakNo = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                if(!evrakNo.equals("")){
                    Integer gelecekEvrakNo = 0;
                    gelecekEvrakNo = Integer.valueOf(evrakNo)-1;
                    // Example: going back from 1 gives 0, which is raised to 1 so the screen stays
                    // on the first number.
                    if(gelecekEvrakNo == 0){
                        gelecekEvrakNo = 1;
                    }

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(gelecekEvrakNo));
                    IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeActivity.gelenEvrakSira = gelecekEvrakNo;

                    EvrakUstBilgileriYukle();
                }

            }
        });
        //EVRAK YENİ BUTONU
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                IrsaliyeActivity.gelenEvrakSeri = evrakSeri;
                Integer maxEvrakSiraNo = 0;
                maxEvrakSiraNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),evrakSeri,
                        IrsaliyeActivity.gelen_sth_cins,
                        IrsaliyeActivity.gelen_sth_tip,
                        IrsaliyeActivity.gelen_sth_evraktip);
                IrsaliyeActivity.gelenEvrakSira = maxEvrakSiraNo;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(maxEvrakSiraNo.toString());
                // If no stored header matches this number, EvrakUstBilgileriYukle takes its
                // new-document branch, which unlocks the other fields and clears the account.
                EvrakUstBilgileriYukle();
                // The number fields are enabled here rather than in EvrakUstBilgileriYukle, whose
                // existing-document branch disables them and whose new-document branch leaves them
                // as they are.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);


            }
        });
        //EVRAK YAZDİR BUTONU
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqlDenSevkiyatEtiketEkle();
            }
        });
        //EVRAK SERİ TEXT CHANGED LISTENER

        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
                // Example: the user clears the sequence and then types in the series; the sequence
                // shows 1 from the first keystroke on.
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //EVRAK SERİ TEXT FOCUS LISTENER

        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null){
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                    if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                        // An empty sequence becomes 1 before it is parsed with Integer.valueOf
                        // just below.
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                    IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    // yeniEvrakmi is read after EvrakUstBilgileriYukle has just set it. So this
                    // branch runs only when the typed pair has no stored header, and then the
                    // sequence is replaced with the helper's number for the series.
                    if(IrsaliyeActivity.yeniEvrakmi == true)
                    {
                        String  evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        Integer maxEvrakSiraNo = 0;
                        maxEvrakSiraNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),evrakSeri,
                                IrsaliyeActivity.gelen_sth_cins,
                                IrsaliyeActivity.gelen_sth_tip,
                                IrsaliyeActivity.gelen_sth_evraktip);

                        txtEvrakSiraEvrakUstBilgiStokHar.setText(maxEvrakSiraNo.toString());
                        IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(maxEvrakSiraNo);
                    }


                }
            }
        });
        //EVRAK SIRA TEXT FOCUS LISTENER

        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){


                    try {
                        if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null || txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().length() == 0){
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    } catch (Exception e) {

                    }

                    IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(IrsaliyeActivity.yeniEvrakmi == true)
                    {
                        String  evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        Integer maxEvrakSiraNo = 0;
                        maxEvrakSiraNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),evrakSeri,
                                IrsaliyeActivity.gelen_sth_cins,
                                IrsaliyeActivity.gelen_sth_tip,
                                IrsaliyeActivity.gelen_sth_evraktip);


                        IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(maxEvrakSiraNo);
                    }


                }else{

                    txtEvrakSiraEvrakUstBilgiStokHar.requestFocus();
                }
            }
        });

        //EVRAK SIRA text changed listener
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
         });
        //EVRAK SIRA txt focus listener
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){


                    try {
                        if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString() == null || txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().length() == 0){
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    } catch (Exception e) {

                    }

                    IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    // yeniEvrakmi was set by EvrakUstBilgileriYukle just above. If the entered
                    // number has no stored header, the field and the shared number are switched to
                    // the helper's number for the series.
                    if(IrsaliyeActivity.yeniEvrakmi == true)
                    {
                        String  evrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        Integer maxEvrakSiraNo = 0;
                        maxEvrakSiraNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),evrakSeri,
                                IrsaliyeActivity.gelen_sth_cins,
                                IrsaliyeActivity.gelen_sth_tip,
                                IrsaliyeActivity.gelen_sth_evraktip);


                        txtEvrakSiraEvrakUstBilgiStokHar.setText(maxEvrakSiraNo.toString());
                        IrsaliyeActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        IrsaliyeActivity.gelenEvrakSira = Integer.valueOf(maxEvrakSiraNo);
                    }


                }
            }
        });
        //BELGE NUMARASI FOCUS LISTENER
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    IrsaliyeActivity.gelenBelgeNo = txtBelgeNo.getText().toString();
                }
            }
        });
        //DEPO IMAGE CLICKED LISTENER
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                String depolarRG = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, IrsaliyeActivity.evrakTipi);
                String dep_no_eki = "";
                // Example: a restriction string "*1*.*2*" becomes "'1','2'" after the two
                // replaces, giving " and dep_no IN ('1','2')". An empty string adds no filter.
                if(!depolarRG.equals("")){
                    depolarRG = depolarRG.replace("*", "'");
                    depolarRG = depolarRG.replace(".", ",");
                    dep_no_eki = " and dep_no IN (" +depolarRG+ ")";
                }

                i.putExtra("kolon1","dep_no");
                i.putExtra("kolon2","dep_adi");
                i.putExtra("kolon3","dep_cadde");
                i.putExtra("kolon4","dep_sor_mer_kodu");
                i.putExtra("TabloAdi","DEPOLAR");
                // Only depots whose dep_tipi is 0 to 3 are offered, combined with the optional
                // restriction built above.
                i.putExtra("sqlWherecumlesi"," WHERE dep_tipi IN (0,1,2,3)" + dep_no_eki);
                i.putExtra("orderByAscKolonu","dep_adi");
                i.putExtra("rehberBaslik","Depo Seçimi");
                i.putExtra("label1","Depo No:");
                i.putExtra("label2","Depo Adı:");
                i.putExtra("label3","Cadde:");
                i.putExtra("label4","SM:");
                i.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(i, Depo_request);//Activity is started with requestCode
            }
        });
        //CARI IMAGE CLICKED LISTENER
        imgCariSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                i.putExtra("kolon1","cari_kod");
                i.putExtra("kolon2","cari_unvan1");
                i.putExtra("kolon3","cari_unvan2");
                i.putExtra("kolon4","(cari_vdaire_adi + '/'+ cari_vdaire_no)");
                i.putExtra("TabloAdi","CARI_HESAPLAR");
                i.putExtra("sqlWherecumlesi"," WHERE 1=1");
                i.putExtra("orderByAscKolonu","cari_unvan1");
                i.putExtra("rehberBaslik","Cari Seçimi");
                i.putExtra("label1","Cari Kod:");
                i.putExtra("label2","Unvan1:");
                i.putExtra("label3","Unvan2:");
                i.putExtra("label4","VD/VN:");
                i.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(i, Cari_request);//Activity is started with requestCode
            }
        });
        //CariAdres IMAGE CLICKED LISTENER
        imgCariAdresSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                i.putExtra("kolon1","adr_adres_no");
                i.putExtra("kolon2","(cari_kod +' : ' +cari_unvan1)");
                i.putExtra("kolon3","(adr_cadde +'/' +adr_sokak)");
                i.putExtra("kolon4","(adr_ilce +'/' + adr_il)");
                i.putExtra("TabloAdi","CARI_HESAPLAR WITH(NOLOCK),CARI_HESAP_ADRESLERI");
                i.putExtra("sqlWherecumlesi"," WHERE cari_kod=adr_cari_kod and adr_cari_kod='" + sqlMetinDegeri(txtCariSec.getText().toString())+"'");
                i.putExtra("orderByAscKolonu","adr_ilce");
                i.putExtra("rehberBaslik","Adres Seçimi");
                i.putExtra("label1","No:");
                i.putExtra("label2","Unvan1:");
                i.putExtra("label3","Adres:");
                i.putExtra("label4","Ilce/Il:");
                i.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(i, CariAdres_request);//Activity is started with requestCode
            }
        });


        //Doviz IMAGE CLICKED LISTENER
        imgDovizSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                i.putExtra("kolon1","KUR_NUMARASI");
                i.putExtra("kolon2","KUR_SEMBOLU");
                i.putExtra("kolon3","KUR_ORJINAL_ISMI");
                i.putExtra("kolon4","''");
                i.putExtra("TabloAdi","KUR_ISIMLERI_VIEW");
                i.putExtra("sqlWherecumlesi"," WHERE 1=1");
                i.putExtra("orderByAscKolonu","KUR_NUMARASI");
                i.putExtra("rehberBaslik","Döviz Seçimi");
                i.putExtra("label1","Döviz No:");
                i.putExtra("label2","Sembol:");
                i.putExtra("label3","Orjinal Adı");
                i.putExtra("label4","");
                i.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(i, Doviz_request);//Activity is started with requestCode
            }
        });
        //Plasiyer IMAGE CLICKED LISTENER
        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                i.putExtra("kolon1","cari_per_kod");
                i.putExtra("kolon2","cari_per_adi");
                i.putExtra("kolon3","cari_per_soyadi");
                i.putExtra("kolon4","cari_per_depono");
                i.putExtra("TabloAdi","CARI_PERSONEL_TANIMLARI");
                i.putExtra("sqlWherecumlesi"," WHERE 1=1");
                i.putExtra("orderByAscKolonu","cari_per_adi");
                i.putExtra("rehberBaslik","Plasiyer Seçimi");
                i.putExtra("label1","Kodu:");
                i.putExtra("label2","Adı:");
                i.putExtra("label3","Soyadı:");
                i.putExtra("label4","Depo:");
                i.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(i, Plasiyer_request);//Activity is started with requestCode
            }
        });
        //SM IMAGE CLICKED LISTENER
        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(),CustomDialogActivity.class);
                i.putExtra("kolon1","som_kod");
                i.putExtra("kolon2","som_isim");
                i.putExtra("kolon3","''");
                i.putExtra("kolon4","''");
                i.putExtra("TabloAdi","SORUMLULUK_MERKEZLERI");
                i.putExtra("sqlWherecumlesi"," WHERE 1=1");
                i.putExtra("orderByAscKolonu","som_isim");
                i.putExtra("rehberBaslik","Sorumluluk Merkezi Seçimi");
                i.putExtra("label1","Kodu:");
                i.putExtra("label2","Adı:");
                i.putExtra("label3","''");
                i.putExtra("label4","''");
                i.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(i, SM_request);//Activity is started with requestCode
            }
        });
        //PROJE IMAGE CLICKED LISTENER
        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                arrayListProje = new MikroIslemleri().MikroRehber( getContext(),"pro_kodu","pro_adi","PROJELER", " WHERE pro_durumu=0", " ORDER BY pro_adi ASC");
                //Dialog oluşturuyoruz
                dialogProje = new Dialog(getContext());
                dialogProje.setContentView(R.layout.dialog_searchable_proje_spinner);
                // The dialog window is fixed at 900 by 1100 pixels with a transparent background
                // so the layout's own shape shows.
                dialogProje.getWindow().setLayout(900, 1100);
                dialogProje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogProje.show();

                EditText editText = dialogProje.findViewById(R.id.txtRehberProje);
                ListView listView = dialogProje.findViewById(R.id.list_view_proje);

                //Verileri ekledik.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,arrayListProje);

                //liste adapterimizi set ettik
                listView.setAdapter(adapter);

                //Text changelistener
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Every keystroke re-filters the adapter's list against the typed text.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // getItem reads from the filtered list, so the position matches what the
                        // user sees after filtering.
                        String secilen_deger = adapter.getItem(i).toString();
                        //Secilen kodu textbox aktarıyoruz.
                        if (secilen_deger != null && secilen_deger.contains(";")) {
                            txtProjeSec.setText(secilen_deger.split(";")[1]);
                            IrsaliyeActivity.gelenProjeKodu = secilen_deger.split(";")[1];
                        }

                        //DİALOG KAPATILACAK
                        dialogProje.dismiss();
                    }
                });
            }
        });
        //EVARAK TARİHİ IMAGE CLICKED LISTENER
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvrakTarihiSecListener();
            }
        });
        //BELGE TARİHİ IMAGE CLICKED LISTENER
        imgBelgeTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BelgeTarihiSecListener();
            }
        });

    }

    /**
     * Loads the header for the series and number held in IrsaliyeActivity and switches the screen
     * between two modes. For a stored document it copies every header value into the shared
     * statics and the fields, locks editing, fills the description labels and warns if the
     * document is locked or linked to an order. Otherwise it marks the document as new, unlocks
     * the fields and clears the account.
     */
    private void EvrakUstBilgileriYukle() {
        StokHarUstBilgiler bilgiler = new StokHarUstBilgiler();
        bilgiler = ws.EvrakUstBilgiler(IrsaliyeActivity.gelenEvrakSeri,
                IrsaliyeActivity.gelenEvrakSira ,
                IrsaliyeActivity.gelen_sth_evraktip,
                IrsaliyeActivity.gelen_sth_tip,
                IrsaliyeActivity.gelen_sth_cins,
                IrsaliyeActivity.gelen_sth_normal_iade );
        // isYeniEvrakmi on the returned header selects the mode; all other reads of bilgiler
        // happen only in the branch that uses the stored values.
        if(!bilgiler.isYeniEvrakmi()){
            IrsaliyeActivity.yeniEvrakmi = false;
            IrsaliyeActivity.gelenMusteriKodu = bilgiler.getSth_cari_kodu();

            // Type 0 marks an incoming movement: the direction becomes "G" and the depot comes
            // from the entry depot. Any other type gives "C" and the exit depot.
            if(bilgiler.getSth_tip() == 0)
            {
                IrsaliyeActivity.girisCikisTipi = "G";
                // normal_iade 0 picks the normal document type and any other value picks the
                // return type, for both directions.
                if(bilgiler.getSth_normal_iade() == 0)
                {
                    IrsaliyeActivity.evrakTipi =EvrakTipleri.ALISIRSALIYESI.toString();
                }else{
                    IrsaliyeActivity.evrakTipi = EvrakTipleri.ALISIADEIRSALIYESI.toString();
                }
                // The depot value from the header must be numeric, since it is parsed to set the
                // working depot.
                IrsaliyeActivity.islemYapilanDepoNo = Integer.valueOf(bilgiler.getSth_giris_depo_no());
            }else{
                IrsaliyeActivity.girisCikisTipi = "C";
                if(bilgiler.getSth_normal_iade() == 0)
                {
                    IrsaliyeActivity.evrakTipi =EvrakTipleri.SATISIRSALIYESI.toString();
                }else{
                    IrsaliyeActivity.evrakTipi = EvrakTipleri.SATISIADEIRSALIYESI.toString();
                }
                IrsaliyeActivity.islemYapilanDepoNo = Integer.valueOf(bilgiler.getSth_cikis_depo_no());
            }

            IrsaliyeActivity.gelenMusteriKodu = bilgiler.getSth_cari_kodu();
            IrsaliyeActivity.gelenAdresNo = Integer.valueOf(bilgiler.getSth_adres_no());
            // Both dates are taken as the toString of the header values, so they keep whatever
            // format those values print in.
            IrsaliyeActivity.evraktarihi = bilgiler.getSth_tarih().toString();
            IrsaliyeActivity.belgeTarihi = bilgiler.getSth_belge_tarih().toString();

            IrsaliyeActivity.gelenBelgeNo = bilgiler.getSth_belge_no();
            IrsaliyeActivity.gelenProjeKodu = bilgiler.getSth_proje_kodu();
            IrsaliyeActivity.gelenPlasiyerKodu= bilgiler.getSth_plasiyer_kodu();
            IrsaliyeActivity.gelenSorumlulukMerkezi = bilgiler.getSth_stok_srm_merkezi();
            IrsaliyeActivity.gelen_sth_doviz_cinsi = bilgiler.getSth_har_doviz_cinsi();
            // The type, kind, document-type and return values are replaced by the loaded
            // document's own values, so later navigation and queries use them.
            IrsaliyeActivity.gelen_sth_tip = bilgiler.getSth_tip();
            IrsaliyeActivity.gelen_sth_cins = bilgiler.getSth_cins();
            IrsaliyeActivity.gelen_sth_evraktip = bilgiler.getSth_evraktip();
            IrsaliyeActivity.gelen_sth_normal_iade = bilgiler.getSth_normal_iade();
            IrsaliyeActivity.gelen_sth_disticaret_turu = bilgiler.getSth_disticaret_turu();

            // normalIade is set to the text "NORMAL" or "IADE", using the same 0 / non-zero rule
            // as the document type above.
            if (bilgiler.getSth_normal_iade() == 0){
                IrsaliyeActivity.normalIade = "NORMAL";
            }else{
                IrsaliyeActivity.normalIade = "IADE";
            }


            txtCariSec.setText(bilgiler.getSth_cari_kodu());
            txtCariAdresSec.setText(String.valueOf(bilgiler.getSth_adres_no()));
            dtpEvrakTarihi.setText(bilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(bilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(bilgiler.getSth_belge_no());
            if(IrsaliyeActivity.girisCikisTipi == "G"){
                txtDepoSec.setText(bilgiler.getSth_giris_depo_no());
            }else{
                txtDepoSec.setText(bilgiler.getSth_cikis_depo_no());
            }

            txtProjeSec.setText(bilgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(bilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(bilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(bilgiler.getSth_har_doviz_cinsi()));

            // A stored document is shown read-only: the number fields, every entry field and every
            // picker icon are disabled until the new-document branch or the new-document button
            // enables them again.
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
            imgCariSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            //Açıklama açık adresler labellar

            String cariUnvan = "";
            String cariAcikAdres = "";
            String depoAdi = "";
            String plasiyerAdi = "";
            String dovizAdi = "";

            //Cari ünvan getir
            cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);

            //Cari açık adres getir

            cariAcikAdres = ws.CariUnvanAdres(txtCariSec.getText().toString(),txtCariAdresSec.getText().toString());
            lblCariAcikAdres.setText(cariAcikAdres);

            //Depo adını getir

            depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);

            //Plasiyer adı

            plasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);

            //Döviz adı
            dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);

            // The lock check reads sth_kilitli from STOK_HAREKETLERI for rows matching all four
            // type values plus the series and number of this document.
            String tabloKolonu = "sth_kilitli";
            String tabloAdi = "STOK_HAREKETLERI";
            String whereCumlesi = " WHERE sth_tip="+IrsaliyeActivity.gelen_sth_tip+" and " +
            "sth_cins=" + IrsaliyeActivity.gelen_sth_cins+" and " +
            "sth_normal_iade="+IrsaliyeActivity.gelen_sth_normal_iade+" and " +
            "sth_evraktip="+IrsaliyeActivity.gelen_sth_evraktip+" and " +
            "sth_evrakno_seri='"+sqlMetinDegeri(IrsaliyeActivity.gelenEvrakSeri)+"' and " +
            "sth_evrakno_sira="+IrsaliyeActivity.gelenEvrakSira;

            // A locked document only triggers a short warning toast; the screen stays loaded.
            Boolean evrakKilitliMi = EvrakKilitliMi(tabloKolonu,tabloAdi,whereCumlesi);
            if (evrakKilitliMi == true){
                Toast.makeText(getContext(),"Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }

            // The order-link check uses the same series, number and type values, and a positive
            // answer only shows an informational toast.
            Boolean EvrakSipariseBaglimi = ws.EvrakSipariseBaglimi(IrsaliyeActivity.gelenEvrakSeri,
                    IrsaliyeActivity.gelenEvrakSira,
                    IrsaliyeActivity.gelen_sth_tip,
                    IrsaliyeActivity.gelen_sth_cins,
                    IrsaliyeActivity.gelen_sth_evraktip,
                    IrsaliyeActivity.gelen_sth_normal_iade);
            if (EvrakSipariseBaglimi == true){
                Toast.makeText(getContext(),"Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", Toast.LENGTH_SHORT).show();
            }


        }else{
            //ekranı bomboşaltınız

            IrsaliyeActivity.yeniEvrakmi = true;
            txtCariSec.setEnabled(true);
            txtCariAdresSec.setEnabled(true);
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
            imgCariSec.setEnabled(true);
            imgCariAdresSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);



            String cariUnvan = "";
            String cariAcikAdres = "";
            String depoAdi = "";
            String plasiyerAdi = "";
            String dovizAdi = "";
            // The account is cleared and the address set to 0, so the labels below are looked up
            // for an empty account. The depot, salesperson and currency fields keep their current
            // values.
            txtCariSec.setText("");
            txtCariAdresSec.setText("0");

            //Cari ünvan getir
            cariUnvan = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvan);

            //Depo adını getir
            depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            // The working depot is taken back from the depot field, which must therefore hold a
            // number at this point.
            IrsaliyeActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());


            //Plasiyer adı

            plasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);

            //Döviz adı
            dovizAdi = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);
        }
    }

    /**
     * Doubles each single quote so the text can sit inside a quoted SQL literal, e.g. AB'C becomes
     * AB''C; null is returned as null.
     */
    private static String sqlMetinDegeri(String deger) {
        return deger == null ? null : deger.replace("'", "''");
    }

    /**
     * Asks ws whether the matched rows are locked and returns the answer as a primitive boolean.
     */
    private boolean EvrakKilitliMi(String tabloKolonu, String tabloAdi, String whereCumlesi) {
        Boolean evrakKilitliMI = ws.EvrakKilitliMi(tabloKolonu,tabloAdi,whereCumlesi);
        return evrakKilitliMI;
    }

    /**
     * Copies the document number text into gelenBelgeNo on every key event the field receives.
     * Returning false lets the EditText still handle the key as usual.
     */
    private void BelgeNumarasiListener() {
        //EDİTTEXT KEY LISTENER
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                IrsaliyeActivity.gelenBelgeNo = txtBelgeNo.getText().toString();

                return  false;
            }
        });

    }

    /**
     * Builds a yyyy-MM-dd style date from its parts. A one-digit day or month gets a leading zero,
     * e.g. day 5 and month 3 become "05" and "03", and the year is written exactly as given. Any
     * exception is printed and an empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
        String tarih = "";
        try {
            String gunDegismis = String.valueOf(gun);
            String ayDegismis = String.valueOf(ay);
            String yilDegismis = String.valueOf(yil);

            if (gunDegismis.length() == 1)
                gunDegismis = "0" + gunDegismis;

            if (ayDegismis.length() == 1)
                ayDegismis = "0" + ayDegismis;


            // Day and month are already two characters after the padding above, so padRight to
            // width 2 receives two-character values here.
            tarih = yilDegismis + "-" + IslemlerOp.padRight(ayDegismis, 2) + "-" + IslemlerOp.padRight(gunDegismis, 2);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return tarih;
    }

    /**
     * Opens a date picker starting on today; the chosen date is formatted and stored as the issue
     * date in both the field and IrsaliyeActivity.belgeTarihi.
     */
    private void BelgeTarihiSecListener() {
        final Calendar c = Calendar.getInstance();
        YearBelge = c.get(Calendar.YEAR);
        MonthBelge = c.get(Calendar.MONTH);
        DayBelge = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // DatePickerDialog reports months from 0, so one is added before formatting.
                String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, (monthOfYear + 1), year);
                dtpBelgeTarihi.setText(tarih);
                IrsaliyeActivity.belgeTarihi = tarih;

            }
        }, YearBelge, MonthBelge, DayBelge);
        datePickerDialog.show();
    }

    /**
     * Same flow as BelgeTarihiSecListener, but the chosen date is stored as the document date in
     * the field and IrsaliyeActivity.evraktarihi.
     */
    private void EvrakTarihiSecListener() {
        final Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, (monthOfYear + 1), year);
                dtpEvrakTarihi.setText(tarih);
                IrsaliyeActivity.evraktarihi = tarih;

            }
        }, YearEvrak, MonthEvrak, DayEvrak);
        datePickerDialog.show();


    }

    /**
     * Inserts one shipping-label row for the current document through ws and reports the outcome
     * with a toast. It returns silently if the sequence, depot or date is empty, or if either
     * spinner has no items.
     */
    private void SqlDenSevkiyatEtiketEkle() {


        if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") || txtEvrakSiraEvrakUstBilgiStokHar.getText() == null) {
            return ;
        }
        if (txtDepoSec.getText().toString().equals("") || txtDepoSec.getText() == null) {
            return ;
        }
        if (dtpEvrakTarihi.getText().toString().equals("") || dtpEvrakTarihi.getText() == null) {
            return ;
        }

        // The printer and template spinners are filled by the loading tasks; until they hold at
        // least one item, nothing is inserted.
        if (cmbYazicilar.getCount() == 0) {
            //boşsa alma
            return;

        }

        if (cmbSablonlar.getCount() == 0) {
            //boşsa alma
            return;

        }


        MBTSEVKIYATETIKETI mbtsevkiyatetiketi = new MBTSEVKIYATETIKETI();
        // The terminal number is stored as text in GlobalVariables and parsed with
        // Integer.parseInt, so it must be numeric.
        mbtsevkiyatetiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtsevkiyatetiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        // The label's own series and number are left as "" and 0; the document is identified by
        // IRSALIYESERI and IRSALIYESIRA below.
        mbtsevkiyatetiketi.setEVRAKSERI("");
        mbtsevkiyatetiketi.setEVRAKSIRA(0);
        mbtsevkiyatetiketi.setTARIH(dtpEvrakTarihi.getText().toString());
        // Record, creation and update times all receive the document date text from the screen.
        mbtsevkiyatetiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
        mbtsevkiyatetiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
        mbtsevkiyatetiketi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
        mbtsevkiyatetiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
        mbtsevkiyatetiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        mbtsevkiyatetiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        // Each request is active and asks for exactly one label.
        mbtsevkiyatetiketi.setAKTIF(1);
        mbtsevkiyatetiketi.setETIKETMIKTARI(1);


        // A true answer from ws shows the success toast; anything else asks the user to check the
        // fields.
        if (ws.MBTSevkiyatEtiketiEkle(mbtsevkiyatetiketi)) {
            Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Fills the printer spinner with printers whose TIPI contains ETIKET and whose DEPONO equals
     * the current working depot, ordered by SIRANO. Any error is logged and the spinner is left
     * unchanged. The connection is closed through SQLConnectionHelper whether or not the query
     * succeeds.
     */
    private void Yazicilar() {
        //Datayı Mikrodan çektik
        try {
            Connection con = SQLConnectionHelper.getConnection();

            Statement statement =  con.createStatement();
            // The query may run at most 30 seconds before the driver cancels it.
            statement.setQueryTimeout(30);

            // Grouping on YAZICI and SIRANO returns each printer-and-order pair once. Because the
            // depot is read when this runs, the list matches the depot set before the task
            // started.
            String sql = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+IrsaliyeActivity.islemYapilanDepoNo+"' " +
                    "GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";

            ResultSet rs = statement.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz vt = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> liste = new ArrayList<>();
            while (rs.next()) {
                liste.add(rs.getString("YAZICI"));
            }

            rs.close();
            statement.close();

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, liste);

            //set the spinners adapter to the previously created one.
            cmbYazicilar.setAdapter(arrayAdapter);
        }
        catch (Exception ex) {
            Log.e("Yazicilar", "Error: " + ex.getMessage());
        } finally {
            // Connection'ı kapat
            SQLConnectionHelper.closeConnection();
        }


    }
    /**
     * Fills the template spinner with the file names of all EVRAK templates, sorted by file name.
     * The connection is handled the same way as in Yazicilar, with errors logged.
     */
    private void Sablonlar() {
        try {
            Connection con2 = SQLConnectionHelper.getConnection();

            Statement statement =  con2.createStatement();
            statement.setQueryTimeout(30);

            String sql = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC";

            ResultSet rs = statement.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz vt = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            ArrayList<String> liste = new ArrayList<>();
            while (rs.next()) {
                // The .repx extension is removed for display, e.g. "Etiket.repx" becomes "Etiket";
                // that shortened name is what SqlDenSevkiyatEtiketEkle stores as SABLONADI.
                liste.add(rs.getString("DOSYAADI").replace(".repx",""));
            }

            rs.close();
            statement.close();

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, liste);

            //set the spinners adapter to the previously created one.
            cmbSablonlar.setAdapter(arrayAdapter);
        }
        catch (Exception ex) {
            Log.e("Sablonlar", "Error: " + ex.getMessage());
        } finally {
            // Connection'ı kapat
            SQLConnectionHelper.closeConnection();
        }

    }



}
