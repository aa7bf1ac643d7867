/*
 * Main menu of the store terminal. On creation it shows the store and user names fetched through
 * MikroIslemleri, runs the local SQLite setup, and makes each menu icon visible or invisible from
 * the static permission flags in Terminal_KullaniciYetkileri, where a flag equal to 1, or
 * SUPERVISOR equal to 1, grants access. Each click handler checks the same flags again, and some
 * first call KullaniciYetkiKontrolEt or check the license package. A handler configures its target
 * screen by writing that screen's static fields before calling startActivity, so those writes must
 * come first. The update icon checks network and storage permissions, then starts an UpdateApp
 * download; onRequestPermissionsResult resumes the download once the permissions are granted.
 */
package com.milavo.mikroandroid;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.EvrakTipleri;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroid.siniflar.UpdateApp;

/**
 * Has no state of its own beyond view references and the update task; the documents the target
 * screens open are described entirely through their static fields.
 */
public class MarketAnaEkranActivity extends AppCompatActivity {
    /**
     * Menu icons. Each visible one is bound to a click handler in onCreate that gates on a
     * permission flag and then opens another screen.
     */
    ImageView imgDepoSayim, imgEtiketBasim, imgFiyatGor,imgStokDetay, imgDepolarArasiSiparis, imgDepolarArasiSevk;
    ImageView imgProformaSiparis, imgReyonSiparisi, imgMalKabul, imgSicakSatisMalKabul;
    ImageView imgVersiyonGuncelle,imgFireCikisFisi,imgKontrolluDepolarArasiSevk, imgKontrolluMalKabul;
    /**
     * Header labels filled once in onCreate with the store name and the user's long name.
     */
    TextView txtAcilisDepoAdi, txtAcilisKullaniciBilgileri;
    ImageView imgSaticiyaIade, imgSarfCikis, imgNakliye, imgNakliyeDepoIade, imgKontrolluNakliye,imgGelenNakliyeKontrolu;

    /**
     * Shared helper used only in onCreate to turn the default depot number and the login name into
     * display text.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Set on each update click; the permission callback builds its own local instance instead of
     * reusing this field.
     */
    UpdateApp updateApp;
    /**
     * Tags the storage permission request so onRequestPermissionsResult can tell that its answer
     * belongs to the update flow.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Opens the speed test screen with no permission or license check.
     */
    Button btnHizTesti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_market_ana_ekran);
        txtAcilisDepoAdi = (TextView) findViewById(R.id.txtAcilisDepoAdi);
        txtAcilisKullaniciBilgileri = (TextView) findViewById(R.id.txtAcilisKullaniciBilgileri);
        btnHizTesti = (Button) findViewById(R.id.btnHizTesti) ;
        // The depot number comes from GlobalVariables as an int and is turned into a String for
        // DepoAdi. Both lookups run synchronously inside onCreate, so any delay in them holds up
        // the whole menu.
        txtAcilisDepoAdi.setText("Mağaza : " + ws.DepoAdi(String.valueOf(GlobalVariables.kullaniciVarsayilanDepoNo)));
        txtAcilisKullaniciBilgileri.setText("Kullanıcı : " + ws.KullaniciUzunAdi(GlobalVariables.girisYapanKullaniciAdi));

        // Binds the icons. Several field names differ from their layout ids, for example
        // imgFireCikisFisi to imgFireCikis, imgStokDetay to imgYenistokKarti and
        // imgNakliyeDepoIade to imgDepoIade.
        imgFiyatGor =  (ImageView) findViewById(R.id.imgFiyatGor);
        imgDepoSayim  = (ImageView) findViewById(R.id.imgDepoSayim);
        imgEtiketBasim  = (ImageView) findViewById(R.id.imgEtiketBasim);
        imgDepolarArasiSiparis = (ImageView) findViewById(R.id.imgDepolarArasiSiparis);
        imgDepolarArasiSevk = (ImageView) findViewById(R.id.imgDepolarArasiSevk);
        imgKontrolluDepolarArasiSevk = (ImageView) findViewById(R.id.imgKontrolluDepolarArasiSevk);
        imgProformaSiparis = (ImageView) findViewById(R.id.imgProformaSiparis);
        imgReyonSiparisi = (ImageView) findViewById(R.id.imgReyonSiparisi);
        imgKontrolluMalKabul = (ImageView) findViewById(R.id.imgKontrolluMalKabul);
        imgSicakSatisMalKabul = (ImageView) findViewById(R.id.imgSicakSatisMalKabul);
        imgMalKabul = (ImageView) findViewById(R.id.imgMalKabul);
        imgSaticiyaIade = (ImageView) findViewById(R.id.imgSaticiyaIade);
        imgSarfCikis = (ImageView) findViewById(R.id.imgSarfCikis);
        imgFireCikisFisi = (ImageView) findViewById(R.id.imgFireCikis);
        imgStokDetay = (ImageView) findViewById(R.id.imgYenistokKarti);
        imgNakliye = (ImageView) findViewById(R.id.imgNakliye);
        imgKontrolluNakliye = (ImageView) findViewById(R.id.imgKontrolluNakliye);
        imgNakliyeDepoIade = (ImageView) findViewById(R.id.imgDepoIade);
        imgGelenNakliyeKontrolu = (ImageView) findViewById(R.id.imgGelenNakliyeKontrolu);
        imgVersiyonGuncelle = (ImageView) findViewById(R.id.imgVersiyonGuncelle);

        // Runs the SQLite setup before any visibility decision; the flags read below come from
        // Terminal_KullaniciYetkileri, not from this call.
        VeriTabaniGuncellemeIslemleri();
        // Every block below follows one rule: the icon is visible when its own flag or SUPERVISOR
        // equals 1, and INVISIBLE otherwise, so hidden icons still take up their place in the
        // layout. Example: FIYAT_GOR = 0 with SUPERVISOR = 1 shows the icon, while both at 0 hides
        // it.
        if(Terminal_KullaniciYetkileri.FIYAT_GOR==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgFiyatGor.setVisibility(View.VISIBLE);
        else
            imgFiyatGor.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.STOK_KARTI==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgStokDetay.setVisibility(View.VISIBLE);
        else
            imgStokDetay.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.SAYIM==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgDepoSayim.setVisibility(View.VISIBLE);
        else
            imgDepoSayim.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.ETIKET_YAZDIRMA==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgEtiketBasim.setVisibility(View.VISIBLE);
        else
            imgEtiketBasim.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SIPARIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgDepolarArasiSiparis.setVisibility(View.VISIBLE);
        else
            imgDepolarArasiSiparis.setVisibility(View.INVISIBLE);

        // The plain shipment icon and the controlled shipment icon further down both depend on
        // DEPOLAR_ARASI_SEVKIYAT, so that one flag shows or hides both.
        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SEVKIYAT==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgDepolarArasiSevk.setVisibility(View.VISIBLE);
        else
            imgDepolarArasiSevk.setVisibility(View.INVISIBLE);

        // The three transport icons read three separate flags: KONTROLSUZ_IADE, KONTROLSUZ and
        // KONTROLLU.
        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgNakliyeDepoIade.setVisibility(View.VISIBLE);
        else
            imgNakliyeDepoIade.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgNakliye.setVisibility(View.VISIBLE);
        else
            imgNakliye.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLLU==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgKontrolluNakliye.setVisibility(View.VISIBLE);
        else
            imgKontrolluNakliye.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KABUL==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgGelenNakliyeKontrolu.setVisibility(View.VISIBLE);
        else
            imgGelenNakliyeKontrolu.setVisibility(View.INVISIBLE);

        // Same flag as the plain shipment icon above.
        if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SEVKIYAT==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgKontrolluDepolarArasiSevk.setVisibility(View.VISIBLE);
        else
            imgKontrolluDepolarArasiSevk.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.PROFORMA_SIPARIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgProformaSiparis.setVisibility(View.VISIBLE);
        else
            imgProformaSiparis.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.REYON_SIPARIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgReyonSiparisi.setVisibility(View.VISIBLE);
        else
            imgReyonSiparisi.setVisibility(View.INVISIBLE);

        // The controlled goods receipt icon uses the PLANLI_MAL_KABUL flag, not MAL_KABUL.
        if(Terminal_KullaniciYetkileri.PLANLI_MAL_KABUL==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgKontrolluMalKabul.setVisibility(View.VISIBLE);
        else
            imgKontrolluMalKabul.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.SICAK_SATIS_MAL_KABUL==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgSicakSatisMalKabul.setVisibility(View.VISIBLE);
        else
            imgSicakSatisMalKabul.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.MAL_KABUL==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgMalKabul.setVisibility(View.VISIBLE);
        else
            imgMalKabul.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.TOPTAN_SATIS_IADE_CIKIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgSaticiyaIade.setVisibility(View.VISIBLE);
        else
            imgSaticiyaIade.setVisibility(View.INVISIBLE);

        if(Terminal_KullaniciYetkileri.SARF_CIKIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgSarfCikis.setVisibility(View.VISIBLE);
        else
            imgSarfCikis.setVisibility(View.INVISIBLE);

        // The waste slip icon reuses the SARF_CIKIS flag, so it is shown exactly when the
        // consumption exit icon is shown.
        if(Terminal_KullaniciYetkileri.SARF_CIKIS==1 || Terminal_KullaniciYetkileri.SUPERVISOR==1)
            imgFireCikisFisi.setVisibility(View.VISIBLE);
        else
            imgFireCikisFisi.setVisibility(View.INVISIBLE);


        // Each handler repeats the visibility condition, so an action stays gated even when the
        // flags have changed since onCreate, for example after a KullaniciYetkiKontrolEt call from
        // another handler.
        imgFiyatGor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.FIYAT_GOR!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Stok Detay Yetkiniz bulunmamaktadir.", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getApplicationContext(),StokGorActivity.class));
                }
            }
        });

        imgDepoSayim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.SAYIM!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Depo Sayım Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Cleared before the screen starts so that DepoSayimActivity reads false on
                    // this launch; the static value would otherwise survive from an earlier visit.
                    DepoSayimActivity.ekranYuklendimi = false;
                    startActivity(new Intent(getApplicationContext(),DepoSayimActivity.class));
                }

            }
        });

        imgEtiketBasim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.ETIKET_YAZDIRMA!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Etiket Yazdırma Yetkiniz bulunmamaktadir.", Toast.LENGTH_SHORT).show();
                }else {

                    // Gated by ETIKET_YAZDIRMA, yet it opens the same StokGorActivity as the price
                    // icon and sets no extra fields.
                    startActivity(new Intent(getApplicationContext(),StokGorActivity.class));
                }

            }
        });

        imgStokDetay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.STOK_KARTI!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "STOK KARTI Yetkiniz bulunmamaktadir.", Toast.LENGTH_SHORT).show();
                }else {

                    // Opens the stock card screen directly, with no static fields preset.
                    startActivity(new Intent(getApplicationContext(),YeniStokKartiActivity.class));
                }

            }
        });

        imgDepolarArasiSiparis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SIPARIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Depolar Arası Sipariş Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Every static field of DepoTransferActivity is written before launch, because
                    // static values persist across launches and would otherwise carry a previous
                    // document's series, number, customer or type into this one. In this order
                    // setup all the movement codes stay at 0.
                    DepoTransferActivity.gelenSablonEvrakTipi = "DEPOSEVK";
                    DepoTransferActivity.siparisToplama = false;
                    DepoTransferActivity.gelenPlasiyerKodu = "";
                    DepoTransferActivity.gelenProjeKodu = "";
                    DepoTransferActivity.gelenSorumlulukMerkezi = "";
                    DepoTransferActivity.gelenAdresNo = 1;
                    DepoTransferActivity.gelenMusteriKodu = "";
                    DepoTransferActivity.gelenUnvan = "";
                    DepoTransferActivity.gelenEvrakSeri = "";
                    DepoTransferActivity.gelenEvrakSira = 0;
                    DepoTransferActivity.islemYapilanDepoNo = 0;
                    DepoTransferActivity.gelen_sip_cins = 0;
                    DepoTransferActivity.gelen_sip_tip = 0;
                    DepoTransferActivity.gelen_sth_tip = 0;
                    DepoTransferActivity.gelen_sth_cins = 0;
                    DepoTransferActivity.gelen_sth_normal_iade = 0;
                    DepoTransferActivity.gelen_sth_evraktip = 0;
                    DepoTransferActivity.gelen_sth_disticaret_turu = 0;
                    DepoTransferActivity.gelen_sip_dovizcinsi = 0;
                    DepoTransferActivity.normalIade = "NORMAL";
                    DepoTransferActivity.ParcaliSevkiyatKodu = "";
                    // evrakTipi comes from the enum's toString here, while the shipment handler
                    // below assigns the literal "DEPOSEVK".
                    DepoTransferActivity.evrakTipi = EvrakTipleri.DEPOLARARASISIPARIS.toString();
                    DepoTransferActivity.girisCikisTipi = "GC";
                    DepoTransferActivity.ekranYuklendimi = false;
                    startActivity(new Intent(getApplicationContext(),DepoTransferActivity.class));
                }
            }
        });

        imgDepolarArasiSevk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KullaniciYetkiKontrolEt is called before the flag is read, so the test on the
                // next line sees whatever that call leaves in DEPOLAR_ARASI_SEVKIYAT rather than
                // only the value from login.
                Terminal_KullaniciYetkileri.KullaniciYetkiKontrolEt(GlobalVariables.girisYapanKullaniciAdi,"DEPOLAR_ARASI_SEVKIYAT");
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SEVKIYAT!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Depolar Araso Sevkiyat Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Same preset as the order handler except for the stock movement codes:
                    // gelen_sth_tip 2, gelen_sth_cins 6 and gelen_sth_evraktip 2, where the order
                    // handler uses 0, 0 and 0, plus the literal evrakTipi.
                    DepoTransferActivity.gelenSablonEvrakTipi = "DEPOSEVK";
                    DepoTransferActivity.siparisToplama = false;
                    DepoTransferActivity.gelenPlasiyerKodu = "";
                    DepoTransferActivity.gelenProjeKodu = "";
                    DepoTransferActivity.gelenSorumlulukMerkezi = "";
                    DepoTransferActivity.gelenAdresNo = 1;
                    DepoTransferActivity.gelenMusteriKodu = "";
                    DepoTransferActivity.gelenUnvan = "";
                    DepoTransferActivity.gelenEvrakSeri = "";
                    DepoTransferActivity.gelenEvrakSira = 0;
                    DepoTransferActivity.islemYapilanDepoNo = 0;
                    DepoTransferActivity.gelen_sip_cins = 0;
                    DepoTransferActivity.gelen_sip_tip = 0;
                    DepoTransferActivity.gelen_sth_tip = 2;
                    DepoTransferActivity.gelen_sth_cins = 6;
                    DepoTransferActivity.gelen_sth_normal_iade = 0;
                    DepoTransferActivity.gelen_sth_evraktip = 2;
                    DepoTransferActivity.gelen_sth_disticaret_turu = 0;
                    DepoTransferActivity.gelen_sip_dovizcinsi = 0;
                    DepoTransferActivity.normalIade = "NORMAL";
                    DepoTransferActivity.ParcaliSevkiyatKodu = "";
                    DepoTransferActivity.evrakTipi = "DEPOSEVK";
                    DepoTransferActivity.girisCikisTipi = "GC";
                    DepoTransferActivity.ekranYuklendimi = false;
                    startActivity(new Intent(getApplicationContext(),DepoTransferActivity.class));
                }
            }
        });

        imgKontrolluDepolarArasiSevk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Terminal_KullaniciYetkileri.KullaniciYetkiKontrolEt(GlobalVariables.girisYapanKullaniciAdi,"DEPOLAR_ARASI_SEVKIYAT");
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_SEVKIYAT!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // The controlled flow sets only these seven fields on
                    // DepoTransferBaslangicActivity, with the same movement codes as the plain
                    // shipment (2, 6, 0, 2). It does not reset any screen-loaded flag on that
                    // class.
                    DepoTransferBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    DepoTransferBaslangicActivity.sip_tip = 0;
                    DepoTransferBaslangicActivity.sip_cins = 0;
                    DepoTransferBaslangicActivity.sth_tip = 2;
                    DepoTransferBaslangicActivity.sth_cins = 6;
                    DepoTransferBaslangicActivity.sth_normaliade = 0;
                    DepoTransferBaslangicActivity.sth_evraktip = 2;

                    startActivity(new Intent(getApplicationContext(),DepoTransferBaslangicActivity.class));
                }
            }
        });

        imgNakliyeDepoIade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license check comes first and returns before any permission call.
                // lisansPaketi must be non-null, since equals is called on it.
                if(GlobalVariables.lisansPaketi.equals("STANDART")){
                    Toast.makeText(getApplicationContext(), "Standart Pakette BU Modül Kullaılamaz.!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Terminal_KullaniciYetkileri.KullaniciYetkiKontrolEt(GlobalVariables.girisYapanKullaniciAdi,"DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE");
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Depolar Arası Nakliye Iade Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // The return handler and the plain transport handler below write identical
                    // values except gelenSablonEvrakTipi and evrakTipi ("NAKLIYEIADE" here,
                    // "DEPONAKLIYE" there). Both use movement codes 2 and 6 with evraktip 17.
                    NakliyeActivity.gelenSablonEvrakTipi = "NAKLIYEIADE";
                    NakliyeActivity.siparisToplama = false;
                    NakliyeActivity.gelenPlasiyerKodu = "";
                    NakliyeActivity.gelenProjeKodu = "";
                    NakliyeActivity.gelenSorumlulukMerkezi = "";
                    NakliyeActivity.gelenAdresNo = 1;
                    NakliyeActivity.gelenMusteriKodu = "";
                    NakliyeActivity.gelenUnvan = "";
                    NakliyeActivity.gelenEvrakSeri = "";
                    NakliyeActivity.gelenEvrakSira = 0;
                    NakliyeActivity.islemYapilanDepoNo = 0;
                    NakliyeActivity.gelen_sip_cins = 0;
                    NakliyeActivity.gelen_sip_tip = 0;
                    NakliyeActivity.gelen_sth_tip = 2;
                    NakliyeActivity.gelen_sth_cins = 6;
                    NakliyeActivity.gelen_sth_normal_iade = 0;
                    NakliyeActivity.gelen_sth_evraktip = 17;
                    NakliyeActivity.gelen_sth_disticaret_turu = 0;
                    NakliyeActivity.gelen_sip_dovizcinsi = 0;
                    NakliyeActivity.normalIade = "NORMAL";
                    NakliyeActivity.ParcaliSevkiyatKodu = "";
                    NakliyeActivity.evrakTipi = "NAKLIYEIADE";
                    NakliyeActivity.girisCikisTipi = "GC";
                    NakliyeActivity.ekranYuklendimi = false;
                    startActivity(new Intent(getApplicationContext(),NakliyeActivity.class));
                }
            }
        });

        imgGelenNakliyeKontrolu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalVariables.lisansPaketi.equals("STANDART")){
                    Toast.makeText(getApplicationContext(), "Standart Pakette BU Modül Kullaılamaz.!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This handler does not call KullaniciYetkiKontrolEt, so it relies on the flag
                // value last set elsewhere.
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KABUL!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Stok Detay Yetkiniz bulunmamaktadir.", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getApplicationContext(),GelenNakliyeKontrolActivity.class));
                }
            }
        });

        imgNakliye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the transport return and controlled transport handlers, this one has no
                // STANDART license gate.
                Terminal_KullaniciYetkileri.KullaniciYetkiKontrolEt(GlobalVariables.girisYapanKullaniciAdi,"DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ");
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Depolar Arası Nakliye Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    NakliyeActivity.gelenSablonEvrakTipi = "DEPONAKLIYE";
                    NakliyeActivity.siparisToplama = false;
                    NakliyeActivity.gelenPlasiyerKodu = "";
                    NakliyeActivity.gelenProjeKodu = "";
                    NakliyeActivity.gelenSorumlulukMerkezi = "";
                    NakliyeActivity.gelenAdresNo = 1;
                    NakliyeActivity.gelenMusteriKodu = "";
                    NakliyeActivity.gelenUnvan = "";
                    NakliyeActivity.gelenEvrakSeri = "";
                    NakliyeActivity.gelenEvrakSira = 0;
                    NakliyeActivity.islemYapilanDepoNo = 0;
                    NakliyeActivity.gelen_sip_cins = 0;
                    NakliyeActivity.gelen_sip_tip = 0;
                    NakliyeActivity.gelen_sth_tip = 2;
                    NakliyeActivity.gelen_sth_cins = 6;
                    NakliyeActivity.gelen_sth_normal_iade = 0;
                    NakliyeActivity.gelen_sth_evraktip = 17;
                    NakliyeActivity.gelen_sth_disticaret_turu = 0;
                    NakliyeActivity.gelen_sip_dovizcinsi = 0;
                    NakliyeActivity.normalIade = "NORMAL";
                    NakliyeActivity.ParcaliSevkiyatKodu = "";
                    NakliyeActivity.evrakTipi = "DEPONAKLIYE";
                    NakliyeActivity.girisCikisTipi = "GC";
                    NakliyeActivity.ekranYuklendimi = false;
                    startActivity(new Intent(getApplicationContext(),NakliyeActivity.class));
                }
            }
        });

        imgKontrolluNakliye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalVariables.lisansPaketi.equals("STANDART")){
                    Toast.makeText(getApplicationContext(), "Standart Pakette BU Modül Kullaılamaz.!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Terminal_KullaniciYetkileri.KullaniciYetkiKontrolEt(GlobalVariables.girisYapanKullaniciAdi,"DEPOLAR_ARASI_NAKLIYE_KONTROLLU");
                if(Terminal_KullaniciYetkileri.DEPOLAR_ARASI_NAKLIYE_KONTROLLU!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Sevkiyat Yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Same preset as the controlled shipment handler except sth_evraktip, which is
                    // 17 here and 2 there. That value is the only difference between the two paths
                    // into DepoTransferBaslangicActivity.
                    DepoTransferBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    DepoTransferBaslangicActivity.sip_tip = 0;
                    DepoTransferBaslangicActivity.sip_cins = 0;
                    DepoTransferBaslangicActivity.sth_tip = 2;
                    DepoTransferBaslangicActivity.sth_cins = 6;
                    DepoTransferBaslangicActivity.sth_normaliade = 0;
                    DepoTransferBaslangicActivity.sth_evraktip = 17;

                    startActivity(new Intent(getApplicationContext(),DepoTransferBaslangicActivity.class));
                }
            }
        });

        imgProformaSiparis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.PROFORMA_SIPARIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "PROFORMA_SIPARIS Fişi yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Targets the PROFORMA_SIPARISLER table with its pro_Guid and pro_kilitli
                    // columns as a new document with an account. The shelf order handler below
                    // writes the same values and differs only in gelenSablonEvrakTipi ("PROFORMA"
                    // here, "REYON" there).
                    CariliGenelEvrakActivity.gelen_sip_tip = 1;
                    CariliGenelEvrakActivity.gelen_sip_cins = 2;
                    CariliGenelEvrakActivity.gelen_sth_tip = 1;
                    CariliGenelEvrakActivity.gelen_sth_cins = 2;
                    CariliGenelEvrakActivity.TABLOADI = "PROFORMA_SIPARISLER";
                    CariliGenelEvrakActivity.GUIDKOLONU = "pro_Guid";
                    CariliGenelEvrakActivity.ADRESHAREKETIVARMI = false;
                    CariliGenelEvrakActivity.KILITLIKOLONUADI = "pro_kilitli";
                    CariliGenelEvrakActivity.yeniEvrakmi = true;
                    CariliGenelEvrakActivity.gelenSablonEvrakTipi = "PROFORMA";
                    CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI = false;
                    CariliGenelEvrakActivity.CARILIEVRAKMI = true;
                    CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = false;
                    CariliGenelEvrakActivity.girisCikisTipi = "C";
                    CariliGenelEvrakActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(), CariliGenelEvrakActivity.class));

                }
            }
        });

        imgReyonSiparisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.REYON_SIPARIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "REYON_SIPARIS Fişi yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Copies the proforma preset; only the template type on the
                    // gelenSablonEvrakTipi line changes.
                    CariliGenelEvrakActivity.gelen_sip_tip = 1;
                    CariliGenelEvrakActivity.gelen_sip_cins = 2;
                    CariliGenelEvrakActivity.gelen_sth_tip = 1;
                    CariliGenelEvrakActivity.gelen_sth_cins = 2;
                    CariliGenelEvrakActivity.TABLOADI = "PROFORMA_SIPARISLER";
                    CariliGenelEvrakActivity.GUIDKOLONU = "pro_Guid";
                    CariliGenelEvrakActivity.ADRESHAREKETIVARMI = false;
                    CariliGenelEvrakActivity.KILITLIKOLONUADI = "pro_kilitli";
                    CariliGenelEvrakActivity.yeniEvrakmi = true;
                    CariliGenelEvrakActivity.gelenSablonEvrakTipi = "REYON";
                    CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI = false;
                    CariliGenelEvrakActivity.CARILIEVRAKMI = true;
                    CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = false;
                    CariliGenelEvrakActivity.girisCikisTipi = "C";
                    CariliGenelEvrakActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(), CariliGenelEvrakActivity.class));
                }
            }
        });

        imgKontrolluMalKabul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.PLANLI_MAL_KABUL!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "REYON_SIPARIS Fişi yetkiniz bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Planned receipt: sip_tip 1 with sth_evraktip 13, the same evraktip the
                    // direct goods receipt handlers pass to IrsaliyeMarketActivity.
                    IrsaliyeBaslangicActivity.sip_cins = 0;
                    IrsaliyeBaslangicActivity.sip_tip = 1;
                    IrsaliyeBaslangicActivity.siparisToplamamiIrsaliyeBaslangic = false;
                    IrsaliyeBaslangicActivity.sth_tip = 0;
                    IrsaliyeBaslangicActivity.sth_cins = 0;
                    IrsaliyeBaslangicActivity.sth_normaliade = 0;
                    IrsaliyeBaslangicActivity.sth_evraktip = 13;

                    startActivity(new Intent(getApplicationContext(),IrsaliyeBaslangicActivity.class));
                }
            }
        });

        imgSicakSatisMalKabul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the two receipt handlers that open IrsaliyeMarketActivity with evraktip 13,
                // only this one has the STANDART license gate; apart from that it differs from the
                // goods receipt handler only in gelenYetkiKodu.
                if(GlobalVariables.lisansPaketi.equals("STANDART")){
                    Toast.makeText(getApplicationContext(), "Standart Pakette BU Modül Kullaılamaz.!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Terminal_KullaniciYetkileri.SICAK_SATIS_MAL_KABUL!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "SICAK SATIS MAL KABUL Yetkiniz bulunmamaktadır. ", Toast.LENGTH_LONG).show();
                }
                else{
                    // Every static field of IrsaliyeMarketActivity is reset so that values left by
                    // another receipt or return handler do not leak in.
                    IrsaliyeMarketActivity.saglamBozuk = "";
                    IrsaliyeMarketActivity.gelenSablonEvrakTipi = "IRSALIYE";
                    IrsaliyeMarketActivity.siparisToplama = false;
                    IrsaliyeMarketActivity.gelenPlasiyerKodu = "";
                    IrsaliyeMarketActivity.gelenProjeKodu = "";
                    IrsaliyeMarketActivity.gelenSorumlulukMerkezi = "";
                    IrsaliyeMarketActivity.gelenAdresNo = 1;
                    IrsaliyeMarketActivity.gelenMusteriKodu = "";
                    IrsaliyeMarketActivity.gelenUnvan = "";
                    IrsaliyeMarketActivity.gelenEvrakSeri = "";
                    IrsaliyeMarketActivity.gelenEvrakSira = 0;
                    IrsaliyeMarketActivity.islemYapilanDepoNo = 0;
                    IrsaliyeMarketActivity.gelen_sip_cins = 0;
                    IrsaliyeMarketActivity.gelen_sip_tip = 0;
                    IrsaliyeMarketActivity.gelen_sth_tip = 0;
                    IrsaliyeMarketActivity.gelen_sth_cins = 0;
                    IrsaliyeMarketActivity.gelen_sth_normal_iade = 0;
                    IrsaliyeMarketActivity.gelen_sth_evraktip = 13;
                    IrsaliyeMarketActivity.gelen_sth_disticaret_turu = 0;
                    IrsaliyeMarketActivity.gelen_sip_dovizcinsi = 0;
                    IrsaliyeMarketActivity.normalIade = "NORMAL";
                    IrsaliyeMarketActivity.ParcaliSevkiyatKodu = "";
                    // Passes the permission key name as text, so the target screen is told which
                    // permission opened it.
                    IrsaliyeMarketActivity.gelenYetkiKodu = "SICAK_SATIS_MAL_KABUL";
                    // The local value is fixed at 13, so only the second branch runs: evrakTipi
                    // becomes "ALISIRSALIYESI" and girisCikisTipi becomes "G". A value matching
                    // neither 1 nor 13 would leave both fields with whatever a previous launch
                    // stored.
                    int sth_evrakTip = 13;
                    if(sth_evrakTip == 1){
                        IrsaliyeMarketActivity.evrakTipi = "SATISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "C";
                    }else if (sth_evrakTip== 13) {
                        IrsaliyeMarketActivity.evrakTipi = "ALISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "G";
                    }

                    // Reset last, after all the other fields are written, and just before the
                    // screen starts.
                    IrsaliyeMarketActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(),IrsaliyeMarketActivity.class));
                }
            }
        });

        imgMalKabul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Receipt without a license gate. It writes the same preset as the hot sale
                // receipt except gelenYetkiKodu, which is "MAL_KABUL" here.
                if(Terminal_KullaniciYetkileri.MAL_KABUL!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "MAL KABUL YETKİNİZ BULUNMAMAIKTADIR ", Toast.LENGTH_LONG).show();
                }
                else{
                    IrsaliyeMarketActivity.saglamBozuk = "";
                    IrsaliyeMarketActivity.gelenSablonEvrakTipi = "IRSALIYE";
                    IrsaliyeMarketActivity.siparisToplama = false;
                    IrsaliyeMarketActivity.gelenPlasiyerKodu = "";
                    IrsaliyeMarketActivity.gelenProjeKodu = "";
                    IrsaliyeMarketActivity.gelenSorumlulukMerkezi = "";
                    IrsaliyeMarketActivity.gelenAdresNo = 1;
                    IrsaliyeMarketActivity.gelenMusteriKodu = "";
                    IrsaliyeMarketActivity.gelenUnvan = "";
                    IrsaliyeMarketActivity.gelenEvrakSeri = "";
                    IrsaliyeMarketActivity.gelenEvrakSira = 0;
                    IrsaliyeMarketActivity.islemYapilanDepoNo = 0;
                    IrsaliyeMarketActivity.gelen_sip_cins = 0;
                    IrsaliyeMarketActivity.gelen_sip_tip = 0;
                    IrsaliyeMarketActivity.gelen_sth_tip = 0;
                    IrsaliyeMarketActivity.gelen_sth_cins = 0;
                    IrsaliyeMarketActivity.gelen_sth_normal_iade = 0;
                    IrsaliyeMarketActivity.gelen_sth_evraktip = 13;
                    IrsaliyeMarketActivity.gelen_sth_disticaret_turu = 0;
                    IrsaliyeMarketActivity.gelen_sip_dovizcinsi = 0;
                    IrsaliyeMarketActivity.normalIade = "NORMAL";
                    IrsaliyeMarketActivity.ParcaliSevkiyatKodu = "";
                    IrsaliyeMarketActivity.gelenYetkiKodu = "MAL_KABUL";
                    // Fixed at 13, which selects "ALISIRSALIYESI" with direction "G", exactly as
                    // in the hot sale handler.
                    int sth_evrakTip = 13;
                    if(sth_evrakTip == 1){
                        IrsaliyeMarketActivity.evrakTipi = "SATISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "C";
                    }else if (sth_evrakTip== 13) {
                        IrsaliyeMarketActivity.evrakTipi = "ALISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "G";
                    }

                    IrsaliyeMarketActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(),IrsaliyeMarketActivity.class));
                }
            }
        });

        imgSaticiyaIade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Terminal_KullaniciYetkileri.TOPTAN_SATIS_IADE_CIKIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Toptan Satış İade bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Return to supplier. Compared with the receipt presets it sets gelen_sth_tip
                    // 1, gelen_sth_normal_iade 1 and gelen_sth_evraktip 1, while normalIade stays
                    // "NORMAL" and gelenYetkiKodu names TOPTAN_SATIS_IADE_CIKIS.
                    IrsaliyeMarketActivity.saglamBozuk = "";
                    IrsaliyeMarketActivity.gelenSablonEvrakTipi = "IRSALIYE";
                    IrsaliyeMarketActivity.siparisToplama = false;
                    IrsaliyeMarketActivity.gelenPlasiyerKodu = "";
                    IrsaliyeMarketActivity.gelenProjeKodu = "";
                    IrsaliyeMarketActivity.gelenSorumlulukMerkezi = "";
                    IrsaliyeMarketActivity.gelenAdresNo = 1;
                    IrsaliyeMarketActivity.gelenMusteriKodu = "";
                    IrsaliyeMarketActivity.gelenUnvan = "";
                    IrsaliyeMarketActivity.gelenEvrakSeri = "";
                    IrsaliyeMarketActivity.gelenEvrakSira = 0;
                    IrsaliyeMarketActivity.islemYapilanDepoNo = 0;
                    IrsaliyeMarketActivity.gelen_sip_cins = 0;
                    IrsaliyeMarketActivity.gelen_sip_tip = 0;
                    IrsaliyeMarketActivity.gelen_sth_tip = 1;
                    IrsaliyeMarketActivity.gelen_sth_cins = 0;
                    IrsaliyeMarketActivity.gelen_sth_normal_iade = 1;
                    IrsaliyeMarketActivity.gelen_sth_evraktip = 1;
                    IrsaliyeMarketActivity.gelen_sth_disticaret_turu = 0;
                    IrsaliyeMarketActivity.gelen_sip_dovizcinsi = 0;
                    IrsaliyeMarketActivity.normalIade = "NORMAL";
                    IrsaliyeMarketActivity.ParcaliSevkiyatKodu = "";
                    IrsaliyeMarketActivity.gelenYetkiKodu = "TOPTAN_SATIS_IADE_CIKIS";
                    // Fixed at 1, so the first branch runs: evrakTipi becomes "SATISIRSALIYESI"
                    // and girisCikisTipi becomes "C".
                    int sth_evrakTip = 1;
                    if(sth_evrakTip == 1){
                        IrsaliyeMarketActivity.evrakTipi = "SATISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "C";
                    }else if (sth_evrakTip== 13) {
                        IrsaliyeMarketActivity.evrakTipi = "ALISIRSALIYESI";
                        IrsaliyeMarketActivity.girisCikisTipi = "G";
                    }

                    IrsaliyeMarketActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(),IrsaliyeMarketActivity.class));
                }
            }
        });

        imgSarfCikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Terminal_KullaniciYetkileri.SARF_CIKIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Sarf Çıkış Fişi Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Consumption exit as a document without an account (CARILIEVRAKMI false) on
                    // the STOK_HAREKETLERI table, using the sth_Guid and sth_kilitli columns. It
                    // shares gelenSablonEvrakTipi "DEPOSEVK" with the transfer screens.
                    CariliGenelEvrakActivity.gelen_sip_tip = 0;
                    CariliGenelEvrakActivity.gelen_sip_cins = 0;
                    CariliGenelEvrakActivity.gelen_sth_tip = 1;
                    // This movement code, 5, is the one value that tells this slip apart from the
                    // waste slip, which uses 4.
                    CariliGenelEvrakActivity.gelen_sth_cins = 5;
                    CariliGenelEvrakActivity.gelen_sth_normal_iade = 0;
                    CariliGenelEvrakActivity.gelen_sth_evraktip = 0;
                    CariliGenelEvrakActivity.TABLOADI = "STOK_HAREKETLERI";
                    CariliGenelEvrakActivity.GUIDKOLONU = "sth_Guid";
                    CariliGenelEvrakActivity.ADRESHAREKETIVARMI = false;
                    CariliGenelEvrakActivity.KILITLIKOLONUADI = "sth_kilitli";
                    CariliGenelEvrakActivity.yeniEvrakmi = true;
                    CariliGenelEvrakActivity.gelenSablonEvrakTipi = "DEPOSEVK";
                    CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI = false;
                    CariliGenelEvrakActivity.CARILIEVRAKMI = false;
                    CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = false;
                    CariliGenelEvrakActivity.girisCikisTipi = "C";
                    CariliGenelEvrakActivity.ekranYuklendimi = false;

                    startActivity(new Intent(getApplicationContext(), CariliGenelEvrakActivity.class));

                }
            }
        });

        imgFireCikisFisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gated by the same SARF_CIKIS flag as the consumption exit and shows the same
                // denial text.
                if(Terminal_KullaniciYetkileri.SARF_CIKIS!=1 && Terminal_KullaniciYetkileri.SUPERVISOR!=1){
                    Toast.makeText(getApplicationContext(), "Sarf Çıkış Fişi Yetkiniz Bulunmamaktadır.!!!", Toast.LENGTH_SHORT).show();
                }else {
                    CariliGenelEvrakActivity.gelen_sip_tip = 0;
                    CariliGenelEvrakActivity.gelen_sip_cins = 0;
                    CariliGenelEvrakActivity.gelen_sth_tip = 1;
                    // The waste slip uses 4 where the consumption exit handler uses 5; the other
                    // shared preset values match.
                    CariliGenelEvrakActivity.gelen_sth_cins = 4;
                    CariliGenelEvrakActivity.gelen_sth_normal_iade = 0;
                    CariliGenelEvrakActivity.gelen_sth_evraktip = 0;
                    CariliGenelEvrakActivity.TABLOADI = "STOK_HAREKETLERI";
                    CariliGenelEvrakActivity.GUIDKOLONU = "sth_Guid";
                    CariliGenelEvrakActivity.ADRESHAREKETIVARMI = false;
                    CariliGenelEvrakActivity.KILITLIKOLONUADI = "sth_kilitli";
                    CariliGenelEvrakActivity.yeniEvrakmi = true;
                    CariliGenelEvrakActivity.gelenSablonEvrakTipi = "DEPOSEVK";
                    CariliGenelEvrakActivity.STOKDETAYTAKIPVARMI = false;
                    CariliGenelEvrakActivity.CARILIEVRAKMI = false;
                    CariliGenelEvrakActivity.STOKMIKTARKONTROLUYAPILSIN = false;
                    CariliGenelEvrakActivity.girisCikisTipi = "C";
                    CariliGenelEvrakActivity.ekranYuklendimi = false;
                    // Only this handler clears gelenMusteriKodu on CariliGenelEvrakActivity; the
                    // other three handlers that open that screen leave the value from the last
                    // launch.
                    CariliGenelEvrakActivity.gelenMusteriKodu = "";

                    startActivity(new Intent(getApplicationContext(), CariliGenelEvrakActivity.class));

                }
            }
        });

        imgVersiyonGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active network the click does nothing and shows no message.
                if (isNetworkConnected()) { //eğer internet bağlantısı düzgünse
                    // With both storage permissions already granted the download starts at once.
                    // Otherwise the permission dialog is shown, and onRequestPermissionsResult
                    // starts the download after the user answers.
                    if (checkPermission()) {
                        updateApp = new UpdateApp();
                        updateApp.setContext(MarketAnaEkranActivity.this);
                        // The download URL resource depends on kullaniciAcilisFormu. The
                        // permission callback repeats this same choice, so the two must be kept in
                        // step.
                        if (GlobalVariables.kullaniciAcilisFormu.equals("MARKET_ANDROID")) {
                            updateApp.execute(getResources().getString(R.string.app_download_url_market));
                        } else {
                            updateApp.execute(getResources().getString(R.string.app_download_url));
                        }
                    } else {
                        // The request is asynchronous; this click ends here, and the answer comes
                        // back later through onRequestPermissionsResult with
                        // PERMISSION_REQUEST_CODE.
                        requestPermission();
                    }
                }



            }
        });

        btnHizTesti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),HizTestiActivity.class));
            }
        });

    }

    /**
     * Builds the helper with the db_version integer resource as its version and opens the database
     * for writing. It then calls onCreate on that database again each time this menu is created,
     * so that onCreate has to work against a database that already holds its tables.
     */
    private void VeriTabaniGuncellemeIslemleri() {
        SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz = new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null, getResources().getInteger(R.integer.db_version));

        SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
        try {
            sqlLiteVeritabaniIslemlerimiz.onCreate(db);
        } finally {
            db.close();
        }
    }

    /**
     * Returns true whenever the system reports an active network. That only means a network is
     * attached, not that the download server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled. An empty grantResults, as when the dialog is
     * dismissed, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Index 0 is WRITE_EXTERNAL_STORAGE and index 1 is READ_EXTERNAL_STORAGE,
                    // following the order of the array passed in requestPermission; the variable
                    // names come from elsewhere and do not describe these permissions. The code
                    // assumes two results whenever there is at least one.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    // The download resumes only when both permissions are granted; any denial ends
                    // the flow without a message.
                    if (locationAccepted && cameraAccepted) {
                        // This local instance shadows the updateApp field, which keeps whatever an
                        // earlier click stored.
                        UpdateApp updateApp = new UpdateApp();
                        updateApp.setContext(MarketAnaEkranActivity.this);
                        updateApp.execute(getResources().getString(GlobalVariables.kullaniciAcilisFormu.equals("MARKET_ANDROID") ? R.string.app_download_url_market : R.string.app_download_url));
                    }
                }
                break;
        }
    }

    /**
     * Both storage permissions must be granted for this to return true; if either one is missing
     * the update click asks for both.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The order of this array decides the order of grantResults in onRequestPermissionsResult, so
     * reordering it would swap indexes 0 and 1 there.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(MarketAnaEkranActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


}
