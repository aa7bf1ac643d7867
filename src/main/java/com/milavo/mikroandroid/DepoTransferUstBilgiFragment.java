/*
 * Edits the header of a transfer document between DEPOLAR rows: the series and number, the date,
 * the source and target dep_no, the SM code and the project code. It also inserts a
 * MBTSEVKIYATETIKETI row for the chosen template and printer. All header state lives in static
 * fields of DepoTransferActivity, which this fragment reads when its view is built and writes back
 * on every edit, so it survives the view being rebuilt. onViewCreated first resolves the series
 * and number, then fills defaults or restored values, starts three GeneralAsyncTaskVoid loads and
 * wires the buttons and pickers. Every change of series or number ends in EvrakUstBilgileriYukle,
 * which either unlocks the form for a new document or fills and locks it from the stored record.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

public class DepoTransferUstBilgiFragment extends Fragment {

    ImageView imgEvrakTarihiSec,imgDepoSec,imgHedefDepoSec,imgSMSec,imgProjeSec;
    EditText dtpEvrakTarihi;
    TextView txtEvrakSeriEvrakUstBilgiStokHar,txtEvrakSiraEvrakUstBilgiStokHar;
    EditText txtDepoSec,txtHedefDepoSec,txtSMSec,txtProjeSec;
    TextView lblDepoAdi,lblHedefDepoAdi;
    Button btnEvrakIleri,btnEvrakGeri,btnEvrakYeni,btnEvrakYazdir,btnYuklemeBilgileri;
    Spinner cmbSablonlar,cmbYazicilar;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Request codes passed to startActivityForResult by the four picker icons; onActivityResult
     * uses them to tell which picker answered, so each value must stay distinct.
     */
    static final int Depo_request = 3;
    static final int SM_request = 7;
    static final int Proje_request = 10;
    static final int HedefDepo_request = 9;

    private int YearEvrak, MonthEvrak, DayEvrak;
    private int YearBelge, MonthBelge, DayBelge;

    Dialog dialogDepo, dialogHedefDepo, dialogSM, dialogProje ;
    /**
     * One shared instance serves the pickers' DepoKisitVarmi calls and every call inside
     * EvrakUstBilgileriYukle; the number lookups in the listeners create their own MikroIslemleri
     * instead.
     */
    MikroIslemleri ws = new MikroIslemleri();
    ArrayList<String> arrayListDepo,arrayListHedefDepo,arrayListSM,arrayListProje;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == Depo_request) {
            // An empty secilenkod1 is treated as "nothing chosen", so the field and the activity
            // state keep their previous values.
            if(!data.getStringExtra("secilenkod1").equals("")){

                txtDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblDepoAdi.setText(data.getStringExtra("secilenkod2"));
                // Choosing a source depot also overwrites the SM field with the picker's
                // secilenkod4 value, so the SM follows the selected depot until the user picks
                // another one.
                txtSMSec.setText(data.getStringExtra("secilenkod4"));
                txtHedefDepoSec.requestFocus();
                // The activity keeps the depot as an int, so the picked code must be numeric text;
                // the shared SM value is refreshed in the same step.
                DepoTransferActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
                DepoTransferActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }

        }
        else if (requestCode == HedefDepo_request) {
            if(!data.getStringExtra("secilenkod1").equals("")){

                txtHedefDepoSec.setText(data.getStringExtra("secilenkod1"));
                lblHedefDepoAdi.setText(data.getStringExtra("secilenkod2"));
                txtSMSec.requestFocus();
                // The target depot is stored separately from the source; 0 in
                // islemYapilanHedefDepoNo means no target has been chosen yet, as the restore
                // branch in onViewCreated relies on.
                DepoTransferActivity.islemYapilanHedefDepoNo = Integer.valueOf(txtHedefDepoSec.getText().toString());
                DepoTransferActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }

        }
        else if (requestCode == SM_request) {
            if(!data.getStringExtra("secilenkod1").equals("")){

                txtSMSec.setText(data.getStringExtra("secilenkod1"));
                DepoTransferActivity.gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }

        }
        else if (requestCode == Proje_request) {
            if(!data.getStringExtra("secilenkod1").equals("")){

                txtProjeSec.setText(data.getStringExtra("secilenkod1"));
                DepoTransferActivity.gelenProjeKodu = txtProjeSec.getText().toString();
            }

        }
        // The superclass call comes after the branches, so the fields are already updated whatever
        // the base class does with the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgEvrakTarihiSec = view.findViewById(R.id.imgEvrakTarihiSecDepoTransfer);
        imgDepoSec = view.findViewById(R.id.imgDepoSecDepoTransfer);
        imgHedefDepoSec = view.findViewById(R.id.imgHedefDepoSecDepoTransfer);
        imgSMSec = view.findViewById(R.id.imgSMSecDepoTransfer);
        imgProjeSec = view.findViewById(R.id.imgProjeSecDepoTransfer);
        dtpEvrakTarihi = view.findViewById(R.id.dtpEvrakTarihiDepoTransfer);
        txtEvrakSeriEvrakUstBilgiStokHar = view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiDepoTransfer);
        txtEvrakSiraEvrakUstBilgiStokHar = view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiDepoTransfer);
        txtDepoSec = view.findViewById(R.id.txtDepoKoduEvrakUstBilgiDepoTransfer);
        txtHedefDepoSec = view.findViewById(R.id.txtHedefDepoKoduEvrakUstBilgiDepoTransfer);
        txtSMSec = view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiDepoTransfer);
        // The user's default SM is shown first; a depot pick or a loaded document replaces it
        // later.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtProjeSec = view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiDepoTransfer);
        lblDepoAdi = view.findViewById(R.id.lblDepoAdiEvrakUstBilgiDepoTransfer);
        lblHedefDepoAdi = view.findViewById(R.id.lblHedefDepoAdiEvrakUstBilgiDepoTransfer);
        cmbSablonlar = view.findViewById(R.id.cmbSablonlarEvrakUstBilgiDepoTransfer);
        cmbYazicilar = view.findViewById(R.id.cmbYazicilarEvrakUstBilgiDepoTransfer);
        btnEvrakYazdir = view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiDepoTransfer);
        btnEvrakGeri = view.findViewById(R.id.btnEvrakGeriDepoTransfer);
        btnEvrakYeni = view.findViewById(R.id.btnEvrakYeniDepoTransfer);
        btnEvrakIleri = view.findViewById(R.id.btnEvrakIleriDepoTransfer);
        btnYuklemeBilgileri = view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiDepoTransfer);

        String newString;
        // A fresh series is looked up only on the first build of a new document. When the view is
        // rebuilt (ekranYuklendimi true) or an existing document is opened, the series already
        // stored in DepoTransferActivity is reused. DEPOLARARASISIPARIS reads from
        // DEPOLAR_ARASI_SIPARISLER; every other type goes through the stock-movement lookup.
        if(DepoTransferActivity.ekranYuklendimi == false && DepoTransferActivity.yeniEvrakmi) {
            if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOLARARASISIPARIS.toString()))
                newString = new MikroIslemleri().SonEvrakSeriGenel(getContext(), DepoTransferActivity.gelen_sth_evraktip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER");
            else
                newString = new MikroIslemleri().SonStokHarEvrakSeriDeposuz(getContext(), DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_evraktip);
        }
        else
            newString = DepoTransferActivity.gelenEvrakSeri;

        txtEvrakSeriEvrakUstBilgiStokHar.setText(newString);
        // Writing the series back before the number lookup keeps the activity state and the field
        // in step; the number lookup below is given this same series string.
        DepoTransferActivity.gelenEvrakSeri = newString;

        Integer evrakNo = 0;
        // The same first-build condition as the series. Here the lookup is called with the series
        // just chosen, so the number always belongs to that series; otherwise the stored
        // gelenEvrakSira is shown again.
        if(DepoTransferActivity.ekranYuklendimi == false && DepoTransferActivity.yeniEvrakmi) {
            if (DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOLARARASISIPARIS.toString()))
                evrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(), newString, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER");
            else
                evrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), newString, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip);
        }
        else
            evrakNo = DepoTransferActivity.gelenEvrakSira;

        txtEvrakSiraEvrakUstBilgiStokHar.setText(evrakNo.toString());
        DepoTransferActivity.gelenEvrakSira = evrakNo;

        final Calendar c = Calendar.getInstance();
        // yyyy-MM-dd matches the text that tarihFormatlaEvraklarimSqlite produces from the date
        // picker, so both ways of setting the date give the same format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(c.getTime());
        // On first build, today's date goes into both evraktarihi and belgeTarihi, the depot
        // defaults to the user's depot and the target is reset to 0. On a rebuild, the stored
        // values are put back instead.
        if(DepoTransferActivity.ekranYuklendimi == false) {
            dtpEvrakTarihi.setText(formattedDate);
            DepoTransferActivity.evraktarihi = dtpEvrakTarihi.getText().toString();
            DepoTransferActivity.belgeTarihi = dtpEvrakTarihi.getText().toString();

            txtDepoSec.setText(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo));
            DepoTransferActivity.islemYapilanDepoNo = GlobalVariables.kullaniciVarsayilanDepoNo;
            DepoTransferActivity.islemYapilanHedefDepoNo = 0;
        }
        else {
            dtpEvrakTarihi.setText(DepoTransferActivity.evraktarihi);
            txtDepoSec.setText(String.valueOf(DepoTransferActivity.islemYapilanDepoNo));
            // A target of 0 is left blank rather than shown as "0", because 0 stands for "not
            // chosen yet".
            if(DepoTransferActivity.islemYapilanHedefDepoNo != 0)
                txtHedefDepoSec.setText(String.valueOf(DepoTransferActivity.islemYapilanHedefDepoNo));
        }

        TaskListener taskListenerSablonlar = () -> Sablonlar();
        // Templates and printers load through GeneralAsyncTaskVoid. Yazicilar filters by
        // islemYapilanDepoNo, which is set above, so these tasks must be started after the depot
        // defaults are applied.
        new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListenerSablonlar, "Şablonlar").execute();

        TaskListener taskListenerYazicilar = () -> Yazicilar();
        new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListenerYazicilar, "Yazıcılar").execute();

        // Set before the header load is started, so any later rebuild of this view takes the
        // restore branches above instead of looking up a new series and number again.
        DepoTransferActivity.ekranYuklendimi = true;

        TaskListener taskListener = () -> EvrakUstBilgileriYukle();
        // The first header load uses the series and number just stored in DepoTransferActivity.
        // Its result decides whether the form stays editable or gets locked.
        new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "Evrak Üst Bilgi Yükleme").execute();

        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YuklemeBilgileriActivity takes its input through static fields, so every field
                // must be set before startActivity. The firm number is fixed at 0, and the series,
                // number and date come from this header.
                YuklemeBilgileriActivity.eir_firma_no=0;
                YuklemeBilgileriActivity.eir_evrak_tip=DepoTransferActivity.gelen_sth_evraktip;
                YuklemeBilgileriActivity.eir_tip=DepoTransferActivity.gelen_sth_tip;
                YuklemeBilgileriActivity.eir_normal_iade=DepoTransferActivity.gelen_sth_normal_iade;
                YuklemeBilgileriActivity.eir_evrakno_seri=txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                // The number field must hold digits here, or Integer.valueOf throws before the
                // activity starts.
                YuklemeBilgileriActivity.eir_evrakno_sira=Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                YuklemeBilgileriActivity.eir_matbu_tarih=DepoTransferActivity.evraktarihi;
                YuklemeBilgileriActivity.girisCikisTipi=DepoTransferActivity.girisCikisTipi;
               startActivity (new Intent(getContext(), YuklemeBilgileriActivity.class));
            }
        });

        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forward navigation. The last number for the series is looked up, and the next
                // number is used only while it does not exceed that last one. Example: last 7,
                // field "5" gives 6; field "7" gives 8, which is greater than 7, so the field
                // stays at 7.
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {
                    Integer mevcutSira = 0;
                    // This branch keys on DEPOSEVK: that type uses the stock-movement lookup and
                    // every other type reads DEPOLAR_ARASI_SIPARISLER.
                    if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString()))
                        mevcutSira = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip);
                    else
                        mevcutSira = new MikroIslemleri().SonEvrakNoGenel(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER");

                    Integer sonSira = 0;
                    sonSira = Integer.valueOf(evrakSira);
                    sonSira++;
                    // Do not go past the last document number
                    if(sonSira<=mevcutSira)
                        mevcutSira = sonSira;

                    // Setting this text also fires the number field's TextWatcher, which stores
                    // the number and reloads the header as well.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(mevcutSira));
                    DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    DepoTransferActivity.gelenEvrakSira = mevcutSira;

                    EvrakUstBilgileriYukle();
                }
            }
        });

        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Backward navigation stops at 1: the field value is lowered by one, and a result
                // of 0 is raised back to 1. Example: "3" gives 2, "1" gives 1. No upper check is
                // needed when moving back.
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {

                    Integer sonSira = 0;
                    sonSira = Integer.valueOf(evrakSira);
                    sonSira = sonSira - 1;

                    // Only an exact 0 is corrected. The number field's own handlers turn an empty
                    // value into "1", so the field cannot reach 0 or below through them.
                    if (sonSira.equals(0))
                        sonSira = 1;

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(sonSira));
                    DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    DepoTransferActivity.gelenEvrakSira = sonSira;

                    EvrakUstBilgileriYukle();
                }
            }
        });

        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new document keeps the current series and takes the number the lookup returns
                // for it. After the header reload, the series and number fields are enabled,
                // because a loaded existing document leaves them disabled.
                String seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                DepoTransferActivity.gelenEvrakSeri=seri;
                Integer sonSira = 0;
                if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString()))
                    sonSira = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),seri, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip);
                else
                    sonSira = new MikroIslemleri().SonEvrakNoGenel(getContext(),seri, DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER");

                DepoTransferActivity.gelenEvrakSira = sonSira;
                // This setText triggers the number TextWatcher, so the header is reloaded and the
                // number may be looked up again before the explicit EvrakUstBilgileriYukle call
                // below.
                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonSira.toString());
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

        // The series TextWatcher does nothing; series changes are handled only when the field
        // loses focus.
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Leaving the series field stores the series and number and reloads the header. If the
        // result is still a new document, the number is replaced by the one the lookup gives for
        // the new series, so a changed series never keeps a number from another series.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    // The number field must parse as an integer at this point; its own handlers
                    // keep it from being empty.
                    DepoTransferActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    EvrakUstBilgileriYukle();

                    if(DepoTransferActivity.yeniEvrakmi) {
                        String sonEvrakNo = "";
                        if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString()))
                            sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip).toString();
                        else
                            sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER").toString();

                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);
                        DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        DepoTransferActivity.gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                    }

                }
            }
        });

        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
            // Runs after every edit of the number, including edits from setText calls in this
            // class. An empty value becomes "1" first; that setText re-enters this watcher, which
            // then runs with "1".
            public void afterTextChanged(Editable s) {

                try{
                    String v = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                    if (v == null || v.length() == 0) {
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }
                }
                catch (Exception ex){}
                DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                DepoTransferActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                // The header is reloaded before the new-document check, because
                // EvrakUstBilgileriYukle sets DepoTransferActivity.yeniEvrakmi for the number just
                // entered.
                EvrakUstBilgileriYukle();

                if(DepoTransferActivity.yeniEvrakmi){
                    String sonEvrakNo = "";
                    if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString()))
                        sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip).toString();
                    else
                        sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER").toString();
                    // The text is rewritten only when it differs. Each setText re-enters this
                    // watcher, so without this equality check the handler would keep calling
                    // itself.
                    if (!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals(sonEvrakNo)) txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);

                    DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    DepoTransferActivity.gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Same steps as the series focus handler, plus the empty-to-"1" guard. Leaving the
                // number field reloads the header and, for a new document, snaps the number to the
                // looked-up value for the current series.
                if (!hasFocus) {

                    try{
                        String v_ = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if (v_ == null || v_.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }
                    catch (Exception ex){}

                    DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    DepoTransferActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    EvrakUstBilgileriYukle();

                    if(DepoTransferActivity.yeniEvrakmi) {
                        String sonEvrakNo = "";
                        if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString()))
                            sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip).toString();
                        else
                            sonEvrakNo = new MikroIslemleri().SonEvrakNoGenel(getContext(),txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), DepoTransferActivity.gelen_sth_cins, DepoTransferActivity.gelen_sth_tip, DepoTransferActivity.gelen_sth_evraktip, "DEPOLAR_ARASI_SIPARISLER").toString();

                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);
                        DepoTransferActivity.gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        DepoTransferActivity.gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                    }
                }
            }
        });

        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);

                // DepoKisitVarmi returns an empty string when the user has no depot limit.
                // Otherwise its list uses '*' as the quote and '.' as the separator; for example
                // "*1*.*2*" becomes "'1','2'", giving " and dep_no IN ('1','2')".
                String sKisitVarmi = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,DepoTransferActivity.evrakTipi);
                String kisit = "";
                if(!sKisitVarmi.equals("")){
                    sKisitVarmi = sKisitVarmi.replace("*","'");
                    sKisitVarmi = sKisitVarmi.replace(".",",");
                    kisit = " and dep_no IN ("+sKisitVarmi+")";
                }

                intent.putExtra("kolon1", "dep_no");
                intent.putExtra("kolon2", "dep_adi");
                intent.putExtra("kolon3", "dep_cadde");
                intent.putExtra("kolon4", "dep_sor_mer_kodu");
                intent.putExtra("TabloAdi", "DEPOLAR");
                // Only dep_tipi 0 to 3 are listed, narrowed by the user's limit when there is one.
                // acilistaTumKayitlargelsinmi "1" is passed here as for the SM picker, while the
                // project picker passes "0".
                intent.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3) "+ kisit+"");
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

        imgHedefDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);

                String sKisitVarmi = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi,DepoTransferActivity.evrakTipi);
                String kisit = "";
                if(!sKisitVarmi.equals("")){
                    sKisitVarmi = sKisitVarmi.replace("*","'");
                    sKisitVarmi = sKisitVarmi.replace(".",",");
                    kisit = " and dep_no IN ("+sKisitVarmi+")";
                }

                intent.putExtra("kolon1", "dep_no");
                intent.putExtra("kolon2", "dep_adi");
                intent.putExtra("kolon3", "dep_cadde");
                intent.putExtra("kolon4", "dep_sor_mer_kodu");
                intent.putExtra("TabloAdi", "DEPOLAR");
                // The target picker applies the same type and limit filter and also leaves out the
                // current source depot. Single quotes in the field are doubled so the value stays
                // inside the SQL string literal.
                intent.putExtra("sqlWherecumlesi", " WHERE dep_tipi IN (0,1,2,3) "+kisit+" and dep_no<>'"+txtDepoSec.getText().toString().replace("'", "''")+"'");
                intent.putExtra("orderByAscKolonu", "dep_adi");
                intent.putExtra("rehberBaslik", "Depo Seçimi");
                intent.putExtra("label1", "Depo No:");
                intent.putExtra("label2", "Depo Adı:");
                intent.putExtra("label3", "Cadde:");
                intent.putExtra("label4", "SM:");
                intent.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(intent, HedefDepo_request);
            }
        });

        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomDialogActivity.class);
                intent.putExtra("kolon1", "som_kod");
                intent.putExtra("kolon2", "som_isim");
                // The SM and project pickers show only two columns; the third and fourth columns
                // and labels are sent as "''".
                intent.putExtra("kolon3", "''");
                intent.putExtra("kolon4", "''");
                intent.putExtra("TabloAdi", "SORUMLULUK_MERKEZLERI");
                intent.putExtra("sqlWherecumlesi", " WHERE 1=1");
                intent.putExtra("orderByAscKolonu", "som_isim");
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
                // Only PROJELER rows with pro_durumu=0 are offered; the result is handled by the
                // Proje_request branch of onActivityResult.
                intent.putExtra("sqlWherecumlesi", " WHERE pro_durumu=0");
                intent.putExtra("orderByAscKolonu", "pro_adi");
                intent.putExtra("rehberBaslik", "Proje Seçimi");
                intent.putExtra("label1", "Kodu:");
                intent.putExtra("label2", "Adı:");
                intent.putExtra("label3", "''");
                intent.putExtra("label4", "''");
                intent.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(intent, Proje_request);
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
     * Reads the header for the series and number held in DepoTransferActivity. DEPOLARARASISIPARIS
     * uses EvrakUstBilgilerGenel on DEPOLAR_ARASI_SIPARISLER, and all other types use
     * EvrakUstBilgiler. The returned row decides whether the form is unlocked for a new document
     * or filled and locked from the stored record.
     */
    private void EvrakUstBilgileriYukle(){

        StokHarUstBilgiler row = new StokHarUstBilgiler();
        if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOLARARASISIPARIS.toString()))
            row = ws.EvrakUstBilgilerGenel(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira,DepoTransferActivity.gelen_sth_evraktip,DepoTransferActivity.gelen_sth_tip,DepoTransferActivity.gelen_sth_cins,DepoTransferActivity.gelen_sth_normal_iade,"DEPOLAR_ARASI_SIPARISLER");
        else
            row = ws.EvrakUstBilgiler(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira,DepoTransferActivity.gelen_sth_evraktip,DepoTransferActivity.gelen_sth_tip,DepoTransferActivity.gelen_sth_cins,DepoTransferActivity.gelen_sth_normal_iade);

        // No stored record: the header inputs and picker icons are enabled and the depot name
        // labels are refreshed from the current fields. This branch does not enable the series and
        // number fields; only the new-document button does that.
        if(row.isYeniEvrakmi()){
            DepoTransferActivity.yeniEvrakmi = true;
            dtpEvrakTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            txtDepoSec.setEnabled(true);
            txtHedefDepoSec.setEnabled(true);
            txtProjeSec.setEnabled(true);
            txtSMSec.setEnabled(true);
            imgProjeSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgHedefDepoSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String depoAdi2 = ws.DepoAdi(txtHedefDepoSec.getText().toString());
            lblHedefDepoAdi.setText(depoAdi2);
        }
        else{
            DepoTransferActivity.yeniEvrakmi = false;
            // An existing record overwrites the shared activity state with the stored values:
            // customer, depots, address, dates, document number fields, project, SM, currency and
            // the sth_ type fields. The lookup keys used later are therefore those of the stored
            // record.
            DepoTransferActivity.gelenMusteriKodu = row.getSth_cari_kodu();
            DepoTransferActivity.girisCikisTipi="GC";
            // DEPOLARARASISIPARIS is kept as it is; any other type is forced to DEPOSEVK, so from
            // here on only these two values remain.
            if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOLARARASISIPARIS.toString()))
                DepoTransferActivity.evrakTipi = EvrakTipleri.DEPOLARARASISIPARIS.toString();
            else
                DepoTransferActivity.evrakTipi = EvrakTipleri.DEPOSEVK.toString();
            // The stored depot fields are strings that must parse as integers, since the activity
            // keeps them as ints.
            DepoTransferActivity.islemYapilanDepoNo = Integer.valueOf(row.getSth_cikis_depo_no());
            DepoTransferActivity.islemYapilanHedefDepoNo = Integer.valueOf(row.getSth_giris_depo_no());
            DepoTransferActivity.gelenAdresNo = row.getSth_adres_no();
            DepoTransferActivity.evraktarihi = row.getSth_tarih().toString();
            DepoTransferActivity.belgeTarihi = row.getSth_belge_tarih().toString();
            DepoTransferActivity.gelenBelgeNo = row.getSth_belge_no();
            DepoTransferActivity.gelenProjeKodu = row.getSth_proje_kodu();
            DepoTransferActivity.gelenPlasiyerKodu = row.getSth_plasiyer_kodu();
            DepoTransferActivity.gelenSorumlulukMerkezi = row.getSth_stok_srm_merkezi();
            DepoTransferActivity.gelen_sth_doviz_cinsi =row.getSth_har_doviz_cinsi();
            DepoTransferActivity.gelen_sth_tip = row.getSth_tip();
            DepoTransferActivity.gelen_sth_cins = row.getSth_cins();
            DepoTransferActivity.gelen_sth_evraktip =row.getSth_evraktip();
            DepoTransferActivity.gelen_sth_normal_iade = row.getSth_normal_iade();
            DepoTransferActivity.gelen_sth_disticaret_turu = row.getSth_disticaret_turu();

            // An sth_normal_iade of 0 maps to "NORMAL"; any other value maps to "IADE".
            if(row.getSth_normal_iade()==0)
                DepoTransferActivity.normalIade = "NORMAL";
            else
                DepoTransferActivity.normalIade = "IADE";

            dtpEvrakTarihi.setText(row.getSth_tarih().toString());
            txtDepoSec.setText(row.getSth_cikis_depo_no());
            txtHedefDepoSec.setText(row.getSth_giris_depo_no());
            txtProjeSec.setText(row.getSth_proje_kodu());
            txtSMSec.setText(row.getSth_stok_srm_merkezi());

            // An existing document is read-only on this screen: the series, number, date, depot,
            // project and SM inputs and their picker icons are all disabled.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtHedefDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgHedefDepoSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);

            String depoAdi = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            String depoAdi2 = ws.DepoAdi(txtHedefDepoSec.getText().toString());
            lblHedefDepoAdi.setText(depoAdi2);

            if(DepoTransferActivity.evrakTipi.equals(EvrakTipleri.DEPOSEVK.toString())){
                // For DEPOSEVK, the lock flag is read from STOK_HAREKETLERI with the full
                // stock-movement key: tip, cins, normal_iade, evraktip, series with doubled
                // quotes, and number. A set flag only shows a short toast, since the controls are
                // already disabled above.
                Boolean evrakKilitli = EvrakKilitliMi( "sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + DepoTransferActivity.gelen_sth_tip + " and sth_cins=" + DepoTransferActivity.gelen_sth_cins + " and sth_normal_iade=" + DepoTransferActivity.gelen_sth_normal_iade + " and sth_evraktip=" + DepoTransferActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + String.valueOf(DepoTransferActivity.gelenEvrakSeri).replace("'", "''") + "' and sth_evrakno_sira=" + DepoTransferActivity.gelenEvrakSira + "");
                if(evrakKilitli)
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();

                // The same key is used to check whether the document is tied to an order. Like the
                // lock, the result only produces a toast.
                Boolean sipariseBagli = ws.EvrakSipariseBaglimi(DepoTransferActivity.gelenEvrakSeri, DepoTransferActivity.gelenEvrakSira,DepoTransferActivity.gelen_sth_tip,DepoTransferActivity.gelen_sth_cins,DepoTransferActivity.gelen_sth_evraktip,DepoTransferActivity.gelen_sth_normal_iade);
                if(sipariseBagli)
                    Toast.makeText(getContext(), "Evkrak Siparişe Bağlıdır Buradan Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();

            }
            else{
                // For the other type, the lock flag is read from DEPOLAR_ARASI_SIPARISLER by
                // series and number only.
                Boolean evrakKilitli = EvrakKilitliMi( "ssip_kilitli", "DEPOLAR_ARASI_SIPARISLER", " WHERE ssip_evrakno_seri='" + String.valueOf(DepoTransferActivity.gelenEvrakSeri).replace("'", "''") + "' and ssip_evrakno_sira=" + DepoTransferActivity.gelenEvrakSira + "");
                if(evrakKilitli)
                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Passes the field name, table and ready-made WHERE clause to the shared MikroIslemleri
     * instance; the caller builds the clause and escapes its values.
     */
    private boolean EvrakKilitliMi(String kilitAlani,String tabloAdi,String sqlWhere){
        return ws.EvrakKilitliMi(kilitAlani,tabloAdi,sqlWhere);
    }

    /**
     * Builds a yyyy-MM-dd string. The caller passes a 1-based month. Single-digit day and month
     * get a leading zero: day 5, month 3 give "05" and "03". If an exception occurs, the stack
     * trace is printed and the empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
        String tarih = "";
        try{
            String sGun = String.valueOf(gun);
            if(sGun.length()==1)
                sGun = "0"+sGun;

            String sAy = String.valueOf(ay);
            if(sAy.length()==1)
                sAy = "0"+sAy;
            // The zero-padded parts are also passed through IslemlerOp.padRight with width 2
            // before being joined with dashes.
            tarih=String.valueOf(yil)+"-"+IslemlerOp.padRight(sAy,2)+"-"+IslemlerOp.padRight(sGun,2);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return tarih;

    }

    /**
     * The date dialog always opens on today, not on the date in the field. Calendar.MONTH is
     * zero-based, which is what DatePickerDialog expects.
     */
    private void EvrakTarihiSecListener(){
        final Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, so one is added before formatting.
                        // Only evraktarihi is updated; belgeTarihi keeps the value set on first
                        // build or loaded from the record.
                        String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, (monthOfYear + 1),year);
                        dtpEvrakTarihi.setText(tarih);
                        DepoTransferActivity.evraktarihi=tarih;
                    }
                }, YearEvrak, MonthEvrak, DayEvrak);
        datePickerDialog.show();
    }

    /**
     * Inserts a MBTSEVKIYATETIKETI row only when the number, depot and date fields are non-empty
     * and both spinners have items. Otherwise it returns without any message.
     */
    private void SqlDenSevkiyatEtiketEkle(){
        if(!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") && txtEvrakSiraEvrakUstBilgiStokHar.getText() != null &&
                !txtDepoSec.getText().toString().equals("") && txtDepoSec.getText() != null &&
                !dtpEvrakTarihi.getText().toString().equals("") && dtpEvrakTarihi.getText() != null )
        {

            if(cmbYazicilar.getCount()==0)
                return;

            if(cmbSablonlar.getCount()==0)
                return;

            MBTSEVKIYATETIKETI row = new MBTSEVKIYATETIKETI();
            // terminalNumarasi is held as text and must parse as an integer here.
            row.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
            row.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
            // The row's own series and number are left empty and 0; this document's series and
            // number go into IRSALIYESERI and IRSALIYESIRA instead.
            row.setEVRAKSERI("");
            row.setEVRAKSIRA(Integer.valueOf("0"));
            // The date field's text is used for the date and for both timestamp columns.
            row.setTARIH(dtpEvrakTarihi.getText().toString());
            row.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
            row.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
            row.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
            row.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
            row.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
            row.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
            row.setAKTIF(1);
            row.setETIKETMIKTARI(1);
            // The boolean from MBTSevkiyatEtiketiEkle chooses the toast: a short success message,
            // or a long message asking the user to check the input.
            if(ws.MBTSevkiyatEtiketiEkle(row))
                Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the printer spinner with YAZICI values for the depot in islemYapilanDepoNo at the time
     * the task runs. A later depot change does not reload this list.
     */
    private void Yazicilar() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();

            Statement statement = connection.createStatement();
            // Limits the query to 30 seconds, so a slow server makes the method log the error
            // instead of waiting.
            statement.setQueryTimeout(30);  // set timeout to 30 sec.

            // Only printers whose TIPI contains ETIKET are selected, in ascending SIRANO order;
            // that order becomes the spinner order.
            String query = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+DepoTransferActivity.islemYapilanDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            ResultSet resultSet = statement.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz veriTabani = new SQLLiteVeritabaniIslemlerimiz(getContext(),null,getResources().getInteger(R.integer.db_version));
            ArrayList<String> list = new ArrayList<String>();
            while (resultSet.next())
                list.add(resultSet.getString("YAZICI"));


            resultSet.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbYazicilar.setAdapter(dataAdapter);
        } catch (Exception e) {
            // On failure the error is only logged and the spinner keeps its previous adapter,
            // possibly none, so SqlDenSevkiyatEtiketEkle then returns early on a zero count.
            Log.e("Yazicilar", "Error: " + e.getMessage());
        } finally {
            // In finally, so closeConnection runs after both success and failure.
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Fills the template spinner from MBTEVRAKSABLONLAR rows with SABLONTIPI 'EVRAK', sorted by
     * DOSYAADI.
     */
    private void Sablonlar() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();

            Statement statement = connection.createStatement();
            statement.setQueryTimeout(30);  // set timeout to 30 sec.

            String query = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC";
            ResultSet resultSet = statement.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz veriTabani = new SQLLiteVeritabaniIslemlerimiz(getContext(),null,getResources().getInteger(R.integer.db_version));
            ArrayList<String> list = new ArrayList<String>();
            // The ".repx" part is removed from each file name, so the spinner and the SABLONADI of
            // an inserted label row hold the bare name.
            while (resultSet.next())
                list.add(resultSet.getString("DOSYAADI").replace(".repx",""));

            resultSet.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            cmbSablonlar.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.e("Sablonlar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * The view is only inflated here; attachToRoot is false because the fragment manager attaches
     * it. All lookups and wiring happen in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_depo_transfer_ust_bilgi, container, false);
    }
}
