/*
 * Header screen of an address relocation document: it chooses the document serial and sequence
 * number, the date and the depot, loads any existing header for that serial and number, and queues
 * a shipping label for printing. State that the rest of the flow needs goes into static fields of
 * AdresYerDegistirmeActivity (gelenEvrakSeri, gelenEvrakSira, yeniEvrakmi, islemYapilanDepoNo,
 * evraktarihi), so this fragment and the activity read the same values. onViewCreated fills the
 * inputs and runs GeneralAsyncTaskVoid tasks for templates, printers and the header load. It then
 * wires buttons, text watchers and focus listeners that each store the serial and number before
 * calling EvrakUstBilgileriYukle, which decides whether the document exists and locks or unlocks
 * the inputs. A depot chosen in the picker dialog returns through onActivityResult and reloads the
 * printer list for that depot.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdresYerDegistirmeUstBilgiFragment extends Fragment {

    static final int DATE_DIALOG_ID=999;
    /**
     * Today's date, read each time the date dialog opens and used as its starting selection.
     */
    private int YearEvrak, MonthEvrak, DayEvrak;
    /**
     * View references are null until onViewCreated binds them, so the listeners and loaders below
     * depend on that method having run.
     */
    EditText dtpEvrakTarihi, txtDepoSec;
    TextView txtEvrakSeriEvrakUstBilgiStokHar, txtEvrakSiraEvrakUstBilgiStokHar,lblDepoAdi;
    /**
     * Request code for the depot picker; onActivityResult only acts on results that carry this
     * code.
     */
    static final int Depo_request = 3;
    ImageView imgEvrakTarihiSec, imgDepoSec;
    Button btnEvrakIleri, btnEvrakGeri, btnEvrakYeni, btnEvrakYazdir;
    Spinner cmbSablonlar, cmbYazicilar;
    /**
     * Shared service object for header lookup, depot name, depot restriction and label insertion;
     * the serial and number lookups create their own MikroIslemleri instances instead.
     */
    MikroIslemleri ws = new MikroIslemleri();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Handles the depot picker result: a non-empty secilenkod1 becomes the depot code and
     * secilenkod2 the depot name shown beside it.
     */
    public void onActivityResult (int requestCode,int resultCode, Intent data) {
        if (requestCode==Depo_request && !(data.getStringExtra("secilenkod1").equals(""))) {   //eğer depo seçildi ise
            txtDepoSec.setText(data.getStringExtra("secilenkod1"));
            lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
            // Has to be set before the task below runs, because Yazicilar builds its printer query
            // from islemYapilanDepoNo.
            AdresYerDegistirmeActivity.islemYapilanDepoNo= Integer.valueOf(txtDepoSec.getText().toString());

            GeneralAsyncTaskVoid Yazicilartask = new GeneralAsyncTaskVoid(getContext(),getActivity(), () -> {
                Yazicilar();
            }, "Yazıcılar");
            Yazicilartask.execute();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgEvrakTarihiSec = (ImageView) view.findViewById(R.id.imgEvrakTarihiSecAdresYerDegistirme);
        imgDepoSec = (ImageView) view.findViewById(R.id.imgDepoSecAdresYerDegistirme);

        dtpEvrakTarihi= (EditText) view.findViewById(R.id.dtpEvrakTarihiAdresYerDegistirme);

        txtEvrakSeriEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiAdresYerDegistirme);
        txtEvrakSiraEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiAdresYerDegistirme);

        // On the first display of a new document the serial is fetched from MikroIslemleri;
        // otherwise the serial already kept in the activity is reused, so showing this view again
        // does not overwrite it.
        String SonEvrakSeri="";
        if(!AdresYerDegistirmeActivity.ekranYuklendimi && AdresYerDegistirmeActivity.yeniEvrakmi)
        {
            SonEvrakSeri= new MikroIslemleri().SonEvrakSeriAdresYerDegistirme(getContext());
        }else{
            SonEvrakSeri=AdresYerDegistirmeActivity.gelenEvrakSeri;
        }


        txtEvrakSeriEvrakUstBilgiStokHar.setText(SonEvrakSeri);

        // Written back so EvrakUstBilgileriYukle and the listeners read the same serial that the
        // field shows.
        AdresYerDegistirmeActivity.gelenEvrakSeri=SonEvrakSeri;

        // The number starts at 0 and is taken from the activity once the screen has been loaded.
        // On the first display of a new document it is replaced by SonAdresYerdegistirmeEvrakNo
        // for the serial. On the first display of a document that is not new, neither branch runs
        // and it stays 0.
        Integer SonEvrakNo = 0;
        if(AdresYerDegistirmeActivity.ekranYuklendimi)
        {
            SonEvrakNo= AdresYerDegistirmeActivity.gelenEvrakSira;
        }
        if(!AdresYerDegistirmeActivity.ekranYuklendimi && AdresYerDegistirmeActivity.yeniEvrakmi)
        {
            SonEvrakNo = new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(),SonEvrakSeri);
        }
        // Set before the sequence text watcher is attached further down, so this setText does not
        // start a header reload.
        txtEvrakSiraEvrakUstBilgiStokHar.setText(SonEvrakNo.toString());

        AdresYerDegistirmeActivity.gelenEvrakSira=SonEvrakNo;


        txtDepoSec = (EditText) view.findViewById(R.id.txtDepoKoduEvrakUstBilgiAdresYerDegistirme);
        lblDepoAdi = (TextView) view.findViewById(R.id.lblDepoAdiEvrakUstBilgiAdresYerDegistirme);

        cmbSablonlar = (Spinner) view.findViewById(R.id.cmbSablonlarEvrakUstBilgiAdresYerDegistirme);
        cmbYazicilar = (Spinner) view.findViewById(R.id.cmbYazicilarEvrakUstBilgiAdresYerDegistirme);
        btnEvrakYazdir = (Button) view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiAdresYerDegistirme);
        btnEvrakGeri=(Button) view.findViewById(R.id.btnEvrakGeriAdresYerDegistirme);
        btnEvrakYeni=(Button) view.findViewById(R.id.btnEvrakYeniAdresYerDegistirme);
        btnEvrakIleri=(Button) view.findViewById(R.id.btnEvrakIleriAdresYerDegistirme);

        // Defaults the document date to today in yyyy-MM-dd, the same shape
        // tarihFormatlaEvraklarimSqlite produces, and publishes it to the activity.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String BugunTarihi= sdf.format(c.getTime());
        dtpEvrakTarihi.setText(BugunTarihi);

        AdresYerDegistirmeActivity.evraktarihi=dtpEvrakTarihi.getText().toString();


        // The depot defaults to the user's default depot; EvrakUstBilgileriYukle overwrites it
        // when the document already exists.
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));

        AdresYerDegistirmeActivity.islemYapilanDepoNo=GlobalVariables.kullaniciVarsayilanDepoNo;


        // The printer task below filters by islemYapilanDepoNo, which is assigned just above.
        GeneralAsyncTaskVoid Sabolonlartask = new GeneralAsyncTaskVoid(getContext(),getActivity(), () -> {
            Sablonlar();
        }, "Şablonlar");
        Sabolonlartask.execute();

        GeneralAsyncTaskVoid Yazicilartask = new GeneralAsyncTaskVoid(getContext(),getActivity(), () -> {
            Yazicilar();
        }, "Yazıcılar");
        Yazicilartask.execute();

        // Set before the header load so that later re-creations of this view reuse the serial and
        // number stored in the activity instead of fetching them again.
        AdresYerDegistirmeActivity.ekranYuklendimi=true;

        GeneralAsyncTaskVoid EkranYukle = new GeneralAsyncTaskVoid(getContext(),getActivity(), () -> {
            EvrakUstBilgileriYukle();
        }, "Evrak Ust Bilgi Yükleme ");
        EkranYukle.execute();


        // Next: raises the number by one but not past SonAdresYerdegistirmeEvrakNo for the serial;
        // e.g. shown 7 with a limit of 8 gives 8, and shown 8 stays 8.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Sira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if(!Sira.equals("")){

                    Integer EnSonEvrakNo=0;

                    EnSonEvrakNo= new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());

                    Integer YeniSira=0; YeniSira= Integer.valueOf(Sira) + 1;

                    if(YeniSira> EnSonEvrakNo)
                        YeniSira=EnSonEvrakNo;

                    // This setText fires the sequence watcher, which already stores the values and
                    // reloads the header; the lines below repeat that with the capped number.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(YeniSira));

                    AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    AdresYerDegistirmeActivity.gelenEvrakSira=YeniSira;

                    EvrakUstBilgileriYukle();
                }
            }
        });

        // Previous: lowers the number by one, and a result of 0 is raised to 1, so stepping back
        // from 1 stays at 1.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Sira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if(!Sira.equals("")){

                    Integer YeniSira=0; YeniSira= Integer.valueOf(Sira) - 1;

                    if(YeniSira==0)
                        YeniSira=1;

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(YeniSira));

                    AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    AdresYerDegistirmeActivity.gelenEvrakSira=YeniSira;

                    EvrakUstBilgileriYukle();
                }
            }
        });


        // New: jumps to SonAdresYerdegistirmeEvrakNo for the serial. The header load runs before
        // serial and number are re-enabled, so even when that number belongs to an existing
        // document, which the loader locks, the two fields end up editable.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();

                Integer EnSonEvrakNo=0;
                EnSonEvrakNo= new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(),AdresYerDegistirmeActivity.gelenEvrakSeri);

                AdresYerDegistirmeActivity.gelenEvrakSira=EnSonEvrakNo;

                txtEvrakSiraEvrakUstBilgiStokHar.setText(EnSonEvrakNo.toString());

                EvrakUstBilgileriYukle();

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

        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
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

        // When the serial field loses focus, the header for the typed serial and current number is
        // loaded; if no such document exists, the number is replaced by
        // SonAdresYerdegistirmeEvrakNo for the new serial.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(AdresYerDegistirmeActivity.yeniEvrakmi){
                        String SonEvrakNo = new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString()).toString();
                        // This setText fires the sequence watcher, which reloads the header once
                        // more with the new number.
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(SonEvrakNo);
                        AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(SonEvrakNo);
                    }
                }
            }
        });

        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // An emptied number field is reset to 1 so the parse below has digits; that
                // setText re-enters this watcher with "1", and both the nested and the outer pass
                // go on to the reload.
                try{
                    String Sira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                    if(Sira == null || Sira.length() == 0){
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                }catch (Exception e){
                }
                AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                EvrakUstBilgileriYukle();
                // For a new document the stored number moves to SonAdresYerdegistirmeEvrakNo while
                // the field keeps what the user typed.
                if(AdresYerDegistirmeActivity.yeniEvrakmi) {
                    String SonEvrakNo = new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString()).toString();
                    AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(SonEvrakNo);
                }
            }
        });

        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // Same empty-to-1 reset, store and reload as the watcher, repeated when the
                    // number field loses focus.
                    try{
                        String Sira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if(Sira == null || Sira.length() == 0){
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }catch (Exception e){
                    }
                    AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(AdresYerDegistirmeActivity.yeniEvrakmi) {
                        String SonEvrakNo = new MikroIslemleri().SonAdresYerdegistirmeEvrakNo(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString()).toString();
                        AdresYerDegistirmeActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        AdresYerDegistirmeActivity.gelenEvrakSira=Integer.valueOf(SonEvrakNo);
                    }
                }
            }
        });

        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CustomDialogActivity as a depot browser over DEPOLAR, passing column
                // names, labels, sort column and a WHERE clause; the choice comes back in
                // onActivityResult under Depo_request.
                Intent intent= new Intent(getContext(), CustomDialogActivity.class);

                String DepoKisitliDepoNo=ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,AdresYerDegistirmeActivity.evrakTipi);
                String sqlWHERECumlesi = "";

                // An empty result from DepoKisitVarmi means no restriction. Otherwise asterisks
                // become quotes and dots become commas to form an IN list; e.g. *1*.*2* becomes
                // '1','2' and the clause becomes and dep_no IN ('1','2').
                if(!DepoKisitliDepoNo.equals(""))
                {
                    DepoKisitliDepoNo=DepoKisitliDepoNo.replace("*","'");
                    DepoKisitliDepoNo=DepoKisitliDepoNo.replace(".",",");
                    sqlWHERECumlesi = " and dep_no"+" IN " + "("+DepoKisitliDepoNo+")";
                }

                intent.putExtra("kolon1","dep_no");
                intent.putExtra("kolon2","dep_adi");
                intent.putExtra("kolon3","dep_cadde");
                intent.putExtra("kolon4","dep_sor_mer_kodu");
                intent.putExtra("TabloAdi","DEPOLAR");
                // Only depots whose dep_tipi is 0 to 3 are listed, narrowed further by the
                // restriction clause when there is one.
                intent.putExtra("sqlWherecumlesi"," WHERE dep_tipi IN (0,1,2,3)" + sqlWHERECumlesi);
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

        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EvrakTarihiSecListener();

            }
        });

    }


    /**
     * Reads the serial and number stored in the activity, not the ones in the fields, so callers
     * store them first. A positive ID means the document exists: it is marked not new, its depot
     * and date go into the activity and the fields, and every header input is locked. Otherwise it
     * is marked new and the date and depot inputs are unlocked, while serial and number keep their
     * state. Both paths refresh the depot name from the current depot code.
     */
    private void EvrakUstBilgileriYukle()//Seçilen evrak bilgilerini bul ve yükle
    {
        AdresYerlesimTablosu EvrakUstBilgi= new AdresYerlesimTablosu();


        EvrakUstBilgi = ws.EvrakUstBilgilerAdresYerlesim(AdresYerDegistirmeActivity.gelenEvrakSeri,AdresYerDegistirmeActivity.gelenEvrakSira);

        if (EvrakUstBilgi.getID() >0) {
            AdresYerDegistirmeActivity.yeniEvrakmi=false;
            AdresYerDegistirmeActivity.islemYapilanDepoNo = Integer.valueOf(EvrakUstBilgi.getDepoNo());
            AdresYerDegistirmeActivity.evraktarihi = EvrakUstBilgi.getTarih();
            // Fixed to NORMAL for any existing document found here.
            AdresYerDegistirmeActivity.normalIade="NORMAL";

            dtpEvrakTarihi.setText(EvrakUstBilgi.getTarih());
            txtDepoSec.setText(String.valueOf(EvrakUstBilgi.getDepoNo()));


            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            txtDepoSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);

            String DepoAdi = ws.DepoAdi(String.valueOf(txtDepoSec.getText().toString()));
            lblDepoAdi.setText(DepoAdi);

        }else{

            AdresYerDegistirmeActivity.yeniEvrakmi=true;
            dtpEvrakTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            txtDepoSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            String DepoAdi = ws.DepoAdi(String.valueOf(txtDepoSec.getText().toString()));
            lblDepoAdi.setText(DepoAdi);
        }

    }



    /**
     * Builds yyyy-MM-dd from separate parts, zero-padding a one-digit day or month; e.g. day 5 and
     * month 3 give the suffix -03-05 after the year. If an exception occurs it is printed and the
     * empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun,int ay,int yil)
    {
        String Tarih="";

        try{
            String GunStr=String.valueOf(gun);
            if(GunStr.length()==1)
                GunStr="0"+GunStr;
            String AyStr=String.valueOf(ay);
            if(AyStr.length()==1)
                AyStr="0"+AyStr;
            Tarih=String.valueOf(yil) + "-" + IslemlerOp.padRight(AyStr,2) + "-" + IslemlerOp.padRight(GunStr,2);
        }
        catch (Exception ex){
            ex.printStackTrace(); }

        return  Tarih;
    }

    /**
     * Opens a date dialog that starts at today. The picker's month is zero-based, hence the +1,
     * and the chosen date is written to both the field and evraktarihi.
     */
    private void EvrakTarihiSecListener()
    {
        Calendar cal = Calendar.getInstance();
        YearEvrak = cal.get(Calendar.YEAR);
        MonthEvrak = cal.get(Calendar.MONTH);
        DayEvrak = cal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                String tarih =tarihFormatlaEvraklarimSqlite(selectedday,selectedmonth+1,selectedyear);

                dtpEvrakTarihi.setText(tarih);

                AdresYerDegistirmeActivity.evraktarihi=tarih;

            }
        },YearEvrak, MonthEvrak, DayEvrak).show();

    }

    /**
     * Queues a shipping label only when the number, depot and date fields have text and both
     * spinners have items; otherwise it returns without any message.
     */
    private void SqlDenSevkiyatEtiketEkle()
    {

        if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") ||
                txtEvrakSiraEvrakUstBilgiStokHar.getText()==null){

        }
        else if(txtDepoSec.getText().toString().equals("") ||
                txtDepoSec.getText()==null){

        }
        else if(dtpEvrakTarihi.getText().toString().equals("") ||
                dtpEvrakTarihi.getText()==null){

        }
        else {
            if(cmbYazicilar.getCount()==0)
            {

            }
            else if(cmbSablonlar.getCount()==0){

            }
            else{


                // The document's serial and number go into the IRSALIYE fields, while EVRAKSERI
                // and EVRAKSIRA stay empty and 0. The document date is reused for TARIH,
                // KAYITZAMANI and GUNCELLEMEZAMANI, and one active label is requested with the
                // selected template and printer.
                MBTSEVKIYATETIKETI EtiketBilgisi = new MBTSEVKIYATETIKETI();

                // terminalNumarasi is held as text and parsed to an int here.
                EtiketBilgisi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
                EtiketBilgisi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
                EtiketBilgisi.setEVRAKSERI("");
                EtiketBilgisi.setEVRAKSIRA(Integer.valueOf("0"));
                EtiketBilgisi.setTARIH(dtpEvrakTarihi.getText().toString());
                EtiketBilgisi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
                EtiketBilgisi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
                EtiketBilgisi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
                EtiketBilgisi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
                EtiketBilgisi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
                EtiketBilgisi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
                EtiketBilgisi.setAKTIF(1);
                EtiketBilgisi.setETIKETMIKTARI(1);

                // The toast shown depends only on the boolean result of MBTSevkiyatEtiketiEkle.
                if(ws.MBTSevkiyatEtiketiEkle(EtiketBilgisi))
                {
                    Toast.makeText(getContext(),"Etiket Başarıyla Yazdırılmıştır.",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(),"Bilgileri Kontrol Ediniz!!!!!!!",Toast.LENGTH_LONG).show();
                }

            }

        }
    }


    /**
     * Fills the printer spinner with names from MBTYAZICITANIMLARI whose type contains ETIKET and
     * whose depot equals islemYapilanDepoNo, ordered by SIRANO. Grouping by YAZICI and SIRANO
     * collapses repeated rows of the same pair. Errors are only logged and leave the previous
     * adapter in place, and the connection is closed in finally on both paths.
     */
    private void Yazicilar(){


        try {
            Statement stmt = SQLConnectionHelper.getConnection().createStatement();
            stmt.setQueryTimeout(30);  // set timeout to 30 sec.
            ResultSet rs = stmt.executeQuery("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + AdresYerDegistirmeActivity.islemYapilanDepoNo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> list = new ArrayList<String>();

            while (rs.next()) {
                list.add(rs.getString("YAZICI"));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, list);

            cmbYazicilar.setAdapter(dataAdapter);

        } catch (Exception e) {
            Log.e("Yazicilar", "Error: " + e.getMessage());
        }finally {
            SQLConnectionHelper.closeConnection();
        }

    }


    /**
     * Fills the template spinner with EVRAK-type file names from MBTEVRAKSABLONLAR, sorted by file
     * name, with .repx removed for display; the label insert sends the selected name as SABLONADI
     * in that stripped form.
     */
    private void Sablonlar(){


        try {
            Statement stmt = SQLConnectionHelper.getConnection().createStatement();
            stmt.setQueryTimeout(30);  // set timeout to 30 sec.
            ResultSet rs = stmt.executeQuery("select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI = 'EVRAK' order by DOSYAADI ASC");
            SQLLiteVeritabaniIslemlerimiz db = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> list = new ArrayList<String>();

            while (rs.next()) {
                list.add(rs.getString("DOSYAADI").replace(".repx",""));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, list);

            cmbSablonlar.setAdapter(dataAdapter);

        } catch (Exception e) {
            Log.e("Sablonlar", "Error: " + e.getMessage());
        }finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Inflates the header layout without attaching it, since the fragment manager adds the
     * returned view; onViewCreated then binds its widgets.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adres_yer_degistirme_ust_bilgi, container, false);
    }



}
