/*
 * Shows the lines of a document that has no current account, read from the database, and lets the
 * user delete a line after confirming. A click on the address button passes SatirlariListele to
 * GeneralAsyncTaskVoid. That method uses GlobalVariables.dinamikDepoAktif and
 * CarisizGenelEvrakActivity.ADRESHAREKETIVARMI to choose between the address-placement list and
 * the general line list. Every query and filter value comes from static fields of
 * CarisizGenelEvrakActivity (table name, series, sequence, type, kind), so those fields must be
 * set before listing. Both lists share lstHareket, which is resized after each refresh to fit
 * every row, and a delete first checks the document lock, then removes the row by its GUID and
 * reloads.
 */
package com.milavo.mikroandroid;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroid.AsynTaskOp.GeneralAsyncTaskVoid;
import com.milavo.mikroandroid.AsynTaskOp.TaskListener;
import com.milavo.mikroandroid.adapters.AdresYerlesimKonsinyeAdapter;
import com.milavo.mikroandroid.adapters.CarisizEvrakGenelAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.GenelHareketTablosu;

import java.util.ArrayList;

public class CarisizGenelEvrakSatirlarFragment extends Fragment {
    Button btnSatirlariListeleGenel;
    Button btnSatirlariListeleGenelAdres;
    /**
     * One ListView serves both the general and the address lists, and whichever list was refreshed
     * last owns its adapter.
     */
    ListView lstHareket;
    /**
     * Adapter over hareketler. The delete dialog reads the clicked row from it, so it must be the
     * adapter built by the most recent ListeGuncelle.
     */
    CarisizEvrakGenelAdapter adapter;
    AdresYerlesimKonsinyeAdapter adapterAdres;

    ArrayList<GenelHareketTablosu> hareketler;
    ArrayList<AdresYerlesimTablosu> hareketlerAdres;
    /**
     * Used only for the document lock check that runs before a delete.
     */
    MikroIslemleri ws =new MikroIslemleri();
    public CarisizGenelEvrakSatirlarFragment() {
        // Required empty public constructor
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. AB'C
     * becomes AB''C. A null argument becomes the text null through String.valueOf. Only the series
     * goes through this, and the numeric filters are concatenated unquoted.
     */
    private static String sqlMetin(Object deger) {
        return String.valueOf(deger).replace("'", "''");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point getView() returns the view inflated in onCreateView, so these lookups find
        // the layout's widgets.
        btnSatirlariListeleGenel = (Button) getView().findViewById(R.id.btnSatirlariListeleCarisizGenelEvrak);
        btnSatirlariListeleGenelAdres = (Button) getView().findViewById(R.id.btnSatirlariListeleAdresCarisizGenelEvrak);
        lstHareket = (ListView) ViewBindings.findChildViewById(getView(), R.id.lstHareketCarisizGenelEvrak);

        // The click wraps SatirlariListele in a TaskListener and gives it to GeneralAsyncTaskVoid
        // with the title Satırları Listele. The listing and the row click handlers are set up when
        // the task calls that listener.
        btnSatirlariListeleGenelAdres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                TaskListener taskListener = () -> {
                    SatirlariListele();
                };

                GeneralAsyncTaskVoid asyncTask = new GeneralAsyncTaskVoid(getContext(), getActivity(), taskListener, "Satırları Listele");
                asyncTask.execute();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_carisiz_genel_evrak_satirlar, container, false);
        return  rootView;
    }

    /**
     * Reloads the general line list for the table named in CarisizGenelEvrakActivity.TABLOADI.
     * Each branch renames its table's columns to the same aliases (GUIDKOLONU, STOKADI,
     * MIKTARKOLONU and so on), joins STOKLAR on the stock code to get the item name, and sorts by
     * line number descending so the newest line comes first. The shared aliases let one
     * GenelHareketTablosu shape cover four tables.
     */
    private void ListeGuncelle() {
        if (hareketler == null) hareketler = new ArrayList<GenelHareketTablosu>();
        else hareketler.clear();
        hareketler.clear();
        // If TABLOADI matches none of the four names handled below, the query stays empty.
        String sqlQuery="";
        if (CarisizGenelEvrakActivity.TABLOADI.equals("SIPARISLER")) {
             // The consignment and stock-movement branches also filter by evraktip. Consignment
             // rows have no amount or tax, so those columns come back as constant 0.
             sqlQuery =
                    "select GUIDKOLONU=sip_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=sip_satici_kod,MIKTARKOLONU=sip_miktar," +
                            "TUTARKOLONU=sip_tutar,VERGIKOLONU=sip_vergi,DEPOKOLONU=sip_depono,GUIDKOLONUADI='sip_Guid',TABLOADI='SIPARISLER',KILITLIKOLONUADI='sip_kilitli' from SIPARISLER WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE " +
                            "sto_kod=sip_stok_kod and sip_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and sip_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira +
                            " and sip_cins=" + CarisizGenelEvrakActivity.gelen_sth_cins + " and sip_tip=" + CarisizGenelEvrakActivity.gelen_sth_tip + " order by sip_satirno desc";

        } else if (CarisizGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER"))
        {   sqlQuery =
                    "select GUIDKOLONU=pro_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=pro_saticikodu,MIKTARKOLONU=pro_miktar," +
                            "TUTARKOLONU=pro_tutari,VERGIKOLONU=pro_vergi,DEPOKOLONU=pro_depono,GUIDKOLONUADI='pro_Guid',TABLOADI='PROFORMA_SIPARISLER',KILITLIKOLONUADI='pro_kilitli' from PROFORMA_SIPARISLER WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE " +
                            "sto_kod=pro_stokkodu and pro_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and pro_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira +
                            " and pro_cinsi=" + CarisizGenelEvrakActivity.gelen_sth_cins + " and pro_tipi=" + CarisizGenelEvrakActivity.gelen_sth_tip+ " order by pro_satirno desc";

        }else if (CarisizGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI"))
        {   sqlQuery =
                "select GUIDKOLONU=kon_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=kon_satici_kod,MIKTARKOLONU=kon_miktar," +
                        "TUTARKOLONU=0,VERGIKOLONU=0,DEPOKOLONU=kon_cikis_depo_no,GUIDKOLONUADI='kon_Guid',TABLOADI='KONSINYE_HAREKETLERI',KILITLIKOLONUADI='kon_kilitli' from KONSINYE_HAREKETLERI WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE " +
                        "sto_kod=kon_stok_kod and kon_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and kon_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira +
                        " and kon_cins=" + CarisizGenelEvrakActivity.gelen_sth_cins + " and kon_tip=" + CarisizGenelEvrakActivity.gelen_sth_tip+ " and kon_evraktip=" + CarisizGenelEvrakActivity.gelen_sth_evraktip +" order by kon_satirno desc";

        }
        else if (CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI"))
        {   sqlQuery =
                "select GUIDKOLONU=sth_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=sth_plasiyer_kodu,MIKTARKOLONU=sth_miktar," +
                        "TUTARKOLONU=sth_tutar,VERGIKOLONU=sth_vergi,DEPOKOLONU=sth_cikis_depo_no,GUIDKOLONUADI='sth_Guid',TABLOADI='STOK_HAREKETLERI',KILITLIKOLONUADI='sth_kilitli' from STOK_HAREKETLERI WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE " +
                        "sto_kod=sth_stok_kod and sth_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira +
                        " and sth_cins=" + CarisizGenelEvrakActivity.gelen_sth_cins + " and sth_tip=" + CarisizGenelEvrakActivity.gelen_sth_tip+ " and sth_evraktip=" + CarisizGenelEvrakActivity.gelen_sth_evraktip +" order by sth_satirno desc";

        }

        // The returned list replaces the one cleared above.
        hareketler =   new HareketOp().getAllHareketlerGenelEvrak(getContext(),sqlQuery);


        // On a null result an empty list is kept. Any existing adapter stays on the view and is
        // only notified, and no new adapter is built.
        if (hareketler==null) {

            hareketler = new ArrayList<GenelHareketTablosu>();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        else {


            // A new adapter is built on every successful load. It receives the table, lock-column
            // and GUID names and the address flag from CarisizGenelEvrakActivity.
            adapter = new CarisizEvrakGenelAdapter(getContext(), hareketler,CarisizGenelEvrakActivity.TABLOADI,
                    CarisizGenelEvrakActivity.KILITLIKOLONUADI,CarisizGenelEvrakActivity.GUIDKOLONU,CarisizGenelEvrakActivity.ADRESHAREKETIVARMI);
            // Setting the adapter replaces whatever lstHareket showed, including an address list
            // from an earlier call.
            lstHareket.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        if (adapter!=null) {
            // Sizes the list to fit all its rows. Each row view is built and measured
            // unconstrained, because measure(0, 0) passes UNSPECIFIED specs, and the heights are
            // summed.
            int totalHeight = 0;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View listItem = adapter.getView(i, null, lstHareket);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = lstHareket.getLayoutParams();

            // Adds count + 1 dividers plus a fixed 1000 px to the summed row heights. Example: 3
            // rows of 100 px with 2 px dividers give 300 + 2 × 4 + 1000 = 1308.
            params.height = totalHeight + (lstHareket.getDividerHeight() * (count + 1)) + 1000;
            lstHareket.setLayoutParams(params);
            lstHareket.requestLayout();


        }
    }

    /**
     * Address-placement version of ListeGuncelle. HareketOp builds this query itself from the
     * document's series, sequence, type and kind fields, and the rows go to
     * AdresYerlesimKonsinyeAdapter.
     */
    private void  ListeGuncelleAdresler() {
        if (hareketlerAdres == null) hareketlerAdres = new ArrayList<AdresYerlesimTablosu>();
        else hareketlerAdres.clear();
        hareketlerAdres.clear();

        hareketlerAdres = new HareketOp().getAllHareketlerAdresYerlesim(getContext(),
                CarisizGenelEvrakActivity.gelenEvrakSeri,
                CarisizGenelEvrakActivity.gelenEvrakSira,
                CarisizGenelEvrakActivity.evrakTipi,
                CarisizGenelEvrakActivity.girisCikisTipi,
                CarisizGenelEvrakActivity.normalIade,
                CarisizGenelEvrakActivity.gelen_sth_tip,
                CarisizGenelEvrakActivity.gelen_sth_cins,
                CarisizGenelEvrakActivity.gelen_sth_normal_iade,
                CarisizGenelEvrakActivity.gelen_sth_evraktip);

        // A null result keeps an empty list and only notifies an existing adapter, the same as in
        // the general list.
        if (hareketlerAdres==null) {

            hareketlerAdres = new ArrayList<AdresYerlesimTablosu>();
            if (adapterAdres != null) adapterAdres.notifyDataSetChanged();
        }
        else {


            adapterAdres = new AdresYerlesimKonsinyeAdapter(getContext(), hareketlerAdres, CarisizGenelEvrakActivity.TABLOADI);
            lstHareket.setAdapter(adapterAdres);
            adapterAdres.notifyDataSetChanged();
        }
        // Uses the same height sizing as the general list, so the 1308 px example applies here
        // too.
        if (adapterAdres!=null) {
            int totalHeight = 0;
            int count = adapterAdres.getCount();
            for (int i = 0; i < count; i++) {
                View listItem = adapterAdres.getView(i, null, lstHareket);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = lstHareket.getLayoutParams();

            params.height = totalHeight + (lstHareket.getDividerHeight() * (count + 1)) + 1000;
            lstHareket.setLayoutParams(params);
            lstHareket.requestLayout();


        }
    }
    /**
     * Chooses the list mode and sets the matching row click handler. Each call replaces the
     * previous listener, so clicks always follow the mode of the most recent listing.
     */
    public void SatirlariListele() {

        // Address mode needs both the global dynamic-depot switch and the document's own
        // address-movement flag; if either is off, the general list is used.
        if (GlobalVariables.dinamikDepoAktif && CarisizGenelEvrakActivity.ADRESHAREKETIVARMI)
        {
            ListeGuncelleAdresler();



            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }

                private void HareketSilAdres(final int position){

                }
                
            });



        }
        else {

            ListeGuncelle();

            // Tapping any row of the general list opens the delete confirmation for that row's
            // position.
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                    HareketSil(position);

                }

                private void HareketSil(final int position){

                        // Nothing is deleted until EVET is pressed; Hayır only shows a
                        // cancellation toast.
                        new AlertDialog.Builder(getContext())
                                .setTitle("Dikkat Hareket silinecektir!!!")
                                .setMessage("Bu hareketi silmek istediginize emin misiniz ? ")
                                .setIcon(android.R.drawable.ic_delete)
                                .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Builds a one-row lock query for the document's table,
                                        // matched on series and sequence. The stock-movement
                                        // version also filters by tip, cins, evraktip and
                                        // normal_iade, the order version by tip and cins, and the
                                        // others by series and sequence only. An unmatched table
                                        // gives an empty query.
                                        final String sqlQuery = CarisizGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI") ?   "SELECT TOP 1 sth_kilitli AS SONUC FROM STOK_HAREKETLERI WITH (NOLOCK)" +
                                                " WHERE sth_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) +"' and sth_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sth_tip="+CarisizGenelEvrakActivity.gelen_sth_tip
                                                +" and sth_cins="+CarisizGenelEvrakActivity.gelen_sth_cins
                                                +" and sth_evraktip="+CarisizGenelEvrakActivity.gelen_sth_evraktip+" and sth_normal_iade="+CarisizGenelEvrakActivity.gelen_sth_normal_iade


                                                : CarisizGenelEvrakActivity.TABLOADI.equals("SIPARISLER") ?          "SELECT TOP 1 sip_kilitli AS SONUC FROM SIPARISLER WITH (NOLOCK)" +
                                                " WHERE sip_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and sip_evrakno_sira="+CarisizGenelEvrakActivity.gelenEvrakSira+" and sip_tip="+CarisizGenelEvrakActivity.gelen_sth_tip+""
                                                +" and sip_cins="+CarisizGenelEvrakActivity.gelen_sth_cins

                                                : CarisizGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER") ? "SELECT TOP 1 ssip_kilitli AS SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK)" +
                                                " WHERE ssip_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and ssip_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira : CarisizGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER") ? "SELECT TOP 1 pro_kilitli AS SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK)" +
                                                " WHERE pro_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and pro_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira
                                                : CarisizGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI") ? "SELECT TOP 1 kon_kilitli AS SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK)" +
                                                " WHERE kon_evrakno_seri='" + sqlMetin(CarisizGenelEvrakActivity.gelenEvrakSeri) + "' and kon_evrakno_sira=" + CarisizGenelEvrakActivity.gelenEvrakSira
                                                : "";


                                        // If the document is locked, the delete is blocked and
                                        // only a toast is shown.
                                        if (ws.EvrakKilitliMiGenel(sqlQuery))
                                            Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                        else{
                                            GenelHareketTablosu gelenHareket;
                                            // The position is resolved against the adapter from
                                            // the latest ListeGuncelle. In this mode that is the
                                            // adapter currently on lstHareket.
                                            gelenHareket = (GenelHareketTablosu) adapter.getItem(position);

                                            // Deletes the row by the GUID from getSth_Guid. The
                                            // list is reloaded whether the delete succeeds or
                                            // fails, so the view matches the database either way.
                                            if (new HareketOp().hareketSilAdresYerlesim(gelenHareket.getSth_Guid()))
                                            {
                                                ListeGuncelle();
                                            }
                                            else
                                            {
                                                ListeGuncelle();
                                                Toast.makeText(getContext(), "Silinemedi", Toast.LENGTH_SHORT).show();
                                            }

                                        }



                                    }
                                }).setNegativeButton("Hayır", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();

                            }
                        }).show();

                }

            });

        }

    }

}
