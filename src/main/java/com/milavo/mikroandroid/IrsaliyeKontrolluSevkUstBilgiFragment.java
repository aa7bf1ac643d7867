/*
 * Builds the header screen of a stock-movement document and keeps it in step with the static
 * document state shared through IrsaliyeKontrolluSevkActivity. onCreateView inflates the layout,
 * and onViewCreated then calls EvrakUstBilgiYuklemeIslemleri. That method binds the views,
 * proposes a series and sequence number, applies data from any selected orders, and wires every
 * button, text field and lookup. Typing or leaving the series or sequence fields writes the values
 * back to the shared statics and reloads the header through EvrakUstBilgileriYukle, which either
 * locks the fields for an existing document or unlocks them for a new one. Label templates and
 * printers are read from SQL tables into two spinners, and the print button inserts a label record
 * built from the current fields.
 */
package com.milavo.mikroandroid;

import static com.milavo.mikroandroid.IrsaliyeKontrolluSevkActivity.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Only view references, picker dates and two load flags live on this fragment. Document keys,
 * dates, codes and flags such as yeniEvrakmi, siparisToplama and ekranYuklendimi are static fields
 * reached through the static import, so other screens see every change made here.
 */
public class IrsaliyeKontrolluSevkUstBilgiFragment extends Fragment {

    /**
     * The two flags are set at the end of Sablonlar and Yazicilar, after their finally blocks, so
     * they become true even when the query throws. The guards in the load chain then skip
     * reloading.
     */
    private boolean isDataLoadedSablonlar = false;
    private boolean isDataLoadedYazicilar = false;
    EditText txtProjeSec, txtDovizSec, txtSMSec, txtBelgeNo, txtCariSec, txtPlasiyerSec, txtCariAdresSec,
            txtDepoSec, dtpEvrakTarihi, dtpBelgeTarihi;
    TextView lblCariUnvan, txtEvrakSeriEvrakUstBilgiStokHar, txtEvrakSiraEvrakUstBilgiStokHar, lblPlasiyerAdi, lblSecilenDovizKodu, lblCariAcikAdres, lblDepoAdi;
    ImageView imgEvrakTarihiSec, imgBelgeTarihiSec, imgPlasiyerSec, imgSMSec, imgProjeSec;
    /**
     * The three request codes are passed to startActivityForResult by the lookup buttons and
     * matched again in onActivityResult to tell which field the returned code belongs to.
     */
    static final int Proje_request = 9, SM_request = 7, Plasiyer_request = 6, DATE_DIALOG_ID = 999;
    /**
     * The picker fields are overwritten with today's date each time a picker opens. The month
     * values come straight from Calendar, so they are zero-based.
     */
    private int YearEvrak, MonthEvrak, DayEvrak, YearBelge, MonthBelge, DayBelge;
    Button btnEvrakYazdir, btnEvrakIleri, btnEvrakGeri, btnEvrakYeni, btnYuklemeBilgileri;
    Spinner cmbSablonlar, cmbYazicilar;
    /**
     * Shared lookup helper for names, addresses and header reads. Number lookups elsewhere create
     * a fresh MikroIslemleri for each call instead.
     */
    MikroIslemleri ws = new MikroIslemleri();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each lookup screen returns the chosen code under the extra "secilenkod1". An empty code
     * leaves the field and the matching static value untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == Plasiyer_request) {
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtPlasiyerSec.setText(data.getStringExtra("secilenkod1"));
                // After a salesperson is picked, focus moves on to the responsibility-center
                // field, so the user continues down the form.
                txtSMSec.requestFocus();
                // The static copy is read back from the field rather than from the extra, so both
                // always hold the same text.
                gelenPlasiyerKodu = txtPlasiyerSec.getText().toString();
            }
        } else if (requestCode == SM_request) {
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtSMSec.setText(data.getStringExtra("secilenkod1"));
                gelenSorumlulukMerkezi = txtSMSec.getText().toString();
            }
        } else if (requestCode == Proje_request) {
            if (!data.getStringExtra("secilenkod1").equals("")) {
                txtProjeSec.setText(data.getStringExtra("secilenkod1"));
                gelenProjeKodu = txtProjeSec.getText().toString();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The views exist only after onCreateView has returned, so binding and wiring are done here
     * rather than in onCreate.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EvrakUstBilgiYuklemeIslemleri(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_irsaliye_kontrol_ust_bilgi, container, false);
    }

    /**
     * Binds the views and seeds their values, then registers the listeners. The watchers on the
     * series and sequence fields are attached only near the end, so the setText calls made before
     * them do not start any lookups or reloads.
     */
    private void EvrakUstBilgiYuklemeIslemleri(View view) {
        imgEvrakTarihiSec = (ImageView) view.findViewById(R.id.imgEvrakTarihiSecIrsaliyeKontrol);
        imgBelgeTarihiSec = (ImageView) view.findViewById(R.id.imgBelgeTarihiSecIrsaliyeKontrol);
        imgPlasiyerSec = (ImageView) view.findViewById(R.id.imgPlasiyerSecIrsaliyeKontrol);
        imgSMSec = (ImageView) view.findViewById(R.id.imgSMSecIrsaliyeKontrol);
        imgProjeSec = (ImageView) view.findViewById(R.id.imgProjeSecIrsaliyeKontrol);

        //EditText
        txtBelgeNo = (EditText) view.findViewById(R.id.txtBelgeNoIrsaliyeKontrol);
        dtpEvrakTarihi = (EditText) view.findViewById(R.id.dtpEvrakTarihiIrsaliyeKontrol);
        dtpBelgeTarihi = (EditText) view.findViewById(R.id.dtpBelgeTarihiIrsaliyeKontrol);

        //EditText
        txtEvrakSeriEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSeriEvrakUstBilgiIrsaliyeKontrol);
        txtEvrakSiraEvrakUstBilgiStokHar = (EditText) view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiIrsaliyeKontrol);

        // Runs only on the first build of the screen. For a new document outside order picking,
        // the series comes from SonStokHarEvrakSeriDeposuz; in every other case it is empty. For
        // example, with yeniEvrakmi false the fields end up as "" and "0".
        if (ekranYuklendimi == false) {
            String evrkaSeri = yeniEvrakmi ? (!siparisToplama ? new MikroIslemleri().SonStokHarEvrakSeriDeposuz(getContext(), gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip) : "") : "";
            txtEvrakSeriEvrakUstBilgiStokHar.setText(evrkaSeri);
            gelenEvrakSeri = evrkaSeri;

            // The number stays 0 unless this is a new document and order picking is off. Only then
            // does SonStokHarEvrakNoDeposuz supply a number for the series chosen above.
            Integer sonEvrakno = 0;
            if (yeniEvrakmi == true) {
                if (siparisToplama == false) {
                    sonEvrakno = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), evrkaSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);
                }
            }

            txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakno.toString());
            gelenEvrakSira = sonEvrakno;
        }

        txtDepoSec = (EditText) view.findViewById(R.id.txtDepoKoduEvrakUstBilgiIrsaliyeKontrol);
        txtCariSec = (EditText) view.findViewById(R.id.txtCariKoduEvrakUstBilgiIrsaliyeKontrol);
        txtCariAdresSec = (EditText) view.findViewById(R.id.txtCariAdresKoduEvrakUstBilgiIrsaliyeKontrol);

        txtPlasiyerSec = (EditText) view.findViewById(R.id.txtPlasiyerKoduEvrakUstBilgiIrsaliyeKontrol);
        txtSMSec = (EditText) view.findViewById(R.id.txtSorumllukMerkeziKoduEvrakUstBilgiIrsaliyeKontrol);
        // Starts from the user's default responsibility center. A lookup result or a loaded header
        // can overwrite it later.
        txtSMSec.setText(GlobalVariables.kullaniciVarsayilansSorumlulukMerkezi);
        txtProjeSec = (EditText) view.findViewById(R.id.txtProjeKoduKoduEvrakUstBilgiIrsaliyeKontrol);
        txtDovizSec = (EditText) view.findViewById(R.id.txtDovizKoduEvrakUstBilgiIrsaliyeKontrol);

        //TextVİew'lerin Tanıtılması
        lblDepoAdi = (TextView) view.findViewById(R.id.lblDepoAdiEvrakUstBilgiIrsaliyeKontrol);

        // The depot label is filled from the depot number already held in islemYapilanDepoNo,
        // before any order data is applied.
        String CariUnvani = ws.DepoAdi(String.valueOf(islemYapilanDepoNo));
        lblDepoAdi.setText(CariUnvani);

        // The depot, account and address are never typed here. They are filled from the selected
        // order or from a loaded header.
        txtDepoSec.setEnabled(false);
        txtCariSec.setEnabled(false);
        txtCariAdresSec.setEnabled(false);

        lblCariUnvan = (TextView) view.findViewById(R.id.lblCariUnvanEvrakUstBilgiIrsaliyeKontrol);
        lblCariAcikAdres = (TextView) view.findViewById(R.id.lblCariAcikAdresEvrakUstBilgiIrsaliyeKontrol);
        lblPlasiyerAdi = (TextView) view.findViewById(R.id.lblPlasiyerAdiEvrakUstBilgiIrsaliyeKontrol);
        lblSecilenDovizKodu = (TextView) view.findViewById(R.id.lblSecilenDovizKoduEvrakUstBilgiIrsaliyeKontrol);

        //Spinerle yazı şablon
        cmbSablonlar = (Spinner) view.findViewById(R.id.cmbSablonlarEvrakUstBilgiIrsaliyeKontrol);
        cmbYazicilar = (Spinner) view.findViewById(R.id.cmbYazicilarEvrakUstBilgiIrsaliyeKontrol);

        btnEvrakYazdir = (Button) view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiIrsaliyeKontrol);
        btnEvrakGeri = (Button) view.findViewById(R.id.btnEvrakGeriIrsaliyeKontrol);
        btnEvrakYeni = (Button) view.findViewById(R.id.btnEvrakYeniIrsaliyeKontrol);
        btnEvrakIleri = (Button) view.findViewById(R.id.btnEvrakIleriIrsaliyeKontrol);
        btnYuklemeBilgileri = (Button) view.findViewById(R.id.btnYuklemeBilgileriEvrakUstBilgiIrsaliyeKontrol);

        Calendar calendar = Calendar.getInstance();
        // Today's date is written as four-digit year, two-digit month and two-digit day, separated
        // by dashes. This is the same shape tarihFormatlaEvraklarimSqlite builds for picked dates.
        String sYear = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        dtpEvrakTarihi.setText(sYear);
        dtpBelgeTarihi.setText(sYear);

        // The static date values are seeded from the fields, so they hold today's date until a
        // picker or a loaded header replaces them.
        evraktarihi = dtpEvrakTarihi.getText().toString();
        belgeTarihi = dtpBelgeTarihi.getText().toString();

        txtDepoSec.setText(String.valueOf(islemYapilanDepoNo));
        txtDepoSec.setEnabled(false);

        // Default currency code "0" with the label "TL". Both are replaced below when orders are
        // selected.
        txtDovizSec.setText("0");
        lblSecilenDovizKodu.setText("TL");

        //Siparişler seçilmiş ise gelen sipariş değerlerini stok hareketlere koyduk.
        if (secilenSiparislers.size() > 0) {
            String gelenevrakSiparisSeri = secilenSiparislers.get(0).getSip_evraknoseri();
            int gelenevrakSiparisSira = secilenSiparislers.get(0).getSip_evraknosira();

            // The series is embedded in a quoted literal, so sqlMetinDegeri doubles any single
            // quote in it. The sequence and type codes are numbers and go in unquoted.
            Integer dovizcinsi = Integer.parseInt(ws.tablodanVeriOku(getContext(), "sip_doviz_cinsi", "SIPARISLER", " WHERE sip_tip=" + gelen_sip_tip + " and sip_cins=" + gelen_sip_cins + " and sip_evrakno_seri='" + sqlMetinDegeri(gelenevrakSiparisSeri) + "' and sip_evrakno_sira=" + gelenevrakSiparisSira));

            gelen_sip_dovizcinsi = dovizcinsi;
            gelen_sth_doviz_cinsi = dovizcinsi;
            // The export/import code is read with the same WHERE clause as the currency, so both
            // values come from the same order row.
            sip_Exp_Imp_Kodu = ws.tablodanVeriOku(getContext(), "sip_Exp_Imp_Kodu", "SIPARISLER", " WHERE sip_tip=" + gelen_sip_tip + " and sip_cins=" + gelen_sip_cins + " and sip_evrakno_seri='" + sqlMetinDegeri(gelenevrakSiparisSeri) + "' and sip_evrakno_sira=" + gelenevrakSiparisSira);

            txtDovizSec.setText(String.valueOf(dovizcinsi));
            lblSecilenDovizKodu.setText(ws.DovizAdi(String.valueOf(dovizcinsi)));
            // The currency is locked once it comes from an order, so the movement keeps the
            // order's currency.
            txtDovizSec.setEnabled(false);

        }


        // Templates load in the first task. Printer loading is set as that task's next-task
        // listener, and it starts an empty second task. Each step is skipped when its flag shows
        // the data was already loaded.
        GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
            if (!isDataLoadedSablonlar) {
                Sablonlar();
            }
        });

        GeneralAsyncTaskVoid gatv1 = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
        });

        gatv.setNextTaskListener(() -> {
            if (!isDataLoadedYazicilar) {
                Yazicilar();
                gatv1.execute();
            }
        });

        gatv.execute();

        // Adds a key listener so the document number is copied to the shared state as the user
        // types, not only when focus leaves the field.
        BelgeNumarasiListener();

        // Order-based setup runs only on the first build. The flag is then set, so later rebuilds
        // keep the values already chosen.
        if (secilenSiparislers != null && !ekranYuklendimi) {
            EkranSiparisToplama();
        }
        ekranYuklendimi = true;


        btnYuklemeBilgileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading-info screen needs a sequence number. With an empty field the click
                // does nothing, because Integer.valueOf below would throw on empty text.
                if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().isEmpty()) {
                    return;
                }
                // YuklemeBilgileriActivity takes its inputs from static fields, so all of them
                // must be set before startActivity is called.
                YuklemeBilgileriActivity.eir_firma_no = 0; //COMPANYNO
                YuklemeBilgileriActivity.eir_evrak_tip = gelen_sth_evraktip; //EVRAKTIP
                YuklemeBilgileriActivity.eir_tip = gelen_sth_tip; //TIP
                YuklemeBilgileriActivity.eir_normal_iade = gelen_sth_normal_iade; //NORMALIADE
                YuklemeBilgileriActivity.eir_evrakno_seri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(); //EVRAKNO_SERI
                YuklemeBilgileriActivity.eir_evrakno_sira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()); //EVRAKNO_SIRA

                YuklemeBilgileriActivity.eir_matbu_tarih = evraktarihi; //ETIKETTARIH

                YuklemeBilgileriActivity.girisCikisTipi = girisCikisTipi;

                startActivity(new Intent(getContext(), YuklemeBilgileriActivity.class));
            }
        });

        // Moves to the next number but never past the value SonStokHarEvrakNoDeposuz returns for
        // the series. For example, with a last number of 45, field 41 becomes 42, while field 45
        // computes 46 and shows 45.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {
                    Integer sonEvrakSira = 0;
                    sonEvrakSira = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);
                    Integer evrakno = 0;
                    evrakno = Integer.valueOf(evrakSira) + 1;

                    // If the incremented number is still within range it is used. Otherwise
                    // sonEvrakSira keeps the lookup's value, which caps the result.
                    if (evrakno <= sonEvrakSira) {
                        sonEvrakSira = evrakno;
                    }

                    // Writing the field also updates the static series and sequence, so other
                    // screens follow the number shown here.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(sonEvrakSira));
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = sonEvrakSira;
                }
            }
        });

        // Steps back one number without a lower lookup bound. Only a result of exactly 0 is lifted
        // to 1, so field 1 stays 1 and field 5 becomes 4.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {
                    Integer sonEvrakSira = 0;
                    sonEvrakSira = Integer.valueOf(evrakSira) - 1;
                    if (sonEvrakSira == 0) {
                        sonEvrakSira = 1;
                    }

                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(sonEvrakSira));
                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = sonEvrakSira;
                }
            }
        });

        // Takes a fresh number from SonStokHarEvrakNoDeposuz for the current series. It re-enables
        // the series and sequence fields, which EvrakUstBilgileriYukle disables for existing
        // documents.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String evrakSeri = gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                Integer sonEvrakSira = 0;
                sonEvrakSira = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), evrakSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);

                gelenEvrakSira = sonEvrakSira;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakSira.toString());
                txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });
        // The label insert runs through GeneralAsyncTaskVoid, the same wrapper used for the other
        // database work in this screen.
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                    SqlDenSevkiyatEtiketEkle();
                });
                gatv.execute();

            }
        });
        txtEvrakSeriEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {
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

        // When focus leaves the series field on a new document, the typed series and sequence are
        // stored. Loading the header and then the order-link check are chained, and the sequence
        // is refreshed for the new series. An empty sequence field makes Integer.valueOf throw
        // here.
        txtEvrakSeriEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    if (yeniEvrakmi) {
                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                        GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                            EvrakUstBilgileriYukle();
                        });
                        GeneralAsyncTaskVoid gatv1 = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {

                        });
                        // The order-link check is set as the next-task listener of the header
                        // load, so it sees the series, sequence and type codes that the load
                        // stores.
                        gatv.setNextTaskListener(() -> {
                            EvrakSipariseBaglimi();
                            gatv1.execute();
                        });

                        gatv.execute();

                        // The flag is read again because EvrakUstBilgileriYukle sets yeniEvrakmi
                        // to false when the series and number match an existing document.
                        if (yeniEvrakmi) {
                            String sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip).toString();
                            txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);
                            gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                            gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                        }
                    }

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

            // Acts only while ekranYuklendimi is false. It fills an empty field with "1", stores
            // the keys, reloads the header and, for a new document, replaces the number with the
            // next free one.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!ekranYuklendimi) {
                    try {
                        String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                        if (evrakSira == null || evrakSira.length() == 0) {
                            // Calling setText inside afterTextChanged runs this watcher again, and
                            // the nested pass sees "1".
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    } catch (Exception ex) {

                    }

                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                        EvrakUstBilgileriYukle();
                    });

                    gatv.execute();

                    if (yeniEvrakmi) {
                        String sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip).toString();
                        // The text is replaced only when it differs. That setText runs this
                        // watcher once more, and the nested pass finds the value already equal and
                        // stops.
                        if (!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals(sonEvrakNo)) txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);
                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                    }
                }
            }


        });

        // Same steps as the watcher above but with no ekranYuklendimi guard, so leaving the
        // sequence field always stores the keys and reloads the header. For a new document it then
        // sets the next free number unconditionally.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {

                    try {
                        String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                        if (evrakSira == null || evrakSira.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    } catch (Exception ex) {

                    }

                    gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                    gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());

                    GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                        EvrakUstBilgileriYukle();
                    });

                    gatv.execute();

                    if (yeniEvrakmi) {
                        String sonEvrakNo = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), txtEvrakSeriEvrakUstBilgiStokHar.getText().toString(), gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip).toString();
                        txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakNo);
                        gelenEvrakSeri = txtEvrakSeriEvrakUstBilgiStokHar.getText().toString();
                        gelenEvrakSira = Integer.valueOf(sonEvrakNo);
                    }
                }
            }
        });


        // The document number is copied to the shared state when focus leaves the field, as well
        // as on every key event through BelgeNumarasiListener.
        txtBelgeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    gelenBelgeNo = txtBelgeNo.getText().toString();
                }
            }
        });

        imgPlasiyerSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CustomDialogActivity takes the table, up to four columns, a WHERE clause, a sort
                // column, a title and labels as extras. Unused columns and labels are passed as
                // the SQL empty literal "''".
                Intent rehberiAc = new Intent(getContext(), CustomDialogActivity.class);
                rehberiAc.putExtra("kolon1", "cari_per_kod");
                rehberiAc.putExtra("kolon2", "cari_per_adi");
                rehberiAc.putExtra("kolon3", "cari_per_soyadi");
                rehberiAc.putExtra("kolon4", "cari_per_depono");
                rehberiAc.putExtra("TabloAdi", "CARI_PERSONEL_TANIMLARI");
                rehberiAc.putExtra("sqlWherecumlesi", " WHERE 1=1");
                rehberiAc.putExtra("orderByAscKolonu", "cari_per_adi");
                rehberiAc.putExtra("rehberBaslik", "Plasiyer Seçimi");
                rehberiAc.putExtra("label1", "Kodu:");
                rehberiAc.putExtra("label2", "Adı:");
                rehberiAc.putExtra("label3", "Soyadı:");
                rehberiAc.putExtra("label4", "Depo:");
                rehberiAc.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(rehberiAc, Plasiyer_request);
            }
        });

        imgSMSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Responsibility centers use only the code and name columns, sorted by name. The
                // result comes back under SM_request.
                Intent rehberiAc = new Intent(getContext(), CustomDialogActivity.class);
                rehberiAc.putExtra("kolon1", "som_kod");
                rehberiAc.putExtra("kolon2", "som_isim");
                rehberiAc.putExtra("kolon3", "''");
                rehberiAc.putExtra("kolon4", "''");
                rehberiAc.putExtra("TabloAdi", "SORUMLULUK_MERKEZLERI");
                rehberiAc.putExtra("sqlWherecumlesi", " WHERE 1=1");
                rehberiAc.putExtra("orderByAscKolonu", "som_isim");
                rehberiAc.putExtra("rehberBaslik", "Sorumluluk Merkezi Seçimi");
                rehberiAc.putExtra("label1", "Kodu:");
                rehberiAc.putExtra("label2", "Adı:");
                rehberiAc.putExtra("label3", "''");
                rehberiAc.putExtra("label4", "''");
                rehberiAc.putExtra("acilistaTumKayitlargelsinmi", "1");
                startActivityForResult(rehberiAc, SM_request);
            }
        });

        imgProjeSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Projects are filtered with pro_durumu=0, and "0" is passed as
                // acilistaTumKayitlargelsinmi where the other two lookups pass "1".
                Intent rehberiAc = new Intent(getContext(), CustomDialogActivity.class);
                rehberiAc.putExtra("kolon1", "pro_kodu");
                rehberiAc.putExtra("kolon2", "pro_adi");
                rehberiAc.putExtra("kolon3", "''");
                rehberiAc.putExtra("kolon4", "''");
                rehberiAc.putExtra("TabloAdi", "PROJELER");
                rehberiAc.putExtra("sqlWherecumlesi", " WHERE pro_durumu=0");
                rehberiAc.putExtra("orderByAscKolonu", "pro_adi");
                rehberiAc.putExtra("rehberBaslik", "Proje Seçimi");
                rehberiAc.putExtra("label1", "Kodu:");
                rehberiAc.putExtra("label2", "Adı:");
                rehberiAc.putExtra("label3", "''");
                rehberiAc.putExtra("label4", "''");
                rehberiAc.putExtra("acilistaTumKayitlargelsinmi", "0");
                startActivityForResult(rehberiAc, Proje_request);
            }
        });


        // Both date icons open a DatePickerDialog. The chosen date is written to the field and to
        // the matching static value.
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Copies the master order's account, address, depot and salesperson into the locked fields and
     * the shared state. With siparisToplama on, the document keeps the order's own series and
     * sequence. Otherwise, on the first build, a number is assigned and the header load,
     * order-link check and printer load run as a chain.
     */
    private void EkranSiparisToplama() {
        //Siparişler seçili gelmişse bu degerlerde evrak bilgileri yüklemedik.
        txtCariSec.setEnabled(false);
        txtCariAdresSec.setEnabled(false);
        txtDepoSec.setEnabled(false);
        txtDovizSec.setEnabled(false);
        txtPlasiyerSec.setEnabled(false);

        // siparisMaster is read without a null check. It is called only when secilenSiparislers is
        // non-null and on the first build.
        txtDepoSec.setText(String.valueOf(siparisMaster.getSip_depono()));
        txtCariSec.setText(siparisMaster.getSip_musterikodu());
        txtCariAdresSec.setText(String.valueOf(siparisMaster.getSip_adresno()));

        lblCariAcikAdres.setText(ws.CariUnvanAdres(siparisMaster.getSip_musterikodu(), String.valueOf(siparisMaster.getSip_adresno())));
        lblCariUnvan.setText(siparisMaster.getSip_cari_unvan1());

        txtPlasiyerSec.setText(siparisMaster.getSip_satici_kod());

        // The depot number is switched to the order's depot before the depot-specific series
        // lookup below uses it.
        islemYapilanDepoNo = siparisMaster.getSip_depono();

        // In order picking, the shared series and sequence become the order's own, so the document
        // is keyed by the order number.
        if (siparisToplama) {
            gelenEvrakSeri = siparisMaster.getSip_evrakno_seri();
            gelenEvrakSira = siparisMaster.getSip_evrakno_sira();
        }

        //Siparişler seçili gelmişse bu degerler stok heretlere aktardık. Sonradan bunlar değişebilir.
        gelenMusteriKodu = siparisMaster.getSip_musterikodu();
        gelenAdresNo = siparisMaster.getSip_adresno();
        gelen_sip_dovizcinsi = siparisMaster.getSip_doviz_cinsi();
        gelenPlasiyerKodu = siparisMaster.getSip_satici_kod();

        if (siparisToplama) {
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);

            // These setText calls run before the sequence watcher is attached in
            // EvrakUstBilgiYuklemeIslemleri, so they trigger no reload.
            txtEvrakSeriEvrakUstBilgiStokHar.setText(siparisMaster.getSip_evrakno_seri());
            txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(siparisMaster.getSip_evrakno_sira()));
        } else {
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(true);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            if (ekranYuklendimi == false) {
                if (!siparisToplama) {
                    // Unlike the first seeding, the series comes from SonStokHarEvrakSeri, which
                    // also takes the depot number just taken from the order. The number then comes
                    // from the depot-free lookup for that series.
                    String evrkaSeri = yeniEvrakmi ? new MikroIslemleri().SonStokHarEvrakSeri(getContext(), islemYapilanDepoNo, gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip) : "";
                    txtEvrakSeriEvrakUstBilgiStokHar.setText(evrkaSeri);
                    gelenEvrakSeri = evrkaSeri;

                    Integer sonEvrakno = 0;
                    if (yeniEvrakmi == true) {
                        sonEvrakno = new MikroIslemleri().SonStokHarEvrakNoDeposuz(getContext(), evrkaSeri, gelen_sth_cins, gelen_sth_tip, gelen_sth_evraktip);
                    }

                    gelenEvrakSira = sonEvrakno;
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(sonEvrakno.toString());
                }

            }

            // The chain runs header load, then the order-link check, then the printer list. Each
            // step is set as the previous task's next-task listener.
            GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                EvrakUstBilgileriYukle();
            });

            GeneralAsyncTaskVoid gatv1 = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
            });

            GeneralAsyncTaskVoid gatv2 = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
            });

            gatv1.setNextTaskListener(() -> {
                Yazicilar();
                gatv2.execute();
            });


            gatv.setNextTaskListener(() -> {
                EvrakSipariseBaglimi();
                gatv1.execute();
            });


            gatv.execute();

            // Marks the screen as built, so the first-build branches here and in
            // EvrakUstBilgiYuklemeIslemleri are not run again.
            ekranYuklendimi = true;
        }

    }

    /**
     * Asks ws whether the selected orders are already tied to a waybill with the current series,
     * sequence and order type, and shows a dialog if so. "Evet" loads that waybill's keys from
     * STOK_HAREKETLERI and reloads the header. The "Hayır" handler is empty, so the fields stay as
     * they are.
     */
    private void EvrakSipariseBaglimi() {
        Boolean Baglimi = ws.SiparisIrsaliyeyeBaglimi(secilenSiparislers, gelenEvrakSeri, String.valueOf(gelenEvrakSira), gelen_sip_tip);
        if (Baglimi == true) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_MikroAndroid);
            builder.setTitle("Siparişe Bağlı Evrak Var!!!");
            builder.setMessage("Siparişe Bağlı İrsaliye bulundu. Aynı Evrağa Devam Etmek ister misiniz?\nHayır derseniz sizin için yeni bir irsaliye numarası verilecektir. Evet Derseniz bu siparişe daha önce bağlanmış irsaliyeye devam edeceksiniz.");

            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Boolean bulundu = false;
                    try {

                        Connection stk = SQLConnectionHelper.getConnection();

                        // Finds movement rows whose sth_sip_uid matches the Guid of the first
                        // selected order. The series is bound as a parameter; the sequence comes
                        // from the first selected order, and the kind and type from siparisMaster.
                        String sql = "SELECT * FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN " +
                                "(SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri=? and sip_evrakno_sira=" + String.valueOf(secilenSiparislers.get(0).getSip_evraknosira()) + " and sip_cins=" + siparisMaster.getSip_cins() + " and sip_tip=" + siparisMaster.getSip_tip() + ")";


                        PreparedStatement statement = stk.prepareStatement(sql);
                        statement.setQueryTimeout(30);  // 30 saniye timeout
                        statement.setString(1, secilenSiparislers.get(0).getSip_evraknoseri());
                        ResultSet resultSet = statement.executeQuery();
                        // Only the first returned row is used. The query has no ORDER BY, so which
                        // matching row comes first is left to the server.
                        if (resultSet.next()) {
                            txtEvrakSeriEvrakUstBilgiStokHar.setText(resultSet.getString("sth_evrakno_seri"));
                            txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(resultSet.getInt("sth_evrakno_sira")));

                            gelenEvrakSeri = resultSet.getString("sth_evrakno_seri");
                            gelenEvrakSira = resultSet.getInt("sth_evrakno_sira");
                            // The type codes are copied along with the number, so the header
                            // reload below queries the linked document's own key.
                            gelen_sth_evraktip = resultSet.getInt("sth_evraktip");
                            gelen_sth_tip = resultSet.getInt("sth_tip");
                            gelen_sth_cins = resultSet.getInt("sth_cins");
                            gelen_sth_normal_iade = resultSet.getInt("sth_normal_iade");
                            bulundu = true;
                        }
                        // The result set and statement are closed here on the success path. The
                        // connection is closed in the finally block whether or not the query
                        // throws.
                        resultSet.close();
                        statement.close();

                        // The header reload starts only when a linked movement was found.
                        // Otherwise the fields keep their current values.
                        if (bulundu == true) {
                            GeneralAsyncTaskVoid gatv = new GeneralAsyncTaskVoid(getContext(), getActivity(), () -> {
                                EvrakUstBilgileriYukle();
                            });

                            gatv.execute();
                        }

                    } catch (Exception e) {
                        // Any failure in the lookup is logged and shown as a long toast. The
                        // current fields are left as they were.
                        Log.e("EvrakSipariseBaglimi", "Error: " + e.getMessage());
                        Toast.makeText(getContext(), "Bağlı evrak bilgileri alınamadı!!!", Toast.LENGTH_LONG).show();
                    } finally {
                        SQLConnectionHelper.closeConnection();
                    }

                }
            });
            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.show();
        }
    }

    /**
     * Reads the header either from the master order, when order picking, or by the full document
     * key. If the result is an existing document, it copies the values into the shared state and
     * the fields, locks editing, and checks lock and order-link status. If the result is new, it
     * unlocks the editable fields.
     */
    private void EvrakUstBilgileriYukle() {

        StokHarUstBilgiler mStokHarUstBilgiler = new StokHarUstBilgiler();
        if (siparisToplama) {
            mStokHarUstBilgiler = ws.EvrakUstBilgilerSiparisToplama(siparisMaster);
        } else {
            mStokHarUstBilgiler = ws.EvrakUstBilgiler(gelenEvrakSeri, gelenEvrakSira, gelen_sth_evraktip, gelen_sth_tip, gelen_sth_cins, gelen_sth_normal_iade);
        }

        if (mStokHarUstBilgiler.isYeniEvrakmi() == false) {
            yeniEvrakmi = false;
            gelenMusteriKodu = mStokHarUstBilgiler.getSth_cari_kodu();

            if (siparisToplama == false) {
                // The entry/exit type and document type are derived only outside order picking.
                // For example, sth_tip 1 with sth_normal_iade 1 gives "C", SATISIADEIRSALIYESI and
                // the exit depot. sth_tip 0 with normal_iade 0 gives "G", ALISIRSALIYESI and the
                // entry depot.
                if (mStokHarUstBilgiler.getSth_tip() == 0) {
                    girisCikisTipi = "G";
                    if (mStokHarUstBilgiler.getSth_normal_iade() == 0) {
                        evrakTipi = EvrakTipleri.ALISIRSALIYESI.toString();
                    } else {
                        evrakTipi = EvrakTipleri.ALISIADEIRSALIYESI.toString();

                    }
                    islemYapilanDepoNo = Integer.valueOf(mStokHarUstBilgiler.getSth_giris_depo_no());
                } else {
                    girisCikisTipi = "C";
                    if (mStokHarUstBilgiler.getSth_normal_iade() == 0) {
                        evrakTipi = EvrakTipleri.SATISIRSALIYESI.toString();
                    } else {
                        evrakTipi = EvrakTipleri.SATISIADEIRSALIYESI.toString();
                    }
                    islemYapilanDepoNo = Integer.valueOf(mStokHarUstBilgiler.getSth_cikis_depo_no());

                }
            }

            //Siparişler seçili gelmişse bu degerlerde evrak bilgileri yüklemedik.
            gelenMusteriKodu = mStokHarUstBilgiler.getSth_cari_kodu();
            gelenAdresNo = mStokHarUstBilgiler.getSth_adres_no();
            evraktarihi = mStokHarUstBilgiler.getSth_tarih().toString();
            belgeTarihi = mStokHarUstBilgiler.getSth_belge_tarih().toString();
            gelenBelgeNo = mStokHarUstBilgiler.getSth_belge_no();
            gelenProjeKodu = mStokHarUstBilgiler.getSth_proje_kodu();
            gelenPlasiyerKodu = mStokHarUstBilgiler.getSth_plasiyer_kodu();
            gelenSorumlulukMerkezi = mStokHarUstBilgiler.getSth_stok_srm_merkezi();

            gelen_sth_doviz_cinsi = mStokHarUstBilgiler.getSth_har_doviz_cinsi();
            gelen_sth_tip = mStokHarUstBilgiler.getSth_tip();
            gelen_sth_cins = mStokHarUstBilgiler.getSth_cins();
            gelen_sth_evraktip = mStokHarUstBilgiler.getSth_evraktip();
            gelen_sth_normal_iade = mStokHarUstBilgiler.getSth_normal_iade();
            gelen_sth_disticaret_turu = mStokHarUstBilgiler.getSth_disticaret_turu();

            // normalIade is "NORMAL" only when sth_normal_iade is 0. Any other value gives "IADE".
            if (mStokHarUstBilgiler.getSth_normal_iade() == 0) {
                normalIade = "NORMAL";
            } else {
                normalIade = "IADE";
            }


            txtCariSec.setText(mStokHarUstBilgiler.getSth_cari_kodu());
            txtCariAdresSec.setText(String.valueOf(mStokHarUstBilgiler.getSth_adres_no()));

            dtpEvrakTarihi.setText(mStokHarUstBilgiler.getSth_tarih().toString());
            dtpBelgeTarihi.setText(mStokHarUstBilgiler.getSth_belge_tarih().toString());
            txtBelgeNo.setText(mStokHarUstBilgiler.getSth_belge_no());

            if (girisCikisTipi == "G") {
                txtDepoSec.setText(mStokHarUstBilgiler.getSth_giris_depo_no());
            } else {
                txtDepoSec.setText(mStokHarUstBilgiler.getSth_cikis_depo_no());
            }

            txtProjeSec.setText(mStokHarUstBilgiler.getSth_proje_kodu());
            txtPlasiyerSec.setText(mStokHarUstBilgiler.getSth_plasiyer_kodu());
            txtSMSec.setText(mStokHarUstBilgiler.getSth_stok_srm_merkezi());
            txtDovizSec.setText(String.valueOf(mStokHarUstBilgiler.getSth_har_doviz_cinsi()));


            // An existing document is read-only here. The keys, account, dates, codes and every
            // lookup icon are disabled.
            txtEvrakSeriEvrakUstBilgiStokHar.setEnabled(false);
            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);

            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);

            dtpEvrakTarihi.setEnabled(false);
            dtpBelgeTarihi.setEnabled(false);
            //Resimleri Kapat
            imgEvrakTarihiSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);

            txtBelgeNo.setEnabled(false);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(false);
            txtPlasiyerSec.setEnabled(false);
            txtSMSec.setEnabled(false);
            txtDovizSec.setEnabled(false);

            imgProjeSec.setEnabled(false);
            imgSMSec.setEnabled(false);
            imgPlasiyerSec.setEnabled(false);
            imgBelgeTarihiSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);


            // The labels are resolved from the field text just written, so they match the loaded
            // codes.
            String cariUnvani = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvani);

            String cariAcikAdres = ws.CariUnvanAdres(txtCariSec.getText().toString(), txtCariAdresSec.getText().toString());
            lblCariAcikAdres.setText(cariAcikAdres);

            String CariUnvani = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(CariUnvani);

            String PlasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(PlasiyerAdi);

            String DovizAdi  = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(DovizAdi);

            // The lock check uses the full key, with the series escaped by sqlMetinDegeri. A
            // locked document only raises a short toast.
            Boolean kilitli = EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + gelen_sth_tip + " and sth_cins=" + gelen_sth_cins + " and sth_normal_iade=" + gelen_sth_normal_iade + " and sth_evraktip=" + gelen_sth_evraktip + " and sth_evrakno_seri='" + sqlMetinDegeri(gelenEvrakSeri) + "' and sth_evrakno_sira=" + gelenEvrakSira);
            if (kilitli) {
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }

            // A document linked to an order only raises a toast pointing the user to the
            // operations part.
            Boolean siparisebagli = ws.EvrakSipariseBaglimi(gelenEvrakSeri, gelenEvrakSira, gelen_sth_tip, gelen_sth_cins, gelen_sth_evraktip, gelen_sth_normal_iade);
            if (siparisebagli) {
                Toast.makeText(getContext(), "Evkrak Siparişe Bağlıdır, Sevk Kotrol Satırlarını İşlem Kısmından görebilirsiniz", Toast.LENGTH_SHORT).show();
            }


        } else {

            // For a new document the dates, document number, project, salesperson and
            // responsibility center become editable. The account, address, depot and currency stay
            // locked because they come from the order or from defaults.
            yeniEvrakmi = true;
            txtCariSec.setEnabled(false);
            txtCariAdresSec.setEnabled(false);
            dtpEvrakTarihi.setEnabled(true);
            dtpBelgeTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);

            txtBelgeNo.setEnabled(true);
            txtDepoSec.setEnabled(false);
            txtProjeSec.setEnabled(true);
            txtPlasiyerSec.setEnabled(true);
            txtSMSec.setEnabled(true);
            txtDovizSec.setEnabled(false);

            imgProjeSec.setEnabled(true);
            imgSMSec.setEnabled(true);
            imgPlasiyerSec.setEnabled(true);
            imgBelgeTarihiSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);


            String cariUnvani = ws.CariUnvan(txtCariSec.getText().toString());
            lblCariUnvan.setText(cariUnvani);

            String CariUnvani = ws.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(CariUnvani);

            String PlasiyerAdi = ws.PlasiyerAdi(txtPlasiyerSec.getText().toString());
            lblPlasiyerAdi.setText(PlasiyerAdi);

            String DovizAdi  = ws.DovizAdi(txtDovizSec.getText().toString());
            lblSecilenDovizKodu.setText(DovizAdi);
        }


    }

    /**
     * Doubles each single quote so the value fits inside a quoted SQL literal; for example, A'B
     * becomes A''B. A null comes back as null, which string concatenation writes as the text null.
     */
    private static String sqlMetinDegeri(String deger) {
        return deger == null ? null : deger.replace("'", "''");
    }

    /**
     * Passes the field, table and WHERE text straight to ws.EvrakKilitliMi and returns its answer.
     */
    private boolean EvrakKilitliMi(String tableField, String tableName, String whereCumlesi) {
        boolean result = ws.EvrakKilitliMi(tableField, tableName, whereCumlesi);
        return result;
    }

    private void BelgeNumarasiListener() {
        // Runs on every key event and copies the text. Returning false leaves the event
        // unconsumed, so the EditText still handles the key.
        txtBelgeNo.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                gelenBelgeNo = txtBelgeNo.getText().toString();
                return false;
            }
        });
    }

    /**
     * Expects a one-based month. Callers add 1 to the picker's zero-based month. Day and month are
     * zero-padded to two digits, so year y, month 3 and day 5 give y-03-05. Both strings are
     * already two characters when IslemlerOp.padRight is applied.
     */
    public String tarihFormatlaEvraklarimSqlite(int Day, int Month, int Year) {
        String tarih = "";

        try {
            // Gün değerini formatlama (01, 02, 03, ...)
            String duzenlenmisGun = String.valueOf(Day);
            if (duzenlenmisGun.length() == 1) {
                duzenlenmisGun = "0" + duzenlenmisGun;
            }

            // Ay değerini formatlama (01, 02, ..., 12)
            String duzenlenmisAy = String.valueOf(Month);
            if (duzenlenmisAy.length() == 1) {
                duzenlenmisAy = "0" + duzenlenmisAy;
            }

            // Yıl değerini formatlama
            String duzenlenmisYil = String.valueOf(Year);

            // Tarihi uygun formatta birleştiriyoruz
           tarih = duzenlenmisYil + "-" + IslemlerOp.padRight(duzenlenmisAy,2) + "-" + IslemlerOp.padRight(duzenlenmisGun,2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tarih;
    }

    private void BelgeTarihiSecListener() {
        // The picker always opens on today's date, not on the date already in the field.
        Calendar cal = Calendar.getInstance();
        YearBelge = cal.get(Calendar.YEAR);
        MonthBelge = cal.get(Calendar.MONTH);
        DayBelge = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports months zero-based like Calendar, hence month+1 before
                // formatting.
                String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, month+1, year);
                dtpBelgeTarihi.setText(tarih);
                belgeTarihi = tarih;
            }
        };

        DatePickerDialog dpDialog = new DatePickerDialog(getContext(), onDateSetListener, YearBelge, MonthBelge, DayBelge);
        dpDialog.show();
    }

    private void EvrakTarihiSecListener() {
        Calendar cal = Calendar.getInstance();
        YearEvrak = cal.get(Calendar.YEAR);
        MonthEvrak = cal.get(Calendar.MONTH);
        DayEvrak = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void  onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                   String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, month+1, year);
                   dtpEvrakTarihi.setText(tarih);
                   evraktarihi = tarih;
            }
        };

        DatePickerDialog dpDialog = new DatePickerDialog(getContext(), onDateSetListener, YearEvrak, MonthEvrak, DayEvrak);
        dpDialog.show();
    }

    /**
     * Returns silently unless the sequence, depot and date fields are filled and both spinners
     * have items. It then builds a label record and passes it to ws.MBTSevkiyatEtiketiEkle.
     */
    private void SqlDenSevkiyatEtiketEkle() {
        if (txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") || txtEvrakSiraEvrakUstBilgiStokHar.getText() == null) {
            return;
        }

        if (txtDepoSec.getText().toString().equals("") || txtDepoSec.getText() == null) {
            return;
        }

        if (dtpEvrakTarihi.getText().toString().equals("") || dtpEvrakTarihi.getText() == null) {
            return;
        }

        if (cmbYazicilar.getCount() == 0) {
            return;
        }

        if (cmbSablonlar.getCount() == 0) {
            return;
        }

        MBTSEVKIYATETIKETI mbtSevkiyatEtiketi = new MBTSEVKIYATETIKETI();

        // Integer.parseInt throws if the terminal number held in GlobalVariables is not numeric.
        mbtSevkiyatEtiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        mbtSevkiyatEtiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        // The record's own series and sequence are fixed at "" and 0. The waybill keys go into the
        // IRSALIYE fields. The document date fills the date, record-time and update-time fields.
        mbtSevkiyatEtiketi.setEVRAKSERI("");
        mbtSevkiyatEtiketi.setEVRAKSIRA(0);
        mbtSevkiyatEtiketi.setTARIH(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
        mbtSevkiyatEtiketi.setIRSALIYESERI(txtEvrakSeriEvrakUstBilgiStokHar.getText().toString());
        mbtSevkiyatEtiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
        // The template and printer are the spinners' current selections. The template name has
        // ".repx" already removed by Sablonlar.
        mbtSevkiyatEtiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
        mbtSevkiyatEtiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
        // Each print adds one active record asking for a single label.
        mbtSevkiyatEtiketi.setAKTIF(1);
        mbtSevkiyatEtiketi.setETIKETMIKTARI(1);
        Boolean eklendi = ws.MBTSevkiyatEtiketiEkle(mbtSevkiyatEtiketi);
        if (eklendi) {
            Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads printer names whose TIPI contains ETIKET for the current depot. GROUP BY collapses
     * duplicate name and order pairs, and the list order follows SIRANO. The depot number is
     * compared as a quoted literal.
     */
    private void Yazicilar() {
        try {
            Connection stk = SQLConnectionHelper.getConnection();
            String sql = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='" + islemYapilanDepoNo + "' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            Statement statement = stk.createStatement();
            statement.setQueryTimeout(30);  // 30 saniye timeout
            ResultSet resultSet = statement.executeQuery(sql);
            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> listOfYazicilar = new ArrayList<>();
            // Only the YAZICI column is kept, so a spinner position maps to a printer name in
            // SIRANO order.
            while (resultSet.next()) {
                String YAZICI = resultSet.getString("YAZICI");
                listOfYazicilar.add(YAZICI);
            }
            resultSet.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, listOfYazicilar);
            cmbYazicilar.setAdapter(dataAdapter);
        } catch (Exception e) {
            // On failure the error is logged, and the spinner keeps whatever adapter it had.
            Log.e("Yazicilar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        isDataLoadedYazicilar = true;
    }

    /**
     * Reads templates of type EVRAK sorted by file name. Each name has ".repx" removed for
     * display, so "Etiket.repx" shows as "Etiket".
     */
    private void Sablonlar() {
        try {
            Connection stk = SQLConnectionHelper.getConnection();
            String sql = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC";
            Statement statement = stk.createStatement();
            statement.setQueryTimeout(30);  // 30 saniye timeout
            ResultSet resultSet = statement.executeQuery(sql);
            new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> listOfSablonlar = new ArrayList<>();
            while (resultSet.next()) {
                String DOSYAADI = resultSet.getString("DOSYAADI").replace(".repx", "");
                listOfSablonlar.add(DOSYAADI);
            }
            resultSet.close();
            statement.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, listOfSablonlar);
            cmbSablonlar.setAdapter(dataAdapter);
        } catch (Exception e) {
            // On failure the error is logged, and the template spinner keeps its previous adapter.
            Log.e("Sablonlar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        isDataLoadedSablonlar = true;
    }

}
