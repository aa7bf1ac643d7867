/*
 * Shows and deletes the stock movement rows of a controlled inter-depot transfer document, whose
 * key is read from static fields of DepolarArasiKontrolluSevkActivity. One button runs
 * SatirlariListele through GeneralAsyncTaskVoid. SatirlariListele uses
 * GlobalVariables.dinamikDepoAktif to choose plain movement rows or address placement rows, binds
 * them to the single ListView and stretches that list's height to fit every row. In plain mode,
 * tapping a row asks for confirmation, checks the document lock, deletes the row and reloads the
 * list. A second button copies the document key into static fields of
 * IrsaliyeKontrolListesiActivity and then starts that activity, so the source fields must already
 * hold the current document.
 */
package com.milavo.mikroandroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.AdresYerlesimAdapter;
import com.milavo.mikroandroid.adapters.HareketAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.StokharTablosu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class DepoTransferKontrolluSevkSatirlarFragment  extends Fragment {


    /**
     * Used only for the document lock check before a row is deleted.
     */
    MikroIslemleri ws = new MikroIslemleri();
    Button btnSatirlariListele,btnSatirlariListeleSiparisKontrol;

    /**
     * One list serves both modes; each reload replaces its adapter, so it shows whichever data set
     * was loaded last.
     */
    ListView lstHareket;
    /**
     * Plain-mode rows and their adapter; ListeGuncelle replaces both on every call, and the delete
     * dialog reads the row from adapter at the moment of confirmation.
     */
    ArrayList<StokharTablosu> hareketler;
    HareketAdapter adapter;
    /**
     * Address placement rows and their adapter, used when dynamic depot mode is on.
     */
    ArrayList<AdresYerlesimTablosu> hareketlerAdres;
    AdresYerlesimAdapter adapterAdres;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstancestate){
        super.onViewCreated(view,savedInstancestate);

        // getView() here returns the view inflated in onCreateView, so these lookups run against
        // this fragment's own layout.
        btnSatirlariListele = getView().findViewById(R.id.btnSatirlariListeleDepoTransferKontrol);
         btnSatirlariListeleSiparisKontrol = getView().findViewById(R.id.btnSatirlariListeleSiparisDepoTransferKontrol);

        lstHareket = ViewBindings.findChildViewById(getView(), R.id.lstHareketDepoTransferKontrol);

        // Each tap reloads the list from scratch, and SatirlariListele also registers a new row
        // click handler that replaces the previous one.
        btnSatirlariListele.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View view) {

                // İşlemi arka planda başlat
                TaskListener listener = () -> {
                    SatirlariListele();
                };

                new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Satırları Listele").execute();
            }

        });

        btnSatirlariListeleSiparisKontrol.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View view) {

                // Both branches copy the same ten values and start the same activity, so the flag
                // read here does not change the outcome.
                if  (!IrsaliyeKontrolluSevkActivity.siparisToplama){
                    IrsaliyeKontrolListesiActivity.siparisToplamami= DepolarArasiKontrolluSevkActivity.siparisToplama;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri=DepolarArasiKontrolluSevkActivity.gelenEvrakSeri;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira=DepolarArasiKontrolluSevkActivity.gelenEvrakSira;
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip=DepolarArasiKontrolluSevkActivity.gelen_sth_tip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins=DepolarArasiKontrolluSevkActivity.gelen_sth_cins;
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip=DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade=DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade;
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu="";
                    IrsaliyeKontrolListesiActivity.secilenSiparislers=DepolarArasiKontrolluSevkActivity.secilenSiparislers;
                    IrsaliyeKontrolListesiActivity.gelen_depono=DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo;
                    // The copied values reach the started activity through static fields, not
                    // intent extras, so they are assigned before this call.
                    startActivity(new Intent(view.getContext(), IrsaliyeKontrolListesiActivity.class));
                }
                else {
                    IrsaliyeKontrolListesiActivity.siparisToplamami= DepolarArasiKontrolluSevkActivity.siparisToplama;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri=DepolarArasiKontrolluSevkActivity.gelenEvrakSeri;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira=DepolarArasiKontrolluSevkActivity.gelenEvrakSira;
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip=DepolarArasiKontrolluSevkActivity.gelen_sth_tip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins=DepolarArasiKontrolluSevkActivity.gelen_sth_cins;
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip=DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade=DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade;
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu="";
                    IrsaliyeKontrolListesiActivity.secilenSiparislers=DepolarArasiKontrolluSevkActivity.secilenSiparislers;
                    IrsaliyeKontrolListesiActivity.gelen_depono=DepolarArasiKontrolluSevkActivity.islemYapilanDepoNo;
                    startActivity(new Intent(view.getContext(), IrsaliyeKontrolListesiActivity.class));
                }

            }

        });
    }

    /**
     * Fetches the names of printers whose type contains ETIKET for the depot number in
     * IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo, grouped to drop duplicate name and order
     * pairs and sorted by SIRANO. The names are collected into a spinner-style ArrayAdapter that
     * is local to the method. Any exception is logged under the tag Yazicilar, and the finally
     * block closes the shared connection whether the query succeeds or fails.
     */
    private void Yazicilar() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();

            PreparedStatement stmt = connection.prepareStatement(
                    "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK) " +
                            " WHERE TIPI LIKE '%ETIKET%' AND DEPONO=? " +
                            "GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC"
            );
            stmt.setQueryTimeout(30);
            // The depot number is bound as a string parameter, so it reaches the DEPONO comparison
            // as text.
            stmt.setString(1, String.valueOf(IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo));

            ResultSet rs = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> resultList = new ArrayList<>();
            while (rs.next()) {
                resultList.add(rs.getString("YAZICI"));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_spinner_item,
                    resultList
            );

        } catch (Exception e) {
            Log.e("Yazicilar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Reads STOK-type document template file names sorted by DOSYAADI and removes .repx from each,
     * so Etiket.repx becomes Etiket; replace removes every occurrence, not only a trailing one.
     * Logging and closing the connection follow the same pattern as Yazicilar.
     */
    private void Sablonlar() {
        try {
            Connection connection = SQLConnectionHelper.getConnection();

            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);

            ResultSet rs = stmt.executeQuery(
                    "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK) " +
                            " WHERE SABLONTIPI= 'STOK' order by DOSYAADI ASC"
            );

            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            ArrayList<String> resultList = new ArrayList<>();
            while (rs.next()) {
                resultList.add(rs.getString("DOSYAADI").replace(".repx",""));
            }

            rs.close();
            stmt.close();

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_spinner_item,
                    resultList
            );

        } catch (Exception e) {
            Log.e("Sablonlar", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, so a'b becomes
     * a''b. A null argument becomes the text null through String.valueOf.
     */
    private static String sqlMetin(Object deger) {
        return String.valueOf(deger).replace("'", "''");
    }

    /**
     * Inflates with attachToRoot false because the fragment framework adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstancestate  ){
        return inflater.inflate(R.layout.fragment_depo_transfer_kontrollu_sevk_satirlar,container,false);
    }


    /**
     * Reloads the plain movement rows for the document key held in
     * DepolarArasiKontrolluSevkActivity, builds a fresh HareketAdapter and sets it on the
     * ListView. A null result becomes an empty list, so the adapter is never built on null and the
     * height loop below sees zero rows.
     */
    private void ListeGuncelle(){
        if (hareketler ==null){
            hareketler = new ArrayList<StokharTablosu>();

        }else {
            hareketler.clear();
        }

        hareketler.clear();
        HareketOp hareketOp = new HareketOp();
        ArrayList<StokharTablosu> hareketlerTemp  = hareketOp.getAllHareketler(getContext(),DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira, DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip, DepolarArasiKontrolluSevkActivity.gelen_sth_tip, DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade,"");
        // The list returned by HareketOp replaces the field, so the clear calls above only empty
        // the list that the previous adapter held.
        hareketler=hareketlerTemp;

        if (hareketler ==null){
            hareketler = new ArrayList<StokharTablosu>();
            adapter = new HareketAdapter(getContext(),hareketler);
            lstHareket.setAdapter(adapter);
        } else {
            adapter = new HareketAdapter(getContext(),hareketler);
            lstHareket.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // adapter is assigned in both branches above, so this block always runs. Each row is
        // inflated and measured unconstrained and the heights are summed, so the ListView is sized
        // to hold every row at once. For example, three rows of 120 px with a 2 px divider give
        // 360 + 2*4 + 1000 = 1368 px; the 1000 is a fixed addition.
        if (adapter != null){
            int uzunluk=0;
            int temp=adapter.getCount();
            for (int i=0; i<temp; i++){
                View tempview = adapter.getView(i,null,lstHareket);
                tempview.measure(0,0);
                uzunluk += tempview.getMeasuredHeight();

            }
            ViewGroup.LayoutParams param=lstHareket.getLayoutParams();
            param.height=uzunluk+(lstHareket.getDividerHeight() *(temp +1))+1000;

            lstHareket.setLayoutParams(param);
            lstHareket.requestLayout();

        }

    }


    /**
     * Uses the same reload and height logic as ListeGuncelle, but for address placement rows. The
     * query depends on siparisToplama: the order-collection variant passes girisCikisTipi instead
     * of a fixed G, along with fewer key fields.
     */
    private void ListeGuncelleAdresler(){
        if (hareketlerAdres ==null){
            hareketlerAdres = new ArrayList<AdresYerlesimTablosu>();

        }else {
            hareketlerAdres.clear();
        }

        hareketlerAdres.clear();
        HareketOp hareketOp = new HareketOp();
        if (!DepolarArasiKontrolluSevkActivity.siparisToplama) {
            //Depolar arası sevkin adres satırları "C" ve "G" olarak yazılır ("GC" ile satır yoktur); giriş satırları listelenir.
            hareketlerAdres = hareketOp.getAllHareketlerAdresYerlesim(getContext(), DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira, DepolarArasiKontrolluSevkActivity.evrakTipi, "G", DepolarArasiKontrolluSevkActivity.normalIade, DepolarArasiKontrolluSevkActivity.gelen_sth_tip, DepolarArasiKontrolluSevkActivity.gelen_sth_cins, DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade, DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip);
        }
        else {
            hareketlerAdres = hareketOp.getAllHareketlerAdresYerlesimSiparisToplama(getContext(), DepolarArasiKontrolluSevkActivity.gelenEvrakSeri, DepolarArasiKontrolluSevkActivity.gelenEvrakSira, DepolarArasiKontrolluSevkActivity.evrakTipi, DepolarArasiKontrolluSevkActivity.girisCikisTipi, DepolarArasiKontrolluSevkActivity.normalIade);
        }

        if (hareketlerAdres ==null){
            hareketlerAdres = new ArrayList<AdresYerlesimTablosu>();
            adapterAdres = new AdresYerlesimAdapter(getContext(),hareketlerAdres);
            lstHareket.setAdapter(adapterAdres);
        } else {
            adapterAdres = new AdresYerlesimAdapter(getContext(),hareketlerAdres);
            lstHareket.setAdapter(adapterAdres);
            adapterAdres.notifyDataSetChanged();
        }

        if (adapterAdres != null){
            int uzunluk=0;
            int temp=adapterAdres.getCount();
            for (int i=0; i<temp; i++){
                View tempview = adapterAdres.getView(i,null,lstHareket);
                tempview.measure(0,0);
                uzunluk += tempview.getMeasuredHeight();

            }
            ViewGroup.LayoutParams param=lstHareket.getLayoutParams();
            param.height=uzunluk+(lstHareket.getDividerHeight() *(temp +1))+1000;

            lstHareket.setLayoutParams(param);
            lstHareket.requestLayout();

        }

    }

    /**
     * Entry point of the list button. In plain mode it loads rows and installs a click handler
     * that deletes a tapped row after confirmation; in dynamic depot mode it loads address
     * placement rows instead.
     */
    public void SatirlariListele(){
        if (!GlobalVariables.dinamikDepoAktif) {
            this.ListeGuncelle();

            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                    HareketSil(i);
                }

                // Builds the EVET/Hayır dialog for row p; nothing is deleted until EVET is
                // pressed.
                private void HareketSil(int p) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext())
                            .setTitle("Hareket sil")
                            .setMessage("Dikkat!!! Bu hareketi silmek istediginize emin misiniz ? ")
                            .setIcon(android.R.drawable.ic_delete)
                            .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {

                                    // The lock check runs first and returns early, so a locked
                                    // document keeps its rows. The WHERE clause is built from the
                                    // static key: only the series is text, quoted and passed
                                    // through sqlMetin, while the numeric fields are concatenated
                                    // as they are.
                                    if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_tip=" + DepolarArasiKontrolluSevkActivity.gelen_sth_tip + " and sth_cins=" + DepolarArasiKontrolluSevkActivity.gelen_sth_cins + " and sth_normal_iade=" + DepolarArasiKontrolluSevkActivity.gelen_sth_normal_iade + " and sth_evraktip=" + DepolarArasiKontrolluSevkActivity.gelen_sth_evraktip + " and sth_evrakno_seri='" + sqlMetin(DepolarArasiKontrolluSevkActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + DepolarArasiKontrolluSevkActivity.gelenEvrakSira)) {
                                        Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The row is taken from the adapter current at confirmation,
                                    // which matches the list on screen because every reload
                                    // replaces both.
                                    StokharTablosu sth = (StokharTablosu) adapter.getItem(p);


                                    boolean sonuc = false;
                                    // Without order collection the row is deleted by its GUID;
                                    // with it, the whole StokharTablosu object is passed to
                                    // hareketSilSiparisToplama2.
                                    if (!DepolarArasiKontrolluSevkActivity.siparisToplama) {

                                        HareketOp hareketOp = new HareketOp();
                                        sonuc = hareketOp.hareketSilAdresYerlesim(sth.getSth_Guid());
                                    } else {
                                        HareketOp hareketOp = new HareketOp();
                                        sonuc = hareketOp.hareketSilSiparisToplama2(sth);
                                    }
                                    // The list is reloaded after success and failure alike, so the
                                    // screen is read again from storage after either outcome; only
                                    // a failure adds the Silinemedi toast.
                                    if (sonuc) {

                                        ListeGuncelle();
                                    } else {

                                        ListeGuncelle();
                                        Toast.makeText(getContext(), "Silinemedi", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }).setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();
                                }
                            });

                    alert.show();
                }
            });
        }else{
            // Dynamic depot mode lists address placement rows through ListeGuncelleAdresler
            // instead of plain movement rows.
            this.ListeGuncelleAdresler();
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                }

                private void HareketSilAdres(int p) {
                }

            });
        }
    }
}
