/*
 * Shows the outbound (shipping) menu, whose nine buttons each open a document screen once the
 * user's permission checks pass. Each click handler first tests static flags on
 * Terminal_KullaniciYetkileri, where only the value 1 grants access and SUPERVISOR 1 opens every
 * button. It then writes its settings into static fields of IrsaliyeActivity or
 * IrsaliyeBaslangicActivity and starts that activity with an Intent that carries no extras. The
 * fields must be assigned before startActivity, because the static fields are the only channel
 * between this menu and the opened screen. If the check fails, a short Toast is shown and nothing
 * is assigned.
 */
package com.milavo.mikroandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;

public class CikisFragment extends Fragment {

    /**
     * Assigned in onViewCreated, not in onCreateView, so they are null until the view exists and
     * refer to the latest view after it is recreated.
     */
    Button btnSevkiyatEtiketiYazdirmaAc, btnToptanSatisIadeIrsaliyesiAc, btnToptanSatisIrsaliyesiAc, btnSatisSiparisSevkYurtIciAc, btnIhracatIrsaliyesiSevkAc, btnKonsinyeSiparisSevkAc, btnSiparisToplamaYurtIciAc, btnSiparisToplamaIhracatAc, btnSiparisToplamaKonsinyeAc;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay even though it is empty.
     */
    public CikisFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_cikis, container, false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each id must exist in fragment_cikis: findViewById returns null for a missing id, and
        // the matching setOnClickListener call below would then throw.
        btnToptanSatisIrsaliyesiAc = (Button) view.findViewById(R.id.btnToptanSatisIrsaliyesi);
        btnToptanSatisIadeIrsaliyesiAc = (Button) view.findViewById(R.id.btnToptanSatisIadeIrsaliyesi);
        btnSiparisToplamaYurtIciAc = (Button) view.findViewById(R.id.btnSiparisToplamaYurtIci);
        btnSiparisToplamaIhracatAc = (Button) view.findViewById(R.id.btnSiparisToplamaIhracat);
        btnSiparisToplamaKonsinyeAc = (Button) view.findViewById(R.id.btnSiparisToplamaKonsinye);
        btnSatisSiparisSevkYurtIciAc = (Button) view.findViewById(R.id.btnSatisSiparisSevkYurtIci);
        btnIhracatIrsaliyesiSevkAc = (Button) view.findViewById(R.id.btnIhracatIrsaliyesiSevk);
        btnKonsinyeSiparisSevkAc = (Button) view.findViewById(R.id.btnKonsinyeSiparisSevk);
        btnSevkiyatEtiketiYazdirmaAc = (Button) view.findViewById(R.id.btnSevkiyatEtiketiYazdirma);

        // Wholesale sales waybill; access needs SEVKIYAT or SUPERVISOR, and PLANLI_SEVKIYAT alone
        // is not enough here.
        btnToptanSatisIrsaliyesiAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The flags are compared with 1, so 0 or any other value denies access, including
                // a flag that has never been loaded.
                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {

                    //ilgili fragment içindeki butonlara tıklandığında parametre değişkenlerine veriler yüklenecek

                    IrsaliyeActivity.gelenSablonEvrakTipi = "IRSALIYE";
                    // Every field the waybill screen reads is reset to empty or zero, so the
                    // customer, document series and order values left by an earlier visit do not
                    // carry over into this document.
                    IrsaliyeActivity.siparisToplama=false;
                    IrsaliyeActivity.gelenPlasiyerKodu="";
                    IrsaliyeActivity.gelenProjeKodu="";
                    IrsaliyeActivity.gelenSorumlulukMerkezi="";
                    IrsaliyeActivity.gelenAdresNo=0;
                    IrsaliyeActivity.gelenMusteriKodu="";
                    IrsaliyeActivity.gelenUnvan="";
                    IrsaliyeActivity.gelenEvrakSeri="";
                    IrsaliyeActivity.gelenEvrakSira=0;
                    IrsaliyeActivity.islemYapilanDepoNo=0;
                    IrsaliyeActivity.gelen_sip_cins=0;
                    IrsaliyeActivity.gelen_sip_tip=0;
                    IrsaliyeActivity.gelen_sth_tip=1;
                    IrsaliyeActivity.gelen_sth_cins=0;
                    IrsaliyeActivity.gelen_sth_normal_iade=0;
                    IrsaliyeActivity.gelen_sth_evraktip=1;
                    IrsaliyeActivity.gelen_sth_disticaret_turu=0;
                    IrsaliyeActivity.gelen_sip_dovizcinsi=0;
                    IrsaliyeActivity.normalIade="NORMAL";
                    IrsaliyeActivity.ParcaliSevkiyatKodu="";


                    // evrakTipi and girisCikisTipi "C" select the outbound sales waybill. Setting
                    // ekranYuklendimi to false on each click marks the screen as not yet loaded
                    // for this new document.
                    IrsaliyeActivity.evrakTipi = "SATISIRSALIYESI";
                    IrsaliyeActivity.girisCikisTipi = "C";
                    IrsaliyeActivity.ekranYuklendimi = false;

                    // The Intent is built from the clicked view's context and has no extras, so
                    // the static assignments above are all the screen receives.
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeActivity.class);
                    startActivity(activityChangeIntent);
                } else {
                    // Shown only when neither flag is 1; no static field has been changed at this
                    // point.
                    Toast.makeText(getContext(), "Sevkiyat bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnToptanSatisIadeIrsaliyesiAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The sales return waybill has its own permission, TOPTAN_SATIS_IADE_CIKIS, with
                // SUPERVISOR as the only alternative.
                if (Terminal_KullaniciYetkileri.TOPTAN_SATIS_IADE_CIKIS == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {
                    //ilgili fragment içindeki butonlara tıklandığında parametre değişkenlerine veriler yüklenecek

                    IrsaliyeActivity.gelenSablonEvrakTipi = "IRSALIYE";
                    // siparisToplama is not assigned in this handler, so it keeps whatever value
                    // was last written to it.
                    IrsaliyeActivity.gelenPlasiyerKodu="";
                    IrsaliyeActivity.gelenProjeKodu="";
                    IrsaliyeActivity.gelenSorumlulukMerkezi="";
                    IrsaliyeActivity.gelenAdresNo=0;
                    IrsaliyeActivity.gelenMusteriKodu="";
                    IrsaliyeActivity.gelenUnvan="";
                    IrsaliyeActivity.gelenEvrakSeri="";
                    IrsaliyeActivity.gelenEvrakSira=0;
                    IrsaliyeActivity.islemYapilanDepoNo=0;
                    IrsaliyeActivity.gelen_sip_cins=0;
                    IrsaliyeActivity.gelen_sip_tip=0;
                    IrsaliyeActivity.gelen_sth_tip=1;
                    IrsaliyeActivity.gelen_sth_cins=0;
                    // Return variant: gelen_sth_normal_iade 1 pairs with normalIade "IADE" and
                    // SATISIADEIRSALIYESI. The rest matches the wholesale waybill.
                    IrsaliyeActivity.gelen_sth_normal_iade=1;
                    IrsaliyeActivity.gelen_sth_evraktip=1;
                    IrsaliyeActivity.gelen_sth_disticaret_turu=0;
                    IrsaliyeActivity.gelen_sip_dovizcinsi=0;
                    IrsaliyeActivity.normalIade="IADE";
                    IrsaliyeActivity.ParcaliSevkiyatKodu="";

                    IrsaliyeActivity.evrakTipi = "SATISIADEIRSALIYESI";
                    IrsaliyeActivity.girisCikisTipi = "C";
                    IrsaliyeActivity.ekranYuklendimi = false;


                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeActivity.class);
                    startActivity(activityChangeIntent);
                } else {
                    Toast.makeText(getContext(), "Toptan Satış İade bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // The six IrsaliyeBaslangicActivity buttons below are three pairs: order picking and order
        // shipment for the domestic, export and consignment kinds. Within a pair the values are
        // identical except siparisToplamamiIrsaliyeBaslangic, which is true for picking and false
        // for shipment.
        btnSiparisToplamaYurtIciAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // These six buttons also accept PLANLI_SEVKIYAT, unlike the wholesale waybill
                // button.
                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1) {

                    // All seven start-screen fields are written on every click. Otherwise the
                    // values from the last button pressed, such as sth_cins 12 from an export
                    // button, would remain for the next kind.
                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = true;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 0;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 0;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Export picking differs from domestic picking only in sip_cins 3 and sth_cins 12.
        btnSiparisToplamaIhracatAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)  {

                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = true;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 3;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 12;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Consignment picking uses sip_cins 1 with sth_cins 0; only sip_cins separates it from
        // domestic.
        btnSiparisToplamaKonsinyeAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)  {

                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = true;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 1;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 0;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Domestic shipment uses the same codes as domestic picking (sip_cins 0, sth_cins 0), with
        // the picking flag set to false.
        btnSatisSiparisSevkYurtIciAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)  {

                    // false sends the start screen into shipment mode for this order kind rather
                    // than picking.
                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 0;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 0;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Export shipment pairs with export picking: sip_cins 3 and sth_cins 12, picking flag
        // false.
        btnIhracatIrsaliyesiSevkAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)  {

                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 3;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 12;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Consignment shipment pairs with consignment picking: sip_cins 1 and sth_cins 0, picking
        // flag false.
        btnKonsinyeSiparisSevkAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Terminal_KullaniciYetkileri.SEVKIYAT == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)  {

                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    IrsaliyeBaslangicActivity.sip_tip = 0;
                    IrsaliyeBaslangicActivity.sip_cins = 1;
                    IrsaliyeBaslangicActivity.sth_tip = 1;
                    IrsaliyeBaslangicActivity.sth_cins = 0;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 1;
                    Intent activityChangeIntent = new Intent(view.getContext(), IrsaliyeBaslangicActivity.class);
                    startActivity(activityChangeIntent);

                } else {
                    Toast.makeText(getContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The shipment label screen takes no static parameters, so only the permission check comes
        // before the launch.
        btnSevkiyatEtiketiYazdirmaAc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Label printing is allowed by its own flag, by PLANLI_SEVKIYAT or by SUPERVISOR;
                // SEVKIYAT alone does not grant it.
                if (Terminal_KullaniciYetkileri.SEVKIYAT_ETIKETI_YAZDIRMA == 1 || Terminal_KullaniciYetkileri.PLANLI_SEVKIYAT == 1 || Terminal_KullaniciYetkileri.SUPERVISOR==1) {

                    // No IrsaliyeActivity or IrsaliyeBaslangicActivity field is touched, so values
                    // from earlier clicks remain in place while the label screen is open.
                    Intent activityChangeIntent = new Intent(view.getContext(), SevkiyatEtiketiActivity.class);
                    startActivity(activityChangeIntent);
                } else {
                    Toast.makeText(getContext(), "Sevkiyat Etiketi Yazdırma Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
}
