/*
 * Shows the stock movement lines of the current controlled-shipment document in a ListView and
 * lets the user delete a line after confirming. The document key (series, sequence, movement type,
 * kind, normal/return flag, document type, customer, depot) is read from static fields of
 * IrsaliyeKontrolluSevkActivity, and those same fields are copied into
 * IrsaliyeKontrolListesiActivity before that screen is opened. The list button runs a
 * GeneralAsyncTaskVoid whose completion listener calls SatirlariListele. SatirlariListele then
 * loads movement rows or address-placement rows, depending on GlobalVariables.dinamikDepoAktif.
 * Yazicilar and Sablonlar read printer names and template names from the SQL Server database
 * through SQLConnectionHelper.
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
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class IrsaliyeKontrolluSevkSatirlarFragment extends Fragment {
    Button btnSatirlariListele, btnSatirlariListeleSiparisKontrol;
    ListView lstHareket;
    /**
     * Both adapters are attached to the same lstHareket, so the ListView shows whichever list was
     * loaded last.
     */
    HareketAdapter adapter;
    AdresYerlesimAdapter adapterAdres;
    /**
     * Replaced on every reload with the list returned by HareketOp, and never null once
     * ListeGuncelle has run.
     */
    ArrayList<StokharTablosu> hareketler;
    ArrayList<AdresYerlesimTablosu> hareketlerAdres;
    /**
     * Runs the order-link, lock and invoiced checks against the document; it is created once per
     * fragment instance.
     */
    MikroIslemleri ws = new MikroIslemleri();

    public IrsaliyeKontrolluSevkSatirlarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in onViewCreated rather than onCreateView, because getView() only returns the
        // inflated layout after onCreateView has returned.
        btnSatirlariListele = (Button) getView().findViewById(R.id.btnSatirlariListeleKontrol);
        btnSatirlariListeleSiparisKontrol = (Button) getView().findViewById(R.id.btnSatirlariListeleSiparisKontrolKontrol);
        lstHareket = (ListView) ViewBindings.findChildViewById(getView(), R.id.lstHareketKontrol);

        btnSatirlariListele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing is deferred to the task's completion callback, so the lines are
                // loaded and bound only after the task has finished.
                TaskListener onPostExecuteListener = () -> {
                    SatirlariListele();
                };

                GeneralAsyncTaskVoid generalAsyncTaskVoid = new GeneralAsyncTaskVoid(getContext(), getActivity(), onPostExecuteListener);

                generalAsyncTaskVoid.execute();
            }
        });

        btnSatirlariListeleSiparisKontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two branches copy the same fields. The only difference is that outside order
                // collection, EvrakSipariseBaglimi is called first with the document key.
                if(!IrsaliyeKontrolluSevkActivity.siparisToplama){
                    ws.EvrakSipariseBaglimi(IrsaliyeKontrolluSevkActivity.gelenEvrakSeri,IrsaliyeKontrolluSevkActivity.gelenEvrakSira,IrsaliyeKontrolluSevkActivity.gelen_sth_tip,IrsaliyeKontrolluSevkActivity.gelen_sth_cins,IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip,IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade);

                    // These static fields are assigned before startActivity, so the list screen
                    // sees this document's key, selected orders and depot when it starts.
                    IrsaliyeKontrolListesiActivity.siparisToplamami=IrsaliyeKontrolluSevkActivity.siparisToplama;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri=IrsaliyeKontrolluSevkActivity.gelenEvrakSeri;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira=IrsaliyeKontrolluSevkActivity.gelenEvrakSira;
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip=IrsaliyeKontrolluSevkActivity.gelen_sth_tip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins=IrsaliyeKontrolluSevkActivity.gelen_sth_cins;
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip=IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade=IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade;
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu=IrsaliyeKontrolluSevkActivity.gelenMusteriKodu;
                    IrsaliyeKontrolListesiActivity.secilenSiparislers=IrsaliyeKontrolluSevkActivity.secilenSiparislers;
                    IrsaliyeKontrolListesiActivity.gelen_depono=IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo;

                    startActivity(new Intent(v.getContext(), IrsaliyeKontrolListesiActivity.class));
                }else{
                    IrsaliyeKontrolListesiActivity.siparisToplamami=IrsaliyeKontrolluSevkActivity.siparisToplama;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSeri=IrsaliyeKontrolluSevkActivity.gelenEvrakSeri;
                    IrsaliyeKontrolListesiActivity.gelenEvrakSira=IrsaliyeKontrolluSevkActivity.gelenEvrakSira;
                    IrsaliyeKontrolListesiActivity.gelen_sth_tip=IrsaliyeKontrolluSevkActivity.gelen_sth_tip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_cins=IrsaliyeKontrolluSevkActivity.gelen_sth_cins;
                    IrsaliyeKontrolListesiActivity.gelen_sth_evraktip=IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip;
                    IrsaliyeKontrolListesiActivity.gelen_sth_normal_iade=IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade;
                    IrsaliyeKontrolListesiActivity.gelenMusteriKodu=IrsaliyeKontrolluSevkActivity.gelenMusteriKodu;
                    IrsaliyeKontrolListesiActivity.secilenSiparislers=IrsaliyeKontrolluSevkActivity.secilenSiparislers;
                    IrsaliyeKontrolListesiActivity.gelen_depono=IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo;

                    startActivity(new Intent(v.getContext(), IrsaliyeKontrolListesiActivity.class));
                }

            }
        });
    }

    /**
     * Runs a query for label printers of the current depot, reading YAZICI ordered by SIRANO, and
     * collects the names into a list. Any SQL or runtime error is logged under the tag Yazicilar.
     */
    private void Yazicilar(){
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement statement = connection.createStatement();
            // Limits each query to 30 seconds, so a blocked server call fails with an exception
            // instead of hanging.
            statement.setQueryTimeout(30); // Zaman aşımı süresi (saniye)

            // The depot number is concatenated into the string as a quoted literal. Grouping by
            // YAZICI and SIRANO collapses duplicate printer rows that share the same order number.
            String sql="SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK)  WHERE TIPI LIKE '%ETIKET%' AND DEPONO='"+IrsaliyeKontrolluSevkActivity.islemYapilanDepoNo+"' GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            ResultSet resultSetYazicilar = statement.executeQuery(sql);

            // Sorgu sonucu döndürülen satırları işle
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));

            List<String> yazicilar = new ArrayList<>();
            while (resultSetYazicilar.next()) {
                String yazici = resultSetYazicilar.getString("YAZICI");
                yazicilar.add(yazici);
            }

            // Bağlantıyı kapat
            resultSetYazicilar.close();
            statement.close();

            // Spinner için ArrayAdapter oluştur
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, yazicilar);

        } catch (Exception e) {
            Log.e("Yazicilar", "Error: " + e.getMessage());
        } finally {
            // Runs on both success and failure, so the helper's connection is released even when
            // the query throws.
            SQLConnectionHelper.closeConnection();
        }
    }

    /**
     * Reads every template of type STOK, ordered by file name, and keeps each file name without
     * its .repx extension. Errors are logged under the tag Sablonlar and the connection is closed
     * in finally.
     */
    private void Sablonlar(){
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement statement = connection.createStatement();
            statement.setQueryTimeout(30); // Zaman aşımı süresi (saniye)

            // Sorguyu çalıştır
            String sql = "select * FROM MBTEVRAKSABLONLAR  WITH (NOLOCK)  WHERE SABLONTIPI= 'STOK' order by DOSYAADI ASC";
            ResultSet resultSetSablonlar = statement.executeQuery(sql);

            // Sorgu sonucu döndürülen satırları işle
            SQLLiteVeritabaniIslemlerimiz sqLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getContext(), null, getResources().getInteger(R.integer.db_version));
            List<String> sablonlar = new ArrayList<>();
            while (resultSetSablonlar.next()) {
                // For example, Etiket1.repx becomes Etiket1. If DOSYAADI is NULL, getString
                // returns null and replace throws; the catch logs it and the rows after it are not
                // added.
                String sablon = resultSetSablonlar.getString("DOSYAADI").replace(".repx","");
                sablonlar.add(sablon);
            }

            // Bağlantıyı kapat
            resultSetSablonlar.close();
            statement.close();

            // Spinner için ArrayAdapter oluştur
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sablonlar);
        }  catch (Exception e) {
            Log.e("Sablonlar", "Error: " + e.getMessage());
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_irsaliye_kontrol_satirlar, container, false);
    }

    /**
     * Reloads the document's movement rows, binds them to lstHareket with a new HareketAdapter,
     * then resizes the list to its full content height. It touches views, so it has to run on the
     * UI thread.
     */
    private void ListeGuncelle() {
        // Ensures hareketler is non-null and empty before the load. The list object is then
        // replaced by the return value of getAllHareketler.
        if (hareketler == null) {
            hareketler=new ArrayList<StokharTablosu>();
        } else {
            hareketler.clear();
        }
        hareketler.clear();
        HareketOp hareketop= new HareketOp();
        // Filters by series, sequence, document type, movement type, normal/return flag and
        // customer, all taken from the activity's static fields.
        hareketler = hareketop.getAllHareketler(getContext(),IrsaliyeKontrolluSevkActivity.gelenEvrakSeri,IrsaliyeKontrolluSevkActivity.gelenEvrakSira,IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip,IrsaliyeKontrolluSevkActivity.gelen_sth_tip,IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade,IrsaliyeKontrolluSevkActivity.gelenMusteriKodu);

        // A null result becomes an empty list. The adapter from a previous load, if any, stays on
        // the ListView and is only told to refresh.
        if(hareketler==null){
            hareketler=new ArrayList<StokharTablosu>();
            if(adapter!=null) adapter.notifyDataSetChanged();
        }
        else{
            // A fresh adapter is built on each successful load, so the field always points to the
            // adapter currently on the ListView. The delete handler reads rows from it by
            // position.
            adapter = new HareketAdapter(getContext(),hareketler);
            lstHareket.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Sums each row's measured height and fixes the ListView height to that sum, plus the
        // divider heights, plus a fixed 1000 px. All rows are then laid out at once instead of
        // being recycled while scrolling.
        if(adapter!=null){
            int totalHeight=0;
            int desiredWidth=1000;
            for(int i=0; i<adapter.getCount(); i++){
                View listItem=adapter.getView(i,null, lstHareket);
                // MeasureSpec 0 means UNSPECIFIED with size 0, so each row reports its natural
                // height regardless of the parent's width.
                listItem.measure(0,0);
                totalHeight +=listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams par=lstHareket.getLayoutParams();
            // Example: 3 rows of 120 px with a 2 px divider give 360 + 2×(3+1) + 1000 = 1368 px.
            par.height=totalHeight+ (lstHareket.getDividerHeight()*(adapter.getCount()+1))+desiredWidth;
            lstHareket.setLayoutParams(par);
            lstHareket.requestLayout();
        }

    }

    /**
     * Works like ListeGuncelle but loads address-placement rows into an AdresYerlesimAdapter,
     * choosing the HareketOp query by the order-collection flag. It sizes the ListView the same
     * way.
     */
    private void ListeGuncelleAdresler() {
        if (hareketlerAdres == null) {
            hareketlerAdres=new ArrayList<AdresYerlesimTablosu>();
        } else {
            hareketlerAdres.clear();
        }
        hareketlerAdres.clear();
        HareketOp hareketop= new HareketOp();

        // Outside order collection, the query also receives the sth_* type, kind, normal/return
        // and document-type values. The order-collection query uses only series, sequence,
        // document type, in/out type and normal/return.
        if(!IrsaliyeKontrolluSevkActivity.siparisToplama){
            hareketlerAdres = hareketop.getAllHareketlerAdresYerlesim(getContext(), IrsaliyeKontrolluSevkActivity.gelenEvrakSeri, IrsaliyeKontrolluSevkActivity.gelenEvrakSira, IrsaliyeKontrolluSevkActivity.evrakTipi, IrsaliyeKontrolluSevkActivity.girisCikisTipi, IrsaliyeKontrolluSevkActivity.normalIade, IrsaliyeKontrolluSevkActivity.gelen_sth_tip, IrsaliyeKontrolluSevkActivity.gelen_sth_cins, IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade, IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip);

        }
        else{
            hareketlerAdres = hareketop.getAllHareketlerAdresYerlesimSiparisToplama(getContext(),IrsaliyeKontrolluSevkActivity.gelenEvrakSeri,IrsaliyeKontrolluSevkActivity.gelenEvrakSira,IrsaliyeKontrolluSevkActivity.evrakTipi,IrsaliyeKontrolluSevkActivity.girisCikisTipi,IrsaliyeKontrolluSevkActivity.normalIade);

        }

        // As in ListeGuncelle, a null result leaves any previous adapter bound and only refreshes
        // it.
        if(hareketlerAdres==null){
            hareketlerAdres=new ArrayList<AdresYerlesimTablosu>();
            if(adapterAdres!=null) adapterAdres.notifyDataSetChanged();
        }
        else{
            adapterAdres = new AdresYerlesimAdapter(getContext(),hareketlerAdres);
            lstHareket.setAdapter(adapterAdres);
            adapterAdres.notifyDataSetChanged();
        }

        // Same height rule as ListeGuncelle, for example 2 rows of 150 px with a 1 px divider give
        // 300 + 3 + 1000 = 1303 px.
        if(adapterAdres!=null){
            int totalHeight=0;
            int desiredWidth=1000;
            for(int i=0; i<adapterAdres.getCount(); i++){
                View listItem=adapterAdres.getView(i,null, lstHareket);
                listItem.measure(0,0);
                totalHeight +=listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams par=lstHareket.getLayoutParams();
            par.height=totalHeight+ (lstHareket.getDividerHeight()*(adapterAdres.getCount()+1))+desiredWidth;
            lstHareket.setLayoutParams(par);
            lstHareket.requestLayout();
        }

    }

    /**
     * Called from the task's completion listener. The dinamikDepoAktif flag decides which list is
     * shown and which row-click handler replaces any earlier one on lstHareket.
     */
    public void SatirlariListele(){
        if(!GlobalVariables.dinamikDepoAktif){
            ListeGuncelle();
            // Set after ListeGuncelle, so a tap position refers to a row of the adapter bound just
            // now, or of a later reload.
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    HareketSil(i);
                }
                private void HareketSil(final int position) {
                    // The delete runs only from the EVET button. Hayır only shows a cancel toast.
                    new AlertDialog.Builder(getContext())
                            .setTitle("Hareket sil")
                            .setMessage("Dikkat!!! Bu hareketi silmek istediginize emin misiniz ? ")
                            .setIcon(android.R.drawable.ic_delete)
                            .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The WHERE clause is built from the document key: series is
                                    // quoted, the other values are numeric. When the lock check
                                    // returns true, the user sees a toast and nothing is deleted.
                                    if (ws.EvrakKilitliMi("sth_kilitli","STOK_HAREKETLERI"," WHERE sth_tip="+IrsaliyeKontrolluSevkActivity.gelen_sth_tip+" and sth_cins="+IrsaliyeKontrolluSevkActivity.gelen_sth_cins+" and sth_normal_iade="+IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade+" and sth_evraktip="+IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip+" and sth_evrakno_seri='"+IrsaliyeKontrolluSevkActivity.gelenEvrakSeri+"' and sth_evrakno_sira="+IrsaliyeKontrolluSevkActivity.gelenEvrakSira)==true) {
                                        Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Checked only when the document is not locked. A document
                                        // flagged by the sth_fat_uid check also blocks the delete.
                                        if (ws.EvrakFaturalasmisMi("sth_fat_uid","STOK_HAREKETLERI"," WHERE sth_tip="+IrsaliyeKontrolluSevkActivity.gelen_sth_tip+" and sth_cins="+IrsaliyeKontrolluSevkActivity.gelen_sth_cins+" and sth_normal_iade="+IrsaliyeKontrolluSevkActivity.gelen_sth_normal_iade+" and sth_evraktip="+IrsaliyeKontrolluSevkActivity.gelen_sth_evraktip+" and sth_evrakno_seri='"+IrsaliyeKontrolluSevkActivity.gelenEvrakSeri+"' and sth_evrakno_sira="+IrsaliyeKontrolluSevkActivity.gelenEvrakSira)==true) {
                                            Toast.makeText(getContext(), "Evkrak faturalaştırılmıştır. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Reads the row from the adapter by the tapped
                                            // position. The adapter must be the one bound when the
                                            // list was last loaded, or the position would point to
                                            // a different row.
                                            StokharTablosu hareketler3=(StokharTablosu) adapter.getItem(position);
                                            HareketOp hareketshareketop= new HareketOp();
                                            boolean sonuc=false;

                                            // Outside order collection, the row is deleted by its
                                            // sth GUID. In order collection, the whole row object
                                            // is passed to hareketSilSiparisToplama2.
                                            if(!IrsaliyeKontrolluSevkActivity.siparisToplama){
                                                sonuc= hareketshareketop.hareketSilAdresYerlesim(hareketler3.getSth_Guid());
                                            }
                                            else{
                                                sonuc= hareketshareketop.hareketSilSiparisToplama2(hareketler3);
                                            }

                                            // The list is reloaded whatever the result, so the
                                            // screen matches the database. On failure, a
                                            // Silinemedi toast is also shown.
                                            if(sonuc==true){
                                                ListeGuncelle();
                                            }
                                            else{
                                                ListeGuncelle();
                                                Toast.makeText(getContext(), "Silinemedi", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }}).setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Toast.makeText(getContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();
                                }}).show();
                }
            });
        }
        else{
            // With the dynamic depot active, the address-placement rows are shown instead of
            // movement rows.
            ListeGuncelleAdresler();
            lstHareket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
                private void HareketSilAdres(final int position) {
                }
            });
        }

    }
}
