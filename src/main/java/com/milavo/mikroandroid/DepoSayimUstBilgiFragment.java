/*
 * Drives the header screen of a stock-count document and shares its state with DepoSayimActivity
 * through static fields (gelenEvrakSira, yeniEvrakmi, islemYapilanDepoNo, evraktarihi,
 * ekranYuklendimi). onViewCreated picks a sequence number, looks up its header through
 * MikroIslemleri, fills the date and depot fields, starts the template and printer loads, and
 * wires every listener. The back, forward and new buttons, edits to the sequence field and loss of
 * its focus all update gelenEvrakSira and call EvrakUstBilgileriYukle. That method locks the
 * inputs for an existing document or unlocks them for a new one. The print button builds an
 * MBTSEVKIYATETIKETI record from the current fields and the chosen template and printer.
 */
package com.milavo.mikroandroid;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DepoSayimUstBilgiFragment extends Fragment {
    /**
     * Depot picker dialog; a new one is built on each tap of imgDepoSec and dismissed after any
     * list item is tapped.
     */
    android.app.Dialog dialogDepo;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Rows returned by MikroRehber for the picker; the click handler only acts on rows containing
     * ';', read as name before it and depot number after it.
     */
    ArrayList<String> arrayListDepo;
    EditText  dtpEvrakTarihi,txtDepoSec;
    TextView txtEvrakSiraEvrakUstBilgiStokHar,lblDepoAdi;
    /**
     * Shared instance for header lookups, lock checks, depot names and label inserts;
     * latest-sequence lookups create a fresh MikroIslemleri each time instead.
     */
    MikroIslemleri ws=new MikroIslemleri();

    Spinner cmbSablonlar,cmbYazicilar;

    /**
     * Set to today each time the date picker opens and used as its starting date; MonthEvrak is
     * zero-based, as Calendar.MONTH is.
     */
    private int DayEvrak, MonthEvrak, YearEvrak;

    /**
     * Holds only the header loaded in onViewCreated; EvrakUstBilgileriYukle uses a local variable
     * of the same name and never updates this field.
     */
    DepoSayimUstBilgiler depoSayimUstBilgiler = new DepoSayimUstBilgiler();
    ImageView imgDepoSec;
    ImageView imgEvrakTarihiSec;
    Button btnEvrakGeri,btnEvrakIleri,btnEvrakYeni,btnEvrakYazdir;
    public DepoSayimUstBilgiFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout; all view lookups and listeners are set up in onViewCreated, which
     * runs after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_sayim_ust_bilgi, container, false);
    }
    /**
     * The order of steps matters: the sequence is chosen and written to the field before the
     * TextWatcher is attached, so that first setText does not trigger a header reload.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgEvrakTarihiSec = view.findViewById(R.id.imgEvrakTarihiSecDepoSayim);
        imgDepoSec = view.findViewById(R.id.imgDepoSecDepoSayim);
        dtpEvrakTarihi = view.findViewById(R.id.dtpEvrakTarihiDepoSayim);
        txtEvrakSiraEvrakUstBilgiStokHar = view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiDepoSayim);

        // Sequence to display; 0 stands for "not found yet" and triggers the fallback below.
        Integer selectedIndexFisNo = 0;
        Integer _evrakSira = 0;
        // On the first load of a new document, the terminal's latest sequence from
        // SonMBTsayimFisNo is used; otherwise the sequence already stored in gelenEvrakSira by the
        // activity is reused.
        if (!DepoSayimActivity.ekranYuklendimi && DepoSayimActivity.yeniEvrakmi ) {
            _evrakSira=new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi) ;
        }else{
            _evrakSira=DepoSayimActivity.gelenEvrakSira;
        }
        // The lookup may return null, so every use below is guarded; when it succeeds, its depot
        // and its own sequence replace the chosen values.
        depoSayimUstBilgiler = ws.TerminalSayimFisNo(GlobalVariables.terminalNumarasi.toString(), _evrakSira.toString());
        if(depoSayimUstBilgiler !=null) {
            DepoSayimActivity.islemYapilanDepoNo = depoSayimUstBilgiler.getDepoNo();
            selectedIndexFisNo = depoSayimUstBilgiler.getSayimFisno();
        }
        // On the first load, a missing header or a header carrying sequence 0 falls back to the
        // latest sequence.
        if (!DepoSayimActivity.ekranYuklendimi && selectedIndexFisNo == 0) {
            selectedIndexFisNo = new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi);
        }
        txtEvrakSiraEvrakUstBilgiStokHar.setText(selectedIndexFisNo.toString());
        // Keeps the shared sequence equal to the displayed one, since the other screens and the
        // listeners read gelenEvrakSira.
        DepoSayimActivity.gelenEvrakSira = selectedIndexFisNo;
        txtDepoSec = view.findViewById(R.id.txtDepoKoduEvrakUstBilgiDepoSayim);
        lblDepoAdi = view.findViewById(R.id.lblDepoAdiEvrakUstBilgiDepoSayim);
        cmbSablonlar = view.findViewById(R.id.cmbSablonlarEvrakUstBilgiDepoSayim);
        cmbYazicilar = view.findViewById(R.id.cmbYazicilarEvrakUstBilgiDepoSayim);
        btnEvrakYazdir = view.findViewById(R.id.btnSevkiyatEtiketiYazdirEvrakUstBilgiDepoSayim);

        btnEvrakGeri = view.findViewById(R.id.btnEvrakGeriDepoSayim);
        btnEvrakYeni = view.findViewById(R.id.btnEvrakYeniDepoSayim);
        btnEvrakIleri = view.findViewById(R.id.btnEvrakIleriDepoSayim);

        Calendar calendar = Calendar.getInstance();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        // Prefills the date and the depot number only; the depot name label is filled later by
        // EvrakUstBilgileriYukle.
        if (depoSayimUstBilgiler != null) {
            dtpEvrakTarihi.setText(depoSayimUstBilgiler.getSayimTarihi());
            DepoSayimActivity.evraktarihi= depoSayimUstBilgiler.getSayimTarihi();

            txtDepoSec.setText(String.valueOf(depoSayimUstBilgiler.getDepoNo()));
            DepoSayimActivity.islemYapilanDepoNo=depoSayimUstBilgiler.getDepoNo();
        }

        // Template and printer lists are loaded through GeneralAsyncTaskVoid under a label;
        // Yazicilar filters by islemYapilanDepoNo, so it depends on the depot set above.
        GeneralAsyncTaskVoid sablonlar = new GeneralAsyncTaskVoid(getContext(), getActivity(),() -> Sablonlar(), "Şablonlar");
        sablonlar.execute();
        GeneralAsyncTaskVoid yazicilar = new GeneralAsyncTaskVoid(getContext(), getActivity(),() -> Yazicilar(), "Yazıcılar");
        yazicilar.execute();
        // Marks the screen as loaded, so a later re-creation of this view takes gelenEvrakSira
        // instead of the latest sequence.
        DepoSayimActivity.ekranYuklendimi=true;
        // Loads the header for gelenEvrakSira and sets which inputs can be edited.
        GeneralAsyncTaskVoid evrakUstBilgiYukle = new GeneralAsyncTaskVoid(getContext(), getActivity(),() -> EvrakUstBilgileriYukle(), "Evrak Ust Bilgi Yükle");
        evrakUstBilgiYukle.execute();
        // Moves one sequence forward but never past the terminal's latest: field 7 with latest 8
        // gives 8, and field 8 gives 9, which is capped back to 8.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String evrakSira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {
                    Integer SonFisNo = 0;
                    int yeniSonFisNo = 0;
                    SonFisNo = new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi);
                    yeniSonFisNo = 0;
                    yeniSonFisNo=Integer.valueOf(evrakSira) + 1;
                    yeniSonFisNo=(yeniSonFisNo <= SonFisNo) ? yeniSonFisNo : SonFisNo;
                    // setText also fires the field's TextWatcher, which reloads the header itself
                    // before the explicit call below.
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(yeniSonFisNo));
                    DepoSayimActivity.gelenEvrakSira=yeniSonFisNo;
                    EvrakUstBilgileriYukle();
                }

            }
        });
        // Moves one sequence back; only a result of exactly 0 is raised to 1, so field 1 stays at
        // 1.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String evrakSira=txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                if (!evrakSira.equals("")) {
                    int yeniSonFisNo = 0;
                    yeniSonFisNo=Integer.valueOf(evrakSira) - 1;
                    if (yeniSonFisNo == 0) {
                        yeniSonFisNo = 1;
                    }
                    txtEvrakSiraEvrakUstBilgiStokHar.setText(String.valueOf(yeniSonFisNo));
                    DepoSayimActivity.gelenEvrakSira=yeniSonFisNo;
                    EvrakUstBilgileriYukle();
                }

            }
        });
        // Jumps to the terminal's latest sequence and re-enables the sequence field, which
        // EvrakUstBilgileriYukle disables whenever it loads an existing document.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer SonFisNo = 0;
                SonFisNo = new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi);

                DepoSayimActivity.gelenEvrakSira =  SonFisNo;
                txtEvrakSiraEvrakUstBilgiStokHar.setText(SonFisNo.toString());
                EvrakUstBilgileriYukle();
                txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(true);
            }
        });
        // Builds and inserts a label record from the current header fields; see
        // SqlDenSevkiyatEtiketEkle.
        btnEvrakYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqlDenSevkiyatEtiketEkle();
            }
        });

        // Reloads the header whenever the sequence text changes, whether the user types or a
        // button calls setText.
        txtEvrakSiraEvrakUstBilgiStokHar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();

                    // An emptied field is replaced with "1"; that setText re-enters this watcher
                    // with "1" before the parse below runs.
                    if (evrakSira == null || evrakSira.length() == 0) {
                        txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                    }

                }catch (Exception e){
                }

                // The text must parse as an integer here; it becomes the shared sequence used by
                // the header lookup.
                DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                EvrakUstBilgileriYukle();
                // If the loaded sequence turned out to be a new document, the shared sequence is
                // reset to the terminal's latest, so a typed number only affects the lookup.
                if (DepoSayimActivity.yeniEvrakmi) {
                    DepoSayimActivity.gelenEvrakSira = Integer.valueOf(new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi).toString());
                }
            }
        });

        // When the field loses focus, it repeats the watcher's steps: empty becomes "1", then
        // parse, reload, and reset to the latest sequence for a new document.
        txtEvrakSiraEvrakUstBilgiStokHar.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        String evrakSira = txtEvrakSiraEvrakUstBilgiStokHar.getText().toString();
                        if (evrakSira == null || evrakSira.length() == 0) {
                            txtEvrakSiraEvrakUstBilgiStokHar.setText("1");
                        }
                    }catch (Exception e){
                    }
                    DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString());
                    EvrakUstBilgileriYukle();
                    if (DepoSayimActivity.yeniEvrakmi) {
                        DepoSayimActivity.gelenEvrakSira = Integer.valueOf(new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi).toString());
                    }
                }
            }
        });
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DepoKisitVarmi returns the user's allowed depots for the count document type; an
                // empty string means no restriction and adds no filter.
                String _depokisit = "";
                _depokisit = ws.DepoKisitVarmi(GlobalVariables.girisYapanKullaniciAdi, EvrakTipleri.SAYIM.toString());
                if(!_depokisit.equals("")){
                    // Turns the returned list into an SQL IN clause by changing '*' to a quote and
                    // '.' to a comma, so "*1*.*2*" becomes "'1','2'".
                    _depokisit =" and dep_no IN ("+_depokisit.replace("*","'").replace(".",",")+")";
                }
                // Lists depots of types 0 to 3 plus any restriction, sorted by name, showing
                // dep_no and dep_adi from DEPOLAR.
                arrayListDepo=new MikroIslemleri().MikroRehber(getContext(),"dep_no","dep_adi","DEPOLAR"," WHERE dep_tipi IN (0,1,2,3) "+_depokisit," ORDER BY dep_adi ASC");
                dialogDepo=new android.app.Dialog(getContext());
                dialogDepo.setContentView(R.layout.dialog_searchable_depo_spinner);
                // Fixed pixel size, set after setContentView so it applies to the dialog's window.
                dialogDepo.getWindow().setLayout(900,1100);
                dialogDepo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDepo.show();

                EditText editText=dialogDepo.findViewById(R.id.txtRehberDepo);
                ListView listView=dialogDepo.findViewById(R.id.list_view_depo);

                ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(),  android.R.layout.simple_list_item_1,arrayListDepo );
                listView.setAdapter(adapter);

                editText.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Narrows the list as the user types by using ArrayAdapter's built-in
                        // filter.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The position refers to the filtered list, and adapter.getItem reads from
                        // that same filtered list, so the tapped row is the one returned.
                        String selectedItem=adapter.getItem(position).toString();
                        if (selectedItem != null) {
                            if (selectedItem.contains(";")) {
                                // Splitting "A;3" puts "3" in the depot number field and "A" in
                                // the name label, and 3 becomes the shared depot number.
                                txtDepoSec.setText(selectedItem.split(";")[1]);
                                lblDepoAdi.setText(selectedItem.split(";")[0]);

                                DepoSayimActivity.islemYapilanDepoNo=Integer.parseInt(selectedItem.split(";")[1]);
                                // For a new document, the sequence is reset to the latest (the
                                // ternary's condition is already true here), and the printer list
                                // is reloaded because Yazicilar filters by depot.
                                if(DepoSayimActivity.yeniEvrakmi) {
                                    Integer _evrakSira = 0;
                                    _evrakSira = (DepoSayimActivity.yeniEvrakmi ? new MikroIslemleri().SonMBTsayimFisNo(getContext(), GlobalVariables.terminalNumarasi) : DepoSayimActivity.gelenEvrakSira);
                                    DepoSayimActivity.gelenEvrakSira=_evrakSira;
                                    // This setText fires the sequence TextWatcher, so the header
                                    // is reloaded as well.
                                    txtEvrakSiraEvrakUstBilgiStokHar.setText(_evrakSira.toString());
                                    Yazicilar();
                                }


                            }
                        }
                        // Runs for every tap, including rows without ';' that change nothing.
                        dialogDepo.dismiss();
                    }
                });
            }
        });
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvrakTarihiSecListener();
            }
        });

    }
    /**
     * Disables the sequence, depot and date inputs and both pickers, the same set
     * EvrakUstBilgileriYukle disables for an existing document.
     */
    private void EkranKilitle() {
        txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
        txtDepoSec.setEnabled(false);
        dtpEvrakTarihi.setEnabled(false);
        imgDepoSec.setEnabled(false);
        imgEvrakTarihiSec.setEnabled(false);
    }
    /**
     * Central reload used by every navigation path: it fetches the header for gelenEvrakSira and
     * terminalNumarasi and branches on the returned isYeniEvrakmi flag. It expects
     * EvrakUstBilgilerDeposayim to return an object, not null.
     */
    private void EvrakUstBilgileriYukle() {
        new DepoSayimUstBilgiler();

        DepoSayimUstBilgiler depoSayimUstBilgiler;

        depoSayimUstBilgiler = ws.EvrakUstBilgilerDeposayim(DepoSayimActivity.gelenEvrakSira, GlobalVariables.terminalNumarasi);
        // For an existing document, the activity's flag, depot and displayed fields all come from
        // the stored header, and every header input is disabled so it cannot be changed.
        if (!depoSayimUstBilgiler.isYeniEvrakmi()) {// Yeni kayit degilse
            DepoSayimActivity.yeniEvrakmi = false;
            DepoSayimActivity.islemYapilanDepoNo = depoSayimUstBilgiler.getDepoNo();
            dtpEvrakTarihi.setText(depoSayimUstBilgiler.getSayimTarihi());
            txtDepoSec.setText(depoSayimUstBilgiler.getDepoNo().toString());
            lblDepoAdi.setText(depoSayimUstBilgiler.getDepoAdi());


            txtEvrakSiraEvrakUstBilgiStokHar.setEnabled(false);
            dtpEvrakTarihi.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            txtDepoSec.setEnabled(false);
            imgDepoSec.setEnabled(false);
            imgEvrakTarihiSec.setEnabled(false);


            // The lock check uses the loaded depot and sequence; a locked document only shows a
            // toast, since the inputs are already disabled above.
            if (EvrakKilitliMi("sym_kilitli", "SAYIM_SONUCLARI", " WHERE sym_depono=" + DepoSayimActivity.islemYapilanDepoNo + " and sym_evrakno=" + DepoSayimActivity.gelenEvrakSira)) {
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }

        } else {
            // For a new document, the depot and date inputs are re-enabled but keep whatever text
            // they held; the sequence field's enabled state is left unchanged.
            DepoSayimActivity.yeniEvrakmi = true;
            dtpEvrakTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            txtDepoSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            // The name label is looked up from the depot number currently in the field, which may
            // still be the previous document's depot.
            String DepoAdi= ws.DepoAdi( txtDepoSec.getText().toString());
            lblDepoAdi.setText(DepoAdi);

        }

    }
    /**
     * Thin pass-through to MikroIslemleri with the column, table and WHERE text built by the
     * caller.
     */
    private boolean EvrakKilitliMi(String fldName, String tableName, String whereCondition) {

        return ws.EvrakKilitliMi(fldName, tableName, whereCondition);
    }



    /**
     * Builds a year-month-day string with zero-padded day and month: gun 5 and ay 3 become "05"
     * and "03", joined after the unpadded year with dashes.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
        String tarihStr = "";
        try {

            String gunStr = String.valueOf(gun);
            if (gunStr.length() == 1) {
                gunStr = "0" + gunStr;
            }
            String ayStr = String.valueOf(ay);
            if (ayStr.length() == 1) {
                ayStr = "0" + ayStr;
            }
            String yilStr = String.valueOf(yil);
            tarihStr = yilStr + "-" + IslemlerOp.padRight(ayStr, 2) + "-" + IslemlerOp.padRight(gunStr, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return tarihStr;
    }
    /**
     * The picker always opens at today, not at the date currently in the field.
     */
    private void EvrakTarihiSecListener() {
        final Calendar calendar = Calendar.getInstance();
        YearEvrak = calendar.get(Calendar.YEAR);
        MonthEvrak = calendar.get(Calendar.MONTH);
        DayEvrak = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1; the result goes to both the
                // field and the shared evraktarihi.
                String evrakTarihi = tarihFormatlaEvraklarimSqlite(dayOfMonth, (monthOfYear + 1), year);
                dtpEvrakTarihi.setText(evrakTarihi);
                DepoSayimActivity.evraktarihi = evrakTarihi;
            }
        }, YearEvrak, MonthEvrak, DayEvrak);
        datePickerDialog.show();
    }
    /**
     * Inserts one label request only when the sequence, depot and date fields are non-empty and
     * both spinners have entries; otherwise it returns without any message.
     */
    private void SqlDenSevkiyatEtiketEkle(){
        if (!txtEvrakSiraEvrakUstBilgiStokHar.getText().toString().equals("") && txtEvrakSiraEvrakUstBilgiStokHar.getText() != null
            && !txtDepoSec.getText().toString().equals("") && txtDepoSec.getText() != null
            && !dtpEvrakTarihi.getText().toString().equals("") && dtpEvrakTarihi.getText() != null) {
            if(cmbYazicilar.getCount()==0){
                return;
            }
            if(cmbSablonlar.getCount()==0){
                return;
            }
            MBTSEVKIYATETIKETI mbtSevkiyatEtiketi=new MBTSEVKIYATETIKETI();
            // terminalNumarasi must parse as an integer, or the insert is never reached.
            mbtSevkiyatEtiketi.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
            mbtSevkiyatEtiketi.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
            mbtSevkiyatEtiketi.setEVRAKSERI("");
            // The series is empty and the sequence 0; the count sequence is carried in
            // IRSALIYESIRA instead.
            mbtSevkiyatEtiketi.setEVRAKSIRA(Integer.valueOf("0"));
            mbtSevkiyatEtiketi.setTARIH(dtpEvrakTarihi.getText().toString());
            // Record time and update time both reuse the document date text, not the current
            // clock.
            mbtSevkiyatEtiketi.setKAYITZAMANI(dtpEvrakTarihi.getText().toString());
            mbtSevkiyatEtiketi.setGUNCELLEMEZAMANI(dtpEvrakTarihi.getText().toString());
            mbtSevkiyatEtiketi.setIRSALIYESERI("");
            mbtSevkiyatEtiketi.setIRSALIYESIRA(Integer.parseInt(txtEvrakSiraEvrakUstBilgiStokHar.getText().toString()));
            // Both spinners were checked to be non-empty, so each has a selected item here.
            mbtSevkiyatEtiketi.setSABLONADI(cmbSablonlar.getSelectedItem().toString());
            mbtSevkiyatEtiketi.setYAZICIADI(cmbYazicilar.getSelectedItem().toString());
            mbtSevkiyatEtiketi.setAKTIF(1);
            // Always one active label per tap; the toast reports whether MBTSevkiyatEtiketiEkle
            // returned true.
            mbtSevkiyatEtiketi.setETIKETMIKTARI(1);


            if (ws.MBTSevkiyatEtiketiEkle(mbtSevkiyatEtiketi)) {
                Toast.makeText(getContext(), "Etiket Başarıyla Yazdırılmıştır.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Bilgileri Kontrol Ediniz!!!!!!!", Toast.LENGTH_LONG).show();

            }
        }
    }
    /**
     * Fills the printer spinner with label-type printers for the shared depot number, ordered by
     * SIRANO; GROUP BY removes duplicate printer/order pairs.
     */
    private void Yazicilar() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            PreparedStatement statement = connection.prepareStatement("SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO=? GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC");
            statement.setQueryTimeout(30); // set timeout to 30 sec.
            // The depot number is bound as a text parameter, so it reflects islemYapilanDepoNo at
            // the time this runs.
            statement.setString(1, String.valueOf(DepoSayimActivity.islemYapilanDepoNo));

            ResultSet resultSet = statement.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqlLiteOPlar = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Veritabanından gelen verileri işleyin
            ArrayList<String> arrayList = new ArrayList<String>();
            while (resultSet.next()) {
                arrayList.add(resultSet.getString("YAZICI"));
            }
            resultSet.close();
            statement.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arrayList);
            cmbYazicilar.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Log.e("Yazicilar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    /**
     * Fills the template spinner with every template of type EVRAK, sorted by file name, showing
     * each name without ".repx", so "x.repx" shows as "x".
     */
    private void Sablonlar() {
        Connection connection = null;
        try {
            connection = SQLConnectionHelper.getConnection();
            Statement statement = connection.createStatement();
            statement.setQueryTimeout(30); // set timeout to 30 sec.

            ResultSet resultSet = statement.executeQuery("select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI='EVRAK' order by DOSYAADI ASC");

            SQLLiteVeritabaniIslemlerimiz sqlLiteOPlar = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            // Veritabanından gelen verileri işleyin
            ArrayList<String> arrayList = new ArrayList<String>();
            while (resultSet.next()) {
                arrayList.add(resultSet.getString("DOSYAADI").replace(".repx", ""));
            }
            resultSet.close();
            statement.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arrayList);
            cmbSablonlar.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Log.e("Sablonlar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }


}
