/*
 * Runs the header screen of a stock movement document for StokVirmanActivity. It picks or restores
 * a series and sequence, then loads the matching record through MikroIslemleri. For an existing
 * record it fills and locks the form; for a new one it unlocks the form. Nearly every edit is
 * copied at once into static fields of StokVirmanActivity, which act as the state shared with the
 * rest of the activity, and the widgets show that state. Depot, currency, salesperson and
 * responsibility-centre pickers go through CustomDialogActivity and come back in onActivityResult,
 * while the project picker is a filterable dialog shown in place. The printer and template
 * spinners are filled by direct SQL queries, and the print button posts a label request built from
 * the header fields.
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
import java.util.List;

/**
 * Holds only view references and picker state. The document values live in StokVirmanActivity
 * statics, so onViewCreated can restore them when ekranYuklendimi is already true.
 */
public class StokVirmanUstBilgiFragment extends Fragment {
    /**
     * Code inputs for the header. txtDepoSec and txtDovizSec must hold integers, because their
     * text is parsed with Integer.valueOf when a pick arrives.
     */
    EditText txtProjeSec,txtSMSec,txtPlasiyerSec,txtDovizSec,txtBelgeNo,txtDepoSec;
    /**
     * Labels next to the code inputs, filled either from the picker result or from the ws lookups
     * DepoAdi, PlasiyerAdi and DovizAdi.
     */
    TextView lblPlasiyerAdi,lblDepoAdi,lblSecilenDovizKodu;
    /**
     * Icons that open the date pickers and lookup pickers. EvrakUstBilgileriYukle disables them
     * all for a stored record and enables them for a new one.
     */
    ImageView imgEvrakTarihiSec,imgBelgeTarihiSec,imgDepoSec,imgDovizSec,imgPlasiyerSec,imgSMSec,imgProjeSec;
    /**
     * Date inputs kept as yyyy-MM-dd text, the form written both by onViewCreated and by
     * tarihFormatlaEvraklarimSqlite.
     */
    EditText dtpEvrakTarihi,dtpBelgeTarihi;
    /**
     * Series and sequence inputs. Their text becomes gelenEvrakSeri and gelenEvrakSira, the key
     * that EvrakUstBilgileriYukle looks up.
     */
    TextView txtEvrakSeriEvrakUstBilgiStokHar,txtEvrakSiraEvrakUstBilgiStokHar;
    /**
     * cmbSablonlar is filled by Sablonlar and cmbYazicilar by Yazicilar. SqlDenSevkiyatEtiketEkle
     * posts nothing while either one has no items.
     */
    Spinner cmbSablonlar,cmbYazicilar;
    /**
     * Navigation and print buttons, all wired in onViewCreated.
     */
    Button btnEvrakGeri,btnEvrakYeni,btnEvrakIleri,btnEvrakYazdir;
    /**
     * arrayListProje holds the rows returned by MikroRehber for the project picker, rebuilt on
     * every open.
     */
    ArrayList<String> arrayListCari,arrayListCariAdres,arrayListProje,arrayListPlasiyer,arrayListDepo,arrayListSM,arrayListDoviz;
    /**
     * dialogProje is created anew on each tap of imgProjeSec and dismissed once an item is picked.
     */
    Dialog dialogProje,dialogCari,dialogPlasiyer,dialogDepo,dialogSM,dialogDoviz,dialogCariAdres;
    /**
     * Shared helper for header lookups, lock checks, name lookups and the label insert. The
     * next-number queries create their own MikroIslemleri instance instead.
     */
    MikroIslemleri ws=new MikroIslemleri();

    /**
     * Adds nothing to the base class; all setup waits for onViewCreated because it needs the
     * inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    static final int DATE_DIALOG_ID = 999;
    /**
     * Filled from Calendar each time the document-date picker opens, so the dialog starts on today
     * rather than on the date in the field.
     */
    private int YearEvrak,MonthEvrak,DayEvrak;
    /**
     * Same rule for the reference-date picker.
     */
    private int YearBelge,MonthBelge,DayBelge;
    /**
     * Request codes passed to startActivityForResult. onActivityResult branches on these values,
     * so each picker needs a distinct code.
     */
    static final int Plasiyer_request=6;
    static final int SM_request=7;
    static final int Depo_request=3;
    static final int Doviz_request=8;

    /**
     * Applies a picker's choice to the form and the statics. Each branch acts only when
     * secilenkod1 is non-empty, so a picker closed with an empty choice leaves the form unchanged.
     * resultCode is not checked; the extras alone decide.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data ) {
        if (requestCode == Plasiyer_request) {
            // After a salesperson is chosen, focus moves to the responsibility-centre input, and
            // the code is stored in gelenPlasiyerKodu.
            String PlasiyerKoduRehbereDonen= data.getStringExtra("secilenkod1");
            if(!PlasiyerKoduRehbereDonen.equals("")){
                txtPlasiyerSec.setText(PlasiyerKoduRehbereDonen);
                txtSMSec.requestFocus();
                StokVirmanActivity.gelenPlasiyerKodu =txtPlasiyerSec.getText().toString();
            }
        }
        else if(requestCode==Depo_request){
            // The depot branch fills the code, the name and the responsibility centre. The launch
            // set kolon4 to dep_sor_mer_kodu, and secilenkod4 is written into txtSMSec here.
            String DepoKoduRehbereDonen=data.getStringExtra("secilenkod1");
            if(!DepoKoduRehbereDonen.equals("")){
                txtDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
                txtSMSec.setText(data.getStringExtra("secilenkod4"));
                // Integer.valueOf throws NumberFormatException if the returned depot code is not
                // numeric. The parsed value drives later printer filtering in Yazicilar.
                StokVirmanActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
                StokVirmanActivity.gelenSorumlulukMerkezi=txtSMSec.getText().toString();
            }
        }
        else if (requestCode==SM_request) {
            // A responsibility centre picked here replaces the one that came with the depot, both
            // in the field and in gelenSorumlulukMerkezi.
            String SMRehbereDonen=data.getStringExtra("secilenkod1");
            if(!SMRehbereDonen.equals("")){
                txtSMSec.setText(data.getStringExtra("secilenkod1"));
                StokVirmanActivity.gelenSorumlulukMerkezi=txtSMSec.getText().toString();
            }
        }
        else if(requestCode==Doviz_request){
            // Currency: secilenkod1 must be numeric because it becomes gelen_sth_doviz_cinsi, and
            // secilenkod2 is shown beside it. The launch set kolon2 to KUR_SEMBOLU.
            String DovizRehbereDonen=data.getStringExtra("secilenkod1");
            if(!DovizRehbereDonen.equals("")){
                txtDovizSec.setText(data.getStringExtra("secilenkod1"));
                lblSecilenDovizKodu.setText(data.getStringExtra("secilenkod2"));
                StokVirmanActivity.gelen_sth_doviz_cinsi=  Integer.valueOf(txtDovizSec.getText().toString());
            }
        }
        // The base call runs last, after the fields and statics are already updated.
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Binds views, restores or computes the series and sequence, writes defaults, starts the
     * spinner and header loads, then wires every listener. The order matters: the date and depot
     * defaults are written before the header load may replace them with a stored record.
     * islemYapilanDepoNo is also set before the printer query reads it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgEvrakTarihiSec = view.findViewById(R.id.imgEvrakTarihiSecStokVirman);
        imgBelgeTarihiSec = view.findViewById(R.id.imgBelgeTarihiSecStokVirman);
        imgDepoSec = view.findViewById(R.id.imgDepoSecStokVirman);
        imgPlasiyerSec = view.findViewById(R.id.imgPlasiyerSecStokVirman);
        imgSMSec = view.findViewById(R.id.imgSMSecStokVirman);
        imgProjeSec = view.findViewById(R.id.imgProjeSecStokVirman);
        imgDovizSec = view.findViewById(R.id.imgDovizSecStokVirman);
        txtBelgeNo = view.findViewById(R.id.txtBelgeNoStokVirman);
        dtpEvrakTarihi = view.findViewById(R.id.dtpEvrakTarihiStokVirman);
        dtpBelgeTarihi = view.findViewById(R.id.dtpBelgeTarihiStokVirman);
        txtEvrakSeriEvrakUstBilgiStokHar = view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiStokVirman);
        txtEvrakSiraEvrakUstBilgiStokHar = view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiStokVirman);
        // A fresh series comes from SonStokHarEvrakSeriDeposuz only on the first view creation of
        // a new document. Any later creation, or an existing document, reuses gelenEvrakSeri so
        // the current document is kept.
        String sonEvrakSeri = "";
        if (StokVirmanActivity.ekranYuklendimi == false && StokVirmanActivity.yeniEvrakmi==true){
            sonEvrakSeri =new MikroIslemleri().SonStokHarEvrakSeriDeposuz(getContext(),StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_evraktip);
        }
        else {
            sonEvrakSeri=StokVirmanActivity.gelenEvrakSeri;
        }
        txtEvrakSeriEvrakUstBilgiStokHar.setText(sonEvrakSeri);
        // Written back so the static always holds the series now shown, even when it was just
        // computed.
        StokVirmanActivity.gelenEvrakSeri=sonEvrakSeri;
        Integer sonEvrakSira=0;
        // Same rule for the sequence. A new document on first load asks SonStokHarEvrakNoDeposuz
        // for the number under the chosen series; otherwise gelenEvrakSira is shown.
        if (StokVirmanActivity.ekranYuklendimi==false && StokVirmanActivity.yeniEvrakmi==true){
            sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),sonEvrakSeri,StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip);
            txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakSira.toString());
        }
        else {
            txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(StokVirmanActivity.gelenEvrakSira));
            sonEvrakSira=StokVirmanActivity.gelenEvrakSira;
        }
        StokVirmanActivity.gelenEvrakSira=sonEvrakSira;
        txtDepoSec = view.findViewById(R.id.txtDepoKoduEvrakUstBilgiStokVirman);
        txtPlasiyerSec = view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiStokVirman);
        txtSMSec = view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiStokVirman);
        // The responsibility centre starts from the user's default. A loaded record or a depot
        // pick replaces it later.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtProjeSec = view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiStokVirman);
        txtDovizSec = view.findViewById(R.id.txtDovizKoduEvrakUstBilgiStokVirman);
        lblDepoAdi = view.findViewById(R.id.lblDepoAdiEvrakUstBilgiStokVirman);
        lblPlasiyerAdi = view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiStokVirman);
        lblSecilenDovizKodu = view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiStokVirman);
        cmbSablonlar=view.findViewById(R.id.cmbSablonlarEvrakUstBilgiStokVirman);
        cmbYazicilar=view.findViewById(R.id.cmbYazicilarEvrakUstBilgiStokVirman);
        btnEvrakYazdir=view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiStokVirman);
        btnEvrakGeri = view.findViewById(R.id.btnEvrakGeriStokVirman);
        btnEvrakYeni = view.findViewById(R.id.btnEvrakYeniStokVirman);
        btnEvrakIleri = view.findViewById(R.id.btnEvrakIleriStokVirman);
        // Today's date, formatted yyyy-MM-dd, seeds both date inputs and both date statics.
        // EvrakUstBilgileriYukle overwrites them when the key matches a stored record.
        final Calendar c=Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate=sdf.format(c.getTime());
        dtpEvrakTarihi.setText(formattedDate);
        dtpBelgeTarihi.setText(formattedDate);
        StokVirmanActivity.evraktarihi=dtpEvrakTarihi.getText().toString();
        StokVirmanActivity.belgeTarihi=dtpBelgeTarihi.getText().toString();
        // Default depot from the user's settings, stored as text in the field and as an int in
        // islemYapilanDepoNo.
        txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
        StokVirmanActivity.islemYapilanDepoNo=GlobalVariables.kullaniciVarsayilanDepoNo;
        // Currency starts at 0 with the label TL. The header load then sets the label from
        // DovizAdi for the code in the field.
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");
        // The three loads are handed to GeneralAsyncTaskVoid in this order. The template and
        // printer lists do not depend on each other, and the header load reads the key statics set
        // above.
        GeneralAsyncTaskVoid taskSablonlar=new GeneralAsyncTaskVoid(getContext(),getActivity(),()->{
            Sablonlar();
        });
        taskSablonlar.execute();
        GeneralAsyncTaskVoid taskYAzicilar=new GeneralAsyncTaskVoid(getContext(),getActivity(),()->{
            Yazicilar();
        });
        taskYAzicilar.execute();
        // Installs the key listener that keeps gelenBelgeNo in step with every key release in
        // txtBelgeNo.
        BelgeNumarasiListener();
        GeneralAsyncTaskVoid taskUstBilgiYukle=new GeneralAsyncTaskVoid(getContext(),getActivity(),()->{
            EvrakUstBilgileriYukle();
        });
        taskUstBilgiYukle.execute();
        // Set after the first setup, so a later onViewCreated takes the else branches above and
        // keeps the current series and sequence instead of asking for new ones.
        StokVirmanActivity.ekranYuklendimi=true;
        // Next: steps the sequence up by one, capped at the value SonStokHarEvrakNoDeposuz returns
        // for the shown series. If the field shows 5 and that call returns 5, then 6 is above the
        // cap and 5 stays. If it shows 3, the result is 4. An empty field does nothing.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String siraNo=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if(!siraNo.equals("")){
                    Integer sonEvrakSira=0;
                    sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip);
                    Integer mevcutSira=0;
                    mevcutSira=Integer.valueOf(siraNo);
                    mevcutSira=mevcutSira+1;
                    if(mevcutSira>sonEvrakSira){
                        mevcutSira=sonEvrakSira;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(mevcutSira));
                    StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    StokVirmanActivity.gelenEvrakSira=mevcutSira;
                    // The header for the new key is loaded, which locks the form if a stored
                    // record matches it.
                    EvrakUstBilgileriYukle();
                }
            }
        });
        // Back: steps the sequence down with a floor of one. 1 becomes 0 and is lifted back to 1,
        // while 4 becomes 3. The header for the new key is then loaded.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String siraNo=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if(!siraNo.equals("")){
                    Integer mevcutSira=0;
                    mevcutSira=Integer.valueOf(siraNo);
                    mevcutSira=mevcutSira-1;
                    if(mevcutSira==0){
                        mevcutSira=1;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(mevcutSira));
                    StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    StokVirmanActivity.gelenEvrakSira=mevcutSira;
                    EvrakUstBilgileriYukle();
                }
            }
        });
        // New: keeps the shown series, takes the number SonStokHarEvrakNoDeposuz returns for it,
        // stores both in the statics and loads the header for that key.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sonEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();;
                StokVirmanActivity.gelenEvrakSeri=sonEvrakSeri;
                Integer sonEvrakSira=0;
                sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),sonEvrakSeri,StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip);
                StokVirmanActivity.gelenEvrakSira=sonEvrakSira;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakSira.toString());
                EvrakUstBilgileriYukle();//olan mevcutsa
                // Runs after the load because a load that finds a stored record disables these two
                // inputs. Doing this last lets the user still change the key.
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);

            }
        });
        // Posts a label request; the checks and field mapping are in SqlDenSevkiyatEtiketEkle.
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqlDenSevkiyatEtiketEkle();
            }
        });
        // While the series is being edited, an empty sequence input is set to "1", so the blur
        // handlers always find a number to parse.
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()==null) {
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()==null) {
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
                if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                    txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // On leaving the series input: an empty sequence becomes "1", the key is stored and the
        // header loaded. If that load leaves yeniEvrakmi true, the sequence is replaced by
        // SonStokHarEvrakNoDeposuz for the typed series and stored again.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()==null) {
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                    if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("")){
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                    StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // Integer.valueOf throws NumberFormatException if the sequence input holds
                    // anything but digits.
                    StokVirmanActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(StokVirmanActivity.yeniEvrakmi==true){
                        String sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakSira);
                        StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        StokVirmanActivity.gelenEvrakSira=Integer.valueOf(sonEvrakSira);
                    }
                }
            }
        });
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    try {
                        String deg=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if(deg==null || deg.length()==0){
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }
                    catch (Exception ex){

                    }
                    StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    StokVirmanActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(StokVirmanActivity.yeniEvrakmi==true){
                        String sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip).toString();
                        StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        StokVirmanActivity.gelenEvrakSira=Integer.valueOf(sonEvrakSira);
                    }
                }
                else {
                    txtEvrakSiraEvrakUstBilgiStokHar.requestFocus();
                }
            }
        });
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // On leaving the sequence input: a blank becomes "1", and the typed key is stored and
        // looked up. When no record matches, the field is reset to the number from
        // SonStokHarEvrakNoDeposuz for the current series, so a new document takes that number
        // rather than a typed one.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    try {
                        String deg=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if(deg==null || deg.length()==0){
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }
                    catch (Exception ex){

                    }
                    StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    StokVirmanActivity.gelenEvrakSira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if(StokVirmanActivity.yeniEvrakmi==true){
                        String sonEvrakSira=new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(),StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_evraktip).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakSira);
                        StokVirmanActivity.gelenEvrakSeri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        StokVirmanActivity.gelenEvrakSira=Integer.valueOf(sonEvrakSira);
                    }
                }
            }
        });
        // Stores the reference number when the input loses focus. The per-key update from
        // BelgeNumarasiListener also writes it.
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    StokVirmanActivity.gelenBelgeNo = txtBelgeNo.getText().toString();
                }
            }
        });
        // Depot picker. A restriction string from DepoKisitVarmi for the user and evrakTipi
        // becomes an extra IN filter on dep_no; an empty string adds no filter.
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secimRehberi = new Intent(getContext(), CustomDialogActivity.class);
                String depoYetkiCumlesi = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, StokVirmanActivity.evrakTipi);
                String yetkiliDepo = "";
                if (!depoYetkiCumlesi.equals("")) {//kısıt varsa
                    // The restriction marks quotes with * and separates values with a dot.
                    // "*A*.*B*" becomes "'A','B'", giving the filter " and dep_no IN ('A','B')".
                    depoYetkiCumlesi = depoYetkiCumlesi.replace("*", "'");
                    depoYetkiCumlesi = depoYetkiCumlesi.replace(".", ",");
                    yetkiliDepo = " and dep_no IN (" + depoYetkiCumlesi + ")";
                }
                // kolon1 to kolon4 name the columns CustomDialogActivity is asked to show, and
                // label1 to label4 their captions. Only depot types 0 to 3 are offered, sorted by
                // name, and the result returns under Depo_request.
                secimRehberi.putExtra("kolon1", "dep_no");
                secimRehberi.putExtra("kolon2", "dep_adi");
                secimRehberi.putExtra("kolon3", "dep_cadde");
                secimRehberi.putExtra("kolon4", "dep_sor_mer_kodu");
                secimRehberi.putExtra("TabloAdi", "DEPOLAR");
                secimRehberi.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3)" + yetkiliDepo);
                secimRehberi.putExtra("orderByAscKolonu", "dep_adi");
                secimRehberi.putExtra("rehberBaslik", "Depo Seçimi");
                secimRehberi.putExtra("label1", "Depo No:");
                secimRehberi.putExtra("label2", "Depo Adı:");
                secimRehberi.putExtra("label3", "Cadde:");
                secimRehberi.putExtra("label4", "SM:");
                secimRehberi.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(secimRehberi, Depo_request);
            }
        });
        // Currency picker on KUR_ISIMLERI_VIEW with no filter (WHERE 1=1). kolon4 is the SQL
        // literal '' so the fourth column is blank.
        imgDovizSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secimRehberi = new Intent(getContext(), CustomDialogActivity.class);
                secimRehberi.putExtra("kolon1", "KUR_NUMARASI");
                secimRehberi.putExtra("kolon2", "KUR_SEMBOLU");
                secimRehberi.putExtra("kolon3", "KUR_ORJINAL_ISMI");
                secimRehberi.putExtra("kolon4", "''");
                secimRehberi.putExtra("TabloAdi", "KUR_ISIMLERI_VIEW");
                secimRehberi.putExtra("sqlWherecumlesi", " WHERE 1=1");
                secimRehberi.putExtra("orderByAscKolonu", "KUR_NUMARASI");
                secimRehberi.putExtra("rehberBaslik", "Döviz Seçimi");
                secimRehberi.putExtra("label1", "Döviz No:");
                secimRehberi.putExtra("label2", "Sembol:");
                secimRehberi.putExtra("label3", "Orjinal Adı");
                secimRehberi.putExtra("label4", "");
                secimRehberi.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(secimRehberi, Doviz_request);
            }
        });
        // Salesperson picker on CARI_PERSONEL_TANIMLARI, sorted by first name. On return only
        // secilenkod1, the code, is used.
        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secimRehberi=new Intent(getContext(),CustomDialogActivity.class);
                secimRehberi.putExtra("kolon1","cari_per_kod");
                secimRehberi.putExtra("kolon2","cari_per_adi");
                secimRehberi.putExtra("kolon3","cari_per_soyadi");
                secimRehberi.putExtra("kolon4","cari_per_depono");
                secimRehberi.putExtra("TabloAdi","CARI_PERSONEL_TANIMLARI");
                secimRehberi.putExtra("sqlWherecumlesi"," WHERE 1=1");
                secimRehberi.putExtra("orderByAscKolonu","cari_per_adi");
                secimRehberi.putExtra("rehberBaslik","Plasiyer Seçimi");
                secimRehberi.putExtra("label1","Kodu:");
                secimRehberi.putExtra("label2","Adı:");
                secimRehberi.putExtra("label3","Soyadı:");
                secimRehberi.putExtra("label4","Depo:");
                secimRehberi.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(secimRehberi,Plasiyer_request);
            }
        });
        // Responsibility-centre picker with two real columns; the other two columns and their
        // labels are the literal ''.
        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secimRehberi=new Intent(getContext(),CustomDialogActivity.class);
                secimRehberi.putExtra("kolon1","som_kod");
                secimRehberi.putExtra("kolon2","som_isim");
                secimRehberi.putExtra("kolon3","''");
                secimRehberi.putExtra("kolon4","''");
                secimRehberi.putExtra("TabloAdi","SORUMLULUK_MERKEZLERI");
                secimRehberi.putExtra("sqlWherecumlesi"," WHERE 1=1");
                secimRehberi.putExtra("orderByAscKolonu","som_isim");
                secimRehberi.putExtra("rehberBaslik","Sorumluluk Merkezi Seçimi");
                secimRehberi.putExtra("label1","Kodu:");
                secimRehberi.putExtra("label2","Adı:");
                secimRehberi.putExtra("label3","''");
                secimRehberi.putExtra("label4","''");
                secimRehberi.putExtra("acilistaTumKayitlargelsinmi","1");
                startActivityForResult(secimRehberi,SM_request);
            }
        });
        // Project picker: each tap loads projects with pro_durumu=0 through MikroRehber and shows
        // them in a 900 by 1100 pixel dialog with a transparent window background.
        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrayListProje = new MikroIslemleri().MikroRehber(getContext(), "pro_kodu", "pro_adi", "PROJELER", " WHERE pro_durumu=0", " ORDER BY pro_adi ASC");
                dialogProje = new Dialog(getContext());
                dialogProje.setContentView(R.layout.dialog_searchable_proje_spinner);
                dialogProje.getWindow().setLayout(900, 1100);
                dialogProje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogProje.show();
                EditText edtSearch = dialogProje.findViewById(R.id.txtRehberProje);
                ListView list = dialogProje.findViewById(R.id.list_view_proje);
                // The adapter wraps arrayListProje directly, so the filter below narrows the rows
                // shown from that list.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListProje);
                list.setAdapter(adapter);
                // Each keystroke narrows the list with ArrayAdapter's own filter on the item text.
                edtSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { adapter.getFilter().filter(charSequence); }
                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Items are split on ";" and the second part becomes the project code:
                        // "x;y" gives y. An item with no ";" only closes the dialog.
                        String selectedKod = adapter.getItem(position).toString();
                        if (selectedKod != null && selectedKod.contains(";")) {
                            txtProjeSec.setText(selectedKod.split(";")[1]);
                            StokVirmanActivity.gelenProjeKodu = selectedKod.split(";")[1];
                        }
                        dialogProje.dismiss();
                    }
                });
            }
        });
        // Both date icons open a picker that starts on today; the chosen date replaces the field
        // and its static.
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
    }

    /**
     * Looks up the header for gelenEvrakSeri and gelenEvrakSira plus the type statics. If a record
     * exists, its values overwrite the statics and the form, every header input is disabled, and
     * lock and link checks may show toasts. If none exists, yeniEvrakmi becomes true and the
     * inputs are enabled. In both cases the depot, salesperson and currency labels are refreshed
     * from the codes in the fields.
     */
    private void EvrakUstBilgileriYukle() {
        StokHarUstBilgiler stokHarUstBilgiler=new StokHarUstBilgiler();
        stokHarUstBilgiler=ws.EvrakUstBilgiler(StokVirmanActivity.gelenEvrakSeri,StokVirmanActivity.gelenEvrakSira,StokVirmanActivity.gelen_sth_evraktip,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_normal_iade);
        // isYeniEvrakmi false means a stored record matched the key.
        if(stokHarUstBilgiler.isYeniEvrakmi()==false){
            StokVirmanActivity.yeniEvrakmi=false;
            // sth_tip 0 marks the record "G" and takes the entry depot; any other value marks it
            // "C" and takes the exit depot. evrakTipi is set to STOKVIRMAN in every branch.
            if (stokHarUstBilgiler.getSth_tip() == 0){
                StokVirmanActivity.girisCikisTipi = "G";
                if (stokHarUstBilgiler.getSth_normal_iade() == 0) {//Normal Yada İade
                    StokVirmanActivity.evrakTipi = EvrakTipleri.STOKVIRMAN.toString();

                } else {//İAde olma Durumunda Alınanlar
                    StokVirmanActivity.evrakTipi = EvrakTipleri.STOKVIRMAN.toString();

                }
                StokVirmanActivity.islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_giris_depo_no());
            }
            else {
                StokVirmanActivity.girisCikisTipi = "C";
                if (stokHarUstBilgiler.getSth_normal_iade() == 0) {//Normal Yada İade
                    StokVirmanActivity.evrakTipi= EvrakTipleri.STOKVIRMAN.toString();
                } else {//İAde olma Durumunda Verilenler
                    StokVirmanActivity.evrakTipi= EvrakTipleri.STOKVIRMAN.toString();
                }
                StokVirmanActivity.islemYapilanDepoNo = Integer.valueOf(stokHarUstBilgiler.getSth_cikis_depo_no());
            }
            // From here the stored record's values replace what the user or the defaults had put
            // in the statics.
            StokVirmanActivity.gelenAdresNo=stokHarUstBilgiler.getSth_adres_no();
            StokVirmanActivity.evraktarihi=stokHarUstBilgiler.getSth_tarih().toString();
            StokVirmanActivity.belgeTarihi=stokHarUstBilgiler.getSth_belge_tarih().toString();
            StokVirmanActivity.gelenBelgeNo=stokHarUstBilgiler.getSth_belge_no();
            StokVirmanActivity.gelenProjeKodu=stokHarUstBilgiler.getSth_proje_kodu();
            StokVirmanActivity.gelenPlasiyerKodu=stokHarUstBilgiler.getSth_plasiyer_kodu();
            StokVirmanActivity.gelenSorumlulukMerkezi=stokHarUstBilgiler.getSth_stok_srm_merkezi();
            StokVirmanActivity.gelen_sth_doviz_cinsi=stokHarUstBilgiler.getSth_har_doviz_cinsi();
            // The type statics are replaced with the record's own values, so later next-number and
            // lock queries use them.
            StokVirmanActivity.gelen_sth_tip=stokHarUstBilgiler.getSth_tip();
            StokVirmanActivity.gelen_sth_cins=stokHarUstBilgiler.getSth_cins();
            StokVirmanActivity.gelen_sth_evraktip=stokHarUstBilgiler.getSth_evraktip();
            StokVirmanActivity.gelen_sth_normal_iade=stokHarUstBilgiler.getSth_normal_iade();
            StokVirmanActivity.gelen_sth_disticaret_turu=stokHarUstBilgiler.getSth_disticaret_turu();

            // normalIade is "NORMAL" when sth_normal_iade is 0 and "IADE" otherwise.
            if(stokHarUstBilgiler.getSth_normal_iade()==0){
                StokVirmanActivity.normalIade="NORMAL";
            }
            else {
                StokVirmanActivity.normalIade="IADE";
            }
            // The form is filled from the same record, so the fields match the statics just
            // written.
            dtpEvrakTarihi.setText(stokHarUstBilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(stokHarUstBilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(stokHarUstBilgiler.getSth_belge_no());
            // The depot input shows the same depot that was chosen for islemYapilanDepoNo above.
            if(StokVirmanActivity.girisCikisTipi=="G"){
                txtDepoSec.setText(stokHarUstBilgiler.getSth_giris_depo_no());
            }
            else {
                txtDepoSec.setText(stokHarUstBilgiler.getSth_cikis_depo_no());
            }
            txtProjeSec.setText(stokHarUstBilgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(stokHarUstBilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(stokHarUstBilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(stokHarUstBilgiler.getSth_har_doviz_cinsi()));
            // A stored record is read-only here: the key, dates, codes and all picker icons are
            // disabled.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            txtBelgeNo.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(false);
            txtPlasiyerSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            txtDovizSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgDovizSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            // Labels are refreshed from the codes now in the fields.
            String depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String plasiyerAdi=ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);
            String dovizAdi=ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);
            // The lock check filters STOK_HAREKETLERI by the full key. With series A and sequence
            // 3, the filter ends "sth_evrakno_seri='A' and sth_evrakno_sira=3". The series passes
            // through sqlMetinDegeri first. The toast only warns and does not stop the later
            // steps.
            if(EvrakKilitliMi("sth_kilitli","STOK_HAREKETLERI"," WHERE sth_tip="+StokVirmanActivity.gelen_sth_tip+" and sth_cins="+StokVirmanActivity.gelen_sth_cins+" and sth_normal_iade="+StokVirmanActivity.gelen_sth_normal_iade+" and sth_evraktip="+StokVirmanActivity.gelen_sth_evraktip+" and sth_evrakno_seri='"+sqlMetinDegeri(StokVirmanActivity.gelenEvrakSeri)+"' and sth_evrakno_sira="+StokVirmanActivity.gelenEvrakSira)==true){
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }
            // A second toast appears when EvrakSipariseBaglimi returns true for the same key.
            if(ws.EvrakSipariseBaglimi(StokVirmanActivity.gelenEvrakSeri,StokVirmanActivity.gelenEvrakSira,StokVirmanActivity.gelen_sth_tip,StokVirmanActivity.gelen_sth_cins,StokVirmanActivity.gelen_sth_evraktip,StokVirmanActivity.gelen_sth_normal_iade)==true){
                Toast.makeText(getContext(), "Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // No stored record under this key: the entered values are kept and every header input
            // is unlocked so a new document can be filled in.
            StokVirmanActivity.yeniEvrakmi=true;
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
            imgDepoSec.setEnabled(true);
            imgDovizSec.setEnabled(true);
            imgProjeSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgPlasiyerSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            // Names are looked up for whatever codes the fields hold, including the defaults set
            // in onViewCreated.
            String depoAdi=ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String plasiyerAdi=ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(plasiyerAdi);
            String dovizAdi=ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(dovizAdi);
        }
    }

    /**
     * Passes column, table and WHERE text straight to ws.EvrakKilitliMi and returns its answer.
     */
    private boolean EvrakKilitliMi(String kolon, String tabloAdi, String filtre) {
        return ws.EvrakKilitliMi(kolon,tabloAdi,filtre);
    }

    /**
     * Doubles each single quote so the text can sit inside a quoted SQL literal: A'B becomes A''B.
     * null becomes the empty string.
     */
    private static String sqlMetinDegeri(String deger) {
        return deger == null ? "" : deger.replace("'", "''");
    }

    /**
     * Copies the input into gelenBelgeNo on every key release. Returning false leaves the key to
     * the EditText's own handling.
     */
    private void BelgeNumarasiListener() {
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction()==KeyEvent.ACTION_UP){
                    StokVirmanActivity.gelenBelgeNo=txtBelgeNo.getText().toString();
                }
                return false;
            }
        });
    }

    /**
     * Builds year-month-day text. Day 7 and month 3 become "07" and "03", so year Y yields
     * "Y-03-07". month must already be 1-based. On any exception the result stays empty.
     */
    public String tarihFormatlaEvraklarimSqlite(int day ,int month,int year){
        String formattedDate="";
        try{
            String gun = String.valueOf(day);
            if (gun.length() == 1) {
                gun = "0" + gun;
            }
            String ay = String.valueOf(month);
            if (ay.length() == 1) {
                ay = "0" + ay;
            }
            String yil = String.valueOf(year);
            // The zero padding is done above; padRight from IslemlerOp is then applied to the
            // two-digit parts.
            formattedDate=yil+"-"+IslemlerOp.padRight(ay,2)+"-"+IslemlerOp.padRight(gun,2);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Opens a picker on today's date and writes the chosen date to dtpBelgeTarihi and belgeTarihi.
     */
    private void BelgeTarihiSecListener() {
        final Calendar c=Calendar.getInstance();
        YearBelge=c.get(Calendar.YEAR);
        MonthBelge=c.get(Calendar.MONTH);
        DayBelge=c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months run from 0 to 11, hence month+1 before formatting.
                String evrakTarihi=tarihFormatlaEvraklarimSqlite(day,(month+1),year);
                dtpBelgeTarihi.setText(evrakTarihi);
                StokVirmanActivity.belgeTarihi=evrakTarihi;
            }
        },YearBelge,MonthBelge,DayBelge);
        datePickerDialog.show();
    }

    /**
     * Same flow for the document date, writing dtpEvrakTarihi and evraktarihi.
     */
    private void EvrakTarihiSecListener() {
        final Calendar c=Calendar.getInstance();
        YearEvrak=c.get(Calendar.YEAR);
        MonthEvrak=c.get(Calendar.MONTH);
        DayEvrak=c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String evrakTarihi=tarihFormatlaEvraklarimSqlite(day,(month+1),year);
                dtpEvrakTarihi.setText(evrakTarihi);
                StokVirmanActivity.evraktarihi=evrakTarihi;
            }
        },YearEvrak,MonthEvrak,DayEvrak);
        datePickerDialog.show();
    }

    /**
     * Posts a label request only when the sequence, depot and date are filled. Otherwise it
     * returns without a message.
     */
    private void SqlDenSevkiyatEtiketEkle() {
        if(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") || txtEvrakSiraEvrakUstBilgiStokHar.getText() == null
                || txtDepoSec.getText().toString().equals("") || txtDepoSec.getText() == null
                || dtpEvrakTarihi.getText().toString().equals("") || dtpEvrakTarihi.getText() == null) {
        }
        else {
            // No printers or no templates also ends the method silently; both spinners must have a
            // selected item for the getSelectedItem calls below.
            if (cmbYazicilar.getCount()==0) {
            }
            else {
                if (cmbSablonlar.getCount()==0) {
                }
                else{
                    // The request carries the shown series and sequence as IRSALIYESERI and
                    // IRSALIYESIRA, an empty EVRAKSERI with EVRAKSIRA 0, the document date in all
                    // three time fields, the selected template and printer, active flag 1 and one
                    // label.
                    MBTSEVKIYATETIKETI sevkiyatEtiketi= new MBTSEVKIYATETIKETI();
                    // terminalNumarasi and the sequence input are parsed as int. A non-numeric
                    // value throws NumberFormatException, which nothing here catches.
                    sevkiyatEtiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
                    sevkiyatEtiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
                    sevkiyatEtiketi.setEVRAKSERI("");
                    sevkiyatEtiketi.setEVRAKSIRA(Integer.valueOf("0"));
                    sevkiyatEtiketi.setTARIH(dtpEvrakTarihi.getText().toString());
                    sevkiyatEtiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
                    sevkiyatEtiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
                    sevkiyatEtiketi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
                    sevkiyatEtiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
                    sevkiyatEtiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
                    sevkiyatEtiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
                    sevkiyatEtiketi.setAKTIF(1);
                    sevkiyatEtiketi.setETIKETMIKTARI(1);
                    // The toast reports the boolean from MBTSevkiyatEtiketiEkle: a short toast on
                    // success, a long one on failure.
                    boolean sonuc=ws.MBTSevkiyatEtiketiEkle(sevkiyatEtiketi);
                    if(sonuc==true){
                        Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }
    /**
     * Fills cmbYazicilar with the YAZICI values for the current depot whose TIPI contains ETIKET,
     * ordered by SIRANO. Grouping on YAZICI and SIRANO drops repeated pairs. Errors are only
     * logged, so the spinner keeps its old contents, and the shared connection is closed in
     * finally.
     */
    private void Yazicilar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            // The depot filter reads islemYapilanDepoNo at call time, so a depot picked later does
            // not refresh this list.
            String sqlSorgusuSubel = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+StokVirmanActivity.islemYapilanDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            ResultSet rsSubeler = stmt.executeQuery(sqlSorgusuSubel);
            SQLLiteVeritabaniIslemlerimiz vtIslemleri = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> stringListSehirler = new ArrayList<>();
            while (rsSubeler.next()){
                String ad = rsSubeler.getString("YAZICI");
                stringListSehirler.add(ad);
            }

            rsSubeler.close();
            stmt.close();
            ArrayAdapter adapterSehir = new ArrayAdapter(getContext(),android.R.layout.simple_spinner_item,stringListSehirler);
            cmbYazicilar.setAdapter(adapterSehir);
        }
        catch (Exception ex){
            Log.e("Yazicilar","Error: "+ex.getMessage());
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills cmbSablonlar with DOSYAADI from rows whose SABLONTIPI is EVRAK, sorted by file name.
     * Error handling and connection closing match Yazicilar.
     */
    private void Sablonlar() {
        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            String sqlSorgusuSubel = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC";
            ResultSet rsSubeler = stmt.executeQuery(sqlSorgusuSubel);
            SQLLiteVeritabaniIslemlerimiz vtIslemleri = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> stringListSehirler = new ArrayList<>();
            while (rsSubeler.next()){
                // The ".repx" suffix is removed for display: "X.repx" shows as "X", and that
                // trimmed name is what SqlDenSevkiyatEtiketEkle sends as SABLONADI.
                String ad = rsSubeler.getString("DOSYAADI").replace(".repx","");
                stringListSehirler.add(ad);
            }
            rsSubeler.close();
            stmt.close();
            ArrayAdapter adapterSehir = new ArrayAdapter(getContext(),android.R.layout.simple_spinner_item,stringListSehirler);
            cmbSablonlar.setAdapter(adapterSehir);
        }
        catch (Exception ex){
            Log.e("Sablonlar","Error: "+ex.getMessage());
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Only inflates the layout; all binding happens in onViewCreated, which runs after this
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stok_virman_ust_bilgi, container, false);
        return v;
    }
}
