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
 * Keeps only widget references and date-picker state of its own; the document being edited is
 * identified by CariliGenelEvrakActivity.gelenEvrakSeri and gelenEvrakSira, which most handlers
 * below write before calling EvrakUstBilgileriYukle.
 */
public class CariliGenelEvrakUstBilgiFragment extends Fragment {

    //Activity request kodları
    static final int DATE_DIALOG_ID = 999;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the pickers apart only by
     * these values, so each one must stay distinct.
     */
    static final int Depo_request = 3;
    static final int Cari_request = 4;
    static final int CariAdres_request = 5;
    static final int Plasiyer_request = 6;
    static final int SM_request = 7;
    static final int Doviz_request = 8;
    static final int Proje_request = 9;


    ArrayList<String> arrayListDepo,arrayListProje,arrayListCari,arrayListCariAdres,arrayListPlasiyer,arrayListSM,arrayListDoviz;

    TextView txtEvrakSeriEvrakUstBilgiStokHar,txtEvrakSiraEvrakUstBilgiStokHar;
    EditText dtpEvrakTarihi,dtpBelgeTarihi,txtBelgeNo,txtDepoSec,txtProjeSec,txtCariSec,txtCariAdresSec,
            txtPlasiyerSec,txtSMSec,txtDovizSec;
    ImageView imgEvrakTarihiSec,imgBelgeTarihiSec,imgProjeSec,imgDepoSec,imgCariSec,imgCariAdresSec,imgPlasiyerSec,imgSMSec,imgDovizSec;
    TextView lblDepoAdi,lblCariUnvan,lblCariAcikAdres,lblPlasiyerAdi,lblSecilenDovizKodu;
    Spinner cmbSablonlar,cmbYazicilar;
    Button btnEvrakYazdir,btnEvrakGeri,btnEvrakIleri,btnEvrakYeni,btnYuklemeBilgileri;
    Dialog dialogDepo,dialogCari,dialogCariAdres,dialogPlasiyer,dialogSM,dialogDoviz,dialogProje;
    /**
     * Shared helper for lookups and header queries; series and sequence queries instead create a
     * fresh MikroIslemleri at each call.
     */
    MikroIslemleri ws = new MikroIslemleri();

    /**
     * Filled with today's date each time a date picker opens and used only as that picker's
     * starting selection; the months are zero-based, as Calendar returns them.
     */
    private int YearEvrak, MonthEvrak, DayEvrak,YearBelge, MonthBelge, DayBelge;


    /**
     * The fragment framework re-creates fragments through this no-argument constructor, so it must
     * stay public and empty.
     */
    public CariliGenelEvrakUstBilgiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The widgets are looked up here rather than in onCreateView because the layout inflated there
     * only exists once this callback runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgEvrakTarihiSec=(ImageView)view.findViewById(R.id.imgEvrakTarihiSecCariliGenelEvrak);
        imgBelgeTarihiSec=(ImageView)view.findViewById(R.id.imgBelgeTarihiSecCariliGenelEvrak);
        imgDepoSec=(ImageView)view.findViewById(R.id.imgDepoSecCariliGenelEvrak);
        imgCariSec=(ImageView)view.findViewById(R.id.imgCariSecCariliGenelEvrak);
        imgCariAdresSec=(ImageView)view.findViewById(R.id.imgCariAdresSecCariliGenelEvrak);
        imgPlasiyerSec=(ImageView)view.findViewById(R.id.imgPlasiyerSecCariliGenelEvrak);
        imgSMSec=(ImageView)view.findViewById(R.id.imgSMSecCariliGenelEvrak);
        imgProjeSec=(ImageView)view.findViewById(R.id.imgProjeSecCariliGenelEvrak);
        imgDovizSec=(ImageView)view.findViewById(R.id.imgDovizSecCariliGenelEvrak);
        txtBelgeNo=(EditText) view.findViewById(R.id.txtBelgeNoCariliGenelEvrak);
        dtpEvrakTarihi=(EditText) view.findViewById(R.id.dtpEvrakTarihiCariliGenelEvrak);
        dtpBelgeTarihi=(EditText) view.findViewById(R.id.dtpBelgeTarihiCariliGenelEvrak);
        txtEvrakSeriEvrakUstBilgiStokHar=(EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiCariliGenelEvrak);
        txtEvrakSiraEvrakUstBilgiStokHar=(EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiCariliGenelEvrak);

        String evrakSeri;
        // A fresh series is fetched only on the first load of a new document; when the screen was
        // already loaded or an existing document was opened, the series held by the activity is
        // reused, so editing state survives the view being rebuilt.
        if (CariliGenelEvrakActivity.ekranYuklendimi == false && CariliGenelEvrakActivity.yeniEvrakmi == true)
            evrakSeri = new MikroIslemleri().SonEvrakSeriGenel(getContext(),CariliGenelEvrakActivity.gelen_sth_tip,CariliGenelEvrakActivity.gelen_sth_cins,CariliGenelEvrakActivity.gelen_sth_evraktip,CariliGenelEvrakActivity.TABLOADI);
        else
            evrakSeri = CariliGenelEvrakActivity.gelenEvrakSeri;

        txtEvrakSeriEvrakUstBilgiStokHar.setText(evrakSeri);
        // Written back so that the activity and every later EvrakUstBilgileriYukle call work on
        // the same series shown in the field.
        CariliGenelEvrakActivity.gelenEvrakSeri = evrakSeri;

        Integer sonSira = 0;

        Integer evrakSira;
        // Same condition as for the series: on the first load of a new document the next sequence
        // for the series just chosen is asked for, otherwise the activity's sequence is kept.
        if (CariliGenelEvrakActivity.ekranYuklendimi == false && CariliGenelEvrakActivity.yeniEvrakmi == true)
            evrakSira =new MikroIslemleri().SonEvrakNoGenel(getContext(),evrakSeri,CariliGenelEvrakActivity.gelen_sth_cins,CariliGenelEvrakActivity.gelen_sth_tip,CariliGenelEvrakActivity.gelen_sth_evraktip,CariliGenelEvrakActivity.TABLOADI);
        else
            evrakSira = CariliGenelEvrakActivity.gelenEvrakSira;

        txtEvrakSiraEvrakUstBilgiStokHar.setText(evrakSira.toString());
        CariliGenelEvrakActivity.gelenEvrakSira = evrakSira;

        txtDepoSec = (EditText) view.findViewById(R.id.txtDepoKoduEvrakUstBilgiCariliGenelEvrak);
        txtCariSec = (EditText) view.findViewById(R.id.txtCariKoduEvrakUstBilgiCariliGenelEvrak);
        txtCariAdresSec = (EditText) view.findViewById(R.id.txtCariAdresKoduEvrakUstBilgiCariliGenelEvrak);
        txtPlasiyerSec = (EditText) view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiCariliGenelEvrak);
        txtSMSec = (EditText) view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiCariliGenelEvrak);
        // The user's default responsibility center is a starting value only; loading an existing
        // document or picking a warehouse replaces it.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtProjeSec = (EditText) view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiCariliGenelEvrak);
        txtDovizSec = (EditText) view.findViewById(R.id.txtDovizKoduEvrakUstBilgiCariliGenelEvrak);

        lblDepoAdi = (TextView) view.findViewById(R.id.lblDepoAdiEvrakUstBilgiCariliGenelEvrak);
        lblCariUnvan = (TextView) view.findViewById(R.id.lblCariUnvanEvrakUstBilgiCariliGenelEvrak);
        lblCariAcikAdres = (TextView) view.findViewById(R.id.lblCariAcikAdresEvrakUstBilgiCariliGenelEvrak);
        lblPlasiyerAdi = (TextView) view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiCariliGenelEvrak);
        lblSecilenDovizKodu = (TextView) view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiCariliGenelEvrak);



        cmbSablonlar=(Spinner) view.findViewById(R.id.cmbSablonlarEvrakUstBilgiCariliGenelEvrak);
        cmbYazicilar=(Spinner) view.findViewById(R.id.cmbYazicilarEvrakUstBilgiCariliGenelEvrak);

        btnEvrakYazdir=(Button) view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiCariliGenelEvrak);
        btnEvrakGeri=(Button) view.findViewById(R.id.btnEvrakGeriCariliGenelEvrak);
        btnEvrakYeni=(Button) view.findViewById(R.id.btnEvrakYeniCariliGenelEvrak);
        btnEvrakIleri=(Button) view.findViewById(R.id.btnEvrakIleriCariliGenelEvrak);

        btnYuklemeBilgileri=(Button) view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiCariliGenelEvrak);

        //Varsayılan tarihimiz ve varsayılan deponumuz
        Calendar c = Calendar.getInstance();
        // The same yyyy-MM-dd text that tarihFormatlaEvraklarimSqlite builds, so dates typed by
        // the pickers and today's default have one format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        dtpEvrakTarihi.setText(formattedDate);
        dtpBelgeTarihi.setText(formattedDate);

        // Both dates are published to the activity at once, so it holds a value even if the user
        // never opens a date picker.
        CariliGenelEvrakActivity.evraktarihi = dtpEvrakTarihi.getText().toString();
        CariliGenelEvrakActivity.belgeTarihi = dtpBelgeTarihi.getText().toString();

        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        // Set before the printer task starts, because Yazicilar filters the printer list by
        // islemYapilanDepoNo.
        CariliGenelEvrakActivity.islemYapilanDepoNo = GlobalVariables.kullaniciVarsayilanDepoNo;

        // Currency 0 with the label TL is the default for a new document; EvrakUstBilgileriYukle
        // overwrites both when an existing document is found.
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");
        //Eğer carili bir işlem değilse Carinin Bilgilerini Görünmez Yap.
        if(CariliGenelEvrakActivity.CARILIEVRAKMI==false)
        {
            // INVISIBLE rather than GONE keeps the hidden account and address widgets' space in
            // the layout, so the rest of the form does not shift.
            txtCariSec.setVisibility(View.INVISIBLE);
            imgCariSec.setVisibility(View.INVISIBLE);
            lblCariUnvan.setVisibility(View.INVISIBLE);
            lblCariAcikAdres.setVisibility(View.INVISIBLE);
            imgCariAdresSec.setVisibility(View.INVISIBLE);
        }
        // Templates, printers and the header are each started through GeneralAsyncTaskVoid with a
        // label; the spinners stay empty until their task fills them, and SqlDenSevkiyatEtiketEkle
        // does nothing while either spinner is empty.
        TaskListener taskListener = () -> Sablonlar();
        GeneralAsyncTaskVoid g = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener,"Şablonlar");
        g.execute();

        TaskListener taskListener2 = () -> Yazicilar();
        GeneralAsyncTaskVoid g2 = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener2,"Yazıcılar");
        g2.execute();

        BelgeNumarasiListener();

        // Marked before the header load so that a later onViewCreated takes the series and
        // sequence from the activity instead of asking for new ones.
        CariliGenelEvrakActivity.ekranYuklendimi = true;

        // This first header load decides whether the widgets start locked (existing document) or
        // editable (new document).
        TaskListener taskListener3 = () -> EvrakUstBilgileriYukle();
        GeneralAsyncTaskVoid g3 = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener3,"Evrak Ust Bilgi Yükleme");
        g3.execute();



        //İleri Butonu
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            // Moves to the next sequence number, but never past the value SonEvrakNoGenel returns,
            // which is the same number the New button uses for a new document.
            @Override
            public void onClick(View v) {


                String evrakNoStr = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                if (!evrakNoStr.equals("")) {

                    Integer sonSira = 0;
                    // Recomputed on every click from the series currently in the field, so the
                    // ceiling follows series edits.
                    sonSira =new MikroIslemleri().SonEvrakNoGenel(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),CariliGenelEvrakActivity.gelen_sth_cins,CariliGenelEvrakActivity.gelen_sth_tip,CariliGenelEvrakActivity.gelen_sth_evraktip,CariliGenelEvrakActivity.TABLOADI);
                    Integer evrakSiraInt = 0;
                    // A non-numeric sequence text makes Integer.valueOf throw
                    // NumberFormatException here.
                    evrakSiraInt = Integer.valueOf(evrakNoStr) + 1;

                    // Example: field 7 and ceiling 8 gives 8; field 8 and ceiling 8 gives 9, which
                    // is capped back to 8, so repeated clicks stop at the new-document number.
                    if(evrakSiraInt>sonSira)
                        evrakSiraInt=sonSira;

                    // This setText also fires the sequence text watcher, which publishes the
                    // series and sequence and loads the header itself, before the explicit load
                    // below runs.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(evrakSiraInt));

                    CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CariliGenelEvrakActivity.gelenEvrakSira = evrakSiraInt;

                    //Evrak Üst Bilgilerini Yükle
                    EvrakUstBilgileriYukle();

                }


            }
        });

        //Geri Butonu
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            // Moves to the previous sequence number with a floor of 1: field 1 gives 0, which is
            // raised back to 1.
            @Override
            public void onClick(View v) {

                String evrakNoStr = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                if (!evrakNoStr.equals("")) {

                    Integer evrakSiraInt = 0;
                    evrakSiraInt = Integer.valueOf(evrakNoStr) - 1;

                    if (evrakSiraInt == 0)
                        evrakSiraInt = 1;

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(evrakSiraInt));

                    CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CariliGenelEvrakActivity.gelenEvrakSira = evrakSiraInt;

                    //Evrak Üst Bilgilerini Yükle
                    EvrakUstBilgileriYukle();
                }

            }
        });


        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            // Keeps the series, jumps the sequence to the new-document number for that series and
            // reloads, which takes the loader's unlocked branch when no document has that number.
            @Override
            public void onClick(View v) {

                //Evrak Seri Sabit
                String evrakSeri;
                evrakSeri =txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                CariliGenelEvrakActivity.gelenEvrakSeri=evrakSeri;

                //Yeni Son Evrak Siramız
                Integer sonSira = 0;
                sonSira =new MikroIslemleri().SonEvrakNoGenel(getContext(),evrakSeri,CariliGenelEvrakActivity.gelen_sth_cins,CariliGenelEvrakActivity.gelen_sth_tip,CariliGenelEvrakActivity.gelen_sth_evraktip ,CariliGenelEvrakActivity.TABLOADI);
                CariliGenelEvrakActivity.gelenEvrakSira=sonSira;

                // As with the arrow buttons, this setText also runs the sequence watcher, so the
                // header is loaded there as well as just below.
                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonSira.toString());

                //Evrak Üst Bilgilerini Yükle
                EvrakUstBilgileriYukle();

                // Re-enabled after the load because loading an existing document disables these
                // two fields, and this is the only place that enables them again.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });


        //Sevkiyat Etiketi yazdır Butonu
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            // Only queues a shipping label record through SqlDenSevkiyatEtiketEkle; nothing is
            // printed on the device itself.
            @Override
            public void onClick(View v) {

                SqlDenSevkiyatEtiketEkle();

            }
        });

        //Evrak Seri Textbox Listener
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {

            // Series edits are not handled per keystroke; the focus listener below acts on them
            // when the field loses focus.
            @Override
            public void afterTextChanged (Editable s){
            }

            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged ( CharSequence s, int start,int before,int count){

            }


        });


        // On leaving the series field, the header for the typed series and the current sequence is
        // loaded; for a new document the sequence is then moved to the next free number of that
        // series.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                }else {

                    CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // The sequence watcher puts 1 into an emptied sequence field, which keeps this
                    // Integer.valueOf from getting an empty string.
                    CariliGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    //Evrak Üst Bilgilerini Yükle
                    EvrakUstBilgileriYukle();

                    // yeniEvrakmi was just set by the EvrakUstBilgileriYukle call above, so this
                    // branch runs only when the typed series and sequence match no stored
                    // document.
                    if (CariliGenelEvrakActivity.yeniEvrakmi == true) {
                        //Yeni Evrak ise bu seriye ait yeni son evrak sırasını getirelim.
                        String sonSira = new MikroIslemleri().SonEvrakNoGenel(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), CariliGenelEvrakActivity.gelen_sth_cins, CariliGenelEvrakActivity.gelen_sth_tip, CariliGenelEvrakActivity.gelen_sth_evraktip ,CariliGenelEvrakActivity.TABLOADI).toString();
                        // This setText fires the sequence watcher, which loads the header again
                        // for the new number; the two lines below then store the same values.
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonSira);

                        CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        CariliGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(sonSira);

                    }
                }
            }
        });

        //Evrak Sıra Textbox Listener
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {


            // Runs after every change to the sequence text, so each keystroke reloads the header
            // for the number typed so far.
            @Override
            public void afterTextChanged (Editable s){

                try
                {
                    String evrakSiraStr = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                    if (evrakSiraStr == null || evrakSiraStr.length() == 0 ) {
                        // Putting 1 into an emptied field re-enters this watcher: the inner call
                        // loads sequence 1, then the outer call carries on and loads it again.
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                }catch (Exception Ex){

                }

                //Evrak Üst Bilgilerini Yükle
                CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                // Integer.valueOf throws NumberFormatException for text that is not a whole
                // number; the watcher has no guard for that case.
                CariliGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                EvrakUstBilgileriYukle();

                if (CariliGenelEvrakActivity.yeniEvrakmi == true) {

                }

            }

            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged ( CharSequence s, int start,int before,int count){

            }


        });

        // Repeats the watcher's work on focus loss: an empty field becomes 1, then the series and
        // sequence are published and the header is reloaded.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                }else {

                    try
                    {
                        String evrakSiraStr = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if (evrakSiraStr == null || evrakSiraStr.length() == 0 ) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }catch (Exception Ex){

                    }

                    //Evrak Üst Bilgilerini Yükle
                    CariliGenelEvrakActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    CariliGenelEvrakActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    EvrakUstBilgileriYukle();

                    if (CariliGenelEvrakActivity.yeniEvrakmi == true) {

                    }


                }
            }
        });

        //Belge Numarası Textbox Listener
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Stores the typed document number when the field loses focus; BelgeNumarasiListener
            // also stores it on key presses.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                }else {
                    CariliGenelEvrakActivity.gelenBelgeNo=txtBelgeNo.getText().toString();
                }
            }
        });

        //Depo Seçim Popup
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            // Opens the warehouse picker; onActivityResult reads the reply's secilenkod1,
            // secilenkod2 and secilenkod4 into the warehouse number, name and responsibility
            // center.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);

                // DepoKisitVarmi returns a warehouse restriction for the user and document type;
                // an empty string means no extra filter is added.
                String ekleme = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,CariliGenelEvrakActivity.evrakTipi);

                if (!ekleme.equals("")) {

                    // Traced example: the text *1*.*2* becomes '1','2' and then the clause " and
                    // dep_no IN ('1','2')", which is appended after the dep_tipi filter.
                    ekleme = ekleme.replace("*", "'");
                    ekleme = ekleme.replace(".", ",");
                    ekleme = " and dep_no IN (" + ekleme + ")";

                }


                // The kolon extras name the four columns to list, TabloAdi and sqlWherecumlesi
                // give the source and filter, and label1 to label4 caption the columns; the flag
                // acilistaTumKayitlargelsinmi is "1" here and "0" for the account and project
                // pickers.
                intent.putExtra("kolon1","dep_no");
                intent.putExtra("kolon2","dep_adi");
                intent.putExtra("kolon3","dep_cadde");
                intent.putExtra("kolon4","dep_sor_mer_kodu");
                intent.putExtra("TabloAdi","DEPOLAR");
                intent.putExtra("sqlWherecumlesi"," WHERE dep_tipi IN (0,1,2,3)"+ekleme);
                intent.putExtra("orderByAscKolonu","dep_adi");
                intent.putExtra("rehberBaslik","Depo Seçimi");
                intent.putExtra("label1","Depo No:");
                intent.putExtra("label2","Depo Adı:");
                intent.putExtra("label3","Cadde:");
                intent.putExtra("label4","SM:");
                intent.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(intent,Depo_request);

            }
        });

        //Cari Seçim Popup
        imgCariSec.setOnClickListener(new View.OnClickListener() {
            // Opens the account picker; kolon4 is an SQL expression joining tax office name and
            // number, which shows that kolon values are SQL fragments, not only column names.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","cari_kod");
                intent.putExtra("kolon2","cari_unvan1");
                intent.putExtra("kolon3","cari_unvan2");
                intent.putExtra("kolon4","(cari_vdaire_adi + '/'+ cari_vdaire_no)");
                intent.putExtra("TabloAdi","CARI_HESAPLAR");
                intent.putExtra("sqlWherecumlesi"," WHERE 1=1");
                intent.putExtra("orderByAscKolonu","cari_unvan1");
                intent.putExtra("rehberBaslik","Cari Seçimi");
                intent.putExtra("label1","Cari Kod:");
                intent.putExtra("label2","Unvan1:");
                intent.putExtra("label3","Unvan2:");
                intent.putExtra("label4","VD/VN:");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent,Cari_request);

            }
        });

        //Cari Adres Seçim Popup
        imgCariAdresSec.setOnClickListener(new View.OnClickListener() {
            // Opens the address picker for the account code currently in txtCariSec; the two
            // tables are joined by the cari_kod=adr_cari_kod condition in the filter, and an empty
            // account field filters on an empty code.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","adr_adres_no");
                intent.putExtra("kolon2","(cari_kod +' : ' +cari_unvan1)");
                intent.putExtra("kolon3","(adr_cadde +'/' +adr_sokak)");
                intent.putExtra("kolon4","(adr_ilce +'/' + adr_il)");
                intent.putExtra("TabloAdi","CARI_HESAPLAR WITH(NOLOCK),CARI_HESAP_ADRESLERI");
                //Tırnak işaretleri SQL içinde kaçırılır
                intent.putExtra("sqlWherecumlesi"," WHERE cari_kod=adr_cari_kod and adr_cari_kod='" + txtCariSec.getText().toString().replace("'", "''")+"'");
                intent.putExtra("orderByAscKolonu","adr_ilce");
                intent.putExtra("rehberBaslik","Adres Seçimi");
                intent.putExtra("label1","No:");
                intent.putExtra("label2","Unvan1:");
                intent.putExtra("label3","Adres:");
                intent.putExtra("label4","Ilce/Il:");
                intent.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(intent,CariAdres_request);

            }
        });

        //Doviz Seçim Popup
        imgDovizSec.setOnClickListener(new View.OnClickListener() {
            // Opens the currency picker; kolon4 is the SQL empty-string literal, filling the
            // unused fourth column.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","KUR_NUMARASI");
                intent.putExtra("kolon2","KUR_SEMBOLU");
                intent.putExtra("kolon3","KUR_ORJINAL_ISMI");
                intent.putExtra("kolon4","''");
                intent.putExtra("TabloAdi","KUR_ISIMLERI_VIEW");
                intent.putExtra("sqlWherecumlesi"," WHERE 1=1");
                intent.putExtra("orderByAscKolonu","KUR_NUMARASI");
                intent.putExtra("rehberBaslik","Döviz Seçimi");
                intent.putExtra("label1","Döviz No:");
                intent.putExtra("label2","Sembol:");
                intent.putExtra("label3","Orjinal Adı");
                intent.putExtra("label4","");
                intent.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(intent,Doviz_request);


            }
        });

        //Plasiyer Seçim Popup
        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            // Opens the salesperson picker; the reply's secilenkod1 becomes the salesperson code
            // and the activity's gelenPlasiyerKodu.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","cari_per_kod");
                intent.putExtra("kolon2","cari_per_adi");
                intent.putExtra("kolon3","cari_per_soyadi");
                intent.putExtra("kolon4","cari_per_depono");
                intent.putExtra("TabloAdi","CARI_PERSONEL_TANIMLARI");
                intent.putExtra("sqlWherecumlesi"," WHERE 1=1");
                intent.putExtra("orderByAscKolonu","cari_per_adi");
                intent.putExtra("rehberBaslik","Plasiyer Seçimi");
                intent.putExtra("label1","Kodu:");
                intent.putExtra("label2","Adı:");
                intent.putExtra("label3","Soyadı:");
                intent.putExtra("label4","Depo:");
                intent.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(intent,Plasiyer_request);

            }
        });

        //SM Seçim Popup
        imgSMSec.setOnClickListener(new View.OnClickListener() {
            // Opens the responsibility center picker; only two real columns are listed and the
            // other two slots and labels are filled with the SQL empty literal.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","som_kod");
                intent.putExtra("kolon2","som_isim");
                intent.putExtra("kolon3","''");
                intent.putExtra("kolon4","''");
                intent.putExtra("TabloAdi","SORUMLULUK_MERKEZLERI");
                intent.putExtra("sqlWherecumlesi"," WHERE 1=1");
                intent.putExtra("orderByAscKolonu","som_isim");
                intent.putExtra("rehberBaslik","Sorumluluk Merkezi Seçimi");
                intent.putExtra("label1","Kodu:");
                intent.putExtra("label2","Adı:");
                intent.putExtra("label3","''");
                intent.putExtra("label4","''");
                intent.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(intent,SM_request);

            }
        });

        //Proje Seçim Popup
        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            // Opens the project picker limited to rows with pro_durumu=0.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1","pro_kodu");
                intent.putExtra("kolon2","pro_adi");
                intent.putExtra("kolon3","''");
                intent.putExtra("kolon4","''");
                intent.putExtra("TabloAdi","PROJELER");
                intent.putExtra("sqlWherecumlesi"," WHERE pro_durumu=0");
                intent.putExtra("orderByAscKolonu","pro_adi");
                intent.putExtra("rehberBaslik","Proje Seçimi");
                intent.putExtra("label1","Kodu:");
                intent.putExtra("label2","Adı:");
                intent.putExtra("label3","''");
                intent.putExtra("label4","''");
                intent.putExtra("acilistaTumKayitlargelsinmi","0");
                startActivityForResult(intent,Proje_request);

            }
        });

        // The two date icons open pickers that write both the field and the activity's date.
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

        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            // Hands the current document's identity to YuklemeBilgileriActivity through its static
            // fields before starting it, so those fields must be set first.
            @Override
            public void onClick(View v) {

                // eir_firma_no is fixed at 0; the sequence comes from the field text and a
                // non-numeric value makes Integer.valueOf throw before the activity starts.
                YuklemeBilgileriActivity.eir_firma_no = 0;
                YuklemeBilgileriActivity.eir_evrak_tip = CariliGenelEvrakActivity.gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip = CariliGenelEvrakActivity.gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade = CariliGenelEvrakActivity.gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                YuklemeBilgileriActivity.eir_evrakno_sira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                YuklemeBilgileriActivity.eir_matbu_tarih = CariliGenelEvrakActivity.evraktarihi;
                YuklemeBilgileriActivity.girisCikisTipi = CariliGenelEvrakActivity.girisCikisTipi;
                startActivity(new Intent(getContext(), YuklemeBilgileriActivity.class));

            }
        });

    }


    /**
     * Loads the header for the activity's current series and sequence; called at start and from
     * the navigation buttons, the text watcher and the focus listeners, so it must work on
     * whatever the activity fields hold at that moment.
     */
    private void EvrakUstBilgileriYukle() {

        StokHarUstBilgiler stokHarUstBilgiler = new StokHarUstBilgiler();

        // EvrakUstBilgilerGenel receives the document identity fields and the table name;
        // isYeniEvrakmi false on its result means a stored document with that identity was found.
        stokHarUstBilgiler = ws.EvrakUstBilgilerGenel(CariliGenelEvrakActivity.gelenEvrakSeri, CariliGenelEvrakActivity.gelenEvrakSira, CariliGenelEvrakActivity.gelen_sth_evraktip, CariliGenelEvrakActivity.gelen_sth_tip, CariliGenelEvrakActivity.gelen_sth_cins, CariliGenelEvrakActivity.gelen_sth_normal_iade, CariliGenelEvrakActivity.TABLOADI);

        //Yeni Evraksa Herhangi bir değer atamaya gerek yok, Bazı değerler değiştirilebilir.
        if (stokHarUstBilgiler.isYeniEvrakmi() == false) {

            // Stored here so the series focus listener and the next onViewCreated can tell an
            // existing document from a new one.
            CariliGenelEvrakActivity.yeniEvrakmi = false;

            CariliGenelEvrakActivity.gelenMusteriKodu = stokHarUstBilgiler.getSth_cari_kodu();

            //Depo İşlemleri
            if (stokHarUstBilgiler.getSth_tip() == 0) //Giris
            {
                // sth_tip 0 is treated as inbound (G) with the inbound warehouse; any other value
                // is outbound (C) with the outbound warehouse, and sth_normal_iade 0 picks the
                // normal type over the return type.
                CariliGenelEvrakActivity.girisCikisTipi = "G";

                if (stokHarUstBilgiler.getSth_normal_iade() == 0) //Normal
                {
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.ALISIRSALIYESI.toString();
                } else {
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.ALISIADEIRSALIYESI.toString();
                }

                CariliGenelEvrakActivity.islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_giris_depo_no());

            } else //Cikis
            {
                CariliGenelEvrakActivity.girisCikisTipi = "C";

                if (stokHarUstBilgiler.getSth_normal_iade() == 0) //Normal
                {
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.SATISIRSALIYESI.toString();
                } else {
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.SATISIADEIRSALIYESI.toString();
                }

                CariliGenelEvrakActivity.islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_cikis_depo_no());

            }

            // For order, transfer, proforma and consignment tables the type chosen above is
            // replaced; STOK_HAREKETLERI keeps the waybill type. Example: TABLOADI SIPARISLER with
            // sth_tip 1 gives C, first SATISIRSALIYESI, then SATISSIPARISI.
            if(CariliGenelEvrakActivity.TABLOADI.equals("SIPARISLER")) {
                if (CariliGenelEvrakActivity.girisCikisTipi.equals("G"))
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.ALISSIPARISI.toString();
                else
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.SATISSIPARISI.toString();
            }
            else if(CariliGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER"))
            {
                // For transfer orders and proforma orders the direction does not change the type;
                // both branches assign the same value.
                if (CariliGenelEvrakActivity.girisCikisTipi.equals("G"))
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.DEPOLARARASISIPARIS.toString();
                else
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.DEPOLARARASISIPARIS.toString();

            }
            else if(CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER"))
            {
                if (CariliGenelEvrakActivity.girisCikisTipi.equals("G"))
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.PROFORMA.toString();
                else
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.PROFORMA.toString();
            }
            else if(CariliGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI")) {
                if (CariliGenelEvrakActivity.girisCikisTipi.equals("G"))
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.KONSINYEGIRIS.toString();
                else
                    CariliGenelEvrakActivity.evrakTipi = EvrakTipleri.KONSINYECIKIS.toString();

            }

            // Every header value is copied into the activity so that its state matches the loaded
            // document and later queries use the stored type, kind and direction.
            CariliGenelEvrakActivity.gelenMusteriKodu = stokHarUstBilgiler.getSth_cari_kodu();
            CariliGenelEvrakActivity.gelenAdresNo = stokHarUstBilgiler.getSth_adres_no();
            CariliGenelEvrakActivity.evraktarihi = stokHarUstBilgiler.getSth_tarih().toString();
            CariliGenelEvrakActivity.belgeTarihi = stokHarUstBilgiler.getSth_belge_tarih().toString();
            CariliGenelEvrakActivity.gelenBelgeNo = stokHarUstBilgiler.getSth_belge_no();
            CariliGenelEvrakActivity.gelenProjeKodu = stokHarUstBilgiler.getSth_proje_kodu();
            CariliGenelEvrakActivity.gelenPlasiyerKodu = stokHarUstBilgiler.getSth_plasiyer_kodu();
            CariliGenelEvrakActivity.gelenSorumlulukMerkezi = stokHarUstBilgiler.getSth_stok_srm_merkezi();
            CariliGenelEvrakActivity.gelen_sth_doviz_cinsi = stokHarUstBilgiler.getSth_har_doviz_cinsi();

            // The order-table fields take the same tip and cins; the SIPARISLER lock query below
            // reads gelen_sip_tip and gelen_sip_cins.
            CariliGenelEvrakActivity.gelen_sip_tip = stokHarUstBilgiler.getSth_tip();
            CariliGenelEvrakActivity.gelen_sip_cins = stokHarUstBilgiler.getSth_cins();

            CariliGenelEvrakActivity.gelen_sth_tip = stokHarUstBilgiler.getSth_tip();
            CariliGenelEvrakActivity.gelen_sth_cins = stokHarUstBilgiler.getSth_cins();
            CariliGenelEvrakActivity.gelen_sth_evraktip = stokHarUstBilgiler.getSth_evraktip();
            CariliGenelEvrakActivity.gelen_sth_normal_iade = stokHarUstBilgiler.getSth_normal_iade();
            CariliGenelEvrakActivity.gelen_sth_disticaret_turu = stokHarUstBilgiler.getSth_disticaret_turu();

            // normalIade becomes the text NORMAL for sth_normal_iade 0 and IADE for any other
            // value.
            if (stokHarUstBilgiler.getSth_normal_iade() == 0)
                CariliGenelEvrakActivity.normalIade = "NORMAL";
            else
                CariliGenelEvrakActivity.normalIade = "IADE";

            //NESNELERE DEĞERLERINI YÜKLEYELIM
            txtCariSec.setText(stokHarUstBilgiler.getSth_cari_kodu());
            // The widgets get the stored values; each of these setText calls happens while the
            // widgets are still enabled, just before they are all locked below.
            txtCariAdresSec.setText(String.valueOf(stokHarUstBilgiler.getSth_adres_no()));
            dtpEvrakTarihi.setText(stokHarUstBilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(stokHarUstBilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(stokHarUstBilgiler.getSth_belge_no());

            // The warehouse shown follows the direction set above: inbound documents show the
            // inbound warehouse, outbound ones the outbound warehouse.
            if (CariliGenelEvrakActivity.girisCikisTipi == "G")
                txtDepoSec.setText(stokHarUstBilgiler.getSth_giris_depo_no());
            else
                txtDepoSec.setText(stokHarUstBilgiler.getSth_cikis_depo_no());

            txtProjeSec.setText(stokHarUstBilgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(stokHarUstBilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(stokHarUstBilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(stokHarUstBilgiler.getSth_har_doviz_cinsi()));

            // An existing document is read-only on this screen: series, sequence, dates, codes and
            // every picker icon are disabled until New is pressed or a number with no document is
            // loaded.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgCariSec.setEnabled(false);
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

            //Carinin Açıklmasını Yazdıralım
                String cariAdi = "";
                // The descriptive labels are looked up from the texts just placed in the widgets,
                // so they must run after those setText calls.
                cariAdi =ws.CariUnvan(txtCariSec.getText().toString());
                lblCariUnvan.setText(cariAdi);

                String adresAdi = "";
                adresAdi =ws.CariUnvanAdres(txtCariSec.getText().toString(),txtCariAdresSec.getText().toString());
                lblCariAcikAdres.setText(adresAdi);

                String depoAdi = "";
                depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
                lblDepoAdi.setText(depoAdi);

                String plasiyerAdi = "";
                plasiyerAdi =ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
                lblPlasiyerAdi.setText(plasiyerAdi);

                String dovizAdi = "";
                dovizAdi =ws.DovizAdi(txtDovizSec.getText().toString());
                lblSecilenDovizKodu.setText(dovizAdi);

                //Evrak Kilitli Mi.
                String sqlKilitliMi ="";

                //Seri içindeki tırnak işaretleri SQL içinde kaçırılır
                String seriSql = CariliGenelEvrakActivity.gelenEvrakSeri == null ? null : CariliGenelEvrakActivity.gelenEvrakSeri.replace("'", "''");

                // The lock query depends on TABLOADI: STOK_HAREKETLERI matches series, sequence,
                // tip, cins, document type and normal/return; SIPARISLER matches series, sequence,
                // tip and cins; the other three tables match series and sequence only. TOP 1 reads
                // one row of a multi-line document.
                if(CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI"))
                    sqlKilitliMi = "SELECT TOP 1 sth_kilitli AS SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri='"+seriSql+"' and sth_evrakno_sira="+CariliGenelEvrakActivity.gelenEvrakSira+" and sth_tip="+CariliGenelEvrakActivity.gelen_sth_tip+" and sth_cins="+CariliGenelEvrakActivity.gelen_sth_cins+" and sth_evraktip="+CariliGenelEvrakActivity.gelen_sth_evraktip+" and sth_normal_iade="+CariliGenelEvrakActivity.gelen_sth_normal_iade;
                else if(CariliGenelEvrakActivity.TABLOADI.equals("SIPARISLER"))
                    sqlKilitliMi = "SELECT TOP 1 sip_kilitli AS SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri='"+seriSql+"' and sip_evrakno_sira="+CariliGenelEvrakActivity.gelenEvrakSira+" and sip_tip="+CariliGenelEvrakActivity.gelen_sip_tip+" and sip_cins="+CariliGenelEvrakActivity.gelen_sip_cins;
                else if(CariliGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER"))
                    sqlKilitliMi = "SELECT TOP 1 ssip_kilitli AS SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri='"+seriSql+"' and ssip_evrakno_sira="+CariliGenelEvrakActivity.gelenEvrakSira;
                else if(CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER"))
                    sqlKilitliMi = "SELECT TOP 1 pro_kilitli AS SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri='"+seriSql+"' and pro_evrakno_sira="+CariliGenelEvrakActivity.gelenEvrakSira;
                else if(CariliGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI"))
                    sqlKilitliMi = "SELECT TOP 1 kon_kilitli AS SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri='"+seriSql+"' and kon_evrakno_sira="+CariliGenelEvrakActivity.gelenEvrakSira;

                // A locked document only produces a warning toast here; editing is already blocked
                // because the widgets were disabled above.
                if (EvrakKilitliMiGenel(sqlKilitliMi))
                    Toast.makeText(getContext(),"Evkrak Kilitlidir. Islem Yapmazsınız!!!!",Toast.LENGTH_SHORT).show();

                //Sipariş Kontrolü
                if (ws.EvrakSipariseBaglimi(CariliGenelEvrakActivity.gelenEvrakSeri,CariliGenelEvrakActivity.gelenEvrakSira,CariliGenelEvrakActivity.gelen_sth_tip,CariliGenelEvrakActivity.gelen_sth_cins,CariliGenelEvrakActivity.gelen_sth_evraktip,CariliGenelEvrakActivity.gelen_sth_normal_iade))
                    Toast.makeText(getContext(),"Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz",Toast.LENGTH_SHORT).show();

        }
        else
        {

            // No stored document matches: the header widgets and pickers are enabled again, but
            // the series and sequence fields keep their current enabled state.
            CariliGenelEvrakActivity.yeniEvrakmi=true;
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

            // A new document starts with address number 0; choosing an account later sets it to 1,
            // and choosing an address sets the chosen number.
            txtCariAdresSec.setText("0");

            //Diğer Bilgileri Tekrar Dolduralım.
            //Carinin Açıklmasını Yazdıralım
            String cariAdi = "";
            // The labels are refreshed from what the widgets still hold, so values typed for a new
            // document keep their descriptions; the address label is not refreshed in this branch.
            cariAdi =ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariAdi);

            String depoAdi = "";
            depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);

            String plasiyerAdi = "";
            plasiyerAdi =ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);

            String dovizAdi = "";
            dovizAdi =ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);
        }
    }

    private boolean EvrakKilitliMi(String seri,String sira,String evrakTipi)
    {
        return ws.EvrakKilitliMi(seri,sira,evrakTipi);
    }

    /**
     * Passes a ready-made SQL text to the helper, which answers whether the selected lock column
     * marks the document as locked.
     */
    private boolean EvrakKilitliMiGenel(String Sql)
    {
        return ws.EvrakKilitliMiGenel(Sql);
    }
    /**
     * onKey runs before the EditText applies the key, so the read is posted to run after the text
     * has changed; returning false lets the EditText still handle the key. Soft keyboards may send
     * no key events, which is why the focus listener also stores the number.
     */
    private void BelgeNumarasiListener() {
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                txtBelgeNo.post(() -> CariliGenelEvrakActivity.gelenBelgeNo = txtBelgeNo.getText().toString());

               return false;
            }
        });
    }

    /**
     * Builds yyyy-MM-dd text from a day, a 1-based month and a year; for gun 5 and ay 3 the result
     * is the year followed by -03-05. On an exception the empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite (int gun,int ay,int yil)
    {

        String formattedDate="";

        try
        {

            String gunStr=String.valueOf(gun);
            String ayStr=String.valueOf(ay);

            // Single-digit days and months get a leading zero so the text sorts and compares like
            // the yyyy-MM-dd default date.
            if (gunStr.length() == 1)
                gunStr="0"+gunStr;

            if (ayStr.length() == 1)
                ayStr="0"+ayStr;

            ayStr = IslemlerOp.padRight(ayStr, 2);
            gunStr = IslemlerOp.padRight(gunStr, 2);
            formattedDate = String.valueOf(yil)+"-"+ayStr+"-"+gunStr;

        }catch (Exception Ex){

            Ex.printStackTrace();
        }

        return formattedDate;
    }

    //Belge Tarihi Listener
    private void BelgeTarihiSecListener()
    {
        // Each opening starts at today's date, not at the date already in the field.
        final Calendar c = Calendar.getInstance();
        YearBelge = c.get(Calendar.YEAR );
        MonthBelge = c.get(Calendar.MONTH);
        DayBelge = c.get(Calendar.DAY_OF_MONTH);

        // Open the datepicker dialog

        DatePickerDialog datepicker = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datepicker,  int selectedyear,int selectedmonth, int selectedday) {
                        // set day of month , month and year value in the edit text

                        String tarih=tarihFormatlaEvraklarimSqlite(selectedday,selectedmonth+1,selectedyear);
                        // The month from DatePicker is zero-based, hence the +1 passed to the
                        // formatter; the text goes to both the field and the activity.
                        dtpBelgeTarihi.setText(tarih);

                        CariliGenelEvrakActivity.belgeTarihi = tarih;

                    }
                }, YearBelge, MonthBelge, DayBelge);
        datepicker.show();

    }

    //Evrak Tarihi Listener
    private void EvrakTarihiSecListener()
    {
        final Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR );
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);

        // Open the datepicker dialog

        DatePickerDialog datepicker = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datepicker,  int selectedyear,int selectedmonth, int selectedday) {
                        // set day of month , month and year value in the edit text

                        String tarih=tarihFormatlaEvraklarimSqlite(selectedday,selectedmonth+1,selectedyear);
                        // Same as for the document date: the field and the activity's evraktarihi
                        // are set together from the formatted text.
                        dtpEvrakTarihi.setText(tarih);
                        CariliGenelEvrakActivity.evraktarihi = tarih;

                    }
                }, YearEvrak, MonthEvrak, DayEvrak);
        datepicker.show();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Depo_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                txtDepoSec.setText(result.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(result.getStringExtra("secilenkod2"));
                // The fourth returned column is dep_sor_mer_kodu, so picking a warehouse also
                // replaces the responsibility center.
                txtSMSec.setText(result.getStringExtra("secilenkod4")); //Soruumluluk Merkezini Yazdırıyoruz.

                //Sonrasında Cari Seçimine Odaklan
                txtCariSec.requestFocus();

                // Integer.valueOf needs a numeric dep_no; the stored warehouse then decides the
                // parameter check below.
                CariliGenelEvrakActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
                CariliGenelEvrakActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
                // When the NEGATIFIZINDEPO parameter for this warehouse reads as empty and the
                // document is outbound, stock quantity checking is switched on; this branch never
                // switches it off.
                if ("".equals(ws.ParametreOku("NEGATIFIZINDEPO", CariliGenelEvrakActivity.islemYapilanDepoNo)) && CariliGenelEvrakActivity.girisCikisTipi.equals("C")) {
                    CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = true;
                }


            }

        }  else if (requestCode == Cari_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                // Choosing an account resets the address to number 1 in both the field and the
                // activity.
                txtCariSec.setText(result.getStringExtra("secilenkod1"));
                lblCariUnvan.setText(result.getStringExtra("secilenkod2"));

                //Sonrasında Cari Adr. Seciimine Odaklan
                txtCariAdresSec.setText("1");
                txtCariAdresSec.requestFocus();

                CariliGenelEvrakActivity.gelenMusteriKodu = txtCariSec.getText().toString();
                CariliGenelEvrakActivity.gelenAdresNo = 1;
            }

        } else if (requestCode == CariAdres_request) {

            if (!result.getStringExtra("secilenkod1").equals(""))
            {
                txtCariAdresSec.setText(result.getStringExtra("secilenkod1"));
                lblCariAcikAdres.setText(result.getStringExtra("secilenkod2"));

                txtPlasiyerSec.requestFocus();

                // The returned adr_adres_no must be numeric for Integer.valueOf.
                CariliGenelEvrakActivity.gelenAdresNo = Integer.valueOf(txtCariAdresSec.getText().toString());
            }

        } else if (requestCode == Doviz_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                txtDovizSec.setText(result.getStringExtra("secilenkod1"));
                lblSecilenDovizKodu.setText(result.getStringExtra("secilenkod2"));

                txtCariSec.requestFocus();

                // The currency number KUR_NUMARASI is stored as an integer in the activity.
                CariliGenelEvrakActivity.gelen_sth_doviz_cinsi = Integer.valueOf(txtDovizSec.getText().toString());


            }

        } else if (requestCode == Plasiyer_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                txtPlasiyerSec.setText(result.getStringExtra("secilenkod1"));

                txtSMSec.requestFocus();

                // Only the code is shown; no salesperson name is written to lblPlasiyerAdi from
                // this reply.
                CariliGenelEvrakActivity.gelenPlasiyerKodu = txtPlasiyerSec.getText().toString();
            }
        } else if (requestCode == SM_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                txtSMSec.setText(result.getStringExtra("secilenkod1"));

                CariliGenelEvrakActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        } else if (requestCode == Proje_request) {

            if (!result.getStringExtra("secilenkod1").equals("")) {
                txtProjeSec.setText(result.getStringExtra("secilenkod1"));

                CariliGenelEvrakActivity.gelenProjeKodu = txtProjeSec.getText().toString();
            }
        }


        super.onActivityResult(requestCode, resultCode, result);

    }

    /**
     * Adds one shipping-label request for the current document: it returns silently when the
     * sequence, warehouse or date is empty or when either spinner has no items, such as before
     * Sablonlar and Yazicilar have filled them.
     */
    private void SqlDenSevkiyatEtiketEkle() {

        if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") || txtEvrakSiraEvrakUstBilgiStokHar.getText() == null)
            return;

        if (txtDepoSec.getText().toString().equals("") || txtDepoSec.getText() == null)
            return;

        if (dtpEvrakTarihi.getText().toString().equals("") || dtpEvrakTarihi.getText() == null)
            return;

        if (cmbYazicilar.getCount()==0) {
            return;
        }

        if (cmbSablonlar.getCount()==0) {
            return;
        }

        MBTSEVKIYATETIKETI mbtsevkiyatetiket = new MBTSEVKIYATETIKETI();

        // GlobalVariables.terminalNumarasi must be a whole number, or Integer.parseInt throws
        // NumberFormatException.
        mbtsevkiyatetiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtsevkiyatetiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        // EVRAKSERI and EVRAKSIRA stay empty and 0, while the document's series and sequence go
        // into IRSALIYESERI and IRSALIYESIRA; the three time fields all get the document date
        // text.
        mbtsevkiyatetiket.setEVRAKSERI("");
        mbtsevkiyatetiket.setEVRAKSIRA(Integer.valueOf("0"));
        mbtsevkiyatetiket.setTARIH(dtpEvrakTarihi.getText().toString());
        mbtsevkiyatetiket.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
        mbtsevkiyatetiket.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
        mbtsevkiyatetiket.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
        mbtsevkiyatetiket.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
        // The template name is the spinner text, which Sablonlar has already stripped of its .repx
        // ending.
        mbtsevkiyatetiket.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        mbtsevkiyatetiket.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        mbtsevkiyatetiket.setAKTIF(1);
        mbtsevkiyatetiket.setETIKETMIKTARI(1);


        // The toast reflects only the boolean from MBTSevkiyatEtiketiEkle; a false result asks the
        // user to check the inputs.
        if (ws.MBTSevkiyatEtiketiEkle(mbtsevkiyatetiket))
        {
            Toast.makeText(getContext(),"Etiket Başarıyla Yazdırılmıştır.",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getContext(),"Bilgileri Kontrol Ediniz!!!!!!!",Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Fills the printer spinner with label printers of the warehouse held in islemYapilanDepoNo
     * when the method runs; choosing another warehouse later does not reload the list.
     */
    private void Yazicilar() {

        Statement statement = null;
        ResultSet resultSet= null;

        try
        {

            statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);
            // TIPI LIKE '%ETIKET%' matches any type containing ETIKET, and grouping by name and
            // number drops duplicate rows; the list is ordered by SIRANO.
            resultSet = statement.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+CariliGenelEvrakActivity.islemYapilanDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");

            SQLLiteVeritabaniIslemlerimiz _databaseOps = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            //Alanları oluşturuyoruz.
            ArrayList<String> list = new ArrayList<String>();

            while (resultSet.next()) {
                list.add(resultSet.getString("YAZICI"));
            }
            resultSet.close();
            statement.close();

            //SPINNER LISTE YÜRÜTÜYORUZ
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
            // If the query throws, the error is logged and the spinner keeps no adapter, so the
            // label button then returns early.
            cmbYazicilar.setAdapter(dataAdapter);

        }
        catch (Exception ex){
            Log.e("Yazicilar", "Error: " + ex.getMessage());
        }
        finally {
            //RESSOURCES FREE MEMORY.
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the template spinner with the file names of EVRAK templates, in DOSYAADI order.
     */
    private void Sablonlar() {

        Statement statement = null;
        ResultSet resultSet= null;

        try
        {

            statement = SQLConnectionHelper.getConnection().createStatement();
            statement.setQueryTimeout(30);
            resultSet = statement.executeQuery("select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI ='EVRAK' order by DOSYAADI ASC");

            SQLLiteVeritabaniIslemlerimiz _databaseOps = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            //Alanları oluşturuyoruz.
            ArrayList<String> list = new ArrayList<String>();

            while (resultSet.next()) {
                // The .repx ending is removed for display, so a file A.repx appears as A.
                list.add(resultSet.getString("DOSYAADI").replace(".repx", ""));
            }
            resultSet.close();
            statement.close();

            //SPINNER LISTE YÜRÜTÜYORUZ
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlar.setAdapter(dataAdapter);

        }
        catch (Exception ex){
            Log.e("Sablonlar", "Error: " + ex.getMessage());
        }
        finally {
            //RESSOURCES FREE MEMORY.
            SQLConnectionHelper.closeConnection();
        }
    }







    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_carili_genel_evrak_ust_bilgi, container, false);
    }
}
