/*
 * Loads and shows the lines of the document selected in CariliGenelEvrakActivity, which it reads
 * from that activity's static fields (table name, series, sequence and type codes). Tapping the
 * address-list button runs SatirlariListele through GeneralAsyncTaskVoid. SatirlariListele picks
 * one of two loaders, which fill the same ListView: address placement rows, or general movement
 * rows built with table-specific SQL. In general mode, tapping a row asks for confirmation, checks
 * whether the document is locked, deletes the row by its GUID and reloads the list.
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
import com.milavo.mikroandroid.adapters.CariliEvrakGenelAdapter;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.GenelHareketTablosu;

import java.util.ArrayList;

public class CariliGenelEvrakSatirlarFragment extends Fragment {

    /**
     * General movement rows from the last ListeGuncelle run; a delete looks up the tapped row
     * through adapter, which is built over this list.
     */
    ArrayList<GenelHareketTablosu> hareketler;
    /**
     * Address placement rows from the last ListeGuncelleAdresler run, shown when the dynamic
     * warehouse mode applies.
     */
    ArrayList<AdresYerlesimTablosu> hareketlerAdres;
    /**
     * Built fresh on each successful ListeGuncelle; the delete handler reads the tapped row from
     * it, so it must be current with what the list shows.
     */
    CariliEvrakGenelAdapter adapter;
    AdresYerlesimKonsinyeAdapter adapterAdres;
    /**
     * Used here only to ask whether a document is locked before a delete.
     */
    MikroIslemleri ws = new MikroIslemleri();
    Button btnSatirlariListeleGenel,btnSatirlariListeleGenelAdres;
    ListView lstHareket;

    public CariliGenelEvrakSatirlarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is the view returned by onCreateView, so these lookups only work once
        // inflation has finished.
        btnSatirlariListeleGenel = getView().findViewById(R.id.btnSatirlariListeleCariliGenelEvrak);
        btnSatirlariListeleGenelAdres = getView().findViewById(R.id.btnSatirlariListeleAdresCariliGenelEvrak);
        // ViewBindings.findChildViewById returns null instead of throwing when the id is absent
        // from the inflated layout.
        lstHareket = ViewBindings.findChildViewById(getView(), R.id.lstHareketCariliGenelEvrak);

        //butonlara listener atamaları
        btnSatirlariListeleGenelAdres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the listing so GeneralAsyncTaskVoid can invoke it through TaskListener;
                // the last argument is the caption text passed to it.
                TaskListener listener = () -> {
                    SatirlariListele();
                };
                new GeneralAsyncTaskVoid(getContext(), getActivity(), listener, "Satırları Listele").execute();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_carili_genel_evrak_satirlar, container, false);
    }

    /**
     * Doubles every single quote so a value can sit inside a quoted SQL string literal, for
     * example O'Neil becomes O''Neil; null passes through as null.
     */
    private static String sqlMetin(String deger) {
        return deger == null ? null : deger.replace("'", "''");
    }

    //Ürünleri listeler
    private void ListeGuncelle() {
        if (hareketler == null)
            hareketler = new ArrayList<>();
        else
            hareketler.clear();

        hareketler.clear();

        //Hareket sorgulama yapılıyor
        String select = "";
        // Each branch aliases its table's columns to one shared set of names (GUIDKOLONU, STOKADI,
        // MIKTARKOLONU and so on), plus the table, GUID and lock column names as literals, so one
        // adapter can show rows from any of these tables. Rows are joined to STOKLAR for the stock
        // name and sorted by line number, newest first.
        if (CariliGenelEvrakActivity.TABLOADI.equals("SIPARISLER")) {
            // Only the series is quoted and escaped; sequence, type and kind values are
            // concatenated as bare numbers from the activity.
            select = "select GUIDKOLONU=sip_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=sip_satici_kod," +
                    "MIKTARKOLONU=sip_miktar,TUTARKOLONU=sip_tutar,VERGIKOLONU=sip_vergi,DEPOKOLONU=sip_depono" +
                    ",GUIDKOLONUADI='sip_Guid'" + ",TABLOADI='SIPARISLER'" + ",KILITLIKOLONUADI='sip_kilitli'" +
                    " from SIPARISLER WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=sip_stok_kod" +
                    " and sip_evrakno_seri='" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and sip_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and sip_cins=" + CariliGenelEvrakActivity.gelen_sth_cins + " and sip_tip=" + CariliGenelEvrakActivity.gelen_sth_tip + " order by sip_satirno desc";
        } else if (CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER")) {
            //proforma_siparisler
            select = "select GUIDKOLONU=pro_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=pro_saticikodu," +
                    "MIKTARKOLONU=pro_miktar,TUTARKOLONU=pro_tutari,VERGIKOLONU=pro_vergi,DEPOKOLONU=pro_depono" +
                    ",GUIDKOLONUADI='pro_Guid'" + ",TABLOADI='PROFORMA_SIPARISLER'" + ",KILITLIKOLONUADI='pro_kilitli'" +
                    " from PROFORMA_SIPARISLER WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=pro_stokkodu" +
                    " and pro_evrakno_seri='" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and pro_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and pro_cinsi=" + CariliGenelEvrakActivity.gelen_sth_cins + " and pro_tipi=" + CariliGenelEvrakActivity.gelen_sth_tip + " order by pro_satirno desc";
        } else if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")) {
            //stok hareketler
            select = "select GUIDKOLONU=sth_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=sth_plasiyer_kodu," +
                    "MIKTARKOLONU=sth_miktar,TUTARKOLONU=sth_tutar,VERGIKOLONU=sth_vergi,DEPOKOLONU=sth_cikis_depo_no" +
                    ",GUIDKOLONUADI='sth_Guid'" + ",TABLOADI='STOK_HAREKETLERI'" + ",KILITLIKOLONUADI='sth_kilitli'" +
                    " from STOK_HAREKETLERI WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=sth_stok_kod" +
                    " and sth_evrakno_seri='" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and sth_cins=" + CariliGenelEvrakActivity.gelen_sth_cins + " and sth_tip=" + CariliGenelEvrakActivity.gelen_sth_tip +
                    " and sth_evraktip=" + CariliGenelEvrakActivity.gelen_sth_evraktip + " order by sth_satirno desc";
        } else if (CariliGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI")) {
            //konsinye hareketleri
            select = "select GUIDKOLONU=kon_Guid,STOKADI=sto_isim,STOKKODUKOLONU=sto_kod,PLASIYERKODUKOLONU=kon_satici_kod," +
                    "MIKTARKOLONU=kon_miktar,TUTARKOLONU=0,VERGIKOLONU=0,DEPOKOLONU=kon_cikis_depo_no" +
                    ",GUIDKOLONUADI='kon_Guid'" + ",TABLOADI='KONSINYE_HAREKETLERI'" + ",KILITLIKOLONUADI='kon_kilitli'" +
                    " from KONSINYE_HAREKETLERI WITH(NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=kon_stok_kod" +
                    " and kon_evrakno_seri='" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and kon_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and kon_cins=" + CariliGenelEvrakActivity.gelen_sth_cins + " and kon_tip=" + CariliGenelEvrakActivity.gelen_sth_tip +
                    " and kon_evraktip=" + CariliGenelEvrakActivity.gelen_sth_evraktip + " order by kon_satirno desc";
        }

        // Replaces the list object outright with the query result; a null result is handled below.
        hareketler = new HareketOp().getAllHareketlerGenelEvrak(getContext(), select);

        // On null, the list is reset to empty and no new adapter is made, so an existing adapter
        // is only told to refresh.
        if (hareketler == null) {
            hareketler = new ArrayList<>();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else {
            // A new adapter is created on every successful load, passing the activity's table,
            // lock-column and GUID names and the address flag.
            adapter = new CariliEvrakGenelAdapter(getContext(), hareketler, CariliGenelEvrakActivity.TABLOADI, CariliGenelEvrakActivity.KILITLIKOLONUADI, CariliGenelEvrakActivity.GUIDKOLONU,CariliGenelEvrakActivity.ADRESHAREKETIVARMI);
            lstHareket.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        //Listview in maksimum yüksekliğini adapterdan gelen veriye göre ayarlama
        //ÖNEMLİ
        if (adapter != null) {
            // Sums every row's natural height, then adds one divider per row plus one and a fixed
            // 1000 px. For example, 3 rows of 120 px with a 2 px divider give 360 + 8 + 1000 =
            // 1368 px, so the list is tall enough to lay out all its rows.
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing null as convertView makes the adapter inflate a fresh row to measure.
                View listItem = adapter.getView(i, null, lstHareket);
                // measure(0, 0) uses an UNSPECIFIED spec, so each row reports its own preferred
                // size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = lstHareket.getLayoutParams();
            // Any previous height is overwritten, so the list shrinks or grows to the current row
            // count.
            params.height = totalHeight + ((lstHareket.getDividerHeight() * (adapter.getCount() + 1))) + 1000;

            lstHareket.setLayoutParams(params);
            lstHareket.requestLayout();
        }
    }

    /**
     * Address mode: rows come from a single HareketOp call keyed by series, sequence, document
     * type, in/out type and normal/return flag, not from SQL built here.
     */
    private void ListeGuncelleAdresler() {
        if (hareketlerAdres == null)
            hareketlerAdres = new ArrayList<>();
        else
            hareketlerAdres.clear();

        hareketlerAdres.clear();

        //Hareket sorgulama yapılıyor
        hareketlerAdres = new HareketOp().getAllHareketlerAdresYerlesimKonsinye(getContext(),CariliGenelEvrakActivity.gelenEvrakSeri, CariliGenelEvrakActivity.gelenEvrakSira, CariliGenelEvrakActivity.evrakTipi, CariliGenelEvrakActivity.girisCikisTipi, CariliGenelEvrakActivity.normalIade);

        // Same null handling as ListeGuncelle: an empty list, and no new adapter.
        if (hareketlerAdres == null) {
            hareketlerAdres = new ArrayList<>();
            if (adapterAdres != null)
                adapterAdres.notifyDataSetChanged();
        } else {
            // Shows the address rows in the same ListView, replacing whichever adapter was set
            // before.
            adapterAdres = new AdresYerlesimKonsinyeAdapter(getContext(), hareketlerAdres, CariliGenelEvrakActivity.TABLOADI);
            lstHareket.setAdapter(adapterAdres);
            adapterAdres.notifyDataSetChanged();
        }

        //Listview in maksimum yüksekliğini adapterdan gelen veriye göre ayarlama
        //ÖNEMLİ
        if (adapterAdres != null) {
            // Same height formula as ListeGuncelle, applied to the address rows.
            int totalHeight = 0;
            for (int i = 0; i < adapterAdres.getCount(); i++) {
                View listItem = adapterAdres.getView(i, null, lstHareket);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = lstHareket.getLayoutParams();
            params.height = totalHeight + ((lstHareket.getDividerHeight() * (adapterAdres.getCount() + 1))) + 1000;

            lstHareket.setLayoutParams(params);
            lstHareket.requestLayout();
        }
    }

    /**
     * Address rows are shown only when the global dynamic warehouse flag and the activity's
     * address-movement flag are both true; otherwise the general rows are shown with
     * tap-to-delete.
     */
    public void SatirlariListele() {
        if (GlobalVariables.dinamikDepoAktif && CariliGenelEvrakActivity.ADRESHAREKETIVARMI) {
            ListeGuncelleAdresler();

            // Replaces any earlier listener, so a tap in address mode no longer opens the delete
            // dialog from general mode.
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                }

                private void HareketSilAdres(int position) {

                }
            });
        } else {
            // The list is loaded before the listener is set; the positions the listener receives
            // index into adapter.
            ListeGuncelle();

            //hareket listesine basınca satırı silme işlemleri
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    HareketSil(position);
                }

                // The position captured at tap time is used after the user confirms, to read the
                // row from adapter.
                private void HareketSil(int position) {
                    new AlertDialog.Builder(getContext()).setTitle("Dikkat Hareket silinecektir!!!")
                            .setMessage("Bu hareketi silmek istediginize emin misiniz ? ")
                            .setIcon(android.R.drawable.ic_delete)
                            .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //seçilen hareketin kilitli olup olmadığı kontrol ediliyor.
                                    String SORGUlOCK = "";
                                    // Builds a lock query for the whole document, keyed by series
                                    // and sequence with TOP 1, not for the tapped line.
                                    // STOK_HAREKETLERI also matches type, kind, document type and
                                    // normal/return; SIPARISLER matches type and kind; the other
                                    // tables match only series and sequence.
                                    if (CariliGenelEvrakActivity.TABLOADI.equals("STOK_HAREKETLERI")) {
                                        //stok hareket mi sipariş mi kilit kontrolü için bunu bilmem gerekiyor
                                        SORGUlOCK = "SELECT TOP 1 sth_kilitli AS SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=" +
                                                "'" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and sth_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and sth_tip=" + CariliGenelEvrakActivity.gelen_sth_tip + " and sth_cins=" + CariliGenelEvrakActivity.gelen_sth_cins + " and sth_evraktip=" + CariliGenelEvrakActivity.gelen_sth_evraktip + " and sth_normal_iade=" + CariliGenelEvrakActivity.gelen_sth_normal_iade;
                                    } else if (CariliGenelEvrakActivity.TABLOADI.equals("SIPARISLER")) {
                                        // DEPOLAR_ARASI_SIPARISLER appears here but has no branch
                                        // in ListeGuncelle.
                                        SORGUlOCK = "SELECT TOP 1 sip_kilitli AS SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri=" +
                                                "'" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and sip_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira + " and sip_tip=" + CariliGenelEvrakActivity.gelen_sth_tip + " and sip_cins=" + CariliGenelEvrakActivity.gelen_sth_cins;
                                    } else if (CariliGenelEvrakActivity.TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER")) {
                                        SORGUlOCK = "SELECT TOP 1 ssip_kilitli AS SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri=" +
                                                "'" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and ssip_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira;
                                    } else if (CariliGenelEvrakActivity.TABLOADI.equals("PROFORMA_SIPARISLER")) {
                                        SORGUlOCK = "SELECT TOP 1 pro_kilitli AS SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri=" +
                                                "'" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and pro_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira;
                                    } else if (CariliGenelEvrakActivity.TABLOADI.equals("KONSINYE_HAREKETLERI")) {
                                        SORGUlOCK = "SELECT TOP 1 kon_kilitli AS SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri=" +
                                                "'" + sqlMetin(CariliGenelEvrakActivity.gelenEvrakSeri) + "' and kon_evrakno_sira=" + CariliGenelEvrakActivity.gelenEvrakSira;
                                    }

                                    // If the document is locked, a toast is shown and the handler
                                    // returns before any delete.
                                    if (ws.EvrakKilitliMiGenel(SORGUlOCK)) {
                                        Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    //hareket silinecek
                                    GenelHareketTablosu hareketSil = (GenelHareketTablosu) adapter.getItem(position);
                                    // Deletes by the row's GUID. The result is read from
                                    // GUIDKOLONU, whatever the source table, through getSth_Guid.
                                    if (new HareketOp().hareketSilAdresYerlesim(hareketSil.getSth_Guid())) {
                                        // Reloading rebuilds adapter, so later taps map to the
                                        // rows left after the delete.
                                        ListeGuncelle();
                                    } else {
                                        // Also reloads on failure so the list matches the
                                        // database, then shows the failure toast.
                                        ListeGuncelle();
                                        Toast.makeText(getContext(), "Silinemedi", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only shows a toast; the list and data stay as
                                    // they were.
                                    Toast.makeText(getContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                }
            });
        }
    }
}
